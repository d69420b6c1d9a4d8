/*
 * Builds the disk-view box for a Linux multi-device: three text lines with matching tooltips (name
 * with level, mount point, used against total size) and a top band color derived from the device
 * level. Menus and actions are inherited from DiskViewInnerBox. The device is recorded in m_vol
 * and its mapping state is checked against the dialog's multi-device list.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.shared.utilities.SharedUtil;

class DiskViewInnerBoxLinuxMD
        extends DiskViewInnerBox {
    DiskViewInnerBoxLinuxMD(EditConfigurationDialog editConf, LinuxMultiDevice subDisk, int pane) {
        super(editConf, subDisk, pane);
    }

    @Override
    protected void initialize(Object subDisk) {
        Bmr bmr = getBmrObjectInContext();

        // Without a Bmr object in context, no text, tooltips or color are set.
        if (bmr == null) {
            return;
        }
        this.m_tooltipText = new String[3];
        String volName = LocalizedConstants.ST_3Dots;
        String volLayout = LocalizedConstants.ST_3Dots;
        String volSize = LocalizedConstants.ST_3Dots;
        String mountPoint = LocalizedConstants.ST_3Dots;

        this.m_vol = null;
        if ((subDisk instanceof LinuxMultiDevice)) {
            this.m_text = new String[3];
            int index = 0;

            // The level string is shown in place of a layout name in the first text line and its
            // tooltip.
            volLayout = BMRConstants.getMultiDeviceLevelString(((LinuxMultiDevice) subDisk).getLevel());
            // Map the multi-device level to a volume layout for the band color
            int layout = 0;
            // Levels 1, 2 and 3 become layouts 1, 3 and 2, and levels 4 and 5 share layout 4.
            // Level 6 takes the RAID-6 color directly, and any other level keeps layout 0. For
            // example, level 2 gives the layout-3 color.
            switch (((LinuxMultiDevice) subDisk).getLevel()) {
                case 1:
                    layout = 1;
                    break;
                case 2:
                    layout = 3;
                    break;
                case 3:
                    layout = 2;
                    break;
                case 4:
                case 5:
                    layout = 4;
                    break;
                case 6:
                    this.m_topBandColor = BMRConstants.getRAID6Color();
                    break;
                default:
                    break;
            }
            // This fills in the color for every level except 6. A color that is already set, such
            // as the RAID-6 one, is not overwritten.
            if (this.m_topBandColor == null) {
                this.m_topBandColor = BMRConstants.getVolLayoutColor(layout);
            }
            LinuxMountPoint mp = VolFind.findMountPoint(bmr, (LinuxMultiDevice) subDisk);
            if (mp != null) {
                mountPoint = mp.getName();
            }
            volSize = Utilities.sizeToString(((LinuxMultiDevice) subDisk).getLength());
            // Used space is the device length minus its free space. A 20 GB device with 5 GB free
            // shows 15 GB of 20 GB.
            long used = ((LinuxMultiDevice) subDisk).getLength() - VolCalculations.getFreeSpaceInVolume(bmr, (LinuxMultiDevice) subDisk);

            this.m_vol = subDisk;
            // m_vol is set just before this call, so the cast reads the same device.
            determineIfMapped(((LinuxMultiDevice) this.m_vol).getId(), this.m_editConf.getBmrObject().m_vLinuxMultiDevice);
            this.m_text[index] = SharedUtil.format(LocalizedConstants.FMT_VolNameLayout, new String[]{((LinuxMultiDevice) subDisk).getName(), volLayout});

            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_VolNameLayout, new String[]{((LinuxMultiDevice) subDisk).getName(), volLayout});

            this.m_text[(++index)] = mountPoint;
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_MountPoint, mountPoint);

            this.m_text[(++index)] = SharedUtil.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[]{Utilities.sizeToString(used), volSize});

            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_UsedFSSpaceVolSize, new String[]{Utilities.sizeToString(used), volSize});
        }
    }
}
