/*
 * Builds a selectable tree of Oracle instances for a backup policy and turns the user's checks
 * into lists of datafiles, tablespaces, dump areas or datafile copy areas. The policy's backup
 * selection list type decides which of these four kinds is used. makeTree asks the Oracle delegate
 * for all instances, and the delegate answers through oracleInstancesRefreshed, which narrows them
 * to the policy's chosen instances or instance groups and adds one lazily loaded node per instance
 * ID. Expanding a node calls loadChildren, which fetches that instance's entries, and the matching
 * Refreshed callback fills the node, pre-checking entries found in selectedFilesList.
 * getSelectedObjects and getDeletedObjects then compare the tree with that saved list, and they
 * remove deselected entries from it as they go.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDFCopyAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatabaseInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDumpAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Selectable tree of Oracle instances with their datafiles, tablespaces, dump areas or
 * datafile copy areas.
 */
public class OracleInstanceTree extends SelectableTreePanel implements IOracleInstanceListener {

    /**
     * Used as the panel title, the label of the top instances node and the title of the error
     * dialog.
     */
    private static final String STR_INSTANCES_TITLE = LocalizedConstants.TR_Instances;
    private static final String STR_INSTANCES_HEADER = LocalizedConstants.CH_Instance_Name;
    /**
     * Instances from the latest refresh, narrowed in oracleInstancesRefreshed to those the policy
     * names directly or through its instance groups.
     */
    private ArrayList<OracleInstanceInfo> instanceInfos = null;
    /**
     * Maps an instance ID to the display database names seen for it. oracleInstancesRefreshed
     * fills it, loadChildren sends the names with each fetch, and filterRecord uses them to drop
     * rows. An empty list for an ID means no database restriction applies to that instance.
     */
    private Map<Integer, ArrayList<String>> instanceDatabaseMap = new HashMap<Integer, ArrayList<String>>();
    /**
     * Saved selection given to setSelectedObjects. Its element type has to match selectionType
     * (datafile, tablespace, dump area or copy area infos), because the getSelected and
     * isInSelected methods cast it to that type. It is held by reference, so entries removed here
     * are also removed from the caller's list.
     */
    private ArrayList<? extends BaseInfo> selectedFilesList = null;
    /**
     * Replaced in the constructor. Values 3, 2, 5 and 6 select datafiles, tablespaces, dump areas
     * and datafile copy areas. Any other value makes getSelectedObjects and getDeletedObjects
     * return null and makes loadChildren fetch nothing.
     */
    private int selectionType = 3; // Default
    /**
     * Policy being edited. Its attributes give the selection and client list types, and its
     * instance or group lists limit which instances appear.
     */
    private ClassNode currentClassNode = null;
    /**
     * Label placed in the header row of an expanded instance node once its entries arrive.
     */
    private static final String NAME_STR = LocalizedConstants.LB_Name;

    /**
     * Set by portalException and checked while instance nodes are being added, so node creation
     * stops after a server error.
     */
    private boolean hasErrorOccured = false;
    /**
     * Node that was last expanded through loadChildren. The Refreshed callbacks give it a header
     * table object when the data comes back.
     */
    private OracleInstancesSelectableTreeNode selectedNode4Expansion = null;
    /**
     * Icon for instance rows. Datafiles have their own icon, and dump areas and copy areas reuse
     * the tablespace icon.
     */
    private static final ImageIcon instIcon = new ImageIcon(
            LocalizedConstants.URL_Oracle_Instance);
    private static final ImageIcon instTablespaceIcon = new ImageIcon(
            LocalizedConstants.URL_Oracle_Tablespace);
    private static final ImageIcon instDatafileIcon = new ImageIcon(
            LocalizedConstants.URL_Oracle_Datafile);

    /**
     * Constructor
     * 
     * @param node the policy node whose selections are shown
     * 
     */
    public OracleInstanceTree( ClassNode node) {
        // The localized instances title becomes the panel title.
        super(STR_INSTANCES_TITLE);
        this.currentClassNode = node;
        // The node must not be null, because its attributes are read here. The selection type is
        // fixed for the life of the tree and decides which kind of entry is fetched under every
        // instance node.
        this.selectionType = currentClassNode.getAttributes().getBackupSelectionListType();
    }

    /**
     * This method creates initial Tree nodes for Instances
     */
    @Override
    public void makeTree() {
        // Resets the loaded and interrupted flags before asking for fresh data. A Refreshed
        // callback later sets the tree as loaded. The busy cursor stays on until a callback or
        // portalException clears it.
        getArgSupplier().getParentDialog().showBusyCursor(true);
        setTreeLoaded(false);
        setLoadInterrupted(false);
        loadData(true);
    }

    /**
     * Initialize the tree panel
     */
    @Override
    public void initTree() {
        // Initialization is the same as a full rebuild with data fetched again from the server.
        makeTree();
    }

    /**
     * Fetch the top level components in the treee
     * 
     * @param refresh whether the instances are fetched again from the server
     * 
     */
    @Override
    protected void loadData(boolean refresh) {
        // Show busy cursor on tree
        getArgSupplier().getParentDialog().showBusyCursor(true);

        // Nothing is requested when there is no policy node.
        if (this.currentClassNode != null) {
            // The portal is looked up from the active view's argument supplier, so the request
            // goes to the server that view is connected to.
            ServerPortal serverPortal = PortalControl.getServerPortal(getArgSupplier()
                    .getParentDialog().getActiveView().getUIArgumentSupplier());
            OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
            // This panel is passed as the listener. The instances come back through
            // oracleInstancesRefreshed, and errors come back through portalException.
            delegate.fetchAllOracleInstances(this, refresh);
        }
    }

    /**
     * Chooses the collector for the current selection type, and returns null for any other type.
     * Each collector also removes deselected entries from selectedFilesList, so calling it changes
     * the saved list.
     */
    @Override
    protected ArrayList<? extends BaseInfo> getSelectedObjects() {
        ArrayList<? extends BaseInfo> returnList = null;
        if (selectionType == 3) {
            returnList = getSelectedDatafiles();
        } else if (selectionType == 2) {
            returnList = getSelectedTablespaces();
        } else if (selectionType == 5) {
            returnList = getSelectedDumpAreas();
        } else if (selectionType == 6) {
            returnList = getSelectedDFCopyAreas();
        }

        return returnList;
    }

    /**
     * Merges the checks in the tree with the saved selection, keyed by datafile name. For each
     * group node under the root, every unselected entry removes its first name match from
     * selectedFilesList, and every selected entry is added unless its name is already collected.
     * Saved entries that remain are appended after these. Example: saved list [a, b, c], tree
     * shows b unchecked and d checked; b is removed, the result starts as [d], and a and c are
     * appended, giving [d, a, c].
     */
    private ArrayList<OracleDatafilesInfo> getSelectedDatafiles() {
        ArrayList<OracleDatafilesInfo> selectedObjList = new ArrayList<OracleDatafilesInfo>();
        CommonTreeNode rootNode = (CommonTreeNode) this.getTreeObject().getRoot();
        SelectableTreeNode brNode = (SelectableTreeNode) rootNode;
        GroupSelectableTreeNode groupNode = null;
        SelectableTableObject[] selectedStos = null;
        SelectableTableObject[] unSelectedStos = null;
        OracleDatafilesInfo tInfoObj = null;
        OracleDatafilesInfo selectedInfoObj = null;
        OracleDatafilesInfo unSelectedInfoObj = null;
        Enumeration<?> children = null;
        children = rootNode.getChildren();
        Iterator<OracleDatafilesInfo> selectedItr = null;
        if (children != null) {
            while (children.hasMoreElements()) {
                brNode = (SelectableTreeNode) children.nextElement();
                // Only GroupSelectableTreeNode children carry selected and unselected table
                // objects. Any other child is passed over.
                if (brNode instanceof GroupSelectableTreeNode) {
                    groupNode = (GroupSelectableTreeNode) brNode;
                } else {
                    groupNode = null;
                }

                if (groupNode != null) {
                    // Entries the user cleared. Each one removes its match from the saved list, so
                    // an unchecked entry does not come back through the merge at the end.
                    unSelectedStos = groupNode.getUnselectedSTOs();
                    for (int i = 0; i < unSelectedStos.length; i++) {
                        tInfoObj = null;
                        if (unSelectedStos[i] instanceof OracleDatafileSelectableTableObject) {
                            tInfoObj = ((OracleDatafileSelectableTableObject) unSelectedStos[i])
                                    .getInfo_();
                        }

                        // The match position is found first and removed after the scan ends, so
                        // the iterator is not used on a list changed under it. Only the first
                        // entry with the same name is removed for each unselected entry.
                        selectedItr = (Iterator<OracleDatafilesInfo>) this.selectedFilesList.iterator();
                        int index = -1;
                        int count = 0;
                        while (selectedItr.hasNext()) {
                            selectedInfoObj = selectedItr.next();
                            if (selectedInfoObj.getDfName().equals(tInfoObj.getDfName())) {
                                unSelectedInfoObj = selectedInfoObj;
                                index = count;
                                break;
                            }
                            count++;
                        }

                        if (index > -1) {
                            this.selectedFilesList.remove(index);
                        }

                    }

                    // Checked entries are collected by name. If the same datafile name is checked
                    // under two instance nodes, it is kept once.
                    selectedStos = groupNode.getSelectedSTOs();
                    for (int i = 0; i < selectedStos.length; i++) {

                        tInfoObj = null;
                        if (selectedStos[i] instanceof OracleDatafileSelectableTableObject) {
                            tInfoObj = ((OracleDatafileSelectableTableObject) selectedStos[i])
                                    .getInfo_();
                        }

                        if (isDuplicateDatafile(tInfoObj, selectedObjList)) {
                            tInfoObj = null;
                        }

                        if (tInfoObj != null) {
                            selectedObjList.add(tInfoObj);
                        }

                    }
                }
            }
        }

        // Keep earlier selections that were not deselected in the tree
        selectedItr = (Iterator<OracleDatafilesInfo>) this.selectedFilesList.iterator();
        // Entries from the tree come first in the result, and saved entries that the tree did not
        // touch (for example, entries under nodes never expanded) follow in their saved order.
        while (selectedItr.hasNext()) {
            selectedInfoObj = selectedItr.next();
            if (!isDuplicateDatafile(selectedInfoObj, selectedObjList)) {
                selectedObjList.add(selectedInfoObj);
            }
        }

        return selectedObjList;
    }

    /**
     * Linear scan by datafile name, not by object identity. This means two info objects for the
     * same file count as one entry.
     */
    private boolean isDuplicateDatafile(OracleDatafilesInfo obj,
            ArrayList<OracleDatafilesInfo> existingList) {
        boolean isDuplicate = false;
        Iterator<OracleDatafilesInfo> itr = existingList.iterator();
        OracleDatafilesInfo tempDFinfo = null;
        while (itr.hasNext()) {
            tempDFinfo = (OracleDatafilesInfo) itr.next();
            if (tempDFinfo.getDfName().equals(obj.getDfName())) {
                isDuplicate = true;
                break;
            }
        }

        return isDuplicate;
    }

    /**
     * Same test as isDuplicateDatafile, keyed by tablespace name.
     */
    private boolean isDuplicateTablespace(OracleTablespaceInfo obj,
            ArrayList<OracleTablespaceInfo> existingList) {
        boolean isDuplicate = false;
        Iterator<OracleTablespaceInfo> itr = existingList.iterator();
        OracleTablespaceInfo tempDFinfo = null;
        while (itr.hasNext()) {
            tempDFinfo = (OracleTablespaceInfo) itr.next();
            if (tempDFinfo.getTsName().equals(obj.getTsName())) {
                isDuplicate = true;
                break;
            }
        }

        return isDuplicate;
    }

    /**
     * Same test, keyed by dump area name.
     */
    private boolean isDuplicateDumpArea(OracleDumpAreaInfo obj,
            ArrayList<OracleDumpAreaInfo> existingList) {
        boolean isDuplicate = false;
        Iterator<OracleDumpAreaInfo> itr = existingList.iterator();
        OracleDumpAreaInfo tempDFinfo = null;
        while (itr.hasNext()) {
            tempDFinfo = (OracleDumpAreaInfo) itr.next();
            if (tempDFinfo.getDaName().equals(obj.getDaName())) {
                isDuplicate = true;
                break;
            }
        }

        return isDuplicate;
    }

    /**
     * Same test, keyed by copy area name.
     */
    private boolean isDuplicateDFCopyArea(OracleDFCopyAreaInfo obj,
            ArrayList<OracleDFCopyAreaInfo> existingList) {
        boolean isDuplicate = false;
        Iterator<OracleDFCopyAreaInfo> itr = existingList.iterator();
        OracleDFCopyAreaInfo tempDFinfo = null;
        while (itr.hasNext()) {
            tempDFinfo = (OracleDFCopyAreaInfo) itr.next();
            if (tempDFinfo.getDcName().equals(obj.getDcName())) {
                isDuplicate = true;
                break;
            }
        }

        return isDuplicate;
    }

    /**
     * Same merge as getSelectedDatafiles, keyed by tablespace name. Tree entries with a deselected
     * tablespace name are taken out of selectedFilesList, checked ones are collected once, and
     * untouched saved tablespaces are appended at the end.
     */
    private ArrayList<OracleTablespaceInfo> getSelectedTablespaces() {
        ArrayList<OracleTablespaceInfo> selectedObjList = new ArrayList<OracleTablespaceInfo>();
        CommonTreeNode rootNode = (CommonTreeNode) this.getTreeObject().getRoot();
        SelectableTreeNode brNode = (SelectableTreeNode) rootNode;
        GroupSelectableTreeNode groupNode = null;
        SelectableTableObject[] selectedStos = null;
        SelectableTableObject[] unSelectedStos = null;
        OracleTablespaceInfo tInfoObj = null;
        OracleTablespaceInfo selectedInfoObj = null;
        OracleTablespaceInfo unSelectedInfoObj = null;
        Enumeration<?> children = null;
        children = rootNode.getChildren();
        Iterator<OracleTablespaceInfo> selectedItr = null;
        if (children != null) {
            while (children.hasMoreElements()) {
                brNode = (SelectableTreeNode) children.nextElement();
                if (brNode instanceof GroupSelectableTreeNode) {
                    groupNode = (GroupSelectableTreeNode) brNode;
                } else {
                    groupNode = null;
                }

                if (groupNode != null) {
                    unSelectedStos = groupNode.getUnselectedSTOs();
                    for (int i = 0; i < unSelectedStos.length; i++) {
                        tInfoObj = null;
                        // Table objects of another type leave tInfoObj null.
                        if (unSelectedStos[i] instanceof OracleTablespaceSelectableTableObject) {
                            tInfoObj = ((OracleTablespaceSelectableTableObject) unSelectedStos[i])
                                    .getInfo_();
                        }

                        // The match is removed by index after the scan, and only the first saved
                        // tablespace with that name is removed.
                        selectedItr = (Iterator<OracleTablespaceInfo>) this.selectedFilesList.iterator();
                        int index = -1;
                        int count = 0;
                        while (selectedItr.hasNext()) {
                            selectedInfoObj = selectedItr.next();
                            if (selectedInfoObj.getTsName().equals(tInfoObj.getTsName())) {
                                unSelectedInfoObj = selectedInfoObj;
                                index = count;
                                break;
                            }
                            count++;
                        }

                        if (index > -1) {
                            this.selectedFilesList.remove(index);
                        }

                    }

                    selectedStos = groupNode.getSelectedSTOs();
                    for (int i = 0; i < selectedStos.length; i++) {

                        tInfoObj = null;
                        if (selectedStos[i] instanceof OracleTablespaceSelectableTableObject) {
                            tInfoObj = ((OracleTablespaceSelectableTableObject) selectedStos[i])
                                    .getInfo_();
                        }

                        // A tablespace name already collected from another instance node is not
                        // added a second time.
                        if (isDuplicateTablespace(tInfoObj, selectedObjList)) {
                            tInfoObj = null;
                        }

                        if (tInfoObj != null) {
                            selectedObjList.add(tInfoObj);
                        }

                    }
                }
            }
        }

        // Keep earlier selections that were not deselected in the tree
        selectedItr = (Iterator<OracleTablespaceInfo>) this.selectedFilesList.iterator();
        while (selectedItr.hasNext()) {
            selectedInfoObj = selectedItr.next();
            if (!isDuplicateTablespace(selectedInfoObj, selectedObjList)) {
                selectedObjList.add(selectedInfoObj);
            }
        }

        return selectedObjList;
    }

    /**
     * Same merge as the other collectors, keyed by dump area name. Here a table object of another
     * type leaves daInfoObj null and is skipped before the duplicate test.
     */
    private ArrayList<OracleDumpAreaInfo> getSelectedDumpAreas() {
        ArrayList<OracleDumpAreaInfo> selectedObjList = new ArrayList<OracleDumpAreaInfo>();
        CommonTreeNode rootNode = (CommonTreeNode) this.getTreeObject().getRoot();
        SelectableTreeNode brNode = (SelectableTreeNode) rootNode;
        GroupSelectableTreeNode groupNode = null;
        SelectableTableObject[] selectedStos = null;
        SelectableTableObject[] unSelectedStos = null;

        OracleDumpAreaInfo daInfoObj = null;
        OracleDumpAreaInfo selectedInfoObj = null;
        OracleDumpAreaInfo unSelectedInfoObj = null;
        Enumeration<?> children = null;
        children = rootNode.getChildren();
        Iterator<OracleDumpAreaInfo> selectedItr = null;
        if (children != null) {
            while (children.hasMoreElements()) {
                brNode = (SelectableTreeNode) children.nextElement();
                if (brNode instanceof GroupSelectableTreeNode) {
                    groupNode = (GroupSelectableTreeNode) brNode;
                } else {
                    groupNode = null;
                }
                if (groupNode != null) {
                    unSelectedStos = groupNode.getUnselectedSTOs();
                    for (int i = 0; i < unSelectedStos.length; i++) {
                        daInfoObj = null;
                        if (unSelectedStos[i] instanceof OracleDumpAreaSelectableTableObject) {
                            daInfoObj = ((OracleDumpAreaSelectableTableObject) unSelectedStos[i])
                                    .getInfo_();
                        }

                        // The first saved dump area with the same name is located, then removed by
                        // index once the scan is done.
                        selectedItr = (Iterator<OracleDumpAreaInfo>) this.selectedFilesList.iterator();
                        int index = -1;
                        int count = 0;
                        while (selectedItr.hasNext()) {
                            selectedInfoObj = selectedItr.next();
                            if (selectedInfoObj.getDaName().equals(daInfoObj.getDaName())) {
                                unSelectedInfoObj = selectedInfoObj;
                                index = count;
                                break;
                            }
                            count++;
                        }

                        if (index > -1) {
                            this.selectedFilesList.remove(index);
                        }

                    }

                    selectedStos = groupNode.getSelectedSTOs();
                    for (int i = 0; i < selectedStos.length; i++) {
                        daInfoObj = null;
                        if (selectedStos[i] instanceof OracleDumpAreaSelectableTableObject) {
                            daInfoObj = ((OracleDumpAreaSelectableTableObject) selectedStos[i])
                                    .getInfo_();
                        }

                        // The duplicate test runs only for real dump area entries, so non-matching
                        // table objects are dropped quietly.
                        if (daInfoObj != null) {
                            if (isDuplicateDumpArea(daInfoObj, selectedObjList)) {
                                daInfoObj = null;
                            }
                        }

                        if (daInfoObj != null) {
                            selectedObjList.add(daInfoObj);
                        }

                    }
                }
            }
        }

        // Keep earlier selections that were not deselected in the tree
        selectedItr = (Iterator<OracleDumpAreaInfo>) this.selectedFilesList.iterator();
        while (selectedItr.hasNext()) {
            selectedInfoObj = selectedItr.next();
            if (!isDuplicateDumpArea(selectedInfoObj, selectedObjList)) {
                selectedObjList.add(selectedInfoObj);
            }
        }

        return selectedObjList;
    }

    /**
     * Same merge again, keyed by copy area name. Copy area nodes allow a single checked entry, so
     * the tree part of the result holds at most the entries left checked after
     * updateNodeSelections.
     */
    private ArrayList<OracleDFCopyAreaInfo> getSelectedDFCopyAreas() {
        ArrayList<OracleDFCopyAreaInfo> selectedObjList = new ArrayList<OracleDFCopyAreaInfo>();
        CommonTreeNode rootNode = (CommonTreeNode) this.getTreeObject().getRoot();
        SelectableTreeNode brNode = (SelectableTreeNode) rootNode;
        GroupSelectableTreeNode groupNode = null;
        SelectableTableObject[] selectedStos = null;
        SelectableTableObject[] unSelectedStos = null;

        OracleDFCopyAreaInfo dfInfoObj = null;
        OracleDFCopyAreaInfo selectedInfoObj = null;
        OracleDFCopyAreaInfo unSelectedInfoObj = null;
        Enumeration<?> children = null;
        children = rootNode.getChildren();
        Iterator<OracleDFCopyAreaInfo> selectedItr = null;
        if (children != null) {
            while (children.hasMoreElements()) {
                brNode = (SelectableTreeNode) children.nextElement();
                if (brNode instanceof GroupSelectableTreeNode) {
                    groupNode = (GroupSelectableTreeNode) brNode;
                } else {
                    groupNode = null;
                }
                if (groupNode != null) {
                    unSelectedStos = groupNode.getUnselectedSTOs();

                    for (int i = 0; i < unSelectedStos.length; i++) {
                        dfInfoObj = null;
                        if (unSelectedStos[i] instanceof OracleDFCopyAreaSelectableTableObject) {
                            dfInfoObj = ((OracleDFCopyAreaSelectableTableObject) unSelectedStos[i])
                                    .getInfo_();
                        }

                        // The first saved copy area with the same name is located, then removed by
                        // index after the scan.
                        selectedItr = (Iterator<OracleDFCopyAreaInfo>) this.selectedFilesList.iterator();
                        int index = -1;
                        int count = 0;
                        while (selectedItr.hasNext()) {
                            selectedInfoObj = selectedItr.next();
                            if (selectedInfoObj.getDcName().equals(dfInfoObj.getDcName())) {
                                unSelectedInfoObj = selectedInfoObj;
                                index = count;
                                break;
                            }
                            count++;
                        }

                        if (index > -1) {
                            this.selectedFilesList.remove(index);
                        }

                    }

                    selectedStos = groupNode.getSelectedSTOs();

                    for (int i = 0; i < selectedStos.length; i++) {
                        dfInfoObj = null;
                        if (selectedStos[i] instanceof OracleDFCopyAreaSelectableTableObject) {
                            dfInfoObj = ((OracleDFCopyAreaSelectableTableObject) selectedStos[i])
                                    .getInfo_();
                        }

                        // Entries of another type stay null and are neither tested nor added.
                        if (dfInfoObj != null) {
                            if (isDuplicateDFCopyArea(dfInfoObj, selectedObjList)) {
                                dfInfoObj = null;
                            }
                        }

                        if (dfInfoObj != null) {
                            selectedObjList.add(dfInfoObj);
                        }

                    }
                }
            }
        }

        // Keep earlier selections that were not deselected in the tree
        selectedItr = (Iterator<OracleDFCopyAreaInfo>) this.selectedFilesList.iterator();
        while (selectedItr.hasNext()) {
            selectedInfoObj = selectedItr.next();
            if (!isDuplicateDFCopyArea(selectedInfoObj, selectedObjList)) {
                selectedObjList.add(selectedInfoObj);
            }
        }

        return selectedObjList;
    }

    /**
     * Stores the caller's list by reference for types 3, 2, 5 and 6. For any other type the
     * previous list is kept. The list has to be set before nodes are expanded, so that the
     * Refreshed callbacks can pre-check saved entries.
     */
    @Override
    protected void setSelectedObjects(ArrayList<? extends BaseInfo> selectedObjs) {
        if (selectionType == 3) {
            this.selectedFilesList = selectedObjs;
        } else if (selectionType == 2) {
            this.selectedFilesList = selectedObjs;
        } else if (selectionType == 5) {
            this.selectedFilesList = selectedObjs;
        } else if (selectionType == 6) {
            this.selectedFilesList = selectedObjs;
        }

    }

    @Override
    public void portalException(PortalExceptionEvent e) {
        // Clears the busy cursor first, so the dialog below is not shown under a wait cursor.
        getArgSupplier().getParentDialog().showBusyCursor(false);
        // Stops oracleInstancesRefreshed from adding further instance nodes if the error arrives
        // while it is building them.
        this.hasErrorOccured = true;
        AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(), e
                .getPortalException().getLocalizedMessage(), STR_INSTANCES_TITLE,
                2);
        // Hides the parent dialog after the message is dismissed, so the user is not left with a
        // half-loaded tree.
        getArgSupplier().getParentDialog().setVisible(false); // close the parent dialog.

        return;
    }

    /**
     * Changes to single instances are ignored, because the tree reflects only the list fetched
     * when it was built.
     */
    @Override
    public void oracleInstanceCreated(final OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceDeleted(final OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceModified(final OracleAppEvent event) {
    }

    /**
     * Groups instances by their instance group name and skips those with a null or empty group.
     * Example: instances X and Y in group "g1" and Z with no group give {"g1": [X, Y]}.
     * oracleInstancesRefreshed uses the result to resolve the policy's selected groups.
     */
    private HashMap<String, ArrayList<OracleInstanceInfo>> putInstanceInMap(
            ArrayList<OracleInstanceInfo> instances) {
        HashMap<String, ArrayList<OracleInstanceInfo>> retMap = new HashMap<String, ArrayList<OracleInstanceInfo>>();
        ArrayList<OracleInstanceInfo> mapInfos = null;
        if (instances != null && instances.size() > 0) {
            Iterator<OracleInstanceInfo> itr = instances.iterator();
            OracleInstanceInfo instanceObj = null;
            String groupName = null;
            while (itr.hasNext()) {
                instanceObj = itr.next();
                groupName = instanceObj.getInstanceGroup();
                if (groupName != null && groupName.length() > 0) {
                    mapInfos = (ArrayList<OracleInstanceInfo>) retMap.get(groupName);

                    // The list for a group is created when its first member is seen and then
                    // filled in place.
                    if (mapInfos == null) {
                        mapInfos = new ArrayList<OracleInstanceInfo>();
                        retMap.put(groupName, mapInfos);
                    }

                    mapInfos.add(instanceObj);
                }
            }
        }

        return retMap;
    }

    @Override
    public void oracleInstancesRefreshed(final OracleAppEvent event) {
        // Shows the busy cursor again while the tree is built. It is cleared at the end of the
        // method.
        getArgSupplier().getParentDialog().showBusyCursor(true);

        instanceInfos = event.getInstancesInfo();

        // Restrict the instances to those selected in the policy, directly or by group
        HashMap<String, ArrayList<OracleInstanceInfo>> tempMap = putInstanceInMap(instanceInfos);

        // A client list type of 1 narrows to the policy's own instances, and 2 narrows to members
        // of its instance groups. With any other type, or when the matching policy list is absent,
        // every fetched instance is kept.
        int clientType = this.currentClassNode.getAttributes().getClientListType();
        if (clientType == 1 && this.currentClassNode.getOracleInstances() != null) {
            ArrayList<OracleInstanceInfo> instances = this.currentClassNode.getOracleInstances()
                    .getSelectedInstances();
            OracleInstanceInfo selectedInst = null;
            OracleInstanceInfo fullInstObj = null;
            ArrayList<OracleInstanceInfo> allOracleInstanceInfos = new ArrayList<OracleInstanceInfo>();

            Iterator<OracleInstanceInfo> itr = instances.iterator();
            while (itr.hasNext()) {
                selectedInst = itr.next();
                Iterator<OracleInstanceInfo> itr2 = this.instanceInfos.iterator();
                while (itr2.hasNext()) {
                    fullInstObj = itr2.next();
                    // An instance is kept only if a fetched instance has the same name and host.
                    // The policy's own object is kept, not the fetched one, and each selected
                    // instance is added at most once because of the break.
                    if (fullInstObj.getInstanceName().equals(selectedInst.getInstanceName())
                            && fullInstObj.getHost().equals(selectedInst.getHost())) {
                        allOracleInstanceInfos.add(selectedInst);
                        break;
                    }
                }
            }

            this.instanceInfos = allOracleInstanceInfos;
        } else if (clientType == 2 && currentClassNode.getOracleInstanceGroups() != null) {
            ArrayList<OracleInstanceGroupsInfo> instanceGrps = currentClassNode
                    .getOracleInstanceGroups().getSelectedGroups();
            OracleInstanceGroupsInfo grpObj = null;
            ArrayList<OracleInstanceInfo> tempOracleInstanceInfos = new ArrayList<OracleInstanceInfo>();
            ArrayList<OracleInstanceInfo> allOracleInstanceInfos = new ArrayList<OracleInstanceInfo>();
            Iterator<OracleInstanceGroupsInfo> itr = instanceGrps.iterator();
            while (itr.hasNext()) {
                grpObj = (OracleInstanceGroupsInfo) itr.next();
                // Members of each selected group are collected. Example: groups g1 [X, Y] and g2
                // [Z] give [X, Y, Z]. A selected group with no fetched members adds nothing.
                tempOracleInstanceInfos = tempMap.get(grpObj.getGroupName());
                if (tempOracleInstanceInfos != null) {
                    allOracleInstanceInfos.addAll(tempOracleInstanceInfos);
                }

            }

            this.instanceInfos = allOracleInstanceInfos;
        }

        // Prepare a map for instance id and database names in it
        Iterator<OracleInstanceInfo> instanceDBItr = this.instanceInfos.iterator();
        OracleInstanceInfo tempInstance = null;
        while (instanceDBItr.hasNext()) {
            tempInstance = (OracleInstanceInfo) instanceDBItr.next();
            if (this.instanceDatabaseMap.containsKey(tempInstance.getID())) {
                ((ArrayList<String>) this.instanceDatabaseMap.get(tempInstance.getID()))
                        .add(tempInstance.getDisplayDatabaseName());
            } else {
                Integer id = new Integer(tempInstance.getID());
                ArrayList<String> strList = new ArrayList<String>();

                if (!tempInstance.getDisplayDatabaseName().equals(OracleDatabaseInfo.$INSTANCE)) {
                    strList.add(tempInstance.getDisplayDatabaseName());
                }

                instanceDatabaseMap.put(id, strList);
            }

        }

        // Create the "Instance" node in Tree that will contain all Instances
        OracleInstancesSelectableTreeNode allInstanceNode = createInstanceNode(
                OracleInstanceTree.STR_INSTANCES_TITLE, -1, 0);
        OracleInstanceSelectableTableObject allInstanceTO = createInstanceTableObject(
                createInstanceInfoObj(OracleInstanceTree.STR_INSTANCES_HEADER), null, false);
        // add this node under root
        allInstanceNode.setCurrentSto(allInstanceTO);
        allInstanceTO.setTreeNode(allInstanceNode);
        // The child loader is registered with false here, unlike the instance nodes below, which
        // are registered with true.
        allInstanceNode.registerChildNodeLoader(this, this.tree, false);
        this.tree.add(allInstanceNode);
        // Sized to the number of instance IDs in the map, which matches the one-node-per-ID rule
        // below.
        OracleInstanceSelectableTableObject[] instanceTOArray = new OracleInstanceSelectableTableObject[this.instanceDatabaseMap
                .size()];
        int instCount = 0;
        String nodeName = null;
        boolean singleSelectionOnly = false;
        boolean similarSTOSelectionAllowed = false;
        allInstanceNode.setDFCopyArea(false);
        // Datafile copy areas allow only one checked entry per node, and their nodes are flagged
        // as copy area nodes.
        if (selectionType == 6) {
            singleSelectionOnly = true;
            allInstanceNode.setDFCopyArea(true);
        }

        // Tablespace and dump area nodes allow similar table objects to be selected.
        if (this.selectionType == 2
                || this.selectionType == 5) {
            similarSTOSelectionAllowed = true;
        }

        Set<Integer> instanceIdList = new HashSet<Integer>();
        Iterator<OracleInstanceInfo> itr = this.instanceInfos.iterator();
        OracleInstanceInfo infoObj = null;
        while (itr.hasNext()) {
            infoObj = itr.next();
            // An instance that appears several times (one row per database) gets a single node.
            // Its databases are already merged in instanceDatabaseMap.
            if (instanceIdList.contains(infoObj.getID())) {
                continue;
            }

            instanceIdList.add(infoObj.getID());

            getArgSupplier().getParentDialog().showBusyCursor(true);
            nodeName = infoObj.getInstanceName();
            // The host is passed as extra display information, and the instance ID is passed so
            // that loadChildren and the Refreshed callbacks can match data to this node.
            OracleInstancesSelectableTreeNode tempInstanceNode = createInstanceNode(nodeName,
                    infoObj.getHost(), infoObj.getID());
            instanceTOArray[instCount++] = createInstanceTableObject(infoObj, tempInstanceNode,
                    true);
            // This panel acts as the child loader, so the instance's entries are fetched only when
            // the node is expanded.
            tempInstanceNode.registerChildNodeLoader(this, this.tree, true);
            tempInstanceNode.setSiblingSelectionAllowed(true);
            tempInstanceNode.setSingleSelectionOnly(singleSelectionOnly);
            tempInstanceNode.setDFCopyArea(false);
            if (selectionType == 6) {
                tempInstanceNode.setDFCopyArea(true);
            }
            tempInstanceNode.setSimilarSTOSelectionAllowed(similarSTOSelectionAllowed);
            this.tree.add(allInstanceNode, tempInstanceNode);
            // Checked after each node, so a portalException during the build stops further nodes
            // from being added.
            if (hasErrorOccured) {
                break;
            }
        }

        // The top node gets one row per instance. Selecting and expanding it shows those rows
        // straight away.
        allInstanceNode.setChildStoArray(instanceTOArray);
        this.tree.selectNode(allInstanceNode);
        this.tree.expandNode(allInstanceNode);
        getArgSupplier().getParentDialog().showBusyCursor(false);
    }

    @Override
    public boolean loadChildren(CommonTree tree, CommonTreeNode parentNode) {
        getArgSupplier().getParentDialog().showBusyCursor(true);

        UIArgumentSupplier argSupplier = getArgSupplier().getParentDialog().getActiveView()
                .getUIArgumentSupplier();
        ServerPortal serverPortal = PortalControl.getServerPortal(argSupplier);
        OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
        int instanceId = -1;
        // Only instance nodes carry an instance ID. Any other node leaves the ID at -1.
        if (parentNode instanceof OracleInstancesSelectableTreeNode) {
            this.selectedNode4Expansion = (OracleInstancesSelectableTreeNode) parentNode;
            instanceId = this.selectedNode4Expansion.getInstanceId();
        }

        // The top node (ID -1) and nodes that are not instance nodes start no fetch.
        if (instanceId >= 0) {
            // The instance's database names are sent with the request, so the server can answer
            // for those databases.
            ArrayList<String> dbList = this.instanceDatabaseMap.get(instanceId);

            String[] dbArr = new String[dbList.size()];
            dbArr = (String[]) dbList.toArray(dbArr);
            if (selectionType == 3) {
                delegate.fetchInstanceDatafiles(instanceId, dbArr, this, true);
            } else if (selectionType == 2) {
                delegate.fetchInstanceTablespaces(instanceId, dbArr, this, true);
            } else if (selectionType == 5) {
                delegate.fetchInstanceDumpAreas(instanceId, dbArr, this, true);
            } else if (selectionType == 6) {
                // The copy area request takes no database list, and its rows are not run through
                // filterRecord afterwards.
                delegate.fetchInstanceDFCopyAreas(instanceId, this, true);
            }

        }

        return true;
    }

    /**
     * Builds an instance node that shows the host as extra information and keeps the instance ID
     * for matching.
     */
    private OracleInstancesSelectableTreeNode createInstanceNode(String nodeName, String extraInfo,
            int id) {
        OracleInstancesSelectableTreeNode oistnode = new OracleInstancesSelectableTreeNode(
                nodeName, extraInfo, id, getArgSupplier());
        return oistnode;
    }

    /**
     * Builds the top node from an ID and a parent value instead of a host.
     */
    private OracleInstancesSelectableTreeNode createInstanceNode(String nodeName, int id, int parent) {
        OracleInstancesSelectableTreeNode oistnode = new OracleInstancesSelectableTreeNode(
                nodeName, id, parent, getArgSupplier());

        return oistnode;
    }

    /**
     * Wraps an instance info as a table row with selection state 0. Only real instance rows get
     * the instance icon, and header rows pass false.
     */
    private OracleInstanceSelectableTableObject createInstanceTableObject(OracleInstanceInfo info,
            OracleInstancesSelectableTreeNode parent, boolean addIcon) {

        OracleInstanceSelectableTableObject oisto = new OracleInstanceSelectableTableObject(info,
                0, parent);
        if (addIcon) {
            oisto.setImage(instIcon);
        }
        return oisto;

    }

    /**
     * Builds a bare info object whose instance name is used as a header label.
     */
    private OracleInstanceInfo createInstanceInfoObj(String name) {
        OracleInstanceInfo tInfo = new OracleInstanceInfo();
        tInfo.setInstanceName(name);
        return tInfo;
    }

    @Override
    public void oracleInstanceGroupsRefreshed(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleCredentialsValidated(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleInstanceGroupsDeleted(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleCredentialsFetched(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleInstanceGroupCreated(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleRacsRefreshed(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleRacCreated(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleRacDeleted(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleRacModified(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleRacInstancesRefreshed(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleRacInstanceCreated(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleRacInstanceDeleted(final OracleAppEvent event) {
        // no-op

    }

    @Override
    public void oracleRacInstanceModified(final OracleAppEvent event) {
        // no-op

    }

    /**
     * Fills the instance node named by the first tablespace with table objects. Tablespaces found
     * in the saved list are pre-checked, and the other nodes' selections are copied onto the
     * matching entries. The tree is marked loaded and the cursor cleared even when nothing
     * matched.
     */
    @Override
    public void oracleInstanceTablespaceRefreshed(final OracleAppEvent event) {

        ArrayList<OracleTablespaceInfo> tablespaces = event.getInstanceTablespace();

        if (this.selectedNode4Expansion != null) {
            // The expanded node gets a header row labelled with the name caption before its
            // children are filled.
            OracleInstanceSelectableTableObject instanceTO = createInstanceTableObject(
                    createInstanceInfoObj(NAME_STR), this.selectedNode4Expansion, false);
            this.selectedNode4Expansion.setCurrentSto(instanceTO);
        }

        if (tablespaces != null && tablespaces.size() > 0) {
            // The first tablespace decides which instance node receives the list, so one event is
            // taken to hold a single instance's tablespaces.
            int instanceId = tablespaces.get(0).getInstanceId();
            CommonTreeNode rootNode = (CommonTreeNode) this.getTreeObject().getRoot();
            OracleInstancesSelectableTreeNode brNode = (OracleInstancesSelectableTreeNode) rootNode;
            Enumeration<?> children = rootNode.getChildren();
            OracleInstancesSelectableTreeNode tempInstNode = null;
            if (children != null) {
                while (children.hasMoreElements()) {
                    brNode = (OracleInstancesSelectableTreeNode) children.nextElement();
                    if (brNode.getInstanceId() == instanceId) {
                        tempInstNode = brNode;
                        break;
                    }
                }
            }

            // When no root child has that instance ID, the tablespaces are dropped.
            if (tempInstNode != null) {
                ArrayList<OracleTablespaceSelectableTableObject> stoArray = new ArrayList<OracleTablespaceSelectableTableObject>();

                int selState = 0;
                Iterator<OracleTablespaceInfo> itr = tablespaces.iterator();
                OracleTablespaceInfo tableInfo = null;
                while (itr.hasNext()) {
                    tableInfo = itr.next();
                    // Rows of database type 2, and rows for databases outside the instance's list,
                    // are left out. See filterRecord.
                    if (!filterRecord(instanceId, tableInfo.getDisplayDatabaseName(), tableInfo
                            .getDbInfo().getType())) {
                        // State 2 is given to tablespaces whose name is in the saved selection,
                        // and state 0 to all others.
                        selState = isInSelectedTablespaceList(tableInfo) ? 2
                                : 0;
                        stoArray.add(createTablespaceObject(tableInfo, selState, tempInstNode));
                    }
                }

                tempInstNode.setChildStoArray(stoArray
                        .toArray(new OracleTablespaceSelectableTableObject[stoArray.size()]));

                // Each child of the root is passed as a sibling, so equal tablespace objects under
                // other instances pass their selection state to this node.
                children = rootNode.getChildren();
                if (children != null) {
                    while (children.hasMoreElements()) {
                        brNode = (OracleInstancesSelectableTreeNode) children.nextElement();
                        updateNodeSelections(brNode, tempInstNode, false);
                    }
                }

                // The node's own check state is set from the combined state of its new children.
                tempInstNode.setNodeSelection(tempInstNode.getCumulativeState());
            }

        }

        setTreeLoaded(true);
        getArgSupplier().getParentDialog().showBusyCursor(false);
    }

    /**
     * Copies selection states from sibling's entries onto equal entries of currentNode. Siblings
     * with state 0 or with no children are skipped. With singleSelectionOnly, if any matching
     * sibling entry is checked (state 2), every entry of currentNode is first cleared to state 0
     * and then the matching states are copied.
     */
    private void updateNodeSelections(OracleInstancesSelectableTreeNode sibling,
            OracleInstancesSelectableTreeNode currentNode, boolean singleSelectionOnly) {
        if (sibling.getSelectionState() != 0
                && sibling.getChildStoArray() != null && sibling.getChildStoArray().length > 0) {
            SelectableTableObject[] sibArray = sibling.getChildStoArray();
            SelectableTableObject[] currArray = currentNode.getChildStoArray();

            // Only one entry may be selected: clear this node if a sibling already has one selected
            if (singleSelectionOnly) {
                boolean clear = false;
                for (int i = 0; i < sibArray.length; i++) {
                    for (int j = 0; j < currArray.length; j++) {
                        if (currArray[j].equals(sibArray[i])) {
                            if (sibArray[i].getSelectionState() == 2) {
                                clear = true;
                                break;
                            }
                        }
                    }

                    if (clear) {
                        break;
                    }
                }

                if (clear) {
                    for (int j = 0; j < currArray.length; j++) {
                        currArray[j].setSelectionState(0);
                    }
                }
            }

            // Entries are matched with equals, so it is the table object classes that decide when
            // two entries are the same. A later sibling overwrites a state set by an earlier one.
            for (int i = 0; i < sibArray.length; i++) {
                for (int j = 0; j < currArray.length; j++) {
                    if (currArray[j].equals(sibArray[i])) {
                        currArray[j].setSelectionState(sibArray[i].getSelectionState());
                    }
                }
            }
        }

    }

    /**
     * Looks up the tablespace name in the saved selection. It returns false when that list is null
     * or empty.
     */
    private boolean isInSelectedTablespaceList(OracleTablespaceInfo inputObj) {
        boolean retFlag = false;
        ArrayList<OracleTablespaceInfo> selectedTablespaces = null;
        if (selectedFilesList != null && selectedFilesList.size() > 0) {
            selectedTablespaces = (ArrayList<OracleTablespaceInfo>) selectedFilesList;
            Iterator<OracleTablespaceInfo> itr = selectedTablespaces.iterator();
            OracleTablespaceInfo infoObj = null;
            while (itr.hasNext()) {
                infoObj = itr.next();
                if (infoObj.getTsName().equals(inputObj.getTsName())) {
                    retFlag = true;
                    break;
                }
            }
        }

        return retFlag;
    }

    /**
     * Builds a tablespace row with the given state under the instance node and gives it the
     * tablespace icon.
     */
    private OracleTablespaceSelectableTableObject createTablespaceObject(OracleTablespaceInfo info,
            int selState, OracleInstancesSelectableTreeNode parent) {

        OracleTablespaceSelectableTableObject otsto = new OracleTablespaceSelectableTableObject(
                info, selState, parent);
        otsto.setImage(instTablespaceIcon);
        return otsto;
    }

    /**
     * Same steps as the tablespace callback, using datafiles matched to the node through
     * getInstanceKey. Unlike the tablespace, dump area and copy area callbacks, it does not copy
     * selections from sibling nodes, so a datafile's check state comes only from the saved list.
     */
    @Override
    public void oracleInstanceDatafilesRefreshed(final OracleAppEvent event) {
        ArrayList<OracleDatafilesInfo> datafiles = event.getInstanceDatafiles();
        if (this.selectedNode4Expansion != null) {
            OracleInstanceSelectableTableObject instanceTO = createInstanceTableObject(
                    createInstanceInfoObj(NAME_STR), this.selectedNode4Expansion, false);
            this.selectedNode4Expansion.setCurrentSto(instanceTO);
        }

        if (datafiles != null && datafiles.size() > 0) {
            // The instance key of the first datafile chooses the node, and it is compared with
            // each node's instance ID.
            int instanceId = ((OracleDatafilesInfo) datafiles.get(0)).getInstanceKey();
            CommonTreeNode rootNode = (CommonTreeNode) this.getTreeObject().getRoot();
            OracleInstancesSelectableTreeNode brNode = (OracleInstancesSelectableTreeNode) rootNode;
            Enumeration<?> children = rootNode.getChildren();
            OracleInstancesSelectableTreeNode tempInstNode = null;
            if (children != null) {
                while (children.hasMoreElements()) {
                    brNode = (OracleInstancesSelectableTreeNode) children.nextElement();
                    if (brNode.getInstanceId() == instanceId) {
                        tempInstNode = brNode;
                        break;
                    }
                }
            }

            if (tempInstNode != null) {
                ArrayList<OracleDatafileSelectableTableObject> stoArray = new ArrayList<OracleDatafileSelectableTableObject>();

                int selState = 0;
                Iterator<OracleDatafilesInfo> itr = datafiles.iterator();
                OracleDatafilesInfo tableInfo = null;
                while (itr.hasNext()) {
                    tableInfo = itr.next();
                    // Datafiles go through the same database filter as tablespaces.
                    if (!filterRecord(instanceId, tableInfo.getDisplayDatabaseName(), tableInfo
                            .getDbInfo().getType())) {
                        // Datafiles whose name is in the saved selection start checked with state
                        // 2, and all others start at 0.
                        selState = isInSelectedDatafileList(tableInfo) ? 2
                                : 0;
                        stoArray.add(createDatafileObject(tableInfo, selState, tempInstNode));
                    }
                }

                tempInstNode.setChildStoArray(stoArray
                        .toArray(new OracleDatafileSelectableTableObject[stoArray.size()]));
                // The instance node's check state follows the combined state of its datafiles.
                tempInstNode.setNodeSelection(tempInstNode.getCumulativeState());
            }

        }

        setTreeLoaded(true);
        getArgSupplier().getParentDialog().showBusyCursor(false);
    }

    /**
     * Matches by datafile name against the saved selection. A null or empty list gives false.
     */
    private boolean isInSelectedDatafileList(OracleDatafilesInfo inputObj) {
        boolean retFlag = false;
        ArrayList<OracleDatafilesInfo> selectedDatafiles = null;
        if (selectedFilesList != null && selectedFilesList.size() > 0) {
            selectedDatafiles = (ArrayList<OracleDatafilesInfo>) selectedFilesList;
        }

        if (selectedDatafiles != null && selectedDatafiles.size() > 0) {
            Iterator<OracleDatafilesInfo> itr = selectedDatafiles.iterator();
            OracleDatafilesInfo infoObj = null;
            while (itr.hasNext()) {
                infoObj = itr.next();
                if (infoObj.getDfName().equals(inputObj.getDfName())) {
                    retFlag = true;
                    break;
                }
            }
        }

        return retFlag;
    }

    /**
     * Builds a datafile row with the given state and gives it the datafile icon.
     */
    private OracleDatafileSelectableTableObject createDatafileObject(OracleDatafilesInfo info,
            int selState, OracleInstancesSelectableTreeNode parent) {

        OracleDatafileSelectableTableObject odsto = new OracleDatafileSelectableTableObject(info,
                selState, parent);
        odsto.setImage(instDatafileIcon);
        return odsto;
    }

    /**
     * Same steps as the tablespace callback for dump areas. The node is found through the first
     * entry's instance key, rows are filtered by database, saved names are pre-checked, and
     * sibling selections are copied without the single-selection rule.
     */
    @Override
    public void oracleInstanceDumpAreaRefreshed(final OracleAppEvent event) {

        ArrayList<OracleDumpAreaInfo> dumpAreas = event.getInstanceDumpArea();

        if (this.selectedNode4Expansion != null) {
            OracleInstanceSelectableTableObject instanceTO = createInstanceTableObject(
                    createInstanceInfoObj(NAME_STR), this.selectedNode4Expansion, false);
            this.selectedNode4Expansion.setCurrentSto(instanceTO);
        }

        if (dumpAreas != null && dumpAreas.size() > 0) {
            // The instance key of the first dump area chooses the node, so one event is taken to
            // carry a single instance's dump areas.
            int instanceId = ((OracleDumpAreaInfo) dumpAreas.get(0)).getInstanceKey();
            CommonTreeNode rootNode = (CommonTreeNode) this.getTreeObject().getRoot();
            OracleInstancesSelectableTreeNode brNode = (OracleInstancesSelectableTreeNode) rootNode;
            Enumeration<?> children = rootNode.getChildren();
            OracleInstancesSelectableTreeNode tempInstNode = null;
            if (children != null) {
                while (children.hasMoreElements()) {
                    brNode = (OracleInstancesSelectableTreeNode) children.nextElement();
                    if (brNode.getInstanceId() == instanceId) {
                        tempInstNode = brNode;
                        break;
                    }
                }
            }

            if (tempInstNode != null) {
                ArrayList<OracleDumpAreaSelectableTableObject> stoArray = new ArrayList<OracleDumpAreaSelectableTableObject>();

                int selState = 0;
                Iterator<OracleDumpAreaInfo> itr = dumpAreas.iterator();
                OracleDumpAreaInfo dumpAreaInfo = null;
                while (itr.hasNext()) {
                    dumpAreaInfo = itr.next();
                    // Dump areas use the same database filter as tablespaces and datafiles.
                    if (!filterRecord(instanceId, dumpAreaInfo.getDisplayDatabaseName(),
                            dumpAreaInfo.getDbInfo().getType())) {
                        selState = isInSelectedDumpAreaList(dumpAreaInfo) ? 2
                                : 0;
                        stoArray.add(createDumpAreaObject(dumpAreaInfo, selState, tempInstNode));
                    }
                }

                tempInstNode.setChildStoArray(stoArray
                        .toArray(new OracleDumpAreaSelectableTableObject[stoArray.size()]));

                children = rootNode.getChildren();
                if (children != null) {
                    while (children.hasMoreElements()) {
                        brNode = (OracleInstancesSelectableTreeNode) children.nextElement();
                        // false is passed here, so checked entries in other nodes do not clear
                        // this node's entries.
                        updateNodeSelections(brNode, tempInstNode, false);
                    }
                }

                tempInstNode.setNodeSelection(tempInstNode.getCumulativeState());
            }

        }

        setTreeLoaded(true);
        getArgSupplier().getParentDialog().showBusyCursor(false);
    }

    /**
     * Matches by dump area name against the saved selection. A null or empty list gives false.
     */
    private boolean isInSelectedDumpAreaList(OracleDumpAreaInfo inputObj) {
        boolean retFlag = false;
        ArrayList<OracleDumpAreaInfo> selectedDumpAreas = null;
        if (selectedFilesList != null && selectedFilesList.size() > 0) {
            selectedDumpAreas = (ArrayList<OracleDumpAreaInfo>) selectedFilesList;
            Iterator<OracleDumpAreaInfo> itr = selectedDumpAreas.iterator();
            OracleDumpAreaInfo infoObj = null;
            while (itr.hasNext()) {
                infoObj = itr.next();
                if (infoObj.getDaName().equals(inputObj.getDaName())) {
                    retFlag = true;
                    break;
                }
            }
        }

        return retFlag;
    }

    private OracleDumpAreaSelectableTableObject createDumpAreaObject(OracleDumpAreaInfo info,
            int selState, OracleInstancesSelectableTreeNode parent) {

        // Dump area rows reuse the tablespace icon.
        OracleDumpAreaSelectableTableObject otsto = new OracleDumpAreaSelectableTableObject(info,
                selState, parent);
        otsto.setImage(instTablespaceIcon);
        return otsto;
    }

    /**
     * Fills the expanded instance with copy area rows. It differs from the other callbacks in two
     * ways: every row is kept without filterRecord, and sibling selections are copied under the
     * single-selection rule, so a checked copy area elsewhere clears this node's entries before
     * the states are copied.
     */
    @Override
    public void oracleInstanceDFCopyAreaRefreshed(final OracleAppEvent event) {

        ArrayList<OracleDFCopyAreaInfo> dfCopyAreas = event.getInstanceDFCopyArea();

        if (this.selectedNode4Expansion != null) {
            OracleInstanceSelectableTableObject instanceTO = createInstanceTableObject(
                    createInstanceInfoObj(NAME_STR), this.selectedNode4Expansion, false);
            this.selectedNode4Expansion.setCurrentSto(instanceTO);
        }

        if (dfCopyAreas != null && dfCopyAreas.size() > 0) {
            CommonTreeNode rootNode = (CommonTreeNode) this.getTreeObject().getRoot();
            OracleInstancesSelectableTreeNode brNode = (OracleInstancesSelectableTreeNode) rootNode;
            Enumeration<?> children = rootNode.getChildren();
            OracleInstancesSelectableTreeNode tempInstNode = null;
            if (children != null) {
                while (children.hasMoreElements()) {
                    brNode = (OracleInstancesSelectableTreeNode) children.nextElement();
                    // The instance key of the first copy area is read again on each comparison. It
                    // selects the node in the same way as the other callbacks.
                    if (brNode.getInstanceId() == dfCopyAreas.get(0).getInstanceKey()) {
                        tempInstNode = brNode;
                        break;
                    }
                }
            }

            if (tempInstNode != null) {
                // Sized to the full list, because no copy area is filtered out.
                OracleDFCopyAreaSelectableTableObject[] instanceTOArray = new OracleDFCopyAreaSelectableTableObject[dfCopyAreas
                        .size()];
                int tCount = 0;
                int selState = 0;
                Iterator<OracleDFCopyAreaInfo> itr = dfCopyAreas.iterator();
                OracleDFCopyAreaInfo dfCopyAreaInfo = null;
                while (itr.hasNext()) {
                    dfCopyAreaInfo = itr.next();
                    // State 2 is given to copy areas whose name is in the saved selection, and
                    // state 0 to all others.
                    selState = isInSelectedDFCopyAreaList(dfCopyAreaInfo) ? 2
                            : 0;
                    instanceTOArray[tCount++] = createDFCopyAreaObject(dfCopyAreaInfo, selState,
                            tempInstNode);
                }

                tempInstNode.setChildStoArray(instanceTOArray);

                children = rootNode.getChildren();
                if (children != null) {
                    while (children.hasMoreElements()) {
                        brNode = (OracleInstancesSelectableTreeNode) children.nextElement();
                        // true turns on the single-selection rule in updateNodeSelections to match
                        // the nodes' single-selection setting.
                        updateNodeSelections(brNode, tempInstNode, true);
                    }
                }

                tempInstNode.setNodeSelection(tempInstNode.getCumulativeState());

            }

        }

        setTreeLoaded(true);
        getArgSupplier().getParentDialog().showBusyCursor(false);
    }

    /**
     * Matches by copy area name against the saved selection. A null or empty list gives false.
     */
    private boolean isInSelectedDFCopyAreaList(OracleDFCopyAreaInfo inputObj) {
        boolean retFlag = false;
        ArrayList<OracleDFCopyAreaInfo> selectedDFCopyAreas = null;
        if (selectedFilesList != null && selectedFilesList.size() > 0) {
            selectedDFCopyAreas = (ArrayList<OracleDFCopyAreaInfo>) selectedFilesList;

            Iterator<OracleDFCopyAreaInfo> itr = selectedDFCopyAreas.iterator();
            OracleDFCopyAreaInfo infoObj = null;
            while (itr.hasNext()) {
                infoObj = itr.next();
                if (infoObj.getDcName().equals(inputObj.getDcName())) {
                    retFlag = true;
                    break;
                }
            }
        }

        return retFlag;
    }

    private OracleDFCopyAreaSelectableTableObject createDFCopyAreaObject(OracleDFCopyAreaInfo info,
            int selState, OracleInstancesSelectableTreeNode parent) {

        // Copy area rows reuse the tablespace icon.
        OracleDFCopyAreaSelectableTableObject otsto = new OracleDFCopyAreaSelectableTableObject(
                info, selState, parent);
        otsto.setImage(instTablespaceIcon);
        return otsto;
    }

    /**
     * Returns saved entries that are no longer in the current selection, matched by name. It
     * returns null when there is no saved selection, and also for selection types other than 3, 2,
     * 5 and 6. Example: saved [a, b, c], current selection [a, c, d] gives [b].
     */
    @Override
    protected ArrayList<? extends BaseInfo> getDeletedObjects() {

        // Datafiles are compared by datafile name.
        if (selectionType == 3) { // Data Files.

            ArrayList<OracleDatafilesInfo> oldSelectedDataFiles = null;
            if (selectedFilesList != null && !selectedFilesList.isEmpty()) {
                // A snapshot is taken before getSelectedDatafiles runs, because that call removes
                // deselected entries from selectedFilesList.
                oldSelectedDataFiles = new ArrayList<OracleDatafilesInfo>(
                        (ArrayList<OracleDatafilesInfo>) selectedFilesList);
            }

            if (oldSelectedDataFiles == null) { // no old selection
                return null;
            }

            // oldSelectedDataFiles is a copy of selectedFilesList, so the entries that
            // getSelectedDatafiles removes from selectedFilesList are still compared below.
            ArrayList<OracleDatafilesInfo> dfselectedInfosList = getSelectedDatafiles();
            ArrayList<OracleDatafilesInfo> returnList = new ArrayList<OracleDatafilesInfo>();
            boolean found = false;
            // Nested scan: each old entry is looked up in the current list by name, and those not
            // found are returned as deleted.
            for (OracleDatafilesInfo oldInfo : oldSelectedDataFiles) {
                found = false;
                for (OracleDatafilesInfo info : dfselectedInfosList) {
                    if (info.getDfName().equals(oldInfo.getDfName())) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    returnList.add(oldInfo);
                }
            }

            return returnList;
        }
        else if (selectionType == 2) {

            // The tablespace branch takes a snapshot first for the same reason as the datafile
            // branch, since getSelectedTablespaces removes entries from the saved list.
            ArrayList<OracleTablespaceInfo> oldSelectedTablespaces = null;
            if (selectedFilesList != null && selectedFilesList.size() > 0) {
                oldSelectedTablespaces = new ArrayList<OracleTablespaceInfo>(
                        (ArrayList<OracleTablespaceInfo>) selectedFilesList);
            }

            if (oldSelectedTablespaces == null) { // no old selection
                return null;
            }

            ArrayList<OracleTablespaceInfo> tsSelectedTablespaceList = getSelectedTablespaces();
            ArrayList<OracleTablespaceInfo> returnList = new ArrayList<OracleTablespaceInfo>();
            boolean found = false;
            // Old tablespaces whose name is missing from the current selection are reported as
            // deleted.
            for (OracleTablespaceInfo oldInfo : oldSelectedTablespaces) {
                found = false;
                for (OracleTablespaceInfo info : tsSelectedTablespaceList) {
                    if (info.getTsName().equals(oldInfo.getTsName())) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    returnList.add(oldInfo);
                }

            }

            return returnList;
        } else if (selectionType == 5) {

            // Dump areas follow the same snapshot-then-compare order, keyed by dump area name.
            ArrayList<OracleDumpAreaInfo> oldSelectedDumpAreas = null;
            if (selectedFilesList != null && selectedFilesList.size() > 0) {
                oldSelectedDumpAreas = new ArrayList<OracleDumpAreaInfo>(
                        (ArrayList<OracleDumpAreaInfo>) selectedFilesList);
            }

            if (oldSelectedDumpAreas == null) { // no old selection
                return null;
            }

            ArrayList<OracleDumpAreaInfo> daSelectedDumpAreaList = getSelectedDumpAreas();
            ArrayList<OracleDumpAreaInfo> returnList = new ArrayList<OracleDumpAreaInfo>();
            boolean found = false;
            // Old dump areas missing from the current selection by name are reported as deleted.
            for (OracleDumpAreaInfo oldInfo : oldSelectedDumpAreas) {
                found = false;
                for (OracleDumpAreaInfo info : daSelectedDumpAreaList) {
                    if (info.getDaName().equals(oldInfo.getDaName())) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    returnList.add(oldInfo);
                }
            }

            return returnList;
        } else if (selectionType == 6) {
            // Copy areas follow the same order, keyed by copy area name.
            ArrayList<OracleDFCopyAreaInfo> oldSelectedDFCopyAreas = null;
            if (selectedFilesList != null && selectedFilesList.size() > 0) {
                oldSelectedDFCopyAreas = new ArrayList<OracleDFCopyAreaInfo>(
                        (ArrayList<OracleDFCopyAreaInfo>) selectedFilesList);
            }

            if (oldSelectedDFCopyAreas == null) { // no old selection
                return null;
            }

            ArrayList<OracleDFCopyAreaInfo> dcSelectedDFCopyAreaList = getSelectedDFCopyAreas();
            ArrayList<OracleDFCopyAreaInfo> returnList = new ArrayList<OracleDFCopyAreaInfo>();
            boolean found = false;
            // Old copy areas whose name is not in the current selection are reported as deleted.
            for (OracleDFCopyAreaInfo oldInfo : oldSelectedDFCopyAreas) {
                found = false;
                for (OracleDFCopyAreaInfo info : dcSelectedDFCopyAreaList) {
                    if (info.getDcName().equals(oldInfo.getDcName())) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    returnList.add(oldInfo);
                }
            }

            return returnList;
        }

    // Reached only for selection types other than 3, 2, 5 and 6.
    return null;
}

/**
 * Database refresh events are ignored, because database names come from the instance list.
 */
@Override
public void oracleInstanceDatabasesRefreshed(final OracleAppEvent event) {
    // no-op

}

/**
 * This method determines whether the element of tree is to be added in the tree view or to
 * be ignored
 *
 * @return true if the element is to be left out of the tree
 *
 */
private boolean filterRecord(int instanceId, String displayDatabaseName, int type) {
    // Decides by database type first: type 2 is always left out and type 1 is always kept. For
    // other types, a row is kept when the instance's database list is empty or contains the row's
    // display database name. Example: list [DB1] keeps a DB1 row and drops a DB2 row.
    if (type == 2) {
        return true;
    } else if (type == 1) {
        return false;
    } else {
        // The list is the one built in oracleInstancesRefreshed for this instance ID.
        ArrayList<String> dbList = this.instanceDatabaseMap.get(instanceId);
        // An empty list means the instance was known only under the instance-level name, so none
        // of its rows are dropped here.
        if (0 == dbList.size()) {
            return false;
        }
        if (!dbList.contains(displayDatabaseName)) {
            return true;
        }

    }
    return false;
}
}
