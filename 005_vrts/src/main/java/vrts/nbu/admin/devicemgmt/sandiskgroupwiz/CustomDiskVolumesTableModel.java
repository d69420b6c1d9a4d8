/*
 * Extends the disk volume table model so that, after the base class stores an edited cell, Boolean
 * edits make the owning SelectDiskVolumesPanel refresh.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import javax.swing.JPanel;

import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;

public class CustomDiskVolumesTableModel extends DiskVolumesTableModel
{
    public CustomDiskVolumesTableModel( JPanel parent )
    {
	super( parent );
    }

    public void setValueAt( Object aValue, int aRow, int aColumn )
    {
	// Stored first so the panel's refresh reads the new value.
	super.setValueAt( aValue, aRow, aColumn );

        // now update SelectDiskVolume panel.
        if (  parent instanceof SelectDiskVolumesPanel )
        {
	    getRowObject( aRow );
	    if ( parent != null && aValue instanceof Boolean )
	    {
	        ( ( SelectDiskVolumesPanel )parent ).updatePanel( );
	    }
	}
    }
}
