/*
 * Lists SLP windows, which are stored as schedules of one internal policy fetched by name from the
 * server, and lets the user create, change, copy and delete them. The constructor builds the
 * actions and the table; initializeView then loads the schedules into the table model in a
 * background worker and asks a StorageServiceMgmt for the SLP list, which arrives through
 * StorageUnitContentProvider into storageServiceList. Delete first scans storageServiceList for
 * SLP operations that name the window, and changeOrAddWindow and createNewWindow write window data
 * through the policy delegate. Each server write ends with refreshDisplay, which drops the cached
 * policy and reloads it, so slpInternalPolicy, dataFetched and storageServiceList are the state
 * these paths share.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Color;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageServiceIterator;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.adapter.ISLPModelListener;
import vrts.nbu.admin.icache.slp.adapter.ISLPWindowListener;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceEvent;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceWindowImpactReportInfo;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class SLPWindowMgmt extends CommonBaseMgmt implements LocalizedConstants {
	/**
	 * Name passed to fetchPolicy to load the policy whose schedules are shown as SLP windows.
	 */
	final String SLP_Internal_Policy_Name = "SLP_Internal_Policy";
	/**
	 * Window name that fetchSLPWindowData moves to the first row and that the renderer shows
	 * greyed and disabled.
	 */
	private static final String DEFAULT_24X7_WINDOW_NAME = "Default_24x7_Window";
	/**
	 * Set after a successful load; initializeView skips reloading while it is true, and
	 * refreshDisplay, a failed load and SLPWindowListener clear it.
	 */
	boolean dataFetched = false;
	private SLPWindowTableModel windowTableModel = null;
	private JVMultiViewPane windowJVTablePane = null;
	private JVTable windowJVTable = null;
	private CommonAbstractAction m_NewAction;
	private CommonAbstractAction m_ChangeAction;
	private CommonAbstractAction m_DeleteAction;
	private CommonAbstractAction m_CopyAction;
	private CommonAbstractAction m_RefreshAction;
	/**
	 * Null until setToolbarActions supplies it, as is m_ToolbarCopyAction, so that call has to
	 * come before the first resetMenuAndToolbarWidgets.
	 */
	private CommonAbstractAction m_ToolbarDeleteAction;
	private CommonAbstractAction m_ToolbarChangeAction;
	private CommonAbstractAction m_ToolbarCopyAction;
	private ServerPortal serverPortal;	
	/**
	 * Policy from the last successful fetch; create, change and delete all pass it to the policy
	 * delegate, so they depend on a completed load. refreshDisplay sets it to null before
	 * reloading.
	 */
	private PolicyInfo slpInternalPolicy = null;
	private IPolicyPortal policyDelegate = null;
	private StorageServiceMgmt storageServiceMgmt = null;
	private StorageUnitContentProvider storageServiceListener = null;	
	/**
	 * Latest SLP list received through StorageUnitContentProvider; while it is null the sharing
	 * check and the impact report find no matches.
	 */
	private StorageServiceInfo[] storageServiceList = null;
	private ImageIcon windowImageIcon = null;
	private SLPWindowTableCellRenderer slpWindowCellRenderer = null;
	private CommonPopupMenu m_Popup_;
	/**
	 * Marker that showSLPReport treats, like null or an empty string, as an unset target master
	 * server or import SLP.
	 */
	private static final String NULL_POINTER="*NULL*";
	private SLPWindowListener slpWindowListener;

	/**
	 * The actions must exist before createTable runs, because the popup components built there
	 * wrap m_NewAction, m_ChangeAction, m_CopyAction and m_DeleteAction.
	 */
	public SLPWindowMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
		super(argumentSupplier, uiObject);
		storageServiceListener = new StorageUnitContentProvider();
		createActions();
		createTable();		
		addToMainPanel(windowJVTablePane);
	}
	/**
	 * Method delegateActions
	 * 
	 * @param findDelegatingAction
	 * @param columnLayoutDelegatingAction
	 * @param sizedataDelegatingAction
	 * @param sortDelegatingAction
	 * @param filterDelegatingAction
	 * @param clearFilterDelegatingAction
	 *  
	 */
	public void delegateActions(FindDelegatingAction findDelegatingAction, ColumnLayoutDelegatingAction columnLayoutDelegatingAction, SizetoDataDelegatingAction sizedataDelegatingAction, SortDelegatingAction sortDelegatingAction, FilterDelegatingAction filterDelegatingAction, ClearFilterDelegatingAction clearFilterDelegatingAction) {
		// Hands the shared find, layout, size, sort and filter actions to the table pane so they
		// act on this table.
		windowJVTablePane.delegateActions(findDelegatingAction, columnLayoutDelegatingAction, sizedataDelegatingAction, sortDelegatingAction, filterDelegatingAction, clearFilterDelegatingAction);
	}
	/**
	 * Method createTable
	 *  
	 */
	private void createTable() {
		windowTableModel = new SLPWindowTableModel();
		windowJVTablePane = new JVMultiViewPane(windowTableModel);
		windowJVTable = windowJVTablePane.getTable();
		windowJVTable.adjustColumnWidthsToPreferredSize();
		windowJVTablePane.setCustomPopupMenuComponents(createJPopupMenu());
		windowImageIcon = new ImageIcon(URL_Gs_Schedules);
		slpWindowCellRenderer = new SLPWindowTableCellRenderer(windowImageIcon);
		// One renderer instance is set on every column; it checks the column index itself, so only
		// column 0 gets the icon and the disabled look.
		for (int i = 0; i < windowTableModel.getColumnCount(); i++) {
			TableColumn tableColumn = windowJVTable.getColumnModel().getColumn(i);
			tableColumn.setCellRenderer(slpWindowCellRenderer);
		}
		windowJVTable.setColumnCellRenderer(0, slpWindowCellRenderer);
		// Each selection change re-evaluates which actions are enabled and refreshes the row
		// counts in the title.
		windowJVTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				resetView();
			}
		});
		// An action event from the table opens the change dialog for the selected row, the same
		// path as the Change action.
		windowJVTable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				handleChange();
			}
		});
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#initializeView()
	 */
	public void initializeView() {
		// Windows are reloaded only when not already loaded, but the SLP list is requested on
		// every call, so sharing checks and dialogs see a recent list.
		if (!dataFetched)
			fetchSLPWindowData();
		fetchAllSLP();
		resetMenuAndToolbarWidgets(true);
	}
	/**
	 * Method createJPopupMenu
	 * 
	 * @return JComponent
	 */
	private JComponent[] createJPopupMenu() {
		// Extra items for the table pane's popup, in the order New, Change, Copy To, Delete.
		ArrayList popup = new ArrayList();
		popup.add(createMenuItem(MNe_New, URL_Gs_New, m_NewAction));
		popup.add(createMenuItem(MNe_Change, URL_Gs_Change, m_ChangeAction));
		popup.add(createMenuItem(LocalizedString.MENU_COPYTO, URL_Gs_CopyTo, m_CopyAction));
		popup.add(createMenuItem(MN_Delete, URL_Gs_Delete, m_DeleteAction));
		JComponent popupComponents[] = null;
		popupComponents = new JComponent[popup.size()];
		popup.toArray(popupComponents);
		return popupComponents;
	}
	/**
	 * Method createActions
	 *  
	 */
	private void createActions() {
		// Two separate ChangeHandler instances: one for menus and one as the default toolbar
		// action, which setToolbarActions may replace. Delete and copy get no toolbar default
		// here.
		m_NewAction = new NewHandler();
		m_ChangeAction = new ChangeHandler();
		m_DeleteAction = new DeleteHandler();
		m_CopyAction = new CopyHandler();
		m_RefreshAction = new RefreshHandler();
		m_ToolbarChangeAction = new ChangeHandler();
	}
	/**
	 * Each handler class only logs and forwards to its handleXxx method, so the behaviour lives in
	 * those methods.
	 */
	private class NewHandler extends CommonAbstractAction {
		/**
		 * @param ae
		 */
		public void actionPerformed(ActionEvent ae) {
			debugPrint("SLPWindowMgmt::NewHandler.actionPerformed");
			handleNew();
		}
	}
	private class ChangeHandler extends CommonAbstractAction {
		/**
		 * @param ae
		 */
		public void actionPerformed(ActionEvent ae) {
			debugPrint("SLPWindowMgmt::ChangeHandler.actionPerformed");
			handleChange();
		}
	}
	private class DeleteHandler extends CommonAbstractAction {
		/**
		 * @param ae
		 */
		public void actionPerformed(ActionEvent ae) {
			debugPrint("SLPWindowMgmt::DeleteHandler.actionPerformed");
			handleDelete();
		}
	}
	private class CopyHandler extends CommonAbstractAction {
		/**
		 * @param ae
		 */
		public void actionPerformed(ActionEvent ae) {
			debugPrint("SLPWindowMgmt::CopyHandler.actionPerformed");
			handleCopy();
		}
	}
	private class RefreshHandler extends CommonAbstractAction {
		/**
		 * @param ae
		 */
		public void actionPerformed(ActionEvent ae) {
			debugPrint("SLPWindowMgmt::RefreshHandler.actionPerformed");
			// The BitSet and flags are ignored by that overload, which performs a full reload.
			refreshDisplay(new BitSet(), false, true);
		}
	}
	/**
	 * @param storageServiceMgmt
	 */
	public void setStorageServiceList(StorageServiceMgmt storageServiceMgmt) {
		// Only stored; fetchAllSLP does nothing until this has been set.
		this.storageServiceMgmt = storageServiceMgmt;
	}
	/**
	 * Method resetView
	 * Sets resetMenuandToolbarWidgets and updateTableTitle
	 *  
	 */
	public void resetView() {
		resetMenuAndToolbarWidgets(true);
		updateTableTitle();
	}

	/**
	 * Method updateTableTitle
	 * Sets the Title of the table
	 *  
	 */
	private void updateTableTitle() {
		// Example: 7 rows with 2 selected gives the arguments {"7", "2"}, total first and selected
		// second, for FMT_SLP_WINDOWS.
		int selectedRows = windowJVTable.getSelectedRowCount();
		int totalRows = windowJVTable.getRowCount();
		String select_Args[] = { String.valueOf(totalRows), String.valueOf(selectedRows) };
		windowJVTablePane.setTableTitleText(SharedUtil.format(FMT_SLP_WINDOWS, select_Args));
	}
	/**
	 * Method handleNew
	 *  
	 */
	private void handleNew() {
		// initializeView runs before the dialog is shown so the SLP list request is repeated; the
		// dialog then receives storageServiceList as it stands after that call.
		EditSLPWindowDialog editScheduleDlg = new EditSLPWindowDialog(getFrame(), this, EditSLPWindowDialog.NEW_MODE);
		initializeView();
		editScheduleDlg.setStorageServiceList(getStorageServiceList());
		editScheduleDlg.show();
	}
	/**
	 * Method handleChange
	 *  
	 */
	private void handleChange() {
		// With several rows selected only the first is edited; the Change action itself is enabled
		// only for a single selection.
		ScheduleInfo selectedRow = getSelectedObject();
		EditSLPWindowDialog editScheduleDlg = new EditSLPWindowDialog(getFrame(), this, EditSLPWindowDialog.CHANGE_MODE);
		editScheduleDlg.setStorageServiceList(getStorageServiceList());
		editScheduleDlg.setScheduleInfo(selectedRow);
		editScheduleDlg.pack();
		editScheduleDlg.show();
	}
	/**
	 * Method handleCopy
	 *  
	 */
	private void handleCopy() {
		ScheduleInfo selectedRow = getSelectedObject();
		String labels[] = { LB_SLP_Window_To_Copy, LB_New_SLP_Window };
		// OK first validates the new name in field 1; on a NodeNameException it shows the message,
		// selects the invalid characters from the exception's start to end offsets and keeps the
		// dialog open by not calling super.okButton_clicked.
		InputTextDialog d = new InputTextDialog(getFrame(), LB_Copy_SLP_Window_Title, labels, true) {
			public void okButton_clicked() {
				try {
					new ScheduleNameValidator().validate(this.getInputText(1));
					super.okButton_clicked();
				}
				catch (NodeNameException ex) {
					ErrorDisplayUtil.showErrorMessage(this, ex.getMessage());
					CommonTextField field = getTextField(1);
					field.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
					field.requestFocus();
				}
			}
		};
		// Field 0 is prefilled with the selected window's name; field 1 starts empty for the new
		// name.
		d.setInputText(selectedRow.getScheduleName(), 0);
		d.setInputText("", 1);
		d.requestInputFocus(0);
		d.setVisible(true);
		// A result of 0 is taken as confirmation; any other result ends the copy with no change.
		if (d.getResult() == 0) {
			String newWindowName = d.getInputText(1);
			boolean isWindowsPresent = false;
			// The copy continues only if the name left in field 0 equals the name of a selected
			// window; if the user edited it to another name, an error dialog is shown instead.
			ScheduleInfo[] infos = (ScheduleInfo[]) getSelectedObjects();
			for (ScheduleInfo info : infos) {
				if (info.getScheduleName().equals(d.getInputText(0))) {
					isWindowsPresent = true;
					break;
				}
			}
			if (isWindowsPresent == true) {
				EditSLPWindowDialog editScheduleDlg = new EditSLPWindowDialog(getFrame(), this, EditSLPWindowDialog.COPY_MODE);
				editScheduleDlg.setStorageServiceList(getStorageServiceList());
				// The new ScheduleInfo takes the typed name plus every other setting from the
				// source and opens in copy mode, so nothing is saved until the user confirms that
				// dialog.
				ScheduleInfo newInfo = new ScheduleInfo();
				newInfo.setScheduleName(newWindowName);
				copyScheduleInfo(selectedRow, newInfo);
				editScheduleDlg.setScheduleInfo(newInfo);
				editScheduleDlg.pack();
				editScheduleDlg.show();
			}
			else {
				AttentionDialog.showMessageDialog(getFrame(), SharedUtil.format(LB_SLP_Window_Not_Found_Err, newWindowName), DG_SLP_WINDOW_ERROR_TITLE, 0);
			}
		}
	}
	/**
	 * Copies the window settings field by field, leaving the name alone; for days of month and
	 * days of week only slots 1 and 2 are copied.
	 */
	public void copyScheduleInfo(ScheduleInfo oldWindow, ScheduleInfo newWindow) {
		newWindow.setIsSLPScheduleInfo(oldWindow.isSLPScheduleInfo());
		newWindow.setInternal(oldWindow.isInternal());
		newWindow.setCalendarSelected(oldWindow.isCalendarSelected());
		newWindow.setCopyCount(oldWindow.getCopyCount());
		newWindow.setMaxMediaMultiplexing(oldWindow.getMaxMediaMultiplexing());
		newWindow.setRetentionLevels(oldWindow.getRetentionLevels());
		newWindow.setAfterEachBackupSession(oldWindow.isAfterEachBackupSession());
		newWindow.setScheduleType(oldWindow.getScheduleType());
		newWindow.setExcludeDates(oldWindow.getExcludeDates());
		newWindow.setDaysOfMonth((short)1, oldWindow.getDaysOfMonth((short)1));
		newWindow.setDaysOfWeek((short)1, oldWindow.getDaysOfWeek((short)1));
		newWindow.setDaysOfMonth((short)2, oldWindow.getDaysOfMonth((short)2));
		newWindow.setDaysOfWeek((short)2, oldWindow.getDaysOfWeek((short)2));
		newWindow.setStartWindows(oldWindow.getStartWindows());
	}
	/**
	 * Method handleDelete
	 *  
	 */
	private void handleDelete() {
		// Deletion happens only when no SLP operation names this window; otherwise
		// isSlpWindowShared has already shown a warning and nothing is sent to the server.
		ScheduleInfo selectedRow = getSelectedObject();
		if (!(isSlpWindowShared(selectedRow.getScheduleName()))) {
			showBusyAnimation();
			try {
				// Needs slpInternalPolicy to be loaded; the single schedule is sent as a
				// one-element array.
				getPolicyDelegate(argumentSupplier_).deleteSchedule(slpInternalPolicy, new ScheduleInfo[] { selectedRow });
			}
			catch (PortalException e) {
				AttentionDialog.showMessageDialog(getFrame(), e.getLocalizedMessage(), DG_SLP_WINDOW_ERROR_TITLE);
				updateTableTitle();
				hideBusyAnimation();
			}
			// Reached both after success and after a caught PortalException, so the table is
			// reloaded from the server in either case.
			refreshDisplay();
			updateTableTitle();
			hideBusyAnimation();
		}
	}
	/**
	 * Given to SLPWindowWarningDialog; an action command of "VIEWREPORT" opens the impact report
	 * for the selected window, and other commands are ignored.
	 */
	public class WarningDlgActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("VIEWREPORT")) {
				showSLPReport();
			}
		}
	}
	/**
	 * Method refreshDisplay
	 * 
	 * @param which
	 * @param flag
	 * @param reloadData
	 */
	public void refreshDisplay(BitSet which, boolean flag, boolean reloadData) {
		// All three arguments are ignored; the call always performs a full reload.
		refreshDisplay();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#getTransferable()
	 */
	public Transferable getTransferable() {
		return windowJVTable.getTransferable();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#getPrintData(PageFormat)
	 */
	public Object getPrintData(PageFormat pageFormat) {
		return windowJVTable.getPrintData(pageFormat);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#getDocFlavor()
	 */
	public DocFlavor getDocFlavor() {
		return windowJVTable.getDocFlavor();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#getMenuBar()
	 */
	public JMenuBar getMenuBar() {
		// The menu bar and the toolbar come from the parent UI object, not from this panel.
		return uiObject_.getParent().getAppMenuBar();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#getPopupMenu()
	 */
	public CommonPopupMenu getPopupMenu() {
		// Built on the first request and reused afterwards; it holds only the New item.
		if (null == m_Popup_) {
			m_Popup_ = new CommonPopupMenu();
			m_Popup_.add(createMenuItem(MNe_New, URL_Gs_New, m_NewAction));
		}
		return m_Popup_;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#getSelectedObject()
	 */
	public ScheduleInfo getSelectedObject() {
		debugPrint("SLPWindowMgmt.getSelectedObject");
		// Returns the first entry of getSelectedObjects, or null when that array is empty.
		ScheduleInfo[] scheduleInfos = (ScheduleInfo[]) getSelectedObjects();
		if (scheduleInfos.length > 0) {
			return scheduleInfos[0];
		}
		return null;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#getSelectedObjects()
	 */
	public Object[] getSelectedObjects() {
		debugPrint("SLPWindowMgmt.getSelectedObjects");
		// The indices are passed straight to the model's getRowObject; the result is null when the
		// table returns null, otherwise one ScheduleInfo per index.
		int[] selectedRows = windowJVTable.getSelectedDataModelRows();
		ScheduleInfo[] selectedRowObjects = null;
		if (selectedRows != null) {
			selectedRowObjects = new ScheduleInfo[selectedRows.length];
			for (int i = 0; i < selectedRows.length; i++) {
				selectedRowObjects[i] = (ScheduleInfo) ((SLPWindowTableModel) windowTableModel).getRowObject(selectedRows[i]);
			}
		}
		return selectedRowObjects;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#getToolBar()
	 */
	public JToolBar getToolBar() {
		return uiObject_.getParent().getAppToolBar();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#resetMenuAndToolbarWidgets(boolean)
	 */
	protected void resetMenuAndToolbarWidgets(boolean tf) {
		// Change, delete and copy are enabled only for exactly one selected row; for example 0 or
		// 3 selected rows disable all three, for both the menu action and its toolbar counterpart.
		int selectedRows = windowJVTable.getSelectedRowCount();
		setChangeEnable(selectedRows == 1);
		setDeleteEnable(selectedRows == 1);
		setCopyEnable(selectedRows == 1);
	}
	/**
	 * Method fetchSLPWindowData
	 * Loads the windows of the internal SLP policy in the background
	 */
	public void fetchSLPWindowData() {
		// construct returns either the fetched PolicyInfo or the caught PortalException, and
		// finished decides by the type of that value which branch to take.
		final SwingWorker windowWorker = new SwingWorker() {
			public Object construct() {
				showBusyAnimation();
				try {					
					// The first policy in the returned array is used and stored directly in the
					// shared field.
					slpInternalPolicy = getServerPortal().getPolicyDelegate().fetchPolicy(SLP_Internal_Policy_Name, true)[0];					
				}
				catch (PortalException e) {
					return e;
				}
				return slpInternalPolicy;
			}
			public void finished() {
				Object val = this.getValue();
				if (val instanceof PolicyInfo) {					
					ArrayList<ScheduleInfo> slpWindows = new ArrayList<ScheduleInfo>();
					if (slpInternalPolicy != null) {
						ScheduleInfo[] infos = slpInternalPolicy.getSchedules();
						for (int i = 0; i < infos.length; i++) {								
							// Example: schedules [A, Default_24x7_Window, B] become
							// [Default_24x7_Window, A, B]; the other windows keep their relative
							// order.
							if(infos[i].getScheduleName().equals(DEFAULT_24X7_WINDOW_NAME)){
								slpWindows.add(0, infos[i]);
							}else{
								slpWindows.add(infos[i]);
							}								
						}						
					}
					// The model is cleared first so that rows from an earlier load do not remain
					// next to the new data.
					windowTableModel.clearAll();
					windowTableModel.setData(slpWindows);					
					dataFetched = true;
				}
				else {
					PortalException exp = (PortalException) val;
					AttentionDialog.showMessageDialog(getFrame(), exp.getLocalizedMessage(), LocalizedConstants.DG_SLP_WINDOW_ERROR_TITLE);					
					// On failure the error is shown and the data stays marked as not fetched, so
					// initializeView can try again later.
					dataFetched = false;
					resetMenuAndToolbarWidgets(true);
				}
				// Runs after both success and failure, so the title counts and the busy indicator
				// are reset either way.
				updateTableTitle();
				hideBusyAnimation();
			}
		};
		windowWorker.start();
	}
	/**
	 * Asks StorageServiceMgmt to deliver the SLP list to storageServiceListener; does nothing when
	 * no StorageServiceMgmt has been set.
	 */
	public void fetchAllSLP() {
		if (storageServiceMgmt != null)
			storageServiceMgmt.populateStorageServiceList(storageServiceListener);
	}
	/**
	 * Method changeOrAddWindow
	 * 
	 * @param newScheduleInfo
	 * @param oldScheduleInfo
	 */
	public void changeOrAddWindow(ScheduleInfo newScheduleInfo, ScheduleInfo oldScheduleInfo) {
		boolean success = false;
		showBusyAnimation();
		try {
			// The schedule update comes first; the start windows are sent only when that update
			// reports success.
			success = getPolicyDelegate(argumentSupplier_).updateScheduleForInternalPolicy(slpInternalPolicy, newScheduleInfo);
			if (success) {
				// Start windows are split into two parallel arrays by index; for example windows
				// (start 0, duration 3600) and (start 86400, duration 7200) give startTimes {0,
				// 86400} and durations {3600, 7200}.
				ScheduleInfo.StartWindow[] startWindows = newScheduleInfo.getStartWindows();
				long startTimes[] = new long[startWindows.length];
				long durations[] = new long[startWindows.length];
				for (int i = 0; i < startWindows.length; i++) {
					startTimes[i] = startWindows[i].getStartTime();
					durations[i] = startWindows[i].getDuration();
				}
				ScheduleWindowInfo windowInfo = new ScheduleWindowInfo(argumentSupplier_.getServerName(), slpInternalPolicy.getPolicyName(), newScheduleInfo.getScheduleName(), startTimes, durations, true);
				getPolicyDelegate(argumentSupplier_).changeScheduleWindow(slpInternalPolicy, windowInfo);
			}
		}
		catch (PortalException e) {
			AttentionDialog.showMessageDialog(getFrame(), e.getLocalizedMessage(), DG_SLP_WINDOW_ERROR_TITLE);
			updateTableTitle();
			hideBusyAnimation();
		}
		// Runs after success, after a false result and after a PortalException, so the table is
		// reloaded in each case.
		refreshDisplay();
		updateTableTitle();
		hideBusyAnimation();
	}
	/**
	 * Unlike changeOrAddWindow, the start windows are sent right after
	 * createOrUpdateScheduleForInternalPolicy with no result check; a PortalException from either
	 * call skips the rest and is shown to the user.
	 */
	public void createNewWindow(ScheduleInfo newScheduleInfo) {
		showBusyAnimation();
		try {
			getPolicyDelegate(argumentSupplier_).createOrUpdateScheduleForInternalPolicy(slpInternalPolicy, newScheduleInfo);
			ScheduleInfo.StartWindow[] startWindows = newScheduleInfo.getStartWindows();
			long startTimes[] = new long[startWindows.length];
			long durations[] = new long[startWindows.length];
			for (int i = 0; i < startWindows.length; i++) {
				startTimes[i] = startWindows[i].getStartTime();
				durations[i] = startWindows[i].getDuration();
			}
			ScheduleWindowInfo windowInfo = new ScheduleWindowInfo(argumentSupplier_.getServerName(), slpInternalPolicy.getPolicyName(), newScheduleInfo.getScheduleName(), startTimes, durations, true);
			getPolicyDelegate(argumentSupplier_).changeScheduleWindow(slpInternalPolicy, windowInfo);
		}
		catch (PortalException e) {
			AttentionDialog.showMessageDialog(getFrame(), e.getLocalizedMessage(), DG_SLP_WINDOW_ERROR_TITLE);
			updateTableTitle();
			hideBusyAnimation();
		}
		// The reload runs whether or not a PortalException was caught.
		refreshDisplay();
		updateTableTitle();
		hideBusyAnimation();
	}
	/**
	 * Method getSLPWindowList
	 * 
	 * @return ArrayList
	 */
	public ArrayList<ScheduleInfo> getSLPWindowList() {
		return windowTableModel.getModel();
	}
	/**
	 * @return vrts.nbu.admin.icache.ServerPortal
	 */
	public ServerPortal getServerPortal() {
		// Created lazily from the supplier's subject and server name, then reused on later calls.
		if (serverPortal == null) {
			serverPortal = PortalControl.getServerPortal(argumentSupplier_.getSubject(), argumentSupplier_.getServerName());
		}
		return serverPortal;
	}
	/**
	 * @param flag
	 */
	private void setChangeEnable(boolean flag) 	{
		m_ChangeAction.setEnabled(flag);
		m_ToolbarChangeAction.setEnabled(flag);
	}
	/**
	 * @param flag
	 */
	private void setDeleteEnable(boolean flag) {
		m_DeleteAction.setEnabled(flag);
		// m_ToolbarDeleteAction is set only by setToolbarActions, so that must have run before
		// this is called.
		m_ToolbarDeleteAction.setEnabled(flag);
	}
	/**
	 * @param flag
	 */
	private void setCopyEnable(boolean flag) {
		m_CopyAction.setEnabled(flag);
		// m_ToolbarCopyAction likewise comes only from setToolbarActions.
		m_ToolbarCopyAction.setEnabled(flag);
	}
	/**
	 * @param changeAction
	 * @param deleteAction
	 * @param copyAction
	 */
	protected void setToolbarActions(CommonAbstractAction changeAction, CommonAbstractAction deleteAction, CommonAbstractAction copyAction) {
		// Replaces the default toolbar change action and provides the toolbar delete and copy
		// actions that the enable setters update alongside the menu actions.
		m_ToolbarChangeAction = changeAction;
		m_ToolbarDeleteAction = deleteAction;
		m_ToolbarCopyAction = copyAction;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * vrts.nbu.admin.common.CommonBaseMgmt#doAction(java.lang.String)
	 */
	protected void doAction(String cmd) {
		// Commands go to the same handlers as the actions; unrecognised strings do nothing, and
		// there is no "new" command here.
		if (cmd.equals("change")) {
			handleChange();
		}
		else if (cmd.equals("delete")) {
			handleDelete();
		}
		else if (cmd.equals("copy")) {
			handleCopy();
		}
		else if (cmd.equals("refresh")) {
			refreshDisplay(new BitSet(), false, true);
		}
	}
	/**
	 * Method getPolicyDelegate
	 * 
	 * @param argSupplier
	 * @return IPolicyPortal
	 */
	private IPolicyPortal getPolicyDelegate(UIArgumentSupplier argSupplier) {
		// Created once on first use from the given supplier's subject and server; later calls
		// return the cached delegate whatever supplier is passed.
		if (policyDelegate == null) {
			policyDelegate = new PolicyPortal(argSupplier.getSubject(), argSupplier.getServerName());
		}
		return policyDelegate;
	}
	/**
	 * Method refreshDisplay
	 *  
	 */
	public void refreshDisplay() {
		// Clearing the policy and the flag first means initializeView will reload even before the
		// worker finishes, and a failed reload leaves slpInternalPolicy null.
		slpInternalPolicy = null;
		dataFetched = false;
		fetchSLPWindowData();
		// Runs right after the worker starts, so it reflects the current selection; the worker's
		// finished step updates the title once the data arrives.
		resetMenuAndToolbarWidgets(true);
	}
	/**
	 * @return CommonAbstractAction
	 */
	public CommonAbstractAction getAddAction() {
		return m_NewAction;
	}
	/**
	 * @return CommonAbstractAction
	 */
	public CommonAbstractAction getRefreshAction() {
		return m_RefreshAction;
	}
	/**
	 * @return CommonAbstractAction
	 */
	public CommonAbstractAction getChangeAction() {
		return m_ChangeAction;
	}
	/**
	 * @return CommonAbstractAction
	 */
	public CommonAbstractAction getDeleteAction() {
		return m_DeleteAction;
	}
	/**
	 * @return CommonAbstractAction
	 */
	public CommonAbstractAction getCopyAction() {
		return m_CopyAction;
	}
	/**
	 * Acts only on the fetched event; all other callbacks are empty.
	 */
	private class StorageUnitContentProvider implements ISLPModelListener {
		public StorageUnitContentProvider() {}
		public void storageServiceActivated(StorageServiceEvent event) {};
		public void storageServiceCreated(StorageServiceEvent event) {};
		public void storageServiceDeleted(StorageServiceEvent event) {};
		public void storageServiceFetched(StorageServiceEvent event) {
			StorageServiceIterator ssIterator = event.getSSListIterator();
			// The iterator's container list is cloned and copied into a new array that replaces
			// storageServiceList as a whole.
			Object obj = ((ArrayList) ssIterator.getContainer()).clone();
			ArrayList serviceList = (ArrayList) obj;
			storageServiceList = new StorageServiceInfo[serviceList.size()];
			for (int i = 0; i < storageServiceList.length; i++) {
				storageServiceList[i] = (StorageServiceInfo) serviceList.get(i);
			}
		};
		public void storageServiceUpdated(StorageServiceEvent event) {};
		public void storageServiceValidationFailed(StorageServiceEvent event) {};
		public void portalException(PortalExceptionEvent e) {}
	}
	/**
	 * Method isSlpWindowShared
	 * 
	 * @param shName
	 * @return boolean
	 */
	public boolean isSlpWindowShared(String shName) {
		// Counts destinations whose window name equals shName, and the SLPs that have at least
		// one; for example one SLP with two such destinations and another with one gives
		// operationsCnt 3 and slpCnt 2. Any match shows SLPWindowWarningDialog with a report
		// listener and returns true, while no match or no list returns false.
		String message = null;
		int slpCnt = 0, operationsCnt = 0;
		boolean flg = false;
		StorageServiceDestinationInfo destinationInfo = null;
		boolean isShared = false;
		if (storageServiceList != null) {
			for (int i = 0; i < storageServiceList.length; i++) {
				// Reset for each SLP so slpCnt counts an SLP once however many of its destinations
				// match.
				flg = false;
				ArrayList<StorageServiceDestinationInfo> destinationInfoList = storageServiceList[i].getStorageServiceDestinationList();
				for (int j = 0; j < destinationInfoList.size(); j++) {
					destinationInfo = destinationInfoList.get(j);
					if (destinationInfo.getSLPWindowName().equals(shName)) {
						operationsCnt++;
						flg = true;
					}
				}
				if (flg) {
					slpCnt++;
				}
			}
		}
		if (slpCnt > 0) {
			message = SharedUtil.format(LB_SLP_WINDOW_WARNING_MSG, new Object[] { operationsCnt, slpCnt });
		}
		if (message != null) {
			new SLPWindowWarningDialog(getFrame(), message, new WarningDlgActionListener());
			isShared = true;
		}
		return isShared;
	}
	/**
	 * Method showSLPReport
	 *  
	 */
	public void showSLPReport() {
		int slpCnt = 0, destCnt = 0;
		boolean isPresent = false;
		// Builds one report row per destination that uses the selected window, counting
		// destinations and distinct SLPs for the message; no dialog appears when nothing matches.
		ScheduleInfo selectedRow = getSelectedObject();
		ArrayList<StorageServiceWindowImpactReportInfo> tableData = new ArrayList<StorageServiceWindowImpactReportInfo>();
		StorageServiceWindowImpactReportInfo info ;
		StorageServiceDestinationInfo parentDestInfo;
		if (storageServiceList != null) {
			for (int i = 0; i < storageServiceList.length; i++) {
				ArrayList<StorageServiceDestinationInfo> destinationInfoList = storageServiceList[i].getStorageServiceDestinationList();
				for (int j = 0; j < destinationInfoList.size(); j++) {
					StorageServiceDestinationInfo destinationInfo = destinationInfoList.get(j);					
					if (destinationInfo.getSLPWindowName().equals(selectedRow.getScheduleName())) {
						destCnt++;
						isPresent = true; 
						info = new StorageServiceWindowImpactReportInfo();
						info.setSlpName(storageServiceList[i].getName());
						Object operation = destinationInfo.getUseFor();
						info.setOperation(((IStorageDestinationUsageType) operation).getName());
						// IMPORT rows use the destination's own storage unit as the source; other
						// operations use the preceding destination's unit, or their own when first
						// in the list (j == 0). Example: j = 2 takes destination 1's storage unit.
						if (operation == IStorageDestinationUsageType.IMPORT) {
							info.setSourceStorage(destinationInfo.getStorageUnit());
						}
						else {
							parentDestInfo = destinationInfoList.get(j != 0 ? j - 1 : j);
							info.setSourceStorage(parentDestInfo.getStorageUnit());
						}
						// IMPORT and INDEXFROMSNAPSHOT rows show the catalog label as their
						// destination.
						if (operation == IStorageDestinationUsageType.IMPORT || operation == IStorageDestinationUsageType.INDEXFROMSNAPSHOT) {
							info.setDestinationStorage(LBc_Catalog);
						}
						else {
							// A remote target is shown as "master:importSLP" only when both values
							// are non-null, not the *NULL* marker and not empty; otherwise the
							// destination's storage unit is shown.
							if(  (destinationInfo.getTargetMasterServer() != null && destinationInfo.getTargetImportSLP() != null) && 
							   (!NULL_POINTER.equals(destinationInfo.getTargetMasterServer()) && !NULL_POINTER.equals(destinationInfo.getTargetImportSLP())) &&
							   (!"".equals(destinationInfo.getTargetMasterServer()) && !"".equals(destinationInfo.getTargetImportSLP()))
							   ){
									info.setDestinationStorage(destinationInfo.getTargetMasterServer() + ":" + destinationInfo.getTargetImportSLP());
							}else{
								info.setDestinationStorage(destinationInfo.getStorageUnit());
							}							
						}
						tableData.add(info);
					}
				}
				// count each SLP once, however many of its operations use the window
				if (isPresent) {
					slpCnt++;
					isPresent = false;
				}
			}
		}
		if (tableData.size() > 0) {
			String messageText = SharedUtil.format(LBc_SLP_Window_Impact_Report_Msg, new Object[] { selectedRow.getScheduleName(), destCnt, slpCnt });
			SLPWindowImpactReportDialog statusDlg = new SLPWindowImpactReportDialog(getFrame(), messageText);
			statusDlg.setData(tableData);
			statusDlg.show();
		}
	}
	/**
	 * Method getStorageServiceList
	 * 
	 * @return StorageServiceInfo[]
	 */
	public StorageServiceInfo[] getStorageServiceList() {
		return storageServiceList;
	}
	/**
	 * Renderer shared by all columns of the window table; it also sets each row's enabled state.
	 */
	private class SLPWindowTableCellRenderer extends DefaultVTableCellRenderer {
		ImageIcon icon;
		/**
		 * @param icon
		 */
		public SLPWindowTableCellRenderer(ImageIcon icon) {
			this.icon = icon;
		}
		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(JTable,
		 * Object, boolean, boolean, int, int)
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Null values and rows that map to no model index (-1) get the renderer back without
			// any text being set.
			if (value != null) {
				Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				Object obj = null;
				JVTable jvtable = (JVTable) table;
				VTableEnhancedModel model = (VTableEnhancedModel) jvtable.getDataModel();
				int modelrow = jvtable.convertRowIndexToTableModel(row);
				setForeground(table.getForeground());
				setOpaque(true);
				if (modelrow != -1) {
					// Only column 0 decides the row state: the default window's row is disabled
					// and greyed, and every other row is re-enabled and drawn black, which is
					// needed because one renderer instance is reused across rows. Column 0 also
					// gets the schedule icon.
					if (column == 0) {
						obj = model.getRowObject(modelrow);
						if (value.toString().equals(DEFAULT_24X7_WINDOW_NAME)) {
							jvtable.setRowEnabled(row, false);
							c.setForeground(Color.gray);
							c.setEnabled(false);
						}
						else {
							jvtable.setRowEnabled(row, true);
							c.setEnabled(true);
							c.setForeground(Color.black);
						}
						setIcon(icon);
					}
					setText(value.toString());
					return c;
				}
				else
					return this;
			}
			else
				return this;
		}
	}
	public ISLPWindowListener getSLPWindowListener() {
		// Created on first request and reused afterwards.
		if (slpWindowListener == null) {
			slpWindowListener = new SLPWindowListener();
		}
		return slpWindowListener;
	}
	private class SLPWindowListener implements ISLPWindowListener {
		public SLPWindowListener() {}
		public void fireSlpWindowAdded() {
			// Only marks the data stale so the next initializeView reloads the windows; no reload
			// starts here.
			dataFetched = false;
		}
		public void portalException(PortalExceptionEvent e) {
			// Shows the portal exception's localized message in an error dialog.
			AttentionDialog.showMessageDialog(getFrame(), e.getPortalException().getLocalizedMessage(), LocalizedConstants.DG_SLP_WINDOW_ERROR_TITLE);
		}
	}
}
