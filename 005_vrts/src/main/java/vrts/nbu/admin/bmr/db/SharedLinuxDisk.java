/*
 * Holds one row of the shared Linux disk table as an in-memory record. It extends the shared
 * physical volume record with two links: one to a Linux disk and one to a shared Linux volume
 * group. Setters mark the record changed through m_dirty. writeXml and readXml carry the same ten
 * values, inherited ones included, to and from a child XML element named SharedLinuxDisk.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedLinuxDisk
    extends SharedPhysicalVolume
    implements IDbId
{
    /**
     * Each c_ constant is a column name qualified by this table name, with one per value that
     * writeXml emits. A new field therefore needs a constant, a writeXml line and a readXml branch
     * together.
     */
    public static final String m_TableName = "BmrDba.BMR_SharedLinuxDisk";
    public static final String c_Id = "BmrDba.BMR_SharedLinuxDisk.Id";
    public static final String c_Name = "BmrDba.BMR_SharedLinuxDisk.Name";
    public static final String c_ResourceName = "BmrDba.BMR_SharedLinuxDisk.ResourceName";
    public static final String c_ResourceOrder = "BmrDba.BMR_SharedLinuxDisk.ResourceOrder";
    public static final String c_StartingBlock = "BmrDba.BMR_SharedLinuxDisk.StartingBlock";
    public static final String c_Location = "BmrDba.BMR_SharedLinuxDisk.Location";
    public static final String c_Restricted = "BmrDba.BMR_SharedLinuxDisk.Restricted";
    public static final String c_ClusterResourceId = "BmrDba.BMR_SharedLinuxDisk.ClusterResourceId";
    public static final String c_LinuxDiskId = "BmrDba.BMR_SharedLinuxDisk.LinuxDiskId";
    public static final String c_SharedLinuxVolumeGroupId = "BmrDba.BMR_SharedLinuxDisk.SharedLinuxVolumeGroupId";
    
    /**
     * Id of the related Linux disk row; it stays 0 until a setter or readXml assigns it.
     */
    protected long m_LinuxDiskId;
    
    public long getLinuxDiskId()
    {
        return m_LinuxDiskId;
    }
    
    public void setLinuxDiskId(long aLinuxDiskId)
    {
        m_LinuxDiskId = aLinuxDiskId;
        m_dirty = true;
    }
    
    /**
     * Id of the shared Linux volume group this disk belongs to; it is 0 until set or read from
     * XML.
     */
    protected long m_SharedLinuxVolumeGroupId;
    
    public long getSharedLinuxVolumeGroupId()
    {
        return m_SharedLinuxVolumeGroupId;
    }
    
    public void setSharedLinuxVolumeGroupId(long aSharedLinuxVolumeGroupId)
    {
        m_SharedLinuxVolumeGroupId = aSharedLinuxVolumeGroupId;
        m_dirty = true;
    }
    
    protected boolean m_idFromDB = false;
    /**
     * Raised by every setter declared in this class and never lowered by any method of it; readXml
     * assigns fields directly, so a record filled from XML is not flagged as changed.
     */
    protected boolean m_dirty = false;
    
    /**
     * Adds a SharedLinuxDisk element under the parser's current element and fills it with one
     * child per value. The inherited Id through ClusterResourceId come first and the two link ids
     * last, and the method returns 0 without checking the appends.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = (Element)xmlParser.appendElement(
            xmlParser.getElement(), new String("SharedLinuxDisk"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("ResourceName"),
            m_ResourceName);
        xmlParser.appendValue(newElement, new String("ResourceOrder"),
            m_ResourceOrder);
        xmlParser.appendValue(newElement, new String("StartingBlock"),
            m_StartingBlock);
        xmlParser.appendValue(newElement, new String("Location"), m_Location);
        xmlParser.appendValue(newElement, new String("Restricted"), 
            m_Restricted);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"),
            m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("LinuxDiskId"),
            m_LinuxDiskId);
        xmlParser.appendValue(newElement, new String("SharedLinuxVolumeGroupId"),
            m_SharedLinuxVolumeGroupId);
        return 0;
    }
    
    /**
     * Walks the direct children of node in document order and converts each value by its field's
     * type: ids as long, ResourceOrder, StartingBlock and Restricted as int, and the rest as
     * String. A null node reads nothing, an absent child leaves its field unchanged, and a
     * repeated child leaves the last value.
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
                // A child whose name matches no branch below is only printed to standard error,
                // and the loop carries on with the next child.
                curNode = (org.jdom.Element)i.next();
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "Name")
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "ResourceName")
                    m_ResourceName = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "ResourceOrder")
                    m_ResourceOrder = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "StartingBlock")
                    m_StartingBlock = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "Location")
                    m_Location = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "Restricted")
                    m_Restricted = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "ClusterResourceId")
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "LinuxDiskId")
                    m_LinuxDiskId = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "SharedLinuxVolumeGroupId")
                    m_SharedLinuxVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        // Returns 0 whatever was read, so callers cannot tell from the result whether any field
        // was set.
        return 0;
    }
}
