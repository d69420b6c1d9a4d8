/*
 * Fills an HP-UX sub-disk box with three lines about the logical volume that owns the sub-disk:
 * its name with layout, its mount point, and the sub-disk's own length against the volume's size.
 * The base constructor calls initialize, so the texts, selected volume and mapped flag set here
 * drive the tooltip, background and popup menu built afterwards. The Map action is enabled only
 * when the base conditions hold and the volume group is mapped.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.shared.utilities.SharedUtil;

/**
 * Represents the inner box of the outer box on HP-UX Subdisks will be selectable.
 */
class DiskViewInnerBoxHpuxSubDisk extends DiskViewInnerBox {

  DiskViewInnerBoxHpuxSubDisk(EditConfigurationDialog editConf, HpuxSubDisk subDisk, int pane) {
    super(editConf, subDisk, pane);
  } // constructor

  protected void initialize(Object subDisk) {

    String volName, volLayout, volSize, mountPoint;
    // Placeholders keep every line readable when the owning volume or its mount point is missing.
    volName = volLayout = volSize = mountPoint = LocalizedConstants.ST_3Dots;

    Bmr bmr;
    bmr = getBmrObjectInContext();
    if (bmr == null) {
      return;
    }

    m_tooltipText = new String[3];

    // Cleared first, so an object that is not an HpuxSubDisk leaves no volume selected.
    m_vol = null;

    if (subDisk instanceof HpuxSubDisk) {
      m_text = new String[3];
      int index = 0;

      HpuxLogicalVolume vol = VolFind.findVolumeBySubDisk(bmr, (HpuxSubDisk) subDisk);
      m_vol = vol;

      if (vol != null) {
        MountPoint mp = VolFind.findMountPointByVolumeId(bmr.m_vHpuxMountPoint, vol.getId());
        volName = ((HpuxLogicalVolume) vol).getName();
        volLayout = BMRConstants.getVolumeLayoutString(vol.getLayout(), 8);
        // The top band takes the layout colour only when an owning volume exists; otherwise
        // m_topBandColor keeps its earlier value.
        m_topBandColor = BMRConstants.getVolLayoutColor(vol.getLayout());
        if (mp != null)
          mountPoint = ((HpuxMountPoint) mp).getLocation();
        volSize = Utilities.sizeToString(vol.getLength());

        // Checked against the editable configuration's logical volumes; only the read-only pane
        // can set the flag.
        determineIfMapped(((HpuxLogicalVolume) m_vol).getId(), m_editConf.getBmrObject().m_vHpuxLogicalVolume);
      }
      m_text[index] = SharedUtil.format(LocalizedConstants.FMT_VolNameLayout, new String[] { volName, volLayout });
      m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_VolNameLayout, new String[] { volName, volLayout });
        
      m_text[++index] = mountPoint;
      m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_MountPoint, mountPoint);
      
      // The third line pairs this sub-disk's length with the whole volume's size, unlike the AIX
      // box, which shows used space.
      m_text[++index] = SharedUtil.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[] {
          Utilities.sizeToString(((HpuxSubDisk) subDisk).getLength()), volSize });
      m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_SubDiskSizeVolSize, new String[] {
          Utilities.sizeToString(((HpuxSubDisk) subDisk).getLength()), volSize });
    }
  } // initialize

  //
  // This method decides if VolumeMapAction should be enabled or not
  //
  protected boolean canEnableVolMapAction() {
    boolean isVgMapped = false;
    // The VolumeMapAction constructor calls this, and that action is created only in pane 0, the
    // same pane this check needs.
    if (m_pane == 0 && VolFind.isVgMapped((HpuxLogicalVolume) m_vol, m_editConf.getBmrObject().m_vHpuxVolumeGroup)) {
      isVgMapped = true;
    }
    return super.canEnableVolMapAction() && isVgMapped;
  } // canEnableVolMapAction

} // class DiskViewInnerBoxHpuxSubDisk
