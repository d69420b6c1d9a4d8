/*
 * Shows the devices found by the device wizard in a read-only table and, for the selected row, the
 * hosts and paths through which that device is reached in a second table. initialize refills the
 * device table from getDeviceWizardInfo().getDevices(); each robot row is followed by its drives.
 * Row selection calls valueChanged, which rebuilds the path table and enables the Properties
 * button. The button opens a read-only property dialog, guarded by a busy flag. createMainPanel
 * must run before initialize, because the models, tables and button it creates are used by every
 * later call. The two static images are cached and shared by all instances.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.TableColumnSimpleFilter;
import vrts.common.swing.table.TableSorter;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.PropertyDialog;
import vrts.common.utilities.PropertySheet;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveSharingHostInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.MultihostedDriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.SCSIInfo;
import vrts.shared.utilities.SharedUtil;

public class ReviewPage extends DeviceWizardPanel
	implements ListSelectionListener, ActionListener, ExecuteWizardPanel {
	//members
	private static Image IMAGE_GFs_drive_notpermitted = null;
	/**
	 * Loaded lazily in addDevice(RobotInfo) the first time a robot with the unusable bit (2) is
	 * listed.
	 */
	private static Image IMAGE_GFs_robot_notpermitted = null;

	private JVTable deviceTable_;
	/**
	 * Holds the device rows in insertion order. deviceFilterModel_ wraps it to choose the visible
	 * columns and to supply row icons.
	 */
	private DeviceTableModel deviceTableModel_;
	private DeviceFilterModel deviceFilterModel_;
    private JVTable pathTable_;	
	private PathTableModel pathTableModel_;
    private TableColumnSimpleFilter pathFilterModel_;
	private CommonImageButton propertiesButton_;

    private HelpTopicInfo helpTopicInfo_ = null;

	//constants
	private static final int DEVICE_COL_NAME = 0;
	private static final int DEVICE_COL_HOST = 1;
	private static final int DEVICE_COL_NBU_STATE = 2;
	private static final int DEVICE_COL_SERIALIZED = 3;
	private static final int DEVICE_COL_LIMITATIONS = 4;

	/**
	 * Column indices used by PathTableModel.getValueAt. They must follow the order of
	 * PathTableModel.columnHeaders.
	 */
	private static final int PATH_COL_HOST = 0;
	private static final int PATH_COL_NDMP_HOST = 1;
	private static final int PATH_COL_PATH = 2;
	private static final int PATH_COL_PORT = 3;
	private static final int PATH_COL_BUS = 4;
	private static final int PATH_COL_TARGET = 5;
        private static final int PATH_COL_LUN = 6;

	public ReviewPage( DeviceWizardInfo aDeviceWizardInfo ) {
		super( 7, aDeviceWizardInfo, LB_Backup_Devices, 
				LB_PanelD2_0, false );
	}

	/**
	 * Builds the main panel of the review page.
	 */
	protected java.awt.Component createMainPanel() {
		MultilineLabel devLabel;
		CommonLabel devTableLabel;
		JPanel panel = new JPanel();
		java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
		panel.setLayout( layout );

		//first the description
		devLabel = new MultilineLabel( LB_ReviewPage_1 );
		// Spans the remaining columns, so the description takes a row of its own above the device
		// table label.
		constrain(  devLabel, panel, GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets( 0, 0, 0, 20 ), 0.0, 0.0, 
				GridBagConstraints.REMAINDER, 1 );

		//the device table with its label and properties button
		devTableLabel = new CommonLabel( LBc_Backup_Devices, 
						 SwingConstants.LEFT );
		constrain( devTableLabel, panel, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				new Insets( 0, 0, 0, 0 ), 0.0, 0.0, 1, 1 );
		// Starts disabled; valueChanged enables it only when a row with a device is selected.
		// Clicks reach propertiesButton_clicked through actionPerformed.
		propertiesButton_ = new CommonImageButton( BT_Properties );
		propertiesButton_.setEnabled( false );
		propertiesButton_.addActionListener( this );
		constrain( propertiesButton_, panel, GridBagConstraints.NORTHEAST, 
				GridBagConstraints.NONE, 
				new Insets( 0, 0, 5, 0 ), 0.0, 0.0, 
				GridBagConstraints.REMAINDER, 1 );
		deviceTableModel_ = new DeviceTableModel(  );
                // The table pane is built on the filter model, not the raw model. The visible view
                // can therefore differ from the model, which is why rows are looked up through
                // getRowObject.
                deviceFilterModel_ = new  DeviceFilterModel( deviceTableModel_ );
		JVTablePane deviceTablePane = new JVTablePane( 
                    deviceFilterModel_ );
		Dimension devicePaneSize = deviceTablePane.getPreferredSize();
		// Halves the default preferred size so both tables fit on one page; a default of 400x300
		// becomes 200x150. The 1.0 weights below still let each pane grow with the dialog.
		devicePaneSize.height /= 2;
		devicePaneSize.width /= 2;
		deviceTablePane.setPreferredSize(devicePaneSize);
		deviceTable_ = deviceTablePane.getTable();
		// Single selection lets getSelectedRow name the one device whose paths the lower table
		// shows.
		deviceTable_.setMultipleSelectionAllowed( false );
		deviceTable_.addListSelectionListener( this );
		constrain( deviceTablePane, panel, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, 
			new Insets( 0, 0, 0, 0 ),1.0, 1.0, 
			GridBagConstraints.REMAINDER, 1 );

		devTableLabel = new CommonLabel( LBc_Host_Path_Config, 
						 SwingConstants.LEFT );
		// A grid width of 0 is GridBagConstraints.REMAINDER, so this label also ends its row.
		constrain( devTableLabel, panel, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				new Insets( 5, 0, 5, 0 ), 0.0, 0.0, 0, 1 );

		pathTableModel_ = new PathTableModel(  );
		pathFilterModel_  = new TableColumnSimpleFilter( pathTableModel_ );
		JVTablePane pathTablePane = new JVTablePane( 
                    pathFilterModel_ );
		Dimension pathPaneSize = pathTablePane.getPreferredSize();
		pathPaneSize.height /= 2;
		pathPaneSize.width /= 2;
		pathTablePane.setPreferredSize(pathPaneSize);
		pathTable_ = pathTablePane.getTable();

                // Takes the same weights as the device pane, so extra space is shared evenly
                // between the two tables.
                constrain( pathTablePane, panel, 
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, 
                        new Insets( 0, 0, 0, 0 ),1.0, 1.0, 
			GridBagConstraints.REMAINDER, 1 );

		//the description
		devLabel = new MultilineLabel( LB_ReviewPage_2 );
		// A height of 0 is REMAINDER, which makes this description the last row of the grid.
		constrain(  devLabel, panel, GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, 
				new Insets( 5, 0, 0, 0 ), 0.0, 0.0, 
				GridBagConstraints.REMAINDER, 0 );

		return panel;
	}

	/**
	 * May be called each time the page is shown, so it starts by clearing the device rows and
	 * disabling the button, since the old selection is gone.
	 */
	public void initialize( Object aArgument ) {
		//the device table is always rebuilt from the current device list
		propertiesButton_.setEnabled( false );
		deviceTableModel_.setData( new DeviceRowData[0] );
		// Positions match the DEVICE_COL_* indices. The host column (index 1) is hidden when
		// isBusinesServer() returns true; the other columns are always visible.
		boolean []visibleColumns = { true, !(getDeviceWizardInfo().
                        isBusinesServer()), true, true, true };
		deviceFilterModel_.setFilter( visibleColumns );
		//setup the device table to display the discovered devices
		ArrayList devices = getDeviceWizardInfo().getDevices();
		// With no devices the table is left empty, but the same three setEnabled calls as at the
		// end of the method still run, so the page state matches the normal path.
		if (devices == null || devices.size() < 1) {
			setEnabled( 8102,true );
			setEnabled( 8103,true );
                        setEnabled( 8101,true );
			return;
		}

                // Standalone drives add one row each. A robot adds its own row and then one row
                // per non-null entry of its drive array. Entries of any other type are ignored.
                Iterator di = devices.iterator();
                while (di.hasNext()) {
                    Object device = di.next();
                    if (device instanceof  DriveInfo) {
                        DriveInfo invalidDrive = (DriveInfo) device;
                        this.addDevice(invalidDrive);
                    }  else if (device instanceof RobotInfo) {
			RobotInfo robot = (RobotInfo)device;
			this.addDevice(robot);
			DriveInfo []drives = robot.getDriveInfo();
			// A null drive array is treated as zero drives.
			int ndrives = (drives == null ? 0 : drives.length);
			for ( int i = 0; i < ndrives; i++ ) {
			    if ( drives[i] != null ) {
				this.addDevice(drives[i]);
			    }
			}
                    }
                }

                // Runs once after all rows exist, so the widths fit the longest text in each
                // column.
                deviceTable_.adjustColumnWidthsToPreferredSize();
                setEnabled( 8102,true );
                setEnabled( 8103,true );
		setEnabled( 8101,true );
	}


    /**
     * Builds one device-table row for a drive, holding the DriveInfo so that the path table and
     * the property dialog can use it later.
     */
    private void addDevice(DriveInfo drive) {
        if (drive == null) {
            // should not happen
            return;
        }
        
        // device configuration status (2 = unusable, 1 = not configured)
        String configStatus = "";
        int configStatusInt = drive.getConfigStatus();
        // Bit 2 takes precedence over bit 1. Status 3 gives Unusable, 1 gives Unconfigured, and 0
        // gives Configured.
        if ((configStatusInt & 2)>0) {
            configStatus = LB_Unusable;
        } else if ((configStatusInt & 1)>0) {
            configStatus = LB_Unconfigured;
        } else {
            configStatus = LB_Configured;
        }

        // Shows only whether reasons exist; the reason text itself appears on the Additional
        // Information tab of the property dialog.
        String limitations = (SharedUtil.isBlank(drive.getUnusabilityReasons())?LB_None:LB_Yes_see_properties);
        
        // When this is false, getImage uses the not-permitted image even if the drive itself is
        // usable.
        boolean supportedRobotType = isRobotTypeSupported(drive);

        Image image = ReviewPage.getImage(drive, supportedRobotType);

        // get devices host name for display purposes
        String hostName = drive.getDisplayHostname();

        String serialized = (drive.isSerialized()?LB_Yes:LB_No);

        // The inquiry string, with its whitespace collapsed, fills the device name column. The
        // constructor takes the host first, but getValueAt puts the device name in column 0.
        DeviceRowData device = new DeviceRowData( hostName, 
                                                  collapseWhitespace(drive.getInquiryString()),
                                                  configStatus,
                                                  serialized,
                                                  limitations, new ImageIcon(image),
                                                  drive );
        deviceTableModel_.addRow( device );
    }

    /**
     * Uses the shared not-permitted image for unusable drives (bit 2) or unsupported robot types.
     * Otherwise it asks CommonDeviceMgmt for the standard drive image.
     */
    private static Image getImage(DriveInfo drive, boolean supportedRobotType) {
        if (drive == null) {
            return null;
        }
        
        if (((drive.getConfigStatus() & 2)>0)
            || !supportedRobotType) {
            
            // unusable drive or unsupported robot type
            if (IMAGE_GFs_drive_notpermitted == null) {
                IMAGE_GFs_drive_notpermitted = SharedUtil.getImage(URL_GFs_drive_notpermitted);
            }
            return IMAGE_GFs_drive_notpermitted;
            
        } else {
            // get standard drive image
            return CommonDeviceMgmt.getImage(drive);
        }

    }
    

    /**
     * Builds one device-table row for a robot. The robot's drives are added separately by
     * initialize after this call returns.
     */
    private void addDevice(RobotInfo robot) {
        if (robot == null) {
            // this should not happen
            return;
        }
        
        // A robot with a blank inquiry string gets no row, but initialize still adds the drives
        // from its drive array.
        if (SharedUtil.isBlank(robot.getInquiryString())) {
            // this means the robot could not be discovered
            return;
        }
        
        Image image = null;

        // Unlike drives, robots pick their image only from the unusable bit; robot type support is
        // not checked here.
        if ((robot.getConfigStatus() & 2)>0) {

            // GF_robot_notpermitted
            if( IMAGE_GFs_robot_notpermitted == null ) {
                IMAGE_GFs_robot_notpermitted = SharedUtil.getImage(URL_GF_robot_notpermitted);
            }
            image = IMAGE_GFs_robot_notpermitted;
        } else {
            // get the image for the standard "robot" icon
            image = getRobotImage();
        }

        // get device configuration status
        String configStatus = "";
        int configStatusInt = robot.getConfigStatus();
        if ((configStatusInt & 2)>0) {
            configStatus = LB_Unusable;
        } else if ((configStatusInt & 1)>0) {
            configStatus = LB_Unconfigured;
        } else {
            configStatus = LB_Configured;
        }

        String serialized = (robot.isSerialized()?LB_Yes:LB_No);

        String limitations = (SharedUtil.isBlank(robot.getUnusabilityReasons())?LB_None:LB_Yes_see_properties);

        // The host column shows the robot host's display name rather than the drive-style device
        // hostname.
        DeviceRowData rd = new DeviceRowData( robot.getRobotHostDisplayName(), 
                                              collapseWhitespace(robot.getInquiryString()),
                                              configStatus,
                                              serialized,
                                              limitations, new ImageIcon(image),
                                              robot );
        // add it to the table
        deviceTableModel_.addRow(rd);
    }

    /**
     * Only propertiesButton_ registers this listener, so every action event opens the property
     * dialog.
     */
    public void actionPerformed( ActionEvent e ) {
        propertiesButton_clicked();
    }

    /**
     * Holds the display strings for one device row, fixed when the row is built, together with the
     * device object behind them.
     */
    class DeviceRowData {
        private String hostName_ = null;
        private String deviceName_ = null;
        private String state_ = null;
        private String serial_ = null;
        private String limits_ = null;
        private Icon icon_ = null;
        private GlobalDeviceInfo device_;
        public DeviceRowData(String hostName,
                             String deviceName,
                             String state,
                             String serial,
                             String limits,
                             Icon icon,
                             GlobalDeviceInfo device) {
            hostName_ = hostName;
            deviceName_ = deviceName;
            state_ = state;
            serial_ = serial;
            limits_ = limits;
            icon_ = icon;
            device_ = device;
        }

        public String getHostName() {
            return hostName_;
        }

        public String getDeviceName() {
            return deviceName_;
        }

        public String getState() {
            return state_;
        }

        public String getSerial() {
            return serial_;
        }

        public String getLimits() {
            return limits_;
        }

        public Icon getIcon() {
            return icon_;
        }

        public GlobalDeviceInfo getDevice() {
            return device_;
        }

    }

    /**
     * Holds one row of the path table. A value of -1 for port, bus, target or LUN means the value
     * is not known and is shown as blank.
     */
    class PathRowData {
        private String hostName_ = null;
        private String NDMPHostName_ = null;
        private String path_ = null;
        private int port_ = -1;
        private int bus_ = -1;
        private int target_ = -1;
	private int lun_ = -1;

        public PathRowData(String host,String NDMPHost,String path,int port,int bus, int target, int lun) {
            hostName_ = host;
            NDMPHostName_ = NDMPHost;
            path_ = path;
            port_ = port;
            bus_ = bus;
            target_ = target;
	    lun_ = lun;
        }

        public String getHostName() {
            return hostName_;
        }

	public String getNDMPHostName() {
	    return NDMPHostName_;
	}

        public String getPath() {
            // A path that begins with a brace is shown as an empty cell.
            if( path_.startsWith( "{" ) ) {
                return "";
            }
            return path_;
        }

        public String getPort() {
            return toEmptyString( port_ );
        }
        public String getBus() {
            return toEmptyString( bus_ );
        }
        public String getTarget() {
            return toEmptyString( target_ );
        }
	public String getLUN() {
	    return toEmptyString(lun_);
	}

	/**
	 * Turns the -1 marker into blank text; 0 becomes "0" and -1 becomes "".
	 */
	private String toEmptyString( int s ) {
	    if( s == -1 ) {
		return "";
	    } else {
		return String.valueOf(s);
	    }
	}
    }



    /**
     * Adds row icons to the column filter so the table can draw an icon per device row.
     */
    class DeviceFilterModel extends TableColumnSimpleFilter
        implements VTableIconModel {
        public DeviceFilterModel( TableModel m ) {
            super( m );
        }
        /**
         * The row index is passed on unchanged to DeviceTableModel.getIcon.
         */
        public Icon getIcon(int rowIndex)  {
            //do the mapping...
            return ((DeviceTableModel)model).getIcon( rowIndex );
        }
    }

	//TableModel for the Table of devices
	class DeviceTableModel extends AbstractTableModel {
        /**
         * Starts as an empty array, so row count and lookups work before initialize runs.
         */
        private DeviceRowData []devices_ = new DeviceRowData[0];
		private String[] columnHeaders = {
                    vrts.nbu.LocalizedConstants.CH_Device,
                    LocalizedConstants.CH_Host,
                    vrts.nbu.LocalizedConstants.CH_State,
                    LocalizedConstants.CH_Serialized,
                    vrts.nbu.LocalizedConstants.CH_Limitations};

		public DeviceTableModel() {
		}

		public int getColumnCount() {
			return columnHeaders.length;
		}

		public int getRowCount() {
			return devices_.length;
		}

		public String getColumnName(int column) {
			return columnHeaders[column];
		}

		/**
		 * Any column outside the five known indices shows a single space.
		 */
		public Object getValueAt(int row, int column) {
			switch (column) {
			case DEVICE_COL_NAME:
                            return devices_[row].getDeviceName();
                        case DEVICE_COL_HOST:
                            return devices_[row].getHostName();
                        case DEVICE_COL_NBU_STATE:
                            return devices_[row].getState();
                        case DEVICE_COL_SERIALIZED:
                            return devices_[row].getSerial();
                        case DEVICE_COL_LIMITATIONS:
                            return devices_[row].getLimits();
			default:
				return " ";
			}
		}

        /**
         * Stores the given array itself rather than a copy, and repaints the whole table.
         */
        public void setData( DeviceRowData []data ) {
            devices_ = data;
            fireTableDataChanged();
        }

        /**
         * Each call copies all rows into an array one element longer and fires a full data change.
         * Adding n rows costs on the order of n squared copies.
         */
        public void addRow( DeviceRowData dd ) {
            DeviceRowData [] temp = new DeviceRowData[devices_.length + 1];
            for( int i = 0; i < devices_.length; i++ ) {
                temp[i] = devices_[i];
            }
            temp[devices_.length] = dd;
            devices_ = temp;
            fireTableDataChanged();
        }

		public Class getColumnClass(int col) {
			return String.class;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
        public Icon getIcon( int rowIndex ) {
            return devices_[rowIndex].getIcon();
        }

        /**
         * Maps a view row to a model row. When the table's model is a TableSorter, its row index
         * is converted first; for example, sorted view row 0 may map to model row 3. Otherwise the
         * index is used as is. It reads the outer deviceTable_, so createMainPanel must have run.
         */
        public DeviceRowData getRowObject( int rowIndex ) {
            TableModel tm = deviceTable_.getModel();
            if (tm instanceof TableSorter ) {
                TableSorter ts = (TableSorter)tm;
                int row = ts.convertRowIndexToModel( rowIndex );
                return devices_[row];
            }
            return devices_[rowIndex];
        }

    }

	/**
	 * Same storage and update pattern as DeviceTableModel, with seven columns and no icons; it is
	 * refilled on each selection change.
	 */
	class PathTableModel extends AbstractTableModel {
        private PathRowData []paths_ = new PathRowData[0];
		private String[] columnHeaders = {LocalizedConstants.CH_Host,
                                                  vrts.nbu.admin.LocalizedConstants.CH_NDMP_Host,
                                                  vrts.nbu.admin.LocalizedConstants.CH_Path,
                                                  vrts.nbu.admin.common.LocalizedConstants.CH_Port,
                                                  vrts.nbu.admin.common.LocalizedConstants.CH_Bus,
                                                  vrts.nbu.admin.common.LocalizedConstants.CH_Target,
						  LocalizedConstants.CH_LUN};

		public PathTableModel() {
		}

		public int getColumnCount() {
			return columnHeaders.length;
		}

		public int getRowCount() {
			return paths_.length;
		}

		public String getColumnName(int column) {
			return columnHeaders[column];
		}

		public Object getValueAt(int row, int column) {
			switch (column) {
			case PATH_COL_HOST:
                            return paths_[row].getHostName();
			case PATH_COL_NDMP_HOST:
			    return paths_[row].getNDMPHostName();
			case PATH_COL_PATH:
                            return paths_[row].getPath();
			case PATH_COL_PORT:
                            return paths_[row].getPort();
			case PATH_COL_BUS:
                            return paths_[row].getBus();
			case PATH_COL_TARGET:
                            return paths_[row].getTarget();
			case PATH_COL_LUN:
			    return paths_[row].getLUN();
			default:
				return " ";
			}
		}

        public void setData( PathRowData []data ) {
            paths_ = data;
            fireTableDataChanged();
        }

        public void addRow( PathRowData dd ) {
            PathRowData [] temp = new PathRowData[paths_.length + 1];
            for( int i = 0; i < paths_.length; i++ ) {
                temp[i] = paths_[i];
            }
            temp[paths_.length] = dd;
            paths_ = temp;
            fireTableDataChanged();
        }

		public Class getColumnClass(int col) {
			return String.class;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}


    }
    /**
     * setBusy(true) returns the previous flag, so a second click while the dialog is open beeps
     * and returns at once instead of opening another dialog.
     */
    private void propertiesButton_clicked() {
        if( setBusy( true ) ) {
            beep();
            return;
        }

        int selected = deviceTable_.getSelectedRow();
	if ( selected == -1 ) {
	    return;
	}
	
        // The selected view row is converted through getRowObject, so sorting does not open the
        // wrong device.
        DeviceRowData drd = deviceTableModel_.getRowObject( selected );
        GlobalDeviceInfo device = drd.getDevice();
        DevicePropertySheetObject devPsObj = null;

	// Robots get their property object through the server portal's host attribute delegate; drives
	// get theirs from the portal itself.
	if ( device instanceof RobotInfo ) {
	    devPsObj = 
                new RobotPropertySheetObject( 
                    getDeviceWizardInfo().getServerPortal().getHostAttrDelegate(),
                    ((RobotInfo)device), getHostname());
	} else if ( device instanceof DriveInfo ) {
            devPsObj = new DrivePropertySheetObject(((DriveInfo)device),
                         getHostname(),
                         getDeviceWizardInfo().getServerPortal());
        }
        devPsObj.setReadOnly( true );

	// A row without a device disables the button and clears the busy flag before returning.
	if ( device == null ) {
	    propertiesButton_.setEnabled( false );
            setBusy( false );
	    return;
	} else if ( device instanceof RobotInfo ) {
            // A robot with a blank inquiry string was not discovered on this host, so an
            // information message naming its robot number and control host replaces the dialog.
            if (SharedUtil.isBlank(((RobotInfo)device).getInquiryString())) {
                // this robot could not be discovered on the indicated host
                RobotInfo robot = (RobotInfo)device;
                Object []args = { robot.getRobotNumberString(),
                                  robot.getRobotControlHostname() };
                String msg = SharedUtil.format(FMT_robot_scan_info_is_remote, args);
                displayInfoMsg(robot.getDisplayName(), msg);
                setBusy( false );
                return;
            }
        }

        PropertyDialog devPropDialog = 
            new PropertyDialog( getDeviceWizardInfo().getWizard().getParentDialog());

        // help topic for the property dialog
        String helpTopic = "MMDevWizRobotPropHelp";
	if ( device instanceof RobotInfo ) {
	    helpTopic = "MMDevWizRobotPropHelp";
	} else if ( device instanceof DriveInfo ) {
            helpTopic = "MMDevWizDrivePropHelp";
        }
        HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Wizard", helpTopic);
        devPropDialog.setHelpTopicInfo(helpTopicInfo);

        // The main sheet is shown first; the optional tabs are added after it.
        devPropDialog.showObject( devPsObj );

        // Any remaining items are shown in the tab panel
        AdditionalDriveInfoSheet driveAttrSheet = new AdditionalDriveInfoSheet(device);
        if (driveAttrSheet.driveHasAdditionalInfo()) {
            devPropDialog.addTab(LB_Additional_Information, driveAttrSheet);
        }

        // Only robots with a non-null SCSIInfo get the SCSI tab; drives never get it.
        if (device instanceof RobotInfo) {
            // add the SCSI info tab
            SCSIInfo scsi = device.getSCSIInfo();
            if (scsi != null) {
                PropertySheet mediaPropSheet = new PropertySheet();
                mediaPropSheet.showObject(scsi);
                devPropDialog.addTab(scsi.getPropertySheetTabName(), mediaPropSheet);
            }
        }

	devPropDialog.setLocationRelativeTo( getDeviceWizardInfo().getWizard().getParentDialog());
        devPropDialog.setVisible( true );

        // The busy flag is cleared only after setVisible returns, so the guard above covers the
        // whole time the dialog is shown.
        setBusy( false );
    }

    /**
     * busyState is read and written only under busyLock. setBusy is a test-and-set that returns
     * the previous value.
     */
    private boolean busyState = false;
    private Object busyLock = new Object();
    private boolean setBusy( boolean value ) {
        boolean returnValue;
        synchronized ( busyLock ) {
            returnValue = busyState;
            busyState = value;
        }
        return returnValue;
    }

    /**
     * A robot path of "-" means there is no device path, so the SCSI coordinates are used instead.
     * A SCSI bus of -1 gives an empty path.
     */
    private String getRobotPath(RobotInfo robotInfo) {
	String path = robotInfo.getRobotPath();
	if (path.equals("-")) {
	    SCSIInfo scsiInfo = robotInfo.getSCSIInfo();
	    if (scsiInfo.bus == -1) {
		path = "";
	    } else {
		path = scsiInfo.toString();
	    }
	}
	return path;
    }

    // ListSelectionListener
	public void valueChanged( ListSelectionEvent e ) {
	    GlobalDeviceInfo device = getSelectedDevice();
            propertiesButton_.setEnabled( device != null );
            //now rebuild the path table from zero length
            pathTableModel_.setData( new PathRowData[0] );
            if ( device instanceof RobotInfo ) {
		RobotInfo robotInfo = (RobotInfo)device;
		PathRowData pathRowData = 
		    new PathRowData( 
			robotInfo.getDeviceHostname(),
			robotInfo.getNDMPHostname(),
			getRobotPath(robotInfo),
			robotInfo.getPort(),
			robotInfo.getBus(),
			robotInfo.getTarget(),
			robotInfo.getLun() );
		pathTableModel_.addRow( pathRowData );
		
		// Each entry is another robot record whose host, NDMP host, path and SCSI address form one
		// more row.
		RobotInfo[] pathInfo = robotInfo.getRobotInfoList();
		for (int i = 0; i < pathInfo.length; i++) {
		    robotInfo = pathInfo[i];
		    pathRowData = 
			new PathRowData( 
			    robotInfo.getDeviceHostname(),
			    robotInfo.getNDMPHostname(),
			    getRobotPath(robotInfo),
			    robotInfo.getPort(),
			    robotInfo.getBus(),
			    robotInfo.getTarget(),
			    robotInfo.getLun() );
		    pathTableModel_.addRow( pathRowData );
		}
	    } else if ( device instanceof DriveInfo ) {
		DriveInfo drive = (DriveInfo)device;
		
		if ( drive instanceof MultihostedDriveInfo) {
		    MultihostedDriveInfo mhdrive = (MultihostedDriveInfo)drive;
		    DriveSharingHostInfo[] shinfos = 
			mhdrive.getDriveSharingHosts();
		    // A null sharing-host array yields no rows for a multihosted drive.
		    int nshinfos = (shinfos == null ? 0 : shinfos.length);
		    for (int i = 0; i < nshinfos; i++) {
			DriveSharingHostInfo shinfo = shinfos[i];
			if (shinfo != null) {
			    String path = shinfo.getDrivePath();
			    // The path comes from the sharing host, but the NDMP host, port, bus, target and
			    // LUN all come from the drive, so every sharing-host row shows the same values.
			    if (path.equals("-")) {
				path = shinfo.getSCSIInfo().toString();
			    }
			    PathRowData pathRowData =
				new PathRowData(
				    shinfo.getHostname(),
				    mhdrive.getNDMPHostname(),
				    path,
				    drive.getPort(),
				    drive.getBus(),
				    drive.getTarget(),
				    drive.getLun() );
			    pathTableModel_.addRow( pathRowData );
			}
		    }
		} else {
		    String path = drive.getDrivePath();
		    // As with robots, "-" is replaced by the SCSI coordinates as text.
		    if (path.equals("-")) {
			path = drive.getSCSIInfo().toString();
		    }
		    PathRowData pathRowData = 
			new PathRowData( 
			    drive.getDeviceHostname(),
			    drive.getNDMPHostname(),
			    path,
			    drive.getPort(),
			    drive.getBus(),
			    drive.getTarget(),
			    drive.getLun() );
		    pathTableModel_.addRow( pathRowData );
		}
	    }
            // Runs after all rows are in, so column widths fit the new content.
            pathTable_.adjustColumnWidthsToPreferredSize();
    }

    /**
     * Returns the device behind the selected row, converted through getRowObject, or null when
     * nothing is selected.
     */
    private GlobalDeviceInfo getSelectedDevice() {
        GlobalDeviceInfo rv = null;
        int row = deviceTable_.getSelectedRow();
        if (row != -1) {
            DeviceRowData drd = deviceTableModel_.getRowObject(row);
            rv = drd.getDevice();
        }
        return rv;
    }

    /**
     * Uses the same empty-list test as initialize and startExecution, so when no devices were
     * found the wizard moves to panel 11 instead of 8.
     */
    public int getNextPanel() {

        // if there are devices, allow the Next button...otherwise success!
        ArrayList devices = getDeviceWizardInfo().getDevices();
        if ( devices == null || devices.size() < 1) {
            return 11;
        }

        return 8;
    }
    
	/**
	 * The getNextArgument method for the ReviewPage object
	 *
     * @return null
	 *
	 */
	public Object getNextArgument() {
                // This page passes nothing on to the next panel.
                return null;
	}	

   	public boolean helpPageAvailableHere() {
		return true;
	}


	/**
	 * The topic object is created on the first call and reused after that.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";
		if ( helpTopicInfo_ == null ) {
                    helpTopicInfo_ = new HelpTopicInfo( helpSet, 
                            "MMDevWizReview" );
                }
                return helpTopicInfo_;
	}


	/**
	 * The only work done here is the no-devices message; when devices exist, this method does
	 * nothing.
	 */
	public void startExecution() {

            // if there are no devices, give the success panel (and no more)
            ArrayList devices = getDeviceWizardInfo().getDevices();
            if ( devices == null || devices.size() < 1) {
                displayInfoMsg( DG_Device_Configuration_Wizard,
                        INFOMSG_NO_DEVICES_DETECTED );
            }

	}

	/**
	 * The nextClicked method for the ReviewPage object
	 *
     * @return true
	 */
	public boolean nextClicked() {

            // Never blocks the Next step; getNextPanel decides where the wizard goes.
            return true;
	}

    /**
     * Collects extra text for the property dialog: tape alert support (drives only) and any
     * unusability reasons. It records whether any text was added, so the caller can skip an empty
     * tab.
     */
    class AdditionalDriveInfoSheet extends JPanel {
        private boolean additionalInfo_ = false;
        public AdditionalDriveInfoSheet(GlobalDeviceInfo device) {
            super(new BorderLayout());
            setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
            MultilineLabel textArea = new MultilineLabel();
            JScrollPane scroller = new JScrollPane(textArea);
            add(new CommonLabel(LocalizedConstants.LBc_Drive_Attributes), BorderLayout.NORTH);
            add(scroller, BorderLayout.CENTER);

            // Robots never reach this branch, so for them only the unusability reasons can set the
            // flag.
            if (device instanceof DriveInfo) {
                DriveInfo drive = (DriveInfo)device;
                if (drive.isTapeAlertSupported()) {
                    textArea.append(LocalizedConstants.LB_Drive_Supports_Tape_Alert);
                    textArea.append("\n");
                    additionalInfo_ = true;
                }
            }

            // display error reason(s), if any.
            String details = device.getUnusabilityReasons();
            if (!SharedUtil.isBlank(details)) {
                textArea.append(details);
                textArea.append("\n");
                additionalInfo_ = true;
            }
        }

        public boolean driveHasAdditionalInfo() {
            return additionalInfo_;
        }
    }
}
