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
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.dto.BigDataServerData;
import vrts.shared.utilities.SharedUtil;

/**
 * this is the restore contents table class - the CONSUMER of data
 *
 * @see RestoreTree
 * @see RestorePanel
 * @see RestoreTableModel
 */
public class RestoreTable extends BaseTable {

    public RestoreTable(RestorePanel restorePanel, String fileSeparator) {
	super();

	// populating the table model with RestoreTreeNodes,
	// so use the RestoreTables
	restoreTableModel_ = new RestoreTableModel();
	// The model calls back into this table as its consumer.
	restoreTableModel_.setConsumer(this);
	tableModel_ = restoreTableModel_;

	// set the background to white.  Prevents flashing when the splitpane moves
	setBackground(Color.white);

	setLayout(new BorderLayout(0,0));

	// create with the restore TableFilter
	tableFilter_ = new RestoreTableFilter(restoreTableModel_);

	// the JVMultiViewPane is a table with several views available
	tablePane_ = new JVMultiViewPane(tableFilter_);
	tablePane_.setTableTitleText(LAB_FILES);

	// reset the size
	tablePane_.setPreferredSize(new Dimension(150, 250));

	// set the popup menu items to those in getTablePopupObjects.
	// example in BaseTable.java
	tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());

	// get a handle to the JVTable component as this is where our data lives
	table_ = tablePane_.getTable();

	table_.addActionListener(tableActionListener);
	
	// Initialize the OnBar version of the tri-state cell edit toolkit.
	toolkit_ = new TriStateCellEditToolkit();
	// Tri-state editing sits on column 0, the same column ToggleAction writes.
	toolkit_.install(table_, 0);

	add("Center", this.tablePane_);
    }

    public void setTitle(String title) {
	tablePane_.setTableTitleText(title);
    }

    public void setTableModel(BaseTableModel tableModel) {
    }

    public BaseTableModel getTableModel() {
	return restoreTableModel_;
    }

    //return the view: MultiViewPane
    public JVMultiViewPane getView() {
	return tablePane_;
    }

    private class ToggleAction extends AbstractVAction {

	public void actionPerformed(ActionEvent event) {
	    Object source = event.getSource();

	    if (source instanceof JVTable) {
		JVTable table = (JVTable)source;
		TableModel model = table_.getDataModel();

		if (model != null) {
		    int checkBoxColumn = 0;
		    int[] selection = table_.getSelectedRows();

		    if ((selection != null) && (selection.length > 0)) {
			Object selectionValue = null;

			for (int i = 0; i < selection.length; i++) {
			    int row = selection[i];
			    // The selection is in view order, and sorting or filtering can reorder rows, so
			    // convert to the model index first.
			    row = table_.convertRowIndexToTableModel(row);

			    // The first editable selected row supplies the value, which is then written to
			    // every editable selected row, that first row included. Mixed selections become
			    // uniform.
			    if (model.isCellEditable(row, checkBoxColumn)) {
				if (selectionValue == null) {
				    selectionValue = model.getValueAt(row, checkBoxColumn);
				}

				model.setValueAt(selectionValue, row, checkBoxColumn);
			    }
			}
		    }
		}
	    }
	}
    }

    /*
     * set the restore tree
     *
     * @param bt RestoreTree
     * @return void
     */
    public void setTree(RestoreTree bt) {
	restoreTree = bt;
    }

    /*
     * interface method. -- called from the tree with a node arg
     *
     * @param node SelectableTreeNode
     * @see loadTable(SelectableTableObject[] stoArray) for second signature
     * for this method
     * @return void
     */

    public void loadTable(SelectableTreeNode node) {
	m_node = (BRTreeNode)node;

	reloadTable();
    }


    /*
     * interface method.
     *
     * @param stoArray SelectableTableObject[]
     * @return void
     */
    public void loadTable(SelectableTableObject[] stoArray) {
	this.stoArray = stoArray;

	reloadTable();
    }

    public void reloadTable() {

	boolean enableAction = false;

	// Cleared before the early return. updateDDOs below then finds no entries left over from
	// earlier marking.
	m_ddoHash.clear();

	if (m_node == null) {
	    return;
	}

	// Rows always come from m_node. This local hides the field that
	// loadTable(SelectableTableObject[]) sets.
	SelectableTableObject[] stoArray = m_node.getNodeSTOArray();
	int stocnt = (stoArray == null ? 0 : stoArray.length);
	RestoreInfoObject rio = null;
	BigDataServerData bigDataObj = null;

        // Only client type 44 with at least one row fetches the server list, bounded by the first
        // row's start and end dates. A PortalException leaves bigDataObj null, so the enable step
        // below falls through to the default branch.
        if (stocnt > 0 && ((BRTreeNode)m_node).argSupplier.getJBPConfig().getTypeOfClient() == 44)
        {
            rio = (RestoreInfoObject)stoArray[0];
            try
            {
                bigDataObj = ((BRTreeNode)m_node).argSupplier.getJBPConfig().barDelegate.fetchBigDataServerList(((BRTreeNode)m_node).argSupplier.getJBPConfig().getServerName(), ((BRTreeNode)m_node).argSupplier.getJBPConfig().getClient(), ((BRTreeNode)m_node).argSupplier.getJBPConfig().getTypeOfClient(), ((BRTreeNode)m_node).argSupplier.getJBPConfig().getTypeOfWorkload(), rio.m_startDate, rio.m_endDate);
            } catch (PortalException e) {
                e.printStackTrace();
            }
        }

	if (stocnt > 0) {


	    if (m_bDoingTrueImageRestore) {
		processTIRSelectability(stoArray);
	    }


	}

	// setData runs even for a null or empty array. The filter is then reapplied so the view
	// matches the new data.
	restoreTableModel_.setData(stoArray);
	tableFilter_.setFilter();

	enableAction = (stocnt > 0);

	markSelectedAction_.setEnabled(enableAction);
	unmarkSelectedAction_.setEnabled(enableAction);

	updateDDOs();

        // Client type 39 leaves the model's enable state untouched. Branch order matters: client
        // type 19 is tested before backup type 7, so 19 always takes the NDMP path.
        if (((BRTreeNode)m_node).argSupplier.getJBPConfig().getTypeOfClient() != 39) {
          if (((BRTreeNode)m_node).argSupplier.getJBPConfig().getTypeOfClient() == 19)
          {
                  restoreTableModel_.setNdmpEnabled(getTable().isEnabled(), ((BRTreeNode)m_node).argSupplier.getJBPConfig().getBackupType());
          }
          else if (((BRTreeNode)m_node).argSupplier.getJBPConfig().getBackupType() == 7)
            {
              if (((BRTreeNode)m_node).argSupplier.getJBPConfig().getTypeOfClient() == 49)
              {
                restoreTableModel_.setPITEnabled(false);
              }
              else
              {
                restoreTableModel_.setPITEnabled(getTable().isEnabled());
              }
            }
            else if (((BRTreeNode)m_node).argSupplier.getJBPConfig().getTypeOfClient() == 40)
            {
          restoreTableModel_.setVMROOTEnabled(getTable().isEnabled());
            }
            else if (bigDataObj != null && "mongodb".equals(bigDataObj.getApplicationType())){
            	restoreTableModel_.setEnabled(false);
            }else
          {
          restoreTableModel_.setEnabled(getTable().isEnabled());
          }
        }
    }
    
    private void processTIRSelectability(SelectableTableObject[] stoArray) {
	SelectableTableObject sto, firstOne;
	boolean bSelectable;
	int nbrSelected;

	for (int i = 0; i < stoArray.length; i++) {

	    sto = stoArray[i];
	    nbrSelected = 0;

	    // first pass, count the selected items for completion
	    for (firstOne = sto; firstOne != null; firstOne = firstOne.getNext()) {
		if (firstOne.getSelectionState() != 0) {
		    nbrSelected++;
		}
	    }

	    // second pass, set them selectable if needed
	    for (firstOne = sto; firstOne != null; firstOne = firstOne.getNext()) {
		// if unselected have to turn on the ones with selections
		// if one selecte have to turn off the one selected
		int selState = firstOne.getSelectionState();
		bSelectable = false;

		// One-version rule. While no version in the chain is chosen, every version stays
		// selectable. Once exactly one is chosen, only that one stays selectable so it can still
		// be cleared. With two or more chosen, none is. Example: three versions with one at a
		// nonzero state gives true for that one and false for the other two.
		if ((nbrSelected == 0) || ((nbrSelected == 1) && (firstOne.getSelectionState() != 0))) {
		    bSelectable = true;
		}

		firstOne.setSelectable(bSelectable);

		// if only most recent wanted, then break after the first one
		if (m_bMostRecent) {
		    // With only the most recent wanted, just the row itself is updated. Later versions
		    // keep their previous selectable flag.
		    break;
		}
	    }
	}
    }

    /*
     * just clear the data model
     *
     * @return void
     */
    public void clearTable() {
	// With m_node null, reloadTable returns early until loadTable supplies a node.
	restoreTableModel_.setData(null);
	tableFilter_.setFilter();
	stoArray = null;
	m_node = null;

	markSelectedAction_.setEnabled(false);
	unmarkSelectedAction_.setEnabled(false);
    }

    public void setMostRecent(boolean tf) {
	m_bMostRecent = tf;
	// Kept in step with the filter so that both use the same most-recent rule.
	tableFilter_.setMostRecent(tf);
    }

    public void setDoingTIR(boolean tf) {
	m_bDoingTrueImageRestore = tf;
	// The filter and the selection logic must agree on true image restore.
	tableFilter_.setDoingTIR(tf);
    }

    /*
     * set the select state for all the table objects
     *
     * @param tf boolean
     * @return void
     */
    public void setSelection (boolean tf) {
	boolean bUpdateTree = false;
	int fileSelState;
	int selState = 0;
	SelectableTableObject sto;
	RestoreTreeNode node;
	RestoreDirectoryObject rdo;

	m_ddoHash.clear();

	if (tf) {
	    selState = 2;
	}


	for (int i = 0; i < tableFilter_.getRowCount(); i++) {
	    fileSelState = selState;
	    sto = (SelectableTableObject)tableFilter_.getRowObject(i);
	    // Rows that are unselectable and already at 0 are skipped. An unselectable row holding a
	    // nonzero state is still rewritten.
	    if (!sto.isSelectable() && sto.getSelectionState() == 0) {
		continue;
	    }


	    // When marking all, a non-container that is not the head of its chain is set to 0 unless
	    // most recent is on. Example: a file with three versions gets 2 on the first and 0 on the
	    // other two.
	    if (sto.isContainer() == false && selState == 2 && !m_bMostRecent && sto != sto.getFirst()) {
		fileSelState = 0;
	    }

	    // During true image restore every row is rewritten even when unchanged, so
	    // updateOtherVersions reruns for it.
	    if ((sto.getSelectionState() != fileSelState) || m_bDoingTrueImageRestore) {

		sto.setSelectionState(fileSelState);


		// if doing true image restore then have to
		// see which versions are selectable
		if (m_bDoingTrueImageRestore) {
		    updateOtherVersions(sto, true);
		}

		// Records each touched DDO so updateDDOs refreshes only those. The hash was cleared at the
		// start of this call.
		if (sto instanceof DDOProvider) {
		    DirectoryDateObject ddo = (DirectoryDateObject)((DDOProvider)sto).getDDO();
		    m_ddoHash.put(ddo, ddo);
		}

		if (sto.isContainer()) {
		    rdo = (RestoreDirectoryObject)sto;
		    node = (RestoreTreeNode)rdo.getTreeNode();

		    // update the image for the node and its children
		    node.propagateSelectionsDownward(fileSelState, rdo.m_rawBackedUp);

		}

		// TODO:  don't want to update all, just the one
		tableFilter_.fireTableDataChanged();
	    } // end if selection change needed or doing T.I.R.
	}


	updateDDOs();
    }

    /*
     * override of the BaseTable unmarkAll
     *
     * @return void
     */
    public void unmarkAll() {
	// set true to future 'One-version-only' checks
	if (m_bDoingTrueImageRestore) {
	    // this doesn't turn off the selections, just makes every
	    // row selectable again
	    SelectableTableObject sto;
	    // This only makes rows selectable again. The selection states themselves are reset by
	    // super.unmarkAll.
	    for (int i = 0; i < table_.getRowCount(); i++) {
		sto = (SelectableTableObject)tableFilter_.getRowObject(i);
		sto.setSelectable(true);
	    }
	}

	super.unmarkAll();
    }

    private void updateDDOs() {
	// update the ddo images
	//TODO: it would be a lot more efficient if the consumer stored the
	// STO's to update the image.  Problem is, time goes to zero trying
	// to get the new STO's.
	SelectableTableObject sto;
	DirectoryDateObject ddo = null;
	RestoreTreeNode node = (RestoreTreeNode)restoreTree.getCurrentNode();

	try {
	    // Any exception here, such as an empty array or a first element that is not a
	    // DirectoryDateObject, leaves ddo null and skips the walk.
	    sto = (SelectableTableObject)node.getNodeSTOArray()[0];
	    ddo = (DirectoryDateObject)sto;
	} catch (Exception e) {
	}

	// Walks the DDO chain through getNext. Every link must be a DirectoryDateObject or the cast
	// fails.
	while (ddo != null) {

	    if (m_ddoHash.containsKey(ddo)) {
		ddo.updateState();
		// update the node, ddo doesn't get updated
		node.updateNode(ddo.m_selectionState, ddo.m_rawBackedUp);

	    }

	    sto = ddo;

	    ddo = (DirectoryDateObject)ddo.getNext();
	}


    }

    /*
     * used by popup menu in JBPTopLevel
     *
     * @param state int
     * @return void
     */
    public void setMarked(int state) {
	int [] indices = table_.getSelectedDataModelRows();
	Object [] rows =  table_.getSelectedRowObjects();

	SelectableTableObject tempsto;

	m_rfoHash.clear();

	for (int i=0; i < rows.length; i++) {
	    tempsto = (SelectableTableObject)rows[i];

	    changeRowState(tempsto, state);
	}


	((AbstractTableModel)restoreTableModel_).fireTableDataChanged();

    }

    /*
     * change the selection state for the given row
     *
     * @return void
     * @see vrts.common.swing.JVTable
     */
    public void markRow() {
	int [] selectedRows = table_.getSelectedRows();
	if (selectedRows.length > 0) {
	    changeRowSelection(selectedRows[0]);
	}
    }
    /*
     * toggle the selection state for the given row
     *
     * @return void
     * @see vrts.common.swing.JVTable
     */
    private void changeRowSelection(int rowNbr) {
	SelectableTableObject sto = (SelectableTableObject)tableFilter_.getRowObject(rowNbr);

        // Rows with m_allowChange false ignore toggling. Every row is cast to RestoreInfoObject
        // here.
        if (!((RestoreInfoObject)sto).m_allowChange) {
            return;
        }
        int selState = sto.getSelectionState();
        
	// State 2 toggles to 0. Any other state, including a partial one, toggles to 2.
	if (selState == 2) {
	    sto.setSelectionState(0);
	} else {
	    // if this is a non directory object and this item is selected
	    // then skip it as we don't allow multiples to be selected
	    if (!sto.isContainer() || m_bDoingTrueImageRestore) {
		SelectableTableObject firstOne = sto.getFirst();
		boolean anySelected = false;

		// see if any in the chain are selected
		// while we have not found a selected one and we are not at the end
		// of the chain
		while (anySelected == false && firstOne != null) {
		    // can't count myself
		    if (firstOne != sto) {
			anySelected = (firstOne.getSelectionState() != 0);
		    }

		    firstOne = firstOne.getNext();
		}

		if (anySelected) {
		    showSelectionDialog(sto.toString());

		    return;
		}
	    } // end if not a directory object
	    
	    sto.setSelectionState(2);	    
	}

        // DirectoryDateObject rows pass false, so their slave rows are updated without refreshing
        // a DDO.
        updateRowImage(sto, !(sto instanceof DirectoryDateObject));

	if (m_bDoingTrueImageRestore) {
	    updateDDOImage(sto);
	}

        restoreTree.updateButtons();
    }

    private int getDDOState(SelectableTableObject sto) {
	int state = 0;

	// Anything that is not a DDOProvider reports 0.
	if (sto instanceof DDOProvider) {
	    state = ((DDOProvider)sto).getDDO().getSelectionState();
	}

	return state;
    }

    // update the other versions of the object
    // @param rio RestoreInfoObject
    // @param selectable boolean
    private void updateOtherVersions(SelectableTableObject rio, boolean selectable) {
	SelectableTableObject firstOne = rio.getFirst();

	// turn off, or turn on the previous versions based
	// on whether or not there in already a selection.
	// one version rule
	while (firstOne != null) {


	    // The object itself keeps its flag; only the other versions in the chain change.
	    if (firstOne != rio) {
		((RestoreInfoObject)firstOne).setSelectable(selectable);
	    }

	    firstOne = firstOne.getNext();
	}
    }

    // update the selectability of the ddo versions (nodes) based on
    // a change to a single version in the chain
    // if means if we one of the versions in the chain is selected for
    // processing in the tree, the other versions should be turned off
    private void updateDDOImage(SelectableTableObject sto) {
	DirectoryDateObject ddo;
	SelectableTableObject firstOne;
	int nbrSelected;
	boolean bSelectable;

	// lets cache the values
	if (sto instanceof RestoreDirectoryObject) {
	    RestoreDirectoryObject rdo = (RestoreDirectoryObject)sto;
	    ddo = (DirectoryDateObject)rdo.getDDO();
	    firstOne = (SelectableTableObject)ddo.getFirst();
	    nbrSelected = 0;

	    while (firstOne != null) {
		// As in processTIRSelectability, every chosen version in the chain is counted. Example: if
		// one version is chosen, the count is 1 and only that version stays selectable.
		if (firstOne.getSelectionState() != 0) {
		    nbrSelected++;
		}
		firstOne = firstOne.getNext();
	    }

	    firstOne = (SelectableTableObject)ddo.getFirst();

	    while (firstOne != null) {
		// if unselected have to turn on the ones with selections
		// if one selecte have to turn off the one selected
		int selState = firstOne.getSelectionState();
		bSelectable = false;

		if ((nbrSelected == 0) || ((nbrSelected == 1) && (firstOne.getSelectionState() != 0))) {
		    bSelectable = true;
		}

		firstOne.setSelectable(bSelectable);
		firstOne = (SelectableTableObject)firstOne.getNext();
	    }
	}
    }


    /* Update the tree selection image based on the row selection.
     *
     * @param rowRTO - SelectableTableObject
     * @return void
     */
    private void updateRowImage(SelectableTableObject rowRTO) {
	updateRowImage(rowRTO, true);
    }


    private void updateRowImage(SelectableTableObject rowSTO, boolean updateDDO) {

	// Captured here because node is reassigned below.
	Long backupDate =  ((RestoreInfoObject)rowSTO).m_rawBackedUp;
	RestoreTreeNode node = (RestoreTreeNode)rowSTO.getTreeNode();

	// Update the slave nodes
	if (rowSTO instanceof DirectoryDateObject) {
	    DirectoryDateObject ddo = (DirectoryDateObject)rowSTO;

	    // Slave rows copy the DDO's state directly. Passing false keeps each recursive call from
	    // refreshing the DDO again.
	    for (RestoreInfoObject rif : ddo.filesDirsBackedUp) {
		rif.m_selectionState = ddo.m_selectionState;
		// update the image in the table
		updateRowImage(rif, false);
	    }
	} else if (updateDDO) {
	    if (rowSTO instanceof DDOProvider) {
		((DDOProvider)rowSTO).getDDO().updateState();
	    }
	}

	if (node != null) {
	    int selectedState = rowSTO.getSelectionState();

	    node.propagateSelectionsDownward(selectedState, ((RestoreInfoObject)rowSTO).m_rawBackedUp);
	}

	if (updateDDO) {
	    node = (RestoreTreeNode)restoreTree.getCurrentNode();
	    node.updateNode(1, backupDate);
	} else {
	    node = (RestoreTreeNode)restoreTree.getCurrentNode();
	    node.setNodeImage(rowSTO, backupDate);

	    node.processSTO(rowSTO.getSelectionState(), backupDate);

	    // this guy updates up the tree
	    node.propagateSelectionsUpward(rowSTO.getSelectionState(), backupDate);
	}

	if (m_bDoingTrueImageRestore) {
	    // When this row is at 2, the other versions become unselectable; otherwise they are
	    // selectable again.
	    updateOtherVersions(rowSTO, (rowSTO.getSelectionState() != 2));
	}

    }

    /**
     * change a row from one state to another
     *
     * @param sto SelectableTableObject
     * @param newState int
     * @see vrts.common.utilities.SelectableTableObject
     * @return void
     */
    protected void changeRowState(SelectableTableObject sto, int newState) {

	// Unselectable rows are ignored whatever the new state.
	if (!sto.isSelectable()) {
	    return;
	}

	// Any nonzero target state runs the tree check on the row's node before anything changes.
	if (newState != 0) {
	    restoreTree.doCheckOnNodeSelection((RestoreTreeNode)sto.getTreeNode());
	}

	m_ddoHash.clear();

	m_rfoHash.clear();

        // 0 clears the row. Every other value is treated as a request for state 2.
        if (0 == newState) {

	    boolean updateTree = false;

	    if (0 == sto.getSelectionState())
		return;

	    if (sto instanceof RestoreFileObject && ((RestoreFileObject)sto).getClientType() == 13)
	    {
		if (((RestoreInfoObject)sto).getFullPath().startsWith("/System State/") || ((RestoreInfoObject)sto).getFullPath().startsWith("/ADAM - LDS/") ) {
		    if (sto.isSelectable() == false) {
			return;
		    }
		}
	    }

             if (sto instanceof SystemStateDirectoryObject && sto.isSelectable() == false && ((RestoreInfoObject)sto).getFullPath().startsWith("/System State/")) {
            	return;
              }
	  sto.setSelectionState(0);

	  if (sto instanceof DirectoryDateObject) {
		updateRowImage(sto, false);
	  } else {
	  updateRowImage(sto);

	    if (m_bDoingTrueImageRestore) {
	        updateDDOImage(sto);
	    }
	  }

        } else { // newstate == SELECTED

  	    if (2 == sto.getSelectionState())
      	        return;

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
	    // only pass if most recent or one selected for this file
	    String fileName =  sto.getDisplayName();

	    // Keyed by display name, this keeps the version with the larger m_rawBackedUp; on a tie
	    // the first one stays. The hash is cleared above, so it holds at most this row per call.
	    RestoreInfoObject candidateRIO = (RestoreInfoObject)m_rfoHash.get(fileName);

	    if (candidateRIO == null) {
		m_rfoHash.put(fileName, sto);
	    } else if (((RestoreInfoObject)sto).m_rawBackedUp > candidateRIO.m_rawBackedUp) {
		m_rfoHash.put(fileName, sto);
	    }
	  }

	  // For directory and container rows the hash is empty, so this loop does nothing.
	  Enumeration rowElements = m_rfoHash.elements();

	  while (rowElements.hasMoreElements()) {

            SelectableTableObject STO = (SelectableTableObject)rowElements.nextElement();

	       SelectableTableObject firstOne = STO.getFirst();
	       boolean anySelected = false;

	       // see if any in the chain are selected
	       // while we have not found a selected one and we are not at the end
	       // of the chain
	       while (anySelected == false && firstOne != null) {

		    // can't count myself
		    if (STO != firstOne) {
			   anySelected = (firstOne.getSelectionState() != 0);
		    }

		    firstOne = firstOne.getNext();
	       }

	       // Another version is already chosen. The dialog is queued through invokeLater and this
	       // row is left unchanged.
	       if (anySelected) {
                 	ShowSelectionTask sst = new ShowSelectionTask(STO.getDisplayName());
		       CommonUtil.invokeLater(sst);

		       continue;
	        }

	       STO.setSelectionState(2);
	       updateRowImage(STO);
          }
        }


	// Skipped by the early returns above.
	restoreTree.updateButtons();
    }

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
     * A single dialog is reused. While it is visible, later messages are dropped and the first one
     * wins.
     */
    private void showSelectionDialog(String filename) {
	String text = SharedUtil.format(ONLY_ONE_VERSION_MAY_BE_SELECTED, filename);


	if (oneSelectionAllowedDlg == null) {
	    java.awt.Frame frame = Util.getFrame(this);

	    if (frame != null) {
		oneSelectionAllowedDlg = new AttentionDialog(frame, text, VERSION_SELECTION_TITLE, true);
		AttentionDialog.resizeDialog(oneSelectionAllowedDlg);
	    }
	} else {
	    if (oneSelectionAllowedDlg.isVisible()) { // first one takes precedence
		return;
	    }

	    oneSelectionAllowedDlg.setText(text);
	}

	// no frame to attach the dialog to
	if (oneSelectionAllowedDlg == null) {
	    return;
	}

	oneSelectionAllowedDlg.setLocation(0,0);
	oneSelectionAllowedDlg.setVisible(true);
    }

    // used for double-click action in table
    protected void doDrillDown() {
	// Drill-down acts only on container rows and uses the first selected row object.
	int row = table_.getSelectedRow();

	if (row != -1) {
	    Object [] rows =  table_.getSelectedRowObjects();
	    SelectableTableObject sto = (SelectableTableObject)rows[0];

	    if (sto != null && sto.isContainer()) {
		restoreTree.selectNode((RestoreTreeNode)sto.getTreeNode(), true);
	    }
	}
    }

    /* set enabled attribute of table - called by restore panel
     *
     * @param boolean
     * @return void
     */
    public void setEnabled(boolean enable) {
	// Only the inner table is toggled, and reloadTable reads the table's enabled state when
	// setting the model's edit state.
	table_.setEnabled(enable);
    }


    //  PRIVATE INSTANCE VARIABLES

    private RestoreTree restoreTree = null;     // store a reference to the same tree as our browsePanel

    private BRTreeNode m_node = null;		// current node
    private SelectableTableObject[] stoArray = null;
    private RestorePanel m_restorePanel;

    private DirectoryDateObject m_DDO = null;		// used to determine whether or not we're showing dir or files

    private String m_fileSeparator = "/";
    private boolean    m_bMostRecent = true;
    private boolean    m_bDoingTrueImageRestore = false;
    private Hashtable  m_rfoHash = new Hashtable(89);
    private Hashtable  m_ddoHash = new Hashtable(89);

    private AttentionDialog oneSelectionAllowedDlg = null;

    private static final Hashtable dateHash = new Hashtable(89);

    /**
     * table model that our View will consume
     *
     * @see RestoreTableModel
     */
    private RestoreTableModel restoreTableModel_ = null;

    /**
     * filter for table sorting
     *
     * @see RestoreTableFilter
     */
    RestoreTableFilter tableFilter_ = null;
}
