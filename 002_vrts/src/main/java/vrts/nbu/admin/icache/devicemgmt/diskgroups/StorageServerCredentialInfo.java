package vrts.nbu.admin.icache.devicemgmt.diskgroups;

/**
 * The credentials of a media server for a storage server: media server
 * name, user name, mangled password with its key, and the login status.
 */
public class StorageServerCredentialInfo {

    private String mediaServerName;
    private String userName;
    private String password;
    private String passwordKey;
    private int loginCredentialsStatus;

    public String getMediaServerName() {
        return mediaServerName;
    }

    public void setMediaServerName(String mediaServerName) {
        this.mediaServerName = mediaServerName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordKey() {
        return passwordKey;
    }

    public void setPasswordKey(String passwordKey) {
        this.passwordKey = passwordKey;
    }

    public int getLoginCredentialsStatus() {
        return loginCredentialsStatus;
    }

    public void setLoginCredentialsStatus(int loginCredentialsStatus) {
        this.loginCredentialsStatus = loginCredentialsStatus;
    }

} // StorageServerCredentialInfo
