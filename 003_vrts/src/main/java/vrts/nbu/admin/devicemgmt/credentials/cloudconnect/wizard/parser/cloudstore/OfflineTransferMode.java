package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Fixed" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PossibleValues" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SupportedStorageClasses" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "OfflineTransferMode")
public class OfflineTransferMode {

    /**
     * These fields map one-to-one onto XML attributes with case-sensitive names. Fixed,
     * PossibleValues and SupportedStorageClasses are held as raw strings and are not parsed here.
     */
    @XmlAttribute(name = "DisplayName")
    protected String displayName;
    @XmlAttribute(name = "Key")
    protected String key;
    @XmlAttribute(name = "Value")
    protected String value;
    @XmlAttribute(name = "Fixed")
    protected String fixed;
    @XmlAttribute(name = "PossibleValues")
    protected String possibleValues;
    @XmlAttribute(name = "SupportedStorageClasses")
    protected String supportedStorageClasses;

    /**
     * JAXB needs this no-arg constructor to create instances while unmarshalling.
     */
    public OfflineTransferMode() {
        super();    
    }
    
    /**
     * A null argument yields an object whose fields are all null, without throwing, unlike
     * HttpHeader's copy constructor. Otherwise every attribute is copied, and the strings are
     * shared.
     */
    public OfflineTransferMode(OfflineTransferMode offlineTransferMode){
        if (offlineTransferMode != null){
            this.displayName = offlineTransferMode.displayName;
            this.key = offlineTransferMode.key;
            this.value = offlineTransferMode.value;
            this.fixed = offlineTransferMode.fixed;
            this.possibleValues = offlineTransferMode.possibleValues;
            this.supportedStorageClasses = offlineTransferMode.supportedStorageClasses;
        }

    }
    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the fixed property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFixed() {
        return fixed;
    }

    /**
     * Sets the value of the fixed property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFixed(String value) {
        this.fixed = value;
    }

    /**
     * Gets the value of the possibleValues property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPossibleValues() {
        return possibleValues;
    }

    /**
     * Sets the value of the possibleValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPossibleValues(String value) {
        this.possibleValues = value;
    }

    /**
     * Gets the value of the supportedStorageClasses property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSupportedStorageClasses() {
        return supportedStorageClasses;
    }

    /**
     * Sets the value of the supportedStorageClasses property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupportedStorageClasses(String value) {
        this.supportedStorageClasses = value;
    }

}
