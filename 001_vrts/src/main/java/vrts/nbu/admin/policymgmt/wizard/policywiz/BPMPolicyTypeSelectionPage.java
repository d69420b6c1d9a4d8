/*
 * Builds the first page of the policy wizard, where one of five radio buttons picks the kind of
 * policy to create: file systems, VMware, NDMP, Oracle or SQL. The layout is built once in the
 * constructor, and initializePage resets the choice to file systems and turns the VMware option on
 * or off by whether persistent frozen images are allowed. On advancing, canShowNext stores the
 * matching option in the wizard and getNextPanel maps the same choice to the panel that starts
 * that kind's path. Both methods test the buttons in the same order, so a new policy kind needs a
 * branch in each.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

/**
 * Policy Wizard page to select the type of policy to create
 *
 */
public class BPMPolicyTypeSelectionPage
        extends BackupPoliciesWizardPage
        implements LocalizedString, BackupPoliciesWizardConstants {
    /**
     * All five buttons join one ButtonGroup in createMainPanel, so at most one is selected.
     */
    protected JVRadioButton btnFileSystems;
    protected JVRadioButton btnVMWare;
    protected JVRadioButton btnNDMP;
    protected JVRadioButton btnOracle;
    protected JVRadioButton btnSql;
    protected JVLabel lblAdvancedClientMsg;
    protected JVLabel lblSnapshotsDesc;
    protected JVLabel lblVmWareDesc;
    protected JVLabel lblFileSystemDesc;
    protected JVLabel lblNDMPDesc;
    protected JVLabel lblOracleDesc;
    protected JVLabel lblSqlDesc;

    protected HelpTopicInfo helpTopicInfo = null;

    private boolean isOracleLicensed = true;

    public BPMPolicyTypeSelectionPage(int panelId, BackupPoliciesWizard wizard) {
        super(panelId, wizard);
        this.wizard = wizard;

        createMainPanel(); // Create main panel
    }

    /**
     * Lays out a single column: the intro labels, a separator, the heading, then each option
     * button followed by its indented description, and the advanced client message last. It
     * returns this page itself.
     */
    private JPanel createMainPanel() {

        JVLabel label1 = new JVLabel(BPM_POLICY_WIZARD_LABEL1);
        JVLabel label2 = new JVLabel(BPM_POLICY_WIZARD_LABEL2);
        JVLabel label4 = new JVLabel(BPM_POLICY_WIZARD_LABEL4);
        JVLabel label5 = new JVLabel(BPM_POLICY_WIZARD_LABEL5);
        JVLabel lblCreatePolicy = new JVLabel(BPM_POLICY_WIZ_CREATE_POL);
        btnFileSystems = new JVRadioButton(BPM_POLICY_WIZ_CREATE_FILESYSTEMS_OPT);
        btnVMWare = new JVRadioButton(BPM_POLICY_WIZ_CREATE_VMWARE_OPT);
        btnNDMP = new JVRadioButton(BPM_POLICY_WIZ_CREATE_NDMP_OPT);
        btnOracle = new JVRadioButton(BPM_POLICY_WIZ_CREATE_ORACLE_OPT);
        btnSql = new JVRadioButton(BPM_POLICY_WIZ_CREATE_SQL_OPT);
        // Grouping makes the buttons mutually exclusive, which the if/else chains in getNextPanel
        // and canShowNext rely on.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(btnFileSystems);
        btnGroup.add(btnVMWare);
        btnGroup.add(btnNDMP);
        btnGroup.add(btnOracle);
        btnGroup.add(btnSql);
        lblFileSystemDesc = new JVLabel(BPM_POLICY_WIZ_CREATE_FILESYSTEMS_DESC);
        lblSnapshotsDesc = new JVLabel(BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC);
        lblVmWareDesc = new JVLabel(BPM_POLICY_WIZ_CREATE_VMWARE_DESC);
        lblAdvancedClientMsg = new JVLabel(BPM_POLICY_WIZ_ADVANCED_CLIENT_MSG);
        lblNDMPDesc = new JVLabel(LocalizedString.BPM_POLICY_WIZ_CREATE_NDMP_DESC);
        lblOracleDesc = new JVLabel(LocalizedString.BPM_POLICY_WIZ_CREATE_ORACLE_DESC);
        lblSqlDesc = new JVLabel(LocalizedString.BPM_POLICY_WIZ_CREATE_SQL_DESC);
        int gridY = 0;
        int leftInsetOut = 5;
        // Option buttons sit 10 pixels further in than the intro text (15 against 5); descriptions
        // use a fixed 30 so they sit under their button's text.
        int leftInsetIn = leftInsetOut + 10;
        GUIHelper.addTo(this, label1, 0, gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, leftInsetOut, 0, 0), 0.0, 0.0, 1, 1);
        gridY++;
        GUIHelper.addTo(this, label2, 0, gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, leftInsetIn, 0, 0), 0.0, 0.0, 1, 1);
        gridY++;
        GUIHelper.addTo(this, label4, 0, gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, leftInsetIn, 0, 0), 0.0, 0.0, 1, 1);
        gridY++;
        GUIHelper.addTo(this, label5, 0, gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, leftInsetIn, 10, 0), 0.0, 0.0, 1, 1);
        gridY++;
        // gridY is not advanced here, so the separator shares its row with the heading added next;
        // the heading's top inset of 25 against the separator's 10 keeps the heading below the
        // line.
        GUIHelper.addTo(this, new JSeparator(SwingConstants.HORIZONTAL), 0, gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(this, lblCreatePolicy, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(25, leftInsetOut, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, btnFileSystems, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, leftInsetIn, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblFileSystemDesc, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, btnVMWare, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, leftInsetIn, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblVmWareDesc, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, btnNDMP, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, leftInsetIn, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblNDMPDesc, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, btnOracle, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, leftInsetIn, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblOracleDesc, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, btnSql, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, leftInsetIn, 0, 0), 0.0, 0.0, 1, 1);
        // Vertical weight 1.0 here and on the message below makes these last rows absorb any extra
        // height, so the options stay packed at the top.
        GUIHelper.addTo(this, lblSqlDesc, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 1.0, 1, 1);
        // SOUTHEAST anchoring pins the message to the bottom right of its cell; initializePage
        // shows it only when persistent frozen images are not allowed.
        GUIHelper.addTo(this, lblAdvancedClientMsg, 0, gridY++, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(10, leftInsetIn, 0, 0), 0.0, 1.0, 1, 1);

        return this;
    }

    /**
     * Maps the selected button to the panel that starts its path: file systems 1, VMware 28, NDMP
     * 31, Oracle 33, SQL 39. Example: with NDMP chosen, the wizard moves to panel 31. If no button
     * is selected, it returns -1.
     */
    public int getNextPanel() {
        int retValue = -1;
        if (btnFileSystems.isSelected()) {
            retValue = 1;
        } else if (btnVMWare.isSelected()) {
            retValue = 28;
        } else if (btnNDMP.isSelected()) {
            retValue = 31;
        } else if (btnOracle.isSelected()) {
            retValue = 33;
        } else if (btnSql.isSelected()) {
            retValue = 39;
        }
        return retValue;
    }

    public int getPreviousPanel() {
        // Always -1, so this page has no previous panel.
        return -1;
    }

    protected void initializePage(String policyName,
                                  DefaultPolicyResources policyResources) {
        // Each initialization resets the choice to file systems, whatever was picked before.
        btnFileSystems.setSelected(true);
        boolean allowPersistentFrozenImage = PolicyWizardFactory.
                allowPersistentFrozenImage(wizard.getUIArgumentSupplier());
        // When persistent frozen images are not allowed, the VMware option and its descriptions
        // are disabled and the advanced client message is shown instead.
        btnVMWare.setEnabled(allowPersistentFrozenImage);
        lblSnapshotsDesc.setEnabled(allowPersistentFrozenImage);
        lblVmWareDesc.setEnabled(allowPersistentFrozenImage);
        lblAdvancedClientMsg.setVisible(!allowPersistentFrozenImage);
    }

    /**
     * Records the chosen policy kind in the wizard before it advances; the branches match
     * getNextPanel's order.
     */
    protected boolean canShowNext() {
        boolean canShowNext = true;
        if (btnFileSystems.isSelected()) {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.STANDARD);
        } else if (btnVMWare.isSelected()) {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.VMWare);
        } else if (btnNDMP.isSelected()) {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.NDMP);
        } else if (btnOracle.isSelected()) {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.ORACLE);
        } else if (btnSql.isSelected()) {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.SQL);
        } else {
            // Reached only when no button is selected, and it keeps the wizard on this page.
            canShowNext = false;
        }
        return canShowNext;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Built on the first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo(
                    "Wizard",
                    "HJIDD_INTRO");
        }
        return helpTopicInfo;
    }

    private void validateSnapshotEnabled() {
    }
}
