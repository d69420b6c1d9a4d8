package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * A line border that is drawn in the normal color and switches to the focus color while a
 * watched component (e.g. the table inside a scroll pane) has the keyboard focus.
 */
public class FocusedLineBorder extends LineBorder {

    private final Color normalColor;
    private boolean highlight;
    private Component repaintTarget;

    public FocusedLineBorder(Color color, int thickness) {
        super(color, thickness);
        this.normalColor = color;
    }

    public FocusedLineBorder(Color color, JComponent focusComponent, JComponent borderComponent) {
        this(color, 1, focusComponent, borderComponent);
    }

    /**
     * @param color color drawn while the watched component has no focus
     * @param thickness line width in pixels
     * @param focusComponent component whose focus switches the highlight
     * @param borderComponent component that carries the border and is repainted
     */
    public FocusedLineBorder(Color color, int thickness, JComponent focusComponent,
            JComponent borderComponent) {
        super(color, thickness);
        this.normalColor = color;
        this.repaintTarget = borderComponent;
        if (focusComponent != null) {
            focusComponent.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {
                    setHighlight(true);
                }

                public void focusLost(FocusEvent e) {
                    setHighlight(false);
                }
            });
        }
    }

    /**
     * Switches between the focus color and the normal color and repaints the bordered component.
     */
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
        if (repaintTarget != null) {
            repaintTarget.repaint();
        }
    }

    public Color getLineColor() {
        if (highlight) {
            Color focus = UIManager.getColor("Table.focusCellHighlightBorder");
            if (focus == null) {
                focus = UIManager.getColor("textHighlight");
            }
            return (focus != null) ? focus : Color.BLUE;
        }
        return normalColor;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color old = g.getColor();
        g.setColor(getLineColor());
        for (int i = 0; i < thickness; i++) {
            g.drawRect(x + i, y + i, width - i - i - 1, height - i - i - 1);
        }
        g.setColor(old);
    }
}
