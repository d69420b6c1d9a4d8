/*
 * Builds a device topology graph for one master server and lets the user move through it with the
 * arrow keys. setObjects clears all state and fills the hosts, robots and drives maps from the
 * host, robot and standalone drive info in a GlobalInfo. layoutGraph then places hosts in a grid
 * on the left and robots, with standalone drives below them, in a column to the right, and creates
 * edges once per data set. layoutNodes also rebuilds the ordered node lists that
 * getNodeForDirection and its helpers walk, so layout must run before keyboard navigation.
 * Selection events and find-by-name lookups map info objects back to their graph nodes.
 */
package vrts.nbu.admin.common.topology;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.swing.AbstractViewPane;
import vrts.common.swing.JVTitleBarPane;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.topology.VGraph;
import vrts.common.utilities.topology.VGraphWindow;
import vrts.common.utilities.topology.VNode;
import vrts.common.utilities.topology.VOverviewWindow;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Device wrappers are kept in maps keyed by their info objects, so info equality decides both
 * duplicates and lookups.
 */
public class Topology 
	implements DataDisplayer, 
		BaseInfoSelectionListener, 
	    TopologyConstants,  
		LocalizedConstants,
		vrts.nbu.admin.devicemgmt.LocalizedConstants {

	//sketch constants
	public static final int HostXGap = 30;
	public static final int HostYGap = HostXGap;
	public static final int HostRowGap = 80;
	public static final int RobotRowGap = HostXGap;
	
	public static final int VerLineGap = 5;
	public static final int DeviceGap = 100;
	
	public static final int gapX = 30;
	public static final int gapY = 20;
	
	DeviceMgmt deviceMgmt = null;
	VGraphWindow graphWindow = null;
	VGraph graph = null;
	
	VOverviewWindow overviewWindow = null;
	
	TopologyWindowState selectState = null;
	
	JPanel displayPanel = new JPanel();
	
	FindDialog findDialog = null;
	
	GlobalInfo globalInfo = null;

	JVTitleBarPane titleBar = null;
	String displayerName = null;
	String title = TP_TITLE;
	Font titleFont = null;
	boolean allowRemoteHosts_ = false;
	private BaseInfoSelectionListener baseInfoListener_ = null;
		
	boolean haveEdgesCreated = false;
	boolean showHiLiteOnly = false;
		
	/**
	 * drives holds robotic and standalone drives together, while saDrives holds only the
	 * standalone ones, which layoutNodes places separately.
	 */
	HashMap robots = new HashMap();
	HashMap hosts = new HashMap();
	HashMap drives = new HashMap();
	HashMap saDrives = new HashMap();
	
	/**
	 * These lists are rebuilt by layoutNodes in placement order, and navigation reads neighbours
	 * from positions in them.
	 */
	LinkedList hostList = new LinkedList();
	LinkedList robotList = new LinkedList();
	LinkedList driveList = new LinkedList();
	
	/**
	 * Set by layoutNodes to floor(sqrt(host count)), and used to step whole rows within hostList.
	 */
	int hostColumns = 0;

	/**
	 * The graph window gets its owner frame from DeviceMgmt and selectState as its window state,
	 * and the panel shows it under the title bar built here.
	 */
	public Topology(DeviceMgmt deviceMgmt) {
		this.deviceMgmt = deviceMgmt;
	
		graph = new VGraph();
		graphWindow = new VGraphWindow(graph);

		graphWindow.setOwnerFrame(deviceMgmt.getFrame());
		graphWindow.setPrintTitle(TP_Print_Title);

		selectState = new TopologyWindowState(this);
		graphWindow.setWindowState(selectState);
		
		displayPanel.setLayout(new BorderLayout());
	
		DisplayPane displayPane = new DisplayPane(graphWindow, createTitleBar());
		
		displayPanel.add(displayPane, BorderLayout.CENTER);

	}

	/**
	 * Type 1 lays out nodes only, type 2 only creates edges, and any other value does both.
	 */
	public void layoutGraph(int layoutType) {
		switch(layoutType) {
			case 1:
				layoutNodes();
				break;		
			case 2:
				layoutEdges();
				break;
			default:
				layoutNodes();
				layoutEdges();
				break;
		}

		graphWindow.layoutClient();
	}
	
	void layoutNodes() {
		Iterator iter = null;
		Host host = null;
		Robot robot = null;
		Drive drive = null;
		
		hostList.clear();
		robotList.clear();
		driveList.clear();
		

		int hostX = 50;
		int hostY = 50;
		int hostColumnWidth = Host.getHostWidth() + 60;
		int hostCount = hosts.size();
		int robotColumnHeight = 0;
		
		// For example, 10 hosts give 3 columns. With no hosts this is 0, but the host loop then
		// never runs, so the modulo below is not reached.
		hostColumns = (int)Math.sqrt(hostCount);
		// The first turn lane starts 100 past the grid's left offset and to the right of all host
		// columns.
		int turnX = 50+50+hostColumns*hostColumnWidth;
		
		int x = 0;
		int y = 0;
		int i = 0;
		
		//so that it won't be a changing number while create edges
		Connection.setSharedTurnX(turnX - 30);
				
		//hosts in a grid on the left
		iter = hosts.values().iterator();
		// Placement order is HashMap iteration order, so it need not match the order in which
		// hosts were added.
		for(i=0; iter.hasNext(); ) {
			host = (Host)iter.next();
			
			hostList.add(host.getNode());

			x = hostX+(i%hostColumns)*hostColumnWidth;
			// Each host sits HostXGap lower than the one before, and each new grid row adds
			// HostRowGap. For example, with 3 columns, host 4 is in column 1 and y = 50 + 4*30 +
			// 80 = 250.
			y = hostY+i*HostXGap+(i/hostColumns)*HostRowGap;

			// Each host gets its own turn lane, 5 wider than the one before, so the lanes of
			// different hosts stay apart.
			host.setLocation(x, y);
			host.setTurnX(turnX);
			//incremental turnX here, after setting for each host
			turnX += 5;
			i++;
		}
		
		// The device column begins 50 past the last host lane plus a further 50 margin.
		x = 50+turnX+50;
		y = hostY;
		
		iter = robots.values().iterator();
		for(i=0; iter.hasNext(); ) {
			robot = (Robot)iter.next();

			robotList.add(robot.getNode());			
			// Each robot's drives follow it in driveList, and standalone drives are appended after
			// all robots. Navigation relies on this order.
			driveList.addAll(robot.getDriveNodeList());

			robot.setLocation(x, y);
			
			y += robot.getRobotHeight() + RobotRowGap;
			i++;
		}
		
		// Standalone drives continue down the same column below the last robot.
		y += HostYGap;
		iter = saDrives.values().iterator();		
		for(i=0; iter.hasNext(); ) {
			drive = (Drive)iter.next();			
			driveList.add(drive.getNode());

			drive.setLocation(x, y);
			
			y += drive.getHeight()+HostXGap;
			i++;
		}
		
	}
	
	void layoutEdges() {
		// Edges are built at most once per data set, and setObjects resets the flag.
		if(!haveEdgesCreated) {
			createEdges();
		}
	}
	

	private JVTitleBarPane createTitleBar() {
		titleBar = new JVTitleBarPane();
		titleBar.setTitleText(title);
		return titleBar;
	}
	    
	public String getTitle() {
		// Reads the master server name from globalInfo, so a GlobalInfo must already have been
		// supplied through setObjects.
		title = SharedUtil.format(TP_TITLE_DESCRIPTION, getGlobalInfo().getMasterServerName());
		
  		return title;
	}

	/**
	 * The title bar must already exist, and the constructor creates it.
	 */
	public void setTitle(String title) {
		this.title = title;	
		getTitleBar().setTitleText(title);
	}

	public JVTitleBarPane getTitleBar() {
		return titleBar;
	}
	    
	public GlobalInfo getGlobalInfo() {
		return globalInfo;
	}
	
	public VGraph getGraph() {
		return graph;
	}
	
	public VGraphWindow getGraphWindow() {
		return graphWindow;
	}
	
	public Frame getOwnerFrame() {
		return Util.getFrame(displayPanel);
	}

	public TopologyWindowState getSelectState() {
		return selectState;
	}
	
	public DeviceMgmt getDeviceMgmt() {
		return deviceMgmt;
	}
	
	public Object getPrintData(PageFormat pFormat) {
		return graphWindow.getPrintData(pFormat);
	}

	public DocFlavor getDocFlavor() {
		return graphWindow.getDocFlavor();
	}

	/**
	 * Depends on layoutNodes having filled hostList. With no hosts, LinkedList.getFirst throws
	 * NoSuchElementException.
	 */
	public VNode getFirstFocusedNode() {
		return (VNode)hostList.getFirst();
	}
	
	/**
	 * Returns the neighbour in the given arrow direction and also records it on the node through
	 * setUpNode and the other setters. Directions not handled for a node type return null, such as
	 * RIGHT on a standalone drive or LEFT on a media node.
	 */
	VNode getNodeForDirection(VNode node, int dir) {
		
		VNode newNode = null;
		LinkedList robotDriveList = null;
		Robot robot = null;
		int robotDriveColumn = 0;
		
		
		if(node.getType() == 2) {
			if(((Drive)node.getTag()).isRobotic()) {
				switch(dir) {
					case KeyEvent.VK_DOWN:
 						robot = ((Drive)node.getTag()).getRobot();

 						robotDriveList = robot.getDriveNodeList();
						robotDriveColumn = robot.getDriveColumn();

						// A robot's drives are in rows of robotDriveColumn, so adding that count
						// moves down one row. For example, with 4 columns, index 5 goes to 9.
						int index = robotDriveList.indexOf(node);
						
						// From the bottom row, movement goes to the robot or media node below, or
						// else to the next standalone drive.
						if(index+robotDriveColumn >= robotDriveList.size()) {
							newNode = getRobotFromTop(node);
							if(newNode == null) {
								//map back to driveList, because only driveList
								//includes SA drive, so get the 1st non-robot drive from below
								//should always find such a normal SA drive, since SA drives are at bottom-right
								index = driveList.indexOf(node);
								// The scan starts at the node itself, which is robotic and so is
								// skipped. If no standalone drive follows, the node stays where it
								// is.
								int i=index;
								for(; i < driveList.size(); i++) {
									newNode = (VNode)driveList.get(i);
									
									if(!((Drive)newNode.getTag()).isRobotic()) {
										break;
									}
								}
								//really find it
								if(i < driveList.size())
									;
								else //didn't find, so back to itself
									newNode = node;
								
							}
						}
						else {
							newNode = (VNode)robotDriveList.get(index+robotDriveColumn);
						}
						
						node.setDownNode(newNode);
						
						break;
		
					case KeyEvent.VK_UP:
 						robot = ((Drive)node.getTag()).getRobot();

 						robotDriveList = robot.getDriveNodeList();
						robotDriveColumn = robot.getDriveColumn();
						
						index = robotDriveList.indexOf(node);
						
						// A drive in the top row of its robot has nothing above it, so it stays.
						if(index-robotDriveColumn < 0) {
							newNode = node;
						}
						else {
							newNode = (VNode)robotDriveList.get(index-robotDriveColumn);
						}
						
						node.setUpNode(newNode);
						
						break;
						
					case KeyEvent.VK_LEFT:
						
						index = driveList.indexOf(node);

						// A drive in column 1 crosses left to the hosts. Any other drive takes the
						// previous entry in driveList, which is its left neighbour in the same
						// robot.
						if(((Drive)node.getTag()).getColumn() == 1) { 
							newNode = getHostFromRight(node);
						}
						else {
							newNode = (VNode)driveList.get(index-1);
							node.setLeftNode(newNode);
						}
						
						node.setLeftNode(newNode);
						
						break;
						
					case KeyEvent.VK_RIGHT:

						index = driveList.indexOf(node);
						
						// The next entry in driveList may belong to the next robot or be a
						// standalone drive. The last drive stays where it is.
						if(index+1 >= driveList.size()) {
							newNode = node;
						}
						else {
							newNode = (VNode)driveList.get(index+1);
						}
						
						node.setRightNode(newNode);
						
						break;

				} // switch
			}
			else {
				switch(dir) {
					case KeyEvent.VK_DOWN:
											
						int index = driveList.indexOf(node);
											
						if(index+1 >= driveList.size()) {
							newNode = node;
						}
						else {
							 newNode = (VNode)driveList.get(index+1);
						}
										
						node.setDownNode(newNode);
										
						break;
									
					case KeyEvent.VK_UP:

						// The first drive goes up to the last robot. A drive whose predecessor is
						// robotic is the first standalone drive, and it goes into the drive grid
						// of the robot above.
						index = driveList.indexOf(node);
											
						//if it's the 1st node, go to media/robot
						if(index == 0) { 
							if(robotList.size() > 0)
								newNode = (VNode)robotList.getLast();
							else //no robot at all
								newNode = node;
						}
						else {
											
							newNode = (VNode)driveList.get(index-1);
							
							if(((Drive)newNode.getTag()).isRobotic()) {
								//to the robot drives above
								newNode = getDriveFromBottom(node);
							}
						}
										
										
						node.setUpNode(newNode);
						
						break;				
										
					case KeyEvent.VK_LEFT:
						
						newNode = getHostFromRight(node);
											
						node.setLeftNode(newNode);
						
						break;					
										
					default:
						break;
				} // switch
			}
		}
		else if(node.getType() == 0) {

			// hostList is row-major with hostColumns entries per row, matching the i%hostColumns
			// placement in layoutNodes.
			int index = hostList.indexOf(node);

			switch(dir) {
				case KeyEvent.VK_DOWN:
					// For example, with 3 columns and 8 hosts, index 6 would go to 9, which is
					// past the end, so the node stays.
					if(index+hostColumns >= hostList.size()) {
						newNode = node;
					}
					else {
						newNode = (VNode)hostList.get(index+hostColumns); 
					}
					
					node.setDownNode(newNode);
					
					break;

				case KeyEvent.VK_UP:
					if(index-hostColumns < 0) {
						newNode = node;
					}
					else {
						newNode = (VNode)hostList.get(index-hostColumns); 
					}
					
					node.setUpNode(newNode);
					
					break;
					
				case KeyEvent.VK_RIGHT:
					// Hosts in the rightmost grid column, and the last host, cross over to the
					// drives; the others step to the next host.
					if(index%hostColumns == hostColumns-1 || index+1 >= hostList.size()) {
						newNode = getDriveFromLeft(node);
					}
					else {
						newNode = (VNode)hostList.get(index+1);
					}
					
					node.setRightNode(newNode);
					
					break;
					
				case KeyEvent.VK_LEFT:
					// Hosts in the leftmost column have nothing to their left.
					if(index%hostColumns == 0) {
						newNode = node;
					}
					else {
						newNode = (VNode)hostList.get(index-1);
					}

					node.setLeftNode(newNode);
					
					break;
					
			} //switch
		}
		else if(node.getType() == 3) {
			switch(dir) {
				case KeyEvent.VK_DOWN:
					// Moves by the position of the media's robot. Below the last robot it goes to
					// the first drive lower than the media node, and it stays put if there is
					// none.
					int index = robotList.indexOf(((Media)node.getTag()).getRobotNode());
					
					if(index == robotList.size()-1) {
						newNode = getDriveFromTop(node);						
					}
					else {
						newNode = (VNode)robotList.get(index+1); 
					}
					
					if(newNode == null)
						newNode = node;
					
					node.setDownNode(newNode);
					
					break;

				case KeyEvent.VK_UP:
					newNode = getDriveFromBottom(node);

					node.setUpNode(newNode);
					
					break;
					
				default:
					break;
			} //switch
			
		}
		else if(node.getType() == 1) {
			switch(dir) {
				case KeyEvent.VK_DOWN:
					// After the last robot, the first drive below is chosen, which is either a
					// standalone drive or a drive placed below this robot.
					int index = robotList.indexOf(node);
					
					if(index == robotList.size()-1) {
						newNode = getDriveFromTop(node);						
					}
					else {
						newNode = (VNode)robotList.get(index+1); 
					}
					
					if(newNode == null)
						newNode = node;
					
					node.setDownNode(newNode);
					
					break;

				case KeyEvent.VK_UP:
					newNode = getDriveFromBottom(node);
					
					node.setUpNode(newNode);
					
					break;
					
				case KeyEvent.VK_LEFT:
				
					newNode = getHostFromRight(node);
					
					node.setLeftNode(newNode);
					break;
				
				default:
					break;
			} //switch
			
		}
		
		return newNode;
	}
	
	/**
	 * Checks only the rightmost grid column, at indices hostColumns-1, 2*hostColumns-1 and so on.
	 * If no host there reaches below the node's top, it falls back to the last host.
	 */
	private VNode getHostFromRight(VNode node) {
		VNode newNode = null;
		
		//find the 1st right-column host reaching below the node's top
		for(int i=hostColumns-1; i<hostList.size(); i+=hostColumns) {
			newNode = (VNode)hostList.get(i);
			
			if(newNode.getY()+newNode.getHeight() > node.getY()) {
				break;
			}
			else {
				newNode = null;
			}
		}
		
		if(newNode != null) { //found one
			return newNode;
		}
		else {
			return (VNode)hostList.getLast();
		}
	}
	
	/**
	 * Only column-1 robotic drives and standalone drives count. The result is the first of these
	 * lying strictly below the node, or else the last one found, or null if there are none.
	 */
	private VNode getDriveFromLeft(VNode node) {
		VNode newNode = null;
		VNode lastLeftDrive = null;
		
		Drive drive = null;
		//find the 1st left-column or SA drive below the node
		for(int i=0; i<driveList.size(); i++) {
			newNode = (VNode)driveList.get(i);
			drive = (Drive)newNode.getTag();
			
			if(drive.getColumn() != 1 && drive.isRobotic()) { 
				newNode = null;
				continue;
			}
			
			lastLeftDrive = newNode;
			
			if(newNode.getY() > node.getY()) {
				break;
			}				
		}
		
		if(newNode == null) { //can't found, just go directly to last left drive
			newNode = lastLeftDrive;
		}
		
		
		return newNode;
	}

	/**
	 * Returns the first robot lower than the node, or that robot's media node when the node lies
	 * to the right of the robot. It returns null when no robot is lower.
	 */
	private VNode getRobotFromTop(VNode node) {
		VNode newNode = null;
		
		for(int i=0; i<robotList.size(); i++) {
			newNode = (VNode)robotList.get(i);
			
			if(newNode.getY() > node.getY()) {
				if(node.getX() > newNode.getX()) {
					//the media node
					newNode = ((Robot)newNode.getTag()).getMediaNode();
				}
				
				break;
			}
			else {
				newNode = null;
			}
		}
		
		return newNode;
	}

	/**
	 * Finds the lowest robot above the node. If every robot is at or below it, the node itself is
	 * returned.
	 */
	private VNode getDriveFromBottom(VNode node) {
		VNode newNode = null;
		LinkedList robotDriveList = null;
		
		for(int i=robotList.size()-1; i>= 0; i--) {
			newNode = (VNode)robotList.get(i);
			
			if(node.getY() > newNode.getY()) {
				break;
			}
			
			if(i==0) { //the last, use itself
				return node;
			}
		}
		
		robotDriveList = ((Robot)newNode.getTag()).getDriveNodeList();
		
		// Picks the rightmost drive of that robot that lies left of the node. If none does, the
		// loop ends on index 0, the robot's first drive.
		for(int i=robotDriveList.size()-1; i>=0; i--) {
			newNode = (VNode)robotDriveList.get(i);
			
			if(newNode.getX() < node.getX()) {
				break;
			}
		}
		
		return newNode;
	}

	private VNode getDriveFromTop(VNode node) {
		VNode newNode = null;
		
		// Follows driveList order, so the first drive lower than the node wins, and the result is
		// null if none is lower.
		for(int i=0; i<driveList.size(); i++) {
			newNode = (VNode)driveList.get(i);
			
			if(newNode.getY() > node.getY()) {
				break;
			}
			else {
				newNode = null;
			}
		}
		
		return newNode;
	}
	
	public void zoomIn() {
		graphWindow.zoom(8,true);
	}
		
	public void zoomOut() {
		graphWindow.zoom(-8,true);
	}

	public void fitInWindow() {
		graphWindow.fitInWindow();
	}
	
	public void createOverviewWindow() {
		// The overview window is created once with fixed bounds and then reused.
		if(overviewWindow == null) {
			overviewWindow = new VOverviewWindow(getOwnerFrame(), DG_OVERVIEW, graphWindow);
			overviewWindow.setBounds(200, 200, 500, 400);
		}
	
		overviewWindow.setVisible(true);
	}

	public void showFindDialog() {
		if(findDialog == null) {
			findDialog = new FindDialog(this);
		}
		
		findDialog.setVisible(true);
		
	}

	public void showHiLiteOnly(boolean hiLiteOnly) {
		showHiLiteOnly = hiLiteOnly;

		graphWindow.showHiLiteOnly(hiLiteOnly);
	}
	
	/**
	 * Hosts and robots match on display name and drives on device name. Duplicate names resolve to
	 * whichever entry the HashMap yields first.
	 */
	VNode getNodeForName(int type, String name) {
		Iterator iter = null;
		HashMap map = getDeviceMap(type);

		for(iter = map.keySet().iterator(); iter.hasNext(); ) {
			switch(type) {
				case 0:
					HostInfo info = (HostInfo)iter.next();
	
					if(info.getDisplayName().equals(name)) {
						return ((Host)map.get(info)).getNode();
					}
	
					break;
					
				case 1:
					RobotInfo rbInfo = (RobotInfo)iter.next();
	
					if(rbInfo.getDisplayName().equals(name)) {
						return ((Robot)map.get(rbInfo)).getNode();
					}
						
					break;

				case 2:
					DriveInfo dInfo = (DriveInfo)iter.next();
	
					if(dInfo.getDeviceName().equals(name)) {
						return ((Drive)map.get(dInfo)).getNode();
					}
					
					break;
			}	
		}
		
		return null;
	} 

	BaseInfo getInfoForName(int type, String name) {
		Iterator iter = null;
		HashMap map = getDeviceMap(type);
		
		for(iter = map.keySet().iterator(); iter.hasNext(); ) {
			switch(type) {
				case 0:
					HostInfo info = (HostInfo)iter.next();
	
					if(info.getDisplayName().equals(name)) {
						return info;
					}
	
					break;
					
				case 1:
					RobotInfo rbInfo = (RobotInfo)iter.next();
	
					if(rbInfo.getDisplayName().equals(name)) {
						return rbInfo;
					}
						
					break;

				case 2:
					DriveInfo dInfo = (DriveInfo)iter.next();
	
					if(dInfo.getDeviceName().equals(name)) {
						return dInfo;
					}

					break;
			}	
		}
		
		return null;
	} 
	
	/**
	 * Type 2 returns all drives, robotic and standalone.
	 */
	public HashMap getDeviceMap(int type) {
		switch(type) {
			case 0:
				return hosts;
							
			case 1:
				return robots;
							
			case 2:
				return drives;
		}

		return null;
	}	
	public void repaint() {
		graphWindow.repaintClient();
	}
	
	private void createEdges() {
		// The flag is set before building, so layoutEdges does not start a second build.
		haveEdgesCreated = true;
		
		Iterator iter = hosts.values().iterator();
		Host host = null;

		for(int i=0; iter.hasNext(); ) {
			host = (Host)iter.next();
			
			host.createEdges();
		
			i++;
		}
	}
	
	private void removeObject(Object object) {
		
	}
	
	public JPanel getDisplayPanel() {	
		return displayPanel;
	}
	
	public Object getSelectedObject() {
		Object[] objects = getSelectedObjects();
		
		if(objects.length > 0) {
			return objects[0];
		}
		
		return null;
	}

	/**
	 * Works backwards so that removing by index does not skip the next element. Nodes whose device
	 * has no info are left out of the result.
	 */
	public Object[]	getSelectedObjects() {
		LinkedList list = getGraph().selectedNodes();
		int size = 0;

		//remove those that don't have object info
		for(int i=list.size()-1; i>= 0; i--) {
			Object o = ((Device)((VNode)list.get(i)).getTag()).getInfo();			
			
			if( o == null) {
				list.remove(i);
			}
		}
		
		BaseInfo[] allList = new BaseInfo[list.size()];
		
		for(int i=0; i<list.size(); i++) {
	 		allList[i] = ((Device)((VNode)list.get(i)).getTag()).getInfo();
		}
	
		return allList;
	}
	
	public boolean isObjectSelected() {
		return getGraph().isSelected();
	}

	/**
	 * Resets the maps, highlight state, focus and graph before loading. Only GlobalInfo entries
	 * are used, and when there are several, the last one becomes globalInfo.
	 */
	public void setObjects(Object [] objects) {
		robots.clear();
		hosts.clear();
		drives.clear();
		saDrives.clear();
		getSelectState().getAllHiLiteEdges().clear();
		getSelectState().clearFocusedNode();
		graph.clear();
		
		haveEdgesCreated = false;
		
		for (int i = 0; i < objects.length; ++i) {
			if (objects[i] instanceof GlobalInfo){
		
				globalInfo = (GlobalInfo)objects[i]; 
				addObjects(((GlobalInfo)objects[i]).getHostInfo());
				addObjects(((GlobalInfo)objects[i]).getCondensedRobotInfo());
				addObjects(((GlobalInfo)objects[i]).getCondensedStandaloneDriveInfo());

			}
		}

		// Layout runs here only when an overview window exists. Otherwise layoutGraph must be
		// called separately.
		if (overviewWindow != null) {
			layoutGraph(0);
			overviewWindow.init();
			overviewWindow.repaint();
		}

		// If objects held no GlobalInfo, the title still uses the previous globalInfo.
		setTitle(getTitle());
	}
	
	public void addObjects(Object [] objects) {
		for (int i = 0; i < objects.length; ++i) {
			addObject(objects[i]);
		}
	}
	
	public void addObject(Object object) {
		// Info already held in any map is ignored. A robot also registers each of its drives in
		// drives but not in saDrives, so layoutNodes places those drives through the robot.
		if(!robots.containsKey(object) &&
		   !hosts.containsKey(object) &&
		   !drives.containsKey(object)) {
		   
			if (object instanceof HostInfo) {		
				hosts.put(object, new Host(this, (HostInfo)object));				
			}
			else if (object instanceof RobotInfo) {
				Robot robot = new Robot(this, (RobotInfo)object);
				
				robots.put(object, robot);
				
				//cache the robot's drives
				Object[] driveArray = robot.getDrives();
				
				for(int i=0; i<driveArray.length; i++) {
					drives.put(((Drive)driveArray[i]).getInfo(), driveArray[i]);
				}
			} 
			else if (object instanceof DriveInfo) {
				Drive saDrive = new Drive(this, (DriveInfo)object);

				drives.put(object, saDrive);
				saDrives.put(object, saDrive);
			}
		} 
	}
	
	public void addPopup(CommonPopupMenu popup) {
		// The popup is stored on the shared window state. removePopup disarms whatever popup is
		// set there, whatever its argument.
		selectState.popupMenu = popup;
	}
	
	public void removePopup(CommonPopupMenu popup) {
		selectState.disarmPopup();
	}
	
	public void setDataDisplayerName(String displayerName) {
		this.displayerName = displayerName; 
	}
	
	public String getDataDisplayerName() {
		return displayerName;
	}
	
	public void removeObjects(Object[] objects) {
		for (int i = 0; i < objects.length; ++i) {
			removeObject(objects[i]);
		}
	}
	
	public void clearSelection() {
		try {
			getGraph().deselectAll();
		}
		catch (Exception e) {
		}
	}

	@Override
	public void baseInfoSelected(BaseInfoSelectionEvent e) {
		VNode node = null;
		BaseInfo info = e.getBaseInfo(); 

		if (getGraph() == null) {
			return;
		}
		
		// Selection and edge highlights are cleared even when the info has no node, and in that
		// case no repaint follows.
		getGraph().deselectAllNodes();
		getGraph().deHiLiteAllEdges();

		//find the corresponding node
		if(hosts.containsKey(info)) {
			node = ((Device)hosts.get(info)).getNode();
		}
		else if(robots.containsKey(info)) {
			node = ((Device)robots.get(info)).getNode();
		}
		else if(drives.containsKey(info)) {
			node = ((Device)drives.get(info)).getNode();
		}
		
		if(node != null) {
			getGraph().clearSelectedList();
			// In highlight-only mode, edges are hidden first so that renderEdges shows only those
			// of the selected node.
			getGraph().setAllEdgesVisible(!showHiLiteOnly);
			
			node.setSelected(true);
			
			getSelectState().showNodeInWindow(node);
			
			getSelectState().setNodeFocused(node);
		
			//hilite the edges
			getSelectState().renderEdges(node, !showHiLiteOnly, true);
			
			repaint();
		}		
	}
	
	public void setBaseInfoListener(BaseInfoSelectionListener l) {
		baseInfoListener_ = l;
	}
	
	public BaseInfoSelectionListener getBaseInfoListener() {
		return baseInfoListener_;
	}

   public void setAllowRemoteHosts(boolean tf){
        allowRemoteHosts_ = tf;
    }

    public boolean getAllowRemoteHosts(){
        return allowRemoteHosts_;
    }

	public Transferable getTransferable() { return null; }	
	public  int getObjectCount() { return -1; }	

	/**
	 * The wrapped component serves as both view and focus target, so key events reach the graph
	 * window.
	 */
	class DisplayPane extends AbstractViewPane {

	    public DisplayPane() {
	        super();
		}

	    public DisplayPane(JComponent c, JVTitleBarPane titleBar) {
	        super(c, titleBar);
			setView(c);
			setFocusTarget(c);
		}
	}
}
