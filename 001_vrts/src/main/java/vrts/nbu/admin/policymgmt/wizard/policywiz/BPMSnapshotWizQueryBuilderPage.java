/*
 * Provides the snapshot-policy wizard page where the user builds a VM selection query for a VMware
 * or a Hyper-V policy, sets a retention period and, for VMware, a vCloud option. initializePage
 * creates the controls. pageShown lays them out and calls buildQueryPane to create a
 * QueryBuilderPanel seeded with an earlier query. canShowNext writes the retention values, the
 * vCloud flag and the query back into the wizard's shared policyInfo. The layout is rebuilt on
 * first display, after resetPage, or when the hypervisor type has changed since the last build;
 * otherwise the existing panel is refreshed in place. Going back saves the current valid query so
 * it can be restored for the same hypervisor type.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.TimeUnitStrings;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderPanel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * 
 * BackupPolicies Snapshot Wizard Query Builder panel for VMware and Hyper-V
 * snapshots.
 */
public class BPMSnapshotWizQueryBuilderPage extends BackupPoliciesWizardPage
        implements BackupPolicyDialogConstants, BackupPoliciesWizardConstants,
        BackupPoliciesConstants, LocalizedConstants {
    private static final String VMWAREFILEPATH = "VMware:";

    /**
     * Key under which the vCloud choice is stored in policyInfo.methodArgs as "1" or "0"; the page
     * writes it from the checkbox listener, from pageShown and from canShowNext.
     */
    public static final String SNAPSHOT_ENABLED_vCLOUD_KEY = "enable_vCloud";

    // help information for the dialog
    protected HelpTopicInfo helpTopicInfo = null;

    // controls & gui stuff for this panel
    private CommonLabel retainInfo = null;
    protected JVCheckBox enablevCloudOption;
    private CommonNumberSpinner retainSpinner = null;
    private LightComboBox retainUnits = null;
    private QueryBuilderPanel ruleBuilderPanel = null;
    /**
     * Last valid query saved by backButtonClicked; reused by buildQueryPane only while the
     * hypervisor type matches isHyperV.
     */
    private String m_Query = null;
    /**
     * Hypervisor type in effect when the layout was last built; pageShown and buildQueryPane
     * compare it with policyInfo.useHyperv to tell whether the user switched type.
     */
    private boolean isHyperV = false;
    /**
     * Policy info built for the query pane by buildQueryPane; pageShown later pushes updated
     * method args into it without rebuilding the pane.
     */
    PolicyInfo queryPanePolicyInfo = null;

    private static final int I_FREQUENCY_MINUTES = 0, I_FREQUENCY_HOURS = 1,
            I_FREQUENCY_DAYS = 2, I_FREQUENCY_WEEKS = 3, I_FREQUENCY_MAX = 4;

    /**
     * Filled by index constant in the static block below and handed to TimeUnitStrings, which
     * supplies the unit names and the seconds conversion.
     */
    private static int[] frequencyUnitsArray = new int[I_FREQUENCY_MAX];

    static {
        frequencyUnitsArray[I_FREQUENCY_MINUTES] = 1;
        frequencyUnitsArray[I_FREQUENCY_HOURS] = 2;
        frequencyUnitsArray[I_FREQUENCY_DAYS] = 3;
        frequencyUnitsArray[I_FREQUENCY_WEEKS] = 4;
    }

    private static final TimeUnitStrings timeUnits = new TimeUnitStrings(
            frequencyUnitsArray);

    private JVCheckBox allLocalDrivesCheckbox = new JVCheckBox(
            ALL_LOCAL_DRIVES_CHECKBOX_LABEL);

    /*
     * Constructor
     */
    public BPMSnapshotWizQueryBuilderPage(int panelID,
            BackupPoliciesWizard wizard) {
        // Controls are not created here but in initializePage, which must run before pageShown or
        // canShowNext, because both dereference the checkbox, spinner and combo box.
        super(panelID, wizard);
        this.wizard = wizard;
        initializeComponents();
        // Forces the first pageShown call down the full layout-building branch.
        setFirstTimeShown(true);
    }

    /*
     * Initialize the various GUI components on this panel
     */
    private void initializeComponents() {

    }

    /**
     * Builds the query builder panel for the selected hypervisor type.
     * 
     * @return the query builder panel
     */
    public JPanel buildQueryPane() {

        // Keeps the saved query only when the hypervisor type is unchanged. For example, a VMware
        // query saved on going back is dropped if the user then switches to Hyper-V, since
        // isHyperV is false and useHyperv is true.
        String existingQuery = (isHyperV == wizard.policyInfo.useHyperv ? m_Query
                : null);

        // On the first showing, or while the hypervisor type is unchanged, a query already stored
        // in the policy wins over the remembered one. Only the first element is read back,
        // although canShowNext stores the query split by newline.
        if ((firstTimeShown || isHyperV == wizard.policyInfo.useHyperv)
                && (wizard.policyInfo.vmBackupFiles != null)
                && (wizard.policyInfo.vmBackupFiles.length > 0))
            existingQuery = wizard.policyInfo.vmBackupFiles[0];

        SnapshotWizardHelper helper = new SnapshotWizardHelper(wizard, wizard, // workaround
                                                                               // putting
                                                                               // null
                                                                               // as
                                                                               // qna
                                                                               // -
                                                                               // needs
                                                                               // to
                                                                               // be
                                                                               // corrected
                wizard.getPolicyResources(), wizard.getcommandProxy(), null);
        // The result is kept in a field so pageShown can update its snapshot method args later
        // without rebuilding the pane.
        queryPanePolicyInfo = helper.setPolicyAttributes(null, wizard
                .getPolicyResources().getServerName(),
                wizard.policyInfo.policyName, wizard.polInfo);

        // The same constructor is used for both hypervisors; only the final argument selects the
        // Hyper-V or VMware query form.
        if (wizard.policyInfo.useHyperv) {
            ruleBuilderPanel = new QueryBuilderPanel(
                    (Dialog) wizard.getParentWindow(),
                    wizard.getUIArgumentSupplier(), queryPanePolicyInfo,
                    existingQuery, "hyperv");
        } else {
            // instantiate the gui components
            ruleBuilderPanel = new QueryBuilderPanel(
                    (Dialog) wizard.getParentWindow(),
                    wizard.getUIArgumentSupplier(), queryPanePolicyInfo,
                    existingQuery, "vmware");
        }
        // A non-null vmClients array must have at least one element; only the first client
        // supplies the discovery host.
        if ((wizard.policyInfo.vmClients != null)
                && (wizard.policyInfo.vmClients[0] != null)) {
            ClientNode client = wizard.policyInfo.vmClients[0];
            String host = client.getClientName();
            // A client named MEDIA_SERVER is replaced by the master server name from the portal.
            // If that lookup throws, the message is printed and the literal name stays as the
            // discovery host.
            if (host.equalsIgnoreCase("MEDIA_SERVER")) {
                ServerPortal serverPortal = PortalControl
                        .getServerPortal(wizard.getUIArgumentSupplier());
                final IServerObjectDelegate serverObjectDelegate = serverPortal
                        .getServerObjectDelegate();
                try {
                    host = serverObjectDelegate.getMasterServerName();
                } catch (PortalException pexcp) {
                    Debug.print(pexcp.getMessage());
                }
            }
            ruleBuilderPanel.setDiscoveryHost(host);
            ruleBuilderPanel.setConnectorSelection("   ");
        }
        return ruleBuilderPanel;
    }

    /*
     * Method invoked before the page is made visible
     */
    @Override
    protected void pageShown() {
        // Fast path when the layout already exists for the current hypervisor type: the existing
        // query pane and its contents are kept and only refreshed.
        if ((!firstTimeShown)
                && isHyperV == wizard.policyInfo.useHyperv) {
            if (wizard.policyInfo.useHyperv) {
                if ((wizard.policyInfo.vmClients != null)
                        && (wizard.policyInfo.vmClients[0] != null)) {
                    ClientNode client = wizard.policyInfo.vmClients[0];
                    String host = client.getClientName();
                    ruleBuilderPanel.setDiscoveryHost(host);
                    // The SCVMM selection follows the server type chosen on the VM creation page,
                    // and the query panel is filtered again with that selection.
                    ruleBuilderPanel.setEnableScvmmSelected((BPMWizVMCreationPage.currentServerType == "System Center Virtual Machine Manager"));
                    ruleBuilderPanel.filterQueryPanel(
                            ruleBuilderPanel.getEnableScvmmSelected());
                }
            } else {
                // Rewrites the vCloud flag from the checkbox so methodArgs matches the control
                // before it is passed to the query pane's policy info.
                wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                        (enablevCloudOption.isSelected() ? "1" : "0"));
            }
            // Lets the query pane see the current method args, including the vCloud flag, without
            // rebuilding the pane.
            queryPanePolicyInfo.getAttributes().setSnapshotMethodArgs(wizard.policyInfo.methodArgs);
        } else {
            // Full rebuild: every existing child is removed before super.pageShown and before the
            // new controls are added, so nothing from the earlier layout remains.
            removeAll();
            invalidate();
            super.pageShown();
            JVLabel infoLabel = new JVLabel(SNAPSHOT_WIZ_VM_QUERYBUILDER_HEADER);
            MultilineLabel hipHelpLabel = new MultilineLabel(HIP_HELP_LABEL);
            if (wizard.policyInfo.useHyperv) {
                // In the Hyper-V layout the header is in row 0, the help label in row 2 and the
                // query pane in row 3; the retention and vCloud controls are not added.
                GUIHelper.addTo(this, infoLabel, 0, 0, 3, 1, 1.0,
                        0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 0),
                        0, 0);
                GUIHelper.addTo(this, buildQueryPane(), 0, 3, 3, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0);
                GUIHelper.addTo(this, hipHelpLabel, 0, 2, 3, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 0),
                        0, 0);
                // The SCVMM selection can only be applied once buildQueryPane above has created
                // ruleBuilderPanel.
                ruleBuilderPanel.setEnableScvmmSelected((BPMWizVMCreationPage.currentServerType == "System Center Virtual Machine Manager"));
                ruleBuilderPanel
                        .filterQueryPanel(ruleBuilderPanel.getEnableScvmmSelected());
            } else {
                // In the VMware layout the header is in row 0, the vCloud checkbox in row 1, the
                // query pane in row 2, and the retention label, spinner and unit combo box in
                // columns 0 to 2 of row 3.
                wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                        (enablevCloudOption.isSelected() ? "1" : "0"));
                GUIHelper.addTo(this, infoLabel, 0, 0, 3, 1, 1.0,
                        0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 0),
                        0, 0);
                GUIHelper.addTo(this, enablevCloudOption, 0, 1, 3, 1, 1.0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 0),
                        0, 0);
                GUIHelper.addTo(this, buildQueryPane(), 0, 2, 3, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0);
                GUIHelper.addTo(this, retainInfo, 0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(10, 5, 5, 5), 0, 0);
                GUIHelper.addTo(this, retainSpinner, 1, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(10, 5, 5, 0), 0, 0);
                GUIHelper.addTo(this, retainUnits, 2, 3, 1, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(10, 5, 5, 25), 0, 0);
            }
            setFirstTimeShown(false);
            // Records the type this layout was built for, so the next pageShown can pick the fast
            // path.
            isHyperV = wizard.policyInfo.useHyperv;
        }
    }

    /**
     * Get the information about the previous panel that should be displayed
     * 
     * @return int Id of the panel
     */
    @Override
    public int getPreviousPanel() {
        // Saves the current valid query before leaving, so returning with the same hypervisor type
        // restores it.
        backButtonClicked();
        return super.getPreviousPanel();
    }

    /*
     * Setup of the components for this panel
     */
    @Override
    protected void initializePage(String className,
            DefaultPolicyResources policyResources) {
        retainInfo = new CommonLabel(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME);
        retainSpinner = new CommonNumberSpinner();
        // This value is set before the listener is attached, so the call cannot reach the listener
        // while retainUnits is still null.
        retainSpinner.setCurrentValue(8);
        retainSpinner.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // A retention value of zero disables the unit choice; any other value enables it.
                if (retainSpinner.getCurrentValue() == 0) {
                    retainUnits.setEnabled(false);
                } else {
                    retainUnits.setEnabled(true);
                }
            }
        });

        retainUnits = new LightComboBox();
        updateretainModel();
        // Default unit is the second entry produced by timeUnits, paired with the spinner's
        // default of 8.
        retainUnits.setSelectedIndex(1);
        enablevCloudOption = new JVCheckBox(ENABLE_vCLOUD_LABEL);
        enablevCloudOption.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The flag is stored before filtering. canShowNext later rewrites it from the
                // checkbox, so a reverted toggle does not leave a stale value.
                wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                        (enablevCloudOption.isSelected() ? "1" : "0"));
                ruleBuilderPanel.setEnablevCloudSelected(enablevCloudOption
                        .isSelected());
                // When filterQueryPanel returns true, the checkbox change is undone by flipping
                // the selection back.
                if (ruleBuilderPanel
                        .filterQueryPanel(enablevCloudOption.isSelected())) {
                    enablevCloudOption
                            .setSelected(!enablevCloudOption.isSelected());
                }
            }
        });
    }

    /*
     * Fill the retain unit combo box with the time unit strings
     */
    public void updateretainModel() {
        // Items are added in the order TimeUnitStrings enumerates them; getRetainDiscoveryTime
        // relies on the selected index matching that order.
        Enumeration e = timeUnits.elements();
        while (e.hasMoreElements())
            retainUnits.addItem((String) e.nextElement());
    }

    /*
     * returns the query URL to the main screen based on user entries from query
     * rule builder panel
     */
    public QueryObject getQueryURI() {
        return ruleBuilderPanel.getQueryURI();
    }

    /*
     * return the selected time unit
     */
    public String getSelectedUnit() {
        return retainUnits.getSelectedItem().toString();
    }

    /*
     * return the spinner time for retainmode.
     */
    public int getSpinnerTime() {
        return retainSpinner.getCurrentValue();
    }

    /*
     * Get the retain time in seconds based on the spinner value and unit
     */
    public long getRetainDiscoveryTime() {
        // Passes the raw spinner count and the unit's index to TimeUnitStrings, which performs the
        // conversion to seconds.
        return timeUnits.getTimeAsSeconds(getSpinnerTime(),
                retainUnits.getSelectedIndex());
    }

    /*
     * Nothing to initialize here
     */
    @Override
    public void initialize(Object object) {
    }

    /*
     * Reset the page so it is rebuilt when shown next
     */
    @Override
    protected void resetPage(String className) {
        super.resetPage(className);
        // Makes the next pageShown rebuild the layout and reload the query from policyInfo.
        setFirstTimeShown(true);
    }

    /**
     * @return the query builder panel
     */
    protected QueryBuilderPanel getQueryBuilderPanelObject() {
        return ruleBuilderPanel;
    }

    /**
     * backbutton is clicked; remembers the current valid query
     */
    public void backButtonClicked() {
        // Before the first build there is no panel, so nothing is saved; an invalid query leaves
        // the earlier saved one untouched.
        if (ruleBuilderPanel != null) {
            QueryObject obj = ruleBuilderPanel.getQueryURI();
            if (obj.isValidURI()) {
                m_Query = obj.getQueryURI();
            }
        }
    }

    /**
     * Chooses the next panel based on instant recovery, the hypervisor type
     * and the feature toggle.
     * @return int Id of the panel
     */
    public int getNextPanel() {
        // Instant recovery without non-snapshot copies goes to panel 21 whatever the hypervisor
        // type; otherwise Hyper-V goes to 20, and VMware goes to 44 when the feature check passes
        // for the master server, or to 20 when it does not.
        if (wizard.policyInfo.useInstantRecovery
                && !wizard.policyInfo.nonSnapshotCopies)
            return 21;
        if (wizard.policyInfo.useHyperv) {
            return 20;
        } else {
            if (FeatureToggle.isFeatureEnabled(
                    1,
                    wizard.getPolicyResources().getServerName())) {
                return 44;
            } else {
                return 20;
            }
        }
    }

    /**
     * Stores the page values in the policy info and checks the query
     * @return boolean true if the query is valid and the next page can be shown
     */
    @Override
    protected boolean canShowNext() {
        // Retention values are written before the query is checked, so they reach policyInfo even
        // when this method returns false. For Hyper-V the retention controls are not laid out, so
        // their defaults of 8 and index 1 are stored unless changed.
        wizard.policyInfo.recoverUntil = getRetainDiscoveryTime();
        wizard.policyInfo.recoverUntilSpinnerValue = getSpinnerTime();
        wizard.policyInfo.recoverUntilUnits = getSelectedUnit();
        if (!wizard.policyInfo.useHyperv)
            wizard.policyInfo.methodArgs.put(SNAPSHOT_ENABLED_vCLOUD_KEY,
                    (enablevCloudOption.isSelected() ? "1" : "0"));
        QueryObject obj = ruleBuilderPanel.getQueryURI();
        if (obj.isValidURI()) {
            // A query spanning several lines becomes one array element per line. For example,
            // "a\nb" gives {"a", "b"}.
            wizard.policyInfo.vmBackupFiles = obj.getQueryURI().split("\n");
            return super.canShowNext();
        } else
            return false;
    }

    /**
     * Return the help topic for this panel
     * 
     * @return HelpTopicInfo Help topic information
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // The topic is created on first request and the same instance is returned afterwards.
        if (helpTopicInfo == null)
            helpTopicInfo = new HelpTopicInfo("Main",
                    "POLICY_RULE_BUILDER_SNAPSHOT_WIZARD");
        return helpTopicInfo;
    }

    /**
     * Returns true only when the portal returns host gender info for the named host and its
     * release string is compatible with the required base release. A missing record or any
     * PortalException gives false.
     */
    private boolean isScvmmSupported(String hyperVName) {
        String NBU_SCVMM_HIP_SUPPORT_BASE_VERSION = "7.7.1";
        ServerPortal serverPortal = PortalControl
                .getServerPortal(wizard.getUIArgumentSupplier());
        HostGenderInfo hostGenderInfo = null;
        try {
            hostGenderInfo = serverPortal.getHostGenderPortal()
                    .getHostGenderInfo(hyperVName, true);
            if (hostGenderInfo == null)
                return false;
            if (!(HostGenderInfoProvider.isReleaseVersionCompatible(
                    hostGenderInfo.getReleaseString(),
                    NBU_SCVMM_HIP_SUPPORT_BASE_VERSION)))
                return false;
        } catch (PortalException portalexception) {
            return false;
        }
        return true;
    }
}
