/*
 * A check box menu item that accepts a "Text|M" string through setText. It shows the text part and
 * uses M as the mnemonic, and the constructors that take a text string route it through setText.
 */
package vrts.common.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * A {@link JCheckBoxMenuItem} that accepts the product's "Text|M" strings: the text is shown and M becomes the
 * mnemonic.
 */
public class JVCheckBoxMenuItem extends JCheckBoxMenuItem {

    public JVCheckBoxMenuItem() {
        super();
    }

    public JVCheckBoxMenuItem(String text) {
        super();
        setText(text);
    }

    public JVCheckBoxMenuItem(Icon icon) {
        super(icon);
    }

    public JVCheckBoxMenuItem(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    public JVCheckBoxMenuItem(Action action) {
        super(action);
    }

    public JVCheckBoxMenuItem(Action action, boolean selected) {
        super(action);
        setSelected(selected);
    }

    @Override
    public void setText(String text) {
        MnemonicText mt = MnemonicText.parse(text);
        super.setText(mt.text);
        // A mnemonic of 0 means the string gave none, so any mnemonic already set is kept.
        if (mt.mnemonic != 0) {
            setMnemonic(mt.mnemonic);
        }
    }
}
