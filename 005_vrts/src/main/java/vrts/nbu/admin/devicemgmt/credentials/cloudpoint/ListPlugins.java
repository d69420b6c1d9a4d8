/*
 * Holds one plugin entry for Jackson JSON binding, mapping each field to the same-named JSON
 * property and writing them in the order listed in the annotation. The Boolean fields stay null
 * when a value is never set, so callers must check for null before unboxing.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({ "configTemplate", "displayName", "multipleConfigs", "name", "onHost", "version" })
public class ListPlugins {

	@JsonProperty("configTemplate")
	private List<ConfigTemplate> configTemplate = null;
	@JsonProperty("displayName")
	private String displayName;
	@JsonProperty("multipleConfigs")
	private Boolean multipleConfigs;
	@JsonProperty("name")
	private String name;
	@JsonProperty("onHost")
	private Boolean onHost;
	@JsonProperty("version")
	private String version;
	// Excluded from Jackson binding by @JsonIgnore, so entries arrive only through
	// setAdditionalProperty. The getter hands out this same map, so changes made through it show
	// up here.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public List<ConfigTemplate> getConfigTemplate() {
		return configTemplate;
	}

	public void setConfigTemplate(List<ConfigTemplate> configTemplate) {
		this.configTemplate = configTemplate;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Boolean getMultipleConfigs() {
		return multipleConfigs;
	}

	public void setMultipleConfigs(Boolean multipleConfigs) {
		this.multipleConfigs = multipleConfigs;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getOnHost() {
		return onHost;
	}

	public void setOnHost(Boolean onHost) {
		this.onHost = onHost;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
