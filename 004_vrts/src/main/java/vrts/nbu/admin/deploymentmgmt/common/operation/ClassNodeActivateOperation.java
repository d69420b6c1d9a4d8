package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Checks if selected policies can be Activated.
 */
public class ClassNodeActivateOperation extends DefaultOperation {
	/**
     * Creates this ClassNodeActivateOperation.
     */
	public ClassNodeActivateOperation() {
		super(true, true);
	}

	/**
     * Returns true if this operation is enabled.
     * 
     * @return true if this operation is enabled.
     */
	@Override
	public boolean isEnabled(OperationContext context) {
		// The selection needs at least one inactive policy. A mixed selection therefore enables
		// both activate and deactivate.
		return super.isEnabled(context) && context.selectionContainsInactivePolicy();
	}
}
