/*
 * Lays the components of a container out in a grid whose column widths and row heights are worked
 * out on every call from a spec of pixel, relative, FILL and PREFERRED sizes. Each component's
 * constraint string is parsed once into a cell record of column range, row range and two
 * alignments, kept in a map by component. layoutContainer turns the two specs into pixel sizes,
 * adds them into edge offsets, and sets each component's bounds from its cell range and alignment.
 * The preferred and minimum sizes add the pixel entries and the largest single-cell preferred
 * sizes.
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
 * Lays components out in a grid of columns and rows whose sizes are given as
 * {{column sizes}, {row sizes}}. A size of 1 or more is pixels, a size between 0 and 1 is that
 * share of the space left after the pixel and preferred sizes, FILL (-1) shares what is left
 * after that equally, PREFERRED (-2) is the largest preferred size of the single-cell components
 * in that column/row. A component's constraint is "col,row", "col1,row1,col2,row2" (a range of
 * cells), optionally followed by the horizontal and vertical alignment, each one of f(ill), l(eft)
 * / t(op), c(enter), r(ight) / b(ottom); without them the component fills its cells.
 */
public class TableLayout implements LayoutManager2 {

    public static final double FILL = -1.0;
    public static final double PREFERRED = -2.0;

    private static final int A_FILL = 0;
    private static final int A_START = 1;
    private static final int A_CENTER = 2;
    private static final int A_END = 3;

    /**
     * Column spec, copied from the constructor argument so later changes to the caller's array do
     * not change the layout.
     */
    private final double[] columns;
    private final double[] rows;
    /**
     * Cell record per component, six ints: first column, first row, last column, last row,
     * horizontal and vertical alignment.
     */
    private final Map<Component, int[]> cells = new HashMap<Component, int[]>();

    public TableLayout(double[][] sizes) {
        columns = sizes[0].clone();
        rows = sizes[1].clone();
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        // c1, r1, c2, r2, hAlign, vAlign
        int[] cell = { 0, 0, 0, 0, A_FILL, A_FILL };
        // A constraint that is not a String leaves the component in cell 0,0 filling it.
        if (constraints instanceof String) {
            String[] parts = ((String) constraints).split(",");
            int[] nums = new int[4];
            int n = 0;
            int aligns = 0;
            for (String raw : parts) {
                String p = raw.trim();
                if (p.length() == 0) {
                    continue;
                }
                // Parts starting with a digit are cell numbers, up to four; anything else is an
                // alignment, up to two, in horizontal then vertical order. Example: "1,2,3,4,l,c"
                // gives columns 1 to 3, rows 2 to 4, left and centred.
                if (Character.isDigit(p.charAt(0))) {
                    if (n < 4) {
                        nums[n++] = Integer.parseInt(p);
                    }
                } else if (aligns < 2) {
                    cell[4 + aligns] = align(p);
                    aligns++;
                }
            }
            cell[0] = nums[0];
            cell[1] = nums[1];
            if (n >= 4) {
                // a range given backwards ends in its first cell
                cell[2] = Math.max(nums[0], nums[2]);
                cell[3] = Math.max(nums[1], nums[3]);
            } else {
                cell[2] = nums[0];
                cell[3] = nums[1];
            }
        }
        cells.put(comp, cell);
    }

    /**
     * Only the first letter counts, in either case; an unknown letter falls back to filling.
     */
    private static int align(String p) {
        switch (Character.toLowerCase(p.charAt(0))) {
        case 'l':
        case 't':
            return A_START;
        case 'c':
            return A_CENTER;
        case 'r':
        case 'b':
            return A_END;
        default:
            return A_FILL;
        }
    }

    public void addLayoutComponent(String name, Component comp) {
        // The name is used as the constraint string.
        addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        cells.remove(comp);
    }

    /**
     * Counts only visible components that have a cell and span a single column (or row) inside the
     * spec; multi-cell components add nothing to any preferred size.
     */
    private int[] preferredOf(Container parent, double[] spec, boolean cols) {
        int[] pref = new int[spec.length];
        for (Component c : parent.getComponents()) {
            int[] cell = cells.get(c);
            if (cell == null || !c.isVisible()) {
                continue;
            }
            int a = cols ? cell[0] : cell[1];
            int b = cols ? cell[2] : cell[3];
            if (a == b && a >= 0 && a < spec.length) {
                Dimension d = c.getPreferredSize();
                pref[a] = Math.max(pref[a], cols ? d.width : d.height);
            }
        }
        return pref;
    }

    /**
     * Three passes: pixel and PREFERRED entries first, then relative entries as a share of what
     * remains, then FILL entries split the rest. Example: total 300, spec {100, 0.5, FILL, FILL}:
     * fixed 100, avail 200, relative 100, rest 100, each FILL 50. Entries of 0 or other negatives
     * get 0.
     */
    private int[] sizes(Container parent, double[] spec, boolean cols, int total) {
        int[] pref = preferredOf(parent, spec, cols);
        int[] out = new int[spec.length];
        int fixed = 0;
        int fills = 0;
        for (int i = 0; i < spec.length; i++) {
            if (spec[i] >= 1.0) {
                out[i] = (int) spec[i];
                fixed += out[i];
            } else if (spec[i] == PREFERRED) {
                out[i] = pref[i];
                fixed += out[i];
            } else if (spec[i] == FILL) {
                fills++;
            }
        }
        // Clamped at 0 so a container smaller than the fixed sizes gives relative and FILL entries
        // nothing rather than negative sizes.
        int avail = Math.max(0, total - fixed);
        int relUsed = 0;
        for (int i = 0; i < spec.length; i++) {
            if (spec[i] > 0.0 && spec[i] < 1.0) {
                out[i] = (int) (avail * spec[i]);
                relUsed += out[i];
            }
        }
        int rest = Math.max(0, avail - relUsed);
        for (int i = 0; i < spec.length; i++) {
            if (spec[i] == FILL) {
                // Integer division: with rest 101 and two FILL entries each gets 50 and one pixel
                // stays unused. Only reached when fills is at least 1.
                out[i] = rest / fills;
            }
        }
        return out;
    }

    private Dimension size(Container parent) {
        int[] pc = preferredOf(parent, columns, true);
        int[] pr = preferredOf(parent, rows, false);
        int w = 0;
        int h = 0;
        for (int i = 0; i < columns.length; i++) {
            // Relative and FILL columns count their preferred size here, as PREFERRED ones do.
            w += (columns[i] >= 1.0) ? (int) columns[i] : pc[i];
        }
        for (int i = 0; i < rows.length; i++) {
            h += (rows[i] >= 1.0) ? (int) rows[i] : pr[i];
        }
        Insets in = parent.getInsets();
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent);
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

    /**
     * Nothing is cached; every size is recomputed from the components on each call, so there is
     * nothing to clear.
     */
    public void invalidateLayout(Container target) {
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int[] w = sizes(parent, columns, true, parent.getWidth() - in.left - in.right);
        int[] h = sizes(parent, rows, false, parent.getHeight() - in.top - in.bottom);
        // One more entry than sizes: x[i] is the left edge of column i and x[i + 1] its right
        // edge, so a span c1..c2 is x[c2 + 1] - x[c1] wide.
        int[] x = new int[w.length + 1];
        int[] y = new int[h.length + 1];
        x[0] = in.left;
        for (int i = 0; i < w.length; i++) {
            x[i + 1] = x[i] + w[i];
        }
        y[0] = in.top;
        for (int i = 0; i < h.length; i++) {
            y[i + 1] = y[i] + h[i];
        }
        // Unlike the preferred sizes, invisible components are placed too.
        for (Component c : parent.getComponents()) {
            int[] cell = cells.get(c);
            if (cell == null) {
                continue;
            }
            // Cell numbers past the grid are moved into the last column or row.
            int c1 = clamp(cell[0], w.length);
            int c2 = clamp(cell[2], w.length);
            int r1 = clamp(cell[1], h.length);
            int r2 = clamp(cell[3], h.length);
            int cx = x[c1];
            int cw = x[c2 + 1] - cx;
            int cy = y[r1];
            int ch = y[r2 + 1] - cy;
            Dimension d = c.getPreferredSize();
            int[] hx = place(cx, cw, d.width, cell[4]);
            int[] vy = place(cy, ch, d.height, cell[5]);
            c.setBounds(hx[0], vy[0], hx[1], vy[1]);
        }
    }

    private static int clamp(int i, int n) {
        return Math.max(0, Math.min(i, n - 1));
    }

    /**
     * Returns {position, length}. Other alignments take the preferred length, cut to the space.
     * Example: centred, start 10, avail 100, pref 30 gives {45, 30}.
     */
    private static int[] place(int start, int avail, int pref, int align) {
        if (align == A_FILL) {
            return new int[] { start, avail };
        }
        int len = Math.min(pref, avail);
        if (align == A_CENTER) {
            return new int[] { start + (avail - len) / 2, len };
        }
        if (align == A_END) {
            return new int[] { start + avail - len, len };
        }
        return new int[] { start, len };
    }
}
