/*
 * Serves the admin layer's FT pipe requests by forwarding them to an FTPipeAgent that is created
 * on first use. Two result sets are cached, the SAN client list and the FT server list, each
 * guarded by its own lock object. fetch methods load a list from the agent and replace the cache.
 * get methods read only the cache and return null until a fetch has run. Calls that change state
 * go to the agent first. Afterwards they either patch the cached list in place or reload it. Other
 * calls pass straight through and leave the caches alone.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.intf.IFTPipeAgent;
import vrts.nbu.admin.icache.intf.IFTPipePortal;

/**
 * 
 * This class plays the role of the Portal for 
 * the FTPipe Business Object.
 * It calls the FTPipeAgent class methods to
 * access the Business Object methods.
 */

public class FTPipePortal implements IFTPipePortal
{

   private Subject m_subject;
   private String  m_serverName;
   private IFTPipeAgent m_agent;
   
   /**
    * Null until the first refresh. A refresh replaces the list with the agent's container instead
    * of merging into it.
    */
   private ArrayList m_sanClients;
   private Object m_sanClientsInfoCacheLock = new Object(); //lock for cached list.
   
   /**
    * Same lifecycle as the SAN client cache, under a separate lock.
    */
   private ArrayList m_FTServers;
   private Object m_FTServersInfoCacheLock = new Object(); //lock for cached list.
   
   /**
    * Set again by every getAgent call; the refresh methods pass it on to the agent.
    */
   private String masterServerName = null;
   
   public FTPipePortal(Subject subject, String serverName){
      m_subject = subject;
	  m_serverName = serverName;
   }
   
   /**
    * Returns null, not an empty iterator, when no fetch has filled the cache yet. Callers must
    * treat null as "not loaded".
    */
   public FTClientIterator getSANClientsList(){
       synchronized( m_sanClientsInfoCacheLock )	{
           if( null != m_sanClients ) {
               return ( new FTClientIterator( m_sanClients) );
           }
       }
       
       //Cache has not been set.
       return null;          
   }
   
   public FTClientIterator fetchSANClientsList() throws PortalException{
	   return refreshSANClientsInfoCache();
   }
   
   /**
    * Passes the caller's server names to the agent and leaves the cache unchanged.
    */
   public FTClientIterator fetchSANClientsList( String masterServerName, String mediaServerName ) throws PortalException {
	   //don't change cache
	   FTClientIterator clientsIterator;
	   clientsIterator
		   = getAgent().fetchSANClientsList( masterServerName, mediaServerName );
	   return clientsIterator;
   }
   
   /**
    * The cache is updated only if the agent call returns without throwing. If the cache has never
    * been loaded, the new client is not added to it.
    */
   public void addSANClient( String clientName )
	   throws PortalException {
	   
	   FTClientInfo ftClientInfo;		
	   ftClientInfo = getAgent().addSANClient( clientName );
	   addInSANClientCache(ftClientInfo);   
   }

   /**
    * If the agent throws, the exception propagates and the cached list keeps the clients.
    */
   public void deleteSANClients( FTClientInfo[] sanClients ) 
	   throws PortalException {
	   getAgent().deleteSANClients( sanClients );
	   removeFromSANClientCache(sanClients);
   }
  
   /**
    * Reloads the whole client list, because the change may affect fields held in cached entries.
    */
   public void changeUsagePrefInfo( String sanClient, int Machinetype, FTUsageInfo ftinfo ) 
	   throws PortalException {
	   getAgent().changeUsagePrefInfo( sanClient, Machinetype, ftinfo );			
	   refreshSANClientsInfoCache();
   }	

   public void rescanClient( String sanClient  ) 
	   throws PortalException {
	   getAgent().rescanClient( sanClient );
   }

	public FTPipeInfoIterator fetchClientPipeList(String i_client) throws
		PortalException {
		FTPipeInfoIterator FTPipeInfoIterator;
		FTPipeInfoIterator = getAgent().fetchClientPipeList(i_client);
		return FTPipeInfoIterator;
	}
   
   public FTServerIterator getFTServersList(){
       synchronized( m_FTServersInfoCacheLock )	{
           if( null != m_FTServers ) {
               return ( new FTServerIterator( m_FTServers) );
           }
       }
       
       //Cache has not been set.
       return null;          
   }
   
   public FTServerIterator fetchFTServersList() throws PortalException{
	   return refreshFTServersInfoCache();
   }
   
   /**
    * Reloads the server list so that cached entries reflect the new enabled state.
    */
   public void enableFTServer( String ftserver ) 
	   throws PortalException {
	   getAgent().enableFTServer( ftserver );
	   refreshFTServersInfoCache();
   }
   
   public void disableFTServer( String ftserver ) 
	   throws PortalException {
       getAgent().disableFTServer( ftserver );
       refreshFTServersInfoCache();
   }
	public FTPipeInfoIterator fetchServerPipeList(String i_server)
		throws PortalException {
		FTPipeInfoIterator FTPipeInfoIterator;
		FTPipeInfoIterator = getAgent().fetchServerPipeList(i_server);
		return FTPipeInfoIterator;
	}
	
   /**
    * Uses the same agent call as changeUsagePrefInfo but reloads neither cache.
    */
   public void updateUsagePrefInfo( String ftserver, int machinetype, FTUsageInfo ftinfo ) 
	   throws PortalException {
	   getAgent().changeUsagePrefInfo( ftserver, machinetype, ftinfo );
   }   
   
	public FTUsageInfoIterator fetchFTUsageInfo( ArrayList list, int machinetype )
		throws PortalException {
		FTUsageInfoIterator iterator = getAgent().fetchFTUsageInfo( list, machinetype );
		return iterator;
	}   

	/**
	 * The cached pipe count changes only when the agent reports success; on false the cache stays
	 * as it was.
	 */
	public boolean setServerPipeLimit( String server, int limit )
		throws PortalException {
		boolean b = getAgent().setServerPipeLimit( server, limit );
		if( b ) {
			updateFTServerCache( server, limit );
		}
		return b;
	}   

	public FTServerConfigurationIterator fetchServerConfigurationInfo( ArrayList serverList )
		throws PortalException {
		FTServerConfigurationIterator iterator = getAgent().fetchServerConfigurationInfo( serverList );
		return iterator;
	}   
   
   /**
    * Java evaluates getAgent() before reading the masterServerName argument, so the name passed is
    * the one just looked up. An empty media server name is passed. The agent call runs outside the
    * lock, so the lock is held only while the list reference is swapped. The cast assumes the
    * container is an ArrayList.
    */
   private FTClientIterator refreshSANClientsInfoCache() 
	   throws PortalException{
	   FTClientIterator clientsIterator = getAgent().fetchSANClientsList( masterServerName, "" );
	   synchronized( m_sanClientsInfoCacheLock )
	   {
		   m_sanClients = (ArrayList)clientsIterator.getContainer();
	   }   
	   return clientsIterator;
   }
   
   /**
    * contains and remove use FTClientInfo.equals. An equal entry is replaced by the new object and
    * moved to the end of the list.
    */
   private void addInSANClientCache(FTClientInfo sanClientInfo){
	   if(null == m_sanClients || null == sanClientInfo ) return;
	   synchronized( m_sanClientsInfoCacheLock )
	   {
		   if(m_sanClients.contains(sanClientInfo)){
			   m_sanClients.remove(sanClientInfo);
		   }
		   m_sanClients.add(sanClientInfo);
	   }   	   
   }
   
   /**
    * ArrayList.remove(Object) removes only the first equal entry, so each listed client removes at
    * most one cached copy.
    */
   private void removeFromSANClientCache(FTClientInfo[] sanClients){
	   if(null == m_sanClients || null == sanClients) return;
	   synchronized( m_sanClientsInfoCacheLock )
	   {
	   	   for(int i=0;i<sanClients.length; i++){
	   	   	   if(m_sanClients.contains(sanClients[i])){
			  	   m_sanClients.remove(sanClients[i]);
		   	   }
      	   }
	   }   	   
   }   
   
   private FTServerIterator refreshFTServersInfoCache() 
	   throws PortalException{
	   FTServerIterator serversIterator = getAgent().fetchFTServersList( masterServerName );
	   synchronized( m_FTServersInfoCacheLock )
	   {
		   m_FTServers = (ArrayList)serversIterator.getContainer();
	   }   
	   return serversIterator;
   }
   
    /**
     * Changes the cached FTServerInfo objects in place. Every entry whose host name equals
     * ftserver gets the new limit. A cache that has never been loaded is left alone.
     */
    private void updateFTServerCache( String ftserver, int pipeLimit) {

       synchronized (m_FTServersInfoCacheLock) {

           if(m_FTServers == null)
           return;

           Iterator it = m_FTServers.iterator();
           while( it.hasNext() ) {
               FTServerInfo fti = (FTServerInfo)it.next();
               if( fti.getHostName().equals( ftserver ) ) {
                   fti.setNumOfConnections( pipeLimit );                
               }
           }
       }
   }   
	/**
	 * Looks up the master server name on every call, even after the agent exists. The agent is
	 * built once, with the name found on the first call. Later lookups only change what the
	 * refresh methods pass to it.
	 */
	private IFTPipeAgent getAgent() {
		//get master server name from Serverportal		
        try {
	        masterServerName = DelegateControl
	                .getServerDelegate( m_subject, m_serverName)
	                .getServerObjectPortal().getMasterServerName();	
	    } catch(PortalException pe) {
	    	System.out.println("FTPipePortal Error! Could not retrive master server name");
	    	// Falls back to the connected server's own name when the master name cannot be found.
	    	masterServerName = m_serverName;
	    }   		
		if (m_agent == null){
			m_agent = new FTPipeAgent(m_subject, m_serverName, masterServerName );
		}
		return m_agent;
	}   
}
