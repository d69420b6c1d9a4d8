/*
 * Extends the embedded package with a WfpId and a BootServerId, both long ids, and declares the
 * column constants of its own table. Both XML methods fully replace the parent's: they handle Id,
 * Name, Kind and Version in the same way, add two more tags, and work under an EmbeddedWfpPackage
 * element. Tag names in writeXml must match those tested in readXml, or a written value is
 * reported as unknown when it is read back.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class EmbeddedWfpPackage extends EmbeddedPackage implements IDbId
{

    /**
     * These constants hide EmbeddedPackage's, so EmbeddedWfpPackage.c_Id names this table's
     * column.
     */
    public static final String m_TableName = "BmrDba.BMR_EmbeddedWfpPackage";
    public static final String c_Id = "BmrDba.BMR_EmbeddedWfpPackage.Id";
    public static final String c_Name = "BmrDba.BMR_EmbeddedWfpPackage.Name";
    public static final String c_Kind = "BmrDba.BMR_EmbeddedWfpPackage.Kind";
    public static final String c_Version = "BmrDba.BMR_EmbeddedWfpPackage.Version";
    public static final String c_WfpId = "BmrDba.BMR_EmbeddedWfpPackage.WfpId";
    public static final String c_BootServerId = "BmrDba.BMR_EmbeddedWfpPackage.BootServerId";
    protected long m_WfpId;

    public long getWfpId()
    {
        return m_WfpId;
    }

    public void setWfpId(long aWfpId)
    {
        m_WfpId = aWfpId;
        m_dirty = true;
    }

    protected long m_BootServerId;

    public long getBootServerId()
    {
        return m_BootServerId;
    }

    /**
     * Like the other setters, this marks the object dirty; the id is stored as given with no
     * check.
     */
    public void setBootServerId(long aBootServerId)
    {
        m_BootServerId = aBootServerId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Writes in the order Id, Name, Kind, Version, WfpId, BootServerId and returns 0. readXml does
     * not rely on this order, because it tests each child's tag in turn.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("EmbeddedWfpPackage"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Kind"),
        		EMBEDDED_TYPE.getStringVal( m_Kind));
        xmlParser.appendValue(newElement, new String("Version"), m_Version);
        xmlParser.appendValue(newElement, new String("WfpId"), m_WfpId);
        xmlParser.appendValue(newElement, new String("BootServerId"), m_BootServerId);
        return 0;
    }

    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        List children = null;
        if ((null != node))
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
                curNode = (org.jdom.Element) i.next();
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Kind")
                {
                	// The kind text is converted back to its code, and unknown text gives EMPTY,
                	// which is 0.
                	m_Kind = EMBEDDED_TYPE.
                		getIntVal( xmlParser.copyNodeValueToString(curNode ));
                }
                else if (curNode.getName() == "Version")
                {
                    m_Version = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "WfpId")
                {
                    m_WfpId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "BootServerId")
                {
                    // Two long fields are filled from two separate tags, so only the tag names
                    // keep them apart.
                    m_BootServerId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // Any tag not handled above is printed to standard error, and reading
                    // continues.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
}
