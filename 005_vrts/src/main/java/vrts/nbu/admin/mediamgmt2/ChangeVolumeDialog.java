/*
 * Builds a non-modal Swing dialog that edits several selected volumes at once. For each property
 * it offers a "do not change" choice and an input. initialize(IVolumeDelegate, VolumeInfo[]) must
 * be called before showing: it resets every choice, asks the delegate for volume pools in the
 * background, and loads the volumes into the table. The dialog becomes visible only when the pool
 * update reaches the listener. On OK the expiration date is checked first, and
 * getChangeVolumeInfo() then packs the choices into a VolumePortalInfo, where null marks a
 * property left unchanged.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * a Dialog to allow user to change Volume information
 * 
 */
final class ChangeVolumeDialog extends CommonBaseDialog implements LocalizedConstants, VMConstants,
        MediaManagerMgmtConstants {
    // current media server name
    private vrts.nbu.admin.common.MediaManagerPanel mediaManagerPanel_ = null;

    // volume pool drop down list
    private LightComboBox volumePoolChoice_;

    // check box array for input components
    private JRadioButton cboxDesc_[];
    /**
     * In every radio button array, index 0 is the "do not change" choice, and the getters treat a
     * selected index 0 as null. Index 1 is the second option, and in the three-button arrays index
     * 2 selects the typed value.
     */
    private JRadioButton cboxPool_[];
    private JRadioButton cboxExpiration_[];
    private JRadioButton cboxMMounts_[];
    private JRadioButton cboxCCount_[];

    // input components for change volume
    private CommonTextField descriptionTextField_;
    private CommonNumberSpinner spinnerCCount_;
    private CommonNumberSpinner spinnerMMounts_;
    private DateTimePanel dateTimePanel_;

    // arrays holding the selected volumes and current volume pools
    private VolumeInfo[] volumes_ = null;
    private VolumePoolInfo[] volumePools_ = null;
    /**
     * Set by getNewExpirationDate() each time it runs, and read by okButton_clicked() to decide
     * between firing OK and showing an error.
     */
    private boolean isValidExpirationDate_ = true;
    /**
     * Captured when OK is clicked rather than read live, so getChangeVolumeInfo() returns the date
     * that passed validation.
     */
    private Long expirationDate_;

    // table model and variables for holding Volume info.
    private ChangeVolumeTableModel volumeTableModel_ = null;
    private JVTable volumeJVTable_ = null;
    private JVTablePane volumeJVTablePane_ = null;

    // DeviceMgmtInf reference
    private DeviceMgmtInf m_DeviceMgmtInf = null;

    /*
     * Defines dimensions for table, description text field, etc.
     */
    private static int TABLE_HEIGHT = 150;
    /**
     * Used only as the table panel's preferred size; the stack layout's "Top Fill" constraint can
     * still stretch the panel.
     */
    private static int TABLE_WIDTH = 50;
    private static int DESC_MAXWIDTH = 26;

    private static final int MAXMOUNTS_WIDTH = 5;
    private static final int CCOUNT_WIDTH = 5;

    static final int MAXMOUNTS_INITVAL = 0;
    static final int MAXMOUNTS_INCR = 1;
    static final int MAXMOUNTS_MIN = 0;
    /**
     * The spinner range is 0 to Integer.MAX_VALUE, so a typed count can never be negative.
     */
    static final int MAXMOUNTS_MAX = Integer.MAX_VALUE;

    static final int CCOUNT_INITVAL = 0;
    static final int CCOUNT_INCR = 1;
    static final int CCOUNT_MIN = 0;
    static final int CCOUNT_MAX = Integer.MAX_VALUE;

    // --------------------------Constructor of ChangeVolumeDialog
    // Class--------------------------------------------/
    /**
     * Construct an ChangeVolumeDialog
     * 
     * @param deviceMgmtInf
     *            the root device management admin GUI
     * @param listener
     *            ActionListener class
     */
    public ChangeVolumeDialog(DeviceMgmtInf deviceMgmtInf, ActionListener listener) {
        // The owner is the admin GUI's frame, and the dialog is created non-modal (false).
        super(deviceMgmtInf.getFrame(), // Call parent's constructor
                null, false, listener);

        // Set title for window
        setTitle(DG_CHANGE_VOLUME);

        m_DeviceMgmtInf = deviceMgmtInf;

        mediaManagerPanel_ = new vrts.nbu.admin.common.MediaManagerPanel();

        int preferredWidth = 600, // Set window properties
                preferredHeight = 600;

        setSize(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom
                + preferredHeight);

        // Put main panel into the frame
        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

        // Fill the Main Panel with Components (such as Table Panel)
        createCheckboxes();
        // createCheckboxes() must run before createMainPanel(), because the panel builders add
        // these radio buttons and createHorizontal reads their labels; reversing the order would
        // hit null arrays.
        mainPanel.add(createMainPanel(), BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);

        // Set contentPane
        this.setContentPane(mainPanel);

        this.setDefaultButton(this.okButton_);

        // Set Help Topic for Change Volume Dialog
        setHelpTopicInfo("MMVolChangeHelp");

        // Pack Frame
        pack();
    }

    public void okButton_clicked() {
        // Reading the date also refreshes isValidExpirationDate_, so the check on the next line
        // reflects the current widget state.
        expirationDate_ = getNewExpirationDate();
        if (isValidExpirationDate_)
            fireOkButtonClicked();
        else
            displayErrorMessage(ERRORMSG_INVALID_EXPIRATION_DATE);
    }

    public VolumePortalInfo getChangeVolumeInfo() {

        // Every value except the expiration date is read from the widgets at call time, so this
        // should be called after an OK click has stored expirationDate_.
        return new VolumePortalInfo(getVolumes(), getNewDescription(), getNewCleaningCount(),
                getNewMaximumMounts(), expirationDate_, getNewVolumePoolNumber());
    }

    private void initialize() {
        cboxDesc_[0].setSelected(true);
        cboxPool_[0].setSelected(true);
        cboxExpiration_[0].setSelected(true);
        cboxMMounts_[0].setSelected(true);
        cboxCCount_[0].setSelected(true);
        volumePoolChoice_.setEnabled(false);
        descriptionTextField_.setEnabled(false);
        dateTimePanel_.setEnabled(false);
        spinnerCCount_.setEnabled(false);
        spinnerMMounts_.setEnabled(false);
        // Puts every group back on "do not change" and disables the inputs, so a reused dialog
        // keeps nothing from the last edit. The default date is one year from now, so the date
        // picker shows a future time when first enabled.
        spinnerCCount_.setCurrentValue(0);
        spinnerMMounts_.setCurrentValue(0);
        descriptionTextField_.setText("");
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        dateTimePanel_.setDateTime(nextYear);
    }

    // method to get new description text
    private String getNewDescription() {
        if (this.cboxDesc_[0].isSelected())
            return null;
        else {
            String newDesc = descriptionTextField_.getText();
            // A null text is turned into an empty string, so a selected description option always
            // yields a non-null value, possibly "" to clear the description.
            return new String(newDesc == null ? "" : newDesc);
        }
    }

    // method to get new volume pool
    private Integer getNewVolumePoolNumber() {
        if (cboxPool_[0].isSelected())
            return null;
        else {
            int index = volumePoolChoice_.getSelectedIndex();
            // Combo items and volumePools_ entries share positions because setVolumePools adds
            // exactly one item per pool in array order. Index -1 means nothing is selected.
            if (index == -1)
                return null;
            try {
                VolumePoolInfo pool = volumePools_[index];
                return new Integer(pool.getPoolNumber());
            } catch (Exception e) {
                debugPrint("getNewVolumePool() - ERROR - cannot get VolumePoolInfo");
                return null;
            }
        }
    }

    // method to get new cleaning count
    private String getNewCleaningCount() {
        if (cboxCCount_[0].isSelected())
            return null;
        else {
            String newCCount = Integer.toString(spinnerCCount_.getCurrentValue());
            return new String(newCCount == null ? "" : newCCount);
        }
    }

    // method to get new maximum mounts
    private String getNewMaximumMounts() {
        if (cboxMMounts_[0].isSelected())
            return null;
        else if (cboxMMounts_[1].isSelected())
            return "0";
        else {
            String newMMounts = Integer.toString(spinnerMMounts_.getCurrentValue());
            return new String(newMMounts == null ? "" : newMMounts);
        }
    }

    // method to get new expiration date
    private Long getNewExpirationDate() {
        // Reset first so that a failure from an earlier OK click does not stick once the user
        // picks another option.
        isValidExpirationDate_ = true;
        if (cboxExpiration_[0].isSelected())
            return null;
        else if (cboxExpiration_[1].isSelected())
            return EXPIRATION_DATE_NEVER;
        else {
            try {
                long newExpDate = dateTimePanel_.getDateTime();
                return new Long(newExpDate);
            } catch (Exception e) {
                isValidExpirationDate_ = false;
                return null;
            }
        }
    }

    // Returns the selected volumes for the dialog.
    private VolumeInfo[] getVolumes() {

        return volumes_;
    }

    // resets the dialog and loads the volume pools and the given volumes
    public void initialize(IVolumeDelegate volumeDelegate, VolumeInfo[] volumes) {
        // The reset comes first so that setVolumes below enables or disables radio buttons that
        // are already on "do not change". A disabled group therefore stays unchanged.
        initialize();
        mediaManagerPanel_.initialize(volumeDelegate.getServerName());
        // The pool request is handed the listener and completes through its callbacks. setVolumes
        // on the next line may run before the pools arrive.
        volumeDelegate.getVolumePoolInfo(this.createVolumeModelListener(), true);
        setVolumes(volumes);
    }

    // creates a listener for the volume model
    private VolumeModelListener createVolumeModelListener() {
        // On a pool update the listener fills the combo, clears the admin GUI's wait cursor and
        // shows the dialog. On a portal exception it only shows the error, so the dialog stays
        // hidden.
        return new VolumeModelAdapter() {
            public void volumePoolInfoUpdate(VolumeModelEvent e) {
                ChangeVolumeDialog.this.setVolumePools(e.getVolumePoolInfo());
                ChangeVolumeDialog.this.m_DeviceMgmtInf.setWaitCursor(false);
                ChangeVolumeDialog.this.setVisible(true);
            }

            public void portalException(PortalExceptionEvent e) {
                CommonBaseDialog.displayMMErrorMessage(ChangeVolumeDialog.this.getParent(),
                        MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa, e.getPortalException().getStatusCode(), e
                                .getPortalException().getMessages());
            }
        };
    }

    // method to set volume pools drop down list
    private void setVolumePools(VolumePoolInfo[] pools) {
        volumePools_ = pools;
        // Clearing first removes the LB_None placeholder and any earlier pools, which keeps combo
        // positions aligned with the new array.
        volumePoolChoice_.removeAllItems();
        // A null array gives an empty list. A null entry still adds an empty name, so later
        // positions stay aligned with the array.
        int npools = pools == null ? 0 : pools.length;
        StringBuffer list = new StringBuffer(200);
        for (int i = 0; i < npools; i++) {
            String poolname = SharedUtil.nullToEmptyString(pools[i] == null ? "" : pools[i].getVolumePoolName());
            volumePoolChoice_.addItem(poolname);
            list.append(poolname);
        }
        debugPrint("Filling volume pool picklist with " + npools + " item(s): " + list.toString());
    }

    // set the given volumes for this dialog
    private void setVolumes(VolumeInfo[] volumes) {
        volumes_ = volumes;
        // Clears any row selection left from the previous set of volumes before the table data is
        // replaced.
        volumeJVTable_.setSelectedDataModelRows(new int[0]);
        volumeTableModel_.setData(volumes);
        boolean allData = true;
        boolean allCleaning = true;
        // Each volume clears one flag: a cleaning tape clears allData, any other media type clears
        // allCleaning. The loop stops once both are false. For example, [data, cleaning] leaves
        // both false after the second entry, which selects the mixed branch below. An empty array
        // leaves both true, and the data-only branch wins.
        for (int i = 0; i < volumes.length; i++) {
            if (MediaTypeProvider.isCleaningTape(volumes[i].getMediaTypeName()))
                allData = false;
            else
                allCleaning = false;
            if (!allData && !allCleaning)
                break;
        }
        // Only the radio buttons are enabled or disabled here; the inputs follow them through the
        // ComponentEnabler listeners. Data-only selections cannot change the cleaning count, and
        // cleaning-only selections cannot change max mounts or the pool.
        if (allData) {
            cboxMMounts_[0].setEnabled(true);
            cboxMMounts_[1].setEnabled(true);
            cboxMMounts_[2].setEnabled(true);
            cboxPool_[0].setEnabled(true);
            cboxPool_[1].setEnabled(true);
            cboxCCount_[0].setEnabled(false);
            cboxCCount_[1].setEnabled(false);
        } else if (allCleaning) {
            cboxMMounts_[0].setEnabled(false);
            cboxMMounts_[1].setEnabled(false);
            cboxMMounts_[2].setEnabled(false);
            cboxPool_[0].setEnabled(false);
            cboxPool_[1].setEnabled(false);
            cboxCCount_[0].setEnabled(true);
            cboxCCount_[1].setEnabled(true);
        } else {
            cboxMMounts_[0].setEnabled(true);
            cboxMMounts_[1].setEnabled(true);
            cboxMMounts_[2].setEnabled(true);
            cboxCCount_[0].setEnabled(true);
            cboxCCount_[1].setEnabled(true);
            cboxPool_[0].setEnabled(true);
            cboxPool_[1].setEnabled(true);
        }
    }

    // --------------------------- GUI Creating Methods- -----------------------------------/

    // put all elements together and return a component for mainPanel
    private Component createMainPanel() {
        JPanel panel = new JPanel();
        try {
            // The anonymous subclass fixes the table panel's preferred size at TABLE_WIDTH by
            // TABLE_HEIGHT, so the row count does not change the dialog's layout.
            JPanel tablePanel = new JPanel() {
                public Dimension getPreferredSize() {
                    return new Dimension(TABLE_WIDTH, TABLE_HEIGHT);
                }
            };
            tablePanel.setLayout(new BorderLayout(0, 8));
            tablePanel.setBorder(new EmptyBorder(8, 0, 8, 0));
            volumeTableModel_ = new ChangeVolumeTableModel();
            volumeJVTablePane_ = new JVTablePane(volumeTableModel_);
            volumeJVTable_ = volumeJVTablePane_.getTable();
            tablePanel.add(volumeJVTablePane_, BorderLayout.CENTER);

            // StackLayout stacks the children vertically. Only the table is given "Top Fill", so
            // it is the part that takes extra height.
            panel.setLayout(new StackLayout(1));
            panel.add(mediaManagerPanel_, "Top Wide");
            panel.add(tablePanel, "Top Fill");
            JPanel p = new JPanel();
            // Maximum mounts and expiration date share one row as two equal grid cells, since both
            // use the taller three-button vertical layout.
            p.setLayout(new GridLayout(1, 2));
            p.add(createMaximumMountsPanel());
            p.add(createExpirationDatePanel());
            panel.add(p, "Top Wide");
            panel.add(createDescriptionPanel(), "Top Wide");
            panel.add(createVolumePoolPanel(), "Top Wide");
            panel.add(createCleaningCountPanel(), "Top Wide");
        } catch (Exception e) {
            // A failure while building is only printed to Debug.out, and the panel is returned
            // with whatever was added before it.
            e.printStackTrace(Debug.out);
        }
        return panel;
    }

    // create all checkboxes
    private void createCheckboxes() {
        ButtonGroup group;
        group = new ButtonGroup();
        this.cboxDesc_ = new JRadioButton[2];
        // Each property gets its own ButtonGroup, so exactly one option per property is selected,
        // and "do not change" starts selected.
        this.cboxDesc_[0] = new JRadioButton(LB_Do_not_change, true);
        group.add(this.cboxDesc_[0]);
        this.cboxDesc_[1] = new JRadioButton(LB_Media_description, false);
        group.add(this.cboxDesc_[1]);

        group = new ButtonGroup();
        this.cboxPool_ = new JRadioButton[2];
        this.cboxPool_[0] = new JRadioButton(LB_Do_not_change, true);
        group.add(this.cboxPool_[0]);
        this.cboxPool_[1] = new JRadioButton(LB_New_pool, false);
        group.add(this.cboxPool_[1]);

        group = new ButtonGroup();
        this.cboxCCount_ = new JRadioButton[2];
        this.cboxCCount_[0] = new JRadioButton(LB_Do_not_change, true);
        group.add(this.cboxCCount_[0]);
        this.cboxCCount_[1] = new JRadioButton(LB_New_count, false);
        group.add(this.cboxCCount_[1]);

        group = new ButtonGroup();
        this.cboxMMounts_ = new JRadioButton[3];
        this.cboxMMounts_[0] = new JRadioButton(LB_Do_not_change, true);
        group.add(this.cboxMMounts_[0]);
        this.cboxMMounts_[1] = new JRadioButton(LB_Unlimited, false);
        group.add(this.cboxMMounts_[1]);
        this.cboxMMounts_[2] = new JRadioButton(LB_Number, false);
        group.add(this.cboxMMounts_[2]);

        group = new ButtonGroup();
        this.cboxExpiration_ = new JRadioButton[3];
        this.cboxExpiration_[0] = new JRadioButton(LB_Do_not_change, true);
        group.add(this.cboxExpiration_[0]);
        this.cboxExpiration_[1] = new JRadioButton(LB_Never, false);
        group.add(this.cboxExpiration_[1]);
        this.cboxExpiration_[2] = new JRadioButton(LB_Date, false);
        group.add(this.cboxExpiration_[2]);
    }

    // create a description input panel
    private Component createDescriptionPanel() {
        descriptionTextField_ = new CommonTextField(DESC_MAXWIDTH);
        // The text field is limited to 25 characters, while DESC_MAXWIDTH only sets its display
        // width in columns.
        descriptionTextField_.setMaximumLength(25);
        descriptionTextField_.setEnabled(false);
        return createHorizontal(LB_Description, cboxDesc_, descriptionTextField_, false);
    }

    // create a volume pool input panel
    private Component createVolumePoolPanel() {
        volumePoolChoice_ = new LightComboBox();
        volumePoolChoice_.setEnabled(false);
        // LB_None is a placeholder until setVolumePools replaces the items with the real pool
        // names.
        volumePoolChoice_.addItem(LB_None);
        return createHorizontal(LB_Volume_pool, cboxPool_, volumePoolChoice_, false);
    }

    // create a cleaning count input
    private Component createCleaningCountPanel() {
        spinnerCCount_ = new CommonNumberSpinner();
        // The spinner allows 0 to Integer.MAX_VALUE and is passed as fixed-width (true), so it
        // keeps its preferred width instead of stretching across the row.
        spinnerCCount_ = new CommonNumberSpinner(CCOUNT_INITVAL, CCOUNT_INCR, CCOUNT_WIDTH);
        spinnerCCount_.setMinimumValue(MAXMOUNTS_MIN);
        spinnerCCount_.setMaximumValue(MAXMOUNTS_MAX);
        volumePoolChoice_.setEnabled(false);
        return createHorizontal(LB_Number_of_cleanings_remaining, cboxCCount_, spinnerCCount_, true);
    }

    // put three radio buttons and an input component in a vertical titled panel
    private Component createVerticalPanel(String title, JRadioButton cbox[], JComponent comp) {
        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(new EtchedBorder(), title));

        JPanel innerPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        innerPanel.setLayout(gridbag);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(cbox[0], gbc);
        innerPanel.add(cbox[0]);
        gridbag.setConstraints(cbox[1], gbc);
        innerPanel.add(cbox[1]);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gridbag.setConstraints(cbox[2], gbc);
        innerPanel.add(cbox[2]);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(comp, gbc);
        innerPanel.add(comp);

        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(innerPanel);

        // The input starts disabled, and each button's item changes go to a ComponentEnabler for
        // it, flagged true only for the third button, the one that selects a typed value.
        comp.setEnabled(false);
        cbox[0].addItemListener(new ComponentEnabler(comp, false));
        cbox[1].addItemListener(new ComponentEnabler(comp, false));
        cbox[2].addItemListener(new ComponentEnabler(comp, true));
        return panel;
    }

    // put everything in a horizontal panel
    private Component createHorizontal(String panel_title, JRadioButton cbox[], JComponent comp3,
            boolean fixed_width_comp3) {
        // card layout sized by all cbox labels so every horizontal panel aligns
        JPanel trick = new JPanel();
        // CardLayout's preferred size is the largest of its cards. The hidden cards hold copies of
        // the description, pool and cleaning second-option labels, so each horizontal panel
        // reserves the widest label and their inputs line up in one column.
        CardLayout card = new CardLayout();
        trick.setLayout(card);

        JPanel p = new JPanel();
        p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p.add(cbox[1]);
        trick.add(p, "front");
        // These labels are read from the arrays, so all three must exist before the first
        // horizontal panel is built.
        trick.add(new JRadioButton(cboxDesc_[1].getText()), "hidden1");
        trick.add(new JRadioButton(cboxPool_[1].getText()), "hidden2");
        trick.add(new JRadioButton(cboxCCount_[1].getText()), "hidden3");
        card.show(trick, "front");

        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(new EtchedBorder(), panel_title));
        GridBagLayout gridbag = new GridBagLayout();
        panel.setLayout(gridbag);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0;
        gridbag.setConstraints(cbox[0], gbc);
        panel.add(cbox[0]);
        gridbag.setConstraints(trick, gbc);
        panel.add(trick);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // With horizontal fill, the component would stretch across the row. Wrapping it in a
        // left-aligned FlowLayout panel lets the wrapper stretch while the component keeps its
        // preferred width.
        if (fixed_width_comp3) {
            JPanel p2 = new JPanel();
            p2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            p2.add(comp3);
            gridbag.setConstraints(p2, gbc);
            panel.add(p2);
        } else {
            gridbag.setConstraints(comp3, gbc);
            panel.add(comp3);
        }
        comp3.setEnabled(false);
        // Only two options exist here, so the ComponentEnabler flag is true only for the second
        // button.
        cbox[0].addItemListener(new ComponentEnabler(comp3, false));
        cbox[1].addItemListener(new ComponentEnabler(comp3, true));

        return panel;
    }

    // create the Maximum Mount Panel
    private Component createMaximumMountsPanel() {
        // Starts at 0 with a step of 1 and a 5-column width. The value is read only when the third
        // option, "Number", is selected.
        spinnerMMounts_ = new CommonNumberSpinner(MAXMOUNTS_INITVAL, MAXMOUNTS_INCR, MAXMOUNTS_WIDTH);
        spinnerMMounts_.setMinimumValue(MAXMOUNTS_MIN);
        spinnerMMounts_.setMaximumValue(MAXMOUNTS_MAX);
        return createVerticalPanel(LB_Maximum_mounts, cboxMMounts_, spinnerMMounts_);
    }

    // create the Expiration Date Panel
    private Component createExpirationDatePanel() {
        // The date panel gets its default of one year ahead from initialize(), not here.
        dateTimePanel_ = new DateTimePanel();
        return createVerticalPanel(LB_Expiration_date, cboxExpiration_, dateTimePanel_);
    }
}
