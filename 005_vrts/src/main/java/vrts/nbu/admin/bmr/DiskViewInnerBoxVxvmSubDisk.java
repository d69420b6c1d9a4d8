/*
 * Fills the three labels, the tooltips and the top band color of a disk-view box for a VxVM
 * subdisk, and limits when its volume may be mapped. initialize finds the subdisk's volume, takes
 * its name, layout, mount point and used space from it, and stores it in m_vol. If that volume
 * names a DCO parent that can be found, m_vol is switched to that DCO volume and slot 1 shows
 * CH_Log instead of a mount point. The mapped state and canEnableVolMapAction both work on m_vol,
 * so a DCO box is mapped and checked through the DCO volume.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.VxvmMountPoint;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.shared.utilities.SharedUtil;

// ----------------------------------------------------------------------
// This class represents the boxes that show up in the disk views. Each
// box shows three labels, such as "c0t0d0s0", "/" and "3.54 GB/6.34 GB".
// ----------------------------------------------------------------------
class DiskViewInnerBoxVxvmSubDisk extends DiskViewInnerBox
{

    // ------------------------------------------------------------------
    // Constructor for a DiskViewInnerBox.
    // ------------------------------------------------------------------
    DiskViewInnerBoxVxvmSubDisk(EditConfigurationDialog editConf,
                          VxvmSubDisk subDisk,
                          int pane)
    {
        super(editConf, subDisk, pane);
    }

    // ------------------------------------------------------------------
    // Initialize the text array and related items.
    // ------------------------------------------------------------------
    protected void initialize(Object subDisk)
    {
        // Without a Bmr object in context, the method returns before any label or m_vol is set.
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

        if (subDisk instanceof VxvmSubDisk)
        {
            m_text = new String[3];
            int index = 0;

            // When no volume is found, every label keeps ST_3Dots, the used value stays 0, and
            // m_vol stays null.
            VxvmVolume vol = VolFind.findVolumeBySubDisk(bmr,
                                                   (VxvmSubDisk)subDisk);
            long used = 0;
            boolean dco = false;
            m_vol = vol;
            if (vol != null)
            {
                // Only a non-empty DCO parent name triggers the lookup. If that name matches no
                // volume, the box is treated as an ordinary subdisk.
                if (vol.getDcoParentName() != null &&
                    vol.getDcoParentName().length() > 0)
                {
                    String dcoName = vol.getDcoParentName();
                    Object dcoVol =
                        VolFind.findDcoVolumeByDcoName(bmr.m_vVxvmVolume,
                          dcoName);

                    if (dcoVol != null)
                    {
                        dco = true;
                        // From here on, m_vol can differ from vol. The labels below still describe
                        // vol, while the mapped check uses m_vol.
                        m_vol = (VxvmVolume)dcoVol;
                    }
                }

                MountPoint mp;

                mp = VolFind.findMountPointByVolumeId(bmr.m_vVxvmMountPoint,
                                                      vol.getId());

                volName = vol.getName();

                volLayout = BMRConstants.getVolumeLayoutString(vol.getLayout(), 32);
                m_topBandColor = BMRConstants.getVolLayoutColor(vol.getLayout());


                // Without a mount point, slot 1 keeps the ST_3Dots placeholder.
                if (mp != null)
                    mountPoint = ((VxvmMountPoint)mp).getLocation();

                volSize = Utilities.sizeToString(vol.getLength());

                // Used space is the length minus the free space from VolCalculations. A 50 GB
                // volume with 20 GB free shows 30 GB against 50 GB.
                used = vol.getLength() -
                       VolCalculations.getFreeSpaceInVolume(bmr, vol);
                // For a DCO box this checks the DCO volume's id, not the subdisk's own volume,
                // against the edit dialog's VxVM volume list.
                determineIfMapped(((VxvmVolume)m_vol).getId(), m_editConf.getBmrObject().m_vVxvmVolume);
            }


            // Fill in the text fields.

            m_text[index] = SharedUtil.format(FMT_VolNameLayout,
                                         new String[] {volName, volLayout});
            m_tooltipText[index] = SharedUtil.format(TT_VolNameLayout,
                                         new String[] {volName, volLayout});


            if (dco)
            {
                // Second position: show that this volume is a DCO.

                m_text[++index] = CH_Log;
                // A DCO box shows CH_Log in both the label and the tooltip, even when its volume
                // has a mount point.
                m_tooltipText[index] = CH_Log;
            }
            else // Second position: the subdisk's mount point.
            {
                m_text[++index] = mountPoint;
                // The tooltip wraps whatever slot 1 holds, including the ST_3Dots placeholder.
                m_tooltipText[index] = SharedUtil.format(TT_MountPoint, mountPoint);
            }

            // Third position shows size.
            m_text[++index] = SharedUtil.format(FMT_SubDiskSizeVolSize, 
                                         new String[] 
                                         {Utilities.sizeToString(used),
                                          volSize});

            // The tooltip repeats the used and total pair from slot 2 with its own template.
            m_tooltipText[index] = SharedUtil.format(TT_UsedFSSpaceVolSize, 
                                         new String[] 
                                         {Utilities.sizeToString(used),
                                          volSize});
        }
    }

    /**
     * Mapping is allowed only in pane 0, only when the disk group of m_vol is mapped, and only
     * when the superclass agrees. In any other pane, isDgMapped is never called and the result is
     * false.
     */
    protected boolean canEnableVolMapAction() { 
		boolean isDgMapped=false;
		if ((m_pane==0) && (VolFind.isDgMapped((VxvmVolume)m_vol,m_editConf.getBmrObject().m_vVxvmDiskGroup)))    {
			isDgMapped = true;
		}
        return super.canEnableVolMapAction() && isDgMapped;
	}
}
