/*
 * Jackson model of a logging change result, reached through ChangeLoggingStatus: an overall STATUS
 * code, an ACTION string, and per-role arrays of HostProcessStatus, each pairing a host with its
 * succeeded, failed and warned processes.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoggingStatus {
	@JsonProperty("STATUS")
	int status;
	@JsonProperty("ACTION")
	String action;
	/**
	 * Role arrays absent from the JSON stay null rather than empty, so code walking master, media
	 * or client must check for null first.
	 */
	@JsonProperty("MASTER")
	HostProcessStatus[] master;
	@JsonProperty("MEDIA")
	HostProcessStatus[] media;
	@JsonProperty("CLIENT")
	HostProcessStatus[] client;
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public HostProcessStatus[] getMaster() {
		return master;
	}

	public void setMaster(HostProcessStatus[] master) {
		this.master = master;
	}

	public HostProcessStatus[] getMedia() {
		return media;
	}

	public void setMedia(HostProcessStatus[] media) {
		this.media = media;
	}

	public HostProcessStatus[] getClient() {
		return client;
	}

	public void setClient(HostProcessStatus[] client) {
		this.client = client;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
