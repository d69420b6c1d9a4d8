/*
 * Registers the operations for a schedule collection: NEW and NEW_SCHEDULE with
 * MULTI_SELECT_IFENABLED, CHANGE, REFRESH and MANUAL_BACKUP with SINGLE_SELECT_IFENABLED, and
 * NEW_CLIENT with the shared ClientNewOperation instance from SharedOperations; only NEW gets a
 * tooltip.
 */
package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class ScheduleCollectionOperationSet extends OperationSet
{
	public ScheduleCollectionOperationSet()
	{
		setOperation(OperationKey.NEW, MULTI_SELECT_IFENABLED);
		setOperation(OperationKey.NEW_SCHEDULE, MULTI_SELECT_IFENABLED);
		setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());

		setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);

		setTooltip(OperationKey.NEW, LocalizedConstants.TOOLTIP_NEW_SCHEDULE);
	}
}
