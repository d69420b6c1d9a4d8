package vrts.common.utilities;

import javax.swing.text.JTextComponent;

/**
 * A whole number field with up and down arrows and a fixed range. A typed number outside the
 * range is refused with a message when the field loses the focus; the field may be allowed to be
 * left empty.
 */
public class AutoNumberSpinner extends CommonNumberSpinner {

    /**
     * @param columns the width of the field in characters
     * @param initialValue the value shown first
     * @param minimum the smallest value
     * @param maximum the largest value
     */
    public AutoNumberSpinner(int columns, int initialValue, int minimum, int maximum) {
        super(0, 1, columns);
        setMaximumValue(maximum);
        setMinimumValue(minimum);
        setCurrentValue(Math.max(minimum, Math.min(maximum, initialValue)));
    }

    public void setAllowBlank(boolean allow) {
        setAllowblank(allow);
    }

    public boolean getAllowBlank() {
        return isAllowblank();
    }

    /**
     * Empties the field.
     */
    public void setBlank() {
        JTextComponent field = getTextComponent();
        if (field != null) {
            field.setText("");
        }
    }

    /**
     * Tells whether the field is empty.
     */
    public boolean isBlank() {
        String text = getText();
        return text == null || text.trim().length() == 0;
    }

    /**
     * Selects the whole text of the field, so that typing replaces it.
     */
    public void selectAllText() {
        JTextComponent field = getTextComponent();
        if (field != null) {
            field.selectAll();
        }
    }
}
