package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/** Class used by all the End Nodes in the tree (e.g. 'Client Node').
 * When adding or removing actions that you wish to restrict by certain
 * conditions please make sure you do NOT make them generic and that they are
 * unique or make sure you create a specific OperationSet.
 */
public abstract class EndNodeOperationSet extends OperationSet {
	/**
     * Creates this OperationSet.
     */
	public EndNodeOperationSet() {
		// Subclass constructors run after this one, so they can register MANUAL_BACKUP again, as
		// ClientNodeOperationSet does.
		super();
		setOperation(OperationKey.MANUAL_BACKUP, MULTI_SELECT_IFENABLED);
	}
}
