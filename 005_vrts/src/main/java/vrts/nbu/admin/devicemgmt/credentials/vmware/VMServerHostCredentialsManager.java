/*
 * Provides the console node that lists virtual machine servers in a table and offers new, change
 * and delete commands. The first getDisplayComponent call creates three VMServerHostAction
 * instances, registers a model listener with the server portal's delegate, builds the table panel
 * and requests the server list. Results arrive through the listener's modelUpdated, which stores
 * the list, feeds the table model and updates the title. Selection methods translate selected
 * table rows to data model rows and index into that stored list, and each selection change
 * re-enables menu items: change needs exactly one selected row, delete at least one.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostModelAdapter;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.shared.utilities.SharedUtil;

public class VMServerHostCredentialsManager extends AbstractChildNodeManager {

	private VMServerHostTableModel m_vmServerHostsTableModel;
	private JVMultiViewPane m_vmServerHostsInfoTablePane;
	private JVTable m_vmServerHostsTable;
	private JPanel m_vmServerHostsPanel;
	private ServerPortal m_serverPortal;
	private VMServerHostListener m_vmServerHostListener;
	/**
	 * Server list last delivered by modelUpdated; null until the first refresh answers, which is
	 * how fetchDataIfneeded decides to fetch. Data model row indexes from the table are used
	 * directly as indexes into this list.
	 */
	private ArrayList m_vmServerHostInfo;

	private VMServerHostAction m_newVMServerHostAction;
	private VMServerHostAction m_changeVMServerHostAction;
	private VMServerHostAction m_deleteVMServerHostAction;

	/**
	 * Command strings the actions dispatch on; getActionObject compares them by reference, so
	 * callers must pass these same String objects.
	 */
	public static String NEW_VMSERVER_HOST = "new-vmserver-host";
	public static String CHANGE_VMSERVER_HOST = "change-vmserver-host";
	public static String DELETE_VMSERVER_HOST = "delete-vmserver-host";

	/**
	 * Looks up the server portal used to retrieve VMServer information
	 * from the master server
	 */

	public VMServerHostCredentialsManager(UIArgumentSupplier argumentSupplier) {
		// The inherited argumentSupplier_ field is read after super(...) to look up the server
		// portal.
		super(argumentSupplier);
		m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);

	}

	public void deSelectAllRows() {
		// Skipped for an unbuilt or empty table; otherwise the interval covers every row, e.g. 0
		// to 4 for 5 rows.
		if (m_vmServerHostsTable != null
			&& m_vmServerHostsTable.getRowCount() > 0) {
			m_vmServerHostsTable.removeRowSelectionInterval(
				0,
				m_vmServerHostsTable.getRowCount() - 1);
		}
	}

	public void doChangeAction() {
		m_changeVMServerHostAction.doChangeAction();
	}

	public void doDeleteAction() {
		m_deleteVMServerHostAction.doDeleteAction();
	}

	public void doNewAction() {
		m_newVMServerHostAction.doNewAction();
	}

	public void doRefreshAction() {
		refreshVMServerHostInfo();
	}

	public CommonMenuItem[] getActionMenuNewEntries() {
		// Ensures the actions exist even if the display component has not been built yet.
		createActionObjects();

		CommonMenuItem[] item = new CommonMenuItem[1];

		item[0] =
			createMenuItem(
				NEW_VMSERVER_HOST,
				LocalizedConstants.MNe_New_VMServer_Host,
				SharedUtil.getURL(
					vrts.nbu.admin.common.LocalizedConstants.GFs_VM_Server_Host));
		return item;
	}

	public Component getDisplayComponent() {
		// Built once, and later calls return the same panel. Actions come first because the
		// table's listeners call them, and the portal listener is registered before fetching so
		// the reply reaches modelUpdated.
		if (m_vmServerHostsPanel == null) {
			createActionObjects();
			registerPortalListener();
			m_vmServerHostsPanel = getVMServerHostsPanel();
			initDelegations(m_vmServerHostsInfoTablePane);
			fetchDataIfneeded();
		}
		return m_vmServerHostsPanel;
	}

	/**
	 * This method returns the DocFlavor for data printing.
	 */
	public DocFlavor getDocFlavor() {
		// The printing and transfer methods here use the table, so they need getDisplayComponent
		// to have built it first.
		return m_vmServerHostsTable.getDocFlavor();
	}

	/**
	 * This method returns the data used to print the table
	 * for the given page format.
	 */
	public Object getPrintData(PageFormat userPageFormat) {
		return m_vmServerHostsTable.getPrintData(userPageFormat);
	}

	/**
	 * This method returns the transferable data of the table.
	 */
	public Transferable getTransferable() {
		return m_vmServerHostsTable.getTransferable();
	}

	public CommonPopupMenu getTreePopupMenu() {
		createActionObjects();

		CommonPopupMenu menu = new CommonPopupMenu();
		menu.add(
			createMenuItem(
				NEW_VMSERVER_HOST,
				LocalizedConstants.MNe_New_VMServer_Host,
				SharedUtil.getURL(
					vrts.nbu.admin.common.LocalizedConstants.GFs_VM_Server_Host)));
		return menu;
	}

	protected void doAction(String cmd) {

	}

	public Object getSelectedObject() {
		// Returns the first entry of getSelectedObjects, or null when no row is selected.
		if (m_vmServerHostsTable.getSelectedRowCount() == 0) {
			return null;
		} else {
			return getSelectedObjects()[0];
		}
	}

	public ArrayList getSelectedRowObjectList() {

		// Returns null, not an empty list, when nothing is selected; VMServerHostAction passes the
		// result straight to the confirm dialog and to the delete call.
		if (m_vmServerHostsTable.getSelectedRowCount() == 0) {
			return null;
		}

		ArrayList selectedRows =
			new ArrayList(m_vmServerHostsTable.getSelectedRowCount());

		// Selected table rows are translated to data model row indexes, which then pick elements
		// of m_vmServerHostInfo.
		int selectedModelRows[] =
			m_vmServerHostsTable.getSelectedDataModelRows();

		int curRow;
		for (curRow = 0; curRow < selectedModelRows.length; curRow++) {
			selectedRows.add(m_vmServerHostInfo.get(selectedModelRows[curRow]));
		}
		return selectedRows;
	}

	public Object[] getSelectedObjects() {
		if (m_vmServerHostsTable.getSelectedRowCount() == 0) {
			return null;
		}

		VMServerHostInfo[] selectedRows =
			new VMServerHostInfo[m_vmServerHostsTable.getSelectedRowCount()];

		int selectedModelRows[] =
			m_vmServerHostsTable.getSelectedDataModelRows();

		int curRow;
		for (curRow = 0; curRow < selectedModelRows.length; curRow++) {
			selectedRows[curRow] =
				(VMServerHostInfo) m_vmServerHostInfo.get(
					selectedModelRows[curRow]);
		}
		return selectedRows;
	}

	public void resetMenuAndToolbarWidgets(boolean tf) {
		// Shared menu and toolbar items follow the selection only while this node is the selected
		// one, but this node's own change and delete actions are updated on every call.
		if (isCurrentlySelectedNode()) {
			setNewEnabled(true);
			setChangeEnabled(isSingleRowSelected());
			setDeleteEnabled(isAtleastOneRowSelected());
		} 
		m_changeVMServerHostAction.setEnabled(isSingleRowSelected());
		m_deleteVMServerHostAction.setEnabled(isAtleastOneRowSelected());
	}

	public CommonAbstractAction getActionObject(String cmd) {
		if (cmd == NEW_VMSERVER_HOST) {
			return m_newVMServerHostAction;
		} else if (cmd == CHANGE_VMSERVER_HOST) {
			return m_changeVMServerHostAction;
		} else if (cmd == DELETE_VMSERVER_HOST) {
			return m_deleteVMServerHostAction;
		} else {
			return null;
		}
	}

	private boolean isSingleRowSelected() {
		if (m_vmServerHostsTable != null
			&& m_vmServerHostsTable.getSelectedRowCount() == 1) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isAtleastOneRowSelected() {
		if (m_vmServerHostsTable != null
			&& m_vmServerHostsTable.getSelectedRowCount() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This routine creates the panel
	 * @return vmserver hosts panel
	 */

	private JPanel getVMServerHostsPanel() {

		JPanel vmServerHostsPanel = new JPanel(new BorderLayout());

		// Table model, pane and table are created together and kept in fields that the selection,
		// title and listener code read.
		m_vmServerHostsTableModel = new VMServerHostTableModel();

		m_vmServerHostsInfoTablePane =
			new JVMultiViewPane(m_vmServerHostsTableModel);

		m_vmServerHostsTable = m_vmServerHostsInfoTablePane.getTable();

		// Action events from the table go to the change action, which opens the dialog for the
		// selected server.
		m_vmServerHostsTable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				m_changeVMServerHostAction.doChangeAction();
			}
		});

		m_vmServerHostsTable.addListSelectionListener(
			new ListSelectionListener() {
			// Each selection change refreshes the selected count in the title and the enabled
			// state of change and delete.
			public void valueChanged(ListSelectionEvent event) {
				setVMServerHostsTableTitle();
				resetMenuAndToolbarWidgets(false);
			}
		});

		m_vmServerHostsInfoTablePane.setCustomPopupMenuComponents(
			getVMServerHostsPopupMenu());

		vmServerHostsPanel.add(m_vmServerHostsInfoTablePane, BorderLayout.CENTER);

		// The local panel is added to the base class's main panel, and that main panel, not the
		// local one, is returned.
		addToMainPanel(vmServerHostsPanel);

		return getPanel();
	}

	private void setVMServerHostsTableTitle() {
		// With 5 rows and 2 selected, args are "5" and "2", giving "5 Virtual Machine server(s) (2
		// selected)" with the default text.
		String[] args = {
			String.valueOf(m_vmServerHostsTableModel.getRowCount()),
			String.valueOf(
				m_vmServerHostsTable.getSelectedDataModelRows().length)};

		m_vmServerHostsInfoTablePane.setTableTitleText(
			SharedUtil.format(LocalizedConstants.FMT_VMServer_Selected, args));
	}

	private JComponent[] getVMServerHostsPopupMenu() {
		// Three entries in the order new, change, delete, each bound to the command string its
		// action dispatches on.
		JComponent[] menuItems = new JComponent[3];

		menuItems[0] =
			createMenuItem(
				VMServerHostCredentialsManager.NEW_VMSERVER_HOST,
				LocalizedConstants.MNe_New_VMServer_Host,
				SharedUtil.getURL(
					vrts.nbu.admin.common.LocalizedConstants.GFs_VM_Server_Host));

		menuItems[1] =
			createMenuItem(
				VMServerHostCredentialsManager.CHANGE_VMSERVER_HOST,
				vrts.shared.LocalizedConstants.MNe_Change,
				vrts.nbu.LocalizedConstants.URL_Gs_Change);

		menuItems[2] =
			createMenuItem(
				VMServerHostCredentialsManager.DELETE_VMSERVER_HOST,
				vrts.shared.LocalizedConstants.MN_Delete,
				vrts.nbu.LocalizedConstants.URL_Gs_Delete);

		return menuItems;
	}

	private void fetchDataIfneeded() {
		if (m_vmServerHostInfo == null) {
			refreshVMServerHostInfo();
		}
	}

	private void refreshVMServerHostInfo() {
		// The busy animation stays until the listener's modelUpdated or portalException hides it.
		showBusyAnimation();
		m_serverPortal.getVMServerHostDelegate().refreshVMServerHostList(m_vmServerHostListener);
	}

	private void registerPortalListener() {
		// Registered only once, so repeated calls add no duplicate listeners to the delegate.
		if (m_vmServerHostListener == null) {
			m_vmServerHostListener = new VMServerHostListener();
			m_serverPortal.getVMServerHostDelegate().addVMServerHostModelListener(
				m_vmServerHostListener);
		}
	}

	/**
	 * Creates the new, change and delete actions once.
	 */
	private void createActionObjects() {
		// Checking the first action is enough because all three are assigned together.
		if (m_newVMServerHostAction == null) {
			m_newVMServerHostAction =
				new VMServerHostAction(this, argumentSupplier_, m_serverPortal);
			m_changeVMServerHostAction =
				new VMServerHostAction(this, argumentSupplier_, m_serverPortal);
			m_deleteVMServerHostAction =
				new VMServerHostAction(this, argumentSupplier_, m_serverPortal);
		}
	}

	private class VMServerHostListener extends VMServerHostModelAdapter {
		public void modelUpdated(VMServerHostEvent event) {
			// Runs for each server list the delegate delivers; the list is stored, pushed into the
			// table model and the title recomputed before the busy animation started by
			// refreshVMServerHostInfo is hidden.
			m_vmServerHostInfo = event.getVMServerHostModel();
			m_vmServerHostsTableModel.setData(m_vmServerHostInfo);
			// trigger table redraw
			m_vmServerHostsTableModel.fireTableDataChanged();
			setVMServerHostsTableTitle();
			hideBusyAnimation();
		}
		
		public void portalException(PortalExceptionEvent event) {
			// On failure the user sees the portal messages, the title and menu state are
			// recomputed from whatever data is already present, and the busy animation is hidden.
			debugPrint("VMServerHostCrednetialsManager->vmServerHostListener->portalException: " + event.getPortalException());
			displayMessageToUser(
					LocalizedConstants.TT_Refresh,
					event.getPortalException().getMessages());
			setVMServerHostsTableTitle();
			resetMenuAndToolbarWidgets(false);
			hideBusyAnimation();
		}
	}
}
