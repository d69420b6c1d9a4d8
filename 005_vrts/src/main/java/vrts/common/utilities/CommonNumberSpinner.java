package vrts.common.utilities;

import vrts.common.swing.JVNumberSpinner;

/**
 * A whole number field with up and down arrows; the range starts as 0 and up and is set with
 * setMinimumValue and setMaximumValue.
 */
public class CommonNumberSpinner extends JVNumberSpinner {

    public CommonNumberSpinner() {
        this(0, 1, 5);
    }

    /**
     * @param initialValue the value shown first
     * @param increment the step of the arrows
     * @param columns the width of the field in characters
     */
    public CommonNumberSpinner(int initialValue, int increment, int columns) {
        super(Math.max(0, initialValue), 0, Integer.MAX_VALUE, increment);
        setEmulateCommonNumberSpinner(true);
        setFieldWidth(columns);
    }
}
