/*
 * Builds a read-only properties dialog for one Linux volume group. initialize pulls the group from
 * the supplied arguments and sets the title, weights and insets. The panel-building methods read
 * those fields, so initialize must run before them. getPropertiesPanel stacks the panel from
 * getTopPanel above the one from getMiddlePanel; both lay out label/value pairs on GridBagLayout
 * grids, with every value in a non-editable text field. getIconURL chooses a grey icon when the
 * group is already mapped to a target.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxVolumeGroupPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants{

	/**
	 * The volume group being displayed. It is set only in initialize and stays null until then, so
	 * every panel method and getEntityName depend on initialize having run first.
	 */
	private LinuxVolumeGroup 		m_linuxVolumeGroup;

    /**
     * Label insets leave a 10-pixel gap above each label. Value insets are all zero, so each value
     * field sits directly under its label.
     */
    private Insets m_labelInsets;
    private Insets m_valueInsets;

    /**
     * Both weights are 1.0. They are passed to the two outer rows and to the first column of the
     * middle panel so those cells share extra space.
     */
    private double m_weightx;
    private double m_weighty;

	/**
	 * Package-private, so only classes in this package can open the dialog; all arguments go
	 * straight to the base class.
	 */
	LinuxVolumeGroupPropertiesDialog( DDRPropertiesArgsSupplier propArgs)
	{
		super( propArgs );
	}

	protected void initialize()
	{
		// The cast throws ClassCastException if bmrObject is not a LinuxVolumeGroup, so callers
		// must supply one.
		m_linuxVolumeGroup = (LinuxVolumeGroup)m_propArgs.bmrObject;
	
		m_DG_Title = DG_Volume_Group_Properties;

		m_weightx = 1.0;
		m_weighty = 1.0;

		m_labelInsets = new Insets( 10, 0, 0, 0 );
	    m_valueInsets = new Insets( 0, 0, 0, 0 );
	}
	
	protected String getEntityName()
	{
		return m_linuxVolumeGroup.getName();
	}
	
	protected URL getIconURL()
	{
		// Only pane 0 checks the mapping, and only there is the parent cast to
		// EditConfigurationDialog. Any other pane skips the check and gets the normal icon.
		if ( m_propArgs.pane == 0 )
        {

            // The group counts as mapped when VolFind finds a target for its id among the parent's
            // Linux volume groups; a non-null result selects the grey icon.
            EditConfigurationDialog parent = (EditConfigurationDialog) m_propArgs.parent;
            /* Show the greyed icon if this entity is mapped to a target
             */
            if ( VolFind.findMappedTarget( m_linuxVolumeGroup.getId(),
                                       parent.getBmrObject().m_vLinuxVolumeGroup ) != null )
                                       
                    return  URL_GF_DiskGroupGray ;
	    }
		// Reached for pane values other than 0, and for pane 0 when no mapped target was found.
		return( URL_GF_DiskGroup );
	}
	
	protected void showHelpTopic()
	{
		 Util.showHelpTopic( "Bmr", "BMRLinuxVolumeGroupProperties", Util.getWindow( this ) );
	}
	
	protected JPanel getPropertiesPanel()
	{
		JPanel aGeneralPanel = new JPanel();
		aGeneralPanel.setLayout( new GridBagLayout() );

        int x = 0;
        int y = 0;

		// The top panel takes row 0 with a 10-pixel top inset. The middle panel takes row 1 with
		// 20 pixels above and 10 below to separate the two groups.
		Utilities.constrain( getTopPanel(), aGeneralPanel, x, y, 
						 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 new Insets( 10, 0, 0, 0), m_weightx, m_weighty, 1, 1 );
		JPanel aMiddlePanel = getMiddlePanel();
		++y;
		Utilities.constrain( aMiddlePanel, aGeneralPanel, x, y, 
						 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 new Insets( 20, 0, 10, 0), m_weightx, m_weighty, 1, 1 );
						 
		
		return aGeneralPanel;

		
	}

     /**
      * Three columns, each with two label/value pairs stacked in rows 0 to 3. Column 0 holds major
      * and minor number, column 1 holds number and physical extent size, and column 2 holds
      * writable and available.
      */
     protected JPanel getTopPanel()
     {
             JPanel aPanel = new JPanel( new GridBagLayout() );
             int x = 0;
             int y = 0;


             CommonLabel aMajorNumberLabel   		= new CommonLabel( LBc_MajorNumber );
             Dimension   aPrefSize      			= new Dimension( aMajorNumberLabel.getPreferredSize() );
             // fixed preferred width
             aPrefSize.width = 145;
             aMajorNumberLabel.setPreferredSize( aPrefSize );
             Utilities.constrain( aMajorNumberLabel, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                                  m_labelInsets, 1, 1, 1, 1 );

             // The integer is boxed and turned into its decimal text. Like every value field here,
             // it is set not editable, so the dialog only displays data.
             DefaultTextField aMajorNumberText      = new DefaultTextField( new Integer( m_linuxVolumeGroup.getMajor( )).toString() );
             aMajorNumberText.setEditable( false );
             ++y;
             Utilities.constrain( aMajorNumberText, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 m_valueInsets, 1, 1, 1, 1 );

             CommonLabel aMinorNumberLabel   		= new CommonLabel( LBc_MinorNumber );
             ++y;
             Utilities.constrain( aMinorNumberLabel, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                                  m_labelInsets, 1, 1, 1, 1 );

             DefaultTextField aMinorNumberText      = new DefaultTextField( new Integer( m_linuxVolumeGroup.getMinor( )).toString() );
             aMinorNumberText.setEditable( false );
             ++y;
             Utilities.constrain( aMinorNumberText, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 m_valueInsets, 1, 1, 1, 1 );

             // Restarting y at 0 puts the second column's rows level with the first. The 20-pixel
             // left inset used from here on separates the columns.
             x = 1; y = 0;
             
             CommonLabel aNumberLabel   			= new CommonLabel( LBc_Number );
             Utilities.constrain( aNumberLabel, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                                  new Insets( 10, 20, 0, 0 ), 1, 1, 1, 1 );

             DefaultTextField aNumberText           = new DefaultTextField( new Integer( m_linuxVolumeGroup.getNumber( )).toString() );
             aNumberText.setEditable( false );
             ++y;
             Utilities.constrain( aNumberText, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 new Insets( 0, 20, 0, 0 ), 1, 1, 1, 1 );

             CommonLabel aPhysicalExtentsLabel		= new CommonLabel( LBc_PhysicalExtentSize );
             ++y;
             Utilities.constrain( aPhysicalExtentsLabel, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                                  new Insets( 10, 20, 0, 0 ), 1, 1, 1, 1 );

             DefaultTextField aPhysicalExtentsText  = new DefaultTextField( new Integer( m_linuxVolumeGroup.getPhysicalExtentSize( )).toString() );
             aPhysicalExtentsText.setEditable( false );
             ++y;
             Utilities.constrain( aPhysicalExtentsText, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 new Insets( 0, 20, 0, 0 ), 1, 1, 1, 1 );


             x = 2; y = 0;

             CommonLabel aWritableLabel				= new CommonLabel( LBc_Writable );
             Utilities.constrain( aWritableLabel, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                                  new Insets( 10, 20, 0, 0 ), 1, 1, 1, 1 );

             // The boolean is shown as the localized yes or no label rather than true or false.
             DefaultTextField aWritableText         = new DefaultTextField( ( m_linuxVolumeGroup.getWriteable( ))? LB_Yes : LB_No );
             aWritableText.setEditable( false );
             ++y;
             Utilities.constrain( aWritableText, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 new Insets( 0, 20, 0, 0 ), 1, 1, 1, 1 );

             CommonLabel aAvailableLabel            = new CommonLabel( LBc_Available );
             aPrefSize      = new Dimension( aAvailableLabel.getPreferredSize() );
             // fixed preferred width
             aPrefSize.width = 145;
             aAvailableLabel.setPreferredSize( aPrefSize );

             ++y;
             Utilities.constrain( aAvailableLabel, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                                  new Insets( 10, 20, 0, 0 ), 1, 1, 1, 1 );
           
             DefaultTextField aAvailableText        = new DefaultTextField( ( m_linuxVolumeGroup.getAvailable( ))? LB_Yes : LB_No );
             aAvailableText.setEditable( false );
             ++y;
             Utilities.constrain( aAvailableText, aPanel, x, y,
                                  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 new Insets( 0, 20, 0, 0 ), 1, 1, 1, 1 );

             return aPanel;
	}
	
	protected JPanel getMiddlePanel()
	{
		JPanel aPanel = new JPanel( new GridBagLayout() );
      	int x = 0;
        int y = 0;

		// The UUID label and field span two columns so a long identifier can use the full width
		// above both columns below it.
		CommonLabel aUuidLabel   				= new CommonLabel( LBc_Uuid );
		Utilities.constrain( aUuidLabel, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.NONE,
							 m_labelInsets, m_weightx, m_weighty, 2, 1 );

		DefaultTextField aUuidText				= new DefaultTextField( m_linuxVolumeGroup.getUuid() );
		aUuidText.setEditable( false );
		++y;	
		Utilities.constrain( aUuidText, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
							 m_valueInsets, m_weightx, m_weighty, 2, 1 );
				
		
		CommonLabel aSizeLabel					= new CommonLabel( LBc_Size );
		Dimension   aPrefSize      				= new Dimension( aSizeLabel.getPreferredSize() );
        // fixed preferred width
        aPrefSize.width = 200;
		aSizeLabel.setPreferredSize( aPrefSize );
		++y;
		Utilities.constrain( aSizeLabel, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.NONE,
							 m_labelInsets, m_weightx, m_weighty, 1, 1 );
		
		// The length is displayed through the text form of SizeInUnits instead of as a raw number.
		DefaultTextField aSizeText				= new DefaultTextField( new SizeInUnits( m_linuxVolumeGroup.getLength() ).toString() );
		aSizeText.setEditable( false );
		++y;
		Utilities.constrain( aSizeText, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
							 m_valueInsets, m_weightx, m_weighty, 1, 1 );
		
		CommonLabel aAllocatedExtentsLabel		= new CommonLabel( LBc_AllocatedPhysicalExtents );
		++y;
		Utilities.constrain( aAllocatedExtentsLabel, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
							 m_labelInsets, m_weightx, m_weighty, 1, 1 );

		DefaultTextField aAllocatedExtentsText	= new DefaultTextField( new Integer( m_linuxVolumeGroup.getAllocatedPhysicalExtents( )).toString() );
		aAllocatedExtentsText.setEditable( false );
		++y;
		Utilities.constrain( aAllocatedExtentsText, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
							 m_valueInsets, m_weightx, m_weighty, 1, 1 );
							 
		// Starting at x=1, y=2 lines up the second column with the size label. Rows 0 and 1 are
		// taken by the UUID spanning both columns, so max physical volumes fills rows 2 and 3
		// beside size, and max logical volumes fills rows 4 and 5 beside allocated extents.
		x = 1; y = 2;

		CommonLabel aMaxPhysicalVolumesLabel	= new CommonLabel( LBc_MaximumPhysicalVolumes );
		aPrefSize      			= new Dimension( aMaxPhysicalVolumesLabel.getPreferredSize() );
        // fixed preferred width
        aPrefSize.width = 200;
		aMaxPhysicalVolumesLabel.setPreferredSize( aPrefSize );
		
		Utilities.constrain( aMaxPhysicalVolumesLabel, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.NONE,
							 new Insets( 10, 20, 0, 0 ), 1, 1, 1, 1 );

		DefaultTextField aMaxPhysicalVolumesText= new DefaultTextField( new Integer( m_linuxVolumeGroup.getMaxPhysicalVolumes( )).toString() );
		aMaxPhysicalVolumesText.setEditable( false );
		++y;
		Utilities.constrain( aMaxPhysicalVolumesText, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
							 new Insets( 0, 20, 0, 0 ), 1, 1, 1, 1 );
		
		CommonLabel aMaxLogicalVolumesLabel		= new CommonLabel( LBc_MaximumLogicalVolumes );
		++y;
		Utilities.constrain( aMaxLogicalVolumesLabel, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.NONE,
							 new Insets( 10, 20, 0, 0 ), 1, 1, 1, 1 );

		DefaultTextField aMaxLogicalVolumesText	= new DefaultTextField( new Integer( m_linuxVolumeGroup.getMaxLogicalVolumes( )).toString() );
		aMaxLogicalVolumesText.setEditable( false );
		++y;
		Utilities.constrain( aMaxLogicalVolumesText, aPanel, x, y,
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
							 new Insets( 0, 20, 0, 0 ), 1, 1, 1, 1 );

		return aPanel;
	}
}
