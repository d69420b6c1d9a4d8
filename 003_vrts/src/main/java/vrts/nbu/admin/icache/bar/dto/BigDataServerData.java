package vrts.nbu.admin.icache.bar.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import vrts.nbu.client.JBP.RestoreInfoObject;

/**
 * The three collections are created with the object, so their getters return non-null until a
 * setter replaces one with null.
 */
public class BigDataServerData {
	private String applicationType;
	private String applicationServer;
	private String vmUUID;
	private ArrayList<RestoreInfoObject> vmConatinerNameListRIO = new ArrayList<RestoreInfoObject>();
	private ArrayList<String> vmMacAddr = new ArrayList<String>();
	private Map<String, Long> diskContainerSize = new HashMap<String, Long>();
	private boolean isNewImage = false;
	private Set<String> vmNetworkUUID = new HashSet<String>();
	/**
	 * Boxed, and starts at -1 rather than null. setUVM accepts null, though, so unboxing the
	 * getter's result can throw NullPointerException.
	 */
	private Integer UVM = -1;

	/**
	 * @return the applicationType
	 */
	public String getApplicationType() {
		return applicationType;
	}

	/**
	 * @param applicationType the applicationType to set
	 */
	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}

	/**
	 * @return the uVM
	 */
	public Integer getUVM() {
		return UVM;
	}

	/**
	 * @param uVM the uVM to set
	 */
	public void setUVM(Integer uVM) {
		UVM = uVM;
	}

	/**
	 * @return the applicationServer
	 */
	public String getApplicationServer() {
		return applicationServer;
	}

	/**
	 * @param applicationServer the applicationServer to set
	 */
	public void setApplicationServer(String applicationServer) {
		this.applicationServer = applicationServer;
	}

	/**
	 * @return the diskContainerSize
	 */
	public Map<String, Long> getDiskContainerSize() {
		return diskContainerSize;
	}

	/**
	 * @param diskContainerSize the diskContainerSize to set
	 */
	public void setDiskContainerSize(Map<String, Long> diskContainerSize) {
		this.diskContainerSize = diskContainerSize;
	}

	/**
	 * @return the vmMacAddr
	 */
	public ArrayList<String> getVmMacAddr() {
		// Returns the live list, so a caller's changes alter this object.
		return vmMacAddr;
	}

	/**
	 * @param vmMacAddr the MAC address to add
	 */
	public void setVmMacAddr(String vmMacAddr) {
		// Appends rather than replaces. Repeated calls accumulate, and duplicate addresses are
		// kept.
		this.vmMacAddr.add(vmMacAddr);
	}

	/**
	 * @return the isNewImage
	 */
	public boolean isNewImage() {
		return isNewImage;
	}

	/**
	 * @param isNewImage the isNewImage to set
	 */
	public void setNewImage(boolean isNewImage) {
		this.isNewImage = isNewImage;
	}

	/**
	 * @return the vmUUID
	 */
	public String getVmUUID() {
		return vmUUID;
	}

	/**
	 * @param vmUUID the vmUUID to set
	 */
	public void setVmUUID(String vmUUID) {
		this.vmUUID = vmUUID;
	}

	/**
	 * @return the vmConatinerNameListRIO
	 */
	public ArrayList<RestoreInfoObject> getVmConatinerNameListRIO() {
		return vmConatinerNameListRIO;
	}

	/**
	 * @param vmConatinerNameListRIO the vmConatinerNameListRIO to set
	 */
	public void setVmConatinerNameListRIO(ArrayList<RestoreInfoObject> vmConatinerNameListRIO) {
		// Stores the caller's list itself, so later changes on either side are shared.
		this.vmConatinerNameListRIO = vmConatinerNameListRIO;
	}

	/**
	 * @return the vmNetworkUUID
	 */
	public Set<String> getVmNetworkUUID() {
		return vmNetworkUUID;
	}

	/**
	 * @param adapterName the network UUID to add
	 */
	public void setVmNetworkUUID(String adapterName) {
		// Adds to a set, so a repeated value is stored once. The argument is stored as given,
		// whatever its name says.
		this.vmNetworkUUID.add(adapterName);
	}
}
