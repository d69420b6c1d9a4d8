/*
 * Fills the three labels, the tooltips and the top band color of a disk-view box for a Solaris
 * slice; the slice itself serves as the box's volume. Slot 0 shows the slice name with LB_Slice,
 * slot 1 shows its mount point or ST_SWAP, and slot 2 shows the used space over the slice length.
 * The mount point and file system come from VolFind lookups in the Bmr object in context, and the
 * mapped state comes from the edit dialog's slice list.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.shared.utilities.SharedUtil;

// ----------------------------------------------------------------------
// This class represents the boxes that show up in the disk views. Each
// box shows three labels, such as "c0t0d0s0", "/" and "3.54 GB/6.34 GB".
// ----------------------------------------------------------------------
class DiskViewInnerBoxSolarisSlice extends DiskViewInnerBox
{

    // ------------------------------------------------------------------
    // Constructor for a DiskViewInnerBox.
    // ------------------------------------------------------------------
    DiskViewInnerBoxSolarisSlice(EditConfigurationDialog editConf,
                          SolarisSlice subDisk,
                          int pane)
    {
        super(editConf, subDisk, pane);
    }

    // ------------------------------------------------------------------
    // Initialize the text array and related items.
    // ------------------------------------------------------------------
    protected void initialize(Object subDisk)
    {
        // Without a Bmr object in context, the method returns before any label, color or m_vol is
        // set.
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

        if (subDisk instanceof SolarisSlice)
        {
            m_text = new String[3];
            int index = 0;
            long used = 0;

            
            // The name label and its tooltip are identical, and the top band color does not depend
            // on the slice's contents.
            m_text[index] = SharedUtil.format(FMT_VolNameLayout,
                                new String[] 
                                {((SolarisSlice)subDisk).getName(), LB_Slice});
            
            m_tooltipText[index] = m_text[index];

            // Layout 8 is the slice layout.
            m_topBandColor = BMRConstants.getVolLayoutColor(8);

	    // The slice itself serves as the volume of this box.
	    m_vol = subDisk;
            // Because m_vol is the slice itself, the mapped check matches the slice's own id in
            // m_vSolarisSlice rather than some containing volume.
            determineIfMapped(((SolarisSlice)m_vol).getId(), m_editConf.getBmrObject().m_vSolarisSlice);

            // Both lookups can return null independently. Each result is tested on its own below.
            SolarisMountPoint mp = VolFind.findMountPointInSlice(bmr, 
                                                           (SolarisSlice)subDisk);

            SolarisFileSystem fs = VolFind.findFileSystemInSlice(bmr, 
                                                          (SolarisSlice)subDisk);

            // Second position: the slice's mount point.
            index++;
            // ST_SWAP is shown only when a mount point exists and the file system type is 12. A
            // swap file system with no mount point falls to ST_3Dots, and its tooltip entry stays
            // unset.
            if (mp != null)
            {
                // File system type 12 is swap.
                if (fs != null && 
                    fs.getType() == 12) 
                {
                    mountPoint = ST_SWAP;
                    m_tooltipText[index] = ST_SWAP;
                } 
                else
                {
                    mountPoint = mp.getLocation();
                    m_tooltipText[index] = SharedUtil.format(TT_MountPoint, mountPoint);
                }
            }
            else 
            {
                mountPoint = ST_3Dots;
            }

            m_text[index] = mountPoint;
           
            // Used space is computed only when a file system was found; otherwise it stays 0. For
            // example, a 2 GB slice with no file system pairs 0 with 2 GB. Unlike the volume
            // boxes, the used figure comes straight from getUsedSpaceInVolume.
            used = 0;
            if (fs != null)
            {
                used = VolCalculations.getUsedSpaceInVolume(bmr, 
                                                        (SolarisSlice)subDisk);
            }

            m_text[++index] = SharedUtil.format(FMT_SubDiskSizeVolSize, 
                                         new String[] 
                                         {Utilities.sizeToString(used),
                                          Utilities.sizeToString(((SolarisSlice)subDisk).getLength())});
            // The tooltip repeats the used and length pair with its own template.
            m_tooltipText[index] = SharedUtil.format(TT_UsedAndSize, 
                                         new String[] 
                                         {Utilities.sizeToString(used),
                                          Utilities.sizeToString(((SolarisSlice)subDisk).getLength())});
        } 
    }
}
