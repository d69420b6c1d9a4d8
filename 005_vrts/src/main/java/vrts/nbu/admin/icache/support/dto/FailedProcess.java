/*
 * Jackson model of one process entry: its name, an English message and a localized message, read
 * from upper-case JSON keys. ProcessStatus uses this same type for both its failed and its warning
 * lists.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FailedProcess {
	@JsonProperty("EN_MESSAGE")
	String errorMessage;
	@JsonProperty("NAME")
	String processName;
	@JsonProperty("L10N_MESSAGE")
	String l10NMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getL10NMessage() {
		return l10NMessage;
	}

	/**
	 * The parameter differs from the field only in case, so the assignment needs no this
	 * qualifier.
	 */
	public void setL10NMessage(String l10nMessage) {
		l10NMessage = l10nMessage;
	}
}
