package vrts.nbu.admin.rbac;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionMemberInfo;

/**
 * Details pane for one object collection: a bold name with an Edit button, its description, then a
 * table of its members. Only displaySelectedGroup changes what is shown.
 */
public class RbacObjectCollectionDetailsPanel extends JPanel implements 
LocalizedConstants, ActionListener {

    private static final long serialVersionUID = -42410270995718415L;
	UIArgumentSupplier argumentSupplier_;
	/**
     * Main panel
     */
    private JPanel mainPanel_  = new JPanel(new BorderLayout());
    
    /**
     * top panel
     */
    private JPanel topPanel_ = new JPanel(new BorderLayout());
    
    /**
     * description panel
     */
    private JPanel descPanel_ = new JPanel(new BorderLayout());
    
    /**
     * Label which displays the group name of selected group
     */
    private JVLabel selectedGroupLabel_ = new JVLabel(new String(),SwingConstants.LEFT);
    
    /**
     * Edit button
     */
    private CommonImageButton editButton_ = new CommonImageButton();
    
    /**
     * Edit clicks go to this inner listener, not to the panel's own actionPerformed, which is
     * empty.
     */
    private ButtonListener editButtonListener_ = new ButtonListener();

    /**
     * description
     */
    private JVLabel descriptionLabel_;
    
    /**
     * description text
     */
    private JVLabel descriptionTxtLabel_;
    
    /**
     * Table for displaying members of collection
     */
    private RbacCollectionMembersTableModel groupMembersTable_ = new RbacCollectionMembersTableModel();
    /**
     * JVMultiViewPane to display table and card view
     */
    private JVMultiViewPane groupMembersPane_ = new JVMultiViewPane(groupMembersTable_);
    /**
     *  Table panel
     */
    private JPanel groupMembersFrame_ = new JPanel(new BorderLayout()); 
    
    /**
     * This class holds information about currently selected Object Group
     */
    private RbacCollectionInfo objectGroupInfo_ = null;
    
    /**
     * Constructor
     * 
     * @param argumentSupplier Reference of UIArgumentSupplier
     */
    public RbacObjectCollectionDetailsPanel(UIArgumentSupplier argumentSupplier) {
        super();
        argumentSupplier_ = argumentSupplier;
        // initialize() must run first. It creates the description text label and then calls
        // initializeGroupInfo(), which writes into it.
        initialize();
        // The Edit button is built when the field is declared, so the listener can be attached
        // once the layout is done.
        addListeners();
        this.setVisible(true);
    }
    
    /**
     * Initialize method
     */
    private void initialize() {
        
        // Add panel
        add(mainPanel_);
        
        //Add Top Panel
        mainPanel_.add(topPanel_,BorderLayout.NORTH);
        topPanel_.setBorder(new EmptyBorder(new Insets(10,5,5,5)));
        
        //Add selectedGroupLable
        //Increase font size of selectedGroupLabel_
        Font f =  selectedGroupLabel_.getFont();
        // The name label is 5 points larger than the default and bold. The members pane copies
        // this font below, so this line must run before that one.
        selectedGroupLabel_.setFont(new Font(f.getName(),Font.BOLD,f.getSize()+5));
        topPanel_.add(selectedGroupLabel_,BorderLayout.WEST);
        
        //Add edit bytton
        editButton_.setText(BT_Edit);
        topPanel_.add(editButton_,BorderLayout.EAST);
        
        // Add description panel
        mainPanel_.add(descPanel_,BorderLayout.CENTER);
        descPanel_.setBorder(new EmptyBorder(new Insets(10,5,15,5)));
        
        // Add description label
        descriptionLabel_ = new JVLabel(LB_Description);
        descPanel_.add(descriptionLabel_, BorderLayout.NORTH);
        
        //Add description text
        descriptionTxtLabel_ = new JVLabel();
        descPanel_.add(descriptionTxtLabel_,BorderLayout.SOUTH);
        
        // Add table to show group members
        groupMembersPane_.setTableTitleText(LB_ListOfObjects);
        // Reuses the enlarged bold font just set on the name label, so the title matches the group
        // name.
        groupMembersPane_.setFont(selectedGroupLabel_.getFont());
        groupMembersFrame_.add(groupMembersPane_,BorderLayout.CENTER);
        mainPanel_.add(groupMembersFrame_,BorderLayout.SOUTH);
        
        // Shows the "no group selected" state at startup, because objectGroupInfo_ is still null
        // here.
        initializeGroupInfo();
    }
    
    /**
     * This class implemets ActionListener to watch Edit button click event
     */
    class ButtonListener implements ActionListener{

        /**
         * actionPerformed
         * 
         * If Edit buttn pressed, open the Add/Modify Collection Dialog
         */
        public void actionPerformed(ActionEvent e) {
            
            Object src = e.getSource();
            
            // Edit is also disabled while no group is shown. The null check still stops the dialog
            // from opening with nothing to edit.
            if(src == editButton_ && null != objectGroupInfo_) {
                
                RbacAddModifyCollectionDlg newCollectionDlg = new RbacAddModifyCollectionDlg(argumentSupplier_,objectGroupInfo_,null);
                newCollectionDlg.setVisible(true);
            }
            
        }
    }

    /**
     * Method to add listeners
     */
    private void addListeners() {
        editButton_.addActionListener(editButtonListener_);
    }
    
    /**
     * actionPerformed
     */
    public void actionPerformed(ActionEvent e) {
        
    }

    /**
     * Initialize GroupInfo
     * 
     * This method fetch the details for the currently selected object group and update the details panel
     */
    private void initializeGroupInfo()
    {
        // A null group resets the panel: Edit disabled, placeholder title, "-" as the description
        // and an empty member table.
        if(null == objectGroupInfo_)
        {
            editButton_.setEnabled(false);
            selectedGroupLabel_.setText(LB_NoObjectGroupSelected);
            descriptionTxtLabel_.setText("-");
            groupMembersTable_.setTableData(new ArrayList<RbacCollectionMemberInfo> ());
        }
        else
        {
            editButton_.setEnabled(true);
            selectedGroupLabel_.setText(objectGroupInfo_.getName());
            // A null description shows as "-", the same placeholder used when no group is
            // selected.
            String descText = new String("-");
            if(null != objectGroupInfo_.getDescription())
                descText = objectGroupInfo_.getDescription();
            descriptionTxtLabel_.setText(descText);
            // The member Vector is copied into a new ArrayList. Later changes to the table data do
            // not change the group's own member list.
            groupMembersTable_.setTableData(new ArrayList<RbacCollectionMemberInfo>(objectGroupInfo_.getObjects()));
        }
    }
    
    /**
     * This method is called when Object Collection got selected in master panel
     * 
     * @param group Object of selected object collection
     */
    void displaySelectedGroup(RbacCollectionInfo group)
    {
        // A null group is allowed and clears the panel.
        objectGroupInfo_ = group;
        initializeGroupInfo();
    }
    
    /**
     * This method returns the currently selected object group info
     * 
     * @return Currently selected object group info object
     */
    public RbacCollectionInfo getObjectGroupInfo(){
        return objectGroupInfo_;
    }
}
