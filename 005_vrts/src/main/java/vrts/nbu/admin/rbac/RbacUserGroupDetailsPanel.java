/*
 * Shows the details of one RBAC user or group: its name beside an edit button, a table of the
 * roles it holds, and a table of the object collections tied to the role picked in the first
 * table. Both tables are filled from the nested map returned by RbacManagement.getUserGrpMap(),
 * keyed first by user or group and then by role. The constructor must build the widgets and wire
 * the listeners before the first display call. Filling the roles table selects its first row, and
 * that selection drives the objects table through valueChanged. m_userGroupInfo is the state both
 * fill methods read.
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
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

public class RbacUserGroupDetailsPanel extends JPanel implements LocalizedConstants,
                                                                 ActionListener,
                                                                 ListSelectionListener {

    private CommonImageButton m_btnEdit;
    private JVLabel m_userlblName;
    ArrayList<RbacUserOrGroupInfo> m_usergrplist = new ArrayList<RbacUserOrGroupInfo>();
    private UIArgumentSupplier m_argumentSupplier;
    private ButtonListener     m_listener;

    private RbacCollectionNameTableModel m_assignedObjCollTableModel;

    private JVMultiViewPane m_assignedObjectsJVTablePane;
    private JVTable         m_assignedObjectsTable;

    private RbacRoleNameTableModel m_assignedRolesTableModel;

    private JVMultiViewPane m_assignedrolesJVTablePane;
    private JVTable m_assignedRolesTable;


    /**
     * The user or group currently shown; null means none is selected, and both fill methods then
     * empty their tables.
     */
    private RbacUserOrGroupInfo m_userGroupInfo = null;
    /**
     * Role last picked in the roles table, set by valueChanged.
     */
    private RbacRoleInfo        m_roleinfo = null;
 
    public RbacUserGroupDetailsPanel(UIArgumentSupplier argSup,
                                     RbacUserOrGroupInfo info) {
        
        m_argumentSupplier = argSup;            
        m_listener = new ButtonListener();      
        initialize();                           
        addListeners();                         
        // Runs last because it fills labels and tables created by initialize and relies on the
        // selection listener added just before.
        displayAssignedRolesObjectGrp(info);
                                                
        setVisible(true);                       
    }

    /**
     * UI initialisations
     */
    private void initialize() {

        
        m_assignedObjCollTableModel  = new RbacCollectionNameTableModel();
        m_assignedRolesTableModel    =  new RbacRoleNameTableModel();

        // North panel
        JPanel usergrpPanel = new JPanel(new GridBagLayout());
        // Grid row counter: row 0 holds the name and edit button, row 1 the roles panel and row 2
        // the objects panel.
        int gridY = 0;

        // Create Panel to hold the user name label and the edit button
        JPanel panel1 = new JPanel(new BorderLayout());
        m_userlblName = new JVLabel();
        Font f = m_userlblName.getFont();
        // Keeps the label's current font family but makes it bold at 15 points, so the name reads
        // as a heading.
        m_userlblName.setFont(new Font(f.getName(), Font.BOLD, 15));
        m_btnEdit = new CommonImageButton(BT_Edit);

        panel1.add(m_userlblName, BorderLayout.WEST);
        panel1.add(m_btnEdit, BorderLayout.EAST);


        GUIHelper.addTo(usergrpPanel, 
                        panel1,
                        0, gridY,
                        new Insets(4, 4, 4, 4), 2,
                        0.0, 0.0, 2, 0, 3, 1);

        JPanel rolesPanel = new JPanel(new GridBagLayout());
        Border objBorder = BorderFactory.createEtchedBorder();
        rolesPanel.setBorder(BorderFactory.createTitledBorder(objBorder, LABEL_ROLES));     

        m_assignedrolesJVTablePane = new JVMultiViewPane(m_assignedRolesTableModel);
        // Keeps the pane's inner table so listeners and selection calls can be made on it
        // directly.
        m_assignedRolesTable             = m_assignedrolesJVTablePane.getTable();
        m_assignedrolesJVTablePane.setPreferredSize(new Dimension(400, 290));

        GUIHelper.addTo(rolesPanel, m_assignedrolesJVTablePane, 0, 0, 10, 1, new Insets(10, 10, 0, 10), 1.0, 1.0, 
                        2, 1);
        gridY++;
        GUIHelper.addTo(usergrpPanel, rolesPanel, 0, gridY, 18, 1, new Insets(5, 5, 0, 5), 1.0, 1.0, 
                        2, 1);
        
        JPanel objectPanel = new JPanel(new GridBagLayout());
        Border objBorder2 = BorderFactory.createEtchedBorder(); 
        objectPanel.setBorder(BorderFactory.createTitledBorder(objBorder2, LABEL_OBJECTS));     

        m_assignedObjectsJVTablePane = new JVMultiViewPane(m_assignedObjCollTableModel);
        m_assignedObjectsTable               = m_assignedObjectsJVTablePane.getTable();
        m_assignedObjectsJVTablePane.setPreferredSize(new Dimension(400, 290));
        GUIHelper.addTo(objectPanel, m_assignedObjectsJVTablePane, 0, 0, 10, 1, new Insets(10, 10, 0, 10), 1.0, 1.0, 
                        2, 1);
        gridY++;
        GUIHelper.addTo(usergrpPanel, objectPanel, 0, gridY, 18, 1, new Insets(10, 10,0, 10), 1.0, 1.0, 
                        2, 1);

        add(usergrpPanel, BorderLayout.NORTH);
    }

    /**
     * Method to add listeners
     */ 
    private void addListeners() {


        m_btnEdit.addActionListener(m_listener);
        // Only the roles table is listened to, because its selection decides what the objects
        // table shows.
        m_assignedRolesTable.addListSelectionListener(this);

    }

    /** 
     * Listener used for the edit button
     */
    class ButtonListener implements ActionListener{
        /** Overriding the actionPerformed method
         * @param e ActionEvent source object
         */
        public void actionPerformed(ActionEvent e){
            Object src = e.getSource();
            if( src ==  m_btnEdit ) {
              
            }
        }
    }
    
    
    private void setAssociatedRolesforUserGrp(){
        
        // With no user or group, the edit button is disabled, a placeholder label is shown and
        // both tables are emptied.
        if ( m_userGroupInfo == null ) {

            m_btnEdit.setEnabled(false);
            m_userlblName.setText(LocalizedConstants.LB_NoUserGroupSelected);
            m_assignedRolesTableModel.setTableData(new ArrayList<RbacRoleInfo>());
            m_assignedObjCollTableModel.setTableData(new ArrayList<RbacCollectionInfo>());
       }else{

            m_btnEdit.setEnabled(true);

             m_userlblName.setText(m_userGroupInfo.getName());

             // The user or group must be a key in this map, since the result is used without a
             // null check; each role maps to the sorted set of collections it is assigned with.
             Map<RbacRoleInfo,TreeSet<RbacCollectionInfo>> rolemap = RbacManagement.getUserGrpMap().get(m_userGroupInfo);

             Set<RbacRoleInfo> rolelist = rolemap.keySet();

             // Copies the role key set into a new list so the table model gets its own indexable
             // rows.
             m_assignedRolesTableModel.setTableData(new ArrayList<RbacRoleInfo>(rolelist));
                  
            // Retain any previous role table selection.
           m_assignedRolesTable.
                setSelectedRowsFromHash(
                                      m_assignedRolesTable.getSelectedRowObjectHash()
                                         );


            // Selecting model row 0 goes through the roles table's selection listener, so
            // valueChanged loads that role's collections. With no roles, no selection event would
            // come, so the objects table is cleared directly instead.
            if (m_assignedRolesTable.getRowCount() > 0 ) {
                m_assignedRolesTable.setSelectedDataModelRows(new int[] { 0 });
            } else {
                setAssociatedObjectGrpOnRole(null);
            }
        }

    }

    /**
     * Switches the panel to another user or group, or to none when given null; it can be called
     * again after construction.
     */
    void displayAssignedRolesObjectGrp(RbacUserOrGroupInfo info) {
        m_userGroupInfo = info;
        setAssociatedRolesforUserGrp();
             
    }

    /** Overiding the ActionPerformed method
     * @param e ActionEvent source Object
     */
    public void actionPerformed(ActionEvent e){

    }

    private void setAssociatedObjectGrpOnRole(RbacRoleInfo roleinfo) {

       // A missing role, or no user or group, empties the objects table.
       if (roleinfo == null ||
           m_userGroupInfo == null   ) {
            m_assignedObjCollTableModel.setTableData(new ArrayList<RbacCollectionInfo>());
 
       }else {

    	   Map<RbacRoleInfo,TreeSet<RbacCollectionInfo>> rolemap = RbacManagement.getUserGrpMap().get(m_userGroupInfo);
    	   // The role must be a key of this user's map. Copying the TreeSet into a list keeps its
    	   // sorted order for the table.
    	   TreeSet<RbacCollectionInfo> objlist = rolemap.get(roleinfo);

   
           m_assignedObjCollTableModel.setTableData(new ArrayList<RbacCollectionInfo>(objlist));

           // Reapplies whatever objects were selected before the reload, matched by the table's
           // row hash rather than by position.
           m_assignedObjectsTable.setSelectedRowsFromHash(
                                     m_assignedObjectsTable.getSelectedRowObjectHash()
                                    );

        }
    }

    /** 
     * Overiding the ListSelectionListener method
     * @param e ListSelection Object
     */
    public void valueChanged(ListSelectionEvent e) {
       // Ignores intermediate events while a selection is still changing, and events that leave
       // nothing selected, so the objects table keeps its content when the role selection is
       // cleared.
       if (!e.getValueIsAdjusting()  && 
    		   m_assignedRolesTable.getSelectedRowCount() > 0) {                
  
        	// The selected row is a view index. Converting it to the model index keeps the right
        	// role when view order differs from model order, for example after sorting.
        	int selectedrow = m_assignedRolesTable.convertRowIndexToTableModel(m_assignedRolesTable.getSelectedRow());

            m_roleinfo = (RbacRoleInfo)m_assignedRolesTableModel.getRowObject(selectedrow);
            
            setAssociatedObjectGrpOnRole(m_roleinfo);
         }

            
    }

}
