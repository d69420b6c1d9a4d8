/*
 * Holds one row of the BmrDba.BMR_WinPeCompatibilityRule table and moves it to and from XML. Its
 * fields are strings plus three longs: Id and two flag fields. All of them are written to XML as
 * they are, with no code-to-name conversion. Every setter sets m_dirty. writeXml appends a
 * WinPeCompatibilityRule element with one child per field, and readXml fills the fields back from
 * such an element's children without touching m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WinPeCompatibilityRule implements IDbId
{
    
    /**
     * Each column constant is the table name, a dot and the field name, and each field name is
     * also the XML tag used for that field.
     */
    public static final String m_TableName = "BmrDba.BMR_WinPeCompatibilityRule";
    public static final String c_Id = "BmrDba.BMR_WinPeCompatibilityRule.Id";
    public static final String c_DeviceId = "BmrDba.BMR_WinPeCompatibilityRule.DeviceId";
    public static final String c_Architecture = "BmrDba.BMR_WinPeCompatibilityRule.Architecture";
    public static final String c_PackageOsLevel = "BmrDba.BMR_WinPeCompatibilityRule.PackageOsLevel";
    public static final String c_DeviceClass = "BmrDba.BMR_WinPeCompatibilityRule.DeviceClass";
    public static final String c_MinPackageVersion = "BmrDba.BMR_WinPeCompatibilityRule.MinPackageVersion";
    public static final String c_MaxPackageVersion = "BmrDba.BMR_WinPeCompatibilityRule.MaxPackageVersion";
    public static final String c_WinPeOsFlags = "BmrDba.BMR_WinPeCompatibilityRule.WinPeOsFlags";
    public static final String c_PackageServiceBinary = "BmrDba.BMR_WinPeCompatibilityRule.PackageServiceBinary";
    public static final String c_PackageAvailabilityFlags = "BmrDba.BMR_WinPeCompatibilityRule.PackageAvailabilityFlags";
    public static final String c_RuleDescription = "BmrDba.BMR_WinPeCompatibilityRule.RuleDescription";
    
    protected long m_Id;
    protected String m_DeviceId;
    protected String m_Architecture;
    protected String m_PackageOsLevel;
    protected String m_DeviceClass;
    /**
     * The min and max package versions are kept as text, so this class neither compares them nor
     * checks that min is not above max.
     */
    protected String m_MinPackageVersion;
    protected String m_MaxPackageVersion;
    /**
     * WinPeOsFlags and PackageAvailabilityFlags are plain longs; this class sets and reads them
     * whole and tests no individual bits.
     */
    protected long m_WinPeOsFlags;
    protected String m_PackageServiceBinary;
    protected long m_PackageAvailabilityFlags;
    protected String m_RuleDescription;
    
    @Override
    public long getId()
    {
        return m_Id;
    }
    @Override
    public void setId(long aId)
    {
        m_Id = aId;
        // Each setter marks the object dirty without comparing old and new values, so setting the
        // same value again still counts as a change.
        m_dirty = true;
    }
    /**
     * Getters and setters pass values through unchanged, with no trimming, validation or null
     * check.
     */
    public String getDeviceId()
    {
        return m_DeviceId;
    }
    public void setDeviceId(String aDeviceId)
    {
        m_DeviceId = aDeviceId;
        m_dirty = true;
    }
    public String getArchitecture()
    {
        return m_Architecture;
    }
    public void setArchitecture(String aArchitecture)
    {
        m_Architecture = aArchitecture;
        m_dirty = true;
    }
    public String getPackageOsLevel()
    {
        return m_PackageOsLevel;
    }
    public void setPackageOsLevel(String aPackageOsLevel)
    {
        m_PackageOsLevel = aPackageOsLevel;
        m_dirty = true;
    }
    public String getDeviceClass()
    {
        return m_DeviceClass;
    }
    public void setDeviceClass(String aDeviceClass)
    {
        m_DeviceClass = aDeviceClass;
        m_dirty = true;
    }
    public String getMinPackageVersion()
    {
        return m_MinPackageVersion;
    }
    public void setMinPackageVersion(String aMinPackageVersion)
    {
        m_MinPackageVersion = aMinPackageVersion;
        m_dirty = true;
    }
    public String getMaxPackageVersion()
    {
        return m_MaxPackageVersion;
    }
    public void setMaxPackageVersion(String aMaxPackageVersion)
    {
        m_MaxPackageVersion = aMaxPackageVersion;
        m_dirty = true;
    }
    public long getWinPeOsFlags()
    {
        return m_WinPeOsFlags;
    }
    public void setWinPeOsFlags(long aWinPeOsFlags)
    {
        m_WinPeOsFlags = aWinPeOsFlags;
        m_dirty = true;
    }
    public String getPackageServiceBinary()
    {
        return m_PackageServiceBinary;
    }
    public void setPackageServiceBinary(String aPackageServiceBinary)
    {
        m_PackageServiceBinary = aPackageServiceBinary;
        m_dirty = true;
    }
    public long getPackageAvailabilityFlags()
    {
        return m_PackageAvailabilityFlags;
    }
    public void setPackageAvailabilityFlags(long aPackageAvailabilityFlags)
    {
        m_PackageAvailabilityFlags = aPackageAvailabilityFlags;
        m_dirty = true;
    }
    public String getRuleDescription()
    {
        return m_RuleDescription;
    }
    public void setRuleDescription(String aRuleDescription)
    {
        m_RuleDescription = aRuleDescription;
        m_dirty = true;
    }
    protected boolean m_idFromDB = false; //indicate that Id of this object is valid and is from database.
    protected boolean m_dirty = false; //indicate that this object has changes to be committed.


    /**
     * Appends a WinPeCompatibilityRule element under the parser's current element, then one child
     * per field in column order; null string fields are passed on to appendValue as they are.
     * Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WinPeCompatibilityRule"));

    xmlParser.appendValue( newElement, new String("Id"), m_Id );
    xmlParser.appendValue( newElement, new String("DeviceId"), m_DeviceId );
    xmlParser.appendValue( newElement, new String("Architecture"), m_Architecture );
    xmlParser.appendValue( newElement, new String("PackageOsLevel"), m_PackageOsLevel );
    xmlParser.appendValue( newElement, new String("DeviceClass"), m_DeviceClass );
    xmlParser.appendValue( newElement, new String("MinPackageVersion"), m_MinPackageVersion );
    xmlParser.appendValue( newElement, new String("MaxPackageVersion"), m_MaxPackageVersion );
    // The flag fields go out as long numbers, and readXml reads them back with
    // copyNodeValueTolong, so the value types on both sides must stay paired.
    xmlParser.appendValue( newElement, new String("WinPeOsFlags"), m_WinPeOsFlags );
    xmlParser.appendValue( newElement, new String("PackageServiceBinary"), m_PackageServiceBinary );
    xmlParser.appendValue( newElement, new String("PackageAvailabilityFlags"), m_PackageAvailabilityFlags );
    xmlParser.appendValue( newElement, new String("RuleDescription"), m_RuleDescription );

        return 0;
    }

    /**
     * Iterates over the children of node and copies each recognised tag into its field directly
     * rather than through the setters, so a freshly read object is not marked dirty. A null node
     * leaves all fields unchanged, an absent tag keeps the field's prior value, and a repeated tag
     * keeps the last one read.
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        if( null != node )
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            // Each child is compared against every tag name in turn with case-sensitive equals; a
            // tag that matches none is written to standard error and skipped.
            while(i.hasNext()) {
                curNode = (Element)i.next();
                
                // Id is read into m_Id without setting m_idFromDB, so that flag keeps whatever
                // value it had before.
                if( "Id".equals(curNode.getName()) ){
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }else
                if( "DeviceId".equals(curNode.getName()) ){
                    m_DeviceId = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "Architecture".equals(curNode.getName()) ){
                    m_Architecture = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "PackageOsLevel".equals(curNode.getName()) ){
                    m_PackageOsLevel = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "DeviceClass".equals(curNode.getName()) ){
                    m_DeviceClass = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "MinPackageVersion".equals(curNode.getName()) ){
                    m_MinPackageVersion = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "MaxPackageVersion".equals(curNode.getName()) ){
                    m_MaxPackageVersion = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "WinPeOsFlags".equals(curNode.getName()) ){
                    m_WinPeOsFlags = xmlParser.copyNodeValueTolong(curNode);
                }else
                if( "PackageServiceBinary".equals(curNode.getName()) ){
                    m_PackageServiceBinary = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "PackageAvailabilityFlags".equals(curNode.getName()) ){
                    m_PackageAvailabilityFlags = xmlParser.copyNodeValueTolong(curNode);
                }else
                if( "RuleDescription".equals(curNode.getName()) ){
                    m_RuleDescription = xmlParser.copyNodeValueToString(curNode);
                }else
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }

        // Returns 0 even when unknown tags were skipped, so the return value cannot signal a
        // partial read.
        return 0;
    }
}
