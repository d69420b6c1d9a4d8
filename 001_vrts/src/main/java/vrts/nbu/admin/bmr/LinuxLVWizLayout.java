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

/**
 * This class defines the panel to set the volume layout
 *
 */
public class LinuxLVWizLayout extends VolumeMapWizardLayoutPage {

    /**
     * Layout radio buttons for a Linux logical volume. The ButtonGroup also holds a hidden button
     * so that no real layout starts selected.
     */
    private ButtonGroup m_buttonGroupLayout;

    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radStripedVolume;
    private RadioButtonListener radioButtonListener;
    /**
     * Layout code of the chosen button: 3 is striped and 1 is concatenated. Only the listener sets
     * it, and only on SELECTED events. It stays 0 until a button is chosen.
     */
    private int m_selLayout;

    /**
     * Constructor
     * @param supp wizard panel argument supplier
     */
    LinuxLVWizLayout(DefaultWizardPanelArgSupplier supp) {
        super(supp, 1);
    }

    /*
     * @return true if linux stripe panel is required
     */
    protected boolean toShowStripeInfoPanel() {
        return true;
    }

    /**
     * @return volume group name to which volume belongs
     */
    protected String getVGName() {
        Object objVG = null;
        LinuxLogicalVolume vol = (LinuxLogicalVolume) getVolumeObject();
        objVG = Bmr.getObjectById(getSourceConfig().m_vLinuxVolumeGroup,
                                  vol.getLinuxVolumeGroupId());
    String vgName = ST_Unknown;
    if(objVG != null)
        vgName = ((LinuxVolumeGroup) objVG).getName();
    return vgName;
    }

    /**
     * @return number of disks in the volume group
     */
    protected int getDisksInVG() {
        LinuxLogicalVolume vol = (LinuxLogicalVolume) getVolumeObject();

        // The name comes from an id lookup in the source configuration, but the count uses the
        // same-named group in the editable configuration. The result is 0 when the name is
        // unknown, the group is absent, or no vector comes back.
        String vgName = getVGName();
        if(!vgName.equals(ST_Unknown)) {
            LinuxVolumeGroup objNewVG = (LinuxVolumeGroup) Bmr.getObjectByName(getEditableConfig().m_vLinuxVolumeGroup,
                                                                        vgName);
            if(objNewVG != null) {
                Vector pvs = VolFind.findByLinuxVolumeGroupId(
                    getEditableConfig().m_vLinuxPhysicalVolume,
                    objNewVG.getId());
                if(pvs != null) {
                    return pvs.size();
                }
            }
        }
        return 0;
    }

    /**
     * @return disk group label e.g. Disk Group (for SOL) and Volume Group for (HP-UX)
     */
    protected String getDiskGroupLabel() {
        return LBc_Volume_Group;
    }

    /**
     * @return the selected layout value
     */
    public int getSelectedLayoutInt() {
        return m_selLayout;
    }

    /**
     * Listener for radio buttons selection.
     */
    class RadioButtonListener implements ItemListener {

        /**
         * called when an item state is changed
     * @param ie item event
         */
        public void itemStateChanged(ItemEvent ie) {
            // Stripe state follows the striped button on both select and deselect. The tip and
            // m_selLayout change only on select.
            if(ie.getSource() == m_radStripedVolume)
                    setStripeSelected(m_radStripedVolume.isSelected());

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
    /**
     * set the radio button corresponding to the original layout of the volume
     */
    private void selectOriginalLayout() {
        // Only 3 and 1 map to a button. Any other layout, or a disabled match, falls back to
        // concatenated, even when that button is disabled too.
        int layout = getVolumeObject().getLayout();
        CommonRadioButton rb_selLayout = null;
        if(layout == 3) {
           rb_selLayout = m_radStripedVolume;
        } else if(layout == 1) {
           rb_selLayout = m_radConcatenatedVolume;
        }

        // select the rb_selLayout if its enabled; else just choose the concatenated volume
        if(rb_selLayout == null || !rb_selLayout.isEnabled())
            rb_selLayout = m_radConcatenatedVolume;
        rb_selLayout.setSelected(true);
    }

    /*
     * @return panel containing volume types i.e. radio buttons for different volume layouts
     */
    protected JPanel getVolumeTypesPanel() {
        //grouping radio buttons
        m_buttonGroupLayout = new ButtonGroup();
        radioButtonListener = new RadioButtonListener();
        int gridy = 0;
        JPanel leftPanel = new JPanel(new GridBagLayout());

        // Once a ButtonGroup has a selection it cannot be cleared. This selected button is never
        // added to the panel and holds the group's selection, so the real buttons start unselected
        // and choosing one fires a SELECTED event.
        CommonRadioButton hiddenRadio = new CommonRadioButton("", true); //just a hack to avoid any selected button in group
        m_buttonGroupLayout.add(hiddenRadio);

        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedVolume, leftPanel, 0, gridy++,
                            GridBagConstraints.WEST, 0, m_zeroInsets, 1, 1, 1, 1);

        m_radStripedVolume = new CommonRadioButton(RB_Stripe);
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume, leftPanel, 0, gridy++,
                            GridBagConstraints.WEST, 0, m_zeroInsets, 1, 1, 1, 1);


        // Order matters here. Layouts must be disabled before selectOriginalLayout checks
        // isEnabled. The listeners are already attached, so its selection sets m_selLayout and the
        // tip.
        disableSomeVolumeLayouts();
        selectOriginalLayout();

        // general settings
        setStripeSelected(m_radStripedVolume.isSelected());

        leftPanel.setBorder(new TitledBorder(LB_VolumeLayout));

        return leftPanel;
    }

    /**
     * set default stripes and stripe size  to be display in respective combo boxes
     */

    protected void setStripeDefaults() {
       Volume vol = ((Volume) getVolumeObject());
        //stripes:
        m_minStripes = 2;
        // The stripe maximum is the disk count and is raised to 2 below. Saved columns are checked
        // before that raise, so with one disk any saved value becomes 2. With 4 disks, 6 columns
        // also becomes 2.
        m_maxStripes = m_numOfDisks;
        int numStripes;
        int stripeWidth;
        if (vol.getLayout() == 3) {
            numStripes = vol.getColumns();
            if (numStripes < m_minStripes || numStripes > m_maxStripes) {
                numStripes = 2;
            }

            // stripe width:
            stripeWidth = vol.getStripeWidth();
            // Linux allows widths of 4..512, wider than the HP-UX page. A value outside that range
            // becomes 64, so 2 or 600 gives 64.
            if (stripeWidth < 4 || stripeWidth > 512) {
                stripeWidth = 64;
            }
        } else {
            numStripes = 2;
            stripeWidth = 64;
        }
        m_defaultStripes = numStripes;
        m_stripesStep = 1;

        if(m_maxStripes < m_minStripes)
            m_maxStripes = m_minStripes;

        m_defaultStripeSize = stripeWidth;
        m_minStripeSize = 4;
        m_maxStripeSize = 512;
        m_stripeSizeStep = 1;
    }


    /**
     * @return whether we've valid Volume file system
     */
    protected boolean volumeHasFS() {
    if (findLinuxFS() != null) {
            return true;
        }
        else
            return false;
    }

    /**
     * @return whether the volume's file system is a swap file system
     */
    protected boolean isSwapFS() {
        LinuxFileSystem fs = findLinuxFS();
        // Only file system type 12 counts as swap. A volume with no file system gives false.
        if ((fs != null) && (fs.getType() == 12)) {
            return true;
    }
        else
            return false;
    }

    protected LinuxFileSystem findLinuxFS() {
    // The search uses the source configuration, not the editable one. It returns null when the
    // volume has no file system there.
    LinuxFileSystem fs = (LinuxFileSystem)VolFind.findLinuxFileSystem(getSourceConfig(), (LinuxLogicalVolume)getVolumeObject());
        if(fs != null)
            return fs;
        else
            return null;
    }

    /**
     * @return file system vector of the given configuration
     */
    protected Vector getFSVector(Bmr bmrObject) {
        return null;
    }


    /**
     * disable the volume types not available
     */
    private void disableSomeVolumeLayouts() {
      int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();

        if (!Utilities.contains(viableLayouts, 3))
                m_radStripedVolume.setEnabled(false);

        if (!Utilities.contains(viableLayouts, 1))
                m_radConcatenatedVolume.setEnabled(false);

    }

    /**
     * @return help topic info
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                                 "BMRDDRWizardLinuxLogicalVolLayout");
    }



}
