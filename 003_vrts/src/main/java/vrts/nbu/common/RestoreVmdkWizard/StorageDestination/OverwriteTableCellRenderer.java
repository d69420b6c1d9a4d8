/*
 * Renders table cells as a centred checkbox for Boolean values, or as a label with a tooltip for
 * String values, reusing one instance of each across all cells. Both get white background and
 * black text, tinted light blue when the cell is selected. The first render call sets the height
 * of the row being drawn to ROW_HEIGHT.
 */
package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class OverwriteTableCellRenderer implements TableCellRenderer{
    public static final int ROW_HEIGHT = 30;
    private JLabel label = null;
    private JCheckBox checkbox = null;
    private static final Color selectioncolor = new Color(0xE5, 0xEF, 0xFB);
    /**
     * Read on every render, so a call to disableCheckbox takes effect when cells are next
     * repainted.
     */
    private boolean disableCheck = false;
    private int rowHeight=-1;

    public OverwriteTableCellRenderer(){
        label = new JLabel("");
        checkbox = new JCheckBox("");
        checkbox.setHorizontalAlignment(SwingConstants.CENTER);
        checkbox.setBorderPaintedFlat(false);
        checkbox.setFocusPainted(true);
        checkbox.setRequestFocusEnabled( true );
    }

    public void setLabelCenterAligned(){
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
        // Values that are neither Boolean nor String fall back to the label, which keeps whatever
        // text it last showed.
        JComponent comp = label;
        if (value instanceof Boolean){
            comp = checkbox;
            checkbox.setSelected((Boolean)value);
            if(hasFocus)
                checkbox.requestFocus();
            checkbox.setEnabled(!disableCheck);
        }else if (value instanceof String){
            label.setText((String)value);
            label.setToolTipText((String)value);
            label.setOpaque(true);
            comp = label;
        }
        if(comp != null){
            comp.setBackground(Color.WHITE);
            comp.setForeground(Color.BLACK);
            if(isSelected){
                comp.setBackground(selectioncolor);
            }
            // Acts as a once-only flag: only the first row ever rendered gets the fixed height,
            // and later rows keep the table's own height.
            if(rowHeight == -1){
                table.setRowHeight(row,ROW_HEIGHT);
                rowHeight = ROW_HEIGHT;
            }
        }
        return comp;
    }
    public void disableCheckbox(boolean disable){
        disableCheck = disable;
    }
}
