package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * An operation for displaying the host properites for a client.
 */
public class ClientNodeHostPropertiesOperation extends DefaultOperation {

    /**
     * Constructor.
     */
    public ClientNodeHostPropertiesOperation() {
        // isEnabled below skips super.isEnabled, so only whether a clients node is selected
        // decides enablement.
        super(true,true);
    }

    // from Operation
    @Override
    public boolean isEnabled(OperationContext context) {

        // a clients node must be selected for this operation
        // to be enabled.
        return(context.isClientsNodeSelected()) ? true : false;
    }
}
