/*
 * Carries the host, profile, vault, robot number and a binary path for starting a Vault session,
 * as plain mutable strings.
 */
package vrts.nbu.admin.icache.vault.dto;

public class StartVaultSessionParameter {
	private String	hostName;
	private String	profileName;
	private String	vaultName;
	private String	robotNumber;
	private String	binPathString;

	/**
	 * Stores all five values as given, nulls included, with no parsing or checks; the robot number
	 * stays text here, unlike the int that VaultRobotInfo.getRobotNumber returns.
	 */
	public StartVaultSessionParameter(final String hostName, final String profileName, final String vaultName,
			final String robotNumber, final String binPathString) {
		this.hostName = hostName;
		this.profileName = profileName;
		this.vaultName = vaultName;
		this.robotNumber = robotNumber;
		this.binPathString = binPathString;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(final String hostName) {
		this.hostName = hostName;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(final String profileName) {
		this.profileName = profileName;
	}

	public String getVaultName() {
		return vaultName;
	}

	public void setVaultName(final String vaultName) {
		this.vaultName = vaultName;
	}

	public String getRobotNumber() {
		return robotNumber;
	}

	public void setRobotNumber(final String robotNumber) {
		this.robotNumber = robotNumber;
	}

	public String getBinPathString() {
		return binPathString;
	}

	public void setBinPathString(final String binPathString) {
		this.binPathString = binPathString;
	}
}
