/*
 * Holds one AIX mount point row of BmrDba.BMR_AixMountPoint and moves it to and from XML. Only two
 * fields are declared here: the ids of the owning logical volume and of the file system. Id,
 * Location, DeviceName, MpMode, Owner, TheGroup and MountFileSystem are inherited from MountPoint.
 * The setters store the value and set m_dirty, but readXml assigns fields directly and leaves that
 * flag alone. writeXml and readXml use the same tag names, so a record only survives a round trip
 * while the two stay in step.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AixMountPoint
    extends MountPoint
    implements IDbId {

    /**
     * The table and each column are named in schema.table.column form. Each column suffix is the
     * same word writeXml uses as a tag name.
     */
    public static final String m_TableName = "BmrDba.BMR_AixMountPoint";
    public static final String c_AixLogicalVolumeId = "BmrDba.BMR_AixMountPoint.AixLogicalVolumeId";
    public static final String c_Id = "BmrDba.BMR_AixMountPoint.Id";
    public static final String c_Location = "BmrDba.BMR_AixMountPoint.Location";
    public static final String c_DeviceName = "BmrDba.BMR_AixMountPoint.DeviceName";
    public static final String c_MpMode = "BmrDba.BMR_AixMountPoint.MpMode";
    public static final String c_Owner = "BmrDba.BMR_AixMountPoint.Owner";
    public static final String c_TheGroup = "BmrDba.BMR_AixMountPoint.TheGroup";
    public static final String c_MountFileSystem = "BmrDba.BMR_AixMountPoint.MountFileSystem";
    public static final String c_AixFileSystemId = "BmrDba.BMR_AixMountPoint.AixFileSystemId";

    //Fields
    protected long m_AixLogicalVolumeId;

    public long getAixLogicalVolumeId() { return m_AixLogicalVolumeId;}
    public void setAixLogicalVolumeId(long aAixLogicalVolumeId) {
        m_AixLogicalVolumeId = aAixLogicalVolumeId;
        // Setting m_dirty marks the record as changed through the API. Nothing in this class ever
        // sets it back to false.
        m_dirty = true;
    }

    protected long m_AixFileSystemId;

    public long getAixFileSystemId() { return m_AixFileSystemId;}
    public void setAixFileSystemId(long aAixFileSystemId) {
        m_AixFileSystemId = aAixFileSystemId;
        m_dirty = true;
    }


    //Internal fields
    protected boolean m_idFromDB = false;
    /**
     * Starts false, and only the setters set it to true. readXml does not touch it, so a record
     * just loaded from XML still counts as unchanged.
     */
    protected boolean m_dirty = false;


    /**
     * Appends an AixMountPoint element under the parser's current element and writes one child per
     * field. The logical volume id comes first, then the inherited fields, and the file system id
     * comes last. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {


        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AixMountPoint"));
        xmlParser.appendValue(newElement, new String("AixLogicalVolumeId"), m_AixLogicalVolumeId);

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Location"), m_Location);
        xmlParser.appendValue(newElement, new String("DeviceName"), m_DeviceName);
        xmlParser.appendValue(newElement, new String("MpMode"), m_MpMode);
        xmlParser.appendValue(newElement, new String("Owner"), m_Owner);
        xmlParser.appendValue(newElement, new String("TheGroup"), m_TheGroup);
        xmlParser.appendValue(newElement, new String("MountFileSystem"), m_MountFileSystem);
        xmlParser.appendValue(newElement, new String("AixFileSystemId"), m_AixFileSystemId);
        return 0;
    }

    /**
     * Fills fields from the children of node, testing each child's name against the tag names in
     * turn. A null node returns 0 with nothing changed. A tag absent from node leaves its field as
     * it was, and a repeated tag overwrites the earlier value.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;

        List children = null;

        if (null == node) {
            return 0;
        }

        children = node.getChildren();
        for(Iterator i = children.listIterator(); i.hasNext(); ) {
            curNode= (Element)i.next();
            if (curNode.getName() == "AixLogicalVolumeId") {
                m_AixLogicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "Id") {
                m_Id = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "Location") {
                m_Location = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "DeviceName") {
                m_DeviceName = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "MpMode") {
                // MpMode is read as an int, the ids as long, MountFileSystem as boolean and the
                // rest as strings.
                m_MpMode = xmlParser.copyNodeValueToint(curNode);
                continue;
            }
            if (curNode.getName() == "Owner") {
                m_Owner = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "TheGroup") {
                m_TheGroup = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "MountFileSystem") {
                m_MountFileSystem = xmlParser.copyNodeValueToboolean(curNode);
                continue;
            }
            if (curNode.getName() == "AixFileSystemId") {
                m_AixFileSystemId = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }

            // A child matching no tag is reported on stderr and skipped rather than failing the
            // read. The method still returns 0.
            java.lang.System.err.println("Unknown node type " + curNode.getName());
        }
        return 0;
    }
}
