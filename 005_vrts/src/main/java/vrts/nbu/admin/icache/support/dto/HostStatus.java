/*
 * Jackson model of one host's check result: host name, an integer STATUS, a version string, and
 * English and localized messages. HostDetail holds arrays of these per role.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HostStatus {
	/**
	 * Like HostDetail, this class lacks ignoreUnknown, so under Jackson's default settings an
	 * unexpected key fails deserialization instead of being dropped.
	 */
	@JsonProperty("HOST")
	String hostName;
	@JsonProperty("STATUS")
	int status;
	@JsonProperty("NBUVERSION")
	String nbuVersion;
	
	@JsonProperty("EN_MESSAGE")
	String errorMessage;
	@JsonProperty("L10N_MESSAGE")
	String l10NMessage;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getNbuVersion() {
		return nbuVersion;
	}

	public void setNbuVersion(String nbuVersion) {
		this.nbuVersion = nbuVersion;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getL10NMessage() {
		return l10NMessage;
	}

	public void setL10NMessage(String l10nMessage) {
		l10NMessage = l10nMessage;
	}
	
}
