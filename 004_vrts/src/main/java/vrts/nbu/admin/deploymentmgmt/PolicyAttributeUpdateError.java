/*
 * Wraps one error string as a two-column row with an icon for a generic error list. The
 * constructor splits the message at its first colon into a policy name and the remaining text.
 * getColumnValue returns the name for column 0 and the text for column 1. getIcon picks an icon
 * from the error type.
 */
package vrts.nbu.admin.deploymentmgmt;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.intf.IGenericErrorList;
import vrts.shared.utilities.SharedUtil;

public class PolicyAttributeUpdateError implements IGenericErrorList {

    /**
     * Both icons are loaded once, when the class is initialized, and every instance shares them.
     */
    private static final ImageIcon ICON_WARNING = new ImageIcon(SharedUtil.getURL(vrts.shared.LocalizedConstants.GF_warnings));
    private static final ImageIcon ICON_ERROR = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed);

	private int nErrorType_;
	private String separator = ":";
	private String sErrorMessage_;
	private String sPolicyName_;	
	
	
	/**
	 * Splits a message of the form "policy:message" into policy name and message.
	 */
	public PolicyAttributeUpdateError(int nErrorType, String sErrorMessage) {
		nErrorType_ = nErrorType;
		sErrorMessage_ = sErrorMessage;
		
		String strMessage = sErrorMessage; 
		// Example: "polA:bad:x" gives policy "polA" and message "bad:x". Text with no colon leaves
		// the policy null. Because split drops trailing empty strings, "polA:" yields only
		// ["polA"], so "polA" becomes the message. A null message throws NullPointerException
		// here.
		String[] text = strMessage.split(separator);
		if(null != text && text.length == 1){
			sErrorMessage_ = text[0];
		}else if(null != text && text.length > 1) {
			sPolicyName_ = text[0];
			// Taking the substring after the first colon keeps any later colons in the message,
			// which the split array would have cut.
			sErrorMessage_ = sErrorMessage.substring(sErrorMessage.indexOf(separator)+1);
			}
	}
	
	

	/**
	 * @return the sPolicyName_
	 */
	public String getPolicyName() {
		return sPolicyName_;
	}
	
	
	/**
	 * @return the nErrorType_
	 */
	public int getErrorType() {
		return nErrorType_;
	}
	
	/**
	 * @param errorType
	 */
	public void setErrorType(int errorType) {
		nErrorType_ = errorType;
	}
    
	
	/**
	 * @return the sErrorMessage_
	 */
    public String getErrorMessage() {
    	return sErrorMessage_;
    }

	
	/**
	 * @param errorMessage
	 */
	public void setErrorMessage(String errorMessage) {
		sErrorMessage_ = errorMessage;		
	}
	
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IGenericErrorList#getColumnValue(int)
	 */
	public Object getColumnValue(int i) {
		Object oColumnValue = null;
		// Any column other than 0 or 1 yields null.
		switch (i) {
		case 0:
			oColumnValue = getPolicyName();
			break;
		case 1:
			oColumnValue = getErrorMessage();
			break;
		}
		
		return oColumnValue;
	}
	
	
	public Object getIcon(){
		Object oIcon = null;
		// Type 1 maps to the warning icon and type 2 to the error icon; any other type returns
		// null.
		switch (getErrorType()) {
			case 1:
				oIcon = ICON_WARNING;
				break;
			case 2:
				oIcon = ICON_ERROR;
				break;
		}
		return oIcon;
	}
	
}
