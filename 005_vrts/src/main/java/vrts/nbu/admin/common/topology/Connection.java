/*
 * Builds one edge in the topology graph from a host's node to a drive, robot or media node, and
 * routes it as a right-angled path. Each constructor adds the edge to the graph that owns the
 * host's node, records both ends and the kind of target, appends the path points, then applies
 * highlight colour and visibility in init. The path leaves the host, runs across to a turn column,
 * down or up to the target's connect height, then across to the target. Shared drives turn at the
 * static sharedTurnX instead of the column passed in, so setSharedTurnX must be called before
 * those connections are built.
 */
package vrts.nbu.admin.common.topology;

import java.awt.Point;

import vrts.common.utilities.topology.VEdge;
import vrts.common.utilities.topology.VGraph;

public class Connection implements TopologyConstants {

    /**
     * Kind codes kept in type; setPathNodes branches on them to pick the target's connect points.
     */
    static final int HOST_ROBOT = 0;
    static final int HOST_MEDIA = 1;
    static final int HOST_DRIVE = 2;
    static final int HOST_CLIENT = 3;

    int type;
    VGraph graph = null;
    VEdge edge = null;
    Host host = null;
    Drive drive = null;
    Robot robot = null;
    Media media = null;
    /**
     * Static, so one value serves every connection; it is read only while a path is built, so
     * later changes leave existing edges where they are.
     */
    public static int sharedTurnX = 0;

    public Connection(Host host, Drive drive, int turnX) {

        graph = (VGraph)host.getNode().getOwner();
        if(drive != null) {
            edge = graph.addEdge(host.getNode(), drive.getNode());
        }
        this.host = host;
        this.drive = drive;
        type = HOST_DRIVE;
        setPathNodes(turnX);
        init();
    }

    public Connection(Host host, Robot robot, int turnX) {

        graph = (VGraph)host.getNode().getOwner();
        edge = graph.addEdge(host.getNode(), robot.getNode());
        this.host = host;
        this.robot = robot;
        type = HOST_ROBOT;
        setPathNodes(turnX);
        init();
    }

    public Connection(Host host, Media media, int turnX) {

        graph = (VGraph)host.getNode().getOwner();
        edge = graph.addEdge(host.getNode(), media.getNode());
        this.host = host;
        this.media = media;
        type = HOST_MEDIA;
        setPathNodes(turnX);
        init();
    }

    private void init() {
        edge.setHiLiteColor(HiLiteColor);
        // The edge starts hidden while the graph window is showing highlighted items only.
        edge.setVisible(!graph.getGraphWindow().isShowHiLiteOnly());
    }

    public static void setSharedTurnX(int x) {
        sharedTurnX = x;
    }

    /**
     * The calls run in route order: host point, turn at host height, turn at target height, target
     * point. Example: host point (100,110), turnX 150, target connect Y 200 gives (100,110),
     * (150,110), (150,200), then the target point at y 200.
     */
    public void setPathNodes(int turnX) {

        if(type == HOST_DRIVE) {
            // Shared drives leave from the host's lower shared point (node top + 15 instead of +
            // 10).
            if(drive.isShared()) {
                edge.addPathNode(-1, host.getSharedConnectPoint());
                edge.addPathNode(-1, new Point(sharedTurnX, host.getSharedConnectY()));
                edge.addPathNode(-1, new Point(sharedTurnX, drive.getConnectY()));
            } else {
                edge.addPathNode(-1, host.getConnectPoint());
                edge.addPathNode(-1, new Point(turnX, host.getConnectY()));
                edge.addPathNode(-1, new Point(turnX, drive.getConnectY()));
            }
            edge.addPathNode(-1, drive.getConnectPoint());
        } else if(type == HOST_ROBOT){
            edge.addPathNode(-1, host.getConnectPoint());
            edge.addPathNode(-1, new Point(turnX, host.getConnectY()));
            edge.addPathNode(-1, new Point(turnX, robot.getConnectY()));
            edge.addPathNode(-1, robot.getConnectPoint());
        } else if(type == HOST_MEDIA) {
            edge.addPathNode(-1, host.getConnectPoint());
            edge.addPathNode(-1, new Point(turnX, host.getConnectY()));
            edge.addPathNode(-1, new Point(turnX, media.getConnectY()));
            edge.addPathNode(-1, media.getConnectPoint());
        }
    }
}
