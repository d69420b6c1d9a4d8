/*
 * Pairs an AixPhysicalVolumeId with a VxvmDiskId, each held as a long, alongside the record's own
 * Id and qualified column names for its table. Setters store a value and set the dirty flag.
 * writeXml and readXml carry the three ids through a VxvmAixDiskAccess XML element in the same
 * order, and readXml does not mark the record dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VxvmAixDiskAccess implements IDbId
{
    /**
     * Prefix for each column constant; c_VxvmDiskId, for example, becomes
     * "BmrDba.BMR_VxvmAixDiskAccess.VxvmDiskId".
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmAixDiskAccess";
    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_AixPhysicalVolumeId = m_TableName + "." + "AixPhysicalVolumeId";
    public static final String c_VxvmDiskId = m_TableName + "." + "VxvmDiskId";

    public VxvmAixDiskAccess()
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

    public long getAixPhysicalVolumeId()
    {
        return m_AixPhysicalVolumeId;
    }

    public void setAixPhysicalVolumeId(long aAixPhysicalVolumeId)
    {
        m_AixPhysicalVolumeId = aAixPhysicalVolumeId;
        m_dirty = true;
    }

    public long getVxvmDiskId()
    {
        return m_VxvmDiskId;
    }

    public void setVxvmDiskId(long aVxvmDiskId)
    {
        m_VxvmDiskId = aVxvmDiskId;
        m_dirty = true;
    }

    protected long m_Id;
    protected long m_AixPhysicalVolumeId;
    protected long m_VxvmDiskId;

    protected boolean m_idFromDB = false;
    /**
     * Becomes true after any setter call; fields filled by readXml do not change it.
     */
    protected boolean m_dirty = false;

    /**
     * Appends the three ids as long values in the order Id, AixPhysicalVolumeId, VxvmDiskId under
     * a new element whose parent is the parser's current element; always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) 
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmAixDiskAccess"));
	
        xmlParser.appendValue( newElement, new String("Id"), m_Id );
	
        xmlParser.appendValue( newElement, new String("AixPhysicalVolumeId"), m_AixPhysicalVolumeId );
	
        xmlParser.appendValue( newElement, new String("VxvmDiskId"), m_VxvmDiskId );
	
        return 0;
    }

    /**
     * Each child of node named Id, AixPhysicalVolumeId or VxvmDiskId is converted to a long by the
     * parser and stored, with the last duplicate winning. Other names are logged to standard
     * error, and a null node returns 0 without changes.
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
                else if (curNode.getName() == "AixPhysicalVolumeId")
                {
                    m_AixPhysicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "VxvmDiskId")
                {
                    m_VxvmDiskId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }
        return 0;
    }

}
