package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * An operation which is permitted upon the class collection.
 */
public class ClassCollectionRefreshOperation extends DefaultOperation {

    /**
     * Construct a class collection operation.
     */
    public ClassCollectionRefreshOperation() {
        super(/* visibility */true,/* reload allowed */true);
    }

   /** {@inheritDoc} */
    @Override
    public boolean isEnabled(OperationContext context) {
	// Unlike ClassCollectionOperation, this stays enabled after a failed data load, which lets a
	// reload be started.
	return super.isEnabled(context) &&
	    (context.isDataLoaded() || context.isDataLoadFailure());
    }
}
