/*
 * Shows, for one user or group, the roles assigned to it and the object groups tied to whichever
 * role is selected. The constructor builds two tables, a roles table and an objects table, under a
 * header holding the name and an edit button, then wires the listeners and fills the tables from
 * the info it was given. The data comes from RbacManagement.getUserGrpMap(): the map for the
 * current user or group links each role to a sorted set of object groups. Selecting a role row
 * reaches valueChanged, which reloads the objects table from that role's set. m_userGroupInfo is
 * shared by both fill paths, so it must be set before any role selection is handled.
 */
package vrts.nbu.admin.rbac;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

public class RbacUserGroupDetailsPanel extends JPanel implements LocalizedConstants, ActionListener , ListSelectionListener
{
	private CommonImageButton      m_btnEdit;
	private JVLabel m_userlblName ;
	ArrayList <RbacUserOrGroupInfo> m_usergrplist = new ArrayList <RbacUserOrGroupInfo>();
	private UIArgumentSupplier m_argumentSupplier;
	private ButtonListener            m_listener;
	
	 private RbacObjectGroupNameTableModel m_assignedObjCollTableModel;
	 private JVMultiViewPane m_assignedObjectsJVTablePane;
	 private JVTable m_assignedObjectsTable;
	 
	 private RbacRoleNameTableModel m_assignedRolesTableModel;
	 private JVMultiViewPane m_assignedrolesJVTablePane;
	 private JVTable m_assignedRolesTable;
	 private RbacUserOrGroupInfo m_userGroupInfo = null;
	 /**
	  * Role last picked in the roles table; set in valueChanged.
	  */
	 private RbacRoleInfo m_roleinfo = null;
	    public RbacUserGroupDetailsPanel(
	            UIArgumentSupplier argSup,
	            RbacUserOrGroupInfo info) {

	        // The order matters: addListeners uses the button and roles table created by
	        // initialize, and the listeners must be attached before the first display so the
	        // default role selection reaches valueChanged.
	        m_argumentSupplier = argSup;
	        m_listener = new ButtonListener();
	        initialize();
	        addListeners();
	        displayAssignedRolesObjectGrp(info);
	        setVisible(true);
	    }
	    
	    private void initialize() {
	        
	        m_assignedObjCollTableModel = new RbacObjectGroupNameTableModel();
	        m_assignedRolesTableModel = new RbacRoleNameTableModel();
	        JPanel usergrpPanel =     new JPanel(new GridBagLayout());
	    	int			gridY =0;
	    	
	    	JPanel headerPanel =     new JPanel(new BorderLayout());
	    	m_userlblName = new JVLabel();
	    	Font defaultFont = m_userlblName.getFont();
	    	m_userlblName.setFont(new Font(defaultFont.getName(),Font.BOLD,15));
	    	m_btnEdit = new CommonImageButton(BT_Edit);
	    	headerPanel.add(m_userlblName,BorderLayout.WEST);
	    	headerPanel.add(m_btnEdit,BorderLayout.EAST);
	    	// Header row sits at gridY 0; the roles and objects panels follow in rows 1 and 2
	    	// through the gridY increments below.
	    	GUIHelper.addTo(usergrpPanel, headerPanel,  0, gridY, new Insets(4, 4, 4, 4), GridBagConstraints.HORIZONTAL, 0.0, 0.0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE, 3, 1);
	        
	        JPanel rolesPanel =     new JPanel(new GridBagLayout());
	        Border rolesBorder = BorderFactory.createEtchedBorder();
	        rolesPanel.setBorder(BorderFactory.createTitledBorder(rolesBorder, LABEL_ROLES));
	        m_assignedrolesJVTablePane = new JVMultiViewPane( m_assignedRolesTableModel);
	        m_assignedRolesTable = m_assignedrolesJVTablePane.getTable();
	        
	        m_assignedrolesJVTablePane.setPreferredSize(new Dimension(400,290));

	    	GUIHelper.addTo(rolesPanel,m_assignedrolesJVTablePane , 0, 0, 10,1, new Insets(10,10,0,10), 1.0, 1.0, 2, 1);

	        gridY++;
	        GUIHelper.addTo(usergrpPanel,rolesPanel , 0, gridY, 18,1, new Insets(5,5,0,5), 1.0, 1.0, 2, 1);
	        
	        JPanel objectPanel =     new JPanel(new GridBagLayout());
	        Border objectBorder = BorderFactory.createEtchedBorder();
	        objectPanel.setBorder(BorderFactory.createTitledBorder(objectBorder, LABEL_OBJECTS));
	        m_assignedObjectsJVTablePane = new JVMultiViewPane( m_assignedObjCollTableModel);
	        m_assignedObjectsTable = m_assignedObjectsJVTablePane.getTable();
	        
	        m_assignedObjectsJVTablePane.setPreferredSize(new Dimension(400,290));
	        
	    	GUIHelper.addTo(objectPanel,m_assignedObjectsJVTablePane , 0, 0, 10,1, new Insets(10,10,0,10), 1.0, 1.0, 2, 1);

	    	 gridY++;
	        GUIHelper.addTo(usergrpPanel,objectPanel , 0, gridY, 18,1, new Insets(10,10,0,10), 1.0, 1.0, 2, 1);
	        add(usergrpPanel, BorderLayout.NORTH);
	    }
	    
	    private void addListeners() {
	        m_btnEdit.addActionListener(m_listener);
	        m_assignedRolesTable.addListSelectionListener(this);
	    }
	    
	    class ButtonListener implements ActionListener {
	        public void actionPerformed(ActionEvent e) {
	            Object src = e.getSource();
	            
	            if (src == m_btnEdit) {
	            }
	        }

	    }
	
	 /**
	  * Fills the header and roles table from m_userGroupInfo. A null user or group disables
	  * editing, shows the no-selection text and empties both tables.
	  */
	 private void setAssociatedRolesforUserGrp()
     {
     	
     	if(m_userGroupInfo ==  null)
     	{
     		m_btnEdit.setEnabled(false);
     		m_userlblName.setText(LocalizedConstants.LB_NoUserGroupSelected);
     		m_assignedRolesTableModel.setTableData(new ArrayList<RbacRoleInfo>());
     		m_assignedObjCollTableModel.setTableData(new ArrayList<RbacObjectGroupInfo>());
     	}
     	else
     	{
     		m_btnEdit.setEnabled(true);
     		m_userlblName.setText(m_userGroupInfo.getName());
     		// Looks up the per-user map of role to object-group set; only its keys, the roles,
     		// feed the roles table.
     		Map<RbacRoleInfo, TreeSet<RbacObjectGroupInfo>> rolemap =  RbacManagement.getUserGrpMap().get(m_userGroupInfo);
     		Set<RbacRoleInfo> rolelist = rolemap.keySet();
        
     		m_assignedRolesTableModel.setTableData(new ArrayList<RbacRoleInfo> (rolelist));
     		// Reapplies the previous selection by row key after the data reset, before the default
     		// below may replace it.
     		m_assignedRolesTable.setSelectedRowsFromHash(m_assignedRolesTable.getSelectedRowObjectHash());
     		// With at least one role, model row 0 is selected, so the objects table shows the
     		// first role's groups; for example, roles {A, B} select A and list A's object groups.
     		if(m_assignedRolesTable.getRowCount() > 0)
     		{
     			//Roles Row select first row by default.
     			int[] selectedrows = new int[1];
     			selectedrows[0] = 0;
     			m_assignedRolesTable.setSelectedDataModelRows(selectedrows);
     		}
     		else
     		{
     			// No role row means no selection event, so the objects table is cleared here
     			// directly.
     			m_assignedObjCollTableModel.setTableData(new ArrayList<RbacObjectGroupInfo>());
     		}
     	}
     }
	/**
	 * Replaces the user or group shown and refreshes both tables.
	 */
	void  displayAssignedRolesObjectGrp(RbacUserOrGroupInfo info)
	{
		m_userGroupInfo = info;
		setAssociatedRolesforUserGrp();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
	
    /**
     * Fills the objects table with the object groups mapped to roleinfo for the current user or
     * group. If either is null the table is emptied instead.
     */
    private void setAssociatedObjectGrpOnRole(RbacRoleInfo roleinfo)
    {
    	
    	if(roleinfo !=  null && m_userGroupInfo != null)
    	{
    		
    		Map<RbacRoleInfo, TreeSet<RbacObjectGroupInfo>> rolemap =  RbacManagement.getUserGrpMap().get(m_userGroupInfo);
    		TreeSet<RbacObjectGroupInfo> objlist  = rolemap.get(roleinfo);
    		// The TreeSet is copied into a list in its sorted order, because setTableData takes an
    		// ArrayList.
    		m_assignedObjCollTableModel.setTableData(new ArrayList <RbacObjectGroupInfo>(objlist));
    		m_assignedObjectsTable.setSelectedRowsFromHash(m_assignedObjectsTable.getSelectedRowObjectHash());
    	}
    	else
    	{
    		m_assignedObjCollTableModel.setTableData(new ArrayList<RbacObjectGroupInfo>());
    	}
		
    }

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skips events fired mid-drag and events with nothing selected; in the latter case the
		// objects table keeps its last content.
		if(!e.getValueIsAdjusting() && m_assignedRolesTable.getSelectedRowCount() > 0)
		{
			// The selected view row is converted to a model row, because the table's view order
			// can differ from the model's. For example, view row 0 may be model row 2 after
			// sorting.
			int selectedrow = m_assignedRolesTable.convertRowIndexToTableModel(m_assignedRolesTable.getSelectedRow());
			m_roleinfo = m_assignedRolesTableModel.getRowObject(selectedrow);
			setAssociatedObjectGrpOnRole(m_roleinfo);
		}
		
	}

}
