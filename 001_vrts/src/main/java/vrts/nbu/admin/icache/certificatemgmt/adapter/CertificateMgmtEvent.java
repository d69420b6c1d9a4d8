/*
 * Carries one result from a certificate operation to GUI listeners. Each constructor fills a
 * single payload (a certificate list, CA info or security settings) and leaves the others null,
 * while error text and status are set afterwards through setters.
 */
package vrts.nbu.admin.icache.certificatemgmt.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;

/**
 * 
 * The notifications sent by the portal listeners to notify the
 * registered event listeners(in gui) for fecth certificates or revoke certificates events.
 *
 */
public class CertificateMgmtEvent extends EventObject {
    private static final long serialVersionUID = 1L;
	ArrayList<CertificateInfo> certificateList;
    String m_errorMessage;
    SecuritySettingsInfo securitySettingsInfo;
    /**
     * Stays 0 until setStatusCode is called.
     */
    int m_status;
    CertificateAuthorityInfo certificateAuthorityInfo;

    /**
     * The parameter is a raw ArrayList, so element types are not checked here, yet
     * getCertificateList hands it back as CertificateInfo items.
     */
    public CertificateMgmtEvent(Object source, ArrayList certificateList) {
        super(source);
        this.certificateList = certificateList;
    }
    
    public CertificateMgmtEvent(Object source, CertificateAuthorityInfo certificateAuthorityInfo) {
		super(source);
		this.certificateAuthorityInfo = certificateAuthorityInfo;
	}

    public CertificateMgmtEvent(Object source, SecuritySettingsInfo securitySettingsInfo) {
        super(source);
        this.securitySettingsInfo = securitySettingsInfo;
    }

    /**
     * Leaves every payload null; callers fill in security settings, error text or status through
     * the setters.
     */
    public CertificateMgmtEvent(Object source) {
        super(source);
    }

    public SecuritySettingsInfo getSecuritySettings() {
        return securitySettingsInfo;
    }

    public void setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) {
        this.securitySettingsInfo = securitySettingsInfo;
    }

    public ArrayList<CertificateInfo> getCertificateList() {
        return certificateList;
    }

    public void setErrorString(Object errorMessage) {
        // Stores the argument's toString result, so a null argument throws NullPointerException.
        m_errorMessage = errorMessage.toString();
    }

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
     * Null unless the CA constructor was used.
     */
    public CertificateAuthorityInfo getCertificateAuthorityInfo() {
		return certificateAuthorityInfo;
	}
}
