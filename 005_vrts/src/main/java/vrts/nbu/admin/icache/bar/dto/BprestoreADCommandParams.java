/*
 * Carries the options of one Active Directory restore. The constructor sets all nine values once
 * and the class offers only getters, so the object stays as built.
 */
package vrts.nbu.admin.icache.bar.dto;

/**
 * The arguments of an Active Directory restore (bprestore): keyword,
 * priority, overwrite flag, client and its type, server, the restore-to
 * client and the host the console is connected to.
 */
public class BprestoreADCommandParams {

    private String keyword;
    private int priority;
    private boolean overwrite;
    private String client;
    private int typeOfClient;
    private String serverName;
    private boolean rootUser;
    private String restoreToClient;
    /**
     * Stored as passed, with no check against client or restoreToClient.
     */
    private String connectedToHost;

    /**
     * Positional arguments: client, serverName, restoreToClient and connectedToHost are all
     * Strings, so two swapped host names still compile. Nothing is checked or defaulted.
     */
    public BprestoreADCommandParams(String keyword, int priority, boolean overwrite, String client, int typeOfClient, String serverName, boolean rootUser, String restoreToClient, String connectedToHost) {
        this.keyword = keyword;
        this.priority = priority;
        this.overwrite = overwrite;
        this.client = client;
        this.typeOfClient = typeOfClient;
        this.serverName = serverName;
        this.rootUser = rootUser;
        this.restoreToClient = restoreToClient;
        this.connectedToHost = connectedToHost;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isOverwrite() {
        return overwrite;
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

    public String getRestoreToClient() {
        return restoreToClient;
    }

    public String getConnectedToHost() {
        return connectedToHost;
    }

} // BprestoreADCommandParams
