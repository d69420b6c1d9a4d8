/*
 * Provides a non-modal dialog for creating a new RBAC collection or editing an existing one, where
 * the user names the collection and moves member objects between an "available" table and an
 * "added" table. The constructor builds the widgets, asks the server portal's RbacDelegate for the
 * available objects, and then wires the listeners. The delegate's answer fills
 * m_availableObjectList without the objects that are already members and fills the type filter
 * combo. m_availableObjectList and m_addedObjectList are the shared state that every move action
 * changes; the available table may show only the subset that matches the chosen type. Saving
 * copies the fields into m_collection, shows a busy pane, and calls createCollection or
 * modifyCollection; the callback then either reports an error or closes the dialog and notifies
 * m_notify.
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
import java.util.List;
import java.util.Vector;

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
import vrts.common.utilities.ComboItem;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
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
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionMemberInfo;

public class RbacAddModifyCollectionDlg extends BaseDialog 
										implements LocalizedConstants, ActionListener {
	
	private UIArgumentSupplier m_argSup;
	private IRbacNotify m_notify;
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
	
	private RbacCollectionMembersTableModel m_availableObjectsTableModel;
	private RbacCollectionMembersTableModel m_addedObjectsTableModel;

	private JVMultiViewPane m_availableObjectsJVTablePane;
	private JVMultiViewPane m_addedObjectsJVTablePane;
	private JVTable m_availableObjectsTable;
	private JVTable m_addedObjectsTable;

	/**
	 * Holds the full, unfiltered list of objects that can still be added; the available table may
	 * show only the part of it that matches the selected type.
	 */
	List<RbacCollectionMemberInfo> m_availableObjectList = new ArrayList<RbacCollectionMemberInfo>();
	/**
	 * Holds the objects chosen as collection members; it is the source for the added table and for
	 * the objects stored on save.
	 */
	List<RbacCollectionMemberInfo> m_addedObjectList = new ArrayList<RbacCollectionMemberInfo>();
	/**
	 * Holds distinct type names in the order they first appear in the available list; combo item
	 * i+1 corresponds to entry i.
	 */
	List<String> m_objectTypes = new ArrayList<String>();
	
	private ButtonListener m_listener;
	private TextListener m_textListener;
	
	private RbacCollectionInfo m_collection;
	/**
	 * Set only in the constructor; it decides the dialog title, whether the name can be edited,
	 * and whether save creates or modifies.
	 */
	private boolean m_isAddMode;
    
	public RbacAddModifyCollectionDlg(UIArgumentSupplier argSup, RbacCollectionInfo _collection, IRbacNotify _notify) {
	
		// A null collection selects add mode and the "new" title; otherwise the collection's name
		// is appended to the modify title.
		super( argSup.getFrame(), _collection == null ? DLG_New_RBAC_Collection : DLG_Modify_RBAC_Collection.concat(_collection.getName()), false, null);
		m_argSup = argSup;
		m_notify = _notify;
		
		if (_collection == null){					//add mode
			m_isAddMode = true;
			// This empty placeholder gets its name, description and objects only in do_save.
			m_collection = 	new RbacCollectionInfo(null, null, null);
		}
		else{		
			m_isAddMode = false;
			m_collection = _collection;
			m_addedObjectList = new ArrayList<RbacCollectionMemberInfo>(_collection.getObjects());
		}
		m_listener = new ButtonListener();	
		m_textListener = new TextListener();
		super.addActionListener(m_listener);
		// initialize must run first, because the delegate callback and addListeners both use the
		// tables, models, combo and buttons that it creates.
		initialize();
		_getAvailableObjectsFromDelegate();
		addListeners();
		setVisible(true);
	}

	/**
	 * Handles OK, Cancel and Help; it is also registered with the dialog itself, and for any other
	 * event source it does nothing.
	 */
	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object src = e.getSource();
			if (src == m_btnOK)
				do_save();
			else if (src == m_btnCancel)
				_commonClose();
			else if (src == m_btnHelp)
				helpButton_clicked();
		}
	}
	/**
	 * Any edit to the name or the description re-evaluates the OK button, but only the name
	 * affects the result.
	 */
	class TextListener implements DocumentListener{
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
	/**
	 * OK is enabled, and becomes the default button, only when the trimmed name is non-empty and
	 * the added table has at least one row. For example, a name of "  " with three members still
	 * leaves OK disabled and Cancel as the default.
	 */
	private void enable_btnOk() {
		String name = m_txtName.getText().trim();
		int numObjAdded = m_addedObjectsTableModel.getRowCount();
		if (name.length() != 0 && numObjAdded > 0){      //enable Ok
			m_btnOK.setEnabled(true);
			setDefaultButton(m_btnOK);
		}
		else{
			m_btnOK.setEnabled(false);
			setDefaultButton(m_btnCancel);
		}		
	}
	private void addObject(){				//add selected objects - from available to added list	
		
		// Uses data-model indices, so the rows map onto the model even when the view is sorted.
		int[] selectedRows = m_availableObjectsTable.getSelectedDataModelRows();	
	    if (selectedRows != null && selectedRows.length > 0) {
			Arrays.sort(selectedRows);
			RbacCollectionMemberInfo selectedObjInfo;
			// Removals go to a copy, which then replaces the field; remove(Object) uses equals and
			// drops only the first equal element.
			ArrayList<RbacCollectionMemberInfo> tempAvailableObjList = new ArrayList<RbacCollectionMemberInfo>(m_availableObjectList);
			
			for (int i = 0; i < selectedRows.length; i++){
				selectedObjInfo = m_availableObjectsTableModel.getRowObject(selectedRows[i]);
				m_addedObjectList.add(selectedObjInfo);
				tempAvailableObjList.remove(selectedObjInfo);
			}
			m_addedObjectsTableModel.setTableData(m_addedObjectList);
			m_availableObjectList = tempAvailableObjList;
			m_availableObjectsTableModel.setTableData(m_availableObjectList);  //remove selected objects from table
			// Reselecting the current item drives SelObjectType so that the type filter is
			// reapplied to the shrunken available list. Without this step the table would show the
			// whole list instead of the filtered view.
			m_cbObjectType.setSelectedItem(m_cbObjectType.getSelectedItem()); //display available objects as per object selected in combobox
			enable_btnOk();
		}
	}
	class Add implements ActionListener {				
		public void actionPerformed(ActionEvent e) {
			addObject();
		}
	}
	
	private void removeObject(){			//remove selected objects - from added to avilable list	
			
		// Mirrors addObject: the selected added rows go back into the available list, and the
		// added list is replaced by the reduced copy.
		int[] selectedRows = m_addedObjectsTable.getSelectedDataModelRows();
		if (selectedRows != null && selectedRows.length > 0) {
			Arrays.sort(selectedRows);
			RbacCollectionMemberInfo selectedObjInfo;
			ArrayList<RbacCollectionMemberInfo> tempAddedObjList = new ArrayList<RbacCollectionMemberInfo>(m_addedObjectList);
			
			for (int i = 0; i < selectedRows.length; i++){
				selectedObjInfo = m_addedObjectsTableModel.getRowObject(selectedRows[i]);
				m_availableObjectList.add(selectedObjInfo);
				tempAddedObjList.remove(selectedObjInfo);
			}
			m_availableObjectsTableModel.setTableData(m_availableObjectList);
			m_addedObjectList = tempAddedObjList;
			m_addedObjectsTableModel.setTableData(m_addedObjectList);
			// Reapplies the type filter, so objects returned to the available list appear in the
			// table only if they match the shown type.
			m_cbObjectType.setSelectedItem(m_cbObjectType.getSelectedItem()); //display available objects as per object selected in combobox
			enable_btnOk();
		}	
	}
	class Remove implements ActionListener {			
		public void actionPerformed(ActionEvent e) {
			removeObject();
		}
	}

	class AddAll implements ActionListener {				
		public void actionPerformed(ActionEvent e) {
			// Only the rows currently in the available table are moved, so under a type filter
			// that shows 2 of 5 objects, exactly those 2 are added.
			ArrayList<RbacCollectionMemberInfo> selectedObjects = getObjectsFromTable(m_availableObjectsTable);	
			if(null != selectedObjects) {
				m_addedObjectList.addAll(selectedObjects);
				// removeAll uses equals, so each available entry equal to a moved object is
				// dropped.
				m_availableObjectList.removeAll(selectedObjects);
				m_addedObjectsTableModel.setTableData(m_addedObjectList);
				m_availableObjectsTableModel.setTableData(m_availableObjectList);
				m_cbObjectType.setSelectedItem(m_cbObjectType.getSelectedItem());
				enable_btnOk();
			}
		}
	}

	class RemoveAll implements ActionListener {			
		public void actionPerformed(ActionEvent e) {
			// Every row of the added table goes back to the available list, which then shows them
			// according to the current type filter.
			ArrayList<RbacCollectionMemberInfo> selectedObjects = getObjectsFromTable(m_addedObjectsTable);
			if(null != selectedObjects) {			
				m_availableObjectList.addAll(selectedObjects);
				m_addedObjectList.removeAll(selectedObjects);
				m_addedObjectsTableModel.setTableData(m_addedObjectList);
				m_availableObjectsTableModel.setTableData(m_availableObjectList);
				m_cbObjectType.setSelectedItem(m_cbObjectType.getSelectedItem());
				enable_btnOk();
			}
		}
	}
	
	/**
	 * Selects every row as a side effect and returns the row objects in the order of the
	 * data-model indices. It returns null, not an empty list, when the table has no rows, and both
	 * callers then do nothing.
	 */
	private ArrayList<RbacCollectionMemberInfo> getObjectsFromTable(JVTable table) {
		table.selectAll();
		int[] selectedRows = table.getSelectedDataModelRows();
		ArrayList<RbacCollectionMemberInfo> returnInfo = null;		
		if(selectedRows.length > 0) {
			returnInfo = new ArrayList<RbacCollectionMemberInfo>(selectedRows.length);
			for(int i = 0; i < selectedRows.length; i++) {
				// The cast needs the table's data model to be a RbacCollectionMembersTableModel,
				// which holds for both tables that this dialog builds.
				RbacCollectionMembersTableModel tm = (RbacCollectionMembersTableModel) table.getDataModel();
				RbacCollectionMemberInfo obj = tm.getRowObject(selectedRows[i]);
				returnInfo.add(obj);
			}
		}
		return returnInfo;
	}	
	
	/**
	 * Rebuilds the available table from m_availableObjectList each time: the full list when the
	 * selected item's text equals "All", and otherwise only the objects whose type name equals
	 * that text. The underlying list is never changed here.
	 */
	class SelObjectType implements ActionListener {			
		public void actionPerformed(ActionEvent e) {
			ArrayList<RbacCollectionMemberInfo> m_filteredAvailableObjectList = new ArrayList<RbacCollectionMemberInfo>();
			String selectedType = m_cbObjectType.getSelectedItem().toString();
			if(selectedType.equals("All")){
				m_filteredAvailableObjectList = new ArrayList<RbacCollectionMemberInfo>(m_availableObjectList);
			}
			else{
				m_filteredAvailableObjectList.clear();
				for(int i=0; i< m_availableObjectList.size(); i++){
					if(m_availableObjectList.get(i).getType().getName().equals(selectedType))
						m_filteredAvailableObjectList.add(m_availableObjectList.get(i));				
				}
			}
			m_availableObjectsTableModel.setTableData(m_filteredAvailableObjectList);
		}	
	}

	/**
	 * Hides any busy pane, disposes the dialog, and then passes this dialog to m_notify if one was
	 * supplied; it is used for Cancel, window close and a successful save.
	 */
	private void _commonClose() {
		if (busyAnimation_ != null)
			busyAnimation_.hidePane();
		dispose();
		if (m_notify != null)
			m_notify.doNotify(this);
	}

	private void addListeners() {
		m_btnOK.addActionListener(m_listener);
		m_btnCancel.addActionListener(m_listener);
		m_btnHelp.addActionListener(m_listener);		
		// The description listener only triggers enable_btnOk again; the description never decides
		// whether OK is enabled.
		m_txtName.getDocument().addDocumentListener(m_textListener);
		m_txtDescription.getDocument().addDocumentListener(m_textListener);
		m_btnAdd.addActionListener(new Add());
		m_btnAddAll.addActionListener(new AddAll());
		m_btnRemove.addActionListener(new Remove());
		m_btnRemoveAll.addActionListener(new RemoveAll());
		m_cbObjectType.addActionListener(new SelObjectType());
		// A double click with the left button on the available table acts like the Add button, for
		// the rows that are selected when the mouse is released.
		m_availableObjectsTable.addMouseListener(new MouseAdapter() {			
				public void mouseReleased(MouseEvent e) {
		            if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) {
						addObject();
		            }
		        }
		});
		// A double click with the left button on the added table acts like the Remove button.
		m_addedObjectsTable.addMouseListener(new MouseAdapter() {			
			public void mouseReleased(MouseEvent e) {
	            if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) {
					removeObject();
	            }
	        }
		});
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				_commonClose();
			}
		});
	}

	/**
	 * Registers a callback for the available objects; the tables and combo are filled only when
	 * the delegate calls operationComplete.
	 */
	private void _getAvailableObjectsFromDelegate() {
		ServerPortal m_serverPortal = PortalControl.getServerPortal(m_argSup);
		RbacDelegate m_rbacDelegate = m_serverPortal.getRbacDelegate();
		
		m_rbacDelegate.addAvailableObjectListener(new RbacDelegateCallback() {
	    	
			public void operationComplete(RbacDelegateCallbackResult cb) {
			
			m_availableObjectList = cb.getAvailableObjectInfoList(); 
			// Objects that are already members are removed by equals. For example, if the delegate
			// returns A, B and C and the collection holds B, the available list becomes A and C.
			m_availableObjectList.removeAll(m_addedObjectList);
			displayAvailableObjects();
			// Type names come from the available objects only, so a type whose objects are all
			// members already gets no combo entry.
			displayAvailableObjectTypes();
			}
		});
	}
	
	private void displayAvailableObjects(){
		// Passes a copy, so the table model does not share the list that the move actions change.
		ArrayList<RbacCollectionMemberInfo> m_filteredAvailableObjectList = new ArrayList<RbacCollectionMemberInfo>(m_availableObjectList);
		m_availableObjectsTableModel.setTableData(m_filteredAvailableObjectList);
	}
	
	private void displayAvailableObjectTypes(){
	
		setAvailableObjectTypes();
		// The all-types entry takes id "0"; the discovered types follow as "1", "2" and so on. For
		// type names X, Y, X the items become 0 (all), 1 X, 2 Y.
		m_cbObjectType.addItem(new ComboItem("0", CBI_All_Obj_Types));			//all object types in combo as 0th row	
		for(int i=0; i < m_objectTypes.size(); i++){
			m_cbObjectType.addItem(new ComboItem(String.valueOf(i+1),m_objectTypes.get(i)));
		}	
	}
	
	/**
	 * Appends each type name not yet present, so m_objectTypes stays free of duplicates and keeps
	 * first-seen order; it is never cleared.
	 */
	private void setAvailableObjectTypes() {
		for(int i=0; i< m_availableObjectList.size(); i++){
			String objType = m_availableObjectList.get(i).getType().getName();
			if(!m_objectTypes.contains(objType))
				m_objectTypes.add(objType);
		}
	}
	
	private void initialize() {
		setLayout(new BorderLayout());
		m_mainPanel = new JPanel(new BorderLayout());
		m_mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		m_mainPanel.add(getCollectionPanel(), BorderLayout.CENTER);
		m_mainPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		
		setContentPane(m_mainPanel);
		pack();
		setLocationRelativeTo(getParent());
	}
	
	/**
	 * OK starts disabled with Cancel as the default button, until enable_btnOk finds a name and at
	 * least one member.
	 */
	protected JPanel getButtonPanel() {
		JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
		JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 2, 5, 5));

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
	
	private JPanel getCollectionPanel() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		
		m_availableObjectsTableModel = new RbacCollectionMembersTableModel();	
		m_availableObjectsJVTablePane = new JVMultiViewPane(m_availableObjectsTableModel);  
		m_availableObjectsJVTablePane.setTableTitleText(ST_AvailableObjects);
		
		// Modify mode loads the collection's current members as a new list, which fills the added
		// table.
		if(!m_isAddMode)
			m_addedObjectList = new ArrayList<RbacCollectionMemberInfo>(m_collection.getObjects());
			
		m_availableObjectsTable = m_availableObjectsJVTablePane.getTable();

		m_addedObjectsTableModel = new RbacCollectionMembersTableModel();
		// The added table is filled at once from m_addedObjectList, while the available table
		// stays empty until the delegate callback runs.
		m_addedObjectsTableModel.setTableData(m_addedObjectList);
		m_addedObjectsJVTablePane = new JVMultiViewPane(m_addedObjectsTableModel);  
		m_addedObjectsJVTablePane.setTableTitleText(ST_AddedObjects);

		m_addedObjectsTable = m_addedObjectsJVTablePane.getTable();
		
		m_btnAdd = new CommonImageButton(BT_Add_Obj);
		m_btnAddAll = new CommonImageButton(BT_Add_All_Obj);
		m_btnRemove = new CommonImageButton(BT_Remove_Obj);
		m_btnRemoveAll = new CommonImageButton(BT_Remove_All_Obj);
	
		int gridY = 0;
		
		m_lblName = new JVLabel(LB_Collection_Name);
		GUIHelper.addTo(panel, m_lblName, 0, gridY,
					new Insets(10, 10, 10, 10), 2, 0.0, 0.0,
					0, 0);
		
		m_txtName = new CommonTextField(); 
		m_txtName.setToolTipText(TT_Collection_Name);
		m_lblName.setLabelFor(m_txtName);
		GUIHelper.addTo(panel, m_txtName, 1, gridY,
					new Insets(10, 10, 10, 10), 2, 0.0, 0.0,
					2, 0, 4, 1);
		m_txtName.setColumns(10);
	    this.m_lblDescription = new JVLabel(LB_Description);
	    GUIHelper.addTo(panel, m_lblDescription, 0, ++gridY, 
	    		new Insets(10, 10, 10, 10), 
	    		2, 0.0, 0.0, 
	    		0, 0);
	    m_txtDescription  = new TriStateTextArea(); 
		m_txtDescription.setToolTipText(TT_Description);
	    m_lblDescription.setLabelFor(m_txtDescription);    
	    GUIHelper.addTo(panel, m_txtDescription, 1, gridY, 
	    		new Insets(10, 10, 10, 10), 
	    		2, 0.0, 0.0, 
	    		2, 0, 4, 1);
	    m_txtDescription.setColumns(10);
	    m_txtDescription.setRows(3);
		m_txtDescription.setBorder(m_txtName.getBorder());
	
		this.m_lblShow = new JVLabel(LB_Show_Obj_Type);
		GUIHelper.addTo(panel, m_lblShow, 0, ++gridY,
				new Insets(10, 10, 10, 10), 2, 0.0, 0.0,
				0, 0);
		m_cbObjectType = new LightComboBox();
		m_cbObjectType.setToolTipText(TT_ObjectTypes);
		m_lblShow.setLabelFor(m_cbObjectType);
		GUIHelper.addTo(panel, m_cbObjectType, 1, gridY, 
			18, 2,
			new Insets(10, 10, 10, 10), 1.0, 0.0, 1, 1);  
	
		// Both tables get the same preferred size and sit in the same row, with the move buttons
		// between them.
		m_availableObjectsJVTablePane.setPreferredSize(new Dimension(300,400));			
		GUIHelper.addTo(panel, m_availableObjectsJVTablePane, 0,
				3, 10, 1, new Insets(0, 10, 0, 10), 1.0,
				1.0, 2, 1);
		
		m_addedObjectsJVTablePane.setPreferredSize(new Dimension(300,400));				
		GUIHelper.addTo(panel, m_addedObjectsJVTablePane, 5,
			3, 10, 1, new Insets(0, 10, 0, 10), 1.0,
			1.0, 2, 1);
		
        GUIHelper.addTo(buttonPanel, m_btnAdd, 0, 0,
			10, 2, new Insets(60, 10, 0, 10), 0.0,
			0.0, 1, 1);
        GUIHelper.addTo(buttonPanel, m_btnAddAll, 0,
    			1, 10, 2, new Insets(0, 10,
    			0, 10), 0.0, 0.0, 1, 1);
	        
        GUIHelper.addTo(buttonPanel, m_btnRemove, 0,
    			2, 10, 2, new Insets(30, 10,
    			0, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(buttonPanel, m_btnRemoveAll, 0,
    			3, 10, 2, new Insets(0, 10,
    			0, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(buttonPanel, new JPanel(), 0,
    			4, 18, 3, new Insets(20, 10, 0, 10),
    				1.0, 1.0, 1, 1);
        
        GUIHelper.addTo(panel, buttonPanel, 2, 3,
    			10, 0, new Insets(10, 10, 10, 10), 0.0,
    				0.0, 1, 1);

        // These values are set before addListeners attaches TextListener, so they do not
        // re-evaluate the OK button. The name is read-only because modify mode keeps the
        // collection's identity.
        if (!m_isAddMode) {
		    m_txtName.setText(m_collection.getName());
		    m_txtName.setEditable(false);
            m_txtDescription.setText(m_collection.getDescription());
        }
        
		return panel;
	}

	/**
	 * Only OK and Help are toggled; Cancel stays usable while a save is in progress.
	 */
	private void _setEnabled(boolean e) {
		m_btnOK.setEnabled(e);
		m_btnHelp.setEnabled(e);
	}

	/**
	 * Creates and shows the busy pane only if none is active, so repeated calls do not stack
	 * panes; it always disables OK and Help.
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
	 * Re-enables OK and Help without checking enable_btnOk's conditions; on success the dialog
	 * closes right afterwards.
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
	 * Sets the inherited helpTopicInfo before the base class shows help for it.
	 */
	public void helpButton_clicked() {
		String helpSet = "Main";
		helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_RBAC_ADD_USER_OR_GROUP_DLG");
		super.helpButton_clicked();
	}
	
    public void actionPerformed(ActionEvent e)
    {
        // Requires busyAnimation_ to be non-null, that is, the call must come between showBusy and
        // showNotBusy.
        busyAnimation_.getButton().setEnabled(false);
    }
    
    /**
     * The name is stored as typed, while enable_btnOk checked only the trimmed length; the members
     * are copied into a new Vector, so later list changes do not reach m_collection.
     */
    private void do_save() {
    	m_collection.setName(m_txtName.getText());
    	m_collection.setDescription(m_txtDescription.getText());
    	m_collection.setObjects(new Vector<RbacCollectionMemberInfo>(m_addedObjectList));
    	if(m_isAddMode)
    		do_addCollection();
    	else
    		do_modifyCollection();
    }
    private void do_addCollection() {
		showBusy(MSG_Saving_Rbac_Collection_Info);
		// The delegate reports back through this callback, and any UI work is skipped once the
		// dialog is no longer displayable, for example after it has been closed.
		RbacDelegateCallback cb = new RbacDelegateCallback() {
            public void operationComplete(RbacDelegateCallbackResult result) {
                if(!isDisplayable()) return;
             
                // On a portal exception the callback reports the error and leaves the dialog open.
                if (result.getPortalException() != null) {
                	showNotBusy();
                	JOptionPane.showMessageDialog(RbacAddModifyCollectionDlg.this, result.getPortalException().getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
                	return;
                }
	    		
                String command = "OK";
            	// Sends "OK" to the action listeners registered with the dialog before it clears
            	// the busy state and closes.
            	fireActionPerformed(command);
            	showNotBusy();
            	_commonClose(); //Close the dialog
            }
        };
        RbacDelegate delegate = PortalControl.getServerPortal(m_argSup).getRbacDelegate();
        delegate.createCollection(m_collection, cb);
	}
    
	private void do_modifyCollection() {
		showBusy(MSG_Saving_Rbac_Collection_Info);
		// Behaves the same as the create callback: on a portal exception it shows the error and
		// leaves the dialog open for another try; on success it fires "OK" and closes.
		RbacDelegateCallback cb = new RbacDelegateCallback() {
            public void operationComplete(RbacDelegateCallbackResult result) {
                if(!isDisplayable()) return;
             
                if (result.getPortalException() != null) {
                	showNotBusy();
                	JOptionPane.showMessageDialog(RbacAddModifyCollectionDlg.this, result.getPortalException().getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
                	return;
                }
	    		
                String command = "OK";
            	fireActionPerformed(command);
            	showNotBusy();
            	_commonClose(); //Close the dialog
            }
        };
        RbacDelegate delegate = PortalControl.getServerPortal(m_argSup).getRbacDelegate();
        delegate.modifyCollection(m_collection, cb);
	}
}
