/*
 * Jackson wrapper that reads a progressinfo object into a ProgressInfo holding a progress file
 * path; unknown JSON properties are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectUploadStatus {
	@JsonProperty("progressinfo")
	private ProgressInfo progressInfo;

	public ProgressInfo getProgressInfo() {
		return progressInfo;
	}

	public void setProgressInfo(ProgressInfo progressInfo) {
		this.progressInfo = progressInfo;
	}
	
}
