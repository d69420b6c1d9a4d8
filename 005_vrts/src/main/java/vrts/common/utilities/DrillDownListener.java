/*
 * Implemented by code that reacts when a user drills down on a selection.
 */
package vrts.common.utilities;

import java.util.EventListener;

/**
 * Receives drill-down events.
 */
public interface DrillDownListener extends EventListener {

    void processDrillDownEvent(DrillDownEvent e);
}
