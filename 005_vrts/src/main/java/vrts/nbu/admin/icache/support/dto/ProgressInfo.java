/*
 * Jackson model holding the single PROGRESSFILEPATH string, reached through CollectUploadStatus
 * under progressinfo; unknown keys are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgressInfo {
	@JsonProperty("PROGRESSFILEPATH")
	private String progressFilePath;

	public String getProgressFilePath() {
		return progressFilePath;
	}

	public void setProgressFilePath(String progressFilePath) {
		this.progressFilePath = progressFilePath;
	}
}
