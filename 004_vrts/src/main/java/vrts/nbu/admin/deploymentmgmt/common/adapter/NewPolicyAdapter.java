/*
 * Turns a UI action event into creating a new policy. The first selected node supplies its
 * ClassCollection, which is asked to add a new child with the consumer's delegate and view. The
 * label and icon come from LocalizedConstants and DeploymentConstants.
 */
package vrts.nbu.admin.deploymentmgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

    /**
     * The NEW_POLICY key given to the superclass also goes to the consumer with each property
     * change event that OperationAdapter forwards.
     */
    public class NewPolicyAdapter extends OperationAdapter implements Icons
    {

        private static final long serialVersionUID = 1L;

        public NewPolicyAdapter(OperationConsumer xx_consumer)
        {
            super(LocalizedConstants.NEW_POLICY_BUTTON, DeploymentConstants.NEW_POLICYS_ICON, NEW_POLICY, xx_consumer);
        }

        public void processCommand(ActionEvent ae)
        {
            if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
                Debug.println(this, OPERATION_ADAPTER_DEBUG_LEVEL, "processCommand: " + ae);

            DeploymentPolicyNode[] policyNodes = null;
            ClassCollection policyColl = null;

            policyNodes = consumer.getOperationNodes(ae, NEW_POLICY);
            // A null or empty selection, or a first node without a class collection, leaves
            // policyColl null, and the action does nothing.
            if (policyNodes != null && policyNodes.length > 0)
            {
                policyColl = policyNodes[0].getClassCollection();
            }
            if (policyColl != null)
            {
                policyColl.addNewChild(consumer.getOperationDelegate(), consumer.getView());
            }
        }

    }
