package vrts.common.utilities.resettable;

import javax.swing.JCheckBox;

/**
 * A check box that remembers the state last set by the program; reset undoes what the user
 * changed since.
 */
public class ResettableCheckBox extends JCheckBox {

    private boolean resetValue = false;

    public ResettableCheckBox(String text) {
        super(text);
    }

    public void setSelected(boolean selected) {
        resetValue = selected;
        super.setSelected(selected);
    }

    public void reset() {
        super.setSelected(resetValue);
    }
}
