/*
 * Request element for a user certificate signing request: a "type" tag plus an "attributes"
 * object. The request wrapper nests it under "data", and Jackson skips unknown keys when reading
 * it.
 */
package vrts.nbu.admin.icache.certificatemgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCertificateSigningRequest {

	/**
	 * Defaults to "userCertificateSigningRequest", so a newly built request carries this type
	 * unless setType replaces it or the JSON being read supplies another.
	 */
	@JsonProperty("type")
	private String type="userCertificateSigningRequest";

	@JsonProperty("attributes")
	private UserCSRRequestAttributes csrRequestAttributes;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public UserCSRRequestAttributes getAttributes() {
		return csrRequestAttributes;
	}

	public void setAttributes(UserCSRRequestAttributes attributes) {
		this.csrRequestAttributes = attributes;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getName());
		builder.append(" [type");
		builder.append(type);
		builder.append("attributes");
		builder.append(csrRequestAttributes);
		builder.append("]");

		return builder.toString();
	}
}
