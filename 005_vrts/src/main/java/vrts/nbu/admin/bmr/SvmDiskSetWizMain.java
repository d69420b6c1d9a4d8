/*
 * Supplies the disk-set-specific pieces of a volume-group mapping wizard panel for SVM disk sets.
 * The generic VolGroupWizMainPanel asks this class for labels, help, sizes, the original disk list
 * and per-disk free space. Most of these values come from the source configuration and disk set
 * held by the SvmDiskSetMapWizard argument supplier. Each value is then passed through
 * VolCalculations or VolFind. The disk table models must exist before setOriginalDisks fills the
 * original-disks model.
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

public class SvmDiskSetWizMain extends VolGroupWizMainPanel {

    /**
     * Constructor.
     *
     * @param       supp wizard panel argument supplier
     */
    SvmDiskSetWizMain(DefaultWizardPanelArgSupplier supp) {
        // Hands the argument supplier and the two disk-set wizard panel identifiers to the shared
        // base panel.
        super(supp, 1, WIZ_DiskSetMappingUtility, WIZ_ChooseDisksToAddToDiskSet);
    }
    
    protected void initializeDisksModels() {
        // The first system in the source configuration decides which kind of table models the
        // panel uses.
        vrts.nbu.admin.bmr.db.System sourceSystem = (vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(
                                                                    getSourceConfig().m_vSystem);
        // When Utilities.isSolx64 holds for that system, the available and selected lists use the
        // Name_Size_Native models, and the original list keeps a plain name/size model; otherwise
        // the base class builds its default models.
        if(Utilities.isSolx64(sourceSystem)) {
            // The models are created only on the first call, so later calls keep the rows already
            // loaded. All three share one unit, derived from the original disk set size, so their
            // size columns are expressed alike.
            if (m_originalDisksModel == null) {
                int unit = Utilities.getUnit(getOriginalVGSize());
                m_originalDisksModel = new Name_SizeTableModel(unit);
                m_avlDisksModel = new Name_Size_NativeTableModel(unit);
                m_selDisksModel = new Name_Size_NativeTableModel(unit);
            }
        }
        else
            super.initializeDisksModels();
    }
    
    /*
     * returns the corresponding object of this volume group from the given
     * (user mapped)config object
     */
    protected DiskGroup getObjectInRefrConfig(Bmr refrConfig) {
                                
        // Matches by name, not id, so a disk set whose name differs in the mapped configuration is
        // not found and null is returned.
        Object newObj = Bmr.getObjectByName(refrConfig.m_vSvmDiskSet, 
                            ((SvmDiskSet) getWizardArgSupp().getSourceObject()).getName());

        if (newObj == null) {
            return null;
        }
        else {
            return (DiskGroup) newObj;
        }
    }
    
    protected boolean canShowSimplifyVGCheckBox() {
        return true;
    }
    
    protected String getSimplifyVGText() {
        return RB_SimplifyDiskSet;
    }
    
    protected String getVolumeGroupName() {
        // These accessors cast the argument supplier to SvmDiskSetMapWizard, so the panel must be
        // built with that supplier type.
        return ((SvmDiskSetMapWizard) getWizardArgSupp()).getDiskSetObject().getName();
    }
    
    protected int getOriginalNumDisks() {
        return VolCalculations.getNumDisksInDiskGroup(((SvmDiskSetMapWizard) getWizardArgSupp()).getSourceConfig(),
                                                      ((SvmDiskSetMapWizard) getWizardArgSupp()).getDiskSetObject());
    }
    
    protected long getOriginalVGSize() {
        long size = VolCalculations.getSvmDiskSetSize(((SvmDiskSetMapWizard) getWizardArgSupp()).getSourceConfig(),
                                                      ((SvmDiskSetMapWizard) getWizardArgSupp()).getDiskSetObject());
        return size;
    }

    protected long getOriginalVGUsedSpace() {
        // Unlike the size and disk count above, used space is looked up by the disk set's id
        // rather than by the disk set object.
        long used = VolCalculations.getSvmDiskSetUsedSize(((SvmDiskSetMapWizard) getWizardArgSupp()).getSourceConfig(),
                                                       ((SvmDiskSetMapWizard) getWizardArgSupp()).getDiskSetObject().getId());
        return used;
    }

    protected void setOriginalDisks() {
        // Writes into m_originalDisksModel, so initializeDisksModels must already have created
        // that model.
        Vector disks = VolFind.findDisksInDiskSet(((SvmDiskSetMapWizard) getWizardArgSupp()).getSourceConfig(),
                                                 ((SvmDiskSetMapWizard) getWizardArgSupp()).getDiskSetObject());
        setDisks(m_originalDisksModel, disks, wizard.getSourceConfig());
    }
    
    protected String getGroupLabelStr() {
        return LBc_DiskSet;
    }
    
    protected String getGroupInfoLabelStr() {
        return LB_DiskSetInfo;
    }
    
    protected String getAutoMapStr() {
        return RB_AutoMapInDiskSet;
    }
    
    protected String getCreateOnlyStr() {
        return RB_CreateDiskSetOnly;
    }
    
    protected String getNewGroupSizeStr() {
        return LBc_NewDiskSetSize;
    }

    protected String getOrigGroupSizeStr() {
        return LBc_OriginalDiskSetSize;
    }
    
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(
                getBmrHelpSetId(), "BMRDDRWizardSvmDSPage");
    }
    
    /**
     * Native disks take their free length directly from VolCalculations. Any other disk is cast to
     * SolarisDisk, and its used space is subtracted from its length.
     */
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk) {
        if(disk instanceof SolarisNativeDisk) {
            return VolCalculations.getSolarisNativeDiskFreeLength(bmr,(SolarisNativeDisk)disk);
        }
        long used = VolCalculations.getSolarisDiskUsedSpace(bmr,((SolarisDisk)disk).getId());
        // A negative used value is treated as zero, so a 1000-unit disk reporting -1 used shows
        // 1000 free, while 300 used gives 700.
        if(used < 0) used = 0;
        return (disk.getLength() - used);
    }
}
