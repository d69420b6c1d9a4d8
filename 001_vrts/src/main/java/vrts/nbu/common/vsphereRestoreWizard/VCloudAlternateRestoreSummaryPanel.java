/*
 * Shows the last page of a wizard that restores a virtual machine to an alternate vCloud location.
 * It fills a two-column grid of labels from the shared wizard info object and offers a button that
 * runs a pre-restore check on the server. initialize copies each destination setting into its
 * value label and disables the restore button. Pressing the check button disables Back and sends a
 * RestoreValidationParams bundle through the delegate. The inner provider's callbacks then write
 * the returned messages, or a red error line, into a read-only text pane and re-enable restore and
 * Back. createMainPanel must run before initialize or the callbacks, because they use the pane and
 * labels it creates.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.shared.VmdkTableRowData;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel containing the summary of the vsphere restore wizard
 * 
 */
public class VCloudAlternateRestoreSummaryPanel
		extends
			VsphereWizardPanel
		implements
			LocalizedConstants,
			VshpereWizardConstants {
	/**
	 * Instance variables.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
	/**
	 * Shared preferred size for value labels that can hold long names. A fixed 100 by 15 preferred
	 * size stops one long name from widening its grid column, and initialize sets a tooltip so the
	 * full text can still be read.
	 */
	private static final java.awt.Dimension prefferedTextSize = new java.awt.Dimension(
			100, 15);
	/**
	 * Heading placed in row 0 of the summary grid, spanning all four columns.
	 */
	private JVLabel recoveryInfoLabel;
	/**
	 * Each caption label and its matching value label form one grid row. The caption holds fixed
	 * localized text, and initialize fills the value from the wizard info, or "None" when the
	 * setting is missing.
	 */
	private JVLabel vmNameLabel;
	private JVLabel vmNameValuelabel;
	private JVLabel recoveryHostLabel;
	private JVLabel recoveryHostValueLabel;
	private JVLabel transportModesLabel;
	private JVLabel transportModesValueLabel;
	private JVLabel vCloudServerLabel;
	private JVLabel vCloudServerValueLabel;
	private JVLabel organizationLabel;
	private JVLabel organizationValueLabel;
	private JVLabel orgvDCLabel;
	private JVLabel orgvDCValueLabel;
	private JVLabel vAppNameLabel;
	private JVLabel vAppValueLabel;
	private JVLabel vCenterServerLabel;
	private JVLabel vCenterServerValueLabel;
	private JVLabel esxServerLabel;
	private JVLabel esxServerValueLabel;
	private JVLabel datacenterLabel;
	private JVLabel datacenterValueLabel;
	private JVLabel resourcePoolLabel;
	private JVLabel resourcePoolValueLabel;
	private JVLabel datastoreLabel;
	private JVLabel datastoreValueLabel;
	private JVLabel networkLabel;
	private JVLabel networkValueLabel;
	/**
	 * Filled by initialize to say whether the VM goes into an existing vApp or a new one. The two
	 * option labels below it carry the template-capture and overwrite notes, or empty text.
	 */
	private JVLabel vAppInfoLabel;
	private JVLabel vAppOptionLabelOne;
	private JVLabel vAppOptionLabelTwo;

	/**
	 * Starts as "None" and is replaced in initialize when a media server has been selected.
	 */
	private JVLabel mediaServerLabel;
	private JVLabel mediaServerValueLabel;

	/**
	 * Starts the pre-restore check. The label after it sits to its left and explains what the
	 * button does.
	 */
	private JVButton runPreRestoreCheckButton;
	private JVLabel runPreRestoreCheckButtonDescLable;

	/**
	 * Read-only output of the latest pre-restore check. It is cleared each time the page is
	 * initialized and each time a new check starts, so it never mixes results from two runs.
	 */
	private JTextPane preRestoreSummaryTextPane;

	/**
	 * Callback object handed to the delegate with each validation request. It receives the result
	 * or the portal exception.
	 */
	private BpVMReqProvider bpVMReqProvider;

	private javax.swing.JScrollPane preRestoreSummaryScrollPane;

	/**
	 * Text styles for the result pane, all at font size 12. RED is used for the error line written
	 * on a portal exception, and BOLD_BLACK is used for every validation message.
	 */
	static SimpleAttributeSet RED = new SimpleAttributeSet();
	static SimpleAttributeSet BOLD_BLACK = new SimpleAttributeSet();
	static SimpleAttributeSet BLACK = new SimpleAttributeSet();
	static {
		StyleConstants.setForeground(RED, java.awt.Color.red);
		StyleConstants.setFontSize(RED, 12);

		StyleConstants.setForeground(BOLD_BLACK, java.awt.Color.black);
		StyleConstants.setBold(BOLD_BLACK, true);
		StyleConstants.setFontSize(BOLD_BLACK, 12);

		StyleConstants.setForeground(BLACK, java.awt.Color.black);
		StyleConstants.setFontSize(BLACK, 12);
	}
	/**
	 * Sends the validation request to the server. It is created once per panel in the constructor.
	 */
	private BpVMReqDelegate bpVMReqDelegate;

	/**
	 * Creates the panel for the given wizard info.
	 */
	public VCloudAlternateRestoreSummaryPanel(
			VsphereRestoreWizardInfo _nbdgWizardInfo) {
		super(13, _nbdgWizardInfo,
				Vsphere_Restore_SummaryPageTitile,
				Vsphere_Restore_SummaryPageSubTitile);

		// The same wizard info object is read by initialize, by the validation request and by
		// getPreviousPanel. This page therefore always reflects the choices made on earlier pages
		// at the time it is shown.
		vSphereRestoreWizardInfo = _nbdgWizardInfo;
		// Subject and server name are read from the UI args once, when the panel is constructed.
		bpVMReqDelegate = new BpVMReqDelegate(vSphereRestoreWizardInfo
				.getUIargs().getSubject(), vSphereRestoreWizardInfo
				.getUIargs().getServerName());
		// One provider instance serves every check run from this panel.
		bpVMReqProvider = new BpVMReqProvider();

	}

	/**
	 * Returning -1 means no page index follows this one, so this is the final page.
	 */
	public int getNextPanel() {
		return -1;
	}

	/**
	 * This method simply returns the index of the panel.
	 * 
	 * @return index of the previous panel in the wizard.
	 */
	public int getPreviousPanel() {
		// The Back target depends on the network choice. When network information is stripped,
		// Back returns to index 2; otherwise it returns to index 7, so the page at index 7 is only
		// revisited when networks are kept.
		if (vSphereRestoreWizardInfo.isStripNetworkInfo()) {
			return 2;

		} else {
			return 7;
		}
	}

	/**
	 * Hands the same wizard info object on, so no copy of the choices is made here.
	 */
	public Object getNextArgument() {
		return vSphereRestoreWizardInfo;
	}

	/**
	 * Create the main component for the dialog.
	 * 
	 * @return panel to be added to the dialog
	 */
	protected Component createMainPanel() {
		// Three grid rows: the summary panel across both columns, the result pane that takes all
		// extra height (weighty 1), and a row with the description label on the left and the check
		// button on the right.
		JPanel panel = new JPanel(new GridBagLayout());
		java.awt.Insets insets = new java.awt.Insets(5, 5, 5, 5);
		int gridY = 0;
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = insets;
		panel.add(createSummaryPanel(), gridBagConstraints);

		gridY++;

		// The pane is created here rather than in the constructor, so initialize and the provider
		// callbacks depend on this method having already run.
		preRestoreSummaryTextPane = new JTextPane();
		preRestoreSummaryScrollPane = new JScrollPane();
		// Preferred size of 300 by 300 gives the pane a starting height. Because of weighty 1
		// below, it grows further when the dialog is enlarged.
		preRestoreSummaryScrollPane.setPreferredSize(new java.awt.Dimension(
				300, 300));
		preRestoreSummaryScrollPane.setViewportView(preRestoreSummaryTextPane);
		// Read-only, so the only text the pane shows is what insertText and setText put there.
		preRestoreSummaryTextPane.setEditable(false);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = insets;

		panel.add(preRestoreSummaryScrollPane, gridBagConstraints);
		gridY++;

		// The info icon is loaded through SharedUtil.getImage from the localized URL constant.
		Icon icon = new javax.swing.ImageIcon(SharedUtil
				.getImage(LocalizedConstants.URL_GF_info));
		runPreRestoreCheckButtonDescLable = new JVLabel(
				Vsphere_ReRunPreRestoreCheckButtonDescLabel, icon,
				SwingConstants.LEFT);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = insets;
		panel.add(runPreRestoreCheckButtonDescLable, gridBagConstraints);

		runPreRestoreCheckButton = new JVButton(
				Vsphere_RerunPreRestoreCheckButtonLabel);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = insets;
		panel.add(runPreRestoreCheckButton, gridBagConstraints);

		// The handler only disables Back and starts the check. Restoring the buttons is left to
		// the provider callbacks.
		runPreRestoreCheckButton
				.addActionListener(new PreRestoreCheckButtonActionHandler());

		return panel;
	}

	/**
	 * This method creates Summary panel and add it to the basic panel.
	 */
	public JPanel createSummaryPanel() {
		// Left inset of 10 indents the caption column from the titled border.
		Insets insets = new Insets(5, 10, 5, 5);
		JPanel summaryPanel = new JPanel(new GridBagLayout());
		summaryPanel.setBorder(BorderFactory
				.createTitledBorder(Vsphere_summaryLabel));
		// Layout of the grid: row 0 is the heading across four columns. Columns 0–1 hold VM name,
		// recovery host, transport, vCloud server, organization, org vDC and vApp in rows 1 to 7.
		// Row 8 holds the vApp summary across four columns. Columns 2–3 hold vCenter, ESX,
		// datacenter, resource pool, datastore, network and media server, also in rows 1 to 7.
		recoveryInfoLabel = new JVLabel(Vsphere_alternaterestoVM,
				SwingConstants.RIGHT);

		vmNameLabel = new JVLabel(vCloud_VMNameLabel, SwingConstants.RIGHT);
		vmNameValuelabel = new JVLabel();
		vmNameValuelabel.setPreferredSize(prefferedTextSize);

		recoveryHostLabel = new JVLabel(Vsphere_proxyServerNLabel,
				SwingConstants.RIGHT);
		recoveryHostValueLabel = new JVLabel();

		transportModesLabel = new JVLabel(Vsphere_transferTypeNabel,
				SwingConstants.RIGHT);
		transportModesValueLabel = new JVLabel();

		vCloudServerLabel = new JVLabel(vCloud_ServerLabel, SwingConstants.RIGHT);
		vCloudServerValueLabel = new JVLabel();

		organizationLabel = new JVLabel(vCloud_OrganizationLabel,
				SwingConstants.RIGHT);
		organizationValueLabel = new JVLabel();
		organizationValueLabel.setPreferredSize(prefferedTextSize);

		orgvDCLabel = new JVLabel(vCloud_OrgDCLabel, SwingConstants.RIGHT);
		orgvDCValueLabel = new JVLabel();
		orgvDCValueLabel.setPreferredSize(prefferedTextSize);

		vAppNameLabel = new JVLabel(vCloud_vAppName, SwingConstants.RIGHT);
		vAppValueLabel = new JVLabel();
		vAppValueLabel.setPreferredSize(prefferedTextSize);

		vCenterServerLabel = new JVLabel(Vsphere_vcLabel, SwingConstants.RIGHT);
		vCenterServerValueLabel = new JVLabel();

		esxServerLabel = new JVLabel(Vsphere_esxServerLabel,
				SwingConstants.RIGHT);
		esxServerValueLabel = new JVLabel();

		datacenterLabel = new JVLabel(Vsphere_datacentreFolderLabel,
				SwingConstants.RIGHT);
		datacenterValueLabel = new JVLabel();
		datacenterValueLabel.setPreferredSize(prefferedTextSize);

		resourcePoolLabel = new JVLabel(Vsphere_resourcePoolLabel,
				SwingConstants.RIGHT);
		resourcePoolValueLabel = new JVLabel();
		resourcePoolValueLabel.setPreferredSize(prefferedTextSize);

		datastoreLabel = new JVLabel(Vsphere_dataStoreNLabel,
				SwingConstants.RIGHT);
		datastoreValueLabel = new JVLabel();
		datastoreValueLabel.setPreferredSize(prefferedTextSize);

		networkLabel = new JVLabel(vCloud_networkLabel, SwingConstants.RIGHT);
		networkValueLabel = new JVLabel();

		mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE,
				SwingConstants.RIGHT);
		// Initial text is "None" until initialize finds a selected media server.
		mediaServerValueLabel = new JVLabel("None");

		// Set constraints
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		int gridY = 0;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 2, 5, 5);
		// Width 4 lets the heading cover both label/value column pairs.
		gridBagConstraints.gridwidth = 4;
		summaryPanel.add(recoveryInfoLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		// Width returns to 1 here, and every later caption and value add inherits it.
		gridBagConstraints.gridwidth = 1;
		summaryPanel.add(vmNameLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		// Value labels get weightx 1 and captions get 0, so extra width goes to the values and
		// captions stay at their natural size.
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(vmNameValuelabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(recoveryHostLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(recoveryHostValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(transportModesLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(transportModesValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(vCloudServerLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(vCloudServerValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(organizationLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(organizationValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(orgvDCLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(orgvDCValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(vAppNameLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(vAppValueLabel, gridBagConstraints);
		gridY++;

		// After seven left-hand rows gridY is 8, so the vApp summary lands below both columns,
		// which also end at row 7. weightx is not set again and stays 1 from the previous value
		// label.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Spans four columns. The right-column code below must set gridwidth back to 1 before
		// adding its first label.
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.insets = insets;
		summaryPanel.add(createvAppSummaryPanel(), gridBagConstraints);

		// first entry on the right column
		gridY = 1;
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		gridBagConstraints.gridwidth = 1;
		summaryPanel.add(vCenterServerLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(vCenterServerValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(esxServerLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(esxServerValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(datacenterLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(datacenterValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(resourcePoolLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(resourcePoolValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(datastoreLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(datastoreValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(networkLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(networkValueLabel, gridBagConstraints);
		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		summaryPanel.add(mediaServerLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		// Media server lands in row 7, level with the vApp name row on the left.
		summaryPanel.add(mediaServerValueLabel, gridBagConstraints);

		return summaryPanel;

	}

	/**
	 * This method creates vApp summary panel and add it to the basic panel.
	 */
	public JPanel createvAppSummaryPanel() {
		// The icon occupies column 0 over three rows. The info label and the two option labels
		// stack in column 1 in rows 0 to 2.
		JPanel panel = new JPanel(new GridBagLayout());
		vAppInfoLabel = new JVLabel();
		vAppOptionLabelOne = new JVLabel();
		vAppOptionLabelTwo = new JVLabel();
		// Unlike createMainPanel, the icon is built straight from the URL constant without going
		// through SharedUtil.getImage.
		Icon icon = new javax.swing.ImageIcon(URL_GF_info);
		JVLabel infoIcon = new JVLabel(icon);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		Insets insets = new Insets(5, 5, 0, 5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0;
		// Height 3 keeps the icon beside all three text rows instead of only the first.
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = insets;
		panel.add(infoIcon, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1;
		// Height goes back to 1 so each text label gets its own row.
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = insets;
		panel.add(vAppInfoLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Left inset of 20 indents the option lines under the info line to show they qualify it.
		gridBagConstraints.insets = new Insets(0, 20, 5, 0);
		panel.add(vAppOptionLabelOne, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 20, 5, 0);
		panel.add(vAppOptionLabelTwo, gridBagConstraints);
		return panel;
	}

	/**
	 * Back stays disabled while a check is pending. It is re-enabled only by the provider's result
	 * or exception callback, which keeps the user from leaving the page with a request in flight.
	 */
	private class PreRestoreCheckButtonActionHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			backButton.setEnabled(false);
			bpVMReqProvider.performPreRestoreValidation();
		}
	}

	/**
	 * Appends the text to the end of the text pane.
	 * 
	 * @param text
	 * @param set
	 */
	protected void insertText(String text, AttributeSet set) {
		// Inserting at the current document length appends, so messages appear in the order
		// insertText is called. If the location is rejected, the stack trace is printed and that
		// text is dropped.
		try {
			preRestoreSummaryTextPane.getDocument().insertString(
					preRestoreSummaryTextPane.getDocument().getLength(), text,
					set);
		} catch (javax.swing.text.BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize the dialogs when they are about to be displayed.
	 * 
	 */
	public void initialize(Object _obj) {

		// Buttons and footer are reset on every display of the page, because the user may return
		// here after changing earlier pages.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);

		// The restore button starts disabled. In this panel, only the two provider callbacks
		// enable it, so a pre-restore check has to finish or fail before a restore can start.
		updateNextButton(Vsphere_RestoreButtonLabel, false);
		setFooterText("");

		// Clears results from an earlier visit so they are not shown against changed choices.
		preRestoreSummaryTextPane.setText("");

		// Each field follows the same rule: a non-null, non-empty value becomes both the text and
		// the tooltip; otherwise the text becomes "None" and the tooltip is not changed.
		if (vSphereRestoreWizardInfo.getDestinationVirtualMachineName() != null
				&& (!vSphereRestoreWizardInfo
						.getDestinationVirtualMachineName().equals(""))) {
			vmNameValuelabel.setText(vSphereRestoreWizardInfo
					.getDestinationVirtualMachineName());
			vmNameValuelabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationVirtualMachineName());
		} else {
			vmNameValuelabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationProxyServer() != null
				&& (!vSphereRestoreWizardInfo.getDestinationProxyServer()
						.equals(""))) {
			recoveryHostValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationProxyServer());
			recoveryHostValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationProxyServer());
		} else {
			recoveryHostValueLabel.setText("None");
		}
		if (vSphereRestoreWizardInfo.getDestinationTransferType() != null
				&& (!vSphereRestoreWizardInfo.getDestinationTransferType()
						.equals(""))) {
			transportModesValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationTransferType());
			transportModesValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationTransferType());
		} else {
			transportModesValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationvCloudServer() != null
				&& (!vSphereRestoreWizardInfo.getDestinationvCloudServer()
						.equals(""))) {
			vCloudServerValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationvCloudServer());
			vCloudServerValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationvCloudServer());
		} else {
			vCloudServerValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationvCloudOrganization() != null
				&& (!vSphereRestoreWizardInfo.getDestinationvCloudOrganization()
						.equals(""))) {
			organizationValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationvCloudOrganization());
			organizationValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationvCloudOrganization());
		} else {
			organizationValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC() != null
				&& (!vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC()
						.equals(""))) {
			orgvDCValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationvCloudOrgVDC());
			orgvDCValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationvCloudOrgVDC());
		} else {
			orgvDCValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationvCloudVApp() != null
				&& (!vSphereRestoreWizardInfo.getDestinationvCloudVApp()
						.equals(""))) {
			vAppValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationvCloudVApp());
			vAppValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationvCloudVApp());
		} else {
			vAppValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationVC() != null
				&& (!vSphereRestoreWizardInfo.getDestinationVC().equals(""))) {
			vCenterServerValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationVC());
			vCenterServerValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationVC());
		} else {
			vCenterServerValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationEsxServer() != null
				&& (!vSphereRestoreWizardInfo.getDestinationEsxServer()
						.equals(""))) {
			esxServerValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationEsxServer());
			esxServerValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationEsxServer());
		} else {
			esxServerValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationDataCentre() != null
				&& (!vSphereRestoreWizardInfo.getDestinationDataCentre()
						.equals(""))) {
			datacenterValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationDataCentre());
			datacenterValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationDataCentre());
		} else {
			datacenterValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationResourcePool() != null
				&& (!vSphereRestoreWizardInfo.getDestinationResourcePool()
						.equals(""))) {
			resourcePoolValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationResourcePool());
			resourcePoolValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationResourcePool());
		} else {
			resourcePoolValueLabel.setText("None");
		}

		// The datastore setting is cast to DataStore and its name is shown. When no datastore is
		// set but the largest-available-space option is on, the localized label for that option is
		// shown instead, and "None" is shown only when neither applies.
		if (vSphereRestoreWizardInfo.getDestinationDataStore() != null
				&& (!vSphereRestoreWizardInfo.getDestinationDataStore()
						.equals(""))) {
			datastoreValueLabel.setText(((DataStore) vSphereRestoreWizardInfo
					.getDestinationDataStore()).getName());
			datastoreValueLabel
					.setToolTipText(((DataStore) vSphereRestoreWizardInfo
							.getDestinationDataStore()).getName());
		} else if (vSphereRestoreWizardInfo.isLargestAvailableSpaceDataStore()) {
			datastoreValueLabel.setText(LB_vCloud_Largest_space_datastore);
		} else {
			datastoreValueLabel.setText("None");
		}

		// Media server is the one field here that gets no tooltip.
		if (vSphereRestoreWizardInfo.getSelectedMediaServer() != null
				&& (!vSphereRestoreWizardInfo.getSelectedMediaServer()
						.equals(""))) {
			mediaServerValueLabel.setText(vSphereRestoreWizardInfo
					.getSelectedMediaServer());
		} else {
			mediaServerValueLabel.setText("None");
		}
		// The network choice is checked in order of precedence. Strip wins over retain, retain
		// wins over having no networks (shown as empty text), and otherwise the selected names are
		// joined with ", ". For example, a list of "Net A" and "Net B" gives "Net A, Net B".
		String networks = null;
		if (vSphereRestoreWizardInfo.isStripNetworkInfo()) {
			networks = LB_Remove_Network;
		} else if (vSphereRestoreWizardInfo.isRetainNetwork()) {
			networks = LB_Retain_Network;
		} else if (vSphereRestoreWizardInfo.hasNoNetworks()) {
			networks = "";
		} else {
			ArrayList networkList = vSphereRestoreWizardInfo
					.getSelectedNetworkNamesList();

			// A null or empty list leaves networks null. The check after the loop then skips
			// setText, so the label keeps whatever text it had before.
			if (networkList != null) {
				int networkListSize = networkList.size();
				for (int i = 0; i < networkListSize; i++) {
					// The first name starts the string, and each later one is added after ", ", so
					// there is no leading separator.
					if (networks == null)
						networks = networkList.get(i) + "";
					else
						networks += (", " + networkList.get(i));
				}
			}
		}
		if (networks != null) {
			networkValueLabel.setText(networks);
			networkValueLabel.setToolTipText(networks);
		}
		// The two branches differ in the first option line. Restoring into an existing vApp
		// formats the template line with the destination vApp template name and catalog, and can
		// append the remove-original note after a space. A new vApp formats it with the
		// destination vApp name and catalog, with no removal note. The overwrite line is built the
		// same way in both branches, from the vCloud VM name.
		if (vSphereRestoreWizardInfo.isRestoreIntoExistingvApp()) {
			vAppInfoLabel.setText(LB_restoreIntoExistingvAppLabel);
			if (vSphereRestoreWizardInfo.isCreatevAppAsTemplate()) {
				String lableText = SharedUtil.format(
						LB_capturevAppAsTemplateLabel, new Object[]{
								vSphereRestoreWizardInfo
										.getDestinationvAppTemplate(),
								vSphereRestoreWizardInfo
										.getDestinationvCloudCatalog()});
				if (vSphereRestoreWizardInfo.isRemoveOriginalvAppAfterCapture()) {
					lableText += (" " + LB_removevAppSummaryPageLabel);
				}
				vAppOptionLabelOne.setText(lableText);
			} else {
				vAppOptionLabelOne.setText("");
			}
			if (vSphereRestoreWizardInfo.isOverWriteVM()) {
				String labelTwoText = SharedUtil.format(
						vCloud_overwirteVMsSummaryPageLabel,
						vSphereRestoreWizardInfo.getVCloudVMName());
				vAppOptionLabelTwo.setText(labelTwoText);
				vAppOptionLabelTwo.setToolTipText(labelTwoText);
			} else {
				vAppOptionLabelTwo.setText("");
			}
		} else {
			vAppInfoLabel.setText(LB_createNewvAppLabel);
			if (vSphereRestoreWizardInfo.isCreatevAppAsTemplate()) {
				vAppOptionLabelOne.setText(SharedUtil.format(
						LB_capturevAppAsTemplateLabel, new Object[]{
								vSphereRestoreWizardInfo
										.getDestinationvCloudVApp(),
								vSphereRestoreWizardInfo
										.getDestinationvCloudCatalog()}));
			} else {
				vAppOptionLabelOne.setText("");
			}
			if (vSphereRestoreWizardInfo.isOverWriteVM()) {
				String labelTwoText = SharedUtil.format(
						vCloud_overwirteVMsSummaryPageLabel,
						vSphereRestoreWizardInfo.getVCloudVMName());
				vAppOptionLabelTwo.setText(labelTwoText);
				vAppOptionLabelTwo.setToolTipText(labelTwoText);
			} else {
				vAppOptionLabelTwo.setText("");
			}
		}

	}

	/**
	 * gets the help topic for the content panel.
	 * 
	 * @return HelpTopicInfo.
	 */

	public HelpTopicInfo getHelpTopicInfo() {
		// The topic is created on first request and cached in the inherited m_helpTopicInfo field,
		// so later calls return the same object.
		String helpSet = "Client";
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"VCLOUD_ALTERNATE_RESTORE_SUMMARY_PANEL");
		}
		return m_helpTopicInfo;
	}

	/**
	 * Adapter subclass that builds and sends the validation request. It handles the server's
	 * answer on the wizard page through the two callbacks below.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter {

		/**
		 * Shows the loading footer and a wait cursor and clears the pane before sending. The
		 * cursor and footer are only restored by one of the callbacks, so both callbacks reset
		 * them.
		 */
		private void performPreRestoreValidation() {

			setFooterText(LocalizedConstants.LB_Loading_preRecoveryCheck);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			preRestoreSummaryTextPane.setText("");
			RestoreValidationParams validationParams = new RestoreValidationParams();
			String vcOrESXServer = "";
			// The target server is the vCenter when one is set, and otherwise falls back to the
			// destination ESX server.
			if (vSphereRestoreWizardInfo.getDestinationVC() != null
					&& (!vSphereRestoreWizardInfo.getDestinationVC().equals(""))) {
				vcOrESXServer = vSphereRestoreWizardInfo.getDestinationVC();
			} else {
				vcOrESXServer = vSphereRestoreWizardInfo
						.getDestinationEsxServer();
			}
			validationParams.setVcorEsxServer(vcOrESXServer);
			validationParams
					.setResourcePoolorvApp(vSphereRestoreWizardInfo
							.getDestinationResourcePool());

			// Per-datastore space totals are sent so the check can compare them against each
			// target datastore.
			HashMap dsRequirement = getDSRequirementHM(vSphereRestoreWizardInfo
					.getFileDataStoreArray());

			validationParams.setDsRequirement(dsRequirement);
			validationParams
					.setDestinationPoxyServer(vSphereRestoreWizardInfo
							.getDestinationProxyServer());
			validationParams.setVirtualMachine(vSphereRestoreWizardInfo
					.getDestinationVirtualMachineName());
			validationParams.setDataCentre(vSphereRestoreWizardInfo
					.getDestinationDataCentre());

			validationParams.setFolder(vSphereRestoreWizardInfo
					.getDestinationFolder());

			// A datastore name is sent only when a specific datastore was chosen. With the
			// largest-space option, the flag set below carries the choice instead.
			if (!vSphereRestoreWizardInfo.isLargestAvailableSpaceDataStore()) {
				validationParams
						.setDataStore(((DataStore) vSphereRestoreWizardInfo
								.getDestinationDataStore()).getName());
			}
			validationParams
					.setSelectedNetworkList(vSphereRestoreWizardInfo
							.getSelectedNetworkNamesList());
			validationParams.setOverWriteVM(vSphereRestoreWizardInfo
					.isOverWriteVM());
			validationParams
					.setPerformIdentityRestore(vSphereRestoreWizardInfo
							.isPerformIdentityRestore());
			validationParams.setRestoreInstanceUuid(vSphereRestoreWizardInfo
					.isRestoreInstanceUuid());
			validationParams.setUuid(vSphereRestoreWizardInfo.getUUID());
			validationParams
					.setBiosUuid(vSphereRestoreWizardInfo.getBiosUUID());
			validationParams
					.setEsxServer(vSphereRestoreWizardInfo.getDestinationEsxServer());
			validationParams
					.setTransferTypeValue(vSphereRestoreWizardInfo.getDestinationTransferTypeValue());
			validationParams.setFileDataStoreArray(vSphereRestoreWizardInfo.getFileDataStoreArray());

			// Marks the request as a vCloud restore and adds the vCloud-specific fields. The
			// destination VM name is sent both as the virtual machine and as the vCloud VM.
			validationParams.setVCloudRestore(true);
			validationParams
					.setVCloudServer(vSphereRestoreWizardInfo.getDestinationvCloudServer());
			validationParams
					.setVCloudOrganization(vSphereRestoreWizardInfo.getDestinationvCloudOrganization());
			validationParams.setVCloudOrgvDC(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
			validationParams.setVCloudvApp(vSphereRestoreWizardInfo.getDestinationvCloudVApp());
			validationParams.setRestoreToExistingvApp(vSphereRestoreWizardInfo.isRestoreIntoExistingvApp());
			validationParams
					.setVCloudVM(vSphereRestoreWizardInfo.getDestinationVirtualMachineName());
			validationParams
					.setVCloudOverWritevApp(vSphereRestoreWizardInfo.isVCloudOverWritevApp());
			validationParams.setLargestAvailableSpaceDataStore(vSphereRestoreWizardInfo.isLargestAvailableSpaceDataStore());
			validationParams
					.setVCloudCatalog(vSphereRestoreWizardInfo.getDestinationvCloudCatalog());

			// Passes this provider as the listener, so the outcome arrives in
			// preRestoreValidationUpdated or portalException. The server name here comes from the
			// wizard info, whereas the delegate was built from the UI args.
			bpVMReqDelegate.doDifferentLocationPreRestoreValidation(
					vSphereRestoreWizardInfo.getServerName(), this,
					validationParams);
		}
		

		/**
		 * Sums the disk sizes per datastore, keyed by the datastore node name, so a datastore
		 * holding several disks gets one combined figure. For example, rows ds1 1024, ds2 512 and
		 * ds1 2048 give ds1 → 3072.0 and ds2 → 512.0. A null list gives an empty map.
		 */
		public HashMap getDSRequirementHM(ArrayList fileDatastoreArray) {
			HashMap hm = new HashMap();
			if (fileDatastoreArray != null) {

				int noofrows = fileDatastoreArray.size();
				for (int i = 0; i < noofrows; i++) {

					VmdkTableRowData vmdkTableRowData = (VmdkTableRowData) fileDatastoreArray
							.get(i);
					String dataStore = vmdkTableRowData.getDataStore()
							.getNodeName();

					double requiredMbytes = 0;
					// The first disk on a datastore starts from 0. Each later one adds to the
					// stored running total before it is written back.
					if (hm.containsKey(dataStore)) {
						Double mbytesValue = (Double) hm.get(dataStore);
						requiredMbytes = mbytesValue.doubleValue();
					}
					requiredMbytes += vmdkTableRowData.getVMDKSize();
					hm.put(dataStore, new Double(requiredMbytes));
				}
			}
			return hm;
		}

		/**
		 * Extracts the datastore name found between the first and the second
		 * slash of the vmdk path.
		 */
		public String getVMDKDataStoreName(String vmDkPath) {
			String dataStore = "";

			String pathSeparator = "/";
			// For example, "/ds1/vm1/disk.vmdk" has slashes at 0 and 4 and yields "ds1". A path
			// with fewer than two slashes, such as "/disk.vmdk", yields the empty string.
			int firstSlashIndex = vmDkPath.indexOf("/");
			if (firstSlashIndex != -1) {
				int secondSlashIndex = vmDkPath.indexOf("/", firstSlashIndex + 1);
				if (secondSlashIndex != -1) {
					dataStore = vmDkPath.substring(firstSlashIndex + 1,
							secondSlashIndex);
				}

			}

			return dataStore;
		}

		/**
		 * Invoked on completion of validation
		 */
		public void preRestoreValidationUpdated(BpVMReqEvent event) {
			// The event's return value is cast to a list and turned into display strings by
			// Utility.handleValidationList, using the wizard info.
			ArrayList validationList = (ArrayList) event.getReturnValue();
			ArrayList messageList = Utility.handleValidationList(
					validationList, vSphereRestoreWizardInfo, 2);
			SimpleAttributeSet currentSet = BOLD_BLACK;

			// Every message is written in BOLD_BLACK, one per line, in list order.
			for (Iterator i = messageList.iterator(); i.hasNext();) {
				String message = (String) i.next();

				insertText(message + "\n", currentSet);

			}
			// Restore is enabled whatever the messages say, so the check result informs the user
			// but does not block the restore in this panel.
			updateNextButton(
					vrts.nbu.client.JBP.LocalizedConstants.Vsphere_RestoreButtonLabel,
					true);

			backButton.setEnabled(true);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setFooterText("");
		}

		/**
		 * invoked on portal exception
		 */
		public void portalException(PortalExceptionEvent e) {
			// The wizard controls are restored for any portal exception, so the page is never left
			// with a wait cursor and disabled buttons.
			updateNextButton(
					vrts.nbu.client.JBP.LocalizedConstants.Vsphere_RestoreButtonLabel,
					true);

			backButton.setEnabled(true);
			setFooterText("");
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// Only a failure of the pre-restore operation writes to the pane. The status code is
			// formatted into the localized error text and shown in red.
			if (e.getOperation() == BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT) {
				SimpleAttributeSet currentSet = RED;
				String errorCode = e.getPortalException().getStatusCode() + "";
				String message = SharedUtil.format(
						LocalizedConstants.Vsphere_Error_While_PreRestoreValidation, errorCode);

				insertText(message + "\n", currentSet);

			}
		}
	}
}
