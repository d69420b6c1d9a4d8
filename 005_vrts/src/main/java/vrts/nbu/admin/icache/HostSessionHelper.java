/*
 * Opens and caches one CORBA host session to the NBSL service of a named server for a security
 * Subject, and hands out manager objects taken from that session. getHostSession finds the session
 * factory through the server's portal object service and asks it for a session for this client. On
 * success it starts a shared heartbeat timer and, when the Subject carries a VxAT principal, a
 * credential renewal timer. Each manager getter calls getHostSession on first use and keeps the
 * result until reset or destroy clears every field. reset clears only when a ping fails; destroy
 * ends the remote session and stops both timers.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManager;
import Symantec.NetBackup.SL.ClientMgmt.ClientManager;
import Symantec.NetBackup.SL.CloudMgmt.CloudManager;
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

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;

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

public class HostSessionHelper implements FrameworkConstants {
    /**
     * The NBSL <code>HostSession</code> object.
     */
    private HostSession hostSession_ = null;
    /**
     * Manager references are filled lazily from hostSession_ by their getters. All of them are
     * cleared together with the session by reset and destroy, so the next getter call asks the new
     * session.
     */
    private DeviceManager deviceMgr_ = null;
    private StorageServiceManager m_StorageServiceMgr = null;
    private IndexManager m_IndexMgr = null;
    private InterDomainManager m_InterDomainManager = null;
    private StorageUnitManager m_StorageUnitMgr = null;
    private ServiceManagerEx m_ServiceManagerEx = null;
    private LicenseManager m_licenseMgr = null;
    private MediaManager m_MediaMgmt = null;
    private HPManager m_HPMgr = null;
    /**
     * Naming context and object name passed to connectToRemoteObject to find the host session
     * factory.
     */
    private static final String CONTEXT = "nbsl";
    private static final String NAME = "HSFactory";
    private FATServiceManager m_FATServiceMgr = null;
    private PolicyManager policyMgr_ = null;
    private DiskServiceManager diskServiceMgr_ = null;
    private NCFManager ncfMgr_ = null;
    private CloudManager cloudMgr_ = null;
    private KeyMgmtServiceMgr keyMgmtServiceMgr_ = null;

    /**
     * Static, so one heartbeat timer serves every instance. Only the first session created starts
     * it, and destroy on any instance stops it and lets the next session start a new one.
     */
    private static HeartBeat heartBeat = null;
    /**
     * Per-instance credential renewal timer, started at most once while this field is non-null.
     * reset leaves it running and destroy stops it.
     */
    private CredentialRenewal credRenewal = null;

    private ApplicationsManager applicationMgr = null;
    private DBRestoreManager dbRestoreManager = null;
    private ClientManager clientManager = null;

    /**
     * Level passed to Debug.println by debugPrint.
     */
    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    /** Security context Subject */
    private final Subject subject_;
    /** Server name */
    private final String serverName_;
    /** Debug header */
    protected String debugHeader_;

    /**
     * Constructs a HostSessionHelper object. HostSessionHelper establishes and
     * maintains a HostSession.
     *
     * @param serverName
     *            the name of the server we are talking to
     */
    protected HostSessionHelper(Subject subject, String serverName) {
        // The subject and server name stay fixed for the helper's lifetime and choose the
        // ServerDelegate used to reach NBSL.
        subject_ = subject;
        serverName_ = serverName;
        debugHeader_ = "ICACHE.HostSessionHelper-> ";
    }

    /**
     * Get the <code>Subject</code>.
     *
     * @return the security context subject
     */
    public Subject getSubject() {
        return subject_;
    }

    /**
     * Get the server name.
     *
     * @return the server name
     */
    public String getServerName() {
        return serverName_;
    }

    /**
     * get the HostSession object.
     *
     * @return the cached host session, created on first use
     */
    public synchronized HostSession getHostSession() throws PortalException, ActionFailedException {
        // Synchronized and lazy: the remote lookup runs only while no session is cached. When the
        // factory narrows to null or returns no session, the field stays null and null is
        // returned, so the next call tries again.
        if (hostSession_ == null) {

            ServerDelegate serverDelegate = DelegateControl.getServerDelegate(getSubject(), getServerName());
            PortalObjectService objSvc = serverDelegate.getPortalObjectService();
            Object obj = objSvc.connectToRemoteObject(CONTEXT, NAME);

            try {
                // Narrowing checks that the remote reference really is a HostSessionFactory before
                // any call is made on it.
                HostSessionFactory hsf = HostSessionFactoryHelper.narrow((org.omg.CORBA.Object) obj);
                if (hsf == null) {
                    debugPrint("Null host session factory for: " + obj);
                } else {
                    String localHost;
                    try {
                        // The client identifier sent to the factory is this machine's host name
                        // plus ",JAVA_GUI", for example "adminpc,JAVA_GUI". The server name is
                        // used instead when the local name cannot be resolved.
                        localHost = InetAddress.getLocalHost().getHostName();
                    } catch (UnknownHostException e) {
                        // Fall back to the server name
                        localHost = getServerName();
                    }
                    // The locale from ServerRequest.getLocaleSentToBpjava is sent with the client
                    // identifier. This is the only place the session field is set.
                    hostSession_ = hsf.getHostSession(localHost + "," + "JAVA_GUI", ServerRequest.getLocaleSentToBpjava());
                    if (hostSession_ == null) {
                        debugPrint("Null host session for: " + getServerName());
                    }

                    if (hostSession_ != null) {
                        /*
                         * heartbeat needs to be established as soon as the
                         * hostsession_ has a value.
                         */
                        if (heartBeat == null) {
                            heartBeat = new HeartBeat();
                            // now start the timer thread
                            heartBeat.start();
                        }

                        // Credential renewal needs a VxAT principal. In insecure mode the Subject
                        // has none, and no renewal timer is started.
                        if (null == credRenewal && null != getVxATPrincipalFromSubject(subject_)) {
                            credRenewal = new CredentialRenewal();
                            credRenewal.start();
                        }
                    }
                }
            } catch (SystemException e) {
                // On NO_PERMISSION, retry the bpjava connection.
                if (e instanceof NO_PERMISSION) {
                    // A NO_PERMISSION failure asks the connections manager to retry the bpjava
                    // connection. The exception is still wrapped and rethrown, so the caller sees
                    // the failure.
                    HostConnectionsMgr.retryBpJavaConnection(getServerName(), false);
                }
                throw new PortalException(e);
            }
            try {
                // Runs after the session attempt whether or not it succeeded. Any failure here is
                // only logged, so it cannot stop the session from being returned.
                HostGenderPortal hostGenderPortal = serverDelegate.getHostGenderDelegate();
                HostGenderInfo hostGenderInfo = null;
                // The services info is fetched at connect time only when the host type string
                // equals "Master", ignoring case.
                hostGenderInfo = hostGenderPortal.getHostGenderInfo(false);
                // On a master server, fetch all services info right away.
                if (hostSession_ != null && hostGenderInfo.getHostTypeString().equalsIgnoreCase("Master")) {
                    // getServiceMangerEx calls back into getHostSession. The lock is reentrant and
                    // hostSession_ is already set, so that call returns the cached session instead
                    // of connecting again.
                    getServiceMangerEx().getAllServicesInfo();
                }
            } catch (Exception e) {
                debugPrint("getAllServicesInfo() failed " + e.getMessage());
            }

        }
        return hostSession_;

    }

    /**
     * Returns the VxATPrincipal Object containing AT connection info.
     * 
     * @param subject
     *            The subject of the user.
     * 
     * @return The VxATPrincipal object that contains the AT connection info.
     */
    public static VxATPrincipal getVxATPrincipalFromSubject(Subject subject) {
        // First extract the VxAT principal info from the subject. It will
        // give us the info needed to renew credentials with the broker.
        // If the VxAT principal is not found, then assume insecure mode.
        Set<VxATPrincipal> principals = subject.getPrincipals(VxATPrincipal.class);
        // Returns the first VxATPrincipal the set's iterator yields, or null when the Subject
        // holds none. Callers treat null as insecure mode.
        VxATPrincipal principal = null;
        try {
            principal = principals.iterator().next();
        } catch (NoSuchElementException e) {
            Debug.println(4, "Did not find VxATPrincipal in subject");
        }
        return principal;
    }

    /**
     * Renews credentials with broker.
     * 
     * @param atPrincipal
     *            The VxATPrincipal to be renewed.
     * @param retries
     *            The number of retries should credential renewal fail.
     * @throws InterruptedException
     */
    private static void renewCreds(VxATPrincipal atPrincipal, int retries) throws InterruptedException {
        // Retries work by recursion. With retries = 3, a failure decrements to 2, sleeps one
        // second and calls again; a second failure goes to 1 and tries once more; a third failure
        // reaches 0 and stops, so at most three attempts are made. A missing principal or VxAT
        // library only prints a message.
        if (null == atPrincipal) {
            System.out.println("No VxATPrincipal found (insecure mode), skipping credential renewal.");
        } else {
            VxATObject authenticator = VxATSupplier.getVxATObject();
            if (authenticator != null) {
                try {

                    authenticator.renewCredentials(atPrincipal.getName(), atPrincipal.getDomainName(),
                            atPrincipal.getDomainType(), atPrincipal.getBrokerName(), atPrincipal.getBrokerPort());
                    Debug.println(4, "Renewed Credentials");

                } catch (VxATException e) {
                    System.out.println("Unexpected error occurred during VxAT credential renewal: " + e.getVxATErrorId());
                    System.out.println("VxAt: " + e.getMessage());
                    if (--retries > 0) {
                        // The one-second pause comes only between attempts, never after the last
                        // one.
                        Thread.sleep(1000); // sleep for 1 second
                        renewCreds(atPrincipal, retries);
                    }
                }
            } else {
                System.out.println("Unable to load client vxat library.");
            }
        }
    }

    /**
     * Cleans the cached HostSession.
     */
    public synchronized void reset() {
        // Keeps everything when the cached session still answers a ping. Only a SystemException
        // from the ping clears the session and every cached manager, so the next getter
        // reconnects. The heartbeat and credential timers keep running.
        debugPrint("Start of Reset");
        if (hostSession_ != null) {
            try {
                hostSession_.ping();
            } catch (SystemException e) {
                debugPrint("System exception set the objects to null ");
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
                keyMgmtServiceMgr_ = null;
                applicationMgr = null;
                dbRestoreManager = null;
                clientManager = null;
            }
        }
        debugPrint("End of Reset");
    }

    /**
     * Sets a 'HeartBeat' to let jnbsl know that there are clients still
     * connected to it.
     * 
     */
    private class HeartBeat extends TimerThread {
        /**
         * Period of 40 * 60 * 1000 = 2,400,000 ms. Each tick reads hostSession_ of the instance
         * that created the timer and pings whatever session that instance holds at that moment.
         */
        public HeartBeat() {
            // Set up a timer thread that will run every forty minutes
            super(40 * 60 * 1000, "HeartBeat");
        }

        /**
         * Skips the ping when no session is cached, for example after reset has cleared it.
         */
        public void runMethod() throws InterruptedException {
            Debug.println(4, "HeartBeat::runMethod- Sending HeartBeat to NBSL.");
            if (hostSession_ != null) {
                hostSession_.ping();
            }
        }
    }

    /**
     * Periodically renews the VxAT credentials of the subject.
     * 
     */
    private class CredentialRenewal extends TimerThread {
        /**
         * Period of 18 * 60 * 60 * 1000 = 64,800,000 ms between renewals.
         */
        public CredentialRenewal() {
            // Set up a timer thread that will run every 18 hours
            super(18 * 60 * 60 * 1000, "CredentialRenewal");
        }

        /**
         * Reads the principal from the Subject again on each tick and allows up to three renewal
         * attempts.
         */
        public void runMethod() throws InterruptedException {
            renewCreds(getVxATPrincipalFromSubject(subject_), 3);
        }
    }

    /**
     * Acts only when a session is cached. A failure of the remote destroy is printed, and the
     * timers are still stopped and the fields cleared.
     */
    void destroy() {
        try {
            if (hostSession_ != null) {
                try {
                    hostSession_.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (heartBeat != null) {
                    // Clearing the static field after stopping it lets the next getHostSession on
                    // any instance start a fresh heartbeat.
                    heartBeat.stopTimer();
                    heartBeat = null;
                }
                if (credRenewal != null) {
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
     * Manager getters share one pattern: fetch from getHostSession on the first call, cache the
     * result in the field, and wrap NBSLOpException (here also SystemException) in
     * PortalException. ActionFailedException and PortalException from getHostSession pass through.
     */
    public PolicyManager getPolicyManager() throws PortalException, ActionFailedException {
        if (policyMgr_ == null) {
            try {
                policyMgr_ = getHostSession().getPolicyManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            } catch (SystemException e) {
                throw new PortalException(e);
            }
        }
        return policyMgr_;
    }

    public ApplicationsManager getApplicationManager() throws PortalException, ActionFailedException {
        if (applicationMgr == null) {
            try {
                applicationMgr = getHostSession().getApplicationsManager();
            } catch (NBSLOpException nbslExcp) {
                throw new PortalException(nbslExcp);
            } catch (SystemException systemExcp) {
                throw new PortalException(systemExcp);
            }
        }
        return applicationMgr;
    }

    /**
     * Also wraps ActionFailedException, so callers only ever see PortalException.
     */
    public DeviceManager getDeviceMgr() throws PortalException {
        if (deviceMgr_ == null) {
            try {
                deviceMgr_ = getHostSession().getDeviceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            } catch (ActionFailedException e) {
                throw new PortalException(e);
            }
        }
        return deviceMgr_;
    }

    public StorageServiceManager getStorageServiceManager() throws ActionFailedException, PortalException {
        if (m_StorageServiceMgr == null) {
            try {
                m_StorageServiceMgr = getHostSession().getStorageServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_StorageServiceMgr;
    }

    public IndexManager getIndexManager() throws ActionFailedException, PortalException {
        if (m_IndexMgr == null) {
            try {
                m_IndexMgr = getHostSession().getIndexManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_IndexMgr;
    }

    public InterDomainManager getInterDomainManager() throws ActionFailedException, PortalException {
        if (m_InterDomainManager == null) {
            try {
                m_InterDomainManager = getHostSession().getInterDomainManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_InterDomainManager;
    }

    /**
     * Gets the session before looking at the cache. On first use it registers an event consumer
     * with null and 0 right after getting the manager. Later calls ping the session, so a lost
     * connection reaches the caller as a SystemException. A null session on first use throws
     * PortalException with the init-failed message.
     */
    public ServiceManagerEx getServiceMangerEx() throws ActionFailedException, PortalException, SystemException {
        HostSession session = getHostSession();
        if (m_ServiceManagerEx == null) {
            if (session == null) {
                throw new PortalException(-1, LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }
            try {
                m_ServiceManagerEx = getHostSession().getServiceManagerEx();
                m_ServiceManagerEx.registerEventConsumer(null, 0);
            } catch (NBSLOpException excp) {
                throw new PortalException(excp);
            }
        } else if (session != null) {
            session.ping();
        }
        return m_ServiceManagerEx;
    }

    public StorageUnitManager getStorageUnitManager() throws PortalException {
        if (m_StorageUnitMgr == null) {
            try {
                m_StorageUnitMgr = getHostSession().getStorageUnitManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            } catch (ActionFailedException e) {
                throw new PortalException(e);
            }
        }
        return m_StorageUnitMgr;
    }

    /**
     * Unlike the plain getters, a null session is reported as a PortalException with the
     * init-failed message instead of being used.
     */
    public FATServiceManager getFATServiceManager() throws ActionFailedException, PortalException {
        if (m_FATServiceMgr == null) {
            HostSession session = getHostSession();
            if (session == null) {
                throw new PortalException(-1, LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }
            try {
                m_FATServiceMgr = session.getFATServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_FATServiceMgr;
    }

    public LicenseManager getLicenseManager() throws ActionFailedException, PortalException {
        if (m_licenseMgr == null) {
            try {
                m_licenseMgr = getHostSession().getLicenseManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_licenseMgr;
    }

    public MediaManager getMediaMgmt() throws ActionFailedException, PortalException {
        if (m_MediaMgmt == null) {
            try {
                m_MediaMgmt = getHostSession().getMediaServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_MediaMgmt;
    }

    public DiskServiceManager getDiskServiceMgr() throws ActionFailedException, PortalException {
        if (diskServiceMgr_ == null) {
            try {
                diskServiceMgr_ = getHostSession().getDiskServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return diskServiceMgr_;
    }

    public NCFManager getNCFManager() throws ActionFailedException, PortalException {
        if (ncfMgr_ == null) {
            try {
                ncfMgr_ = getHostSession().getNCFManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return ncfMgr_;
    }

    public HPManager getHPManager() throws ActionFailedException, PortalException {
        if (m_HPMgr == null) {
            HostSession session = getHostSession();
            if (session == null) {
                throw new PortalException(-1, LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }
            try {
                // Fetches and caches the FAT service manager from the same session before the HP
                // manager, so a successful call fills both fields.
                m_FATServiceMgr = session.getFATServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
            try {
                m_HPMgr = session.getHPManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_HPMgr;
    }

    public CloudManager getCloudServiceMgr() throws ActionFailedException, PortalException {
        if (cloudMgr_ == null) {
            try {
                cloudMgr_ = getHostSession().getCloudManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return cloudMgr_;
    }

    public KeyMgmtServiceMgr getKMSManager() throws ActionFailedException, PortalException {
        if (keyMgmtServiceMgr_ == null) {
            try {
                keyMgmtServiceMgr_ = getHostSession().getKMSManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return keyMgmtServiceMgr_;
    }

    public DBRestoreManager getDBRestoreManager() throws ActionFailedException, PortalException {
        if (dbRestoreManager == null) {
            try {
                dbRestoreManager = getHostSession().getDBRestoreManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return dbRestoreManager;
    }

    public ClientManager getClientManager() throws ActionFailedException, PortalException {
        if (clientManager == null) {
            try {
                clientManager = getHostSession().getClientManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return clientManager;
    }

    /**
     * Prefixes debugHeader_ and logs at DEFAULT_DEBUG_LEVEL. Subclasses can change the header
     * because the field is protected.
     */
    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

    /**
     * Converts a timeout in milliseconds to the 100-nanosecond units of the relative round-trip
     * policy. One millisecond is 10,000 units, so 5000 ms becomes 50,000,000.
     */
    public static void setTimeoutPolicyOverRide(org.omg.CORBA.Object obj, long timeout) {
        /*
         * The relative timeout is specified in units of 100 nanoseconds.
         */
        long corbaTimeout = timeout * 10000;
        Policy policy = new RelativeRoundtripTimeoutPolicy(corbaTimeout);

        // ADD_OVERRIDE adds this policy to the object's existing overrides instead of replacing
        // them.
        obj._set_policy_override(new Policy[] { policy }, SetOverrideType.ADD_OVERRIDE);
    }

    /*
     * Checks whether NBSL can be reached. NOTE: this method does distributed
     * calls; use it only when you suspect that NBSL is down.
     */
    public boolean isNBSLAlive() {
        // Returns false on any exception from getHostSession or the ping, and true otherwise. With
        // no cached session it first tries to connect, and a null session skips the ping.
        try {
            Debug.println("hsf is null! Rare. NBSL is not connectable");
            HostSession hostSession = getHostSession();
            if (hostSession != null) {
                hostSession.ping();
            }
        } catch (Exception e) {
            Debug.println("No connectivity to NBSL, giving warning and opening admin console:" + e);
            return false;
        }
        Debug.println("NBSL is connectable!");
        return true;
    }
}
