/*
 * Runs the mapping wizard for one LinuxMultiDevice, which is passed to the base wizard as the
 * source object and cast back by getVolumeObject. It adds a layout page and a disk-selection page.
 * The device's file system and member disks are looked up through VolFind, either in the source
 * configuration or in a given reference configuration. When striping is on, the layout page's
 * stripe size is passed to the DDR argument supplier.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.Volume;

public class LinuxMDMapWizard extends VolMapWizBase
{

    LinuxMDMapWizard(EditConfigurationDialog  editConf,
                     LinuxMultiDevice lmd )
        {
        super(editConf, lmd);
        }

    protected void addSpecificWizPanels()
    {

    // getDDRWizSpecificArgSup casts getPanel(1) to LinuxMDWizLayout, so the layout page must stay
    // at index 1.
    addWizardPanel(new LinuxMDWizLayout(this));
    addWizardPanel(new LinuxMDWizDiskSel(this));
    }

    public LinuxMultiDevice getVolumeObject()
    {
        return (LinuxMultiDevice) m_sourceObj;
    }

    protected LinuxFileSystem getFileSystem()
    {
        return VolFind.findLinuxFileSystem(getSourceConfig(), getVolumeObject());
    }

    protected Vector getOriginalDisks()
    {
        long lmdId = getVolumeObject().getId();

        Vector refLinuxDisks = VolFind.getLinuxMultiDeviceDisks(
                  getSourceConfig(), lmdId);

        return refLinuxDisks ;
    }


    /**
     * This overload returns null for any Volume, and getNewDisksString uses the LinuxMultiDevice
     * overload below.
     */
    protected Vector getNewDisks(Bmr refr, Volume vol)
    {
        return null;
    }

    protected Vector getNewDisks (Bmr refr, LinuxMultiDevice lmd)
    {
        long lmdId = lmd.getId();

        Vector refLinuxDisks = VolFind.getLinuxMultiDeviceDisks(
                  refr, lmdId);

        return refLinuxDisks ;
    }

   public Object getObjectInRefrConfig(Bmr refrConfig)
    {
        // The match is made by name rather than by id, so a device with the same name in the
        // reference configuration counts as the same object. The method returns null when no name
        // matches.
        Object newObj = 
        Bmr.getObjectByName(refrConfig.m_vLinuxMultiDevice, 
            getVolumeObject().getName() );

        if(newObj == null) return null;

        return  newObj;
    }

    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup argSup)
    {
        LinuxMDWizLayout layoutPage = (LinuxMDWizLayout)getPanel(1);
        // The stripe width is set only when the layout page reports that striping is enabled, and
        // otherwise argSup is left unchanged.
        if(layoutPage.isStripeInfoEnabled()) 
        {
            // Check if striping is enabled
            argSup.setStripeWidth(layoutPage.getStripeSize());
        }
    }

    protected Vector getDisksVector()
    {
        // Candidate disks come from the editable configuration, not from the source configuration.
        return getEditableConfig().m_vLinuxDisk;
    }


    protected String getNewDisksString(Bmr refr, LinuxMultiDevice lmd)
    {
    // Looks up the disks of lmd in refr and turns them into one name string through
    // DDRWizardHelper.
    return DDRWizardHelper.formNameString(getNewDisks(refr, lmd));
    }
}
