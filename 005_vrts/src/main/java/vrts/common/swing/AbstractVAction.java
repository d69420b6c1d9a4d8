package vrts.common.swing;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * Base of the console's actions. The name may be one of the product's "Text|M" strings: the text
 * becomes the action's name and M its mnemonic. Subclasses implement actionPerformed.
 */
public abstract class AbstractVAction extends AbstractAction {

    public AbstractVAction() {
        super();
    }

    public AbstractVAction(String name) {
        super();
        setName(name);
    }

    public AbstractVAction(String name, Icon icon) {
        super(null, icon);
        setName(name);
    }

    /** Sets the shown name (and mnemonic, from a "Text|M" string). */
    public void setName(String name) {
        MnemonicText mt = MnemonicText.parse(name);
        putValue(Action.NAME, mt.text);
        if (mt.mnemonic != 0) {
            putValue(Action.MNEMONIC_KEY, Integer.valueOf(mt.mnemonic));
        }
    }

    public String getName() {
        return (String) getValue(Action.NAME);
    }
}
