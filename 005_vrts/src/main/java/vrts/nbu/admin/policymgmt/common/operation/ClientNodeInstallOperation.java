package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * An operation for install software for the client.
 */
public class ClientNodeInstallOperation extends DefaultOperation {

	/** Constructor. */
    public ClientNodeInstallOperation() {
		super(true, true);
    }

	/**
	 * {@inheritDoc}
	 * Overrides default operation
	 *
	 * @param context
	 *        The operation context.
	 */
    @Override
	public boolean isEnabled(OperationContext context) {
		boolean enableOperation = false;
		// A multiple selection on the summary node always disables install, without consulting the
		// base check or server support.
		if( context.isSummaryNodeSelected() && context.isMultipleSelection() ) {
			// don't enable for summary node multiple selection as
			// install software is not supported for multiple
			// selections
			enableOperation = false;
		} else {
			// Otherwise the base check, server support and a client in the selection that supports
			// install must all hold.
			enableOperation = super.isEnabled(context) &&
				context.isSoftwareInstallSupportedOnServer() &&
				context.selectionContainsClientSupportingSoftwareInstall();
		}
		return enableOperation;
	}
}
