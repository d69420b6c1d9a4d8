/*
 * Renders a one-column list of disk names with one shared label and adds the shared warning icon
 * to any name missing from the validForRestore list. Cells always get a white background and the
 * row height from VirtualdiskTableCellRenderer, whatever the selection.
 */
package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class VirtualdiskTableSingleCellRenderer implements TableCellRenderer {

    // virtualdisk name column
    public static final int COLUMN_VIRTUALDISKNAME = 0;

    Vector<String> vmdkswithNoFS = new Vector<String>();

    /**
     * Names that render without a warning; membership uses String.equals, so an empty list puts a
     * warning on every name.
     */
    Vector<String> validForRestore = new Vector<String>();

    private JLabel label = null;

    public VirtualdiskTableSingleCellRenderer() {
        super();
        label = new JLabel("");
        label.setOpaque(true);
    }

    public void setNoFS(Vector<String> vmdksnofs) {
        vmdkswithNoFS= vmdksnofs;
    }

    public void setvalidForRestore(Vector<String> validforrestore) {
        // Stores the given reference; a null list makes the next name cell throw
        // NullPointerException on contains.
        validForRestore = validforrestore;
    }
    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        JComponent comp = label;
        if (value instanceof String) {
            label.setText((String) value);
            if (column == COLUMN_VIRTUALDISKNAME) {
                String vmdkname = (String) value;
                // Cleared on each call because the same label is reused across rows.
                label.setIcon(null);
                if (!validForRestore.contains(vmdkname)) {
                    label.setIcon(VirtualdiskTableCellRenderer.INVALIDFS_IMAGE);
                    label.setHorizontalAlignment(SwingConstants.LEFT);
                }
            }
            label.setToolTipText((String) value);
        }
        comp.setBackground(Color.WHITE);
        comp.setForeground(Color.BLACK);
        table.setRowHeight(row, VirtualdiskTableCellRenderer.ROW_HEIGHT);
        return comp;
    }

}
