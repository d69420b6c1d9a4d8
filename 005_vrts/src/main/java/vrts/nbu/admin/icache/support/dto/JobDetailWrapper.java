/*
 * Jackson wrapper that reads the jobdetail object into a JobDetail; other top-level keys are
 * ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JobDetailWrapper {
	@JsonProperty("jobdetail")
	JobDetail jobDetail;

	public JobDetail getJobDetail() {
		return jobDetail;
	}

	public void setJobDetail(JobDetail jobDetail) {
		this.jobDetail = jobDetail;
	}
}
