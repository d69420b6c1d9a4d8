/*
 * Registers the operations offered for a NAS array collection and the selection rule each one is
 * enabled under.
 */
package vrts.nbu.admin.policymgmt.nas.common.operation;

import vrts.nbu.admin.policymgmt.common.operation.SharedOperations;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class NASArrayCollectionOperationSet extends OperationSet {

	public NASArrayCollectionOperationSet(){
		// NEW, CHANGE and REFRESH use SINGLE_SELECT_IFENABLED and DELETE uses
		// MULTI_SELECT_IFENABLED; NEW_CLIENT and NEW_SCHEDULE share the client-new operation, and
		// NEW_BACKUP_SELECTION takes the file-collection one.
		setOperation(OperationKey.NEW, OperationSet.SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
		setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
		setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
		setOperation(OperationKey.CHANGE, OperationSet.SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.REFRESH, OperationSet.SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.DELETE, OperationSet.MULTI_SELECT_IFENABLED);
	}
}
