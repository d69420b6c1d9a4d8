/*
 * Represents the stored values of one BmrDba.BMR_SfwDisk entry as a bean and converts them to and
 * from XML. The column name constants give the table-qualified name of each stored value. Every
 * setter records the change in m_dirty. writeXml and readXml move the fields, including those
 * inherited through Disk, in and out of the child elements of a SfwDisk element. writeXml builds
 * the element shape that readXml consumes, matching each field by the same tag name, so the tag
 * names in the two methods must be kept in step.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SfwDisk extends Disk implements IDbId {

    /**
     * The column constants below repeat this literal as their prefix instead of referencing it, so
     * renaming the table means editing each constant as well as this one.
     */
    public static final String m_TableName = "BmrDba.BMR_SfwDisk";

    /**
     * In every column constant, the part after the last dot is the same tag name that writeXml
     * writes and readXml matches for that field. For example, c_Port ends in Port, which is also
     * the XML tag for m_Port.
     */
    public static final String c_DeviceName = "BmrDba.BMR_SfwDisk."
                                                  + "DeviceName";
    public static final String c_MediaName = "BmrDba.BMR_SfwDisk." + "MediaName";
    public static final String c_ArcName = "BmrDba.BMR_SfwDisk." + "ArcName";
    public static final String c_State = "BmrDba.BMR_SfwDisk." + "State";
    public static final String c_DeviceType = "BmrDba.BMR_SfwDisk." + "DeviceType";
    public static final String c_Severity = "BmrDba.BMR_SfwDisk." + "Severity";
    public static final String c_BusType = "BmrDba.BMR_SfwDisk." + "BusType";
    public static final String c_Port = "BmrDba.BMR_SfwDisk." + "Port";
    public static final String c_TargetId = "BmrDba.BMR_SfwDisk." + "TargetId";
    public static final String c_LunNumber = "BmrDba.BMR_SfwDisk." + "LunNumber";
    public static final String c_Path = "BmrDba.BMR_SfwDisk." + "Path";
    public static final String c_Signature = "BmrDba.BMR_SfwDisk." + "Signature";
    public static final String c_BytesPerTrack = "BmrDba.BMR_SfwDisk."
                                                     + "BytesPerTrack";
    public static final String c_BytesPerCylinder = "BmrDba.BMR_SfwDisk."
                                                        + "BytesPerCylinder";
    public static final String c_BytesPerSector = "BmrDba.BMR_SfwDisk."
                                                      + "BytesPerSector";
    public static final String c_FreeSpace = "BmrDba.BMR_SfwDisk." + "FreeSpace";

    /**
     * The constants from c_Id through c_LabelType name columns whose fields are not declared in
     * this class but inherited (m_Id, m_Name, m_Location and the rest), while the constants above
     * map to fields declared here.
     */
    public static final String c_Id = "BmrDba.BMR_SfwDisk." + "Id";

    public static final String c_Name = "BmrDba.BMR_SfwDisk." + "Name";

    public static final String c_Location = "BmrDba.BMR_SfwDisk." + "Location";

    public static final String c_Length = "BmrDba.BMR_SfwDisk." + "Length";

    public static final String c_ReadOnly = "BmrDba.BMR_SfwDisk." + "ReadOnly";

    public static final String c_Restricted = "BmrDba.BMR_SfwDisk." + "Restricted";

    public static final String c_DMPName = "BmrDba.BMR_SfwDisk." + "DMPName";

    public static final String c_DMPAlive = "BmrDba.BMR_SfwDisk." + "DMPAlive";

    public static final String c_LabelType = "BmrDba.BMR_SfwDisk." + "LabelType";

    public static final String c_SfwDiskGroupId = "BmrDba.BMR_SfwDisk."
                                                      + "SfwDiskGroupId";

    /**
     * Every field has a getter and a setter. Until set or read from XML, String fields are null
     * and long fields are 0.
     */
    protected String m_DeviceName;

    public String getDeviceName() { return m_DeviceName; }

    /**
     * All setters here follow this pattern: store the value, then set m_dirty to true, even when
     * the new value equals the old one.
     */
    public void setDeviceName(String aDeviceName) {
        m_DeviceName = aDeviceName;
        m_dirty = true;
    }

    protected String m_MediaName;

    public String getMediaName() { return m_MediaName; }

    public void setMediaName(String aMediaName) {
        m_MediaName = aMediaName;
        m_dirty = true;
    }

    protected String m_ArcName;

    public String getArcName() { return m_ArcName; }

    public void setArcName(String aArcName) {
        m_ArcName = aArcName;
        m_dirty = true;
    }

    protected long m_State;

    public long getState() { return m_State; }

    public void setState(long aState) {
        m_State = aState;
        m_dirty = true;
    }

    protected long m_DeviceType;

    public long getDeviceType() { return m_DeviceType; }

    public void setDeviceType(long aDeviceType) {
        m_DeviceType = aDeviceType;
        m_dirty = true;
    }

    protected long m_Severity;

    public long getSeverity() { return m_Severity; }

    public void setSeverity(long aSeverity) {
        m_Severity = aSeverity;
        m_dirty = true;
    }

    protected long m_BusType;

    public long getBusType() { return m_BusType; }

    public void setBusType(long aBusType) {
        m_BusType = aBusType;
        m_dirty = true;
    }

    protected long m_Port;

    public long getPort() { return m_Port; }

    public void setPort(long aPort) {
        m_Port = aPort;
        m_dirty = true;
    }

    protected long m_TargetId;

    public long getTargetId() { return m_TargetId; }

    public void setTargetId(long aTargetId) {
        m_TargetId = aTargetId;
        m_dirty = true;
    }

    protected long m_LunNumber;

    public long getLunNumber() { return m_LunNumber; }

    public void setLunNumber(long aLunNumber) {
        m_LunNumber = aLunNumber;
        m_dirty = true;
    }

    protected long m_Path;

    public long getPath() { return m_Path; }

    public void setPath(long aPath) {
        m_Path = aPath;
        m_dirty = true;
    }

    protected long m_Signature;

    public long getSignature() { return m_Signature; }

    public void setSignature(long aSignature) {
        m_Signature = aSignature;
        m_dirty = true;
    }

    protected long m_BytesPerTrack;

    public long getBytesPerTrack() { return m_BytesPerTrack; }

    public void setBytesPerTrack(long aBytesPerTrack) {
        m_BytesPerTrack = aBytesPerTrack;
        m_dirty = true;
    }

    protected long m_BytesPerCylinder;

    public long getBytesPerCylinder() { return m_BytesPerCylinder; }

    public void setBytesPerCylinder(long aBytesPerCylinder) {
        m_BytesPerCylinder = aBytesPerCylinder;
        m_dirty = true;
    }

    protected long m_BytesPerSector;

    public long getBytesPerSector() { return m_BytesPerSector; }

    public void setBytesPerSector(long aBytesPerSector) {
        m_BytesPerSector = aBytesPerSector;
        m_dirty = true;
    }

    protected long m_FreeSpace;

    public long getFreeSpace() { return m_FreeSpace; }

    public void setFreeSpace(long aFreeSpace) {
        m_FreeSpace = aFreeSpace;
        m_dirty = true;
    }

    protected long m_SfwDiskGroupId;

    public long getSfwDiskGroupId() { return m_SfwDiskGroupId; }

    public void setSfwDiskGroupId(long aSfwDiskGroupId) {
        m_SfwDiskGroupId = aSfwDiskGroupId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;

    /**
     * Starts false and only the setters set it to true; readXml assigns fields directly, so
     * loading from XML does not mark the object dirty.
     */
    protected boolean m_dirty = false;

    /**
     * Appends a new SfwDisk element under the parser's current element, then adds one child per
     * field: the declared fields first, then the inherited ones. This order fixes the tag order in
     * the output, but readXml matches by name and does not rely on it.
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                                                     "SfwDisk");

        xmlParser.appendValue(newElement, "DeviceName", m_DeviceName);
        xmlParser.appendValue(newElement, "MediaName", m_MediaName);
        xmlParser.appendValue(newElement, "ArcName", m_ArcName);
        xmlParser.appendValue(newElement, "State", m_State);
        xmlParser.appendValue(newElement, "DeviceType", m_DeviceType);
        xmlParser.appendValue(newElement, "Severity", m_Severity);
        xmlParser.appendValue(newElement, "BusType", m_BusType);
        xmlParser.appendValue(newElement, "Port", m_Port);
        xmlParser.appendValue(newElement, "TargetId", m_TargetId);
        xmlParser.appendValue(newElement, "LunNumber", m_LunNumber);
        xmlParser.appendValue(newElement, "Path", m_Path);
        xmlParser.appendValue(newElement, "Signature", m_Signature);
        xmlParser.appendValue(newElement, "BytesPerTrack", m_BytesPerTrack);
        xmlParser.appendValue(newElement, "BytesPerCylinder", m_BytesPerCylinder);
        xmlParser.appendValue(newElement, "BytesPerSector", m_BytesPerSector);
        xmlParser.appendValue(newElement, "FreeSpace", m_FreeSpace);

        // From here on, the values come from fields inherited rather than declared in this class;
        // their tag names still match the c_ constants above.
        xmlParser.appendValue(newElement, "Id", m_Id);

        xmlParser.appendValue(newElement, "Name", m_Name);

        xmlParser.appendValue(newElement, "Location", m_Location);

        xmlParser.appendValue(newElement, "Length", m_Length);

        xmlParser.appendValue(newElement, "ReadOnly", m_ReadOnly);

        xmlParser.appendValue(newElement, "Restricted", m_Restricted);

        xmlParser.appendValue(newElement, "DMPName", m_DMPName);

        xmlParser.appendValue(newElement, "DMPAlive", m_DMPAlive);

        // m_LabelType is held as a number but written as its string form through
        // DISK_LABEL_TYPE.getStringVal. readXml turns it back with getIntVal, so both calls must
        // agree on the same mapping for a label type to survive a write and read.
        xmlParser.appendValue(newElement, "LabelType", DISK_LABEL_TYPE.getStringVal(
            m_LabelType));

        xmlParser.appendValue(newElement, "SfwDiskGroupId", m_SfwDiskGroupId);

        // Always returns 0; no failure is reported through the return value.
        return 0;
    }

    /**
     * Fills fields from the direct children of node, which should be a SfwDisk element like the
     * one writeXml creates. Matching is by tag name, so child order does not matter. Any field
     * with no matching child keeps whatever value it already had.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;

        // A null node is not treated as an error: nothing is read and the method still returns 0.
        if (null != node) {
            children = node.getChildren();

            Iterator i = children.listIterator();

            // If a tag appears twice, the later child overwrites the value taken from the earlier
            // one, because each match simply reassigns the field.
            while (i.hasNext()) {
                curNode = (Element) i.next();

                // Each branch uses the converter that fits the field's Java type:
                // copyNodeValueToString for Strings, copyNodeValueTolong for longs and
                // copyNodeValueToboolean for flags. A new field needs both the right converter
                // here and a matching appendValue in writeXml.
                if ("DeviceName".equals(curNode.getName())) {
                    m_DeviceName = xmlParser.copyNodeValueToString(curNode);
                } 
                else if ("MediaName".equals(curNode.getName())) {
                    m_MediaName = xmlParser.copyNodeValueToString(curNode);
                } 
                else if ("ArcName".equals(curNode.getName())) {
                    m_ArcName = xmlParser.copyNodeValueToString(curNode);
                } 
                else if ("State".equals(curNode.getName())) {
                    m_State = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("DeviceType".equals(curNode.getName())) {
                    m_DeviceType = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("Severity".equals(curNode.getName())) {
                    m_Severity = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("BusType".equals(curNode.getName())) {
                    m_BusType = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("Port".equals(curNode.getName())) {
                    m_Port = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("TargetId".equals(curNode.getName())) {
                    m_TargetId = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("LunNumber".equals(curNode.getName())) {
                    m_LunNumber = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("Path".equals(curNode.getName())) {
                    m_Path = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("Signature".equals(curNode.getName())) {
                    m_Signature = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("BytesPerTrack".equals(curNode.getName())) {
                    m_BytesPerTrack = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("BytesPerCylinder".equals(curNode.getName())) {
                    m_BytesPerCylinder = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("BytesPerSector".equals(curNode.getName())) {
                    m_BytesPerSector = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("FreeSpace".equals(curNode.getName())) {
                    m_FreeSpace = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("Id".equals(curNode.getName())) {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("Name".equals(curNode.getName())) {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                } 
                else if ("Location".equals(curNode.getName())) {
                    m_Location = xmlParser.copyNodeValueToString(curNode);
                } 
                else if ("Length".equals(curNode.getName())) {
                    m_Length = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("ReadOnly".equals(curNode.getName())) {
                    m_ReadOnly = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("Restricted".equals(curNode.getName())) {
                    m_Restricted = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("DMPName".equals(curNode.getName())) {
                    m_DMPName = xmlParser.copyNodeValueToString(curNode);
                } 
                else if ("DMPAlive".equals(curNode.getName())) {
                    m_DMPAlive = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("LabelType".equals(curNode.getName())) {
                    // The stored text is mapped back to its numeric label type by
                    // DISK_LABEL_TYPE.getIntVal, reversing the getStringVal call in writeXml.
                    m_LabelType = DISK_LABEL_TYPE.getIntVal(xmlParser.
                        copyNodeValueToString(curNode));
                } 
                else if ("SfwDiskGroupId".equals(curNode.getName())) {
                    m_SfwDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
                } 
                else {
                    // An unrecognized tag is only reported on standard error and skipped; the loop
                    // goes on with the next child and the method still returns 0.
                    java.lang.System.err.println("Unknown node type " +
                                       curNode.getName());
                }
            }
        }

        return 0;
    }
}
