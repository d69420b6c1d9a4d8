package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One problem category that nblogadm lists: its key, display name and the
 * processes whose logs it covers on the master, media and client hosts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProblemCategory {
	private String key;
	private String displayName;
	private String[] master;
	private String[] media;
	private String[] client;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String[] getMaster() {
		return master;
	}

	public void setMaster(String[] master) {
		this.master = master;
	}

	public String[] getMedia() {
		return media;
	}

	public void setMedia(String[] media) {
		this.media = media;
	}

	public String[] getClient() {
		return client;
	}

	public void setClient(String[] client) {
		this.client = client;
	}
}
