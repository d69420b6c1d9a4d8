/*
 * Shows a VGraph in a component that zooms and scrolls itself. The view is held as scale (in
 * percent) plus viewX/viewY, the graph point at the top left. getViewBounds and toGraphPoint turn
 * window pixels into graph units by multiplying by 100 and dividing by scale, and paintComponent
 * applies the reverse transform before graph.paint. Mouse, key and focus events go to the current
 * VWindowState, so setWindowState swaps the behaviour. zoom, scrollBy and scrollTo pass through
 * clampView, which keeps the view inside the graph bounds plus MARGIN. paintGraph and the
 * Printable instead fit the whole graph into a given area.
 */
package vrts.common.utilities.topology;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.DocFlavor;
import javax.swing.JComponent;

/**
 * The window that draws a VGraph: nodes, edges and rectangles, zoomed and scrolled (it scrolls
 * itself). Mouse, key and focus events go to its VWindowState. It prints the whole graph on one
 * page under a title.
 */
public class VGraphWindow extends JComponent {

    /**
     * MARGIN is in graph units and pads the graph bounds. The scale limits are in percent.
     */
    private static final int MARGIN = 10;
    private static final int MIN_SCALE = 10;
    private static final int MAX_SCALE = 400;

    private final VGraph graph;
    private VWindowState windowState = null;
    private String printTitle = null;
    private boolean hiLiteOnly = false;
    /** Zoom in percent. */
    private int scale = 100;
    /** The graph point shown at the top left corner of the window. */
    private int viewX = 0;
    private int viewY = 0;

    public VGraphWindow(VGraph graph) {
        this.graph = graph;
        // Registers this window with the graph, so VGraph.getFontMetrics measures text with this
        // component's metrics.
        graph.setGraphWindow(this);
        setFocusable(true);
        setOpaque(true);
        setBackground(Color.WHITE);
        setFont(graph.getFont());
        // A non-null tool tip registers the component with Swing's tool tip manager, so
        // getToolTipText(MouseEvent) below is asked on each hover.
        setToolTipText("");
        // One adapter serves as both the mouse listener and the motion listener. Each handler does
        // nothing while no state is set.
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (windowState != null) {
                    windowState.onMousePressed(e);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (windowState != null) {
                    windowState.onMouseReleased(e);
                }
            }

            public void mouseClicked(MouseEvent e) {
                if (windowState != null) {
                    windowState.onMouseClicked(e);
                }
            }

            public void mouseDragged(MouseEvent e) {
                if (windowState != null) {
                    windowState.onMouseDragged(e);
                }
            }

            public void mouseMoved(MouseEvent e) {
                if (windowState != null) {
                    windowState.onMouseMoved(e);
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (windowState != null) {
                    windowState.onKeyPressed(e);
                }
            }

            public void keyReleased(KeyEvent e) {
                if (windowState != null) {
                    windowState.onKeyReleased(e);
                }
            }
        });
        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (windowState != null) {
                    windowState.onFocusGained(e);
                }
            }

            public void focusLost(FocusEvent e) {
                if (windowState != null) {
                    windowState.onFocusLost(e);
                }
            }
        });
    }

    public VGraph getGraph() {
        return graph;
    }

    public void setWindowState(VWindowState state) {
        // The outgoing state is handed null before the new state is given this window. A null
        // state leaves all events unhandled.
        if (windowState != null) {
            windowState.setGraphWindow(null);
        }
        windowState = state;
        if (state != null) {
            state.setGraphWindow(this);
        }
    }

    /** Ignored: the window does not use an owner frame. */
    public void setOwnerFrame(Frame frame) {
    }

    public void setPrintTitle(String title) {
        printTitle = title;
    }

    /** With hiLiteOnly only highlighted edges are drawn. */
    public void showHiLiteOnly(boolean hiLiteOnly) {
        this.hiLiteOnly = hiLiteOnly;
        repaint();
    }

    public boolean isShowHiLiteOnly() {
        return hiLiteOnly;
    }

    // ---------------------------------------------------------------- view

    /** The part of the graph the window shows, in graph coordinates. */
    public Rectangle getViewBounds() {
        // Divides window pixels by scale/100, truncating. For example, 400 px at scale 200 covers
        // 200 graph units.
        return new Rectangle(viewX, viewY, getWidth() * 100 / scale, getHeight() * 100 / scale);
    }

    /** The graph point under a point of the window. */
    public Point toGraphPoint(Point windowPoint) {
        // Example: with the view at (50, 20), scale 200 and window point (100, 40), the result is
        // (50 + 50, 20 + 20) = (100, 40).
        return new Point(viewX + windowPoint.x * 100 / scale, viewY + windowPoint.y * 100 / scale);
    }

    /** Shows the graph from its top left corner after the nodes were placed. */
    public void layoutClient() {
        // Moves the view to the padded top left corner without calling clampView.
        Rectangle b = graph.getBounds();
        viewX = b.x - MARGIN;
        viewY = b.y - MARGIN;
        // revalidate is needed because getPreferredSize depends on the graph bounds.
        revalidate();
        repaint();
    }

    public void repaintClient() {
        repaint();
    }

    public Dimension getPreferredSize() {
        // A preferred size set explicitly takes priority over the size computed from the graph.
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        Rectangle b = graph.getBounds();
        // Example: graph bounds of 300x200 at scale 50 give (320 * 50 / 100, 220 * 50 / 100) =
        // 160x110.
        return new Dimension((b.width + 2 * MARGIN) * scale / 100, (b.height + 2 * MARGIN) * scale / 100);
    }

    /**
     * Zooms in (positive percent) or out (negative), keeping the center of the window in place.
     */
    public void zoom(int percent, boolean repaint) {
        // setScale clamps the sum. For example, scale 390 plus 20 becomes 400.
        setScale(scale + percent);
        if (repaint) {
            repaint();
        }
    }

    private void setScale(int newScale) {
        newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        // The center is computed with the old scale, so the same graph point stays in the middle
        // afterwards. Example: a 400 px wide window at scale 100 with viewX 0 has center x 200; at
        // the new scale 200, viewX = 200 - 400 * 50 / 200 = 100.
        Point center = toGraphPoint(new Point(getWidth() / 2, getHeight() / 2));
        scale = newScale;
        viewX = center.x - getWidth() * 50 / scale;
        viewY = center.y - getHeight() * 50 / scale;
        // Near the graph edges the clamp can move the view, so the center may shift.
        clampView();
    }

    /** Zooms so the whole graph fits the window. */
    public void fitInWindow() {
        Rectangle b = graph.getBounds();
        int w = b.width + 2 * MARGIN;
        int h = b.height + 2 * MARGIN;
        // The guard prevents dividing by zero for an empty window or graph; in that case the scale
        // is kept but the view still moves. Example: a 500x300 window and a padded graph of
        // 1000x300 give min(50, 100) = 50 percent.
        if (getWidth() > 0 && getHeight() > 0 && w > 0 && h > 0) {
            scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, Math.min(getWidth() * 100 / w, getHeight() * 100 / h)));
        }
        // The view is not clamped here.
        viewX = b.x - MARGIN;
        viewY = b.y - MARGIN;
        repaint();
    }

    /** Scrolls the view by window pixels. */
    public void scrollBy(int dx, int dy, boolean repaint) {
        // Window pixels become graph units. At scale 50, dx = 10 moves the view 20 units.
        viewX += dx * 100 / scale;
        viewY += dy * 100 / scale;
        clampView();
        if (repaint) {
            repaint();
        }
    }

    /** Moves the top left corner of the view to the graph point. */
    public void scrollTo(int x, int y) {
        viewX = x;
        viewY = y;
        clampView();
        repaint();
    }

    /**
     * Because maxX is never below the left edge, a view wider than the padded graph is pinned at
     * b.x - MARGIN. Example: bounds x 0, width 500 and a view 200 wide give the range -10..310.
     */
    private void clampView() {
        Rectangle b = graph.getBounds();
        Rectangle v = getViewBounds();
        int maxX = Math.max(b.x - MARGIN, b.x + b.width + MARGIN - v.width);
        int maxY = Math.max(b.y - MARGIN, b.y + b.height + MARGIN - v.height);
        viewX = Math.max(b.x - MARGIN, Math.min(viewX, maxX));
        viewY = Math.max(b.y - MARGIN, Math.min(viewY, maxY));
    }

    /** Scrolls so that the node is in the window. */
    public void showNodeInWindow(VNode node) {
        if (node == null) {
            return;
        }
        Rectangle n = node.getBounds();
        Rectangle v = getViewBounds();
        if (v.contains(n)) {
            return;
        }
        // Each axis is handled on its own. A node before the view, or larger than it, gets its
        // near edge placed MARGIN inside. A node past the view gets its far edge placed MARGIN
        // inside. The result is not clamped.
        if (n.x < v.x || n.width > v.width) {
            viewX = n.x - MARGIN;
        } else if (n.x + n.width > v.x + v.width) {
            viewX = n.x + n.width + MARGIN - v.width;
        }
        if (n.y < v.y || n.height > v.height) {
            viewY = n.y - MARGIN;
        } else if (n.y + n.height > v.y + v.height) {
            viewY = n.y + n.height + MARGIN - v.height;
        }
        repaint();
    }

    public String getToolTipText(MouseEvent e) {
        // A null return means no tool tip is shown, here when no node is under the pointer.
        Point p = toGraphPoint(e.getPoint());
        VNode node = graph.getNodeAt(p.x, p.y);
        return node == null ? null : node.getToolTipText();
    }

    // ---------------------------------------------------------------- drawing

    protected void paintComponent(Graphics g) {
        // Works on a copy so the scale and translate do not stay on the caller's Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setColor(getBackground());
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Scaling before translating makes the translation happen in graph units: a graph
            // point p lands at (p - view) * scale / 100.
            g2.scale(scale / 100.0, scale / 100.0);
            g2.translate(-viewX, -viewY);
            graph.paint(g2, hiLiteOnly, this);
        } finally {
            g2.dispose();
        }
    }

    /** Draws the whole graph scaled into the rectangle (used by the overview window). */
    void paintGraph(Graphics2D g, Rectangle area) {
        Rectangle b = graph.getBounds();
        b.grow(MARGIN, MARGIN);
        // A uniform scale fits the padded bounds into the area, and Math.max(1, ...) avoids
        // dividing by zero. The scale has no upper cap, so small graphs are enlarged. Example: a
        // 200x100 area and a 400x100 graph give min(0.5, 1.0) = 0.5.
        double s = Math.min((double) area.width / Math.max(1, b.width), (double) area.height / Math.max(1, b.height));
        // The transform is restored afterwards because the Graphics belongs to the caller.
        AffineTransform old = g.getTransform();
        g.translate(area.x, area.y);
        g.scale(s, s);
        g.translate(-b.x, -b.y);
        graph.paint(g, hiLiteOnly, this);
        g.setTransform(old);
    }

    // ---------------------------------------------------------------- printing

    public DocFlavor getDocFlavor() {
        return DocFlavor.SERVICE_FORMATTED.PRINTABLE;
    }

    /**
     * A Printable with one page: the print title and the whole graph, scaled down to the page.
     */
    public Object getPrintData(PageFormat pageFormat) {
        return new Printable() {
            public int print(Graphics g, PageFormat format, int pageIndex) {
                // Only page 0 exists.
                if (pageIndex > 0) {
                    return NO_SUCH_PAGE;
                }
                Graphics2D g2 = (Graphics2D) g.create();
                try {
                    g2.translate(format.getImageableX(), format.getImageableY());
                    int top = 0;
                    if (printTitle != null) {
                        g2.setFont(getFont().deriveFont(Font.BOLD));
                        g2.setColor(Color.BLACK);
                        g2.drawString(printTitle, 0, g2.getFontMetrics().getAscent());
                        // The graph starts below the title, at the title's line height plus
                        // MARGIN.
                        top = g2.getFontMetrics().getHeight() + MARGIN;
                    }
                    Rectangle b = graph.getBounds();
                    b.grow(MARGIN, MARGIN);
                    double w = format.getImageableWidth();
                    double h = format.getImageableHeight() - top;
                    // Capped at 1.0, so the graph is shrunk to fit the page but never enlarged.
                    // Example: an imageable width of 500 and a padded graph 1000 wide give 0.5.
                    double s = Math.min(1.0, Math.min(w / Math.max(1, b.width), h / Math.max(1, b.height)));
                    g2.translate(0, top);
                    g2.scale(s, s);
                    g2.translate(-b.x, -b.y);
                    // The hiLiteOnly setting applies to printing as well.
                    graph.paint(g2, hiLiteOnly, VGraphWindow.this);
                } finally {
                    g2.dispose();
                }
                return PAGE_EXISTS;
            }
        };
    }
}
