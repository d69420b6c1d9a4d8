/*
 * Acts as a client-side agent, for one subject and server name, of the remote host-properties,
 * inter-domain and host-session services reached over CORBA. The constructor gets a host-session
 * portal from the server delegate. Lazy getters then obtain and cache the host-properties manager,
 * the inter-domain manager and the host session factory, and the facet getters take query or
 * control facets from the two managers. Public operations call a facet or the factory and turn
 * CORBA failures into PortalException subtypes: NO_PERMISSION becomes access-denied and TIMEOUT
 * becomes a timeout. Other system exceptions become a plain PortalException after resetConnection
 * drops the cached managers, so the next call fetches them again.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.HPMgmt.FimEntity;
import Symantec.NetBackup.SL.HPMgmt.FimNode;
import Symantec.NetBackup.SL.HPMgmt.FimParam;
import Symantec.NetBackup.SL.HPMgmt.HPControlFacet;
import Symantec.NetBackup.SL.HPMgmt.HPControlFacetHelper;
import Symantec.NetBackup.SL.HPMgmt.HPManager;
import Symantec.NetBackup.SL.HPMgmt.HPQueryFacet;
import Symantec.NetBackup.SL.HPMgmt.HPQueryFacetHelper;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHolder;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManager;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacet;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacetHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;
import Symantec.NetBackup.SL.InterDomainMgmt.SourceProperties;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfo;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.HostSessionFactory;
import Veritas.NetBackup.HostSessionFactoryHelper;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalObjectService;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfoConvertor;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.intf.INBSLHostPropertiesAgent;
import vrts.shared.NbjConfig;

/**
 * Holds per-instance caches of remote references. resetConnection clears the two manager caches,
 * while the session factory stays cached once it has been obtained.
 */
public class NBSLHostPropertiesAgent extends Agent implements
		INBSLHostPropertiesAgent {
		 
	/**
	 * Cached host-properties manager; null until getHostPropertiesManager first succeeds, and null
	 * again after resetConnection.
	 */
	private HPManager m_hpMgr = null;
    /**
     * Portal from the server delegate, set once in the constructor. Both manager getters and
     * resetConnection dereference it, so it must be set before they run.
     */
    private HostSessionHelper m_hostSessionPortal;
    /**
     * Set by getHostSessionFactory. It stays null if narrowing yields null, so the next call
     * connects again; resetConnection does not clear it.
     */
    private HostSessionFactory hostSessionFactory_;
    /**
     * Cached inter-domain manager, with the same null-until-fetched and cleared-on-reset rules as
     * m_hpMgr.
     */
    private InterDomainManager m_InterDomainManager = null;
    /**
     * Naming context and object name passed together to connectToRemoteObject to find the host
     * session factory.
     */
    private static String CONTEXT = "nbsl";
    private static String NAME = "HSFactory";
	
	
	/**
	 * The superclass setup runs first so that getSubject and getServerName are available; then the
	 * portal that every later manager lookup goes through is fetched.
	 */
	public NBSLHostPropertiesAgent(Subject subject, String serverName) {
		super(subject, serverName);		
		initializeHostMgmt(subject, serverName);
	}	

    /**
     * Connects to the Host Session Service
     *
     */
    private synchronized void initializeHostMgmt(Subject sub, String serverName) { 
    	
        debugPrint("in initializeHostMgmt");
        // Looks up the delegate for this subject and server; the portal it returns is the only
        // source of both managers.
        ServerDelegate sd = DelegateControl.getServerDelegate(sub, serverName);
        m_hostSessionPortal = sd.getHostSessionPortal();    
    	
    }
    
    /**
     * To validate the Search Credentials for Exchange and SharePoint Servers   
     *
     */
    public synchronized CredentialsValidationInfo validateCredential( CredentialInfo ci, CredentialsValidationInfo.CredentialsValidationType cvt)
    						throws PortalException{
    	
    	   // Empty holder passed as an out parameter. The remote validation call fills it, and the
    	   // result object is built from it after the try block.
    	   SPSCredentialsHolder credentialsHolder = new SPSCredentialsHolder();
    	   HPControlFacet hpMgrControlFacet = null;  
           try {               
               // Can throw PortalException itself after its reconnect attempts fail; that
               // propagates unchanged, because only the exceptions listed below are caught.
               hpMgrControlFacet = getHPMgrControlFacet();
	           if(hpMgrControlFacet != null) {
	        	    // Field mapping: the client name is sent as the Exchange server, the master
	        	    // server as the SharePoint server, and the mangle key as the token.
	        	    String exchangeServer = ci.getClientName();
	        	    String sharepointServer = ci.getMasterServer();
	        	    String spsUserName = ci.getUserName();
	        	    String spsPassword = ci.getPassWord();
	        	    String sharepointToken = ci.getMangleKey();
	        	    // SHAREPOINT selects validateSPSCredentials; every other type goes to
	        	    // validateExchangeCredentials with the same six arguments.
	        	    if(cvt.equals(CredentialsValidationInfo.CredentialsValidationType.SHAREPOINT)){
	        	    	// The password and token are logged as asterisks so that they do not
	        	    	// appear in the debug output.
	        	    	debugPrint(16, "validateSPSCredentials( " + exchangeServer + ", "  
						       											+ sharepointServer + ", " + spsUserName + ", ********"
						       											+ ", ********, " + credentialsHolder + ")");	        	    	
	        	    	hpMgrControlFacet.validateSPSCredentials(exchangeServer, sharepointServer, spsUserName, spsPassword, sharepointToken, credentialsHolder);
	        	    }
	        	    else {
	        	    	debugPrint(16, "validateExchangeCredentials( " + exchangeServer + ", "  
						       										+ sharepointServer + ", " + spsUserName + ", ********"
						       										+ ", ********, " + credentialsHolder + ")");	        	    	
	        		    hpMgrControlFacet.validateExchangeCredentials(exchangeServer, sharepointServer, spsUserName, spsPassword, sharepointToken, credentialsHolder);
	        	    }
	           }
           } catch (NBSLOpException opException) {
        	   // Operation failures reported by the service are wrapped directly; unlike the
        	   // SystemException branch, this path keeps the cached managers.
        	   errorPrint(opException.getLocalizedMessage());                                
        	   throw new PortalException(opException);
           } catch (NO_PERMISSION permExp) {
        	   errorPrint(permExp.getLocalizedMessage());
               // Access denial is wrapped with the server name, and status 188 is appended.
               PortalException exception = new NBSLAccessDeniedException(
                       getServerName(), (NO_PERMISSION)permExp);
               exception.appendStatus(188);
               throw exception;                
           } catch (TIMEOUT timeoutExp) {
        	   errorPrint(timeoutExp.getLocalizedMessage());
               // Timeouts get status 195 appended; the cached managers are kept.
               PortalException exception = new NBSLTimeoutException(timeoutExp);
               exception.appendStatus(195);
               throw exception;                
           } catch (SystemException sysExp) {
        	   errorPrint(sysExp.getLocalizedMessage());
               // Any other CORBA system error drops the cached managers and resets the portal, so
               // the next call fetches fresh references.
               resetConnection();
               throw new PortalException(sysExp);
           }
           
            // Reached on success, and also when the facet is null; in that case no remote call was
            // made and the holder was never filled.
            CredentialsValidationInfo credentialsValidationInfo = new CredentialsValidationInfo(
          		  credentialsHolder);                
           
           return credentialsValidationInfo;    	
    }
    
	/**
	 * Turns remote FIM nodes into local FimMethodInfo objects, one per node in the same order,
	 * each with the node's header name and its parameter maps. A null array gives null and an
	 * empty array gives an empty array.
	 */
	private FimMethodInfo[] convertFimInfo(FimNode[] fimNodes ) {
		
		FimMethodInfo[] fimMethodInfo = null;
		
		if (null != fimNodes) {
			
			fimMethodInfo = new FimMethodInfo[ fimNodes.length ];					
			for (int i = 0; i < fimNodes.length; i++) {				
				
				fimMethodInfo[i] = new FimMethodInfo();
				(fimMethodInfo[i]).setHeaderName(fimNodes[i].headerName);
				(fimMethodInfo[i]).setFimParamInfos(extractFimEntities( fimMethodInfo[i] , fimNodes[i] ));	
				
			}
		}
				
		return fimMethodInfo;
	}
	
	/**
	 * Builds one FimParamInfo per entity of the node, in order, each holding a new map from
	 * parameter key to value. Within one entity a repeated key keeps the later value. As a side
	 * effect it may set the default value on the given FimMethodInfo.
	 */
	private FimParamInfo[] extractFimEntities(FimMethodInfo fimMethodInfo, FimNode fimNode) {
		FimEntity[] fimEntities = fimNode.fimEntitySeq;
		String strDefaultId = fimNode.defaultId;		
        FimParamInfo[] fimParamInfos = new FimParamInfo[fimEntities.length];

        for (int i = 0; i < fimEntities.length; i++) {
        	
        	fimParamInfos[i] = new FimParamInfo();         	

        	
        	FimParam[] fimParams = fimEntities[i].fimParamSeq;
        	Map fpInfo = new HashMap();

            for (int j = 0; j < fimParams.length; j++) {

            	fpInfo.put(fimParams[j].key, fimParams[j].value);
                // When a parameter's value equals the node's defaultId, the method's default
                // becomes the Display entry of this entity's map. A later match, in this entity or
                // another, overwrites an earlier one.
                if (fimParams[j].value.equals(strDefaultId)) {
                	fimMethodInfo.setDefaultValue(fpInfo.get("Display").toString());
                }
            }
            fimParamInfos[i].setParamValues(fpInfo);
        }
        return fimParamInfos;
    }
	
    /**
     * Fetches the manager from the portal on first use and caches it; later calls return the cache
     * until resetConnection clears it. A SystemException here resets the connection before it is
     * wrapped, and a PortalException from the portal is rethrown as it is.
     */
    private HPManager getHostPropertiesManager() throws PortalException {

        try {
            if (null == m_hpMgr)
            	m_hpMgr = m_hostSessionPortal.getHPManager();
        } catch (NO_PERMISSION permExp) {
           PortalException exception = new NBSLAccessDeniedException(
                    getServerName(), permExp);
            exception.appendStatus(188);
            throw exception;
        } catch (TIMEOUT timeoutExp) {
            PortalException exception = new NBSLTimeoutException(timeoutExp);
            exception.appendStatus(195);
            throw exception;
        } catch (SystemException systemExp) {
            debugPrint("initializeHostMgmt" + systemExp.getMessage());
            resetConnection();
            throw new PortalException(systemExp);
        } catch (ActionFailedException actionFailedException) {
            debugPrint("initializeHostMgmt" + actionFailedException.getMessage());
            throw new PortalException(actionFailedException);
        } catch (PortalException portalException) {
            debugPrint("initializeHostMgmt" + portalException.getMessage());
            throw portalException;
        }
        return m_hpMgr;
    }


	/**
	 * Resolves the host's IP address through the session factory. A null factory becomes a
	 * communication-error PortalException with code -1.
	 */
	public String fetchIPAddress(String hostName) throws PortalException {
		 try {
	    	    if (getHostSessionFactory()==null) {
	                throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
	    	    }
	            // This second getHostSessionFactory call returns the instance cached by the first
	            // one.
	            return getHostSessionFactory().getIPAddress(hostName);
	        } catch (NO_PERMISSION permExp) {
	        	errorPrint(permExp.getLocalizedMessage());
	            PortalException exception = new NBSLAccessDeniedException(
	                    getServerName(), permExp);
	            exception.appendStatus(188);
	            throw exception;
	       } catch (TIMEOUT timeoutExp) {
	        	errorPrint(timeoutExp.getLocalizedMessage());
	            PortalException exception = new NBSLTimeoutException(timeoutExp);
	            exception.appendStatus(195);
	            throw exception;
	        } catch (SystemException sysExp) {
	        	errorPrint(sysExp.getLocalizedMessage());
	            resetConnection();
	            throw new PortalException(sysExp);
	        } catch (ActionFailedException e) {
	        	errorPrint(e.getLocalizedMessage());
	        	// Action failures are handled like system errors here: the cached managers are
	        	// reset before wrapping.
	        	resetConnection();
	        	throw new PortalException(e);
	        }
	}


	/**
	 * Connects once through the portal object service, narrows the result to a HostSessionFactory
	 * and caches it. It is synchronized so that concurrent callers share a single lookup. It
	 * returns null when narrowing yields null, which each caller checks for.
	 */
	public synchronized HostSessionFactory getHostSessionFactory() throws ActionFailedException, SystemException, PortalException {
		if (hostSessionFactory_ == null) {
			ServerDelegate sd = DelegateControl.getServerDelegate(getSubject(), getServerName());
			PortalObjectService objSvc = sd.getPortalObjectService();
	        // CONTEXT and NAME identify the factory in the remote lookup.
	        Object obj = objSvc.connectToRemoteObject(CONTEXT, NAME);
	        HostSessionFactory hsf = HostSessionFactoryHelper.narrow((org.omg.CORBA.Object) obj);
	        if (hsf==null) debugPrint("Null host session factory for: " + obj);
	        hostSessionFactory_ = hsf;
		}
		return hostSessionFactory_;
	}

    /**
     * Drops both cached managers and resets the portal so the next getter call fetches new
     * references. The cached session factory is left in place.
     */
    public void resetConnection() {
        m_hpMgr = null;
        m_InterDomainManager = null;
        m_hostSessionPortal.reset();
    }

	/**
	 * Gets the host-properties manager's query facet and narrows it. After a first SystemException
	 * it resets and retries with count 1, 2 and 3. Example: if the attempts at count 1 and 2 fail
	 * and the one at count 3 succeeds, the facet is returned; a failure at count 3 throws. That
	 * makes at most four attempts, and the loop ends only by success or by a throw.
	 */
	private HPQueryFacet getHpMgrQueryFacet() throws PortalException {

        QueryableFacet qf = null;
        debugPrint("Start  getHpMgrQueryFacet ");
        try {
            qf = getHostPropertiesManager().aqueryFacet();
            debugPrint("End  getHpMgrQueryFacet ");
        } catch (NO_PERMISSION permExp) {
        	debugPrint("NO_PERMISSION exception in getHpMgrQueryFacet " + permExp.getLocalizedMessage());
            PortalException exception = new NBSLAccessDeniedException(
            		serverName_, permExp);
            throw exception;
        } catch (TIMEOUT timeoutExp) {
        	debugPrint("TIMEOUT exception in getHpMgrQueryFacet " + timeoutExp.getLocalizedMessage());
            PortalException exception = new NBSLTimeoutException(timeoutExp);
            throw exception;
        } catch (NBSLOpException opException) {
        	debugPrint("NBSLOpException in getHpMgrQueryFacet " + opException.getLocalizedMessage());
            throw new PortalException(opException);
        } catch (SystemException se) {
            debugPrint("SystemException in getHpMgrQueryFacet " + se.getLocalizedMessage());
            int maxretrys = 3;
            int count = 1;
            boolean isSuceess = false;
            do {
            	// Each attempt first clears the cached manager so getHostPropertiesManager fetches
            	// a new one from the reset portal.
            	resetConnection();
                try {
                    debugPrint("Due to exception we are trying to create a  new session : count " + count);
					// A SystemException while fetching the manager is already turned into
					// PortalException inside getHostPropertiesManager, so it leaves the loop
					// instead of counting as a retry. Only failures of aqueryFacet itself are
					// retried.
					qf = getHostPropertiesManager().aqueryFacet();
                    isSuceess = true;
                } catch (NO_PERMISSION permExp) {
                	debugPrint("NO_PERMISSION exception in getHpMgrQueryFacet " + permExp.getLocalizedMessage());
                    PortalException exception = new NBSLAccessDeniedException(
                    		serverName_, permExp);
                    throw exception;
                } catch (TIMEOUT timeoutExp) {
                	debugPrint("TIMEOUT exception in getHpMgrQueryFacet " + timeoutExp.getLocalizedMessage());
                    PortalException exception = new NBSLTimeoutException(timeoutExp);
                    throw exception;
                } catch (NBSLOpException opException) {
                	debugPrint("NBSLOpException in getHpMgrQueryFacet " + opException.getLocalizedMessage());
                    throw new PortalException(opException);
                } catch (SystemException e) {
                    // Failures before the last attempt are swallowed; the third one is rethrown
                    // wrapped.
                    if (count == maxretrys) {
                    	debugPrint("SystemException in getHpMgrQueryFacet " + e.getLocalizedMessage());
                        throw new PortalException(e);
                    }
                }
                // Also incremented after a success, and the !isSuceess test then ends the loop.
                count++;
            } while (count <= maxretrys && !isSuceess);
        }

        // narrow checks the generic facet and casts it to the host-properties query interface.
        return HPQueryFacetHelper.narrow(qf);
    }

	/**
	 * Same reset-and-retry scheme as getHpMgrQueryFacet, but for the control facet that
	 * validateCredential uses.
	 */
	private HPControlFacet getHPMgrControlFacet() throws PortalException {

        ControlFacet cf = null;
        debugPrint("Start  getHPMgrControlFacet ");
        try {
            cf = getHostPropertiesManager().acontrolFacet();
            debugPrint("End  getHPMgrControlFacet ");
        } catch (NO_PERMISSION permExp) {
        	debugPrint("NO_PERMISSION exception in getHPMgrControlFacet " + permExp.getLocalizedMessage());
            PortalException exception = new NBSLAccessDeniedException(
            		serverName_, permExp);
            throw exception;
        } catch (TIMEOUT timeoutExp) {
        	debugPrint("TIMEOUT exception in getHPMgrControlFacet " + timeoutExp.getLocalizedMessage());
            PortalException exception = new NBSLTimeoutException(timeoutExp);
            throw exception;
        } catch (NBSLOpException opException) {
        	debugPrint("NBSLOpException in getHPMgrControlFacet " + opException.getLocalizedMessage());
            throw new PortalException(opException);
        } catch (SystemException se) {
            debugPrint("SystemException in getHPMgrControlFacet " + se.getLocalizedMessage());
            int maxretrys = 3;
            int count = 1;
            boolean isSuceess = false;
            do {
            	resetConnection();
                try {
                    debugPrint("Due to exception we are trying to create a  new session : count " + count);
					cf = getHostPropertiesManager().acontrolFacet();
                    isSuceess = true;
                } catch (NO_PERMISSION permExp) {
                	debugPrint("NO_PERMISSION exception in getHPMgrControlFacet " + permExp.getLocalizedMessage());
                    PortalException exception = new NBSLAccessDeniedException(
                    		serverName_, permExp);
                    throw exception;
                } catch (TIMEOUT timeoutExp) {
                	debugPrint("TIMEOUT exception in getHPMgrControlFacet " + timeoutExp.getLocalizedMessage());
                    PortalException exception = new NBSLTimeoutException(timeoutExp);
                    throw exception;
                } catch (NBSLOpException opException) {
                	debugPrint("NBSLOpException in getHPMgrControlFacet " + opException.getLocalizedMessage());
                    throw new PortalException(opException);
                } catch (SystemException e) {
                    if (count == maxretrys) {
                    	debugPrint("SystemException in getHPMgrControlFacet " + e.getLocalizedMessage());
                        throw new PortalException(e);
                    }
                }
                count++;
            } while (count <= maxretrys && !isSuceess);
        }

        return HPControlFacetHelper.narrow(cf);
    }
	
	/**
	 * Same reset-and-retry scheme as the host-properties facet getters, applied to the
	 * inter-domain manager's query facet.
	 */
	private InterDomainQueryFacet getInterDomainQueryFacet() throws PortalException { 
        QueryableFacet qf = null;
        debugPrint("Start  getHpMgrQueryFacet ");
        try {
            qf = getInterDomainManager().aqueryFacet();
            debugPrint("End  getInterDomainQueryFacet ");
        } catch (NO_PERMISSION permExp) {
        	debugPrint("NO_PERMISSION exception in getInterDomainQueryFacet " + permExp.getLocalizedMessage());
            PortalException exception = new NBSLAccessDeniedException(
            		serverName_, permExp);
            throw exception;
        } catch (TIMEOUT timeoutExp) {
        	debugPrint("TIMEOUT exception in getInterDomainQueryFacet " + timeoutExp.getLocalizedMessage());
            PortalException exception = new NBSLTimeoutException(timeoutExp);
            throw exception;
        } catch (NBSLOpException opException) {
        	debugPrint("NBSLOpException in getInterDomainQueryFacet " + opException.getLocalizedMessage());
            throw new PortalException(opException);
        } catch (SystemException se) {
            debugPrint("SystemException in getInterDomainQueryFacet " + se.getLocalizedMessage());
            int maxretrys = 3;
            int count = 1;
            boolean isSuceess = false;
            do {
            	resetConnection();
                try {
                    debugPrint("Due to exception we are trying to create a  new session : count " + count);
					// A SystemException while fetching the manager surfaces as PortalException
					// from getInterDomainManager and is not retried.
					qf = getInterDomainManager().aqueryFacet();
                    isSuceess = true;
                } catch (NO_PERMISSION permExp) {
                	debugPrint("NO_PERMISSION exception in getInterDomainQueryFacet " + permExp.getLocalizedMessage());
                    PortalException exception = new NBSLAccessDeniedException(
                    		serverName_, permExp);
                    throw exception;
                } catch (TIMEOUT timeoutExp) {
                	debugPrint("TIMEOUT exception in getInterDomainQueryFacet " + timeoutExp.getLocalizedMessage());
                    PortalException exception = new NBSLTimeoutException(timeoutExp);
                    throw exception;
                } catch (NBSLOpException opException) {
                	debugPrint("NBSLOpException in getInterDomainQueryFacet " + opException.getLocalizedMessage());
                    throw new PortalException(opException);
                } catch (SystemException e) {
                    if (count == maxretrys) {
                    	debugPrint("SystemException in getInterDomainQueryFacet " + e.getLocalizedMessage());
                        throw new PortalException(e);
                    }
                }
                count++;
            } while (count <= maxretrys && !isSuceess);
        }
        return InterDomainQueryFacetHelper.narrow(qf);
	}
	
    /**
     * Fetches the inter-domain manager on first use and caches it. A SystemException resets the
     * connection before it is wrapped, while an ActionFailedException is wrapped without a reset.
     */
    private InterDomainManager getInterDomainManager() throws PortalException {

        if (null == m_InterDomainManager) {
            try {
                m_InterDomainManager = m_hostSessionPortal
                        .getInterDomainManager();
            } catch (NO_PERMISSION permExp) {
                PortalException exception = new NBSLAccessDeniedException(
                        getServerName(), permExp);
                exception.appendStatus(188);
                throw exception;
            } catch (TIMEOUT timeoutExp) {
                PortalException exception = new NBSLTimeoutException(
                        timeoutExp);
                exception.appendStatus(195);
                throw exception;
            } catch (SystemException sysExp) {
                debugPrint("SystemException exception in initializeIndexMgr "+ sysExp.getLocalizedMessage());
                resetConnection();
                throw new PortalException(sysExp);
            } catch (ActionFailedException actionFailedException) {
                PortalException exception = new PortalException(actionFailedException);
                throw exception;
            }
        }
        return m_InterDomainManager;
    }

	
    /**
     * Returns all target master servers known to the host properties service.
     */
	public String[] getAllTargetMasterServers() throws PortalException {
		// Ends up null only if the remote call returns null; every failure path throws.
		String[] masterServerList = null;
		 try {
			 masterServerList = getHpMgrQueryFacet().getAllTargetMasterServers();
		 } catch (NBSLOpException opException) {
        	 debugPrint(opException.getLocalizedMessage());                                
        	 throw new PortalException(opException);
         } catch (NO_PERMISSION permExp) {
        	 debugPrint(permExp.getLocalizedMessage());
             PortalException exception = new NBSLAccessDeniedException(
                     getServerName(), (NO_PERMISSION)permExp);
             exception.appendStatus(188);
             throw exception;                
         } catch (TIMEOUT timeoutExp) {
        	 debugPrint(timeoutExp.getLocalizedMessage());
             PortalException exception = new NBSLTimeoutException(timeoutExp);
             exception.appendStatus(195);
             throw exception;                
         } catch (SystemException sysExp) {
        	 debugPrint(sysExp.getLocalizedMessage());
             resetConnection();
             throw new PortalException(sysExp);
         } catch (PortalException portalExp) {
             // A PortalException from the facet getter already has its mapping, so it is rethrown
             // as it is. The final catch turns any other exception into a communication-error
             // PortalException.
             throw portalExp;
         }catch(Exception e){
        	 e.printStackTrace();
        	 throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
        }
		 	return masterServerList;
	}

	
	/**
     * Returns the import SLPs of the given target master server for the
     * given storage unit and data classification.
     */
	public String[] getImportSLPsFromTargetMaster(String targetMasterServerName, String storageName, String dataClassificationName ) throws PortalException {
		
		 try {
			 // Describes the source storage unit and data classification for which the target
			 // master is asked to list matching import SLPs.
			 SourceProperties 	srcprop = new SourceProperties(){};
			 srcprop.stuName  		 = storageName;
			 srcprop.dataClassification = dataClassificationName;
			 srcprop.retentionType	 = 0;
			 TargetInfo targetInfo = getInterDomainQueryFacet().getImportSLPsForStuFromTargetMaster(targetMasterServerName,srcprop);
			 // Only the SLP sequence of the target info is returned.
			 return targetInfo.slpSeq;
		 } catch (NBSLOpException opException) {
        	 debugPrint(opException.getLocalizedMessage());                                
        	 throw new PortalException(opException);
         } catch (NO_PERMISSION permExp) {
        	 debugPrint(permExp.getLocalizedMessage());
             PortalException exception = new NBSLAccessDeniedException(
                     getServerName(), (NO_PERMISSION)permExp);
             exception.appendStatus(188);
             throw exception;                
         } catch (TIMEOUT timeoutExp) {
        	 debugPrint(timeoutExp.getLocalizedMessage());
             PortalException exception = new NBSLTimeoutException(timeoutExp);
             exception.appendStatus(195);
             throw exception;                
         } catch (SystemException sysExp) {
        	 debugPrint(sysExp.getLocalizedMessage());
             resetConnection();
             throw new PortalException(sysExp);
         } catch (PortalException portalExp) {
             throw portalExp;
         } catch(Exception e){
        	 // Here, unlike in getAllTargetMasterServers, any other exception is only printed, and
        	 // execution falls through to return null.
        	 e.printStackTrace();
        }
         return null;
	}
	
		
	/**
     * Returns the replication target information of the given target
     * master server for the given storage server type.
     */
	public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster( String targetMasterServerName, STORAGE_SERVER_TYPE type ) throws PortalException {
		try {
			 // Fetched through the retrying getter. The next line replaces the reference with one
			 // that carries the longer round-trip timeout, for this call only, because the getter
			 // hands out a new reference without the override next time.
			 InterDomainQueryFacet idFacet  = getInterDomainQueryFacet();
			 idFacet 						= InterDomainQueryFacetHelper.narrow(setTimeoutPolicyOverRide(idFacet));// Overrides the default timeout with a longer one.
			 Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfo[] targetInfo = idFacet.getReplicationTargetInfoFromTargetMaster(targetMasterServerName,type);
			 // Converts the remote structs into the local ReplicationTargetInfo objects.
			 return ReplicationTargetInfoConvertor.convertReplicationTargetInfo(targetInfo);
		 } catch (NBSLOpException opException) {
        	 debugPrint(opException.getLocalizedMessage());                                
        	 throw new PortalException(opException);
         } catch (NO_PERMISSION permExp) {
        	 debugPrint(permExp.getLocalizedMessage());
             PortalException exception = new NBSLAccessDeniedException(
                     getServerName(), (NO_PERMISSION)permExp);
             exception.appendStatus(188);
             throw exception;                
         } catch (TIMEOUT timeoutExp) {
        	 debugPrint(timeoutExp.getLocalizedMessage());
             PortalException exception = new NBSLTimeoutException(timeoutExp);
             exception.appendStatus(195);
             throw exception;                
         } catch (SystemException sysExp) {
        	 debugPrint(sysExp.getLocalizedMessage());
             resetConnection();
             throw new PortalException(sysExp);
         } catch (PortalException portalExp) {
             throw portalExp;
         } catch(Exception e){
        	 // Other exceptions are printed and the method returns null.
        	 e.printStackTrace();
        }
         return null;
	}

	/**
	 * Same pattern as fetchIPAddress, returning the factory's resilient network status for the
	 * host as an int.
	 */
	public int fetchResilentNetworkStatus(String hostName)
			throws PortalException {
		try {
	    	    if (getHostSessionFactory()==null) {
	                throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
	    	    }
	            return getHostSessionFactory().getResilentNetworkStatus(hostName);
	        } catch (NO_PERMISSION permExp) {
	        	errorPrint(permExp.getLocalizedMessage());
	            PortalException exception = new NBSLAccessDeniedException(
	                    getServerName(), permExp);
	            exception.appendStatus(188);
	            throw exception;
	       } catch (TIMEOUT timeoutExp) {
	        	errorPrint(timeoutExp.getLocalizedMessage());
	            PortalException exception = new NBSLTimeoutException(timeoutExp);
	            exception.appendStatus(195);
	            throw exception;
	        } catch (SystemException sysExp) {
	        	errorPrint(sysExp.getLocalizedMessage());
	            resetConnection();
	            throw new PortalException(sysExp);
	        } catch (ActionFailedException e) {
	        	errorPrint(e.getLocalizedMessage());
	        	resetConnection();
	        	throw new PortalException(e);
	        }
	}

	/**
	 * Returns a new reference to the same remote object with a relative round-trip timeout added
	 * on top of its existing policies; the reference passed in keeps its own policies. The policy
	 * counts in 100-nanosecond units, and 10000 of those make one millisecond. Example: a
	 * configured 300000 becomes 3,000,000,000 units, which is 300 seconds.
	 */
	private static org.omg.CORBA.Object setTimeoutPolicyOverRide(org.omg.CORBA.Object qf) {
	    
		long clientTimeout	=	NbjConfig.getCORBALongTimeout();
	    long longTimeout	=	clientTimeout*10000L;
	    Policy  [] policy_override = new Policy[1];
	    RelativeRoundtripTimeoutPolicy testTimeout = new RelativeRoundtripTimeoutPolicy(longTimeout);
	    policy_override[0] = testTimeout;
	    qf = qf._set_policy_override( policy_override, SetOverrideType.ADD_OVERRIDE);
	 
	return qf;
	}

	/**
	 * Same pattern as fetchIPAddress, returning the factory's getHostName result for the given
	 * string.
	 */
	public String fetchNameFromIPAddress(String hostName)
			throws PortalException {
		
		 try {
	    	    if (getHostSessionFactory()==null) {
	                throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
	    	    }
	            return getHostSessionFactory().getHostName(hostName);
	        } catch (NO_PERMISSION permExp) {
	        	errorPrint(permExp.getLocalizedMessage());
	            PortalException exception = new NBSLAccessDeniedException(
	                    getServerName(), permExp);
	            exception.appendStatus(188);
	            throw exception;
	       } catch (TIMEOUT timeoutExp) {
	        	errorPrint(timeoutExp.getLocalizedMessage());
	            PortalException exception = new NBSLTimeoutException(timeoutExp);
	            exception.appendStatus(195);
	            throw exception;
	        } catch (SystemException sysExp) {
	        	errorPrint(sysExp.getLocalizedMessage());
	            resetConnection();
	            throw new PortalException(sysExp);
	        } catch (ActionFailedException e) {
	        	errorPrint(e.getLocalizedMessage());
	        	resetConnection();
	        	throw new PortalException(e);
	        }
	}
	
	public FimMethodInfo[] fetchFIMMethods() throws PortalException {
		
		FimNode[] fimNodes = null;
		
		 try {
			 // Reads every FIM parameter configuration node from the host-properties query facet;
			 // the conversion happens after the try block.
			 fimNodes = getHpMgrQueryFacet().getAllFimParamConfigInfos();			 
		 } catch (NBSLOpException opException) {
        	 debugPrint(opException.getLocalizedMessage());                                
        	 throw new PortalException(opException);
         } catch (NO_PERMISSION permExp) {
        	 debugPrint(permExp.getLocalizedMessage());
             PortalException exception = new NBSLAccessDeniedException(
                     getServerName(), (NO_PERMISSION)permExp);
             exception.appendStatus(188);
             throw exception;                
         } catch (TIMEOUT timeoutExp) {
        	 debugPrint(timeoutExp.getLocalizedMessage());
             PortalException exception = new NBSLTimeoutException(timeoutExp);
             exception.appendStatus(195);
             throw exception;                
         } catch (SystemException sysExp) {
        	 debugPrint(sysExp.getLocalizedMessage());
             resetConnection();
             throw new PortalException(sysExp);
         } catch (PortalException portalExp) {
             throw portalExp;
         } catch(Exception e){
        	 e.printStackTrace();
         }
		 
		 // After another caught Exception, fimNodes is still null here, so this
		 // method returns null rather than throwing.
		 return convertFimInfo(fimNodes);
	}
	
}
