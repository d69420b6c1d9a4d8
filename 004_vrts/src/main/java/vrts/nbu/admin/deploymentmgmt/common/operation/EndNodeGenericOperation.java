package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * A generic operation for EndNode classes.
 * <br>
 * The EndNodeOperation checks to see if the selection
 * is multiple.
 */
public class EndNodeGenericOperation extends DefaultOperation {
	/**
     * Creates this EndNodeOperation.
     */
	public EndNodeGenericOperation() {
		super(true, true);
	}

	/**
     * Returns true if this operation is enabled.
     * 
     * @return true if this operation is enabled.
     */
	@Override
	public boolean isEnabled(OperationContext context) {
		// The && chain short-circuits. If the summary node is not selected, or the selection is
		// single, super.isEnabled is never called.
		boolean bPolicySummaryContext = 
			context.isSummaryNodeSelected() &&
			context.isMultipleSelection() &&
			super.isEnabled(context);
		
		// Inside the summary multi-select context, only a clients-node selection is enabled.
		if (bPolicySummaryContext && context.isClientsNodeSelection()) {
			return true;
		}

		// Outside that context the result is true, whatever the base check would say.
		return !bPolicySummaryContext;
	}	
}
