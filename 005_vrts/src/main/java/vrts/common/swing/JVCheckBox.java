package vrts.common.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * A {@link JCheckBox} that accepts the product's "Text|M" strings: the text is shown and M becomes the
 * mnemonic.
 */
public class JVCheckBox extends JCheckBox {

    public JVCheckBox() {
        super();
    }

    public JVCheckBox(String text) {
        super();
        setText(text);
    }

    public JVCheckBox(String text, boolean selected) {
        this(text);
        setSelected(selected);
    }

    public JVCheckBox(Icon icon) {
        super(icon);
    }

    public JVCheckBox(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    public JVCheckBox(Action action) {
        super(action);
    }

    @Override
    public void setText(String text) {
        MnemonicText mt = MnemonicText.parse(text);
        super.setText(mt.text);
        if (mt.mnemonic != 0) {
            setMnemonic(mt.mnemonic);
        }
    }
}
