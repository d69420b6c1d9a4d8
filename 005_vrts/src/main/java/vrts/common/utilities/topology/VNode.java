/*
 * Keeps a node's box in graph coordinates and what is drawn in it. Once a size is given explicitly
 * (through the six-argument constructor with true, setSize or setHeight), it stays fixed. Until
 * then, setText and setImageIcon resize the box to fit the text or the icon. Text is measured with
 * the owning VGraph's font metrics. Neighbour links are plain references set by callers, and
 * VGraph.addEdge fills the edge lists. paint chooses an icon by state, then adds text, outlines
 * and a dashed focus frame.
 */
package vrts.common.utilities.topology;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.LinkedList;

import javax.swing.ImageIcon;

/**
 * A node of a VGraph: a box at a location that shows an icon (with other icons while selected or
 * focused) or a text. It carries a type and a tag for its user, a tool tip, its in and out edges,
 * and its neighbours up, down, left and right for keyboard moves.
 */
public class VNode {

    /**
     * Size of a node placed without a size, until text or an icon resizes it.
     */
    private static final int DEFAULT_SIZE = 32;

    private final VGraph owner;
    private final Rectangle bounds;
    /**
     * While false, setText and setImageIcon resize the box. setSize and setHeight set it to true.
     */
    private boolean sizeSet = false;
    private int type = 0;
    private Object tag = null;
    private String text = null;
    private String toolTipText = null;
    private ImageIcon imageIcon = null;
    private ImageIcon selectedImageIcon = null;
    private ImageIcon focusedImageIcon = null;
    private boolean selected = false;
    private boolean focused = false;
    private VNode upNode = null;
    private VNode downNode = null;
    private VNode leftNode = null;
    private VNode rightNode = null;
    private final LinkedList<VEdge> inEdges = new LinkedList<VEdge>();
    private final LinkedList<VEdge> outEdges = new LinkedList<VEdge>();

    VNode(VGraph owner, int x, int y, int width, int height, boolean sizeSet) {
        this.owner = owner;
        // The rectangle belongs to the node; getBounds hands out copies.
        this.bounds = new Rectangle(x, y, width, height);
        this.sizeSet = sizeSet;
    }

    VNode(VGraph owner, int x, int y) {
        this(owner, x, y, DEFAULT_SIZE, DEFAULT_SIZE, false);
    }

    public VGraph getOwner() {
        return owner;
    }

    // ---------------------------------------------------------------- place and size

    public void setLocation(int x, int y) {
        bounds.setLocation(x, y);
    }

    public Point getLocation() {
        return bounds.getLocation();
    }

    public int getX() {
        return bounds.x;
    }

    public int getY() {
        return bounds.y;
    }

    public int getHeight() {
        return bounds.height;
    }

    public void setSize(int width, int height) {
        bounds.setSize(width, height);
        sizeSet = true;
    }

    public void setHeight(int height) {
        bounds.height = height;
        // The height is set directly, while the width only grows to fit the text. Example: width
        // 20 with text measured at 50 becomes 50.
        if (text != null) {
            bounds.width = Math.max(bounds.width, getTextSize().width);
        }
        sizeSet = true;
    }

    public Rectangle getBounds() {
        // Returns a copy, so callers cannot move the node through it.
        return new Rectangle(bounds);
    }

    public Point getCenter() {
        // Uses integer halves. Example: a box at (0, 0) sized 5x5 has its center at (2, 2).
        return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
    }

    public boolean contains(int x, int y) {
        return bounds.contains(x, y);
    }

    // ---------------------------------------------------------------- what it shows

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Shows the text; a node without a set size takes the size of the text.
     */
    public void setText(String text) {
        this.text = text;
        // sizeSet stays false here, so a later setText or setImageIcon resizes the box again. With
        // a set size, the text may be wider than the box.
        if (!sizeSet && text != null) {
            Dimension d = getTextSize();
            bounds.setSize(d.width, d.height);
        }
    }

    /**
     * The size of the text in the graph's font.
     */
    public Dimension getTextSize() {
        if (text == null) {
            return new Dimension(0, 0);
        }
        FontMetrics fm = owner.getFontMetrics();
        // The width gets 4 extra pixels; the height is the font's line height.
        return new Dimension(fm.stringWidth(text) + 4, fm.getHeight());
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }

    /**
     * Shows the icon; a node without a set size takes the size of the icon.
     */
    public void setImageIcon(ImageIcon icon) {
        imageIcon = icon;
        // The width test skips icons that report no positive width, which would otherwise give the
        // box a zero or negative size.
        if (!sizeSet && icon != null && icon.getIconWidth() > 0) {
            bounds.setSize(icon.getIconWidth(), icon.getIconHeight());
        }
    }

    public void setSelectedImageIcon(ImageIcon icon) {
        selectedImageIcon = icon;
    }

    public void setFocusedImageIcon(ImageIcon icon) {
        focusedImageIcon = icon;
    }

    // ---------------------------------------------------------------- state

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    // ---------------------------------------------------------------- neighbours and edges

    public VNode getUpNode() {
        return upNode;
    }

    public void setUpNode(VNode node) {
        upNode = node;
    }

    public VNode getDownNode() {
        return downNode;
    }

    public void setDownNode(VNode node) {
        downNode = node;
    }

    public VNode getLeftNode() {
        return leftNode;
    }

    public void setLeftNode(VNode node) {
        leftNode = node;
    }

    public VNode getRightNode() {
        return rightNode;
    }

    public void setRightNode(VNode node) {
        rightNode = node;
    }

    /** The edges that end at this node. */
    public LinkedList inEdges() {
        // Returns the node's own list rather than a copy, so changes to it change the node.
        return inEdges;
    }

    /** The edges that start at this node. */
    public LinkedList outEdges() {
        return outEdges;
    }

    void addInEdge(VEdge edge) {
        inEdges.add(edge);
    }

    void addOutEdge(VEdge edge) {
        outEdges.add(edge);
    }

    // ---------------------------------------------------------------- drawing

    void paint(Graphics2D g, java.awt.Component observer) {
        // The selected icon is checked last, so it wins over the focused icon.
        ImageIcon icon = imageIcon;
        if (focused && focusedImageIcon != null) {
            icon = focusedImageIcon;
        }
        if (selected && selectedImageIcon != null) {
            icon = selectedImageIcon;
        }
        if (icon != null) {
            g.drawImage(icon.getImage(), bounds.x, bounds.y, bounds.width, bounds.height, observer);
        }
        if (text != null) {
            FontMetrics fm = g.getFontMetrics();
            // Text is centered horizontally, or starts at the left edge when wider than the box.
            // It is centered vertically by placing the baseline at the ascent.
            int tx = bounds.x + Math.max(0, (bounds.width - fm.stringWidth(text)) / 2);
            int ty = bounds.y + (bounds.height - fm.getHeight()) / 2 + fm.getAscent();
            // The selection fill is drawn before the text so the text stays on top. It appears
            // only when no icon is drawn.
            if (selected && icon == null) {
                g.setColor(new Color(0xC0D8F0));
                g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
            }
            g.setColor(Color.BLACK);
            g.drawString(text, tx, ty);
        }
        // A node with neither icon nor text gets a plain outline. A selected icon without its own
        // selected image gets a blue frame one pixel outside.
        if (icon == null && text == null) {
            g.setColor(selected ? Color.BLUE : Color.DARK_GRAY);
            g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
        } else if (selected && icon != null && selectedImageIcon == null) {
            g.setColor(Color.BLUE);
            g.drawRect(bounds.x - 1, bounds.y - 1, bounds.width + 1, bounds.height + 1);
        }
        if (focused) {
            g.setColor(Color.GRAY);
            java.awt.Stroke stroke = g.getStroke();
            // Dashed line: 2 units drawn, 2 units left out.
            g.setStroke(new java.awt.BasicStroke(1f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 1f,
                    new float[] { 2f, 2f }, 0f));
            g.drawRect(bounds.x - 2, bounds.y - 2, bounds.width + 3, bounds.height + 3);
            // The stroke is restored, but the color is left as set.
            g.setStroke(stroke);
        }
    }
}
