/*
 * Provides the wizard page where the user picks a layout for a mapped VxVM volume, using seven
 * radio buttons whose numeric layout codes drive the base page's stripe, mirror and log controls.
 * getVolumeTypesPanel creates the buttons and attaches one shared RadioButtonListener. It then
 * disables the layouts the wizard does not list as viable and selects the button that matches the
 * original volume's layout. Each selection sets m_selLayout, the tip text and the stripe, mirror
 * and log state through base-class hooks. Disk group lookups first read the source configuration
 * by id and then the editable configuration by name, so the disk count reflects the same-named
 * group in the configuration being edited.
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
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;

/**
 * Wizard page to manage vxvm volume layout.<br>
 * Lets the user choose the layout of a vxvm volume, starting from the
 * layout of the original volume.
 */
public class VxvmVolMapWizardLayoutPage extends VolumeMapWizardLayoutPage {

    private ButtonGroup m_buttonGroupLayout; // group of volumes options
    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radConcatenatedProVolume;
    private CommonRadioButton m_radStripedVolume;
    private CommonRadioButton m_radStripedProVolume;

    private CommonRadioButton m_radMirrorConcatenatedVolume;
    private CommonRadioButton m_radMirrorStripedVolume;
    private CommonRadioButton m_radRaid5Volume;
    /**
     * One listener instance is shared by all seven buttons; it tells them apart by comparing the
     * event source against each field.
     */
    private RadioButtonListener radioButtonListener;

    /**
     * Numeric layout code of the most recently selected button, for example 3 for striped or 4 for
     * RAID 5; it stays 0 until a selection event arrives.
     */
    private int m_selLayout;

    /**
     * Constructor.
     *
     * @param supp GUI arguments supplier
     */
    VxvmVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier supp) {

        super(supp, 1);

    }

    /**
     * Automatically determine wether logging should be enabled or not.
     */
    protected void initEnableLogChkBox() {
        // Vxvm
        if ((m_radConcatenatedProVolume.isEnabled()) ||
            (m_radMirrorConcatenatedVolume.isEnabled()) ||
            (m_radStripedProVolume.isEnabled()) ||
            (m_radMirrorStripedVolume.isEnabled()) ||
            (m_radRaid5Volume.isEnabled()))
            if (m_chkEnableLogs != null) {
                // This only ever turns the check box on. It does so when some log-capable layout
                // button is enabled and the source volume has a log; otherwise the box keeps its
                // current state.
                if (VolFind.volumeHasLog(getSourceConfig(),
                                         (VxvmVolume)getVolumeObject()))
                    m_chkEnableLogs.setSelected(true);
            }
    }

    /**
     * Retreive the name of the VG that the volume belongs to.
     */
    protected String getVGName() {
        // The group is looked up by id in the source configuration. When no group matches, the
        // name falls back to ST_Unknown rather than null, which getDisksInVG tests for.
        Object objVG = null;
        // in VXVM, a volume is allocated from only one group
        objVG =
Bmr.getObjectById((getSourceConfig()).m_vVxvmDiskGroup,
						    ((VxvmVolume)getVolumeObject()).getVxvmDiskGroupId());
        String vgName = ST_Unknown;
        if (objVG != null) {
            vgName =
   ((VxvmDiskGroup)objVG).getName();
        }
        return vgName;
    }

    protected int getDisksInVG() {
        int dsNum = 0;

        String vgName = getVGName();
        if (!vgName.equals(ST_Unknown)) {
            // The group is resolved again, by name, in the editable configuration, and the disks
            // counted are those carrying that editable group's id. The result is 0 when the name
            // is ST_Unknown, no group of that name exists, or the finder returns null.
            Object objNewVG =
                Bmr.getObjectByName((getEditableConfig()).m_vVxvmDiskGroup,
                                    vgName);
            if (objNewVG != null) {
                Vector v = VolFind.findByVxvmDiskGroupId((getEditableConfig()).m_vVxvmDisk,
								    ((VxvmDiskGroup)objNewVG).getId());
								    if (v != null)
										    dsNum = v.size();
            }
        }
        return dsNum;
    }

    /**
     * This and the three hooks below return true unconditionally, so this page asks for the stripe
     * panel, the mirror panel and both additional panels in every case.
     */
    protected boolean toShowStripeInfoPanel() {
        return true;
    }

    protected boolean toShowMirrorInfoPanel() {
        return true;
    }

    protected String getDiskGroupLabel() {
        return LBc_Disk_Group;
    }

    protected boolean middleAdditionalPanel() {
        return true;
    }

    protected boolean bottomAdditionalPanel() {
        return true;
    }

    /**
     * Exposes m_selLayout to callers; the value is whatever the listener last stored.
     */
    public int getSelectedLayoutInt() {
        return m_selLayout;
    }

    /**
     * listener to the radio buttons
     */
    class RadioButtonListener implements ItemListener {
        /**
         * to ItemEvents.
         */
        public void itemStateChanged(ItemEvent ie) {
            // if a change in the selection occured , then know what button was
            // selected and update the GUI accoringly
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                // Only SELECTED events reach here, so the deselect event of the previous button is
                // ignored and each change runs once. Each branch sets the tip, the layout code,
                // and the stripe, mirror and log states for that layout. For example, mirror
                // striped stores 5 with stripe and mirror on and logging enabled, while plain
                // striped stores 3 with only stripe on and logging disabled.
                if (ie.getSource() == m_radStripedVolume) {
                    m_lblTip.setText(INFO_VxStripedVolumeDescr);
                    m_selLayout = 3;
                    setStripeSelected(true);
                    setMirrorSelected(false);
                    enableChkEnableLogs(false);
                } else if (ie.getSource() == m_radConcatenatedVolume) {
                    m_lblTip.setText(INFO_VxConcatenatedVolumeDescr);
                    m_selLayout = 1;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                    enableChkEnableLogs(false);
                } else if (ie.getSource() == m_radStripedProVolume) {
                    m_lblTip.setText(INFO_StripedProVolumeDescr);
                    m_selLayout = 6;
                    setStripeSelected(true);
                    setMirrorSelected(true);
                    enableChkEnableLogs(true);
                } else if (ie.getSource() == m_radConcatenatedProVolume) {
                    m_lblTip.setText(INFO_ConcatenatedProVolumeDescr);
                    m_selLayout = 11;
                    setStripeSelected(false);
                    setMirrorSelected(true);
                    enableChkEnableLogs(true);
                } else if (ie.getSource() == m_radMirrorStripedVolume) {
                    m_lblTip.setText(INFO_MirrorStripedVolumeDescr);
                    m_selLayout = 5;
                    setStripeSelected(true);
                    setMirrorSelected(true);
                    enableChkEnableLogs(true);
                } else if (ie.getSource() == m_radMirrorConcatenatedVolume) {
                    m_lblTip.setText(INFO_MirrorConcatenatedVolumeDescr);
                    m_selLayout = 2;
                    setStripeSelected(false);
                    setMirrorSelected(true);
                    enableChkEnableLogs(true);
                } else if (ie.getSource() == m_radRaid5Volume) {
                    m_lblTip.setText(INFO_VxRAID5VolumeDescr);
                    m_selLayout = 4;
                    setStripeSelected(true);
                    setMirrorSelected(false);
                    enableChkEnableLogs(true);
                }
                // RAID 5 refreshes the stripe columns with 3 and every other layout with 2. The
                // mirror copies are refreshed after every selection, whichever button fired.
                if (ie.getSource() != m_radRaid5Volume)
                    refreshStripeColumns(2);
                else
                    refreshStripeColumns(3);
                refreshMirrorCopies();
            }
        }
    }

    /**
     * According to the volume type , select the layout appropriately
     */
    private void selectOriginalLayout() {
        // Layout codes map to buttons as follows: 3 striped, 1 concatenated, 6 striped pro, 11
        // concatenated pro, 5 mirror striped, 2 or 12 mirror concatenated, and 4 RAID 5. Any other
        // code leaves no match.
        int layout = getVolumeObject().getLayout();
        CommonRadioButton rb_selLayout = null;

        if (layout == 3)
            rb_selLayout = m_radStripedVolume;
        else if (layout == 1)
            rb_selLayout = m_radConcatenatedVolume;
        else if (layout == 6)
            rb_selLayout = m_radStripedProVolume;
        else if (layout == 11)
            rb_selLayout = m_radConcatenatedProVolume;
        else if (layout == 5)
            rb_selLayout = m_radMirrorStripedVolume;
        else if ((layout == 2) ||
                 (layout == 12))
            rb_selLayout = m_radMirrorConcatenatedVolume;
        else if (layout == 4)
            rb_selLayout = m_radRaid5Volume;

        // This relies on disableSomeVolumeLayouts having run first. For example, an original
        // layout of 4 on a wizard whose viable list lacks 4 finds a disabled RAID 5 button and
        // falls back to concatenated.
        if ((rb_selLayout == null) || (rb_selLayout.isEnabled() == false))
            // If no viable layout is present on this
            // machine then default to concatenated
            rb_selLayout = m_radConcatenatedVolume;

        // Because the hidden button held the group's selection until now, this change produces a
        // SELECTED event. The listener therefore sets the tip, m_selLayout and the stripe and
        // mirror panels for the initial layout.
        rb_selLayout.setSelected(true);
    }

    /*
     * Builds the panel with the radio buttons for the volume layouts.
     */
    protected JPanel getVolumeTypesPanel() {

        // radio button group - this is the functionality that makes them
        // "mutually exclusive" - meaning,
        // if one of the radio buttons is selected, the others are automatically
        // de-selected.
        m_buttonGroupLayout = new ButtonGroup();

        radioButtonListener = new RadioButtonListener();

        // panel that will contain all the radio buttons for selecting
        // volume type etc..
        JPanel leftPanel = new JPanel(new GridBagLayout());
        // Each constrain call posts gridy++, stacking the buttons in a single column with one row
        // each.
        int gridy = 0;

        // Disk concatenation radio button
        CommonRadioButton hiddenRadio = new CommonRadioButton("", true);
        // The hidden button starts selected and joins the group but is never placed on the panel.
        // No visible layout is selected until selectOriginalLayout picks one, so that first pick
        // always fires the listener.
        m_buttonGroupLayout.add(hiddenRadio);
        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedVolume, leftPanel, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_zeroInsets, 1.0,
                            1.0, 1, 1);

        // disk striping
        m_radStripedVolume = new CommonRadioButton(RB_Stripe);
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume, leftPanel, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_zeroInsets, 1.0,
                            1.0, 1, 1);

        // concat+
        m_radConcatenatedProVolume =
                new CommonRadioButton(RB_ConcatenatedPro);
        m_buttonGroupLayout.add(m_radConcatenatedProVolume);
        m_radConcatenatedProVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedProVolume, leftPanel, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_zeroInsets, 1.0,
                            1.0, 1, 1);

        // stripe+
        m_radStripedProVolume = new CommonRadioButton(RB_StripePro);
        m_buttonGroupLayout.add(m_radStripedProVolume);
        m_radStripedProVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedProVolume, leftPanel, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_zeroInsets, 1.0,
                            1.0, 1, 1);

        // mirrored - concatenated
        m_radMirrorConcatenatedVolume =
                new CommonRadioButton(RB_MirrorConcatenated);
        m_buttonGroupLayout.add(m_radMirrorConcatenatedVolume);
        m_radMirrorConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirrorConcatenatedVolume, leftPanel, 0,
                            gridy++, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_zeroInsets, 1.0,
                            1.0, 1, 1);

        // mirrored - striped
        m_radMirrorStripedVolume =
                new CommonRadioButton(RB_MirrorStripe);
        m_buttonGroupLayout.add(m_radMirrorStripedVolume);
        m_radMirrorStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirrorStripedVolume, leftPanel, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_zeroInsets, 1.0,
                            1.0, 1, 1);

        // RAID 5
        m_radRaid5Volume = new CommonRadioButton(RB_RAID5);
        m_buttonGroupLayout.add(m_radRaid5Volume);
        m_radRaid5Volume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radRaid5Volume, leftPanel, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, m_zeroInsets, 1.0,
                            1.0, 1, 1);

        // Order matters here. Layouts must be disabled before selectOriginalLayout checks
        // isEnabled, and the listeners are already attached so that the initial selection updates
        // the rest of the page.
        disableSomeVolumeLayouts();
        selectOriginalLayout();
        leftPanel.setBorder(new TitledBorder(LB_VolumeLayout));
        return leftPanel;
    }

    protected void setStripeDefaults() {
        Volume vol = getVolumeObject();
        int stripeWidth;
        // concatenated layouts have no stripe width of their own
        if ((vol.getLayout() == 1) ||
            (vol.getLayout() == 11) ||
            (vol.getLayout() == 12))
            stripeWidth = 64;
        else {
            // Non-concatenated layouts keep the source stripe width only within 8 to 8192. For
            // example, a width of 4 becomes 64, while 128 stays 128.
            stripeWidth = vol.getStripeWidth();
            if ((stripeWidth < 8) ||
                (stripeWidth > 8192))
                stripeWidth = 64;
        }

        // These bounds and the step of 1 feed the base page's stripe-size settings; the default is
        // the width chosen above.
        m_defaultStripeSize = stripeWidth;
        m_minStripeSize = 8;
        m_maxStripeSize = 8192;
        m_stripeSizeStep = 1;
    }

    protected void setMirrorDefaults() {
        m_defaultCopies = 2;
        m_minCopies = 2;
        m_maxCopies = 32;

        // The maximum copy count is narrowed to the disk count only when that count is between 2
        // and 32. Five disks give a maximum of 5, while 1 disk or 40 disks leave it at 32.
        if (m_numOfDisks >= m_minCopies)
            if (m_numOfDisks <= m_maxCopies)
                m_maxCopies = m_numOfDisks;

        m_copiesStep = 1;
    }

    /**
     * Supplies the VxVM file-system list of the given configuration to the base page.
     */
    protected Vector getFSVector(Bmr bmrObject) {
        return bmrObject.m_vVxvmFileSystem;
    }

    // disable some of the volume layouts , so that it will not be used in the
    // configuration
    private void disableSomeVolumeLayouts() {
        // Each button is disabled when its layout code is absent from the wizard's viable list.
        // The mirror concatenated button is checked against code 12, one of the two codes
        // selectOriginalLayout maps to it.
        int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();
        if (!Utilities.contains(viableLayouts, 3))
            m_radStripedVolume.setEnabled(false);
        if (!Utilities.contains(viableLayouts, 1))
            m_radConcatenatedVolume.setEnabled(false);
        if (!Utilities.contains(viableLayouts, 6))
            m_radStripedProVolume.setEnabled(false);
        if (!Utilities.contains(viableLayouts, 11))
            m_radConcatenatedProVolume.setEnabled(false);
        if (!Utilities.contains(viableLayouts, 5))
            m_radMirrorStripedVolume.setEnabled(false);
        if (!Utilities.contains(viableLayouts, 12))
            m_radMirrorConcatenatedVolume.setEnabled(false);
        if (!Utilities.contains(viableLayouts, 4))
            m_radRaid5Volume.setEnabled(false);
    }

    /**
     * Points help at the VxVM volume layout topic in the BMR help set.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                                 "BMRDDRWizardVxvmVolLayout");
    }
}
