package vrts.common.utilities.topology;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A graph of nodes joined by edges, with rectangles drawn behind them; a VGraphWindow draws it.
 * It keeps the selected nodes in the order they were selected and can hide, show and unhighlight
 * all edges at once.
 */
public class VGraph {

    private final List<VNode> nodes = new ArrayList<VNode>();
    private final List<VEdge> edges = new ArrayList<VEdge>();
    private final List<VRect> rects = new ArrayList<VRect>();
    private final LinkedList<VNode> selectedList = new LinkedList<VNode>();
    private VGraphWindow graphWindow = null;
    private Font font = new Font("Dialog", Font.PLAIN, 12);

    public VGraph() {
    }

    // ---------------------------------------------------------------- building

    public VNode addNode() {
        return addNode(0, 0);
    }

    public VNode addNode(int x, int y) {
        VNode node = new VNode(this, x, y);
        nodes.add(node);
        return node;
    }

    public VNode addNode(int x, int y, int width, int height) {
        VNode node = new VNode(this, x, y, width, height, true);
        nodes.add(node);
        return node;
    }

    public VEdge addEdge(VNode from, VNode to) {
        VEdge edge = new VEdge(from, to);
        edges.add(edge);
        from.addOutEdge(edge);
        to.addInEdge(edge);
        return edge;
    }

    public VRect addRect(int x, int y, int width, int height) {
        VRect rect = new VRect(x, y, width, height);
        rects.add(rect);
        return rect;
    }

    /** Removes all nodes, edges and rectangles. */
    public void clear() {
        nodes.clear();
        edges.clear();
        rects.clear();
        selectedList.clear();
    }

    // ---------------------------------------------------------------- window and font

    void setGraphWindow(VGraphWindow window) {
        graphWindow = window;
    }

    public VGraphWindow getGraphWindow() {
        return graphWindow;
    }

    public Font getFont() {
        return font;
    }

    FontMetrics getFontMetrics() {
        if (graphWindow != null) {
            return graphWindow.getFontMetrics(font);
        }
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        try {
            return g.getFontMetrics(font);
        } finally {
            g.dispose();
        }
    }

    /** The area covered by all nodes, edges and rectangles (empty at the origin when none). */
    public Rectangle getBounds() {
        Rectangle r = null;
        for (VNode n : nodes) {
            r = r == null ? n.getBounds() : r.union(n.getBounds());
        }
        for (VRect rect : rects) {
            r = r == null ? rect.getBounds() : r.union(rect.getBounds());
        }
        for (VEdge e : edges) {
            Rectangle eb = e.getBounds();
            if (eb != null) {
                r = r == null ? eb : r.union(eb);
            }
        }
        return r == null ? new Rectangle() : r;
    }

    /** The topmost node at the point (graph coordinates), or null. */
    public VNode getNodeAt(int x, int y) {
        for (int i = nodes.size() - 1; i >= 0; i--) {
            if (nodes.get(i).contains(x, y)) {
                return nodes.get(i);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- selection

    public void addToSelectedList(VNode node) {
        if (!selectedList.contains(node)) {
            selectedList.add(node);
        }
    }

    public void removeFromSelectedList(VNode node) {
        selectedList.remove(node);
    }

    public void clearSelectedList() {
        selectedList.clear();
    }

    /** The selected nodes in the order they were selected. */
    public LinkedList selectedNodes() {
        return new LinkedList<VNode>(selectedList);
    }

    /** Whether any node is selected. */
    public boolean isSelected() {
        for (VNode n : nodes) {
            if (n.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void deselectAllNodes() {
        for (VNode n : nodes) {
            n.setSelected(false);
        }
    }

    /** Deselects every node, unfocuses it and unhighlights every edge. */
    public void deselectAll() {
        for (VNode n : nodes) {
            n.setSelected(false);
            n.setFocused(false);
        }
        deHiLiteAllEdges();
        selectedList.clear();
    }

    public void deHiLiteAllEdges() {
        for (VEdge e : edges) {
            e.setHiLited(false);
        }
    }

    public void setAllEdgesVisible(boolean visible) {
        for (VEdge e : edges) {
            e.setVisible(visible);
        }
    }

    // ---------------------------------------------------------------- drawing

    /**
     * Draws the rectangles, the visible edges (only highlighted ones with hiLiteOnly) and the
     * nodes, in graph coordinates.
     */
    void paint(Graphics2D g, boolean hiLiteOnly, java.awt.Component observer) {
        g.setFont(font);
        for (VRect rect : rects) {
            rect.paint(g);
        }
        for (VEdge e : edges) {
            if (e.isVisible() && (!hiLiteOnly || e.isHiLited())) {
                e.paint(g);
            }
        }
        for (VNode n : nodes) {
            n.paint(g, observer);
        }
    }
}
