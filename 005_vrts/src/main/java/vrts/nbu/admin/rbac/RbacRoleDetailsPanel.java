/*
 * Read-only details view for one RBAC role, showing a bold name with an Edit button, the
 * description, and a checkbox list of every known permission preceded by an All Permissions row.
 * displaySelectedRole fills the widgets from an RbacRoleInfo and remembers that role, so the Edit
 * listener can open the modify dialog for it. Row 0 of the list is the All entry and row n+1 shows
 * permission n of IPermissionType.allPermissions. Every selection index in this class relies on
 * that offset.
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
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVCheckBoxList;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.rbac.dto.IPermissionType;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

/**
 * Panel that displays information about a role
 *
 *
 */

public class RbacRoleDetailsPanel extends JPanel implements LocalizedConstants, ActionListener 
{
    private CommonImageButton m_btnEdit;

    private JVLabel m_lblName;

    private JVLabel m_lblDescription;
    
    private JVLabel m_lblDescriptionTxt;
    
    private JVLabel m_lblPermissionList;

    private JVCheckBoxList m_cblPermissionList;
    
    ArrayList<RbacRoleInfo> m_rbacRoleList = new ArrayList<RbacRoleInfo>();

    private ButtonListener m_listener;
    
    /**
     * Holds the role last passed to displaySelectedRole. It is null until then, which stops the
     * Edit button from opening a dialog.
     */
    private RbacRoleInfo m_role;
    
    UIArgumentSupplier m_argumentSupplier;
    
    /**
     * Constructor
     */
    public RbacRoleDetailsPanel(UIArgumentSupplier argumentSupplier)
    {
        super();
        
        this.m_argumentSupplier = argumentSupplier;
        // The listener is created here so that addListeners can register it on the button that
        // initialize builds.
        m_listener = new ButtonListener();    
        initialize();                   
        addListeners();
        setVisible(true);
    }
    
    /**
     * Opens the modify role dialog when the Edit button is pressed.
     *
     *
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {   
            Object src = e.getSource();
            
            if(src == m_btnEdit)
            {   
                // Nothing happens until a role has been displayed.
                if(m_role != null)
                {    
                    //pass the currently selected role's information to edit the dialog               
                    RbacAddModifyRoleDlg modifyRoleDlg = new RbacAddModifyRoleDlg(m_argumentSupplier,m_role,null);                
                    modifyRoleDlg.setVisible(true);
                }
            }
        }
    }

    /**
     * Turns any selection that includes the All row into a selection of every row.
     */
    class PermissionSelectedAction implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
            int permSelected[] ={};
            
            permSelected = m_cblPermissionList.getSelectedIndices();
            
            // Runs only while fewer than all rows are selected. selectAllPermissions changes the
            // selection and so triggers this listener again; that second pass sees every row
            // selected and stops. For example, with 5 permissions there are 6 rows, select-all
            // yields 6 indices, and 6 < 6 is false.
            if(permSelected.length < (IPermissionType.allPermissions.length+1) )
            {
                for (int i=0;i<permSelected.length;i++)
                {
                    if(permSelected[i]==0)
                    {
                       selectAllPermissions();                       
                    }
                }
            }
        }
    }
    
    /*this method selects all permissions*/
    
    private void selectAllPermissions()
    {
        int numPerm = IPermissionType.allPermissions.length;
        // Has one slot more than there are permissions. The loop fills the first numPerm slots
        // with rows 1..numPerm, and the last slot keeps its default 0, so the All row stays
        // selected too. With 3 permissions the array is {1, 2, 3, 0}.
        int permIndexArr[] = new int[(numPerm+1)];
        for(int i=0;i<numPerm;i++)
        {
            permIndexArr[i] = i+1;
        }
        m_cblPermissionList.setSelectedIndices(permIndexArr);
    }
    /**
     * adds the listeners to the components.
     * 
     */
    private void addListeners()
    {
        m_btnEdit.addActionListener(m_listener);
        m_cblPermissionList.addListSelectionListener(new PermissionSelectedAction());
    }
    
    /**
     * This method initializes all components of this container with corresponding layouts.
     * 
     * 
     */
    private void initialize() 
    {
        JPanel panel1;
        JPanel permissionsPanel;              
        int i;
        int j;
        int gridY;
   
        // gridY counts grid rows: the header is row 0, the description label 1, the description
        // text 2, the list title 3 and the list 4.
        gridY = 0;     
        
        permissionsPanel = new JPanel(new GridBagLayout());       
        panel1 = new JPanel(new BorderLayout());   
        m_lblName = new JVLabel();  
        Font f = m_lblName.getFont();
        m_lblName.setFont(new Font(f.getName(),Font.BOLD,f.getSize()+5));
        m_btnEdit = new CommonImageButton(BT_Edit);  
        m_btnEdit.setToolTipText(TT_Edit_Role);         
        panel1.add(m_lblName,BorderLayout.WEST);
        panel1.add(m_btnEdit,BorderLayout.EAST);
           
        GUIHelper.addTo(permissionsPanel, panel1, 0, gridY, new Insets(10, 10, 10, 10), 2, 0.0, 0.0, 2, 0, 3, 1);        
               
        m_lblDescription = new JVLabel(LB_Description);
        GUIHelper.addTo(permissionsPanel, m_lblDescription, 0, ++gridY, new Insets(10, 10, 0, 10), 2, 0.0, 0.0, 0, 0);
        
        m_lblDescriptionTxt = new JVLabel();
        GUIHelper.addTo(permissionsPanel, m_lblDescriptionTxt, 0, ++gridY, new Insets(0, 10, 10, 10), 2, 0.0, 0.0, 0, 0);
         
        m_lblPermissionList = new JVLabel(LB_Permission_List);
        GUIHelper.addTo(permissionsPanel, m_lblPermissionList, 0, ++gridY, new Insets(0, 10, 10, 10), 2, 0.0, 0.0, 0, 0);
        m_lblPermissionList.setFont(new Font(m_lblPermissionList.getFont().getName(),Font.BOLD,m_lblPermissionList.getFont().getSize()+5));
        // Row 0 holds the All Permissions entry, so permission j sits at row j+1.
        String data[] = new String[(IPermissionType.allPermissions.length+1)];
        data[0] = CB_All_Permissions;
        for(i=1,j=0;i<=IPermissionType.allPermissions.length;i++,j++)
        {
           data[i] = IPermissionType.allPermissions[j].getName();
        }
       
        m_cblPermissionList = new JVCheckBoxList(data);        
        final JVScrollPane permListScrollPane = new JVScrollPane(m_cblPermissionList);
        
        permListScrollPane.setPreferredSize(new Dimension(350, 250));
        FocusedLineBorder focusedLineBorder_ = new FocusedLineBorder(getBackground(), m_cblPermissionList, m_cblPermissionList);
        m_cblPermissionList.setBorder(focusedLineBorder_);
        
        // The list only shows the role's permissions; the user cannot change them here.
        m_cblPermissionList.setEnabled(false);
        
        GUIHelper.addTo(permissionsPanel, permListScrollPane, 0, ++gridY, 3, 1,								
                1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 10, 10, 10), 1, 1);
       
        add(permissionsPanel, BorderLayout.NORTH);
    }
    
    /**
     * This method sets fill the role details to  GUI 
     */
    void displaySelectedRole(RbacRoleInfo role)
    {
        // role must not be null, since its fields are read right away.
        m_role = role;
        int i;
        
        m_lblName.setText(role.getName());
        
        String descText = new String("-");
        if(null != role.getDescription())
            descText = role.getDescription();
        m_lblDescriptionTxt.setText(descText);
    
        // Predefined roles hide the Edit button, so only custom roles can be opened for changes.
        if(role.getSystemDefined())
            m_btnEdit.setVisible(false);
        else
            m_btnEdit.setVisible(true);  
        
        Iterator<RbacPermissionInfo> iPerm = role.getPermissions().iterator();
        
        // Sized to the number of known permissions; slots that no allowed permission fills stay
        // -1.
        int selectedPerm[] = new int[IPermissionType.allPermissions.length];
        
        Arrays.fill(selectedPerm, -1); 
        int j=0;
        // The iterator advances once per set entry, and only permissions marked allowed take a
        // slot, at the next free index j. The +1 skips the All row, so a permission with id 2 is
        // shown at row 3.
        for(i=0;i<role.getPermissions().size();i++)
        {   
            RbacPermissionInfo tempPermInfo = iPerm.next();
            if(tempPermInfo.getPermissionAllowed())
                selectedPerm[j++] = tempPermInfo.getPermission().getId() + 1; //offset from 0               
        }
        m_cblPermissionList.setSelectedIndices(selectedPerm); 
    }

    void clearRoleDetails()
    {
        // Only the name and the checkmarks are reset; the description text, the Edit button and
        // m_role keep their last values.
        m_lblName.setText("");
        m_cblPermissionList.clearSelection();
    }

    public void actionPerformed(ActionEvent e) {
		
	}
}
