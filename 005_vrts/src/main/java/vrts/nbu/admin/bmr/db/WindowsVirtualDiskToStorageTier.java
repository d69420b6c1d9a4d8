/*
 * Holds one storage-tier record of a Windows virtual disk: a name, a media type, a size, a
 * description, a template id and the owning virtual disk id. It converts that record to and from
 * an XML element. Setters update one field and mark the object dirty, while readXml assigns fields
 * directly without touching that flag. writeXml emits the seven fields under fixed tag names and
 * readXml accepts the same names, so a written element reads back into the same values.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsVirtualDiskToStorageTier implements IDbId
{
    /**
     * Schema-qualified table name; each c_ constant below is one of its columns, spelled
     * "table.column".
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsVirtualDiskToStorageTier";

    public static final String c_Id = "BmrDba.BMR_WindowsVirtualDiskToStorageTier.Id";
    public static final String c_FriendlyName = "BmrDba.BMR_WindowsVirtualDiskToStorageTier.FriendlyName";
    public static final String c_MediaType = "BmrDba.BMR_WindowsVirtualDiskToStorageTier.MediaType";
    public static final String c_Size = "BmrDba.BMR_WindowsVirtualDiskToStorageTier.Size";
    public static final String c_Description = "BmrDba.BMR_WindowsVirtualDiskToStorageTier.Description";
    public static final String c_WindowsStorageTierTemplateId = "BmrDba.BMR_WindowsVirtualDiskToStorageTier.WindowsStorageTierTemplateId";
    public static final String c_WindowsVirtualDiskId = "BmrDba.BMR_WindowsVirtualDiskToStorageTier.WindowsVirtualDiskId";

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

    protected String m_FriendlyName;

    public String getFriendlyName()
    {
        return m_FriendlyName;
    }

    public void setFriendlyName(String aFriendlyName)
    {
        m_FriendlyName= aFriendlyName;
        m_dirty = true;
    }

    /**
     * Written and read as a plain integer, with no conversion between names and values.
     */
    protected int m_MediaType;

    public int getMediaType()
    {
        return m_MediaType;
    }

    public void setMediaType(int aMediaType)
    {
        m_MediaType= aMediaType;
        m_dirty = true;
    }

    /**
     * Held as a long and read back with copyNodeValueTolong, so values beyond the int range keep
     * their size through an XML round trip.
     */
    protected long m_Size;

    public long getSize()
    {
        return m_Size;
    }

    public void setSize(long aSize)
    {
        m_Size= aSize;
        // Like every setter here, this marks the object dirty so the change can be noticed before
        // the row is stored.
        m_dirty = true;
    }

    protected String m_Description;

    public String getDescription()
    {
        return m_Description;
    }

    public void setDescription(String aDescription)
    {
        m_Description= aDescription;
        m_dirty = true;
    }

    protected long m_WindowsStorageTierTemplateId;

    public long getWindowsStorageTierTemplateId()
    {
        return m_WindowsStorageTierTemplateId;
    }

    public void setWindowsStorageTierTemplateId(long aWindowsStorageTierTemplateId)
    {
        m_WindowsStorageTierTemplateId= aWindowsStorageTierTemplateId;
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
     * Appends a "WindowsVirtualDiskToStorageTier" child under the parser's current element and
     * adds the seven fields in declaration order. String fields that were never set are passed on
     * as null. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement= null;
        newElement= xmlParser.appendElement(xmlParser.getElement(),
           new String("WindowsVirtualDiskToStorageTier"));
        xmlParser.appendValue(newElement,new String("Id"), m_Id);
        xmlParser.appendValue(newElement,new String("FriendlyName"), m_FriendlyName);
        xmlParser.appendValue(newElement,new String("MediaType"), m_MediaType);
        xmlParser.appendValue(newElement,new String("Size"), m_Size);
        xmlParser.appendValue(newElement,new String("Description"), m_Description);
        xmlParser.appendValue(newElement,new String("WindowsStorageTierTemplateId"), m_WindowsStorageTierTemplateId);
        xmlParser.appendValue(newElement,new String("WindowsVirtualDiskId"), m_WindowsVirtualDiskId);
        return(0);
    }

    /**
     * Compares each child's name against the seven tags in turn and stores the converted value.
     * For example, a Size child is read with copyNodeValueTolong into m_Size, and a MediaType
     * child is read with copyNodeValueToint into m_MediaType.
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
               // Children may come in any order. A repeated tag overwrites the earlier value, and
               // an absent tag leaves its field as it was.
               if  (curNode.getName() == "Id")
               {
                  m_Id           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "FriendlyName")
               {
                  m_FriendlyName           = xmlParser.copyNodeValueToString(curNode);
               }
               else if(curNode.getName() == "MediaType")
               {
                  m_MediaType           = xmlParser.copyNodeValueToint(curNode);
               }
               else if(curNode.getName() == "Size")
               {
                  m_Size           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "Description")
               {
                  m_Description           = xmlParser.copyNodeValueToString(curNode);
               }
               else if(curNode.getName() == "WindowsStorageTierTemplateId")
               {
                  m_WindowsStorageTierTemplateId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "WindowsVirtualDiskId")
               {
                  m_WindowsVirtualDiskId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else
               {
                 // An unknown tag goes to standard error and does not stop the loop.
                 java.lang.System.err.println("Unknown node type " + curNode.getName());
               }
            }
        }

        // Returns 0 in every case, including a null node, which leaves all fields untouched.
        return(0);
    }

}
