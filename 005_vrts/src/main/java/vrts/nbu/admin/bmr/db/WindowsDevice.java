/*
 * Holds one record of the BMR_WindowsDevice table in memory and moves it to and from XML through
 * an XmlParser. The string constants give the table name and each column's name qualified by that
 * table; the fields hold the record's values, and each setter stores its value and sets m_dirty.
 * writeXml adds a WindowsDevice element with one child per field. readXml fills the fields back
 * from such an element's children by matching child names, so the two methods must use the same
 * names for a record to survive a round trip.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsDevice implements IDbId
{
    /**
     * Schema-qualified table name; every column constant below is this string followed by a dot
     * and the column name.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsDevice";
    /**
     * Each column constant corresponds to the data field of the same suffix, for example
     * c_SlotNumber to m_SlotNumber.
     */
    public static final String c_Id = "BmrDba.BMR_WindowsDevice.Id";
    public static final String c_PnPInstanceId = "BmrDba.BMR_WindowsDevice.PnPInstanceId";
    public static final String c_Description = "BmrDba.BMR_WindowsDevice.Description";
    public static final String c_DeviceClass = "BmrDba.BMR_WindowsDevice.DeviceClass";
    public static final String c_BuiltIn = "BmrDba.BMR_WindowsDevice.BuiltIn";
    public static final String c_Active = "BmrDba.BMR_WindowsDevice.Active";
    public static final String c_SlotNumber = "BmrDba.BMR_WindowsDevice.SlotNumber";
    public static final String c_PciBusNumber = "BmrDba.BMR_WindowsDevice.PciBusNumber";
    public static final String c_PciFunctionNumber = "BmrDba.BMR_WindowsDevice.PciFunctionNumber";
    public static final String c_RegistryKeyId = "BmrDba.BMR_WindowsDevice.RegistryKeyId";
    public static final String c_PnpInfoId = "BmrDba.BMR_WindowsDevice.PnpInfoId";
    public static final String c_ConfigPackageId = "BmrDba.BMR_WindowsDevice.ConfigPackageId";
    public static final String c_ConfigId = "BmrDba.BMR_WindowsDevice.ConfigId";


    
    
    // --- Data values from BMR_WindowsDevice ---
    protected long m_Id;
    protected String m_PnPInstanceId;
    protected String m_Description;
    protected String m_DeviceClass;
    protected boolean m_BuiltIn;
    protected boolean m_Active;
    protected int m_SlotNumber;
    protected int m_PciBusNumber;
    protected int m_PciFunctionNumber;
    protected long m_RegistryKeyId;
    protected long m_PnpInfoId;
    protected long m_ConfigPackageId;
    protected long m_ConfigId;

     // --- Getters and Setters ---
    @Override
    public long getId() { return m_Id; }
    /**
     * Every setter sets m_dirty to true even when the new value equals the old one, so m_dirty
     * records that a setter ran, not that the data differs.
     */
    @Override
    public void setId( long aId ) { m_Id = aId; m_dirty = true; }
    
    public String getPnPInstanceId() { return m_PnPInstanceId; }
    public void setPnPInstanceId( String aPnPInstanceId ) { m_PnPInstanceId = aPnPInstanceId; m_dirty = true; }
    
    public String getDescription() { return m_Description; }
    public void setDescription( String aDescription ) { m_Description = aDescription; m_dirty = true; }
    
    public String getDeviceClass() { return m_DeviceClass; }
    public void setDeviceClass( String aDeviceClass ) { m_DeviceClass = aDeviceClass; m_dirty = true; }
    
    public boolean getBuiltIn() { return m_BuiltIn; }
    public void setBuiltIn( boolean aBuiltIn ) { m_BuiltIn = aBuiltIn; m_dirty = true; }
    
    public boolean getActive() { return m_Active; }
    public void setActive( boolean aActive ) { m_Active = aActive; m_dirty = true; }
    
    public int getSlotNumber() { return m_SlotNumber; }
    public void setSlotNumber( int aSlotNumber ) { m_SlotNumber = aSlotNumber; m_dirty = true; }
    
    public int getPciBusNumber() { return m_PciBusNumber; }
    public void setPciBusNumber( int aPciBusNumber ) { m_PciBusNumber = aPciBusNumber; m_dirty = true; }
    
    public int getPciFunctionNumber() { return m_PciFunctionNumber; }
    public void setPciFunctionNumber( int aPciFunctionNumber ) { m_PciFunctionNumber = aPciFunctionNumber; m_dirty = true; }
    
    public long getRegistryKeyId() { return m_RegistryKeyId; }
    public void setRegistryKeyId( long aRegistryKeyId ) { m_RegistryKeyId = aRegistryKeyId; m_dirty = true; }
    
    public long getPnpInfoId() { return m_PnpInfoId; }
    public void setPnpInfoId( long aPnpInfoId ) { m_PnpInfoId = aPnpInfoId; m_dirty = true; }
    
    public long getConfigPackageId() { return m_ConfigPackageId; }
    public void setConfigPackageId( long aConfigPackageId ) { m_ConfigPackageId = aConfigPackageId; m_dirty = true; }
    
    public long getConfigId() { return m_ConfigId; }
    public void setConfigId( long aConfigId ) { m_ConfigId = aConfigId; m_dirty = true; }
    
    // --- Maintenance values for db ---
    protected boolean m_idFromDB = false;
    /**
     * False at construction and set true only by the setters; readXml assigns fields directly and
     * leaves it unchanged.
     */
    protected boolean m_dirty = false;

    // --- XML io methods ---
    protected int writeXml( XmlParser xmlParser )
    {
        // The new element becomes a child of whatever element xmlParser.getElement() returns, and
        // the values below become children of the new element in field order.
        Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "WindowsDevice" ) );
        // These child names must match readXml's strings exactly, including case, since readXml
        // compares with String.equals; note "PnPInstanceId" and "PnpInfoId" differ in the case of
        // the second letter.
        xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
        xmlParser.appendValue( newElement, new String( "PnPInstanceId" ), m_PnPInstanceId );
        xmlParser.appendValue( newElement, new String( "Description" ), m_Description );
        xmlParser.appendValue( newElement, new String( "DeviceClass" ), m_DeviceClass );
        xmlParser.appendValue( newElement, new String( "BuiltIn" ), m_BuiltIn );
        xmlParser.appendValue( newElement, new String( "Active" ), m_Active );
        xmlParser.appendValue( newElement, new String( "SlotNumber" ), m_SlotNumber );
        xmlParser.appendValue( newElement, new String( "PciBusNumber" ), m_PciBusNumber );
        xmlParser.appendValue( newElement, new String( "PciFunctionNumber" ), m_PciFunctionNumber );
        xmlParser.appendValue( newElement, new String( "RegistryKeyId" ), m_RegistryKeyId );
        xmlParser.appendValue( newElement, new String( "PnpInfoId" ), m_PnpInfoId );
        xmlParser.appendValue( newElement, new String( "ConfigPackageId" ), m_ConfigPackageId );
        xmlParser.appendValue( newElement, new String( "ConfigId" ), m_ConfigId );
        // Always returns 0; no outcome of the appends is reported to the caller.
        return 0;
    }
    protected int readXml( Element node, XmlParser xmlParser )
    {
        Element curNode = null;
        List children = null;
        
        // A null node leaves every field as it was and still returns 0.
        if( null != node )
        {
            children = node.getChildren();
            // Children are read in document order. A name that appears twice leaves the later
            // value, and a field with no matching child keeps its current value, for example 0,
            // false or null on a freshly constructed object.
            for( Iterator i = children.listIterator(); i.hasNext(); )
            {
                curNode = (Element)i.next();
                
                if( "Id".equals( curNode.getName() ) )
                {
                    // Assigns the field directly instead of calling setId, so reading XML does not
                    // set m_dirty.
                    m_Id = xmlParser.copyNodeValueTolong( curNode ); 
                }
                else if( "PnPInstanceId".equals( curNode.getName() ) )
                {
                    m_PnPInstanceId = xmlParser.copyNodeValueToString( curNode ); 
                }
                else if( "Description".equals( curNode.getName() ) )
                {
                    m_Description = xmlParser.copyNodeValueToString( curNode ); 
                }
                else if( "DeviceClass".equals( curNode.getName() ) )
                {
                    m_DeviceClass = xmlParser.copyNodeValueToString( curNode ); 
                }
                else if( "BuiltIn".equals( curNode.getName() ) )
                {
                    // The text is converted to boolean by the parser, as the int and long fields
                    // below are converted by the matching copyNodeValueTo methods.
                    m_BuiltIn = xmlParser.copyNodeValueToboolean( curNode ); 
                }
                else if( "Active".equals( curNode.getName() ) )
                {
                    m_Active = xmlParser.copyNodeValueToboolean( curNode ); 
                }
                else if( "SlotNumber".equals( curNode.getName() ) )
                {
                    m_SlotNumber = xmlParser.copyNodeValueToint( curNode ); 
                }
                else if( "PciBusNumber".equals( curNode.getName() ) )
                {
                    m_PciBusNumber = xmlParser.copyNodeValueToint( curNode ); 
                }
                else if( "PciFunctionNumber".equals( curNode.getName() ) )
                {
                    m_PciFunctionNumber = xmlParser.copyNodeValueToint( curNode ); 
                }
                else if( "RegistryKeyId".equals( curNode.getName() ) )
                {
                    m_RegistryKeyId = xmlParser.copyNodeValueTolong( curNode ); 
                }
                else if( "PnpInfoId".equals( curNode.getName() ) )
                {
                    m_PnpInfoId = xmlParser.copyNodeValueTolong( curNode ); 
                }
                else if( "ConfigPackageId".equals( curNode.getName() ) )
                {
                    m_ConfigPackageId = xmlParser.copyNodeValueTolong( curNode ); 
                }
                else if( "ConfigId".equals( curNode.getName() ) )
                {
                    m_ConfigId = xmlParser.copyNodeValueTolong( curNode ); 
                }
                else 
                {
                    // An unrecognised child is only printed to standard error; the loop goes on
                    // with the next child and no exception is thrown.
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }
        // Returns 0 whether or not any child was recognised.
        return 0;
    }
}
