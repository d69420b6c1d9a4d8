package vrts.nbu.admin.icache.intf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Every method declares PortalException. The void fetch methods return nothing, so fetched values
 * come back through the Hashtable or Vector passed in, as the fetchHostConfig comment states.
 */
public interface IBpjavaHostPropertiesAgent {

    /**
     * Fetches the host configuration of the given server into argv.
     */
    void fetchHostConfig(int optionNumber, String serverName, Hashtable argv, Vector cmdList)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Fetches the global attributes of the given server.
     */
    void fetchGlobalAttributes(String serverName, Hashtable attributes)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Fetches the EMM settings of the given server.
     */
    void fetchEmmSetting(String serverName, Hashtable attributes)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Fetches the retention level details of the given server.
     */
    void fetchRetentionLevelDetails(String serverName, Hashtable retentionLevelHash)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Fetches the impact report of the retention level details of the given server.
     */
    String fetchRetentionLevelDetailsImpactReport(String serverName)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Fetches the auto log-off time.
     */
    String fetchAutoLogOffTime()
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Fetches the auto log-off time of the master server.
     */
    String fetchAutoLogOffTimeOfMasterServer() throws vrts.nbu.admin.icache.PortalException;

    /**
     * Sets the host configuration.
     *
     * @param time
     * @param hostInfo
     */
    void setHostConfig(String time, String[] hostInfo)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * This method sets the Global Attribute info that come from the Host Properties.
     *
     * @param time
     * @param globalAttributes  Key/value pairs representing the global attributes.
     */
    void setGlobalAttributes(String time, Hashtable globalAttributes)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * This method sets the EmmSettings info that come from the Host Properties.
     *
     * @param time
     * @param serverName  The server for which EmmSettings apply.
     * @param storageServer
     * @param emmSettings  EmmSettings key value pairs.
     */
    void setEMMSettings(String time, String serverName, String storageServer, Hashtable emmSettings)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Sets the retention levels.
     *
     * @param optionsHash
     * @param time
     * @param verboseOp
     */
    public void setRetentionLevel(Hashtable optionsHash, String time, int verboseOp)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Same parameters and throws clause as setRetentionLevel; only the method name tells the two
     * apart.
     */
    public void setRetentionLevelTmp(Hashtable optionsHash, String time, int verboseOp)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * The port is passed as a String, so the compiler does not check it as a number.
     */
    String fetchOperationForGranularProxy(String port)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * uwBoolean is a String, not a boolean, so its accepted values are not fixed by the type.
     */
    void setBpclientClientInfo(String mediaServer, String newPassword, String uwBoolean)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Takes a server name and a Hashtable, the same shape as fetchGlobalAttributes.
     */
    void fetchBpclientClientInfo(String server, Hashtable clientSecurityHash)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Shares clientName and the Hashtable with fetchBpclientMasterInfo below; the setter adds a
     * third String argument.
     */
    void setBpclientMasterInfo(String clientName, Hashtable masterSecurityInfo, String porcupine)
        throws vrts.nbu.admin.icache.PortalException;

    void fetchBpclientMasterInfo(String clientName, Hashtable masterSecurityInfo)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     *
     * This method adds or removes a trusted master server.
     *
     * @param domain
     * @param serverName
     * @param arg
     * @param requestorString
     * @param someNumber
     * @param optimismFlag
     */
    boolean addRemoveTrustedMasterServer(String domain, String serverName, String arg, String requestorString, String someNumber, boolean optimismFlag)
        throws vrts.nbu.admin.icache.PortalException;

}
