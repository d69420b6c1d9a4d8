/*
 * Holds a support record, keyed by m_Id through IDbId, with four BMR version strings: for the SRT,
 * the configuration, the boot server and the database. Setters store the string and set m_dirty so
 * the record is flagged for writing. writeXml appends one Support element under the parser's
 * current element, with a child per field. readXml copies recognised children of a node back into
 * the fields without setting m_dirty. Versions are kept as strings, so this class never orders or
 * compares them.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * This class contains information describing support data in the BMR database.
 */

public class Support
        implements
            IDbId
{
    /**
     * Table name that starts each column constant below, followed by a dot and the column name.
     */
    static final public String m_TableName = "BmrDba.BMR_Support";
    public static final String c_Id = "BmrDba.BMR_Support.Id";
    public static final String c_SrtBmrVersion = "BmrDba.BMR_Support.SrtBmrVersion";
    public static final String c_ConfigBmrVersion = "BmrDba.BMR_Support.ConfigBmrVersion";
    public static final String c_BootServerBmrVersion = "BmrDba.BMR_Support.BootServerBmrVersion";
    public static final String c_DatabaseBmrVersion = "BmrDba.BMR_Support.DatabaseBmrVersion";

    /***************************************************************
     * Support data number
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
     * BMR version of the SRT
     ***************************************************************
     */
    protected String m_SrtBmrVersion;
    public String getSrtBmrVersion()
    {
        return m_SrtBmrVersion;
    }

    /**
     * Any string, including null, is stored as is; the version text is not checked for format.
     */
    public void setSrtBmrVersion(String aSrtBmrVersion)
    {
        m_SrtBmrVersion = aSrtBmrVersion;
        m_dirty = true;
    }

    /***************************************************************
     * BMR version of the configuration
     ***************************************************************
     */
    protected String m_ConfigBmrVersion;
    public String getConfigBmrVersion()
    {
        return m_ConfigBmrVersion;
    }

    public void setConfigBmrVersion(String aConfigBmrVersion)
    {
        m_ConfigBmrVersion = aConfigBmrVersion;
        m_dirty = true;
    }

    /***************************************************************
     * Boot server BMR version
     ***************************************************************
     */
    protected String m_BootServerBmrVersion;
    public String getBootServerBmrVersion()
    {
        return m_BootServerBmrVersion;
    }

    public void setBootServerBmrVersion(String aBootServerBmrVersion)
    {
        m_BootServerBmrVersion = aBootServerBmrVersion;
        m_dirty = true;
    }

    /***************************************************************
     * BMR version of the database
     ***************************************************************
     */
    protected String m_DatabaseBmrVersion;
    public String getDatabaseBmrVersion()
    {
        return m_DatabaseBmrVersion;
    }

    public void setDatabaseBmrVersion(String aDatabaseBmrVersion)
    {
        m_DatabaseBmrVersion = aDatabaseBmrVersion;
        m_dirty = true;
    }

    /***************************************************************
     * Support processing flags
     ***************************************************************
     */
    protected boolean m_idFromDB = false;        // has id been read from database?
    /**
     * Every setter in this class sets this flag; readXml never changes it, and nothing here clears
     * it.
     */
    protected boolean m_dirty = false;        // does object need to be written to database?

    /**
     * Appends a new Support element under the parser's current element, so the caller must
     * position the parser first. Each call adds one more element, and the method always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("Support"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("SrtBmrVersion"), m_SrtBmrVersion);
        xmlParser.appendValue(newElement, new String("ConfigBmrVersion"), m_ConfigBmrVersion);
        xmlParser.appendValue(newElement, new String("BootServerBmrVersion"),
                m_BootServerBmrVersion);
        xmlParser.appendValue(newElement, new String("DatabaseBmrVersion"), m_DatabaseBmrVersion);

        return 0;
    }

    /**
     * Copies recognised child tags of node into the fields. A null node leaves everything
     * unchanged and returns 0. Missing tags keep their old values, and a repeated tag leaves the
     * value of its last occurrence.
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
                // Tests the child's tag name against each known tag in turn; only Id uses the long
                // converter, and the four versions use the String converter.
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "SrtBmrVersion")
                {
                    m_SrtBmrVersion = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "ConfigBmrVersion")
                {
                    m_ConfigBmrVersion = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "BootServerBmrVersion")
                {
                    m_BootServerBmrVersion = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "DatabaseBmrVersion")
                {
                    m_DatabaseBmrVersion = xmlParser.copyNodeValueToString(curNode);
                }
                else
                {
                    // An unrecognised child is printed to standard error and skipped without
                    // stopping the loop.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Always returns 0; callers cannot tell from the result whether any tag was read.
        return 0;
    }
}
