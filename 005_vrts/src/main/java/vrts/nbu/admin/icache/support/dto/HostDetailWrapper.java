/*
 * Jackson wrapper that reads the hosts object into a HostDetail; other top-level keys are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostDetailWrapper {
	@JsonProperty("hosts")
	HostDetail hostDetail;

	public HostDetail getHostDetail() {
		return hostDetail;
	}

	public void setHostDetail(HostDetail hostDetail) {
		this.hostDetail = hostDetail;
	}
}
