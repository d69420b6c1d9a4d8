/*
 * Builds the disk-view box for a Linux partition: name with layout, mount point, and used against
 * total size. The total is measured with VolCalculations.getPartitionLength. Partitions of type 3
 * also get a bottom band and a different layout string. The partition is stored in m_vol and
 * checked for mapping against the dialog's partition list.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.shared.utilities.SharedUtil;

class DiskViewInnerBoxLinuxPartition extends DiskViewInnerBox {
    DiskViewInnerBoxLinuxPartition(EditConfigurationDialog editConf, LinuxPartition subDisk, int pane) {
        super(editConf, subDisk, pane);
    }

    @Override
    protected void initialize(Object subDisk) {
        Bmr bmr = this.getBmrObjectInContext();
        // With no Bmr object in context, the box gets no text, colors or tooltips.
        if (bmr == null) {
            return;
        }

        this.m_tooltipText = new String[3];
        String volName = LocalizedConstants.ST_3Dots;
        String volLayout = LocalizedConstants.ST_3Dots;
        String volSize = LocalizedConstants.ST_3Dots;
        String mountPoint = LocalizedConstants.ST_3Dots;
        this.m_vol = null;
        if (subDisk instanceof LinuxPartition) {
            this.m_text = new String[3];
            int index = 0;
            // Layout 9 is the default for both the text and the top band.
            volLayout = BMRConstants.getVolumeLayoutString(9, 128);
            this.m_topBandColor = BMRConstants.getVolLayoutColor(9);
            // For type 3, only the layout string and a new bottom band change; the top band keeps
            // the layout-9 color.
            if (((LinuxPartition) subDisk).getType() == 3) {
                this.m_bottomBandColor = BMRConstants.getVolLayoutColor(10);
                volLayout = BMRConstants.getVolumeLayoutString(10, 128);
            }

            this.m_vol = subDisk;
            LinuxMountPoint mp = VolFind.findMountPoint(bmr, (LinuxPartition) subDisk);
            if (mp != null) {
                mountPoint = mp.getName();
            }

            volSize = Utilities.sizeToString(VolCalculations.getPartitionLength((LinuxPartition) subDisk));
            // Used space is the partition length minus free space. An 8 GB partition with 3 GB
            // free shows 5 GB of 8 GB.
            long used = VolCalculations.getPartitionLength((LinuxPartition) subDisk) - VolCalculations.getFreeSpaceInVolume(bmr, (LinuxPartition) subDisk);
            // Mapping is checked against the partition list of the dialog's own Bmr object.
            this.determineIfMapped(((LinuxPartition) this.m_vol).getId(), this.m_editConf.getBmrObject().m_vLinuxPartition);
            volName = ((LinuxPartition) subDisk).getName();
            this.m_text[index] = SharedUtil.format(LocalizedConstants.FMT_VolNameLayout, new String[]{volName, volLayout});
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_VolNameLayout, new String[]{volName, volLayout});
            this.m_text[++index] = mountPoint;
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_MountPoint, mountPoint);
            this.m_text[++index] = SharedUtil.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[]{Utilities.sizeToString(used), volSize});
            this.m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_UsedFSSpaceVolSize, new String[]{Utilities.sizeToString(used), volSize});
        }

    }
}
