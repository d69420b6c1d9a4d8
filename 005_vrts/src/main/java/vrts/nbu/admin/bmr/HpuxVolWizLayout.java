/*
 * Layout page of the HP-UX logical volume wizard, offering a concatenated layout (code 1) and a
 * striped layout (code 3) as radio buttons. getVolumeTypesPanel() builds the buttons, disables
 * layouts the wizard does not list as viable, preselects the volume's original layout and syncs
 * the stripe controls. The inner listener then keeps m_selLayout, the tip text and the stripe
 * state in step with later selections. setStripeDefaults() derives the stripe count and width
 * ranges from the volume and the disk count.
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
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.Volume;

/**
 * This class is used to create a wizard panel for HPUX Volume layout
 *
 */

public class HpuxVolWizLayout extends VolumeMapWizardLayoutPage { 

        private ButtonGroup m_buttonGroupLayout;
        private CommonRadioButton m_radConcatenatedVolume;
        private CommonRadioButton m_radStripedVolume;
        private RadioButtonListener radioButtonListener;
	/**
	 * Layout code reported to the wizard: 3 for striped, 1 for concatenated, and 0 until the
	 * listener first sees a selection.
	 */
	private int m_selLayout;
        HpuxVolWizLayout(DefaultWizardPanelArgSupplier supp) {
            super(supp, 1);
        }

        protected boolean toShowStripeInfoPanel() {
            return true;
        }

	protected String getVGName() {
		Object objVG = null;
		HpuxLogicalVolume vol = (HpuxLogicalVolume)getVolumeObject();
                objVG = Bmr.getObjectById(
                                getSourceConfig().m_vHpuxVolumeGroup, 
                                vol.getHpuxVolumeGroupId());
                String vgName = ST_Unknown;
                if (objVG != null) {
			vgName = ((HpuxVolumeGroup)objVG).getName();
                }
		return vgName;
	}
	/**
	 * Counts the physical volumes of the group in the editable configuration that has the source
	 * group's name. Returns 0 when the name is ST_Unknown, when no such group exists, or when the
	 * lookup gives null.
	 */
	protected int getDisksInVG() {
            HpuxLogicalVolume vol = (HpuxLogicalVolume)getVolumeObject();
            String vgName = getVGName();
            if (!vgName.equals(ST_Unknown)) {
                HpuxVolumeGroup objNewVG = (HpuxVolumeGroup) Bmr.getObjectByName(
                                    getEditableConfig().m_vHpuxVolumeGroup,
                                    vgName);
                if (objNewVG != null) {
                    Vector pvs = VolFind.findByHpuxVolumeGroupId(
                                getEditableConfig().m_vHpuxPhysicalVolume, 
                                objNewVG.getId());
                    if (pvs != null) {
                        return (pvs.size());
                    }
                }
            }
            return 0;
	}
	protected String getDiskGroupLabel() {
		return LBc_Volume_Group;
	}
	public int getSelectedLayoutInt()
	{
		return m_selLayout;
	}

        class RadioButtonListener  implements ItemListener {
            /**
             * The stripe controls follow the striped button on both select and deselect events.
             * The tip text and m_selLayout change only on a select event, for whichever button
             * gained the selection.
             */
            public void itemStateChanged(ItemEvent ie) {
                if (ie.getSource() == m_radStripedVolume) {
                    setStripeSelected(m_radStripedVolume.isSelected());
                }
                if (ie.getStateChange() ==
                      ItemEvent.SELECTED ) {
                   if (ie.getSource() == m_radStripedVolume) {
                        m_lblTip.setText(LocalizedConstants.INFO_HPUXStripedVolumeDescr);
		        m_selLayout = 3;
                   } else if (ie.getSource() == m_radConcatenatedVolume) {
                        m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
		        m_selLayout = 1;
                   }
                }
            }
       }
     private void selectOriginalLayout() {

             int layout = getVolumeObject().getLayout();
             CommonRadioButton rb_selLayout = null;
             
             // 3 = striped, 1 = concatenated
             if(layout == 3 ) {

                 rb_selLayout = m_radStripedVolume;

             } else if(layout == 1 ) {

                 rb_selLayout = m_radConcatenatedVolume;
             } 

             // Falls back to concatenated when the original layout is neither 3 nor 1, or when its
             // button was disabled by disableSomeVolumeLayouts.
             if(rb_selLayout == null || !rb_selLayout.isEnabled()) {
                 rb_selLayout = m_radConcatenatedVolume;
             }
             
             rb_selLayout.setSelected(true);

     }

    protected JPanel getVolumeTypesPanel() {
        m_buttonGroupLayout = new ButtonGroup();
        radioButtonListener = new RadioButtonListener();
        int gridy = 0;
        JPanel leftPanel = new JPanel(new GridBagLayout());
        
        // This unlabelled button starts selected and is never added to the panel, so neither
        // visible choice is selected until selectOriginalLayout picks one. That later pick then
        // fires a SELECTED event to the listener.
        CommonRadioButton hiddenRadio =
        new CommonRadioButton("", true);
        m_buttonGroupLayout.add(hiddenRadio);
        m_radConcatenatedVolume =
        new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(
        m_radConcatenatedVolume,
        leftPanel,
        0,
        gridy,
        GridBagConstraints.WEST,
        GridBagConstraints.NONE,
        m_zeroInsets,
        1d, 1d, 1, 1);
        
        m_radStripedVolume =
        new CommonRadioButton(RB_Stripe);
        
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(
        m_radStripedVolume,
        leftPanel,
        0,
        ++gridy,
        GridBagConstraints.WEST,
        GridBagConstraints.NONE,
        m_zeroInsets,
        1.0d, 1.0d, 1, 1);

        // Order matters here. Layouts must be disabled before selectOriginalLayout so its fallback
        // sees the disabled state. setStripeSelected is called afterwards because choosing
        // concatenated fires no event on the striped button.
        disableSomeVolumeLayouts();
        selectOriginalLayout();
        setStripeSelected( m_radStripedVolume.isSelected());
        
        leftPanel.setBorder (new TitledBorder (LB_VolumeLayout));
        
        return leftPanel;
    }

    /**
     * The stripe count runs from 2 to the number of disks, with the maximum raised to 2 when there
     * are fewer disks. Width runs from 4 to 64 with a default of 8. A striped original keeps its
     * columns and width when in range, otherwise 2 and 8. For example, 4 disks, 3 columns and
     * width 128 give 3 stripes of width 8. With 1 disk any column count resets to 2 and the
     * maximum rises to 2.
     */
    protected void setStripeDefaults() {
        
        Volume vol = getVolumeObject();
        m_minStripes = 2;
        m_maxStripes = m_numOfDisks;
        int numStripes ;
        int stripeWidth ;
        if(vol.getLayout() ==
            3) {
            numStripes = vol.getColumns();
            if(numStripes < m_minStripes  || numStripes > m_maxStripes) {
                numStripes = 2;
            }
            stripeWidth = vol.getStripeWidth();
            if(stripeWidth < 4 || stripeWidth > 64) {
                stripeWidth = 8;
            }
        } else {
            numStripes = 2;
            stripeWidth = 8;
        }
        m_defaultStripes = numStripes;
        m_stripesStep = 1;
        if(m_maxStripes < m_minStripes) {
            m_maxStripes = m_minStripes;
        }
        
        m_defaultStripeSize = stripeWidth ;
        m_minStripeSize = 4;
        m_maxStripeSize = 64;
        m_stripeSizeStep = 1;
    }
    
    protected Vector getFSVector(Bmr bmrObject) {
        return (bmrObject.m_vHpuxFileSystem);
    }
    private void disableSomeVolumeLayouts() {
       int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();
       if (!Utilities.contains(viableLayouts, 3)) {
           m_radStripedVolume.setEnabled(false);
       }
       if (!Utilities.contains(viableLayouts, 1)) {
           m_radConcatenatedVolume.setEnabled(false);
       }
    }
    public HelpTopicInfo getHelpTopicInfo() {
        return (new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardHPUXVolLayout"));
    }

}
