/*
 * Holds four text values describing a virtual machine host or staging machine: its machine name,
 * GUID, WMI method and display name. There is no explicit constructor, so every value is null
 * until its setter is called, and each setter just replaces the stored string.
 */
package vrts.nbu.admin.icache.bar.dto;

public class HyperVServerData {
	
	private String hyperVOrStagingMachineName;
	private String hyperVGuid;
	private String hyperVWMIMethod;
	private String hyperVDisplayName;
	
	public String getHyperVOrStagingMachineName() {
		return hyperVOrStagingMachineName;
	}
	
	public void setHyperVOrStagingMachineName(String hyperVOrStagingMachineName) {
		this.hyperVOrStagingMachineName = hyperVOrStagingMachineName;
	}
	
	public String getHyperVGuid() {
		return hyperVGuid;
	}
	
	public void setHyperVGuid(String hyperVGuid) {
		this.hyperVGuid = hyperVGuid;
	}

	public String getHyperVWMIMethod() {
		return hyperVWMIMethod;
	}

	public void setHyperVWMIMethod(String hyperVWMIMethod) {
		this.hyperVWMIMethod = hyperVWMIMethod;
	}

	public String getHyperVDisplayName() {
		return hyperVDisplayName;
	}

	public void setHyperVDisplayName(String hyperVDisplayName) {
		this.hyperVDisplayName = hyperVDisplayName;
	}
	
}
