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

    /** An action named by a label key "text", "text|M" or "text|M|accelerator". */
    public CommonAbstractAction(String name) {
        this(name, null);
    }

    public CommonAbstractAction(String name, Icon icon) {
        super(CommonUtil.textOf(name), icon);
        if (CommonUtil.mnemonicOf(name) != 0) {
            putValue(MNEMONIC_KEY, CommonUtil.mnemonicOf(name));
        }
        putValue(ACCELERATOR_KEY, CommonUtil.acceleratorOf(name));
    }

    /**
     * Sets the tool tip that buttons and menu items of this action show.
     */
    public void setToolTipText(String text) {
        putValue(SHORT_DESCRIPTION, text);
    }
}
