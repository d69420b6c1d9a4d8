/*
 * Renders each cell of the disk table with one shared label or one shared check box: strings go to
 * the label and booleans to the check box. Name cells whose row the disk model reports as not
 * valid for restore get a warning icon. Every call also paints a white background, or a light blue
 * one for selected rows, and sets that row's height.
 */
package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class VirtualdiskTableCellRenderer implements TableCellRenderer {
    // File System validation image
    public static final ImageIcon INVALIDFS_IMAGE = new ImageIcon(
            SharedUtil.getURL(LocalizedConstants.GF_warning_16));

    // virtualdisk selection column
    public static final int COLUMN_VIRTUALDISKSELECT = 0;

    // virtualdisk name column
    public static final int COLUMN_VIRTUALDISKNAME = 1;

    // virtualdisk controller column
    public static final int COLUMN_VIRTUALDISKCONTROLLER = 2;

    // virtualdisk size column
    public static final int COLUMN_VIRTUALDISKSIZE = 3;

    /**
     * Fixed row height in pixels, applied to the rendered row on each call; the single-cell
     * renderer uses it too.
     */
    public static final int ROW_HEIGHT = 30;

    private JLabel label = null;
    private JCheckBox checkbox = null;

    private static final Color selectioncolor = new Color(229, 239, 251);

    public VirtualdiskTableCellRenderer() {
        super();
        label = new JLabel("");
        checkbox = new JCheckBox("");
        checkbox.setHorizontalAlignment(SwingConstants.CENTER);
        checkbox.setBorderPaintedFlat(false);
        checkbox.setFocusPainted(true);
        checkbox.setRequestFocusEnabled(true);

        label.setOpaque(true);
        label.setRequestFocusEnabled(false);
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
            // The label is shared across cells, so its icon is reset first; otherwise a warning
            // icon from an earlier cell would stay on later ones.
            label.setIcon(null);
            if (column == VirtualdiskTableCellRenderer.COLUMN_VIRTUALDISKNAME) {
                // The cast requires the table model to be a SelectVirtualDisksModel; any other
                // model throws ClassCastException.
                SelectVirtualDisksModel model = (SelectVirtualDisksModel) table.getModel();
                label.setIcon(null);
                if (!model.isvalidForRestore(row,column)) {
                    label.setIcon(INVALIDFS_IMAGE);
                    label.setHorizontalAlignment(SwingConstants.LEFT);
                }

            }
            label.setToolTipText((String) value);
        } else if (value instanceof Boolean) {
            comp = checkbox;
            checkbox.setSelected(((Boolean) value).booleanValue());
            if (hasFocus) {
                checkbox.requestFocus();
            }
        }
        comp.setBackground(Color.WHITE);
        comp.setForeground(Color.BLACK);
        if (isSelected) {
            comp.setBackground(selectioncolor);
        }

        // Row height is set on every render call, so each painted row ends up 30 pixels tall.
        table.setRowHeight(row, ROW_HEIGHT);

        return comp;
    }
}
