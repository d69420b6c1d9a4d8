package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumn;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * OracleInstanceGroupsSelectableTable is extended from RowsHeaderSelectableTable for
 * implementing the functionalities of table
 *
 */
public class OracleInstanceGroupsSelectableTable extends RowsHeaderSelectableTable implements
        IOracleInstanceListener {

    /**
     * Image Icon Object representing database instance group
     *
     */
    private static final ImageIcon imgGrpIcon = new ImageIcon(LocalizedConstants.URL_Oracle_Group);

    /**
     * flag to indicate that instance group table is loaded
     *
     */
    private boolean isTableLoaded = false;

    /**
     * active view which contains all the tabs
     */
    private BackupPoliciesView activeView_;

    /**
     * list of instance groups which are already selected
     *
     */
    private HashMap<String, OracleInstanceGroupsInfo> selectedInstGroups = new HashMap<String, OracleInstanceGroupsInfo>();

    /**
     * dialog containing the table
     */
    private CommonBaseDialog parentDialog = null;

    /**
     * Constuctor - Creates a new instance of OracleInstanceGroupsSelectableTable
     *
     * @param aView
     *            active view
     * @param dialog
     *            Parent dialog containing the table
     */
    public OracleInstanceGroupsSelectableTable(BackupPoliciesView aView,
            CommonBaseDialog dialog) {
        // The column heading is reused as the group name of the header row.
        super(LocalizedConstants.CH_Instance_Group, new OracleInstanceGroupSelectableTableModel());
        activeView_ = aView;
        parentDialog = dialog;
    }

    /**
     * returns true if the table is loaded with data, else returns false
     *
     * @return boolean
     */
    public boolean isTableLoaded() {
        return isTableLoaded;
    }

    /**
     * initializes the table with instance group list
     */
    public void initTable() {

        // The wait cursor set here is cleared only in oracleInstanceGroupsRefreshed or
        // portalException.
        parentDialog.setWaitCursor(true);
        // The flag stays false until the refresh callback has filled the table.
        setTableLoaded(false);

        // create header row object
        OracleInstanceGroupSelectableTableObject headObj = createGroupTableObject(
                createDummyGroupInfoObject(0), 0);
        // The header row is a dummy group info with selection state 0 (none selected). It is
        // replaced when rows arrive and propogateChanges recomputes it.
        setHeaderSelectableObj(headObj);

        // The model must exist before loadData, because the callback writes rows into it.
        setTableModel();

        // now call oracle delegate for instance groups
        loadData(true);
    }

    /**
     * retrieves the instance groups
     *
     * @param refresh
     */
    private void loadData(boolean refresh) {

        ServerPortal serverPortal = PortalControl
                .getServerPortal(activeView_.getUIArgumentSupplier());
        OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
        // The fetch is asynchronous. Results come back to this listener in
        // oracleInstanceGroupsRefreshed, and failures in portalException.
        delegate.fetchAllInstanceGroups(this, refresh);
    }

    /**
     * create the dummy group info object for the header row
     *
     * @param i
     * @return OracleInstanceGroupsInfo object
     */
    private OracleInstanceGroupsInfo createDummyGroupInfoObject(int i) {

        // The parameter i is not used. The dummy only carries the heading text as its name.
        OracleInstanceGroupsInfo tInfo = new OracleInstanceGroupsInfo();
        tInfo.setGroupName(LocalizedConstants.CH_Instance_Group);

        return tInfo;
    }

    /**
     * update the selection state of header object.
     *
     * @param sto
     */
    @Override
    protected void propogateChanges(SelectableTableObject sto) {
        // The header state is recomputed from all rows; the passed row is not used.
        int cumulativeState = getCumulativeState();
        TableColumn tc = getSelectableTableColumn(getTable());
        // The header value of the selectable column is expected to be the SelectableTableObject
        // set through setHeaderSelectableObj.
        SelectableTableObject obj = (SelectableTableObject) tc.getHeaderValue();
        obj.setSelectionState(cumulativeState);

        // update the images
        updateImages();
    }

    /**
     * calculates and returns the cumulative selection state of the row header based
     * on the other row states (0 = none, 1 = partial, 2 = all selected)
     *
     * @return integer representing the selection state of header row
     */
    private int getCumulativeState() {
        int retVal = 0;

        // get the table data
        SelectableTableObject[] tabObjects = getTableModel().getData();
        SelectableTableObject currentObj = null;

        // iterate over the table data
        // till either one of the tabObjects is not selected &
        // atleast one of the tabObjects is not deselected, i.e. cumulative state
        // indicates partial
        boolean noneSelected = true;
        boolean allSelected = true;
        // Example: row states {2, 0} make both flags false at the second row, so the loop stops
        // and the result is partial (1). A row with state 1 forces partial at once.
        for (int i = 0; i < tabObjects.length; i++) {
            // get the sto
            currentObj = tabObjects[i];

            // evaluate noneSelected / allSelected checks
            int selectionState = currentObj.getSelectionState();
            if (selectionState == 2) {
                noneSelected = false;
            } else if (selectionState == 0) {
                allSelected = false;
            } else if (selectionState == 1) {
                noneSelected = false;
                allSelected = false;
            }

            // break out of loop if cumulative state is partial
            if (allSelected == false && noneSelected == false) {
                break;
            }
        }

        // allSelected is tested first, so an empty table, with both flags still true, reports 2
        // (all selected).
        if (allSelected) {
            retVal = 2;
        } else if (noneSelected) {
            retVal = 0;
        } else {
            retVal = 1;
        }

        return retVal;
    }

    /**
     * sets the table loaded flag as passed in.
     *
     * @param b
     */
    public void setTableLoaded(boolean b) {
        isTableLoaded = b;
    }

    /**
     * Portal Exception - This method is called when portal encounters an exception
     * during communication w/ the server..
     *
     * @param e
     *            PortalExceptionEvent
     */
    @Override
    public void portalException(PortalExceptionEvent e) {

        // No refresh callback follows a portal error, so the cursor is reset here and
        // isTableLoaded stays false.
        parentDialog.setWaitCursor(false);
        AttentionDialog.showMessageDialog(parentDialog,
                e.getPortalException().getLocalizedMessage(),
                LocalizedConstants.CH_Instance_Group, 2);
    }

    /**
     * Only group refreshes and portal exceptions are handled; every other Oracle event is ignored.
     */
    @Override
    public void oracleCredentialsFetched(OracleAppEvent e) {
        // do nothing here.
    }

    @Override
    public void oracleCredentialsValidated(OracleAppEvent e) {
        //do nothing here
    }

    @Override
    public void oracleInstanceCreated(OracleAppEvent e) {
        //do nothing here
    }

    @Override
    public void oracleInstanceDeleted(OracleAppEvent e) {
        //do nothing here
    }

    @Override
    public void oracleInstanceModified(OracleAppEvent event) {
        //do nothing here
    }

    @Override
    public void oracleInstancesRefreshed(OracleAppEvent e) {
        // do nothing here
    }

    @Override
    public void oracleRacCreated(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleRacDeleted(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleRacInstanceCreated(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleRacInstanceDeleted(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleRacInstanceModified(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleRacInstancesRefreshed(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleRacModified(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleRacsRefreshed(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
        //do nothing
    }

    @Override
    public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
               
    }

    @Override
    public void oracleInstanceGroupCreated(OracleAppEvent event) {
       
    }

    @Override
    public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
        
    }

    @Override
    public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
       
    }
    /**
     * create & returns the table object
     *
     * @param infoObj
     * @param selState
     * @return
     */
    private OracleInstanceGroupSelectableTableObject createGroupTableObject(
            OracleInstanceGroupsInfo infoObj, int selState) {
        OracleInstanceGroupSelectableTableObject oigsto = new OracleInstanceGroupSelectableTableObject(
                infoObj, selState);
        // All rows and the header share one static icon instance.
        oigsto.setImage(imgGrpIcon);
        return oigsto;
    }

    @Override
    public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
        parentDialog.setWaitCursor(true);
        ArrayList<OracleInstanceGroupsInfo> instGrpInfos = event
                .getInstanceGroupsInfo();

        // The array is sized to the event list and filled in list order, with count as the next
        // free slot.
        OracleInstanceGroupSelectableTableObject[] instGrpTableObjs = new OracleInstanceGroupSelectableTableObject[instGrpInfos
                .size()];

        // loop over the infoobjs to create an object that needs to be set to teh
        // table model
        Iterator<OracleInstanceGroupsInfo> instGrpIterator = instGrpInfos.iterator();
        OracleInstanceGroupsInfo tempGroupInfoObj = null, tempSelectedInfoObj = null;
        OracleInstanceGroupSelectableTableObject tempTableObj = null;
        int count = 0;
        int selState = 0;

        while (instGrpIterator.hasNext()) {

            tempGroupInfoObj = instGrpIterator.next();

            // see if tableobj is already present in the selected list
            tempSelectedInfoObj = selectedInstGroups.get(tempGroupInfoObj
                    .getGroupName());
            // Rows are matched to the prior selection by group name only. Matching groups start
            // fully selected (2) and all others start at 0.
            if (tempSelectedInfoObj == null) {
                // not present in the selected list
                selState = 0;
            } else {
                // present in the selected list, so set the state to all selected
                selState = 2;
            }

            tempTableObj = createGroupTableObject(tempGroupInfoObj, selState);
            instGrpTableObjs[count++] = tempTableObj;
        }

        // now set the table data
        getTableModel().setData(instGrpTableObjs);

        // this is required to ensure that the new data on the table will
        // have correct cumulative head fliag, i.e. ALL/NONE/PARTIAL
        // we pass the last tab obj as no important:
        if (instGrpTableObjs.length > 0) {
            // Any row works as the argument because propogateChanges ignores it. With no rows, the
            // header keeps its previous state.
            propogateChanges(instGrpTableObjs[instGrpTableObjs.length - 1]);
        }

        // now set the atable loaded flag
        setTableLoaded(true);
        parentDialog.setWaitCursor(false);
    }

    /**
     * This replaces the prior selection map, and a later duplicate group name overwrites an
     * earlier one. It must run before the refresh callback for rows to get their initial state.
     * getSelectedObjects and getDeletedObjects compare against this map.
     */
    public void setSelectedObjects(ArrayList<OracleInstanceGroupsInfo> selectedInst) {
        selectedInstGroups = new HashMap<String, OracleInstanceGroupsInfo>();

        for (OracleInstanceGroupsInfo grpInfoObj : selectedInst) {
            selectedInstGroups.put(grpInfoObj.getGroupName(), grpInfoObj);
        }
    }

    /**
     * returns the newly selected object array
     *
     * @return OracleInstanceGroupsInfo[]
     */
    public OracleInstanceGroupsInfo[] getSelectedObjects() {
        // get the new selection
        ArrayList<OracleInstanceGroupsInfo> newSelectedGrps = getSelectedInfoObjects();

        // iterate and obtain the groups which are new in the group selected
        ArrayList<OracleInstanceGroupsInfo> retList = new ArrayList<OracleInstanceGroupsInfo>();

        for (OracleInstanceGroupsInfo grpInfo : newSelectedGrps) {

            // Only fully selected rows that were not in the prior selection are returned. Example:
            // prior {A, B} with rows A=2 and C=2 returns [C].
            if (!selectedInstGroups.containsKey(grpInfo.getGroupName())) {
                retList.add(grpInfo);
            }
        }

        // now that the retList is final, assign to the array
        retList.trimToSize();
        return retList
                .toArray(new OracleInstanceGroupsInfo[retList.size()]);
    }

    /**
     * returns the infoobjs propogted in the selected table which are fully
     * selected
     *
     * @return
     */
    private ArrayList<OracleInstanceGroupsInfo> getSelectedInfoObjects() {
        ArrayList<OracleInstanceGroupsInfo> retList = new ArrayList<OracleInstanceGroupsInfo>();

        SelectableTableObject sto = null;
        OracleInstanceGroupsInfo infoObj = null;

        for (int i = 0; i < getTableModel().getRowCount(); i++) {
            sto = (SelectableTableObject) ((VTableEnhancedModel) getTableModel())
                    .getRowObject(i);

            infoObj = ((OracleInstanceGroupSelectableTableObject) sto).getInfo_();

            // Partially selected rows (state 1) are reported neither here nor by
            // getUnSelectedInfoObjects.
            if (sto.getSelectionState() == 2) {
                retList.add(infoObj);
            }
        }

        return retList;
    }

    /**
     * returns the infoobjs propogated in the table which are not selected
     *
     * @return
     */
    private ArrayList<OracleInstanceGroupsInfo> getUnSelectedInfoObjects() {
        ArrayList<OracleInstanceGroupsInfo> retList = new ArrayList<OracleInstanceGroupsInfo>();

        SelectableTableObject sto = null;
        OracleInstanceGroupsInfo infoObj = null;

        for (int i = 0; i < getTableModel().getRowCount(); i++) {
            sto = (SelectableTableObject) ((VTableEnhancedModel) getTableModel())
                    .getRowObject(i);

            infoObj = ((OracleInstanceGroupSelectableTableObject) sto).getInfo_();

            if (sto.getSelectionState() == 0) {
                retList.add(infoObj);
            }
        }

        return retList;
    }

    /**
     * returns the deselected object array
     *
     * @return OracleInstanceGroupsInfo[]
     */
    protected OracleInstanceGroupsInfo[] getDeletedObjects() {
        // get the new selection
        ArrayList<OracleInstanceGroupsInfo> newSelectedObjects = getUnSelectedInfoObjects();

        ArrayList<OracleInstanceGroupsInfo> deletedObject = new ArrayList<OracleInstanceGroupsInfo>();
        Iterator<String> selectedItr = selectedInstGroups.keySet().iterator();

        OracleInstanceGroupsInfo delObj = null;
        boolean found = false;
        while (selectedItr.hasNext()) {
            found = false;
            // A previously selected group counts as deleted only if its row is now at state 0. A
            // group absent from the table, or partially selected, is not reported.
            delObj = selectedInstGroups.get(selectedItr.next());

            for (OracleInstanceGroupsInfo grpObj : newSelectedObjects) {

                // Example: prior {A, B} with rows A=0 and B=2 returns [A].
                if (delObj.getGroupName().equals(grpObj.getGroupName())) {
                    found = true;
                    break;
                }
            }

            if (found) {
                deletedObject.add(delObj);
            }
        }

        // now that the deletedObjects is final, assign to the array
        deletedObject.trimToSize();
        return deletedObject
                .toArray(new OracleInstanceGroupsInfo[deletedObject.size()]);
    }
}
