/*
 * Disk selection page of the SFW volume wizard. It derives a disk's used space from its length and
 * computed free space, and asks for one extra disk when the layout page chose RAID-5 (code 4) with
 * logs.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDisk;

public class SfwVolWizDiskSel extends VolWizDiskSel
{
	SfwVolWizDiskSel(DefaultWizardPanelArgSupplier wizard)
	{
		super(wizard, 2);
	}

	protected long getUsedSpaceOnDisk(Bmr bmr, long diskId)
	{
		long used = 0;

        Object disk = Bmr.getObjectById(bmr.m_vSfwDisk, diskId);
		
		if (disk != null)
		{
			long free = VolCalculations.calculateFreeSpace(bmr, (SfwDisk) disk);
			
			used = ((SfwDisk)disk).getLength() - free;

			// A free space larger than the disk length is clamped so used space is never negative;
			// a missing disk gives 0.
			if (used < 0)
				used = 0;
		}
		
		return used;
	}
	
	protected int getMinDisksNeeded()
	{
		int min = super.getMinDisksNeeded();
		
		// RAID-5 with logging needs one extra disk
		if (
			((SfwVolMapWizardLayoutPage) getWizardArgSupp().getPanel(1)).getSelectedLayoutInt() == 4
			&& ((SfwVolMapWizardLayoutPage) getWizardArgSupp().getPanel(1)).isEnableLogsSelected())
		{
			min++;
		}
		
		return min;
	}
}
