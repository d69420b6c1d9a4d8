/*
 * Drives a non-modal dialog for creating a new RBAC role or editing an existing one: a name, a
 * description and a checkbox list of permissions, with an option to copy the permissions of
 * another role or to tick every permission. The constructor builds the widgets, then asks the
 * RbacDelegate for the permission list and the role list through callbacks that fill the checkbox
 * rows and the role combo box. In modify mode the role's own values are filled in only after the
 * permissions arrive. OK is enabled only while the trimmed name is non-blank and at least one
 * permission is ticked. Saving builds a fresh RbacRoleInfo from the inputs and sends it through
 * the delegate. On success the dialog closes and notifies the IRbacNotify.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVCheckBoxList;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.TriStateTextArea;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ComboItem;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegate;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallback;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallbackResult;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

public class RbacAddModifyRoleDlg extends BaseDialog implements LocalizedConstants, ActionListener {

    /***************************************************************************
     * Data members **************************************************************************
     */

    private UIArgumentSupplier m_argSup;
    /**
     * Told about the dialog through doNotify(this) after it is disposed, on Cancel, on window
     * close and after a successful save.
     */
    private IRbacNotify m_notify;

    private javax.swing.JPanel m_mainPanel;

    private CommonImageButton m_btnOK;
    private CommonImageButton m_btnCancel;
    private CommonImageButton m_btnHelp;
    private BusyAnimation busyAnimation_; // to alert users that operation is
                                          // happening
    private JVLabel m_lblName;
    private CommonTextField m_txtName;
    private JVLabel m_lblDescription;
    private TriStateTextArea m_txtDescription;

    private JVLabel m_lblSelectRole;
    private JVCheckBox m_cbCopyRole;
    private JVCheckBox m_cbSelectall;
    private LightComboBox m_combExistingRoles;

    private JVLabel m_lblPermissionList;
    private JVCheckBoxList m_cblPermissionList;

    /**
     * Replaced as a whole when the role callback arrives; its order is the order of the combo
     * items after the blank first entry.
     */
    ArrayList<RbacRoleInfo> m_rbacRoleList = new ArrayList<>();
    /**
     * Position i in this list is row i of m_cblPermissionList, so list indices double as checkbox
     * row indices throughout the selection code.
     */
    ArrayList<RbacPermissionInfo> m_rbacPermissionList = new ArrayList<>();
    private ButtonListener m_listener;
    private TextListener m_textListener;
    /**
     * Null in add mode until do_save builds the role; in modify mode it starts as the role being
     * edited and is then replaced on save, keeping its id.
     */
    private RbacRoleInfo m_role;
    private boolean m_isAddMode;
    private ServerPortal m_serverPortal;
    private RbacDelegate m_rbacDelegate;



    public RbacAddModifyRoleDlg(UIArgumentSupplier argSup, RbacRoleInfo _role, IRbacNotify _notify) {

        // The title is the modify prefix joined directly to the role name, so the prefix must
        // carry any separator itself.
        super(argSup.getFrame(), (_role == null) ? DLG_New_RBAC_Role : DLG_Modify_RBAC_Role.concat(_role.getName()),
                false, null);

        m_argSup = argSup;
        m_notify = _notify;

        if (_role == null) {
            m_isAddMode = true;
        } else {
            m_isAddMode = false;
            m_role = _role;
        }

        m_listener = new ButtonListener();
        m_textListener = new TextListener();
        super.addActionListener(m_listener);

        m_serverPortal = PortalControl.getServerPortal(m_argSup);
        m_rbacDelegate = m_serverPortal.getRbacDelegate();
        // initialize must run first, because the fetch callbacks and addListeners all use
        // components created there.
        initialize();
        fetchRbacPermissionList();
        fetchRbacRoles();
        addListeners();
        setVisible(true);
    }

    private void fetchRbacPermissionList() {
        showBusy(ST_FETCH_PERMISSIONS);
        m_rbacDelegate.addPermissionListener(new RbacDelegateCallback() {

            @Override
            public void operationComplete(RbacDelegateCallbackResult cb) {
                showNotBusy();
                if (cb.getPortalException() != null) {
                    displayErrorMessage(cb.getPortalException().getLocalizedMessage());
                }
                if (cb.getPermissionList() != null) {
                    m_rbacPermissionList = new ArrayList<>(cb.getPermissionList());
                    // The checkbox rows must be filled before setModifyPanel runs, because it
                    // ticks a role's permissions in those rows.
                    setPermissionCheckbox();
                    setModifyPanel();
                }
            }
        });
    }

    /**
     * With an empty permission list the checkbox list keeps whatever data it already had.
     */
    private void setPermissionCheckbox() {
        if (!m_rbacPermissionList.isEmpty()) {
            String[] data = new String[m_rbacPermissionList.size()];
            for (int i = 0; i < m_rbacPermissionList.size(); i++) {
                final RbacPermissionInfo perminfo = m_rbacPermissionList.get(i);
                data[i] = perminfo.getPermissionName();
            }
            m_cblPermissionList.setListData(data);
        }
    }

    /**
     * Unlike the permission fetch, this shows no busy pane, so the dialog stays usable while roles
     * load.
     */
    private void fetchRbacRoles() {
        m_rbacDelegate.addRoleListener(new RbacDelegateCallback() {

            @Override
            public void operationComplete(RbacDelegateCallbackResult cb) {
                if (cb.getPortalException() != null) {
                    displayErrorMessage(cb.getPortalException().getLocalizedMessage());
                }
                if (cb.getRoleInfoList() != null) {
                    m_rbacRoleList = new ArrayList<>(cb.getRoleInfoList());
                    displayRoles();
                }
            }
        });
    }

    /**
     * A null role, as from an unmatched combo entry, leaves the current ticks untouched.
     */
    private void setPermissiononRole(RbacRoleInfo selectedRole) {
        if (selectedRole != null) {
            final Iterator<RbacPermissionInfo> iPerm = selectedRole.getPermissions().iterator();
            RbacPermissionInfo tempPermInfo;
            // Matched row indices are packed at the front and unused slots stay -1; for 4 fetched
            // permissions where the role holds rows 3 and 1, the array becomes [3, 1, -1, -1].
            final int[] selectedPerm = new int[m_rbacPermissionList.size()];
            Arrays.fill(selectedPerm, -1);
            for (int j = 0; iPerm.hasNext();) {

                tempPermInfo = iPerm.next();
                // indexOf() goes by RbacPermissionInfo.equals. A permission of the role that is
                // not among the fetched ones is skipped.
                int index = m_rbacPermissionList.indexOf(tempPermInfo);
                if (index != -1) {
                    selectedPerm[j++] = index;
                }

            }
            m_cblPermissionList.setSelectedIndices(selectedPerm);
            // Only in modify mode can a full match tick Select All; copying a role never does,
            // which keeps Select All and Copy from Role apart.
            if (!m_isAddMode) {
                checkAllpermissions(selectedPerm);
            }
        }
    }

    /**
     * Index 0 is a blank placeholder, so index i + 1 holds role i; CopyRoleAction returns to index
     * 0 when copying is turned off.
     */
    private void displayRoles() {
        m_combExistingRoles.addItem(new String(" "));
        for (int i = 0; i < m_rbacRoleList.size(); i++) {
            // The first field counts from 1 so it lines up with the combo position after the
            // placeholder.
            m_combExistingRoles.addItem(new ComboItem(String.valueOf(i + 1), m_rbacRoleList.get(i).getName()));
        }
    }

    /**
     * Registered both on the three buttons and on the dialog itself through
     * super.addActionListener.
     */
    class ButtonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            final Object src = e.getSource();
            if (src == m_btnOK) {
                do_save();
            } else if (src == m_btnCancel) {
                _commonClose();
            } else if (src == m_btnHelp) {
                helpButton_clicked();
            }
        }
    }

    /**
     * Turning copying on disables Select All, and turning it off clears the chosen role and
     * enables Select All again; the current ticks are left as they are in both cases.
     */
    class CopyRoleAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            m_combExistingRoles.setEnabled(m_cbCopyRole.isSelected());
            if (m_cbCopyRole.isSelected()) {
                m_cbSelectall.setEnabled(false);
            } else {
                m_combExistingRoles.setSelectedIndex(0);
                m_cbSelectall.setEnabled(true);
            }
        }
    }

    /**
     * Mirrors CopyRoleAction: ticking Select All disables Copy from Role, and unticking clears
     * every row and enables it again.
     */
    class SelectAllAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (m_cbSelectall.isSelected()) {
                selectAllPermissions();
                m_cbCopyRole.setEnabled(false);
            } else {
                unSelectAllPermissions();
                m_cbCopyRole.setEnabled(true);
            }
            enable_btnOk();
        }
    }

    class SelectExistingRoleAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (m_cbCopyRole.isSelected()) {
                // The selected item's text is compared without regard to case against each role
                // name, and the first match is used; the blank placeholder matches nothing.
                final String selectedRoleName = m_combExistingRoles.getSelectedItem().toString();
                RbacRoleInfo selectedRole = null;
                for (int i = 0; i < m_rbacRoleList.size(); i++) {
                    if (m_rbacRoleList.get(i).getName().equalsIgnoreCase(selectedRoleName)) {
                        selectedRole = m_rbacRoleList.get(i);
                        break;
                    }
                }
                setPermissiononRole(selectedRole);

            }
        }
    }

    /**
     * Each selection change rechecks whether OK may be enabled.
     */
    class PermissionSelectedAction implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (e.getSource() == m_cblPermissionList) {
                enable_btnOk();
            }
        }
    }

    private void selectAllPermissions() {
        // Builds [0, 1, ..., n-1], one index per fetched permission, so every row gets ticked.
        final int[] permIndexArr = new int[m_rbacPermissionList.size()];
        for (int i = 0; i < permIndexArr.length; i++) {
           permIndexArr[i] = i;
        }
        m_cblPermissionList.setSelectedIndices(permIndexArr);
    }

    private void unSelectAllPermissions() {
        // The array holds only -1, which names no row, so nothing is selected and all existing
        // ticks are cleared.
        final int[] permIndexArr = new int[m_rbacPermissionList.size()];
        Arrays.fill(permIndexArr, -1);
        m_cblPermissionList.setSelectedIndices(permIndexArr);

    }

    /**
     * Every kind of edit, to either the name or the description, leads to the same OK check, even
     * though only the name decides the result.
     */
    class TextListener implements DocumentListener {

        @Override
        public void changedUpdate(DocumentEvent e) {

            enable_btnOk();
        }

        @Override
        public void insertUpdate(DocumentEvent e) {

            enable_btnOk();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {

            enable_btnOk();

        }

    }

    /**
     * Example: the name "  " trims to empty, so OK stays disabled even with permissions ticked;
     * the name "ops" with one row ticked enables it and makes it the default button.
     */
    private void enable_btnOk() {
        final String name = m_txtName.getText().trim();
        final int numPermSel = m_cblPermissionList.getSelectedIndices().length;

        if (name.length() == 0 || numPermSel <= 0) {
            m_btnOK.setEnabled(false);
            setDefaultButton(m_btnCancel);
        } else {
            m_btnOK.setEnabled(true);
            setDefaultButton(m_btnOK);
        }

    }

    /**
     * The busy pane is hidden before disposal so it does not linger, and the notifier runs only
     * after the dialog is disposed.
     */
    private void _commonClose() {
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
        }

        this.dispose();
        if (m_notify != null) {
            m_notify.doNotify(this);
        }
    }

    private void addListeners() {
        m_btnOK.addActionListener(m_listener);
        m_btnCancel.addActionListener(m_listener);
        m_btnHelp.addActionListener(m_listener);
        m_txtName.getDocument().addDocumentListener(m_textListener);
        m_txtDescription.getDocument().addDocumentListener(m_textListener);
        m_cbCopyRole.addActionListener(new CopyRoleAction());
        m_cbSelectall.addActionListener(new SelectAllAction());
        m_combExistingRoles.addActionListener(new SelectExistingRoleAction());
        m_cblPermissionList.addListSelectionListener(new PermissionSelectedAction());
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent event) {
                _commonClose();
            }
        });
    }

    /**
     * Each name becomes a probe RbacPermissionInfo with a 0 second argument, found through equals
     * in the fetched list; the fetched instance, not the probe, goes into the set. Names not among
     * the fetched permissions are dropped, and the HashSet merges duplicates.
     */
    private Set<RbacPermissionInfo> createPermissionSet(ArrayList<String> permlist) {
        final Set<RbacPermissionInfo> permSet = new HashSet<>();
        for (final Object element : permlist) {
            final RbacPermissionInfo permInfo = new RbacPermissionInfo(element.toString(), 0);
            if (m_rbacPermissionList.contains(permInfo)) {
                final int index = m_rbacPermissionList.indexOf(permInfo);
                if (index != -1) {
                    final RbacPermissionInfo info = m_rbacPermissionList.get(index);
                    permSet.add(info);
                }
            }
        }
        return permSet;
    }

    /**
     * Role fields fill the centre and the buttons sit along the bottom; pack sizes the dialog
     * before it is centred on its parent.
     */
    private void initialize() {
        setLayout(new BorderLayout());

        m_mainPanel = new JPanel(new BorderLayout());
        m_mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        m_mainPanel.add(getRolePanel(), BorderLayout.CENTER);
        m_mainPanel.add(getButtonPanel(), BorderLayout.SOUTH);

        setContentPane(m_mainPanel);
        pack();
        setLocationRelativeTo(getParent());
    }

    /**
     * Runs from the permission callback, after the checkbox rows exist, and has no effect in add
     * mode.
     */
    private void setModifyPanel() {
        if (!m_isAddMode) {
            m_txtName.setText(m_role.getName());
            m_txtDescription.setText(m_role.getDescription());
            setPermissiononRole(m_role);
        }
    }

    /**
     * Returns true only for a non-empty array with no -1 entry; for [3, 1, -1, -1] it stops at the
     * first -1 and returns false. It can tick Select All but never unticks it.
     */
    private boolean checkAllpermissions(int[] permission) {
        boolean checkall = false;

        if (permission != null) {
            for (int i = 0; i < permission.length; i++) {
                if (permission[i] == -1) {
                    checkall = false;
                    break;
                }
                checkall = true;
            }
        }
        if (checkall) {
            m_cbSelectall.setSelected(true);
        }
        return checkall;
    }

    /**
     * OK starts disabled with Cancel as the default button, matching enable_btnOk's result for an
     * empty name.
     */
    protected JPanel getButtonPanel() {
        final JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
        final JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 2, 5, 5));

        bottomPanel.setBorder(new EmptyBorder(10, 2, 5, 3));
        m_btnOK = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp = new CommonImageButton(BT_Help);
        bottomButtonPanel.add(m_btnOK);
        bottomButtonPanel.add(m_btnCancel);
        bottomButtonPanel.add(m_btnHelp);

        m_btnOK.setEnabled(false);
        setDefaultButton(m_btnCancel);
        m_btnCancel.requestFocus();

        bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);
        return bottomPanel;
    }

    /**
     * Rows run from 0 to 6: name, description, Copy from Role checkbox, role label and combo,
     * permission label, the scrolling checkbox list spanning three columns, then Select All.
     */
    private JPanel getRolePanel() {
        final JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        final JPanel existingRolesPanel = new JPanel();

        existingRolesPanel.setLayout(new GridBagLayout());

        int gridY = 0;
        m_lblName = new JVLabel(LB_Role_Name);
        GUIHelper.addTo(panel, m_lblName, 0, gridY, new Insets(10, 10, 10, 10), 2, 0.0, 0.0,
                0, 0);
        m_txtName = new CommonTextField();

        m_txtName.setToolTipText(TT_Role_Name);
        m_lblName.setLabelFor(m_txtName);
        GUIHelper.addTo(panel, m_txtName, 1, gridY, new Insets(10, 10, 10, 10), 2, 0.0, 0.0,
                2, 0, 4, 1);
        m_txtName.setColumns(10);

        m_lblDescription = new JVLabel(LB_RbacDescription);
        GUIHelper.addTo(panel, m_lblDescription, 0, ++gridY, new Insets(10, 10, 10, 10), 2, 0.0,
                0.0, 0, 0);
        m_txtDescription = new TriStateTextArea();
        m_txtDescription.setToolTipText(TT_Description);

        m_lblDescription.setLabelFor(m_txtDescription);
        GUIHelper.addTo(panel, m_txtDescription, 1, gridY, new Insets(10, 10, 10, 10), 2, 0.0,
                0.0, 2, 0, 4, 1);
        m_txtDescription.setColumns(10);
        m_txtDescription.setRows(3);
        m_txtName.getBorder();

        // The description area takes the text field's border so both inputs look alike.
        m_txtDescription.setBorder(m_txtName.getBorder());

        m_cbCopyRole = new JVCheckBox(LB_Copy_From_Role);
        GUIHelper.addTo(panel, m_cbCopyRole, 0, ++gridY, new Insets(0, 10, 10, 10), 2, 0.0,
                0.0, 0, 0, 2, 1);

        m_lblSelectRole = new JVLabel(LB_Select_Role);
        m_lblSelectRole.setLabelFor(m_cbCopyRole);
        GUIHelper.addTo(panel, m_lblSelectRole, 0, ++gridY, new Insets(0, 10, 10, 10), 2, 0.0,
                0.0, 0, 0);

        m_combExistingRoles = new LightComboBox();
        m_combExistingRoles.setToolTipText(TT_Role_Select);

        m_lblSelectRole.setLabelFor(m_combExistingRoles);
        GUIHelper.addTo(panel, m_combExistingRoles, 1, gridY, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 1, 1);

        // The combo stays disabled until Copy from Role is ticked; see CopyRoleAction.
        m_combExistingRoles.setEnabled(false);

        m_lblPermissionList = new JVLabel(LB_Permission_List);
        GUIHelper.addTo(panel, m_lblPermissionList, 0, ++gridY, new Insets(0, 10, 10, 10), 2,
                0.0, 0.0, 0, 0);

        m_cblPermissionList = new JVCheckBoxList();

        final JVScrollPane permListScrollPane = new JVScrollPane(m_cblPermissionList);
        permListScrollPane.setPreferredSize(new Dimension(380, 280));
        final FocusedLineBorder focusedLineBorder_ = new FocusedLineBorder(getBackground(), m_cblPermissionList,
                m_cblPermissionList);
        m_cblPermissionList.setBorder(focusedLineBorder_);

        GUIHelper.addTo(panel, permListScrollPane, 0, ++gridY, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1, 1);

        m_cbSelectall = new JVCheckBox(ST_Select_All);
        GUIHelper.addTo(panel, m_cbSelectall, 0, ++gridY, new Insets(0, 10, 10, 10), 2, 0.0,
                0.0, 0, 0, 2, 1);

        return panel;
    }

    /**
     * Cancel is left out, so it stays usable while an operation is busy.
     */
    private void _setEnabled(boolean e) {
        m_btnOK.setEnabled(e);
        m_btnHelp.setEnabled(e);
    }

    /**
     * Only the first call creates the busy pane and sets its text; a second call while one is
     * shown keeps the old message. OK and Help are disabled either way.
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
     * Ends with enable_btnOk, so OK comes back only if the name and ticks allow it, not just
     * because the operation finished.
     */
    private void showNotBusy() {
        if (busyAnimation_ != null) {
            setCursor(Cursor.getDefaultCursor());
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }

        _setEnabled(true);
        enable_btnOk();
    }

    @Override
    public void helpButton_clicked() {
        final String helpSet = "Main";
        this.helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_RBAC_ADD_MODIFY_ROLE_DLG");
        super.helpButton_clicked();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        busyAnimation_.getButton().setEnabled(false);
    }

    private void do_save() {
        // The ticked row labels are the permission names, later mapped back to the fetched
        // permission objects by createPermissionSet.
        ArrayList<String> permissionNamelist = new ArrayList<>(m_cblPermissionList.getSelectedValuesList());
        if (m_isAddMode) {
            // The name and description are saved as typed, without trimming, though OK only
            // required a non-blank trimmed name.
            m_role = new RbacRoleInfo(m_txtName.getText(), false, m_txtDescription.getText(),
                    createPermissionSet(permissionNamelist));
            do_addRoles();
        } else {
            // The id of the role being edited is carried into the new RbacRoleInfo; the name,
            // description and permissions come from the inputs.
            final int roleid = m_role.getRoleId();
            m_role = new RbacRoleInfo(roleid, m_txtName.getText(), false, m_txtDescription.getText(),
                    createPermissionSet(permissionNamelist));
            do_modifyRoles();
        }
    }

    /**
     * Saving runs asynchronously; the busy pane stays until the callback arrives, and the callback
     * returns early if the dialog was already disposed.
     */
    private void do_addRoles() {
        showBusy(MSG_Saving_Rbac_Role_Info);
        m_rbacDelegate.createRbacRoles(m_role, new RbacDelegateCallback() {

            @Override
            public void operationComplete(RbacDelegateCallbackResult result) {
                showNotBusy();
                if (!isDisplayable())
                    return;
                // A failure is shown as a warning, and the dialog stays open with the user's input.
                if (result.getPortalException() != null) {
                    _handlePE(ERR_Rbac_AddRole, result.getPortalException(), DLG_New_RBAC_Role);
                    return;
                }
                // Only the add path fires an "OK" action to the dialog's action listeners before
                // closing; the modify path just closes.
                fireActionPerformed("OK");
                _commonClose();

            }
        });
    }

    /**
     * Mirrors do_addRoles, but sends the role through modifyRbacRole and uses the modify error
     * text and title.
     */
    private void do_modifyRoles() {
        showBusy(MSG_Saving_Rbac_Role_Info);
        m_rbacDelegate.modifyRbacRole(m_role, new RbacDelegateCallback() {

            @Override
            public void operationComplete(RbacDelegateCallbackResult result) {
                showNotBusy();
                // As with adding, a result that arrives after disposal is ignored, and the dialog
                // stays open when the change failed.
                if (!isDisplayable())
                    return;
                if (result.getPortalException() != null) {
                    _handlePE(ERR_Rbac_ModifyRole, result.getPortalException(), DLG_Modify_RBAC_Role);
                    return;
                }
                _commonClose();
            }
        });
    }

    /***************************************************************************
     * Helpers
     **************************************************************************/
    
    private void _handlePE(String what, PortalException pe, String title) {

        AttentionDialog.showMessageDialog(this, what + "-\n" + Util.format(ERR_RbacPortalException_Msg, new String[] {pe.getLocalizedMessage()}), title,
                        2);
    }

    
}
