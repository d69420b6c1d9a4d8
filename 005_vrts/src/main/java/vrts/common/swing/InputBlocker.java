/*
 * A transparent component that shows a wait cursor and, while visible, swallows the pointer and
 * keyboard input aimed at the window beneath it. Showing it moves focus onto it, so keystrokes
 * arrive at its own key listener instead of the controls under it.
 */
package vrts.common.swing;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A transparent glass pane. While it is visible it shows the wait cursor and takes every mouse and
 * key event, so the window under it cannot be used.
 */
public class InputBlocker extends JComponent {

    public InputBlocker() {
        // Not opaque, so the content under it still paints through.
        setOpaque(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        MouseAdapter eater = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                e.consume();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                e.consume();
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                e.consume();
            }
        };
        // Registering mouse, motion and wheel listeners makes this component the target of those
        // events, so components beneath do not get them.
        addMouseListener(eater);
        addMouseMotionListener(eater);
        addMouseWheelListener(eater);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                e.consume();
            }

            @Override
            public void keyReleased(KeyEvent e) {
                e.consume();
            }

            @Override
            public void keyTyped(KeyEvent e) {
                e.consume();
            }
        });
        // Without this, Tab and Shift+Tab would move focus away instead of reaching the consuming
        // key listener.
        setFocusTraversalKeysEnabled(false);
        // Must be focusable for requestFocusInWindow in setVisible to take key focus.
        setFocusable(true);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            requestFocusInWindow();
        }
    }
}
