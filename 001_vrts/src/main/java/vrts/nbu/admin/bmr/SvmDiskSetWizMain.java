/*
 * Disk-set mapping page that specializes VolGroupWizMainPanel for SVM disk sets. Each hook reads
 * the set through the SvmDiskSetMapWizard argument supplier and the source config: its name, disk
 * count, total size, used space and member disks. The page also supplies disk-set wording for
 * labels and options. For Solaris x64 sources it builds its own native table models, with a
 * display unit derived from the original set size; otherwise the parent builds them. Free space
 * per disk is computed one way for native Solaris disks and another way for the remaining disks.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;

/**
 * Several hooks cast the argument supplier to SvmDiskSetMapWizard, so this panel must be hosted by
 * that wizard.
 */
public class SvmDiskSetWizMain extends VolGroupWizMainPanel {
    	
    SvmDiskSetWizMain(DefaultWizardPanelArgSupplier wArgSp) {
        super(wArgSp, 1, WIZ_DiskSetMappingUtility, WIZ_ChooseDisksToAddToDiskSet);    
    }

    /**
     * @see VGWizMainPanel
     */
    protected void initializeDisksModels() {
        
        if(Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(getSourceConfig().m_vSystem))) {
            // All three models are created together and only once, guarded by the original-disks
            // model being null.
            if (m_originalDisksModel == null) {
                // getOriginalVGSize must already be able to read the disk set from the source
                // config at this point.
                int unit = Utilities.getUnit(getOriginalVGSize());
                
                m_originalDisksModel = new Name_SizeTableModel(unit); //original disks(left, grayed out)
                m_avlDisksModel = new Name_Size_NativeTableModel(unit); //available disks(right))
                m_selDisksModel = new Name_Size_NativeTableModel(unit); //selected disks(bottom)
            }
        } else {
            super.initializeDisksModels();
        }
        
    }
    
   
    /** 
     * @see BMRDiskGroupWizMain
     */
    protected DiskGroup getObjectInRefrConfig(Bmr refrConfig) {
        
        // find disk set object in refrConfig; can be null
        Object o;
        // The lookup uses the source disk set's name, so it returns null when the reference config
        // has no set with that name.
        o = (Object)Bmr.getObjectByName(refrConfig.m_vSvmDiskSet, 
                ((SvmDiskSet)getWizardArgSupp().getSourceObject()).getName());

        // A found object must be a DiskGroup subtype, otherwise the cast fails.
        return o == null ? null : (DiskGroup)o;
    }
    
    
    
    /**
       * @see VGWizMainPanel
       */
    protected boolean canShowSimplifyVGCheckBox() {
        // The simplify checkbox is always shown on this page, with disk-set wording.
        return true;
    }

    /**
       * @see VGWizMainPanel
       */
    protected String getSimplifyVGText() {
        return RB_SimplifyDiskSet;
    }
   
    /**
       * @see VGWizMainPanel
       */
    protected String getVolumeGroupName() {
    	//return disk set's name
        return ((SvmDiskSetMapWizard)getWizardArgSupp()).getDiskSetObject().getName();
    }
        
    /**
       * @see VGWizMainPanel
       */
    protected int getOriginalNumDisks() {
    	// return number of disks in the disk set
        return VolCalculations.getNumDisksInDiskGroup(((SvmDiskSetMapWizard)getWizardArgSupp()).
                getSourceConfig(), ((SvmDiskSetMapWizard)getWizardArgSupp()).getDiskSetObject());
    }
    
    /**
       * @see VGWizMainPanel
       */
    protected long getOriginalVGSize() {
        // The size is measured in the source config, not in the editable one.
        long l = VolCalculations.getSvmDiskSetSize(((SvmDiskSetMapWizard)getWizardArgSupp()).
                getSourceConfig(), ((SvmDiskSetMapWizard)getWizardArgSupp()).getDiskSetObject());
        return l;
    }

    /**
       * @see VGWizMainPanel
       */
    protected long getOriginalVGUsedSpace() {
        // The used size is looked up by the set's id rather than by the set object.
        long l = VolCalculations.getSvmDiskSetUsedSize(((SvmDiskSetMapWizard)getWizardArgSupp()).
                getSourceConfig(), ((SvmDiskSetMapWizard)getWizardArgSupp()).getDiskSetObject().getId());
        return l;
    }

    /**
     * @see VGWizMainPanel
     */
    protected void setOriginalDisks() {
        Vector vdisks = VolFind.findDisksInDiskSet(((SvmDiskSetMapWizard)getWizardArgSupp()).
                getSourceConfig(), ((SvmDiskSetMapWizard)getWizardArgSupp()).getDiskSetObject());        
        // Member disks taken from the source config populate the original-disks table.
        setDisks(m_originalDisksModel, vdisks, wizard.getSourceConfig());
        
    }
    
    /**
     * @see VGWizMainPanel
     */    
    protected String getGroupLabelStr() {
        return LBc_DiskSet;
    }
    
    /**
     * @see VGWizMainPanel
     */    
    protected String getGroupInfoLabelStr() {
        return LB_DiskSetInfo;
    }
    
    /**
     * @see VGWizMainPanel
     */    
    protected String getAutoMapStr() {
        return RB_AutoMapInDiskSet;
    }

    /**
     * @see VGWizMainPanel
     */    
    protected String getCreateOnlyStr() {
        return RB_CreateDiskSetOnly;
    }
    
    /**
     * @see VGWizMainPanel
     */     
    protected String getNewGroupSizeStr() {
        return LBc_NewDiskSetSize;
    }
    
    /**
     * @see VGWizMainPanel
     */    
    protected String getOrigGroupSizeStr() {
        return LBc_OriginalDiskSetSize;
    }

    /**
     * @see BMRWizardPanel
     */    
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSvmDSPage");
    }
  
    /**
     * @see VGWizMainPanel
     */    
    protected long getFreeSpaceOnDisk(Bmr config, Disk disk) {
       
        // Non-native disks are cast to SolarisDisk; for example, length 2000 with 500 used gives
        // 1500, and negative used values count as 0.
        if (disk instanceof SolarisNativeDisk) {
            return VolCalculations.getSolarisNativeDiskFreeLength(config, (SolarisNativeDisk)disk);
        } else {
            long used = VolCalculations.getSolarisDiskUsedSpace(config, ((SolarisDisk)disk).getId());
            if (used < 0)
                used = 0;
            
            return disk.getLength() - used;            
        }
    }   
}
