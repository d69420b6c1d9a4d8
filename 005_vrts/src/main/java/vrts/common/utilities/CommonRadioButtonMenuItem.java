package vrts.common.utilities;

import javax.swing.JRadioButtonMenuItem;

/**
 * The radio button menu item used in the console's menus: a plain Swing radio menu item.
 */
public class CommonRadioButtonMenuItem extends JRadioButtonMenuItem {

    public CommonRadioButtonMenuItem(String text) {
        super(text);
    }

    public CommonRadioButtonMenuItem(String text, java.net.URL imageUrl) {
        super(text, CommonUtil.loadIcon(imageUrl));
    }

    /**
     * Shows the text of a label key "text|M" and makes M its mnemonic.
     */
    public void setText(String key) {
        super.setText(CommonUtil.textOf(key));
        int mnemonic = CommonUtil.mnemonicOf(key);
        if (mnemonic != 0) {
            setMnemonic(mnemonic);
        }
    }
}
