package vrts.common.utilities;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * A window-activated event that asks the window's panels to reload their data.
 */
public class ReloadWindowEvent extends WindowEvent {

    public ReloadWindowEvent(Window source) {
        super(source, WindowEvent.WINDOW_ACTIVATED);
    }
}
