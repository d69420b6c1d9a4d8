/*
 * Holds the details of an issued user certificate: the broker host and port, the domain name and
 * type, the user name and the certificate text. Each field maps to a JSON key of the same name,
 * and unknown keys are ignored when Jackson reads the object. It serves as the "attributes"
 * payload of the response info object.
 */
package vrts.nbu.admin.icache.certificatemgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCertificateInfo {
	
	@JsonProperty("brokerName")
	private String brokerName;
	
	/**
	 * The port is kept as a long with no range check, so any JSON integer is stored as given.
	 */
	@JsonProperty("brokerPort")
	private long brokerPort;

	@JsonProperty("domainName")
	private String domainName;

	@JsonProperty("domainType")
	private String domainType;

	@JsonProperty("userName")
	private String userName;
	
	@JsonProperty("certificate")
	private String  certificate;

	/**
	 * The no-argument constructor lets Jackson create the object before it fills the fields.
	 */
	public UserCertificateInfo() {
	}

	/**
	 * The argument order differs from the field order: the certificate comes third, before the
	 * domain fields.
	 */
	public UserCertificateInfo(String brokerName, long brokerPort, String certificate, String domainName, String domainType, String userName) {
		super();
		this.brokerName = brokerName;
		this.brokerPort = brokerPort;
		this.certificate = certificate;
		this.domainName = domainName;
		this.domainType = domainType;
		this.userName = userName;
	}
	
	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public long getBrokerPort() {
		return brokerPort;
	}

	public void setBrokerPort(long brokerPort) {
		this.brokerPort = brokerPort;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDomainType() {
		return domainType;
	}

	public void setDomainType(String domainType) {
		this.domainType = domainType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	
	@Override
	public String toString() {
		// The certificate text is left out of the string form, so logging this object never prints
		// it.
		return "UserCertificateInfo [brokerName=" + brokerName + ", brokerPort=" + brokerPort + ", domainName=" + domainName + ", domainType=" + domainType + ", userName=" + userName + "]";
	}

	
}
