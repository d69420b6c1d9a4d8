package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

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
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.shared.utilities.Debug;

/**
 * Defines the action associated with plugin GUI
 */
public class CPPluginAction extends CommonAbstractAction implements LocalizedConstants {

	/**
	 * The manager for this action
	 */
	private NBEPluginMgmtManager m_manager;

	/**
	 * The UI Argument supplier.
	 */
	private UIArgumentSupplier m_uiArgSup;

	/**
	 * confirm dialog for deletion of plugins
	 */
	private TableDialog m_confirmDialog;

	/**
	 * Portal for all plugin queries. It is handed to the add and change dialogs and supplies the
	 * plugin delegate for discovery and deletion.
	 */
	private ServerPortal m_serverPortal;

	/**
	 * Server passed to every delegate call. The discovery listener also uses it as the key for
	 * reading this host's plugin list from the returned map.
	 */
	private String hostName;

	/**
	 * At most one add dialog is kept. showNewDialog disposes the previous one before creating the
	 * next.
	 */
	private AddArrayHostsDig m_dialog;

	private AddConfigParams m_config;

	/**
	 * Creates new CPPluginAction
	 * 
	 * @param manager The manager for this action
	 * @param uiArgSup The UI Argument supplier.
	 * @param serverPortal The ServerPortal object for making queries to the
	 *            server
	 * @param hostName The Server name
	 */
	public CPPluginAction(NBEPluginMgmtManager manager, UIArgumentSupplier uiArgSup, ServerPortal serverPortal, String hostName) {
		m_manager = manager;
		m_uiArgSup = uiArgSup;
		m_serverPortal = serverPortal;
		// Each new action registers its own listener. That listener only logs, so it never vetoes
		// a console state change.
		ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
		this.hostName = hostName;
	}

	/**
	 * Called when the user performs a selection
	 * 
	 * @param event the Action Event
	 */
	@Override
	public void actionPerformed(ActionEvent event) {

		Debug.println(16, "CPPluginAction : event.getActionCommand(): "
                + event.getActionCommand());

		// The "OK" branch works because this action is passed as the listener when the confirm
		// dialog is built, so its OK button reports here.
		if (event.getActionCommand().equals(NBEPluginMgmtManager.NEW_CP_PLUGIN)) {

			// Add New Plugin
			doNewAction();

		} else if (event.getActionCommand().equals(NBEPluginMgmtManager.CHANGE_CP_PLUGIN)) {

			// Change Plugin
			doChangeAction();

		} else if (event.getActionCommand().equals(NBEPluginMgmtManager.DELETE_CP_PLUGIN)) {

			// Deleting Plugin
			doDeleteAction(hostName);

		} else if (event.getActionCommand().equals(NBEPluginMgmtManager.DISCOVER_CP_PLUGIN)) {

			// Discover Plugin
			doDiscoverAction();

		} else if (event.getActionCommand().equals("OK")) {

			// Confirm delete
			m_confirmDialog.setVisible(false);
			// The dialog is disposed and its reference cleared before deleting. The next delete
			// request always builds a fresh dialog.
			m_confirmDialog.dispose();
			m_confirmDialog = null;
			// The busy state started here is cleared by CPPluginListener when either the delete
			// event or a portal exception arrives.
			m_manager.showBusyAnimation();
			deleteServers(hostName, m_manager.getSelectedObjects());
		}
	}

	/**
	 * The Change action has been requested, bring up the corresponding
	 * dialog for the user to change the selected CloudPoint plugin
	 */
	public void doChangeAction() {

		// Only a CPPluginInfo selection opens the change dialog. Any other selection, including
		// null, does nothing.
		Object obj = m_manager.getSelectedObject();

		if (obj instanceof CPPluginInfo) {
			// Disposes the earlier change dialog so only one stays open.
			if (m_config != null) {
				m_config.dispose();
			}

			m_config = new AddConfigParams(hostName, (CPPluginInfo) obj, m_serverPortal, m_uiArgSup);
		}
	}

	/**
	 * The Delete action has been requested, prompt the user with a
	 * dialog to confirm whether they want to proceed
	 * 
	 * @param hostName the host name
	 */
	public void doDeleteAction(String hostName) {

		// A null selection list means nothing is confirmed and no dialog appears.
		if (m_manager.getSelectedRowObjectList() != null) {
			showConfirmDialog(hostName, m_manager.getSelectedRowObjectList());
		}
	}

	/**
	 * The Discover action has been requested, Discover the selected plugins
	 */
	public void doDiscoverAction() {

		CPPluginInfo[] cpPluginInfos = (CPPluginInfo[]) m_manager.getSelectedObjects();
		// Each plugin request gets its own listener. The status set below stays shown until a
		// discovery event replaces the table data.
		for (CPPluginInfo cpPluginInfo : cpPluginInfos) {
			m_serverPortal.getCPPluginDelegate().discoverCPPlugin(hostName, cpPluginInfo, new CPPluginListener());
			cpPluginInfo.setDiscoveryStatus(LBc_Plugin_Discovering);
		}

		// One refresh after the loop redraws every row marked as discovering.
		m_manager.getPluginTableModel().fireTableDataChanged();
	}

	/**
	 * The Add new action has been requested, bring up the corresponding
	 * dialog for capturing the parameters
	 */
	public void doNewAction() {
		showNewDialog(hostName);
	}

	/**
	 * Brings up the dialog box for adding
	 * 
	 * @param hostName the host name
	 */
	private void showNewDialog(String hostName) {

		if (m_dialog != null) {
			m_dialog.dispose();
		}

		m_dialog = new AddArrayHostsDig(hostName, m_serverPortal, m_uiArgSup);
		m_dialog.show();
	}

	/**
	 * Calls on the server portal to delete selected plugin(s)
	 * 
	 * @param hostName the host name
	 * @param objs the objects of CPPluginInfo
	 */
	private void deleteServers(String hostName, Object[] objs) {

		// Every selected object must be a CPPluginInfo, otherwise the cast throws
		// ClassCastException. An empty selection sends an empty list.
		ArrayList<CPPluginInfo> cpInfoObjs = new ArrayList<CPPluginInfo>();
		for (int index = 0; index < objs.length; index++) {
			cpInfoObjs.add((CPPluginInfo) objs[index]);
		}

		m_serverPortal.getCPPluginDelegate().deleteCPPluginHosts(hostName, cpInfoObjs, new CPPluginListener());
	}

	/**
	 * Brings up the dialog box to confirm for deleting
	 * 
	 * @param hostName the host name
	 * @param cpPluignInfos the list of CPPluginInfo
	 */
	private void showConfirmDialog(String hostName, ArrayList<CPPluginInfo> cpPluignInfos) {

		// One column, filled below with one plugin id per selected plugin.
		String[] headers = { LocalizedConstants.CH_CP_Plugin };
		m_confirmDialog = new TableDialog(m_manager.getFrame(), LocalizedConstants.LB_CP_Delete_Plugin, TableDialog.DEFAULT_IMAGE,
                LocalizedConstants.ST_Deleting_cp_plugins, headers, false, this, true,
                LocalizedConstants.ST_sure_to_delete_cp_plugins, false);
		// Clears any rows so the dialog lists only the plugins passed in.
		m_confirmDialog.removeRows();

		for (int i = 0; i < cpPluignInfos.size(); i++) {
			m_confirmDialog.addRow(cpPluignInfos.get(i).getPluginId());
		}

		m_confirmDialog.setVisible(true);
	}

	/**
	 * This class handles all events fielded by the eMM Server portal object
	 */
	class CPPluginListener extends CPServerHostModelAdapter {

		/**
		 * Handle the event
		 * 
		 * @param event The CloudPoint Event
		 */
		@Override
		public void cpServerHostsDeleted(CPServerHostEvent event) {
			// A successful delete only clears the wait cursor. The table is not refreshed here.
			m_manager.setWaitCursor(false);
		}

		/**
		 * Handle the event
		 * 
		 * @param event The CloudPoint Event
		 */
		@Override
		public void cpPluginDiscovered(CPServerHostEvent event) {
			// The whole plugin map is stored first, then this host's entry from it becomes the
			// table data.
			m_manager.setPluginInfoMap(event.getCPPluginModel());
			m_manager.setPluginInfo((ArrayList) event.getCPPluginModel().get(hostName));
			m_manager.getPluginTableModel().setData(m_manager.getPluginInfo());
			finished();
		}

		/**
		 * Portal exception has happened, display the exception string then
		 * finish
		 * 
		 * @param event The Portal exception event
		 */
		@Override
		public void portalException(PortalExceptionEvent event) {

			// The message is logged before the error dialog appears, so it is recorded even while
			// the dialog waits.
			Debug.println(4, event.getPortalException().getMessage(), true);
			CommonBaseDialog.displayMMErrorMessage(m_manager.getFrame(), MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
					event.getPortalException().getStatusCode(), event.getPortalException().getMessages());
			m_manager.setWaitCursor(false);
			finished();

		}

		/**
		 * Called when the event has been processed, either by a portal
		 * exception or from a successful CloudPoint event
		 * 
		 */
		private void finished() {
			// The data change fires before resizing, so column widths are computed from the new
			// rows.
			m_manager.getPluginTableModel().fireTableDataChanged();
			m_manager.resizePluginTable();
			m_manager.setWaitCursor(false);
		} // finished

	} // CPPluginListener

	/**
	 * Handles all console state listener requests.
	 */
	private static class HandleConsoleState implements ConsoleStateListener {

		/**
		 * Handles the console state change requested event
		 * 
		 * @param e Console state event
		 * @exception ConsoleStateVetoException sub class of
		 *                ConsoleStateVetoException
		 * @exception ConsoleStateOptionalVetoException sub class of
		 *                ConsoleStateVetoException
		 */
		@Override
		public void consoleStateChangeRequested(ConsoleStateEvent e)
                throws ConsoleStateVetoException, ConsoleStateOptionalVetoException {
			Debug.println("consoleStateChangeRequested.....");
		}

		/**
		 * Logs the information.
		 * 
		 * @param e Console state event
		 */
		@Override
		public void consoleStateChangeWillOccur(ConsoleStateEvent e) {
			Debug.println("consoleStateChangeWillOccur.....");
		}

		/**
		 * Logs the information.
		 * 
		 * @param e evt
		 */
		@Override
		public void consoleStateChangeCancelled(ConsoleStateEvent e) {
			Debug.println("consoleStateChangeCancelled.....");
		}
	}
}
