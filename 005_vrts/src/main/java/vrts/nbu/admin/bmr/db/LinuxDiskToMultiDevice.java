/*
 * Stores one row linking a Linux disk record to a multi-device record by their ids, plus two
 * boolean status columns, Active and Faulty. Each setter assigns its field and sets m_dirty;
 * writeXml writes all five columns into a new LinuxDiskToMultiDevice element and readXml restores
 * them from that element's children by name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Object mapping of database table BmrDba.BMR_LinuxDiskToMultiDevice.
 */
public class LinuxDiskToMultiDevice implements IDbId
{
    //  @docgen database
    public static final String m_TableName          = "BmrDba.BMR_LinuxDiskToMultiDevice";
    /**
     * Table-qualified column names, in the same order as the fields below and the values writeXml
     * emits.
     */
    public static final String c_Id                 = "BmrDba.BMR_LinuxDiskToMultiDevice.Id";
    public static final String c_Active             = "BmrDba.BMR_LinuxDiskToMultiDevice.Active";
    public static final String c_Faulty             = "BmrDba.BMR_LinuxDiskToMultiDevice.Faulty";
    public static final String c_LinuxDiskId        = "BmrDba.BMR_LinuxDiskToMultiDevice.LinuxDiskId";
    public static final String c_LinuxMultiDeviceId = "BmrDba.BMR_LinuxDiskToMultiDevice.LinuxMultiDeviceId";

    protected long              m_Id;
    /**
     * Two independent flags; nothing here stops both being true, or both false, at once.
     */
    protected boolean           m_Active;
    protected boolean           m_Faulty;
    protected long              m_LinuxDiskId;
    protected long              m_LinuxMultiDeviceId;

    /**
     * IDbId accessors for the row key; setId marks the object dirty too.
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

    public boolean getActive()
    {
        return m_Active;
    }

    public void setActive(boolean aActive)
    {
        m_Active = aActive;
        m_dirty = true;
    }

    public boolean getFaulty()
    {
        return m_Faulty;
    }

    /**
     * Like every setter here, this sets m_dirty even when the new value equals the old one.
     */
    public void setFaulty(boolean aFaulty)
    {
        m_Faulty = aFaulty;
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

    public long getLinuxMultiDeviceId()
    {
        return m_LinuxMultiDeviceId;
    }

    public void setLinuxMultiDeviceId(long aLinuxMultiDeviceId)
    {
        m_LinuxMultiDeviceId = aLinuxMultiDeviceId;
        m_dirty = true;
    }

    // BMR internal use.
    protected boolean m_idFromDB = false;
    /**
     * Both start false; only the setters raise m_dirty, so filling the row through readXml does
     * not set it.
     */
    protected boolean m_dirty    = false;

    /**
     * Write all the column variables to a given XML parse tree
     * @param xmlParser
     * @return  0
     */
    protected int writeXml(XmlParser xmlParser)
    {
        // Appended under the element the parser currently holds, so the caller chooses the parent
        // by positioning the parser before the call.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxDiskToMultiDevice"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Active"), m_Active);
        xmlParser.appendValue(newElement, new String("Faulty"), m_Faulty);
        xmlParser.appendValue(newElement, new String("LinuxDiskId"), m_LinuxDiskId);
        xmlParser.appendValue(newElement, new String("LinuxMultiDeviceId"), m_LinuxMultiDeviceId);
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

        // Nothing is read for a null node; absent children leave their fields at prior values.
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
                else if (curNode.getName() == "Active")
                {
                    // Active and Faulty are parsed with the boolean converter, the ids with the
                    // long one.
                    m_Active = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "Faulty")
                {
                    m_Faulty = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "LinuxDiskId")
                {
                    m_LinuxDiskId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "LinuxMultiDeviceId")
                {
                    m_LinuxMultiDeviceId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // An unexpected child is printed to standard error and the loop continues with
                    // the next one.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Always 0, so callers cannot tell from the result whether any column was found.
        return 0;
    }
}
