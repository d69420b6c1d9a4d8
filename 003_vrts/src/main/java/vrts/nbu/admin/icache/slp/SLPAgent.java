/*
 * Manages storage lifecycle policies on one server over CORBA. It lists, creates, updates,
 * deletes, suspends, validates and impact-checks storage services through the query, modifiable
 * and control facets of a storage service manager that it obtains lazily. Operations that reach
 * the server first call initializeStorageSvcMgr. They then use isNbuVersion76AndAbove to choose
 * the 7.6 or 7.0.2 node types, turn the StorageServiceInfo and its flat, level-numbered
 * destination list into a nested CORBA destination tree, and send it. CORBA permission and timeout
 * failures become exceptions carrying a status code, while other system failures drop the manager
 * so that a later call reconnects. A sorted cache of cloned infos, built by fetchSLPList and
 * patched by create, update and delete, lets fetchSLPList(false) answer without a server round
 * trip.
 */
package vrts.nbu.admin.icache.slp;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceControlFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceControlFacetHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManager;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacetHelper;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.StorageServiceIterator;
import vrts.nbu.admin.icache.intf.ISLPAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitPortal;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;
import vrts.nbu.admin.icache.slp.parser.SLPImpactReportParser;
import vrts.nbu.admin.icache.slp.parser.SLPValidationInfoParser;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.ListSorter;
import vrts.shared.utilities.SharedUtil;

/**
 * Methods that read or change cachedSSList are synchronized on the agent. fetchImpactReportData,
 * suspendStorageService and validateStorageService are not synchronized, yet they read the same
 * manager field through the facet getters.
 */
public class SLPAgent extends Agent implements ISLPAgent {

    /**
     * Replaced on every initializeStorageSvcMgr call. resetConnection calls reset on it, so an
     * initialization must have set it before any reset happens.
     */
    private HostSessionHelper         m_hostSessionPortal;
    /**
     * Null until the first initialization and again after resetConnection. While it is null, the
     * facet getters and initializeStorageSvcMgr ask the host session portal for a new manager.
     */
    private StorageServiceManager      m_StorageServiceMgr           = null;
    /**
     * Sorted list of cloned StorageServiceInfo objects. Null means there is no usable cache:
     * fetchSLPList(false) then goes to the server, and updateCache does nothing.
     */
    private ArrayList                  cachedSSList                  = null;
    /**
     * Separator placed between storage service names in the deletion failure message.
     */
    private static final String        DELIMITER		         = ", ";
    /**
     * Keys of the map returned by getAllChildres. One key holds the child destinations and the
     * other holds their positions in the flat list, at matching indexes.
     */
    private static final String        SS_DEST_INDICES               = "destIndices";
    private static final String        SS_DEST_LIST                  = "destList";
    /**
     * Number of reconnect passes a facet getter makes after its first facet call fails with a
     * CORBA system exception.
     */
    private static final int    MAX_RETRIES         = 3;

     /**
      * Returned by the overridden getSubject and getServerName, and passed to the host version
      * check in isNbuVersion76AndAbove.
      */
     private Subject subject = null;
     private String server = null;
    /**
  * Creates a new SLPAgent.
  * 
  * @param subject
  *            the security subject to authorize server access.
  * @param serverName
  *            the server on which this agent will run.
  */
    public SLPAgent(Subject subject, String serverName)

    {
         super(subject, serverName);

         this.subject = subject;
         this.server = serverName;
        debugHeader_ = "icache.storageservice.StorageServiceAgent-> ";
    }

    /**
     * Obtains the host session portal and, if not yet done, the storage
     * service manager of the given server.
     * 
     * @param subject
     * @param serverName
     */
    private synchronized void initializeStorageSvcMgr(Subject subject,
	    String serverName) throws PortalException {
		// The server delegate and its host session portal are fetched again on every call, even
		// when a manager already exists, so m_hostSessionPortal always holds what DelegateControl
		// returned last.
		ServerDelegate serverPortal = DelegateControl.getServerDelegate(
		    subject, serverName);
		m_hostSessionPortal = serverPortal.getHostSessionPortal();
	// The manager is requested only when it is missing; resetConnection sets it to null to force
	// this branch.
	if (m_StorageServiceMgr == null) {
	    try {
		m_StorageServiceMgr = m_hostSessionPortal
			.getStorageServiceManager();
	    } catch (org.omg.CORBA.NO_PERMISSION e) {
		// NO_PERMISSION and TIMEOUT are subclasses of CORBA SystemException, so their handlers
		// must come before the general one. Each wraps the error in its own exception type and
		// appends a fixed status code.
		NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
			getServerName(), e);
		accessException
			.appendStatus(188);
		throw accessException;
	    } catch (org.omg.CORBA.TIMEOUT e) {
		NBSLTimeoutException timeoutException = new NBSLTimeoutException(
			e);
		timeoutException.appendStatus(195);
		throw timeoutException;
	    } catch (SystemException e) {
		// A general system failure discards the manager and resets the session portal, so the next
		// call builds a new connection.
		resetConnection();
		throw new PortalException(e);
	    } catch (ActionFailedException e) {
		// An ActionFailedException from the host session portal is wrapped without resetting the
		// connection.
		throw new PortalException(e);
	    }
	}
    }

    /**
     * Setting the manager to null makes the next facet getter or initialization fetch a new one.
     * The portal reset depends on m_hostSessionPortal being set already.
     */
    private synchronized void resetConnection() {
		m_StorageServiceMgr = null;
		m_hostSessionPortal.reset();
    }	

    /**
     * Returns the storage service management query facet from the
     * storage service manager. If it is not initialized yet, initialize it.
     * @return StorageServiceQueryFacet StorageServiceQueryFacet corba object.
     * @throws PortalException
     */
    private StorageServiceQueryFacet getStorageSvcQueryFacet()
	    throws PortalException {
	QueryableFacet queryFacet = null;
	StorageServiceQueryFacet slpQueryFacet = null;
	debugPrint("Start  getStorageSvcQueryFacet ");

	// The fast path uses the existing manager; otherwise the method initializes first and then
	// asks. An NBSLOpException fails at once, while a CORBA system failure goes to the retry loop
	// below.
	try {
	    if (this.m_StorageServiceMgr != null)
		queryFacet = this.m_StorageServiceMgr.aqueryFacet();
	    else {
		initializeStorageSvcMgr(this.getSubject(), this.getServerName());
		if (this.m_StorageServiceMgr != null)
		    queryFacet = this.m_StorageServiceMgr.aqueryFacet();
	    }
	    debugPrint("End  getStorageSvcQueryFacet ");
	} catch (NBSLOpException e) {
	    debugPrint("NBSLOpException in getStorageSvcQueryFacet "
		    + e.getLocalizedMessage());
	    throw new PortalException(e);

	} catch (SystemException excp) {
	    debugPrint("SystemException in getStorageSvcQueryFacet "
		    + excp.getLocalizedMessage());
	    // retries starts at 1 and the loop condition pre-increments it, so the body runs with
	    // retries equal to 1, 2 and 3, and the third failure throws. Each pass resets the
	    // connection and reinitializes; if reinitialization itself throws PortalException, the
	    // loop ends at once with that exception.
	    int retries = 1;
	    boolean isRetrySuccess = false;
	    do {
	    	resetConnection();
	    	initializeStorageSvcMgr(this.getSubject(), this.getServerName());
	    	try {
	    		if (this.m_StorageServiceMgr != null) {
	    			queryFacet = this.m_StorageServiceMgr.aqueryFacet();
	    			// Set only when a manager existed and the facet call returned. A pass with a
	    			// null manager neither succeeds nor throws, so the loop goes on to the next
	    			// pass.
	    			isRetrySuccess = true;
	    		}
	    	} catch (NBSLOpException e) {

	    		debugPrint("NBSLOpException in getStorageSvcQueryFacet "
	    				+ e.getLocalizedMessage());
	    		throw new PortalException(e);

	    	} catch (SystemException sexcp){
	    		// Earlier failures are swallowed so that the next pass can reconnect; only the
	    		// last permitted attempt is turned into a PortalException.
	    		if(retries == MAX_RETRIES ){
	    			debugPrint("SystemException in getStorageSvcModifiableFacet "
	    					+ sexcp.getLocalizedMessage());
	    			throw new PortalException(sexcp);	    			
	    		}
	    	}
	    } while (++retries <= MAX_RETRIES && !isRetrySuccess);
	}   
	// Narrowing turns the generic queryable facet reference into the storage service query
	// interface that fetchSLPList calls.
	slpQueryFacet = StorageServiceQueryFacetHelper.narrow(queryFacet);
	return slpQueryFacet;
    }

    /**
     * Returns the storage service management modifiable facet from the
     * storage service manager. If it is not initialized yet, initialize it.
     * 
     * @return StorageServiceModifiableFacet StorageServiceModifiableFacet corba object.
     * @throws PortalException
     */
    private StorageServiceModifiableFacet getStorageSvcModifiableFacet()
	    throws PortalException {
	ModifiableFacet modifyFacet = null;
	StorageServiceModifiableFacet slpModifyFacet = null;
	debugPrint("Start  getStorageSvcModifiableFacet ");
	// Uses the same acquire-then-retry sequence as getStorageSvcQueryFacet, here for the
	// modifiable facet. That facet serves create, update, delete, versioned save and the policy
	// impact check.
	try {
	    if (this.m_StorageServiceMgr != null)
		modifyFacet = this.m_StorageServiceMgr.amodifyFacet();
	    else {
		initializeStorageSvcMgr(this.getSubject(), this.getServerName());
		if (this.m_StorageServiceMgr != null)
		    modifyFacet = this.m_StorageServiceMgr.amodifyFacet();
	    }
	    debugPrint("End  getStorageSvcModifiableFacet ");
	} catch (NBSLOpException e) {
	    debugPrint("NBSLOpException in getStorageSvcModifiableFacet "
		    + e.getLocalizedMessage());
	    throw new PortalException(e);

	} catch (SystemException excp) {
	    debugPrint("SystemException in getStorageSvcModifiableFacet "
		    + excp.getLocalizedMessage());
	    // Up to three reconnect passes; the failure on the third pass is rethrown as
	    // PortalException.
	    int retries = 1;
	    boolean isRetrySuccess = false;
	    do {
	    	resetConnection();
	    	initializeStorageSvcMgr(this.getSubject(), this.getServerName());
	    	try {
	    		if (this.m_StorageServiceMgr != null) {
	    			modifyFacet = this.m_StorageServiceMgr.amodifyFacet();
	    			isRetrySuccess = true;
	    		}
	    	} catch (NBSLOpException e) {

	    		debugPrint("NBSLOpException in getStorageSvcModifiableFacet "
	    				+ e.getLocalizedMessage());
	    		throw new PortalException(e);

	    	} catch (SystemException sexcp){
	    		if(retries == MAX_RETRIES ){
	    			debugPrint("SystemException in getStorageSvcModifiableFacet "
	    					+ sexcp.getLocalizedMessage());
	    			throw new PortalException(sexcp);	    			
	    		}
	    	}
	    } while (++retries <= MAX_RETRIES && !isRetrySuccess);
	}   
	slpModifyFacet = StorageServiceModifiableFacetHelper.narrow(modifyFacet);
	return slpModifyFacet;
    }

    /**
     * Returns the storage service management control facet to access the
     * storage service controlling functions.
     *  
     * @return StorageServiceControlFacet StorageServiceControlFacet corba object
     * @throws PortalException
     */
    private StorageServiceControlFacet getStorageSvcControlFacet()
	    throws PortalException {
	ControlFacet controlFacet = null;
	StorageServiceControlFacet SLPControlFacet = null;
	debugPrint("Start  getStorageSvcControlFacet ");
	// Uses the same acquire-then-retry sequence for the control facet, which
	// validateStorageService uses to validate a policy.
	try {
	    if (this.m_StorageServiceMgr != null)
	    	controlFacet = this.m_StorageServiceMgr.acontrolFacet();
	    else {
		initializeStorageSvcMgr(this.getSubject(), this.getServerName());
		if (this.m_StorageServiceMgr != null) 
		    controlFacet = this.m_StorageServiceMgr.acontrolFacet();
	    }
	    debugPrint("End  getStorageSvcControlFacet ");
	} catch (NBSLOpException e) {
	    debugPrint("NBSLOpException in getStorageSvcControlFacet "
		    + e.getLocalizedMessage());
	    throw new PortalException(e);

	} catch (SystemException excp) {
	    debugPrint("SystemException in getStorageSvcControlFacet "
		    + excp.getLocalizedMessage());
	    int retries = 1;
	    boolean isRetrySuccess = false;
	    do {
	    	resetConnection();
	    	initializeStorageSvcMgr(this.getSubject(), this.getServerName());
	    	try {
	    		if (this.m_StorageServiceMgr != null) {
	    			controlFacet = this.m_StorageServiceMgr.acontrolFacet();
	    			isRetrySuccess = true;
	    		}
	    	} catch (NBSLOpException e) {
	    		debugPrint("NBSLOpException in getStorageSvcControlFacet "
	    				+ e.getLocalizedMessage());
	    		throw new PortalException(e);

	    	} catch (SystemException sexcp){
	    		if(retries == MAX_RETRIES ){
	    			debugPrint("SystemException in getStorageSvcControlFacet "
	    					+ sexcp.getLocalizedMessage());
	    			throw new PortalException(sexcp);	    			
	    		}
	    	}
	    } while (++retries <= MAX_RETRIES && !isRetrySuccess);
	}   
	SLPControlFacet = StorageServiceControlFacetHelper.narrow(controlFacet);
	return SLPControlFacet;
}

    /**
     * @see vrts.nbu.admin.icache.intf.ISLPAgent#fetchSLPList(boolean)
     */
    @Override
    public synchronized StorageServiceIterator fetchSLPList(
	    boolean refreshFromServer) throws PortalException {
	StorageServiceIterator ssIterator = null;
	debugPrint("fetchDataClassificationList");
	// The cache is used only when no refresh is asked for and an earlier full fetch succeeded. The
	// caller receives a new list of cloned entries, not the cached objects.
	if (refreshFromServer == false && cachedSSList != null) {
	    ssIterator = new StorageServiceIterator(cloneCache());
	} else {
	    // Otherwise the full server fetch runs, and it also rebuilds the cache.
	    ssIterator = fetchSLPList();
	}
	return ssIterator;
    }

    /**
     * Requires cachedSSList to be non-null; fetchSLPList(boolean) checks this before calling.
     */
    private synchronized ArrayList cloneCache() {
	ArrayList clonedSSList = new ArrayList(cachedSSList.size());
	StorageServiceInfo info = null;
	Iterator iterator = cachedSSList.iterator();
	while (iterator.hasNext()) {
	    // Each entry is cloned on its own, so the returned list holds the clones rather than the
	    // cached objects.
	    info = (StorageServiceInfo) ((StorageServiceInfo) iterator.next()).clone();
	    clonedSSList.add(info);
	}
	return clonedSSList;
    }

    /**
     * Fetches all storage services from the server and rebuilds the cache.
     */
    public synchronized StorageServiceIterator fetchSLPList()
		throws PortalException {

		StorageServiceInfo info = null;
		ArrayList listSS = new ArrayList();

		// The cache is dropped before the server is queried and rebuilt only once the query
		// succeeds. A fetch that fails therefore leaves it null, so fetchSLPList(false) queries again.
		cachedSSList = null;

		try {
			// Initializing first also sets the host session portal that resetConnection in the
			// handlers below needs.
			initializeStorageSvcMgr(this.getSubject(), this.getServerName());

			List<StorageServiceInfoTreeNode> list = new ArrayList<StorageServiceInfoTreeNode>();
			// The query facet getter may reconnect up to three times before this call fails.
			StorageServiceInfoTreeNode[] infos = getStorageSvcQueryFacet()
					.getStorageServiceInfos();
			list = Arrays.asList(infos);
			ServerDelegate serverPortal = DelegateControl.getServerDelegate(
				this.getSubject(), this.getServerName());
			IStorageUnitPortal stuPortal = serverPortal.getStorageUnitPortal();
			// The storage units listed by the storage unit portal are passed to
			// createStorageServiceInfo together with every tree node.
			IStorageUnitData[] suInfo = stuPortal.fetchStorageUnitDataList(true);
			// The cache is recreated empty only after both server queries have succeeded, and is
			// then filled entry by entry through updateCache.
			cachedSSList = new ArrayList();

			for (int i = 0; i < list.size(); i++) {
				info = StorageServiceInfo.createStorageServiceInfo(list.get(i), suInfo);
				// The returned list stays sorted because each entry is inserted in order. Only
				// non-null entries also go into the cache, as clones.
				ListSorter.insertSorted(listSS, info, null);
				if (info != null) {
					updateCache(info);
				}
			}
		} catch (org.omg.CORBA.NO_PERMISSION e) {
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
				getServerName(), e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (org.omg.CORBA.TIMEOUT e) {
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(
				e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (SystemException e) {
			// Any other CORBA failure drops the manager so the next call reconnects; an
			// NBSLOpException is wrapped without a reset.
			resetConnection();
			throw new PortalException(e);
		} catch (NBSLOpException e) {
			throw new PortalException(e);
		}
		// The caller gets the newly built objects, while the cache holds separate clones of them.
		return new StorageServiceIterator(listSS);
	}

	/**
     * Creates or updates the storage service on the server using the
     * NB 6.5.4 CORBA objects.
     * 
     * @param ssInfo
     * @param createNew boolean
     * @return StorageServiceInfo
     * @throws PortalException
     */
    @SuppressWarnings("unused")
	private StorageServiceInfo createORupdateStorageServiceNB654(StorageServiceInfo ssInfo, boolean createNew)
	    throws PortalException {

	// Builds a base-type policy node with the base destination builder, and returns ssInfo itself
	// once the create or update call succeeds.
	ArrayList ssDestList = ssInfo.getStorageServiceDestinationList();
	StorageServiceInfo returnSSInfo = null;
	StorageServiceDestTreeNode[] rootLevelDestination = getRootLevelDestination(ssDestList);
	StorageServiceInfoTreeNode ssCorbaDestTreeNode_65_4 = new StorageServiceInfoTreeNode() {
	};
	ssCorbaDestTreeNode_65_4.storageServiceName = ssInfo.getName();
	ssCorbaDestTreeNode_65_4.dataClassification = ssInfo
		.getDataClassification();
	// policyName and protocolVersion are fixed values in every policy node this class builds; they
	// are not taken from ssInfo.
	ssCorbaDestTreeNode_65_4.policyName = "dummy";
	ssCorbaDestTreeNode_65_4.protocolVersion = 0;
	ssCorbaDestTreeNode_65_4.maxJobs = ssInfo.getMaxDuplicationJob();
	ssCorbaDestTreeNode_65_4.dupPriority = ssInfo.getJobPriority();
	ssCorbaDestTreeNode_65_4.rootLevelDestinations = rootLevelDestination;
	ssCorbaDestTreeNode_65_4.flags = ssInfo.getFlags();
	if (createNew) {
	    try {
		getStorageSvcModifiableFacet().createStorageServices(
			ssCorbaDestTreeNode_65_4);
		returnSSInfo = ssInfo;
	    } catch (NBSLOpException e) {
		throw new PortalException(e);
	    }
	} else {

	    try {
		getStorageSvcModifiableFacet().updateStorageService(
			ssCorbaDestTreeNode_65_4);
		returnSSInfo = ssInfo;
	    } catch (NBSLOpException e) {
		throw new PortalException(e);
	    }
	}
	return returnSSInfo;
    }

    /**
     * Creates or updates the storage service on the server using the
     * NBU 7.0.2 CORBA objects.
     * 
     * @param ssInfo
     * @param createNew boolean
     * @return StorageServiceInfo
     * @throws PortalException
     */
    private StorageServiceInfo createORupdateStorageServiceNB702(
	    StorageServiceInfo ssInfo, boolean createNew)
	    throws PortalException {

		// createSLP and updateSLP call this method only when isNbuVersion76AndAbove is false, so
		// the 7.0.2 destination builder is the branch taken from those callers.
		ArrayList ssDestList = ssInfo.getStorageServiceDestinationList();
		StorageServiceInfo returnSSInfo = null;
		StorageServiceDestTreeNode[] rootLevelDestination;
		if (isNbuVersion76AndAbove())
			rootLevelDestination = getRootLevelDestination76(ssDestList);
		else
			rootLevelDestination = getRootLevelDestination702(ssDestList);
	Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode ssCorbaDestTreeNode_702 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {
	};
	ssCorbaDestTreeNode_702.storageServiceName = ssInfo.getName();
	ssCorbaDestTreeNode_702.dataClassification = ssInfo
		.getDataClassification();
	ssCorbaDestTreeNode_702.policyName = "dummy";
	ssCorbaDestTreeNode_702.protocolVersion = 0;
	ssCorbaDestTreeNode_702.maxJobs = ssInfo.getMaxDuplicationJob();
	ssCorbaDestTreeNode_702.dupPriority = ssInfo.getJobPriority();
	// versionNumber is sent as zero here. Only the convertToCorbaObject builders used for
	// suspending send the info's own version number.
	ssCorbaDestTreeNode_702.versionNumber = 0;
	ssCorbaDestTreeNode_702.rootLevelDestinations = rootLevelDestination;
	ssCorbaDestTreeNode_702.flags = ssInfo.getFlags();

	if (createNew) {
	    try {
		getStorageSvcModifiableFacet().createStorageServices(
			ssCorbaDestTreeNode_702);
		// Success returns the caller's object unchanged, so the later cache update is based on the
		// client-side data.
		returnSSInfo = ssInfo;
	    } catch (NBSLOpException e) {
		throw new PortalException(e);
	    }
	} else {

	    try {
		getStorageSvcModifiableFacet().updateStorageService(
			ssCorbaDestTreeNode_702);
		returnSSInfo = ssInfo;
	    } catch (NBSLOpException e) {
		throw new PortalException(e);
	    }
	}
	return returnSSInfo;
    }

    /**
     * Creates or updates the storage service on the server using the
     * NBU 7.6 CORBA objects. On creation the saved storage service is
     * fetched back from the server and returned.
     * 
     * @param ssInfo
     * @param createNew boolean
     * @return StorageServiceInfo
     * @throws PortalException
     */
    private StorageServiceInfo createORupdateStorageServiceNB76(
		StorageServiceInfo ssInfo, boolean createNew)
		throws PortalException {

		ArrayList ssDestList = ssInfo.getStorageServiceDestinationList();
		StorageServiceInfo returnSSInfo = null;
		// createSLP and updateSLP call this method only after isNbuVersion76AndAbove returned
		// true, so the 7.6 destination builder is the branch taken from those callers.
		StorageServiceDestTreeNode[] rootLevelDestination;
		if (isNbuVersion76AndAbove())
			rootLevelDestination = getRootLevelDestination76(ssDestList);
		else
			rootLevelDestination = getRootLevelDestination702(ssDestList);
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode ssCorbaDestTreeNode_76 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() {
		};
		ssCorbaDestTreeNode_76.storageServiceName = ssInfo.getName();
		ssCorbaDestTreeNode_76.dataClassification = ssInfo.getDataClassification();
		ssCorbaDestTreeNode_76.policyName = "dummy";
		ssCorbaDestTreeNode_76.protocolVersion = 0;
		ssCorbaDestTreeNode_76.maxJobs = ssInfo.getMaxDuplicationJob();
		ssCorbaDestTreeNode_76.dupPriority = ssInfo.getJobPriority();
		ssCorbaDestTreeNode_76.versionNumber = 0;
		ssCorbaDestTreeNode_76.rootLevelDestinations = rootLevelDestination;
		ssCorbaDestTreeNode_76.flags = ssInfo.getFlags();
		ssCorbaDestTreeNode_76.activationTime = SharedUtil.convert_millies_to_TimeT(ssInfo.getInactiveUntil());
		
		if (createNew) {
			try {
				getStorageSvcModifiableFacet().createStorageServices(ssCorbaDestTreeNode_76);
				StorageServiceInfo ssInfoTmp = null;
				// After a create, the whole list is fetched again, which also rebuilds the cache.
				// The entry whose name equals ssInfo's name, compared case-sensitively, becomes
				// the result; if none matches, the method returns null and createSLP skips its
				// cache update.
				StorageServiceIterator slpIterator = fetchSLPList(true);
				while (slpIterator.hasNext()) {
					ssInfoTmp = (StorageServiceInfo) slpIterator.nextStorageServiceInfo();
					// return the storage service as saved on the server
					if(ssInfoTmp != null && ssInfoTmp.getName().equals(ssInfo.getName()))
					{
						returnSSInfo = ssInfoTmp;
						break;
					}
				}	
			} catch (NBSLOpException e) {
				throw new PortalException(e);
			}
		} else {

			try {
				getStorageSvcModifiableFacet().updateStorageService(
					ssCorbaDestTreeNode_76);
				// Updates return the caller's object instead of reading it back from the server.
				returnSSInfo = ssInfo;
			} catch (NBSLOpException e) {
				throw new PortalException(e);
			}
		}
		return returnSSInfo;
    }

    /**
     * Converts the storage service info to a NBU 7.0.2 CORBA object.
     * @param ssInfo
     * @param ssDestList - ArrayList - internally converted in array of corbaDTO
     */
    private Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode convertToCorbaDTO(
	    StorageServiceInfo ssInfo, ArrayList ssDestList) {

	// Destinations come from the ssDestList argument and not from ssInfo, so the tree may differ
	// from the info's own destination list.
	StorageServiceDestTreeNode[] rootLevelDestination;
	if (isNbuVersion76AndAbove())
		rootLevelDestination = getRootLevelDestination76(ssDestList);
	else
		rootLevelDestination = getRootLevelDestination702(ssDestList);
	    
Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode ssCorbaDestTreeNode_702 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {
	};
	ssCorbaDestTreeNode_702.storageServiceName = ssInfo.getName();
	ssCorbaDestTreeNode_702.dataClassification = ssInfo
		.getDataClassification();
	ssCorbaDestTreeNode_702.policyName = "dummy";
	ssCorbaDestTreeNode_702.protocolVersion = 0;
	ssCorbaDestTreeNode_702.maxJobs = ssInfo.getMaxDuplicationJob();
	ssCorbaDestTreeNode_702.dupPriority = ssInfo.getJobPriority();
	ssCorbaDestTreeNode_702.versionNumber = 0;
	ssCorbaDestTreeNode_702.rootLevelDestinations = rootLevelDestination;
	ssCorbaDestTreeNode_702.flags = ssInfo.getFlags();
	return ssCorbaDestTreeNode_702 ;
    }

    private StorageServiceDestTreeNode[] getRootLevelDestination(
	    ArrayList destInfoList) {
	// Index -1 asks getAllChildres for the level-0 destinations. Each root is converted and stored
	// in order, and buildDestination then attaches its children recursively.
	Map indexDestObjMap = getAllChildres(destInfoList, -1);
        List rootLevelDestinations = (ArrayList) indexDestObjMap
		.get(SLPAgent.SS_DEST_LIST);
        List rootLevelDestinationsIndices = (ArrayList) indexDestObjMap
		.get(SLPAgent.SS_DEST_INDICES);
	StorageServiceDestTreeNode[] corbaRootLevelDestinations = new StorageServiceDestTreeNode[rootLevelDestinations
		.size()];
	StorageServiceDestinationInfo destInfo;

	for (int i = 0; i < rootLevelDestinations.size(); i++) {
	    destInfo = (StorageServiceDestinationInfo) rootLevelDestinations
		    .get(i);
	    StorageServiceDestTreeNode corbaSSInfo = new StorageServiceDestTreeNode() {
	    };
	    populateStorageDestTreeNode(destInfo, corbaSSInfo);
	    corbaRootLevelDestinations[i] = corbaSSInfo;
	    int rootLevelIndex = ((Integer) rootLevelDestinationsIndices.get(i))
		    .intValue();
	    // Children are looked up from the root's position in the flat list, so that list must keep
	    // each destination's descendants directly after it.
	    buildDestination(getAllChildres(destInfoList, rootLevelIndex),
		    corbaRootLevelDestinations[i], destInfoList);
	}
	return corbaRootLevelDestinations;
    }

    /**
     * Builds the NBU 7.0.2 destination tree from the flat destination list.
     * 
     * @param destInfoList - ArrayList
     * @return the root level destinations
     */
    private StorageServiceDestTreeNode[] getRootLevelDestination702(
	    ArrayList destInfoList) {
	// Builds the tree the same way as getRootLevelDestination, but with 7.0.2 nodes. Their
	// declared type selects the 7.0.2 overloads of populateStorageDestTreeNode and
	// buildDestination.
	Map indexDestObjMap = getAllChildres(destInfoList, -1);
	List rootLevelDestinations = (ArrayList) indexDestObjMap
		.get(SLPAgent.SS_DEST_LIST);
	List rootLevelDestinationsIndices = (ArrayList) indexDestObjMap
		.get(SLPAgent.SS_DEST_INDICES);
// The array's runtime type is the 7.0.2 node array even though it is returned as the base array
// type. Storing a plain base node into it would throw ArrayStoreException.
Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[] corbaRootLevelDestinations = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[rootLevelDestinations
		.size()];
	StorageServiceDestinationInfo destInfo;

	for (int i = 0; i < rootLevelDestinations.size(); i++) {
	    destInfo = (StorageServiceDestinationInfo) rootLevelDestinations
		    .get(i);
	    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode corbaSSInfo = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode() {
	    };
	    populateStorageDestTreeNode(destInfo, corbaSSInfo);
	    corbaRootLevelDestinations[i] = corbaSSInfo;
	    int rootLevelIndex = ((Integer) rootLevelDestinationsIndices.get(i))
		    .intValue();
	    buildDestination(getAllChildres(destInfoList, rootLevelIndex),
		    corbaRootLevelDestinations[i], destInfoList);
	}
	return (corbaRootLevelDestinations);
    }

    /**
     * Builds the NBU 7.6 destination tree from the flat destination list.
     * 
     * @param destInfoList - ArrayList
     * @return the root level destinations
     */
    private StorageServiceDestTreeNode[] getRootLevelDestination76(
		ArrayList destInfoList) {
		// Builds the tree the same way as getRootLevelDestination702, with 7.6 nodes, whose
		// declared type selects the 7.6 overloads at every level.
		Map indexDestObjMap = getAllChildres(destInfoList, -1);
		List rootLevelDestinations = (ArrayList) indexDestObjMap
			.get(SLPAgent.SS_DEST_LIST);
		List rootLevelDestinationsIndices = (ArrayList) indexDestObjMap
			.get(SLPAgent.SS_DEST_INDICES);
		// The runtime type of this array accepts only 7.6 nodes, although callers see it as the
		// base array type.
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode[] corbaRootLevelDestinations = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode[rootLevelDestinations
			.size()];
		StorageServiceDestinationInfo destInfo;
	
		for (int i = 0; i < rootLevelDestinations.size(); i++) {
		    destInfo = (StorageServiceDestinationInfo) rootLevelDestinations
			    .get(i);
		    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode corbaSSInfo = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode() {
		    };
		    populateStorageDestTreeNode(destInfo, corbaSSInfo);
		    corbaRootLevelDestinations[i] = corbaSSInfo;
		    int rootLevelIndex = ((Integer) rootLevelDestinationsIndices.get(i))
			    .intValue();
		    buildDestination(getAllChildres(destInfoList, rootLevelIndex),
			    corbaRootLevelDestinations[i], destInfoList);
		}
		return (corbaRootLevelDestinations);
    }

    /**
     * Mapping SLPDestInfo to Corba Object: DTO - Data Transfer Obj.
     * 
     * @param destInfo - StorageServiceDestinationInfo, corbaSSInfo - StorageServiceDestTreeNode
     */
    private void populateStorageDestTreeNode(
	    StorageServiceDestinationInfo destInfo,
	    StorageServiceDestTreeNode corbaSSInfo) {
	// Copies only the fields shared by all node versions. getUseFor and getRetentionType must be
	// non-null, because their numeric ids are what is sent.
	corbaSSInfo.residence = destInfo.getStorageUnit();
	corbaSSInfo.volumePool = destInfo.getVolumePool();
	corbaSSInfo.serverGroup = destInfo.getServerGroup();
	corbaSSInfo.altReadServer = destInfo.getAlternateReadServer();
	corbaSSInfo.usageType = destInfo.getUseFor().getId();
	corbaSSInfo.retentionType = destInfo.getRetentionType().getId();
	corbaSSInfo.retentionLevel = destInfo.getRetentionLevel();
	corbaSSInfo.flags = 0;
	corbaSSInfo.preserveMpx = destInfo.getPreserveMpx();
	corbaSSInfo.destinationTag = 0;
	corbaSSInfo.sourceTag = 0;
	corbaSSInfo.deferredDuplicationTime = 0;
    }

    /**
     * Maps the destination info to a NBU 7.0.2 CORBA destination node.
     * 
     * @param destInfo - StorageServiceDestinationInfo,corbaSSInfo - StorageServiceDestTreeNode
     */
    private void populateStorageDestTreeNode(
	    StorageServiceDestinationInfo destInfo,
	    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode corbaSSInfo) {
	// Same mapping as the base overload plus the destination job priority; flags and tags are
	// still sent as zero.
	corbaSSInfo.residence = destInfo.getStorageUnit();
	corbaSSInfo.volumePool = destInfo.getVolumePool();
	corbaSSInfo.serverGroup = destInfo.getServerGroup();
	corbaSSInfo.altReadServer = destInfo.getAlternateReadServer();
	corbaSSInfo.usageType = destInfo.getUseFor().getId();
	corbaSSInfo.retentionType = destInfo.getRetentionType().getId();
	corbaSSInfo.retentionLevel = destInfo.getRetentionLevel();
	corbaSSInfo.flags = 0;
	corbaSSInfo.preserveMpx = destInfo.getPreserveMpx();
	corbaSSInfo.destinationTag = 0;
	corbaSSInfo.sourceTag = 0;
	corbaSSInfo.deferredDuplicationTime = 0;
	corbaSSInfo.destJobPriority = destInfo.getJobPriority();
    }

    /**
     * Maps the destination info to a NBU 7.6 CORBA destination node.
     * 
     * @param destInfo - StorageServiceDestinationInfo,corbaSSInfo - StorageServiceDestTreeNode
     */
    private void populateStorageDestTreeNode(
		    StorageServiceDestinationInfo destInfo,
		    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode corbaSSInfo) {
		// Unlike the other two overloads, this one takes flags from the destination's status
		// flags. It also fills the second destination tag, the SLP index, the target master
		// server, the import SLP and the duplication window settings; sourceTag and the deferred
		// time stay zero.
		corbaSSInfo.residence = destInfo.getStorageUnit();
		corbaSSInfo.volumePool = destInfo.getVolumePool();
		corbaSSInfo.serverGroup = destInfo.getServerGroup();
		corbaSSInfo.altReadServer = destInfo.getAlternateReadServer();
		corbaSSInfo.usageType = destInfo.getUseFor().getId();
		corbaSSInfo.retentionType = destInfo.getRetentionType().getId();
		corbaSSInfo.retentionLevel = destInfo.getRetentionLevel();
		corbaSSInfo.flags = destInfo.getStatusFlags();
		corbaSSInfo.preserveMpx = destInfo.getPreserveMpx();
		corbaSSInfo.destinationTag2 = destInfo.getDestinationTag2();
		corbaSSInfo.sourceTag = 0;
		corbaSSInfo.deferredDuplicationTime = 0;
		// The target GUID is a fixed string literal; it is not taken from destInfo.
		corbaSSInfo.targetMSGUID = "*NULL*";
		corbaSSInfo.slpIndex = destInfo.getSlpIndex();
		corbaSSInfo.destJobPriority = destInfo.getJobPriority();
		corbaSSInfo.targetMasterServer = destInfo.targetMasterServer;
		corbaSSInfo.targetImportSLP = destInfo.targetImportSLP;
        corbaSSInfo.dupSchedWindowName =  destInfo.getSLPWindowName();
        corbaSSInfo.windowCloseOptions = destInfo.getWindowCloseOptions();
        // The destination activation time is always converted from zero milliseconds, whatever the
        // policy's inactive-until value is.
        corbaSSInfo.destActivationTime = SharedUtil.convert_millies_to_TimeT(0);
	}

    /**
     * This method is populating destination children.
     * 
     * @param indexDestObjMap - Map, rootLevelDestination - StorageServiceDestTreeNode, destInfo - ArrayList
     */
    private void buildDestination(Map indexDestObjMap,
	    StorageServiceDestTreeNode rootLevelDestination, ArrayList destInfoList) {
	// The map holds the direct children of rootLevelDestination as found by getAllChildres. Each
	// child is converted and then recursed on from its own list position, so the recursion goes as
	// deep as the tree.
	List childNodes = (ArrayList) indexDestObjMap
		.get(SLPAgent.SS_DEST_LIST);
	List childNodesIndices = (ArrayList) indexDestObjMap
		.get(SLPAgent.SS_DEST_INDICES);

	// The array's runtime element type is StorageDestTreeNodeImpl, so only instances of that class
	// can be stored in it.
	StorageServiceDestTreeNode[] childrens = new StorageDestTreeNodeImpl[childNodes
		.size()];
	StorageServiceDestinationInfo destInfo;

	for (int i = 0; i < childNodes.size(); i++) {
	    destInfo = (StorageServiceDestinationInfo) childNodes.get(i);
	    // corbaSSInfo is declared with the base type, so the base populateStorageDestTreeNode
	    // overload runs for every node below the roots.
	    StorageServiceDestTreeNode corbaSSInfo = new StorageDestTreeNodeImpl();
	    populateStorageDestTreeNode(destInfo, corbaSSInfo);
	    childrens[i] = new StorageDestTreeNodeImpl();
	    childrens[i] = corbaSSInfo;
	    int childNodeIndex = ((Integer) childNodesIndices.get(i)).intValue();
	    buildDestination(getAllChildres(destInfoList, childNodeIndex),
		    childrens[i], destInfoList);
	}
	// A destination with no children still gets a zero-length array, so every node built by this
	// class ends up with a non-null children field.
	rootLevelDestination.children = childrens;
    }

    /**
     * This method is populating destination children with NBU 7.0.2
     * CORBA nodes.
     * 
     * @param indexDestObjMap - Map, rootLevelDestination - StorageServiceDestTreeNode, destInfo - ArrayList
     */
    private void buildDestination(
	    Map indexDestObjMap,
	    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode rootLevelDestination,
	    ArrayList destInfoList) {
	// The declared 7.0.2 types of rootLevelDestination and corbaSSInfo select the 7.0.2 populate
	// and buildDestination overloads, so every level of this tree is made of 7.0.2 nodes.
	List childNodes = (ArrayList) indexDestObjMap
		.get(SLPAgent.SS_DEST_LIST);
	List childNodesIndices = (ArrayList) indexDestObjMap
		.get(SLPAgent.SS_DEST_INDICES);

	Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[] childrens = new StorageDestTreeNode702Impl[childNodes
		.size()];
	StorageServiceDestinationInfo destInfo;

	for (int i = 0; i < childNodes.size(); i++) {
	    destInfo = (StorageServiceDestinationInfo) childNodes.get(i);
	    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode corbaSSInfo = new StorageDestTreeNode702Impl();
	    populateStorageDestTreeNode(destInfo, corbaSSInfo);
	    childrens[i] = new StorageDestTreeNode702Impl();
	    childrens[i] = corbaSSInfo;
	    int childNodeIndex = ((Integer) childNodesIndices.get(i)).intValue();
	    buildDestination(getAllChildres(destInfoList, childNodeIndex),
		    childrens[i], destInfoList);
	}
	// The 7.0.2 array is stored in the inherited children field, which is typed as the base array;
	// its runtime type still limits later stores to 7.0.2 implementation nodes.
	rootLevelDestination.children = (StorageServiceDestTreeNode[]) childrens;
    }

    /**
     * This method is populating destination children with NBU 7.6
     * CORBA nodes.
     * 
     * @param indexDestObjMap - Map, rootLevelDestination - StorageServiceDestTreeNode,
     * 	destInfo - ArrayList
     */
    private void buildDestination(
		    Map indexDestObjMap,
		    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode rootLevelDestination,
		    ArrayList destInfoList) {
		// Same recursion as the 7.0.2 version; the declared 7.6 types keep every level of the tree
		// on 7.6 nodes and the 7.6 field mapping.
		List childNodes = (ArrayList) indexDestObjMap
			.get(SLPAgent.SS_DEST_LIST);
		List childNodesIndices = (ArrayList) indexDestObjMap
			.get(SLPAgent.SS_DEST_INDICES);
	
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode[] childrens = new StorageDestTreeNode76Impl[childNodes
			.size()];
		StorageServiceDestinationInfo destInfo;
	
		for (int i = 0; i < childNodes.size(); i++) {
		    destInfo = (StorageServiceDestinationInfo) childNodes.get(i);
		    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode corbaSSInfo = new StorageDestTreeNode76Impl();
		    populateStorageDestTreeNode(destInfo, corbaSSInfo);
		    childrens[i] = new StorageDestTreeNode76Impl();
		    childrens[i] = corbaSSInfo;
		    int childNodeIndex = ((Integer) childNodesIndices.get(i)).intValue();
		    buildDestination(getAllChildres(destInfoList, childNodeIndex),
			    childrens[i], destInfoList);
		}
		// The 7.6 array is stored in the base-typed children field; its runtime type still accepts
		// only 7.6 implementation nodes.
		rootLevelDestination.children = (StorageServiceDestTreeNode[]) childrens;
    }


    /**
     * Collects the direct children of the destination at the given index
     * (index -1 for the root level) together with their list indices.
     * 
     * @param index - int, destInfoList - ArrayList
     * @return Map
     */
    private Map getAllChildres(ArrayList destInfoList, int index) {
	// Returns the direct children of the entry at the given index, together with their positions,
	// in two parallel lists stored under SS_DEST_LIST and SS_DEST_INDICES.
	List destList = new ArrayList();
	List destIndicesList = new ArrayList();
	Map returnMap = new HashMap();
	int rootLevel = -1;
	// Index -1 stands for a parent at level -1, so level-0 entries become its children. For that
	// case the loop never breaks unless some level is negative, so the whole list is scanned.
	if (index > -1) {
	    rootLevel = ((StorageServiceDestinationInfo) destInfoList
		    .get(index)).getLevel();
	}
	StorageServiceDestinationInfo destInfoObj;
	// The scan starts just after the parent and stops at the first entry at the parent's level or
	// shallower. Entries exactly one level deeper are children; deeper entries are skipped.
	// Example with levels [0,1,2,1,0]: index -1 gives positions 0 and 4, index 0 gives 1 and 3 and
	// stops at 4, and index 1 gives 2 and stops at 3.
	for (int i = index + 1; i < destInfoList.size(); i++) {
	    destInfoObj = (StorageServiceDestinationInfo) destInfoList.get(i);
	    int tmpLevel = destInfoObj.getLevel();
	    if ((rootLevel == (tmpLevel - 1))) {
		destList.add(destInfoObj);
		// The position is recorded so that a later call with this index can find this child's own
		// children.
		destIndicesList.add(new Integer(i));
	    } else if (rootLevel >= tmpLevel) {
		break;
	    }
	}
	returnMap.put(SS_DEST_INDICES, destIndicesList);
	returnMap.put(SS_DEST_LIST, destList);
	return returnMap;
    }

    /**
     * Creates the storage service on the server and adds it to the cache.
     * 
     * @param ssInfo
     * @return StorageServiceInfo
     * @throws PortalException
     */
    @Override
    public synchronized StorageServiceInfo createSLP(
	    StorageServiceInfo ssInfo) throws PortalException {
	debugPrint("createNewStorageService");
	StorageServiceInfo returnSSInfo = null;
	try {
	    // Initializing here lets the handlers below reset the connection; the version check then
	    // decides which node types the create uses.
	    initializeStorageSvcMgr(this.getSubject(), this.getServerName());
	    if (isNbuVersion76AndAbove()) {
		returnSSInfo = createORupdateStorageServiceNB76(ssInfo, true);
	    } else {
		returnSSInfo = createORupdateStorageServiceNB702(ssInfo, true);
	    }
	    // A null result, possible on the 7.6 path when the refetch finds no matching name, leaves
	    // the cache untouched.
	    if (returnSSInfo != null)
		updateCache(returnSSInfo);
	    return returnSSInfo;
	} catch (org.omg.CORBA.NO_PERMISSION e) {
	    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
		    getServerName(), e);
	    accessException.appendStatus(188);
	    throw accessException;
	} catch (org.omg.CORBA.TIMEOUT e) {
	    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
	    timeoutException.appendStatus(195);
	    throw timeoutException;
	} catch (SystemException e) {
	    resetConnection();
	    throw new PortalException(e);
	}
    }

    /**
     * Update cache, removing old SS and inserting the updated one
     * 
     * @param ssInfo
     */
    private synchronized void updateCache(StorageServiceInfo ssInfo) {
	// With no cache, nothing is recorded. Otherwise an entry equal to ssInfo under
	// StorageServiceInfo.equals is removed, and a clone is inserted in sorted position, so the
	// caller's object stays separate from the cached one.
	if (cachedSSList != null) {
	    if (cachedSSList.contains(ssInfo)) {
		cachedSSList.remove(ssInfo);
	    }
	    ListSorter.insertSorted(cachedSSList, ssInfo.clone(), null);
	}

    }

    /**
     * Updates the storage service on the server and in the cache.
     * 
     * @param ssInfo
     * @return StorageServiceInfo
     * @throws PortalException
     */
    @Override
    public synchronized StorageServiceInfo updateSLP(
	    StorageServiceInfo ssInfo) throws PortalException {
	debugPrint("createNewStorageService");
	StorageServiceInfo returnSSInfo = null;
	try {
	    // Same flow as createSLP with createNew false. Both version paths return the caller's own
	    // object, which is then cloned into the cache.
	    initializeStorageSvcMgr(this.getSubject(), this.getServerName());
	    if (isNbuVersion76AndAbove()) {
		returnSSInfo = createORupdateStorageServiceNB76(ssInfo, false);
	    } else {
		returnSSInfo = createORupdateStorageServiceNB702(ssInfo, false);
	    }
	    if (returnSSInfo != null) {
		updateCache(returnSSInfo);
	    }
	    return returnSSInfo;
	} catch (org.omg.CORBA.NO_PERMISSION e) {
	    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
		    getServerName(), e);
	    accessException.appendStatus(188);
	    throw accessException;
	} catch (org.omg.CORBA.TIMEOUT e) {
	    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
	    timeoutException.appendStatus(195);
	    throw timeoutException;
	} catch (SystemException e) {
	    resetConnection();
	    throw new PortalException(e);
	}
    }

    /**
     * @param ssInfoTodeleteList
     * @return ArrayList
     * @throws PortalException
     */
    @Override
    public synchronized ArrayList deleteSLPList(
	    ArrayList ssInfoTodeleteList) throws PortalException {
	try {
	    String[] deletionFailedSS = null;
	    int errorCode = -1;
	    String errorMsg = null;
	    debugPrint("deleteStorageService");
	    boolean success = true;
	    initializeStorageSvcMgr(this.getSubject(), this.getServerName());
	    // Names keep the order of the input list, because the server's error records refer back
	    // into this array by position.
	    String[] ssToDelete = new String[ssInfoTodeleteList.size()];
	    for (int i = 0; i < ssInfoTodeleteList.size(); i++) {
	    	ssToDelete[i] = ((StorageServiceInfo) ssInfoTodeleteList.get(i))
				.getName();
	    }

	    try {
	    	// On full success, every requested info is removed from the cache by equals; the loop
	    	// also stops if there is no cache.
	    	getStorageSvcModifiableFacet().deleteStorageServices(ssToDelete);
	    	Iterator iterator = ssInfoTodeleteList.iterator();
	    	while (iterator.hasNext() && cachedSSList != null) {
	    		cachedSSList.remove(iterator.next());
	    	}
	    } catch (NBSLOpException NB) {
	    	// Each error record's recIndex picks the failed name. errorCode and errorMsg keep the
	    	// values of the last record only.
	    	ErrorRecord[] errorRecord = NB.errRecSeq;
	    	deletionFailedSS = new String[errorRecord.length];
	    	for (int i = 0; i < errorRecord.length; i++) {
	    		deletionFailedSS[i] = ssToDelete[errorRecord[i].recIndex];
	    		errorCode = errorRecord[i].errorCode;
	    		errorMsg = errorRecord[i].localizedMsg;
	    	}
	    }

	    // Example: deleting A, B and C with one error record at recIndex 1 marks B as failed,
	    // removes A and C from the cache, and throws with a message naming B. An exception with no
	    // error records leaves this array empty, so the method returns normally and the cache
	    // keeps all three.
	    if (deletionFailedSS != null && deletionFailedSS.length > 0) {
		success = false;
		Iterator iterator = ssInfoTodeleteList.iterator();
		while (iterator.hasNext()) {
		    Object item = iterator.next();
		    boolean found = false;
		    for (int k = 0; k < deletionFailedSS.length; k++) {

			// Names are matched case-insensitively here, while the removal from the cache itself
			// relies on equals.
			if ((((StorageServiceInfo) item).getName()
				.equalsIgnoreCase(deletionFailedSS[k]))) {
			    found = true;
			    break;
			}

		    }
		    if (!found && cachedSSList != null) {
			cachedSSList.remove(item);
		    }
		}
	    }

	    if (!success) {
		StringBuffer failedSSDeletion = new StringBuffer();
		// Failed names are joined with DELIMITER, so two failures give "B, C", and the result is
		// combined with the last error message.
		for (int k = 0; k < deletionFailedSS.length; k++) {
		    if (failedSSDeletion.length() > 0) {
			failedSSDeletion.append(DELIMITER);
		    }
		    failedSSDeletion.append(deletionFailedSS[k]);
		}
		String msg = SharedUtil.format(
			LocalizedConstants.ERRMSG_SS_DELETION_FAILED,
			new Object[] { failedSSDeletion.toString(), errorMsg });
		throw new PortalException(errorCode, msg);
	    }
	    // On success, the input list object itself is returned.
	    return ssInfoTodeleteList;
	} catch (org.omg.CORBA.NO_PERMISSION e) {
	    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
		    getServerName(), e);
	    accessException.appendStatus(188);
	    throw accessException;
	} catch (org.omg.CORBA.TIMEOUT e) {
	    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
	    timeoutException.appendStatus(195);
	    throw timeoutException;
	} catch (SystemException e) {
	    resetConnection();
	    throw new PortalException(e);
	}
    }

    /**
     * Concrete node class used for the child arrays in the base buildDestination.
     */
    class StorageDestTreeNodeImpl extends StorageServiceDestTreeNode {
    }
    
    
    /*
     * (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.ISLPAgent#fetchImpactReportData(vrts.nbu.admin.icache.slp.dto.StorageServiceInfo)
     */
    @Override
    public ImpactReportInfo[] fetchImpactReportData(StorageServiceInfo ssInfo) throws PortalException {
    	// Initialization runs outside the try, so its PortalException reaches the caller directly,
    	// while CORBA failures raised later are mapped below; this method is not synchronized.
    	initializeStorageSvcMgr(this.getSubject(), this.getServerName());
    	try {
    		StorageServiceInfoTreeNode ssCorbaDestTreeNode;
    		// Both converters set versionNumber to zero. The result is held as the base tree node
    		// type, to which both versioned node types are assignable.
    		if (isNbuVersion76AndAbove()) {
    			ssCorbaDestTreeNode = convertToCorbaDTO76(ssInfo);
    		} else {
    			ssCorbaDestTreeNode = convertToCorbaDTO702(ssInfo);
    		}    				
    		// The consistency check runs through the modifiable facet, and SLPImpactReportParser
    		// turns its results into ImpactReportInfo objects.
    		SSPolicyImpactInfo[] impactInfo = getStorageSvcModifiableFacet()
    				.checkConsistencyWithPolicies(ssCorbaDestTreeNode);
    		return SLPImpactReportParser.parseImpactReportResult(impactInfo);
    	} catch (NBSLOpException e) {
    		throw new PortalException(e);
    	} catch (NO_PERMISSION e) {
        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
    	    getServerName(), e);
        accessException.appendStatus(188);
        throw accessException;
        } catch (TIMEOUT e) {
        NBSLTimeoutException timeoutException = new NBSLTimeoutException(
    	    e);
        timeoutException.appendStatus(195);
        throw timeoutException;
        }catch (SystemException e) {
        resetConnection();
        throw new PortalException(e);
        }
    }
    
    
    
    private Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode convertToCorbaDTO702(StorageServiceInfo ssInfo) {
		// Builds a 7.0.2 policy node with version number zero. The destination builder is chosen
		// again by server version and not by the node's version.
		ArrayList<StorageServiceDestinationInfo> ssDestList = ssInfo.getStorageServiceDestinationList();
		StorageServiceDestTreeNode[] rootLevelDestination;
		if (isNbuVersion76AndAbove())
			rootLevelDestination = getRootLevelDestination76(ssDestList);
		else
			rootLevelDestination = getRootLevelDestination702(ssDestList);
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode ssCorbaDestTreeNode_7_0_2 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {
		};
		ssCorbaDestTreeNode_7_0_2.storageServiceName = ssInfo.getName();
		ssCorbaDestTreeNode_7_0_2.dataClassification = ssInfo
			.getDataClassification();
		ssCorbaDestTreeNode_7_0_2.policyName = "dummy";
		ssCorbaDestTreeNode_7_0_2.protocolVersion = 0;
		ssCorbaDestTreeNode_7_0_2.maxJobs = ssInfo.getMaxDuplicationJob();
		ssCorbaDestTreeNode_7_0_2.dupPriority = ssInfo.getJobPriority();
		ssCorbaDestTreeNode_7_0_2.rootLevelDestinations = rootLevelDestination;
		ssCorbaDestTreeNode_7_0_2.flags = ssInfo.getFlags();
		ssCorbaDestTreeNode_7_0_2.versionNumber =0;
		return ssCorbaDestTreeNode_7_0_2 ;
	    }
	
	private Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode convertToCorbaDTO76(StorageServiceInfo ssInfo) {
		// Same as convertToCorbaDTO702, with 7.6 nodes and the activation time taken from the
		// info's inactive-until value.
		ArrayList<StorageServiceDestinationInfo> ssDestList = ssInfo.getStorageServiceDestinationList();
		StorageServiceDestTreeNode[] rootLevelDestination;
		if (isNbuVersion76AndAbove())
			rootLevelDestination = getRootLevelDestination76(ssDestList);
		else
			rootLevelDestination = getRootLevelDestination702(ssDestList);
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode ssCorbaDestTreeNode_7_6 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() {
		};
		ssCorbaDestTreeNode_7_6.storageServiceName = ssInfo.getName();
		ssCorbaDestTreeNode_7_6.dataClassification = ssInfo
			.getDataClassification();
		ssCorbaDestTreeNode_7_6.policyName = "dummy";
		ssCorbaDestTreeNode_7_6.protocolVersion = 0;
		ssCorbaDestTreeNode_7_6.maxJobs = ssInfo.getMaxDuplicationJob();
		ssCorbaDestTreeNode_7_6.dupPriority = ssInfo.getJobPriority();
		ssCorbaDestTreeNode_7_6.rootLevelDestinations = rootLevelDestination;
		ssCorbaDestTreeNode_7_6.flags = ssInfo.getFlags();
		ssCorbaDestTreeNode_7_6.versionNumber =0;
		ssCorbaDestTreeNode_7_6.activationTime = SharedUtil.convert_millies_to_TimeT(ssInfo.getInactiveUntil());
		return ssCorbaDestTreeNode_7_6 ;
	    }
    
    
    /*
     * Sets the suspended state of the storage service and saves it on the
     * server with its current version.
     */
    @Override
    public void suspendStorageService(StorageServiceInfo storageServiceInfo,boolean suspend) throws PortalException 
    {
		debugPrint("start suspendSLPList ");
		initializeStorageSvcMgr(this.getSubject(), this.getServerName());
		// The passed info is changed before the server call and is not changed back if the save
		// fails; the cached list is not updated by this method.
		storageServiceInfo.setSuspended(suspend);
		try {
			suspendSLP(storageServiceInfo);
			
		}catch (PortalException pe) {
			// A PortalException from suspendSLP passes through unchanged; the remaining handlers
			// map CORBA failures as the other operations in this class do.
			throw pe;
		} 
		catch (org.omg.CORBA.NO_PERMISSION e) {
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
				getServerName(), e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (org.omg.CORBA.TIMEOUT e) {
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (SystemException e) {
			resetConnection();
			throw new PortalException(e);
		}
    }
    
    private void suspendSLP(StorageServiceInfo ssInfo) throws PortalException
    {	
    	  // The convertToCorbaObject builders copy the info's own version number into the node,
    	  // and the save call then sends it to the server.
    	  StorageServiceInfoTreeNode storageServiceInfoTreeNode;
    	  if(isNbuVersion76AndAbove())
    	       storageServiceInfoTreeNode = convertToCorbaObject76(ssInfo);
    	  else
    	      storageServiceInfoTreeNode = convertToCorbaObject702(ssInfo);
    	
    	  try {
    		   getStorageSvcModifiableFacet().saveStorageServiceWithCurrentVersion(storageServiceInfoTreeNode);
    	    } catch (NBSLOpException e) {
    	           throw new PortalException(e);
    	     }
    }
    /**
     * Always uses the 7.0.2 destination builder and copies the info's version number; suspendSLP
     * calls it only when isNbuVersion76AndAbove is false.
     */
    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode convertToCorbaObject702(StorageServiceInfo ssInfo) 
    {
        ArrayList<StorageServiceDestinationInfo> ssDestList = ssInfo.getStorageServiceDestinationList();
        StorageServiceDestTreeNode[] rootLevelDestination = getRootLevelDestination702(ssDestList);
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode storageServiceInfoTreeNode702 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {
                };
        storageServiceInfoTreeNode702.storageServiceName = ssInfo.getName();
        storageServiceInfoTreeNode702.dataClassification = ssInfo
                    .getDataClassification();
        storageServiceInfoTreeNode702.policyName = "dummy";
        storageServiceInfoTreeNode702.protocolVersion = 0;
        storageServiceInfoTreeNode702.maxJobs = ssInfo.getMaxDuplicationJob();
        storageServiceInfoTreeNode702.dupPriority = ssInfo.getJobPriority();
        storageServiceInfoTreeNode702.versionNumber =ssInfo.getVersionNumber();
  
        storageServiceInfoTreeNode702.rootLevelDestinations = rootLevelDestination;
        storageServiceInfoTreeNode702.flags = ssInfo.getFlags();
        return storageServiceInfoTreeNode702;
      }
    
    /**
     * 7.6 counterpart of convertToCorbaObject702, which also sets the activation time from the
     * inactive-until value.
     */
    Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode convertToCorbaObject76(StorageServiceInfo ssInfo) 
    {
        ArrayList<StorageServiceDestinationInfo> ssDestList = ssInfo.getStorageServiceDestinationList();
        StorageServiceDestTreeNode[] rootLevelDestination = getRootLevelDestination76(ssDestList);
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode storageServiceInfoTreeNode76 = new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() {
                };
        storageServiceInfoTreeNode76.storageServiceName = ssInfo.getName();
        storageServiceInfoTreeNode76.dataClassification = ssInfo
                    .getDataClassification();
        storageServiceInfoTreeNode76.policyName = "dummy";
        storageServiceInfoTreeNode76.protocolVersion = 0;
        storageServiceInfoTreeNode76.maxJobs = ssInfo.getMaxDuplicationJob();
        storageServiceInfoTreeNode76.dupPriority = ssInfo.getJobPriority();
        storageServiceInfoTreeNode76.versionNumber =ssInfo.getVersionNumber();
  
        storageServiceInfoTreeNode76.rootLevelDestinations = rootLevelDestination;
        storageServiceInfoTreeNode76.flags = ssInfo.getFlags();
        storageServiceInfoTreeNode76.activationTime = SharedUtil.convert_millies_to_TimeT(ssInfo.getInactiveUntil());
        return storageServiceInfoTreeNode76;
      }
    
    /*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISLPAgent#validateStorageService
	 * 
	 * Validates the storage service on the server.
	 */
	@Override
	public StorageServiceValidationInfo[] validateStorageService(
			StorageServiceInfo storageServiceInfo) throws PortalException {
		
		// As in fetchImpactReportData, initialization sits outside the try and the method is not
		// synchronized. Validation goes through the control facet, and SLPValidationInfoParser
		// turns the results into StorageServiceValidationInfo objects.
		initializeStorageSvcMgr(this.getSubject(), this.getServerName());
    	try {
	        StorageServiceInfoTreeNode ssCorbaDestTreeNode;
	        if (isNbuVersion76AndAbove()) {
	        	ssCorbaDestTreeNode = convertToCorbaDTO76(storageServiceInfo);
	        } else {
	        	ssCorbaDestTreeNode = convertToCorbaDTO702(storageServiceInfo);
	        }
	        SLPValidationInfo[] validationInfos = getStorageSvcControlFacet().validateSLP(ssCorbaDestTreeNode);
	        return SLPValidationInfoParser.parseValidationInfoResult(validationInfos);
		} catch (NBSLOpException e) {
			throw new PortalException(e);
		}  catch (NO_PERMISSION e) {
	        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
	    	    getServerName(), e);
	        accessException.appendStatus(188);
	        throw accessException;
        } catch (TIMEOUT e) {
	        NBSLTimeoutException timeoutException = new NBSLTimeoutException(
	    	    e);
	        timeoutException.appendStatus(195);
	        throw timeoutException;
        }catch (SystemException e) {
	        resetConnection();
	        throw new PortalException(e);
        }
	}

	/**
	 * Both getters return the values captured in the constructor; the facet getters and
	 * initializations pass them to DelegateControl.
	 */
	@Override
	public Subject getSubject() {
		return this.subject;
	}

	@Override
	public String getServerName() {
		return this.server;
	}

	
	 /**
	  * Asks HostGenderInfoProvider whether the server is compatible with version 7.6.0. Nothing is
	  * stored, so the check is repeated on every call, and create and update run it twice per
	  * operation.
	  */
	 public boolean isNbuVersion76AndAbove() 
	 {
	 	boolean bNbuVersion76AndAbove = false;
	 	 if(HostGenderInfoProvider.isHostVersionCompatible(this.subject, 
					 this.server, "7.6.0")){
	 		 	bNbuVersion76AndAbove =  true;
	 	 	  }
	 return bNbuVersion76AndAbove;
	   }
}
