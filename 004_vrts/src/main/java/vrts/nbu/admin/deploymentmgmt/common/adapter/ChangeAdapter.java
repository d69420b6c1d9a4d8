/*
 * Turns a UI action event into a change of the selected deployment policy nodes, using the
 * selection, operation delegate and view that the consumer supplies.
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
    public class ChangeAdapter extends OperationAdapter implements Icons
    {

        private static final long serialVersionUID = 1L;

        public ChangeAdapter(OperationConsumer xx_consumer)
        {
            this(CHANGE_ELLIPSE_BUTTON, xx_consumer);
        }

        ChangeAdapter(String xx_buttonName, OperationConsumer xx_consumer)
        {
            super(xx_buttonName, CHANGES_ICON, CHANGE, xx_consumer);
        }

        /**
         * Changes the selected nodes, delegating to the first of them.
         */
        public void processCommand(ActionEvent ae)
        {
            DeploymentPolicyNode[] nodes = consumer.getOperationNodes(ae, CHANGE);
            // A null or empty selection makes the action do nothing.
            if (nodes == null || nodes.length <= 0)
            {
                return;
            }
            // The whole array goes to nodes[0], so that one node receives every selected node for
            // the change.
            nodes[0].change(consumer.getOperationDelegate(), nodes, consumer.getView());
        }

    }
