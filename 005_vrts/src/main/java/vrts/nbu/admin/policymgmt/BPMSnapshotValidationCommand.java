/*
 * Adapts SnapshotValidationCommand to the SnapshotValidationCommandProxy interface. init has to
 * come before executeValidation, because it stores the subject and sets the server and policy
 * names on the wrapped command. getResult and getStatusCode then read that command's result and
 * return code fields.
 */
package vrts.nbu.admin.policymgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.policymgmt.command.SnapshotValidationCommand;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationCommandProxy;
import vrts.shared.server.ServerException;

class BPMSnapshotValidationCommand implements SnapshotValidationCommandProxy {

    private SnapshotValidationCommand command_ = new SnapshotValidationCommand();
    private Subject subject_;

    public BPMSnapshotValidationCommand() {}

    @Override
    public void executeValidation() throws ServerException {
        command_.execCommand(subject_, true);
    }

    @Override
    public void init(Subject subject, String serverName, String policyName) {
        subject_ = subject;
        command_.serverName = serverName;
        command_.className = policyName;
    }

    @Override
    public String[] getResult() {
        return command_.result;
    }

    @Override
    public int getStatusCode() {
        return command_.returnCode;
    }

    @Override
    public SnapshotValidationCommand getCommand() {
        return command_;
    }
}
