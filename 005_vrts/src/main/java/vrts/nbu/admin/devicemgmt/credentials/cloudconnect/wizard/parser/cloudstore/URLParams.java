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
 * Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}URLParam" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "urlParam"
})
@XmlRootElement(name = "URLParams")
public class URLParams {

    // One entry per URLParam child, in document order. The schema fragment above requires at least
    // one, since minOccurs defaults to 1, but nothing here enforces it. An instance with an empty
    // list still marshals as an empty URLParams element.
    @XmlElement(name = "URLParam")
    protected List<URLParams.URLParam> urlParam;
    

    /**
     * Instantiates a new URL params.
     *
     * @param urlParams the url params
     */
    public URLParams(URLParams urlParams) {
        super();
        // A null source leaves the list null, so getURLParam later returns a new empty list.
        if(urlParams != null){
        	// The copy always owns its list, even when the source has none.
        	this.urlParam = new ArrayList<URLParam> ();
        	// getURLParam creates a list when absent, so this always passes and may give the
        	// source an empty list, which writes no URLParam elements.
        	if(urlParams.getURLParam() !=null){
            	for(URLParam temp : urlParams.getURLParam()){
            		// Each entry is copied so the two lists share no URLParam objects.
            		this.urlParam.add(new URLParam(temp));
            	}
        	}        	
        }        
	}
    
    /**
     * Instantiates a new URL params.
     */
    public URLParams() {
        // Needed by JAXB to create instances while unmarshalling, since a copy constructor is
        // declared.
        super();
    }

    /**
     * Gets the value of the urlParam property.
     * 
     */
    public List<URLParams.URLParam> getURLParam() {
        // Created on first access. The returned list is live.
        if (urlParam == null) {
            urlParam = new ArrayList<URLParams.URLParam>();
        }
        return this.urlParam;
    }

    /**
     * The Class URLParam.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class URLParam {

        /**
         * All five attributes are Strings. DataType and MaxLength are not checked against Value
         * here.
         */
        @XmlAttribute(name = "Name")
        protected String name;
        @XmlAttribute(name = "DataType")
        protected String dataType;
        @XmlAttribute(name = "MaxLength")
        protected String maxLength;
        @XmlAttribute(name = "DisplayName")
        protected String displayName;
        @XmlAttribute(name = "Value")
        protected String value;
        
        /**
         * Needed by JAXB, as the copy constructor removes the implicit no-argument constructor.
         */
        public URLParam() {
			super();
		}

		/**
         * Instantiates a new URL param.
         *
         * @param urlParam the url param
         */
        public URLParam(URLParam urlParam) {
            super();
            // A null source gives a URLParam with all fields null.
            if(urlParam != null){
            	this.name = urlParam.name;
                this.dataType = urlParam.dataType;
                this.maxLength = urlParam.maxLength;
                this.displayName = urlParam.displayName;
                this.value = urlParam.value;
            }
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
        
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
        
            this.name = value;
        }

        /**
         * Gets the value of the dataType property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDataType() {
        
            return dataType;
        }

        /**
         * Sets the value of the dataType property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDataType(String value) {
        
            this.dataType = value;
        }

        /**
         * Gets the value of the maxLength property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMaxLength() {
        
            return maxLength;
        }

        /**
         * Sets the value of the maxLength property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMaxLength(String value) {
        
            this.maxLength = value;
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

    }

}
