/*
 * Carries out the new, change and delete commands for virtual machine servers, choosing the
 * command by the action command string it receives. New asks for a validated host name and then
 * opens a credentials dialog. Change reopens the dialog registered in VMServerDialogManager for
 * the selected host, or creates and registers one. Delete shows a confirmation table whose "OK"
 * comes back to actionPerformed, then asks the server portal's delegate to delete the selection. A
 * listener clears the wait cursor when deletion ends or fails, and a console state listener vetoes
 * state changes while any registered change dialog is visible.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostModelAdapter;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

public class VMServerHostAction
	extends CommonAbstractAction
	implements LocalizedConstants {

	/**
	 * This action manages the add/change/delete operations on the Virtual Machine Server
	 */

	private VMServerHostCredentialsManager m_manager;
	private UIArgumentSupplier m_uiArgSup;
	private ServerPortal m_serverPortal;

	/**
	 * Confirmation dialog of the delete in progress; set by showConfirmDialog and cleared when its
	 * "OK" arrives.
	 */
	private TableDialog m_confirmDialog;

	public VMServerHostAction(
		VMServerHostCredentialsManager manager,
		UIArgumentSupplier uiArgSup,
		ServerPortal serverPortal) {

		m_manager = manager;
		m_uiArgSup = uiArgSup;
		m_serverPortal = serverPortal;

		// Every instance registers its own console state listener, so the manager's three actions
		// each run the visible-dialog check.
		ConsoleStateHandler.addConsoleStateListener(
			new HandleConsoleState());

	}

	public void actionPerformed(ActionEvent event) {
		Debug.println(
			16,
			"VMServerHostAction : event.getActionCommand(): "
				+ event.getActionCommand());
		if (event.getActionCommand().equals(VMServerHostCredentialsManager.NEW_VMSERVER_HOST)) {

			showNewDialog();
		} else if (
				event.getActionCommand().equals(VMServerHostCredentialsManager.CHANGE_VMSERVER_HOST)) {

			doChangeAction();
		} else if (
			event.getActionCommand().equals(VMServerHostCredentialsManager.DELETE_VMSERVER_HOST)) {

			showConfirmDialog(m_manager.getSelectedRowObjectList());
		} else if (event.getActionCommand().equals("OK")) {
			// if OK to delete
			m_confirmDialog.setVisible(false);
			// The dialog is disposed and the field cleared before deleting, so the next delete
			// builds a fresh dialog.
			m_confirmDialog.dispose();
			m_confirmDialog = null;
			m_manager.setWaitCursor(true);

			// The selection is read again from the manager here rather than taken from the rows
			// shown in the dialog; the wait cursor set above is cleared by VMServerHostListener.
			deleteVMServerHosts(m_manager.getSelectedRowObjectList());

		}

	}

	/** Display Input dialog to enter Virtual Machine server hostname
	 *  followed by the Dialog to enter the credentials to connect to the
	 *  VM Server
	 */

	private void showNewDialog() {

		InputTextDialog hostNameDialog = null;
		AddChgVMServerHostDialog vmServerHostDlg = null;

		if (m_manager != null) {
			hostNameDialog =
				new InputTextDialog(
					m_manager.getFrame(),
					LB_VM_ADD_Host,
					LBc_VMServer_Host_Name);
			HostnameValidator validator = new HostnameValidator();
			hostNameDialog.getTextField();
			hostNameDialog.addValidator(validator, ERRORMSG_INVALID_VM_SERVER);
			hostNameDialog.setSize(new Dimension(350, 150));
			hostNameDialog.setVisible(true);

			// Only an OK result opens the credentials dialog; this new-server dialog is not
			// registered in VMServerDialogManager, so the console veto does not see it.
			if (hostNameDialog.getResult() == JOptionPane.OK_OPTION) {
				vmServerHostDlg =
					new AddChgVMServerHostDialog(
						m_manager.getFrame(),
						hostNameDialog.getInputText(),
						m_serverPortal,
						m_uiArgSup);
				vmServerHostDlg.setVisible(true);
			}
		}
	}

	public void doChangeAction() {
		// Anything that is not a host info, including null when no row is selected, is ignored.
		Object obj = m_manager.getSelectedObject();
		if (obj instanceof VMServerHostInfo) {
			showChangeDialog((VMServerHostInfo) obj);
		}

	}

	public void doDeleteAction() {
		showConfirmDialog(m_manager.getSelectedRowObjectList());
	}

	public void doNewAction() {
		showNewDialog();
	}

	private void showChangeDialog(VMServerHostInfo vmServerHostInfo) {
		AddChgVMServerHostDialog vmServerHostDlg = null;
		// An existing entry means a dialog for this host was already made, so it is shown again
		// instead of opening a second window.
		vmServerHostDlg =
			(AddChgVMServerHostDialog) VMServerDialogManager.getChangeDialog(
				vmServerHostInfo);

		if (vmServerHostDlg != null) {
			vmServerHostDlg.show();
		} else {
			if (m_manager != null) {
				vmServerHostDlg =
					new AddChgVMServerHostDialog(
						m_manager.getFrame(),
						vmServerHostInfo.getHostName(),
						m_serverPortal,
						m_uiArgSup);
			}
			// Registered before setData and show so later change requests and the console veto
			// find this dialog.
			VMServerDialogManager.addChangeDialog(
				vmServerHostInfo,
				vmServerHostDlg);

			vmServerHostDlg.setData(vmServerHostInfo);
			vmServerHostDlg.show();
		}
	}

	private void showConfirmDialog(ArrayList vmServerInfos) {
		String[] headers = { CH_VMServer };
		// This action is passed to the dialog, and actionPerformed handles the "OK" command that
		// follows a confirmation.
		m_confirmDialog =
			new TableDialog(
				m_manager.getFrame(),
				LB_VM_Delete_Host,
				TableDialog.DEFAULT_IMAGE,
				ST_Deleting_vmserver_hosts,
				headers,
				false,
				this,
				true,
				ST_sure_to_delete_vmserver_hosts,
				false);
		// Rows are cleared first, then one host name row is added per selected server, in
		// selection order.
		m_confirmDialog.removeRows();
		for (int i = 0; i < vmServerInfos.size(); i++) {
			m_confirmDialog.addRow(
				((VMServerHostInfo) vmServerInfos.get(i)).getHostName());
		}
		m_confirmDialog.setVisible(true);

	}

	private void deleteVMServerHosts(ArrayList vmServerInfos) {
		// The delete runs through the portal delegate and reports back to a new
		// VMServerHostListener created for each call.
		m_serverPortal.getVMServerHostDelegate().deleteVMServerHosts(
			vmServerInfos,
			new VMServerHostListener());
	}

	private class VMServerHostListener extends VMServerHostModelAdapter {

		/**
		 * Only the wait cursor is reset here; this listener does not touch the table.
		 */
		public void vmServerHostsDeleted(VMServerHostEvent event) {
			m_manager.setWaitCursor(false);
		}
		
		public void portalException(PortalExceptionEvent event) {
			Debug.println(
				4,
				event.getPortalException().getMessage(),
				true);
			// The failure is logged, then shown with its status code and messages under the delete
			// title before the wait cursor is cleared.
			CommonBaseDialog.displayNBUErrorMessage(
				m_manager.getFrame(),
				LocalizedConstants.LB_VM_Delete_Host,
				event.getPortalException().getStatusCode(),
				event.getPortalException().getMessages());
			m_manager.setWaitCursor(false);
		}
		
	}

	private class HandleConsoleState implements ConsoleStateListener {

		/**
		 * Throws an optional veto on the first registered change dialog found visible; hidden
		 * dialogs do not block the change.
		 */
		public void consoleStateChangeRequested(ConsoleStateEvent e)
			throws ConsoleStateVetoException, ConsoleStateOptionalVetoException {
			Debug.println("consoleStateChangeRequested.....");

			Collection allChangeDialogs =
				VMServerDialogManager.getAllChangeDialogs();
			if (allChangeDialogs != null) {
				Iterator iterDialogs = allChangeDialogs.iterator();
				while (iterDialogs.hasNext()) {
					AddChgVMServerHostDialog dialog =
						(AddChgVMServerHostDialog) iterDialogs.next();
					if (dialog.isVisible()) {
						throw new ConsoleStateOptionalVetoException(
							LocalizedConstants.ERROR_Change_VMS_dialog_open);
					}
				}
			}
		}

		/**
		 * This callback and the cancellation callback below only log.
		 */
		public void consoleStateChangeWillOccur(ConsoleStateEvent e) {
			Debug.println("consoleStateChangeWillOccur.....");
		}

		public void consoleStateChangeCancelled(ConsoleStateEvent e) {
			Debug.println("consoleStateChangeCancelled.....");
		}

	}

}
