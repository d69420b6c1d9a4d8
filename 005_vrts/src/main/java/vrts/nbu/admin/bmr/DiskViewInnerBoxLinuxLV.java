/*
 * Builds the disk-view box for one Linux logical volume: three text lines with matching tooltips
 * (name and layout, mount point, used against total size) and a popup menu. initialize looks up
 * the owning volume group by id and fills the text. addMenuComponents adds map actions for pane 0
 * and unmap actions for pane 1, and then three properties entries in every pane. The nested
 * actions pass the stored volume group or physical volume to ECVolumesHelper. VGMapAction reads
 * m_vg when it is constructed, so it sees a group only if initialize has already set it.
 */
package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.shared.utilities.SharedUtil;

class DiskViewInnerBoxLinuxLV extends DiskViewInnerBox {
    /**
     * Volume group that owns this logical volume, found by id in initialize. It stays null when
     * the id matches no group, and then VGMapAction is disabled.
     */
    private LinuxVolumeGroup m_vg;
    private VGMapAction m_mapVGMenuItem;
    private VGUnmapAction m_unmapVGMenuItem;
    /**
     * Physical volume supplied by the caller. Only PVPropertiesAction reads it, to open its
     * properties dialog, and nothing here checks it for null.
     */
    private LinuxPhysicalVolume m_pv;

    DiskViewInnerBoxLinuxLV(EditConfigurationDialog editConf, LinuxLogicalVolume subDisk, int pane, LinuxPhysicalVolume pv) {
        super(editConf, subDisk, pane);
        // Set after the super constructor returns, so it is available when the physical volume
        // properties action runs.
        this.m_pv = pv;
    }

    @Override
    protected void initialize(Object subDisk) {
        Bmr bmr = this.getBmrObjectInContext();
        // With no Bmr object in context, nothing is set up: m_vg, the text and the tooltips keep
        // their previous values.
        if (bmr == null) {
            return;
        }

        // Casts m_subDisk, not the subDisk argument, to get the group id and look it up in
        // m_vLinuxVolumeGroup. A miss leaves m_vg unchanged.
        Object obj = Bmr.getObjectById(bmr.m_vLinuxVolumeGroup, ((LinuxLogicalVolume) this.m_subDisk).getLinuxVolumeGroupId());
        if (obj != null) {
            this.m_vg = (LinuxVolumeGroup) obj;
        }

        // The tooltip array is always replaced. If subDisk is not a LinuxLogicalVolume, m_text is
        // not reallocated and m_vol stays null.
        this.m_tooltipText = new String[3];
        String volName = LocalizedConstants.ST_3Dots;
        String volLayout = LocalizedConstants.ST_3Dots;
        String volSize = LocalizedConstants.ST_3Dots;
        String mountPoint = LocalizedConstants.ST_3Dots;
        this.m_vol = null;
        if (subDisk instanceof LinuxLogicalVolume) {
            this.m_text = new String[3];
            int index = 0;
            this.m_topBandColor = BMRConstants.getVolLayoutColor(((LinuxLogicalVolume) subDisk).getLayout());
            this.m_vol = subDisk;
            LinuxMountPoint mp = VolFind.findMountPoint(bmr, (LinuxLogicalVolume) subDisk);
            if (mp != null) {
                mountPoint = mp.getName();
            }

            volSize = Utilities.sizeToString(((LinuxLogicalVolume) subDisk).getLength());
            // Used space is the volume length minus the free space VolCalculations reports. For
            // example, a 10 GB volume with 4 GB free shows 6 GB used of 10 GB.
            long used = ((LinuxLogicalVolume) subDisk).getLength() - VolCalculations.getFreeSpaceInVolume(bmr, (LinuxLogicalVolume) subDisk);
            // Mapping is checked against the logical-volume list of the dialog's Bmr object, not
            // the one returned by getBmrObjectInContext.
            this.determineIfMapped(((LinuxLogicalVolume) this.m_vol).getId(), this.m_editConf.getBmrObject().m_vLinuxLogicalVolume);
            volLayout = BMRConstants.getVolumeLayoutString(((LinuxLogicalVolume) subDisk).getLayout(), 256);
            volName = ((LinuxLogicalVolume) subDisk).getName();
            // Slots 0, 1 and 2 hold name with layout, mount point, and used against total. The
            // mount point stays at the three-dots text when VolFind finds none.
            this.m_text[index] = SharedUtil.format(LocalizedConstants.FMT_VolNameLayout, new String[]{volName, volLayout});
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_VolNameLayout, new String[]{volName, volLayout});
            this.m_text[++index] = mountPoint;
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_MountPoint, mountPoint);
            this.m_text[++index] = SharedUtil.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[]{Utilities.sizeToString(used), volSize});
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_UsedFSSpaceVolSize, new String[]{Utilities.sizeToString(used), volSize});
        }

    }

    @Override
    protected void addMenuComponents(CommonPopupMenu menu) {
        // Pane 0 gets map actions and pane 1 gets unmap actions. Any other pane gets only the
        // properties entries.
        if (this.m_pane == 0) {
            this.m_mapVGMenuItem = new VGMapAction(MNe_Map_Volume_Group);
            menu.add(this.m_mapVGMenuItem);
            this.m_mapVolMenuItem = new DiskViewInnerBox.VolumeMapAction(MNe_Map_Volume);
            menu.add(this.m_mapVolMenuItem);
            menu.addSeparator();
        } else if (this.m_pane == 1) {
            this.m_unmapVGMenuItem = new VGUnmapAction(MN_Unmap_Volume_Group);
            menu.add(this.m_unmapVGMenuItem);
            this.m_unmapVolMenuItem = new DiskViewInnerBox.VolumeUnmapAction(MN_Unmap_Volume);
            menu.add(this.m_unmapVolMenuItem);
            menu.addSeparator();
        }

        menu.add(new VolumeGroupPropertiesAction(MNe_Volume_Group_Properties));
        menu.add(new DiskViewInnerBox.VolumePropertiesAction(MNe_Volume_Properties));
        menu.add(new PVPropertiesAction(MNe_Physical_Volume_Properties));
    }

    @Override
    protected boolean canEnableVolMapAction() {
        boolean isVgMapped = false;
        if (this.m_pane == 0 && VolFind.isVgMapped((LinuxLogicalVolume) this.m_vol, this.m_editConf.getBmrObject().m_vLinuxVolumeGroup)) {
            isVgMapped = true;
        }

        return super.canEnableVolMapAction() && isVgMapped;
    }

    /**
     * Always enabled. Opens the properties dialog for m_pv in the current pane.
     */
    class PVPropertiesAction extends CommonAbstractAction {
        PVPropertiesAction(String menuStr) {
            super(menuStr);
            this.setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.showDiskPropertiesDialog(DiskViewInnerBoxLinuxLV.this.m_editConf, DiskViewInnerBoxLinuxLV.this.m_pv, DiskViewInnerBoxLinuxLV.this.m_pane);
        }
    }

    /**
     * Always enabled, even when the group lookup missed and m_vg is null.
     */
    class VolumeGroupPropertiesAction extends CommonAbstractAction {
        VolumeGroupPropertiesAction(String menuStr) {
            super(menuStr);
            this.setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.showDiskPropertiesDialog(DiskViewInnerBoxLinuxLV.this.m_editConf, DiskViewInnerBoxLinuxLV.this.m_vg, DiskViewInnerBoxLinuxLV.this.m_pane);
        }
    }

    class VGUnmapAction extends CommonAbstractAction {
        VGUnmapAction(String menuStr) {
            super(menuStr);
            // Enabled unless the disk is restricted. The state is fixed when the menu is built.
            this.setEnabled(!DiskViewInnerBoxLinuxLV.this.isDiskRestricted());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doDiskUnmapAction(DiskViewInnerBoxLinuxLV.this.m_editConf, DiskViewInnerBoxLinuxLV.this.m_vg);
        }
    }

    class VGMapAction extends CommonAbstractAction {
        VGMapAction(String menuStr) {
            super(menuStr);
            // Enabled only when the group is known, the box is in pane 0, VolFind.findMappedTarget
            // finds no target for the group id, and the disk is not restricted. The m_vg null test
            // comes first, so getId is never called on null.
            if (DiskViewInnerBoxLinuxLV.this.m_vg != null && DiskViewInnerBoxLinuxLV.this.m_pane == 0 && VolFind.findMappedTarget(DiskViewInnerBoxLinuxLV.this.m_vg.getId(), DiskViewInnerBoxLinuxLV.this.m_editConf.getBmrObject().m_vLinuxVolumeGroup) == null && !DiskViewInnerBoxLinuxLV.this.isDiskRestricted()) {
                this.setEnabled(true);
            } else {
                this.setEnabled(false);
            }

        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.showDiskMapWizard(DiskViewInnerBoxLinuxLV.this.m_editConf, DiskViewInnerBoxLinuxLV.this.m_vg);
        }
    }
}
