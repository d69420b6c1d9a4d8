package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * File system table Cell Renderer.
 */
public class VolumeTableCellRenderer implements TableCellRenderer {

    /**
     * Shared by every cell, so text, tooltip, colours and check state are set again on each call.
     */
    private JLabel label = null;
    private JCheckBox checkbox = null;

    // Row height of the volume table
    public static final int ROW_HEIGHT = 30;

    private static final Color selcolor = new Color(229, 239, 251);

    public VolumeTableCellRenderer() {
        super();
        label = new JLabel("");
        checkbox = new JCheckBox("");
        checkbox.setHorizontalAlignment(SwingConstants.CENTER);
        checkbox.setFocusPainted(true);
        checkbox.setFocusTraversalKeysEnabled(true);
        label.setOpaque(true);

        // label has empty space at top, left, bottom and right
        // so that check box and file system names line up vertically
        Border border = BorderFactory.createEmptyBorder(7, 3, 3, 3);
        label.setBorder(border);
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
            label.setHorizontalAlignment(SwingConstants.LEFT);

            // set the tool tip as the file system name
            label.setToolTipText((String) value);

            // disable focus traversal keys on the label.
            label.setFocusTraversalKeysEnabled(false);
        } else if (value instanceof Boolean) {
            comp = checkbox;
            checkbox.setSelected(((Boolean) value).booleanValue());
            if (hasFocus) {
                // grabFocus takes focus even when request focus is disabled, unlike requestFocus.
                checkbox.grabFocus();
            }
        }

        // set the background, foreground and selection colors to component.
        comp.setBackground(Color.WHITE);
        comp.setForeground(Color.BLACK);
        // Background is reset to white before this check, so the shared component never keeps the
        // previous cell's highlight.
        if (isSelected) {
            comp.setBackground(selcolor);
        }
        // Fixes each painted row at ROW_HEIGHT, 30 pixels, in place of the table's default height.
        table.setRowHeight(row, ROW_HEIGHT);
        return comp;
    }
}
