package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import vrts.common.utilities.ProgressProvider;

/**
 * A glass pane that shows that a window is busy: a message with a running progress bar, and an
 * optional button (e.g. to stop the work). While it is shown ({@link #showPane(Component)}) the
 * window takes no input; {@link #hidePane()} gives the window its previous glass pane back.
 * {@link #showPaneInputBlocker(Component)} only blocks input, without the animation.
 */
public class BusyAnimation extends InputBlocker implements ProgressProvider {

    private final JPanel box = new JPanel(new BorderLayout(6, 6));
    private final JVLabel titleLabel = new JVLabel();
    private final JVLabel textLabel = new JVLabel();
    private final JProgressBar progressBar = new JProgressBar();
    private final JVButton button;
    private JRootPane rootPane;
    private Component previousGlassPane;

    public BusyAnimation() {
        this(false, false, null);
    }

    /** @param withButton whether a Cancel button is shown */
    public BusyAnimation(boolean withButton) {
        this(withButton, false, null);
    }

    /**
     * @param withButton whether a Cancel button is shown
     * @param listener told when the button is pressed (may be null)
     */
    public BusyAnimation(boolean withButton, ActionListener listener) {
        this(withButton, false, listener);
    }

    /**
     * @param withButton whether a Cancel button is shown
     * @param showProgress whether the bar shows progress values instead of running freely
     * @param listener told when the button is pressed (may be null)
     */
    public BusyAnimation(boolean withButton, boolean showProgress, ActionListener listener) {
        setLayout(new GridBagLayout());
        box.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                                                         BorderFactory.createEmptyBorder(10, 14, 10, 14)));
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setVisible(false);
        progressBar.setIndeterminate(!showProgress);
        progressBar.setStringPainted(showProgress);
        JPanel labels = new JPanel(new BorderLayout(0, 4));
        labels.setOpaque(false);
        labels.add(titleLabel, BorderLayout.NORTH);
        labels.add(textLabel, BorderLayout.CENTER);
        box.add(labels, BorderLayout.NORTH);
        box.add(progressBar, BorderLayout.CENTER);
        button = new JVButton(UIStrings.BT_CANCEL);
        if (listener != null) {
            button.addActionListener(listener);
        }
        if (withButton) {
            JPanel south = new JPanel();
            south.setOpaque(false);
            south.add(button);
            box.add(south, BorderLayout.SOUTH);
        }
        add(box);
        setVisible(false);
    }

    /**
     * @param owner not kept; {@link #showPane(Component)} names the component to cover
     * @param message the text shown
     */
    public BusyAnimation(Component owner, String message) {
        this(false, false, null);
        setText(message);
    }

    public void setText(final String text) {
        onEventThread(() -> textLabel.setText(text));
    }

    public String getText() {
        return textLabel.getText();
    }

    /** A bold line above the text, such as the name of the running operation. */
    public void setOperationTitle(final String title) {
        onEventThread(() -> {
            titleLabel.setText(title);
            titleLabel.setVisible(title != null && title.length() > 0);
        });
    }

    /** Gives the message label a fixed size. */
    public void setLableSize(int width, int height) {
        Dimension d = new Dimension(width, height);
        textLabel.setPreferredSize(d);
        textLabel.setMinimumSize(d);
    }

    public JButton getButton() {
        return button;
    }

    /** Sets how far the work is, 0 to 100 (only shown by a progress showing animation). */
    public void setPercentComplete(final int percent) {
        onEventThread(() -> progressBar.setValue(Math.max(0, Math.min(100, percent))));
    }

    private static void onEventThread(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    /** Shows the animation over the window of the component and blocks its input. */
    public void showPane(Component c) {
        show(c, true);
    }

    /** Blocks the input of the component's window without showing the animation. */
    public void showPaneInputBlocker(Component c) {
        show(c, false);
    }

    public void hidePane() {
        Runnable r = new Runnable() {
            public void run() {
                setVisible(false);
                if (rootPane != null) {
                    if (rootPane.getGlassPane() == BusyAnimation.this && previousGlassPane != null) {
                        rootPane.setGlassPane(previousGlassPane);
                    }
                    rootPane = null;
                    previousGlassPane = null;
                }
            }
        };
        onEventThread(r);
    }

    public void hidePaneInputBlocker() {
        hidePane();
    }

    private void show(final Component c, final boolean animate) {
        Runnable r = new Runnable() {
            public void run() {
                JRootPane root = rootPaneOf(c);
                if (root == null) {
                    return;
                }
                if (rootPane != root) {
                    if (rootPane != null && rootPane.getGlassPane() == BusyAnimation.this && previousGlassPane != null) {
                        rootPane.setGlassPane(previousGlassPane);
                    }
                    rootPane = root;
                    previousGlassPane = root.getGlassPane() == BusyAnimation.this ? previousGlassPane : root.getGlassPane();
                    root.setGlassPane(BusyAnimation.this);
                }
                box.setVisible(animate);
                setVisible(true);
                revalidate();
                repaint();
            }
        };
        onEventThread(r);
    }

    private static JRootPane rootPaneOf(Component c) {
        if (c == null) {
            return null;
        }
        if (c instanceof RootPaneContainer) {
            return ((RootPaneContainer) c).getRootPane();
        }
        JRootPane root = SwingUtilities.getRootPane(c);
        if (root == null) {
            Window w = SwingUtilities.getWindowAncestor(c);
            if (w instanceof RootPaneContainer) {
                root = ((RootPaneContainer) w).getRootPane();
            }
        }
        return root;
    }
}
