/*
 * Holds one row that links a Windows virtual disk id to a Windows physical disk id under its own
 * row id, and converts that row to and from an XML element. Each setter changes one field and
 * marks the object dirty, but readXml assigns the fields directly and leaves the dirty flag as it
 * was. writeXml and readXml use the same three tag names, so an element written by one can be read
 * back by the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsVirtualDiskToPhysicalDisk implements IDbId
{
    /**
     * Schema-qualified table name; the c_ constants below name its columns in the same
     * "table.column" form.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsVirtualDiskToPhysicalDisk";

    public static final String c_Id = "BmrDba.BMR_WindowsVirtualDiskToPhysicalDisk.Id";
    public static final String c_WindowsVirtualDiskId = "BmrDba.BMR_WindowsVirtualDiskToPhysicalDisk.WindowsVirtualDiskId";
    public static final String c_WindowsPhysicalDiskId = "BmrDba.BMR_WindowsVirtualDiskToPhysicalDisk.WindowsPhysicalDiskId";

    protected long m_Id;

    @Override
    public long getId()
    {
        return m_Id;
    }

    @Override
    public void setId(long aId)
    {
        m_Id= aId;
        // Every setter, including this one for the row id, flags the object as changed; reading
        // from XML does not.
        m_dirty = true;
    }

    protected long m_WindowsVirtualDiskId;

    public long getWindowsVirtualDiskId()
    {
        return m_WindowsVirtualDiskId;
    }

    public void setWindowsVirtualDiskId(long aWindowsVirtualDiskId)
    {
        m_WindowsVirtualDiskId= aWindowsVirtualDiskId;
        m_dirty = true;
    }

    protected long m_WindowsPhysicalDiskId;

    public long getWindowsPhysicalDiskId()
    {
        return m_WindowsPhysicalDiskId;
    }

    public void setWindowsPhysicalDiskId(long aWindowsPhysicalDiskId)
    {
        m_WindowsPhysicalDiskId= aWindowsPhysicalDiskId;
        m_dirty = true;
    }

    protected boolean m_idFromDB= false;
    protected boolean m_dirty = false;

    /**
     * Appends a "WindowsVirtualDiskToPhysicalDisk" child under the parser's current element and
     * gives it one value per field, in the order Id, virtual disk id, physical disk id. Always
     * returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement= null;
        newElement= xmlParser.appendElement(xmlParser.getElement(),
           new String("WindowsVirtualDiskToPhysicalDisk"));
        xmlParser.appendValue(newElement,new String("Id"), m_Id);
        xmlParser.appendValue(newElement,new String("WindowsVirtualDiskId"), m_WindowsVirtualDiskId);
        xmlParser.appendValue(newElement,new String("WindowsPhysicalDiskId"), m_WindowsPhysicalDiskId);
        return(0);
    }

    /**
     * Walks the children of node in document order. If a tag appears twice, the later value is the
     * one kept. A tag that is absent leaves its field unchanged, and a null node changes nothing.
     * Always returns 0.
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode= null;
        List children= null;
        if(null != node)
        {
            children= node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext())
            {
               curNode = (Element)i.next();
               if  (curNode.getName() == "Id")
               {
                  m_Id           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "WindowsVirtualDiskId")
               {
                  m_WindowsVirtualDiskId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "WindowsPhysicalDiskId")
               {
                  m_WindowsPhysicalDiskId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else
               {
                 // A child with any other name is reported on standard error and skipped, so the
                 // remaining children are still read.
                 java.lang.System.err.println("Unknown node type " + curNode.getName());
               }
            }
        }

        return(0);
    }

}
