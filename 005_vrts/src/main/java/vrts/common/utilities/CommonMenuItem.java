package vrts.common.utilities;

import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * The menu item used in the console's menus: a plain Swing menu item.
 */
public class CommonMenuItem extends JMenuItem {

    public CommonMenuItem(String text) {
        super(text);
    }

    public CommonMenuItem(String text, Icon icon) {
        super(text, icon);
    }

    /** An item showing text and the image at url (null: no icon). */
    public CommonMenuItem(String text, URL url) {
        this(text, url == null ? null : new ImageIcon(url));
    }

    public CommonMenuItem(Action action) {
        super(action);
    }

    /**
     * Shows the text of a label key "text|M" or "text|M|accelerator", makes M its mnemonic and sets the accelerator.
     */
    public void setText(String key) {
        super.setText(CommonUtil.textOf(key));
        int mnemonic = CommonUtil.mnemonicOf(key);
        if (mnemonic != 0) {
            setMnemonic(mnemonic);
        }
        if (CommonUtil.acceleratorOf(key) != null) {
            setAccelerator(CommonUtil.acceleratorOf(key));
        }
    }
}
