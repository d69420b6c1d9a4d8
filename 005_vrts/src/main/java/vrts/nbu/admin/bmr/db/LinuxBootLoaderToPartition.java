/*
 * Models one row joining a Linux boot loader record to a partition record by id. Setters store the
 * value and set m_dirty, while writeXml and readXml convert the same three long columns to and
 * from an XML element named LinuxBootLoaderToPartition, each child element carrying one column
 * under the name readXml expects.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Object mapping of database table BmrDba.BMR_LinuxBootLoaderToPartition.
 */
public class LinuxBootLoaderToPartition implements IDbId
{
    //  @docgen database
    public static final String m_TableName             = "BmrDba.BMR_LinuxBootLoaderToPartition";
    /**
     * Each constant is the column name prefixed by the table name, matching one field below.
     */
    public static final String c_Id                    = "BmrDba.BMR_LinuxBootLoaderToPartition.Id";
    public static final String c_LinuxPartitionId      = "BmrDba.BMR_LinuxBootLoaderToPartition.LinuxPartitionId";
    public static final String c_LinuxBootLoaderId     = "BmrDba.BMR_LinuxBootLoaderToPartition.LinuxBootLoaderId";

    protected long              m_Id;
    protected long              m_LinuxPartitionId;
    protected long              m_LinuxBootLoaderId;

    /**
     * getId and setId satisfy IDbId; setId also marks the row dirty like the other setters.
     */
    @Override
    public long getId()
    {
        return m_Id;
    }

    @Override
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }

    public long getLinuxPartitionId()
    {
        return m_LinuxPartitionId;
    }

    public void setLinuxPartitionId(long aLinuxPartitionId)
    {
        m_LinuxPartitionId = aLinuxPartitionId;
        m_dirty = true;
    }

    public long getLinuxBootLoaderId()
    {
        return m_LinuxBootLoaderId;
    }

    public void setLinuxBootLoaderId(long aLinuxBootLoaderId)
    {
        m_LinuxBootLoaderId = aLinuxBootLoaderId;
        m_dirty = true;
    }

    // BMR internal use.
    protected boolean m_idFromDB = false;
    /**
     * Both start false; the setters raise m_dirty, while readXml does not change it.
     */
    protected boolean m_dirty    = false;

    /**
     * Write all the column variables to a given XML parse tree
     * @param xmlParser
     * @return  0
     */
    protected int writeXml(XmlParser xmlParser)
    {
        // Appends under xmlParser.getElement(), so whatever element the parser currently holds
        // becomes the parent.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxBootLoaderToPartition"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("LinuxPartitionId"), m_LinuxPartitionId);
        xmlParser.appendValue(newElement, new String("LinuxBootLoaderId"), m_LinuxBootLoaderId);
        return 0;
    }

    /**
     * Read all the column variables from a given XML parse tree
     * @param node
     * @param xmlParser
     * @return  0
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        Iterator i;
        List children = null;

        if (null != node)
        {
            // Children are matched by name in any order; a repeated name overwrites the earlier
            // value, and a missing one leaves the field untouched.
            children = node.getChildren();
            for (i = children.listIterator(); i.hasNext();)
            {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "LinuxPartitionId")
                {
                    m_LinuxPartitionId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "LinuxBootLoaderId")
                {
                    m_LinuxBootLoaderId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // Unknown names are reported, not treated as errors.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Returns 0 whether or not anything was read.
        return 0;
    }
}
