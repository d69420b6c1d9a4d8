/*
 * Describes one subdisk record, keyed by m_Id through IDbId: its name, length, offset, column
 * index, encapsulation flag and the id it is mapped from. Each setter stores its value and sets
 * m_dirty, which marks the record as needing to be written back. writeXml emits one SubDisk
 * element under the parser's current element, with one child per field. readXml reverses this by
 * walking the children of a given node. Because readXml assigns fields directly, loading from XML
 * never sets m_dirty. The column-name constants use the same names as the XML tags.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * This class contains information describing subdisks in the BMR database.
 */

public class SubDisk
        implements
            IDbId
{
    /**
     * Table name that starts every column constant below, followed by a dot and the column name.
     */
    static final public String m_TableName = "BmrDba.BMR_SubDisk";
    public static final String c_Id = "BmrDba.BMR_SubDisk.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_SubDisk.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_SubDisk.Name";
    public static final String c_Length = "BmrDba.BMR_SubDisk.Length";
    public static final String c_Offset = "BmrDba.BMR_SubDisk.Offset";
    public static final String c_Encapsulated = "BmrDba.BMR_SubDisk.Encapsulated";
    public static final String c_ColumnIndex = "BmrDba.BMR_SubDisk.ColumnIndex";

    /***************************************************************
     * Subdisk number
     ***************************************************************
     */
    protected long m_Id;
    @Override
    public long getId()
    {
        return m_Id;
    }

    /**
     * Part of IDbId. Like every other setter here, changing the id marks the record dirty.
     */
    @Override
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }

    /***************************************************************
     * Id of the object this subdisk is mapped from
     ***************************************************************
     */
    protected long m_MappedFromId;
    public long getMappedFromId()
    {
        return m_MappedFromId;
    }

    public void setMappedFromId(long aMappedFromId)
    {
        m_MappedFromId = aMappedFromId;
        m_dirty = true;
    }

    /***************************************************************
     * Name of sub disk
     ***************************************************************
     */
    protected String m_Name;
    public String getName()
    {
        return m_Name;
    }

    /**
     * Returns the bare name, so string concatenation or display of a subdisk shows only its name.
     * A subdisk whose name was never set or read returns null, since the field defaults to null.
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
     * Length of subdisk
     ***************************************************************
     */
    protected long m_Length;
    public long getLength()
    {
        return m_Length;
    }

    public void setLength(long aLength)
    {
        m_Length = aLength;
        m_dirty = true;
    }

    /***************************************************************
     * Offset of subdisk
     ***************************************************************
     */
    protected long m_Offset;
    public long getOffset()
    {
        return m_Offset;
    }

    public void setOffset(long aOffset)
    {
        m_Offset = aOffset;
        m_dirty = true;
    }

    /***************************************************************
     * true == encapsulated subdisk.
     ***************************************************************
     */
    protected boolean m_Encapsulated;
    public boolean getEncapsulated()
    {
        return m_Encapsulated;
    }

    public void setEncapsulated(boolean aEncapsulated)
    {
        m_Encapsulated = aEncapsulated;
        m_dirty = true;
    }

    /***************************************************************
     * The Column number for the subdisk.
     ***************************************************************
     */
    protected int m_ColumnIndex;
    public int getColumnIndex()
    {
        return m_ColumnIndex;
    }

    public void setColumnIndex(int aColumnIndex)
    {
        m_ColumnIndex = aColumnIndex;
        m_dirty = true;
    }

    /***************************************************************
     * SubDisk processing flags
     ***************************************************************
     */
    protected boolean m_idFromDB = false;        // has id been read from database?
    /**
     * Every setter in this class sets this flag; readXml never touches it, and nothing in this
     * class clears it.
     */
    protected boolean m_dirty = false;        // does object need to be written to database?

    /**
     * Adds a new SubDisk element under the parser's current element, so the caller positions the
     * parser first. Each call adds one more element, and the method always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SubDisk"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("Offset"), m_Offset);
        xmlParser.appendValue(newElement, new String("Encapsulated"), m_Encapsulated);
        // ColumnIndex is the only int field here. It is written from an int, and readXml reads it
        // back with the int converter, while Id, MappedFromId, Length and Offset use the long
        // converter.
        xmlParser.appendValue(newElement, new String("ColumnIndex"), m_ColumnIndex);
        return 0;
    }

    /**
     * Copies known child tags of node into the fields. A null node changes nothing and still
     * returns 0. Missing tags keep their current values, and a repeated tag leaves the value of
     * its last occurrence.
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
                else if (curNode.getName() == "MappedFromId")
                {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Length")
                {
                    m_Length = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Offset")
                {
                    m_Offset = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Encapsulated")
                {
                    m_Encapsulated = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "ColumnIndex")
                {
                    m_ColumnIndex = xmlParser.copyNodeValueToint(curNode);
                }
                else
                {
                    // An unrecognised child is printed to standard error and skipped; the loop
                    // continues with the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        // Always returns 0, whether or not any tag was recognised.
        return 0;
    }
}
