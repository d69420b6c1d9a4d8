package vrts.common.utilities;

import java.util.EventObject;

/**
 * Tells that a ChildOperation has finished, with its outcome (0 for success).
 */
public class ChildOperationEvent extends EventObject {

    private final int operationOutcome;

    public ChildOperationEvent(Object source, int operationOutcome) {
        super(source);
        this.operationOutcome = operationOutcome;
    }

    public int getOperationOutcome() {
        return operationOutcome;
    }
}
