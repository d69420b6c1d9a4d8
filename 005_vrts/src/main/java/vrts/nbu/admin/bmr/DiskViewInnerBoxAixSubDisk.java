/*
 * Fills an AIX sub-disk box with three lines about the logical volume that owns the sub-disk: its
 * name with layout, its mount point, and its used space against its size. initialize runs from the
 * base constructor, so the texts, selected volume and mapped flag it sets feed the tooltip,
 * background colour and popup menu built right after it. The Map action needs both the base
 * conditions and a mapped volume group.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixMountPoint;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.shared.utilities.SharedUtil;

/**
 * Represents the inner box of the outer box on Aix Subdisks will be selectable.
 */
class DiskViewInnerBoxAixSubDisk extends DiskViewInnerBox {

  DiskViewInnerBoxAixSubDisk(EditConfigurationDialog editConf, AixSubDisk subDisk, int pane) {
    super(editConf, subDisk, pane);
  } // constructor

  protected void initialize(Object subDisk) {

    String volName, volLayout, volSize, mountPoint;
    // Each field starts as the three-dots placeholder, so a sub-disk with no owning volume or no
    // mount point still shows three lines.
    volName = volLayout = volSize = mountPoint = LocalizedConstants.ST_3Dots;

    Bmr bmr;
    bmr = getBmrObjectInContext();
    if (bmr == null) {
      return;
    }

    m_tooltipText = new String[3];

    // Cleared first, so an object that is not an AixSubDisk leaves no volume selected.
    m_vol = null;

    if (subDisk instanceof AixSubDisk) {
      m_text = new String[3];
      int index = 0;

      AixLogicalVolume vol = VolFind.findVolumeBySubDisk(bmr, (AixSubDisk) subDisk);
      m_vol = vol;
      long used = 0;
      if (vol != null) {
        MountPoint mp = VolFind.findMountPointByVolumeId(bmr.m_vAixMountPoint, vol.getId());
        volName = ((AixLogicalVolume) vol).getName();
        volLayout = BMRConstants.getVolumeLayoutString(vol.getLayout(), 4);
        m_topBandColor = BMRConstants.getVolLayoutColor(vol.getLayout());
        if (mp != null)
          mountPoint = ((AixMountPoint) mp).getLocation();
        volSize = Utilities.sizeToString(vol.getLength());
        // used stays 0 when no volume is found, so the third line then shows zero against the
        // placeholder size.
        used = VolCalculations.getUsedSpaceInVolume(bmr, vol);

        // The id is looked up among the editable configuration's logical volumes, but
        // determineIfMapped sets the flag only in the read-only pane.
        determineIfMapped(((AixLogicalVolume) m_vol).getId(), m_editConf.getBmrObject().m_vAixLogicalVolume);
      }
      m_text[index] = SharedUtil.format(LocalizedConstants.FMT_VolNameLayout, new String[] { volName, volLayout });
      m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_VolNameLayout, new String[] { volName, volLayout });
      m_text[++index] = mountPoint;
      m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_MountPoint, mountPoint);
      m_text[++index] = SharedUtil.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[] {
          Utilities.sizeToString(used), volSize });
      m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_UsedFSSpaceVolSize, new String[] {
          Utilities.sizeToString(used), volSize });
    }
  } // initialize

  //
  // This method decides if VolumeMapAction should be enabled or not
  //
  protected boolean canEnableVolMapAction() {
    boolean isVgMapped = false;
    // This is true only in the read-only pane, the one where the Map item is created, so pane 1
    // always returns false here.
    if (m_pane == 0 && VolFind.isVgMapped((AixLogicalVolume) m_vol, m_editConf.getBmrObject().m_vAixVolumeGroup)) {
      isVgMapped = true;
    }
    return super.canEnableVolMapAction() && isVgMapped;
  } // canEnableVolMapAction

} // class DiskViewInnerBoxAixSubDisk
