/*
 * Holds a certificate string, which Jackson binds to the JSON property "certificate", together
 * with a host name and SecureString fingerprint that only the two-argument constructor sets.
 * getKey returns the host name, so an instance built with no arguments keys by null.
 */
package vrts.nbu.admin.icache.ism.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.framework.BaseInfo;

public class CPCertDto extends BaseInfo {
	
	@JsonProperty("certificate")
	private String certificate;
	
	private String hostName;
    private SecureString fingerPrint;
    
    public CPCertDto() {}

    /**
     * The certificate stays null until setCertificate is called.
     */
    public CPCertDto(String hostName, SecureString fingerPrint) {
        this.hostName = hostName;
        this.fingerPrint = fingerPrint;
    }

    public String getHostName() {
        return hostName;
    }

    public SecureString getFingerPrint() {
        return fingerPrint;
    }

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	
	@Override
    public String getKey() {
    	return this.hostName;
    }
}
