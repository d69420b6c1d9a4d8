/*
 * Holds one host list record, with a name, IP address, gateway, role, DNS search order and network
 * id, and converts it to and from XML. The role is stored as an int but written as text through
 * ROLE_TYPE.getStringVal and read back with ROLE_TYPE.getIntVal, so the two ends rely on that
 * mapping agreeing. Setters mark the record dirty, while readXml fills fields directly and leaves
 * the flag unchanged. toString gives the name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class HostList implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_HostList";

    /**
     * Each column constant is the table name plus the field name.
     */
    public static final String c_Id = "BmrDba.BMR_HostList.Id";
    public static final String c_Name = "BmrDba.BMR_HostList.Name";
    public static final String c_IPAddress = "BmrDba.BMR_HostList.IPAddress";
    public static final String c_Gateway = "BmrDba.BMR_HostList.Gateway";
    public static final String c_Role = "BmrDba.BMR_HostList.Role";
    public static final String c_DNSSearchOrder = "BmrDba.BMR_HostList.DNSSearchOrder";
    public static final String c_NetworkId = "BmrDba.BMR_HostList.NetworkId";

    protected long 	m_Id;
    protected String 	m_Name;
    /**
     * The address and gateway are stored as longs and written to XML as numbers with no
     * formatting.
     */
    protected long 	m_IPAddress;
    protected long 	m_Gateway;
    /**
     * The role is an int code; only its text form from ROLE_TYPE appears in XML.
     */
    protected int 	m_Role;
    protected int 	m_DNSSearchOrder;
    protected long 	m_NetworkId;

    public long getId() {
        return m_Id;
    }

    public void setId (long aId) {
        m_Id = aId;

        // Like every setter here, this marks the record dirty even when the value is unchanged.
        m_dirty = true;
    }

    public String getName() {
        return m_Name;
    }

    /**
     * Returns the name as it is, which is null until a name has been set or read.
     */
    public String toString () {
	return m_Name;
    }

    public void setName (String aName) {
        m_Name = aName;

        m_dirty = true;
    }

    public long getIPAddress() {
        return m_IPAddress;
    }

    public void setIPAddress (long aIPAddress) {
        m_IPAddress = aIPAddress;

        m_dirty = true;
    }

    public long getGateway() {
        return m_Gateway;
    }

    public void setGateway (long aGateway) {
        m_Gateway = aGateway;

        m_dirty = true;
    }

    public int getRole() {
        return m_Role;
    }

    public void setRole (int aRole) {
        m_Role = aRole;

        m_dirty = true;
    }

    public int getDNSSearchOrder() {
        return m_DNSSearchOrder;
    }

    public void setDNSSearchOrder (int aDNSSearchOrder) {
        m_DNSSearchOrder = aDNSSearchOrder;

        m_dirty = true;
    }

    public long getNetworkId() {
        return m_NetworkId;
    }

    public void setNetworkId (long aNetworkId) {
        m_NetworkId = aNetworkId;

        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml (XmlParser xmlParser) {
        // Appends a HostList element under the parser's current element, with one child per field
        // in declaration order; it always returns 0.
        Element newElement = xmlParser.appendElement (xmlParser.getElement() , new String ("HostList"));

        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        xmlParser.appendValue (newElement, new String ("Name"), m_Name);
        xmlParser.appendValue (newElement, new String ("IPAddress"), m_IPAddress);
        xmlParser.appendValue (newElement, new String ("Gateway"), m_Gateway);
        // The role code is converted to text here and restored by ROLE_TYPE.getIntVal in readXml.
        xmlParser.appendValue (newElement, new String ("Role"), ROLE_TYPE.getStringVal(m_Role));
        xmlParser.appendValue (newElement, new String ("DNSSearchOrder"), m_DNSSearchOrder);
        xmlParser.appendValue (newElement, new String ("NetworkId"), m_NetworkId);
 
        return 0;
    }

    protected int readXml (Element node, XmlParser xmlParser) {
        Element curNode = null;
        List nodes = null;
        
        // A null node changes nothing; children can arrive in any order, missing ones keep their
        // old values, and a repeated child overwrites the earlier one.
        if ( null != node ) {
            nodes = node.getChildren ();
            for (Iterator i = nodes.listIterator(); i.hasNext(); ) {
                curNode = (Element) i.next ();

                if ( "Id".equals(curNode.getName()) ) {
                    m_Id = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Name".equals(curNode.getName()) ) {
                    m_Name = xmlParser.copyNodeValueToString  (curNode);
                }
                else if ( "IPAddress".equals(curNode.getName()) ) {
                    m_IPAddress = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Gateway".equals(curNode.getName()) ) {
                    m_Gateway = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Role".equals(curNode.getName()) ) {
                    m_Role = ROLE_TYPE.getIntVal(xmlParser.copyNodeValueToString  (curNode));
                }
                else if ( "DNSSearchOrder".equals(curNode.getName()) ) {
                    m_DNSSearchOrder = xmlParser.copyNodeValueToint  (curNode);
                }
                else if ( "NetworkId".equals(curNode.getName()) ) {
                    m_NetworkId = xmlParser.copyNodeValueTolong  (curNode);
                }
                else {
                    // Other child names are printed to standard error and skipped.
                    java.lang.System.err.println ("Unknown node type " + curNode.getName() );
                }
            }
        }

        return 0;
    }
}
