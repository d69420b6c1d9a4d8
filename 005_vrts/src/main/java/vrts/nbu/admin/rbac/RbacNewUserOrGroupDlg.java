/*
 * Lets the user stage several users or groups and then hand them to
 * RbacUserGroupAssociationDialog. Radio buttons choose the user or group type, and the Add button
 * turns the trimmed name and domain fields into an RbacUserInfo or RbacUserGroupInfo. Each staged
 * entry is appended to a local list that is shown in this dialog's own table. OK appends the whole
 * staged list to the list held by RbacUserGroupAssociationDialog, refreshes that dialog's table
 * model, then closes and notifies the caller. Add is enabled only while both fields hold non-blank
 * text, and OK only while at least one entry is staged.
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

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.rbac.dto.RbacUserGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

public class RbacNewUserOrGroupDlg  extends  BaseDialog implements LocalizedConstants, 
ActionListener 
{
	/**
	 * Supplies the parent frame used by the constructor.
	 */
	private UIArgumentSupplier m_argSup;
	/**
	 * Told about this dialog after it is disposed, from _commonClose. It may be null.
	 */
	private IRbacNotify m_notify;
	private JPanel m_mainPanel;
	
	private CommonImageButton m_btnOK;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;
	private BusyAnimation busyAnimation_;	
	private JPanel bottomButtonPanel;
		
	private JVButton  m_Addbutton;	
	private JVRadioButton m_rdoUser, m_rdoGroup;
	private JVLabel m_lblDomainType;
	private JVLabel m_lblName;
	private CommonTextField m_txtName;
	private JVLabel m_lblDomain;
	private CommonTextField m_txtDomain;	
	
	private ButtonListener m_listener;
	private TextListener m_txtListener;

	private RbacUserOrGroupInfo m_user_group ;
	
	private RbacUserGroupTableModel m_usergroupTabelModel ;
	private JVMultiViewPane m_usergroupJVTablePane;
	private JVTable m_usergroupTable;
	/**
	 * This same list object is passed to the staging table model, so the table and the dialog
	 * share it.
	 */
	private ArrayList<RbacUserOrGroupInfo> m_UserGrpinfoList = new ArrayList<RbacUserOrGroupInfo>();
	
	public RbacNewUserOrGroupDlg(UIArgumentSupplier argSup,IRbacNotify _notify) 
	{
		super(argSup.getFrame(), DLG_Add_RBAC_User_Group , false, null);
		
		m_argSup = argSup;
		m_notify = _notify;
		
		m_listener = new ButtonListener();
		m_txtListener = new TextListener();
		
        super.addActionListener(m_listener);
		
		// initialize must run first, because addListeners uses the buttons and text fields it
		// creates and would throw NullPointerException on null fields.
		initialize();
		
		addListeners();
		
		// Building the dialog also shows it, so callers need no separate call to display it.
		setVisible(true);
	}
	
	/**
	 * Dispatches on the identity of the event source among the buttons and radio buttons.
	 */
	class ButtonListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent e)
		{
			Object src = e.getSource();
			if (src == m_btnOK) 
			{
				do_save();
			}
			else if (src == m_btnCancel) 
			{
				_commonClose();
			}
			else if (src == m_btnHelp) 
			{
				helpButton_clicked();
			}
			else if(src == m_rdoUser)
			{
				// Changing the type relabels the name field and clears both fields, which leaves
				// Add disabled. The staged list is kept, so OK stays enabled if any rows exist.
				user_selected();
				clear_textSelection();
				enable_btnAdd();
				enable_btnOk();
			}
			else if(src == m_rdoGroup)
			{
				group_selected();				
				clear_textSelection();
				enable_btnAdd();
				enable_btnOk();
			}
			else if(src == m_Addbutton)
			{
				do_add();
			}
		}
	}
	
	/**
	 * Every kind of edit in either field rechecks the Add button, so it follows the text as the
	 * user types or deletes.
	 */
	class TextListener implements DocumentListener 
	{
		public void changedUpdate(DocumentEvent e) { 
			enable_btnAdd();
		}
		public void insertUpdate(DocumentEvent e) { 
			enable_btnAdd();
		}
		public void removeUpdate(DocumentEvent e) { 
			enable_btnAdd();
		}
	}
	
    /**
     * Hides any busy pane, disposes the window, then notifies, so the notified code sees a dialog
     * that is already closed.
     */
    private void _commonClose() 
    {
        if (busyAnimation_ != null) 
        {
            busyAnimation_.hidePane();
        }        
        dispose();
        
        if (m_notify != null) 
        {
        	m_notify.doNotify(this);
        }
    }
	
	private void addListeners() 
	{
			
		m_btnOK.addActionListener(m_listener);
		m_Addbutton.addActionListener(m_listener);
		m_btnCancel.addActionListener(m_listener);
		m_btnHelp.addActionListener(m_listener);
		
		m_txtName.getDocument().addDocumentListener(m_txtListener);
		m_txtDomain.getDocument().addDocumentListener(m_txtListener);
		
		m_rdoUser.addActionListener(m_listener);
		m_rdoGroup.addActionListener(m_listener);
		
        // The window's close box takes the same path as Cancel, so the notification also fires
        // then.
        this.addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent event) 
            {
                _commonClose();
            }
        });
	}
	
	private void initialize()
	{
		
		setLayout(new BorderLayout());
		
		m_mainPanel = new JPanel(new GridBagLayout());
		JPanel  userGroupPanel = getuserGroupPanel();		
		JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));

		bottomButtonPanel = new JPanel(new GridLayout(1, 5, 5, 5));
		
		bottomPanel.setBorder(new EmptyBorder(10, 5, 5, 5));
		
		m_btnOK = new CommonImageButton(BT_OK);
		m_btnCancel = new CommonImageButton(BT_Cancel);
		m_btnHelp = new CommonImageButton(BT_Help);		
	
		bottomButtonPanel.add(m_btnOK);
		bottomButtonPanel.add(m_btnCancel);
		bottomButtonPanel.add(m_btnHelp);		
		
		// OK stays disabled until the first entry is staged, and Cancel is the default button
		// until then.
		m_btnOK.setEnabled(false);
		
		this.setDefaultButton(m_btnCancel); 
		m_btnCancel.requestFocus();
		bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

		GUIHelper.addTo(m_mainPanel, userGroupPanel, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(10, 10, 10, 10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(m_mainPanel, bottomPanel, 0, 1, 14, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.0, 0.0, 1, 1);

        add(m_mainPanel, BorderLayout.CENTER);
        setSize(new Dimension(450,550));
		
	}
	/**
	 * The local m_mainPanel hides the field of the same name, so building this panel leaves the
	 * field untouched.
	 */
	private JPanel getuserGroupPanel()
	{
		JPanel m_mainPanel;
		m_mainPanel = new JPanel();
		m_mainPanel.setLayout(new GridBagLayout());
		Border objBorder = BorderFactory.createEtchedBorder();
		m_mainPanel.setBorder(BorderFactory.createTitledBorder(objBorder, ST_ADD_USERGROUPS));
		
		JPanel m_mainPanel2 = new JPanel();
		m_mainPanel2.setLayout(new GridBagLayout());
		Border objBorder2 = BorderFactory.createEtchedBorder();
		m_mainPanel2.setBorder(BorderFactory.createTitledBorder(objBorder2, ""));
		
		m_Addbutton = new JVButton(ST_ADD);
		m_Addbutton.setEnabled(false);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		
		JVLabel lblSelect = new JVLabel(LB_Select_User_or_Group);
		GUIHelper.addTo(m_mainPanel2, lblSelect, 0, 0, new Insets(4,4,0,0), GridBagConstraints.NORTHWEST, 0.0, 0.0,
				0, 0);
		
		m_rdoUser = new JVRadioButton(LB_User );		
		GUIHelper.addTo(m_mainPanel2, m_rdoUser, 1, 0, new Insets(4,0,0,0), GridBagConstraints.CENTER, 0.0, 0.0
				, 0, 0);
		
		m_rdoGroup = new JVRadioButton(LB_Group );		
		GUIHelper.addTo(m_mainPanel2, m_rdoGroup, 2, 0, new Insets(4,0,0,0), GridBagConstraints.CENTER, 0.0, 0.0
				, 0, 0);
		
		ButtonGroup rdoBtnGroup = new ButtonGroup();
		rdoBtnGroup.add(m_rdoUser);
		rdoBtnGroup.add(m_rdoGroup);
		
		// User is preselected, which matches the initial LB_User_Name label.
		m_rdoUser.setSelected(true);
		
		m_lblName = new JVLabel(LB_User_Name);
		GUIHelper.addTo(m_mainPanel2, m_lblName, 0, 1, new Insets(4,4,0,0), GridBagConstraints.NORTHEAST, 0.0, 0.0,
				0, 0);
		
		m_txtName = new CommonTextField();
		m_txtName.setToolTipText(TT_User_or_Group_Name);
		m_lblName.setLabelFor(m_txtName);
		GUIHelper.addTo(m_mainPanel2, m_txtName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(8,8,0,0), 2.0, 1.0, 4, 1);
		
		m_lblDomain = new JVLabel(LB_Domain_Name);
		GUIHelper.addTo(m_mainPanel2, m_lblDomain, 0, 2, new Insets(4,4,0,0), GridBagConstraints.NORTHWEST, 0.0, 0.0,
				0, 0);
		
		m_txtDomain = new CommonTextField();
		m_txtDomain.setToolTipText(TT_Domain_Name);
		m_lblDomain.setLabelFor(m_txtDomain);
		GUIHelper.addTo(m_mainPanel2, m_txtDomain, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(8,8,0,0), 2.0, 1.0, 4, 1);
		
		GUIHelper.addTo(m_mainPanel, m_mainPanel2, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10,10,0,5), 1.0, 1.0, 2, 1);		
		GUIHelper.addTo(buttonPanel, m_Addbutton, 0, 3, 14, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(m_mainPanel, buttonPanel, 0, 2, 14, GridBagConstraints.NONE, new Insets(5,5,0,0), 0.0, 0.0,
				1, 1);		
		// The staging table sits below the Add button and shows m_UserGrpinfoList once do_add has
		// passed it in.
		m_usergroupTabelModel = new RbacUserGroupTableModel();
		m_usergroupJVTablePane =   new JVMultiViewPane(m_usergroupTabelModel);
		m_usergroupTable = m_usergroupJVTablePane.getTable();
		m_usergroupTable.setPreferredScrollableViewportSize(new Dimension(300, 180));
		GUIHelper.addTo(m_mainPanel, m_usergroupJVTablePane, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5,5,0,0), 1.0, 1.0, 2, 1);
		return m_mainPanel;
	}
		
	/**
	 * Cancel and Add are not part of this toggle.
	 */
	private void _setEnabled(boolean e) 
	{
		m_rdoUser.setEnabled(e);
        m_rdoGroup.setEnabled(e);
        
        m_txtName.setEnabled(e);
        m_txtDomain.setEnabled(e);
        
        m_btnOK.setEnabled(e);
        m_btnHelp.setEnabled(e);
	}
	
    /**
     * Creates and shows a busy pane only if none is showing. It always disables the inputs, and
     * showNotBusy reverses both steps.
     */
    private void showBusy(String displayMessage) 
    {
        if (busyAnimation_ == null) 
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
        if (busyAnimation_ != null) 
        {
            this.setCursor(Cursor.getDefaultCursor());
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
        _setEnabled(true);
    }
    
    @Override
    public void helpButton_clicked()  
    {
        // The help topic has to be set before the base handler runs, because that handler reads
        // helpTopicInfo.
        String helpSet = "Main";   
        super.helpTopicInfo = new HelpTopicInfo ( helpSet,"HSIDD_RBAC_ADD_USER_OR_GROUP_DLG" );        
		super.helpButton_clicked();
    }
    
    @Override
    public void actionPerformed(ActionEvent e) 
    {        
		// Requires busyAnimation_ to be set, which holds only between showBusy and showNotBusy.
		busyAnimation_.getButton().setEnabled(false);
    }

	private void enable_btnAdd() 
	{
		// Both fields are trimmed, so input such as "  " in either field counts as empty and
		// disables Add.
		String name =  m_txtName.getText().trim();
		String domain =  m_txtDomain.getText().trim();
		
		if ((name.length() == 0) || domain.length() == 0)
		{
			m_Addbutton.setEnabled(false);
		}
		else
		{
			m_Addbutton.setEnabled(true);
		}
	}	
	
	private void enable_btnOk() 
	{
		// With one or more rows staged, OK becomes enabled and the default button, so Enter
		// commits; at zero rows Cancel becomes the default again.
		int rowcount = m_usergroupTabelModel.getRowCount();
		if (rowcount > 0)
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

	private void user_selected() 
	{
		m_lblName.setText(LB_User_Name);
	}

	private void group_selected() 
	{
		m_lblName.setText(LB_Group_Name);
	}
	
	private void do_save() 
	{		
		do_addRbacUserOrGroup();
	}
	
	private void do_add() 
	{
		String name =  m_txtName.getText().trim();
		String domain =  m_txtDomain.getText().trim();
		// The Group radio selects RbacUserGroupInfo, otherwise RbacUserInfo, and the other three
		// constructor arguments are null. Duplicates are not checked, so adding the same name and
		// domain twice gives two rows.
		RbacUserOrGroupInfo usrgrpinfo = m_rdoGroup.isSelected() ? new RbacUserGroupInfo(name, domain, null, null, null)
				: new RbacUserInfo(name, domain, null, null, null);
		m_UserGrpinfoList.add(usrgrpinfo);
		// The same list object is passed in again so that the model fires a refresh for the new
		// row.
		m_usergroupTabelModel.setTableData(m_UserGrpinfoList);
		enable_btnOk();
		// Clearing the fields after staging leaves Add disabled until new text is typed.
		clear_textSelection();
		enable_btnAdd();
	}
	
	private void clear_textSelection()
	{
		m_txtName.setText("");
		m_txtDomain.setText("");
	}
	
	/**
	 * Copies the staged entries onto RbacUserGroupAssociationDialog's list, then passes that list
	 * back to its table model so the table fires a refresh, and finally closes this dialog.
	 */
	private void do_addRbacUserOrGroup() 
	{
		(RbacUserGroupAssociationDialog.getUserGrpList()).addAll(m_UserGrpinfoList);
		(RbacUserGroupAssociationDialog.getRbacUserGroupTableModel())
		.setTableData((RbacUserGroupAssociationDialog.getUserGrpList()));
		_commonClose();
	}
}
