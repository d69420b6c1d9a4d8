package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.shared.utilities.SecureString;

/**
 * A user name and password entered in a credentials panel of the storage server wizard (for
 * example the access ID and secret key of an AWS KMS server).
 */
public class CloudCredential {

	private String username;

	private SecureString password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public SecureString getPassword() {
		return password;
	}

	public void setPassword(SecureString password) {
		this.password = password;
	}
}
