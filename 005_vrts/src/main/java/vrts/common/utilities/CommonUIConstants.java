/*
 * Colors held as implicitly public static final interface fields; CommonUIFactory copies several
 * into the Swing defaults.
 */
package vrts.common.utilities;

import java.awt.Color;

/**
 * Colors shared by the console's screens.
 */
public interface CommonUIConstants {

    Color navyBlue = new Color(0, 0, 128);

    Color BACKGROUND_COLOR = new Color(238, 238, 238);

    Color DISABLED_TEXT_COLOR = Color.gray;

    Color ACTIVE_TEXT_BACKGROUND = Color.white;

    /**
     * Same RGB as BACKGROUND_COLOR; used as the inactive text field background.
     */
    Color INACTIVE_TEXT_BACKGROUND = new Color(238, 238, 238);

    Color ACTIVE_TITLE_FOREGROUND = Color.black;
}
