/*
 * Shows the entries of the tree node chosen in the restore tree as a tri-state checkbox table, and
 * turns the user's marks into selection states that are pushed back into the tree. reloadTable
 * takes the node's STO array, gives it to RestoreTableModel and rebuilds RestoreTableFilter, which
 * hides older versions and date rows according to the most-recent and true-image-restore flags.
 * Every row access then goes through the filter. Marking runs through changeRowState,
 * changeRowSelection and setSelection, which update the row, its DirectoryDateObject and the tree
 * node images, and during true image restore they also set which other versions stay selectable.
 * setTree must be called before loading or marking, because these paths read the tree's current
 * node.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

public class RestoreTable extends BaseTable {
    private RestoreTree restoreTree = null;
    private BRTreeNode m_node = null; // Last node loaded into table
    private SelectableTableObject[] stoArray = null;
    private RestorePanel m_restorePanel;
    private DirectoryDateObject m_DDO = null;
    private String m_fileSeparator = "/";
    private boolean m_bMostRecent = true;
    private boolean m_bDoingTrueImageRestore = false;
    /**
     * Maps a file's display name to the newest version found in one changeRowState call. That
     * method clears the map at its start, so the map holds at most one entry at a time.
     */
    private Hashtable m_rfoHash = new Hashtable(89);
    /**
     * Used as a set of the DirectoryDateObjects that setSelection changed, so that updateDDOs
     * refreshes only those. It is cleared at the start of reloadTable and setSelection.
     */
    private Hashtable m_ddoHash = new Hashtable(89);
    /**
     * Created lazily by showSelectionDialog and reused for every later version conflict.
     */
    private AttentionDialog oneSelectionAllowedDlg = null;
    private static final Hashtable dateHash = new Hashtable(89);
    private RestoreTableModel restoreTableModel_ = null;
    RestoreTableFilter tableFilter_ = null;

    public RestoreTable(RestorePanel restorePanel, String fs) {
        // The chain is model, then filter, then multi-view pane, then JVTable. Because the pane
        // wraps the filter, the table shows and edits only the filtered rows.
        restoreTableModel_ = new RestoreTableModel();

        restoreTableModel_.setConsumer(this);
        tableModel_ = (BaseTableModel) restoreTableModel_;

        setBackground(Color.white);
        setLayout(new BorderLayout(0, 0));
        tableFilter_ = new RestoreTableFilter(restoreTableModel_);

        tablePane_ = new JVMultiViewPane(tableFilter_);
        tablePane_.setTableTitleText(LAB_FILES);
        tablePane_.setPreferredSize(new Dimension(150, 250));
        tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());

        table_ = (JVTable) tablePane_.getTable();

        table_.addActionListener(tableActionListener);
        // The tri-state editor is installed on column 0, the checkbox column that setValueAt
        // toggles.
        toolkit_ = new TriStateCellEditToolkit();
        toolkit_.install(table_, 0);

        add("Center", tablePane_);

    }

    public void setTitle(String title) {
        tablePane_.setTableTitleText(title);
    }

    public void setTableModel(BaseTableModel model) {

    }

    public BaseTableModel getTableModel() { return restoreTableModel_; }

    public JVMultiViewPane getView() { return tablePane_; }

    /**
     * Applies the value of the first editable selected row to every editable selected row, so a
     * mixed selection ends in one common state. It converts view rows to model rows before
     * touching the model.
     */
    private class ToggleAction extends AbstractVAction {
        public void actionPerformed(ActionEvent e) {
            // Get the event source, assume it is a table
            Object source = e.getSource();
            if (source instanceof JVTable) {
                // Get the table widget
                JVTable table = (JVTable) source;

                // Get the table model
                TableModel model = table_.getDataModel();

                // If a model exists, modify the selected elements
                if (model != null) {
                    int col = 0;
                    int[] select = table_.getSelectedRows();

                    // If there are selections
                    if (select != null && select.length > 0) {
                        Object selValue = null;
                        // Loop through all the selections in this column
                        for (int i=0; i < select.length; i++) {
                            int row = select[i];
                            int modrow = table_.convertRowIndexToTableModel(row);
                            // If the cell is editable
                            if (model.isCellEditable(modrow, col)) {
                                // If the selvalue has not been retrieved from the model,
                                // get it from the model.  This will retrieve the initial
                                // toggle state.
                                if (selValue == null)
                                    selValue = model.getValueAt(modrow, col);

                                // Set the toggle state
                                model.setValueAt(selValue, modrow, col);
                            }
                        }
                    }
                }
            }
        }
    }



    public void setTree(RestoreTree bt) {
        this.restoreTree = bt;
    }

    /**
     * Load data into this table.
     */
    public void loadTable(SelectableTreeNode node) {

        // Only BRTreeNode instances are accepted, because of the cast. Any other
        // SelectableTreeNode throws ClassCastException.
        m_node = (BRTreeNode)node;

        reloadTable();
    }

    public void loadTable(SelectableTableObject[] fileList) {

        stoArray = fileList;

        reloadTable();
    }

    /**
     * Load data into this table.
     */
    public void reloadTable() {
        // reloadTable rebuilds from m_node only, so it does nothing until loadTable(node) has been
        // called. Because the hash is cleared here, the updateDDOs call below refreshes no date
        // rows.
        m_ddoHash.clear();
        if (m_node == null) {
            return;
        }

        SelectableTableObject[] stoArray = m_node.getNodeSTOArray();
        int stoCount = (stoArray == null) ? 0 : stoArray.length;

        // True image restore selectability is set before the model and filter receive the array,
        // so the new rows already carry the right flags.
        if (stoCount > 0 && m_bDoingTrueImageRestore) {
            processTIRSelectability( stoArray ) ;
        }
        restoreTableModel_.setData(stoArray);
        // The filter's index list holds model row numbers, so it has to be rebuilt after every
        // setData.
        tableFilter_.setFilter();

        markSelectedAction_.setEnabled(stoCount > 0);
        unmarkSelectedAction_.setEnabled(stoCount > 0);


        updateDDOs();

        // With client type 39 no enabling call is made. Otherwise the first matching case wins:
        // client type 19 calls setNdmpEnabled with the backup type, backup type 7 calls
        // setPITEnabled, client type 40 calls setVMROOTEnabled, and anything else calls
        // setEnabled, each using the table's current enabled flag.
        if (((BRTreeNode) m_node).argSupplier.getJBPConfig().getTypeOfClient() 
                != 39) {
            if (((BRTreeNode) m_node).
                    argSupplier.getJBPConfig().getTypeOfClient() == 
                    19) {
                restoreTableModel_.setNdmpEnabled(getTable().isEnabled(), 
                    ((BRTreeNode) m_node).
                argSupplier.getJBPConfig().getBackupType());
            } else {
                if (((BRTreeNode) m_node).
                        argSupplier.getJBPConfig().getBackupType() == 7) {
                    restoreTableModel_.setPITEnabled(getTable().isEnabled());
                } else {
                    if (((BRTreeNode) m_node).
                            argSupplier.getJBPConfig().getTypeOfClient() == 
                            40) {
                        restoreTableModel_.setVMROOTEnabled(getTable().isEnabled());
                    } else {
                        restoreTableModel_.setEnabled(getTable().isEnabled());
                    }
                }
            }
        }
    }
    
    /**
     * Each array entry heads a chain of versions of one item, linked by getNext. A version is
     * selectable when no version in the chain is selected, or when exactly one is and it is this
     * one. For example, in a chain of three with the second selected, only the second stays
     * selectable, and with two selected none does.
     */
    private void processTIRSelectability( SelectableTableObject[] stoArray ) {
        
        int nbrSelected ;
        SelectableTableObject firstOne;

        for (int ixSTOArray=0; ixSTOArray < stoArray.length; ixSTOArray++ ) {
            // Loop through all versions to determine how many are marked selected
            nbrSelected = 0;
            for (firstOne=stoArray[ixSTOArray]; firstOne!=null; firstOne=firstOne.getNext()) {
                if (firstOne.getSelectionState()!=0) {
                    nbrSelected++;
                }
            }
            // Update selectability
            for (firstOne=stoArray[ixSTOArray]; firstOne!=null;  firstOne=firstOne.getNext()) {
                boolean selectable = false;
                int selectionState = firstOne.getSelectionState();
                if (nbrSelected==0 || (nbrSelected==1 && firstOne.getSelectionState()!=0)) {
                    selectable = true;
                }
                firstOne.setSelectable(selectable);
                // In most-recent mode only the head of each chain is updated, and older versions
                // keep their flags.
                if (m_bMostRecent) { break; }
            }
        }
        
    }

    public void clearTable() {
        // The filter is rebuilt after the data is set to null, so the view shows no rows and the
        // mark actions are turned off.
        restoreTableModel_.setData(null);
        tableFilter_.setFilter();
        stoArray = null;
        m_node = null;
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_.setEnabled(false);
    }

    public void setMostRecent(boolean tf) {
        m_bMostRecent = tf;
        // Each setter rebuilds the filter at once, so the visible rows change right away.
        tableFilter_.setMostRecent(tf);
    }

    public void setDoingTIR(boolean tf) {
        m_bDoingTrueImageRestore = tf;
        tableFilter_.setDoingTIR(tf);
    }

    /**
     * Passing true marks every visible row with state 2, and passing false clears every visible
     * row to 0.
     */
    public void setSelection(boolean tf) {
        m_ddoHash.clear();
        int selState = 0;
        if (tf) {
            selState = 2;
        }

        boolean updateTree = false;
        for (int i=0; i < tableFilter_.getRowCount(); i++) {
            int fileSelState = selState;
            SelectableTableObject sto = (SelectableTableObject)
                                        tableFilter_.getRowObject(i);
            // Unselectable rows are skipped only when they are unmarked. An unselectable row that
            // is already marked still receives the new state.
            if (!sto.isSelectable() &&
                    sto.getSelectionState() == 0) {
                continue;
            }
            // When marking outside most-recent mode, a file that is not the head of its version
            // chain is forced to 0. In a chain of three versions, only the first becomes marked.
            if (!sto.isContainer() &&
                    selState != 0 &&
                    !m_bMostRecent &&
                    (sto != sto.getFirst())) {
                fileSelState = 0;
            }
            // During true image restore the state is applied again even if it is unchanged, so
            // updateOtherVersions can make every other version selectable again.
            if ((sto.getSelectionState() != fileSelState) ||
                    m_bDoingTrueImageRestore) {
                sto.setSelectionState(fileSelState);
                if (m_bDoingTrueImageRestore) {
                    updateOtherVersions(sto, true);
                }
                if (sto instanceof DDOProvider) {
                    DirectoryDateObject ddo = 
                                    ((DDOProvider)sto).getDDO();
                    // The row's date object is recorded so that updateDDOs, run after the loop,
                    // recomputes its state once.
                    m_ddoHash.put(ddo, ddo);
                }
                // For a directory, the state is pushed down into its own tree node so that its
                // children match.
                if (sto.isContainer()) {
                    RestoreDirectoryObject rdo = (RestoreDirectoryObject)sto;
                    RestoreTreeNode node =
                                    (RestoreTreeNode)rdo.getTreeNode();
                    node.propagateSelectionsDownward(fileSelState,
                                    rdo.m_rawBackedUp);
                }
                tableFilter_.fireTableDataChanged();
            }
        }
        updateDDOs();
    }

    // Unmark all rows.
    public void unmarkAll() {
        if (m_bDoingTrueImageRestore) {
            for (int i = 0; i < table_.getRowCount(); i++) {
                SelectableTableObject sto = (SelectableTableObject)tableFilter_.getRowObject(i) ;
                sto.setSelectable(true) ;
            }
        }

        super.unmarkAll();
    }

    private void updateDDOs() {
        // The head of the current node's STO array is treated as the first date object. If the
        // array is null or empty, or its head is not a DirectoryDateObject, ddo stays null and the
        // loop is skipped.
        RestoreTreeNode node = (RestoreTreeNode)restoreTree.getCurrentNode();
        DirectoryDateObject ddo = null; 
            try {
                    ddo = (DirectoryDateObject)node.getNodeSTOArray()[0];
            }catch(Exception e) {
                }


            // Walks the date chain, and only entries recorded in m_ddoHash recompute their state
            // and pass it to the tree node.
            while (ddo != null) {
            if (m_ddoHash.containsKey(ddo)) {
                ddo.updateState();
                node.updateNode(ddo.m_selectionState,
                                   ddo.m_rawBackedUp);
            }
            ddo = (DirectoryDateObject)ddo.getNext();
        }
    }

    // Sets selected rows to marked.
    public void setMarked(int state) {
        // Get sorted selected rows (model row nums)
        int[] srows = table_.getSelectedDataModelRows();
        /*
         * update all selected rows
         */
        Object[] rows = table_.getSelectedRowObjects();

        // changeRowState clears this map again for each row, so every selected row is checked for
        // conflicts on its own. A single data-changed event follows the whole batch.
        m_rfoHash.clear();
        for (int i=0; i<rows.length; i++) {
            SelectableTableObject tempsto = (SelectableTableObject)rows[i];
            changeRowState(tempsto, state);
        }

        ((AbstractTableModel)restoreTableModel_).fireTableDataChanged();
    }

    /*
     * Toggle the selection of the first selected row.
     */
    public void markRow() {
        int[] selectedRows = table_.getSelectedRows();

        // Only the first selected view row is toggled, even when several are selected.
        if (selectedRows.length > 0) {
            changeRowSelection(selectedRows[0]);
        }
    }

    /*
     * Toggle the selection of a row.
     *
     * A selected row is deselected. Otherwise the row is selected, unless it is
     * a file (or any row during a true image restore) and another version of it
     * is already selected.
     *
     * @param  rowNbr The row number to toggle
     */
    private void changeRowSelection(int rowNbr) {
        SelectableTableObject sto =
                                 (SelectableTableObject)tableFilter_.getRowObject(rowNbr);
        // Rows whose m_allowChange flag is false ignore the toggle entirely.
        if (!((RestoreInfoObject) sto).m_allowChange) {
            return;
        }
        // Only the fully selected state 2 counts as selected here, so a row in any other state
        // goes to 2 instead of 0.
        if (sto.getSelectionState() == 2) {
            sto.setSelectionState(0);
        } else {
            if (sto.isContainer() && !m_bDoingTrueImageRestore) {
                sto.setSelectionState(2);
            } else {
                // The whole version chain is scanned from its head and the row itself is skipped.
                // Finding any other selected version stops the scan, shows the dialog and leaves
                // the row unchanged.
                SelectableTableObject firstOne = sto.getFirst();
                boolean anySelected = false;
                while ( !anySelected && firstOne != null ) {
                    if ( firstOne != sto ) {
                            anySelected = firstOne.getSelectionState() != 0;
                    }
                    firstOne = firstOne.getNext();
                }


                // If someone's got selected, we cannot change this one
                if (anySelected) {
                    showSelectionDialog(sto.toString());
                    return;
                }
                sto.setSelectionState(2);
            }
        }
        // Date rows skip the refresh of their own date object, because updateRowImage copies their
        // state into their members instead.
        updateRowImage(sto, !(sto instanceof DirectoryDateObject));

        if (m_bDoingTrueImageRestore) {
            updateDDOImage(sto);
        }
        restoreTree.updateButtons();
    }

    private int getDDOState(SelectableTableObject sto) {
        int state = 0;
        if (sto instanceof DDOProvider) {
            state = ((DDOProvider)sto).getDDO().getSelectionState();
        }
        return state;
    }

    /**
     * Sets the flag on every version in the chain except rio itself.
     */
    private void updateOtherVersions(SelectableTableObject rio, boolean selectable) {
        for (SelectableTableObject firstOne=rio.getFirst(); firstOne!=null; firstOne=firstOne.getNext()){
            if ( firstOne != rio ) {
                ((RestoreInfoObject)firstOne).setSelectable(selectable);
            }
         }
    }

    /**
     * Only directory rows are handled. The count covers selected entries in the date chain other
     * than sto. With a count of 0 every entry is selectable, and with a count of 1 only selected
     * entries stay selectable. For example, after sto is cleared while one other entry is
     * selected, only that other entry stays selectable.
     */
    private void updateDDOImage(SelectableTableObject sto) {
        if (sto instanceof RestoreDirectoryObject) {
            RestoreDirectoryObject rdo = (RestoreDirectoryObject)sto;
            DirectoryDateObject ddo = rdo.getDDO();
            SelectableTableObject firstOne = ddo.getFirst();
            int nbrSelected = 0;
            while ( firstOne != null) {
                if (firstOne != sto && firstOne.getSelectionState() != 0) {
                        nbrSelected++;
                }
                firstOne = firstOne.getNext();
            }

             for (firstOne=ddo.getFirst(); firstOne!=null; firstOne=firstOne.getNext()){
                boolean selectable = false;
                if (nbrSelected==0 || (nbrSelected==1 && firstOne.getSelectionState()!=0)) {
                    selectable = true;
                }
                firstOne.setSelectable(selectable);
             }
        }
    }

    private void updateRowImage(SelectableTableObject rowRTO) {
        updateRowImage(rowRTO,true);
    }

    /**
     * For a date row, its state is copied into each member, and each member is redrawn with
     * updateDDO false so the recursion does not refresh the date again. Any other DDOProvider has
     * its date recompute its state when updateDDO is true.
     */
    private void updateRowImage(SelectableTableObject rowSTO,
                                boolean updateDDO) {
        RestoreTreeNode node;
        int selState;

        Long backupDate = ((RestoreInfoObject)rowSTO).m_rawBackedUp;
        node = (RestoreTreeNode)rowSTO.getTreeNode();

        if (rowSTO instanceof DirectoryDateObject) {
            DirectoryDateObject ddo = (DirectoryDateObject)rowSTO;
            for (RestoreInfoObject memberRIO : ddo.filesDirsBackedUp) {
                // Copy parent's state
                memberRIO.m_selectionState = ddo.m_selectionState;
                updateRowImage(memberRIO, false);
            }
        } else if (updateDDO && (rowSTO instanceof DDOProvider)) {
            ((DDOProvider)rowSTO).getDDO().updateState();
        }
        

        // update tree
        if (node != null) {
            // The row's own tree node, present for directories, receives the state so that its
            // subtree matches.
            selState = rowSTO.getSelectionState();
            node.propagateSelectionsDownward(selState,
                            ((RestoreInfoObject)rowSTO).m_rawBackedUp);
        }

        // With updateDDO set, the current node is refreshed through updateNode with a fixed state
        // of 1. Otherwise the current node's image is set first and the row's state is then
        // processed and propagated upward, in that order.
        if (updateDDO) {
            node =
                            (RestoreTreeNode)restoreTree.getCurrentNode();
            node.updateNode(1, backupDate);
        } else {
            // Update the node array before updating the node
            //
            node =
                            (RestoreTreeNode)restoreTree.getCurrentNode();     
            node.setNodeImage(rowSTO, backupDate);
            node.processSTO(rowSTO.getSelectionState(),
                            backupDate);
            node.propagateSelectionsUpward(rowSTO.getSelectionState(),
                            backupDate);
        }


        // During true image restore, other versions become unselectable while this row is fully
        // selected (state 2) and selectable again otherwise.
        if (m_bDoingTrueImageRestore) {
            // update other versions of this file
            updateOtherVersions(rowSTO,
                                rowSTO.getSelectionState() != 2);
        }

    }

    protected void changeRowState(SelectableTableObject sto,
                                  int state) {
        // Unselectable rows are never changed, whatever the requested state.
        if (!sto.isSelectable()) {
            return;
        }
        
        // Any nonzero request first lets the tree run its check on the row's node.
        if (state != 0) {
            restoreTree.doCheckOnNodeSelection((RestoreTreeNode)
            sto.getTreeNode());
        }
        
        m_ddoHash.clear();
        m_rfoHash.clear();
        boolean updateTree = false;

        if (0 == state) {
            // Clearing a row that is already 0 does nothing, and neither do the tree refresh or
            // the button update.
            if (0 == sto.getSelectionState())
                return;

            // Objects under "/System State/" or "/ADAM - LDS/" that are not
            // selectable are left in their current state
            //
            if ((sto instanceof RestoreFileObject) && (((RestoreFileObject)sto).getClientType() == 13) &&
                ((((RestoreInfoObject)sto).getFullPath().startsWith("/System State/")) || (((RestoreInfoObject)sto).getFullPath().startsWith("/ADAM - LDS/")))) {
                if (!sto.isSelectable()) {
                    return;
                }
            } else if ((sto instanceof SystemStateDirectoryObject) && !sto.isSelectable() && ((RestoreInfoObject)sto).getFullPath().startsWith("/System State/")) {
                return;
            }

            sto.setSelectionState(0);
            // Date rows are redrawn without refreshing a date object. Other rows refresh theirs,
            // and during true image restore they also reset which directory versions are
            // selectable.
            if (sto instanceof DirectoryDateObject) {
                updateRowImage(sto, false);
            } else {
                updateRowImage(sto);
                if (m_bDoingTrueImageRestore) {
                    updateDDOImage(sto);
                }
            }
        } else {
            // Marking a row that is already state 2 returns at once.
            if (2 == sto.getSelectionState())
                return;

            // Date rows and directories are marked directly. Only plain files pass through
            // m_rfoHash, which keeps the version with the larger m_rawBackedUp when two share a
            // display name.
            if (sto instanceof DirectoryDateObject) {
                sto.setSelectionState(2);
                updateRowImage(sto, false);
            } else if (sto.isContainer()) {
                sto.setSelectionState(2);
                updateRowImage(sto);
                if (m_bDoingTrueImageRestore) {
                    updateDDOImage(sto);
                }
            } else {
                String fileName = sto .getDisplayName();
                RestoreInfoObject candidateRIO = null;

                // Consider duplicate rows issue, only recent version remains selectable.
                candidateRIO = ((RestoreInfoObject)m_rfoHash.get(fileName));
                // Put sto in case it's the latest version.
                if (candidateRIO == null) {
                    m_rfoHash.put(fileName, sto);
                } else {
                    // If sto is the most recent version, replace the old record with this one.
                    if(((RestoreInfoObject) sto).m_rawBackedUp > candidateRIO.m_rawBackedUp){
                        m_rfoHash.put(fileName, sto);
                    }
                    // Else, candidateRIO remains.
                }
            }
            
            // For date rows and directories the map is empty, because it was cleared above, so
            // this loop runs only for a file.
            Enumeration rowElements = m_rfoHash.elements();
            
            while (rowElements.hasMoreElements()) {
                SelectableTableObject STO = (SelectableTableObject) rowElements
                                .nextElement();
                SelectableTableObject firstOne = STO.getFirst();
                boolean anySelected = false;
                while (!anySelected && firstOne != null) {
                    if (STO != firstOne) {
                        anySelected = firstOne.getSelectionState() != 0;
                    }
                    firstOne = firstOne.getNext();
                }

                // If another version of the file is already selected, the file stays unmarked and
                // the dialog is queued through CommonUtil.invokeLater instead of being shown here.
                if (anySelected) {
                    CommonUtil.invokeLater(new ShowSelectionTask(STO.getDisplayName()));
                } else {
                    STO.setSelectionState(2);
                    updateRowImage(STO);
                }
               
            }
        }
        restoreTree.updateButtons();
    }

    /**
     * Carries the file name so the queued dialog can name the conflicting file.
     */
    class ShowSelectionTask implements Runnable {
        private String filename;

        public ShowSelectionTask(String filename) {
            this.filename = filename;
        }

        public void run() {
            showSelectionDialog(filename);
        }
    }

    /**
     * The dialog is built on the first call, from the enclosing frame, and reused afterwards with
     * new text. While it is visible, further calls are ignored. With no frame nothing is shown,
     * and the next call tries to build it again.
     */
    private void showSelectionDialog(String filename) {
        String message = SharedUtil.format(ONLY_ONE_VERSION_MAY_BE_SELECTED, filename);
        if (oneSelectionAllowedDlg == null) {
            Frame frame = Util.getFrame(this);
            if (frame != null) {
                oneSelectionAllowedDlg =
                                new AttentionDialog(frame, message, VERSION_SELECTION_TITLE, true);
                AttentionDialog.resizeDialog(oneSelectionAllowedDlg);
            }
        } else if ( oneSelectionAllowedDlg.isVisible() ) {
            // If this dialog is already displayed ignore this event
            return;
        } else {
            oneSelectionAllowedDlg.setText(message);
        }
        // No frame to create the dialog on
        if (oneSelectionAllowedDlg == null) {
            return;
        }
        oneSelectionAllowedDlg.setLocation(0,0);
        oneSelectionAllowedDlg.setVisible(true);
    }

    protected void doDrillDown() {
        // Only the first selected row is used, and the tree moves to it only if that row is a
        // directory.
        if (table_.getSelectedRow() != -1) {
            Object[] rows = table_.getSelectedRowObjects();
            SelectableTableObject sto = (SelectableTableObject) rows[0];
            if (sto.isContainer()) {
                restoreTree.selectNode((RestoreTreeNode) sto.getTreeNode(), true);
            }
        }
    }

    public void setEnabled(boolean enable) {
        // Only the inner table is switched, and reloadTable reads that table's flag when it
        // enables the model.
        table_.setEnabled(enable);
    }
}
