/*
 * Turns a UI action event into adding a new child under the selected deployment policy node, using
 * the selection (fetched under the NEW key), delegate and view that the consumer supplies.
 */
package vrts.nbu.admin.deploymentmgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

    /**
     * This class acts as a OperationConsumer CommandAdapter class.
     * 
     * 
     */
    public class NewAdapter extends OperationAdapter implements Icons
    {

        private static final long serialVersionUID = 1L;

        public NewAdapter(OperationConsumer xx_consumer)
        {
            super(NEW_ELLIPSE_BUTTON, NEWS_ICON, NEW, xx_consumer);
        }

        /**
         * Adds a new child to the first selected node.
         */
        public void processCommand(ActionEvent ae)
        {
            // The string is built only when tracing at level 8, the value OperationAdapter sets,
            // is enabled.
            if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
                Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, "processCommand: " + ae);
            DeploymentPolicyNode[] nodes = consumer.getOperationNodes(ae, NEW);
            if (nodes == null || nodes.length <= 0)
            {
                return;
            }
            // Only nodes[0] receives the call; the rest of the array is passed along as its
            // argument.
            nodes[0].addNewChild(consumer.getOperationDelegate(), nodes, consumer.getView());
        }

    }
