/*
 * Builds the last page of a vSphere restore wizard. The page shows a grid of restore settings
 * taken from the shared wizard info, a read-only text pane for pre-restore check results, and a
 * button that starts the check. Each time the page is shown, initialize fills the grid and
 * disables Restore. The button hands off to BpVMReqProvider, which packs the wizard info into
 * RestoreValidationParams and sends them through the delegate. The reply arrives in
 * preRestoreValidationUpdated or portalException, which append styled text, re-enable Restore and
 * reset the cursor. Both initialize and these callbacks use components made in createMainPanel, so
 * createMainPanel has to run first.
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

//Summary window of the Restore Wizard for VMware

public class VsphereRestoreSummaryPanel
		extends VsphereWizardPanel implements LocalizedConstants, VshpereWizardConstants {

	/**
	 * Shared wizard state. initialize and the validation request read it, and
	 * preRestoreValidationUpdated writes to it through setVmWithSameNameExist.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
	private JVLabel                  vmNameLabel;
	private JVLabel                  vmNameValueLabel;
	private JVLabel                  virtualMachineProxyServerLabel;
	private JVLabel                  virtualMachineProxyServerValueLabel;
	private JVLabel                  transferTypeLabel;
	private JVLabel                  transferTypeValueLabel;
	private JVLabel                  overwriteVMLabel;
	private JVLabel                  overwriteVMValueLabel;
	private JVLabel                  lblVMVersion;
	private JVLabel                  lblVMVersionValue;
    private JVLabel                  mediaServerLabel;
	private JVLabel                  mediaServerValueLabel;
	private JVButton                 runPreRestoreCheckButton;
	private JVLabel                  runPreRestoreCheckButtonDescLable;
	private JPanel                   linePanel1;
	/**
	 * The initialize method clears this pane, and so does the start of each validation. insertText
	 * only ever appends to it.
	 */
	private JTextPane            preRestoreSummaryTextPane;
	private JScrollPane          preRestoreSummaryScrollPane;
	/**
	 * An inner class, so it can reach this panel's fields, text pane and footer while it builds
	 * the request and handles its replies.
	 */
	private BpVMReqProvider          bpVMReqProvider;
	/**
	 * Styles for insertText, all at 12 point. portalException writes error lines in RED, and
	 * preRestoreValidationUpdated writes messages in BOLD_BLACK.
	 */
	static SimpleAttributeSet        RED = new SimpleAttributeSet();
	static SimpleAttributeSet        YELLOW = new SimpleAttributeSet();
	static SimpleAttributeSet        BOLD_BLACK = new SimpleAttributeSet();
	static SimpleAttributeSet        BLACK = new SimpleAttributeSet();

	static {
		StyleConstants.setForeground(RED, Color.red);
		StyleConstants.setFontSize(RED, 12);

		// YELLOW draws bold black text on a yellow background rather than yellow text.
		StyleConstants.setForeground(YELLOW, Color.black);
		StyleConstants.setBold(YELLOW, true);
		StyleConstants.setBackground(YELLOW, Color.yellow);
		StyleConstants.setFontSize(YELLOW, 12);

		StyleConstants.setForeground(BOLD_BLACK, Color.black);
		StyleConstants.setBold(BOLD_BLACK, true);
		StyleConstants.setFontSize(BOLD_BLACK, 12);

		StyleConstants.setForeground(BLACK, Color.black);
		StyleConstants.setFontSize(BLACK, 12);
	}

	/**
	 * Built from the UI subject and server name. This is the only path by which the validation
	 * request leaves this panel.
	 */
	private BpVMReqDelegate bpVMReqDelegate;

	/**
	 * Constructor
	 * @param wizardInfo
	 */
	public VsphereRestoreSummaryPanel(
			final VsphereRestoreWizardInfo wizardInfo) {
		super(4, wizardInfo, Vsphere_Restore_SummaryPageTitile,
			Vsphere_Restore_SummaryPageSubTitile);
		vSphereRestoreWizardInfo = wizardInfo;

		// getUIargs() must already be set on the wizard info when the page is constructed, because
		// the delegate is created here and not on first use.
		bpVMReqDelegate = new BpVMReqDelegate(vSphereRestoreWizardInfo.
				getUIargs().getSubject(), vSphereRestoreWizardInfo.getUIargs().
						getServerName());

		bpVMReqProvider = new BpVMReqProvider();

		// With a bmrConfig present, only the headers switch to the convert-to-VM wording; the rest
		// of the page stays the same.
		if (vSphereRestoreWizardInfo.bmrConfig != null) {
			setMainHeader(Vsphere_ConvertToVM_summaryLabel);
			setSubHeader(Vsphere_ConvertToVM_SummaryPageSubTitile);
		}
	}

	@Override
	public int getNextPanel() {
		// Returns -1 rather than a page index, while getPreviousPanel points back to page 2.
		return -1;
	}

	@Override
	public int getPreviousPanel() {
		return 2;
	}

	@Override
	public Object getNextArgument() {
		// Passes on the same wizard info object, so later consumers see any flag changed by the
		// validation callback.
		return vSphereRestoreWizardInfo;
	}

	/**
	 *  Implements the main panel.
	 */
	@Override
	protected Component createMainPanel() {
		// The outer grid has three rows. Row 0 is the summary box across two columns, row 1 is the
		// results scroll pane, and row 2 has the info label on the left and the re-run button on
		// the right.
		JPanel panel = new JPanel(new GridBagLayout());
		Insets insets = new Insets(5, 5, 5, 5);

		// Create labels

		vmNameLabel = new JVLabel(Vsphere_displayNameLabel, SwingConstants.RIGHT);
		// Value labels start blank, and initialize fills them. The VM version and media server
		// labels start at "None" instead.
		vmNameValueLabel = new JVLabel("");

		virtualMachineProxyServerLabel = new JVLabel(
			Vsphere_proxyServerNLabel, SwingConstants.RIGHT);
		virtualMachineProxyServerValueLabel = new JVLabel("");

		transferTypeLabel = new JVLabel(Vsphere_transferTypeNabel,
			SwingConstants.RIGHT);
		transferTypeValueLabel = new JVLabel("");

		overwriteVMLabel = new JVLabel(Vsphere_overWriteVMLabel,
			SwingConstants.RIGHT);
		overwriteVMValueLabel = new JVLabel("");

		lblVMVersion = new JVLabel(Vsphere_VMVersion, SwingConstants.RIGHT);
		lblVMVersionValue = new JVLabel("None");

        mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE, SwingConstants.RIGHT);
		mediaServerValueLabel = new JVLabel("None");
		// create the summary panel

		JPanel summaryPanel = new JPanel(new GridBagLayout());
		summaryPanel.setBorder(BorderFactory.createTitledBorder(
			Vsphere_summaryLabel));

		GridBagConstraints gridBagConstraints;
		// The name label uses the current row and the value label post-increments, so each pair
		// shares a row. The restore-type line is row 0, the VM name row 1, proxy 2, transfer type
		// 3, overwrite 4, VM version 5 and media server 6.
		int                gridY = 0;

		// add restore type
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		// The restore-type line spans both columns, because it has no value beside it.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(new JVLabel(Vsphere_restoreTypeOriginalLocLabel), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(vmNameLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Only the value column gets weightx, so any extra width goes to the values. The
		// right-aligned names keep their natural width.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryPanel.add(vmNameValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(virtualMachineProxyServerLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryPanel.add(virtualMachineProxyServerValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(transferTypeLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryPanel.add(transferTypeValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(overwriteVMLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryPanel.add(overwriteVMValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(lblVMVersion, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryPanel.add(lblVMVersionValue, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(mediaServerLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		summaryPanel.add(mediaServerValueLabel, gridBagConstraints);

		// Add the Summary panel

		gridY = 0;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = insets;
		panel.add(summaryPanel, gridBagConstraints);

		gridY += 1;

		preRestoreSummaryTextPane = new JTextPane();
		preRestoreSummaryScrollPane = new JScrollPane();
		// The preferred size only sets the starting size. weighty 1.0 below lets the pane take
		// extra height.
		preRestoreSummaryScrollPane.setPreferredSize(new Dimension(300, 300));
		preRestoreSummaryScrollPane.setViewportView(preRestoreSummaryTextPane);

		// Read-only, so the user cannot edit the check output. Text is still added through the
		// document in insertText.
		preRestoreSummaryTextPane.setEditable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = insets;
		panel.add(preRestoreSummaryScrollPane, gridBagConstraints);

		gridY += 1;

		// create icon:
		Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_info));

		runPreRestoreCheckButtonDescLable =
			new JVLabel(Vsphere_ReRunPreRestoreCheckButtonDescLabel, icon,
				SwingConstants.LEFT);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		// Row 2 also has weighty 1.0, so extra vertical space is split between the results pane
		// and the button row rather than all going to the pane.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = insets;
		panel.add(runPreRestoreCheckButtonDescLable, gridBagConstraints);

		runPreRestoreCheckButton = new JVButton(Vsphere_RerunPreRestoreCheckButtonLabel);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor        = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = insets;
		panel.add(runPreRestoreCheckButton, gridBagConstraints);

		// This listener is the only place in this panel that starts a validation.
		runPreRestoreCheckButton.addActionListener(new
				PreRestoreCheckButtonActionHandler());

		return panel;
	}


	private class PreRestoreCheckButtonActionHandler implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// Nothing is returned. The outcome comes back through the provider's callbacks.
			bpVMReqProvider.performPreRestoreValidation();
		}
	}

	/**
	 * The insert offset is the document's current length, so each call adds the text after
	 * everything written so far, in the given style.
	 */
	protected void insertText(final String text, final AttributeSet set) {
		try {
			preRestoreSummaryTextPane.getDocument().insertString(preRestoreSummaryTextPane
					.getDocument().getLength(),
					text, set);
		} catch (BadLocationException ex) {
			// text is always appended at the document end; ignored
		}
	}


	@Override
	public void initialize(final Object obj) {
		// Restore shows its label but stays disabled until one of the validation callbacks enables
		// it. Old results are cleared so a revisit never shows a stale check.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		updateNextButton(Vsphere_RestoreButtonLabel, false);
		preRestoreSummaryTextPane.setText("");
		// The text values fall back to "None" when null or empty. For example, a proxy server of
		// "" displays as "None".
		if ((vSphereRestoreWizardInfo.getVirtualMachine() != null) &&
				(!vSphereRestoreWizardInfo.getVirtualMachine().equals(""))) {
			vmNameValueLabel.setText(vSphereRestoreWizardInfo.getVirtualMachine());
		} else {
			vmNameValueLabel.setText("None");
		}
		if ((vSphereRestoreWizardInfo.getDestinationProxyServer() != null) &&
				(!vSphereRestoreWizardInfo.getDestinationProxyServer().equals(""))) {
			virtualMachineProxyServerValueLabel.setText(vSphereRestoreWizardInfo.getDestinationProxyServer());
		} else {
			virtualMachineProxyServerValueLabel.setText("None");
		}
		if (vSphereRestoreWizardInfo.isOverWriteVM()) {
			overwriteVMValueLabel.setText(Vsphere_YesLabel);
		} else {
			overwriteVMValueLabel.setText(Vsphere_NoLabel);

		}
		// This label is overwritten only when a version exists. Otherwise it keeps its previous
		// text: "None" on the first visit, or the last shown version on later visits.
		if (vSphereRestoreWizardInfo.getVMVersion() != null) {
			lblVMVersionValue.setText(getVMVersionValue(
					vSphereRestoreWizardInfo));
		}
		if ((vSphereRestoreWizardInfo.getDestinationTransferType() != null) &&
				(!vSphereRestoreWizardInfo.getDestinationTransferType().equals(""))) {
			transferTypeValueLabel.setText(vSphereRestoreWizardInfo.getDestinationTransferType());
		} else {
			transferTypeValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getSelectedMediaServer() != null && 
				!vSphereRestoreWizardInfo.getSelectedMediaServer().equals("")) {
			mediaServerValueLabel.setText(vSphereRestoreWizardInfo.getSelectedMediaServer());
		} else {
			mediaServerValueLabel.setText("None");

		}
		// Clears any footer left over, such as the loading text set when a validation starts.
		setFooterText("");
	}

	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		// The help topic is created on the first call and cached in m_helpTopicInfo for later
		// calls.
		String helpSet = "Client";
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo =
				new HelpTopicInfo(helpSet, "IDD_VSPHERE_ORIGINAL_SUMMARY");
		}
		return m_helpTopicInfo;
	}

	/**
	 * Builds the pre-restore request and receives its replies. The same instance is registered as
	 * the listener, so the panel's state is updated from inside these callbacks.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter {

		private void performPreRestoreValidation() {

			// The loading footer, wait cursor and cleared pane are undone only in the two
			// callbacks below. Until one of them runs, they stay as set here.
			setFooterText(LB_Loading_preRecoveryCheck);

			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			preRestoreSummaryTextPane.setText("");

			RestoreValidationParams validationParams = new RestoreValidationParams();

			//VC/ESX server
			String vcOrEsxServer = vSphereRestoreWizardInfo.getVmServer();
			if(vcOrEsxServer == null || vcOrEsxServer.equals("")) {
				vcOrEsxServer = vSphereRestoreWizardInfo.getEsxServer();
			}
			validationParams.setVcorEsxServer(vcOrEsxServer);

			String resourcePoolOrvApp = vSphereRestoreWizardInfo.getResourcePool();
			if(resourcePoolOrvApp == null || resourcePoolOrvApp.equals("")) {
				resourcePoolOrvApp = vSphereRestoreWizardInfo.getVApp();
			}
			validationParams.setResourcePoolorvApp(resourcePoolOrvApp);
			// Sends the required megabytes per source datastore, computed by getDSRequirementHM.
			validationParams.setDsRequirement(getDSRequirementHM());

			int length = 0;

			Vector rios = vSphereRestoreWizardInfo.getFileRios();
			// Every VMDK row gets this single destination datastore. Rows differ only in file
			// name, display size and path.
			ESXServerInfo.ChildNode defaultDS = vSphereRestoreWizardInfo.getDestinationDataStore();

			RestoreInfoObject RIO;
			length = rios.size();
			VmdkTableRowData vmdkTableRowdata;
			ArrayList fileDataStoreArray = new ArrayList();
			for (int i = 0; i < length; i++) {
				RIO = (RestoreInfoObject)rios.elementAt(i);
				// Only VMDK entries become rows, and other selected files are left out of the
				// array.
				if (isVMDKfile(RIO)) {

					vmdkTableRowdata = new
						VmdkTableRowData(RIO.m_fileName, RIO.m_displayFileSize.toString(), RIO.m_path, defaultDS);
					fileDataStoreArray.add(vmdkTableRowdata); 
				} 
			}
			validationParams.setFileDataStoreArray(fileDataStoreArray);

			validationParams.setDestinationPoxyServer(vSphereRestoreWizardInfo.getDestinationProxyServer());

			validationParams.setVirtualMachine(vSphereRestoreWizardInfo.getVirtualMachine());

		    validationParams.setDataCentre(vSphereRestoreWizardInfo.getDataCentre());

			validationParams.setFolder(vSphereRestoreWizardInfo.getFolder());
			
			validationParams.setDataStore(vSphereRestoreWizardInfo.getDataStore());
			
			validationParams.setOverWriteVM(vSphereRestoreWizardInfo.isOverWriteVM());

			validationParams.setPerformIdentityRestore(vSphereRestoreWizardInfo.isPerformIdentityRestore());

			validationParams.setRestoreInstanceUuid(vSphereRestoreWizardInfo.isRestoreInstanceUuid());

			validationParams.setUuid(vSphereRestoreWizardInfo.getUUID());

			validationParams.setBiosUuid(vSphereRestoreWizardInfo.getBiosUUID());
			
			validationParams.setEsxServer(vSphereRestoreWizardInfo.getEsxServer());

			validationParams.setTransferTypeValue(vSphereRestoreWizardInfo.getDestinationTransferTypeValue());
			// Passing this registers the provider for the reply, so preRestoreValidationUpdated or
			// portalException runs next.
			bpVMReqDelegate.doOriginalLocationPreRestoreValidation(vSphereRestoreWizardInfo.getServerName(), this, validationParams);
		}

		/**
		 * Adds up the VMDK sizes for each datastore named in their paths and returns megabytes per
		 * datastore. For example, /ds1/a.vmdk at 2147483648 bytes and /ds1/b.vmdk at 1073741824
		 * bytes give ds1 = 2048.0 + 1024.0 = 3072.0. A null or empty file list gives an empty map.
		 * A path with fewer than two slashes is counted under the key "".
		 */
		public HashMap getDSRequirementHM() {
			Vector rios = vSphereRestoreWizardInfo.getFileRios();
			int length = 0;
			HashMap hm = new HashMap();
			if (rios != null) {
				length = rios.size();
				RestoreInfoObject RIO;
				for (int i = 0; i < length; i++) {
					RIO = (RestoreInfoObject)rios.elementAt(i);
					if (isVMDKfile(RIO)) {
						// Each file is wrapped in a one-element Vector so Utility.getSizeInBytes
						// measures that file alone.
						Vector restoreElements = new Vector(1);
						restoreElements.add(RIO);
						double addition = Utility.getSizeInBytes(restoreElements);

						String vmDKPath = RIO.m_path;
						String dataStore = getVMDKDataStoreName(vmDKPath);
						// required space per datastore, in MB
						if (!hm.containsKey(dataStore)) {
							// The byte total is divided by 1024 * 1024 to store megabytes.
							hm.put(dataStore, (new Double(addition/(1024 * 1024))));
						} else {
							Double existingSpaceRequired = (Double) hm.get(dataStore);
							if (existingSpaceRequired != null) {
								double spaceRequired = existingSpaceRequired.doubleValue();
								spaceRequired  += (addition / (1024 * 1024));
								hm.put(dataStore, (new Double(spaceRequired)));
							} 
						}
					} 
				}
			}
			return hm;
		}

		/**
		 * Returns the text between the first and second "/" of the path, so
		 * "/datastore1/vm1/vm1.vmdk" gives "datastore1". A path with fewer than two "/" gives "".
		 */
		public String getVMDKDataStoreName(String vmDkPath) {
			String dataStore = "";
			String pathSeparator = "/";
			int firstSlashIndex = vmDkPath.indexOf(pathSeparator);
			if (firstSlashIndex != -1) {
				int secondSlashIndex = vmDkPath.indexOf(pathSeparator,firstSlashIndex+1);
				if (secondSlashIndex != -1) {
					dataStore =  vmDkPath.substring(firstSlashIndex + 1,secondSlashIndex);
				}
			}

			return dataStore;

		}

		@Override
		public void preRestoreValidationUpdated(BpVMReqEvent event) {
			// The return value is cast to an ArrayList of validation entries. The same-name flag
			// is set to true before Utility.handleValidationList gets the wizard info. Each
			// resulting message is then appended in bold black on its own line.
			ArrayList validationList = (ArrayList) event.getReturnValue();
			SimpleAttributeSet    currentSet;
			vSphereRestoreWizardInfo.setVmWithSameNameExist(true);			
			
			ArrayList messageList = Utility.handleValidationList(validationList, vSphereRestoreWizardInfo, 1);

			currentSet = BOLD_BLACK;

			for (Iterator i = messageList.iterator(); i.hasNext(); ) {
				String message = (String) i.next();
				insertText(message + "\n", currentSet);
			}

			// Restore is enabled whatever the messages say, so the user decides whether to go
			// ahead after reading them.
			updateNextButton(vrts.nbu.client.JBP.LocalizedConstants.
				Vsphere_RestoreButtonLabel, true);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			setFooterText("");
		}

		/**
		 * Any portal exception enables Restore and resets the footer and cursor. Only a failure of
		 * the pre-restore operation adds a red line; other operations leave the pane unchanged.
		 */
		@Override
		public void portalException(PortalExceptionEvent e) {
			updateNextButton(vrts.nbu.client.JBP.LocalizedConstants.
				Vsphere_RestoreButtonLabel, true);
			setFooterText("");
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if (e.getOperation() == BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT) {
				SimpleAttributeSet currentSet = RED;
				// The numeric status code is turned into a string by concatenation and placed into
				// the localized error message.
				String             errorCode = e.getPortalException().getStatusCode() + "";
				String message = SharedUtil.format(Vsphere_Error_While_PreRestoreValidation, errorCode);
				insertText(message + "\n", currentSet);
			}
		}
	}
}
