/*
 * Configures a borderless, headerless Swing table for the cloud instance rows and tunes its
 * editing and keyboard behavior. The constructor sets display, selection and focus options, some
 * of them twice, and the later setting is the one that stays. It also registers the table as its
 * own focus listener. A one-shot flag makes the first edit run twice, and processKeyBinding leaves
 * Enter to enclosing components while no cell is being edited.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import vrts.common.swing.JVTable;

public class CloudInstanceTable extends JVTable implements FocusListener {

	private static final long serialVersionUID = -8021043150192551715L;
	
	/**
	 * Per-instance flag, true until the first editCellAt call of any kind passes through the
	 * override below; it never resets, so every later edit runs once.
	 */
	boolean firstTime = true;

    CloudInstanceTable(CloudInstanceModel theModel) {
        super(theModel);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        getTableHeader().repaint();
        setRowHeight(25);
        setBackground(Color.lightGray);
        setCellSelectionEnabled(false);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(false);
        getTableHeader().setReorderingAllowed(false);
        setSurrendersFocusOnKeystroke(true);
        setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A null set makes the table inherit traversal keys from its focus cycle root instead of
        // JTable's own Ctrl+Tab keys, so plain Tab moves focus out of the table.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        
        // Runs while the header still exists and subsequent-columns resizing is on; the lines
        // after it then drop the header, switch to last-column resizing and turn row selection
        // back on.
        autoAdjustColumnsToViewportSize();

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setTableHeader(null);
        setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
        setRowSelectionAllowed(true);
        // Makes an active cell editor stop when focus moves to another component, so a typed value
        // is not left pending in the editor.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        
        addFocusListener(this);
    }
    
    
    @Override
	public void focusGained(FocusEvent e) {
    	int r = getSelectedRow();
		int c = getSelectedColumn();
		if (r < 0 && c < 0) {
			editCellAt(r, c);
		}
		
	}


	@Override
	public void focusLost(FocusEvent e) {
		
	}


	// The first edit is restarted once so the editor component is set up properly.
	@Override
    public boolean editCellAt(int row, int column, EventObject e) {
        // Covers the two-argument form as well, since JTable's two-argument editCellAt calls this
        // one; the result returned comes from the second call, made after removeEditor discards
        // the first editor.
        boolean result = super.editCellAt(row, column, e);
        if (firstTime) {
            firstTime = false;
            removeEditor();
            result = super.editCellAt(row, column, e);
        }
        return result;
    }
	
	@Override
	public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		// Returning false leaves Enter unhandled while no cell is edited, so JTable's Enter action
		// does not move the selection and enclosing components can act on the key; during editing,
		// Enter goes to the normal bindings.
		if (!isEditing() && e.getKeyCode() == KeyEvent.VK_ENTER) {
			return false;
		}
		return super.processKeyBinding(ks, e, condition, pressed);
	}
}
