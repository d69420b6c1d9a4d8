/*
 * Builds and runs the admin panel that lists snapshot-management hosts in a table, with a plugin
 * panel for the selected host on the right of a split pane. The first call to getDisplayComponent
 * creates the host actions, registers a portal listener, builds the panel and starts loading
 * hosts. The server portal delegate then reports back through CPServerHostListener, which swaps
 * the held host list into the table model. New, change, delete and refresh act on hosts while the
 * table has focus; otherwise they go to the plugin manager cached for the selected host.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is the UI manager for CloudPoint Server Configuration.
 */

@SuppressWarnings("serial")
public class NBESnapshotMgmtManager extends AbstractChildNodeManager
		implements LocalizedConstants {

	/**
	 * Command keys that tie the menu items built by createMenuItem to the actions returned by
	 * getActionObject.
	 */
	public static final String NEW_CP_HOST = "new-snapshot-cp-host";
	public static final String NEW_CP_PLUGIN = "new-cloudpoint-plugin";
	public static final String CHANGE_CP_HOST = "change-snapshot-cp-host";
	public static final String DELETE_CP_HOST = "delete-snapshot-cp-host";

	private CPHostsTableModel m_cpHostsTableModel;
	private JVMultiViewPane m_cpHostsInfoTablePane;
	private JVTable m_cpHostsTable;
	private JPanel m_cpServerHostsPanel;
	private JPanel cpHostsPanel; 
	private JPanel cpPluginPanel;
	private JSplitPane splitPane;
	/**
	 * Host list last reported by the portal; null until the first model update, and the same list
	 * the table model holds.
	 */
	private List m_cpServerHostInfo;

	private CPHostsAction m_newCPHostAction;
	private CPHostsAction m_changeCPHostAction;
	private CPHostsAction m_deleteCPHostAction;

	/**
	 * Field initializers run after the superclass constructor, so argumentSupplier_ is already set
	 * when the portal is looked up.
	 */
	private ServerPortal m_serverPortal = PortalControl
			.getServerPortal(argumentSupplier_);
	private CPServerHostListener m_cpServerHostListener;

	/**
	 * Creates new object.
	 */
	public NBESnapshotMgmtManager(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}

	public Component getDisplayComponent() {
		// The panel is built only once; later calls return the cached panel. Actions must exist
		// first because the panel's listeners and popup menu use them. The listener must be
		// registered before fetchData, because the host refresh passes it to the delegate.
		if (m_cpServerHostsPanel == null) {
			createActionObjects();
			registerPortalListener();
			m_cpServerHostsPanel = getCPHostsPanel();
			initDelegations(m_cpHostsInfoTablePane);
			fetchData(false);
		}
		return m_cpServerHostsPanel;
	}

	// Following functions are to suport add,change,delete of CPServerHost's so
	// that the toolbar stuff
	// can delegate to all the panels in the nbu framework.

	/**
	 * Returns the doc flavor of the hosts table, used for print preview and
	 * printing.
	 * 
	 */
	public DocFlavor getDocFlavor() {
		return m_cpHostsTable.getDocFlavor();
	}

	/**
	 * Since we have put a JTable in the scrollsPaneFromTable, the print data is
	 * dependant upon the one embedded in the JTable. So return its print data
	 * object.
	 * 
	 */
	public Object getPrintData(PageFormat userPageFormat) {
		return m_cpHostsTable.getPrintData(userPageFormat);
	}

	public Transferable getTransferable() {
		return m_cpHostsTable.getTransferable();

	}

	/**
	 * Returns the entries for the New action menu.
	 * 
	 */
	public CommonMenuItem[] getActionMenuNewEntries() {
		// Safe to call before the panel exists; the null guard in createActionObjects keeps
		// repeated calls from replacing the actions.
		createActionObjects();
		CommonMenuItem[] item = { createMenuItem(NEW_CP_HOST,
				MNe_New_CP_Host, URL_GF_New_CloudPoint) };

		return item;
	}

	public void resetMenuAndToolbarWidgets( boolean tf ) {
		// Change is enabled only when exactly one row is selected; the menu and toolbar are
		// touched only while this node is the selected one.
		if ( isCurrentlySelectedNode() ) {
			setNewEnabled( true );
			setChangeEnabled( isSingleRowSelected() );
		}
		setDeleteEnabled(false);
		m_changeCPHostAction.setEnabled(isSingleRowSelected());
		m_deleteCPHostAction.setEnabled(false);
	}

	public void doNewAction() {
		// With table focus the action applies to hosts; otherwise it goes to the plugin manager
		// cached under the selected host's name, or under "" when nothing valid is selected.
		if (m_cpHostsTable.hasFocus()) {
			m_newCPHostAction.doNewAction();
		} else {
			Object obj = getSelectedObject();
			String hostName = "";
			if (obj instanceof CPHostInfo) {
				hostName = ((CPHostInfo) obj).getHostName();
			}
			// The plugin cache is read from the change action, because that action's
			// doListPluginAction builds the plugin panels.
			NBEPluginMgmtManager m_plugin = (NBEPluginMgmtManager) m_changeCPHostAction
					.getPluginCache().get(hostName);
			m_plugin.m_newCPPluginAction.doNewAction();
		}
	}

	public void doChangeAction() {
		if (m_cpHostsTable.hasFocus()) {
			m_changeCPHostAction.doChangeAction();
		} else {
			Object obj = getSelectedObject();
			String hostName = "";
			if (obj instanceof CPHostInfo) {
				hostName = ((CPHostInfo) obj).getHostName();
			}
			NBEPluginMgmtManager m_plugin = (NBEPluginMgmtManager) m_changeCPHostAction
					.getPluginCache().get(hostName);
			m_plugin.m_changeCPPluginAction.doChangeAction();
		}
	}

	public void doDeleteAction() {
		if (m_cpHostsTable.hasFocus()) {
			m_deleteCPHostAction.doDeleteAction();
		} else {
			Object obj = getSelectedObject();
			String hostName = "";
			if (obj instanceof CPHostInfo) {
				hostName = ((CPHostInfo) obj).getHostName();
			}
			NBEPluginMgmtManager m_plugin = (NBEPluginMgmtManager) m_changeCPHostAction
					.getPluginCache().get(hostName);
			// The delete action is given the host name so it knows which host's plugin to remove.
			m_plugin.m_deleteCPPluginAction.doDeleteAction(hostName);
		}
	}

	public void doRefreshAction() {
		if (m_cpHostsTable.hasFocus()) {
			// Reload without clearing; the held list is shared with the table model.
			fetchData(true);
		} else {
			Object obj = getSelectedObject();
			String hostName = "";
			if (obj instanceof CPHostInfo) {
				hostName = ((CPHostInfo) obj).getHostName();
			}
			NBEPluginMgmtManager m_plugin = (NBEPluginMgmtManager) m_changeCPHostAction
					.getPluginCache().get(hostName);
			m_plugin.doRefreshAction();
		}

	}

	private void fetchData(boolean reloadHosts) {
		// Supported cloud providers are fetched only when the feature toggle checked here is off
		// for this server, the same condition that makes the table show provider columns.
		if (!FeatureToggle.isFeatureEnabled(
				1
						, argumentSupplier_.getServerName())) {
			refreshSupportedCloudProviders();
		}
		// Hosts load when none are held, or always when reloadHosts is set (doRefreshAction).
		if (reloadHosts || m_cpServerHostInfo == null || m_cpServerHostInfo.size() == 0) {
			refreshCPServerHostInfo();
		}
	}

	private boolean isSingleRowSelected() {
		// Null check covers calls made before getCPHostsPanel has created the table.
		return (m_cpHostsTable != null && m_cpHostsTable.getSelectedRowCount() == 1);
	}

	/**
	 * returns the popup menu that should be displayed for this node according
	 * the current selections.
	 * 
	 */
	public CommonPopupMenu getTreePopupMenu() {

		CommonPopupMenu menu = new CommonPopupMenu();

		menu.add(createMenuItem(NEW_CP_HOST,
				MNe_New_CP_Host, URL_GF_New_CloudPoint));

		return menu;
	}

	protected void doAction(String cmd) {
		

	}

	/**
	 * Gets the CPHostInfo objects of the selected rows.
	 * 
	 */
	@Override
	public Object[] getSelectedObjects() {
		// Returns null, not an empty array, when no row is selected.
		CPHostInfo[] selectedRows = null;

		if (m_cpHostsTable.getSelectedRowCount() == 0) {
			return selectedRows;
		}
		selectedRows = new CPHostInfo[m_cpHostsTable.getSelectedRowCount()];

		// Model rows are used, not view rows, so sorting the table does not change which host is
		// picked: if view row 0 shows model row 3, entry 3 of the held list is returned.
		int[] selectedModelRows = m_cpHostsTable.getSelectedDataModelRows();

		for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
			selectedRows[curRow] = (CPHostInfo) m_cpServerHostInfo
					.get(selectedModelRows[curRow]);
		}

		return selectedRows;
	}

	
	public Object getSelectedObject() {

		if (m_cpHostsTable.getSelectedRowCount() == 0) {
			return null;
		}

		// Only the first selected host is returned when several are selected.
		return getSelectedObjects()[0];
	}

	
	
	public void deSelectAllRows() {
		
		
	}
	
	/**
	 * Gets the action object for the given command.
	 * 
	 */
	public CommonAbstractAction getActionObject(String cmd) {

		if (cmd.equals(NEW_CP_HOST)) {
			return m_newCPHostAction;
		}

		if (cmd.equals(CHANGE_CP_HOST)) {
			return m_changeCPHostAction;
		}

		if (cmd.equals(DELETE_CP_HOST)) {
			return m_deleteCPHostAction;
		}

		return null;
	}

	private JPanel getCPHostsPanel() {

		// The same toggle as in fetchData decides whether the table model shows provider data.
		boolean showProviders = !FeatureToggle.isFeatureEnabled(
				1
						, argumentSupplier_.getServerName());

		cpHostsPanel = new JPanel(new BorderLayout());
		cpPluginPanel = new JPanel (new BorderLayout());
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setOneTouchExpandable(true);
		m_cpHostsTableModel = new CPHostsTableModel(showProviders);
		m_cpHostsInfoTablePane = new JVMultiViewPane(m_cpHostsTableModel);
		m_cpHostsTable = m_cpHostsInfoTablePane.getTable();
		splitPane.setLeftComponent(cpHostsPanel);
		// A table action event, such as activating a row, opens the change dialog for the host.
		m_cpHostsTable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_changeCPHostAction.doChangeAction();
			}
		});

		m_cpHostsTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				// With exactly one selected row, the plugin panel for that host replaces the right
				// side and the divider moves to 56% of the width; any other selection removes it.
				if (m_cpHostsTable.getSelectedRowCount() == 1) {
					cpPluginPanel = m_changeCPHostAction.doListPluginAction();
					splitPane.setDividerLocation(0.56);
					splitPane.setRightComponent(cpPluginPanel);
				} else {
					splitPane.remove(cpPluginPanel);
				}
				// The title and widget states are recomputed on every selection change so the
				// selected count and Change enablement stay current.
				setCPHostsTableTitle();
				resetMenuAndToolbarWidgets( false );
			}
		});

		// set up menus on the multi view pane
		m_cpHostsInfoTablePane.setCustomPopupMenuComponents(
				getCPHostsPopupMenu());

		// set the title of the MultiViewPane and add to this BaseNode panel
		setCPHostsTableTitle();

		cpHostsPanel.add(m_cpHostsInfoTablePane, BorderLayout.CENTER);
		// The split pane goes into the base node panel, and that panel is what getDisplayComponent
		// caches.
		addToMainPanel(splitPane);
		return getPanel();
	}

	private void setCPHostsTableTitle() {
		// The title gets the total row count and the selected count; with 5 hosts and 1 selected,
		// the arguments are {"5", "1"}.
		String[] args = { String.valueOf(m_cpHostsTableModel.getRowCount()),
				String.valueOf(
						m_cpHostsTable.getSelectedDataModelRows().length) };
		m_cpHostsInfoTablePane.setTableTitleText(SharedUtil
				.format(FMT_numberArg_CP_Hosts_numberArg_Selected, args));
	}

	// construct the popup menu items with icon and label.
	private JComponent[] getCPHostsPopupMenu() {

		// The order of these items sets the order of the popup entries: New, Change, Delete.
		JComponent[] menuItems = new JComponent[3];

		menuItems[0] = createMenuItem(NEW_CP_HOST,
				MNe_New_CP_Host, URL_GF_New_CloudPoint);

		menuItems[1] = createMenuItem(CHANGE_CP_HOST, MNe_Change, URL_Gs_Change);
		menuItems[2] = createMenuItem(DELETE_CP_HOST, MN_Delete, URL_Gs_Delete);
		return menuItems;
	}

	// create objects that can be used by both the menu items,
	private void createActionObjects() {

		// One null check guards all three actions, since they are always created together as
		// separate instances for each command.
		if (m_newCPHostAction == null) {

			m_newCPHostAction = new CPHostsAction(this, argumentSupplier_,
					m_serverPortal);
			// create the other objects here
			m_changeCPHostAction = new CPHostsAction(this, argumentSupplier_,
					m_serverPortal);
			m_deleteCPHostAction = new CPHostsAction(this, argumentSupplier_,
					m_serverPortal);

		}
	}

	private void registerPortalListener() {
		// Guarded so the listener is added to the delegate only once, even if this method is
		// called again.
		if (m_cpServerHostListener == null) {
			m_cpServerHostListener = new CPServerHostListener();
			m_serverPortal.getCPServerHostDelegate()
					.addCPServerHostModelListener(m_cpServerHostListener);
		}
	}

	private void refreshCPServerHostInfo() {
		// The busy animation started here is hidden by the listener in either modelUpdated or
		// portalException.
		showBusyAnimation();
		m_serverPortal.getCPServerHostDelegate()
				.refreshCPServerHostList(m_cpServerHostListener);
	}

	private void refreshSupportedCloudProviders() {
		showBusyAnimation();
		try {
			// Runs inline; a PortalException becomes an error dialog, and the busy animation is
			// hidden on both paths.
			m_serverPortal.getCPServerHostDelegate()
					.getSupportedCloudProviders();
		} catch (PortalException e) {
			CommonBaseDialog.displayNBUErrorMessage(
					argumentSupplier_.getFrame(), CH_CP_Providers, 0,
					new String[] { ERRORMSG_UNABLE_TO_RETRIEVE_SUPPORTED_PLUGINS });
		}

		hideBusyAnimation();
	}

	private class CPServerHostListener extends CPServerHostModelAdapter {

		public void modelUpdated(CPServerHostEvent event) {
			// The reported list becomes the held list and is also given to the table model, so row
			// indices in getSelectedObjects match table model rows.
			m_cpServerHostInfo = event.getCPServerHostModel();
			// Now since model is updated set the model into the data model
			// so that the data model can be refreshed.
			m_cpHostsTableModel.setData(m_cpServerHostInfo);
			// The table must be told its data changed before the title is recomputed from its row
			// count.
			m_cpHostsTableModel.fireTableDataChanged();
			setCPHostsTableTitle();
			hideBusyAnimation();
		}

		public void portalException(PortalExceptionEvent event) {
			debugPrint(
					"CPServerHostCrednetialsManager->cpServerHostListener->portalException: "
							+ event.getPortalException());

			// Failures are shown under the Refresh title; the title and widgets are reset, and the
			// animation is hidden so the panel does not stay busy.
			displayMessageToUser(TT_Refresh,
					event.getPortalException().getMessages());
			setCPHostsTableTitle();
			resetMenuAndToolbarWidgets( false );
			hideBusyAnimation();
		}
	}

	/**
	 * Return list of CPHostInfo objects for selected rows.
	 * 
	 * @return List of CPHostInfo objects corresponding to selected rows.
	 */
	public ArrayList getSelectedRowObjectList() {
		// Like getSelectedObjects, returns null rather than an empty list when nothing is
		// selected.
		if (m_cpHostsTable.getSelectedRowCount() == 0) {
			return null;
		}

		ArrayList selectedRows = new ArrayList(
				m_cpHostsTable.getSelectedRowCount());
		int[] selectedModelRows = m_cpHostsTable.getSelectedDataModelRows();

		for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
			// Entries are added in the order of the selected model rows, using the same model-row
			// lookup as getSelectedObjects.
			selectedRows.add(m_cpServerHostInfo.get(selectedModelRows[curRow]));
		}

		return selectedRows;
	}
}
