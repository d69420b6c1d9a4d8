/*
 * Describes one subvolume mount point record, keyed by m_Id through IDbId. It holds the mount
 * point name, mount options, dump frequency, check pass number, a mount flag and a subvolume id.
 * Setters store values and set m_dirty so the record is flagged for writing. writeXml appends one
 * SubvolumeMountPoint element with a child per field under the parser's current element. readXml
 * walks a node's children back into the fields and never sets m_dirty. The column constants use
 * the same names as the XML tags.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * This class contains information describing subvolume mount points in the BMR database.
 */

public class SubvolumeMountPoint
        implements
            IDbId
{
    /**
     * Table name that starts each column constant below, followed by a dot and the column name.
     */
    static final public String m_TableName = "BmrDba.BMR_SubvolumeMountPoint";
    public static final String c_Id = "BmrDba.BMR_SubvolumeMountPoint.Id";
    public static final String c_Name = "BmrDba.BMR_SubvolumeMountPoint.Name";
    public static final String c_MountOptions = "BmrDba.BMR_SubvolumeMountPoint.MountOptions";
    public static final String c_FsFreq = "BmrDba.BMR_SubvolumeMountPoint.FsFreq";
    public static final String c_FsPassNumber = "BmrDba.BMR_SubvolumeMountPoint.FsPassNumber";
    public static final String c_MountFileSystem = "BmrDba.BMR_SubvolumeMountPoint.MountFileSystem";
    public static final String c_SubvolumeId = "BmrDba.BMR_SubvolumeMountPoint.SubvolumeId";

    /***************************************************************
     * Subvolume mount point number
     ***************************************************************
     */
    protected long m_Id;
    @Override
    public long getId()
    {
        return m_Id;
    }

    /**
     * Part of IDbId; changing the key marks the record dirty.
     */
    @Override
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }

    /***************************************************************
     * Name of the mount point
     ***************************************************************
     */
    protected String m_Name;
    public String getName()
    {
        return m_Name;
    }

    /**
     * Returns just the mount point name, so displaying the object shows that name. The result is
     * null if no name was ever set or read.
     */
    @Override
    public String toString()
    {
        return m_Name;
    }

    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }

    /***************************************************************
     * Mount options
     ***************************************************************
     */
    protected String m_MountOptions;
    public String getMountOptions()
    {
        return m_MountOptions;
    }

    /**
     * The options string is stored as given, with no parsing or validation.
     */
    public void setMountOptions(String aMountOptions)
    {
        m_MountOptions = aMountOptions;
        m_dirty = true;
    }

    /***************************************************************
     * Filesystem dump frequency.
     ***************************************************************
     */
    protected int m_FsFreq;
    public int getFsFreq()
    {
        return m_FsFreq;
    }

    /**
     * Stored as an int exactly as given, with no range check; readXml fills this field with the
     * int converter.
     */
    public void setFsFreq(int aFsFreq)
    {
        m_FsFreq = aFsFreq;
        m_dirty = true;
    }

    /***************************************************************
     * Pass number on parallel disk check.
     ***************************************************************
     */
    protected int m_FsPassNumber;
    public int getFsPassNumber()
    {
        return m_FsPassNumber;
    }

    /**
     * Stored as an int exactly as given, with no range check; readXml fills it with the int
     * converter, like FsFreq.
     */
    public void setFsPassNumber(int aFsPassNumber)
    {
        m_FsPassNumber = aFsPassNumber;
        m_dirty = true;
    }

    /***************************************************************
     * Mount file system flag
     ***************************************************************
     */
    protected boolean m_MountFileSystem;
    public boolean getMountFileSystem()
    {
        return m_MountFileSystem;
    }

    public void setMountFileSystem(boolean aMountFileSystem)
    {
        m_MountFileSystem = aMountFileSystem;
        m_dirty = true;
    }

    /***************************************************************
     * Subvolume Id
     ***************************************************************
     */
    protected long m_SubvolumeId;
    public long getSubvolumeId()
    {
        return m_SubvolumeId;
    }

    /**
     * Stores the subvolume id as a plain long; no lookup or existence check happens here.
     */
    public void setSubvolumeId(long aSubvolumeId)
    {
        m_SubvolumeId = aSubvolumeId;
        m_dirty = true;
    }

    /***************************************************************
     * SubvolumeMountPoint processing flags
     ***************************************************************
     */
    protected boolean m_idFromDB = false;        // has id been read from database?
    /**
     * Every setter in this class sets this flag; readXml leaves it unchanged, and nothing in this
     * class clears it.
     */
    protected boolean m_dirty = false;        // does object need to be written to database?

    /**
     * Adds a new SubvolumeMountPoint element under the parser's current element, so the caller
     * positions the parser first. Each call adds another element, and the method always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                new String("SubvolumeMountPoint"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("MountOptions"), m_MountOptions);
        xmlParser.appendValue(newElement, new String("FsFreq"), m_FsFreq);
        xmlParser.appendValue(newElement, new String("FsPassNumber"), m_FsPassNumber);
        xmlParser.appendValue(newElement, new String("MountFileSystem"), m_MountFileSystem);
        xmlParser.appendValue(newElement, new String("SubvolumeId"), m_SubvolumeId);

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
                // picks the converter that matches the field's type.
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "MountOptions")
                {
                    m_MountOptions = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "FsFreq")
                {
                    // FsFreq and FsPassNumber are the int fields and use the int converter, while
                    // Id and SubvolumeId use the long converter.
                    m_FsFreq = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "FsPassNumber")
                {
                    m_FsPassNumber = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "MountFileSystem")
                {
                    m_MountFileSystem = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "SubvolumeId")
                {
                    m_SubvolumeId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // An unrecognised child is printed to standard error and skipped, and the loop
                    // moves on to the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Always returns 0, whether or not any field was filled.
        return 0;
    }
}
