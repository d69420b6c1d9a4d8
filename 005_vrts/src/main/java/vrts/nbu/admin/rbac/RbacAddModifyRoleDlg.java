/*
 * Dialog that creates a new RBAC role or edits an existing one, chosen by whether a role was
 * passed in. The constructor builds the form, asks the server portal's RBAC delegate for the
 * existing roles that fill the copy-from combo, attaches listeners, and shows itself. In the
 * permission check-box list, row 0 is 'All Permissions', so row i stands for the permission with
 * id i-1 both when preselecting and when saving. OK saves through the delegate asynchronously. The
 * callback closes the dialog on success, keeps it open with an error message on failure, and does
 * nothing if the dialog has already been disposed.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;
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
import vrts.common.utilities.ComboItem;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegate;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallback;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallbackResult;
import vrts.nbu.admin.icache.rbac.dto.IPermissionType;
import vrts.nbu.admin.icache.rbac.dto.PermissionType;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

public class RbacAddModifyRoleDlg extends BaseDialog implements LocalizedConstants, ActionListener
{
	private UIArgumentSupplier m_argSup;
	private IRbacNotify m_notify;
	private JPanel m_mainPanel; // contains role panel and button panel
	private CommonImageButton m_btnOK;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;
	/**
	 * Non-null only while a save is pending: showBusy creates it and showNotBusy clears it.
	 */
	private BusyAnimation busyAnimation_;
	
	private JVLabel m_lblName;
	private CommonTextField m_txtName;
	private JVLabel m_lblDescription;
	
	private TriStateTextArea m_txtDescription;
	private JVLabel m_lblSelectRole;

	private JVCheckBox m_cbCopyRole;
	private LightComboBox m_combExistingRoles;
	
	private JVLabel m_lblPermissionList;
	
	private JVCheckBoxList m_cblPermissionList;
	
	/**
	 * Roles last delivered by the delegate callback; SelectExistingRoleAction looks up the chosen
	 * role here by key.
	 */
	ArrayList<RbacRoleInfo> m_rbacRoleList = new ArrayList<RbacRoleInfo>();
	
	private ButtonListener m_listener;
	private TextListener m_textListener;
	
	/**
	 * Role being edited. In add mode it stays null until do_save replaces it with the role built
	 * from the form.
	 */
	private RbacRoleInfo m_role;
	private boolean m_isAddMode;
	
	/**
	 * Constructor for RbacAddModifyRoleDlg
	 * @param argSup
	 */
	public RbacAddModifyRoleDlg(UIArgumentSupplier argSup, RbacRoleInfo _role, IRbacNotify _notify)
	{
		// The title carries the role name only in modify mode, so _role is dereferenced only when
		// it is non-null.
		super(argSup.getFrame(), _role==null? LocalizedConstants.DLG_New_RBAC_Role: LocalizedConstants.DLG_Modify_RBAC_Role + _role.getName(), false, null);
		m_argSup = argSup;
		m_notify = _notify;
				
		if (_role == null) {
			m_isAddMode = true;
		}
		else {
			m_isAddMode = false;
			m_role = _role;
		}
		
		m_listener = new ButtonListener();
		m_textListener = new TextListener();
		super.addActionListener(m_listener);
		// Order matters. initialize creates every component that the roles callback and
		// addListeners use. Listeners are attached only after initialize has preselected a
		// modified role's permissions, so that preselection does not run the handlers.
		initialize();
		_getRolesFromDelegate();
		addListeners();
		
		setVisible(true);
		
	}

	private void _getRolesFromDelegate()
	{
		ServerPortal m_serverPortal = PortalControl.getServerPortal(m_argSup);
		RbacDelegate m_rbacDelegate = m_serverPortal.getRbacDelegate();
		// The callback may run later. It replaces the whole role list and then appends one combo
		// entry per role.
		m_rbacDelegate.addRoleListener(new RbacDelegateCallback()
		{
			public void operationComplete(RbacDelegateCallbackResult cb)
			{
				m_rbacRoleList = new ArrayList<RbacRoleInfo>(cb.getRoleInfoList());				
				displayRoles();
			}
		});
	}
	
	private void displayRoles()
	{
		for(int i=0; i<m_rbacRoleList.size(); i++)
		{
			// Entries are numbered from 1 and appended to whatever the combo already holds.
			m_combExistingRoles.addItem(new ComboItem(String.valueOf(i + 1), m_rbacRoleList.get(i).getName()));
		}
	}
	
	// handles Ok, Cancel, and Help buttons
	class ButtonListener implements ActionListener 
	{

		public void actionPerformed(ActionEvent e) 
		{
			Object src = e.getSource();
			if(src == m_btnOK)
				do_save();
			else if(src == m_btnCancel)
				_commonClose();
			else if(src == m_btnHelp)
				RbacAddModifyRoleDlg.this.helpButton_clicked();
		}
		
	}
	
	// handles copy role action
	class CopyRoleAction implements ActionListener 
	{

		public void actionPerformed(ActionEvent e) 
		{
			// The role combo can be used only while the copy box is ticked.
			m_combExistingRoles.setEnabled(m_cbCopyRole.isSelected());				
		}
		
	}

	// handles role select actions		
	class SelectExistingRoleAction implements ActionListener 
	{		

		public void actionPerformed(ActionEvent e) 
		{
			if(m_cbCopyRole.isSelected())
			{
				String selectedRoleName = m_combExistingRoles.getSelectedItem().toString();
				RbacRoleInfo selectedRole = null;
				
				for(int i=0; i<m_rbacRoleList.size(); i++)
				{
					// Compares each role key with the combo text, ignoring case; if several roles
					// match, the last one wins.
					if(m_rbacRoleList.get(i).getKey().equalsIgnoreCase(selectedRoleName))
					{
						selectedRole = m_rbacRoleList.get(i);
					}
				}
				
				if (selectedRole != null)
				{
					Iterator<RbacPermissionInfo> iPerm = selectedRole.getPermissions().iterator();
					// Holds list row indices for the copied role's allowed permissions, with
					// unused slots left at -1. For example, allowed ids 0 and 3 become rows 1 and
					// 4, because row 0 is 'All Permissions'.
					int selectedPerm[] = new int[6];
					Arrays.fill(selectedPerm, -1);
					int j = 0;
																
					for(int i=0; i<selectedRole.getPermissions().size(); i++)
					{
						RbacPermissionInfo tempPermInfo = iPerm.next();
						
						if(tempPermInfo.getPermissionAllowed())
						{
							// add+1 to index for 'All Permissions'
							selectedPerm[j++] = tempPermInfo.getPermission().getId() + 1;
						}
					}
					
					m_cblPermissionList.setSelectedIndices(selectedPerm);
				}
			}
		}
		
	}
	
	// handles permission selection
	class PermissionSelectedAction implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent e) {
			
			int[] permSelected = m_cblPermissionList.getSelectedIndices();
			// not every entry selected yet
			if(permSelected.length < IPermissionType.allPermissions.length + 1)
			{
				for(int i=0; i<permSelected.length; i++)
				{
					if(permSelected[i] == 0)
						selectAllPermissions();
				}
			}
			
			// Runs on every selection change, so the OK button always reflects the current
			// selection.
			enable_btnOk();
		}
		
	}
	
	// select 'All Permissions'
	private void selectAllPermissions()
	{
		int numPerm = IPermissionType.allPermissions.length;
		// The last slot is left at 0, so row 0 is selected together with rows 1..numPerm. With 3
		// permissions the array is {1,2,3,0}.
		int[] permIndexArr = new int[numPerm + 1];
		
		for(int i=0; i<numPerm; i++)
		{
			permIndexArr[i] = i + 1;
		}
		
		m_cblPermissionList.setSelectedIndices(permIndexArr);
	}
	
	// handles text field events
	class TextListener implements DocumentListener 
	{

		public void changedUpdate(DocumentEvent e) {
			enable_btnOk();
		}

		public void insertUpdate(DocumentEvent e) {
			enable_btnOk();
		}

		public void removeUpdate(DocumentEvent e) {
			enable_btnOk();
		}
		
	}
	
	// enable/disable ok button
	private void enable_btnOk()
	{
		String name = m_txtName.getText().trim();
		int numPermSel = m_cblPermissionList.getSelectedIndices().length;
		
		// OK is enabled only when the name is non-blank and at least one row is selected.
		// Otherwise Cancel becomes the default button, so Enter cannot save an incomplete form.
		if (name.length() != 0 && numPermSel > 0)
		{
			m_btnOK.setEnabled(true);
			setDefaultButton(m_btnOK);
		}
		else
		{
			m_btnOK.setEnabled(false);
			setDefaultButton(m_btnCancel);
		}
	}
	
	private void _commonClose()
	{
		if(busyAnimation_ != null)
		{
		    busyAnimation_.hidePane();
		}
		
		// The dialog is disposed before the notifier runs. Pending save callbacks detect that it
		// is no longer displayable and ignore their results.
		dispose();
		
		if(m_notify != null)
		{
			m_notify.doNotify(this);
		}
	}
	
	private void addListeners()
	{
		m_btnOK.addActionListener(m_listener);
		m_btnCancel.addActionListener(m_listener);
		m_btnHelp.addActionListener(m_listener);
		
		// Description edits also re-evaluate OK, although only the name and the selection decide
		// its state.
		m_txtName.getDocument().addDocumentListener(m_textListener);
		m_txtDescription.getDocument().addDocumentListener(m_textListener);
		
		m_cbCopyRole.addActionListener(new CopyRoleAction());
		// Picking a role copies its permissions only while the copy box is ticked.
		m_combExistingRoles.addActionListener(new SelectExistingRoleAction());
		
		m_cblPermissionList.addListSelectionListener(new PermissionSelectedAction());
		// Closing the window takes the same path as Cancel, so the busy pane is hidden and the
		// notifier runs.
		addWindowListener(new WindowAdapter()
		  {
			  public void windowClosing(WindowEvent event)
			  {
				  _commonClose();
			  }
		  });
	}
	
	private Set<RbacPermissionInfo> createPermissionSet(int[] permArr)
	{
		Set<RbacPermissionInfo> permSet = new HashSet<RbacPermissionInfo>();
		
		for(int i=0; i<permArr.length; i++)
		{
			// Row 0 ('All Permissions') and the -1 fillers are skipped. Every other row maps to
			// the permission at row-1, marked allowed; for example, rows {0,2,5} give permissions
			// 1 and 4.
			if(permArr[i] > 0)
			{
				RbacPermissionInfo permInfo = new RbacPermissionInfo(PermissionType.from_PermissionType(permArr[i]-1), true);
				permSet.add(permInfo);
			}
		}
		
		return permSet;		
	}
	
	/**
	 * Creates a GUI including input text fields and labels
	 */
	private void initialize()
	{
		setLayout(new BorderLayout());		
		
		m_mainPanel = new JPanel(new BorderLayout());
		m_mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5)); 
		
		m_mainPanel.add(getRolePanel(), BorderLayout.CENTER);
		
		m_mainPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		
		setContentPane(m_mainPanel);
		
		// Sizes the dialog to its components before centring it on the parent.
		this.pack();  		
		
		setLocationRelativeTo(getParent());
	}
	
	
	protected JPanel getButtonPanel()
	{
		JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
		JPanel bottomButtonPanel = new JPanel(new GridLayout(1,2, 5, 5));
		bottomPanel.setBorder(new EmptyBorder(10, 2, 5, 3));

		m_btnOK					= new CommonImageButton(LocalizedConstants.BT_OK);
		m_btnCancel			= new CommonImageButton(LocalizedConstants.BT_Cancel);
		m_btnHelp				= new CommonImageButton(LocalizedConstants.BT_Help);

		bottomButtonPanel.add(m_btnOK);
		bottomButtonPanel.add(m_btnCancel);
		bottomButtonPanel.add(m_btnHelp);
		
		// disabled until a name and a permission are entered
		m_btnOK.setEnabled(false);
		
		// OK starts disabled, so Cancel stays the default button until enable_btnOk switches it.
		this.setDefaultButton(m_btnCancel);
		m_btnCancel.requestFocus();
		
		bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	private JPanel getRolePanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		JPanel existingRolesPanel = new JPanel();
		existingRolesPanel.setLayout(new GridBagLayout());
		
		// gridY advances by one for each label, so each label shares a row with the field placed
		// beside it.
		int gridY = 0;
		
		m_lblName = new JVLabel( LocalizedConstants.LB_Role_Name );
		GUIHelper.addTo(panel, m_lblName, 0, gridY, new Insets(10,10,10,10),
				2, (double) 0.0D, (double) 0.0D, 0, 0);
		
		m_txtName = new CommonTextField();
		m_txtName.setToolTipText(LocalizedConstants.TT_Role_Name);
		m_lblName.setLabelFor(m_txtName);
		
		GUIHelper.addTo(panel, m_txtName, 1, gridY, new Insets(10,10,10,10),
				2, (double) 0.0D, (double) 0.0D, 2, 0, 4, 1);
		
		m_txtName.setColumns(10);
		this.m_lblDescription = new JVLabel( LocalizedConstants.LB_Description );
		GUIHelper.addTo(panel, m_lblDescription, 0, ++gridY, new Insets(10,10,10,10),
				2, (double) 0.0D, (double) 0.0D, 0, 0);
		
		m_txtDescription = new TriStateTextArea();
		m_txtDescription.setToolTipText( LocalizedConstants.TT_Description );
		m_lblDescription.setLabelFor( m_txtDescription);
		
		GUIHelper.addTo(panel, m_txtDescription, 1, gridY, new Insets(10,10,10,10),
				2, (double) 0.0D, (double) 0.0D, 2, 0, 4, 1);
		
		m_txtDescription.setColumns(10);
		m_txtDescription.setRows(3);
		
		m_txtName.getBorder();
		
		// Gives the description area the same border as the name field.
		m_txtDescription.setBorder(m_txtName.getBorder());
		
		
		m_cbCopyRole = new JVCheckBox( LocalizedConstants.LB_Copy_From_Role );
		GUIHelper.addTo(panel, m_cbCopyRole, 0, ++gridY, new Insets(0,10,10,10),
				2, (double) 0.0D, (double) 0.0D, 0, 0, 2, 1);

		m_lblSelectRole = new JVLabel( LocalizedConstants.LB_Select_Role );
		m_lblSelectRole.setLabelFor(m_cbCopyRole);
		
		GUIHelper.addTo(panel, m_lblSelectRole, 0, ++gridY, new Insets(0,10,10,10), 
				2, (double) 0.0D, (double) 0.0D, 0, 0);
		
		m_combExistingRoles = new LightComboBox();
		m_combExistingRoles.setToolTipText( LocalizedConstants.TT_ObjectTypes );
		m_lblSelectRole.setLabelFor(m_combExistingRoles);
		
		GUIHelper.addTo( panel, m_combExistingRoles, 1, gridY, 2, 1, 1.0D, 0.0D, 18,
					   	 2, new Insets(0,10,10,10), 1, 1);
		// Stays disabled until CopyRoleAction enables it when the copy box is ticked.
		m_combExistingRoles.setEnabled(false);
	
		m_lblPermissionList = new JVLabel( LocalizedConstants.LB_Permission_List );
		
		GUIHelper.addTo(panel, m_lblPermissionList, 0, ++gridY, new Insets(0,10,10,10),
				2, (double) 0.0D, (double) 0.0D, 0, 0);
		
		// Row 0 is 'All Permissions' and row i names allPermissions[i-1]; createPermissionSet
		// undoes the same offset.
		String[] data = new String[IPermissionType.allPermissions.length + 1];
		data[0] = LocalizedConstants.CB_All_Permissions;
		
		for(int i=1; i<=IPermissionType.allPermissions.length; i++)
		{
			data[i] = IPermissionType.allPermissions[i-1].getName();
		}
		
		m_cblPermissionList = new JVCheckBoxList(data);
		JVScrollPane permListScrollPane = new JVScrollPane(m_cblPermissionList);
		permListScrollPane.setPreferredSize(new Dimension(350, 250));
		FocusedLineBorder focusedLineBorder_ = new FocusedLineBorder(getBackground(),
		                                                             m_cblPermissionList,
		                                                             m_cblPermissionList);
		m_cblPermissionList.setBorder(focusedLineBorder_);
		
		GUIHelper.addTo( panel, permListScrollPane, 0, ++gridY, 3, 1, 1.0D, 0.0D, 18,
				1, new Insets(0,10,10,10), 1, 1);		
		
		// In modify mode the name is shown but cannot be edited, the description stays editable,
		// and allowed permissions are preselected using the id+1 row offset.
		if (!m_isAddMode)
		{
			m_txtName.setText(m_role.getName());
			m_txtName.setEditable(false);
			
			m_txtDescription.setText(m_role.getDescription());
			
			Iterator<RbacPermissionInfo> iPerm = m_role.getPermissions().iterator();
			int selectedPerm[] = new int[6];
			Arrays.fill(selectedPerm, -1);
			int j = 0;
														
			for(int i=0; i<m_role.getPermissions().size(); i++)
			{
				RbacPermissionInfo tempPermInfo = iPerm.next();
				
				if(tempPermInfo.getPermissionAllowed())
				{
					// add+1 to index for 'All Permissions'
					selectedPerm[j++] = tempPermInfo.getPermission().getId() + 1;
				}
			}
			
			m_cblPermissionList.setSelectedIndices(selectedPerm);
		}
		
		return panel;		
	}
	
	/**
	 * Cancel is left enabled, so the user can still close the dialog while a save is pending.
	 */
	private void _setEnabled(boolean e)
	{
		m_btnOK.setEnabled(e);
		m_btnHelp.setEnabled(e);
	}
	
	private void showBusy(String displayMessage)
	{
		// Only the first call creates the animation; later calls just disable the buttons again.
		if(busyAnimation_ == null)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			busyAnimation_ = new BusyAnimation();
			
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
		_setEnabled(false);
	}

	private void showNotBusy()
	{
		if(busyAnimation_ != null)
		{
			setCursor(Cursor.getDefaultCursor());
			busyAnimation_.hidePane();
			// Clearing the field lets the next showBusy create a fresh animation and tells
			// _commonClose that nothing is showing.
			busyAnimation_ = null;
		}
		_setEnabled(true);
	}
	
	public void helpButton_clicked()
	{
		// provide help
        String helpSet = "Main";
        // The topic is set before delegating to the base help handler.
        super.helpTopicInfo = new HelpTopicInfo( helpSet, "HSIDD_RBAC_ADD_MODIFY_ROLE_DLG" );

        super.helpButton_clicked();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Expects a busy animation to be showing, because busyAnimation_ is null otherwise.
		busyAnimation_.getButton().setEnabled(false);
	}
	
	private void do_save()
	{
		int selectedPerms[] = m_cblPermissionList.getSelectedIndices(); 
		// A new RbacRoleInfo is built from the form in both modes, so saving never edits the
		// object passed to the constructor.
		m_role = new RbacRoleInfo(m_txtName.getText(), false, m_txtDescription.getText(), null, null,
				                  createPermissionSet(selectedPerms));
		
		if (m_isAddMode)
		{
			do_addRoles();
		}
		else
		{
			do_modifyRoles();
		}
	}
	
	private void do_addRoles()
	{
		showBusy(LocalizedConstants.MSG_Saving_Rbac_Role_Info);
		
		RbacDelegateCallback cb = new RbacDelegateCallback()
		{
			public void operationComplete(RbacDelegateCallbackResult result)
			{
				// Cancel or a window close disposes the dialog while the request runs; in that
				// case the result is ignored.
				if (!RbacAddModifyRoleDlg.this.isDisplayable())
				{
					// return if canceled
					return;
				}
				else if (result.getPortalException() != null)
				{
					// do not call _commonClose()
					showNotBusy();
					// On failure the buttons are re-enabled and the dialog stays open with the
					// user's input, so the save can be retried.
					JOptionPane.showMessageDialog(RbacAddModifyRoleDlg.this, result.getPortalException().getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// Listeners are told of success before the dialog closes.
				fireActionPerformed("OK");
								
				showNotBusy();
				_commonClose();
			}
		};
		
		RbacDelegate delegate = PortalControl.getServerPortal(m_argSup).getRbacDelegate();
		
		// The request is sent only after its callback is built; the callback runs when the request
		// completes.
		delegate.createRbacRoles(m_role, cb);
	}
	
	private void do_modifyRoles()
	{
		showBusy(LocalizedConstants.MSG_Saving_Rbac_Role_Info);
		
		RbacDelegateCallback cb = new RbacDelegateCallback()
		{
			public void operationComplete(RbacDelegateCallbackResult result)
			{
				// Same handling as the add path; only the delegate call differs.
				if (!RbacAddModifyRoleDlg.this.isDisplayable())
				{
					// return if canceled
					return;
				}
				else if (result.getPortalException() != null)
				{
					// do not call _commonClose()
					showNotBusy();
					JOptionPane.showMessageDialog(RbacAddModifyRoleDlg.this, result.getPortalException().getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				fireActionPerformed("OK");
				
				showNotBusy();
				_commonClose();
			}
		};
		
		RbacDelegate delegate = PortalControl.getServerPortal(m_argSup).getRbacDelegate();
		
		delegate.modifyRbacRole(m_role, cb);
	}
}
