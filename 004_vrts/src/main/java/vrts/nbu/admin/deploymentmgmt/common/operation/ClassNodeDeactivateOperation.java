package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Enabled when the base check passes and the selection holds at least one active policy.
 */
public class ClassNodeDeactivateOperation extends DefaultOperation {
	/**
     * Creates this ClassNodeDeactivateOperation.
     */
	public ClassNodeDeactivateOperation() {
		super(true, true);
	}

	/**
     * Returns true if this operation is enabled.
     * 
     * @return true if this operation is enabled.
     */
	@Override
	public boolean isEnabled(OperationContext context) {
		// With a mixed active and inactive selection, this and activate are both enabled.
		return super.isEnabled(context) && context.selectionContainsActivePolicy();
	}
}
