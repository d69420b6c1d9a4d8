/*
 * Builds a read-only properties dialog for one VxVM disk group, filling in the pieces the base
 * properties dialog asks for: title, entity name, icon, help topic and the properties panel. The
 * initialize method takes the disk group from the argument supplier, and the other methods all
 * read that field, so they depend on initialize having run first. Counts and sizes are worked out
 * from the configuration in m_propArgs.bmr by the group's id. The panel lays out label and value
 * pairs in two GridBag columns, with every value shown in a non-editable text field.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

public class VxvmDiskGroupPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants
{
    /**
     * The disk group being shown; it is null until initialize assigns it, so getEntityName,
     * getIconURL and getPropertiesPanel would throw NullPointerException if called before then.
     */
    private VxvmDiskGroup m_VxvmDiskGroup;

    /**
     * @param   propArgs <CODE>DDRPropertiesArgsSupplier</CODE> used in an active dialog.
     */
    VxvmDiskGroupPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        // The supplier is handed to the base class; initialize later reads the shown object back
        // through m_propArgs.
        super(propArgs);
    }
    
    /**
     *  Method to initialize the member variables of the dialog.
     * 
     */
    protected void initialize()
    {
        // The supplier's bmrObject must be a VxvmDiskGroup, otherwise this cast throws
        // ClassCastException.
        m_VxvmDiskGroup = 
            (VxvmDiskGroup)m_propArgs.bmrObject;
        // The base dialog uses m_DG_Title as its title, so it is set here together with the disk
        // group.
        m_DG_Title = DG_Disk_Group_Properties;
    }

    /**
     * Implements the method declared abstract in the base class, which returns the 
     * name of entity.
     * @return String - The entity's name.
     */
    protected String getEntityName()
    {
        return m_VxvmDiskGroup.getName();
    }
    
    /**
     * Method to get the corresponding Icon url for the represented object.
     */
     protected URL getIconURL()
    {
         URL iconURL = null;
         // Only pane 0 can show the gray icon: the parent's configuration is searched for a disk
         // group mapped from this group's id, and a non-null match gives the gray icon. This is
         // the same rule VxvmDiskGroupsTableModel.getSmallIcon applies in its own pane 0.
         if (m_propArgs.pane == 0)
         {
            // In pane 0 the parent must be an EditConfigurationDialog, otherwise this cast throws
            // ClassCastException.
            if (VolFind.findMappedTarget(
                m_VxvmDiskGroup.getId(),
                ((EditConfigurationDialog)m_propArgs.parent).
                    getBmrObject().m_vVxvmDiskGroup) != null)
                iconURL = URL_GF_DiskGroupGray;
            else
                iconURL = URL_GF_DiskGroup;
         }
         else
            iconURL = URL_GF_DiskGroup;
         
         return iconURL;
    }
    
    /**
     * Implements the method declared abstract in the base class. Adds the method by
     * which the help topic will be displayed.
     */
    protected void showHelpTopic()
    {
        // Opens the named topic from the "Bmr" help set, with the window that holds this dialog as
        // the owner.
        Util.showHelpTopic("Bmr",
                            "BMRDialogForVxvmDiskGroupProperties",
                            Util.getWindow(this));
    }
    
    /**
     * Implements the method declared abstract in the base class. Specifies the
     * group of properties that need to be displayed for the represented entity.
     */
    protected JPanel getPropertiesPanel()
    {
        JPanel generalPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        generalPanel.setLayout(gbl);
        
        // Labels get a 10 pixel gap above and 2 below, while values get no insets, so each value
        // sits directly under its label and each pair is set apart from the one above.
        Insets labelTop = new Insets(10, 0, 2, 0);
        Insets valTop = new Insets(0, 0, 0, 0);
        // The y value is bumped before each component, so labels and values take turns down the
        // rows: in the left column Id is at rows 0 and 1, Disks 2 and 3, Version 4 and 5, CDS 6
        // and 7, Size 8 and 9, Free Space 10 and 11, and Comment 12 and 13.
        int x = 0;
        int y = 0;
                
        CommonLabel lblId = 
            new CommonLabel(LBc_Id);
        Dimension dim = new Dimension(lblId.getPreferredSize());
        // A preferred width of 250 on the first label of a column keeps that column at least that
        // wide; the height stays the label's own preferred height.
        dim.width = 250;
        lblId.setPreferredSize(dim);
        Utilities.constrain(lblId, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            labelTop, 1.0 , 1.0, 1, 1);
        
        DefaultTextField txtIdVal = 
            new DefaultTextField(m_VxvmDiskGroup.getDgId());
        txtIdVal.setEditable(false);
        y++;
        // The Id value spans two grid columns, so it runs under the right column as well; this is
        // why the right column starts at row 2.
        Utilities.constrain(txtIdVal, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 2, 1);
                        
        
        CommonLabel lblDisks = 
            new CommonLabel(LBc_Disks);
        dim = new Dimension(lblDisks.getPreferredSize());
        dim.width = 250;
        lblDisks.setPreferredSize(dim);
        y++;
        Utilities.constrain(lblDisks, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            labelTop, 1.0 , 1.0, 1, 1);
                        
        
        // The count covers the configuration's VxVM disks whose group id matches this group's id.
        int numDisks = VolCalculations.getNumDisksInDiskGroup(
                            m_propArgs.bmr.m_vVxvmDisk,
                            m_VxvmDiskGroup.getId());
        DefaultTextField txtDisks = 
                new DefaultTextField((new Integer(numDisks)).toString());
        txtDisks.setEditable(false);
        y++;
        Utilities.constrain(txtDisks, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 1, 1);
                        
        CommonLabel lblVersion = 
            new CommonLabel(LBc_Version);
        y++;
        Utilities.constrain(lblVersion, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            labelTop, 1.0 , 1.0, 1, 1);
                        
        DefaultTextField txtVersion =
            new DefaultTextField(
                (new Integer(m_VxvmDiskGroup.getVersion())).toString());
        txtVersion.setEditable(false);
        y++;
        Utilities.constrain(txtVersion, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 1, 1);
                            
        CommonLabel lblCds = 
            new CommonLabel(LBc_CDS);
        y++;
        Utilities.constrain(lblCds, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            labelTop, 1.0 , 1.0, 1, 1);
                        
        int gridyForLowerPanel = y;
        String strCDS =
            m_VxvmDiskGroup.getCds()? LB_Yes : LB_No;
        DefaultTextField txtCdsVal = new DefaultTextField(strCDS);
        txtCdsVal.setEditable(false);
        y++;
        Utilities.constrain(txtCdsVal, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 1, 1);
        
        CommonLabel lblSize = 
            new CommonLabel(LBc_Size);
        y++;
        Utilities.constrain(lblSize, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            labelTop, 1.0 , 1.0, 1, 1);
        
        // The size is computed from the whole configuration, not only from the disk group object.
        long size = VolCalculations.getVxvmDiskGroupSize(
                        m_propArgs.bmr,
                        m_VxvmDiskGroup.getId());
        DefaultTextField txtSize = 
            new DefaultTextField(
                Utilities.sizeToString(size));
        txtSize.setEditable(false);
        y++;
        Utilities.constrain(txtSize, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 1, 1);
                        
        CommonLabel lblFreeSpace = 
            new CommonLabel(LBc_Free_Space);
        y++;
        Utilities.constrain(lblFreeSpace, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            labelTop, 1.0 , 1.0, 1, 1);
        
        long usedSpace = VolCalculations.getVxvmDiskGroupUsedSize(
                            m_propArgs.bmr,
                            m_VxvmDiskGroup.getId());
        // Free space is size minus used space with no lower limit; for example a size of 1000 and
        // used space of 400 show 600.
        long freeSpace = size - usedSpace;
        DefaultTextField txtFreeSpace = 
            new DefaultTextField(
                Utilities.sizeToString(freeSpace));
        txtFreeSpace.setEditable(false);
        y++;
        Utilities.constrain(txtFreeSpace, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 1, 1);
        
        CommonLabel lblComment = 
            new CommonLabel(LBc_Comment);
        y++;
        Utilities.constrain(lblComment, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            labelTop, 1.0 , 1.0, 1, 1);
        
        DefaultTextField txtComment = 
            new DefaultTextField(
                        m_VxvmDiskGroup.getDcomment());
        txtComment.setEditable(false);
        y++;
        // The comment value spans two columns like the Id value, so a long comment can use the
        // full panel width in the last row.
        Utilities.constrain(txtComment, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 2, 1);
            // The remaining fields go in the right-hand column of the panel.
        x = 1;           // where next item is to be located 
        // Starting at row 2 puts the Volumes label level with the Disks label, just below the
        // two-column Id value in rows 0 and 1.
        y = 2;           // where next item is to be located
        // The 20 pixel left inset separates the right column from the left column's values.
        labelTop = new Insets(10, 20, 2, 0);
        valTop = new Insets(0, 20, 0, 0);
                
        CommonLabel lblVolumes = 
            new CommonLabel(LBc_Volumes);
        dim = new Dimension(lblVolumes.getPreferredSize());
        dim.width = 250;
        lblVolumes.setPreferredSize(dim);
        Utilities.constrain(lblVolumes, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            labelTop, 1.0 , 1.0, 1, 1);
                        
        
        // The count covers the configuration's VxVM volumes whose disk group id matches this
        // group's id.
        int numVolumes = VolCalculations.getNumVolsInVxvmDiskGroup(
                            m_propArgs.bmr.m_vVxvmVolume,
                            m_VxvmDiskGroup.getId());
        DefaultTextField txtVolumes = 
                new DefaultTextField((new Integer(numVolumes)).toString());
        txtVolumes.setEditable(false);
        y++;
        Utilities.constrain(txtVolumes, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 1, 1);
        
        // After the Volumes value at row 3, adding 2 and then 1 moves y to row 6, skipping the
        // rows beside the Version pair; Boot Disk Group then sits level with CDS at rows 6 and 7,
        // and Default Disk Group at rows 8 and 9.
        y += 2;
        CommonLabel lblBootDiskGroup = 
            new CommonLabel(LBc_BootDiskGroup);
        y++;
        Utilities.constrain(lblBootDiskGroup, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            labelTop, 1.0 , 1.0, 1, 1);
                        
        String strBootDiskGroup =
            m_VxvmDiskGroup.getBootDg()? LB_Yes : LB_No;
        DefaultTextField txtBootDiskGroup = new DefaultTextField(strBootDiskGroup);
        txtBootDiskGroup.setEditable(false);
        y++;
        Utilities.constrain(txtBootDiskGroup, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 1, 1);
        
        CommonLabel lblDefaultDiskGroup = 
            new CommonLabel(LBc_DefaultDiskGroup);
        y++;
        Utilities.constrain(lblDefaultDiskGroup, generalPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            labelTop, 1.0 , 1.0, 1, 1);
                        
        DefaultTextField txtDefaultDiskGroup = 
            new DefaultTextField(
                        m_VxvmDiskGroup.getDefaultDg()? LB_Yes : LB_No);
        txtDefaultDiskGroup.setEditable(false);
        y++;
        Utilities.constrain(txtDefaultDiskGroup, generalPanel, 
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            valTop , 1.0 , 1.0, 1, 1);

        // A new panel is built on each call, so the values shown reflect the configuration at the
        // time of the call.
        return generalPanel;
    }

}
