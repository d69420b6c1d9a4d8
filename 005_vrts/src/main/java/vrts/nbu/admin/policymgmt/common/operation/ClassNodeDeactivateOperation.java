/*
 * Enables deactivate only when default checks pass and the context reports an active policy
 * selected.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Class node deactivate operation.
 */
public class ClassNodeDeactivateOperation extends DefaultOperation {

    /**
     * Constructor.
     */
    public ClassNodeDeactivateOperation() {
	super(true, true);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled(OperationContext context) {
	// Same test as manual backup, so both switch on and off together.
	return super.isEnabled(context)
	    && context.selectionContainsActivePolicy();
    }
}
