/*
 * Mutable bean holding the attributes of a virtual machine. These include the lists of VM and
 * proxy server names, inventory strings such as datastore, cluster and UUIDs, disk-skip flags, and
 * vCloud placement details. Only the two server Vectors are created by the constructor. The list
 * fields backedupNetworkList and othervAppVMs, and the remaining String fields, start as null,
 * while the booleans start false and the count starts at 0. Getters return the stored objects
 * themselves, so changes a caller makes to a returned list are visible through this object.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.util.ArrayList;
import java.util.Vector;

public class VMServerData
{
    /**
     * Raw Vector filled with server name Strings by addVMServer. It is created in the constructor
     * so additions work at once.
     */
    private Vector vmServers;

    /**
     * Filled by addProxyServer and created in the constructor, the same way as vmServers.
     */
    private Vector proxyServers;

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
     * Not initialized, so it stays null until setBackedupNetworkList is called.
     */
    private ArrayList backedupNetworkList;

    /**
     * Holds vApp text separately from vCloudVApp below, and the two are set independently.
     */
    private String vApp = null;

    private String cluster = null;
    
    private String clusterPath = null;
    
    private String template = null;
    
    private String dnsName = null;
    
    /**
     * This and the other three skip flags default to false until a setter is called.
     */
    private boolean independentSkipped;
    
    private boolean rdmSkipped;
    
    private boolean bootDisksSkipped;
    
    private boolean dataDisksSkipped;

    private String vmVersion;
    
    /**
     * Attributes that will have vCloud director specific info for an indexed Image
     */
    private String vCloudServer;
    
    private String vCloudOrganization;
    
    private String vCloudOrgVDC;
    
    //vApp to which this VM belongs.
    private String vCloudVApp;
    
    /** 
     * Name of the individual VM under the vApp.
     */
    private String vCloudVMName;

    //vApp Status
    private String VCloudVAppStatus;
    
    // Name of the Catalog
    private String vCloudCatalog;
    
    /**
     * Defaults to 0 until setVCloudvAppVMCount is called.
     */
    private int    vCloudvAppVMCount;
    
    /**
     * Null until setOthervAppVMs is called. The getter hands back this same list.
     */
    private ArrayList<String> othervAppVMs;

    public VMServerData()
    {
        this.vmServers = new Vector();
        this.proxyServers = new Vector();
    }

    /**
     * Appends to the current vmServers Vector. If setVmServers has replaced it with null, this
     * throws.
     */
    public void addVMServer(String vmServer)
    {
        this.vmServers.add(vmServer);
    }

    public void addProxyServer(String proxyServer)
    {
        this.proxyServers.add(proxyServer);
    }

    /**
     * Returns the live Vector, not a copy, so caller edits change this object's list.
     */
    public Vector getVmServers()
    {
        return this.vmServers;
    }

    public Vector getProxyServers()
    {
        return this.proxyServers;
    }

    public String getVmMountServerString()
    {
        return vmMountServerString;
    }

    public void setVmMountServerString(String vmMountServerString)
    {
        this.vmMountServerString = vmMountServerString;
    }

    public String getVMSnapshotMethod()
    {
        return this.VMSnapshotMethod;
    }

    public void setVMSnapshotMethod(String snapshotMethod)
    {
        this.VMSnapshotMethod = snapshotMethod;
    }

    public String getVMDisplayName()
    {
        return VMDisplayName;
    }

    public void setVMDisplayName(String displayName)
    {
        VMDisplayName = displayName;
    }

    public String getEsxServer()
    {
        return EsxServer;
    }

    public void setEsxServer(String esxServer)
    {
        EsxServer = esxServer;
    }

    public String getBiosUUID()
    {
        return biosUUID;
    }

    public void setBiosUUID(String uuid)
    {
        this.biosUUID = uuid;
    }

    
    public String getInstanceUUID()
    {
        return instanceUUID;
    }

    public void setInstanceUUID(String uuid)
    {
        this.instanceUUID = uuid;
    }

    
    public String getDatastore()
    {
        return Datastore;
    }

    public void setDatastore(String datastore)
    {
        Datastore = datastore;
    }

    public String getDatacenter()
    {
        return Datacenter;
    }

    public void setDatacenter(String datacenter)
    {
        Datacenter = datacenter;
    }

    public String getFolder()
    {
        return folder;
    }

    public void setFolder(String folder)
    {
        this.folder = folder;
    }

    public String getResourcePool()
    {
        return resourcePool;
    }

    public void setResourcePool(String resourcePool)
    {
        this.resourcePool = resourcePool;
    }

    public String getBackupReference()
    {
        return backupReference;
    }

    public void setBackupReference(String backupReference)
    {
        this.backupReference = backupReference;
    }

    public String getVMHostname()
    {
        return VMHostname;
    }

    public void setVMHostname(String hostname)
    {
        VMHostname = hostname;
    }

    /**
     * Replaces the whole list, including the one built by the constructor. Later addVMServer calls
     * go into the new Vector.
     */
    public void setVmServers(Vector vmServers)
    {
        this.vmServers = vmServers;
    }

    /**
     * Replaces the proxy list, and later addProxyServer calls append to the new Vector.
     */
    public void setProxyServers(Vector proxyServers)
    {
        this.proxyServers = proxyServers;
    }

    public String getVmServerType()
    {
        return vmServerType;
    }

    public void setVmServerType(String vmServerType)
    {
        this.vmServerType = vmServerType;
    }

    /**
     * Returns null when no list has been set.
     */
    public ArrayList getBackedupNetworkList()
    {
        return backedupNetworkList;
    }

    public void setBackedupNetworkList(ArrayList backedupNetworkList)
    {
        this.backedupNetworkList = backedupNetworkList;
    }

    public String getDefaultBackupTransportType()
    {
        return defaultBackupTransportType;
    }

    public void setDefaultBackupTransportType(
            String defaultBackupTransportType)
    {
        this.defaultBackupTransportType = defaultBackupTransportType;
    }

    public String getCluster()
    {
        return cluster;
    }

    public void setCluster(String cluster)
    {
        this.cluster = cluster;
    }
    
    public String getClusterPath()
    {
        return clusterPath;
    }

    public void setClusterPath(String path)
    {
        this.clusterPath = path;
    }

    public String getTemplate()
    {
        return template;
    }

    public void setTemplate(String template)
    {
        this.template = template;
    }
    
    public String getDnsName()
    {
        return dnsName;
    }

    public void setDnsName(String dnsName)
    {
        this.dnsName = dnsName;
    }

    public String getVApp()
    {
        return vApp;
    }

    public void setVApp(String app)
    {
        vApp = app;
    }
    
    public boolean isIndependentSkipped()
    {
        return independentSkipped;
    }

    public void setIndependentSkipped(boolean independentSkipped)
    {
        this.independentSkipped = independentSkipped;
    }

    public boolean isRdmSkipped()
    {
        return rdmSkipped;
    }

    public void setRdmSkipped(boolean rdmSkipped)
    {
        this.rdmSkipped = rdmSkipped;
    }
    
    public boolean isBootDisksSkipped()
    {
        return bootDisksSkipped;
    }

    public void setBootDisksSkipped(boolean bootDisksSkipped)
    {
        this.bootDisksSkipped = bootDisksSkipped;
    }
    
    public boolean isDataDisksSkipped()
    {
        return dataDisksSkipped;
    }

    public void setDataDisksSkipped(boolean dataDisksSkipped)
    {
        this.dataDisksSkipped = dataDisksSkipped;
    }
    
    /**
     * Stores the argument as vmVersion even though the parameter is named serverString;
     * getVMVersion returns it.
     */
    public void setVMVersion(String serverString)
    {
    	vmVersion = serverString;
    }
    
    public String getVMVersion()
    {
    	return vmVersion;
    }

	public String getVCloudServer() {
		return vCloudServer;
	}

	public void setVCloudServer(String cloudServer) {
		vCloudServer = cloudServer;
	}

	public String getVCloudOrganization() {
		return vCloudOrganization;
	}

	public void setVCloudOrganization(String cloudOrganization) {
		vCloudOrganization = cloudOrganization;
	}

	public String getVCloudOrgVDC() {
		return vCloudOrgVDC;
	}

	public void setVCloudOrgVDC(String cloudOrgVDC) {
		vCloudOrgVDC = cloudOrgVDC;
	}

	public String getVCloudVApp() {
		return vCloudVApp;
	}

	public void setVCloudVApp(String cloudVApp) {
		vCloudVApp = cloudVApp;
	}
    
    public String getVCloudVMName() {
		return vCloudVMName;
	}

	public void setVCloudVMName(String cloudVMName) {
		vCloudVMName = cloudVMName;
	}
    
    public String getVCloudVAppStatus() {
		return VCloudVAppStatus;
	}

	public void setVCloudVAppStatus(String cloudVAppStatus) {
		VCloudVAppStatus = cloudVAppStatus;
	}
    
    /**
     * Holds the value given to setVCloudvAppVMCount. Nothing here derives it from othervAppVMs or
     * keeps the two in step.
     */
    public int getVCloudvAppVMCount() {
		return vCloudvAppVMCount;
	}

	public void setVCloudvAppVMCount(int cloudvAppVMCount) {
		vCloudvAppVMCount = cloudvAppVMCount;
	}

	/**
	 * Returns the stored list itself, so additions by a caller are visible to later readers.
	 */
	public ArrayList<String> getOthervAppVMs() {
		return othervAppVMs;
	}

	public void setOthervAppVMs(ArrayList<String> othervAppVMs) {
		this.othervAppVMs = othervAppVMs;
	}
	
	public String getVCloudCatalog() {
		return vCloudCatalog;
	}

	public void setVCloudCatalog(String cloudCatalog) {
		vCloudCatalog = cloudCatalog;
	}
}
