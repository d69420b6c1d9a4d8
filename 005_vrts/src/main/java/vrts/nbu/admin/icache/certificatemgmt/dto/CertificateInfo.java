package vrts.nbu.admin.icache.certificatemgmt.dto;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A host certificate as the certificate web service lists it: host id,
 * name and type, serial number, state, revocation reason, validity and
 * change times (milliseconds), and the days remaining that the console
 * works out. The reply of the list request is itself a CertificateInfo
 * that holds the list in certificateList.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CertificateInfo {

	private String hostId;
	private String hostName;
	private int hostType;
	private String serialNumber;
	private int state;
	private Integer revocationReason;
	private long notBefore;
	private long notAfter;
	private long createOn;
	private long updatedOn;
	private long daysRemaining;
	private List<CertificateInfo> certificateList;

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public int getHostType() {
		return hostType;
	}

	public void setHostType(int hostType) {
		this.hostType = hostType;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Integer getRevocationReason() {
		return revocationReason;
	}

	public void setRevocationReason(Integer revocationReason) {
		this.revocationReason = revocationReason;
	}

	public long getNotBefore() {
		return notBefore;
	}

	public void setNotBefore(long notBefore) {
		this.notBefore = notBefore;
	}

	public long getNotAfter() {
		return notAfter;
	}

	public void setNotAfter(long notAfter) {
		this.notAfter = notAfter;
	}

	public long getCreateOn() {
		return createOn;
	}

	public void setCreateOn(long createOn) {
		this.createOn = createOn;
	}

	public long getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(long updatedOn) {
		this.updatedOn = updatedOn;
	}

	public long getDaysRemaining() {
		return daysRemaining;
	}

	public void setDaysRemaining(long daysRemaining) {
		this.daysRemaining = daysRemaining;
	}

	public List<CertificateInfo> getCertificateList() {
		return certificateList;
	}

	public void setCertificateList(List<CertificateInfo> certificateList) {
		this.certificateList = certificateList;
	}

	/**
	 * @return The serial number, which tells the certificates apart.
	 */
	@JsonIgnore
	public String getKey() {
		return serialNumber;
	}
}
