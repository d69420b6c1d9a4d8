/*
 * Lets the user browse a VMware vSphere or vCloud inventory as a tree and pick one virtual machine
 * by name for the wizard. loadData starts an asynchronous hierarchy fetch for the selected server
 * and browse type, and VMHierarchyListener hands the reply to refreshUI, which rebuilds the tree
 * model from ChildNode data. Selecting a node that cannot hold machines yet (a leaf of type 3 or
 * 12, or a type 5 node without children) builds a query from that node up to the root and fetches
 * matching machines, which are then added under the node as type 14 children. Selecting a type 14
 * node stores its name in the shared wizard info. Clicking the switch label flips the browse type
 * and reloads everything; the busy overlay is shared by both fetch paths.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.IconProvider;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.adapter.IVMDataFetchListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.VMHierarchyEvent;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo.ChildNode;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class VMBrowsePanel extends VmMachinesWizardPanel implements
    vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants, VmMachinesWizardConstants {
    /**
     * Footer texts passed to Vsphere_BrowseFooterMessage; loadData picks one by browse type.
     */
    private final String vSphereFooterText = "ESX server";
    private final String vCloudFooterText = "vApp";
    private VmMachinesWizardInfo m_VMMachinesWizardInfo;
    private BpVMReqDelegate bpVMReqDelegate;
    private JVTree vmHierarchyTree_;
    private JVTreePane treePane;
    private DefaultTreeModel vmTreeModel;
    private VMBrowseTreeNode rootNode;
    private ESXServerInfo eSXServerInfo;

    private JVLabel switchLabel;
    private JVLabel switchLabelDesc;

    private BusyAnimation busyAnimation_ = null;
    /**
     * Set when treeWillExpand vetoes an expansion and selects the node instead, so the search
     * reply knows to clear that selection and reset this flag once the node is expanded.
     */
    boolean nodeExpanded = false;

    /**
     * Root node name that getLargeIcon matches to give a type -1 root the vCloud icon.
     */
    public static final String V_CLOUD_VIEW_ROOT_NODE_NAME = "vCloud View";

    public VMBrowsePanel(VmMachinesWizardInfo vmMachinesWizardInfo) {
        super(3,
            vmMachinesWizardInfo, VmMachines_WizardTitle, null);
        m_VMMachinesWizardInfo = vmMachinesWizardInfo;
        // One delegate, built from the UI args' subject and server name, serves both the hierarchy
        // fetch and every virtual machine search from this panel.
        bpVMReqDelegate = new BpVMReqDelegate(m_VMMachinesWizardInfo.getUIargs()
            .getSubject(), m_VMMachinesWizardInfo.getUIargs().getServerName());

    }

    /**
     * Defines the initialize operation for this class.
     * 
     * @param _obj the _obj parameter.
     */
    public void initialize(final Object _obj) {

        // loadData uses vmTreeModel and both switch labels, which only createMainPanel creates, so
        // the main panel must be built before initialize runs.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);

        updateNextButton(ST_Select, true);

        loadData();

    }

    /**
     * Defines the ESXServerPresent operation for this class.
     * 
     * @param node the node parameter.
     * @return true if the first child of the node is an ESX server node.
     */
    private boolean ESXServerPresent(VMBrowseTreeNode node) {

        // Only the first child is checked, so a node counts as having ESX servers only when its
        // first child is type 3; a null or childless node gives false.
        if (node != null) {
            Enumeration<VMBrowseTreeNode> nodes = (Enumeration) node.children();

            if (nodes.hasMoreElements()) {
                VMBrowseTreeNode cnode = nodes.nextElement();

                if (cnode.getNodeType() == 3) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Defines the loadData operation for this class.
     */
    private void loadData() {
        // Clearing the root first empties the tree while the new hierarchy is fetched; if the
        // reply carries no data, refreshUI leaves this null root in place.
        vmTreeModel.setRoot(null);
        showBusy(LB_Loading_VMbrowseResult);
        // The switch label always names the view the user is not in, and clicking it toggles
        // between "vcloud" and "vsphere"; any other browse type value is treated as vSphere here.
        if (m_VMMachinesWizardInfo.getBrowseType().equals(
            "vcloud")) {
            switchLabel.setText("<html><u><font color=blue>"
                + VmMachine_Switch2Label + "</font></u></html>");
            switchLabelDesc.setText(VmMachine_SwitchLabelDesc);
            setFooterText(SharedUtil.format(Vsphere_BrowseFooterMessage,
                vCloudFooterText));
        } else {
            switchLabel.setText("<html><u><font color=blue>"
                + VmMachine_SwitchLabel + "</font></u></html>");
            switchLabelDesc.setText(VmMachine_Switch2LabelDesc);
            setFooterText(SharedUtil.format(Vsphere_BrowseFooterMessage,
                vSphereFooterText));
        }

        // The fetch is asynchronous; VMHierarchyListener.fetchVMHierarchy fills the tree and hides
        // the busy overlay, or portalException hides it and shows the error.
        bpVMReqDelegate.fetchVMBrowseHirarchy(m_VMMachinesWizardInfo
            .getSelectedServer(), m_VMMachinesWizardInfo.getBrowseType(),
            new VMHierarchyListener());
    }

    protected Component createMainPanel() {

        // A placeholder root keeps the model valid until loadData replaces it with null and later
        // with the fetched hierarchy.
        vmTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));
        treePane = new JVTreePane(vmTreeModel);
        vmHierarchyTree_ = treePane.getTree();
        vmHierarchyTree_.setRootVisible(true);
        vmHierarchyTree_.setBackground(Color.white);
        // Expanding a type 5 node with no loaded children is vetoed here; the node is selected
        // instead, which makes the selection listener fetch its virtual machines and later expand
        // it.
        vmHierarchyTree_.setAutoExpandNode(true);

        vmHierarchyTree_
            .addTreeWillExpandListener(new javax.swing.event.TreeWillExpandListener() {

                public void treeWillCollapse(javax.swing.event.TreeExpansionEvent arg0) {
                }

                public void treeWillExpand(javax.swing.event.TreeExpansionEvent treeexpevt)
                    throws javax.swing.tree.ExpandVetoException {

                    TreePath tpath = treeexpevt.getPath();
                    Object obj1 = tpath.getLastPathComponent();
                    if (obj1 instanceof VMBrowseTreeNode) {
                        VMBrowseTreeNode node = (VMBrowseTreeNode) (VMBrowseTreeNode) obj1;

                        int nodeType = node.getNodeType();
                        // The user object is assumed to be a ChildNode for every VMBrowseTreeNode,
                        // so this cast holds only for nodes built by refreshUI, populateChild or
                        // the search reply.
                        ChildNode cnode = (ChildNode) node.getNodeUserObject();
                        // A cluster without loaded children is selected instead of expanded,
                        // which triggers loading its virtual machines.
                        if (nodeType == 5 && !cnode.hasChildren()) {
                            vmHierarchyTree_.setSelectionPath(tpath);
                            nodeExpanded = true;
                            throw new ExpandVetoException(treeexpevt);
                        }
                    }
                }
            });

        vmHierarchyTree_.addTreeSelectionListener(new TreeSelectionListener() {
            /**
             * Defines the valueChanged operation for this class.
             * 
             * @param me the me parameter.
             */
            public void valueChanged(final TreeSelectionEvent me) {
                Object obj1 = vmHierarchyTree_.getLastSelectedPathComponent();
                if (obj1 instanceof VMBrowseTreeNode) {

                    VMBrowseTreeNode node = (VMBrowseTreeNode) (VMBrowseTreeNode) obj1;
                    ChildNode cnode = (ChildNode) node.getNodeUserObject();
                    int nodeType = node.getNodeType();

                    StringBuffer buffer;
                    boolean fetchQuery;

                    // Nodes that need a search are leaves of type 3 or 12, or type 5 nodes without
                    // children; VMBrowseTreeNode.isLeaf never calls a type 5 node a leaf, which is
                    // why that case is tested separately.
                    if ((node.isLeaf()
                        && (nodeType == 3 || nodeType == 12))
                        || (nodeType == 5 && !cnode.hasChildren())) {

                        final VMBrowseTreeNode requestNode = node;
                        IBpVMReqAdapter listener = new IBpVMReqAdapter() {
                            /**
                             * Defines the searchVMResultListUpdated operation
                             * for this class.
                             * 
                             * @param event the event parameter.
                             */
                            public void searchVMResultListUpdated(BpVMReqEvent event) {
                                // The reply is expected to carry a List of VMSearchResultInfo;
                                // each entry becomes a type 14 child named after its client
                                // machine name.
                                List<VMSearchResultInfo> result = (List<VMSearchResultInfo>) event
                                    .getReturnValue();

                                ArrayList lstVMChildren = new ArrayList();

                                // The result is attached to the node captured at request time,
                                // not to whatever node is selected when the reply arrives.
                                VMBrowseTreeNode leafNode = requestNode;

                                // If the node's first child is already an ESX server, the search
                                // results are not added as children, but the node is still
                                // expanded and the busy overlay cleared.
                                if ((!ESXServerPresent(leafNode))) {
                                    for (int i = 0; i < result.size(); i++) {

                                        VMSearchResultInfo info = result.get(i);

                                        ChildNode vmChild = new ChildNode();
                                        vmChild.setNodeType(14);
                                        vmChild.setNodeName(info
                                            .getClientMachineName());

                                        lstVMChildren.add(vmChild);
                                        (((ChildNode) leafNode.getUserObject()))
                                            .setChildren(lstVMChildren);

                                        VMBrowseTreeNode childNode = new VMBrowseTreeNode(
                                            vmChild);
                                        leafNode.add(childNode);
                                    }
                                }

                                showNotBusy();
                                // The node now has children, so expanding it goes through
                                // treeWillExpand without the veto that sent it here.
                                expandNode(leafNode);
                                if (nodeExpanded) {
                                    TreePath tpath = vmHierarchyTree_
                                        .getSelectionPath();
                                    if (tpath != null) {
                                        vmHierarchyTree_
                                            .removeSelectionPath(tpath);
                                    }
                                    nodeExpanded = false;
                                }

                            }

                            // A failed search hides the overlay, reports the error with the wizard
                            // as owner, and disables controls 8102 and 8104 so no stale selection
                            // can be used.
                            public void portalException(PortalExceptionEvent e) {
                                showNotBusy();
                                AttentionDialog.showMessageDialog(
                                    m_VMMachinesWizardInfo.getWizard(), e
                                        .getPortalException().getMessage(),
                                    vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle,
                                    64);

                                setEnabled(8102, false);
                                setEnabled(8104, false);
                            }

                        };
                        // showBusy does nothing more if an overlay is already shown, so the
                        // message only applies when no other fetch is pending.
                        showBusy(LocalizedConstants.LB_Loading_VMSerachResult);

                        // Build the search query by walking from the selected node up to the root.
                        buffer = new StringBuffer();
                        fetchQuery = true;
                        // Example for an ESX leaf "esx1" under cluster "c1", datacenter "dc" and
                        // vCenter "vc": the leaf branch adds "ESXServer Equal 'esx1'", then each
                        // non-root ancestor adds " AND " and its clause, giving "ESXServer Equal
                        // 'esx1' AND Cluster Equal 'c1' AND DataCenter Equal 'dc' AND vCenter
                        // Equal 'vc'", and the walk stops at the root, which adds nothing.
                        while (fetchQuery) {
                            if (node.isLeaf()) {
                                buffer.append(getQueryString(node));
                                node = (VMBrowseTreeNode) node.getParent();

                            } else if (node.isRoot()) {
                                fetchQuery = false;
                            } else {
                                if (node.getNodeType() == 5) {
                                    // A childless type 5 node is not a leaf, so it starts the walk
                                    // through this branch with an empty buffer; the empty check
                                    // keeps the query from starting with " AND ", e.g. "Cluster
                                    // Equal 'c1' AND DataCenter Equal 'dc'".
                                    if (buffer.length() == 0) {
                                        buffer.append(getQueryString(node));
                                    } else {
                                        buffer.append(" AND ").append(
                                            getQueryString(node));
                                    }
                                } else {
                                    buffer.append(" AND ").append(
                                        getQueryString(node));
                                }
                                node = (VMBrowseTreeNode) node.getParent();

                            }
                        }

                        try {
                            // The query is passed through Util.encode before sending; the listener
                            // above receives either the result list or a portal exception.
                            bpVMReqDelegate.fetchVirtualMachineList(
                                m_VMMachinesWizardInfo.getSelectedServer(),
                                Util.encode(buffer.toString()), listener);
                        }
                        catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    } else if (((ChildNode) node.getUserObject()).getNodeType() == 14) {
                        // A type 14 node is a machine added from a search; its display name, with
                        // "%20" already turned into spaces by toString, becomes the wizard's
                        // selected VM and enables control 8104.
                        m_VMMachinesWizardInfo.setSelectedVM(node.toString());
                        setEnabled(8104, true);
                    } else {
                        // Any other selection disables 8104, so the wizard cannot go on with a
                        // non-machine node selected.
                        setEnabled(8104, false);
                    }
                }
            }

            // Maps a node type to the clause key used in the search query and escapes the node's
            // display name inside single quotes; types with no key, and any exception, give null.
            public String getQueryString(VMBrowseTreeNode node) {
                try {
                    final int noteType = node.getNodeType();

                    switch (noteType) {
                        case 3:
                            return "ESXServer Equal '"
                                + Util.escapeCharacters(node.toString()) + "'";
                        case 5:
                            return "Cluster Equal '"
                                + Util.escapeCharacters(node.toString()) + "'";
                        case 0:
                            return "vCenter Equal '"
                                + Util.escapeCharacters(node.toString()) + "'";
                        case 1:
                            return "DataCenter Equal '"
                                + Util.escapeCharacters(node.toString()) + "'";
                        case 19:
                            return "vCDServer Equal '"
                                + Util.escapeCharacters(node.toString()) + "'";
                        case 12:
                            return "vCDvAPP Equal '"
                                + Util.escapeCharacters(node.toString()) + "'";
                        case 11:
                            return "vCDOrgvDC Equal '"
                                + Util.escapeCharacters(node.toString()) + "'";
                        case 10:
                            return "vCDOrg Equal '"
                                + Util.escapeCharacters(node.toString()) + "'";
                        default:
                            return null;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        vmHierarchyTree_.addMouseListener(new MouseAdapter() {

            /**
             * Defines the mouseClicked operation for this class.
             * 
             * @param me the me parameter.
             */
            public void mouseClicked(MouseEvent me) {

            }

        });

        JPanel browsePanel = new JPanel(new GridBagLayout());
        switchLabel = new JVLabel();
        switchLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        switchLabel.addMouseListener(new MouseAdapter() {
            /**
             * Defines the mouseEntered operation for this class.
             * 
             * @param arg0 the arg0 parameter.
             */
            public void mouseEntered(MouseEvent arg0) {
                if (switchLabel != null) {
                    switchLabel
                        .setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

                }
            }

            /**
             * Defines the mouseExited operation for this class.
             * 
             * @param arg0 the arg0 parameter.
             */
            public void mouseExited(MouseEvent arg0) {
                if (switchLabel != null) {
                    switchLabel
                        .setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                }
            }

            /**
             * Defines the mouseClicked operation for this class.
             * 
             * @param arg0 the arg0 parameter.
             */
            public void mouseClicked(MouseEvent arg0) {
                // Toggles only between the two known browse types and reloads the tree for the new
                // one.
                m_VMMachinesWizardInfo
                    .setBrowseType(m_VMMachinesWizardInfo.getBrowseType()
                        .equals("vsphere") ? "vcloud"
                        : "vsphere");
                loadData();

            }

        });

        switchLabelDesc = new JVLabel();

        // The description takes all spare width in column 0 and the switch link sits at the right
        // in column 1; the tree fills row 1 across three columns.
        GUIHelper.addTo(browsePanel, switchLabelDesc, 0, 0, 1, 1, 1, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                5, 0, 5, 0), 0, 0);

        GUIHelper.addTo(browsePanel, switchLabel, 1, 0, 1, 1, 0, 0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(
                5, 0, 5, 0), 0, 0);

        GUIHelper.addTo(browsePanel, treePane, 0, 1, 3, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0,
                0, 0), 0, 0);
        return (browsePanel);
    }

    /**
     * Defines the populateChild operation for this class.
     * 
     * @param treeNode the treeNode parameter.
     * @param node the node parameter.
     */
    private void populateChild(VMBrowseTreeNode treeNode, ChildNode node) {

        // Builds the view subtree depth-first from the ChildNode hierarchy, one VMBrowseTreeNode
        // per ChildNode.
        if (node.hasChildren()) {
            ArrayList lstChildren = node.getChildren();
            if (lstChildren == null) {
                return;
            }
            for (int i = 0; i < lstChildren.size(); i++) {
                ChildNode child = (ChildNode) lstChildren.get(i);
                // At the first type 4 child the method returns, so that child and every later
                // sibling at this level are left out of the tree.
                if (child.getNodeType() == 4) {

                    return;
                } else {
                    VMBrowseTreeNode childNode = new VMBrowseTreeNode(child);
                    treeNode.add(childNode);
                    populateChild(childNode, child);
                }
            }
        }
    }

    /**
     * Defines the refreshUI operation for this class.
     * 
     * @param eSXServerList the eSXServerList parameter.
     */
    private void refreshUI(final ESXServerInfo eSXServerList) {
        // The fetched info is kept in eSXServerInfo; when it is null the previous rootNode is not
        // replaced and the model root stays as loadData left it.
        eSXServerInfo = eSXServerList;
        if (eSXServerInfo != null) {
            ChildNode root = eSXServerInfo.getRootNode();
            rootNode = new VMBrowseTreeNode(root);

            if (root != null && root.hasChildren()) {
                populateChild(rootNode, root);
            }

            vmTreeModel.setRoot(rootNode);

        }
        // rootNode has no parent, so this expands only the root and shows its direct children.
        expandAllNodes(rootNode);

    }

    /**
     * Defines the expandAllNodes operation for this class.
     * 
     * @param node the node parameter.
     */
    void expandAllNodes(DefaultMutableTreeNode node) {
        // Expands the given node and each later sibling, not their descendants; getNextSibling
        // returns null for the last sibling or for a node without a parent, which ends the loop.
        while (node != null) {
            expandNode(node);

            node = (DefaultMutableTreeNode) node.getNextSibling();
        }
    }

    /**
     * Defines the expandNode operation for this class.
     * 
     * @param node the node parameter.
     */
    void expandNode(DefaultMutableTreeNode node) {
        if (node == null) {
            return;
        }

        // expandPath runs the will-expand listeners, so a type 5 node without children is vetoed
        // and selected here instead of expanded; fireTreeExpanded then notifies expansion
        // listeners directly.
        TreePath path = new TreePath(node.getPath());

        vmHierarchyTree_.expandPath(path);
        vmHierarchyTree_.fireTreeExpanded(path);
    }

    /**
     * Defines the getNextPanel operation for this class.
     * 
     * @return The next panel int value.
     */
    public int getNextPanel() {
        // No later panel follows this one.
        return -1;
    }

    /**
     * Defines the getPreviousPanel operation for this class.
     * 
     * @return The previous panel int value.
     */
    public int getPreviousPanel() {
        return 0;

    }

    public Object getNextArgument() {
        // The shared wizard info, carrying the chosen browse type and selected VM, is handed on as
        // the argument for the next step.
        return m_VMMachinesWizardInfo;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // get the help set name
        String helpSet = "Client";
        // if we don't have it yet....
        if (m_helpTopicInfo == null) {
            // The topic is chosen by browse type on the first call and cached in m_helpTopicInfo,
            // so later switches of browse type keep the first topic.
            if (m_VMMachinesWizardInfo.getBrowseType().equals(
                "vcloud")) {
                m_helpTopicInfo = new HelpTopicInfo(helpSet,
                    "VM_BROWSE_VCLOUD_PANEL");
            } else {
                
                m_helpTopicInfo = new HelpTopicInfo(helpSet,
                    "VM_BROWSE_VSHPERE_PANEL");
                
            }

        }
        // now return it
        return m_helpTopicInfo;
    }

    /**
     * Tree node for browse vmware/vcloud
     */
    private class VMBrowseTreeNode extends DefaultMutableTreeNode implements
        IconProvider {

        /**
         * These icons are fields of each node, so every node built loads its own nine ImageIcons.
         */
        final ImageIcon esxServerImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(GF_EXS_SERVER)));

        final ImageIcon dataCenterImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(GF_DATA_CENTER)));

        final ImageIcon clusterNodeImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(GF_SERVER_CLUSTUR)));

        final ImageIcon vAppImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(VM_VAPPS)));

        final ImageIcon organizationImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(GF_VCLOUD_ORGANIZATION)));

        final ImageIcon orgVDCImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(GF_VCLOUD_ORGVDC)));

        final ImageIcon vmImageIcon = new ImageIcon(
            SharedUtil.getImage(SharedUtil
                .getURL(GFs_VirtualMachine_Off)));

        final ImageIcon vSphereClientImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(GF_VSPHERE_CLIENT)));

        final ImageIcon vCloudClientImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(GF_VCLOUD_CLIENT)));

        public VMBrowseTreeNode(Object node) {
            super(node);
        }

        /**
         * Returns the user object cast to ChildNode; the cast fails for any other user object
         * type.
         */
        public Object getNodeUserObject() {
            return ((ChildNode) getUserObject());
        }

        public int getNodeType() {
            return ((ChildNode) getUserObject()).getNodeType();
        }

        /**
         * Defines the isLeaf operation for this class.
         * 
         * @return Return true if the given node is leaf node.
         */
        public boolean isLeaf() {
            // A type 5 node is never a leaf, even with no children, so the tree shows it as
            // expandable and treeWillExpand can turn the expansion into a lazy machine search.
            ChildNode node = (ChildNode) getNodeUserObject();

            if (node.hasChildren()) {
                return false;
            }
            if (getNodeType() == 5) {
                return false;
            }

            return true;

        }

        /**
         * Defines the toString operation for this class.
         * 
         * @return The given value in string format.
         */
        public String toString() {
            String nodeStr = ((ChildNode) getUserObject()).getNodeName();

            // Names may carry "%20" for spaces; this decoded form is what the tree shows, what
            // getQueryString escapes into queries and what becomes the selected VM name.
            return nodeStr.replaceAll("%20", " ");
        }

        /**
         * Defines the getSmallIcon operation for this class.
         * 
         * @return The small icon object.
         */
        public Icon getSmallIcon() {
            // Both icon sizes use the same image chosen by node type.
            return getLargeIcon();
        }

        /**
         * Defines the getLargeIcon operation for this class.
         * 
         * @return The Large icon object.
         */
        public Icon getLargeIcon() {

            final int nodeType = getNodeType();

            if (nodeType == 3) {
                return esxServerImageIcon;
            } else if (nodeType == 0) {
                return vSphereClientImageIcon;
            } else if (nodeType == 1) {
                return dataCenterImageIcon;
            } else if (nodeType == 5) {
                return clusterNodeImageIcon;
            }

            else if (nodeType == 19) {
                return vCloudClientImageIcon;
            } else if (nodeType == 10) {
                return organizationImageIcon;
            } else if (nodeType == 11) {
                return orgVDCImageIcon;
            } else if (nodeType == 12) {
                return vAppImageIcon;
            } else if (nodeType == 14) {
                return vmImageIcon;
            }

            else if (nodeType == -1) {
                // A type -1 node gets an icon only when its name is "VCenters" or the vCloud root
                // name; other type -1 nodes and unknown types get null.
                if (toString().equals("VCenters")) {
                    return vSphereClientImageIcon;
                }
                if (toString().equals(V_CLOUD_VIEW_ROOT_NODE_NAME)) {
                    return vCloudClientImageIcon;
                }
            }
            return null;
        }

    }

    /**
     * Listener for the VM hierarchy fetch.
     */
    private class VMHierarchyListener implements IVMDataFetchListener {
        /**
         * Defines the fetchVMHierarchy operation for this class.
         * 
         * @param event the event parameter.
         */
        public void fetchVMHierarchy(VMHierarchyEvent event) {
            // Rebuilding the tree before hiding the overlay keeps the busy state until the new
            // hierarchy is in the model.
            ESXServerInfo info = event.getEsxServerInfo();
            refreshUI(info);
            showNotBusy();
        }

        /**
         * Defines the fetchFolderHierarchy operation for this class.
         * 
         * @param event the event parameter.
         */
        public void fetchFolderHierarchy(VMHierarchyEvent event) {
        }

        public void fetchFolderView(VMHierarchyEvent event) {
        }

        /**
         * Defines the portalException operation for this class.
         * 
         * @param e the e parameter.
         */
        public void portalException(PortalExceptionEvent e) {
            showNotBusy();
            // Unlike the search error, this dialog uses the panel as owner and disables no
            // controls.
            AttentionDialog.showMessageDialog(VMBrowsePanel.this, e
                .getPortalException().getMessage(), LocalizedString.VM_BROWSE_DIALOG_TITLE,
                0);

        }

    }

    private void showBusy(String displayMessage) {

        // The wait cursor is set on each call, but the overlay is created only when none exists,
        // so nested calls keep the first message and one showNotBusy removes it.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(m_VMMachinesWizardInfo.getWizard());
        }
    }

    private void showNotBusy() {
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            // Dropping the reference lets the next showBusy create a fresh overlay with its own
            // message.
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

}
