package vrts.nbu.admin.policymgmt;

/**
 * Type of a node in the virtual machine server tree (for example "ROOT", "VMWARE_CLUSTER"),
 * kept as the string the host reports.
 */
public class VMServerType {

	private String type;

	/**
	 * @param type the type string, as reported by the host
	 */
	public VMServerType(String type) {
		this.type = type;
	}

	synchronized public String getType() {
		return type;
	}

	synchronized public void setType(String type) {
		this.type = type;
	}

	public String toString() {
		return type;
	}
}
