package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB maps the fields themselves and ignores the getters and setters. The four
 * strings become the ProxyType, ProxyHost, ProxyPort and ProxyTunnel attributes, and authDetail
 * becomes the only child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authDetail" })
@XmlRootElement(name = "ProxyServer")
public class ProxyServer {

	/**
	 * This Attribute is defines the type of the proxy server.
	 */
	@XmlAttribute(name = "ProxyType")
	protected String type;

	/**
	 * This Attribute is defines the IP ( Host or FQDN) of the proxy server.
	 */
	@XmlAttribute(name = "ProxyHost")
	protected String ip;

	/**
	 * This Attribute is defines the Port of the proxy server.
	 */
	@XmlAttribute(name = "ProxyPort")
	protected String port;

	/**
	 * This Attribute is defines the Tunnel of the proxy server.
	 */
	@XmlAttribute(name = "ProxyTunnel")
	protected String tunnel;

	/**
	 * This Attribute is defines the AuthDetail of the proxy server.
	 */
	@XmlElement(name = "AuthDetail")
	protected AuthDetail authDetail;

	/**
	 * This Constructor will initialize the ProxyServer object
	 */
	public ProxyServer() {
		// Empty strings rather than null keep these attributes present in the marshalled XML,
		// since JAXB omits attributes whose value is null.
		type = "";
		ip = "";
		port = "";
		tunnel = "3";
		authDetail = new AuthDetail();
	}

	/**
	 *
	 * Copy constructor
	 *
	 * @param proxyServer
	 */
	public ProxyServer(ProxyServer proxyServer) {
		// A null source leaves every field null, including authDetail, unlike the no-argument
		// constructor, which fills in defaults.
		if (proxyServer != null) {
			type = proxyServer.type;
			ip = proxyServer.ip;
			port = proxyServer.port;
			tunnel = proxyServer.tunnel;
			// The AuthDetail instance is shared, not copied, so changing it through either object
			// also changes the other.
			authDetail = proxyServer.getProxyAuthDetail();
		}
	}

	/**
	 *
	 * 
	 * This methods provides the Proxy serve type .
	 * 
	 * @return The proxy type of the proxy server in String format.
	 */
	public String getProxyType() {
		return type;
	}

	/**
	 * 
	 * This methods set the proxy serve type.
	 * 
	 * @param value The proxy type of the proxy server in String format.
	 */
	public void setProxyType(String value) {
		type = value;
	}

	/**
	 * 
	 * 
	 * This methods provides the Proxy serve Host or FQDN.
	 * 
	 * @return The proxy host or FQDN of the proxy server in String format.
	 */
	public String getProxyIP() {
		return ip;
	}

	/**
	 * 
	 * This methods set proxy serve Host or FQDN.
	 * 
	 * @param value The proxy host or FQDN of the proxy server in String format.
	 */
	public void setProxyIP(String value) {
		ip = value;
	}

	/**
	 * 
	 * This methods provides the Proxy serve Port.
	 * 
	 * @return The proxy Port of the proxy server in String format.
	 */
	public String getProxyPort() {
		return port;
	}

	/**
	 * 
	 * This methods set Proxy serve Port.
	 * 
	 * @param value The proxy Port of the proxy server in String format.
	 */
	public void setProxyPort(String value) {
		// The port is kept as text with no range or format check here.
		port = value;
	}

	/**
	 * 
	 * This methods set Proxy serve Tunnel.
	 * 
	 * @param value The proxy Tunnel of the proxy server in String format.
	 */
	public void setProxyTunnel(String value) {
		tunnel = value;
	}

	/**
	 * 
	 * This methods get Proxy serve Tunnel.
	 * 
	 * @return The proxy Tunnel of the proxy server in String format.
	 */
	public String getProxyTunnel() {
		return tunnel;
	}

	/**
	 * 
	 * This methods provides the Proxy serve Authorization details .
	 * 
	 * @return The proxy authorization details of the proxy server.
	 */
	public AuthDetail getProxyAuthDetail() {
		return authDetail;
	}

}
