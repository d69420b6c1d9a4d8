package vrts.nbu.admin.deploymentmgmt.common.adapter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Action;

import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

    /**
     * <p>
     * This interface is implemented by objects that can act as consumers of
     * {@link OperationAdapter}OperationAdapters.
     * <p>
     */
    public interface OperationConsumer
    {

        /**
         * Returns the OperationDelegate that carries out the operations.
         */
        OperationDelegate getOperationDelegate();

        /**
         * Returns the view that generated an ActionEvent to which an
         * OperationAdapter may be registered.
         * 
         * @return The BackupPoliciesView that generated the event.
         */
        BackupPoliciesView getView();

        /**
         * Gets the DeploymentPolicyNodes that the user has selected in the UI.
         * 
         * @param ae
         *            The ActionEvent that fired this event.
         * @param operationKey
         *            The operation key.
         * @return An array of DeploymentPolicyNode objects.
         */
        DeploymentPolicyNode[] getOperationNodes(final ActionEvent ae,
                final OperationKey operationKey);

        /**
         * Processes a PropertyChangeEvent. Typically, this is called by a
         * OperationAdapter when it receives the change event.
         * 
         * @param pce
         *            The PropertyChangeEvent.
         * @param command
         *            An OperationKey identifying the OperationAdapter that
         *            received the event.
         * @param operationAdapter
         *            The OperationAdapter that passed the event to the
         *            OperationConsumer.
         */
        void processOperationPropertyChangeEvent(PropertyChangeEvent pce,
                OperationKey command, Action operationAdapter);

    }
