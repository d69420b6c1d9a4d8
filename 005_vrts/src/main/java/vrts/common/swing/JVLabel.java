package vrts.common.swing;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label that accepts the product's "Text|M" strings: the text is shown and M becomes the
 * mnemonic shown for the label's target component.
 */
public class JVLabel extends JLabel {

    public JVLabel() {
        super();
    }

    public JVLabel(String text) {
        super();
        setText(text);
    }

    public JVLabel(Icon icon) {
        super(icon);
    }

    public JVLabel(String text, int horizontalAlignment) {
        super("", horizontalAlignment);
        setText(text);
    }

    public JVLabel(Icon icon, int horizontalAlignment) {
        super(icon, horizontalAlignment);
    }

    public JVLabel(String text, Icon icon, int horizontalAlignment) {
        super("", icon, horizontalAlignment);
        setText(text);
    }

    @Override
    public void setText(String text) {
        MnemonicText mt = MnemonicText.parse(text);
        super.setText(mt.text);
        if (mt.mnemonic != 0) {
            setDisplayedMnemonic(mt.mnemonic);
        }
    }
}
