package vrts.common.utilities;

import java.net.URL;

import javax.swing.Action;

/**
 * A tool bar button that fires an action; it shows the action's image (or the given one) and a
 * tool tip, and follows the action's enabled state.
 */
public class ActionImageButton extends CommonImageButton {

    public ActionImageButton(URL imageUrl, Action action, String toolTip) {
        super(action);
        setHideActionText(true);
        setIcon(CommonUtil.loadIcon(imageUrl));
        setToolTipText(CommonUtil.textOf(toolTip));
        setDefaultToolBarButtonLAF();
    }
}
