package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the domain structure of the client library of the authentication broker
 * (vrts.vss.sdk.at; not available here): an authentication domain a broker knows, by name and
 * type (e.g. "unixpwd", "nt", "vx", "ldap").
 */
public class AtDomainInfo {

    private final String domainName;
    private final String domainType;

    public AtDomainInfo(String domainName, String domainType) {
        this.domainName = domainName;
        this.domainType = domainType;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getDomainType() {
        return domainType;
    }

    public String toString() {
        return domainName + " (" + domainType + ")";
    }
}
