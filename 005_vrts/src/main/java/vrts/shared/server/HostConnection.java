package vrts.shared.server;

import vrts.shared.security.callback.VxSSModes;
import vrts.shared.server.http.AuthorizationContextAttributes;

/**
 * The console's login to one master server: its {@link ServerRequest} and what the server told
 * about the user and its security settings at login.
 */
public class HostConnection {

    private final ServerRequest serverRequest;

    private AuthenticationTypeEnum authType = AuthenticationTypeEnum.PASSWORD;

    private AuthorizationContextAttributes authorizationContextAttributes;

    private boolean authAdminAllUser;

    private String hostCRL;

    private javax.security.auth.Subject subject;

    public HostConnection(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        this.hostCRL = serverRequest.getLoginInfo("CRL");
        this.authAdminAllUser = serverRequest.isAdmin();
    }

    public ServerRequest getServerRequest() {
        return serverRequest;
    }

    /** The subject of the login, once it is committed. */
    public synchronized javax.security.auth.Subject getSubject() {
        return subject;
    }

    public synchronized void setSubject(javax.security.auth.Subject subject) {
        this.subject = subject;
    }

    public String getHost() {
        return serverRequest.getHost();
    }

    /** Domain of the logged-in user (the part before '\' of a Windows user name), or "". */
    public String getdomainName() {
        String info = serverRequest.getLoginInfo("DOMAIN");
        if (info != null) {
            return info;
        }
        String user = serverRequest.getUser();
        int i = user == null ? -1 : user.indexOf('\\');
        return i > 0 ? user.substring(0, i) : "";
    }

    /** Security mode of the server, one of the {@link VxSSModes} values. */
    public int getVxSSMode() {
        String mode = serverRequest.getLoginInfo("VXSS_MODE");
        if ("REQUIRED".equalsIgnoreCase(mode)) {
            return VxSSModes.REQUIRED;
        }
        if ("AUTOMATIC".equalsIgnoreCase(mode)) {
            return VxSSModes.AUTOMATIC;
        }
        return VxSSModes.PROHIBITED;
    }

    public boolean isEnhancedAuditing() {
        return "1".equals(serverRequest.getLoginInfo("ENH_AUDIT"));
    }

    /** True when the user is an administrator of the server. */
    public boolean isAdminUser() {
        return serverRequest.isAdmin();
    }

    /** True when the server maps the user to an administrator alias. */
    public boolean isAuthAliasUser() {
        return "1".equals(serverRequest.getLoginInfo("AUTH_ALIAS"));
    }

    public synchronized boolean isAuthAdminAllUser() {
        return authAdminAllUser;
    }

    public synchronized void setAuthAdminAllUser(boolean authAdminAllUser) {
        this.authAdminAllUser = authAdminAllUser;
    }

    /** How revocation lists are checked: 0 off, 1 leaf, 2 chain (as the server sent it). */
    public int getCrlFlag() {
        try {
            return Integer.parseInt(serverRequest.getLoginInfo("CRL_FLAG"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String getHostCRL() {
        return hostCRL;
    }

    public synchronized void setHostCRL(String hostCRL) {
        this.hostCRL = hostCRL;
    }

    /** The server's peer credential as sent at login, or null. */
    public String getHostPeerCredential() {
        return serverRequest.getLoginInfo("PEER_CREDENTIAL");
    }

    /** The session token of the login. */
    public String getSessionToken() {
        return serverRequest.getSessionToken();
    }

    public synchronized AuthenticationTypeEnum getAuthType() {
        return authType;
    }

    public synchronized void setAuthType(AuthenticationTypeEnum authType) {
        this.authType = authType;
    }

    public synchronized AuthorizationContextAttributes getAuthorizationContextAttributes() {
        return authorizationContextAttributes;
    }

    public synchronized void setAuthorizationContextAttributes(AuthorizationContextAttributes attributes) {
        this.authorizationContextAttributes = attributes;
    }
}
