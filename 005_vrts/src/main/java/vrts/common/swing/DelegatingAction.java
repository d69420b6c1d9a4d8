package vrts.common.swing;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * A menu or toolbar action that runs the action of the view the user works in. Views register
 * their own action with the component it belongs to ({@link #addDelegate(Action, Component)}); the
 * delegate of the component that last had the keyboard focus is used, or the only one there is.
 * {@link #setDelegate(Action)} sets one delegate directly. This action is enabled when its
 * current delegate is.
 */
public abstract class DelegatingAction extends AbstractVAction {

    private static final class Entry {
        final Action action;
        final Component component;

        Entry(Action action, Component component) {
            this.action = action;
            this.component = component;
        }
    }

    private final List<Entry> delegates = new ArrayList<Entry>();
    private Action current;

    private final PropertyChangeListener enabledFollower = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
            if ("enabled".equals(e.getPropertyName())) {
                updateEnabled();
            }
        }
    };

    protected DelegatingAction(String name, Icon icon) {
        super(name, icon);
        setEnabled(false);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e) {
                    Object o = e.getNewValue();
                    if (o instanceof Component) {
                        focusMoved((Component) o);
                    }
                }
            });
    }

    private void focusMoved(Component focused) {
        for (Entry en : delegates) {
            if (en.component != null
                    && (en.component == focused || SwingUtilities.isDescendingFrom(focused, en.component))) {
                setCurrent(en.action);
                return;
            }
        }
    }

    /** Adds a delegate used while the component (or one inside it) has the focus. */
    public void addDelegate(Action action, Component component) {
        if (action == null) {
            return;
        }
        removeDelegate(action);
        delegates.add(new Entry(action, component));
        if (current == null) {
            setCurrent(action);
        }
    }

    public void removeDelegate(Action action) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.get(i).action == action) {
                delegates.remove(i);
            }
        }
        if (current == action) {
            setCurrent(delegates.isEmpty() ? null : delegates.get(0).action);
        }
    }

    /** Makes the action the only delegate. */
    public void setDelegate(Action action) {
        delegates.clear();
        if (action != null) {
            delegates.add(new Entry(action, null));
        }
        setCurrent(action);
    }

    private void setCurrent(Action action) {
        if (current == action) {
            updateEnabled();
            return;
        }
        if (current != null) {
            current.removePropertyChangeListener(enabledFollower);
        }
        current = action;
        if (current != null) {
            current.addPropertyChangeListener(enabledFollower);
        }
        updateEnabled();
    }

    private void updateEnabled() {
        setEnabled(current != null && current.isEnabled());
    }

    public void actionPerformed(ActionEvent e) {
        if (current != null && current.isEnabled()) {
            current.actionPerformed(e);
        }
    }
}
