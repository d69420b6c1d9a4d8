package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * An operation for changing client attributes.
 */
public class ClientNodeChangePropertiesOperation extends DefaultOperation {

    /** Constructor.
     */
    public ClientNodeChangePropertiesOperation() {
        super(true);
    }

    /**
     * {@inheritDoc}
     *
     * @param context
     *        The operation context.
     */
    @Override
    public boolean isEnabled(OperationContext context) {

        // Requires the advanced client setting in the context in addition to the base check.
        // Evaluation stops at the first false.
        return super.isEnabled(context)
	    && context.isAdvancedClientEnabled();
    }
}
