/*
 * Maps numeric audit attribute type codes 0 to 12 to named constants and back, through getValue
 * one way and getAuditAttributeType the other.
 */
package vrts.nbu.admin.icache.audit.dto;

public enum AuditAttributeTypeEnum {
    NA(0),
    STRING(1),
    INT_32(2),
    UINT_32(3),
    INT_64(4),
    UINT_64(5),
    TIMESTAMP(6),
    STRING_SEQ(7),
    INT_32_SEQ(8),
    UINT_32_SEQ(9),
    INT_64_SEQ(10),
    UINT_64_SEQ(11),
    TIMESTAMP_SEQ(12);

	private int value;
	private AuditAttributeTypeEnum(int value){
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Finds the constant with a switch rather than by searching values(). Codes 0 to 11 map to
	 * their own constant, and any other int, such as 12, 13 or -1, falls to the default and yields
	 * TIMESTAMP_SEQ, so the method never returns null. Example: 5 returns UINT_64, whose getValue
	 * is again 5.
	 */
	public static AuditAttributeTypeEnum getAuditAttributeType(int attributeType) {
	    switch (attributeType) {
	        case 0:
	            return AuditAttributeTypeEnum.NA;
	        case 1:
	            return AuditAttributeTypeEnum.STRING;
	        case 2:
	            return AuditAttributeTypeEnum.INT_32;
	        case 3:
	            return AuditAttributeTypeEnum.UINT_32;
	        case 4:
	            return AuditAttributeTypeEnum.INT_64;
	        case 5:
	            return AuditAttributeTypeEnum.UINT_64;
	        case 6:
	            return AuditAttributeTypeEnum.TIMESTAMP;
	        case 7:
	            return AuditAttributeTypeEnum.STRING_SEQ;
	        case 8:
	            return AuditAttributeTypeEnum.INT_32_SEQ;
	        case 9:
	            return AuditAttributeTypeEnum.UINT_32_SEQ;
	        case 10:
	            return AuditAttributeTypeEnum.INT_64_SEQ;
	        case 11:
	            return AuditAttributeTypeEnum.UINT_64_SEQ;
	        default:
	            return AuditAttributeTypeEnum.TIMESTAMP_SEQ;
	    }
	}


}
