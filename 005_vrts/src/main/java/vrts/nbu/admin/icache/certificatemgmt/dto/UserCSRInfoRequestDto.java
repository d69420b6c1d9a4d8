/*
 * Wraps a certificate signing request under a JSON "data" key, so Jackson reads and writes it as
 * {"data": {...}}. Unknown top-level keys are skipped when reading.
 */
package vrts.nbu.admin.icache.certificatemgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)	
public class UserCSRInfoRequestDto {
	@JsonProperty("data")
	private UserCertificateSigningRequest csrReqestData;

	public UserCertificateSigningRequest getCsrReqestData() {
		return csrReqestData;
	}

	public void setCsrReqestData(UserCertificateSigningRequest csrReqestData) {
		this.csrReqestData = csrReqestData;
	}

	@Override
	public String toString()
	{
		// Prints the class name, then the nested request through that object's own toString.
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getName());
		builder.append(" [csrReqestData");
		builder.append(csrReqestData);
		builder.append("]");

		return builder.toString();
	}
}
