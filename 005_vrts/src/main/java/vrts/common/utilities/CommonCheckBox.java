package vrts.common.utilities;

import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * The check box used on the console's screens: a plain Swing check box.
 */
public class CommonCheckBox extends JCheckBox {

    public CommonCheckBox() {
        super();
    }

    public CommonCheckBox(String text) {
        super(text);
    }

    public CommonCheckBox(String text, boolean selected) {
        super(text, selected);
    }

    public CommonCheckBox(String text, Icon icon) {
        super(text, icon);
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
