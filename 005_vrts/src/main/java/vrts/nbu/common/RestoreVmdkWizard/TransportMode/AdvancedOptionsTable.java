package vrts.nbu.common.RestoreVmdkWizard.TransportMode;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

/**
 * The table for advanced parameters.
 *
 */
class AdvancedOptionsTable extends JVTable implements FocusListener, LocalizedConstants {

    /**
     * Set per table instance. Only the first editCellAt call restarts editing.
     */
    boolean firstTime = true;

    /**
     * Constructor for the table. Grid lines are hidden, row and column selection
     * are disabled and the header is not moveable.
     */
    AdvancedOptionsTable(TableModel paramsModel) {
        super(paramsModel);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        getTableHeader().repaint();
        setRowHeight(AdvancedOptionsPanel.ADVANCED_PARAMS_TABLE_ROW_HEIGHT);
        setBackground(Color.lightGray);
        // Order matters here. Enabling cell selection turns on both row and column selection, and
        // the next two calls turn both back off.
        setCellSelectionEnabled(true);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(false);
        getTableHeader().setReorderingAllowed(false);
        // Keystrokes typed on an editing cell move focus into the editor component.
        setSurrendersFocusOnKeystroke(true);
        setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        addFocusListener(this);
    }

    // Event handlers for table focus gain and loss
    public void focusGained(FocusEvent e) {
        int selRow = getSelectedRow();
        int rowCount = getRowCount();
        // Start editing the value of the first row once the table gets focus
        if ((selRow < 0) && (rowCount > 0)) {
            editCellAt(0, AdvancedOptionsPanel.ADVANCED_PARAMS_VALUE_COLUMN);
        }
    }

    public void focusLost(FocusEvent e) {
        // Do nothing
    }

    /**
     * Starts editing a cell. On the first call the editor is removed and
     * editing is started again.
     */
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean result = super.editCellAt(row, column, e);
        // if reached first time, remove auto added editor and add Custom made
        // editor
        if (firstTime) {
            firstTime = false;
            removeEditor();
            // Editing restarts with the same row, column and event, so the caller sees the result
            // of the second start.
            result = super.editCellAt(row, column, e);
        }
        return result;
    }


    public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        // When no cell is being edited, ENTER is left to the dialog's default button.
        if (!this.isEditing() && e.getKeyCode() == KeyEvent.VK_ENTER) {
            return false;
        }
        return super.processKeyBinding(ks, e, condition, pressed);
    }

}
