package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The <b>SfwSubDisk</b> class represents the <code>BMR_SfwSubDisk</code> table.
 */
public class SfwSubDisk extends SubDisk implements IDbId {

    // Group: Constants for the Sfw Sub Disk Database Table

    // Database Table Name
    public static final String m_TableName = "BmrDba.BMR_SfwSubDisk";

    // Description     : Sub disk state.
    // Type            : uint32
    // Foreign key     : None
    // Constraints     : None
    public static final String c_State = m_TableName + "." + "State";

    // Description     : Sub disk alert flags.
    // Type            : uint32
    // Foreign key     : None
    // Constraints     : None
    public static final String c_AlertFlags = m_TableName + "." + "AlertFlags";

    // Description     : Partition type.
    // Type            : uint64
    // Foreign key     : None
    // Constraints     : None
    public static final String c_PartitionType = m_TableName + "." + "PartitionType";

    // Description     : Current partition number.
    // Type            : uint32
    // Foreign key     : None
    // Constraints     : None
    public static final String c_CurrentPartitionNumber = m_TableName + "." + "CurrentPartitionNumber";

    // Description     : SfwSD ID.
    // Type            : uint64
    // Foreign key     : None
    // Constraints     : None
    public static final String c_Id = m_TableName + "." + "Id";

    // Description     : ID of the disk from which this object is mapped.
    // Type            : uint64
    // Foreign key     : None
    // Constraints     : None
    public static final String c_MappedFromId = m_TableName + "." + "MappedFromId";

    // Description     : Sub disk name.
    // Type            : varchar
    // Foreign key     : None
    // Constraints     : None
    public static final String c_Name = m_TableName + "." + "Name";

    // Description     : Length of the sub disk in bytes.
    // Type            : uint64
    // Foreign key     : None
    // Constraints     : None
    public static final String c_Length = m_TableName + "." + "Length";

    // Description     : Sub disk offset on its parent device.
    // Type            : uint64
    // Foreign key     : None
    // Constraints     : None
    public static final String c_Offset = m_TableName + "." + "Offset";

    // Description     : Flag stating whether the VM disk has been encapsulated.
    // Type            : varchar
    // Foreign key     : None
    // Constraints     : None
    public static final String c_Encapsulated = m_TableName + "." + "Encapsulated";

    // Description     : Stripe column index.
    // Type            : uint32
    // Foreign key     : None
    // Constraints     : None
    public static final String c_ColumnIndex = m_TableName + "." + "ColumnIndex";

    // Description     : SfwDisk ID for the sub disk.
    // Type            : uint64
    // Foreign key     : BMR_SfwDisk.Id
    // Constraints     : None
    public static final String c_SfwDiskId = m_TableName + "." + "SfwDiskId";

    // Description     : SfwPlexID for the sub disk.
    // Type            : uint64
    // Foreign key     : BMR_SfwPlex.Id
    // Constraints     : None
    public static final String c_SfwPlexId = m_TableName + "." + "SfwPlexId";

    // Member variables
    protected int m_State;
    protected int m_AlertFlags;
    protected long m_PartitionType;
    protected int m_CurrentPartitionNumber;
    /**
     * Holds the SfwDiskId column, which references BMR_SfwDisk.Id. Like m_SfwPlexId, it is a plain
     * number here, and nothing in this class checks that the referenced row exists.
     */
    protected long m_SfwDiskId;
    protected long m_SfwPlexId;

    // Group: Get/set methods for the members

    /*
     * Retrieves state of the Sub disk.
     */
    public int getState() {
        return m_State;
    }

    /**
     * Sets the state of the Sub disk.
     * 
     * @param aState
     *            The state of the Sub disk.
     */
    public void setState(int aState) {
        this.m_State = aState;
        // Every setter marks the object dirty, even when the new value equals the old one, so
        // setting a field to the same value still counts as a change.
        this.m_dirty = true;
    }

    /*
     * Retrieves alert flag of the Sub disk.
     */
    public int getAlertFlags() {
        return m_AlertFlags;
    }

    /**
     * Sets the alert flags for the Sub disk.
     * 
     * @param aAlertFlags
     *            The alert flags for the Sub disk.
     */
    public void setAlertFlags(int aAlertFlags) {
        this.m_AlertFlags = aAlertFlags;
        this.m_dirty = true;
    }

    /*
     * Get the partition type.
     */
    public long getPartitionType() {
        return m_PartitionType;
    }

    /**
     * Sets the partition type.
     * 
     * @param aPartitionType
     *            The partition type for this Sub disk.
     */
    public void setPartitionType(long aPartitionType) {
        this.m_PartitionType = aPartitionType;
        this.m_dirty = true;
    }

    /*
     * Get the partition number.
     */
    public int getCurrentPartitionNumber() {
        return m_CurrentPartitionNumber;
    }

    /**
     * Sets the current partition number.
     * 
     * @param aCurrentPartitionNumber
     *            The partition number to be set for the Sub disk.
     */
    public void setCurrentPartitionNumber(int aCurrentPartitionNumber) {
        this.m_CurrentPartitionNumber = aCurrentPartitionNumber;
        this.m_dirty = true;
    }

    /**
     * Gets the SfwDisk ID for the Sub disk.
     * 
     * @return The SfwDisk ID for the Sub disk.
     */
    public long getSfwDiskId() {
        return m_SfwDiskId;
    }

    /**
     * Sets the SfwDisk ID for the Sub disk.
     * 
     * @param aSfwDiskId
     *            The SfwDisk ID for the Sub disk.
     */
    public void setSfwDiskId(long aSfwDiskId) {
        this.m_SfwDiskId = aSfwDiskId;
        this.m_dirty = true;
    }

    /**
     * Gets the Sfw Plex ID for the Sub disk.
     * 
     * @return The Sfw Plex ID for the Sub disk.
     */
    public long getSfwPlexId() {
        return m_SfwPlexId;
    }

    /**
     * Sets the Sfw Plex ID for the Sub disk.
     * 
     * @param aSfwPlexId
     *            The Sfw Plex ID for the Sub disk.
     */
    public void setSfwPlexId(long aSfwPlexId) {
        this.m_SfwPlexId = aSfwPlexId;
        this.m_dirty = true;
    }

    // Group: additional members for housekeeping (dirty-checking etc.)
    protected boolean m_idFromDB = false;

    /**
     * Starts false for a new object and only the setters set it to true. readXml assigns the
     * fields directly, so loading from XML does not change it.
     */
    protected boolean m_dirty = false;

    /**
     * Writes one SfwSubDisk element with one child per column. The child names must stay identical
     * to the names readXml matches, or a written value is not read back. Inherited fields such as
     * Id, Name, Length, Offset and ColumnIndex are written alongside this class's own.
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {
        // The new element goes under whatever xmlParser.getElement() currently returns, so the
        // parser's current element decides where the sub disk lands.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SfwSubDisk"));
        xmlParser.appendValue(newElement, new String("State"), m_State);
        xmlParser.appendValue(newElement, new String("AlertFlags"), m_AlertFlags);
        xmlParser.appendValue(newElement, new String("PartitionType"), m_PartitionType);
        xmlParser.appendValue(newElement, new String("CurrentPartitionNumber"), m_CurrentPartitionNumber);
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("Offset"), m_Offset);
        xmlParser.appendValue(newElement, new String("Encapsulated"), m_Encapsulated);
        xmlParser.appendValue(newElement, new String("ColumnIndex"), m_ColumnIndex);
        xmlParser.appendValue(newElement, new String("SfwDiskId"), m_SfwDiskId);
        xmlParser.appendValue(newElement, new String("SfwPlexId"), m_SfwPlexId);

        // The result is 0 on every path.
        return 0;
    }

    /**
     * Fills fields from the children of node, matched by element name, so their order does not
     * matter. A null node leaves the object untouched. An absent child leaves its field at its
     * previous value. If a child is repeated, the last one wins.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        List children = null;

        if (null != node) {
            children = node.getChildren();
            // getChildren returns element children only, so text between elements is never
            // visited.
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element) i.next();
                if (curNode.getName() == "State") {
                    // Fields declared int are read through copyNodeValueToint and fields declared
                    // long through copyNodeValueTolong, matching the widths writeXml passed to
                    // appendValue.
                    this.m_State = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "AlertFlags") {
                    this.m_AlertFlags = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "PartitionType") {
                    this.m_PartitionType = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "CurrentPartitionNumber") {
                    this.m_CurrentPartitionNumber = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "Id") {
                    this.m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "MappedFromId") {
                    this.m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Name") {
                    this.m_Name = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Length") {
                    this.m_Length = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Offset") {
                    this.m_Offset = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Encapsulated") {
                    this.m_Encapsulated = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "ColumnIndex") {
                    this.m_ColumnIndex = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "SfwDiskId") {
                    this.m_SfwDiskId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SfwPlexId") {
                    this.m_SfwPlexId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // An unknown child is reported on standard error and skipped, and reading
                    // continues with the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        // Returns 0 even when node is null or children were skipped, so the result does not signal
        // missing data.
        return 0;
    }

}
