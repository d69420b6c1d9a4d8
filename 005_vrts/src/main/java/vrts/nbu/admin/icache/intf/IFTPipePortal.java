/*
 * Declares the portal contract for SAN clients and FT servers, close to IFTPipeAgent but not
 * extending AgentIntf. getSANClientsList and getFTServersList take no arguments and declare no
 * exception, while their fetch counterparts declare PortalException, so callers must pick the
 * variant whose failure behaviour they can handle.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;

public interface IFTPipePortal{
    public FTClientIterator getSANClientsList();
    /**
     * The no-argument fetch sits beside an overload that takes the host pair explicitly.
     */
    public FTClientIterator fetchSANClientsList() throws PortalException;
    
    /**
     * Same parameters as the agent's only fetchSANClientsList.
     */
    public FTClientIterator fetchSANClientsList(final String nbu_host, 
    											final String client_host) throws PortalException;
    
    /**
     * Returns nothing, unlike the agent's addSANClient, which returns FTClientInfo.
     */
    public void addSANClient( final String client) throws PortalException;
    
    public void deleteSANClients( final FTClientInfo[] clients) throws PortalException;
    
    public void changeUsagePrefInfo(final String client, int option, 
    								final FTUsageInfo prefinfo) throws PortalException;
    
    public void rescanClient(final String client) throws PortalException;
    
    public FTPipeInfoIterator fetchClientPipeList(final String client) throws PortalException;
    
    public FTServerIterator getFTServersList();
    
    public FTServerIterator fetchFTServersList() throws PortalException;
    
    public void enableFTServer(final String server ) throws PortalException;
    
    public void disableFTServer(final String server) throws PortalException;
    
    public FTPipeInfoIterator fetchServerPipeList(final String server) throws PortalException;
    
    /**
     * Same parameters as changeUsagePrefInfo above.
     */
    public void updateUsagePrefInfo(final String client, int option, 
    								final FTUsageInfo prefinfo) throws PortalException;
    
    public boolean setServerPipeLimit(final String server, int pipelimit) throws PortalException;
    
    /**
     * clients and servers are raw ArrayLists, so callers get no compile-time check on what the
     * lists hold.
     */
    public FTUsageInfoIterator fetchFTUsageInfo( final ArrayList clients, int timerange) 
    																	throws PortalException ;
    
    public FTServerConfigurationIterator fetchServerConfigurationInfo(final ArrayList servers) 
    																	throws PortalException;
}
