/*
 * Holds one ZFS storage pool row and copies it to and from XML. The class names the table and its
 * columns as qualified strings. It keeps four pool values of its own beside the ones it inherits
 * from ZfsBase, and writeXml and readXml mirror all of them. writeXml appends a ZfsStoragePool
 * element under the parser's current element, with one child per value. readXml walks the children
 * of a given element and assigns each name it knows back to its field, so a bean written by one
 * call can be restored by the other. Enum-like values are kept as int codes and cross into XML as
 * strings through the ZFS_*_TYPE helpers. Every setter records a change in m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

//--------------------------------------
//Bean class for BMR_ZfsStoragePool
//--------------------------------------

// Define bean class
//-------------------------------------------------
public class ZfsStoragePool extends ZfsBase implements IDbId
{
    
    /**
     * Fully qualified table name. Each c_ constant below is this same prefix plus a dot and the
     * column name; for example, c_Quota is this value followed by ".Quota".
     */
    static public final String m_TableName = "BmrDba.BMR_ZfsStoragePool";//This should match with the Table Name in the database
    
    
    //--------------------------------------------
    //Definition of Database columns
    //--------------------------------------------
    static public final String c_Id                = "BmrDba.BMR_ZfsStoragePool.Id";
    
    //--------------------------------------------
    //Definition of Database columns
    //--------------------------------------------
    static public final String c_Name                = "BmrDba.BMR_ZfsStoragePool.Name";
    /**
     * These columns, together with c_Name above, cover the values held in inherited fields. Each
     * column's last part is also the name of the XML child that writeXml emits and readXml matches
     * for that value; for example, c_Quota pairs with the Quota element.
     */
    static public final String c_Length              = "BmrDba.BMR_ZfsStoragePool.Length";
    static public final String c_Used                = "BmrDba.BMR_ZfsStoragePool.Used";
    static public final String c_Available           = "BmrDba.BMR_ZfsStoragePool.Available";
    static public final String c_Referenced          = "BmrDba.BMR_ZfsStoragePool.Referenced" ;
    static public final String c_Mounted             = "BmrDba.BMR_ZfsStoragePool.Mounted";
    static public final String c_Quota               = "BmrDba.BMR_ZfsStoragePool.Quota";
    static public final String c_Reservation         = "BmrDba.BMR_ZfsStoragePool.Reservation";
    static public final String c_RecordSize          = "BmrDba.BMR_ZfsStoragePool.RecordSize";
    static public final String c_MountPoint          = "BmrDba.BMR_ZfsStoragePool.MountPoint";
    static public final String c_MountPointType      = "BmrDba.BMR_ZfsStoragePool.MountPointType";
    static public final String c_ShareNfs            = "BmrDba.BMR_ZfsStoragePool.ShareNfs";
    static public final String c_CheckSum            = "BmrDba.BMR_ZfsStoragePool.CheckSum";
    static public final String c_Compression         = "BmrDba.BMR_ZfsStoragePool.Compression";
    static public final String c_ATime               = "BmrDba.BMR_ZfsStoragePool.ATime";
    static public final String c_Devices             = "BmrDba.BMR_ZfsStoragePool.Devices";
    static public final String c_ZfsExec             = "BmrDba.BMR_ZfsStoragePool.ZfsExec";
    static public final String c_SetUid              = "BmrDba.BMR_ZfsStoragePool.SetUid";
    static public final String c_ReadOnly            = "BmrDba.BMR_ZfsStoragePool.ReadOnly";
    static public final String c_Zoned               = "BmrDba.BMR_ZfsStoragePool.Zoned";
    static public final String c_SnapDir             = "BmrDba.BMR_ZfsStoragePool.SnapDir";
    static public final String c_AclMode             = "BmrDba.BMR_ZfsStoragePool.AclMode";
    static public final String c_AclInherit          = "BmrDba.BMR_ZfsStoragePool.AclInherit";
    static public final String c_CanMount            = "BmrDba.BMR_ZfsStoragePool.CanMount";
    static public final String c_ShareISCSI           = "BmrDba.BMR_ZfsStoragePool.ShareISCSI";
    static public final String c_Xattr               = "BmrDba.BMR_ZfsStoragePool.Xattr";
    static public final String c_Vscan               = "BmrDba.BMR_ZfsStoragePool.Vscan";
    static public final String c_Utf8only            = "BmrDba.BMR_ZfsStoragePool.Utf8only";
    static public final String c_Nbmand              = "BmrDba.BMR_ZfsStoragePool.Nbmand";
    static public final String c_Dedup               = "BmrDba.BMR_ZfsStoragePool.Dedup";
    static public final String c_Mlslabel            = "BmrDba.BMR_ZfsStoragePool.Mlslabel";
    static public final String c_Sharesmb            = "BmrDba.BMR_ZfsStoragePool.Sharesmb";
    static public final String c_RestoreFileSystem   = "BmrDba.BMR_ZfsStoragePool.RestoreFileSystem";
    static public final String c_MappedFromId        = "BmrDba.BMR_ZfsStoragePool.MappedFromId";
    
    //--------------------------------------------
    //Additional variabes
    //--------------------------------------------
    static public final String c_Health      = "BmrDba.BMR_ZfsStoragePool.Health";
    /**
     * Columns for the four values declared in this class rather than inherited. c_Health above
     * belongs to the same group, and each maps to the getter and setter of the same name below.
     */
    static public final String c_Copies      = "BmrDba.BMR_ZfsStoragePool.Copies";
    static public final String c_VolumeInfoId      = "BmrDba.BMR_ZfsStoragePool.VolumeInfoId";
    static public final String c_Bootfs      = "BmrDba.BMR_ZfsStoragePool.Bootfs";
    
    //--------------------------------------------
    //Getters and Setters
    //--------------------------------------------
    public int getHealth() { return m_Health; }
    /**
     * Each setter sets m_dirty, so any call marks the bean as changed, even one that stores the
     * value already held. Getters leave the flag untouched.
     */
    public void setHealth(int aHealth) { m_Health = aHealth; m_dirty = true;}
    
    public int getCopies() { return m_Copies; }
    public void setCopies(int aCopies) { m_Copies = aCopies; m_dirty = true;}
    
    /**
     * A long key, kept numeric in both XML directions, unlike Health, which passes through a type
     * helper.
     */
    public long getVolumeInfoId() { return m_VolumeInfoId; }
    public void setVolumeInfoId(long aVolumeInfoId) { m_VolumeInfoId = aVolumeInfoId; m_dirty = true;}
    
    public String getBootfs() { return m_Bootfs; }
    public void setBootfs(String aBootfs) { m_Bootfs = aBootfs; m_dirty = true;}
    
    //--------------------------------------------
    //Member variables
    //--------------------------------------------
    
    protected int m_Health;
    /**
     * m_Health, declared just above, is an int code: writeXml turns it into text with
     * ZFS_HEALTH_TYPE.getStringVal, and readXml turns it back with getIntVal. m_Copies is written
     * and read as a plain int.
     */
    protected int m_Copies;
    protected long m_VolumeInfoId;
    /**
     * The only String value declared in this class. It is null until a setter or readXml fills it,
     * and writeXml passes it to appendValue as it stands.
     */
    protected String m_Bootfs;
    
    //--------------------------------------------
    //State flags for database read and write
    //--------------------------------------------
    protected boolean m_idFromDB = false;
    /**
     * Both flags start false. Only the setters in this class set m_dirty, nothing here clears it,
     * and no method in this class changes m_idFromDB.
     */
    protected boolean m_dirty = false;
    
    
    //--------------------------------------------
    //Methods for handling read and write to xml
    //--------------------------------------------
    
    //Reimplement  writeXML to reflect the local member variables
    @Override
    protected int writeXml(XmlParser xmlParser)
    {
        // Appends a new ZfsStoragePool element under whatever element the parser currently returns
        // from getElement, so where the pool lands depends on the parser's position at call time.
        // Every value below becomes a child of this new element.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ZfsStoragePool"));
        // Children are written in a fixed order: Id first, then the inherited properties in column
        // order, then the four pool-specific values. readXml matches by name, so it does not
        // depend on this order.
        xmlParser.appendValue(newElement, new String("Id")                  ,m_Id);
        
        xmlParser.appendValue(newElement, new String("Name")                ,m_Name);
        xmlParser.appendValue(newElement, new String("Length")              ,m_Length);
        xmlParser.appendValue(newElement, new String("Used")                ,m_Used);
        xmlParser.appendValue(newElement, new String("Available")           ,m_Available);
        xmlParser.appendValue(newElement, new String("Referenced")          ,m_Referenced);
        xmlParser.appendValue(newElement, new String("Mounted")             ,m_Mounted);
        xmlParser.appendValue(newElement, new String("Quota")               ,m_Quota);
        xmlParser.appendValue(newElement, new String("Reservation")         ,m_Reservation);
        xmlParser.appendValue(newElement, new String("RecordSize")          ,m_RecordSize);
        xmlParser.appendValue(newElement, new String("MountPoint")          ,m_MountPoint);
        // MountPointType is held as an int code and written in its string form. readXml reverses
        // this with ZFS_MOUNTPOINT_TYPE.getIntVal, so a code survives the round trip only when the
        // two helper methods agree on its mapping.
        xmlParser.appendValue(newElement, new String("MountPointType")      ,ZFS_MOUNTPOINT_TYPE.getStringVal(m_MountPointType)); 
        xmlParser.appendValue(newElement, new String("ShareNfs")            ,m_ShareNfs);
        // CheckSum and Compression go through their type's getStringVal in the same way. So do
        // AclMode, AclInherit, Dedup and Health below, while every other value is passed to
        // appendValue unchanged.
        xmlParser.appendValue(newElement, new String("CheckSum")            ,ZFS_CHECKSUM_TYPE.getStringVal(m_CheckSum)); 
        xmlParser.appendValue(newElement, new String("Compression")         ,ZFS_COMPRESSION_TYPE.getStringVal(m_Compression));
        xmlParser.appendValue(newElement, new String("ATime")               ,m_ATime);
        xmlParser.appendValue(newElement, new String("Devices")             ,m_Devices);
        xmlParser.appendValue(newElement, new String("ZfsExec")             ,m_ZfsExec);
        xmlParser.appendValue(newElement, new String("SetUid")              ,m_SetUid);
        xmlParser.appendValue(newElement, new String("ReadOnly")            ,m_ReadOnly);
        xmlParser.appendValue(newElement, new String("Zoned")               ,m_Zoned);
        xmlParser.appendValue(newElement, new String("SnapDir")             ,m_SnapDir);
        xmlParser.appendValue(newElement, new String("AclMode")             ,ZFS_ACLMODE_TYPE.getStringVal(m_AclMode));
        xmlParser.appendValue(newElement, new String("AclInherit")          ,ZFS_ACLINHERIT_TYPE.getStringVal(m_AclInherit));
        xmlParser.appendValue(newElement, new String("CanMount")            ,m_CanMount);
        xmlParser.appendValue(newElement, new String("ShareISCSI")          ,m_ShareISCSI);
        xmlParser.appendValue(newElement, new String("Xattr")               ,m_Xattr);
        xmlParser.appendValue(newElement, new String("Vscan")               ,m_Vscan);
        xmlParser.appendValue(newElement, new String("Utf8only")            ,m_Utf8only);
        xmlParser.appendValue(newElement, new String("Nbmand")              ,m_Nbmand);
        xmlParser.appendValue(newElement, new String("Dedup")               ,ZFS_DEDUP_TYPE.getStringVal(m_Dedup));
        xmlParser.appendValue(newElement, new String("Mlslabel")            ,m_Mlslabel);
        xmlParser.appendValue(newElement, new String("Sharesmb")            ,m_Sharesmb);
        xmlParser.appendValue(newElement, new String("RestoreFileSystem")   ,m_RestoreFileSystem);
        xmlParser.appendValue(newElement, new String("MappedFromId")        ,m_MappedFromId);
        
        // Pool-specific values start here. Health is the only one of the four converted through a
        // type helper.
        xmlParser.appendValue(newElement, new String("Health")              ,ZFS_HEALTH_TYPE.getStringVal(m_Health));
        xmlParser.appendValue(newElement, new String("Copies")              ,m_Copies);
        xmlParser.appendValue(newElement, new String("VolumeInfoId")        ,m_VolumeInfoId);
        xmlParser.appendValue(newElement, new String("Bootfs")              ,m_Bootfs);
        
        // Always returns 0; no step in this method signals failure through the return value.
        return 0;
    }
    
    
    //Reimplement  parsing data to the member variables
    @Override
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode=null;
        List children=null;
        
        // A null node leaves every field as it was and still returns 0.
        if (null != node) {
            children=node.getChildren();
            // Only the direct child elements of node are visited; elements nested deeper are never
            // examined.
            Iterator i = children.listIterator();
            
            while (i.hasNext()) {
                // Each branch simply assigns its field, so if a name appears twice, the later
                // child overwrites the earlier one. A name that never appears leaves its field
                // unchanged.
                curNode = (Element) i.next();
                
                // Id is tested in its own if, ahead of the chain. Its continue moves to the next
                // child, so an Id child never reaches the unknown-name branch at the bottom.
                if(curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode); continue;
                }
                
                // Each branch reads the child's text with the copy method that matches the field's
                // type, then continues with the next child. For example, a Length child goes
                // through copyNodeValueTolong, and a Mounted child goes through
                // copyNodeValueToboolean.
                if(curNode.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(curNode); continue;
                }
                else if(curNode.getName() == "Length") {
                    m_Length = xmlParser.copyNodeValueTolong(curNode); continue;
                }
                else if(curNode.getName() == "Used") {
                    m_Used = xmlParser.copyNodeValueTolong(curNode); continue;
                }
                else if(curNode.getName() == "Available") {
                    m_Available = xmlParser.copyNodeValueTolong(curNode); continue;
                }
                else if(curNode.getName() == "Referenced") {
                    m_Referenced = xmlParser.copyNodeValueTolong(curNode); continue;
                }
                else if(curNode.getName() == "Mounted") {
                    m_Mounted = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "Quota") {
                    m_Quota = xmlParser.copyNodeValueTolong(curNode); continue;
                }
                else if(curNode.getName() == "Reservation") {
                    m_Reservation = xmlParser.copyNodeValueTolong(curNode); continue;
                }
                else if(curNode.getName() == "RecordSize") {
                    m_RecordSize = xmlParser.copyNodeValueToint(curNode); continue;
                }
                else if(curNode.getName() == "MountPoint") {
                    m_MountPoint = xmlParser.copyNodeValueToString(curNode); continue;
                }
                else if(curNode.getName() == "MountPointType") {
                    // Coded values arrive as strings and become ints through the same type helper
                    // whose getStringVal produced them in writeXml.
                    m_MountPointType = ZFS_MOUNTPOINT_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); continue;
                }
                else if(curNode.getName() == "ShareNfs") {
                    m_ShareNfs = xmlParser.copyNodeValueToString(curNode); continue;
                }
                else if(curNode.getName() == "CheckSum") {
                    m_CheckSum = ZFS_CHECKSUM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); continue;
                }
                else if(curNode.getName() == "Compression") {
                    m_Compression = ZFS_COMPRESSION_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); continue;
                }
                else if(curNode.getName() == "ATime") {
                    m_ATime = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "Devices") {
                    m_Devices = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "ZfsExec") {
                    m_ZfsExec = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "SetUid") {
                    m_SetUid = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "ReadOnly") {
                    m_ReadOnly = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "Zoned") {
                    m_Zoned = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "SnapDir") {
                    m_SnapDir = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "AclMode") {
                    m_AclMode = ZFS_ACLMODE_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); continue;
                }
                else if(curNode.getName() == "AclInherit") {
                    m_AclInherit = ZFS_ACLINHERIT_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); continue;
                }
                else if(curNode.getName() == "CanMount") {
                    // CanMount is read as a String, matching writeXml, which passes m_CanMount
                    // straight to appendValue.
                    m_CanMount = xmlParser.copyNodeValueToString(curNode); continue;
                }
                else if(curNode.getName() == "ShareISCSI") {
                    m_ShareISCSI = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "Xattr") {
                    m_Xattr = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "Vscan") {
                    m_Vscan = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "Utf8only") {
                    m_Utf8only = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "Nbmand") {
                    m_Nbmand = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "Dedup") {
                    m_Dedup = ZFS_DEDUP_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); continue;
                }
                else if(curNode.getName() == "Mlslabel") {
                    m_Mlslabel = xmlParser.copyNodeValueToString(curNode); continue;
                }
                else if(curNode.getName() == "Sharesmb") {
                    m_Sharesmb = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "RestoreFileSystem") {
                    m_RestoreFileSystem = xmlParser.copyNodeValueToboolean(curNode); continue;
                }
                else if(curNode.getName() == "MappedFromId") {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode); continue;
                }
                
                else if(curNode.getName() == "Health") {
                    // The four pool-specific values. Health is the only one mapped back from a
                    // string code; Copies is read as an int, and VolumeInfoId as a long.
                    m_Health = ZFS_HEALTH_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); continue;
                }
                else if(curNode.getName() == "Copies") {
                    m_Copies = xmlParser.copyNodeValueToint(curNode); continue;
                }
                else if(curNode.getName() == "VolumeInfoId") {
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);                      continue;
                }
                else if(curNode.getName() == "Bootfs") {
                    m_Bootfs       = xmlParser.copyNodeValueToString(curNode);                          continue;
                }
                
                else {
                    // An unrecognised child is reported on standard error and then skipped, so one
                    // unexpected element does not stop the remaining children from loading.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        
        // Returns 0 whether or not any child matched, so callers cannot tell from the result that
        // nothing was read.
        return 0;
    }
}// End of class
