/*
 * Fetches the array disk storage server list through the DiskServiceManager reached from the host
 * session of the server delegate for the subject and server name. Each returned entry becomes an
 * ArrayDiskStorageServerInfo holding its name and OS. The manager handle is cached in a field and
 * fetched lazily. On a CORBA SystemException while getting the query facet, the handle is cleared,
 * the host session is reset, and the call is retried up to three times. Permission, timeout and
 * operation failures are mapped to PortalException subtypes so callers see a single exception
 * family.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.shared.utilities.Debug;

/**
 * StorageServerListAgent acts as a helper class to get the list of storage 
 * servers from the DiskServiceManager. 
 * On getting the DSM from the host session,it gets the storage server list
 * from the QueryFacet
 */
class StorageServerListAgent {

	private Subject m_subject;
	private String m_serverName;
	/**
	 * This is the cached manager handle. It is null until first use and is set back to null by a
	 * reset so that the next access fetches a new one.
	 */
	private DiskServiceManager m_diskServiceMgr;	
	//Debug
	private static final int DEFAULT_DEBUG_LEVEL = 262144;	
	private static final String DEBUG_HEADER = "StorageServerListAgent->";
	
	/**
	 * Constructor
	 * @param subject
	 * @param serverName
	 */
	public StorageServerListAgent(Subject subject, String serverName) {
		this.m_subject = subject;
		this.m_serverName = serverName;
	}
	
	/**
	 * Get the list of all storage servers and the details. 
	 * @return
	 * @throws PortalException 
	 */
	public ArrayDiskStorageServerInfo[] getStorageServerList() throws PortalException {
		
		ArrayDiskStorageServerInfo[] storageServerObjects = null;

		try {

			StorageServerMcInfo[] storageServers = getDSMQueryFacet()
					.getArrayDiskStorageServerList();

			// The conversion returns null, not an empty array, when no storage servers are
			// reported, so callers must handle null.
			storageServerObjects = convStorageServerMCinfoToGUIobjs(storageServers);
			debugPrint("ServerList obtained successfully: # of servers " + storageServers.length );
			if (storageServerObjects != null) {
				for (int index = 0; index < storageServerObjects.length; index++) {
			debugPrint("Server: " + storageServerObjects[index].getHostName() + " OS: "
					+ storageServerObjects[index].getHostOSInt());
				}
			}
			return storageServerObjects;

		}catch (ActionFailedException afe) {
			debugPrint("getStorageServerList : AFE"+ afe.getMessage());
			throw new PortalException(afe);
		}catch ( NO_PERMISSION e ) {
			debugPrint("getStorageServerList :  NO_PERMISSION" + e.getMessage());
			// The CORBA permission and timeout errors become access-denied and timeout exceptions,
			// each with its own status code appended.
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException( m_serverName, e );
			accessException.appendStatus( 188 );
			throw accessException;
		}catch ( TIMEOUT e ) {
			debugPrint("getStorageServerList :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException( e );
			timeoutException.appendStatus( 195 );
			throw timeoutException;
		} catch (NBSLOpException NB) {
			debugPrint("getStorageServerList : NB"+ NB.getMessage());
			throw new PortalException(NB);
		}		
	}

	private ArrayDiskStorageServerInfo[] convStorageServerMCinfoToGUIobjs(
			StorageServerMcInfo[] storageServers) {
		ArrayDiskStorageServerInfo[] aDskStsObjs = null;
		if (storageServers != null && storageServers.length > 0) {

			aDskStsObjs = new ArrayDiskStorageServerInfo[storageServers.length];

			for (int i = 0; i < storageServers.length; i++) {
				// The ssName and stsOS fields map one-to-one to the host name and OS of each GUI
				// object, in the same order.
				aDskStsObjs[i] = new ArrayDiskStorageServerInfo(
						storageServers[i].ssName, storageServers[i].stsOS);
			}
		}
		return aDskStsObjs;
	}

	/**
	 * Get the query facet, retrying with a new session on system exceptions
	 * @return
	 * @throws ActionFailedException
	 * @throws PortalException
	 */
	private DiskServiceQueryFacet getDSMQueryFacet() throws ActionFailedException,
			PortalException {
		QueryableFacet queryFacet = null;
		try {
			// The first attempt uses the cached manager if one exists. A stale handle may throw
			// SystemException, which triggers the retry path.
			queryFacet = getDiskServiceManager().aqueryFacet();
		} catch (NBSLOpException e) {
			throw new PortalException(e);
		} catch (SystemException excp) {
			debugPrint( "SystemException in getDSMQueryFacet "+excp.getLocalizedMessage() );
			// For example, retries starts at 1. If tries 1 and 2 fail, the counter reaches 3, and
			// a third failure then throws a PortalException. A success on any try sets
			// isRetrySuccess and ends the loop.
			int retries = 1;
			boolean isRetrySuccess = false;
			int max_retries = 3;
			do{
				// Reset the dsm and host session
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count " + retries );
					// getDiskServiceManager is called twice, but the second call returns the
					// handle cached by the first.
					if (getDiskServiceManager() != null) {
						queryFacet = getDiskServiceManager()
								.aqueryFacet();
						isRetrySuccess = true;
					}
				}catch (NBSLOpException e) {
					debugPrint( "NBSLOpException in getDSMQueryFacet "+e.getLocalizedMessage() );
					throw new PortalException(e);
				} catch (SystemException sexcp) {
					if (retries == max_retries) {
						debugPrint( "SystemException in getDSMQueryFacet "+sexcp.getLocalizedMessage() );
						throw new PortalException(sexcp);
					}
				}
			}while( (++retries <= max_retries) && !isRetrySuccess );
		}
		// The generic QueryableFacet is narrowed to the disk service query facet type.
		return DiskServiceQueryFacetHelper.narrow(queryFacet);
	}
	
	/**
	 * Get the DSM interface handle
	 * @return
	 * @throws PortalException
	 */
	private DiskServiceManager getDiskServiceManager() throws PortalException
	{
		if (m_diskServiceMgr == null) 
		{
			// A manager is obtained only when none is cached, from the current host session.
			HostSessionHelper hostSessionHelper = getHostSession();
			try {
					m_diskServiceMgr = hostSessionHelper.getDiskServiceMgr();
				} catch (ActionFailedException afe) {
					debugPrint("getDiskServiceManager hit ActionFailedException "+ afe.getMessage());
					throw new PortalException(afe);
				}
		}
		return m_diskServiceMgr;
	}

	/**
	 * Gets the host session of the server delegate
	 * @return
	 */
	private HostSessionHelper getHostSession()
	{
		// The delegate is looked up on each call, so a reset is applied to the same session that
		// later calls will use.
		ServerDelegate serverPortal = DelegateControl.getServerDelegate(m_subject, m_serverName);
		HostSessionHelper hostSessionHelper = serverPortal.getHostSessionPortal();
		return hostSessionHelper;
	}

	/**
	 * Reset the DSM interface
	 */
	private void reconnect()
	{
		m_diskServiceMgr = null;
	}

	/**
	 * Reset both the DSM and Host Session
	 */
	private synchronized void resetConnection()
	{
		m_diskServiceMgr = null;
		getHostSession().reset();
	}
	/**
	 * Print helper for debug
	 * @param logMesg
	 */
	private static void debugPrint( String logMesg )
	{
		Debug.println( DEFAULT_DEBUG_LEVEL, DEBUG_HEADER + logMesg, true);
	}
}
