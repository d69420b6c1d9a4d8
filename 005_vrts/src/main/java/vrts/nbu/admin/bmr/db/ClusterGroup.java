/*
 * Holds one cluster-group record with an id, name, identifier, online flag and cluster id, and
 * exposes a getter and setter for each. Each setter marks the object changed. writeXml and readXml
 * carry all five fields to and from an XML element through an XmlParser under matching tag names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ClusterGroup implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_ClusterGroup";
    public static final String c_Id = "BmrDba.BMR_ClusterGroup.Id";
    public static final String c_Name = "BmrDba.BMR_ClusterGroup.Name";
    public static final String c_Identifier = "BmrDba.BMR_ClusterGroup.Identifier";
    public static final String c_Online = "BmrDba.BMR_ClusterGroup.Online";
    public static final String c_ClusterId = "BmrDba.BMR_ClusterGroup.ClusterId";
    protected long m_Id;
    public long getId() {
        return m_Id;
    }
    public void setId(long aId) {
        m_Id = aId;
        m_dirty = true;
    }

    protected String m_Name;
    public String getName() {
        return m_Name;
    }
    /**
     * Returns the raw name, which is null until one is set or read from XML.
     */
    public String toString() { return m_Name; }
    public void setName(String aName) {
        m_Name = aName;
        m_dirty = true;
    }

    protected String m_Identifier;
    public String getIdentifier() {
        return m_Identifier;
    }
    public void setIdentifier(String aIdentifier) {
        m_Identifier = aIdentifier;
        m_dirty = true;
    }

    protected boolean m_Online;
    public boolean getOnline() {
        return m_Online;
    }
    public void setOnline(boolean aOnline) {
        m_Online = aOnline;
        m_dirty = true;
    }

    protected long m_ClusterId;
    public long getClusterId() {
        return m_ClusterId;
    }
    public void setClusterId(long aClusterId) {
        m_ClusterId = aClusterId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false; // set by every setter

    /**
     * Adds a "ClusterGroup" element under the parser's current element, with one child per field
     * in column order. The result is always 0, and m_dirty is neither checked nor cleared.
     */
    protected int writeXml(XmlParser xmlParser) {
        Element newElement;
        newElement = xmlParser.appendElement(xmlParser.getElement(),
                                             new String("ClusterGroup"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Identifier"), m_Identifier);
        xmlParser.appendValue(newElement, new String("Online"), m_Online);
        xmlParser.appendValue(newElement, new String("ClusterId"), m_ClusterId);
        return 0;
    }

    /**
     * A null node returns 0 at once. Otherwise children are handled in document order, so a
     * repeated tag ends with its last value and an absent tag leaves its field unchanged. An
     * unknown tag is reported on standard error without stopping the read. Setters are not used,
     * so reading does not set m_dirty.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        Iterator i = null;
        List children = null;
        if(null == node)
            return 0;
        children = node.getChildren();
        i = children.listIterator();
        while(i.hasNext()) {
            curNode = (Element)i.next();
            if(curNode.getName() == "Id") {
                m_Id = xmlParser.copyNodeValueTolong(curNode);
            }
            else if(curNode.getName() == "Name") {
                m_Name = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "Identifier") {
                m_Identifier = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "Online") {
                // Online comes back through copyNodeValueToboolean, matching the boolean value
                // written for it in writeXml.
                m_Online = xmlParser.copyNodeValueToboolean(curNode);
            }
            else if(curNode.getName() == "ClusterId") {
                m_ClusterId = xmlParser.copyNodeValueTolong(curNode);
            }
            else {
                java.lang.System.err.println("Unknown node type " +
                                             curNode.getName());
            }
        }
        return 0;
    }

}
