/*
 * Enables activate only when default checks pass and the context reports an inactive policy
 * selected.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Class node activate operation.
 */
public class ClassNodeActivateOperation extends DefaultOperation {

    /**
     * Constructor.
     */
    public ClassNodeActivateOperation() {
	// Flags as in the refresh operation, marked there as visibility and reload allowed.
	super(true, true);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled(OperationContext context) {
	return super.isEnabled(context)
	    && context.selectionContainsInactivePolicy();
    }
}
