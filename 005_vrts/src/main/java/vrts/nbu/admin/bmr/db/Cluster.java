/*
 * Holds one cluster record: an id, two node-kind flags, cluster and node names, and a config id.
 * Each setter stores a value and marks the object changed. writeXml and readXml copy all six
 * fields to and from one XML element through an XmlParser. They use the same tag names, so what
 * one writes the other reads. Reading assigns the fields directly and so does not mark the object
 * changed.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Cluster implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_Cluster";
    public static final String c_Id = "BmrDba.BMR_Cluster.Id";
    public static final String c_IsVCSNode = "BmrDba.BMR_Cluster.IsVCSNode";
    public static final String c_IsNativeNode = "BmrDba.BMR_Cluster.IsNativeNode";
    public static final String c_ClusterName = "BmrDba.BMR_Cluster.ClusterName";
    public static final String c_NodeName = "BmrDba.BMR_Cluster.NodeName";
    public static final String c_ConfigId = "BmrDba.BMR_Cluster.ConfigId";
    protected long m_Id;
    public long getId() {
        return m_Id;
    }
    public void setId(long aId) {
        m_Id = aId;
        m_dirty = true;
    }

    /**
     * The two flags are independent booleans, and nothing in this class stops both, or neither,
     * from being true.
     */
    protected boolean m_IsVCSNode;
    public boolean getIsVCSNode() {
        return m_IsVCSNode;
    }
    public void setIsVCSNode(boolean aIsVCSNode) {
        m_IsVCSNode = aIsVCSNode;
        m_dirty = true;
    }

    protected boolean m_IsNativeNode;
    public boolean getIsNativeNode() {
        return m_IsNativeNode;
    }
    public void setIsNativeNode(boolean aIsNativeNode) {
        m_IsNativeNode = aIsNativeNode;
        m_dirty = true;
    }

    protected String m_ClusterName;
    public String getClusterName() {
        return m_ClusterName;
    }
    public void setClusterName(String aClusterName) {
        m_ClusterName = aClusterName;
        m_dirty = true;
    }

    protected String m_NodeName;
    public String getNodeName() {
        return m_NodeName;
    }
    public void setNodeName(String aNodeName) {
        m_NodeName = aNodeName;
        m_dirty = true;
    }

    protected long m_ConfigId;
    public long getConfigId() {
        return m_ConfigId;
    }
    public void setConfigId(long aConfigId) {
        m_ConfigId = aConfigId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false; // set by every setter

    /**
     * Appends a "Cluster" element under the parser's current element with one child per field, in
     * the order of the column constants. The two flags go through the boolean form of appendValue.
     * The result is always 0.
     */
    protected int writeXml(XmlParser xmlParser) {
        Element newElement;
        newElement = xmlParser.appendElement(xmlParser.getElement(),
                                             new String("Cluster"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("IsVCSNode"), m_IsVCSNode);
        xmlParser.appendValue(newElement, new String("IsNativeNode"), m_IsNativeNode);
        xmlParser.appendValue(newElement, new String("ClusterName"), m_ClusterName);
        xmlParser.appendValue(newElement, new String("NodeName"), m_NodeName);
        xmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);
        return 0;
    }

    /**
     * A null node returns 0 with nothing changed. Each child is compared with the six tag names; a
     * child matching none is printed to standard error and skipped. An absent tag leaves its field
     * as it was, so reading into an object that already holds values can mix old and new ones. The
     * fields are assigned directly, so m_dirty keeps its prior value.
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
            else if(curNode.getName() == "IsVCSNode") {
                // The flags are parsed with copyNodeValueToboolean, the counterpart of the boolean
                // writes in writeXml.
                m_IsVCSNode = xmlParser.copyNodeValueToboolean(curNode);
            }
            else if(curNode.getName() == "IsNativeNode") {
                m_IsNativeNode = xmlParser.copyNodeValueToboolean(curNode);
            }
            else if(curNode.getName() == "ClusterName") {
                m_ClusterName = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "NodeName") {
                m_NodeName = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "ConfigId") {
                m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
            }
            else {
                java.lang.System.err.println("Unknown node type " +
                                             curNode.getName());
            }
        }
        return 0;
    }

}
