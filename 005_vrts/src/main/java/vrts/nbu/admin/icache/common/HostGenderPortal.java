package vrts.nbu.admin.icache.common;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IHostGenderAgent;
import vrts.nbu.admin.icache.intf.IHostGenderPortal;
import vrts.nbu.admin.icache.intf.MSDataAgentI;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Caches each host's gender info in ICache under key 13 and the host name, and serves the master
 * server's entry through MSDataAgentI.
 */
public class HostGenderPortal implements MSDataAgentI, IHostGenderPortal{

    private IHostGenderAgent agent;
    private Subject          subject;
    private String           serverName;


    public HostGenderPortal(Subject subject, String serverName) {
        this.subject    = subject;
        this.serverName =  serverName;
        agent  = new HostGenderAgent(subject, serverName);
    }


    public HostGenderInfo fetchHostGenderInfo( String hostName)
        throws PortalException
    {
       return agent.fetchHostGenderInfo( hostName);
    }



  /**
   * Uses the server this portal was built with as the host.
   */
  public HostGenderInfo getHostGenderInfo( boolean refresh) throws PortalException {
      return getHostGenderInfo(serverName, refresh);
  }


    // Returns the cached host gender info unless nothing is cached or refresh is
    // requested; otherwise fetches it from the host and updates the cache.
     public HostGenderInfo getHostGenderInfo( String hostName, boolean refresh)
        throws PortalException
    {
           HostGenderInfo info = null;

       // Key 13 must match the key used in isHostGenderCached, or that check will look in a
       // different cache entry.
       ServerPacket packet = ICache.getCachedData(13, hostName);
       if (packet == null || refresh)
           {
           Debug.println( "getHostGenderInfo(" + hostName + "," + refresh +
            "): getting fresh data from the host");
           // If the fetch throws, the cache is left as it was, so an earlier cached packet
           // survives a failed refresh.
           info  = fetchHostGenderInfo( hostName);
               // The info is stored as element 0 of the objects array, which is where the cached
               // branch below reads it.
               ServerPacket sp = new ServerPacket( 0, // error code
                                            null,     //error string
                                            (String [])null,      // string objects
                                            new HostGenderInfo[] {info}
                                            );
           ICache.updateCache(13, hostName, sp);
       } else {
          Debug.println( "getHostGenderInfo(" + hostName + "," + refresh + "): returning cached packet");
              info  =(HostGenderInfo) packet.getObjects()[0];
          }
       return info;
    }


   /**
     * Returns a boolean indicating whether or not the host gender info was cached, without
     * resulting in a trip to the host
     */
   public boolean isHostGenderCached( String hostname){
    // Returns false without touching the cache for a blank or null name.
    if ( SharedUtil.isBlank( hostname)) {
        Debug.println( 4, "isHostGenderCached(): ERROR - null/blank hostname arg");
        return false;
    }

        ServerPacket packet = ICache.getCachedData(
                13,
                hostname);

        if ( packet != null) {
            Debug.println( "isHostGenderCached(" + hostname + "): data is cached; packet: " + packet);
            return true;
        } else {
            return false;
        }
    }

     /**
     * Returns  ServerPacket containing the host gender info of the master server
     */
    public ServerPacket getMSDataObjects(boolean refresh) throws PortalException{
        ServerPacket packet = null;
        // Builds a new packet around the info on each call rather than handing out the cached
        // packet itself.
        HostGenderInfo info = getHostGenderInfo(serverName, refresh);
        packet = new ServerPacket( 0, // error code
                                   null,     //error string
                                   (String [])null,      // string objects
                                   new HostGenderInfo[] {info}
                                  );
        return packet;
    }

    /* Nothing to reconnect at this layer */
    public void reconnect(){}

}
