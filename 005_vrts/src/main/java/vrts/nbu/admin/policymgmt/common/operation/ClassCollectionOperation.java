package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Represents an operation as applied to Class collections.
 */
public class ClassCollectionOperation extends DefaultOperation {

    /**
     * Construct a class collection operation.
     */
    public ClassCollectionOperation() {
        super(/* visibility */true);
    }

   /** {@inheritDoc} */
    @Override
    public boolean isEnabled(OperationContext context) {
	// Stays disabled until the data has loaded, even when the base check passes.
	return super.isEnabled(context) && context.isDataLoaded();
    }
}
