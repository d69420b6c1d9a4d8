/*
 * Adapts a SnapshotValidationCommandProxy to ClassConfigurationValidationProvider: validate
 * initializes the command, runs it and returns its status code. The result lines and status are
 * read back from the same command afterwards, so those getters reflect the last validate call.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import javax.security.auth.Subject;

import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.server.ServerException;

public class SnapshotValidationProvider implements ClassConfigurationValidationProvider {


    private SnapshotValidationCommandProxy command_;
    /**
     * Selects which of two localized headlines getErrorHeadline returns; false by default.
     */
    private boolean isRDConfiguration = false;

    /**
     * Create the provider with a command
     */
    public SnapshotValidationProvider(SnapshotValidationCommandProxy command) {
        command_ = command;
    }

    public int validate(Subject subject, String serverName, String policyName) throws ServerException {
        command_.init(subject, serverName, policyName);
        command_.executeValidation();
        return command_.getStatusCode();
    }

    public java.lang.String getErrorReportTitle(){
        // No report title or confirmation question is supplied; both getters return null.
        return null;
    }

    public String[] getErrorMessage() {
        return command_.getResult();
    }

    public int getStatusCode() {
        return command_.getStatusCode();
    }

    public String getErrorHeadline() {
        if(isRDConfiguration)
            return LocalizedString.REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG;
        else
            return LocalizedString.FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG;
    }

    public java.lang.String getConfirmationQuestion(){
        return null;
    }
    public boolean isRDConfiguration() {
        return isRDConfiguration;
    }
    public void setRDConfiguration(boolean isRDConfiguration) {
        this.isRDConfiguration = isRDConfiguration;
    }
}
