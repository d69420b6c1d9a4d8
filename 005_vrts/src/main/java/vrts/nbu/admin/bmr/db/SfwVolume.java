package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The <b>SfwVolume</b> class represents the <code>BMR_SfwVolume</code> table.
 */
public class SfwVolume extends Volume implements IDbId {

    // Group: Constants for the LogicalVolume Database Table
    // Database Table Name
    public static final String m_TableName = "BmrDba.BMR_SfwVolume";

    // Description: The Device name for the volume
    // Type: varchar
    // Null values allowed?: Yes
    public final static String c_DeviceName = m_TableName + "." + "DeviceName";

    // Description: The drive letter for the volume
    // Type: varchar
    // Null values allowed?: Yes
    public final static String c_DriveLetter = m_TableName + "." + "DriveLetter";

    // Description: Is this volume a Windows NT Boot volume?
    // Type: boolean
    // Null values allowed?: No
    public final static String c_IsBoot = m_TableName + "." + "IsBoot";

    // Description: Is this volume a Windows NT System volume?
    // Type: boolean
    // Null values allowed?: No
    public final static String c_IsSystem = m_TableName + "." + "IsSystem";

    // Description: Windows NT volume type
    // Type: uint32
    // Null values allowed?: No
    public final static String c_Type = m_TableName + "." + "Type";

    // Description : Volume state
    // Type: uint32
    // Null values allowed?: No
    public final static String c_State = m_TableName + "." + "State";

    // Description: Logical Volume ID assigned by BMR.
    // Type: uint64
    // Foreign key: None
    // Null values allowed?: No
    public final static String c_Id = m_TableName + "." + "Id";

    // Description: The ID of the disk from which this object is mapped.
    // Type: uint64
    // Foreign key: None
    // Null values allowed?: No
    public final static String c_MappedFromId = m_TableName + "." + "MappedFromId";

    // Description: The name of this Logical Volume
    // Type: varchar
    // Null values allowed?: Yes
    public final static String c_Name = m_TableName + "." + "Name";

    // Description: The size of this Logical Volume in bytes
    // Type: uint64
    // Null values allowed?: Yes
    public final static String c_Length = m_TableName + "." + "Length";

    // Description: The stripe type for the Logical volume
    // Type: varchar
    // Null values allowed?: No
    public final static String c_Layout = m_TableName + "." + "Layout";

    // Description: The number of columns in stripe layout. The number of
    // columns is also the number of disks
    // Type: uint32
    // Null values allowed?: No
    public final static String c_Columns = m_TableName + "." + "Columns";

    // Description: The stripe width.
    // Type: uint32
    // Null values allowed?: No
    public final static String c_StripeWidth = m_TableName + "." + "StripeWidth";

    // Description: Number of copies requested
    // Type: uint32
    // Null values allowed?: No
    public final static String c_Copies = m_TableName + "." + "Copies";

    // Description: Used as system volume ID
    // Type: uint32
    // Null values allowed?: No
    public final static String c_System = m_TableName + "." + "System";

    // Description: Used as swap volume ID
    // Type: uint32
    // Null values allowed?: No
    public final static String c_Swap = m_TableName + "." + "Swap";

    // Description: Dump type. This is the same enumeration as the dump type for
    // AixLogicalVolume
    // Type: uint32
    // Null values allowed?: Yes
    public final static String c_Dump = m_TableName + "." + "Dump";

    // Description: Unique ID of the Esm under which this volume is present.
    // Type: uint64
    // Foreign key: BMR_Esm.Id
    // Null values allowed?: No
    public final static String c_EsmId = m_TableName + "." + "EsmId";

    // Description: The ID of the logical volume set to which this logical
    // volume belongs.
    // Type: uint64
    // Foreign key: references BMR_LogicalVolumeSet.Id
    public final static String c_VolumeSetId = m_TableName + "." + "VolumeSetId";

    // Description: FK references SfwDiskGroup(Id)
    // Type: uint64
    // Foreign key: references BMR_SfwDiskGroup.Id
    public static final String c_SfwDiskGroupId = m_TableName + "." + "SfwDiskGroupId";

    // Group: Members
    protected String m_DeviceName;

    protected String m_DriveLetter;

    /**
     * The IsBoot and IsSystem columns do not allow null. As primitives these fields always hold a
     * value, false until set.
     */
    protected boolean m_IsBoot;

    protected boolean m_IsSystem;

    protected int m_Type;

    protected int m_State;

    // FK references SfwDiskGroup(Id)
    protected long m_SfwDiskGroupId;

    // Group: Get/set methods for the members
    /**
     * Get the Device name of the Logical Volume
     */
    public String getDeviceName() {
        return this.m_DeviceName;
    }

    /**
     * Sets the Device name of the Logical Volume
     * 
     * @param aDeviceName
     *            The Device name of the Logical Volume
     */
    public void setDeviceName(String aDeviceName) {
        this.m_DeviceName = aDeviceName;
        // Every setter marks the object dirty, even when the new value equals the old one.
        this.m_dirty = true;
    }

    /**
     * Get the Drive Letter for the Logical volume
     */
    public String getDriveLetter() {
        return this.m_DriveLetter;
    }

    /**
     * Sets the Drive Letter for the Logical volume.
     * 
     * @param aDriveLetter
     *            the Drive Letter for the Logical volume.
     */
    public void setDriveLetter(String aDriveLetter) {
        this.m_DriveLetter = aDriveLetter;
        this.m_dirty = true;
    }

    /**
     * Gets if the volume is a boot volume.
     */
    public boolean getIsBoot() {
        return this.m_IsBoot;
    }

    /**
     * Sets if the volume is a boot volume.
     * 
     * @param aIsBoot
     *            if this volume is a boot volume or not.
     */
    public void setIsBoot(boolean aIsBoot) {
        this.m_IsBoot = aIsBoot;
        this.m_dirty = true;
    }

    /**
     * Gets if this volume is a system volume.
     */
    public boolean getIsSystem() {
        return this.m_IsSystem;
    }

    /**
     * Sets if this volume is a system volume
     * 
     * @param aIsSystem
     *            if this volume is a system volume.
     */
    public void setIsSystem(boolean aIsSystem) {
        this.m_IsSystem = aIsSystem;
        this.m_dirty = true;
    }

    /**
     * Gets the type of the volume from WINDOWS_VOLUME_TYPE
     */
    public int getType() {
        return this.m_Type;
    }

    /**
     * Sets the type of the volume.
     * 
     * @param aType
     *            the type of the volume from WINDOWS_VOLUME_TYPE.
     */
    public void setType(int aType) {
        this.m_Type = aType;
        this.m_dirty = true;
    }

    /**
     * Gets the state of the volume
     */
    public int getState() {
        return this.m_State;
    }

    /**
     * Sets the state of the volume
     * 
     * @param aState
     *            the state of the volume
     */
    public void setState(int aState) {
        this.m_State = aState;
        this.m_dirty = true;
    }

    /**
     * Get the SfwDiskGroup ID for the Volume.
     * 
     * @return The SfwDiskGroup ID for the Volume.
     */
    public long getSfwDiskGroupId() {
        return m_SfwDiskGroupId;
    }

    /**
     * Sets the SfwDiskGroupID for the Volume.
     * 
     * @param aSfwDiskGroupId
     *            The SfwDiskGroupID for the Volume.
     */
    public void setSfwDiskGroupId(long aSfwDiskGroupId) {
        this.m_SfwDiskGroupId = aSfwDiskGroupId;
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
     * Writes one SfwVolume element with one child per column. The names must stay identical to
     * those readXml matches. Type, Layout and Dump are written as names from their lookup tables,
     * not as numbers. Every other value is passed to appendValue as it is.
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SfwVolume"));
        xmlParser.appendValue(newElement, new String("DeviceName"), m_DeviceName);
        xmlParser.appendValue(newElement, new String("DriveLetter"), m_DriveLetter);
        xmlParser.appendValue(newElement, new String("IsBoot"), m_IsBoot);
        xmlParser.appendValue(newElement, new String("IsSystem"), m_IsSystem);
        // Type is written as the name WINDOWS_VOLUME_TYPE.getStringVal gives for the int, and
        // readXml maps it back with getIntVal. Both directions must use the same table, and
        // renaming an entry stops XML already written from reading back to the same value.
        xmlParser.appendValue(newElement, new String("Type"), WINDOWS_VOLUME_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement, new String("State"), m_State);
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        // Layout follows the same name round trip through VOLUME_LAYOUT. The member itself is
        // inherited.
        xmlParser.appendValue(newElement, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
        xmlParser.appendValue(newElement, new String("Columns"), m_Columns);
        xmlParser.appendValue(newElement, new String("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue(newElement, new String("Copies"), m_Copies);
        xmlParser.appendValue(newElement, new String("System"), m_System);
        xmlParser.appendValue(newElement, new String("Swap"), m_Swap);
        // Dump follows the same name round trip through DUMP_TYPE, the enumeration described as
        // shared with the AIX logical volume dump type.
        xmlParser.appendValue(newElement, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
        xmlParser.appendValue(newElement, new String("EsmId"), m_EsmId);
        xmlParser.appendValue(newElement, new String("VolumeSetId"), m_VolumeSetId);
        xmlParser.appendValue(newElement, new String("SfwDiskGroupId"), m_SfwDiskGroupId);

        // The result is 0 on every path.
        return 0;
    }

    /**
     * Fills fields from the children of node, matched by element name in any order. A null node
     * leaves the object untouched. An absent child leaves its field at its previous value. If a
     * child is repeated, the last one wins.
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
                if (curNode.getName() == "DeviceName") {
                    this.m_DeviceName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "DriveLetter") {
                    this.m_DriveLetter = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "IsBoot") {
                    this.m_IsBoot = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "IsSystem") {
                    this.m_IsSystem = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "Type") {
                    // The stored int is whatever getIntVal returns for the written name. Type,
                    // Layout and Dump therefore depend on the lookup tables recognising exactly
                    // the names writeXml produced.
                    this.m_Type = WINDOWS_VOLUME_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "State") {
                    this.m_State = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "Id") {
                    this.m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "MappedFromId") {
                    this.m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Name") {
                    this.m_Name = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Length") {
                    this.m_Length = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Layout") {
                    this.m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "Columns") {
                    this.m_Columns = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "StripeWidth") {
                    this.m_StripeWidth = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "Copies") {
                    this.m_Copies = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "System") {
                    this.m_System = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "Swap") {
                    this.m_Swap = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "Dump") {
                    this.m_Dump = DUMP_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "EsmId") {
                    this.m_EsmId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "VolumeSetId") {
                    this.m_VolumeSetId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SfwDiskGroupId") {
                    this.m_SfwDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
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
