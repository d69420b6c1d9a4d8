/*
 * Shows a thumbnail of a VGraphWindow's graph in a non-modal dialog and lets the user move the
 * main view from it. Painting and mouse handling both use graphArea and scale: the graph bounds
 * padded by 10, and the factor that fits them into the panel. Clicks therefore map back with the
 * same factor that draws the blue view frame, and it matches VGraphWindow.paintGraph, whose MARGIN
 * is also 10.
 */
package vrts.common.utilities.topology;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A small window that shows the whole graph of a VGraphWindow with a frame around the part the
 * graph window shows; a click or drag moves that part there.
 */
public class VOverviewWindow extends JDialog {

    private final VGraphWindow graphWindow;
    private final OverviewPanel panel = new OverviewPanel();

    public VOverviewWindow(Frame owner, String title, VGraphWindow graphWindow) {
        super(owner, title, false);
        this.graphWindow = graphWindow;
        getContentPane().add(panel, BorderLayout.CENTER);
        // Closing hides the dialog, so it can be shown again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    /** Takes up the graph as it is now. */
    public void init() {
        panel.repaint();
    }

    /** The graph bounds with a margin. */
    private Rectangle graphArea() {
        Rectangle b = graphWindow.getGraph().getBounds();
        b.grow(10, 10);
        return b;
    }

    private double scale(Rectangle b) {
        return Math.min((double) panel.getWidth() / Math.max(1, b.width), (double) panel.getHeight() / Math.max(1, b.height));
    }

    private class OverviewPanel extends JPanel {
        OverviewPanel() {
            setBackground(Color.WHITE);
            MouseAdapter mouse = new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    moveView(e);
                }

                public void mouseDragged(MouseEvent e) {
                    moveView(e);
                }
            };
            addMouseListener(mouse);
            addMouseMotionListener(mouse);
        }

        private void moveView(MouseEvent e) {
            Rectangle b = graphArea();
            double s = scale(b);
            Rectangle v = graphWindow.getViewBounds();
            // Reverses the paint mapping. Example: with b.x = -10 and s = 0.5, a click at x = 100
            // gives gx = -10 + 200 = 190.
            int gx = b.x + (int) (e.getX() / s);
            int gy = b.y + (int) (e.getY() / s);
            // Centers the view on the clicked point; scrollTo clamps it and repaints the main
            // window. This panel is repainted so the frame follows.
            graphWindow.scrollTo(gx - v.width / 2, gy - v.height / 2);
            repaint();
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                graphWindow.paintGraph(g2, new Rectangle(0, 0, getWidth(), getHeight()));
                Rectangle b = graphArea();
                double s = scale(b);
                Rectangle v = graphWindow.getViewBounds();
                g2.setColor(Color.BLUE);
                // Maps the view rectangle with the same offset and scale that are used to draw the
                // thumbnail.
                g2.drawRect((int) ((v.x - b.x) * s), (int) ((v.y - b.y) * s), (int) (v.width * s), (int) (v.height * s));
            } finally {
                g2.dispose();
            }
        }
    }
}
