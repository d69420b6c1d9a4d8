/*
 * Adapts a HypervisorValidationCommand to the ClassConfigurationValidationProvider interface.
 * validate writes the server and class names into the command's fields, runs it for the given
 * subject and returns its return code. The status and error-message getters read from that same
 * command, so they reflect the last validate call; the report title and confirmation question are
 * null.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import javax.security.auth.Subject;

import vrts.nbu.admin.policymgmt.command.HypervisorValidationCommand;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.server.ServerException;

public class HypervisorValidationProvider implements ClassConfigurationValidationProvider {

    private HypervisorValidationCommand command_;

    public HypervisorValidationProvider(HypervisorValidationCommand command) {
        command_ = command;
    }

    @Override
    public int validate(Subject subject, String serverName, String className) throws ServerException {
        command_.serverName = serverName;
        command_.className = className;

        command_.execCommand(subject, true);

        return command_.returnCode;
    }

    @Override
    public String getErrorReportTitle() {
        return null;
    }

    @Override
    public String[] getErrorMessage() {
        return command_.result;
    }

    @Override
    public int getStatusCode() {
        return command_.returnCode;
    }

    @Override
    public String getErrorHeadline() {
        return LocalizedString.HYPERVISOR_VALIDATION_ERROR_HEADLINE_MSG;
    }

    @Override
    public String getConfirmationQuestion() {
        return null;
    }

}
