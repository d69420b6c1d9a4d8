/*
 * Turns a UI action event into deletion of the selected deployment policy nodes. The consumer
 * supplies them under the DELETE key, and the whole array goes to the first node with the
 * consumer's delegate and view.
 */
package vrts.nbu.admin.deploymentmgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;

    /**
     * This class acts as a OperationConsumer CommandAdapter class.
     * 
     * 
     */
    public class DeleteAdapter extends OperationAdapter implements Icons
    {

        private static final long serialVersionUID = 1L;

        public DeleteAdapter(OperationConsumer xx_consumer)
        {
            super(DELETE_BUTTON, DELETES_ICON, DELETE, xx_consumer);
        }

        public void processCommand(ActionEvent ae)
        {
            DeploymentPolicyNode[] nodes = consumer.getOperationNodes(ae, DELETE);
            // With a null or empty selection, nothing is deleted.
            if (nodes == null || nodes.length <= 0)
            {
                return;
            }
            nodes[0].delete(consumer.getOperationDelegate(), nodes, consumer.getView());
        }

    }
