/*
 * Holds one row of the BmrDba.BMR_VxvmSolarisDiskAccess table, made of three long columns: its own
 * Id, SolarisDiskId and VxvmDiskId. It converts that row to and from XML. Each setter raises
 * m_dirty. writeXml emits a VxvmSolarisDiskAccess element with the three values, and readXml
 * parses the matching children of a given element back as longs.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VxvmSolarisDiskAccess implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_VxvmSolarisDiskAccess";
    public static final String c_Id = "BmrDba.BMR_VxvmSolarisDiskAccess.Id";
    public static final String c_SolarisDiskId = "BmrDba.BMR_VxvmSolarisDiskAccess.SolarisDiskId";
    public static final String c_VxvmDiskId = "BmrDba.BMR_VxvmSolarisDiskAccess.VxvmDiskId";

    protected long m_Id;
    public long getId()
    {
        return m_Id;
    }
    /**
     * Stores the id and marks the object dirty. The other two setters behave the same way.
     */
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }

    protected long m_SolarisDiskId;
    public long getSolarisDiskId()
    {
        return m_SolarisDiskId;
    }
    public void setSolarisDiskId(long aSolarisDiskId)
    {
        m_SolarisDiskId = aSolarisDiskId;
        m_dirty = true;
    }

    protected long m_VxvmDiskId;
    public long getVxvmDiskId()
    {
        return m_VxvmDiskId;
    }
    public void setVxvmDiskId(long aVxvmDiskId)
    {
        m_VxvmDiskId = aVxvmDiskId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Starts false and becomes true on any setter call. Nothing here clears it, and readXml does
     * not set it.
     */
    protected boolean m_dirty = false;

    /**
     * Appends the three ids, in the order Id, SolarisDiskId, VxvmDiskId, as children of a new
     * element under the parser's current element. Returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmSolarisDiskAccess"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("SolarisDiskId"), m_SolarisDiskId);
        xmlParser.appendValue(newElement, new String("VxvmDiskId"), m_VxvmDiskId);
        return 0;
    }

    /**
     * A null node or a missing child leaves the field as it was, which is 0 on a new object. Any
     * other child name is printed to standard error and skipped. Returns 0 in every case.
     */
    protected int readXml(Element node,
                          XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        if (null != node)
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
                else if (curNode.getName() == "SolarisDiskId")
                {
                    m_SolarisDiskId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "VxvmDiskId")
                {
                    m_VxvmDiskId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            } // while
        } // if
        return 0;
    } // readXml
} // class VxvmSolarisDiskAccess
