/*
 * Keeps one edge's two end nodes and its optional bend points, and turns them into the polyline
 * that both getBounds and paint use. points() is the single source of that shape: with no path
 * points it gives the centers of the two nodes, otherwise it gives only the stored path points.
 * Because of this, bounds and drawing always describe the same line. The highlight flag picks the
 * color and the stroke width at paint time.
 */
package vrts.common.utilities.topology;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * A connection between two nodes of a VGraph, drawn as a line through its path points (or
 * straight between the node centers when it has none). It can be hidden and highlighted.
 */
public class VEdge {

    private final VNode from;
    private final VNode to;
    private final List<Point> path = new ArrayList<Point>();
    private boolean visible = true;
    private boolean hiLited = false;
    private Color hiLiteColor = Color.RED;

    VEdge(VNode from, VNode to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Inserts a path point at the index; -1 appends it.
     */
    public void addPathNode(int index, Point point) {
        // Copying the point means later changes to the caller's Point do not move the edge.
        Point p = new Point(point);
        // Any index outside 0..size appends. For example, with two points, index -1, 2 or 5 all
        // add at the end.
        if (index < 0 || index > path.size()) {
            path.add(p);
        } else {
            path.add(index, p);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHiLited() {
        return hiLited;
    }

    public void setHiLited(boolean hiLited) {
        this.hiLited = hiLited;
    }

    public void setHiLiteColor(Color color) {
        this.hiLiteColor = color;
    }

    private List<Point> points() {
        List<Point> points = new ArrayList<Point>();
        // Node centers are read on every call, so an edge without a path follows its nodes when
        // they move. Path points are not tied to the nodes.
        if (path.isEmpty()) {
            points.add(from.getCenter());
            points.add(to.getCenter());
        } else {
            points.addAll(path);
        }
        return points;
    }

    /**
     * points() never returns an empty list, so the result is never null. A single path point gives
     * a 0x0 rectangle at that point.
     */
    Rectangle getBounds() {
        Rectangle r = null;
        for (Point p : points()) {
            if (r == null) {
                r = new Rectangle(p);
            } else {
                r.add(p);
            }
        }
        return r;
    }

    void paint(Graphics2D g) {
        List<Point> points = points();
        g.setColor(hiLited ? hiLiteColor : Color.BLACK);
        g.setStroke(new BasicStroke(hiLited ? 2f : 1f));
        // Draws one segment for each pair of neighbouring points, so a path of exactly one point
        // draws nothing.
        for (int i = 1; i < points.size(); i++) {
            Point a = points.get(i - 1);
            Point b = points.get(i);
            g.drawLine(a.x, a.y, b.x, b.y);
        }
        // Puts the stroke back to width 1 so that later drawing is not done at the highlight
        // width. The color is left as set.
        g.setStroke(new BasicStroke(1f));
    }
}
