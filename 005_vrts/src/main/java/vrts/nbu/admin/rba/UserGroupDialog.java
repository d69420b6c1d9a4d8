/*
 * Edits a user group in a tabbed Swing dialog with three tabs: the group name, the users assigned
 * to it, and the permissions it grants. The constructor splits users into an available list and an
 * assigned list. It copies the permission sets, builds one checkbox tree per resource from that
 * copy, and then shows the tree for whichever resource is selected in the resource list. Each leaf
 * checkbox reads and writes the enabled flag of one PermissionInfo. Group nodes and leaves keep
 * each other in step. Callers read the results back through getUserGroupName, getUsers and
 * getPermissionSet once the OK or Apply listener they supplied fires.
 */
package vrts.nbu.admin.rba;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.common.swing.tree.EditableStateTreeValue;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.accessmgmt.adapter.IPermissionDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.IUserDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.IUserGroupDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.PermissionModelAdapter;
import vrts.nbu.admin.icache.accessmgmt.adapter.PermissionModelEvent;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserGroupModelAdapter;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserGroupModelEvent;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserModelAdapter;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserModelEvent;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserModelListener;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

public class UserGroupDialog extends NonModalDialog implements
		RoleBasedMgmtConstants, LocalizedConstants {
	
	/**
	 * Tree model wrapper that carries checkbox state. Every programmatic check or uncheck in this
	 * class goes through its valueForPathChanged, with the node's TreePath and a Boolean.
	 */
	private CheckBoxTreeMap checkBoxTreeMap_;
	private CommonTabbedPane tabbedPane_ = null;
	private CommonTextField userGroupTextField_ = null;
	/**
	 * One root per PermissionSet, in the same order as the resource list, so list index i always
	 * shows rootNodes_[i].
	 */
	private DefaultMutableTreeNode[] rootNodes_;
	private DefaultTreeModel treeModel_ = null;
	private JVList assignUserList_ = null;
	private JVList userList_ = null;
	private JVList resourceList_ = null;
	private JVTree tree_;
	private JVTreePane treePane_ = null;
	private ResourceListModel resourceListModel_ = null;
	/**
	 * Null when a new group is being created; otherwise it supplies the initial assigned users,
	 * the permissions and, outside modes 0 and 2, the fixed name.
	 */
	private UserGroupInfo userGroupInfo_ = null;
	private DefaultListModel userListModel_ = null;
	private DefaultListModel assignedUserListModel_ = null;
	/**
	 * Backing document of the name field; both getUserGroupName and the OK-button enabling read
	 * its length.
	 */
	private Document userGroupDocument_ = null;
	/**
	 * Serialized copy of the permissions the tree edits; getPermissionSet returns it.
	 */
	private PermissionSet[] permissionSet_ = null;
	/**
	 * Mode 0 starts with OK disabled until a name is typed; modes 0 and 2 make the name editable,
	 * any other value shows the existing group name read-only.
	 */
	private int mode_ = 0;

   /**
    * 
    * default constructor
    */
    public UserGroupDialog() {
    }

   /**
    * constuctor
	* @param serverPortal server portal object
	* @param frame parent frame
	* @param title dialog title
	* @param modal dialog is modal or not
	* @param ok ok button listener
	* @param apply apply button listener
	* @param cancel cancel button listener
	* @param users UserInfo[] for the list of all users
	* @param userGroup UserGroupInfo for the UserGroup editing
	* @param permmissions PermissionSet[] for the list of all permission, used
	*        when UserGroup is null, it should be got from the server
	* @param mode 0 for user group creation
	*             1 for user group modification 
    */
	public UserGroupDialog(ServerPortal serverPortal, Frame frame, 
			String title, boolean modal, ActionListener ok, ActionListener apply, 
			ActionListener cancel, UserInfo[] users, UserGroupInfo userGroup,
			PermissionSet[] permmissions, int mode) {
		super(serverPortal, frame, title, modal);
		serverPortal_ = serverPortal;
		userGroupInfo_ = userGroup;
		mode_ = mode;

		// permission tree
		treeModel_ = new DefaultTreeModel(new DefaultMutableTreeNode(""));
		// The tree model must exist before the map and pane, and the pane before create(), because
		// getPermissionPanel adds treePane_ to the layout.
		checkBoxTreeMap_ = new CheckBoxTreeMap(treeModel_);
		treePane_ = new JVTreePane(checkBoxTreeMap_);
		tree_ = treePane_.getTree();
		tree_.setRootVisible(false);
		tree_.setBackground(Color.white);
		// Installs checkbox rendering and editing on the tree; the node classes below supply the
		// checked state through CheckBoxTreeValue.
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(tree_);

		// With no group, every user is available and the assigned list starts empty.
		if (userGroup == null) {
			userListModel_ = new UserListModel(users);
			assignedUserListModel_ = new UserListModel(new UserInfo[0]);
		} else {
			// The available list comes from BaseInfo.diffArray over the group's assigned users and
			// all users; the assigned list is the group's own users.
			Vector tmp = BaseInfo.diffArray(userGroup.getAssignedUsers(), users);
			UserInfo[] tmpUsers = new UserInfo[tmp.size()];
			tmp.copyInto(tmpUsers);
			userListModel_ = new UserListModel(tmpUsers);
			assignedUserListModel_ = new UserListModel(userGroup
					.getAssignedUsers());
		}
		// One renderer instance serves both user lists; it casts every value to UserInfo, so these
		// lists may only hold UserInfo objects.
		MyCellRenderer listRenderer = new MyCellRenderer();
		userList_ = new JVList(userListModel_);
		userList_.setCellRenderer(listRenderer);
		assignUserList_ = new JVList(assignedUserListModel_);
		assignUserList_.setCellRenderer(listRenderer);

		// Must follow the list setup above, because getUserPanel wraps userList_ and
		// assignUserList_ in scroll panes; it also creates resourceList_, which setPermissionsList
		// needs.
		create(createButtonPanel(ok, apply, cancel, new HelpButtonListener()));
		
		// When a group is given, its own permissions replace the array passed in, whatever the
		// mode.
		if (userGroupInfo_ != null) {
			permmissions = userGroupInfo_.getAllPermissions();
		}
        // Writing the array out and reading it back through Java serialization yields a separate
        // object graph. Checkbox edits then change the enabled flags of the copy, not of the
        // caller's array or the group's. A failure is only printed to standard output.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(permmissions);
            ObjectInputStream ois = new ObjectInputStream(
                     new ByteArrayInputStream(baos.toByteArray()));
            permissionSet_ = (PermissionSet[]) (PermissionSet[])ois.readObject();
        } catch (Exception e ) {
        	System.out.println( e );
        }		
		// permission list node
		setPermissionsList(permissionSet_);

		// In create mode OK stays off until MyDocumentListener sees a non-empty name.
		if (mode_ == 0) {
			okButton_.setEnabled(false);
		}
		setDefaultButton(okButton_);
	}

	/**
	 * Builds a resource → group → permission tree for each PermissionSet and attaches the resource
	 * list. The array needs at least one set, and the first set needs at least one group, because
	 * both are shown and expanded at the end.
	 */
	private void setPermissionsList(PermissionSet[] permmissions) {
		resourceListModel_ = new ResourceListModel(permmissions);
		resourceList_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		resourceList_.setModel(resourceListModel_);
		resourceList_.addListSelectionListener(new ResourceListSelectionListener());

		ParentTreeNode groupNode = null;
		PermTreeNode permNode = null;
		// Every root is built up front; switching resources only swaps the model root, so the
		// checkbox state of hidden resources is kept.
		rootNodes_ = new DefaultMutableTreeNode[permmissions.length];
		boolean allChildrenEnabled = true;

		// Example: a set whose getPermissions() returns two rows of three PermissionInfo gives one
		// root with two ParentTreeNodes of three PermTreeNodes each.
		for (int i = 0; i < permmissions.length; i++) {
			PermissionInfo[][] permArray = permmissions[i].getPermissions();
			rootNodes_[i] = new DefaultMutableTreeNode(permmissions[i]
					.getPermissionObjectID());
			for (int j = 0; j < permArray.length; j++) {
				groupNode = new ParentTreeNode(permmissions[i]
						.getParentPermString(j));
				rootNodes_[i].add(groupNode);
				PermissionInfo[] permissions = permArray[j];
				// Reset per group so that one disabled permission affects only its own group's
				// checkbox.
				allChildrenEnabled = true;
				for (int k = 0; k < permissions.length; k++) {
					permNode = new PermTreeNode(permissions[k]);
					if (!permissions[k].isEnabled()) {
						allChildrenEnabled = false;
					}
					groupNode.add(permNode);
					// Pushes each leaf's current enabled flag into the checkbox map so the tree
					// opens showing the stored state.
					checkBoxTreeMap_.valueForPathChanged(
							new TreePath(permNode.getPath()), 
							new Boolean(permissions[k].isEnabled()));
				}
				// A group is checked only when every child is enabled. With flags true, true,
				// false it stays unchecked; a group with no children keeps the flag true and is
				// checked.
				if (allChildrenEnabled) {
					checkBoxTreeMap_.valueForPathChanged(
							new TreePath(groupNode.getPath()), 
							new Boolean(true));
				}
			}
		}
		// Shows the first resource and expands its group nodes so the permission leaves are
		// visible straight away.
		resourceList_.setSelectedIndex(0);
		treeModel_.setRoot(rootNodes_[0]);
		expandAllNodes((DefaultMutableTreeNode) rootNodes_[0].getFirstChild());
	}

   /**
    * get the user group info
    * @return currently used UserGroupInfo
    */
	public UserGroupInfo getUserGroup() {
		return userGroupInfo_;
	}

   /**
    * get the user group name
    * @return usergroup string
    */	
	public String getUserGroupName() {
		// Returns null, not an empty string, when nothing has been typed; otherwise it returns the
		// whole document text, spaces included.
		String returnValue = null;
		int length = userGroupDocument_.getLength();
		if (length < 1) {
			return returnValue;
		}
		try {
			returnValue = userGroupDocument_.getText(0, length);
		} catch (BadLocationException e) {
		}

		return returnValue;
	}

   /**
    * get the user information
    * @return selected UserInfo[] the assigned user list with user name/id
    */		
	public UserInfo[] getUsers() {
		// Snapshots the assigned list in display order, so later list edits do not change the
		// returned array.
		int size = assignedUserListModel_.getSize();
		Vector vec = new Vector(size);
		for (int i = 0; i < size; i++) {
			vec.addElement(assignedUserListModel_.elementAt(i));
		}
		UserInfo[] users = new UserInfo[size];
		vec.copyInto(users);

		return users;
	}

   /**
    * get all permissions
    * @return selected PermissionSet array that are selected
    */	
	public PermissionSet[] getPermissionSet() {
		// The array holds the serialized copy built in the constructor, so its enabled flags carry
		// whatever the checkboxes set.
		return permissionSet_;
	}

	/**
	 * Lays out the tab pane above a right-aligned button row.
	 */
	private void create(JPanel buttonPanel) {
		setLayout(new BorderLayout());

		tabbedPane_ = new CommonTabbedPane();
		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel generalPanel = getGeneralPanel();
		JPanel userPanel = getUserPanel();
		JPanel permissionsPanel = getPermissionPanel();

		// Tab indices 0, 1 and 2 are what HelpButtonListener uses to pick a help topic, so
		// reordering these tabs needs a matching change there.
		tabbedPane_.insertTab(LB_General, generalPanel, LB_General_Tip, 0);
		tabbedPane_.insertTab(ST_Users, userPanel, LB_Users_Tip, 1);
		tabbedPane_.insertTab(LB_Permissions, permissionsPanel,
				LB_Permissions_Tip, 2);
		tabbedPane_.setTabPlacement(JTabbedPane.TOP);

		GUIHelper.addTo(mainPanel, tabbedPane_, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(10, 10, 10, 10),
				1.0, 1.0, 1, 1);
		GUIHelper.addTo(mainPanel, buttonPanel, 0, 1,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
				new Insets(0, 10, 10, 10), 0.0, 0.0, 1, 1);
		add(mainPanel, BorderLayout.CENTER);
		setSize(new Dimension(580, 650));
	}

	private JPanel getGeneralPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		int yOffset = 0;

		GUIHelper.addTo(panel, new JVLabel(LB_Name), 0, yOffset,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
						20, 10, 0, 10), 1.0, 0.0, 1, 1);
		yOffset++;

		// The name field gets its own PlainDocument so the dialog can read and listen to the text
		// directly.
		userGroupDocument_ = new PlainDocument();
		userGroupTextField_ = new CommonTextField();
		userGroupTextField_.setDocument(userGroupDocument_);
		userGroupTextField_.setPreferredSize(new Dimension(200, 30));
		
		// Only the editable case registers the length listener, so in the read-only case the OK
		// state set by the constructor never changes.
		if (mode_ == 0 || mode_ == 2) {
			userGroupTextField_.setEnabled(true);
			userGroupDocument_.addDocumentListener(new MyDocumentListener());
		} else {// name is fixed, show the existing one
			userGroupTextField_.setEnabled(false);
			// The existing name is inserted before any listener is attached; this branch needs
			// userGroupInfo_ to be non-null.
			try {
				userGroupDocument_.insertString(0,
						userGroupInfo_.getUserGroupName(), null);
			} catch (BadLocationException e) {
				Debug.println(e);
			}
		}

		GUIHelper.addTo(panel, userGroupTextField_, 0, yOffset,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,
						10, 0, 10), 1.0, 0.0, 1, 1);
		yOffset++;

		// Empty filler row with vertical weight 1.0 that takes the spare height and keeps the
		// label and field at the top.
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(30, 200));
		GUIHelper.addTo(panel, panel1, 0, yOffset,
				GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(
						20, 10, 0, 10), 1.0, 1.0, 1, 1);
		return panel;
	}

	private JPanel getUserPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		JVScrollPane userScrollPane = new JVScrollPane(userList_);
		JVScrollPane assignedUserScrollPane = new JVScrollPane(assignUserList_);
		FocusedLineBorder userBorder = new FocusedLineBorder(getBackground(),
				userList_, userScrollPane);
		userScrollPane.setBorder(new CompoundBorder(userBorder, userScrollPane
				.getBorder()));
		FocusedLineBorder assignedBorder = new FocusedLineBorder(getBackground(),
				assignUserList_, assignedUserScrollPane);
		assignedUserScrollPane.setBorder(new CompoundBorder(assignedBorder,
				assignedUserScrollPane.getBorder()));

		CommonImageButton assign = new CommonImageButton(LB_Assign);
		CommonImageButton assignAll = new CommonImageButton(LB_AssignAll);
		CommonImageButton remove = new CommonImageButton(LB_Remove);
		CommonImageButton removeAll = new CommonImageButton(LB_RemoveAll);
		CommonImageButton addUser = new CommonImageButton(LB_AddUser);

		assign.addActionListener(new Assign());
		assignAll.addActionListener(new AssignAll());
		remove.addActionListener(new Remove());
		removeAll.addActionListener(new RemoveAll());
		addUser.addActionListener(new AddUser());

		// Grid layout: column 0 holds the available users, column 1 the move buttons, column 2 the
		// assigned users; Add User sits below the available list in row 2.
		GUIHelper.addTo(panel, new JVLabel(LB_Defined_Users), 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,
						10, 0, 10), 1.0, 0.0, 1, 1);
		
		userScrollPane.setPreferredSize(new Dimension(120, 400));
		GUIHelper.addTo(panel, userScrollPane, 0, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
						0, 10, 0, 10), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(panel, new JVLabel(LB_Assigned_Users), 2, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,
						10, 0, 10), 1.0, 0.0, 1, 1);
		assignedUserScrollPane.setPreferredSize(new Dimension(120, 400));
		GUIHelper.addTo(panel, assignedUserScrollPane, 2, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
						0, 10, 0, 10), 1.0, 1.0, 1, 1);
		
		// The larger top insets (60 and 30) split the buttons into an assign pair and a remove
		// pair.
		GUIHelper.addTo(buttonPanel, assign, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(60, 10, 0, 10), 0.0,
				0.0, 1, 1);
		GUIHelper.addTo(buttonPanel, assignAll, 0, 1,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0.0,
				0.0, 1, 1);
		GUIHelper.addTo(buttonPanel, remove, 0, 2, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(30, 10, 0, 10), 0.0,
				0.0, 1, 1);
		GUIHelper.addTo(buttonPanel, removeAll, 0, 3,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 10), 0.0, 0.0, 1, 1);
		// Weighted filler in row 4 pushes the four buttons toward the top of their column.
		GUIHelper.addTo(buttonPanel, new JPanel(), 0, 4, GridBagConstraints.NORTHWEST,
				GridBagConstraints.VERTICAL, new Insets(20, 10, 0, 10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(panel, buttonPanel, 1, 1, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0,
				0.0, 1, 1);
		GUIHelper.addTo(panel, addUser, 0, 2, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0,
				0.0, 1, 1);
		
		return panel;
	}

	private JPanel getPermissionPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		GUIHelper.addTo(panel, new JVLabel(LB_Resources), 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,
						10, 0, 10), 1.0, 0.0, 1, 1);
		// Created empty here; setPermissionsList gives it its model, selection mode and listener
		// after create() returns.
		resourceList_ = new JVList();
		JVScrollPane resourceScrollPane = new JVScrollPane(resourceList_);
		FocusedLineBorder resourceBorder = new FocusedLineBorder(getBackground(),
				resourceList_, resourceScrollPane);
		resourceScrollPane.setBorder(new CompoundBorder(resourceBorder,
				resourceScrollPane.getBorder()));

		resourceScrollPane.setPreferredSize(new Dimension(120, 400));
		GUIHelper.addTo(panel, resourceScrollPane, 0, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
						0, 10, 0, 10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(panel, new JVLabel(LB_Permissions_Colon), 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,
						10, 0, 10), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, treePane_, 1, 1, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 1.0, 1.0, 1,
				1);

		JPanel panel1 = new JPanel();
		panel1.setLayout(new GridBagLayout());
		CommonImageButton checkAll = new CommonImageButton(LB_Check_All);
		checkAll.addActionListener(new CheckAll());
		GUIHelper.addTo(panel1, checkAll, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0.0,
				0.0, 1, 1);
		CommonImageButton uncheckAll = new CommonImageButton(LB_UnCheck_All);
		uncheckAll.addActionListener(new UnCheckAll());
		GUIHelper.addTo(panel1, uncheckAll, 0, 1, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0.0,
				0.0, 1, 1);

		// Row 5, spanning both columns, holds the Check All and Uncheck All buttons for the tree
		// shown at the time.
		GUIHelper.addTo(panel, panel1, 0, 5, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0.0, 0.0,
				2, 1);
		return panel;
	}

	/**
	 * Reads straight from the PermissionSet array instead of DefaultListModel's own storage, so
	 * row i shows the localized name of set i and matches rootNodes_[i].
	 */
	class ResourceListModel extends DefaultListModel {
		PermissionSet[] info_;

		ResourceListModel(PermissionSet[] info) {
			info_ = info;
		}

		void setModel(PermissionSet[] info) {
			info_ = info;
		}

		public Object getElementAt(int index) {
			return info_[index].getLocalizedObjectName();
		}

		public int getSize() {
			return info_.length;
		}
	}

	/**
	 * Copies the users into DefaultListModel's own storage one by one, so the later add and remove
	 * calls in the action classes work on that storage.
	 */
	class UserListModel extends DefaultListModel {
		private UserInfo[] userInfo_ = null;

		UserListModel(UserInfo[] users) {
			userInfo_ = users;
			for (int i = 0; i < users.length; i++) {
				addElement(users[i]);
			}
		}
	}

	/**
	 * Shows each user by full name with an icon from RoleBasedMgmt.UserInfoViewHelper, setting the
	 * selection or normal colours explicitly on the returned component.
	 */
	class MyCellRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			Component comp = super.getListCellRendererComponent(list, value,
					index, isSelected, cellHasFocus);

			UserInfo user = (UserInfo) value;

			setText(user.getFullUserName());
			setIcon(RoleBasedMgmt.UserInfoViewHelper.getIcon(user));

			if (isSelected) {
				comp.setBackground(list.getSelectionBackground());
				comp.setForeground(list.getSelectionForeground());
			} else {
				comp.setBackground(list.getBackground());
				comp.setForeground(list.getForeground());
			}
			return comp;
		}
	}

	/**
	 * Swaps the visible permission tree whenever a different resource is selected.
	 */
	class ResourceListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Skips the intermediate events of a drag-selection and acts once the selection
			// settles.
			if (e.getValueIsAdjusting()) {
				return;
			}
			int i = resourceList_.getSelectedIndex();
			// An index of -1 means nothing is selected, so the current tree is left in place.
			if (i < 0) {
				return;
			}
			treeModel_.setRoot(rootNodes_[i]);
			expandAllNodes((DefaultMutableTreeNode) rootNodes_[i]
					.getFirstChild());
		}
	}

	/**
	 * Expands the given node and each of its following siblings, one level only; called with a
	 * root's first group, this opens every group of that resource.
	 */
	void expandAllNodes(DefaultMutableTreeNode node) {
		DefaultMutableTreeNode currentNode = null;
		for (currentNode = node; currentNode != null; currentNode = (DefaultMutableTreeNode) currentNode
				.getNextSibling())
			expandNode(currentNode);
	}

	void expandNode(DefaultMutableTreeNode node) {
		if (node == null) {
			return;
		}
		TreePath path = new TreePath(node.getPath());
		tree_.expandPath(path);
		tree_.fireTreeExpanded(path);
	}

//	--------------tree node-----------------
	class PermTreeNode extends DefaultMutableTreeNode implements
			CheckBoxTreeValue, EditableStateTreeValue {
		/**
		 * The check state lives in this object's enabled flag; the node keeps no flag of its own.
		 */
		PermissionInfo info_ = null;

		PermTreeNode(PermissionInfo perm) {
			info_ = perm;
		}

		/**
		 * Leaves report false here, unlike groups, which report true.
		 */
		public boolean isEditable() {
			return false;
		}

		/**
		 * Return whether the node is selected.
		 */
		public boolean isSelected() {
			// Reading the flag from the PermissionInfo keeps the checkbox and the stored
			// permission in step.
			return info_.isEnabled();
		}

		/**
		 * Sets selected to true or false.
		 */
		public void setSelected(boolean selected) {
			// Returning when the flag is unchanged means the parent is notified only on a real
			// change.
			if (info_.isEnabled() == selected) {
				return;
			}
			info_.setEnabled(selected);

			// notify its parent
			ParentTreeNode parent = (ParentTreeNode) getParent();
			// Leaves must sit under a ParentTreeNode, as setPermissionsList builds them. Checking
			// a leaf may complete its group; unchecking any leaf clears the group box without
			// touching the other leaves.
			if (selected) {
				parent.checkForOn();
			} else {
				parent.turnOff();
			}
		}

		public String toString() {
			if (info_ != null) {
				return info_.getPermissionName();
			} else {
				return "";
			}
		}
		
		public void setSelected(int state) {
			
		}

		public void setSelected(boolean selected, boolean refresh) {
			
		}

		/**
		 * Same behaviour as setSelected(boolean); selectionValue is not used.
		 */
		public void setSelected(boolean selected, Object selectionValue) {
			if (info_.isEnabled() == selected) {
				return;
			}
			info_.setEnabled(selected);

			// notify its parent
			ParentTreeNode parent = (ParentTreeNode) getParent();
			if (selected) {
				parent.checkForOn();
			} else {
				parent.turnOff();
			}
		}
		
		public void setSelected(boolean selected, Object nodes, Object value) {
			
		}

		public void setSelected(Integer selection, Object nodes, Object value) {
			
		}
	}

	/**
	 * Group node that keeps its own checked flag and, when that flag changes, pushes it down to
	 * its leaves and on to a neighbouring group.
	 */
	class ParentTreeNode extends DefaultMutableTreeNode implements
			CheckBoxTreeValue, EditableStateTreeValue {
		/**
		 * Starts false; setPermissionsList checks the group through the map only when all of its
		 * children are enabled.
		 */
		boolean selected_ = false;
		/**
		 * While false, a change to this node's flag is not passed down to the children; turnOff
		 * and checkForOn clear it so a change made for a child's sake does not overwrite the other
		 * children.
		 */
		boolean changeChildren_ = true;

		public ParentTreeNode(String nodeName) {
			super(nodeName);
		}

		public boolean isEditable() {
			return true;
		}

		/**
		 * Return whether the node is selected.
		 */
		public boolean isSelected() {
			return selected_;
		}

		/**
		 * Sets selected to true or false.
		 */
		public void setSelected(boolean selected) {
			// The flag is stored first, so a nested call that comes back to this node already sees
			// the new value.
			selected_ = selected;
			// Each child is updated through the map, and each PermTreeNode ignores a value equal
			// to its current flag.
			if (changeChildren_) {
				PermTreeNode child = null;
				Enumeration elements = children();
				while (elements.hasMoreElements()) {
					child = (PermTreeNode) elements.nextElement();
					checkBoxTreeMap_.valueForPathChanged(
							new TreePath(child.getPath()), 
							new Boolean(selected));
				}
			}
			// notify its sibling
			ParentTreeNode sibling;
			// Checking a group also checks the group before it, and unchecking also unchecks the
			// group after it, each recursing until there is no sibling. With four groups, checking
			// group 3 also checks 2 and 1, and unchecking group 2 also unchecks 3 and 4.
			if (selected) {
				sibling = (ParentTreeNode) getPreviousSibling();
			} else {
				sibling = (ParentTreeNode) getNextSibling();
			}
			if (sibling != null) {
				sibling.setSelected(selected);
			}
		}

		/**
		 * Called when a leaf is unchecked; it clears only the group's own box and does nothing if
		 * the group was already off.
		 */
		public void turnOff() {
			if (selected_) {
				// Cleared and then restored around the map update so that the remaining checked
				// leaves keep their state.
				changeChildren_ = false;
				checkBoxTreeMap_.valueForPathChanged(
						new TreePath(this.getPath()), 
						new Boolean(false));
				changeChildren_ = true;
			}
		}

		/**
		 * Called when a leaf is checked; the group is switched on only once every child is
		 * selected.
		 */
		public void checkForOn() {
			if (selected_) {
				return;
			} else {
				changeChildren_ = false;
				PermTreeNode child = null;
				// Example: children on, on, off stop at the third and leave the group off; once
				// that third child is checked, the scan passes all three and the group is switched
				// on.
				boolean allEnabled = true;
				Enumeration elements = children();
				while (elements.hasMoreElements()) {
					child = (PermTreeNode) elements.nextElement();
					if (!child.isSelected()) {
						allEnabled = false;
						break;
					}
				}
				if (allEnabled) {
					checkBoxTreeMap_.valueForPathChanged(
							new TreePath(this.getPath()), 
							new Boolean(true));
				}
				changeChildren_ = true;
			}
		}
		
		public void setSelected(int state) {
			
		}
		
		public void setSelected(boolean selected, boolean refresh) {
			
		}

		/**
		 * Same behaviour as setSelected(boolean); selectionValue is not used.
		 */
		public void setSelected(boolean selected, Object selectionValue) {
			selected_ = selected;
			if (changeChildren_) {
				PermTreeNode child = null;
				Enumeration elements = children();
				while (elements.hasMoreElements()) {
					child = (PermTreeNode) elements.nextElement();
					checkBoxTreeMap_.valueForPathChanged(
							new TreePath(child.getPath()), 
							new Boolean(selected));
				}
			}
			// notify its sibling
			ParentTreeNode sibling;
			if (selected) {
				sibling = (ParentTreeNode) getPreviousSibling();
			} else {
				sibling = (ParentTreeNode) getNextSibling();
			}
			if (sibling != null) {
				sibling.setSelected(selected);
			}
		}
		
		public void setSelected(boolean selected, Object nodes, Object value) {
	
		}

		public void setSelected(Integer selection, Object nodes, Object value) {
			
		}
	}

//	----------------actions----------------
	class Assign implements ActionListener {
		/**
		 * Moves the selected available users to the assigned list. They are appended in ascending
		 * index order, then removed from the highest index down. With selections [1, 3], removing
		 * 3 and then 1 takes the right rows; removing 1 first would shift row 3 to 2.
		 */
		public void actionPerformed(ActionEvent e) {
			int[] selections = userList_.getSelectedIndices();
			for (int i = 0; i < selections.length; i++) {
				assignedUserListModel_.addElement(userListModel_
						.elementAt(selections[i]));
			}
			// The descending loop is what keeps the remaining selected indices valid while rows
			// are removed.
			for (int i = selections.length - 1; i >= 0; i--) {
				userListModel_.remove(selections[i]);
			}
		}
	}

	class AssignAll implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The size is read once before copying, then the source is cleared in one call.
			int size = userListModel_.getSize();
			for (int i = 0; i < size; i++) {
				assignedUserListModel_.addElement(userListModel_.elementAt(i));
			}
			userListModel_.removeAllElements();
		}
	}

	class Remove implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			int[] selections = assignUserList_.getSelectedIndices();
			for (int i = 0; i < selections.length; i++) {
				userListModel_.addElement(assignedUserListModel_
						.elementAt(selections[i]));
			}
			for (int i = selections.length - 1; i >= 0; i--) {
				assignedUserListModel_.remove(selections[i]);
			}
		}
	}

	class RemoveAll implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			int size = assignedUserListModel_.getSize();
			for (int i = 0; i < size; i++) {
				userListModel_.addElement(assignedUserListModel_.elementAt(i));
			}
			assignedUserListModel_.removeAllElements();
		}
	}

	/**
	 * Acts only on the groups of the resource currently shown; the trees of other resources are
	 * untouched.
	 */
	class CheckAll implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel_
					.getRoot();
			ParentTreeNode child = null;
			Enumeration elements = root.children();
			while (elements.hasMoreElements()) {
				child = (ParentTreeNode) elements.nextElement();
				child.setSelected(true);
			}
		}
	}

	/**
	 * Each group's setSelected(false) also unchecks its children and, through the sibling chain,
	 * the groups after it.
	 */
	class UnCheckAll implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel_
					.getRoot();
			ParentTreeNode child = null;
			Enumeration elements = root.children();
			while (elements.hasMoreElements()) {
				child = (ParentTreeNode) elements.nextElement();
				child.setSelected(false);
			}
		}
	}

	/**
	 * Opens a NewUserDialog, asks the user delegate to validate the entered user and, on success,
	 * adds that user to the assigned list. It listens to the delegate only while a dialog is open.
	 */
	class AddUser implements ActionListener, UserModelListener {
		private NewUserDialog newUserDialog_ = null;

		public void actionPerformed(ActionEvent e) {
			// A dialog and a listener registration are created only when no dialog is open; the OK
			// and Cancel listeners null the field, so the next click starts afresh.
			if (newUserDialog_ == null) {
				newUserDialog_ = new NewUserDialog(serverPortal_,
						UserGroupDialog.this, LB_Add_User, true,
						new NewDialogOKButtonListener(), null,
						new NewDialogCancelButtonListener(), null);
				serverPortal_.getUserDelegate().addUserModelListener(this);
			}

			// Registered on the enclosing dialog, because AddUser is not a component, so closing
			// UserGroupDialog unregisters this listener.
			addWindowListener(new MyWindowAdapter());
			newUserDialog_.intitialize();
			newUserDialog_.setVisible(true);
		}
		
		/**
		 * Only the first changed user is taken from the event.
		 */
		public void userAdded(UserModelEvent event) {
			UserInfo[] users = event.getChangedUserInfo();
			assignedUserListModel_.addElement(users[0]);
		}
		
		public void userDeleted(UserModelEvent event) {
			event.getChangedUserInfo();
		}
		// does nothing
		public void userChanged(UserModelEvent event) {}

		// does nothing
		public void userRefreshed(UserModelEvent event) {}
		
		/**
		 * Adds the validated user to the assigned list unless an equal user is already there, and
		 * takes that user out of the available list if present. Otherwise it shows an error
		 * message. In either case it stops listening to the delegate.
		 */
		public void userValidated(UserModelEvent event) {
			boolean userExists = false;
			UserInfo[] users = event.getChangedUserInfo();
			// The loop stops at the first match, using UserInfo.equals, not identity.
			for (int i = 0; i < assignedUserListModel_.getSize() && !userExists; i++) {
				UserInfo existingUser = (UserInfo)assignedUserListModel_.get(i);
				if (users[0].equals(existingUser)) {
					userExists = true;
				}
			}
			
			// Moving the user keeps the two lists disjoint, as Assign and Remove do.
			if (!userExists) {
				assignedUserListModel_.addElement(users[0]);
				boolean found = false;
				for (int i = 0; i < userListModel_.getSize() && !found; i++) {
					UserInfo userInfo = (UserInfo)userListModel_.get(i);
					if (users[0].equals(userInfo)) {
						userListModel_.remove(i);
						found = true;
					}
				}
			} else {
				JOptionPane.showMessageDialog(tabbedPane_, LB_User_Already_Exists, LB_Add_User, JOptionPane.ERROR_MESSAGE);
			}
			// Unregistering here pairs with the registration made when the dialog was created.
			serverPortal_.getUserDelegate().removeUserModelListener(this);
		}

        /**
         * A portal error is shown over this dialog and also ends the listener registration.
         */
        public void portalException(PortalExceptionEvent event) {
        	AttentionDialog.showMessageDialog(
        		    UserGroupDialog.this, 
        		    event.getPortalException().getMessage()
        	);
        	serverPortal_.getUserDelegate().removeUserModelListener(this);
        }
		
		class NewDialogOKButtonListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				// A null name skips validation, but the dialog is closed and dropped in both
				// cases; a name and domain are trimmed before they are sent.
				if (newUserDialog_.getUserName() != null) {
					serverPortal_.getUserDelegate().validateUser(
							newUserDialog_.getUserName().trim(), 
							newUserDialog_.getUserType(),
							newUserDialog_.getDomain().trim(), 
							newUserDialog_.getDomainType(),
							AddUser.this);
				}
				// Nulling the field makes the next Add User click build a new dialog and register
				// the listener again.
				newUserDialog_.hide();
				newUserDialog_.dispose();
				newUserDialog_ = null;
			}
		}

		class NewDialogCancelButtonListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
	    		// Cancel drops the dialog without unregistering, so the listener stays registered
	    		// until this dialog closes or a validation or error event arrives.
	    		newUserDialog_.hide();
	    		newUserDialog_.dispose();
			    newUserDialog_ = null;
			}         
		}
		
		class MyWindowAdapter extends WindowAdapter {
			/**
			 * Closing the main dialog ends delivery of user events to AddUser.
			 */
			public void windowClosing(WindowEvent e) {
				serverPortal_.getUserDelegate().removeUserModelListener(AddUser.this);
			}
		}
	}

	/**
	 * Enables OK exactly when the name document is non-empty, for insertions, removals and
	 * attribute changes alike.
	 */
	class MyDocumentListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			checkLength();
		}

		public void removeUpdate(DocumentEvent e) {
			checkLength();
		}

		public void changedUpdate(DocumentEvent e) {
			checkLength();
		}

		/**
		 * Example: typing "a" gives length 1 and enables OK; deleting it gives 0 and disables it
		 * again; a single space also counts as a name.
		 */
		private void checkLength() {
			if (userGroupDocument_.getLength() > 0) {
				okButton_.setEnabled(true);
			} else {
				okButton_.setEnabled(false);
			}
		}
	}

	/**
	 * Picks the help topic from the tab shown; index 0 and 1 have their own topics and any other
	 * index uses the permissions topic.
	 */
	class HelpButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// to check which tab is active and then call the
			// corresponding help topic
			if (tabbedPane_.getSelectedIndex() == 0) {
				Util.showHelpTopic("Main", "ACGenGrpTab", UserGroupDialog.this);
			} else if (tabbedPane_.getSelectedIndex() == 1) {
				Util.showHelpTopic("Main", "ACUseGrpTab", UserGroupDialog.this);
			} else {
				Util.showHelpTopic("Main", "ACPermGrpTab", UserGroupDialog.this);
			} 
		}
	}

	// To test the UserGroupDialog
	public void Main(String[] args, Subject subject, UIArgumentSupplier dummyArgumentSupplier) {
        // Builds a Test, which fetches the data asynchronously and opens the dialog itself.
        System.out.println( "Main" );
		new Test(dummyArgumentSupplier);
	}
	
    /**
     * Inner class which tests the UserGroupDialog
     */
	static class Test {
		/**
		 * The three arrays stay null until their fetch reports back; checkForDataComplete waits on
		 * all three.
		 */
		ServerPortal serverPortal_;
		IUserDelegate userDelegate;
		IUserGroupDelegate userGroupDelegate;
		IPermissionDelegate permissionDelegate;
		UserInfo[] userInfo_ = null;
		UserGroupInfo[] userGroupInfo_ = null;
		PermissionSet[] permissionInfo_ = null;
		UserGroupDialog dialog;

		Test(UIArgumentSupplier ui) {
            try 
            {
	            // A RuntimeException here is ignored, and the portal is then looked up with
	            // getServerPortal.
	            PortalControl.createServerPortal(ui, ui.getSubject(),
				                                     ui.getServerName());
            }
            catch( RuntimeException e ) 
            {
            }

            serverPortal_       = PortalControl.getServerPortal(ui);
            userDelegate        = serverPortal_.getUserDelegate( );
            userGroupDelegate   = serverPortal_.getUserGroupDelegate( );
            permissionDelegate  = serverPortal_.getPermissionDelegate( );
            
            MyUserModelAdapter userAdapter = new MyUserModelAdapter();
            MyUserGroupModelAdapter userGroupAdapter = new MyUserGroupModelAdapter();
            MyPermissionModelAdapter permissionAdapter = new MyPermissionModelAdapter();

            // Listeners are registered before the fetches so that no modelChanged event is missed.
            userDelegate.addUserModelListener(userAdapter);
            userGroupDelegate.addUserGroupModelListener(userGroupAdapter);
            permissionDelegate.addPermissionModelListener(permissionAdapter);
            
            userDelegate.fetchUserInfo( userAdapter );
            userGroupDelegate.fetchUserGroupInfo( userGroupAdapter );
            permissionDelegate.fetchPermissionSet( permissionAdapter );
		}

		/**
		 * Runs after each fetch returns and builds the dialog only once all three arrays are set;
		 * any later modelChanged call builds a new dialog.
		 */
		void checkForDataComplete() {
			if (userInfo_ == null || userGroupInfo_ == null || 
					permissionInfo_ == null) {
				return;
			}
			// Opens the first fetched user group in mode 1 with a read-only name; the group's own
			// permissions are used, so no permission array is passed.
			dialog = new UserGroupDialog(serverPortal_, null,
					Change_User_Group, false, new Button1Listener(), null,
					new Button1Listener(), userInfo_, userGroupInfo_[0], null, 1);
			dialog.setVisible(true);
		}

		/**
		 * Each adapter stores its part of the data and then asks whether the whole set has
		 * arrived.
		 */
		class MyUserModelAdapter extends UserModelAdapter {

			public void modelChanged(UserModelEvent event) {
				userInfo_ = event.getCompleteUserInfo();
				checkForDataComplete();
			}

			public void portalException(PortalExceptionEvent event) {
			}
		}
		
		class MyUserGroupModelAdapter extends UserGroupModelAdapter {

			public void modelChanged(UserGroupModelEvent event) {
				userGroupInfo_ = event.getCompleteUserGroupInfo();
				checkForDataComplete();
			}

			public void portalException(PortalExceptionEvent event) {
			}
		}

		class MyPermissionModelAdapter extends PermissionModelAdapter {

			public void modelChanged(PermissionModelEvent event) {
				permissionInfo_ = event.getCompletePermissionSet();
				checkForDataComplete();
			}

			public void portalException(PortalExceptionEvent event) {
			}
		}

		/**
		 * Hides the edit dialog and opens a create-mode dialog, with no group and the fetched
		 * permission sets.
		 */
		class Button1Listener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
				dialog = new UserGroupDialog(serverPortal_, null,
						Add_New_User_Group, false, new Button2Listener(), null,
						new Button2Listener(), userInfo_, null, permissionInfo_, 0);
				dialog.setVisible(true);
			}
		}

		/**
		 * Prints the name, assigned users and permission sets the dialog reports, then ends the
		 * JVM.
		 */
		class Button2Listener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
				System.out.println(dialog.getUserGroupName());
				UserInfo[] users = dialog.getUsers();
				for (int i = 0; i < users.length; i++) {
					System.out.println(users[i]);
				}
				PermissionSet[] perms = dialog.getPermissionSet();
				for (int i = 0; i < perms.length; i++) {
					System.out.println(perms[i]);
				}
				// Exits the whole process, not just the dialog.
				System.exit(0);
			}
		}
	}

}
