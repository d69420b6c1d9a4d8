package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.common.swing.JVCheckBox;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

class MonitoredCheckBox extends JVCheckBox implements AttributeChange {

    public MonitoredCheckBox(String text) {
        super(text);
        setBorderPaintedFlat(true);
    }

    /**
     * Adds an AttributeChangeListener to the MonitoredCheckBox.
     * 
     * @param listener the AttributeChangeListener to be added.
     */
    public void addAttributeChangeListener(AttributeChangeListener listener) {
        // Attribute listeners are plain item listeners, so they are told of every change of the
        // checked state.
        addItemListener(listener);
    }
}
