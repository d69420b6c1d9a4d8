package vrts.nbu.admin.icache.bpVMReq;

/**
 * Constants shared by the VM request classes. A class that implements this interface can use these
 * names without qualifying them.
 */
public interface BpVMReqConstants {

	public static final String BPVMREQ = "bpVMreq";
    /**
     * Server type codes start at 1, so 0 never names a server type here.
     */
    public static final int vcServer = 1;
    public static final int standAloneEsxServer = 2;
    public static final int hyperVServer = 3;
	public static final int vCloudServer = 4;

    /**
     * Each node type needs its own number. The values 4 and 18 are unused, so a new type must take
     * a free number rather than reuse one.
     */
    public static final int NODE_TYPE_VC = 0;
    public static final int NODE_TYPE_DC = 1;
    public static final int NODE_TYPE_FOLDER = 2;
    public static final int NODE_TYPE_ESX_SERVER = 3;
    public static final int NODE_TYPE_CLUSTER = 5;
    public static final int NODE_TYPE_DATASTORE = 6;
	public static final int NODE_TYPE_STORAGE_POD_DATASTORE = 7;
	public static final int NODE_TYPE_DATACENTER = 8;

	//VCloud Director related constants
	public static final int VCLOUD_NODE_TYPE_NONE = 9; // For VCloudVComputeResource
	public static final int VCLOUD_NODE_TYPE_ORGANIZATION = 10;     //10 For VCloudOrganization
	public static final int VCLOUD_NODE_TYPE_VDC = 11; // For VCloudVirtualDataCenter
	public static final int VCLOUD_NODE_TYPE_VAPP = 12; // For VCloudVApp
	public static final int VCLOUD_NODE_TYPE_VAPPTEMPLATE = 13; // For vApptemplate catalog item
	public static final int VCLOUD_NODE_TYPE_VM = 14; // For VCloudVM
	/**
	 * This resource pool type shares the numbering with the vCloud types even though it has no
	 * VCLOUD prefix.
	 */
	public static final int NODE_TYPE_RESOURCEPOOL = 15; // For ResourcePool
	public static final int VCLOUD_NODE_TYPE_CATALOG = 16; // For Catalog
	public static final int VCLOUD_NODE_TYPE_VAPPTEMPLATE_CATALOG = 17; // For vapptemplate catlog
	public static final int VCLOUD_NODE_TYPE_VCLOUD_CELL = 19; // For vCloudServer
	
	// VirtualMachine types
	public static final int NODE_TYPE_VM = 20; // For VirtualMachine
	public static final int NODE_TYPE_VAPP = 21; // For vApp

    /**
     * The four status codes run from 0 to 3 without gaps.
     */
    public static final int DISCOVERED_VC_STATUS = 0;
    public static final int UNDISCOVERED_VC_STATUS = 1;
    public static final int NOT_CONFIGURED_VC_STATUS = 2;
    public static final int FAILED_VC_STATUS = 3;
    
    /**
     * Command codes are written in hex. Each one must stay distinct from the other command codes.
     */
    public static final int VM_VMWARE_RESOURCE_LIST = 0x000B;
    public static final int VM_VMWARE_DATASTORE_LIST = 0x000C;
    public static final int VM_VMWARE_BROWSE_NETWORKS = 0x0011;
    public static final int VM_VMWARE_FOLDER_LIST_CMD = 0x0013;
    public static final int VM_VMWARE_DATASTORE_TREE = 0x0016;
    public static final int VM_VMWARE_FOLDER_BROWSE_VIEW = 0x002D; 
    public static final int VM_VMWARE_VM_DETAILS = 0x002E;

	//Nutanix specific
	public static final int NUTANIX_HMI_CMD = 0x0004;
	/**
	 * The command and the flag both equal 0x0004. Codes and flags are separate sets, so the match
	 * carries no meaning.
	 */
	public static final int NUTANIX_HMI_FLAG = 0x0004;

	//HMI Specific
	public static final int HMI_LIST_DATA_STORE_CMD = 0x003F;
	public static final int HMI_LIST_DATA_STORE_FLAG = 0x0000;
    /**
     * Put all the flags for vm proxy commands in the section below.
     * 
     * The flags should start from 0x0000. For each individual flag used should be combined with bitwise OR.
     * 
     */
    
    public static final int NO_FLAGS = 0x0000;
    
    /**
     * These flags are OR-ed together, so each one needs its own bit. For example, including the
     * hierarchy and forcing a refresh gives 0x0001 | 0x0004 = 0x0005.
     */
    public static final int VM_FOLDER_VIEW_INCLUDE_DC_HIERARCHY = 0x0001;
	public static final int VM_FOLDER_VIEW_DC_HIERARCHY_ONLY = 0x0002;
	public static final int VM_FOLDER_VIEW_FORCE_REFRESH = 0x0004;
	
	/**
	 * This uses the same bit as 0x0001 above. A flag only means something for its own command.
	 */
	public static final int VM_PROXY_LIST_INCLUDE_VERSION = 0x0001;

    /**
     * A parameter of this type holds exactly one view, unlike the flags above, which can be
     * combined.
     */
    public enum FolderBrowseViewOption { DC_HIERARCHY_ONLY,
        FOLDER_VIEW_WITH_DC_HIERARCHY,FOLDER_VIEW_WITHOUT_DC_HIERARCHY };
	/**
	 * Datastore flags
	 */
	public static final int VIX_RESTORE_TO_CLUSTER = 0X0010;    
	/**
	 * OR-ing this with the restore-to-cluster flag gives 0x0011.
	 */
	public static final int VM_DATASTORE_TREE_LEAN = 0X0001;
	public static final String DATACENTER_NONE = "NONE";
	public static final String HOST = "host";
	/**
	 * Release 8.1.2 written as a single integer.
	 */
	public static final int NB_8_1_2_RELEASE_NUM = 812000;
}
