/*
 * Maps one row of the BmrDba.BMR_LinuxSharedMount table. It reuses the mount fields inherited from
 * SharedMount and adds a long id named for a shared logical volume. The c_ constants give
 * qualified column names for all nine columns. The overridden writeXml and readXml handle the
 * inherited fields and the new one together under the tag LinuxSharedMount, so each call covers
 * all nine values.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxSharedMount extends SharedMount implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxSharedMount";

    /**
     * Built like the other c_ constants, giving "BmrDba.BMR_LinuxSharedMount.Id".
     */
    public static final String c_Id = m_TableName + ".Id";

    public static final String c_MountPoint = m_TableName + ".MountPoint";

    public static final String c_BlockDevice = m_TableName + ".BlockDevice";

    public static final String c_FST = m_TableName + ".FST";

    public static final String c_FsckOpt = m_TableName + ".FsckOpt";

    public static final String c_MountOpt = m_TableName + ".MountOpt";

    public static final String c_SnapUnmount = m_TableName + ".SnapUnmount";

    public static final String c_ClusterResourceId = m_TableName
            + ".ClusterResourceId";

    /**
     * This column is the only one backed by a field declared in this class; the other eight map to
     * fields inherited from SharedMount.
     */
    public static final String c_SharedLinuxLogicalVolumeId = m_TableName
            + ".SharedLinuxLogicalVolumeId";

    // members
    // inherited:
    // Id
    // MountPoint
    // BlockDevice
    // FST
    // FsckOpt
    // MountOpt
    // SnapUnmount
    // ClusterResourceId

    protected long m_SharedLinuxLogicalVolumeId;

    // properties
    public long getSharedLinuxLogicalVolumeId() {
        return m_SharedLinuxLogicalVolumeId;
    }

    public void setSharedLinuxLogicalVolumeId(long aSharedLinuxLogicalVolumeId) {
        m_SharedLinuxLogicalVolumeId = aSharedLinuxLogicalVolumeId;
        // Sets the m_dirty declared in this class.
        m_dirty = true;

    }

    // DB helpers
    protected boolean m_idFromDB = false;

    /**
     * Both helper fields are declared here with the same names as the ones used in the other row
     * classes, and start false.
     */
    protected boolean m_dirty = false;

    // XML helpers
    @Override
    protected int writeXml(XmlParser xmlParser) {

        // Replaces SharedMount's writeXml. It emits the inherited fields first, then
        // SharedLinuxLogicalVolumeId last.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                new String("LinuxSharedMount"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("MountPoint"),
                m_MountPoint);

        xmlParser.appendValue(newElement, new String("BlockDevice"),
                m_BlockDevice);

        xmlParser.appendValue(newElement, new String("FST"), m_FST);

        xmlParser.appendValue(newElement, new String("FsckOpt"), m_FsckOpt);

        xmlParser.appendValue(newElement, new String("MountOpt"), m_MountOpt);

        // SnapUnmount is written here as it is held, and readXml reads it back with
        // copyNodeValueToint.
        xmlParser.appendValue(newElement, new String("SnapUnmount"),
                m_SnapUnmount);

        xmlParser.appendValue(newElement, new String("ClusterResourceId"),
                m_ClusterResourceId);

        xmlParser.appendValue(newElement,
                new String("SharedLinuxLogicalVolumeId"),
                m_SharedLinuxLogicalVolumeId);

        // Always returns 0.
        return 0;
    }

    @Override
    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        List children = null;

        // A null node leaves all fields, inherited ones included, unchanged.
        if (null != node) {
            children = node.getChildren();

            // Create an iterator that lists through each of the elements
            // directly beneath the current element.
            Iterator i = children.listIterator();

            while (i.hasNext()) {
                curNode = (Element) i.next();

                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "MountPoint") {
                    m_MountPoint = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "BlockDevice") {
                    m_BlockDevice = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "FST") {
                    m_FST = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "FsckOpt") {
                    m_FsckOpt = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "MountOpt") {
                    m_MountOpt = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "SnapUnmount") {
                    // Read as an int, which differs from the long used for the id fields.
                    m_SnapUnmount = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "ClusterResourceId") {
                    // A field whose tag is missing from the node keeps its previous value, and a
                    // repeated tag is overwritten by the later one.
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SharedLinuxLogicalVolumeId") {
                    m_SharedLinuxLogicalVolumeId = xmlParser
                            .copyNodeValueTolong(curNode);
                } else {
                    // Any other child name is printed to standard error and ignored, and parsing
                    // continues with the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
}
