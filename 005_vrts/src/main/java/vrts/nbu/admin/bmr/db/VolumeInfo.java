/*
 * Holds one row of volume information as an in-memory record with qualified column names, and
 * moves it to and from XML. Each setter stores its value and marks the record dirty, while readXml
 * fills the fields directly from child elements without touching the dirty flag. writeXml emits
 * the six fields as children of a new VolumeInfo element in the same order readXml checks for
 * them, so the output of one lines up with the input of the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VolumeInfo implements IDbId
{
    /**
     * Table name that prefixes every column constant below, so c_Id reads
     * "BmrDba.BMR_VolumeInfo.Id" and c_ConfigId reads "BmrDba.BMR_VolumeInfo.ConfigId".
     */
    public static final String m_TableName = "BmrDba.BMR_VolumeInfo";
    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_VxvmVersion = m_TableName + "." + "VxvmVersion";
    public static final String c_VxvmHostId = m_TableName + "." + "VxvmHostId";
    public static final String c_VxfsVersion = m_TableName + "." + "VxfsVersion";
    public static final String c_Managers = m_TableName + "." + "Managers";
    public static final String c_ConfigId = m_TableName + "." + "ConfigId";

    public VolumeInfo()
    {
    }

    public long getId()
    {
        return m_Id;
    }

    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }

    public String getVxvmVersion()
    {
        return m_VxvmVersion;
    }

    public void setVxvmVersion(String aVxvmVersion)
    {
        m_VxvmVersion = aVxvmVersion;
        m_dirty = true;
    }

    public String getVxvmHostId()
    {
        return m_VxvmHostId;
    }

    public void setVxvmHostId(String aVxvmHostId)
    {
        m_VxvmHostId = aVxvmHostId;
        m_dirty = true;
    }

    public String getVxfsVersion()
    {
        return m_VxfsVersion;
    }

    public void setVxfsVersion(String aVxfsVersion)
    {
        m_VxfsVersion = aVxfsVersion;
        m_dirty = true;
    }

    public long getManagers()
    {
        return m_Managers;
    }

    public void setManagers(long aManagers)
    {
        m_Managers = aManagers;
        m_dirty = true;
    }

    public long getConfigId()
    {
        return m_ConfigId;
    }

    public void setConfigId(long aConfigId)
    {
        m_ConfigId = aConfigId;
        m_dirty = true;
    }

    protected long m_Id;
    protected String m_VxvmVersion;
    protected String m_VxvmHostId;
    protected String m_VxfsVersion;
    protected long m_Managers;
    protected long m_ConfigId;

    protected boolean m_idFromDB = false;
    /**
     * Starts false on construction and becomes true on any setter call, including setId; readXml
     * leaves it unchanged, so a record loaded from XML is not marked dirty, and no method here
     * resets it to false.
     */
    protected boolean m_dirty = false;

    /**
     * Builds one VolumeInfo element, passing the parser's current element as its parent, then
     * appends Id, VxvmVersion, VxvmHostId, VxfsVersion, Managers and ConfigId as named values in
     * that order; it always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) 
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VolumeInfo"));
	
        xmlParser.appendValue( newElement, new String("Id"), m_Id );
	
        xmlParser.appendValue( newElement, new String("VxvmVersion"), m_VxvmVersion );
	
        xmlParser.appendValue( newElement, new String("VxvmHostId"), m_VxvmHostId );
	
        xmlParser.appendValue( newElement, new String("VxfsVersion"), m_VxfsVersion );
	
        xmlParser.appendValue( newElement, new String("Managers"), m_Managers );
	
        xmlParser.appendValue( newElement, new String("ConfigId"), m_ConfigId );
	
        return 0;
    }

    /**
     * Walks the direct children of node and checks each child's name against the six field tags,
     * converting the matching value to a long or a String through the parser. A repeated tag
     * overwrites the earlier value, absent tags leave fields as they were, and a null node changes
     * nothing; it always returns 0.
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        if ( null != node )
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "VxvmVersion")
                {
                    m_VxvmVersion = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "VxvmHostId")
                {
                    m_VxvmHostId = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "VxfsVersion")
                {
                    m_VxfsVersion = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Managers")
                {
                    m_Managers = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "ConfigId")
                {
                    m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // Any other child is reported on standard error and skipped, so one extra tag
                    // does not stop the remaining fields from loading.
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }
        return 0;
    }

}
