package vrts.common.utilities;

import javax.swing.JCheckBox;

/**
 * The check box used on the console's screens: a plain Swing check box.
 */
public class CommonCheckBox extends JCheckBox {

    public CommonCheckBox(String text) {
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
