/*
 * Jackson model of a job entry, reached through JobDetailWrapper under jobdetail: a JOBID integer
 * and one HostProcessSelection each for the MASTER, MEDIA and CLIENT keys. Each role holds a
 * single object rather than an array as in LoggingStatus. A missing role key leaves its field
 * null, and a missing JOBID leaves jobID at 0.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JobDetail {
	@JsonProperty("JOBID")
	int jobID;
	@JsonProperty("MASTER")
	HostProcessSelection master;
	@JsonProperty("MEDIA")
	HostProcessSelection media;
	@JsonProperty("CLIENT")
	HostProcessSelection client;

	public int getJobID() {
		return jobID;
	}

	public void setJobID(int jobID) {
		this.jobID = jobID;
	}

	public HostProcessSelection getMaster() {
		return master;
	}

	public void setMaster(HostProcessSelection master) {
		this.master = master;
	}

	public HostProcessSelection getMedia() {
		return media;
	}

	public void setMedia(HostProcessSelection media) {
		this.media = media;
	}

	public HostProcessSelection getClient() {
		return client;
	}

	public void setClient(HostProcessSelection client) {
		this.client = client;
	}
}
