package vrts.nbu.admin.policymgmt;

import javax.swing.ImageIcon;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IGenericErrorList;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * This class represents an entry in the Attribute Update Result Dialog
 * describing an error or warning generated during save.
 */

public class PolicyAttributeUpdateError implements IGenericErrorList {
	private static final ImageIcon ICON_WARNING = new ImageIcon(
			SharedUtil.getURL(LocalizedStrings.GF_warnings));
	private static final ImageIcon ICON_ERROR = new ImageIcon(
			LocalizedConstants.URL_Gs_Job_State_Failed);

	private int nErrorType_;
	private String sPolicyName_;
	private String sErrorMessage_;
	private String separator = ":";

	public PolicyAttributeUpdateError(int nErrorType, String sErrorMessage) {
		nErrorType_ = nErrorType;
		sErrorMessage_ = sErrorMessage;

		// it may be possible that the PolicyAttributeUpdateResultDialog writes the error messagge
		// as <failed policy>: <error message>
		// separate the policy name and error message 
		String[]  text = sErrorMessage.split(separator);
		// split never returns null. Because split takes a regex, ":" matches a literal colon.
		// sErrorMessage must not be null.
		if (text != null ) {
			if (text.length==1)
				sErrorMessage_ = text[0];
			else if (text.length>1) {
				// Only the first colon separates the two parts: "P1: bad:value" gives policy "P1"
				// and message " bad:value" with its leading space kept. Without a colon the policy
				// name stays null.
				sPolicyName_ = text[0];
				sErrorMessage_ = sErrorMessage.substring(sErrorMessage.indexOf(separator)+1);
			}	
		}		
	}

	public String getPolicyName() {
		return sPolicyName_;
	}

	public int getErrorType() {
		return nErrorType_;
	}

	public void setErrorType(int nErrorType) {
		nErrorType_ = nErrorType;
	}

	public String getErrorMessage() {
		return sErrorMessage_;
	}

	public void setErrorMessage(String sErrorMessage) {
		sErrorMessage_ = sErrorMessage;
	}

	/**
	 * Column 0 is the policy name, column 1 the message, and any other column is empty.
	 */
	public Object getColumnValue(int column) {
		switch (column) {
		default:
			return null;

		case 0:
			return getPolicyName();

		case 1:
			return getErrorMessage();

		}
	}

	public Object getIcon() {
		// Type 1 shows the warning icon, type 2 the error icon, and any other type shows no icon.
		switch (getErrorType()) {
		default:
			return null;

		case 1:
			return ICON_WARNING;

		case 2:
			return ICON_ERROR;
		}
	}
}
