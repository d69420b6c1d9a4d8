/*
 * Runs the dialog in which a drive is created or changed. It holds a drive name field with
 * optional name rules, a table of host paths, a drive type list, robotic library settings, a
 * serial number display and a cleaning frequency. Callers construct it once and then call one of
 * the initialize overloads; these reset the widgets, load the drive types the local host accepts
 * and, in change mode, fill the table and snapshot the starting paths into origList. Host paths
 * come in through the public setDevicePingInfo overloads and updateTable, and every widget event
 * ends in initWidgets, which decides whether OK is enabled and whether cleaning frequency is
 * shown. After OK, callers read the result through the getters, where getDeleteList and
 * getAddList(true) diff the table against origList and getAddList(true) also fills the list that
 * getUpdateList returns.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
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
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.misc.dto.ACSOptions;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DrivePathInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog that acts as its own listener for button actions, drive type item changes and drive name
 * caret moves; each of those handlers finishes by calling initWidgets so the OK button and the
 * cleaning frequency controls follow the current state.
 */
final class DriveDialog extends DeviceMgmtDialog implements ActionListener, ItemListener, LocalizedConstants, CaretListener
{
	/**
	 * Either "new-drive" or "change-drive", set by the initialize overloads; helpButton_clicked
	 * picks its help topic from it.
	 */
	private String           mode_               = "new-drive";
	private ServerPortal distributedServerPortal_;
	private IHostAttrPortal      hostAttrDelegate_;
	private DeviceDelegate        devicePortal_;
	/**
	 * Header of the tenth table column; createTable looks the column up by this header so it can
	 * hide it from the view while the model keeps it.
	 */
	private String           HOSTINFO = "hostinfo";
	/**
	 * Stays 0 in new-drive mode; in change mode it is copied from the DriveInfo being edited.
	 */
	private int			     driveIndex          = 0;
	private DriveInfo        driveInfo = null;
	/**
	 * Snapshot of the paths the drive had when change mode opened, with the drive's own path at
	 * index 0; getDeleteList and getAddList(true) iterate it, so they need a change-mode
	 * initialize to have run first.
	 */
	private DrivePathInfo    origList[] = null;
	private MediaManagerInfo mediaManagerInfo = null;
	private AddHostPathDialog addHostPathDialog = null;
	private ChangeHostPathDialog changeHostPathDialog = null;

	private CommonTextField     driveNameField = null;
	/**
	 * Name shown when change mode opened; getNewAsciiDriveName compares the field against it to
	 * report only a changed name.
	 */
	private String	         origDriveName = null;
	private CommonCheckBox      seedCheckBox = null;
	private CommonImageButton   seedButton = null;
	private CommonImageButton	addButton = null;
	private CommonImageButton   changeButton = null;
	private CommonImageButton	removeButton = null;
	private MyTableModel        tableModel = null;
	private JVTable        table = null;
	/**
	 * True once any row has been added and false again once the table is emptied; initWidgets
	 * requires it before enabling OK.
	 */
	private boolean             hasHostPath = false;
	private CommonLabel         cleanFreqLabel = null;
	private CommonNumberSpinner cleanFreqNumSpinner = null;
	/**
	 * Mirrors whether the cleaning frequency label and spinner are shown; getCleaningFrequency
	 * returns 0 when they are hidden.
	 */
	private boolean             cleanFreqVisible = false;

	private LightComboBox       driveTypeComBox = null;
	private CommonCheckBox      isRoboticCheckBox = null;

	private LightComboBox       robotLibraryComBox = null;

	private JPanel              robotDriveOptionPanel = null;
	private CommonNumberSpinner robotDriveNumberSpinner;
	private CommonNumberSpinner acsNumberSpinner = null;
	private CommonNumberSpinner lsmNumberSpinner = null;
	private CommonNumberSpinner panelNumberSpinner = null;
	private CommonNumberSpinner driveNumberSpinner = null;

	private CommonTextField     tlmTextField = null;
	private CommonTextField     tlhTextField = null;

	private CardLayout          robDriNumCardLayout = null;

	/**
	 * Read-only display of the serial number, disabled in createSerialNumberPanel.
	 */
	protected CommonTextField m_serialNumber = null;
	/**
	 * Serial number of the drive under change; it is passed on to the add and change host path
	 * dialogs when they are created.
	 */
	private String serialNumber = null;

	private CommonImageButton   okButton   = null;
	/**
	 * Array of types from the host, kept as received; getDriveType indexes it with the combo box's
	 * selected index.
	 */
	private DriveType           driveTypes[] = null;
	/**
	 * One HostInfo per table row, appended by addToTable and removed by removeSelectedTableRows
	 * using the row index, so it follows the table's row order.
	 */
	private Vector hostInfoVector = new Vector();

	ConfigureNameSeedDialog configNameSeedDialog = null;
	/**
	 * Maps each label shown in the robotic library combo box to its RobotInfo; getRobotInfo
	 * resolves the selected label through it, so both must be rebuilt together.
	 */
	private HashMap             robotsMap = new HashMap();
	/**
	 * Hosts of the table rows keyed by display name, so a host with several paths contributes its
	 * robots only once.
	 */
	private HashMap             hostMap   = new HashMap();
	/**
	 * Last caret position seen in the drive name field; a value above 0 is what initWidgets takes
	 * as a non-empty name.
	 */
	private int                 driveNameCaret = 0;

	/**
	 * Existing paths whose enabled flag or SCSI protection changed; replaced on every getAddList
	 * call and filled only when compare is true.
	 */
	private Vector updateDrivePathList = new Vector();
	/*
	 * Table column indices
	 */
	private final static int  COL_HOST          = 0;
	/**
	 * Model column indices; a row array built by addToTable puts each value at these positions,
	 * and COL_HOSTINFO holds the HostInfo object rather than a string.
	 */
	private final static int  COL_NDMP_HOST 		= 1;
	private final static int  COL_PATH          = 2;
	private final static int  COL_PORT    		= 3;
	private final static int  COL_BUS           = 4;
	private final static int  COL_TARGET        = 5;
	private final static int  COL_LUN    		= 6;
	private final static int  COL_ENABLED       = 7;
    private final static int  COL_PROTECTION    = 8;
	private final static int  COL_HOSTINFO	    = 9;

	/**
	 * Column count of the model including the hidden HostInfo column, so the view shows one column
	 * fewer.
	 */
	private final static int  NUM_COLUMNS = 10;
	private final static int  SCROLL_PANE_WIDTH = 600;
	private final static int  SCROLL_PANE_HEIGHT = 150;


	/*
	 * Constructors
	 */
	public DriveDialog(DeviceMgmtInf DeviceMgmtInf, ServerPortal sp, boolean modal, ActionListener cidListener)
	{
		// Widgets are created inside createMainPanel here, so every widget field is null until
		// this constructor has run.
		super(DeviceMgmtInf, modal, cidListener);
		distributedServerPortal_ = sp;
		hostAttrDelegate_ = distributedServerPortal_.getHostAttrDelegate();
		devicePortal_ =  distributedServerPortal_.getDevicePortal();
		setLayout(new GridBagLayout());

		// Main panel sits on the first grid row and the OK, Cancel and Help buttons from the base
		// class on the second.
		GUIHelper.addTo(this, createMainPanel(), 0, 0, 10, 1, new Insets(0, 0, 10, 0), 1.0, 0.0);
		GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1, 12,
						0, new Insets(0, 0, 10, 10), 1.0, 0.0);

		addWindowListener(new DialogCloser());
		helpButton_.addActionListener(this);
		
        // The OK button comes from the button panel built by the base class; initWidgets enables
        // and disables it.
        okButton = getButton("OK");
        setDefaultButton(okButton);
        setResizable(false);
		pack();
	}

	/**
	 * Prepares the dialog for a new drive; no path table rows and no origList exist afterwards
	 * until paths are added.
	 */
	public void initialize(MediaManagerInfo mmInfo)
	{
		setTitle(DG_NEW_DRIVE);
		setIconImage(SharedUtil.getImage(URL_GF_new_drive));
		mode_ = "new-drive";
		mediaManagerInfo = mmInfo;
		init();
	}

	/**
	 * Prepares the dialog to change an existing drive: resets it, then fills the name, type,
	 * cleaning frequency, serial number, path rows and robot settings from the DriveInfo. A null
	 * drive leaves the dialog in the reset state with change-mode title and help.
	 */
	public void initialize(MediaManagerInfo mmInfo, DriveInfo drive)
	{
		setTitle(DG_CHANGE_DRIVE);
		setIconImage(SharedUtil.getImage(URL_GFs_tape_drive));
		mode_ = "change-drive";
		mediaManagerInfo = mmInfo;
		init();
		if (drive != null)
		{
			driveIndex = drive.getDriveIndex();
			driveInfo = drive;
			origDriveName = driveInfo.getDriveName();
			driveNameField.setText(origDriveName);
			setDriveType(DriveTypeProvider.getDisplayName(driveInfo.getDriveTypeOrdinal()));
			cleanFreqNumSpinner.setCurrentValue(driveInfo.getCleaningFrequency());

			serialNumber = drive.getSerialNumber();
			m_serialNumber.setText(serialNumber);

			// origList is cleared before it is rebuilt so no entries from an earlier drive remain.
			origList = null;
			seedCheckBox.setVisible(false);
			seedButton.setVisible(false);
			// The drive's own path is the first table row; the entries of getDriveInfoList follow
			// it in order.
			addToTable(drive.getDeviceHostInfo(), drive.isPathEnabled(), drive.getDeviceHostname(), drive.getNDMPHostname(),
				drive.getDrivePath(), String.valueOf(drive.getPort()), String.valueOf(drive.getBus()), String.valueOf(drive.getTarget()),
				String.valueOf(drive.getLun()), drive.getSCSIProtection());

			DriveInfo[] dInfo = drive.getDriveInfoList();
			// One slot for the drive's own path plus one per extra path; with two extra paths the
			// array has three entries, the own path at index 0 and the extras at 1 and 2.
			origList = new DrivePathInfo[dInfo.length + 1];
			origList[0] = new DrivePathInfo(drive.getDeviceHostInfo(), drive.isPathEnabled(), drive.getDeviceHostname(), drive.getNDMPHostname(),
				drive.getDrivePath(), String.valueOf(drive.getPort()), String.valueOf(drive.getBus()), String.valueOf(drive.getTarget()),
				String.valueOf(drive.getLun()), drive.getSCSIProtection());

			for (int i = 0; i < dInfo.length; i++)
			{
				addToTable(dInfo[i].getDeviceHostInfo(), dInfo[i].isPathEnabled(), dInfo[i].getDeviceHostname(), dInfo[i].getNDMPHostname(),
					dInfo[i].getDrivePath(), String.valueOf(dInfo[i].getPort()), String.valueOf(dInfo[i].getBus()), String.valueOf(dInfo[i].getTarget()),
					String.valueOf(dInfo[i].getLun()), dInfo[i].getSCSIProtection());
  				origList[i + 1] = new DrivePathInfo(dInfo[i].getDeviceHostInfo(), dInfo[i].isPathEnabled(), dInfo[i].getDeviceHostname(), dInfo[i].getNDMPHostname(),
					dInfo[i].getDrivePath(), String.valueOf(dInfo[i].getPort()), String.valueOf(dInfo[i].getBus()), String.valueOf(dInfo[i].getTarget()),
					String.valueOf(dInfo[i].getLun()), dInfo[i].getSCSIProtection());
			}

			// Rows on cluster nodes that are neither active nor virtual are greyed out once all
			// rows exist.
			disableInactiveNodePathRows();
			if (driveInfo.isRobotic())
			{
  				isRoboticCheckBox.setEnabled(true);
				isRoboticCheckBox.setSelected(true);
				setRoboticSelected(true);
				// The combo box must hold the robot labels before setSelectedItem below can match
				// one of them.
				updateRobotLibraryComBox(getAllAvailableRobots());

				// Builds a label made of the upper-cased robot type, the robot number in
				// parentheses and, when present, " - " and the device host.
				StringBuilder s = new StringBuilder(30);
				s.append(SharedUtil.nullToEmptyString(driveInfo.getRobotTypeIdentifier()).toUpperCase());
				s.append("(");
				s.append(driveInfo.getRobotNumberString());
				s.append(")");
				String rHost = driveInfo.getDeviceHostname();
				if (! SharedUtil.isBlank(rHost))
				{
					s.append(" - ");
					s.append(rHost);
				}

				String selctedRobot = s.toString();
				// For an ACS robot with both a view name and a control host the label uses the
				// same "view - host" form that getAllAvailableRobots uses as a map key, so the
				// selection can match.
				if (driveInfo.getRobotInfo().getRobotTypeDisplayName().equals(LocalizedConstants.CH_ACS)
					&& driveInfo.getRobotInfo().getViewDisplayName() != null
					&& driveInfo.getRobotInfo().getRobotControlHostname() != null
				)
				{
					selctedRobot = driveInfo.getRobotInfo().getViewDisplayName() + " - " +
						driveInfo.getRobotInfo().getRobotControlHostname();
				}
				// Selecting an item fires the combo box's item listener, which shows the option
				// card that matches the label prefix.
				robotLibraryComBox.setSelectedItem(selctedRobot);
				robotDriveNumberSpinner.setCurrentValue(driveInfo.getRobotDriveNumber());

				String robotType = driveInfo.getRobotInfo().getRobotTypeIdentifier();

				// Only the fields on the card for this robot type are filled; ACS options are
				// skipped when the drive has none.
				if (robotType.equalsIgnoreCase("acs"))
				{
					ACSOptions options = driveInfo.getACSOptions();
					if (options != null)
					{
						acsNumberSpinner.setCurrentValue(options.acs);
						lsmNumberSpinner.setCurrentValue(options.lsm);
						panelNumberSpinner.setCurrentValue(options.panel);
						driveNumberSpinner.setCurrentValue(options.drive);
					}
				}
				else if (robotType.equalsIgnoreCase("tlh"))
				{
					tlhTextField.setText(driveInfo.getVendorDriveName());
				}
				else if (robotType.equalsIgnoreCase("tlm"))
				{
					tlmTextField.setText(driveInfo.getVendorDriveName());
				}
			}
			// Recomputes OK state and cleaning frequency visibility now that every field is
			// filled.
			initWidgets();
		}
	}

    /*
     * Page Initialization
     */
	private void init()
	{
		// reset clears the drive type combo box, so the list loaded below is the only content it
		// has.
		reset();
		HostInfo hostInfo = getHostInfo();
		if (hostInfo != null)
		{
			try
			{
				// Asks the server for the drive types valid on the local host; on PortalException
				// the combo box stays empty and getDriveType returns null.
				initDriveType(hostAttrDelegate_.getValidDriveTypes(hostInfo.getHostname()));
			}
			catch(PortalException e){
          }
		}
	}

	/**
	 * Fills the drive type combo box from the host's list. A null entry is shown as a blank item,
	 * and optical types are left out of the combo box while driveTypes keeps the full array.
	 */
	private void initDriveType(DriveType[] dTypes)
	{
		driveTypes = dTypes;
		if (dTypes != null)
		{
			for(int i = 0; i < dTypes.length; i++)
			{
				if (dTypes[i] == null)
				{
					debugPrint("driveTypes_init(DriveType[]) - WARNING: index " + i + " contains NULL object.");
					driveTypeComBox.addItem("  ");
				}
				else if(!dTypes[i].isOptical())
				{
					driveTypeComBox.addItem(dTypes[i].getDisplayName());
				}
			}
			// Selecting an item fires itemStateChanged on this dialog, which reruns initWidgets
			// and clears the robotic selection.
			if(dTypes.length > 0)
				driveTypeComBox.setSelectedIndex(0);
		}
	}

	/**
	 * Replaces the robotic library items; passing null leaves the combo box empty.
	 */
	private void updateRobotLibraryComBox(Object[] robots)
	{
		robotLibraryComBox.removeAllItems();
		if(robots != null)
		{
			for(int i = 0; i < robots.length; i++)
			{
				robotLibraryComBox.addItem(robots[i]);
			}
		}
	}

	/**
	 * Rebuilds robotsMap from the robots attached to the table's hosts and returns its labels.
	 * Hosts are first merged by display name, then each host's robots go through a RobotFilter set
	 * to the current drive type. With an empty host vector both maps stay empty and an empty array
	 * comes back. The label order follows HashMap key order, not the order of the table rows.
	 */
	private Object[] getAllAvailableRobots()
	{
		robotsMap.clear();
		hostMap.clear();

		if (hostInfoVector.size() > 0)
		{
   		    Iterator iter = hostInfoVector.iterator();

			RobotFilter robotFilter = new RobotFilter();
			robotFilter.driveType = getDriveType();

			HostInfo hInfo = null;

			while(iter.hasNext())
			{
				hInfo = (HostInfo)iter.next();
				hostMap.put(hInfo.getDisplayName(), hInfo);
			}

			iter = hostMap.values().iterator();
			while(iter.hasNext())
    		{
			    hInfo = (HostInfo)iter.next();
				RobotInfo[] robots = robotFilter.filter(hInfo.getRobotInfo());
				if (robots == null)
				{
					continue;
				}
				for(int i = 0; i < robots.length; i++)
				{
    				System.out.println("Robot Type: "+robots[i].getRobotTypeDisplayName());
    				// ACS robots that have both a view name and a control host are keyed "view -
    				// host"; all other robots are keyed by their display name, so two robots with
    				// the same label collapse to the last one seen.
    				if (robots[i].getRobotTypeDisplayName().equals(LocalizedConstants.CH_ACS))
    				{
    					if (robots[i].getViewDisplayName() != null &&
    						robots[i].getRobotControlHostname() != null)
  						{
    					   robotsMap.put(robots[i].getViewDisplayName() + " - " + robots[i].getRobotControlHostname(), robots[i]);
  						}
    					else
    					{
    						System.out.println("ACS Drive !!!  "+robots[i].getDisplayName());
      					   robotsMap.put(robots[i].getDisplayName(), robots[i]);
    					}
					}
					else
					{
						robotsMap.put(robots[i].getDisplayName(), robots[i]);
					}
				}
			}
		}
		return robotsMap.keySet().toArray();
	}

	/**
	 * Clears all per-drive state so a reused dialog starts from scratch: maps, host vector, table
	 * rows, name, robotic and seed checkboxes, and the drive type list.
	 */
	private void reset()
	{
    	robotsMap.clear();
    	hostMap.clear();
		hostInfoVector.removeAllElements();
		removeTableRows();

		driveNameField.setText("");
		setRoboticSelected(false);
		isRoboticCheckBox.setSelected(false);
		seedCheckBox.setSelected(false);
		driveNameField.setEnabled(true);
		// Focus goes to the name field, which is also re-enabled in case name rules had disabled
		// it.
		driveNameField.requestFocus();
		driveTypeComBox.removeAllItems();
	}

	public void selectHostInfo(HostInfo hostInfo)
	{
	}

	/**
	 * Listeners are told about OK before the dialog hides; dropping addHostPathDialog makes the
	 * next Add click build a fresh path dialog.
	 */
	public void okButton_clicked()
	{
		fireOkButtonClicked();
		addHostPathDialog = null;
		this.setVisible(false);
	}

	/**
	 * Cancel notifies no one; it only discards the add path dialog and hides.
	 */
	public void cancelButton_clicked()
	{
		addHostPathDialog = null;
		this.setVisible(false);
	}

	/**
	 * Help topic depends on mode: the update topic for change-drive and the new-drive topic
	 * otherwise.
	 */
	public void helpButton_clicked()
	{
		String helpSet = "Main";
		if( mode_.equals("change-drive") )
		{
			Util.showHelpTopic(helpSet, "MMDriveUpdateHelp", Util.getWindow(this));
		}
		else
		{
			Util.showHelpTopic(helpSet, "MMDriveNewHelp", Util.getWindow(this));
		}
	}

	/**
	 * Shows the option card that matches the start of the selected label: "TLM", "TLH" or "ACS"
	 * select their own cards, any other label shows the robot drive number spinner, and an empty
	 * selection changes nothing.
	 */
	public void robotLibraryComBoxChanged()
	{
		String robotType = (String)robotLibraryComBox.getSelectedItem();
		if (robotType == null)
		{
			return;
		}
		if (robotType.startsWith("TLM"))
		{
			robDriNumCardLayout.show(robotDriveOptionPanel, "robotDriveOption_tlm");
		}
		else if (robotType.startsWith("TLH"))
		{
			robDriNumCardLayout.show(robotDriveOptionPanel, "robotDriveOption_tlh");
		}
		else if (robotType.startsWith("ACS"))
		{
			robDriNumCardLayout.show(robotDriveOptionPanel, "robotDriveOption_acs");
		}
		else
		{
			robDriNumCardLayout.show(robotDriveOptionPanel, "robotDriveOption_numeric");
		}
	}

	public int getDriveIndex()
	{
		return driveIndex;
	}

	public DriveInfo getDriveInfo()
	{
		return driveInfo;
	}

    /**
     * When true, getAsciiDriveName returns an empty name.
     */
    public boolean isUsingNameSeed()
    {
        return seedCheckBox.isSelected();
    }

	/**
	 * Answers "yes" or "no" for whether the drive is shared. It reads the cluster name of the
	 * DriveInfo set by the change-mode initialize; a clustered drive is judged by
	 * isClusterDriveShared. Otherwise it answers "yes" as soon as one row's host is not the same
	 * host as the first row's, so rows hostA, hostA give "no" and hostA, hostB give "yes"; an
	 * empty table gives "no".
	 */
	public String isShared()
	{
		int count = table.getRowCount();

		/*
		 * for direct-attach
		 */
		String firstHost = getFirstHostname();

		/*
		 * Get cluster name from DriveInfo to find clustered drive which is shared
		 */
        String clusterName = getDriveInfo().getDeviceHostInfo().getClusterName();
        if(!SharedUtil.isBlank(clusterName))
        {
            return isClusterDriveShared();
        }

		/*
		 * Normal device
		 */
		for (int i = 0; i < count; i++)
		{
			if (! HostnameValidator.isSameHost(firstHost, (String)tableModel.getValueAt(i, COL_HOST)))
			{
				return "yes";
			}
		}
		return "no";
	}

	/**
 	* Find a Clustered Drive is shared between two or more hosts.
 	* @return string "yes" or "no". When number of shared host count is less
    *         than 2 then it is not shared else its shared.
 	*/
    private String isClusterDriveShared()
	{
	    /*
	     * When Cluster SharedCount is more than 1 then its shared else its not shared.
	     */
		DriveInfo sharedDrives[] = getDriveInfo().getDriveInfoList();
		// The list holds the paths beside the drive's own path, so a length of 2 means three paths
		// and gives "yes", while a length of 1 gives "no".
		if (sharedDrives != null  && sharedDrives.length > 1)
		{
		    return "yes";
		}
		return "no";
	}

	public boolean isRobotic()
	{
		return isRoboticCheckBox.isSelected();
	}

	/**
	 * Every host lookup in this dialog starts from the local host info held by the management
	 * interface.
	 */
	public HostInfo getHostInfo()
	{
		return deviceMgmtInf_.getLocalHostInfo(false);
	}
	
	/**
	 * Returns an empty name while name rules are in use, whatever the field holds.
	 */
	public String getAsciiDriveName()
	{
		if (seedCheckBox.isSelected())
		{
			return "";
		}
		return driveNameField.getText();
	}

	/**
	 * Returns null when the field still equals the name loaded in change mode; in new mode
	 * origDriveName is null, so the field text is always returned.
	 */
	public String getNewAsciiDriveName()
	{
		String s = driveNameField.getText();
		if (s.equals(origDriveName))
			return null;
		return s;
	}

	private void setDriveType(String displayName)
	{
		driveTypeComBox.setSelectedItem(displayName);
	}

	/**
	 * Maps the combo box's selected index onto driveTypes. An empty selection returns null; an
	 * index past the array end is caught, logged and also returns null.
	 */
	public DriveType getDriveType()
	{
		int index = driveTypeComBox.getSelectedIndex();
		if(index != -1)
		{
			try {
				DriveType dtype = driveTypes[index];
				return dtype;
			} catch (Exception e) {
				e.printStackTrace(Debug.out);
				debugPrint("getDriveType() ERROR - no DriveType object at index=" + index);
			}
		}
		return null;
	}

	/**
	 * Returns 0 while the cleaning frequency controls are hidden, even if the spinner holds
	 * another value.
	 */
	public Integer getCleaningFrequency()
	{
		if (cleanFreqVisible)
		{
			return new Integer(cleanFreqNumSpinner.getCurrentValue());
		}
		return new Integer(0);
	}

	/**
	 * Resolves the selected label through robotsMap; returns null when nothing is selected or the
	 * label is not a key.
	 */
	public RobotInfo getRobotInfo()
	{
		String robotName = (String)robotLibraryComBox.getSelectedItem();
		if (robotName != null)
		{
			return (RobotInfo)robotsMap.get(robotName);
		}
		return null;
	}

	/**
	 * Value of the numeric card's spinner as a decimal string; the spinner's minimum is 1.
	 */
	public String getRobotDriveNumber()
	{
		return Integer.toString(robotDriveNumberSpinner.getCurrentValue());
	}

	/**
	 * Text from the card shown for TLH labels.
	 */
	public String getIBMDeviceName()
	{
		return tlhTextField.getText();
	}

	/**
	 * Text from the card shown for TLM labels.
	 */
	public String getDASDriveName()
	{
		return tlmTextField.getText();
	}

	/**
	 * Builds a new ACSOptions from the four spinners of the ACS card each time it is called.
	 */
	public ACSOptions getACSOptions()
	{
		return new ACSOptions(acsNumberSpinner.getCurrentValue(),
			lsmNumberSpinner.getCurrentValue(),
			panelNumberSpinner.getCurrentValue(),
			driveNumberSpinner.getCurrentValue());
	}

	/**
	 *  Returns the title of the dialog.
	 */
	public String getDialogTitle()
	{
		return getTitle();
	}
	public DeviceMgmtInf getDeviceMgmtInf()
	{
		return deviceMgmtInf_;
	}
	public ServerPortal getServerPortal()
	{
		return distributedServerPortal_;
	}
	/**
	 * Host column of row 0, or null when the table is empty; isShared compares every row against
	 * it.
	 */
	public String getFirstHostname()
	{
		int rowCount = tableModel.getRowCount();

		if( rowCount <= 0 )
		{
			return null;
		}
		return (String)tableModel.getValueAt(0, COL_HOST);
	}

	/**
	 * Host of the first row whose HostInfo reports an active node, or null when no row does;
	 * initWidgets needs a non-null result to enable OK and checkSSOLicense skips the license check
	 * on null.
	 */
	public String getActiveHostname()
	{
		int rowCount = tableModel.getRowCount();
		for( int i = 0; i < rowCount; i++ )
        {
            if( ((HostInfo)tableModel.getValueAt(i, COL_HOSTINFO)).isActiveNode() )
            {
                return (String)tableModel.getValueAt(i, COL_HOST);
            }
        }
		return null;
	}
	/**
	 * HostInfo of row 0 or null; the add and change path dialogs receive it before they are shown.
	 */
	public HostInfo getFirstHostInfo()
	{
		int rowCount = tableModel.getRowCount();
		if( rowCount <= 0 )
		{
			return null;
		}
		return (HostInfo)tableModel.getValueAt(0, COL_HOSTINFO);
	}
	public MediaManagerInfo getMediaManagerInfo()
	{
		return mediaManagerInfo;
	}

	/**
	 * Returns the starting paths that no longer appear in the table. Current rows are rebuilt as
	 * DrivePathInfo objects, marked disabled when their enabled column is not "yes", and each
	 * origList entry with no equal row is collected. With origList A, B and rows A, C the result
	 * is B alone.
	 */
	public DrivePathInfo[] getDeleteList()
	{
		int rowCount = tableModel.getRowCount();
		DrivePathInfo list[] = new DrivePathInfo[rowCount];
		Vector newList = new Vector();

		for(int i = 0; i < rowCount; i++)
		{
			list[i] = new DrivePathInfo((HostInfo)tableModel.getValueAt(i, COL_HOSTINFO), (String)tableModel.getValueAt(i, COL_HOST),
				(String)tableModel.getValueAt(i, COL_NDMP_HOST), (String)tableModel.getValueAt(i, COL_PATH), (String)tableModel.getValueAt(i, COL_PORT),
				(String)tableModel.getValueAt(i, COL_BUS), (String)tableModel.getValueAt(i, COL_TARGET), (String)tableModel.getValueAt(i, COL_LUN));

			// The enabled flag is copied so the equals comparison below sees the same state the
			// row shows.
			if(!((String)tableModel.getValueAt(i, COL_ENABLED)).equals("yes"))
			{
				list[i].setEnabled(false);
			}
		}

		for(int i = 0; i < origList.length; i++)
		{
			boolean hasDeleted = true;
			for(int j = 0; j < rowCount; j++)
			{
				if(origList[i].equals(list[j]))
				{
					hasDeleted = false;
					break;
				}
			}
			if(hasDeleted)
				newList.add(origList[i]);
		}

		DrivePathInfo[] newDrivePathList = new DrivePathInfo[newList.size()];
		newList.copyInto(newDrivePathList);
		return newDrivePathList;
	}

	/**
	 * With compare false, every table row is returned as a DrivePathInfo. With compare true, only
	 * rows equal to no origList entry are returned; rows that match but differ in enabled flag or
	 * SCSI protection go to updateDrivePathList instead. A new path on a host that already had a
	 * kept path is marked as not the first path, so with kept path on hostA and new paths on hostA
	 * and hostB only the hostA one is changed.
	 */
	public DrivePathInfo[] getAddList(boolean compare)
	{
		int rowCount = tableModel.getRowCount();
		DrivePathInfo list[] = new DrivePathInfo[rowCount];
		Vector newList = new Vector();
		// The update list is replaced on every call, so getUpdateList reflects only the latest
		// call with compare true.
		updateDrivePathList = new Vector();
		Vector oldHost = new Vector();

		boolean enabled;
		for(int i = 0; i < rowCount; i++)
		{
            String hostname = (String)tableModel.getValueAt(i, COL_HOST);

			list[i] = new DrivePathInfo((HostInfo)tableModel.getValueAt(i, COL_HOSTINFO),
                hostname, (String)tableModel.getValueAt(i, COL_NDMP_HOST), (String)tableModel.getValueAt(i, COL_PATH),
                (String)tableModel.getValueAt(i, COL_PORT), (String)tableModel.getValueAt(i, COL_BUS),
                (String)tableModel.getValueAt(i, COL_TARGET), (String)tableModel.getValueAt(i, COL_LUN),
				(String)tableModel.getValueAt(i, COL_PROTECTION));

			if(((String)tableModel.getValueAt(i, COL_ENABLED)).equals("yes"))
				enabled = true;
			else
				enabled = false;
			if(!enabled)
				list[i].setEnabled(false);
            list[i].setSCSIProtection((String)tableModel.getValueAt(i, COL_PROTECTION));
		}

		if(compare)
		{
			for(int i = 0; i < rowCount; i++)
			{
				boolean isNew = true;
				for(int j = 0; j < origList.length; j++)
				{
					if(list[i].equals(origList[j]))
					{
						isNew = false;
						if(list[i].isEnabled() != origList[j].isEnabled() || !(list[i].getSCSIProtection().equals(origList[j].getSCSIProtection())))
						{
							updateDrivePathList.add(list[i]);
						}
						break;
					}
				}
				if(isNew)
					newList.add(list[i]);
				else
					oldHost.add(list[i]);

			}

			// Kept paths are matched to new paths by host through HostnameValidator; the inner
			// break stops after the first new path for that host.
			for(int j = 0; j < oldHost.size(); j++)
			{
				for(int k = 0; k < newList.size(); k++)
				{
					String uniqHostName = ((DrivePathInfo)oldHost.get(j)).getHostname();

					DrivePathInfo dpInfo = (DrivePathInfo)newList.get(k);
					String newHostName = dpInfo.getHostname();

					if(HostnameValidator.isSameHost(uniqHostName, newHostName))
					{
						dpInfo.setFirstPath(false);
						break;
					}
				}
			}

			DrivePathInfo[] newDrivePathList = new DrivePathInfo[newList.size()];
			newList.copyInto(newDrivePathList);
			return newDrivePathList;
		}
		else
		{
		  return list;
		}
	}
	/**
	 * Copies updateDrivePathList as left by the most recent getAddList call; it is empty before
	 * any call with compare true.
	 */
	public DrivePathInfo[] getUpdateList()
	{
		DrivePathInfo[] updateList = new DrivePathInfo[updateDrivePathList.size()];
		updateDrivePathList.copyInto(updateList);
		return updateList;
	}

    /*
     * Widget Management
     */
	private void initWidgets()
	{
		DriveType driveType = getDriveType();
		if(driveType != null)
		{
			if( driveType.getIdentifier().equals("qscsi") )
			{
				isRoboticCheckBox.setEnabled(false);
				isRoboticCheckBox.setSelected(false);
				updateRobotLibraryComBox(null);
				setRoboticSelected(false);
			}
			else
			{
				isRoboticCheckBox.setEnabled(true);
			}
		}
		else
		{
			errorPrint("initWidgets(): WARNING - no selected drive type." );
		}

		// Example: a typed name (caret above 0) and one row on an active node enables OK; the same
		// row with the name field empty disables it unless name rules are checked.
		if(!seedCheckBox.isSelected())
		{
			if (driveNameCaret > 0)
			{
				if(hasHostPath && getActiveHostname() != null)
					okButton.setEnabled(true);
				else
					okButton.setEnabled(false);
			}
			else
				okButton.setEnabled(false);
		}
		/* if user checks the seedCheckBody, only need to check hasHostPath and activeHostname */
		else if(hasHostPath && getActiveHostname() != null)
			okButton.setEnabled(true);
		else
			okButton.setEnabled(false);

		boolean isDisplayed = true;
		if (isRoboticCheckBox.isSelected())
		{
			RobotInfo robot = getRobotInfo();
			if (robot != null)
			{
				String rtype = robot.getRobotTypeIdentifier();
				if (rtype.equalsIgnoreCase("acs") ||
					rtype.equalsIgnoreCase("odl") ||
					rtype.equalsIgnoreCase("lmf") ||
					rtype.equalsIgnoreCase("tlh"))
				{
					isDisplayed = false;
				}
			}
		}
		if (driveType!=null && driveType.getIdentifier().equals("qscsi"))
		{
			isDisplayed = false;
		}
		// The visibility flag set here is what getCleaningFrequency checks.
		cleanFreqSetVisible(isDisplayed);
	}

	/**
	 * Keeps cleanFreqVisible in step with what is shown.
	 */
	private void cleanFreqSetVisible(boolean tf)
	{
		cleanFreqLabel.setVisible(tf);
		cleanFreqNumSpinner.setVisible(tf);
		cleanFreqVisible = tf;
	}

	/**
	 * Three stacked panels: name, host path table, and drive information; only the last takes
	 * extra vertical space.
	 */
	private JPanel createMainPanel()
	{
		JPanel mainPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(mainPanel, createDriveNamePanel(), 0, 0, 18, 1,
						new Insets(10, 10, 10, 10), 1.0, 0.0);
		GUIHelper.addTo(mainPanel, createTablePanel(), 0, 1, 18, 1,
						new Insets(0, 10, 10, 10), 1.0, 0.0);
		GUIHelper.addTo(mainPanel, createDriveInfoPanel(), 0, 2, 18, 1,
						new Insets(0, 10, 10, 10), 1.0, 1.0);
		return mainPanel;
	}

	private JPanel createDriveNamePanel()
	{
		JPanel driveNamePanel = new JPanel(new GridBagLayout());
		CommonLabel driveNameLabel	= new CommonLabel(LBc_Drive_Name);
		driveNameField = new CommonTextField();
		seedCheckBox = new CommonCheckBox(LB_Use_Drive_Name_Rules);
		seedButton = new CommonImageButton(BTe_Configure);

		driveNameField.setPreferredSize(new Dimension(350,27));
		driveNameField.addCaretListener(this);
		seedCheckBox.addActionListener(this);
		// The configure button opens the name rule dialog through its own action, which receives
		// this dialog and the server portal.
		seedButton.addActionListener(new ConfigureNameSeedAction(this.distributedServerPortal_,this));

		GUIHelper.addTo(driveNamePanel, driveNameLabel, 0, 0, 18,  0,
						new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(driveNamePanel, driveNameField, 0, 1, 18,  0,
						new Insets(0, 0, 2, 0), 1.0, 0.0);
		GUIHelper.addTo(driveNamePanel, seedCheckBox,   1, 1, 18,  0,
						new Insets(0, 10, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(driveNamePanel, seedButton, 2, 1, 12,  0,
						new Insets(0, 10, 2, 10), 1.0, 0.0);
		return driveNamePanel;
	}

	/**
	 * Table on the left spanning three rows, with Add, Change and Remove stacked on the right.
	 */
	private JPanel createTablePanel()
	{
		EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
		JPanel tablePanel = new JPanel(new GridBagLayout());
		tablePanel.setBorder(new TitledBorder(eBorder, LB_Host_Path_Info));
		createAddButton();
		createChangeButton();
		createRemoveButton();
		GUIHelper.addTo(tablePanel, createTable(), 0, 1, 10, 1, new Insets(0, 10, 10, 0),  0.0, 0.0, -1, 3);
		GUIHelper.addTo(tablePanel, addButton, 1, 1, 12, 2, new Insets(0, 10, 2, 10),  0.0, 0.0, 0, 1);
		GUIHelper.addTo(tablePanel, changeButton, 1, 2, 12, 2, new Insets(0, 10, 2, 10),  0.0, 0.0, 0, 1);
		GUIHelper.addTo(tablePanel, removeButton, 1, 3, 12, 2, new Insets(0, 10, 2, 10),  0.0, 0.0, 0, 1);
		return tablePanel;
	}
	/**
	 * Add is always enabled; Change and Remove start disabled until a row is selected.
	 */
	private void createAddButton()
	{
		addButton = new CommonImageButton(BTe_Add);
		addButton.setPreferredSize(new Dimension(90,27));
		addButton.setEnabled(true);
		addButton.addActionListener(
		   new ActionListener()
		   {
			  public void actionPerformed(ActionEvent ae)
			  {
				  // The add path dialog is built once and reused until OK or Cancel discards it,
				  // and it is reset before each showing.
				  if(addHostPathDialog == null)
				  {
					  addHostPathDialog = new AddHostPathDialog(DriveDialog.this, getServerPortal(), deviceMgmtInf_, serialNumber);
				  }
				  addHostPathDialog.setHostInfo(getFirstHostInfo());

				  // The device host field is enabled when the active node's host has a drive
				  // sharing license or when no row is on an active node.
				  if(checkSSOLicense())
		              addHostPathDialog.setDeviceHostEnabled(true);
	 	          else
	 		          addHostPathDialog.setDeviceHostEnabled(false);

	 	          addHostPathDialog.reset();
	 	          addHostPathDialog.setVisible(true);
			  }
		   }
		 );
	}
	private void createChangeButton()
	{
		changeButton = new CommonImageButton(BTe_Change_N);
		changeButton.setPreferredSize(new Dimension(120,27));
		changeButton.setMinimumSize(new Dimension(120,27));
		changeButton.setEnabled(false);
		changeButton.addActionListener(
		   new ActionListener()
		   {
			  public void actionPerformed(ActionEvent ae)
			  {
				  // Copies the first nine columns of the selected row as strings; the last slot,
				  // for the hidden HostInfo column, stays null.
				  int index = table.getSelectedRow();
				  String[] rowData = new String[NUM_COLUMNS];
				  if(index != -1)
				  {
					  int k = 0;
					  for(int i = 0; i < (NUM_COLUMNS - 1); i++, k++)
					  	rowData[k] = (String)tableModel.getValueAt(index, i);

					  if(changeHostPathDialog == null)
					  {
	 			          changeHostPathDialog = new ChangeHostPathDialog(DriveDialog.this, getServerPortal(), deviceMgmtInf_, serialNumber);
					  }
	 			      changeHostPathDialog.setHostInfo(getFirstHostInfo());

	 			     if(checkSSOLicense())
	 		     	 {
	 	     		 	changeHostPathDialog.setDeviceHostEnabled(true);
	             	 }
		             else
		             {
		     			changeHostPathDialog.setDeviceHostEnabled(false);
		             }

	 			     // The row index goes with the data so updateTable can later write the changes
	 			     // back to the same row.
	 			     changeHostPathDialog.populateData(rowData, index);
	 	             changeHostPathDialog.setVisible(true);
				  }
			  }
		   }
		 );
	}

	private void createRemoveButton()
	{
		removeButton = new CommonImageButton(BT_Remove);
		removeButton.setPreferredSize(new Dimension(90,27));
		removeButton.setEnabled(false);
		removeButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// Selection checks and row removal happen in removeSelectedTableRows.
					removeSelectedTableRows();
				}
			}
		);
	}

    /**
     * Builds the path table and its scroll pane. The HostInfo column is removed only from the
     * view's column model, so tableModel.getValueAt(row, COL_HOSTINFO) keeps working everywhere.
     * The selection listener enables Change and Remove only while a row is selected.
     */
    private JVScrollPane createTable()
	{
		String[] columnHeaders  = { CH_Host, CH_NDMP_Host, CH_Path, CH_Port, CH_Bus, CH_Target, CH_Lun, CH_Enabled,
			CH_Protection, HOSTINFO};

		tableModel = new MyTableModel(columnHeaders, 0);

		table = new JVTable(tableModel);

		// remove hostInfo from table
		TableColumn tableColumn = table.getColumn(HOSTINFO);
		table.getColumnModel().removeColumn(tableColumn);

		JVScrollPane scrollPane = new JVScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(SCROLL_PANE_WIDTH, SCROLL_PANE_HEIGHT));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		table.addListSelectionListener(
		   new ListSelectionListener()
		   {
			  public void valueChanged(ListSelectionEvent lse)
			  {
				  if(table.getSelectedRow() != -1)
				  {
					  removeButton.setEnabled(true);
					  changeButton.setEnabled(true);
				  }
				  else
				  {
					  removeButton.setEnabled(false);
					  changeButton.setEnabled(false);
				  }
			  }
		   }
		 );
		return scrollPane;
	}

	/**
	 * Drive type, robotic checkbox and library list on the left, serial number and cleaning
	 * frequency on the right, and the robot drive option cards below both.
	 */
	private JPanel createDriveInfoPanel()
	{
		EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
		JPanel driveInfoPanel = new JPanel(new GridBagLayout());
		driveInfoPanel.setBorder(new TitledBorder(eBorder, LB_Drive_information));

		CommonLabel driveTypeLabel = new CommonLabel(LBc_Drive_type);
		driveTypeComBox = new LightComboBox();
		cleanFreqLabel = new CommonLabel(LBc_Cleaning_frequency_in_hours);
		// Cleaning frequency spinner accepts 0 up to Integer.MAX_VALUE.
		cleanFreqNumSpinner = new CommonNumberSpinner(0,1,10);
		cleanFreqNumSpinner.setMinimumValue(0);
		cleanFreqNumSpinner.setMaximumValue(Integer.MAX_VALUE);
		isRoboticCheckBox = new CommonCheckBox(LB_Drive_is_in_a_robotic_library);

		// Drive type changes go to itemStateChanged on this dialog, which clears the robotic
		// selection because the robot list depends on the type.
		driveTypeComBox.addItemListener(this);
		driveTypeComBox.setPreferredSize(new Dimension(200,27));
		isRoboticCheckBox.addActionListener(this);

		JPanel drivePanel =  new JPanel(new GridBagLayout());
		GUIHelper.addTo(drivePanel, driveTypeLabel,  0, 0, 18,  0, new Insets(0, 10, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(drivePanel, driveTypeComBox, 0, 1, 18,  0, new Insets(0, 10, 10, 0), 0.0, 0.0);
		GUIHelper.addTo(drivePanel, isRoboticCheckBox,  0, 2, 18,  0, new Insets(10, 10, 10, 0), 0.0, 0.0);
		GUIHelper.addTo(drivePanel, createRobotLibPanel(), 0, 3, 18,  0, new Insets(0, 10, 2, 0), 0.0, 0.0);

		GUIHelper.addTo(driveInfoPanel, drivePanel, 0, 0, 18,  0, new Insets(0, 10, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(driveInfoPanel, createCleanFreqPanel(), 1, 0, 18,  2, new Insets(0, 10, 10, 0), 1.0, 0.0);
		GUIHelper.addTo(driveInfoPanel, createRobotDriveOptionPanel(), 0, 4, 18,  0, new Insets(0, 20, 10, 0), 1.0, 0.0, 2, 1);
		return driveInfoPanel;
	}

	/**
	 * The library combo box starts disabled and is enabled only through setRoboticSelected.
	 */
	private JPanel createRobotLibPanel()
	{
		JPanel robotLibPanel = new JPanel(new GridBagLayout());
		CommonLabel robotLibLabel = new CommonLabel(LBc_Robotic_library);
		robotLibraryComBox = new LightComboBox();
		robotLibraryComBox.setEditable(false);
		robotLibraryComBox.setEnabled(false);
		robotLibraryComBox.addItemListener(
			new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					// A selection change fires a DESELECTED and a SELECTED event; only SELECTED
					// switches the card, so the card is switched once per change.
					if(e.getStateChange() == ItemEvent.SELECTED)
						robotLibraryComBoxChanged();
				}
			}
		);
		robotLibraryComBox.setPreferredSize(new Dimension(200,27));
		GUIHelper.addTo(robotLibPanel, robotLibLabel, 0, 0, 18,  0, new Insets(0, 0, 2, 0), 1.0, 0.0);
		GUIHelper.addTo(robotLibPanel, robotLibraryComBox, 0, 1, 18,  0, new Insets(0, 0, 10, 0), 1.0, 0.0);

		return robotLibPanel;
	}

	/**
	 * Builds the card panel whose cards are shown by robotLibraryComBoxChanged; the four card
	 * names registered here must match the names used there.
	 */
	private JPanel createRobotDriveOptionPanel()
	{
		// numberSpinner panel
		JPanel numberSpinnerPanel = new JPanel(new GridBagLayout());
		CommonLabel robotDriveNumberLabel = new CommonLabel(LBc_Robot_drive_number);

		// Robot drive number starts at 1 and cannot go below 1.
		robotDriveNumberSpinner = new CommonNumberSpinner(1,1,10);
		robotDriveNumberSpinner.setMinimumValue(1);
		robotDriveNumberSpinner.setMaximumValue(Integer.MAX_VALUE);
		robotDriveNumberSpinner.setPreferredSize(new Dimension(100,27));
		GUIHelper.addTo(numberSpinnerPanel, robotDriveNumberLabel, 0, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(numberSpinnerPanel, robotDriveNumberSpinner, 0, 1, 18,  0, new Insets(0, 0, 10, 0), 1.0, 0.0);

		// acs panel
		JPanel acsPanel = new JPanel(new GridBagLayout());
		CommonLabel acsLabel = new CommonLabel(LBc_ACS);
		CommonLabel lsmLabel = new CommonLabel(LBc_LSM);
		CommonLabel panelLabel = new CommonLabel(LBc_Panel);
		CommonLabel driveLabel = new CommonLabel(LBc_Drive);

		// The four ACS spinners start at 0 and step by 1.
		acsNumberSpinner = new CommonNumberSpinner(0,1,5);
		lsmNumberSpinner = new CommonNumberSpinner(0,1,5);
		panelNumberSpinner = new CommonNumberSpinner(0,1,5);
		driveNumberSpinner = new CommonNumberSpinner(0,1,5);

		GUIHelper.addTo(acsPanel, acsLabel,  0, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(acsPanel, acsNumberSpinner, 0, 1, 16,  0, new Insets(0, 0, 10, 10), 1.0, 0.0);
		GUIHelper.addTo(acsPanel, lsmLabel,  1, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(acsPanel, lsmNumberSpinner,  1, 1, 16,  0, new Insets(0, 0, 10, 10), 1.0, 0.0);
		GUIHelper.addTo(acsPanel, panelLabel,  2, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(acsPanel, panelNumberSpinner,  2, 1, 16,  0, new Insets(0, 0, 10, 10), 1.0, 0.0);
		GUIHelper.addTo(acsPanel, driveLabel,  3, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(acsPanel, driveNumberSpinner,  3, 1, 16,  0, new Insets(0, 0, 10, 10), 1.0, 0.0);

		// tlm panel
		JPanel tlmPanel = new JPanel(new GridBagLayout());
		CommonLabel tlmLabel = new CommonLabel(LBc_DAS_drive_name);
		tlmTextField = new CommonTextField(30);

		GUIHelper.addTo(tlmPanel, tlmLabel, 0, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(tlmPanel, tlmTextField, 0, 1, 16,  0, new Insets(0, 0, 10, 0), 1.0, 0.0);

		// tlh panel
		JPanel tlhPanel = new JPanel(new GridBagLayout());
		CommonLabel tlhLabel = new CommonLabel(LBc_IBM_device_name);
		tlhTextField = new CommonTextField(30);
		GUIHelper.addTo(tlhPanel, tlhLabel, 0, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(tlhPanel, tlhTextField, 0, 1, 16,  0, new Insets(0, 0, 10, 0), 1.0, 0.0);

		robotDriveOptionPanel = new JPanel();
		robotDriveOptionPanel.setName("RobotDriveOptionPanel");
		robDriNumCardLayout = new CardLayout(0, 0);
		robotDriveOptionPanel.setLayout(robDriNumCardLayout);

		robotDriveOptionPanel.add(numberSpinnerPanel, "robotDriveOption_numeric");
		robotDriveOptionPanel.add(acsPanel, "robotDriveOption_acs");
		robotDriveOptionPanel.add(tlmPanel, "robotDriveOption_tlm");
		robotDriveOptionPanel.add(tlhPanel, "robotDriveOption_tlh");

		// The numeric card is shown until a library label selects another.
		robDriNumCardLayout.show(robotDriveOptionPanel, "robotDriveOption_numeric");

		return robotDriveOptionPanel;
	}

	/**
	 * Stacks the serial number above the cleaning frequency controls; the label and spinner must
	 * already exist, so this runs after createDriveInfoPanel has created them.
	 */
	private JPanel createCleanFreqPanel()
	{
		JPanel cleanFreqPanel = new JPanel(new GridBagLayout());
        JPanel serialNumberPanel = createSerialNumberPanel();
        JPanel panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(cleanFreqPanel, cleanFreqLabel,  0, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(cleanFreqPanel, cleanFreqNumSpinner,  0, 1, 18,  0, new Insets(0, 0, 10, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, serialNumberPanel,  0, 0, 18,  0, new Insets(0, 0, 2, 0), 0.0, 0.0);
		GUIHelper.addTo(panel, cleanFreqPanel,  0, 1, 18,  0, new Insets(10, 0, 2, 0), 0.0, 0.0);

		return panel;
	}

    /**
     * Serial number field is disabled, so it only displays what the change-mode initialize sets.
     */
    private JPanel createSerialNumberPanel()
    {
        JPanel serialNumberPanel = new JPanel(new GridBagLayout());

		JVLabel labelSerialNumber = new JVLabel(LB_Serial_Number);

		m_serialNumber = new CommonTextField("");

		GUIHelper.addTo(serialNumberPanel, labelSerialNumber,  0, 0, 18, 1,
				new Insets(0, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(serialNumberPanel, m_serialNumber, 0, 1, 18, 1,
			    new Insets(0, 0, 0, 0), 1.0, 0.0);

        m_serialNumber.setEnabled(false);

        return serialNumberPanel;
    }

	/**
	 * Handles the robotic checkbox, the name rule checkbox and the HELP command. Checking robotic
	 * enables the robot widgets and reloads the library list; unchecking empties it. Checking name
	 * rules disables the name field. Every action, including ones not matched here, ends in
	 * initWidgets.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		String cmd = ae.getActionCommand();
		Object source = ae.getSource();
		if (source == isRoboticCheckBox)
		{
			if(isRoboticCheckBox.isSelected())
			{
				setRoboticSelected(true);
				updateRobotLibraryComBox(getAllAvailableRobots());
			}
			else
			{
				setRoboticSelected(false);
				updateRobotLibraryComBox(null);
			}
		}
		else if(source == seedCheckBox)
		{
			if(seedCheckBox.isSelected())
			    driveNameField.setEnabled(false);
			else
			    driveNameField.setEnabled(true);
		}
		else if (cmd. equals("HELP"))
		{
            helpButton_clicked();
		}
		initWidgets();
	}

	/**
	 * Runs on each drive type change. initWidgets first enables the robotic checkbox for any type
	 * but qscsi; then the checkbox is disabled again when the filtered robot list for the new type
	 * is empty, and the robotic selection is always cleared.
	 */
	public void itemStateChanged(ItemEvent ie)
	{
		initWidgets();
		Object robots[] = getAllAvailableRobots();

		if (robots.length == 0)
			isRoboticCheckBox.setEnabled(false);

		isRoboticCheckBox.setSelected(false);
		setRoboticSelected(false);
	}

	/**
	 * The caret position after each edit stands in for the name length: an empty field leaves it
	 * at 0, which keeps OK disabled unless name rules are checked.
	 */
	public void caretUpdate(CaretEvent ce)
	{
		Object source = ce.getSource();
		if (source == driveNameField)
		{
			driveNameCaret = ce.getDot();
		}
		initWidgets();
	}

	/**
	 * Enables or disables every robot related input at once, across all four option cards.
	 */
	private void setRoboticSelected(boolean roboticSelected)
	{
		robotLibraryComBox.setEnabled(roboticSelected);
		robotDriveNumberSpinner.setEnabled(roboticSelected);
		acsNumberSpinner.setEnabled(roboticSelected);
		lsmNumberSpinner.setEnabled(roboticSelected);
		panelNumberSpinner.setEnabled(roboticSelected);
		driveNumberSpinner.setEnabled(roboticSelected);
		tlhTextField.setEnabled(roboticSelected);
		tlmTextField.setEnabled(roboticSelected);
	}

	/**
	 * Rows are removed from the last one down so the remaining indices stay valid.
	 */
	private void removeTableRows()
	{
		for(int i = tableModel.getRowCount() - 1; i >= 0; i--)
			tableModel.removeRow(i);

		hasHostPath = false;
	}

	/**
	 *
	 * @param hName host name
	 * @return Returns true if the server is licensed to do Drive Sharing.
	 */
	private boolean checkHostLicense(String hName)
	{
		try
        {
      		return hostAttrDelegate_.hasDriveSharingLicense(hName);
        }
		catch(PortalException e)
		{
			return false;
		}
	}

	/**
	 * With no row on an active node there is no host to check, and the answer is true.
	 */
	private boolean checkSSOLicense()
	{
		String activeHostname = getActiveHostname();
		if( activeHostname == null )
		{
			return true;
		}
		return checkHostLicense(activeHostname);
	}


    /**
     * Adds a path given by SCSI port, bus, target and lun. For a host whose media manager release
     * number is below 600000 the user is asked whether to go on without validation, and a No adds
     * nothing. Otherwise the drive is pinged on the host and, when the reply has exactly three
     * tokens, the third is read as a drive type ordinal and selected after the row is added. A
     * failed ping still adds the row and leaves the drive type as it was.
     */
    public void setDevicePingInfo(HostInfo hostInfo, String ndmpHost, String port, String bus, String target, String lun,
	   String protection, boolean isEnable)
	{
		String hostname = hostInfo.getDisplayName();
		String[] data = null;
	    boolean yesNo = false;

		if(hostInfo.getMMReleaseVersionNumber() < 600000)
		{
			yesNo = AttentionDialog.showYesNoDialog(DriveDialog.this, SharedUtil.format(FMT_Unable_Validate, hostname),
				DG_Media_and_Device_Management_CyviRa, 1, 1);
			if(!yesNo)
				return;
		}
		else
		{
  	    	try
  	    	{
  	    		data = parseDriveData(devicePortal_.driveAction( hostname,
  				 	    "-dev_ping -drive -java -port " + port + " -bus " + bus + " -target " + target + " -lun " + lun + " " +
  					    "-noverbose "));
  			}
  			catch(PortalException e){
			}
		}
        String driveType = null;
		if (data != null && data.length == 3)
		{
			driveType = data[2];
		}

		// The row gets a null path, since this overload identifies the drive by SCSI coordinates.
		addToTable(hostInfo, isEnable, hostname, ndmpHost, null, port, bus, target, lun, protection);
		disableInactiveNodePathRows();
		if(isRoboticCheckBox.isSelected())
		{
  		    updateRobotLibraryComBox(getAllAvailableRobots());
		}
		initWidgets();

		// Setting the type last means a type change, through itemStateChanged, clears any robotic
		// selection made earlier.
		if (driveType != null)
		{
			setDriveType(DriveTypeProvider.getDisplayName(Integer.parseInt(driveType)));
		}
	}
	/** This is for Direct Attach device.
	 * Add the HostInfo with the required Path.
	 * @param hostInfo HostInfo obj
	 * @param ndmpHost NDMP host
	 * @param path Path
	 * @param protection SCSI protection
	 * @param isEnabled boolean
	 */
	public void setDevicePingInfo(HostInfo hostInfo, String ndmpHost, String path, String protection, boolean isEnabled)
	{
		String hostname = hostInfo.getDisplayName();
		String[] data = null;
		boolean yesNo = false;

		if(hostInfo.getMMReleaseVersionNumber() < 600000)
		{
			yesNo = AttentionDialog.showYesNoDialog(DriveDialog.this, SharedUtil.format(FMT_Unable_Validate, hostname),
			DG_Media_and_Device_Management_CyviRa, 1, 1);
			if(!yesNo)
				return;
		}
		else
		{
			try
			{
				data = parseDriveData(devicePortal_.driveAction( hostname,  "-dev_ping -drive -java -path " + path));
			}
			catch(PortalException e){
			}
		}
		String driveType = null;
		if (data != null && data.length == 3)
		{
			driveType = data[2];
		}
		// "-1" for port, bus, target and lun is turned into empty cells by addToTable.
		addToTable(hostInfo, isEnabled, hostname, ndmpHost, path, "-1", "-1", "-1", "-1", protection);
		disableInactiveNodePathRows();
		if(isRoboticCheckBox.isSelected())
		{
  		    updateRobotLibraryComBox(getAllAvailableRobots());
		}
		initWidgets();

  	    if(driveType != null)
        {
	        setDriveType(DriveTypeProvider.getDisplayName(Integer.parseInt(driveType)));
		}
	}


	/**
	 * Splits the ping reply on whitespace; returns the three tokens only when there are exactly
	 * three, otherwise null, and null for a null reply.
	 */
	private String[] parseDriveData(String data)
	{
  	    if(data == null)
  	    	return null;

  	    StringTokenizer st = new StringTokenizer(data);
  	    String[] strings = null;
  	    if (st.countTokens() == 3)
  	    {
  		  strings = new String[3];
  		  strings[0] = st.nextToken();
  		  strings[1] = st.nextToken();
  		  strings[2] = st.nextToken();
  	    }
  	    return strings;
	}

	/**
	 * Appends one row and its HostInfo to hostInfoVector, keeping the two in the same order. A
	 * port, bus, target or lun of "-1" is stored as an empty string, and enabled is stored as
	 * "yes" or "no", which getAddList and getDeleteList compare against "yes".
	 */
	private void addToTable(HostInfo hInfo, boolean enabled, String hostname, String ndmpHostname, String path,
		String port, String bus, String target, String lun, String protection)
	{
		hasHostPath = true;
  		hostInfoVector.addElement(hInfo);
		Object objects[] = new Object[NUM_COLUMNS];
		objects[COL_HOST] = hostname;
		objects[COL_NDMP_HOST] = ndmpHostname;
		objects[COL_PATH] = path;

		if(port.equals("-1"))
			port = "";

        objects[COL_PORT] = port;

		if(bus.equals("-1"))
			bus = "";

		objects[COL_BUS] = bus;

		if(target.equals("-1"))
			target = "";

		objects[COL_TARGET] = target;

		if(lun.equals("-1"))
			lun = "";

		objects[COL_LUN] = lun;

		objects[COL_ENABLED] = enabled?"yes":"no";
        objects[COL_PROTECTION] = protection;
		objects[COL_HOSTINFO] = hInfo;

		tableModel.addRow(objects);
	}

	/**
	 * Greys out each row whose HostInfo is neither an active nor a virtual node and enables all
	 * others. View rows are mapped to model rows before the HostInfo is read, so the check follows
	 * the model row even if the view order differs.
	 */
	private void disableInactiveNodePathRows()
	{
		for( int row = 0; row < table.getRowCount(); row++ )
		{
			int modelRow = table.convertRowIndexToTableModel(row);

			HostInfo rowHostInfo = (HostInfo)tableModel.getValueAt(modelRow, COL_HOSTINFO);
			if ( rowHostInfo != null )
			{
				if ( !rowHostInfo.isActiveNode() && !rowHostInfo.isVirtualNode() )
				{
					table.setRowEnabled(row, false);
				}
				else
				{
					table.setRowEnabled(row, true);
				}
			}
		}
	}

	/**
	 * Writes a changed enabled flag and protection into a row. fireTableDataChanged clears the
	 * selection, so the row is selected again afterwards to keep Change and Remove enabled.
	 */
	public void updateTable(int _selRow, String _isEnabled, String _protection)
	{
		tableModel.setValueAt(_isEnabled, _selRow, COL_ENABLED);
        tableModel.setValueAt(_protection, _selRow, COL_PROTECTION);
        tableModel.fireTableDataChanged();

        table.setRowSelectionInterval(_selRow,_selRow);
	}

	/**
	 * Removes the selected rows, but only if every one of them is on an active node; one inactive
	 * row shows an error and nothing is removed. Removal runs from the highest selected index down
	 * so the lower indices stay valid, and hostInfoVector loses the same index as the table.
	 */
	private void removeSelectedTableRows()
	{
		int selectedRows[] = table.getSelectedRows();
		for(int i = 0; i < selectedRows.length; i++)
		{
			if( !((HostInfo)tableModel.getValueAt(selectedRows[i], COL_HOSTINFO)).isActiveNode() )
			{

				AttentionDialog.showMessageDialog(this, ERROR_Select_Inactive_Cluster_Node);
			    return;
			}
		}

		for(int i = selectedRows.length - 1; i >= 0; i--)
		{
  	        hostInfoVector.remove(selectedRows[i]);
			tableModel.removeRow(selectedRows[i]);
		}

		disableInactiveNodePathRows();
		// Clearing hasHostPath when the table empties lets initWidgets disable OK.
		if(tableModel.getRowCount() <= 0)
			hasHostPath = false;

		initWidgets();
	}

	// renders "enabled" as a checkbox which is not editable
	class CheckBoxRenderer extends JCheckBox implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value,
  			boolean isSelected, boolean hasFocus, int row, int column)
		{
			setSelected((Boolean)value);

			// The hidden HostInfo column is read from the model, which still holds it although the
			// view does not show it.
			setEnabled(((HostInfo)table.getModel().getValueAt(row, COL_HOSTINFO)).isActiveNode());

			setHorizontalAlignment(SwingConstants.CENTER);
			if (isSelected)
			{
				setBackground(table.getSelectionBackground());
				setForeground(table.getSelectionForeground());
			}
			else
			{
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}
			return this;
		}
	}

	/**
	 * Table model whose cells never accept direct editing; rows change only through addRow,
	 * setValueAt and removeRow calls in the dialog.
	 */
	class MyTableModel extends DefaultTableModel
	{
		public MyTableModel(Object[] columnNames, int row)
		{
			super(columnNames, row);
		}

		// No cell is editable through this way
		public boolean isCellEditable(int row, int col)
		{
			return false;
		}

		/**
		 * Overwrites a whole row; data must hold at least NUM_COLUMNS values, in model column
		 * order.
		 */
		public void setRowObject(int _rowIndex, Object[] data)
		{
			for(int i = 0; i < NUM_COLUMNS; i++)
				setValueAt(data[i], _rowIndex, i);
		}
	}
}
