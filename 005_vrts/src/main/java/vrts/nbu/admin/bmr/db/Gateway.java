/*
 * Holds one gateway record: an id, an IP address, a destination network and netmask, a metric and
 * a network interface id, with conversion to and from XML. Addresses and masks are kept as long
 * numbers both in memory and in XML, while the metric is a string. Setters raise the dirty flag,
 * and readXml sets fields directly and leaves the flag alone. writeXml and readXml share element
 * names, so one can read what the other wrote.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Gateway implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_Gateway";

    /**
     * Column names qualified by the table name, one for each field below.
     */
    public static final String c_Id = "BmrDba.BMR_Gateway.Id";
    public static final String c_IpAddress = "BmrDba.BMR_Gateway.IpAddress";
    public static final String c_DestNetwork = "BmrDba.BMR_Gateway.DestNetwork";
    public static final String c_DestNetmask = "BmrDba.BMR_Gateway.DestNetmask";
    public static final String c_Metric = "BmrDba.BMR_Gateway.Metric";
    public static final String c_NetworkInterfaceId = "BmrDba.BMR_Gateway.NetworkInterfaceId";

    protected long 	m_Id;
    /**
     * The address, network and mask are plain longs; nothing here converts them to another form,
     * and the XML carries the raw number.
     */
    protected long 	m_IpAddress;
    protected long 	m_DestNetwork;
    protected long 	m_DestNetmask;
    /**
     * The metric is text, not a number, so it is read with the string converter and may be null.
     */
    protected String 	m_Metric;
    protected long 	m_NetworkInterfaceId;

    public long getId() {
        return m_Id;
    }

    public void setId (long aId) {
        m_Id = aId;

        // Marks the record as changed on every call, whatever the value.
        m_dirty = true;
    }

    public long getIpAddress() {
        return m_IpAddress;
    }

    public void setIpAddress (long aIpAddress) {
        m_IpAddress = aIpAddress;

        m_dirty = true;
    }

    public long getDestNetwork() {
        return m_DestNetwork;
    }

    public void setDestNetwork (long aDestNetwork) {
        m_DestNetwork = aDestNetwork;

        m_dirty = true;
    }

    public long getDestNetmask() {
        return m_DestNetmask;
    }

    public void setDestNetmask (long aDestNetmask) {
        m_DestNetmask = aDestNetmask;

        m_dirty = true;
    }

    public String getMetric() {
        return m_Metric;
    }

    public void setMetric (String aMetric) {
        m_Metric = aMetric;

        m_dirty = true;
    }

    public long getNetworkInterfaceId() {
        return m_NetworkInterfaceId;
    }

    public void setNetworkInterfaceId (long aNetworkInterfaceId) {
        m_NetworkInterfaceId = aNetworkInterfaceId;

        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml (XmlParser xmlParser) {
        // Adds a Gateway element under the parser's current element with one child per field; it
        // always returns 0.
        Element newElement = xmlParser.appendElement (xmlParser.getElement() , new String ("Gateway"));

        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        xmlParser.appendValue (newElement, new String ("IpAddress"), m_IpAddress);
        xmlParser.appendValue (newElement, new String ("DestNetwork"), m_DestNetwork);
        xmlParser.appendValue (newElement, new String ("DestNetmask"), m_DestNetmask);
        xmlParser.appendValue (newElement, new String ("Metric"), m_Metric);
        xmlParser.appendValue (newElement, new String ("NetworkInterfaceId"), m_NetworkInterfaceId);
 
        return 0;
    }

    protected int readXml (Element node, XmlParser xmlParser) {
        Element curNode = null;
        List nodes = null;
        
        // Null input leaves the fields as they were; children can come in any order, absent ones
        // keep their old values, and a duplicate overwrites the earlier one.
        if ( null != node ) {
            nodes = node.getChildren ();
            for (Iterator i = nodes.listIterator(); i.hasNext(); ) {
                curNode = (Element) i.next ();

                if ( "Id".equals(curNode.getName()) ) {
                    m_Id = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "IpAddress".equals(curNode.getName()) ) {
                    m_IpAddress = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "DestNetwork".equals(curNode.getName()) ) {
                    m_DestNetwork = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "DestNetmask".equals(curNode.getName()) ) {
                    m_DestNetmask = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Metric".equals(curNode.getName()) ) {
                    m_Metric = xmlParser.copyNodeValueToString  (curNode);
                }
                else if ( "NetworkInterfaceId".equals(curNode.getName()) ) {
                    m_NetworkInterfaceId = xmlParser.copyNodeValueTolong  (curNode);
                }
                else {
                    // Unrecognised children go to standard error and are skipped.
                    java.lang.System.err.println ("Unknown node type " + curNode.getName() );
                }
            }
        }

        return 0;
    }
}
