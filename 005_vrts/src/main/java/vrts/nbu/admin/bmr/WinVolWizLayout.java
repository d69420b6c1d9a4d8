/*
 * Offers the Windows volume layouts as a group of radio buttons, stores the chosen layout as an
 * int code, and reports it back as a display string. getVolumeTypesPanel builds the buttons,
 * disables the layouts the wizard does not list as viable, and only then preselects the source
 * volume's own layout, falling back to primary partition. One shared item listener updates the tip
 * label and m_selLayout on each new selection, so getSelectedLayoutInt and getSelectedLayout
 * return whatever the last selection event stored. Simple and spanned both come from source layout
 * code 1 and are kept apart by negative sentinel values.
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
import vrts.nbu.admin.bmr.db.WindowsVolume;

public class WinVolWizLayout extends VolumeMapWizardLayoutPage {
    private ButtonGroup m_buttonGroupLayout;
    private CommonRadioButton m_radPrimaryPartition;
    private CommonRadioButton m_radLogicalDrive;
    private CommonRadioButton m_radSpanned;
    private CommonRadioButton m_radSimple;
    private CommonRadioButton m_radMirrored;
    private CommonRadioButton m_radStriped;
    private CommonRadioButton m_radRAID5;
    private RadioButtonListener radioButtonListener;
    /**
     * Written only by RadioButtonListener and 0 until its first SELECTED event;
     * selectOriginalLayout produces that event while the panel is built.
     */
    private int m_selLayout;
    /**
     * Negative so they cannot collide with the positive codes the listener stores (9, 10, 2, 3,
     * 4); both map back from source layout code 1.
     */
    public static final int SIMPLE = -1;
    public static final int SPANNED = -2;

    WinVolWizLayout(DefaultWizardPanelArgSupplier supp) {
        super(supp, 1);
    }

    public String getVolumeName() {
        return VolFind.getWinVolString((WindowsVolume) wizard.getSourceObject(), wizard.getSourceConfig());
    }

    /**
     * Logical drive (10), SIMPLE and SPANNED use local labels; any other code goes to
     * BMRConstants, so striped (3) yields getVolumeLayoutString(3, 1).
     */
    public String getSelectedLayout() {
        if (m_selLayout == 10)
            return ST_LogicalDrive;
        else if (m_selLayout == SIMPLE)
            return LB_SimpleVolume;
        else if (m_selLayout == SPANNED)
            return LB_SpannedVolume;
        else
            return BMRConstants.getVolumeLayoutString(getSelectedLayoutInt(),
                    1);
    }

    protected String getVGName() {
        return "";
    }

    /**
     * Counts every Windows disk in the source configuration, not just the disks that hold this
     * volume.
     */
    protected int getDisksInVG() {
        return VolFind.getWindowsDisks(wizard.getSourceConfig().m_vWindowsDisk).size();
    }

    protected String getDiskGroupLabel() {
        return "";
    }

    protected boolean toShowStripeInfoPanel() {
        return false;
    }

    protected Vector getFSVector(Bmr bmrObject) {
        return bmrObject.m_vWindowsFileSystem;
    }


    public int getSelectedLayoutInt() {
        return m_selLayout;
    }

    /**
     * Acts only on SELECTED events, so the DESELECTED event the ButtonGroup sends for the previous
     * button does not change the tip or the code.
     */
    class RadioButtonListener implements ItemListener {
        public void itemStateChanged(java.awt.event.ItemEvent ie) {

            if (ie.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                if (ie.getSource() == m_radPrimaryPartition) {
                    m_lblTip.setText(INFO_PrimaryPartitionDescr);
                    m_selLayout = 9;
                } else if (ie.getSource() == m_radLogicalDrive) {
                    m_lblTip.setText(INFO_LogicalDriveVolumeDescr);
                    m_selLayout = 10;
                } else if (ie.getSource() == m_radMirrored) {
                    m_lblTip.setText(INFO_MirroredVolumeDescr);
                    m_selLayout = 2;
                } else if (ie.getSource() == m_radRAID5) {
                    m_lblTip.setText(INFO_RAID5VolumeDescr);
                    m_selLayout = 4;
                } else if (ie.getSource() == m_radSimple) {
                    m_lblTip.setText(INFO_SimpleVolumeDescr);
                    m_selLayout = SIMPLE;
                } else if (ie.getSource() == m_radSpanned) {
                    m_lblTip.setText(INFO_SpannedVolumeDescr);
                    m_selLayout = SPANNED;
                } else if (ie.getSource() == m_radStriped) {
                    m_lblTip.setText(INFO_StripedVolumeDescr);
                    m_selLayout = 3;
                }
            }
        }
    }

    /**
     * Returns the number of disks VolFind reports for the source volume, or 0 when it returns
     * null; it is used only to tell simple from spanned.
     */
    private int disksInOrgVolume() {
        int disks = 0;
        Vector v_disks = VolFind.findDisks(getSourceConfig(), (WindowsVolume) getVolumeObject());
        if (v_disks != null)
            disks = v_disks.size();
        return disks;
    }

    /**
     * Maps the source volume's layout code to the matching button; an unknown code or a button
     * disabled earlier falls back to primary partition, so this must run after
     * disableSomeVolumeLayouts.
     */
    private void selectOriginalLayout() {
        CommonRadioButton rb_selLayout = null;
        int layout = getVolumeObject().getLayout();
        if (layout == 9)
            rb_selLayout = m_radPrimaryPartition;
        else if (layout == 10)
            rb_selLayout = m_radLogicalDrive;
        else if (layout == 3)
            rb_selLayout = m_radStriped;
        else if (layout == 1) {
            // Layout 1 over two or more disks is shown as spanned, e.g. 3 disks gives spanned and
            // 1 disk gives simple.
            if (disksInOrgVolume() > 1)
                rb_selLayout = m_radSpanned;
            else
                rb_selLayout = m_radSimple;
        } else if (layout == 2)
            rb_selLayout = m_radMirrored;
        else if (layout == 4)
            rb_selLayout = m_radRAID5;

        if (rb_selLayout == null || !rb_selLayout.isEnabled())
            rb_selLayout = m_radPrimaryPartition;

        // Selecting the button fires RadioButtonListener, which sets m_selLayout and the tip text.
        rb_selLayout.setSelected(true);
    }

    /**
     * Lays out primary, logical, simple and spanned in column 0, rows 0 to 3, and mirrored,
     * striped and RAID-5 in column 1, rows 0 to 2; all buttons share one group, so only one can be
     * selected.
     */
    protected JPanel getVolumeTypesPanel() {
        // Created first because every button below registers this same instance.
        radioButtonListener = new RadioButtonListener();
        int gridy = 0;
        JPanel jp = new JPanel(new GridBagLayout());
        m_buttonGroupLayout = new ButtonGroup();

        m_radPrimaryPartition = new CommonRadioButton(RB_PrimaryPartition);
        m_buttonGroupLayout.add(m_radPrimaryPartition);
        m_radPrimaryPartition.addItemListener(radioButtonListener);
        Utilities.constrain(m_radPrimaryPartition, jp, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        m_radLogicalDrive = new CommonRadioButton(RB_LogicalDrive);
        m_buttonGroupLayout.add(m_radLogicalDrive);
        m_radLogicalDrive.addItemListener(radioButtonListener);
        Utilities.constrain(m_radLogicalDrive, jp, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);


        m_radSimple = new CommonRadioButton(RB_SimpleVolume);
        m_buttonGroupLayout.add(m_radSimple);
        m_radSimple.addItemListener(radioButtonListener);
        Utilities.constrain(m_radSimple, jp, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);


        m_radSpanned = new CommonRadioButton(RB_SpannedVolume);
        m_buttonGroupLayout.add(m_radSpanned);
        m_radSpanned.addItemListener(radioButtonListener);
        Utilities.constrain(m_radSpanned, jp, 0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);


        // Resets the row counter so the second column starts at the top.
        gridy = 0;
        m_radMirrored = new CommonRadioButton(RB_MirroredVolume);
        m_buttonGroupLayout.add(m_radMirrored);
        m_radMirrored.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirrored, jp, 1, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);


        m_radStriped = new CommonRadioButton(RB_StripedVolume);
        m_buttonGroupLayout.add(m_radStriped);
        m_radStriped.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStriped, jp, 1, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        m_radRAID5 = new CommonRadioButton(RB_RAID5Volume);
        m_buttonGroupLayout.add(m_radRAID5);
        m_radRAID5.addItemListener(radioButtonListener);
        Utilities.constrain(m_radRAID5, jp, 1, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        // Disabling must come before preselection because selectOriginalLayout checks isEnabled.
        disableSomeVolumeLayouts();

        selectOriginalLayout();

        jp.setBorder(new TitledBorder(LB_VolumeLayout));
        return jp;
    }

    /**
     * Default, minimum and maximum copies are all 2, with a step of 1.
     */
    protected void setMirrorDefaults() {
        m_defaultCopies = 2;
        m_minCopies = 2;
        m_maxCopies = 2;
        if (m_numOfDisks >= m_minCopies && m_numOfDisks <= m_maxCopies)
            m_maxCopies = m_numOfDisks;

        m_copiesStep = 1;
    }

    /**
     * Each button is disabled when its code is missing from the wizard's viable layouts; code 1
     * controls both simple and spanned, and spanned also needs at least 2 disks.
     */
    private void disableSomeVolumeLayouts() {
        int viableLayouts[] = ((VolMapWizBase) wizard).getViableLayouts();

        if (!Utilities.contains(viableLayouts, 3))
            m_radStriped.setEnabled(false);

        if (!Utilities.contains(viableLayouts, 2))
            m_radMirrored.setEnabled(false);

        if (!Utilities.contains(viableLayouts, 4))
            m_radRAID5.setEnabled(false);

        if (!Utilities.contains(viableLayouts, 9))
            m_radPrimaryPartition.setEnabled(false);

        if (!Utilities.contains(viableLayouts, 10))
            m_radLogicalDrive.setEnabled(false);

        if (!Utilities.contains(viableLayouts, 1)) {
            m_radSpanned.setEnabled(false);
            m_radSimple.setEnabled(false);
        } else if (m_numOfDisks < 2)
            m_radSpanned.setEnabled(false);

        // For a boot volume, RAID-5, striped and spanned are disabled whatever the viable list
        // says.
        if (((WindowsVolume) wizard.getSourceObject()).getIsBoot()) {
            m_radRAID5.setEnabled(false);
            m_radStriped.setEnabled(false);
            m_radSpanned.setEnabled(false);
        }

    }

    /**
     * For a boot volume, forces file system option 0 and disables options 1 to 3 after the base
     * panel is set up.
     */
    protected void initializeFSPanel() {
        super.initializeFSPanel();

        if (((WindowsVolume) wizard.getSourceObject()).getIsBoot()) {
            m_fileSysPanel.setSelectedOption(0);
            m_fileSysPanel.enableOption(1, false);
            m_fileSysPanel.enableOption(2, false);
            m_fileSysPanel.enableOption(3, false);
        }
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardLdmVolLayout");
    }
}
