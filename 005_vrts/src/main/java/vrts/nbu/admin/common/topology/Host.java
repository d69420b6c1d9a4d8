/*
 * Shows a host as a graph node with a text node holding its display name below it, and builds the
 * host's connections. createEdges goes through the host's robots and keeps only those the topology
 * already holds. For each, it connects the host to every drive of that robot whose device hostname
 * matches this host's name, then to the robot itself unless the robot is flagged remote. It then
 * connects the host's standalone drives. Every connection uses this host's turnX, so setTurnX has
 * to run before createEdges. createEdges reads the topology's maps, so it needs the constructor
 * that keeps the Topology.
 */
package vrts.nbu.admin.common.topology;

import java.awt.Point;

import javax.swing.ImageIcon;

import vrts.common.utilities.topology.VGraph;
import vrts.common.utilities.topology.VNode;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.framework.BaseInfo;

public class Host implements Device, LocalizedConstants, TopologyConstants {

    /**
     * Node type codes passed to VNode.setType; Drive uses DriveIcon from here.
     */
    public static final int
        HostIcon = 0,
        RobotIcon = 1,
        DriveIcon = 2,
        MediaIcon = 3,
        Text = 4;

    public static ImageIcon HostImageIcon =
        new ImageIcon(URL_GF_HOST_MASTER);

    public static ImageIcon SelectedImageIcon =
        new ImageIcon(URL_GF_HOST_SELECT);

    public static ImageIcon FocusedImageIcon =
        new ImageIcon(URL_GF_HOST_FOCUS);

    Topology topology = null;
    VGraph graph = null;
    VNode node = null;
    VNode nameNode = null;
    HostInfo hostInfo = null;
    int x, y;
    int turnX = 0;
    String name = null;
    int nameX = 0;
    int nameWidth = 0;

    /**
     * NameY puts the name 5 pixels below the 74-pixel-high icon. ConnectHeight and SharedHeight
     * are offsets from the node's top to the normal and shared edge attach points.
     */
    static final int HostWidth = 44;
    static final int HostHeight = 74;
    static final int NameY = 79;
    static final int NameHeight = 20;
    static final int ConnectHeight = 10;
    static final int SharedHeight = 15;

    public Host(Topology topology, HostInfo hostInfo) {
        this(topology.getGraph(), 0, 0, hostInfo);
        this.topology = topology;
    }

    public Host(VGraph graph, HostInfo hostInfo) {
        this(graph, 0, 0, hostInfo);
    }

    public Host(VGraph graph, int x, int y, HostInfo hostInfo) {

        this.hostInfo = hostInfo;
        this.name = hostInfo.getDisplayName();
        node = graph.addNode(x, y);
        node.setTag(this);
        node.setSize(HostWidth, HostHeight);
        node.setImageIcon(HostImageIcon);
        node.setSelectedImageIcon(SelectedImageIcon);
        node.setFocusedImageIcon(FocusedImageIcon);
        node.setToolTipText(name);
        node.setType(HostIcon);

        nameNode = graph.addNode();
        nameNode.setText(name);
        nameNode.setType(Text);
        nameNode.setHeight(NameHeight);
        nameWidth = nameNode.getTextSize().width;
        // nameX is how far the name node starts to the left of the icon. A 100-pixel name gives
        // (100-44)/2 = 28, which centres it. A 160-pixel name gives 58, which is over 30, so nameX
        // becomes 160-44-30 = 86: the text ends 30 pixels past the icon's right edge and the rest
        // runs left. A name narrower than 44 gives a negative value and still centres.
        nameX = (nameWidth - HostWidth)/2;

        // limit how far a long name extends to the left of the host icon
        if(nameX > 30)
            nameX = nameWidth - HostWidth - 30;

        nameNode.setLocation(x - nameX, y + NameY);
    }

    /**
     * Building a Connection is what adds the edge to the graph, so the local reference is not
     * needed afterwards.
     */
    public void createEdges() {

        RobotInfo[] robotInfo = hostInfo.getRobotInfo();
        DriveInfo[] driveInfo = null;
        Host host = null;
        Robot robot = null;
        Drive drive = null;
        Connection connection = null;
        int driveIndex = -1;

        if(robotInfo != null) {

            for(int i = 0; i < robotInfo.length; i++) {

                // The topology's robot map is keyed by the global info record for the robot
                // number. Robots without an entry there get no edges.
                robot = (Robot)topology.robots.get(topology.globalInfo.getRobotInfo(robotInfo[i].getRobotNumberString()));

                if(robot != null) {

                    driveInfo = robotInfo[i].getExpandedDriveInfo();

                    if(driveInfo != null) {
                        for(int j = 0; j < driveInfo.length; j++) {
							// Only drives whose device hostname names this same host are
							// connected.
							if(HostnameValidator.isSameHost(driveInfo[j].
								getDeviceHostname(), name)){
                            	drive = robot.getDrive(driveInfo[j].getDeviceName());

	                            if(drive != null) {
    	                            connection = new Connection(this, drive, getTurnX());
	                            }
							}
                        }
                    }

					// A remote robot gets no host-to-robot edge, but its matching drives above are
					// still connected.
					if(!robotInfo[i].hasRemoteRobotFlag()){
	                    connection = new Connection(this, robot, getTurnX());
					}
                }
            }

            DriveInfo[] saDriveInfo = hostInfo.getStandaloneDriveInfo();

            if(saDriveInfo != null) {
                for(int i = 0; i < saDriveInfo.length; i++) {

                    // Standalone drives are found through their global info record by device name,
                    // then in the topology's drive map; missing ones are skipped.
                    drive = (Drive)topology.drives.get(topology.globalInfo.getDriveInfo(saDriveInfo[i].getDeviceName()));

                    if(drive != null) {
                        connection = new Connection(this, drive, getTurnX());
                    }
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public BaseInfo getInfo() {
        return hostInfo;
    }

    public VNode getNode() {
        return node;
    }

    public VNode getNameNode() {
        return nameNode;
    }

    public int getTurnX() {
        return turnX;
    }

    public void setTurnX(int x) {
        turnX = x;
    }

    /**
     * Example: node top 100 gives 110 here and 115 for the shared point.
     */
    public int getConnectY() {
        return node.getLocation().y + ConnectHeight;
    }

    public Point getConnectPoint() {
        return new Point(node.getCenter().x, getConnectY());
    }

    public int getSharedConnectY() {
        return node.getLocation().y + SharedHeight;
    }

    static public int getHostWidth() {
        return HostWidth;
    }

    static public int getHostHeight() {
        return HostHeight;
    }

    public Point getSharedConnectPoint() {
        return new Point(node.getCenter().x, getSharedConnectY());
    }

    public void setLocation(int x, int y) {
        node.setLocation(x, y);
        // The name node moves with the icon and keeps the offset worked out in the constructor.
        getNameNode().setLocation(x - nameX, y + NameY);
    }
}
