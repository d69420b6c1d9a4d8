/*
 * Describes one deployment package as a Serializable bean that Jackson fills, ignoring unknown
 * JSON properties: an id, a type, a map of named link maps, and a nested
 * DeploymentPackageAttributes. copyObject relies on the attributes' own copyObject, so the copy
 * gets its own attributes while sharing the links map.
 */
package vrts.nbu.admin.icache.deploymentmgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeploymentPackageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Map<String, String>> links;

	private String type;

	private String id;

	private DeploymentPackageAttributes attributes;

	public void setAttributes(DeploymentPackageAttributes attributes) {
		this.attributes = attributes;
	}

	public DeploymentPackageAttributes getAttributes() {
		return attributes;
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

	/**
	 * The links map is passed by reference, so both objects see any later change to it; attributes
	 * must be non-null here, or the getAttributes().copyObject() call throws NullPointerException.
	 */
	public DeploymentPackageInfo copyObject() {
		DeploymentPackageInfo packageInfoCopy = new DeploymentPackageInfo();
		packageInfoCopy.setLinks(this.links);
		packageInfoCopy.setType(this.type);
		packageInfoCopy.setId(this.id);
		packageInfoCopy.setAttributes(this.getAttributes().copyObject());
		return packageInfoCopy;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilderLinks = new StringBuilder();
		stringBuilderLinks.append("{");
		// The detailed form is built only when both links and attributes are set, e.g. links
		// {self={href=x}} renders as "{self={ href=x }}"; otherwise Object's class-name-and-hash
		// form is returned.
		if (null != links && null != attributes) {
			for (Map.Entry<String, Map<String, String>> entry : links.entrySet()) {
				stringBuilderLinks.append(entry.getKey()).append("={ ");
				Map<String,String>  linkValue=entry.getValue();
				Iterator<Map.Entry<String,String>> itrLinkValue = linkValue.entrySet().iterator();
				while (itrLinkValue.hasNext()){
					Map.Entry<String,String> linkMap = itrLinkValue.next();
					stringBuilderLinks.append(linkMap.getKey()).append("=")
							.append(linkMap.getValue()).append(" ");
				}
				stringBuilderLinks.append("}");
			}
			stringBuilderLinks.append("}");
			return "DeploymentPackageInfo [links=" + stringBuilderLinks + ", type=" + type + ", id=" + id + attributes
					+ "]";
		} else {
			return super.toString();
		}
	}
}
