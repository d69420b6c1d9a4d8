/*
 * Pairs a "type" string with an "attributes" object holding the user certificate details, matching
 * the shape of the response's "data" element. Jackson binds both values through the annotated
 * fields.
 */
package vrts.nbu.admin.icache.certificatemgmt.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserCertificateResponseInfo {
	@JsonProperty("type")
	private String type;

	@JsonProperty("attributes")
	private UserCertificateInfo userCertInfoAttributes;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public UserCertificateInfo getAttributes() {
		return userCertInfoAttributes;
	}

	public void setAttributes(UserCertificateInfo attributes) {
		this.userCertInfoAttributes = attributes;
	}

	@Override
	public String toString()
	{
		// Appends the class name, the type, then the attributes' own toString, which leaves out
		// the certificate text.
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getName());
		builder.append(" [type");
		builder.append(type);
		builder.append("userCertInfoAttributes");
		builder.append(userCertInfoAttributes);
		builder.append("]");

		return builder.toString();
	}
}
