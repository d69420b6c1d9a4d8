/*
 * Loads the DSSU schedules of one server on a background thread and reports the outcome to
 * BackupPoliciesManager. The constructor wires a new DefaultPolicyResources into both the model
 * and its root node. construct then fetches the server attributes, runs the list-schedules command
 * and adds its results to the model through the manager. finished passes this worker back to the
 * manager, carrying the success, loadInterrupted and caughtException fields.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.EventQueue;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.policymgmt.command.ListDSSUSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;

class DSSUWorker extends SwingWorker {

    /** The reference to Policy manager object */
    private final BackupPoliciesManager backupPoliciesManager;

    /**
     * Set to true only after every step in construct has completed without an exception.
     */
    boolean success;
    DSSUScheduleModel model;

    private Subject subject;
    private String serverName_;

    // has it been interrupted?
    boolean loadInterrupted;

    /**
     * Holds the ServerException or other Exception raised in construct. It stays null on success,
     * on interruption and on command output errors, which are logged instead.
     */
    Throwable caughtException = null;

    DefaultPolicyResources policyResources_;

    DSSUWorker(BackupPoliciesManager backupPoliciesManager, DSSUScheduleModel model, Subject subject, ServerPortal serverPortal) {
        this.backupPoliciesManager = backupPoliciesManager;
        this.model = model;
        this.subject = subject;
        this.serverName_ = serverPortal.getServerName();
        success = false;
        loadInterrupted = false;

        // One resources object is shared by the model and its root node, and construct later adds
        // the server attributes to that same object.
        policyResources_ = new DefaultPolicyResources();
        policyResources_.setServerName(this.serverName_);
        policyResources_.setSubject(this.subject);
        policyResources_.setPolicyModel(this.model);
        model.getRootNode().setPolicyResources(policyResources_);
        model.setPolicyResources(policyResources_);
    }

    public Object construct() {
        try {

            // get Server attributes

            policyResources_.setServerAttributes(backupPoliciesManager.getNBAttributes(serverName_, subject));

            ListDSSUSchedulesCommand command = new ListDSSUSchedulesCommand();
            command.serverName = serverName_;
            command.execCommand(subject, true);
            // A non-zero return code is turned into a PortalException, so the schedules are not
            // added and success stays false.
            if (0 != command.returnCode) {
                throw new PortalException(command.returnCode, command.commandErrorMessage);
            }
            backupPoliciesManager.addDSSUSchedules(model, command);
            success = true;
        } catch (InterruptedException ix) {
            /* ignore interruptions in mid command execution */
        } catch (final NBUCommandOutputException ox) {
            // Output errors are shown as a log message on the event dispatch thread and are not
            // stored in caughtException.
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    model.notifyLogMessage(0, ox.getMessage());
                }
            });
        } catch (ServerException sx) {
            caughtException = sx;
        } catch (Exception ex) {
            caughtException = ex;
        }

        return null;
    }

    /**
     * Only records that an interruption happened; construct itself is not stopped here.
     */
    public void interrupted() {
        loadInterrupted = true;
    }

    public void finished() {
        backupPoliciesManager.dssuScheduleLoadFinished(this);
    }

}
