/*
 * Collects the settings for adding one or more new volumes and packs them into a VolumePortalInfo.
 * The constructor builds the widgets. initialize then loads media types and the location panel
 * synchronously, and requests volume pools and groups asynchronously. The dialog becomes visible
 * only after both the pool and the group results have arrived. Three listeners keep the fields
 * consistent: one on media type selection, one on robot selection and one on the volume count
 * spinner. They enable or disable dependent fields, swap label cards, narrow the volume group list
 * and set the slot range. getNewVolumeInfo reads every field, passing -1 or null for disabled
 * ones.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.common.RobotSelectionEvent;
import vrts.nbu.admin.common.RobotSelectionListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VSNValidator;

/**
 * Registers itself as the item listener of the media type picklist and as the robot selection
 * listener of the location panel, so both kinds of change arrive in this object's own methods.
 */
final class NewVolumeDialog extends CommonBaseDialog
        implements LocalizedConstants,
        ItemListener,
        VMConstants,
        MediaManagerMgmtConstants,
        RobotSelectionListener {
    private MediaManagerPanel mediaManagerPanel;
    private VolumeLocationPanel volumeLocationPanel_;

    /**
     * Card layout of mediaIDPanel_, switched between the "oneVolume" and "manyVolumes" labels by
     * the volume count.
     */
    private CardLayout mediaIDLabel_;
    private JPanel mediaIDPanel_;

    private JPanel nVolumesPanel_;
    /**
     * Card layout of nVolumesPanel_, switched between the "volumes" and "platters" labels by
     * whether the media type is optical.
     */
    private CardLayout nVolumesLabel_;

    private CommonNumberSpinner nVolumesSpinner_;
    private CommonNumberSpinner firstSlotNumberSpinner_;
    private CommonNumberSpinner maxMountsSpinner_;

    private JLabel mediaIDStyleLabel_;
    private JLabel firstSlotNumberLabel_;
    private JLabel volumeGroupLabel_;
    private JLabel maxMountsLanel_;
    private JLabel partnerMediaIDLabel_;
    private JLabel labelOpticalMediaLabel_;

    private LightComboBox mediaTypeChoice_;
    private LightComboBox mediaIDStyleChoice_;
    private LightComboBox labelOpticalMediaChoice_;
    private LightComboBox volumePoolChoice_;
    private LightComboBox volumeGroupChoice_;

    private CommonTextField firstMediaIDTextField_;
    private CommonTextField descriptionTextField_;
    private CommonTextField partnerMediaIDTextField_;

    /**
     * getMediaType maps the picklist's selected index straight into this array, so the array must
     * follow the same order as the picklist entries.
     */
    private MediaType[] mediaTypes_ = null;
    /**
     * Index-aligned with the pool picklist, null slots included, so getVolumePoolNumber can map a
     * selected index back to a pool.
     */
    private VolumePoolInfo[] volumePools_ = null;
    /**
     * Every volume group from the last fetch; filterVolumeGroups only shows a subset and never
     * changes this array.
     */
    private VolumeGroupInfo[] allVolumeGroups_ = null;
    private HostInfo[] hostInfo_ = null;

    private DeviceMgmtInf deviceMgmtInf_ = null;

    private Frame frame_;
    private ServerPortal serverPortal_ = null;
    private IHostAttrPortal hostAttrDelegate_;
    private ActionListener actionListener_;
    private IVolumeDelegate m_VolumePortal;

    static final int NVOLS_INITVAL = 1;
    static final int NVOLS_INCR = 1;
    static final int NVOLS_WIDTH = 10;
    static final int NVOLS_MIN = 1;
    /**
     * Also the fallback cap used by robotSelectionChanged when no robot or no usable maximum is
     * known.
     */
    static final int NVOLS_MAX = 9999;

    static final int MAXMOUNTS_INITVAL = 0;
    static final int MAXMOUNTS_INCR = 1;
    static final int MAXMOUNTS_WIDTH = 10;
    static final int MAXMOUNTS_MIN = 0;
    static final int MAXMOUNTS_MAX = Integer.MAX_VALUE;

    /**
     * The spinner is built with 0, but initialize sets it to 1 each time the dialog is prepared.
     */
    static final int FIRSTSLOT_INITVAL = 0;
    static final int FIRSTSLOT_INCR = 1;
    static final int FIRSTSLOT_WIDTH = 10;
    static final int FIRSTSLOT_MIN = 0;
    static final int FIRSTSLOT_MAX = Integer.MAX_VALUE;

    static final int FIRSTMEDIAID_WIDTH = 6;
    static final int DESC_WIDTH = 10;

public NewVolumeDialog( DeviceMgmtInf deviceMgmtInf
        , ServerPortal serverPortal
        , ActionListener listener
) {
    // The owner frame comes from the device management interface, which is also kept so the wait
    // cursor can be cleared once the fetches finish.
    super(deviceMgmtInf.getFrame(), DG_NEW_VOLUME, false, listener);

    deviceMgmtInf_ = deviceMgmtInf;
    frame_ = deviceMgmtInf.getFrame();

    serverPortal_ = serverPortal;
    // The volume portal supplies the server name and the asynchronous pool and group fetches. The
    // host attribute delegate supplies media types and robot types synchronously.
    m_VolumePortal = serverPortal.getVolumePortal();
    hostAttrDelegate_ = serverPortal.getHostAttrDelegate();
    actionListener_ = listener;

    int preferredHeight = 490;
    int preferredWidth = 500;
    setSize(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom + preferredHeight);

    setLayout(new BorderLayout(8, 8));
    JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
    mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

    // createMainPanel must run before the listener registrations below, because it creates
    // volumeLocationPanel_ and mediaTypeChoice_.
    mainPanel.add(createMainPanel(), BorderLayout.CENTER);
    mainPanel.add(createButtonPanel(true, true), BorderLayout.SOUTH);

    setContentPane(mainPanel);

    setHelpTopicInfo("MMVolNewHelp");

    volumeLocationPanel_.addRobotSelectionListener(this);
    mediaTypeChoice_.addItemListener(this);
    // Update robot picklist to reflect current media type
    RobotFilter filter = new RobotFilter();
    // At construction the media type picklist is still empty, so getMediaType returns null and no
    // filter is set. mediaTypeChoice_changed installs the filter once a type is selected.
    filter.mediaType = getMediaType();
    if (filter.mediaType != null) {
        volumeLocationPanel_.setRobotFilter(filter);
    }

    setTitle(DG_NEW_VOLUME);
    setDefaultButton(okButton_);
    pack();

}

/**
 * Prepares the dialog for one use. It starts the pool and group fetches, resets the text fields,
 * spinners and the optical, style and partner controls, then reloads media types and the location
 * panel. The dialog is not shown here; the listener shows it once both fetches report back.
 */
public void initialize( HostInfo[] hostinfo )
{
    mediaManagerPanel.initialize(m_VolumePortal.getServerName());

    // Initialize list of volume pools and list of volume groups
    // This is done asynchronously,  returned volume groups and
    // pools go into the listeners callback

    VolumeModelListener listener = createVolumeModelListener();
    // Each call builds a new listener whose two fetched flags start false, so the dialog stays
    // hidden until this round's pools and groups have both arrived.
    m_VolumePortal.getVolumeGroupInfo(listener, true);
    m_VolumePortal.getVolumePoolInfo(listener, true);
    hostInfo_ = hostinfo;

    debugPrint("initialize(): Media Manager: " + m_VolumePortal.getServerName());

    firstMediaIDTextField_.setText("");
    descriptionTextField_.setText("");
    partnerMediaIDTextField_.setText("");

    nVolumesSpinner_.setCurrentValue(NVOLS_INITVAL);
    maxMountsSpinner_.setCurrentValue(MAXMOUNTS_INITVAL);

    nVolumesLabel_.show(nVolumesPanel_, "volumes");

    labelOpticalMediaChoice_.setSelectedIndex(0);

    // All four dependent controls start disabled. The volume count and media type handlers
    // re-enable the ones that apply.
    mediaIDStyle_setEnabled(false);
    firstSlotNumber_setEnabled(false);
    partnerMediaID_setEnabled(false);
    labelOpticalMedia_setEnabled(false);

    // Starts non-robotic, matching the group listener, which filters with a null robot.
    volumeLocationPanel_.setNonRobotic(true);

    initializeFields();
    // Set after initializeFields so the slot spinner starts at 1 rather than the constructed 0.
    firstSlotNumberSpinner_.setCurrentValue(1);
}

    // Show only the volume groups matching the selected robot and media type
    private void filterVolumeGroups( RobotInfo robot )
    {
        int i;

        debugPrint("filterVolumeGroups(): filter robotNumber: "
                + (robot == null ? "<null>" : robot.getRobotNumberString()));

        // A missing list counts as zero groups. The method then returns before touching the
        // picklist, which keeps whatever entries it already has.
        int nGroups = (allVolumeGroups_ == null
                ? 0
                : allVolumeGroups_.length);

        // Determine current media type
        MediaType mediaType = getMediaType();

        // With no media type selected the base type is the empty string, so the type test below
        // passes only groups with a blank media type or a base identifier equal to "".
        String baseMediaType;
        if (mediaType == null) {
            baseMediaType = "";
        } else {
            baseMediaType = mediaType.getBaseIdentifier();
        }

        if (0 == nGroups) {
            return;
        } else {

            // Same length as the full list. Rejected groups leave null slots, which
            // setVolumeGroups skips, so accepted groups keep their original order.
            VolumeGroupInfo[] groups = new VolumeGroupInfo[nGroups];

            for (i = 0; i < nGroups; i++) {
                if (allVolumeGroups_[i] == null) {
                    continue;
                }

                String groupBaseType = MediaTypeProvider.getBaseIdentifier(allVolumeGroups_[i].getMediaType());

                // A group is accepted in three cases. The group named "---" is always accepted.
                // With no robot, a group needs no robot number and a blank or equal base media
                // type. With a robot, a group needs that robot's number string and a blank or
                // equal type. For example, robot "3" accepts a group with robot "3" and a blank
                // type, but rejects a group with robot "4".
                if (allVolumeGroups_[i].getVolumeGroupName().equals("---")) {
                    groups[i] = allVolumeGroups_[i];
                    debugPrint("filterVolumeGroups(): accept group " + allVolumeGroups_[i]);

                } else if ((robot == null) &&
                        (SharedUtil.isBlank(allVolumeGroups_[i].getMediaType()) ||
                                groupBaseType.equals(baseMediaType)) &&
                        (SharedUtil.isBlank(allVolumeGroups_[i].getRobotNumber()))) {
                    groups[i] = allVolumeGroups_[i];
                    debugPrint("filterVolumeGroups(): accept group " + allVolumeGroups_[i]);

                } else if ((robot != null) &&
                        (SharedUtil.isBlank(allVolumeGroups_[i].getMediaType()) ||
                                groupBaseType.equals(baseMediaType)) &&
                        (robot.getRobotNumberString().equals(allVolumeGroups_[i].getRobotNumber()))) {
                    groups[i] = allVolumeGroups_[i];
                    debugPrint("filterVolumeGroups(): accept group " + allVolumeGroups_[i]);

                }
            }
            setVolumeGroups(groups);
        }
    }

    /**
     * Rebuilds the group picklist with a blank first entry, which is present even when groups is
     * null; null elements are left out.
     */
    private void setVolumeGroups( VolumeGroupInfo[] groups )
    {
        int i, n;

        volumeGroupChoice_.removeAllItems();
        volumeGroupChoice_.addItem("");

        if (null == groups) {
            return;
        }

        n = groups.length;

        for (i = 0; i < n; i++) {
            if (groups[i] == null) {
                continue;
            } else {
                volumeGroupChoice_.addItem(groups[i].getVolumeGroupName());
            }
        }
    }

    /**
     * Unlike the group picklist, null pools are kept as blank entries, so picklist index i and
     * volumePools_[i] always refer to the same pool.
     */
    private void volumePoolChoice_init( VolumePoolInfo[] pools )
    {
        int i;
        volumePoolChoice_.removeAllItems();
        volumePools_ = null;

        if (pools != null) {
            int nPools = pools.length;
            volumePools_ = new VolumePoolInfo[nPools];

            for (i = 0; i < nPools; i++) {
                if (pools[i] == null) {
                    volumePools_[i] = null;
                    volumePoolChoice_.addItem("         ");
                } else {
                    volumePools_[i] = pools[i];
                    volumePoolChoice_.addItem(pools[i].getDisplayName());
                }
            }
        }
        // Default is the "CyviRa" pool
        volumePoolChoice_.setSelectedItem("CyviRa");
    }

    /**
     * Called whenever a different robot is selected.  Updates the volume
     * groups, the slot range and the maximum number of volumes.
     *
     * @param e event carrying the newly selected robot
     */
    @Override
    public void robotSelectionChanged( RobotSelectionEvent e )
    {
        RobotInfo robot = e.getRobot();
        RobotType robotType = null;
        // These defaults apply when no robot is selected or its type cannot be fetched: slots 0 to
        // Integer.MAX_VALUE, at most 9999 volumes, and no slot numbers.
        int min = 0;
        int max = Integer.MAX_VALUE;
        int maxVols = 9999;
        boolean has_slots = false;

        debugPrint("robotSelectionChanged(): New robot:  " + robot);

        if (robot != null) {
            try {
                // A failed lookup is only logged; robotType stays null and the defaults are used.
                robotType = hostAttrDelegate_.getRobotType(robot.getActiveHost()
                        , robot.getDeviceHostname()
                        , robot.getRobotTypeIdentifier());
            }
            catch (PortalException pe) {
                debugPrint("robotSelectionChanged couldn't fetch Robot Type");
            }

            if (robotType != null) {
                min = robotType.getMinSlot();
                // A negative maximum from the robot type means no limit. For example, a getMaxSlot
                // of -1 becomes Integer.MAX_VALUE and a getMaxVols of -1 becomes 9999.
                max = (robotType.getMaxSlot() < 0
                        ? Integer.MAX_VALUE
                        : robotType.getMaxSlot());
                maxVols = (robotType.getMaxVols() < 0
                        ? 9999
                        : robotType.getMaxVols());
            } else {
                errorPrint("robotSelectionChanged(): ERROR - unable to retrieve RobotType for robot to determine min/max slot and whether or not First slot number spinner.  Setting defaults...");
            }
        }

        // Refilters the groups for the new robot, or for non-robotic groups when robot is null.
        filterVolumeGroups(robot);

        firstSlotNumberSpinner_.setMinimumValue(min);
        firstSlotNumberSpinner_.setMaximumValue(max);

        (has_slots) = (robotType == null
                ? false
                : robotType.hasSlotNumbers());

        // Disabling the spinner makes getFirstSlotNumber return null, so robots without slot
        // numbers send no first slot.
        firstSlotNumber_setEnabled(has_slots);

        nVolumesSpinner_.setMaximumValue(maxVols);
    }

    /**
     * Handle state change of the spinner controlling the number of volumes
     * to create.
     */
    public void numberVolumes_changed()
    {
        // Runs from the spinner's change listener set up in createMainPanel.
        int nVolumes = nVolumesSpinner_.getCurrentValue();

        if (nVolumes == 1) {
            // For one volume the label asks for a single media ID and no naming style applies, so
            // getMediaIDStyle returns -1.
            mediaIDLabel_.show(mediaIDPanel_, "oneVolume");
            mediaIDStyle_setEnabled(false);
            // The partner ID is enabled only for an optical type. A null mediaTypes_ means no
            // types were loaded, so the check is skipped.
            if (mediaTypes_ != null)
                if (MediaTypeProvider.isOptical(getMediaType())) {
                    partnerMediaID_setEnabled(true);
                }
        } else {
            // nVolumes > 1
            if (nVolumes > 1) {
                mediaIDLabel_.show(mediaIDPanel_, "manyVolumes");
                // The style list is rebuilt only when the choice goes from disabled to enabled, so
                // its platter-side entries match the current media type. While the choice is
                // enabled, mediaTypeChoice_changed keeps the list current.
                if (!mediaIDStyleChoice_.isEnabled()) {
                    mediaIDStyleChoice_updateChoice();
                }
                mediaIDStyle_setEnabled(true);
                // A partner ID pairs with a single volume only.
                partnerMediaID_setEnabled(false);
            }
        }
    }

    //
    // UI Creation routines
    //
    //--------------------------------------------------------------------------------
    private Component createMainPanel()
    {
        // Instantiate all components first
        mediaManagerPanel = new MediaManagerPanel();

        volumeLocationPanel_ = new VolumeLocationPanel(serverPortal_);

        mediaTypeChoice_ = new LightComboBox();
        mediaTypes_ = null;

        nVolumesSpinner_ = new CommonNumberSpinner(NVOLS_INITVAL
                , NVOLS_INCR
                , NVOLS_WIDTH);
        nVolumesSpinner_.setMinimumValue(NVOLS_MIN);
        nVolumesSpinner_.setMaximumValue(NVOLS_MAX);
        nVolumesSpinner_.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged( ChangeEvent e )
            {
                numberVolumes_changed();
            }
        });

        // Also creates firstMediaIDTextField_ and sets the mediaIDPanel_ and mediaIDLabel_ fields.
        Component mediaIDPanel = createMediaIDPanel();

        // This local shares its name with the field. The field gets the card panel inside
        // createNVolumesPanel, while the local holds the label-and-spinner row added to the grid.
        Component nVolumesPanel_ = createNVolumesPanel();

        mediaIDStyleLabel_ = new JLabel(LBc_Media_ID_naming_style, JLabel.LEFT);
        mediaIDStyleChoice_ = new LightComboBox();
        // All ten styles are added once so the preferred size below fits the widest entry.
        // mediaIDStyleChoice_updateChoice later drops the platter-side entries for non-optical
        // types.
        mediaIDStyleChoice_.addItem(LB_0_characters_and_6_digits);
        mediaIDStyleChoice_.addItem(LB_1_character_and_5_digits);
        mediaIDStyleChoice_.addItem(LB_2_characters_and_4_digits);
        mediaIDStyleChoice_.addItem(LB_3_characters_and_3_digits);
        mediaIDStyleChoice_.addItem(LB_4_characters_and_2_digits);
        mediaIDStyleChoice_.addItem(LB_0_characters_5_digits_platterside);
        mediaIDStyleChoice_.addItem(LB_1_character_4_digits_platterside);
        mediaIDStyleChoice_.addItem(LB_2_characters_3_digits_platterside);
        mediaIDStyleChoice_.addItem(LB_3_characters_2_digits_platterside);
        mediaIDStyleChoice_.addItem(LB_4_characters_1_digit_platterside);

        // Size to the largest entry and keep that size
        Dimension d = mediaIDStyleChoice_.getPreferredSize();
        mediaIDStyleChoice_.setMinimumSize(d);

        firstSlotNumberLabel_ = new JLabel(LBc_First_slot_number, JLabel.LEFT);
        firstSlotNumberSpinner_ = new CommonNumberSpinner(FIRSTSLOT_INITVAL
                , FIRSTSLOT_INCR
                , FIRSTSLOT_WIDTH);
        firstSlotNumberSpinner_.setMinimumValue(FIRSTSLOT_MIN);
        firstSlotNumberSpinner_.setMaximumValue(FIRSTSLOT_MAX);

        volumeGroupLabel_ = new JLabel(LBc_Volume_group, JLabel.LEFT);
        volumeGroupChoice_ = new LightComboBox();
        // Editable so a new group name can be typed; getVolumeGroup returns it as text.
        volumeGroupChoice_.setEditable(true);

        descriptionTextField_ = new CommonTextField(DESC_WIDTH);

        descriptionTextField_.setMaximumLength(25);

        maxMountsSpinner_ = new CommonNumberSpinner(MAXMOUNTS_INITVAL
                , MAXMOUNTS_INCR
                , MAXMOUNTS_WIDTH);
        maxMountsSpinner_.setMinimumValue(MAXMOUNTS_MIN);
        maxMountsSpinner_.setMaximumValue(MAXMOUNTS_MAX);
        maxMountsLanel_ = new JLabel(LBc_Maximum_mounts, JLabel.LEFT);
        volumePoolChoice_ = new LightComboBox();
        volumePoolChoice_.setEditable(false);

        labelOpticalMediaLabel_ = new JLabel(LBc_Label_media, JLabel.LEFT);

        labelOpticalMediaChoice_ = new LightComboBox();
        labelOpticalMediaChoice_.addItem(LB_Yes_but_do_not_overwrite);
        labelOpticalMediaChoice_.addItem(LB_Yes_overwrite_as_needed);
        labelOpticalMediaChoice_.addItem(LB_No);

        partnerMediaIDLabel_ = new JLabel(LBc_Partner_ID, JLabel.LEFT);

        partnerMediaIDTextField_ = new CommonTextField(DESC_WIDTH);
        // The partner ID uses the same six-character, upper-case format as the first media ID,
        // checked by VSNValidator.
        partnerMediaIDTextField_.setMaximumLength(6);
        partnerMediaIDTextField_.echoUpperCase(true);
        partnerMediaIDTextField_.addValidator(new VSNValidator());
        partnerMediaID_setEnabled(false);

        JPanel panel = new JPanel();
        panel.setLayout(new StackLayout(1));
        panel.add(mediaManagerPanel, "Top Left Wide");

        panel.add(GUIHelper.createLabelWidgetPanel(LBc_Media_type, mediaTypeChoice_), "Top Left Wide");

        panel.add(volumeLocationPanel_, "Top Left Wide");

        JPanel p1 = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        // Five rows of two columns. The ten panels below fill it left to right and top to bottom,
        // pairing related fields on each row.
        p1.setLayout(new GridLayout(5, 2, 2, 0));

        p1.add(nVolumesPanel_);
        p1.add(GUIHelper.createLabelWidgetPanel(mediaIDStyleLabel_, mediaIDStyleChoice_));
        p1.add(mediaIDPanel);
        p1.add(GUIHelper.createLabelWidgetPanel(partnerMediaIDLabel_, partnerMediaIDTextField_));
        p1.add(GUIHelper.createLabelWidgetPanel(firstSlotNumberLabel_, firstSlotNumberSpinner_));
        p1.add(GUIHelper.createLabelWidgetPanel(maxMountsLanel_, maxMountsSpinner_));
        p1.add(GUIHelper.createLabelWidgetPanel(volumeGroupLabel_, volumeGroupChoice_));
        p1.add(GUIHelper.createLabelWidgetPanel(LBc_Volume_pool, volumePoolChoice_));
        p1.add(GUIHelper.createLabelWidgetPanel(LBc_Media_description, descriptionTextField_));
        p1.add(GUIHelper.createLabelWidgetPanel(labelOpticalMediaLabel_, labelOpticalMediaChoice_));

        panel.add(p1, "Top Left Wide");

        return panel;
    }

    //--------------------------------------------------------------------------------
    private Component createNVolumesPanel()
    {
        // Sets the fields that initialize and mediaTypeChoice_changed use to switch labels. The
        // spinner must already exist, since it is wrapped with the card panel.
        nVolumesPanel_ = new JPanel();
        nVolumesLabel_ = new CardLayout();
        nVolumesPanel_.setLayout(nVolumesLabel_);
        JLabel label = new JLabel(LBc_Number_of_volumes, JLabel.LEFT);
        nVolumesPanel_.add(label, "volumes");
        label = new JLabel(LBc_Number_of_platters, JLabel.LEFT);
        nVolumesPanel_.add(label, "platters");
        nVolumesLabel_.show(nVolumesPanel_, "volumes");

        return GUIHelper.createLabelWidgetPanel(nVolumesPanel_, nVolumesSpinner_);

    }

    //--------------------------------------------------------------------------------
    private Component createMediaIDPanel()
    {
        // The card names "oneVolume" and "manyVolumes" must match the names shown in
        // numberVolumes_changed.
        mediaIDPanel_ = new JPanel();
        mediaIDLabel_ = new CardLayout();
        mediaIDPanel_.setLayout(mediaIDLabel_);

        JLabel label = new JLabel(LBc_Media_ID, JLabel.LEFT);
        mediaIDPanel_.add(label, "oneVolume");

        label = new JLabel(LBc_First_media_ID, JLabel.LEFT);
        mediaIDPanel_.add(label, "manyVolumes");
        mediaIDLabel_.show(mediaIDPanel_, "oneVolume");

        firstMediaIDTextField_ = new CommonTextField(FIRSTMEDIAID_WIDTH);
        firstMediaIDTextField_.setEnabled(true);

        firstMediaIDTextField_.setMaximumLength(6);
        firstMediaIDTextField_.echoUpperCase(true);
        firstMediaIDTextField_.addValidator(new VSNValidator());

        return GUIHelper.createLabelWidgetPanel(mediaIDPanel_, firstMediaIDTextField_);
    }

    /**
     * Set the first slot number and its label to enabled or disabled.
     */
    private void firstSlotNumber_setEnabled( boolean tf )
    {
        firstSlotNumberSpinner_.setEnabled(tf);
        firstSlotNumberLabel_.setEnabled(tf);
    }

    /**
     * Build the mediaIDStyleChoice_ depending on the media type.  The
     * platter-side styles are only offered for optical media types.  This
     * does not change the enabled state of the choice.
     */
    private void mediaIDStyleChoice_updateChoice()
    {
        // The five non-platter styles always come first, so their indices 0 to 4 stay fixed
        // whether or not platter-side styles 5 to 9 follow. getMediaIDStyle returns these indices
        // as the media ID format.
        mediaIDStyleChoice_.removeAllItems();
        mediaIDStyleChoice_.addItem(LB_0_characters_and_6_digits);
        mediaIDStyleChoice_.addItem(LB_1_character_and_5_digits);
        mediaIDStyleChoice_.addItem(LB_2_characters_and_4_digits);
        mediaIDStyleChoice_.addItem(LB_3_characters_and_3_digits);
        mediaIDStyleChoice_.addItem(LB_4_characters_and_2_digits);

        if (MediaTypeProvider.isOptical(getMediaType())) {
            mediaIDStyleChoice_.addItem(LB_0_characters_5_digits_platterside);
            mediaIDStyleChoice_.addItem(LB_1_character_4_digits_platterside);
            mediaIDStyleChoice_.addItem(LB_2_characters_3_digits_platterside);
            mediaIDStyleChoice_.addItem(LB_3_characters_2_digits_platterside);
            mediaIDStyleChoice_.addItem(LB_4_characters_1_digit_platterside);
        }
    }

    // Enables or disables the media ID style choice together with its label.
    private void mediaIDStyle_setEnabled( boolean tf )
    {
        mediaIDStyleChoice_.setEnabled(tf);
        mediaIDStyleLabel_.setEnabled(tf);
    }

    // The optical fields are disabled for non-optical media types.
    private void labelOpticalMedia_setEnabled( boolean tf )
    {
        labelOpticalMediaLabel_.setEnabled(tf);
        labelOpticalMediaChoice_.setEnabled(tf);
    }

    /**
     * Enable and disable partner media ID field.
     */
    private void partnerMediaID_setEnabled( boolean tf )
    {
        partnerMediaIDTextField_.setEnabled(tf);
        partnerMediaIDLabel_.setEnabled(tf);
    }

    //
    // Getters
    //
    //--------------------------------------------------------------------------------
    public MediaType getMediaType()
    {
        // Null if no selection made
        int i = mediaTypeChoice_.getSelectedIndex();
        if (i < 0) {
            return null;
        }

        // If mediaTypes_ is null or shorter than the picklist, the exception is logged and null is
        // returned.
        try {
            return mediaTypes_[i];
        }
        catch (Exception ex) {
            ex.printStackTrace(Debug.out);
            debugPrint("getMediaType: Cannot find media type for selected "
                    + "item in picklist (index=" + i + ").");
        }
        return null;
    }

    //--------------------------------------------------------------------------------
    public RobotInfo getRobotInfo()
    {
        return volumeLocationPanel_.getVolumeLocation();
    }

    //--------------------------------------------------------------------------------
    public int getLabelOpticalMediaOption()
    {
        // Returns 0, 1 or 2 for the three label entries, or -1 when the choice is disabled for
        // non-optical types.
        if (labelOpticalMediaChoice_.isEnabled()) {
            return labelOpticalMediaChoice_.getSelectedIndex();
        } else {
            return -1;
        }
    }

    //--------------------------------------------------------------------------------
    public int getMediaIDStyle()
    {
        // Returns -1 when disabled, as it is for a single volume.
        if (mediaIDStyleChoice_.isEnabled()) {
            return mediaIDStyleChoice_.getSelectedIndex();
        } else {
            return -1;
        }
    }

    //--------------------------------------------------------------------------------
    private int getNumberOfVolumes()
    {
        return nVolumesSpinner_.getCurrentValue();
    }

    // ItemStateChanged - We are only interested in selects
    //--------------------------------------------------------------------------------
    @Override
    public void itemStateChanged( ItemEvent e )
    {
        // Changing a selection also fires a DESELECTED event for the old item; reacting only to
        // SELECTED handles each change once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            mediaTypeChoice_changed();
        }
    }

    //--------------------------------------------------------------------------------
    public void initializeFields()
    {
        int i;

        // Clears pools, groups and media types. The group picklist gets back its blank entry,
        // while pools return only through the asynchronous listener.
        volumeLocationPanel_.setNonRobotic(true);
        volumePoolChoice_.removeAllItems();
        volumeGroupChoice_.removeAllItems();

        mediaTypeChoice_.removeAllItems();
        volumeGroupChoice_.addItem("");

        allVolumeGroups_ = null;
        volumePools_ = null;
        mediaTypes_ = null;
        MediaType[] mtypes = null;

        // A failure to retrieve the media types is only logged.
        try {
            mtypes = hostAttrDelegate_.getValidMediaTypes(m_VolumePortal.getServerName(), false);
        }
        catch (PortalException pe) {
            debugPrint("WARNING - PortalException when retrieving media types for host: "
                    + m_VolumePortal.getServerName() + " - " + pe.getMessage());
        }

        // If the fetch fails, mediaTypes_ stays null and the picklist stays empty, so getMediaType
        // returns null until a later call succeeds.
        if (mtypes == null) {
            debugPrint("WARNING - Unable to retrieve the list of valid media types to initialize picklist."
                    + "Using previous list instead.");

        } else {

            // Assigned before the picklist is filled, so a selection event raised while items are
            // added can already map its index.
            mediaTypes_ = mtypes;

            mediaTypeChoice_.removeAllItems();
            for (i = 0; i < mediaTypes_.length; i++) {
                if (mediaTypes_[i] == null) {
                    continue;
                }

                mediaTypeChoice_.addItem(mediaTypes_[i].getFullDisplayName());

            }
        }

        volumeLocationPanel_.setNonRobotic(true);

        // Loads the location panel for this server with the host list passed to initialize.
        volumeLocationPanel_.initialize(m_VolumePortal.getServerName(), hostInfo_);
    }

    // Update media ID style and volume group
    //--------------------------------------------------------------------------------
    public void mediaTypeChoice_changed()
    {
        debugPrint("mediaTypeChoice_changed(): New media type:  " + getMediaType());

        // Update robot list
        RobotFilter filter = new RobotFilter();

        // The robot filter and the max-mounts label change only when a type is selected; with
        // none, both keep their previous state.
        filter.mediaType = getMediaType();

        if (filter.mediaType != null) {
            debugPrint("Updating robot picklist with robots compatible with media type...");
            volumeLocationPanel_.setRobotFilter(filter);

            if (MediaTypeProvider.isCleaningTape(filter.mediaType)) {
                // Cleaning tapes count cleanings, so the same spinner is relabelled.
                maxMountsLanel_.setText(LBc_Maximum_cleanings);
            } else {
                maxMountsLanel_.setText(LBc_Maximum_mounts);
            }
        }

        // Only an enabled style choice is rebuilt here; a disabled one is rebuilt when
        // numberVolumes_changed enables it.
        if (mediaIDStyleChoice_.isEnabled()) {
            mediaIDStyleChoice_updateChoice();
        }

        if (MediaTypeProvider.isOptical(getMediaType())) {
            // Optical media are counted in platters and offer the labelling option.
            int nVolumes = nVolumesSpinner_.getCurrentValue();

            nVolumesLabel_.show(nVolumesPanel_, "platters");

            labelOpticalMedia_setEnabled(true);

            // The partner ID only applies when creating a single volume.
            if (nVolumes == 1) {
                partnerMediaID_setEnabled(true);
            }

        } else {

            nVolumesLabel_.show(nVolumesPanel_, "volumes");

            labelOpticalMedia_setEnabled(false);
            partnerMediaID_setEnabled(false);

        }
        // The shown groups depend on both media type and robot, so they are refiltered with the
        // current location.
        filterVolumeGroups(getRobotInfo());
    }

    //
    // Getters
    //
    //--------------------------------------------------------------------------------
    private int getMMountsCCount()
    {
        return maxMountsSpinner_.getCurrentValue();
    }

    //--------------------------------------------------------------------------------
    private String getDescription()
    {
        return descriptionTextField_.getText();
    }

    //--------------------------------------------------------------------------------
    private String getPartnerMediaID()
    {
        return partnerMediaIDTextField_.getText();
    }

    //--------------------------------------------------------------------------------
    private String getFirstMediaID()
    {
        return firstMediaIDTextField_.getText();
    }

    //--------------------------------------------------------------------------------
    private Integer getVolumePoolNumber()
    {
        int i = volumePoolChoice_.getSelectedIndex();
        if (i == -1) {
            return null;
        }

        try {
            // A blank picklist entry stands for a null pool, so pool.getPoolNumber throws and null
            // is returned. The same happens when volumePools_ is null.
            VolumePoolInfo pool = volumePools_[i];
            return new Integer(pool.getPoolNumber());
        }
        catch (Exception ex) {

            debugPrint("getVolumePool(): ERROR - no pool object exists "
                    + "for picklist index " + i);
            // Should never get here
            return null;
        }
    }

    // Since the volume group picklist is editable we want to get a String
    //--------------------------------------------------------------------------------
    private String getVolumeGroup()
    {
        // Returns the typed or selected text; the blank first entry gives "".
        return (String) volumeGroupChoice_.getSelectedItem();
    }

    //--------------------------------------------------------------------------------
    private Integer getFirstSlotNumber()
    {
        // Null when no robot is selected or the robot type has no slot numbers.
        if (!firstSlotNumberSpinner_.isEnabled()) {
            return null;
        }

        return new Integer(firstSlotNumberSpinner_.getCurrentValue());
    }

    //--------------------------------------------------------------------------------
    @Override
    public void okButton_clicked()
    {
        fireOkButtonClicked();
    }

    //--------------------------------------------------------------------------------
    public void applyButton_clicked()
    {
        fireApplyButtonClicked();
    }

    public VolumePortalInfo getNewVolumeInfo()
    {
        // Always true for volumes created here. Disabled fields reach VolumePortalInfo as null or
        // -1: first slot, pool, style and label option.
        boolean updateBarcodes = true;

        // A media ID style of -1 means the style is not enabled.
        return new VolumePortalInfo(getNumberOfVolumes()        // nEntries
                , getFirstSlotNumber()        // firstSlot
                , getDescription()                // description
                , getVolumeGroup()                // inputVolumeGroup
                , getFirstMediaID()                // mediaId
                , getVolumePoolNumber()                // volumePoolNum
                , getMediaType()                // mediaType
                , getPartnerMediaID()                // partnerID
                , getMMountsCCount()                // maxcount
                , getRobotInfo()                // userSpecifiedRobot
                , getMediaIDStyle()                // mediaIDFormat
                , getLabelOpticalMediaOption()        // label option
                , updateBarcodes
        );
    }

    private VolumeModelListener createVolumeModelListener()
    {
        // Each returned listener has its own pair of flags, so calling initialize again starts a
        // new wait for both results.
        return new VolumeModelAdapter() {
            boolean m_volumePoolFetched = false;
            boolean m_volumeGroupFetched = false;

            @Override
            public void volumePoolInfoUpdate( VolumeModelEvent e )
            {
                // Pools and groups may arrive in either order. Each callback marks its part done
                // and then re-evaluates visibility.
                volumePoolChoice_init(e.getVolumePoolInfo());
                m_volumePoolFetched = true;
                visibleDialog();
            }

            @Override
            public void volumeGroupInfoUpdate( VolumeModelEvent e )
            {
                allVolumeGroups_ = e.getVolumeGroupInfo();
                // Filters with no robot, matching the non-robotic location set by initialize.
                filterVolumeGroups(null);
                m_volumeGroupFetched = true;
                visibleDialog();
            }

            @Override
            public void portalException( PortalExceptionEvent e )
            {
                // Shows the error but sets neither flag, so the dialog stays hidden if this fetch
                // failed.
                CommonBaseDialog.displayMMErrorMessage(NewVolumeDialog.this.getParent()
                        , MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa
                        , e.getPortalException().getStatusCode()
                        , e.getPortalException().getMessages());
            }

            // The dialog is shown once both pools and groups have arrived
            private void visibleDialog()
            {
                // Clears the wait cursor on each arrival. The first result sets the dialog
                // invisible and the second shows it.
                deviceMgmtInf_.setWaitCursor(false);
                NewVolumeDialog.this.setVisible(m_volumePoolFetched && m_volumeGroupFetched);
            }
        };
    }
}
