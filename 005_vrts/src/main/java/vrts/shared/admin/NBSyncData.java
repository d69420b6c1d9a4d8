package vrts.shared.admin;

import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;

/**
 * The catalog backup configuration of a master server as the catalog sync command
 * (bpsyncinfo) reports it: when the catalog is backed up, the job priority, the media server,
 * the two media destinations (ID, media type, density, times) and the catalog paths. The
 * parser (BpsyncinfoCommandParser) fills it from the reply packet.
 */
public class NBSyncData {

    /** Value of isCatalogBackupConfigured() when no destination is configured. */
    public static final int NOT_CONFIGURED = 0;

    private final String serverName;

    public int statusCode = 0;
    public String statusString = "";

    /** 0 never, 1 after each session of scheduled backups, 2 after each session of all backups. */
    public int backupWhen = 0;
    public int priority = 0;
    public String mediaServer = "";
    public String originalMediaServer = "";
    public String lastID = "";
    public String[] includePaths = new String[0];

    public String s1ID = "";
    public String s1OriginalID = "";
    public int s1MediaType = 0;
    public int s1OriginalMediaType = 0;
    public int s1Density = 0;
    public String s1DensityStr = "";
    public int s1TimeStamp = 0;
    public int s1TimeAllocated = 0;

    public String s2ID = "";
    public String s2OriginalID = "";
    public int s2MediaType = 0;
    public int s2OriginalMediaType = 0;
    public int s2Density = 0;
    public String s2DensityStr = "";
    public int s2TimeStamp = 0;
    public int s2TimeAllocated = 0;

    private boolean syncDataRetrieved = false;

    private int tempStatusCode = 0;
    private String tempStatusString = "";
    private String[] dataFromServer = new String[0];

    public NBSyncData(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Keeps the status, the error text and the output lines of a reply packet.
     */
    public void copyPacket(ServerRequestPacket packet) {
        tempStatusCode = packet.statusCode;
        tempStatusString = (packet.errorMessage == null) ? "" : packet.errorMessage;
        dataFromServer = (packet.dataFromServer == null) ? new String[0] : packet.dataFromServer;
    }

    public String[] getDataFromServer() {
        return dataFromServer;
    }

    public int getTempStatusCode() {
        return tempStatusCode;
    }

    public String getTempStatusString() {
        return tempStatusString;
    }

    public void setSyncDataRetrieved(boolean retrieved) {
        syncDataRetrieved = retrieved;
    }

    /**
     * Refuses to write the configuration back to the server: statusCode is set to -1 and
     * statusString says why.
     */
    public void setSyncData(ServerRequest serverRequest, String server,
            boolean remoteMediaServersOK) {
        statusCode = -1;
        statusString = "Saving the catalog backup configuration of "
            + ((server != null) ? server : serverName)
            + " is not available in this console.";
    }

    /**
     * Returns NOT_CONFIGURED (0) when neither media destination is set, else 1.
     */
    public int isCatalogBackupConfigured() {
        return (s1MediaType != 0 || s2MediaType != 0) ? 1 : NOT_CONFIGURED;
    }

    /**
     * Returns the media type of destination 1 or 2 when it is set, else 0.
     */
    public int isMediaDestinationConfigured(int mediaNumber) {
        return (mediaNumber == 2) ? s2MediaType : s1MediaType;
    }

    /** Returns the media type destination 1 or 2 had when it was read from the server. */
    public int getOriginalMediaType(int mediaNumber) {
        return (mediaNumber == 2) ? s2OriginalMediaType : s1OriginalMediaType;
    }

    public void setBackupWhen(int backupWhen) {
        this.backupWhen = backupWhen;
    }

    public void setJobPriority(int priority) {
        this.priority = priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }

    public String getMediaServer() {
        return mediaServer;
    }

    public void setOriginalMediaServer(String mediaServer) {
        this.originalMediaServer = mediaServer;
    }

    public void setLastID(String lastID) {
        this.lastID = lastID;
    }

    public void setIncludePaths(String[] paths) {
        this.includePaths = paths;
    }

    public String[] getIncludePaths() {
        return includePaths;
    }

    public void setS1ID(String id) {
        s1ID = id;
    }

    public String getS1ID() {
        return s1ID;
    }

    public void setS1OriginalID(String id) {
        s1OriginalID = id;
    }

    public void setS1MediaType(int type) {
        s1MediaType = type;
    }

    public int getS1MediaType() {
        return s1MediaType;
    }

    public void setS1OriginalMediaType(int type) {
        s1OriginalMediaType = type;
    }

    public void setS1Density(int density) {
        s1Density = density;
        s1DensityStr = DensityTypeProvider.getDisplayName(density);
    }

    public void setS1TimeStamp(int time) {
        s1TimeStamp = time;
    }

    public void setS1TimeAllocated(int time) {
        s1TimeAllocated = time;
    }

    public void setS2ID(String id) {
        s2ID = id;
    }

    public String getS2ID() {
        return s2ID;
    }

    public void setS2OriginalID(String id) {
        s2OriginalID = id;
    }

    public void setS2MediaType(int type) {
        s2MediaType = type;
    }

    public int getS2MediaType() {
        return s2MediaType;
    }

    public void setS2OriginalMediaType(int type) {
        s2OriginalMediaType = type;
    }

    public void setS2Density(int density) {
        s2Density = density;
        s2DensityStr = DensityTypeProvider.getDisplayName(density);
    }

    public void setS2TimeStamp(int time) {
        s2TimeStamp = time;
    }

    public void setS2TimeAllocated(int time) {
        s2TimeAllocated = time;
    }
}
