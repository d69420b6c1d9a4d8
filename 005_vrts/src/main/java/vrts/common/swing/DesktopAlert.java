/*
 * Shows a short-lived, borderless notice near the bottom right of the usable screen area and keeps
 * it above other windows. The notice has a bold title beside the look and feel's warning icon,
 * with a wrapped message below it. run does nothing when there is no display; otherwise it passes
 * show to the Swing event thread, so run may be called from any thread. The window is disposed on
 * a click on its panel or text, or when a one-shot timer fires.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * A small alert window in the lower right corner of the screen that closes itself after a few
 * seconds or when clicked. Run it (for example on a new thread) to show it.
 */
public class DesktopAlert implements Runnable {

    /**
     * Delay before the timer disposes the window: 8000 ms is 8 seconds.
     */
    private static final int SHOW_MILLIS = 8000;

    private final String title;
    private final String message;

    public DesktopAlert(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void run() {
        // A JWindow cannot be created without a display, so the alert is skipped there.
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(this::show);
    }

    private void show() {
        final JWindow w = new JWindow();
        JPanel p = new JPanel(new BorderLayout(6, 6));
        p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                                                       BorderFactory.createEmptyBorder(8, 10, 8, 10)));
        JVLabel t = new JVLabel(title);
        t.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        t.setFont(t.getFont().deriveFont(java.awt.Font.BOLD));
        // A null message is shown as empty text.
        JTextArea text = new JTextArea(message == null ? "" : message);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setOpaque(false);
        // Thirty columns give the text area a preferred width, so pack has a width to wrap the
        // message against.
        text.setColumns(30);
        p.add(t, BorderLayout.NORTH);
        p.add(text, BorderLayout.CENTER);
        w.getContentPane().add(p);
        // pack must come before the size is read, because the position below is computed from it.
        w.pack();
        Dimension size = w.getSize();
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Leaves a 10-pixel gap from the right and bottom of the usable area; e.g. bounds
        // 0,0,1920x1040 and a 300x100 window give location (1610, 930).
        w.setLocation(screen.x + screen.width - size.width - 10, screen.y + screen.height - size.height - 10);
        w.setAlwaysOnTop(true);
        java.awt.event.MouseAdapter closer = new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                w.dispose();
            }
        };
        // Both get the listener because a click on the text area is delivered to the text area,
        // not to the panel beneath it.
        p.addMouseListener(closer);
        text.addMouseListener(closer);
        Timer timer = new Timer(SHOW_MILLIS, e -> w.dispose());
        // Makes the timer fire once, on the event thread.
        timer.setRepeats(false);
        w.setVisible(true);
        // Started after the window is shown, so the full interval counts from display.
        timer.start();
    }
}
