/*
 * In-memory record of one row of the shared logical volume table, holding an id, a name and the id
 * of its cluster resource. Every setter marks the record changed, and toString shows the name.
 * writeXml and readXml copy the three values to and from a child XML element named
 * SharedLogicalVolume. The shared Linux logical volume subclass reuses these fields but writes its
 * own element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedLogicalVolume
    implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_SharedLogicalVolume";
    public static final String c_Id = "BmrDba.BMR_SharedLogicalVolume.Id";
    public static final String c_Name = "BmrDba.BMR_SharedLogicalVolume.Name";
    public static final String c_ClusterResourceId = "BmrDba.BMR_SharedLogicalVolume.ClusterResourceId";
    
    protected long m_Id;
    
    public long getId()
    {
        return m_Id;
    }
    
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }
    
    protected String m_Name;
    
    public String getName()
    {
        return m_Name;
    }
    
    /**
     * Returns the raw name, so a record whose name was never set or read yields null here.
     */
    public String toString()
    {
        return m_Name;
    }
    
    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }
    
    protected long m_ClusterResourceId;
    
    public long getClusterResourceId()
    {
        return m_ClusterResourceId;
    }
    
    public void setClusterResourceId(long aClusterResourceId)
    {
        m_ClusterResourceId = aClusterResourceId;
        m_dirty = true;
    }
    
    protected boolean m_idFromDB = false;
    /**
     * Set by each setter declared here and never cleared in this class; readXml writes fields
     * directly and leaves it untouched.
     */
    protected boolean m_dirty = false;
    
    /**
     * Appends the element under the parser's current element with children in the order Id, Name,
     * ClusterResourceId, then returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = (Element)xmlParser.appendElement(
            xmlParser.getElement(), new String("SharedLogicalVolume"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"),
            m_ClusterResourceId);
        return 0;
    }
    
    /**
     * The ids are parsed as long and the name kept as a String. A null node reads nothing, an
     * absent child leaves its field as it was, a repeated child leaves the last value, and unknown
     * names go to standard error.
     */
    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        List children = null;
        if(null != node)
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext())
            {
                curNode = (org.jdom.Element)i.next();
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "Name")
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "ClusterResourceId")
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
    }
}
