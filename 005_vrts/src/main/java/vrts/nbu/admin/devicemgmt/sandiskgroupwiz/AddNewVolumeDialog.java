/*
 * Modal dialog that asks for a new volume name and checks it against the volumes already known. A
 * duplicate raises an error; otherwise the disk group delegate is asked, asynchronously, to create
 * the volume on the storage servers stored in the wizard info. The dialog stays busy and disabled
 * until a DiskVolumePropertyListener callback arrives. On success the wizard moves on; on failure
 * each per-server error is shown in a sorted table. storageServers is read in showDialog(true) and
 * used both for the request and to resolve server indexes in errors, so the dialog must be shown
 * before OK is pressed.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

public class AddNewVolumeDialog extends CommonBaseDialog implements
		LocalizedConstants {
	/**
	 * Non-null only while the busy pane is showing.
	 */
	private BusyAnimation busyAnimation = null;

	private JDialog parent = null;

	private JVLabel newVolumeNameLabel = null;

	private MultilineLabel newVolumeInfoLabel = null;

	private CommonTextField volumeField = null;

	private IDiskGroupDelegate m_diskGroupDelegate = null;

	private ServerPortal m_serverPortal = null;

	private DiskVolumePropertyListener propertiesListener = null;

	private NBDGWizardInfo nbdgWizardInfo = null;

	/**
	 * Existing volumes used for the duplicate check; when null, no name counts as a duplicate.
	 */
	private DiskVolumeInfo[] volumeList = null;

	private StorageServerInfo[] storageServers;

	public AddNewVolumeDialog(JDialog parent, NBDGWizardInfo nbdgWizardInfo,
			DiskVolumeInfo[] volumeList) {
		super(parent, Add_New_Volume_Title, true, null);
		this.parent = parent;
		this.nbdgWizardInfo = nbdgWizardInfo;
		m_serverPortal = nbdgWizardInfo.getServerPortal();
		m_diskGroupDelegate = m_serverPortal.getDiskGroupDelegate();
		this.volumeList = volumeList;
		// Runs after the fields are set, because the layout built there needs no later state.
		init();

	}

	public void init() {
		setLayout(new GridBagLayout());

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		volumeField = new CommonTextField();
		newVolumeInfoLabel = new MultilineLabel(LB_Add_New_Volume_Info);
		newVolumeNameLabel = new JVLabel(LB_New_Volume_Name);
		newVolumeNameLabel.setLabelFor(volumeField);

		GUIHelper.addTo(this, newVolumeInfoLabel, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 10, 10, 10), 0, 0);

		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, newVolumeNameLabel, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 10, 10), 0, 0);
		GUIHelper.addTo(panel, volumeField, 1, 0, 2, 1, 1.0, 1.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 0), 0, 0);

		GUIHelper.addTo(this, panel, 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 10, 10), 0, 0);

		GUIHelper.addTo(this, createButtonPanel(true, false), 0, 2, 2, 1, 1.0,
				0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 30, 10), 0, 0);

		// Enter in the name field activates the validate-and-add button.
		getRootPane().setDefaultButton(okButton_);
		okButton_.setText(BT_Validate_And_Add);

		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				volumeField.requestFocus();
			}
		});
		setResizable(false);
		setSize(550, 200);
	}

	public void showDialog(boolean show) {
		if (show) {
			// The server list is refreshed only when showing; hiding keeps the earlier array,
			// which displayErrorDialog still indexes.
			storageServers = this.nbdgWizardInfo.getStorageServers();
		}
		// Cleared on both show and hide, so a reopened dialog never shows the previous name.
		volumeField.setText("");
		setVisible(show);

	}

	public void okButton_clicked() {
		String newVolume = volumeField.getText();
		// True means the name matches an existing volume: entering "Vol1" when "vol1" exists shows
		// the error and sends no request.
		if (ValidateVolumeName(newVolume)) {
			AttentionDialog.showMessageDialog(parent, SharedUtil.format(
					Duplicate_Volume_Error_Msg, newVolume),
					Add_New_Volume_Title,
					0);
		} else {
			// Busy state and disabled input last until one of the listener callbacks undoes them.
			showBusy(true);
			setEnabled(false);
			// A fresh listener per request; both callbacks drop the reference when done.
			propertiesListener = new DiskVolumePropertyListener();

			m_diskGroupDelegate.createDiskVolumeForSTS(newVolume,storageServers,propertiesListener);
		}
		
	}

	public void cancelButton_clicked() {
		dispose();
	}

	/**
	 * Returns true at the first case-insensitive match; an empty or null list gives false.
	 */
	public boolean ValidateVolumeName(String volume) {
		boolean valid = false;
		if (volumeList != null) {
			for (int i = 0; i < volumeList.length; i++) {
				if (volumeList[i].getName().equalsIgnoreCase(volume)) {
					valid = true;
					return valid;
				}
			}
			return valid;
		}
		return valid;
	}

	private void showBusy(boolean busy) {
		Cursor oldCursor = null;
		// Start/stop the BusyAnimation and the wait cursor.
		if (busy) {
			oldCursor = this.getCursor();
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Created only if none exists, so repeated busy calls do not stack panes.
			if (busyAnimation == null) {
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(this);
			}
		} else {
			this.setCursor(oldCursor);
			if (busyAnimation != null) {
				busyAnimation.hidePane();
				// Reset to null so the next busy call builds a new animation.
				busyAnimation = null;
			}
		}
	}

	public void displayErrorDialog(PortalExceptionEvent exp) {
		// Each message holds groups of three ';'-separated tokens: a storage server index, then
		// two text fields.
		String[] messages = exp.getPortalException().getMessages();
		Vector data = new Vector();
		for (int i = 0; i < messages.length; i++) {
			StringTokenizer tokens = new StringTokenizer(messages[i], ";");
			while (tokens.hasMoreTokens()) {
				// The first token indexes the storageServers captured at show time; for example
				// "0;A;B" becomes the name of storageServers[0] followed by ";A;B".
				String errorMsg = storageServers[Integer.parseInt(tokens
						.nextToken())].getName()
						+ ";" + tokens.nextToken() + ";" + tokens.nextToken();
				data.add(errorMsg);
			}
		}
		// Built before showDialog(false) clears the field, so the message keeps the entered name.
		String textMsg = SharedUtil.format(Add_New_Volume_Error_Dialog_Text,new Object[] {volumeField.getText()});
		AddVolumeStatusDialog dlg = new AddVolumeStatusDialog(parent,
				Add_New_Volume_Error_Dialog_Title, textMsg, true, data);
		showDialog(false);
		dlg.show();
	}

	public class AddVolumeStatusDialog implements ActionListener {
		/**
		 * 
		 * The status dialog
		 */
		private TableDialog m_Dialog;

		/**
		 * 
		 * The table headers
		 */
		private String columnHeaders[] = { Column_Storage_Server,
				Column_Error_Code, Column_Error_Description };

		/**
		 * 
		 * Ctor for the status dialog class
		 */
		public AddVolumeStatusDialog(Dialog parent, String title, String text,
				boolean modal, Vector data) {

			m_Dialog = new TableDialog(parent, title, null, text,
					columnHeaders, false, this, false, false);

			// Removes the table dialog's drop target so nothing can be dropped onto it.
			m_Dialog.setDropTarget(null);
			// Sorting the joined strings orders rows by server name first, then by the second
			// field.
			Collections.sort(data);
			for (int i = 0; i < data.size(); i++) {
				StringTokenizer tokens = new StringTokenizer((String) data
						.get(i), ";");
				// Each entry holds exactly three tokens, as built in displayErrorDialog.
				String[] dataToTable = { tokens.nextToken(),
						tokens.nextToken(), tokens.nextToken() };
				m_Dialog.addRow(dataToTable);
			}
			m_Dialog.setLocationRelativeTo(parent);

		}

		/**
		 * 
		 * function to handle the button event
		 */
		public void actionPerformed(ActionEvent e) {
			m_Dialog.dispose();
		}

		/**
		 * 
		 * shows the dialog
		 */
		public void show() {
			m_Dialog.show();
		}
	}

	/**
	 * Receives the result of createDiskVolumeForSTS; only the volume and exception callbacks do
	 * anything.
	 */
	class DiskVolumePropertyListener implements OpenStorageFetchListener {
		public void openStorageServerListFetched(StorageServerInfo[] servers) {
		}

		public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
			// Busy state is cleared before the wizard changes panel, so the next page is not
			// covered by the busy pane.
			showBusy(false);
			setEnabled(true);
			//Go to the 7th panel of the wizard.
			((LightWizard) getParent()).showWizardPanel(7, null);
			setVisible(false);
			// Brings the wizard window back in front after this dialog is hidden.
			parent.toFront();
			propertiesListener = null;

		}

		public void portalException(PortalExceptionEvent e) {
			showBusy(false);
			setEnabled(true);
			// The dialog stays open behind the error table until displayErrorDialog hides it.
			displayErrorDialog(e);
			propertiesListener = null;
		}

	} // DiskVolumePropertyListener

	protected void helpButton_clicked() {
		// Fixed help topic inside the Wizard help set.
		String helpTopicId = "HSIDD_NBDG_ADVANCED_DISK_ADD_NEW_VOLUME";
		String helpSet = "Wizard";
		Util.showHelpTopic(helpSet, helpTopicId,
				Util.getWindow(this));
	}

}
