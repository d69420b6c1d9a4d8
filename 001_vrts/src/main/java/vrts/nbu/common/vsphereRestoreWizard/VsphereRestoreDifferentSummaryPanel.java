/*
 * Shows the last page of a wizard that restores a virtual machine to a different vSphere location.
 * It lists the chosen destination settings in a grid of labels and runs a pre-restore check whose
 * results are appended to a styled text pane. createMainPanel builds the components once, and
 * initialize refills them from the shared VsphereRestoreWizardInfo each time the page is shown,
 * keeping Restore disabled. The check button hands off to BpVMReqProvider, which builds
 * RestoreValidationParams and sends them through BpVMReqDelegate with itself as listener; the
 * reply arrives in preRestoreValidationUpdated or portalException. When a bmrConfig is present,
 * that reply starts a second validation through the BMR client configuration delegate, and only
 * its callback decides whether Restore is enabled.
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
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.bmr.db.VDISK_FORMAT;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMReqListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.shared.VmdkTableRowData;
import vrts.shared.utilities.SharedUtil;

/**
 * This class implements the Summary panel for the vSphere restore to a different location wizard.
 */
public class VsphereRestoreDifferentSummaryPanel extends VsphereWizardPanel implements LocalizedConstants,
		VshpereWizardConstants {

	/**
	 * Wizard state shared with the other panels; every method here reads its destination choices
	 * from it, and the check writes the VE profile name back into it.
	 */
	public VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
	/**
	 * Created once in the constructor from the UI args' subject and server name, and reused for
	 * every pre-restore check this panel sends.
	 */
	private BpVMReqDelegate bpVMReqDelegate;
	// UI related declaration
	private JVLabel cyviRaHostValueLabel;
	private JVLabel cyviRaHostLabel;
	private JVLabel isoPathValueLabel;
	private JVLabel isoPathLabel;
	private JVLabel transferTypeValueLabel;
	private JVLabel transferTypeLabel;
	private JVLabel displayNameValue;
	private JVLabel displayNameLabel;
	private JVLabel vmNameValueLabel;

	private JVLabel resorcePoolLabel;
	private JVLabel resorcePoolValue;
	private JVLabel vCenterServerValue;
	private JVLabel vCenterServerLabel;

	private JVLabel dataStoreLabel;
	private JVLabel dataStoreValue;
	private JVLabel dataCenterLabel;
	private JVLabel dataCenterValue;

	private JVLabel esxServerLabel;
	private JVLabel esxServerValue;

	private JVLabel networkLabel;
	private JVLabel networkValue;

	private JVLabel runPreRestoreCheckButtonDescLable;
	private JVLabel folderLabel;
	private JVLabel overwriteVMLabel;
	private JVLabel overwriteVMValueLabel;

	private JVLabel mediaServerLabel;
	private JVLabel mediaServerValueLabel;
	private MultilineLabel folderValue;
	private JVButton runPreRestoreCheckButton;
	private JPanel linePanel1;

	private JTextPane preRestoreSummaryTextPane;
	private JScrollPane preRestoreSummaryScrollPane;

	/**
	 * Text styles for the results pane: RED is red 12-point for failures and errors, YELLOW is
	 * bold black on a yellow background, BOLD_BLACK is bold black for passes and validation
	 * messages, and BLACK is plain black.
	 */
	public static SimpleAttributeSet RED = new SimpleAttributeSet();
	public static SimpleAttributeSet YELLOW = new SimpleAttributeSet();
	public static SimpleAttributeSet BOLD_BLACK = new SimpleAttributeSet();
	static SimpleAttributeSet BLACK = new SimpleAttributeSet();
	static {
		// The styles are filled once when the class loads, so every panel instance shares the same
		// attribute objects.
		StyleConstants.setForeground(RED, Color.red);
		StyleConstants.setFontSize(RED, 12);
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
	 * Single listener instance that both sends the validation request and receives its replies, so
	 * its callbacks can reach this panel's components.
	 */
	private BpVMReqProvider bpVMReqProvider;
	/**
	 * Used only when the wizard info carries a bmrConfig, to run the second validation after the
	 * first reply arrives.
	 */
	private IBMRClientConfigurationDelegate m_bmrClientConfigurationPortal = null;
	/**
	 * Starts as "None" and changes only when the wizard info has a VM version.
	 */
	private JVLabel lblVMVersionValue;
	/**
	 * Constructor for populating the panel at first time use.
	 * 
	 * @param nbdgWizardInfo
	 *            the wizard info shared between the panels.
	 */
	public VsphereRestoreDifferentSummaryPanel(VsphereRestoreWizardInfo nbdgWizardInfo) {
		// Registers this page as panel 6 with its title and subtitle; getUIargs() must be non-null
		// here because both delegates below are built from it.
		super(6, nbdgWizardInfo, Vsphere_RestoreToDifferentLocation_SummaryPageTitle,
				  Vsphere_RestoreToDifferentLocation_SummaryPageSubTitle);

		vSphereRestoreWizardInfo = nbdgWizardInfo;
		bpVMReqDelegate = new BpVMReqDelegate(vSphereRestoreWizardInfo.getUIargs().getSubject(),
				vSphereRestoreWizardInfo.getUIargs().getServerName());
		bpVMReqProvider = new BpVMReqProvider();
		m_bmrClientConfigurationPortal = new BMRClientConfigurationDelegate(vSphereRestoreWizardInfo.getUIargs().getSubject(),
				vSphereRestoreWizardInfo.getUIargs().getServerName());

	}

	/**
	 * Returns the next panels wizard name
	 * 
	 * @return The next panels wizard name; -1 as this is the last panel.
	 */
	public int getNextPanel() {
		// No panel follows this one, so the wizard ends here.
		return -1;
	}

	/**
	 * Returns the previous panels wizard name
	 * 
	 * @return The previous panels wizard name.
	 */

	public int getPreviousPanel() {
		// The way back depends on earlier choices: with network info stripped and one datastore
		// for all disks it returns 2, with network info stripped and per-disk datastores it
		// returns 5, and otherwise 7.
		if (vSphereRestoreWizardInfo.isStripNetworkInfo()) {
			if (vSphereRestoreWizardInfo.isUseDataStoreForAllVMDK()) {
				return 2;
			} else {
				return 5;
			}
		} else {
			return 7;
		}
	}

	/**
	 * Sets up the argument for the next panel in the stack.
	 * 
	 * @return Argument for the next wizard panel.
	 */
	public Object getNextArgument() {
		// Panels receive the same shared wizard info object, not a copy made here.
		return vSphereRestoreWizardInfo;
	}

	/**
	 * Creates and loads the main panel of the summary page.
	 * 
	 * @return The main panel.
	 */
	@Override
	protected Component createMainPanel() {
		// Three grid rows: the summary grid on row 0, the results pane on row 1, and the
		// description label with the check button side by side on row 2.
		JPanel mainPanel = new JPanel(new GridBagLayout());

		JPanel summaryPanel = getSummaryPanel();

		Insets standardInsets = new Insets(5, 5, 5, 5);

		// Row counter; the last row reads i without incrementing because the label and the button
		// share that row in columns 0 and 1.
		int i = 0;
		// //////////////////////////////////////////////////////////////////////////////////
		GridBagConstraints gbcMainPanelMessage = new GridBagConstraints();
		gbcMainPanelMessage.gridx = 0;
		gbcMainPanelMessage.gridy = i++;
		gbcMainPanelMessage.anchor = GridBagConstraints.NORTHWEST;
		gbcMainPanelMessage.fill = GridBagConstraints.HORIZONTAL;
		gbcMainPanelMessage.weightx = 1.0;
		gbcMainPanelMessage.gridwidth = 2;
		gbcMainPanelMessage.insets = standardInsets;

		mainPanel.add(summaryPanel, gbcMainPanelMessage);

		// ///////////////////////////////////////////////////////////////////////////////////
		// Add the text component showing the pre-restore check results
		preRestoreSummaryTextPane = new JTextPane();
		// The preferred size gives the results pane its starting area, and weighty 1.0 below lets
		// it take any extra height when the dialog grows.
		preRestoreSummaryScrollPane = new JScrollPane();
		preRestoreSummaryScrollPane.setPreferredSize(new Dimension(300, 300));
		preRestoreSummaryScrollPane.setViewportView(preRestoreSummaryTextPane);
		// Read-only for the user; insertText still appends through the document, which does not
		// depend on this setting.
		preRestoreSummaryTextPane.setEditable(false);

		GridBagConstraints preRestoreSummaryGBC = new GridBagConstraints();
		preRestoreSummaryGBC.gridx = 0;
		preRestoreSummaryGBC.gridy = i++;
		preRestoreSummaryGBC.anchor = GridBagConstraints.NORTHWEST;
		preRestoreSummaryGBC.fill = GridBagConstraints.BOTH;
		preRestoreSummaryGBC.weightx = 1.0;
		preRestoreSummaryGBC.weighty = 1.0;
		preRestoreSummaryGBC.gridwidth = 2;
		preRestoreSummaryGBC.insets = standardInsets;
		mainPanel.add(preRestoreSummaryScrollPane, preRestoreSummaryGBC);

		// ///////////////////////////////////////////////////////////////////////////////////
		Icon imageIcon = new ImageIcon(SharedUtil.getImage(URL_GF_info));
		// The info icon sits to the left of the text that explains what the check button does.
		runPreRestoreCheckButtonDescLable = new JVLabel(Vsphere_ReRunPreRestoreCheckButtonDescLabel, imageIcon,
				SwingConstants.LEFT);
		GridBagConstraints gbcRunReCheckbuttonDesc = new GridBagConstraints();
		gbcRunReCheckbuttonDesc.gridx = 0;
		gbcRunReCheckbuttonDesc.gridy = i;
		gbcRunReCheckbuttonDesc.anchor = GridBagConstraints.NORTHWEST;
		gbcRunReCheckbuttonDesc.fill = GridBagConstraints.NONE;
		gbcRunReCheckbuttonDesc.weightx = 0.0;
		gbcRunReCheckbuttonDesc.insets = standardInsets;
		mainPanel.add(runPreRestoreCheckButtonDescLable, gbcRunReCheckbuttonDesc);

		// ///////////////////////////////////////////////////////////////////////////////////

		runPreRestoreCheckButton = new JVButton(Vsphere_RerunPreRestoreCheckButtonLabel);
		GridBagConstraints gbcRunPreRestorebutton = new GridBagConstraints();

		gbcRunPreRestorebutton.gridx = 1;
		gbcRunPreRestorebutton.gridy = i;
		// NORTHEAST keeps the button at the right edge of its cell, across from the left-aligned
		// description.
		gbcRunPreRestorebutton.anchor = GridBagConstraints.NORTHEAST;
		gbcRunPreRestorebutton.fill = GridBagConstraints.NONE;
		gbcRunPreRestorebutton.weightx = 0.0;
		gbcRunPreRestorebutton.insets = standardInsets;
		mainPanel.add(runPreRestoreCheckButton, gbcRunPreRestorebutton);

		// Each click starts a new check; the handler and the provider disable the button and Back
		// until a reply comes in.
		runPreRestoreCheckButton.addActionListener(new PreRestoreCheckButtonActionHandler());
		return mainPanel;
	}

	private JPanel getSummaryPanel() {
		// Builds a four-column grid inside a titled border: columns 0 and 1 hold one label/value
		// pair and columns 2 and 3 hold another, on rows 0 to 7.
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbcLabel;
		panel.setBorder(BorderFactory.createTitledBorder(Vsphere_summaryLabel));

		Insets standardInsets = new Insets(5, 5, 5, 5);

		// ////////////////////////////////////////////////////////////////////////////////////
		// Resource Pool X Data Store
		resorcePoolLabel = new JVLabel(Vsphere_restorePoolLabel, SwingConstants.RIGHT);
		resorcePoolValue = new JVLabel("");

		dataStoreLabel = new JVLabel(Vsphere_dataStoreNLabel, SwingConstants.RIGHT);
		dataStoreValue = new JVLabel("");

		// //////////////////////////////////////////////////////////////////////// 0
		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 0;
		gbcLabel.gridy = 0;
		// Row 0 is a heading that spans the first two columns.
		gbcLabel.gridwidth = 2;
		gbcLabel.weightx = 1.0;
		gbcLabel.anchor = GridBagConstraints.NORTHEAST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(new JVLabel(Vsphere_alternaterestoVM), gbcLabel);

		// //////////////////////////////////////////////////////////////////////// 1

		cyviRaHostLabel = new JVLabel(Vsphere_proxyServerLabel, SwingConstants.RIGHT);
		cyviRaHostValueLabel = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 0;
		gbcLabel.gridy = 1;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(cyviRaHostLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 1;
		gbcLabel.gridy = 1;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(cyviRaHostValueLabel, gbcLabel);

		isoPathLabel = new JVLabel(Vsphere_ISOPathNLabel, SwingConstants.RIGHT);
		isoPathValueLabel = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 2;
		gbcLabel.gridy = 1;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(isoPathLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 3;
		gbcLabel.gridy = 1;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(isoPathValueLabel, gbcLabel);

		// //////////////////////////////////////////////////////////////////////// 2

		displayNameLabel = new JVLabel(Vsphere_displayNameLabel, SwingConstants.RIGHT);
		displayNameValue = new JVLabel("");
		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 0;
		gbcLabel.gridy = 2;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(displayNameLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 1;
		gbcLabel.gridy = 2;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(displayNameValue, gbcLabel);

		vCenterServerLabel = new JVLabel(Vsphere_vCenterServerLabel, SwingConstants.RIGHT);
		vCenterServerValue = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 2;
		gbcLabel.gridy = 2;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(vCenterServerLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 3;
		gbcLabel.gridy = 2;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(vCenterServerValue, gbcLabel);

		// //////////////////////////////////////////////////////////////////////// 3

		dataCenterLabel = new JVLabel(Vsphere_dataCenterLabel, SwingConstants.RIGHT);
		dataCenterValue = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 2;
		gbcLabel.gridy = 3;
		gbcLabel.weightx = 0.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(dataCenterLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 3;
		gbcLabel.gridy = 3;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(dataCenterValue, gbcLabel);

		transferTypeLabel = new JVLabel(Vsphere_transferTypeLabel, SwingConstants.RIGHT);
		transferTypeValueLabel = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 0;
		gbcLabel.gridy = 3;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(transferTypeLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 1;
		gbcLabel.gridy = 3;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(transferTypeValueLabel, gbcLabel);

		// //////////////////////////////////////////////////////////////////////// 4
		esxServerLabel = new JVLabel(Vsphere_esxServerLabel, SwingConstants.RIGHT);
		esxServerValue = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 2;
		gbcLabel.gridy = 4;
		gbcLabel.weightx = 0.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(esxServerLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 3;
		gbcLabel.gridy = 4;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(esxServerValue, gbcLabel);

		overwriteVMLabel = new JVLabel(Vsphere_overWriteVMLabel, SwingConstants.RIGHT);
		overwriteVMValueLabel = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 0;
		gbcLabel.gridy = 4;
		gbcLabel.weightx = 0.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(overwriteVMLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 1;
		gbcLabel.gridy = 4;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(overwriteVMValueLabel, gbcLabel);

		// //////////////////////////////////////////////////////////////////////// 5

		folderLabel = new JVLabel(Vsphere_folderLabel, SwingConstants.RIGHT);
		// The folder value uses a MultilineLabel rather than a JVLabel, so a long folder path can
		// take more than one line.
		folderValue = new MultilineLabel(1, 2); 

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 2;
		gbcLabel.gridy = 5;
		gbcLabel.weightx = 0.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(folderLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 3;
		gbcLabel.gridy = 5;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(folderValue, gbcLabel);

		// Row 5 holds the network value on the left, across from the folder.
		networkLabel = new JVLabel(Vsphere_networkLabel, SwingConstants.RIGHT);
		networkValue = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 0;
		gbcLabel.gridy = 5;
		gbcLabel.weightx = 0.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(networkLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 1;
		gbcLabel.gridy = 5;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(networkValue, gbcLabel);

		// ////////////////////////////////////////////////////////////////////////////////////
		// Resource Pool
		resorcePoolLabel = new JVLabel(Vsphere_restorePoolLabel, SwingConstants.RIGHT);
		resorcePoolValue = new JVLabel("");

		// //////////////////////////////////////////////////////////////////////// 6

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 2;
		gbcLabel.gridy = 6;
		gbcLabel.weightx = 0.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(resorcePoolLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 3;
		gbcLabel.gridy = 6;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(resorcePoolValue, gbcLabel);

		// ////////////////////////////////////////////////////////////////////////////////////
		// Data Store

		dataStoreValue = new JVLabel("");

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 0;
		gbcLabel.gridy = 6;
		gbcLabel.weightx = 0.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(dataStoreLabel, gbcLabel);

		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 1;
		gbcLabel.gridy = 6;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.weightx = 1.0;
		gbcLabel.insets = standardInsets;
		panel.add(dataStoreValue, gbcLabel);

		// ////////////////////////////////////////////////////////////////////////////////////
		// Add Row for VM Version Number and Media Server to use for restore
		JVLabel lblVMVersion = new JVLabel(Vsphere_VMVersion, SwingConstants.RIGHT);
		// Row 7 holds the VM version and the media server used for the restore; both show "None"
		// until initialize sets them.
		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 0;
		gbcLabel.gridy = 7;
		gbcLabel.weightx = 0.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(lblVMVersion, gbcLabel);
		
		lblVMVersionValue = new JVLabel("None");
		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 1;
		gbcLabel.gridy = 7;
		gbcLabel.weightx = 1.0;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(lblVMVersionValue, gbcLabel);

		mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE, SwingConstants.RIGHT);
		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 2;
		gbcLabel.gridy = 7;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(mediaServerLabel, gbcLabel);

		
		mediaServerValueLabel = new JVLabel("None");
		gbcLabel = new GridBagConstraints();
		gbcLabel.gridx = 3;
		gbcLabel.gridy = 7;
		gbcLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcLabel.insets = standardInsets;
		panel.add(mediaServerValueLabel, gbcLabel);

		return panel;
	}

	/**
	 * Fills the summary labels from the wizard info each time the panel is shown.
	 * 
	 * @param arg
	 */
	public void initialize(Object arg) {
		// Each time the page is shown, this resets the buttons, clears the footer and old check
		// results, and copies every destination choice into the labels.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		// Restore stays disabled until a check enables it through setEnableFinishButton.
		updateNextButton(Vsphere_RestoreButtonLabel, false);
		setFirstTimeShown(false);
		setFooterText("");
		// Clears the results from any earlier check so that going back and returning does not show
		// stale results.
		preRestoreSummaryTextPane.setText("");
		String vmNameValue = vSphereRestoreWizardInfo.getDestinationVirtualMachineName();
		// With a bmrConfig the page shows the proxy and ISO rows and hides transfer type; without
		// one it does the reverse, and nothing in this class makes hidden labels visible again.
		if (vSphereRestoreWizardInfo.bmrConfig != null) {
			String cyviRaHostValue = vSphereRestoreWizardInfo.getDestinationProxyServer();
			// A null proxy or ISO path leaves the label with its previous text, which is empty the
			// first time.
			if (cyviRaHostValue != null) {
				cyviRaHostValueLabel.setText(cyviRaHostValue);
			}
			String isoPathValue = vSphereRestoreWizardInfo.getIsoPath();
			if (isoPathValue != null) {
				isoPathValueLabel.setText(isoPathValue);
			}
			transferTypeValueLabel.setVisible(false);
			transferTypeLabel.setVisible(false);
		} else {
			cyviRaHostLabel.setVisible(false);
			cyviRaHostValueLabel.setVisible(false);
			isoPathLabel.setVisible(false);
			isoPathValueLabel.setVisible(false);
		}

		// Each value follows the same rule: null or empty shows "None", otherwise the text is
		// shown and set as tooltip; a tooltip from an earlier visit stays if the value is now
		// empty.
		if (vmNameValue != null && vmNameValue.equals("") == false) {
			displayNameValue.setText(vmNameValue);
			displayNameValue.setToolTipText(vmNameValue);
		} else {
			displayNameValue.setText("None");
		}
		String transferTypeValue = vSphereRestoreWizardInfo.getDestinationTransferType();
		if (transferTypeValue != null && transferTypeValue.equals("") == false) {
			transferTypeValueLabel.setText(transferTypeValue);
			transferTypeValueLabel.setToolTipText(transferTypeValue);
		} else {
			transferTypeValueLabel.setText("None");
		}
		String restorePoolValue = vSphereRestoreWizardInfo.getDestinationResourcePool();
		if (restorePoolValue != null && restorePoolValue.equals("") == false) {
			resorcePoolValue.setText(restorePoolValue);
			resorcePoolValue.setToolTipText(restorePoolValue);
		} else {
			resorcePoolValue.setText("None");
		}
		String vCenterValue = vSphereRestoreWizardInfo.getDestinationVC();
		if (vCenterValue != null && vCenterValue.equals("") == false) {
			vCenterServerValue.setText(vCenterValue);
			vCenterServerValue.setToolTipText(vCenterValue);
		} else {
			vCenterServerValue.setText("None");
		}
		// getDestinationDataStore() must be non-null here, because getNodeName is called on it
		// directly.
		String dataStoreValue = vSphereRestoreWizardInfo.getDestinationDataStore().getNodeName();

		if (dataStoreValue != null && dataStoreValue.equals("") == false) {
			this.dataStoreValue.setText(dataStoreValue);
			this.dataStoreValue.setToolTipText(dataStoreValue);
		} else {
			this.dataStoreValue.setText("None");
		}
		String dataCenterValue = vSphereRestoreWizardInfo.getDestinationDataCentre();
		if (dataCenterValue != null && dataCenterValue.equals("") == false) {
			this.dataCenterValue.setText(dataCenterValue);
			this.dataCenterValue.setToolTipText(dataCenterValue);
		} else {
			this.dataCenterValue.setText("None");
		}
		
		// A null VM version leaves the label unchanged, which is "None" the first time.
		if (vSphereRestoreWizardInfo.getVMVersion() != null) {
			String lsVersionValue = getVMVersionValue(vSphereRestoreWizardInfo);
			lblVMVersionValue.setText(lsVersionValue);
		}

		if (vSphereRestoreWizardInfo.getSelectedMediaServer() != null
				&& vSphereRestoreWizardInfo.getSelectedMediaServer().equals("") == false) {
			mediaServerValueLabel.setText(vSphereRestoreWizardInfo.getSelectedMediaServer());
		} else {
			mediaServerValueLabel.setText("None");
		}

		String folderValue = vSphereRestoreWizardInfo.getDestinationFolder();
		if (folderValue != null && folderValue.equals("") == false) {
			this.folderValue.setText(folderValue);
			this.folderValue.setToolTipText(folderValue);
		} else {
			this.folderValue.setText("None");
		}

		String esxServerValue = vSphereRestoreWizardInfo.getDestinationEsxServer();
		if (esxServerValue != null && esxServerValue.equals("") == false) {
			this.esxServerValue.setText(esxServerValue);
			this.esxServerValue.setToolTipText(esxServerValue);
		} else {
			this.esxServerValue.setText("None");
		}

		// Network text by priority: stripped shows LB_Remove_Network, retained shows
		// LB_Retain_Network, no networks shows an empty string, and otherwise the selected names
		// are joined with ", ".
		String networkNames = null;
		ArrayList selectedNetworkNamesList = null;
		if (vSphereRestoreWizardInfo.isStripNetworkInfo()) {
			networkNames = LB_Remove_Network;
		} else if (vSphereRestoreWizardInfo.isRetainNetwork()) {
			networkNames = LB_Retain_Network;
		} else if (vSphereRestoreWizardInfo.hasNoNetworks()) {
			networkNames = "";
		} else {
			selectedNetworkNamesList = vSphereRestoreWizardInfo.getSelectedNetworkNamesList();

			// For example the list ["VM Network", "Backup"] gives "VM Network, Backup"; a null or
			// empty list leaves networkNames null, so the label keeps its earlier text.
			if (selectedNetworkNamesList != null) {
				int networkCount = selectedNetworkNamesList.size();
				for (int i = 0; i < networkCount; i++) {
					if (networkNames == null) {
						// The first name is concatenated with "" to make a String; later names
						// follow a ", " separator.
						networkNames = selectedNetworkNamesList.get(i) + "";
					} else {
						networkNames = networkNames + ", " + selectedNetworkNamesList.get(i);
					}
				}
			}
		}
		if (networkNames != null) {
			networkValue.setText(networkNames);
			networkValue.setToolTipText(networkNames);
		}
		// Shows the localized Yes or No text for the overwrite choice.
		if (vSphereRestoreWizardInfo.isOverWriteVM()) {
			overwriteVMValueLabel.setText(Vsphere_YesLabel);
		} else {
			overwriteVMValueLabel.setText(Vsphere_NoLabel);
		}
	}

	/**
	 * Disables Back while a check is running; setEnableFinishButton turns it back on when a reply
	 * arrives.
	 */
	private class PreRestoreCheckButtonActionHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			backButton.setEnabled(false);
			bpVMReqProvider.performPreRestoreValidation();
		}
	}

	/**
	 * Extends IBpVMReqAdapter so it can be passed to BpVMReqDelegate as the listener that receives
	 * the check's reply and error callbacks.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter {
		/**
		 * Sets the wait cursor and loading footer, disables the check button and clears the pane
		 * before building the request, so the user sees the check is underway.
		 */
		private void performPreRestoreValidation() {
			VsphereRestoreDifferentSummaryPanel.this.setFooterText(LocalizedConstants.LB_Loading_preRecoveryCheck);
			VsphereRestoreDifferentSummaryPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			runPreRestoreCheckButton.setEnabled(false);
			preRestoreSummaryTextPane.setText("");
			RestoreValidationParams restoreValidationParams = new RestoreValidationParams();
			// Per-datastore space needs in megabytes, built from the per-disk table; see
			// getDSRequirementHM.
			HashMap dsRequirement = getDSRequirementHM(vSphereRestoreWizardInfo);
			restoreValidationParams.setDsRequirement(dsRequirement);
			ArrayList selectedNetworkNamesList = vSphereRestoreWizardInfo.getSelectedNetworkNamesList();

			restoreValidationParams.setSelectedNetworkList(vSphereRestoreWizardInfo
					.getSelectedNetworkNamesList());
			restoreValidationParams.setDestinationPoxyServer(vSphereRestoreWizardInfo
					.getDestinationProxyServer());
			restoreValidationParams.setVirtualMachine(vSphereRestoreWizardInfo
					.getDestinationVirtualMachineName());
			String vcOrEsxServer;
			// Sends the vCenter when one is set, and otherwise falls back to the ESX server as the
			// server to validate against.
			if (vSphereRestoreWizardInfo.getDestinationVC() != null
					&& vSphereRestoreWizardInfo.getDestinationVC().equals("") == false) {
				vcOrEsxServer = vSphereRestoreWizardInfo.getDestinationVC();
			} else {
				vcOrEsxServer = vSphereRestoreWizardInfo.getDestinationEsxServer();
			}

			restoreValidationParams.setVcorEsxServer(vcOrEsxServer);
			restoreValidationParams.setDataCentre(vSphereRestoreWizardInfo.getDestinationDataCentre());
			restoreValidationParams.setFolder(vSphereRestoreWizardInfo.getDestinationFolder());
			restoreValidationParams.setDataStore(vSphereRestoreWizardInfo.getDestinationDataStore()
					.getNodeName());
			// Uses the resource pool path when one is set, otherwise the vApp, so one of the two
			// is sent in the same field.
			String resourcePoolOrvApp = vSphereRestoreWizardInfo.getDestinationResourcePoolPath();
			if (resourcePoolOrvApp == null || resourcePoolOrvApp.equals("") == true) {
				resourcePoolOrvApp = vSphereRestoreWizardInfo.getVApp();
			}
			restoreValidationParams.setResourcePoolorvApp(resourcePoolOrvApp);
			String uuid;
			String transferTypeValue;
			// With a bmrConfig a fixed uuid and the transfer type "nbd:nbdssl" are sent and no
			// file datastore array is set; otherwise all three come from the wizard info.
			if (vSphereRestoreWizardInfo.bmrConfig != null) {
				uuid = "xxx-xxx-xxx-xxx-xxxx";
				transferTypeValue = "nbd:nbdssl";
			} else {
				uuid = vSphereRestoreWizardInfo.getUUID();
				transferTypeValue = vSphereRestoreWizardInfo.getDestinationTransferTypeValue();
				restoreValidationParams.setFileDataStoreArray(vSphereRestoreWizardInfo
						.getFileDataStoreArray());
			}
			restoreValidationParams.setUuid(uuid);
			restoreValidationParams.setBiosUuid(vSphereRestoreWizardInfo.getBiosUUID());
			restoreValidationParams.setTransferTypeValue(transferTypeValue);
			restoreValidationParams.setEsxServer(vSphereRestoreWizardInfo.getDestinationEsxServer());
			restoreValidationParams.setOverWriteVM(vSphereRestoreWizardInfo.isOverWriteVM());
			restoreValidationParams.setPerformIdentityRestore(vSphereRestoreWizardInfo.isPerformIdentityRestore());
			restoreValidationParams.setRestoreInstanceUuid(vSphereRestoreWizardInfo.isRestoreInstanceUuid());
			// Passes this provider as the listener, so the reply lands in
			// preRestoreValidationUpdated or portalException below.
			bpVMReqDelegate.doDifferentLocationPreRestoreValidation(vSphereRestoreWizardInfo.getServerName(),
					this, restoreValidationParams);
		}

		public void preRestoreValidationUpdated(BpVMReqEvent e) {
			// The reply is an ArrayList of validation results, which Utility.handleValidationList
			// turns into display messages using this wizard info.
			ArrayList validationList = (ArrayList) e.getReturnValue();
			ArrayList messageList = Utility.handleValidationList(validationList,
					vSphereRestoreWizardInfo, 2);
			// With a bmrConfig, Restore is not enabled here; a second validation is sent and its
			// callback decides, otherwise the check ends at this point.
			if (vSphereRestoreWizardInfo.bmrConfig != null) {
				ArrayList selectedNetworkNamesList = vSphereRestoreWizardInfo
						.getSelectedNetworkNamesList();
				String proxyServer = vSphereRestoreWizardInfo.getDestinationProxyServer();
				String folder = "";
				String dataCentre = "";
				// A folder or datacentre equal to "None", ignoring case, is sent as an empty
				// string, the same as when no value is set.
				if (vSphereRestoreWizardInfo.getDestinationFolder() != null
						&& vSphereRestoreWizardInfo.getDestinationFolder().equalsIgnoreCase("None") == false) {
					folder = vSphereRestoreWizardInfo.getDestinationFolder();
				}
				if (vSphereRestoreWizardInfo.getDestinationDataCentre() != null
						&& vSphereRestoreWizardInfo.getDestinationDataCentre().equalsIgnoreCase("None") == false) {
					dataCentre = vSphereRestoreWizardInfo.getDestinationDataCentre();
				}
				String dataStore = vSphereRestoreWizardInfo.getDestinationDataStore().getNodeName();
				String resourcePool = vSphereRestoreWizardInfo.getDestinationResourcePoolPath();
				String vcServer = null;
				// Same vCenter-or-ESX fallback as in performPreRestoreValidation.
				if (vSphereRestoreWizardInfo.getDestinationVC() != null
						&& vSphereRestoreWizardInfo.getDestinationVC().equals("") == false) {
					vcServer = vSphereRestoreWizardInfo.getDestinationVC();
				} else {
					vcServer = vSphereRestoreWizardInfo.getDestinationEsxServer();
				}
				String esxServer = vSphereRestoreWizardInfo.getDestinationEsxServer();
				String isoPath = vSphereRestoreWizardInfo.getIsoPath();
				if (resourcePool == null || resourcePool.equals("") == true) {
					resourcePool = vSphereRestoreWizardInfo.getVApp();
				}
				boolean overWrite = vSphereRestoreWizardInfo.isOverWriteVM();
				boolean powerOnVm = vSphereRestoreWizardInfo.isPowerOnVM();
				// The network interface is stripped when network info is stripped or when there
				// are no networks at all.
				boolean stripNetworkInterface = false;
				if (vSphereRestoreWizardInfo.isStripNetworkInfo()) {
					stripNetworkInterface = true;
				} else if (vSphereRestoreWizardInfo.hasNoNetworks()) {
					stripNetworkInterface = true;
				}
				// Thin disks select VDISK_FORMAT string 2 and thick disks string 1.
				String virtualDiskFormat = vSphereRestoreWizardInfo.isCreateThinDisks() ? VDISK_FORMAT
						.getStringVal(2) : VDISK_FORMAT.getStringVal(1);

				BMRVMReqListener bmrvmReqListener = new BMRVMReqListener() {

					@Override
					public void preRestoreP2VValidationUpdated(BMRVMEvent e) {
						// A first result containing "None" counts as a failure and prints a red
						// line with Restore disabled; otherwise that result is saved as the VE
						// profile name and Restore is enabled.
						String[] resultSet = (String[]) e.getReturnValue();
						if (resultSet[0].contains("None") == true) {
							insertText(Vsphere_PreRestoreValidationMSG + Vsphere_ValidationFailedMsg + "\n",
									RED);
							setEnableFinishButton(false);
						} else {
							vSphereRestoreWizardInfo.setVeProfileName(resultSet[0]);
							insertText(Vsphere_PreRestoreValidationMSG + Vsphere_ValidationPassedMsg
									+ "\n", BOLD_BLACK);
							setEnableFinishButton(true);
						}
						// Both outcomes restore the cursor, re-enable the check button and clear
						// the footer, ending the running state begun in
						// performPreRestoreValidation.
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						runPreRestoreCheckButton.setEnabled(true);
						setFooterText("");

					}

					@Override
					public void portalException(PortalExceptionEvent e) {
						// Errors from the second validation go through the provider's own handler,
						// so they get the same button reset and red message.
						BpVMReqProvider.this.portalException(e);
						runPreRestoreCheckButton.setEnabled(true);
					}
				};

				// Sends the second validation with the values gathered above and the anonymous
				// listener as the callback target.
				m_bmrClientConfigurationPortal.doP2VPreRestoreValidation(bmrvmReqListener, proxyServer,
						esxServer, vcServer, isoPath, dataStore, folder, resourcePool, dataCentre,
						selectedNetworkNamesList, virtualDiskFormat, overWrite, powerOnVm,
						stripNetworkInterface);
			} else {
				// Without a bmrConfig, Restore is enabled here whatever the validation messages
				// say; the messages are only displayed.
				setEnableFinishButton(true);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				runPreRestoreCheckButton.setEnabled(true);
				setFooterText("");
			}

			// The messages are appended after the second validation is requested; that
			// validation's pass or fail line is written later by its own callback.
			Iterator i = messageList.iterator();
			while (i.hasNext()) {
				insertText(i.next() + "\n", BOLD_BLACK);
			}
		}

		/**
		 * On any error this enables Restore and Back, resets the cursor and button, and prints a
		 * red message with the status code, worded for the first or second validation.
		 */
		public void portalException(PortalExceptionEvent e) {
			setEnableFinishButton(true);
			setFooterText("");
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			runPreRestoreCheckButton.setEnabled(true);
			// An operation code matching neither event resets the buttons without writing a
			// message.
			if (e.getOperation() == BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT) {

				String message = SharedUtil.format(Vsphere_Error_While_PreRestoreValidation, e
						.getPortalException().getStatusCode()
						+ "");
				insertText(message + "\n", RED);
			} else if (e.getOperation() == BMRVMEvent.BPVMREQ_PRE_RESTORE_EVENT) {

				String message = SharedUtil.format(Vsphere_Error_While_P2VPreRestoreValidation, e
						.getPortalException().getStatusCode()
						+ "");
				insertText(message + "\n", RED);
			}
		}
	}

	/**
	 * Appends styled text at the end of the pane so that successive messages stack in arrival
	 * order; a BadLocationException leaves the pane unchanged.
	 */
	public void insertText(String text, AttributeSet colorAttr) {
		try {
			preRestoreSummaryTextPane.getDocument().insertString(
					preRestoreSummaryTextPane.getDocument().getLength(), text, colorAttr);
		} catch (BadLocationException e) {
		}
	}

	/**
	 * Every check outcome passes through here, so Back, disabled by the click handler, is always
	 * enabled again.
	 */
	public void setEnableFinishButton(boolean enable) {
		updateNextButton(Vsphere_RestoreButtonLabel, enable);
		backButton.setEnabled(true);
	}

	/**
	 * Sums the space each datastore needs in megabytes across the per-disk table; a null table
	 * gives an empty map, and it is static so it works from any wizard info.
	 */
	public static HashMap getDSRequirementHM(VsphereRestoreWizardInfo vSphereRestoreWizardInfo) {
		ArrayList fileDatastoreArray = vSphereRestoreWizardInfo.getFileDataStoreArray();
		HashMap dsRequirement = new HashMap();
		if (fileDatastoreArray != null) {
			int noofrows = fileDatastoreArray.size();
			for (int rowNumber = 0; rowNumber < noofrows; rowNumber++) {
				VmdkTableRowData tableRowData = (VmdkTableRowData) fileDatastoreArray.get(rowNumber);
				String dsName = tableRowData.getDataStore().getNodeName();
				double requiredSize = 0;
				Double reqSize;
				// Rows on the same datastore add to its running total instead of replacing it.
				if (dsRequirement.containsKey(dsName)) {
					reqSize = (Double) dsRequirement.get(dsName);
					requiredSize = reqSize.doubleValue();
				}
				// With a restore info object the row's VMDK size is added as it is; otherwise used
				// space for thin disks or full disk size is converted to bytes, then divided by
				// 1048576.
				if (tableRowData.getRestoreInfoObject() != null) {
					requiredSize = requiredSize + tableRowData.getVMDKSize();
				} else {
					double size = 0;
					if (vSphereRestoreWizardInfo.isCreateThinDisks()) {
						size = SharedUtil.getSizeInBytes(tableRowData.getDiskUsedSpace());
					} else {
						size = SharedUtil.getSizeInBytes(tableRowData.getDiskSize());
					}
					// bytes to megabytes
					requiredSize = requiredSize + (size / 1048576.0);
				}
				// Writes the updated total back under the datastore name.
				dsRequirement.put(dsName, new Double(requiredSize));
			}
		}
		
		return dsRequirement;
	}
	
	 public HelpTopicInfo getHelpTopicInfo() {
		 
	        // The help topic is created on the first call and then cached, so bmrConfig picks the
	        // topic only on that first call.
	        if (m_helpTopicInfo== null) {
	            m_helpTopicInfo = new HelpTopicInfo("Client", null);
	            if(vSphereRestoreWizardInfo.bmrConfig != null ){
	              m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_SUMMARY" ;
	            }else {
	              m_helpTopicInfo.helpTopic = "IDD_VSPHERE_ALTERNATE_SUMMARY" ;
                    }
	             }
	 
	        return m_helpTopicInfo;
	    }

}
