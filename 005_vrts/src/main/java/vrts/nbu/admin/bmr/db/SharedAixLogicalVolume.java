package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The <b>SharedAixLogicalVolume</b> class represents
 * <code>BMR_SharedAixLogicalVolume</code> table.
 */
public class SharedAixLogicalVolume extends SharedLogicalVolume implements IDbId {

    // Group: Constants for the Shared AIX Logical Volume Database Table

    // Database Table Name
    public static final String m_TableName = "BmrDba.BMR_SharedAixLogicalVolume";

    // Id
    public static final String c_Id = m_TableName + "." + "Id";

    // Name
    public static final String c_Name = m_TableName + "." + "Name";

    // ClusterResourceId
    public static final String c_ClusterResourceId = m_TableName + "." + "ClusterResourceId";

    // Description : FK references AixLogicalVolume(Id)
    // Type : uint64
    public static final String c_AixLogicalVolumeId = m_TableName + "." + "AixLogicalVolumeId";

    // Group: Members
    protected long m_AixLogicalVolumeId;

    // Group: member methods to retrieve/set the FK ids.

    /**
     * Retrieves the AixLogicalVolume ID for this Shared Aix Logical Volume.
     * 
     * @return AixLogicalVolumeId for this Shared Aix Logical Volume.
     */
    public long getAixLogicalVolumeId() {
        return m_AixLogicalVolumeId;
    }

    /**
     * Sets the AixLogicalVolume ID for this Shared Aix Logical Volume.
     * 
     * @param aAixLogicalVolumeId
     *            AixLogicalVolumeId for this Shared Aix Logical Volume.
     */
    public void setAixLogicalVolumeId(long aAixLogicalVolumeId) {
        this.m_AixLogicalVolumeId = aAixLogicalVolumeId;
        // Marks the object dirty even when the new value equals the old one.
        this.m_dirty = true;
    }

    // Group: additional members for housekeeping (dirty-checking etc.)

    protected boolean m_idFromDB = false;

    protected boolean m_dirty = false;

    /**
     * Writes Id, Name and ClusterResourceId, which are inherited, followed by this class's
     * AixLogicalVolumeId. The names must match those readXml compares.
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SharedAixLogicalVolume"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("AixLogicalVolumeId"), m_AixLogicalVolumeId);

        return 0;
    }

    /**
     * Fills fields from the children of node by element name. A null node changes nothing, and
     * absent children leave their fields as they were.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        List children = null;

        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id") {
                    this.m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Name") {
                    this.m_Name = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "ClusterResourceId") {
                    this.m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "AixLogicalVolumeId") {
                    this.m_AixLogicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // An unknown child is reported on standard error and skipped.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Returns 0 on every path.
        return 0;
    }

}
