package vrts.common.utilities;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Borders with an etched line on some sides only.
 */
public class CustomEtchedBorder {

    /**
     * A border with an etched line under the component.
     */
    public static Border getBottomSideEtchedBorder() {
        return BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("controlShadow")),
                BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("controlLtHighlight")));
    }
}
