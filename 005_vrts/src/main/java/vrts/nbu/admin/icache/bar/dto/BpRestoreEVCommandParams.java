/*
 * Carries the options of one Enterprise Vault restore. The constructor takes all fourteen values
 * in one call, and the class has no setters, so the values stay as built. The VHD settings are
 * kept as strings next to the boolean vhd flag.
 */
package vrts.nbu.admin.icache.bar.dto;

/**
 * The arguments of an Enterprise Vault restore (bprestore): overwrite flag,
 * keyword, priority, client and its type, server, destination client,
 * extra arguments and the VHD options.
 */
public class BpRestoreEVCommandParams {

    private boolean overwrite;
    private String keyword;
    private int priority;
    private String client;
    private int typeOfClient;
    private String serverName;
    private boolean rootUser;
    private String destClient;
    private String extraArgs;
    /**
     * The VHD path, size, type and delete-on-failure values are stored as strings exactly as
     * passed, with no parsing and no checks.
     */
    private String vhdPath;
    private String vhdSize;
    private String vhdType;
    private String delOnFailure;
    private boolean vhd;

    /**
     * Purely positional, with fourteen arguments. vhdPath, vhdSize, vhdType and delOnFailure are
     * four adjacent Strings, so swapping two of them still compiles. Nothing is validated or
     * defaulted.
     */
    public BpRestoreEVCommandParams(boolean overwrite, String keyword, int priority, String client, int typeOfClient, String serverName, boolean rootUser, String destClient, String extraArgs, String vhdPath, String vhdSize, String vhdType, String delOnFailure, boolean vhd) {
        this.overwrite = overwrite;
        this.keyword = keyword;
        this.priority = priority;
        this.client = client;
        this.typeOfClient = typeOfClient;
        this.serverName = serverName;
        this.rootUser = rootUser;
        this.destClient = destClient;
        this.extraArgs = extraArgs;
        this.vhdPath = vhdPath;
        this.vhdSize = vhdSize;
        this.vhdType = vhdType;
        this.delOnFailure = delOnFailure;
        this.vhd = vhd;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPriority() {
        return priority;
    }

    public String getClient() {
        return client;
    }

    public int getTypeOfClient() {
        return typeOfClient;
    }

    public String getServerName() {
        return serverName;
    }

    public boolean isRootUser() {
        return rootUser;
    }

    public String getDestClient() {
        return destClient;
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

    public boolean isVhd() {
        return vhd;
    }

} // BpRestoreEVCommandParams
