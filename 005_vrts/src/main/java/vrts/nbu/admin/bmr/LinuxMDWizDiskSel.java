/*
 * Provides the disk-selection page of the multi-device wizard. It supplies the table models,
 * computes used space for each disk and for the source device, and sets the minimum disk count
 * from the layout page's chosen level.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

public class LinuxMDWizDiskSel extends VolWizDiskSel 
{

    private String usedSpaceString;

    LinuxMDWizDiskSel(DefaultWizardPanelArgSupplier supp)
    {
        super(supp, 2);
    }

    /**
     * The available-disk and selected-disk tables both use a Name_Loc_Free_TableModel built with
     * the same unit.
     */
    protected BMRBaseTableModel getAvlDisksModel(int unit)
    {
        return new Name_Loc_Free_TableModel(unit);
    }

    protected BMRBaseTableModel getSelDisksModel(int unit)
    {
        return new Name_Loc_Free_TableModel(unit);
    }

    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId)
    {
        long used = 0L;

        // Used space is the disk length minus the free space from calculateFreeSpace, raised to 0
        // if negative, for example length 500 and free 600 give 0.
        LinuxDisk disk = 
            (LinuxDisk) Bmr.getObjectById(bmr.m_vLinuxDisk, diskId);
        long size  = disk.getLength();
        long free = VolCalculations.calculateFreeSpace(bmr, disk);

        used = (size - free);

        if (used < 0)
   	used = 0;
        return used ;
    }

    public long getUsedSpace()
    {
        LinuxMultiDevice lmd = (LinuxMultiDevice) wizard.getSourceObject();
        long freeSpace = VolCalculations.getFreeSpaceInVolume
                    (wizard.getSourceConfig(), lmd);
        long usedSpace = lmd.getLength()-freeSpace;
 	if (usedSpace < 0)usedSpace = 0;

        // Caches the formatted used space, so getUsedSpaceString returns null until this method
        // has run.
        usedSpaceString = Utilities.sizeToString(usedSpace);

        return usedSpace;

    }

    public String getUsedSpaceString()
    {
        return usedSpaceString;
    }

    protected long getVolLengthInBytes()
    {
        LinuxMultiDevice lmd = (LinuxMultiDevice) wizard.getSourceObject();
        return lmd.getLength();
    }

    protected int getMinDisksNeeded()
    {

        // Levels 2 and 5 need one disk per stripe, for example 4 stripes need 4 disks. Level 3
        // needs 2 disks, and any other level needs 1.
        int level = layoutPage.getSelectedLayoutInt();
        switch(level)
    {
        case 2:
        case 5:
            return layoutPage.getNumStripes();

        case 3:
            return 2;
    }
        return 1;
    }

}
