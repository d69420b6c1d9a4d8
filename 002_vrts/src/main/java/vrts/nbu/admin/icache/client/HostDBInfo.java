/*
 * Holds one host record as a mutable, Serializable bean that Jackson can read from and write to
 * JSON, with one getter and one setter per field and a toString that prints every field. Most JSON
 * keys match the field names; the mapped host list is the exception and travels under
 * "hostMappings". List fields are stored and returned by reference, so a caller that changes a
 * returned list also changes this record. Only setNbuVersion alters its argument; every other
 * setter stores the value as given.
 */
package vrts.nbu.admin.icache.client;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class HostDBInfo implements Serializable {

	/**
	 * Fixed serialization version: records written with 1L can only be read back while this value
	 * stays 1L.
	 */
	public static final long serialVersionUID = 1L;

	private String uuid;
	private String hostName;

	/**
	 * The JSON key is "hostMappings", not the field name, so the service's mapping list lands here
	 * and is written back under the same key.
	 */
	@JsonProperty("hostMappings")
	private List<MappedHost> mappedHosts;

	private String masterServer;
	private String osType;
	private String osVersion;
	private String installedEEBs;
	private String hwDescription;
	private String cpuArchitecture;
	private String nbuVersion;
	private List<String> servers;
	/**
	 * Primitive timestamps read as 0 when the JSON omits them, because Java defaults them to 0 and
	 * there is no null to tell the two cases apart.
	 */
	private long createdDateTime;
	private long lastUpdatedDateTime;
	
	/**
	 * The annotation pins the JSON key to "isSecureEnabled" for this field; a missing key leaves
	 * the primitive false.
	 */
	@JsonProperty("isSecureEnabled")
	private boolean isSecureEnabled;
	
	@JsonProperty("comment")
	private String comment;
	
	/**
	 * A long, so an absent value reads as 0 rather than null.
	 */
	@JsonProperty("autoReissueDuration")
	private long autoReissueDuration;
	
	@JsonProperty("autoReissue")
	private boolean autoReissue;	
	
	private String installedPackages;
	private String vxUpdatePlatform;
	
	
	/**
	 * Prints all nineteen fields in declaration order, lists through their own toString; unset
	 * object fields appear as "null" and unset primitives as 0 or false.
	 */
	@Override
	public String toString() {
		return "HostDBInfo [uuid=" + uuid + ", hostName=" + hostName + ", mappedHosts=" + mappedHosts + ", masterServer="
				+ masterServer + ", osType=" + osType + ", osVersion=" + osVersion + ", installedEEBs=" + installedEEBs
				+ ", hwDescription=" + hwDescription + ", cpuArchitecture=" + cpuArchitecture + ", nbuVersion="
				+ nbuVersion + ", servers=" + servers + ", createdDateTime=" + createdDateTime
				+ ", lastUpdatedDateTime=" + lastUpdatedDateTime + ", isSecureEnabled=" + isSecureEnabled
				+ ", comment=" + comment + ", autoReissueDuration=" + autoReissueDuration + ", autoReissue="
				+ autoReissue + ", installedPackages=" + installedPackages + ", vxUpdatePlatform=" + vxUpdatePlatform + "]";
	}
	
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	/**
	 * Returns the stored list itself, which is null until set or read from JSON.
	 */
	public List<MappedHost> getMappedHosts() {
		return mappedHosts;
	}
	public void setMappedHosts(List<MappedHost> mappedHosts) {
		this.mappedHosts = mappedHosts;
	}
	public String getMasterServer() {
		return masterServer;
	}
	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	}
	public String getOsType() {
		return osType;
	}
	public void setOsType(String osType) {
		this.osType = osType;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	public String getInstalledEEBs() {
		return installedEEBs;
	}
	/**
	 * The parameter name differs from the field, but the value goes unchanged into installedEEBs.
	 */
	public void setInstalledEEBs(String eebsInstalled) {
		this.installedEEBs = eebsInstalled;
	}
	
	public String getHwDescription() {
		return hwDescription;
	}
	public void setHwDescription(String hwDescription) {
		this.hwDescription = hwDescription;
	}
	public String getCpuArchitecture() {
		return cpuArchitecture;
	}
	public void setCpuArchitecture(String cpuArchitecture) {
		this.cpuArchitecture = cpuArchitecture;
	}
	/**
	 * Like mappedHosts, the list is shared with the caller, not copied.
	 */
	public List<String> getServers() {
		return servers;
	}
	public void setServers(List<String> servers) {
		this.servers = servers;
	}
	public String getNbuVersion() {
		return nbuVersion;
	}
	public void setNbuVersion(String nbuVersion) {
		// Strips the 10-character "CyviRa_" prefix, so "CyviRa_abc" is stored as "abc". Null
		// and unprefixed values are kept as given. A value set through this method is never
		// returned with the prefix.
		if(nbuVersion!=null && nbuVersion.startsWith("CyviRa_")) {
			this.nbuVersion = nbuVersion.substring(10);
		} else {
		this.nbuVersion = nbuVersion;
	}
	}
	public long getCreatedDateTime() {
		return createdDateTime;
	}
	public void setCreatedDateTime(long createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
	public long getLastUpdatedDateTime() {
		return lastUpdatedDateTime;
	}
	public void setLastUpdatedDateTime(long lastUpdatedDateTime) {
		this.lastUpdatedDateTime = lastUpdatedDateTime;
	}

	/**
	 * The boolean getter uses the is- prefix, so its bean property name is secureEnabled.
	 */
	public boolean isSecureEnabled() {
		return isSecureEnabled;
	}

	public void setSecureEnabled(boolean isSecureEnabled) {
		this.isSecureEnabled = isSecureEnabled;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public long getAutoReissueDuration() {
		return autoReissueDuration;
	}

	public void setAutoReissueDuration(long autoReissueDuration) {
		this.autoReissueDuration = autoReissueDuration;
	}

	public boolean isAutoReissue() {
		return autoReissue;
	}

	public void setAutoReissue(boolean autoReissue) {
		this.autoReissue = autoReissue;
	}

	public String getInstalledPackages() {
		return installedPackages;
	}

	public void setInstalledPackages(String installedPackages) {
		this.installedPackages = installedPackages;
	}

	public String getVxUpdatePlatform() {
		return vxUpdatePlatform;
	}

	public void setVxUpdatePlatform(String vxUpdatePlatform) {
		this.vxUpdatePlatform = vxUpdatePlatform;
	}
}
