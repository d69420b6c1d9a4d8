/*
 * Swing dialog that lets the user pick virtual machines for a policy, either by typing one client
 * name or by ticking machines in a server-and-machine checkbox tree fetched from a proxy server.
 * Ticking the browse checkbox or pressing refresh calls performBrowse, which clears the tree and
 * asks VirtualMachinesProvider to request the list through the server portal's policy delegate.
 * The provider's modelUpdated callback flattens the returned server tree and hands it to
 * refreshUI, which rebuilds the nodes. CheckboxTreeNode keeps each node's tick and propagates it
 * between a server and its machines through the shared CheckBoxTreeMap. Find Next walks a saved
 * enumeration so successive clicks move from match to match, and getAllSelectedClients turns
 * either the typed name or the ticked nodes into VirtualMachineInfo objects.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.IconProvider;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.IVirtualMachineListener;
import vrts.nbu.admin.icache.misc.adapter.VirtualMachineEvent;
import vrts.nbu.admin.icache.misc.dto.VirtualMachineServerInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

public class VirtualMachineBrowseDialog extends CommonBaseDialog {
    /**
     * The same strings that getAllSelectedClients writes into a typed-in machine: the OS tag, and
     * one of the two hardware tags chosen by m_useHyperV.
     */
    private static final String OS_VIRTUAL_MACHINE = "Virtual_Machine";
    private static final String HARDWARE_VMWARE = "VMWare";
    private static final String HARDWARE_HYPERV = "Hyper-V";
    private UIArgumentSupplier m_argSupplier = null;
    /**
     * Shared tree icons, loaded once with the class: server nodes get the server icon, and machine
     * nodes get the on or off icon by power state.
     */
    public static final ImageIcon m_ServerImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_VM_Server_Host)));
    public static final ImageIcon m_VirtualMachineOnImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_VirtualMachine_On)));
    public static final ImageIcon m_VirtualMachineOffImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_VirtualMachine_Off)));
    private CommonTextField searchTextField = null;
    private JVTree tree_;
    private JVTreePane treePane_ = null;
    private DefaultTreeModel treeModel_ = null;
    /**
     * Model wrapper that the tree pane renders and CheckboxTreeNode writes through, so tick
     * changes made in code and by the user take the same route.
     */
    private CheckBoxTreeMap checkBoxTreeMap_;
    private VirtualMachinesProvider vmMachinesProvider = null;
    private String m_vmProxyServer;
    /**
     * Holds the single hidden root built by refreshUI, and is cleared together with the model in
     * enableBrowsePanel.
     */
    private DefaultMutableTreeNode[] rootNodes_;
    /**
     * Find Next's position, kept between clicks as a depth-first enumeration, and set back to null
     * when exhausted or when the tree is cleared.
     */
    private Enumeration allTreeNodes;
    private CommonTextField clientText = null;
    private CommonCheckBox browseEnableCheckBox = null;
    private CommonLabel findLabel = null;
    private CommonLabel lastUpdateTimeLabel = null;
    private CommonTextField lastUpdatedText = null;
    private JVButton findNextButton = null;
    private CommonImageButton refreshVMButton = null;
    /**
     * Flag bits as setCacheFlags produces them: 1 for refreshCache and 2 for enablePowerState,
     * combining to 3.
     */
    private static final int GETVM_REFRESH_CACHE = 1;
    private static final int GETVM_INCLUDE_POWERSTATE = 2;
    /**
     * Selects the Hyper-V fetch request and the Hyper-V hardware tag instead of the VMware ones.
     */
    private boolean m_useHyperV = false;

    /**
     * Stores the proxy server and the hypervisor choice, which the provider and
     * getAllSelectedClients read later, then builds the widgets.
     */
    public VirtualMachineBrowseDialog(Dialog parent, boolean modal, UIArgumentSupplier argSupplier, String vmProxyServer, boolean useHyperV) {
        super(parent, LocalizedString.VM_BROWSE_DIALOG_TITLE, modal, null);
        this.m_argSupplier = argSupplier;
        this.m_vmProxyServer = vmProxyServer;
        this.m_useHyperV = useHyperV;
        init();
    }

    /**
     * Same as the Dialog-owned constructor, but for a Frame owner.
     */
    public VirtualMachineBrowseDialog(Frame parent, boolean modal, UIArgumentSupplier argSupplier, String vmProxyServer, boolean useHyperV) {
        super(parent, LocalizedString.VM_BROWSE_DIALOG_TITLE, modal, null);
        this.m_argSupplier = argSupplier;
        this.m_vmProxyServer = vmProxyServer;
        this.m_useHyperV = useHyperV;
        init();
    }

    /**
     * Creates and lays out every widget in a grid, top to bottom: the typed client field, the
     * browse checkbox, a bordered browse panel (last-update row, find row, checkbox tree), and the
     * button row. It then leaves the dialog in typed-name mode.
     */
    private void init() {
        setLayout(new GridBagLayout());
        CommonLabel clientLabel = new CommonLabel(LocalizedString.LBc_VM_BROWSE_ENTERCLIENT_TEXT);
        this.clientText = new CommonTextField(20);
        this.browseEnableCheckBox = new CommonCheckBox(LocalizedString.LB_VM_BROWSE_CHECKBOX);
        // Ticking or unticking re-runs performBrowse with flags 0, so a tick fetches without the
        // refresh bit and an untick only clears the tree.
        this.browseEnableCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                VirtualMachineBrowseDialog.this.performBrowse(e, VirtualMachineBrowseDialog.this.setCacheFlags(false, false));
            }
        });
        this.lastUpdateTimeLabel = new CommonLabel(LocalizedString.LBc_VM_LAST_UPDATE);
        this.lastUpdatedText = new CommonTextField(20);
        this.lastUpdatedText.setBackground(Color.LIGHT_GRAY);
        this.lastUpdatedText.setEditable(false);
        this.refreshVMButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_refreshs);
        this.refreshVMButton.setPadding(new Insets(1, 1, 1, 1));
        this.refreshVMButton.setBorderStyle(9);
        this.refreshVMButton.setBorderVisibility(4);
        this.refreshVMButton.setToolTipText(LocalizedString.BT_REFRESH_LIST_TOOLTIP);
        this.refreshVMButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Refresh asks for confirmation first, then fetches with flag 1.
                boolean shouldContinue = AttentionDialog.showYesNoDialog(VirtualMachineBrowseDialog.this, LocalizedString.LB_VM_REFRESH_CONTINUE, LocalizedString.VM_BROWSE_DIALOG_TITLE, 1, 0);
                if (shouldContinue) {
                    VirtualMachineBrowseDialog.this.performBrowse(e, VirtualMachineBrowseDialog.this.setCacheFlags(true, false));
                }
            }
        });
        this.findLabel = new CommonLabel(LocalizedString.LBc_VM_BROWSE_FIND_TEXT);
        this.searchTextField = new CommonTextField(20);
        this.findNextButton = new JVButton(LocalizedString.LB_VM_BROWSE_FIND__BUTTON);
        this.findNextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                VirtualMachineBrowseDialog.this.processFindAction(e);
            }
        });
        // The model starts with a hidden placeholder root; refreshUI replaces it, and
        // enableBrowsePanel sets it to null.
        this.treeModel_ = new DefaultTreeModel(new DefaultMutableTreeNode(""));
        this.checkBoxTreeMap_ = new CheckBoxTreeMap(this.treeModel_);
        this.treePane_ = new JVTreePane(this.checkBoxTreeMap_);
        this.tree_ = this.treePane_.getTree();
        this.tree_.setRootVisible(false);
        this.tree_.setBackground(Color.white);
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        cbToolkit.install(this.tree_);
        JPanel browsePanel = new JPanel(new GridBagLayout());
        Border border = BorderFactory.createEtchedBorder();
        browsePanel.setBorder(border);
        JPanel timePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(timePanel, this.lastUpdateTimeLabel, 0, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(timePanel, this.lastUpdatedText, 1, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(timePanel, this.refreshVMButton, 2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(5, 5, 0, 5), 0, 0);
        JPanel findPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(findPanel, this.findLabel, 0, 0, 2, 1, 1.0D, 0.0D, 18, 2, new Insets(2, 5, 0, 5), 0, 0);
        GUIHelper.addTo(findPanel, this.searchTextField, 0, 1, 1, 1, 0.5D, 0.0D, 18, 2, new Insets(2, 5, 5, 5), 0, 0);
        GUIHelper.addTo(findPanel, this.findNextButton, 1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(2, 5, 5, 5), 0, 0);
        // The last-update row is placed only when this release check passes. Its widgets are still
        // created above because enableBrowsePanel enables and disables them unconditionally.
        if (HostGenderInfoProvider.isReleaseVersionCompatible("8.0", "6.5.1"))
            GUIHelper.addTo(browsePanel, timePanel, 0, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(browsePanel, findPanel, 0, 1, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(browsePanel, this.treePane_, 0, 2, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this, clientLabel, 0, 0, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, this.clientText, 0, 1, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this, this.browseEnableCheckBox, 0, 2, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(10, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, browsePanel, 0, 3, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this, createButtonPanel(false, false), 0, 4, 1, 1, 1.0D, 0.0D, 12, 2, new Insets(5, 5, 5, 5), 0, 0);
        pack();
        setLocationRelativeTo(getParent());
        // Starts in typed-name mode, with the browse widgets disabled, the client field enabled
        // and the tree empty.
        this.browseEnableCheckBox.setSelected(false);
        enableBrowsePanel(this.browseEnableCheckBox.isSelected());
        setDefaultButton(getButton("OK"));
    }

    /**
     * Packs two booleans into the flag word the policy delegate takes: (false,false) gives 0,
     * (true,false) gives 1, (false,true) gives 2 and (true,true) gives 3.
     */
    protected int setCacheFlags(boolean refreshCache, boolean enablePowerState) {
        int cacheFlag = 0;
        if (refreshCache)
            cacheFlag = 1;
        if (enablePowerState)
            cacheFlag = 2;
        if (refreshCache && enablePowerState)
            cacheFlag = 3;
        return cacheFlag;
    }

    /**
     * Syncs the widgets to the checkbox and starts a fetch only when browsing is on. The tree is
     * cleared first in every case, so a failed fetch leaves it empty.
     */
    private void performBrowse(ActionEvent e, int cacheFlag) {
        enableBrowsePanel(this.browseEnableCheckBox.isSelected());
        if (this.browseEnableCheckBox.isSelected())
            fetchDataInBackground(cacheFlag);
    }

    /**
     * Switches between the two input modes: the browse widgets follow enable and the client field
     * gets the opposite. It also drops the tree, its root array and the find position, so each
     * mode change or refresh starts from an empty tree and a fresh search.
     */
    private void enableBrowsePanel(boolean enable) {
        this.lastUpdateTimeLabel.setEnabled(enable);
        this.refreshVMButton.setEnabled(enable);
        this.clientText.setEnabled(!enable);
        this.findLabel.setEnabled(enable);
        this.searchTextField.setEnabled(enable);
        this.findNextButton.setEnabled(enable);
        this.treePane_.setEnabled(enable);
        this.tree_.setEnabled(enable);
        this.rootNodes_ = null;
        this.treeModel_.setRoot(null);
        this.allTreeNodes = null;
    }

    /**
     * Rebuilds the tree from the flat server list: one hidden root, one node per server named by
     * the server, and one child per machine holding its VirtualMachineInfo. Every node is written
     * as unticked through the map. A null or empty list leaves the tree as enableBrowsePanel
     * cleared it.
     */
    private void refreshUI(ArrayList vmServerList) {
        if (vmServerList != null && vmServerList.size() > 0) {
            this.rootNodes_ = new CheckboxTreeNode[1];
            this.rootNodes_[0] = new CheckboxTreeNode("");
            int i = 1;
            Iterator it = vmServerList.iterator();
            while (it.hasNext()) {
                VirtualMachineServerInfo vmServerInfo = (VirtualMachineServerInfo) it.next();
                CheckboxTreeNode parentNode = new CheckboxTreeNode(vmServerInfo.getVirtualMachineServerName());
                this.rootNodes_[0].add(parentNode);
                ArrayList vmList = vmServerInfo.getVirtualMachineList();
                if (vmList != null && vmList.size() > 0) {
                    for (int j = 0; j < vmList.size(); j++) {
                        CheckboxTreeNode childNode = new CheckboxTreeNode(vmList.get(j));
                        this.checkBoxTreeMap_.valueForPathChanged(new TreePath(childNode.getPath()), new Boolean(false));
                        parentNode.add(childNode);
                    }
                }
                this.checkBoxTreeMap_.valueForPathChanged(new TreePath(parentNode.getPath()), new Boolean(false));
                i++;
            }
            // Swaps the root in only after the whole tree is built, then expands the first server
            // and each of its siblings, which covers every server row.
            this.treeModel_.setRoot(this.rootNodes_[0]);
            expandAllNodes((DefaultMutableTreeNode) this.rootNodes_[0].getFirstChild());
        }
        // The last-update field shows the smallest cache time across servers, which is the oldest
        // list in view. While the running value is 0, the next server's time is taken as is; for
        // example, times 500, 300 and 400 give 300.
        if (HostGenderInfoProvider.isReleaseVersionCompatible("8.0", "6.5.1") && vmServerList != null && vmServerList.size() > 0) {
            long lastUpdateTime = 0L;
            long currentUpdateTime = 0L;
            Iterator it = vmServerList.iterator();
            while (it.hasNext()) {
                VirtualMachineServerInfo vmServerInfo = (VirtualMachineServerInfo) it.next();
                if (lastUpdateTime == 0L) {
                    lastUpdateTime = vmServerInfo.getVirtualListCacheUpdateTime();
                    continue;
                }
                currentUpdateTime = vmServerInfo.getVirtualListCacheUpdateTime();
                if (currentUpdateTime < lastUpdateTime)
                    lastUpdateTime = currentUpdateTime;
            }
            this.lastUpdatedText.setText(ResourceTranslator.formatDateTime(new Date(lastUpdateTime)));
        }
    }

    /**
     * Notifies the dialog's action listeners with the "OK" command.
     */
    protected void okButton_clicked() {
        fireActionPerformed("OK");
    }

    /**
     * Expands the given node and each later sibling; the children of those nodes are not walked.
     */
    void expandAllNodes(DefaultMutableTreeNode node) {
        while (node != null) {
            expandNode(node);
            node = node.getNextSibling();
        }
    }

    /**
     * Expands one path and fires the tree's expansion event for it; a null node is ignored.
     */
    void expandNode(DefaultMutableTreeNode node) {
        if (node == null)
            return;
        TreePath path = new TreePath(node.getPath());
        this.tree_.expandPath(path);
        this.tree_.fireTreeExpanded(path);
    }

    /**
     * Returns the clients chosen in the dialog. In browse mode it scans the two levels under the
     * root, server then machine, and collects each ticked machine's VirtualMachineInfo; server
     * ticks themselves are never added. In typed mode it builds one VirtualMachineInfo from the
     * trimmed text, tagged as a virtual machine with Hyper-V or VMware hardware. It returns an
     * empty list when nothing is ticked or the text is blank.
     */
    public ArrayList getAllSelectedClients() {
        ArrayList vmList = new ArrayList();
        if (this.browseEnableCheckBox.isSelected()) {
            CheckboxTreeNode rootNode = (CheckboxTreeNode) this.checkBoxTreeMap_.getRoot();
            if (rootNode != null) {
                Enumeration serverEnum = rootNode.children();
                while (serverEnum.hasMoreElements()) {
                    CheckboxTreeNode vmNode;
                    CheckboxTreeNode serverNodes = (CheckboxTreeNode) serverEnum.nextElement();
                    for (Enumeration vmEnum = serverNodes.children(); vmEnum.hasMoreElements(); ) {
                        vmNode = (CheckboxTreeNode) vmEnum.nextElement();
                        if (vmNode.isSelected())
                            vmList.add(vmNode.getUserObject());
                    }
                }
            }
        } else if (this.clientText != null && !this.clientText.getText().trim().equals("")) {
            VirtualMachineServerInfo info = new VirtualMachineServerInfo();
            // VirtualMachineInfo is an inner class, so it can only be created through an enclosing
            // VirtualMachineServerInfo instance.
            VirtualMachineServerInfo.VirtualMachineInfo vmToAdd = info.new VirtualMachineInfo();
            vmToAdd.setVirtualMachineName(this.clientText.getText().trim());
            if (this.m_useHyperV) {
                vmToAdd.setVmHardware("Hyper-V");
            } else {
                vmToAdd.setVmHardware("VMWare");
            }
            vmToAdd.setVmOS("Virtual_Machine");
            vmList.add(vmToAdd);
        }
        return vmList;
    }

    /**
     * Searches for the trimmed text as a case-sensitive substring of machine names, resuming from
     * the saved enumeration so each click moves to the next match. A blank search does nothing.
     * Server nodes never match, because their user object is the server name rather than a
     * VirtualMachineInfo.
     */
    private void processFindAction(ActionEvent e) {
        String textToSearch = this.searchTextField.getText();
        if (textToSearch == null || textToSearch.trim().length() <= 0)
            return;
        textToSearch = textToSearch.trim();
        if (this.allTreeNodes == null) {
            CheckboxTreeNode rootNode = (CheckboxTreeNode) this.checkBoxTreeMap_.getRoot();
            if (rootNode == null)
                return;
            // DefaultMutableTreeNode's depthFirstEnumeration is postorder, so each server's
            // machines come before the server itself and the hidden root comes last.
            this.allTreeNodes = rootNode.depthFirstEnumeration();
        }
        boolean found = false;
        // Stops at the first hit, selecting it and scrolling it into view; the enumeration keeps
        // its place just after that node.
        while (!found && this.allTreeNodes.hasMoreElements()) {
            CheckboxTreeNode serverNodes = (CheckboxTreeNode) this.allTreeNodes.nextElement();
            Object userObject = serverNodes.getUserObject();
            if (userObject instanceof VirtualMachineServerInfo.VirtualMachineInfo && ((VirtualMachineServerInfo.VirtualMachineInfo) userObject).getVirtualMachineName().indexOf(textToSearch) != -1) {
                found = true;
                this.tree_.setSelectedNode(serverNodes);
                this.tree_.scrollPathToVisible(new TreePath(serverNodes.getPath()));
                break;
            }
        }
        // Once the walk is exhausted, with or without a hit, the position is dropped and the next
        // click starts over from the first node. Changing the search text alone does not reset the
        // position.
        if (!this.allTreeNodes.hasMoreElements())
            this.allTreeNodes = null;
    }

    /**
     * Creates the provider once and reuses it as the listener for every later fetch; the Hyper-V
     * flag picks which request is sent.
     */
    private void fetchDataInBackground(int cacheFlag) {
        if (this.vmMachinesProvider == null)
            this.vmMachinesProvider = new VirtualMachinesProvider();
        if (this.m_useHyperV) {
            this.vmMachinesProvider.fetchHyperVMachine(this.m_vmProxyServer, cacheFlag);
        } else {
            this.vmMachinesProvider.fetchVirtualMachines(this.m_vmProxyServer, cacheFlag);
        }
    }

    /**
     * Sends the list request to the server portal and receives the result as
     * IVirtualMachineListener callbacks. It shows a wait cursor from the request until
     * modelUpdated or portalException restores the default cursor.
     */
    private class VirtualMachinesProvider implements IVirtualMachineListener {
        public VirtualMachinesProvider() {
        }

        /**
         * Sets the WAIT_CURSOR constant (3) while the request is out; the flags pass through
         * unchanged.
         */
        public void fetchVirtualMachines(String vmProxyServer, int cacheFlag) {
            VirtualMachineBrowseDialog.this.setCursor(Cursor.getPredefinedCursor(3));
            ServerPortal serverPortal = PortalControl.getServerPortal(VirtualMachineBrowseDialog.this.m_argSupplier);
            IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
            policyDelegate.getAllVMsList(vmProxyServer, this, cacheFlag);
        }

        /**
         * Same request as fetchVirtualMachines, but with the host name trimmed and bit 4 added to
         * the caller's flags. For example, a refresh (1) is sent as 5 and a plain browse (0) as 4.
         */
        public void fetchHyperVMachine(String hypervMachine, int cacheFlag) {
            VirtualMachineBrowseDialog.this.setCursor(Cursor.getPredefinedCursor(3));
            ServerPortal serverPortal = PortalControl.getServerPortal(VirtualMachineBrowseDialog.this.m_argSupplier);
            IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
            policyDelegate.getAllVMsList(hypervMachine.trim(), this, cacheFlag | 0x4);
        }

        /**
         * Flattens the event's server tree into VirtualMachineServerInfo entries, rebuilds the
         * tree from them, and sets the DEFAULT_CURSOR constant (0) back.
         */
        public void modelUpdated(VirtualMachineEvent event) {
            ArrayList vmServerList = new ArrayList();
            addServersWithVMs(event.getVMServerList(), vmServerList);
            VirtualMachineBrowseDialog.this.refreshUI(vmServerList);
            VirtualMachineBrowseDialog.this.setCursor(Cursor.getPredefinedCursor(0));
        }

        /**
         * The event carries a server tree; this lists, depth first, each server in it that holds
         * virtual machines, in the flat form refreshUI shows.
         */
        private void addServersWithVMs(VMVirtualMachineServerInfo info, ArrayList vmServerList) {
            // A null branch ends the walk without adding anything.
            if (info == null) {
                return;
            }
            // Only servers with at least one machine get an entry, but their children are still
            // walked. For example, a root with no machines over children holding 2 and 0 machines
            // yields a single entry.
            if (info.getVirtualMachineInfos() != null && info.getVirtualMachineInfos().length > 0) {
                VirtualMachineServerInfo vmServerInfo = new VirtualMachineServerInfo();
                vmServerInfo.setVirtualMachineServerName(info.getVServerName());
                // Copies the array into a new ArrayList, so the list refreshUI reads is separate
                // from the event's array.
                vmServerInfo.setVirtualMachineList(new ArrayList(Arrays.asList(info.getVirtualMachineInfos())));
                vmServerInfo.setVirtualListCacheUpdateTime(info.getCacheTime());
                vmServerList.add(vmServerInfo);
            }
            VMVirtualMachineServerInfo[] children = info.getVirtualServerInfos();
            for (int i = 0; children != null && i < children.length; i++) {
                addServersWithVMs(children[i], vmServerList);
            }
        }

        /**
         * Shows the portal error's message and restores the cursor; the tree stays empty, since
         * performBrowse cleared it before fetching.
         */
        public void portalException(PortalExceptionEvent e) {
            AttentionDialog.showMessageDialog(VirtualMachineBrowseDialog.this, e.getPortalException().getMessage(), LocalizedString.VM_BROWSE_DIALOG_TITLE, 0);
            VirtualMachineBrowseDialog.this.setCursor(Cursor.getPredefinedCursor(0));
        }
    }

    /**
     * Tree node that stores its own tick and keeps a server's tick consistent with its machines.
     * Changes to other nodes go through checkBoxTreeMap_.valueForPathChanged rather than their
     * fields, so the map sees them.
     */
    private class CheckboxTreeNode extends DefaultMutableTreeNode implements CheckBoxTreeValue, IconProvider {
        boolean selected_ = false;

        public CheckboxTreeNode(Object node) {
            super(node);
        }

        public boolean isSelected() {
            return this.selected_;
        }

        /**
         * Sets this node's tick, sends the same value to each child through the map, then lets the
         * parent re-evaluate. Ticking asks the parent to turn on if all its children are ticked;
         * unticking asks it to turn off if none are. For example, a server with three machines
         * turns on when the third is ticked and stays on until all three are unticked.
         */
        public void setSelected(boolean selected) {
            this.selected_ = selected;
            CheckboxTreeNode child = null;
            for (Enumeration childEnum = children(); childEnum.hasMoreElements(); ) {
                child = (CheckboxTreeNode) childEnum.nextElement();
                VirtualMachineBrowseDialog.this.checkBoxTreeMap_.valueForPathChanged(new TreePath(child.getPath()), new Boolean(selected));
            }
            CheckboxTreeNode parent = (CheckboxTreeNode) getParent();
            if (parent != null) {
                if (selected) {
                    parent.checkForOn();
                } else {
                    parent.turnOff();
                }
            }
        }

        public void setSelected(boolean selected, boolean refresh) {
        }

        public void setSelected(int state) {
        }

        public void setSelected(boolean selected, Object selectionValue) {
        }

        public void setSelected(boolean selected, Object nodes, Object value) {
        }

        public void setSelected(Integer selection, Object nodes, Object value) {
        }

        /**
         * Acts only on a ticked node, which is unticked through the map when no child remains
         * ticked; a single ticked machine keeps its server ticked.
         */
        public void turnOff() {
            if (!this.selected_)
                return;
            CheckboxTreeNode child = null;
            boolean allDisabled = true;
            for (Enumeration childEnum = children(); childEnum.hasMoreElements(); ) {
                child = (CheckboxTreeNode) childEnum.nextElement();
                if (child.isSelected()) {
                    allDisabled = false;
                    break;
                }
            }
            if (allDisabled)
                VirtualMachineBrowseDialog.this.checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Boolean(false));
        }

        /**
         * Acts only on an unticked node, which is ticked through the map when every child is
         * ticked; a node with no children counts as all ticked.
         */
        public void checkForOn() {
            if (this.selected_)
                return;
            CheckboxTreeNode child = null;
            boolean allEnabled = true;
            for (Enumeration childEnum = children(); childEnum.hasMoreElements(); ) {
                child = (CheckboxTreeNode) childEnum.nextElement();
                if (!child.isSelected()) {
                    allEnabled = false;
                    break;
                }
            }
            if (allEnabled)
                VirtualMachineBrowseDialog.this.checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Boolean(true));
        }

        /**
         * Picks the icon by what the node holds: a String is a server name and gets the server
         * icon. A VirtualMachineInfo gets the off icon for power state 0 and the on icon for any
         * other state. Anything else falls back to the off icon.
         */
        public Icon getSmallIcon() {
            if (this.userObject instanceof String)
                return VirtualMachineBrowseDialog.m_ServerImageIcon;
            if (this.userObject instanceof VirtualMachineServerInfo.VirtualMachineInfo) {
                VirtualMachineServerInfo.VirtualMachineInfo info = (VirtualMachineServerInfo.VirtualMachineInfo) this.userObject;
                if (info.getPowerState() == 0)
                    return VirtualMachineBrowseDialog.m_VirtualMachineOffImageIcon;
                return VirtualMachineBrowseDialog.m_VirtualMachineOnImageIcon;
            }
            return VirtualMachineBrowseDialog.m_VirtualMachineOffImageIcon;
        }

        /**
         * Makes the same choice as getSmallIcon, so both sizes use the same images.
         */
        public Icon getLargeIcon() {
            if (this.userObject instanceof String)
                return VirtualMachineBrowseDialog.m_ServerImageIcon;
            if (this.userObject instanceof VirtualMachineServerInfo.VirtualMachineInfo) {
                VirtualMachineServerInfo.VirtualMachineInfo info = (VirtualMachineServerInfo.VirtualMachineInfo) this.userObject;
                if (info.getPowerState() == 0)
                    return VirtualMachineBrowseDialog.m_VirtualMachineOffImageIcon;
                return VirtualMachineBrowseDialog.m_VirtualMachineOnImageIcon;
            }
            return VirtualMachineBrowseDialog.m_VirtualMachineOffImageIcon;
        }
    }
}
