/*
 * Holds a logged-in user's name, domain, issuer, expiration date and domain type as strings set
 * only at construction. There are no setters, and the date is kept as text.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

/**
 * Contains a logged in user's credential data obtained from security domain.<br>
 *
 */
public class WhoAmIInfo {

	private String name_;
	private String domain_;
	private String issuedBy_;
	private String expirationDate_;
	private String domainType_;

	/**
	 * Argument order is name, domain, issuer, expiry, domain type.
	 */
	public WhoAmIInfo(String name, String domain, String issuedBy, String expirationDate, String domainType) {
		this.name_ = name;
		this.domain_ = domain;
		this.issuedBy_ = issuedBy;
		this.expirationDate_ = expirationDate;
		this.domainType_ = domainType;
	}

	public String getName() {
		return name_;
	}

	public String getDomain() {
		return domain_;
	}

	public String getIssuedBy() {
		return issuedBy_;
	}

	public String getExpirationDate() {
		return expirationDate_;
	}

	public String getDomainType() {
		return domainType_;
	}

}
