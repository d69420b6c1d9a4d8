package vrts.nbu.admin.icache.misc;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.NBConfigurationInfo;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 *  Agent Class for getting CyviRa Configuration information for a host
 *  through the server request's host configuration call.
 *
 */
public final class NBConfigurationAgent 
    extends MSDataAgent 
    implements LocalizedConstants
{
// Data Members

    /**
     * The unique ID (identifier) of this agent class.
     */
    public static final int ID = 2;

// Private Data Members

    /**
     * The header for debugging purposes.
     */
    private static final String DEBUG_HEADER = "ICACHE." +
                                               "NBConfigurationAgent-> ";

    /**
     * The default debug level, if no specific debug value is given to
     * a method.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;

// Public Constructors
    public NBConfigurationAgent (Subject subject, String serverName) {
        super (subject, serverName, DEBUG_HEADER);
    }

// Public Methods

    /**
     *  Get all of the configuration data for the master server
     *  This is an overriding method for the abstract  in MSDataAgent
     *  @exception PortalException
     */
    @Override
    public ServerPacket getMSDataObjects (boolean refresh) 
        throws PortalException
    {
        return getNBConfiguration (serverName_, refresh);
    }

    /**
     * Get all of the configuration data for this agent's server.
     */
    public ServerPacket getNBConfiguration (boolean refresh) {
        return getNBConfiguration (serverName_, refresh);
    }

    /**
     * Get all of the configuration data for the given host.
     */
    public ServerPacket getNBConfiguration (String hostName, 
                                            boolean refresh) 
    {
        // Get the debug variable up front.
        boolean doDebug = Debug.doDebug (DEFAULT_DEBUG_LEVEL);

        // See if we already have the information cached...
        ServerPacket serverPacket =
            ICache.getCachedData (ID, hostName);
        if (serverPacket != null && !refresh) {
            if (doDebug) {
                debugPrint ("getNBConfiguration(" + refresh + "): " + 
                            "returning " + "cached serverPacket");
            }
            return serverPacket;
        }

        // We need to get all of the data...
        Exception exception = null;
        String tmp = null;
        NBConfigurationInfo nbConf = null;
        int statusCode = -1;
        try {
            if (doDebug) {
                debugPrint ("getNBConfiguration(" + refresh + "): " +
                            "creating " +
                            "new NBConfigurationInfo object for " + hostName);
            }

            ServerRequest serverRequest = getServerRequest();
            ServerRequestPacket srp = 
                serverRequest.getHostConfig (hostName);
            pushServerRequest (serverRequest);

            // Get the status code and check it.
            statusCode = srp.statusCode;
            if (statusCode != 0) {
                // On failure keep the status code and retrieve the
                // error message.
                tmp = srp.errorMessage;
            } else {
                // Success - create the data object
                nbConf = new NBConfigurationInfo (srp.dataFromServer);
            }
        }
        catch (Exception e) {
            statusCode = -1;
            errorPrint ("getNBConfiguration(" + refresh + "): " +
                        "ERROR - " +
                        "Exception while getting configuration data: " + 
                        e.getMessage());
            if (doDebug) {
                e.printStackTrace (Debug.out);
            }
            exception = e;
            tmp = SharedUtil.format (FMT_EXCEPTION_IN_NBCONF_MSG, 
                                    e.getMessage());
        }

        // Create a ServerPacket to hold the data (or failure).
        serverPacket = 
            new ServerPacket (statusCode, exception, 
                              new String[] {tmp}, 
                              new Object[] {nbConf});
        if (doDebug) {
            debugPrint ("getNBConfiguration(" + refresh + "): " +
                        "packet: " +   serverPacket);
        }

        if (doDebug && Debug.doDebug (16)) {
            debugPrint ("getNBConfiguration(" + refresh + "): " +
                        "nbConf = " + nbConf);
        }

        // And cache it only if the status code is success.
        if (statusCode == 0) {
            ICache.updateCache (ID, hostName, serverPacket);
        }

        return serverPacket;
    }

    /**
     * Returns true if there is an entry for this host in the 
     * ICache hash table.
     */
    public boolean isCached () {
        ServerPacket packet = ICache.getCachedData (ID, serverName_);
        boolean cached = (packet != null);
        if (Debug.doDebug (16)) {
            debugPrint ("isCached(): " + "serverName_ = " + serverName_ + 
                        ", " + "cached = " + cached);
        }

        return cached;
    }
    /**
     * Not implemented; always returns null.
     */
   
    public ServerPacket setNBConfigurationInfo(String hostName){
       return(null);
    }

}
