/*
 * Drives the layout step of the Linux logical volume mapping wizard, where the user chooses a
 * concatenated or striped layout and sets stripe count and width. The radio buttons are built in
 * getVolumeTypesPanel, then narrowed to the wizard's viable layouts, and preset from the source
 * volume. Their listener keeps m_selLayout, the tip text and the stripe panel in step. Volume
 * group, disk count and file system lookups go to the source configuration, while the physical
 * volumes are counted in the editable configuration.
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
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.Volume;

public class LinuxLVWizLayout extends VolumeMapWizardLayoutPage 
{
	//Radio Buttons for allowed display
	private ButtonGroup m_buttonGroupLayout;
	/**
	 * Layout code 1; stays selected as the fallback when the original layout cannot be shown.
	 */
	private CommonRadioButton m_radConcatenatedVolume;
	/**
	 * Layout code 3; its selection state also drives the stripe settings panel.
	 */
	private CommonRadioButton m_radStripedVolume;

	//Listener
	private RadioButtonListener radioButtonListener;

	//Selected Layout
	private int	m_selLayout;

	LinuxLVWizLayout(final DefaultWizardPanelArgSupplier supp) 
	{
		super(supp, 1);	
	}
	
	protected boolean toShowStripeInfoPanel()
	{	
		return true;	
	}
	
	protected String getVGName()
	{
		Object objVG = null;
		
		final LinuxLogicalVolume vol = (LinuxLogicalVolume)getVolumeObject();

		// Looks up the volume group in the source configuration by the id stored on the logical
		// volume.
		objVG = Bmr.getObjectById(getSourceConfig().m_vLinuxVolumeGroup, vol.getLinuxVolumeGroupId());
		
		String vgName = ST_Unknown;
		if(objVG != null) {
			vgName = ((LinuxVolumeGroup)objVG).getName();
		}
		
		return vgName;
	}
	
	/**
	 * Matches the group by name, not by id, in the editable configuration, and counts the physical
	 * volumes whose group id matches it; returns 0 when the name is unknown or no such group
	 * exists there.
	 */
	protected int getDisksInVG()
	{
		final LinuxLogicalVolume vol = (LinuxLogicalVolume)getVolumeObject();	
		String vgName = getVGName();
	
		if(!vgName.equals(ST_Unknown)) {
			LinuxVolumeGroup objNewVG;
			objNewVG = (LinuxVolumeGroup)Bmr.getObjectByName(getEditableConfig().m_vLinuxVolumeGroup, vgName);

			if(objNewVG != null) {
				final Vector pvs = VolFind.findByLinuxVolumeGroupId(getEditableConfig().m_vLinuxPhysicalVolume, objNewVG.getId());
				if(pvs != null) {
					return pvs.size();
				}
			}
		}
		return 0;  
	}

	protected String getDiskGroupLabel()
	{
		return LBc_Volume_Group;
	}

	public int getSelectedLayoutInt() 
	{
		return m_selLayout; 
	} 
	
	class RadioButtonListener implements ItemListener
	{
		public void itemStateChanged(final ItemEvent ie) 
		{
			// Runs on both select and deselect, so the stripe panel turns off when another button
			// takes the selection.
			if(ie.getSource() == m_radStripedVolume) {
				setStripeSelected(m_radStripedVolume.isSelected());
			}
				
			// Deselect events are ignored here so that only the newly chosen button sets the
			// layout and tip.
			if(ie.getStateChange() == ItemEvent.SELECTED) {
				if(ie.getSource() == m_radStripedVolume) {
					m_lblTip.setText(LocalizedConstants.INFO_StripedVolumeDescr);
					m_selLayout = 3;
				}
				else if(ie.getSource() == m_radConcatenatedVolume) {
					m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
					m_selLayout = 1;
				}
			}
		}
	}
	
	private void selectOriginalLayout()
	{
		CommonRadioButton rb_selLayout = null;
		
		final Volume vol = getVolumeObject();
		final int layout = vol.getLayout(); 
	
		// 3 = striped, 1 = concatenated
		if(layout == 3) {
			rb_selLayout = m_radStripedVolume;
		} else if (layout == 1) {	      
			rb_selLayout = m_radConcatenatedVolume;
		}
		

		// An unrecognised layout, or one whose button was disabled, falls back to concatenated.
		if((rb_selLayout == null) || (rb_selLayout != null && !rb_selLayout.isEnabled())) {
			rb_selLayout = m_radConcatenatedVolume;
		}
		
		rb_selLayout.setSelected(true);
	}

	protected JPanel getVolumeTypesPanel()
	{
		int gridy = 0;
	
		m_buttonGroupLayout = new ButtonGroup();
		radioButtonListener = new RadioButtonListener();

		// Display area for volume information
		final JPanel leftPanel = new JPanel(new GridBagLayout());

		// Starts selected and is never added to the panel, so the group begins with no visible
		// button chosen and the later setSelected fires a SELECTED event that sets m_selLayout.
		final CommonRadioButton hiddenRadio = new CommonRadioButton("",true);
		m_buttonGroupLayout.add(hiddenRadio);

		m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
		m_buttonGroupLayout.add(m_radConcatenatedVolume);
		m_radConcatenatedVolume.addItemListener(radioButtonListener);
		
		Utilities.constrain(m_radConcatenatedVolume, leftPanel, 0, gridy
							, GridBagConstraints.WEST
							, GridBagConstraints.NONE
							, m_zeroInsets
							, 1.0, 1.0, 1, 1);

		m_radStripedVolume = new CommonRadioButton(RB_Stripe);
		m_buttonGroupLayout.add(m_radStripedVolume);
		m_radStripedVolume.addItemListener(radioButtonListener);
	
		Utilities.constrain(m_radStripedVolume, leftPanel, 0, ++gridy
							, GridBagConstraints.WEST
							, GridBagConstraints.NONE
							, m_zeroInsets
							, 1.0, 1.0, 1, 1);

		// Now that the radio buttons have been constructed,
		// do the appropriate initialization of the buttons
		disableSomeVolumeLayouts();
		selectOriginalLayout();
		setStripeSelected(m_radStripedVolume.isSelected());			

		leftPanel.setBorder(new TitledBorder(LB_VolumeLayout));
	    
		return leftPanel;
	}
		
	protected void setStripeDefaults()
	{
		final Volume vol = getVolumeObject();
	
		m_minStripes = 2;
		// One stripe column per disk at most; m_numOfDisks must already be set.
		m_maxStripes = m_numOfDisks;

		int numStripes;
		int stripeWidth;
		
		if (vol.getLayout() == 3) {
			numStripes = vol.getColumns();
			// The column check uses m_maxStripes before the clamp below, so with 3 disks a stored
			// count of 5 becomes 2.
			if (numStripes < m_minStripes || numStripes > m_maxStripes) {
				numStripes = 2;
			}				
			stripeWidth = vol.getStripeWidth();
			// A stored width of 1024 is outside 4 to 512 and becomes 64.
			if (stripeWidth < 4 || stripeWidth > 512) {
				stripeWidth = 64;
			}
		} else {
			numStripes = 2;
			stripeWidth = 64;
		}
		

		m_defaultStripes = numStripes;
		m_stripesStep = 1;
		// With a single disk the maximum is raised to 2, so the range is never empty.
		if (m_maxStripes < m_minStripes) {
			m_maxStripes = m_minStripes;
		}
		
		m_defaultStripeSize = stripeWidth;
		m_minStripeSize = 4;
		m_maxStripeSize = 512;
		m_stripeSizeStep = 1;
	}
	
	protected boolean volumeHasFS()
	{
		if(findLinuxFS() != null) {
			return true;
		}
		else {
			return false;
		}
	}
	
	protected boolean isSwapFS()
	{
		final LinuxFileSystem fs = findLinuxFS();

		// type 12 is swap
		if(fs != null && fs.getType() == 12) {
			return true;
		}
		return false;
	}

	protected LinuxFileSystem findLinuxFS()
	{
		return VolFind.findLinuxFileSystem(getSourceConfig(), (LinuxLogicalVolume)getVolumeObject());
	}
	
	protected Vector getFSVector(Bmr bmrObject)
	{
		return null;
	}

	private void disableSomeVolumeLayouts()
	{
		int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();
		// Layout codes are matched as in m_selLayout: 3 striped, 1 concatenated.
		final boolean stripe = Utilities.contains(viableLayouts, 3);
		final boolean concat = Utilities.contains(viableLayouts, 1);

		if(!stripe) {
			m_radStripedVolume.setEnabled(false);
		}
		if(!concat) {
			m_radConcatenatedVolume.setEnabled(false);
		}
	}

	/**
	 * Gets the help topic info object that will be used as the help id.
	 * @return vrts.common.utilities.HelpTopicInfo the help topic info object that
	 * will be used as the help id.
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		return new HelpTopicInfo(getBmrHelpSetId(),"BMRDDRWizardLinuxLogicalVolLayout");
	}
}
