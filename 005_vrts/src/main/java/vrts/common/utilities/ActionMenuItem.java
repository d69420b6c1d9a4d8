package vrts.common.utilities;

import java.net.URL;

import javax.swing.Action;

/**
 * A menu item that fires an action and follows its enabled state; it shows the given text (a
 * label key "text|M") and image.
 */
public class ActionMenuItem extends CommonMenuItem {

    public ActionMenuItem(String key, Action action) {
        super(action);
        setText(key);
    }

    public ActionMenuItem(String key, URL imageUrl, Action action) {
        super(action);
        setText(key);
        setIcon(CommonUtil.loadIcon(imageUrl));
    }
}
