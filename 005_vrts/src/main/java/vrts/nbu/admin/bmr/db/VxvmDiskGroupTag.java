/*
 * Holds one row of BMR_VxvmDiskGroupTag: an id, a name/value pair, and a long stored in the
 * VxvmDiskGroupId column. Setters store values and raise m_dirty. writeXml emits the four fields
 * under a new VxvmDiskGroupTag element, and readXml assigns them back from a node's children by
 * tag name without touching m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VxvmDiskGroupTag implements IDbId
{

    public static final String m_TableName = "BmrDba.BMR_VxvmDiskGroupTag";

    public static final String c_Id = "BmrDba.BMR_VxvmDiskGroupTag.Id";
    public static final String c_Name = "BmrDba.BMR_VxvmDiskGroupTag.Name";
    public static final String c_Value = "BmrDba.BMR_VxvmDiskGroupTag.Value";
    /**
     * A plain long; nothing in this class checks that it matches an existing VxvmDiskGroup.
     */
    public static final String c_VxvmDiskGroupId =
        "BmrDba.BMR_VxvmDiskGroupTag.VxvmDiskGroupId";

    protected long m_Id;
    protected String m_Name;
    protected String m_Value;
    protected long m_VxvmDiskGroupId;

    /**
     * Getter function for Id
     */

    @Override public long getId()
    {
        // Part of the IDbId contract; returns 0 until setId or readXml assigns a value.
        return m_Id;
    }

    /**
     * Setter function for Id
     */

    @Override public void setId(long aId)
    {
        m_Id = aId;
        // Like every setter here, it raises m_dirty even when the id is unchanged.
        m_dirty = true;
    }

    /**
     * Getter function for Name
     */

    public String getName()
    {
        return m_Name;
    }

    /**
     * Shows the tag by its name alone, so it returns null when no name has been set.
     */
    @Override public String toString()
    {
        return m_Name;
    }

    /**
     * Setter function for Name
     */

    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }

    /**
     * Getter function for Value
     */

    public String getValue()
    {
        return m_Value;
    }

    /**
     * Setter function for Value
     */

    public void setValue(String aValue)
    {
        m_Value = aValue;
        m_dirty = true;
    }

    /**
     * Getter function for VxvmDiskGroupId
     */

    public long getVxvmDiskGroupId()
    {
        return m_VxvmDiskGroupId;
    }

    /**
     * Setter function for VxvmDiskGroupId
     */

    public void setVxvmDiskGroupId(long aVxvmDiskGroupId)
    {
        m_VxvmDiskGroupId = aVxvmDiskGroupId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Raised only by the setters; readXml assigns fields directly and so leaves it false after a
     * load.
     */
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser xmlParser)
    {
        // Attached under the parser's current element, so the caller must position the parser on
        // the parent first.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
            new String("VxvmDiskGroupTag"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Value"), m_Value);
        // The four tag names written here are exactly the ones readXml below recognises.
        xmlParser.appendValue(newElement, new String("VxvmDiskGroupId"), m_VxvmDiskGroupId);
        return (0);
    }

    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;

        if (null != node)
        {
            children = node.getChildren();
        }
        else
        {
            // A null node leaves all fields untouched and is not reported as an error.
            return (0);
        }
        Iterator i = children.listIterator();
        while (i.hasNext())
        {
            curNode = (Element)i.next();
            // Four names are tried in order, and a matching child overwrites any earlier value. A
            // child named VxvmDiskGroupId fails three tests before it is read as a long.
            if (curNode.getName() == "Id")
            {
                m_Id = xmlParser.copyNodeValueTolong(curNode);
            }
            else
            {
                if (curNode.getName() == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else
                {
                    if (curNode.getName() == "Value")
                    {
                        m_Value = xmlParser.copyNodeValueToString(curNode);
                    }
                    else
                    {
                        if (curNode.getName() == "VxvmDiskGroupId")
                        {
                            m_VxvmDiskGroupId =
                                xmlParser.copyNodeValueTolong(curNode);
                        }
                        else
                        {
                            // Unrecognised children are reported on standard error and skipped,
                            // and the result is still 0.
                            java.lang.System.err.println("Unknown node type " +
                                curNode.getName());
                        }
                    }
                }
            }
        }
        return (0);
    }

}
