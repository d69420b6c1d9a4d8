/*
 * Builds the disk-view box for a Linux physical volume. Its text shows the name with a
 * physical-volume label, a blank second line, and the size of whatever backs the volume. The
 * constructor finds the owning volume group, and the map, unmap and group-properties actions pass
 * that group to ECVolumesHelper. Pane 0 offers mapping of the group only. Pane 1 offers unmapping
 * of both the group and the physical volume.
 */
package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.shared.utilities.SharedUtil;

class DiskViewInnerBoxLinuxPV extends DiskViewInnerBox {
    private LinuxVolumeGroup m_vg;
    private VGMapAction m_mapVGMenuItem;
    private VGUnmapAction m_unmapVGMenuItem;

    DiskViewInnerBoxLinuxPV(EditConfigurationDialog editConf, LinuxPhysicalVolume subDisk, int pane) {
        super(editConf, subDisk, pane);
        // The group is looked up here, after super, rather than in initialize. m_vg stays null
        // when no group matches the id, and that disables VGMapAction.
        Object obj = Bmr.getObjectById(this.getBmrObjectInContext().m_vLinuxVolumeGroup, ((LinuxPhysicalVolume) this.m_subDisk).getLinuxVolumeGroupId());
        if (obj != null) {
            this.m_vg = (LinuxVolumeGroup) obj;
        }

    }

    @Override
    protected void initialize(Object subDisk) {
        Bmr bmr = this.getBmrObjectInContext();
        // With no Bmr object, the text and tooltips are left untouched.
        if (bmr == null) {
            return;
        }

        this.m_tooltipText = new String[3];
        String volName = LocalizedConstants.ST_3Dots;
        String volLayout = LocalizedConstants.ST_3Dots;
        String volSize = LocalizedConstants.ST_3Dots;
        String mountPoint = LocalizedConstants.ST_3Dots;
        this.m_vol = null;
        if (subDisk instanceof LinuxPhysicalVolume) {
            this.m_text = new String[3];
            int index = 0;
            this.m_topBandColor = BMRConstants.getLinPVColor();
            this.m_vol = subDisk;
            volName = ((LinuxPhysicalVolume) subDisk).getName();
            // The second format argument is the physical-volume label instead of a layout name.
            this.m_text[index] = SharedUtil.format(LocalizedConstants.FMT_VolNameLayout, new String[]{volName, ST_PhysicalVolume});
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_VolNameLayout, new String[]{volName, ST_PhysicalVolume});
            // Slot 1 is left empty because no mount point is shown for a physical volume.
            this.m_text[++index] = "";
            this.m_tooltipText[index] = "";
            LinuxMultiDevice md = VolFind.findMultiDevice((LinuxPhysicalVolume) subDisk, bmr);
            LinuxPartition partition = VolFind.findPartition((LinuxPhysicalVolume) subDisk, bmr);
            LinuxDisk disk = VolFind.findDisk((LinuxPhysicalVolume) subDisk, bmr);
            long size = 0L;
            // The size is chosen in order: partition, then whole disk, then multi-device. If more
            // than one is found, the partition length wins. If none is found, size stays 0 and is
            // displayed as sizeToString(0).
            if (partition != null) {
                size = VolCalculations.getPartitionLength(partition);
            } else if (disk != null) {
                size = disk.getLength();
            } else if (md != null) {
                size = md.getLength();
            }

            this.m_text[++index] = Utilities.sizeToString(size);
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_Size, Utilities.sizeToString(size));
        }

    }

    @Override
    protected void addMenuComponents(CommonPopupMenu menu) {
        // Unlike the logical-volume box, pane 0 has no volume map entry, only the group map entry.
        if (this.m_pane == 0) {
            this.m_mapVGMenuItem = new VGMapAction(MNe_Map_Volume_Group);
            menu.add(this.m_mapVGMenuItem);
            menu.addSeparator();
        } else if (this.m_pane == 1) {
            this.m_unmapVGMenuItem = new VGUnmapAction(MN_Unmap_Volume_Group);
            menu.add(this.m_unmapVGMenuItem);
            this.m_unmapVolMenuItem = new DiskViewInnerBox.VolumeUnmapAction(MN_Unmap_Physical_Volume);
            menu.add(this.m_unmapVolMenuItem);
            menu.addSeparator();
        }

        menu.add(new VolumeGroupPropertiesAction(MNe_Volume_Group_Properties));
        // The inherited volume-properties action is reused under the physical-volume label.
        menu.add(new DiskViewInnerBox.VolumePropertiesAction(MNe_Physical_Volume_Properties));
    }

    class VGMapAction extends CommonAbstractAction {
        VGMapAction(String menuStr) {
            super(menuStr);
            // Same rule as the logical-volume box: a known group, pane 0, no mapped target for the
            // group id, and no disk restriction. The null test on m_vg comes first.
            if (DiskViewInnerBoxLinuxPV.this.m_vg != null && DiskViewInnerBoxLinuxPV.this.m_pane == 0 && VolFind.findMappedTarget(DiskViewInnerBoxLinuxPV.this.m_vg.getId(), DiskViewInnerBoxLinuxPV.this.m_editConf.getBmrObject().m_vLinuxVolumeGroup) == null && !DiskViewInnerBoxLinuxPV.this.isDiskRestricted()) {
                this.setEnabled(true);
            } else {
                this.setEnabled(false);
            }

        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.showDiskMapWizard(DiskViewInnerBoxLinuxPV.this.m_editConf, DiskViewInnerBoxLinuxPV.this.m_vg);
        }
    }

    class VolumeGroupPropertiesAction extends CommonAbstractAction {
        VolumeGroupPropertiesAction(String menuStr) {
            super(menuStr);
            this.setEnabled(true);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.showDiskPropertiesDialog(DiskViewInnerBoxLinuxPV.this.m_editConf, DiskViewInnerBoxLinuxPV.this.m_vg, DiskViewInnerBoxLinuxPV.this.m_pane);
        }
    }

    class VGUnmapAction extends CommonAbstractAction {
        VGUnmapAction(String menuStr) {
            super(menuStr);
            // The enabled state is taken once, when the menu is built.
            this.setEnabled(!DiskViewInnerBoxLinuxPV.this.isDiskRestricted());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doDiskUnmapAction(DiskViewInnerBoxLinuxPV.this.m_editConf, DiskViewInnerBoxLinuxPV.this.m_vg);
        }
    }
}
