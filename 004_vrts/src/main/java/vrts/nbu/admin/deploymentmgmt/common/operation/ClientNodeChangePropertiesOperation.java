package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Enablement comes from the base check alone. This operation is built with a single constructor
 * flag, unlike most operations here.
 */
public class ClientNodeChangePropertiesOperation extends DefaultOperation {
	/**
     * Creates this ClientNodeChangePropertiesOperation
     */
	public ClientNodeChangePropertiesOperation() {
		super(true);
	}

	/**
     * Check if the Change client properties operation is enabled
     */
	@Override
	public boolean isEnabled(OperationContext context) {
		return super.isEnabled(context);
	}
}
