/*
 * Carries a host name and its fingerprint, both fixed at construction, plus a certificate string
 * that Jackson reads and writes as the JSON property "certificate" and that can be set afterwards.
 */
package vrts.nbu.admin.icache.ism.dto;

import org.codehaus.jackson.annotate.JsonProperty;

import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.framework.BaseInfo;

public class CPCertDto extends BaseInfo {
    private String hostName;
    private SecureString fingerPrint;

    @JsonProperty("certificate")
    private String certificate;


    public CPCertDto() {
    }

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

    /**
     * @return the certificate
     */
    public String getCertificate() {
        return certificate;
    }

    /**
     * sets the certificate.
     * @param cert sets the certificate as a string
     */
    public void setCertificate(String cert) {
        certificate = cert;
    }

    /**
     * The BaseInfo key is the host name alone, so it is null for an instance made with the
     * no-argument constructor.
     */
    @Override
    public String getKey() {
        return hostName;
    }

}
