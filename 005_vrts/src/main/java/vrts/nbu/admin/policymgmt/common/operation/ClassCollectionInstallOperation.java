package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Represents the Install Software operation as applied to Class collections.
 */
public class ClassCollectionInstallOperation extends DefaultOperation {

	/**
	 * Construct a class collection install operation.
	 */
	public ClassCollectionInstallOperation() {
		super(/* visibility */true);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEnabled(OperationContext context) {
	    // Enabled only when the base check passes, the data has loaded and the server supports
	    // software install. Evaluation stops at the first false.
	    return super.isEnabled(context) &&
			context.isDataLoaded() &&
			context.isSoftwareInstallSupportedOnServer();
	}
}
