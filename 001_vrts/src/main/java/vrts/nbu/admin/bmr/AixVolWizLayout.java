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

/**
 * Wizard page for choosing the layout of an AIX logical volume. Layouts are int codes: 1
 * concatenated, 2 concatenated with copies, 3 striped, 5 striped with copies.
 */
public class AixVolWizLayout extends VolumeMapWizardLayoutPage {

    private ButtonGroup         m_buttonGroupLayout;  //to obtain radio buttons behaviour

    // radio buttons for selecting layout
    private CommonRadioButton    m_radConcatenatedVolume;

    private CommonRadioButton    m_radConcatenatedWithCopiesVolume;

    private CommonRadioButton    m_radStripedVolume;

    private CommonRadioButton    m_radStripedWithCopiesVolume;

    private RadioButtonListener radioButtonListener;

    /**
     * Holds one of the codes 1, 2, 3 or 5, as set by RadioButtonListener. It stays 0 until a
     * visible layout button becomes selected.
     */
    private int                 m_selLayout;

    /** boot AIX logical volume type */
    private static final String AIXLV_BOOT = "boot";
    
    AixVolWizLayout(DefaultWizardPanelArgSupplier supp) {
        super(supp, 1);
    }

    /**
     * Find the name of the Aix volume group of volume
     *
     */
    protected String getVGName() {

        AixVolumeGroup   objVG = null;
        AixLogicalVolume vol = (AixLogicalVolume) getVolumeObject();

        // The group is found by id in the source config. Its name is then the only link to the
        // matching group in the editable config (see getDisksInVG).
        objVG = (AixVolumeGroup) Bmr.getObjectById(getSourceConfig().m_vAixVolumeGroup,
                vol.getAixVolumeGroupId());

        // ST_Unknown means the group is missing from the source config. getDisksInVG then reports
        // 0 disks.
        String vgName = ST_Unknown;
        if ( objVG != null )
            vgName = objVG.getName();

        return vgName;
    }

    /**
     * Find the number of physical volumes in volume group of volume
     */
    protected int getDisksInVG() {

        AixLogicalVolume vol = (AixLogicalVolume) getVolumeObject();

        String vgName = getVGName();
        if (!vgName.equals(ST_Unknown)) {

            AixVolumeGroup objNewVG = (AixVolumeGroup) Bmr.getObjectByName(getEditableConfig().
                    m_vAixVolumeGroup, vgName);

            if (objNewVG != null) {

                // Counts the physical volumes of the same-named group in the editable config. This
                // is 0 when the name is unknown, the group is absent, or no volumes are found.
                Vector pvs = VolFind.findByAixVolumeGroupId(getEditableConfig().
                        m_vAixPhysicalVolume, objNewVG.getId());

                if (pvs != null) {
                    return pvs.size();
                } else {
                    return 0;
                }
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
        return  LBc_Volume_Group;
    } // getDiskGroupLabel


    /**
     * Returns the layout selected by the user.
     * It depends on the contents of m_selLayout which is being set as a result
     * of processing user input.
     */
    public int getSelectedLayoutInt() {
        return m_selLayout;
    }


    /**
     * Updates the description, the selected layout and the stripe / mirror
     * selection when the user selects a layout radio button.
     */

    class RadioButtonListener implements ItemListener {

        public void itemStateChanged(ItemEvent ie) {

            //called 2 times - for deselect radio and select radio.
            //We have to find the selected radio button
            //only when selection happens.

            if (ie.getStateChange() == ItemEvent.SELECTED) {

                if (ie.getSource() ==  m_radStripedVolume) {
                    //Striped
                    m_lblTip.setText(INFO_AIXStripedVolumeDescr);
                    // These codes must match the ones tested in selectOriginalLayout and
                    // setStripeDefaults.
                    m_selLayout = 3;

                    setStripeSelected(true);
                    setMirrorSelected(false);
                }
                else if (ie.getSource() ==  m_radConcatenatedVolume) {
                    //Concatenated
                    m_lblTip.setText(INFO_ConcatenatedVolumeDescr);
                    m_selLayout = 1;

                    setStripeSelected(false);
                    setMirrorSelected(false);
                }
                else if (ie.getSource() ==  m_radStripedWithCopiesVolume) {
                    //Striped with copies
                    m_lblTip.setText(INFO_StripedWithCopiesVolumeDescr);
                    m_selLayout = 5;

                    setStripeSelected(true);
                    setMirrorSelected(true);
                }
                else if (ie.getSource() ==  m_radConcatenatedWithCopiesVolume) {
                    //Concatenated with copies
                    m_lblTip.setText(INFO_ConcatenatedWithCopiesVolumeDescr);
                    m_selLayout = 2;

                    setStripeSelected(false);
                    setMirrorSelected(true);
                }

                // Runs after the stripe and mirror flags are set, so the copies shown follow the
                // new layout.
                refreshMirrorCopies();

            }
        }
    }


    /**
     * Selects the radio button matching the original layout of the volume.
     * Falls back to Concatenated if there is no match or the matching
     * button is disabled.
     */

    private void selectOriginalLayout() {
        int layout = getVolumeObject().getLayout();
        
        CommonRadioButton rb_selLayout = null;
        // Maps the volume's stored layout code back to its button. Any other code leaves
        // rb_selLayout null.
        if (layout == 3)
            rb_selLayout = m_radStripedVolume;
        else if (layout == 1)
            rb_selLayout = m_radConcatenatedVolume;
        else if (layout == 5)
            rb_selLayout = m_radStripedWithCopiesVolume;
        else if (layout == 2)
            rb_selLayout = m_radConcatenatedWithCopiesVolume;
        
        //just for sure...
        if (rb_selLayout == null || !rb_selLayout.isEnabled())
            rb_selLayout = m_radConcatenatedVolume;
        
        
        // Selecting a button fires RadioButtonListener, which sets m_selLayout and the stripe and
        // mirror flags.
        rb_selLayout.setSelected(true);
        
    }
    
    
    /**
     *  @return - panel containing the volume layout selection radio buttons
     */
    protected JPanel getVolumeTypesPanel() {

        int gridy;

        m_buttonGroupLayout = new ButtonGroup();
        radioButtonListener = new RadioButtonListener();

        gridy = 0;

        JPanel jp;
        jp = new JPanel(new GridBagLayout());

        //create invisible radio
        CommonRadioButton hiddenRadio =  new CommonRadioButton("", true);
        m_buttonGroupLayout.add(hiddenRadio);
        

        // concatenated
        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        // Buttons go in rows 0 to 3 of column 0. The last one uses gridy without incrementing it.
        Utilities.constrain(m_radConcatenatedVolume, jp, 0, gridy++, GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0, 1, 1);

        // concatenated with copies
        m_radConcatenatedWithCopiesVolume = new CommonRadioButton(RB_ConcatenatedWithCopies);
        m_buttonGroupLayout.add(m_radConcatenatedWithCopiesVolume);
        m_radConcatenatedWithCopiesVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedWithCopiesVolume, jp, 0, gridy++, GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0, 1, 1);

        // striped
        m_radStripedVolume = new CommonRadioButton(RB_Stripe);
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume, jp, 0, gridy++, GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0, 1, 1);
                            
         // Striped with copies
        m_radStripedWithCopiesVolume = new CommonRadioButton(RB_StripeWithCopies);
        m_buttonGroupLayout.add(m_radStripedWithCopiesVolume);
        m_radStripedWithCopiesVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedWithCopiesVolume, jp, 0, gridy, GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0, 1, 1);

        jp.setBorder(new TitledBorder(LB_VolumeLayout));

        // Enabling and disabling must come first, because selectOriginalLayout falls back when the
        // matching button is disabled.
        disableSomeVolumeLayouts();
        selectOriginalLayout();
        
        return jp;

    }

    private void disableSomeVolumeLayouts() {
        // A boot logical volume may only use the concatenated layouts.
        if (((AixVolMapWizard) getWizardArgSupp()).getVolumeObject().getType().equals(AIXLV_BOOT)) {
            //boot volume: concatenated layouts only
            m_radStripedVolume.setEnabled(false);
            m_radStripedWithCopiesVolume.setEnabled(false);
            
            //if one of mirrored volume would be enabled, this one has to be enabled as well,
            //because mirrored and non-mirrored mode vary and user has to have possibility
            //to choose between them.
            m_radConcatenatedWithCopiesVolume.setEnabled(true);
            m_radConcatenatedVolume.setEnabled(true);
            
            m_radConcatenatedVolume.setSelected(true);
        }
        
        // This runs after the boot check, so a layout the wizard marks as not viable is disabled
        // even on a boot volume.
        int viableLayouts[] = ((VolMapWizBase)wizard).getViableLayouts();
        
        // disable the layouts which are not viable
        if (!Utilities.contains(viableLayouts, 3))
            m_radStripedVolume.setEnabled(false);
        if (!Utilities.contains(viableLayouts, 1))
            m_radConcatenatedVolume.setEnabled(false);

        if (!Utilities.contains(viableLayouts, 2))
            m_radConcatenatedWithCopiesVolume.setEnabled(false);
        if (!Utilities.contains(viableLayouts, 5))
            m_radStripedWithCopiesVolume.setEnabled(false);
        
    }
    

    /**
     * Set default stripe parameters. Different for every platform.
     *
     * If we cannot change / modify No. of columns and stripe width on given
     * platform, we must initialize the values here rather
     * then in constructor.
     */

    protected void setStripeDefaults() {
        Volume vol = getVolumeObject();

        int defaultStripeSize;
        int numStripes;

        m_minStripes = 2;
        m_maxStripes = m_numOfDisks;

        // Only the striped layouts (3 and 5) carry a stripe width and a column count worth
        // keeping.
        if ( (vol.getLayout() == 3)
                   || (vol.getLayout() == 5) ) {
            defaultStripeSize = vol.getStripeWidth();
            numStripes = vol.getColumns();
            // Stored columns outside 2..number of disks fall back to 2. For example, 6 columns on
            // 4 disks gives 2. With fewer than 2 disks, every stored value fails this test.
            if (numStripes < m_minStripes || numStripes > m_maxStripes) {
                numStripes  = 2;  //"smart defaults": close to two disks;
            }
        }
        else { //the volume has no stripe size and no. of stripes for these layouts,
            //therefore we will set the parameters to "smart defaults";
            defaultStripeSize = 16;
            numStripes = 2;
        }

        //AIX: the max. stripe size depends on the client OS level
        if (getWizardArgSupp().getClient().getOsLevel().startsWith("5.3")) {
            // Maximum is 128*1024 = 131072 on OS levels starting with "5.3", and 128 otherwise.
            m_maxStripeSize = 128*1024;
        }
        else {
            m_maxStripeSize = 128;
        }
        
        //in any case
        m_minStripes = 2;
        m_maxStripes = m_numOfDisks;

        // With 0 or 1 disks the maximum is raised to 2, so the range min..max is never empty.
        if (m_maxStripes < m_minStripes) {
            m_maxStripes = m_minStripes;
        }

        m_defaultStripeSize = defaultStripeSize;
        m_minStripeSize = 4;
        m_stripeSizeStep = 1;
        m_defaultStripes = numStripes;
        m_stripesStep = 1;
    }

    /**
     * AIX volumes use the AIX file system list of the configuration.
     */
    protected Vector getFSVector(Bmr bmrObject) {
        return bmrObject.m_vAixFileSystem;
    }

    /**
     * Returns the help topic of this page.
     */
       public vrts.common.utilities.HelpTopicInfo  getHelpTopicInfo () {
        return  new vrts.common.utilities.HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardAixVolLayout");
    }

    
} // class AixVolWizLayout
