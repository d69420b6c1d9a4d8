/*
 * Holds one record of the BMR_WindowsDeviceToDeviceIds table, which pairs a DeviceIdsId value with
 * a WindowsDeviceId value under its own Id, and moves it to and from XML through an XmlParser. The
 * setters store values and set m_dirty. writeXml and readXml write and read a
 * WindowsDeviceToDeviceIds element whose child names must match between the two methods.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsDeviceToDeviceIds implements IDbId
{
    /**
     * Column constants below append the column name to this table name.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsDeviceToDeviceIds";
    public static final String c_Id = "BmrDba.BMR_WindowsDeviceToDeviceIds.Id";
    public static final String c_DeviceIdsId = "BmrDba.BMR_WindowsDeviceToDeviceIds.DeviceIdsId";
    public static final String c_WindowsDeviceId = "BmrDba.BMR_WindowsDeviceToDeviceIds.WindowsDeviceId";


    
    
    // --- Data values from BMR_WindowsDeviceToDeviceIds ---
    protected long m_Id;
    protected long m_DeviceIdsId;
    protected long m_WindowsDeviceId;

     // --- Getters and Setters ---
    @Override
    public long getId() { return m_Id; }
    @Override
    public void setId( long aId ) { m_Id = aId; m_dirty = true; }
    
    public long getDeviceIdsId() { return m_DeviceIdsId; }
    public void setDeviceIdsId( long aDeviceIdsId ) { m_DeviceIdsId = aDeviceIdsId; m_dirty = true; }
    
    public long getWindowsDeviceId() { return m_WindowsDeviceId; }
    public void setWindowsDeviceId( long aWindowsDeviceId ) { m_WindowsDeviceId = aWindowsDeviceId; m_dirty = true; }
    
    // --- Maintenance values for db ---
    protected boolean m_idFromDB = false;
    /**
     * Changed only by the setters; readXml does not touch it.
     */
    protected boolean m_dirty = false;

    // --- XML io methods ---
    protected int writeXml( XmlParser xmlParser )
    {
        // Created as a child of the element xmlParser.getElement() returns; always returns 0
        // afterwards.
        Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "WindowsDeviceToDeviceIds" ) );
        xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
        xmlParser.appendValue( newElement, new String( "DeviceIdsId" ), m_DeviceIdsId );
        xmlParser.appendValue( newElement, new String( "WindowsDeviceId" ), m_WindowsDeviceId );
        return 0;
    }
    protected int readXml( Element node, XmlParser xmlParser )
    {
        Element curNode = null;
        List children = null;
        
        if( null != node )
        {
            children = node.getChildren();
            // Later duplicates overwrite earlier ones, and missing children leave the field's
            // current value, 0 on a fresh object.
            for( Iterator i = children.listIterator(); i.hasNext(); )
            {
                curNode = (Element)i.next();
                
                if( "Id".equals( curNode.getName() ) )
                {
                    // Direct assignment, so m_dirty stays as it was.
                    m_Id = xmlParser.copyNodeValueTolong( curNode ); 
                }
                else if( "DeviceIdsId".equals( curNode.getName() ) )
                {
                    m_DeviceIdsId = xmlParser.copyNodeValueTolong( curNode ); 
                }
                else if( "WindowsDeviceId".equals( curNode.getName() ) )
                {
                    m_WindowsDeviceId = xmlParser.copyNodeValueTolong( curNode ); 
                }
                else 
                {
                    // Unknown names are logged and skipped; the method still returns 0.
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }
        return 0;
    }
}
