package vrts.common.utilities;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The label used on every screen of the console: a plain Swing label.
 */
public class CommonLabel extends JLabel {

    public CommonLabel() {
        super();
    }

    public CommonLabel(String text) {
        super(text);
    }

    public CommonLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    public CommonLabel(Icon image) {
        super(image);
    }

    public CommonLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    /**
     * Shows the text of a label key "text|M" and makes M its mnemonic.
     */
    public void setText(String key) {
        super.setText(CommonUtil.textOf(key));
        int mnemonic = CommonUtil.mnemonicOf(key);
        if (mnemonic != 0) {
            setDisplayedMnemonic(mnemonic);
        }
    }
}
