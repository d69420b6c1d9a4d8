/*
 * Jackson binding target whose one loggingstatus property maps to a LoggingStatus; unknown JSON
 * properties are skipped instead of failing deserialization.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChangeLoggingStatus {
	@JsonProperty("loggingstatus")
	LoggingStatus loggingStatus;

	public LoggingStatus getLoggingStatus() {
		return loggingStatus;
	}

	public void setLoggingStatus(LoggingStatus loggingStatus) {
		this.loggingStatus = loggingStatus;
	}

}
