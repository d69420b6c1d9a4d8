/*
 * Drives the mapping wizard for one HP-UX logical volume. It adds a layout page and a disk
 * selection page, then turns the layout page's choices into column, stripe and copy settings on
 * the argument supplier. Original physical volumes are looked up in the source configuration and
 * new ones in a given configuration. The list of disks offered comes from the editable
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class HpuxVolMapWizard extends VolMapWizBase
{
	HpuxVolMapWizard ( EditConfigurationDialog editConf,
                        HpuxLogicalVolume vol)
    {
        super( editConf, vol);
    }
        
    protected void addSpecificWizPanels() {
            addWizardPanel(new HpuxVolWizLayout(this));
            addWizardPanel(new HpuxVolWizDiskSel(this));
    }
	public HpuxLogicalVolume getVolumeObject() {
		return (HpuxLogicalVolume)m_sourceObj;
    }
    /**
     * Starts from one column and one copy, and reads panel 1 as the layout page. Layout code 3
     * (striped) replaces the column count with the chosen stripe count and sets the stripe width.
     * An enabled mirror section replaces the copy count. For example, striped with 3 stripes and
     * mirroring off gives 3 columns and 1 copy.
     */
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup  argSup) {

            argSup.setColumns(1);
            argSup.setCopies(1);

            VolumeMapWizardLayoutPage layoutPage = 
                                (VolumeMapWizardLayoutPage)this.getPanel(1);
            int layout = layoutPage.getSelectedLayoutInt();

            // striped layout
            if(layout == 3 ) {

                argSup.setColumns(((VolumeMapWizardLayoutPage)this.getPanel(1)).getNumStripes());
                argSup.setStripeWidth(((VolumeMapWizardLayoutPage)this.getPanel(1)).getStripeSize());

            } 
            if(layoutPage.isMirrorInfoEnabled()) {
                argSup.setCopies(layoutPage.getNumCopies()); 
            }

    }

    protected HpuxFileSystem getFileSystem() {
            return (VolFind.findHpuxFileSystem(
                    getSourceConfig().m_vHpuxFileSystem,
                    getVolumeObject().getId()));
    }

    public String getLabel() {
        return null;
    }

    /**
       * get the physical volumes used by the source logical volume
     **/
    protected Vector getOriginalDisks() 
    {
            return VolFind.findHpuxPhysicalVolumesInLogicalVolume (
                    getSourceConfig(), 
                    getVolumeObject().getId());
    }

    protected Vector getNewDisks(Bmr refr, Volume volume) {
            return VolFind.findHpuxPhysicalVolumesInLogicalVolume(
            refr, volume.getId());
    }

    public Object getObjectInRefrConfig(Bmr refrConfig) {

            Object newObj = Bmr.getObjectByName(
                    refrConfig.m_vHpuxLogicalVolume, 
                    ((HpuxLogicalVolume)getVolumeObject()).getName());
                return newObj == null ? null : newObj;
    }

    protected Vector getDisksVector() {
            return (getEditableConfig().m_vHpuxPhysicalVolume);
    }
}
