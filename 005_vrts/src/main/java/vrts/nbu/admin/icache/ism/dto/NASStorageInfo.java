/*
 * Holds one node of a NAS storage tree, with its kind in nodeType, its identifying names, export
 * protocols, SMB share names, a volume size and its child nodes. The typed constructors set
 * nodeType for array and array-head nodes, and other kinds are set through setNodeType. For typed
 * nodes toString returns only the node's own name, and compareTo uses that text, so sorting orders
 * nodes by display text. equals skips any identifying field that is blank on either side, which is
 * why hashCode returns a constant.
 */
package vrts.nbu.admin.icache.ism.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.FilterObjectI;

/**
 * A node in a NAS tree whose role comes from nodeType. Display text and ordering follow
 * toString, so for typed nodes they depend only on that node's own name.
 */
public class NASStorageInfo extends BaseVMInfo implements Serializable, FilterObjectI, LocalizedConstants, Comparable<NASStorageInfo>, TransferObject, Cloneable {

	/**
	 * Marks an identifying field as unset, and equals skips a field when either side holds this
	 * empty value.
	 */
	private static final String BLANK_STRING = "";
	
	/**
	 * Child nodes of this node, empty at first and replaceable as a whole through setChildrenInfo.
	 */
	private List<NASStorageInfo> childrenInfo;
	private String cloudPointServer = BLANK_STRING;
	private String vendorType;
	private NASObjectType nodeType;
	private List<String> exportProtocols;
	private List<String> smbShareNames;
	private BigDecimal currentVolumeSize; 
	private String vendorName = BLANK_STRING;
	private String nasArrayHeadName;
	private String nasArrayName;
	private String nasVolumeName;
	
	/**
	 * Builds an array node; the array-head and volume names stay blank from this(), so equals
	 * ignores them.
	 */
	public NASStorageInfo(String cloudPointServer, String vendorName, String vendorType, String arrayName) {
		this();
		this.cloudPointServer = cloudPointServer;
		this.vendorName = vendorName;
		this.vendorType = vendorType;
		this.nasArrayName = arrayName;
		this.nodeType = NASObjectType.ARRAY;
	}
	
	/**
	 * Builds an array-head node; vendor name and type stay blank, so against an array node equals
	 * compares only the server and array name.
	 */
	public NASStorageInfo(String cloudPointServer, String arrayName, String arrayHeadName) {
		this();
		this.cloudPointServer = cloudPointServer;
		this.nasArrayName = arrayName;
		this.nasArrayHeadName = arrayHeadName;
		this.nodeType = NASObjectType.ARRAY_HEAD;
	}
		
	/**
	 * Copies only the identifying fields and nodeType; the children, protocols, share names and
	 * size come new from this(), so the copy has no children and a zero size.
	 */
	public NASStorageInfo(NASStorageInfo instance) {
		this();
		this.cloudPointServer = instance.cloudPointServer;
		this.vendorName = instance.vendorName;
		this.vendorType = instance.vendorType;
		this.nasArrayHeadName = instance.nasArrayHeadName;
		this.nasArrayName = instance.nasArrayName;
		this.nasVolumeName = instance.nasVolumeName;
		this.nodeType = instance.nodeType;
	}


	/**
	 * Sets every identifying string to blank, with cloudPointServer and vendorName set by their
	 * initializers, so a new instance gives equals no null to call isEmpty on.
	 */
	public NASStorageInfo()
	{
		vendorType = BLANK_STRING;
		nasArrayName = BLANK_STRING;
		nasArrayHeadName = BLANK_STRING;
		nasVolumeName = BLANK_STRING;
		nodeType = NASObjectType.UNKNOWN;
		exportProtocols = new ArrayList<>();
		childrenInfo = new ArrayList<>();
		smbShareNames = new ArrayList<String>();
		currentVolumeSize = new BigDecimal("0");
	}

	public List<NASStorageInfo> getChildrenInfo() {
		return childrenInfo;
	}

	public void setChildrenInfo(List<NASStorageInfo> childrenInfo) {
		this.childrenInfo = childrenInfo;
	}

	public String getCloudPointServer() {
		return cloudPointServer;
	}

	public void setCloudPointServer(String cloudPointServer) {
		this.cloudPointServer = cloudPointServer;
	}

	public List<String> getExportProtocols() {
		return exportProtocols;
	}

	public void setExportProtocols(List<String> exportProtocols) {
		this.exportProtocols = exportProtocols;
	}

	public String getVendorType() {
		return vendorType;
	}

	public void setVendorType(String vendorType) {
		this.vendorType = vendorType;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getNasVolumeName() {
		// Strips one leading slash only in this getter: "/vol1" gives "vol1" and "//vol1" gives
		// "/vol1", while equals and toString use the stored value.
		if(nasVolumeName.startsWith("/")){
			return nasVolumeName.substring(1);
		}
		else {
			return nasVolumeName;
		}
	}

	public void setNasVolumeName(String nasVolumeName) {
		this.nasVolumeName = nasVolumeName;
	}

	public String getNasArrayHeadName() {
		return nasArrayHeadName;
	}

	public void setNasArrayHeadName(String nasArrayHeadName) {
		this.nasArrayHeadName = nasArrayHeadName;
	}

	public String getNasArrayName() {
		return nasArrayName;
	}

	public void setNasArrayName(String nasArrayName) {
		this.nasArrayName = nasArrayName;
	}

	
	/**
	 * Returns null for every key, and isKeyedByString reports integer keys.
	 */
	public Object getPropertyValue(int intKey) {
		return null;
	}

	public Object getPropertyValue(String stringKey) {
		return null;
	}

	public boolean isKeyedByString() {
		return false;
	}

	public NASObjectType getNodeType() {
		return nodeType;
	}

	public void setNodeType(NASObjectType nodeType) {
		this.nodeType = nodeType;
	}

	public List<String> getSmbShareNames() {
		return smbShareNames;
	}

	public void setSmbShareNames(List<String> smbShareNames) {
		this.smbShareNames = smbShareNames;
	}

	public BigDecimal getCurrentVolumeSize() {
		return currentVolumeSize;
	}

	public void setCurrentVolumeSize(BigDecimal currentVolumeSize) {
		this.currentVolumeSize = currentVolumeSize;
	}

	@Override
	public synchronized boolean isFullySelected() {
		// True when this node is selected and not partly selected, or when the superclass already
		// counts it as fully selected.
		if ((isSelected() && !isPartialSelection()) || super.isFullySelected()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		NASStorageInfo nasObject;
		if(obj!=null && obj instanceof NASStorageInfo) {
			nasObject = (NASStorageInfo)obj;
		}
		else {
			return false;
		}
		
		// Starts as equal and checks each field in turn, skipping any field blank on either side;
		// for example, server "cp1", array "a1" and a blank volume match server "cp1", array "a1"
		// and volume "v2". The fields must not be null, since isEmpty is called on each.
		boolean eq = true;
		if(!this.cloudPointServer.isEmpty() && !nasObject.cloudPointServer.isEmpty()) {
			eq = this.cloudPointServer.equals(nasObject.cloudPointServer);
		}
		
		if(eq && !this.vendorName.isEmpty() && !nasObject.vendorName.isEmpty()) {
			eq = this.vendorName.equals(nasObject.vendorName);
		}
		
		if(eq && !this.vendorType.isEmpty() && !nasObject.vendorType.isEmpty()) {
			eq = this.vendorType.equals(nasObject.vendorType);
		}
		
		if(eq && !this.nasArrayName.isEmpty() && !nasObject.nasArrayName.isEmpty()) {
			eq = this.nasArrayName.equals(nasObject.nasArrayName);
		}
		
		if(eq && !this.nasArrayHeadName.isEmpty() && !nasObject.nasArrayHeadName.isEmpty()) {
			eq = this.nasArrayHeadName.equals(nasObject.nasArrayHeadName);
		}
		
		if(eq && !this.nasVolumeName.isEmpty() && !nasObject.nasVolumeName.isEmpty()) {
			eq = this.nasVolumeName.equals(nasObject.nasVolumeName);
		}
		
		return eq;
	}

	@Override
	public int hashCode() {
		// equals treats a blank field on either side as a wildcard, so no field can take part
		// in the hash without breaking consistency with equals.
		return 0;
	}
	
	@Override
	public String toString() {
		
		// Typed nodes return only their own name; UNKNOWN gets a bracketed list of all fields.
		switch(nodeType) {
		case VENDOR:
			return vendorName;
		case ARRAY:
			return nasArrayName;
		case ARRAY_HEAD:
			return nasArrayHeadName;
		case VOLUME:
			return nasVolumeName;
		default:
			return "NASStorageInfo: " +
					"[cloudPointServer: " + cloudPointServer + "] " +
					"[nodeType: " + nodeType + "] " +
			 		"[vendorName: " + vendorName + "] " +
					"[vendorType: " + vendorType + "] " +
			 		"[nasArrayHeadName: " + nasArrayHeadName + "] " +
			 		"[nasArrayName: " + nasArrayName + "]" +
			 		"[nasVolumeNeame: " + nasVolumeName + "]";
		}
	}

	/**
	 * Compares the toString texts, so an array named "b" sorts after a volume named "a" whatever
	 * their node types.
	 */
	public int compareTo(NASStorageInfo other) {
		return this.toString().compareTo(other.toString());
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	
}
