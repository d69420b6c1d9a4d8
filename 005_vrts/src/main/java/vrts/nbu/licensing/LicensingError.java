/*
 * Describes one licensing error as a row for a generic error list, with the file name and message
 * shown in columns 0 and 1 and an icon chosen by error type.
 */
package vrts.nbu.licensing;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.intf.IGenericErrorList;

public class LicensingError implements IGenericErrorList {
    /**
     * Icons are built once per class from URLs in another LocalizedConstants interface and are
     * shared by every instance.
     */
    private static final ImageIcon ICON_NONE = new ImageIcon(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_Gs_License_Active);
    private static final ImageIcon ICON_ERROR = new ImageIcon(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.URL_Gs_Job_State_Failed);

    private int nErrorType_;
    private String sErrorMessage_;
    private String sFileName_;
    
    public LicensingError(int nErrorType, String sFileName, String sErrorMessage) {
        nErrorType_ = nErrorType;
        sErrorMessage_ = sErrorMessage;
        this.sFileName_ = sFileName;
    }
    
    public String getFileName() {
    	return sFileName_;
    }
    
    public int getErrorType(){
        return nErrorType_;
    }
    
    public void setErrorType(int nErrorType) {
        nErrorType_ = nErrorType;
    }
    
    public String getErrorMessage(){
        return sErrorMessage_;
    }
    
    public void setErrorMessage(String sErrorMessage) {
        sErrorMessage_ = sErrorMessage;
    }
    
    @Override
    public Object getColumnValue(int column) {
        // Column 0 is the file name and column 1 the message, and any other column returns null.
        switch (column) {
        	case 0:
        		return getFileName();
            case 1:
                return getErrorMessage();
        }
        
        return null;
    }
    
    @Override
    public Object getIcon(){
        // Type 0 shows the active-license icon, type 2 the failed-job icon, and any other type no
        // icon.
        switch (getErrorType()) {
            case 0:
                return ICON_NONE;
            case 2:
                return ICON_ERROR;
            default:
                return null;
        }
    }
}
