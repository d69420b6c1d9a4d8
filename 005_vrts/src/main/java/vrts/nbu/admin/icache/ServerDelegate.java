package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.common.DaemonPortal;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.common.HostGenderPortal;
import vrts.nbu.admin.icache.common.HostPortal;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.hostproperties.HostPropertiesPortal;
import vrts.nbu.admin.icache.intf.ISUGroupPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitPortal;
import vrts.nbu.admin.icache.licensing.LicensingPortal;
import vrts.nbu.admin.icache.mediadevices.ConfigurationPortal;
import vrts.nbu.admin.icache.mediadevices.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.DeviceMonitorAgent;
import vrts.nbu.admin.icache.mediadevices.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.RobotInventoryPortal;
import vrts.nbu.admin.icache.mediadevices.VolumeAgent;
import vrts.nbu.admin.icache.mediadevices.VolumePortal;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.MasterServerAgent;
import vrts.nbu.admin.icache.misc.NBConfigurationAgent;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.storageunit.SUGroupPortal;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.nbu.admin.icache.storageunit.StorageUnitNBSLAgent;
import vrts.nbu.admin.icache.storageunit.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.StorageUnitTypeAgent;
import vrts.nbu.admin.icache.vault.ConfigAgent;

/**
 * The ServerDelegate class provides lazily created portals and agents
 * for an NB server.
 *
 */
public class ServerDelegate extends PortalImpl
{

    /**
     * Each lazily created portal below has its own lock object, so building one portal never waits
     * on another.
     */
    private HostAttrPortal		hostAttrPortal_	= null;
    private Object			hostAttrLock_    = new Object();

    private IServerObjectPortal         m_ServerObjectPortal = null;
    private Object                      m_ServerObjectPortalLock = new Object();

    private IStorageUnitPortal 	       	m_storageUnitPortal = null;
    private Object                      storagePortalLock_ = new Object();

    private GlobalAttrPortal		globalAttrPortal_	= null;
    private Object			globalAttrLock_		= new Object();

    private PortalObjectService		portalObjectService_	= null;
    private Object			objectServiceLock_	= new Object();

    private ConfigurationPortal		configurationPortal	= null;
    private Object					configPortalLock	= new Object();

    /**
     * Used only by getHostGenderDelegate() and never locked; it is a separate instance from
     * hostGenderPortal_.
     */
    private HostGenderPortal  hostGenderPortal       = null;
    /**
     * Despite its placement next to hostGenderPortal, this lock guards robotInventoryPortal.
     */
    private Object      m_robotInventoryLock         = new Object();

    private RobotInventoryPortal  robotInventoryPortal       = null;

    private HostPortal hostPortal = null;
    private Object hostPortalLock = new Object();

    private DeviceDiscoveryPortal deviceDiscoveryPortal = null;
    private Object deviceDiscoveryPortalLock = new Object();

    private HostSessionHelper hostSessionPortal_ = null;
    private Object hostSessionPortalLock_ = new Object();

    private DaemonPortal	daemonPortal_		= null;
    private Object		m_daemonPortalLock	= new Object();

    private Object		m_licensingPortalLock			= new Object();
    private LicensingPortal	licensingPortal_		= null; 

    private Object		m_devicePortalLock			= new Object();
    private DevicePortal	devicePortal_			= null;

    private Object		m_diskGroupPortalLock		= new Object();
    private DiskGroupPortal	diskGroupPortal_		= null;

    private Object		m_volumePortalLock			= new Object();
    private VolumePortal	volumePortal_			= null;

    private Object		m_hostGenderPortalLock				= new Object();
    private HostGenderPortal	hostGenderPortal_			= null;

    private Object		m_suGroupPortalLock					= new Object();
    private SUGroupPortal	suGroupPortal_			= null;

    private Object		m_hostPropertiesPortalLock					= new Object();
    private HostPropertiesPortal	hostPropertiesPortal_			= null;

    /**
     * The agents and portals from here on have no lock and are created on first call to their
     * getter.
     */
    private ConfigAgent configAgent_=null;
    private DeviceMonitorAgent deviceMonitorAgent_=null;
    private NBConfigurationAgent nbConfigurationAgent_=null;
    private RoleBasedSecurityAgent roleBasedSecurityAgent_ = null;
    private StorageUnitAgent storageUnitAgent_ = null;
    private StorageUnitNBSLAgent storageUnitNBSLAgent_ = null;
    /**
     * Set by getSUGroupDelegate(); a different SUGroupPortal instance from suGroupPortal_.
     */
    private ISUGroupPortal suGroupDelegate = null;
    private MasterServerAgent masterServerAgent_ = null;
    private StorageUnitTypeAgent storageUnitTypeAgent_ = null;
    private VolumeAgent volumeAgent_ = null;

    /**
     * Constructs a ServerDelegate with the specified parameters.
     *
     * @param	subject		The user's authentication credentials
     * @param	serverName	The name of the machine to connect to
     */
    protected ServerDelegate (Subject subject, String serverName){
	super(subject, serverName);

	// Set after super(), because the PortalImpl constructor assigns its own header and would
	// otherwise overwrite this one.
	debugHeader_ = "ICACHE.ServerPortal-> ";

    }

    /**
     * Obtain the HostAttrPortal associated with the specified server via this
     * ServerDelegate
     *
     * @return			The HostAttrPortal interface to the server device.
     */
    public HostAttrPortal getHostAttrPortal (){
	// The null check and the construction share one lock, so concurrent callers get a single
	// HostAttrPortal per delegate.
	synchronized (hostAttrLock_){
	    if (hostAttrPortal_ == null){
		hostAttrPortal_ = new HostAttrPortal (getSubject(), getServerName());
	    }
	}
	return (hostAttrPortal_);
    }

    /**
     * Retrieves the ServerObjectPortal attached to the server.
     *
     * @return	ServerObjectPortal
     */
    public IServerObjectPortal getServerObjectPortal() {
      synchronized (m_ServerObjectPortalLock) {
     	if (m_ServerObjectPortal == null ) {
     	  m_ServerObjectPortal = new ServerObjectPortal (getSubject(), getServerName());
     	}
      }
      return( m_ServerObjectPortal );
    } // getServerObjectPortal()

    /**
     * Obtain the GlobalAttrPortal associated with the specified server via this ServerDelegate.
     *
     * @return		The GlobalAttrPortal interface to the server device.
     */
    public GlobalAttrPortal getGlobalAttrPortal (){
	synchronized (globalAttrLock_){
	    if (globalAttrPortal_ == null){
		globalAttrPortal_ = new GlobalAttrPortal (getSubject(), getServerName());
	    }
	}
	return (globalAttrPortal_);
    }

    /**
     * Retrieves the StorageUnitPortal attached to the server.
     *
     * @return	StorageUnitPortal
     */
    public IStorageUnitPortal getStorageUnitPortal() {
      synchronized (storagePortalLock_) {
     	if (m_storageUnitPortal == null ) {
     	  m_storageUnitPortal = new StorageUnitPortal (getSubject(), getServerName());
     	}
      }
      return( m_storageUnitPortal );
    } // getStorageUnitPortal()


    /**
     * Obtains a PortalObjectService associated with this portal.  The
     * PortalObjectService is scoped by this portal and may provide
     * services such as the creating of references to remote objects.
     *
     * @return			The PortalObjectService matching the implementation.
     */
    public PortalObjectService getPortalObjectService (){
	// The service is always the CORBA implementation, bound to this delegate's subject and server.
	synchronized (objectServiceLock_){
	    if (portalObjectService_ == null){
				portalObjectService_ = new PortalObjectServiceCorbaImpl (getSubject(), getServerName());
		}
		}
		return (portalObjectService_);
    }

  /**
   * Retrieves the HostGenderPortal attached to the server.
   * 
   * @return HostGenderPortal
   */
  public HostGenderPortal getHostGenderDelegate() {

    // Created on first call and reused afterwards; this instance is not the one returned by
    // getHostGenderPortal().
    if (hostGenderPortal == null) {
      hostGenderPortal = new HostGenderPortal(getSubject(), getServerName());
    }

    return (hostGenderPortal);

  } // getHostGenderDelegate()

  /**
   * Retrieves the MasterServerAgent attached to the server.
   * 
   * @return MasterServerAgent
   */
  public MasterServerAgent getMasterServerAgent() {

    if (masterServerAgent_ == null) {
			masterServerAgent_ = new MasterServerAgent(getSubject(), getServerName());
    }

    return (masterServerAgent_);

  } // getMasterServerAgent()

  /**
   * Retrieves the StorageUnitAgent attached to the server.
   * 
   * @return StorageUnitAgent
   */
  public StorageUnitAgent getStorageUnitAgent() {

    if (storageUnitAgent_ == null) {
			storageUnitAgent_ = new StorageUnitAgent(getSubject(), getServerName());
    }

    return (storageUnitAgent_);

  } // getStorageUnitAgent()

  /**
   * Retrieves the StorageUnitNBSLAgent attached to the server.
   * 
   * @return StorageUnitNBSLAgent
   */
  public StorageUnitNBSLAgent getStorageUnitNBSLAgent() {

    if (storageUnitNBSLAgent_ == null) {
			storageUnitNBSLAgent_ = new StorageUnitNBSLAgent(getSubject(), getServerName());
    }

    return (storageUnitNBSLAgent_);

  } // getStorageUnitNBSLAgent()

  /**
   * Retrieves the ISUGroupPortal attached to the server.
   * 
   * @return ISUGroupPortal
   */
  public ISUGroupPortal getSUGroupDelegate() {

    // Creates its own SUGroupPortal, separate from the one cached by getSUGroupPortal().
    if (suGroupDelegate == null) {
			suGroupDelegate = new SUGroupPortal(getSubject(), getServerName());
    }

    return (suGroupDelegate);

  } // getSUGroupDelegate()

  /**
   * Agent for retrieving StorageUnitTypes
   */
  public StorageUnitTypeAgent getStorageUnitTypeAgent() {

    if (storageUnitTypeAgent_ == null) {
			storageUnitTypeAgent_ = new StorageUnitTypeAgent(getSubject(), getServerName());
    }

    return (storageUnitTypeAgent_);

  } // getStorageUnitTypeAgent()


  /**
   * Agent for manipulating Volume
   */
  public VolumeAgent getVolumeAgent() {

    if (volumeAgent_ == null) {
      volumeAgent_ = new VolumeAgent(getSubject(), getServerName());
    }

    return (volumeAgent_);

  } // getVolumeAgent()

  /**
   * Agent for role based security operations
   */
  public RoleBasedSecurityAgent getRoleBasedSecurityAgent() {

    if (roleBasedSecurityAgent_ == null) {
			roleBasedSecurityAgent_ = new RoleBasedSecurityAgent(getSubject(), getServerName());
    }

    return (roleBasedSecurityAgent_);

  } // getRoleBasedSecurityAgent()

  /**
   * Agent for Device Monitor operations
   */
  public DeviceMonitorAgent getDeviceMonitorAgent() {

    if (deviceMonitorAgent_ == null) {
			deviceMonitorAgent_ = new DeviceMonitorAgent(getSubject(),getServerName());
    }

    return (deviceMonitorAgent_);

  } // getDeviceMonitorAgent()

    public ConfigurationPortal getConfigurationPortal(){
	synchronized (configPortalLock){
	    if (configurationPortal == null){
		configurationPortal =
		    new ConfigurationPortal (getSubject(),
					     getServerName());
	    }
	}
	return (configurationPortal);
    }

    /**
     * Creates an instance of ConfigAgent
     */
    public ConfigAgent getConfigAgent(){
	// Created on first call with this delegate's subject and server, then reused.
	if (configAgent_ == null){
	    configAgent_ = new ConfigAgent(getSubject(), getServerName());
	}
	return(configAgent_);
    }

    /**
     * Creates an instance of NBConfigurationAgent
     */
    public NBConfigurationAgent getNBConfigurationAgent(){
        if (nbConfigurationAgent_ == null){
            nbConfigurationAgent_ = new NBConfigurationAgent(getSubject(), getServerName());
        }
        return(nbConfigurationAgent_);
    }

  /**
   * Retrieves the ROBOT INVENTORY attached to the server.
   * 
   * @return RobotInventoryPortal
   */
  public RobotInventoryPortal getRobotInventoryPortal() {

    // Guarded by m_robotInventoryLock, so only one RobotInventoryPortal is built per delegate.
    synchronized (m_robotInventoryLock) {
      if (robotInventoryPortal == null) {
	robotInventoryPortal = new RobotInventoryPortal(getSubject(), getServerName());
      }
    }

    return (robotInventoryPortal);

  } // getRobotInventoryPortal()

  /**
   * Retrieves the HostPortal attached to the server.
   * 
   * @return HostPortal
   */
  public HostPortal getHostPortal() {

    synchronized (hostPortalLock) {
      if (hostPortal == null) {
	hostPortal = new HostPortal(getSubject(), getServerName());
      }
    }

    return (hostPortal);

  } // getHostPortal()

  /**
   * Retrieves the DEVICEDISCOVERY attached to the server.
   * 
   * @return DeviceDiscoveryPortal
   */
  public DeviceDiscoveryPortal getDeviceDiscoveryPortal() {

	synchronized (deviceDiscoveryPortalLock) {
	  if (deviceDiscoveryPortal == null) {
			deviceDiscoveryPortal = new DeviceDiscoveryPortal(getSubject(),getServerName());
	  }
	}

	return (deviceDiscoveryPortal);

  } // getDeviceDiscoveryPortal()


  public HostSessionHelper getHostSessionPortal(){

  	synchronized(hostSessionPortalLock_){
	    if (hostSessionPortal_ == null){
                hostSessionPortal_ = new HostSessionHelper(getSubject(), getServerName());
	    }
	}
	return(hostSessionPortal_);
  }

  /**
   * Destroys the host session helper, if one was created.
   */
  public void cleanup() {

    // Only the host session helper is destroyed; no other cached portal or agent is released.
    // Nothing happens if getHostSessionPortal() was never called.
    if (hostSessionPortal_ != null) {
      // The field keeps its reference after destroy(), so getHostSessionPortal() will not build a
      // new helper.
      hostSessionPortal_.destroy();
    }

  }

  /**
   * Retrieves the DaemonPortal attached to the server.
   *
   * @return	DaemonPortal
   */
  public DaemonPortal getDaemonPortal(){

  	synchronized (m_daemonPortalLock){
	    if (daemonPortal_ == null){
		    daemonPortal_ = new DaemonPortal (getSubject(), getServerName());
	    }
	}
	return (daemonPortal_);
  } // getDaemonPortal()

  /**
   * Retrieves the LicensingPortal attached to the server.
   *
   * @return	LicensingPortal
   */
  public LicensingPortal getLicensingPortal(){

	  synchronized (m_licensingPortalLock){
	    if (licensingPortal_ == null){
		    licensingPortal_ = new LicensingPortal (getSubject(), getServerName());
	    }
		}
		return (licensingPortal_);
	} // getLicensingPortal()

  /**
   * Retrieves the DevicePortal attached to the server.
   *
   * @return	DevicePortal
   */
  public DevicePortal getDevicePortal(){

  	synchronized (m_devicePortalLock){
	    if (devicePortal_ == null){
		    devicePortal_ = new DevicePortal (getSubject(), getServerName());
	    }
	}
	return (devicePortal_);
  } // getDevicePortal()

  /**
   * Retrieves the DiskGroupPortal attached to the server.
   *
   * @return	DiskGroupPortal
   */
  public DiskGroupPortal getDiskGroupPortal(){

  	synchronized (m_diskGroupPortalLock){
	    if (diskGroupPortal_ == null){
		    // The server name is passed for both host arguments, so the disk group portal
		    // addresses this delegate's own server twice.
		    diskGroupPortal_ = new DiskGroupPortal (getSubject(), getServerName(), getServerName());
	    }
	}
	return (diskGroupPortal_);
  } // getDiskGroupPortal()

  /**
   * Retrieves the VolumePortal attached to the server.
   *
   * @return	VolumePortal
   */
  public VolumePortal getVolumePortal(){

  	synchronized (m_volumePortalLock){
	    if (volumePortal_ == null){
		    volumePortal_ = new VolumePortal (getSubject(), getServerName());
	    }
	}
	return (volumePortal_);
  } // getVolumePortal()

  /**
   * Retrieves the HostGenderPortal attached to the server.
   *
   * @return	HostGenderPortal
   */
  public HostGenderPortal getHostGenderPortal(){

  	// Shares nothing with getHostGenderDelegate(); each method caches its own HostGenderPortal.
  	synchronized (m_hostGenderPortalLock){
	    if (hostGenderPortal_ == null){
        hostGenderPortal_ = new HostGenderPortal (getSubject(), getServerName());
	    }
	}
	return (hostGenderPortal_);
  } // getHostGenderPortal()

  /**
   * Retrieves the StorageUnit Group Portal attached to the server.
   *
   * @return	SUGroupPortal
   */
  public SUGroupPortal getSUGroupPortal(){

  	synchronized (m_suGroupPortalLock){
	    if (suGroupPortal_ == null){
		    suGroupPortal_ = new SUGroupPortal (getSubject(), getServerName());
	    }
	}
	return (suGroupPortal_);
  } // getSUGroupPortal()

  /**
   * Retrieves the HostPropertiesPortal attached to the server.
   *
   * @return	HostPropertiesPortal
   */
  public HostPropertiesPortal getHostPropertiesPortal(){

  	synchronized (m_hostPropertiesPortalLock){
	    if (hostPropertiesPortal_ == null){
		    hostPropertiesPortal_ = new HostPropertiesPortal (getSubject(), getServerName());
	    }
	}
	return (hostPropertiesPortal_);
  } // getHostPropertiesPortal()

}
