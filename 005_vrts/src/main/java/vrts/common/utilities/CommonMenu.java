package vrts.common.utilities;

import javax.swing.JMenu;

/**
 * The menu used in the console's menu bars: a plain Swing menu.
 */
public class CommonMenu extends JMenu {

    public CommonMenu(String text) {
        super(text);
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
