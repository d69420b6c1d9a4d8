package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The <b>SharedAixPhysicalVolume</b> class represents
 * <code>BMR_SharedAixPhysicalVolume</code> table.
 */
public class SharedAixPhysicalVolume extends SharedPhysicalVolume implements IDbId {

    // Group: Constants for the Shared AIX Physical Volume Database Table

    // Database Table Name
    public static final String m_TableName = "BmrDba.BMR_SharedAixPhysicalVolume";

    // Id
    public static final String c_Id = m_TableName + "." + "Id";

    // Name
    public static final String c_Name = m_TableName + "." + "Name";

    // ResourceName
    public static final String c_ResourceName = m_TableName + "." + "ResourceName";

    // ResourceOrder
    public static final String c_ResourceOrder = m_TableName + "." + "ResourceOrder";

    // StartingBlock
    public static final String c_StartingBlock = m_TableName + "." + "StartingBlock";

    // Location
    public static final String c_Location = m_TableName + "." + "Location";

    // Restricted
    public static final String c_Restricted = m_TableName + "." + "Restricted";

    // ClusterResourceId
    public static final String c_ClusterResourceId = m_TableName + "." + "ClusterResourceId";

    // Description : FK references AixPhysicalVolume(Id)
    // Type : uint64
    public static final String c_AixPhysicalVolumeId = m_TableName + "." + "AixPhysicalVolumeId";

    // Description : FK references SharedAixVolumeGroup(Id)
    // Type : uint64
    public static final String c_SharedAixVolumeGroupId = m_TableName + "." + "SharedAixVolumeGroupId";

    // Group: Members
    protected long m_AixPhysicalVolumeId;

    /**
     * Holds the SharedAixVolumeGroupId column, which references SharedAixVolumeGroup(Id). It is a
     * plain number here and is not checked against that table.
     */
    protected long m_SharedAixVolumeGroupId;

    // Group: member methods to retrieve/set the FK ids.

    /**
     * Retrieves the AixPhysicalVolumeId for this Shared Aix Physical Volume
     * 
     * @return AixPhysicalVolumeId for this Shared Aix Physical Volume.
     */
    public long getAixPhysicalVolumeId() {
        return m_AixPhysicalVolumeId;
    }

    /**
     * Sets the AixPhysicalVolume ID for this Shared Aix Physical Volume.
     * 
     * @param aAixPhysicalVolumeId
     *            AixPhysicalVolumeId for this Shared Aix Physical Volume.
     */
    public void setAixPhysicalVolumeId(long aAixPhysicalVolumeId) {
        this.m_AixPhysicalVolumeId = aAixPhysicalVolumeId;
        // Marks the object dirty even when the new value equals the old one.
        this.m_dirty = true;
    }

    /**
     * Retrieves the SharedAixVolumeGroupId for this Shared Aix Physical Volume.
     * 
     * @return SharedAixVolumeGroupId for this Shared Aix Physical Volume.
     */
    public long getSharedAixVolumeGroupId() {
        return m_SharedAixVolumeGroupId;
    }

    /**
     * Sets the SharedAixVolumeGroupId for this Shared Aix Physical Volume.
     * 
     * @param aSharedAixVolumeGroupId
     *            SharedAixVolumeGroupId for this Shared Aix Physical Volume.
     */
    public void setSharedAixVolumeGroupId(long aSharedAixVolumeGroupId) {
        this.m_SharedAixVolumeGroupId = aSharedAixVolumeGroupId;
        this.m_dirty = true;
    }

    // Group: additional members for housekeeping (dirty-checking etc.)

    protected boolean m_idFromDB = false;

    protected boolean m_dirty = false;

    /**
     * Writes the eight inherited columns first and then the two foreign keys. readXml matches
     * children by name, so this order is not needed for reading back, but the names must match
     * exactly.
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SharedAixPhysicalVolume"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("ResourceName"), m_ResourceName);
        xmlParser.appendValue(newElement, new String("ResourceOrder"), m_ResourceOrder);
        xmlParser.appendValue(newElement, new String("StartingBlock"), m_StartingBlock);
        xmlParser.appendValue(newElement, new String("Location"), m_Location);
        xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("AixPhysicalVolumeId"), m_AixPhysicalVolumeId);
        xmlParser.appendValue(newElement, new String("SharedAixVolumeGroupId"), m_SharedAixVolumeGroupId);

        return 0;
    }

    /**
     * Fills fields from the children of node by element name. A null node changes nothing, absent
     * children keep their previous values, and a repeated child overwrites the earlier one.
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
                } else if (curNode.getName() == "ResourceName") {
                    this.m_ResourceName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "ResourceOrder") {
                    // ResourceOrder, StartingBlock and Restricted are read as int.
                    // ClusterResourceId and both foreign keys are read as long.
                    this.m_ResourceOrder = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "StartingBlock") {
                    this.m_StartingBlock = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "Location") {
                    this.m_Location = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Restricted") {
                    this.m_Restricted = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "ClusterResourceId") {
                    this.m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "AixPhysicalVolumeId") {
                    this.m_AixPhysicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SharedAixVolumeGroupId") {
                    this.m_SharedAixVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // An unknown child is reported on standard error and skipped, and reading
                    // continues.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Returns 0 on every path, including a null node.
        return 0;
    }

}
