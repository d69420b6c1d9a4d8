package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.common.utilities.MultilineCheckBox;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

/**
 * @see MultilineCheckBox
 * @see AttributeChange
 */
class MultilineMonitoredCheckBox extends MultilineCheckBox
    implements AttributeChange {
        public MultilineMonitoredCheckBox(String text) {
        super(text);
    }
   /**
     * Adds an AttributeChangeListener to the MultilineMonitoredCheckBox.
     * 
     * @param listener the AttributeChangeListener to be added.
     */
    public void addAttributeChangeListener(AttributeChangeListener listener) {
        // The listener is registered as an item listener, so it hears each toggle of the checked
        // state.
        addItemListener(listener);
    }
    
}
