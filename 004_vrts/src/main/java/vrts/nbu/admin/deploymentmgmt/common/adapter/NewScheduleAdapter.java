/*
 * Turns a UI action event into adding a new schedule to a policy. The first selected node reports
 * its ClassNode, whose schedule collection is asked to add a new child with the consumer's
 * delegate and view.
 */
package vrts.nbu.admin.deploymentmgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

    /**
     * This class acts as a OperationConsumer CommandAdapter class.
     * 
     * 
     */
    public class NewScheduleAdapter extends OperationAdapter implements Icons
    {

        private static final long serialVersionUID = 1L;

        public NewScheduleAdapter(OperationConsumer xx_consumer)
        {
            super(NEW_SCHEDULE_BUTTON, NEW_SCHEDULES_ICON, NEW_SCHEDULE, xx_consumer);
        }

        /**
         * Adds a new schedule to the policy of the first selected node.
         */
        public void processCommand(ActionEvent ae)
        {
            if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
                Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, "processCommand: " + ae);

            // The NEW_SCHEDULE key tells the consumer which operation the selection is for.
            DeploymentPolicyNode[] policyNodes = consumer.getOperationNodes(ae, NEW_SCHEDULE);
            ClassNode cNode = null;
            // Only the first selected node is used; a null or empty selection leaves cNode null.
            if (policyNodes != null && policyNodes.length > 0)
            {
                cNode = policyNodes[0].getClassNode();
            }
            // Without a ClassNode, nothing is added and no error is raised.
            if (cNode != null)
            {
                ScheduleCollection sColl = cNode.getSchedules();
                sColl.addNewChild(consumer.getOperationDelegate(), consumer.getView());
            }
        }

    }
