/*
 * Holds one row of the BmrDba.BMR_WindowsDNSToNetworkInterface table, which pairs a host list id
 * with a network interface id under its own Id, and moves it to and from XML. All three values are
 * longs. Setters set m_dirty, writeXml appends a WindowsDNSToNetworkInterface element with Id,
 * HostListId and NetworkInterfaceId children, and readXml reads those children back.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsDNSToNetworkInterface implements IDbId
{
    
    public static final String m_TableName = "BmrDba.BMR_WindowsDNSToNetworkInterface";
    public static final String c_Id = "BmrDba.BMR_WindowsDNSToNetworkInterface.Id";
    public static final String c_HostListId = "BmrDba.BMR_WindowsDNSToNetworkInterface.HostListId";
    public static final String c_NetworkInterfaceId = "BmrDba.BMR_WindowsDNSToNetworkInterface.NetworkInterfaceId";
    
    protected long m_Id;
    /**
     * HostListId and NetworkInterfaceId are plain numbers; nothing here checks them against other
     * tables or against zero.
     */
    protected long m_HostListId;
    protected long m_NetworkInterfaceId;
    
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
    public long getHostListId()
    {
        return m_HostListId;
    }
    public void setHostListId(long aHostListId)
    {
        m_HostListId = aHostListId;
        m_dirty = true;
    }
    public long getNetworkInterfaceId()
    {
        return m_NetworkInterfaceId;
    }
    public void setNetworkInterfaceId(long aNetworkInterfaceId)
    {
        m_NetworkInterfaceId = aNetworkInterfaceId;
        m_dirty = true;
    }
    protected boolean m_idFromDB = false; //indicate that Id of this object is valid and is from database.
    protected boolean m_dirty = false; //indicate that this object has changes to be committed.


    /**
     * Writes all three ids in declaration order and returns 0 in every case.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsDNSToNetworkInterface"));

    xmlParser.appendValue( newElement, new String("Id"), m_Id );
    xmlParser.appendValue( newElement, new String("HostListId"), m_HostListId );
    xmlParser.appendValue( newElement, new String("NetworkInterfaceId"), m_NetworkInterfaceId );

        return 0;
    }


    /**
     * Copies Id, HostListId and NetworkInterfaceId from matching children straight into the
     * fields, so reading does not set m_dirty; a null node changes nothing, and missing children
     * keep their prior values.
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        if( null != node )
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext()) {
                curNode = (Element)i.next();
                
                if( "Id".equals(curNode.getName()) ){
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }else
                if( "HostListId".equals(curNode.getName()) ){
                    m_HostListId = xmlParser.copyNodeValueTolong(curNode);
                }else
                if( "NetworkInterfaceId".equals(curNode.getName()) ){
                    // Any other child name falls through to the final else, despite the blank
                    // lines before it, and is reported on standard error and skipped.
                    m_NetworkInterfaceId = xmlParser.copyNodeValueTolong(curNode);
                }else
                
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }




        return 0;
    }

}
