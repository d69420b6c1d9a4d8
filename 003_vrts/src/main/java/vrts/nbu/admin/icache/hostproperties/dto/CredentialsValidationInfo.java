package vrts.nbu.admin.icache.hostproperties.dto;

import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHolder;

/**
 * The result of an NBSL validation of SharePoint or Exchange credentials:
 * the status (0 when the credentials are valid) and the error text.
 */
public class CredentialsValidationInfo {

    /**
     * The kinds of credentials that can be validated.
     */
    public enum CredentialsValidationType {
        SHAREPOINT,
        EXCHANGE
    }

    private int status;
    private String errorString;

    /**
     * @param credentialsHolder The holder that NBSL filled with the result
     */
    public CredentialsValidationInfo(SPSCredentialsHolder credentialsHolder) {
        if (credentialsHolder != null && credentialsHolder.value != null) {
            status = credentialsHolder.value.status;
            errorString = credentialsHolder.value.errorString;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getErrorString() {
        return errorString;
    }

} // CredentialsValidationInfo
