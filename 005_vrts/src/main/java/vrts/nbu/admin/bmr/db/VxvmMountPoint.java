package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This object encapsulates a record from table <b>BmrDba.BMR_VxvmMountPoint</b> in
 * the BMR database.
 */
public class VxvmMountPoint extends MountPoint implements IDbId {

    /**
     * This is the name of the table.
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmMountPoint";

    /**
     * This is the Java reference name of each column in this table.
     * These names can be used as key to a hash table.
     */
    public static final String c_VxvmVolumeId        = "BmrDba.BMR_VxvmMountPoint.VxvmVolumeId";
    public static final String c_VxvmFileSystemId    = "BmrDba.BMR_VxvmMountPoint.VxvmFileSystemId";
    /**
     * Keys include the table name, so this Id column does not clash with the Id keys of other
     * tables in one hash table.
     */
    public static final String c_Id                  = "BmrDba.BMR_VxvmMountPoint.Id";
    public static final String c_Location            = "BmrDba.BMR_VxvmMountPoint.Location";
    public static final String c_DeviceName          = "BmrDba.BMR_VxvmMountPoint.DeviceName";
    public static final String c_MpMode              = "BmrDba.BMR_VxvmMountPoint.MpMode";
    public static final String c_Owner               = "BmrDba.BMR_VxvmMountPoint.Owner";
    public static final String c_TheGroup            = "BmrDba.BMR_VxvmMountPoint.TheGroup";
    public static final String c_MountFileSystem     = "BmrDba.BMR_VxvmMountPoint.MountFileSystem";

    /**
     * This is the class member variables.
     */
    protected long m_VxvmVolumeId;
    protected long m_VxvmFileSystemId;

    /**
     * This is the getter/setter methods provided by the class.
     */

    public long getVxvmVolumeId() {
        return m_VxvmVolumeId;
    }

    /**
     * Setters mark the record dirty for the next insert or update. readXml assigns the fields
     * directly and leaves m_dirty unchanged.
     */
    public void setVxvmVolumeId(long aVxvmVolumeId) {
        m_VxvmVolumeId = aVxvmVolumeId;
        m_dirty = true;
    }

    public long getVxvmFileSystemId() {
        return m_VxvmFileSystemId;
    }

    public void setVxvmFileSystemId(long aVxvmFileSystemId) {
        m_VxvmFileSystemId = aVxvmFileSystemId;
        m_dirty = true;
    }

    /**
    * This allows the caller to validate if a valid ID was stored in the record
    * that was retrieved from the database
    */
    protected boolean m_idFromDB = false;


    /**
     * Tracks if anything changed in this object so that it can appropriately do
     * inserts/updates
     */
    protected boolean m_dirty = false;

    @Override
    protected int writeXml(XmlParser xmlParser) {

        // Writes one VxvmMountPoint element under the parser's current element. Each tag name
        // below must match one tested in readXml, or its value is skipped and reported as unknown
        // when read back.
        Element   newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmMountPoint"));


        // Both link ids, VxvmVolumeId and VxvmFileSystemId, are written. Each one is filled on
        // read only if its tag is present.
        xmlParser.appendValue(newElement, new String("VxvmVolumeId"), m_VxvmVolumeId);


        xmlParser.appendValue(newElement, new String("VxvmFileSystemId"), m_VxvmFileSystemId);


        xmlParser.appendValue(newElement, new String("Id"), m_Id);


        xmlParser.appendValue(newElement, new String("Location"), m_Location);


        xmlParser.appendValue(newElement, new String("DeviceName"), m_DeviceName);


        xmlParser.appendValue(newElement, new String("MpMode"), m_MpMode);


        xmlParser.appendValue(newElement, new String("Owner"), m_Owner);


        xmlParser.appendValue(newElement, new String("TheGroup"), m_TheGroup);


        xmlParser.appendValue(newElement, new String("MountFileSystem"), m_MountFileSystem);


        // This method always returns 0 and reports no failure.
        return 0;
    }

    /**
     * Populate the member variables from an XML file.
     *
     * @param  node is a pointer to the current element.
     * @param  xmlParser is the object that simplifies the writting to XML files.
     * @return 0 = All is OK; non-0 = Problems were found.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {
        // Children may come in any order. A missing tag leaves its field unchanged, and a repeated
        // tag overwrites the earlier value.
        Element curNode=null;
        List children=null;
        // A null node reads nothing and still returns 0.
        if(null!=node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext()){
               curNode = (Element)i.next();

               if( curNode.getName() == "VxvmVolumeId") {
                   m_VxvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "VxvmFileSystemId") {
                   m_VxvmFileSystemId = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "Id") {
                   m_Id = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "Location") {
                   m_Location = xmlParser.copyNodeValueToString(curNode);
               } else
               if( curNode.getName() == "DeviceName") {
                   m_DeviceName = xmlParser.copyNodeValueToString(curNode);
               } else
               if( curNode.getName() == "MpMode") {
                   m_MpMode = xmlParser.copyNodeValueToint(curNode);
               } else
               if( curNode.getName() == "Owner") {
                   m_Owner = xmlParser.copyNodeValueToString(curNode);
               } else
               if( curNode.getName() == "TheGroup") {
                   m_TheGroup = xmlParser.copyNodeValueToString(curNode);
               } else
               if( curNode.getName() == "MountFileSystem") {
                   m_MountFileSystem = xmlParser.copyNodeValueToboolean(curNode);
               } else
               {
                   // An unrecognised child is printed to standard error and skipped. The remaining
                   // children are still read.
                   java.lang.System.err.println( "Unknown node type " + curNode.getName() );
               }
            }
        }
        // Fields are assigned directly here, so m_dirty and m_idFromDB keep the values they had
        // before the read.
        return 0;
    }
}
