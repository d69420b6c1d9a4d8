/*
 * Lays out a container in two steps: addLayoutComponent parses each component's constraint words
 * into a Spec kept in a map, and layoutContainer reads those specs to place every visible
 * component. preferredLayoutSize and minimumLayoutSize both go through size(), which sums lengths
 * along the stack and takes the largest breadth across it. The along() and across() helpers let
 * one code path serve both orientations by picking height or width from a Dimension. Nothing is
 * cached, so each layout re-reads the components' current preferred sizes.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Stacks components one after the other, vertically (VERTICAL) or horizontally (HORIZONTAL),
 * each at its preferred size, with a gap between them. A component's constraint is a string of
 * words: "Top"/"Bottom" (or "Left"/"Right" in a horizontal stack) picks the end it is stacked
 * from, "Left"/"Center"/"Right" (or "Top"/"Center"/"Bottom") aligns it across the stack, "Wide"
 * makes it as wide and "Tall" as high as it can be (across the stack: the full size; along it: a
 * share of the spare length), and "Fill" gives it a share of the spare length. For example
 * "Top Left Wide".
 */
public class StackLayout implements LayoutManager2 {

    /**
     * Any orientation value other than VERTICAL is treated as horizontal, since every check
     * compares against VERTICAL only.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final int gap;
    /**
     * Holds one Spec per component added with a constraint; components missing from it fall back
     * to the default built in spec().
     */
    private final Map<Component, Spec> specs = new HashMap<Component, Spec>();

    /**
     * fromEnd stacks from the bottom or right end, align places the component across the stack,
     * stretch gives it the full breadth across, and fill gives it a share of the spare length
     * along.
     */
    private static final class Spec {
        boolean fromEnd;
        int align = -1; // -1 start, 0 center, 1 end
        boolean stretch;
        boolean fill;
    }

    public StackLayout() {
        this(VERTICAL, 0);
    }

    public StackLayout(int orientation) {
        this(orientation, 0);
    }

    public StackLayout(int orientation, int gap) {
        this.orientation = orientation;
        this.gap = gap;
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        Spec s = new Spec();
        if (constraints instanceof String) {
            boolean vertical = orientation == VERTICAL;
            // Words are matched case-insensitively and unknown ones are ignored; a later word
            // overrides an earlier one, so "Left Right" in a vertical stack ends with align 1. An
            // empty string yields no matching word and keeps every default, so unlike a null
            // constraint it does not stretch.
            for (String w : ((String) constraints).trim().split("\\s+")) {
                String word = w.toLowerCase();
                if (word.equals("wide")) {
                    if (vertical) {
                        s.stretch = true;
                    } else {
                        s.fill = true;
                    }
                } else if (word.equals("tall")) {
                    if (vertical) {
                        s.fill = true;
                    } else {
                        s.stretch = true;
                    }
                } else if (word.equals("fill")) {
                    s.fill = true;
                } else if (word.equals("center")) {
                    s.align = 0;
                } else if (word.equals("top")) {
                    if (vertical) {
                        s.fromEnd = false;
                    } else {
                        s.align = -1;
                    }
                } else if (word.equals("bottom")) {
                    if (vertical) {
                        s.fromEnd = true;
                    } else {
                        s.align = 1;
                    }
                } else if (word.equals("left")) {
                    if (vertical) {
                        s.align = -1;
                    } else {
                        s.fromEnd = false;
                    }
                } else if (word.equals("right")) {
                    if (vertical) {
                        s.align = 1;
                    } else {
                        s.fromEnd = true;
                    }
                }
            }
        } else {
            // A null or non-string constraint stretches the component across the full breadth.
            s.stretch = true;
        }
        specs.put(comp, s);
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        specs.remove(comp);
    }

    /**
     * Components absent from the map are treated as stretched across, the same as a null
     * constraint.
     */
    private Spec spec(Component c) {
        Spec s = specs.get(c);
        if (s == null) {
            s = new Spec();
            s.stretch = true;
        }
        return s;
    }

    private int along(Dimension d) {
        return orientation == VERTICAL ? d.height : d.width;
    }

    private int across(Dimension d) {
        return orientation == VERTICAL ? d.width : d.height;
    }

    private Dimension size(Container parent, boolean preferred) {
        int len = 0;
        int wid = 0;
        int n = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            len += along(d);
            wid = Math.max(wid, across(d));
            n++;
        }
        // Gaps sit only between visible components, so three visible ones with gap 5 add 10.
        if (n > 1) {
            len += gap * (n - 1);
        }
        Insets in = parent.getInsets();
        if (orientation == VERTICAL) {
            return new Dimension(wid + in.left + in.right, len + in.top + in.bottom);
        }
        return new Dimension(len + in.left + in.right, wid + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    /**
     * The first pass totals the preferred lengths of visible components plus gaps and counts fill
     * components; the second pass places each visible component in order, advancing start for ones
     * stacked from the start and moving end backwards for ones stacked from the end.
     */
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        boolean vertical = orientation == VERTICAL;
        int totalAlong = vertical ? parent.getHeight() - in.top - in.bottom
                : parent.getWidth() - in.left - in.right;
        int totalAcross = vertical ? parent.getWidth() - in.left - in.right
                : parent.getHeight() - in.top - in.bottom;
        Component[] comps = parent.getComponents();
        int used = 0;
        int fills = 0;
        int visible = 0;
        for (Component c : comps) {
            if (!c.isVisible()) {
                continue;
            }
            used += along(c.getPreferredSize());
            visible++;
            if (spec(c).fill) {
                fills++;
            }
        }
        if (visible > 1) {
            used += gap * (visible - 1);
        }
        // Clamped at zero so fill components never shrink below their preferred length when the
        // container is too small; the stack then extends past the edge.
        int spare = Math.max(0, totalAlong - used);
        int start = 0;
        int end = totalAlong;
        for (Component c : comps) {
            if (!c.isVisible()) {
                continue;
            }
            Spec s = spec(c);
            Dimension d = c.getPreferredSize();
            int len = along(d);
            if (s.fill && fills > 0) {
                // Integer division splits the spare length evenly: spare 41 and two fill
                // components give each 20, leaving 1 unused.
                len += spare / fills;
            }
            // Non-stretched components keep their preferred breadth capped at the available one;
            // centring a 40 wide component in 100 gives offset 30.
            int wid = s.stretch ? totalAcross : Math.min(across(d), totalAcross);
            int off;
            if (s.align == 0) {
                off = (totalAcross - wid) / 2;
            } else if (s.align == 1) {
                off = totalAcross - wid;
            } else {
                off = 0;
            }
            int pos;
            // From the end, end first drops by the length to give the position, then by the gap:
            // with end 100, length 20 and gap 5 the component sits at 80 and the next one ends at
            // 75. Start and end are tracked independently.
            if (s.fromEnd) {
                end -= len;
                pos = end;
                end -= gap;
            } else {
                pos = start;
                start += len + gap;
            }
            if (vertical) {
                c.setBounds(in.left + off, in.top + pos, wid, len);
            } else {
                c.setBounds(in.left + pos, in.top + off, len, wid);
            }
        }
    }
}
