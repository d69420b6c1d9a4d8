/*
 * Enables manual backup only when default checks pass and the context reports an active policy
 * selected.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Class node manual backup operation.
 */
public class ClassNodeManualBackupOperation extends DefaultOperation {

    /**
     * Constructor.
     */
    public ClassNodeManualBackupOperation() {
	super(true, true);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled(OperationContext context) {
	// Deactivate applies the identical test, so both share enablement.
	return super.isEnabled(context)
	    && context.selectionContainsActivePolicy();
    }
}
