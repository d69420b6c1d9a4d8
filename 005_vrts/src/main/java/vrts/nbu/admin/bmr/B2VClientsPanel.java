/*
 * Shows only backup clients that report themselves as B2V, and only their configurations of types
 * 2, 5 and 7, in the inherited client tree and tables. Each configuration can be expanded into
 * fixed detail nodes (hosts, network interfaces, routes, disks, CPU, RAM), each backed by its own
 * table pane. The panel also adds a Convert-to-VM action, which gathers disk descriptions from a
 * configuration's details and starts a vSphere restore wizard on a worker thread. Menu, toolbar
 * and popup items are enabled through BitSets built by shouldEnable or shouldEnableForTree and
 * applied by setMenuState. Most state (tree, treeModel, root, splitPane, the configuration portal,
 * lock and flag) is shared with ClientsBasePanel.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Network;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.common.vsphereRestoreWizard.SelectedBMRConfigurations;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizard;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The filtering hooks getClients, addConfigurationsInTree and addConfigurationsInTable narrow the
 * base panel's data to B2V clients and configuration types 2, 5 and 7; the other overrides add the
 * detail panes and the conversion action.
 */
public class B2VClientsPanel extends ClientsBasePanel {

    /**
     * Detail panes, one per configuration sub-node. The network interfaces pane gets its model
     * later, in updateCurrentViewForSubConfigNodes, because that model depends on the selected
     * client's OS.
     */
    private JVMultiViewPane m_mvpNetworkInterfaces;
    private JVMultiViewPane m_mvpNetworkRoutes;
    private JVMultiViewPane m_mvpDisks;
    private JVMultiViewPane m_mvpCPU;
    private JVMultiViewPane m_mvpRAM;
    private JVMultiViewPane m_mvpHostsToUse;
    private NetworkInterfaceTableModel m_networkInterfacesTableModel;
    private HostRoutesTableModel m_networkRoutesTableModel;
    private DiskTableModel m_DiskTableModel;
    private CPUTableModel m_CPUTableModel;
    private RAMTableModel m_RAMTableModel;
    private HostsToUseTableModel m_hostsToUseTableModel;
    /**
     * One action instance is shared by the toolbar button, the Actions menu, every table popup and
     * the tree popup, so one setEnabled call updates all of them.
     */
    private Convert2VMAction m_Conver2VMAction;
    private ActionImageButton m_btnConver2VMAction;

    /**
     * Labels of the detail nodes under each configuration. The same array feeds both the tree
     * children and the sub-node table, so both show the same order.
     */
    private static String[] s_winNodes = {
            TR_Hosts,
            TR_NetworkInterfaces,
            TR_NetworkRoutes,
            TR_Disks,
            TR_CPU,
            TR_RAM
    };

    static {
        // Sorted once, in place, when the class loads. Tree insertion uses the array index, so
        // detail nodes appear in alphanumeric order rather than in declared order.
        Arrays.sort(s_winNodes, AlphaNumericComparator.INSTANCE);
    }

    public B2VClientsPanel(UIArgumentSupplier argSup, UIObject uiParent) {
        super(argSup, uiParent);
        debugHeader_ = "bmr.B2VClientsPanel->";
        // Assigned after the superclass constructor returns, so overridden methods that the
        // superclass calls earlier can still see this field as null.
        m_Conver2VMAction = new Convert2VMAction();
    }

    /**
     * Calls super first because m_mvpClients and the other base panes are created there. Every
     * detail pane except network interfaces is built around a model that lives for the whole
     * panel; updateModel later refills that model in place.
     */
    protected void initTables() {
        super.initTables();
        Utilities.setTableTitleString(m_mvpClients, LocalizedConstants.TA_B2VClients);

        m_mvpNetworkInterfaces = new JVMultiViewPane();
        setTableProps(m_mvpNetworkInterfaces);

        m_networkRoutesTableModel = new HostRoutesTableModel();
        m_mvpNetworkRoutes = new JVMultiViewPane(m_networkRoutesTableModel);
        setTableProps(m_mvpNetworkRoutes);

        m_RAMTableModel = new RAMTableModel();
        m_mvpRAM = new JVMultiViewPane(m_RAMTableModel);
        setTableProps(m_mvpRAM);

        m_DiskTableModel = new DiskTableModel();
        m_mvpDisks = new JVMultiViewPane(m_DiskTableModel);
        setTableProps(m_mvpDisks);

        m_CPUTableModel = new CPUTableModel();
        m_mvpCPU = new JVMultiViewPane(m_CPUTableModel);
        setTableProps(m_mvpCPU);

        m_hostsToUseTableModel = new HostsToUseTableModel();
        m_mvpHostsToUse = new JVMultiViewPane(m_hostsToUseTableModel);
        setTableProps(m_mvpHostsToUse);
    }

    /**
     * The null check covers the case where this method runs before the constructor has assigned
     * the action. The button starts disabled; selection changes update the action later through
     * setMenuState.
     */
    protected JToolBar createToolBar() {
        JToolBar toolbar_ = super.createToolBar();

        Insets buttonInsets = new Insets(0, 0, 0, 0);

        if (m_Conver2VMAction == null) {
            m_Conver2VMAction = new Convert2VMAction();
        }
        m_btnConver2VMAction = BaseMgmt.createImageButton(URL_GF_ConvertToVM, m_Conver2VMAction, TT_Convert2VM);
        m_btnConver2VMAction.setEnabled(false);
        toolbar_.add(m_btnConver2VMAction);
        m_btnConver2VMAction.setMargin(buttonInsets);

        return toolbar_;
    }

    /**
     * Expects initTables to have run already, since it dereferences the detail panes. Each pane
     * gets a fresh array from configurePopupMenus, so no two panes share separator instances.
     */
    protected JMenuBar createMenuBar() {
        super.createMenuBar();

        m_mvpNetworkInterfaces.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpNetworkRoutes.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpDisks.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpCPU.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpRAM.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpHostsToUse.setCustomPopupMenuObjects(configurePopupMenus());

        // The conversion action goes at the end of the inherited Actions menu, after a separator.
        m_menuAction.add(new JPopupMenu.Separator());
        m_menuAction.add(m_Conver2VMAction);
        return menubar_;
    }

    /**
     * The array order is the popup order: convert, separator, new/change/delete configuration,
     * separator, export. The size of 7 matches the seven assignments exactly.
     */
    protected Object[] configurePopupMenus() {
        Object[] arr = new Object[7];
        int i = 0;
        arr[i++] = m_Conver2VMAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = m_newConfigAction;
        arr[i++] = m_changeConfigAction;
        arr[i++] = m_deleteAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = m_exportAction;
        return arr;
    }

    /**
     * Bit meanings used throughout this class: 1 refresh, 4 convert to VM, 5 export, 7 new
     * configuration, 8 change configuration, 9 delete. Any bit left unset disables its action.
     */
    protected void setMenuState(BitSet bitset) {
        m_refreshAction.setEnabled(bitset.get(1));
        m_Conver2VMAction.setEnabled(bitset.get(4));
        m_newConfigAction.setEnabled(bitset.get(7));
        m_changeConfigAction.setEnabled(bitset.get(8));
        m_deleteAction.setEnabled(bitset.get(9));
        m_exportAction.setEnabled(bitset.get(5));
    }

    /**
     * The initial size of 6 is only a sizing hint; BitSet grows, so bits up to 9 still work. There
     * are three cases: the clients or configurations table, a detail table, or the configuration
     * sub-node table. Example on the configurations table with one row selected: type 3 gives 1,
     * 4, 5, 7, 8, 9; type 2 gives 1, 4, 5, 7 (8 is never set and 9 is cleared); type 5 gives 1, 4,
     * 5, 7, 9.
     */
    protected BitSet shouldEnable() {
        BitSet bitset = new BitSet(6);
        JVTable table = getCurrentPane().getTable();

        if (getCurrentPane() == m_mvpClients || getCurrentPane() == m_mvpConfigs) {
            if (table.getRowCount() > 0)
                bitset.set(5);

            if (table.getSelectedRowCount() > 0) {
                bitset.set(4);
                bitset.set(9);
                bitset.set(7);

                // Change is never offered on the clients table itself. It is also refused for
                // types 2 and 5.
                if (getCurrentPane() != m_mvpClients && getSelectedConfiguration() != null
                        && getSelectedConfiguration().getType() != 2 && getSelectedConfiguration().getType() != 5)
                    bitset.set(8);
                // Type 2 configurations can't be deleted, so the delete bit set a few lines above
                // is withdrawn.
                if (getSelectedConfiguration() != null) {
                    if (getSelectedConfiguration().getType() == 2)
                        bitset.clear(9);
                }
            } else if (getCurrentPane() == m_mvpConfigs)
                bitset.set(7);

            bitset.set(1);
        } else if (getCurrentPane() != m_mvpConfigSubNodes) {
            if (table.getRowCount() > 0)
                bitset.set(5);
            if (table.getSelectedRowCount() > 0 && getSelectedConfiguration() != null
                    && getSelectedConfiguration().getType() != 2 && getSelectedConfiguration().getType() != 5)
                bitset.set(8);

            bitset.set(1);
        } else {
            if (table.getSelectedRowCount() > 0 && getSelectedConfiguration() != null
                    && getSelectedConfiguration().getType() != 2 && getSelectedConfiguration().getType() != 5)
                bitset.set(8);
        }
        return bitset;
    }

    /**
     * No tree selection returns an empty set, which disables every action. The root node enables
     * only refresh, plus export when the current table has rows.
     */
    protected BitSet shouldEnableForTree() {
        BitSet bitset = new BitSet(6);

        if (tree.getLastSelectedPathComponent() == null)
            return bitset;

        if (!((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).isRoot()) {
            int level = ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getLevel();

            // New and delete are offered at every non-root depth except 3 and 4. Detail nodes sit
            // at depth 3 because addConfigDetailNodes hangs them under configuration nodes.
            if (level != 3 && level != 4) {
                bitset.set(7);
                bitset.set(9);
            }

            // Convert, and the type-based change and delete rules, apply only to nodes that don't
            // hold a Client. The delete bit is cleared again for type 2, matching shouldEnable.
            if (!(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject() instanceof Client)) {
                if (getSelectedConfiguration() != null && getSelectedConfiguration().getType() != 2 && getSelectedConfiguration().getType() != 5)
                    bitset.set(8);
                bitset.set(4);
                if (getSelectedConfiguration() != null) {
                    if (getSelectedConfiguration().getType() == 2)
                        bitset.clear(9);
                }
            }
        }

        bitset.set(1);
        if (getCurrentPane().getTable().getRowCount() > 0)
            bitset.set(5);
        return bitset;
    }

    /**
     * The renderer is installed on the tree that super builds. The root's user object is replaced
     * so the root node shows the B2V clients label, and the pane title names the server.
     */
    protected JVTreePane constructTreePane() {
        B2VClientsTreeCellRenderer bmrClientsTreeCellRenderer = new B2VClientsTreeCellRenderer();
        JVTreePane clientTreePane = super.constructTreePane();
        clientTreePane.getTree().setCellRenderer(bmrClientsTreeCellRenderer);
        root.setUserObject(TR_B2VClients);
        clientTreePane.setTreeTitleText(SharedUtil.format(TR_B2VClientsFor, argumentSupplier_.getServerName()));
        return clientTreePane;

    }

    /**
     * The popup is not stored in a field. armMouse attaches it to the tree, so it keeps working
     * from there.
     */
    protected void constructTreePopupMenu() {
        CommonPopupMenu treePopup = new CommonPopupMenu();
        treePopup.add(m_newConfigAction);
        treePopup.add(new JPopupMenu.Separator());
        treePopup.add(m_Conver2VMAction);
        treePopup.add(new JPopupMenu.Separator());
        treePopup.add(m_changeConfigAction);
        treePopup.add(m_deleteAction);
        treePopup.add(new JPopupMenu.Separator());
        treePopup.add(m_refreshAction);
        treePopup.armMouse(tree);
    }

    /**
     * A Config selection shows the list of detail labels. Any other selection is treated as a
     * detail node of the selected configuration, and the matching table is filled from that
     * configuration's Bmr details.
     */
    protected void updateCurrentViewForSubConfigNodes(Object selObj) {
        if (selObj instanceof Config) {
            m_configSubNodesTableModel.updateModel(s_winNodes);
            m_mvpConfigSubNodes.setTableTitleText(SharedUtil.format(TA_DetailInformationForB2VConfiguration, new String[]{((Config) selObj).getClientName(), ((Config) selObj).getName()}), true);
            splitPane.setRightComponent(m_mvpConfigSubNodes);
        } else {
            // A null result is only logged. The chosen table model still receives null through
            // updateModel.
            Bmr bmr = m_bmrClientConfigurationPortal.getConfigDetails(getSelectedConfiguration());
            if (bmr == null)
                Debug.println("In valueChanged(): called getConfigDetaild() - null returned from portal");

            if (selObj.toString().equals(TR_NetworkInterfaces)) {
                // The model is rebuilt on every visit because its constructor takes the selected
                // client's OS. The new model is attached to the pane's table before being filled.
                m_networkInterfacesTableModel = new NetworkInterfaceTableModel(getSelectedClient().getOs());
                m_mvpNetworkInterfaces.getTable().setDataModel(m_networkInterfacesTableModel);
                m_networkInterfacesTableModel.updateModel(bmr);
                splitPane.setRightComponent(m_mvpNetworkInterfaces);
                setTableTitleString();
            }

            else if (selObj.toString().equals(TR_NetworkRoutes)) {
                m_networkRoutesTableModel.updateModel(bmr);
                splitPane.setRightComponent(m_mvpNetworkRoutes);
                // The title shows the default gateway of the first Network entry. It falls back to
                // LB_None when there are no details, no networks, or the first entry is null.
                String defaultGatewayVal = LB_None;
                if (bmr != null && !bmr.m_vNetwork.isEmpty()) {
                    Network network = (Network) bmr.m_vNetwork.firstElement();
                    if (network != null)
                        defaultGatewayVal = Utilities.getIPString(network.getDefaultGateway());
                }
                // Unlike the other detail panes, the routes title is built here with a fifth
                // argument, the gateway, instead of through setTableTitleString.
                m_mvpNetworkRoutes.setTableTitleText(SharedUtil.format(TA_NetworkRoutesForBMRConfiguration,
                        new Object[]{new Integer(m_mvpNetworkRoutes.getTable().getRowCount()), getSelectedClient().getHostName(), getSelectedConfiguration().getName(),
                                new Integer(m_mvpNetworkRoutes.getTable().getSelectedRowCount()), defaultGatewayVal}));
            } else if (selObj.toString().equals(TR_Disks)) {
                m_DiskTableModel.updateModel(bmr);
                splitPane.setRightComponent(m_mvpDisks);
                setTableTitleString();

            } else if (selObj.toString().equals(TR_CPU)) {
                m_CPUTableModel.updateModel(bmr);
                splitPane.setRightComponent(m_mvpCPU);
                setTableTitleString();

            } else if (selObj.toString().equals(TR_RAM)) {
                m_RAMTableModel.updateModel(bmr);
                splitPane.setRightComponent(m_mvpRAM);
                setTableTitleString();

            } else if (selObj.toString().equals(TR_Hosts)) {
                m_hostsToUseTableModel.updateModel(bmr);
                splitPane.setRightComponent(m_mvpHostsToUse);
                setTableTitleString();

            }
        }
    }

    /**
     * Runs the refresh on a new thread. The shared lock and flag serialize it with other code
     * using them: if flag is already set, the thread waits for a notify first. After refreshing it
     * sets flag and wakes one waiter. An interrupt is only logged, and the refresh still runs.
     */
    public void refreshConfigDetails(final Config confObj) {
        Thread t = new Thread() {
            public void run() {
                synchronized (lock) {
                    if (flag) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            Debug.println(8, "Interrupted exception:" + e, true);
                        }
                    }
                    m_bmrClientConfigurationPortal.refreshConfigDetails(confObj, m_BMRClientConfigurationAdapter, false);
                    flag = true;
                    lock.notify();
                }
            }
        };
        t.start();
    }

    /**
     * Scans every configuration under every client for the one whose name and client name both
     * match. It adds one leaf per s_winNodes entry, at the same index, then stops at that first
     * match. A configuration that already has children is left alone, so repeated calls never add
     * duplicates. Each child of a client node is assumed to hold a Config.
     */
    protected void addConfigDetailNodes(Config config) {
        DefaultMutableTreeNode clientNode;
        for (int i = 0; i < ((DefaultMutableTreeNode) treeModel.getRoot()).getChildCount(); i++) {
            clientNode = (DefaultMutableTreeNode) treeModel.getChild(root, i);
            DefaultMutableTreeNode confNode;
            int numNodes = clientNode.getChildCount();
            for (int j = 0; j < numNodes; j++) {
                confNode = (DefaultMutableTreeNode) clientNode.getChildAt(j);
                if (((Config) confNode.getUserObject()).getName().equals(config.getName()) && ((Config) confNode.getUserObject()).getClientName().equals(config
                        .getClientName())) {
                    if (confNode.getChildCount() > 0)
                        return;
                    else {
                        for (int idx = 0; idx < s_winNodes.length; idx++) {
                            DefaultMutableTreeNode node = new DefaultMutableTreeNode(s_winNodes[idx]);
                            node.setAllowsChildren(false);
                            treeModel.insertNodeInto(node, confNode, idx);
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Dialogs are looked up by title plus server name, so each configuration on each server has at
     * most one dialog. A registered dialog that is still displayable is brought back and jumped to
     * the requested sub-node. A registered dialog that is no longer displayable causes a return
     * with nothing shown. Otherwise a new dialog is built with sel and registered under the same
     * key.
     */
    protected void showEditConfDialog(int sel) {
        Client client = getSelectedClient();
        Config conf = getSelectedConfiguration();
        String title = SharedUtil.format(DG_ChangeConfiguration, new String[]{conf.getName(), conf.getClientName()});
        EditConfigurationDialog editConfigDialog = EditConfigurationDialogManager.getEditConfigurationDialog(title + argumentSupplier_.getServerName());
        if (editConfigDialog != null) {
            if (editConfigDialog.isDisplayable()) {
                getFrame().setCursor(waitCursor_);
                editConfigDialog.hide();
                editConfigDialog.show();
                editConfigDialog.setSelectedNode(sel);
                getFrame().setCursor(defaultCursor_);
            }
            return;
        }
        getFrame().setCursor(waitCursor_);
        editConfigDialog = new EditConfigurationDialog(argumentSupplier_, false, client, conf, sel, true);
        editConfigDialog.setTitle(title);
        EditConfigurationDialogManager.addEditConfigurationDialog(title + argumentSupplier_.getServerName(), editConfigDialog);
    }

    /**
     * Turns a detail label into the sub-node index that showEditConfDialog passes to the dialog.
     * Hosts and any unknown label map to 0.
     */
    protected int getSelectedSubConfigNodes(String sel) {
        if (sel.equals(TR_NetworkInterfaces)) {
            return 1;
        } else if (sel.equals(TR_NetworkRoutes)) {
            return 4;
        } else if (sel.equals(TR_Disks)) {
            return 2;
        } else if (sel.equals(TR_RAM)) {

            return 8;
        } else if (sel.equals(TR_CPU)) {

            return 7;
        }
        return 0;
    }

    /**
     * Picks the title for whichever pane is on the right; a component there that is not a
     * JVMultiViewPane would fail the cast. Detail panes use four arguments: row count, host name,
     * configuration name and selected row count. Nothing happens while the needed client or
     * configuration is unselected.
     */
    protected void setTableTitleString() {
        JVMultiViewPane viewPane = (JVMultiViewPane) splitPane.getRightComponent();
        if (viewPane == m_mvpClients)
            Utilities.setTableTitleString(m_mvpClients, TA_B2VClients);
        if (viewPane == m_mvpConfigs) {
            if (getSelectedClient() == null)
                return;
            m_mvpConfigs.setTableTitleText(SharedUtil.format(TA_ConfigsForB2VClient,
                    new Object[]{new Integer(m_mvpConfigs.getTable().getRowCount()), getSelectedClient().getHostName(), new Integer(m_mvpConfigs.getTable().getSelectedRowCount())}));
        } else {
            if (getSelectedClient() == null || getSelectedConfiguration() == null)
                return;

            // A pane that matches none of the branches below keeps this empty format.
            String format = "";
            if (viewPane == m_mvpNetworkInterfaces) {
                format = TA_NetworkInterfacesForBMRConfiguration;
            } else if (viewPane == m_mvpNetworkRoutes)
                format = TA_NetworkRoutesForBMRConfiguration;
            else if (viewPane == m_mvpDisks) {
                format = TA_DisksForB2VConfiguration;
            } else if (viewPane == m_mvpCPU) {

                format = TA_CPUForB2VConfiguration;
            } else if (viewPane == m_mvpRAM) {

                format = TA_RAMForB2VConfiguration;
            } else if (viewPane == m_mvpHostsToUse) {
                format = TA_HostsForBMRConfiguration;
            }

            viewPane.setTableTitleText(SharedUtil.format(format, new Object[]{new Integer(viewPane.getTable().getRowCount()), getSelectedClient().getHostName(),
                    getSelectedConfiguration().getName(), new Integer(viewPane.getTable().getSelectedRowCount())}));
        }
    }

    /**
     * The icons are loaded once when the renderer is built, not on every paint. rootIcon is
     * inherited from the base renderer.
     */
    class B2VClientsTreeCellRenderer extends ClientsBasePanel.ClientTreeCellRenderer {

        ImageIcon DiskIcon;
        ImageIcon ramIcon;
        ImageIcon networkItfIcon;
        ImageIcon networkRoutesIcon;
        ImageIcon cpuIcon;
        ImageIcon hostsToUseIcon;

        public B2VClientsTreeCellRenderer() {
            rootIcon = new ImageIcon(LocalizedConstants.URL_GF_B2VClients);
            DiskIcon = new ImageIcon(LocalizedConstants.URL_GF_Disk);
            ramIcon = new ImageIcon(LocalizedConstants.URL_GF_RAM);
            networkItfIcon = new ImageIcon(LocalizedConstants.URL_GF_NetworkInterfaces);
            networkRoutesIcon = new ImageIcon(LocalizedConstants.URL_GF_NetworkRoutes);
            cpuIcon = new ImageIcon(LocalizedConstants.URL_GF_CPU);
            hostsToUseIcon = new ImageIcon(LocalizedConstants.URL_GF_HostsToUse);
        }

        /**
         * Super does the main rendering; this override only replaces tooltips. The root's tooltip
         * names the server, and a configuration node's tooltip names the configuration and its
         * parent client.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            Component comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            if (((DefaultMutableTreeNode) value).isRoot()) {
                setToolTipText(SharedUtil.format(LocalizedConstants.TT_AllB2VClientsFor, argumentSupplier_.getServerName()));
            } else if (((DefaultMutableTreeNode) value).getUserObject() instanceof Config)
                setToolTipText(SharedUtil.format(LocalizedConstants.TT_B2VConfigurationForClient,
                        new String[]{value.toString(), ((DefaultMutableTreeNode) value).getParent().toString()}));

            return comp;
        }

        /**
         * Chooses the icon by comparing the node's label with each detail label. An unmatched
         * label keeps whatever icon was already set. The tooltip is always the label itself.
         */
        protected void setConfigSubNodesIcon(Object value) {
            if (value.toString().equals(LocalizedConstants.TR_Disks)) {
                setIcon(DiskIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_NetworkInterfaces)) {
                setIcon(networkItfIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_NetworkRoutes)) {
                setIcon(networkRoutesIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_RAM)) {
                setIcon(ramIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_CPU)) {
                setIcon(cpuIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_Hosts)) {
                setIcon(hostsToUseIcon);
            }
            setToolTipText(value.toString());
        }
    }

    /**
     * Created disabled, and enabled only when bit 4 reaches setMenuState.
     */
    class Convert2VMAction extends BMRBasePanelAction {
        public Convert2VMAction() {
            super(LocalizedConstants.Convert_TO_VM_Configuration, new ImageIcon(LocalizedConstants.URL_GF_ConvertToVM));
            this.setEnabled(false);
        }

        /**
         * The work runs in the SwingWorker's construct method and not in the event handler itself,
         * so the repeated portal calls below don't block the handler.
         */
        public void actionPerformed(ActionEvent e) {
            SwingWorker worker = new SwingWorker() {
                public Object construct() {
                    setWaitCursor(true);
                    Client selClient = getSelectedClient();
                    Config selConf = getSelectedConfiguration();
                    // With only a client selected, the client's configurations are fetched again
                    // until the portal returns non-null. The last one of type 2 is used. If none
                    // has type 2, the cursor is reset and nothing else happens.
                    if (selConf == null) {
                        Config[] m_configs;
                        m_configs = m_bmrClientConfigurationPortal.getClientConfigurations(selClient.getHostName());
                        while (m_configs == null) {
                            m_configs = m_bmrClientConfigurationPortal.getClientConfigurations(selClient.getHostName());
                        }

                        for (int i = 0; i < m_configs.length; i++) {
                            if (m_configs[i].getType() == 2)
                                selConf = m_configs[i];
                        }
                        if (selConf == null) {
                            setWaitCursor(false);
                            return null;
                        }


                    }
                    VsphereRestoreWizardInfo vSphereRestoreWizardInfo = new VsphereRestoreWizardInfo();
                    vSphereRestoreWizardInfo.setUIArgs(argumentSupplier_);
                    Bmr bmr = m_bmrClientConfigurationPortal.getConfigDetails(selConf);
                    // When the details are not cached, a synchronous refresh is requested. The
                    // portal is then polled until it returns them, so this loop ends only when the
                    // details arrive.
                    if (bmr == null) {
                        m_bmrClientConfigurationPortal.refreshConfigDetails(selConf, m_BMRClientConfigurationAdapter, false);
                        bmr = m_bmrClientConfigurationPortal.getConfigDetails(selConf);

                        while (bmr == null) {
                            bmr = m_bmrClientConfigurationPortal.getConfigDetails(selConf);
                        }

                    }

                    Vector disks = VolFind.getWindowsDisks(bmr.m_vWindowsDisk);
                    SelectedBMRConfigurations bmrConfig = new SelectedBMRConfigurations();
                    List<String> storageDestinationNames = new ArrayList<String>();
                    List<String> systemAndBootDisks = new ArrayList<String>();
                    // Restricted disks are skipped, and so are disks with zero bytes per sector or
                    // a blank location. Every other disk becomes "client : disk : size :
                    // used-from-FS". A system or boot disk also adds "client : disk : size :
                    // system-used" to the second list, so one disk can appear in both lists.
                    Iterator iterator = disks.iterator();
                    while (iterator.hasNext()) {
                        WindowsDisk disk = (WindowsDisk) iterator.next();
                        if (disk.getRestricted())
                            continue;
                        if (disk.getBytesPerSector() == 0 || null == disk.getLocation() || disk.getLocation().trim().length() == 0)
                            continue;

                        StringBuffer sourceDiskName = new StringBuffer();
                        sourceDiskName.append(selConf.getClientName());
                        sourceDiskName.append(" : ");
                        sourceDiskName.append(disk.getName());
                        sourceDiskName.append(" : ");
                        sourceDiskName.append(new SizeInUnits(disk.getLength()).toString());
                        sourceDiskName.append(" : ");
                        if (VolFind.isSystemORBootDisk(bmr, disk)) {
                            String systemDisks = sourceDiskName.toString();
                            systemDisks = systemDisks + new SizeInUnits(VolCalculations.getWindowsDiskSystemUsedSpace(bmr, disk)).toString();
                            systemAndBootDisks.add(systemDisks);
                        }
                        // Appending the SizeInUnits object uses its toString, the same text as the
                        // explicit toString calls above.
                        sourceDiskName.append(new SizeInUnits(VolCalculations.getWindowsDiskUsedSpaceFromFS(bmr, disk)));
                        storageDestinationNames.add(sourceDiskName.toString());
                    }

                    bmrConfig.setSelectedClient(selClient.getHostName());
                    bmrConfig.setSelectedConfiguration(selConf.getName());
                    bmrConfig.setStorageDestinationNames(storageDestinationNames);
                    bmrConfig.setSystemAndBootDisks(systemAndBootDisks);
                    // The wizard info carries the chosen client, configuration and both disk
                    // lists. It also holds a back-reference to the wizard, which is then
                    // positioned over the main frame and started.
                    vSphereRestoreWizardInfo.bmrConfig = bmrConfig;
                    vSphereRestoreWizardInfo.setRestoreFiredSuccessfully(false);
                    VsphereRestoreWizard wizard = new VsphereRestoreWizard(vSphereRestoreWizardInfo);
                    vSphereRestoreWizardInfo.setWizard(wizard);
                    wizard.setLocationRelativeTo(argumentSupplier_.getFrame());
                    wizard.startChildOperation();
                    vSphereRestoreWizardInfo.isRestoreFiredSuccessfully();
                    setWaitCursor(false);
                    return null;
                }

            };
            worker.start();
        }

    }

    /**
     * Keeps only clients whose isB2VClient is true, in their original order. The returned array is
     * newly sized and may be empty.
     */
    protected Client[] getClients(Client[] clients) {
        Vector<Client> b2vClients = new Vector<Client>();
        for (Client client : clients) {
            if (client.isB2VClient())
                b2vClients.add(client);
        }
        clients = new Client[b2vClients.size()];
        b2vClients.copyInto(clients);

        return clients;
    }

    /**
     * Does nothing when no client is selected; a selected configuration is optional and may be
     * null. The dialog key is title plus server name. An existing dialog is updated with the
     * current configuration and shown again; otherwise a new one is built, centered on the frame,
     * registered, and the cursor is restored.
     */
    protected void prepareNewConfiguration() {
        Client selClient = getSelectedClient();
        Config selConf = getSelectedConfiguration();
        if (selClient == null)
            return;
        String title = SharedUtil.format(DG_NewConfigurationForB2vClient, selClient.getHostName());
        NewConfigurationDialog newConfigDialog = NewConfigurationDialogManager.getNewConfigurationDialog(title + argumentSupplier_.getServerName());
        if (newConfigDialog != null) {
            newConfigDialog.setSelectedConfiguration(selConf);
            newConfigDialog.hide();
            newConfigDialog.show();
            return;
        }
        getFrame().setCursor(waitCursor_);
        newConfigDialog = new NewConfigurationDialog(argumentSupplier_, false, selClient, selConf, true);
        newConfigDialog.setTitle(title);
        newConfigDialog.setLocationRelativeTo(getFrame());
        newConfigDialog.setVisible(true);
        newConfigDialog.toFront();
        NewConfigurationDialogManager.addNewConfigurationDialog(title + argumentSupplier_.getServerName(), newConfigDialog);
        getFrame().setCursor(defaultCursor_);
    }

    /**
     * Inserts the node only for types 7, 2 and 5, and advances the index only after an insert.
     * That way the returned value is always the next free position under the client. Example:
     * index 0 with type 3 returns 0; with type 2 it inserts at 0 and returns 1.
     */
    @Override
    protected int addConfigurationsInTree(DefaultMutableTreeNode confNode, DefaultMutableTreeNode clientNode, int index) {
        if (((Config) confNode.getUserObject()).getType() == 7 || ((Config) confNode.getUserObject()).getType() == 2 || ((Config) confNode
                .getUserObject()).getType() == 5) {
            treeModel.insertNodeInto(confNode, clientNode, index);
            index++;
        }
        return index;
    }

    /**
     * Uses the same type filter as the tree, keeping the input order, and replaces the whole table
     * contents with the filtered configurations.
     */
    protected void addConfigurationsInTable(Config[] confs) {
        Vector<Config> b2vConfs = new Vector<Config>();
        for (int idx = 0; idx < confs.length; idx++) {
            if (confs[idx].getType() == 2 || confs[idx].getType() == 7 || confs[idx].getType() == 5) {
                b2vConfs.add(confs[idx]);
            }
        }
        m_clientConfigTableModel.updateModel(b2vConfs.toArray());
    }
}
