/*
 * Splits a JTable's rows into pages and paints one page at a time into a print graphics. paginate
 * works out the first row of each page and caches it. getNumberOfPages and print both read that
 * cache. The header and footer setters clear the cache so it is worked out again. Page heights are
 * computed in table units, the same units print draws in after scaling, so the layout and the
 * painted page agree.
 */
package vrts.common.utilities.framework;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * A table laid out on pages: each page has the title, the column header and as many rows as fit;
 * an optional header goes above the table on page 1 and an optional footer below the last row.
 * The table is scaled down to the page width when it is wider. It is both Printable and Pageable,
 * for DocFlavor.SERVICE_FORMATTED.PRINTABLE and PAGEABLE.
 */
public class PrintJTable implements Printable, Pageable {

    /**
     * Space in table units left below the title, below each extra component and below the last row
     * of a page.
     */
    private static final int GAP = 6;

    private final JTable table;
    private final PageFormat pageFormat;
    private final String title;
    private JComponent page1Header = null;
    private JComponent tableFooter = null;
    /** First row of each page; one more entry gives the end of the last page. */
    private List<Integer> pageStarts = null;

    public PrintJTable(JTable table, PageFormat pageFormat, String title) {
        this.table = table;
        this.pageFormat = pageFormat;
        this.title = title;
    }

    public void setPage1Header(JComponent header) {
        page1Header = header;
        // Clearing the cache makes the next paginate lay the pages out again with the new header
        // height.
        pageStarts = null;
    }

    public void setTableFooter(JComponent footer) {
        tableFooter = footer;
        pageStarts = null;
    }

    private double getScale() {
        // Uses the laid-out width, or the preferred width when the table was never sized, and at
        // least 1 so an empty unsized table cannot divide by zero.
        int width = Math.max(1, table.getWidth() > 0 ? table.getWidth() : table.getPreferredSize().width);
        double scale = pageFormat.getImageableWidth() / width;
        // Capped at 1 so a narrow table is never enlarged; a 1000-unit table on a 500-point
        // imageable width gives 0.5.
        return Math.min(1.0, scale);
    }

    private int titleHeight() {
        // The title gets a fixed 14 units plus GAP, not its font's measured height.
        return title == null ? 0 : 14 + GAP;
    }

    private int headerHeight() {
        JTableHeader header = table.getTableHeader();
        return header == null ? 0 : header.getPreferredSize().height;
    }

    private int componentHeight(JComponent c) {
        if (c == null) {
            return 0;
        }
        int h = c.getHeight() > 0 ? c.getHeight() : c.getPreferredSize().height;
        return h + GAP;
    }

    /** Page height in table coordinates. */
    private int pageHeight() {
        // Dividing by the scale turns the printable height into table units: with scale 0.5, a
        // 700-point height holds 1400 units of rows.
        return (int) (pageFormat.getImageableHeight() / getScale());
    }

    private synchronized List<Integer> paginate() {
        if (pageStarts != null) {
            return pageStarts;
        }
        List<Integer> starts = new ArrayList<Integer>();
        int rows = table.getRowCount();
        int row = 0;
        boolean first = true;
        // A do-while so a table with no rows still gets one page; starts then ends as [0, 0].
        do {
            starts.add(row);
            // Only the first page loses room to the page-1 header.
            int available = pageHeight() - titleHeight() - headerHeight() - (first ? componentHeight(page1Header) : 0);
            int used = 0;
            int start = row;
            // The row == start test puts at least one row on each page, even a row taller than the
            // page, so the loop always moves on. With 100 units free and 40-unit rows, two rows
            // fit and the third starts the next page.
            while (row < rows && (used + table.getRowHeight(row) <= available || row == start)) {
                used += table.getRowHeight(row);
                row++;
            }
            first = false;
        } while (row < rows);
        // The extra entry lets page i end at starts[i + 1] without a special case for the last
        // page.
        starts.add(rows);
        pageStarts = starts;
        return starts;
    }

    public int getNumberOfPages() {
        return paginate().size() - 1;
    }

    public PageFormat getPageFormat(int pageIndex) {
        return pageFormat;
    }

    public Printable getPrintable(int pageIndex) {
        return this;
    }

    public int print(Graphics graphics, PageFormat format, int pageIndex) throws PrinterException {
        List<Integer> starts = paginate();
        if (pageIndex < 0 || pageIndex >= starts.size() - 1) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            // Translating before scaling keeps the imageable origin in points, and everything
            // drawn after it is in table units.
            g.translate(format.getImageableX(), format.getImageableY());
            double scale = getScale();
            g.scale(scale, scale);
            int width = table.getWidth() > 0 ? table.getWidth() : table.getPreferredSize().width;
            int y = 0;
            if (title != null) {
                g.setFont(table.getFont().deriveFont(Font.BOLD));
                FontMetrics fm = g.getFontMetrics();
                g.setColor(table.getForeground());
                g.drawString(title, 0, fm.getAscent());
                y += titleHeight();
            }
            if (pageIndex == 0 && page1Header != null) {
                y = paintComponent(g, page1Header, width, y);
            }
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                // The header is sized to the table width so its columns line up with the printed
                // cells.
                header.setSize(new Dimension(width, headerHeight()));
                Graphics hg = g.create(0, y, width, headerHeight());
                header.paint(hg);
                hg.dispose();
                y += headerHeight();
            }
            int firstRow = starts.get(pageIndex);
            int endRow = starts.get(pageIndex + 1);
            if (endRow > firstRow) {
                // top and bottom are the vertical span of this page's rows in the table. Shifting
                // the graphics up by top and clipping to that span makes table.paint draw only
                // these rows, starting at y.
                int top = table.getCellRect(firstRow, 0, true).y;
                int bottom = table.getCellRect(endRow - 1, 0, true).y + table.getRowHeight(endRow - 1);
                Graphics tg = g.create(0, y, width, bottom - top);
                tg.translate(0, -top);
                Shape clip = tg.getClip();
                tg.setClip(0, top, width, bottom - top);
                table.paint(tg);
                tg.setClip(clip);
                tg.dispose();
                y += bottom - top + GAP;
            }
            // starts.size() - 2 is the index of the last page, because of the extra end entry.
            if (pageIndex == starts.size() - 2 && tableFooter != null) {
                paintComponent(g, tableFooter, width, y);
            }
        } finally {
            g.dispose();
        }
        return PAGE_EXISTS;
    }

    private int paintComponent(Graphics2D g, JComponent c, int width, int y) {
        int h = c.getHeight() > 0 ? c.getHeight() : c.getPreferredSize().height;
        // A component that was never laid out is given the table width before it is painted.
        if (c.getWidth() <= 0) {
            c.setSize(width, h);
        }
        Graphics cg = g.create(0, y, c.getWidth(), h);
        c.paint(cg);
        cg.dispose();
        return y + h + GAP;
    }
}
