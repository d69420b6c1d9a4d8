/*
 * Shows every device of a robot configuration in a ConfigTree, opens property dialogs for the
 * selected node and checks the device settings before the wizard moves on. initialize loads the
 * shared icons once, reads the host's external attributes (falling back to defaults if the portal
 * call fails) and fills the tree from the wizard's device list. Tree selection and activation
 * events, and the properties button, all lead to propertiesButton_clicked, which a busy flag keeps
 * from running twice at once. On leaving the page, continueToNextPanel runs invalidSettings,
 * counts enabled drives and, while changes can still be undone, asks the user to confirm;
 * confirming turns undo off in the shared DeviceWizardInfo.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.PropertyDialog;
import vrts.common.utilities.PropertySheet;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.admin.SCSIInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.PropertyChangeHistory;
import vrts.shared.utilities.SharedUtil;

/**
 * The <code>TreePage</code> class is the wizard panel that displays a single
 * scrollable tree of all the devices within a robot configuration interview.
 * 
 * @see DeviceWizardPanel
 * @see ConfigTree
 * 
 */
class TreePage 
    extends DeviceWizardPanel
    implements ActionListener, TreeSelectionListener {

    /**
     * Continue/Cancel confirmation built lazily on the first pass through continueToNextPanel and
     * reused on every later pass.
     */
    private AttentionDialog doContinueDlg_ = null;

    /**
     * The JTree object that presents all the devices for this robot
     * configuration.
     */
    private ConfigTree tree_;
    /**
     * Enabled only while the selected node passes hasProperties; initialize disables it again each
     * time the tree is refilled.
     */
    private CommonImageButton propertiesButton_;
    private MultilineLabel label2_;
    private MultilineLabel label3_;
    /**
     * Help topic cached on the first call to getHelpTopicInfo and returned unchanged afterwards.
     */
    private HelpTopicInfo helpTopicInfo_ = null;

    /**
     * Flag is set to <code>true</code> when the image objects referenced in
     * the initialize method (below) have been loaded.
     * 
     * @see #initialize
     */
    private static boolean imagesLoaded_ = false;

    /**
     * Static icons shared by every instance; they are assigned only once, on the first initialize
     * call, so later pages reuse the robot image chosen at that time.
     */
    static ImageIcon IMAGE_ICON_disabled_box;
    static ImageIcon IMAGE_ICON_GFs_robot = null;
    static ImageIcon IMAGE_ICON_mhdrive = null;

    /**
     * Constructs a panel that will contain and operate on a single JTree object.
     */
    public TreePage(final DeviceWizardInfo deviceWizardInfo) {
    	
		super(8, deviceWizardInfo, LB_TreePage_0, LB_TreePage_1, false );
		// Set again in initialize, where it is blanked when changes can no longer be undone.
		setFooterText( LB_TreePage_footer );
    }

    /**
     * Builds the two labels, the tree and the properties button in a GridBagLayout; the tree is
     * the only component added with fill BOTH, so it takes the panel's spare space.
     */
    protected Component createMainPanel() {

        JPanel panel = new JPanel();

        label2_ = new MultilineLabel(LB_TreePage_2);
        label3_ = new MultilineLabel(LB_TreePage_3);
        tree_ = new ConfigTree(getHostname());
        propertiesButton_ = new CommonImageButton(BT_Properties);
        // The button and tree activation (actionPerformed) end in the same handler, so both paths
        // share the busy guard and the property dialog logic.
        propertiesButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                propertiesButton_clicked();
            }
        });

        panel.setLayout(new GridBagLayout());

        constrain(label2_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
                0, 0, 1);
        constrain(label3_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1,
                0, 1, 1);
        constrain(propertiesButton_, panel, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 12, 8, 0), 0,
                0, 0, 1);
        constrain(tree_, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1, 0,0);

        // Action events from the tree go to actionPerformed, which may open the dialog at once;
        // selection changes go to valueChanged, which only updates the button.
        tree_.addActionListener(this); // default listener
        tree_.addTreeSelectionListener(this); // selection listener (for enabling/disabling properties button)

        return panel;
    }

    /**
     * Creates the tree-representation of all device-related objects in this
     * robot configuration.
     */
    public void initialize(Object previousArgument) {


        // The robot icon depends on getRobotImage at the time of this first call; the flag stops
        // it from being recomputed for later robots.
        if (!imagesLoaded_) {

            IMAGE_ICON_mhdrive = new ImageIcon(URL_GFs_mhdrive);
            IMAGE_ICON_disabled_box = new ImageIcon(LocalizedConstants.URL_GF_NOSEL_UNMARK);
            IMAGE_ICON_GFs_robot = new ImageIcon(getRobotImage());

            imagesLoaded_ = true;
        }

        ExternalAttributes attr;
        ServerPortal serverPortal = getDeviceWizardInfo().getServerPortal();
        String hostname = getHostname();
        IHostAttrPortal hostAttrDelegate;
        ArrayList devices;

        devices = getDeviceWizardInfo().getDevices();
        hostAttrDelegate = serverPortal.getHostAttrDelegate();

        // A PortalException does not stop the page: default attributes are used so the tree can
        // still be built.
        try {
            attr = hostAttrDelegate.getExternalAttributes(hostname);
        } catch (PortalException e) {
            attr = ExternalAttributes.getDefaults();
        }

        // Restrictions are applied before the tree is filled from the device list.
        tree_.setRestrictions(attr,hostname);
        tree_.initialize(devices,getDeviceWizardInfo());
        // A freshly filled tree has no selection yet, so the button starts disabled until
        // valueChanged sees a node with properties.
        propertiesButton_.setEnabled(false);

        // Every visit to this page re-arms undo; continueToNextPanel clears it again once the user
        // confirms the commit.
        getDeviceWizardInfo().setCanUndoChanges(true);

        // Undo also needs a backed-up global database or at least one backed-up host database (see
        // changesCanBeCancelled); without one the footer is left empty.
        if (changesCanBeCancelled()) {
            setFooterText(LB_TreePage_footer);
        } else { // no undo possible
            setFooterText("");
        }
    } // initialize //######################################################################

    /**
     * Returns true for DevicePropertySheetObject nodes, and for SlotObject nodes holding a drive
     * or marked as a remotely attached drive; no selection, a null user object, an empty slot or
     * any other object gives false. These cases mirror the branches of propertiesButton_clicked.
     */
    private boolean hasProperties() {
        DefaultMutableTreeNode node;
        Object treeObject;
        boolean has_properties = false;

        node = tree_.getSelectedNode();
        treeObject = (node != null) ? node.getUserObject() : null;

        if (treeObject != null) {
            if (treeObject instanceof DevicePropertySheetObject) {
                has_properties = true;
            } else if (treeObject instanceof SlotObject) {
                SlotObject slot = (SlotObject) treeObject;
                if ((slot.getDrive() != null) || slot.isRemotelyAttachedDrive()) {
                    has_properties = true;
                }
            }
        }

         return has_properties;
    }

    /**
     * Processes <code>TreeSelection</code> events from this panel's
     * <code>JTree</code>.
     */
    public void valueChanged(TreeSelectionEvent e) {
    	propertiesButton_.setEnabled( hasProperties() );
    }

    /**
     * Processes <code>ActionEvent</code>s from this panel's
     * <code>ConfigTree</code> by opening the properties of the selected node,
     * if it has any.
     */
    public void actionPerformed(ActionEvent e) {
        // A node with properties opens its dialog right away; for any other node the button is
        // disabled and nothing opens.
        boolean has_properties = hasProperties();

        if (has_properties) {
            propertiesButton_.setEnabled(true);
            propertiesButton_clicked();

            return;
        }

        propertiesButton_.setEnabled(has_properties); // nothing selected (disabled properties button)

    } // actionPerformed() //######################################################################

    /**
     * Opens a property dialog for the currently selected device node. Nothing
     * happens if nothing is selected; nodes without properties disable the
     * properties button.
     */
    private void propertiesButton_clicked() {

        // Each step below returns early when the selected node cannot be shown, and every return
        // after setBusy(true) clears the busy flag again so the next click still works.
        DefaultMutableTreeNode node;

        if ((node = tree_.getSelectedNode()) == null) {

             return;
        }

        // setBusy returns the previous state: true means another dialog is already in progress, so
        // this call only beeps and leaves the flag for that call to clear.
        if (setBusy(true)) {
            beep();

            return;
        }

        Object userObject;
        DevicePropertySheetObject propertySheetObject = null;

        // A node without a user object cannot be shown; the button is disabled so it cannot be
        // clicked again for this node.
        if ((userObject = node.getUserObject()) == null) {
            propertiesButton_.setEnabled(false);
            setBusy(false);

            return;
        }

        if (userObject instanceof SlotObject) {

            SlotObject slot = (SlotObject) userObject;
            DriveInfo drive;

            // A slot without a drive either reports a remote drive or disables the button.
            // Example: a remote drive in slot 3 of a robot with slot numbers gives
            // FMT_slot_has_remote_drive formatted with "3"; a robot without slot numbers gets the
            // fixed LB_robot_has_remote_drive text.
            if ((drive = slot.getDrive()) == null) {

                if (slot.isRemotelyAttachedDrive()) {

                     String msg;

                     if (slot.getRobot().hasSlotNumbers()) {

                        msg = SharedUtil.format(FMT_slot_has_remote_drive, "" + slot.getAddress());

                     } else {

                        msg = LB_robot_has_remote_drive;
                     }

                     displayInfoMsg(slot.getDisplayName(), msg);

                } else {

                     propertiesButton_.setEnabled(false);
                }

                setBusy(false);

                return;
            }

            // A slot holding a drive gets a new DrivePropertySheetObject built from that drive,
            // the page's host name and the wizard's server portal.
            propertySheetObject = new DrivePropertySheetObject(
                    drive, getHostname(), getDeviceWizardInfo().getServerPortal());

        } else if (userObject instanceof DevicePropertySheetObject) {

            propertySheetObject = (DevicePropertySheetObject) userObject;

        } else {

            // Any other user object type is not shown in a dialog; the button is disabled instead.
            propertiesButton_.setEnabled(false); // invalid tree element (users can only select legal elements)
            setBusy(false);

            return;
        }

        GlobalDeviceInfo device;

        // A property sheet object with no device behind it is treated the same way as an unknown
        // node.
        if ((device = propertySheetObject.getDevice()) == null) {

            propertiesButton_.setEnabled(false); // invalid tree element (users can only select legal elements)
            setBusy(false);

            return;
        }

        // A robot with a blank inquiry string gets an information message naming its robot number
        // and control host instead of a dialog, as the inline note says scan data lives on that
        // host.
        if ((device instanceof RobotInfo) && SharedUtil.isBlank(((RobotInfo) device).getInquiryString())) {

            // robot scan information is only available on its control host
            RobotInfo robot = (RobotInfo) device;
            String msg = SharedUtil.format(FMT_robot_scan_info_is_remote, new Object[] { // Strings
                        robot.getRobotNumberString(), robot.getRobotControlHostname() });

            displayInfoMsg(robot.getDisplayName(), msg);
            setBusy(false);

            return;
        }

        // create and open (display) the following property sheets on PropertyDialog:
        // RobotInfo - device sheet, SCSIInfo
        // DriveInfo - device sheet, Additional Drive Attributes
        PropertyDialog propertyDialog = new PropertyDialog(getDeviceWizardInfo().getWizard().getParentDialog());
        // Robots and any other non-drive device use the robot help topic; only DriveInfo devices
        // switch to the drive topic.
        String helpTopic = "MMDevWizRobotPropHelp";
       
		helpTopic = "MMDevWizRobotPropHelp";
 
        if (device instanceof DriveInfo) {
            helpTopic = "MMDevWizDrivePropHelp";
        }

        HelpTopicInfo helpTopicInfo = new HelpTopicInfo( "Wizard", helpTopic );
        propertyDialog.setHelpTopicInfo( helpTopicInfo );

        // The main sheet is shown first, so the SCSI or additional-attribute tab added below
        // always follows it.
        propertyDialog.showObject(propertySheetObject);

        // Robots get an extra SCSI tab only when their SCSI information is present; a null
        // SCSIInfo leaves the dialog with the main sheet alone.
        if (device instanceof RobotInfo) {

            SCSIInfo scsi = device.getSCSIInfo();

            if (scsi != null) {

                PropertySheet sheet = new PropertySheet();

                sheet.showObject(scsi);
                propertyDialog.addTab(scsi.getPropertySheetTabName(), sheet);
            }
        }

        // Add a tab with the additional drive attributes, if the current drive has any

        if (device instanceof DriveInfo) {

            DriveInfo drive = (DriveInfo) device;
            AdditionalDriveInfoSheet driveAttrSheet = new AdditionalDriveInfoSheet(drive);

            // The tab is added only when the sheet found something to show, currently tape alert
            // support, so drives without it keep a single-tab dialog.
            if (driveAttrSheet.driveHasAdditionalInfo()) {
                propertyDialog.addTab(LB_Additional_Information, driveAttrSheet);
            }
        }

        propertyDialog.setLocationRelativeTo(getDeviceWizardInfo().getWizard().getParentDialog());
        propertyDialog.setVisible(true);

        // saveChanges is read right after setVisible returns; only saved changes with a non-null
        // change history are passed to the tree for this node.
        if (propertyDialog.saveChanges()) {

            PropertyChangeHistory changes; // track changes on a per-property sheet tab basis

            if ((changes = propertyDialog.getChangedValues()) != null) {
                tree_.setChangedValues(node, changes);
            }
        }

        // Normal exit path; clears the busy flag set at the start of this call.
        setBusy(false);
    } // propertiesButton_clicked() //######################################################################

    /*
     * Guards against opening the property dialog more than once at a time.
     */
    private boolean busyState = false;
    /**
     * Lock object so the read and write inside setBusy happen as one step; two callers can never
     * both see false and both open a dialog.
     */
    private Object busyLock = new Object();

    // Returns previous state, but *sets* state also
    private boolean setBusy(boolean busy) {

        // Swaps in the new state and returns the old one, e.g. false then setBusy(true) returns
        // false and leaves true, so the caller knows it now owns the dialog.
        synchronized (busyLock) {

            boolean busyState_was = busyState;

            busyState = busy;

            return busyState_was;
        }
    }

    /**
     * The next page receives the same device list this page edited, with changes made through the
     * property dialogs.
     */
    public Object getNextArgument() {
        return getDeviceWizardInfo().getDevices();
    }

    /**
     * Always moves on to panel 9.
     */
    public int getNextPanel() {
        return 9;
    }

    /**
     * Performs operations before this page is hidden.
     */
    protected boolean continueToNextPanel() {

		// With no device list there is nothing to check, so the page lets the wizard continue.
		if (getDeviceWizardInfo().getDevices() == null) 
		{
			return true;
		}

		// invalidSettings returns true both for hard errors and for warnings the user declined;
		// either way the page stays.
		if (invalidSettings()) 
		{
			return false; // logic can only deal with valid drv/rob type assignments
		}

		// With no enabled drive at all the user must answer Yes to go on; the count is only taken
		// once invalidSettings has passed.
		if ( getEnabledDrivesCount() < 1 
		&& ! doProceed		( ERRORMSG_NO_ENABLED_DRIVES ))
		{
			return false;
		}

		// When undo is still possible the user confirms the commit; button index 0 (Continue)
		// turns undo off and proceeds, anything else keeps the page open.
		if (changesCanBeCancelled())
		{
			if ( doContinueDlg_ == null )
			{
				String[] buttonLabels = { vrts.shared.LocalizedConstants.BT_Continue,
						vrts.shared.LocalizedConstants.BT_Cancel };
				doContinueDlg_ = new AttentionDialog(	getDeviceWizardInfo().getDialog( this ), LB_Continue_and_commit_changes, getInfoImage(), buttonLabels,DG_Continue_qmark );
				AttentionDialog.resizeDialog( doContinueDlg_ );
				doContinueDlg_.pack();
			}

			doContinueDlg_.setVisible ( true );

			if ( doContinueDlg_.getSelectedButtonIndex() == 0 ) 
			{
				getDeviceWizardInfo().setCanUndoChanges( false );
				return true;
			}
			else
			{
				return false;
			}
		}

		return true;
	} 
    
    /**
     * Counts drives whose config status has bit 0x800000 set, both inside robots and standalone in
     * the device list. Example: a robot with drives A (bit set), B (bit clear) and a null entry,
     * plus a standalone drive C (bit set), gives 2.
     */
    private int getEnabledDrivesCount()
    {
		int enabledDrivesCount = 0;

		ArrayList devices = getDeviceWizardInfo().getDevices();
		Iterator iterator = devices.iterator();

		Object object;

		while ( iterator.hasNext() )
		{
			if ( (object = iterator.next()) instanceof RobotInfo )
			{
				RobotInfo robot = (RobotInfo) object;
				DriveInfo[] drives = robot.getDriveInfo();
				int ndrives = (drives == null) ? 0 : drives.length;

				for ( int d = 0; d < ndrives; d++ )
				{
					if ( drives[d] != null )
					{
						DriveInfo drive = drives[d];
						if ( ( drive.getConfigStatus() & 0x800000 ) > 0 )
						{
							++enabledDrivesCount;
						}
					}
				}
			}
			else if ( object instanceof DriveInfo )
			{
				if ( ( ( (DriveInfo) object ).getConfigStatus() & 0x800000 ) > 0 )
				{
					++enabledDrivesCount;
				}
			}
		}

		return enabledDrivesCount;
	}

    /**
     * Checks to see if the user has done anything that would make it impossible
     * for the Robot Configuration Wizard software to know what drive and robot
     * objects it needs to manage.
     */
    private boolean invalidSettings() {

        Object object;
        ArrayList devices = getDeviceWizardInfo().getDevices();
        Iterator iterator = devices.iterator();

        Vector enabledRobotsWithNoEnabledDrives = new Vector(10);
        Vector disabledRobotsWithEnabledDrives = new Vector(10);

        while (iterator.hasNext()) {

            if ((object = iterator.next()) instanceof RobotInfo) {

                RobotInfo robot = (RobotInfo) object;
                boolean robotEnabled = (robot.getConfigStatus() & 0x800000) > 0;

                if (robotEnabled && (robot.getRobotType() == null)) {

                    String msg = format(FMT_Must_specify_robot_type_for_robotArg, robot.getInquiryDisplayName());

                    displayErrorMessage(msg);

                    return true;
                }

                int nEnabledDrives = 0;
                DriveInfo drive;
                Object[] drives = robot.getDriveInfo();
                int ndrives = (drives == null) ? 0 : drives.length;

                D: for (int d = 0; d < ndrives; d++) {

                    if (drives[d] != null) {

                        drive = (DriveInfo) drives[d];

                        // A robot's drive list may hold drives with a different robot number;
                        // those are skipped here and neither validated nor counted for this robot.
                        if (robot.getRobotNumber() != drive.getRobotNumber()) {
                            // only drives that belong to this robot are checked here
                            continue D;
                        }

                        // Besides the type check, isInvalidDrive adds the drive's robot to the
                        // disabled-robot vector when an enabled drive points to a disabled robot.
                        if (isInvalidDrive(drive, disabledRobotsWithEnabledDrives)) {
                            return true;
                        }

                        if ((drive.getConfigStatus() & 0x800000) > 0) {
                            ++nEnabledDrives;
                        }

                    } // != null
                } // for each KNOWN drive in this robot

                // A robot is reported once at most: enabled with no enabled drives, or disabled
                // with enabled drives and not already added by isInvalidDrive.
                if (robotEnabled && (nEnabledDrives < 1)) {
                    enabledRobotsWithNoEnabledDrives.add(robot);
                } else if ((robotEnabled == false) && (nEnabledDrives > 0) && disabledRobotsWithEnabledDrives.contains(robot) == false) {
                    disabledRobotsWithEnabledDrives.add(robot);
                }

            } else if ((object instanceof DriveInfo) && isInvalidDrive((DriveInfo) object, disabledRobotsWithEnabledDrives)) {
                return true;
            }

        } // while//======================================================================

        String msg;

        if (enabledRobotsWithNoEnabledDrives.size() > 0) {

            String robotList = getRobotList(enabledRobotsWithNoEnabledDrives);

            msg = SharedUtil.format(ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES, robotList) + ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES2;

            if (!doProceed(msg)) {
                return true;
            }
        }

        if (disabledRobotsWithEnabledDrives.size() > 0) {

        	msg = SharedUtil.format(ERRORMSG_ROBDRIVES_WITH_DISABLED_ROBOT, getRobotList(disabledRobotsWithEnabledDrives));

            if (!doProceed(msg)) {
                return true;
            }
        }

        return false;

    } // invalidSettings() //======================================================================

    /**
     * Returns true only for an enabled drive with no drive type, after showing an error; a null
     * drive or vector returns false at once. As a side effect an enabled drive whose RobotInfo
     * lacks bit 0x800000 adds that robot to the vector, once only.
     */
    private boolean isInvalidDrive(final DriveInfo drive, final Vector disabledRobotsWithEnabledDrives) {

        if (drive == null) {

            return false;
        }

        if (disabledRobotsWithEnabledDrives == null) {

            return false;
        }

        String msg;
        boolean driveEnabled = (drive.getConfigStatus() & 0x800000) > 0;

        if (driveEnabled && (drive.getDriveType() == null)) {

            msg = format(FMT_Must_specify_drive_type_for_driveArg, drive.getDriveName());
            displayErrorMessage(msg);

            return true;
        }

        RobotInfo robot = drive.getRobotInfo();

        if ((robot != null) && driveEnabled && ((robot.getConfigStatus() & 0x800000) == 0)) {

            if (disabledRobotsWithEnabledDrives.contains(robot) == false) {
                disabledRobotsWithEnabledDrives.add(robot);
            }
        }

        return false;
    } // isInvalidDrive(DriveInfo,Vector) //======================================================================

    /**
     * Appends the continue-and-save question after a blank line; true means the user chose Yes.
     */
    private boolean doProceed(String msg) {

        msg += "\n\n" + ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE; // dialog message
        String dialogTitle = DG_Continue_qmark;

        // return false == don't do it

        return displayYesNoMessage(dialogTitle, msg);
    }

    /**
     * Builds one tab-indented line per robot with its number and upper-cased type identifier,
     * joined by newlines with none after the last. Example: robots 0 and 2 give "\t<robot 0
     * text>\n\t<robot 2 text>". A null vector gives "".
     */
    private String getRobotList(final Vector robots) {

        if (robots == null) {
            return "";
        }

        String displayStr;
        // Starting capacity assumes about 30 characters per robot line; the buffer grows if a line
        // is longer.
        StringBuffer s = new StringBuffer(robots.size() * 30);
        Object[] args = new Object[2];
        Enumeration robotEnum = robots.elements();

        for (boolean hasMoreElements = robotEnum.hasMoreElements(); hasMoreElements;) {
            RobotInfo robot;

            try {
                robot = (RobotInfo) robotEnum.nextElement();
            } catch (ClassCastException e) {
                e.printStackTrace(Debug.out);

                continue;
            }

            if (robot == null) {
                continue;
            }

            args[0] = new Integer(robot.getRobotNumber());
            args[1] = robot.getRobotTypeIdentifier().toUpperCase();
            displayStr = SharedUtil.format(FMT_Robot_number_and_type, args);

            s.append("\t");
            s.append(displayStr);

            if (hasMoreElements = robotEnum.hasMoreElements()) {
                s.append("\n");
            }
        }

        return s.toString();
    }

    /**
     * Undo is possible only while the wizard flag allows it and some database backup exists: the
     * global one, or at least one host in a non-null, non-empty backed-up host list.
     */
    private boolean changesCanBeCancelled() {

        if (getDeviceWizardInfo().canUndoChanges() == false) {
            return false;
        }

        if (getDeviceWizardInfo().isGlobalDBBackedUp()) {
            return true;
        }

        ArrayList backedUpHosts = getDeviceWizardInfo().getBackedUpDBHosts();

        return (backedUpHosts == null) ? false : (backedUpHosts.size() > 0);
    }

    /**
     * Displays the message using the standard <code>AttentionDialog</code> with
     * Yes and No buttons.
     * 
     * @param title
     *            String that contains <code>AttentionDialog</code>'s title text that will be
     *            displayed on its frame.
     * @param msg
     *            String that contains <code>AttentionDialog</code>'s message
     * @return boolean flag that holds the result of the user's actions - true=YES - false=NO
     */
    private boolean displayYesNoMessage(final String title,final String msg) {

        // A blank message shows no dialog and counts as No.
        if (SharedUtil.isBlank(msg)) {
            return false;
        }

        AttentionDialog dialog = new AttentionDialog( getDeviceWizardInfo().getDialog(this),msg, new String[]{BT_Yes,BT_No},title);

        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);

        int selectedButtonIndex = dialog.getSelectedButtonIndex();

        // The dialog is disposed after its answer is read, so each question builds a fresh dialog.
        dialog.dispose();

        dialog = null;

        // Button index 0 is Yes; No or any other index returns false.
        return (selectedButtonIndex == 0) ? true : false;
    }

    // -------------------------------------------------------------
    public boolean helpPageAvailableHere() {
        return true;
    }

    // ------------------------------------------------------------------------------
    // Method to get the HelpTopicInfo of specified WizardPanel
    public HelpTopicInfo getHelpTopicInfo() {
    	// Every help topic on this page and in its property dialogs uses the "Wizard" help set.
    	String helpSet = "Wizard";

        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizTreeHelp");
        }

        return helpTopicInfo_;
    }

    //******************************************************************************************
    // Class used to wrap additional drive information in a property dialog tab
    class AdditionalDriveInfoSheet extends JPanel {
        private boolean additionalInfo_ = false;

        public AdditionalDriveInfoSheet(final DriveInfo drive) {
            super(new BorderLayout());
            setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

            MultilineLabel textArea = new MultilineLabel();
            JScrollPane scroller = new JScrollPane(textArea);

            add(new CommonLabel(vrts.nbu.admin.devicemgmt.LocalizedConstants.LBc_Drive_Attributes), BorderLayout.NORTH);
            add(scroller, BorderLayout.CENTER);

            // Only tape alert support sets the flag; a drive without it leaves the sheet empty and
            // unused.
            if (drive.isTapeAlertSupported()) {
                additionalInfo_ = true;
                textArea.append(vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_Drive_Supports_Tape_Alert);
                textArea.append("\n");
            }
        }

        public boolean driveHasAdditionalInfo() {
            return additionalInfo_;
        }
    } // AdditionalDriveInfoSheet
      //******************************************************************************************

} // TreePage //#################################################
