package vrts.common.utilities.framework;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonAbstractAction;
import javax.swing.event.EventListenerList;

import vrts.shared.utilities.Debug;

/**
 * Base of the framework's actions: a Swing action that knows the argument supplier of its window
 * (for the frame and the wait cursor) and writes debug output under its header.
 */
public abstract class BaseAction extends CommonAbstractAction {

    protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    protected static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    protected UIArgumentSupplier argumentSupplier_ = null;
    protected String debugHeader_ = getClass().getName() + "-> ";

    /** The listeners added with addActionListener. */
    protected final EventListenerList listenerList = new EventListenerList();

    public BaseAction() {
        super();
    }

    public BaseAction(String name) {
        super(name);
    }

    /**
     * Registers a listener (a manager window) with this action. The listeners are kept in
     * listenerList; an action that reports its outcome tells them through it.
     */
    public void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    /**
     * Shows the wait cursor on the frame of the argument supplier (or the default cursor again).
     */
    public void setWaitCursor(boolean wait) {
        Frame frame = argumentSupplier_ == null ? null : argumentSupplier_.getFrame();
        if (frame != null) {
            frame.setCursor(wait ? WAIT_CURSOR : DEFAULT_CURSOR);
        }
    }

    protected void debugPrint(String message) {
        Debug.println(8, debugHeader_ + message);
    }

    protected void errorPrint(String message) {
        Debug.println(-1, debugHeader_ + message);
    }
}
