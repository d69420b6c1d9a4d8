/*
 * Holds the identity a logged-in user acts under as a read-only, serializable Principal. Equality
 * and hashing use only the identity fields, never the broker host or port.
 */
package vrts.shared;

import java.io.Serializable;
import java.security.Principal;
import java.util.Objects;

/**
 * The authentication service identity of a logged-in user: name, domain, domain type and the
 * authentication broker that issued the credentials.
 */
public class VxATPrincipal implements Principal, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    private final String domainName;

    private final String domainType;

    private final String brokerName;

    private final int brokerPort;

    public VxATPrincipal(String name, String domainName, String domainType, String brokerName, int brokerPort) {
        this.name = name;
        this.domainName = domainName;
        this.domainType = domainType;
        this.brokerName = brokerName;
        this.brokerPort = brokerPort;
    }

    public String getName() {
        return name;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getDomainType() {
        return domainType;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public int getBrokerPort() {
        return brokerPort;
    }

    /**
     * Two principals are equal when name, domain name and domain type all match, a null matching
     * only a null; broker name and port are ignored.
     */
    public boolean equals(Object o) {
        if (!(o instanceof VxATPrincipal)) {
            return false;
        }
        VxATPrincipal p = (VxATPrincipal) o;
        return Objects.equals(name, p.name) && Objects.equals(domainName, p.domainName) && Objects.equals(domainType, p.domainType);
    }

    /**
     * Hashes only name and domain name, fields equals also compares, so equal principals always
     * hash alike; a null field counts as 0.
     */
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (domainName == null ? 0 : domainName.hashCode());
    }

    /**
     * Builds "type:domain:name", for example "A:B:c"; a null field prints as "null".
     */
    public String toString() {
        return domainType + ":" + domainName + ":" + name;
    }
}
