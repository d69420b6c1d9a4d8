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
 * The Class Method.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "methodParam",
    "urlParams",
    "methodGroup"
})
@XmlRootElement(name = "Method")
public class Method {

    // propOrder, not declaration order, fixes the element order on output: MethodParam elements
    // first, then URLParams, then MethodGroup.
    @XmlElement(name = "MethodGroup")
    protected List<Method.MethodGroup> methodGroup;
    @XmlElement(name = "MethodParam")
    protected List<Method.MethodParam> methodParam;
    @XmlElement(name = "URLParams")
    protected URLParams urlParams;
    // Name is an attribute, so propOrder does not list it.
    @XmlAttribute(name = "Name")
    protected String name;

    /**
     * Instantiates a new Method
     *
     * @param method the Method
     */
    public Method(Method method) {
    	// A null source leaves all fields null.
    	if(method != null){
	    	// The copy always gets its own MethodParam list, empty if the source has none.
	    	this.methodParam = new ArrayList<MethodParam> ();
	    	// getMethodParam creates a list when absent, so this test always passes and may give
	    	// the source an empty list. An empty list writes no elements, so the source's XML is
	    	// unchanged.
	    	if(method.getMethodParam() !=null){
	        	for(MethodParam temp : method.getMethodParam()){
	        		this.methodParam.add(new MethodParam(temp));
	        	}
	    	}	        	
	    	// For the same reason the copy always gets its own MethodGroup list, and the source
	    	// may gain an empty one.
	    	if(method.getMethodGroup() !=null){
	    		this.methodGroup = new ArrayList<MethodGroup> ();
	        	for(MethodGroup temp : method.getMethodGroup()){
	        		this.methodGroup.add(new MethodGroup(temp));
	        	}
	       }
	    	
	        // getURLParams creates an empty URLParams on the source when absent, so this test
	        // always passes. The source then marshals an empty URLParams element it did not have
	        // before.
	        if(method.getURLParams() !=null){
	        	// The field is read directly. The getter above has already made it non-null.
	        	this.urlParams = new URLParams(method.urlParams);      	
	    	}        
	        // Name is a String, so sharing the reference is enough.
	        this.name = method.name;
    	}        
	}

	/**
	 * Instantiates a new method.
	 */
	public Method() {
		// Needed by JAXB, since the copy constructor removes the implicit one.
		super();
	}
    /**
     * Gets the value of the methodParam property. 
     * 
     */
    public List<Method.MethodParam> getMethodParam() {
        // Created on first access. The returned list is live.
        if (methodParam == null) {
            methodParam = new ArrayList<Method.MethodParam>();
        }
        return this.methodParam;
    }

    /**
     * Gets the value of the methodGroup property. 
     * 
     */
    public List<Method.MethodGroup> getMethodGroup() {
        if (methodGroup == null) {
            methodGroup = new ArrayList<Method.MethodGroup>();
        }
        return this.methodGroup;
    }

    /**
     * Gets the value of the urlParams property.
     * 
     * @return
     *     possible object is
     *     {@link URLParams }
     *     
     */
    public URLParams getURLParams() {
    	// Any call creates an empty URLParams, after which marshaling writes an empty URLParams
    	// element.
    	if(this.urlParams == null){
    		this.urlParams = new URLParams();
    	}
        return urlParams;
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
     * The Class MethodGroup.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "methodParam"
    })
    public static class MethodGroup {

        @XmlElement(name = "MethodParam")
        protected List<Method.MethodParam> methodParam;
        @XmlAttribute(name = "Name")
        protected String name;
        
        
        /**
         * Instantiates a new method group.
         */
        public MethodGroup() {
        	// Unlike the other classes, this one starts with an empty list, so getMethodParam
        	// finds it already present.
        	methodParam = new ArrayList<Method.MethodParam>();
        }
        
        /**
         * Instantiates a new method group.
         *
         * @param methodGroup the method group
         */
        public MethodGroup(MethodGroup methodGroup) {
        	// A null source leaves the name and list null.
        	if(methodGroup != null){
	        	this.methodParam = new ArrayList<MethodParam> ();
	        	// Always passes, because the getter creates the list when absent.
	        	if(methodGroup.getMethodParam() !=null){
	            	for(MethodParam temp : methodGroup.getMethodParam()){
	            		this.methodParam.add(new MethodParam(temp));
	            	}
	        	}
	        	this.name = methodGroup.name;       
        	}
    	}

        /**
         * Gets the value of the methodParam property. 
         * 
         */
        public List<Method.MethodParam> getMethodParam() {
            if (methodParam == null) {
                methodParam = new ArrayList<Method.MethodParam>();
            }
            return this.methodParam;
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

    }


    /**
     * The Class MethodParam.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MethodParam {

        /**
         * Mandatory, MaxLength and Order are kept as text. Nothing here checks or converts them.
         */
        @XmlAttribute(name = "Name")
        protected String name;
        @XmlAttribute(name = "DisplayName")
        protected String displayName;
        @XmlAttribute(name = "Mandatory")
        protected String mandatory;
        @XmlAttribute(name = "DataType")
        protected String dataType;
        @XmlAttribute(name = "MaxLength")
        protected String maxLength;
        @XmlAttribute(name = "Value")
        protected String value;
        @XmlAttribute(name = "Order")
        protected String order;
        @XmlAttribute(name = "PossibleValues")
        protected String possibleValues;

        
        /**
         * Instantiates a new method param.
         *
         * @param methodParam the method param
         */
        public MethodParam(MethodParam methodParam) {
        	// A null source leaves every field null instead of throwing.
        	if(methodParam != null){
	    		this.name = methodParam.name;
	            this.displayName = methodParam.displayName;
	            this.mandatory = methodParam.mandatory;
	            this.dataType = methodParam.dataType;
	            this.maxLength = methodParam.maxLength;
	            this.value = methodParam.value;
	            this.order = methodParam.order;
	            this.possibleValues = methodParam.possibleValues;
        	}      
        }
        
        /**
         * Instantiates a new method param.
         */
        public MethodParam() {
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

		
        /**
         * Gets the value of the order property.
         *
         * @return the order
         */
        public String getOrder() {
			return order;
		}

		/**
		 * Sets the value of the order property.
		 *
		 * @param order the order to set
		 */
		public void setOrder(String order) {
			this.order = order;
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
         * Gets the value of the mandatory property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMandatory() {
        
            return mandatory;
        }

        /**
         * Sets the value of the mandatory property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMandatory(String value) {
        
            this.mandatory = value;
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
