package vrts.common.utilities;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Sets the look and feel defaults that the console's widgets rely on.
 */
public class CommonUIFactory {

    /**
     * Puts the console's colors into the Swing defaults; called once before the first window.
     */
    public static void setUIDefaults() {
        UIManager.put("TextField.inactiveBackground", CommonUIConstants.INACTIVE_TEXT_BACKGROUND);
        UIManager.put("TextField.inactiveForeground", CommonUIConstants.DISABLED_TEXT_COLOR);
        UIManager.put("TextArea.inactiveForeground", CommonUIConstants.DISABLED_TEXT_COLOR);
        UIManager.put("Label.disabledForeground", CommonUIConstants.DISABLED_TEXT_COLOR);
        UIManager.put("Tree.selectionBackground", CommonUIConstants.navyBlue);
        UIManager.put("Tree.selectionForeground", Color.white);
    }
}
