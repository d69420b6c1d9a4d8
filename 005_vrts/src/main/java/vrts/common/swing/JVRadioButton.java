package vrts.common.swing;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * A {@link JRadioButton} that accepts the product's "Text|M" strings: the text is shown and M becomes the
 * mnemonic.
 */
public class JVRadioButton extends JRadioButton {

    public JVRadioButton() {
        super();
    }

    public JVRadioButton(String text) {
        super();
        setText(text);
    }

    public JVRadioButton(String text, boolean selected) {
        this(text);
        setSelected(selected);
    }

    /** A button with the text, added to the group. */
    public JVRadioButton(String text, ButtonGroup group) {
        this(text);
        group.add(this);
    }

    public JVRadioButton(Icon icon) {
        super(icon);
    }

    public JVRadioButton(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    public JVRadioButton(Action action) {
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
