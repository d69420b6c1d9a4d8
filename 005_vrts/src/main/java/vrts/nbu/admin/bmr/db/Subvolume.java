/*
 * Models a Linux subvolume record, keyed by m_Id through IDbId. It holds the subvolume's own
 * number and path, a snapshot flag, a flags text, a quota limit, a qgroup parent list and a Linux
 * file-system id. Setters store a value and set m_dirty to mark the record for writing. writeXml
 * appends a Subvolume element with one child per field under the parser's current element. readXml
 * reads such an element's children back into the fields without touching m_dirty. The column
 * constants name the table's columns with the same names as the XML tags.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * This class contains information describing subvolumes in the BMR database.
 */

public class Subvolume
        implements
            IDbId
{
    /**
     * Table name that starts each column constant below, followed by a dot and the column name.
     */
    static final public String m_TableName = "BmrDba.BMR_Subvolume";
    public static final String c_Id = "BmrDba.BMR_Subvolume.Id";
    public static final String c_SubvolumeNum = "BmrDba.BMR_Subvolume.SubvolumeNum";
    public static final String c_SubvolumePath = "BmrDba.BMR_Subvolume.SubvolumePath";
    public static final String c_IsSnapshot = "BmrDba.BMR_Subvolume.IsSnapshot";
    public static final String c_Flags = "BmrDba.BMR_Subvolume.Flags";
    public static final String c_QuotaLimit = "BmrDba.BMR_Subvolume.QuotaLimit";
    public static final String c_QParentList = "BmrDba.BMR_Subvolume.QParentList";
    public static final String c_LinuxFileSystemId = "BmrDba.BMR_Subvolume.LinuxFileSystemId";

    /***************************************************************
     * Subvolume number
     ***************************************************************
     */
    protected long m_Id;
    @Override
    public long getId()
    {
        return m_Id;
    }

    /**
     * Part of IDbId; changing the record key marks the record dirty.
     */
    @Override
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }

    /***************************************************************
     * Linux subvolume ID
     ***************************************************************
     */
    protected long m_SubvolumeNum;
    public long getSubvolumeNum()
    {
        return m_SubvolumeNum;
    }

    /**
     * m_SubvolumeNum is separate from m_Id: m_Id is the key exposed through IDbId, while this
     * field holds the subvolume number. Setting either one marks the record dirty.
     */
    public void setSubvolumeNum(long aSubvolumeNum)
    {
        m_SubvolumeNum = aSubvolumeNum;
        m_dirty = true;
    }

    /***************************************************************
     * Linux subvolume path
     ***************************************************************
     */
    protected String m_SubvolumePath;
    public String getSubvolumePath()
    {
        return m_SubvolumePath;
    }

    public void setSubvolumePath(String aSubvolumePath)
    {
        m_SubvolumePath = aSubvolumePath;
        m_dirty = true;
    }

    /***************************************************************
     * IsSnapshot
     ***************************************************************
     */
    protected boolean m_IsSnapshot;
    public boolean getIsSnapshot()
    {
        return m_IsSnapshot;
    }

    public void setIsSnapshot(boolean aIsSnapshot)
    {
        m_IsSnapshot = aIsSnapshot;
        m_dirty = true;
    }

    /***************************************************************
     * Flags
     ***************************************************************
     */
    protected String m_Flags;
    public String getFlags()
    {
        return m_Flags;
    }

    /**
     * The flags are kept as free text and written to XML unchanged; this class never parses or
     * checks them.
     */
    public void setFlags(String aFlags)
    {
        m_Flags = aFlags;
        m_dirty = true;
    }

    /***************************************************************
     * Quota limit
     ***************************************************************
     */
    protected long m_QuotaLimit;
    public long getQuotaLimit()
    {
        return m_QuotaLimit;
    }

    /**
     * The quota is stored as a long exactly as given; no range or sign check happens here.
     */
    public void setQuotaLimit(long aQuotaLimit)
    {
        m_QuotaLimit = aQuotaLimit;
        m_dirty = true;
    }

    /***************************************************************
     * Qgroup parent list
     ***************************************************************
     */
    protected String m_QParentList;
    public String getQParentList()
    {
        return m_QParentList;
    }

    /**
     * The parent list is held as one string; nothing here splits it into separate entries.
     */
    public void setQParentList(String aQParentList)
    {
        m_QParentList = aQParentList;
        m_dirty = true;
    }

    /***************************************************************
     * Linux file system id
     ***************************************************************
     */
    protected long m_LinuxFileSystemId;
    public long getLinuxFileSystemId()
    {
        return m_LinuxFileSystemId;
    }

    /**
     * Stores the file-system id as a plain long; nothing in this class looks it up or checks that
     * it exists.
     */
    public void setLinuxFileSystemId(long aLinuxFileSystemId)
    {
        m_LinuxFileSystemId = aLinuxFileSystemId;
        m_dirty = true;
    }

    /***************************************************************
     * Subvolume processing flags
     ***************************************************************
     */
    protected boolean m_idFromDB = false;        // has id been read from database?
    /**
     * Every setter in this class sets this flag; readXml leaves it alone, and nothing here clears
     * it.
     */
    protected boolean m_dirty = false;        // does object need to be written to database?

    /**
     * Appends a new Subvolume element under the parser's current element, so the caller must
     * position the parser first. Repeated calls add repeated elements, and the method always
     * returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                new String("Subvolume"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("SubvolumeNum"), m_SubvolumeNum);
        xmlParser.appendValue(newElement, new String("SubvolumePath"), m_SubvolumePath);
        xmlParser.appendValue(newElement, new String("IsSnapshot"), m_IsSnapshot);
        xmlParser.appendValue(newElement, new String("Flags"), m_Flags);
        xmlParser.appendValue(newElement, new String("QuotaLimit"), m_QuotaLimit);
        xmlParser.appendValue(newElement, new String("QParentList"), m_QParentList);
        // The tag names written here must stay identical to the names readXml tests for, or a
        // written value will not be read back.
        xmlParser.appendValue(newElement, new String("LinuxFileSystemId"), m_LinuxFileSystemId);

        return 0;
    }

    /**
     * Copies known child tags of node into the fields. A null node changes nothing and returns 0.
     * Missing tags keep their current values, and a repeated tag leaves the value of its last
     * occurrence.
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        java.util.List children = null;

        if (null != node)
        {
            children = node.getChildren();
            java.util.Iterator i = children.listIterator();

            while (i.hasNext())
            {
                curNode = (Element) i.next();
                // Tests the child's tag name against each known tag in turn; the branch taken
                // picks the long, String or boolean converter for that field.
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "SubvolumeNum")
                {
                    m_SubvolumeNum = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "SubvolumePath")
                {
                    m_SubvolumePath = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "IsSnapshot")
                {
                    // IsSnapshot is the only boolean here and is read with the boolean converter.
                    m_IsSnapshot = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "Flags")
                {
                    m_Flags = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "QuotaLimit")
                {
                    m_QuotaLimit = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "QParentList")
                {
                    m_QParentList = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "LinuxFileSystemId")
                {
                    m_LinuxFileSystemId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // An unrecognised child is printed to standard error and skipped, so one
                    // unknown tag does not stop the rest of the read.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Always returns 0, even when no child was recognised.
        return 0;
    }
}
