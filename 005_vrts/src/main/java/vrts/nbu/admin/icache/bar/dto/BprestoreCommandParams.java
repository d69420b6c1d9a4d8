/*
 * Carries every option of one file restore in a single object. The constructor takes all 27 values
 * at once. mediaServer is the only field with a setter, so it alone can change after construction.
 * The option flags, the file and rename lists and the VHD settings are stored as passed, without
 * validation.
 */
package vrts.nbu.admin.icache.bar.dto;

/**
 * The arguments of a file restore (bprestore): date range, media server,
 * restore options, keyword, priority, client and server, destination, the
 * file and rename lists, VHD options and the EV migrated data flag.
 */
public class BprestoreCommandParams {

    /**
     * Long wrappers, so either date may be null. Nothing here converts the dates or checks that
     * start_date comes before end_date.
     */
    private Long start_date;
    private Long end_date;
    /**
     * The only field that can change after construction, through setMediaServer.
     */
    private String mediaServer;
    private boolean archive;
    private boolean overwrite;
    private int backupType;
    private boolean hardLinks;
    private boolean softLinks;
    private boolean noCrossMounts;
    private boolean noAccessControl;
    /**
     * Kept under this spelling; the getter is isForceSnapshotRoolbackState.
     */
    private boolean forceSnapshotRoolbackState;
    private String keyword;
    private String extraArgs;
    private int priority;
    private String client;
    private String serverName;
    private int clientType;
    private boolean rootUser;
    private String restoreTo;
    /**
     * Both arrays are stored by reference. Nothing checks that renameList matches fileList in
     * length or order.
     */
    private String[] fileList;
    private String[] renameList;
    private boolean vhd;
    private String vhdPath;
    private String vhdSize;
    private String vhdType;
    private String delOnFailure;
    /**
     * Boolean with an upper-case field name. Its getter is isEVMigratorData.
     */
    private boolean EVMigratorData;

    /**
     * Purely positional, with 27 arguments. hardLinks, softLinks, noCrossMounts, noAccessControl
     * and forceSnapshotRoolbackState are five adjacent booleans, and the VHD values are four
     * adjacent Strings, so a swapped pair still compiles and silently changes the restore options.
     * No argument is checked or defaulted.
     */
    public BprestoreCommandParams(Long start_date, Long end_date, String mediaServer, boolean archive, boolean overwrite, int backupType, boolean hardLinks, boolean softLinks, boolean noCrossMounts, boolean noAccessControl, boolean forceSnapshotRoolbackState, String keyword, String extraArgs, int priority, String client, String serverName, int clientType, boolean rootUser, String restoreTo, String[] fileList, String[] renameList, boolean vhd, String vhdPath, String vhdSize, String vhdType, String delOnFailure, boolean EVMigratorData) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.mediaServer = mediaServer;
        this.archive = archive;
        this.overwrite = overwrite;
        this.backupType = backupType;
        this.hardLinks = hardLinks;
        this.softLinks = softLinks;
        this.noCrossMounts = noCrossMounts;
        this.noAccessControl = noAccessControl;
        this.forceSnapshotRoolbackState = forceSnapshotRoolbackState;
        this.keyword = keyword;
        this.extraArgs = extraArgs;
        this.priority = priority;
        this.client = client;
        this.serverName = serverName;
        this.clientType = clientType;
        this.rootUser = rootUser;
        this.restoreTo = restoreTo;
        this.fileList = fileList;
        this.renameList = renameList;
        this.vhd = vhd;
        this.vhdPath = vhdPath;
        this.vhdSize = vhdSize;
        this.vhdType = vhdType;
        this.delOnFailure = delOnFailure;
        this.EVMigratorData = EVMigratorData;
    }

    public Long getStart_date() {
        return start_date;
    }

    public Long getEnd_date() {
        return end_date;
    }

    public String getMediaServer() {
        return mediaServer;
    }

    /**
     * Replaces the media server after construction; null is accepted.
     */
    public void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }

    public boolean isArchive() {
        return archive;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public int getBackupType() {
        return backupType;
    }

    public boolean isHardLinks() {
        return hardLinks;
    }

    public boolean isSoftLinks() {
        return softLinks;
    }

    public boolean isNoCrossMounts() {
        return noCrossMounts;
    }

    public boolean isNoAccessControl() {
        return noAccessControl;
    }

    public boolean isForceSnapshotRoolbackState() {
        return forceSnapshotRoolbackState;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getExtraArgs() {
        return extraArgs;
    }

    public int getPriority() {
        return priority;
    }

    public String getClient() {
        return client;
    }

    public String getServerName() {
        return serverName;
    }

    public int getClientType() {
        return clientType;
    }

    public boolean isRootUser() {
        return rootUser;
    }

    public String getRestoreTo() {
        return restoreTo;
    }

    /**
     * Returns the stored array itself, so a caller who edits it changes this object's file list.
     */
    public String[] getFileList() {
        return fileList;
    }

    public String[] getRenameList() {
        return renameList;
    }

    public boolean isVhd() {
        return vhd;
    }

    public String getVhdPath() {
        return vhdPath;
    }

    public String getVhdSize() {
        return vhdSize;
    }

    public String getVhdType() {
        return vhdType;
    }

    public String getDelOnFailure() {
        return delOnFailure;
    }

    public boolean isEVMigratorData() {
        return EVMigratorData;
    }

} // BprestoreCommandParams
