/*
 * Builds the final page of a restore wizard for putting a virtual machine back into its original
 * vCloud location, and runs a server-side pre-restore check on request. The constructor creates a
 * request delegate and a private listener (BpVMReqProvider) from the shared
 * VsphereRestoreWizardInfo. createMainPanel lays out the summary labels, a read-only results pane
 * and the check button. initialize then fills the labels from the wizard info and calls
 * updateNextButton with false. Pressing the button disables Back and hands a filled
 * RestoreValidationParams to the delegate. The results or the error come back to the listener,
 * which writes them into the pane, passes true to updateNextButton and enables Back again.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.shared.VmdkTableRowData;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard page that shows the chosen vCloud target and reports the results of the pre-restore
 * check; getNextPanel and getPreviousPanel return fixed panel numbers.
 */
public class VCloudRestoreSummaryPanel extends
		VsphereWizardPanel implements LocalizedConstants, VshpereWizardConstants {

	/**
	 * Shared wizard state, kept from the constructor argument; initialize reads the summary values
	 * from it, and the listener reads the validation inputs from it and writes the same-name flag
	 * back.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

	private JVLabel recoveryInfoLabel;

	private JVLabel vCloudVMNameLabel;
	private JVLabel vCloudVMNameValueLabel;

	private JVLabel vCloudvAppNameLabel;
	private JVLabel vCloudvAppValueLabel;

	private JVLabel recoveryHostLabel;
	private JVLabel recoveryHostValueLabel;

	private JVLabel transportModesLabel;
	private JVLabel transportModesValueLabel;

	private JVLabel mediaServerLabel;
	private JVLabel mediaServerValueLabel;
	
	private JVLabel vAppExistInfoLabel;
	private JVLabel vAppOptionLabelOne;
	private JVLabel vAppOptionLabelTwo;
	
	private JVButton runPreRestoreCheckButton;
	private JVLabel runPreRestoreCheckButtonDescLable;
	private JTextPane preRestoreSummaryTextPane;
	private JScrollPane preRestoreSummaryScrollPane;

	/**
	 * Listener that the delegate reports to; it also builds the request, so every pre-restore
	 * check goes through this one instance.
	 */
	private BpVMReqProvider bpVMReqProvider;

	// Text styles for the pre-restore check output
	static SimpleAttributeSet RED = new SimpleAttributeSet();
	/**
	 * BOLD_BLACK styles each message of a successful check and RED styles the error line written
	 * by portalException; every style uses 12 pt text.
	 */
	static SimpleAttributeSet BOLD_BLACK = new SimpleAttributeSet();
	static SimpleAttributeSet BLACK = new SimpleAttributeSet();
	/**
	 * Sends the pre-restore validation request; it is bound to the subject and server name that
	 * were in the UI arguments when the page was built.
	 */
	private BpVMReqDelegate bpVMReqDelegate;
	
	static
	{
		StyleConstants.setForeground(RED, Color.red);
		StyleConstants.setFontSize(RED, 12);
		StyleConstants.setForeground(BOLD_BLACK, Color.black);
		StyleConstants.setBold(BOLD_BLACK, true);
		StyleConstants.setFontSize(BOLD_BLACK, 12);
		StyleConstants.setForeground(BLACK, Color.black);
		StyleConstants.setFontSize(BLACK, 12);
	}

	/**
	 * The UI arguments of the wizard info must already hold a subject and a server name, because
	 * the delegate is created from them here.
	 */
	public VCloudRestoreSummaryPanel(
			VsphereRestoreWizardInfo _nbdgWizardInfo) {

		super(10, _nbdgWizardInfo,
				Vsphere_Restore_SummaryPageTitile,
				Vsphere_Restore_SummaryPageSubTitile);
		vSphereRestoreWizardInfo = _nbdgWizardInfo;
		bpVMReqDelegate = new BpVMReqDelegate(vSphereRestoreWizardInfo
				.getUIargs().getSubject(), vSphereRestoreWizardInfo
				.getUIargs().getServerName());
		bpVMReqProvider = new BpVMReqProvider();
	}

	/**
	 * Returns the constant -1 where the previous-panel method returns a panel number.
	 */
	public int getNextPanel() {
		return -1;
	}

	public int getPreviousPanel() {
		return 2;
	}

	public Object getNextArgument() {
		return vSphereRestoreWizardInfo;
	}

	/**
	 * Two-column grid: row 0 is the summary box across both columns, row 1 is the results pane
	 * across both columns, and row 2 has the info label on the left and the check button on the
	 * right. Only the results pane has weighty 1.0, so it takes all extra height when the dialog
	 * grows.
	 */
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		Insets p_5555 = new Insets(5, 5, 5, 5);

		// summary panel
		int gridY = 0;

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(10, 5, 5, 5);
		panel.add(createSummaryPanel(), gridBagConstraints);
		gridY++;

		// pre-recovery validation textPane

		preRestoreSummaryTextPane = new JTextPane();
		preRestoreSummaryScrollPane = new JScrollPane();
		// The scroll pane asks for 300 by 300 pixels, and the text pane grows inside it as
		// messages are appended.
		preRestoreSummaryScrollPane.setPreferredSize(new Dimension(300, 300));
		preRestoreSummaryScrollPane.setViewportView(preRestoreSummaryTextPane);
		// Users cannot type here; text only arrives through insertText, and the pane is emptied
		// through setText in initialize and before each check.
		preRestoreSummaryTextPane.setEditable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = p_5555;
		panel.add(preRestoreSummaryScrollPane, gridBagConstraints);
		gridY++;

		// label of Description of Button
		Icon icon = new ImageIcon(
				SharedUtil.getImage(LocalizedConstants.URL_GF_info));
		runPreRestoreCheckButtonDescLable = new JVLabel(
				Vsphere_ReRunPreRestoreCheckButtonDescLabel, icon, SwingConstants.LEFT);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = p_5555;
		panel.add(runPreRestoreCheckButtonDescLable, gridBagConstraints);

		// button to run pre-recovery check
		runPreRestoreCheckButton = new JVButton(
				Vsphere_RerunPreRestoreCheckButtonLabel);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = p_5555;
		panel.add(runPreRestoreCheckButton, gridBagConstraints);

		// The handler is a member class, so clicks reach this page's provider and Back button.
		runPreRestoreCheckButton
				.addActionListener(new PreRestoreCheckButtonActionHandler());

		return panel;
	}

	/**
	 * Shows each label/value pair on its own row, with the caption in column 0 and the value in
	 * column 1. All rows reuse one constraints object, so a value set for one row carries over to
	 * the next rows unless it is set again.
	 */
	public JPanel createSummaryPanel() {
		Insets p_5555_RightAligned = new Insets(5, 5, 5, 5);
		JPanel summaryPanel = new JPanel(new GridBagLayout());
		summaryPanel.setBorder(BorderFactory
				.createTitledBorder(Vsphere_summaryLabel));

		// labels
		recoveryInfoLabel = new JVLabel(Vsphere_restoreTypeOriginalLocLabel);
		vCloudVMNameLabel = new JVLabel(vCloud_VMNameLabel, SwingConstants.RIGHT);
		vCloudVMNameValueLabel = new JVLabel();
		vCloudvAppNameLabel = new JVLabel(vCloud_vAppName, SwingConstants.RIGHT);
		vCloudvAppValueLabel = new JVLabel();
		recoveryHostLabel = new JVLabel(Vsphere_proxyServerLabel, SwingConstants.RIGHT);
		recoveryHostValueLabel = new JVLabel();
		transportModesLabel = new JVLabel(Vsphere_transferTypeNabel, SwingConstants.RIGHT);
		transportModesValueLabel = new JVLabel();
		mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE, SwingConstants.RIGHT);
		// Shows "None" until initialize writes the selected media server.
		mediaServerValueLabel = new JVLabel("None");

		// add to panel
		int gridY = 0;

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(recoveryInfoLabel, gridBagConstraints);
		gridY++;

		// VM name
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		// Sets gridwidth back to 1 after the title row used 2; the following pairs inherit this
		// because they reuse the same constraints object.
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(vCloudVMNameLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(vCloudVMNameValueLabel, gridBagConstraints);
		gridY++;

		// vApp name
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(vCloudvAppNameLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(vCloudvAppValueLabel, gridBagConstraints);
		gridY++;

		// Recovery Host
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(recoveryHostLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(recoveryHostValueLabel, gridBagConstraints);
		gridY++;

		// transfer modes
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(transportModesLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(transportModesValueLabel, gridBagConstraints);
		gridY++;

		// media server
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(mediaServerLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(mediaServerValueLabel, gridBagConstraints);
		gridY++;
		
		// vApp option selection panel
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		// Only the last row, which holds the vApp option panel, gets weightx 1.0 and spans both
		// columns; the rows above keep the default weight.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = p_5555_RightAligned;
		summaryPanel.add(createvAppOptionPanel(), gridBagConstraints);

		return summaryPanel;
	}
	
	/*
	 * Info icon with the vApp existence message and the options chosen for
	 * restoring into an existing vApp or deleting its VMs.
	 */
	public JPanel createvAppOptionPanel() {
		// The three labels start empty; initialize gives them text for each case of whether the
		// vApp exists and how it will be handled.
		JPanel panel = new JPanel(new GridBagLayout());
		
		vAppExistInfoLabel = new JVLabel();
		vAppOptionLabelOne = new JVLabel();
		vAppOptionLabelTwo = new JVLabel();
						
		Icon icon = new ImageIcon(URL_GF_info);
		JVLabel infoIcon = new JVLabel(icon);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		// The icon spans rows 0 and 1, next to the existence message and the first option line.
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		panel.add(infoIcon, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		panel.add(vAppExistInfoLabel, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;;
		// The option lines have a 20-pixel left inset, so they sit indented under the existence
		// message.
		gridBagConstraints.insets = new Insets(0, 20, 5, 0);;
		panel.add(vAppOptionLabelOne, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;;
		gridBagConstraints.insets = new Insets(0, 20, 5, 0);
		panel.add(vAppOptionLabelTwo, gridBagConstraints);
		
		return panel;
	}

	// action Listener for Button

	private class PreRestoreCheckButtonActionHandler implements ActionListener {

		/**
		 * Back stays disabled from the click until one of the provider's callbacks enables it
		 * again.
		 */
		public void actionPerformed(ActionEvent e) {
			backButton.setEnabled(false);

			// make delegate call
			bpVMReqProvider.performPreRestoreValidation();
		}
	}

	/**
	 * Appends at the current end of the document, so lines show in the order they are inserted,
	 * each with its own style.
	 */
	protected void insertText(String text, AttributeSet set) {
		try {
			preRestoreSummaryTextPane.getDocument().insertString(
					preRestoreSummaryTextPane.getDocument().getLength(), text,
					set);
		}
		catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs each time the page is shown. It resets Cancel, calls updateNextButton with false and
	 * clears the results of any earlier check. Each value label shows its wizard value, or "None"
	 * when the value is null or empty; a tooltip is set only when there is a value.
	 */
	public void initialize(Object _obj) {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		updateNextButton(Vsphere_RestoreButtonLabel, false);

		// Stale results from an earlier visit are removed so they cannot be taken for the current
		// selection.
		preRestoreSummaryTextPane.setText("");

		// summary Panel
		if (vSphereRestoreWizardInfo.getVCloudVMName() != null && !vSphereRestoreWizardInfo.getVCloudVMName().equals("")) {

			vCloudVMNameValueLabel.setText(vSphereRestoreWizardInfo
					.getVCloudVMName());
			vCloudVMNameValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudVMName());

		}
		else {
			vCloudVMNameValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getVCloudVApp() != null && !vSphereRestoreWizardInfo.getVCloudVApp().equals("")) {
			vCloudvAppValueLabel.setText(vSphereRestoreWizardInfo
					.getVCloudVApp());
			vCloudvAppValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudVApp());
		}
		else {
			vCloudvAppValueLabel.setText("None");
		}
		
		// Three cases when the vApp already exists. If it is a catalog template, the lines are
		// "create new template" plus, when the vApp has VMs, a delete line with their count. If
		// the restore goes into the existing vApp, the lines are that choice plus, when overwrite
		// is set, an overwrite line with the VM name. Otherwise the lines are "create new vApp"
		// plus a delete line with the count.
		if (vSphereRestoreWizardInfo.isVAppExistInvCloud()) {
			
			String vAppExistInfo = "";
			String LabelOne = "";
			String LabelTwo = "";
			
			if (vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
				vAppExistInfo = SharedUtil.format(vCloud_vAppExistAsTemplateSummaryPageLabel, vSphereRestoreWizardInfo.getVCloudVApp());
				LabelOne = vCloud_creatNewvAppTemplateSummaryPageLabel;
				// Example: a template vApp listing 3 VMs formats the delete line with 3; with an
				// empty list LabelTwo stays "" and the second line shows nothing.
				if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
					LabelTwo = SharedUtil.format(vCloud_deleteallVMInvAppTemplateLabel, vSphereRestoreWizardInfo.getVAppVMList().size());
				}
			} else {
				vAppExistInfo = SharedUtil.format(vCloud_vAppExistInfoLabel, vSphereRestoreWizardInfo.getVCloudVApp());
				if (vSphereRestoreWizardInfo.isRestoreIntoExistingvApp()) {
					LabelOne = LB_restoreIntoExistingvAppLabel;
					if (vSphereRestoreWizardInfo.isOverWriteVM()) {
						LabelTwo = SharedUtil.format(vCloud_overwirteVMsSummaryPageLabel, vSphereRestoreWizardInfo.getVCloudVMName());
					}
				} else {
					LabelOne = vCloud_creatNewvAppSummaryPageLabel;
					// The count comes from the size of the vApp's VM list at the time initialize
					// runs, not from the files being restored.
					if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
						LabelTwo = SharedUtil.format(vCloud_deleteallVMSummaryPageLabel, vSphereRestoreWizardInfo.getVAppVMList().size());
					}
				}
			}
			vAppExistInfoLabel.setText(vAppExistInfo);
			vAppExistInfoLabel.setToolTipText(vAppExistInfo);
			vAppOptionLabelOne.setText(LabelOne);
			vAppOptionLabelTwo.setText(LabelTwo);
			vAppOptionLabelTwo.setToolTipText(LabelTwo);

		} else {
			String vAppInfoLabel = vCloud_vAppNotExistSummaryPageLabel;
			// A catalog that is only whitespace, such as "  ", is treated as no catalog, so the
			// plain vApp-does-not-exist message is used.
			if (vSphereRestoreWizardInfo.getVCloudCatalog() != null  && vSphereRestoreWizardInfo.getVCloudCatalog().trim().length() > 0) {
				vAppInfoLabel = vCloud_vAppTemplateNotExistSummaryPageLabel;
			}
			String vAppInfo = SharedUtil.format(vAppInfoLabel, vSphereRestoreWizardInfo.getVCloudVApp());
			vAppExistInfoLabel.setText(vAppInfo);
			vAppExistInfoLabel.setToolTipText(vAppInfo);
			// Clearing both option lines keeps text from an earlier visit, when the vApp did
			// exist, from staying on screen.
			vAppOptionLabelOne.setText("");
			vAppOptionLabelTwo.setText("");
		}
		

		if (vSphereRestoreWizardInfo.getDestinationProxyServer() != null && !vSphereRestoreWizardInfo.getDestinationProxyServer().equals("")) {
			recoveryHostValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationProxyServer());
			recoveryHostValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationProxyServer());
		}
		else {
			recoveryHostValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationTransferType() != null && !vSphereRestoreWizardInfo.getDestinationTransferType().equals("")) {
			transportModesValueLabel.setText(vSphereRestoreWizardInfo.getDestinationTransferType());
			transportModesValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationTransferType());
		}
		else {
			transportModesValueLabel.setText("None");
		}

		// Unlike the other values, the media server gets no tooltip.
		if (vSphereRestoreWizardInfo.getSelectedMediaServer() != null && !vSphereRestoreWizardInfo.getSelectedMediaServer().equals("")) {
			mediaServerValueLabel.setText(vSphereRestoreWizardInfo
					.getSelectedMediaServer());
		}
		else {
			mediaServerValueLabel.setText("None");
		}

		setFooterText("");
	} // initialize

	

	/**
	 * Get help topic info object for this panel
	 * 
	 * @return the help topic info for this panel
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// Built on the first call and kept in m_helpTopicInfo; later calls return the same object.
		String helpSet = "Client";
		if (m_helpTopicInfo == null)
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"VCLOUD_ORIGINAL_RESTORE_SUMMARY_PANEL");
		return m_helpTopicInfo;
	}

	/* All the private inner classes */
	private class BpVMReqProvider extends IBpVMReqAdapter {

		/**
		 * Sets the footer message and the wait cursor and clears the pane. It then copies the
		 * wizard selections into RestoreValidationParams and starts the check. The cursor, footer
		 * and buttons are put back only in preRestoreValidationUpdated or portalException.
		 */
		private void performPreRestoreValidation() {
			setFooterText(LB_Loading_preRecoveryCheck);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			preRestoreSummaryTextPane.setText("");

			RestoreValidationParams validationParams = new RestoreValidationParams();

			String vcOrEsxServer = vSphereRestoreWizardInfo.getVmServer();
			// The empty branch keeps the VM server when it is non-empty; otherwise the ESX server
			// is sent, even if that is null.
			if (vcOrEsxServer != null && !vcOrEsxServer.equals("")) {
			}
			else {
				vcOrEsxServer = vSphereRestoreWizardInfo.getEsxServer();
			}
			validationParams.setVcorEsxServer(vcOrEsxServer);

			String resourcePoolOrvApp = vSphereRestoreWizardInfo
					.getResourcePool();
			// The same fallback rule applies here: the resource pool is used when it is non-empty,
			// and otherwise the vApp.
			if (resourcePoolOrvApp != null && !resourcePoolOrvApp.equals("")) {
			}
			else {
				resourcePoolOrvApp = vSphereRestoreWizardInfo.getVApp();
			}
			validationParams.setResourcePoolorvApp(resourcePoolOrvApp);
			// Sends per-datastore space needs in MiB, worked out from the same file list that is
			// walked below.
			validationParams.setDsRequirement(getDSRequirementHM());

			// getFileRios must return a non-null Vector; size() is called on it without a check.
			Vector rios = vSphereRestoreWizardInfo.getFileRios();

			int filesCount = 0;
			ESXServerInfo.ChildNode defaultDS = vSphereRestoreWizardInfo.getDestinationDataStore();

			filesCount = rios.size();

			ArrayList fileDataStoreArray = new ArrayList(); // ArrayList of
															// VmdkTableRowData

			for (int fileCount = 0; fileCount < filesCount; fileCount++) {
				RestoreInfoObject RIO = (RestoreInfoObject) rios
						.elementAt(fileCount);

				// Only entries that pass isVMDKfile become rows. Every row gets the same
				// destination datastore, defaultDS, whatever datastore its path names.
				if (isVMDKfile(RIO)) {
					VmdkTableRowData vmdkTableRowdata = new VmdkTableRowData(
							RIO.m_fileName,
							RIO.m_displayFileSize.toString(), RIO.m_path,
							defaultDS);

					fileDataStoreArray.add(vmdkTableRowdata);

				} // isVMDKfile

			} // for

			validationParams.setFileDataStoreArray(fileDataStoreArray);

			validationParams
					.setDestinationPoxyServer(vSphereRestoreWizardInfo
							.getDestinationProxyServer());
			validationParams
					.setVirtualMachine(vSphereRestoreWizardInfo.getVirtualMachine());
			validationParams
					.setDataCentre(vSphereRestoreWizardInfo.getDataCentre());
			validationParams.setFolder(vSphereRestoreWizardInfo.getFolder());
			validationParams.setDataStore(vSphereRestoreWizardInfo
					.getDataStore());
			validationParams.setOverWriteVM(vSphereRestoreWizardInfo
					.isOverWriteVM());
			validationParams
					.setPerformIdentityRestore(vSphereRestoreWizardInfo
							.isPerformIdentityRestore());
			validationParams.setRestoreInstanceUuid(vSphereRestoreWizardInfo
					.isRestoreInstanceUuid());
			validationParams.setUuid(vSphereRestoreWizardInfo.getUUID());
			validationParams.setBiosUuid(vSphereRestoreWizardInfo
					.getBiosUUID());
			validationParams.setEsxServer(vSphereRestoreWizardInfo
					.getEsxServer());
			validationParams.setTransferTypeValue(vSphereRestoreWizardInfo
					.getDestinationTransferTypeValue());
			
			// Marks the request as a vCloud restore and adds the vCloud server, organization, VDC,
			// vApp, VM and catalog choices to the vSphere fields set above.
			validationParams.setVCloudRestore(true);
			validationParams.setVCloudServer(vSphereRestoreWizardInfo.getVCloudServer());
			validationParams.setVCloudOrganization(vSphereRestoreWizardInfo
					.getVCloudOrganization());
			validationParams.setVCloudOrgvDC(vSphereRestoreWizardInfo
					.getVCloudOrgVDC());
			validationParams.setVCloudvApp(vSphereRestoreWizardInfo.getVCloudVApp());
			validationParams.setRestoreToExistingvApp(vSphereRestoreWizardInfo.isRestoreIntoExistingvApp());
			validationParams.setVCloudVM(vSphereRestoreWizardInfo.getVCloudVMName());
			validationParams.setVCloudOverWritevApp(vSphereRestoreWizardInfo.isVCloudOverWritevApp());
			validationParams.setVCloudCatalog(vSphereRestoreWizardInfo.getVCloudCatalog());
			// Passes this provider as the listener, so the reply arrives in
			// preRestoreValidationUpdated and a failure arrives in portalException.
			bpVMReqDelegate.doOriginalLocationPreRestoreValidation(
					vSphereRestoreWizardInfo.getServerName(), this,
					validationParams);
		}// performPreRestoreValidation

		/**
		 * Totals the size of the VMDK files per datastore name in MiB. Each file's bytes come from
		 * Utility.getSizeInBytes on a one-element Vector and are divided by 1048576. Example:
		 * files of 1073741824 and 536870912 bytes under "/ds1/..." give ds1 -> 1024.0 + 512.0 =
		 * 1536.0. Files whose path has fewer than two "/" are summed under "".
		 */
		public HashMap getDSRequirementHM() {
			Vector rios = vSphereRestoreWizardInfo.getFileRios();

			int filesCount = 0;

			filesCount = rios.size();

			HashMap hm = new HashMap();
			double spaceRequired;

			for (int fileCount = 0; fileCount < filesCount; fileCount++) {
				RestoreInfoObject RIO = (RestoreInfoObject) rios
						.elementAt(fileCount);

				if (isVMDKfile(RIO)) {

					Vector restoreElements = new Vector(1);
					restoreElements.add(RIO);
					double addition = Utility.getSizeInBytes(restoreElements);

					String vmDKPath = RIO.m_path;
					String dataStore = getVMDKDataStoreName(vmDKPath);

					if (!(hm.containsKey(dataStore))) { // yet not added
						// The first file seen for a datastore creates its entry; later files add
						// to it in the branch below.
						hm.put(dataStore, new Double(addition / (1024 * 1024)));

					}
					else {
						Double existingSpaceRequired = (Double) hm
								.get(dataStore);
						if (existingSpaceRequired != null) {
							spaceRequired = (existingSpaceRequired
									.doubleValue() + addition / (1024 * 1024));
							hm.put(dataStore, new Double(spaceRequired));
						}

					}

				} // isVMDKfile

			} // for
			return hm;
		}// getDSRequirementHM

		/**
		 * Returns the text between the first and second "/" of the path, so
		 * "/datastore1/vm1/vm1.vmdk" gives "datastore1". With fewer than two "/", the empty string
		 * is returned and those files are summed under the "" key by getDSRequirementHM.
		 */
		public String getVMDKDataStoreName(String vmDkPath) {
			String dataStore = "";

			String pathSeparator = "/";
			int firstSlashIndex = -1;
			int secondSlashIndex = -1;

			// The first "/" need not be at the start. For "ds1/a/b.vmdk" the slashes are at 3 and
			// 5, so the result is "a". A null path makes indexOf throw.
			firstSlashIndex = vmDkPath.indexOf(pathSeparator);

			if (firstSlashIndex != -1) {
				secondSlashIndex = vmDkPath.indexOf(pathSeparator,
						firstSlashIndex + 1);
				if (secondSlashIndex != -1) {
					dataStore = vmDkPath.substring(firstSlashIndex + 1,
							secondSlashIndex);
				}
			}

			return dataStore;

		}// getVMDKDataStoreName

		/**
		 * Reads the event's return value as the list of validation results and turns it into
		 * display messages with Utility.handleValidationList. Each message is appended in bold
		 * black on its own line. Then true is passed to updateNextButton, Back is enabled, the
		 * cursor goes back to default and the footer is cleared.
		 */
		public void preRestoreValidationUpdated(BpVMReqEvent event) {
			ArrayList validationList = (ArrayList) event.getReturnValue();

			// for vm with same name exist
			vSphereRestoreWizardInfo.setVmWithSameNameExist(true);
			ArrayList messageList = Utility
					.handleValidationList(validationList,
							vSphereRestoreWizardInfo, 1);

			SimpleAttributeSet currentSet = null;
			currentSet = VCloudRestoreSummaryPanel.BOLD_BLACK;
			Iterator i = messageList.iterator();
			while (i.hasNext()) {
				String message = (String) i.next();
				insertText(message + "\n", currentSet);
			}

			updateNextButton(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_RestoreButtonLabel, true);
			backButton.setEnabled(true);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setFooterText("");

		}

		/**
		 * Restores the controls, cursor and footer for any failed operation, so the page does not
		 * stay in its waiting state. Red error text with the status code is written only when the
		 * failure is from the pre-restore check.
		 */
		public void portalException(PortalExceptionEvent e) {
			updateNextButton(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_RestoreButtonLabel, true);
			backButton.setEnabled(true);
			setFooterText("");
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			if (e.getOperation() == BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT) {
				SimpleAttributeSet currentSet = VCloudRestoreSummaryPanel.RED;
				// Appending "" turns the status code into text before it is put into the localized
				// error message.
				String errorCode = e.getPortalException().getStatusCode() + "";
				String message = SharedUtil.format(
						Vsphere_Error_While_PreRestoreValidation, errorCode);
				insertText(message + "\n", currentSet);
			}
		}

	} // BpVMReqProvider

}
