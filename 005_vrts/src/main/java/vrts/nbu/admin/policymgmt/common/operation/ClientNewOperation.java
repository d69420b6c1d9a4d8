package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * Provides an operation for creating a new client.
 */
public class ClientNewOperation extends DefaultOperation {

	/**
	 * Constructor.
	 */
	public ClientNewOperation() {
		super(true, true);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEnabled(OperationContext context) {
		// Besides the base check, the context must allow clients to be added.
		return super.isEnabled(context) && context.isClientAdditionAllowed();
	}
}
