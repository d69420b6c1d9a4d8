package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Proxy settings are attributes of the ProxyServer element, and authentication is a nested
 * AuthDetail element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
  { "authDetail" })
@XmlRootElement(name = "ProxyServer")
public class ProxyServer
  {
    @XmlAttribute(name = "ProxyType")
    protected String    type;

    @XmlAttribute(name = "ProxyHost")
    protected String    ip;

    @XmlAttribute(name = "ProxyPort")
    protected String    port;

    @XmlAttribute(name = "ProxyTunnel")
    protected String    tunnel;

    @XmlElement(name = "AuthDetail")
    protected AuthDetail authDetail;

    /**
     * Initializes new ProxyServer
     */
    public ProxyServer()
      {
        // Type, host and port start as empty strings, tunnel starts as "2", and authDetail as an
        // empty AuthDetail. The getters therefore return non-null values on a new object.
        this.type = "";
        this.ip = "";
        this.port = "";
        this.tunnel = "2";
        this.authDetail = new AuthDetail();
      }

    /**
     * Initialize new ProxyServer from the other ProxyServer details.
     * @param proxyServer
     */
    public ProxyServer(ProxyServer proxyServer)
      {
        // With a null source every field, including authDetail, stays null, unlike with the
        // no-argument constructor.
        if (proxyServer != null)
          {
            this.type = proxyServer.type;
            this.ip = proxyServer.ip;
            this.port = proxyServer.port;
            this.tunnel = proxyServer.tunnel;

            // This takes the source's AuthDetail object itself, so this server and the source
            // refer to the same instance.
            this.authDetail = proxyServer.getProxyAuthDetail();
          }
      }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProxyType()
      {
        return type;
      }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProxyType(String value)
      {
        this.type = value;
      }

    /**
     * Gets the value of the ip property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProxyIP()
      {
        return ip;
      }

    /**
     * Sets the value of the ip property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProxyIP(String value)
      {
        this.ip = value;
      }

    /**
     * Gets the value of the port property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProxyPort()
      {
        return port;
      }

    /**
     * Sets the value of the port property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProxyPort(String value)
      {
        this.port = value;
      }

    /**
     * Sets the tunnel property
     * 
     * @param value
     *            allowed object is {@link String}
     */
    public void setProxyTunnel(String value)
      {
        this.tunnel = value;
      }

    /**
     * Gets the value of the tunnel property
     * 
     * @return possible object is
     *         {@link String}
     */
    public String getProxyTunnel()
      {
        return tunnel;
      }

    /**
     * Gets authentication details for the http proxy server
     * 
     * @return possible object is
     *         {@link AuthDetail}
     */
    public AuthDetail getProxyAuthDetail()
      {
        return authDetail;
      }
  }
