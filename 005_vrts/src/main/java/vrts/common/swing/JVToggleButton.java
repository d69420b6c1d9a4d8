package vrts.common.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A {@link JToggleButton} that accepts the product's "Text|M" strings: the text is shown and M becomes the
 * mnemonic.
 */
public class JVToggleButton extends JToggleButton {

    public JVToggleButton() {
        super();
    }

    public JVToggleButton(String text) {
        super();
        setText(text);
    }

    public JVToggleButton(Icon icon) {
        super(icon);
    }

    public JVToggleButton(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    public JVToggleButton(Action action) {
        super(action);
    }

    /** A toolbar toggle button for an action: it shows the action's icon, and its name as tool tip. */
    public static JVToggleButton createToolBarToggleButton(Action action) {
        JVToggleButton b = new JVToggleButton(action);
        b.setFocusable(false);
        if (action.getValue(Action.SMALL_ICON) != null || action.getValue(Action.LARGE_ICON_KEY) != null) {
            b.setHideActionText(true);
        }
        if (b.getToolTipText() == null) {
            Object name = action.getValue(Action.NAME);
            b.setToolTipText(name == null ? null : MnemonicText.parse(name.toString()).text);
        }
        return b;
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
