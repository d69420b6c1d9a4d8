package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.swing.table.TableColumnSimpleFilter;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.adapter.DaemonDelegate;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.PropertyChangeHistory;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the last panel of the device configuration wizard.
 * It applies the changes to the devices contained in the
 * devices_ list and determines which storage units should be
 * offered on the next panel.
 */

public class ProgressPage extends DeviceWizardPanel implements ExecuteWizardPanel {

    private JVTable table_;
    private JVTablePane tablePane_;
    private MyTableModel myTableModel_;
    private MyCheckboxMap checkBoxMap_;
    private MyFilterModel filterModel_;
    private MultilineLabel statusLabel_;
    private CommonLabel label2_;
    private CommonAnimateImageButton animImage_;
    private ArrayList devices_ = null;
    private int numChanges_ = 0;
    private ConfigurationWorker worker_ = null;
    private Vector stoUnitWrappers_ = new Vector();
    private Frame frame_ = null;
    private boolean statusColumnVisible_ = false;
    private String errorMsg_;

    public static final int NO_CHANGE = 0;
    public static final int CHANGED = 1;
    public static final int FAILURE = 2;
    public static final int INTERRUPTED = 3;

    protected static final int COL_TASK = 0;
    protected static final int COL_HOST = 1;
    protected static final int COL_STATUS = 2;
    protected static final int NUM_COLS = 3;

	protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * Storage unit type used for non-NDMP removable media drives.
     */
    private int RMEDIA_TYPE = 2;
    
    /**
     * Storage unit type used for NDMP drives.
     */
    private int NDMP_TYPE = 3;
    /**
     * Creates the panel with the given data.
     * Default is not to allow Cancel button.
     * 
     * @param dwInfo The wizard info associated with this panel
     */
    public ProgressPage(DeviceWizardInfo dwInfo)
    {
    super(9, dwInfo, LB_PanelD3B_0, LB_Dev_ProgressPage_1, false);
    }

    /** 
     * Creates the GUI components, lays them out,
     * and returns the container that holds them.
     */
    protected Component createMainPanel()
    {
    JPanel panel = new JPanel();			// main panel
    panel.setBackground(UIManager.getColor("OptionPane.background"));

    label2_ = new CommonLabel(LB_To_continue_click_Next, SwingConstants.LEFT);
    statusLabel_ = new MultilineLabel("   ");

    // Wrapping order: rows_ model, then the column filter, then the checkbox map, which the table
    // pane shows. Icon lookups pass back through each layer.
    myTableModel_ = new MyTableModel();
    filterModel_ = new MyFilterModel(myTableModel_);
    checkBoxMap_ = new MyCheckboxMap(filterModel_);
    tablePane_ = new JVTablePane(checkBoxMap_);	

    table_ = tablePane_.getTable();
    CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
    cbToolkit.install(table_, 0);

    // get mmcrawler image and image button
    animImage_ =
        new CommonAnimateImageButton (GF_mmcrawler, "", 52, 52, 
                     56, 2 );

    panel.setLayout(new GridBagLayout());
    constrain(animImage_, panel, GridBagConstraints.NORTHWEST,  
            0, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);

    constrain(statusLabel_, panel, GridBagConstraints.NORTHWEST,  
            2, new Insets(0, 12, 20, 20), 0.0, 0.0, 0, 1);

    constrain(tablePane_, panel, GridBagConstraints.NORTHWEST,  
            1, new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);

    constrain(label2_, panel, GridBagConstraints.NORTHWEST,  
            2, new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 0);

    return panel;
    }
    
    /** 
     * Starts the animation and disables the wizard buttons until
     * the thread is complete.
     */
    protected void showBusy()
    {
    animImage_.setRepaint(true);
    animImage_.start();
    // Busy disables 8102, 8103 and 8101. showNotBusy re-enables only 8101, and 8102 stays off
    // until run() completes.
    setEnabled(8102, false);
    setEnabled(8103, false);
    setEnabled(8101, false);
    setWaitCursor(true);
    }

    /** 
     * Stops the animation and restores the buttons and the cursor.
     */
    protected void showNotBusy()
    {
    animImage_.stop();
    setEnabled(8102, false);
    setEnabled(8101, true);
    setWaitCursor(false);
    }

    /**
     * Always allows moving on; the work is done by the
     * ConfigurationWorker started from startExecution().
     */
    public boolean nextClicked()
    {
    return true;
    }

    /** 
     * Starts the reconfiguration task by running the
     * ConfigurationWorker runnable task.
     */
    public void startExecution()
    {
	// This only sets the old worker's flag. The old worker checks it between steps, so a call
	// already in progress still completes.
	if ( worker_ != null) {
	    worker_.interrupt();		// just in case
	}
	// With no device list, no worker is started and the panel stays as initialize left it.
	if ( devices_ == null ) {
	    return;
	}
	worker_ = new ConfigurationWorker();
	new Thread(worker_).start();
    }

    /**
     * Perform any necessary setup for this panel, using
     * the argument as the data that was returned from previous panels.
     * @param arg The data returned from the previous panel, or null.
     */
    public void initialize(Object arg)
    {
    devices_ = null;
    // These resets let the same panel be run again: empty table, hidden prompt, no storage units,
    // status column hidden.
    myTableModel_.setData(new RowData[0]);
    label2_.setVisible(false);
    stoUnitWrappers_.removeAllElements();
    statusLabel_.setText("");
    cancelButton.setText(BT_Close);

    boolean[] visibleColumns =
      {true, true, false};

    filterModel_.setFilter(visibleColumns);

    statusColumnVisible_ = false;

    if ( arg == null ) {
        return;
    }

    // Any argument that is not an ArrayList leaves devices_ null, so startExecution does nothing.
    if ( ! (arg instanceof ArrayList) ) {
        return;
    }

    // Load the list of devices into a local member variable.
    devices_ = (ArrayList)arg;

    }

    /**
     * Called to indicate that the device configuration wizard will
     * be closed, so that this panel can release any resources.  There
     * is no need to call <CODE>initialize()</CODE> again before reusing this
     * panel (unless for some reason the calling class believes it
     * should).
     */
    public void cleanup()
    {
	if ( worker_ != null) {
	    worker_.interrupt();		// just in case
	}
	// The deviceList objects were shared.  Don't clear here.
	devices_ = null;
	stoUnitWrappers_.removeAllElements();

    }

    /**
     * Returns the index of the next panel to show.
     */
    public int getNextPanel()
    {
    // Panel 10 receives the storage unit wrappers. With none to offer, panel 13 follows instead.
    if ( stoUnitWrappers_.size() < 1 ) {
        return 13;
    }
    else {
        return 10;
    }
    }

    /**
     * Returns an object used to initialize the next panel, or null.
     */
    public Object getNextArgument()
    {
    if ( getNextPanel() == 10 ) {
        // The live Vector is passed on, not a copy.
        return stoUnitWrappers_;
    }
    return null ;
    }

    /**
     * Returns the index of the previous panel to show, or -1
     * if this is the first panel.  There is no previous
     * panel.
     */
    public int getPreviousPanel()
    {
    return -1 ;
    }
   
    
	/**
	 * Returns whether there is a help page for this
	 * panel.  A Help button will be shown only when a help
	 * page is available.  Otherwise it will be hidden.
	 */
	public boolean helpPageAvailableHere() 
	{
	return true;
	}
	
	
	/**
	 * Returns the help set name and target inside that help set for the help
	 * page associated with this panel.  The HelpTopicInfo object 
	 * returned here should be created once and stored locally, so
	 * that you don't have to create a new one each time this method
	 * is called.
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
	String helpSet = "Wizard";
	// Created on first call and reused afterwards.
	if ( helpTopicInfo_ == null ) {
	    helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizUpdateConfig");
	}
	return helpTopicInfo_;
	}	
	    
    class TaskObject implements DeviceMgmtConstants {
        private String hostDisplayName_ = "";
        private String description_ = "";

        /**
         * Construct new TaskObject.  This represents one row of the
         * progress table, with a progress icon and a description.
         */
        public TaskObject(String hostDisplayName, String description)
        {
        hostDisplayName_ = hostDisplayName;
        description_ = description;
        }

        /**
         * Add a new task to the progress table.
         */
        public void addTaskRow()
        {
        try {
        // invokeAndWait ensures the row exists before showOutcome runs, since showOutcome always
        // updates the last row. Rows must therefore be added and completed one at a time.
        CommonUtil.invokeAndWait(new Runnable() {
                    public void run() {
                   
                    statusLabel_.setText(description_);
                    setFontStyle(statusLabel_, Font.ITALIC);
                    statusLabel_.repaint();
                    myTableModel_.addRow(new RowData(hostDisplayName_,
                                     description_,
                                     "",
                                     new ImageIcon(getArrowImage())));

                    table_.adjustColumnWidthsToPreferredSize();
                    }
                });
        }
        catch (InterruptedException ire) {}
        catch (InvocationTargetException ite) {}
        }

        /**
         * Show the task status for the last task that was
         * added via addTaskRow().
         */
        public void showOutcome(int result, // NO_CHANGE on success, FAILURE, INTERRUPTED
                    String outcome)
        {
        final Image image;
        // Every result except NO_CHANGE, including INTERRUPTED, shows the failure image.
        switch ( result ) 
	{
            case NO_CHANGE: 
            image = getCheckmarkImage(); 
            break; 
            default: 
            image = getFailureImage(); 
            break; 
        }

        try {
        CommonUtil.invokeAndWait(new Runnable() {
                    public void run() {
                   
                    statusLabel_.setText("");
                    setFontStyle(statusLabel_, Font.PLAIN);
                    statusLabel_.repaint();
                    myTableModel_.setIconAt(new ImageIcon(image),
                                myTableModel_.getRowCount() - 1);
                    myTableModel_.setValueAt(outcome, 
                                 myTableModel_.getRowCount() - 1,
                                 COL_STATUS);

                    // The status column appears with the first non-blank outcome and stays visible
                    // until initialize hides it again.
                    if ( !SharedUtil.isBlank(outcome) &&
                     ! statusColumnVisible_ ) {
                        boolean[] visibleColumns =
                    {true, true, true};
                        filterModel_.setFilter(visibleColumns);
                        statusColumnVisible_ = true;
                    }

                    table_.adjustColumnWidthsToPreferredSize();
                    }
                });
        }
        catch (InterruptedException ire) {}
        catch (InvocationTargetException ite) {}

        }

        
        } // end of class TaskObject

    /**
     * Applies the changes previously made through the
     * Device Configuration Wizard panels.
     */
    class ConfigurationWorker implements Runnable, LocalizedConstants {

        boolean interrupted = false;
    
        public ConfigurationWorker() {}
    
        public void interrupt()
        {
        interrupted = true;
        }

        /**
         * Saves the pending changes of a robot or a drive.
         */
        public int saveChange(GlobalDeviceInfo device)
        {
        // Only robots and drives are saved. Any other device type, or an empty change history,
        // yields NO_CHANGE and adds no table row.
        boolean isRobot = (device instanceof RobotInfo);
        if(!isRobot && !(device instanceof DriveInfo))
        return NO_CHANGE;

        PropertyChangeHistory history = device.getChangeHistory();
        if ( history.isEmpty() ) {
        return NO_CHANGE;
        }

        if (isRobot)
        return saveRobotChange( (RobotInfo)device );
        
        return saveDriveChange( (DriveInfo)device );
        }


        
        /**
         * For the given robot, saves the robot's configuration changes.
         */
        private int saveRobotChange(RobotInfo robot)
        {
        if ( robot == null ) {
            return NO_CHANGE;
        }

        Object[] args = {
            new Integer(robot.getRobotNumberString())
        };

        String change =
            format(FMT_Saving_change_to_Robot, args);

        TaskObject task = new TaskObject(robot.getDeviceHostname(), change);

                   
        try {
            // Checked before the row is added, so an interrupted run leaves no row without an
            // outcome.
            if ( interrupted ) {
            return INTERRUPTED;
            }

            task.addTaskRow();

            // This is for demo only.
            if ( DeviceDiscoveryDelegate.isSimulating() ==true) {
            task.showOutcome(NO_CHANGE, "");
            return CHANGED;
            }

            RobotDelegate robotDelegate = getRobotPortal();
            String outcome = robotDelegate.updateRobot(robot, 
                                          robot.getChangeHistory());
            // NO_CHANGE here selects the checkmark icon. The server's outcome text goes into the
            // status column.
            task.showOutcome(NO_CHANGE, outcome);

            // Schedule an ltid restart on this host.
            getDeviceWizardInfo().getLtidActions().put(robot.getDeviceHostname(),
                                      DeviceWizardPanel.LTID_RESTART);

            // Actions are keyed by host name, so several changes on one host still lead to a
            // single ltid restart in do_ltidActions.
            return CHANGED;
        }
        catch (PortalException pe) {
            task.showOutcome(FAILURE, pe.getMessage());
        }
        catch (Exception e) {
            task.showOutcome(FAILURE, e.getMessage());
        }

        return FAILURE;
        }

        
        /**
         * For the given drive, saves the drive's configuration changes.
         * If the remote robot attribute was changed, the previous robot
         * is added first and the entry is dropped from the history.
         */
        public int saveDriveChange(DriveInfo drive)
        {
        TaskObject task = null;
            
        if ( drive == null ) {
        return NO_CHANGE;
        }

        Object[] args = {
            drive.getDriveName()
        };

        String task_desc = 
            format(FMT_Saving_change_to_drive, args);

        PropertyChangeHistory history = drive.getChangeHistory();

        // Handle a changed robot definition
        if ( history.containsKey("remoteRobot") ) {
            try {
            RobotInfo robotConfig = (RobotInfo) 
              ((RobotInfo) history.getPreviousValue("remoteRobot"));

            if (! DeviceDiscoveryDelegate.isSimulating() ) {
                // Need to make sure this robot gets added.
                addRobot(drive.getDeviceHostname(), robotConfig);
            }
	
            }
            catch ( Exception e ) {}
            // Removed whether or not addRobot succeeded, so configureDrive never receives this
            // key.
            history.remove("remoteRobot");
        }
            
        try {
            if ( interrupted ) {
            return INTERRUPTED;
            }

            task = new TaskObject(drive.getDeviceHostname(), task_desc);

            task.addTaskRow();

            // This is for demo only.
            if ( DeviceDiscoveryDelegate.isSimulating() ==true) {
            task.showOutcome(NO_CHANGE, "");
            return CHANGED;
            }

            IDrivePortal drivePortal = getDrivePortal();
            String outcome = drivePortal.configureDrive(drive, history);
            task.showOutcome(NO_CHANGE, outcome);

            // After a successful configure the history is emptied, so a later saveChange on this
            // drive returns NO_CHANGE.
            drive.setChangeHistory(new PropertyChangeHistory());
            
            // Schedule an ltid restart on this host.
            getDeviceWizardInfo().getLtidActions().put(drive.getDeviceHostname(),
                                      DeviceWizardPanel.LTID_RESTART);
            
            return CHANGED;
        }
        catch (PortalException pe) {
            // task is null only when the exception came before the row was added. In that case
            // there is no row to mark.
            if ( task != null ) {
                task.showOutcome(FAILURE, pe.getMessage());
            }
        }
        catch (Exception e) {
            if ( task != null ) {
                task.showOutcome(FAILURE, e.getMessage());
            }
        }

        return FAILURE;
        }

        /*
         * restart daemon
         */

        public int restartDaemon(String hostname)
        {

        TaskObject task = new TaskObject(hostname, LB_Restarting_ltid);
        task.addTaskRow();


        if ( DeviceDiscoveryDelegate.isSimulating() ==true) {
            task.showOutcome(NO_CHANGE, "");
            return CHANGED;
        }

        DaemonDelegate daemonDelegate = getDeviceWizardInfo().getServerPortal().getDaemonPortal();
        
        try
                {

                DaemonResultInfo result = daemonDelegate.restartDaemon(hostname);
                // The interrupt flag is read only after the remote restart has returned. The
                // restart has already been requested when the row reports it as interrupted.
                if(interrupted == true)
                {
            task.showOutcome(INTERRUPTED, ST_Interrupted);
            return INTERRUPTED;
                }
                
                // Any nonzero status code counts as failure, with an empty status text.
                if(result.getStatusCode() != 0 )
                {
                task.showOutcome(FAILURE, "");
                    return FAILURE;
                }
            }
        catch(PortalException pe)
                {
                task.showOutcome(FAILURE, "");
                    return FAILURE;
                }
        
        task.showOutcome(NO_CHANGE, "");
        return CHANGED;
        }

        /*
         * Start daemon.
         */
        
        public int startDaemon(String hostname)
        {
        TaskObject task = new TaskObject(hostname, LB_Starting_ltid);
        task.addTaskRow();
        
        if ( DeviceDiscoveryDelegate.isSimulating() ==true) {
            task.showOutcome(NO_CHANGE, "");
            return CHANGED;
        }
        
        int statusCode_;
        
        DaemonDelegate daemonDelegate = getDeviceWizardInfo().getServerPortal().getDaemonPortal();

        try
                {                
                statusCode_ = daemonDelegate.startLTIDDaemon(hostname);

                if(interrupted == true)
                {
            task.showOutcome(INTERRUPTED, ST_Interrupted);
            return INTERRUPTED;
                }
                
                if(statusCode_ != 0 )
                {
                task.showOutcome(FAILURE, "");
                    return FAILURE;
                }
            }
        catch(PortalException pe)
                {
                task.showOutcome(FAILURE, "");
                    return FAILURE;
                }
        
                try {
                    // After a successful start the row stays in progress for 10000 ms (10
                    // seconds). This blocks the worker thread, not the event thread, and an
                    // interrupted sleep is ignored.
                    Thread.sleep(10000);
                } catch (Exception e) {
                // do nothing
                }
                
        task.showOutcome(NO_CHANGE, "");
        return CHANGED;
        }
        
        /**
         * Creates storage unit definitions for a configured standalone
         * drive (not part of a robot) and for its instances on other
         * hosts, one definition per host.
         */
        private void createSADriveStorageUnitInfo(DriveInfo drive)
        {
        // Before the density lookup, the drive type gets a host name if it has none. The active
        // host is preferred, and the device host is used otherwise.
        if ( drive.getDriveType() != null &&
             drive.getDriveType().hostname_ == null ) {
            drive.getDriveType().hostname_ = drive.getActiveHost() == null ?
            drive.getDeviceHostname() : drive.getActiveHost();
        }

        DriveTypeProvider provider =
            new DriveTypeProvider(getDeviceWizardInfo().getServerPortal().getHostAttrDelegate());
        DensityType density = provider.getDefaultDensityType(drive.getDriveType());
        // Without a default density, neither this drive nor its other-host instances get a storage
        // unit.
        if ( density == null ) {
            return;
        }

        ArrayList hostNames = new ArrayList();
        String deviceHostName = null;
        String hostName = null;
			
        // If the drive's host belongs to a cluster, the cluster name is used as the media server
        // instead of the device host. getDeviceHostInfo() and getClusterName() must return
        // non-null, because equals is called on the result.
        String clusterName = drive.getDeviceHostInfo().getClusterName();
        if (clusterName.equals(""))
        {
            deviceHostName = drive.getDeviceHostname();
        }
        else
        {
            deviceHostName = clusterName;
        }
			
        hostName = deviceHostName;
			
		if (drive.hasNDMPDriveFlag())
        {
            // The key for duplicate checks is the media server name joined to the NDMP host name.
            // For example, "hostA" plus "ndmp1" gives "hostAndmp1". The same server with different
            // NDMP hosts therefore gives separate storage units.
            hostName += drive.getNDMPHostname();
        }
            
        // The first instance's key is recorded, so other-host instances that resolve to the same
        // key add no second definition.
        hostNames.add(hostName); // Keep track of names already accounted for.
		
        defineSADriveStorageUnit(deviceHostName, density, drive.hasNDMPDriveFlag(), drive.getNDMPHostname());

        // Look for multiple host instances associated with this standalone 
        // drive.
        DriveInfo[] mhdriveList = drive.getDriveInfoList();
		
        // A null instance list is treated as empty, and null entries in it are skipped.
        int driveCount = (mhdriveList == null ? 0 : mhdriveList.length);
		
        for ( int i=0; i<driveCount; i++ ) {
            DriveInfo mhdrive = mhdriveList[i];
            if ( mhdrive != null ) {
					
            clusterName = mhdrive.getDeviceHostInfo().getClusterName();
            if (clusterName.equals(""))
            {
                deviceHostName = mhdrive.getDeviceHostname();
            }
			else
	        {
                deviceHostName = clusterName;
            }	

            hostName = deviceHostName;
        	if (mhdrive.hasNDMPDriveFlag())
            {
                hostName += mhdrive.getNDMPHostname();
            }
			
            //Make sure we don't already have this one.
            if ( ! hostNames.contains(hostName) ) {
                hostNames.add(hostName);
                defineSADriveStorageUnit(deviceHostName, density, mhdrive.hasNDMPDriveFlag(), mhdrive.getNDMPHostname());
            }
            }
        }
        }

        /**
         * Constructs a storage unit definition with default attributes
         * given partial arguments.
         */

        private StorageUnitInfo createStorageUnitInfo(String suLabel,
                              String mediaServer,
                              DensityType density,
							  boolean ndmp)
        {
        // Every new definition starts with one concurrent drive and a multiplexing count of 1.
        // consolidateStorageUnits later adds up the drive counts of matching definitions.
        StorageUnitInfo suInfo = new StorageUnitInfo(getHostname());
		if(ndmp == true)
		{
	        suInfo.setSUType(NDMP_TYPE);
		}
		else
		{
        	suInfo.setSUType(RMEDIA_TYPE);
		}
        suInfo.setLabel(suLabel);
        suInfo.setMediaServerName(mediaServer);
        suInfo.setDensityTypeOrdinal(new Integer(density.getOrdinal()));
        suInfo.setMaxConcurrentDrives(1);
        suInfo.setMaxMpx(1);

        return suInfo;
        }

        /**
         * Add an individual drive storage unit definition.
         */
        private void defineSADriveStorageUnit(String mediaServer,
                              DensityType density,
							  boolean ndmpDrive,
							  String ndmpHostname)
        {
        String suLabel = getDefaultStunitName(mediaServer, 
						  density.getIdentifier(), ndmpHostname);

        StorageUnitInfo suInfo = createStorageUnitInfo(
                        suLabel, mediaServer, density, ndmpDrive);
		if(ndmpDrive == true)
		{
			// The NDMP attach host is set only for NDMP drives. isSameDevice treats the unset
			// value as "".
			suInfo.setNdmpAttachHost(ndmpHostname);
		}
        stoUnitWrappers_.add(new StorageUnitWrapper(suInfo));
    
        }

        /**
         * Add an individual robotic drive storage unit definition.
         */
        private void defineRoboticDriveStorageUnit(String mediaServer,
                               DensityType density,
                               Integer robotTypeOrdinal,
                               Integer robotNumber,
                               String  robotNumberString,
                               String  robotTypeIdentifier,
							   boolean ndmpDrive,
							   String ndmpHostname)
        {
        // Robotic labels also carry the robot type identifier and robot number, so they differ
        // from standalone labels for the same server and density.
        String suLabel = getDefaultStunitName(mediaServer, 
						  density.getIdentifier(),
                          robotTypeIdentifier, 
                          robotNumberString, ndmpHostname);

        StorageUnitInfo suInfo = createStorageUnitInfo(
                        suLabel, mediaServer, density, ndmpDrive);

        suInfo.setRobotTypeOrdinal(robotTypeOrdinal);
        suInfo.setRobotNumber(robotNumber);
		if(ndmpDrive == true)
		{
			suInfo.setNdmpAttachHost(ndmpHostname);
		}
        stoUnitWrappers_.add(new StorageUnitWrapper(suInfo));
        }
    
        /**
         * Creates storage unit definitions for the configured drives
         * in a robot, one definition per drive host.
         */

        private void createStorageUnitInfoObjects(RobotInfo robot)
        {
        // A null drive array is treated as empty.
        DriveInfo[] drives = robot.getDriveInfo();
        int nDrives = drives == null ? 0 : drives.length;

        RobotType robotType = robot.getRobotType();
        if ( robotType == null ) {
            return;
        }

        Integer robotTypeOrdinal = new Integer(robotType.getOrdinal());
        String robotTypeIdentifier = robotType.getIdentifier();
        Integer robotNumber = new Integer(robot.getRobotNumber());
        String robotNumberString = robot.getRobotNumberString();

        for ( int i=0; i<nDrives; i++ ) {
            if ( drives[i]==null )
            continue;

            DriveInfo drive = drives[i];
            // The same config-status test as for standalone drives: only drives with this bit set
            // get storage units.
            if ( ( drive.getConfigStatus() & 0x800000) == 0 ) {
            continue;
            }

            if ( drive.getDriveType() == null ) {
            continue;
            }

            // For robotic drives the missing drive type host comes from the robot: its active
            // host, otherwise its device host.
            if ( drive.getDriveType().hostname_ == null ) {
            drive.getDriveType().hostname_ = robot.getActiveHost() == null ?
                robot.getDeviceHostname() : robot.getActiveHost();
            }

            DriveTypeProvider provider =
            new DriveTypeProvider(getDeviceWizardInfo().getServerPortal().getHostAttrDelegate());
            DensityType density = provider.getDefaultDensityType(drive.getDriveType());
            if ( density == null ) {
            continue;
            }
            
            // First, add this instance
            String deviceHostName = null;
            String clusterName = drive.getDeviceHostInfo().getClusterName();
            String hostName = null;
			
            if (clusterName.equals("")) 
			{
                deviceHostName = drive.getDeviceHostname();
            } 
			else 
			{
                deviceHostName = clusterName;
            }
			// hostList is new for every drive, so duplicates are only filtered among the host
			// instances of one drive. Two drives of one robot on the same host each add a
			// definition, and consolidateStorageUnits merges them later.
			ArrayList hostList = new ArrayList();
			hostName = deviceHostName;
			if (drive.hasNDMPDriveFlag())
            {
                hostName += drive.getNDMPHostname();
            }
			hostList.add(hostName); // don't insert drives already processed

            defineRoboticDriveStorageUnit(deviceHostName, 
                            density, robotTypeOrdinal, robotNumber, 
                            robotNumberString, robotTypeIdentifier, 
			    			drive.hasNDMPDriveFlag(),
							drive.getNDMPHostname());

                // Next, check shared host instances of this same device
                DriveInfo[] mhdriveList = drive.getDriveInfoList();
		
                int driveCount = (mhdriveList == null ? 0 : mhdriveList.length);
		
                for ( int h=0; h<driveCount; h++ ) {
					if(mhdriveList[h] != null)
					{
						DriveInfo mhdrive = mhdriveList[h];
					
		                clusterName = mhdrive.getDeviceHostInfo().getClusterName();
	                    if (clusterName.equals("")) 
		                {
		                    deviceHostName = mhdrive.getDeviceHostname();
		                } 
					    else 
			            {
		                    deviceHostName = clusterName;
		                }	

                        hostName = deviceHostName;
                        if (mhdrive.hasNDMPDriveFlag())
                        {
                            hostName += mhdrive.getNDMPHostname();
                        }
                        //Make sure we don't already have this one.
		                if ( ! hostList.contains(hostName) ) 
			            {
	                        hostList.add(hostName);
				
    	                	defineRoboticDriveStorageUnit(
									  deviceHostName, 
			    					density, 
									robotTypeOrdinal, 
									robotNumber, 
	                        		robotNumberString, 
									robotTypeIdentifier, 
			    					mhdrive.hasNDMPDriveFlag(),
									mhdrive.getNDMPHostname());
	                	}
					}
                }
            }
        }

        /**
         * Builds the storage unit definitions for the configured
         * standalone drives and robots, then drops the duplicates
         * and the ones that already exist.
         */
        private void createStorageUnitInfoObjects(DriveInfo[]  standaloneDrives,
                          RobotInfo[] robotInfoList) 
        {
        // When completeSimulation_ is set, no storage units are offered, so getNextPanel returns
        // 13.
        if ( completeSimulation_ ) {
        return ;
        }

        // Both arrays and their entries must be non-null, because they are dereferenced directly.
        for (int i = 0; i < standaloneDrives.length; i++)
        {
            // If it doesn't have a configured status, skip it
            if ( (standaloneDrives[i].getConfigStatus() & 0x800000) == 0 )
                continue;

            // Look for storage units
            if ( standaloneDrives[i].getDriveType() == null )
                continue;
                
            createSADriveStorageUnitInfo(standaloneDrives[i]);
            
        }

        for (int i = 0; i < robotInfoList.length; i++)
        {
            if ( (robotInfoList[i].getConfigStatus() & 0x800000) == 0 )
                continue;

            // Look for storage units
            if ( robotInfoList[i].getRobotType() == null )
                continue;
            
            createStorageUnitInfoObjects(robotInfoList[i]);
        }

        // consolidate the list of storage units created.
        int nStoUnits = stoUnitWrappers_.size();
        // With no definitions, there is nothing to merge or compare against existing ones.
        if ( nStoUnits < 1 ) {
            return;
        }

        // Changing the max conc drives and mpx count to 1 may have
        // resulted in duplicates.
        consolidateStorageUnits();

        // Only add those that don't already exist.
        removeDuplicateStorageUnits();
        }
    
        /**
         * Consolidates storage unit specifications into only one.
         */
        private void consolidateStorageUnits()
        {
        /**
         * i points to the starting item from which to look for 
         * "new" duplicates.  The previous ones are not to be
         * examined.
         */
        for ( int i=0; i<stoUnitWrappers_.capacity()-1; i++ ) {
            StorageUnitInfo suInfo1 = null;
            StorageUnitInfo suInfo2 = null;

            try {
            StorageUnitWrapper wrapper = 
                (StorageUnitWrapper)stoUnitWrappers_.get(i);
            suInfo1 = wrapper.getStorageUnit();
            }
            catch ( ArrayIndexOutOfBoundsException ae ) {
            // ignore
            }
            catch ( Exception e ) {
            e.printStackTrace(Debug.out);
            }

            if ( suInfo1 == null ) {
            continue;
            }

            // Count the number of concurrent drives for this device
            int maxDrives = 0;
            Long max1 = null;
            Long max2 = null;

            // Matching entries are removed from the high end down towards i, so removeElementAt(k)
            // only shifts entries that have already been compared against suInfo1.
            for ( int k = stoUnitWrappers_.capacity(); i<k; k-- ) {				
                try {
                    StorageUnitWrapper wrapper = 
                        (StorageUnitWrapper)stoUnitWrappers_.get(k);
                    suInfo2 = wrapper.getStorageUnit();
                }
                catch ( ArrayIndexOutOfBoundsException ae ) {
                    // ignore
                }
                catch ( Exception e ) {
                    e.printStackTrace(Debug.out);
                }

                if ( suInfo2 == null ) {
                    continue;
                }

                // Skip ones that are different.
                if ( ! isSameDevice(suInfo2, suInfo1) ) {
                    continue;
                }

                // If we found a match 
                // 1) remove the duplicate 
                // 2) update the max drive count.
                maxDrives = 0;

                // Each match folds its drive count into suInfo1, which stays in the list. Three
                // matching definitions that each start at 1 end as one definition with 3: first
                // 1+1=2, then 2+1=3.
                max1 = suInfo1.getMaxConcDrivesLong();
                max2 = suInfo2.getMaxConcDrivesLong();

                if ( max1 != null ) {
                    maxDrives += max1.intValue();
                }
                if ( max2 != null ) {
                    maxDrives += max2.intValue();
                }

                suInfo1.setMaxConcurrentDrives(maxDrives);

                try {
                    stoUnitWrappers_.removeElementAt(k);
                }
                catch ( Exception e ) {
                    e.printStackTrace(Debug.out);
                }

            } // inner for
        } // for
    }

    /**
     * Compare pair of storage unit definitions.
     * @return true, if both definitions describe the same device on the
     * same media server, so that only one storage unit definition is
     * required for them.
     */
    private boolean isSameDevice(final StorageUnitInfo info1, 
                     final StorageUnitInfo info2) 
    {
        if(info1 == null)
        {
            if(info2 != null)
            {
                return false;
            }
        }
        else if (info2 == null)
        {
            return false;
        }
        
        boolean sameMediaServers = false;
        String srv1 =  info1.getMediaServerName();
        String srv2 =  info2.getMediaServerName();
        
        Integer ord1 = info1.getDensityTypeOrdinal();
        Integer ord2 = info2.getDensityTypeOrdinal();
        System.out.println("srv1 = " + srv1 + " srv2 = " + srv2 + " ord1 = " + ord1 + " ord2 = " + ord2);
        if (srv1 == null) 
        {
            sameMediaServers=(srv2 == null);
        }	
        else if(srv2 == null)
        {
            sameMediaServers=false;
        } 
        else 
        {
            // Media server names are compared ignoring case. Two null names count as the same
            // server.
            sameMediaServers = srv1.equalsIgnoreCase(srv2);
        }		
        
        if (sameMediaServers == false) 
        {
            return false;
        }
        
        // A blank or unset NDMP attach host becomes "", so non-NDMP definitions match each other.
        String ndmpHost1 = "";
        if(!SharedUtil.isBlank(info1.getNdmpAttachHost()))
        {
            ndmpHost1 = info1.getNdmpAttachHost();
        }
        String ndmpHost2 = "";
        if(!SharedUtil.isBlank(info2.getNdmpAttachHost()))
        {
            ndmpHost2 = info2.getNdmpAttachHost();
        }
        // If they both are robotic, then the robot and the drive type
        // must be the same for them to be considered the same.
        try {
            // A robotic pair is the same device only when robot number, robot type, NDMP host and
            // density all match. A robotic and a standalone definition never match.
            if ( info1.isRobotic() && info2.isRobotic() ) {
                return info1.getRobotNumberInt() == info2.getRobotNumberInt() &&
            		info1.getRobotTypeOrdinal().equals(info2.getRobotTypeOrdinal()) &&
            		ndmpHost1.equals(ndmpHost2) &&
                    info1.getDensityTypeOrdinal().equals(info2.getDensityTypeOrdinal());
        }
        else if ( info1.isRobotic() || info2.isRobotic() ) {
            // Only one of them is robotic.
            return false;
        }
        // Checking media servers above makes sure we only have
        // devices attached the same host.
        // If either ordinal is null, then return false;
        // we don't want "null == null" to be true.
        else if ( ord1 == null || ord2 == null ) {
            return false;
        }
		// Both are standalone: they are the same if the density
		// and the NDMP host match.

        return ord1.equals(ord2) &&
		       ndmpHost1.equals(ndmpHost2);	
        }
        catch (Exception e) {
            // Any exception from the getters, such as a null robot type ordinal reaching equals,
            // makes the pair count as different.
            e.printStackTrace(Debug.out);
        }
		
        return false;
    }

    /**
     * Removes duplicate drive storage units when one or more 
     * matches one already existing.
     */
    private void removeDuplicateStorageUnits()
    {
        // First, retrieve the ones already defined.
        StorageUnitInfo[] currentDefs = null;
        // If the current list cannot be fetched, the PortalException is ignored and n is 0, so
        // every new definition is kept.
        try {
            currentDefs = (StorageUnitInfo[])getDeviceWizardInfo().
                                     getServerPortal().getStorageUnitAdapter()
                                                 .getStorageUnitList(false);
        }
        catch ( PortalException pe ) {}

        StorageUnitInfo suInfo2 = null;

        int n = (currentDefs != null ? currentDefs.length : 0);
        for ( int i=0; i<n; i++ ) {
            if ( currentDefs[i] == null ) {
                continue;
            }

            // Now, compare to see if any already exist.
            for ( int j=stoUnitWrappers_.size(); 0<=j; j-- ) {
                // Reset on every step, so a failed get is skipped instead of comparing the
                // previous entry a second time.
                suInfo2 = null;

            try {
                StorageUnitWrapper wrapper = 
                (StorageUnitWrapper)stoUnitWrappers_.get(j);
                suInfo2 = wrapper.getStorageUnit();
            }
            catch ( ArrayIndexOutOfBoundsException ae ) {
            }

                if ( suInfo2 == null ) {
                    continue;
                }

                // If the already existing one is the same,
                // then remove the newly created one.
                if ( isSameDevice(currentDefs[i], suInfo2) ) {
                    // The list is walked from the end, so removing entry j does not shift entries
                    // not yet compared. A new definition equal to any existing one is dropped.
                    stoUnitWrappers_.removeElementAt(j);				
                }
            }

            // At this point, the list represents those that don't
            // already exist.
        } // for i
    }

    /**
     * Performs actions specified by the ltidActions_ Hashtable.
     * These include either starting or restarting ltid on the
     * given host.  
     * Key = String hostName 
     * Value = DeviceWizardPanel.LTID_START or DeviceWizardPanel.LTID_RESTART
     */
    private void do_ltidActions()
    {
        Enumeration keys = getDeviceWizardInfo().getLtidActions().keys();
        Object value = null;
        String hostname = null;
        while ( keys.hasMoreElements() ) {
            hostname = (String)keys.nextElement();
            value = getDeviceWizardInfo().getLtidActions().get(hostname);
            // Values are compared by identity, so only the exact LTID_START and LTID_RESTART
            // objects trigger an action. Any other value is ignored.
            if (value == LTID_START) 
			{
                startDaemon(hostname);
            } 
			else if (value == LTID_RESTART) 
			{
                restartDaemon(hostname);
            }
        }
        // Cleared after every host has been handled, so a later run does not repeat these starts
        // or restarts.
        getDeviceWizardInfo().getLtidActions().clear();
    }

    /**
     * Runs the page's showBusy() on the event thread.
     */
    private void showBusy()
    {
            // The frame is looked up once and cached.
            if ( frame_ == null ) {
                frame_ = Util.getFrame(ProgressPage.this);
            }

            // This is used to be able to block for entering
            // the event thread.
                try {
                    // Off the event thread the worker waits, so the buttons are disabled before
                    // any save starts. On the event thread the call is only queued, because
                    // waiting there would block the thread that has to run it.
                    if ( CommonUtil.isEventDispatchThread() ) {
                        CommonUtil.invokeLater(new Runnable() {
                                    public void run() {
                                    ProgressPage.this.showBusy();
                                }
                            });
                    }
                    else {
                        CommonUtil.invokeAndWait(new Runnable() {
                                    public void run() {
                                    ProgressPage.this.showBusy();
                                }
                            });
                    }
                }
                catch (InterruptedException ire) {}
                catch (InvocationTargetException ite) {}
    }

    /**
     * Saves the drive configuration changes.
     */
    private void saveDriveChanges()
    {
        Iterator iterator = getAllDevices();
        boolean first_iteration = true;
	DriveInfo drive = null;

        while ( iterator.hasNext() ) {
            Object obj = iterator.next();
	    if (obj instanceof DriveInfo) 
	    {
	        drive = (DriveInfo) obj;

            // With first iteration, do the ones already started.
            if ( first_iteration && (drive.getConfigStatus() & 1 ) > 0 ||
                 ! first_iteration && (drive.getConfigStatus() & 1 ) == 0 ) {

                // Runs in the same pass as the test above. With && binding tighter than ||, the
                // first pass saves drives whose config status has bit 1 set and the second pass
                // saves those with it clear. NO_CHANGE and FAILURE fall through, and the loop
                // moves on to the next device.
                switch ( saveChange(drive) ) {
                    case CHANGED: 
                    numChanges_++;

                    break;
                    case INTERRUPTED: // no changes yet
                    // This runs on the worker thread, so the UI is restored through the event
                    // queue. The return ends this save pass only.
                    CommonUtil.invokeLater(new Runnable() {
                    public void run() {
                    showNotBusy();
                    }
                    });
                    return;
                }
            }
        }
	    
            if (obj instanceof RobotInfo) 
	    {
	        RobotInfo robot = (RobotInfo) obj;
	        Object[] drives = robot.getDriveInfo();
		
                int ndrives = (drives != null ? drives.length : 0);
                for (int d = 0; d < ndrives; d++) 
		{
	            if (drives[d] != null) 
	            	{
		  	    drive = (DriveInfo) drives[d];

            		// With first iteration, do the ones already started.
            		if ( first_iteration && (drive.getConfigStatus() & 1 ) > 0 ||
                             ! first_iteration && (drive.getConfigStatus() & 1 ) == 0 ) {

                		switch ( saveChange(drive) ) {
                    		case CHANGED: 
                    		numChanges_++;

                    		break;
                    		case INTERRUPTED: // no changes yet
                    		CommonUtil.invokeLater(new Runnable() {
                        	public void run() {
                        	showNotBusy();
                        	}
                    		});
                    		return;
                		}
            		}
		    }
		}
	    }
	// once done with all 
        if (first_iteration && !iterator.hasNext()) 
	    {
            // The first pass has ended, so a fresh list is built and walked again for the second
            // pass. Once the second pass ends, first_iteration is false and the while loop stops.
            // Each drive therefore passes through the bit test twice but matches it in only one
            // pass.
            iterator = getAllDevices();
            first_iteration = false;
        }
    }/// end of while 
 }    
    
    /**
     * Create an iterator to loop through all drives and robots 
     */
    private Iterator getAllDevices()
    {
	GlobalDeviceInfo device;
        ArrayList devices = new ArrayList();
        Iterator iterator = devices_.iterator();
		
	while (iterator.hasNext())
       	{
		// Each drive is followed by the entries of its getDriveInfoList, so every instance's own
		// change history gets saved.
		device = (GlobalDeviceInfo) iterator.next();
		devices.add(device);
	
		if (device instanceof DriveInfo) 
		{
			DriveInfo[] shared = ((DriveInfo) device).getDriveInfoList();
			for (int i=0; shared != null && i<shared.length;i++)
			{
				devices.add(shared[i]);
			}
		}
			
	}			
        return (devices.iterator());
    }
    
    private void saveRobotChanges()
    {
	boolean first_iteration = true;  
	Iterator iterator = devices_.iterator();
        Object obj = null;
		
	while ( iterator.hasNext() ) 
	{
		obj = iterator.next();
		
		if ( obj instanceof RobotInfo) 
		{
		RobotInfo robot = (RobotInfo) obj;
                // For the first pass thru, do the already operating ones.
		if ( first_iteration && (robot.getConfigStatus() & 1 ) == 0 )
                {	
			// The continue below skips the end-of-pass check at the bottom of the loop, so the
			// switch to the second pass is repeated here. Without it, a first pass whose last
			// robot is skipped would never start the second pass.
			if (!iterator.hasNext()) 
			{
			first_iteration = false;
			iterator = devices_.iterator();
			}		
		continue;
		}
		else if ((!first_iteration) && ((robot.getConfigStatus() & 1 ) > 0))
		{
			continue; // skip the non-operating robots

		}	
		// The first pass saves robots with bit 1 of the config status set, and the second pass
		// saves those with it clear, so each robot is saved in at most one pass.
		int rc = saveChange((GlobalDeviceInfo)robot);
		
		switch ( rc ) 
		{
			case CHANGED: 
			numChanges_++;
			break;
			case INTERRUPTED: // no changes yet
			CommonUtil.invokeLater(new Runnable() {
				public void run() {
				showNotBusy();
				}});
			return;	
		} //  end of switch

		if ( first_iteration && !iterator.hasNext()) 
		{
			first_iteration = false;
			iterator = devices_.iterator();
		}
		} // end of if 
		else if ( first_iteration && !iterator.hasNext() )
		{
			// The same switch to the second pass, for a last item that is not a robot.
			first_iteration = false;
			iterator = devices_.iterator();
		}
	}
    }

    /**
     * Saves the robot changes, then the drive changes, commits the
     * cache, performs the pending ltid actions and determines the
     * storage units to offer on the next panel.
     */
    public void run() {
        // Robots are saved before drives. Both saves fill the ltid action table that
        // do_ltidActions reads after the commit.
        showBusy();
        numChanges_ = 0;

	// Save robots
        saveRobotChanges();
	
	// Now save drives
        saveDriveChanges();
                          

// Flush the cache.
        TaskObject task = new TaskObject("",
                         LB_Committing_device_configuration_changes);
        task.addTaskRow();

		boolean errorEncountered = false;
		try
		{
        	getDeviceWizardInfo().getServerPortal().getDrivePortal().commitCache();
		}
		catch (PortalException pe)
    	{
        	// A failed commit goes to abortOperation with the localized message.
        	errorEncountered = true;
        	abortOperation(pe.getLocalizedMessage());
    	}
        
        task.showOutcome(errorEncountered ? FAILURE : NO_CHANGE, "");
        // Reset once the commit has been attempted, whether it succeeded or not.
        DeviceConfigWizard.flushCache_ = false;

        if(errorEncountered == true)
        {
                return;
        }
        
        do_ltidActions();

        final ServerPacket pack;
        GlobalInfo globalInfo = null;
        

        HostDelegate hostDelegate = getDeviceWizardInfo().getServerPortal().getHostDelegate();

        try {
            // Global info is fetched again after the commit, so storage units are derived from the
            // configuration as saved.
            pack = hostDelegate.getGlobalInfo(true);
            // The first object in the packet must be a GlobalInfo.
            globalInfo = (GlobalInfo)pack.getObjects()[0];
        }
        catch ( PortalException pe ) {
        // Device Discovery Failed.
        errorMsg_ = pe.getMessage();
        CommonUtil.invokeLater(new Runnable() {
        public void run() {

        // After a discovery failure no storage units are built, so getNextPanel returns 13.
        displayErrorMessage(ERRORMSG_DEVICE_DISCOVERY_FAILED + "\n " + errorMsg_);

            showNotBusy();

        }
        });
        return;
        }

        DriveInfo[] drives = globalInfo.getStandaloneDriveInfo();
        RobotInfo[] robots = globalInfo.getCondensedRobotInfo();

        // Now, create the list for next panel.
        task = new TaskObject("",
                  LB_Determining_stunit_reqs);
        task.addTaskRow();

        createStorageUnitInfoObjects(drives, robots);
        task.showOutcome(NO_CHANGE, "");
                    
        // The final UI updates run on the event thread. They re-enable 8102 and 8101, which
        // showNotBusy leaves disabled and enabled respectively.
        CommonUtil.invokeLater(new Runnable() {
                public void run() {
        statusLabel_.setText(ST_Update_completed);
        label2_.setVisible(true);
        label2_.invalidate();
        validate();
        setFontStyle(statusLabel_, Font.PLAIN);
        statusLabel_.repaint();
        
        animImage_.stop();
        
        setEnabled(8102, true);
        setEnabled(8101, true);
        
        setWaitCursor(false);
        }
        });
        }
    } // end of ConfigurationWorker

    /**
     * Table model class.
     */
    class MyTableModel extends AbstractTableModel {
        private RowData[] rows_ = new RowData[0];

        private String[] columnHeaders =
        { LocalizedConstants.CH_Operation, LocalizedConstants.CH_Host,
          vrts.nbu.LocalizedConstants.CH_Status };

        public MyTableModel() {}
        public int getColumnCount() { return NUM_COLS; }
        public int getRowCount() { return rows_.length; }
        public String getColumnName(int column) {
        return columnHeaders[column];
        }
        
        /** 
         * Return the value for the cell at the row and col position.
         */
        public Object getValueAt(int row, int column) {
        switch ( column ) {
            case COL_TASK:   return rows_[row].getDescription();
        case COL_HOST:     return rows_[row].getHostName();
        case COL_STATUS: return rows_[row].getStatus();
            default:         return " ";
        }
        }

            
        /**
         * value must be non-null, since toString is called on it.
         */
        public void setValueAt(Object value, int row, int col) 
        {
    	    switch (col) 
            {
                    case COL_TASK : 
                        rows_[row].desc_ = value.toString();
                        break;
                    case COL_HOST : 
                        rows_[row].hostName_ = value.toString();
                    break;
                    case COL_STATUS: 
                        rows_[row].status_ = value.toString();
                    break;
                    default       : break;
    	    }
    	    fireTableCellUpdated(row, col);
        }
        public void setData(RowData[] hosts) 
        {
        this.rows_ = hosts;
            fireTableDataChanged();
        }

        public void setIconAt(Icon icon, int row)
        {
        rows_[row].setIcon(icon);
        fireTableDataChanged();
        }

        public Icon getIcon(int rowIndex)
        {
        return rows_[rowIndex].getIcon();
        }
        
        /**
         * The array is copied on every row added, so the table holds exactly as many rows as tasks
         * started.
         */
        public void addRow(RowData host) {
        RowData[] temp = new RowData[rows_.length+1];
        for (int i = 0; i< rows_.length; i++) {
        temp[i] = rows_[i];
        }
        temp[rows_.length] = host;
        rows_= temp;
        fireTableDataChanged();
        }

        public Class getColumnClass(int col) {
            return String.class;
        }

        public boolean isCellEditable(int row, int column) {
        return false;
        }

        /**
         * Returns the row data at the given index.
         */
        public RowData getRowObject(int row)
        {
        return rows_[row];
        }
    }
    
    class RowData {
        private String hostName_ = null;
        private String desc_ = null;
        private String status_ = null;
        private Icon icon_ = null;
        
        public RowData(String host, String description, String status, Icon icon) 
        {
    	    this.hostName_ = host;
    	    this.desc_ = description;
            this.status_ = status;
            this.icon_ = icon;
        }

        public String getHostName()
        {
            return hostName_;
        }

        public String getDescription()
        {
            return desc_;
        }

        public String getStatus()
        {
            return status_;
        }

        public void setStatus(String status)
        {
        status_ = status;
        }

        public Icon getIcon()
        {
        return icon_;
        }

        public void setIcon(Icon icon)
        {
        icon_ = icon;
        }

    }

    /**
     * Column filter model that supplies the row icons of the table model.
     */
    class MyFilterModel extends TableColumnSimpleFilter 
                        implements VTableIconModel {
        public MyFilterModel(TableModel model)
        {
        super(model);
        }

        public Icon getIcon(int rowIndex)
        {
        // model must be a MyTableModel. The filter only hides columns, so the row indexes are the
        // underlying rows.
        return ((MyTableModel)model).getIcon(rowIndex);
        }
    }

    /**
     * Checkbox map that supplies the row icons of the filter model.
     */
    class MyCheckboxMap extends CheckBoxTableMap 
                        implements VTableIconModel {
        public MyCheckboxMap(TableModel model)
        {
        super(model);
        }

        public Icon getIcon(int rowIndex)
        {
        // model must be a MyFilterModel.
        return ((MyFilterModel)model).getIcon(rowIndex);
        }
    }

    }
