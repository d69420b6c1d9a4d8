/*
 * Describes one user or group entry and gives it a key built from domain type, domain, user type
 * and name, which getKey and both equals methods compare. The key is built on first request and
 * cached. There are no setters, so the fields never change after construction and the cache stays
 * valid.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Holds the user information.
 *
 */
public class UserInfo extends BaseInfo implements LocalizedConstants {

	private String userName_ = "";
	private String type_ = "";
	private String domainType_ = "";
	private String domain_ = "";
	private String[] userGroups_ = null;

	/**
	 * Null means the key is not built yet, and getCanonicalUserName fills it once.
	 */
	private String canonicalUserName_ = null;

	public UserInfo(String userName, String type, String domain, String domainType) {
		// Supplies an empty group list, so getUserGroups returns an empty string instead of
		// reading a null array.
		this(userName, type, domain, domainType, new String[0]);
	}

	public UserInfo(String userName, String type, String domain, String domainType, String[] userGroups) {
		userName_ = userName;
		type_ = type;
		domain_ = domain;
		domainType_ = domainType;
		userGroups_ = userGroups;
	}

	public String getUserName() {
		return userName_;
	}

	public String getType() {
		return type_;
	}

	/**
	 * Puts " : " only between entries, so {"a","b","c"} gives "a : b : c" and one group gives just
	 * its name.
	 */
	public String getUserGroups() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < userGroups_.length; i++) {
			sb.append(userGroups_[i]);
			if ((i + 1) < userGroups_.length)
				sb.append(" : ");
		}
		return sb.toString();
	}


	public String[] getArrayOfGroups() {
		return userGroups_;
	}

	public String getDomainType() {
		return domainType_;
	}


	public String getDomain() {
		return domain_;
	}

	/**
	 * Gets the user name in <domain>/<username> form,
	 * unless the user type is "GRP" or "AZ", in which case
	 * the <domain> portion is left off.
	 * @return full user name
	 */
	public String getFullUserName() {

		// For GRP and AZ types the bare name is returned. For others the domain and a slash go in
		// front, so domain "corp" and user "bob" give "corp/bob".
		if (type_.equals("GRP") || type_.equals("AZ"))
			return userName_;
		else
			return domain_ + "/" + userName_;
	}

	public String getCanonicalUserName() {
		if (canonicalUserName_ == null) {
			StringBuffer sb = new StringBuffer();

			// A null domain type becomes an empty string, while a null user type or domain becomes
			// a single space, so the key always has four colon-separated parts.
			String domainType = domainType_ == null ? "" : domainType_;
			String userType = type_ == null ? " " : type_;
			String userName = userName_;
			String domain = " ";

			if (domain_ == null) {
				domain = " ";
				userName = userName_;
			} else if (domainType.equals("windows")) {
				domain = domain_.toUpperCase();
				userName = userName_.toUpperCase();
			} else {
				domain = domain_;
				userName = userName_;
			}

			// construct canonical username and cache it
			sb.append(domainType).append(":").append(domain).append(":").append(userType).append(":").append(userName);
			canonicalUserName_ = sb.toString();
		}

		return canonicalUserName_;
	}

	/**
	 * Key is our canonical user name.
	 * @return canonical user name
	 */
	public String getKey() {
		return getCanonicalUserName();
	}

	public String toString() {
		return userName_;
	}

	/**
	 * @return String with all user details
	 */
	public String toStringComplete() {
		String returnString =
			"\n" + "User name   = " + userName_ + "\n" + "User type   = " + type_ + "\n" + "Groups in   = " + this.getUserGroups() + "\n" + "Domain      = " + domain_ + "\n" + "Domain type = " + domainType_ + "\n";

		return returnString;
	}

	public boolean equals(BaseInfo r) {
		String key = getKey();
		if (key.equals(((UserInfo)r).getKey())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses the same key comparison as the BaseInfo form, so matching by Object.equals also goes by
	 * canonical name.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else {
			String key = getKey();
			if (key.equals(((UserInfo)o).getKey())) {
				return true;
			} else {
				return false;
			}
		}

	}

}
