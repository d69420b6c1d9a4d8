/*
 * Builds one robot's part of a topology graph in the constructor: an arm node, a media node, a
 * grid of drive slots, an enclosing rectangle and a name label, all added to the given VGraph. It
 * sizes the grid from the slot count, creates one Drive per slot and links neighbours through
 * up/down/left/right references. It then matches each DriveInfo to a slot by drive number.
 * setLocation lays everything out from the rectangle's top-left corner and can be called again to
 * move the whole robot.
 */
package vrts.nbu.admin.common.topology;

import java.awt.Dimension;
import java.awt.Point;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.ImageIcon;

import vrts.common.utilities.topology.VGraph;
import vrts.common.utilities.topology.VNode;
import vrts.common.utilities.topology.VRect;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.framework.BaseInfo;

public class Robot implements Device, LocalizedConstants, TopologyConstants
{
    public static ImageIcon RobotImageIcon = null;
    public static ImageIcon PartialConfigRobotImageIcon = null;

    static
    {
        RobotImageIcon = new ImageIcon(URL_GF_ROBOT_ARM);
        PartialConfigRobotImageIcon = new ImageIcon(URL_GF_ROBOT_ARM_PARTIAL);
    }

    public static final int DriveWidth = 44;
    public static final int DriveHeight = DriveWidth / 2;
    public static final int RobotArmWidth = DriveWidth;
    public static final int RobotArmHeight = DriveHeight;
    public static final int Gap = 2;
    public static final int NameY = 5;
    public static final int NameWidth = 120;
    public static final int NameHeight = 20;

    int x = 0;
    int y = 0;
    /**
     * calSize sets columns and rows as a side effect, so the constructor must call it before the
     * slot loop divides by columns.
     */
    int columns;
    int rows;
    int driveY = RobotArmHeight + 2 * Gap;

    Topology topology = null;
    VGraph graph = null;
    VRect rectNode = null;
    VNode node = null;
    VNode mediaNode = null;
    VNode driveNode = null;
    VNode nameNode = null;
    String name = null;
    RobotInfo robotInfo = null;
    DriveInfo[] driveInfo = null;
    int slotCount = 0;
    int driveCount = 0;
    Dimension size = null;
    Media media = null;
    Drive drive = null;
    /**
     * Holds only the slots that received a DriveInfo, keyed by device name. driveList, by
     * contrast, holds every slot in order, whether filled or not.
     */
    HashMap drives = new HashMap();
    LinkedList driveList = new LinkedList();
    LinkedList driveNodeList = new LinkedList();


    /**
     * Only this constructor keeps the Topology; the other constructors leave topology null.
     */
    public Robot(Topology topology, RobotInfo info)
    {
        this(topology.getGraph(), 0, 0, info);
        this.topology = topology;
    }

    public Robot(VGraph graph, RobotInfo info)
    {
        this(graph, 0, 0, info);
    }

    public Robot(VGraph graph, int x, int y, RobotInfo info)
    {
        robotInfo = info;
        driveInfo = info.getDriveInfo();
        this.graph = graph;
        name = info.getDisplayName();
        // slotCount, from getDriveCount, decides how many slots are drawn. driveCount is the
        // length of the DriveInfo array. The two can differ, and only slotCount shapes the grid.
        slotCount = info.getDriveCount();
        driveCount = driveInfo.length;
        this.x = x;
        this.y = y;
        size = calSize(slotCount);

        // create robot node and media node
        node = graph.addNode();
        node.setTag(this);

        if (info.isRobotConfigured())
        {
            node.setImageIcon(RobotImageIcon);
        } else
        {
            node.setImageIcon(PartialConfigRobotImageIcon);
        }

        node.setFocusedImageIcon(Drive.FocusedImageIcon);
        node.setSize(RobotArmWidth, RobotArmHeight);
        node.setToolTipText(name);
        node.setType(1);

        mediaNode = graph.addNode();
        media = new Media(mediaNode);
        media.setRobotNode(node);

        DriveInfo dInfo = null;
        // create a drive for every slot
        for (int i = 0; i < slotCount; i++)
        {
            // Row and column are 1-based; with 4 columns, slot index 5 gives row 2, column 2.
            int r = i / columns + 1; //rows
            int c = i % columns + 1; //columns
            drive = new Drive(graph, null);
            drive.setRobot(this);
            drive.setColumnRow(c, r);
            driveList.add(drive);
            driveNode = drive.getNode();
            driveNodeList.add(driveNode);

            if (r == 1)
            {
                // Top-row slots point up by halves: with 4 columns, (4+1)/2 is 2, so columns 1-2
                // point up to the arm and columns 3-4 to the media node.
                if (c > (columns + 1) / 2)
                {
                    driveNode.setUpNode(mediaNode);
                } else
                {
                    driveNode.setUpNode(node);
                }
            }
            if (c == columns)
            {
                driveNode.setRightNode(driveNode);
            }
        }

        //assign drive info to the drive slots
        int driveNum = 0;
        for (int i = 0; i < driveCount; i++)
        {
            dInfo = driveInfo[i];
            // For robot type ordinal 1, drives are placed by their array position; otherwise they
            // are placed by their own robot drive number.
            if (RobotTypeProvider.getOrdinal(dInfo.getRobotTypeIdentifier()) == 1)
            {
                driveNum = i + 1;
            } else
            {
                driveNum = dInfo.getRobotDriveNumber();
            }

            Drive d = null;
            // A number above the slot count drops the drive, and a number of zero or less puts it
            // in the first slot. Two infos that land on one slot both call setInfo on that Drive.
            if (driveNum > 0 && driveNum <= driveList.size())
            {
                d = (Drive) driveList.get(driveNum - 1);
            } else if (driveNum > 0)
            {
                continue;
            } else
            {
                d = (Drive) driveList.get(0);
            }

            if (d != null)
            {
                d.setInfo(dInfo);
                drives.put(dInfo.getDeviceName(), d);
            }
        }

        //connect robot node, robot media node, and drive nodes
        if (slotCount > 0)
        {
            ((VNode) driveNodeList.getLast()).setRightNode((VNode) driveNodeList.getLast());
            // With four columns, the arm points down to index 1 and the media node to index 2.
            node.setDownNode((VNode) driveNodeList.get((columns - 1) / 2));
            // With one slot, columns is still 2, so index columns/2 would not exist; the media
            // node uses the only slot instead.
            if (slotCount == 1)
            {
                mediaNode.setDownNode((VNode) driveNodeList.getLast());
            } else
            {
                mediaNode.setDownNode((VNode) driveNodeList.get(columns / 2));
            }
        }
        // The media node ends the arm/media pair: it links right to itself and left back to the
        // arm.
        node.setRightNode(mediaNode);
        mediaNode.setRightNode(mediaNode);
        mediaNode.setLeftNode(node);

        rectNode = graph.addRect(x, y, size.width, size.height);
        nameNode = graph.addNode(x, y + size.height + NameY, NameWidth, NameHeight);
        nameNode.setText(name);
        nameNode.setType(4);

        setLocation(x, y);
    }


    private Dimension calSize(int dCount)
    {
        // Fewer than 4 slots use one row at least 2 columns wide. From 4 up, rows is the floor of
        // the square root and columns rounds the division up, so 10 slots give 3 rows of 4.
        if (dCount < 4)
        {
            rows = 1;
            if (dCount < 2)
            {
                columns = 2;
            } else
            {
                columns = dCount;
            }
        } else
        {
            rows = (int) Math.sqrt(dCount);
            if (dCount % rows == 0)
            {
                columns = dCount / rows;
            } else
            {
                columns = dCount / rows + 1;
            }
        }
        // For 3 rows of 4 columns, width is 4*(44+2)+6 = 190 and height is 3*(22+8+1)+22+20 = 135.
        // Row spacing grows with the column count and matches the spacing setLocation uses.
        int w = columns * (DriveWidth + Gap) + 3 * Gap;
        int h = rows * (DriveHeight + columns * Gap + 1) + RobotArmHeight + NameHeight;

        return new Dimension(w, h);
    }


    public String getName()
    {
        return name;
    }

    public int getConnectY()
    {
        return node.getLocation().y - Gap;
    }

    public Point getConnectPoint()
    {
        return new Point(node.getCenter().x, getConnectY());
    }

    public Drive getDrive(String dName)
    {
        return (Drive) drives.get(dName);
    }

    public Object[] getDrives()
    {
        return drives.values().toArray();
    }

    public LinkedList getDriveList()
    {
        return driveList;
    }

    public LinkedList getDriveNodeList()
    {
        return driveNodeList;
    }

    public Media getMedia()
    {
        return media;
    }

    public VRect getRectNode()
    {
        return rectNode;
    }

    public BaseInfo getInfo()
    {
        return robotInfo;
    }

    public VNode getNode()
    {
        return node;
    }

    public VNode getMediaNode()
    {
        return mediaNode;
    }

    public VNode getNameNode()
    {
        return nameNode;
    }

    public int getDriveColumn()
    {
        return columns;
    }


    public int getDriveRow()
    {
        return rows;
    }

    public int getRobotHeight()
    {
        // Adds the label gap and label height below the rectangle, giving the robot's full
        // vertical extent.
        return size.height + NameY + NameHeight;
    }


    public void setLocation(int x, int y)
    {
        getRectNode().setLocation(x, y);
        // The arm sits just left of the rectangle's centre and the media node 2 pixels right of
        // it, both 12 pixels below the top.
        getNode().setLocation(x + size.width / 2 - RobotArmWidth, y + Gap * 6);
        getMediaNode().setLocation(x + size.width / 2 + Gap, y + Gap * 6);
        getNameNode().setLocation(x, y + size.height + NameY);

        for (int i = 0; i < slotCount; i++)
        {
            int r = i / columns;
            int c;
            if (r == 0)
            {
                c = i;
            } else
            {
                c = i % columns;
            }
            // g equals calSize's extra height per row; for 4 columns g is 9, so slot 5 (row 1,
            // column 1) lands at (x+50, y+78).
            int g = (Gap * columns + 1);
            ((Drive) driveList.get(i)).setLocation(x + Gap + c * (DriveWidth + Gap) + Gap, y + driveY + Gap * 6 + r * (DriveHeight + g) + g);
        }
    }

    public void hiLiteConnections(boolean highlight)
    {
    }
}
