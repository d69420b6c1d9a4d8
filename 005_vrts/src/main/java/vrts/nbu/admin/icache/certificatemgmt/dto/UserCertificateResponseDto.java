/*
 * Wraps the certificate response info under a JSON "data" key. Unlike the request wrapper, it has
 * no ignore-unknown annotation, so Jackson rejects unrecognized top-level keys unless the mapper
 * is configured otherwise.
 */
package vrts.nbu.admin.icache.certificatemgmt.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserCertificateResponseDto {
	
	@JsonProperty("data")
	private UserCertificateResponseInfo csrResponseData;

	public UserCertificateResponseInfo getCsrResponseData() {
		return csrResponseData;
	}

	public void setCsrReqestData(UserCertificateResponseInfo csrReqestData) {
		this.csrResponseData = csrReqestData;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getName());
		builder.append(" [csrResponseData");
		builder.append(csrResponseData);
		builder.append("]");

		return builder.toString();
	}
}
