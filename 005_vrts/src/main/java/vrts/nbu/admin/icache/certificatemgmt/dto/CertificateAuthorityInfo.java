package vrts.nbu.admin.icache.certificatemgmt.dto;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The certificate authority of the master server. The web service sends
 * the CA certificate as text in "webRootCert"; the console reads the
 * subject, validity dates and fingerprint from that certificate into a new
 * object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CertificateAuthorityInfo {

	@JsonProperty("webRootCert")
	private String webRootCert;

	private String subjectName;
	private Date startDate;
	private Date expiryDate;
	private String fingerprint;

	public String getwebRootCert() {
		return webRootCert;
	}

	public void setwebRootCert(String webRootCert) {
		this.webRootCert = webRootCert;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getFingerprint() {
		return fingerprint;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}
}
