/*
 * Turns a UI action event into adding a new client to a policy. The first selected node reports
 * its ClassNode, and that class node's client collection is asked to add a new child through the
 * consumer's delegate and view.
 */
package vrts.nbu.admin.deploymentmgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

    /**
     * This class acts as a OperationConsumer CommandAdapter class.
     * 
     * 
     */
    public class NewClientAdapter extends OperationAdapter implements Icons
    {

        private static final long serialVersionUID = 1L;

        public NewClientAdapter(OperationConsumer xx_consumer)
        {
            super(NEW_CLIENT_BUTTON, NEW_CLIENTS_ICON, NEW_CLIENT, xx_consumer);
        }

        /**
         * Adds a new client to the policy of the first selected node.
         */
        public void processCommand(ActionEvent ae)
        {
            if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
                Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, "processCommand: " + ae);

            DeploymentPolicyNode[] policyNodes = consumer.getOperationNodes(ae, NEW_CLIENT);
            ClassNode cNode = null;

            // With no selection, cNode stays null, so the method ends without adding anything.
            if (policyNodes != null && policyNodes.length > 0)
            {
                cNode = policyNodes[0].getClassNode();
            }

            // A selected node that reports no ClassNode also leaves the action without effect.
            if (cNode != null)
            {
                ClientCollection cColl = cNode.getClients();
                // The selection array is not passed on; the collection gets only the delegate and
                // the view.
                cColl.addNewChild(consumer.getOperationDelegate(), consumer.getView());
            }
        }

    }
