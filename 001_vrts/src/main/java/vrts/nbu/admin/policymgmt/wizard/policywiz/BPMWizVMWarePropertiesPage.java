/*
 * Builds the VMware properties page of the backup policy wizard: a proxy-server combo box sits
 * above a shared VMware/Hyper-V properties panel. When the page is shown it asks the server for VM
 * proxy servers through an adapter callback, caches the list in the page and puts a media-server
 * entry at its head. It also seeds the panel from two separate copies of the policy's snapshot
 * parameters and picks a default transfer type from the application-consistency value. On Next it
 * checks the chosen proxy as a hostname and writes the panel's settings back into the wizard's
 * policy info.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.shared.utilities.HostnameValidator;

public class BPMWizVMWarePropertiesPage extends BackupPoliciesWizardPage implements BackupPoliciesWizardConstants,
        LocalizedString {

    private VMWareHyperVPropertiesPanel propertiesPanel;
    /**
     * Edited working copy handed to the panel as the selected snapshot info; built from its own
     * copy of the parameters so edits cannot reach basicSnapshotInfo.
     */
    private SnapshotInfo displaySnapshotInfos;
    /**
     * Baseline copy passed with the snapshot method values, kept apart from displaySnapshotInfos.
     */
    private SnapshotInfo basicSnapshotInfo;
    private FimMethodInfo[] fimMethods;
    protected HelpTopicInfo helpTopicInfo = null;
    private LightComboBox vmProxyServer;
    private DefaultVectorComboBoxModel m_vmProxyServerModel;
    private CommonLabel lab_vmProxyName;
    /**
     * Cached proxy list with the media-server label at index 0; null means no fetch has succeeded
     * yet, so the next showing fetches again.
     */
    private String[] vmProxyServers = null;
    /**
     * Vector form of vmProxyServers, rebuilt on each successful fetch and handed to the combo
     * model.
     */
    private Vector<String> m_proxyServerNames = null;
    private Cursor oldCursor = null;

    public BPMWizVMWarePropertiesPage(int panelId, BackupPoliciesWizard bpmWizard) {
        super(panelId, bpmWizard);
        // addHeader returns the first free grid row, so the proxy row and then the properties
        // panel stack below the header.
        int gridY = addHeader(WIZ_VMWARE_PROPERTIES_HEADER, WIZ_VMWARE_PROPERTIES_SUBHEADER);
        propertiesPanel = new VMWareHyperVPropertiesPanel(wizard, wizard.getUIArgumentSupplier(), wizard.getPolInfo(),
                0, 0, true);
        lab_vmProxyName = new CommonLabel(LocalizedConstants.SNAPSHOT_WIZ_CLIENT_LB_VIRTUAL_MACHINE);
        JPanel tempPanel = new JPanel(new GridBagLayout());
        addTo(tempPanel, lab_vmProxyName, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0), 0);
        m_vmProxyServerModel = new DefaultVectorComboBoxModel();
        vmProxyServer = new LightComboBox(m_vmProxyServerModel);
        addTo(tempPanel, vmProxyServer, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 0), 0);
        // The proxy row takes gridY and the post-increment leaves the next row for
        // propertiesPanel.
        addTo(this, tempPanel, 0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 10), 0);
        addTo(this, propertiesPanel, 0, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 0), 0);
    }

    public int getNextPanel() {
        return 24;
    }

    @Override
    public int getPreviousPanel() {
        return 38;
    }

    /**
     * Overridden to provide default values.
     */
    @Override
    public void pageShown() {
        wizard.showBusy(true);
        // Starts the proxy fetch before the snapshot setup; the combo is filled later from the
        // callback, not by this call.
        fetchVMProxyServers();
        FrozenImageParameter[] displayedParameters = null;
        if (wizard.policyInfo.snapshotInfo != null) {
            displayedParameters = wizard.policyInfo.snapshotInfo.getParameters();
        }
        // With no snapshot info or no parameters, the panel is left as it was.
        if (displayedParameters != null) {
            // Each SnapshotInfo gets its own fresh parameter array, so neither shares elements
            // with the policy or with the other.
            displaySnapshotInfos = new SnapshotInfo(wizard.policyInfo.method, copyFIM(displayedParameters));
            basicSnapshotInfo = new SnapshotInfo(wizard.policyInfo.method, copyFIM(displayedParameters));
            fimMethods = fetchFIMMethods();
            wizard.getPolInfo().getAttributes().setApplicationConsistent(wizard.policyInfo.applicationConsistent);
            propertiesPanel.setPolicyInfo(wizard.getPolInfo());
            propertiesPanel.setSnapshotMethodValues(wizard.policyInfo.method, wizard.policyInfo.snapshotMethods,
                    basicSnapshotInfo);
            propertiesPanel.initializeVmWareFimParameters(displayedParameters, fimMethods);
            propertiesPanel.setSelectedSnapshotInfo(displaySnapshotInfos);
            String transtype = "nbd:nbdssl";
            // Enabled first so each case below only has to disable what it needs; values other
            // than -1, 0 and 1 keep everything enabled with "nbd:nbdssl".
            propertiesPanel.enableControls4CrashConsistentBackup(true);
            // enable or disable controls according to the application consistency setting
            switch (wizard.policyInfo.applicationConsistent) {
                // Example: applicationConsistent 0 disables the crash-consistent controls and
                // SharePoint recovery and keeps "nbd:nbdssl".
                case 0:
                    propertiesPanel.enableControls4CrashConsistentBackup(false);
                    propertiesPanel.enableSharePointRecovery(false);
                    break;
                case -1:
                    // Only -1 widens the default, putting san and hotadd ahead of nbd and nbdssl.
                    transtype = "san:hotadd:nbd:nbdssl";
                    break;
                case 1:
                    propertiesPanel.enableControls4QuisedBackup(false);
                    propertiesPanel.enableSharePointRecovery(false);
                    break;
            }
            propertiesPanel.setDefaultTransferType(transtype);
        }
        wizard.showBusy(false);
    }

    /**
     * Returns null for null input; otherwise a same-length array whose elements are new objects
     * built from each source's key, type, alias and value, so the source elements must be
     * non-null.
     */
    private FrozenImageParameter[] copyFIM(FrozenImageParameter[] srcFIM) {
        FrozenImageParameter[] destFIM = null;
        if (srcFIM != null) {
            destFIM = new FrozenImageParameter[srcFIM.length];
            for (int i = 0; i < srcFIM.length; i++) {
                destFIM[i] = new FrozenImageParameter(srcFIM[i].key, srcFIM[i].type, srcFIM[i].alias, srcFIM[i].value);
            }
        }
        return destFIM;
    }

    private void fetchVMProxyServers() {
        ServerPortal serverPortal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
        IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();
        // Captured as final so the callback can reset the cursor on the same container.
        final Container parent = getParent();
        // The server is queried only when no list is cached; otherwise the cached list is
        // republished to the policy info.
        if (vmProxyServers == null) {
            if (parent != null) {
                parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            wizard.showBusy(true);

            serverObjectDelegate.getVMAndMediaServers(new ServerObjectModelAdapter() {
                String[] vmServers;

                @Override
                public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
                    wizard.showBusy(false);
                    vmServers = event.getVMProxyServerList();
                    // One extra slot for the media-server label; the server's names shift up by
                    // one. Example: ["a","b"] becomes ["Backup Media Server","a","b"].
                    vmProxyServers = new String[vmServers.length + 1];
                    vmProxyServers[0] = "Backup Media Server";
                    System.arraycopy(vmServers, 0, vmProxyServers, 1, vmServers.length);
                    // The policy info receives the same array, label included.
                    wizard.policyInfo.setVMProxyServersList(vmProxyServers);
                    if (vmProxyServers != null && vmProxyServers.length > 0) {
                        populateProxyServer();
                        m_vmProxyServerModel.changeModel(m_proxyServerNames);
                    }
                    // The media-server label is preselected, which getProxyServerName maps to
                    // "MEDIA_SERVER".
                    m_vmProxyServerModel.setSelectedItem("Backup Media Server");
                    parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }

                private void populateProxyServer() {
                    // Copies the array in order so the combo lists the label first, then the
                    // server names.
                    m_proxyServerNames = new Vector<String>(vmProxyServers.length);
                    for (int iIndex = 0; iIndex < vmProxyServers.length; iIndex++) {
                        m_proxyServerNames.add(vmProxyServers[iIndex]);
                    }

                }

                @Override
                public void portalException(PortalExceptionEvent e) {
                    wizard.showBusy(false);
                    // On failure vmProxyServers stays null, so showing the page again repeats the
                    // fetch.
                    wizard.showErrorMessage(e.getPortalException().getMessage(), BPM_WIZARD_TITLE);
                    parent.setCursor(oldCursor);
                }

            });
        } else // cached value from previous fetch
        {
            wizard.policyInfo.setVMProxyServersList(vmProxyServers);
        }
    }

    @Override
    protected boolean canShowNext() {
        // Next is allowed only when a non-empty proxy name is selected and passes
        // HostnameValidator.
        boolean showNext = true;
        String proxyName = getProxyServerName();
        if (proxyName != null && proxyName.length() > 0) {
            HostnameValidator validator = new HostnameValidator();
            boolean isValid = validator.isValid(proxyName);
            if (!isValid)
            {
                wizard.showErrorMessage(LocalizedConstants.SNAPSHOT_WIZ_ERROR_VMPROXY_INVALID_HOSTNAME,
                        BPM_SNAPSHOT_WIZARD_TITLE);
                return false;
            }
            // Policy fields are written only after validation passes; a rejected name leaves them
            // as they were.
            wizard.policyInfo.vmProxyServerName = proxyName;
            wizard.policyInfo.vmBackupType = propertiesPanel.getVMBackupType();
            wizard.policyInfo.useBLIB = propertiesPanel.getBlockLevelIncrBackup();
            // get the current screen settings to set in the snapshot info
            // package...
            wizard.policyInfo.methodArgs = propertiesPanel.fillVmWareFrozenImageParameters(wizard.policyInfo.method);

            wizard.setFimMethodInfo(propertiesPanel.getFimMethodInfo());

            wizard.policyInfo.appProtectionValues = propertiesPanel.getApplicationProtectionPanelValues();
            return showNext;
        }
        // Reached when nothing is selected or the selection is an empty string.
        wizard.showErrorMessage(LocalizedConstants.SNAPSHOT_WIZ_ERROR_VMPROXY_REQUIRED, BPM_SNAPSHOT_WIZARD_TITLE);
        return false;
    }

    /**
     * Turns the display label "Backup Media Server" into the token "MEDIA_SERVER" and returns
     * other entries unchanged; returns null with no selection, and the cast assumes combo items
     * are Strings.
     */
    private String getProxyServerName() {
        String proxyServerName = null;
        Object selectedItem = vmProxyServer.getSelectedItem();
        if (selectedItem != null) {
            if (selectedItem.equals("Backup Media Server")) {
                selectedItem = "MEDIA_SERVER";
            }
            proxyServerName = (String) selectedItem;
        }
        return proxyServerName;
    }

    /**
     * Overridden to implement option help.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // Built on first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_VMWARE_PROPERTIES_PAGE");
        }
        return helpTopicInfo;
    }

}
