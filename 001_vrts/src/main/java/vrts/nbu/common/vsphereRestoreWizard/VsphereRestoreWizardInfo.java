/*
 * Holds the choices and looked-up data that the vSphere restore wizard's panels share: the
 * backed-up VM's identity and placement, the destination in vCenter or vCloud, disk, network and
 * overwrite options, and lists fetched for the user to pick from. Nearly every member is a plain
 * field with a getter and setter that do no validation, so a panel reads whatever another panel
 * last set; unset fields keep the Java defaults of null, false or 0. A few accessors derive their
 * result: getUUID picks between two UUIDs, the JBPConfig-backed getters fall back to fixed
 * defaults, getVcESxTypeValue searches a list, and getVAppVMList returns a copy. Those getters
 * depend on setJbpConfig and setVcEsxServerList having been called first.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.nbu.client.JBP.JBPConfig;
import vrts.nbu.common.vmutil.VMwareVirtualDisk;

/**
 * Store the vSphere Restore Wizard panel state information.
 *
 */
public class VsphereRestoreWizardInfo {

    /**
     * Stored and returned as given; nothing in this class interprets the policy type string.
     */
    private String policyType;
    private DefaultWizardPanelArgSupplier wizardArgSupplier;

    /**
     * Set by the one-argument constructor or by setUIArgs; after the no-argument constructor it
     * stays null until setUIArgs is called.
     */
    private UIArgumentSupplier m_uiargs;

    /**
     * Indicates whether a full VM restore or file recovery was selected.
     */
    private int restoreFullVMType;

    /**
     * These unprefixed placement fields are separate from the destination-prefixed fields declared
     * further down; no method here copies one group into the other, so each must be set on its
     * own.
     */
    private String virtualMachine;
    private String dataCentre; //datacenter or folder
    private String folder;
    private String resourcePool;
    private String esxServer;
    private String dataStore;
    
    /**
     * The two UUIDs are stored independently and combined only by getUUID, which prefers a
     * non-blank instance UUID over the BIOS UUID.
     */
    private String biosUUID;
    private String instanceUUID;

    private String backupReference;

    /**
     * Distinct from destinationProxyServer below; the two proxy fields have separate accessors and
     * are never synchronised.
     */
    private String vmServer;
    private String vmProxy;

    private String isoPath;
    private String veProfileName;

    private String virtualMachineHostName;
    /**
     * destinationTransferType is independent of transferTypeValue, which is read through
     * getDestinationTransferTypeValue; setting one leaves the other unchanged.
     */
    private String destinationProxyServer;
    private String destinationTransferType;

    private boolean performIdentityRestore;
    private boolean restoreInstanceUuid;
    private boolean stripNetworkInfo;
    private boolean hasNoNetworks;
    private boolean retainNetwork;
    private boolean stripTagMetadata;
    private boolean powerOnVM;
    
    private boolean restoreSystemDisksVolumes;
    
    private boolean systemOnly;
    
    /**
     * Null until setJbpConfig is called; getServerName, getPC, getClient and getTypeOfClient
     * delegate to it and return their own fallback values while it is null.
     */
    private JBPConfig jbpConfig;
    private List<ProxyInfo> proxyServerList;

    //The text values for the transfer type combo boxes.
    private String transferTypeValue;

    /**
     * Raw Vector with no element type; the file-level paths are held separately in filePaths and
     * reached through setFileRios and getFileRios.
     */
    private Vector rios;

    //Indicates the Job Priority.
    private int priority;

    //Indicates all the datastores
    private ArrayList dataStoreList;
    
    //Indicates whole list of resourcePool at initial level.
    private ArrayList resourcePoolList;     
    
    //Indicates the Destination DataStore
    private ESXServerInfo.ChildNode destinationDataStore;
    
    //Indicates the selected Resource Pool.
    private String destinationResourcePool;
    //Indicates the selected Resource Pool Path.
    private String destinationResourcePoolPath;  
    
    /**
     * Every element must be a VCESxServer, because getVcESxTypeValue casts each entry to that type
     * without checking.
     */
    private ArrayList vcEsxServerList;  //Indicates the VC ESx Server List.
    private String destinationEsxServer;
    private String destinationVC;
    private String destinationDataCentre;
    private String destinationFolder;
    
    //Indicates the File level DS using optimized BAR
    private ArrayList fileDataStoreArray;
    
        //Indicates File Level Restore Started successfully or not.
    private boolean restoreFiredSuccessfully;
    
    //Indicates  Backup paths
    private Vector filePaths;
    
    //Indicates that manually selected network names.
    private ArrayList selectedNetworkNamesList;
    
    /** Virtual machine name in the vCenter */
    private String destinationVirtualMachineName;
    
    /** backed up virtual machines network list. */
    private ArrayList backedupNetworkList;
    
    //Indicates the Job Priority.
    private int jobPriority;
    
    //Indicates whether an existing VM is overwritten.
    private boolean overWriteVM;
    
    //For VM retain HW version
    private boolean retainOrigHWVersion;

    private boolean removeBackingInfo;

    private boolean vmWithSameUUIDExist;
    
    private boolean vmWithSameNameExist;
    
    private String vmServerType;

    private String defaultBackupTransportType;
    
    /**
     * Explicit null matches the default a reference field would get anyway; getCluster returns
     * null until setCluster is called.
     */
    private String cluster = null;
    
    private String template = null;
    
    private String dnsName = null;
    
    private String vApp = null;

    /** Create flat disks */
    private boolean createFlatDisks;
    
    /** Create thin disks */
  	private boolean createThinDisks;
  	
 	/** Create thick disks */
 	private boolean createThickDisks;

 	/** The wizard using this information. */
    private VsphereRestoreWizard vWizard;
 	
 	/**
 	 * Four independent flags, one per disk category; nothing in this class keeps them consistent
 	 * with each other or with diskList.
 	 */
 	private boolean independentDisksSkipped;
 	private boolean rdmDisksSkipped;
 	private boolean bootDisksSkipped;
 	private boolean dataDisksSkipped;

	/**
	 * Stored only; the per-disk datastore choice itself is not kept here, just whether a single
	 * datastore applies to every VMDK.
	 */
	private boolean useDataStoreForAllVMDK;

	private String vmVersion;
	
	/**
	 * The field and its accessors isRDSnapshot and setRDSnapshot share the name; the setter
	 * parameter shadows the field, so the assignment uses this.
	 */
	private boolean isRDSnapshot;
    
 	private boolean isVMQuiesced;

    /**
     * vCloud source settings, kept apart from the destinationvCloud fields below; nothing here
     * derives one group from the other.
     */
    private String  vCloudServer;
    private String  vCloudOrganization;
    private String  vCloudOrgVDC;
    private String  vCloudVApp;
    private String  vCloudVMName;
    private String  VCloudVAppStatus;
    private String  vCloudCatalog;
    private boolean restoreIntoExistingvApp;
	/**
	 * Read only through getVAppVMList, which hands out a copy rather than this list.
	 */
	private ArrayList<String> vAppVMList;
	private boolean isvAppExistInvCloud;
	private int vCloudvAppVMCount;
	private ArrayList<String> othervAppVMs;
	private boolean vCloudOverWritevApp;
	
	/**
	 * Destination-side vCloud selections, each set and read independently of the vCloud source
	 * fields above.
	 */
	private String destinationvCloudServer; 
	private String destinationvCloudOrganization;
	private String destinationvCloudOrgVDC;
	private String destinationvCloudVApp;
	private String destinationvCloudCatalog;
	
	private String destinationvAppTemplate;
	
    private boolean largestAvailableSpaceDataStore;
    private boolean enableOverWriteVM;

	private boolean createvAppAsTemplate;
	private boolean vAppExistsInCatalogAsTemplate;
	private boolean   removeOriginalvAppAfterCapture;

	/**
	 * Holds whatever list setVmdkDiskList received; the reference is kept as is, so later changes
	 * the caller makes to that list show through getVmdkDiskList.
	 */
	private List<VMwareVirtualDisk> diskList; //selected VMDK for the restore from disk level restore

	/**
	 * The field and its accessors use the name madiaServerList; the selected entry is held
	 * separately in selectedMediaServer and is not checked against this list.
	 */
	private List<String> madiaServerList; //destination media server list
	private String selectedMediaServer; //selected media server


	/** BMR configurations required on client */
	public SelectedBMRConfigurations bmrConfig;
 	
 	/**
 	 * Leaves m_uiargs null; callers using this form need setUIArgs before getUIargs returns
 	 * anything useful.
 	 */
 	public VsphereRestoreWizardInfo() {
    }

    public VsphereRestoreWizardInfo(final UIArgumentSupplier _uiargs) {
	// Keeps the caller's reference; the supplier is shared with the caller, not copied.
	m_uiargs = _uiargs;
    }

    public DefaultWizardPanelArgSupplier getDefaultWizardArgSupplier() {
	return wizardArgSupplier;
    }

    public void setDefaultWizardArgSupplier(final DefaultWizardPanelArgSupplier _wizardArgSupplier) {
	wizardArgSupplier = _wizardArgSupplier;
    }
    
	/**
	 * Return the UI arguments
	 */
	public UIArgumentSupplier getUIargs() {
		// Returns null if neither the one-argument constructor nor setUIArgs supplied a value.
		return m_uiargs;
	}

	/**
	 * Set the UI arguments.
	 * @param uiArgs UIArgumentSupplier is the helper for the GUI library
	 */
	public void setUIArgs(final UIArgumentSupplier uiArgs) {
		m_uiargs = uiArgs;
	}

    public int getRestoreFullVMType() {
        return restoreFullVMType;
    }

    public void setRestoreFullVMType(final int restoreFullVMType) {
        this.restoreFullVMType = restoreFullVMType;
    }
    
    public String getDataCentre() {
        return this.dataCentre;
    }

    public void setDataCentre(final String dataCentreFolder) {
        this.dataCentre = dataCentreFolder;
    }
    
    public String getDataStore() {
        return dataStore;
    }

    public void setDataStore(final String dataStore) {
        this.dataStore = dataStore;
    }
    
    public String getEsxServer() {
        return this.esxServer;
    }

    public void setEsxServer(final String esxServer) {
        this.esxServer = esxServer;
    }
    
    public String getIsoPath() {
		return this.isoPath;
	}

	public void setIsoPath(String isoPath) {
		this.isoPath = isoPath;
	}

	public String getVeProfileName() {
		return this.veProfileName;
	}

	public void setVeProfileName(String veProfileName) {
		this.veProfileName = veProfileName;
	}

	public String getResourcePool() {
        return this.resourcePool;
    }

    public void setResourcePool(final String resourcePool) {
        this.resourcePool = resourcePool;
    }

    public String getBiosUUID() {
		return this.biosUUID;
	}

	public void setBiosUUID(final String uuid) {
		this.biosUUID = uuid;
	}

	/**
	 * Get the preferred UUID for a VM.  The instanceUUID is returned if
	 * non-empty, else the BIOS UUID is returned.
	 * @return preferred UUID for a VM, either the instanceUUID or the BIOS UUID.
	 */
	public String getUUID() {
		// Starts from the instance UUID and only falls back when it is missing or blank.
		String uuid = getInstanceUUID();
		// Whitespace counts as missing: an instance UUID of "   " trims to length 0, so the BIOS
		// UUID is returned instead.
		if ((uuid == null) || (uuid.trim().length() == 0)) {
			// The BIOS UUID is not checked, so if both are null the method returns null, and a
			// blank BIOS UUID is returned as is.
			uuid = getBiosUUID();
		}
		return uuid;
	}

	public String getInstanceUUID() {
		return this.instanceUUID;
	}

	public void setInstanceUUID(final String uuid) {
		this.instanceUUID = uuid;
	}

	public String getVirtualMachine() {
        return this.virtualMachine;
    }

    public void setVirtualMachine(final String virtualMachine) {
        this.virtualMachine = virtualMachine;
    }

    public String getBackupReference() {
        return this.backupReference;
    }

    public void setBackupReference(final String backupReference) {
        this.backupReference = backupReference;
    }

    /**
     * @return the destinationProxyServer
     */
    public String getDestinationProxyServer() {
        return destinationProxyServer;
    }

    /**
     * @param destinationProxyServer the destinationProxyServer to set
     */
    public void setDestinationProxyServer(final String destinationProxyServer) {
        this.destinationProxyServer = destinationProxyServer;
    }

    /**
     * @return the destinationTransferType
     */
    public String getDestinationTransferType() {
        return destinationTransferType;
    }

    /**
     * @param destinationTransferType the destinationTransferType to set
     */
    public void setDestinationTransferType(final String destinationTransferType) {
        this.destinationTransferType = destinationTransferType;
    }

    public String getServerName() {
		// Returns the empty string rather than null when no config is set, unlike getClient, which
		// returns null in the same case.
		if (jbpConfig != null){
			return this.jbpConfig.getServerName();
		}
		return "";
	}

    public boolean getPC(){
		// Falls back to false when no config has been set.
		if(jbpConfig != null){
			return this.jbpConfig.getPC();
		}
		return false;
	}

	public String getClient() {
		// Returns null with no config, so callers must null-check this result even though
		// getServerName never returns null.
		if (jbpConfig != null){
			return this.jbpConfig.getClient();
		}
		return null;
	}

	public int getTypeOfClient() {
		// Returns -1 with no config, which callers can use to tell "no config" apart from a real
		// client type.
		if (jbpConfig != null){
			return this.jbpConfig.getTypeOfClient();
		}
    	return -1;
    }

	public void setJbpConfig(final JBPConfig jbpConfig) {
		// Replacing the config changes what all four delegating getters return from then on;
		// passing null restores their fallbacks.
		this.jbpConfig = jbpConfig;
	}

    public List<ProxyInfo> getProxyServerList() {
		// Returns the stored list itself, so a caller that modifies it changes the state every
		// panel sees.
		return this.proxyServerList;
	}

	public void setProxyServerList(final List<ProxyInfo> proxyServerList) {
		this.proxyServerList = proxyServerList;
	}
	
	public Vector getRios(){
		// Returns the stored Vector itself; elements are untyped and callers must cast them.
		return this.rios;
	}
	
	public void setRios(final Vector rios){
		this.rios = rios;
	}
	
	public String getVmServer() {
        return vmServer;
    }

    public void setVmServer(final String vmServer) {
        this.vmServer = vmServer;
    }

    public String getVmProxy() {
        return vmProxy;
    }

    public void setVmProxy(final String vmProxy) {
        this.vmProxy = vmProxy;
    }
	
	public int getPriority() {
		return this.priority;
	}

	public void setPriority(final int priority) {
		this.priority = priority;
	}

    public boolean isPerformIdentityRestore() {
        return performIdentityRestore;
    }

    public void setPerformIdentityRestore(final boolean performIdentityRestore) {
        this.performIdentityRestore = performIdentityRestore;
    }

    /**
	 * Return true if restoring the UUID
	 * @return true if restoring the UUID
	 */
	public boolean isRestoreInstanceUuid() {
		return this.restoreInstanceUuid;
	}

	public void setRestoreInstanceUuid(final boolean restoreInstanceUuid) {
		this.restoreInstanceUuid = restoreInstanceUuid;
	}

    public boolean isPowerOnVM() {
        return powerOnVM;
    }

    public void setPowerOnVM(final boolean powerOnVM) {
        this.powerOnVM = powerOnVM;
    }

    public boolean isSystemOnly() {
        return systemOnly;
    }

    public void setSystemOnly(final boolean systemOnly) {
        this.systemOnly = systemOnly;
    }
	
	public String getDestinationTransferTypeValue() {
		// Reads transferTypeValue, the combo-box text, not destinationTransferType, despite the
		// similar getter names.
		return this.transferTypeValue;
	}

	public void setDestinationTransferTypeValue(final String transferTypeValue) {
		this.transferTypeValue = transferTypeValue;
	}
	
	public ArrayList getDataStoreList() {
		// Raw ArrayList returned by reference; the element type is set by whichever caller filled
		// it.
		return this.dataStoreList;
	}

	public void setDataStoreList(final ArrayList dataStoreList) {
		this.dataStoreList = dataStoreList;
	}
	
	public ArrayList getVcEsxServerList() {
		return this.vcEsxServerList;
	}

	public void setVcEsxServerList(final ArrayList vcEsxServerList) {
		this.vcEsxServerList = vcEsxServerList;
	}
	
	public int getVcESxTypeValue(final String serverName){
		// Throws NullPointerException if setVcEsxServerList has not been called, since the list is
		// dereferenced before the loop.
		for(int i=0; i<this.vcEsxServerList.size(); i++){
			// Each entry is cast to VCESxServer; an entry of another type throws
			// ClassCastException, and an entry whose server name is null throws
			// NullPointerException at the comparison.
			final String name = ((VCESxServer) this.vcEsxServerList.get(i)).getServerName();
			// Case-insensitive and first match wins: with entries "vc01" and "VC01", a query for
			// "Vc01" returns the type of the first one. A null serverName matches nothing.
			if(name.equalsIgnoreCase(serverName)){
				return ((VCESxServer) this.vcEsxServerList.get(i)).getServerType();
			}
		}
		// -1 signals that no entry in the list has the requested name.
		return -1;
	}

    public ESXServerInfo.ChildNode getDestinationDataStore() {
		// Unlike dataStore, which is a plain name, the destination datastore is held as an
		// ESXServerInfo.ChildNode object.
		return this.destinationDataStore;
	}

	public void setDestinationDataStore(final ESXServerInfo.ChildNode destinationDataStore) {
		this.destinationDataStore = destinationDataStore;
	}

	public String getDestinationEsxServer() {
		return this.destinationEsxServer;
	}

	public void setDestinationEsxServer(final String destinationEsxServer) {
		this.destinationEsxServer = destinationEsxServer;
	}

	public String getDestinationDataCentre() {
		return this.destinationDataCentre;
	}

	public void setDestinationDataCentre(final String dataCentreOrFolder) {
		// The parameter name shows the value may be a datacenter or a folder; destinationFolder is
		// stored separately and is not filled from this.
		this.destinationDataCentre = dataCentreOrFolder;
	}

	public void setFileDataStoreArray(final ArrayList fileDataStoreArray) {
		this.fileDataStoreArray = fileDataStoreArray;
	}

	public ArrayList getFileDataStoreArray() {
		return this.fileDataStoreArray;
	}

	public boolean isRestoreFiredSuccessfully() {
		return this.restoreFiredSuccessfully;
	}

	public void setRestoreFiredSuccessfully(final boolean restoreFiredSuccessfully) {
		this.restoreFiredSuccessfully = restoreFiredSuccessfully;
	}

	public void setFileRios(final Vector filePaths) {
		// Stores into the filePaths field; the setter and getter names say rios, but they are
		// separate from the rios field.
		this.filePaths = filePaths;
	}

	/**
	 * Returns the Vector passed to setFileRios, or null if none was set.
	 */
	public Vector getFileRios() {
		return this.filePaths;
	}

	public ArrayList getSelectedNetworkNamesList() {
		return this.selectedNetworkNamesList;
	}

	public void setSelectedNetworkNamesList(final ArrayList selectedNetworkNamesList) {
		this.selectedNetworkNamesList = selectedNetworkNamesList;
	}
	
	public String getFolder() {
		return this.folder;
	}

	public void setFolder(final String dataFolder) {
		this.folder = dataFolder;
	}
	
	public boolean isStripNetworkInfo() {
		return this.stripNetworkInfo;
	}

	public void setStripNetworkInfo(final boolean stripNetworkInfo) {
		this.stripNetworkInfo = stripNetworkInfo;
	}

	/**
	 * Read through hasNoNetworks rather than an is-prefixed getter; callers must use this exact
	 * name.
	 */
	public boolean hasNoNetworks() {
		return this.hasNoNetworks;
	}

	public void setHasNoNetworks(final boolean hasNoNetworks) {
		this.hasNoNetworks = hasNoNetworks;
	}

	/**
	 * Return true if the option to "Retain Network Information" has been chosen
	 * @return true if the option to "Retain Network Information" has been chosen
	 */
	public boolean isRetainNetwork() {
		// Independent of stripNetworkInfo and hasNoNetworks; nothing here stops all three from
		// being true together.
		return this.retainNetwork;
	}

	/**
	 * Set to true if the option to "Retain Network Information" has been chosen
	 * @param retainNetwork true if the option to "Retain Network Information" has been chosen
	 */
	public void setRetainNetwork(final boolean retainNetwork) {
		this.retainNetwork = retainNetwork;
	}

	public boolean isStripTagMetadata() {
		return this.stripTagMetadata;
	}

	public void setStripTagMetadata(final boolean stripTagMetadata) {
		this.stripTagMetadata = stripTagMetadata;
	}

	public boolean isRestoreSystemDisksVolumes() {
		return this.restoreSystemDisksVolumes;
	}

	public void setRestoreSystemDisksVolumes(final boolean restoreSystemDisksVolumes) {
		this.restoreSystemDisksVolumes = restoreSystemDisksVolumes;
	}

	public String getDestinationFolder() {
		return this.destinationFolder;
	}

	public void setDestinationFolder(final String destinationFolder) {
		this.destinationFolder = destinationFolder;
	}

	public boolean isOverWriteVM() {
		// Separate from enableOverWriteVM; this holds the choice itself, and the two flags are
		// never linked here.
		return this.overWriteVM;
	}

	public void setOverWriteVM(final boolean overWriteVM) {
		this.overWriteVM = overWriteVM;
	}

	/**
	 * Accessor names use a lowercase r after is and set; callers must match that spelling.
	 */
	public boolean isremoveBackingInfo() {
		return this.removeBackingInfo;
	}

	public void setremoveBackingInfo(final boolean removeBackingInfo) {
		this.removeBackingInfo = removeBackingInfo;
	}

	public boolean isVmWithSameUUIDExist() {
		// Set by whichever caller checks the destination for a matching UUID; this class only
		// stores the result.
		return this.vmWithSameUUIDExist;
	}

	public void setVmWithSameUUIDExist(final boolean vmWithSameUUIDExist) {
		this.vmWithSameUUIDExist = vmWithSameUUIDExist;
	}

	public boolean isVmWithSameNameExist() {
		// Companion to vmWithSameUUIDExist; the two are set independently, so a name clash and a
		// UUID clash can each be true alone.
		return this.vmWithSameNameExist;
	}

	public void setVmWithSameNameExist(final boolean vmWithSameNameExist) {
		this.vmWithSameNameExist = vmWithSameNameExist;
	}

	public String getVirtualMachineHostName() {
		return this.virtualMachineHostName;
	}

	public void setVirtualMachineHostName(final String virtualMachineHostName) {
		this.virtualMachineHostName = virtualMachineHostName;
	}

	public String getDestinationVC() {
		return this.destinationVC;
	}

	public void setDestinationVC(final String destinationVC) {
		this.destinationVC = destinationVC;
	}

	/**
	 * Kept apart from virtualMachine and virtualMachineHostName; setting one never updates the
	 * others.
	 */
	public String getDestinationVirtualMachineName() {
		return this.destinationVirtualMachineName;
	}

	public void setDestinationVirtualMachineName(final String destinationVirtualMachineName) {
		this.destinationVirtualMachineName = destinationVirtualMachineName;
	}

	public ArrayList getBackedupNetworkList() {
		return this.backedupNetworkList;
	}

	public void setBackedupNetworkList(final ArrayList backedupNetworkList) {
		this.backedupNetworkList = backedupNetworkList;
	}
	
	public ArrayList getResourcePoolList() {
		return this.resourcePoolList;
	}

	public void setResourcePoolList(final ArrayList resourcePoolList) {
		this.resourcePoolList = resourcePoolList;
	}
	
	/**
	 * The pool name and its path are stored in two fields; setting one does not update the other,
	 * so callers set both.
	 */
	public String getDestinationResourcePool() {
		return this.destinationResourcePool;
	}

	public void setDestinationResourcePool(final String destinationResourcePool) {
		this.destinationResourcePool = destinationResourcePool;
	}
	
	public String getDestinationResourcePoolPath() {
		return this.destinationResourcePoolPath;
	}

	public void setDestinationResourcePoolPath(final String destinationResourcePoolPath) {
		this.destinationResourcePoolPath = destinationResourcePoolPath;
	}

	/**
	 * @return the vmServerType
	 */
	public String getVmServerType() {
		return vmServerType;
	}

	/**
	 * @param vmServerType the vmServerType to set
	 */
	public void setVmServerType(final String vmServerType) {	
		this.vmServerType = vmServerType;
	}

	/**
	 * @return the defaultBackupTransportType
	 */
	public String getDefaultBackupTransportType() {
		return defaultBackupTransportType;
	}

	/**
	 * @param defaultBackupTransportType the defaultBackupTransportType to set
	 */
	public void setDefaultBackupTransportType(final String defaultBackupTransportType) {
		this.defaultBackupTransportType = defaultBackupTransportType;
	}
	
	/**
	 * Thin, flat and thick disk flags are three independent booleans; nothing here keeps them
	 * mutually exclusive.
	 */
	public boolean isCreateThinDisks() {
		return this.createThinDisks;
	}

	public void setCreateThinDisks(final boolean createThinDisks) {
		this.createThinDisks = createThinDisks; 
	}

	public boolean isCreateFlatDisks() {
		return this.createFlatDisks;
	}

	public void setCreateFlatDisks(final boolean createFlatDisks) {
		this.createFlatDisks = createFlatDisks;
	}		
	
	public boolean isCreateThickDisks() {
		return this.createThickDisks;
	}
	
	public void setCreateThickDisks(final boolean createThickDisks) {
		this.createThickDisks = createThickDisks;
	}

	public String getCluster() {
		return this.cluster;
	}

	public void setCluster(final String cluster) {
		this.cluster = cluster;
	}

	public String getTemplate() {
		return this.template;
	}

	public void setTemplate(final String template) {
		this.template = template;
	}

	public String getDnsName() {
		return dnsName;
	}

	public void setDnsName(final String dnsName) {
		this.dnsName = dnsName;
	}	
	
	public String getVApp() {
		return vApp;
	}

	public void setVApp(final String app) {
		this.vApp = app;
	}

	/**
	 * Back-reference to the owning wizard; null until setWizard is called.
	 */
	public VsphereRestoreWizard getWizard() {
		return vWizard;
	}

	public void setWizard(final VsphereRestoreWizard wizard) {
		this.vWizard = wizard;
	}

	public boolean isIndependentDisksSkipped() {
		return independentDisksSkipped;
	}

	public void setIndependentDisksSkipped(final boolean independentDisksSkipped) {
		this.independentDisksSkipped = independentDisksSkipped;
	}

	public boolean isRdmDisksSkipped() {
		return rdmDisksSkipped;
	}

	public void setRdmDisksSkipped(final boolean rdmDisksSkipped) {
		this.rdmDisksSkipped = rdmDisksSkipped;
	}

	public boolean isBootDisksSkipped() {
		return bootDisksSkipped;
	}

	public void setBootDisksSkipped(final boolean bootDisksSkipped) {
		this.bootDisksSkipped = bootDisksSkipped;
	}

	public boolean isDataDisksSkipped() {
		return dataDisksSkipped;
	}

	public void setDataDisksSkipped(final boolean dataDisksSkipped) {
		this.dataDisksSkipped = dataDisksSkipped;
	}

	public void setUseDataStoreForAllVMDK(final boolean selected) {
		useDataStoreForAllVMDK = selected;		
	}
	
	public boolean isUseDataStoreForAllVMDK() {
		return useDataStoreForAllVMDK;		
	}

	/**
	 * @return the retainOrigHWVersion
	 */
	public boolean isRetainOrigHWVersion() {
		return retainOrigHWVersion;
	}

	/**
	 * @param retainOrigHWVersion the retainOrigHWVersion to set
	 */
	public void setRetainOrigHWVersion(final boolean retainOrigHWVersion) {
		this.retainOrigHWVersion = retainOrigHWVersion;
	}

	/**
	 * @return the policyType
	 */
	public String getPolicyType() {
		return policyType;
	}

	/**
	 * @param policyType the policyType to set
	 */
	public void setPolicyType(final String policyType) {
		this.policyType = policyType;
	}

	//For VM Version
	public void setVMVersion( final String vmVersion){
		// Stored verbatim as a string; no parsing or comparison of versions happens here.
		this.vmVersion = vmVersion;
	}
	public String getVMVersion(){
		return vmVersion;
	}

	public String getVCloudServer() {
		return this.vCloudServer;
	}

	public void setVCloudServer(final String cloudServer) {
		this.vCloudServer = cloudServer;
	}
	
	public String getVCloudOrganization() {
		return this.vCloudOrganization;
	}

	public void setVCloudOrganization(final String cloudOrganization) {
		this.vCloudOrganization = cloudOrganization;
	}
	
	public String getVCloudOrgVDC() {
		return this.vCloudOrgVDC;
	}

	public void setVCloudOrgVDC(final String cloudOrgVDC) {
		this.vCloudOrgVDC = cloudOrgVDC;
	}	

	public String getVCloudVApp() {
		return this.vCloudVApp;
	}

	public void setVCloudVApp(final String cloudVApp) {
		this.vCloudVApp = cloudVApp;
	}
	
	public void setVCloudVMName(final String cloudVMName) {
		this.vCloudVMName = cloudVMName;
	}
	
	public String getVCloudVMName() {
		return this.vCloudVMName;
	}
	
	public void setVCloudVAppStatus(final String cloudVAppStatus) {
		// The backing field is named VCloudVAppStatus with a capital V, unlike the other vCloud
		// fields.
		this.VCloudVAppStatus = cloudVAppStatus;
	}

	public String getVCloudVAppStatus() {
		return this.VCloudVAppStatus;
	}
	
	/**
	 * Stored only; the vApp VM list and overwrite flag are kept in separate fields and are not
	 * derived from this.
	 */
	public boolean isRestoreIntoExistingvApp() {
		return restoreIntoExistingvApp;
	}

	public void setRestoreIntoExistingvApp(final boolean restoreIntoExistingvApp) {
		this.restoreIntoExistingvApp = restoreIntoExistingvApp;
	}

	public ArrayList<String> getVAppVMList() {
		// Builds a new list on every call, so a caller can change the result without affecting the
		// stored list.
		ArrayList<String> vmList= new ArrayList<>();
		// A null stored list yields an empty list, so this getter never returns null.
		if(vAppVMList !=null){
		// Copies element by element in order; the strings themselves are shared, which is harmless
		// since strings are immutable.
		for(int i=0;i<vAppVMList.size(); i++){
				vmList.add(vAppVMList.get(i));
		}
		}
		return vmList;
	}

	public void setVAppVMList(final ArrayList<String> appVMList) {
		// Stores the caller's list by reference, so later changes to it appear in the copies
		// getVAppVMList returns after that.
		this.vAppVMList = appVMList;
	}
	
	public boolean isVAppExistInvCloud() {
		return isvAppExistInvCloud;
	}

	public void setVAppExistInvCloud(final boolean appExistInvCloud) {
		this.isvAppExistInvCloud = appExistInvCloud;
	}
	
	public int getVCloudvAppVMCount() {
		// Stored separately from the vApp VM list; the count is not computed from either list.
		return vCloudvAppVMCount;
	}

	public void setVCloudvAppVMCount(final int cloudvAppVMCount) {
		this.vCloudvAppVMCount = cloudvAppVMCount;
	}
	
	public ArrayList<String> getOthervAppVMs() { 
		// Unlike getVAppVMList, this returns the stored list itself and can return null.
		return othervAppVMs;
	}

	public void setOthervAppVMs(final ArrayList<String> othervAppVMs) {
		this.othervAppVMs = othervAppVMs;
	}
	
	public boolean isVCloudOverWritevApp() {
		return vCloudOverWritevApp;
	}

	public void setVCloudOverWritevApp(final boolean cloudOverWritevApp) {
		this.vCloudOverWritevApp = cloudOverWritevApp;
	}


	public String getDestinationvCloudServer() {
		return destinationvCloudServer;
	}

	public void setDestinationvCloudServer(final String destinationvCloudServer) {
		this.destinationvCloudServer = destinationvCloudServer;
	}

	public String getDestinationvCloudOrganization() {
		return destinationvCloudOrganization;
	}

	public void setDestinationvCloudOrganization(final String destinationvCloudOrganization) {
		this.destinationvCloudOrganization = destinationvCloudOrganization;
	}

	public String getDestinationvCloudOrgVDC() {
		return destinationvCloudOrgVDC;
	}

	public void setDestinationvCloudOrgVDC(final String destinationvCloudOrgVDC) {
		this.destinationvCloudOrgVDC = destinationvCloudOrgVDC;
	}

	public String getDestinationvCloudVApp() {
		return destinationvCloudVApp;
	}

	public void setDestinationvCloudVApp(final String destinationvCloudVApp) {
		this.destinationvCloudVApp = destinationvCloudVApp;
	}

	/**
	 * Stored only; choosing the datastore with the most space is left to other code.
	 */
	public boolean isLargestAvailableSpaceDataStore() {
		return largestAvailableSpaceDataStore;
	}

	public void setLargestAvailableSpaceDataStore(final boolean largestAvailableSpaceDataStore) {
		this.largestAvailableSpaceDataStore = largestAvailableSpaceDataStore;
	}

	/**
	 * Independent of overWriteVM; setting one never changes the other.
	 */
	public boolean isEnableOverWriteVM() {
		return enableOverWriteVM;
	}

	public void setEnableOverWriteVM(final boolean enableOverWriteVM) {
		this.enableOverWriteVM = enableOverWriteVM;
	}
	
	public String getDestinationvCloudCatalog() {
		return destinationvCloudCatalog;
	}

	public void setDestinationvCloudCatalog(final String destinationvCloudCatalog) {
		this.destinationvCloudCatalog = destinationvCloudCatalog;
	}

	/**
	 * Stored alongside vAppExistsInCatalogAsTemplate and removeOriginalvAppAfterCapture; no method
	 * here links the three flags.
	 */
	public boolean isCreatevAppAsTemplate() {
		return createvAppAsTemplate;
	}

	public void setCreatevAppAsTemplate(final boolean createvAppAsTemplate) {
		this.createvAppAsTemplate = createvAppAsTemplate;
	}	
	
	public String getVCloudCatalog() {
		return vCloudCatalog;
	}

	public void setVCloudCatalog(final String cloudCatalog) {
		this.vCloudCatalog = cloudCatalog;
	}

	public boolean isVAppExistsInCatalogAsTemplate() {
		return vAppExistsInCatalogAsTemplate;
	}

	public void setVAppExistsInCatalogAsTemplate(final boolean appExistsInCatalogAsTemplate) {
		this.vAppExistsInCatalogAsTemplate = appExistsInCatalogAsTemplate;
	}
	
	/**
	 * 
	 * @return the destinationvAppTemplate
	 */
	public String getDestinationvAppTemplate() {
		return destinationvAppTemplate;
	}

	/**
	 * @param destinationvAppTemplate the destinationvAppTemplate to set
	 */
	public void setDestinationvAppTemplate(final String destinationvAppTemplate) {
		this.destinationvAppTemplate = destinationvAppTemplate;
	}

	/**
	 * Plain flag; this class performs no capture or removal.
	 */
	public boolean isRemoveOriginalvAppAfterCapture() {
		return removeOriginalvAppAfterCapture;
	}

	public void setRemoveOriginalvAppAfterCapture(final boolean removeOriginalvAppAfterCapture) {
		this.removeOriginalvAppAfterCapture = removeOriginalvAppAfterCapture;
	}

	public boolean isRDSnapshot() {
		return isRDSnapshot;
	}

	public void setRDSnapshot(final boolean isRDSnapshot) {
		this.isRDSnapshot = isRDSnapshot;
	}

	/**
	 * Used to get whether the quiesce option was used.
	 *
	 * @return whether the quiesce option was used during backup of the
	 * virtual machine.
	 */
	public boolean isVMQuiesced() {
		// Reports whatever was last passed to setVMQuiesced, false by default.
		return isVMQuiesced;
	}

	/**
	 * Used to indicate if the quiesce option was used.
	 *
	 * @param isVMQuiesced whether the quiesce option was used during
	 * backup of the virtual machine.
	 */
	public void setVMQuiesced(final boolean isVMQuiesced) {
		this.isVMQuiesced = isVMQuiesced;
	}

	public List<String> getMadiaServerList() {
		// Returns the stored list reference, or null if none was set.
		return this.madiaServerList;
	}

	public void setMadiaServerList(final List<String> madiaServerList) {
		this.madiaServerList= madiaServerList;
	}

	/**
	 * Null until set, and not checked against madiaServerList.
	 */
	public String getSelectedMediaServer() {
		return this.selectedMediaServer;
	}

	public void setSelectedMediaServer(final String selectedMediaServer) {
		this.selectedMediaServer = selectedMediaServer;
	}

	/**
	 * Used to set the VMDK disk list
	 */
	public void setVmdkDiskList(final List<VMwareVirtualDisk> disklist) {
		// Keeps the given list by reference; passing null clears the selection.
		this.diskList = disklist;
	}

	/**
	 * Get the VMDK disk list
	 * @return the selected VMDK disks
	 */
	public List<VMwareVirtualDisk> getVmdkDiskList() {
		// Returns the stored list itself, or null if setVmdkDiskList was never called.
		return this.diskList;
	}	

}
