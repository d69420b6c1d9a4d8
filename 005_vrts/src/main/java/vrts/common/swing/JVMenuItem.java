package vrts.common.swing;

import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A {@link JMenuItem} that accepts the product's "Text|M" strings: the text is shown and M becomes the
 * mnemonic.
 */
public class JVMenuItem extends JMenuItem {

    public JVMenuItem() {
        super();
    }

    public JVMenuItem(String text) {
        super();
        setText(text);
    }

    public JVMenuItem(Icon icon) {
        super(icon);
    }

    public JVMenuItem(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    public JVMenuItem(Action action) {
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

    /** Shows the image at url as the icon (null: no icon). */
    public void setIcon(URL url) {
        setIcon(url == null ? null : new ImageIcon(url));
    }
}
