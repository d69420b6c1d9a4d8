/*
 * Two KMS types, each with a string form used for JSON and toString and an integer code that
 * fromValue looks up.
 */
package vrts.nbu.admin.icache.kms.dto;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * List of possible values for the KMS type.
 */

public enum KMSTypeEnum {

	NBKMS("NBKMS", 1), KMIP("KMIP", 2);

	KMSTypeEnum(String type, Integer value) {
		this.type = type;
		this.value = value;
	}

	private String type;
	private Integer value;

	/**
	 * fromValue(2) returns KMIP; an unknown code such as 3, or null, throws
	 * EnumConstantNotPresentException.
	 */
	public static KMSTypeEnum fromValue(Integer value) {
		for (KMSTypeEnum st : KMSTypeEnum.values()) {
			if (st.value.equals(value)) {
				return st;
			}
		}
		throw new EnumConstantNotPresentException(KMSTypeEnum.class, String.valueOf(value));
	}

	@JsonValue
	public String value() {
		return type;
	}

	@Override
	public String toString() {
		return type;
	}
	
    public Integer getValue() {
        return value;
    }

}
