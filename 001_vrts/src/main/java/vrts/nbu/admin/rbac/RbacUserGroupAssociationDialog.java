/*
 * Runs a four-step wizard dialog that pairs chosen roles and object groups with users or groups,
 * then sends all three to the server as effective permissions. The constructor builds the tabs,
 * wires listeners, shows the dialog and starts two asynchronous fetches whose callbacks fill the
 * available role and object-group tables. The add and remove actions move row objects between an
 * available list and a selected list and push both lists into their table models. Every change
 * then goes through validateData_Enable, which enables the next tab and the Next or Save button
 * only when the current step has at least one row. Save passes the three selections to the RBAC
 * delegate and closes the dialog on success; the user-group list and its table model are static
 * and exposed through two public static accessors.
 */
package vrts.nbu.admin.rbac;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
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
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

/**
 * Besides per-instance state, the class keeps the user-group list and its table model in static
 * fields, so all instances read and replace the same two objects, and the latest initialize call
 * decides which model the static getter returns.
 */
public class RbacUserGroupAssociationDialog extends BaseDialog implements vrts.nbu.licensing.LocalizedConstants,
        LocalizedConstants, vrts.nbe.LocalizedConstants, ActionListener {
    private CommonTabbedPane m_rbactabbedPane = null;
    private UIArgumentSupplier m_argumentSupplier;
    /**
     * Told about this dialog by _commonClose after dispose; when null, no notification is sent.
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
    private JVButton m_CreateObjGroup;
    private JVButton m_CreateRoles;
    private JVButton m_CreateUserGroups;
    private JVButton m_DeleteUserGroups;    
    private JPanel bottomButtonPanel;

    /**
     * Non-null exactly while a busy pane is shown; showBusy creates one only when this is null, so
     * overlapping requests share a single pane and the first showNotBusy hides it.
     */
    private BusyAnimation busyAnimation_;
    private RbacObjectGroupNameTableModel m_availableObjCollTableModel;
    private RbacObjectGroupNameTableModel m_selectedObjCollTableModel;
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
    private RbacAddModifyObjectGroupDlg m_newObjectGroupDlg;
    private RbacAddModifyRoleDlg m_newRoleDlg;
    private RbacNewUserOrGroupDlg m_newUserGrpDlg;
    /**
     * Static and recreated by each initialize call, so getRbacUserGroupTableModel returns the
     * model of the most recently built dialog; both the user-group tab and the overview tab
     * display this one model.
     */
    private static RbacUserGroupTableModel m_usergroupTabelModel;
    private JVMultiViewPane m_usergroupJVTablePane;
    private JVTable m_usergroupTable;
    /**
     * Tab positions used by insertTab and setEnabledAt; validateData_Enable compares
     * m_SelectedIndex against the literals 0 to 3, which must stay equal to these values.
     */
    private static int TAB_INDEX_ROLES = 0;
    private static int TAB_INDEX_OBJECT_GROUP = 1;
    private static int TAB_INDEX_USER_GROUP = 2;
     private static int TAB_INDEX_OVERVIEW = 3;
    /**
     * Index of the tab currently shown, kept current by the tab change listener and read by
     * next_clicked and validateData_Enable.
     */
    private int m_SelectedIndex;
    /**
     * Lists behind the available and selected tables of the object-group and role tabs; the add
     * and remove actions move entries from one list of a pair to the other and then hand both
     * lists to the models.
     */
    ArrayList<RbacObjectGroupInfo> m_availableObjectGroupList = new ArrayList<RbacObjectGroupInfo>();
    ArrayList<RbacObjectGroupInfo> m_seletedObjectGroupList = new ArrayList<RbacObjectGroupInfo>();
    ArrayList<RbacRoleInfo> m_availableRoleList = new ArrayList<RbacRoleInfo>();
    ArrayList<RbacRoleInfo> m_selectedRoleList = new ArrayList<RbacRoleInfo>();
    /**
     * Users and groups that receive the permissions; static, so initialize clears it to start each
     * dialog empty. No method of this class adds to it, and DeleteUserGroups replaces it with a
     * new list.
     */
    private static ArrayList<RbacUserOrGroupInfo> m_UserGrpinfoList = new ArrayList<RbacUserOrGroupInfo>();


    /**
     * Order matters: initialize creates every button, table and model that addListeners
     * dereferences. The two fetches then run concurrently, both under the same busy pane (see
     * showBusy), and each callback fills its own available table when it arrives.
     */
    public RbacUserGroupAssociationDialog(UIArgumentSupplier argSup, IRbacNotify _notify,RbacObjectGroupInfo[] objectgroupinfo,RbacRoleInfo[] roleinfo) {
        super(argSup.getFrame(), ST_RbacConfiguration, false, null);
        m_argumentSupplier = argSup;
        m_notify = _notify;

        initialize();
        addListeners();
        this.setVisible(true);
        getAvailableObjectGroup();
        getAvailableRoles();
        m_btnSave.setEnabled(false);
    }

    /**
     * Asks the server for all object groups. On success the callback replaces
     * m_availableObjectGroupList with a copy of the result and redraws it; on a portal exception
     * it only clears the busy state and keeps the previous list. Also used to refresh after a new
     * object group is created, in which case the whole available list is replaced.
     */
    private void getAvailableObjectGroup() {
   RbacDelegate delegate = PortalControl.getServerPortal(m_argumentSupplier).getRbacDelegate();
        showBusy(ST_FETCH_OBJECT);
        final ArrayList<RbacObjectGroupInfo> returnInfo = new ArrayList<RbacObjectGroupInfo>();
        delegate.getObjectGroups(new RbacDelegateCallback() {
            @Override
            public void operationComplete(RbacDelegateCallbackResult cb) {

                showNotBusy();
                Debug.println( 262144, " RbacUserGroupAssociationDialog getAvailableObjectGroup received operationComplete " + cb);
                if (cb.getPortalException() != null) {
                    return;
                }
                // A copy, so later add and remove calls mutate this dialog's own list and not the
                // list held by the callback result.
                m_availableObjectGroupList = new ArrayList<RbacObjectGroupInfo>(cb.getObjectGroupInfoList()); 
                displayObjectGroup();
                
            }
        });

    }

    /**
     * Pushes the available list into its model, then reapplies the table's selection from its
     * selected-row hash.
     */
    private void displayObjectGroup() {              
        ArrayList<RbacObjectGroupInfo> displayList;
        displayList = m_availableObjectGroupList;
        m_availableObjCollTableModel.setTableData(displayList);
        m_availableObjectsTable.setSelectedRowsFromHash(m_availableObjectsTable.getSelectedRowObjectHash());
    }

    private void displayRoles() {
        ArrayList<RbacRoleInfo> displayList;
        displayList = m_availableRoleList;
        m_availableRolesTableModel.setTableData(displayList);
        m_availableRolesTable.setSelectedRowsFromHash(m_availableRolesTable.getSelectedRowObjectHash());
    }

    /**
     * Same pattern as getAvailableObjectGroup for roles: showBusy, the asynchronous getRbacRoles
     * call, and on success a copy of the result becomes m_availableRoleList and is shown through
     * displayRoles; an error leaves the old list in place.
     */
    private void getAvailableRoles() {
        RbacDelegate delegate = PortalControl.getServerPortal(m_argumentSupplier).getRbacDelegate();
        showBusy(ST_FETCH_ROLES);
        delegate.getRbacRoles(new RbacDelegateCallback() {
            @Override
            public void operationComplete(RbacDelegateCallbackResult cb) {

                showNotBusy();
                Debug.println( 262144, " RbacUserGroupAssociationDialog getAvailableRoles received operationComplete " + cb);
                if (cb.getPortalException() != null) {
                    return;
                }
                m_availableRoleList = new ArrayList<RbacRoleInfo>(cb.getRoleInfoList());
                displayRoles();

            }
        });

   }

   /**
    * Sets the wait cursor and shows the busy pane only if none is showing, so a second call while
    * busy keeps the first message; for example the constructor calls this twice and the pane keeps
    * the ST_FETCH_OBJECT text. The help button is disabled on every call.
    */
   private void showBusy(String displayMessage) {
        if (busyAnimation_ == null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
        _setEnabled(false);
    }

    /**
     * Undoes showBusy and clears busyAnimation_ so the next showBusy builds a fresh pane; one call
     * ends the busy state even if another request is still outstanding.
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
     * Only the help button follows the busy state; the other controls stay usable while a request
     * is pending.
     */
    private void _setEnabled(boolean e) {

        m_btnHelp.setEnabled(e);

    }

    /**
     * Wires every control; must run after initialize, because every field used here is created
     * there.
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
            public void actionPerformed(ActionEvent e) {
                next_clicked();

            }
        });


        m_btnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                _commonClose();

            }
        });
        m_btnHelp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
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
        m_CreateObjGroup.addActionListener(new CreateObjectColl());
        m_CreateRoles.addActionListener(new CreateRoles());
        m_CreateUserGroups.addActionListener(new AddUsersGroups());
        m_DeleteUserGroups.addActionListener(new DeleteUserGroups());
        // Re-evaluates the wizard buttons whenever the user-group model changes, whatever changed
        // it, using the tab recorded in m_SelectedIndex.
        m_usergroupTabelModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                 validateData_Enable();
            }
        });

       // A left-button double click, checked on release, adds whatever rows are selected in the
       // available table, the same as the Add button.
       m_availableRolesTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                    addRole();
                }
            }
        });
        // A double click in the added table moves its selected rows back to the available list.
        m_addedRolesTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                   removeRole();
                       }
            }
        });
        m_availableObjectsTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                    addObjectGroup();
                }
            }
        });
        m_addedObjectsTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                   removeObjectGroup();
                }
            }
        });
         // window listener
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                _commonClose();
            }
        });
    }

    
     /**
      * Builds all components. The table models are created first because each panel builder wraps
      * them in table panes, and getuserGroupPanel must run before getOverviewPanel, which reads
      * m_usergroupTable set there. getOverviewPanel also reassigns the user-group, added-roles and
      * added-objects pane fields to its own panes over the same models, while the table fields
      * keep pointing at the tables on the earlier tabs.
      */
     private void initialize() {
        setLayout(new BorderLayout());
        // The list is static, so it is emptied to keep entries from an earlier dialog out of this
        // one.
        m_UserGrpinfoList.clear();
        m_availableObjCollTableModel = new RbacObjectGroupNameTableModel();
        m_selectedObjCollTableModel = new RbacObjectGroupNameTableModel();
        m_availableRolesTableModel = new RbacRoleNameTableModel();
        m_selectedRolesTableModel = new RbacRoleNameTableModel();
        m_usergroupTabelModel = new RbacUserGroupTableModel();
        m_rbactabbedPane = new CommonTabbedPane();
        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel userGroupPanel = getuserGroupPanel();
        JPanel rolesPanel = getRolesPanel();
        JPanel objectGroupPanel = getObjectGroupPanel();
        JPanel overviewPanel = getOverviewPanel();
        // Tabs are inserted in index order so each TAB_INDEX_ constant matches the position of its
        // tab.
        m_rbactabbedPane.insertTab(CH_RbacRoles, rolesPanel, CH_RbacRoles_tip, TAB_INDEX_ROLES);
        m_rbactabbedPane.insertTab(CH_RbacObjectGroup, objectGroupPanel, CH_RbacObjectGroup_tip, TAB_INDEX_OBJECT_GROUP);
        m_rbactabbedPane.insertTab(CH_RbacUserGroup, userGroupPanel, CH_RbacUserGroup_tip, TAB_INDEX_USER_GROUP);
        m_rbactabbedPane.insertTab(CH_Overview, overviewPanel, CH_Overview_tip, TAB_INDEX_OVERVIEW);
        m_rbactabbedPane.setTabPlacement(SwingConstants.TOP);
        m_rbactabbedPane.setBorder(new EmptyBorder( 0, 0, 8, 0 ));
        // addListeners has not run yet, so no listener of this class sees this selection, and
        // m_SelectedIndex is copied by hand.
        m_rbactabbedPane.setSelectedIndex(0);
        m_SelectedIndex = m_rbactabbedPane.getSelectedIndex();
        GUIHelper.addTo(mainPanel, m_rbactabbedPane, 0, 0, 10, GridBagConstraints.BOTH, new Insets(15, 15, 15, 15), 1.0, 1.0, 1, 1);
        JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
        bottomButtonPanel = new JPanel(new GridLayout(1, 5, 5, 5));
        bottomPanel.setBorder(new javax.swing.border.EmptyBorder(10, 5, 5, 5));
        m_btnSave = new CommonImageButton(BT_Save);
        m_btnNext = new CommonImageButton(BTw_Next);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp = new CommonImageButton(BT_Help);
        bottomButtonPanel.add(m_btnSave);
        bottomButtonPanel.add(m_btnNext);
        bottomButtonPanel.add(m_btnCancel);
        bottomButtonPanel.add(m_btnHelp);
        // Save stays hidden until validateData_Enable finds all three selections filled on the
        // overview tab; Next waits for at least one selected role.
        m_btnSave.setEnabled(false);
        m_btnSave.setVisible(false);
        m_btnNext.setEnabled(false);
        setDefaultButton(m_btnCancel);
        m_btnCancel.requestFocus();
        bottomPanel.add(bottomButtonPanel, "East");
        GUIHelper.addTo(mainPanel, bottomPanel, 0, 1, 14, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.0, 0.0, 1, 1);
        // Only the roles tab is reachable at first; later tabs are unlocked one step at a time by
        // validateData_Enable.
        m_rbactabbedPane.setEnabledAt(TAB_INDEX_OBJECT_GROUP, false);
        m_rbactabbedPane.setEnabledAt(TAB_INDEX_USER_GROUP, false);
        m_rbactabbedPane.setEnabledAt(TAB_INDEX_OVERVIEW, false);
        this.add(mainPanel, BorderLayout.CENTER);
        this.setSize(new Dimension(800, 680));

    }

 
    /**
     * Sends the mapping only when the user-group, role and object-group lists are all non-empty;
     * otherwise the click does nothing. Roles and object groups go as TreeSets, which sort them by
     * natural ordering and send entries that compareTo reports equal only once, so the info
     * classes must be Comparable or building the set throws ClassCastException.
     */
    private void do_saveUserGrpMapping() {

        if(!m_UserGrpinfoList.isEmpty() && !m_selectedRoleList.isEmpty() && !m_seletedObjectGroupList.isEmpty()){                
             showBusy(ST_SaveConfig);
             RbacDelegateCallback cb;
             cb = new RbacDelegateCallback() {
                 @Override
                 public void operationComplete(RbacDelegateCallbackResult result) {

                     // The dialog may have been closed while the request ran; then the callback
                     // does nothing, not even showNotBusy, since _commonClose already hid the
                     // pane.
                     if (!isDisplayable())                         
                         return;

                     showNotBusy();
                     // On failure the error is shown and the dialog stays open with its
                     // selections, so the user can try again.
                     if (result.getPortalException() != null) {
                         JOptionPane.showMessageDialog(RbacUserGroupAssociationDialog.this,
                                 result.getPortalException().getLocalizedMessage(), ST_RbacConfiguration,
                                 JOptionPane.ERROR_MESSAGE);
                         return;
                     }
                     _commonClose();
                 }
             };
            RbacDelegate delegate = PortalControl.getServerPortal(m_argumentSupplier).getRbacDelegate();
            // The delegate receives the static user-group list itself, while roles and object
            // groups are copied into new sets.
            delegate.createEffectivePermissions(m_UserGrpinfoList, new TreeSet<RbacRoleInfo>(m_selectedRoleList), new TreeSet<RbacObjectGroupInfo>(m_seletedObjectGroupList),cb);
        }

    }

    /**
     * Moves one tab forward, never past the overview tab. setSelectedIndex fires the tab change
     * listener, which updates m_SelectedIndex and validates; the following validateData_Enable
     * call repeats that check.
     */
    private void next_clicked(){

        if(m_SelectedIndex < TAB_INDEX_OVERVIEW){
            m_rbactabbedPane.setSelectedIndex(m_SelectedIndex + 1);
            validateData_Enable();
        }

    }

    /**
     * Recomputes which tabs and buttons are usable on the current tab. Every call first hides and
     * disables Save and shows Next, so only the overview branch can bring Save back. Each step
     * unlocks the following tab when its own table has a row and otherwise locks every later tab;
     * for example, removing the last selected role on the roles tab disables the object-group,
     * user-group and overview tabs and Next together.
     */
    private void validateData_Enable() {
        m_btnSave.setVisible(false);
        m_btnSave.setEnabled(false);
        m_btnNext.setVisible(true);
        if (m_SelectedIndex == 0) {
            if (m_selectedRolesTableModel.getRowCount() > 0) {
                m_rbactabbedPane.setEnabledAt(TAB_INDEX_OBJECT_GROUP, true);
                m_btnNext.setEnabled(true);
            } else {
                m_rbactabbedPane.setEnabledAt(TAB_INDEX_OBJECT_GROUP, false);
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
            if (m_usergroupTabelModel.getRowCount() > 0) {
                m_rbactabbedPane.setEnabledAt(TAB_INDEX_OVERVIEW, true);
                m_btnNext.setEnabled(true);
            } else {
                m_rbactabbedPane.setEnabledAt(TAB_INDEX_OVERVIEW, false);
                m_btnNext.setEnabled(false);
            }
        } else if (m_SelectedIndex == 3) {
            if (m_selectedRolesTableModel.getRowCount() > 0 && m_selectedObjCollTableModel.getRowCount() > 0 
                    && m_usergroupTabelModel.getRowCount() > 0) {
                m_btnSave.setVisible(true);
                m_btnSave.setEnabled(true);                
                m_btnNext.setEnabled(false);
            } else {
                m_btnSave.setVisible(false);
                m_btnSave.setEnabled(false);
                m_btnNext.setEnabled(false);
            }
        }
    }

    /**
     * Keeps m_SelectedIndex in step with the visible tab, whether a click or next_clicked changed
     * it, then revalidates.
     */
    private ChangeListener createTabChangeListener() {
        return new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                m_SelectedIndex = ((CommonTabbedPane) e.getSource()).getSelectedIndex();
                validateData_Enable();
            }
        };
    }

    /**
     * Returns every row of the table, not just the user's selection: selectAll runs first and
     * leaves the table fully selected. Returns null rather than an empty list when the table has
     * no rows, and callers check for that. The table's data model must be a
     * RbacObjectGroupNameTableModel or the cast fails.
     */
    private ArrayList<RbacObjectGroupInfo> getSelectedObjCollFromTable(JVTable table) {
        table.selectAll();
        int[] selectedRows = table.getSelectedDataModelRows();
        ArrayList<RbacObjectGroupInfo> returnInfo = null;

        if (selectedRows.length > 0) {
            returnInfo = new ArrayList<RbacObjectGroupInfo>(selectedRows.length);
            for (int i = 0; i < selectedRows.length; i++) {
                RbacObjectGroupNameTableModel tm = (RbacObjectGroupNameTableModel) table.getDataModel();
                returnInfo.add(tm.getRowObject(selectedRows[i]));
            }
        }
        return returnInfo;
    }

    /**
     * Role counterpart of getSelectedObjCollFromTable, with the same select-all side effect and
     * null result for an empty table.
     */
    private ArrayList<RbacRoleInfo> getSelectedRolesFromTable(JVTable table) {
        table.selectAll();
        int[] selectedRows = table.getSelectedDataModelRows();
        ArrayList<RbacRoleInfo> returnInfo = null;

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
     * Moves the selected available object groups to the selected list. Rows are taken in
     * data-model order after sorting, so if the selection maps to model rows 4 and 1, the row-1
     * group is appended before the row-4 group. All row objects are read before either model gets
     * new data, and removal is done on a copy of the available list, so the indices in
     * selectedRows keep pointing at the same rows for the whole loop.
     */
    private void addObjectGroup(){

        int[] selectedRows = m_availableObjectsTable.getSelectedDataModelRows();
        if (selectedRows != null && selectedRows.length > 0) {
            Arrays.sort(selectedRows);
            ArrayList<RbacObjectGroupInfo> tempAvailable = new ArrayList<RbacObjectGroupInfo>(m_availableObjectGroupList);
            for (int i = 0; i < selectedRows.length; i++) {
                RbacObjectGroupInfo selectedInfo = m_availableObjCollTableModel.getRowObject(selectedRows[i]);
                m_seletedObjectGroupList.add(selectedInfo);
                // remove matches by equals and drops only the first equal entry.
                tempAvailable.remove(selectedInfo);
            }
            m_selectedObjCollTableModel.setTableData(m_seletedObjectGroupList);            
            m_availableObjectGroupList = new ArrayList<RbacObjectGroupInfo>(tempAvailable);
            m_availableObjCollTableModel.setTableData(m_availableObjectGroupList);
            validateData_Enable();
        }
    }

    /**
     * Button handler that reuses the double-click path.
     */
    class AddObjectColl implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            addObjectGroup();
        }
    }
    /**
     * Moves every row of the available table, regardless of selection. removeAll drops every entry
     * equal to a moved one, duplicates included, while the single-row path removes one match per
     * row. An empty table makes the helper return null, so nothing happens.
     */
    class AddAllObjectColl implements ActionListener {

          @Override
                  public void actionPerformed(ActionEvent e) {
                        ArrayList<RbacObjectGroupInfo> selectedObjects = getSelectedObjCollFromTable(m_availableObjectsTable);
                        if (selectedObjects != null) {
                            m_seletedObjectGroupList.addAll(selectedObjects);
                            m_availableObjectGroupList.removeAll(selectedObjects);
                            m_selectedObjCollTableModel.setTableData(m_seletedObjectGroupList);
                            m_availableObjCollTableModel.setTableData(m_availableObjectGroupList);
                            validateData_Enable();

                        }
              }
          }
    /**
     * Reverse of addObjectGroup: the selected rows of the added table, sorted by model index, are
     * appended to the available list in that order and removed from a copy of the selected list,
     * which then replaces m_seletedObjectGroupList. Returned groups go to the end of the available
     * list, not back to their earlier positions.
     */
    private void removeObjectGroup() {

        int[] selectedRows = m_addedObjectsTable.getSelectedDataModelRows();

        if (selectedRows != null && selectedRows.length > 0) {
            Arrays.sort(selectedRows);
            ArrayList<RbacObjectGroupInfo> tempAdded = new ArrayList<RbacObjectGroupInfo>(m_seletedObjectGroupList);
            for (int i = 0; i < selectedRows.length; i++) {
                RbacObjectGroupInfo selectedInfo = m_selectedObjCollTableModel.getRowObject(selectedRows[i]);
                tempAdded.remove(selectedInfo);
                m_availableObjectGroupList.add(selectedInfo);

            }
            m_seletedObjectGroupList = new ArrayList<RbacObjectGroupInfo>(tempAdded);
            m_selectedObjCollTableModel.setTableData(m_seletedObjectGroupList);
            m_availableObjCollTableModel.setTableData(m_availableObjectGroupList);
            validateData_Enable();

        }
    }
    class RemoveObjectColl implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            removeObjectGroup();
            }
    }
    /**
     * Moves every row of the added table back to the available list; like AddAllObjectColl it
     * ignores the selection and does nothing on an empty table.
     */
    class RemoveAllObjectColl implements ActionListener {

          @Override
                  public void actionPerformed(ActionEvent e) {
                        ArrayList<RbacObjectGroupInfo> selectedObjects = getSelectedObjCollFromTable(m_addedObjectsTable);
                        if (selectedObjects != null) {
                            m_availableObjectGroupList.addAll(selectedObjects);
                            m_seletedObjectGroupList.removeAll(selectedObjects);
                            m_selectedObjCollTableModel.setTableData(m_seletedObjectGroupList);
                            m_availableObjCollTableModel.setTableData(m_availableObjectGroupList);
                            validateData_Enable();

                        }
              }
          }


     /**
      * Role version of addObjectGroup with the same sorting, copy-then-replace of the available
      * list and revalidation; the new role count decides whether the object-group tab unlocks.
      */
     private void addRole(){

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
        public void actionPerformed(ActionEvent e) {
            addRole();
        }
    }
    /**
     * Moves all available roles at once; on the roles tab this enables the object-group tab and
     * Next if at least one role was moved.
     */
    class AddAllRoles implements ActionListener {

          @Override
                  public void actionPerformed(ActionEvent e) {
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
      * Role version of removeObjectGroup; when the last selected role leaves, validateData_Enable
      * locks every later tab again.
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
        public void actionPerformed(ActionEvent e) {
            removeRole();
            }
    }
     /**
      * Returns all selected roles to the available list, which on the roles tab locks the later
      * tabs again.
      */
     class RemoveAllRoles implements ActionListener {

          @Override
                  public void actionPerformed(ActionEvent e) {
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
     * Opens a new object-group dialog after disposing any earlier one, so only one is open. When
     * that dialog fires an action event, the object groups are fetched again and the whole
     * available list is replaced with the server's result.
     */
    class CreateObjectColl implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
         if(m_newObjectGroupDlg != null )
         {
         m_newObjectGroupDlg.dispose();
         }
         m_newObjectGroupDlg = new RbacAddModifyObjectGroupDlg(m_argumentSupplier,null, null);
         m_newObjectGroupDlg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {        
                getAvailableObjectGroup();
            }
         });
         m_newObjectGroupDlg.setVisible(true);
        }
    }

 /**
  * Same as CreateObjectColl for roles; the role dialog's action event triggers getAvailableRoles.
  */
 class CreateRoles implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {

         if(m_newRoleDlg != null )
         {
         m_newRoleDlg.dispose();
         }
         m_newRoleDlg = new RbacAddModifyRoleDlg(m_argumentSupplier,null, null);
         m_newRoleDlg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                    getAvailableRoles();
            }
         });
         m_newRoleDlg.setVisible(true);
        }
    }


    /**
     * Opens the add-user-or-group dialog after disposing any earlier one. No callback is attached
     * here; if the shared user-group model changes, the table model listener from addListeners
     * revalidates the wizard.
     */
    class AddUsersGroups implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {

         if(m_newUserGrpDlg != null )
         {
         m_newUserGrpDlg.dispose();
         }
         m_newUserGrpDlg = new RbacNewUserOrGroupDlg(m_argumentSupplier,null);
         m_newUserGrpDlg.setVisible(true);
        }
    }
  
  /**
   * Shows the confirmation dialog for the given names and returns its delete choice, read as soon
   * as setVisible returns.
   */
  private boolean showDeleteDialog(String[] toDeleteObjects) {

        JVDeleteDialog dialog = new JVDeleteDialog(m_argumentSupplier.getFrame(), toDeleteObjects);
        dialog.setLocationRelativeTo(dialog.getParent());
        dialog.setVisible(true);
        return dialog.getDeleteChoice();

    }

    /**
     * Removes the selected user or group rows after confirmation. The names for the prompt and a
     * trimmed copy of the list are built first; the static list and model are replaced only if the
     * user confirms, otherwise the copy is discarded. With no rows selected the prompt still opens
     * with an empty name array, and a negative index leaves a null in that array.
     * validateData_Enable runs either way, so deleting the last entry on the user-group tab
     * disables the overview tab and Next.
     */
    class DeleteUserGroups implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            int[] selectedRows = m_usergroupTable.getSelectedDataModelRows();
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
            if (showDeleteDialog(objcoll)) {
                // The static field gets a new list, so references obtained earlier from
                // getUserGrpList keep the old contents.
                m_UserGrpinfoList = new ArrayList<RbacUserOrGroupInfo>(tempusergrp);
                m_usergroupTabelModel.setTableData(m_UserGrpinfoList);
            }
            validateData_Enable();

        }
    }

    /**
     * Returns the live static list, not a copy; changes made through it change what Save sends.
     */
    public static ArrayList<RbacUserOrGroupInfo> getUserGrpList(){
       return m_UserGrpinfoList;
   }

    /**
     * Returns the model created by the most recent initialize call, shared by the user-group and
     * overview tabs.
     */
    public static RbacUserGroupTableModel getRbacUserGroupTableModel() {
        return m_usergroupTabelModel;
    }

   /**
    * Required by the ActionListener interface the class declares; every button here has its own
    * listener from addListeners, so nothing is done.
    */
   @Override
   public void actionPerformed(ActionEvent e) {
  
   }

    /**
     * Shared by Cancel, window closing and a successful save. The pane is hidden without clearing
     * busyAnimation_. dispose runs before doNotify, so the notified object sees a disposed dialog,
     * and a save callback arriving later finds isDisplayable false and returns.
     */
    private void _commonClose() {
        if (busyAnimation_ != null)
            busyAnimation_.hidePane();

        dispose();
        if (m_notify != null)
            m_notify.doNotify(this);

    }

    /**
     * Builds the user-group tab: one table over the shared user-group model and a row with the add
     * and delete buttons. It sets m_usergroupTable, which getOverviewPanel relies on, while its
     * pane field is later overwritten by getOverviewPanel.
     */
    private JPanel getuserGroupPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        Border objBorder = BorderFactory.createEtchedBorder();
        panel.setBorder(BorderFactory.createTitledBorder(objBorder,ST_ADD_USERGROUPS));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        m_usergroupJVTablePane = new JVMultiViewPane(m_usergroupTabelModel);
        m_usergroupTable = m_usergroupJVTablePane.getTable();
        m_usergroupTable.setPreferredScrollableViewportSize(new Dimension(400, 200));
        m_CreateUserGroups = new JVButton(ST_ADD_USERGROUPS,Icons.NEWS_ICON);
        m_DeleteUserGroups = new JVButton(BT_Delete,Icons.DELETES_ICON);
        GUIHelper.addTo(panel,m_usergroupJVTablePane,0,1,18,GridBagConstraints.BOTH,new Insets(20, 10, 0, 10), 1.0, 1.0, 2, 1);
        GUIHelper.addTo(buttonPanel, m_CreateUserGroups,   0, 0, 16, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(buttonPanel, m_DeleteUserGroups,   1, 0, 16, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0.0, 0.0, 1, 1);


        GUIHelper.addTo(panel, buttonPanel, 0, 2, 16, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0, 0.0, 1, 1);
        return panel;
    }

    /**
     * Builds the roles tab: the available table, a middle column with Add, Add All, Remove and
     * Remove All, the added table, and the new-role button below. The two role tables set here are
     * the ones the add and remove methods read selections from.
     */
    private JPanel getRolesPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        Border objBorder = BorderFactory.createEtchedBorder();
        panel.setBorder(BorderFactory.createTitledBorder(objBorder, LABEL_SELECT_ROLES));
         JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        m_availableRolesJVTablePane = new JVMultiViewPane(m_availableRolesTableModel);
        m_availableRolesJVTablePane.setTableTitleText(ST_AvailableObjectGroup);
        m_availableRolesTable = m_availableRolesJVTablePane.getTable();
  
        m_addedRolesJVTablePane = new JVMultiViewPane(m_selectedRolesTableModel);
        m_addedRolesJVTablePane.setTableTitleText(ST_AddedObjectGroup);
        m_addedRolesTable = m_addedRolesJVTablePane.getTable();
       

        m_RolebtnAdd = new CommonImageButton(ST_Addbutton);
        m_RolebtnAddAll = new CommonImageButton(ST_AddAllbutton);
        m_RolebtnRemove = new CommonImageButton(ST_Removebutton);
        m_RolebtnRemoveAll = new CommonImageButton(ST_RemoveAllbutton);
        m_CreateRoles = new JVButton(TT_New_Roles,Icons.NEWS_ICON);
        m_availableRolesJVTablePane.setPreferredSize(new Dimension(250, 300));
        GUIHelper.addTo(panel,m_availableRolesJVTablePane,0,1,10,GridBagConstraints.BOTH,new Insets(20, 10, 0, 10), 1.0, 1.0, 2, 1);
        m_addedRolesJVTablePane.setPreferredSize(new Dimension(250, 300));
        GUIHelper.addTo(panel,m_addedRolesJVTablePane,5,1,10,GridBagConstraints.BOTH,new Insets(20, 10, 0, 10), 1.0, 1.0, 2, 1);
                        
        GUIHelper.addTo(buttonPanel,m_RolebtnAdd, 0,0,10,GridBagConstraints.HORIZONTAL,new Insets(60, 10, 0, 10), 0.0,0.0,1,1);
        GUIHelper.addTo(buttonPanel,m_RolebtnAddAll,0,1,10,GridBagConstraints.HORIZONTAL,new Insets(0, 10, 0, 10),0.0,0.0,1,1);
        GUIHelper.addTo(buttonPanel,m_RolebtnRemove,0,2,10,GridBagConstraints.HORIZONTAL,new Insets(30,10,0,10),0.0,0.0,1,1);
        GUIHelper.addTo(buttonPanel,m_RolebtnRemoveAll,0,3,10,GridBagConstraints.HORIZONTAL,new Insets(0,10,0,10),0.0,0.0,1,1);
        GUIHelper.addTo(buttonPanel,new JPanel(),0,4, 18, GridBagConstraints.VERTICAL, new Insets(20, 10, 0, 10), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(panel, buttonPanel, 2, 1, 10, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, m_CreateRoles, 0,2,10,GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0, 0.0, 1, 1);
        return panel;
    }

    /**
     * Same layout as the roles tab for object groups; sets the two object-group tables that
     * addObjectGroup, removeObjectGroup and the move-all handlers read.
     */
    private JPanel getObjectGroupPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        Border objBorder = BorderFactory.createEtchedBorder();
        panel.setBorder(BorderFactory.createTitledBorder(objBorder, LABEL_SELECT_OBJGROUP));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        m_availableObjectsJVTablePane = new JVMultiViewPane(m_availableObjCollTableModel);
        m_availableObjectsJVTablePane.setTableTitleText(ST_AvailableObjectGroup);
        m_availableObjectsTable = m_availableObjectsJVTablePane.getTable();

        m_addedObjectsJVTablePane = new JVMultiViewPane(m_selectedObjCollTableModel);
        m_addedObjectsJVTablePane.setTableTitleText(ST_AddedObjectGroup);
        m_addedObjectsTable = m_addedObjectsJVTablePane.getTable();
      

        m_CollbtnAdd = new CommonImageButton(ST_Addbutton);
        m_CollbtnAddAll = new CommonImageButton(ST_AddAllbutton);
        m_CollbtnRemove = new CommonImageButton(ST_Removebutton);
        m_CollbtnRemoveAll = new CommonImageButton(ST_RemoveAllbutton);
        m_CreateObjGroup = new JVButton(TT_New_Object_Group,Icons.NEWS_ICON);
        m_availableObjectsJVTablePane.setPreferredSize(new Dimension(250, 300));
        GUIHelper.addTo(panel,m_availableObjectsJVTablePane, 0,1,10,GridBagConstraints.BOTH, new Insets(20, 10, 0, 10), 1.0, 1.0, 2, 1);
        m_addedObjectsJVTablePane.setPreferredSize(new Dimension(250, 300));
        GUIHelper.addTo(panel,m_addedObjectsJVTablePane,5,1,10,GridBagConstraints.BOTH,new Insets(20, 10, 0, 10), 1.0, 1.0, 2, 1);
                        
        GUIHelper.addTo(buttonPanel,m_CollbtnAdd, 0,0,10,GridBagConstraints.HORIZONTAL,new Insets(60, 10, 0, 10), 0.0,0.0,1,1);
        GUIHelper.addTo(buttonPanel,m_CollbtnAddAll,0,1,10,GridBagConstraints.HORIZONTAL,new Insets(0, 10, 0, 10),0.0,0.0,1,1);
        GUIHelper.addTo(buttonPanel,m_CollbtnRemove,0,2,10,GridBagConstraints.HORIZONTAL,new Insets(30,10,0,10),0.0,0.0,1,1);
        GUIHelper.addTo(buttonPanel,m_CollbtnRemoveAll,0,3,10,GridBagConstraints.HORIZONTAL,new Insets(0,10,0,10),0.0,0.0,1,1);
        GUIHelper.addTo(buttonPanel,new JPanel(),0,4, 18, GridBagConstraints.VERTICAL, new Insets(20, 10, 0, 10), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(panel, buttonPanel, 2, 1, 10, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, m_CreateObjGroup, 0,2,10,GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0, 0.0, 1, 1);
        return panel;
    }

    /**
     * Builds the summary tab from new panes over the three existing models, so it shows the same
     * user-group, selected-role and selected-object-group rows as the earlier tabs without copying
     * any data.
     */
    private JPanel getOverviewPanel() {

      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      Border objBorder = BorderFactory.createEtchedBorder();
      panel.setBorder(BorderFactory.createTitledBorder(objBorder, ST_SaveConfig));                
      // Overwrites the pane fields set by the earlier tab builders; the table fields are not
      // reassigned, so add, remove and delete keep reading the tables on the earlier tabs.
      m_usergroupJVTablePane = new JVMultiViewPane(m_usergroupTabelModel);
      m_usergroupJVTablePane.setTableTitleText(CH_RbacUserGroup);
      m_usergroupTable.setPreferredScrollableViewportSize(new Dimension(400, 210));
      m_usergroupJVTablePane.setPreferredSize(new Dimension(400, 210));
      GUIHelper.addTo(panel,m_usergroupJVTablePane,0,1,18,GridBagConstraints.BOTH,new Insets(10, 10, 0, 10), 1.0, 1.0, 4, 1);
      m_addedRolesJVTablePane = new JVMultiViewPane(m_selectedRolesTableModel);
      m_addedRolesJVTablePane.setTableTitleText(LABEL_SELECTED_ROLES);
      m_addedRolesJVTablePane.setPreferredSize(new Dimension(250, 250));
      GUIHelper.addTo(panel,m_addedRolesJVTablePane,0,2,16,GridBagConstraints.HORIZONTAL,new Insets(10, 10, 0, 10), 1.0, 1.0, 2, 1);
      m_addedObjectsJVTablePane = new JVMultiViewPane(m_selectedObjCollTableModel);
      m_addedObjectsJVTablePane.setTableTitleText(LABEL_SELECTED_OBJECTGROUP);
      m_addedObjectsJVTablePane.setPreferredSize(new Dimension(250, 250));
      GUIHelper.addTo(panel,m_addedObjectsJVTablePane,2,2,14,GridBagConstraints.HORIZONTAL,new Insets(10, 10, 0, 10), 1.0, 1.0, 2, 1);
      return panel;
    }

}
