/*
 * Holds a deployment package's version, OS, package file name and package type as a Serializable
 * bean that Jackson fills through the setters, skipping any JSON properties without a matching
 * field. copyObject returns a new instance with the same four values, and toString shows only
 * version and os.
 */
package vrts.nbu.admin.icache.deploymentmgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeploymentPackageAttributes implements Serializable {

	private static final long serialVersionUID = 1L;

	private String version;

	private String os;

	private String packageFileName;

	private String packageType;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getOS() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getPackageFileName() {
		return packageFileName;
	}

	public void setPackageFileName(String packageFileName) {
		this.packageFileName = packageFileName;
	}

	public String getPackageType() {
		return packageType;
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	/**
	 * Builds a fresh instance through the setters; because all four fields are immutable Strings,
	 * later changes to the copy never reach the original.
	 */
	public DeploymentPackageAttributes copyObject() {
		DeploymentPackageAttributes packageAttributesCopy = new DeploymentPackageAttributes();
		packageAttributesCopy.setVersion(this.version);
		packageAttributesCopy.setOs(this.os);
		packageAttributesCopy.setPackageFileName(this.packageFileName);
		packageAttributesCopy.setPackageType(this.packageType);
		return packageAttributesCopy;
	}

	@Override
	public String toString() {
		return "{version=" + version + ", os=" + os + "}";
	}

}
