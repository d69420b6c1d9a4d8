package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPanel;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeManager;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.shared.utilities.Debug;

/**
 * Class for CP Server host manager actions.
 * New and change actions show the CP Server host dialog.
 * Delete action is to delete list of CP Server hosts
 *
 */
public class CPHostsAction extends CommonAbstractAction implements
		LocalizedConstants {

	// data members
	private NBESnapshotMgmtManager m_manager;
	private UIArgumentSupplier m_uiArgSup;
	private TableDialog m_confirmDialog;
	private ServerPortal m_serverPortal;

	private HashMap<String, ArrayList> pluginsToDelete;
	/**
	 * Shared by every instance and keyed by host name, so all actions reuse one plugin manager per
	 * host; deleteAllPlugins removes a host's entry.
	 */
	private static HashMap<String, NBEPluginMgmtManager> m_cacheServerPlugin = new HashMap<String, NBEPluginMgmtManager>();

	private CPHostsDialog m_dialog;

	/**
	 * Constructor
	 *
	 * @param manager
	 * @param aUiArgSup
	 * @param aServerPortal
	 */
	public CPHostsAction(NBESnapshotMgmtManager manager,
			UIArgumentSupplier aUiArgSup, ServerPortal aServerPortal) {
		m_manager = manager;
		m_uiArgSup = aUiArgSup;
		m_serverPortal = aServerPortal;
		// to handle console state changes
		ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
	}

	/**
	 * Called by the system
	 *
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		Debug.println(16,
				"CPHostAction : event.getActionCommand(): "
						+ e.getActionCommand());
		// Commands are matched exactly, and any other command is ignored.
		if (e.getActionCommand().equals("new-snapshot-cp-host"))
			doNewAction();
		else if (e.getActionCommand().equals("change-snapshot-cp-host"))
			doChangeAction();
		else if (e.getActionCommand().equals("delete-snapshot-cp-host"))
			doDeleteAction();

		// OK button pressed on confirmation dialog
		else if (e.getActionCommand().equals("OK")) {
			// remove confirmation box
			m_confirmDialog.setVisible(false);
			m_confirmDialog.dispose();
			m_confirmDialog = null;

			// delete the selected servers, by passing them in
			m_manager.showBusyAnimation();
			// CPHostListener turns the wait cursor off, both after the hosts are deleted and when
			// a portal exception is reported.
			try {
				// Deletes whatever is selected when OK is pressed, not the list of rows shown in
				// the confirmation dialog.
				deleteServers(m_manager.getSelectedObjects());
			} catch (PortalException ex) {
				CommonBaseDialog.displayMMErrorMessage(m_manager.getFrame(),
						DG_Media_and_Device_Management_CyviRa,
						ex.getStatusCode(), ex.getMessages());
			}

		}

	}

	public void doChangeAction() {
		// Change CP Server host
		Object obj = m_manager.getSelectedObject();
		if (obj instanceof CPHostInfo) {
			showChangeDialog((CPHostInfo) obj);
		}

	}

	private void showChangeDialog(CPHostInfo cpServerHostInfo) {
		// Show Change dialog when user double clicks on CP Server or press
		// change menu item
		CPHostsDialog cpServerHostDlg = null;
		// At most one change dialog is kept per host. An existing one is shown again as it is, and
		// only a newly made dialog gets setData.
		cpServerHostDlg = CPHostsDialogManager
				.getChangeDialog(cpServerHostInfo);
		if (cpServerHostDlg != null) {
			cpServerHostDlg.show();
		} else {
			if (m_manager != null) {
				cpServerHostDlg = new CPHostsDialog(m_serverPortal, m_uiArgSup,
						cpServerHostInfo);
			}
			if (null != cpServerHostDlg) {
				CPHostsDialogManager.addChangeDialog(cpServerHostInfo,
						cpServerHostDlg);
				cpServerHostDlg.setData(cpServerHostInfo);
				cpServerHostDlg.show();
			}
		}

	}

	/**
	 * ACTIONS: Delete CP Server host
	 */
	public void doDeleteAction() {
		ArrayList selectedCPServerHosts = m_manager.getSelectedRowObjectList();
		// A null selection list shows no confirmation and deletes nothing.
		if (null != selectedCPServerHosts) {
			showConfirmDialog(selectedCPServerHosts);
		}

	}

	public void doNewAction() {
		showNewDialog();
	}

	/**
	 * Returns the cache server plugin hashmap
	 *
	 * @return HashMap
	 */
	public HashMap<String, NBEPluginMgmtManager> getPluginCache() {
		return m_cacheServerPlugin;
	}

	/**
	 * ACTIONS: List Plugins for CP Server host
	 */
	public JPanel doListPluginAction() {
		Object obj = m_manager.getSelectedObject();
		// If the selection is not a CPHostInfo, the empty name is used both as the cache key and
		// as the host for a new plugin manager.
		String hostname = "";
		if (obj instanceof CPHostInfo)
			hostname = ((CPHostInfo) obj).getHostName();

		NBEPluginMgmtManager m_plugin = m_cacheServerPlugin.get(hostname);
		if (m_plugin == null) {
			m_plugin = new NBEPluginMgmtManager(m_uiArgSup, hostname);
			m_plugin.setParentNodeManager(new CredentialsNodeManager(m_uiArgSup));
			m_cacheServerPlugin.put(hostname, m_plugin);

		}

		return (JPanel) m_plugin.getDisplayComponent();
	}

	/**
	 * Shows the new dialog
	 */
	private void showNewDialog() {
		// Only one new-host dialog is kept, and the previous one is disposed before a new one is
		// made.
		if (m_dialog != null)
			m_dialog.dispose();

		m_dialog = new CPHostsDialog(m_serverPortal, m_uiArgSup, null);
		m_dialog.show();
	}

	/**
	 * Ask portal to delete the servers
	 *
	 * @param servers
	 *            - servers to delete
	 */
	private void deleteServers(Object[] servers) throws PortalException {
		ArrayList<CPHostInfo> cpInfoObjs = new ArrayList<CPHostInfo>();

		// Every selected object must be a CPHostInfo, or the cast throws ClassCastException.
		for (int i = 0; i < servers.length; i++)
			cpInfoObjs.add((CPHostInfo) (servers[i]));

		// check if the server has any images on it
		if (getValidImages(cpInfoObjs).size() == 0) {
			// Plugins are deleted and the cache is cleared before the hosts themselves are
			// deleted.
			deleteAllPlugins(cpInfoObjs);
			m_serverPortal.getCPServerHostDelegate().deleteCPServerHosts(
					cpInfoObjs, new CPHostListener());

		} else {
			// show error dialog
			CommonBaseDialog.displayNBUErrorMessage(m_manager.getFrame(),
					DG_Media_and_Device_Management_CyviRa, -1,
					new String[] { ERRORMSG_IMAGES_PRESENT });
		}

	}

	/*
	 * This function deletes the plugins for the given cloud point hosts
	 * and removes the hosts from the plugin cache
	 */
	void deleteAllPlugins(ArrayList<CPHostInfo> cpHosts) throws PortalException {
		CPPluginListener listener = new CPPluginListener();
		// A new map is made on each call so that plugins from an earlier delete are never deleted
		// again.
		pluginsToDelete = new HashMap<String, ArrayList>();
		// cpHosts must not be empty, because get(0) fails on an empty list. Only the first host's
		// name is sent with the plugin list request.
		m_serverPortal.getCPPluginDelegate().getCPPluginList(
				cpHosts.get(0).getHostName(), listener);

		for (CPHostInfo cpHost : cpHosts) {
			String hostName = cpHost.getHostName();
			ArrayList plugins = pluginsToDelete.get(hostName);
			// pluginsToDelete holds whatever map CPPluginListener last stored. A host with no
			// entry skips the plugin delete but is still removed from the cache below.
			if (plugins != null)
				m_serverPortal.getCPPluginDelegate().sync_delete_plugin(
						hostName, plugins);

			// Now remove the entry of server from plugin cache
			m_cacheServerPlugin.remove(hostName);
		}

	}

	// images on the hosts are not checked; always returns an empty list
	ArrayList getValidImages(ArrayList servers) {
		ArrayList result = new ArrayList();

		return result;
	}

	/**
	 * Displays the delete confirmation dialog
	 */
	private void showConfirmDialog(ArrayList aCPServerInfos) {
		String[] headerList = { CH_CP_Host };

		// This action is passed as the dialog's listener, so its OK button comes back to
		// actionPerformed as the "OK" command.
		m_confirmDialog = new TableDialog(m_manager.getFrame(),
				LB_CP_Delete_Host, TableDialog.DEFAULT_IMAGE,
				ST_Deleting_cp_hosts, headerList, false, this, true,
				ST_sure_to_delete_cp_hosts, false);

		m_confirmDialog.removeRows();
		for (int i = 0; i < aCPServerInfos.size(); i++)
			m_confirmDialog
					.addRow(((CPHostInfo) aCPServerInfos.get(i)).getHostName());

		// display the confirmation dialog
		m_confirmDialog.setVisible(true);
	}

	/**
	 * Listener class to handle host server events
	 *
	 *
	 */
	class CPHostListener extends CPServerHostModelAdapter {
		/**
		 *
		 * This method is fired when CP server hosts have been deleted.
		 *
		 * @param evt
		 *            The event object
		 */
		public void cpServerHostsDeleted(CPServerHostEvent evt) {
			m_manager.setWaitCursor(false);
		}

		/**
		 * This method is fired when an exception occurs in the portal layer.
		 *
		 */
		public void portalException(PortalExceptionEvent event) {
			Debug.println(4,
					event.getPortalException().getMessage(), true);

			// display error message
			CommonBaseDialog.displayMMErrorMessage(m_manager.getFrame(),
					MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa, event
							.getPortalException().getStatusCode(), event
							.getPortalException().getMessages());

			// remove busy cursor
			m_manager.setWaitCursor(false);

		}
	}

	/**
	 * Handler for console state events
	 *
	 *
	 */
	private static class HandleConsoleState implements ConsoleStateListener {
		/**
		 * Called to indicate that a console state change is about to happen.
		 *
		 * @param aEvent
		 *            The state change event object
		 */
		public void consoleStateChangeRequested(ConsoleStateEvent aEvent)
				throws ConsoleStateVetoException,
				ConsoleStateOptionalVetoException {
			Debug.println("consoleStateChangeRequested.....");

			/**
			 * Get hosts change dialogs and check whether any dialog is visible
			 */
			Collection changeDialogs = CPHostsDialogManager
					.getAllChangeDialogs();
			// A null collection means there are no change dialogs, so nothing is vetoed.
			if (null != changeDialogs) {
				Iterator iterDialogs = changeDialogs.iterator();

				while (iterDialogs.hasNext()) {
					CPHostsDialog dialog = (CPHostsDialog) iterDialogs.next();

					// Any visible change dialog raises an optional veto, so the console state
					// change can be declined while edits are open.
					if (dialog.isVisible())
						throw new ConsoleStateOptionalVetoException(
								ERROR_Change_CPH_dialog_open);
				}
			}
		}// consoleStateChangeRequested

		/**
		 * Called to indicate that a console state change is about to occur.
		 *
		 * @param aEvent
		 *            The state change event object
		 */
		public void consoleStateChangeWillOccur(ConsoleStateEvent aEvent) {
			Debug.println("consoleStateChangeWillOccur.....");
		}// consoleStateChangeWillOccur

		/**
		 * Called to indicate that a console state change has been cancelled.
		 *
		 * @param aEvent
		 *            The state change event object
		 */
		public void consoleStateChangeCancelled(ConsoleStateEvent aEvent) {
			Debug.println("consoleStateChangeCancelled.....");
		}// consoleStateChangeCancelled

	}

	private class CPPluginListener extends CPServerHostModelAdapter {
		// listen to plugin, stores config data for the server & plugin
		public void modelUpdated(CPServerHostEvent evt) {
			// This replaces the whole map rather than merging into it, so only the latest plugin
			// model is kept.
			pluginsToDelete = evt.getCPPluginModel();
		}
	}

}
