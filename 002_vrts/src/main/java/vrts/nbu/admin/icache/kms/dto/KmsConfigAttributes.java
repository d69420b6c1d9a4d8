/*
 * Body of one KMS configuration: name, type, description, backup flag, priority, and the attribute
 * blocks for nbkms and KMIP. Jackson writes the fields in the listed order and skips unknown keys
 * on reading.
 */
package vrts.nbu.admin.icache.kms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({ "name", "kmsType", "description", "enabledForBackup", "priority", "nbkmsAttributes",
		"kmipAttributes" })
@JsonIgnoreProperties(ignoreUnknown = true)
public class KmsConfigAttributes {

	@JsonProperty("name")
	private String name;

	// Serialized through KMSTypeEnum.value(), so it appears in JSON as "NBKMS" or "KMIP".
	@JsonProperty("kmsType")
	private KMSTypeEnum kmsType;

	// Boxed like priority, so a missing key yields null rather than false or 0.
	@JsonProperty("enabledForBackup")
	private Boolean enabledForBackup;

	@JsonProperty("description")
	private String description;

	@JsonProperty("priority")
	private Integer priority;

	// The Java field name differs from its JSON key "nbkmsAttributes", and the JSON only ever
	// shows the key.
	@JsonProperty("nbkmsAttributes")
	private CyviraAttributes cyviraAttributes;

	@JsonProperty("kmipAttributes")
	private KMIPAttributes kmipAttributes;

	public KmsConfigAttributes() {
	}

	// The first argument, named id, is stored in the name field and serialized under "name".
	public KmsConfigAttributes(String id, KMSTypeEnum kmsType, Boolean enabledForBackup, String description,
			Integer priority, CyviraAttributes cyviraAttributes, KMIPAttributes kmipAttributes) {
		this.name = id;
		this.kmsType = kmsType;
		this.enabledForBackup = enabledForBackup;
		this.description = description;
		this.priority = priority;
		this.cyviraAttributes = cyviraAttributes;
		this.kmipAttributes = kmipAttributes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getEnabledForBackup() {
		return enabledForBackup;
	}

	public KMSTypeEnum getKmsType() {
		return kmsType;
	}

	public void setKmsType(KMSTypeEnum kmsType) {
		this.kmsType = kmsType;
	}

	public void setEnabledForBackup(Boolean enabledForBackup) {
		this.enabledForBackup = enabledForBackup;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public CyviraAttributes getCyviraAttributes() {
		return cyviraAttributes;
	}

	public void setCyviraAttributes(CyviraAttributes cyviraAttributes) {
		this.cyviraAttributes = cyviraAttributes;
	}

	public KMIPAttributes getKmipAttributes() {
		return kmipAttributes;
	}

	public void setKmipAttributes(KMIPAttributes kmipAttributes) {
		this.kmipAttributes = kmipAttributes;
	}

	@Override
	public String toString() {
		// Nested objects print through their own toString, so CyviraAttributes passphrases appear
		// masked here too.
		return this.getClass().getName() + " [name=" + name + ", kmsType=" + kmsType
				+ ", enabledForBackup=" + enabledForBackup + ", description=" + description + ", priority=" + priority
				+ ", cyviraAttributes=" + cyviraAttributes + ", kmipAttributes=" + kmipAttributes + "]";
	}

}
