/*
 * Binds the HttpHeaderList XML element through JAXB: the root element owns a list of HttpHeader
 * entries, and each entry carries its data only as string attributes. JAXB fills the fields
 * directly. The copy constructors build a deep copy, so a copied list can be edited without
 * touching its source, and getHttpHeader creates the list on first use.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"httpHeader"})
@XmlRootElement(name="HttpHeaderList")
public class HttpHeaderList
{
    
    // Null until unmarshalling finds an HttpHeader element, getHttpHeader is called, or the copy
    // constructor runs with a non-null source.
    @XmlElement(name="HttpHeader")
    protected List<HttpHeader> httpHeader;
    
    // A null ref leaves the list null, while a non-null ref without a list yields an empty list.
    // Each element goes through HttpHeader(HttpHeader), so a null element would throw
    // NullPointerException.
    public HttpHeaderList(HttpHeaderList ref)
    {
    	if (ref != null) {
    		this.httpHeader = new ArrayList<>();
    		if (ref.httpHeader != null) {
    			for (HttpHeader temp : ref.httpHeader) {
    				this.httpHeader.add(new HttpHeader(temp));
    			}
    		}
    	}
    }    
    public HttpHeaderList(){}
    
    // Returns the live list, not a copy, so callers add or remove headers through it.
    public List<HttpHeader> getHttpHeader()
    {
        if (this.httpHeader == null) {
            this.httpHeader = new ArrayList<HttpHeader>();
        }
        return this.httpHeader;
    }
    
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="")
    public static class HttpHeader{
        
        @XmlAttribute(name="Key")
        protected String key;
        @XmlAttribute(name="Value")
        protected String value;
        @XmlAttribute(name="Level")
        protected String level;
        @XmlAttribute(name="Fixed")
        protected String fixed;
        @XmlAttribute(name="PossibleValues")
        protected String possibleValues;
        @XmlAttribute(name="Redirected")
        protected String redirected;
        
        public HttpHeader(){}
        /**
         * Copies every attribute field. hd must be non-null because it is dereferenced without a
         * check. Sharing the immutable strings is enough for an independent copy.
         */
        public HttpHeader(HttpHeader hd) 
        {
        	this.key = hd.key;
        	this.value = hd.value;
        	this.level = hd.level;
        	this.fixed = hd.fixed;
        	this.possibleValues = hd.possibleValues;
        	this.redirected = hd.redirected;
        }
        public String getKey()
        {
            return this.key;
        }
        
        public void setKey(final String value)
        {
            this.key = value;
        }

        public String getValue()
        {
            return this.value;
        }
        
        public void setValue(final String value)
        {
            this.value = value;
        }      
        public String getLevel()
        {
            return this.level;
        }
        
        public void setLevel(final String value)
        {
            this.level = value;
        }
        public String getFixed()
        {
            return this.fixed;
        }
        
        public void setFixed(final String value)
        {
            this.fixed = value;
        }        
        public String getPossibleValues()
        {
            return this.possibleValues;
        }
        
        public void setPossibleValues(final String value)
        {
            this.possibleValues = value;
        } 
        
        public String getRedirected()
        {
            return this.redirected;
        }
        
        public void setRedirected(final String value)
        {
            this.redirected = value;
        }
        
        /**
         * Compares the Redirected attribute as text, not as numbers, and ignores case: "2.7.0" and
         * "2.6.1" give true, "3.0" gives false, and a missing attribute gives false.
         */
        public boolean isRedirected() {
        	return ((redirected != null) && (redirected.compareToIgnoreCase("2.7.0") <= 0));
        }
    }
}
