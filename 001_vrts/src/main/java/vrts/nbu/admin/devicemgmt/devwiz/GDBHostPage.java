/*
 * Adds a wizard page where the user picks or types a global database host in an editable combo box
 * filled from the Vector given to initialize. Document and action listeners keep the next button
 * enabled only while the editor holds non-blank text. nextClicked first validates the host: not
 * blank, accepted by the hostname validator, and a compatible release. It then points each scanned
 * device host at the new host, stopping at the first failure, and reverts the hosts it already
 * changed if anything fails. On success it stores the hosts to back up and the chosen host name,
 * and getNextPanel picks the next page from the scan flags.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

public class GDBHostPage extends vrts.nbu.admin.devicemgmt.devwiz.DeviceWizardPanel implements vrts.nbu.admin.devicemgmt.devwiz.ExecuteWizardPanel, DocumentListener, ActionListener {

	private MultilineLabel label1_;
	private MultilineLabel label2_;
	private LightComboBox hostChoice_;
	/**
	 * Taken from getScanHosts at the end of initialize; nextClicked walks it and treats null as no
	 * hosts.
	 */
	private WizardHostInfo[] deviceHosts_ = null;
	private HelpTopicInfo helpTopicInfo_ = null;


	public GDBHostPage( DeviceWizardInfo deviceWizardInfo ) {
		super(12, deviceWizardInfo, vrts.nbu.LocaleResources.LB_GDBHostPage_0,
				vrts.nbu.LocaleResources.LB_GDBHostPage_0b, false);
	}

	protected Component createMainPanel() {
		JPanel panel = new JPanel();
		hostChoice_ = new LightComboBox();
		hostChoice_.setEditable(true);
		LightImageCanvas warningImage = new LightImageCanvas(getWarningImage(), this);

		label1_ = new MultilineLabel(
				vrts.nbu.LocaleResources.LB_GDBHostPage_1);
		label2_ = new MultilineLabel(
				vrts.nbu.LocaleResources.LB_GDBHostPage_2);
		JPanel p1 = new JPanel();
		p1.setLayout( new GridBagLayout() );
		panel.setLayout( new GridBagLayout() );

		JPanel bp = new JPanel();
		bp.setBorder( new CompoundBorder(new EmptyBorder( 2, 2, 2, 2 ),
				new BevelBorder( BevelBorder.LOWERED ) ) );
		bp.setLayout( new GridBagLayout() );
		constrain( warningImage, bp, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets( 8, 8, 8, 8), 0.0, 0.0, 1, 1 );
		constrain( label1_, bp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 8, 0, 8, 8 ), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );


		constrain( bp, p1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 0, 0, 12, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );

		constrain( label2_, p1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 0, 0, 0, 0 ), 1.0, 0.0, GridBagConstraints.REMAINDER, 1 );

		constrain( hostChoice_, p1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets( 8, 8, 0, 0 ), 0.50, 1.0,
				GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER );

		constrain( p1, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets( 0, 0, 0, 20 ), 1.0, 1.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER );
		return(panel);
	}

	public void initialize(Object argument) {
		// Both listeners are detached while the list is rebuilt, so removeAllItems and addItem do
		// not run hostFieldChanged part way through. On any argument that is not a Vector, the
		// list stays empty and the method returns before adding the listeners back.
		hostChoice_.removeActionListener(this);
		JTextField textfield = (JTextField) hostChoice_.getEditor().getEditorComponent();
		Document document = textfield.getDocument();
		document.removeDocumentListener(this);

		hostChoice_.removeAllItems();
		if(!(argument instanceof Vector)) {
			return;
		}

		Vector gdbHosts = (Vector)argument;

		Enumeration enumeration = gdbHosts.elements();
		while( enumeration.hasMoreElements() ) {
			hostChoice_.addItem( enumeration.nextElement() );
		}

		hostChoice_.addActionListener(this);
		document.addDocumentListener(this);

		// 8102 starts enabled only if filling the list left an item selected.
		setEnabled(8102,hostChoice_.getSelectedItem() != null);
		deviceHosts_ = getDeviceWizardInfo().getScanHosts();
	}

	public void changedUpdate(DocumentEvent e) {
		hostFieldChanged();
	}

	public void insertUpdate(DocumentEvent e) {
		hostFieldChanged();
	}

	public void removeUpdate(DocumentEvent e) {
		hostFieldChanged();
	}

	private void hostFieldChanged() {
		// Only the editor text is checked, not whether it matches a list entry. The button is
		// touched only when its state really changes.
		if (hostChoice_.isVisible()) {
			String text = (String) hostChoice_.getEditor().getItem();
			boolean enable = !SharedUtil.isBlank(text);

			if (enable != nextButton.isEnabled()) {
				nextButton.setEnabled(enable);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		String text = (String) hostChoice_.getEditor().getItem();
		String list = (String) hostChoice_.getSelectedItem();
		// A pick from the list is copied into the editor when the two differ, because nextClicked
		// reads the editor. For example, editor "hostA" plus a picked "hostB" sets the editor to
		// "hostB".
		if (text != null && list != null && !text.equals(list)) {
			hostChoice_.getEditor().setItem(list);
		}

		hostFieldChanged();
	}

	/**
	 * Do Validation tests. 1. no blanks 2. is a valid host 3. the same MMDB Release
	 */
	public boolean nextClicked() {
		boolean goToNextPage = true;
		String selectedGDBHost = (String) hostChoice_.getEditor().getItem();

		// switch pointer to the wait cursor
		Cursor prev = getCursor();
		// Both cursors are saved before switching to the wait cursor, and both exit paths restore
		// them.
		Cursor prevHostChoice = hostChoice_.getCursor();
		setWizardCursor(WAIT_CURSOR);
		hostChoice_.setCursor(WAIT_CURSOR);

		if (!isValidGDBHost(selectedGDBHost)) {
			hostChoice_.setCursor(prevHostChoice);
			setWizardCursor(prev);
			setEnabled(8102, false);
			hostChoice_.requestFocus();
			return (false);
		}

		int nChanged = 0;
		Vector changedHosts = new Vector();
		int n = deviceHosts_ == null ? 0 : deviceHosts_.length;
		boolean error = false;

		for (int i = 0; i < n; i++) {
			String devHost = deviceHosts_[i].getHostname();

			if (SharedUtil.isBlank(devHost)) {
				continue;
			}

			// if new gdb host is same as current gdb host, then don't change
			String gdbHost = getDeviceWizardInfo().getOriginalGlobalDBHost(
					devHost);

			// Hosts already using the selected host are skipped, so they are neither changed nor
			// recorded for rollback.
			if (HostnameValidator.isSameHost(selectedGDBHost, gdbHost)) {
				continue;
			}

			// A failure stops the loop at once. nChanged and changedHosts then hold exactly the
			// hosts that were already switched and must be reverted.
			error = !setGlobalDBHost(devHost, selectedGDBHost, true);

			if (error) {
				goToNextPage = false;

				break;
			}

			nChanged++;
			changedHosts.addElement(devHost);
		}

		// generate new list of devices to do the backups on
		if (goToNextPage) {
			// The new backup list starts from the first scanned host. A load that is interrupted
			// or fails after the changes also blocks advancing, so it triggers the rollback below.
			String[] hostsToBackUp = getDeviceHostnames(
					deviceHosts_[0].getHostname(), selectedGDBHost);

			if (getDeviceWizardInfo().isLoadInterrupted()
					|| getDeviceWizardInfo().isLoadError()) {
				goToNextPage = false;
			} else {
				getDeviceWizardInfo().setHostsToBackUp(hostsToBackUp);
			}
		}

		if (goToNextPage) {
			getDeviceWizardInfo().setCanUndoChanges(true);
			getDeviceWizardInfo().setGlobalDBHostName(selectedGDBHost);
		} else if (nChanged > 0) {
			Dialog parent = Util.getDialog(this);
			AttentionDialog attention = new AttentionDialog(parent,
					vrts.nbu.LocaleResources.LB_Restoring_gdb_hosts, (String) null);
			attention.setVisible(true);

			// set each changed host back to its original global database host
			for (int i = 0; i < changedHosts.size(); i++) {
				String devHost = (String) changedHosts.elementAt(i);
				// recordChange is false here, so restoring the original host does not add the host
				// to the changed list again.
				setGlobalDBHost(devHost,
						getDeviceWizardInfo().getOriginalGlobalDBHost(devHost), false);
			}
		}

		// reset mouse pointer
		setWizardCursor(prev);
		hostChoice_.setCursor(prevHostChoice);

		return (goToNextPage);
	}

	private boolean setGlobalDBHost(String devHost, String newGDBHost,
			boolean recordChange) {
		// Error dialogs for this overload use the currently visible window as their parent.
		return (setGlobalDBHost(getVisibleWindow(), devHost, newGDBHost,
				recordChange));
	}

	private boolean setGlobalDBHost(Component dlgParent, String devHost,
			String newGDBHost, boolean recordChange) {
		ServerPacket packet = getHostPortal().setGlobalDBHost(devHost,
				newGDBHost);

		// The error message names the device host, the requested host and the formatted error text
		// from the packet, and false tells the caller to stop.
		if (isError(packet)) {
			Object[] args = { devHost, newGDBHost, getFormattedMMErrMsg(packet) };
			String msg = SharedUtil
			.format(vrts.nbu.LocaleResources.FMT_Unable_to_change_gdbhost,
					args);
			displayErrorMessage(dlgParent, msg);
			return (false);
		}

		if (recordChange) {
			getDeviceWizardInfo().addChangedGlobalDBHost(devHost);
		}

		return (true);
	}

	public void startExecution() {
		// Making nextButton the root pane's default button lets the Enter key trigger it.
		getRootPane().setDefaultButton(nextButton);
	}

	public int getNextPanel() {
		// The scan flags are checked in a fixed order and the first true one wins. If both the
		// NDMP and ACS scans are set, the result is 2; if no flag is set, it is 5.
		int nextPanel = 5;

		if (getDeviceWizardInfo().getNDMPScan()) {
			nextPanel = 2;
		} else if (getDeviceWizardInfo().getACSScan()) {
			nextPanel = 3;
		} else if (getDeviceWizardInfo().getTLMScan()) {
			nextPanel = 4;
		}

		return (nextPanel);
	}

	public Object getNextArgument() {
		return (null);
	}


	public boolean helpPageAvailableHere() {
		return (true);
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";

		if (helpTopicInfo_ == null) {
			helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizGDBHostHelp");
		}

		return (helpTopicInfo_);
	}

	private boolean isValidGDBHost(String gdbHost) {
		boolean blank = SharedUtil.isBlank(gdbHost);
		// The blank check comes first, so the hostname validator is never called with blank text.
		boolean inValid = blank
		|| !getDeviceWizardInfo().getHostnameValidator()
		.isValid(gdbHost);

		if (inValid) {
			beep();

			if (blank) {
				displayErrorMessage(vrts.nbu.LocaleResources.ERRORMSG_BLANK_HOSTNAME);
			} else {
				displayErrorMessage(ERRORMSG_INVALID_HOST);
			}

			return (false);
		}

		// verify that the host is running a compatible media manager release
		ServerPacket packet = verifyMMReleaseVersion(gdbHost, getHostPortal(),
				true);

		if (isError(packet)) {
			beep();
			displayErrorMessage(packet.getMessages()[0]);

			return (false);
		}
		return (true);
	}
}
