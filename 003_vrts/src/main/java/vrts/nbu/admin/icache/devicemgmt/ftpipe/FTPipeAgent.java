/*
 * Lets an admin console manage FT servers, SAN clients and their pipes through a remote CORBA
 * FATServiceManager. Each public instance operation first calls initializeFTServiceMgr, which
 * connects lazily and caches the manager in m_FTServiceMgr. It then gets a query, modifiable or
 * control facet, makes one or more remote calls, and turns the CORBA records into DTO iterators
 * through FTPipeConverter. The facet getters retry a failed facet request by rebuilding the
 * connection up to three times. Errors are mapped the same way throughout: NO_PERMISSION and
 * TIMEOUT become access-denied and timeout exceptions with fixed statuses, other CORBA system
 * errors drop the cached connection, and remote operation errors are wrapped in PortalException.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe;

import Symantec.NetBackup.DL.FATClient.FATClientInfo;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfo;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfo;
import Symantec.NetBackup.DL.FATServer.FATServerInfo;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceControlFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceControlFacetHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManager;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceModifiableFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceQueryFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceQueryFacetHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.NBSL_NBU_MACHINE_TYPE;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfo;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.converter.FTPipeConverter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeUsagePreference;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.intf.IFTPipeAgent;
import vrts.shared.utilities.SharedUtil;

/**
 * Agent for managing FT servers, SAN clients and their pipes.
 *
 **/


public class FTPipeAgent extends Agent implements IFTPipeAgent {
    
    /**
     * Separates a client host name from its error text in the failure list that deleteSANClients
     * builds.
     */
    private static final String    COLON      = ": ";    //NOI18N
    private static final String    NEXT_LINE  = "\n";    //NOI18N

    /**
     * Host session taken from the server delegate. It is assigned each time initializeFTServiceMgr
     * gets past its early return, and resetConnection resets it together with the manager.
     */
    private HostSessionHelper        m_hostSessionPortal;
    /**
     * Cached remote manager shared by every operation. Null means there is no live connection, so
     * the next initializeFTServiceMgr call builds a new one. The facet getters dereference it
     * without a null check, so initializeFTServiceMgr must run before any of them.
     */
    private FATServiceManager        m_FTServiceMgr = null;
    protected static final String        debugHeader_ = "FTPipeAgent-> :"; //NOI18N
    /**
     * Status given to the single PortalException that deleteSANClients throws, because an
     * aggregated failure list has no one remote error code to report.
     */
    private static final int DEFAULT_STATUS_CODE = -1;
    /**
     * Between failed entries deleteSANClients appends this and then NEXT_LINE. Failures for hosts
     * a and b therefore read "a: m1, " followed by a newline and "b: m2".
     */
    private static final String DELIMITER = ", "; //NOI18N

    /**
     * Constructor for FTPipeAgent.
     * @param subject   the subject of the session
     * @param serverName    the server to connect to
     * @param masterServerName  the master server name (unused)
     */
    
    public FTPipeAgent(Subject  subject, String  serverName, String  masterServerName) {
        // Only hands the subject and server name to Agent. No remote connection is made here; the
        // first operation connects through initializeFTServiceMgr.
        super(subject, serverName);
    }

    /**
     * Builds the manager at most once per live connection. It is synchronized, so concurrent first
     * calls cannot both build one. It returns at once while m_FTServiceMgr is non-null, which lets
     * every operation call it unconditionally at negligible cost.
     */
    private synchronized void initializeFTServiceMgr(Subject  subject,
        String  serverName)
        throws PortalException 
    {
        if (m_FTServiceMgr != null) {
            return;
        }
        // This lookup and getHostSessionPortal sit outside the try, so their exceptions propagate
        // unchanged rather than through the mapping below.
        ServerDelegate serverPortal = DelegateControl.getServerDelegate(
        subject, serverName);
        m_hostSessionPortal = serverPortal.getHostSessionPortal();
                
        try {
          // The only remote step guarded here. When it succeeds, the manager stays cached until
          // resetConnection clears it.
          m_FTServiceMgr = m_hostSessionPortal.getFATServiceManager();
        }
        catch (NO_PERMISSION e) {
            // Access denial is reported with the server name and status 188. This catch and the
            // TIMEOUT one must precede the SystemException catch because both are its subclasses,
            // and Java rejects a subclass catch placed after its superclass.
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch (TIMEOUT e) {
                // A timeout keeps the session as it is and is reported with status 195. Only other
                // system exceptions reset the connection.
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }
        catch (SystemException e) 
        {
            debugPrint( "initializeFTServiceMgr" + e.getMessage() );
            // Any other CORBA failure discards both the manager and the host session so the next
            // call starts fresh. m_hostSessionPortal was assigned just above, so it is set by the
            // time this runs.
            resetConnection();
            throw new PortalException(e);
        }
        catch (ActionFailedException e) 
        {
            // Failures reported by the session as ActionFailedException are wrapped in
            // PortalException without resetting the connection.
            debugPrint( "initializeFTServiceMgr" + e.getMessage() );
            throw new PortalException(e);       
        }
        catch (PortalException e) 
        {
            // A PortalException from getFATServiceManager is logged and passed on unchanged.
            debugPrint( "initializeFTServiceMgr" + e.getMessage() );
            throw e;
        }
    }

    /**
     * Drops the cached manager and resets the host session so the next initializeFTServiceMgr
     * builds a new connection. It is synchronized on the same object as initializeFTServiceMgr, so
     * a reset cannot interleave with a rebuild.
     */
    private synchronized void resetConnection()
    {
        m_FTServiceMgr = null;
        // reset host session portal too
        m_hostSessionPortal.reset();
    }
    
    /**
     * Returns the query facet narrowed to the FT query interface. A remote operation error fails
     * at once. A CORBA system error starts up to three reconnect-and-retry attempts. Example: the
     * first request fails, retry 1 fails and retry 2 succeeds, so the facet from retry 2 is
     * returned after two reconnects.
     */
    private FATServiceQueryFacet getFATSvcQueryFacet() throws PortalException
    {
        QueryableFacet queryFacet = null;
        try {
            // The first attempt uses the cached manager as it is, which relies on the caller
            // having run initializeFTServiceMgr.
            queryFacet = m_FTServiceMgr.aqueryFacet();    
        }catch( NBSLOpException e) 
        { 
            // The service answered with an operation error, so reconnecting would not help; the
            // error is wrapped and thrown without a retry.
            throw new PortalException(e); 
        }catch( SystemException excp ) 
        {
            // From here the manager is rebuilt before each new attempt, since the failure is at
            // the CORBA level rather than in the operation.
            debugPrint( "SystemException in getFATSvcQueryFacet " + excp.getLocalizedMessage() );
            // retries counts reconnect attempts starting at 1. With max_retries at 3, the loop
            // body runs for retries 1, 2 and 3 at most.
            int retries = 1;
            boolean isRetrySuccess = false;
            final int max_retries = 3;

            do{
                // Resetting first stops initializeFTServiceMgr from returning early on the stale
                // manager, so it fetches a new one.
                resetConnection();
                // Exceptions thrown while reconnecting are not caught inside the loop and end the
                // retries immediately.
                initializeFTServiceMgr(getSubject(), getServerName());
                try {
                    // Only a non-null manager leads to a request and counts as a success.
                    // Otherwise the loop moves on to the next attempt.
                    if( m_FTServiceMgr != null ) {
                        queryFacet = m_FTServiceMgr.aqueryFacet();
                        isRetrySuccess = true;
                    }
                   
                } catch ( NBSLOpException e ) { 
                    debugPrint( "NBSLOpException in getFATSvcQueryFacet " + e.getLocalizedMessage() );
                    throw new PortalException(e); 
                }catch( SystemException sexcp ) { 
                    // SystemExceptions from attempts 1 and 2 are swallowed so the loop can try
                    // again. Only the one on the third attempt is thrown, wrapped in
                    // PortalException.
                    if ( retries == max_retries){
                         debugPrint( "SystemException in getFATSvcQueryFacet " +sexcp.getLocalizedMessage() );
                         throw new PortalException(sexcp);
                    }
                
                }
            }while ( (++retries) <= max_retries && !isRetrySuccess );
        }
        // The generated helper narrows the generic QueryableFacet reference to the FT query facet
        // type before it is returned.
        return FATServiceQueryFacetHelper.narrow(queryFacet);
    }
    
    /**
     * Uses the same reconnect-and-retry scheme as getFATSvcQueryFacet. It returns the modifiable
     * facet that addSANClient, deleteSANClients, changeUsagePrefInfo and setServerPipeLimit use.
     */
    private FATServiceModifiableFacet getFATSvcModifiableFacet() throws PortalException
    {
        ModifiableFacet modifyFacet = null;
        try{
            modifyFacet = m_FTServiceMgr.amodifyFacet();
        }catch( NBSLOpException e) 
        { 
            throw new PortalException(e);
        }catch( SystemException excp )
        {
            debugPrint( "SystemException in getFATSvcModifiableFacet " + excp.getLocalizedMessage() );
            // Makes up to three reconnects. An NBSLOpException on any of them ends the loop at
            // once, while a SystemException is rethrown only on the third.
            int retries = 1;
            boolean isRetrySuccess = false;
            final int max_retries = 3;
            do{
                resetConnection();
                initializeFTServiceMgr(getSubject(), getServerName());
                try {
                    if( m_FTServiceMgr != null ) {
                        modifyFacet = m_FTServiceMgr.amodifyFacet();
                        isRetrySuccess = true;
                    }
                } catch ( NBSLOpException e ) {
                   debugPrint( "NBSLOpException in getFATSvcModifiableFacet " + e.getLocalizedMessage() );
                    throw new PortalException(e); } 
                catch( SystemException sexcp ) { 
                    if ( retries == max_retries) { 
                         debugPrint( "SystemException in getFATSvcModifiableFacet " +sexcp.getLocalizedMessage() );
                         throw new PortalException(sexcp);
                    }
                }
            }while ( (++retries) <= max_retries && !isRetrySuccess );
        }
        // The generated helper narrows the generic ModifiableFacet to the FT modifiable facet
        // type.
        return  FATServiceModifiableFacetHelper.narrow(modifyFacet);
    }
    
    /**
     * Uses the same retry scheme again and returns the control facet used by enableFTServer,
     * disableFTServer and rescanClient.
     */
    private FATServiceControlFacet getFATSvcControlFacet() throws PortalException
    {
        ControlFacet controlFacet = null;
        try {
            controlFacet = m_FTServiceMgr.acontrolFacet();
        }catch( NBSLOpException e) 
        {
            throw new PortalException(e); 
        }catch( SystemException excp )
        {
            debugPrint( "SystemException in getFATSvcControlFacet " + excp.getLocalizedMessage() );
            int retries = 1;
            boolean isRetrySuccess = false;
            final int max_retries = 3;
            do{
                // As in the other getters, resetting before initializing forces a new manager
                // instead of reusing the one that just failed.
                resetConnection();
                initializeFTServiceMgr(getSubject(), getServerName());
                try {
                    if( m_FTServiceMgr != null ) {
                        controlFacet = m_FTServiceMgr.acontrolFacet();
                        isRetrySuccess = true;
                    }
                } catch ( NBSLOpException e ) {
                    debugPrint( "NBSLOpException in getFATSvcControlFacet " + e.getLocalizedMessage() );
                    throw new PortalException(e); }
                catch( SystemException sexcp ) 
                { 
                    if ( retries == max_retries) { 
                        debugPrint( "SystemException in getFATSvcControlFacet " + sexcp.getLocalizedMessage() );
                        throw new PortalException(sexcp);
                    }
                }
            }while ( (++retries) <= max_retries && !isRetrySuccess );
        }
        // The control facet is narrowed through its generated helper before callers invoke state
        // changes on it.
        return FATServiceControlFacetHelper.narrow(controlFacet);
    }
    
    /* 
     * Returns the number of media servers available for this client.
     */
    public int fetchMediaServersCountOfClient(String clientHostName) 
        throws PortalException {
        // The result comes from one remote query for the named client.
        // getMediaServersCountOfClient calls this once per SAN client, and addSANClient calls it
        // for each newly added host.
        int count = 0;
        try {
            debugPrint("fetchMediaServersCountOfClient" );
            
            // Must come before the facet request, because getFATSvcQueryFacet dereferences
            // m_FTServiceMgr without checking it.
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceQueryFacet ftSvcQueryFacet = getFATSvcQueryFacet();
        
            count = ftSvcQueryFacet.getMediaServersCountOfClient(clientHostName);
        }catch( NBSLOpException e) 
        { 
            // An operation error from the remote service is wrapped without resetting the
            // connection, unlike the SystemException case below.
            debugPrint( "fetchMediaServersCountOfClient" + e.getMessage() );
            throw new PortalException(e);
        }catch (NO_PERMISSION e) {
            debugPrint( "fetchMediaServersCountOfClient" + e.getMessage() );
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "fetchMediaServersCountOfClient" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "fetchMediaServersCountOfClient" + e.getMessage() );
            // Dropping the connection here makes the next public call reconnect through
            // initializeFTServiceMgr.
            resetConnection();
            throw new PortalException(e);
        }

        return count;
    }

    /* 
     * Counts the number of media servers for the SAN clients. Stores them in a hashmap
     * keyed by the client host name.
     */
    private HashMap getMediaServersCountOfClient( 
        SANClientInfo[] sanClientInfos) 
        throws PortalException {
        // Maps host name to an Integer count. An empty client array yields an empty map. A host
        // listed twice is queried twice, and the later count is kept.
        HashMap hmMediaServerCounts = new HashMap();
        try {
            debugPrint( "getMediaServersCountOfClient" );
            String clientHostName = null;
            // Each client costs a separate remote round trip. Each also goes through
            // initializeFTServiceMgr and a new query-facet request, so N clients mean N count
            // queries.
            for( int i = 0; i< sanClientInfos.length; i++) {
                clientHostName = sanClientInfos[i].fatClientInfo.hostName;
                // If any client's count query fails, the exception ends the loop and no partial
                // map is returned to fetchSANClientsList.
                hmMediaServerCounts.put(clientHostName, new Integer(fetchMediaServersCountOfClient(clientHostName)));
            }
        }catch (NO_PERMISSION e) {
            debugPrint( "getMediaServersCountOfClient" + e.getMessage() );
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "getMediaServersCountOfClient" + e.getMessage() );
            NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "getMediaServersCountOfClient" + e.getMessage() );
            // Like the public operations, a CORBA system failure here drops the cached connection
            // before it is reported.
            resetConnection();
            throw new PortalException(e);
        }catch (PortalException e) 
        {
            debugPrint( "getMediaServersCountOfClient" + e.getMessage() );
            throw e;
            }
      
        return hmMediaServerCounts;
    }
    
    /** 
    * Retrieves the list of SAN Clients for a master server. The arguments to this method
    * are a master server host name and a Media server host name.
    * 
    * @param masterServerHostName Host Name of the master server whose SAN Clients needs to be retrieved.
    * @param mediaServerHostName Host Name of the Media server whose SAN Clients needs to be retrieved.
    * @return FTClientIterator The Iterator of the FTClientInfo holding the list of SAN Clients
    * @throws PortalException In case of any Errors. 
    */
    public FTClientIterator fetchSANClientsList(String masterServerHostName, String mediaServerHostName) throws PortalException{
        // Stays null only on paths that throw, so a normal return always carries an iterator.
        FTClientIterator ftClientIterator = null;
        try
        {
            debugPrint( "fetchSANClientsList");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceQueryFacet ftSvcQueryFacet = getFATSvcQueryFacet();
            
            SANClientInfo[] sanClientInfo = ftSvcQueryFacet.getSANClientList(masterServerHostName, mediaServerHostName);
            // Counts are gathered before conversion and handed to FTPipeConverter with the client
            // list. This costs one extra remote query per listed client on top of the list query.
            HashMap hmNumMediaServers = getMediaServersCountOfClient(sanClientInfo);
            ArrayList ftClientInfoList = FTPipeConverter.convertToFTClientInfo(sanClientInfo, hmNumMediaServers);
            ftClientIterator = new FTClientIterator(ftClientInfoList);
        }catch (NO_PERMISSION e) {
            debugPrint( "fetchSANClientsList" + e.getMessage() );
        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
        accessException.appendStatus(188);
        throw accessException;
        }catch (TIMEOUT e) {
        debugPrint( "fetchSANClientsList" + e.getMessage() );
        NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
        timeoutException.appendStatus(195);
        throw timeoutException;
        }catch (SystemException e) 
        {
        debugPrint( "fetchSANClientsList" + e.getMessage() );
        // A system failure in either the list query or any of the per-client count queries lands
        // here and resets the connection.
        resetConnection();
        throw new PortalException(e);
        }catch( NBSLOpException e) 
        { 
         debugPrint( "fetchSANClientsList" + e.getMessage() );
         throw new PortalException(e);
        }
                
        return ftClientIterator;    
    }

    /**
    * Fetches the list of FT Servers for a master server.
    * @param masterServerName The host name of the master server whose FT Servers
    *         need to be retrieved
    * @return FTServerIterator the Iterator that contains the FTServerInfo list
    * @throws PortalException In case of any errors. 
    */
    
    public FTServerIterator fetchFTServersList(String masterServerName) throws PortalException{
        FTServerIterator ftServerIterator = null;
        try
        {
            debugPrint( "fetchFTServersList");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceQueryFacet ftSvcQueryFacet = getFATSvcQueryFacet();
            
            // A single remote call returns the whole FT server list for the given master. The
            // converted entries are wrapped in the iterator unchanged in order.
            FATServerInfo[] ftServerInfo = ftSvcQueryFacet.getFATServerList(masterServerName);
            ArrayList ftServerInfoList = FTPipeConverter.convertToFTServerInfo(ftServerInfo);
            ftServerIterator = new FTServerIterator(ftServerInfoList);
        }catch (NO_PERMISSION e) {
            debugPrint( "fetchFTServersList" + e.getMessage() );
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }catch (TIMEOUT e) {
        debugPrint( "fetchFTServersList" + e.getMessage() );
        NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
        timeoutException.appendStatus(195);
        throw timeoutException;
        }catch (SystemException e) 
        {
        debugPrint( "fetchFTServersList" + e.getMessage() );
        resetConnection();
        throw new PortalException(e);
        }catch( NBSLOpException e) 
        { 
            debugPrint( "fetchFTServersList" + e.getMessage() );
            throw new PortalException(e);
        }
                
        return ftServerIterator;    
    }

    /**
     *
     *  Adds a client to the FT Client Host List
     *
     * @param clientHostName name of the host to add
     * @return FTClientInfo. used to update the GUI with newly added client
     **/
    public FTClientInfo addSANClient(String  clientHostName) throws PortalException
    {
        FTClientInfo ftClientInfo = null;
        try
        {
            debugPrint( "addSANClient");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceModifiableFacet ftSvcModifyFacet = getFATSvcModifiableFacet();
            
            // addClient returns the remote record of the new client. That record's hostName, not
            // the argument, is used for the follow-up media-server count query, a second remote
            // call.
            FATClientInfo ftClientCorbaInfo = ftSvcModifyFacet.addClient(clientHostName);
            // If the count query fails, the client has already been added remotely, yet the caller
            // receives an exception and no FTClientInfo.
            ftClientInfo = FTPipeConverter.convertToFTClientInfo(ftClientCorbaInfo, fetchMediaServersCountOfClient(ftClientCorbaInfo.hostName));
        }catch (NO_PERMISSION e) {
            debugPrint( "addSANClient" + e.getMessage() );
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION) e);
                accessException.appendStatus(188);
                throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "addSANClient" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "addSANClient" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        }catch( NBSLOpException e) { 
            debugPrint( "addSANClient" + e.getMessage() );
            throw new PortalException(e);

        }
        return ftClientInfo;    
    }
        
    /**
     * Deletes each client independently. A remote operation error for one host is recorded and the
     * loop goes on; once all hosts are tried, one PortalException lists every failure. A CORBA
     * SystemException on any delete is not caught per client, so it stops the loop and later
     * clients are not attempted.
     */
    public void deleteSANClients(FTClientInfo[] sanClients) throws PortalException
    {
        try
        {
            debugPrint( "deleteSANClients");
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceModifiableFacet ftSvcModifyFacet = getFATSvcModifiableFacet();
            // Collects "host: message" entries for the clients whose deletion failed, in array
            // order.
            StringBuffer failedList = new StringBuffer();
            // An empty array deletes nothing and returns normally after connecting.
            for (int i = 0; i < sanClients.length; i++) {
                try{
                    ftSvcModifyFacet.deleteClient(sanClients[i].getHostName());
                }catch ( NBSLOpException e) {
                    // The separator goes only between entries, so the first failure is written
                    // without one.
                    if(failedList.length() > 0 ) {
                        failedList.append(DELIMITER);
                        failedList.append(NEXT_LINE);
                    }
                    failedList.append(sanClients[i].getHostName());
                    failedList.append(COLON);
                    failedList.append( e.getLocalizedMessage() );
                }
            }
           // A non-empty list means at least one deletion failed. Deletions that succeeded stay
           // done. The exception carries DEFAULT_STATUS_CODE and the formatted failure list.
           if(failedList.length() > 0 ) {
               debugPrint( "Failed to delete following FT Clients :\n"+ failedList.toString());
               throw new PortalException(DEFAULT_STATUS_CODE, SharedUtil.format(LocalizedConstants.ERRMSG_FTCLIENT_DELETION_FAILED, 
                                            new String[]{failedList.toString()}));
             } 
        }catch (NO_PERMISSION e) {
            debugPrint( "deleteSANClients" + e.getMessage() );
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "deleteSANClients" + e.getMessage() );
            NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "deleteSANClients" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        }
    }
    
    /**
     * Activates the server through the control facet's changeServerState with true.
     * disableFTServer makes the same call with false.
     */
    public void enableFTServer(String serverHostName) throws PortalException{
        try {
            debugPrint( "enableFTServer");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceControlFacet ftSvcCtrlFacet = getFATSvcControlFacet();
            
            ftSvcCtrlFacet.changeServerState(serverHostName, true);
        }catch (NO_PERMISSION e) {
                debugPrint( "enableFTServer" + e.getMessage() );
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
                accessException.appendStatus(188);
                throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "enableFTServer" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "enableFTServer" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        } catch( NBSLOpException e ) { 
            // The status comes from the first record in the exception's error sequence. The
            // message embeds the server host name and the remote error text.
            throw new PortalException( e.errRecSeq[0].errorCode, SharedUtil.format(LocalizedConstants.ERRMSG_FTSERVER_ACTIVATE_FAILED, 
                                        new String[]{serverHostName, e.getLocalizedMessage() }));
        }
    }

    /**
     * Mirror of enableFTServer. It passes false to changeServerState and uses the deactivate
     * message on a remote error.
     */
    public void disableFTServer(String serverHostName) throws PortalException{
        try {
            debugPrint( "disableFTServer");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceControlFacet ftSvcCtrlFacet = getFATSvcControlFacet();
            
            ftSvcCtrlFacet.changeServerState(serverHostName, false);
        }catch (NO_PERMISSION e) {
                debugPrint( "disableFTServer" + e.getMessage() );
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
                accessException.appendStatus(188);
                throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "disableFTServer" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "disableFTServer" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        } catch( NBSLOpException e ){ 
            // Same code-and-message mapping as enableFTServer, but with the deactivate-failed
            // text.
            throw new PortalException( e.errRecSeq[0].errorCode, SharedUtil.format(LocalizedConstants.ERRMSG_FTSERVER_DEACTIVATE_FAILED, 
                                        new String[]{serverHostName, e.getLocalizedMessage() }));
        }
    }

    /**
    * This method is responsible for rescanning the clients connectivity status.
    * It is kicking off the discovery of the client.
    * @param clientHostName The name of the client whose connectivity status needs 
    *               to be refreshed.
    * @throws PortalException In case of any Errors
    */
    public void rescanClient(String clientHostName) throws PortalException{
        try {
            debugPrint( "rescanClient");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceControlFacet ftSvcCtrlFacet = getFATSvcControlFacet();
            
            // Asks the control facet to start discovery for this one client. Connectivity results
            // are read later through the list and pipe queries, not returned here.
            ftSvcCtrlFacet.startClientDiscovery(clientHostName);
        }catch (NO_PERMISSION e) {
            debugPrint( "rescanClient" + e.getMessage() );
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
                accessException.appendStatus(188);
                throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "rescanClient" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "rescanClient" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        }catch( NBSLOpException e )
        { 
         // Unlike enable and disable, the message here is only the client host name. The status
         // still comes from the first error record.
         throw new PortalException( e.errRecSeq[0].errorCode, clientHostName);
        }
    }

    /**
    * Changes the usage preference information (such as pipe limit and usage preference)
    * for the client. 
    * @param clientHostName The name of the client
    * @param NBUMachineType The type of the NBU Machine (Master server/Media Server).
    * @param ftUsageInfo The FTUsageInfo object that contains the usage information.
    * @throws PortalException In case of any errors. 
    */
    public void changeUsagePrefInfo(String clientHostName, 
                                    int NBUMachineType,
                                    FTUsageInfo ftUsageInfo) 
            throws PortalException{
        try {
            debugPrint( "changeUsagePrefInfo");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            // A null usage object skips the remote update entirely. The connection is still
            // initialized and the method returns normally.
            if(ftUsageInfo != null) {
                FATUsageInfo usageInfo = FTPipeConverter.convertToFTUsageInfoCorba(ftUsageInfo);
                // The machine-type int is converted with the generated enum's from_int. Under the
                // standard IDL-to-Java mapping, an out-of-range value raises BAD_PARAM, a
                // SystemException, which the handler below treats like a connection failure and
                // resets.
                getFATSvcModifiableFacet().setUsageInfo(clientHostName, 
                                                        NBSL_NBU_MACHINE_TYPE.from_int(NBUMachineType), 
                                                        usageInfo);
            }
        }catch (NO_PERMISSION e) {
            debugPrint( "changeUsagePrefInfo" + e.getMessage() );
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }catch (TIMEOUT e) {
                debugPrint( "changeUsagePrefInfo" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "changeUsagePrefInfo" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        }catch( NBSLOpException e){ 
            // A remote rejection of the new preferences is wrapped as it is, without the localized
            // message used for pipe-limit and server-state changes.
            throw new PortalException(e); 
        }
    }

    /**
    * This method returns the list of the Client Pipes for a SAN client.
    * @param clientHostName The name of the client whose Pipe List needs 
    *               to be retrieved.
    * @return FTPipeInfoIterator The FTPipeInfoIterator that contains the 
    *                 list of FTPipeInfo.
    * @throws PortalException In case of any errors. 
    */
    public FTPipeInfoIterator fetchClientPipeList(String clientHostName) 
                                throws PortalException{
        FTPipeInfoIterator ftClientPipeIterator = null;
        try
        {
            debugPrint( "fetchClientPipeList");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceQueryFacet ftSvcQueryFacet = getFATSvcQueryFacet();
            
            FATClientPipeInfo[] ftClientPipeInfo = ftSvcQueryFacet.getClientPipeList(clientHostName);
            // Client pipes come from client-side pipe records. fetchServerPipeList instead derives
            // server pipes from SAN client records through a different converter.
            ArrayList ftClientPipeInfoList = FTPipeConverter.convertToFTClientPipeInfo(ftClientPipeInfo);
            ftClientPipeIterator = new FTPipeInfoIterator(ftClientPipeInfoList);
        }catch (NO_PERMISSION e) {
            debugPrint( "fetchClientPipeList" + e.getMessage() );
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
                accessException.appendStatus(188);
                throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "fetchClientPipeList" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "fetchClientPipeList" + e.getMessage() );
            // As elsewhere, only non-timeout, non-permission CORBA failures clear the cached
            // manager and session.
            resetConnection();
            throw new PortalException(e);
        }catch( NBSLOpException e) { 
            debugPrint( "fetchClientPipeList" + e.getMessage() );
            throw new PortalException(e);
        }

                
        return ftClientPipeIterator;    
    }

    
    /**
    * This method returns the list of the Server Pipes for a FT Server.
    * @param serverHostName The host name of the FT server whose Pipe List needs 
    *               to be retrieved.
    * @return FTPipeInfoIterator The FTPipeInfoIterator that contains the list 
    *                 of FTPipeInfo.
    * @throws PortalException In case of any errors. 
    */
    public FTPipeInfoIterator fetchServerPipeList(String serverHostName) 
                            throws PortalException{
        FTPipeInfoIterator ftServerPipeIterator = null;
        try
        {
            debugPrint( "fetchServerPipeList");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceQueryFacet ftSvcQueryFacet = getFATSvcQueryFacet();
            
            /* The server pipes are built from the SAN client list of 
             * the given server, passed as the media server argument.
             **/
            SANClientInfo[] sanClientInfo = ftSvcQueryFacet.getSANClientList("", serverHostName);
            // The converter builds pipe entries from those SAN client records. This gives the same
            // FTPipeInfo type that fetchClientPipeList returns, so both lists share
            // FTPipeInfoIterator.
            ArrayList ftServerPipeInfoList = FTPipeConverter.convertToFTServerPipeInfo(sanClientInfo);
            ftServerPipeIterator = new FTPipeInfoIterator(ftServerPipeInfoList);
        }catch (NO_PERMISSION e) {
            debugPrint( "fetchServerPipeList" + e.getMessage() );
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
                accessException.appendStatus(188);
                throw accessException;
        }catch (TIMEOUT e) {
         debugPrint( "fetchServerPipeList" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "fetchServerPipeList" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        }catch( NBSLOpException e) 
        { 
           debugPrint( "fetchServerPipeList" + e.getMessage() );
            throw new PortalException(e);
        }

                
        return ftServerPipeIterator;    
    }
    
     /**
    * This method returns the FT usage preferences for one or more hosts.
    * @param hostList The names of the hosts
    * @param machineType The type of the NBU machine.
    * @return FTUsageInfoIterator The FTUsageInfo for the hosts.
    * @throws PortalException In case of any errors. 
    */
    
    public FTUsageInfoIterator fetchFTUsageInfo(ArrayList hostList ,
                                                int machineType) 
                            throws PortalException {
        // Results keep the order of hostList. An empty list returns an empty iterator after
        // connecting, and a host listed twice is queried twice.
        ArrayList usageInfoList = new ArrayList();
        try 
        {
            debugPrint( "fetchFTUsageInfo");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceQueryFacet ftSvcQueryFacet = getFATSvcQueryFacet();
            FATUsageInfo usageInfo = null;
            FTUsageInfo ftUsageInfo = null;
            // Makes one remote getUsageInfo call per host, and any failure aborts the whole fetch
            // with no partial list. Elements are cast to String, so hostList must hold only
            // host-name strings.
            for(Iterator iterator = hostList.iterator (); iterator.hasNext ();){
                String hostName = (String) iterator.next();
                // Every host is queried with the same machine type, converted once per call
                // through from_int.
                usageInfo = ftSvcQueryFacet.getUsageInfo(hostName, 
                                                        NBSL_NBU_MACHINE_TYPE.from_int(machineType));
                ftUsageInfo = FTPipeConverter.convertToFTUsageInfo(hostName, 
                                                                   usageInfo);
                usageInfoList.add(ftUsageInfo);
            }
            FTUsageInfoIterator ftUsageInfoIterator = new FTUsageInfoIterator(usageInfoList);
            // Returns from inside the try, so the catch blocks below run only on failure and no
            // return is needed after them.
            return ftUsageInfoIterator;        
        }catch (NO_PERMISSION e) {
        debugPrint( "fetchFTUsageInfo" + e.getMessage() );
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }catch (TIMEOUT e) {
                 debugPrint( "fetchFTUsageInfo" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
             debugPrint( "fetchFTUsageInfo" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        }catch( NBSLOpException e) 
        { 
              debugPrint( "fetchFTUsageInfo" + e.getMessage() );
            throw new PortalException(e);
        }
    }
    
    /**
     * Sets the pipe limit on the named server through the modifiable facet. The result is true
     * whenever the method returns normally, since each failure path throws instead.
     */
    public boolean setServerPipeLimit(String serverName,
                    int pipeLimit ) 
            throws PortalException {
        boolean success = true;
        try 
        {
            debugPrint( "setServerPipeLimit");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceModifiableFacet ftSvcModifyFacet = getFATSvcModifiableFacet();

            ftSvcModifyFacet.setServerPipeLimit(serverName, pipeLimit);
        }catch (NO_PERMISSION e) {
            debugPrint( "setServerPipeLimit" + e.getMessage() );
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }catch (TIMEOUT e) {
                debugPrint( "setServerPipeLimit" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "setServerPipeLimit" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        }catch( NBSLOpException e) 
        { 
            success = false;
            debugPrint( "setServerPipeLimit" + e.getMessage() );
            // Status from the first error record and a message naming the server and the remote
            // text, as in enableFTServer.
            throw new PortalException( e.errRecSeq[0].errorCode, SharedUtil.format(LocalizedConstants.ERRMSG_FTSERVER_PIPELIMIT, 
                                             new String[]{serverName, e.getLocalizedMessage()}));
        }
        return success;
    }
    
    /**
     * Queries each named server's configuration in list order, one remote call per server, and
     * wraps the converted records in an iterator. An empty list gives an empty iterator, and the
     * first failure discards everything gathered so far.
     */
    public FTServerConfigurationIterator fetchServerConfigurationInfo(ArrayList serverList)

                throws PortalException {
        ArrayList configurationList = new ArrayList();
        FATServerConfigurationInfo fatServerConfInfo = null;
        FTServerConfigurationInfo configurationInfo = null;
        FTServerConfigurationIterator ftServerConfItr = null;
        
        try 
        {
            debugPrint( "fetchServerConfigurationInfo");
            
            initializeFTServiceMgr(getSubject(), getServerName());
            FATServiceQueryFacet ftSvcQueryFacet = getFATSvcQueryFacet();

            for(Iterator iterator = serverList.iterator(); iterator.hasNext();) {
                // This loop-local serverName is the host being queried. getServerName() is a
                // different value: the server the agent itself connects to.
                String serverName = (String)iterator.next();
                fatServerConfInfo = ftSvcQueryFacet.getServerConfiguration(serverName);
                configurationInfo = FTPipeConverter.convertToFTServerConfigurationInfo(serverName, fatServerConfInfo);
                configurationList.add(configurationInfo);
            }
            ftServerConfItr = new FTServerConfigurationIterator(configurationList);
        }catch (NO_PERMISSION e) {
            debugPrint( "fetchServerConfigurationInfo" + e.getMessage() );
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException (getServerName(), (org.omg.CORBA.NO_PERMISSION)e);
            accessException.appendStatus(188);
            throw accessException;
        }catch (TIMEOUT e) {
            debugPrint( "fetchServerConfigurationInfo" + e.getMessage() );
                NBSLTimeoutException timeoutException = new NBSLTimeoutException((TIMEOUT) e);
                timeoutException.appendStatus(195);
                throw timeoutException;
        }catch (SystemException e) 
        {
            debugPrint( "fetchServerConfigurationInfo" + e.getMessage() );
            resetConnection();
            throw new PortalException(e);
        }catch( NBSLOpException e) 
        { 
            debugPrint( "fetchServerConfigurationInfo" + e.getMessage() );
            throw new PortalException(e);
        }
        return ftServerConfItr;
    }
    
    /*
     * Manual test of the agent operations against the given server.
     */
    public static void testSuite(String serverName, Subject subject) 
    {
    
        // Runs each agent operation once against serverName and prints the results. Every step has
        // its own try, so a failing step prints its stack trace and the later steps still run.
        System.out.println("#################Test FTPipeAgent started#############");
        // The same name serves as connection server and master name. No remote call happens until
        // the first operation below connects.
        IFTPipeAgent ftPipeAgent = new FTPipeAgent(subject, serverName, serverName);
        System.out.println("Testing disableFTServer Start");
        try 
        {
            // Disable runs before enable, so if both succeed the server is left enabled.
            ftPipeAgent.disableFTServer(serverName);
        System.out.println("Successfully DeActivated = " + serverName); 
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing disableFTServer End");   
        System.out.println("###########################################################");
        System.out.println("Testing enableFTServer Start");
        try 
        {
            ftPipeAgent.enableFTServer(serverName);
        System.out.println("Successfully Activated = " + serverName);  
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing enableFTServer End");
        System.out.println("###########################################################");
        System.out.println("Testing rescanClient Start");
        try 
        {
            ftPipeAgent.rescanClient("sanclient01.example");
        System.out.println("Successfully Rescaned = " + "ftclient01.example");    
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing rescanClient End");  
        System.out.println("###########################################################");
        System.out.println("Testing getMediaServersCountOfClient Start");
        try 
        {
            // Runs the same per-client count query that fetchSANClientsList repeats for every
            // listed client.
            int count = ftPipeAgent.fetchMediaServersCountOfClient("sanclient01.example");
        System.out.println("Number of Media Servers for client = " + "ftclient01.example = " + count);   
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing getMediaServersCountOfClient End"); 
        System.out.println("###########################################################");
        System.out.println("Testing getSANServersList Start");
        try 
        {
            FTServerIterator it = ftPipeAgent.fetchFTServersList(serverName);
        System.out.println("Number of SAN Server for host = " + serverName+ " = " + it.size()); 
        while(it.hasNext()){
            FTServerInfo server = it.nextFTServerInfo();
            System.out.println("Servers # = " + server.getHostName());
        }
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing getSANServersList End");
		System.out.println("###########################################################");
        System.out.println("Testing getClientPipeList Start");
        try 
        {
            FTPipeInfoIterator it = ftPipeAgent.fetchClientPipeList("sanclient01.example");
        System.out.println("Number of Pipes for SAN Client host = " + it.size()); 
        while(it.hasNext()){
            FTPipeInfo pipe = it.nextFTPipeInfo();
            System.out.println("Pipe # = " + pipe.getTargetHostName());
        }
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing getClientPipeList End");
		System.out.println("###########################################################");
        System.out.println("Testing getServerPipeList Start");
        try 
        {
            // Passes serverName as the FT server, whose pipes are derived from its SAN client
            // list.
            FTPipeInfoIterator it = ftPipeAgent.fetchServerPipeList(serverName);
        System.out.println("Number of Pipes for FT Server host = " + serverName + " = " + it.size()); 
        while(it.hasNext()){
            FTPipeInfo pipe = it.nextFTPipeInfo();
            System.out.println("Pipe # = " + pipe.getTargetHostName());
        }
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing getServerPipeList End");
		System.out.println("###########################################################");
        System.out.println("Testing changeUsagePrefInfo Start");
        try 
        {
            // Machine type 2 and the FTUsageInfo fields are fixed test values passed straight
            // through the converter to the remote update.
            ftPipeAgent.changeUsagePrefInfo("sanclient01.example",2,new FTUsageInfo(
            FTPipeUsagePreference.PREFERRED_PREF.getUsagePreferenceString(),
            20, 30, true));
        System.out.println("Preferences successfully changed = " + "sanclient01.example"); 
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing changeUsagePrefInfo End");
        System.out.println("###########################################################");
        System.out.println("Testing getSANClientsList Start");
        try 
        {
            // Lists SAN clients with serverName as master and an empty media-server name. Each
            // printed client also carries the media-server count gathered by
            // getMediaServersCountOfClient.
            FTClientIterator it = ftPipeAgent.fetchSANClientsList(serverName, "");
        System.out.println("Number of SAN Clients for host = " + serverName+ " = " + it.size()); 
       while(it.hasNext()){
            FTClientInfo client = it.nextFTClientInfo();
            System.out.println("Clients # = " + client.getHostName());
            System.out.println("Number of Media Servers for client # = " + client.getNumFTMediaServers());
        }
        }catch(PortalException e) { 
            e.printStackTrace(); System.out.println("PortalException----------->" + e.getMessage());
        }
        System.out.println("Testing getSANClientsList End"); 
    } 

}
