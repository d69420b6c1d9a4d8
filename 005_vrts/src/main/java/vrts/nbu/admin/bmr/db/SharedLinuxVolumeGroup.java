/*
 * Record for one row of the shared Linux volume group table, extending the shared volume group
 * record with the id of the Linux volume group it stands for. Setters flag the record as changed.
 * writeXml and readXml move the seven values, inherited ones included, to and from a
 * SharedLinuxVolumeGroup XML element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedLinuxVolumeGroup
    extends SharedVolumeGroup
    implements IDbId
{
    /**
     * The c_ constants qualify each column with this table name and match, one for one, the child
     * element names that writeXml emits.
     */
    public static final String m_TableName = "BmrDba.BMR_SharedLinuxVolumeGroup";
    public static final String c_Id = "BmrDba.BMR_SharedLinuxVolumeGroup.Id";
    public static final String c_Name = "BmrDba.BMR_SharedLinuxVolumeGroup.Name";
    public static final String c_MajorNumber = "BmrDba.BMR_SharedLinuxVolumeGroup.MajorNumber";
    public static final String c_VMdg = "BmrDba.BMR_SharedLinuxVolumeGroup.VMdg";
    public static final String c_Restricted = "BmrDba.BMR_SharedLinuxVolumeGroup.Restricted";
    public static final String c_ClusterResourceId = "BmrDba.BMR_SharedLinuxVolumeGroup.ClusterResourceId";
    public static final String c_LinuxVolumeGroupId = "BmrDba.BMR_SharedLinuxVolumeGroup.LinuxVolumeGroupId";
    
    /**
     * Link to the Linux volume group row; 0 until set or read from XML.
     */
    protected long m_LinuxVolumeGroupId;
    
    public long getLinuxVolumeGroupId()
    {
        return m_LinuxVolumeGroupId;
    }
    
    public void setLinuxVolumeGroupId(long aLinuxVolumeGroupId)
    {
        m_LinuxVolumeGroupId = aLinuxVolumeGroupId;
        m_dirty = true;
    }
    
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    
    /**
     * Writes MajorNumber and VMdg alongside the other values. Because the parent's writeXml is not
     * called, the element holds only the seven fields listed here.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = (Element)xmlParser.appendElement(
            xmlParser.getElement(), new String("SharedLinuxVolumeGroup"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("MajorNumber"),
            m_MajorNumber);
        xmlParser.appendValue(newElement, new String("VMdg"), m_VMdg);
        xmlParser.appendValue(newElement, new String("Restricted"),
            m_Restricted);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"),
            m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("LinuxVolumeGroupId"),
            m_LinuxVolumeGroupId);
        return 0;
    }

    /**
     * Converts each child by the type of its field: MajorNumber stays a String, VMdg and
     * Restricted become int, and the ids become long. A type change in the parent needs the
     * matching copyNodeValueTo call here.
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
                // Names matching no branch are printed to standard error and skipped. A missing
                // child leaves its field unchanged, and a null node skips the loop entirely.
                curNode = (org.jdom.Element)i.next();
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "Name")
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "MajorNumber")
                    m_MajorNumber = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "VMdg")
                    m_VMdg = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "Restricted")
                    m_Restricted = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "ClusterResourceId")
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "LinuxVolumeGroupId")
                    m_LinuxVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
    }
}
