package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.shared.utilities.SharedUtil;

/**
 * The wizard used for mapping VxvmDiskGroups
 */

public class VxvmDGMapWizard extends BMRBaseFormattedWizard
{
	/**
	 * Must equal the number of panels added in addWizardPanels, which is two.
	 */
	private static final int NUM_PANELS = 2;

	/* 
	 * Constructor 
	 */
	
	public VxvmDGMapWizard (EditConfigurationDialog editConf, VxvmDiskGroup dg)
	{
		super (
			editConf, 
			SharedUtil.getImage(LocalizedConstants.URL_GF_WaterDGMapping),
			NUM_PANELS, 
			LocalizedConstants.DG_DiskGroupMappingWizard, 
			dg);
	}
	
	protected void addWizardPanels ()
	{
		addWizardPanel (new DDRWizardIntro(this, WIZ_DiskGroupMapHeader));
		addWizardPanel (new VxvmDGWizMain(this));	
	}

	public VxvmDiskGroup getDiskGroupObject ()
	{
		// The source object is the disk group passed to the constructor.
		return ((VxvmDiskGroup)m_sourceObj);
	}

	/**
	 * getDisksVector
	 *  Returns the disks of the editable configuration for the client's OS.
	 * @return Vector
	 */
	protected Vector getDisksVector()
	{
		
		// Client OS codes used here are 3 for HP-UX, 4 for AIX and 2 for Solaris. Any other code
		// yields null.
		if (getClient().getOs() == 3) // HP-UX
			return getEditableConfig().m_vHpuxPhysicalVolume;
		
		if (getClient().getOs() == 4) // AIX
			return getEditableConfig().m_vAixPhysicalVolume;
		
		if (getClient().getOs() == 2) { // Solaris
			// Solaris disks are computed from the configuration instead of being read from a
			// stored list.
			return VolFind.getPossibleAvailableSolDisks (getEditableConfig());
		}
		
		return null;
	}		
}// End of Class
