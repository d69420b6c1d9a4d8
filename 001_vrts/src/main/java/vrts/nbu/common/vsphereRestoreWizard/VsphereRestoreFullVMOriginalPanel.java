/*
 * Wizard page for restoring a full virtual machine to its original location: it lays out a proxy
 * server combo, a media server combo and a transfer-type subpanel, and exchanges state with the
 * wizard through one shared VsphereRestoreWizardInfo object. The widgets are created in
 * createMainPanel, and initialize, validatePage and getNextArgument all read them. The media
 * server list is filled synchronously on first show. The proxy list is requested asynchronously,
 * and the inner BpVMReqProvider receives the reply, fills the combo, picks a proxy and triggers
 * the transfer-type defaults. getNextArgument writes the selections back and, for restore type 3,
 * fetches the vApp VM list that getNextPanel then uses to choose the following page.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyInfo;

public class VsphereRestoreFullVMOriginalPanel extends VsphereWizardPanel
        implements LocalizedConstants, VshpereWizardConstants {

    /**
     * Set by the constructor and replaced by whatever object initialize receives; every read and
     * write of wizard state on this page, including from the inner provider, goes through this
     * reference.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
    /**
     * Created in createMainPanel; getNextArgument reads its label and value, and
     * getApplicableTransferTypes pushes the default backup transport into it.
     */
    private VSphereRestoreVMTransferTypePanel vsphereRestoreTransferTypePanel;

    private JPanel backupInfoPanel;

    private JVLabel virtualMachineProxyServerLabel;
    private LightComboBox virtualMachineProxyServerComboBox;

    private JVLabel mediaServerLabel;
    private LightComboBox mediaServerComboBox;

    /**
     * Built from the subject and server name of the wizard's UI args; serves both the asynchronous
     * proxy list request and the blocking vApp VM list call in getNextArgument.
     */
    private BpVMReqDelegate bpVMReqDelegate;
    private BpVMReqProvider bpVMReqProvider;

    /**
     * Stays null until a type-3 getNextArgument call succeeds; getNextPanel tests only for null,
     * so an empty but non-null list still counts as fetched.
     */
    private ArrayList vAppVMList;

    public VsphereRestoreFullVMOriginalPanel(VsphereRestoreWizardInfo _nbdgWizardInfo) {
        super(1, _nbdgWizardInfo, Vsphere_RestoreToOriginalLocation_PageTitile,
                Vsphere_RestoreToOriginalLocation_PageSubTitile);
        vSphereRestoreWizardInfo = _nbdgWizardInfo;
        bpVMReqDelegate = new BpVMReqDelegate(vSphereRestoreWizardInfo.getUIargs().getSubject(), vSphereRestoreWizardInfo.getUIargs().getServerName());
        bpVMReqProvider = new BpVMReqProvider();
    }

    /**
     * @return next panel id
     */
    @Override
    public int getNextPanel() {
        // Type 3 goes to panel 9 only after a successful vApp fetch, otherwise it falls through to
        // 2; type 4 always goes to 11; every other type goes to 2. For example, type 3 with a
        // failed fetch (list null) returns 2.
        if (vSphereRestoreWizardInfo.getRestoreFullVMType() == 3) {
            if (vAppVMList != null) {
                return 9;
            }
        } else if (vSphereRestoreWizardInfo.getRestoreFullVMType() == 4) {
            return 11;
        }
        return 2;
    }

    /**
     * @return previous panel id
     */
    @Override
    public int getPreviousPanel() {
        // Types 3 and 4 step back to panel 8, all others to panel 0.
        if (vSphereRestoreWizardInfo.getRestoreFullVMType() == 3 ||
                vSphereRestoreWizardInfo.getRestoreFullVMType() == 4) {
            return 8;
        } else
            return 0;
    }

    @Override
    public boolean validatePage() {
        // Media server is not checked because the combo always holds at least the LAB_DEFAULT
        // entry, which getNextArgument maps to an empty string.
        if (virtualMachineProxyServerComboBox.getSelectedItem() != null && vSphereRestoreWizardInfo.getVmServer() != null) {
            return true;
        }
        return false;
    }

    @Override
    public Object getNextArgument() {

        // The cast holds because proxyServerListUpdated only ever adds ProxyInfo.name values to
        // this combo.
        vSphereRestoreWizardInfo.setDestinationProxyServer((String) virtualMachineProxyServerComboBox.getSelectedItem());
        String destinationTransferTypeLabel = vsphereRestoreTransferTypePanel.getDestinationTransferTypeLabel();
        vSphereRestoreWizardInfo.setDestinationTransferType(destinationTransferTypeLabel);
        String destinationTransferTypeValue = vsphereRestoreTransferTypePanel.findTransferType();
        vSphereRestoreWizardInfo.setDestinationTransferTypeValue(destinationTransferTypeValue);

        // destination Media server
        String mediaServer = "";
        // The default entry and an empty selection both produce "", so an empty media server in
        // the wizard info means no explicit choice; picking a listed server stores its toString.
        if (mediaServerComboBox.getSelectedItem() != null && !LAB_DEFAULT.equals(mediaServerComboBox.getSelectedItem())) {
            mediaServer = mediaServerComboBox.getSelectedItem().toString();
        }
        vSphereRestoreWizardInfo.setSelectedMediaServer(mediaServer);

        // The vApp VM list is fetched on every call, as the vApp or proxy may have changed. If the
        // fetch throws, its message is shown and the list stays null, so getNextPanel returns 2
        // and the next call tries again.
        if (vSphereRestoreWizardInfo.getRestoreFullVMType() == 3) {
            vAppVMList = null;
            setWaitCursor(true);
            try {
                vAppVMList = bpVMReqDelegate.getvAppVMList(vSphereRestoreWizardInfo.getServerName(), vSphereRestoreWizardInfo.getDestinationProxyServer(),
                        vSphereRestoreWizardInfo.getVCloudServer(), vSphereRestoreWizardInfo.getVCloudOrganization(), vSphereRestoreWizardInfo.getVCloudVApp(), vSphereRestoreWizardInfo.getVCloudCatalog(), vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate());
            } catch (PortalException e) {
                e.printStackTrace();
                // The cursor is cleared before the modal dialog opens so the dialog is not shown
                // under a busy cursor; the call after the catch covers the success path.
                setWaitCursor(false);
                AttentionDialog.showMessageDialog(Util.getFrame(this), e.getMessage(), Vsphere_popupDialogTitle, 0);
            }
            setWaitCursor(false);

        }

        // The flag is only ever set to true here, so an empty list leaves any earlier value in
        // place. For types other than 3 the field keeps whatever an earlier call left, and that
        // value is still passed to setVAppVMList.
        if (vAppVMList != null && vAppVMList.size() > 0) {
            vSphereRestoreWizardInfo.setVAppExistInvCloud(true);
        }
        vSphereRestoreWizardInfo.setVAppVMList(vAppVMList);

        return vSphereRestoreWizardInfo;
    }

    @Override
    protected Component createMainPanel() {
        // main panel to be returned
        JPanel panel = new JPanel(new GridBagLayout());
        // Row counter: 0 backup info, 1 proxy, 2 media server, 3 transfer-type panel, 4 filler.
        int gridY = 0;

        // backup info panel
        backupInfoPanel = createBackupInfoPanel(Vsphere_backupDestinationInfoPanelLabel);
        Insets insets = new Insets(5, 5, 5, 5);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // Spans all three columns with a larger top inset so the info block sits apart from the
        // form rows below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(25, 5, 5, 5);
        panel.add(backupInfoPanel, gridBagConstraints);

        // Virtual Machine Proxy Server
        gridY++;

        virtualMachineProxyServerLabel = new JVLabel(Vsphere_proxyServerLabel);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        panel.add(virtualMachineProxyServerLabel, gridBagConstraints);

        virtualMachineProxyServerComboBox = new LightComboBox();
        virtualMachineProxyServerComboBox.setPreferredSize(new Dimension(210, 25));
        virtualMachineProxyServerComboBox.setUsingSteppedPopup(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = insets;
        panel.add(virtualMachineProxyServerComboBox, gridBagConstraints);
        // set labels
        virtualMachineProxyServerLabel.setLabelFor(virtualMachineProxyServerComboBox);

        // item listeners
        virtualMachineProxyServerComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    getApplicableTransferTypes();
                }
            }
        });

        /**
         * Media server
         */
        gridY++;
        mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        panel.add(mediaServerLabel, gridBagConstraints);

        mediaServerComboBox = new LightComboBox();
        mediaServerComboBox.setPreferredSize(new Dimension(210, 25));
        mediaServerComboBox.setUsingSteppedPopup(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = insets;
        panel.add(mediaServerComboBox, gridBagConstraints);
        // set labels
        mediaServerLabel.setLabelFor(mediaServerComboBox);

        // Restore data transfer panel
        gridY++;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipady = 20; // add more gap
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The transfer panel and the filler row both carry weighty 1.0, so GridBagLayout splits
        // extra height equally between them.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 10, 5);

        vsphereRestoreTransferTypePanel = new VSphereRestoreVMTransferTypePanel();
        panel.add(vsphereRestoreTransferTypePanel.getTransferTypePanel(), gridBagConstraints);

        // gap filler finally
        gridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipady = 20; // add more gap
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        // An empty label that absorbs leftover space so the form stays pinned to the top-left.
        panel.add(new JLabel(), gridBagConstraints);

        return panel;
    }

    /**
     * Does nothing while no default backup transport type is known, leaving the transfer-type
     * panel unchanged.
     */
    private void getApplicableTransferTypes() {
        // apply the default backup transport type to the restore transfer types

        if (vSphereRestoreWizardInfo.getDefaultBackupTransportType() != null) {
            vsphereRestoreTransferTypePanel.setDefaultTransferTypesForRestore(vSphereRestoreWizardInfo.getDefaultBackupTransportType());
        }
    }

    @Override
    public void initialize(Object _obj) {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);

        vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) _obj;

        // Hidden on every call for types 3 and 4, and nothing on this page makes it visible again.
        if (vSphereRestoreWizardInfo.getRestoreFullVMType() == 3 ||
                vSphereRestoreWizardInfo.getRestoreFullVMType() == 4) {
            backupInfoPanel.setVisible(false);
        }

        // Guarded because initializeMediaServerList appends without clearing and
        // fetchProxyServerList appends via the callback; a second run would duplicate the default
        // entry and every server.
        if (firstTimeShown) {
            if (vSphereRestoreWizardInfo.getRestoreFullVMType() != 3 &&
                    vSphereRestoreWizardInfo.getRestoreFullVMType() != 4) {
                initializeBackInfoPanelValues(vSphereRestoreWizardInfo);
            }
            initializeMediaServerList();
            // Returns before the list arrives; the reply lands in proxyServerListUpdated or
            // portalException on the provider.
            bpVMReqProvider.fetchProxyServerList();
        }

        backupReferenceLabel.setVisible(false);
        backupReferenceValueLabel.setVisible(false);
        // For an RD snapshot the proxy is fixed, and addProxyServerItemListeners also leaves the
        // selection listener detached.
        if (vSphereRestoreWizardInfo.isRDSnapshot()) {
            virtualMachineProxyServerComboBox.setEnabled(false);
        }
        setFirstTimeShown(false);
    }

    public void initializeMediaServerList() {

        List<String> mediaServers = vSphereRestoreWizardInfo.getMadiaServerList();
        // LAB_DEFAULT is always added first, so with no media servers the combo holds just that
        // entry and is disabled.
        mediaServerComboBox.addItem(LAB_DEFAULT);
        if (mediaServers != null && mediaServers.size() > 0) {
            mediaServerComboBox.setEnabled(true);
            for (int i = 0; i < mediaServers.size(); i++) {
                mediaServerComboBox.addItem(mediaServers.get(i));
            }
        } else {
            mediaServerComboBox.setEnabled(false);
        }
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Client";
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "IDD_VSPHERE_ORIGINAL_CONF");
        }
        return m_helpTopicInfo;
    }

    /**
     * Adapter that receives the delegate's asynchronous callbacks and counts outstanding requests
     * so the wait cursor stays on until all of them finish.
     */
    private class BpVMReqProvider extends IBpVMReqAdapter {

        int requestsCount = 0;
        Boolean requestCountLocked = new Boolean(false);

        public BpVMReqProvider() {
        }

        /**
         * Synchronized on the provider; the cursor goes busy on each increment but is cleared only
         * when the count returns to zero. With two requests in flight the count is 2, the first
         * reply brings it to 1 with the cursor still busy, and the second brings it to 0 and
         * clears it.
         */
        public synchronized int incrementRequestsCount() {
            requestsCount++;
            setWaitCursor(true);

            return requestsCount;
        }

        public synchronized int decrementRequestsCount() {
            requestsCount--;
            if (requestsCount == 0) {
                setWaitCursor(false);
            }

            return requestsCount;
        }

        /**
         * Fetches Proxyserver list from the master server
         */
        public void fetchProxyServerList() {
            // do the request asynchronously
            setFooterText(LB_Loading_proxyServers);
            // Incremented before the request is sent, so each later callback's single decrement
            // pairs with it.
            this.incrementRequestsCount();

            bpVMReqDelegate.getProxyServerList(vSphereRestoreWizardInfo.getServerName(), 0, this);
        }

        /**
         * Event handler for the bpVMReq event
         *
         * @param be event object
         */
        @Override
        public void proxyServerListUpdated(BpVMReqEvent be) {
            // The raw return value is stored unchecked as a list of ProxyInfo; the loops below
            // cast each element.
            vSphereRestoreWizardInfo.setProxyServerList((List) be.getReturnValue());

            // Listeners are detached so that filling the combo fires no transfer-type updates;
            // they are reattached before the explicit selection below.
            ItemListener[] proxyServerListeners = virtualMachineProxyServerComboBox.getItemListeners();
            removeProxyServerItemListeners(proxyServerListeners);
            String selectedProxyServer = null;

            // Set the proxy servers
            if (vSphereRestoreWizardInfo.getProxyServerList().size() > 0) {
                Iterator iterator = vSphereRestoreWizardInfo.getProxyServerList().iterator();
                while (iterator.hasNext()) {

                    ProxyInfo proxyInfo = (ProxyInfo) iterator.next();
                    virtualMachineProxyServerComboBox.addItem(proxyInfo.name);

                    // if vmProxy is set, try to select it, otherwise - select the 1st one
                    if (vSphereRestoreWizardInfo.getVmProxy() != null &&
                            vSphereRestoreWizardInfo.getVmProxy().equalsIgnoreCase(proxyInfo.name)) {
                        selectedProxyServer = proxyInfo.name;
                    }
                }
                // If VMProxy is set and not selected, then check if it is HostName.domain and select
                // the first part of it - the HostName.
                if (vSphereRestoreWizardInfo.getVmProxy() != null && selectedProxyServer == null) {
                    String shortName = vSphereRestoreWizardInfo.getVmProxy();
                    int dotIndex = vSphereRestoreWizardInfo.getVmProxy().indexOf(".");
                    if (dotIndex != -1) {
                        shortName = vSphereRestoreWizardInfo.getVmProxy().substring(0, dotIndex);
                        Iterator it = vSphereRestoreWizardInfo.getProxyServerList().iterator();
                        while (it.hasNext()) {
                            ProxyInfo proxyInfo = (ProxyInfo) it.next();
                            if (proxyInfo.name.equalsIgnoreCase(shortName)) {
                                selectedProxyServer = shortName;
                                break;
                            }
                        }
                    }
                }
                // Reattached before selecting so the listener can react, except for RD snapshots,
                // where addProxyServerItemListeners skips them.
                addProxyServerItemListeners(proxyServerListeners);
                if (selectedProxyServer != null) {
                    // If the target is already selected, setSelectedItem would not change the
                    // selection and the listener would not fire, so transfer types are applied
                    // directly.
                    if (virtualMachineProxyServerComboBox.getSelectedItem() != null &&
                            virtualMachineProxyServerComboBox.getSelectedItem().equals(selectedProxyServer)) {
                        getApplicableTransferTypes();
                    } else {
                        virtualMachineProxyServerComboBox.setSelectedItem(selectedProxyServer);
                        // RD snapshots have no listener attached, so the defaults must be applied
                        // by hand after selecting.
                        if (vSphereRestoreWizardInfo.isRDSnapshot()) {
                            getApplicableTransferTypes();
                        }
                    }
                } else {
                    // With no vmProxy match the first proxy is chosen, and transfer types are
                    // applied explicitly rather than relying on a selection event.
                    virtualMachineProxyServerComboBox.setSelectedIndex(0);
                    getApplicableTransferTypes();
                }

            }
            // Runs on both the empty and non-empty paths, matching the increment made in
            // fetchProxyServerList.
            this.decrementRequestsCount();
            String emptyString = "";
            setFooterText(emptyString);
        }

        /**
         * Adds all the listeners for the ProxyServer combo box.
         *
         * @param proxyServerListeners listeners array
         */
        private void addProxyServerItemListeners(ItemListener[] proxyServerListeners) {

            /**
             * Proxy server cannot be selected for an RD snapshot restore
             */
            if (proxyServerListeners != null && !vSphereRestoreWizardInfo.isRDSnapshot()) {
                for (int i = 0; i < proxyServerListeners.length; i++) {
                    if (proxyServerListeners[i] != null) {
                        virtualMachineProxyServerComboBox.addItemListener(proxyServerListeners[i]);
                    }
                }
            }
        }

        /**
         * Removes all the listeners for the ProxyServer combo box.
         *
         * @param proxyServerListeners listeners array
         */
        private void removeProxyServerItemListeners(ItemListener[] proxyServerListeners) {
            if (proxyServerListeners != null) {
                for (int i = 0; i < proxyServerListeners.length; i++) {
                    if (proxyServerListeners[i] != null) {
                        virtualMachineProxyServerComboBox.removeItemListener(proxyServerListeners[i]);
                    }
                }
            }
        }


        /**
         * Event handler for the PortalException event thrown on an unsuccessful fetching operation
         *
         * @param pee event object
         */
        @Override
        public void portalException(PortalExceptionEvent pee) {
            // On failure the count and footer are reset, but no proxies are loaded and no message
            // is shown; the combo stays empty and validatePage keeps returning false.
            this.decrementRequestsCount();
            setFooterText("");
        }
    }
}
