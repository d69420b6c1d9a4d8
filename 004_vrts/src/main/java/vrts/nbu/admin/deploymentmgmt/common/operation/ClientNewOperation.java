package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Checks to see whether or not the 'New Client' should be disabled or enabled.
 */
public class ClientNewOperation extends DefaultOperation {
    /**
     * Creates this ClientNewOperation
     */
    public ClientNewOperation() {
        // Adds no condition of its own. Enablement is whatever DefaultOperation decides for these
        // constructor flags.
        super(true, true);
    }

    /**
     * Returns true if this operation is enabled.
     * 
     * @return true if this operation is enabled.
     */
    @Override
	public boolean isEnabled(OperationContext context) {
        return super.isEnabled(context);
    }
}
