/*
 * Holds one host's database record as a plain mutable bean that Jackson can bind, using the
 * implicit no-argument constructor and a getter/setter pair for every field. Explicit
 * @JsonProperty names fix some JSON keys; for example, the key hostMappings fills mappedHosts.
 * setNbuVersion is the only setter with logic: it normalises the version text before storing it.
 * Every other setter assigns its argument directly, and every getter returns the stored value.
 */
package vrts.nbu.admin.icache.client;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Set;

public class HostDBInfo {
	
    private String uuid;
	private String hostName;
	/**
	 * Bound from and written to the JSON key hostMappings rather than mappedHosts, so renaming
	 * this annotation changes the wire format.
	 */
	@JsonProperty("hostMappings") private List<MappedHost> mappedHosts;
	
	private String masterServer;
	private String osType;
	private String osVersion;
	private String installedEEBs;
	private String hwDescription;
	private String cpuArchitecture;
	private String nbuVersion;
	/**
	 * Because this is a Set, a server name listed twice is kept once.
	 */
	private Set<String> servers;
	/**
	 * Primitive longs and booleans default to 0 and false when the JSON omits them or no setter
	 * runs, whereas the String and collection fields stay null.
	 */
	private long createdDateTime;
	private long lastUpdatedDateTime;
	/**
	 * This annotation keeps the is-prefix in the JSON key, while the accessor pair
	 * isSecureEnabled/setSecureEnabled follows bean naming for secureEnabled.
	 */
	@JsonProperty("isSecureEnabled") private boolean isSecureEnabled;
    @JsonProperty("comment") private String comment;
	@JsonProperty("autoReissueDuration") private long autoReissueDuration;
	@JsonProperty("autoReissue") private boolean autoReissue;

	@Override
    public String toString() {
		// mappedHosts and servers print through their collections' own toString, so each
		// MappedHost appears as its own text, and a null collection prints as null.
		return "HostDBInfo [uuid=" + uuid + ", hostName=" + hostName + ", mappedHosts=" + mappedHosts + ", masterServer=" + masterServer + ", osType=" + osType + ", osVersion="
				+ osVersion + ", installedEEBs=" + installedEEBs + ", hwDescription=" + hwDescription + ", cpuArchitecture=" + cpuArchitecture + ", nbuVersion=" + nbuVersion + ", servers="
				+ servers + ", createdDateTime=" + createdDateTime + ", lastUpdatedDateTime=" + lastUpdatedDateTime + ", isSecureEnabled=" + isSecureEnabled + ", comment=" + comment
				+ ", autoReissueDuration=" + autoReissueDuration + ", autoReissue=" + autoReissue + "]";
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

	public List<MappedHost> getMappedHosts() {
		return mappedHosts;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getMappedHosts.
	 */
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
	 * Strips a leading "CyviRa_" (10 characters) so only the version is stored: "CyviRa_8.1"
	 * becomes "8.1". Null and values without the prefix are stored unchanged.
	 */
	public void setNbuVersion(final String nbuVersion) {
		if (nbuVersion != null && nbuVersion.startsWith("CyviRa_")) { 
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
