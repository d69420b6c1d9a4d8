/*
 * Adapts a BigdataValidationCommand to the ClassConfigurationValidationProvider interface.
 * validate stores the server and class name on the shared command, runs it, and returns its return
 * code. getErrorMessage and getStatusCode read the same command's fields, so they reflect the last
 * validate call. The report title and confirmation question are always null.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import javax.security.auth.Subject;

import vrts.nbu.admin.policymgmt.command.BigdataValidationCommand;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.server.ServerException;

public class BigDataValidationProvider implements ClassConfigurationValidationProvider {
    /**
     * One command instance is reused by every validate call, so each call overwrites the previous
     * server name, class name, result and return code.
     */
    private BigdataValidationCommand command_ ;
    public BigDataValidationProvider(BigdataValidationCommand command) {
        command_ = command ;
    }
    
    @Override
    public int validate(Subject subject, String serverName, String className) throws ServerException {
        command_.serverName = serverName ;
        command_.className = className ;
        command_.execCommand(subject,true);
        return command_.returnCode ;
    }

    @Override
    public String getErrorReportTitle() {
        return null ;
    }

    @Override
    public String[] getErrorMessage() {
        return command_.result ;
    }

    @Override
    public int getStatusCode() {
        return command_.returnCode ;
    }

    @Override
    public String getErrorHeadline() {
        return LocalizedString.BIGDATA_VALIDATION_ERROR_HEADLINE_MSG ;
    }

    @Override
    public String getConfirmationQuestion() {
        return null ;
    }

}
