/*
 * Holds the proxy authentication type, user name and password, bound through JAXB to the XML
 * attributes AuthType, UserName and Password; all three default to empty strings.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB reads and writes the fields directly, so the getters and setters play no
 * part in marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")  // NO I18N
public class AuthDetail {
    
    @XmlAttribute(name = "AuthType")
    protected String proxyAuthType = "";
    @XmlAttribute(name = "Password")
    protected String proxyPassword = "";
    @XmlAttribute(name = "UserName")
    protected String proxyUsername = "";
    
    public AuthDetail() {
        proxyAuthType = "";
        proxyPassword = "";
        proxyUsername = "";
    }
    
    /**
     * Copies the three string references from the source; a null source leaves the empty-string
     * defaults in place.
     */
    public AuthDetail(AuthDetail proxyAuthDetail) {
        if(proxyAuthDetail != null) {
            this.proxyAuthType = proxyAuthDetail.proxyAuthType;
            this.proxyPassword = proxyAuthDetail.proxyPassword;
            this.proxyUsername = proxyAuthDetail.proxyUsername;
        }
    }
    
    public void setProxyAuthType(String atype) {
        this.proxyAuthType = atype;
    }
    
    public String getProxyAuthType() {
        return this.proxyAuthType;
    }
    
    public void setProxyUsername(String uname) {
        this.proxyUsername = uname;
    }
    
    public String getProxyUsername() {
        return this.proxyUsername;
    }
    
    public void setProxyPassword(String passwd) {
        this.proxyPassword = passwd;
    }
    
    public String getProxyPassword() {
        return this.proxyPassword;
    }
}
