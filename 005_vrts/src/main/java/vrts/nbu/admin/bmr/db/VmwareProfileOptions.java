/*
 * Holds one record of VMware profile settings as plain fields and moves it to and from XML. Each
 * setter stores its value and raises m_dirty; within this class only the setters change that flag,
 * and writeXml and readXml leave it alone. writeXml appends a single VmwareProfileOptions element
 * under the parser's current element, with one child per field. readXml walks a node's children
 * and assigns each recognised child to its field. The int VdiskFormat travels through VDISK_FORMAT
 * as a name, while strings, longs and booleans go through the parser's typed append and copy
 * helpers.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VmwareProfileOptions implements IDbId
{
    /**
     * Schema-qualified table name. Each c_ constant below is this name plus a dot and a column
     * name, and it lines up with one field and one XML child; for example, c_Folder ends in
     * ".Folder", matching m_Folder and the Folder element.
     */
    public static final String m_TableName = "BmrDba.BMR_VmwareProfileOptions";
    public static final String c_Id = "BmrDba.BMR_VmwareProfileOptions.Id";
    public static final String c_ProfileName = "BmrDba.BMR_VmwareProfileOptions.ProfileName";
    public static final String c_VICName = "BmrDba.BMR_VmwareProfileOptions.VICName";
    public static final String c_ToolPath = "BmrDba.BMR_VmwareProfileOptions.ToolPath";
    public static final String c_EsxServer = "BmrDba.BMR_VmwareProfileOptions.EsxServer";
    public static final String c_VCenterServer = "BmrDba.BMR_VmwareProfileOptions.VCenterServer";
    public static final String c_DataStore = "BmrDba.BMR_VmwareProfileOptions.DataStore";
    public static final String c_AvailableSize = "BmrDba.BMR_VmwareProfileOptions.AvailableSize";
    public static final String c_Folder = "BmrDba.BMR_VmwareProfileOptions.Folder";
    public static final String c_ResourcePool = "BmrDba.BMR_VmwareProfileOptions.ResourcePool";
    public static final String c_DataCenter = "BmrDba.BMR_VmwareProfileOptions.DataCenter";
    public static final String c_ESXCluster = "BmrDba.BMR_VmwareProfileOptions.ESXCluster";
    public static final String c_Network = "BmrDba.BMR_VmwareProfileOptions.Network";
    public static final String c_VdiskFormat = "BmrDba.BMR_VmwareProfileOptions.VdiskFormat";
    public static final String c_OverwriteVM = "BmrDba.BMR_VmwareProfileOptions.OverwriteVM";
    public static final String c_BootInstance = "BmrDba.BMR_VmwareProfileOptions.BootInstance";
    public static final String c_StripeNwInterfaces = "BmrDba.BMR_VmwareProfileOptions.StripeNwInterfaces";
    public static final String c_HiddenProfile = "BmrDba.BMR_VmwareProfileOptions.HiddenProfile";
    /**
     * Fields start at Java defaults (0, null, false) until a setter or readXml assigns them.
     * readXml overwrites only the fields whose elements it finds.
     */
    protected long m_Id;
    protected String m_ProfileName;
    protected String m_VICName;
    protected String m_ToolPath;
    protected String m_EsxServer;
    protected String m_VCenterServer;
    protected String m_DataStore;
    /**
     * A long that is written and read through the parser's long helpers, the same as Id.
     */
    protected long m_AvailableSize;
    protected String m_Folder;
    protected String m_ResourcePool;
    protected String m_DataCenter;
    protected String m_ESXCluster;
    protected String m_Network;
    /**
     * Holds a VDISK_FORMAT code, not text. writeXml turns it into a name and readXml turns the
     * name back into the code.
     */
    protected int m_VdiskFormat;
    /**
     * The four flags reach XML through appendValue with a boolean argument and come back through
     * copyNodeValueToboolean.
     */
    protected boolean m_OverwriteVM;
    protected boolean m_BootInstance;
    protected boolean m_StripeNwInterfaces;
    protected boolean m_HiddenProfile;

    @Override
    public long getId()
    {
        return(m_Id);
    }

    /**
     * Required by IDbId. Like every field setter here, it also marks the object dirty.
     */
    @Override
    public void setId( long aId )
    {
        m_Id = aId;
        m_dirty = true;
    }

    public String getProfileName()
    {
        return(m_ProfileName);
    }

    /**
     * Stores the reference as given, with no null or content check, and sets m_dirty. Even writing
     * back the same value counts as a change.
     */
    public void setProfileName( String aProfileName )
    {
        m_ProfileName = aProfileName;
        m_dirty = true;
    }

    public String getVICName()
    {
        return(m_VICName);
    }

    public void setVICName( String aVICName )
    {
        m_VICName = aVICName;
        m_dirty = true;
    }

    public String getToolPath()
    {
        return(m_ToolPath);
    }

    public void setToolPath( String aToolPath )
    {
        m_ToolPath = aToolPath;
        m_dirty = true;
    }

    public String getEsxServer()
    {
        return(m_EsxServer);
    }

    public void setEsxServer( String aEsxServer )
    {
        m_EsxServer = aEsxServer;
        m_dirty = true;
    }

    public String getVCenterServer()
    {
        return(m_VCenterServer);
    }

    public void setVCenterServer( String aVCenterServer )
    {
        m_VCenterServer = aVCenterServer;
        m_dirty = true;
    }

    public String getDataStore()
    {
        return(m_DataStore);
    }

    public void setDataStore( String aDataStore )
    {
        m_DataStore = aDataStore;
        m_dirty = true;
    }

    public long getAvailableSize()
    {
        return(m_AvailableSize);
    }

    /**
     * Accepts any long, including negatives; nothing here checks it against a real datastore size.
     */
    public void setAvailableSize( long aAvailableSize )
    {
        m_AvailableSize = aAvailableSize;
        m_dirty = true;
    }

    public String getFolder()
    {
        return(m_Folder);
    }

    public void setFolder( String aFolder )
    {
        m_Folder = aFolder;
        m_dirty = true;
    }

    public String getResourcePool()
    {
        return(m_ResourcePool);
    }

    public void setResourcePool( String aResourcePool )
    {
        m_ResourcePool = aResourcePool;
        m_dirty = true;
    }

    public String getDataCenter()
    {
        return(m_DataCenter);
    }

    public void setDataCenter( String aDataCenter )
    {
        m_DataCenter = aDataCenter;
        m_dirty = true;
    }

    public String getESXCluster()
    {
        return(m_ESXCluster);
    }

    public void setESXCluster( String aESXCluster )
    {
        m_ESXCluster = aESXCluster;
        m_dirty = true;
    }

    public String getNetwork()
    {
        return(m_Network);
    }

    public void setNetwork( String aNetwork )
    {
        m_Network = aNetwork;
        m_dirty = true;
    }

    public int getVdiskFormat()
    {
        return(m_VdiskFormat);
    }

    /**
     * Accepts any int without checking it against the VDISK_FORMAT constants. Whatever name
     * VDISK_FORMAT.getStringVal gives for it is what writeXml emits.
     */
    public void setVdiskFormat( int aVdiskFormat )
    {
        m_VdiskFormat = aVdiskFormat;
        m_dirty = true;
    }

    public boolean getOverwriteVM()
    {
        return(m_OverwriteVM);
    }

    /**
     * Like the other boolean setters, it flips m_dirty to true even when the new value is false.
     */
    public void setOverwriteVM( boolean aOverwriteVM )
    {
        m_OverwriteVM = aOverwriteVM;
        m_dirty = true;
    }

    public boolean getBootInstance()
    {
        return(m_BootInstance);
    }

    public void setBootInstance( boolean aBootInstance )
    {
        m_BootInstance = aBootInstance;
        m_dirty = true;
    }

    public boolean getStripeNwInterfaces()
    {
        return(m_StripeNwInterfaces);
    }

    public void setStripeNwInterfaces( boolean aStripeNwInterfaces )
    {
        m_StripeNwInterfaces = aStripeNwInterfaces;
        m_dirty = true;
    }

    public boolean getHiddenProfile()
    {
        return(m_HiddenProfile);
    }

    public void setHiddenProfile( boolean aHiddenProfile )
    {
        m_HiddenProfile = aHiddenProfile;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Starts false and becomes true on any setter call. readXml and writeXml never touch it, so
     * filling a fresh object from XML leaves it false.
     */
    protected boolean m_dirty = false;

    /**
     * Builds the new element under xmlParser.getElement(), so the caller must have the parser
     * positioned on the intended parent first. The children are written in the fixed order below.
     * The method returns 0 in every case.
     */
    protected int writeXml( XmlParser xmlParser )
    {
        // The element is named after the record type, and every field below becomes one child of
        // it.
        org.jdom.Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String("VmwareProfileOptions") );
        xmlParser.appendValue( newElement, new String("Id"), m_Id );
        xmlParser.appendValue( newElement, new String("ProfileName"), m_ProfileName );
        xmlParser.appendValue( newElement, new String("VICName"), m_VICName );
        xmlParser.appendValue( newElement, new String("ToolPath"), m_ToolPath );
        xmlParser.appendValue( newElement, new String("EsxServer"), m_EsxServer );
        xmlParser.appendValue( newElement, new String("VCenterServer"), m_VCenterServer );
        xmlParser.appendValue( newElement, new String("DataStore"), m_DataStore );
        xmlParser.appendValue( newElement, new String("AvailableSize"), m_AvailableSize );
        xmlParser.appendValue( newElement, new String("Folder"), m_Folder );
        xmlParser.appendValue( newElement, new String("ResourcePool"), m_ResourcePool );
        xmlParser.appendValue( newElement, new String("DataCenter"), m_DataCenter );
        xmlParser.appendValue( newElement, new String("ESXCluster"), m_ESXCluster );
        xmlParser.appendValue( newElement, new String("Network"), m_Network );
        // Writes the VDISK_FORMAT name instead of the raw int, so the XML carries a text code that
        // readXml maps back.
        xmlParser.appendValue( newElement, new String("VdiskFormat"), vrts.nbu.admin.bmr.db.VDISK_FORMAT.getStringVal( m_VdiskFormat ) );
        // Booleans are passed directly; their text form is decided by XmlParser's appendValue.
        xmlParser.appendValue( newElement, new String("OverwriteVM"), m_OverwriteVM );
        xmlParser.appendValue( newElement, new String("BootInstance"), m_BootInstance );
        xmlParser.appendValue( newElement, new String("StripeNwInterfaces"), m_StripeNwInterfaces );
        xmlParser.appendValue( newElement, new String("HiddenProfile"), m_HiddenProfile );
        return(0);
    }

    /**
     * Reads the direct children of node only and assigns each recognised child to its field. The
     * order of children in the XML does not matter, and if an element appears twice the later
     * value wins. A null node is skipped, and 0 is returned whether or not anything was read.
     */
    protected int readXml( org.jdom.Element node, XmlParser xmlParser )
    {
        org.jdom.Element curNode = null;
        List children = null;
        // A null node means there is nothing to read, and every field keeps its current value.
        if ( null != node )
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while ( i.hasNext() )
            {
                // JDOM's getChildren returns element children, so the cast to Element holds for
                // every item.
                curNode = (Element) i.next();
                if ( curNode.getName() == "Id" )
                {
                    // The value is assigned straight to the field, bypassing setId, so m_dirty is
                    // not raised while reading.
                    m_Id = xmlParser.copyNodeValueTolong( curNode );
                }
                else if ( curNode.getName() == "ProfileName" )
                {
                    m_ProfileName = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "VICName" )
                {
                    m_VICName = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "ToolPath" )
                {
                    m_ToolPath = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "EsxServer" )
                {
                    m_EsxServer = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "VCenterServer" )
                {
                    m_VCenterServer = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "DataStore" )
                {
                    m_DataStore = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "AvailableSize" )
                {
                    // Parsed with the long helper to match how writeXml emitted it.
                    m_AvailableSize = xmlParser.copyNodeValueTolong( curNode );
                }
                else if ( curNode.getName() == "Folder" )
                {
                    m_Folder = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "ResourcePool" )
                {
                    m_ResourcePool = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "DataCenter" )
                {
                    m_DataCenter = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "ESXCluster" )
                {
                    m_ESXCluster = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "Network" )
                {
                    m_Network = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "VdiskFormat" )
                {
                    // The text is mapped back to an int through VDISK_FORMAT.getIntVal, the
                    // reverse of the conversion in writeXml.
                    m_VdiskFormat = vrts.nbu.admin.bmr.db.VDISK_FORMAT.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if ( curNode.getName() == "OverwriteVM" )
                {
                    // Each of the four flags is read with the boolean helper, mirroring the
                    // boolean appendValue calls in writeXml.
                    m_OverwriteVM = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if ( curNode.getName() == "BootInstance" )
                {
                    m_BootInstance = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if ( curNode.getName() == "StripeNwInterfaces" )
                {
                    m_StripeNwInterfaces = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if ( curNode.getName() == "HiddenProfile" )
                {
                    m_HiddenProfile = xmlParser.copyNodeValueToboolean( curNode );
                }
                else
                {
                    // An unrecognised child is reported on standard error and skipped, and reading
                    // continues with the next child instead of stopping.
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }
        // The fixed 0 gives callers no sign of whether any field was found or whether node was
        // null.
        return(0);
    }
}
