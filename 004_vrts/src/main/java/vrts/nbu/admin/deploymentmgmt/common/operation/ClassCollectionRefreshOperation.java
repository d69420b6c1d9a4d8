package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Refresh operation that is enabled once data has been loaded
 * or has failed to load.
 */
public class ClassCollectionRefreshOperation extends DefaultOperation {
	/**
     * Creates this ClassCollectionRefreshOperation.
     */
	public ClassCollectionRefreshOperation() {
		super(true, true);
	}

	/**
     * Returns true if this operation is enabled.
     * 
     * @return true if this operation is enabled.
     */
    @Override
	public boolean isEnabled(OperationContext context) {
        boolean bDefault = super.isEnabled(context);
        // A failed load also enables refresh, so the user can retry without a successful load
        // first.
        if (bDefault && (context.isDataLoaded() || context.isDataLoadFailure())) {
            return true;
        }

        return false;
    }
}
