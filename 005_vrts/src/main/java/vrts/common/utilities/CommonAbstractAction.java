package vrts.common.utilities;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Base of the console's menu and tool bar actions: a Swing action whose subclasses say what
 * happens when it fires.
 */
public abstract class CommonAbstractAction extends AbstractAction {

    public CommonAbstractAction() {
        super();
    }

    public CommonAbstractAction(String name) {
        super(name);
    }

    public CommonAbstractAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Sets the tool tip that buttons and menu items of this action show.
     */
    public void setToolTipText(String text) {
        putValue(SHORT_DESCRIPTION, text);
    }
}
