package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/*
 * Authentication details of the http proxy server
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="AuthType" type="{http://www.w3.org/2001/XMLSchema}string" default="" />
 *       &lt;attribute name="Password" type="{http://www.w3.org/2001/XMLSchema}string" default="" />
 *       &lt;attribute name="UserName" type="{http://www.w3.org/2001/XMLSchema}string" default="" />
 *       &lt;attribute name="Version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class AuthDetail
  {
    /**
     * With field access, JAXB reads and writes these fields directly under the attribute names
     * given here. Renaming a Java field leaves the XML unchanged, but changing a name attribute
     * changes it.
     */
    @XmlAttribute(name = "AuthType")
    protected String            proxyAuthType = "";

    @XmlAttribute(name = "Password")
    protected String            proxyPassword = "";

    @XmlAttribute(name = "UserName")
    protected String            proxyUsername = "";

    @XmlAttribute(name = "Version")
    protected String            proxyVersion = "";

    /**
     * Initializes new AuthDetail
     */
    public AuthDetail()
      {
        // These are empty strings rather than null, so the getters return "" until a value is set.
        // Attributes absent from the XML keep these values when unmarshalled.
        this.proxyAuthType = "";
        this.proxyPassword = "";
        this.proxyUsername = "";
      }

    /**
     * Initializes new AuthDetail from the other AuthDetail details
     * @param proxyAuthDetail
     */
    public AuthDetail(AuthDetail proxyAuthDetail)
      {
        // A null source leaves the empty-string values from the field initializers in place.
        if (proxyAuthDetail != null)
          {
            this.proxyAuthType = proxyAuthDetail.proxyAuthType;
            this.proxyPassword = proxyAuthDetail.proxyPassword;
            this.proxyUsername = proxyAuthDetail.proxyUsername;
          }
      }

    /**
     * Sets AuthType
     * @param atype
     */
    public void setProxyAuthType(String atype)
      {
        this.proxyAuthType = atype;
      }

    /**
     * Retrieves AuthType
     * @return
     */
    public String getProxyAuthType()
      {
        return this.proxyAuthType;
      }

    /**
     * Sets UserName for http proxy authentication
     * @param uname
     */
    public void setProxyUsername(String uname)
      {
        this.proxyUsername = uname;
      }

    /**
     * Retriebes UserName
     * @return
     */
    public String getProxyUsername()
      {
        return this.proxyUsername;
      }

    /**
     * Sets Password for http proxy authentication
     * @param passwd
     */
    public void setProxyPassword(String passwd)
      {
        this.proxyPassword = passwd;
      }

    /**
     * Retrieves Password
     * @return
     */
    public String getProxyPassword()
      {
        return this.proxyPassword;
      }
  }
