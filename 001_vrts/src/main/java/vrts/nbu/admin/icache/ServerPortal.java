/*
 * Lazily builds and caches, for one server, the delegate and adapter objects that admin panels
 * use, so every panel working against that server shares one instance of each. Most getters follow
 * one pattern: take a private lock object dedicated to a single field, construct the delegate on
 * the first call from the subject and server name kept by the PortalImpl superclass, store it, and
 * hand back that same object on every later call. The UIArgumentSupplier given to the constructor
 * is kept for the two adapters that need it and can be read back through getUIArgSupplier.
 * Delegates are never discarded by this class, so each one lives as long as its portal.
 */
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
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.kms.adapter.KMSDelegate;
import vrts.nbu.admin.icache.licensing.adapter.LicensingDelegate;
import vrts.nbu.admin.icache.liveupdate.adapters.ILiveUpdateDelegate;
import vrts.nbu.admin.icache.liveupdate.adapters.LiveUpdateDelegate;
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
 * Per-server portal that lazily creates and caches the delegates used to
 * communicate with one server.
 */
public class ServerPortal extends PortalImpl
{
	 
    /**
     * Returns the audit delegate for this portal's server, creating it on the first call and
     * returning the cached object afterwards. The null check and the assignment both run while
     * auditDelegateLock_ is held, so two threads calling at once still produce only one
     * AuditDelegate.
     */
    public IAuditDelegate getAuditDelegate(){
    	synchronized(auditDelegateLock_){
    		if(auditDelegate == null) {
    			// If the AuditDelegate constructor throws, the assignment never happens and the
    			// field stays null, so the next call tries again instead of caching a failure.
    			auditDelegate = new AuditDelegate(getSubject(), getServerName());
    	    }
    	}
    	// The returned value is never null: this thread either found a delegate or stored one
    	// inside the block, and nothing in this class clears the field.
    	return auditDelegate;    
    }
    
	/**
	 * Same lazy pattern for the host web service delegate, guarded by clientDBDelegateLock_.
	 * Callers see it only through the IHostWebServiceDelegate interface.
	 */
	public IHostWebServiceDelegate getClientDBDelegate(){
	
			synchronized(clientDBDelegateLock_){
				if(clientDBDelegate == null) {
					clientDBDelegate = new HostWebServiceDelegate(getSubject(), getServerName());
				}
			}
			return clientDBDelegate;
		}
	// for /vrts/nbu/admin/icache/common
	private IHostAttrPortal hostAttrDelegate_ = null;
	
	/**
	 * Used only by getHostAttrDelegate. Giving each cached field its own lock means that building
	 * one slow delegate does not make callers of a different getter wait.
	 */
	private Object hostAttrDelegateLock_ = new Object();

	/**
	 * Supplier passed in by the constructor. Unlike the subject and server name, it reaches only
	 * two objects, the storage server adapter and the storage unit delegate, and getUIArgSupplier
	 * returns it unchanged.
	 */
	private UIArgumentSupplier argumentSupplier_;

	private IServerGroupDelegate m_ServerGroupDelegate = null;

	private Object m_ServerGroupDelegateLock = new Object();

	/**
	 * Declared final, so this lock reference cannot change between one thread entering the
	 * synchronized block and another leaving it.
	 */
	private final Object storageServerHostPortalLock_ = new Object();
	
	/**
	 * Built from argumentSupplier_ alone, not from the subject and server name, so its contents
	 * depend on the supplier given at construction.
	 */
	private StorageServerAdapter storageServerHostPortalAdp_ ;
	
	private IServerObjectDelegate m_ServerObjectDelegate = null;

	private Object m_ServerObjectDelegateLock = new Object();

	//for /vrts/nbu/admin/icache/accessmgmt
	private IUserDelegate userInfoDelegate = null;
	/**
	 * Guards userInfoDelegate, the access management user delegate; the user management delegate
	 * below has a separate lock, userMgmtLock_.
	 */
	private Object userLock_ = new Object();
	/**
	 * User Management Feature:
	 * Delegate that communicates with a specific server.
	 */
	private IUserMgmtDelegate userMgmtDelegate = null;
	private Object userMgmtLock_ = new Object();

	private IUserGroupDelegate roleInfoDelegate = null;
	/**
	 * Despite the role naming, this lock and roleInfoDelegate hold the user group delegate
	 * returned by getUserGroupDelegate.
	 */
	private Object roleLock_ = new Object();

	private IPermissionDelegate permissionInfoDelegate = null;
	private Object permissionLock_ = new Object();

	private StorageUnitDelegate storageUnitAdapter_ = null;
	private Object storageLock_ = new Object();

	private SUGroupDelegate suGroupPortal_ = null;
	private Object suGroupLock_ = new Object();

	private IVolumeDelegate volumePortal_ = null;
	private Object volumeLock_ = new Object();

	private DeviceDelegate devicePortal_ = null;
	private Object deviceLock_ = new Object();

	private DeviceMonitorDelegate deviceMonitorPortal_ = null;
	private Object deviceMonitorLock_ = new Object();

	private IEMMConfigurationDelegate emmConfigurationPortal_ = null;
	private Object emmConfigurationPortalLock_ = new Object();

	private IPolicyDelegate policyDelegate_ = null;
	private Object policyDelegateLock_ = new Object();
	
	// for /vrts/nbu/admin/icache/catalog
	private CatalogDelegate catalogDelegate = null;
	private Object catalogDelegateLock_ = new Object();

	// for bmr
	private IBMRResourceDelegate bmrResourcePortal_ = null;
	private Object bmrResourcePortalLock_ = new Object();

	private IBMRDelegate bmrPortal_ = null;
	private Object bmrPortalLock_ = new Object();
	
	private IBMRClientConfigurationDelegate bmrClientConfigurationPortal_ = null;
	private Object bmrClientConfigurationPortalLock_ = new Object();

		private ISnapshotDelegate snapshotPortal_ = null;
	private Object snapshotPortalLock_ = new Object();
	
	//Vault delegate
	private VaultDelegate vaultPortal_ = null;
	private Object vaultLock_ = new Object();
	
	//Data classification delegate
	private IDataClassificationDelegate m_dataClassificationDelegate = null;
	private Object dataClassDelegateLock_ = new Object();
	
	// for /vrts/nbu/admin/icache/slp
	private SLPDelegate slpPortal = null;
	/**
	 * Despite its name, this lock guards slpPortal and is taken only by getSLPPortal.
	 */
	private Object storageServsPortalLock_ = new Object();
	
	// for /vrts/nbu/admin/icache/devicemgmt/diskgroups
	private IDiskGroupDelegate diskGroupDelegate = null;
	private Object diskGroupDelegateLock = new Object();
	
	private LiveUpdateDelegate luPortal_ = null;
	private Object luPortalLock_ = new Object();

	// for devicemgmt/diskarrayhosts panel
	private Object diskArrayHostDelegateLock_ = new Object();
	private DiskArrayHostDelegate diskArrayHostDelegate;

	// for VM server hosts
	private Object vmServerHostDelegateLock_ = new Object();
	private VMServerHostDelegate vmServerHostDelegate;

	// for NBWSS domain
	private Object nbwssServerHostDelegateLock_ = new Object();
	private NBWSSDelegate nbwssServerHostDelegate;

	// for /vrts/nbu/admin/icache/reports
	private ReportsDelegate reportsPortal_ = null;
	private Object reportsPortalLock_ = new Object();
	
	// for /vrts/nbu/admin/icache/licensing
	private LicensingDelegate licensingDelegate = null;
	private Object licensingDelegateLock = new Object();

	private HostPropertiesDelegate m_HostPropertiesDelegate = null;
	private Object m_HostPropertiesDelegateLock = new Object();

	private SupportValetDelegate m_SupportValetDelegate = null;
	private Object m_SupportValetDelegateLock = new Object();

	private LoginBannerAdapter m_loginBannerAdapter = null;
	private Object m_loginBannerPortalLock = new Object();

	// for /vrts/nbu/admin/icache/common
	private DaemonDelegate daemonPortal_ = null;
	private Object m_daemonPortalLock = new Object();

	// for /vrts/nbu/admin/icache/dbext
	private OracleDelegate m_oracleDelegate = null;
	private Object m_oracleDelegateLock = new Object();

	private DB2Delegate m_db2Delegate = null;
	private Object m_db2DelegateLock = new Object();

	private Object m_robotInventoryLock = new Object();
	private RobotInventoryDelegate robotInventoryDelegate = null;

	// for /vrts/nbu/admin/icache/bar
	private BARDelegate m_barDelegate = null;
	private Object m_barDelegateLock = new Object();


	//----------------- FT pipes panel ----------
	private Object ftPipeDelegateLock_ = new Object();
	private FTPipeDelegate ftPipeDelegate ;
	//------------------------------------------------------------------

	private HostDelegate hostDelegate = null;
	private Object hostPortalLock = new Object();

	private DeviceDiscoveryDelegate deviceDiscoveryDelegate = null;
	private Object deviceDiscoveryPortalLock = new Object();

	private DriveDelegate driveDelegate = null;
	private Object drivePortalLock = new Object();

	private RobotDelegate robotDelegate = null;
	private Object robotPortalLock = new Object();

	private DevQualDelegate devQualDelegate = null;
	private Object devQualPortalLock = new Object();

	private ConfigDelegate configDelegate = null;
	/**
	 * confPortalLock guards configDelegate, the vault ConfigDelegate. The similarly named
	 * configDelegateLock further down guards configurationDelegate, a ConfigurationPortal, so the
	 * two must not be swapped when editing either getter.
	 */
	private Object confPortalLock = new Object();

	private NCFDelegate ncfDelegate = null;
	private Object ncfDelegateLock = new Object();

	private MasterServerDelegate masterServerDelegate = null;
	private Object masterPortalLock = new Object();

	private KMSDelegate kmsPortal = null;
	private Object kmsPortalLock = new Object();

	/**
	 * Created on the first call to getCatalogRecoveryDelegate and reused afterwards; it has no
	 * paired lock object.
	 */
	private CatalogRecoveryDelegate catalogRecoveryDelegate = null;

	/**
	 * Created on the first call to getHostGenderPortal and reused afterwards; like
	 * catalogRecoveryDelegate, it has no paired lock object.
	 */
	private HostGenderDelegate hostGenderDelegate = null;

	private Object oracleAppAgentLock = new Object();
	private OracleAppDelegate oracleAppAdapter;

	private Object m_sqlAppLock = new Object();
	private SqlAppDelegate m_sqlAppDelegate;

	private ConfigurationPortal configurationDelegate = null;
	/**
	 * Guards configurationDelegate for getConfigurationDelegate, not the vault configDelegate
	 * declared earlier.
	 */
	private Object configDelegateLock = new Object();

	private GlobalAttrDelegate globalAttrPortal_ = null;
	private Object globalAttrLock_ = new Object();

	private DeviceWizardDelegate deviceWizardDelegate = null;
	private Object deviceWizardDelegateLock_ = new Object();

	/**
	 * Certificate management and security settings delegates.
	 */
	private ICertificateMgmtDelegate certiticateMgmtDelegate = null;
	/**
	 * The certificate delegate above and this security settings delegate each have their own lock,
	 * declared next: hostCertificateMangemntDelegateLock_ for the first and
	 * securitySettingsDelegateLock_ for the second.
	 */
	private ISecuritySettingsDelegate securitySettingsDelegate = null;
	
	private Object hostCertificateMangemntDelegateLock_ = new Object();
	private Object securitySettingsDelegateLock_ = new Object();
		
	/**
	 * Token DB delegate.
	 */
	private Object tokenDBDelegateLock_ = new Object();
	private TokenDBDelegate tokenDBDelegate = null;
	
	
	/**
	 * Host web service delegate.
	 */
	private Object clientDBDelegateLock_ = new Object();
	private IHostWebServiceDelegate clientDBDelegate = null;
	
	
	private Object m_rbacdelegateLock = new Object();
	private RbacDelegate m_rbacDelegate;
	
	private Object auditDelegateLock_ = new Object();
	/**
	 * Paired with auditDelegateLock_ and filled by getAuditDelegate, which appears at the top of
	 * the class.
	 */
	private IAuditDelegate auditDelegate = null;

		
	/**
* Constructor for ServerPortal.
* @param argumentSupplier The argument supplier
* @param subject
* @param serverName the host to which this delegate will communicate.
*/
	protected ServerPortal(UIArgumentSupplier argumentSupplier,Subject subject,String serverName){
		// The subject and server name are stored by PortalImpl, and the getters read them back
		// through getSubject and getServerName, so every delegate of one portal is built with the
		// same subject and the same server.
		super(subject, serverName);
		// Stored without a null check; a null supplier would be passed on to the storage server
		// adapter and the storage unit delegate and returned by getUIArgSupplier.
		argumentSupplier_ = argumentSupplier;
		// Runs after super, so this value replaces anything PortalImpl's constructor put in the
		// inherited debugHeader_ field.
		this.debugHeader_ = "ICACHE.ServerDelegate-> ";

	}

	/**
	 * Returns IHostAttrPortal object. This method synchronizes on a lock
	 * to ensure thread safety and that interface will be instantiated only when
	 * it is needed.
	 *
	 * @return IHostAttrPortal interface
	 */
	public IHostAttrPortal getHostAttrDelegate()
	{
		// The lock covers both the null check and the construction. Without it, two first callers
		// could each see null, each build a HostAttrDelegate, and one would overwrite the other.
		synchronized(hostAttrDelegateLock_){
			if (hostAttrDelegate_ == null)
			{
				hostAttrDelegate_ = new HostAttrDelegate(this.getSubject(), this.getServerName());
			}
		}
		return hostAttrDelegate_;
	}

	/**
	 * Returns IServerGroupDelegate object. This method synchronizes on a lock
	 * to ensure thread safety and that interface will be instantiated only when
	 * it is needed.
	 *
	 * @return IServerGroupDelegate interface
	 */
	public IServerGroupDelegate getServerGroupDelegate()
	{
		// Same check-then-create pattern under m_ServerGroupDelegateLock; every caller of this
		// portal receives the same ServerGroupDelegate.
		synchronized(m_ServerGroupDelegateLock){
			if (m_ServerGroupDelegate == null)
			{
				m_ServerGroupDelegate = new ServerGroupDelegate(this
						.getSubject(), this.getServerName());
			}
		}
		return m_ServerGroupDelegate;
	}
	

	/**
	 * Returns StorageServerAdapter object. This method synchronizes on a lock
	 * to ensure thread safety and that the adapter will be instantiated only when
	 * it is needed.
	 *
	 * @return StorageServerAdapter
	 */
	public StorageServerAdapter getStorageServerPortalAdapter()
	{
		// The only getter here whose construction ignores the subject and server name. A
		// StorageServerAdapter gets just the argument supplier captured at construction.
		synchronized(storageServerHostPortalLock_){
			if (storageServerHostPortalAdp_ == null)
			{
				storageServerHostPortalAdp_ = new StorageServerAdapter(this.argumentSupplier_);
			}
		}

		return storageServerHostPortalAdp_;
	}
	/**
	 * Returns IServerObjectDelegate object. This method synchronizes on a lock
	 * to ensure thread safety and that interface will be instantiated only when
	 * it is needed.
	 *
	 * @return IServerObjectDelegate interface
	 */
	public IServerObjectDelegate getServerObjectDelegate()
	{
		// Lazily builds the ServerObjectDelegate under its own lock; once created, it is shared by
		// all callers for the lifetime of the portal.
		synchronized(m_ServerObjectDelegateLock){
			if (m_ServerObjectDelegate == null)
			{
				m_ServerObjectDelegate = new ServerObjectDelegate(this
				.getSubject(), this.getServerName());
			}
		}
		return m_ServerObjectDelegate;
	}

	public IVolumeDelegate getVolumePortal()
	{
		// Returns the concrete VolumeDelegate through the IVolumeDelegate interface, creating it
		// under volumeLock_ on first use.
		synchronized(volumeLock_){
			if (volumePortal_ == null)
			{
				volumePortal_ = new VolumeDelegate(this
						.getSubject(), this.getServerName());
			}
		}
		return volumePortal_;
	}
	/**
	 * The method is declared synchronized and also locks drivePortalLock, so a caller takes the
	 * portal's own monitor first and the field lock second. As a result it waits on the other
	 * synchronized getters here (robot, device monitor and device) even when they build different
	 * delegates.
	 */
	public synchronized DriveDelegate getDrivePortal()
	{
		// The inner lock is held while the portal monitor is already held; no code in this class
		// takes these two locks in the opposite order.
		synchronized(drivePortalLock) {
			if (driveDelegate == null) {
				driveDelegate = new DriveDelegate(this
						.getSubject(), this.getServerName());
			}
		}
    	return driveDelegate;
	}

	/**
	 * Same double locking as getDrivePortal: the instance monitor first, then robotPortalLock,
	 * before RobotDelegate is created once and cached.
	 */
	public synchronized RobotDelegate getRobotPortal()
	{
		synchronized(robotPortalLock) {
			if (robotDelegate == null) {
				robotDelegate = new RobotDelegate(this
						.getSubject(), this.getServerName());
			}
		}
    	return robotDelegate;
	}
	/**
	 * Synchronized on the instance as well as on deviceMonitorLock_, so it takes part in the same
	 * serialisation as the drive, robot and device getters.
	 */
	public synchronized DeviceMonitorDelegate getDeviceMonitorPortal()
    {
    	synchronized(deviceMonitorLock_) {
    		if ( deviceMonitorPortal_ == null ) {
    	    	deviceMonitorPortal_ = new DeviceMonitorDelegate(this
    				.getSubject(), this.getServerName());
    		}
    	}
		return deviceMonitorPortal_;
    }	
    /**
     * Last of the four instance-synchronized getters. It creates DeviceDelegate under deviceLock_
     * while also holding the portal monitor.
     */
    public synchronized DeviceDelegate getDevicePortal()
    {
    	synchronized(deviceLock_) {
    		if ( devicePortal_ == null ) {
    			devicePortal_ = new DeviceDelegate(this
    				.getSubject(), this.getServerName());
    		}
    	}
		return devicePortal_;
    }

	/**
	 * UserDelegate here is the accessmgmt adapter class named in the imports. getUserMgmtDelegate
	 * below builds a different class with the same simple name.
	 */
	public IUserDelegate getUserDelegate()
	{
		synchronized(userLock_){
			if(userInfoDelegate == null)
				userInfoDelegate = new UserDelegate(this.getSubject(), this.getServerName());
		}
		return userInfoDelegate ;
	}

	/**
	 * User Management Feature:
	 * For getting the delegate to communicate with a specific server.
	 * @return IUserMgmtDelegate 
	 */
	public IUserMgmtDelegate getUserMgmtDelegate()
	{
		// The fully qualified class name selects the UserDelegate from the user.adapter package,
		// because the simple name in this file already refers to the imported accessmgmt class.
		// The two delegates are cached in separate fields under separate locks.
		synchronized(userMgmtLock_){
			if(userMgmtDelegate == null)
				userMgmtDelegate = new vrts.nbu.admin.icache.user.adapter.UserDelegate(this.getSubject(), this.getServerName());
		}
		return userMgmtDelegate ;
	}

	public IUserGroupDelegate getUserGroupDelegate()
	{
		// Builds a UserGroupDelegate on first use and stores it in roleInfoDelegate; later calls
		// skip construction and return the stored object.
		synchronized(roleLock_){
			if(roleInfoDelegate == null)
				roleInfoDelegate = new UserGroupDelegate(this.getSubject(), this.getServerName());
		}
		return roleInfoDelegate ;
	}

	public StorageUnitDelegate getStorageUnitAdapter()
	{
		// The storage unit delegate is the only one constructed with all three inputs: subject,
		// server name and the argument supplier kept by the constructor.
		synchronized(storageLock_){
			if(storageUnitAdapter_ == null)
				storageUnitAdapter_ = new StorageUnitDelegate(this.getSubject(),
					this.getServerName(),
					this.argumentSupplier_);
		}
		return storageUnitAdapter_;
	}

	public SUGroupDelegate getSUGroupPortal()
	{
		// Creates the storage unit group delegate on first call under suGroupLock_ and reuses it
		// afterwards.
		synchronized(suGroupLock_){
			if(suGroupPortal_ == null)
				suGroupPortal_ = new SUGroupDelegate(this.getSubject(), this.getServerName());
		}
		return suGroupPortal_;
	}

	public IPermissionDelegate getPermissionDelegate()
	{
		// Lazily creates the PermissionDelegate and exposes it as IPermissionDelegate;
		// permissionLock_ keeps concurrent first calls from creating two.
		synchronized(permissionLock_){
			if(permissionInfoDelegate == null)
				permissionInfoDelegate = new PermissionDelegate(this.getSubject(), this.getServerName());
		}
		return permissionInfoDelegate;
	}

	public IEMMConfigurationDelegate getEMMConfigurationPortal()
	{
		// Creates the EMM configuration delegate once per portal under emmConfigurationPortalLock_
		// and returns the shared instance.
		synchronized(emmConfigurationPortalLock_) {
			if ( emmConfigurationPortal_ == null ) {
				emmConfigurationPortal_ = new EMMConfigurationDelegate
					(this.getSubject(), this.getServerName());
			}
		}
			return emmConfigurationPortal_;
	}
	public IPolicyDelegate getPolicyDelegate(){
		// Lazily builds the PolicyDelegate under policyDelegateLock_, so all policy panels for
		// this server share a single delegate.
		synchronized(policyDelegateLock_){
			if(policyDelegate_ == null)
				policyDelegate_ = new PolicyDelegate(this.getSubject(), this.getServerName());
		}
		return policyDelegate_ ;
	}
		
	/** catalog delegate for panels in vrts.nbu.admin.icache.catalog
	 *
	 * @return CatalogDelegate
	 */
	public CatalogDelegate getCatalogDelegate()
	{
		// Creates the CatalogDelegate on demand; catalog recovery uses a separate delegate
		// obtained from getCatalogRecoveryDelegate.
		synchronized(catalogDelegateLock_){
			if(catalogDelegate == null)
				catalogDelegate = new CatalogDelegate(this.getSubject(), this.getServerName());
		}
		return catalogDelegate ;
	}
        
        /** Data classification interface for panels.
         * 
         *
         * @return IDataClassificationDelegate interface
         * 
         */
        public  IDataClassificationDelegate getDataClassificationDelegate(){
        	// Creates the data classification delegate on first request under
        	// dataClassDelegateLock_ and returns it through its interface type.
        	synchronized(dataClassDelegateLock_){
        		if(m_dataClassificationDelegate == null)
        			m_dataClassificationDelegate = new DataClassificationDelegate(this.getSubject(), this.getServerName());
        	}
           return m_dataClassificationDelegate;
        }

	/** SLP delegate for panels in vrts.nbu.admin.icache.slp
	 *
	 * @return SLPDelegate
	 */
	public SLPDelegate getSLPPortal()
	{
		// The SLP delegate is guarded by storageServsPortalLock_, the lock declared beside
		// slpPortal, not by any storage-server lock.
		synchronized(storageServsPortalLock_){
			if (slpPortal == null)
			{
				slpPortal = new SLPDelegate(this.getSubject(),this.getServerName());
			}
		}
		return slpPortal;
	}

	/**
	 * BMR Resource Portal.
	 */
	public IBMRResourceDelegate getBMRResourcePortal()
	{
		// The first of three BMR getters. Each caches a different delegate under its own lock, so
		// BMR resource, BMR and BMR client configuration callers do not block one another.
		synchronized(bmrResourcePortalLock_){
			if (bmrResourcePortal_ == null)
			{
				bmrResourcePortal_ = new BMRResourceDelegate
					(this.getSubject(), this.getServerName());
			}
		}
    	return bmrResourcePortal_;
	}
	
	public IBMRDelegate getBMRPortal()
	{
		// Creates the BMRDelegate once under bmrPortalLock_ and returns it as IBMRDelegate.
		synchronized(bmrPortalLock_){
			if(bmrPortal_ == null)
				bmrPortal_ = new BMRDelegate
					(this.getSubject(), this.getServerName());
		}
		return bmrPortal_;
	}
	
	public IBMRClientConfigurationDelegate getBMRClientConfigurationPortal()
	{
		// Creates the BMR client configuration delegate once under
		// bmrClientConfigurationPortalLock_.
		synchronized(bmrClientConfigurationPortalLock_){
			if(bmrClientConfigurationPortal_ == null)
				bmrClientConfigurationPortal_ = new BMRClientConfigurationDelegate
					(this.getSubject(), this.getServerName());
		}
		return bmrClientConfigurationPortal_;
	}


	public ISnapshotDelegate getSnapshotPortal()
	{
		// Creates the SnapshotDelegate on demand and exposes it as ISnapshotDelegate.
		synchronized(snapshotPortalLock_){
			if(snapshotPortal_ == null)
				snapshotPortal_ = new SnapshotDelegate
					(this.getSubject(), this.getServerName());
		}
		return snapshotPortal_;
	}
	
	public VaultDelegate getVaultPortal()
	{
		// Lazily creates the VaultDelegate under vaultLock_. The vault configuration delegate
		// comes from getConfigPortal instead.
		synchronized(vaultLock_){
			if(vaultPortal_ == null)
				vaultPortal_ = new VaultDelegate
					(this.getSubject(), this.getServerName());
		}
		return vaultPortal_;
	}
	
	/**
	 * Getter for diskGroupDelegate
	 * 
	 * @return the disk group delegate
	 */
	public IDiskGroupDelegate getDiskGroupDelegate()
	{
		// Builds the DiskGroupDelegate on first call and returns it as IDiskGroupDelegate;
		// diskGroupDelegateLock is held across the check and the construction.
		synchronized(diskGroupDelegateLock){
			if(diskGroupDelegate == null)
				diskGroupDelegate = new DiskGroupDelegate
		    (this.getSubject(), this.getServerName());
		}
		return diskGroupDelegate;
	}

	/**
	 * @return the disk array host delegate
	 */
	public DiskArrayHostDelegate getDiskArrayHostDelegate(){
		// Lazily creates the disk array host delegate under diskArrayHostDelegateLock_; the field
		// starts null because it has no initialiser.
		synchronized(diskArrayHostDelegateLock_){
			if (diskArrayHostDelegate== null){
				diskArrayHostDelegate = new DiskArrayHostDelegate(this.getSubject(),
				this.getServerName());
			}
		}
		return diskArrayHostDelegate;
	}

	/**
	 * @return the VM server host delegate
	 */
	public VMServerHostDelegate getVMServerHostDelegate(){
		// Same pattern for the VM server host delegate, keyed on vmServerHostDelegateLock_.
		synchronized(vmServerHostDelegateLock_){
			if (vmServerHostDelegate== null){
				vmServerHostDelegate = new VMServerHostDelegate(this.getSubject(),
				this.getServerName());
			}
		}
		return vmServerHostDelegate;
	}

	/**
	 * @return the NBWSS delegate
	 */
	public NBWSSDelegate getNBWebSocketServerDelegate(){
		// Creates the NBWSSDelegate on first use under nbwssServerHostDelegateLock_ and returns
		// the cached instance afterwards.
		synchronized(nbwssServerHostDelegateLock_){
			if (nbwssServerHostDelegate== null){
				nbwssServerHostDelegate = new NBWSSDelegate(this.getSubject(),
				this.getServerName());
			}
		}
		return nbwssServerHostDelegate;
	}

	/**
	 * FT pipes panel delegate
	 */

	public FTPipeDelegate getFTPipeDelegate () {
		// Lazily creates the FT pipe delegate under ftPipeDelegateLock_.
		synchronized(ftPipeDelegateLock_) {
			if (ftPipeDelegate == null) {
				ftPipeDelegate = new FTPipeDelegate(this.getSubject(), this.getServerName());
			}
		}
		return ftPipeDelegate;
	}

	/**
	 * Getter for luPortal
	 * 
	 * @return the live update delegate
	 */
	public ILiveUpdateDelegate getLiveUpdatePortal()
	{
		// The field is the concrete LiveUpdateDelegate, but callers receive it only as
		// ILiveUpdateDelegate.
		synchronized(luPortalLock_){
			if(luPortal_ == null)
				luPortal_ = new LiveUpdateDelegate(this.getSubject(),this.getServerName());    
		}
		return luPortal_;
	}
	   
	/**
	 * Getter for Reports portals
	 * @return the reports delegate
	 */
	public ReportsDelegate getReportsPortal()
	{
		// Creates the ReportsDelegate once under reportsPortalLock_ and returns it to every
		// reports caller.
		synchronized(reportsPortalLock_){
			if (reportsPortal_ == null)
				reportsPortal_ = new ReportsDelegate (this.getSubject(), this.getServerName());
		}
		return reportsPortal_;  
	}
	

	/**
	 * Getter for Licensing portals
	 * @return the licensing delegate
	 */
	public LicensingDelegate getLicensingDelegate()
	{
		// Lazily creates the LicensingDelegate under licensingDelegateLock.
		synchronized(licensingDelegateLock){
			if (licensingDelegate == null)
				licensingDelegate = new LicensingDelegate (this.getSubject(), this.getServerName());
		}
		return licensingDelegate;
	}
	public LoginBannerAdapter getLoginBannerAdapter()
	{
		// Creates the login banner adapter on first use under m_loginBannerPortalLock; it is built
		// from the subject and server name like the delegates.
		synchronized(m_loginBannerPortalLock){
			if (m_loginBannerAdapter == null)
				m_loginBannerAdapter = new LoginBannerAdapter(this.getSubject(), this.getServerName());
		}
		return m_loginBannerAdapter;
	}
	public HostPropertiesDelegate getHostPropertiesDelegate()
    {
    	// Creates the host properties delegate once under m_HostPropertiesDelegateLock and shares
    	// it.
    	synchronized (m_HostPropertiesDelegateLock) {
    		if ( m_HostPropertiesDelegate == null ) {
        		m_HostPropertiesDelegate =
    		new HostPropertiesDelegate
        (this.getSubject(), this.getServerName() );
    		}
    	}
		return m_HostPropertiesDelegate;
    }


    public BARDelegate getBARDelegate() {
    	// Lazily creates the BARDelegate under m_barDelegateLock.
    	synchronized(m_barDelegateLock) {
    		if ( m_barDelegate == null )
    			m_barDelegate = new BARDelegate(this.getSubject(), this.getServerName());
    	}
    	
    	return m_barDelegate;
    }

    /**
     * @return The oracle delegate singleton.
     */
    public OracleDelegate getOracleDelegate() {
    	// Creates the delegate on first call while holding m_oracleDelegateLock; later calls
    	// return the stored object.
    	synchronized(m_oracleDelegateLock) {
		    if ( m_oracleDelegate == null ) {
			    
				m_oracleDelegate = new OracleDelegate(this.getSubject(), this.getServerName());
		    }
    	}
		
		return m_oracleDelegate;
	}

    /**
     * @return The DB2 delegate singleton.
     */
    public DB2Delegate getDB2Delegate() {
    	// Same pattern as getOracleDelegate, using the separate m_db2DelegateLock and
    	// m_db2Delegate field.
    	synchronized(m_db2DelegateLock) {
		    if ( m_db2Delegate == null ) {
			    
				m_db2Delegate = new DB2Delegate(this.getSubject(), this.getServerName());
		    }
    	}
		
		return m_db2Delegate;
	}
    
    /**
     * getter for hosts
     */ 
    
    public HostDelegate getHostDelegate() {
    	// Here the return sits inside the synchronized block, so the field is read before
    	// hostPortalLock is released; callers get the same result as from the getters that return
    	// after the block.
    	synchronized(hostPortalLock) {
    		if(hostDelegate == null)
				hostDelegate = new HostDelegate(this.getSubject(),this.getServerName());
			return hostDelegate;
		}
	}
    public HostGenderDelegate getHostGenderPortal() {
		
		// Builds the host gender delegate when the field is still null and returns the stored
		// object on every later call.
		if(hostGenderDelegate == null)
			hostGenderDelegate = new HostGenderDelegate(this.getSubject(),this.getServerName());
		return hostGenderDelegate;
	}

    /**
     * MasterServerDelegate
     */
    
    public MasterServerDelegate getMasterServerPortal() {
    	// Like getHostDelegate, the value is returned from inside the synchronized block on
    	// masterPortalLock.
    	synchronized(masterPortalLock) {
    		if(masterServerDelegate == null)
				masterServerDelegate = new MasterServerDelegate(this.getSubject(),this.getServerName());
			return masterServerDelegate;
		}
    }
    /**
     * getter for daemon  
     */ 
    
	public DaemonDelegate getDaemonPortal() {
		// Lazily creates the DaemonDelegate under m_daemonPortalLock.
		synchronized(m_daemonPortalLock) {
			if (daemonPortal_ == null) {
				daemonPortal_ = new DaemonDelegate(this.getSubject(),this.getServerName());
			}
		}
		return daemonPortal_;  
	}
	 
	public RobotInventoryDelegate getRobotInventoryPortal() {
		// Creates the robot inventory delegate on first request under m_robotInventoryLock; it is
		// independent of the robot delegate from getRobotPortal.
		synchronized(m_robotInventoryLock) {
			if (robotInventoryDelegate == null) {
				robotInventoryDelegate = new RobotInventoryDelegate(this.getSubject(),this.getServerName());
			}
		}
		return robotInventoryDelegate;  
	}
	 
	public DevQualDelegate getDevQualPortal() {
		// Lazily creates the device qualification delegate under devQualPortalLock.
		synchronized(devQualPortalLock) {
			if (devQualDelegate == null ) {
				devQualDelegate =new DevQualDelegate (this.getSubject(), this.getServerName());
			}
		}
		return devQualDelegate;
	}
    
    public DeviceDiscoveryDelegate getDeviceDiscoveryPortal(){
 	  // Creates the device discovery delegate once under deviceDiscoveryPortalLock and returns the
 	  // cached instance.
 	  synchronized(deviceDiscoveryPortalLock){
    	  if ( deviceDiscoveryDelegate == null){
    		  deviceDiscoveryDelegate = new DeviceDiscoveryDelegate(this.getSubject(),this.getServerName());
    	  }
    	}  
    	return deviceDiscoveryDelegate;
    	
    }

    public ConfigDelegate getConfigPortal(){
    	// Returns the vault ConfigDelegate, guarded by confPortalLock; getConfigurationDelegate
    	// returns a different object of type ConfigurationPortal.
    	synchronized(confPortalLock) {
    		if (configDelegate == null) {
    			configDelegate = new ConfigDelegate (this.getSubject(), this.getServerName());
    		}
    	}
    	return configDelegate;
    }
    

    public KMSDelegate getKMSPortal(){
        // Lazily creates the KMSDelegate under kmsPortalLock.
        synchronized(kmsPortalLock) {
            if (kmsPortal == null) {
                kmsPortal = new KMSDelegate (this.getSubject(), this.getServerName());
            }
        }
        return kmsPortal;
    }

    public CatalogRecoveryDelegate getCatalogRecoveryDelegate()
    {
    	// Creates the catalog recovery delegate the first time the field is found null and returns
    	// it from then on.
    	if ( catalogRecoveryDelegate == null ) {
    		catalogRecoveryDelegate = new CatalogRecoveryDelegate
    		(this.getSubject(), this.getServerName());
         }
    	 return  catalogRecoveryDelegate;
    }
     
    public NCFDelegate getNCFDelegate() {
    	// Creates the NCFDelegate once under ncfDelegateLock.
    	synchronized(ncfDelegateLock) {	
    		if ( ncfDelegate == null ) {
    			ncfDelegate = new NCFDelegate
    				(this.getSubject(), this.getServerName());
    		}
    	}
    	return ncfDelegate;
    }
    public OracleAppDelegate getOracleAppAdapter() {
    	// Lazily creates the application agent delegate under oracleAppAgentLock; it is cached
    	// separately from the dbext delegate returned by getOracleDelegate.
    	synchronized(oracleAppAgentLock) {
    		if ( oracleAppAdapter == null ) {
    			oracleAppAdapter = new OracleAppDelegate (this.getSubject(),
    			this.getServerName());
    		}
    	}
    	return oracleAppAdapter;
    }

    public SqlAppDelegate getSqlAppDelegate() {
		    // Creates the SqlAppDelegate on first call under m_sqlAppLock and returns the stored
		    // instance.
		    synchronized(m_sqlAppLock) {
			    if ( m_sqlAppDelegate == null ) {
				    m_sqlAppDelegate = new SqlAppDelegate(this.getSubject(),
				     								this.getServerName());
			    }
    		    
		    }
		    return m_sqlAppDelegate;
    }
	
    public RbacDelegate getRbacDelegate(){
    		// Lazily creates the RbacDelegate under m_rbacdelegateLock; the field has no
    		// initialiser, so it starts null.
    		synchronized(m_rbacdelegateLock){
    			if(m_rbacDelegate == null)
    				m_rbacDelegate = new RbacDelegate(this.getSubject(), this.getServerName());
    		    }
    		    	return m_rbacDelegate;
    	   }
    
    public SupportValetDelegate getSupportValetDelegate()
    {
    	// Creates the support valet delegate once under m_SupportValetDelegateLock.
    	synchronized (m_SupportValetDelegateLock) {
    		if ( m_SupportValetDelegate == null ) {
        		m_SupportValetDelegate =
    		new SupportValetDelegate
        (this.getSubject(), this.getServerName() );
    		}
    	}
		return m_SupportValetDelegate;
    }

    public ConfigurationPortal getConfigurationDelegate () {
    	// Returns the ConfigurationPortal, guarded by configDelegateLock; this is separate from
    	// the vault configDelegate returned by getConfigPortal.
    	synchronized(configDelegateLock) {
    		if (configurationDelegate == null) {
    			configurationDelegate = new ConfigurationPortal(this.getSubject(), this.getServerName());
    		}
    	}
    	return configurationDelegate ;
    }

	public GlobalAttrDelegate getGlobalAttrDelegate () {
		// Lazily creates the global attribute delegate under globalAttrLock_.
		synchronized(globalAttrLock_) {
			if (globalAttrPortal_ == null) {
				globalAttrPortal_ = new GlobalAttrDelegate(this.getSubject(), this.getServerName());
			}
		}
		return globalAttrPortal_ ;
	}

	public DeviceWizardDelegate getDeviceWizardDelegate () {
		// Creates the device wizard delegate once under deviceWizardDelegateLock_.
		synchronized(deviceWizardDelegateLock_) {
			if (deviceWizardDelegate == null) {
				deviceWizardDelegate = new DeviceWizardDelegate(this.getSubject(), this.getServerName());
			}
		}
		return deviceWizardDelegate ;
	}

	/**
	 * Token DB delegate.
	 */
	public TokenDBDelegate getTokenDBDelegate(){
	
			// Lazily creates the TokenDBDelegate under tokenDBDelegateLock_ and returns the shared
			// instance.
			synchronized(tokenDBDelegateLock_){
				if(tokenDBDelegate == null) {
					tokenDBDelegate = new TokenDBDelegate(this.getSubject(), this.getServerName());
				}
			}
			return tokenDBDelegate;
		}
	
	/**
	 * Certificate management delegate.
	 */
	public ICertificateMgmtDelegate getCertificateMgmtDelegate() {
		// Creates the CertificateMgmtDelegate on first use and stores it in
		// certiticateMgmtDelegate under hostCertificateMangemntDelegateLock_.
		synchronized(hostCertificateMangemntDelegateLock_) {
			if(certiticateMgmtDelegate == null) {
				certiticateMgmtDelegate = new CertificateMgmtDelegate(this.getSubject(), this.getServerName());
			}
		}
		return certiticateMgmtDelegate;
	}
	
	public ISecuritySettingsDelegate getSecuritySettingsDelegate() {
		// Creates the security settings delegate once under its own lock and returns it as
		// ISecuritySettingsDelegate.
		synchronized(securitySettingsDelegateLock_) {
			if(securitySettingsDelegate == null) {
				securitySettingsDelegate = new SecuritySettingsDelegate(this.getSubject(), this.getServerName());
			}
		}
		return securitySettingsDelegate;
	}

	public UIArgumentSupplier getUIArgSupplier() {
		// Returns the supplier given to the constructor, the same object handed to the storage
		// server adapter and the storage unit delegate.
		return argumentSupplier_ ;
	}	

}
