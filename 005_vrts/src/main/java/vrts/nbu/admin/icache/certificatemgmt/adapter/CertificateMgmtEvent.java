package vrts.nbu.admin.icache.certificatemgmt.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;

/*
 * This class provides the necessary fields for certificate management event.
 * Depending on the event it carries the fetched certificate list, the CA certificate details
 * or the security setting level.
 */
public class CertificateMgmtEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    /**
     * Only the field matching the constructor used is set. The others stay null, and the status
     * stays 0 until setStatusCode is called.
     */
    ArrayList<CertificateInfo> certificateList;
    String m_errorMessage;
    SecurityLevelEnum securitySettingLevel;
    int m_status;
    CertificateAuthorityInfo certificateAuthorityInfo;
    /*
     * Constructor
     */
    public CertificateMgmtEvent(Object source, ArrayList certificateList) {
        super(source);
        this.certificateList = certificateList;
    }

    /*
     * Constructor
     */
    public CertificateMgmtEvent(Object source, CertificateAuthorityInfo certificateAuthorityInfo) {
        super(source);
        this.certificateAuthorityInfo = certificateAuthorityInfo;
    }
    public CertificateMgmtEvent(Object source,SecurityLevelEnum securitySettingLevel) {
        super(source);
        this.securitySettingLevel = securitySettingLevel;
    }
    /*
     * Constructor
     */
    public CertificateMgmtEvent(Object source) {
        super(source);
    }

    public SecurityLevelEnum getSecuritySettingLevel() {
        return securitySettingLevel;
    }

    public void setSecuritySettingLevel(SecurityLevelEnum securitySettingLevel) {
        this.securitySettingLevel = securitySettingLevel;
    }
    /*
     * Returns the certificate list associated with this event.
     */
    public ArrayList<CertificateInfo> getCertificateList() {
        return certificateList;
    }

    /*
     * Sets the error description associated with this event.
     */
    public void setErrorString( Object errorMessage ) {
        // errorMessage must not be null, because toString is called on it directly. Any object's
        // string form is stored.
        m_errorMessage = errorMessage.toString();
    }

    /*
     * Returns the error description associated with this event.
     */
    public String getErrorString() {
        return m_errorMessage;
    }

    public void setStatusCode(int status) {
        m_status = status;
    }

    public int getStatusCode() {
        return m_status;
    }

    /**
     * Null unless the event was built with the CertificateAuthorityInfo constructor.
     */
    public CertificateAuthorityInfo getCertificateAuthorityInfo () {
        return certificateAuthorityInfo;
    }
}
