/*
 * Shows a dialog in which a policy's SQL Server availability groups form the top level of a tree,
 * and the datafiles or filegroups under each group can be picked for backup. The policy's backup
 * selection type decides which: 3 means datafiles and 7 means filegroups. Availability groups are
 * fetched asynchronously through the server portal's SQL delegate and narrowed to those already
 * selected in the policy. Each group's children are fetched when the group is expanded, or right
 * away when the delegate's cache already holds them. Checked names are kept in a SelectionGroup
 * keyed by datafile logical name or filegroup name, so every row that shares a name shares one
 * state, and preselected names take effect before their rows exist. When OK is pressed the
 * listener is notified, and the result is read through getSelectedFiles.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatafile;
import vrts.nbu.admin.icache.applications.sql.dto.SqlFilegroup;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * <p>Title: SqlAvailabilityGrpBackupSelectionDialog</p>
 * <p>Description: Dialog with a tree-table to display all the selectable
 * Availability Groups, filegroups, and datafiles.</p>
 * @see vrts.nbu.admin.policymgmt.common.TreeTableSelectableBaseDialog
 */
@SuppressWarnings("serial")
public class SqlAvailabilityGrpBackupSelectionDialog extends TreeTableSelectableBaseDialog {
    /**
     * Policy node whose attributes supply the backup selection type; getSelectionType and
     * setSelectedFiles read it.
     */
    private ClassNode classNode;
    /**
     * The one selection registry for this dialog; initialize hands it to the tree panel so that
     * loaded rows and the initial selections share the same entries.
     */
    private SelectionGroup selectionGroup = new SelectionGroup();

    /**
     * Builds the tree panel and the column map for the node's selection type, then delegates to
     * initialize; the Frame overload below does the same.
     */
    public SqlAvailabilityGrpBackupSelectionDialog(Dialog parent,
            BackupPoliciesView activeView, String title, boolean modal,
            ActionListener listener, ClassNode node,
            ArrayList<String> selections) {
        super(parent, activeView, title, modal, listener,
              new AvailabilityGrpTree.Panel(node),
              new SelectableTableMap(node.getAttributes().getBackupSelectionListType()));
        initialize(node, selections);
    }
    
    public SqlAvailabilityGrpBackupSelectionDialog(Frame parent,
            BackupPoliciesView activeView, String title, boolean modal,
            ActionListener listener, ClassNode node,
            ArrayList<String> selections) {
        super(parent, activeView, title, modal, listener,
              new AvailabilityGrpTree.Panel(node),
              new SelectableTableMap(node.getAttributes().getBackupSelectionListType()));
        initialize(node, selections);
    }
    
    /**
     * Must run after the base constructor has created the tree panel, because it casts
     * getTreePanel() to AvailabilityGrpTree.Panel to pass in the selection group before any tree
     * data arrives.
     */
    private void initialize(ClassNode node, ArrayList<String> selections) {
        classNode = node;
        ((AvailabilityGrpTree.Panel)getTreePanel()).setSelectionGroup(selectionGroup);
        // The help topic follows the selection type: 3 is the datafile list and 7 the filegroup
        // list; any other type keeps the base dialog's help topic.
        if (node.getAttributes().getBackupSelectionListType() == 3) {
            setHelpTopicInfo(new HelpTopicInfo(
                    "Main",
                    "HSIDD_POLICY_SQL_DATAFILE_SELECT_DLG"));
        } else if (node.getAttributes().getBackupSelectionListType() == 7) {
            setHelpTopicInfo(new HelpTopicInfo(
                    "Main",
                    "HSIDD_POLICY_SQL_FILEGROUP_SELECT_DLG"));            
        }
        // Creating each entry now and marking it selected makes preselection work for rows not yet
        // fetched, since EntrySTO's constructor reads the entry state when a row is built later;
        // duplicate names fall onto one entry.
        for (String s : selections) {
            SelectionGroup.Entry e = selectionGroup.getEntry(s);
            e.setSelected(true);
        }
        // Don't allow multiple selection like default behavior.
        getTable().getTable().setMultipleSelectionAllowed(false);
        // double-click on the availability group name pre-selects the node in the tree table 
        getTable().getTable().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() != 2) return;
                if (!SwingUtilities.isLeftMouseButton(e)) return;
                // Converts the selected view row to a model row so that a sorted table still
                // yields the right row object; rows outside the model range are ignored.
                int row = getTable().getTable().convertRowIndexToTableModel(getTable().getTable().getSelectedRow());
                SelectableTableBaseModel model = (SelectableTableBaseModel)getTable().getTable().getDataModel();
                if (row < 0 || row >= model.getRowCount()) return;
                Object obj = model.getRowObject(row);
                // Only availability-group rows navigate; datafile and filegroup rows are ignored,
                // and selecting the group's tree node shows that group's children in the table.
                if (!(obj instanceof AvailabilityGrpTable.STO)) return;
                AvailabilityGrpTable.STO sto = (AvailabilityGrpTable.STO)obj;
                if (sto.getTreeNode() != null) getTreePanel().getTreeObject().selectNode(sto.getTreeNode());
            }
        });
    }
    
    /**
     * Get selected files
     */
    public ArrayList<String> getSelectedFiles() {
        // Returns the names whose entries are selected, in HashMap iteration order rather than the
        // order given; this includes preselected names whose rows were never loaded.
        return selectionGroup.getSelectedList();
    }
    
    /**
     * Get files to be deleted
     * @return A new array
     */
    public static ArrayList<String> getDeletedFiles() {
        // Always a new empty list, so no name is ever reported as deleted.
        return new ArrayList<String>();
    }
    
    /**
     * Get selection type
     */
    public int getSelectionType() {
        return classNode.getAttributes().getBackupSelectionListType();
    }

    /**
     * Callback when OK button is pressed
     */
    protected void okButton_clicked() {
        // Only notifies the listener with the "OK" command; the selection itself is read
        // afterwards through getSelectedFiles.
        fireActionPerformed("OK");
    }
    
    /**
     * Set initial selection
     */
    public void setSelectedFiles(ArrayList<String> selectedList) {
        // Wraps each name in an object of the matching type, a datafile by logical name for type 3
        // or a filegroup by name for type 7, and passes the list to the tree panel; any other type
        // does nothing.
        int selectionType = classNode.getAttributes().getBackupSelectionListType();
        if (selectionType == 3) {
            List<SqlDatafile> selectedDfinfos = new ArrayList<SqlDatafile>(selectedList.size());
            SqlDatafile dfInfo = null;
            for (String info : selectedList) {
                dfInfo = new SqlDatafile();
                dfInfo.setLogicalName(info);
                selectedDfinfos.add(dfInfo);
            }
            // The raw ArrayList cast holds because the list was built as an ArrayList above.
            getTreePanel().setSelectedObjects((ArrayList)selectedDfinfos);
        } else if (selectionType == 7) {
            List<SqlFilegroup> selectedFgInfos = new ArrayList<SqlFilegroup>(selectedList.size());
            SqlFilegroup fgInfo = null;
            for (String info : selectedList) {
                fgInfo = new SqlFilegroup();
                fgInfo.setName(info);
                selectedFgInfos.add(fgInfo);
            }
            getTreePanel().setSelectedObjects((ArrayList)selectedFgInfos);
        }
    }
    
    /**
     * SelectableTable map for different selection styles
     */
    static class SelectableTableMap extends RowsHeaderSelectableTable {
        /**
         * The outer key is the selection type (3 or 7); each inner map keys the availability-group
         * model or title under 0 and the datafile or filegroup model or title under 2.
         */
        private static HashMap<Integer, HashMap<Integer, SelectableTableBaseModel>> modelMapMap;
        private static HashMap<Integer, HashMap<Integer, String>> titleMapMap;
        static {
            HashMap<Integer, SelectableTableBaseModel> datafileModelMap = new HashMap<Integer, SelectableTableBaseModel>();
            HashMap<Integer, SelectableTableBaseModel> filegroupModelMap = new HashMap<Integer, SelectableTableBaseModel>();
            HashMap<Integer, String> datafileTitleMap = new HashMap<Integer, String>();
            HashMap<Integer, String> filegroupTitleMap = new HashMap<Integer, String>();
            
            // One availability-group model instance serves both selection types and, being static,
            // every dialog created in the process.
            SelectableTableBaseModel agTableModel = new AvailabilityGrpTable.Model();
            String agTableTitle = LocalizedConstants.TR_AvailabilityGrps;
            
            datafileModelMap.put(0, agTableModel);
            datafileTitleMap.put(0, agTableTitle);
            filegroupModelMap.put(0, agTableModel);
            filegroupTitleMap.put(0, agTableTitle);
            
            datafileModelMap.put(2, new DatafileTable.Model());
            datafileTitleMap.put(2, LocalizedConstants.TR_Datafiles);
            filegroupModelMap.put(2, new FilegroupTable.Model());
            filegroupTitleMap.put(2, LocalizedConstants.TR_Filegroups);
            
            modelMapMap = new HashMap<Integer, HashMap<Integer, vrts.nbu.admin.policymgmt.common.SelectableTableBaseModel>>();
            titleMapMap = new HashMap<Integer, HashMap<Integer, String>>();
            modelMapMap.put(3, datafileModelMap);
            titleMapMap.put(3, datafileTitleMap);
            modelMapMap.put(7, filegroupModelMap);
            titleMapMap.put(7, filegroupTitleMap);
        }

        /**
         * A selection type other than 3 or 7 gives null maps to the base table.
         */
        public SelectableTableMap(int selectionType) {
            super(titleMapMap.get(selectionType), modelMapMap.get(selectionType), true);
        }
    }
    
    /**
     * Helper class to manage selection states.  It keeps track of all the targets
     * related to a unique key.  A single Entry selection state can determine the
     * selection state of all the related SelectableTableObjects.  It avoids the
     * problem of when an entry is selected that either (1) there are multiple
     * tree nodes representing the entry or (2) the tree node for the entry exists
     * but its parent's children have not been loaded.  The data model is ignorant
     * of these mappings between tree nodes and the identifier used to create an
     * entry
     */
    @SuppressWarnings("unused")
    class SelectionGroup {
        /**
         * Holds one selection flag for a key plus every row object showing that key; changing the
         * flag pushes the new state to all of those rows.
         */
        class Entry {
            private boolean isSelected;
            private ArrayList<SelectableTableObject> stoList =
                new ArrayList<SelectableTableObject>();

            // 2 = all selected, 0 = unselected
            int convertSelectionState(boolean tf) {
                return (tf) ? 2
                        : 0;
            }

            int getSelectionState() {
                return convertSelectionState(isSelected);
            }

            /**
             * The early return on an unchanged flag ends the mutual recursion with
             * EntrySTO.setSelectionState, because pushing the state to a sibling row calls back
             * here with the value already stored; rows already at the target state are skipped as
             * well.
             */
            void setSelected(boolean tf) {
                if (tf == isSelected) return;
                isSelected = tf;
                int selState = getSelectionState();
                for (SelectableTableObject sto : stoList) {
                    if (sto.getSelectionState() != selState) {
                        sto.setSelectionState(selState);
                    }
                }
            }

            void addSTO(SelectableTableObject sto) {
                stoList.add(sto);
            }

            boolean getSelected() {
                return isSelected;
            }
        };
        /**
         * One entry per key string, created on first lookup.
         */
        private HashMap<String, Entry> sgMap = new HashMap<String, Entry>();

        /**
         * Never returns null; an unknown key gets a new unselected entry that stays in the map,
         * though getSelectedList reports it only once it is selected.
         */
        Entry getEntry(String setKey) {
            Entry e = sgMap.get(setKey);
            if (e == null) {
                e = new Entry();
                sgMap.put(setKey, e);
            }
            return e;
        }

        ArrayList<String> getSelectedList() {
            ArrayList<String> result = new ArrayList<String>();
            // Scans every entry, so the cost grows with the number of keys ever looked up, not
            // only the selected ones.
            for (Map.Entry<String, Entry> e : sgMap.entrySet()) {
                if (e.getValue().getSelected()) result.add(e.getKey());
            }
            return result;
        }
    }
    
    /**
     * SelectableTableObject to manage an Entry from the SelectionGroup.  It is an
     * adapter for an SelectableTableObject.  Changing the selection state of this
     * STO will invoke setSelected(boolean) on the entry and the call back on the 
     * Entry will ensure the changed state of all related SelectableTableObjects
     * is made.
     */
    static class EntrySTO extends SelectableTableObjectAdapter {
        /**
         * The shared entry for this row's key; the constructor registers the row with it so that
         * later state changes reach this row.
         */
        SelectionGroup.Entry m_entry = null;

        public EntrySTO(SelectionGroup.Entry entry, String name,
                SelectableTreeNode node) {
            // The initial state comes from the entry: 2 if the key is already selected, 0 if not.
            super(name, entry.getSelectionState(), node);
            m_entry = entry;
            m_entry.addSTO(this);
        }

        /**
         * Any nonzero state, including a partial one, counts as selected and becomes 2, so 1 turns
         * into 2. If that matches the current state the call stops; otherwise this row changes
         * first and then the entry spreads the change. Example: two datafiles named "log1" in
         * different groups share an entry, so checking one sets the entry true, the other row is
         * set to 2, and that row's call back into the entry returns early.
         */
        public void setSelectionState(int state) {
            boolean selected = !(state == 0);
            if (m_entry != null) {
                state = m_entry.convertSelectionState(selected);
            }
            if (state == getSelectionState()) return;
            super.setSelectionState(state);
            if (m_entry != null) {
                m_entry.setSelected(selected);
            }
        }
    }
    
    /**
     * Holds all tree components for an Availability Group Tree
     */
    static class AvailabilityGrpTree {
        static final String STR_AG_TITLE = LocalizedConstants.TR_AvailabilityGrps;
        static final String STR_AG_HEADER = LocalizedConstants.CH_AvailabilityGrp_Name;
        /**
         * Icons are loaded once and shared by every group, filegroup and datafile row in all
         * dialogs.
         */
        static final ImageIcon agIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Instances);
        static final ImageIcon fgIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Filegroups);
        static final ImageIcon dfIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Datafiles);
        /**
         * Class to handle populating the tree with data gathered from the server
         */
        static class Panel extends SelectableTreePanel {
            private ClassNode classNode;
            /**
             * Read once at construction; only client type 3 fills agList, so for other types the
             * tree shows just the root.
             */
            private int clientType;
            private int selectionType;
            private SelectionGroup selectionGroup;
            /**
             * Root node that parents every group node; its child rows are the group rows.
             */
            private Node allAgNode;
            /**
             * Server groups whose name and cluster match a group selected in the policy, kept in
             * server order.
             */
            private ArrayList<SqlAvailabilityGroupInfo> agList = new ArrayList<SqlAvailabilityGroupInfo>();
            /**
             * Checked after each child load to decide whether the root may become selectable.
             */
            private ArrayList<Node> allAgNodeChildren;
            
            public Panel(ClassNode node) {
                super(STR_AG_TITLE);
                classNode = node;
                clientType = classNode.getAttributes().getClientListType();
                selectionType = classNode.getAttributes().getBackupSelectionListType();
            }
            
            void setSelectionGroup(SelectionGroup selgrp) {
                selectionGroup = selgrp;
            }
            
            /**
             * Callback to populate the tree widget
             */
            @Override
            public void initTree() {
                makeTree();
            }
            
            /**
             * Callback to populate the tree widget
             */
            @Override
            public void makeTree() {
                // Marks the tree loaded before the asynchronous fetch starts; the nodes themselves
                // are added in the fetch callback.
                setTreeLoaded(true);
                setLoadInterrupted(false);
                loadData(true);
            }
            
            @Override
            protected void loadData(final boolean refresh) {
                /**
                 * Populate tree with top level only
                 * 
                 */
                getArgSupplier().getParentDialog().showBusyCursor(true);
                // The delegate comes from the server portal of the parent dialog's active view;
                // loadChildren looks it up the same way.
                final SqlAppDelegate delegate = PortalControl.getServerPortal(
                        getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier()).getSqlAppDelegate();
                // The refresh is asynchronous; the busy cursor set above stays on until
                // operationComplete runs.
                delegate.refreshSqlAvailabilityGroups(new ISqlAppCB() {
                    // Builds a length-prefixed key so that different name and cluster pairs cannot
                    // produce the same string; for example, name "AG1" and cluster "CL" give
                    // "3/AG1,2/CL". The shared builder is cleared before each use.
                    private String makeKey(StringBuilder sb, SqlAvailabilityGroupInfo ag) {
                        String name = ag.getName();
                        String cluster = ag.getCluster();
                        sb.delete(0, sb.length()).append(name.length())
                        .append("/").append(name).append(",")
                        .append(cluster.length()).append("/").append(cluster);
                        return sb.toString();
                    }
                    /**
                     * Callback to deal with completion of the fetch of
                     * availability groups
                     */                    
                    @Override
                    public void operationComplete(SqlAppCB cb) {
                        // The cursor is reset before the error check so that the failure path also
                        // restores it.
                        getArgSupplier().getParentDialog().showBusyCursor(false);
                        if (Debug.doDebug(16)) {
                            Debug.println(-1, "SqlAvailabilityGrpBackupSelectionDialog loadData() - " + cb);
                        }
                        // On failure the message is shown and the whole dialog is hidden, leaving
                        // no tree.
                        if (cb.getPortalException() != null) {
                            AttentionDialog.showMessageDialog(
                                    getArgSupplier().getParentDialog(),
                                    cb.getPortalException().getLocalizedMessage(),
                                    STR_AG_TITLE, 2);
                            getArgSupplier().getParentDialog().setVisible(false);
                            return;
                        }
                        /*
                         * for SQL clients, intersections between the availability groups
                         * that exist in Backup Selections and the availability groups
                         * returned by the server
                         */
                        if (clientType == 3) {
                            // Collects the keys of the groups selected in the policy, then keeps
                            // each server group whose key is in that set; with no policy
                            // collection, agList stays empty.
                            SqlAvailabilityGrpCollection col = classNode.getSqlAvailabilityGrps();
                            if (col != null) {
                                StringBuilder sb = new StringBuilder();
                                HashSet<String> nameSet = new HashSet<String>();
                                for (SqlAvailabilityGroupInfo ag : col.getSelectedAvailabilityGrps()) {
                                    nameSet.add(makeKey(sb, ag));
                                }
                                for (SqlAvailabilityGroupInfo ag : cb.getAvailabilityGroupInfo()) {
                                    if (nameSet.contains(makeKey(sb, ag))) agList.add(ag);
                                }
                            }
                        }
                        // The root has no group info, so loadChildren fetches nothing for it; the
                        // root and its header start unselectable.
                        allAgNode = new Node(
                                            STR_AG_TITLE,
                                            null,
                                            0,
                                            getArgSupplier());
                        allAgNodeChildren = new ArrayList<Node>(agList.size());
                        SelectableTableObjectAdapter selectableHeader = new SelectableTableObjectAdapter(STR_AG_HEADER);
                        selectableHeader.setTreeNode(allAgNode);
                        selectableHeader.setSelectable(false);
                        allAgNode.setCurrentSto(selectableHeader);
                        allAgNode.setSelectable(false);
                        // Registers this panel as the child loader for the root, the same way each
                        // group node is registered below.
                        allAgNode.registerChildNodeLoader(Panel.this, getTreeObject(), true);
                        getTreeObject().add(allAgNode);
                        ArrayList<Node> preloadedNodes = new ArrayList<Node>();
                        // One group row per agList entry, filled in the same order, becomes the
                        // root's child rows.
                        AvailabilityGrpTable.STO allAgSTOArray[] = new AvailabilityGrpTable.STO[agList.size()];
                        int agCount = 0;
                        for (SqlAvailabilityGroupInfo ag : agList) {
                            // The cluster name is passed as the node's extra info.
                            Node node = new Node(
                                                ag.getName(),
                                                ag.getCluster(),
                                                ag,
                                                getArgSupplier());
                            allAgNodeChildren.add(node);
                            AvailabilityGrpTable.STO sto = new AvailabilityGrpTable.STO(
                                    ag,
                                    0,
                                    node,
                                    agIcon);
                            // Group rows and nodes stay unselectable until loadChildren has
                            // supplied their children, so a group can't be checked while its
                            // contents are unknown.
                            sto.setSelectable(false);
                            allAgSTOArray[agCount++] = sto;
                            // Groups whose datafiles or filegroups are already in the delegate's
                            // cache are collected and loaded right after the tree is built,
                            // instead of waiting for expansion.
                            boolean alreadyHaveDbInfo = false;
                            /*
                             * check whether the cache has database information for
                             * this availability group, if so, we can display it
                             */
                            if (selectionType == 3) {
                                alreadyHaveDbInfo = delegate.isSqlAgDatafileInCache(ag);
                            } else if (selectionType == 7) {
                                alreadyHaveDbInfo = delegate.isSqlAgFilegroupInCache(ag);
                            }
                            node.setAgSTO(sto);
                            // register for child nodes for each availability group
                            node.registerChildNodeLoader(Panel.this, getTreeObject(), true);
                            node.setSiblingSelectionAllowed(true);
                            node.setSelectable(false);
                            if (alreadyHaveDbInfo) preloadedNodes.add(node);
                            getTreeObject().add(allAgNode, node);
                        }
                        // Sets the group rows on the root before notifying the table, so the first
                        // table refresh shows them.
                        allAgNode.setChildStoArray(allAgSTOArray);
                        // synchronize with the GUI
                        nodeTableDataChanged(allAgNode);
                        // Runs after the root rows are published; loadChildren never uses its tree
                        // argument, so passing null is enough.
                        for (Node n : preloadedNodes) {
                            loadChildren(null, n);
                        }
                        // Selecting and expanding the root makes the table show the group list at
                        // once.
                        getTreeObject().selectNode(allAgNode);
                        getTreeObject().expandNode(allAgNode);
                    }
                });
            }
            
            /**
             * @return always null
             */
            protected ArrayList<? extends BaseInfo> getSelectedObjects() {
                return null;
            }

            /**
             * Return objects that are to be deleted
             * @return always null
             */
            protected ArrayList<? extends BaseInfo> getDeletedObjects() {
                return null;
            }

            protected void setSelectedObjects(ArrayList<? extends BaseInfo> selectedObjs) {
            }
            
            /**
             * Callback to populate the tree node as it is opened with display
             * information of the child objects
             * @param t The Common Tree object
             * @param treeNode The tree node being loaded
             */
            public boolean loadChildren(CommonTree t, CommonTreeNode treeNode) {
                // Returns true in every case; nodes that are not Node and the root, which has no
                // group info, fetch nothing.
                if (! (treeNode instanceof Node)) return true;
                final Node agNode = (Node)treeNode;
                final SqlAvailabilityGroupInfo agInfo = agNode.getAgInfo();
                if (agInfo == null) return true;
                // The busy cursor is turned off in the callback, on both the success and the
                // failure path.
                getArgSupplier().getParentDialog().showBusyCursor(true);
                // The child table's header uses the file-name label for type 3 and the filegroup
                // label otherwise; it stays unselectable until data arrives.
                SelectableTableObjectAdapter selectableHeader = new SelectableTableObjectAdapter(
                        selectionType == 3 ?
                                LocalizedConstants.CH_FileName : LocalizedConstants.CH_FileGroup);
                selectableHeader.setTreeNode(agNode);
                agNode.setCurrentSto(selectableHeader);
                SqlAppDelegate delegate = PortalControl.getServerPortal(
                        getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier()).getSqlAppDelegate();
                ISqlAppCB callBack = new ISqlAppCB() {
                    /**
                     * Callback to deal with completion of the fetch of filegroups
                     * or datafiles
                     */                    
                    @Override
                    public void operationComplete(SqlAppCB cb) {
                        getArgSupplier().getParentDialog().showBusyCursor(false);
                        if (Debug.doDebug(16)) {
                            Debug.println(-1, "SqlBackupAGSelectionDialog loadChildren() - " + cb);
                        }
                        // On failure only a message is shown; the dialog stays open and the group
                        // stays unselectable.
                        if (cb.getPortalException() != null) {
                            AttentionDialog.showMessageDialog(
                                    getArgSupplier().getParentDialog(),
                                    cb.getPortalException().getLocalizedMessage(),
                                    STR_AG_TITLE, 2);
                            return;
                        }
                        // Stays null when the selection type is neither 3 nor 7, and then nothing
                        // below is updated.
                        ArrayList<SelectableTableObject> stoList = null;
                        if (selectionType == 3) {
                            SqlDatafile allDatafiles[] = cb.getAgDatafiles();
                            stoList = new ArrayList<SelectableTableObject>(allDatafiles.length);
                            for (final SqlDatafile file : allDatafiles) {
                                // Each datafile is filtered by its own group name and database
                                // against the policy. Its row is keyed by logical name, so
                                // same-named files in different groups or databases share one
                                // selection.
                                if (shouldFileBeDisplayed(agInfo, file.getAgInfo().getName(), file.getDbName())) {
                                    stoList.add(new DatafileTable.STO(
                                            file,
                                            selectionGroup.getEntry(file.getLogicalName()),
                                            agNode,
                                            dfIcon));
                                }
                            }
                        } else if (selectionType == 7) {
                            SqlFilegroup allFilegroups[] = cb.getAgFilegroups();
                            stoList = new ArrayList<SelectableTableObject>(allFilegroups.length);
                            for (final SqlFilegroup grp : allFilegroups) {
                                // Filegroups are filtered the same way and keyed by filegroup
                                // name.
                                if (shouldFileBeDisplayed(agInfo, grp.getSqlAvailabilityGroupInfo().getName(), grp.getDbName())) {
                                    stoList.add(new FilegroupTable.STO(grp,
                                                            selectionGroup.getEntry(grp.getName()),
                                                            agNode,
                                                            fgIcon));
                                }
                            }
                        }
                        // With children in place, the group's header, row and node become
                        // selectable. The node recomputes its state from its child rows, and the
                        // group row copies that state, so preselected entries show as checked on
                        // the group.
                        if (stoList != null) {
                            selectableHeader.setSelectable(true);
                            selectableHeader.setTreeNode(agNode);
                            agNode.setCurrentSto(selectableHeader);
                            agNode.setChildStoArray(stoList.toArray(new SelectableTableObject[stoList.size()]));
                            agNode.getAgSTO().setSelectable(true);
                            agNode.setSelectable(true);
                            agNode.updateNode();
                            agNode.getAgSTO().setSelectionState(agNode.getSelectionState());
                            // The root becomes selectable only once every group node has loaded;
                            // with three groups of which two are loaded, it stays disabled. Its
                            // state is recomputed either way.
                            boolean enableRootNode = true;
                            for (Node n : allAgNodeChildren) {
                                if (!n.isSelectable()) {
                                    enableRootNode = false;
                                    break;
                                }
                            }
                            if (enableRootNode) {
                                allAgNode.getCurrentSto().setSelectable(true);
                                allAgNode.setSelectable(true);
                            }
                            allAgNode.updateNode();
                            allAgNode.getCurrentSto().setSelectionState(allAgNode.getSelectionState());
                            // synchronize with the GUI
                            nodeTableDataChanged(agNode);
                        }
                    }
                };
                /*
                 * depending on the selection type (filegroup or datafiles), make a different
                 * API call to obtain a list of db objects that are associated with the
                 * current availability group
                 */
                if (selectionType == 3) {
                    // Each call issues a new request; nothing in this method skips groups that
                    // were already loaded.
                    delegate.getSqlDatafiles(agInfo, callBack);
                } else if (selectionType == 7) {
                    delegate.getSqlFilegroups(agInfo, callBack);
                }
                return true;
            }
            
            /*
             * given a SqlAvailabilityGroupInfo object and an availability group name
             * as well as a Database name, makes a decision if the collection of these
             * attributes in a node should display the file contained within it.
             */
            private boolean shouldFileBeDisplayed(SqlAvailabilityGroupInfo treeAg, String agName, String dbName) {
                // Reads the client type again instead of using the field; only type 3 can return
                // true, so for other types every file is hidden.
                int clientType = classNode.getAttributes().getClientListType();
                
                if (clientType == 3) {
                    // 1st check whether the Database is associated with an availability group that was selected
                    SqlAvailabilityGrpCollection agCollection = classNode.getSqlAvailabilityGrps();
                    // Groups are matched by name only; the cluster is not compared. A null
                    // database or "$ALL" shows every database, and otherwise only the named one is
                    // shown. For a policy entry AG1 with database Sales, an AG1 file in Sales is
                    // shown and one in HR is hidden.
                    if (agCollection!=null && agCollection.getChildCount()>0) {
                        BackupPolicyNode[] nodes = agCollection.getChildren();
                        for (int i=0; i<nodes.length; i++) {
                            SqlAvailabilityGrpNode nodeAg = (SqlAvailabilityGrpNode)nodes[i];
                            if (nodeAg.getAvailabilityGrpName().equals(agName)) {
                                // we have found the associated availability group name
                                String nodeDB = nodeAg.getDatabase();
                                if (nodeDB == null) {
                                    return true;
                                } else if (nodeDB.equals("$ALL") || nodeDB.equals(dbName)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        }
        /**
         * Tree node that carries the group info (null for the root) and the group's own table row,
         * which loadChildren updates once the children arrive.
         */
        static class Node extends GroupSelectableTreeNode {
            private SqlAvailabilityGroupInfo ag;
            private AvailabilityGrpTable.STO sto;
            
            /**
             * Group node constructor; extraInfo carries the cluster name.
             */
            public Node(String nodeName, String extraInfo, SqlAvailabilityGroupInfo ag, DialogArgumentSupplier arSup) {
                super(nodeName, extraInfo, arSup);
                this.ag = ag;
            }
            
            /**
             * Constructs a tree node of the given node type
             */
            public Node(String nameString, SqlAvailabilityGroupInfo ag, int nodeType, DialogArgumentSupplier arSup) {
                // Constructor used for the root, taking an explicit node type.
                super(nameString, nodeType, arSup);
                this.ag = ag;
            }
            
            /**
             * No ServerRequestPacket is used to load the contents of this node.
             */
            static protected ServerRequestPacket loadData(Object object) {
                // Children are loaded through Panel.loadChildren and the delegate callbacks, not
                // through a request packet.
                return null;
            }
            
            public ImageIcon getImage() {
                // Builds a new icon on each call; the root and the group nodes use the same image.
                return new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Instances);
            }
            
            SqlAvailabilityGroupInfo getAgInfo() {
                return ag;
            }
            
            void setAgSTO(AvailabilityGrpTable.STO sto) {
                this.sto = sto;
            }
            
            AvailabilityGrpTable.STO getAgSTO() {
                return sto;
            }
        }
    }

    /**
     * Holds all table components for an availability group table
     */
    static class AvailabilityGrpTable {
        /**
         * Columns follow the declaration order of COLS, so a column index is the enum ordinal.
         */
        static class Model extends SelectableTableBaseModel implements BackupPoliciesConstants {
            private static enum COLS {
                AG_NAME("availabilityGrpName", LocalizedConstants.CH_AvailabilityGrp_Name, STO.class),
                CLUSTER("cluster", LocalizedConstants.CH_Cluster_Name, String.class),
                REGISTERED("registered",  LocalizedConstants.CH_Registered, Date.class);
                
                final String id;
                final String hdr;
                final Class<?> cl;
                
                COLS(String id, String hdr, Class<?> cl) {
                    this.id = id;
                    this.hdr = hdr;
                    this.cl = cl;
                }
            };
            /**
             * Caches values() so that each column lookup indexes an array instead of cloning a new
             * one.
             */
            private static final COLS[] columns = COLS.values();

            @Override
            public String getModelIdentifier() {
                return "AGTableModel";
            }

            public int getColumnCount() {
                return columns.length;
            }

            public Class<?> getColumnClass(int col) {
                return columns[col].cl;
            }

            public String getColumnIdentifier(int col) {
                return columns[col].id;
            }

            public String getColumnName(int col) {
                return columns[col].hdr;
            }

            /**
             * @param row Which object
             * @param col Which column
             * @return Value
             */
            public Object getValueAt(int row, int col) {
                // The name column returns the row object itself. The cluster comes from the group
                // info, and the registered value is wrapped with Date(long), which reads it as
                // milliseconds since the epoch.
                STO sto = (STO)data_[row];
                switch (columns[col]) {
                case AG_NAME:
                    return sto;
                case CLUSTER:
                    return sto.getAvailabilityGrps().getCluster();
                case REGISTERED:
                    return new Date(sto.getAvailabilityGrps().getRegistered());
                default:
                    return "";
                }
            }
        
        }
    
        /**
         * SelectableTableObject wrapper for a SqlAvailabilityGroupInfo object
         */
        static class STO extends SelectableTableObjectAdapter {
            /**
             * The wrapped group, read by the model's cluster and registered columns.
             */
            private SqlAvailabilityGroupInfo m_ag;
            
            /**
             * A plain adapter rather than an EntrySTO, so group rows are not tied to the
             * SelectionGroup and never appear in getSelectedFiles.
             */
            public STO(SqlAvailabilityGroupInfo ag, int state, SelectableTreeNode fromNode, ImageIcon icon) {
                super(ag.getName(), state, fromNode);
                m_ag = ag;
                setImage(icon);
            }
            public SqlAvailabilityGroupInfo getAvailabilityGrps() { return m_ag; }
        }
    }
    
    /**
     * Holds all table components for an datafiles table
     */
    static class DatafileTable {
        /**
         * Five columns in COLS order, each listed with its identifier, header label and class.
         */
        static class Model extends SelectableTableBaseModel {
            private static enum COLS {
                FILE_NAME("datafileName", LocalizedConstants.CH_FileName, STO.class),
                DATABASE("datafileDB", LocalizedConstants.CH_Database, String.class),
                SIZE("datafileSize", LocalizedConstants.CH_Size, Long.class),
                STATE("datafileState", LocalizedConstants.CH_State, String.class),
                ACCESS("datafileAccess",  LocalizedConstants.CH_Access, String.class);
                
                final String id;
                final String hdr;
                final Class<?> cl;
                
                COLS(String id, String hdr, Class<?> cl) {
                    this.id = id;
                    this.hdr = hdr;
                    this.cl = cl;
                }
            };
            private static final COLS[] columns = COLS.values();
            
            @Override
            public String getModelIdentifier() {
                return "DatafileTableModel";
            }

            public int getColumnCount() {
                return columns.length;
            }

            public Class<?> getColumnClass(int col) {
                return columns[col].cl;
            }

            public String getColumnIdentifier(int col) {
                return columns[col].id;
            }

            public String getColumnName(int col) {
                return columns[col].hdr;
            }

            /**
             * @param row Which object
             * @param col Which column
             * @return Value
             */
            public Object getValueAt(int row, int col) {
                // The size is returned as text with " MB" appended, and the read-only flag becomes
                // a localized read-only or read-write label.
                STO sto = (STO)data_[row];
                switch (columns[col]) {
                case FILE_NAME:
                    return sto;
                case DATABASE:
                    return sto.getFile().getDbName();
                case SIZE:
                    return sto.getFile().getSize() + " MB";
                case STATE:
                    return sto.getFile().getState();
                case ACCESS:
                    boolean access = sto.getFile().isReadOnly();
                    if (access) return LocalizedConstants.ST_ReadOnly; 
                    else return LocalizedConstants.ST_ReadWrite;
                default:
                    return "";
                }
            }
        
        }
    
        /**
         * SelectableTableObject wrapper for a SqlDatafile
         */
        static class STO extends EntrySTO {
            private SqlDatafile file;
            
            /**
             * Keyed by the datafile's logical name, which is also the name getSelectedFiles
             * reports.
             */
            public STO(SqlDatafile f, SelectionGroup.Entry e, SelectableTreeNode node, ImageIcon icon) {
                super(e, f.getLogicalName(), node);
                this.file = f;
                setImage(icon);
            }
            public SqlDatafile getFile() { return file; }
        }
    }    
    
    /**
     * Holds all table components for an filegroups table
     */
    static class FilegroupTable {
        /**
         * Filegroup counterpart of the datafile model, with a type column in place of state.
         */
        static class Model extends SelectableTableBaseModel {
            private static enum COLS {
                FG_NAME("filegroupName", LocalizedConstants.CH_FileGroup, STO.class),
                DATABASE("filegroupDatabase", LocalizedConstants.CH_Database, String.class),
                SIZE("filegroupSize", LocalizedConstants.CH_Size, Long.class),
                TYPE("filegroupType", LocalizedConstants.CH_Type, String.class),
                ACCESS("filegroupAccess",  LocalizedConstants.CH_Access, String.class);
                
                final String id;
                final String hdr;
                final Class<?> cl;
                
                COLS(String id, String hdr, Class<?> cl) {
                    this.id = id;
                    this.hdr = hdr;
                    this.cl = cl;
                }
            };
            private static final COLS[] columns = COLS.values();
            
            @Override
            public String getModelIdentifier() {
                return "FilegroupTableModel";
            }

            public int getColumnCount() {
                return columns.length;
            }

            public Class<?> getColumnClass(int col) {
                return columns[col].cl;
            }

            public String getColumnIdentifier(int col) {
                return columns[col].id;
            }

            public String getColumnName(int col) {
                return columns[col].hdr;
            }

            /**
             * @param row Which object
             * @param col Which column
             * @return Value
             */
            public Object getValueAt(int row, int col) {
                // Rows in data_ are cast to this table's STO, so only filegroup rows may be stored
                // in this model.
                STO sto = (STO)data_[row];
                switch (columns[col]) {
                case FG_NAME:
                    return sto;
                case DATABASE:
                    return sto.getFilegroup().getDbName();
                case SIZE:
                    return sto.getFilegroup().getSize() + " MB";
                case TYPE:
                    String type = sto.getFilegroup().getType();
                    // The codes FG, FD and FX map to localized row, filestream and
                    // memory-optimized labels; any other code is shown as it is.
                    switch (type) {
                    case "FG":
                        return LocalizedConstants.ST_Rows;
                    case "FD":
                        return LocalizedConstants.ST_Filestream;
                    case "FX":
                        return LocalizedConstants.ST_MemoryOptimized;
                    default:
                        return type;
                    }
                case ACCESS:
                    boolean access = sto.getFilegroup().isReadOnly();
                    if (access) return LocalizedConstants.ST_ReadOnly; 
                    else return LocalizedConstants.ST_ReadWrite;
                default:
                    return "";
                }
            }
        
        }
    
        /**
         * SelectableTableObject wrapper for a SqlFilegroup
         */
        static class STO extends EntrySTO {
            private SqlFilegroup filegroup;
            
            /**
             * Keyed by the filegroup name, which is also the name getSelectedFiles reports.
             */
            public STO(SqlFilegroup fg, SelectionGroup.Entry e, SelectableTreeNode node, ImageIcon icon) {
                super(e, fg.getName(), node);
                this.filegroup = fg;
                setImage(icon);
            }

            /**
             * Two filegroup rows are equal when their display names match, whatever their database
             * or group; a null name on either side makes them unequal.
             */
            public boolean equals(Object thatObj) {
                if ((thatObj == null) || !(thatObj instanceof STO)) return false;
                STO that = (STO)thatObj;
                String thisName = getDisplayName();
                String thatName = that.getDisplayName();
                if (thisName == null || thatName == null) return false;
                return thisName.equals(thatName);
            }
            public SqlFilegroup getFilegroup() { return filegroup; }
        }
    }    
  
}
