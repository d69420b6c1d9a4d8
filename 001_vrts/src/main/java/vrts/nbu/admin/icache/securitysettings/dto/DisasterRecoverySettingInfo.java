/*
 * Holds one named credential for Jackson serialization, whose name defaults to DR_PKG_KEY and
 * whose value is built from a passphrase.
 */
package vrts.nbu.admin.icache.securitysettings.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DisasterRecoverySettingInfo {

	public DisasterRecoverySettingInfo(char[] passphrase) {
		// A null passphrase throws NullPointerException here.
		credValue=new String(passphrase);
	}

	@JsonProperty
	private String credName=new String("DR_PKG_KEY");
	@JsonProperty
	private String credValue=null;
	
	public void setCredValue(String credValue) {
		this.credValue = credValue;
	}

	public String getCredValue() {
		return credValue;
	}

	public String getCredName() {
		return credName;
	}

	public void setCredName(String credName) {
		this.credName = credName;
	}
}
