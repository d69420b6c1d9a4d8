package vrts.common.swing;

import javax.swing.JFormattedTextField;

/**
 * A number spinner that, with tri-state behaviour on, can also show no value: it is blank when
 * several objects with different values are edited together, and stays blank until the user
 * types or spins a value. Special values outside the range may be allowed.
 */
public class TriStateSpinner extends JVNumberSpinner {

    private boolean triState = false;
    private boolean blank = false;
    private boolean allowSpecialValues = false;
    private long[] allowedLongs = new long[0];

    public TriStateSpinner(int value, int minimum, int maximum, int stepSize) {
        super(value, minimum, maximum, stepSize);
        addChangeListener(e -> {
            if (blank && getTextField() != null && getTextField().getText().trim().length() > 0) {
                blank = false;
            }
        });
    }

    /** Turns the blank (third) state on or off; off also leaves the blank state. */
    public void setTriStateBehaviour(boolean on) {
        triState = on;
        setAllowblank(on);
        if (!on && blank) {
            blank = false;
            JFormattedTextField tf = getTextField();
            if (tf != null) {
                tf.setValue(getValue());
            }
        }
    }

    public boolean isTriState() {
        return triState;
    }

    /** Shows no value (tri-state behaviour only). */
    public void setBlank() {
        if (!triState) {
            return;
        }
        blank = true;
        JFormattedTextField tf = getTextField();
        if (tf != null) {
            tf.setText("");
        }
    }

    /** Whether no value is shown. */
    public boolean isBlank() {
        if (!triState) {
            return false;
        }
        JFormattedTextField tf = getTextField();
        if (tf != null) {
            blank = tf.getText().trim().length() == 0;
        }
        return blank;
    }

    @Override
    public void setValue(Object value) {
        blank = false;
        if (value instanceof Number && isSpecialValue(((Number) value).longValue())
                && (((Number) value).longValue() < getMinimumValue() || ((Number) value).longValue() > getMaximumValue())) {
            JFormattedTextField tf = getTextField();
            if (tf != null) {
                tf.setText(String.valueOf(((Number) value).longValue()));
            }
            return;
        }
        super.setValue(value);
    }

    /** Allows the values set by {@link #setAllowedLongs(long[])} outside the range. */
    public void setAllowSpecialValues(boolean allow) {
        allowSpecialValues = allow;
        JFormattedTextField tf = getTextField();
        if (tf != null && allow) {
            tf.setFocusLostBehavior(JFormattedTextField.PERSIST);
        }
    }

    public void setAllowedLongs(long[] values) {
        allowedLongs = values == null ? new long[0] : values.clone();
    }

    @Override
    boolean isSpecialValue(long value) {
        if (!allowSpecialValues) {
            return false;
        }
        for (long l : allowedLongs) {
            if (l == value) {
                return true;
            }
        }
        return false;
    }

    /** The shown value; a special value typed by the user is returned as it is. */
    @Override
    public int getCurrentValue() {
        JFormattedTextField tf = getTextField();
        if (tf != null) {
            Long typed = parse(tf.getText());
            if (typed != null && isSpecialValue(typed.longValue())) {
                return typed.intValue();
            }
        }
        return super.getCurrentValue();
    }

    /** Whether an out-of-range message is being shown. */
    public boolean isErrorMessageShown() {
        return isShowingErrorMsg();
    }
}
