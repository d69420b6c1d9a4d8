package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmFileSystem;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class SvmVolumeMapWizard extends VolMapWizBase {
    public SvmVolumeMapWizard(EditConfigurationDialog editConf, SvmVolume vol) {
	super(editConf, vol);
    }

    @Override
    protected void addSpecificWizPanels() {
	// The layout page is added before the disk selection page.
	addWizardPanel(new SvmVolMapWizardLayoutPage(this));
	addWizardPanel(new SvmVolWizDiskSel(this));
    }

    public SvmVolume getVolumeObject() {
	return (SvmVolume) m_sourceObj;
    }

    // sets the number of columns of stripes, number of copies and stripe width
    // of the volume on the volume argument supplier
    @Override
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup argSup) {
	// Defaults are one column and one copy. The stripe width is set only when stripe info is
	// enabled.
	argSup.setColumns(1);
	argSup.setCopies(1);

	// The cast assumes panel 1 is the layout page.
	VolumeMapWizardLayoutPage layoutPage = (VolumeMapWizardLayoutPage) getPanel(1);
	if (layoutPage.isStripeInfoEnabled()) {
	    argSup.setColumns(layoutPage.getNumStripes());
	    // The page works in KB and the arg supplier takes bytes, so 64 becomes 65536.
	    argSup.setStripeWidth(layoutPage.getStripeSize() * 1024);
	}
	if (layoutPage.isMirrorInfoEnabled()) {
	    argSup.setCopies(layoutPage.getNumCopies());
	}
    }

    protected SvmFileSystem getFileSystem() {
	return VolFind.findSvmFileSystem(getSourceConfig().m_vSvmFileSystem
		, getVolumeObject().getId());
    }

    @Override
    public String getLabel() {
	return null;
    }

    // Retreives the vector of disks to be projected to the user to map the
    // disks of the physical volumes in the original volume group
    @Override
    protected Vector getOriginalDisks() {
	return VolFind.findDisks(getSourceConfig(),
		getVolumeObject());
    }

    // Retreives the vector of disks to be projected to the user to map the
    // disks of the physical volumes in the volume group in the backup copy of
    // the configuration
    @Override
    protected Vector getNewDisks(Bmr refrConfig, Volume vol) {
	return VolFind.findDisks(refrConfig, (SvmVolume)vol);
    }

    // Retrieves the volume object from the refrConfig
    @Override
    public Object getObjectInRefrConfig(Bmr refrConfig) {
	// Matches by volume name, not id, because ids can differ between configurations. Returns null
	// when the name is absent.
	Object newObj = Bmr.getObjectByName(refrConfig.m_vSvmVolume,
		getVolumeObject().getName());
	return newObj == null ? null : newObj;
    }

    // Returns the disks available for creating stripes/mirror/concat volumes
    // on
    // the volume group being restored
    @Override
    protected Vector getDisksVector() {
	return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
    }
}
