/*
 * Represents one AIX physical volume row of BmrDba.BMR_AixPhysicalVolume and serializes it to and
 * from XML. It adds the SAN disk id, connection, Pvid, disk geometry, capacity, maximum request
 * size and owning volume group id to the fields inherited from Disk: Id, Name, Location, Length,
 * the flags, the DMP data and the label type. Setters store the value and set m_dirty, whereas
 * readXml writes fields directly and does not mark the record changed. writeXml emits one child
 * element per field and readXml reads the same tag names back, so renaming a tag in one needs the
 * same change in the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AixPhysicalVolume
    extends Disk
    implements IDbId {

    /**
     * The table and column names are qualified as schema.table.column. The column suffixes are the
     * same words used as XML tag names in writeXml and readXml.
     */
    public static final String m_TableName = "BmrDba.BMR_AixPhysicalVolume";
    public static final String c_SanDiskId = "BmrDba.BMR_AixPhysicalVolume.SanDiskId";
    public static final String c_Connection = "BmrDba.BMR_AixPhysicalVolume.Connection";
    public static final String c_Pvid = "BmrDba.BMR_AixPhysicalVolume.Pvid";
    public static final String c_Heads = "BmrDba.BMR_AixPhysicalVolume.Heads";
    public static final String c_Sectors = "BmrDba.BMR_AixPhysicalVolume.Sectors";
    public static final String c_Cylinders = "BmrDba.BMR_AixPhysicalVolume.Cylinders";
    public static final String c_SectorSize = "BmrDba.BMR_AixPhysicalVolume.SectorSize";
    public static final String c_Capacity = "BmrDba.BMR_AixPhysicalVolume.Capacity";
    public static final String c_MaxRequest = "BmrDba.BMR_AixPhysicalVolume.MaxRequest";
    public static final String c_Id = "BmrDba.BMR_AixPhysicalVolume.Id";
    public static final String c_Name = "BmrDba.BMR_AixPhysicalVolume.Name";
    public static final String c_Location = "BmrDba.BMR_AixPhysicalVolume.Location";
    public static final String c_Length = "BmrDba.BMR_AixPhysicalVolume.Length";
    public static final String c_ReadOnly = "BmrDba.BMR_AixPhysicalVolume.ReadOnly";
    public static final String c_Restricted = "BmrDba.BMR_AixPhysicalVolume.Restricted";
    public static final String c_DMPName = "BmrDba.BMR_AixPhysicalVolume.DMPName";
    public static final String c_DMPAlive = "BmrDba.BMR_AixPhysicalVolume.DMPAlive";
    public static final String c_LabelType = "BmrDba.BMR_AixPhysicalVolume.LabelType";
    public static final String c_AixVolumeGroupId = "BmrDba.BMR_AixPhysicalVolume.AixVolumeGroupId";

    //Fields
    protected String m_SanDiskId;

    public String getSanDiskId() { return m_SanDiskId;}
    public void setSanDiskId(String aSanDiskId) {
        m_SanDiskId = aSanDiskId;
        // This setter, like every setter below, sets m_dirty. That flag separates records changed
        // through the API from records only loaded by readXml, which never sets it.
        m_dirty = true;
    }

    protected String m_Connection;

    public String getConnection() { return m_Connection;}
    public void setConnection(String aConnection) {
        m_Connection = aConnection;
        m_dirty = true;
    }

    protected String m_Pvid;

    public String getPvid() { return m_Pvid;}
    public void setPvid(String aPvid) {
        m_Pvid = aPvid;
        m_dirty = true;
    }

    /**
     * No setter validates its input, so zero or negative geometry values are stored as given.
     * Nothing here checks heads, sectors, cylinders or sector size against m_Capacity.
     */
    protected long m_Heads;

    public long getHeads() { return m_Heads;}
    public void setHeads(long aHeads) {
        m_Heads = aHeads;
        m_dirty = true;
    }

    protected long m_Sectors;

    public long getSectors() { return m_Sectors;}
    public void setSectors(long aSectors) {
        m_Sectors = aSectors;
        m_dirty = true;
    }

    protected long m_Cylinders;

    public long getCylinders() { return m_Cylinders;}
    public void setCylinders(long aCylinders) {
        m_Cylinders = aCylinders;
        m_dirty = true;
    }

    protected long m_SectorSize;

    public long getSectorSize() { return m_SectorSize;}
    public void setSectorSize(long aSectorSize) {
        m_SectorSize = aSectorSize;
        m_dirty = true;
    }

    protected long m_Capacity;

    public long getCapacity() { return m_Capacity;}
    public void setCapacity(long aCapacity) {
        m_Capacity = aCapacity;
        m_dirty = true;
    }

    protected long m_MaxRequest;

    public long getMaxRequest() { return m_MaxRequest;}
    public void setMaxRequest(long aMaxRequest) {
        m_MaxRequest = aMaxRequest;
        m_dirty = true;
    }

    /**
     * Links this volume to its AIX volume group by id. The id is stored as given and is not
     * checked here.
     */
    protected long m_AixVolumeGroupId;

    public long getAixVolumeGroupId() { return m_AixVolumeGroupId;}
    public void setAixVolumeGroupId(long aAixVolumeGroupId) {
        m_AixVolumeGroupId = aAixVolumeGroupId;
        m_dirty = true;
    }


    //Internal fields
    protected boolean m_idFromDB = false;
    /**
     * Starts false. Once any setter has run, nothing in this class sets it back to false.
     */
    protected boolean m_dirty = false;


    /**
     * Builds an AixPhysicalVolume element under the parser's current element. The fields declared
     * here are written first, then the inherited Disk fields starting at Id, and the volume group
     * id comes last. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {


        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AixPhysicalVolume"));
        xmlParser.appendValue(newElement, new String("SanDiskId"), m_SanDiskId);
        xmlParser.appendValue(newElement, new String("Connection"), m_Connection);
        xmlParser.appendValue(newElement, new String("Pvid"), m_Pvid);
        xmlParser.appendValue(newElement, new String("Heads"), m_Heads);
        xmlParser.appendValue(newElement, new String("Sectors"), m_Sectors);
        xmlParser.appendValue(newElement, new String("Cylinders"), m_Cylinders);
        xmlParser.appendValue(newElement, new String("SectorSize"), m_SectorSize);
        xmlParser.appendValue(newElement, new String("Capacity"), m_Capacity);
        xmlParser.appendValue(newElement, new String("MaxRequest"), m_MaxRequest);

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Location"), m_Location);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("ReadOnly"), m_ReadOnly);
        xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
        xmlParser.appendValue(newElement, new String("DMPName"), m_DMPName);
        xmlParser.appendValue(newElement, new String("DMPAlive"), m_DMPAlive);
        // LabelType is held as an int code but is written in its string form through
        // DISK_LABEL_TYPE.getStringVal, not as a number.
        xmlParser.appendValue(newElement, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));
        xmlParser.appendValue(newElement, new String("AixVolumeGroupId"), m_AixVolumeGroupId);
        return 0;
    }

    /**
     * Copies values from node's children into the fields, testing each child against the tag names
     * in order. The first match converts the child's text to that field's type (String, long or
     * boolean) and moves on to the next child. A null node returns 0 with nothing read.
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
            if (curNode.getName() == "SanDiskId") {
                m_SanDiskId = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "Connection") {
                m_Connection = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "Pvid") {
                m_Pvid = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "Heads") {
                m_Heads = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "Sectors") {
                m_Sectors = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "Cylinders") {
                m_Cylinders = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "SectorSize") {
                m_SectorSize = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "Capacity") {
                m_Capacity = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "MaxRequest") {
                m_MaxRequest = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            // Inherited Disk fields are handled in the same loop, so Id, Name and the rest are
            // overwritten from the XML just like the fields declared here. When a tag appears
            // twice, the last value wins.
            if (curNode.getName() == "Id") {
                m_Id = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "Name") {
                m_Name = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "Location") {
                m_Location = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "Length") {
                m_Length = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "ReadOnly") {
                m_ReadOnly = xmlParser.copyNodeValueToboolean(curNode);
                continue;
            }
            if (curNode.getName() == "Restricted") {
                m_Restricted = xmlParser.copyNodeValueToboolean(curNode);
                continue;
            }
            if (curNode.getName() == "DMPName") {
                m_DMPName = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "DMPAlive") {
                m_DMPAlive = xmlParser.copyNodeValueToboolean(curNode);
                continue;
            }
            // The stored string is turned back into the int code through
            // DISK_LABEL_TYPE.getIntVal, the reverse of the getStringVal call in writeXml. Both
            // lookups must cover the same label types for the value to round-trip.
            if (curNode.getName() == "LabelType") {
                m_LabelType = DISK_LABEL_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                continue;
            }
            if (curNode.getName() == "AixVolumeGroupId") {
                m_AixVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }

            // Unrecognised children are only logged to stderr and the loop continues. The method
            // still returns 0, so a caller cannot tell from the result that a tag was skipped.
            java.lang.System.err.println("Unknown node type " + curNode.getName());
        }
        return 0;
    }
}
