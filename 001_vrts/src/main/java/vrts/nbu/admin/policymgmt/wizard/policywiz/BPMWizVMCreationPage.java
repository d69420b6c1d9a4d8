/*
 * Collects a new policy's name and chooses between a VMware and a Hyper-V virtual machine policy.
 * The constructor builds the name field and a bordered panel with two exclusive radio buttons. The
 * Hyper-V server type box, host name field and install-client label are enabled by showComponents
 * only while the Hyper-V button is selected. Each time the page is shown it asks the server for
 * its snapshot methods through a one-shot SnapshotPortalModelAdapter, which copies them into
 * wizard.policyInfo. canShowNext validates the name and the Hyper-V host, then writes the method,
 * policy type and flags into wizard.policyInfo, picking the matching snapshot info if the method
 * list has arrived.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class BPMWizVMCreationPage extends BackupPoliciesWizardPage
        implements LocalizedString, BackupPoliciesWizardConstants, LocalizedConstants,
        BackupPoliciesConstants {
    private CommonLabel lab_hypervMachineName;
    private CommonLabel lab_hypervMachineType;
    private CommonTextField hyperVMachineName;
    private LightComboBox hyperVServerType;
    private VMOptionActionListener listener;
    private CommonLabel lblVMWare;
    private JVLabel lblPolicyName;
    private JVRadioButton btnVMWare;
    private JVRadioButton btnHyperV;
    private DefaultTextField txtPolicyName;
    private CommonLabel lblHypervInstallClient;
    /**
     * These two strings are both the combo box items and the only values setServerType ever
     * assigns to currentServerType.
     */
    protected static final String SCVMM = "System Center Virtual Machine Manager";
    protected static final String HYPERV = "Hyper-V Standalone/Cluster";
    /**
     * Public static, so the value outlives any one page; showComponents sets it true on every
     * call, and this class never sets it false.
     */
    public static Boolean hasPolicyTypeChanged = true;
    /**
     * Stays true until getNextPanel leaves through the Hyper-V branch. While it is true, a server
     * type change is recorded without consulting the rule builder page.
     */
    private Boolean firstTimeVMCreationPageShown = true;
    /**
     * Static, so a type chosen by an earlier page instance persists until the constructor resets
     * it.
     */
    public static String currentServerType = HYPERV;
    /**
     * A single validator instance is shared by all pages of this class.
     */
    private static ClassNameValidator policyNameValidator = new ClassNameValidator();
    protected HelpTopicInfo helpTopicInfo = null;

    public BPMWizVMCreationPage(int panelId, BackupPoliciesWizard bpw) {
        super(panelId, bpw);
        this.wizard = bpw;
        listener = new BPMWizVMCreationPage.VMOptionActionListener();
        int y = 0;
        // y is the next free grid row of the page itself. The inner machinesPanel uses its own
        // fixed rows 0 to 5.
        y = addHeader(WIZ_VM_CREATION_PAGE_HEADER, WIZ_VM_CREATION_PAGE_SUBHEADER);
        getPreferredTextWidth();
        lblPolicyName = new JVLabel(SNAPSHOT_WIZ_CLIENT_POLICY_POLICY_NAME_LABEL);
        addTo(
                this,
                lblPolicyName,
                0,
                y++,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(15, 10, 0, 0),
                0);
        txtPolicyName = new DefaultTextField();
        lblPolicyName.setLabelFor(txtPolicyName);
        addTo(
                this,
                txtPolicyName,
                0,
                y++,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 40),
                0);
        // The titled panel gets both horizontal and vertical weight 1.0, so it takes the extra
        // space below the name field.
        JPanel machinesPanel = new JPanel(new GridBagLayout());
        Border border = BorderFactory.createEtchedBorder();
        machinesPanel.setBorder(
                BorderFactory.createTitledBorder(border, SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_LABEL));
        addTo(
                this,
                machinesPanel,
                0,
                y++,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 30, 40),
                0);
        lblVMWare = new CommonLabel(SNAPSHOT_WIZ_CLIENT_VIRTUAL_MACHINE_LABEL);
        addTo(
                machinesPanel,
                lblVMWare,
                0,
                0,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 0),
                0);
        // The ButtonGroup keeps the two buttons exclusive. Both report to the same listener, which
        // refreshes which Hyper-V controls are enabled.
        btnVMWare = new JVRadioButton(SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_VIRTUAL);
        btnHyperV = new JVRadioButton(SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_HYEPRV);
        btnVMWare.addActionListener(listener);
        btnHyperV.addActionListener(listener);
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(btnVMWare);
        btnGroup.add(btnHyperV);
        addTo(
                machinesPanel,
                btnVMWare,
                0,
                1,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 15),
                0);
        addTo(
                machinesPanel,
                btnHyperV,
                0,
                2,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(15, 10, 0, 0),
                0);
        // FlowLayout(0) is FlowLayout.LEFT, so the label and field line up from the left edge.
        JPanel hyperVName = new JPanel(new FlowLayout(0));
        lab_hypervMachineName = new CommonLabel(SNAPSHOT_WIZ_CLIENT_LB_HYPER_MACHINE);
        hyperVMachineName = new CommonTextField();
        // Before layout a component's width and height are normally 0, so this preferred size
        // works out to about 450 by 25 pixels.
        hyperVMachineName.setPreferredSize(
                new Dimension(hyperVMachineName.getWidth() + 450, hyperVMachineName.getHeight() + 25));
        hyperVName.add(lab_hypervMachineName);
        hyperVName.add(hyperVMachineName);
        JPanel hyperVType = new JPanel(new FlowLayout(0));
        lab_hypervMachineType = new CommonLabel(SNAPSHOT_WIZ_CLIENT_LB_HYPER_MACHINE_TYPE);
        hyperVServerType = new LightComboBox();

        // Order matters: HYPERV is added first so it is the initial selection. currentServerType
        // is set to match it, since the shared static may still hold a type chosen earlier.
        hyperVServerType.addItem(HYPERV);

        hyperVServerType.addItem(SCVMM);
        currentServerType = HYPERV;
        // The listener is added after the items, so the automatic selection of the first item does
        // not reach it.
        hyperVServerType.addActionListener(new BPMWizVMCreationPage.ServerTypeComboBoxListener());
        // As with the host name field, this works out to about 250 by 25 pixels before layout.
        hyperVServerType.setPreferredSize(
                new Dimension(
                        hyperVServerType.getWidth() + 250, hyperVServerType.getHeight() + 25));
        hyperVType.add(lab_hypervMachineType);
        hyperVType.add(hyperVServerType);
        // The server type row (3) sits above the host name row (4), and the install-client label
        // follows in row 5.
        addTo(
                machinesPanel,
                hyperVType,
                0,
                3,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 20, 0, 20),
                0);
        addTo(
                machinesPanel,
                hyperVName,
                0,
                4,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(5, 20, 0, 25),
                0);
        lblHypervInstallClient = new CommonLabel(HIP_INSTALL_CLIENT_LABEL);
        addTo(
                machinesPanel,
                lblHypervInstallClient,
                0,
                5,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(3, 25, 0, 15),
                0);
    }

    /**
     * Decides whether a server type change can be recorded directly or first needs the user to
     * confirm discarding rules already entered on the query builder page.
     */
    private class ServerTypeComboBoxListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Before the first Next through the Hyper-V branch no rules can depend on the type
            // yet, so the selection is just recorded.
            if (BPMWizVMCreationPage.this.firstTimeVMCreationPageShown == Boolean.TRUE.booleanValue()) {
                BPMWizVMCreationPage.this.setServerType();
            } else {
                // Wizard page 25 is cast to BPMSnapshotWizQueryBuilderPage. If the wizard returns
                // no page, currentServerType is left unchanged.
                BackupPoliciesWizardPage snapshotWizQueryBuilderPage =
                        BPMWizVMCreationPage.this.wizard.returnRequestedPage(25);
                if (snapshotWizQueryBuilderPage != null) {
                    QueryBuilderPanel ruleBuilderPanel =
                            ((BPMSnapshotWizQueryBuilderPage) snapshotWizQueryBuilderPage)
                                    .getQueryBuilderPanelObject();
                    // A page without a rule builder panel has no rules to lose, so the new type is
                    // recorded directly.
                    if (ruleBuilderPanel == null) {
                        BPMWizVMCreationPage.this.setServerType();
                    } else {
                        // No rules entered means an empty advanced query in advanced mode, or an
                        // empty rules table otherwise. In either case the type is recorded without
                        // asking.
                        if (ruleBuilderPanel.getIsAdvancedMode()) {
                            if (ruleBuilderPanel.getAdvancedModeQuery().equalsIgnoreCase("")) {
                                BPMWizVMCreationPage.this.setServerType();
                                return;
                            }
                        } else if (ruleBuilderPanel.getUriRulesTableModel().getRowCount() == 0) {
                            BPMWizVMCreationPage.this.setServerType();
                            return;
                        }

                        // currentServerType still holds the type from before this change. On Yes
                        // the new type is recorded and the rule builder's Hyper-V query is reset;
                        // on No the combo box is set back to the previous type.
                        if (BPMWizVMCreationPage.currentServerType == BPMWizVMCreationPage.SCVMM) {
                            if (AttentionDialog.showYesNoDialog(
                                    BPMWizVMCreationPage.this.wizard,
                                    LocalizedString.ENABLE_SCVMM_VALIDATION_MESSAGE,
                                    LocalizedString.RULE_BUILDER_DLG_TITLE,
                                    0,
                                    1)) {
                                BPMWizVMCreationPage.this.setServerType();
                                ruleBuilderPanel.resetHyperVQueryFromWizard();
                            } else {
                                BPMWizVMCreationPage.this.hyperVServerType.setSelectedItem(
                                        BPMWizVMCreationPage.SCVMM);
                            }
                        } else {
                            if (AttentionDialog.showYesNoDialog(
                                    BPMWizVMCreationPage.this.wizard,
                                    LocalizedString.DISABLE_SCVMM_VALIDATION_MESSAGE,
                                    LocalizedString.RULE_BUILDER_DLG_TITLE,
                                    0,
                                    1)) {
                                BPMWizVMCreationPage.this.setServerType();
                                ruleBuilderPanel.resetHyperVQueryFromWizard();
                            } else {
                                BPMWizVMCreationPage.this.hyperVServerType.setSelectedItem(HYPERV);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the combo selection to one of the two constants; any item other than SCVMM is recorded
     * as HYPERV.
     */
    private void setServerType() {
        if (BPMWizVMCreationPage.this.hyperVServerType
                .getSelectedItem()
                .equals(BPMWizVMCreationPage.SCVMM)) {
            BPMWizVMCreationPage.currentServerType = BPMWizVMCreationPage.SCVMM;
        } else {
            BPMWizVMCreationPage.currentServerType = BPMWizVMCreationPage.HYPERV;
        }
    }

    /**
     * VMware leads to panel 38 and Hyper-V to panel 30. Only the Hyper-V branch clears
     * firstTimeVMCreationPageShown, so later server type changes go through the rule builder
     * checks.
     */
    public int getNextPanel() {
        if (btnVMWare.isSelected()) {
            return 38;
        } else {
            firstTimeVMCreationPageShown = false;
            return 30;
        }
    }

    public int getPreviousPanel() {
        return 0;
    }

    /**
     * Refreshes which controls are enabled and starts a fresh snapshot-method request on every
     * showing. Any existing name is selected so that typing replaces it.
     */
    protected void pageShown() {
        this.showComponents();
        this.getSnapshotParameters();
        String currentText = this.txtPolicyName.getText();
        if (currentText != null && currentText.length() > 0) {
            this.txtPolicyName.selectAll();
        }
    }

    /**
     * VMware is the default choice. setSelected fires no ActionListener, so the enabled state is
     * brought up to date when pageShown calls showComponents.
     */
    protected void initializePage(final String scenarioName, final DefaultPolicyResources resources) {
        btnVMWare.setSelected(Boolean.TRUE.booleanValue());
        txtPolicyName.setText(scenarioName);
    }

    public class VMOptionActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            showComponents();
        }
    }

    /**
     * Enables the Hyper-V controls only when the Hyper-V button is selected. hasPolicyTypeChanged
     * is set on every call, including the call from pageShown, not only on an actual change.
     */
    public void showComponents() {
        // For hyper V machines option
        if (btnHyperV.isSelected()) {
            lab_hypervMachineType.setEnabled(Boolean.TRUE.booleanValue());
            hyperVServerType.setEnabled(Boolean.TRUE.booleanValue());
            lab_hypervMachineName.setEnabled(Boolean.TRUE.booleanValue());
            hyperVMachineName.setEnabled(Boolean.TRUE.booleanValue());
            // Moves focus to the host name field when Hyper-V is chosen, since it is the next
            // required input.
            hyperVMachineName.requestFocus();
            lblHypervInstallClient.setEnabled(Boolean.TRUE.booleanValue());
        } else {
            lab_hypervMachineType.setEnabled(Boolean.FALSE.booleanValue());
            hyperVServerType.setEnabled(Boolean.FALSE.booleanValue());
            lab_hypervMachineName.setEnabled(Boolean.FALSE.booleanValue());
            hyperVMachineName.setEnabled(Boolean.FALSE.booleanValue());
            lblHypervInstallClient.setEnabled(Boolean.FALSE.booleanValue());
        }
        hasPolicyTypeChanged = true;
    }

    /**
     * A new adapter is registered as a list listener and also passed to the request. It removes
     * itself on the first response or error, so each call's listener is used once.
     */
    public void getSnapshotParameters() {
        ServerPortal oServerPortal =
                PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
        ISnapshotDelegate oSnapshotPortal = oServerPortal.getSnapshotPortal();
        BPMWizVMCreationPage.SnapshotPortalModelAdapter oSnapshotPortalModelAdapter =
                new BPMWizVMCreationPage.SnapshotPortalModelAdapter(
                        SnapshotParameterEvent.TYPE_GET_METHOD);
        oSnapshotPortal.addSnapInfoListModelListener(oSnapshotPortalModelAdapter);
        oSnapshotPortal.getServerSnapshotMethods(oSnapshotPortalModelAdapter);
    }
    private class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
        int type_ = -1;

        SnapshotPortalModelAdapter(int type) {
            type_ = type;
        }

        /**
         * On failure the adapter unregisters and shows the server's message; the snapshot lists
         * already in policyInfo are left as they were.
         */
        public void portalException(PortalExceptionEvent event) {
            ServerPortal oServerPortal =
                    PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
            ISnapshotDelegate oSnapshotPortal = oServerPortal.getSnapshotPortal();
            oSnapshotPortal.removeSnapInfoListModelListener(this);
            wizard.showErrorMessage(
                    event.getPortalException().getMessage(),
                    LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
        }

        /**
         * The listener is removed before the event type is checked, so any event ends this
         * request, but only the get and refresh events update policyInfo.
         */
        public void modelChanged(SnapshotModelEvent event) {
            ServerPortal oServerPortal =
                    PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
            ISnapshotDelegate oSnapshotPortal = oServerPortal.getSnapshotPortal();
            oSnapshotPortal.removeSnapInfoListModelListener(this);
            if (event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS
                    || event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
                wizard.policyInfo.allsnapshotInfos = event.getCompleteFrozenImageInfo();
                // Builds method names in the same order as the infos, e.g. three infos give a
                // three-element snapshotMethods array whose entry i is info i's method.
                int noSnapshotInfos = wizard.policyInfo.allsnapshotInfos.length;
                String[] snapshotMethods = new String[noSnapshotInfos];
                for (int cnt = 0; cnt < noSnapshotInfos; cnt++) {
                    snapshotMethods[cnt] = wizard.policyInfo.allsnapshotInfos[cnt].getMethod();
                }
                wizard.policyInfo.snapshotMethods = snapshotMethods;
            }
        }
    }

    /**
     * Runs when the user presses Next and returns whether the wizard may move on. Validation
     * errors leave policyInfo untouched; success fills in the policy name, type and snapshot
     * settings.
     */
    protected boolean canShowNext() {
        try {
            ServerPortal oServerPortal =
                    PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
            IPolicyPortal polIpolicyDelegate =
                    new PolicyPortal(
                            wizard.getUIArgumentSupplier().getSubject(),
                            wizard.getUIArgumentSupplier().getServerName());
            String policyName = this.txtPolicyName.getText();
            boolean found = Boolean.TRUE.booleanValue();
            // With no policy model the name is for a new policy: its syntax is validated, then the
            // server is asked for a policy of that name. A PortalException is taken to mean the
            // name is free.
            if (this.wizard.getPolicyResources().getPolicyModel() == null) {
                policyNameValidator.validate(policyName);
                wizard.showBusy(Boolean.TRUE.booleanValue());

                try {
                    polIpolicyDelegate.getPolicy(policyName, Boolean.FALSE.booleanValue());
                } catch (PortalException e) {
                    found = Boolean.FALSE.booleanValue();
                }

                this.wizard.showBusy(Boolean.FALSE.booleanValue());
                if (found) {
                    // The exception covers the whole name, from 0 to its length, so the catch
                    // block selects all of it in the text field.
                    throw new NodeNameException(
                            SharedUtil.format(LocalizedString.CLASS_ALREADY_EXISTS_MSG, policyName),
                            0,
                            policyName.length());
                }
            } else {
                // With an existing model, the name is validated against the model's root node
                // instead of asking the server.
                policyNameValidator.validate(
                        policyName, this.wizard.getPolicyResources().getPolicyModel().getRootNode());
            }

            // A Hyper-V policy needs a nonblank host name that the server's policy delegate
            // accepts, checked on the trimmed text.
            if (btnHyperV.isSelected()) {
                String hyperVName = hyperVMachineName.getText().trim();
                if (hyperVName == null || hyperVName.equals("")) {
                    this.wizard.showErrorMessage(INVALID_HYPERVNAME);
                    return Boolean.FALSE.booleanValue();
                } else {

                    this.wizard.showBusy(Boolean.TRUE.booleanValue());
                    Boolean resultIsValid =
                            oServerPortal.getPolicyDelegate().validateHyperVMachines(hyperVMachineName.getText().trim());
                    this.wizard.showBusy(Boolean.FALSE.booleanValue());

                    if (!resultIsValid) {
                        this.wizard.showErrorMessage(INVALID_HYPERVNAME);
                        return Boolean.FALSE.booleanValue();
                    }
                }
            }

        } catch (NodeNameException ex) {
            // Name errors select the offending characters reported by the exception and return
            // focus to the name field.
            this.wizard.showErrorMessage(ex.getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
            this.txtPolicyName.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
            this.txtPolicyName.requestFocus();
            return Boolean.FALSE.booleanValue();
        }
        // The trimmed name is stored in both policyInfo and polInfo.
        this.wizard.policyInfo.policyName = this.getTrimmedClassName();
        this.wizard.polInfo.setPolicyName(this.getTrimmedClassName());
        // VMware sets method VMware_v2, policy type 40 and off-host use. Hyper-V sets method
        // Hyper-V_v2, policy type 41 and stores the trimmed host name.
        if (this.btnVMWare.isSelected()) {
            wizard.policyInfo.useVirtualMachine = this.btnVMWare.isSelected();
            wizard.policyInfo.useHyperv = Boolean.FALSE.booleanValue();
            wizard.policyInfo.useOffHost = Boolean.TRUE.booleanValue();
            wizard.policyInfo.method = "VMware_v2";
            wizard.policyInfo.policyType = 40;
        } else if (this.btnHyperV.isSelected()) {
            String hyperMachineName = hyperVMachineName.getText();
            if (hyperMachineName != null && hyperMachineName != null && !hyperMachineName.equals("")) {
                wizard.policyInfo.hypervName = hyperMachineName.trim();
            } else {
                this.wizard.showErrorMessage(
                        SNAPSHOT_WIZ_ERROR_HYPERV_INVALID_HOSTNAME, BPM_SNAPSHOT_WIZARD_TITLE);
                return Boolean.FALSE.booleanValue();
            }
            wizard.policyInfo.useHyperv = Boolean.TRUE.booleanValue();
            wizard.policyInfo.useVirtualMachine = Boolean.FALSE.booleanValue();
            wizard.policyInfo.useOffHost = Boolean.FALSE.booleanValue();
            wizard.policyInfo.method = "Hyper-V_v2";
            wizard.policyInfo.policyType = 41;
        }

        // These three options are cleared for both machine types.
        wizard.policyInfo.useAlternateClient = Boolean.FALSE.booleanValue();
        wizard.policyInfo.useDataMover = Boolean.FALSE.booleanValue();
        wizard.policyInfo.useInstantRecovery = Boolean.FALSE.booleanValue();
        // When the method list has arrived, the first info whose method matches the chosen type is
        // stored, e.g. with Hyper-V chosen and methods [X, Hyper-V_v2], index 1 is stored. With no
        // list or no match, snapshotInfo keeps its earlier value and the result is still true.
        SnapshotInfo[] snapshotInfo = wizard.policyInfo.allsnapshotInfos;
        if (snapshotInfo != null) {
            for (int i = 0; i < snapshotInfo.length; i++) {
                if (snapshotInfo[i].getMethod().equals("VMware_v2")
                        && wizard.policyInfo.useVirtualMachine) {
                    wizard.policyInfo.snapshotInfo = snapshotInfo[i];
                    return Boolean.TRUE.booleanValue();
                }
                if (snapshotInfo[i].getMethod().equals("Hyper-V_v2")
                        && wizard.policyInfo.useHyperv) {
                    wizard.policyInfo.snapshotInfo = snapshotInfo[i];
                    return Boolean.TRUE.booleanValue();
                }
            }
        }
        return Boolean.TRUE.booleanValue();
    }

    /**
     * Trims the name field's text; a null text is returned as null.
     */
    private String getTrimmedClassName() {
        String text = this.txtPolicyName.getText();
        if (text != null) {
            text = text.trim();
        }

        return text;
    }

	/**
	 * Created on first request and reused afterwards.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (this.helpTopicInfo == null) {
			this.helpTopicInfo =
					new HelpTopicInfo("AdvancedClient", "HLIDD_VMWARE_INPUT_PAGE");
		}

		return this.helpTopicInfo;
	}

    /**
     * After the superclass reset, the name field is refilled with the given default name.
     */
    protected void resetPage(String defaultClientName) {
        super.resetPage(defaultClientName);
        txtPolicyName.setText(defaultClientName);
    }
}
