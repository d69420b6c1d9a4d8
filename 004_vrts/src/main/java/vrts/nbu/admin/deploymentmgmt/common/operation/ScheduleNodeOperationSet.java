/*
 * Sets up the operations offered on a schedule node, on top of the end-node set it extends.
 * MANUAL_BACKUP, DELETE and NEW_SCHEDULE all map to the one shared end-node generic operation and
 * NEW_CLIENT to the shared client-new operation. NEW, CHANGE and COPYTO get selection rules, and
 * all four schedule actions get schedule tooltips.
 */
package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

public class ScheduleNodeOperationSet extends EndNodeOperationSet
{
	public ScheduleNodeOperationSet()
	{
		// Operations shared with other nodes.
		setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedEndNodeGenericOperation());
		setOperation(OperationKey.DELETE, SharedOperations.getSharedEndNodeGenericOperation());
		setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedEndNodeGenericOperation());
		setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());

		// New for ScheduleNodes
		setOperation(OperationKey.NEW, MULTI_SELECT_IFENABLED);
		// CHANGE and COPYTO take SINGLE_SELECT_IFENABLED while NEW takes MULTI_SELECT_IFENABLED,
		// the same split the schedule collection set uses.
		setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
		setOperation(OperationKey.COPYTO, SINGLE_SELECT_IFENABLED);

		setTooltip(OperationKey.NEW, LocalizedConstants.TOOLTIP_NEW_SCHEDULE);
		setTooltip(OperationKey.DELETE, LocalizedConstants.TOOLTIP_DELETE_SCHEDULE);
		setTooltip(OperationKey.CHANGE, LocalizedConstants.TOOLTIP_CHANGE_SCHEDULE);
		setTooltip(OperationKey.COPYTO, LocalizedConstants.TOOLTIP_COPY_SCHEDULE);
	}
}
