package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class AUTHURL.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "AUTH_URL")
public class AUTHURL {

	/**
	 * Field access binds these fields straight to XML attributes by the names given, so getter
	 * names such as getURL do not affect the XML.
	 */
	@XmlAttribute(name = "Identifier")
	protected String identifier;
	@XmlAttribute(name = "URL")
	protected String url;
	@XmlAttribute(name = "AuthVersion")
	protected String authVersion;
	@XmlAttribute(name = "Name")
	protected String name;
	
	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	
	/**
	 * Instantiates a new AUTH URL.
	 */
	public AUTHURL() {
		
	}
	
	/**
	 * Instantiates a new AUTH URL.
	 *
	 * @param authURL the auth URL
	 */
	public AUTHURL(AUTHURL authURL) {
		// A null source leaves every field null instead of throwing. All fields are Strings, so
		// copying the references gives an independent object.
		if(authURL != null){
			this.identifier = authURL.identifier;
			this.url = authURL.url;
			this.authVersion = authURL.authVersion;
			this.name = authURL.name;
		}
	}
	
	/**
	 * Gets the value of the identifier property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getIdentifier() {
	
		return identifier;
	}

	/**
	 * Sets the value of the identifier property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setIdentifier(String value) {
	
		this.identifier = value;
	}

	/**
	 * Gets the value of the url property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getURL() {
	
		return url;
	}

	/**
	 * Sets the value of the url property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setURL(String value) {
	
		this.url = value;
	}

	/**
	 * Gets the value of the authVersion property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getAuthVersion() {
	
		return authVersion;
	}

	/**
	 * Sets the value of the authVersion property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setAuthVersion(String value) {
	
		this.authVersion = value;
	}

}
