/*
 * A table row for one error or warning produced while updating policy schedules. The constructor
 * splits the text once into a client name and a message at the first colon. getColumnValue returns
 * the client for column 0 and the message for column 1. getIcon returns a warning icon for type 1,
 * an error icon for type 2 and null for any other type.
 */
package vrts.nbu.admin.icache.policy;

import javax.swing.ImageIcon;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IGenericErrorList;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.shared.utilities.SharedUtil;

public class PolicyScheduleUpdateError implements IGenericErrorList {
    private static final ImageIcon ICON_WARNING = new ImageIcon(SharedUtil.getURL(LocalizedStrings.GF_warnings));
    private static final ImageIcon ICON_ERROR = new ImageIcon(LocalizedConstants.URL_Gs_Job_State_Failed);

    private int nErrorType_;
    private String sErrorMessage_;
    private String sClietnName_;
    private String separator = ":";

    public PolicyScheduleUpdateError(int nErrorType, String sErrorMessage) {
        nErrorType_ = nErrorType;
        sErrorMessage_ = sErrorMessage;

        // Messages of the form "client:message" carry the client name before the first separator
        String[] text = sErrorMessage.split(this.separator);

        if (text == null) {
            return;
        }

        // Text with no colon yields one part and keeps the whole message. So does text whose only
        // colon is at the end, such as "hostA:", because split drops trailing empty strings. In
        // both cases the client name stays null.
        if (text.length == 1) {
            sErrorMessage_ = text[0];
        } else if (text.length > 1) {
            // For "hostA:timeout: retry", split gives three parts. The message is cut with
            // substring after the first colon, so it becomes "timeout: retry" and keeps its later
            // colons.
            sClietnName_ = text[0];
            sErrorMessage_ = sErrorMessage.substring(sErrorMessage.indexOf(this.separator) + 1);
        }
    }

    public String getClientName() {
        return sClietnName_;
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

    @Override
    public Object getColumnValue(int column) {
        switch (column) {
            case 0:
                return getClientName();
            case 1:
                return getErrorMessage();
            default:
                return null;
        }
    }

    @Override
    public Object getIcon() {
        switch (getErrorType()) {
            case 1:
                return ICON_WARNING;
            case 2:
                return ICON_ERROR;
            default:
                return null;
        }
    }

}
