package vrts.common.utilities;

import java.util.EventObject;

/**
 * Tells that the user drilled down (double-click or Enter) on the selection of a component.
 */
public class DrillDownEvent extends EventObject {

    private final String message;

    public DrillDownEvent(Object source) {
        this(source, null);
    }

    public DrillDownEvent(Object source, String message) {
        super(source);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
