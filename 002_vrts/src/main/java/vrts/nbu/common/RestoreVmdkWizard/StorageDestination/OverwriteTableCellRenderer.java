/*
 * Renders overwrite-table cells. Boolean values appear as a centered check box that
 * disableCheckbox can disable for every row, and String values appear as an opaque label with a
 * tooltip. Both components are reused for every cell, get a white background or a fixed selection
 * color, and force each rendered row to ROW_HEIGHT.
 */
package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class OverwriteTableCellRenderer implements TableCellRenderer {
	public static final int ROW_HEIGHT = 30; //200 * 3 / 20

	
	private JLabel label = null;
    private JCheckBox checkbox = null;
     private static final Color selectioncolor = new Color( 229, 239, 251 );   
	private boolean disableCheck = false;


	public OverwriteTableCellRenderer() {
		label = new JLabel("");
		checkbox = new JCheckBox("");
		checkbox.setHorizontalAlignment(JLabel.CENTER);
		checkbox.setBorderPaintedFlat(false);
		
		//Let the JCheckBox get focus when tabbing using the keyboard
		checkbox.setFocusPainted(true);
		checkbox.setRequestFocusEnabled(true);
		
	}

	public void setLabelCenterAligned() {
		label.setHorizontalAlignment(JLabel.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		JComponent comp = label;

		// Any other value, including null, falls through to the label as it was last configured.
		if (value instanceof Boolean) {
			comp = checkbox;
			checkbox.setSelected(((Boolean) value).booleanValue());
			
			//Force the JCheckBox to get focus when tabbing using the keyboard
			if (hasFocus) {
				checkbox.requestFocus();
			}
			
			checkbox.setEnabled(!disableCheck);
		} else if (value instanceof String) {
			label.setText((String) value);
			label.setToolTipText((String) value);
			label.setOpaque(true);
			comp = label;
		}

		if ( comp != null ) {
			comp.setBackground(Color.WHITE);
			comp.setForeground(Color.BLACK);
			if (isSelected) {
				comp.setBackground( selectioncolor );
			}
			// Only rows whose height differs are resized, which avoids a setRowHeight call and
			// relayout on every repaint.
			if (table.getRowHeight(row) != ROW_HEIGHT) {
				table.setRowHeight(row, ROW_HEIGHT);
			}
		}

		return comp;
	}

	/**
	 * Takes effect on the next render of each check box cell.
	 */
	public void disableCheckbox(boolean bvalue) {
		disableCheck = bvalue;
	}
}
