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
 * This maps a root HttpHeaderList element holding repeated HttpHeader child elements. JAXB binds
 * the field, not the getter, so the lazy creation in getHttpHeader() does not run during
 * unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
  { "httpHeader" })
@XmlRootElement(name = "HttpHeaderList")
public class HttpHeaderList
  {
    @XmlElement(name = "HttpHeader")
    protected List<HttpHeader> httpHeader;

    /**
     * Initializes new HttpHeaderList from the given one
     * @param other
     */
    public HttpHeaderList(HttpHeaderList other)
      {
        // A null source leaves httpHeader null; getHttpHeader() still returns an empty list in
        // that case.
        if (other != null)
          {
            // A non-null source always yields a non-null list, even when the source's list was
            // never created.
            httpHeader = new ArrayList<HttpHeaderList.HttpHeader>();
            if (other.httpHeader != null)
              {
                for (HttpHeader temp : other.httpHeader)
                  {
                    // Each header is copied, so later changes to headers in this list do not reach
                    // the source.
                    httpHeader.add(new HttpHeader(temp));
                  }
              }
          }
      }

    /**
     * Initializes new HttpHeaderList
     */
    public HttpHeaderList()
      {
      }

    /**
     * Gets the value of the httpHeader property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the httpHeader property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getHttpHeader().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HttpHeaderList.HttpHeader }
     * 
     * 
     */
    public List<HttpHeader> getHttpHeader()
      {
        // The list is created on first access so callers can always add to the result. A null or
        // empty list writes no HttpHeader elements.
        if (httpHeader == null)
          {
            httpHeader = new ArrayList<HttpHeader>();
          }
        return this.httpHeader;
      }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class HttpHeader
      {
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

        /**
         * Initialized new HttpHeader
         */
        public HttpHeader()
          {
          }

        /**
         * Initialized new Httpheader from another one
         * @param header
         */
        public HttpHeader(HttpHeader header)
          {
            // header must be non-null. All six attributes are Strings, so the copy shares no
            // mutable state with the source.
            key = header.key;
            value = header.value;
            level = header.level;
            fixed = header.fixed;
            possibleValues = header.possibleValues;
            redirected = header.redirected;
          }

        /**
         * Retrieves the value of key attribute
         */
        public String getKey()
          {
            return key;
          }

        /**
         * Sets the value of key attribute
         */
        public void setKey(String value)
          {
            this.key = value;
          }

        /**
         * Retrieves the value of value attribute
         */
        public String getValue()
          {
            return value;
          }

        /**
         * Sets the value of value attribute
         * 
         */
        public void setValue(String value)
          {
            this.value = value;
          }

        /**
         * Retrieves the value of level attribute
         * 
         */
        public String getLevel()
          {
            return level;
          }

        /**
         * Sets the value of level attribute
         * 
         */
        public void setLevel(String value)
          {
            this.level = value;
          }

        /**
         * Retrieves the value of fixed attribute
         * 
         */
        public String getFixed()
          {
            return fixed;
          }

        /**
         * Sets the value of fixed attribute
         * 
         */
        public void setFixed(String value)
          {
            this.fixed = value;
          }

        /**
         * Retrieves the value of possibleValues attribute
         * 
         */
        public String getPossibleValues()
          {
            return possibleValues;
          }

        /**
         * Sets the value of possibleValues attribute
         * 
         */
        public void setPossibleValues(String value)
          {
            this.possibleValues = value;
          }

        /**
         * Retrieves the value of redirected attribute
         * 
         */
        public String getRedirected()
          {
            return redirected;
          }

        /**
         * Sets the value of redirected attribute
         * 
         */
        public void setRedirected(String value)
          {
            this.redirected = value;
          }
      }
  }
