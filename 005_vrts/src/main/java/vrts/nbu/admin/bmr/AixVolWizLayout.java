/*
 * Builds the layout page of the AIX logical-volume mapping wizard: four radio buttons for
 * concatenated, concatenated with copies, striped and striped with copies, plus stripe defaults.
 * getVolumeTypesPanel creates the buttons, lets disableSomeVolumeLayouts switch off layouts that
 * boot volumes may not use or that the wizard's viable list lacks, and only then calls
 * selectOriginalLayout, so the default choice sees which buttons are enabled. Each selection runs
 * RadioButtonListener, which records the layout code, updates the tip and toggles the stripe and
 * mirror settings. getVGName and getDisksInVG carry the volume's group from the source
 * configuration into the editable one by name.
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
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;

/* Shows the possible layout choices for an AIX logical volume
** and the stripe and mirror settings.
*/
public class AixVolWizLayout extends VolumeMapWizardLayoutPage {
    /**
     * Holds the four visible buttons and one hidden button, so at most one of them is selected.
     */
    private ButtonGroup m_buttonGroupLayout;
    
    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radConcatenatedWithCopiesVolume;
    private CommonRadioButton m_radStripedVolume;
    private CommonRadioButton m_radStripedWithCopiesVolume;

    private RadioButtonListener radioButtonListener;
    /**
     * Layout code of the selected button as set by the listener: 1 concatenated, 2 concatenated
     * with copies, 3 striped, 5 striped with copies; it stays 0 until a button is selected.
     */
    private int m_selLayout;

    /** logical volume type for which striped layouts are disabled */
    private static final String AIXLV_BOOT = "boot";
    
    AixVolWizLayout(DefaultWizardPanelArgSupplier supp) {
        super(supp, 1);
    }

    protected  String getVGName() {
        // Looks up the group by the volume's group id in the source configuration; ST_Unknown is
        // returned when no group has that id.
        Object objVG = null;
        AixLogicalVolume vol = (AixLogicalVolume)getVolumeObject();
        objVG = Bmr.getObjectById(getSourceConfig().m_vAixVolumeGroup, vol.getAixVolumeGroupId());
        String vgName = ST_Unknown;
        if (objVG != null)
            vgName = ((AixVolumeGroup)objVG).getName();
        return vgName;
    }

    protected  int getDisksInVG() {
        AixLogicalVolume vol = (AixLogicalVolume)getVolumeObject();
        String vgName = getVGName();
        // Matches the source group's name in the editable configuration, then counts the physical
        // volumes there that carry that group's id. It returns 0 when the name is unknown, no
        // group has that name or the search gives null.
        if (!vgName.equals(ST_Unknown)) {
            AixVolumeGroup objNewVG =
            (AixVolumeGroup)Bmr.getObjectByName(
            getEditableConfig().m_vAixVolumeGroup,
            vgName);
            if (objNewVG!=null) {
                Vector pvs =
                VolFind.findByAixVolumeGroupId(
                getEditableConfig().m_vAixPhysicalVolume,
                objNewVG.getId());
                if(pvs!=null) return pvs.size();
            }
        }
        return 0;
    }

    protected boolean toShowMirrorInfoPanel() {
        return true;
    }

    protected boolean toShowStripeInfoPanel() {
        return true;
    }

    protected String getDiskGroupLabel() {
        return LBc_Volume_Group;
    }

    public int getSelectedLayoutInt() {
        return m_selLayout;
    }
    
    class RadioButtonListener implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {
            // Only SELECTED events act, so the deselection of the previously chosen button in the
            // group is ignored.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                if(ie.getSource() == m_radStripedVolume) {
                    m_lblTip.setText(INFO_AIXStripedVolumeDescr);
                    m_selLayout = 3;
                    setStripeSelected(true);
                    setMirrorSelected(false);
                } else if(ie.getSource() == m_radConcatenatedVolume) {
                    m_lblTip.setText(INFO_ConcatenatedVolumeDescr);
                    m_selLayout = 1;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                } else if(ie.getSource() == m_radStripedWithCopiesVolume) {
                    m_lblTip.setText(INFO_StripedWithCopiesVolumeDescr);
                    m_selLayout = 5;
                    setStripeSelected(true);
                    setMirrorSelected(true);
                } else if(ie.getSource() == m_radConcatenatedWithCopiesVolume) {
                    m_lblTip.setText(INFO_ConcatenatedWithCopiesVolumeDescr);
                    m_selLayout = 2;
                    setStripeSelected(false);
                    setMirrorSelected(true);
                }
                // Runs after every selection of the four buttons, once the stripe and mirror flags
                // for the new layout are set.
                refreshMirrorCopies();
            }
        }
    }

    private void selectOriginalLayout() {
        //select the original layout by default
        int layout = getVolumeObject().getLayout();

        CommonRadioButton rb_selLayout = null;

        // Maps the volume's layout code to its button. Any other code, or a disabled button, falls
        // back to concatenated; e.g. a boot volume with layout 3 gets concatenated because striped
        // is disabled.
        if (layout == 3)
            rb_selLayout = m_radStripedVolume;
        else if (layout == 1)
            rb_selLayout = m_radConcatenatedVolume;
        else if (layout == 5)
            rb_selLayout = m_radStripedWithCopiesVolume;
        else if (layout == 2)
            rb_selLayout = m_radConcatenatedWithCopiesVolume;

        if (rb_selLayout == null || !rb_selLayout.isEnabled())
            rb_selLayout = m_radConcatenatedVolume;

        // In Swing, selecting the button fires the listener, which sets m_selLayout and the stripe
        // and mirror flags.
        rb_selLayout.setSelected(true);    
    }
    
    protected JPanel getVolumeTypesPanel() {
        m_buttonGroupLayout = new ButtonGroup();
        
        radioButtonListener = new RadioButtonListener();
        int gridy = 0;
        JPanel jp = new JPanel(new GridBagLayout());
        
        // Added to the group but never placed in the panel or given the listener.
        CommonRadioButton hiddenRadio = new CommonRadioButton("", true /* hidden radio button */); 
        m_buttonGroupLayout.add(hiddenRadio);
        
        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedVolume, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    m_zeroInsets, 1.0, 1.0, 1, 1);

        m_radConcatenatedWithCopiesVolume = new CommonRadioButton(RB_ConcatenatedWithCopies);
        m_buttonGroupLayout.add(m_radConcatenatedWithCopiesVolume);
        m_radConcatenatedWithCopiesVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedWithCopiesVolume, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    m_zeroInsets, 1.0, 1.0, 1, 1);
        
        m_radStripedVolume = new CommonRadioButton(RB_Stripe);
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    m_zeroInsets, 1.0, 1.0, 1, 1);

        m_radStripedWithCopiesVolume = new CommonRadioButton(RB_StripeWithCopies);
        m_buttonGroupLayout.add(m_radStripedWithCopiesVolume);
        m_radStripedWithCopiesVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedWithCopiesVolume, jp, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    m_zeroInsets, 1.0, 1.0, 1, 1);
        
        
        jp.setBorder(new TitledBorder(LB_VolumeLayout));
        
        // Must run before selectOriginalLayout, which falls back to concatenated whenever the
        // original layout's button is disabled.
        disableSomeVolumeLayouts();
        
        selectOriginalLayout();
        
        return jp;
    }
    
    /*If it is a bootable filesystem then dont allow Striped and StripedWithCopies*/
    private void disableSomeVolumeLayouts(){
        // Boot volumes lose both striped layouts and get concatenated preselected; the
        // viable-layout checks below can still disable any of the four buttons, concatenated
        // included.
        if (((AixVolMapWizard)getWizardArgSupp()).getVolumeObject().getType().equals(AIXLV_BOOT)) {
            m_radStripedVolume.setEnabled(false);
            m_radStripedWithCopiesVolume.setEnabled(false);
            m_radConcatenatedWithCopiesVolume.setEnabled(true);
            m_radConcatenatedVolume.setEnabled(true);
            m_radConcatenatedVolume.setSelected(true);
        }
        
        int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();
        if(!Utilities.contains(viableLayouts, 3)) {
            m_radStripedVolume.setEnabled(false);
        }
        
        if(!Utilities.contains(viableLayouts, 1)) {
            m_radConcatenatedVolume.setEnabled(false);
        }
        
        if(!Utilities.contains(viableLayouts, 2)) {
            m_radConcatenatedWithCopiesVolume.setEnabled(false);
        }
        if(!Utilities.contains(viableLayouts, 5)) {
            m_radStripedWithCopiesVolume.setEnabled(false);
        }
    } 

    /* The default stripe size and the maximum stripe size are supplied here.
    ** The maximum stripe size depends on the AIX OS level.
    */
    protected void setStripeDefaults()
    {
        Volume vol = getVolumeObject();

        m_minStripes = 2;
        m_maxStripes = m_numOfDisks;

        int defaultStripeSize, numStripes;
        
        // A volume not currently striped (layout 3 or 5) gets width 16 and 2 stripes. Otherwise
        // the volume's own width and columns are kept, but a column count outside 2 to
        // m_numOfDisks resets to 2; e.g. 4 columns with 3 disks become 2.
        if (vol.getLayout() != 3 &&
        vol.getLayout() != 5)
        {
            defaultStripeSize = 16;
            numStripes = 2;
        }
        else /*current config */
        {
            defaultStripeSize = vol.getStripeWidth();
            numStripes = vol.getColumns();
            if (numStripes < m_minStripes || numStripes > m_maxStripes)
                numStripes = 2;
        }

        // The upper stripe-size limit depends only on whether the client's OS level string starts
        // with "5.3": 131072 when it does, 128 when it does not.
        if(getWizardArgSupp().getClient().getOsLevel().startsWith("5.3"))
        {
            m_maxStripeSize = 131072;
        }
        else
        {
            m_maxStripeSize = 128;
        }

        m_minStripes = 2;
        m_maxStripes = m_numOfDisks;
        // With fewer than two disks the maximum is raised to 2, so the stripe range never drops
        // below its minimum; e.g. 1 disk gives a range of 2 to 2.
        if (m_maxStripes < m_minStripes)
            m_maxStripes = m_minStripes;

        m_defaultStripeSize         = defaultStripeSize;
        m_minStripeSize             = 4;
        m_stripeSizeStep            = 1;
        m_defaultStripes            = numStripes;
        m_stripesStep               = 1;
    }

    protected Vector getFSVector(Bmr bmrObject) {
        // The file systems searched are the AIX file system list of whichever configuration is
        // passed in.
        return bmrObject.m_vAixFileSystem;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardAixVolLayout");
    }

}
