/*
 * Carries the options of one user backup or archive request. The constructor sets all six values
 * and the class has only getters.
 */
package vrts.nbu.admin.icache.bar.dto;

/**
 * The arguments of a user backup or archive (bpbackup/bparchive): server,
 * archive flag, keyword, client type, client and the selected files.
 */
public class BackupCommandParams {

    private String serverName;
    private boolean archive;
    private String keyword;
    private int clientType;
    private String client;
    /**
     * Stored by reference: getSelectedFiles returns this same array, so changes by either side
     * show in the other.
     */
    private String[] selectedFiles;

    /**
     * No checks are made; null or empty values are kept as passed.
     */
    public BackupCommandParams(String serverName, boolean archive, String keyword, int clientType, String client, String[] selectedFiles) {
        this.serverName = serverName;
        this.archive = archive;
        this.keyword = keyword;
        this.clientType = clientType;
        this.client = client;
        this.selectedFiles = selectedFiles;
    }

    public String getServerName() {
        return serverName;
    }

    public boolean isArchive() {
        return archive;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getClientType() {
        return clientType;
    }

    public String getClient() {
        return client;
    }

    public String[] getSelectedFiles() {
        return selectedFiles;
    }

} // BackupCommandParams
