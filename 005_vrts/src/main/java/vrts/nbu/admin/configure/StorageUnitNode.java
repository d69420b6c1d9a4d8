package vrts.nbu.admin.configure;

import java.util.Vector;

import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;

// A StorageUnitNode object collects the storage unit configuration
// data (stand-alone drive count, removable media and robot flags) for
// ONE media server, together with the aliases known for that server.

public class StorageUnitNode implements NBConfMenuConstants {

    /**
     * Holds the counts for one server, or for several names of one machine after join().
     * mediaServers always has at least one element because every constructor adds one, and element
     * 0 is the name combineSUNodes() matches against.
     */
    private int standaloneDriveCount_ = 0;
    private boolean removableMediaConfigured_ = false;
    private boolean robotConfigured_ = false;
    /**
     * getMediaServers() returns this list itself, not a copy. StorageUnitData.getStorageUnitNode()
     * appends aliases to it directly.
     */
    private Vector<String> mediaServers = new Vector<String>();

    /********************************************************
     Constructor with the media server name - most likely
     the master server name for whom the objects are
     collected.
     ********************************************************/
    public StorageUnitNode(String mediaServer) {
        mediaServers.add(mediaServer);
    }

     /********************************************************
     Constructor with the specified values.
     ********************************************************/
    public StorageUnitNode(String mediaServer, int numSADrives,
                           boolean removableMediaConfigured,
                           boolean robotConfigured) {
        this(mediaServer);
        standaloneDriveCount_ = numSADrives;
        removableMediaConfigured_ = removableMediaConfigured;
        robotConfigured_ = robotConfigured;
     }

    /********************************************************
     Returns a list of all the media servers (master plus whatever
     aliases were added)
     ********************************************************/
     public Vector<String> getMediaServers() { return mediaServers; }

    /********************************************************
     Returns the number of standalone drives on the given media server
     ********************************************************/
     public int getStandaloneDriveCount() { return standaloneDriveCount_; }

    /********************************************************
     Returns flag indicating whether removable media is configured on the given media server
     ********************************************************/
     public boolean isRemovableMediaConfigured() { return removableMediaConfigured_; }

    /********************************************************
     Returns flag indicating whether a Robot is configured on the given media server
     ********************************************************/
     public boolean isRobotConfigured() { return robotConfigured_; }

    /********************************************************
     This is an important method - it allows you to take 2 StorageUnitNode objects
     and logically &quot;join&quot; them together.  This is important to do because
     2 nodes have, at the least, the same name so they should not be duplicates.
     ********************************************************/
    public void join(StorageUnitNode node, String mediaServer, boolean addAlias) {
        // Drive counts add up and each flag is true if either side's is. For example, 3 drives
        // joined with 2 gives 5. Only mediaServer is added as an alias; node's other names are not
        // copied. node must not be null.
        standaloneDriveCount_ += node.getStandaloneDriveCount();
        removableMediaConfigured_ = removableMediaConfigured_ || node.isRemovableMediaConfigured();
        robotConfigured_ = robotConfigured_ || node.isRobotConfigured();
        if (addAlias) {
            mediaServers.addElement(mediaServer);
        }
    }

    /********************************************************
     Returns string representation of this StorageUnitNode object.
     ********************************************************/
    @Override
    public String toString() {
        String s = "CONFIGURE.StorageUnitNode [";
        for (int i=0; i < mediaServers.size(); i++) {
            // Names are joined with no separator between entries.
            s = s + "mediaServer(s)=" + mediaServers.elementAt(i);
        }
        s = s + ",standaloneDriveCount_=" + standaloneDriveCount_;
        s = s + ",removableMediaConfigured_=" + removableMediaConfigured_;
        s = s + ",robotConfigured_=" + robotConfigured_;
        s = s + "]";
        return s;
    }

    /********************************************************
     Indicates whether this StorageUnitNode object contains
     the specified mediaServer (must be exactly equal).
     ********************************************************/
    public boolean containsMediaServer(String mediaServer) {
        // elementAt(0) is safe here since the list is never empty.
        int mediaServersSize = mediaServers.size();
        debugPrintln(8,
                     "containsMediaServer(): looking for " + mediaServer +
                     ", mediaServers(0) = " + mediaServers.elementAt(0));
        for (int i=0; i < mediaServersSize; i++) {
            // mediaServer must not be null, or equals() throws NullPointerException.
            if (mediaServer.equals((String)mediaServers.elementAt(i))) {
                debugPrintln(8,
                             "containsMediaServer(): "
                             + mediaServer + " found, node = " + this);
                return true;
            }
       }
        debugPrintln(8,
                     "containsMediaServer(): " + mediaServer + " not found");
        return false;
    }

    private void errorPrintln(String msg) {
        debugPrintln(-1, msg);
    }

    private void debugPrintln(int debugLevel, String msg) {
        Debug.println(debugLevel, "StorageUnitNode->" + " " + msg, true);
    }
}
