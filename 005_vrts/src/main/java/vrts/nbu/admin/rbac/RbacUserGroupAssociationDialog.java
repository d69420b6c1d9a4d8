/*
 * Runs a four-tab wizard dialog that builds an RBAC mapping from chosen roles, object collections
 * and users or groups, and sends it to the server through the portal's RbacDelegate. The
 * constructor builds the tabs and then fetches roles and collections asynchronously; each callback
 * fills an "available" table. Add/remove actions move entries between paired available and
 * selected lists and their table models, and each move ends in validateData_Enable. That method
 * unlocks later tabs, Next and Save from the rows present, so tabs open in order. Save passes the
 * three selections to createEffectivePermissions and closes the dialog on success.
 */
package vrts.nbu.admin.rbac;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegate;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallback;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallbackResult;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

/**
 * A non-modal dialog, since BaseDialog gets false for its modal flag. The user/group list and
 * table model are static, so all instances share them, and each new instance clears and replaces
 * them in initialize.
 */
public class RbacUserGroupAssociationDialog extends BaseDialog
		implements vrts.nbu.licensing.LocalizedConstants, LocalizedConstants, vrts.nbe.LocalizedConstants,
		ActionListener {
	private CommonTabbedPane m_rbactabbedPane = null;
	private UIArgumentSupplier m_argumentSupplier;
	/**
	 * Told through doNotify when the dialog closes, whether by Cancel, the window close box or a
	 * successful save; null means nobody is told.
	 */
	private IRbacNotify m_notify;
	private JPanel m_mainPanel;
	private CommonImageButton m_btnSave;
	private CommonImageButton m_btnNext;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;

	private CommonImageButton m_CollbtnAdd;
	private CommonImageButton m_CollbtnAddAll;
	private CommonImageButton m_CollbtnRemove;
	private CommonImageButton m_CollbtnRemoveAll;
	private CommonImageButton m_RolebtnAdd;
	private CommonImageButton m_RolebtnAddAll;
	private CommonImageButton m_RolebtnRemove;
	private CommonImageButton m_RolebtnRemoveAll;
	private JVButton m_CreateObjCollection;
	private JVButton m_CreateRoles;
	private JVButton m_CreateUserGroups;
	private JVButton m_DeleteUserGroups;

	private JPanel bottomButtonPanel;
	/**
	 * Non-null only while a busy pane is showing; showBusy and showNotBusy use it as the "busy"
	 * flag.
	 */
	private BusyAnimation busyAnimation_;

	/**
	 * Each role/collection pair keeps one model for the available table and one for the selected
	 * table. A move rewrites both from the matching ArrayList fields below, so the models show
	 * those lists after every move.
	 */
	private RbacCollectionNameTableModel m_availableObjCollTableModel;
	private RbacCollectionNameTableModel m_selectedObjCollTableModel;
	private JVMultiViewPane m_availableObjectsJVTablePane;
	private JVMultiViewPane m_addedObjectsJVTablePane;
	private JVTable m_availableObjectsTable;
	private JVTable m_addedObjectsTable;

	private RbacRoleNameTableModel m_availableRolesTableModel;
	private RbacRoleNameTableModel m_selectedRolesTableModel;
	private JVMultiViewPane m_availableRolesJVTablePane;
	private JVMultiViewPane m_addedRolesJVTablePane;
	private JVTable m_availableRolesTable;
	private JVTable m_addedRolesTable;

	/**
	 * Each child dialog is kept so that opening a new one first disposes the previous one, leaving
	 * at most one open per kind.
	 */
	private RbacAddModifyCollectionDlg m_newCollectionDlg;
	private RbacAddModifyRoleDlg m_newRoleDlg;
	private RbacNewUserOrGroupDlg m_newUserGrpDlg;

	/**
	 * Static, so getRbacUserGroupTableModel can reach it without an instance; initialize replaces
	 * it each time a dialog is built.
	 */
	private static RbacUserGroupTableModel m_usergroupTabelModel;
	private JVMultiViewPane m_usergroupJVTablePane;

	private JVTable m_usergroupTable;

	/**
	 * These indices must match the insertion order in initialize and the literal 0 to 3 checks in
	 * validateData_Enable; changing one without the others unlocks the wrong tabs.
	 */
	private static int TAB_INDEX_ROLES = 0;
	private static int TAB_INDEX_OBJECT_COLLECTION = 1;
	private static int TAB_INDEX_USER_GROUP = 2;
	private static int TAB_INDEX_OVERVIEW = 3;

	/**
	 * Index of the current tab, kept by the tab change listener; validateData_Enable and
	 * next_clicked read it instead of querying the pane.
	 */
	private int m_SelectedIndex;
	/**
	 * Available and selected lists of each pair are kept disjoint by the move methods: an entry
	 * moved to one side is removed from the other.
	 */
	ArrayList<RbacCollectionInfo> m_availableObjectCollectionList = new ArrayList<>();
	ArrayList<RbacCollectionInfo> m_seletedObjectCollectionList = new ArrayList<>();
	ArrayList<RbacRoleInfo> m_availableRoleList = new ArrayList<>();
	ArrayList<RbacRoleInfo> m_selectedRoleList = new ArrayList<>();
	/**
	 * Static and shared across instances; initialize clears it, DeleteUserGroups replaces it after
	 * a confirmed delete, and getUserGrpList exposes it.
	 */
	private static ArrayList<RbacUserOrGroupInfo> m_UserGrpinfoList = new ArrayList<>();

	/**
	 * The collection and role arrays passed in are not read; the tables are filled only by the
	 * server fetches started below.
	 */
	public RbacUserGroupAssociationDialog(UIArgumentSupplier argSup, IRbacNotify _notify,
			RbacCollectionInfo[] collectioninfo, RbacRoleInfo[] roleinfo) {
		super(argSup.getFrame(), ST_RbacConfiguration, false, null);
		m_argumentSupplier = argSup;
		m_notify = _notify;
		// initialize must run before addListeners, because addListeners attaches to buttons,
		// tables and models that initialize creates.
		initialize();
		addListeners();
		// The dialog is shown before the fetches start, so the busy pane from showBusy has a
		// visible window to cover.
		setVisible(true);
		// Both fetches start back to back. The second showBusy call finds the busy pane already
		// up, so the pane keeps the collection message, and whichever callback returns first hides
		// it.
		getAvailableObjectCollection();
		getAvailableRoles();
		m_btnSave.setEnabled(false);

	}

	/**
	 * Asks the server for all collections and, when the callback arrives, replaces the whole
	 * available list with the result. Used at start-up and again after the new-collection dialog
	 * fires its action event.
	 */
	private void getAvailableObjectCollection() {
		RbacDelegate delegate = PortalControl.getServerPortal(m_argumentSupplier).getRbacDelegate();
		showBusy(ST_FETCH_OBJECT);
		ArrayList<RbacCollectionInfo> collectioninfo = new ArrayList<>();
		delegate.getCollections(new RbacDelegateCallback() {
			@Override
			public void operationComplete(RbacDelegateCallbackResult cb) {
				// Busy state is cleared before the error check, so a failed fetch still restores
				// the cursor and the Help button.
				showNotBusy();  
				Debug.println(262144,
						" RbacUserGroupAssociationDialog getAvailableObjectCollection received operationComplete " + cb);
				// On a portal error the old available list and table stay as they were, and no
				// message is shown.
				if (cb.getPortalException() != null) { 
					return;
				}

				// Update the table after receiving the callback.
				m_availableObjectCollectionList = new ArrayList<>(cb.getCollectionInfoList());
				displayObjectCollection();
			}
		});
	}

	/**
	 * Pushes the available list into its model, then reselects the rows that were selected before,
	 * using the table's selected-object hash.
	 */
	private void displayObjectCollection() {
		ArrayList<RbacCollectionInfo> displayList = m_availableObjectCollectionList;
		m_availableObjCollTableModel.setTableData(displayList);
		// Selection is restored by row object rather than by index, because the new data may have
		// a different order or length.
		m_availableObjectsTable.setSelectedRowsFromHash(m_availableObjectsTable.getSelectedRowObjectHash());

	}
	
	private void displayRoles() {
		ArrayList<RbacRoleInfo> displayList = m_availableRoleList;
		m_availableRolesTableModel.setTableData(displayList);
		m_availableRolesTable.setSelectedRowsFromHash(m_availableRolesTable.getSelectedRowObjectHash());

	}

	/**
	 * Same flow as getAvailableObjectCollection but for roles: show busy, fetch, and on success
	 * replace the available role list and redraw. Also rerun after the new-role dialog fires its
	 * action event.
	 */
	private void getAvailableRoles() {
		RbacDelegate delegate = PortalControl.getServerPortal(m_argumentSupplier).getRbacDelegate();
		showBusy(ST_FETCH_ROLES);
		delegate.getRbacRoles(new RbacDelegateCallback() {
			@Override
			public void operationComplete(RbacDelegateCallbackResult cb) {
				showNotBusy(); 
				Debug.println(262144,
						" RbacUserGroupAssociationDialog getAvailableRoles received operationComplete " + cb);
				if (cb.getPortalException() != null) {
					return;
				}
				// The copy keeps later moves from touching the callback's list; an error return
				// above leaves the previous roles showing.
				m_availableRoleList = new ArrayList<>(cb.getRoleInfoList());
				// Update the table after receiving the callback.
				displayRoles();
			}
		});
	}

	/**
	 * Only the first call creates the animation and wait cursor; later calls while busy leave the
	 * pane and its text unchanged and just disable Help again.
	 */
	private void showBusy(String displayMessage) {
		if (busyAnimation_ == null) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
		// _setEnabled only toggles Help, so the tab controls and move buttons stay usable while a
		// fetch is pending.
		_setEnabled(false);
	}

	/**
	 * Nulling busyAnimation_ lets the next showBusy create a fresh pane; calling this when not
	 * busy only re-enables Help.
	 */
	private void showNotBusy() {
		if (busyAnimation_ != null) {
			setCursor(Cursor.getDefaultCursor());
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
		_setEnabled(true);
	}

	/**
	 * Only the Help button follows the busy state.
	 */
	private void _setEnabled(boolean e) {
		m_btnHelp.setEnabled(e);
	}

	/**
	 * Wires every control to its action. Each move path ends in validateData_Enable, so the tab
	 * locks and the Next/Save buttons are recomputed after any change.
	 */
	private void addListeners() {
		m_btnSave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				do_saveUserGrpMapping();
			}
		});
		m_btnNext.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				next_clicked();
			}
		});

		m_btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				_commonClose();
			}
		});

		m_btnHelp.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				helpButton_clicked();
			}
		});

		m_rbactabbedPane.addChangeListener(createTabChangeListener());
		m_CollbtnAdd.addActionListener(new AddObjectColl());
		m_CollbtnAddAll.addActionListener(new AddAllObjectColl());
		m_CollbtnRemove.addActionListener(new RemoveObjectColl());
		m_CollbtnRemoveAll.addActionListener(new RemoveAllObjectColl());
		m_RolebtnAdd.addActionListener(new AddRoles());
		m_RolebtnAddAll.addActionListener(new AddAllRoles());
		m_RolebtnRemove.addActionListener(new RemoveRoles());
		m_RolebtnRemoveAll.addActionListener(new RemoveAllRoles());
		m_CreateObjCollection.addActionListener(new CreateObjectColl());
		m_CreateRoles.addActionListener(new CreateRoles());
		m_CreateUserGroups.addActionListener(new AddUsersGroups());
		m_DeleteUserGroups.addActionListener(new DeleteUserGroups());
		
		// Any change to the shared user/group model reruns validation, whoever makes it, so the
		// user-group and overview tabs follow rows added or removed there as well as deletes made
		// here.
		m_usergroupTabelModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
            	validateData_Enable();
            }
        });
		// A left-button double click moves the selected rows in the same way as the single Add or
		// Remove buttons; the four listeners differ only in table and direction.
		m_availableRolesTable.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(final MouseEvent e) {
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					addRole();
				}
			}
		});
		m_addedRolesTable.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(final MouseEvent e) {
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					removeRole();
				}
			}
		});

		m_availableObjectsTable.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(final MouseEvent e) {
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					addObjectCollection();
				}
			}
		});
		m_addedObjectsTable.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(final MouseEvent e) {
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					removeObjectCollection();
				}
			}
		});

		// The window close box takes the same path as Cancel, so the busy pane is hidden and
		// m_notify is told.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				_commonClose();
			}
		});

	}

	/**
	 * Builds all models, tabs and bottom buttons. Order matters: the models are created before the
	 * panel builders wrap them in table panes, and getuserGroupPanel runs before getOverviewPanel
	 * because the overview sizes m_usergroupTable, which only the user-group panel sets.
	 */
	private void initialize() {
		setLayout(new BorderLayout());
		// The list is static, so without this a new dialog would start with the users or groups
		// left by the previous one.
		m_UserGrpinfoList.clear();
		// The user/group model is also static and is replaced here, so getRbacUserGroupTableModel
		// returns the newest dialog's model.
		m_availableObjCollTableModel = new RbacCollectionNameTableModel();
		m_selectedObjCollTableModel = new RbacCollectionNameTableModel();
		m_availableRolesTableModel = new RbacRoleNameTableModel();
		m_selectedRolesTableModel = new RbacRoleNameTableModel();
		m_usergroupTabelModel = new RbacUserGroupTableModel();
		m_rbactabbedPane = new CommonTabbedPane();
		JPanel mainPanel = new JPanel(new GridBagLayout());
		// getOverviewPanel later reassigns m_usergroupJVTablePane, m_addedRolesJVTablePane and
		// m_addedObjectsJVTablePane to overview panes, while the m_...Table fields keep the tables
		// from the earlier tabs that the mouse listeners use.
		JPanel userGroupPanel = getuserGroupPanel();
		JPanel rolesPanel = getRolesPanel();
		JPanel objectCollectionPanel = getObjectCollectionPanel();
		JPanel overviewPanel = getOverviewPanel();
		// Tabs are inserted at indices 0 to 3 in ascending order, so each index constant names the
		// tab it was inserted with.
		m_rbactabbedPane.insertTab(CH_RbacRoles, rolesPanel, CH_RbacRoles_tip, TAB_INDEX_ROLES);
		m_rbactabbedPane.insertTab(CH_RbacCollection, objectCollectionPanel, CH_RbacCollection_tip,
				TAB_INDEX_OBJECT_COLLECTION);
		m_rbactabbedPane.insertTab(CH_RbacUserGroup, userGroupPanel, CH_RbacUserGroup_tip, TAB_INDEX_USER_GROUP);
		m_rbactabbedPane.insertTab(CH_Overview, overviewPanel, CH_Overview_tip, TAB_INDEX_OVERVIEW);

		m_rbactabbedPane.setTabPlacement(SwingConstants.TOP);

		m_rbactabbedPane.setBorder(new EmptyBorder(0, 0, 8, 0));
		m_rbactabbedPane.setSelectedIndex(TAB_INDEX_ROLES);
		// Seeds the tracked index, because setSelectedIndex here runs before addListeners attaches
		// the change listener.
		m_SelectedIndex = m_rbactabbedPane.getSelectedIndex();

		
		GUIHelper.addTo(mainPanel, m_rbactabbedPane, 0, 0, 10, 1,
				new Insets(15, 15, 15, 15), 1.0, 1.0, 1, 1);

		JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
		bottomButtonPanel = new JPanel(new GridLayout(1, 5, 5, 5));
		bottomPanel.setBorder(new EmptyBorder(10, 5, 5, 5));
		m_btnSave = new CommonImageButton(BT_Save);
		m_btnNext = new CommonImageButton(BTw_Next);
		m_btnCancel = new CommonImageButton(BT_Cancel);
		m_btnHelp = new CommonImageButton(BT_Help);
		bottomButtonPanel.add(m_btnSave);
		bottomButtonPanel.add(m_btnNext);
		bottomButtonPanel.add(m_btnCancel);
		bottomButtonPanel.add(m_btnHelp);
		// Save starts hidden and disabled; validateData_Enable shows it only on the overview tab
		// once all three selections have rows.
		m_btnSave.setEnabled(false);
		m_btnSave.setVisible(false);
		m_btnNext.setEnabled(false);
		setDefaultButton(m_btnCancel);
		m_btnCancel.requestFocus();

		bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);
		GUIHelper.addTo(mainPanel, bottomPanel, 0, 1, 14, 0, new Insets(0, 10, 10, 10), 0.0,
				0.0, 1, 1);
		// Later tabs start locked and are unlocked one at a time by validateData_Enable as each
		// earlier step gets at least one row.
		m_rbactabbedPane.setEnabledAt(TAB_INDEX_OBJECT_COLLECTION, false);
		m_rbactabbedPane.setEnabledAt(TAB_INDEX_USER_GROUP, false);
		m_rbactabbedPane.setEnabledAt(TAB_INDEX_OVERVIEW, false);
		add(mainPanel, BorderLayout.CENTER);
		setSize(new Dimension(800, 680));

	}

	/**
	 * Sends the mapping only when users/groups, roles and collections are all non-empty; otherwise
	 * it returns without any message. While the request runs the busy pane covers the dialog.
	 */
	private void do_saveUserGrpMapping() {
		  if (m_UserGrpinfoList.isEmpty() || m_selectedRoleList.isEmpty() || m_seletedObjectCollectionList.isEmpty()) {
		      return;
		  }
	      showBusy(ST_SaveConfig);
	      RbacDelegateCallback cb = new RbacDelegateCallback() {
	          @Override
	          public void operationComplete(RbacDelegateCallbackResult result) {
	              // The dialog may be closed while the request is in flight; a disposed dialog is
	              // not displayable, so the callback then does nothing.
	              if (!isDisplayable()) {
	                  // means that the dialog was disposed already.
	                  return;
	              }
	              // On failure the dialog stays open with its selections, so the user can retry
	              // Save after reading the error message.
	              if (result.getPortalException() != null) {
	                  showNotBusy();
	                  JOptionPane.showMessageDialog(RbacUserGroupAssociationDialog.this, result.getPortalException().getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
	                  return;
	              }
	              // Success leaves busy state and closes through _commonClose, which also tells
	              // m_notify.
	              showNotBusy();
	              _commonClose();
	          }
	      };
	      
	      RbacDelegate delegate = PortalControl.getServerPortal(m_argumentSupplier).getRbacDelegate();
	      // The TreeSet copies order roles and collections by their natural ordering and drop
	      // entries that compare equal. For example, a role added twice through a refetch would be
	      // sent once.
	      delegate.createEffectivePermissions(m_UserGrpinfoList, new TreeSet<RbacRoleInfo>(m_selectedRoleList) , new TreeSet<RbacCollectionInfo>(m_seletedObjectCollectionList),cb);
	}
	
	/**
	 * Moves one tab forward; nothing happens on the overview tab (index 3). setSelectedIndex fires
	 * the change listener, which updates m_SelectedIndex before the validation call that follows.
	 */
	private void next_clicked() {
		if (m_SelectedIndex < TAB_INDEX_OVERVIEW) {
			m_rbactabbedPane.setSelectedIndex(m_SelectedIndex + 1);
			validateData_Enable();
		}
	}

	/*
	 * JTabbedPane.getSelectedIndex() tab 0 -> roles tab 1 -> object collections
	 * tab 2 -> userGroup tab 3 -> Overview
	 */
	private void validateData_Enable() {
		// Save is reset to hidden and Next to visible first, so leaving the overview tab hides
		// Save again; each branch then sets Next and the tab locks for the current tab only.
		m_btnSave.setVisible(false);
		m_btnSave.setEnabled(false);
		m_btnNext.setVisible(true);
		// Only forward locks change here. For example, with 2 selected roles the collection tab
		// and Next are enabled; with 0, every later tab is locked, while locks set earlier for the
		// current tab's own step stay as they are.
		if (m_SelectedIndex == 0) {
			if (m_selectedRolesTableModel.getRowCount() > 0) {
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_OBJECT_COLLECTION, true);
				m_btnNext.setEnabled(true);
			} else {
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_OBJECT_COLLECTION, false);
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_USER_GROUP, false);
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_OVERVIEW, false);
				m_btnNext.setEnabled(false);
			}
		} else if (m_SelectedIndex == 1) {
			if (m_selectedObjCollTableModel.getRowCount() > 0) {
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_USER_GROUP, true);
				m_btnNext.setEnabled(true);
			} else {
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_USER_GROUP, false);
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_OVERVIEW, false);
				m_btnNext.setEnabled(false);
			}

		} else if (m_SelectedIndex == 2) {
			if(m_usergroupTabelModel.getRowCount() >0) {
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_OVERVIEW, true);
				m_btnNext.setEnabled(true);
			}else {
				m_rbactabbedPane.setEnabledAt(TAB_INDEX_OVERVIEW, false);
				m_btnNext.setEnabled(false);
			}
		} else if (m_SelectedIndex == 3) {
			// Save appears only when all three models have rows, the same condition
			// do_saveUserGrpMapping checks against its lists; Next is always disabled here because
			// there is no later tab.
			if((m_selectedRolesTableModel.getRowCount() > 0) && (m_selectedObjCollTableModel.getRowCount() > 0)
					&& (m_usergroupTabelModel.getRowCount() >0) ) {
				m_btnSave.setVisible(true);
				m_btnSave.setEnabled(true);
				m_btnNext.setEnabled(false);
			}
			else {
				m_btnSave.setVisible(false);
				m_btnSave.setEnabled(false);
				m_btnNext.setEnabled(false);
			}

		}

	}

	/**
	 * The listener is the only place m_SelectedIndex changes after initialize, for both tab clicks
	 * and next_clicked.
	 */
	private ChangeListener createTabChangeListener() {
		return new ChangeListener() {
			public void stateChanged(ChangeEvent e) {

				// The cast assumes the listener is registered only on a CommonTabbedPane, as
				// addListeners does.
				m_SelectedIndex = ((CommonTabbedPane) e.getSource()).getSelectedIndex();
				validateData_Enable();

			}
		};
	}

	
	/**
	 * Returns every row of the table as collection objects, in the order of the selected model
	 * rows, or null when the table has no rows. The Add All and Remove All handlers check for that
	 * null.
	 */
	private ArrayList<RbacCollectionInfo> getSelectedObjCollFromTable(JVTable table) {

		int[] selectedRows;
		ArrayList<RbacCollectionInfo> returnInfo = null;
		// Selecting all first turns "selected rows" into "all rows"; the table is left with every
		// row selected.
		table.selectAll();
		selectedRows = table.getSelectedDataModelRows();
		// An empty table leaves returnInfo null instead of an empty list.
		if (selectedRows.length > 0) {
			returnInfo = new ArrayList<RbacCollectionInfo>(selectedRows.length);
			for (int i = 0; i < selectedRows.length; i++) {

				RbacCollectionNameTableModel tm = (RbacCollectionNameTableModel) table.getDataModel();
				returnInfo.add(tm.getRowObject(selectedRows[i]));
			}

		}
		return returnInfo;
	}

	/**
	 * Role twin of getSelectedObjCollFromTable: selects all rows and returns their role objects,
	 * or null if the table is empty.
	 */
	private ArrayList<RbacRoleInfo> getSelectedRolesFromTable(JVTable table) {

		int[] selectedRows;
		ArrayList<RbacRoleInfo> returnInfo = null;
		table.selectAll();
		selectedRows = table.getSelectedDataModelRows();
		if (selectedRows.length > 0) {
			returnInfo = new ArrayList<RbacRoleInfo>(selectedRows.length);
			for (int i = 0; i < selectedRows.length; i++) {

				RbacRoleNameTableModel tm = (RbacRoleNameTableModel) table.getDataModel();
				returnInfo.add(tm.getRowObject(selectedRows[i]));
			}
		}
		return returnInfo;
	}

	/**
	 * Moves the selected available collections to the selected side. Rows are looked up in the
	 * available model while removals go to a copy, so row indices stay valid for the whole loop.
	 */
	private void addObjectCollection() {
		int[] selectedRows = m_availableObjectsTable.getSelectedDataModelRows();
		if (selectedRows != null && selectedRows.length > 0) {
			// Sorting keeps the added collections in table order. For example, picking rows 2 then
			// 0 of [A, B, C] appends A then C.
			Arrays.sort(selectedRows);
			// Removals go to this copy, and the available model is rebuilt from it only after the
			// loop, so the model's rows don't shift mid-loop.
			ArrayList<RbacCollectionInfo> tempAvailable = new ArrayList<RbacCollectionInfo>(
					m_availableObjectCollectionList);
			for (int i = 0; i < selectedRows.length; i++) {
				RbacCollectionInfo selectedInfo = m_availableObjCollTableModel.getRowObject(selectedRows[i]);
				m_seletedObjectCollectionList.add(selectedInfo);
				// remove(Object) drops the first element equal to selectedInfo; in the example
				// above tempAvailable ends as [B].
				tempAvailable.remove(selectedInfo);

			}
			// The selected model is rebuilt from the whole selected list, so earlier additions
			// stay and the new ones appear at the end.
			m_selectedObjCollTableModel.setTableData(m_seletedObjectCollectionList);
			m_availableObjectCollectionList = new ArrayList<RbacCollectionInfo>(tempAvailable);

			m_availableObjCollTableModel.setTableData(m_availableObjectCollectionList);
			validateData_Enable();
		}
	}

	class AddObjectColl implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			addObjectCollection();
		}
	}

	/**
	 * Moves every available collection at once. addAll appends them in table order, and removeAll
	 * then drops each available entry equal to any of them.
	 */
	class AddAllObjectColl implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			ArrayList<RbacCollectionInfo> selectedObjects = getSelectedObjCollFromTable(m_availableObjectsTable);
			if (selectedObjects != null) {
				m_seletedObjectCollectionList.addAll(selectedObjects);
				// removeAll removes every equal occurrence, not just the first.
				m_availableObjectCollectionList.removeAll(selectedObjects);
				m_selectedObjCollTableModel.setTableData(m_seletedObjectCollectionList);
				m_availableObjCollTableModel.setTableData(m_availableObjectCollectionList);
				validateData_Enable();
			}

		}
	}

	
	/**
	 * Mirror of addObjectCollection: takes the selected rows of the added-collections table back
	 * to the available side, working on a copy so row indices stay valid during the loop.
	 */
	private void removeObjectCollection() {
		int[] selectedRows = m_addedObjectsTable.getSelectedDataModelRows();
		if (selectedRows != null && selectedRows.length > 0) {
			Arrays.sort(selectedRows);
			ArrayList<RbacCollectionInfo> tempAdded = new ArrayList<RbacCollectionInfo>(m_seletedObjectCollectionList);
			for (int i = 0; i < selectedRows.length; i++) {
				RbacCollectionInfo selectedInfo = m_selectedObjCollTableModel.getRowObject(selectedRows[i]);
				tempAdded.remove(selectedInfo);
				// Returned collections go to the end of the available list, so the available table
				// no longer follows the server's order after a round trip.
				m_availableObjectCollectionList.add(selectedInfo);
			}
			// The selected list is replaced with a new one, so any reference taken before this
			// call keeps the old contents.
			m_seletedObjectCollectionList = new ArrayList<RbacCollectionInfo>(tempAdded);
			m_selectedObjCollTableModel.setTableData(m_seletedObjectCollectionList);
			m_availableObjCollTableModel.setTableData(m_availableObjectCollectionList);
			validateData_Enable();
		}
	}
	class RemoveObjectColl implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			removeObjectCollection();

		}
	}

	/**
	 * Moves every selected collection back to available, then removes them from the selected list;
	 * a null result from the helper (empty table) changes nothing.
	 */
	class RemoveAllObjectColl implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			ArrayList<RbacCollectionInfo> selectedObjects = getSelectedObjCollFromTable(m_addedObjectsTable);
			if (selectedObjects != null) {
				m_availableObjectCollectionList.addAll(selectedObjects);
				m_seletedObjectCollectionList.removeAll(selectedObjects);
				m_selectedObjCollTableModel.setTableData(m_seletedObjectCollectionList);
				m_availableObjCollTableModel.setTableData(m_availableObjectCollectionList);
				validateData_Enable();
			}
		}
	}

	
	/**
	 * Role twin of addObjectCollection: sorted selected rows are read from the available model,
	 * added to the selected list and removed from a copy, which then becomes the new available
	 * list.
	 */
	private void addRole() {
		int[] selectedRows = m_availableRolesTable.getSelectedDataModelRows();
		if (selectedRows != null && selectedRows.length > 0) {
			Arrays.sort(selectedRows);
			ArrayList<RbacRoleInfo> tempAvailable = new ArrayList<RbacRoleInfo>(m_availableRoleList);
			for (int i = 0; i < selectedRows.length; i++) {
				RbacRoleInfo selectedInfo = m_availableRolesTableModel.getRowObject(selectedRows[i]);
				m_selectedRoleList.add(selectedInfo);
				tempAvailable.remove(selectedInfo);

			}
			m_selectedRolesTableModel.setTableData(m_selectedRoleList);
			m_availableRoleList = new ArrayList<RbacRoleInfo>(tempAvailable);

			m_availableRolesTableModel.setTableData(m_availableRoleList);
			validateData_Enable();
		}
	}
	class AddRoles implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			addRole();
		}
	}

	/**
	 * Moves every available role to the selected side, as AddAllObjectColl does for collections;
	 * an empty available table changes nothing.
	 */
	class AddAllRoles implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			ArrayList<RbacRoleInfo> selectedObjects = getSelectedRolesFromTable(m_availableRolesTable);
			if (selectedObjects != null) {
				m_selectedRoleList.addAll(selectedObjects);
				m_availableRoleList.removeAll(selectedObjects);
				m_selectedRolesTableModel.setTableData(m_selectedRoleList);
				m_availableRolesTableModel.setTableData(m_availableRoleList);
				validateData_Enable();
			}
		}
	}


	/**
	 * Role twin of removeObjectCollection: chosen roles return to the end of the available list
	 * and the selected list is rebuilt from the copy.
	 */
	private void removeRole() {
		int[] selectedRows = m_addedRolesTable.getSelectedDataModelRows();
		if (selectedRows != null && selectedRows.length > 0) {
			Arrays.sort(selectedRows);
			ArrayList<RbacRoleInfo> tempAdded = new ArrayList<RbacRoleInfo>(m_selectedRoleList);
			for (int i = 0; i < selectedRows.length; i++) {
				RbacRoleInfo selectedInfo = m_selectedRolesTableModel.getRowObject(selectedRows[i]);
				tempAdded.remove(selectedInfo);
				m_availableRoleList.add(selectedInfo);
			}
			m_selectedRoleList = new ArrayList<RbacRoleInfo>(tempAdded);
			m_selectedRolesTableModel.setTableData(m_selectedRoleList);
			m_availableRolesTableModel.setTableData(m_availableRoleList);
			validateData_Enable();
		}
	}
	class RemoveRoles implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			removeRole();

		}
	}

	/**
	 * Returns every selected role to the available list and empties the selected side; does
	 * nothing when the added-roles table has no rows.
	 */
	class RemoveAllRoles implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			ArrayList<RbacRoleInfo> selectedObjects = getSelectedRolesFromTable(m_addedRolesTable);
			if (selectedObjects != null) {
				m_availableRoleList.addAll(selectedObjects);
				m_selectedRoleList.removeAll(selectedObjects);
				m_selectedRolesTableModel.setTableData(m_selectedRoleList);
				m_availableRolesTableModel.setTableData(m_availableRoleList);
				validateData_Enable();
			}
		}
	}

	/**
	 * Opens a fresh new-collection dialog, disposing any earlier one first. Its action event
	 * triggers a full refetch of available collections.
	 */
	class CreateObjectColl implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Disposing here means repeated clicks leave only one new-collection dialog open.
			if (m_newCollectionDlg != null) {
				m_newCollectionDlg.dispose();
			}
			m_newCollectionDlg = new RbacAddModifyCollectionDlg(m_argumentSupplier, null, null);
			m_newCollectionDlg.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent event) {
					// The refetch replaces the whole available list with the server result; it
					// does not compare that result with collections already on the selected side.
					getAvailableObjectCollection();

				}
			});
			m_newCollectionDlg.setVisible(true);
		}
	}


	class CreateRoles implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (m_newRoleDlg != null) {
				m_newRoleDlg.dispose();
			}
			m_newRoleDlg = new RbacAddModifyRoleDlg(m_argumentSupplier, null, null);
			m_newRoleDlg.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent event) {
					getAvailableRoles();
				}
			});
			m_newRoleDlg.setVisible(true);
		}
	}
	/**
	 * Opens the add-user/group dialog, disposing any earlier one. No listener is added here;
	 * user/group table updates reach this dialog through the shared model's TableModelListener.
	 */
	class AddUsersGroups implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (m_newUserGrpDlg != null) {
				m_newUserGrpDlg.dispose();
			}
			m_newUserGrpDlg = new RbacNewUserOrGroupDlg(m_argumentSupplier,null);
			m_newUserGrpDlg.setVisible(true);
		}
	}
	
	/**
	 * Blocks until the delete confirmation closes if JVDeleteDialog is modal, then returns whether
	 * the user chose to delete.
	 */
	private boolean showDeleteDialog(String[] toDeleteObjects) {
		JVDeleteDialog dialog = new JVDeleteDialog(m_argumentSupplier.getFrame(), toDeleteObjects);
		dialog.setLocationRelativeTo(dialog.getParent());
		dialog.setVisible(true);
		// True means confirmed; DeleteUserGroups commits its pending removal only then.
		return dialog.getDeleteChoice();
	}

	/**
	 * Builds the names to confirm and a trimmed copy of the shared user/group list. The copy
	 * replaces the list and table only after confirmation; either way validation reruns.
	 */
	class DeleteUserGroups implements ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			int[] selectedRows = m_usergroupTable.getSelectedDataModelRows();
			// Rows are sorted so the names in the confirmation follow table order.
			Arrays.sort(selectedRows);
			ArrayList<RbacUserOrGroupInfo> tempusergrp = new ArrayList<RbacUserOrGroupInfo>(m_UserGrpinfoList);
			String[] objcoll = new String[selectedRows.length];
			for (int i = 0; i < selectedRows.length; i++) {
				if (selectedRows[i] >= 0) {
					RbacUserOrGroupInfo selectedInfo = m_usergroupTabelModel.getRowObject(selectedRows[i]);
					objcoll[i] = selectedInfo.getName();
					tempusergrp.remove(selectedInfo);
				}
			}
			
			// On cancel, tempusergrp is thrown away and the shared list and model stay unchanged.
			if(showDeleteDialog(objcoll)) {
				m_UserGrpinfoList = new ArrayList<RbacUserOrGroupInfo>(tempusergrp);
				m_usergroupTabelModel.setTableData(m_UserGrpinfoList);
			}
			// Run on both outcomes; after a confirmed delete that empties the table it locks the
			// overview tab and disables Next.
			validateData_Enable();
		}

	}
	/**
	 * Static access to the shared list. DeleteUserGroups replaces the list object, so a reference
	 * taken earlier may no longer be the current list.
	 */
	public static ArrayList<RbacUserOrGroupInfo> getUserGrpList(){
		return m_UserGrpinfoList;
	}
	
	/**
	 * Static access to the shared model; initialize replaces it whenever a new dialog is built, so
	 * callers get the latest dialog's model.
	 */
	public static RbacUserGroupTableModel getRbacUserGroupTableModel() {
		return m_usergroupTabelModel;
	}

	/**
	 * Single exit for Cancel, the window close box and a successful save. It hides any busy pane,
	 * disposes the dialog, then tells m_notify.
	 */
	private void _commonClose() {
		if (busyAnimation_ != null) {
			busyAnimation_.hidePane();
		}
		// Disposal comes before notification, so m_notify is told only after the dialog is gone,
		// and a pending save callback then sees isDisplayable() false and stops.
		dispose();
		if (m_notify != null) {
			m_notify.doNotify(this);
		}
	}

	
	/**
	 * Builds the user/group tab: a table over the shared user/group model plus add and delete
	 * buttons. It must set m_usergroupTable before getOverviewPanel uses it.
	 */
	private JPanel getuserGroupPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		Border objBorder = BorderFactory.createEtchedBorder();
		
		panel.setBorder(BorderFactory.createTitledBorder(objBorder, ST_ADD_USERGROUPS));
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new GridBagLayout());
		   
    // m_usergroupJVTablePane is reassigned in getOverviewPanel, but m_usergroupTable keeps this
    // tab's table, which is the one DeleteUserGroups reads.
    m_usergroupJVTablePane = new JVMultiViewPane(m_usergroupTabelModel);
    m_usergroupTable = m_usergroupJVTablePane.getTable();
    m_usergroupTable.setPreferredScrollableViewportSize(new Dimension(400, 200));
    m_CreateUserGroups  =  new JVButton(ST_ADD_USERGROUPS,Icons.NEWS_ICON);  
    m_DeleteUserGroups =  new JVButton(BT_Delete,Icons.DELETES_ICON);  
    
    GUIHelper.addTo(panel, m_usergroupJVTablePane, 0, 1, 18, 1, new Insets(20, 10, 0, 10), 1.0, 1.0, 2, 1);
  
    GUIHelper.addTo(buttonPanel, m_CreateUserGroups, 0, 0, 16, 2, new Insets(0, 0, 0, 10), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(buttonPanel, m_DeleteUserGroups, 1, 0, 16, 2, new Insets(0, 0, 0, 10), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(panel, buttonPanel, 0, 2, 16, 0, new Insets(10, 10, 10,
         10), 0.0, 0.0, 1, 1);
    return panel;
}



	/**
	 * Builds the roles tab: an available-roles table, the four move buttons and an added-roles
	 * table, with a new-role button below. All four role fields used by addListeners are created
	 * here.
	 */
	private JPanel getRolesPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		Border objBorder = BorderFactory.createEtchedBorder();
		panel.setBorder(BorderFactory.createTitledBorder(objBorder, LABEL_SELECT_ROLES));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        
        // These two tables are the ones the double-click listeners and move helpers use; the
        // overview later creates another pane over the selected-roles model.
        m_availableRolesJVTablePane = new JVMultiViewPane(m_availableRolesTableModel);
		    m_availableRolesJVTablePane.setTableTitleText(ST_AvailableCollection);
		    m_availableRolesTable = m_availableRolesJVTablePane.getTable();
        
        m_addedRolesJVTablePane = new JVMultiViewPane(m_selectedRolesTableModel);
		    m_addedRolesJVTablePane.setTableTitleText(ST_AddedCollection);
		    m_addedRolesTable = m_addedRolesJVTablePane.getTable();
        

        m_RolebtnAdd = new CommonImageButton(ST_Addbutton);
        m_RolebtnAddAll = new CommonImageButton(ST_AddAllbutton);
        m_RolebtnRemove = new CommonImageButton(ST_Removebutton);
        m_RolebtnRemoveAll = new CommonImageButton(ST_RemoveAllbutton);
        m_CreateRoles = new JVButton(TT_New_Roles, Icons.NEWS_ICON);
        
        m_availableRolesJVTablePane.setPreferredSize(new Dimension(250, 300));
        GUIHelper.addTo(panel, m_availableRolesJVTablePane, 0, 1, 10, 1, new Insets(20, 10, 0, 10), 1.0, 1.0,
            2, 1);
        
        m_addedRolesJVTablePane.setPreferredSize(new Dimension(250, 300));
        GUIHelper.addTo(panel, m_addedRolesJVTablePane, 5, 1, 10, 1, new Insets(20, 10, 0, 10), 1.0, 1.0,
            2, 1);
        
        GUIHelper.addTo(buttonPanel, m_RolebtnAdd, 0, 0, 10, 2, new Insets(60, 10, 0, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(buttonPanel, m_RolebtnAddAll, 0, 1, 10, 2, new Insets(0, 10, 0, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(buttonPanel, m_RolebtnRemove, 0, 2, 10, 2, new Insets(30, 10, 0, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(buttonPanel, m_RolebtnRemoveAll, 0, 3, 10, 2, new Insets(0, 10, 0, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(buttonPanel, new JPanel(), 0, 4, 18, 3, new Insets(20, 10, 0, 10), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(panel, buttonPanel, 2, 1, 10, 0, new Insets(10, 10, 10,
            10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, m_CreateRoles, 0, 2, 10, 0, new Insets(10, 10, 10,
            10), 0.0, 0.0, 1, 1);
		
		
		return panel;
	}

	/**
	 * Builds the collection tab in the same layout as the roles tab, creating the collection
	 * tables and buttons that addListeners wires.
	 */
	private JPanel getObjectCollectionPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		Border objBorder = BorderFactory.createEtchedBorder();
		
		panel.setBorder(BorderFactory.createTitledBorder(objBorder, LABEL_SELECT_OBJCOLLECTION));
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new GridBagLayout());
		   
    m_availableObjectsJVTablePane = new JVMultiViewPane(m_availableObjCollTableModel);
    m_availableObjectsJVTablePane.setTableTitleText(ST_AvailableCollection);
    m_availableObjectsTable = m_availableObjectsJVTablePane.getTable();

    m_addedObjectsJVTablePane = new JVMultiViewPane(m_selectedObjCollTableModel);
    m_addedObjectsJVTablePane.setTableTitleText(ST_AddedCollection);
    m_addedObjectsTable = m_addedObjectsJVTablePane.getTable();
    
    m_CollbtnAdd = new CommonImageButton(ST_Addbutton);
    m_CollbtnAddAll = new CommonImageButton(ST_AddAllbutton);
    m_CollbtnRemove = new CommonImageButton(ST_Removebutton);
    m_CollbtnRemoveAll = new CommonImageButton(ST_RemoveAllbutton);
    
    m_CreateObjCollection =  new JVButton(TT_New_Object_Collection,Icons.NEWS_ICON);  
    
    m_availableObjectsJVTablePane.setPreferredSize(new Dimension(250, 300));
    GUIHelper.addTo(panel, m_availableObjectsJVTablePane, 0, 1, 10, 1, new Insets(20, 10, 0, 10), 1.0, 1.0,
        2, 1);
    
    m_addedObjectsJVTablePane.setPreferredSize(new Dimension(250, 300));
    GUIHelper.addTo(panel, m_addedObjectsJVTablePane, 5, 1, 10, 1, new Insets(20, 10, 0, 10), 1.0, 1.0,
        2, 1);
    
    GUIHelper.addTo(buttonPanel, m_CollbtnAdd, 0, 0, 10, 2, new Insets(60, 10, 0, 10), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(buttonPanel, m_CollbtnAddAll, 0, 1, 10, 2, new Insets(0, 10, 0, 10), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(buttonPanel, m_CollbtnRemove, 0, 2, 10, 2, new Insets(30, 10, 0, 10), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(buttonPanel, m_CollbtnRemoveAll, 0, 3, 10, 2, new Insets(0, 10, 0, 10), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(buttonPanel, new JPanel(), 0, 4, 18, 3, new Insets(20, 10, 0, 10), 1.0, 1.0, 1, 1);
    GUIHelper.addTo(panel, buttonPanel, 2, 1, 10, 0, new Insets(10, 10, 10,
        10), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(panel, m_CreateObjCollection, 0, 2, 10, 0, new Insets(10, 10, 10,
        10), 0.0, 0.0, 1, 1);
    
	return panel;
}

	/**
	 * Builds the read-only overview: new panes over the same user/group, selected-role and
	 * selected-collection models, so it shows the current selections without copying them.
	 */
	private JPanel getOverviewPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		Border objBorder = BorderFactory.createEtchedBorder();
		
		panel.setBorder(BorderFactory.createTitledBorder(objBorder, ST_SaveConfig));
    
		// Reassigns the pane field that getuserGroupPanel set; both panes share one model, so a
		// change to it shows on both tabs.
		m_usergroupJVTablePane = new JVMultiViewPane(m_usergroupTabelModel);
    m_usergroupJVTablePane.setTableTitleText(CH_RbacUserGroup);
    // Resizes the user-group tab's table, which getuserGroupPanel set up, and not a table in this
    // pane.
    m_usergroupTable.setPreferredScrollableViewportSize(new Dimension(400, 210));
    m_usergroupJVTablePane.setPreferredSize(new Dimension(400, 210));
    GUIHelper.addTo(panel, m_usergroupJVTablePane, 0, 1, 18, 1, new Insets(10, 10, 0, 10), 1.0, 1.0, 4, 1);
    
    //To show selected role in over view
    m_addedRolesJVTablePane = new JVMultiViewPane(m_selectedRolesTableModel);
    m_addedRolesJVTablePane.setTableTitleText(LABEL_SELECTED_ROLES);
    m_addedRolesJVTablePane.setPreferredSize(new Dimension(250, 250));
    GUIHelper.addTo(panel, m_addedRolesJVTablePane, 0, 2, 16, 2, new Insets(10, 10, 0, 10), 1.0, 1.0, 2, 1);
    
    //To show selected Object Collection in over view
    m_addedObjectsJVTablePane = new JVMultiViewPane(m_selectedObjCollTableModel);
    m_addedObjectsJVTablePane.setTableTitleText(LABEL_SELECTED_OBJECTCOLLECTION);
    m_addedObjectsJVTablePane.setPreferredSize(new Dimension(250, 250));
    GUIHelper.addTo(panel, m_addedObjectsJVTablePane, 2, 2, 14, 2, new Insets(10, 10, 0, 10), 1.0, 1.0, 2, 1);
    
	return panel;
}

	/**
	 * Required by the ActionListener interface; nothing in this class registers the dialog itself
	 * as a listener, and every control uses its own listener instead.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
	}

}
