/*
 * JAXB-bound root for a NewDataSet element, whose HttpHeaderList and Cloudstore children are
 * gathered into one mixed list in document order.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class CloudstoreDataSet, bound to the NewDataSet element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "httpHeaderListOrCloudstore"
})
@XmlRootElement(name = "NewDataSet")
public class CloudstoreDataSet {

    // The element name of each child picks its Java type, so after unmarshalling each entry is
    // either an HttpHeaderList or a Cloudstore, and callers must check the type.
    @XmlElements({
        @XmlElement(name = "HttpHeaderList", type = HttpHeaderList.class),
        @XmlElement(name = "Cloudstore", type = Cloudstore.class)
    })
    protected List<Object> httpHeaderListOrCloudstore;

    /**
     * Gets the value of the httpHeaderListOrCloudstore property.
     */
    public List<Object> getHttpHeaderListOrCloudstore() {
        // The list is created on first access, so a NewDataSet with no children yields an empty
        // list rather than null, and callers can add to it directly.
        if (httpHeaderListOrCloudstore == null) {
        	httpHeaderListOrCloudstore = new ArrayList<Object>();
        }
        return this.httpHeaderListOrCloudstore;
    }

}
