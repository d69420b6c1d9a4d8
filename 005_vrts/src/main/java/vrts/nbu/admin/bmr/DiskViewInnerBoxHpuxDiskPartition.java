/*
 * Fills an HP-UX physical volume partition box with the partition's name, number and length, and
 * colours its top band by partition type. Unlike the sub-disk boxes, the partition itself becomes
 * the selected object, so selection, properties and mapping act on the partition rather than on a
 * logical volume. The mapped state is checked against the editable configuration's partition list.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.shared.utilities.SharedUtil;

class DiskViewInnerBoxHpuxDiskPartition extends DiskViewInnerBox {

  DiskViewInnerBoxHpuxDiskPartition(EditConfigurationDialog editConf, HpuxPhysicalVolumePartition diskPartition, int pane) {
    super(editConf, diskPartition, pane);
  } // constructor

  protected void initialize(Object subDisk) {

    String partitionName, partitionNumber;
    partitionName = partitionNumber = LocalizedConstants.ST_3Dots;
    long size = 0;

    Bmr bmr = getBmrObjectInContext();
    if (bmr == null) {
      return;
    }

    m_tooltipText = new String[3];

    m_vol = null;

    if (subDisk instanceof HpuxPhysicalVolumePartition) {
      m_text = new String[3];
      int index = 0;

      HpuxPhysicalVolume vol = (HpuxPhysicalVolume) Bmr.getObjectById(bmr.m_vHpuxPhysicalVolume, ((HpuxPhysicalVolumePartition) subDisk)
          .getHpuxPhysicalVolumeId());
      // The partition, not the physical volume, is stored as the selected object, so
      // volumeSelected matches boxes by the partition's class and id.
      m_vol = (HpuxPhysicalVolumePartition) subDisk;

      if (vol != null) {
        size = vol.getLength();
      }

      // This runs even when the physical volume is not found, and only the read-only pane can set
      // the mapped flag.
      determineIfMapped(((HpuxPhysicalVolumePartition) subDisk).getId(), m_editConf.getBmrObject().m_vHpuxPhysicalVolumePartition);

      partitionName = ((HpuxPhysicalVolumePartition) subDisk).getName();
      m_text[index] = partitionName;
      m_tooltipText[index] = partitionName;

      // Appending an empty string turns the numeric partition number into text.
      partitionNumber = ((HpuxPhysicalVolumePartition) subDisk).getNumber() + "";
      m_text[++index] = SharedUtil.format(LocalizedConstants.TT_PartitionNumber, partitionNumber);
      m_tooltipText[index] = SharedUtil.format(LocalizedConstants.TT_PartitionNumber, partitionNumber);
      // The shown size is the partition's own length, and the tooltip line is the same string.
      m_text[++index] = Utilities.sizeToString(((HpuxPhysicalVolumePartition) subDisk).getLength());
      m_tooltipText[index] = Utilities.sizeToString(((HpuxPhysicalVolumePartition) subDisk).getLength());

      m_topBandColor = getHPUXPartitionColor((HpuxPhysicalVolumePartition) subDisk);
    }
  } // initialize

  private java.awt.Color getHPUXPartitionColor(HpuxPhysicalVolumePartition subDisk) {
    // partition types: 1 EFI, 2 HP-UX, 3 HPSP, 4 HP dump
    switch (subDisk.getType()) {
      case 1:
        return BMRConstants.getEfiHpuxIA64PartColor();
      case 2:
        return BMRConstants.getHpuxIA64PartColor();
      case 3:
        return BMRConstants.getHpspHpuxIA64PartColor();
      case 4:
        return BMRConstants.getHpdumpHpuxIA64PartColor();
    }

    // Any type other than 1 to 4 falls back to the empty-partition colour.
    return BMRConstants.getEmptyHpuxIA64PartColor();
  } // getHPUXPartitionColor
  
} // class DiskViewInnerBoxHpuxDiskPartition
