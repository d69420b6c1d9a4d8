/*
 * Shared integer and string codes for VM requests. They cover server kinds, hierarchy node kinds,
 * vCenter discovery status, command numbers and bit flags for folder views and proxy lists, plus
 * an enum that selects how a folder view is shaped. The node-type codes for VMware and vCloud
 * share one numbering, so a single int identifies a node kind from either family.
 */
package vrts.nbu.admin.icache.bpVMReq;

public interface BpVMReqConstants {

    /**
     * Typed choice of folder view shape, passed to fetchFolderView alongside a separate
     * forceRefresh boolean.
     */
    static enum FolderBrowseViewOption {
	DC_HIERARCHY_ONLY, FOLDER_VIEW_WITH_DC_HIERARCHY, FOLDER_VIEW_WITHOUT_DC_HIERARCHY
    };

    public final static String BPVMREQ = "bpVMreq";

    /**
     * Server-kind codes start at 1, so 0 matches none of them.
     */
    public final static int vcServer = 1;
    public final static int standAloneEsxServer = 2;
    public final static int hyperVServer = 3;
    public final static int vCloudServer = 4;

    /**
     * The node-type codes, the vCloud ones included, are all distinct. 4 and 18 are not assigned,
     * so a switch over them has no case for those values.
     */
    public final static int NODE_TYPE_VC = 0;
    public final static int NODE_TYPE_DC = 1;

    public final static int NODE_TYPE_FOLDER = 2;
    public final static int NODE_TYPE_ESX_SERVER = 3;
    public final static int NODE_TYPE_CLUSTER = 5;
    public final static int NODE_TYPE_DATASTORE = 6;
    public final static int NODE_TYPE_STORAGE_POD_DATASTORE = 7;
    public final static int NODE_TYPE_DATACENTER = 8;

    public final static int VCLOUD_NODE_TYPE_NONE = 9;
    public final static int VCLOUD_NODE_TYPE_ORGANIZATION = 10;
    public final static int VCLOUD_NODE_TYPE_VDC = 11;
    public final static int VCLOUD_NODE_TYPE_VAPP = 12;
    public final static int VCLOUD_NODE_TYPE_VAPPTEMPLATE = 13;
    public final static int VCLOUD_NODE_TYPE_VM = 14;
    public final static int NODE_TYPE_RESOURCEPOOL = 15;
    public final static int VCLOUD_NODE_TYPE_CATALOG = 16;
    public final static int VCLOUD_NODE_TYPE_VAPPTEMPLATE_CATALOG = 17;
    public final static int VCLOUD_NODE_TYPE_VCLOUD_CELL = 19;

    public final static int NODE_TYPE_VM = 20;
    public final static int NODE_TYPE_VAPP = 21;

    /**
     * Discovery status codes for a vCenter entry, numbered 0 to 3.
     */
    public final static int DISCOVERED_VC_STATUS = 0;
    public final static int UNDISCOVERED_VC_STATUS = 1;
    public final static int NOT_CONFIGURED_VC_STATUS = 2;
    public final static int FAILED_VC_STATUS = 3;

    /**
     * Numeric command codes, not flags; 19, 45 and 46 are independent values.
     */
    public final static int VM_VMWARE_FOLDER_LIST_CMD = 19;
    public final static int VM_VMWARE_FOLDER_BROWSE_VIEW = 45;
    public final static int VM_VMWARE_VM_DETAILS = 46;

    /**
     * vm Folder View flags
     */
    public final static int NO_FLAGS = 0;
    /**
     * Single-bit flags meant to be ORed together. For example INCLUDE_DC_HIERARCHY | FORCE_REFRESH
     * gives 0x05, and testing (flags & 0x04) != 0 finds the refresh bit.
     */
    public final static int VM_FOLDER_VIEW_INCLUDE_DC_HIERARCHY = 0x01;
    public final static int VM_FOLDER_VIEW_DC_HIERARCHY_ONLY = 0x02;
    public final static int VM_FOLDER_VIEW_FORCE_REFRESH = 0x04;

    /**
     * Belongs to a separate flag space from the folder-view flags even though it shares the value
     * 0x01, so the two sets must not be mixed in one int.
     */
    public final static int VM_PROXY_LIST_INCLUDE_VERSION = 0x01;

    // ---------- Constants For DataCenter----------//
    public static final String DATACENTER_NONE = "NONE";

}
