package vrts.nbu.admin.icache.common.dto;

/**
 * A deduplication server of a replication target: name, user, port and
 * whether the connection is secure.
 */
public class DeduplicationServerInfo {

    private String serverName;
    private String userName;
    private boolean secure;
    private int port;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

} // DeduplicationServerInfo
