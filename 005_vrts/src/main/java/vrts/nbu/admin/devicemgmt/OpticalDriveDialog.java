package vrts.nbu.admin.devicemgmt;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.nbu.admin.icache.misc.dto.ACSOptions;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the class does creation of UI components and event handling of the Optical Drive
 * Dialog. This dialog is used for both creation of new optical drive device and change of an
 * existing device.
 */
final class OpticalDriveDialog extends DeviceMgmtDialog implements ActionListener,
        CaretListener, ItemListener, LocalizedConstants, VMConstants, IBrowseDataSetter {
    /** The vendor drive name */
    String vendorDriveName_ = "";
    /** ServerPortal to acquire DrivePortal */
    private ServerPortal serverPortal_;
    /** The drive index of the drive being changed */
    private int driveIndex = 0;
    /** The drive name text field */
    private CommonTextField driveNameField = null;
    /**
     * The checkbox to determine whether user uses autogeneration of drive name seed rules
     */
    private CommonCheckBox seedCheckBox = null;
    /**
     * The button pop up drive name seed rule setup panel on click
     */
    private CommonImageButton seedButton = null;
    /**
     * The panel that holds the media hostname
     */
    private DeviceHostPanel deviceHostPanel = null;
    /** The text field for the data device path */
    private CommonTextField dataDeviceField = null;
    /** The text field for the volume header device path */
    private CommonTextField volumeHeaderField = null;
    /** The check box indicate whether optical device is in robotic library */
    private CommonCheckBox isRoboticCheckBox = null;
    /**
     * The combo box to hold all the available robotic library such as Robot#, TLD(#), TLH and
     * etc
     */
    private LightComboBox robotLibraryComBox = null;
    /** robot map */
    private HashMap<String, RobotInfo> robotsMap = new HashMap<>();
    /** the panel that hold the robot drive number */
    private JPanel robotDriveOptionPanel = null;
    /** card layout for the robot drive panel */
    private CardLayout robotDriveNumberPanelLayout_ = null;
    /**
     * The number spinner for the robot drive number
     */
    private CommonNumberSpinner robotDriveNumberSpinner = null;
    /** The number spinner for the ACS */
    private CommonNumberSpinner acsNumberSpinner = null;
    /** The number spinner for the LSM */
    private CommonNumberSpinner lsmNumberSpinner = null;
    /** The number spinner for the Panel */
    private CommonNumberSpinner panelNumberSpinner = null;
    /** The number spinner for the drive */
    private CommonNumberSpinner driveNumberSpinner = null;
    /** The text field for the DAS(TLM) drive name */
    private CommonTextField tlmTextField = null;
    /** The text field for IBM (TLH) device name */
    private CommonTextField tlhTextField = null;
    /** The ok button */
    CommonImageButton okButton = null;
    /** The drive name seed configuration dialog */
    ConfigureNameSeedDialog configNameSeedDialog = null;
    /**
     * Record the caret position of different text field used to decide whether enable the ok
     * button
     */
    private int driveNameCaret = 0;
    /**
     * Record the caret position of different text field used to decide whether enable the ok
     * button
     */
    private int dataCaret = 0;

    /**
     * Constructor for creating the optical dive device panel
     * 
     * @param deviceMgmtInf
     * @param serverPortal
     * @param modal
     * @param actionListener
     */
    public OpticalDriveDialog(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal, boolean modal,
            ActionListener actionListener) {
        super(deviceMgmtInf, modal, actionListener);
        serverPortal_ = serverPortal;
        // The default layout manger is GridBagLayout;
        setLayout(new GridBagLayout());
        // Add the sub panels with GUIHelper
        GUIHelper.addTo(this, createMainPanel(), 0, 0, GridBagConstraints.CENTER, 1, new Insets(0,
                0, 10, 0), 1.0, 0.0);
        // The button panel is built with its own arguments. The "OK" button looked up below must
        // exist in it.
        GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1,
                GridBagConstraints.NORTHEAST, 0, new Insets(0, 0, 10, 10), 1.0, 0.0);
        addWindowListener(new DialogCloser());
        // set the default ok button, set ok button not enable
        okButton = getButton("OK");
        okButton.setEnabled(false);
        setDefaultButton(okButton);
        setResizable(false);
        pack();
    }// End constructor

    /**
     * Initialize for creating drive device
     * 
     * @param mediaSA
     */
    @Override
    public void initialize(MediaManagerInfo mediaSA) {
        // Fields and robotic controls are cleared first, so values from a previous use of this
        // dialog do not carry into a new drive.
        reset();
        deviceHostPanel.initialize();
        setTitle(DG_NEW_OPTICAL_DRIVE);
    }// End initialize()

    /**
     * Initialize for changing drive device
     * 
     * @param di
     *        the DriveInfo of drive
     */
    public void initialize(DriveInfo di) {
        // Everything is reset before the existing drive's values are copied in. When di is null,
        // the dialog stays in its cleared state, keeping only the change title and icon.
        reset();
        setTitle(DG_CHANGE_DRIVE);
        setIconImage(SharedUtil.getImage(URL_GFs_optical_drive)); // set the dialog icon
        // The host panel is initialized before the robotic state is applied. Any host item event
        // would reach itemStateChanged, and that clears the robotic selection, so setting it
        // earlier could be undone. A drive is changed on its own host, which is shown fixed.
        if (di != null) {
            deviceHostPanel.initialize(deviceMgmtInf_.getHostInfo(di.getDeviceHostname(), false));
        } else {
            deviceHostPanel.initialize();
        }
        if (di != null) {
            // The drive index is only assigned here. In creation mode it keeps whatever value it
            // had before, starting at 0.
            driveIndex = di.getDriveIndex();
            this.driveNameField.setText(di.getDriveName());
            this.dataDeviceField.setText(di.getDrivePath());
            this.volumeHeaderField.setText(di.getVhDriveName());
            if (di.isRobotic()) { // initialize the robotic information
                // The check box is enabled explicitly because its enabled state depends on the
                // robots of the last selected host.
                this.isRoboticCheckBox.setEnabled(true);
                this.isRoboticCheckBox.setSelected(true);
                setRoboticSelected(true); // enable the robot related info
                // The combo box is filled only after the robotic controls are enabled. Adding to
                // an empty combo selects its first entry, and the resulting SELECTED event
                // switches the option card through robotLibraryComBoxChanged. The drive's own
                // robot, found by its robot number, is then selected the same way.
                updateRobotLibraryComBox(getAllAvailableRobots());
                for (RobotInfo robot : robotsMap.values()) {
                    if (robot.getRobotNumberString().equals(di.getRobotNumberString())) {
                        this.robotLibraryComBox.setSelectedItem(robot.getDisplayName());
                        break;
                    }
                }
                this.robotDriveNumberSpinner.setCurrentValue(di.getRobotDriveNumber());
                // The drive's ACS position and vendor drive name are loaded too, so OK sends
                // them back unchanged unless the user edits them.
                ACSOptions options = di.getACSOptions();
                if (options != null) {
                    this.acsNumberSpinner.setCurrentValue(options.acs);
                    this.lsmNumberSpinner.setCurrentValue(options.lsm);
                    this.panelNumberSpinner.setCurrentValue(options.panel);
                    this.driveNumberSpinner.setCurrentValue(options.drive);
                }
                this.tlmTextField.setText(di.getVendorDriveName());
                this.tlhTextField.setText(di.getVendorDriveName());
            }
        }
    }// End initialize()

    /**
     * Update the robot library combo box
     * 
     * @param robots
     *        the object array that store all the available robots
     */
    private void updateRobotLibraryComBox(Object[] robots) {
        // Passing null only empties the combo box. Each item added fires the combo box's item
        // listener.
        this.robotLibraryComBox.removeAllItems();
        if (robots != null) {
            for (int i = 0; i < robots.length; i++) {
                this.robotLibraryComBox.addItem(robots[i]);
            } // End for
        }// end if
    }// End updateRobotLibraryComBox()

    /**
     * Get all available robots displayName
     * 
     * @return Object array
     */
    private Object[] getAllAvailableRobots() {
        // The map is keyed by display name, so two robots with the same display name keep only the
        // last one. The returned names follow HashMap order, which is unspecified, not the order
        // the robots were filtered in.
        robotsMap.clear();
        RobotFilter robotFilter = new RobotFilter();
        robotFilter.driveType = DriveTypeProvider.getDriveType(6);
        HostInfo hi = getHostInfo();
        if (null != hi) {
            // Robots come from the currently chosen host. With no host, an empty array is
            // returned, and the combo box is emptied by its callers.
            RobotInfo[] robotArray = robotFilter.filter(hi.getRobotInfo());
            if (robotArray != null) {
                for (int i = 0; i < robotArray.length; i++) {
                    robotsMap.put(robotArray[i].getDisplayName(), robotArray[i]);
                } // End for
            }// End if
        }
        return robotsMap.keySet().toArray();
    }// End getAllAvailableRobots()

    /**
     * Reset the filed of the DriveDialog
     */
    private void reset() {
        // Clearing a field moves its caret back to 0, which fires caretUpdate. That resets the
        // recorded caret for the drive name and data path and disables OK, so a reused dialog
        // starts with OK off.
        driveNameField.setText("");
        dataDeviceField.setText("");
        volumeHeaderField.setText("");
        this.seedCheckBox.setSelected(false);
        driveNameField.setEnabled(true);
        // Robotic controls are disabled before the check box is cleared. Clearing it through
        // setSelected fires no action event, so actionPerformed does not run here.
        setRoboticSelected(false);
        isRoboticCheckBox.setSelected(false);
    }// End reset()

    /**
     * The action performed after the user clicks the OK button
     */
    @Override
    public void okButton_clicked() {
        // add actions to share the information between the dialog and the tree
        fireOkButtonClicked();
        // add actions to make the dialog invisible
        this.setVisible(false);
    }// End okButton_clicked()

    /**
     * The action performed after the user clicks the help button
     */
    @Override
    public void helpButton_clicked() {
        // A wait cursor is shown while the help topic is opened, then the default cursor is set
        // again.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // add action to show the help dialog
        Util.showHelpTopic("Main", "MMOpticalDriveHelp", Util.getWindow(this));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }// End helpButton_clicked()

    /**
     * Outlet method for the robot Library ComBox. When user select a library, the robot
     * panel will change to be corresponding to this robot library.
     */
    public void robotLibraryComBoxChanged() {
        RobotInfo robot = getRobotInfo();
        if (robot == null)
            return;
        // The selected item is a robot display name such as "TLM(1) - host", so the type
        // identifier of its robot is matched exactly and case-sensitively against "tlm", "tlh"
        // and "acs", and anything else shows the numeric drive number card.
        String robotType = robot.getRobotTypeIdentifier();
        // The card names must match those registered in createRobotDriveOptionPanel.
        if (robotType.equals("tlm"))
            this.robotDriveNumberPanelLayout_
                    .show(this.robotDriveOptionPanel, "robotDriveOption_tlm");
        // for DAS drive name (TLM)
        else if (robotType.equals("tlh"))
            this.robotDriveNumberPanelLayout_
                    .show(this.robotDriveOptionPanel, "robotDriveOption_tlh");
        // for IBM device name (TLH)
        else if (robotType.equals("acs"))
            this.robotDriveNumberPanelLayout_
                    .show(this.robotDriveOptionPanel, "robotDriveOption_acs");
        // for ACS
        else
            this.robotDriveNumberPanelLayout_.show(this.robotDriveOptionPanel,
                    "robotDriveOption_numeric");
        // for robot drive number
    }// End robotLibraryComBoxChanged()

    /**
     * Get the drive index
     * 
     * @return driveIndex int
     */
    public int getDriveIndex() {
        return driveIndex;
    }// End getDriveIndex()

    /**
     * Get the data device name
     * 
     * @return dataDeviceName String
     */
    public String getDataDevicePath() {
        return dataDeviceField.getText();
    }// End getDataDevicePath()

    /**
     * Get volume header device name
     * 
     * @return volumeHeaderDeviceName String
     */
    public String getVolumeHeaderPath() {
        return volumeHeaderField.getText();
    }// End getVolumeHeaderPath()

    /**
     * Get the HostInfo
     * 
     * @return HostInfo mediaServer instance
     */
    public HostInfo getHostInfo() {
        return deviceHostPanel.getHostInfo();
    }// End getHostInfo()

    /**
     * Get the hostname
     * 
     * @return the media server hostname
     */
    public String getHostname() {
        // This calls getHostname directly on the host panel's HostInfo, so unlike
        // getAllAvailableRobots it has no null check.
        return deviceHostPanel.getHostInfo().getHostname();
    }// End getHostname()

    /**
     * Get the robotInfo
     * 
     * @return RobotInfo RobotInfo instance
     */
    public RobotInfo getRobotInfo() {
        // Returns null when nothing is selected, for example after the robotic check box is
        // cleared and the combo box is emptied.
        String robotName = (String) robotLibraryComBox.getSelectedItem();
        if (robotName != null) {
            return robotsMap.get(robotName);
        } else {
            return null;
        } // End else
    }// end getRobotInfo()

    /**
     * Get the drive name
     * 
     * @return String drive name
     */
    public String getDriveName() {
        // When name seed rules are used, an empty name is returned so the name is taken from the
        // rules rather than from the disabled text field.
        if (this.seedCheckBox.isSelected())
            return "";
        return driveNameField.getText();
    }// End getDriveName()

    /**
     * Get the robot number
     * 
     * @return String robot drive number
     */
    public String getRobotDriveNumber() {
        // The spinner value is returned as decimal text; for example, a value of 3 gives "3".
        return Integer.toString(robotDriveNumberSpinner.getCurrentValue());
    }// End getRobotDriveNumber()

    /**
     * To get the ACS options
     * 
     * @return instance of ACSOptions
     */
    public ACSOptions getACSOptions() {
        // The four values go to ACSOptions in the order ACS, LSM, panel, drive, matching the
        // left-to-right spinner order in the ACS card.
        ACSOptions options = new ACSOptions(acsNumberSpinner.getCurrentValue(),
                lsmNumberSpinner.getCurrentValue(), panelNumberSpinner.getCurrentValue(),
                driveNumberSpinner.getCurrentValue());
        return options;
    }// End getACSOptions()

    /**
     * Get the IBM device name
     * 
     * @return String drive name
     */
    public String getIBMDeviceName() {
        return tlhTextField.getText();
    }// End getIBMDeviceName()

    /**
     * Get the DAS drive name
     * 
     * @return String
     */
    public String getDASDriveName() {
        return tlmTextField.getText();
    }// End getDASDriveName()

    /**
     * Get the seed check box flag
     * 
     * @return boolean To indicate whether use name seed
     */
    public boolean isUsingNameSeed() {
        return seedCheckBox.isSelected();
    }// End isUsingNameSeed()

    /**
     * Create the main panel of optical drive dialog.
     * 
     * @return JPanel that holds all the information
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        // add the drive name panel and path panel to the main panel
        // The order to add is driveNamePanel, pathPanel, robotInfoPanel
        GUIHelper.addTo(mainPanel, createDriveNamePanel(), 0, 0, GridBagConstraints.NORTHWEST, 1,
                new Insets(10, 10, 10, 10), 1.0, 0.0);
        GUIHelper.addTo(mainPanel, createHostPathInfoPanel(), 0, 1, GridBagConstraints.NORTHWEST, 1,
                new Insets(0, 10, 10, 10), 1.0, 0.0);
        GUIHelper.addTo(mainPanel, createRobotInfoPanel(), 0, 2, GridBagConstraints.NORTHWEST, 1,
                new Insets(0, 10, 10, 10), 1.0, 1.0);
        return mainPanel;
    }// End createMainPanel()

    /**
     * Create to drive panel
     * 
     * @return JPanel
     */
    private JPanel createDriveNamePanel() {
        // create the drive panel
        JPanel driveNamePanel = new JPanel(new GridBagLayout());
        // create the drive name label
        CommonLabel driveNameLabel = new CommonLabel(LBc_Drive_Name);
        // create the drive name text field
        driveNameField = new CommonTextField();
        // create the check box for the seed
        seedCheckBox = new CommonCheckBox(LB_Use_Drive_Name_Rules);
        seedButton = new CommonImageButton(BTe_Configure);
        // set some properties to the drive panel components
        driveNameField.setPreferredSize(new Dimension(350, 27));
        // add listner to the components
        driveNameField.addCaretListener(this);
        seedCheckBox.addActionListener(this);
        // The configure button opens the name seed rules setup. It is given this dialog and the
        // server portal, independent of whether the seed check box is selected.
        seedButton.addActionListener(new ConfigureNameSeedAction(serverPortal_, this));
        // The adjust the drive name panel components to proper position
        GUIHelper.addTo(driveNamePanel, driveNameLabel, 0, 0, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 0, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(driveNamePanel, driveNameField, 0, 1, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 0, 2, 0), 1.0, 0.0);
        GUIHelper.addTo(driveNamePanel, seedCheckBox, 1, 1, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 10, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(driveNamePanel, seedButton, 2, 1, GridBagConstraints.NORTHEAST, 0,
                new Insets(0, 10, 2, 10), 1.0, 0.0);
        return driveNamePanel;
    }// End createDriveNamePanel()

    /**
     * Create to panel that hold the path and host
     * 
     * @return JPanel
     */
    private JPanel createHostPathInfoPanel() {
        // create the border for the path panel, an etched border with label path
        // info
        EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
        // create the host and path panel
        JPanel hostPathPanel = new JPanel(new GridBagLayout());
        // set the border for host and path panel
        hostPathPanel.setBorder(new TitledBorder(eBorder, LB_Host_Path_Info));
        // create the media server host name panel
        deviceHostPanel = new DeviceHostPanel(deviceMgmtInf_, serverPortal_);
        // create add label components to the host and path panel
        CommonLabel dataDeviceLabel = new CommonLabel(LBc_Data_Device_path);
        dataDeviceField = new CommonTextField();
        // create the browse button for browse data device field
        CommonImageButton browseButton = new CommonImageButton(BTe_Browse);
        // set the properties of browse button
        browseButton.setPreferredSize(new Dimension(95, 27));
        // add action listener for browse button
        browseButton.addActionListener(new OpticalBrowseButtonActionListenser(deviceHostPanel,
                serverPortal_.getDrivePortal(), this));
        // create the volume header device path label
        CommonLabel volumeHeaderLabel = new CommonLabel(LBc_Volume_header_device_path);
        volumeHeaderField = new CommonTextField();
        // add listener to the components
        this.deviceHostPanel.addItemListener(this);
        // set some properties to those components
        dataDeviceField.setPreferredSize(new Dimension(340, 27));
        volumeHeaderField.setPreferredSize(new Dimension(340, 27));
        dataDeviceField.addCaretListener(this);
        volumeHeaderField.addCaretListener(this);
        // add those components to the host and path panel
        GUIHelper.addTo(hostPathPanel, deviceHostPanel, 0, 0, GridBagConstraints.NORTHWEST, 1,
                new Insets(0, 10, 2, 10), 1.0, 0.0);
        // The add order is dataDevice , (browse button), Volume header device
        GUIHelper.addTo(hostPathPanel, dataDeviceLabel, 0, 1, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 10, 2, 30), 0.0, 0.0);
        GUIHelper.addTo(hostPathPanel, dataDeviceField, 0, 2, GridBagConstraints.NORTHWEST, 1,
                new Insets(0, 10, 10, 10), 1.0, 0.0);
        GUIHelper.addTo(hostPathPanel, browseButton, 1, 2, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 10, 2, 10), 0.0, 0.0);
        GUIHelper.addTo(hostPathPanel, volumeHeaderLabel, 0, 3, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 10, 2, 30), 0.0, 0.0);
        GUIHelper.addTo(hostPathPanel, volumeHeaderField, 0, 4, GridBagConstraints.NORTHWEST, 1,
                new Insets(0, 10, 10, 10), 1.0, 0.0);
        return hostPathPanel;
    }// End createHostPathInfoPanel()

    /**
     * Create robot info panel
     * 
     * @return JPanel
     */
    private JPanel createRobotInfoPanel() {
        // create the border for the path panel, an etched border with label path
        // info
        EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
        // create the drive info panel holder
        JPanel driveInfoPanel = new JPanel(new GridBagLayout());
        // set the border for host and path panel
        driveInfoPanel.setBorder(new TitledBorder(eBorder, LB_Robotic_Info));
        // create and add components to the drive info panel
        this.isRoboticCheckBox = new CommonCheckBox(LB_Drive_is_in_a_robotic_library);
        // add listener to the components
        this.isRoboticCheckBox.addActionListener(this);
        // adjust the components to the panel with the GridBagLayout
        GUIHelper.addTo(driveInfoPanel, this.isRoboticCheckBox, 0, 2, GridBagConstraints.NORTHWEST, 0,
                new Insets(10, 10, 10, 0), 0.0, 0.0);
        // create and add the robot info panel
        GUIHelper.addTo(driveInfoPanel, createRobotLibPanel(), 0, 3, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 10, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(driveInfoPanel, createRobotDriveOptionPanel(), 0, 4,
                GridBagConstraints.NORTHWEST, 0, new Insets(0, 10, 10, 0), 1.0, 0.0);
        return driveInfoPanel;
    }// End createRobotInfoPanel()

    /**
     * Create the robot library info panel
     * 
     * @return JPanel
     */
    private JPanel createRobotLibPanel() {
        JPanel robotLibPanel = new JPanel(new GridBagLayout());
        CommonLabel robotLibLabel = new CommonLabel(LBc_Robotic_library);
        robotLibraryComBox = new LightComboBox();
        // set the robot library combo box property
        robotLibraryComBox.setEditable(false);
        robotLibraryComBox.setEnabled(false);
        // add listeners
        robotLibraryComBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                // Only SELECTED events switch the card. The paired DESELECTED event from the same
                // change is ignored, so the card is not switched twice.
                if (ie.getStateChange() == ItemEvent.SELECTED)
                    robotLibraryComBoxChanged();
            }// End itemStateChanged()
        });
        // set the robotLibraryComBox preferred size
        robotLibraryComBox.setPreferredSize(new Dimension(200, 27));
        // add components to the robot library panel
        // add the label to the correct position
        GUIHelper.addTo(robotLibPanel, robotLibLabel, 0, 0, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 0, 2, 0), 1.0, 0.0);
        // add the combo box to the correct position
        GUIHelper.addTo(robotLibPanel, robotLibraryComBox, 0, 1, GridBagConstraints.NORTHWEST, 0,
                new Insets(0, 0, 10, 0), 1.0, 0.0);
        return robotLibPanel;
    }// End createRobotLibPanel()

    private JPanel createRobotDriveOptionPanel() {
        // create the number spinner panel, and configure the spinner
        JPanel numberSpinnerPanel = new JPanel(new GridBagLayout());
        // create the label for the number spinner
        CommonLabel robotDriveNumberLabel = new CommonLabel(LBc_Robot_drive_number);
        // The bounds given here are then replaced, so the drive number runs from 1 up to
        // Integer.MAX_VALUE.
        robotDriveNumberSpinner = new CommonNumberSpinner(1, 1, 10);
        // set drive number spinner minimum and maximum
        robotDriveNumberSpinner.setMinimumValue(1);
        robotDriveNumberSpinner.setMaximumValue(Integer.MAX_VALUE);
        // try to set preferred size of number spinner to avoid be too large
        robotDriveNumberSpinner.setPreferredSize(new Dimension(100, 27));
        // adjust the spinner to the proper position at the panel
        GUIHelper.addTo(numberSpinnerPanel, robotDriveNumberLabel, 0, 0,
                GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(numberSpinnerPanel, robotDriveNumberSpinner, 0, 1,
                GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 10, 0), 1.0, 0.0);
        // create the ACS panel
        JPanel acsPanel = new JPanel(new GridBagLayout());
        CommonLabel acsLabel = new CommonLabel(LBc_ACS);
        CommonLabel lsmLabel = new CommonLabel(LBc_LSM);
        CommonLabel panelLabel = new CommonLabel(LBc_Panel);
        CommonLabel driveLabel = new CommonLabel(LBc_Drive);
        // create the number spinner for the acs
        acsNumberSpinner = new CommonNumberSpinner(0, 1, 5);
        lsmNumberSpinner = new CommonNumberSpinner(0, 1, 5);
        panelNumberSpinner = new CommonNumberSpinner(0, 1, 5);
        driveNumberSpinner = new CommonNumberSpinner(0, 1, 5);
        // add the components to acs panel
        // add header to right position
        GUIHelper.addTo(acsPanel, acsLabel, 0, 0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 2,
                0), 0.0, 0.0);
        GUIHelper.addTo(acsPanel, acsNumberSpinner, 0, 1, GridBagConstraints.SOUTHWEST, 0, new Insets(0,
                0, 10, 10), 1.0, 0.0);
        // add the lsm label and spinner to right position.
        GUIHelper.addTo(acsPanel, lsmLabel, 1, 0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 2,
                0), 0.0, 0.0);
        GUIHelper.addTo(acsPanel, lsmNumberSpinner, 1, 1, GridBagConstraints.SOUTHWEST, 0, new Insets(0,
                0, 10, 10), 1.0, 0.0);
        // add the panel label and spinner
        GUIHelper.addTo(acsPanel, panelLabel, 2, 0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0,
                2, 0), 0.0, 0.0);
        GUIHelper.addTo(acsPanel, panelNumberSpinner, 2, 1, GridBagConstraints.SOUTHWEST, 0, new Insets(
                0, 0, 10, 10), 1.0, 0.0);
        // add the label and spinner of drive
        GUIHelper.addTo(acsPanel, driveLabel, 3, 0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0,
                2, 0), 0.0, 0.0);
        GUIHelper.addTo(acsPanel, driveNumberSpinner, 3, 1, GridBagConstraints.SOUTHWEST, 0,
                new Insets(0, 0, 10, 10), 1.0, 0.0);
        // add the DAS(TLM) drive name device
        JPanel tlmPanel = new JPanel(new GridBagLayout());
        CommonLabel tlmLabel = new CommonLabel(LBc_DAS_drive_name);
        tlmTextField = new CommonTextField(30);
        // add the components to the tlm panel
        GUIHelper.addTo(tlmPanel, tlmLabel, 0, 0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 2,
                0), 0.0, 0.0);
        GUIHelper.addTo(tlmPanel, tlmTextField, 0, 1, GridBagConstraints.SOUTHWEST, 0, new Insets(0, 0,
                10, 0), 1.0, 0.0);
        // add the IBM device (TLH) name field
        JPanel tlhPanel = new JPanel(new GridBagLayout());
        CommonLabel tlhLabel = new CommonLabel(LBc_IBM_device_name);
        tlhTextField = new CommonTextField(30);
        // add the components to the tlh panel
        GUIHelper.addTo(tlhPanel, tlhLabel, 0, 0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 2,
                0), 0.0, 0.0);
        GUIHelper.addTo(tlhPanel, tlhTextField, 0, 1, GridBagConstraints.SOUTHWEST, 0, new Insets(0, 0,
                10, 0), 1.0, 0.0);
        // create the robot drive option panel
        robotDriveOptionPanel = new JPanel();
        robotDriveOptionPanel.setName("RobotDriveOptionPanel");
        // set the layout to be card layout
        robotDriveNumberPanelLayout_ = new CardLayout(0, 0);
        robotDriveOptionPanel.setLayout(robotDriveNumberPanelLayout_);
        // These four card names are the keys used by robotLibraryComBoxChanged. Renaming one here
        // without renaming it there leaves show() with no matching card.
        robotDriveOptionPanel.add(numberSpinnerPanel, "robotDriveOption_numeric");
        robotDriveOptionPanel.add(acsPanel, "robotDriveOption_acs");
        robotDriveOptionPanel.add(tlmPanel, "robotDriveOption_tlm");
        robotDriveOptionPanel.add(tlhPanel, "robotDriveOption_tlh");
        // set to show robot numeric drive number by default
        robotDriveNumberPanelLayout_.show(robotDriveOptionPanel, "robotDriveOption_numeric");
        return robotDriveOptionPanel;
    }// End createRobotDriveOptionPanel()

    /*
     * The event handle method for isInRobot check box and seed check box
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == isRoboticCheckBox) {
            // Enabling the robotic controls and filling the combo box happen together. Unchecking
            // empties the combo box, so getRobotInfo then returns null.
            if (this.isRoboticCheckBox.isSelected()) {
                setRoboticSelected(true);
                updateRobotLibraryComBox(getAllAvailableRobots());
            } else {
                setRoboticSelected(false);
                updateRobotLibraryComBox(null);
            }// End else
        } else if (source == seedCheckBox) {
            // The drive name field is disabled while seed rules are on. OK is re-evaluated because
            // seed mode no longer needs a drive name.
            if (seedCheckBox.isSelected()) {
                driveNameField.setEnabled(false);
            } else {
                driveNameField.setEnabled(true);
            }
            updateOKButton();
        }
    }// End actionPerformed()

    /**
     * Set the state related robot components state.
     * 
     * @param isRobotSelected
     */
    private void setRoboticSelected(boolean isRobotSelected) {
        // All robot-specific inputs across the four option cards are toggled together, so hidden
        // cards share the same enabled state as the visible one.
        this.robotLibraryComBox.setEnabled(isRobotSelected);
        this.robotDriveNumberSpinner.setEnabled(isRobotSelected);
        this.acsNumberSpinner.setEnabled(isRobotSelected);
        this.lsmNumberSpinner.setEnabled(isRobotSelected);
        this.panelNumberSpinner.setEnabled(isRobotSelected);
        this.driveNumberSpinner.setEnabled(isRobotSelected);
        this.tlhTextField.setEnabled(isRobotSelected);
        this.tlmTextField.setEnabled(isRobotSelected);
    }// End setRoboticSelected()

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {
        // Runs when the host panel reports a change. The robot list is rebuilt for the newly
        // chosen host, and the robotic check box is enabled only if that host has at least one
        // robot matching the filter. The robotic selection is always cleared, so no robot from the
        // previous host stays chosen.
        Object[] robots = getAllAvailableRobots();
        if (null == robots || robots.length == 0) {
            this.isRoboticCheckBox.setEnabled(false);
        } else {
            this.isRoboticCheckBox.setEnabled(true);
        }
        this.isRoboticCheckBox.setSelected(false);
        setRoboticSelected(false); // Disable all the robot related.
    }// End itemStateChanged()

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.CaretListener#caretUpdate(javax.swing.event.CaretEvent)
     */
    @Override
    public void caretUpdate(CaretEvent ce) {
        // Only the drive name and data device carets are recorded. Updates from the volume header
        // field still re-evaluate the OK button, but they cannot change its outcome.
        Object source = ce.getSource();
        if (source == driveNameField) {
            this.driveNameCaret = ce.getDot();
        }
        if (source == dataDeviceField) {
            this.dataCaret = ce.getDot();
        }
        updateOKButton();
    }// End caretUpdate()

    /**
     * Update ok button state.
     */
    private void updateOKButton() {
        // OK is gated on caret positions, not on text length. With name seed rules on, only the
        // data device path must have moved its caret past 0, because the drive name is generated.
        // Otherwise both the drive name and the data device path must have done so. The volume
        // header field never affects this.
        if (this.seedCheckBox.isSelected()) {
            if (this.dataCaret > 0)
                this.okButton.setEnabled(true);
            else
                this.okButton.setEnabled(false);
        } else {
            // the dataCaret and driveNameCaret both move to indicate the content be
            // input
            if (this.dataCaret > 0 && this.driveNameCaret > 0) {
                this.okButton.setEnabled(true);
            } else
                this.okButton.setEnabled(false);
        }
    }// updateOKButton()

    /**
     * Make the dialog's cursor to be BUSY - continue to listen user input
     */
    public void showBusy(boolean flag) {
        Cursor oldCursor = null;
        if (flag) {
            oldCursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            setCursor(oldCursor);
        }
    }// End showBusy()

    @Override
    public void setBrowseData(ScannedDevicesInfo scannedDevInfo) {
        // The field is cleared first, so a null scan result or a null device name leaves it empty
        // instead of keeping an earlier path. The text changes also move the caret, which updates
        // the OK button.
        dataDeviceField.setText("");
        if (null == scannedDevInfo)
            return;
        String path = scannedDevInfo.getDeviceName();
        dataDeviceField.setText(null == path ? "" : path);
    }
}// End OpticalDriveDialog.java
