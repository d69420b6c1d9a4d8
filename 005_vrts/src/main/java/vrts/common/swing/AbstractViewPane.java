package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Base of a view pane: a title bar above a view. A click into the pane gives the keyboard focus
 * to the focus target.
 */
public abstract class AbstractViewPane extends JPanel {

    private JVTitleBarPane titleBarPane;
    private JComponent view;
    private JComponent focusTarget;

    public AbstractViewPane() {
        super(new BorderLayout());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (focusTarget != null) {
                    focusTarget.requestFocusInWindow();
                }
            }
        });
    }

    public AbstractViewPane(JComponent view, JVTitleBarPane titleBar) {
        this();
        setTitleBarPane(titleBar);
        setView(view);
    }

    public JVTitleBarPane getTitleBarPane() {
        return titleBarPane;
    }

    public void setTitleBarPane(JVTitleBarPane titleBar) {
        if (titleBarPane != null) {
            remove(titleBarPane);
        }
        titleBarPane = titleBar;
        if (titleBar != null) {
            add(titleBar, BorderLayout.NORTH);
        }
        revalidate();
        repaint();
    }

    public void setView(JComponent c) {
        if (view != null && view != c) {
            remove(view);
        }
        view = c;
        if (c != null) {
            add(c, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /** The component that gets the focus when the pane is clicked. */
    public void setFocusTarget(JComponent c) {
        focusTarget = c;
    }
}
