/*
 * Shows Bare Metal Restore clients, their configurations and each configuration's detail sections
 * in a tree, with a table beside it, and decides which actions are enabled. The tree is built as
 * root, then client nodes, then configuration nodes, with section leaves added on demand by
 * addConfigDetailNodes. When a node is selected, updateCurrentViewForSubConfigNodes loads that
 * configuration's details from the portal into the matching table model and puts its pane in the
 * split pane's right side. setTableTitleString, getCurrentPane and the enable methods all branch
 * on which component is on the right, so that component must be installed before titles or menu
 * states are refreshed. Only configurations of types 2, 3 and 5 are shown, in both the tree and
 * the table.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Network;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/*  Display BMR configurations in the tree and table.
 */

public class BMRClientsPanel extends ClientsBasePanel {

    /**
     * Pane for network interfaces; it gets no model when built, because
     * updateCurrentViewForSubConfigNodes installs a new model for each selection.
     */
    private JVMultiViewPane m_mvpNetworkInterfaces;
    private JVMultiViewPane m_mvpNetworkRoutes;
    private JVMultiViewPane m_mvpVolumes;
    private JVMultiViewPane m_mvpHostsToUse;
    private JVMultiViewPane m_mvpDrivers;
    private JVMultiViewPane m_mvpDevices;
    /**
     * Holds the devices pane on top and the drivers pane below, and is put on the right as one
     * unit for the devices and drivers section.
     */
    private CommonSplitterPane m_cspDevicesAndDrivers;

    /**
     * Replaced on every network-interfaces selection, because its constructor takes the client's
     * OS code.
     */
    private NetworkInterfaceTableModel m_networkInterfacesTableModel;
    private HostRoutesTableModel m_networkRoutesTableModel;
    private VolumeTableModel m_volumeTableModel;
    private HostsToUseTableModel m_hostsToUseTableModel;
    private DriverPackagesTableModel m_driversTableModel;
    private ClientViewDevicesTableModel m_devicesTableModel;

    /**
     * Section labels offered when the client's OS code is 1; same as s_unixNodes plus the devices
     * and drivers section.
     */
    private static String[] s_winNodes = {TR_DevicesAndDrivers, TR_Hosts, TR_NetworkInterfaces, TR_NetworkRoutes, TR_Volumes};
    private static final String[] s_unixNodes = {TR_Hosts, TR_NetworkInterfaces, TR_NetworkRoutes, TR_Volumes};
    static  {
        // Sorting once here fixes the order in which the sections are inserted under a
        // configuration node and listed in the sub-node table.
        Arrays.sort(s_winNodes, AlphaNumericComparator.INSTANCE);
        Arrays.sort(s_unixNodes, AlphaNumericComparator.INSTANCE);
    }

    // Constructor
    public BMRClientsPanel(UIArgumentSupplier argSup, UIObject uiParent) {
        super(argSup, uiParent);
        debugHeader_ = "bmr.BMRClientsPanel->";
    }

    /* Initializes the m_mvpClients table, all subconfiguration tables and their models
     */
    protected void initTables() {

        // Runs first because m_mvpClients, used on the next line, must already exist.
        super.initTables();

        Utilities.setTableTitleString(m_mvpClients, TA_BMRClients);

        // Built with no model; a model that depends on the OS is attached when the section is
        // selected.
        m_mvpNetworkInterfaces = new JVMultiViewPane();
        setTableProps(m_mvpNetworkInterfaces);

        m_networkRoutesTableModel = new HostRoutesTableModel();
        m_mvpNetworkRoutes = new JVMultiViewPane(m_networkRoutesTableModel);
        setTableProps(m_mvpNetworkRoutes);

        m_driversTableModel = new DriverPackagesTableModel();
        m_mvpDrivers = new JVMultiViewPane(m_driversTableModel);
        setTableProps(m_mvpDrivers);

        m_devicesTableModel = new ClientViewDevicesTableModel();
        m_mvpDevices = new JVMultiViewPane(m_devicesTableModel);
        setTableProps(m_mvpDevices);

        try {
            // Divider sits 280 pixels from the top, with devices above and drivers below. If
            // building the splitter throws, the trace is printed and the field stays unset.
            m_cspDevicesAndDrivers = CommonSplitterPane.getInstance(1, false);
            m_cspDevicesAndDrivers.setDividerLocation(280);
            m_cspDevicesAndDrivers.setTopComponent(m_mvpDevices);
            m_cspDevicesAndDrivers.setBottomComponent(m_mvpDrivers);
        } catch (Exception e) {
            e.printStackTrace();
        }

        m_volumeTableModel = new VolumeTableModel();
        m_mvpVolumes = new JVMultiViewPane(m_volumeTableModel);
        setTableProps(m_mvpVolumes);
        // Right-aligns the volume table's columns as chosen by the volume model.
        Utilities.setColumnRendererRightAlign(m_mvpVolumes, m_volumeTableModel);

        m_hostsToUseTableModel = new HostsToUseTableModel();
        m_mvpHostsToUse = new JVMultiViewPane(m_hostsToUseTableModel);
        setTableProps(m_mvpHostsToUse);
    }

    /** Returns the current table on focus
     */
    protected JVMultiViewPane getCurrentPane() {
        // Both devices and drivers are visible at once in the splitter, so keyboard focus decides
        // which table counts as current; without focus on drivers, devices wins.
        if (splitPane.getRightComponent() == m_cspDevicesAndDrivers) {
            if (m_mvpDrivers.hasFocus() || m_mvpDrivers.getTable().hasFocus()) {
                return m_mvpDrivers;
            }
            else {
                return m_mvpDevices;
            }
        }
        // Any other right component is cast directly, so only JVMultiViewPane instances or the
        // splitter may be placed on the right.
        return (JVMultiViewPane)splitPane.getRightComponent();
    }

    protected JMenuBar createMenuBar() {
        super.createMenuBar();

        // Each pane gets its own array from a separate call, so each gets fresh Separator
        // instances; a Swing component can belong to only one container at a time.
        m_mvpNetworkInterfaces.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpNetworkRoutes.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpVolumes.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpHostsToUse.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpDrivers.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpDevices.setCustomPopupMenuObjects(configurePopupMenus());

        return menubar_;
    }

    protected Object[] configurePopupMenus() {
        // Eight slots, filled exactly: restore and discover, a separator, new, change and delete,
        // a separator, export. Unlike the tree popup, there is no refresh entry.
        Object[] arr = new Object [8];
        int i = 0;
        arr[i++] = m_prepareToRestoreAction;
        arr[i++] = m_prepareToDiscoverAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = m_newConfigAction;
        arr[i++] = m_changeConfigAction;
        arr[i++] = m_deleteAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = m_exportAction;
        return arr;
    }

    /**
     * Bit positions must match those set in shouldEnable and shouldEnableForTree; a bit that is
     * never set leaves its action disabled.
     */
    protected void setMenuState(BitSet bitset) {
        m_refreshAction.setEnabled(bitset.get(1));
        m_prepareToRestoreAction.setEnabled(bitset.get(4));
        m_prepareToDiscoverAction.setEnabled(bitset.get(6));
        m_newConfigAction.setEnabled(bitset.get(7));
        m_changeConfigAction.setEnabled(bitset.get(8));
        m_deleteAction.setEnabled(bitset.get(9));
        m_exportAction.setEnabled(bitset.get(5));
    }

    /** Returns a bitset whose bits specify whether corresponding action/menuitem should be enabled or not.
      * 1 - refreshAction
      * 4 - prepareToRestoreAction
      * 5 - exportAction
      * 6 - prepareToDiscoverAction
      * 7 - newConfigAction
      * 8 - changeConfigAction
      * 9 - deleteAction
      */
    protected BitSet shouldEnable() {
        // The initial size is only a hint; BitSet grows, so bits 8 and 9 still work.
        BitSet bitset = new BitSet(7);
        JVTable table = getCurrentPane().getTable();
        // Client and configuration list panes. With one selected config of type 3 on m_mvpConfigs,
        // the result is bits 4, 6, 7, 8, 9 and 1, plus 5 when rows exist. With type 2, bit 9 is
        // cleared and 8 is never set.
        if (getCurrentPane() == m_mvpClients || getCurrentPane() == m_mvpConfigs) {
            if (table.getRowCount() > 0) {
                bitset.set(5);
            }
            if (table.getSelectedRowCount() > 0) {
                bitset.set(4);
                bitset.set(9);
                bitset.set(7);
                bitset.set(6);

                // The empty branch leaves Change off for the clients pane, for no selected
                // configuration, and for types 2 and 5; only the else enables it.
                if (getCurrentPane() == m_mvpClients || getSelectedConfiguration() == null ||
                            (getSelectedConfiguration().getType() == 2) || (getSelectedConfiguration().getType() == 5)) {
                }

                else {
                    bitset.set(8); // enable Change Configuration menu item
                }

                if (getSelectedConfiguration() != null && (getSelectedConfiguration().getType() == 2)) {
                    bitset.clear(9); // disable Delete
                }

            }

// If no client is selected, we still want to activate "Create Configuration" if on config pane
            else if (getCurrentPane() == m_mvpConfigs) {
                bitset.set(7);
            }
            bitset.set(1);
        }

// for sub config nodes panes and the config detail panel
        else {
            // The sub-node list pane never enables export or refresh; the section tables allow
            // export only when they hold rows.
            if (getCurrentPane() != m_mvpConfigSubNodes && table.getRowCount() > 0) {
                bitset.set(5);
            }
            // In a section table, Change needs both a row selection and a configuration whose type
            // is not 2 or 5.
            if (table.getSelectedRowCount() > 0 && getSelectedConfiguration() != null && (getSelectedConfiguration().getType() !=
                                2) && (getSelectedConfiguration().getType() != 5)) {
                bitset.set(8);
            }
            if (getCurrentPane() != m_mvpConfigSubNodes) {
                bitset.set(1);
            }
        }

        return bitset;
    }

    protected BitSet shouldEnableForTree() {
        BitSet bitset = new BitSet(7);
        // With no tree selection, an empty set is returned, so every action is disabled, including
        // refresh.
        if (tree.getLastSelectedPathComponent() == null)
            return bitset;

        // The root gets only refresh and, when the current table has rows, export. The tree nests
        // client at level 1, configuration at level 2 and section leaves at level 3.
        if (!((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).isRoot()) {
            int level = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getLevel();
            if (level != 3 && level != 4) {
                bitset.set(4);
                bitset.set(7);
                bitset.set(9);
                bitset.set(6);
            }
            // Change and the type-2 Delete rule apply only to configuration and section nodes, not
            // to client nodes.
            if (!(((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject() instanceof Client)) {

                if (getSelectedConfiguration() == null || (getSelectedConfiguration().getType() == 2) ||
                        (getSelectedConfiguration().getType() == 5)) {
                } // disable Change Configuration menu item

                else {
                    bitset.set(8);
                }
                if (getSelectedConfiguration() != null && (getSelectedConfiguration().getType() == 2)) {
                    bitset.clear(9);     // disable Delete
                }
            }
        }

        // Refresh is always on once any node is selected.
        bitset.set(1);
        if (getCurrentPane().getTable().getRowCount() > 0) {
            bitset.set(5);
        }

        return bitset;
    }

    protected JVTreePane constructTreePane() {
        BMRClientsTreeCellRenderer bmrClientsTreeCellRenderer = new BMRClientsTreeCellRenderer();
        // The base pane is built first, then its renderer is replaced and the shared root is
        // renamed, so the base setup is overridden rather than repeated.
        JVTreePane clientTreePane = super.constructTreePane();
        clientTreePane.getTree().setCellRenderer(bmrClientsTreeCellRenderer);
        root.setUserObject(TR_BMRClients);
        clientTreePane.setTreeTitleText(
                SharedUtil.format(TR_BareMetalRestoreClientsFor, argumentSupplier_.getServerName()));
        return clientTreePane;
    }

    protected void constructTreePopupMenu() {
        // The tree popup, unlike the table popups, has refresh but no export; armMouse ties it to
        // mouse events on the tree.
        CommonPopupMenu treePopup = new CommonPopupMenu();

        treePopup.add(m_prepareToRestoreAction);
        treePopup.add(m_prepareToDiscoverAction);
        treePopup.add(new JPopupMenu.Separator());

        treePopup.add(m_newConfigAction);
        treePopup.add(m_changeConfigAction);
        treePopup.add(m_deleteAction);
        treePopup.add(new JPopupMenu.Separator());
        treePopup.add(m_refreshAction);

        treePopup.armMouse(tree);
    }

// Updates the right-hand view for the selected configuration or sub-configuration node
    protected void updateCurrentViewForSubConfigNodes(Object selObj) {
        // A configuration node's parent holds its Client. An OS code of 1 lists s_winNodes; any
        // other code lists s_unixNodes.
        if (selObj instanceof Config) { // a configuration node is selected - user wants to view all subnodes
            Object parentClient =
                ((DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent()).getUserObject();
            if (((Client)parentClient).getOs() == 1) {
                m_configSubNodesTableModel.updateModel(s_winNodes);
            }
            else {
                m_configSubNodesTableModel.updateModel(s_unixNodes);
            }
            m_mvpConfigSubNodes.setTableTitleText(SharedUtil.format(TA_DetailInformationForConfiguration,
                    new String[]{((Config)selObj).getClientName(), ((Config)selObj).getName()}), true);
            splitPane.setRightComponent(m_mvpConfigSubNodes);
        }
        else { // a conf subnode is selected - user wants to view its contents
            // Details are fetched from the portal on every section selection. A null result is
            // only logged and is still passed to the model.
            Bmr bmr = m_bmrClientConfigurationPortal.getConfigDetails(getSelectedConfiguration());
            if (bmr == null) {
                Debug.println("In valueChanged(): called getConfigDetaild() - null returned from portal");
            }
            // The node's label text picks the section, so these comparisons must use the same
            // constants that addConfigDetailNodes inserts.
            if (selObj.toString().equals(TR_NetworkInterfaces)) {
                m_networkInterfacesTableModel = new NetworkInterfaceTableModel(getSelectedClient().getOs());
                m_mvpNetworkInterfaces.getTable().setDataModel(m_networkInterfacesTableModel);
                // The model is set on the table before it is filled, so the new rows show in the
                // visible table.
                m_networkInterfacesTableModel.updateModel(bmr);
                // The pane is placed on the right before setTableTitleString, because that method
                // picks the title from the current right component.
                splitPane.setRightComponent(m_mvpNetworkInterfaces);
                setTableTitleString();
            }
            else if (selObj.toString().equals(TR_NetworkRoutes)) {
                // Routes are titled here, not through setTableTitleString, because the title needs
                // a fifth value: the default gateway of the first Network entry, or the "None"
                // label when there is no detail or no network.
                m_networkRoutesTableModel.updateModel(bmr);
                String defaultGatewayVal = LocalizedConstants.LB_None;
                if (bmr != null && !bmr.m_vNetwork.isEmpty()) {
                    Network network = (Network)bmr.m_vNetwork.firstElement();
                    if (network != null) {
                        defaultGatewayVal = Utilities.getIPString(network.getDefaultGateway());
                    }
                }
                // Row counts are read after updateModel, so the title reflects the newly loaded
                // routes.
                m_mvpNetworkRoutes.setTableTitleText(SharedUtil.format(TA_NetworkRoutesForBMRConfiguration,
                    new Object[]{new Integer(m_mvpNetworkRoutes.getTable().getRowCount()),
                        getSelectedClient().getHostName(), getSelectedConfiguration().getName(),
                        new Integer(m_mvpNetworkRoutes.getTable().getSelectedRowCount()),
                        defaultGatewayVal}));
                splitPane.setRightComponent(m_mvpNetworkRoutes);
            }
            else if (selObj.toString().equals(TR_Volumes)) {
                m_volumeTableModel.updateModel(bmr, getSelectedClient().getOs());
                splitPane.setRightComponent(m_mvpVolumes);
                setTableTitleString();
            }
            else if (selObj.toString().equals(TR_Hosts)) {
                m_hostsToUseTableModel.updateModel(bmr);
                splitPane.setRightComponent(m_mvpHostsToUse);
                setTableTitleString();
            }
            else if (selObj.toString().equals(TR_DevicesAndDrivers)) {
                // Both halves of the splitter are refreshed from the same detail object before the
                // splitter is shown.
                m_driversTableModel.updateModel(bmr);
                m_devicesTableModel.updateModel(bmr);
                splitPane.setRightComponent(m_cspDevicesAndDrivers);
                setTableTitleString();
            }
        }
    }

// Adds subconfiguration nodes to the configuration node
    protected void addConfigDetailNodes(Config config) {
        // Finds the node whose configuration name and client name both match, then stops at the
        // first match through the labelled break. Section leaves are added only when that node has
        // no children, so repeated calls never duplicate them.
        For:
        for (int i = 0; i < ((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount(); ++i) {
            // Assumes every child of the root holds a Client and every grandchild holds a Config;
            // the casts fail otherwise.
            DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)treeModel.getChild(root, i);
            for (int j = 0; j < clientNode.getChildCount(); ++j) {
                DefaultMutableTreeNode confNode = (DefaultMutableTreeNode)clientNode.getChildAt(j);
                if (((Config)confNode.getUserObject()).getName().equals(config.getName())
                    && ((Config)confNode.getUserObject()).getClientName().equals(config.getClientName())) {
                    if (confNode.getChildCount() <= 0) {
                        if (((Client)clientNode.getUserObject()).getOs() == 1) {
                            for (int idx = 0; idx < s_winNodes.length; idx++) {
                                DefaultMutableTreeNode node = new DefaultMutableTreeNode(s_winNodes[idx]);
                                // Leaves refuse children, so section nodes stay at level 3.
                                node.setAllowsChildren(false);
                                // Inserting at idx keeps the sorted order of the label array.
                                treeModel.insertNodeInto(node, confNode, idx);
                            }
                        }
                        else {
                            for (int idx = 0; idx < s_unixNodes.length; idx++) {
                                DefaultMutableTreeNode node = new DefaultMutableTreeNode(s_unixNodes[idx]);
                                node.setAllowsChildren(false);
                                treeModel.insertNodeInto(node, confNode, idx);
                            }
                        }
                    }
                    break For;
                }
            }
        }
    }

    // Sets the table title string for all tables
    protected void setTableTitleString() {
        if (splitPane.getRightComponent() instanceof JVMultiViewPane) {
            JVMultiViewPane viewPane = (JVMultiViewPane)splitPane.getRightComponent();
            // The clients title needs no selection, so it returns early.
            if (viewPane == m_mvpClients) {
                Utilities.setTableTitleString(m_mvpClients, TA_BMRClients);
                return;
            }
            else {
                Client selectedClient = getSelectedClient();
                if (viewPane == m_mvpConfigs) {
                    // Without a selected client the configurations title is left unchanged.
                    if (selectedClient == null) {
                        return;
                    }
                    // Format values: row count, client host name, selected row count.
                    m_mvpConfigs.setTableTitleText(SharedUtil.format(TA_ConfigsForBMRClient,
                        new Object[]{new Integer(m_mvpConfigs.getTable().getRowCount()),
                                getSelectedClient().getHostName(), new Integer(m_mvpConfigs.getTable().getSelectedRowCount())}));
                }
                else {
                    Config selectedConf = getSelectedConfiguration();
                    // Section titles are updated only when both a client and a configuration are
                    // selected. Format values: row count, host name, configuration name, selected
                    // row count.
                    if (selectedClient != null && selectedConf != null) {
                        String format = null;
                        if (viewPane == m_mvpNetworkInterfaces) {
                            format = TA_NetworkInterfacesForBMRConfiguration;
                        }
                        else if (viewPane == m_mvpNetworkRoutes) {
                            format = TA_NetworkRoutesForBMRConfiguration;
                        }
                        else if (viewPane == m_mvpHostsToUse) {
                            format = TA_HostsForBMRConfiguration;
                        }
                        else if (viewPane == m_mvpVolumes) {
                            format = TA_VolumesForBMRConfiguration;
                        }
                        else if (viewPane == m_mvpDrivers) {
                            format = TA_DriverPackagesForBMRConfiguration;
                        }
                        viewPane.setTableTitleText(SharedUtil.format(format,
                            new Object[]{new Integer(viewPane.getTable() == null ? 0 : viewPane.getTable().getRowCount()),
                                    selectedClient.getHostName(), selectedConf.getName(),
                                    new Integer(viewPane.getTable().getSelectedRowCount())}));
                    }
                }
            }
        }
        else if (splitPane.getRightComponent() == m_cspDevicesAndDrivers) {
            // In the splitter both tables are titled at once with the same four values as the
            // single-table case.
            Client selectedClient = getSelectedClient();
            Config selectedConf = getSelectedConfiguration();
            m_mvpDrivers.setTableTitleText(SharedUtil.format(TA_DriverPackagesForBMRConfiguration,
                    new Object[]{new Integer(m_mvpDrivers.getTable().getRowCount()), selectedClient.getHostName(), selectedConf.getName(),
                            new Integer(m_mvpDrivers.getTable().getSelectedRowCount())}));

            m_mvpDevices.setTableTitleText(SharedUtil.format(TA_DevicesForBMRConfiguration, new Object[]{new Integer(
                    m_mvpDevices.getTable().getRowCount()), selectedClient.getHostName(), selectedConf.getName(),
                    new Integer(m_mvpDevices.getTable().getSelectedRowCount())}));
        }
    }

    // display the edit configuration dialog
    protected void showEditConfDialog(int sel) {
        Client client = getSelectedClient();
        Config conf = getSelectedConfiguration();
        // The title, combined with the server name, is also the key used to look up an open
        // dialog, so each configuration and server has one change dialog.
        String title = SharedUtil.format(DG_ChangeConfiguration, new String[]{conf.getName(), conf.getClientName()});

        EditConfigurationDialog editConfigDialog = EditConfigurationDialogManager.getEditConfigurationDialog(title
                + argumentSupplier_.getServerName());
        if (editConfigDialog != null) {
            // An existing dialog is hidden and reshown to bring it forward, then moved to the
            // section given by sel.
            if (editConfigDialog.isDisplayable()) {
                getFrame().setCursor(waitCursor_);
                editConfigDialog.hide();
                editConfigDialog.show();
                editConfigDialog.setSelectedNode(sel);
                getFrame().setCursor(defaultCursor_);
            }
        }
        else {
            getFrame().setCursor(waitCursor_);
            // A new dialog starts on section sel and is registered under the same key so later
            // calls reuse it.
            editConfigDialog = new EditConfigurationDialog(argumentSupplier_, false, client, conf, sel, false);
            editConfigDialog.setTitle(title);
            EditConfigurationDialogManager.addEditConfigurationDialog(title + argumentSupplier_.getServerName(),
                    editConfigDialog);
        }
    }

    /**
     * Turns a section label into the number passed to the change dialog; any other label, such as
     * a configuration name, gives 0.
     */
    protected int getSelectedSubConfigNodes(String sel) {
        if (sel.equals(TR_NetworkInterfaces)) {
            return 1;
        }
        else if (sel.equals(TR_NetworkRoutes)) {
            return 4;
        }
        else if (sel.equals(TR_DevicesAndDrivers)) {
            return 2;
        }
        else if (sel.equals(TR_Volumes)) {
            return 6;
        }
        else if (sel.equals(TR_Hosts)) {
            return 3;
        }
        return 0;
    }

    class BMRClientsTreeCellRenderer extends ClientsBasePanel.ClientTreeCellRenderer {

        /**
         * Icons are loaded once per renderer and reused for every cell.
         */
        ImageIcon volumesIcon = new ImageIcon(URL_GF_Volumes);
        ImageIcon hostsToUseIcon = new ImageIcon(URL_GF_HostsToUse);
        ImageIcon networkItfIcon = new ImageIcon(URL_GF_NetworkInterfaces);
        ImageIcon networkRoutesIcon = new ImageIcon(URL_GF_NetworkRoutes);
        ImageIcon discoveredDevicesIcon = new ImageIcon(LocalizedConstants.URL_GF_Drivers);

        public BMRClientsTreeCellRenderer() {
            super();
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
                boolean hasFocus) {
            Component comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            // The root tooltip names the server; a configuration node's tooltip names the
            // configuration and its parent client. Other nodes keep whatever the base renderer
            // set.
            if (((DefaultMutableTreeNode)value).isRoot()) {
                this.setToolTipText(SharedUtil.format(LocalizedConstants.TT_AllBMRClientsFor, argumentSupplier_.getServerName()));
            }
            else {
                if (((DefaultMutableTreeNode)value).getUserObject() instanceof Config) {
                    this
                            .setToolTipText(SharedUtil.format(LocalizedConstants.TT_BMRConfigurationForClient, new String[]{
                                    value.toString(), ((DefaultMutableTreeNode)value).getParent().toString()}));
                }
            }
            return comp;
        }

        /**
         * Picks the icon by label text; an unknown label keeps the current icon but still gets its
         * label as the tooltip.
         */
        protected void setConfigSubNodesIcon(Object value) {
            if (value.toString().equals(LocalizedConstants.TR_Volumes)) {
                this.setIcon(volumesIcon);
            }
            else if (value.toString().equals(LocalizedConstants.TR_NetworkInterfaces)) {
                this.setIcon(networkItfIcon);
            }
            else if (value.toString().equals(LocalizedConstants.TR_NetworkRoutes)) {
                this.setIcon(networkRoutesIcon);
            }
            else if (value.toString().equals(LocalizedConstants.TR_Hosts)) {
                this.setIcon(hostsToUseIcon);
            }
            else if (value.toString().equals(LocalizedConstants.TR_DevicesAndDrivers)) {
                this.setIcon(discoveredDevicesIcon);
            }
            this.setToolTipText(value.toString());
        }
    }

    protected void prepareNewConfiguration() {
        Client selClient = getSelectedClient();
        Config selConf = getSelectedConfiguration();
        // A client is required; the selected configuration may be null and is passed on as it is.
        if (selClient == null) {
            return;
        }

        String title = SharedUtil.format(DG_NewConfigurationForBMRClient, selClient.getHostName());
        NewConfigurationDialog newConfigDialog = null;

        // Dialogs are keyed by client host and server name. A reused dialog is told the newly
        // selected configuration before being brought forward.
        newConfigDialog = NewConfigurationDialogManager.getNewConfigurationDialog(title + argumentSupplier_.getServerName());
        if (newConfigDialog != null) {
            newConfigDialog.setSelectedConfiguration(selConf);
            newConfigDialog.hide();
            newConfigDialog.show();
        }
        else {
            getFrame().setCursor(waitCursor_);

            newConfigDialog = new NewConfigurationDialog(argumentSupplier_, false, selClient, selConf, false);
            newConfigDialog.setTitle(title);
            newConfigDialog.setLocationRelativeTo(getFrame());
            newConfigDialog.setVisible(true);
            newConfigDialog.toFront();

            NewConfigurationDialogManager.addNewConfigurationDialog(title + argumentSupplier_.getServerName(), newConfigDialog);
            getFrame().setCursor(defaultCursor_);
        }

    }

    /**
     * Only types 2, 3 and 5 are inserted, and index moves only on insertion, so kept nodes stay
     * contiguous. Called with index 0, a type-3 node returns 1 and a type-4 node returns 0 without
     * being inserted.
     */
    protected int addConfigurationsInTree(DefaultMutableTreeNode confNode, DefaultMutableTreeNode clientNode, int index) {
        if ((((Config)confNode.getUserObject()).getType() == 3) ||
                (((Config)confNode.getUserObject()).getType() == 2) ||
                (((Config)confNode.getUserObject()).getType() == 5)) {

            treeModel.insertNodeInto(confNode, clientNode, index);
            index++;
        }
        return index;
    }

    protected void addConfigurationsInTable(Config[] confs) {
        // Applies the same type filter as the tree, so the table and tree list the same
        // configurations.
        Vector<Config> b2vConfs = new Vector<Config>();
        for (int idx = 0; idx < confs.length; idx++) {
            if ((confs[idx].getType() == 2) ||
                    (confs[idx].getType() == 3) || (confs[idx].getType() == 5)) {
                b2vConfs.add(confs[idx]);
            }
        }
        m_clientConfigTableModel.updateModel(b2vConfs.toArray());
    }
}
