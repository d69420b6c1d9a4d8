package vrts.nbu.admin.policymgmt;

import Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * The class contains virtual machine details related to virtual servers
 *
 *
 */
public class VMVirtualMachineServerInfo extends BaseVMInfo implements LocalizedConstants{

	/**
	 * holds the display name of the virtual server
	 */
	private String vServerName = null;
	/**
	 * Rebuilt from its string form by the copy constructors.
	 */
	private VMServerType type = null;
	/**
	 * flags indicate the virtual machine state and folder name
	 */
	private long flags = -1;
	/**
	 * holds discovery details and power state info
	 */
	private VmMachineInfo[] virtualMachineInfos = null;
	/**
	 * holds virtual server info such as vCenter server,data centers,esx serers
	 */
	private VMVirtualMachineServerInfo[] virtualServerInfos = null;
	/**
	 * holds discovered time
	 */
	private long cacheTime = -1;
	
	private boolean inaccessible = false;
	
	private String errorString = null;

	/**
	 * Constructor 
	 * used to create for all virtual servers node details 
	 * @param vServerName, name of the virtual servers
	 * @param type, virtual server types
	 * @param flags, virtual server states
	 * @param virtualMachineInfos, discover details and power state
	 * @param virtualServerInfos, virtual servers info like data centers, ESX servers etc..
	 */
	public VMVirtualMachineServerInfo(String vServerName,VMServerType type,long flags,VmMachineInfo[] virtualMachineInfos,VMVirtualMachineServerInfo[] virtualServerInfos){
		// The arrays are kept by reference, so later changes made by the caller show through here.
		this.vServerName = vServerName;this.type = type;this.flags = flags;this.virtualMachineInfos = virtualMachineInfos;this.virtualServerInfos = virtualServerInfos;
	}
	
	
	/**
	 * Constructor with default values
	 */
	public VMVirtualMachineServerInfo(){}

	/**
	 * Constructor , copy constructor used to create VMVirtualServerInfo to VMVirtualMachineServerInfo
	 */
	public VMVirtualMachineServerInfo(VMVirtualServerInfo vMVirtualServerInfo){
		this.type = new VMServerType(String.valueOf(vMVirtualServerInfo.type));
		this.flags = vMVirtualServerInfo.flags;
		this.vServerName = vMVirtualServerInfo.vServerName;
		this.cacheTime = vMVirtualServerInfo.cacheTime;
        errorString = vMVirtualServerInfo.errorString;
        // isInaccessible() reads flags, so flags must be assigned above before this check. A node
        // is editable only when flag bit 0x0008 is set.
        if(this.isInaccessible()){
        	setEditable(true);
        }else{
        	setEditable(false);
        }
		// The arrays are sized from the source, so an empty vmGuests or childSeq gives an empty
		// array, not null.
		virtualMachineInfos = new VmMachineInfo[vMVirtualServerInfo.vmGuests.length];
		for(int counter = 0;counter<vMVirtualServerInfo.vmGuests.length;counter++){
			// The cast through Object skips the compile-time type check. An element that is not a
			// VMVirtualMachineInfo throws ClassCastException here at run time.
			virtualMachineInfos[counter] = new VmMachineInfo((VMVirtualMachineInfo) (Object) vMVirtualServerInfo.vmGuests[counter]);
		}
		virtualServerInfos = new VMVirtualMachineServerInfo[vMVirtualServerInfo.childSeq.length];
		for(int counter = 0;counter<vMVirtualServerInfo.childSeq.length;counter++){
			// Each child is converted through this same constructor, so the whole subtree is built
			// with recursion as deep as the tree.
			virtualServerInfos[counter] = new VMVirtualMachineServerInfo(vMVirtualServerInfo.childSeq[counter]);
		}
	}
    /**
     * Constructor , copy constructor used 
     */
	public VMVirtualMachineServerInfo(VMVirtualMachineServerInfo vMVirtualServerInfo){
		// This copy leaves virtualServerInfos null and shares the same virtual machine array
		// instead of copying it. String.valueOf turns a null type into the text "null".
		this.type = new VMServerType(String.valueOf(vMVirtualServerInfo.type));
		this.flags = vMVirtualServerInfo.flags;
		this.vServerName = vMVirtualServerInfo.vServerName;
		this.cacheTime = vMVirtualServerInfo.cacheTime;
		errorString = vMVirtualServerInfo.errorString;
		setVirtualMachineInfos(vMVirtualServerInfo.getVirtualMachineInfos());
	}
	/**
	 * Constructor ,parameterized constructor used to create all virtual servers
	 */
	public VMVirtualMachineServerInfo(VMVirtualMachineServerInfo[] vMVirtualServerInfo){
		// Each pass overwrites every field, so only the last element's values remain. An empty
		// array leaves the defaults.
		for(int i=0;i<vMVirtualServerInfo.length;i++){
			this.type = new VMServerType(String.valueOf(vMVirtualServerInfo[i].type));
			this.flags = vMVirtualServerInfo[i].flags;
			this.vServerName = vMVirtualServerInfo[i].vServerName;
			this.cacheTime = vMVirtualServerInfo[i].cacheTime;
			errorString = vMVirtualServerInfo[i].errorString;
			setVirtualMachineInfos(vMVirtualServerInfo[i].getVirtualMachineInfos());
		}
	}
	/**
	 * Method used to return vServerName
	 * @return vServerName
	 */
	synchronized public String getVServerName() {
		return vServerName;
	}
	/**
	 * Set method for vServerName
	 * @param serverName
	 */
	synchronized public void setVServerName(String serverName) {
		vServerName = serverName;
	}

	/**
	 * Method used to return type
	 * @return type
	 */
	synchronized public VMServerType getType() {
		return type;
	}
	/**
	 * set method for vServerType
	 * @param type
	 */
	synchronized public void setType(VMServerType type) {
		this.type = type;
	}
	/**
	 * Method used to return flags
	 * @return flags
	 */
	synchronized public long getFlags() {
		return flags;
	}
	/**
	 * set method for flags
	 * @param flags
	 */
	synchronized public void setFlags(long flags) {
		this.flags = flags;
		// This is the same bit that isInaccessible() tests, so editable always matches
		// inaccessibility after a flag change.
		if(((flags & 0x0008) != 0)){
			setEditable(true);
		}else{
			setEditable(false);
		}
	}
	/**
	 * Method used to return virtualMachineInfos
	 * @return virtualMachineInfos
	 */
	synchronized public VmMachineInfo[] getVirtualMachineInfos() {
		return virtualMachineInfos;
	}
	/**
	 * set method for virtualMachineInfos
	 * @param virtualMachineInfos
	 */
	synchronized public void setVirtualMachineInfos(VmMachineInfo[] virtualMachineInfos) {
		this.virtualMachineInfos = virtualMachineInfos;
	}
	/**
	 * Method used to return virtualServerInfos
	 * @return virtualServerInfos
	 */
	synchronized public VMVirtualMachineServerInfo[] getVirtualServerInfos() {
		return virtualServerInfos;
	}
	/**
	 * set method for virtualServerInfos
	 * @param virtualServerInfos
	 */
	synchronized public void setVirtualServerInfos(VMVirtualMachineServerInfo[] virtualServerInfos) {
		this.virtualServerInfos = virtualServerInfos;
	}
	/**
	 * Display method for the virtual server
	 * Returns actual name of the virtual server
	 */
	public String toString(){
		// A named node shows its name. An unnamed node shows the error text only when
		// inaccessible, and that text may be null.
		if(getVServerName()!= null)
			return getVServerName();
		else{
			if(this.isInaccessible())
				return getErrorString();
			else
				return "";
		}
	}
	synchronized public long getCacheTime() {
		return cacheTime;
	}
	synchronized public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}
	/**
	 * to set the icons for the virtual servers
	 * @param type
	 * @return the icon for the given server type
	 */
	public ImageIcon getIcon(String type){
		// Any type not matched below keeps this data center icon. A null type throws
		// NullPointerException at the first equals.
		ImageIcon icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER)));
		System.out.println("**>> "+type);
		if( type.equals("DATACENTER"))
		{
			if(!isInaccessible())
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER)));
			else
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER_INACCESSIBLE)));
		}else if( type.equals("VIRTUAL_CENTER_SERVER"))
		{
			if(!isInaccessible())
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUALCENTER)));
			else
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUALCENTER_INACCESSIBLE)));
		}else if( type.equals("ESX_SERVER"))
		{
			if(!isInaccessible())
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_EXS_SERVER)));
			else
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_EXS_SERVER_INACCESSIBLE)));
		}else if( type.equals("HYPERV_SERVER")){ 
			// Hyper-V servers use the virtual machine icons.
			if(!isInaccessible())
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUAL_MACHINE)));
			else
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUAL_MACHINE_INACCESSIBLE)));
		}
		else if( type.equals("VMWARE_FOLDER"))
			icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VM_FOLDER)));
		
		else  if( type.equals("ROOT"))
			icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_ROOT_HOST)));
		
		else if( type.equals("VMWARE_VAPP"))
			icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.VM_VAPPS)));
		
		else if( type.equals("HYPERV_CLUSTER"))
			icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_HOST_CLUSTUR)));
		else if( type.equals("VMWARE_CLUSTER"))
		{
			if(!isInaccessible())
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VMWARE_CLUSTUR)));
			else
				icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VMWARE_CLUSTUR)));
		}
		
		return icon;
	}
	/**
	 * Method used to return inaccessible node details
	 * @return inaccessible
	 */
	synchronized public boolean isInaccessible() {
		// Inaccessibility is derived from flag bit 0x0008 on every call. The default flags of -1
		// has every bit set, so -1 & 0x0008 = 8, and a node built without flags reports
		// inaccessible.
		if(((this.getFlags() & 0x0008) != 0))
			return true;
		else
			return false;
	}
	/**
	 * set method for inaccessible
	 * @param inaccessible
	 */
	synchronized public void setInaccessible(boolean inaccessible) {
		this.inaccessible = inaccessible;
	}
	/**
	 * getErrorString
	 * @return errorString
	 */
	synchronized public String getErrorString() {
		return errorString;
	}
	/**
	 * setErrorString
	 * @param errorString
	 */
	synchronized public void setErrorString(String errorString) {
		this.errorString = errorString;
	}	
}
