/*
 * Enables an end-node action in every case except one: a multiple selection that includes a
 * summary node and passes the base check stays enabled only when the selection is of clients.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

public class EndNodeGenericOperation extends DefaultOperation {
    public EndNodeGenericOperation() {
        super(true, true);
    }

    public boolean isEnabled(OperationContext operationContext) {
        boolean policySummaryContext = operationContext.isSummaryNodeSelected() && operationContext.isMultipleSelection() &&
                super.isEnabled(operationContext);

        if (policySummaryContext && operationContext.isClientsNodeSelection()) {
            // For clients operation, multiple selection is allowed
            return true;
        }

        // A failing base check makes policySummaryContext false, so the method then returns true.
        return !policySummaryContext;
    }

}

/* ===================================================
 *                   end class EndNodeGenericOperation
 * =================================================== */
