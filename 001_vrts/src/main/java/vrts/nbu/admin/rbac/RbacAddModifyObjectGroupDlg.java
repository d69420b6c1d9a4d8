/*
 * A Swing dialog that creates a new RBAC object group, or edits an existing one when the
 * constructor receives a group. The constructor builds the form, asks the server portal's RBAC
 * delegate for the available objects in the background, wires the listeners and shows itself. The
 * user moves objects between an available table and an added table, and can filter the available
 * table by object type. Both tables are rebuilt from two shared lists, m_availableObjectList and
 * m_addedObjectList. OK copies the name, description and added objects into m_objectGroup and
 * sends a create or modify request, and its callback closes the dialog on success or shows a
 * warning on failure.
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
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.TriStateTextArea;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ComboItem;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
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
import vrts.nbu.admin.icache.rbac.dto.IObjectType;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;

/**
 * Besides the dialog base, the class is itself an ActionListener; its own actionPerformed near the
 * end only touches the busy animation's button.
 */
public class RbacAddModifyObjectGroupDlg extends BaseDialog implements LocalizedConstants,ActionListener
{
	private UIArgumentSupplier m_argSup;
	private IRbacNotify  m_notify;

	private JPanel m_mainPanel;
	private CommonImageButton m_btnOK;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;
	private BusyAnimation busyAnimation_;
	
	private JVLabel m_lblName;
	private CommonTextField m_txtName;	
	private JVLabel m_lblDescription;
	private TriStateTextArea m_txtDescription;
	private JVLabel m_lblShow;
	private LightComboBox m_cbObjectType;
	private CommonImageButton m_btnAdd;
	private CommonImageButton m_btnAddAll;
	private CommonImageButton m_btnRemove;
	private CommonImageButton m_btnRemoveAll;
	private RbacObjectsTableModel m_availableObjectsTableModel;
	private RbacObjectsTableModel m_addedObjectsTableModel;
	private JVMultiViewPane m_availableObjectsJVTablePane;
	private JVMultiViewPane m_addedObjectsJVTablePane;
	private JVTable m_availableObjectsTable;
	private JVTable m_addedObjectsTable;
	/**
	 * Objects not yet in the group. The delegate callback replaces this list, addObject swaps in a
	 * trimmed copy, and the remove handlers add to it in place.
	 */
	List<RbacObjectInfo> m_availableObjectList= new ArrayList<RbacObjectInfo>();
	/**
	 * Objects chosen for the group. In modify mode it starts as a copy of the group's objects, and
	 * do_save turns it into a HashSet.
	 */
	List<RbacObjectInfo> m_addedObjectList = new ArrayList<RbacObjectInfo>();
	/**
	 * Distinct type names found in the available list, in first-seen order. They fill the type
	 * combo and are returned by getAvailableObjectTypes.
	 */
	List<String> m_objectTypes = new ArrayList<String>();
	private CommonImageButton m_btnNewObject;
	
	private ButtonListener m_listener;
	private TextListener   m_textListener;

	/**
	 * In add mode this is a placeholder with null name, description and objects until do_save
	 * fills it. In modify mode it is the caller's own object, which do_save changes in place.
	 */
	private RbacObjectGroupInfo m_objectGroup;
	private boolean m_isAddMode;

	/**
	 * Always this dialog; it is passed as the parent argument when the new-object dialog is
	 * opened.
	 */
	protected RbacAddModifyObjectGroupDlg m_parentDlg;
	RbacAddNewObjectToObjectGroupDlg m_newObjectDialog;
	

	/* 
	/ *Constructor and main logic*         
	*/
	public RbacAddModifyObjectGroupDlg
		(UIArgumentSupplier argSup, RbacObjectGroupInfo _objectGroup, IRbacNotify notify)
	{
		// call our super
		super	(
				argSup.getFrame(), (_objectGroup == null) ? DLG_New_RBAC_Object_Group : DLG_Modify_RBAC_Object_Group.concat(_objectGroup.getName()),
				false,
				null
				);
		// The super call above picks the title from the same null test as below; a modify title
		// ends with the group's name.
		m_argSup = argSup;
		m_notify = notify;
		m_parentDlg = this;
		
		// A null group means add mode. Otherwise the group's objects are copied into a new list,
		// so moving objects does not touch the group until do_save.
		if(_objectGroup == null)
		{
			m_isAddMode = true;
			m_objectGroup = new RbacObjectGroupInfo(null,null,null);
		}
		else
		{
			m_isAddMode = false;
			m_objectGroup = _objectGroup;
			m_addedObjectList = new ArrayList<RbacObjectInfo>(_objectGroup.getObjects());
		}
		m_listener = new ButtonListener();
		m_textListener = new TextListener();
		// The button listener is also handed to the base dialog, in addition to the direct
		// registration in addListeners.
		super.addActionListener(m_listener);

		// initialize and get ready to show
		initialize();
		// Order matters: initialize creates the table models and combo that the delegate callback
		// writes to, and addListeners needs the buttons and tables created there.
		_getAvailableObjectsFromDelegate();
		addListeners();
		setVisible(true);
	}
	
	/**
	 * Routes the OK, Cancel and Help buttons; any other source is ignored.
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
		}	// actionPerformed()
	}	// ButtonListener
	 
	/**
	 * Every edit to the name or description re-checks whether OK may be enabled, although only the
	 * name affects the result.
	 */
	class TextListener implements DocumentListener
	{
		public void changedUpdate(DocumentEvent e)
		{
			enable_btnOk();
		}
		public void insertUpdate(DocumentEvent e)
		{
			enable_btnOk();
		}
		public void removeUpdate(DocumentEvent e)
		{
			enable_btnOk();
		}
	}	// TextListener
	 
	// Enables/Disables SaveButton as per input data validity

	private void enable_btnOk()
	{
		// The name is trimmed, so a name of "  " counts as empty. The count comes from the added
		// table model rather than from the list.
		String name 		= m_txtName.getText().trim();
		int numObjAdded		= m_addedObjectsTableModel.getRowCount();
		
		// Both a non-blank name and at least one added object are required. Example: name "grp1"
		// with 0 added objects keeps OK disabled and makes Cancel the default button.
		if (name.length()==0 || numObjAdded<=0)		
		{
			m_btnOK.setEnabled(false);
			setDefaultButton(m_btnCancel);
			
		}
		else
		{
			m_btnOK.setEnabled(true);
			setDefaultButton(m_btnOK);
		}
	}

 	// Add button listener
	private void addObject(boolean addFromList)
	{
 		// Rows are data-model rows of the available table. Because the table may show a
 		// type-filtered copy, objects are looked up through its model, not by index into
 		// m_availableObjectList.
 		int[] selectedRows	= m_availableObjectsTable.getSelectedDataModelRows();
 		if(selectedRows!= null && selectedRows.length >0)
 		{
 			// Sorting makes objects reach the added list in table order, whatever order they were
 			// selected in.
 			Arrays.sort(selectedRows);
 			// Objects are removed by equality from a copy, and the copy then replaces the field.
 			ArrayList<RbacObjectInfo> tempAvailableObjList = new ArrayList<RbacObjectInfo>(m_availableObjectList);
 			
 			//Iterate over the seledted rows move the selected objects from available objects list to added objects list.
 			for(int i=0; i<selectedRows.length; i++)
 			{
 				RbacObjectInfo selectedObjInfo = m_availableObjectsTableModel.getRowObject(selectedRows[i]);
 				m_addedObjectList.add(selectedObjInfo);
 				tempAvailableObjList.remove(selectedObjInfo);
 			}
 			m_availableObjectList = tempAvailableObjList;
 			//Causing the filtered view reset after the move.
 			m_cbObjectType.setSelectedItem(m_cbObjectType.getSelectedItem());
 		} 		
		// Both tables are reloaded even when nothing was selected; the available table gets the
		// whole available list.
		m_addedObjectsTableModel.setTableData(m_addedObjectList);
		m_availableObjectsTableModel.setTableData(m_availableObjectList);
		enable_btnOk();
	}
	
	class Add implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			addObject(true);	
		}
	}
	// Remove button listener
	private void removeObject()
	{
 		// Mirrors addObject for the added table. Here the available list is grown in place while
 		// the added list is replaced by a trimmed copy.
 		int[] selectedRows	= m_addedObjectsTable.getSelectedDataModelRows();
 		if(selectedRows!= null && selectedRows.length >0)
 		{
 			Arrays.sort(selectedRows);
 			ArrayList<RbacObjectInfo> tempAddedObjList = new ArrayList<RbacObjectInfo>(m_addedObjectList);
 			//Iterate over the seledted rows move the selected objects from added objects list to available objects list.
 			for(int i=0; i<selectedRows.length; i++)
 			{
 				RbacObjectInfo selectedObjInfo = m_addedObjectsTableModel.getRowObject(selectedRows[i]);
 				m_availableObjectList.add(selectedObjInfo);
 				tempAddedObjList.remove(selectedObjInfo);
 			}
 			m_availableObjectsTableModel.setTableData(m_availableObjectList);
 			m_addedObjectList = tempAddedObjList;
 			m_addedObjectsTableModel.setTableData(m_addedObjectList);
 			//Causing the filtered view reset after the move.
 			m_cbObjectType.setSelectedItem(m_cbObjectType.getSelectedItem());
 			enable_btnOk();
 		}
	}
	
	class Remove implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			removeObject();
		}
	}
	// AddAll button listener
	class AddAll implements ActionListener
	{
		/**
		 * Add All moves only the rows the available table currently shows. With the filter set to
		 * one type, only objects of that type move.
		 */
		public void actionPerformed(ActionEvent e)
		{
			ArrayList<RbacObjectInfo> selectedObjects = getObjectsFromTable(m_availableObjectsTable);
			// A null result means the table had no rows, so nothing changes.
			if(null != selectedObjects)
			{
				m_addedObjectList.addAll(selectedObjects);
				m_availableObjectList.removeAll(selectedObjects);
				m_addedObjectsTableModel.setTableData(m_addedObjectList);
				m_availableObjectsTableModel.setTableData(m_availableObjectList);
				//Causing the filtered view reset after the move.
	 			m_cbObjectType.setSelectedItem(m_cbObjectType.getSelectedItem());
				enable_btnOk();
			}
			
		}
	}

	// RemoveAll button listener
	class RemoveAll implements ActionListener
	{
		/**
		 * Moves every row of the added table back to the available list and re-applies the type
		 * filter.
		 */
		public void actionPerformed(ActionEvent e)
		{
			ArrayList<RbacObjectInfo> selectedObjects = getObjectsFromTable(m_addedObjectsTable);
			if(null != selectedObjects)
			{
				m_availableObjectList.addAll(selectedObjects);
				m_addedObjectList.removeAll(selectedObjects);
				m_addedObjectsTableModel.setTableData(m_addedObjectList);
				m_availableObjectsTableModel.setTableData(m_availableObjectList);
				//Causing the filtered view reset after the move.
	 			m_cbObjectType.setSelectedItem(m_cbObjectType.getSelectedItem());
				enable_btnOk();
			}
		}
	}
	// New Object button listener
	class NewObject implements ActionListener{
		public void actionPerformed(ActionEvent e)
		{
			// Passes the current, possibly empty, group name and this dialog to the new-object
			// dialog.
			m_newObjectDialog = new RbacAddNewObjectToObjectGroupDlg(m_argSup, m_txtName.getText(), null, m_parentDlg);
		}
	}

	/**
	 * Has a side effect: it selects every row of the given table, then returns the objects of the
	 * selected data-model rows. It returns null, not an empty list, when the table has no rows.
	 */
	private ArrayList<RbacObjectInfo> getObjectsFromTable(JVTable table)
	{
		table.selectAll();
		
		int[] selectedRows	= table.getSelectedDataModelRows();
		ArrayList<RbacObjectInfo> returnInfo = null;
		if(selectedRows.length>0)
	 	{
	 		returnInfo = new ArrayList<RbacObjectInfo>(selectedRows.length);
	 		for(int i=0; i<selectedRows.length; i++)
	 		{
	 			// The cast assumes the table's data model is an RbacObjectsTableModel, as the one
	 			// built in getObjectGroupPanel is.
	 			RbacObjectsTableModel tm = (RbacObjectsTableModel) table.getDataModel();
	 			RbacObjectInfo selectedObjInfo = tm.getRowObject(selectedRows[i]);
	 			returnInfo.add(selectedObjInfo);
	 		}
	 	}
		return returnInfo;
	}
	// SelectObject Combo box listener
	class SelObjectType implements ActionListener{
		/**
		 * Rebuilds the available table from m_availableObjectList each time, so filters never
		 * stack.
		 */
		public void actionPerformed(ActionEvent e)
 		{
			ArrayList<RbacObjectInfo> m_filteredAvailableObjectList = new ArrayList<RbacObjectInfo>();
			String selectedType = m_cbObjectType.getSelectedItem().toString();
 			// The item's text is compared with the literal "All"; any other text keeps only
 			// objects whose type name matches exactly. Example: a:Client, b:Policy, c:Client with
 			// "Client" selected gives [a, c].
 			if(selectedType.equals("All"))
 			{
 				m_filteredAvailableObjectList = new ArrayList<RbacObjectInfo>(m_availableObjectList);
 			}
 			else 
 			{
 				m_filteredAvailableObjectList.clear();
 				for(int i=0; i< m_availableObjectList.size();i++)
	 			{
 					if(m_availableObjectList.get(i).getType().getName().equals(selectedType))
 						m_filteredAvailableObjectList.add(m_availableObjectList.get(i));
	 			}
 			}
 			m_availableObjectsTableModel.setTableData(m_filteredAvailableObjectList); 		
 		}
	}

	/**
	 * Disposing first makes isDisplayable false, so a save callback that arrives later returns
	 * early. The notifier is told afterwards, whether the dialog was cancelled or the save
	 * succeeded.
	 */
	private void _commonClose()
	{
		if(busyAnimation_ != null)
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
		// add listeners
		m_btnOK.addActionListener(m_listener);
		m_btnCancel.addActionListener(m_listener);
		m_btnHelp.addActionListener(m_listener);
		m_txtName.getDocument().addDocumentListener(m_textListener);
		m_txtDescription.getDocument().addDocumentListener(m_textListener);
		m_btnAdd.addActionListener(new Add());
		m_btnAddAll.addActionListener(new AddAll());
		m_btnRemove.addActionListener(new Remove());
		m_btnRemoveAll.addActionListener(new RemoveAll());
		m_cbObjectType.addActionListener(new SelObjectType());
		// A left double-click in either table does the same as the Add or Remove button for the
		// selected rows.
		m_availableObjectsTable.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e)
			{
		        if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) 
		        {
		        	addObject(true);
		        }
			}});
		m_addedObjectsTable.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e)
			{
		        if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) 
		        {
		        	removeObject();
		        }
			}});
		m_btnNewObject.addActionListener(new NewObject());
		// Closing the window runs the same path as Cancel, so the notifier also hears about it.
		addWindowListener(new WindowAdapter() { public void
			windowClosing(WindowEvent event) { 
				    _commonClose(); }
			});		
	}
	/**
	 * Registers a callback with the delegate rather than reading a result here; the tables and
	 * combo fill only when it completes.
	 */
	private void _getAvailableObjectsFromDelegate()
	{
		ServerPortal m_serverPortal = PortalControl.getServerPortal(m_argSup);
		RbacDelegate m_rbacDelegate = m_serverPortal.getRbacDelegate();
		m_rbacDelegate.addAvailableObjectListener(new RbacDelegateCallback() {

			public void operationComplete(RbacDelegateCallbackResult cb) 
			{
				m_availableObjectList = cb.getAvailableObjectInfoList();	
				// Objects already in the group are removed by equality, so in modify mode they do
				// not appear in both tables.
				m_availableObjectList.removeAll(m_addedObjectList);
				//display the list of available objects.
				displayAvailableObjects();
				//Set the combobox list of object types in the view. 
				setAvailableObjectTypes();
				//display the available object in the combobox
				displayAvailableObjectTypes();
			}
		});
	}
	private void displayAvailableObjects() 
	{
		// The table receives a fresh copy, not the list itself.
		ArrayList<RbacObjectInfo> m_filteredAvailableObjectList = new ArrayList<RbacObjectInfo>(m_availableObjectList);
		m_availableObjectsTableModel.setTableData(m_filteredAvailableObjectList);
	}
	private void displayAvailableObjectTypes() 
	{
		// The first item has key "0"; each type then gets a key counting up from 1. Example: types
		// [Client, Policy] give keys "0", "1" and "2".
		m_cbObjectType.addItem(new ComboItem("0", CBI_All_Obj_Types));		
		for(int i=0;i<m_objectTypes.size();i++)
			m_cbObjectType.addItem(new ComboItem(String.valueOf(i+1), m_objectTypes.get(i)));
	}
	/**
	 * Collects each type name once, keeping the order in which types first appear in the available
	 * list.
	 */
	private void setAvailableObjectTypes() 
	{
		for(int i=0; i< m_availableObjectList.size();i++)
		{
			String objType = m_availableObjectList.get(i).getType().getName();
			if(!m_objectTypes.contains(objType))
				m_objectTypes.add(objType);
		}
		
	}
	/**
	 * Returns the live list, not a copy. It stays empty until the delegate callback has run.
	 */
	protected List<String> getAvailableObjectTypes() 
	{
		return m_objectTypes;
	}

	//**********************  UI Definition starts here ************************


	private void initialize()
	{
		// The object group panel, which creates the tables, fields and new-object button, is built
		// before pack sizes the dialog and it is centred on its parent.
		setLayout(new BorderLayout());
		// main panel
		m_mainPanel = new JPanel(new BorderLayout());
		m_mainPanel.setBorder(new EmptyBorder(5,5,5,5));
		m_mainPanel.add(getObjectGroupPanel(), BorderLayout.CENTER);
		m_mainPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		setContentPane(m_mainPanel);
		pack();
		setLocationRelativeTo(getParent());
	}
	
	/**
	 * Relies on m_btnNewObject, which getObjectGroupPanel creates, so it must be called after that
	 * method.
	 */
	protected JPanel getNewObjectPanel()
	{
		JPanel newObjectPanel = new JPanel();
		newObjectPanel.setBorder(new EmptyBorder(15,5,5,10));
		newObjectPanel.setLayout(new GridBagLayout());
		
		
		int gridY = 0;
		JVLabel lblAddNewObjectToGrp = new JVLabel("Add New Object to group");
		GUIHelper.addTo(newObjectPanel, lblAddNewObjectToGrp, 0, gridY,
				new Insets(10, 10, 10, 10), 2, 0.0,
				0.0, 0, 0);
		
		GUIHelper.addTo(newObjectPanel, m_btnNewObject, 1, gridY, 
				10, 2, new Insets(10,10,10,10), 0.0, 0.0, 0, 0);

		return newObjectPanel;
	}
	
	protected JPanel getButtonPanel()
	{
		JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
		
		JPanel bottomButtonPanel =  new JPanel(new GridLayout (1,2,5,5));
		bottomPanel.setBorder(new EmptyBorder(10,2,5,3));
		
		m_btnOK 	= new CommonImageButton(BT_OK);
		m_btnCancel = new CommonImageButton(BT_Cancel);
		m_btnHelp 	= new CommonImageButton(BT_Help);
		bottomButtonPanel.add(m_btnOK);
		bottomButtonPanel.add(m_btnCancel);
		bottomButtonPanel.add(m_btnHelp);
		// set enabled state
		m_btnOK.setEnabled(false);
		setDefaultButton( m_btnCancel );
		m_btnCancel.requestFocus();
		bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);
		return bottomPanel;
	}

	private JPanel getObjectGroupPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		
		m_availableObjectsTableModel = new RbacObjectsTableModel();
		m_availableObjectsJVTablePane = new JVMultiViewPane(m_availableObjectsTableModel);
		m_availableObjectsJVTablePane.setTableTitleText(ST_AvailableObjects);
		
		// Repeats the copy made in the constructor, so in modify mode the added table starts with
		// the group's objects.
		if(!m_isAddMode)
			m_addedObjectList = new ArrayList<RbacObjectInfo>(m_objectGroup.getObjects());

		m_availableObjectsTable = m_availableObjectsJVTablePane.getTable();
		
		
		m_addedObjectsTableModel = new RbacObjectsTableModel();
		// The added table is loaded here, but the available table stays empty until the delegate
		// callback arrives.
		m_addedObjectsTableModel.setTableData(m_addedObjectList);
		m_addedObjectsJVTablePane = new JVMultiViewPane(m_addedObjectsTableModel);
		m_addedObjectsJVTablePane.setTableTitleText(ST_AddedObjects);
		m_addedObjectsTable = m_addedObjectsJVTablePane.getTable();

		m_btnAdd = new CommonImageButton(BT_Add_Obj);
		m_btnAddAll = new CommonImageButton(BT_Add_All_Obj);
		m_btnRemove = new CommonImageButton(BT_Remove_Obj);
		m_btnRemoveAll = new CommonImageButton(BT_Remove_All_Obj);
		m_btnNewObject = new CommonImageButton(BT_New_Object);
		// name
		int gridY = 0;
		
		m_lblName = new JVLabel(LB_Object_Group_Name);
		GUIHelper.addTo(panel, m_lblName, 0, gridY, new Insets (10, 10, 10,10), 2, 0.0, 0.0, 0, 0);
		m_txtName = new CommonTextField();
		// Set the tooltip on the name textfield.
		m_txtName.setToolTipText(TT_Object_Group_Name);
		m_lblName.setLabelFor( m_txtName );
		GUIHelper.addTo (panel, m_txtName, 1, gridY, 
				new Insets (10, 10, 10,10), 2,
				0.0, 0.0, 2, 0,
				4, 1);
		m_txtName.setColumns(10);
		
		m_lblDescription = new JVLabel (LB_Description);
		GUIHelper.addTo (panel, m_lblDescription, 0, ++gridY,new Insets (10, 10, 10,10), 2, 0.0, 0.0, 0, 0);
		m_txtDescription = new TriStateTextArea();
		// Set the tooltip on the description textfield.
		m_txtDescription.setToolTipText(TT_Description);
		m_lblDescription.setLabelFor( m_txtDescription );
		GUIHelper.addTo(panel, m_txtDescription, 1, gridY,
				new Insets(10, 10, 10, 10), 2,
				0.0, 0.0, 2, 0, 4, 1);
		m_txtDescription.setColumns(10);
		m_txtDescription.setRows(3);
		// The description area borrows the name field's border so both inputs look alike.
		m_txtDescription.setBorder(m_txtName.getBorder());
		
		m_lblShow = new JVLabel(LB_Show_Obj_Type);
		GUIHelper.addTo(panel, m_lblShow, 0, ++gridY,
				new Insets(10, 10, 10, 10), 2, 0.0,
				0.0, 0, 0);
		m_cbObjectType = new LightComboBox ();
		// Set the tooltip on the object types combo box.
		m_cbObjectType.setToolTipText(TT_ObjectTypes);
		m_lblShow.setLabelFor( m_cbObjectType );
		GUIHelper.addTo(panel, m_cbObjectType, 1, gridY, 
				18, 
				2, new Insets(10,10,10,10), 
				1.0, 0.0,
				1, 1);
		
		
		m_availableObjectsJVTablePane.setPreferredSize(new Dimension(300,400));
		GUIHelper.addTo(panel, m_availableObjectsJVTablePane, 0, ++gridY,
					10,
					1, new Insets(0, 10, 0, 10),
					1.0, 1.0,
					2, 1);
		
		
		// The available table and the added table sit in the same grid row, with the move buttons
		// placed between them.
		m_addedObjectsJVTablePane.setPreferredSize(new Dimension(300,400));
		GUIHelper.addTo(panel, m_addedObjectsJVTablePane, 5, gridY,
					10, 1,
					new Insets(0, 10, 0, 10), 1.0, 1.0,
					2, 1);

		//buttonPabel for Add, Add All, remove, remove all
		GUIHelper.addTo(buttonPanel, m_btnAdd, 0, 0, 
				10, 2, new Insets(60,10,0,10), 0.0, 0.0,
				1, 1);
		GUIHelper.addTo(buttonPanel, m_btnAddAll, 0, 1, 
				10, 2, new Insets(0,10,0,10), 0.0, 0.0,
				1, 1);
		GUIHelper.addTo(buttonPanel, m_btnRemove, 0, 2, 
				10, 2, new Insets(30,10,0,10), 0.0, 0.0,
				1, 1);
		GUIHelper.addTo(buttonPanel, m_btnRemoveAll, 0, 3, 
				10, 2, new Insets(0,10,0,10), 0.0, 0.0,
				1, 1);
		// An empty panel fills the last cell of the button column.
		GUIHelper.addTo(buttonPanel, new JPanel(), 0, 4, 18, 3, new Insets(20, 10,0,10), 1.0, 1.0,
				1, 1);

		GUIHelper.addTo(panel, buttonPanel, 2, gridY, 10, 0, 
				new Insets(10, 10, 10, 10), 0.0, 0.0,
				1, 1);
		
		JVLabel lblAddNewObjectToGrp = new JVLabel("                  Add new object to group");
		m_btnNewObject.setToolTipText(TT_New_Object_Btn);
		GUIHelper.addTo(panel, lblAddNewObjectToGrp, 0, ++gridY, new Insets(20,10,10,0), 2,
				0.0, 0.0, 10, 0);

		GUIHelper.addTo(panel,m_btnNewObject, 1, gridY, new Insets(20,5,10,10), 0, 0.0, 0.0, 0, 0, 1, 1);
		
		// These setText calls run before addListeners attaches the text listener, so in modify
		// mode OK stays disabled until the user edits a field or moves an object.
		if(!m_isAddMode)
		{
			m_txtName.setText(m_objectGroup.getName());
			m_txtDescription.setText(m_objectGroup.getDescription());
		}
		return panel;
	
	}
	/**
	 * Cancel is left enabled, so the dialog can still be closed while a save is pending.
	 */
	private void _setEnabled(boolean e)
	{
		m_btnOK.setEnabled(e);
		m_btnHelp.setEnabled(e);
	}
	private void showBusy(String displayMessage)
	{
		// Only one busy animation exists at a time; repeated calls just disable the buttons again.
		if(busyAnimation_ == null)
		{
			
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
		_setEnabled(false);
	}
	/**
	 * Re-enables OK and Help without re-checking the input, unlike enable_btnOk.
	 */
	private void showNotBusy()
	{
		if(busyAnimation_ != null)
		{
			setCursor(Cursor.getDefaultCursor());
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
		_setEnabled(true);
	}
	public void helpButton_clicked()
	{
		String helpSet = "Main";
		// The help topic is set on the base dialog before its handler runs.
		super.helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_RBAC_ADD_USER_OR_GROUP_DLG");
		super.helpButton_clicked();
	}
	/**
	 * Expects the busy animation to exist, so it only works while showBusy's pane is up.
	 */
	public void actionPerformed(ActionEvent e)
	{
		busyAnimation_.getButton().setEnabled (false);
	}
	
	private void do_save()
	{
		// The group as it was, put back when the server rejects the change.
		final RbacObjectGroupInfo saved = new RbacObjectGroupInfo(m_objectGroup.getName(),
				m_objectGroup.getDescription(), m_objectGroup.getObjects());
		m_objectGroup.setName(m_txtName.getText());
		m_objectGroup.setDescription(m_txtDescription.getText());
		// Objects are stored as a set, so duplicates by equality collapse into one.
		m_objectGroup.setObjects(new HashSet<RbacObjectInfo>(m_addedObjectList));

		if (m_isAddMode)
			do_addObjectGroup();
		else 
			do_modifyObjectGroup(saved);
		
	}
	private void do_addObjectGroup()
	{
		showBusy(MSG_Saving_Rbac_Object_Group_Info);
		RbacDelegateCallback cb = new RbacDelegateCallback() {
			public void operationComplete(RbacDelegateCallbackResult result) 
			{
				// The busy state is cleared before the displayable check, so the cursor and
				// buttons are reset even when the dialog has already closed.
				showNotBusy();
				// if this dialog was cancelled, don't do anything
				if (!isDisplayable())
					return;
				// A failure is shown as a warning, and the dialog stays open with the user's input.
				if (result.getPortalException() != null)
				{
					_handlePE(ERR_Rbac_AddObjectGroup, result.getPortalException(), DLG_New_RBAC_Object_Group);
					return;
				}
				// On success the base dialog fires an "OK" action before the dialog closes and
				// notifies.
				fireActionPerformed("OK");
				_commonClose();
			}
		};
		RbacDelegate delegate = PortalControl.getServerPortal(m_argSup).getRbacDelegate();
		delegate.createObjectGroup(m_objectGroup, cb);
	}
	private void do_modifyObjectGroup(final RbacObjectGroupInfo saved)
	{
		showBusy(MSG_Saving_Rbac_Object_Group_Info);
		RbacDelegateCallback cb = new RbacDelegateCallback() {
			public void operationComplete(RbacDelegateCallbackResult result) 
			{
				showNotBusy();
				// if this dialog was cancelled, don't do anything
				if (!isDisplayable())
					return;
				// On failure the warning is shown, then the caller's group object gets back its
				// old name, description and objects. The dialog stays open with the edited values
				// still in its fields and tables.
				if (result.getPortalException() != null)
				{
					_handlePE(ERR_Rbac_ChangeObjectGroup, result.getPortalException(), DLG_Modify_RBAC_Object_Group);
					m_objectGroup.setName(saved.getName());
					m_objectGroup.setDescription(saved.getDescription());
					m_objectGroup.setObjects(saved.getObjects());
					return;
				}
				// Success is handled as in the add path: an "OK" action is fired, then the dialog
				// closes.
				fireActionPerformed("OK");
				showNotBusy();
				_commonClose();
			}
		};
		RbacDelegate delegate = PortalControl.getServerPortal(m_argSup).getRbacDelegate();
		delegate.modifyObjectGroup(m_objectGroup, cb);
	}
	
	/**
	 * Returns false, changing nothing, when an equal object is already in the group. Otherwise it
	 * adds the object, takes it out of the available list if it is there, and refreshes both
	 * tables and the OK state.
	 */
	protected boolean addNewObject(String objName, IObjectType objType) 
	{
		RbacObjectInfo newObjectInfo = new RbacObjectInfo(objType, objName);
		if(!m_addedObjectList.contains(newObjectInfo))
		{
			m_addedObjectList.add(newObjectInfo);
			
			m_addedObjectsTableModel.setTableData(m_addedObjectList);
			if(m_availableObjectList.contains(newObjectInfo))
			{
				m_availableObjectList.remove(newObjectInfo);
				// The available table is reloaded with the whole list, without the current type
				// filter.
				m_availableObjectsTableModel.setTableData(m_availableObjectList);
			}	
			enable_btnOk();
			return true;
		}else
			return false;
		
	}
	 
    
	/**
	 * Builds the warning text as the given prefix, a dash and a new line, followed by the portal
	 * message template filled with the exception's localized message, and shows it under the given
	 * title.
	 */
	private void _handlePE
		(String what, PortalException pe, String title)
	{
		AttentionDialog.showMessageDialog(
			this, what + "-\n" + Util.format(
			ERR_RbacPortalException_Msg,
			new String[] { pe.getLocalizedMessage() } ),
			title,
			JOptionPane.WARNING_MESSAGE );
	}

}
