/*
 * Swing panel for editing a vault profile's eject settings: the skip flag, the volume pools and
 * VSM volume pools to eject, suspending sessions and media, the notification email address, the
 * offsite volume group and the eject mode. The constructor builds the widgets in addComponents,
 * then initalize fills them from the given ProfileEjectInfo or from defaults. enablePanel and
 * enableNewSuspendPanel combine the panel-wide enabled state with each gating checkbox. The inner
 * EventHandler reacts to checkbox toggles and opens a SelectionDialog that edits the shared list
 * models in place. validateData reports the first bad value through the parent dialog and rewrites
 * the day fields in normalized form, so calling it first changes what getProfileEjectInfo later
 * packs into a new ProfileEjectInfo.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.TableLayout;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileEjectInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;

/*
 * This panel is added into the ProfileDialog.
 */
@SuppressWarnings("serial")
class EjectPanel extends JPanel implements LocalizedConstants, VaultConstants {
    /**
     * When selected, enablePanel(false) greys the rest of the panel, and getProfileEjectInfo
     * reports skip with both modes set to -1 and no pool list.
     */
    JCheckBox skipEject_;

    MultilineLabel volpoolLabel_;
    /**
     * Shows the entries of poolListModel_; that model is handed to SelectionDialog, which edits it
     * directly, and getPools copies it out.
     */
    JList volumepool_;
    DefaultListModel poolListModel_;
    /**
     * The label reads the add text while poolListModel_ is empty and the change text once it holds
     * entries.
     */
    CommonImageButton changeButton_;

    /**
     * Gates the immediately_ and onEject_ buttons; it is hidden instead of disabled when suspend
     * mode is off in vaultBaseMgmt_.
     */
    JCheckBox suspendSessionsMedia_; // The new Suspend Checkbox

    /**
     * immediately_ maps to suspend mode 1 and onEject_ to mode 2; with the checkbox unticked the
     * mode is 0.
     */
    JRadioButton immediately_;
    JRadioButton onEject_;
    ButtonGroup suspendSessionsbuttonGroup_; // The new Suspend Session
                                             // Periferials options

    CommonLabel suspendLabel_;
    /**
     * Gates from_ and to_; the day range is only stored and validated while this is ticked.
     */
    JCheckBox suspendMedia_;
    CommonLabel fromLabel_;
    /**
     * from_ and to_ hold the day counts bounding the written-between range; validateData parses
     * both.
     */
    CommonTextField from_;
    CommonLabel toLabel_;
    CommonTextField to_;
    CommonLabel daysagoLabel_;

    MultilineLabel offsiteLabel_;
    /**
     * Never enabled; it only displays the offsite volume group read from the vault info, and
     * enablePanel changes only its disabled text color.
     */
    CommonTextField offsiteVolGrp_;

    /**
     * automaticEject_ maps to eject mode 1 and manualEject_ to 0; any saved mode other than 1
     * shows as manual.
     */
    JRadioButton automaticEject_;
    JRadioButton manualEject_;
    MultilineLabel manualLabel_;

    ButtonGroup buttonGroup_;

    /**
     * Supplies the skip default for a new profile, displays error messages and owns the selection
     * dialogs.
     */
    ProfileDialog parentDialog_;

    /**
     * Cast to VaultProfileMgmt in setOffsiteVolumeGroup and getEjectNotificationAddress, so it
     * must be that type or those casts throw ClassCastException.
     */
    VaultBaseMgmt vaultBaseMgmt_ = null;
    EventHandler eventHandler_ = null;

    /**
     * Null means a new profile with no saved eject data; getProfileEjectInfo replaces it with the
     * info built from the widgets.
     */
    ProfileEjectInfo profileEjectInfo_ = null;

    /**
     * Starts true and is what isDataValid returns.
     */
    boolean bDataValid_ = true;

    /**
     * The text field's original disabled text color, captured before enablePanel first swaps in
     * black, so enablePanel(false) can restore it.
     */
    Color defaultColor_ = null;

    /**
     * Points at this panel so the inner EventHandler can switch the panel's cursor.
     */
    EjectPanel myself_ = null;

    /**
     * Gates the VSM list and button; getVSMPools returns an empty array unless this is ticked.
     */
    JCheckBox ejectVSMPool_;
    JList vsmVolumePool_;
    DefaultListModel vsmPoolListModel_;
    CommonImageButton vsmChangeButton_;

    /**
     * Ticked means the default address is used: the address field is disabled and an empty address
     * with the notify flag true is stored.
     */
    JCheckBox overrideEmail_;
    CommonTextField emailAddress_;

    /**
     * Constructor. Builds the components and initializes them from the
     * given eject info.
     */
    EjectPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt,
        ProfileEjectInfo profileEjectInfo) {

        // Set first so that everything built afterwards can refer to the panel.
        myself_ = this;

        parentDialog_ = parentDialog;
        vaultBaseMgmt_ = vaultBaseMgmt;
        // addComponents registers this handler on the buttons, so it has to exist before that
        // call.
        eventHandler_ = new EventHandler();

        profileEjectInfo_ = profileEjectInfo;

        // Widgets must exist before initalize sets their selection and enabled state.
        addComponents();
        initalize();
    }

    /**
     * Add components to the panel.
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
    void addComponents() {

        // Gaps in pixels; fill and pref are the sentinel sizes TableLayout reads as "take
        // remaining space" and "use preferred size".
        double smallborder = 5;
        double border = 10;
        double bigborder = 15;
        double fill = -1.0; // TableLayout fill
        double pref = -2.0; // TableLayout preferred size

        skipEject_ = new JCheckBox(CB_SKIP_EJECT);
        skipEject_.addActionListener(eventHandler_);

        volpoolLabel_ = new MultilineLabel(LBc_EJECT_VOLUME_POOL);
        poolListModel_ = new DefaultListModel();
        volumepool_ = new JList(poolListModel_);

        JScrollPane volpoolScroller = new JScrollPane(volumepool_);
        // The focus border is built from the panel background, the list and its scroller, and is
        // placed outside the scroller's existing border so that border stays inside it.
        FocusedLineBorder focusedBorder =
            new FocusedLineBorder(this.getBackground(),
                volumepool_, volpoolScroller);

        volpoolScroller.setBorder(new CompoundBorder(focusedBorder,
            volpoolScroller.getBorder()));
        volpoolScroller.setPreferredSize(new Dimension(100, 150));

        // Starts with the add label; initalize and the OK branch of the handler switch it to the
        // change label when pools exist.
        changeButton_ = new CommonImageButton(BTe_Add);
        // Keeps the button from becoming the dialog's default button, so Enter does not open the
        // pool selection.
        changeButton_.setDefaultCapable(false);
        changeButton_.addActionListener(eventHandler_);

        JPanel changeButtonPanel = new JPanel(new BorderLayout());
        // The East slot of a BorderLayout right-aligns the button under the list.
        changeButtonPanel.add(changeButton_, "East");

        JPanel volpoolPanel = new JPanel(new GridBagLayout());

        Insets insets = new Insets(0, 0, 0, 0); // top left bottom right
        Insets insets1 = new Insets(5, 0, 0, 0);

        // The label sits in row 0 and the scroller in row 1 of one column; only the scroller fills
        // both ways and takes the extra vertical weight.
        GUIHelper.addTo(volpoolPanel, volpoolLabel_, 0, 0,GridBagConstraints.NORTHWEST, 
                                    GridBagConstraints.HORIZONTAL, insets, 0.1, 0);
        GUIHelper.addTo(volpoolPanel, volpoolScroller, 0, 1, 
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                    insets, 0.9, 1);

        // VSM Eject Pools
        ejectVSMPool_ = new JCheckBox("<html>" + CB_EJECT_VSM_POOLS + "</html>");
        ejectVSMPool_.addActionListener(eventHandler_);

        vsmPoolListModel_ = new DefaultListModel();
        vsmVolumePool_ = new JList(vsmPoolListModel_);

        JScrollPane vsmVolpoolScroller = new JScrollPane(vsmVolumePool_);
        FocusedLineBorder vsmfocusedBorder =
            new FocusedLineBorder(this.getBackground(),
                vsmVolumePool_, vsmVolpoolScroller);

        vsmVolpoolScroller.setBorder(new CompoundBorder(vsmfocusedBorder,
            vsmVolpoolScroller.getBorder()));
        // Half the height of the main pool list, since the VSM list shares its column with other
        // rows.
        vsmVolpoolScroller.setPreferredSize(new Dimension(100, 75));

        vsmChangeButton_ = new CommonImageButton(BTe_Add);
        vsmChangeButton_.setDefaultCapable(false);
        vsmChangeButton_.addActionListener(eventHandler_);

        JPanel vsmChangeButtonPanel = new JPanel(new BorderLayout());
        vsmChangeButtonPanel.add(vsmChangeButton_, "East");

        JPanel vsmVolPoolPanel = new JPanel(new GridBagLayout());

        insets = new Insets(0, 0, 0, 0); // top left bottom right
        insets1 = new Insets(5, 0, 0, 0);

        GUIHelper.addTo(vsmVolPoolPanel, ejectVSMPool_, 0, 0,
                                    GridBagConstraints.NORTHWEST, 
                                    GridBagConstraints.HORIZONTAL, insets, 0.1, 0);
        GUIHelper.addTo(vsmVolPoolPanel, vsmVolpoolScroller, 0, 1, 
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                    insets, 0.9, 1);

        /* Group the label with the volume group */
        offsiteLabel_ = new MultilineLabel(LBc_OFFSITE_VOLGRP);
        offsiteVolGrp_ = new CommonTextField();
        offsiteVolGrp_.setMargin(new Insets(2, 3, 2, 3));

        // Read before anything changes the disabled color, so this is the look-and-feel default.
        defaultColor_ = offsiteVolGrp_.getDisabledTextColor();

        JPanel offsitePanel = new JPanel();
        // StackLayout stacks the label over the text field, both stretched to the panel width.
        offsitePanel.setLayout(new StackLayout(1));
        offsitePanel.add(offsiteLabel_, "Top Wide");
        offsitePanel.add(offsiteVolGrp_, "Top Wide");

        // ---------------------------------------------------------
        // Section for "Suspend Peripherial" Options.
        // --------------------------------------------------------
        suspendSessionsMedia_ = new JCheckBox(CB_SUSPEND_SESSION_MEDIA);
        suspendSessionsMedia_.addActionListener(eventHandler_);

        immediately_ = new JRadioButton(RB_IMMEDIATELY);
        immediately_.setMargin(new Insets(0, 0, 0, 0));

        onEject_ = new JRadioButton(RB_ON_EJECT);
        onEject_.setMargin(new Insets(0, 0, 0, 0));

        // Makes the two suspend options mutually exclusive; a ButtonGroup can still have neither
        // selected, which validateData rejects while the checkbox is ticked.
        suspendSessionsbuttonGroup_ = new ButtonGroup();
        suspendSessionsbuttonGroup_.add(immediately_);
        suspendSessionsbuttonGroup_.add(onEject_);

        // ---------------------------------------------------------
        // Section for "Suspend Media" Options.
        // --------------------------------------------------------
        // Suspend Media Checkbox
        suspendMedia_ = new JCheckBox(CB_SUSPEND_MEDIA);
        suspendMedia_.addActionListener(eventHandler_);

        // Suspend Label
        suspendLabel_ = new CommonLabel(LB_SUSPEND_MEDIA);
        // The empty bottom border leaves a 5 pixel gap above the range row.
        suspendLabel_.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        // Range
        fromLabel_ = new CommonLabel(LB_WRITTEN_BETWEEN);
        from_ = new CommonTextField(4);
        from_.allowNumericOnly(true);
        from_.setHorizontalAlignment(CommonTextField.RIGHT);

        toLabel_ = new CommonLabel(LB_AND);
        to_ = new CommonTextField(4);
        to_.allowNumericOnly(true);
        to_.setHorizontalAlignment(CommonTextField.RIGHT);

        daysagoLabel_ = new CommonLabel(LB_DAYS_AGO);

        JPanel rangePanel = new JPanel(new GridBagLayout());
        // Labels get only a bottom gap; the text fields and the days label also get 3 pixels on
        // each side.
        insets = new Insets(0, 0, 5, 0);
        insets1 = new Insets(0, 3, 5, 3);

        // Add the range elements
        GUIHelper.addTo(rangePanel, fromLabel_, 0, 0,
                                    GridBagConstraints.NORTHWEST, 
                                    GridBagConstraints.NONE, insets, 0.0, 0.0);
        GUIHelper.addTo(rangePanel, from_, 1, 0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.NONE, insets1, 0.0, 0.0);
        GUIHelper.addTo(rangePanel, toLabel_, 2, 0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.NONE, insets, 0.0, 0.0);
        GUIHelper.addTo(rangePanel, to_, 3, 0, GridBagConstraints.NORTHWEST, 
                                    GridBagConstraints.NONE, insets1, 0.0, 0.0);
        GUIHelper.addTo(rangePanel, daysagoLabel_, 4, 0, 
                                    GridBagConstraints.NORTHWEST, 
                                    GridBagConstraints.NONE, insets1, 0.0, 0.0);

        JPanel suspendPanel = new JPanel();
        suspendPanel.setBorder(BorderFactory.createEtchedBorder());

        // Column 1 is an 18 pixel indent: checkboxes span columns 1 to 2, while radio buttons, the
        // label and the range sit in column 2 only, indented under them. Row 4 is a fixed 15 pixel
        // gap between the session and media sections.
        double[][] suspendSize = {
            // Columns
            { border, 18, pref, border },
            // Rows
            { border, // BOX Border
            pref, // SuspendSessionsMedia
            pref, // Suspend Immediately Radio Button
            pref, // Suspend On Eject Radio Button
            15, // Allow a larger gap here to divide the two
                // sections
            pref, // Suspend Media Checkbox
            pref, // Suspend Media
            pref, // Enter range
            border // BOX Border
            } };
        TableLayout suspendLayout = new TableLayout(suspendSize);
        suspendPanel.setLayout(suspendLayout);
        // Add the suspend section
        suspendPanel.add(suspendSessionsMedia_, "1, 1, 2, 1");
        suspendPanel.add(immediately_, "2, 2, 2, 2");
        suspendPanel.add(onEject_, "2, 3, 2, 3");
        suspendPanel.add(suspendMedia_, "1, 5, 2, 5");
        suspendPanel.add(suspendLabel_, "2, 6, 2, 6");
        suspendPanel.add(rangePanel, "2, 7, 2, 7");

        // ---------------------------------------------------------
        // Section for "Email Notification" Options.
        // --------------------------------------------------------

        // Enter Notification E-mail
        overrideEmail_ = new MultilineCheckBox(
            CB_USE_DEFAULT_NOTIFICATION_EMAIL_ADDRESS, 370);
        overrideEmail_.addActionListener(eventHandler_);
        emailAddress_ = new CommonTextField(20);
        emailAddress_.setMargin(new Insets(2, 3, 2, 3));

        JPanel notificationPanel = new JPanel();
        notificationPanel.setBorder(BorderFactory.createEtchedBorder());

        // Rows are border, checkbox, address field, border; both widgets span the fixed 15 pixel
        // column and the fill column, so the field stretches to the panel width.
        double[][] notsize = {
            // Columns
            { border, 15, fill, border },
            // Rows
            { border, pref, pref, border }, };
        TableLayout notftableLayout = new TableLayout(notsize);
        notificationPanel.setLayout(notftableLayout);

        // Add the notification section
        notificationPanel.add(overrideEmail_, "1, 1, 2, 1");
        notificationPanel.add(emailAddress_, "1, 2, 2, 2");

        // Eject mode section
        automaticEject_ = new JRadioButton(RB_AUTOMATIC_EJECT);
        automaticEject_.setMargin(new Insets(0, 0, 0, 0));
        manualEject_ = new JRadioButton(RB_DEFERRED_EJECT);
        manualEject_.setMargin(new Insets(0, 0, 0, 0));

        // initalize always selects one of the two eject buttons, so this group never reports
        // neither.
        buttonGroup_ = new ButtonGroup();
        buttonGroup_.add(automaticEject_);
        buttonGroup_.add(manualEject_);

        manualLabel_ = new MultilineLabel(LB_MANUAL_EJECT_LABEL);

        JPanel ejectModePanel = new JPanel();
        // A titled etched border, with 3 pixels of padding inside on the left, bottom and right.
        CompoundBorder ejectModeBorder =
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(),
                    LBc_EJECT_MODE),
                BorderFactory.createEmptyBorder(0, 3,
                    3, 3));
        ejectModePanel.setBorder(ejectModeBorder);
        ejectModePanel.setLayout(new GridBagLayout());

        insets = new Insets(0, 0, 5, 0); // top left bottom right
        GUIHelper.addTo(ejectModePanel, automaticEject_, 0, 0,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.BOTH, insets, 0, 0);

        insets = new Insets(0, 0, 0, 0); // top left bottom right
        GUIHelper.addTo(ejectModePanel, manualEject_, 0, 1,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.NONE, insets, 0, 0);

        // The 17 pixel left inset puts the explanation under the manual eject button's text, and
        // this row takes the spare space in both directions.
        insets = new Insets(0, 17, 5, 0); // top left bottom right
        GUIHelper.addTo(ejectModePanel, manualLabel_, 0, 2,
                                GridBagConstraints.NORTHWEST,
                                GridBagConstraints.BOTH,
                                insets, 1, 1);

        // Columns 1 and 3 split the width evenly. Left column: pools (row 1), pool button (3), VSM
        // pools (5), VSM button (7), offsite group (9). Right column: suspend (1), email (5),
        // eject mode (9); rows 3 and 7 stay empty there.
        double[][] mainSize = { { smallborder, 0.5, smallborder, 0.5, 
                                                         smallborder }, // Columns
                { smallborder, 
                    pref, // vol pool list, suspend
                                            // peri
                    smallborder,
                    pref, // Volume pool button
                    border,
                    pref, // VSM pool list, E-mail box
                    smallborder,
                    pref, // VSM pool button
                    border,
                    pref, // Off site box, eject mode
                    smallborder } }; // Rows
        TableLayout tableLayout = new TableLayout(mainSize);

        // A local variable despite its field-style name; only the BorderLayout of this panel keeps
        // a reference to it.
        JPanel mainPanel_ = new JPanel();
        mainPanel_.setLayout(tableLayout);
        mainPanel_.setBorder(BorderFactory.createEtchedBorder());

        mainPanel_.add(volpoolPanel, "1, 1, 1, 1");
        mainPanel_.add(suspendPanel, "3, 1, 3, 1");
        mainPanel_.add(changeButtonPanel, "1, 3, 1, 3");
        mainPanel_.add(vsmVolPoolPanel, "1, 5, 1, 5");
        mainPanel_.add(vsmChangeButtonPanel, "1, 7, 1, 7");
        mainPanel_.add(notificationPanel, "3, 5, 3, 5");
        mainPanel_.add(offsitePanel, "1, 9, 1, 9");
        mainPanel_.add(ejectModePanel, "3, 9, 3, 9");

        mainPanel_.setPreferredSize(new Dimension(700, 230));

        // Adding all the components to the Eject panel.
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.setLayout(new BorderLayout());

        // Place the Skip checkbox on the north side
        JPanel northPanel = new JPanel(new BorderLayout());
        // West keeps the skip checkbox at its natural width, left-aligned above the main panel.
        northPanel.add(skipEject_, "West");

        this.add(northPanel, "North");

        this.add(mainPanel_, "Center");
    }

    /**
     * method initialize
     */
    private void initalize() {

        // Just use NBU defaults or what's been provided
        vsmVolumePool_.setEnabled(false);
        vsmChangeButton_.setEnabled(false);

        // Ticked by default, so the field is disabled but still shows the default address fetched
        // below.
        overrideEmail_.setSelected(true);
        emailAddress_.setEnabled(false);

        String txt = getEjectNotificationAddress();
        emailAddress_.setText(txt);

        // Reads the offsite group from the vault info and leaves the field disabled.
        setOffsiteVolumeGroup();

        // Defaults are filled in even while suspend media is off, so ticking it later shows
        // values; saved info overwrites them below.
        from_.setText(ST_FROM_DAYS_DEFAULT);
        to_.setText(ST_TO_DAYS_DEFAULT);

        // Preselecting manual eject guarantees the eject group always has a selection.
        manualEject_.setSelected(true);

        // If Use Suspend Mode is enabled, select the suspend sessions
        // checkbox and the on-eject option by default.
        if (vaultBaseMgmt_.isUseSuspendModeEnabled()) {
            onEject_.setSelected(true);
            suspendSessionsMedia_.setSelected(true);
        }

        // A new profile takes its skip setting from the parent dialog.
        if (profileEjectInfo_ == null) {
            // Decide whether to enable or disable the whole panel depending
            // upon
            // whether the "Skip" option was selected.
            if (parentDialog_.getSkipEject()) {
                // Disable the panel.
                skipEject_.setSelected(true);
                enablePanel(false);
            } else {
                // "Skip" option was NOT selected.
                // Enable the eject panel.
                skipEject_.setSelected(false);
                enablePanel(true);
            }
        } else {
            // There is existing eject information.
            if (profileEjectInfo_.getSkip()) {
                // enablePanel never reads skipEject_, so enabling before or after setting the
                // checkbox gives the same result.
                enablePanel(false);
                skipEject_.setSelected(true);
            } else {
                enablePanel(true);
                skipEject_.setSelected(false);

                // 1 = automatic eject
                if (profileEjectInfo_.getEjectMode() == 1) {
                    automaticEject_.setSelected(true);
                } else {
                    manualEject_.setSelected(true);
                }

                // Check to see if the peripherial was to be suspended.
                // Speriferial Suspend Mode ('-sm'):
                // 1 = immediately, 2 = on eject, 0 = never
                int suspendMode = profileEjectInfo_.getSuspendMode();
                // enablePanel(true) already ran with the earlier checkbox state, so each branch
                // sets the radio buttons' enabled state again to match the checkbox it sets here.
                if (suspendMode == 1) {
                    // Always
                    immediately_.setSelected(true);
                    suspendSessionsMedia_.setSelected(true);
                    immediately_.setEnabled(true);
                    onEject_.setEnabled(true);
                } else if (suspendMode == 2) {
                    // At Eject
                    onEject_.setSelected(true);
                    suspendSessionsMedia_.setSelected(true);
                    immediately_.setEnabled(true);
                    onEject_.setEnabled(true);

                } else if (suspendMode == 0) {
                    // Never
                    onEject_.setSelected(true);
                    suspendSessionsMedia_.setSelected(false);
                    immediately_.setEnabled(false);
                    onEject_.setEnabled(false);
                }

                // Check to see if the media was to be suspended and handle
                // accordingly.
                from_.setText(profileEjectInfo_.getStart());
                to_.setText(profileEjectInfo_.getEnd());
                if (profileEjectInfo_.getSuspend()) {
                    suspendMedia_.setSelected(true);
                    from_.setEnabled(true);
                    to_.setEnabled(true);
                } else {
                    suspendMedia_.setSelected(false);
                    from_.setEnabled(false);
                    to_.setEnabled(false);
                }

                // Check to see if pools are defined for the profile.
                String[] pools = profileEjectInfo_.getPools();

                // A null pool array leaves the list empty and the button on its add label.
                if (pools != null) {
                    for (int i = 0; i < pools.length; i++) {
                        poolListModel_.addElement(pools[i]);
                    }
                    changeButton_.setText(BTe_ChangeA);
                }

                // Check if vsm pools exist
                String[] vsmPools = profileEjectInfo_.getVSMPools();
                // VSM pools are switched on only when at least one is saved; an empty array leaves
                // the checkbox unticked and the list disabled.
                if (vsmPools != null && vsmPools.length > 0) {
                    ejectVSMPool_.setSelected(true);
                    vsmVolumePool_.setEnabled(true);
                    vsmChangeButton_.setEnabled(true);
                    for (int i = 0; i < vsmPools.length; i++) {
                        vsmPoolListModel_.addElement(vsmPools[i]);
                    }
                    vsmChangeButton_.setText(BTe_ChangeA);
                }

                // Either use the default notification email address or
                // override it
                String address =
                    profileEjectInfo_.getNotificationEmail();
                boolean notifyEject =
                    profileEjectInfo_.getNotifyEject();
                // The default stays ticked only for an empty or null address with notify true.
                // Example: address "" with notify false unticks the box and leaves an enabled,
                // empty field. This mirrors getProfileEjectInfo, which writes "" and true when
                // ticked.
                if ((address == null || address.equals("")) && notifyEject) {
                    overrideEmail_.setSelected(true);
                    emailAddress_.setEnabled(false);
                } else {
                    overrideEmail_.setSelected(false);
                    emailAddress_.setEnabled(true);
                    emailAddress_.setText(address);
                }
            }
        }
    }

    /**
     * Set the offsite volume group
     */
    private void setOffsiteVolumeGroup() {
        // Relies on vaultBaseMgmt_ being a VaultProfileMgmt.
        VaultProfileMgmt vaultProfileMgmt = (VaultProfileMgmt) vaultBaseMgmt_;
        VaultInfo vi = vaultProfileMgmt.getVaultInfo();
        String tmp = vi.getOffsiteVolumeGroup();

        offsiteVolGrp_.setText(tmp);
        // Disabled whatever the panel state; enablePanel only changes how its text looks.
        offsiteVolGrp_.setEnabled(false);
    }

    /**
     * method enablePanel
     *
     * @param state
     *            boolean
     */
    private void enablePanel(boolean state) {

        volumepool_.setEnabled(state);
        changeButton_.setEnabled(state);
        suspendMedia_.setEnabled(state);
        suspendLabel_.setEnabled(state);

        // Each dependent field is enabled only when the panel is enabled and its gating checkbox
        // is ticked; enabling the panel therefore restores each section to what its checkbox says.
        if (state && suspendMedia_.isSelected()) {
            from_.setEnabled(state);
            to_.setEnabled(state);
        } else {
            from_.setEnabled(false);
            to_.setEnabled(false);
        }

        ejectVSMPool_.setEnabled(state);
        if (state && ejectVSMPool_.isSelected()) {
            vsmVolumePool_.setEnabled(state);
            vsmChangeButton_.setEnabled(state);
        } else {
            vsmVolumePool_.setEnabled(false);
            vsmChangeButton_.setEnabled(false);
        }

        overrideEmail_.setEnabled(state);
        // The address field opens only when the default-address box is unticked.
        if (state && !overrideEmail_.isSelected()) {
            emailAddress_.setEnabled(state);
        } else {
            emailAddress_.setEnabled(false);
        }

        // Suspend sessions section.
        enableNewSuspendPanel(state);

        automaticEject_.setEnabled(state);
        manualEject_.setEnabled(state);

        volpoolLabel_.setEnabled(state);
        fromLabel_.setEnabled(state);
        toLabel_.setEnabled(state);
        daysagoLabel_.setEnabled(state);

        offsiteLabel_.setEnabled(state);
        manualLabel_.setEnabled(state);

        // The offsite volume group field stays disabled; show its text in
        // black while the panel is enabled.
        if (state) {
            // Black disabled text keeps the read-only group readable while the rest of the panel
            // is active; the repaint shows the new color at once.
            offsiteVolGrp_.setDisabledTextColor(Color.BLACK);
            offsiteVolGrp_.repaint();
        } else {
            offsiteVolGrp_.setDisabledTextColor(defaultColor_);
            offsiteVolGrp_.repaint();
        }
    }

    /**
     * method enableNewSuspendPanel
     *
     * @param state
     *            boolean
     */
    private void enableNewSuspendPanel(boolean state) {
        // With suspend mode off, the session controls are hidden instead of disabled, and nothing
        // in this class makes them visible again.
        if (!vaultBaseMgmt_.isUseSuspendModeEnabled()) {
            // UseSuspendMode is not enabled.Make everything non visible.
            suspendSessionsMedia_.setVisible(false);
            immediately_.setVisible(false);
            onEject_.setVisible(false);
        } else if (state) {
            suspendSessionsMedia_.setEnabled(true);
            // Radio buttons follow the checkbox, matching the handler's behavior for the same
            // toggle.
            if (suspendSessionsMedia_.isSelected()) {
                immediately_.setEnabled(true);
                onEject_.setEnabled(true);
            } else {
                immediately_.setEnabled(false);
                onEject_.setEnabled(false);
            }
        } else {
            suspendSessionsMedia_.setEnabled(false);
            immediately_.setEnabled(false);
            onEject_.setEnabled(false);
        }
    }

    /**
     * Retrieve the EjectInfo created by the user.
     *
     * @return ProfileEjectInfo
     */
    ProfileEjectInfo getProfileEjectInfo() {
        boolean skip;
        int ejectmode;
        int sspndmode;
        // Index 0 holds the from days, 1 the to days and 2 the notification address, as passed to
        // the ProfileEjectInfo constructor.
        String[] attributes = new String[3];

        // Skipped profiles report mode -1 for both eject and suspend; attributes[2] is still
        // overwritten by the email step further down.
        if (skipEject_.isSelected()) {
            skip = true;
            ejectmode = -1;
            sspndmode = -1;
            attributes[0] = null;
            attributes[1] = null;
            attributes[2] = null;
        } else {
            skip = false;

            // 1 = automatic eject, 0 = manual eject
            if (automaticEject_.isSelected()) {
                ejectmode = 1;
            } else {
                ejectmode = 0;
            }

            // The day text is stored as typed; validateData is what normalizes it, e.g. "007" to
            // "7".
            if (suspendMedia_.isSelected()) {
                attributes[0] = from_.getText();
                attributes[1] = to_.getText();
            } else {
                attributes[0] = null;
                attributes[1] = null;
            }

            // Check if periferial needs to be suspended
            // (1 = immediately, 2 = on eject, 0 = never)
            if (suspendSessionsMedia_.isSelected()) {
                if (immediately_.isSelected()) {
                    sspndmode = 1;
                } else {
                    sspndmode = 2;
                }
            } else {
                sspndmode = 0;
            }

        }

        // set the pools
        String[] pools = getPools();

        // set the vsm pools
        String[] vsmPools = getVSMPools();

        // set the notification email address
        boolean notifyeject = true;
        // Unticked stores the typed address and notify false; ticked stores an empty address and
        // notify true. This also runs for skipped profiles.
        if (!overrideEmail_.isSelected()) {
            attributes[2] = emailAddress_.getText();
            notifyeject = false;
        } else {
            attributes[2] = "";
        }

        // Replaces the stored info, so later reads of profileEjectInfo_ see the edited values.
        profileEjectInfo_ = new ProfileEjectInfo(skip, pools, vsmPools,
            attributes, notifyeject, ejectmode, sspndmode);

        return profileEjectInfo_;
    }

    /**
     * Get the list of pools form the model.
     *
     * @return String[]
     */
    private String[] getPools() {

        String[] pools = null;

        // Null for a skipped profile; otherwise a copy of the model in list order, of length 0 if
        // the list is empty.
        if (!skipEject_.isSelected()) {
            pools = new String[poolListModel_.size()];
            for (int i = 0; i < poolListModel_.size(); i++) {
                pools[i] = (String) poolListModel_.getElementAt(i);
            }
        }
        return pools;
    }

    /**
     * Get the list of VSM pools from the model.
     *
     * @return String[]
     */
    private String[] getVSMPools() {

        // Unlike getPools this never returns null: it returns an empty array unless the profile is
        // not skipped and the VSM box is ticked. Entries left in the model while the box is
        // unticked are not returned.
        String[] pools = new String[0];

        if (!skipEject_.isSelected() && ejectVSMPool_.isSelected()) {
            pools = new String[vsmPoolListModel_.size()];
            for (int i = 0; i < vsmPoolListModel_.size(); i++) {
                pools[i] = (String) vsmPoolListModel_.getElementAt(i);
            }
        }

        return pools;
    }

    /**
     * Display the error message to the user.
     *
     * @param msg
     *            String
     */
    private void showerrormessage(String msg) {

        // Display the error message.
        parentDialog_.displayErrorMessage(msg);
    }

    /**
     * Validate the panel data. Shows an error message for the first problem
     * found.
     *
     * @return boolean true if the data is valid
     */
    public boolean validateData() {

        // The range should be provided if suspendMedia_.isSelected() is true
        if (!skipEject_.isSelected()) {
            // The day range is checked only while suspend media is ticked; checks run in order and
            // the first failure shows its message and returns false.
            if (suspendMedia_.isSelected()) {
                String from = from_.getText();
                String to = to_.getText();

                if ("".equals(from) || "".equals(to)) {
                    showerrormessage(ST_SPECIFY_FROM_TO_SUSPEND);
                    return false;
                } else {
                    int tmp1;
                    int tmp2;
                    // Text that is not an int, such as "1a" or a value past the int range, gets
                    // the negative-values message.
                    try {
                        tmp1 = Integer.parseInt(from);
                        tmp2 = Integer.parseInt(to);
                    } catch (NumberFormatException nfe) {
                        showerrormessage(ST_ERROR_NEGATIVE_VALUES_SUSPEND);
                        return false;
                    }

                    // Both zero is rejected, but one zero is allowed: 0 and 30 passes.
                    if (tmp1 == 0 && tmp2 == 0) {
                        showerrormessage(ST_ERROR_ALL_ZERO_SUSPEND);
                        return false;
                    } else if (tmp1 < 0 || tmp2 < 0) {
                        showerrormessage(ST_ERROR_NEGATIVE_VALUES_SUSPEND);
                        return false;
                    } else {
                        // Writes the parsed values back, so "007" becomes "7" and
                        // getProfileEjectInfo later reads the normalized text.
                        from_.setText(Integer.toString(tmp1));
                        to_.setText(Integer.toString(tmp2));
                    }
                }
            }

            // Force selection of immediate or on-eject when neither of the
            // radio buttons is selected.
            if (suspendSessionsMedia_.isSelected()) {
                // Possible because a ButtonGroup starts with nothing selected, e.g. for a new
                // profile when suspend mode is off.
                if (!immediately_.isSelected() && !onEject_.isSelected()) {
                    showerrormessage(ST_SELECT_SUSPEND_MODE);
                    return false;
                }
            }

            // The regular pool list must be non-empty for any profile that is not skipped; VSM
            // pools are required only while their checkbox is ticked.
            if (poolListModel_.size() == 0) {
                showerrormessage(ST_SELECT_VOLUME_POOLS_EJECT);
                return false;
            }

            if (ejectVSMPool_.isSelected() && vsmPoolListModel_.size() == 0) {
                showerrormessage(ST_SELECT_VSM_VOLUME_POOLS_EJECT);
                return false;
            }
        }

        return true;
    }

    /**
     * Return whether the eject panel was skipped
     *
     * @return boolean
     */
    public boolean isSkiped() {
        return skipEject_.isSelected();
    }

    /**
     * Event handling class for the panel.
     */
    class EventHandler implements ActionListener {

        /**
         * Respond to the button events on this panel.
         *
         * @param e
         *            ActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // One handler serves every button on the panel and the selection dialogs; each branch
            // matches its own source, and the last one matches the "OK" command.
            Object source = e.getSource();

            // The wait cursor covers building the dialog and is reset before setVisible, because a
            // modal setVisible blocks until the dialog closes.
            if (source == changeButton_) {
                // call the SelectionDialog
                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                SelectionDialog selectionDialog = new SelectionDialog(
                        parentDialog_, ST_SPECIFY_VOLUME_POOLS, vaultBaseMgmt_,
                        "VOLUME_POOLS", poolListModel_);
                selectionDialog.setModal(true);
                // Registering this handler lets the dialog's "OK" action reach the relabeling
                // branch below.
                selectionDialog.addActionListener(this);
                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                selectionDialog.setVisible(true);
            }

            if (source == vsmChangeButton_) {
                // call the SelectionDialog
                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Same category string as the regular pool dialog, but it edits the VSM model.
                SelectionDialog selectionDialog = new SelectionDialog(
                        parentDialog_, ST_SPECIFY_VSM_VOLUME_POOLS,
                        vaultBaseMgmt_, "VOLUME_POOLS", vsmPoolListModel_);
                selectionDialog.setModal(true);
                selectionDialog.addActionListener(this);
                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                selectionDialog.setVisible(true);
            }

            if (source == skipEject_) {
                // Re-running enablePanel restores every dependent field from its own checkbox
                // instead of enabling it blindly.
                if (!skipEject_.isSelected()) {
                    enablePanel(true);
                }

                if (skipEject_.isSelected()) {
                    enablePanel(false);
                }
            }

            if (source == ejectVSMPool_) {
                // Unticking disables the VSM list but keeps its entries; getVSMPools ignores them
                // until the box is ticked again.
                if (!ejectVSMPool_.isSelected()) {
                    vsmVolumePool_.setEnabled(false);
                    vsmChangeButton_.setEnabled(false);
                } else {
                    vsmVolumePool_.setEnabled(true);
                    vsmChangeButton_.setEnabled(true);
                }
            }

            if (source == overrideEmail_) {
                if (overrideEmail_.isSelected()) {
                    emailAddress_.setEnabled(false);
                } else {
                    emailAddress_.setEnabled(true);
                }
            }

            if (source == suspendMedia_) {
                if (suspendMedia_.isSelected()) {
                    from_.setEnabled(true);
                    to_.setEnabled(true);
                } else {
                    from_.setEnabled(false);
                    to_.setEnabled(false);
                }
            }

            if (source == suspendSessionsMedia_) {
                if (suspendSessionsMedia_.isSelected()) {
                    immediately_.setEnabled(true);
                    onEject_.setEnabled(true);
                } else {
                    immediately_.setEnabled(false);
                    onEject_.setEnabled(false);
                }
            }

            // Any "OK" relabels both buttons from their model sizes, whichever dialog sent it:
            // non-empty gives the change label, empty gives the add label.
            if ("OK".equals(e.getActionCommand())) {
                if (poolListModel_.size() > 0)
                    changeButton_.setText(BTe_ChangeA);
                else
                    changeButton_.setText(vrts.shared.LocalizedConstants.BTe_Add);

                if (vsmPoolListModel_.size() > 0)
                    vsmChangeButton_.setText(BTe_ChangeA);
                else
                    vsmChangeButton_.setText(vrts.shared.LocalizedConstants.BTe_Add);
            }
        }
    }

    /**
     * Return the bDataValid_
     *
     * @return boolean
     */
    public boolean isDataValid() {
        // Holds whatever bDataValid_ is; validateData reports its result through its own return
        // value instead.
        return bDataValid_;
    }

    /**
     * Get the Eject Notification Address
     *
     * @return String
     */
    private String getEjectNotificationAddress() {
        // Starts empty, so a PortalException leaves the field blank after the error is shown.
        String address = "";
        VaultProfileMgmt vaultProfileMgmt = (VaultProfileMgmt) vaultBaseMgmt_;
        VaultInfo vi = vaultProfileMgmt.getVaultInfo();
        VaultRobotInfo ri = vi.getParent();

        // When the robot does not use the vault properties address it supplies its own; otherwise
        // the address comes from the preferences fetched through the vault portal.
        if (!ri.useVaultPropertiesENE()) {
            address = ri.getEjectNotificationEmail();
        } else {
            try {
                address = vaultBaseMgmt_.getVaultPortal()
                    .fetchVaultPreferences()
                    .getEjectNotificationEmailAddress();
            } catch (PortalException e) {
                // The failure is shown through the parent dialog and does not stop the panel from
                // being built.
                showerrormessage(e.toString());
            }
        }

        return address;
    }
}
