package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Action;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * Provides required functionality for classes making use of an instance of the
 * OperationAdapter implementation.
 * 
 * {@link OperationAdapter}
 */
public interface OperationConsumer {

    /**
     * Returns the BackupPolicyNodes on which the operation defined by the OperationKey inKey and
     * receivable by the ActionEvent inEvent, is to be carried out.
     * 
     * @param inEvent
     *            the ActionEvent through which the operation was received
     * @param inKey
     *            the OperationKey of the operation to be invoked
     */
    public BackupPolicyNode[] getOperationNodes(ActionEvent inEvent, OperationKey inKey);

    /**
     * Returns the OperationDelegate, if present, for additional processing other than that
     * available for this OperationConsumer.
     */
    public OperationDelegate getOperationDelegate();

    /**
     * Returns the BackupPoliciesView from which the OperationConsumer is processing the
     * OperationAdapter.
     */
    public BackupPoliciesView getView();

    /**
     * Processes the given property change event on the OperationAdapter commandAdapter, for the
     * OperationAdapter identified by the OperationKey key.
     * 
     * @param inEvent
     *            the property change event generated
     * @param inKey
     *            the OperationKey identifying the OperationAdapter
     * @param inCommandAdapter
     *            the OperationAdapter invoking the action
     */
    public void processOperationPropertyChangeEvent(PropertyChangeEvent inEvent, OperationKey inKey,
            Action inCommandAdapter);

}
