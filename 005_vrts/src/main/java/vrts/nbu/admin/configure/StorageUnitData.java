package vrts.nbu.admin.configure;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.StorageUnitListFilter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Keeps two lists. getNewData() fills tempSUnodes and commitLastRefresh() moves it into SUnodes,
 * which is the only list the getters read. A refresh has no effect on callers until it is
 * committed.
 */
class StorageUnitData implements NBUConstants, NBConfMenuConstants, LocalizedStrings {

    private static final int DEFAULT_DEBUG_LEVEL = 16;
    private boolean committedLastRefresh = true;
    private String formattedStatusString = null;
    private boolean errorOccurred = false;
    private ServerInfo serverInfo = null;
    private StorageUnitListFilter suFilter = null;
    private Vector<StorageUnitNode> SUnodes = null;
    private Vector<StorageUnitNode> tempSUnodes = null;
    private UIArgumentSupplier uiArgSupplier = null;

    // Constructor.
    public StorageUnitData(ServerInfo serverInfo, UIArgumentSupplier uiArgSupplier) {
        this.uiArgSupplier = uiArgSupplier;
        this.serverInfo = serverInfo;
    }

    // Add an empty StorageUnitNode object for the specified server to
    // the current (committed) list of nodes and return it.
    public StorageUnitNode addEmptyStorageUnitNode(String masterServer) {
        StorageUnitNode emptyNode = new StorageUnitNode(masterServer);
        if (null == SUnodes)
            SUnodes = new Vector<StorageUnitNode>();
        SUnodes.addElement(emptyNode);
        return emptyNode;
    }

    // Called to commit the most recent call to refreshData(); this is
    // the method that causes the "temp" list that was populated by
    // getNewData() to be transferred into the "real" list (SUnodes)
    // that is used by the getXXX() methods of this class.
    public void commitLastRefresh() {
        // The flag makes a second commit do nothing, so it cannot overwrite SUnodes with null. A
        // refresh that stopped on a blank master or a PortalException leaves tempSUnodes null, so
        // committing it clears the list and the getters then report 0 or false.
        if (!committedLastRefresh) {
            SUnodes = tempSUnodes;
            tempSUnodes = null;
            committedLastRefresh = true;
            if (Debug.doDebug(36)) {
                printAllNodes(SUnodes, 36);
            }
        }
    }

    // Returns true if an error occurred, in which case some or all of
    // the data has not been refresh.  The specific error message can
    // be obtained by calling getFormattedStatusString().
    public boolean getErrorOccurred() {
        return errorOccurred;
    }

    // If getErrorOccurred() returns true, then this method returns a
    // message formatted to be presented directly to the user to more
    // specifically indicates what error occurred.  This may not relate
    // to the entire refresh in that some of the data may be available
    // even though the error occurred.
    public String getFormattedStatusString() {
        return formattedStatusString;
    }

    // Returns the number of stand-alone drives (non-disk, non-robotic
    // storage units) that are associated with the specified mediaServer
    // (or an equivalent alias for the mediaServer) or 0 if there was
    // no information for the specified mediaServer.
    public int getNumberSADrives(String mediaServer) {
        StorageUnitNode node = getStorageUnitNode(mediaServer);
        return ((null != node) ? node.getStandaloneDriveCount() : 0);
    }

    // Returns true if any removable media is configured on the specified
    // mediaServer (or on an equivalent alias for the mediaServer) or
    // false if the media isn't configured or there was no information
    // for the specified mediaServer.
    public boolean getRemovableMediaConfigured(String mediaServer) {
        StorageUnitNode node = getStorageUnitNode(mediaServer);
        return ((null != node) ? node.isRemovableMediaConfigured() : false);
    }

    // Returns true if any robot is configured on the specified
    // mediaServer (or on an equivalent alias for the mediaServer) or
    // false if the robot isn't configured or there was no information
    // for the specified mediaServer.
    public boolean getRobotConfigured(String mediaServer) {
        StorageUnitNode node = getStorageUnitNode(mediaServer);
        return ((null != node) ? node.isRobotConfigured() : false);
    }

    // Returns the StorageUnitNode object that contains the specified
    // mediaServer or an equivalent alias for the mediaServer or null if
    // no StorageUnitNode object contains all or part of the mediaServer
    // or equivalent aliases.
    public StorageUnitNode getStorageUnitNode(String mediaServer) {
        // Nodes are checked in list order, each for an exact name and then for an alias. A
        // host-alias match on an earlier node wins over an exact match on a later one. mediaServer
        // must not be null once the list has nodes, because containsMediaServer() calls equals()
        // on it.
        if (null != SUnodes) {
            for (int i=0; i < SUnodes.size(); i++) {
                StorageUnitNode node = SUnodes.elementAt(i);
                Vector<String> vectorMediaServers = node.getMediaServers();
                // The size is taken before the loop, so an alias appended below is not visited
                // again.
                int vectorMediaServersSize = vectorMediaServers.size();
                // First check for exact (equal strings) match...
                if (node.containsMediaServer(mediaServer)) {
                    debugPrintln(8,
                        "getStorageUnitNode(): equal strings found"
                        + ", returning " + node);
                    return node;
                }
                // ...then check for a machine alias...
                for (int j=0; j < vectorMediaServersSize; j++) {
                    String vectorMediaServer = vectorMediaServers.elementAt(j);
                    if (HostnameValidator.isSameHost(mediaServer,
                                                     vectorMediaServer)) {
                        debugPrintln(8,
                            "getStorageUnitNode(): equal host names found"
                            + ", returning " + node);
                        // ... add the new alias to the vector
                        vectorMediaServers.addElement(mediaServer);
                        return node;
                    }
                }
            }
        }
        debugPrintln(8,
            "getStorageUnitNode(): returning null");
        return null;
    }

    // Get new data using the master server and remoteMediaServersAllowed
    // values that is stored in serverInfo.
    public void refreshData() {
        getNewData(serverInfo.getCurrentServer(),
                   serverInfo.isRemoteMediaServersAllowed());
    }

    // (Re)populates the list of StorageUnitNode objects used by the
    // getStorageUnitNode() method.
    public void getNewData(String masterServer, boolean remoteAllowed) {
        // Reset all state before any early return, so a blank master or an exception never leaves
        // the previous result's error flag or message behind.
        committedLastRefresh = false;
        tempSUnodes = null;
        errorOccurred = false;
        formattedStatusString = null;
        // This return leaves errorOccurred false, so callers see no error while tempSUnodes stays
        // null.
        if (isBlank(masterServer)) {
            errorPrintln("getStorageUnitData(): ERROR - masterServer is blank");
            return;
        }
        StorageUnitDelegate storageUnitDelegate = PortalControl.getServerPortal(uiArgSupplier).getStorageUnitAdapter();
        debugPrintln("getStorageUnitData(): master server = "
                     + masterServer + ", remoteMediaServersAllowed = "
                     + remoteAllowed);
        try {
            StorageUnitInfo[] stoUnits = (StorageUnitInfo[]) storageUnitDelegate.getStorageUnitInfo(true);
            processResults(masterServer, stoUnits, remoteAllowed);
        } catch (PortalException pe) {
            errorPrintln("getStorageUnitData(): exception thrown");
            pe.printStackTrace(Debug.out);
            errorOccurred = true;
            formattedStatusString = pe.getLocalizedMessage();
            // Fall back to a generic message, so callers never get a blank status when
            // errorOccurred is true.
            if (SharedUtil.isBlank(formattedStatusString)) {
                formattedStatusString = LocalizedConstants.ERRORMSG_DEFAULT;
            }
        }
    }

    // Prints all of the current StorageUnitNode objects (generated by the
    // latest call to refreshData() and then committed by a call to
    // commitLastRefresh()) to debug log at the specified level if debugging
    // is turned on at that level.
    public void printAllNodes(int debugLevel) {
        printAllNodes(SUnodes, debugLevel);
    }

    // Prints all of the specified StorageUnitNode objects to debug log at
    // the specified level if debugging is turned on at that level.  This
    // method is used to display both the "temp" and "final" storage unit
    // node lists.
    private void printAllNodes(Vector<StorageUnitNode> nodes, int debugLevel) {
        if (null != nodes) {
            for (int i=0; i < nodes.size(); i++) {
                StorageUnitNode node = nodes.elementAt(i);
                debugPrintln(debugLevel,
                    "combineSUNodes(): node(" + i + "): " + node);
            }
        }
    }

    /* REFACTORING:  helper method for getNewData() */
    private void processResults(String masterServer, StorageUnitInfo[] stoUnits, boolean remoteAllowed) {
        Hashtable<String, StorageUnitNode> SUnodesTable =
            new Hashtable<String, StorageUnitNode>();
        boolean doDebug = Debug.doDebug(16);
        if (doDebug) debugPrintln("processResults(): masterServer = " + masterServer
                      + ", remote srvs allowed = " + remoteAllowed
                      + ", total # units = " + (stoUnits == null ? 0 : stoUnits.length));

        // The filter is created once and reused across refreshes. addStorageUnitNodeToTable()
        // loads units into it and then clears them.
        if (suFilter == null)
            suFilter = new StorageUnitListFilter();
        // Without remote media servers, every unit is counted under the master server as one node.
        // Otherwise one node is built per media server, using only the units the filter accepts
        // for it.
        if (!remoteAllowed) {
            addStorageUnitNodeToTable(SUnodesTable, masterServer,
                                      stoUnits, remoteAllowed, doDebug);
        } else {
            // Get a list of all the media servers
            Vector<String> mediaServersV = suFilter.getMediaServerList(stoUnits,(Vector<String>)null);
            Enumeration<String> servers = mediaServersV.elements();
            while (servers.hasMoreElements())
                addStorageUnitNodeToTable(SUnodesTable, servers.nextElement(),
                                          stoUnits, remoteAllowed, doDebug);
        }
        combineSUNodes(SUnodesTable);
    }

    /* REFACTORING:  helper method for processResults() */
    private void combineSUNodes(Hashtable<String, StorageUnitNode> stoUnitNodesTable) {
        // Combine ALL the StorageUnitNodes into a list of unique
        // entries, indicating alias names for where appropriate.
        // It is possible that UNIX machines will have aliases such
        // as a short and a fully qualified name - these are obviously
        // one machine.
        // Matching strings works fine for Windows machines.  It
        // gets more complicated if you have two *different* names
        // that refer to one machine - but we check for that too.
        // Note:  the Hashtable will have non-unique StorageUnitNodes and we
        // need to combine them into a list of unique entries with
        // aliases indicated.
        Enumeration<String> uncombinedMediaServers = stoUnitNodesTable.keys();
        // The table size is an upper bound, since combining only merges entries.
        tempSUnodes = new Vector<StorageUnitNode>(stoUnitNodesTable.size());

        boolean doDebug = Debug.doDebug(16);

        while (uncombinedMediaServers.hasMoreElements()) {
            boolean hostNamesEqual = false; // check if the names are EXACTLY equal
            boolean match = false; // check if they are equal or aliases
            String tmpKey = uncombinedMediaServers.nextElement();
            String tmpServer = tmpKey.trim();
            StorageUnitNode tnode = stoUnitNodesTable.get(tmpKey);

            // check against each of our "put together" StorageUnitNodes to see if
            // we have a match
            for (int j=0; j<tempSUnodes.size(); j++) {
                // check for equality or alias
                StorageUnitNode vnode = tempSUnodes.elementAt(j);
                // Only the first name of each combined node is compared, not the aliases it has
                // already collected.
                String mediaServer = (String)vnode.getMediaServers().elementAt(0);
                if (tmpServer.equals(mediaServer)) {
                    match = true;
                    hostNamesEqual = true;
                } else if (HostnameValidator.isSameHost(tmpServer,mediaServer)) {
                    match = true;
                }

                if (match) {
                    if (doDebug) debugPrintln("combineSUNodes(): combining " + vnode + " with " + tnode);
                    // Counts are summed and flags are OR-ed. The key is recorded as an alias only
                    // when it is not exactly the node's first name. Hashtable key order is
                    // unspecified, so which name ends up first is not fixed.
                    vnode.join(tnode, tmpServer, !hostNamesEqual);
                    break;
                }
            }
            // No existing node matched, so this table entry becomes a new combined node.
            if (!match) {
                if (doDebug) debugPrintln("combineSUNodes(): adding " + tnode);
                tempSUnodes.addElement(tnode);
            }
        }
        if (Debug.doDebug(36)) {
            printAllNodes(tempSUnodes, 36);
        }
    }

    /* REFACTORING:  helper method for process results */
    private void addStorageUnitNodeToTable(Hashtable<String, StorageUnitNode> table,
                                           String mediaServer,
                                           StorageUnitInfo[] units,
                                           boolean remoteAllowed,
                                           boolean doDebug) {
        StorageUnitNode node = null;
        // A blank name adds no entry at all, and neither does a server with no units.
        if (SharedUtil.isBlank(mediaServer)) {
            errorPrintln("addStorageUnitNodeToTable(): ERROR - mediaServer is null or blank");
        } else if (units != null && units.length > 0){
            StorageUnitInfo[] unitsOnMediaSrvr;
            if (!remoteAllowed)
                unitsOnMediaSrvr = units;
            else
                unitsOnMediaSrvr = suFilter.getAcceptable(2, mediaServer,units);

            if (doDebug) debugPrintln("addStorageUnitNodeToTable(): mediaServer = " + mediaServer
                          + ", # units = " + (unitsOnMediaSrvr == null ? "0" : ""+unitsOnMediaSrvr.length));

            if (unitsOnMediaSrvr != null && unitsOnMediaSrvr.length > 0) {
                // Separate robotic from stand-alone units in the server's storage unit list
                suFilter.setStorageUnits(unitsOnMediaSrvr);

                // Stand-alone drives are the non-disk units that are not robotic. For example, 5
                // non-disk and 2 robotic give 3 drives, with both flags true. With no non-disk
                // units, everything is false or 0 whatever the robotic count.
                int nonDiskSUCount = suFilter.getNonDiskSUCount();
                boolean removableMediaConfigured;
                boolean robotConfigured;
                int numSADrives;
                if (nonDiskSUCount > 0) {
                    removableMediaConfigured = true;
                    int roboticSUCount = suFilter.getRoboticSUCount();
                    robotConfigured = (roboticSUCount > 0) ? true : false;
                    numSADrives = nonDiskSUCount - roboticSUCount;
                } else {
                    removableMediaConfigured = false;
                    robotConfigured = false;
                    numSADrives = 0;
                }
                if (doDebug) debugPrintln("addStorageUnitNodeToTable(): nonDiskSUCount = " + nonDiskSUCount
                              + ", removableMediaConfigured = " + removableMediaConfigured
                              + ", robotConfigured = " + robotConfigured
                              + ", numSADrives = " + numSADrives);

                node = new StorageUnitNode(mediaServer, numSADrives,
                                           removableMediaConfigured,
                                           robotConfigured);
                // Clear the shared filter, so the next server's counts do not use these units.
                suFilter.setStorageUnits((StorageUnitInfo[])null);
            }
        }
        if (doDebug) debugPrintln("addStorageUnitNodeToTable(): mediaServer = " + mediaServer + ", node created? " + (node != null));
        if (null != node)
            table.put(mediaServer, node);
    }

    /* REFACTORING:  helper method for several methods above */
    private boolean isBlank(String s) {
        // A whitespace-only string counts as blank.
        return (null == s || s.trim().equals(""));
    }

    private void debugPrintln(int debugLevel, String msg) {
        Debug.println(debugLevel, "CONFIGURE.StorageUnitData->" + " " + msg, true);
    }

    private void debugPrintln(String msg) {
        debugPrintln(DEFAULT_DEBUG_LEVEL, msg);
    }

    private void errorPrintln(String msg) {
        // Level -1 is used for errors so they are logged apart from the numbered debug levels.
        debugPrintln(-1, msg);
    }
}
