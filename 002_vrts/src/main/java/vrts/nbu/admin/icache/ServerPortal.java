package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.accessmgmt.adapter.IPermissionDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.IUserDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.IUserGroupDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.PermissionDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserGroupDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.audit.adapter.AuditDelegate;
import vrts.nbu.admin.icache.audit.adapter.IAuditDelegate;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.BMRDelegate;
import vrts.nbu.admin.icache.bmr.adapter.BMRResourceDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.nbu.admin.icache.catalog.adapter.CatalogRecoveryDelegate;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtDelegate;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.common.adapter.DaemonDelegate;
import vrts.nbu.admin.icache.common.adapter.HostAttrDelegate;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectDelegate;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationDelegate;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.oracle.adapter.OracleDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentAttributesTabDataFetchDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentCommandDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.DiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupDelegate;
import vrts.nbu.admin.icache.emm.adapter.EMMConfigurationDelegate;
import vrts.nbu.admin.icache.emm.adapter.IEMMConfigurationDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.intf.ICertificateMgmtDelegate;
import vrts.nbu.admin.icache.intf.IDeploymentAttributesTabDataFetchDelegate;
import vrts.nbu.admin.icache.intf.IDeploymentCommandDelegate;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.ism.adapter.CPPluginDelegate;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostDelegate;
import vrts.nbu.admin.icache.kms.adapter.KMSDelegate;
import vrts.nbu.admin.icache.licensing.adapter.LicensingDelegate;
import vrts.nbu.admin.icache.loginbanner.adapter.LoginBannerAdapter;
import vrts.nbu.admin.icache.mediadevices.ConfigurationPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DriveDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotInventoryDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.VolumeDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceWizardDelegate;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.MasterServerDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotDelegate;
import vrts.nbu.admin.icache.nbwss.adapter.NBWSSDelegate;
import vrts.nbu.admin.icache.ncf.adapter.NCFDelegate;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegate;
import vrts.nbu.admin.icache.reports.adapter.ReportsDelegate;
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsDelegate;
import vrts.nbu.admin.icache.slp.adapter.SLPDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.token.adapter.TokenDBDelegate;
import vrts.nbu.admin.icache.user.adapter.IUserMgmtDelegate;
import vrts.nbu.admin.icache.vault.adapter.ConfigDelegate;
import vrts.nbu.admin.icache.vault.adapter.VaultDelegate;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostDelegate;

/**
 * Gives access to the delegates of one server, each created on first use
 *
 *
 */
public class ServerPortal extends PortalImpl {
    // hostattr stuff
    private IHostAttrPortal hostAttrDelegate_ = null;


    /**
     * Each delegate field below has its own lock object, so the first creation of one delegate
     * never waits on another's. A lock must stay the same object for the life of the portal;
     * replacing it while a getter runs would let two threads each see null and build two
     * delegates.
     */
    private Object hostAttrDelegateLock_ = new Object();

    // server group
    private IServerGroupDelegate m_ServerGroupDelegate = null;
    private Object m_ServerGroupDelegateLock = new Object();

    // server object
    private IServerObjectDelegate m_ServerObjectDelegate = null;
    private Object m_ServerObjectDelegateLock = new Object();

    // user info stuff
    private IUserDelegate userInfoDelegate = null;

    private Object userLock_ = new Object();
    // user mgmt stuff
    private IUserMgmtDelegate userMgmtDelegate = null;

    private Object userMgmtLock_ = new Object();

    private IUserGroupDelegate roleInfoDelegate = null;

    private Object roleLock_ = new Object();

    // storage server stuff
    private final Object storageServerHostPortalLock_ = new Object();
    private StorageServerAdapter   storageServerHostPortalAdp_;

    // storage unit stuff
    private StorageUnitDelegate storageUnitAdapter_ = null;

    private Object storageLock_ = new Object();

    // SUGroup stuff
    private SUGroupDelegate suGroupPortal_ = null;
    private Object suGroupLock_ = new Object();


    // volume stuff
    private IVolumeDelegate volumePortal_ = null;

    private Object volumeLock_ = new Object();

    // device stuff
    private DeviceDelegate devicePortal_ = null;

    private Object deviceLock_ = new Object();

    // Device monitor stuff
    private DeviceMonitorDelegate deviceMonitorPortal_ = null;

    private Object deviceMonitorLock_ = new Object();

    // EMM configuration stuff
    private IEMMConfigurationDelegate emmConfigurationPortal_ = null;
    private Object emmConfigurationPortalLock_ = new Object();

    private IPolicyDelegate policyDelegate_ = null;

    private Object policyDelegateLock_ = new Object();

    private CatalogDelegate catalogDelegate = null;

    private Object catalogDelegateLock_ = new Object();

    // Bare metal BMR resource
    private IBMRResourceDelegate bmrResourcePortal_ = null;

    private Object bmrResourcePortalLock_ = new Object();

    // Bare metal BMR
    private IBMRDelegate bmrPortal_ = null;

    private Object bmrPortalLock_ = new Object();

    // Bare metal BMR client configuration
    private IBMRClientConfigurationDelegate bmrClientConfigurationPortal_ = null;

    private Object bmrClientConfigurationPortalLock_ = new Object();

    // Snapshot management
    private ISnapshotDelegate snapshotPortal_ = null;

    private Object snapshotPortalLock_ = new Object();

    // VAULT stuff
    private VaultDelegate vaultPortal_ = null;

    private Object vaultLock_ = new Object();

    // Data Classification stuff
    private IDataClassificationDelegate m_dataClassificationDelegate = null;

    private Object dataClassDelegateLock_ = new Object();

    // SLP stuff
    private SLPDelegate slpPortal = null;

    private Object storageServsPortalLock_ = new Object();

    // Disk Groups stuff
    private IDiskGroupDelegate diskGroupDelegate = null;
    private Object diskGroupDelegateLock = new Object();

    // For disk array hosts
    private Object diskArrayHostDelegateLock_ = new Object();
    private DiskArrayHostDelegate diskArrayHostDelegate;

    // CP Server host delegate
    private Object cpServerHostDelegateLock_ = new Object();
    private CPServerHostDelegate cpServerHostDelegate;

    // VM Server host delegate
    private Object vmServerHostDelegateLock_ = new Object();

    // CP Plugin delegate
    private Object cpPluginDelegateLock_ = new Object();
    private CPPluginDelegate cpPluginDelegate;

    private VMServerHostDelegate vmServerHostDelegate;

    // NBWSS server host delegate
    private Object nbwssServerHostDelegateLock_ = new Object();
    private NBWSSDelegate nbwssServerHostDelegate;

    // reports
    private ReportsDelegate reportsPortal_ = null;

    private Object reportsPortalLock_ = new Object();

    // Licensing portal
    private LicensingDelegate licensingDelegate = null;

    private Object licensingDelegateLock = new Object();

    //HostProperties portal
    private HostPropertiesDelegate m_HostPropertiesDelegate = null;
    private Object m_HostPropertiesDelegateLock = new Object();

    //SupportValet portal
    private SupportValetDelegate m_SupportValetDelegate = null;

    private Object m_SupportValetDelegateLock = new Object();

    //Login Banner portal
    private LoginBannerAdapter m_loginBannerAdapter = null;

    private Object m_loginBannerPortalLock = new Object();

    //Daemon Portal
    private DaemonDelegate daemonPortal_ = null;

    private Object m_daemonPortalLock = new Object();

    //Oracle Delegate for Oracle DBE
    private OracleDelegate m_oracleDelegate = null;

    private Object m_oracleDelegateLock = new Object();

    // DB2 Delegate for DB2 Agent
    private DB2Delegate m_db2Delegate = null;
    private Object m_db2DelegateLock= new Object();

    // Robot Inventory stuff
    private Object m_robotInventoryLock = new Object();
    private RobotInventoryDelegate robotInventoryDelegate = null;

    // BAR delegate
    private BARDelegate m_barDelegate = null;
    private Object m_barDelegateLock= new Object();

    // Delegate for FT Pipe
    private Object ftPipeDelegateLock_ = new Object();
    private FTPipeDelegate ftPipeDelegate;

    // Portal to perform Host related operations.
    private HostDelegate hostDelegate = null;

    private Object hostPortalLock = new Object();

    // Device Discovery stuff
    private DeviceDiscoveryDelegate deviceDiscoveryDelegate = null;

    private Object deviceDiscoveryPortalLock = new Object();

    private IPermissionDelegate permissionInfoDelegate = null;

    private Object permissionLock_ = new Object();

    // Drive stuff
    private DriveDelegate driveDelegate = null;

    private Object drivePortalLock = new Object();

    // Robot stuff
    private RobotDelegate robotDelegate = null;

    private Object robotPortalLock = new Object();

    // Device Configuration stuff
    private DevQualDelegate devQualDelegate = null;

    private Object devQualPortalLock = new Object();

    // Configuration stuff
    private ConfigDelegate configDelegate = null;

    private Object confPortalLock = new Object();

    // NCF stuff
    private NCFDelegate ncfDelegate = null;

    private Object ncfDelegateLock = new Object();

    // Delegate for Master Server Host Attributes
    private MasterServerDelegate masterServerDelegate = null;

    private Object masterPortalLock = new Object();

    // KMS stuff
    private KMSDelegate kmsPortal = null;

    private Object kmsPortalLock = new Object();

    private CatalogRecoveryDelegate catalogRecoveryDelegate = null;

    // Host Gender stuff
    private HostGenderDelegate hostGenderDelegate = null;

    //Oracle Application Delegate
    private Object oracleAppAgentLock = new Object();
    private OracleAppDelegate oracleAppAdapter;

    //SQL Application Delegate
    private Object m_sqlAppLock = new Object();
    private SqlAppDelegate m_sqlAppDelegate;

    // Configuration Wizard
    private ConfigurationPortal configurationDelegate = null;

    private Object configDelegateLock = new Object();

    // Delegate for Global Master Server Attributes
    private GlobalAttrDelegate globalAttrPortal_ = null;
    private Object  globalAttrLock_ = new Object();

    // Delegate for Device Configuration Wizard
    private DeviceWizardDelegate deviceWizardDelegate = null;

    private Object  deviceWizardDelegateLock_ = new Object();

    private UIArgumentSupplier argumentSupplier_ = null;

    // certificate mgmt

    private ICertificateMgmtDelegate certiticateMgmtDelegate = null;

    private ISecuritySettingsDelegate securitySettingsDelegate = null;

    private Object hostCertificateMangemntDelegateLock_ = new Object();
    private Object securitySettingsDelegateLock_ = new Object();

    /*
     * Token Management
     */
    private Object tokenDBDelegateLock_ = new Object();
    private TokenDBDelegate tokenDBDelegate = null;

    /*
     * Client Management
     */
    private Object clientDBDelegateLock_ = new Object();
    private IHostWebServiceDelegate clientDBDelegate = null;

    /*
     * RBAC Management
     */

    private Object m_rbacdelegateLock = new Object();
    private RbacDelegate m_rbacDelegate;

    //Auditing Management
    private Object auditDelegateLock_ = new Object();
    private IAuditDelegate auditDelegate = null;
    /**
     * Acccess methods for Auditing
     *
     */

    public IAuditDelegate getAuditDelegate()
    {
        // The null check and the creation happen under the same lock, so concurrent first calls
        // build one AuditDelegate and every later call gets that same instance. The other lazy
        // getters in this class follow the same pattern with their own lock.
        synchronized(auditDelegateLock_) // Gaurantee thread saefty
        {
            if (auditDelegate == null)
            {
                // The delegate is constructed while the lock is held, so a slow constructor holds
                // up other callers of this getter only. If the constructor throws, the field stays
                // null and the next call tries again.
                auditDelegate = new AuditDelegate(getSubject(), getServerName());
            }
        }
        // This read happens outside the lock. The private field is written only in this getter and
        // only while it is null, so once a call has succeeded it always returns the same delegate.
        return auditDelegate;
    }

    /**
     *
     * Access methods for Client DB
     *
     */
    public IHostWebServiceDelegate getClientDBDelegate()
    {
        //Gaurantee thread saefty
        synchronized(clientDBDelegateLock_)
        {
            if (clientDBDelegate == null)
            {
                clientDBDelegate = new HostWebServiceDelegate(getSubject(), getServerName());
            }
        }
        return clientDBDelegate;
    }

// ==========================================================================
// Constructors
// ==========================================================================
/**
 * Constructor
 * @param subject
 * @param serverName
 *
 */
    protected ServerPortal(UIArgumentSupplier argumentSupplier, Subject subject, String serverName)
    {
      // Every delegate below is created from getSubject() and getServerName(), so each one works
      // for this portal's one subject and one server.
      super(subject, serverName);
      // The supplier is kept as given, with no null check. A null supplier reaches
      // StorageServerAdapter, StorageUnitDelegate and getUIArgSupplier as null.
      argumentSupplier_ = argumentSupplier;

      // debugHeader_ is inherited and set after super, so this value replaces any header the base
      // constructor may have set.
      debugHeader_ = "ICACHE.ServerDelegate-> ";
    }

// ==========================================================================
// Public methods
// ==========================================================================
    /**
     * Access methods for the base level HostAttr Adapter
     *
     */
    public IHostAttrPortal getHostAttrDelegate() {
        synchronized (hostAttrDelegateLock_)  {// Gaurantee thread saefty
            if( hostAttrDelegate_ == null ) {
                hostAttrDelegate_ = new HostAttrDelegate( getSubject(), getServerName() );
            }
        }
        return hostAttrDelegate_;
    } // getHostAttrDelegate()

    /**
     * Access methods for the base level ServerGroup Adapter
     *
     */
    public IServerGroupDelegate getServerGroupDelegate() {
        synchronized (m_ServerGroupDelegateLock)  {// Gaurantee thread saefty
            if( m_ServerGroupDelegate == null ) {
                m_ServerGroupDelegate = new ServerGroupDelegate( getSubject(), getServerName() );
            }
        }
        return m_ServerGroupDelegate;
    } // getServerGroupDelegate()


    /**
     * Access methods for the base level Storage Server Adapter
     *
     */
    public StorageServerAdapter getStorageServerPortalAdapter() {
      synchronized (storageServerHostPortalLock_)  {// Gaurantee thread saefty
            if( storageServerHostPortalAdp_ == null ) {
                // This is the only delegate built without the Subject and server name. It is given
                // only the argument supplier.
                storageServerHostPortalAdp_ = new StorageServerAdapter(argumentSupplier_);
            }
        }
        return storageServerHostPortalAdp_;
    }

    /**
     * Access methods for the base level ServerObject Adapter
     *
     */
    public IServerObjectDelegate getServerObjectDelegate() {
        synchronized (m_ServerObjectDelegateLock)  {// Gaurantee thread safety
            if( m_ServerObjectDelegate == null ) {
                m_ServerObjectDelegate = new ServerObjectDelegate( getSubject(), getServerName() );
            }
        }
        return m_ServerObjectDelegate;
    } // getServerObjectDelegate()

    /**
     * Access methods for the volumes caache
     *
     */
    public IVolumeDelegate getVolumePortal() {
        synchronized (volumeLock_)  {// Gaurantee thread saefty
            if( volumePortal_ == null ) {
                volumePortal_ = new VolumeDelegate( getSubject(), getServerName() );
            }
        }
        return volumePortal_;
    } // getVolumePortal()


    /**
     * Access methods for the drives cache
     *
     */
      public synchronized DriveDelegate getDrivePortal() {
        // The method is also synchronized on this portal, so a call holds both the portal's
        // monitor and drivePortalLock. getRobotPortal, getDeviceMonitorPortal, getDevicePortal,
        // getCPServerHostDelegate and getCPPluginDelegate do the same. These six getters therefore
        // exclude one another, and they also exclude any other code that locks this instance.
        synchronized (drivePortalLock)  {// Gaurantee thread safety
            if( driveDelegate == null ) {
                driveDelegate = new DriveDelegate( getSubject(), getServerName() );
            }
        }
        return driveDelegate;
      }

    /**
     * Access methods for the robot cache
     *
     * @return RobotDelegate Delegate class to perform operations on Robot object
     *
     */
    public synchronized RobotDelegate getRobotPortal() {
        // Like getDrivePortal, this holds the portal's monitor as well as robotPortalLock.
        synchronized (robotPortalLock)  {// Gaurantee thread safety
            if( robotDelegate == null ) {
                robotDelegate = new RobotDelegate( getSubject(), getServerName());
            }
        }
        return robotDelegate;
    } // getRobotPortal()
    //---------------------------------------------------------------------------
    // Returns the device monitor portal object
    //
    public synchronized DeviceMonitorDelegate getDeviceMonitorPortal() {
        // Like getDrivePortal, this holds the portal's monitor as well as deviceMonitorLock_.
        synchronized (deviceMonitorLock_)  {// Gaurantee thread safety
            if (deviceMonitorPortal_ == null) {
                deviceMonitorPortal_ = new DeviceMonitorDelegate(getSubject(), getServerName());
            }
        }
        return deviceMonitorPortal_;
    } // getDeviceMonitorPortal()

    /**
     * Like getDrivePortal, this holds the portal's monitor as well as deviceLock_.
     */
    public synchronized  DeviceDelegate getDevicePortal() {
        synchronized (deviceLock_)  {// Gaurantee thread safety
            if (devicePortal_ == null) {
                devicePortal_ = new DeviceDelegate(getSubject(), getServerName());
            }
        }
        return devicePortal_;
    } // getDevicePortal()

    /**
     * Access methods for the user info caache
     * @return Instance of IUserInfoDelegate for the caller to
     * interact with the cache
     *
     */
    public IUserDelegate getUserDelegate() {
        synchronized (userLock_)  {// Gaurantee thread saefty
            if( userInfoDelegate == null ) {
                userInfoDelegate = new UserDelegate( getSubject(), getServerName() );
            }
        }
        return userInfoDelegate;
    } // getUserDelegate()

    /**
     * Access methods for the user info cache
     * @return Instance of IUserMgmtDelegate for the caller to
     * interact with the cache
     *
     */
    public IUserMgmtDelegate getUserMgmtDelegate() {
        synchronized (userMgmtLock_)  {// Gaurantee thread saefty
            if( userMgmtDelegate == null ) {
                // The class name is fully qualified because the imported UserDelegate from
                // accessmgmt.adapter is a different class. This one comes from user.adapter and is
                // returned as IUserMgmtDelegate. The two are cached in separate fields,
                // userMgmtDelegate and userInfoDelegate, under separate locks.
                userMgmtDelegate = new vrts.nbu.admin.icache.user.adapter.UserDelegate( getSubject(), getServerName() );
            }
        }
        return userMgmtDelegate;
    } // getUserMgmtDelegate()

    public IUserGroupDelegate getUserGroupDelegate() {
        synchronized (roleLock_) {// Gaurantee thread saefty
            if( roleInfoDelegate == null ) {
                roleInfoDelegate = new UserGroupDelegate( getSubject(), getServerName() );
            }
        }
        return roleInfoDelegate;
    } // getUserGroupDelegate()

    /**
    * @return a Portal object for storage unit operations
    *
    */
    public StorageUnitDelegate getStorageUnitAdapter() {
      synchronized( storageLock_ ) { // Guarantee thread safety
        if( storageUnitAdapter_ == null ) {
          // Apart from the storage server adapter, this is the only delegate that also receives
          // argumentSupplier_.
          storageUnitAdapter_ = new StorageUnitDelegate( getSubject(), getServerName(),argumentSupplier_);
      }
    }
     return storageUnitAdapter_;
  }

    /**
    * @return a Portal object for storage unit group operations
    *
    */
    public SUGroupDelegate getSUGroupPortal() {
     synchronized( suGroupLock_ ) { // Guarantee thread safety
       if( suGroupPortal_ == null ) {
      suGroupPortal_ = new SUGroupDelegate( getSubject(), getServerName());
       }
     }
     return suGroupPortal_;
   }

    /**
    * @return a permission delegate to gain access to permission caaches
    *
    */
    public IPermissionDelegate getPermissionDelegate() {
      synchronized( permissionLock_ ) { // Guarantee thread safety
        if( permissionInfoDelegate == null ) {
    permissionInfoDelegate = new PermissionDelegate( getSubject(), getServerName() );
        }
      }
      return permissionInfoDelegate;
    }


    /**
     * @return object gives access to EMM configuration stuff
     * through this object
     *
     */
    public IEMMConfigurationDelegate getEMMConfigurationPortal() {
     synchronized( emmConfigurationPortalLock_ ) { // Guarantee thread safety
       if( emmConfigurationPortal_ == null ) {
      emmConfigurationPortal_ = new EMMConfigurationDelegate( getSubject(), getServerName() );
       }
     }
     return emmConfigurationPortal_;
   }


    /**
     * @return object for performing policy related activites.
     *
     */
    public IPolicyDelegate getPolicyDelegate() {
     synchronized( policyDelegateLock_ ) { // Guarantee thread safety
       if( policyDelegate_ == null ) {
      policyDelegate_ = new PolicyDelegate( getSubject(), getServerName() );
       }
     }
     return policyDelegate_;
   }

    /**
     * @return object for performing catalog related activites.
     *
     */
    public CatalogDelegate getCatalogDelegate() {
     synchronized( catalogDelegateLock_ ) { // Guarantee thread safety
       if( catalogDelegate == null ) {
      catalogDelegate = new CatalogDelegate( getSubject(), getServerName() );
       }
     }
     return catalogDelegate;
   }


    /**
     * @return object for performing Data Classification related activites.
     *
     */
    public IDataClassificationDelegate getDataClassificationDelegate()
    {
        synchronized( dataClassDelegateLock_ )
        { // Guarantee thread safety
            if( m_dataClassificationDelegate == null )
            {
                m_dataClassificationDelegate = new DataClassificationDelegate( getSubject(), getServerName() );
            }
        }
        return m_dataClassificationDelegate;
    }

   /**
     * @return object for performing SLP activites.
     *
     */
    public SLPDelegate getSLPPortal() {

        // storageServsPortalLock_ is the lock that guards slpPortal. No other getter uses it.
        synchronized( storageServsPortalLock_ ) { // Guarantee thread safety
            if( slpPortal == null ) {
                slpPortal = new SLPDelegate( getSubject(), getServerName() );
            }
        }

        return slpPortal;
    }


    /**
     * Access methods for providing information about BMR Server resource
     * @return object for performing BMR server resource related activites.
     *
     */
    public IBMRResourceDelegate getBMRResourcePortal() {
     synchronized( bmrResourcePortalLock_ ) { // Guarantee thread safety
       if( bmrResourcePortal_ == null ) {
      bmrResourcePortal_ = new BMRResourceDelegate( getSubject(), getServerName() );
       }
     }
     return bmrResourcePortal_;
   }


    /**
     * Access methods for providing BMR specific information (BMR Server configuration
     * and client configuration wizards).
     * @return object for performing BMR specific information related activites.
     *
     */
    public IBMRDelegate getBMRPortal() {
     synchronized( bmrPortalLock_ ) { // Guarantee thread safety
       if( bmrPortal_ == null ) {
      bmrPortal_ = new BMRDelegate( getSubject(), getServerName() );
       }
     }
     return bmrPortal_;
   }


    /**
     * Access methods for providing existing BMR client configurations
     * @return object for performing BMR client configuration related activites.
     *
     */
    public IBMRClientConfigurationDelegate getBMRClientConfigurationPortal() {
     synchronized( bmrClientConfigurationPortalLock_ ){ // Guarantee thread safety
       if( bmrClientConfigurationPortal_ == null ) {
      bmrClientConfigurationPortal_ = new BMRClientConfigurationDelegate( getSubject(), getServerName() );
       }
     }
     return bmrClientConfigurationPortal_;
   }


    /**
     *
     * Access methods for performing snapshot related activities.
     * @return object for performing snapshot activites.
     *
     */
    public ISnapshotDelegate getSnapshotPortal() {
        synchronized( snapshotPortalLock_ ){ // Guarantee thread safety
            if( snapshotPortal_ == null ) {
                snapshotPortal_ = new SnapshotDelegate( getSubject(), getServerName() );
            }
        }
        return snapshotPortal_;
    }

    public VaultDelegate getVaultPortal() {
        // The if has no braces, so only the assignment depends on it. The lock still covers both
        // the check and the assignment.
        synchronized(vaultLock_)
        {
            if (vaultPortal_ == null)
                vaultPortal_ = new VaultDelegate(getSubject(), getServerName());
        } // synchronized(vaultLock_)
        return vaultPortal_;
    }



    public IDiskGroupDelegate getDiskGroupDelegate()
    {
        synchronized(diskGroupDelegateLock)
        {
            if (diskGroupDelegate == null)
            {
                diskGroupDelegate = new DiskGroupDelegate(getSubject(), getServerName());
            }
        }
        return diskGroupDelegate;
    }


 public DiskArrayHostDelegate getDiskArrayHostDelegate()
    {
        synchronized(diskArrayHostDelegateLock_)
        {
            if (diskArrayHostDelegate == null)
            {
                diskArrayHostDelegate = new DiskArrayHostDelegate(getSubject(), getServerName());
            }
        }
        return diskArrayHostDelegate;
    }

 // VM Server host attributes delegate
    public VMServerHostDelegate getVMServerHostDelegate()
    {
        synchronized(vmServerHostDelegateLock_)
        {
            if (vmServerHostDelegate == null)
            {
                vmServerHostDelegate = new VMServerHostDelegate(getSubject(), getServerName());
            }
        }
        return vmServerHostDelegate;
    }

  // CP Server host attributes delegate
    public  synchronized CPServerHostDelegate getCPServerHostDelegate()
    {
        // Like getDrivePortal, this holds the portal's monitor as well as
        // cpServerHostDelegateLock_.
        synchronized(cpServerHostDelegateLock_)
        {
            if (cpServerHostDelegate == null)
            {
                cpServerHostDelegate = new CPServerHostDelegate(getSubject(), getServerName());
            }
        }
        return cpServerHostDelegate;
    }

    // CP Plugin delegate
    public  synchronized CPPluginDelegate getCPPluginDelegate()
    {
        // Like getDrivePortal, this holds the portal's monitor as well as cpPluginDelegateLock_.
        synchronized(cpPluginDelegateLock_)
        {
            if (cpPluginDelegate == null)
            {
                cpPluginDelegate = new CPPluginDelegate(getSubject(), getServerName());
            }
        }
        return cpPluginDelegate;
    }

   // NBWSS server host attributes delegate
    public NBWSSDelegate getNBWebSocketServerDelegate()
    {
        synchronized(nbwssServerHostDelegateLock_)
        {
            if (nbwssServerHostDelegate == null)
            {
                nbwssServerHostDelegate = new NBWSSDelegate(getSubject(), getServerName());
            }
        }
        return nbwssServerHostDelegate;
    }

    // FT Pipe delegate
    public FTPipeDelegate getFTPipeDelegate()
    {
        synchronized(ftPipeDelegateLock_)
        {
            if (ftPipeDelegate == null)
            {
                ftPipeDelegate = new FTPipeDelegate(getSubject(), getServerName());
            }
        }
        return ftPipeDelegate;
    }

    private vrts.nbu.admin.icache.liveupdate.adapters.LiveUpdateDelegate luPortal_ = null;
    private Object luPortalLock_ = new Object();

    /**
     * The live update delegate of this server, made on first use.
     */
    public vrts.nbu.admin.icache.liveupdate.adapters.ILiveUpdateDelegate getLiveUpdatePortal() {
        synchronized(luPortalLock_) {
            if (luPortal_ == null)
                luPortal_ = new vrts.nbu.admin.icache.liveupdate.adapters.LiveUpdateDelegate(getSubject(), getServerName());
        }
        return luPortal_;
    }


    public ReportsDelegate getReportsPortal() {
        synchronized(reportsPortalLock_)
        {
            if (reportsPortal_ == null)
                reportsPortal_ = new ReportsDelegate(getSubject(), getServerName());
        }
        return reportsPortal_;
    }

    public LicensingDelegate getLicensingDelegate()
    {
        synchronized(licensingDelegateLock)
        {
            if (licensingDelegate == null)
            {
                licensingDelegate = new LicensingDelegate(getSubject(), getServerName());
            }
        }
        return licensingDelegate;
    }


    public LoginBannerAdapter getLoginBannerAdapter()
    {
      synchronized( m_loginBannerPortalLock )
      {
        if( m_loginBannerAdapter == null )
        {
            m_loginBannerAdapter = new LoginBannerAdapter( getSubject(), getServerName() );
        }
      }
      return m_loginBannerAdapter;
    }

    public HostPropertiesDelegate getHostPropertiesDelegate()
    {
      synchronized( m_HostPropertiesDelegateLock )
      {
        if( m_HostPropertiesDelegate == null )
        {
            m_HostPropertiesDelegate = new HostPropertiesDelegate( getSubject(), getServerName() );
        }
      }
      return m_HostPropertiesDelegate;
    }

    public BARDelegate getBARDelegate()
    {
      synchronized( m_barDelegateLock )
      {
        if( m_barDelegate == null )
        {
            m_barDelegate = new BARDelegate( getSubject(), getServerName() );
        }
      }
      return m_barDelegate;
    }

    public OracleDelegate getOracleDelegate()
    {
        synchronized( m_oracleDelegateLock )
        {
            if( m_oracleDelegate == null )
            {
                m_oracleDelegate = new OracleDelegate( getSubject(), getServerName() );
            }
        }
        return m_oracleDelegate;
    }

    public DB2Delegate getDB2Delegate()
    {
        synchronized( m_db2DelegateLock )
        {
            if( m_db2Delegate == null )
            {
                m_db2Delegate = new DB2Delegate( getSubject(), getServerName() );
            }
        }
        return m_db2Delegate;
    }


    /**
     * Access method for the Delegate object to perform host related
     * operations
     *
     * @return HostDelegate Delegate object to perform host
     * related operations
     *
     */
    public HostDelegate getHostDelegate() {
        synchronized(hostPortalLock) {
            if(hostDelegate == null)
                hostDelegate = new HostDelegate( getSubject(), getServerName() );
        }
        return hostDelegate;
    } // getHostDelegate()

    /**
     * Access method for the Delegate object to perform Master Host Gender information
     *
     * @return HostGenderDelegate Delegate object to perform Master Host Attributes
     *
     *
     */
    public HostGenderDelegate getHostGenderPortal(){
        if(hostGenderDelegate == null)
            hostGenderDelegate = new HostGenderDelegate( getSubject(), getServerName() );

        return hostGenderDelegate;
    }

    /*
     * Access method for the Delegate object to perform operations
     * for master server host attributes
     *
     * @return MasterServerDelegate Delegate class to perform
     * operations for master server host attributes
     *
     */
    public MasterServerDelegate getMasterServerPortal() {
        synchronized(masterPortalLock) {
            if(masterServerDelegate == null)
                masterServerDelegate = new MasterServerDelegate( getSubject(), getServerName() );
        }
        return masterServerDelegate;
    } // getMasterServerPortal()

    public DaemonDelegate getDaemonPortal()
    {
        synchronized( m_daemonPortalLock )
        {
            if( daemonPortal_ == null )
            {
                daemonPortal_ = new DaemonDelegate( getSubject(), getServerName() );
            }
        }
        return daemonPortal_;
    }
    /*
     * Access method for the Delegate object to perform robot
     * inventory operations
     *
     * @return RobotInventoryDelegate Delegate class to perform
     * robot inventory operations
     *
     */
    public RobotInventoryDelegate getRobotInventoryPortal() {
        synchronized(m_robotInventoryLock) {
            // The if has no braces. The closing brace after the assignment ends the synchronized
            // block, so the return runs outside the lock, as in the other getters.
            if(robotInventoryDelegate == null)
                robotInventoryDelegate = new RobotInventoryDelegate(getSubject(), getServerName());
            }
        return robotInventoryDelegate;
    } // getRobotInventoryPortal()

    public DevQualDelegate getDevQualPortal() {
        synchronized(devQualPortalLock) {
            if(devQualDelegate == null)
                devQualDelegate = new DevQualDelegate( getSubject(), getServerName() );
        }
        return devQualDelegate;
    } // getDevQualPortal()

    /*
     * Access method for the Delegate object to perform device discovery
     * operations
     *
     * @return DeviceDiscoveryDelegate Delegate class to perform
     * device discovery operations
     *
     */
    public DeviceDiscoveryDelegate getDeviceDiscoveryPortal() {
        synchronized(deviceDiscoveryPortalLock) {
            if(deviceDiscoveryDelegate == null)
                deviceDiscoveryDelegate = new DeviceDiscoveryDelegate( getSubject(), getServerName() );
        }
        return deviceDiscoveryDelegate;
    } // getDeviceDiscoveryPortal()

    /*
     * Access method for the Delegate object to perform Backup Config via Config Utility
     * operations
     *
     * @return ConfigDelegate Delegate class to perform backup config
     * operations
     *
     */
    public ConfigDelegate getConfigPortal() {
        synchronized(confPortalLock) {
            if(configDelegate == null)
                configDelegate = new ConfigDelegate( getSubject(), getServerName() );
        }
        return configDelegate;
    } // getConfigPortal()

    /*
     * Access method for the Delegate object to perform KMS
     * operations
     *
     * @return KMSDelegate Delegate class to perform Key Management related
     * operations
     *
     */
    public KMSDelegate getKMSPortal() {
        synchronized(kmsPortalLock) {
            if(kmsPortal == null)
                kmsPortal = new KMSDelegate( getSubject(), getServerName() );
        }
        return kmsPortal;
    } // getKMSPortal()

    /**
     * @return a CatalogRecovery Portal object for catalog recovery operations
     *
     */
      public CatalogRecoveryDelegate getCatalogRecoveryDelegate() {
           if( catalogRecoveryDelegate == null ) {
               catalogRecoveryDelegate = new CatalogRecoveryDelegate( getSubject(), getServerName() );
           }
     return catalogRecoveryDelegate;
    }
    /*---------------------------------------------------------
     * Access method for the Delegate object to perform NCF
     * operations
     *
     * @return NCFDelegate Delegate class to perform NCF related
     * operations
     */
    public NCFDelegate getNCFDelegate() {
        synchronized(ncfDelegateLock) {
            if(ncfDelegate == null)
                ncfDelegate = new NCFDelegate( getSubject(), getServerName() );
        }
        return ncfDelegate;
    }

    public OracleAppDelegate getOracleAppAdapter() {
        synchronized(oracleAppAgentLock) {
            if(oracleAppAdapter == null)
              oracleAppAdapter = new OracleAppDelegate(getSubject(), getServerName());
        }
        return oracleAppAdapter;
    }
    /**
     * @return a SQL Application Portal object
     *
     */
    public SqlAppDelegate getSqlAppDelegate() {
        synchronized(m_sqlAppLock) {
            if(m_sqlAppDelegate == null)
              m_sqlAppDelegate = new SqlAppDelegate(getSubject(), getServerName());
        }
        return m_sqlAppDelegate;
    }

    /*
     * Access method for the Delegate object to perform RBAC
     * operations
     *
     * @return RbacDelegate Delegate class to perform
     * RBAC operations
     *
     */
    public RbacDelegate getRbacDelegate() {
        synchronized( m_rbacdelegateLock ) {
            if( m_rbacDelegate == null )
             m_rbacDelegate = new RbacDelegate( getSubject(), getServerName() );
        }
        return m_rbacDelegate;
    }


    public SupportValetDelegate getSupportValetDelegate()
    {
        synchronized( m_SupportValetDelegateLock )
        {
            if( m_SupportValetDelegate == null )
            {
                m_SupportValetDelegate = new SupportValetDelegate( getSubject(), getServerName() );
            }
        }
        return m_SupportValetDelegate;
    }
    public ConfigurationPortal getConfigurationDelegate()
    {
        synchronized( configDelegateLock )
        {
            if( configurationDelegate == null )
            {
                configurationDelegate = new ConfigurationPortal( getSubject(), getServerName() );
            }
        }
        return configurationDelegate;
    }

    public GlobalAttrDelegate getGlobalAttrDelegate()
    {
          synchronized( globalAttrLock_ )
          {
               if( globalAttrPortal_ == null )
               {
                   globalAttrPortal_ = new GlobalAttrDelegate( getSubject(), getServerName() );
               }
          }
          return globalAttrPortal_;
    }

    public DeviceWizardDelegate getDeviceWizardDelegate()
    {
          synchronized( deviceWizardDelegateLock_ )
          {
               if( deviceWizardDelegate == null )
               {
                    deviceWizardDelegate = new DeviceWizardDelegate( getSubject(), getServerName() );
               }
          }
         return deviceWizardDelegate;
    }

    public  TokenDBDelegate getTokenDBDelegate()
    {
        synchronized( tokenDBDelegateLock_ )
        {
            if (tokenDBDelegate == null)
            {
               tokenDBDelegate = new TokenDBDelegate( getSubject(), getServerName() );
            }
        }

       return tokenDBDelegate;
    }


    //Begin SecMgmt

    /**
     * Access method to get the instance of the certificate
     * management delegate
     *
     * @return ICertificateMgmtDelegate Delegate to perform
     * certificate management operations
     *
     */
    public ICertificateMgmtDelegate getCertificateMgmtDelegate() {
        // hostCertificateMangemntDelegateLock_ guards certiticateMgmtDelegate. Both are used only
        // in this getter.
        synchronized( hostCertificateMangemntDelegateLock_ ) {
            if (certiticateMgmtDelegate == null) {
                certiticateMgmtDelegate = new CertificateMgmtDelegate (getSubject(), getServerName());
            }
        }
        return certiticateMgmtDelegate;
    } // getCertificateMgmtDelegate()

    /**
     * Access method to get the instance of the settings
     * management delegate
     *
     * @return ISecuritySettingsDelegate Delegate to perform
     * settings management operations
     *
     */
    public ISecuritySettingsDelegate getSecuritySettingsDelegate(){
        synchronized( securitySettingsDelegateLock_ ) {
            if (securitySettingsDelegate == null) {
                securitySettingsDelegate = new SecuritySettingsDelegate (getSubject(), getServerName());
            }
        }
        return securitySettingsDelegate;
    } // getSecuritySettingsDelegate()
    //End SecMgmt

    /**
     * @return Instance of UIArgumentSupplier
     *
     */
    public UIArgumentSupplier getUIArgSupplier()
    {
      // This returns the supplier passed to the constructor, which may be null. The field is
      // private and is assigned only in the constructor.
      return argumentSupplier_;
    } //getUIArgSupplier()

    /**
     * The deployment delegates below have their lock and field declared next to their getters.
     * They still follow the one-lock-per-field pattern used above.
     */
    private Object deploymentPolicyLock_ = new Object();

    private IDeploymentPolicyDelegate deploymentPolicyDelegate_ = null;

    public IDeploymentPolicyDelegate getDeploymentPolicyDelegate() {
        synchronized( deploymentPolicyLock_ ) {
            if( deploymentPolicyDelegate_ == null ) {
                deploymentPolicyDelegate_ = new DeploymentPolicyDelegate( getSubject(), getServerName() );
            }
        }
        return deploymentPolicyDelegate_;
    }

    private Object deploymentAttributesTabDataFetchLock = new Object();
    private IDeploymentAttributesTabDataFetchDelegate deploymentAttributesTabDataFetchDelegate = null;

    public IDeploymentAttributesTabDataFetchDelegate getDeploymentAttributesTabDataFetchDelegate(){
        synchronized(deploymentAttributesTabDataFetchLock) {
            if(deploymentAttributesTabDataFetchDelegate == null) {
                deploymentAttributesTabDataFetchDelegate = new DeploymentAttributesTabDataFetchDelegate( getSubject(), getServerName() );
            }
        }
        return deploymentAttributesTabDataFetchDelegate;
    }

    private Object deploymentCommandLock = new Object();
    private IDeploymentCommandDelegate deploymentCommandDelegate = null;

    public IDeploymentCommandDelegate getDeploymentCommandDelegate() {
        synchronized( deploymentCommandLock ) {
            if( deploymentCommandDelegate == null ) {
                deploymentCommandDelegate = new DeploymentCommandDelegate( getSubject(), getServerName() );
            }
        }
        return deploymentCommandDelegate;
    }
} // ServerPortal
