/*
 * Drives the layout page of a wizard that maps a Linux multi-device, offering four layouts as
 * grouped radio buttons and deriving stripe defaults and ranges from the source multi-device's
 * level. getVolumeTypesPanel builds the buttons, disables those missing from the wizard's viable
 * layouts, then selects the one matching the source level. Each selection fires
 * RadioButtonListener, which stores the layout code in m_selLayout, updates the tip text and
 * toggles stripe input. getSelectedLayout and getSelectedLayoutInt report that code to the base
 * page. File system checks look up the file system on the multi-device in the source
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

public class LinuxMDWizLayout extends VolumeMapWizardLayoutPage {
    /**
     * Groups the four layout buttons so that only one can be selected, which keeps m_selLayout to
     * a single code.
     */
    private ButtonGroup      m_buttonGroupLayout;
    private CommonRadioButton m_concatenatedLinear;
    private CommonRadioButton m_mirrorRAID1;
    private CommonRadioButton m_stripedRAID0;
    private CommonRadioButton m_RAID5;

    private RadioButtonListener radioButtonListener;
    /**
     * Layout code set by the listener: 1 concatenated, 2 striped, 3 mirrored, 5 RAID-5; it stays 0
     * until some button is selected.
     */
    private int                 m_selLayout;
	
	LinuxMDWizLayout(DefaultWizardPanelArgSupplier supp) {
		super(supp, 1);
	}

	@Override
	public String getVolumeName() {
	    //Get the multi-device this page maps
		LinuxMultiDevice multiDev = (LinuxMultiDevice) wizard.getSourceObject();
		return multiDev.getName();
	}

	@Override
	public String getSelectedLayout() {
		return BMRConstants.getMultiDeviceLevelString(m_selLayout);
	}
	
	public String getOriginalLayout() {
	    //Get the source multi-device
		LinuxMultiDevice multiDev = (LinuxMultiDevice)wizard.getSourceObject();
		int level = multiDev.getLevel();
		return BMRConstants.getMultiDeviceLevelString(level);		
	}

	@Override
	protected String getVGName() {
		return "";
	}	
	
	@Override
	protected int getDisksInVG() {
		// Counts every disk in the editable configuration, not only disks of one group, since the
		// multi-device has no volume group.
		return getEditableConfig().m_vLinuxDisk.size();
	}
	
    @Override
    protected String getDiskGroupLabel() {
		return "";
	}

    @Override
    protected boolean toShowStripeInfoPanel() {
        return true;
    }
	
	@Override
	protected void setStripeDefaults() {
        //For layouts other than striped ones, we show reasonable defaults
        LinuxMultiDevice lmd = (LinuxMultiDevice)wizard.getSourceObject();
        int stripeWidth = 64; //default for concat/mirror
        // Levels 2, 4, 5 and 6 take their stripe width from the source chunk length; every other
        // level keeps 64.
        if (lmd.getLevel() == 2 || lmd.getLevel() == 5 || lmd.getLevel() == 4 || lmd.getLevel() == 6) {
            stripeWidth = (int)Utilities.convertBytesToUnits(lmd.getChunkLength(), 0);
            //Fall back to the default if the chunk size is out of range.
            if (stripeWidth < 4 || stripeWidth > 4096) {
                stripeWidth = 64;
            }
        }
        // The range 4 to 4096 is fixed and does not depend on the level.
        m_defaultStripeSize = stripeWidth;
        m_minStripeSize = 4;
        m_maxStripeSize = 4096;
	}
	
	@Override
	protected void setStripeRanges() {
		LinuxMultiDevice multiDevice = (LinuxMultiDevice)wizard.getSourceObject();
		//Set the min value
		//in case of RAID-5, it should be 3 as it should have at least 3 component disks
		//In other striped layouts, it should be 2
		m_minStripes = 2;
		// The default count is copied from the source only when stripe info is enabled; otherwise
		// the earlier m_defaultStripes value is kept and only the range check below changes it.
		if (isStripeInfoEnabled()) {
            m_defaultStripes = multiDevice.getNumberOfDevices();
        }
        // Levels 4, 5 and 6 all raise the minimum to 3.
        if ( multiDevice.getLevel() == 5 || multiDevice.getLevel() == 4 || multiDevice.getLevel() == 6 ) {
	        m_minStripes = 3;
		} 
		//set the max value
		//it should be equal to the number of disks available
		m_maxStripes = m_numOfDisks;

		//Set the step
		m_stripesStep = 1;

        //Too few disks available: keep the max at least at the min
        if (m_maxStripes < m_minStripes) {
            m_maxStripes = m_minStripes;
        }
        //If defaults are fishy, reset
        if (m_defaultStripes < m_minStripes || m_defaultStripes > m_maxStripes ) {
            m_defaultStripes = m_minStripes;
        }
        
        // toShowStripeInfoPanel always returns true here, so the spinner always gets the new range
        // and default.
        if (toShowStripeInfoPanel()) {
            m_spnNumStripes.setMinimum(new Integer(m_minStripes));
            m_spnNumStripes.setMaximum(new Integer(m_maxStripes));
            m_spnNumStripes.setCurrentValue(m_defaultStripes);                    
        }
	}
	
	@Override
	public int getSelectedLayoutInt() {
		return m_selLayout;
	}
	
	/**
	 * Acts only on SELECTED events, so the DESELECTED event of the button being turned off changes
	 * nothing.
	 */
	class RadioButtonListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent ie ){				
			if ( ie.getStateChange( ) == ItemEvent.SELECTED ){
				if ( ie.getSource( ) == m_concatenatedLinear ){
					m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
					m_selLayout = 1;
					setStripeSelected( false );
				}
				else if ( ie.getSource( ) == m_RAID5 ){
					m_lblTip.setText(LocalizedConstants.INFO_RAID5VolumeDescr);
					m_selLayout = 5;							
					// Passes 3 for RAID-5 and 2 for striped, the same numbers used as stripe
					// minimums in setStripeRanges.
					refreshStripeColumns(3); 
				    setStripeSelected( true );
				} 
				else if ( ie.getSource( ) == m_stripedRAID0 ){
					m_lblTip.setText(LocalizedConstants.INFO_StripedVolumeDescr);
					m_selLayout = 2;
					refreshStripeColumns(2);			
				    setStripeSelected( true );
				} 
				else if ( ie.getSource( ) == m_mirrorRAID1 ){
					m_lblTip.setText(LocalizedConstants.INFO_MirroredVolumeDescr);
					m_selLayout = 3;
					setStripeSelected( false );
				}
			}
		}
	}

	protected LinuxMultiDevice getLinuxMultiDeviceObject(){
		return (LinuxMultiDevice) wizard.getSourceObject();
	}

	//default layout selection
	private void selectOriginalLayout(){
		int level = getLinuxMultiDeviceObject().getLevel();
		CommonRadioButton rb_selLayout = null;
		if (level == 1) {
		    rb_selLayout = m_concatenatedLinear;
		} else if (level == 3) {
		    rb_selLayout = m_mirrorRAID1;
		} else if (level == 5 || level == 4 || level == 6) {
		    rb_selLayout = m_RAID5;
		} else if (level == 2) {
		    rb_selLayout = m_stripedRAID0;
		}
		//If not found or not enabled, select concat.
		if (rb_selLayout == null || !rb_selLayout.isEnabled()) {
		    rb_selLayout = m_concatenatedLinear;
		}
	    // Selecting the button fires RadioButtonListener, which is what sets m_selLayout and the
	    // tip text for the initial layout.
	    rb_selLayout.setSelected(true);
	}
	
	//Disable the layouts the wizard does not report as viable
	private void disableSomeVolumeLayouts() {
	    // The codes checked here are the same ones the listener stores in m_selLayout.
	    int[] viableLayouts = ( (VolMapWizBase)wizard ).getViableLayouts();
	    if ( !Utilities.contains( viableLayouts, 1 ) ){
			m_concatenatedLinear.setEnabled( false );
		}
		if ( !Utilities.contains( viableLayouts, 5 ) ){
			m_RAID5.setEnabled( false );
		}
		if ( !Utilities.contains( viableLayouts, 2 ) ){
			m_stripedRAID0.setEnabled( false );
		}
		if ( !Utilities.contains( viableLayouts, 3 ) ){
			m_mirrorRAID1.setEnabled( false );
		}
	}

  	@Override
  	protected JPanel getVolumeTypesPanel() {
		// Listeners are attached before selectOriginalLayout runs, so the first selection already
		// updates m_selLayout.
		radioButtonListener = new RadioButtonListener();
		int gridy = 0;

		JPanel jp = new JPanel( new GridBagLayout( ) );
		m_buttonGroupLayout = new ButtonGroup( );
		 m_concatenatedLinear = new CommonRadioButton( RB_ConcatenatedLinear );
		m_buttonGroupLayout.add( m_concatenatedLinear );
   		m_concatenatedLinear.addItemListener( radioButtonListener );
		Utilities.constrain( m_concatenatedLinear, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
					 m_zeroInsets, 1.0, 1.0, 1, 1 );
				 
		m_stripedRAID0 = new CommonRadioButton( RB_StripedRAID0 );
		m_buttonGroupLayout.add( m_stripedRAID0 );
   		m_stripedRAID0.addItemListener( radioButtonListener );
		Utilities.constrain( m_stripedRAID0, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
					 m_zeroInsets, 1.0, 1.0, 1, 1 );
				 
		 m_mirrorRAID1 = new CommonRadioButton( RB_MirrorRAID1 );
		m_buttonGroupLayout.add( m_mirrorRAID1 );
   		m_mirrorRAID1.addItemListener( radioButtonListener );
		Utilities.constrain( m_mirrorRAID1, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
					 m_zeroInsets, 1.0, 1.0, 1, 1 );
	
		m_RAID5 = new CommonRadioButton( RB_RAID5 );
		m_buttonGroupLayout.add( m_RAID5 );
   		m_RAID5.addItemListener( radioButtonListener );
		Utilities.constrain( m_RAID5, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
					 m_zeroInsets, 1.0, 1.0, 1, 1 );
		//disable the layouts that are not viable, then set the original layout button.
		disableSomeVolumeLayouts();
		selectOriginalLayout();
		jp.setBorder(new TitledBorder(LB_VolumeLayout));		
		return jp;  
  	}
  	
	@Override
	protected boolean volumeHasFS() {
		//Look up the file system on the multi-device
		if (findLinuxFS()!= null) {
            return true;
        }		
		return false;
	}
	
    @Override
    protected boolean isSwapFS() {
        //Look up the file system on the multi-device
        LinuxFileSystem fs = findLinuxFS();        
        // True only when a file system exists on the multi-device and its type code is 12.
        if (fs != null && fs.getType() == 12 ) {
            return true;
        }
        return false;
    }
    
    protected LinuxFileSystem findLinuxFS() {
        return VolFind.findLinuxFileSystem(getSourceConfig(), getLinuxMultiDeviceObject());
    }
	
	@Override
	protected Vector getFSVector(Bmr bmrObject) {
		return bmrObject.m_vLinuxFileSystem;
	}

        public HelpTopicInfo getHelpTopicInfo(){
            return new HelpTopicInfo( getBmrHelpSetId(), "BMRDDRWizardLinuxMultiDeviceVolLayout" );
        }
}
