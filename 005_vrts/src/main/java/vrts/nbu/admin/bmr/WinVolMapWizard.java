/*
 * Volume-mapping wizard for Windows volumes. It adds a layout page and an LDM disk-selection page.
 * It takes the label from the volume's Windows file system. It finds the matching volume in a
 * reference configuration by name. It derives column and copy arguments from the selected layout
 * and the number of selected disks.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsVolume;

public class WinVolMapWizard extends VolMapWizBase {

    public WinVolMapWizard( EditConfigurationDialog editConf, WindowsVolume vol ) {
        super( editConf, vol );
    }

    protected void addSpecificWizPanels() {
        // getDDRWizSpecificArgSup reads panel 1 as the layout page and panel 2 as the
        // disk-selection page, so these must be added in this order.
        addWizardPanel( new WinVolWizLayout( WinVolMapWizard.this ) );
        addWizardPanel( new WinLdmVolWizDiskSel( WinVolMapWizard.this ) );
    }

    public WindowsVolume getWindowsVolumeObject() {
        return ( WindowsVolume ) getSourceObject();
    }

    protected WindowsFileSystem getFileSystem() {
        return VolFind.findWindowsFileSystem( getSourceConfig().m_vWindowsFileSystem, getWindowsVolumeObject().getId() );
    }

    /**
     * The label comes from the source volume's file system. With no file system, it is null.
     */
    public String getLabel() {
        if( getFileSystem() != null ) {
            return getFileSystem().getLabel();
        }
        return null;
    }

    protected Vector getOriginalDisks() {
        return VolFind.findDisks( getSourceConfig(), ( WindowsVolume ) getSourceObject() );
    }

    protected Vector getNewDisks( Bmr refr, Volume vol ) {
        return VolFind.findDisks( refr, ( WindowsVolume ) vol );
    }

    public Object getObjectInRefrConfig( Bmr refrConfig ) {
        // The match is by volume name alone in the reference configuration's Windows volume list.
        Object newObj = Bmr.getObjectByName( refrConfig.m_vWindowsVolume, ( ( Volume ) getSourceObject() ).getName() );
        return newObj == null ? null : newObj;
    }

    protected Vector getDisksVector() {
        return getEditableConfig().m_vWindowsDisk;
    }

    protected void getDDRWizSpecificArgSup( DDRVolWizArgSup argSup ) {
        int NUM_COPIES = 2;
        // The layout codes are handled independently. Codes 2, 3 and 4 each set arguments, and any
        // other code leaves argSup untouched.
        int layout = ( ( VolumeMapWizardLayoutPage ) getPanel( 1 ) ).getSelectedLayoutInt();

        if( layout == 3 ) {
            // For layout 3, the columns equal the number of selected disks. When none are
            // selected, the source volume's column count is used.
            Vector disks = ( ( VolWizDiskSel ) getPanel( 2 ) ).getSelectedDisks();
            if( disks == null || disks.size() == 0 ) { // not selected any disks
                // use what is on source
                argSup.setColumns( ( ( WindowsVolume ) getSourceObject() ).getColumns() );
            } else {
                argSup.setColumns( disks.size() );
            }
        }
        if( layout == 2 ) {
            argSup.setCopies( NUM_COPIES );
        }
        if( layout == 4 ) {
            // Layout 4 works like layout 3 but needs at least 2 columns. For example, a source
            // volume with 1 column and no selected disks gets 2 columns.
            Vector disks = ( ( VolWizDiskSel ) getPanel( 2 ) ).getSelectedDisks();
            if( disks == null || disks.size() == 0 ) { // not selected any disks
                int columns = ( ( WindowsVolume ) getSourceObject() ).getColumns();
                if( columns <= 1 ) columns = 2;
                argSup.setColumns( columns );
            } else {
                argSup.setColumns( disks.size() );
            }
        }
    }

}
