/*
 * Runs a deployment command off the calling thread and reports how it ended to a listener.
 * executeDeploymentCommand first clears the instance's one-slot exception array and then starts a
 * SwingWorker. The worker's construct step runs ad hoc commands through a new
 * DeploymentCommandPortal and stores any PortalException in that slot. Its finished step hands the
 * same array to the listener's backgroundTasksFinished.
 */
package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import java.util.Arrays;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentCommandPortal;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.nbu.admin.icache.deploymentmgmt.listener.IDeploymentCommandListener;
import vrts.nbu.admin.icache.intf.IDeploymentCommandDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SwingWorker;

/**
 * This class handles the execution of Deployment Commands.
 *
 */
public class DeploymentCommandDelegate implements IDeploymentCommandDelegate {

    /**
     * Size of the exception array: one slot, indexed by DEPLOYMENT_COMMAND_EXCEPTION_EVENT_ID.
     */
    private static final int N_FETCHES = 1;

    public static final int DEPLOYMENT_COMMAND_EXCEPTION_EVENT_ID = 0;

    private Subject subject;
    private String serverName;

    private PortalExceptionEvent[] portalExceptionEvents;

    public DeploymentCommandDelegate(Subject subject, String serverName){
        this.subject = subject;
        this.serverName = serverName;
        portalExceptionEvents = new PortalExceptionEvent[N_FETCHES];
    }

    @Override
    public void executeDeploymentCommand(
            final IDeploymentCommandListener deploymentCommandListener,
            final DeploymentCommandInfo commandInfo,
            final UIArgumentSupplier uiArgumentSupplier) {

        // Clears any exception left from an earlier call, so the slot stays null when this run
        // succeeds.
        Arrays.fill(portalExceptionEvents, null);

        new SwingWorker() {

            @Override
            public Object construct() {

                // Only ADHOC commands are executed. For any other type nothing runs, and the
                // listener receives the array with its slot still null.
                if(commandInfo.getType() == DeploymentCommandInfo.DeploymentType.ADHOC) {

                    DeploymentCommandPortal deploymentCommandPortal = new DeploymentCommandPortal(subject, serverName);

                    try {
                        deploymentCommandPortal.executeAdHocDeploymentCommand(commandInfo, uiArgumentSupplier);
                    }
                    catch(PortalException pe) {
                        Debug.println("executeDeploymentCommand executor -> got exception " + 
                                       pe.getStatusCode() + " "+ pe.getMessage());
                        
                        // The event's source is the worker object, because this refers to the
                        // anonymous SwingWorker here and not to the delegate.
                        portalExceptionEvents[DEPLOYMENT_COMMAND_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, pe);
                    }
                }

                return null;
            }

            public void finished() {
                deploymentCommandListener.backgroundTasksFinished(portalExceptionEvents);
            }

        }.start();
    }
}
