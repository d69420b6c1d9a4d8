/*
 * Shows a restore wizard page that summarizes the VM display name, backup host, overwrite choice
 * and restore location, and runs a pre-recovery check on the server. initialize copies values from
 * the shared NutanixRestoreWizardInfo into the labels and resets the check state. The next button
 * gets the restore label and false in initialize, and only the check button's listener sets it
 * enabled. That listener calls performPreRecoveryCheck, which sends validation parameters through
 * BpVMReqDelegate and shows the formatted reply. It then marks the wizard info as checked.
 */
package vrts.nbu.common.NutanixRestore;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.client.JBP.RestoreTreeNodeArgSupplier;
import vrts.nbu.common.NutanixRestore.dto.NutanixResponseMessage;
import vrts.shared.utilities.SharedUtil;

public class NutanixSummaryPanel extends NutanixRestoreWizardPanel implements vrts.nbu.client.JBP.LocalizedConstants {
    private JVLabel vmDisplayNameLabel;
    private JVLabel vmBackupHostLabel;
    private JVLabel vmOverideLabel;

    private JVLabel preRecoveryWarnLabel;
    private JTextArea preRecoveryOutputTextArea;
    private JVButton preRecoveryButton;

    private JVLabel vmDisplayNameValue;
    private JVLabel vmBackupHostValue;
    private JVLabel vmOverrideValue;
    private NutanixRestoreWizardInfo nutanixRestoreWizInfo;
    private BpVMReqDelegate bpVMReqDelegate;
    private RestoreTreeNodeArgSupplier argSupplier;
    private JVLabel vmRestoreLocInfo;

    /**
     * The delegate is built once here from the JBP config's subject and server name, so
     * argSupplier and its config must be non-null at construction; every later check reuses this
     * delegate.
     */
    public NutanixSummaryPanel(NutanixRestoreWizardInfo _info, RestoreTreeNodeArgSupplier argSupplier) {
        super(3, _info, vrts.nbu.client.JBP.LocalizedConstants.Vsphere_Restore_SummaryPageTitile,
                vrts.nbu.client.JBP.LocalizedConstants.Vsphere_Restore_SummaryPageSubTitile, 2);
        nutanixRestoreWizInfo = _info;
        this.argSupplier = argSupplier;
        this.bpVMReqDelegate = new BpVMReqDelegate(this.argSupplier.getJBPConfig().barDelegate.getSubject(),
                this.argSupplier.getJBPConfig().getServerName());

    }

    /**
     * Builds three stacked rows in mainPanel: the titled summary grid, the scrolling output area,
     * and a row with the warning label and the check button. yloc first counts the summary grid
     * rows: the location line, then three label/value pairs. It is then reset to 0 to count the
     * main panel rows.
     */
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        Insets mainPanelInsets = new Insets(5, 5, 5, 5);
        int yloc = 0;

        JPanel restoreSummaryPanel = new JPanel(new GridBagLayout());
        JPanel recoveryCheckpanel = new JPanel(new GridBagLayout());

        restoreSummaryPanel.setBorder(BorderFactory.createTitledBorder(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_summaryLabel));

        vmDisplayNameLabel = new JVLabel(Vsphere_displayNameLabel);
        vmBackupHostLabel = new JVLabel(Vsphere_proxyServerNLabel);
        vmOverideLabel = new JVLabel(Vsphere_overWriteVMLabel);
        preRecoveryWarnLabel = new JVLabel(Vsphere_ReRunPreRestoreCheckButtonDescLabel);
        preRecoveryButton = new JVButton(Ntnx_RunPreRecoveryBtnLabel);

        // Values start empty; initialize fills them from the wizard info.
        vmDisplayNameValue = new JVLabel("");
        vmBackupHostValue = new JVLabel("");
        vmOverrideValue = new JVLabel("");
        vmRestoreLocInfo = new JVLabel("");

        // Set Restore info
        GUIHelper.addTo(restoreSummaryPanel, vmRestoreLocInfo, 0, yloc++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 1, 0, 2, 1);

        GUIHelper.addTo(restoreSummaryPanel, vmDisplayNameLabel, 0, yloc, GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 0, 0);
        GUIHelper.addTo(restoreSummaryPanel, vmDisplayNameValue, 1, yloc, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 1, 0);
        yloc++;
        GUIHelper.addTo(restoreSummaryPanel, vmBackupHostLabel, 0, yloc, GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 0, 0);
        GUIHelper.addTo(restoreSummaryPanel, vmBackupHostValue, 1, yloc, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 1, 0);
        yloc++;
        GUIHelper.addTo(restoreSummaryPanel, vmOverideLabel, 0, yloc, GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 0, 0);
        GUIHelper.addTo(restoreSummaryPanel, vmOverrideValue, 1, yloc, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 1, 0);

        // Set Summary Panel on main panel
        yloc = 0;
        GUIHelper.addTo(mainPanel, restoreSummaryPanel, 0, yloc, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(25, 5, 5, 5), 1.0, 0.0);
        yloc++;

        // Output area
        preRecoveryOutputTextArea = new JTextArea();
        preRecoveryOutputTextArea.setMargin(new Insets(5, 10, 10, 10));
        preRecoveryOutputTextArea.setVisible(true);
        // With line wrap on, long messages wrap to the area width, so the pane only needs a
        // vertical scroll bar policy.
        preRecoveryOutputTextArea.setLineWrap(true);
        final Font font = preRecoveryOutputTextArea.getFont();
        preRecoveryOutputTextArea.setFont(font.deriveFont(Font.BOLD));
        JScrollPane jsp = new JScrollPane(preRecoveryOutputTextArea);
        jsp.setPreferredSize(new Dimension(500, 450));
        jsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        GUIHelper.addTo(mainPanel, jsp, 0, yloc, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                mainPanelInsets, 2.0, 3.0);

        GUIHelper.addTo(recoveryCheckpanel, preRecoveryWarnLabel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 1.0, 0.0);
        preRecoveryButton.setPreferredSize(new Dimension(200, 25));
        GUIHelper.addTo(recoveryCheckpanel, preRecoveryButton, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 1.0, 0.0);
        // Runs the check synchronously on the Swing event thread, so the page waits for the server
        // reply. Whatever text comes back, the formatted failure message included, the output
        // becomes read-only, the button is disabled, Next is enabled and the wizard info is marked
        // as checked. The check can therefore run once per initialize.
        preRecoveryButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                preRecoveryOutputTextArea.setText("");
                preRecoveryOutputTextArea.setText(performPreRecoveryCheck());
                preRecoveryOutputTextArea.setEditable(false);
                preRecoveryButton.setEnabled(false);
                nextButton.setEnabled(true);
                nutanixRestoreWizInfo.setPreRecoveryChecked(true);
            }
        });

        yloc++;
        GUIHelper.addTo(mainPanel, recoveryCheckpanel, 0, yloc, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, mainPanelInsets, 1.0, 0.0);

        return mainPanel;
    }

    /**
     * The display name is the changed name when isNewVMName is true, otherwise the original one.
     * Each call also clears earlier check output, re-enables the check button and passes false to
     * updateNextButton, so the check has to be run again after every initialize.
     */
    public void initialize(final Object _obj) {
        if (nutanixRestoreWizInfo.isNewVMName()) {
            vmDisplayNameValue.setText(nutanixRestoreWizInfo.getChangedVMDisplayName());
        } else {
            vmDisplayNameValue.setText(nutanixRestoreWizInfo.getVmDisplayName());
        }
        // The rename map entry under OVERWRITE_EXISTING_VM is cast to String; a value of another
        // type there throws ClassCastException.
        vmOverrideValue.setText((String)
                nutanixRestoreWizInfo.getRenameFileEntries().get(NutanixRenameFileEntry.OVERWRITE_EXISTING_VM));
        vmBackupHostValue.setText(nutanixRestoreWizInfo.getBackupHost());
        preRecoveryOutputTextArea.setText("");
        preRecoveryButton.setEnabled(true);
        updateNextButton(Vsphere_RestoreButtonLabel, false);

        if (nutanixRestoreWizInfo.isOriginalLocationRestore()) {
            vmRestoreLocInfo.setText(Vsphere_restoreTypeOriginalLocLabel);
        } else {
            vmRestoreLocInfo.setText(Ntnx_restoreTypeAlternateLocLabel);
        }
    }

    /**
     * Targets the source application server for an original-location restore and the destination
     * server otherwise, each prefixed with "Nutanix-AHV:". For example, destination server ahv01
     * gives "Nutanix-AHV:ahv01". The config's server name, its restore-to value, this string and
     * the params built from the wizard info go to the delegate. The returned messages are then
     * formatted into one string.
     */
    private String performPreRecoveryCheck() {
        String appServer = null;
        if (nutanixRestoreWizInfo.isOriginalLocationRestore()) {
            appServer = "Nutanix-AHV:" + nutanixRestoreWizInfo.getSourceApplicationServer();
        } else {
            appServer = "Nutanix-AHV:" + nutanixRestoreWizInfo.getDestinationApplicationServer();
        }
        String message = null;
        try {
            List<NutanixResponseMessage> nutanixPrecoveryCheckMsgs = bpVMReqDelegate.performNutanixPreRecoveryCheck(
                    argSupplier.getJBPConfig().getServerName(), argSupplier.getJBPConfig().getRestoreTo(), appServer,
                    NutanixRestoreWizardUtils.getNutanixRestoreValidationParams(nutanixRestoreWizInfo));
            message = NutanixRestoreWizardUtils.getPreRecoveryFormattedResponseMessage(nutanixPrecoveryCheckMsgs);
        } catch (PortalException pe) {
            String errorCode = Integer.toString(pe.getStatusCode());
            message = SharedUtil.format(vrts.nbu.client.JBP.LocalizedConstants.Pre_Recovery_Failed_Msg, errorCode);
        }
        return message;
    }

    /**
     * Returns -1 instead of a panel index.
     */
    public int getNextPanel() {
        return -1;
    }

}
