package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.shared.utilities.SharedUtil;

/**
 * A wizard class to display the screens to map disks to HPUX physical volumes.
 */
public class HpuxPhysicalVolumeMapWizard extends BMRBaseFormattedWizard
{
    /**
     * Number of panels in the sequence
     */
    private static final int NUM_PANELS = 2;

    HpuxPhysicalVolumeMapWizard(EditConfigurationDialog editConf,
            HpuxPhysicalVolume disk)
    {
        super(editConf, SharedUtil.getImage(LocalizedConstants.URL_GF_WaterDiskMapping),
            NUM_PANELS, LocalizedConstants.DG_DiskMappingWizard, disk);
    }

    /**
     * The order matters: sendCommand casts getPanel(1), so the disk selection panel must stay
     * second, and NUM_PANELS must match the number of panels added.
     */
    protected void addWizardPanels() {
        addWizardPanel(new DDRWizardIntro(this, WIZ_DiskMapHeader));
        addWizardPanel(new HpuxPhysicalVolWizDiskSel(this));
    }
    
    /**
     * @return a typecasted object
     */        
    public HpuxPhysicalVolume getHpuxPhysicalVolume() 
    { 
    	// The cast assumes the source object is the HpuxPhysicalVolume given to the constructor.
    	return (HpuxPhysicalVolume)getSourceObject();
    }

    /**
     * Fires a map-disk command
     */        
    protected void sendCommand() {
        // The disks come from the selection panel at index 1. The result is reported through
        // m_bmrConfigModelAdapter.
        m_bmrClientConfigPortal.mapDisk(
        		getHpuxPhysicalVolume(), /* Phys vol whose map command was issued */
                getEditableConfigObj(),/* editable config */
        		((DiskMapWizDiskSelPanel)getPanel(1)).getSelectedDisks(), 
                true,
                m_bmrConfigModelAdapter);
    }
    
    protected Vector getDisksVector() {
    	// The disks offered for mapping are the HP-UX physical volumes of the editable
    	// configuration.
    	return getEditableConfig().m_vHpuxPhysicalVolume;
    }    
         
}
