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
 * The Class HttpHeaderList.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "httpHeader"
})
@XmlRootElement(name = "HttpHeaderList")
public class HttpHeaderList {

    // Each repeated HttpHeader child element becomes one entry, in document order.
    @XmlElement(name = "HttpHeader")
    protected List<HttpHeaderList.HttpHeader> httpHeader;
    
    /**
     * Instantiates a new http header list.
     *
     * @param headerList the header list
     */
    public HttpHeaderList(HttpHeaderList headerList) {
    	// A null source leaves the list null, which the getter later turns into an empty list.
    	// Either way no HttpHeader elements are written.
    	if(headerList != null){
	    	httpHeader = new ArrayList<HttpHeaderList.HttpHeader> ();
	        // A source with no list still gives this copy its own empty list.
	        if (headerList.httpHeader != null) {
	            for (HttpHeaderList.HttpHeader temp: headerList.httpHeader) {
	            	// Each header is copied so the two lists share no HttpHeader objects.
	            	httpHeader.add(new HttpHeaderList.HttpHeader(temp));
	            }
	        }
    	}
        
    }

    /**
     * Instantiates a new http header list.
     */
	public HttpHeaderList() {
		// Declaring the copy constructor removes the implicit no-argument one, which JAXB needs to
		// create instances while unmarshalling.
		super();
	}

    /**
     * Gets the value of the httpHeader property. 
     * 
     */
    public List<HttpHeaderList.HttpHeader> getHttpHeader() {
        // Created on first access. Callers add to or remove from the returned live list to change
        // what is marshaled.
        if (httpHeader == null) {
            httpHeader = new ArrayList<HttpHeaderList.HttpHeader>();
        }
        return this.httpHeader;
    }


    /**
     * The Class HttpHeader.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class HttpHeader {

        /**
         * All attributes stay Strings. Values such as Fixed and Level are carried as text and
         * never parsed here.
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
        
        /**
         * Instantiates a new http header.
         */
        public HttpHeader() {}
        
        /**
         * Instantiates a new http header.
         *
         * @param header the header
         */
        public HttpHeader(HttpHeader header) {
        	// Unlike the other copy constructors here, a null argument throws
        	// NullPointerException.
        	this.key = header.key;
        	this.value = header.value;
        	this.level = header.level;
        	this.fixed = header.fixed;
        	this.possibleValues = header.possibleValues;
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
         * @return the possibleValues
         */
        public String getPossibleValues() {
			return possibleValues;
		}

		/**
		 * Sets the value of the possibleValues property.
		 *
		 * @param possibleValues the possibleValues to set
		 */
		public void setPossibleValues(String possibleValues) {
			this.possibleValues = possibleValues;
		}

		
    }

}
