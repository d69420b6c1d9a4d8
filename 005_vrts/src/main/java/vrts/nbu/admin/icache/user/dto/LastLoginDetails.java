/*
 * Extends the user record with last-login data: the times and source hosts of the latest
 * successful and failed login, and a password-expiry count in seconds. Both times are boxed Longs
 * and stay null until set, while passwordExpireSeconds is a primitive that reads 0 until set.
 */
package vrts.nbu.admin.icache.user.dto;

public class LastLoginDetails extends UserInfo {

	/**
	 * These may be null, so callers must check before unboxing.
	 */
	private Long lastSuccessfulLoginAttemptTime;
	private Long lastFailedLoginAttemptTime;
	private String successLoginFromHost;
	private String failedLoginFromHost;
	private long passwordExpireSeconds;

	public Long getLastSuccessfulLoginAttemptTime() {
		return lastSuccessfulLoginAttemptTime;
	}

	public void setLastSuccessfulLoginAttemptTime(Long lastSuccessfulLoginAttemptTime) {
		this.lastSuccessfulLoginAttemptTime = lastSuccessfulLoginAttemptTime;
	}

	public String getSuccessLoginFromHost() {
		return successLoginFromHost;
	}

	public void setSuccessLoginFromHost(String successLoginFromHost) {
		this.successLoginFromHost = successLoginFromHost;
	}

	public String getFailedLoginFromHost() {
		return failedLoginFromHost;
	}

	public void setFailedLoginFromHost(String failedLoginFromHost) {
		this.failedLoginFromHost = failedLoginFromHost;
	}

	public long getPasswordExpireSeconds() {
		return passwordExpireSeconds;
	}

	public void setpasswordExpireSeconds(long passwordExpireSeconds) {
		this.passwordExpireSeconds = passwordExpireSeconds;
	}

	public Long getLastFailedLoginAttemptTime() {
		return lastFailedLoginAttemptTime;
	}

	public void setLastFailedLoginAttemptTime(Long lastFailedLoginAttemptTime) {
		this.lastFailedLoginAttemptTime = lastFailedLoginAttemptTime;
	}
}
