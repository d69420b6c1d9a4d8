/*
 * Holds one SupportCaseDetail under the JSON key "casedetail", reached through
 * getSupportCaseDetail/setSupportCaseDetail, and ignores any other keys.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class SupportCaseDetailWrapper {
	
	@JsonProperty("casedetail")
	SupportCaseDetail caseDetail;

	public SupportCaseDetail getSupportCaseDetail() {
		return caseDetail;
	}

	public void setSupportCaseDetail(SupportCaseDetail caseDetail) {
		this.caseDetail = caseDetail;
	}

}
