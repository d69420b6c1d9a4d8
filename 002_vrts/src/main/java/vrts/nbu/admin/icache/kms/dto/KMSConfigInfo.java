/*
 * Describes one key management service configuration as an id, a type, a links map and a
 * KmsConfigAttributes body. KMSConfigRequestDto carries one of these under "data" and
 * KMSConfigResponseDto carries a list of them. Jackson fills it from JSON and ignores unknown
 * keys.
 */
package vrts.nbu.admin.icache.kms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KMSConfigInfo {

	/**
	 * Maps each link name to its own map of string properties.
	 */
	@JsonProperty("links")
	private Map<String, Map<String, String>> links;

	/**
	 * Preset, so an instance built in code serializes with this type unless setType or incoming
	 * JSON replaces it.
	 */
	@JsonProperty("type")
	private String type =KmsConstants.KMS_MANAGEMENT_SERVICE_TYPE;

	@JsonProperty("id")
	private String id;

	@JsonProperty("attributes")
	private KmsConfigAttributes attributes;

	public Map<String, Map<String, String>> getLinks() {
		return links;
	}

	public void setLinks(Map<String, Map<String, String>> links) {
		this.links = links;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public KmsConfigAttributes getAttributes() {
		return attributes;
	}

	public void setAttributes(KmsConfigAttributes attributes) {
		this.attributes = attributes;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// With links {"self":{"href":"/x"}} this builds "{self={ href=/x }}". Each outer entry
		// opens with "={ ", and each inner pair ends with a space.
		StringBuilder stringBuilderLinks = new StringBuilder();
		stringBuilderLinks.append("{");
		if (links != null && attributes != null) {
			for (Map.Entry<String, Map<String, String>> entry : links.entrySet()) {
				stringBuilderLinks.append(entry.getKey()).append("={ ");
				Map<String, String> linkValue = entry.getValue();
				for (Map.Entry<String, String> innerEntry : linkValue.entrySet()) {
					stringBuilderLinks.append(innerEntry.getKey()).append("=").append(innerEntry.getValue()).append(" ");
				}
				stringBuilderLinks.append("}");
			}
			stringBuilderLinks.append("}");
			return this.getClass().getName() + " [links=" + stringBuilderLinks + ", type=" + type + ", id=" + id + attributes + "]";
		}
		// Fallback to a simple toString if either links or attributes are null
		return super.toString();
	}
}
