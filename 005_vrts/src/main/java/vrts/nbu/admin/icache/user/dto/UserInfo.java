/*
 * Data record for one user in the locked-users list, holding name, domain, domain type, a remark,
 * the lock time and a locked flag.
 */
package vrts.nbu.admin.icache.user.dto;

import java.util.Date;

import vrts.shared.utilities.framework.BaseInfo;

public class UserInfo extends BaseInfo
{
	private String userName 		  = null;
	private String domainName       = null;
	private String remark           = null;
	private String domainType       = null;
	/**
	 * Kept as raw seconds; only getLockedTime turns it into a Date.
	 */
	private Long lockedTime      = null;
	/**
	 * Defaults to true, so a new record counts as locked until setUserLocked(false) is called.
	 */
	private boolean userLocked      = true;

	public UserInfo(){

	}
	public UserInfo(String userName, String domainName, String domainType, Long lockedTime) {
		this.userName = userName;
		this.domainName = domainName;
		this.domainType = domainType;
		this.lockedTime = lockedTime;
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

	public boolean isUserLocked() {
		return userLocked;
	}

	public void setUserLocked(boolean status) {
		this.userLocked = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getDomainType() {
		return domainType;
	}

	public void setDomainType(String domainType) {
		this.domainType = domainType;
	}

	public Date getLockedTime() {
		// Multiplies by 1000 because Date takes milliseconds, so a stored 1700 becomes
		// Date(1700000). Null stays null.
		return lockedTime != null ? new Date(lockedTime*1000) : null;
	}
	public void setLockedTime(Long lockedTime) {
		this.lockedTime = lockedTime;
	}
	@Override
	public String getKey() {
		// Returns null for every record.
		return null;
	}            
}
