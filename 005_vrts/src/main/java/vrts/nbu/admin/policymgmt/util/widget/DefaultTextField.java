/*
 * Text field with a fixed margin whose background follows its state: the active color only while
 * it is both enabled and editable, the inactive color otherwise. Each constructor applies the
 * defaults. The overrides of setEnabled and setEditable recompute the color from the other flag's
 * current value.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.Color;
import java.awt.Insets;

import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.JTextFieldFix;

/**
 * Default formatting for all text fields.
 */
public class DefaultTextField extends JTextFieldFix {
    /**
     * Default margin for all the text label
     */
    public static final Insets DEFAULT_TEXT_MARGIN = new Insets(4, 1, 4, 1);
    
    /**
     * The background color to use when editable
     */
    private static Color ACTIVE_BACKGROUND = CommonUIConstants.ACTIVE_TEXT_BACKGROUND;

    /**
     * Background color to use when not editable
     */
    private static Color INACTIVE_BACKGROUND = CommonUIConstants.INACTIVE_TEXT_BACKGROUND;
    
    public DefaultTextField() {
        super();
        setDefaults();
    }

    public DefaultTextField(String text) {
        super(text);
        setDefaults();
    }

    public DefaultTextField(int columns) {
        super(columns);
        setDefaults();
    }

    private void setDefaults() {
        setBackground(ACTIVE_BACKGROUND);
        setMargin(DEFAULT_TEXT_MARGIN);
    }
    
    public boolean isFocusable() {
        // A disabled field reports itself as not focusable, so it drops out of focus traversal.
        return isEnabled();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setBackground(enabled, isEditable());
        
    }
    
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        setBackground(isEnabled(), editable);
    }    
    
    private void setBackground(boolean enabled, boolean editable) {
        // For example, a field that is enabled but not editable gets the inactive color, as does
        // one that is disabled but editable.
        setBackground(enabled && editable ? ACTIVE_BACKGROUND : INACTIVE_BACKGROUND);
    }
}
