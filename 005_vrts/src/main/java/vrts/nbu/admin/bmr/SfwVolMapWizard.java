/*
 * Volume mapping wizard for a single SFW volume. It adds a layout page and a disk selection page,
 * and supplies the SFW lookups the base wizard calls: the volume's file system and label, its
 * disks in the source and reference configurations, the volume by name in a reference
 * configuration, and the editable configuration's disk list. getDDRWizSpecificArgSup copies stripe
 * and mirror settings from the layout page when they are enabled.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class SfwVolMapWizard extends VolMapWizBase
{
	public SfwVolMapWizard(EditConfigurationDialog parent, SfwVolume source) 
	{
		super(parent, source);
	}
	
	protected void addSpecificWizPanels()
	{
		addWizardPanel(new SfwVolMapWizardLayoutPage(this));
		addWizardPanel(new SfwVolWizDiskSel(this));
	}
	
    public SfwVolume getVolumeObject()
    {
    	return (SfwVolume) getSourceObject();
    }
    
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup volWizArgSup)
    {
        // Index 1 is the same index SfwVolMapWizardLayoutPage passes to its superclass, and the
        // cast fails if another panel sits there.
        VolumeMapWizardLayoutPage page0 = (VolumeMapWizardLayoutPage) getPanel(1);
        
        if (page0.isStripeInfoEnabled()) 
        {
            volWizArgSup.setColumns(page0.getNumStripes());
            
            volWizArgSup.setStripeWidth(page0.getStripeSize());
        }
        
        if (page0.isMirrorInfoEnabled()) 
		    volWizArgSup.setCopies(page0.getNumCopies());

		// Set whatever layout is chosen, unlike the stripe and mirror values above.
		volWizArgSup.setPassLoggingAttribInCommand(true);
    }
	
	protected SfwFileSystem getFileSystem()
	{
		return VolFind.findSfwFileSystem(getSourceConfig().m_vSfwFileSystem, getVolumeObject().getId());
	}
	
	public String getLabel()
	{
		return getFileSystem().getLabel();
	}

    protected Vector getOriginalDisks()
    {
        return VolFind.findDisks(getSourceConfig(), getVolumeObject());
    }
    
    protected Vector getNewDisks(Bmr refabric, Volume origVol)
    {
    	return VolFind.findDisks(refabric, (SfwVolume) origVol);
    }
    
    public Object getObjectInRefrConfig(Bmr refabric)
    {
        // Matched by name, not id, in the reference configuration; null when no volume of that
        // name exists.
        Object volume = Bmr.getObjectByName(refabric.m_vSfwVolume, getVolumeObject().getName());
        
        if (volume == null)
            return null;
        else
        {
            return volume;
        }
    }
	
	protected Vector getDisksVector()
	{
		return getEditableConfig().m_vSfwDisk;
	}
}
