package vrts.common.swing;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A {@link JButton} that accepts the product's "Text|M" strings: the text is shown and M becomes the
 * mnemonic.
 */
public class JVButton extends JButton {

    public JVButton() {
        super();
    }

    public JVButton(String text) {
        super();
        setText(text);
    }

    public JVButton(Icon icon) {
        super(icon);
    }

    public JVButton(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    public JVButton(Action action) {
        super(action);
    }

    /** A toolbar button for an action: it shows the action's icon, and its name as tool tip. */
    public static JVButton createToolBarButton(Action action) {
        JVButton b = new JVButton(action);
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

    /** Delivers an action event to this button's listeners as if the button had been pressed. */
    public void redispatch(ActionEvent event) {
        fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand(),
                                            event == null ? 0 : event.getWhen(),
                                            event == null ? 0 : event.getModifiers()));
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
