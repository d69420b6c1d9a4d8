/*
 * Shows the last page of a Nutanix VM restore wizard. It lists the target VM name, backup host,
 * overwrite setting and restore location, and offers a button that runs a pre-recovery check on
 * the server and shows the formatted result. createMainPanel builds the widgets and stores them in
 * fields, and initialize later fills them from the shared NutanixRestoreWizardInfo, so
 * createMainPanel must run first. initialize calls updateNextButton with the restore label and
 * false, and the button handler enables the next button and records the check in the wizard info.
 * getNextPanel returns -1, so no page follows this one.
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

/**
 * Summary wizard page that also carries the button for the pre-recovery check.
 */
public class NutanixSummaryPanel extends NutanixRestoreWizardPanel implements
        vrts.nbu.client.JBP.LocalizedConstants {

    private JVLabel vmDisplayNameLabel = null;
    private JVLabel vmBackupHostLabel = null;
    private JVLabel vmOverideLabel = null;
    private JVLabel preRecoveryWarnLabel = null;
    private JTextArea preRecoveryOutputTextArea = null;
    private JVButton preRecoveryButton = null;

    private JVLabel vmDisplayNameValue = null;
    private JVLabel vmBackupHostValue = null;
    private JVLabel vmOverrideValue = null;
    /**
     * Wizard state this page shares with the other pages. initialize and performPreRecoveryCheck
     * read it, and the button handler writes the checked flag to it.
     */
    private NutanixRestoreWizardInfo nutanixRestoreWizInfo = null;
    private BpVMReqDelegate bpVMReqDelegate;
    private RestoreTreeNodeArgSupplier argSupplier;
    private JVLabel vmRestoreLocInfo;

    public NutanixSummaryPanel(NutanixRestoreWizardInfo info, RestoreTreeNodeArgSupplier argSupplier) {
        super(
                3,
                info,
                Vsphere_Restore_SummaryPageTitile,
                Vsphere_Restore_SummaryPageSubTitile,
                2, argSupplier);
        this.nutanixRestoreWizInfo = info;
        this.argSupplier = argSupplier;
        // The delegate keeps the subject and server name read at construction.
        // performPreRecoveryCheck still reads the server name again from the config on each call.
        this.bpVMReqDelegate = new BpVMReqDelegate(argSupplier.getJBPConfig().barDelegate.getSubject(),argSupplier.getJBPConfig().getServerName());
    }

    /*
     * Builds and returns the main panel object.
     */
    @Override
    protected Component createMainPanel() {

        JPanel panel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(5, 5, 5, 5);

        // Row counter for backupInfoPanel. It is reset for the outer panel further down.
        int gridY = 0;
        JPanel backupInfoPanel = new JPanel(new GridBagLayout());
        JPanel preRecoveryPanel = new JPanel(new GridBagLayout());

        backupInfoPanel.setBorder(BorderFactory.createTitledBorder(Vsphere_summaryLabel));

        // Group for backup info
        vmDisplayNameLabel = new JVLabel(Vsphere_displayNameLabel);
        vmBackupHostLabel = new JVLabel(Vsphere_proxyServerNLabel);
        vmOverideLabel = new JVLabel(Vsphere_overWriteVMLabel);
        preRecoveryWarnLabel = new JVLabel(Vsphere_ReRunPreRestoreCheckButtonDescLabel);
        preRecoveryButton = new JVButton(Ntnx_RunPreRecoveryBtnLabel);

        vmDisplayNameValue = new JVLabel("");
        vmBackupHostValue = new JVLabel("");
        vmOverrideValue = new JVLabel("");
        vmRestoreLocInfo =new JVLabel("");

        // The restore-location line takes row 0 and spans both columns (width 2, height 1). The
        // post-increment moves the label/value pairs to rows 1, 2 and 3.
        GUIHelper.addTo(
                backupInfoPanel,
                vmRestoreLocInfo,
                0,
                gridY++,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insets,
                1.0,
                0.0,
                2,
                1);

        
        // Each label sits in column 0 with no horizontal weight. Its value in column 1 has weight
        // 1.0, so the value column takes all the extra width.
        GUIHelper.addTo(
                backupInfoPanel,
                vmDisplayNameLabel,
                0,
                gridY,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL,
                insets,
                0.0,
                0.0);
        GUIHelper.addTo(
                backupInfoPanel,
                vmDisplayNameValue,
                1,
                gridY,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insets,
                1.0,
                0.0);

        gridY++;
        GUIHelper.addTo(
                backupInfoPanel,vmBackupHostLabel,
                0, gridY,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, 
                insets,
                0.0, 
                0.0);
        GUIHelper.addTo(
                backupInfoPanel,
                vmBackupHostValue,
                1,
                gridY,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insets,
                1.0,
                0.0);

        gridY++;
        GUIHelper.addTo(
                backupInfoPanel,
                vmOverideLabel,
                0,
                gridY,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL,
                insets,
                0.0,
                0.0);
        GUIHelper.addTo(
                backupInfoPanel,
                vmOverrideValue,
                1,
                gridY,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insets,
                1.0,
                0.0);

        // The outer panel has its own rows: the backup box in row 0, the output scroll pane in row
        // 1 and the button row in row 2.
        gridY = 0;
        GUIHelper.addTo(
                panel,
                backupInfoPanel,
                0,
                gridY,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(25, 5, 5, 5),
                1.0,
                0.0);

        gridY++;

        preRecoveryOutputTextArea = new JTextArea();
        preRecoveryOutputTextArea.setMargin(new Insets(5,10,10,10));
        preRecoveryOutputTextArea.setVisible(true);
        preRecoveryOutputTextArea.setLineWrap(true);
        final Font font = preRecoveryOutputTextArea.getFont();
		// Shows the check output in bold, using the area's default font.
		preRecoveryOutputTextArea.setFont(font.deriveFont(java.awt.Font.BOLD));

        JScrollPane preRecoveryOutputScrollPane = new JScrollPane(preRecoveryOutputTextArea);
        preRecoveryOutputScrollPane.setPreferredSize(new Dimension(500, 450));
        preRecoveryOutputScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // This is the only outer component with a non-zero vertical weight (3.0). With BOTH fill,
        // the output area gets all the extra height when the dialog grows.
        GUIHelper.addTo(panel, preRecoveryOutputScrollPane,0,gridY,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,2.0,3.0);

		GUIHelper.addTo(preRecoveryPanel, preRecoveryWarnLabel,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,1.0,0.0);
		preRecoveryButton.setPreferredSize(new Dimension(200,25));

		GUIHelper.addTo(preRecoveryPanel, preRecoveryButton,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,1.0,0.0);
	    // The check runs on the event thread, so the UI waits until performPreRecoveryCheck
	    // returns.
	    preRecoveryButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			preRecoveryOutputTextArea.setText("");
			// If the check threw a PortalException, the result is null and setText leaves the area
			// empty. The lines below still run.
			preRecoveryOutputTextArea.setText(performPreRecoveryCheck());
			preRecoveryOutputTextArea.setEditable(false);			
			// Disabling the button allows one run per visit. initialize enables it again each time
			// the page is shown.
			preRecoveryButton.setEnabled(false);
			nextButton.setEnabled(true);
			nutanixRestoreWizInfo.setPreRecoveryChecked(true);
			}
		});
        gridY++;       
        GUIHelper.addTo(panel, preRecoveryPanel,0,gridY,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,1.0,0.0);

        return panel;
    }

    /*
     * Populates the summary values from the wizard info and resets the
     * pre-recovery check state.
     */
    @Override
    public void initialize(Object _obj) {

        
        // If a new name was chosen, it is shown instead of the backed-up VM's display name.
        if(nutanixRestoreWizInfo.isNewVMName()) {
            vmDisplayNameValue.setText(nutanixRestoreWizInfo.getChangedVMDisplayName());
        } else
            vmDisplayNameValue.setText(nutanixRestoreWizInfo.getVmDisplayName());
        
        // The overwrite setting is read from the rename entries under the OVERWRITE_EXISTING_VM
        // key and cast to String.
        vmOverrideValue.setText((String)nutanixRestoreWizInfo.getRenameFileEntries().get(NutanixRenameFileEntry.OVERWRITE_EXISTING_VM));
        vmBackupHostValue.setText(nutanixRestoreWizInfo.getBackupHost());
        // Clears any earlier output and re-enables the check. The next button is then switched
        // off, so each visit needs a fresh check before the restore.
        preRecoveryOutputTextArea.setText("");
        preRecoveryButton.setEnabled(true);
        updateNextButton(Vsphere_RestoreButtonLabel, false);

    	// The location line follows the same original-versus-alternate test that
    	// performPreRecoveryCheck uses to choose the server.
    	if(nutanixRestoreWizInfo.isOriginalLocationRestore()) {
        	vmRestoreLocInfo.setText(Vsphere_restoreTypeOriginalLocLabel);
        } else {
        	vmRestoreLocInfo.setText(Ntnx_restoreTypeAlternateLocLabel);
        }

    }

    private String performPreRecoveryCheck() {
    	/*
    	 * frame the Hostcategory:hostname combination
    	 */
    	String appServer = null;
    	// Builds "category:host" from the source server for an original-location restore, or from
    	// the destination server otherwise. For example, a source server "ahv01" gives
    	// "Nutanix-AHV:ahv01".
    	if(nutanixRestoreWizInfo.isOriginalLocationRestore()) {
    		appServer = "Nutanix-AHV:" + nutanixRestoreWizInfo.getSourceApplicationServer();
    	} else {
    		appServer = "Nutanix-AHV:" + nutanixRestoreWizInfo.getDestinationApplicationServer();
    	}
       	List<NutanixResponseMessage> responses = null;
       	String formattedResponseMessage = null;
		try {
			// Sends the server name, the restore-to client, the host string and validation
			// parameters built from the wizard info. The response list is then turned into one
			// display string.
			responses = this.bpVMReqDelegate.performNutanixPreRecoveryCheck(argSupplier.getJBPConfig().getServerName(),argSupplier.getJBPConfig().getRestoreTo(),appServer,NutanixRestoreWizardUtils.getNutanixRestoreValidationParams(this.nutanixRestoreWizInfo));
			formattedResponseMessage = NutanixRestoreWizardUtils.getPreRecoveryFormattedResponseMessage(responses);
		} catch (PortalException e) {
			// On failure the stack trace is printed and null is returned, because
			// formattedResponseMessage keeps its initial null.
			e.printStackTrace();
		}
		return formattedResponseMessage;
    }
    
    @Override
    public int getNextPanel() {
        // -1 marks this as the final page, with no following panel index.
        return -1;
    }
}
