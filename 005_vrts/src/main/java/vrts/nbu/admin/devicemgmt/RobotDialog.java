/*
 * Builds a Swing dialog for adding a robot or changing an existing one, and exposes what was
 * entered through public getters. The constructor lays out the panels and wires the listeners.
 * initialize(MediaManagerInfo) switches to new-robot mode and initialize(MediaManagerInfo,
 * RobotInfo) switches to change-robot mode; each asks the master server's external attributes
 * which radio buttons and option cards to build. Device host, robot type and robot number changes
 * all go through reset, which reloads the robot types, picks the card and enabled buttons, and
 * rebuilds the robot name. The mode, robotTypes and isScsiEnabled fields are shared by these steps
 * and read by the getters after OK.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.MediaManagerPanel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.StopWatch;

/*
 * Allows a robot and its properties to be added or changed.
 */
final class RobotDialog extends DeviceMgmtDialog {
    /**
     * Column width passed to every MultilineLabel created for the option cards.
     */
    private int MULTI_TEXT_WIDTH = 30;

    /**
     * Kept parallel to the entries in robotTypeChoice, so combo index i maps to robotTypes[i].
     * getRobotType relies on this, and robotTypeChoice_init keeps the two aligned even for null
     * entries.
     */
    private RobotType[] robotTypes = null; // an updated array of robot types
    /**
     * Only "new-robot" and "change-robot" are ever assigned. getRobotNumber and selectHostInfo
     * branch on it, so it must hold the right value before any reset that builds the robot name.
     */
    private String mode = "new-robot"; // new-robot | change-robot

    // ================= STATIC UI COMPONENTS ==========================
    private MediaManagerPanel mediaManagerPanel;
    private DeviceHostPanel deviceHostPanel = null;
    private LightComboBox robotTypeChoice; // always in sync with robotTypes
    /**
     * Returned by getVolumeDatabaseHost. New mode sets it to the EMM server name from the global
     * info, or "" when there is none. Change mode sets it to the robot's own volume database host.
     */
    private String emmServerName; // this is stored locally
    private CommonTextField robotNameTextField;
    private CommonTextField robotNumberTextField;
    /**
     * Switches robotNumberPanel between the spinner (EDITABLE, used in new mode) and the read-only
     * text field (NOT_EDITABLE, used in change mode).
     */
    private CardLayout robotNumberLayout;
    private JPanel robotNumberPanel;
    private CommonNumberSpinner robotNumberSpinner;

    private JPanel mainPanel;
    private Component buttonPanel;

    private ItemListener deviceHostListener;
    private ItemListener robotTypeListener;
    private ChangeListener robotNumberSpinnerListener;

    /**
     * reset overwrites this from the master's external attributes when the master is up, and sets
     * it back to true when that lookup throws.
     */
    private boolean is_DataCenter = true; // default to datacenter

    /**
     * Card names for robotNumberPanel; they only need to match between the add and show calls.
     */
    private final String EDITABLE = "editable";
    private final String NOT_EDITABLE = "not-editable";

    // for selecting remote hosts
    private JPanel robotControlPanel;
    private JPanel robotButtonPanel;
    private JPanel robotOptionPanel;
    private MultilineRadioButton robotLocalCheckbox;
    private MultilineRadioButton robotRemoteCheckbox;
    private MultilineRadioButton robotNdmpCheckbox;

    private ButtonGroup robotButtonCheckboxGroup;
    /**
     * Cards in robotOptionPanel are named by a type prefix plus a radio button label, e.g. BASIC +
     * LB_Robot_Control_Local or "lmf" + LB_Robot_Control_Remote. The exceptions are the plain
     * names "rsm", "acs" and "tlm".
     */
    private CardLayout robotOptionCardLayout;

    /**
     * Identifier of the type found by the last reset that had a selected type. The four SCSI
     * coordinate getters test this value rather than the current combo selection.
     */
    private String robotTypeHolderString;

    /**
     * Holds the last result of getRobots, or null when discovery was skipped or failed.
     */
    private RobotInfo[] robots = null;
    /**
     * Read by isRobotPathNeeded. reset, change-mode initialize and okButton_clicked overwrite it
     * according to the host type and the chosen control radio button.
     */
    private boolean isScsiEnabled = true; // default is scsi enabled

    private JPanel basicLocalOptionPanel;
    private MultilineLabel basicLocalRobotLabel;
    private RobotDeviceOptionBox basicLocalRobotDeviceChoice;

    private JPanel lmfLocalOptionPanel;
    private CommonTextField lmfLocalLibraryNameTextField;
    private MultilineLabel lmfLCommonTextArea;
    private MultilineLabel lmfLocalTextArea;

    private JPanel lmfRemoteOptionPanel;
    private MultilineLabel lmfRCommonTextArea;
    private MultilineLabel lmfRemoteTextArea;
    private CommonTextField lmfRemoteRobotControlHostTextField;

    private JPanel tlhLocalOptionPanel;
    private MultilineLabel tlhLCommonTextArea;
    private MultilineLabel tlhLocalTextArea;
    private JLabel tlhLocalLabel;
    private CommonTextField tlhLocalTextField;

    private JPanel tlhRemoteOptionPanel;
    private CommonTextField tlhRemoteRobotControlHostTextField;
    private MultilineLabel tlhRCommonTextArea;
    private MultilineLabel tlhRemoteTextArea;

    private JPanel basicRemoteOptionPanel;
    private MultilineLabel basicRemoteTextArea;
    private CommonTextField basicRobotControlHostTextField;

    private JPanel basicNdmpOptionPanel;
    private CommonTextField robotDevicePathTextField;
    private CommonTextField ndmpHostNameTextField;
    private CommonTextField busTextField;
    private CommonTextField targetTextField;
    private CommonTextField lunTextField;

    private JPanel rsmOptionPanel;
    private MultilineLabel rsmTextArea;
    private RobotDeviceOptionBox rsmRobotDeviceChoice;

    private JPanel acsOptionPanel;
    private MultilineLabel acsTextArea;
    private CommonTextField acslsHostTextField;

    private JPanel tlmOptionPanel;
    private MultilineLabel tlmTextArea;
    private CommonTextField tlmDasServerTextField;

    private ItemListener checkboxListener;

    /**
     * Common prefix of the card names shared by all types accepted by isBasicLocalRobot, so those
     * types use one local, one remote and one NDMP card between them.
     */
    static String BASIC = new String("Basic"); // for prefix on CardLayout

    // Initial robot number
    private static final int ROBOT_NUMBER_INITVAL = 0;

    private static final int ROBOT_NUMBER_WIDTH = 4;

    /**
     * Column count for the single-line host, path and name fields in the option cards.
     */
    private static final int TEXTFIELD_WIDTH = 40;

    private RobotDelegate robotPortal_ = null;
    private ServerPortal serverPortal_ = null;
    private IHostAttrPortal hostAttrDelegate_ = null;

    /**
     * Class constructor.
     * 
     * @param deviceMgmtInf
     *            Reference to DeviceMgmtInf object.
     * @param modal
     *            Whether dialog is modal.
     * @param listener
     *            Optional action listener.
     */
    public RobotDialog(DeviceMgmtInf deviceMgmtInf, boolean modal, ActionListener listener, ServerPortal serverPortal) {
        super(deviceMgmtInf, modal, listener);
        serverPortal_ = serverPortal;
        // hostAttrDelegate_ answers every later query for external attributes, valid robot types,
        // host type strings and release numbers. robotPortal_ is used only for device discovery in
        // getRobots.
        hostAttrDelegate_ = serverPortal.getHostAttrDelegate();

        StopWatch.start("CONSTRUCTOR-RobotDialog");

        robotPortal_ = serverPortal.getRobotPortal();

        // Minimum dialog size, kept in fields inherited from DeviceMgmtDialog.
        minHeight_ = 580;
        minWidth_ = 300;

        // Main panel
        mainPanel = new JPanel();

        // Create components
        mediaManagerPanel = new MediaManagerPanel();
        deviceHostPanel = new DeviceHostPanel(deviceMgmtInf, serverPortal_);

        // create robot control panel
        robotControlPanel = new JPanel();
        robotControlPanel.setName("robot control panel");
        robotControlPanel.setBorder(new CompoundBorder(new TitledBorder(new EtchedBorder(), LB_Robot_control),
                new EmptyBorder(12, 12, 12, 12)));
        robotControlPanel.setLayout(new BorderLayout(20, 20));

        robotTypeChoice = new LightComboBox();
        emmServerName = new String(); // empty until initialized

        // Read-only; reset fills it with the upper-cased type identifier and the robot number,
        // e.g. type "tld" and number 3 give "TLD(3)".
        robotNameTextField = new CommonTextField(15);
        robotNameTextField.setEditable(false);
        robotNumberSpinner = new CommonNumberSpinner(0, 1, 4);

        robotNumberTextField = new CommonTextField();
        robotNumberTextField.setEditable(false);

        robotNumberPanel = new JPanel();
        robotNumberLayout = new CardLayout();
        robotNumberPanel.setLayout(robotNumberLayout);
        robotNumberPanel.add(robotNumberTextField, NOT_EDITABLE);
        robotNumberPanel.add(robotNumberSpinner, EDITABLE);
        // The dialog starts in new-robot mode, so the editable spinner is the visible card.
        robotNumberLayout.show(robotNumberPanel, EDITABLE);

        // Layout components (using the constrain utility)
        setLayout(new BorderLayout(12, 12));
        // buttons are rather fixed in their position
        add(buttonPanel = createButtonPanel(true, false), BorderLayout.SOUTH);
        // This must run before the listeners below are attached, because createRobotButtonPanel
        // inside it creates the three radio buttons and every option card field. All three option
        // groups are allowed here.
        layoutMainPanel(true, true, true);
        add(mainPanel, BorderLayout.CENTER);

        // General dialog properties (title, size, closing behavior)
        addWindowListener(new DialogCloser());
        // The size set here is replaced by pack() at the end of the constructor.
        setSize(getPreferredSize());
        setTitle(DG_NEW_ROBOT);

        // Add listeners
        checkboxListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                checkbox_selected();
            }
        };
        // One listener serves all three radio buttons; checkbox_selected asks which button is
        // selected rather than reading the event.
        robotLocalCheckbox.addItemListener(checkboxListener);
        robotRemoteCheckbox.addItemListener(checkboxListener);
        robotNdmpCheckbox.addItemListener(checkboxListener);

        // A device host change reloads the robot types through reset(true). Type changes call
        // reset(false) and spinner changes call reset(false, false), and both keep the current
        // type list.
        deviceHostListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                deviceHostChanged();
            }
        };
        robotTypeListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                robotTypeChoice_clicked();
            }
        };
        deviceHostPanel.addItemListener(deviceHostListener);
        robotTypeChoice.addItemListener(robotTypeListener);

        robotNumberSpinnerListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                robotNumberSpinner_clicked();
            }
        };
        robotNumberSpinner.addChangeListener(robotNumberSpinnerListener);

        // With listeners attached, this loads the robot types for the host deviceHostPanel starts
        // with and shows the matching card. When no host is selected, the type box is left as it
        // is.
        reset(true); // refresh the robot cards

        // Default button
        setDefaultButton(getButton("OK"));
        pack();

        StopWatch.stop("CONSTRUCTOR-RobotDialog");
    }

    /**
     * Re-initializes the dialog box to change the properties of an existing robot.
     * 
     * @param mediaManager
     *            Media manager associated with the robot.
     * @param robot
     *            The robot to modify.
     */
    public void initialize(MediaManagerInfo mediaManager, RobotInfo robot) {
        // The base class is initialized first. A null robot falls back to the new-robot
        // initialize, which calls super.initialize a second time.
        super.initialize(mediaManager);
        if (null == robot) {
            initialize(mediaManager);
            return;
        }

        // do this first, MUST BE CHANGE MODE BEFORE THE
        // OTHER STUFF IS RESET
        mode = "change-robot";
        // mode is already "change-robot" here, so the reset below builds the robot name from
        // robotNumberTextField via getRobotNumber, not from the spinner.
        setTitle(DG_CHANGE_ROBOT);

        // Initialize components
        mediaManagerPanel.initialize(mediaManager);
        // With a null media manager the dialog stays in change mode with only the title and media
        // manager panel updated, and the listeners stay attached.
        if (mediaManager == null) {
            return; // m.m. must be selected first
        }

        debugPrint("initialize(RobotInfo): Robot=" + robot);

        // The whole message is built only when debug level 8 is active.
        if (Debug.doDebug(8)) {
            StringBuffer msg = new StringBuffer(200);
            msg.append("Setting to CHANGE Mode: ");
            msg.append(" volumeDBHost=");
            msg.append(robot.getVolumeDatabaseHost());
            msg.append(" robotType=");
            msg.append(robot.getRobotTypeIdentifier());
            msg.append(" robotNumber=");
            msg.append(robot.getRobotNumber());
            msg.append(" robotPath=");
            msg.append(robot.getRobotPath());
            msg.append(" controlHost=");
            msg.append(robot.getRobotControlHostname());
            msg.append(" isControlledLocally? ");
            msg.append(robot.isControlledLocally());
            debugPrint(msg.toString());
        }

        // Remove the listeners that would trigger a reset
        // while the fields are being set
        deviceHostPanel.removeItemListener(deviceHostListener);
        // Both listeners are added back at the end of this method, after every field and card has
        // been set. No return lies between here and there, so removal and re-attachment always
        // pair up.
        robotTypeChoice.removeItemListener(robotTypeListener);

        // Check of the external attributes of the master server to
        // verify which panels should be presented. We need to know
        // if the master server allows remote host for library sharing
        ExternalAttributes externalAttributes = ExternalAttributes.getDefaults();
        // Falls back to ExternalAttributes.getDefaults() when the master's status is non-zero or
        // when the lookup throws a PortalException.
        if (mediaManager.getStatus() == 0) { // server is up
            try {
                externalAttributes = hostAttrDelegate_.getExternalAttributes(mediaManager.getHostname());
            } catch (PortalException e) {
                debugPrint("ERROR - unable to get ExternalAttributes - " + e.getMessage());
            }
        }
        debugPrint("External Attributes: " + externalAttributes.toString());

        // Rebuilds every card and radio button, which discards whatever the old fields held, so it
        // must come before the fields below are filled.
        layoutMainPanel(externalAttributes.allowRemoteHosts, externalAttributes.allowLibrarySharing,
                externalAttributes.allowNDMP);

        // Get the host info from the master server
        HostInfo robotHostInfo = deviceMgmtInf_.getHostInfo(robot.getDeviceHostname(), false);

        // After this, getHostInfo returns the robot's device host, and the host-type tests further
        // down use it.
        deviceHostPanel.initialize(robotHostInfo);

        emmServerName = robot.getVolumeDatabaseHost();
        // this is the robot's volume database host

        robotNameTextField.setText(""); // reset robot name txtfd

        // Change mode shows the number read-only, and getRobotNumber then parses this text field.
        // For example, "2" gives 2, and non-numeric text gives -1.
        robotNumberLayout.show(robotNumberPanel, NOT_EDITABLE);
        robotNumberTextField.setText(robot.getRobotNumberString());

        // This selection is made against the type list still loaded for the previous host;
        // reset(true, ...) below reloads the list for this host and selects the same name again.
        robotTypeChoice.setSelectedItem(robot.getFullRobotTypeDisplayName());

        final Dimension mainSize = mainPanel.getMinimumSize();
        final Dimension buttonSize = buttonPanel.getMinimumSize();
        // Width is the insets plus both minimum widths plus 14, and height is the insets plus the
        // taller minimum height. For example, insets of 4 on each side with widths 400 and 200
        // give 622.
        setSize(getInsets().left + getInsets().right + mainSize.width + buttonSize.width + 14,
                getInsets().top + getInsets().bottom + Math.max(mainSize.height, buttonSize.height));

        // reset calls resetToLocalRobot, which selects the local radio button and local card for
        // the type. The branches below then override that for remote and NDMP robots.
        reset(true, robot.getFullRobotTypeDisplayName());

        // Taken only for robots that are neither controlled locally nor flagged NDMP. tl8 and tld
        // use the basic remote card, lmf and tlh their own remote cards, and acs and tlm their
        // single card; any other type only gets the radio button set.
        if (!robot.isControlledLocally() && !robot.hasNDMPRobotFlag()) { // remote control
            robotRemoteCheckbox.setSelected(true);
            if (isBasicRemoteRobot(robot.getRobotTypeIdentifier())) {
                // Set the robotcontrol host for the card
                basicRobotControlHostTextField.setText(robot.getRobotControlHostname());
                // Show the card
                robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_Remote);
            } else if (robot.getRobotTypeIdentifier().equalsIgnoreCase("lmf")) {
                // Set the robotcontrol host for the card
                lmfRemoteRobotControlHostTextField.setText(robot.getRobotControlHostname());
                // Show the card
                robotOptionCardLayout.show(robotOptionPanel, "lmf" + LB_Robot_Control_Remote);
            } else if (robot.getRobotTypeIdentifier().equalsIgnoreCase("tlh")) {
                tlhRemoteRobotControlHostTextField.setText(robot.getRobotControlHostname());
                // Show the card
                robotOptionCardLayout.show(robotOptionPanel, "tlh" + LB_Robot_Control_Remote);
            } else if (robot.getRobotTypeIdentifier().equalsIgnoreCase("acs")) {
                acslsHostTextField.setText(robot.getRobotControlHostname());
                robotOptionCardLayout.show(robotOptionPanel, "acs");
            } else if (robot.getRobotTypeIdentifier().equalsIgnoreCase("tlm")) {
                tlmDasServerTextField.setText(robot.getRobotControlHostname());
                robotOptionCardLayout.show(robotOptionPanel, "tlm");
            }
        } else {
            robotLocalCheckbox.setSelected(true);
            HostInfo hostInfo = getHostInfo();
            // With no host, hosttype is 99, which matches neither 11 nor 5, the host types tested
            // in this class.
            int hosttype = (hostInfo == null ? 99 : hostInfo.getHostType());

            if (isBasicLocalRobot(robot.getRobotTypeIdentifier())) {
                // Host type 11 with a non-NDMP robot is the only local case here that sets
                // isScsiEnabled to true; every other local path sets it to false.
                if (hosttype == 11) {
                    if (robot.hasNDMPRobotFlag()) {
                        robotNdmpCheckbox.setSelected(true);
                        isScsiEnabled = false;
                        robotDevicePathTextField.setText(robot.getRobotPath());
                        ndmpHostNameTextField.setText(robot.getNDMPHostname());

                        // minusOneToEmpty turns any negative bus, target or LUN into a blank
                        // field. For example, -1 becomes "" and 2 becomes "2".
                        busTextField.setText(minusOneToEmpty(robot.getBus()));
                        targetTextField.setText(minusOneToEmpty(robot.getTarget()));
                        lunTextField.setText(minusOneToEmpty(robot.getLun()));

                        robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_NDMP);
                    } else {
                        isScsiEnabled = true;
                        basicLocalRobotDeviceChoice.setIsNT(true, isScsiEnabled);

                        // A negative port means the device box is given the robot path. Otherwise
                        // the port, bus, target and LUN are set one by one alongside the inquiry
                        // string.
                        if (robot.getPort() < 0) {
                            basicLocalRobotDeviceChoice.setText(robot.getRobotPath(), robot.getInquiryString());
                        } else {
                            basicLocalRobotDeviceChoice.setPort(robot.getPort());
                            basicLocalRobotDeviceChoice.setBus(robot.getBus());
                            basicLocalRobotDeviceChoice.setTarget(robot.getTarget());
                            basicLocalRobotDeviceChoice.setLun(robot.getLun());
                            basicLocalRobotDeviceChoice.setText(robot.getInquiryString());
                        }

                        robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_Local);
                    }
                } else {
                    isScsiEnabled = false;
                    if (robot.hasNDMPRobotFlag()) {
                        robotNdmpCheckbox.setSelected(true);
                        robotDevicePathTextField.setText(robot.getRobotPath());
                        ndmpHostNameTextField.setText(robot.getNDMPHostname());

                        busTextField.setText(minusOneToEmpty(robot.getBus()));
                        targetTextField.setText(minusOneToEmpty(robot.getTarget()));
                        lunTextField.setText(minusOneToEmpty(robot.getLun()));

                        robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_NDMP);
                    } else {
                        basicLocalRobotDeviceChoice.setIsNT(false, isScsiEnabled);
                        basicLocalRobotDeviceChoice.setText(robot.getRobotPath(), robot.getInquiryString());
                        robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_Local);
                    }
                }
                // getHostInfo() is dereferenced here, so this branch expects deviceHostPanel to
                // hold a host. The device dialog label names that host.
                basicLocalRobotDeviceChoice.setDialogLabel(SharedUtil.format(FMT_Select_existing_device, getHostInfo()
                        .getHostname()));
            } else if (robot.getRobotTypeIdentifier().equalsIgnoreCase("rsm")) {
                // Both branches leave isScsiEnabled false for rsm; host type 11 changes only the
                // first argument passed to setIsNT.
                if (hosttype == 11) {
                    isScsiEnabled = false;
                    rsmRobotDeviceChoice.setIsNT(true, isScsiEnabled);
                    rsmRobotDeviceChoice.setText(robot.getRobotPath(), robot.getInquiryString());
                } else {
                    isScsiEnabled = false;
                    rsmRobotDeviceChoice.setIsNT(false, isScsiEnabled);
                    rsmRobotDeviceChoice.setText(robot.getRobotPath(), robot.getInquiryString());
                }
                robotOptionCardLayout.show(robotOptionPanel, "rsm");
                rsmRobotDeviceChoice.setDialogLabel(SharedUtil.format(FMT_Select_existing_device, getHostInfo()
                        .getHostname()));
            } else if (robot.getRobotTypeIdentifier().equalsIgnoreCase("lmf")) {
                // For lmf the robot path field fills the library name field, and for tlh it fills
                // the local device field.
                lmfLocalLibraryNameTextField.setText(robot.getRobotPath());
                robotOptionCardLayout.show(robotOptionPanel, "lmf" + LB_Robot_Control_Local);
            } else if (robot.getRobotTypeIdentifier().equalsIgnoreCase("tlh")) {
                tlhLocalTextField.setText(robot.getRobotPath());
                robotOptionCardLayout.show(robotOptionPanel, "tlh" + LB_Robot_Control_Local);
            }
        }

        // The listeners are re-attached only now, so user changes after initialization trigger
        // resets again.
        deviceHostPanel.addItemListener(deviceHostListener);
        robotTypeChoice.addItemListener(robotTypeListener);
    }

    /**
     * Sets the selected host (used only in "new" mode).
     */
    public void selectHostInfo(HostInfo hostInfo) {
        // Null hosts are ignored. Change mode refuses the call, because the device host is fixed
        // by the robot being edited.
        if (hostInfo == null) {
            return;
        }

        if (mode.equals("change-robot")) {
            debugPrint("selectHostInfo(): ERROR - " + "cannot select when in CHANGE ROBOT mode");
            return;
        }

        deviceHostPanel.selectHostInfo(hostInfo);
    }

    /**
     * Allows a new robot to be added.
     * 
     * @param mediaManager
     *            The media manager associated with the robot.
     */
    @Override
    public void initialize(MediaManagerInfo mediaManager) {
        // Sets the mode before anything else, so the reset at the end builds the robot name from
        // the spinner.
        super.initialize(mediaManager);
        mode = "new-robot";
        setTitle(DG_NEW_ROBOT);

        // Default state, with m. m. initialized, if possible.
        if (mediaManager == null) {
            // This null path is also what setVisible(false) takes. No attributes are fetched and
            // reset is not run, so the type box and cards keep their previous contents.
            mediaManagerPanel.initialize(mediaManager);
            deviceHostPanel.initialize(); // initializes to: "Select a host"
            return;
        }

        // Check of the external attributes of the master
        // verify which panels should be presented
        // We need to know if the master server allows remote host for library sharing
        ExternalAttributes externalAttributes = ExternalAttributes.getDefaults();
        if (mediaManager.getStatus() == 0) { // server is up
            try {
                externalAttributes = hostAttrDelegate_.getExternalAttributes(mediaManager.getHostname());
            } catch (PortalException e) {
                debugPrint("ERROR - unable to get ExternalAttributes - " + e.getMessage());
            }
        }

        // When remote hosts are allowed, the user picks the host. Otherwise the host is fixed to
        // the local host, or to a HostInfo built from the master's name when local host info is
        // unavailable.
        if (externalAttributes.allowRemoteHosts) {
            deviceHostPanel.initialize();
        } else {
            // remote hosts are not allowed, so use the local host
            HostInfo hostInfo = deviceMgmtInf_.getLocalHostInfo(false);
            if (hostInfo == null) {
                // fall back to the master name
                hostInfo = new HostInfo(mediaManager.getHostname());
            }
            deviceHostPanel.initialize(hostInfo);
        }

        mediaManagerPanel.initialize(mediaManager);

        GlobalInfo glob = deviceMgmtInf_.getGlobalInfo(false);
        // With no global info available, getVolumeDatabaseHost will return "".
        emmServerName = ((glob != null) ? glob.getEmmServerName() : "");

        robotNameTextField.setText(""); // reset robot name txtfd

        robotNumberLayout.show(robotNumberPanel, EDITABLE);
        // Every new robot starts at number 0 on the spinner.
        robotNumberSpinner.setCurrentValue(ROBOT_NUMBER_INITVAL);

        // Layout is rebuilt after the host and number are set and before reset(true), so reset
        // works on the freshly created cards and radio buttons.
        layoutMainPanel(externalAttributes.allowRemoteHosts, externalAttributes.allowLibrarySharing,
                externalAttributes.allowNDMP);

        /*
         * Set the size to prevent shrinking.
         */
        final Dimension mainSize = mainPanel.getMinimumSize();
        final Dimension buttonSize = buttonPanel.getMinimumSize();
        setSize(getInsets().left + getInsets().right + mainSize.width + buttonSize.width + 14,
                getInsets().top + getInsets().bottom + Math.max(mainSize.height, buttonSize.height));
        pack();

        // Reloads robot types for the chosen host. Through resetToLocalRobot, which runs when a
        // type is selected, it also attaches checkboxListener to the radio buttons that
        // layoutMainPanel just created.
        reset(true);
    }

    private void reset(boolean resetRobotTypes) {
        // Used by the constructor, new-mode initialize, deviceHostChanged and
        // robotTypeChoice_clicked: no type is reselected and the control panel is reset.
        reset(resetRobotTypes, null, true);
    }

    /**
     * Reselects robotTypeString after the type list is reloaded, because robotTypeChoice_init
     * always selects index 0.
     */
    private void reset(boolean resetRobotTypes, String robotTypeString) {
        // Only called in change mode
        reset(resetRobotTypes, robotTypeString, true);
    }

    /**
     * Used by the spinner with both flags false, so only the robot name and the host-dependent
     * labels are refreshed. The type list, radio buttons, cards and device selections stay as they
     * are.
     */
    private void reset(boolean resetRobotTypes, boolean resetRobotControlPanel) {
        reset(resetRobotTypes, null, resetRobotControlPanel);
    }

    /**
     * Reset the dialog's components based on a change in the device host
     */
    private void reset(boolean resetRobotTypes, String robotTypeString, boolean resetRobotControlPanel) {
        // if the dialog is not visible, we don't need the busy cursor
        if (isVisible()) {
            // The wait cursor is set only when visible, and cleared under the same test at the
            // end.
            setWaitCursor(true);
        }

        HostInfo hostInfo = getHostInfo();
        int hosttype = (hostInfo == null ? 99 : hostInfo.getHostType());

        // Refresh robot types box
        if (resetRobotTypes && hostInfo != null) {
            try {
                // Types come from the device host, not the master. On failure the box is cleared,
                // so getRobotType returns null and the per-type steps below are skipped.
                robotTypeChoice_init(hostAttrDelegate_.getValidRobotTypes(hostInfo.getHostname()));
            } catch (PortalException e) {
                // Host statuses -51 and 70 produce a one-line debug message; any other failure
                // prints the full stack trace to Debug.out.
                if (hostInfo.getStatus() == -51 || hostInfo.getStatus() == 70) {
                    debugPrint("reset(): Unable to contact host " + hostInfo.getHostname());
                } else {
                    e.printStackTrace(Debug.out);
                }
                robotTypeChoice_init(null); // explicit clear
                debugPrint("reset(): Unable to initialize the Robot Types choice box.");
            }
            if (robotTypeString != null) {
                robotTypeChoice.setSelectedItem(robotTypeString);
            }
        }

        // Check the external attributes of the MasterServer
        ExternalAttributes externalAttributes = ExternalAttributes.getDefaults();
        MediaManagerInfo mm = getSelectedMediaManager();
        // is_DataCenter keeps its old value when no media manager is selected or the master's
        // status is non-zero.
        if (mm != null && mm.getStatus() == 0) { // server is up
            try {
                externalAttributes = hostAttrDelegate_.getExternalAttributes(mm.getHostname());
                if (externalAttributes != null) {
                    is_DataCenter = externalAttributes.isDC;
                }
            } catch (PortalException e) {
                debugPrint("ERROR - unable to get ExternalAttributes - " + e.getMessage());
                is_DataCenter = true; // default to datacenter on exception
            }
        }
        debugPrint("external Attributes: " + externalAttributes.toString());

        // Update the controls for the selected robot type
        RobotType robotType = getRobotType();
        String rtype = "";
        if (robotType != null) {
            rtype = robotType.getIdentifier();
            robotTypeHolderString = new String(rtype);

            // Device selections are cleared only when the type list was reloaded, that is, on a
            // host change or an initialize.
            if (resetRobotTypes) {
                // Eliminate any stale device selection
                basicLocalRobotDeviceChoice.setText("", "");
                rsmRobotDeviceChoice.setText("", "");
            }

            if (resetRobotControlPanel) {
                // Only resetToLocalRobot moves the radio selection and card, so passing false
                // keeps the user's control choice.
                resetToLocalRobot(rtype, hosttype);
            }

            // For example, type "tl8" with spinner value 5 gives "TL8(5)". In change mode,
            // unparsable number text makes getRobotNumber return -1, giving "TL8(-1)".
            robotNameTextField.setText(rtype.toUpperCase() + "(" + getRobotNumber() + ")");
        }

        String hostTypeString = "";
        // The host type string is fetched only for the debug line below.
        if (mm != null && mm.getStatus() == 0) {
            try {
                hostTypeString = hostAttrDelegate_.getHostTypeString(mm.getHostname());
            } catch (PortalException e) {
                debugPrint("Could not get hostTypeString - " + e.getMessage());
            }
        }

        debugPrint("reset(): robot type is " + rtype + "  hosttype is " + hosttype + " "
                + (hostInfo == null ? "" : hostTypeString));

        // For the basic types, host type 11 gets the robot device label and every other host type
        // gets the robotic device file label.
        if (isBasicLocalRobot(rtype)) {
            if (hosttype == 11) {
                basicLocalRobotLabel.setText(LBc_Robot_device);
            } else {
                basicLocalRobotLabel.setText(LBc_Robotic_device_file);
            }
        }

        // The tlh label and description depend on host type 5, and the description is formatted
        // only when a host is known.
        if (rtype.equals("tlh")) {
            if (hosttype == 5) {
                tlhLocalLabel.setText(LBc_LMCP_device_file);
                if (hostInfo != null) // null fix
                {
                    tlhLocalTextArea.setText(SharedUtil.format(FMT_TLH_Local_AIX_Description, hostInfo.getHostname()));
                }
            } else {
                tlhLocalLabel.setText(LBc_Library_name);
                if (hostInfo != null) // null fix
                {
                    tlhLocalTextArea.setText(SharedUtil.format(FMT_TLH_Local_NonAIX_Description,
                            hostInfo.getHostname()));
                }
            }
        } else if (hostInfo != null) // null fix
        {
            if (rtype.equals("lmf")) {
                lmfLocalTextArea.setText(SharedUtil.format(FMT_LMF_Local_Description, hostInfo.getHostname()));
            }
        }

        // The device option boxes are reconfigured only when the type list was reloaded and a host
        // is known. The final assignment leaves isScsiEnabled false after this block;
        // okButton_clicked recomputes it for local and NDMP control.
        if (resetRobotTypes && hostInfo != null) {
            if (hosttype == 11) {
                isScsiEnabled = true;
                basicLocalRobotDeviceChoice.setIsNT(true, isScsiEnabled);
            } else {
                isScsiEnabled = false;
                basicLocalRobotDeviceChoice.setIsNT(false, isScsiEnabled);
            }
            basicLocalRobotDeviceChoice.setDialogLabel(SharedUtil.format(FMT_Select_existing_device, hostInfo
                    .getHostname()));

            if (hosttype == 11) {
                isScsiEnabled = false;
                rsmRobotDeviceChoice.setIsNT(true, isScsiEnabled);
            } else {
                isScsiEnabled = false;
                rsmRobotDeviceChoice.setIsNT(false, isScsiEnabled);
            }
            rsmRobotDeviceChoice.setDialogLabel(SharedUtil.format(FMT_Select_existing_device, hostInfo.getHostname()));
            isScsiEnabled = false;
        }

        if (isVisible()) {
            setWaitCursor(false);
        }
    }

    /**
     * Event handler for OK button.
     */
    @Override
    public void okButton_clicked() {
        // With no host, hosttype is 99, so local control sets isScsiEnabled to false.
        HostInfo hostInfo = getHostInfo();
        int hosttype = (hostInfo == null ? 99 : hostInfo.getHostType());

        // Local control sets the flag true only on host type 11, NDMP always sets false, and
        // remote control leaves it unchanged. This runs before fireOkButtonClicked, so
        // isRobotPathNeeded reflects the final radio choice.
        if (robotLocalCheckbox.isSelected()) {
            if (hosttype == 11) {
                isScsiEnabled = true;
            } else {
                isScsiEnabled = false;
            }
        } else if (robotNdmpCheckbox.isSelected()) {
            if (hosttype == 11) {
                isScsiEnabled = false;
            } else {
                isScsiEnabled = false;
            }
        }

        fireOkButtonClicked();
        // The wait cursor is cleared after the OK processing returns.
        setWaitCursor(false);
    }

    @Override
    public void setVisible(boolean tf) {
        super.setVisible(tf);
        // Hiding returns the dialog to new mode with no media manager, so a reused instance does
        // not carry the previous robot over. Showing adds nothing.
        if (!tf) {
            debugPrint("setVisible(false): Clearing memory references...");
            initialize((MediaManagerInfo) null);
        }
    }

    /**
     * Event handler for Help button.
     */
    @Override
    public void helpButton_clicked() {
        String helpSet = "Main";
        String helpTopicId = "MMRobotUpdateHelp";
        // Opens the MMRobotUpdateHelp topic in the Main help set, attached to this dialog's
        // window.
        Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }

    /**
     * Method that lays out all dialog components on the screen.
     */
    private Component layoutMainPanel(boolean remote_hosts, boolean library_sharing, boolean allowNDMP) {
        // Both panels are emptied so repeated calls do not stack components. robotControlPanel
        // itself is reused and refilled with newly built buttons and cards.
        mainPanel.removeAll();
        robotControlPanel.removeAll();
        mainPanel.setLayout(new GridBagLayout());

        debugPrint("layoutMainPanel(): Remote Hosts Supported? " + remote_hosts + "  Library Sharing Supported? "
                + library_sharing);

        constrain(mediaManagerPanel, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        // A fill value of 3 is GridBagConstraints.VERTICAL.
        constrain(deviceHostPanel, mainPanel, GridBagConstraints.NORTHWEST, 3, new Insets(5, 0, 0, 0), 0.0, 0.0,
                GridBagConstraints.REMAINDER, 1);

        // Add the Robot type label and the Robot number label
        constrain(new JLabel(LBc_Robot_type, SwingConstants.LEFT), mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0.0, 0.0, -1, 1);
        // The gridwidth values -1 and 0 equal GridBagConstraints.RELATIVE and REMAINDER. The type
        // label takes the cells before the last and the number label closes the row; the combo box
        // and number panel below repeat that split.
        constrain(new JLabel(LBc_Robot_number, SwingConstants.LEFT), mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0.0, 0.0, 0, 1);
        constrain(robotTypeChoice, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 5), 0.5, 0.0, GridBagConstraints.RELATIVE, 1);
        constrain(robotNumberPanel, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 1);

        constrain(new JLabel(LBc_Robot_name, SwingConstants.LEFT), mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0.0, 0.0, 0, 1);
        constrain(robotNameTextField, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 1);

        // Weighty 1.0 gives the robot control panel all extra vertical space when the dialog
        // grows.
        constrain(createRobotControlPanel(remote_hosts, library_sharing, allowNDMP), mainPanel,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0.0, 1.0, 0, 1);

        // Invalidating and validating at once makes the rebuilt components lay out before the
        // caller measures minimum sizes.
        mainPanel.invalidate();
        validate();
        return mainPanel;
    }

    private JPanel createRobotControlPanel(boolean remote_hosts, boolean library_sharing, boolean allowNDMP) {
        // Buttons go north and option cards in the centre. Both are rebuilt on every call,
        // replacing the field references the rest of the class uses.
        createRobotButtonPanel(library_sharing, allowNDMP);
        robotControlPanel.add(robotButtonPanel, BorderLayout.NORTH);
        robotControlPanel.add(createRobotOptionPanel(remote_hosts), BorderLayout.CENTER);
        return robotControlPanel;
    }

    private JPanel createRobotOptionPanel(boolean remote_hosts) {
        // A new CardLayout is created on each rebuild, so robotOptionCardLayout always matches the
        // current robotOptionPanel.
        robotOptionPanel = new JPanel();
        robotOptionPanel.setName("robot Option Panel");
        robotOptionCardLayout = new CardLayout();
        robotOptionPanel.setLayout(robotOptionCardLayout);
        robotOptionPanel.add(createBasicLocalOptionPanel(), BASIC + LB_Robot_Control_Local);
        robotOptionPanel.add(createBasicRemoteOptionPanel(), BASIC + LB_Robot_Control_Remote);
        robotOptionPanel.add(createBasicNdmpOptionPanel(), BASIC + LB_Robot_Control_NDMP);
        // The lmf, tlh, acs and tlm cards are added only when remote hosts are allowed. The three
        // basic cards and the rsm card are always present.
        if (remote_hosts) {
            robotOptionPanel.add(createLmfLocalOptionPanel(), "lmf" + LB_Robot_Control_Local);
            robotOptionPanel.add(createLmfRemoteOptionPanel(), "lmf" + LB_Robot_Control_Remote);
        }

        if (remote_hosts) {
            robotOptionPanel.add(createTlhLocalOptionPanel(), "tlh" + LB_Robot_Control_Local);
            robotOptionPanel.add(createTlhRemoteOptionPanel(), "tlh" + LB_Robot_Control_Remote);
        }

        robotOptionPanel.add(createRsmOptionPanel(), "rsm");

        if (remote_hosts) {
            robotOptionPanel.add(createAcsOptionPanel(), "acs");
            robotOptionPanel.add(createTlmOptionPanel(), "tlm");
        }
        robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_Local);
        // CardLayout's preferred size is that of its largest card, so fixing the minimum to it
        // stops the panel from shrinking when a smaller card is shown.
        robotOptionPanel.setMinimumSize(robotOptionPanel.getPreferredSize());
        return robotOptionPanel;
    }

    /**
     * Creates the panel for selecting a locally controlled robot device.
     */
    private JPanel createBasicLocalOptionPanel() {
        basicLocalOptionPanel = new JPanel();
        basicLocalOptionPanel.setLayout(new BorderLayout(20, 8));

        basicLocalRobotLabel = new MultilineLabel(LBc_Robot_device, 1, MULTI_TEXT_WIDTH);
        // The device box is not typed into. reset and both initialize methods later reformat its
        // dialog label with the device host's name.
        basicLocalRobotDeviceChoice = new RobotDeviceOptionBox();
        basicLocalRobotDeviceChoice.setDialogTitle(NB_Devices);
        basicLocalRobotDeviceChoice.setEditable(false);
        // set in other places
        basicLocalRobotDeviceChoice.setDialogLabel(FMT_Select_existing_device);
        basicLocalRobotDeviceChoice.setRobotDialog(this, true);

        basicLocalOptionPanel.add(createLabelWidgetPanel(basicLocalRobotLabel, basicLocalRobotDeviceChoice),
                BorderLayout.CENTER);
        basicLocalOptionPanel.setPreferredSize(new Dimension(basicLocalOptionPanel.getWidth() + 80,
                basicLocalOptionPanel.getHeight() - 250));

        return basicLocalOptionPanel;
    }

    private JPanel createBasicRemoteOptionPanel() {
        basicRemoteOptionPanel = new JPanel();
        basicRemoteOptionPanel.setLayout(new BorderLayout(20, 8));

        // the text is set when remote control is selected
        basicRemoteTextArea = new MultilineLabel(6, MULTI_TEXT_WIDTH);

        basicRobotControlHostTextField = new CommonTextField(TEXTFIELD_WIDTH);

        basicRemoteOptionPanel.add(createLabelWidgetPanel(LBc_Robot_control_host, basicRobotControlHostTextField),
                BorderLayout.CENTER);
        basicRemoteOptionPanel.add(basicRemoteTextArea, BorderLayout.NORTH);
        return basicRemoteOptionPanel;
    }

    private JPanel createLmfLocalOptionPanel() {
        lmfLocalOptionPanel = new JPanel();
        lmfLocalOptionPanel.setLayout(new BorderLayout(20, 8));

        lmfLCommonTextArea = new MultilineLabel(LB_LMF_Common_Description, 2, MULTI_TEXT_WIDTH);
        lmfLocalOptionPanel.add(lmfLCommonTextArea, BorderLayout.NORTH);

        // Starts with the unformatted pattern, which reset and checkbox_selected replace with the
        // host name filled in.
        lmfLocalTextArea = new MultilineLabel(FMT_LMF_Local_Description, 4, MULTI_TEXT_WIDTH);
        lmfLocalOptionPanel.add(lmfLocalTextArea, BorderLayout.CENTER);

        lmfLocalLibraryNameTextField = new CommonTextField(TEXTFIELD_WIDTH);

        lmfLocalOptionPanel.add(createLabelWidgetPanel(LBc_Library_name, lmfLocalLibraryNameTextField),
                BorderLayout.SOUTH);

        return lmfLocalOptionPanel;
    }

    private JPanel createLmfRemoteOptionPanel() {
        lmfRemoteOptionPanel = new JPanel();
        lmfRemoteOptionPanel.setLayout(new BorderLayout(20, 8));

        lmfRCommonTextArea = new MultilineLabel(LB_LMF_Common_Description, 2, MULTI_TEXT_WIDTH);
        lmfRemoteOptionPanel.add(lmfRCommonTextArea, BorderLayout.NORTH);

        lmfRemoteTextArea = new MultilineLabel(LB_LMF_Remote_Description, 4, MULTI_TEXT_WIDTH);
        lmfRemoteOptionPanel.add(lmfRemoteTextArea, BorderLayout.CENTER);

        lmfRemoteRobotControlHostTextField = new CommonTextField(TEXTFIELD_WIDTH);
        lmfRemoteOptionPanel.add(createLabelWidgetPanel(LBc_Robot_control_host, lmfRemoteRobotControlHostTextField),
                BorderLayout.SOUTH);

        return lmfRemoteOptionPanel;
    }

    private JPanel createTlhLocalOptionPanel() {
        tlhLocalOptionPanel = new JPanel();
        tlhLocalOptionPanel.setLayout(new BorderLayout(20, 8));

        // reset switches this label between the LMCP device file text (host type 5) and the
        // library name text (any other host type).
        tlhLocalLabel = new JLabel(LBc_LMCP_device_file, SwingConstants.LEFT); // SINGLE LINE

        tlhLCommonTextArea = new MultilineLabel(LB_TLH_Common_Description, 4, MULTI_TEXT_WIDTH);
        tlhLocalOptionPanel.add(tlhLCommonTextArea, BorderLayout.NORTH);

        // reset replaces this with the AIX or non-AIX description, chosen the same way as the
        // label, once a host is known.
        tlhLocalTextArea = new MultilineLabel(FMT_TLH_Local_AIX_Description, 4, MULTI_TEXT_WIDTH);
        tlhLocalOptionPanel.add(tlhLocalTextArea, BorderLayout.CENTER);

        tlhLocalTextField = new CommonTextField(TEXTFIELD_WIDTH);
        tlhLocalOptionPanel.add(createLabelWidgetPanel(tlhLocalLabel, tlhLocalTextField), BorderLayout.SOUTH);

        return tlhLocalOptionPanel;
    }

    private JPanel createTlhRemoteOptionPanel() {
        tlhRemoteOptionPanel = new JPanel();
        tlhRemoteOptionPanel.setLayout(new BorderLayout(20, 8));

        tlhRCommonTextArea = new MultilineLabel(LB_TLH_Common_Description, 4, MULTI_TEXT_WIDTH);
        tlhRemoteOptionPanel.add(tlhRCommonTextArea, BorderLayout.NORTH);

        tlhRemoteTextArea = new MultilineLabel(LB_TLH_Remote_Description, 4, MULTI_TEXT_WIDTH);
        tlhRemoteOptionPanel.add(tlhRemoteTextArea, BorderLayout.CENTER);

        tlhRemoteRobotControlHostTextField = new CommonTextField(TEXTFIELD_WIDTH);
        tlhRemoteOptionPanel.add(createLabelWidgetPanel(LBc_Robot_control_host, tlhRemoteRobotControlHostTextField),
                BorderLayout.SOUTH);

        return tlhRemoteOptionPanel;
    }

    private JPanel createRsmOptionPanel() {
        rsmOptionPanel = new JPanel();
        rsmOptionPanel.setLayout(new BorderLayout(20, 8));

        rsmTextArea = new MultilineLabel(LB_RSM_Description, 2, MULTI_TEXT_WIDTH);
        rsmOptionPanel.add(rsmTextArea, BorderLayout.NORTH);
        // Configured the same way as the basic local device box; getRobotPath reads it for rsm
        // robots.
        rsmRobotDeviceChoice = new RobotDeviceOptionBox();
        rsmRobotDeviceChoice.setDialogTitle(NB_Devices);
        rsmRobotDeviceChoice.setEditable(false);
        // set in other places
        rsmRobotDeviceChoice.setDialogLabel(FMT_Select_existing_device);
        rsmRobotDeviceChoice.setRobotDialog(this, true);
        rsmOptionPanel.add(createLabelWidgetPanel(LBc_Robot_device, rsmRobotDeviceChoice), BorderLayout.CENTER);

        return rsmOptionPanel;
    }

    private JPanel createAcsOptionPanel() {
        acsOptionPanel = new JPanel();
        acsOptionPanel.setLayout(new BorderLayout(20, 8));

        acsTextArea = new MultilineLabel(LB_ACS_Description, 4, MULTI_TEXT_WIDTH);
        acsOptionPanel.add(acsTextArea, BorderLayout.NORTH);

        // getControlHost returns this field for acs, and change-mode initialize fills it from the
        // robot's control host.
        acslsHostTextField = new CommonTextField(TEXTFIELD_WIDTH);
        acsOptionPanel.add(createLabelWidgetPanel(LBc_ACSLS_host, acslsHostTextField), BorderLayout.CENTER);

        return acsOptionPanel;
    }

    private JPanel createTlmOptionPanel() {
        tlmOptionPanel = new JPanel();
        tlmOptionPanel.setLayout(new BorderLayout(20, 8));

        tlmTextArea = new MultilineLabel(LB_TLM_Description, 4, MULTI_TEXT_WIDTH);
        tlmOptionPanel.add(tlmTextArea, BorderLayout.NORTH);

        // getControlHost returns this field for tlm, and change-mode initialize fills it from the
        // robot's control host.
        tlmDasServerTextField = new CommonTextField(TEXTFIELD_WIDTH);
        tlmOptionPanel.add(createLabelWidgetPanel(LBc_DAS_server, tlmDasServerTextField), BorderLayout.CENTER);

        return tlmOptionPanel;
    }

    private JPanel createBasicNdmpOptionPanel() {

        basicNdmpOptionPanel = new JPanel();
        basicNdmpOptionPanel.setLayout(new StackLayout(1));

        // getRobotPath joins these two fields as "host:path". getNDMPRobotPath returns the path
        // trimmed and getNDMPHostName returns the host as typed.
        robotDevicePathTextField = new CommonTextField(TEXTFIELD_WIDTH);
        ndmpHostNameTextField = new CommonTextField(TEXTFIELD_WIDTH);

        basicNdmpOptionPanel.add(createLabelWidgetPanel(LBc_Robot_device_path, robotDevicePathTextField),
                "Top Left Wide");
        basicNdmpOptionPanel.add(createLabelWidgetPanel(LBc_NDMP_host_name, ndmpHostNameTextField), "Top Left Wide");
        basicNdmpOptionPanel.add(createScsiPanel(), "Top Left Wide");
        return basicNdmpOptionPanel;
    }

    private JPanel createScsiPanel() {
        // Bus, target and LUN sit in three equally weighted columns with their labels above.
        // getBus, getTarget and getLUN validate these fields.
        JPanel scsiPanel = new JPanel(new GridBagLayout());

        CommonLabel busLabel = new CommonLabel(LBc_Bus);
        CommonLabel targetLabel = new CommonLabel(LBc_Target);
        CommonLabel lunLabel = new CommonLabel(LBc_LUN);

        busTextField = new CommonTextField();
        targetTextField = new CommonTextField();
        lunTextField = new CommonTextField();

        GUIHelper.addTo(scsiPanel, busLabel, 0, 0, GridBagConstraints.NORTHWEST, 1, new Insets(0, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(scsiPanel, targetLabel, 1, 0, GridBagConstraints.NORTHWEST, 1, new Insets(0, 0, 0, 0), 1.0,
                0.0);
        GUIHelper.addTo(scsiPanel, lunLabel, 2, 0, GridBagConstraints.NORTHWEST, 1, new Insets(0, 0, 0, 0), 1.0, 0.0);

        GUIHelper.addTo(scsiPanel, busTextField, 0, 1, GridBagConstraints.NORTHWEST, 1, new Insets(0, 0, 3, 10), 1.0,
                0.0);
        GUIHelper.addTo(scsiPanel, targetTextField, 1, 1, GridBagConstraints.NORTHWEST, 1, new Insets(0, 0, 3, 10),
                1.0, 0.0);
        GUIHelper.addTo(scsiPanel, lunTextField, 2, 1, GridBagConstraints.NORTHWEST, 1, new Insets(0, 0, 3, 0), 1.0,
                0.0);
        return scsiPanel;
    }

    private void createRobotButtonPanel(boolean library_sharing, boolean allowNDMP) {
        robotButtonPanel = new JPanel();
        robotButtonPanel.setLayout(new StackLayout(1));

        JPanel robotLocalPanel = new JPanel();
        robotLocalPanel.setLayout(new BorderLayout(12, 12));
        JPanel robotRemotePanel = new JPanel();
        robotRemotePanel.setLayout(new BorderLayout(12, 12));
        JPanel robotNdmpPanel = new JPanel();
        robotNdmpPanel.setLayout(new BorderLayout(12, 12));

        Image imageLocal = Toolkit.getDefaultToolkit().getImage(URL_GFs_local_host_robot);
        LightImageCanvas canvasLocal = new LightImageCanvas(imageLocal, robotLocalPanel);

        Image imageRemote = Toolkit.getDefaultToolkit().getImage(URL_GFs_remote_host_robot);
        LightImageCanvas canvasRemote = new LightImageCanvas(imageRemote, robotRemotePanel);

        Image imageNdmp = Toolkit.getDefaultToolkit().getImage(URL_GFs_NDMP_host_robot);
        LightImageCanvas canvasNdmp = new LightImageCanvas(imageNdmp, robotNdmpPanel);

        // The ButtonGroup keeps exactly one of the three selected. All three buttons are created
        // and grouped even when their rows are not added, so the isSelected checks elsewhere
        // always have a button to ask.
        robotButtonCheckboxGroup = new ButtonGroup();
        robotLocalCheckbox = new MultilineRadioButton(LB_Robot_Control_Local, true);
        robotButtonCheckboxGroup.add(robotLocalCheckbox);
        robotRemoteCheckbox = new MultilineRadioButton(LB_Robot_Control_Remote, false);
        robotButtonCheckboxGroup.add(robotRemoteCheckbox);
        robotNdmpCheckbox = new MultilineRadioButton(LB_Robot_Control_NDMP, false);
        robotButtonCheckboxGroup.add(robotNdmpCheckbox);

        robotLocalPanel.add(robotLocalCheckbox, BorderLayout.CENTER);
        robotRemotePanel.add(robotRemoteCheckbox, BorderLayout.CENTER);
        robotNdmpPanel.add(robotNdmpCheckbox, BorderLayout.CENTER);

        robotLocalPanel.add(canvasLocal, BorderLayout.WEST);
        robotRemotePanel.add(canvasRemote, BorderLayout.WEST);
        robotNdmpPanel.add(canvasNdmp, BorderLayout.WEST);

        robotButtonPanel.add(robotLocalPanel, "Top Left Wide");

        // The remote row appears only with library sharing and the NDMP row only with NDMP
        // allowed; the local row is always shown.
        if (library_sharing) {
            robotButtonPanel.add(robotRemotePanel, "Top Left Wide");
        }

        if (allowNDMP) {
            robotButtonPanel.add(robotNdmpPanel, "Top Left Wide");
        }
    }

    // ============================
    // EVENT HANDLING
    // ============================

    public void deviceHostChanged() {
        // A new device host can support different robot types, so the type list is reloaded.
        reset(true);
    }

    public void robotTypeChoice_clicked() {
        // Same host, so the type list stays; the card and enabled radio buttons are reset for the
        // new type.
        reset(false); // don't need to update type
    }

    public void robotNumberSpinner_clicked() {
        // Only the robot name depends on the number, so the type list and control panel are left
        // alone.
        reset(false, false); // don't need to update type or local controls
    }

    /**
     * Called to redisplay the choice component with the robot type data. This is updated in two occasions:
     * <ul>
     * <li>New device host selected
     * <li>M.M. (thus database) selected
     * </ul>
     */
    public void robotTypeChoice_init(RobotType[] rtypes) {
        // 1) Eliminate all displayed robots
        robotTypeChoice.removeAllItems();

        // 2) Reset all known robots by setting the local pointer
        robotTypes = rtypes;

        // A null array leaves the box empty and robotTypes null, so getRobotType returns null.
        if (rtypes != null) {
            for (int i = 0; i < rtypes.length; i++) {
                // A null entry gets a blank item so that box indices stay aligned with robotTypes;
                // selecting it makes getRobotType return that null.
                if (rtypes[i] == null) {
                    debugPrint("robotTypes_init(RobotType[]) - WARNING: " + "index " + i
                            + " contains NULL object.");
                    robotTypeChoice.addItem("  "); // blank space
                } else {
                    robotTypeChoice.addItem(rtypes[i].getFullDisplayName());
                }
            }
            // By default, select first element
            if (0 < rtypes.length) {
                // Index 0 is selected whenever the list is non-empty; change mode reselects the
                // robot's own type afterwards.
                robotTypeChoice.setSelectedIndex(0);
            }
        }
    }

    // ===========================
    // METHODS FOR "ACTION" RELATED TO THIS WINDOW ONLY
    // ===========================

    /**
     * Returns the selected device host.
     */
    public HostInfo getHostInfo() {
        return deviceHostPanel.getHostInfo();
    }

    /**
     * Returns the selected robot type, or null if none is selected.
     */
    public RobotType getRobotType() {
        // Returns null when nothing is selected (index -1). It also returns null after logging
        // when robotTypes is null or shorter than the index, because the exception is caught.
        int index = robotTypeChoice.getSelectedIndex();
        if (index != -1) {
            try {
                RobotType rtype = robotTypes[index];
                return rtype; // a reference to the local array
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                debugPrint("getRobotType() ERROR - no RobotType " + "object at index=" + index);
                return null;
            }
        } else {
            return null; // the selection box is probably empty
        }
    }

    public int getRobotNumber() {
        // Change mode parses the read-only text field and returns -1 when parsing fails. New mode
        // returns the spinner value.
        if (mode.equals("change-robot")) {
            try {
                int rnum = Integer.parseInt(robotNumberTextField.getText());
                return rnum;
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                return -1;
            }
        } else {
            return robotNumberSpinner.getCurrentValue();
        }
    }

    public String getVolumeDatabaseHost() {
        return emmServerName;
    }

    public boolean isRobotPathNeeded() {
        // When isScsiEnabled is false, a path is always needed. When it is true, a path is needed
        // only if getRobotPath is non-blank, e.g. "" gives false.
        if (!isScsiEnabled) {
            return true;
        } else if (SharedUtil.isBlank(getRobotPath())) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isRobotControlAttachedToHost() {
        // Local and NDMP control both count as attached; only remote control does not.
        return (robotLocalCheckbox.isSelected() || robotNdmpCheckbox.isSelected());
    }

    public String getControlHost() {
        // Only remote control has a control host. tl8 and tld read the basic remote field, tlh,
        // lmf, acs and tlm their own fields, and any other type or no type gives "".
        if (!isRobotControlAttachedToHost()) {
            RobotType robotType = getRobotType();
            String rtype = "";
            if (robotType != null) {
                rtype = robotType.getIdentifier();
                if (rtype.equals("tld") || rtype.equals("tl8")) {
                    return basicRobotControlHostTextField.getText();
                } else if (rtype.equals("tlh")) {
                    return tlhRemoteRobotControlHostTextField.getText();
                } else if (rtype.equals("lmf")) {
                    return lmfRemoteRobotControlHostTextField.getText();
                } else if (rtype.equals("acs")) {
                    return acslsHostTextField.getText();
                } else if (rtype.equals("tlm")) {
                    return tlmDasServerTextField.getText();
                }
            }
        } else {
            debugPrint("RobotDialog.getContolHost: Returning null," + " invalid rtype.");
        }
        return "";
    }

    public boolean isNDMPSelected() {
        return robotNdmpCheckbox.isSelected();
    }

    public boolean isNDMPHostnameBlank() {
        // A blank NDMP host matters only when NDMP is selected; otherwise this always reports
        // false.
        if (robotNdmpCheckbox.isSelected()) {
            return SharedUtil.isBlank(ndmpHostNameTextField.getText());
        }

        return false;
    }

    // returns the robot path
    public String getRobotPath() {
        // NDMP is checked before the type. For example, host "nh1" and path "/dev/r0" give
        // "nh1:/dev/r0", and either field blank gives "". Remote control, no type, or an unlisted
        // type give "".
        if (isRobotControlAttachedToHost()) {

            RobotType robotType = getRobotType();
            String rtype = "";
            if (robotType != null) {
                rtype = robotType.getIdentifier();
                if (robotNdmpCheckbox.isSelected()) {
                    if (SharedUtil.isBlank(ndmpHostNameTextField.getText())
                            || SharedUtil.isBlank(robotDevicePathTextField.getText())) {
                        return "";
                    }
                    return (new String(ndmpHostNameTextField.getText() + ":" + robotDevicePathTextField.getText()));
                } else if (isBasicLocalRobot(rtype)) {
                    return basicLocalRobotDeviceChoice.getRobotPath();
                } else if (rtype.equals("lmf")) {
                    return lmfLocalLibraryNameTextField.getText();
                } else if (rtype.equals("tlh")) {
                    return tlhLocalTextField.getText();
                } else if (rtype.equals("rsm")) {
                    return rsmRobotDeviceChoice.getRobotPath();
                }
            }
        } else {
            debugPrint("RobotDialog.getRobotPath: Returning null," + " invalid rtype.");
        }
        return "";
    }

    public Integer getPortNumber() {
        // Reads element 3 of the selected SCSI coordinate row. The element's text is parsed as an
        // integer, so non-numeric text throws NumberFormatException. There is no result for
        // non-basic types or when no row is selected.
        if (isBasicLocalRobot(robotTypeHolderString)) {
            Object[] row = basicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (row != null) {
                return new Integer(row[3] + "");
            }
        }
        return null;
    }

    public Integer getBusNumber() {
        // Same as getPortNumber but reads element 4 of the row.
        if (isBasicLocalRobot(robotTypeHolderString)) {
            Object[] row = basicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (row != null) {
                return new Integer(row[4] + "");
            }
        }
        return null;
    }

    public Integer getTargetNumber() {
        // Same as getPortNumber but reads element 5 of the row.
        if (isBasicLocalRobot(robotTypeHolderString)) {
            Object[] row = basicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (row != null) {
                return new Integer(row[5] + "");
            }
        }
        return null;
    }

    public Integer getLUNNumber() {
        // Same as getPortNumber but reads element 6 of the row.
        if (isBasicLocalRobot(robotTypeHolderString)) {
            Object[] row = basicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (row != null) {
                return new Integer(row[6] + "");
            }
        }
        return null;
    }

    public String getBus() {
        // After trimming: blank returns "", a non-negative integer returns the trimmed text, and a
        // negative one returns null. For example, " 3 " gives "3", "-2" gives null, and "x" throws
        // IllegalArgumentException with the invalid-input message.
        String bus = busTextField.getText().trim();
        if (bus.equals("")) {
            return bus;
        }
        try {
            int b = Integer.valueOf(bus).intValue();
            if (b >= 0) {
                return bus;
            }
            return null;
        } catch (NumberFormatException exp) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_INPUT_VALUE);
        }
    }

    public String getTarget() {
        // Same rules as getBus: blank returns "", non-negative returns the text, negative returns
        // null, and non-numeric throws.
        String target = targetTextField.getText().trim();
        if (target.equals("")) {
            return target;
        }
        try {
            int t = Integer.valueOf(target).intValue();
            if (t >= 0) {
                return target;
            }
            return null;
        } catch (NumberFormatException exp) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_INPUT_VALUE);
        }
    }

    public String getLUN() {
        // Same rules as getBus, applied to the LUN field.
        String lun = lunTextField.getText().trim();
        if (lun.equals("")) {
            return lun;
        }
        try {
            int l = Integer.valueOf(lun).intValue();
            if (l >= 0) {
                return lun;
            }
            return null;
        } catch (NumberFormatException exp) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_INPUT_VALUE);
        }
    }

    public String getNDMPHostName() {
        return ndmpHostNameTextField.getText();
    }

    public String getNDMPRobotPath() {
        return robotDevicePathTextField.getText().trim();
    }

    private boolean isBasicRemoteRobot(String rtype) {
        // tl8 and tld are the only basic types offered the basic remote card; they are also in
        // isBasicLocalRobot.
        if (rtype.equals("tl8") || rtype.equals("tld")) {
            return true;
        }
        return false;
    }

    private boolean isBasicLocalRobot(String rtype) {
        // These nine identifiers share the BASIC cards and the basic local device box.
        if (rtype.equals("tl8") || rtype.equals("tld") || rtype.equals("odl") || rtype.equals("tsh")
                || rtype.equals("tsd") || rtype.equals("ts8") || rtype.equals("tc8") || rtype.equals("tl4")
                || rtype.equals("tc4")) {
            return true;
        }
        return false;
    }

    private void resetToLocalRobot(String rtype, int hosttype) {
        // The listener is detached so the setSelected calls below do not run checkbox_selected,
        // which would switch the card again. The listener is re-added at the end, onto whichever
        // buttons the last layoutMainPanel created.
        robotLocalCheckbox.removeItemListener(checkboxListener);
        robotRemoteCheckbox.removeItemListener(checkboxListener);
        robotNdmpCheckbox.removeItemListener(checkboxListener);

        // For basic types only local control is always enabled. Remote is added for tl8 and tld,
        // and NDMP for tl8, tld and tsd.
        if (isBasicLocalRobot(rtype)) {

            robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_Local);
            robotLocalCheckbox.setEnabled(true);
            robotRemoteCheckbox.setEnabled(false);
            robotNdmpCheckbox.setEnabled(false);

            if (isBasicRemoteRobot(rtype)) {
                robotRemoteCheckbox.setEnabled(true);
            }

            if (rtype.equals("tl8") || rtype.equals("tld") || rtype.equals("tsd")) {
                robotNdmpCheckbox.setEnabled(true);
            }

            robotLocalCheckbox.setSelected(true);

        } else if (rtype.equals("lmf")) {

            // lmf and tlh allow local or remote control but not NDMP, and start on local.
            robotOptionCardLayout.show(robotOptionPanel, "lmf" + LB_Robot_Control_Local);
            robotLocalCheckbox.setEnabled(true);
            robotRemoteCheckbox.setEnabled(true);
            robotNdmpCheckbox.setEnabled(false);
            robotLocalCheckbox.setSelected(true);

        } else if (rtype.equals("tlh")) {

            robotOptionCardLayout.show(robotOptionPanel, "tlh" + LB_Robot_Control_Local);
            robotLocalCheckbox.setEnabled(true);
            robotRemoteCheckbox.setEnabled(true);
            robotNdmpCheckbox.setEnabled(false);
            robotLocalCheckbox.setSelected(true);

        } else if (rtype.equals("rsm")) {

            // rsm disables all three buttons, fixing local control.
            robotOptionCardLayout.show(robotOptionPanel, "rsm");
            robotLocalCheckbox.setEnabled(false);
            robotRemoteCheckbox.setEnabled(false);
            robotNdmpCheckbox.setEnabled(false);
            robotLocalCheckbox.setSelected(true);

        } else if (rtype.equals("acs") || rtype.equals("tlm")) {

            // acs and tlm disable all three buttons and select remote, so getControlHost reads
            // their host field. Any identifier not matched here leaves the card, enabled states
            // and selection unchanged.
            robotOptionCardLayout.show(robotOptionPanel, rtype.equals("acs") ? "acs" : "tlm");
            robotLocalCheckbox.setEnabled(false);
            robotRemoteCheckbox.setEnabled(false);
            robotNdmpCheckbox.setEnabled(false);
            robotRemoteCheckbox.setSelected(true);

        }

        robotLocalCheckbox.addItemListener(checkboxListener);
        robotRemoteCheckbox.addItemListener(checkboxListener);
        robotNdmpCheckbox.addItemListener(checkboxListener);
    }

    private void checkbox_selected() {
        RobotType robotType = getRobotType();
        String rtype = "";
        // Without a selected type no card can be chosen, so nothing changes.
        if (robotType == null) {
            debugPrint("checkbox_selected(): RobotType is null");
            return;
        }

        rtype = robotType.getIdentifier();
        HostInfo hostInfo = getHostInfo();
        // An empty host name is used in the descriptions when no host is selected.
        String hostname = (hostInfo == null ? "" : hostInfo.getHostname());

        // Local control re-formats the lmf description with the current host before showing its
        // card; rsm, acs and tlm have no branch because their buttons are disabled.
        if (robotLocalCheckbox.isSelected()) {
            if (isBasicLocalRobot(rtype)) {
                robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_Local);
            } else if (rtype.equals("lmf")) {
                lmfLocalTextArea.setText(SharedUtil.format(FMT_LMF_Local_Description, hostname));

                robotOptionCardLayout.show(robotOptionPanel, "lmf" + LB_Robot_Control_Local);

            } else if (rtype.equals("tlh")) {
                robotOptionCardLayout.show(robotOptionPanel, "tlh" + LB_Robot_Control_Local);
            }

        } else if (robotRemoteCheckbox.isSelected()) {
            if (isBasicRemoteRobot(rtype)) {
                // For example, type "tld" on host "h1" gives the format arguments {"TLD", "h1"}.
                String args[] = new String[2];
                args[0] = new String(rtype.toUpperCase());
                args[1] = new String(hostname);

                basicRemoteTextArea.setText(SharedUtil.format(FMT_Basic_Remote_Description, args));

                robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_Remote);
            } else if (rtype.equals("lmf")) {
                robotOptionCardLayout.show(robotOptionPanel, "lmf" + LB_Robot_Control_Remote);
            } else if (rtype.equals("tlh")) {
                robotOptionCardLayout.show(robotOptionPanel, "tlh" + LB_Robot_Control_Remote);
            }
        } else if (robotNdmpCheckbox.isSelected()) {
            // NDMP uses the single basic NDMP card regardless of type.
            robotOptionCardLayout.show(robotOptionPanel, BASIC + LB_Robot_Control_NDMP);
        }

    }

    RobotInfo[] getRobots(boolean useDeviceDiscovery) {
        // getHostInfo() is dereferenced directly, so a device host must be selected before calling
        // this.
        HostInfo hostInfo = getHostInfo();
        String hostname = hostInfo.getHostname();
        int releaseNumber = 0;
        try {
            // If the release lookup throws, releaseNumber stays 0 and discovery is skipped.
            releaseNumber = hostAttrDelegate_.getReleaseNumber(hostname);
        } catch (PortalException e) {
            debugPrint("Could not get releaseNumber - " + e.getMessage());
        }

        // Discovery runs only when requested and the host reports a release number of at least
        // 340000; otherwise robots is cleared and null returned.
        if (releaseNumber >= 340000 && useDeviceDiscovery) {
            setWaitCursor(true);
            try {
                robots = robotPortal_.fetchRobotList(hostname);
            } catch (PortalException e) {
                robots = null;
                String msg = e.getMessage();

                // The message is rebuilt with the status code; a blank message is replaced by
                // ERRORMSG_DEFAULT. If formatting fails, the raw message is shown instead.
                try {
                    Object[] oargs = new Object[2]; // message and status code
                    oargs[0] = SharedUtil.isBlank(e.getMessage()) ? ERRORMSG_DEFAULT : e.getMessage();
                    oargs[1] = new Integer(e.getStatusCode());
                    msg = MessageFormat.format(FMT_ErrStat, oargs); // message, now with status.
                } catch (Exception formatEx) {
                    errorPrint("ERROR - problems formatting error " + "message w/ status code.");
                }

                displayErrorMessage(msg);
            } catch (Exception unexpectedEx) {
                // Unexpected exceptions are logged only, with no error dialog, and null is
                // returned.
                robots = null;
                unexpectedEx.printStackTrace(Debug.out);
                debugPrint("ERROR - Possible BUG in the initialize() " + "method.");
            }
            setWaitCursor(false);
            return robots;
        }

        robots = null;
        return null;
    }

    private String minusOneToEmpty(int i) {
        // Any negative value maps to "", e.g. -1 gives "" and 0 gives "0".
        if (i < 0)
            return "";
        else
            return String.valueOf(i);
    }
}
