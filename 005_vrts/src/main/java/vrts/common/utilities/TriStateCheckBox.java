package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box with a third state: "values differ" (used when one dialog edits several hosts
 * whose settings disagree). States: UNCHECKED 0, DIFFERENT 1, CHECKED 2. Clicking a box in the
 * third state ends it and the box becomes a plain checked/unchecked box.
 */
public class TriStateCheckBox extends JCheckBox {

    public static final int UNCHECKED = 0;
    public static final int DIFFERENT = 1;
    public static final int CHECKED = 2;

    private boolean triState;

    public TriStateCheckBox() {
        this("");
    }

    public TriStateCheckBox(String text) {
        this(text, false);
    }

    /** The text is a label key "text" or "text|M"; M becomes the mnemonic. */
    public TriStateCheckBox(String text, boolean selected) {
        super(CommonUtil.textOf(text), selected);
        setMnemonic(CommonUtil.mnemonicOf(text));
        init();
    }

    private void init() {
        final Icon base = UIManager.getIcon("CheckBox.icon");
        if (base != null) {
            setIcon(new Icon() {
                public void paintIcon(Component c, Graphics g, int x, int y) {
                    base.paintIcon(c, g, x, y);
                    if (triState) {
                        Color old = g.getColor();
                        g.setColor(isEnabled() ? Color.DARK_GRAY : Color.GRAY);
                        int w = getIconWidth();
                        int h = getIconHeight();
                        g.fillRect(x + w / 4 + 1, y + h / 4 + 1, w / 2 - 1, h / 2 - 1);
                        g.setColor(old);
                    }
                }

                public int getIconWidth() {
                    return base.getIconWidth();
                }

                public int getIconHeight() {
                    return base.getIconHeight();
                }
            });
        }
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (triState) {
                    triState = false;
                    repaint();
                }
            }
        });
    }

    /**
     * On, the box shows the "values differ" state; off, it is a plain check box again.
     */
    public void setTriStateBehavior(boolean triState) {
        this.triState = triState;
        if (triState) {
            super.setSelected(false);
        }
        repaint();
    }

    /** Same as isTriState(). */
    public boolean getTriStateBehavior() {
        return triState;
    }

    /** Whether the box shows the "values differ" state. */
    public boolean isTriState() {
        return triState;
    }

    public void setSelected(boolean selected) {
        triState = false;
        super.setSelected(selected);
    }

    /** Whether the box is plainly unchecked (not in the "values differ" state). */
    public boolean isUnSelected() {
        return getState() == UNCHECKED;
    }

    /** UNCHECKED, CHECKED or DIFFERENT. */
    public int getState() {
        if (triState) {
            return DIFFERENT;
        }
        return isSelected() ? CHECKED : UNCHECKED;
    }

    public void setState(int state) {
        if (state == DIFFERENT) {
            setTriStateBehavior(true);
        } else {
            setSelected(state == CHECKED);
        }
    }
}
