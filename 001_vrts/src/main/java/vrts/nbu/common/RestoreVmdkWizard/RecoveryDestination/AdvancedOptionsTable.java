package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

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
 * Table showing the Advanced Options parameters.
 */


class AdvancedOptionsTable extends JVTable implements FocusListener,LocalizedConstants {

    /**
     * True until the first call to editCellAt.
     */
    boolean firstTime = true;
    /**
     * Constructor for the AdvancedOptionsTable.
     * @param paramsModel TableModel
     */
    AdvancedOptionsTable(TableModel paramsModel) {
        super(paramsModel);

        // Hide the grid lines.
        setShowHorizontalLines(false);
        setShowVerticalLines(false);

        getTableHeader().repaint();

        setRowHeight(AdvancedOptionsPanel.ADVANCED_PARAMS_TABLE_ROW_HEIGHT);

        setBackground(Color.lightGray);

        // Will enable cell based selection instead of row.
        setCellSelectionEnabled(true);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(false);

        // Disable column reordering.
        getTableHeader().setReorderingAllowed(false);

        // Give keyboard focus to the cell editor when a key starts editing.
        setSurrendersFocusOnKeystroke(true);

        // Resize the subsequent columns when a column is resized.
        setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        addFocusListener(this);
    }

    /**
     * Start editing the value of the first row when the table gets
     * focus and nothing is selected.
     * @param e FocusEvent
     */
    public void focusGained(FocusEvent e) {

        int selRow = getSelectedRow();
        int rowCount = getRowCount();

        // Do not initialize the selected row if we are
        // switching back from other controls on the panel.
        if (!(selRow < 0 && rowCount > 0)) {
            return;
        }

        // Initialize the selected row to the first
        // value editable parameter.
        editCellAt(0, 2);
    }

    /**
     * Nothing to do.
     * @param e FocusEvent
     */
    public void focusLost(FocusEvent e) {
    }

    /**
     * On the first edit the editor is removed and started again.
     */
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean result = super.editCellAt(row, column, e);

        // Only the first edit is removed and started again. The result of the second start is
        // returned.
        if (firstTime) {
            firstTime = false;

            removeEditor();
            result = super.editCellAt(row, column, e);
        }

        return result;
    }

    public boolean processKeyBinding(KeyStroke ks, KeyEvent ke,
                                        int condition, boolean pressed) {

        // Let ENTER pass on to the parent when no cell is being edited.
        if (!isEditing() && ke.getKeyCode() == KeyEvent.VK_ENTER) {
            return false;
        }

        return super.processKeyBinding(ks, ke, condition, pressed);
    }
}
