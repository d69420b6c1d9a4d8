package vrts.nbu.admin.icache.policy;

import javax.swing.ImageIcon;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IGenericErrorList;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * Represents an error which occurs while updating policy clients.
 * A message of the form "client:message" is split into client name and message.
 */
public class PolicyClientUpdateError implements IGenericErrorList {
	
	/**
	 * Both icons are loaded once, when the class loads, and every instance shares them.
	 */
	private final static ImageIcon ICON_WARNING = new ImageIcon(SharedUtil.getURL(LocalizedStrings.GF_warnings));
	
	private final static ImageIcon ICON_ERROR = new ImageIcon(LocalizedConstants.URL_Gs_Job_State_Failed);
	
	
	private int nErrorType_;
	
	private String sErrorMessage_;
	
	private String sClietnName_;
	
	public PolicyClientUpdateError(int nErrorType, String sErrorMessage) {
		nErrorType_= nErrorType;
		sErrorMessage_ = sErrorMessage;
		
		// For example, "db1:timeout" gives client "db1" and message "timeout". A message with no
		// colon keeps a null client name. ":" splits to an empty array, so the whole ":" stays as
		// the message. A null message throws NullPointerException here.
		String[] text = sErrorMessage.split(":");
		if(text != null){
			if(text.length == 1){
				sErrorMessage_ = text[0];
			}
			else if(text.length > 1){
				sClietnName_ = text[0];
				sErrorMessage_ = text[1];
			}
		}
	}
	/**
	 * @return the sClietnName_
	 */
	public String getClientName() {
		return sClietnName_;
	}
	
	public int getErrorType() {
		return nErrorType_;
	}

	
	public void setErrorType(int erroType) {
		this.nErrorType_ = erroType;
	}
	
	public String getErrorMessage() {
		return sErrorMessage_;
	}

	
	public void setErrorMessage(String errorMessage) {
		sErrorMessage_= errorMessage;
	}

	/**
	 * return the column Value for the Column Index
	 * Implementation of IGenericErrorList's getColumnValue
	 */
	public Object getColumnValue(int column) {
		// Column 0 is the client name and column 1 the message. Any other index returns null.
		switch(column) {
		case 0: return getClientName();
		case 1: return getErrorMessage();
		}
		return null;
	}

	/**
	 * getting the icon for the Error.
	 * @return Object Icon will be returned
	 */
	public Object getIcon() {
		// Type 1 shows the warning icon and type 2 the error icon. Every other type gets no icon.
		switch(getErrorType()) {
			case 1: return ICON_WARNING;
			case 2: return ICON_ERROR;
			default:
				return null;
		}
	}
}
