package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Stand-in for the spinner of the commercial widget package pv.jfcx (not available here): a
 * field (its object) with an up and a down button at its right. Each press of a button is a spin:
 * {@link #fireSpin(int)} with the modifiers InputEvent.SHIFT_DOWN_MASK (up) or
 * InputEvent.CTRL_DOWN_MASK (down). With auto spin on (the default) a spin first steps the object
 * itself: a JPVNumeric by one within its bounds, a JPVDate by one in the part under the caret, any
 * other field that has a public shiftField(int, boolean) (e.g. a time field) through that method
 * with field -1 (the part under the caret); a plain JPVEdit is left to the action listeners. Then
 * the action listeners get an ActionEvent that carries the spin's modifiers.
 */
public class JPVSpinPlus extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The type that starts with a date field. */
    private static final int TYPE_DATE = 9;

    private final EventListenerList actionListeners = new EventListenerList();
    private final JPanel buttons = new JPanel(new GridLayout(2, 1));
    private final BasicArrowButton upButton = new BasicArrowButton(SwingConstants.NORTH);
    private final BasicArrowButton downButton = new BasicArrowButton(SwingConstants.SOUTH);

    private Component object;
    private boolean autoSpin = true;

    /**
     * A spinner of the type: 9 starts with a date field (JPVDate); other types start without a
     * field until setObject.
     */
    public JPVSpinPlus(int type) {
        super(new BorderLayout());
        upButton.setFocusable(false);
        downButton.setFocusable(false);
        upButton.addActionListener(e -> fireSpin(InputEvent.SHIFT_DOWN_MASK));
        downButton.addActionListener(e -> fireSpin(InputEvent.CTRL_DOWN_MASK));
        buttons.add(upButton);
        buttons.add(downButton);
        add(buttons, BorderLayout.EAST);
        setButtonWidth(16);
        if (type == TYPE_DATE) {
            install(new JPVDate());
        }
    }

    /**
     * As JPVSpinPlus(type); style and flag choose the look of the buttons in the real package,
     * this stand-in has one look.
     */
    public JPVSpinPlus(int type, int style, boolean flag) {
        this(type);
    }

    /**
     * The field spun.
     */
    public Component getObject() {
        return object;
    }

    /**
     * Makes the component the field spun, in place of the previous one.
     */
    public void setObject(Component c) {
        install(c);
    }

    /** Puts the component in the place of the field. */
    private void install(Component c) {
        if (object != null) {
            remove(object);
        }
        object = c;
        if (c != null) {
            add(c, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /**
     * Whether a spin steps the object itself before the action listeners are told.
     */
    public void setAutoSpin(boolean on) {
        autoSpin = on;
    }

    public void setButtonWidth(int width) {
        buttons.setPreferredSize(new Dimension(width, buttons.getPreferredSize().height));
        revalidate();
    }

    public void addActionListener(ActionListener listener) {
        actionListeners.add(ActionListener.class, listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        upButton.setEnabled(enabled);
        downButton.setEnabled(enabled);
        if (object != null) {
            object.setEnabled(enabled);
        }
    }

    /**
     * One spin, up when the modifiers hold InputEvent.SHIFT_DOWN_MASK, else down: steps the
     * object when auto spin is on, then tells the action listeners (with the modifiers).
     */
    public void fireSpin(int modifiers) {
        boolean up = (modifiers & InputEvent.SHIFT_DOWN_MASK) != 0;
        if (autoSpin && object != null) {
            if (object instanceof JPVEdit) {
                ((JPVEdit) object).spin(up);
            } else {
                shiftField(object, up);
            }
        }
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "spin", modifiers);
        for (ActionListener listener : actionListeners.getListeners(ActionListener.class)) {
            listener.actionPerformed(event);
        }
    }

    /** Steps a field that has a public shiftField(int, boolean); others are left alone. */
    private static void shiftField(Component field, boolean up) {
        Method method;
        try {
            method = field.getClass().getMethod("shiftField", int.class, boolean.class);
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            method.invoke(field, -1, up);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot step " + field.getClass().getName(), e);
        }
    }
}
