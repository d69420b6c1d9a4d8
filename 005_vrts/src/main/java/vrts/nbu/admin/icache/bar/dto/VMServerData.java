/*
 * Collects the details reported for a single virtual machine: two server-name lists plus
 * placement, identity, skip flags and vCloud fields. The constructor creates the VM-server and
 * proxy-server vectors, so addVMServer and addProxyServer work on a fresh object. Every other
 * field starts null, false or 0 until its setter runs. Getters hand back the stored objects
 * themselves, so collections passed in or out stay linked to this instance. No method checks
 * values or relates them to one another.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.util.ArrayList;
import java.util.Vector;

/**
 * This is a data class that contains information about a single VM Server
 *
 */
public class VMServerData 
{
	/**
	 * Created in the constructor; setVmServers can later swap in another vector, or null.
	 */
	private Vector vmServers;
	/**
	 * Appends to whichever vector is current, so after setVmServers the name goes into the
	 * caller's vector; that vector must be non-null.
	 */
	public void addVMServer(String VMServer) {
		this.vmServers.add(VMServer);
	}
	private Vector proxyServers;
	/**
	 * Works like addVMServer but on the proxy list, which setProxyServers may likewise replace.
	 */
	public void addProxyServer(String proxyServer) {
		this.proxyServers.add(proxyServer);
	}

	/**
	 * None of these string fields has an initializer, so each reads as null until set.
	 */
	private String vmMountServerString;
	private String VMSnapshotMethod;
	private String VMDisplayName;
	private String EsxServer;
	private String biosUUID;
	private String instanceUUID;
	private String Datastore;
	private String Datacenter;
	private String folder;
	private String resourcePool;
	private String backupReference;
	private String VMHostname;
	private String vmServerType; 
	private String defaultBackupTransportType;
	
	/**
	 * Returns the stored vector, not a copy: adding to it has the same effect as addVMServer.
	 */
	public Vector getVmServers() {
		return vmServers;
	}

	public Vector getProxyServers() {
		return proxyServers;
	}

	public String getVmMountServerString() {
		return vmMountServerString;
	}


	public void setVmMountServerString(String vmMountServerString) {
		this.vmMountServerString = vmMountServerString;
	}


	/**
	 * Only the two vectors are created here; backedupNetworkList and othervAppVMs are left null.
	 */
	public VMServerData() {
		this.vmServers = new Vector();
		this.proxyServers = new Vector();
	}
	
	public String getVMSnapshotMethod() {
		return VMSnapshotMethod;
	}

	public void setVMSnapshotMethod(String VMSnapshotMethod) {
		this.VMSnapshotMethod = VMSnapshotMethod;
	}

	public String getVMDisplayName() {
		return VMDisplayName;
	}

	public void setVMDisplayName(String displayName) {
		this.VMDisplayName = displayName;
	}

	public String getEsxServer() {
		return EsxServer;
	}

	public void setEsxServer(String esxServer) {
		this.EsxServer = esxServer;
	}

	public String getBiosUUID() {
		return biosUUID;
	}

	public void setBiosUUID(String biosUUID) {
		this.biosUUID = biosUUID;
	}

	public String getInstanceUUID() {
		return instanceUUID;
	}

	public void setInstanceUUID(String instanceUUID) {
		this.instanceUUID = instanceUUID;
	}

	public String getDatastore() {
		return Datastore;
	}

	public void setDatastore(String datastore) {
		this.Datastore = datastore;
	}

	public String getDatacenter() {
		return Datacenter;
	}

	public void setDatacenter(String datacenter) {
		this.Datacenter = datacenter;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getResourcePool() {
		return resourcePool;
	}

	public void setResourcePool(String resourcePool) {
		this.resourcePool = resourcePool;
	}

	public String getBackupReference() {
		return backupReference;
	}

	public void setBackupReference(String backupReference) {
		this.backupReference = backupReference;
	}

	public String getVMHostname() {
		return VMHostname;
	}

	public void setVMHostname(String vMHostname) {
		this.VMHostname = vMHostname;
	}
	/**
	 * Stores the argument itself, so the caller and this object share one vector afterwards.
	 */
	public void setVmServers(Vector vmServers) {
		this.vmServers = vmServers;
	}

	public void setProxyServers(Vector proxyServers) {
		this.proxyServers = proxyServers;
	}
	
		
	public String getVmServerType() {
		return vmServerType;
	}

	public void setVmServerType(String vmServerType) {
		this.vmServerType = vmServerType;
	}

	/**
	 * No add method exists for this list; it stays null until setBackedupNetworkList supplies one.
	 */
	private ArrayList backedupNetworkList;

	public ArrayList getBackedupNetworkList() {
		return backedupNetworkList;
	}

	public void setBackedupNetworkList(ArrayList backedupNetworkList) {
		this.backedupNetworkList = backedupNetworkList;
	}
	public String getDefaultBackupTransportType() {
		return defaultBackupTransportType;
	}

	public void setDefaultBackupTransportType(String defaultBackupTransportType) {
		this.defaultBackupTransportType = defaultBackupTransportType;
	}
	    
	/**
	 * These explicit null initializers match the defaults that the other reference fields get
	 * implicitly.
	 */
	private String vApp = null;
	private String cluster = null;
	private	String template = null;
	private	String dnsName = null;
	/**
	 * The four skip flags default to false, and each setter stores its argument as given.
	 */
	private	boolean independentSkipped;
	private	boolean rdmSkipped;
	private	boolean bootDisksSkipped;
	private	boolean dataDisksSkipped;


    public String getCluster()
    {
	    return cluster;
    }


	public void setCluster( String cluster )
    {
	    this.cluster = cluster;
    }


	public String getTemplate()
    {
	    return template;
    }


	public void setTemplate( String template )
    {
	    this.template = template;
    }


	public String getDnsName()
    {
	    return dnsName;
    }


	public void setDnsName( String dnsName )
    {
	    this.dnsName = dnsName;
    }


	public String getVApp()
    {
	    return vApp;
    }


	public void setVApp( String vApp )
    {
	    this.vApp = vApp;
    }


	public boolean isIndependentSkipped()
    {
	    return independentSkipped;
    }


	public void setIndependentSkipped( boolean independentSkipped )
    {
	    this.independentSkipped = independentSkipped;
    }


	public boolean isRdmSkipped()
    {
	    return rdmSkipped;
    }


	public void setRdmSkipped( boolean isRdmSkipped )
    {
	    this.rdmSkipped = isRdmSkipped;
    }


	public boolean isBootDisksSkipped()
    {
	    return bootDisksSkipped;
    }


	public void setBootDisksSkipped( boolean bootDisksSkipped )
    {
	    this.bootDisksSkipped = bootDisksSkipped;
    }


	public boolean isDataDisksSkipped()
    {
	    return dataDisksSkipped;
    }


	public void setDataDisksSkipped( boolean dataDisksSkipped )
    {
	    this.dataDisksSkipped = dataDisksSkipped;
    }
	/**
	 * Like the other strings, the version is null until setVMVersion runs.
	 */
	private String vmVersion;
	
	public void setVMVersion(String vmVersion)
	{
		this.vmVersion = vmVersion;
	}
	public String getVMVersion()
	{
		return vmVersion;
	}
	
	
	/* 
	 * Variables and methods holding VMware vCloud specific details 
	 */
	private String vCloudServer;
	/**
	 * The vCloud strings, like the rest, start null and are written only through their setters.
	 */
	private String vCloudOrganization;
	private String vCloudOrgVDC;
	private String vCloudVApp;
	private String vCloudVMName;
	private String VCloudVAppStatus;
	private String vCloudCatalog;
	/**
	 * Starts at 0 and is set on its own; nothing keeps it equal to the size of othervAppVMs.
	 */
	private int	   vCloudvAppVMCount;
	/**
	 * Null until setOthervAppVMs is called; the getter then returns that same list, so changes
	 * made through either side are shared.
	 */
	private ArrayList<String> othervAppVMs;
	
	/**
     * @return the vCloudServer
     */
    public String getVCloudServer()
    {
	    return vCloudServer;
    }
	
	/**
     * @param cloudServer
     *            the vCloudServer to set
     */
    public void setVCloudServer( String cloudServer )
    {
	    vCloudServer = cloudServer;
    }
    
    /**
     * @return the vCloudOrganization
     */
    public String getVCloudOrganization()
    {
	    return vCloudOrganization;
    }

	/**
     * @param cloudOrganization
     *            the vCloudOrganization to set
     */
    public void setVCloudOrganization( String cloudOrganization )
    {
	    vCloudOrganization = cloudOrganization;
    }

	/**
     * @return the vCloudOrgVDC
     */
    public String getVCloudOrgVDC()
    {
	    return vCloudOrgVDC;
    }

	/**
     * @param cloudOrgVDC
     *            the vCloudOrgVDC to set
     */
    public void setVCloudOrgVDC( String cloudOrgVDC )
    {
	    vCloudOrgVDC = cloudOrgVDC;
    }

	/**
     * @return the vCloudVApp
     */
    public String getVCloudVApp()
    {
	    return vCloudVApp;
    }

	/**
     * @param cloudVApp
     *            the vCloudVApp to set
     */
    public void setVCloudVApp( String cloudVApp )
    {
	    vCloudVApp = cloudVApp;
    }

	/**
     * @return the vCloudVMName
     */
    public String getVCloudVMName()
    {
	    return vCloudVMName;
    }

	/**
     * @param cloudVMName
     *            the vCloudVMName to set
     */
    public void setVCloudVMName( String cloudVMName )
    {
	    vCloudVMName = cloudVMName;
    }

	/**
     * @return the vCloudVAppStatus
     */
    public String getVCloudVAppStatus()
    {
	    return VCloudVAppStatus;
    }

	/**
     * @param cloudVAppStatus
     *            the vCloudVAppStatus to set
     */
    public void setVCloudVAppStatus( String cloudVAppStatus )
    {
	    // Writes the capital-V field VCloudVAppStatus, which getVCloudVAppStatus reads back.
	    VCloudVAppStatus = cloudVAppStatus;
    }

	
	/**
     * @return the vCloudvAppVMCount
     */
    public int getVCloudvAppVMCount()
    {
	    return vCloudvAppVMCount;
    }

	
	/**
     * @param cloudvAppVMCount
     *            the vCloudvAppVMCount to set
     */
    public void setVCloudvAppVMCount( int cloudvAppVMCount )
    {
	    vCloudvAppVMCount = cloudvAppVMCount;
    }

	
	/**
     * @return the othervAppVMs
     */
    public ArrayList<String> getOthervAppVMs()
    {
	    return othervAppVMs;
    }

	
	/**
     * @param othervAppVMs
     *            the othervAppVMs to set
     */
    public void setOthervAppVMs( ArrayList<String> othervAppVMs )
    {
	    this.othervAppVMs = othervAppVMs;
    }

	
	/**
     * @return the vCloudCatalog
     */
    public String getVCloudCatalog()
    {
	    return vCloudCatalog;
    }

	
	/**
     * @param cloudCatalog
     *            the vCloudCatalog to set
     */
    public void setVCloudCatalog( String cloudCatalog )
    {
	    vCloudCatalog = cloudCatalog;
    }

}
