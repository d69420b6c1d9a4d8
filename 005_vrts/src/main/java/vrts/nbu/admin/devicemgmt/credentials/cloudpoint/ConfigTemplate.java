package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * Jackson 1.x bean for one configuration parameter of a snapshot manager plugin: its name and
 * display name, its type, whether it is required, whether its value is secret (sensitive), and
 * whether it is chosen from a list (set) of values.
 */
@JsonPropertyOrder({ "displayName", "list", "name", "required", "sensitive", "set", "type" })
public class ConfigTemplate {

	@JsonProperty("displayName")
	private String displayName;
	@JsonProperty("list")
	private boolean list;
	@JsonProperty("name")
	private String name;
	@JsonProperty("required")
	private boolean required;
	@JsonProperty("sensitive")
	private boolean sensitive;
	@JsonProperty("set")
	private List<String> set;
	@JsonProperty("type")
	private String type;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** @return true if the value is chosen from getSet() */
	public boolean getList() {
		return list;
	}

	public void setList(boolean list) {
		this.list = list;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	/** @return true if the value is secret and is entered in a password field */
	public boolean getSensitive() {
		return sensitive;
	}

	public void setSensitive(boolean sensitive) {
		this.sensitive = sensitive;
	}

	/** @return the values to choose from, or null */
	public List<String> getSet() {
		return set;
	}

	public void setSet(List<String> set) {
		this.set = set;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
