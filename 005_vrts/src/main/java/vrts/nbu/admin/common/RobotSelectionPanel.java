package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * GUI Robot pick list (sharable by most all media mgmt. apps.)
 * 
 * <p>
 * Robot selection panel.
 * </p>
 * <p>
 * The selection logic of this panel handles devices with robot control
 * hosts in which the administrator elected <u>not</u> to use the
 * robot-control-host name as the device host in the Devices view.
 * </p>
 * 
 */
public class RobotSelectionPanel extends JPanel
	implements MediaManagerConstants, LocalizedConstants
{
    /** Robot pick list */
    private LightComboBox robotsChoice_;
    
    /** Device host pick list, shown when remote hosts are allowed */
    private LightComboBox robotHostChoice_;
    
    /** Panel that borders the whole set of host/robot specification widgets */
    private JPanel borderPanel_;
    
    /** The 2 bordered labels on the left side of the panel */
    private AlignmentLabel label1_, label2_;
    
    /** Flips the device host panel between the fixed label and the pick list */
    private CardLayout cardLayout_;
    

    /** Only show for Media Mgmt. apps. that do NOT allow remote hosts */
    private BorderedLabel deviceHostLabel_;
    
    /** 
     * Holds either the fixed device host label or the device host pick list.
     */
    private JPanel deviceHostPanel_;

    /** Handle to the interface for server-based functions */
    private ServerDelegate serverPortal_;
    
    /** 
     * Array of robot specs., represents all the robots w/in the robot pick list.
     * These robots are the <u>filtered</u> robots, e.g., this array may
     * only contain robots which are associated w/ a particular media manager. 
     */
    private RobotInfo[] robots_       = null;
    
    /** The set of all hosts w/ robots in the picklist */
    private HostInfo[] robotHosts_;
    
    /** 
     * The unfiltered set of robots the picklist was last initialized with.
     */
    private RobotInfo[] allRobots_    = null;

    /**
     * A filter is an object which encapsulates criteria on how to filter.
     * When a filter object is set, this panel applies the filter and will
     * only show robots which pass. A null filter implies all configured robots show.
     */
    private RobotFilter robotFilter_  = null;
    
    /** 
     * All robots listeners must be given notification every time the 
     * currently selected robot changes.
     */
    private Vector listeners_;
    
    
    /** Set true while the robot pick list is being filled */
    private boolean blockListenerNotification_ = false;
    
    /** 
     * Current enabled state of this panel.
     */
    private boolean enabled_ = true;
       
    // Whichever component is visible in 'deviceHostPanel_'
    private static final String FIXED_MODE  = "fixed-mode";
    private static final String SELECT_MODE = "select-mode";
    
    /** Value that signals the robot host is unknown */
    private static final String UNKNOWN_HOST = "Unknown";
        
    
    
    
    /**
     * Create a robot selection panel.
     * @param serverPortal		Interface for server-based functions
     */
    public RobotSelectionPanel(ServerDelegate serverPortal)
    {
	this(serverPortal, false);
    }
    
    
    /**
     * Create a robot selection panel.
     * @param serverPortal		Delegate to the server functions
     * @param useOldAlignment		If true, the labels span the rest of their row.
     */
    public RobotSelectionPanel(ServerDelegate serverPortal, boolean useOldAlignment)
    {
	this.serverPortal_ = serverPortal;
	
	// Setup list to notify robot selection listeners
	listeners_ = new Vector(5);
	
	// Create the border around the whole thing
	borderPanel_ = new JPanel();
	Border outer = null;
	Border inner = null;
	outer = new TitledBorder(new EtchedBorder(), LB_Select_a_robot);
	// The empty border adds 8 pixels inside the title border on the left, bottom and right.
	inner = new EmptyBorder(0,8,8,8);
	borderPanel_.setBorder(new CompoundBorder(outer, inner));


	// Setup the host selection component
	robotHostChoice_ = new LightComboBox();
	robotHostChoice_.setEditable(false);
	// Heavyweight popups let the drop-down show above heavyweight components.
	robotHostChoice_.setLightWeightPopupEnabled(false);
    	robotHostChoice_.addItemListener( new ItemListener() {
	    public void itemStateChanged(ItemEvent evt) {
		// Each change fires DESELECTED for the old entry and SELECTED for the new one. Reacting
		// only to SELECTED handles each change once.
		if( evt.getStateChange() == ItemEvent.SELECTED ) {
		    robotHostChanged();
		}
	    }
    	});
	
	// Setup the robot selection component
	robotsChoice_ = new LightComboBox();
    	robotsChoice_.setEditable(false);
	robotsChoice_.setLightWeightPopupEnabled(false);
    	robotsChoice_.addItemListener( new ItemListener() {
	    public void itemStateChanged(ItemEvent evt) {
		if( evt.getStateChange() == ItemEvent.SELECTED ) {
		    robot_changed();
		}
	    }
    	});
	
	// 0 is GridBagConstraints.REMAINDER. Each label then ends its row and its pick list goes on
	// the next row; with 1 they share a row.
	int gridWidthValue = 1;		// Used to force different user align.
	if(useOldAlignment) { gridWidthValue = 0; }
    	
        // Instantiate the labels
	String[] temp = {LBc_Device_host, LBc_Robot};
	label1_ = new AlignmentLabel(LBc_Device_host, temp);
        label2_ = new AlignmentLabel(LBc_Robot,       temp);
        
        // Panel used to hold device host name label or drop-down host pick list.
        deviceHostPanel_ = new JPanel();
        cardLayout_ = new CardLayout();
        deviceHostLabel_ = new BorderedLabel("   ");	// 3 spaces
        deviceHostPanel_.setLayout(cardLayout_);
        
        // This is a pair of cards, either flip to the one that shows the hostname
        // in a label or the other that contains the host-selection pick list.
        deviceHostPanel_.add(deviceHostLabel_, FIXED_MODE);
        
        JPanel selectHostPanel = new JPanel();	// Card that shows host pick lst.
        selectHostPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(selectHostPanel, robotHostChoice_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
        	new Insets(0,0,0,0), 1.0, 0.0, 1, 1);
        deviceHostPanel_.add(selectHostPanel, SELECT_MODE);

        // Add the rows: each label followed by its pick list
        borderPanel_.setLayout(new GridBagLayout());
        GUIHelper.addTo(borderPanel_, label1_, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 5), 0.0, 0.0, gridWidthValue, 1);
        // Width 0 (REMAINDER) ends the row after each pick list.
        GUIHelper.addTo(borderPanel_, deviceHostPanel_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);
        GUIHelper.addTo(borderPanel_, label2_, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 5), 0.0, 0.0, gridWidthValue, 1);
        GUIHelper.addTo(borderPanel_, robotsChoice_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 0), 1.0, 0.0, 0, 1);

        // Add our component to this panel
        setLayout(new BorderLayout(0,0));
        add(borderPanel_, BorderLayout.CENTER);
        
        // Which component is shown in Device Host pick list
        cardLayout_.show(deviceHostPanel_, SELECT_MODE);
    }
    
    
    
    /**
     * Initialize the media manager for the current server.
     * 
     * <p>
     * If the server does not allow remote hosts, only the current
     * server's device host is offered, shown as a plain label
     * instead of the device host pick list.
     * </p>
     * @param server		The name of the server
     * @param robots		Device hosts along with their robots
     * @param selectedRobot		Sets currently selected robot
     */
    public void initialize(String server, HostInfo[] robots, RobotInfo selectedRobot)
    {
    	ExternalAttributes externalAttributes = ExternalAttributes.getDefaults();
		HostAttrPortal hostAttrPortal = serverPortal_.getHostAttrPortal();
		String localHostname = "";
		
		try {
			if (server != null) {
				localHostname = server;
			    externalAttributes = hostAttrPortal.getExternalAttributes(localHostname);
			}
		}
		catch (PortalException e) {
		    debugPrint("ERROR - unable to get ExternalAttributes" + e.getMessage());
		}
		
		// Without remote hosts, only the entry whose host is the server is kept. If none matches,
		// hosts stays null and the panel is left with both pick lists empty.
		if (externalAttributes.allowRemoteHosts == false) {
		    // Ok if we don't allow RemoteHosts, we only want to display robots
		    // attached to the current host, so find the one we want and send back
		    // just that object.
		    HostInfo[] hosts = null;
		    int nhosts = robots == null ? 0 : robots.length;
			for (int i = 0; i < nhosts; i++) {
			    if (robots[i] != null ) {
			        if (HostnameValidator.isSameHost(localHostname, robots[i].getHostname())) {
			            hosts = new HostInfo[1];
			            hosts[0] = robots[i];
			            break;
			        }
			    }
			}

    	        initialize(hosts, selectedRobot, FIXED_MODE);
		}
		else {
			initialize(robots, selectedRobot, SELECT_MODE);
		}
    }
    
    
    /** Initialize the Media Manager for the specified server, a.k.a. device hosts */
    private void initialize(HostInfo[] allMedia, RobotInfo selectedRobot, String mode)
    {	
        if(Debug.doDebug(8))
        {
        	StringBuffer sb = new StringBuffer(200);
        	sb.append("initialize(): #Hosts=");
        	int nHosts = allMedia == null ? 0 : allMedia.length;
        	sb.append(nHosts);
        	sb.append("  mode=");
        	sb.append(mode);
        	sb.append(" Robot=");
        	sb.append(selectedRobot != null ? selectedRobot.getDisplayName() : "<none>");
        	debugPrint(sb.toString());
        }
            
        // Save the new set of device hosts away for later use
        robotHosts_ = allMedia;
        
        // Setting master server wipes out all previous pick list entries
	robots_=null;
        allRobots_ = null;
        robotHostChoice_.removeAllItems();
        robotsChoice_.removeAllItems();
        
        // No host and/or robot available; unable to initialize this panel
        if(allMedia == null) {
            debugPrint("initialize(): DONE");
            return;
        }
        
        // Fill the hosts pick list w/ the set of device server hosts; only do so if
        // there is at least one robot associated w/ the media server host and is NOT
        // part of a cluster.
    	int nhosts = 0;
    	// Hosts with no robots, or with a non-empty cluster name, are left out. The host pick list
    	// can therefore be shorter than allMedia, or empty.
    	for(int i = 0; i < allMedia.length; i++) {
	    if ((allMedia[i] != null) && 
		(allMedia[i].getRobotInfo().length != 0) &&
		(allMedia[i].getClusterName().length() == 0))
	    { 		
		robotHostChoice_.addItem(allMedia[i].getHostname());
	    	nhosts++;
	    }
    	}
    	
    	if(mode.equals(FIXED_MODE)) {
    		// The label shows allMedia[0] even when that host was left out of the pick list above.
    		if (allMedia != null && 1<=allMedia.length && allMedia[0] != null) {
    	        deviceHostLabel_.setText(allMedia[0].getHostname());
    		}
    	}
    	
        // Flip the card which shows the drop-down hosts list box
        cardLayout_.show(deviceHostPanel_, mode);
	robotHostChoice_.setEnabled(enabled_);
        
    	// Trigger the pick list boxes as if user selected first choice; this implies
    	// also that folks listening to us get notified of new robot selection.
    	if(selectedRobot != null) {
    	    // selectRobot picks the host, fills the robot list and notifies listeners.
    	    selectRobot(selectedRobot);
    	}
    	else {
	    String currentRobotHost = (String)robotHostChoice_.getSelectedItem();
	    // When disabled, robots_ stays null, and setEnabled(true) fills the list later.
	    if(enabled_)
	        robotChoiceInit(getRobots(currentRobotHost));
    	}
        
        debugPrint("initialize(): DONE");
    }
    
    
    
    /** Return the set of robots attached to the passed in robot host */
    private RobotInfo[] getRobots(String robotHost)
    {
        debugPrint("getRobots("+robotHost+")");
        
        // No device host specified
        if(SharedUtil.isBlank(robotHost)) {
            return null;
        }
        
        // Look thru all the device hosts looking for the one that matches
        // host name entered, return all the robots associated w/ currently
        // selected host.
        if(robotHosts_ != null) {
            for(int i = 0; i < robotHosts_.length; i++) {
                if(robotHosts_[i] != null && HostnameValidator.isSameHost(robotHost, robotHosts_[i].getHostname())) {
                    // Only robots whose inventory host is this device host are returned, not all
                    // robots of the host.
                    return getLocalRobots(robotHosts_[i], robotHosts_[i].getRobotInfo());
                }
            }
        }
        
        // If we get here, then there's a logic error somehwere
        debugPrint("getRobots("+robotHost+"): ERROR - unable to find device host "+
        	"object associated w/ specified host");
        
        // Unable to locate any robots associated w/ selected device host
        return null;
    }

    /** Return those of the passed in robots whose inventory host is the passed in host */
    private RobotInfo[] getLocalRobots(HostInfo robotHost, RobotInfo [] robots ) {
	
	// The result is an array, empty rather than null when no inventory host matches.
	Vector localRobots = new Vector();
	
	boolean foundRobots = (robots != null);
	foundRobots = foundRobots & (robots.length > 0);
	if(foundRobots) {
	    for(int curRob = 0; curRob < robots.length; curRob++) {
		if(HostnameValidator.isSameHost(robotHost.getHostname(), robots[curRob].getInventoryHost()))
		    localRobots.add(robots[curRob]);
	    }
	}
	
	return (RobotInfo[])(RobotInfo[])localRobots.toArray(new RobotInfo[0]);
    }

    /** Return the robots of the device host that has an ACS/TLM robot w/ the passed in robot number */
    private RobotInfo[] getRobotByNumber(String robotNumber)
    {
        debugPrint("getRobots("+robotNumber+")");
        
	RobotInfo[] robots = null;

        // No device robot number specified
        if(SharedUtil.isBlank(robotNumber)) {
            return robots;
        }
        
        // Look thru all the device hosts for an ACS/TLM robot w/ the
        // passed in number, return all the robots associated w/ that host.
        if(robotHosts_ != null) {
            // The first host in robotHosts_ order with an ACS or TLM robot of that number wins.
            // All of that host's robots are returned, without the inventory host check getRobots
            // applies.
            for(int i = 0; i < robotHosts_.length; i++) {
                if(robotHosts_[i] != null) {
		    robots = robotHosts_[i].getRobotInfo();
		    for( int j=0; j < robots.length; j++ )  {
			if( robotNumber.equals(robots[j].getRobotNumberString()) && 
			    ( robots[j].getRobotTypeIdentifier().equals("acs") ||
			      robots[j].getRobotTypeIdentifier().equals("tlm")) ) {
			   return robotHosts_[i].getRobotInfo();
			}
		    }
                }
            }
        }
        
        // If we get here, then there's a logic error somehwere
        debugPrint("getRobots("+robotNumber+"): ERROR - unable to find device host "+
        	"object associated w/ specified host");
        
        // Unable to locate any robots associated w/ selected device host
        return null;
    }

    
    
    /**
     * Highlight the robot corresponding to the passed in object reference.
     * Selects the robot's host in the device host pick list, fills the robot
     * pick list w/ that host's robots and selects the matching entry.
     * 
     * @param robot		The new robot to select in our robot pick list
     */
    public void selectRobot(RobotInfo robot)
    {
    	// If nothing is specified, then leave things as is.
    	if(robot == null) {
    	    return;
    	}
    	
        // A non-blank robot control host takes precedence over the inventory host when choosing
        // the host entry.
        String robotHost = robot.getInventoryHost();
        String robotId   = robot.getDisplayName();
	if(!SharedUtil.isBlank(robot.getRobotControlHostname()))
	    robotHost = robot.getRobotControlHostname();
     							   
	
	debugPrint("selectRobot(): Device Host: "+robotHost+"  Robot: "+robotId);
	
	// Null, invalid or unknown device host or robot was passed in.
	if(SharedUtil.isBlank(robotHost) || SharedUtil.isBlank(robotId))
	{
	    debugPrint("selectRobot(): ERROR - blank host and/or "+
	    	"display name; unable to select entries in picklist.");
	    return;
	}
	
	
        // First select the new device host
        for( int hostRow=0; hostRow < robotHostChoice_.getItemCount() ; hostRow++ ) {
	    if( HostnameValidator.isSameHost(robotHost, (String)robotHostChoice_.getItemAt(hostRow))) {
		// If this changes the selection it may run robotHostChanged, which fills the robot list.
		// The list is filled again below for the same host.
		robotHostChoice_.setSelectedIndex(hostRow);
	    }
	}

	// Get list of robots associated with robot host
        RobotInfo[] robots = getRobots(robotHost);

	// If the specified robot host wasn't found, try looking the robot
        // up by its number (ACS/TLM robots only).
        if(robots == null) {
	    robots = getRobotByNumber(robot.getRobotNumberString());
	    if(robots != null && robots[0] != null) {
	        robotHost = robots[0].getDeviceHostname();
	    }
        }

    	// Create local robots list and put selected robot in selected state
    	robotChoiceInit(robots);
    	

    	// Look for robot in the list, when we find it we are done everyone
    	// who has registered a listener will see this new selection.
    	debugPrint("Looking for robot `"+robotId+"' in picklist..."+robot);
    	int nrobots = (robots_ != null) ? robots_.length : 0;
    	for(int i = 0; i < nrobots; i++) {
    	    debugPrint("Comparing with entry #"+i+"  "+robots_[i]+"...");
    	    // The match uses the designator comparison in equals(), not identity. There is no
    	    // break, so the last matching entry stays selected.
    	    if(equals(robots_[i], robot)) {
    	        debugPrint("Selecting robots picklist entry #"+i);
    	    	robotsChoice_.setSelectedIndex(i);
    	    }
    	}
    	
    	// Notify folks who may care about the new robot selection
    	robot_changed();
    }

    
    
    /**
     * Comparator function for robot spec. objects.
     *
     * <ul>
     *	<li><b>Robot Control Hosts:</b>
     *      Robots may have a controlling host, stored in the robot's
     *      RobotControlHostname field. Two robots whose device hosts differ
     *      are still considered equal if one robot's control host is the
     *      other robot's device host.
     * </ul>
     */
    public boolean equals(RobotInfo r1, RobotInfo r2)
    {
        // Policy is to accept something as equal if & only if the *designators* 
        // fields (e.g., number, type, host) are the same.
    	
    	boolean tf = (r1 != null);
    	// Only r1 is checked for blank number, type and device host. r2's fields are compared as
    	// they are.
    	tf = tf && (r2 != null);
    	tf = tf && (!SharedUtil.isBlank(r1.getRobotNumberString()));
    	tf = tf && (r1.getRobotNumber() == r2.getRobotNumber());
    	tf = tf && (!SharedUtil.isBlank(r1.getRobotTypeIdentifier()));
    	tf = tf && (r1.getRobotTypeIdentifier().equals(r2.getRobotTypeIdentifier()));
    	// A robot w/ an unknown device host has "NONE" as its device host
    	tf = tf && (!SharedUtil.isBlank(r1.getDeviceHostname())) ;
    	
	if(!tf) return false;
	
	// For ACS and TLM robots w/o a device host, the host is not compared.
	if( ( r1.getRobotTypeIdentifier().equals("acs") || r1.getRobotTypeIdentifier().equals("tlm") ) &&
	    ( r1.getDeviceHostname().equals("NONE")  || r2.getDeviceHostname().equals("NONE") ) ) { 
	    return true;
	} else if((SharedUtil.isBlank(r1.getRobotControlHostname()) && 
		SharedUtil.isBlank(r2.getRobotControlHostname())) ||
		((r1.getRobotTypeIdentifier().equals("acs") || r1.getRobotTypeIdentifier().equals("tlm"))))  {
	    // Simple device host name comparison.
	    return isSameHost(r1.getDeviceHostname(), r2.getDeviceHostname());
	}else {
	    // Did not satisfy any of our previous sub-cases,
	    // so lets dig deeper into robot control host information...
	    if(isSameHost(r1.getDeviceHostname(), r2.getDeviceHostname())) {
		return true;
	    }		
	    else if(!SharedUtil.isBlank(r1.getRobotControlHostname()) &&
	    	!(isSameHost(r1.getRobotControlHostname(), r1.getDeviceHostname()))) {
		return isSameHost(r1.getRobotControlHostname(), r2.getDeviceHostname());
	    }
	    else if(!SharedUtil.isBlank(r2.getRobotControlHostname()) && 
	    	!(isSameHost(r2.getRobotControlHostname(), r2.getDeviceHostname()))) {
		return isSameHost(r2.getRobotControlHostname(), r1.getDeviceHostname());
	    }
	}
	// Reached when neither control host differs from its own device host, so only the device hosts
	// decide.
	return isSameHost(r1.getDeviceHostname(), r2.getDeviceHostname());
    }
    
    /** 
     * Find out if the two hosts in fact are the same host.
     * @param hostName1 		The first of two hosts to compare
     * @param hostName2 		The second of two hosts to compare
     * @return true if the two passed in parameter hosts in fact just refer
     * 		to the same machine.
     */
    private boolean isSameHost(String hostName1, String hostName2)
    {
	return HostnameValidator.isSameHost(hostName1, hostName2);
    }
    
    
    
    /** 
     * Callback from robot pick list; when the selection changes, this
     * method will get called.
     */
    public void robot_changed() 
    {
	RobotInfo robot = getSelectedRobot();
	
	debugPrint("robot_changed(): new robot="+robot);
	String dbHost = (robot == null) ? "  " : robot.getVolumeDatabaseHost();
	if (dbHost == null) {
	    dbHost = UNKNOWN_HOST;
	}
	
	// Notify whoever's listening
	notifyListeners();
    }

    
    
    /** 
     * Callback from robot-host pick list; when the selection changes, this
     * method will get called.  
     */
    public void robotHostChanged()
    {
        String robotHost = (String)robotHostChoice_.getSelectedItem();
    	// The current robot is read before robotChoiceInit replaces robots_ and the selection.
    	RobotInfo currentRobot = getSelectedRobot();
        
        // Get the set of robots associated w/ selected device host and
        // init the pick list w/ the first one.
    	debugPrint("robotHostChanged(): New robot host: "+robotHost+" filling picklist with that host's robots...");
    	RobotInfo[] robots = getRobots(robotHost);
    	
    	// Refill the robot pick list w/ the new host's robots
    	robotChoiceInit(robots);
    	// Select in the new picklist the same robot as was just selected
    	// in the old picklist, so long as the new picklist has the same
    	// object in it.
    	
    	// If so, do as if we called selectRobots
    	// with that exact same parameter, a.k.a. we select the robot.
    	if(currentRobot != null) {
    	    for(int i = 0; i < robots.length; i++) {
    	        // Matching is by robot number string only, and the first match is taken.
    	        // selectRobot then selects the host again from that robot's control or inventory
    	        // host.
    	        if(currentRobot.getRobotNumberString().equals(robots[i].getRobotNumberString())) {
    	            selectRobot(robots[i]);
    	            break;
    	        }
    	    }
    	}
    	
        // Notify whoever's listening
        notifyListeners();
    }
    

    /** Get the RobotInfo object which corresponds to the current pick list entry */
    public RobotInfo getSelectedRobot()
    {
        RobotInfo robot = null;
        try
        {
            // Entries are added in robots_ order, so the pick list index is the robots_ index. An
            // empty list gives -1 and a null robot.
            int index = robotsChoice_.getSelectedIndex();
	    if ( 0 <= index )
		robot = robots_[index];
        }
        catch(Exception e)
        {
            e.printStackTrace(Debug.out);
            debugPrint("getSelectedRobot() - ERROR - Unable to retrieve "+
            	"RobotInfo object which corresponds to selected index.");
        }
        return robot;
    }
    
    



    /** 
     * Add listener to be notified robot changes.
     * @param listener		New listener to notify of robot selection changes
     */
    public void addRobotSelectionListener(RobotSelectionListener listener) {
	listeners_.addElement(listener);
    }


    /**
     * By supplying a filter, this criteria will be applied to all robots
     * associated w/ a panel before the robot is actually added to
     * the widget.
     * @param filterCriteria		The various fields this filter uses
     */
    public void setRobotFilter(RobotFilter filterCriteria)
    {
    	// Save filtering criteria for use later on
    	robotFilter_ = filterCriteria;
    	
    	// Reinitialize robots pick list w/ full set of robots now applying new filter
    	robotChoiceInit(allRobots_);
    }





    
    /**
     * Notify all robot selection listeners of robot changes.
     * The following method is internal API that defines the
     * protocol between this panel and any listeners.
     */
    private void notifyListeners() {
	
	// If in init code, just return
	if(blockListenerNotification_)
	{
	    debugPrint("notifyListeners() - listener notification blocked, "+
	    	" e.g., we're in an init block.");
	    return;
	}
	
	// Get currently selected robot
	RobotInfo robot = getSelectedRobot();
	debugPrint("notifyListeners(): selected robot is: "+robot);
	
	// Notified folks
	RobotSelectionEvent event = new RobotSelectionEvent(this, robot);
	RobotSelectionListener l = null;
	// Listeners are called synchronously in the order they were added. A listener added twice is
	// called twice.
	Enumeration enum1 = listeners_.elements();
	while(enum1.hasMoreElements()) {
	    l = (RobotSelectionListener)enum1.nextElement();
	    l.robotSelectionChanged(event);
	}
    }
    
    
    
    /**
     * Enable/disable all widgets on panel when true/false.
     */
    public void setEnabled(boolean yn) {
    	
    	enabled_ = yn;
    	debugPrint("setEnabled("+yn+")");
    	label1_		.setEnabled(yn);
    	label2_		.setEnabled(yn);
    	deviceHostLabel_.setEnabled(yn);
    	robotsChoice_	.setEnabled(yn);
    	robotHostChoice_.setEnabled(yn);
    	
    	// Set pick lists to be initialized at current settings
    	// *only* if the pick list isn't already initialized.  Logic here is
    	// if the robots are already initialized prior to the enable call
    	// to this method, implies we've visited this panel befor and shouldn't 
    	// blow out the pick list of it's full contents.
    	
    	// Initialize the robots list as if user selected first host.
    	// Isn't this a reasonable starting point?  This rules out the
    	// need to call from outside this class select first robot in list
    	if(yn) {
	    String currentRobotHost = (String)robotHostChoice_.getSelectedItem();
    	    // The list is filled only if it has not been filled yet, so an enable after initialize
    	    // keeps the current entries.
    	    if(robots_ == null) {
		debugPrint("setEnabled("+yn+"): Filling picklist with "+
		    currentRobotHost+"'s robots...");
    	        robotChoiceInit(getRobots(currentRobotHost));
	    }
    	}
    }
    


    /** 
     * Initialize the list of valid robots 
     * @param fullRobotList		All the possible robots associated w/ device host
     */
    private void robotChoiceInit(RobotInfo[] fullRobotList)
    {       
	debugPrint("robotChoiceInit(): " + ((fullRobotList == null) ? " Robot array is null." : 
			"#Possible Robots: "+fullRobotList.length));
	
	// Init the set of currently valid robots based on passed in robots
	robots_	= null;
	// The unfiltered list is kept so setRobotFilter can re-filter without looking the hosts up
	// again. Null becomes an empty array, so the filter and the loop below never see null.
	allRobots_ = fullRobotList;
	
	if (allRobots_ == null)
	{
	    allRobots_ = new RobotInfo[0];
	}
	
	// Setting host wipes out all previous robot pick list entries
	robotsChoice_.removeAllItems();
	
	// Debug listing of the pick list entries
	StringBuffer listItems = new StringBuffer(200);
	
	if (robotFilter_ != null)	// Apply the filter, if any
	{
	    // robots_ is set before any entry is added. A selection event fired while the list fills
	    // therefore finds the matching RobotInfo in getSelectedRobot.
	    robots_	= robotFilter_.filter(allRobots_);
	}
	
	else		// Otherwise show only the configured robots
	{
	    // Add all robots which claim to be configured
	    Vector v = new Vector(10);
	    for (int i = 0; i < allRobots_.length; i++)
	    {
		// With no filter, only robots that report themselves configured are listed.
		if (allRobots_[i].isConfigured())
		{
		    v.add(allRobots_[i]);
		}
	    }
	    
	    robots_ = new RobotInfo[v.size()];
	    v.copyInto(robots_);
	}
	
    	debugPrint("robotChoiceInit(): Filling picklist w/ "+
    		((robots_ == null) ? "0" : Integer.toString(robots_.length))+
    		" valid robots, i.e., robots that pass the filter: "+robotFilter_);
    	
    	// Adding the first entry can change the selection and fire an item event. Notification is
    	// blocked here so listeners hear once, at the end, and not once per added robot.
    	blockListenerNotification_ = true;
	if ((robots_ != null) && (0 < robots_.length))
	{
	    for(int i = 0; i < robots_.length; i++) {
	        robotsChoice_.addItem(robots_[i].getDisplayName());
	    	listItems.append(" ITEM#");
	    	listItems.append(Integer.toString(i));
	    	listItems.append("=`");
	    	listItems.append(robots_[i].getDisplayName());
	    	listItems.append("'");
	    }
	    
	    // Now that the pick list has some entries in it, enable it
	    robotsChoice_.setEnabled(enabled_);
		
	    // Log the selected robot's volume database host
	    RobotInfo robot = getSelectedRobot();
	    String vdbHost = (robot == null) ? "    " : robot.getVolumeDatabaseHost();
	    debugPrint("robotChoiceInit(): Setting volume database host of robot: "+vdbHost);
		
	    // Log the pick list contents
	    debugPrint("robotChoiceInit(): Filling list w/: "+listItems.toString());
	}
	blockListenerNotification_ = false;
	// This runs even when the list ended up empty, so listeners then receive a null robot.
	notifyListeners();
    }
    

    /** Write the passed in message to the debug stream, if debugging on */
    private void debugPrint(String msg) {
	Debug.println(4, "MM.RobotSelectionPanel-> "+msg, true);
    }
        
    

}
