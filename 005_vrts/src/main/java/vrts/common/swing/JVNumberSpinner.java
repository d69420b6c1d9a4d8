package vrts.common.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;

import javax.swing.CellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.JTextComponent;

/**
 * A spinner for whole numbers between a minimum and a maximum. Typed text is checked against the
 * range: {@link #validateDisplayedText()} tells the user when it is out of range and puts back the
 * last good value (or the maximum, if so set). Values are Integers.
 */
public class JVNumberSpinner extends JSpinner {

    private boolean allowBlank = false;
    private boolean blankTextWhenDisabled = false;
    private boolean revertOnFocusLost = true;
    private boolean autoSetsMaxOnInvalid = false;
    private boolean autoSetsMinOnInvalid = true;
    private Integer tipMinimumValue = null;
    private boolean showingErrorMsg = false;
    private String invalidNumberRangeMessage = null;
    private CellEditor tableCellEditor = null;

    public JVNumberSpinner() {
        this(0, 0, Integer.MAX_VALUE, 1);
    }

    /**
     * The range starts at 0 and has no upper bound until the caller sets one.
     * @param value the value shown first
     * @param stepSize the step of the arrows
     * @param columns the width of the field in characters
     */
    public JVNumberSpinner(int value, int stepSize, int columns) {
        this(value, 0, Integer.MAX_VALUE, stepSize);
        setFieldWidth(columns);
    }

    public JVNumberSpinner(int value, int minimum, int maximum, int stepSize) {
        super(new SpinnerNumberModel(clamp(value, minimum, maximum), minimum, maximum, Math.max(1, stepSize)));
        init();
    }

    /** A null value, minimum, maximum or step means 0, 0, Integer.MAX_VALUE and 1. */
    public JVNumberSpinner(Integer value, Integer minimum, Integer maximum, Integer stepSize) {
        this(value == null ? 0 : value.intValue(), minimum == null ? 0 : minimum.intValue(),
             maximum == null ? Integer.MAX_VALUE : maximum.intValue(), stepSize == null ? 1 : stepSize.intValue());
    }

    /**
     * @param blankTextWhenDisabled whether the field is shown empty while the spinner is disabled
     */
    public JVNumberSpinner(int value, int stepSize, int columns, boolean blankTextWhenDisabled) {
        this(value, stepSize, columns);
        setBlankTextWhenDisabled(blankTextWhenDisabled);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private void init() {
        JFormattedTextField tf = getTextField();
        if (tf != null) {
            tf.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    if (!e.isTemporary() && revertOnFocusLost) {
                        validateDisplayedText();
                    }
                }
            });
            tf.addActionListener(e -> {
                if (validateDisplayedText() && tableCellEditor != null) {
                    tableCellEditor.stopCellEditing();
                }
            });
        }
    }

    JFormattedTextField getTextField() {
        if (getEditor() instanceof JSpinner.DefaultEditor) {
            return ((JSpinner.DefaultEditor) getEditor()).getTextField();
        }
        return null;
    }

    private SpinnerNumberModel numberModel() {
        return getModel() instanceof SpinnerNumberModel ? (SpinnerNumberModel) getModel() : null;
    }

    // ---------------------------------------------------------------- value

    public int getCurrentValue() {
        commitTypedText();
        Object v = getValue();
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public int getIntValue() {
        return getCurrentValue();
    }

    public Number getNumber() {
        commitTypedText();
        Object v = getValue();
        return v instanceof Number ? (Number) v : Integer.valueOf(0);
    }

    public void setCurrentValue(int value) {
        setValue(Integer.valueOf(value));
    }

    public void setCurrentValue(Integer value) {
        if (value != null) {
            setValue(value);
        }
    }

    /** Numbers are stored as Integers, limited to the range. */
    @Override
    public void setValue(Object value) {
        if (value instanceof Number && numberModel() != null) {
            long l = ((Number) value).longValue();
            int v = (int) Math.max(getMinimumValue(), Math.min(getMaximumValue(), l));
            super.setValue(Integer.valueOf(v));
        } else {
            super.setValue(value);
        }
    }

    /** The text shown in the field. */
    public String getText() {
        JFormattedTextField tf = getTextField();
        return tf == null ? String.valueOf(getValue()) : tf.getText();
    }

    public JTextComponent getTextComponent() {
        return getTextField();
    }

    private void commitTypedText() {
        JFormattedTextField tf = getTextField();
        if (tf == null) {
            return;
        }
        Long typed = parse(tf.getText());
        // Only text differing from the field's own value was typed; the field shows a new value
        // only after the spinner's other change listeners have run.
        if (typed != null && typed.longValue() >= getMinimumValue() && typed.longValue() <= getMaximumValue()
                && !(tf.getValue() instanceof Number && ((Number) tf.getValue()).longValue() == typed.longValue())) {
            super.setValue(Integer.valueOf(typed.intValue()));
        }
    }

    static Long parse(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim().replace(",", "");
        if (t.length() == 0) {
            return null;
        }
        try {
            return Long.valueOf(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether the text is a value this spinner accepts besides its range. */
    boolean isSpecialValue(long value) {
        return false;
    }

    /**
     * Checks the shown text. If it is not a number in the range the user is told so and the field
     * shows the last good value again (or the maximum when {@link #setAutoSetsMaxOnInvalid} is on
     * and the number was too large). Returns whether the text was good.
     */
    public boolean validateDisplayedText() {
        JFormattedTextField tf = getTextField();
        if (tf == null || !isEnabled()) {
            return true;
        }
        String text = tf.getText();
        if (text == null || text.trim().length() == 0) {
            if (allowBlank) {
                return true;
            }
            tf.setValue(getValue());
            return false;
        }
        Long typed = parse(text);
        if (typed != null && (isSpecialValue(typed.longValue())
                || (typed.longValue() >= getMinimumValue() && typed.longValue() <= getMaximumValue()))) {
            if (!isSpecialValue(typed.longValue())) {
                super.setValue(Integer.valueOf(typed.intValue()));
            }
            return true;
        }
        showRangeError();
        if (autoSetsMaxOnInvalid && typed != null && typed.longValue() > getMaximumValue()) {
            setCurrentValue(getMaximumValue());
        } else if (autoSetsMinOnInvalid && typed != null && typed.longValue() < getMinimumValue()) {
            setCurrentValue(getMinimumValue());
        }
        tf.setValue(getValue());
        return false;
    }

    private void showRangeError() {
        String msg = invalidNumberRangeMessage != null ? invalidNumberRangeMessage
                : MessageFormat.format(UIStrings.ST_Invalid_Number,
                                       String.valueOf(tipMinimumValue != null ? tipMinimumValue.intValue() : getMinimumValue()),
                                       String.valueOf(getMaximumValue()));
        showingErrorMsg = true;
        try {
            JOptionPane.showMessageDialog(this, msg, UIStrings.TI_Error, JOptionPane.ERROR_MESSAGE);
        } finally {
            showingErrorMsg = false;
        }
    }

    public boolean isShowingErrorMsg() {
        return showingErrorMsg;
    }

    public void setInvalidNumberRangeMessage(String message) {
        invalidNumberRangeMessage = message;
    }

    // ---------------------------------------------------------------- range

    public int getMinimumValue() {
        SpinnerNumberModel m = numberModel();
        return m == null || m.getMinimum() == null ? Integer.MIN_VALUE : ((Number) m.getMinimum()).intValue();
    }

    public int getMaximumValue() {
        SpinnerNumberModel m = numberModel();
        return m == null || m.getMaximum() == null ? Integer.MAX_VALUE : ((Number) m.getMaximum()).intValue();
    }

    public void setMinimumValue(int minimum) {
        SpinnerNumberModel m = numberModel();
        if (m != null) {
            m.setMinimum(Integer.valueOf(minimum));
            if (getCurrentValue() < minimum) {
                setCurrentValue(minimum);
            }
        }
    }

    public void setMaximumValue(int maximum) {
        SpinnerNumberModel m = numberModel();
        if (m != null) {
            m.setMaximum(Integer.valueOf(maximum));
            if (getCurrentValue() > maximum) {
                setCurrentValue(maximum);
            }
        }
    }

    public void setMinimum(Integer minimum) {
        setMinimumValue(minimum == null ? 0 : minimum.intValue());
    }

    public void setMaximum(Integer maximum) {
        setMaximumValue(maximum == null ? Integer.MAX_VALUE : maximum.intValue());
    }

    public void setStepSize(Integer step) {
        SpinnerNumberModel m = numberModel();
        if (m != null && step != null) {
            m.setStepSize(step);
        }
    }

    // ---------------------------------------------------------------- behaviour switches

    public void setAllowblank(boolean allow) {
        allowBlank = allow;
        JFormattedTextField tf = getTextField();
        if (tf != null) {
            tf.setFocusLostBehavior(allow ? JFormattedTextField.PERSIST : JFormattedTextField.COMMIT_OR_REVERT);
        }
    }

    public boolean isAllowblank() {
        return allowBlank;
    }

    /** Whether the field is shown empty while the spinner is disabled. */
    public void setBlankTextWhenDisabled(boolean blank) {
        blankTextWhenDisabled = blank;
        updateDisabledText();
    }

    public void setRevertOnFocusLost(boolean revert) {
        revertOnFocusLost = revert;
    }

    public void setAutoSetsMaxOnInvalid(boolean on) {
        autoSetsMaxOnInvalid = on;
    }

    /** Whether a typed number below the minimum is replaced by the minimum (on by default). */
    public void setAutoSetsMinOnInvalid(boolean on) {
        autoSetsMinOnInvalid = on;
    }

    /**
     * The minimum told to the user (in the tool tip and the range message) when it differs from
     * the spinner's own minimum.
     */
    public void setTipMinimumValue(int minimum) {
        tipMinimumValue = Integer.valueOf(minimum);
        setToolTipText(minimum + " - " + getMaximumValue());
    }

    /**
     * Asks for the typed text to be checked only when the field is left or Enter is pressed,
     * which is what this spinner does in any case.
     */
    public void setEmulateCommonNumberSpinner(boolean on) {
        // nothing to change: see above
    }

    public void setEditable(boolean editable) {
        JFormattedTextField tf = getTextField();
        if (tf != null) {
            tf.setEditable(editable);
        }
    }

    /** Sets the width of the field in characters. */
    public void setFieldWidth(int columns) {
        JFormattedTextField tf = getTextField();
        if (tf != null) {
            tf.setColumns(columns);
            revalidate();
        }
    }

    /** The table cell editor to stop when Enter is pressed in the field. */
    public void setTableCellEditor(CellEditor editor) {
        tableCellEditor = editor;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        JFormattedTextField tf = getTextField();
        if (tf != null) {
            tf.setEnabled(enabled);
        }
        updateDisabledText();
    }

    private void updateDisabledText() {
        JFormattedTextField tf = getTextField();
        if (tf == null) {
            return;
        }
        if (blankTextWhenDisabled && !isEnabled()) {
            tf.setText("");
        } else {
            tf.setValue(getValue());
        }
    }
}
