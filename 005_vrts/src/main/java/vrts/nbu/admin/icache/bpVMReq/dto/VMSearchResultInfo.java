/*
 * Carries one virtual machine search hit: names, UUIDs, placement in vCenter or vCloud, backup
 * image keys, schedule type, backup time, and policy and network details. It can instead carry
 * only a status message. One constructor fills the hit fields and leaves statusMessage null. The
 * other stores only the message and leaves every other field null or zero, so the two kinds of
 * instance differ by which fields are set.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import vrts.nbu.LocalizedConstants;

/**
 * VM search result information data model
 * 
 *
 */
public class VMSearchResultInfo implements LocalizedConstants {
	
	private String vmName;
	private String clientMachineName;
	private String vmHostName;
	private String vmDisplayName;
	private String biosUuid;
	private String instanceUuid;
	private String vcenterServer;
	private String vmxdatastore;
	private String policyname;
	private String ipaddress;
	private String vmdnsname;
	private String datacenter;
	private String resourcepool;
	private String folder;
	private String cluster;
	private String esxserver;
	private int imageKey;
	private int vmwareImageKey;
	private int scheduleType;
	private long backupTime;
	private String vcloudcell;
	private String vcloudorg;
	private String orgvdc;
	private String vappname;
	private String vcdvmname;
	private String statusMessage;
	
	/**
	 * Arguments are positional and many share the String type, so a swapped pair compiles
	 * silently. Note that policyname, ipaddress and vmdnsname come last, after backupTime, not
	 * beside the other names.
	 */
	public VMSearchResultInfo(String vmName, String clientMachineName, String vmHostName, String vmDisplayName,
			String biosUuid, String instanceUuid, String vcenterServer, String vmxdatastore, String datacenter, String resourcepool,
			String folder, String cluster, String esxserver, String vcloudcell, String vcloudorg, String orgvdc, String vappname, String vcdvmname,
			int imageKey, int vmwareImageKey, int scheduleType, long backupTime, String policyname, String ipaddress, String vmdnsname) {
		this.vmName = vmName;
		this.clientMachineName = clientMachineName;
		this.vmHostName = vmHostName;
		this.vmDisplayName = vmDisplayName;
		// Assignment order differs from parameter order; each field still receives its same-named
		// parameter.
		this.policyname = policyname;
		this.ipaddress = ipaddress;
		this.vmdnsname = vmdnsname;
		this.biosUuid = biosUuid;
		this.instanceUuid = instanceUuid;
		this.vcenterServer = vcenterServer;
		this.vmxdatastore = vmxdatastore;
		this.datacenter = datacenter;
		this.resourcepool = resourcepool;
		this.folder = folder;
		this.cluster = cluster;
		this.esxserver = esxserver;
		this.vcloudcell = vcloudcell;
		this.vcloudorg = vcloudorg;
		this.orgvdc = orgvdc;
		this.vappname = vappname;
		this.vcdvmname = vcdvmname;
		// The two image keys, the schedule type and the backup time are primitives, so a
		// status-only instance reports 0 for each rather than null.
		this.imageKey = imageKey;
		this.vmwareImageKey = vmwareImageKey;
		this.scheduleType = scheduleType;
		this.backupTime = backupTime;
	}
	
	/**
	 * statusMessage is the only field set here, so every getter other than getStatusMessage
	 * returns null or 0.
	 */
	public VMSearchResultInfo(String statusMessage){
		this.statusMessage = statusMessage;
	}
	
	/**
	 * Getters return stored values unchanged; none of them falls back to another field when its
	 * own is null.
	 */
	public String getVmName() {
		return vmName;
	}

	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	public String getClientMachineName() {
		return clientMachineName;
	}

	public void setClientMachineName(String clientMachineName) {
		this.clientMachineName = clientMachineName;
	}
	
	public String getVmHostName() {
		return vmHostName;
	}
	
	public void setVmHostName(String vmHostName) {
		this.vmHostName = vmHostName;
	}

	public String getVmDisplayName() {
		return vmDisplayName;
	}

	public void setVmDisplayName(String vmDisplayName) {
		this.vmDisplayName = vmDisplayName;
	}

	public String getBiosUuid() {
		return biosUuid;
	}

	public void setBiosUuid(String biosUuid) {
		this.biosUuid = biosUuid;
	}

	public String getInstanceUuid() {
		return instanceUuid;
	}

	public void setInstanceUuid(String instanceUuid) {
		this.instanceUuid = instanceUuid;
	}

	public String getVcenterServer() {
		return vcenterServer;
	}

	public void setVcenterServer(String vcenterServer) {
		this.vcenterServer = vcenterServer;
	}

	public String getDatacenter() {
		return datacenter;
	}

	public void setDatacenter(String datacenter) {
		this.datacenter = datacenter;
	}
	
	public String getResourcepool() {
		return resourcepool;
	}

	public void setResourcepool(String resourcepool) {
		this.resourcepool = resourcepool;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}
	
	public String getCluster() {
		return cluster;
	}

	public void setCluster(String cluster) {
		this.cluster = cluster;
	}

	public String getEsxserver() {
		return esxserver;
	}

	public void setEsxserver(String esxserver) {
		this.esxserver = esxserver;
	}

	public int getImageKey() {
		return imageKey;
	}

	public void setImageKey(int imageKey) {
		this.imageKey = imageKey;
	}
	
	public int getVmwareImageKey() {
		return vmwareImageKey;
	}

	public void setVmwareImageKey(int vmwareImageKey) {
		this.vmwareImageKey = vmwareImageKey;
	}

	public int getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(int scheduleType) {
		this.scheduleType = scheduleType;
	}

	/**
	 * Stored as a long exactly as given; no unit or conversion is applied here.
	 */
	public long getBackupTime() {
		return backupTime;
	}

	public void setBackupTime(long backupTime) {
		this.backupTime = backupTime;
	}
	
	public String getVcloudcell() {
		return vcloudcell;
	}

	public void setVcloudcell(String vcloudcell) {
		this.vcloudcell = vcloudcell;
	}

	public String getVcloudorg() {
		return vcloudorg;
	}

	public void setVcloudorg(String vcloudorg) {
		this.vcloudorg = vcloudorg;
	}
	
	public String getOrgvdc() {
		return orgvdc;
	}

	public void setOrgvdc(String orgvdc) {
		this.orgvdc = orgvdc;
	}

	public String getVappname() {
		return vappname;
	}

	public void setVappname(String vappname) {
		this.vappname = vappname;
	}

	public String getVcdvmname() {
		return vcdvmname;
	}

	public void setVcdvmname(String vcdvmname) {
		this.vcdvmname = vcdvmname;
	}
	
	/**
	 * vmxdatastore, policyname, ipaddress and vmdnsname have getters only, so the full constructor
	 * is the only way to set them.
	 */
	public String getVmxdatastore() {
		return vmxdatastore;
	}

	public String getPolicyname() {
		return policyname;
	}

	public String getIpaddress() {
		return ipaddress;
	}
	
	public String getVmdnsname() {
		return vmdnsname;
	}

	/**
	 * Null on an instance built by the full constructor unless setStatusMessage is called later.
	 */
	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	
	
}
