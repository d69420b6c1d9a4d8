/*
 * Runs the mapping wizard for one Linux logical volume, adding a layout page and a disk selection
 * page after the base pages. When the page at index 1 reports layout 3, its stripe count and width
 * are copied into the argument supplier. Disk and file system lookups use the source
 * configuration, or a given reference configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class LinuxLogicalVolumeMapWizard extends  VolMapWizBase
{
	LinuxLogicalVolumeMapWizard(final EditConfigurationDialog editConf, final LinuxLogicalVolume vol)
    	{
		super(editConf, vol);
    	}
    	
	protected void addSpecificWizPanels() 
	{
		addWizardPanel( new LinuxLVWizLayout( this ));
		addWizardPanel( new LinuxLVWizDiskSel( this ));	
	}	

	public LinuxLogicalVolume getVolumeObject() 
	{
		return (LinuxLogicalVolume)m_sourceObj;
	}

	protected void getDDRWizSpecificArgSup(final DDRVolWizArgSup argSup) {
		// Reads the page at index 1 as the layout page; only a striped choice adds columns and
		// stripe width.
		final int layout = ((VolumeMapWizardLayoutPage)getPanel(1)).getSelectedLayoutInt();
		// 3 = striped
		if(layout == 3) {
			argSup.setColumns(((VolumeMapWizardLayoutPage)getPanel(1)).getNumStripes());
			argSup.setStripeWidth(((VolumeMapWizardLayoutPage)getPanel(1)).getStripeSize());
		}		
	}

	protected LinuxFileSystem getFileSystem()
	{
		final LinuxFileSystem fs = VolFind.findLinuxFileSystem(getSourceConfig(), getVolumeObject());
	 
		return fs;
	}

	public String getLabel()
	{   
		return null;
	}

	protected Vector getOriginalDisks()
	{
		return VolFind.findLinuxPhysicalVolumesInLogicalVolume(getSourceConfig(), getVolumeObject());
	}

	protected Vector getNewDisks(final Bmr refr, final Volume vol)
	{
		final Vector v = VolFind.findLinuxPhysicalVolumesInLogicalVolume(refr, (LinuxLogicalVolume)vol);
		return v;
	}
	
	public Object getObjectInRefrConfig(final Bmr refrConfig)
	{
		// Matches by volume name, so the result is null when the reference configuration has no
		// logical volume of that name.
		final Object newObj = Bmr.getObjectByName(refrConfig.m_vLinuxLogicalVolume, getVolumeObject().getName());
		return newObj == null ? null : newObj;
	}

	protected Vector getDisksVector() {
		return getEditableConfig().m_vLinuxPhysicalVolume;
	}
}
