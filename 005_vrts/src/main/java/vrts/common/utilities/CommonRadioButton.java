package vrts.common.utilities;

import javax.swing.JRadioButton;

/**
 * The radio button used on the console's screens: a plain Swing radio button.
 */
public class CommonRadioButton extends JRadioButton {

    public CommonRadioButton() {
        super();
    }

    public CommonRadioButton(String text) {
        super(text);
    }

    public CommonRadioButton(String text, boolean selected) {
        super(text, selected);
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
