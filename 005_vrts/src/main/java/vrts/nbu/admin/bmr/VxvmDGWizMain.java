package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

/**
 * Wizard panel that maps one VxVM disk group to disks on the target. Its argument supplier must be
 * a VxvmDGMapWizard, because most methods cast to that type.
 */
public class VxvmDGWizMain
    extends VolGroupWizMainPanel
{

    /**
      * Creates a new <CODE>VxvmDGWizMain</CODE> with supplied wizard argument 
      * supplier.
      * @param supp the argument supplier for the wizard in which this wizard
      *             panel is to be used
     */
    VxvmDGWizMain(DefaultWizardPanelArgSupplier supp)
    {
        super(supp, 
              1, 
              WIZ_DiskGroupMappingUtility, 
              WIZ_ChooseDisksToAddToDiskGroup);
    }


    /**
     * Creates and initializes the models used to represent original disks, 
     * available disks, and selected disks. Note:
     * Models are created only once by this method.  
     */
    protected void initializeDisksModels()
    {
        vrts.nbu.admin.bmr.db.System sys =
            (vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(getSourceConfig().m_vSystem);
        if (Utilities.isSolx64(sys))
        {
            // The models are built only on the first call. Later calls keep the existing models
            // and the data already loaded into them.
            if (m_originalDisksModel == null)  
            {
                // One unit, taken from the original group size, is shared by all three models so
                // the tables show sizes in the same unit.
                int unit = Utilities.getUnit(getOriginalVGSize());
                m_originalDisksModel   = new Name_SizeTableModel(unit);
                m_avlDisksModel = new Name_Size_NativeTableModel(unit);
                m_selDisksModel = new Name_Size_NativeTableModel(unit);
            }
        }
        else
        {
            // On every other platform the base class decides how the models are built.
            super.initializeDisksModels();
        }
    }

    /**
     * Get the corresponding <CODE>DiskGroup</CODE> in the reference configuration
     * for original <CODE>DiskGroup</CODE> in source configuration.
     * @param   refrConfig the Bmr which is reference configuration
     * @return  corresponding <CODE>DiskGroup</CODE> in reference configuration
     */
    protected DiskGroup getObjectInRefrConfig(Bmr refrConfig)
    {
        // The match is by name, because ids from the source configuration need not carry over to
        // the reference configuration. Returns null when no disk group of that name exists.
        Object obj = Bmr.getObjectByName(
            refrConfig.m_vVxvmDiskGroup,
            ((VxvmDiskGroup) getWizardArgSupp().getSourceObject()).getName()
        );
        if (obj == null) return null;
        return (DiskGroup) obj;
    }


    /**
      * Gets the name of the volume group whose disks are represented in this 
      * wizard panel.  This name is displayed in a title label in this panel.
      * @return the name of the volume group
      */
    protected String getVolumeGroupName()
    {
        return ((VxvmDGMapWizard) getWizardArgSupp()).getDiskGroupObject().
                                                                    getName();
    }


    /**
      * Determines whether this panel provides any UI element that allows the
      * user to specify whether the volume group is simplified when mapped
      * to target.
      * @return true if the UI element is provided to let the user so 
      *         specify; false otherwise
      */
    protected boolean canShowSimplifyVGCheckBox()
    {
        return true;
    }


    /**
      * Gets the text for the check box which allows the user to specify whether
      * the volume group should be simplified when mapped to target.
      * @return the text for the check box which allows the user to specify 
      *         whether the volume group should be simplified when mapped to
      *         target
      */
    protected String getSimplifyVGText()
    {
        return RB_SimplifyDiskGroup;
    }


    protected int getOriginalNumDisks()
    {
        // Like the size methods below, this casts the argument supplier to VxvmDGMapWizard. A
        // supplier of any other type fails here with a ClassCastException.
        return VolCalculations.getNumDisksInDiskGroup(
             ((VxvmDGMapWizard) getWizardArgSupp()).getSourceConfig().m_vVxvmDisk,
             ((VxvmDGMapWizard) getWizardArgSupp()).getDiskGroupObject().getId()
        );                                    
    }


    /**
      * Gets the disk group size.
      * @return the disk group size
      */
    protected long getOriginalVGSize()
    {
        // The total is taken from the source configuration, so it reflects the original group and
        // not the target mapping.
        long size = VolCalculations.getVxvmDiskGroupSize(
                    ((VxvmDGMapWizard) getWizardArgSupp()).getSourceConfig(),
                    ((VxvmDGMapWizard) getWizardArgSupp()).getDiskGroupObject().getId()
        );
        return size;
    }


    /**
      * Gets the disk group used space.
      * @return the disk group used space
      */
    protected long getOriginalVGUsedSpace()
    {
        long used = VolCalculations.getVxvmDiskGroupUsedSize(
                    ((VxvmDGMapWizard) getWizardArgSupp()).getSourceConfig(),
                    ((VxvmDGMapWizard) getWizardArgSupp()).getDiskGroupObject().getId());
        return used;
    }
    

    /*
     * Prepares the model for the table displaying the set of disks in the
     * volume group which may need to be mapped by the user.
     * Implementation for VxVM.
     */
    protected void setOriginalDisks() 
    {
        Vector disks  = null; 
        Vector vxvmDisks = VolFind.findByVxvmDiskGroupId(
             ((VxvmDGMapWizard) getWizardArgSupp()).getSourceConfig().m_vVxvmDisk,
             ((VxvmDGMapWizard) getWizardArgSupp()).getDiskGroupObject().getId()
        );
        if (vxvmDisks != null) 
        {
            // OS codes: 2 = Solaris, 4 = AIX, 3 = HP-UX
            if (getWizardArgSupp().getClient().getOs() == 2) 
            {
                // Each VxVM disk is replaced by the platform disk beneath it, in the same order.
                // VxVM disks with no match are dropped.
                for (int i=0;i<vxvmDisks.size();i++) 
                {
                    VxvmDisk     vd = (VxvmDisk) vxvmDisks.get(i);
                    SolarisDisk      sd = 
                        VolFind.findSolarisDisk(
                                getWizardArgSupp().getSourceConfig(), vd
                             );
                    if (sd != null) 
                    {
                        if (disks == null) disks = new Vector();
                        disks.add(sd);
                    }
                }
            }
            else if (getWizardArgSupp().getClient().getOs() == 4) 
            {
                for (int i=0;i<vxvmDisks.size();i++) 
                {
                    VxvmDisk          vd = (VxvmDisk) vxvmDisks.get(i);
                    AixPhysicalVolume pv = 
                        VolFind.findAixDisk(
                                getWizardArgSupp().getSourceConfig(), vd
                             );
                    if (pv != null) 
                    {
                        if (disks == null) disks = new Vector();
                        disks.add(pv);
                    }
                }
            }
            else if (getWizardArgSupp().getClient().getOs() == 3) 
            {
                for (int i=0;i<vxvmDisks.size();i++) 
                {
                    VxvmDisk           vd = (VxvmDisk) vxvmDisks.get(i);
                    HpuxPhysicalVolume pv = 
                        VolFind.findHpuxDisk(
                                getWizardArgSupp().getSourceConfig(), vd
                             );
                    if (pv != null) 
                    {
                        if (disks == null) disks = new Vector();
                        disks.add(pv);
                    }
                }
            }
        }
        // When there are no VxVM disks, the client OS is none of the three handled, or no
        // underlying disk is found, disks is still null here and setDisks receives null.
        setDisks(m_originalDisksModel, disks, wizard.getSourceConfig());                                    
    }


    /**
      * Gets the text that labels the disks in a group.
      * @return the text that labels the disks in a group
      */
    protected String getGroupLabelStr()
    {
        return LBc_DiskGroup;
    }
    

    /**
      * Gets the text that labels the UI which displays information about
      * selected disks/disk slices.
      * @return the text that labels the UI which displays information about
      *         selected disks/disk slices
      */
    protected String getGroupInfoLabelStr()
    {
        return LB_DiskGrpInfo;
    }


    /**
      * Gets the text of the radio button which allows the user to specify
      * that disks should be mapped automatically when possible.
      * @return the text of the radio button which allows the user to specify
      *          that disks should be mapped automatically when possible.
      */
    protected String getAutoMapStr()
    {
        return RB_AutoMapInDiskGrp;
    }
    

    /**
      * Gets the text of the radio button which allows the user to specify
      * that disks should not be mapped up front.
      * @return the text of the radio button which allows the user to specify
      *          that disks should not be mapped up front.
      */
    protected String getCreateOnlyStr()
    {
        return RB_CreateDiskGrpOnly;
    }


    /**
      * Gets the string identifying the size of the new disk group 
      * (the target disk group to which the original volume group will be 
      * mapped).
      * @return the string identifying the size of the new disk group 
      *         (the target disk group to which the original volume group will 
      *         be mapped)
      */
    protected String getNewGroupSizeStr()
    {
        return LBc_NewDiskGrpSize;
    }


    /**
      * Gets the string identifying the size of the original disk group 
      * (the source disk group to be mapped).
      * @return the string identifying the size of the original disk group 
      *         (the source disk group to be mapped)
      */
    protected String getOrigGroupSizeStr()
    {
        return LBc_OriginalDiskGroupSize;
    }


    /**
      * Gets the help topic information to be associated with this panel.
      * @return the help topic information to be associated with this panel
      */
    public HelpTopicInfo getHelpTopicInfo()
    {
        // The topic id must match an entry in the BMR help set, or no page can be shown.
        return new HelpTopicInfo(
                   getBmrHelpSetId(),
                   "BMRDDRWizardVxvmDgPage"
        );
    }


    /**
      * Gets the amount of free space on the specified disk.
      * @return the amount of free space on the specified disk
      */
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk)
    {
        long used = 0;
        if (disk instanceof AixPhysicalVolume) 
        {
            used = VolCalculations.getAixPhysicalVolumeUsedSpace(
                bmr, ((AixPhysicalVolume) disk).getId()
            );
        }
        else if (disk instanceof HpuxPhysicalVolume) 
        {
            used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(
                bmr, ((HpuxPhysicalVolume) disk).getId()
            );
        }
        else if (disk instanceof SolarisDisk) 
        {
            used = VolCalculations.getSolarisDiskUsedSpace(
                bmr, ((SolarisDisk) disk).getId()
            );
        }
        else if (disk instanceof SolarisNativeDisk) 
        {                        
            // Native Solaris disks return the library's free length directly, so the clamp below
            // never applies to them.
            return VolCalculations.getSolarisNativeDiskFreeLength(
                bmr, (SolarisNativeDisk) disk
            );
        }

        // A negative used value is treated as zero, so the result never exceeds the disk length.
        if (used < 0) used = 0;
        // The result is the disk length minus the clamped used space. For example, a length of
        // 1000 with 300 used gives 700, and a used value of -5 gives the full 1000. A disk of any
        // type not tested above keeps used at 0 and also reports its full length.
        return disk.getLength()-used;
    }

}
