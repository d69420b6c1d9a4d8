/*
 * Shows the details of one selected role: its name in large bold text, its description, an Edit
 * button, and a read-only check-box list of every permission with the role's own permissions
 * ticked. The constructor gets the RBAC delegate from the server portal, builds the widgets, wires
 * the listeners, and then registers a callback that fills the check-box list once the permission
 * list arrives. displaySelectedRole depends on that fetched list, because it sets ticks by
 * position in it. clearRoleDetails resets the name and the ticks.
 */
package vrts.nbu.admin.rbac;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVCheckBoxList;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegate;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallback;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallbackResult;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

public class RbacRoleDetailsPanel extends JPanel implements LocalizedConstants,
		ActionListener {
	private CommonImageButton m_btnEdit;
	private JVLabel m_lblName;
	private JVLabel m_lblDescription;
	private JVLabel m_lblDescriptionTxt;
	private JVLabel m_lblPermissionList;
	private JVList m_cblPermissionList;
	ArrayList<RbacRoleInfo> m_rbacRoleList = new ArrayList<RbacRoleInfo>();
	/**
	 * Filled by the permission callback. Its order is the row order of the check-box list, so an
	 * index into it is also a list row.
	 */
	ArrayList<RbacPermissionInfo> m_rbacPermissionList = new ArrayList<RbacPermissionInfo>();
	private ButtonListener m_listener;
    private RbacRoleInfo m_role;
    UIArgumentSupplier m_argumentSupplier;

	private ServerPortal m_serverPortal;
	private RbacDelegate m_rbacDelegate;

	/**
	 * initialize must run before addListeners, which attaches to the button and list that
	 * initialize creates. The fetch comes last, so the callback finds the list widget already
	 * built.
	 */
	public RbacRoleDetailsPanel(UIArgumentSupplier argumentSupplier) {
		m_argumentSupplier = argumentSupplier;
		m_listener = new ButtonListener();
		m_serverPortal = PortalControl.getServerPortal(m_argumentSupplier);
		m_rbacDelegate = m_serverPortal.getRbacDelegate();
		initialize();
		addListeners();
		fetchRbacPermissionList();
		this.setVisible(true);
	}

	class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Object src = e.getSource();
			// Opens the add/modify dialog on the role last passed to displaySelectedRole. If no
			// role has been shown yet, the click does nothing.
			if (src == m_btnEdit) {
				if (m_role == null)
					return;
				RbacAddModifyRoleDlg modifyRoleDlg = new RbacAddModifyRoleDlg(
								m_argumentSupplier, m_role, null);
				modifyRoleDlg.setVisible(true);
			}

		}
	}

	// selection listener for permission listbox on role panel
	class PermissionSelectedAction implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
		}
	}

	private void addListeners() {
		m_btnEdit.addActionListener(m_listener);
		m_cblPermissionList.addListSelectionListener(new PermissionSelectedAction());
	}

	private void initialize() {
		JPanel permissionsPanel = new JPanel(new GridBagLayout());
		int gridY = 0;
		JPanel panel1 = new JPanel(new BorderLayout()); // Inner panel for edit
		// button and name
		m_lblName = new JVLabel();

		Font f = m_lblName.getFont();
		// The name label keeps the default font's face but is bold and five points larger. The
		// permission-list heading below gets the same treatment.
		m_lblName.setFont(new Font(f.getName(), Font.BOLD, f.getSize()
				+ 5));
		m_btnEdit = new CommonImageButton(LocalizedConstants.BT_Edit);
		m_btnEdit.setToolTipText(TT_Edit_Role);
		panel1.add(m_lblName, BorderLayout.WEST);
		panel1.add(m_btnEdit, BorderLayout.EAST);
		GUIHelper.addTo(permissionsPanel, panel1, 0, gridY, new Insets(10, 10,
				10, 10), 2, 0.0, 0.0,
				2, 0, 3, 1);
		m_lblDescription = new JVLabel(LocalizedConstants.LB_RbacDescription);
		// Pre-incrementing gridY places each component one grid row below the previous one, from
		// row 0 for the name panel to row 4 for the scroll pane.
		GUIHelper.addTo(permissionsPanel, m_lblDescription, 0, ++gridY, new Insets(
				10, 10, 0, 10), 2, 0.0, 0.0,
				0, 0);

		m_lblDescriptionTxt = new JVLabel();
		GUIHelper.addTo(permissionsPanel, m_lblDescriptionTxt, 0, ++gridY, new Insets(
				0, 10, 10, 10), 2, 0.0, 0.0,
				0, 0);

		m_lblPermissionList = new JVLabel(LocalizedConstants.LB_Permission_List);
		GUIHelper.addTo(permissionsPanel, m_lblPermissionList, 0, ++gridY, new Insets(
				0, 10, 10, 10), 2, 0.0, 0.0,
				0, 0);
		m_lblPermissionList.setFont(new Font(m_lblPermissionList
				.getFont().getName(), Font.BOLD,
				m_lblPermissionList.getFont().getSize()
						+ 5));

		m_cblPermissionList = new JVCheckBoxList();
		JVScrollPane permListScrollPane = new JVScrollPane(m_cblPermissionList);
		permListScrollPane.setPreferredSize(new Dimension(350, 250));
		FocusedLineBorder focusedLineBorder_ = new FocusedLineBorder(
				getBackground(), m_cblPermissionList, m_cblPermissionList);
		m_cblPermissionList.setBorder(focusedLineBorder_);
		// Disabled so the ticks show which permissions the role has but cannot be changed from
		// this panel.
		m_cblPermissionList.setEnabled(false);
		GUIHelper.addTo(permissionsPanel, permListScrollPane, 0, ++gridY, 3, 1, 1.0, 0.0,
				18, 1,
				new Insets(0, 10, 10, 10), 1,
				1);

		this.add(permissionsPanel, BorderLayout.NORTH);

	}

	private void fetchRbacPermissionList() {

		m_rbacDelegate.addPermissionListener(new RbacDelegateCallback() {
			public void operationComplete(RbacDelegateCallbackResult cb) {

				// An error shows a dialog over the supplier's frame but does not stop processing,
				// so a permission list in the same result is still applied.
				if (cb.getPortalException() != null)
					AttentionDialog.showMessageDialog(m_argumentSupplier
							.getFrame(), cb.getPortalException()
							.getLocalizedMessage(), ST_Rbac_Management);
				if (cb.getPermissionList() != null) {
					// Copied into a new ArrayList, so later changes to the callback's collection
					// do not shift the row positions that displaySelectedRole relies on.
					m_rbacPermissionList = new ArrayList<RbacPermissionInfo>(
							cb.getPermissionList());
					setPermissionCheckbox();
				}
			}
		});
	}

	private void setPermissionCheckbox() {
		// An empty result leaves any earlier list data in place. Otherwise each row shows the
		// permission name found at the same index.
		if (!m_rbacPermissionList.isEmpty()) {
			String[] data = new String[m_rbacPermissionList.size()];
			for (int i = 0; i < m_rbacPermissionList.size(); i++) {
				RbacPermissionInfo perminfo = m_rbacPermissionList.get(i);
				data[i] = perminfo.getPermissionName();
			}
			m_cblPermissionList.setListData(data);
		}
	}
    void displaySelectedRole(RbacRoleInfo role) {
    	m_role = role;
        m_lblName.setText(role.getName());
        // A role with no description shows a dash instead of a blank label.
        String descText = new String("-");
        if (null != role.getDescription())
        {
        	descText = role.getDescription();
        }
        m_lblDescriptionTxt.setText(descText);
        // Show/hide edit buttons.
        if ((role.getSystemDefined() != null) && role.getSystemDefined()) {
            m_btnEdit.setVisible(false);
        } else {
        	m_btnEdit.setVisible(true);
        }
        Iterator<RbacPermissionInfo> iPerm = role.getPermissions().iterator();
        // Sized to the fetched list, with every slot not filled by a match left at -1. Example: a
        // fetched list [A, B, C] and a role holding C and A give {2, 0, -1}.
        int[] selectedPerm = new int[m_rbacPermissionList.size()];//permission list
        Arrays.fill(selectedPerm, -1);// initialize
        RbacPermissionInfo tempPermInfo;
        int index;
        int j=0;
        while(iPerm.hasNext()){
        	tempPermInfo=iPerm.next();
        	// Only permissions equal to one in the fetched list are ticked; others are skipped.
        	// Rows are listed in the same order as m_rbacPermissionList, so the permission's
        	// position there is its row.
        	index= m_rbacPermissionList.indexOf(tempPermInfo);
        	if(index != -1){
        		selectedPerm[j++]= index;
        	}
        }
        m_cblPermissionList.setSelectedIndices(selectedPerm);
        
    }

    /**
     * Fill in the details fields with empty data
     */
    void clearRoleDetails() {
        // Only the name and the ticks are reset here.
        m_lblName.setText("");

        m_cblPermissionList.clearSelection();
    }

	public void actionPerformed(ActionEvent e) {
	}

}
