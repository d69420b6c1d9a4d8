/*
 * Record for one row of the shared Linux logical volume table, adding to the shared logical volume
 * record the id of the Linux logical volume it refers to. Its writeXml and readXml replace the
 * parent's. They write and read the inherited Id, Name and ClusterResourceId themselves, together
 * with the new link, under an element named SharedLinuxLogicalVolume instead of the parent's name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedLinuxLogicalVolume
    extends SharedLogicalVolume
    implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_SharedLinuxLogicalVolume";
    public static final String c_Id = "BmrDba.BMR_SharedLinuxLogicalVolume.Id";
    public static final String c_Name = "BmrDba.BMR_SharedLinuxLogicalVolume.Name";
    public static final String c_ClusterResourceId = "BmrDba.BMR_SharedLinuxLogicalVolume.ClusterResourceId";
    public static final String c_LinuxLogicalVolumeId = "BmrDba.BMR_SharedLinuxLogicalVolume.LinuxLogicalVolumeId";
    
    /**
     * Link to the Linux logical volume row; 0 until set or read from XML.
     */
    protected long m_LinuxLogicalVolumeId;
    
    public long getLinuxLogicalVolumeId()
    {
        return m_LinuxLogicalVolumeId;
    }
    
    public void setLinuxLogicalVolumeId(long aLinuxLogicalVolumeId)
    {
        m_LinuxLogicalVolumeId = aLinuxLogicalVolumeId;
        m_dirty = true;
    }
    
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    
    /**
     * Does not call the parent's writeXml, so any field added to SharedLogicalVolume must also be
     * appended here to reach the XML.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = (Element)xmlParser.appendElement(
            xmlParser.getElement(), new String("SharedLinuxLogicalVolume"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"),
            m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("LinuxLogicalVolumeId"),
            m_LinuxLogicalVolumeId);
        return 0;
    }
    
    /**
     * Copies child values into fields without going through the setters, so m_dirty keeps its
     * previous state; a null node reads nothing and 0 is returned either way.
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
                // Names matching no branch go to standard error and are skipped; the ids are
                // parsed as long and the name kept as a String.
                curNode = (org.jdom.Element)i.next();
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "Name")
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "ClusterResourceId")
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "LinuxLogicalVolumeId")
                    m_LinuxLogicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
    }
}
