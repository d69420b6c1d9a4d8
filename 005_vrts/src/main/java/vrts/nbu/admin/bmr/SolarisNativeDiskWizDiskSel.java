/*
 * Disk selection page of the Solaris native disk mapping wizard, which changes how the base panel
 * works out space for native disks. Used space comes from the native-disk calculation, and a
 * negative result is reported as zero. Free space uses the native calculation against the editable
 * configuration for SolarisNativeDisk objects and falls back to the base panel for any other disk.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

public class SolarisNativeDiskWizDiskSel extends DiskMapWizDiskSelPanel {
  
  SolarisNativeDiskWizDiskSel(DefaultWizardPanelArgSupplier supp) {
    super(supp, 1);
  }
  protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
	    long used = VolCalculations.getSolarisNativeDiskUsedLength(bmr, diskId);
	    if (used < 0) {
	      used = 0;
	    }
	    return used;
  }
  
  /**
   * Returns the help topic info for this panel.
   * @return HelpTopicInfo
   */
  public HelpTopicInfo getHelpTopicInfo() {
    return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSolNativeDiskMapPage");
  }

protected long getFreeSpaceOnDisk(Disk disk) {
    if (disk instanceof SolarisNativeDisk) {
      return VolCalculations.getSolarisNativeDiskFreeLength(getEditableConfig(), (SolarisNativeDisk)disk);
  } else {
      return super.getFreeSpaceOnDisk(disk);
  }
}

  
  
}
