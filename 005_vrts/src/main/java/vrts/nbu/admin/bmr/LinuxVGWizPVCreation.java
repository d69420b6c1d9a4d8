package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.shared.utilities.Debug;

/**
 * Wizard panel shown once for each selected disk. getNextPanel returns this panel's own ID, and
 * Next/Back move m_CurrentDisk and refill the fields for that disk. Only after the last disk does
 * the wizard move on.
 */
public class LinuxVGWizPVCreation extends BMRBaseFormattedWizardPanel {

	//This class implements the PV Creation panel of the wizard
	private Insets 					m_zeroInsets		= new Insets( 0, 0, 10, 5 );
	private Insets 					m_labelInsets   	= new Insets( 5, 0, 10, 20);
	private Insets 					m_lastInsets    	= new Insets( 5, 0, 5, 20);
	private RadioButtonListener		radioButtonListener;

	private Disk[] 					m_SelectedDisks;
	private int 					m_CurrentDisk;

	// GUI Components
	private CommonLabel 			m_lblDiskName;
	private CommonLabel 			m_lblAvailableSpaceVal;

	private ButtonGroup 			m_buttonGroupLayout;
	private MultilineRadioButton	m_rbUseWholeDisk;
	private MultilineRadioButton 	m_rbCreatePVOnFreeSpace;
	private MultilineRadioButton 	m_rbCreatePVOnPartition;
	private CommonTextField 		m_txtPVSize;

	private CommonLabel 			m_lblPVSizeUnit;

	/**
	 * Set in refreshData from the current disk's free space. The unit label, the parse in
	 * getPVSize and the check in validateCreationSize all use this unit, so the entered number is
	 * always read in the unit shown beside it.
	 */
	private int 					m_unitToUse;
	
	//Variable that will take the values for PVCreationOptions:
	//5 = RmPartition, 6 = CreatePVOnFreeSpace, 7 = CreatePartition
	private int 			m_selectedPVCreationOption = 0;
	private CommonLabel		m_lblPVSize;
	
	public LinuxVGWizPVCreation( DefaultWizardPanelArgSupplier anArgSupplier )
	{
		// call the base class constructor
		super( 3, null, anArgSupplier, WIZ_VolumeGroupMappingUtility, WIZ_PVCreationOnDisk, null, null, -1 );
		// Construct the panel
		constructPane();
	}
	
    /**
     * Construct the layout and the individual components on the panel.
     */
    private void constructPane()
    {
    	// create the main panel
		JPanel aLayoutPanel = new JPanel( new GridBagLayout() );
		
		// create the panel containing the disk name and available space labels and values
		JPanel aLabelsPanel = new JPanel( new GridBagLayout() );
		
		JPanel aLayoutRadioButtonsPanel = new JPanel( new GridBagLayout() );
		
		// counter for grid bag
		int aGridCount 	= 0;
		
		// -------------------------------
		// create the disk name label and value 
		CommonLabel aLblDiskName = new CommonLabel( LBc_Disk );
		
		radioButtonListener = new RadioButtonListener();
		Utilities.constrain( aLblDiskName, aLabelsPanel, 
							 0, aGridCount,
							 GridBagConstraints.WEST, GridBagConstraints.NONE,
						 	 m_zeroInsets, 1, 1, 1, 1);
	
		m_lblDiskName = new CommonLabel();
		Utilities.constrain( m_lblDiskName, aLabelsPanel, 
						 1, aGridCount++,
						 GridBagConstraints.WEST, GridBagConstraints.NONE,
						 m_zeroInsets, 1, 1, 1, 1 );		
		// create the available space label and value
		CommonLabel aLblAvailableSpace = new CommonLabel( LBc_AvailableSpace );
		Utilities.constrain( aLblAvailableSpace, aLabelsPanel, 
							 0, aGridCount, 
							 GridBagConstraints.WEST, GridBagConstraints.NONE,
						 	 m_zeroInsets, 1, 1, 2, 1 );  
							 
		m_lblAvailableSpaceVal = new CommonLabel(  );
		Utilities.constrain( m_lblAvailableSpaceVal, aLabelsPanel, 
							 2, aGridCount, 
							 GridBagConstraints.WEST, GridBagConstraints.NONE,
						 	 m_zeroInsets, 1, 1, 1, 1 );  	
		// add the panel to the main panel
		Utilities.constrain( aLabelsPanel, aLayoutPanel, 
							 0, aGridCount, 
							 GridBagConstraints.WEST, GridBagConstraints.NONE,
						 	 new Insets( 20, 0, 0, 0), 1, 0, 1, 1 );  	
							 							 
		// reset the counter for grid bag layout
		aGridCount = 0;
					
		// ---------------------------------------------
		
		// create the Radio buttons layout items
		m_buttonGroupLayout = new ButtonGroup();
		
		// Radio Button - use the entire disk if the computation yields the total available space 
		// for the disk
		m_rbUseWholeDisk	= new MultilineRadioButton( RB_RmPartitionCreatePV );
		m_buttonGroupLayout.add( m_rbUseWholeDisk );
		m_rbUseWholeDisk.addItemListener(radioButtonListener);
		Utilities.constrain( m_rbUseWholeDisk, aLayoutRadioButtonsPanel, 
							 0, aGridCount++, 
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 	 m_labelInsets, 1, 0, 1, 1 );  	
		         
	    // Radio Button - the space is taken from the free space available
	    m_rbCreatePVOnFreeSpace = new MultilineRadioButton( RB_CreatePVOnFreeSpace );
		m_buttonGroupLayout.add( m_rbCreatePVOnFreeSpace );
		m_rbCreatePVOnFreeSpace.addItemListener(radioButtonListener);
		Utilities.constrain( m_rbCreatePVOnFreeSpace, aLayoutRadioButtonsPanel, 
							 0, aGridCount++, 
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 	 m_labelInsets, 1, 0, 1, 1 );  	
 							 						 
 		// Radio Button - user specifies a size for the physical volume
	    m_rbCreatePVOnPartition = new MultilineRadioButton( RB_CreatePVOnPartition );
		m_buttonGroupLayout.add( m_rbCreatePVOnPartition );
		m_rbCreatePVOnPartition.addItemListener(radioButtonListener);
		Utilities.constrain( m_rbCreatePVOnPartition, aLayoutRadioButtonsPanel, 
							 0, aGridCount++, 
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 	 m_lastInsets, 1, 0, 1, 1 );  	
							 					 
		// add the radio buttons to the parent layout panel
		Utilities.constrain( aLayoutRadioButtonsPanel, aLayoutPanel, 
							 0, 2, 
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 	 new Insets( 0, 20, 0, 0), 1, 0, 3, 1 );  	
							 		
	    // Components of the third panel - the PV Size
	    // reset the counter for grid bag layout
		aGridCount = 0;
	    
	    // Create a sub main panel
	    JPanel aPVSubMainPanel = new JPanel( new GridBagLayout() );
		
	   // -----------------------------------------------------	    
	    // Create the PV label
	    m_lblPVSize = new CommonLabel( LBc_PhysicalVolumeSize );
	    Utilities.constrain( m_lblPVSize, aPVSubMainPanel, 
							 0, aGridCount++, 
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 	 m_zeroInsets, 1, 0, 2, 1 ); 
	    // -----------------------------------------------------	    
		m_txtPVSize = new CommonTextField();
        Utilities.constrain( m_txtPVSize, aPVSubMainPanel,  
        						0, aGridCount, 
							 	GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
							 	m_zeroInsets, 0.4, 0, 1, 1 );
							 
		m_txtPVSize.addValidator( Utilities.getFloatValidator() );
		
		m_lblPVSizeUnit = new CommonLabel();
		Utilities.constrain( m_lblPVSizeUnit, aPVSubMainPanel, 
							 1, aGridCount++, 
							 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 	 m_zeroInsets, 1, 0, 1, 1 ); 
		// -----------------------------
		// add the sub main panel to the main parent panel
        Utilities.constrain( aPVSubMainPanel, aLayoutPanel,  
        						0, 3, 
							 	GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						 	 	new Insets( 0, 40, 30, 10 ), 1, 0, 1, 1 );						 
							 							 
        // Selecting after the listeners are attached fires the listener. This sets
        // m_selectedPVCreationOption to 5 and starts with the size field disabled.
        m_rbUseWholeDisk.setSelected(true);
		setBody( aLayoutPanel );
    }

	public boolean validateOnNext()
	{
		// The field is enabled only for option 7. The whole-disk and free-space sizes come from
		// the disk and need no check.
		if(m_txtPVSize.isEnabled())
		{
			return( validateCreationSize() );
		}
		return( true );
	}

	public boolean validateOnFinish()
	{
		if(m_txtPVSize.isEnabled())
		{
			return( validateCreationSize());
		}
		return( true );
	}
	
	//This function returns the Option for selected radio button for createPV option
	//i.e RmPartition, CreatePVOnFreeSpace or CreatePartition
	public int getSelectedPVCreationOption()
	{
		return m_selectedPVCreationOption;
	}

	/*
     * If PV Creation option is 'RmPartition' the whole disk length is returned,
     * if it is 'CreatePVonFreeSpace' the free space of the disk is returned.
     * 
     * if PV Creation option is 'CreatePartition', then
     * user will be providing the PV size
     */
	public long getPVSize()
	{
		// Options 5 and 6 take the size from the disk itself. Any other value falls through to the
		// typed size.
		if ( m_selectedPVCreationOption == 5 ) {
			
			return 	m_SelectedDisks[m_CurrentDisk].getLength();

        }
		
		if ( m_selectedPVCreationOption == 6 ) {
			
			return 	VolCalculations.calculateFreeSpace( getEditableConfig(), 
            					(LinuxDisk)m_SelectedDisks[m_CurrentDisk] );
		}
		
		Number creationSize ;
			try
			{ creationSize = NumberFormat.getInstance().parse( m_txtPVSize.getText(  ) ); }
			catch( ParseException pe )
			{	Debug.println( "LinuxVGWizPVCreation -> getPVSize(): ParseException: " + m_txtPVSize.getText() );
				// Unparsable text yields 0 bytes here. Errors are reported only by
				// validateCreationSize.
				return 0;
			}
			double size = creationSize.doubleValue();
			return Utilities.convertSizeToBytes( size, m_unitToUse );
	}
	
	public boolean getCreatePartVal()
	{
		// True only for the free-space option (6).
		if ( m_selectedPVCreationOption == 6 )
			return true;
		
		return( false );
	}
		
    private void refreshData()
    {
    	if( m_SelectedDisks != null && m_SelectedDisks.length >= m_CurrentDisk )
        {
            // Get the selected disk from m_SelectedDisks
    		LinuxDisk disk = (LinuxDisk)m_SelectedDisks[ m_CurrentDisk ]; 
            // Update the disk name label
            m_lblDiskName.setText( disk.getName() );
            
            // Update the available space label
            long freeSpace = VolCalculations.calculateFreeSpace( getEditableConfig(), disk );
            m_unitToUse = Utilities.getUnit( freeSpace );
            m_lblAvailableSpaceVal.setText( Utilities.sizeToString(freeSpace) );
            // Whole-disk use is offered only when the entire disk is free. Otherwise it is
            // disabled and the user-sized option is selected, and the listener then enables the
            // size field. The free-space option stays enabled either way.
            if( freeSpace == disk.getLength() )
            {
	            m_rbUseWholeDisk.setEnabled( true );
				m_rbUseWholeDisk.setEnabled( true );
			}
			else
			{
				// the whole disk cannot be used,
				// select the create PV on partition radio button
				m_rbUseWholeDisk.setEnabled( false );
	            m_rbCreatePVOnPartition.setSelected( true );
			}
			m_lblPVSizeUnit.setText( Utilities.unitToString(m_unitToUse) );
			// Cleared on every disk change so an entry for one disk never carries over to the
			// next. Validation fails until a new size is typed.
			m_txtPVSize.setText( "" );
        }
        // Finish is offered only on the last disk, matching canFinishHere.
        showFinishButton( isLastDisk() );
    }	
    
	public int getNextPanel() {
        // The next panel to be shown is the same panel for the next disk.
        // If this panel is for the last disk, then send -1 as next panel
        if( isLastDisk() )
        	return -1;
        // Returning this panel's own ID shows it again for the next disk. -1 ends the sequence.
        return getID();
 	}

	/*
	 * Method to highlight if the creation size is incorrect
	 */
	private void creationSizeIncorrect()
	{
		AttentionDialog.showMessageDialog( this,
											   ERROR_VolCreationSizeIncorrect,
                                               DG_BMRMgt,
                                               0 );
		m_txtPVSize.requestFocus();
	}
	 
	/*
	 * This method validates the size entered for the physical volume
	 * against the free space of the current disk
	 */
	private boolean validateCreationSize()
	{
		if ( m_txtPVSize != null )
		{
			if ( m_txtPVSize.getText() == null || m_txtPVSize.getText().length() == 0 )
			{ creationSizeIncorrect(); return( false ); }
		
			String aText = m_txtPVSize.getText();
			// NumberFormat.parse stops at the first character it cannot use, so "1.2.3" would
			// parse as 1.2. A second decimal separator is rejected here before parsing. The
			// separator comes from the default locale, the same one NumberFormat.getInstance uses.
			char decSeparator = new DecimalFormatSymbols().getDecimalSeparator();
			if(aText.indexOf( decSeparator ) != aText.lastIndexOf( decSeparator) ) {creationSizeIncorrect(); return( false );}
			
			Number creationsize ;
			try
			{ creationsize = NumberFormat.getInstance().parse( m_txtPVSize.getText(  ) ); }
			catch( ParseException pe )
			{
				Debug.println( "LinuxVGWizPVCreation-> validateCreationSize(): ParseException: " + m_txtPVSize.getText() );
				// Text that cannot be parsed is taken as 0 and compared like any other size.
				creationsize = new Double( 0 );
			}
			
			// If the text for creation size is valid then check and make sure it is less than
			// the available space
			long creationSizeBytes = Utilities.convertSizeToBytes( creationsize.doubleValue(), m_unitToUse );
			LinuxDisk disk =  (LinuxDisk)m_SelectedDisks[ m_CurrentDisk ];
			
			long freeSpace = VolCalculations.calculateFreeSpace( getEditableConfig(), disk );
			// A size equal to the free space is accepted. With 1000 bytes free, 1000 passes and
			// 1001 fails.
			if ( creationSizeBytes <= freeSpace )
				return( true );
			
			creationSizeIncorrect();
			return( false );
		}
		// Without the size field the validation fails.
		return( false );
	}

	/**
	 * This method accepts the user selected disks from the wizard.
	 * This method is typically called by the supplier of this
	 * component (A parent wizard) after initializing it.
	 */
	public void setSelectedDisks( Disk[] someSelectedDisks )
	{
		// Save the disks that were selected by the user
		m_SelectedDisks = someSelectedDisks;
		// Starts before the first disk; the first nextClicked moves to index 0 before refreshData
		// reads the array.
		m_CurrentDisk = -1;
	}
	public void nextClicked()
	{
		m_CurrentDisk++;
		refreshData();
	}
	public boolean canFinishHere()
	{
		// The Finish button is on only for the last selected disk
		if ( isLastDisk() )
			return( true );
		return( false );
	}
	
	// Checks if the current disk is the last selected disk.
	private boolean isLastDisk()
	{
		// With an empty array, length - 1 is -1, the starting index, so it counts as the last
		// disk.
		if ( m_CurrentDisk == m_SelectedDisks.length - 1  )
				return true;
        return false;
	}
	public void backClicked()
	{
		m_CurrentDisk--;
		refreshData();
	}
	public void initialize( Object anObject )
	{
            super.initialize( anObject );
            // Finish visibility at start follows the disk index as set by setSelectedDisks and any
            // Next/Back so far.
            showFinishButton( canFinishHere() );
	}
	
	// Class RadioButtonListener used for PV Creation option selection
	class RadioButtonListener implements ItemListener 
	{
	    public void itemStateChanged(ItemEvent ie) 
	    {
	       // ButtonGroup also sends DESELECTED to the button that loses selection. Acting only on
	       // SELECTED keeps that event from overwriting the new option.
	       if (ie.getStateChange() == ItemEvent.SELECTED) 
	       {
				if (ie.getSource() == m_rbUseWholeDisk) 
				{
					m_selectedPVCreationOption = 5;
					setPVSizeEnabled(false);
				} 
				if (ie.getSource() == m_rbCreatePVOnFreeSpace) 
				{
					m_selectedPVCreationOption  = 6;
					setPVSizeEnabled(false);
				} 
				if (ie.getSource() == m_rbCreatePVOnPartition) 
				{
					m_selectedPVCreationOption  = 7;
					setPVSizeEnabled(true);
	            }	
	       }
	    }
	}
		
	// Function to enable or disable PV Size text field on different RadioButtonSelection
	private void setPVSizeEnabled(boolean check)
	{
		// Field, label and unit change together. The field's enabled state is what validateOnNext
		// and validateOnFinish test.
		m_txtPVSize.setEnabled(check);
		m_lblPVSize.setEnabled(check);
		m_lblPVSizeUnit.setEnabled(check);
	}
	
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo( getBmrHelpSetId(),  "BMRDDRWizardLinuxVGPVCreationPage");
    }
	
}
