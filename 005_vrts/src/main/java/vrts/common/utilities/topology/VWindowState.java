package vrts.common.utilities.topology;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

/**
 * How a VGraphWindow reacts to input: the window hands its mouse, key and focus events to its
 * window state, which subclasses fill in (the default does nothing). The state knows the window,
 * its graph and the edges it has highlighted.
 */
public class VWindowState {

    protected VGraph graph = null;
    protected VGraphWindow graphWindow = null;
    protected LinkedList hiLiteEdgeList = new LinkedList();

    void setGraphWindow(VGraphWindow window) {
        graphWindow = window;
        graph = window == null ? null : window.getGraph();
    }

    public VGraphWindow getGraphWindow() {
        return graphWindow;
    }

    /** The edges this state has highlighted. */
    public LinkedList getAllHiLiteEdges() {
        return hiLiteEdgeList;
    }

    /** The node at a point of the window, or null. */
    public VNode getNodeAt(int x, int y) {
        if (graphWindow == null || graph == null) {
            return null;
        }
        Point p = graphWindow.toGraphPoint(new Point(x, y));
        return graph.getNodeAt(p.x, p.y);
    }

    /**
     * Turns a point of the window into the point of the graph it shows (the point is changed and
     * returned).
     */
    public Point pointToGraphWindow(Point point) {
        if (graphWindow != null) {
            Point p = graphWindow.toGraphPoint(point);
            point.setLocation(p);
        }
        return point;
    }

    public void onMousePressed(MouseEvent me) {
    }

    public void onMouseReleased(MouseEvent me) {
    }

    public void onMouseClicked(MouseEvent me) {
    }

    public void onMouseDragged(MouseEvent me) {
    }

    public void onMouseMoved(MouseEvent me) {
    }

    public void onKeyPressed(KeyEvent ke) {
    }

    public void onKeyReleased(KeyEvent ke) {
    }

    public void onFocusGained(FocusEvent fe) {
    }

    public void onFocusLost(FocusEvent fe) {
    }
}
