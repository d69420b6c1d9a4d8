/*
 * Declares agent operations for SAN clients and FT servers: listing, adding and deleting clients,
 * enabling and disabling servers, rescanning a client, changing usage preferences, and fetching
 * pipe, usage and server configuration data. Because it extends AgentIntf, implementations must
 * meet that contract too. Lists come back as dto iterator types, and every method declares
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;

public interface IFTPipeAgent extends AgentIntf {

    public int fetchMediaServersCountOfClient(final String name) throws PortalException;

    public FTClientIterator fetchSANClientsList(final String nbu_host, final String client_host) throws PortalException;

    public FTServerIterator fetchFTServersList(final String nbu_host)throws PortalException;

    /**
     * Returns the FTClientInfo for the added client, unlike the void addSANClient in
     * IFTPipePortal.
     */
    public FTClientInfo addSANClient( final String client) throws PortalException;

    public void deleteSANClients( final FTClientInfo[] clients) throws PortalException;

    public void enableFTServer(final String server ) throws PortalException;

    public void disableFTServer(final String server) throws PortalException;

    public void rescanClient(final String client) throws PortalException;

    public void changeUsagePrefInfo(final String client, int option,
                final FTUsageInfo prefinfo) throws PortalException;

    public FTPipeInfoIterator fetchClientPipeList(final String client) throws PortalException;

    public FTPipeInfoIterator fetchServerPipeList(final String server) throws PortalException;

    /**
     * Reports its outcome as a boolean, with PortalException for failures.
     */
    public boolean setServerPipeLimit(final String server, int pipelimit) throws PortalException;

    /**
     * clients and servers are raw ArrayLists, so the compiler does not check their element types.
     */
    public FTUsageInfoIterator fetchFTUsageInfo( final ArrayList clients, int timerange) throws PortalException;

    public FTServerConfigurationIterator fetchServerConfigurationInfo(final ArrayList servers) throws PortalException;
}
