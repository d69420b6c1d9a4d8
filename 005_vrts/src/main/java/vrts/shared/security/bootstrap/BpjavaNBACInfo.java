package vrts.shared.security.bootstrap;

import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.shared.server.ServerRequest;

/**
 * What the server told at the console's login about access control (NBAC): whether it is used,
 * the user's domain and the authentication broker. Filled by the login; {@link #deinit()} clears
 * it when the login is given up.
 */
public class BpjavaNBACInfo {

    private static BpjavaNBACInfo instance;

    private final boolean vxssUsed;
    private final boolean userCertExist;
    private final String userName;
    private final String domainName;
    private final String domainType;
    private final String brokerName;
    private final String brokerPort;
    private final String issuedBy;
    private final String expirationDate;

    private BpjavaNBACInfo(ServerRequest sr) {
        vxssUsed = sr != null && "1".equals(sr.getLoginInfo("VXSS_USED"));
        userCertExist = sr == null || !"0".equals(sr.getLoginInfo("USER_CERT"));
        userName = sr == null ? null : sr.getUser();
        domainName = sr == null ? null : sr.getLoginInfo("DOMAIN");
        domainType = sr == null ? null : sr.getLoginInfo("DOMAIN_TYPE");
        brokerName = sr == null ? null : sr.getLoginInfo("BROKER");
        brokerPort = sr == null ? null : sr.getLoginInfo("BROKER_PORT");
        issuedBy = sr == null ? null : sr.getLoginInfo("CERT_ISSUER");
        expirationDate = sr == null ? null : sr.getLoginInfo("CERT_EXPIRY");
    }

    /** Fills the information from the console's login. */
    public static synchronized void init(ServerRequest loginRequest) {
        instance = new BpjavaNBACInfo(loginRequest);
    }

    /** Forgets the information. */
    public static synchronized void deinit() {
        instance = null;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /** The information of the login; an empty one (NBAC not used) before any login. */
    public static synchronized BpjavaNBACInfo getInstance() {
        return instance != null ? instance : new BpjavaNBACInfo(null);
    }

    public boolean isVxSSUsed() {
        return vxssUsed;
    }

    public boolean isUserCertExist() {
        return userCertExist;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getDomainType() {
        return domainType;
    }

    /** The broker as "host!port" (or null). */
    public String getBrokerName() {
        return brokerName;
    }

    public String getBrokerPort() {
        return brokerPort;
    }

    /** The identity of the logged-in NBAC user, or null when NBAC is not used. */
    public WhoAmIInfo getWhoAmIInfo() {
        if (!vxssUsed) {
            return null;
        }
        return new WhoAmIInfo(userName, domainName, issuedBy, expirationDate, domainType);
    }
}
