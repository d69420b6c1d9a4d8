/*
 * Holds one row tying a Solaris zone id and a network interface id to an IP address, with the
 * table and qualified column names kept as constants, and converts that row to and from XML. All
 * four fields are longs, and the IP address is stored and serialised as that long with no
 * conversion here. Setters raise m_dirty; readXml sets the fields without touching it. writeXml
 * emits the fields as children of a new SolarisZoneNetwork element under the parser's current
 * element, and readXml reads the same child names back from a given element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisZoneNetwork implements IDbId {
      
    /**
     * Objects of this type map to DB objects in the DB table: BMR_SolarisZoneNetwork
     */ 
    public static final String m_TableName = "BmrDba.BMR_SolarisZoneNetwork";
      
    /**
     * Column mapping for field Id
     */ 
    public static final String c_Id = "BmrDba.BMR_SolarisZoneNetwork.Id";
      
    /**
     * Column mapping for field IpAddress
     */ 
    public static final String c_IpAddress = "BmrDba.BMR_SolarisZoneNetwork.IpAddress";
      
    /**
     * Column mapping for field SolarisZoneId
     */ 
    public static final String c_SolarisZoneId = "BmrDba.BMR_SolarisZoneNetwork.SolarisZoneId";
      
    /**
     * Column mapping for field NetworkInterfaceId
     */ 
    public static final String c_NetworkInterfaceId = "BmrDba.BMR_SolarisZoneNetwork.NetworkInterfaceId";
      
    /**
     * Object Definition -- Members
     */ 
    protected long m_Id;
    /**
     * The address is kept as a long, and writeXml and readXml pass it through the parser in that
     * same numeric form.
     */
    protected long m_IpAddress;
    /**
     * Zone and interface ids are plain longs, 0 until assigned.
     */
    protected long m_SolarisZoneId;
    protected long m_NetworkInterfaceId;
      
    /**
     * Accessor functions for all primary keys.
     */ 
    public long getId() { return m_Id; }
    /**
     * Every setter marks the object dirty unconditionally, even for an unchanged value.
     */
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
      
    /**
     * Accessor functions for all class fields.
     */ 
    public long getIpAddress() { return m_IpAddress; }
    public void setIpAddress(long aIpAddress) { m_IpAddress = aIpAddress; m_dirty = true; }
      
    public long getSolarisZoneId() { return m_SolarisZoneId; }
    public void setSolarisZoneId(long aSolarisZoneId) { m_SolarisZoneId = aSolarisZoneId; m_dirty = true; }
      
    public long getNetworkInterfaceId() { return m_NetworkInterfaceId; }
    public void setNetworkInterfaceId(long aNetworkInterfaceId) { m_NetworkInterfaceId = aNetworkInterfaceId; m_dirty = true; }
      
    /**
     * State flags
     */ 
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
      
    /**
     * Read and write to xml built in
     */ 
    protected int writeXml(XmlParser xmlParser) {
        // The element goes under the parser's current element; the children follow as Id,
        // IpAddress, SolarisZoneId, NetworkInterfaceId.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisZoneNetwork"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("IpAddress"), m_IpAddress);
        xmlParser.appendValue(newElement, new String("SolarisZoneId"), m_SolarisZoneId);
        xmlParser.appendValue(newElement, new String("NetworkInterfaceId"), m_NetworkInterfaceId);
        // The result is a fixed 0.
        return 0;
    }
        
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children =  null;

        // Passing null skips all reading and keeps the current field values.
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element)i.next();
                // Each child's name is checked against the four names in turn, and a match copies
                // its text as a long into that field; a duplicated child replaces the earlier
                // value, and a missing one leaves its field as it was.
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "IpAddress") {
                    m_IpAddress = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SolarisZoneId") {
                    m_SolarisZoneId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "NetworkInterfaceId") {
                    m_NetworkInterfaceId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // Any other child name is reported on standard error and ignored, and the
                    // remaining children are still processed.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
    
    
}
