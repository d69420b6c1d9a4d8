/*
 * Holds one storage subsystem row: its id, several name and description strings, an integer name
 * format and the id of the storage provider row it belongs to. The class also publishes the table
 * and column names that queries use. Setters raise m_dirty; writeXml emits all seven fields as a
 * child of the parser's current element, and readXml copies them back from the children of an
 * element.
 */
package vrts.nbu.admin.bmr.db;

/**
 * Definition of Database class and methods for WindowsStorageSubsystem
*/
public class WindowsStorageSubsystem implements IDbId
{
    /**
     * Table name with its schema prefix; every c_ constant is this text, a dot and the column
     * name.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsStorageSubsystem";
    public static final String c_Id = "BmrDba.BMR_WindowsStorageSubsystem.Id";
    public static final String c_FriendlyName = "BmrDba.BMR_WindowsStorageSubsystem.FriendlyName";
    public static final String c_Description = "BmrDba.BMR_WindowsStorageSubsystem.Description";
    public static final String c_Name = "BmrDba.BMR_WindowsStorageSubsystem.Name";
    public static final String c_NameFormat = "BmrDba.BMR_WindowsStorageSubsystem.NameFormat";
    public static final String c_SecurityDescriptor = "BmrDba.BMR_WindowsStorageSubsystem.SecurityDescriptor";
    public static final String c_WindowsStorageProviderId = "BmrDba.BMR_WindowsStorageSubsystem.WindowsStorageProviderId";
       
    protected long   m_Id;
    @Override
    public long getId()         { return m_Id; }
    @Override
    public void setId(long aId) { m_Id = aId; m_dirty = true; }

    protected String m_FriendlyName;
    public String getFriendlyName()                         {return m_FriendlyName;}
    /**
     * Like the other setters, this raises m_dirty after storing the value.
     */
    public void setFriendlyName(String aFriendlyName)       {m_FriendlyName = aFriendlyName;; m_dirty = true;}

    protected String m_Description;
    public String getDescription()                         {return m_Description;}
    public void setDescription(String aDescription)        {m_Description = aDescription; m_dirty = true;}

    protected String m_Name;
    public String getName()                       {return m_Name;}
    /**
     * Shows m_Name, not m_FriendlyName, so the text is null until a name is set or read, even when
     * a friendly name is present.
     */
    @Override
    public String toString() {return m_Name;}
    public void setName(String aName)             {m_Name = aName; m_dirty = true;}

    /**
     * Held as an int and read with copyNodeValueToint, unlike the two long id fields.
     */
    protected int m_NameFormat;
    public int getNameFormat()                          {return m_NameFormat;}
    public void setNameFormat(int aNameFormat)               {m_NameFormat = aNameFormat; m_dirty = true;}

    protected String m_SecurityDescriptor;
    public String getSecurityDescriptor()               {return m_SecurityDescriptor;}
    public void setSecurityDescriptor(String aSecurityDescriptor)         {m_SecurityDescriptor = aSecurityDescriptor; m_dirty = true;}

    /**
     * Refers to a storage provider row by its id; this class holds no object reference to it.
     */
    protected long   m_WindowsStorageProviderId;
    public long getWindowsStorageProviderId() { return m_WindowsStorageProviderId; }
    public void setWindowsStorageProviderId(long aWindowsStorageProviderId) { m_WindowsStorageProviderId = aWindowsStorageProviderId; m_dirty = true; }

    protected boolean m_idFromDB = false;
    /**
     * Raised only through the setters; readXml assigns the fields directly, so loading from XML
     * does not set it.
     */
    protected boolean m_dirty = false;
    
    /**
     * Appends a WindowsStorageSubsystem element under the parser's current element, with one child
     * value for each field in column order, and always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
 
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsStorageSubsystem"));
       
        xmlParser.appendValue(newElement,new String("Id"),m_Id);
        xmlParser.appendValue(newElement,new String("FriendlyName"),m_FriendlyName);
        xmlParser.appendValue(newElement,new String("Description"),m_Description);
        xmlParser.appendValue(newElement,new String("Name"),m_Name);
        xmlParser.appendValue(newElement,new String("NameFormat"),m_NameFormat);
        xmlParser.appendValue(newElement,new String("SecurityDescriptor"),m_SecurityDescriptor);
        xmlParser.appendValue(newElement,new String("WindowsStorageProviderId"),m_WindowsStorageProviderId);
        
        return 0;
    }

    /**
     * Reads only the direct children of node; a null node leaves the object unchanged. Fields with
     * no matching child keep their earlier values, and a duplicate child replaces the value read
     * before it.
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
                
                // Each field name leads to a converter of the matching type; any name not in this
                // chain is printed to standard error and the loop moves on.
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "FriendlyName")
                    m_FriendlyName = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "Description")
                    m_Description = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "Name")
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "NameFormat")
                    m_NameFormat = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "SecurityDescriptor")
                    m_SecurityDescriptor = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "WindowsStorageProviderId")
                    m_WindowsStorageProviderId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
 
        return 0;
    }

}
