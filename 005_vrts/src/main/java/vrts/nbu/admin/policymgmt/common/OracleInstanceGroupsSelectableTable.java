/*
 * Shows the server's Oracle instance groups as rows, each with a selection state, under a header
 * cell whose state sums up all rows. initTable installs a header object and the model, then asks
 * the server portal's Oracle delegate to fetch every instance group, passing this table as the
 * listener. oracleInstanceGroupsRefreshed turns the event's groups into rows, marks those named in
 * the preselected map, and recomputes the header. The preselected map is filled by
 * setSelectedObjects. The row builder reads it, and so do getSelectedObjects and
 * getDeletedObjects, which compare current row states against it to report the groups that were
 * added or removed. The states are 0 for none, 1 for partial and 2 for full selection.
 */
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

public class OracleInstanceGroupsSelectableTable extends RowsHeaderSelectableTable implements IOracleInstanceListener {

    /**
     * False until oracleInstanceGroupsRefreshed has built the rows. initTable clears it again, and
     * the dialog reads it so that it loads the table only once.
     */
    private boolean isTableLoaded = false;
    /**
     * One icon shared by every row and by the header object.
     */
    private static final ImageIcon imgGrpIcon = new ImageIcon(LocalizedConstants.URL_Oracle_Group);

    private BackupPoliciesView activeView_;
    /**
     * Groups chosen before this table was shown, keyed by group name, so a later entry with the
     * same name replaces an earlier one. Rows named here start at state 2, and both result getters
     * compare the current states against this map.
     */
    private HashMap<String, OracleInstanceGroupsInfo> selectedInstGroups = new HashMap<String, OracleInstanceGroupsInfo>();

    /**
     * Receives the wait cursor changes and owns the error dialogs.
     */
    private CommonBaseDialog parentDialog = null;

    public OracleInstanceGroupsSelectableTable(BackupPoliciesView aView, CommonBaseDialog dialog) {
        super(LocalizedConstants.CH_Instance_Group, new OracleInstanceGroupSelectableTableModel());
        activeView_ = aView;
        parentDialog = dialog;
    }

    public boolean isTableLoaded() {
        return isTableLoaded;
    }

    /**
     * The header object gets state 0 and an info whose only field set is the group name, which is
     * the column heading. loadData then starts the fetch, and the loaded flag stays false until
     * the refresh callback finishes.
     */
    public void initTable() {
        parentDialog.setWaitCursor(true);
        setTableLoaded(false);
        OracleInstanceGroupSelectableTableObject headObj = createGroupTableObject(createDummyGroupInfoObject(0), 0);
        setHeaderSelectableObj(headObj);
        setTableModel();
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // The portal is looked up from the view's argument supplier, and the refresh flag is
        // passed through unchanged.
        ServerPortal serverPortal = PortalControl.getServerPortal(activeView_.getUIArgumentSupplier());
        OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
        delegate.fetchAllInstanceGroups(this, refresh);
    }

    /**
     * Builds the info shown in the header cell. Only its group name is set, to the column heading.
     */
    private OracleInstanceGroupsInfo createDummyGroupInfoObject(int i) {
        OracleInstanceGroupsInfo tInfo = new OracleInstanceGroupsInfo();
        tInfo.setGroupName(LocalizedConstants.CH_Instance_Group);
        return tInfo;
    }

    /**
     * Recomputes the header state from every row instead of only the changed one, writes it into
     * the header value of the selectable column, then redraws the images.
     */
    @Override
    protected void propogateChanges(SelectableTableObject sto) {
        int cumulativeState = getCumulativeState();
        TableColumn tc = getSelectableTableColumn(getTable());
        SelectableTableObject obj = (SelectableTableObject) tc.getHeaderValue();
        obj.setSelectionState(cumulativeState);
        updateImages();
    }

    /**
     * Folds all row states into one: every row at 2 gives 2, every row at 0 gives 0, anything else
     * gives 1. For states 2,0 the first row clears noneSelected, the second clears allSelected,
     * the loop stops and 1 is returned. With no rows both flags stay true, and 2 is returned
     * because allSelected is tested first.
     */
    private int getCumulativeState() {
        int retVal = 0;
        SelectableTableObject[] tabObjects = getTableModel().getData();
        SelectableTableObject currentObj = null;

        boolean noneSelected = true;
        boolean allSelected = true;

        for (int i = 0; i < tabObjects.length; i++) {
            currentObj = tabObjects[i];
            int selectionState = currentObj.getSelectionState();
            if (selectionState == 2) {
                noneSelected = false;
            } else if (selectionState == 0) {
                allSelected = false;
            } else if (selectionState == 1) {
                noneSelected = false;
                allSelected = false;
            }
            if (!allSelected && !noneSelected) {
                // no point in continuing search further
                break;
            }
        }

        if (allSelected) {
            retVal = 2;
        } else if (noneSelected) {
            retVal = 0;
        } else {
            retVal = 1;
        }

        return retVal;
    }

    public void setTableLoaded(boolean isTableLoaded) {
        this.isTableLoaded = isTableLoaded;
    }

    @Override
    public void portalException(PortalExceptionEvent e) {
        // Clears the wait cursor set by initTable or the refresh callback, then shows the
        // exception's localized message with the column heading as the title.
        parentDialog.setWaitCursor(false);
        AttentionDialog.showMessageDialog(parentDialog,e.getPortalException().getLocalizedMessage(), 
                LocalizedConstants.CH_Instance_Group, 2);
    }

    /**
     * This and the other listener callbacks below have empty bodies, so instance, RAC, credential
     * and area events leave the table unchanged; only group refreshes and portal exceptions act on
     * it.
     */
    @Override
    public void oracleInstanceCreated(OracleAppEvent event) { }

    @Override
    public void oracleInstanceDeleted(OracleAppEvent event) { }

    @Override
    public void oracleInstanceModified(OracleAppEvent event) { }

    @Override
    public void oracleInstancesRefreshed(OracleAppEvent event) { }

    /**
     * Every row and the header are built here, so all of them carry the shared group icon.
     */
    private OracleInstanceGroupSelectableTableObject createGroupTableObject(OracleInstanceGroupsInfo infoObj, int selState) {
        OracleInstanceGroupSelectableTableObject oigsto = new OracleInstanceGroupSelectableTableObject(infoObj, selState);
        oigsto.setImage(imgGrpIcon);
        return oigsto;
    }

    @Override
    public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
        parentDialog.setWaitCursor(true);
        ArrayList<OracleInstanceGroupsInfo> instGrpInfos = event.getInstanceGroupsInfo();
        OracleInstanceGroupSelectableTableObject[] instGrpTableObjs = new OracleInstanceGroupSelectableTableObject[instGrpInfos.size()];
        Iterator <OracleInstanceGroupsInfo> instGrpIterator = instGrpInfos.iterator();
        OracleInstanceGroupsInfo tempGroupInfoObj = null;
        OracleInstanceGroupsInfo tempSelectedInfoObj = null;
        OracleInstanceGroupSelectableTableObject tempTableObj = null;
        int count = 0;
        int selState = 0;
        while (instGrpIterator.hasNext()) {
            tempGroupInfoObj = instGrpIterator.next();
            tempSelectedInfoObj = selectedInstGroups.get(tempGroupInfoObj.getGroupName());
            if(tempSelectedInfoObj == null) {
                selState = 0;
            } else {
                selState = 2;
            }
            tempTableObj = createGroupTableObject(tempGroupInfoObj, selState);
            instGrpTableObjs[count++] = tempTableObj;
        }
        getTableModel().setData(instGrpTableObjs);
        // The header is not touched when no groups come back. Otherwise the whole column is
        // rescanned, so passing the last row has no special meaning.
        if (instGrpTableObjs.length > 0) {
            propogateChanges(instGrpTableObjs[instGrpTableObjs.length - 1]);
        }
        setTableLoaded(true);
        parentDialog.setWaitCursor(false);
    }

    @Override
    public void oracleCredentialsValidated(OracleAppEvent event) { }

    @Override
    public void oracleInstanceGroupsDeleted(OracleAppEvent event) { }

    @Override
    public void oracleCredentialsFetched(OracleAppEvent event) { }

    @Override
    public void oracleInstanceGroupCreated(OracleAppEvent event) { }
    
    /**
     * Replaces the preselected map instead of adding to it. It sets the starting row states only
     * if it is called before the refresh callback builds the rows, but the two result getters
     * always compare against the latest map.
     */
    public void setSelectedObjects(ArrayList<OracleInstanceGroupsInfo> selectedInst) {
        selectedInstGroups = new HashMap<String, OracleInstanceGroupsInfo>();
        for (OracleInstanceGroupsInfo grpInfoObj: selectedInst) {
            selectedInstGroups.put(grpInfoObj.getGroupName(), grpInfoObj);
        }
    }

    /**
     * Returns only newly chosen groups, meaning rows at state 2 whose name was not preselected.
     * With G1 preselected and G1, G2 at state 2, the result is just G2. The result is an empty
     * array when nothing new is chosen.
     */
    public OracleInstanceGroupsInfo[] getSelectedObjects() {
        ArrayList<OracleInstanceGroupsInfo> newSelectedGrps = getSelectedInfoObjects();
        ArrayList<OracleInstanceGroupsInfo> retList = new ArrayList<OracleInstanceGroupsInfo>();
        for (OracleInstanceGroupsInfo grpInfo : newSelectedGrps) {
            if (!selectedInstGroups.containsKey(grpInfo.getGroupName())) {
                retList.add(grpInfo);
            }
        }
        retList.trimToSize();
        return (OracleInstanceGroupsInfo[]) retList.toArray(new OracleInstanceGroupsInfo[retList.size()]);
    }
    
    private ArrayList<OracleInstanceGroupsInfo> getSelectedInfoObjects() {
        ArrayList<OracleInstanceGroupsInfo> retList = new ArrayList<OracleInstanceGroupsInfo>();
        SelectableTableObject sto = null;
        OracleInstanceGroupsInfo infoObj = null;
        // The row count comes from the table, while rows are read from the model by the same
        // index. Every row object is cast to the group table object type to reach its info.
        for (int i = 0; i < getTable().getRowCount(); i++) {
            sto = (SelectableTableObject) ((VTableEnhancedModel) getTableModel()).getRowObject(i);
            infoObj = ((OracleInstanceGroupSelectableTableObject) sto).getInfo_();
            if (sto.getSelectionState() == 2) {
                retList.add(infoObj);
            }
        }
        return retList;
    }
    
    private ArrayList<OracleInstanceGroupsInfo> getUnSelectedInfoObjects() {
        ArrayList<OracleInstanceGroupsInfo> retList = new ArrayList<OracleInstanceGroupsInfo>();
        SelectableTableObject sto = null;
        OracleInstanceGroupsInfo infoObj = null;
        for (int i = 0; i < getTable().getRowCount(); i++) {
            sto = (SelectableTableObject) ((VTableEnhancedModel) getTableModel()).getRowObject(i);
            infoObj = ((OracleInstanceGroupSelectableTableObject) sto).getInfo_();
            if (sto.getSelectionState() == 0) {
                retList.add(infoObj);
            }
        }
        return retList;
    }
    
    /**
     * Returns preselected groups whose row is now at state 0. A preselected group with no row, or
     * with a row at state 1 or 2, is not reported. For example, with G1 and G3 preselected, G1 set
     * to 0 and G3 not fetched, the result is G1 alone. The order follows the HashMap's key
     * iteration.
     */
    protected OracleInstanceGroupsInfo[] getDeletedObjects() {
        ArrayList <OracleInstanceGroupsInfo> newSelectedObjects = getUnSelectedInfoObjects();
        ArrayList <OracleInstanceGroupsInfo> deletedObject = new ArrayList <OracleInstanceGroupsInfo>();
        Iterator<String> selectedItr = selectedInstGroups.keySet().iterator();
        OracleInstanceGroupsInfo delObj = null;
        boolean found = false;
        while(selectedItr.hasNext()) {
            found = false;
            delObj = selectedInstGroups.get(selectedItr.next());
            for (OracleInstanceGroupsInfo grpObj :newSelectedObjects) {
                if (delObj.getGroupName().equals(grpObj.getGroupName())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                deletedObject.add(delObj);
            }
        }
        deletedObject.trimToSize();
        return deletedObject.toArray(new OracleInstanceGroupsInfo[deletedObject.size()]);
    }

    @Override
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) { }

    @Override
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) { }

    @Override
    public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) { }

    @Override
    public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) { }

    @Override
    public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) { }

    @Override
    public void oracleRacsRefreshed(OracleAppEvent event) { }

    @Override
    public void oracleRacCreated(OracleAppEvent event) { }

    @Override
    public void oracleRacDeleted(OracleAppEvent event) { }

    @Override
    public void oracleRacModified(OracleAppEvent event) { }

    @Override
    public void oracleRacInstancesRefreshed(OracleAppEvent event) { }

    @Override
    public void oracleRacInstanceCreated(OracleAppEvent event) { }

    @Override
    public void oracleRacInstanceDeleted(OracleAppEvent event) { }

    @Override
    public void oracleRacInstanceModified(OracleAppEvent event) { }
}
