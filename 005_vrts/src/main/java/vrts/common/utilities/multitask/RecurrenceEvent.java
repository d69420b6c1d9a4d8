/*
 * Carries one operation's definition and what running it returned, with the RecurrenceSystem as
 * source; the result is null when the operation threw.
 */
package vrts.common.utilities.multitask;

import java.util.EventObject;

/**
 * The result of one operation of a recurrence cycle.
 */
public class RecurrenceEvent extends EventObject {

    private final OperationDefinition definition;
    private final Object result;

    public RecurrenceEvent(Object source, OperationDefinition definition, Object result) {
        super(source);
        this.definition = definition;
        this.result = result;
    }

    public OperationDefinition getDefinition() {
        return definition;
    }

    public Object getResult() {
        return result;
    }
}
