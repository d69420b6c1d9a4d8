/*
 * Jackson model of a host check, reached through HostDetailWrapper under hosts: an overall STATUS
 * code plus HostStatus arrays for the MASTER, MEDIA and CLIENT keys.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HostDetail {
	/**
	 * This class has no ignoreUnknown setting, so under Jackson's default settings an extra JSON
	 * key makes deserialization fail.
	 */
	@JsonProperty("STATUS")
	int status;
	@JsonProperty("MASTER")
	HostStatus[] master;
	@JsonProperty("MEDIA")
	HostStatus[] media;
	@JsonProperty("CLIENT")
	HostStatus[] client;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public HostStatus[] getMaster() {
		return master;
	}

	public void setMaster(HostStatus[] master) {
		this.master = master;
	}

	public HostStatus[] getMedia() {
		return media;
	}

	public void setMedia(HostStatus[] media) {
		this.media = media;
	}

	public HostStatus[] getClient() {
		return client;
	}

	public void setClient(HostStatus[] client) {
		this.client = client;
	}
}
