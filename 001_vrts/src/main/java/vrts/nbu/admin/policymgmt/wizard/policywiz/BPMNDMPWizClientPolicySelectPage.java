/*
 * Builds the wizard page where an NDMP policy gets its name and the NDMP host that becomes its
 * primary client. Each time the page is shown, pageShown rebuilds the form and asks the device
 * portal to refresh its global info, passing this page as the listener. The host list arrives
 * later through globalInfoUpdate, or an error arrives through portalException; both clear the busy
 * state set before the request. When the user moves forward, canShowNext validates the name and
 * then writes the name, policy type, snapshot method and primary client into the shared wizard
 * state. backButtonClicked and initializePage keep the typed name so the next rebuild shows it,
 * and cleanupPage clears it.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.NDMPHostCredentialsManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.policymgmt.PolicyClientHelper;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.utilities.SharedUtil;

/*
 * Wizard page for NDMP policies.  This panel has the basic
 * settings - Policy name & the NDMP host used as primary client.
 *
 */
public class BPMNDMPWizClientPolicySelectPage extends BackupPoliciesWizardPage
        implements BackupPolicyDialogConstants,
        LocalizedString, LocalizedConstants, DeviceModelListener {
    /**
     * canShowNext compares this case-insensitively with the method of each snapshot info the
     * wizard holds, and the first match becomes the policy's snapshot method.
     */
    private static final String NDMP_SNAPSHOT_METHOD = "OST_FIM";
    /**
     * Written to both hardware and platform of the primary client; canShowNext may then replace
     * the platform with cDOT.
     */
    private static final String NDMP_HARDWARE_OS_TYPE = "NDMP";
    private static final int NDMP_POLICY_TYPE = 19;
    /**
     * Looked up in the policy attribute rules to get the numeric policy type the wizard stores.
     */
    private static final String NDMP_POLICY_STRING = "NDMP";

    private BackupPoliciesWizard wizard = null;

    /**
     * Static, so one validator serves every instance; it checks name syntax, and for an existing
     * policy it also checks against the policy tree root.
     */
    private static ClassNameValidator policyNameValidator = new ClassNameValidator();
    private DefaultTextField policyNameField = null;

    private LightComboBox ndmpHosts = null;
    private DefaultArrayComboBoxModel m_ndmpHostsModel = null;

    /**
     * Put into the name field at the next pageShown; set by initializePage and backButtonClicked,
     * and reset by cleanupPage.
     */
    private String policyName = ""; // name of the policy
    private NDMPServerInfo clientName = null;

    private Vector<String> ndmpServerList = null;
    private int previousPanel = -1;

    private NDMPServerInfo[] ndmpServers;

    protected HelpTopicInfo helpTopicInfo = null;
    /**
     * Created on the first pageShown and kept across later rebuilds, so every New button made by a
     * rebuild calls the same manager.
     */
    private NDMPHostCredentialsManager manager = null; // for adding new NDMP host

    public BPMNDMPWizClientPolicySelectPage(int panelID, BackupPoliciesWizard wizard) {
        super(panelID, wizard);
        this.wizard = wizard;
    }

    protected void pageShown() {
        // The page is rebuilt from scratch on every showing, so the components and combo model
        // from the last showing are dropped first.
        removeAll();
        invalidate();
        super.pageShown();

        int gridy = addHeader(SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_HEADER,
                SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_SUB_HEADER);

        ndmpServerList = new Vector();
        getPreferredTextWidth();
        Insets insets = new Insets(0, 10, 0, 10);
        insets.top = 20;

        JVLabel label1 = new JVLabel(SNAPSHOT_WIZ_CLIENT_POLICY_POLICY_NAME_LABEL);
        addTo(this, label1, 0, gridy++, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.top = 0;
        policyNameField = new DefaultTextField(policyName);
        label1.setLabelFor(policyNameField);
        addTo(this, policyNameField, 0, gridy++, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        JVLabel label2 = new JVLabel(NDMP_WIZ_CLIENT_POLICY_SELECT_LABEL);
        addTo(this, label2, 0, gridy++, 1, 1, 0.00, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 5, 10), 0);

        // A fresh model on each showing; globalInfoUpdate fills it once the asynchronous refresh
        // answers.
        m_ndmpHostsModel = new DefaultArrayComboBoxModel();
        ndmpHosts = new LightComboBox(m_ndmpHostsModel);
        label2.setLabelFor(ndmpHosts);
        if (ndmpHosts.getItemCount() > 0) ndmpHosts.setSelectedIndex(0);
        addTo(this, ndmpHosts, 0, gridy++, 1, 1, 0.00, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 5, 10), 0);

        CommonImageButton newNDMPHostButton = new CommonImageButton(LBc_New_ndmp_host_name);

        if (manager == null) {
            manager = new NDMPHostCredentialsManager(wizard.getUIArgumentSupplier(), this);
        }

        newNDMPHostButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                manager.doNewAction();
            }
        });
        // Last row, so gridy is not advanced; the 1.0 weights let this cell take the spare space,
        // and NORTHEAST with no fill keeps the button in its top-right corner.
        addTo(this, newNDMPHostButton, 0, gridy, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0);

        validate();
        // Runs after the combo and its model exist, because the refresh result is written into
        // that model.
        populateNDPServers();
    }

    private void populateNDPServers() {
        ServerPortal serverPortal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
        // Turned off again in globalInfoUpdate or portalException, which receive the answer
        // because this page is passed as the listener below.
        wizard.showBusy(true);
        serverPortal.getDevicePortal().refreshGlobalInfo(this, true);
    }


    protected void initializePage(String policyName, DefaultPolicyResources policyResources) {
        this.policyName = policyName;
    }

    protected void cleanupPage() {
        previousPanel = -1;
        policyName = "";
        clientName = null;
    }

    protected boolean canShowNext() {
        try {
            IPolicyPortal polIpolicyDelegate = null;
            polIpolicyDelegate = new PolicyPortal(wizard.getUIArgumentSupplier().getSubject(), wizard.getUIArgumentSupplier().getServerName());

            String policyName = policyNameField.getText();
            boolean success = true;

            // a new policy needs a valid name that is not in use yet
            if (wizard.getPolicyResources().getPolicyModel() == null) {

                // validate policy name
                policyNameValidator.validate(policyName);

                // check policy exist
                try {
                    // A lookup that succeeds means the name is already taken; only a
                    // PortalException clears success and lets the new name through.
                    polIpolicyDelegate.getPolicy(policyName, false);
                } catch (PortalException e) {
                    success = false;
                }

                if (success) {
                    // Start 0 and end equal to the length make the error handler below select the
                    // whole name.
                    throw new NodeNameException(SharedUtil.format(LocalizedString.CLASS_ALREADY_EXISTS_MSG, policyName),
                            0, policyName.length());
                }
            } else {
                // For a policy that already has a model, the name is checked against its loaded
                // tree instead of asking the server.
                policyNameValidator.validate(policyName,
                        wizard.getPolicyResources().getPolicyModel().getRootNode());
            }

        } catch (NodeNameException ex) {
            wizard.showErrorMessage(ex.getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
            policyNameField.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
            policyNameField.requestFocus();
            return false;
        }

        // These writes come before the host check below, so they stay in the wizard state even
        // when the page then refuses to advance.
        wizard.policyInfo.policyName = getTrimmedClassName();
        wizard.policyInfo.policyType = getPolicyType(NDMP_POLICY_STRING);
        // pick the snapshot method used for NDMP policies
        if (wizard.policyInfo.allsnapshotInfos != null) {
            SnapshotInfo[] allSnapShotInfos = wizard.policyInfo.allsnapshotInfos;
            // Stops at the first match; if none matches, snapshotInfo and method keep whatever
            // they already held.
            for (int i = 0; i < allSnapShotInfos.length; i++) {
                if (allSnapShotInfos[i].getMethod().equalsIgnoreCase(NDMP_SNAPSHOT_METHOD)) {
                    wizard.policyInfo.snapshotInfo = allSnapShotInfos[i];
                    wizard.policyInfo.method = allSnapShotInfos[i].getMethod();
                    break;
                }
            }
        }

        NDMPServerInfo ndmpServer = (NDMPServerInfo) ndmpHosts.getSelectedItem();
        // The selection is null when the host list is empty or the last refresh added no new host,
        // because globalInfoUpdate then selects null.
        if (ndmpServer == null) {
            wizard.showErrorMessage(NDMP_WIZ_ERROR_CLIENT_REQUIRED, BPM_SNAPSHOT_WIZARD_TITLE);
            ndmpHosts.requestFocus();
            return false;
        }

        // the selected NDMP host becomes the primary client
        SnapshotClientInfo client = new SnapshotClientInfo(ndmpServer.ndmpServerName_);
        client.hardware = NDMP_HARDWARE_OS_TYPE;
        client.platform = NDMP_HARDWARE_OS_TYPE;

        try {
            // A failed cDOT check is only reported: the client keeps platform NDMP and the page
            // still advances.
            if (PolicyClientHelper.INSTANCE.isClientNdmpCdot(client.clientName, wizard.getPolicyResources())) {
                client.platform = "cDOT";
            }
        } catch (PortalException ex) {
            wizard.showErrorMessage(ex.getMessage(), BPM_WIZARD_TITLE);
        }

        wizard.primaryClientInfo = client;
        // Yields -1 when no attribute rules are loaded, as in getPolicyType.
        wizard.updateClassAttributeRules(getPolicyType(NDMP_POLICY_STRING));

        return true;
    }


    public int getNextPanel() {
        // The next panel is always 32, whatever is selected.
        int returnPanelIndex = 32;

        // Records the wizard's previous panel only on the first call after cleanupPage resets it
        // to -1; the recorded value is not returned.
        if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }

        return returnPanelIndex;
    }

    public int getPreviousPanel() {
        // Back always leads to panel 0.
        return 0;
    }

    int getPolicyType(String policyTypeStr) {
        // Stays -1 when the wizard has no attribute rules loaded.
        int policyType = -1;

        ClassAttributeRules rules = wizard.getPolicyResources().getPolicyAttributes();

        if (rules != null) {
            policyType = rules.getClassType(policyTypeStr);
        }
        return policyType;
    }

    public void backButtonClicked() {
        // Saves the entries before leaving so that the rebuild in pageShown refills the name field
        // with the trimmed text.
        policyName = policyNameField.getText().trim();
        clientName = (NDMPServerInfo) ndmpHosts.getSelectedItem();
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Built on the first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo(
                    "AdvancedClient",
                    "HLIDD_NDMP_SELECT_CLIENT");
        }
        return helpTopicInfo;
    }

    private String getTrimmedClassName() {
        // Returns null only if the field gives null text; otherwise the trimmed name.
        String policyName = policyNameField.getText();
        if (policyName != null) {
            policyName = policyName.trim();
        }
        return policyName;
    }

    public void askDaemonRestart(DeviceModelEvent e) {
    }

    public void globalInfoUpdate(DeviceModelEvent event) {
        if (event != null) {
            wizard.showBusy(false);
            ndmpServers = event.getGlobalInfo().getNDMPHostInfo();
            NDMPServerInfo selectedElement = null;

            // A host counts as new when no entry already in the model has the same server name.
            // Example: the model holds A and B and the refresh returns A, B and C, so C is
            // selected. On a first refresh the model is empty, so every host is new and the last
            // one wins.
            for (NDMPServerInfo ndmpHost : ndmpServers) {
                boolean isNew = true;
                for (int i = 0; i < m_ndmpHostsModel.getSize(); i++) {
                    if (ndmpHost.getNDMPServerName().equals(((NDMPServerInfo) m_ndmpHostsModel.getElementAt(i)).getNDMPServerName())) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    selectedElement = ndmpHost;
                }
            }

            // Replaces the whole list, then selects the last new host, or null when none was new.
            m_ndmpHostsModel.changeModel(ndmpServers);
            m_ndmpHostsModel.setSelectedItem(selectedElement);
        }
    }

    public void portalException(PortalExceptionEvent e) {
        // Clears the busy state that populateNDPServers set, after showing the error.
        wizard.showErrorMessage(e.getPortalException().getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
        wizard.showBusy(false);
    }
}
