/*
 * Holds one user's credential details as eight independent strings, filled either all at once
 * through the full constructor or one at a time through setters after the no-arg constructor.
 * Nothing is parsed or checked, so the expiration date and broker port stay as the text given, and
 * any field never set stays null.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

public class UserCredentialData {

	private String userName = null;
	private String domainName = null;
	private String issuedBy = null;
	private String expirationDate = null;
	/**
	 * Kept apart from domainType, and the class never derives one from the other, so callers set
	 * both.
	 */
	private String localizedDomainType = null;
	private String brokerName = null;
	private String brokerPort = null;
	private String domainType = null;

	/**
	 * Leaves every field null until its setter is called.
	 */
	public UserCredentialData(){
	}

	/**
	 * Arguments are assigned by position, and all are String, so a swapped pair at a call site
	 * compiles without error.
	 */
	public UserCredentialData(
		String userName,
		String domainName,
		String issuedBy,
		String expirationDate,
		String localizedDomainType,
		String brokerName,
		String brokerPort,
		String domainType
	){
		this.userName = userName;
		this.domainName = domainName;
		this.issuedBy = issuedBy;
		this.expirationDate = expirationDate;
		this.localizedDomainType = localizedDomainType;
		this.brokerName = brokerName;
		this.brokerPort = brokerPort;
		this.domainType = domainType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getIssuedBy() {
		return issuedBy;
	}

	public void setIssuedBy(String issuedBy) {
		this.issuedBy = issuedBy;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getLocalizedDomainType() {
		return localizedDomainType;
	}

	public void setLocalizedDomainType(String localizedDomainType) {
		this.localizedDomainType = localizedDomainType;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getBrokerPort() {
		return brokerPort;
	}

	public void setBrokerPort(String brokerPort) {
		this.brokerPort = brokerPort;
	}

	public String getDomainType() {
		return domainType;
	}

	public void setDomainType(String domainType) {
		this.domainType = domainType;
	}
	
		
}
