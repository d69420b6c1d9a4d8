/*
 * Fills the three labels, the tooltips and the band colors of a disk-view box for an SVM subdisk,
 * and limits when its volume may be mapped. initialize takes one of two paths. A state database
 * replica shows its name, its slice and its own size. Any other subdisk shows its volume's name
 * and layout, mount point, and the subdisk length over the volume length. Both paths store the
 * found volume in m_vol and check its mapped state against the edit dialog's SVM volume list,
 * which canEnableVolMapAction and the superclass then rely on.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.shared.utilities.SharedUtil;

// ----------------------------------------------------------------------
// This class represents the boxes that show up in the disk views. Each
// box shows three labels, such as "c0t0d0s0", "/" and "3.54 GB/6.34 GB".
// ----------------------------------------------------------------------
class DiskViewInnerBoxSvmSubDisk extends DiskViewInnerBox
{
    // ------------------------------------------------------------------
    // Constructor for a DiskViewInnerBox.
    // ------------------------------------------------------------------
    DiskViewInnerBoxSvmSubDisk(EditConfigurationDialog editConf,
                          SvmSubDisk subDisk,
                          int pane)
    {
        super(editConf, subDisk, pane);
    }

    // ------------------------------------------------------------------
    // Initialize the text array and related items.
    // ------------------------------------------------------------------
    protected void initialize(Object subDisk)
    {
        // Without a Bmr object in context, nothing is set and m_vol keeps its earlier value.
        Bmr bmr = getBmrObjectInContext();
        if (bmr == null)
        {
            return;
        }
        m_tooltipText = new String[3];

        String volName = ST_3Dots;
        String volLayout = ST_3Dots;
        String volSize = ST_3Dots;
        String mountPoint = ST_3Dots;

        m_vol = null;              // Set to null initially.

        if (subDisk instanceof SvmSubDisk)
        {
            m_text = new String[3];
            int index = 0;

            SvmVolume vol = null;
            // check if this is replica and set the appropriate color info
            if(VolFind.isSvmDbReplica(bmr.m_vSvmPlex, (SvmSubDisk) subDisk))
            {
                // Even for a replica, the volume found from the subdisk is kept in m_vol, and its
                // id drives the mapped check below.
                vol = VolFind.findVolumeBySubDisk(bmr, (SvmSubDisk)subDisk);
                m_vol = vol;

                // The slice is found by the subdisk's slice id in the Solaris slice list. When
                // none matches, slot 1 shows ST_3Dots.
                Object objSlice = Bmr.getObjectById(bmr.m_vSolarisSlice,
                                                    ((SvmSubDisk) subDisk).getSolarisSliceId());

                String strSlice = ST_3Dots;
                if(objSlice != null)
                {
                    strSlice = ((SolarisSlice) objSlice).getName();
                }
                determineIfMapped(vol.getId(), m_editConf.getBmrObject().m_vSvmVolume);
                // Replicas always use the replica color, whatever their volume's layout.
                m_topBandColor = BMRConstants.getDbReplicaColor();

                m_text[index] = SharedUtil.format(FMT_VolNameLayout,
                                new String[] {((SvmSubDisk) subDisk).getName(),
                                              ST_DatabaseReplica});
                m_tooltipText[index] = m_text[index];

                // Display the slice in the next column
                m_text[++index] = strSlice;
                m_tooltipText[index] = SharedUtil.format(TT_Slice, strSlice);

                // Display the size of the replica in the 3rd column
                m_text[++index] = Utilities.sizeToString(((SvmSubDisk) subDisk).getLength());
                // A replica's third slot shows only the subdisk length, with no volume total
                // beside it.
                m_tooltipText[index] = SharedUtil.format(TT_Size,
                                        Utilities.sizeToString(((SvmSubDisk) subDisk).getLength()));
            }
            else
            {
                MountPoint mp;
                // If no volume is found, slot 0 formats ST_3Dots twice, slot 1 shows ST_3Dots, and
                // slot 2 pairs the subdisk length with ST_3Dots.
                vol = VolFind.findVolumeBySubDisk(bmr, (SvmSubDisk)subDisk);
                m_vol = vol;

                if (vol != null)
                {
                    mp = VolFind.findMountPointByVolumeId(bmr.m_vSvmMountPoint,
                                                          vol.getId());

                    volName = vol.getName();

                    volLayout = BMRConstants.getVolumeLayoutString(vol.getLayout(), 64);

                    m_topBandColor = BMRConstants.getVolLayoutColor(vol.getLayout());

                    // if soft partition, color the bottom band to soft partition color (layout 7)
                    if (((SvmSubDisk) subDisk).getSvmSoftPartitionId() != 0)
                    {
                        // A non-zero soft partition id marks the subdisk as part of a soft
                        // partition, so only the bottom band changes. The top band keeps the
                        // volume's layout color.
                        m_bottomBandColor =
                            BMRConstants.getVolLayoutColor(7);
                    }

                    // Second position: the subdisk's mount point.

                    if (mp != null)
                    {
                        mountPoint = mp.getLocation();
                    }

                    // This fallback also covers a mount point that was found but whose location is
                    // null or empty.
                    if (mountPoint == null || mountPoint.length() == 0)
                        mountPoint = ST_3Dots;

                    volSize = Utilities.sizeToString(vol.getLength());
                    // The mapped state comes from the edit dialog's own SVM volume list, not from
                    // the in-context Bmr object used above.
                    determineIfMapped(((SvmVolume)m_vol).getId(), m_editConf.getBmrObject().m_vSvmVolume);
                }

                m_text[index] = SharedUtil.format(FMT_VolNameLayout,
                                         new String[] {volName, volLayout});
                m_tooltipText[index] = SharedUtil.format(TT_VolNameLayout,
                                         new String[] {volName, volLayout});

                m_text[++index] = mountPoint;
                // The mount point tooltip is always filled, even when it only wraps the ST_3Dots
                // placeholder.
                m_tooltipText[index] = SharedUtil.format(TT_MountPoint, mountPoint);

                // Size/Volume size
                m_text[++index] = SharedUtil.format(FMT_SubDiskSizeVolSize,
                                         new String []
                                         {Utilities.sizeToString(((SvmSubDisk) subDisk).getLength()),
                                          volSize});
                // The third slot pairs the subdisk's own length with its volume's total length,
                // not with the used space. A 2 GB subdisk in a 6 GB volume gives 2 GB and 6 GB.
                m_tooltipText[index] = SharedUtil.format(TT_SubDiskSizeVolSize,
                                         new String []
                                         {Utilities.sizeToString(((SvmSubDisk) subDisk).getLength()),
                                          volSize});
            }
        }
    }

    /**
     * Mapping is allowed only in pane 0, only when the volume's disk set is mapped, and only when
     * the superclass also allows it. In any other pane, isDSMapped is never called and the result
     * is false.
     */
    protected boolean canEnableVolMapAction() { 
		boolean isDSMapped=false;
		if ((m_pane==0) && (VolFind.isDSMapped((SvmVolume)m_vol,m_editConf.getBmrObject().m_vSvmDiskSet)))    {
			isDSMapped = true;
		}
        return super.canEnableVolMapAction() && isDSMapped;
	}
}
