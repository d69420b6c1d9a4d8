/*
 * Holds one row that links a storage pool id to a physical disk id, and names the table and
 * columns that queries use for that row. Each setter stores its value and raises m_dirty, so a
 * caller can tell that the object changed after it was built. writeXml adds the three ids as a new
 * child of the parser's current element, and readXml fills them back in from the children of such
 * an element.
 */
package vrts.nbu.admin.bmr.db;

/**
 * Definition of Database class and methods for BMR_WindowsStoragePoolToPhysicalDisk
*/
public class WindowsStoragePoolToPhysicalDisk implements IDbId
{
    /**
     * Fully qualified table name; each c_ constant below repeats it and adds a dot and one column,
     * so c_Id is this string followed by ".Id".
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsStoragePoolToPhysicalDisk";
    public static final String c_Id = "BmrDba.BMR_WindowsStoragePoolToPhysicalDisk.Id";
    public static final String c_WindowsStoragePoolId = "BmrDba.BMR_WindowsStoragePoolToPhysicalDisk.WindowsStoragePoolId";
    public static final String c_WindowsPhysicalDiskId = "BmrDba.BMR_WindowsStoragePoolToPhysicalDisk.WindowsPhysicalDiskId";
        
    protected long m_Id;
    @Override
    public long getId()         { return m_Id; }
    @Override
    public void setId(long aId) { m_Id = aId; m_dirty = true; }

    protected long m_WindowsStoragePoolId;
    public long getWindowsStoragePoolId()                                       {return m_WindowsStoragePoolId;}
    public void setWindowsStoragePoolId(long aWindowsStoragePoolId)             {m_WindowsStoragePoolId = aWindowsStoragePoolId; m_dirty = true;}
   
    protected long m_WindowsPhysicalDiskId;
    public long getWindowsPhysicalDiskId()                                      {return m_WindowsPhysicalDiskId;}
    public void setWindowsPhysicalDiskId(long aWindowsPhysicalDiskId)           {m_WindowsPhysicalDiskId = aWindowsPhysicalDiskId; m_dirty = true;}
   
    protected boolean m_idFromDB = false;
    /**
     * Raised by every setter, setId included; readXml assigns the fields directly and so leaves
     * this flag as it was.
     */
    protected boolean m_dirty = false;
    
    /**
     * Appends one element holding Id, WindowsStoragePoolId and WindowsPhysicalDiskId, in that
     * order, under xmlParser.getElement(), and always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsStoragePoolToPhysicalDisk"));

        xmlParser.appendValue(newElement,new String("Id"),m_Id);
        xmlParser.appendValue(newElement,new String("WindowsStoragePoolId"),m_WindowsStoragePoolId);
        xmlParser.appendValue(newElement,new String("WindowsPhysicalDiskId"),m_WindowsPhysicalDiskId);
 
        return 0;
    }

    /**
     * A null node changes nothing and still returns 0; a field with no matching child keeps its
     * previous value, and if a name appears twice the later child wins.
     */
    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        java.util.List children = null;
        if(null != node)
        {
            children = node.getChildren();
            java.util.Iterator i = children.listIterator();
            
            while(i.hasNext())
            {
                curNode = (org.jdom.Element)i.next();
                
                // A child whose name is none of the three fields is printed to standard error and
                // skipped, and the loop carries on with the next child.
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "WindowsStoragePoolId")
                    m_WindowsStoragePoolId = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "WindowsPhysicalDiskId")
                    m_WindowsPhysicalDiskId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
 
        return 0;
    }

}
