/*
 * Layout selection page of the SFW volume mapping wizard. getVolumeTypesPanel builds seven layout
 * radio buttons in one group and disables those missing from the wizard's viable layouts. It then
 * selects the volume's original layout, which fires RadioButtonListener. The listener records a
 * layout code in m_selLayout, shows a tip, switches stripe, mirror and log controls, and refreshes
 * the stripe column and mirror copy settings. SfwVolWizDiskSel reads the chosen code and log
 * setting through getPanel(1). Stripe width is bounded 4 to 64 with default 8, and mirror copies
 * stay at 2.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class SfwVolMapWizardLayoutPage extends VolumeMapWizardLayoutPage
{
	private ButtonGroup m_buttonGroupLayout;

	private CommonRadioButton m_radPrimaryPartitionVolume = null;
	private CommonRadioButton m_radLogicalDriveVolume = null;
	private CommonRadioButton m_radConcatenatedVolume = null;
	private CommonRadioButton m_radStripedVolume = null;
	private CommonRadioButton m_radMirrorConcatenatedVolume = null;
	private CommonRadioButton m_radMirrorStripedVolume = null;
	private CommonRadioButton m_radRaid5Volume = null;
	
	/**
	 * Layout code set by the listener: 9 primary partition, 10 logical drive, 3 striped, 1
	 * concatenated, 5 mirror striped, 12 mirror concatenated, 4 RAID-5; 0 until a button is
	 * selected.
	 */
	private int m_selLayout;

	SfwVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier wizard) 
	{
		// The 1 matches the getPanel(1) index that SfwVolMapWizard and SfwVolWizDiskSel use to
		// reach this page.
		super(wizard, 1);
	}
	
	protected String getVGName()
	{
	    Object objVG = null;
        
        // The group is resolved by id in the source configuration, not the editable one.
        objVG = Bmr.getObjectById(getWizardArgSupp().getSourceConfig().m_vSfwDiskGroup, ((SfwVolume)getVolumeObject()).getSfwDiskGroupId());
                
        String vgName = ST_Unknown;
        
        if( objVG != null )
            vgName = ((SfwDiskGroup)objVG).getName();
        
        return vgName;
	}
	
	protected void initEnableLogChkBox()
	{
		// Only ever selects the log checkbox, never clears it. It does so when a mirror or RAID-5
		// layout is enabled, the checkbox exists and the source volume has a log.
		if ((m_radMirrorConcatenatedVolume.isEnabled()
				|| m_radMirrorStripedVolume.isEnabled() 
				|| m_radRaid5Volume.isEnabled())
			&& m_chkEnableLogs != null
			&& VolFind.volumeHasLog(getSourceConfig(), (SfwVolume)getVolumeObject()))
		{
			m_chkEnableLogs.setSelected(true);
		}
	}

    protected int getDisksInVG()
    {
        
        
        String vgName = getVGName();
        int disksInVG = 0;
        
        // Example: a source group named dg1 is matched by name in the editable configuration, and
        // its non-removable disks are counted. An unknown name or no group of that name gives 0.
        if (!vgName.equals(ST_Unknown))
        {
            Object objNewVG = Bmr.getObjectByName(getEditableConfig().m_vSfwDiskGroup, vgName);
            
            if (objNewVG != null)
            {
                Vector pvs = VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(getWizardArgSupp().getEditableConfig().m_vSfwDisk, ((SfwDiskGroup) objNewVG).getId()));
                
                if (pvs != null)
                    disksInVG = pvs.size();
            }
        }
        
        return disksInVG;
    }
	
	protected boolean toShowStripeInfoPanel() { return true; }
	
	protected boolean toShowMirrorInfoPanel() { return true; }
	
	protected String getDiskGroupLabel() { return LBc_Disk_Group; }
	
	protected boolean bottomAdditionalPanel()
	{
		return true;
	}
	
	protected boolean middleAdditionalPanel()
	{
		return true;
	}
	
	public int getSelectedLayoutInt()
	{
		return m_selLayout;
	}

	class RadioButtonListener implements ItemListener
	{
		/**
		 * Only SELECTED events act, so the deselect event of the previous button is ignored.
		 */
		public void itemStateChanged(ItemEvent ie) 
		{			
			if(ie.getStateChange() == ItemEvent.SELECTED)
			{
				if(ie.getSource() == m_radPrimaryPartitionVolume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_PrimaryPartitionDescr);
					m_selLayout = 9;
					setStripeSelected(false);
					setMirrorSelected(false);
					enableChkEnableLogs(false);
				}
				else if(ie.getSource() == m_radLogicalDriveVolume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_LogicalDriveVolumeDescr);
					m_selLayout = 10;
					setStripeSelected(false);
					setMirrorSelected(false);
					enableChkEnableLogs(false);
				}
				else if(ie.getSource() == m_radStripedVolume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_VxStripedVolumeDescr);
					m_selLayout = 3;
					setStripeSelected(true);
					setMirrorSelected(false);
					enableChkEnableLogs(false);
				}
				else if(ie.getSource() == m_radConcatenatedVolume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_VxConcatenatedVolumeDescr);
					m_selLayout = 1;
					setStripeSelected(false);
					setMirrorSelected(false);
					enableChkEnableLogs(false);
				}
				else if(ie.getSource() == m_radMirrorStripedVolume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_MirrorStripedVolumeDescr);
					m_selLayout = 5;
					setStripeSelected(true);
					setMirrorSelected(true);
					enableChkEnableLogs(true);
				}
				else if(ie.getSource() == m_radMirrorConcatenatedVolume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_MirrorConcatenatedVolumeDescr);
					m_selLayout = 12;
					setStripeSelected(false);
					setMirrorSelected(true);
					enableChkEnableLogs(true);
				}
				else if(ie.getSource() == m_radRaid5Volume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_VxRAID5VolumeDescr);
					m_selLayout = 4;
					setStripeSelected(true);
					setMirrorSelected(false);
					enableChkEnableLogs(true);
				}
				// Runs for every selection, including the first one made by selectOriginalLayout,
				// so the spinners always follow the current layout.
				if (ie.getSource() != m_radRaid5Volume)
					refreshStripeColumns(2);
				else
					refreshStripeColumns(3);
		        refreshMirrorCopies();
			}
		}
	}
	
	private RadioButtonListener radioButtonListener;

	private void selectOriginalLayout()
	{
		int layout = getVolumeObject().getLayout();
		CommonRadioButton rb_selLayout = null;

		// The codes here must match those set in RadioButtonListener and tested in
		// disableSomeVolumeLayouts.
		if (layout == 9)
			rb_selLayout = m_radPrimaryPartitionVolume;
		else if (layout == 10)
			rb_selLayout = m_radLogicalDriveVolume;
		else if (layout == 3)
			rb_selLayout = m_radStripedVolume;
		else if (layout == 1)
			rb_selLayout = m_radConcatenatedVolume;
		else if (layout == 5)
			rb_selLayout = m_radMirrorStripedVolume;
		else if (layout == 12)
			rb_selLayout = m_radMirrorConcatenatedVolume;
		else if (layout == 4)
			rb_selLayout = m_radRaid5Volume;

		// Example: an original layout 4 with RAID-5 not viable falls back to primary partition.
		// That button is selected even if it is itself disabled.
		if (rb_selLayout == null || !rb_selLayout.isEnabled())
			rb_selLayout = m_radPrimaryPartitionVolume;

		rb_selLayout.setSelected(true);
	}
	
	
	
	protected JPanel getVolumeTypesPanel() 
	{
		// setup the select volume type (layout) panel
		int gridy = 0;
		m_buttonGroupLayout = new ButtonGroup();
		// Created before the buttons and attached to each one, so the setSelected call in
		// selectOriginalLayout already fires it.
		radioButtonListener = new RadioButtonListener();
		
		JPanel leftPanel = new JPanel(new GridBagLayout());
		// Added to the group but not to the panel, and starts selected, so no visible button is
		// selected before selectOriginalLayout runs.
		CommonRadioButton hiddenRadio = new CommonRadioButton("", true);
		m_buttonGroupLayout.add(hiddenRadio);
		
		m_radPrimaryPartitionVolume = 
			new CommonRadioButton(RB_PrimaryPartition);
		m_buttonGroupLayout.add(m_radPrimaryPartitionVolume);
		m_radPrimaryPartitionVolume.addItemListener(radioButtonListener);
		
		// Buttons stack in column 0, one grid row each, in the order they are created.
		Utilities.constrain(m_radPrimaryPartitionVolume, leftPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
					m_zeroInsets, 1.0, 1.0, 1, 1);
										

		m_radLogicalDriveVolume = 
			new CommonRadioButton(RB_LogicalDrive);
		m_buttonGroupLayout.add(m_radLogicalDriveVolume);
		m_radLogicalDriveVolume.addItemListener(radioButtonListener);

		Utilities.constrain(m_radLogicalDriveVolume, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
					m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radConcatenatedVolume = 
			new CommonRadioButton(RB_Concatenated);
		m_buttonGroupLayout.add(m_radConcatenatedVolume);
		m_radConcatenatedVolume.addItemListener(radioButtonListener);
		
		Utilities.constrain(m_radConcatenatedVolume, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
					m_zeroInsets, 1.0, 1.0, 1, 1);
					
		m_radStripedVolume = 
			new CommonRadioButton(RB_Stripe);
		m_buttonGroupLayout.add(m_radStripedVolume);
		m_radStripedVolume.addItemListener(radioButtonListener);
		
		Utilities.constrain(m_radStripedVolume, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
					m_zeroInsets, 1.0, 1.0, 1, 1);
	
		m_radMirrorConcatenatedVolume = 
			new CommonRadioButton(RB_MirrorConcatenated);
		m_buttonGroupLayout.add(m_radMirrorConcatenatedVolume);
		m_radMirrorConcatenatedVolume.addItemListener(radioButtonListener);

		Utilities.constrain(m_radMirrorConcatenatedVolume, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
					m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radMirrorStripedVolume = 
			new CommonRadioButton(RB_MirrorStripe);
		m_buttonGroupLayout.add(m_radMirrorStripedVolume);
		m_radMirrorStripedVolume.addItemListener(radioButtonListener);
		
		Utilities.constrain(m_radMirrorStripedVolume, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
					m_zeroInsets, 1.0, 1.0, 1, 1);
					
		m_radRaid5Volume = 
			new CommonRadioButton(RB_RAID5);
		m_buttonGroupLayout.add(m_radRaid5Volume);
		m_radRaid5Volume.addItemListener(radioButtonListener);
		
		Utilities.constrain(m_radRaid5Volume, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
					m_zeroInsets, 1.0, 1.0, 1, 1);
										
		// Must come before selectOriginalLayout, which checks isEnabled to choose a fallback.
		disableSomeVolumeLayouts();
				
		selectOriginalLayout();
		
		leftPanel.setBorder(new TitledBorder(LB_VolumeLayout));
		
		return leftPanel;
	}
	
	protected void setStripeDefaults()
	{
		Volume vol = getVolumeObject();
		
		int stripeWidth;
		
		// Only striped, mirror striped and RAID-5 volumes carry a stripe width worth reusing.
		// Example: width 16 is kept, while 2 or 128 become 8.
		if (vol.getLayout() == 3 ||
			vol.getLayout() == 5 ||
			vol.getLayout() == 4)
		{
			stripeWidth = vol.getStripeWidth();

			if (stripeWidth < 4 || stripeWidth > 64)
				stripeWidth = 8;
		}
		else
			stripeWidth = 8;
			
		m_defaultStripeSize = stripeWidth;
		m_minStripeSize = 4;

		// max stripe size for SFW is fixed to 64
		m_maxStripeSize = 64;
		m_stripeSizeStep = 1;
	}
	
	protected SpinnerNumberModel getStripeSizeModel()
	{
		// Step 1 here matches m_stripeSizeStep.
		return new SpinnerNumberModel(m_defaultStripeSize,
								  m_minStripeSize,
								  m_maxStripeSize,
								  1);
	}

	protected void setMirrorDefaults()
	{
		// With min and max both 2, the check below passes only when m_numOfDisks is 2, so
		// m_maxCopies ends as 2 in every case.
		m_defaultCopies = 2;
		m_minCopies = 2;
		m_maxCopies = 2;
		if (m_numOfDisks >= m_minCopies && m_numOfDisks <= m_maxCopies)
			m_maxCopies = m_numOfDisks;
		m_copiesStep = 1;
	}
	
	private void disableSomeVolumeLayouts()
	{
		// Buttons are only disabled here, never re-enabled, so this relies on each being freshly
		// created.
		int[] viableLayouts = ((VolMapWizBase) wizard).getViableLayouts();
		
		if (!Utilities.contains(viableLayouts, 9))
			m_radPrimaryPartitionVolume.setEnabled(false);
		
		if (!Utilities.contains(viableLayouts, 10))
			m_radLogicalDriveVolume.setEnabled(false);
			
		if (!Utilities.contains(viableLayouts, 3))
			m_radStripedVolume.setEnabled(false);
			
		if (!Utilities.contains(viableLayouts, 1))
			m_radConcatenatedVolume.setEnabled(false);
			
		if (!Utilities.contains(viableLayouts, 5))
			m_radMirrorStripedVolume.setEnabled(false);
			
		if (!Utilities.contains(viableLayouts, 12)) 
			m_radMirrorConcatenatedVolume.setEnabled(false);
			
		if (!Utilities.contains(viableLayouts, 4)) 
			m_radRaid5Volume.setEnabled(false);
	}
	
	protected Vector getFSVector(Bmr refrConfig)
	{
		return refrConfig.m_vSfwFileSystem;
	}

	public HelpTopicInfo getHelpTopicInfo()
	{
		
		return new HelpTopicInfo(getBmrHelpSetId(),"BMRDDRWizardSFWVolLayout"); 
		}
}
