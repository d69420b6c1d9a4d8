package vrts.common.swing;

import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;

/**
 * A {@link JMenu} that accepts the product's "Text|M" strings: the text is shown and M becomes the
 * mnemonic.
 */
public class JVMenu extends JMenu {

    public JVMenu() {
        super();
    }

    public JVMenu(String text) {
        super();
        setText(text);
    }

    public JVMenu(String text, boolean tearOff) {
        super("", tearOff);
        setText(text);
    }

    public JVMenu(Action action) {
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
