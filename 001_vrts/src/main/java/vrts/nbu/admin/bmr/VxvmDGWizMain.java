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
 * The purpose of this class is to handle the mapping of Vxvm Disk Groups.
*/
public class  VxvmDGWizMain extends VolGroupWizMainPanel {

    VxvmDGWizMain(DefaultWizardPanelArgSupplier supp) {
        super(supp, 1, WIZ_DiskGroupMappingUtility, WIZ_ChooseDisksToAddToDiskGroup);
    }


    //on Solaris x64 the available and selected disks use native disk table models
    protected void initializeDisksModels() {
        // Whether the system is Solaris x64 is decided from the first System entry in the source
        // config.
        if (Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)
                   Utilities.findFirstinVector(getSourceConfig().m_vSystem))){
            // The models are built only once, and later calls keep the existing ones. All three
            // tables share one size unit, chosen from the original group size. The original-disks
            // table uses the plain name/size model, while the available and selected tables use
            // the native variant.
            if (m_originalDisksModel == null){
                int unit = Utilities.getUnit(getOriginalVGSize());

                m_originalDisksModel = new Name_SizeTableModel(unit);
                m_avlDisksModel = new Name_Size_NativeTableModel(unit);
                m_selDisksModel = new Name_Size_NativeTableModel(unit);
            }
        }
        else {
            super.initializeDisksModels();
        }
    }

   /*
    * Find this wizard's source disk group by name in the given config.
    */
	protected DiskGroup getObjectInRefrConfig(Bmr refrConfig){
        // Returns null when refrConfig has no VxVM disk group with the source group's name.
        Object newObj = Bmr.getObjectByName(refrConfig.m_vVxvmDiskGroup, 
                                        ((VxvmDiskGroup) getWizardArgSupp().getSourceObject()).getName());
				
        if (newObj == null) return null;
        return (DiskGroup) newObj;		
	}

   /**
    * Displays the name of the Disk Group
    * We override this function to allow the Disk Group's name to be displayed on the panel
    */
    protected String getVolumeGroupName() {
        return (((VxvmDGMapWizard)getWizardArgSupp()).getDiskGroupObject()).getName();
    }

  /**
    * @return true indicating the owner wants to show the simplify disk group checkbox.
    */
    protected boolean canShowSimplifyVGCheckBox(){
            return true;
    }

   /**
    * @return the text label for &quot;Simplify Disk Group&quot; check box.
    */
    protected String getSimplifyVGText(){
        return RB_SimplifyDiskGroup;
    }

	protected int getOriginalNumDisks(){
        return VolCalculations.getNumDisksInDiskGroup(
                        ((VxvmDGMapWizard)getWizardArgSupp()).getSourceConfig().m_vVxvmDisk,
	           ((VxvmDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId());
	}
	protected long getOriginalVGSize(){
        long size = VolCalculations.getVxvmDiskGroupSize(
                        ((VxvmDGMapWizard)getWizardArgSupp()).getSourceConfig(),
	           ((VxvmDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId());
        return size;
	}
	protected long getOriginalVGUsedSpace(){
            long used = VolCalculations.getVxvmDiskGroupUsedSize(
                        ((VxvmDGMapWizard)getWizardArgSupp()).getSourceConfig(), 
	           ((VxvmDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId());
        return used;
	}
    
	/**
	 * sets the original disks used by this diskgroup by searching the source config
	 */	 	 
	protected void setOriginalDisks(){
		Vector disks = null;
		Vector vxvmDisks = VolFind.findByVxvmDiskGroupId(
                        ((VxvmDGMapWizard)getWizardArgSupp()).getSourceConfig().m_vVxvmDisk,
	           ((VxvmDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId());
		if (vxvmDisks != null){
                    // The OS code selects the physical disk type that each VxVM disk is resolved
                    // to: 2 gives SolarisDisk, 4 gives AixPhysicalVolume, and 3 gives
                    // HpuxPhysicalVolume. For any other code, and for VxVM disks without a
                    // matching physical disk, nothing is added.
                    if (getWizardArgSupp().getClient().getOs() == 2){
			for (int i=0; i < vxvmDisks.size(); i++){
                            VxvmDisk vd = (VxvmDisk)vxvmDisks.get(i);                            
        		    SolarisDisk sd = VolFind.findSolarisDisk(getWizardArgSupp().getSourceConfig(), vd);
                            if (sd != null){
                                if (disks == null) disks = new Vector();
                                disks.add(sd);
                            }
                           }
        	   }else if (getWizardArgSupp().getClient().getOs() == 4){
				for (int i =0; i < vxvmDisks.size(); i++){
                    VxvmDisk vd = (VxvmDisk)vxvmDisks.get(i);
                    AixPhysicalVolume pv = VolFind.findAixDisk(getWizardArgSupp().getSourceConfig(), vd);
                    if (pv != null){
                        if (disks == null) disks = new Vector();
                        disks.add(pv);
					}				   
                }
			}else if (getWizardArgSupp().getClient().getOs() == 3){
				for (int i =0; i < vxvmDisks.size(); i++){
                    VxvmDisk vd = (VxvmDisk)vxvmDisks.get(i);
                    HpuxPhysicalVolume pv = VolFind.findHpuxDisk(getWizardArgSupp().getSourceConfig(), vd);
                    if (pv != null){
                        if (disks == null) disks = new Vector();
                        disks.add(pv);
					}				   
                }
            }
		}
		// disks is still null here when no physical disk was found.
		setDisks(m_originalDisksModel, disks, wizard.getSourceConfig());
	}
   /**
    * This function returns the label text for the disk group
    */     
   	protected String getGroupLabelStr(){
		return LBc_DiskGroup;
	}

   /*
    * Returns the label string that tells the user that we will be choosing the disks.
    */
 	protected String getGroupInfoLabelStr(){
		return LB_DiskGrpInfo;
	}
	protected String getAutoMapStr(){
		return RB_AutoMapInDiskGrp;
	}
	protected String getCreateOnlyStr(){
		return RB_CreateDiskGrpOnly;
	}
	protected String getNewGroupSizeStr(){
		return LBc_NewDiskGrpSize;
	}
   /**
    * This function returns the label text for the original disk group size
    */       
	protected String getOrigGroupSizeStr(){
		return LBc_OriginalDiskGroupSize;
	}
    public HelpTopicInfo getHelpTopicInfo(){
        return  new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardVxvmDgPage");
   	}
    
    
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk){
        long used = 0;        
        // The used space is taken per disk type. A disk of a type not listed keeps a used space of
        // 0, so its whole length counts as free.
        if (disk instanceof AixPhysicalVolume){
            used = VolCalculations.getAixPhysicalVolumeUsedSpace(bmr, ((AixPhysicalVolume)disk).getId());
        }
        else if (disk instanceof HpuxPhysicalVolume){
            used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(bmr, ((HpuxPhysicalVolume)disk).getId());
        }
        else if (disk instanceof SolarisDisk){
            used = VolCalculations.getSolarisDiskUsedSpace(bmr, ((SolarisDisk)disk).getId());
        }
        else if (disk instanceof SolarisNativeDisk) {
            // Native disks report their free length directly, so the clamp below does not apply to
            // them.
            return VolCalculations.getSolarisNativeDiskFreeLength(bmr, ((SolarisNativeDisk)disk));
        }
        // A negative used size is treated as 0, so a disk of length 1000 reporting -5 used shows
        // 1000 free.
        if (used < 0)
            used = 0;
        
        return (disk.getLength() - used);
    }
}
