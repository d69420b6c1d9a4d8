/*
 * Stores one error entry: an error type, host name, UUID, message and numeric code, all set by the
 * constructor and changeable through the setters. getColumnValue exposes host name, UUID, message
 * and code as columns 0 to 3, and getIcon uses the error type to pick one of two icons.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.intf.IGenericErrorList;

public class VirtualClusterNameMappingErrorInfo implements IGenericErrorList {

    
    private int nErrorType;

    

    private String sErrorMessage;

    private int sErrorCode;

    private String sHostName;

    private String sUUID;
    
    /**
     * Both icons are loaded once, when the class is initialized, and the same instances are shared
     * by every entry.
     */
    private static final ImageIcon ICON_WARNING = new ImageIcon(vrts.nbu.admin.LocalizedConstants.URL_Gs_License_Active);

    private static final ImageIcon ICON_ERROR = new ImageIcon(
            vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_Gs_Job_State_Failed);

    
    public int getnErrorType() {
        return nErrorType;
    }
    
    public void setnErrorType(int nErrorType) {
        this.nErrorType = nErrorType;
}

    
    public String getsErrorMessage() {
        return sErrorMessage;
    }

    public void setsErrorMessage(String sErrorMessage) {
        this.sErrorMessage = sErrorMessage;
    }

    public int getsErrorCode() {
        return sErrorCode;
    }

    public void setsErrorCode(int sErrorCode) {
        this.sErrorCode = sErrorCode;
    }

    
    public String getsHostName() {
        return sHostName;
    }

    public void setsHostName(String sHostName) {
        this.sHostName = sHostName;
    }

    
    public String getsUUID() {
        return sUUID;
    }

    public void setsUUID(String sUUID) {
        this.sUUID = sUUID;
    }

    public static ImageIcon getIconWarning() {
        return ICON_WARNING;
    }

    public static ImageIcon getIconError() {
        return ICON_ERROR;
    }

    public VirtualClusterNameMappingErrorInfo(int nErrorType, String sHostName, String sUUID, String sErrorMessage,
            int sErrorCode) {

        this.nErrorType = nErrorType;
        this.sHostName = sHostName;
        this.sUUID = sUUID;
        this.sErrorMessage = sErrorMessage;
        this.sErrorCode = sErrorCode;
    }

  
    /**
     * Column 3 returns the int code boxed as an Integer. Any column outside 0 to 3 gives null.
     */
    @Override
    public Object getColumnValue(int column) {
        switch (column) {
            case 0:
                return getsHostName();

            case 1:
                return getsUUID();
            case 2:
                return getsErrorMessage();
            case 3:
                return getsErrorCode();
        }
        return null;
    }

    /**
     * Type 1 maps to the warning icon and type 2 to the error icon. Any other type, including the
     * default 0, returns null.
     */
    @Override
    public Object getIcon() {
        switch (getnErrorType()) {
        case 1:
            return ICON_WARNING;

        case 2:
            return ICON_ERROR;

        }
        return null;
    }

}
