/*
 * Drives the wizard that remaps an AIX logical volume. On top of the base volume-mapping steps it
 * adds a layout page and then a disk-selection page. It also supplies AIX lookups for the volume's
 * file system, its physical volumes and its counterpart in another configuration.
 * getDDRWizSpecificArgSup copies the choices made on the layout page into the argument supplier.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.AixFileSystem;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;

/*
** The main controller module for volume mapping wizard
*/
public class AixVolMapWizard extends VolMapWizBase {

    AixVolMapWizard(EditConfigurationDialog editConf, AixLogicalVolume vol) {
        super(editConf, vol);
    }

    protected void addSpecificWizPanels() {
        addWizardPanel(new AixVolWizLayout(this));
        addWizardPanel(new AixVolWizDiskSel(this));
    }

    public AixLogicalVolume getVolumeObject() {
        return (AixLogicalVolume) m_sourceObj;
    }
    
    /** get specific arguments on DDRVolumeWizardArgSupplier */
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup argSup) {
        // Columns and copies start at 1 and are overwritten only for the options the layout page
        // enables; e.g. striping on with 3 stripes of size 64 and mirroring off gives columns 3,
        // stripe width 64 and copies 1.
        argSup.setColumns(1); //default
        argSup.setCopies(1);
	
        // Expects the panel at index 1 to be the layout page; any other panel type there makes the
        // cast fail.
        VolumeMapWizardLayoutPage layoutPage = (VolumeMapWizardLayoutPage) getPanel(1);

        if (layoutPage.isStripeInfoEnabled()) {
            argSup.setColumns(layoutPage.getNumStripes());
            argSup.setStripeWidth(layoutPage.getStripeSize());
        }

        if (layoutPage.isMirrorInfoEnabled()) {
            argSup.setCopies(layoutPage.getNumCopies());
        }
    }
    
    protected AixFileSystem getFileSystem() {
        return
            VolFind.findAixFileSystem(
                getSourceConfig().m_vAixFileSystem,
                getVolumeObject().getId()
            );
    }

    public String getLabel() {
        return getVolumeObject().getLabel();
    }

    /**
     * Original disks are the source configuration's physical volumes used by this volume's id.
     */
    protected Vector getOriginalDisks() {
        return
            VolFind.findAixPhysicalVolumesInLogicalVolume(
                getSourceConfig(),
                getVolumeObject().getId()
            );
    }
    
    /**
     * New disks are searched in the given configuration by the given volume's id, not this
     * wizard's source volume.
     */
    protected Vector getNewDisks(Bmr refr, Volume vol) {
        return
            VolFind.findAixPhysicalVolumesInLogicalVolume(
                refr,
                vol.getId()
            );
    }

    /**
     * Finds the logical volume with the same name in the reference configuration; null when none
     * matches.
     */
    public Object getObjectInRefrConfig(Bmr refrConfig) {
        Object newObj = Bmr.getObjectByName(refrConfig.m_vAixLogicalVolume,
                        getVolumeObject().getName());
        return (newObj==null)?null:newObj;
    }
    
    protected Vector getDisksVector() {
        return getEditableConfig().m_vAixPhysicalVolume;
    }
}
