package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManager;
import Symantec.NetBackup.SL.ClientMgmt.ClientManager;
import Symantec.NetBackup.SL.CloudMgmt.CloudManager;
import Symantec.NetBackup.SL.CloudPointMgmt.CloudPointManager;
import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManager;
import Symantec.NetBackup.SL.HPMgmt.HPManager;
import Symantec.NetBackup.SL.IndexMgmt.IndexManager;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManager;
import Symantec.NetBackup.SL.KMS.KeyMgmtServiceMgr;
import Symantec.NetBackup.SL.LicMgmt.LicenseManager;
import Symantec.NetBackup.SL.MediaMgmt.MediaManager;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NCFMgmt.NCFManager;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.RecoveryMgmt.DBRestoreManager;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManager;
import Symantec.NetBackup.SL.ServiceManagerEx;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManager;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.HostSession;
import Veritas.NetBackup.HostSessionFactory;
import Veritas.NetBackup.HostSessionFactoryHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.common.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.shared.VxATPrincipal;
import vrts.shared.security.vxat.atwrapper.VxATException;
import vrts.shared.security.vxat.atwrapper.VxATObject;
import vrts.shared.security.vxat.atwrapper.VxATSupplier;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.TimerThread;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Creates the HostSession to a NetBackup server and lazily obtains
 * the NBSL managers through it.
 */
public class HostSessionHelper implements FrameworkConstants {

    /**
     * Host session
     */
    private HostSession hostSession_ = null;

    /**
     * Device Manager instance
     */
    private DeviceManager deviceMgr_ = null;

    /*
     * The Storage Service Manager
     */
    private StorageServiceManager m_StorageServiceMgr = null;

    /*
     * The Index Manager
     */
    private IndexManager m_IndexMgr = null;

    /*
     * The InterDomain Manager
     */
    private InterDomainManager m_InterDomainManager = null;

    /**
     * The Storage Unit Manager
     */
    private StorageUnitManager m_StorageUnitMgr = null;

    /*
     * The ServiceManagerEx
     */
    private ServiceManagerEx m_ServiceManagerEx = null;

    /**
     * The license manager
     */
    private LicenseManager m_licenseMgr = null;

    /**
     * The media management
     */
    private MediaManager m_MediaMgmt = null;

    /*
     * Hypervisor Mgr
     */
    private Symantec.NetBackup.SL.HPMgmt.HPManager m_HPMgr = null;

    private final static String CONTEXT = "nbsl";
    private final static String NAME    = "HSFactory";

    /**
     * The FAT service manager
     */
    private FATServiceManager m_FATServiceMgr = null;

    /*
     * Manages the policies functionality
     */
    private PolicyManager policyMgr_ = null;

    /**
     * Disk service utility
     */
    private DiskServiceManager diskServiceMgr_ = null;

    /**
     * Converged Storage Device Manager
     */
    private NCFManager ncfMgr_ = null;

    /**
     * Cloud Service Provider Manager
     */
    private CloudManager cloudMgr_ = null;

    /**
     * Snapshots When Efficient - Manager
     */
    private CloudPointManager cloudPointMgr_ = null;

    /**
    * Key Manager for Key Management Service (KMS)
    */
    private KeyMgmtServiceMgr keyMgmtServiceMgr_ = null;

    /**
     * Handle to the shared heartbeat timer
     */
    private static HeartBeat heartBeat = null;
    private CredentialRenewal credRenewal = null;
    
    //Application Manager
    private ApplicationsManager applicationMgr = null;

    /**
     * The DB restore manager
     */
    private DBRestoreManager dbRestoreManager = null;

    /**
     * The Client manager
     */
    private ClientManager clientManager = null;

    // The default debug level of this class.
    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * The subject is fixed for the helper's life, and credential renewal reads its principals on
     * every run.
     */
    private final Subject subject_;    
    private final String serverName_;

    /**
     * The header prepended to debug prints
     */
    protected String debugHeader_;

    /**
     * Constructor
     */
    protected HostSessionHelper(Subject subject, String serverName) {
	subject_ = subject;
	serverName_ = serverName;
        debugHeader_ = "ICACHE.HostSessionHelper-> ";
    }

    public Subject getSubject() {
        return subject_;
    }

    public String getServerName() {
	return serverName_;
    }

    /**
    * Returns the host session, creating it on first use.
    */
    public synchronized HostSession getHostSession() 
	throws PortalException, ActionFailedException {
	if (hostSession_ == null) {
	    ServerDelegate serverDelegate = 
		DelegateControl.getServerDelegate(getSubject(), getServerName());
	    PortalObjectService objSvc = serverDelegate.getPortalObjectService();
	    // The remote object is looked up by the CONTEXT and NAME constants.
	    Object obj = objSvc.connectToRemoteObject(CONTEXT,NAME);
	    try {
		HostSessionFactory hsf = HostSessionFactoryHelper.narrow(
                        (org.omg.CORBA.Object) obj);
                // With no factory, the session stays null and the method returns null after the
                // host type step below.
                if (hsf == null) {
                    debugPrint("Null host session factory for: " + obj);
                } else {
		    String localHost;
		    try {
			localHost = InetAddress.getLocalHost().getHostName();
		    } catch (UnknownHostException e) {
			// When the local name cannot be resolved, the server name is used as the client host.
			localHost = getServerName();
		    }
		    
                    // The client is identified as the local host name followed by ",JAVA_GUI",
                    // together with the locale that is sent to bpjava.
                    hostSession_ = hsf.getHostSession(
						      localHost+",JAVA_GUI",
						      ServerRequest.getLocaleSentToBpjava());

		    if (hostSession_ == null) {
                        debugPrint("Null host session for: " + getServerName());
                    }

		    //Initialize Heartbeat and Credential renewal on the first get.
		    if (hostSession_ != null) {
			if (heartBeat == null) {
                            // heartBeat is static, so one timer serves every helper. As an inner
                            // class it pings only the session of the helper that created it. Any
                            // helper's destroy() stops it, and the next session built on any
                            // helper starts a new one.
                            heartBeat = new HeartBeat();
                            heartBeat.start();
			}
			// Credential renewal starts only for a subject that carries a VxATPrincipal, so
			// insecure sessions get no renewal thread. credRenewal belongs to this helper and
			// survives reset(), so a session rebuilt after a reset does not start a second one.
			if (null == credRenewal && 
			    null != getVxATPrincipalFromSubject(subject_)) {
			    credRenewal = new CredentialRenewal();
			    credRenewal.start();
			}
		    }
		}
	    } catch (org.omg.CORBA.SystemException e) {
		// A permission failure also retries the bpjava connection to this server before the error
		// is rethrown. Any other CORBA system error is only wrapped.
		if(e instanceof org.omg.CORBA.NO_PERMISSION) {
		    HostConnectionsMgr.retryBpJavaConnection(getServerName(),
							     false);
		}
		throw new PortalException(e);
	    }

            // On a master server, reload the services info; a failure here is only logged.
            try {
                HostGenderPortal hostGenderPortal = serverDelegate.getHostGenderDelegate();
                HostGenderInfo hostGenderInfo = null;

                // A null info or any other failure here lands in the catch below and is only
                // logged. It never stops the session from being returned. This step runs only when
                // the session was null on entry, and reloads the services only if creation set it.
                hostGenderInfo = hostGenderPortal.getHostGenderInfo(false);
                if (hostSession_ != null
                    && hostGenderInfo.getHostTypeString().equalsIgnoreCase("Master")) {
                    // This runs while the monitor is still held. The nested getHostSession()
                    // re-enters it and, with hostSession_ now set, returns that session without
                    // connecting again.
                    getServiceMangerEx().getAllServicesInfo();
                }
            } catch (Exception e) {
                // getMessage() can be null, for instance for a NullPointerException from a null
                // info, and the log then shows "null".
                debugPrint("getAllServicesInfo() failed "+e.getMessage());
            }
	}
	return hostSession_;
    }

    /*
     * Helper to extract the VxATPrincipal from the subject. Insecure mode = no VxATPrincipal. 
     */
    public static VxATPrincipal getVxATPrincipalFromSubject(Subject subject) {
	final Set<VxATPrincipal> principals = subject.getPrincipals(VxATPrincipal.class);
	VxATPrincipal principal = null;
	try {
	    // Only the first principal is taken. If the subject holds several, which one comes first
	    // depends on the set's iteration order. An empty set means insecure mode and yields null.
	    // A null subject throws NullPointerException.
	    principal = principals.iterator().next();
	} catch (NoSuchElementException nsee) {          
	    Debug.println(4, "Did not find VxATPrincipal in subject");
          // insecure mode, no VxATPrincipal should be found.
	}
	return principal;
    }

    /*
     * 
     * Helper to extract credential information from VxATPrincipal and renew credentials using the VxATObject.
     * <br> retries - the number of attempts to make on failure.
     */
    private static void renewCreds(final VxATPrincipal atPrincipal, int retries) 
        throws InterruptedException
    {
	if (null == atPrincipal) {
	    System.out.println("No VxATPrincipal found (insecure mode), skipping credential renewal.");
	    return;
	}
        // Get an instance of the VxATObject and renew credentials using the VxATObject.
        VxATObject authenticator = VxATSupplier.getVxATObject();
        if (authenticator != null) {
            try {
                // no delay the first time.
                String cred = authenticator.renewCredentials(atPrincipal.getName(), atPrincipal.getDomainName(), atPrincipal.getDomainType(), atPrincipal.getBrokerName(), atPrincipal.getBrokerPort());
		Debug.println(4, "Renewed Credentials" + (cred != null ? "" : " (none returned)"));
            } catch (VxATException vxatEx) {
                System.out.println("Unexpected error occurred during VxAT credential renewal: " + vxatEx.getVxATErrorId());
                System.out.println("VxAt: " + vxatEx.getMessage());
		// retries counts total attempts: 3 allows at most three tries with a one-second pause
		// between them, and 1 allows a single try. An interrupt during the pause propagates out of
		// the timer's runMethod.
		if(--retries > 0) {
		    Thread.sleep(1000); // wait a second.
		    renewCreds(atPrincipal, retries);
		}
            }
        } else {
            System.out.println("Unable to load client vxat library.");
        }
    }


    /**
    * Utility to clear the host session
    */
    public synchronized void reset() {
	debugPrint("Start of Reset");
	if (hostSession_ != null) {
	    //
	    // If the ping throws a system exception the host session is dead,
	    // so set all handles (session, managers, etc..) to null.
	    //
	    try {		 
		// Only a CORBA system exception from the ping counts as a dead session; a live session
		// keeps all cached managers. The timers keep running, and the heartbeat skips its ping
		// while the session is null.
		hostSession_.ping();
	    } catch (org.omg.CORBA.SystemException e){
		debugPrint("System exception set the objects to null ");
		// Every cached manager belongs to the dead session, so all are dropped. The getters then
		// fetch fresh ones through a new session.
		hostSession_ = null;	
		deviceMgr_ = null;
		m_MediaMgmt = null;
		m_StorageServiceMgr = null;
		m_FATServiceMgr = null;
 		m_licenseMgr = null;
 		diskServiceMgr_ = null;
 		policyMgr_ = null;
		ncfMgr_ = null;                
                m_IndexMgr = null;
		m_InterDomainManager = null;
                m_StorageUnitMgr = null;
                m_ServiceManagerEx = null;
                m_HPMgr = null;
		cloudMgr_ = null;
		cloudPointMgr_ = null;
                keyMgmtServiceMgr_ = null;
		applicationMgr = null;

		dbRestoreManager = null;

		clientManager = null;
	    }
	}
	debugPrint("End of Reset");
    }
   /**
     * A timer thread that periodically pings the host session
     * to keep the NBSL connection alive.
     */
    private class HeartBeat extends TimerThread {
       /* constructor. Pings every 40 minutes (1000 * 60 * 40 milliseconds).
        */
        public HeartBeat() {
            // 1000 * 60 * 40 = 2,400,000 ms between pings.
            super((long)1000 * 60 * 40, "HeartBeat");  // every 40 minutes
        }

        /**
         * Thread's activity is done here: sends a ping to NBSL
         * if there is a host session.
         */
        public void runMethod() throws InterruptedException {
            Debug.println(4, "HeartBeat::runMethod- Sending HeartBeat to NBSL.");
            // send a heartbeat to NBSL
            if (hostSession_ != null) {
                hostSession_.ping();
            }
        }
    }
    
   /**
     * A credential Renewal thread.
     * Renews the VxAT credentials every 18 hours.
     * This is the VxAT heartbeat.
     */
    private class CredentialRenewal extends TimerThread {
	// run every 18 hours (1000 ms * 60 seconds * 60 minutes * 18 hours)
	public CredentialRenewal() {
	    // 1000 * 60 * 60 * 18 = 64,800,000 ms. The first factor is made long, so the product is
	    // computed in long arithmetic.
	    super((long)1000 * 60 * 60 * 18, "CredentialRenewal"); 
        }
        public void runMethod() throws InterruptedException {
	    // The principal is read from the subject on every run, so a principal added or removed
	    // later is picked up. When none is found, the run only logs and returns.
	    renewCreds(getVxATPrincipalFromSubject(subject_), 3);
        }
    }


    void destroy() {
        try {
            // With no session, nothing happens here, and any running timers keep running.
            if (hostSession_ != null) {
                /**
                 * Call destroy on the hostsession_ now.
                 */
                try {
                    // The session is destroyed before the timers stop and the fields are cleared.
                    // An exception from destroy is only printed, so the cleanup still runs.
                    hostSession_.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stopping the static heartbeat here ends pinging for every helper, not only this
                // one.
                if (heartBeat != null) {
                    heartBeat.stopTimer();
                    heartBeat = null;
                }

		if(credRenewal != null) {
		    credRenewal.stopTimer();
		    credRenewal = null;
		}
                hostSession_ = null;
                deviceMgr_ = null;
		m_MediaMgmt = null;
                m_StorageServiceMgr = null;
                m_FATServiceMgr = null;
		m_licenseMgr = null;
                diskServiceMgr_ = null;
		policyMgr_ = null;
		ncfMgr_ = null;
                m_IndexMgr = null;
		m_InterDomainManager = null;
		m_StorageUnitMgr = null;
                m_ServiceManagerEx = null;
                m_HPMgr = null;
		cloudMgr_ = null;
		cloudPointMgr_ = null;
                keyMgmtServiceMgr_ = null;
		applicationMgr = null;

		dbRestoreManager = null;

		clientManager = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the Policy Manager associated with this session
     * 
     * @return a PolicyManager instance.
     */   
    public PolicyManager getPolicyManager() throws PortalException,
                                                   ActionFailedException {

        if (policyMgr_ == null)
        {       
            try 
            {
                
                // Here both NBSL and CORBA system errors are wrapped into PortalException. The
                // cloud point and applications getters follow the same rule.
                policyMgr_ = getHostSession().getPolicyManager();
            }
            catch (Symantec.NetBackup.SL.NBSLOpException e) 
            {
                throw new PortalException(e);
            }
            catch (org.omg.CORBA.SystemException e) 
            {
                throw new PortalException(e);
            }        
        }
        return policyMgr_;
    }

    /**
     * Returns CloudPointManager instance associated with this session.
     * @return CloudPointManager instance.
     * @throws PortalException
     * @throws ActionFailedException
     */
    public CloudPointManager getCloudPointManager() throws PortalException,
                                                   ActionFailedException {

        if (cloudPointMgr_ == null)
        {       
            try 
            {
                
                cloudPointMgr_ = getHostSession().getCloudPointManager();
            }
            catch (Symantec.NetBackup.SL.NBSLOpException e) 
            {
                throw new PortalException(e);
            }
            catch (org.omg.CORBA.SystemException e) 
            {
                throw new PortalException(e);
            }        
        }
        return cloudPointMgr_;
    }
    
    //Get method for Application manager for getting the instance throughout the session
	public ApplicationsManager getApplicationManager() throws PortalException,
	ActionFailedException {
		if (applicationMgr == null) {
			try {
				
				applicationMgr = getHostSession().getApplicationsManager();
			} catch (Symantec.NetBackup.SL.NBSLOpException nbslExcp) {
				throw new PortalException(nbslExcp);
			} catch (org.omg.CORBA.SystemException systemExcp) {
				throw new PortalException(systemExcp);
			}
		}
		return applicationMgr;
	}	

    /**
     * Returns the device manager associated with this session.
     */
    public DeviceManager getDeviceMgr() throws PortalException {
        if (deviceMgr_ == null) {
            try {
                // Here ActionFailedException is wrapped into PortalException, while CORBA system
                // exceptions pass through unwrapped. getStorageUnitManager follows the same rule.
                deviceMgr_ = getHostSession().getDeviceManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            } catch (ActionFailedException e) {
                throw new PortalException(e);
            }
        }
        return deviceMgr_;
    }

    /**
     * Returns StorageServiceManager interface instance.
     * @return StorageServiceManager interface
     */
    public StorageServiceManager getStorageServiceManager() 
	throws ActionFailedException, PortalException {
        if (m_StorageServiceMgr == null) {
            try {
                // Only NBSL errors are wrapped here; ActionFailedException and CORBA system
                // exceptions reach the caller as they are. The index, interdomain, license, media,
                // disk, NCF, cloud, KMS, DB restore and client getters behave the same way.
                m_StorageServiceMgr = getHostSession().getStorageServiceManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_StorageServiceMgr;
    }

    /**
     * Returns IndexManager interface instance.
     * @return IndexManager interface
     */
    public IndexManager getIndexManager()
        throws ActionFailedException, PortalException {
        if (m_IndexMgr == null) {
            try {
                m_IndexMgr = getHostSession().getIndexManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_IndexMgr;
    }

    /**
     * Returns InterDomainManager interface instance.
     * @return InterDomainManager interface
     */
    public InterDomainManager getInterDomainManager()
        throws ActionFailedException, PortalException {
        if (m_InterDomainManager == null) {
            try {
                m_InterDomainManager = getHostSession().getInterDomainManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_InterDomainManager;
    }    

    /**
     * Returns ServiceManagerEx interface instance
     * @return ServiceManagerEx interface
     */
    public ServiceManagerEx getServiceMangerEx()
        throws ActionFailedException, PortalException, org.omg.CORBA.SystemException {
        // Fetching the session first means a call on a fresh helper creates it. For master
        // servers, getHostSession() itself calls this method.
        HostSession session = getHostSession();

        if (m_ServiceManagerEx == null) {
            if (session == null) {
                // this situation is almost certainly an error in the framework
                throw new PortalException(-1, LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }

            try {
                m_ServiceManagerEx = getHostSession().getServiceManagerEx();
                // The consumer is registered only when the manager is first obtained; a cached
                // manager is not registered again.
                m_ServiceManagerEx.registerEventConsumer(null, 0);
            } catch (NBSLOpException excp) {
                throw new PortalException(excp);
            }
        } else {
	    //
	    // Ping the session to check that it is still alive.
	    //
	    if (session != null) {
		// Pinging on reuse surfaces a dead session as a CORBA system exception, which this method
		// passes to the caller unwrapped.
		session.ping();
	    } 
	}
        return m_ServiceManagerEx;
    }

    /**
     * Returns the storage unit manager associated with this session.
     * @return StorageUnitManager interface
     */
    public StorageUnitManager getStorageUnitManager()
        throws PortalException {
        if (m_StorageUnitMgr == null) {
            try {
                m_StorageUnitMgr = getHostSession().getStorageUnitManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            } catch (ActionFailedException e) {
                throw new PortalException(e);
            }
        }
        return m_StorageUnitMgr;
    }

    /**
     * Returns the FATServiceManager associated with this session.
     * @return FATServiceManager interface
     */
    public FATServiceManager getFATServiceManager()
        throws ActionFailedException, PortalException {
        if (m_FATServiceMgr == null) {
        HostSession session = getHostSession();

            if (session == null) {
                // this situation is almost certainly an error in the framework
                throw new PortalException(-1, LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }

            try {
                m_FATServiceMgr = session.getFATServiceManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_FATServiceMgr;
    }

    /**
     * Returns the LicenseManager associated with this session.
     * @return LicenseManager interface
     */
    public LicenseManager getLicenseManager() throws ActionFailedException, PortalException {
        if (m_licenseMgr == null) {
            try {
                m_licenseMgr = getHostSession().getLicenseManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_licenseMgr;
    }
    /**
     * Returns the MediaManager associated with this session.
     * @return MediaManager interface
     */
    public MediaManager getMediaMgmt() throws ActionFailedException, PortalException {
        if (m_MediaMgmt == null) {
            try {
                m_MediaMgmt = getHostSession().getMediaServiceManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_MediaMgmt;
    }

    /**
     *  Returns the Disk Service Manager
     * 
     *  @return DiskServiceManager interface
     */
    public DiskServiceManager getDiskServiceMgr() throws ActionFailedException, PortalException {
        if (diskServiceMgr_ == null) {
            try {
                diskServiceMgr_ = getHostSession().getDiskServiceManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return diskServiceMgr_;
    }

    /**
     * Returns the Converged Storage Device Manager
     * @return NCFManager interface
     * @throws ActionFailedException
     * @throws PortalException
     */
    public NCFManager getNCFManager() 
    throws ActionFailedException, PortalException {
        if (ncfMgr_ == null) {
            try {
                ncfMgr_ = getHostSession().getNCFManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return ncfMgr_;
    }

    /**
     * Returns the HPManager
     * @return HPManager interface
     */
    public HPManager getHPManager()
        throws ActionFailedException, PortalException {
        if (m_HPMgr == null) {
            HostSession session = getHostSession();

            if (session == null) {
                // this situation is almost certainly an error in the framework
                throw new PortalException(-1, LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }
            try {
                // The FAT service manager is obtained before the HP manager.
                m_FATServiceMgr = session.getFATServiceManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
            try {
                m_HPMgr = session.getHPManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_HPMgr;
    }

    /**
     * @return CloudManager interface
     */
    public CloudManager getCloudServiceMgr() throws ActionFailedException, PortalException {
        if (cloudMgr_ == null) {
            try {
                cloudMgr_ = getHostSession().getCloudManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return cloudMgr_;
    }
    
    /**
     * @return KeyMgmtServiceMgr interface
     */
    public KeyMgmtServiceMgr getKMSManager() throws ActionFailedException, PortalException {
        if (keyMgmtServiceMgr_ == null) {
            try {
                keyMgmtServiceMgr_ = getHostSession().getKMSManager();
            } catch (Symantec.NetBackup.SL.NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return keyMgmtServiceMgr_;
    }

    /**
     * Returns the DBRestoreManager associated with this session.
     */
    public DBRestoreManager getDBRestoreManager() 
	throws ActionFailedException, PortalException {

	if (dbRestoreManager == null) {
	    try {
		dbRestoreManager = getHostSession().getDBRestoreManager();
	    } catch (Symantec.NetBackup.SL.NBSLOpException e) {
		throw new PortalException(e);
	    }
	}
	return dbRestoreManager;
    }

    /**
     * Returns the ClientManager associated with this session.
     * @return ClientManager
     * @throws ActionFailedException, PortalException
     */
    public ClientManager getClientManager() 
    throws ActionFailedException, PortalException {

    if (clientManager == null) {
        try {
        clientManager = getHostSession().getClientManager();
        } catch (Symantec.NetBackup.SL.NBSLOpException e) {
        throw new PortalException(e);
        }
    }
    return clientManager;
    }
	
    /**
     * Prints the given message with a debugging header on the given level if so
     * specified.
     * @param msg the message to print
     */
    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

   // This method could be put in CorbaSupport
    public static org.omg.CORBA.Object setTimeoutPolicyOverRide(org.omg.CORBA.Object obj, long timeout) {
        // The relative roundtrip timeout policy counts in units of 100 nanoseconds, so the factor
        // 10000 reads timeout as milliseconds: 5000 ms becomes 50,000,000 units, or five seconds.
        // A timeout above Long.MAX_VALUE / 10000 overflows the product.
        long corbaTimeout = (long)(timeout * 10000);
        // Set Relative Roundtrip Timeout Policy
        org.omg.CORBA.Policy policy = new org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy(corbaTimeout);
        // apply the policy
        return obj._set_policy_override(new org.omg.CORBA.Policy[] {policy}, org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
    }
    
    /**
    * Pings NBSL to see if it is alive.
    * It takes a long time for this call to return if no 
    * connectivity to NBSL
    * @return boolean a flag indicating whether or not NBSL is reachable
    */
    public boolean isNBSLAlive() {
        
        try {
            HostSession hostSession;
            Debug.println("hsf is null! Rare. NBSL is not connectable");
            hostSession = getHostSession();
            // The method returns true whenever no exception arises, including when the session is
            // null and no ping is sent. Building the session on the first call can take a long
            // time when NBSL cannot be reached.
            if (hostSession != null)
                hostSession.ping();
        } catch (Exception e) {
            Debug.println("No connectivity to NBSL, giving warning and opening admin console:"+e);
            return false;
        }
        Debug.println("NBSL is connectable!");
        return true;
    }

    
};
