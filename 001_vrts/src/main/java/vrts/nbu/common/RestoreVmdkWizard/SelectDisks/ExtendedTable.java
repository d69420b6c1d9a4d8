/*
 * Adds keyboard and focus behaviour to a Swing table. Tab moves the selection down one row instead
 * of leaving the table, and focus changes switch a message on the optional owning page. When no
 * page is given, only the selection handling runs.
 */
package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Extended JTable class.
 */
public class ExtendedTable extends JTable implements FocusListener {

    private final KeyStroke tabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
    private SelectVirtualDisksPage parent = null;

    public ExtendedTable() {
        super();
        init();
    }

    public ExtendedTable(SelectVirtualDisksPage parent) {
        super();
        this.parent = parent;
        init();
    }

    /** initialize the JTable elements. */
    private void init() {
        addFocusListener(this);
        // Binding Tab in the focused input map makes the table handle Tab itself, so the key
        // cycles through rows rather than moving focus to the next component.
        getInputMap().put(tabKeyStroke, "pressed");
        getActionMap().put("pressed", tabpressedAction);
    }

    /**
     * Moves the selection to the first column of the next row, wrapping to the first row.
     */
    Action tabpressedAction = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            JTable table = (JTable) e.getSource();
            // With no selection getSelectedRow gives -1, so the increment lands on row 0; with 3
            // rows and row 2 selected it becomes 3 and wraps to 0.
            int rowIndex = table.getSelectedRow();

            rowIndex++;
            final int columnIndex = 0;

            if (rowIndex >= getRowCount()) {
                rowIndex = 0;
            }
            table.changeSelection(rowIndex, columnIndex, false, false);
        }
    };

    @Override
    public void focusGained(FocusEvent e) {
        this.requestFocus();
        if (parent != null) {
            parent.setTabMessage(true);
        }
    }
    @Override
    public void focusLost(FocusEvent e) {
        // Because the selection is cleared on focus loss, the next Tab after coming back starts
        // again from the first row.
        clearSelection();
        if (parent != null) {
            parent.setTabMessage(false);
        }
    }
}
