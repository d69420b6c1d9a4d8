/*
 * Builds and drives an admin console node that lists web socket server endpoints in a table and
 * offers new, delete, activate and deactivate actions on them. getDisplayComponent sets everything
 * up once: it creates the four action objects, registers a single host listener with the server
 * portal's delegate, builds the table panel and then requests the list. The delegate answers
 * through that listener, whose modelUpdated stores the list, hands the same list to the table
 * model and hides the busy animation that the request started. Table selection changes rebuild the
 * title and re-enable the actions. Selected table rows are mapped back to info objects by using
 * their data model indexes into the stored list.
 */
package vrts.nbu.admin.devicemgmt.credentials.nbwss;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.nbwss.adapter.NBWSSHostEvent;
import vrts.nbu.admin.icache.nbwss.adapter.NBWSSHostModalAdapter;
import vrts.shared.utilities.SharedUtil;

public class NBWebSocketServerCredentialsManager extends AbstractChildNodeManager {

	private ServerPortal m_serverPortal;
	private NBWebSocketServerTableModel m_nbWebSocketServerTableModel;
	private JPanel m_nbWebSocketServerPanel;
	private JVTable m_nbwebSocketServerTable;
	private JVMultiViewPane m_nbWebSocketServerInfoTablePane;
	/**
	 * This is the same list that is passed to the table model in modelUpdated, so model row
	 * indexes index straight into it. It is null until the first update arrives.
	 */
	private ArrayList<NBWebSocketServerInfo> m_nbwebSocketServerInfos;
	private NBWebSocketServerAction m_addNewAction;
	private NBWebSocketServerAction m_deleteAction;
	private NBWebSocketServerAction m_activateEndpointAction;
	private NBWebSocketServerAction m_deactivateEndpointAction;
	private NBWebSocketServerHostListener m_nbWebSocketServerHostListener;

	public static final String NEW_NBWSS_ENDPOINT = "new-nbwss-endpoint";
	public static final String DELETE_NBWSS_ENDPOINT = "delete-nbwss-endpoint";
	public static final String ACTIVATE_NBWSS_ENDPOINT = "activate-nbwss-endpoint";
	public static final String DEACTIVATE_NBWSS_ENDPOINT = "deactivate-nbwss-endpoint";

	public NBWebSocketServerCredentialsManager(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
		m_serverPortal = PortalControl.getServerPortal(argumentSupplier);
	}

	@Override
	public Component getDisplayComponent() {
		// The cached panel acts as the initialized flag, so this setup runs only on the first
		// call. The listener must be registered before the fetch, because the request passes
		// m_nbWebSocketServerHostListener as its callback.
		if (m_nbWebSocketServerPanel == null) {
			createActionObjects();
			registerPortalListener();
			m_nbWebSocketServerPanel = getNBWebSocketServerPanel();
			initDelegations(m_nbWebSocketServerInfoTablePane); 
			
			fetchDataIfNeeded();
		}
		return m_nbWebSocketServerPanel;
	}

	private void fetchDataIfNeeded() {
		// Fetches only when no list has ever arrived, for example when the last request ended in
		// portalException. Refresh fetches unconditionally.
		if (m_nbwebSocketServerInfos == null) getNBWebSocketServersList();
	}

	private void registerPortalListener() {
		// The null check keeps one listener registered with the delegate, however often this runs.
		if(m_nbWebSocketServerHostListener == null) {
			m_nbWebSocketServerHostListener = new NBWebSocketServerHostListener();
			m_serverPortal.getNBWebSocketServerDelegate().addNBWebSocketServerModelListener(m_nbWebSocketServerHostListener);
		}
	}
	
	/**
	 * Maps the command strings used by the popup items to the action objects, and returns null for
	 * any other command. All four actions stay null until createActionObjects has run.
	 */
	public CommonAbstractAction getActionObject(String cmd) {
		switch(cmd) {
		case NEW_NBWSS_ENDPOINT:
			return m_addNewAction;
		case ACTIVATE_NBWSS_ENDPOINT:
			return m_activateEndpointAction;
		case DEACTIVATE_NBWSS_ENDPOINT:
			return m_deactivateEndpointAction;
		case DELETE_NBWSS_ENDPOINT:
			return m_deleteAction;
		default:
			return null;
		}
	}
	
	@Override
	public Transferable getTransferable() {
		return m_nbwebSocketServerTable.getTransferable();
	}
	
	@Override
	public DocFlavor getDocFlavor() {
		return m_nbwebSocketServerTable.getDocFlavor();
	}
	
	@Override
	public Object getPrintData(PageFormat userPageFormat) {
		return m_nbwebSocketServerTable.getPrintData(userPageFormat);
	}
	
	@Override
	public CommonMenuItem[] getActionMenuNewEntries() {
		// createActionObjects does nothing once the actions exist. That lets the New menu be built
		// before the display component is.
		createActionObjects();
		CommonMenuItem[] item = new CommonMenuItem[1];
		item[0] = createMenuItem(NEW_NBWSS_ENDPOINT, LocalizedConstants.LBc_New_Web_Socket_Server,
				SharedUtil.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_WebSocket_Server));
		return item;
	}
	
	@Override
	public void resetMenuAndToolbarWidgets(boolean doOnlyIfUserEditing) {
		// Only the node currently selected in the tree drives the shared New, Change and Delete
		// widgets. The endpoint's own actions below are updated either way.
		if (isCurrentlySelectedNode()) {
			setNewEnabled(true);
			setChangeEnabled(false);
			
			setDeleteEnabled(isAtleastOneRowSelected());
		}
		// Requires createActionObjects to have run first. That holds for both callers, the
		// selection listener and the host listener, because both are created after the actions.
		m_deleteAction.setEnabled(isAtleastOneRowSelected());
		// Enable Activate and Deactivate options for WebSocketServer-Endpoint
		if(isSingleRowSelected()) {
			// With exactly one row selected, getSelectedObject returns that row's info. ACTIVATED
			// enables only Deactivate, and any other state enables only Activate.
			NBWebSocketServerInfo serverInfo = (NBWebSocketServerInfo) getSelectedObject();
			if(serverInfo.getState().equals(LocalizedConstants.State.ACTIVATED)) {
				m_activateEndpointAction.setEnabled(false);
				m_deactivateEndpointAction.setEnabled(true);
			}
			else {
				m_activateEndpointAction.setEnabled(true);
				m_deactivateEndpointAction.setEnabled(false);				
			}
		} else {
			// With zero or several rows selected, both are disabled, so activation always targets
			// a single endpoint.
			m_activateEndpointAction.setEnabled(false);
			m_deactivateEndpointAction.setEnabled(false);
		}
	}
		
	@Override
	public void deSelectAllRows() {
		if(m_nbwebSocketServerTable != null) {
			// The interval 0..count-1 covers every row. The count check avoids passing an interval
			// that ends at -1 on an empty table.
			if(m_nbwebSocketServerTable.getRowCount() > 0)
				m_nbwebSocketServerTable.removeRowSelectionInterval(0, m_nbwebSocketServerTable.getRowCount() - 1);
		}
	}

	@Override
	public void doNewAction() {
		m_addNewAction.doNewAction();
	}

	@Override
	public void doChangeAction() {
	}
	
	@Override
	public void doDeleteAction() {
		m_deleteAction.doDeleteAction();
	}
	
	@Override
	public void doRefreshAction() {
		// Always issues a new request. The table is replaced only when modelUpdated fires.
		getNBWebSocketServersList();
	}
	
	private void getNBWebSocketServersList() {
		// The listener hides the busy animation in both modelUpdated and portalException, so each
		// request ends it.
		showBusyAnimation();
		m_serverPortal.getNBWebSocketServerDelegate().getNBWebSocketServersList(m_nbWebSocketServerHostListener);
	}
	
	@Override
	public CommonPopupMenu getTreePopupMenu() {
		CommonPopupMenu menu = new CommonPopupMenu();
		menu.add(createMenuItem(NEW_NBWSS_ENDPOINT, LocalizedConstants.LBc_New_Web_Socket_Server, SharedUtil.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_WebSocket_Server)));
		return menu;
	}
	
	protected void doAction(String cmd) {
		System.out.println(cmd);
	}

	@Override
	public Object[] getSelectedObjects() {
		// Returns null rather than an empty array when nothing is selected. getSelectedObject
		// relies on this.
		if(m_nbwebSocketServerTable.getSelectedRowCount() == 0)
			return null;
		NBWebSocketServerInfo[] selectedRows = new NBWebSocketServerInfo[m_nbwebSocketServerTable.getSelectedRowCount()];	
		// These are model indexes, not view indexes, so they stay valid under sorting. For
		// example, if view rows map to model rows 2 and 0, the result holds the infos at list
		// positions 2 and then 0.
		int[] selectedModelRows = m_nbwebSocketServerTable.getSelectedDataModelRows();
		for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
			selectedRows[curRow] = m_nbwebSocketServerInfos.get(selectedModelRows[curRow]);
		}
		return selectedRows;
	}
	
	@Override
	public Object getSelectedObject() {
		if(m_nbwebSocketServerTable.getSelectedRowCount() == 0)
			return null;
		else
		return getSelectedObjects()[0];
	}

	// Create Action objects
	private void createActionObjects() {
		// All four actions are created together, so checking one covers them all. Each is a
		// separate NBWebSocketServerAction built over the same manager, arguments and portal.
		if (m_addNewAction == null) {
			m_addNewAction = new NBWebSocketServerAction(this, argumentSupplier_, m_serverPortal);
			m_deleteAction = new NBWebSocketServerAction(this, argumentSupplier_, m_serverPortal);
			m_activateEndpointAction = new NBWebSocketServerAction(this, argumentSupplier_, m_serverPortal);
			m_deactivateEndpointAction = new NBWebSocketServerAction(this, argumentSupplier_, m_serverPortal);
		}
	}

	/**
	 * Unlike getSelectedObjects, this returns an empty list when nothing is selected.
	 */
	public ArrayList<NBWebSocketServerInfo> getSelectedRowObjectList() {
		ArrayList<NBWebSocketServerInfo> selectedRows = new ArrayList<NBWebSocketServerInfo>(m_nbwebSocketServerTable.getSelectedRowCount());	
		int[] selectedModelRows = m_nbwebSocketServerTable.getSelectedDataModelRows();
		for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
			selectedRows.add(m_nbwebSocketServerInfos.get(selectedModelRows[curRow]));
		}
		return selectedRows;
	}

	private JPanel getNBWebSocketServerPanel() {
		JPanel nbWebSocketServerPanel = new JPanel(new BorderLayout());
		m_nbWebSocketServerTableModel = new NBWebSocketServerTableModel();
		m_nbWebSocketServerInfoTablePane = new JVMultiViewPane(m_nbWebSocketServerTableModel);
		
		m_nbwebSocketServerTable = m_nbWebSocketServerInfoTablePane.getTable();		
		// Each selection change recomputes the selected-count title and the enabled state of the
		// menus and actions.
		m_nbwebSocketServerTable.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent event) {
				// Build titles.
				setNBWebSocketServerTableTitle();
				// Reset menu and toolbar widgets.
				resetMenuAndToolbarWidgets(false);
			}
		});
		m_nbWebSocketServerInfoTablePane.setCustomPopupMenuComponents(getNBWebSocketServerPopupMenu());
		
		nbWebSocketServerPanel.add(m_nbWebSocketServerInfoTablePane, BorderLayout.CENTER);
		// The local panel is added to the base class's main panel. That main panel, returned by
		// getPanel, is what gets returned and cached.
		addToMainPanel(nbWebSocketServerPanel);
		
		return getPanel();
	}
	
	private void setNBWebSocketServerTableTitle() {
		// The format arguments are the total row count, then the selected row count. For example,
		// 5 endpoints with 2 selected passes {"5", "2"} to the localized text.
		String[] args = { String.valueOf(m_nbWebSocketServerTableModel.getRowCount()),
				String.valueOf(m_nbwebSocketServerTable.getSelectedDataModelRows().length)};
		m_nbWebSocketServerInfoTablePane.setTableTitleText(SharedUtil.format(LocalizedConstants.LBc_Web_Socket_Servers_Selected, args));
	}
	
	private JComponent[] getNBWebSocketServerPopupMenu() {
		// The items are New, Delete, Activate and Deactivate, in that order. Each command string
		// matches a case in getActionObject.
		JComponent[] menuItems = new JComponent[4];
		menuItems[0] = createMenuItem(NEW_NBWSS_ENDPOINT, LocalizedConstants.LBc_New_Web_Socket_Server, SharedUtil.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_WebSocket_Server));
		menuItems[1] = createMenuItem(DELETE_NBWSS_ENDPOINT, vrts.shared.LocalizedConstants.MN_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete);
		menuItems[2] = createMenuItem(ACTIVATE_NBWSS_ENDPOINT, vrts.shared.LocalizedConstants.MN_Activate, vrts.nbu.LocalizedConstants.URL_Gs_Activate);
		menuItems[3] = createMenuItem(DEACTIVATE_NBWSS_ENDPOINT, vrts.shared.LocalizedConstants.MN_Deactivate, vrts.nbu.LocalizedConstants.URL_Gs_Deactivate);
		return menuItems;
	}
	
	private boolean isSingleRowSelected() {
		if(m_nbwebSocketServerTable != null) {
			if(m_nbwebSocketServerTable.getSelectedRowCount() == 1)
				return true;
		}
		return false;
	}
	
	private boolean isAtleastOneRowSelected() {
		if(m_nbwebSocketServerTable != null) {
			if(m_nbwebSocketServerTable.getSelectedRowCount() > 0)
				return true;
		}
		return false;
	}

	private class NBWebSocketServerHostListener extends NBWSSHostModalAdapter {

		@Override
		public void modelUpdated(NBWSSHostEvent event) {
			// The list is stored before setData, so later selection lookups and the model refer to
			// the same list.
			m_nbwebSocketServerInfos = event.getNBWebSocketServerHostModel();
			m_nbWebSocketServerTableModel.setData(m_nbwebSocketServerInfos);
			setNBWebSocketServerTableTitle();			
			hideBusyAnimation();
		}

		@Override
		public void portalException(PortalExceptionEvent event) {
			debugPrint("NBWebSocketServerCredentialsManager->NBWebSocketServerHostListener->portalException: " + event.getPortalException());
			// On failure the previous list and table stay unchanged. The title and widgets are
			// recomputed, and the busy animation is cleared so the view is not left waiting.
			displayMessageToUser(LocalizedConstants.TT_Refresh, event.getPortalException().getMessages());	
			setNBWebSocketServerTableTitle();
			resetMenuAndToolbarWidgets(false);
			hideBusyAnimation();
		}
	}

}
