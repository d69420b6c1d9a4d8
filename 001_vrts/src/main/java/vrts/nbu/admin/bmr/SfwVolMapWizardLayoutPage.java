/*
 * Builds and runs the layout-choice page of a volume-mapping wizard for SFW volumes.
 * getVolumeTypesPanel creates seven layout radio buttons and disables those whose layout codes are
 * missing from the wizard's viable layouts. It then preselects the button that matches the source
 * volume's layout. Selecting a button fires the inner listener, which stores that button's layout
 * code in m_selLayout, updates the tip text and switches the inherited stripe, mirror and log
 * controls. The other overrides give the base page the disk-group name and disk count,
 * stripe-width and mirror-copy limits, the file-system list and the help topic.
 * getVolumeTypesPanel must run before initEnableLogChkBox, because only it creates the radio
 * buttons that method reads.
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

public class SfwVolMapWizardLayoutPage extends VolumeMapWizardLayoutPage {

    /**
     * Keeps the layout buttons mutually exclusive; it also holds a hidden button, so none of the
     * visible buttons starts out selected.
     */
    private ButtonGroup m_buttonGroupLayout;

    private CommonRadioButton m_radPrimaryPartitionVolume;
    private CommonRadioButton m_radLogicalDriveVolume;
    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radStripedVolume;
    private CommonRadioButton m_radMirrorConcatenatedVolume;
    private CommonRadioButton m_radMirrorStripedVolume;
    private CommonRadioButton m_radRaid5Volume;
    private RadioButtonListener radioButtonListener;

    /**
     * Layout code of the most recently selected button, written only by RadioButtonListener; it is
     * 0 until the first SELECTED event.
     */
    private int m_selLayout;

    /**
     * Constructor
     * 
     * @param supp the wizard panel argument supplier.
     */
    SfwVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier supp) {
        super(supp, 1);
    }

    // implementation of virtual method overrides

    /**
     * get the volume group (if there is one) to which the volume belongs
     */
    @Override
    protected String getVGName() {
        Object objVG = null;
        // Finds the volume's disk group in the source configuration by id; if the lookup yields
        // null, the name stays ST_Unknown.
        objVG = Bmr.getObjectById(getWizardArgSupp().getSourceConfig().m_vSfwDiskGroup,
                ((SfwVolume) getVolumeObject()).getSfwDiskGroupId());
        String vgName = ST_Unknown;
        if (objVG != null)
            vgName = ((SfwDiskGroup) objVG).getName();

        return vgName;
    }

    @Override
    protected void initEnableLogChkBox() {
        // Only ever checks the box, never clears it. That needs at least one log-capable layout
        // button (either mirror layout or RAID-5) to be enabled, the checkbox to exist and the
        // source volume to have a log.
        if ((m_radMirrorConcatenatedVolume.isEnabled() || m_radMirrorStripedVolume.isEnabled() || m_radRaid5Volume
                .isEnabled()) && m_chkEnableLogs != null && VolFind.volumeHasLog(getSourceConfig(), // for logging
                                                                                                    // logs, we are
                                                                                                    // interested in
                                                                                                    // the source config
                (SfwVolume) getVolumeObject()))
            m_chkEnableLogs.setSelected(true);
    }

    /**
     * gets the # of disks in the disk group of the volume
     */
    @Override
    protected int getDisksInVG() {
        // The name comes from the source configuration, but the group is matched by name in the
        // editable configuration, so the count reflects the edited disk set.
        String vgName = getVGName();
        if (!vgName.equals(ST_Unknown)) {
            Object objNewVG = Bmr.getObjectByName(getEditableConfig().m_vSfwDiskGroup, vgName);
            if (objNewVG != null) {
                // Counts the editable configuration's disks that belong to the matched group's id,
                // after VolFind drops removable ones.
                Vector pvs = VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(getWizardArgSupp().getEditableConfig().m_vSfwDisk, ((SfwDiskGroup) objNewVG).getId()));
                if (pvs != null)
                    return pvs.size();
            }
        }
        // Reached when the name is ST_Unknown, the group is absent from the editable configuration
        // or the disk vector is null.
        return 0;
    }

    @Override
    protected boolean toShowStripeInfoPanel() {
        return true;
    }

    @Override
    protected boolean toShowMirrorInfoPanel() {
        return true;
    }

    @Override
    protected String getDiskGroupLabel() {
        return LBc_Disk_Group;
    }

    @Override
    protected boolean bottomAdditionalPanel() {
        return true;
    }

    protected boolean middleAdditionalPanel() {
        return true;
    }

    /**
     * get the layout selected by the user
     */
    @Override
    public int getSelectedLayoutInt() {
        // Returns the code stored by the listener: 9 primary partition, 10 logical drive, 1
        // concatenated, 3 striped, 12 mirror-concatenated, 5 mirror-striped, 4 RAID-5.
        return m_selLayout;
    }

    class RadioButtonListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent ie) {
            // DESELECTED events are ignored, so each switch between buttons is handled once, for
            // the newly selected button.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                if (ie.getSource() == m_radPrimaryPartitionVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_PrimaryPartitionDescr);
                    m_selLayout = 9;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                    enableChkEnableLogs(false);
                } else if (ie.getSource() == m_radLogicalDriveVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_LogicalDriveVolumeDescr);
                    m_selLayout = 10;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                    enableChkEnableLogs(false);
                } else if (ie.getSource() == m_radStripedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_VxStripedVolumeDescr);
                    m_selLayout = 3;
                    // Striped, mirror-striped and RAID-5 turn the stripe controls on; only the two
                    // mirror layouts turn the mirror controls on; only the mirror layouts and
                    // RAID-5 enable the log checkbox.
                    setStripeSelected(true);
                    setMirrorSelected(false);
                    enableChkEnableLogs(false);
                } else if (ie.getSource() == m_radConcatenatedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_VxConcatenatedVolumeDescr);
                    m_selLayout = 1;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                    enableChkEnableLogs(false);
                } else if (ie.getSource() == m_radMirrorStripedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_MirrorStripedVolumeDescr);
                    m_selLayout = 5;
                    setStripeSelected(true);
                    setMirrorSelected(true);
                    enableChkEnableLogs(true);
                } else if (ie.getSource() == m_radMirrorConcatenatedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_MirrorConcatenatedVolumeDescr);
                    m_selLayout = 12;
                    setStripeSelected(false);
                    setMirrorSelected(true);
                    enableChkEnableLogs(true);
                } else if (ie.getSource() == m_radRaid5Volume) {
                    m_lblTip.setText(LocalizedConstants.INFO_VxRAID5VolumeDescr);
                    m_selLayout = 4;
                    setStripeSelected(true);
                    setMirrorSelected(false);
                    enableChkEnableLogs(true);
                }

                // Runs for every layout, including the non-striped ones: RAID-5 passes 3 and every
                // other button passes 2.
                if (ie.getSource() != m_radRaid5Volume)
                    refreshStripeColumns(2);
                else
                    refreshStripeColumns(3);

                refreshMirrorCopies();
            }
        }
    }

    /**
     * Uses the same code-to-button mapping as the listener. For example, a volume with layout 5
     * selects the mirror-striped button, whose event sets m_selLayout back to 5.
     */
    private void selectOriginalLayout() {
        int layout = getVolumeObject().getLayout();
        CommonRadioButton rb_selLayout = null;
        // An unmatched code, or a matched button that is disabled, falls back to primary
        // partition. That fallback is selected even if it is disabled too; for example, layout 4
        // with RAID-5 not viable ends on primary partition.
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
        // if layout not supported, choose the default layout "primary partition volume"
        if (rb_selLayout == null || rb_selLayout.isEnabled() == false)
            rb_selLayout = m_radPrimaryPartitionVolume;
        // The hidden button was selected, so this call changes the selection and fires the
        // listener; m_selLayout and the tip are set before the page is shown.
        rb_selLayout.setSelected(true);
    }

    /**
     * get volume types panel
     */
    @Override
    protected JPanel getVolumeTypesPanel() {

        // A new group and listener are made on each call, replacing the previous ones held in the
        // fields.
        m_buttonGroupLayout = new ButtonGroup();
        radioButtonListener = new RadioButtonListener();

        int gridy = 0;

        // volume type panel
        JPanel leftPanel = new JPanel(new GridBagLayout());

        // invisible radio button that holds the initial selection of the group
        CommonRadioButton hiddenRadio = new CommonRadioButton("", true);
        // The hidden button starts selected but is never added to the panel, so no visible layout
        // appears chosen until selectOriginalLayout runs.
        m_buttonGroupLayout.add(hiddenRadio);

        // Primary Partition
        m_radPrimaryPartitionVolume = new CommonRadioButton(RB_PrimaryPartition);
        m_buttonGroupLayout.add(m_radPrimaryPartitionVolume);
        m_radPrimaryPartitionVolume.addItemListener(radioButtonListener);
        // Each button gets its own row in column 0; gridy goes up by one after each placement.
        Utilities.constrain(m_radPrimaryPartitionVolume, leftPanel, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // Logical Drive
        m_radLogicalDriveVolume = new CommonRadioButton(RB_LogicalDrive);
        m_buttonGroupLayout.add(m_radLogicalDriveVolume);
        m_radLogicalDriveVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radLogicalDriveVolume, leftPanel, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // Concatenated
        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedVolume, leftPanel, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // Striped
        m_radStripedVolume = new CommonRadioButton(RB_Stripe);
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume, leftPanel, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // Mirror-Concatenated
        m_radMirrorConcatenatedVolume = new CommonRadioButton(RB_MirrorConcatenated);
        m_buttonGroupLayout.add(m_radMirrorConcatenatedVolume);
        m_radMirrorConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirrorConcatenatedVolume, leftPanel, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // Mirror-Stripe
        m_radMirrorStripedVolume = new CommonRadioButton(RB_MirrorStripe);
        m_buttonGroupLayout.add(m_radMirrorStripedVolume);
        m_radMirrorStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirrorStripedVolume, leftPanel, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // Raid5
        m_radRaid5Volume = new CommonRadioButton(RB_RAID5);
        m_buttonGroupLayout.add(m_radRaid5Volume);
        m_radRaid5Volume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radRaid5Volume, leftPanel, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // Must come before selectOriginalLayout, which checks isEnabled to decide whether to fall
        // back to primary partition.
        disableSomeVolumeLayouts();

        selectOriginalLayout();

        leftPanel.setBorder(new TitledBorder(LB_VolumeLayout));

        return leftPanel;
    }

    /**
     * set stripe defaults
     */
    @Override
    protected void setStripeDefaults() {
        Volume vol = getVolumeObject();
        int stripeWidth;
        // Only striped, mirror-striped and RAID-5 volumes keep their own width, and only when it
        // lies in 4..64. For example, width 16 on layout 5 stays 16, width 128 becomes 8, and any
        // concatenated volume gets 8.
        if (vol.getLayout() == 3 ||
                vol.getLayout() == 5 ||
                vol.getLayout() == 4) {
            stripeWidth = vol.getStripeWidth();
            if (stripeWidth < 4
                    || stripeWidth > 64)
                stripeWidth = 8;
        } else
            stripeWidth = 8;
        m_defaultStripeSize = stripeWidth;
        m_minStripeSize = 4;
        m_maxStripeSize = 64;
        m_stripeSizeStep = 1;
    }

    /**
     * get stripe size model
     */
    @Override
    protected SpinnerNumberModel getStripeSizeModel() {
        // setStripeDefaults must run first. It keeps the default within 4..64, and
        // SpinnerNumberModel throws IllegalArgumentException when the value lies outside its
        // bounds.
        return new SpinnerNumberModel(m_defaultStripeSize, m_minStripeSize, m_maxStripeSize, 1);
    }

    /**
     * set mirror defaults
     */
    @Override
    protected void setMirrorDefaults() {
        // Min and max are both 2, so the check below passes only when m_numOfDisks is exactly 2,
        // which leaves max at 2. For example, with 3 disks the check fails and max stays 2; the
        // copy count is always 2.
        m_defaultCopies = 2;
        m_minCopies = 2;
        m_maxCopies = 2;
        // limit the max # of copies to the # of disks in the disk group when it lies within the allowed range
        if (m_numOfDisks >= m_minCopies && m_numOfDisks <= m_maxCopies)
            m_maxCopies = m_numOfDisks;
        m_copiesStep = 1;
    }

    private void disableSomeVolumeLayouts() {
        // Assumes the wizard is a VolMapWizBase; the cast throws ClassCastException otherwise.
        int[] viableLayouts = ((VolMapWizBase) wizard).getViableLayouts();
        // Each button whose code is missing from the viable list is disabled; the others keep
        // their default enabled state.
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

    /**
     * get a vector of fsObjects represented by the bmr object
     */
    @Override
    protected Vector getFSVector(Bmr bmrObject) {
        // Returns the SFW file-system vector held by the given configuration object itself.
        return bmrObject.m_vSfwFileSystem;
    }

    /**
     * method returns help id for SFW VM volume layout dialog.
     * 
     * @return: HelpTopicInfo for jhelp help on SFW VM volume layout dialog.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // Pairs the BMR help set with this page's fixed topic id.
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSFWVolLayout");
    }
}
