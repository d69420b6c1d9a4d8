/*
 * Groups integer codes for bpVMreq requests into three sets: server types numbered from 1, node
 * types numbered from 0 up to 19, and vCenter status codes from 0 to 3. Code that implements this
 * interface or names it gets these codes.
 */
package vrts.nbu.admin.icache.bpVMReq;

public interface BpVMReqConstants {
	
	public static final String BPVMREQ="bpVMreq";
	//ServerType constants
	public static final int vcServer = 1;
	public static final int standAloneEsxServer = 2;
	public static final int hyperVServer = 3;
	public static final int vCloudServer = 4;
	
	//Node Types
	public static final int NODE_TYPE_VC = 0;
	/**
	 * The sets share values, so 1 means vcServer, NODE_TYPE_DC or UNDISCOVERED_VC_STATUS depending
	 * on the set. An int code alone does not say which set it came from.
	 */
	public static final int NODE_TYPE_DC = 1;
	public static final int NODE_TYPE_FOLDER = 2;
	public static final int NODE_TYPE_ESX_SERVER = 3;
	public static final int NODE_TYPE_CLUSTER = 5;
	public static final int NODE_TYPE_DATASTORE = 6;
	public static final int NODE_TYPE_STORAGE_POD_DATASTORE = 7;
	public static final int NODE_TYPE_DATACENTER = 8;
	public static final int VCLOUD_NODE_TYPE_NONE=9;
	public static final int VCLOUD_NODE_TYPE_ORGANIZATION=10;
	public static final int VCLOUD_NODE_TYPE_VDC=11;
	public static final int VCLOUD_NODE_TYPE_VAPP=12;
	public static final int VCLOUD_NODE_TYPE_VAPPTEMPLATE=13;
	public static final int VCLOUD_NODE_TYPE_VM = 14;
	public static final int NODE_TYPE_RESOURCEPOOL = 15;
            
	/**
	 * Node-type codes stay distinct across the NODE_TYPE and VCLOUD names, and no constant here
	 * uses 4 or 18.
	 */
	public static final int VCLOUD_NODE_TYPE_CATALOG    = 16; 
	public static final int VCLOUD_NODE_TYPE_VAPPTEMPLATE_CATALOG = 17;
        public static final int VCLOUD_NODE_TYPE_VCLOUD_CELL = 19;
	//vCenter Status
	public static final int DISCOVERED_VC_STATUS = 0;
	public static final int UNDISCOVERED_VC_STATUS = 1;
	public static final int NOT_CONFIGURED_VC_STATUS = 2;
	public static final int FAILED_VC_STATUS = 3;
	
	

}
