/*
 * Shows the capacity, free space and percent full of one volume described by a DiskInfo in a
 * modal, non-resizable dialog, and adds retention settings for WORM volumes of disk type 3. Both
 * constructors store the disk and volume name, then call init. init picks wording by disk type and
 * stacks a heading label, the properties panel, the optional retention panel and a Close button in
 * one GridBag column, then packs. If either argument is null, init is skipped and the dialog stays
 * empty. Close disposes the dialog, and show places it over its owner before showing it.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

public class VolumePropertiesDialog extends JDialog 
	implements NBUConstants, LocalizedConstants {
        
	/* DiskVolume being inspected */
    private DiskInfo diskInfo_ = null;
    
    /* volumeName whose propertis are being inspected */
    private String volumeName_ = null;
    
    /* insets used by all of the gridbag adds */
    private static final Insets insets = new Insets( 5, 5, 5, 5 );
         
    /**
     * 1048576 is 1024 * 1024, so dividing a byte count by it gives whole megabytes with the
     * fraction dropped; for example, 1572864 bytes becomes 1.
     */
    private static final int ONE_MEGABYTE = 1048576;
    
    /**
    * Create a VolumePropertiesDialog.
    */
    public VolumePropertiesDialog( Dialog owner, DiskInfo diskInfo, String volumeName )
        throws HeadlessException {
	super( owner );
	diskInfo_ = diskInfo;
        volumeName_ = volumeName;
        // init calls methods on diskInfo_ and passes volumeName_ on, so it is skipped when either
        // is null; the dialog is then built with no title and no content instead of throwing.
        if ( ( diskInfo_ == null ) || ( volumeName_ == null ) ) {
            return;
        }
	init();      
    }
    
    /**
    * Create a VolumePropertiesDialog.
    */
    public VolumePropertiesDialog( Frame owner, DiskInfo diskInfo, String volumeName )
        throws HeadlessException {
	super( owner );
        diskInfo_ = diskInfo;
        volumeName_ = volumeName;
        if ( ( diskInfo_ == null ) || ( volumeName_ == null ) ) {
            return;
        }
	init();      
    }
    
    /**
     * Must run only after both fields are set, because every panel reads them. Components have to
     * be added before the final pack, which sizes the dialog to fit them.
     */
    private void init() {
        // disk type 1 is shown as a directory
        if ( diskInfo_.getDiskType() == 1 ) {
            setTitle( DG_DIRECTORY_PROPERTIES );
        } else {
            setTitle( DG_VOLUME_PROPERTIES );
        }
        setResizable( false );
	setModal( true );
	
	Container contentPane = this.getContentPane();
	contentPane.setLayout(new GridBagLayout());
	JLabel label = new JLabel();
        if ( diskInfo_.getDiskType() == 1 ) {
            label.setText( SharedUtil.format( FMT_DIRECTORY_DETAILS, volumeName_ ) );
        } else {
            label.setText( SharedUtil.format( FMT_VOLUME_PROPERTIES, volumeName_ ) );
        }
	GUIHelper.addTo( contentPane, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			 GridBagConstraints.REMAINDER, 1 );
	
	JPanel panel = getProperitesPanel();
        GUIHelper.addTo( contentPane, panel, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.BOTH, insets, 0.0, 0.0,
			 GridBagConstraints.REMAINDER, 1 );
	       
        // Retention is queried and shown only when both tests pass: type 3 and isWorm true for
        // this volume. Other disk types never add the retention panel.
        if ( diskInfo_.getDiskType() == 3 ) {
            if ( diskInfo_.isWorm( volumeName_ ) ) {
                panel = getRetentionPanel();
                GUIHelper.addTo( contentPane, panel, GridBagConstraints.NORTHWEST,
			         GridBagConstraints.BOTH, insets, 0.0, 0.0,
			         GridBagConstraints.REMAINDER, 1 );
            }
        }

        // REMAINDER ends the row, and a weighty of 0 keeps the button from taking extra vertical
        // space, so it sits at the right under the panels.
        JButton button = new JButton( TT_Close );
	button.addActionListener( new CloseActionListener() );
        GUIHelper.addTo( contentPane, button, GridBagConstraints.EAST,
			 GridBagConstraints.NONE, insets, 0.0, 0.0,
			 GridBagConstraints.REMAINDER, 0 );
        // Making Close the default button lets Enter close the dialog; the null check guards the
        // root pane lookup.
        JRootPane root = this.getRootPane();
	if ( root != null ) {
	    root.setDefaultButton( button );
	}
        pack();
    }
    
    private JPanel getProperitesPanel() {
        
        JPanel panel = new JPanel( new GridBagLayout() );
	
	TitledBorder titledBorder =
		new TitledBorder( new EtchedBorder() );
        // Only type 1 gets a border title; other types show an etched border with no title.
        if ( diskInfo_.getDiskType() == 1 ) {
            titledBorder.setTitle( LB_PROPERTIES );
        }
	panel.setBorder( titledBorder );
	
	JLabel label = new JLabel();
        if ( diskInfo_.getDiskType() == 1 ) {
            label.setText( LBc_CAPACITY );
        } else {
            label.setText( LBc_VOLUME_CAPACITY );
        }
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			 1, 1 );
	// Types other than 1 and 2 keep the value exactly as reported, yet the label beside it still
	// reads megabytes.
	long capacity = diskInfo_.getVolumeCapacity( volumeName_ );
        // disk types 1 and 2 report sizes in bytes
        if ( ( diskInfo_.getDiskType() == 1 ) ||
             ( diskInfo_.getDiskType() == 2 ) ) {
            capacity = capacity / ( ONE_MEGABYTE );
        }
        label = new JLabel( "" + capacity );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHEAST,
			 GridBagConstraints.NONE, insets, 0.0, 0.0,
			 1, 1 );
        label = new JLabel( ST_megabytes );
	GUIHelper.addTo(panel, label, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			GridBagConstraints.REMAINDER, 1);
        	
        label = new JLabel( LBc_AVAILABLE_SPACE );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			 1, 1 );
	long available = diskInfo_.getAvailableStorage( volumeName_ );
        if ( ( diskInfo_.getDiskType() == 1 ) ||
             ( diskInfo_.getDiskType() == 2 ) ) {
            available = available / ( ONE_MEGABYTE );
        }
	label = new JLabel( "" + available );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHEAST,
			 GridBagConstraints.NONE, insets, 0.0, 0.0,
			 1, 1 );
        label = new JLabel( ST_megabytes );
	GUIHelper.addTo(panel, label, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			GridBagConstraints.REMAINDER, 1);
        
        label = new JLabel( LBc_PERCENT_FULL );
	GUIHelper.addTo(panel, label, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			1, 1);
	// Capacity and available are passed after any megabyte division, so both values reach
	// calculatePercentFull in the same unit.
	label = new JLabel( ""  + 
			    SharedUtil.calculatePercentFull( capacity, available ) );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			 GridBagConstraints.REMAINDER, 1 );

        // The WORM row appears only for type 3 and shows Yes or No from isWorm, whereas the
        // retention panel in init appears only when that answer is Yes.
        if ( diskInfo_.getDiskType() == 3 ) {
            label = new JLabel( LBc_WORM );
	    GUIHelper.addTo(panel, label, GridBagConstraints.NORTHWEST,
			    GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			    1, 1);
	    label = new JLabel( ( diskInfo_.isWorm( volumeName_ ) ? LB_Yes : LB_No ) );
	    GUIHelper.addTo( panel, label, GridBagConstraints.NORTHEAST,
			     GridBagConstraints.NONE, insets, 0.0, 0.0,
			     1, 1 );
        }
        return panel;
    }
    
    /**
     * Positioning happens here rather than in init, so the dialog is placed relative to its owner
     * each time it is shown.
     */
    public void show() {
        setLocationRelativeTo(getParent());
        super.show();
    }
    
    private JPanel getRetentionPanel() {
        
        // The zeros are only starting values; each is replaced by the DiskInfo call for its row
        // before it is shown.
        int retentionDef = 0, retentionMin = 0, retentionMax = 0;
        JPanel panel = new JPanel( new GridBagLayout() );
	
	TitledBorder titledBorder =
		new TitledBorder( new EtchedBorder() );
        titledBorder.setTitle( LB_RETENTION );
	panel.setBorder( titledBorder );
	
	JLabel label = new JLabel( LBc_MINIMUM_RETENTION );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			 1, 1 );
	retentionMin = diskInfo_.getRetentionMinimum( volumeName_ );
	label = new JLabel( "" + retentionMin );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHEAST,
			 GridBagConstraints.NONE, insets, 0.0, 0.0,
			 1, 1 );
	// A weightx of 1.0 on each unit label gives all spare width to the unit column, so the name
	// and number columns stay at their preferred widths.
	label = new JLabel( diskInfo_.getRetentionMinimumUnit( volumeName_ ) );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0,
			 GridBagConstraints.REMAINDER, 1 );
        
        label = new JLabel( LBc_MAXIMUM_RETENTION );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			 1, 1 );
	retentionMax = diskInfo_.getRetentionMaximum( volumeName_ );
	label = new JLabel( "" + retentionMax );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHEAST,
			 GridBagConstraints.NONE, insets, 0.0, 0.0,
			 1, 1 );
	label = new JLabel( diskInfo_.getRetentionMaximumUnit( volumeName_ )  );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0,
			 GridBagConstraints.REMAINDER, 1 );
        
        label = new JLabel( LBc_DEFAULT_RETENTION );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0,
			 1, 1 );
	retentionDef = diskInfo_.getRetentionDefault( volumeName_ );
	label = new JLabel( "" + retentionDef );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHEAST,
			 GridBagConstraints.NONE, insets, 0.0, 0.0,
			 1, 1 );
	label = new JLabel( diskInfo_.getRetentionDefaultUnit( volumeName_ )  );
	GUIHelper.addTo( panel, label, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0,
			 GridBagConstraints.REMAINDER, 1 );
        
        return panel;
    }
    
    
    /**
     * Being an inner class, the listener calls dispose on the enclosing dialog, which closes it
     * and releases its window resources.
     */
    private class CloseActionListener implements ActionListener {
	
	public void actionPerformed( ActionEvent e ) {
	    dispose();
	}
    }    
    
}
