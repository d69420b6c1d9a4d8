/*
 * Holds one AIX shared mount row of BmrDba.BMR_AixSharedMount and converts it to and from XML. The
 * only field declared here is the id of the shared AIX logical volume. Id, MountPoint,
 * BlockDevice, FST, the mount and fsck options, SnapUnmount and ClusterResourceId are inherited
 * from SharedMount. The setter sets m_dirty while readXml assigns fields directly, so loading from
 * XML does not mark the record changed. Tag names written by writeXml must match those readXml
 * looks for.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AixSharedMount
    extends SharedMount
    implements IDbId {

    /**
     * The constants give the table and every column in schema.table.column form, with one column
     * for each tag written by writeXml.
     */
    public static final String m_TableName = "BmrDba.BMR_AixSharedMount";
    public static final String c_Id = "BmrDba.BMR_AixSharedMount.Id";
    public static final String c_MountPoint = "BmrDba.BMR_AixSharedMount.MountPoint";
    public static final String c_BlockDevice = "BmrDba.BMR_AixSharedMount.BlockDevice";
    public static final String c_FST = "BmrDba.BMR_AixSharedMount.FST";
    public static final String c_FsckOpt = "BmrDba.BMR_AixSharedMount.FsckOpt";
    public static final String c_MountOpt = "BmrDba.BMR_AixSharedMount.MountOpt";
    public static final String c_SnapUnmount = "BmrDba.BMR_AixSharedMount.SnapUnmount";
    public static final String c_ClusterResourceId = "BmrDba.BMR_AixSharedMount.ClusterResourceId";
    public static final String c_SharedAixLogicalVolumeId = "BmrDba.BMR_AixSharedMount.SharedAixLogicalVolumeId";

    //Fields
    protected long m_SharedAixLogicalVolumeId;

    public long getSharedAixLogicalVolumeId() { return m_SharedAixLogicalVolumeId;}
    public void setSharedAixLogicalVolumeId(long aSharedAixLogicalVolumeId) {
        m_SharedAixLogicalVolumeId = aSharedAixLogicalVolumeId;
        // Marks the record as modified; m_dirty is never cleared in this class.
        m_dirty = true;
    }


    //Internal fields
    protected boolean m_idFromDB = false;
    /**
     * Starts false, so a record built or filled only through readXml counts as unchanged until a
     * setter runs.
     */
    protected boolean m_dirty = false;


    /**
     * Appends an AixSharedMount element to the parser's current element and writes each field as a
     * child. The inherited fields come first and the shared volume id last. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {


        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AixSharedMount"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MountPoint"), m_MountPoint);
        xmlParser.appendValue(newElement, new String("BlockDevice"), m_BlockDevice);
        xmlParser.appendValue(newElement, new String("FST"), m_FST);
        xmlParser.appendValue(newElement, new String("FsckOpt"), m_FsckOpt);
        xmlParser.appendValue(newElement, new String("MountOpt"), m_MountOpt);
        xmlParser.appendValue(newElement, new String("SnapUnmount"), m_SnapUnmount);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("SharedAixLogicalVolumeId"), m_SharedAixLogicalVolumeId);
        return 0;
    }

    /**
     * Walks node's children and stores each recognised value in its field. A null node returns 0
     * at once, missing tags leave their fields unchanged, and a duplicate tag overwrites the
     * earlier value.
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
            if (curNode.getName() == "Id") {
                m_Id = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "MountPoint") {
                m_MountPoint = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "BlockDevice") {
                m_BlockDevice = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "FST") {
                m_FST = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "FsckOpt") {
                m_FsckOpt = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "MountOpt") {
                m_MountOpt = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "SnapUnmount") {
                // SnapUnmount is read as an int, ClusterResourceId and the ids as long, and the
                // remaining tags as strings.
                m_SnapUnmount = xmlParser.copyNodeValueToint(curNode);
                continue;
            }
            if (curNode.getName() == "ClusterResourceId") {
                m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "SharedAixLogicalVolumeId") {
                m_SharedAixLogicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }

            // A child with any other name is logged to stderr and skipped without failing the
            // read, so the result is still 0.
            java.lang.System.err.println("Unknown node type " + curNode.getName());
        }
        return 0;
    }
}
