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

    private ButtonGroup m_buttonGroupLayout;
    private CommonRadioButton m_concatenatedLinear;
    private CommonRadioButton m_mirrorRAID1;
    private CommonRadioButton m_stripedRAID0;
    private CommonRadioButton m_RAID5;
    
    private RadioButtonListener radioButtonListener;
    private int m_selLayout;

    /**
     * LinuxMDWizLayout - Constructor
     * 
     */
    LinuxMDWizLayout(DefaultWizardPanelArgSupplier supp) {
        // The 1 passed to the superclass is left as given; its meaning is not shown here.
        super(supp, 1);
    }

    /**
     * getVolumeName - Get the name of the multidevice to create
     * 
     */
    public String getVolumeName() {
        LinuxMultiDevice multiDev = (LinuxMultiDevice)wizard.getSourceObject();
        return multiDev.getName();
    }

    /**
     * getSelectedLayout - Get the layout that the user has selected
     * 
     */
    public String getSelectedLayout() {
        return BMRConstants.getMultiDeviceLevelString(m_selLayout);
    }

    public String getOriginalLayout() {
    	LinuxMultiDevice multiDev = (LinuxMultiDevice)wizard.getSourceObject();
    	int level = multiDev.getLevel();
    	return BMRConstants.getMultiDeviceLevelString(level);
    }

    /**
     * getVGName - Get the name of the volume group
     * 
     * A multi-device has no volume group, so return blank
     */
	protected String getVGName() {
		return "";
	}

    /**
     * getDisksInVG - Get the number of disks in the volume group
     * 
     * A multi-device has no volume group, so return the number of disks in the editable config
     */
	protected int getDisksInVG() {
		// This counts every disk in the editable config, not only disks in a group.
		return getEditableConfig().m_vLinuxDisk.size();
	}

    /**
     * getDiskGroupLabel - Get the name of the volume group
     * 
     * A multi-device has no volume group, so return blank
     */
	protected String getDiskGroupLabel() {
		return "";
	}


    /**
     * toShowStripeInfoPanel - Should the stripe information (number of stripes and size) 
     * be shown.
     * 
     * Linux drive managers always show the stripe information panel
     */
    protected boolean toShowStripeInfoPanel() {
    	return true;
    }

    
    /**
     * setStripeDefaults - Set the default striping values for size, min, and max
     */
    protected void setStripeDefaults() {
        int stripeWidth;
        LinuxMultiDevice lmd = (LinuxMultiDevice)wizard.getSourceObject();
        
        // set the default stripe size
        if (lmd.getLevel() == 2 ||
        		lmd.getLevel() == 5 ||
        		lmd.getLevel() == 4 ||
        		lmd.getLevel() == 6) {
        	stripeWidth = (int)Utilities.convertBytesToUnits(lmd.getChunkLength(), 0);
			// The converted chunk length is kept only if it lies within the same 4..4096 range set
			// below, so the default always fits the range. For example, 2 becomes 64 and 128 stays
			// 128.
			if (stripeWidth < 4 || stripeWidth > 4096) {
				stripeWidth = 64;
			}
        } else {
        	// Levels other than 2, 4, 5 and 6 have no chunk length to use, so the fixed default of
        	// 64 applies.
        	stripeWidth = 64;
        }
        m_defaultStripeSize = stripeWidth;
        m_minStripeSize = 4;
        m_maxStripeSize = 4096;
    }

    /**
     * setStripeRanges - Set the default striping values for number of stripes, min, and max
     */
    protected void setStripeRanges() {
        LinuxMultiDevice multiDevice = (LinuxMultiDevice)wizard.getSourceObject();
        
        m_minStripes = 2;
        if (isStripeInfoEnabled()) {
        	m_defaultStripes = multiDevice.getNumberOfDevices();
        }
        // Levels 4, 5 and 6 need at least three stripes; every other level needs two.
        if (multiDevice.getLevel() == 5 ||
        		multiDevice.getLevel() == 4 ||
				multiDevice.getLevel() == 6) {
        	m_minStripes = 3;
        }
        // The maximum starts at the disk count, but it is raised to the minimum so the spinner
        // never gets a maximum below its minimum. For example, 2 disks at level 5 give min 3 and
        // max 3.
        m_maxStripes = m_numOfDisks;
        m_stripesStep = 1;
        if (m_maxStripes < m_minStripes) {
        	m_maxStripes = m_minStripes;
        }
        // A default outside [min, max] falls back to the minimum. For example, 5 devices with 4
        // disks at level 5 gives a default of 3. If stripe info is disabled, the earlier
        // m_defaultStripes is kept and only clamped.
        if (m_defaultStripes < m_minStripes || m_defaultStripes > m_maxStripes) {
        	m_defaultStripes = m_minStripes;
        }
		if (toShowStripeInfoPanel()) {
			m_spnNumStripes.setMinimum(new Integer(m_minStripes));
			m_spnNumStripes.setMaximum(new Integer(m_maxStripes));
			m_spnNumStripes.setCurrentValue(m_defaultStripes);
		}
    }


    /**
     * getSelectedLayoutInt - Get the selected layout as an int
     */
    public int getSelectedLayoutInt() {
        return m_selLayout;
    }

    /**
     * RadioButtonListener - Listener for the radio buttons in the Volume panel
     */
    class RadioButtonListener implements ItemListener {

		public void itemStateChanged(ItemEvent ie) {
            // Only selection events are handled. The deselect event that the ButtonGroup fires for
            // the previous button is ignored, so m_selLayout reflects the newly chosen button.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                if (ie.getSource() == m_concatenatedLinear) {
                    m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
                    m_selLayout = 1;
                    setStripeSelected(false);
                } else if (ie.getSource() == m_RAID5) {
                    m_lblTip.setText(LocalizedConstants.INFO_RAID5VolumeDescr);
                    // Levels 4 and 6 both map to this button, so picking it always stores 5.
                    // getOriginalLayout can still report 4 or 6.
                    m_selLayout = 5;
                    // The column count passed in matches the stripe minimum that setStripeRanges
                    // uses for this level.
                    refreshStripeColumns(3);
                    setStripeSelected(true);
                } else if (ie.getSource() == m_stripedRAID0) {
                    m_lblTip.setText(LocalizedConstants.INFO_StripedVolumeDescr);
                    m_selLayout = 2;
                    refreshStripeColumns(2);
                    setStripeSelected(true);
                } else if (ie.getSource() == m_mirrorRAID1) {
                    m_lblTip.setText(LocalizedConstants.INFO_MirroredVolumeDescr);
                    m_selLayout = 3;
                    setStripeSelected(false);                    
                }
            }
		}
    }

    /**
     * getLinuxMultiDeviceObject - Get the multi device that we are creating a volume on
     */
    protected LinuxMultiDevice getLinuxMultiDeviceObject() {
    	return (LinuxMultiDevice)wizard.getSourceObject();
    }

    /**
     * selectOriginalLayout - Select the radio button for the existing layout 
     */
    private void selectOriginalLayout() {
    	int level = getLinuxMultiDeviceObject().getLevel();
    	CommonRadioButton rb_selLayout = null;
    	if (level == 1) {
    		rb_selLayout = m_concatenatedLinear;
    	} else if (level == 3) {
    		rb_selLayout = m_mirrorRAID1;
    	} else if (level == 5 ||
    			   level == 4 ||
				   level == 6) {
    		rb_selLayout = m_RAID5;
    	} else if (level == 2) {
    		rb_selLayout = m_stripedRAID0;
    	}
    	// An unknown level, or a disabled button, falls back to the concatenated layout, so one
    	// button is always selected.
    	if (rb_selLayout == null || rb_selLayout.isEnabled() == false) {
    		rb_selLayout = m_concatenatedLinear;
    	}
    	rb_selLayout.setSelected(true);
    }
    
    /**
     * disableSomeVolumeLayouts - Disable the volume layouts that are not among the wizard's viable layouts
     */
    private void disableSomeVolumeLayouts() {
        int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();

        if (!Utilities.contains(viableLayouts, 1)) {
            m_concatenatedLinear.setEnabled(false);
        }
        if (!Utilities.contains(viableLayouts, 5)) {
            m_RAID5.setEnabled(false);
        }
        if (!Utilities.contains(viableLayouts, 2)) {
            m_stripedRAID0.setEnabled(false);
        }
        if (!Utilities.contains(viableLayouts, 3)) {
            m_mirrorRAID1.setEnabled(false);
        }
    }
	
    /**
     * getVolumeTypesPanel - get a panel showing all the layouts supported for Linux multi-devices
     */
	protected JPanel getVolumeTypesPanel() {
        radioButtonListener = new RadioButtonListener();
        int gridy = 0;
        JPanel jp = new JPanel(new GridBagLayout());

        m_buttonGroupLayout = new ButtonGroup();
        m_concatenatedLinear = new CommonRadioButton(RB_ConcatenatedLinear);
        m_buttonGroupLayout.add(m_concatenatedLinear);
        // Listeners are attached before selectOriginalLayout runs. That way, the initial selection
        // goes through the listener and sets m_selLayout and the tip text.
        m_concatenatedLinear.addItemListener(radioButtonListener);
        Utilities.constrain(m_concatenatedLinear, jp, 0, gridy++,
        GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0,
        1.0, 1, 1);

        m_stripedRAID0 = new CommonRadioButton(RB_StripedRAID0);
        m_buttonGroupLayout.add(m_stripedRAID0);
        m_stripedRAID0.addItemListener(radioButtonListener);
        Utilities.constrain(m_stripedRAID0, jp, 0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        m_mirrorRAID1 = new CommonRadioButton(RB_MirrorRAID1);
        m_buttonGroupLayout.add(m_mirrorRAID1);
        m_mirrorRAID1.addItemListener(radioButtonListener);
        Utilities.constrain(m_mirrorRAID1, jp, 0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        m_RAID5 = new CommonRadioButton(RB_RAID5);
        m_buttonGroupLayout.add(m_RAID5);
        m_RAID5.addItemListener(radioButtonListener);
        Utilities.constrain(m_RAID5, jp, 0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // These run after all four buttons exist, because they may disable or select any of them.
        // Disabling comes first, because selectOriginalLayout falls back when the original button
        // is disabled.
        disableSomeVolumeLayouts();
        selectOriginalLayout();
        
        jp.setBorder(new TitledBorder(LB_VolumeLayout));
		return jp;
	}

    /**
     * volumeHasFS - Does the volume have a file system
     * 
     */
    protected boolean volumeHasFS() {
		if (findLinuxFS() != null) {
			return true;
		}
		return false;
	}


    /**
     * isSwapFS - Is the volume a swap file system
     */
    protected boolean isSwapFS() {
    	LinuxFileSystem fs = findLinuxFS();
    	// A missing file system yields false; only type 12 yields true.
    	if (fs != null && fs.getType() == 12) {
			return true;
    	}
		return false;
    }
    
    /**
     * findLinuxFS - Find the LinuxFileSystem object in the source config
     */
    protected LinuxFileSystem findLinuxFS() {
    	return VolFind.findLinuxFileSystem(getSourceConfig(), getLinuxMultiDeviceObject());
    }

    /**
     * getFSVector - get the vector of file systems from the given config
     */
    protected Vector getFSVector(Bmr config) {
    	return config.m_vLinuxFileSystem;
    }

    /**
     * Provide help topic of this panel to wizard framework
     * 
     * @return HelpTopicInfo object containing the topic info
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                "BMRDDRWizardLinuxMultiDeviceVolLayout");
    }

}
