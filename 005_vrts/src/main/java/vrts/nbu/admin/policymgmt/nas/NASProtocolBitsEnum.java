/*
 * Maps the NAS protocol values stored in a policy to NFS, SMB and their mixed variants, with ids
 * 1, 2, 5 and 6.
 */
package vrts.nbu.admin.policymgmt.nas;

/*
 * Enum to define NAS Protocol Bits and their corresponding Id
 */
public enum NASProtocolBitsEnum {
	NAS_NFS_BIT(1),
	NAS_SMB_BIT(2),
	NAS_NFS_MIXED_BIT(5),
	NAS_SMB_MIXED_BIT(6);
	
	private int type;
	
	NASProtocolBitsEnum(int nasProtocolBits) {
		type = nasProtocolBits;
	}
	
	public int getId() {
		return type;
	}
	
	/**
	 * Looks the value up by id; any other value, such as 3, returns null, so callers compare the
	 * result against constants.
	 */
	public static NASProtocolBitsEnum fromInt(int nasProtocolInt) {
		NASProtocolBitsEnum nasProtocolBits = null;
		switch (nasProtocolInt) {
			case 1:
				nasProtocolBits = NASProtocolBitsEnum.NAS_NFS_BIT;
				break;
			
			case 2:
				nasProtocolBits = NASProtocolBitsEnum.NAS_SMB_BIT;
				break;
			
			case 5:
				nasProtocolBits = NASProtocolBitsEnum.NAS_NFS_MIXED_BIT;
				break;
			
			case 6:
				nasProtocolBits = NASProtocolBitsEnum.NAS_SMB_MIXED_BIT;
				break;
			
		}

		return nasProtocolBits;
	}
}
