/*
 * Configures a JVTable to edit parameter rows, with no grid lines, 25-pixel rows, a light gray
 * background and fixed column order. focusGained aims selection and editing at column 2, which is
 * the value column in FrozenImageParamsModel. The first editCellAt call removes its editor and
 * starts editing again. Enter is left to other key bindings whenever no cell is being edited.
 */
package vrts.nbu.admin;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.shared.admin.FrozenImageConstants;

class FrozenImageParamsTable extends JVTable implements FocusListener,
														FrozenImageConstants {
	
	/**
	 * Stays true until the first editCellAt call, which is the only call that restarts editing.
	 */
	boolean firstTime = true;														
	FrozenImageParamsTable(TableModel paramsModel) {
		super(paramsModel);
		
		setShowHorizontalLines(false);
		setShowVerticalLines(false);	
		getTableHeader().repaint();	
		setRowHeight(25);
		setBackground(Color.lightGray);
					
		setCellSelectionEnabled(true);
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(false);			
		getTableHeader().setReorderingAllowed(false);
		
		// When a keystroke starts an edit, the editor component receives keyboard focus.
		setSurrendersFocusOnKeystroke(true);
		
		// Resizing a column takes or gives width only to the columns to its right.
		setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		addFocusListener(this);
	}	
		
	public void focusGained(FocusEvent e) {
		// start editing the value column when nothing is selected
		int selectedRow = getSelectedRow();
		if (selectedRow < 0) {
			changeSelection(selectedRow, 2, false, false);
			editCellAt(selectedRow, 2);		
		}
	}
	
	public void focusLost(FocusEvent e) {
	}

	public boolean editCellAt(int row, int column, EventObject  e)  {	
		// The first edit runs twice with the same arguments, and its result replaces that of the
		// first attempt; later edits run once.
		boolean result = super.editCellAt(row, column, e);
		
		// On the first edit, remove the editor and start editing again.
		if (firstTime) {
			firstTime = false;
			removeEditor();
			result = super.editCellAt(row, column, e);
		}
		return result;
	}
	
	public boolean processKeyBinding(KeyStroke ks, KeyEvent ke, int condition, boolean pressed) {	
		// Returning false leaves Enter unconsumed while no cell is edited, so key binding
		// processing continues up the containment hierarchy.
		if (!isEditing() && ke.getKeyCode() == KeyEvent.VK_ENTER) {				
			return false;
		}
		return super.processKeyBinding(ks, ke, condition, pressed);				
	}
}
