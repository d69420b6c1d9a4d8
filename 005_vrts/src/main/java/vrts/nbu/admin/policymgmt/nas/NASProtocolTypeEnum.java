/*
 * Names the NFS and SMB protocols, each holding its upper-case label.
 */
package vrts.nbu.admin.policymgmt.nas;

public enum NASProtocolTypeEnum {
	NFS("NFS"),
	SMB("SMB");
	
	private String type;
	
	NASProtocolTypeEnum(String nasProtocolType) {
		type = nasProtocolType;
	}
	
	public String getId() {
		return type;
	}
}
