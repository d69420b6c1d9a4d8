package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Enabled only after data has loaded, on top of the DefaultOperation check.
 */
public class ClassCollectionOperation extends DefaultOperation {
	/**
     * Creates this ClassCollectionOperation.
     */
	public ClassCollectionOperation() {
		super(true);
	}

	/**
     * Returns true if this operation is enabled.
     * 
     * @return true if this operation is enabled.
     */
    @Override
    public boolean isEnabled(OperationContext context) {
        boolean bDefault = super.isEnabled(context);
        // Both conditions are required. isDataLoadFailure() is not consulted, so a failed load
        // alone does not enable this operation.
        if (bDefault && context.isDataLoaded()) {
            return true;
        }

        return false;
    }
}
