/*
 * Holds one row that joins a Windows virtual disk id to a Windows disk id under its own row id,
 * and maps that row to and from an XML element. Setters mark the object dirty, while readXml sets
 * fields directly and leaves the flag as it is. Both XML methods use the tag names "Id",
 * "WindowsDiskId" and "WindowsVirtualDiskId".
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsVirtualDiskToWindowsDisk implements IDbId
{
    /**
     * Schema-qualified table name; the c_ constants below give its columns as "table.column".
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsVirtualDiskToWindowsDisk";

    public static final String c_Id = "BmrDba.BMR_WindowsVirtualDiskToWindowsDisk.Id";
    public static final String c_WindowsDiskId = "BmrDba.BMR_WindowsVirtualDiskToWindowsDisk.WindowsDiskId";
    public static final String c_WindowsVirtualDiskId = "BmrDba.BMR_WindowsVirtualDiskToWindowsDisk.WindowsVirtualDiskId";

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
        m_dirty = true;
    }

    protected long m_WindowsDiskId;

    public long getWindowsDiskId()
    {
        return m_WindowsDiskId;
    }

    public void setWindowsDiskId(long aWindowsDiskId)
    {
        m_WindowsDiskId= aWindowsDiskId;
        // Changing either side of the link, or the row id, marks the object dirty.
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

    protected boolean m_idFromDB= false;
    protected boolean m_dirty = false;

    /**
     * Appends a "WindowsVirtualDiskToWindowsDisk" child under the parser's current element. The
     * disk id is written before the virtual disk id, which is the reverse of the order in the
     * physical-disk link row. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement= null;
        newElement= xmlParser.appendElement(xmlParser.getElement(),
           new String("WindowsVirtualDiskToWindowsDisk"));
        xmlParser.appendValue(newElement,new String("Id"), m_Id);
        xmlParser.appendValue(newElement,new String("WindowsDiskId"), m_WindowsDiskId);
        xmlParser.appendValue(newElement,new String("WindowsVirtualDiskId"), m_WindowsVirtualDiskId);
        return(0);
    }

    /**
     * Copies each recognised child into its field, and the last occurrence of a tag wins. Unknown
     * tags go to standard error. A null node or a missing tag leaves the fields unchanged. Always
     * returns 0.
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
               else if(curNode.getName() == "WindowsDiskId")
               {
                  m_WindowsDiskId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "WindowsVirtualDiskId")
               {
                  m_WindowsVirtualDiskId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else
               {
                 java.lang.System.err.println("Unknown node type " + curNode.getName());
               }
            }
        }

        return(0);
    }

}
