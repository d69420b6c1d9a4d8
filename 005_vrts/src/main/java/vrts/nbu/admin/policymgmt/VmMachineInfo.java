package vrts.nbu.admin.policymgmt;

import Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.policymgmt.common.CheckboxTreeNode;

/**
 * The class contains the details of the virtual machine components
 *
 *
 */
public class VmMachineInfo extends BaseVMInfo  implements LocalizedConstants{
	/**
	 * contains virtual machine name
	 */
	private String virtualMachineName;
	
	/**
	 * Contains Virtual machine IP address
	 */
	private String ipAddress;
	
	/**
	 * Contains BIOS UUID
	 */
	private String vmBIOSUUID;
	
	/**
	 * Contains Virtual Instance UUID
	 */
	private String vmInstanceUUID;
	
	/**
	 * Contains Virtual machine hardware details
	 */
	private String vmHardware;
	
	/**
	 * Contains Virtual machine OS details
	 */
	private String vmOS;
	
	/**
	 * Additional attribute
	 */
	private String moreF;
	
	/**
	 * Holds discovered time for virtual machine components
	 */
	private long discoveredTime = -1;
	
	/**
	 * Contains host name
	 */
	private String hostName  = null;
	
	/**
	 * Contains highly available details
	 */
	private String highlyAvailable = LB_highlyAvailable_NO;
	
	/**
	 * Bit flags of the virtual machine such as power state, RDM, change tracking
	 */
	private int flag;

	/**
	 * Holds RDM status
	 */
	private String rdmStatus = LB_rdmStatus_NO;

	private String changeStatusTrack = LB_changeStatusTrack_NotEnabled;
	/**
	 * Holds CBT tracking support
	 */
	private String changeTrackingSupport = "";

	private String dataCenter = "";

	private String virtualCenter = "";

	private String eSxServer = "";

	/**
	 * Stays "OFF" until bit 0x0001 is seen or the setter is called.
	 */
	private String powerState ="OFF";

	private String dataStore = null;
	/**
	 * DNS name of virtual machine*/
	private String dnsName = "";
	/**
	 * ResourcePool of virtual machine*/
	private String resourcePool = "";

	/**Template status of virtual machine */
	private String tempalate = "NO" ;
	
	/**
	 * Hyper v host 
	 */

	private String hyperVhost = "";

	/**
	 * Constructor with default values
	 */
	public VmMachineInfo(){}

	/**
	 * Constructor with arguments 
	 * @param virtualMachineName
	 * @param ipAddress
	 * @param vmUUID
	 * @param vmHardware
	 * @param vmOS
	 * @param moreF
	 * @param powerStatus
	 */
	public VmMachineInfo(String virtualMachineName,String ipAddress,String vmUUID,String vmHardware,String vmOS,String moreF,int powerStatus){
		this.virtualMachineName = virtualMachineName;
		this.ipAddress = ipAddress;
		this.vmBIOSUUID = vmUUID;
		this.vmHardware = vmHardware;
		this.vmOS = vmOS;
		this.moreF = moreF;
		// The power state is read from bit 0x0001 of this value.
		this.flag = powerStatus;
	}
	/**
	 * Constructor with argument for copy method used to create VMVirtualMachineInfo to VmMachineInfo
	 * @param vMachineInfo
	 */
	public VmMachineInfo(VMVirtualMachineInfo vMachineInfo){
		this.hostName = vMachineInfo.vmHostName;
		this.dataStore = vMachineInfo.vmDataStore;
		this.discoveredTime = vMachineInfo.discoverdTime;
		this.virtualMachineName = vMachineInfo.vmDisplayName ;
		this.ipAddress = vMachineInfo.vmipaddr;
		this.vmBIOSUUID = vMachineInfo.vmuuid;
		this.vmInstanceUUID = vMachineInfo.vmInstanceUUID;
		this.vmHardware = vMachineInfo.vmHardware;
		this.vmOS = vMachineInfo.vmOS;
		// moreF always starts empty when converting, whatever the source holds.
		this.moreF = "";
		this.flag = vMachineInfo.flags;
		this.dnsName = vMachineInfo.vmDNSName;
		this.resourcePool = vMachineInfo.vmResourcePool;
	}
	/**
	 * Constructor with argument for copy method
	 */
	public VmMachineInfo(VmMachineInfo vMachineInfo){
		// dnsName, resourcePool and the status strings are not copied and keep their defaults.
		this.hostName = vMachineInfo.getHostName();
		this.dataStore = vMachineInfo.getDataStore();
		this.discoveredTime = vMachineInfo.getDiscoveredTime();
		this.virtualMachineName = vMachineInfo.getVirtualMachineName();
		this.ipAddress = vMachineInfo.getIpAddress();
		this.vmBIOSUUID = vMachineInfo.getVmBIOSUUID();
		this.vmInstanceUUID = vMachineInfo.getVmInstanceUUID();
		this.vmHardware = vMachineInfo.vmHardware;
		this.vmOS = vMachineInfo.getVmOS();
		this.moreF = "";
		this.flag = vMachineInfo.getFlag();
		
	}
	/**
	 * Method used to return virtualMachineName
	 * @return virtualMachineName
	 */
	synchronized public String getVirtualMachineName() {
		return virtualMachineName;
	}
	/**
	 * set method for virtualMachineName
	 * @param virtualMachineName
	 */
	synchronized public void setVirtualMachineName(String virtualMachineName) {
		this.virtualMachineName = virtualMachineName;
	}
	/**
	 * Method used to return ipAddress
	 * @return ipAddress
	 */
	synchronized public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * set method for ipAddress
	 * @param ipAddress
	 */
	synchronized public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * Method used to return vmUUID
	 * @return vmUUID
	 */
	synchronized public String getVmBIOSUUID() {
		return vmBIOSUUID;
	}
	/**
	 * set method for VMUUID
	 * @param vmUUID
	 */
	synchronized public void setVmBIOSUUID(String vmUUID) {
		this.vmBIOSUUID = vmUUID;
	}
	
	synchronized public String getVmInstanceUUID() {
		return vmInstanceUUID;
	}
	
	synchronized public void setVmInstanceUUID( String vmUUID) {
		this.vmInstanceUUID =vmUUID;
	}
	/**
	 * Method used to return vmHardware
	 * @return vmHardware
	 */
	synchronized public String getVmHardware() {
		return vmHardware;
	}
	/**
	 * set method for vmHardware
	 * @param virtualHardware
	 */
	synchronized public void setVmHardware(String virtualHardware) {
		this.vmHardware = virtualHardware;
	}
	/**
	 * Method used to return vmOS
	 * @return vmOS
	 */
	synchronized public String getVmOS() {
		return vmOS;
	}
	/**
	 * set method for vmOS
	 * @param vmOS
	 */
	synchronized public void setVmOS(String vmOS) {
		this.vmOS = vmOS;
	}
	/**
	 * Method used to return moreF
	 * @return moreF
	 */
	synchronized public String getMoreF() {
		return moreF;
	}
	/**
	 * set method for moreF
	 * @param moreF
	 */
	synchronized public void setMoreF(String moreF) {
		this.moreF = moreF;
	}
	/**
	 * Method used to return powerState
	 * @return powerState
	 */
	synchronized public String getPowerState() {
		// The ON state sticks: once set it stays "ON" even if bit 0x0001 is later cleared. A value
		// from setPowerState is replaced on the next read while the bit is set.
		if( ( flag  & 0x0001) != 0 ){
			powerState = "ON";
		}
		return powerState;
	}
	/**
	 * set method for powerState
	 * @param powerState
	 */
	synchronized public void setPowerState(String powerState) {
		this.powerState = powerState;
	}
	/**
	 * Method used to displaying virtual machine names 
	 */
	public String toString(){
		return getVirtualMachineName();
	}
	/**
	 * Method used to return discoveredTime
	 * @return discoveredTime
	 */
	synchronized public long getDiscoveredTime() {
		return discoveredTime;
	}
	/**
	 * set method for discoveredTime
	 * @param discoveredTime
	 */
	synchronized public void setDiscoveredTime(long discoveredTime) {
		this.discoveredTime = discoveredTime;
	}
	/**
	 * Method used to return hostName
	 * @return hostName
	 */
	synchronized public String getHostName() {
		return hostName;
	}
	/**
	 * set method for hostName
	 * @param hostName
	 */
	synchronized public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	/**
	 * Method used to return dataStore
	 * @return dataStore
	 */
	synchronized public String getDataStore() {
		return dataStore;
	}
	/**
	 * set method for dataStore
	 * @param dataStore
	 */
	synchronized public void setDataStore(String dataStore) {
		this.dataStore = dataStore;
	}
	/**
	 * Method used to return flag
	 * @return flag
	 */
	synchronized public int getFlag() {
		return flag;
	}
	/**
	 * set method for flag
	 * @param flag
	 */
	synchronized public void setFlag(int flag) {
		this.flag = flag;
	}
	/**
	 * Method used to return rdmStatus
	 * @return rdmStatus
	 */
	synchronized public String getRdmStatus() {
		// Bit 0x0008 marks RDM. Like the power state, YES sticks once it has been read.
		if( (flag & 0x0008) != 0 ){
			rdmStatus =  LB_rdmStatus_YES;
		}
		return rdmStatus;
	}
	/**
	 * set method for rdmStatus
	 * @param rdmStatus
	 */
	synchronized public void setRdmStatus(String rdmStatus) {
		this.rdmStatus = rdmStatus;
	}

	synchronized public String getChangeStatusTrack() {
		// The mask 0x0014 is 0x0010 | 0x0004, so either bit marks tracking enabled. For example, a
		// flag of 0x0004 alone gives Enabled.
		if( (flag & 0x0014) != 0 ){
			changeStatusTrack =  LB_changeStatusTrack_Enabled;
		}
		return changeStatusTrack;
	}

	synchronized public void setChangeStatusTrack(String changeStatusTrack) {
		this.changeStatusTrack = changeStatusTrack;
	}

	synchronized public String getChangeTrackingSupport()
	{
		// Bit 0x0010 decides whether tracking applies, and bit 0x0020 decides whether it is on.
		// This is recomputed on every read, so a value given to the setter never survives a read.
		// For example, 0x0030 gives Enabled, 0x0010 gives NotEnabled, and 0x0020 gives
		// NotApplicable.
		if((flag & 0x0010)!=0 )
		{
			if((flag & 0x0020)!=0 )
				changeTrackingSupport = LB_changeStatusTrack_Enabled;
			else
				changeTrackingSupport = LB_changeStatusTrack_NotEnabled;
		}
		else
		{
			changeTrackingSupport = LB_changeTrackingSupport_NotApplicable;
		}
		return changeTrackingSupport;
	}

	synchronized public void setChangeTrackingSupport( String changeTrackingSupport )
	{
		this.changeTrackingSupport = changeTrackingSupport;
	}

	synchronized public String getDataCenter() {
		// These values are recomputed from the tree on each call, so they follow moves in the
		// tree.
		dataCenter = getEsxVirtualCenterDataCenterValues("DATACENTER");	
		return dataCenter;
	}

	synchronized public String getVirtualCenter() {
		virtualCenter = getEsxVirtualCenterDataCenterValues("VIRTUAL_CENTER_SERVER");
		return virtualCenter;
	}

	synchronized public String getESxServer() {
		eSxServer = getEsxVirtualCenterDataCenterValues("ESX_SERVER");
		return eSxServer;
	}

	/**
	 * Walks up the tree from this node and returns the name of the first
	 * ancestor server of the given type, or an empty string if none is found
	 */
	private String getEsxVirtualCenterDataCenterValues(String type)
	{
		// The walk starts at this node's own tree node and checks each ancestor up to the root.
		// The nearest match wins. The root is checked before the loop stops.
		if(this.getTreeNode() != null){
			CheckboxTreeNode treeNode = (CheckboxTreeNode)this.getTreeNode();
			while(true){
				if(treeNode.getUserObject() instanceof VMVirtualMachineServerInfo){
					VMVirtualMachineServerInfo vMVirtualServerInfo = (VMVirtualMachineServerInfo)treeNode.getUserObject();
					if(vMVirtualServerInfo.getType().getType().equals(type)){
						return vMVirtualServerInfo.getVServerName();
					}
				}
				if(treeNode.isRoot()){
					return "";
				}
				treeNode = (CheckboxTreeNode)treeNode.getParent();
			}
		}
		return "";
	}
    /**
     * @return highlyAvailable 
     */
	synchronized public String getHighlyAvailable() {
		if( (flag & 0x0004) != 0 ){
			highlyAvailable = LB_highlyAvailable_YES;
		}
		return highlyAvailable;
	}
    /**
     * set method for Avability of a machine
     * @param highlyAvailable
     */
	synchronized public void setHighlyAvailable(String highlyAvailable) {
		// While bit 0x0004 is set the argument is ignored and YES is kept.
		if( (flag & 0x0004) != 0 ){
			this.highlyAvailable = LB_highlyAvailable_YES;
		} else {
			this.highlyAvailable = highlyAvailable;
		}
	}
	/**
	 * @return dnsName
	 * */
	public String getDnsName(){
		return dnsName;
	}
	/**
	 * @param dnsName
	 * */
	public void setDnsName(String dnsName){
		this.dnsName=dnsName;
	}
	/**
	 * @return resourcePool
	 * */
	public String getResourcePool(){
		return resourcePool;
	}
	/**
	 * @param resourcePool
	 * */
	public void setResourcePool(String resourcePool){
		this.resourcePool=resourcePool;
	}
	
	/**
	 * 
	 * @return template status of the virtual machine
	 */
	public String getTempelate(){
		// Bit 0x0200 marks a template. It reuses the highly-available YES label, and once set it
		// stays set.
		if( (flag & 0x0200) != 0 ){
			tempalate = LB_highlyAvailable_YES;
		}
		return tempalate;
	}
	/**
	 * 
	 * @param tempelate
	 */

	public void setTempelate(String tempelate){
		this.tempalate=tempelate;
	}
	
	/**
	 * Returns the HYPER V host name
	 * @return the Hyper-V server name, or the Hyper-V cluster name if there is no server
	 */
	synchronized public String getHyperVHost(){
		hyperVhost = getEsxVirtualCenterDataCenterValues("HYPERV_SERVER");
		// With no Hyper-V server above this node, the nearest Hyper-V cluster name is used. The
		// result is empty if neither is found.
		if("".equals(hyperVhost)){
			 hyperVhost = getEsxVirtualCenterDataCenterValues("HYPERV_CLUSTER");
		}
		return hyperVhost;
	}

}
