/*
 * Holds one storage tier template row: its id, a friendly name, an integer media type, a
 * description and the id of the storage pool it belongs to. It also names the table and its
 * columns for queries. Setters raise m_dirty, while writeXml and readXml move the five fields to
 * and from one XML element through the shared parser.
 */
package vrts.nbu.admin.bmr.db;

/**
 * Definition of Database class and methods for WindowsStorageTierTemplate
*/
public class WindowsStorageTierTemplate implements IDbId
{
    /**
     * Qualified table name; each column constant below is this value with a dot and the column
     * appended, so c_MediaType ends in ".MediaType".
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsStorageTierTemplate";
    public static final String c_Id = "BmrDba.BMR_WindowsStorageTierTemplate.Id";
    public static final String c_FriendlyName = "BmrDba.BMR_WindowsStorageTierTemplate.FriendlyName";
    public static final String c_MediaType = "BmrDba.BMR_WindowsStorageTierTemplate.MediaType";
    public static final String c_Description = "BmrDba.BMR_WindowsStorageTierTemplate.Description";
    public static final String c_WindowsStoragePoolId = "BmrDba.BMR_WindowsStorageTierTemplate.WindowsStoragePoolId";
       
    protected long   m_Id;
    @Override
    public long getId()         { return m_Id; }
    @Override
    public void setId(long aId) { m_Id = aId; m_dirty = true; }

    protected String m_FriendlyName;
    public String getFriendlyName()                         {return m_FriendlyName;}
    public void setFriendlyName(String aFriendlyName)       {m_FriendlyName = aFriendlyName;; m_dirty = true;}
    
    /**
     * Integer media type, read with the int converter; its possible values are not checked
     * anywhere in this class.
     */
    protected int  m_MediaType;
    public int getMediaType()                               {return m_MediaType;}
    public void setMediaType(int aMediaType)                {m_MediaType = aMediaType; m_dirty = true;}
    
    protected String m_Description;
    public String getDescription()                         {return m_Description;}
    public void setDescription(String aDescription)        {m_Description = aDescription; m_dirty = true;}

    /**
     * Links the template to its storage pool by id only.
     */
    protected long   m_WindowsStoragePoolId;
    public long getWindowsStoragePoolId() { return m_WindowsStoragePoolId; }
    public void setWindowsStoragePoolId(long aWindowsStoragePoolId) { m_WindowsStoragePoolId = aWindowsStoragePoolId; m_dirty = true; }
   
    protected boolean m_idFromDB = false;
    /**
     * Only the setters raise this flag; readXml fills the fields directly, so it is left as it
     * was.
     */
    protected boolean m_dirty = false;
    
    /**
     * Writes Id, FriendlyName, MediaType, Description and WindowsStoragePoolId, in that order, as
     * values of a new element under the parser's current element, and always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
 
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsStorageTierTemplate"));
       
        xmlParser.appendValue(newElement,new String("Id"),m_Id);
        xmlParser.appendValue(newElement,new String("FriendlyName"),m_FriendlyName);
        xmlParser.appendValue(newElement,new String("MediaType"),m_MediaType);
        xmlParser.appendValue(newElement,new String("Description"),m_Description);
        xmlParser.appendValue(newElement,new String("WindowsStoragePoolId"),m_WindowsStoragePoolId);

        return 0;
    }

    /**
     * Returns 0 in every case, a null node included, where nothing is read. A field whose child is
     * missing keeps its old value, and when a child repeats, the later value is kept.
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
                
                // The two id fields are read as long, MediaType as int and the two text fields as
                // String; any other child name goes to standard error and is ignored.
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "FriendlyName")
                    m_FriendlyName = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "MediaType")
                    m_MediaType = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "Description")
                    m_Description = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "WindowsStoragePoolId")
                    m_WindowsStoragePoolId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
 
        return 0;
    }

}
