/*
 * Swing cell renderer for the virtual-disk selection table. It reuses one label for String cells
 * and one checkbox for Boolean cells, so every call must reset the state it changes. For the
 * disk-name column it asks the table's model whether the row is valid for restore and shows a
 * warning icon if not. Cells get a white background, or a light blue when selected, and the first
 * call sets a fixed row height.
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

public class VirtualdiskTableCellRenderer implements TableCellRenderer
{
	/**
	 * Static and shared, and also used by the single-column renderer, so the image is loaded once
	 * for the class.
	 */
	public static final ImageIcon INVALIDFS_IMAGE =
		new ImageIcon(SharedUtil.getURL(LocalizedConstants.GF_warning_16));

	/**
	 * Column indices compared against the column argument; only the name column gets special
	 * handling.
	 */
	public static final int COLUMN_VIRTUALDISKSELECT = 0;
	public static final int COLUMN_VIRTUALDISKNAME = 1;
	public static final int COLUMN_VIRTUALDISKCONTROLLER = 2;
	public static final int COLUMN_VIRTUALDISKSIZE = 3;



	  private JLabel label = null;
	  private JCheckBox checkbox=null;
	  /**
	   * RGB (229, 239, 251), a light blue painted behind selected cells.
	   */
	  private static final Color selectioncolor =new Color(229, 239, 251);
	  public static final int ROW_HEIGHT = 30;
	  /**
	   * -1 means no row height has been set yet; after the first render it becomes 30 and
	   * table.setRowHeight is not called again by this instance.
	   */
	  private int rowHeight=-1;

	public VirtualdiskTableCellRenderer()
	{
		 label = new JLabel("");
		checkbox=new JCheckBox("");
		    checkbox.setHorizontalAlignment(SwingConstants.CENTER);
	     	    checkbox.setBorderPaintedFlat(false);
	            checkbox.setFocusPainted(true);
	            checkbox.setRequestFocusEnabled( true);                
	        label.setOpaque(true);
	        label.setRequestFocusEnabled(false);
	  }
	    @Override
	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
	{
		JComponent comp = label;
		if (value instanceof String) {
			label.setText((String)value);
			if (column == COLUMN_VIRTUALDISKNAME) {
				// The cast requires the table's model to be a SelectVirtualDisksModel; any other
				// model throws ClassCastException here.
				SelectVirtualDisksModel model = (SelectVirtualDisksModel)table.getModel();
				// The label is shared across all cells, so the icon is cleared first; otherwise a
				// valid row could keep the warning drawn for an earlier invalid row.
				label.setIcon(null);
				if (!model.isvalidForRestore(row, column)) {
					label.setIcon(INVALIDFS_IMAGE);
					label.setHorizontalAlignment(SwingConstants.LEFT);
				}
			}
			label.setToolTipText((String)value);
		}
		else if (value instanceof Boolean) {
			comp = checkbox;
			checkbox.setSelected(((Boolean)value).booleanValue());
			// When the checkbox cell holds focus, focus is asked for on the checkbox as well.
			if (hasFocus) {
				checkbox.requestFocus();
			}
		}

		// Colours are set on each call because the same component serves every cell.
		comp.setBackground(Color.WHITE);
		comp.setForeground(Color.BLACK);
		if (isSelected)
		{
			comp.setBackground(selectioncolor);
		}

	if(rowHeight == -1){
			table.setRowHeight(row, ROW_HEIGHT);
			rowHeight= ROW_HEIGHT;
		}

		return comp;
	}
}
