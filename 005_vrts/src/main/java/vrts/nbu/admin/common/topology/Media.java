/*
 * Wraps a caller-supplied graph node as a robot's media node. The constructor stamps it with type
 * code 3, a back reference to this object, the shared media icon, Drive's focus icon and a fixed
 * 44x22 size. Robot then records its arm node through setRobotNode.
 */
package vrts.nbu.admin.common.topology;

import java.awt.Point;

import javax.swing.ImageIcon;

import vrts.common.utilities.topology.VNode;
import vrts.shared.utilities.framework.BaseInfo;

public class Media implements Device, TopologyConstants, LocalizedConstants
{
    public static ImageIcon MediaImageIcon = null;
    public static final int MediaWidth = 44;
    public static final int MediaHeight = 22;

    static
    {
        MediaImageIcon = new ImageIcon(URL_GF_ROBOT_MEDIA);
    }

    VNode node = null;
    VNode robotNode = null;

    public Media(VNode media)
    {
        node = media;
        node.setType(3);
        node.setTag(this);
        node.setImageIcon(MediaImageIcon);
        node.setToolTipText(VOLUME_DATABASE);
        node.setFocusedImageIcon(Drive.FocusedImageIcon);
        node.setSize(MediaWidth, MediaHeight);
    }

    public BaseInfo getInfo()
    {
        return null;
    }

    public void setRobotNode(VNode rNode)
    {
        robotNode = rNode;
    }

    public VNode getRobotNode()
    {
        return robotNode;
    }

    public VNode getNode()
    {
        return node;
    }

    public int getConnectX()
    {
        return node.getCenter().x;
    }

    public int getConnectY()
    {
        // Connects 4 pixels above the node's top edge at its horizontal centre; a node at y=100
        // centred on x=60 connects at (60, 96).
        return node.getLocation().y - 4;
    }

    public Point getConnectPoint()
    {
        return new Point(getConnectX(), getConnectY());
    }
}
