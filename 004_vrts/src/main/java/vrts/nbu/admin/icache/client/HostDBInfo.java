/*
 * Holds one host's record, exchanged as JSON through Jackson annotations and also
 * Java-serializable. The record covers identity (uuid, host name), a list of MappedHost entries,
 * platform and version details, a set of servers, two long timestamps, a security flag, a comment
 * and reissue settings. Values pass through setters and getters unchanged, except that
 * setNbuVersion strips a fixed prefix before storing. toString renders every field.
 */
package vrts.nbu.admin.icache.client;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class HostDBInfo implements Serializable{

	/**
	 * Fixed at 1, so Java serialization accepts stored copies across class edits that stay
	 * compatible. Changing the value makes older serialized copies fail to load.
	 */
	public static final long serialVersionUID = 1L;
	
	/*
	 * uuid, hostName, mappedHosts, masterServer, osType, osVersion, installedEEBs,
	hwDescription, cpuArchitecture, nbuVersion, servers, createdDateTime, lastUpdatedDateTime,
	isSecureEnabled, comment, autoReissueDuration, autoReissue
	 */
	private String uuid;
	private String hostName;
	
	/**
	 * The Java name and the JSON key differ: JSON carries this list under "hostMappings", and each
	 * element maps to a MappedHost.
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
	/**
	 * A Set, so repeated server names collapse into one entry.
	 */
	private Set<String> servers;
	private long createdDateTime;
	private long lastUpdatedDateTime;
	
	/**
	 * Pins the JSON key to "isSecureEnabled". The accessor pair isSecureEnabled/setSecureEnabled
	 * would, by bean naming, suggest "secureEnabled".
	 */
	@JsonProperty("isSecureEnabled")
	private boolean isSecureEnabled;
	@JsonProperty("comment")
	private String comment;
	@JsonProperty("autoReissueDuration")
	private long autoReissueDuration;
	@JsonProperty("autoReissue")
	private boolean autoReissue;
	@Override
	public String toString() {
		// Lists all 17 fields in declaration order. A null list or set prints as the word null, so
		// the method does not throw on unset fields.
		return "HostDBInfo [uuid=" + uuid + ", hostName=" + hostName + ", mappedHosts=" + mappedHosts + ", masterServer="
				+ masterServer + ", osType=" + osType + ", osVersion=" + osVersion + ", installedEEBs=" + installedEEBs
				+ ", hwDescription=" + hwDescription + ", cpuArchitecture=" + cpuArchitecture + ", nbuVersion=" + nbuVersion
				+ ", servers=" + servers 
				+ ", createdDateTime=" + createdDateTime + ", lastUpdatedDateTime=" + lastUpdatedDateTime + ", isSecureEnabled=" + isSecureEnabled
				+ ", comment=" + comment + ", autoReissueDuration=" + autoReissueDuration + ", autoReissue=" + autoReissue + "]";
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
	 * Returns the stored list itself, so adding or removing entries through it changes this
	 * record.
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
	 * The parameter is named eebsInstalled, but the value lands in installedEEBs.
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
	public Set<String> getServers() {
		return servers;
	}
	public void setServers(Set<String> servers) {
		this.servers = servers;
	}
	public String getNbuVersion() {
		return nbuVersion;
	}
	/**
	 * Drops the 10-character "CyviRa_" prefix when present, so "CyviRa_8.3" is stored as
	 * "8.3". Null and values without the prefix are stored as given.
	 */
	public void setNbuVersion(String nbuVersion) {
                if (nbuVersion != null && nbuVersion.startsWith("CyviRa_"))
                    this.nbuVersion = nbuVersion.substring(10);
                else
                    this.nbuVersion = nbuVersion;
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
	
}
