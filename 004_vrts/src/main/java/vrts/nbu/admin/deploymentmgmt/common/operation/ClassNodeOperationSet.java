/*
 * Builds the operation set for a class node: the constructor binds each operation key to a rule
 * that decides when the action is enabled, then adds localized tooltips to four keys.
 */
package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class ClassNodeOperationSet extends OperationSet {
	public ClassNodeOperationSet() {
		// These use the single-selection rule; only delete below accepts a multiple selection.
		setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.NEW_SCHEDULE, SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
		setOperation(OperationKey.COPYTO, SINGLE_SELECT_IFENABLED);
		// The class collection set binds the same shared refresh rule.
		setOperation(OperationKey.REFRESH, SharedOperations.getSharedClassCollectionRefreshOperation());
		setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
		setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedClassNodeManualDeploymentOperation());
		// The attributes node set reuses these same shared activate and deactivate rules.
		setOperation(OperationKey.ACTIVATE, SharedOperations.getSharedClassNodeActivateOperation());
		setOperation(OperationKey.DEACTIVATE, SharedOperations.getSharedClassNodeDeactivateOperation());
		
		setTooltip(OperationKey.NEW, LocalizedConstants.TOOLTIP_NEW_CLASS);
		setTooltip(OperationKey.DELETE, LocalizedConstants.TOOLTIP_DELETE_CLASS);
		setTooltip(OperationKey.CHANGE, LocalizedConstants.TOOLTIP_CHANGE_CLASS);
		setTooltip(OperationKey.COPYTO, LocalizedConstants.TOOLTIP_COPY_CLASS);	
	}
}
