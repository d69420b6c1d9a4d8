package vrts.nbu.admin.icache.hostproperties.dto;

/**
 * The credentials that the host properties send to NBSL for validation of
 * a SharePoint or Exchange client: client, master server, user name, the
 * mangled password and the key it was mangled with.
 */
public class CredentialInfo {

    private String clientName;
    private String masterServer;
    private String userName;
    private String passWord;
    private String mangleKey;

    public CredentialInfo(String clientName, String masterServer, String userName,
            String passWord, String mangleKey) {
        this.clientName = clientName;
        this.masterServer = masterServer;
        this.userName = userName;
        this.passWord = passWord;
        this.mangleKey = mangleKey;
    }

    public String getClientName() {
        return clientName;
    }

    public String getMasterServer() {
        return masterServer;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getMangleKey() {
        return mangleKey;
    }

} // CredentialInfo
