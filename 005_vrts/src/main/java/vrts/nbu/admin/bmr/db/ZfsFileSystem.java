/*
 * Maps one row of the BmrDba.BMR_ZfsFileSystem table to table-qualified column names and to an XML
 * element, and turns the object's fields into child elements and back. writeXml builds a
 * ZfsFileSystem element under the parser's current element, and readXml fills fields from the
 * children of an element it is given. Six coded fields are held as ints and cross the XML as text,
 * through getStringVal on the way out and getIntVal on the way in. All other fields go as plain
 * long, int, boolean or String values. Only the storage pool setter marks the object dirty;
 * neither XML method touches m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Adds the storage pool key, the two flags and the XML reading and writing to the property fields
 * it inherits, such as m_Name, m_Quota and m_CheckSum, which are not declared in this class.
 */
public class ZfsFileSystem extends ZfsBase implements IDbId
{
    /**
     * Each column constant below is this table name, a dot and the column name, so c_Id is
     * "BmrDba.BMR_ZfsFileSystem.Id". Changing the table name here changes every one of them.
     */
    static final public String m_TableName =
        "BmrDba.BMR_ZfsFileSystem";
    static final public String c_Id =
        ZfsFileSystem.m_TableName + ".Id";
    static final public String c_Name =
        ZfsFileSystem.m_TableName + ".Name";
    static final public String c_Length =
        ZfsFileSystem.m_TableName + ".Length";
    static final public String c_Used =
        ZfsFileSystem.m_TableName + ".Used";
    static final public String c_Available =
        ZfsFileSystem.m_TableName + ".Available";
    static final public String c_Referenced =
        ZfsFileSystem.m_TableName + ".Referenced";
    static final public String c_Mounted =
        ZfsFileSystem.m_TableName + ".Mounted";
    static final public String c_Quota =
        ZfsFileSystem.m_TableName + ".Quota";
    static final public String c_Reservation =
        ZfsFileSystem.m_TableName + ".Reservation";
    static final public String c_RecordSize =
        ZfsFileSystem.m_TableName + ".RecordSize";
    static final public String c_MountPoint =
        ZfsFileSystem.m_TableName + ".MountPoint";
    static final public String c_MountPointType =
        ZfsFileSystem.m_TableName + ".MountPointType";
    static final public String c_ShareNfs =
        ZfsFileSystem.m_TableName + ".ShareNfs";
    static final public String c_CheckSum =
        ZfsFileSystem.m_TableName + ".CheckSum";
    static final public String c_Compression =
        ZfsFileSystem.m_TableName + ".Compression";
    static final public String c_ATime =
        ZfsFileSystem.m_TableName + ".ATime";
    static final public String c_Devices =
        ZfsFileSystem.m_TableName + ".Devices";
    static final public String c_ZfsExec =
        ZfsFileSystem.m_TableName + ".ZfsExec";
    static final public String c_SetUid =
        ZfsFileSystem.m_TableName + ".SetUid";
    static final public String c_ReadOnly =
        ZfsFileSystem.m_TableName + ".ReadOnly";
    static final public String c_Zoned =
        ZfsFileSystem.m_TableName + ".Zoned";
    static final public String c_SnapDir =
        ZfsFileSystem.m_TableName + ".SnapDir";
    static final public String c_AclMode =
        ZfsFileSystem.m_TableName + ".AclMode";
    static final public String c_AclInherit =
        ZfsFileSystem.m_TableName + ".AclInherit";
    static final public String c_CanMount =
        ZfsFileSystem.m_TableName + ".CanMount";
    static final public String c_ShareISCSI =
        ZfsFileSystem.m_TableName + ".ShareISCSI";
    static final public String c_Xattr =
        ZfsFileSystem.m_TableName + ".Xattr";
    static final public String c_Vscan =
        ZfsFileSystem.m_TableName + ".Vscan";
    static final public String c_Utf8only =
        ZfsFileSystem.m_TableName + ".Utf8only";
    static final public String c_Nbmand =
        ZfsFileSystem.m_TableName + ".Nbmand";
    static final public String c_Dedup =
        ZfsFileSystem.m_TableName + ".Dedup";
    static final public String c_Mlslabel =
        ZfsFileSystem.m_TableName + ".Mlslabel";
    static final public String c_Sharesmb =
        ZfsFileSystem.m_TableName + ".Sharesmb";
    static final public String c_RestoreFileSystem =
        ZfsFileSystem.m_TableName + ".RestoreFileSystem";
    static final public String c_MappedFromId =
        ZfsFileSystem.m_TableName + ".MappedFromId";

    //FK
    static final public String c_ZfsStoragePoolId =
        ZfsFileSystem.m_TableName + ".ZfsStoragePoolId";

    /**
     * Key of the owning storage pool row, named by c_ZfsStoragePoolId. It is written and read as
     * the ZfsStoragePoolId element.
     */
    protected long m_ZfsStoragePoolId;

    public long getZfsStoragePoolId( )
    {
        return this.m_ZfsStoragePoolId;
    }
    public void setZfsStoragePoolId( final long a_ZfsStoragePoolId )
    {
        this.m_ZfsStoragePoolId = a_ZfsStoragePoolId;
        // Flags the object as changed so that code checking m_dirty sees a pending update.
        // Assigning the field directly, as readXml does, skips this.
        this.m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * In this class only setZfsStoragePoolId sets it. Reading XML leaves it as it was, so an
     * object filled by readXml is not marked dirty.
     */
    protected boolean m_dirty = false;

    /**
     * Appends one ZfsFileSystem element under xmlParser.getElement() and gives it one child per
     * field, in a fixed order. Each child name must match the name readXml tests for, or that
     * value is lost when it is read back.
     */
    @Override
    protected int writeXml( XmlParser xmlParser )
    {
        // Create <ZfsFileSystem>
        final Element newElement =
            xmlParser.appendElement(
                xmlParser.getElement(),
                new String("ZfsFileSystem") );

        // Create table attributes
        xmlParser.appendValue( newElement, new String("Id"), this.m_Id );
        // Each appendValue call gets the element name and the field's own typed value. The parser
        // chooses how each type is turned into text.
        xmlParser.appendValue( newElement, new String("Name"), this.m_Name);
        xmlParser.appendValue( newElement, new String("Length"), this.m_Length );
        xmlParser.appendValue( newElement, new String("Used"), this.m_Used);
        xmlParser.appendValue( newElement, new String("Available"), this.m_Available);
        xmlParser.appendValue( newElement, new String("Referenced"), this.m_Referenced);
        xmlParser.appendValue( newElement, new String("Mounted"), this.m_Mounted);
        xmlParser.appendValue( newElement, new String("Quota"), this.m_Quota);
        xmlParser.appendValue( newElement, new String("Reservation"), this.m_Reservation);
        xmlParser.appendValue( newElement, new String("RecordSize"), this.m_RecordSize);
        xmlParser.appendValue( newElement, new String("MountPoint"), this.m_MountPoint);
        // The mount point type is held as an int code. getStringVal turns it into its text form
        // here, and readXml turns it back with ZFS_MOUNTPOINT_TYPE.getIntVal, so both directions
        // must use the same mapping.
        xmlParser.appendValue( newElement, new String("MountPointType"), ZFS_MOUNTPOINT_TYPE.getStringVal( this.m_MountPointType));
        xmlParser.appendValue( newElement, new String("ShareNfs"), this.m_ShareNfs);
        // Checksum and compression follow the same int-to-text rule, each with its own ZFS_*_TYPE
        // mapping.
        xmlParser.appendValue( newElement, new String("CheckSum"), ZFS_CHECKSUM_TYPE.getStringVal( this.m_CheckSum));
        xmlParser.appendValue( newElement, new String("Compression"), ZFS_COMPRESSION_TYPE.getStringVal( this.m_Compression));
        xmlParser.appendValue( newElement, new String("ATime"), this.m_ATime );
        xmlParser.appendValue( newElement, new String("Devices"), this.m_Devices );
        xmlParser.appendValue( newElement, new String("ZfsExec"), this.m_ZfsExec);
        xmlParser.appendValue( newElement, new String("SetUid"), this.m_SetUid );
        xmlParser.appendValue( newElement, new String("ReadOnly"), this.m_ReadOnly );
        xmlParser.appendValue( newElement, new String("Zoned"), this.m_Zoned );
        xmlParser.appendValue( newElement, new String("SnapDir"), this.m_SnapDir );
        // The ACL mode and inheritance codes are converted the same way. Their mappings must match
        // the getIntVal calls in readXml.
        xmlParser.appendValue( newElement, new String("AclMode"), ZFS_ACLMODE_TYPE.getStringVal( this.m_AclMode));
        xmlParser.appendValue( newElement, new String("AclInherit"), ZFS_ACLINHERIT_TYPE.getStringVal( this.m_AclInherit));
        // CanMount is stored as text rather than as a boolean, so whatever string the field holds
        // is written as is.
        xmlParser.appendValue( newElement, new String("CanMount"), this.m_CanMount);
        xmlParser.appendValue( newElement, new String("ShareISCSI"), this.m_ShareISCSI);
        xmlParser.appendValue( newElement, new String("Xattr"), this.m_Xattr);
        xmlParser.appendValue( newElement, new String("Vscan"), this.m_Vscan);
        xmlParser.appendValue( newElement, new String("Utf8only"), this.m_Utf8only);
        xmlParser.appendValue( newElement, new String("Nbmand"), this.m_Nbmand);
        // Dedup is the last coded field. Fields written after it carry plain values.
        xmlParser.appendValue( newElement, new String("Dedup"), ZFS_DEDUP_TYPE.getStringVal( this.m_Dedup));
        xmlParser.appendValue( newElement, new String("Mlslabel"), this.m_Mlslabel);
        xmlParser.appendValue( newElement, new String("Sharesmb"), this.m_Sharesmb);
        xmlParser.appendValue( newElement, new String("RestoreFileSystem"), this.m_RestoreFileSystem);
        xmlParser.appendValue( newElement, new String("MappedFromId"), this.m_MappedFromId);
        // The pool key comes last, but readXml matches children by name, so the order of the
        // children does not matter on reading.
        xmlParser.appendValue( newElement, new String("ZfsStoragePoolId"), this.m_ZfsStoragePoolId );
        // Returns 0 in every case. The result does not report whether any element was written.
        return 0;
    }

    /**
     * Reads each child of a_parent and assigns the field whose name it carries. The parent's own
     * name is not checked. A child absent from the XML leaves its field unchanged. If a name
     * appears twice, the later child overwrites the earlier value.
     */
    @Override
    protected int readXml( Element a_parent, XmlParser xmlParser )
    {
        Element curNode = null;
        List children = null;

        // With a null parent nothing is read and the method still returns 0, so every field keeps
        // its prior value.
        if( null != a_parent )
        {
            children = a_parent.getChildren();
            // The list from getChildren is raw, so each item is cast to Element as it is taken.
            Iterator i = children.listIterator();
            while( i.hasNext() )
            {
                // JDOM's getChildren lists only element children, so text and comment nodes never
                // reach this cast.
                curNode = (Element)i.next();
                // ...Id
                if( curNode.getName() == "Id" )
                {
                    // The id is copied straight from the XML. m_idFromDB is left as it was.
                    m_Id = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "Name" )
                {
                    m_Name = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "Length" )
                {
                    m_Length = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "Used" )
                {
                    m_Used = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "Available" )
                {
                    m_Available = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "Referenced" )
                {
                    m_Referenced = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "Mounted" )
                {
                    m_Mounted = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Quota" )
                {
                    m_Quota = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "Reservation" )
                {
                    m_Reservation = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "RecordSize" )
                {
                    // RecordSize is read as an int, while the size fields before it are read as
                    // longs.
                    m_RecordSize = xmlParser.copyNodeValueToint( curNode );
                }
                else if( curNode.getName() == "MountPoint" )
                {
                    m_MountPoint = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "MountPointType" )
                {
                    // The text written by writeXml is turned back into its int code through the
                    // same type's getIntVal.
                    m_MountPointType = ZFS_MOUNTPOINT_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if( curNode.getName() == "ShareNfs" )
                {
                    // ShareNfs is kept as text, while the ShareISCSI and Sharesmb entries below
                    // are read as booleans.
                    m_ShareNfs = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "CheckSum" )
                {
                    // Checksum and compression text go back to int codes through their own
                    // mappings.
                    m_CheckSum = ZFS_CHECKSUM_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if( curNode.getName() == "Compression" )
                {
                    m_Compression = ZFS_COMPRESSION_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if( curNode.getName() == "ATime" )
                {
                    m_ATime = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Devices" )
                {
                    m_Devices = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "ZfsExec" )
                {
                    m_ZfsExec = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "SetUid" )
                {
                    m_SetUid = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "ReadOnly" )
                {
                    m_ReadOnly = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Zoned" )
                {
                    m_Zoned = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "SnapDir" )
                {
                    m_SnapDir = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "AclMode" )
                {
                    // The ACL mode and inheritance text are decoded to ints through their
                    // ZFS_*_TYPE mappings.
                    m_AclMode = ZFS_ACLMODE_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if( curNode.getName() == "AclInherit" )
                {
                    m_AclInherit = ZFS_ACLINHERIT_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if( curNode.getName() == "CanMount" )
                {
                    // CanMount is read as a string, matching how writeXml emits it.
                    m_CanMount = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "ShareISCSI" )
                {
                    m_ShareISCSI = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Xattr" )
                {
                    m_Xattr = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Vscan" )
                {
                    m_Vscan = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Utf8only" )
                {
                    m_Utf8only = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Nbmand" )
                {
                    m_Nbmand = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Dedup" )
                {
                    // Dedup text is decoded to its int code through ZFS_DEDUP_TYPE.
                    m_Dedup = ZFS_DEDUP_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if( curNode.getName() == "Mlslabel" )
                {
                    m_Mlslabel = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "Sharesmb" )
                {
                    m_Sharesmb = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "RestoreFileSystem" )
                {
                    m_RestoreFileSystem = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "MappedFromId" )
                {
                    // MappedFromId is read as a long, like the other id fields.
                    m_MappedFromId = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "ZfsStoragePoolId" )
                {
                    // The pool key is assigned directly, so unlike setZfsStoragePoolId this does
                    // not set m_dirty.
                    m_ZfsStoragePoolId = xmlParser.copyNodeValueTolong( curNode );
                }
                else
                {
                    // A child with an unrecognised name is reported on standard error and skipped.
                    // The loop goes on with the next child, and the method still returns 0.
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }
        // Returns 0 whether or not a_parent was null and whether or not any child matched.
        return 0;
    }
}
