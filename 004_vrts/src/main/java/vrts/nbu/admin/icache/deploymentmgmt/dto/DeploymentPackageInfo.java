/*
 * Serializable data holder for one deployment package as read from JSON. It has an id, a type, an
 * attributes object and a two-level map of named links. Jackson ignores unknown properties, and
 * toString flattens the link map for logging.
 */
package vrts.nbu.admin.icache.deploymentmgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeploymentPackageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each outer key names a link, and its inner map holds that link's string properties.
	 */
	private Map<String, Map<String, String>> links;
	private String type;
	private String id;
	private DeploymentPackageAttributes attributes;

	public void setAttributes(DeploymentPackageAttributes attributes) {
		this.attributes = attributes;
	}

	public DeploymentPackageAttributes getAttributes() {
		return this.attributes;
	}

	public Map<String, Map<String, String>> getLinks() {
		return links;
	}

	public void setLinks(Map<String, Map<String, String>> links) {
		this.links = links;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		// The readable form is built only when both links and attributes are set. Otherwise the
		// default Object form of class name and hash is returned.
		StringBuilder stringBuilderLinks = new StringBuilder();
		stringBuilderLinks.append("{");
		if (null != links && null != attributes) {
			for (Map.Entry<String, Map<String, String>> entry : links.entrySet()) {
				stringBuilderLinks.append(entry.getKey()).append("={ ");
				Map<String, String> linkValue = entry.getValue();
				// Each link is printed as name={ k=v k=v }, so a link with two properties gives
				// self={ href=x title=y }.
				for (Map.Entry<String, String> innerEntry : linkValue.entrySet()) {
					stringBuilderLinks.append(innerEntry.getKey()).append("=").append(innerEntry.getValue()).append(" ");
				}
				stringBuilderLinks.append("}");
			}
			stringBuilderLinks.append("}");
			// The attributes text follows the id directly.
			return "DeploymentPackageInfo [links=" + stringBuilderLinks + ", type=" + type + ", id=" + id + this.attributes + "]";
		} else {
			return super.toString();
		}
	}
}
