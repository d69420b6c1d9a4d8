/*
 * Volume-mapping wizard for VxVM volumes. It adds a layout page and a disk-selection page. It
 * turns the layout choices into stripe, mirror and disk-group arguments. It finds the matching
 * volume in a reference configuration by disk-group name and volume name.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmFileSystem;
import vrts.nbu.admin.bmr.db.VxvmVolume;

public class VxvmVolumeMapWizard extends VolMapWizBase {

    public VxvmVolumeMapWizard( EditConfigurationDialog editConf, VxvmVolume vol ) {
        super( editConf, vol );
    }

    protected void addSpecificWizPanels() {
        // VxvmVolWizDiskSel casts panel 1 to VxvmVolMapWizardLayoutPage, so the layout page has to
        // be added before the disk-selection page.
        addWizardPanel( new VxvmVolMapWizardLayoutPage( VxvmVolumeMapWizard.this ) );
        addWizardPanel( new VxvmVolWizDiskSel( VxvmVolumeMapWizard.this ) );
    }

    public VxvmVolume getVolumeObject() {
        return ( VxvmVolume ) m_sourceObj;
    }

    /**
     * Columns and copies start at 1 and are replaced only when the layout page enables them. For
     * example, striping enabled with 3 stripes gives 3 columns. Mirroring left off keeps copies at
     * 1.
     */
    protected void getDDRWizSpecificArgSup( DDRVolWizArgSup argSup ) {
        argSup.setColumns( 1 );
        argSup.setCopies( 1 );
        VolumeMapWizardLayoutPage layoutPage = ( VolumeMapWizardLayoutPage ) getPanel( 1 );
        if( layoutPage.isStripeInfoEnabled() ) {
            argSup.setColumns( layoutPage.getNumStripes() );
            argSup.setStripeWidth( layoutPage.getStripeSize() );
        }
        if( layoutPage.isMirrorInfoEnabled() ) {
            argSup.setCopies( layoutPage.getNumCopies() );
        }

        // The disk group is looked up in the read-only configuration by the source volume's group
        // id. If no group is found, no group name is set.
        VxvmDiskGroup vxvmdg = ( VxvmDiskGroup ) Bmr.getObjectById( m_editConf.getReadOnlyBmrObject().m_vVxvmDiskGroup, ( ( VxvmVolume ) getSourceObject() ).getVxvmDiskGroupId() );
        if( vxvmdg != null ) {
            argSup.setDisk_VolGroupName( vxvmdg.getName() );
        }

        argSup.setPassLoggingAttribInCommand( true );
    }

    protected VxvmFileSystem getFileSystem() {
        return VolFind.findVxFileSystem( getSourceConfig().m_vVxvmFileSystem, getVolumeObject().getId() );
    }

    public String getLabel() {
        return null;
    }

    protected Vector getOriginalDisks() {
        return VolFind.findDisks( getSourceConfig(), getVolumeObject() );
    }

    protected Vector getNewDisks( Bmr refr, Volume vol ) {
        return VolFind.findDisks( refr, ( VxvmVolume ) vol );
    }

    public Object getObjectInRefrConfig( Bmr refrConfig ) {
        // The source disk group's toString() supplies the name to search for. A missing group
        // passes null as that name.
        Object sourceDG = Bmr.getObjectById( getSourceConfig().m_vVxvmDiskGroup, getVolumeObject().getVxvmDiskGroupId() );
        Object newObj = VolFind.findVxvmVolume( refrConfig, sourceDG == null ? null : sourceDG.toString(), getVolumeObject().getName() );

        return newObj == null ? null : newObj;
    }


    protected Vector getDisksVector() {
        return getEditableConfig().m_vVxvmDisk;
    }


}
