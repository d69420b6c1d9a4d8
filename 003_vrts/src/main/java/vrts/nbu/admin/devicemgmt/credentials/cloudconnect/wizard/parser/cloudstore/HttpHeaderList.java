package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element ref="{}HttpHeader" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "httpHeader"
})
@XmlRootElement(name = "HttpHeaderList")
public class HttpHeaderList {

    // This field stays null until getHttpHeader or the copy constructor creates the list. An
    // unmarshalled document with no HttpHeader elements may leave it null.
    @XmlElement(name = "HttpHeader")
    protected List<HttpHeader> httpHeader;

    // Makes a deep copy in which every header is copied through HttpHeader(HttpHeader). A null
    // temp leaves the list null. A non-null temp always yields a list, possibly empty. A null
    // element inside temp's list would throw.
    public HttpHeaderList(HttpHeaderList temp) {
        if (temp != null){
            this.httpHeader = new ArrayList<HttpHeader>();
            if (temp.httpHeader != null){
                for (HttpHeader header: temp.httpHeader){
                    this.httpHeader.add(new HttpHeader(header));
                }
            }
        }
    }

    // JAXB needs this no-arg constructor to create instances while unmarshalling.
    public HttpHeaderList() {
        super();
    }
    /**
     * Gets the value of the httpHeader property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the httpHeader property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getHttpHeader().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HttpHeader }
     * 
     * 
     */
    public List<HttpHeader> getHttpHeader() {
        // The list is created on first access, so callers never see null and can add to the
        // returned live list directly.
        if (httpHeader == null) {
            httpHeader = new ArrayList<HttpHeader>();
        }
        return this.httpHeader;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="Key" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Value" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Level" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Fixed" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="PossibleValues" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Redirected" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class HttpHeader {

        /**
         * The attribute names are case-sensitive and must match the XML, such as "Key" and
         * "Value". Renaming them here would silently leave the fields null after parsing.
         */
        @XmlAttribute(name = "Key")
        protected String key;
        @XmlAttribute(name = "Value")
        protected String value;
        @XmlAttribute(name = "Level")
        protected String level;
        @XmlAttribute(name = "Fixed")
        protected String fixed;
        @XmlAttribute(name = "PossibleValues")
        protected String possibleValues;
        @XmlAttribute(name = "Redirected")
        protected String redirected;

        public HttpHeader() {
            super();    
        }

        /**
         * Copies field by field. The strings are shared, which is harmless because strings are
         * immutable. header must be non-null or this throws.
         */
        public HttpHeader(HttpHeader header){
            this.key = header.key;
            this.value = header.value;
            this.level = header.level;
            this.fixed = header.fixed;
            this.possibleValues = header.possibleValues;
            this.redirected = header.redirected;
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
         * Gets the value of the level property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLevel() {
            return level;
        }

        /**
         * Sets the value of the level property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLevel(String value) {
            this.level = value;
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
         * Gets the value of the redirected property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getRedirected() {
            return redirected;
        }

        /**
         * Sets the value of the redirected property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setRedirected(String value) {
            this.redirected = value;
        }
        /**
         * The comparison is textual, not numeric. "2.5" and "2.6.0" give true, "3.0" gives false,
         * and "2.10" also gives true because '1' sorts before '6'. An empty string gives true as
         * well.
         */
        public boolean isRedirected() {
            // true when a redirect version is set and sorts at or below "2.6.0" (case-insensitive string compare)
            return ((redirected != null) && (redirected.compareToIgnoreCase("2.6.0") <= 0));
        }


    }

}
