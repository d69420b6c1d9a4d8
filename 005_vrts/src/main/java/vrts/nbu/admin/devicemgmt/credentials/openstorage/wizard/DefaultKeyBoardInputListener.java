/*
 * Routes keyboard input to one text field while its panel is visible and focus sits on that field
 * or on a CommonImageButton, so typing while such a button has focus still fills the field. It
 * registers for focus-owner changes in its constructor. As a key event dispatcher it redispatches
 * matching events to the field and returns false, so normal dispatch continues. The same
 * visibility and focus test shows or hides the field's caret.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.common.utilities.CommonImageButton;

public class DefaultKeyBoardInputListener implements KeyEventDispatcher, PropertyChangeListener {
    
    private JTextField textFiled;
    private JPanel parentPanel;
    
    public DefaultKeyBoardInputListener(JTextField textFiled, JPanel parentPanel) {
        this.textFiled = textFiled;
        this.parentPanel = parentPanel;
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(this);
    }
    
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (isRedispatchEvent()) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(textFiled, e);
        }
        return false;
    }
 
    /**
     * Hides the caret as a side effect whenever it returns false.
     */
    private boolean isRedispatchEvent() {
        if (!parentPanel.isVisible()
                || (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != textFiled
                        && !(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof CommonImageButton))) {
            textFiled.getCaret().setVisible(false);
            return false;
            }
            return true;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Only focus-owner changes update the caret; other focus manager properties are ignored.
        if (evt.getPropertyName().equals( "focusOwner")) {
            textFiled.getCaret().setVisible(isRedispatchEvent());
        }
    }
}
