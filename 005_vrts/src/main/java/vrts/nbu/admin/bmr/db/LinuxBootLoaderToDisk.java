/*
 * Represents one row that ties a Linux boot loader record to a disk record through their ids, with
 * a getter and setter per column where each setter also raises the m_dirty flag. writeXml
 * serializes the three long columns into a new child element, and readXml fills them back from
 * such an element, so the names used by the two methods must stay in step.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Object mapping of database table BmrDba.BMR_LinuxBootLoaderToDisk.
 */
public class LinuxBootLoaderToDisk implements IDbId
{
    //  @docgen database
    public static final String m_TableName          = "BmrDba.BMR_LinuxBootLoaderToDisk";
    /**
     * Column names qualified by the table name, one per field below.
     */
    public static final String c_Id                 = "BmrDba.BMR_LinuxBootLoaderToDisk.Id";
    public static final String c_LinuxDiskId        = "BmrDba.BMR_LinuxBootLoaderToDisk.LinuxDiskId";
    public static final String c_LinuxBootLoaderId  = "BmrDba.BMR_LinuxBootLoaderToDisk.LinuxBootLoaderId";

    protected long              m_Id;
    protected long              m_LinuxDiskId;
    protected long              m_LinuxBootLoaderId;

    @Override
    public long getId()
    {
        return m_Id;
    }

    @Override
    public void setId(long aId)
    {
        m_Id = aId;
        // Flags the object as changed; readXml writes fields directly and does not touch this
        // flag.
        m_dirty = true;
    }

    public long getLinuxDiskId()
    {
        return m_LinuxDiskId;
    }

    public void setLinuxDiskId(long aLinuxDiskId)
    {
        m_LinuxDiskId = aLinuxDiskId;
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
     * Both flags start false, and only the setters here raise m_dirty.
     */
    protected boolean m_dirty    = false;

    /**
     * Write all the column variables to a given XML parse tree
     * @param xmlParser
     * @return  0
     */
    protected int writeXml(XmlParser xmlParser)
    {
        // The element goes under the parser's current element, so the caller must position the
        // parser first.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxBootLoaderToDisk"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("LinuxDiskId"), m_LinuxDiskId);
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

        // A null node changes nothing, and any column absent from the XML keeps its prior value.
        if (null != node)
        {
            children = node.getChildren();
            for (i = children.listIterator(); i.hasNext();)
            {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "LinuxDiskId")
                {
                    m_LinuxDiskId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "LinuxBootLoaderId")
                {
                    m_LinuxBootLoaderId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // Unrecognized child names are logged to standard error and skipped instead of
                    // aborting the read.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Always returns 0, including when node is null.
        return 0;
    }
}
