package vrts.nbu.admin.policymgmt.util.table;

import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.table.DefaultVTableCellRenderer;

/**
 * Base cell renderer for policy tables that supplies a string value and a comparator for cell values.
 */
public abstract class PolicyTableCellRenderer extends DefaultVTableCellRenderer implements Comparator {
    /**
     * Four pixels of space on the right, used only for right-aligned cells so the text does not
     * touch the cell edge.
     */
    private static final EmptyBorder PADDING = new EmptyBorder(0, 0, 0, 4);

    private Border paddedBorder_ = null;

    public abstract int compare(Object o1, Object o2);

    public abstract String getStringValue(Object value);

    /**
     * Overridden to add some padding around the text in the cell
     */
    public void setBorder(javax.swing.border.Border border) {
        // The compound border is built once, from the first border passed while right-aligned, and
        // reused after that.
        if (getHorizontalAlignment() == SwingConstants.RIGHT) {
            if (paddedBorder_ == null)
                paddedBorder_ = BorderFactory.createCompoundBorder(border, PADDING);

            super.setBorder(paddedBorder_);
        } else {
            super.setBorder(border);
        }
    }

    /** Sets the text value based on the value object */
    protected void setValue(Object value) {
        // All displayed text comes from getStringValue, which keeps it equal to the text used for
        // copying rows.
        setText(getStringValue(value));

    } // setValue
}
