package vrts.shared.security.vxat.atwrapper;

/**
 * Access to the authentication library of the client: renewal of the credentials of a user.
 */
public interface VxATObject {

    /**
     * Renews the credentials of the user with the authentication broker.
     *
     * @return the renewed credential, or null when the broker returned none
     */
    String renewCredentials(String name, String domainName, String domainType, String brokerName, int brokerPort)
            throws VxATException;

    /**
     * The authentication domains the broker knows.
     */
    vrts.vss.sdk.at.comm.struct.AtDomainInfo[] getDomainInfo(String brokerName)
            throws vrts.vss.sdk.at.exception.VRTSAtException;
}
