/*
 * Draws the volume table with one shared label for String values and one shared checkbox for
 * Boolean values, choosing the component by the runtime type of the value. Text is left-aligned
 * and shown as a tooltip, selected cells get a light-blue background, and the first render sets a
 * 30-pixel row height.
 */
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

/*
 * This class renders table cells for volumes in the volumes table.
 */
public class VolumeTableCellRenderer implements TableCellRenderer
{
	  private JLabel label = null;
	  private JCheckBox checkbox=null;
	  
	  public static final int ROW_HEIGHT = 30;
	 private static final Color selcolor =new Color(229, 239, 251);
	 private int rowHeight=-1;

	public VolumeTableCellRenderer() {
	    label = new JLabel("");
	    checkbox = new JCheckBox("");
	    checkbox.setHorizontalAlignment(SwingConstants.CENTER);
	    checkbox.setFocusPainted(true);
	    checkbox.setFocusTraversalKeysEnabled(true);
	     label.setOpaque(true);
	     Border border ;
	     // Empty padding of 7 pixels on top and 3 on the other sides sets the text lower in the
	     // 30-pixel row.
	     border = BorderFactory.createEmptyBorder (7, 3, 3, 3);
	     label.setBorder (border);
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
				
		// Any value that is neither String nor Boolean falls through and returns the label with
		// whatever text it last held.
		if (value instanceof String) {
			label.setText((String)value);
			label.setHorizontalAlignment(SwingConstants.LEFT);
			label.setToolTipText((String)value);
			// Turned off each time a String is rendered, so the label does not take focus
			// traversal keys.
			label.setFocusTraversalKeysEnabled(false);
		}
		else if (value instanceof Boolean) {
			comp = checkbox;
			checkbox.setSelected(((Boolean)value).booleanValue());
			if (hasFocus) {
				// grabFocus asks for focus directly, while the disk renderer uses requestFocus.
				checkbox.grabFocus();
			}
		}

			comp.setBackground(Color.WHITE);
			comp.setForeground(Color.BLACK);
		
			if (isSelected){
				comp.setBackground(selcolor);						

			}
			// rowHeight starts at -1, so this runs on the first render only and then holds 30.
			if(rowHeight == -1){
				table.setRowHeight(row, ROW_HEIGHT);
				rowHeight= ROW_HEIGHT;
			}
			
			return comp;
		}
	}
