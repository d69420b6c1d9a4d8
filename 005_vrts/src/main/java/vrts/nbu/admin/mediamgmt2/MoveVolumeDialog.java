/*
 * Collects where one or more volumes should be moved: a destination location or robot, a volume
 * group and, when the robot has slots, a first slot number. The constructor builds the widgets and
 * registers the dialog for robot selection changes. initialize loads the volumes, requests the
 * volume groups and preselects values from a single volume. The listener's volumeGroupInfoUpdate
 * stores all groups and shows the dialog, and each robot change refilters the groups and resets
 * the slot bounds. getMoveVolumeInfo packages the current choices, and hiding the dialog clears
 * the cached volumes and groups.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotSelectionEvent;
import vrts.nbu.admin.common.RobotSelectionListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.SharedUtil;

final class MoveVolumeDialog extends CommonBaseDialog implements VMConstants,
        ActionListener, LocalizedConstants, RobotSelectionListener {

    private MediaManagerPanel mediaManagerPanel_;
    /**
     * Media IDs of the non-null entries of volumes_, in array order, shown in the read-only list.
     */
    private DefaultListModel<String> volumeList_;
    private LightComboBox volumeGroupChoice_;
    private JLabel firstSlotNumberLabel_;
    private CommonNumberSpinner firstSlotNumberSpinner_;
    private VolumeLocationPanel volumeLocationPanel_;

    /**
     * Array exactly as given to initialize, null entries included; getMoveVolumeInfo passes it on
     * unchanged.
     */
    private VolumeInfo[] volumes_ = null;
    /**
     * First non-null entry of volumes_; filterVolumeGroups compares group media types against this
     * volume's base media type.
     */
    private VolumeInfo firstVolume_ = null;
    /**
     * Accepted groups packed to the front by setVolumeGroups, with null slots left at the end.
     */
    private VolumeGroupInfo[] volumeGroups_ = null;
    /**
     * Full group list from the volumeGroupInfoUpdate callback; null until that arrives and again
     * after the dialog is hidden, in which case filterVolumeGroups does nothing.
     */
    private VolumeGroupInfo[] allVolumeGroups_ = null;
    private Frame frame_ = null;
    private ActionListener actionListener_ = null;
    private ServerPortal serverPortal_ = null;
    private DeviceMgmtInf m_DeviceMgmtInf = null;

    private static final int FIRSTSLOT_INITVAL = 0;
    private static final int FIRSTSLOT_INCR = 1;
    private static final int FIRSTSLOT_WIDTH = 10;

    /**
     * Default spinner bounds, used until a robot type supplies its own slot range.
     */
    private static final int FIRSTSLOT_MIN = 0;
    private static final int FIRSTSLOT_MAX = Integer.MAX_VALUE;

    // Constructor
    public MoveVolumeDialog(ServerPortal serverPortal,
            DeviceMgmtInf deviceMgmtInf,
            ActionListener listener) {

        super(deviceMgmtInf.getFrame(), DG_MOVE_VOLUMES, false, listener);
        setParentModal(false);

        frame_ = deviceMgmtInf.getFrame();
        m_DeviceMgmtInf = deviceMgmtInf;

        actionListener_ = listener;
        serverPortal_ = serverPortal;

        JPanel mainPanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(0, 3, 0, 3);
        GUIHelper.addTo(mainPanel, createMainPanel(), 0, 0, insets,
                GridBagConstraints.HORIZONTAL, 1.0, 1.0, 0, 0);

        insets.bottom = 5;
        GUIHelper.addTo(mainPanel, createButtonPanel(), 0, 1, insets,
                GridBagConstraints.HORIZONTAL, 1.0, 1.0, 0, 0);

        setContentPane(mainPanel);

        // volumeLocationPanel_ is only created inside createMainPanel, so this registration must
        // come after the main panel is built.
        volumeLocationPanel_.addRobotSelectionListener(this);

        setHelpTopicInfo("MMVolMoveHelp");
        pack();
    }

    /**
     * Order matters here: the slot field is disabled and reset first, so a multi-volume or
     * slotless move gets no slot. setVolumes runs before filtering because the filter reads
     * firstVolume_.
     */
    public void initialize(IVolumeDelegate volumeDelegate, HostInfo[] hostInfo, VolumeInfo[] volumes) {

        mediaManagerPanel_.initialize(volumeDelegate.getServerName());

        firstSlotNumber_setEnabled(false);

        firstSlotNumberSpinner_.setCurrentValue(firstSlotNumberSpinner_.getMinimumValue());
        setVolumes(volumes);
        // The dialog becomes visible from the listener's volumeGroupInfoUpdate rather than from
        // this method.
        volumeDelegate.getVolumeGroupInfo(createVolumeModelListener(), true);

        RobotInfo robot = null;
        // The count includes null entries, so [A, null] gives 2 and no robot or slot is
        // preselected.
        int nvolumes = (volumes == null || volumes.length < 1 ? 0 : volumes.length);
        if (nvolumes == 1) {
            VolumeInfo volume = volumes[0];
            if (volume != null) {
                robot = volume.getRobotInfo();
            }
        }

        volumeLocationPanel_.initialize(volumeDelegate.getServerName(), hostInfo, robot);

        // A slot is shown only for exactly one volume that is in a robot and has a non-blank slot.
        if (nvolumes == 1 && robot != null && volumes[0] != null
                && !SharedUtil.isBlank(volumes[0].getRobotSlot())) {

            try {
                RobotType rtype = serverPortal_.getHostAttrDelegate()
                        .getRobotType(robot.getActiveHost(),
                                robot.getDeviceHostname(),
                                robot.getRobotTypeIdentifier());

                // The robot type's bounds come first and the field is enabled last. A portal
                // failure or a non-numeric slot falls into the catch, so the field stays disabled.
                firstSlotNumberSpinner_.setMinimumValue(rtype.getMinSlot());
                firstSlotNumberSpinner_.setMaximumValue(rtype.getMaxSlot());
                int slot = Integer.parseInt(volumes[0].getRobotSlot());
                firstSlotNumberSpinner_.setCurrentValue(slot);
                firstSlotNumber_setEnabled(true);

            } catch (Exception e) {
                errorPrint("ERROR - Unable to show volume's slot number.");
            }
        }

        // If the groups have not arrived yet, allVolumeGroups_ is null and this call leaves the
        // combo unchanged.
        filterVolumeGroups(robot);

        if (nvolumes == 1 && volumes[0] != null) {
            // Preselects the single volume's current group so an unchanged OK keeps it.
            volumeGroupChoice_.setSelectedItem(volumes[0].getVolumeGroup());
        }
    }

    // Return a new VolumeModelListener to process volume-related events.
    private VolumeModelListener createVolumeModelListener() {

        return new VolumeModelAdapter() {
            public void volumeGroupInfoUpdate(VolumeModelEvent e) {
                // The groups are only stored here and the combo is not refiltered; the dialog is
                // then shown and the wait cursor cleared.
                allVolumeGroups_ = e.getVolumeGroupInfo();
                m_DeviceMgmtInf.setWaitCursor(false);
                setVisible(true);
            }

            public void portalException(PortalExceptionEvent e) {
                displayMMErrorMessage(
                        getParent(),
                        MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
                        e.getPortalException().getStatusCode(),
                        e.getPortalException().getMessages());
            }
        };
    }

    /**
     * Refilters the groups for the new robot, then sets the slot field from that robot's type. A
     * null robot disables the slot field.
     */
    public void robotSelectionChanged(RobotSelectionEvent event) {

        RobotInfo robot = event.getRobot();
        debugPrint("robotSelectionChanged(): " + robot);

        filterVolumeGroups(robot);

        if (robot == null) {
            firstSlotNumber_setEnabled(false);

        } else {
            // If the robot type lookup fails, rtype stays null. The spinner then falls back to
            // 0..Integer.MAX_VALUE and is disabled.
            RobotType rtype = null;
            try {
                rtype = serverPortal_.getHostAttrDelegate()
                        .getRobotType(robot.getActiveHost(),
                                robot.getDeviceHostname(),
                                robot.getRobotTypeIdentifier());
            } catch (PortalException e) {
                debugPrint("robotSelectionChanged couldn't get Robot Type");
            }

            int min = 0;
            int max = Integer.MAX_VALUE;
            boolean has_slots = false;
            if (rtype != null) {
                has_slots = rtype.hasSlotNumbers();
                min = rtype.getMinSlot();
                max = rtype.getMaxSlot();
            }

            firstSlotNumberSpinner_.setMinimumValue(min);
            firstSlotNumberSpinner_.setMaximumValue(max);
            // Enabled only when the robot type reports slot numbers, which also makes
            // getFirstSlotNumber return a value.
            firstSlotNumber_setEnabled(has_slots);

            debugPrint("robotSelectionChanged(): New robot: "
                    + robot.getDisplayName()
                    + (has_slots ? ("  Setting First Slot Number bounds to"
                    + " (min=" + min + ", max=" + max + ")")
                    : "  Disabling First Slot Number field."));
        }
    }

    /**
     * Creates mediaManagerPanel_, volumeList_, volumeLocationPanel_, volumeGroupChoice_ and the
     * slot widgets. The constructor and initialize use all of them, so this must run before
     * either.
     */
    private Component createMainPanel() {
        mediaManagerPanel_ = new MediaManagerPanel();

        MultilineLabel note = new MultilineLabel(LB_MoveVolumeDialog_text);

        Border inner = new EmptyBorder(0, 8, 8, 8);
        Border outer = new TitledBorder(new EtchedBorder(), LB_Note);
        Border border = new CompoundBorder(outer, inner);
        note.setBorder(border);
        note.setSize(250, 1);

        volumeList_ = new DefaultListModel<>();
        JList list = new JList<>(volumeList_);
        list.setBackground(Color.white);
        JVScrollPane scrollList = new JVScrollPane(list);
        FocusedLineBorder fBorder = new FocusedLineBorder(getBackground(),
                list, scrollList);
        scrollList.setBorder(new CompoundBorder(fBorder, scrollList.getBorder()));
        scrollList.setSize(250, 100);

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GUIHelper.addTo(panel, mediaManagerPanel_, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, 0), 1.0,
                0.0, 0, 1);

        GUIHelper.addTo(panel, note, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 8), 0.5, 0.0,
                GridBagConstraints.RELATIVE, 1);

        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(new JLabel(LBc_Volumes_to_move), BorderLayout.NORTH);
        p.add(scrollList, BorderLayout.CENTER);

        GUIHelper.addTo(panel, p, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                0.5, 0.0, 0, 1);

        volumeLocationPanel_ = new VolumeLocationPanel(serverPortal_);
        GUIHelper.addTo(panel, volumeLocationPanel_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 8, 0), 1.0, 0.0, 0, 1);

        volumeGroupChoice_ = new LightComboBox();
        // Editable so a group name not in the list can be typed; setVolumeGroups adds a blank
        // entry for this.
        volumeGroupChoice_.setEditable(true);
        volumeGroupChoice_.setLightWeightPopupEnabled(false);

        JLabel label1 = new JLabel(LBc_Volume_group, SwingConstants.LEFT);
        firstSlotNumberLabel_ = new JLabel(LBc_First_slot_number,
                SwingConstants.LEFT);
        firstSlotNumberSpinner_ = new CommonNumberSpinner(0,
                FIRSTSLOT_INCR, FIRSTSLOT_WIDTH);
        firstSlotNumberSpinner_.setMinimumValue(FIRSTSLOT_MIN);
        firstSlotNumberSpinner_.setMaximumValue(FIRSTSLOT_MAX);

        JPanel p1 = new JPanel();
        p1.setLayout(new GridBagLayout());

        GUIHelper.addTo(p1, label1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 8), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(p1, firstSlotNumberLabel_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0.5, 0.0, 0, 1);
        GUIHelper.addTo(p1, volumeGroupChoice_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 8), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(p1, firstSlotNumberSpinner_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0.5, 0.0, 0, 1);

        GUIHelper.addTo(panel, p1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);

        panel.setPreferredSize(new Dimension(350, 400));
        return panel;
    }

    /**
     * The label and spinner are toggled together. getFirstSlotNumber treats the spinner's enabled
     * state as meaning a slot was chosen.
     */
    private void firstSlotNumber_setEnabled(boolean tf) {
        firstSlotNumberSpinner_.setEnabled(tf);
        firstSlotNumberLabel_.setEnabled(tf);
    }

    private RobotInfo getNewLocation() {
        return volumeLocationPanel_.getVolumeLocation();
    }

    /**
     * Returns null when the field is disabled, for example when several volumes are moved or the
     * robot has no slots. Otherwise it returns the spinner value.
     */
    private Integer getFirstSlotNumber() {

        if (!firstSlotNumberSpinner_.isEnabled()) {
            return null;
        }

        return new Integer(firstSlotNumberSpinner_.getCurrentValue());

    }

    private String getNewVolumeGroup() {
        // Reads the editor text rather than the selected item, so a typed name counts. Blank text
        // yields null.
        String grp = (String) volumeGroupChoice_.getEditor().getItem();
        debugPrint("getNewVolumeGroup():  Returning [" + grp + "]");
        if (SharedUtil.isBlank(grp)) {
            return (null);
        } else {
            return (grp);
        }
    }

    private VolumeInfo[] getVolumes() {
        return (volumes_);
    }

    /**
     * Bundles the volumes, the location from volumeLocationPanel_, the group name or null, and the
     * slot or null.
     */
    public VolumePortalInfo getMoveVolumeInfo() {
        VolumePortalInfo info = new VolumePortalInfo(getVolumes(),
                getNewLocation(),
                getNewVolumeGroup(),
                getFirstSlotNumber());
        return (info);
    }

    public void okButton_clicked() {
        fireOkButtonClicked();
    }

    /**
     * Only the CANCEL command is handled here; OK is routed through okButton_clicked.
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        if (cmd.equals("CANCEL")) {
            fireCancelButtonClicked();
        }
    }

    /**
     * Rebuilds the list and picks firstVolume_. For example, [null, A, B] lists A and B, and
     * firstVolume_ becomes A.
     */
    private void setVolumes(VolumeInfo[] volumes) {
        volumes_ = volumes;
        volumeList_.removeAllElements();
        firstVolume_ = null;

        if (volumes != null) {
            for (int i = 0; i < volumes.length; ++i) {
                if (volumes[i] != null) {
                    volumeList_.addElement(volumes[i].getMediaID());
                    if (firstVolume_ == null) {
                        firstVolume_ = volumes[i];
                    }
                }
            }
        }
    }

    /**
     * Hiding drops the volumes, the list and the cached groups so the next initialize starts from
     * empty. Showing changes no state.
     */
    public void setVisible(boolean tf) {
        if (!tf) {
            volumeList_.removeAllElements();
            volumes_ = null;
            firstVolume_ = null;
            allVolumeGroups_ = null;
        }

        super.setVisible(tf);
    }

    // filter volume group based on the passed in RobotInfo.
    private void filterVolumeGroups(RobotInfo robot) {

        debugPrint("filterVolumeGroups(): filter robotNumber: "
                + (robot == null ? "<null>" : robot.getRobotNumberString()));

        int nGroups = (allVolumeGroups_ == null ? 0 : allVolumeGroups_.length);

        if (0 < nGroups) {

            VolumeGroupInfo[] groups = new VolumeGroupInfo[nGroups];

            String firstVolumeBaseType;
            if (firstVolume_ == null) {
                firstVolumeBaseType = "";
            } else {
                firstVolumeBaseType = MediaTypeProvider.getBaseIdentifier(firstVolume_.getMediaTypeIdentifier());
            }

            for (int i = 0; i < nGroups; i++) {
                if (allVolumeGroups_[i] != null) {
                    String groupBaseType = MediaTypeProvider.getBaseIdentifier(allVolumeGroups_[i].getMediaType());
                    if (allVolumeGroups_[i].getVolumeGroupName().equals("---")) {
                        groups[i] = allVolumeGroups_[i];

                        debugPrint("filterVolumeGroups(): accept group "
                                + allVolumeGroups_[i]);

                    } else if (robot == null
                            && (SharedUtil.isBlank(allVolumeGroups_[i].getMediaType())
                            || groupBaseType.equals(firstVolumeBaseType))
                            && SharedUtil.isBlank(allVolumeGroups_[i].getRobotNumber())) {

                        groups[i] = allVolumeGroups_[i];

                        debugPrint("filterVolumeGroups(): accept group "
                                + allVolumeGroups_[i]);

                    } else if (robot != null
                            && (SharedUtil.isBlank(allVolumeGroups_[i].getMediaType())
                            || groupBaseType.equals(firstVolumeBaseType))
                            && robot.getRobotNumberString().equals(allVolumeGroups_[i].getRobotNumber())) {

                        groups[i] = allVolumeGroups_[i];

                        debugPrint("filterVolumeGroups(): accept group "
                                + allVolumeGroups_[i]);
                    }
                }
            }

            // Skipped when no groups are loaded, so the combo keeps its previous entries.
            setVolumeGroups(groups);
        }
    }

    /**
     * Clears the combo and compacts the non-null groups into volumeGroups_, which keeps the input
     * length. For example, [g0, null, g2] becomes [g0, g2, null] and the combo shows g0, g2 and
     * "". A null input leaves the combo empty with no blank entry.
     */
    private void setVolumeGroups(VolumeGroupInfo[] groups) {
        volumeGroupChoice_.removeAllItems();
        volumeGroups_ = null;

        if (groups == null) {
            return;
        }

        int index = 0;
        volumeGroups_ = new VolumeGroupInfo[groups.length];

        for (int i = 0; i < groups.length; ++i) {
            if (groups[i] != null) {
                volumeGroups_[index++] = groups[i];

                debugPrint("setVolumeGroups(): Add ["
                        + groups[i].getVolumeGroupName() + "]");

                volumeGroupChoice_.addItem(groups[i].getVolumeGroupName());

            }
        }
        volumeGroupChoice_.addItem(""); // For any new entries
    }
}
