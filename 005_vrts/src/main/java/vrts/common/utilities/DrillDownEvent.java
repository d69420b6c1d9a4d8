package vrts.common.utilities;

import java.util.EventObject;

/**
 * Tells that the user drilled down (double-click or Enter) on the selection of a component.
 */
public class DrillDownEvent extends EventObject {

    public DrillDownEvent(Object source) {
        super(source);
    }
}
