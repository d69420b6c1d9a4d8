/*
 * Shows one drive as a node in the topology graph. The icon depends on whether the drive has an
 * info record, whether that record is multihosted and whether it is fully configured. Drives that
 * are not robotic also get a text node with their name, placed below the icon, and setLocation
 * moves both nodes. getConnectY gives the height where Connection attaches edges. For robotic
 * drives that height sits above the node's top edge, two pixels higher for each column that other
 * code assigns through setColumnRow or setColumn.
 */
package vrts.nbu.admin.common.topology;

import java.awt.Font;
import java.awt.Point;

import javax.swing.ImageIcon;

import vrts.common.utilities.topology.VGraph;
import vrts.common.utilities.topology.VNode;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.shared.utilities.framework.BaseInfo;

public class Drive implements Device, LocalizedConstants, TopologyConstants {
    public static final int DriveWidth = 44;
    public static final int DriveHeight = 22;
    /**
     * Vertical offset of the name node from the top of the drive node.
     */
    public static final int NameY = 27;

    public static ImageIcon DriveImageIcon =
        new ImageIcon(URL_GF_DRIVE_EMPTY);

    public static ImageIcon PartialConfigDriveImageIcon =
        new ImageIcon(URL_GF_DRIVE_EMPTY_PARTIAL);

    public static ImageIcon SharedDriveImageIcon =
        new ImageIcon(URL_GF_S_DRIVE_EMPTY);

    public static ImageIcon PartialConfigSharedDriveImageIcon =
        new ImageIcon(URL_GF_S_DRIVE_EMPTY_PARTIAL);

    public static ImageIcon EmptyImageIcon =
        new ImageIcon(URL_GF_DRIVE_BAY);

    public static ImageIcon SelectedImageIcon =
        new ImageIcon(URL_GF_DRIVE_SELECT);

    public static ImageIcon FocusedImageIcon =
        new ImageIcon(URL_GF_DRIVE_FOCUS);

    Topology topology = null;
    VGraph graph = null;

    VNode node = null;
    VNode nameNode = null;

    DriveInfo driveInfo = null;
    Robot robot = null;

    String name = null;

    Font font = null;
    int column = -1;
    int row = -1;
    boolean isShared = false;
    boolean isPartialConfigured = false;
    boolean isRobotic = true;

    /**
     * Only this constructor keeps the Topology; the other two leave topology null.
     */
    public Drive(Topology topology, DriveInfo driveInfo) {
        this(topology.getGraph(), 0, 0, driveInfo);
        this.topology = topology;
    }

    public Drive(VGraph graph, DriveInfo driveInfo) {
       this(graph, 0, 0, driveInfo);
    }

    /**
     * The node must exist before setImageIcon, which reads it through getNode. setLocation runs
     * before setInfo creates the name node, so that node keeps its default place until setLocation
     * is called again.
     */
    public Drive(VGraph graph, int x, int y, DriveInfo driveInfo) {

        this.driveInfo = driveInfo;
        this.graph = graph;
        font = graph.getFont();
        node = graph.addNode();
        node.setTag(this);
        setImageIcon();
        setLocation(x, y);
        node.setSize(DriveWidth, DriveHeight);
        // Uses Host's node type code for drives.
        node.setType(Host.DriveIcon);

        if(driveInfo != null) {
            setInfo(driveInfo);
        }
    }

    public BaseInfo getInfo() {
        return driveInfo;
    }

    /**
     * A drive counts as partly configured when its info reports it is not configured. The icon is
     * chosen again here because the flags have just changed.
     */
    public void setInfo(DriveInfo info) {

        driveInfo = info;
        name = info.getDeviceName();
        isShared = info.isMultihosted();
        isPartialConfigured = !info.isDriveConfigured();
        isRobotic = info.isRobotic();
        node.setToolTipText(name);
        setImageIcon();

        if(!isRobotic ) {       // for standalone drive, show name
            node.setRightNode(node);
            nameNode = graph.addNode();
            nameNode.setHeight(DriveHeight);
            nameNode.setText(name);
            nameNode.setType(Host.Text);
        }
    }

    public VNode getNode() {
        return node;
    }

    public VNode getNameNode() {
        return nameNode;
    }

    public void setNode(VNode node) {
        this.node = node;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public void setColumnRow(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getConnectX() {
        return node.getCenter().x;
    }

    /**
     * Example for a robotic drive: node top 300 in column 3 gives 300 - 6 = 294. While column is
     * still -1, the result is 2 below the top. Drives that are not robotic attach at their node's
     * centre.
     */
    public int getConnectY() {

        if(isRobotic)
            return node.getLocation().y - column*2;
        else
            return node.getCenter().y;
    }

    public Point getConnectPoint() {
        return new Point(getConnectX(), getConnectY());
    }

    public int getHeight() {
        return node.getHeight();
    }

    public boolean isShared() {
        return isShared;
    }

    public void setRobot(Robot robot) {
        this.robot = robot;
    }

    public Robot getRobot() {
        return robot;
    }

    public boolean isRobotic() {
        return isRobotic;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    /**
     * Order of precedence: no info record shows the empty-bay icon whatever the flags say.
     * Otherwise shared wins over unshared, and each of those has a partly configured variant. All
     * drives use the same selected and focused icons.
     */
    public void setImageIcon() {

        if(driveInfo == null) {
            getNode().setImageIcon(EmptyImageIcon);
        }
        else if(isShared()) {
            if(isPartialConfigured)
                getNode().setImageIcon(PartialConfigSharedDriveImageIcon);
            else
                getNode().setImageIcon(SharedDriveImageIcon);
        }
        else if(isPartialConfigured)
            getNode().setImageIcon(PartialConfigDriveImageIcon);
        else
            getNode().setImageIcon(DriveImageIcon);

        getNode().setSelectedImageIcon(SelectedImageIcon);
        getNode().setFocusedImageIcon(FocusedImageIcon);
    }

    public void setLocation(int x, int y) {

        getNode().setLocation(x, y);

        // The name node exists only for drives that are not robotic, and only after setInfo.
        if(getNameNode() != null)
            getNameNode().setLocation(x, y + NameY);
    }
}
