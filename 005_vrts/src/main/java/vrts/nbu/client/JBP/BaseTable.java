/*
 * Base for table panels that show SelectableTableObject rows from a BaseTableModel and let the
 * user mark or unmark them. Mark requests come from the listeners, the popup actions and row
 * clicks. They all end in the subclass methods setMarked, setSelection or changeRowState, with 2
 * passed to mark and 0 to unmark. Drill-down, loading and clearing are left to subclasses. The
 * model calls doRowClicked when a cell is edited.
 */
package vrts.nbu.client.JBP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public abstract class BaseTable
        extends JPanel
        implements LocalizedConstants, ClientConstants, JBPTableModelConsumer {
    static AttentionDialog filterErrDlg = null;
    /**
     * Runs doDrillDown for every action event it receives.
     */
    protected TableActionListener tableActionListener = new TableActionListener();
    MarkSelectedListener markSelectedListener = new MarkSelectedListener();
    UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();
    SelectDisplayedListener selectDisplayedListener = new SelectDisplayedListener();

    protected JVMultiViewPane tablePane_ = null;
    public JVTable table_ = null;
    protected BaseTableModel tableModel_ = null;
    protected TriStateCellEditToolkit toolkit_;

    FilterDelegatingAction filterDelegatingAction_ = null;
    protected MarkSelectedAction markSelectedAction_ = null;
    protected UnmarkSelectedAction unmarkSelectedAction_ = null;

    public abstract void setMarked(int selectionState);

    public abstract void setSelection(boolean selectionState); //handles mark & unmark all

    public abstract void clearTable();

    public abstract void reloadTable();

    public abstract void loadTable(SelectableTreeNode stNode);

    protected abstract void doDrillDown();

    protected abstract void changeRowState(SelectableTableObject sto,
            int selectionState);

    /**
     * Toggles the marked state of the clicked row.
     */
    public void doRowClicked(int index, Object STO_obj) {
        SelectableTableObject STO = (SelectableTableObject) STO_obj;
        int currentSelectionState = STO.getSelectionState();
        // Any state below 2 becomes 2, and 2 or above becomes 0. For example, state 1 gives 2 and
        // state 2 gives 0, so a click toggles between marked and unmarked.
        int selectionState = (currentSelectionState < 2) ? 2
                : 0;

        // The new state is taken from the passed object, but the row changed is the model row at
        // index. An index of -1 changes nothing.
        if (index != -1) {
            SelectableTableObject sto = (SelectableTableObject) tableModel_
                    .getRowObject(index);
            changeRowState(sto, selectionState);
        }
    }

    public JVTable getTable() {
        return table_;
    }

    public abstract BaseTableModel getTableModel();

    public abstract void setTableModel(BaseTableModel model);

    public void updateImages() {
        // Firing a full data change makes the views redraw every row, including its mark image.
        tableModel_.fireTableDataChanged();
    }

    public void unmarkAll() {
        // Only redraws the table. Any state change must already have been made in the row objects.
        updateImages();
    }

    public Object[] getTablePopupObjects() {
        // Each call builds a new pair of disabled actions and replaces the fields, so only the
        // latest pair can be reached through them.
        markSelectedAction_ = new MarkSelectedAction();
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_ = new UnmarkSelectedAction();
        unmarkSelectedAction_.setEnabled(false);

        return new Object[] { markSelectedAction_, unmarkSelectedAction_ };
    }

    private class TableActionListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            doDrillDown();
        }
    }

    private class MarkSelectedListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            setMarked(2);
        }
    }

    private class UnmarkSelectedListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            setMarked(0);
        }
    }

    private class SelectDisplayedListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            boolean tf = false;
            // The action command "S" selects the displayed rows; any other command deselects them.
            if (ae.getActionCommand().equals("S")) {
                tf = true;
            }
            setSelection(tf);
        }
    }

    public class MarkSelectedAction extends AbstractVAction {

        public MarkSelectedAction() {
            super(LocalizedConstants.MARK, new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK));
        }

        public void actionPerformed(ActionEvent ae) {
            setMarked(2);
        }
    }

    public class UnmarkSelectedAction extends AbstractVAction {

        public UnmarkSelectedAction() {
            super(LocalizedConstants.UNMARK, new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
        }

        public void actionPerformed(ActionEvent ae) {
            setMarked(0);
        }
    }
}
