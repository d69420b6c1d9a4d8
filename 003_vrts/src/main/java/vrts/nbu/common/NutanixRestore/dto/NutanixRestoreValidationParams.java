/*
 * Plain holder, with no JSON mapping, that gathers the facts about one VM that restore validation
 * uses: its name and UUID, storage containers, NIC entries, rename entries, per-disk sizes and
 * network UUIDs. Each setter keeps the collection it is given rather than a copy, so later changes
 * by the caller show through the getters. Every field starts null until set.
 */
package vrts.nbu.common.NutanixRestore.dto;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class NutanixRestoreValidationParams {

	private String vmName;
	private String vmUuid;
	private List<NutanixContainerInfo> vmStorageContainers;
	private List<String> vmNics;
	private Map<String, String> renameEntries;
	
	/**
	 * The two size maps are both keyed by String with Long values; a lookup for an unknown key
	 * returns null, which must not be unboxed to long.
	 */
	private Map<String, Long> disksProvisionedSize;
	private Map<String, Long> disksActualSize;
	
	/**
	 * A Set, so a network UUID added twice is held once.
	 */
	private Set<String> vmNetworkUUIDS;
	
	
	
	public String getVmName() {
		return vmName;
	}
	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	public String getVmUuid() {
		return vmUuid;
	}
	public void setVmUuid(String vmUuid) {
		this.vmUuid = vmUuid;
	}
	public List<NutanixContainerInfo> getVmStorageContainers() {
		return vmStorageContainers;
	}
	public void setVmStorageContainers(List<NutanixContainerInfo> vmStorageContainers) {
		this.vmStorageContainers = vmStorageContainers;
	}
	public List<String> getVmNics() {
		return vmNics;
	}
	public void setVmNics(List<String> vmNics) {
		this.vmNics = vmNics;
	}
	public Map<String, String> getRenameEntries() {
		return renameEntries;
	}
	public void setRenameEntries(Map<String, String> renameEntries) {
		this.renameEntries = renameEntries;
	}
	public Map<String, Long> getDisksProvisionedSize() {
		return disksProvisionedSize;
	}
	public void setDisksProvisionedSize(Map<String, Long> disksProvisionedSize) {
		this.disksProvisionedSize = disksProvisionedSize;
	}
	public Map<String, Long> getDisksActualSize() {
		return disksActualSize;
	}
	public void setDisksActualSize(Map<String, Long> disksActualSize) {
		this.disksActualSize = disksActualSize;
	}
	/**
	 * Returns the stored set itself, not a copy.
	 */
	public Set<String> getvmNetworkUUIDS() {
		return vmNetworkUUIDS;
	}
	public void setvmNetworkUUIDS(Set<String> vmNetworkUUIDS) {
		this.vmNetworkUUIDS = vmNetworkUUIDS;
	}
	
}
