/*
 * Keeps one HP-UX logical volume row in memory and moves it to and from XML through an XmlParser.
 * The HP-UX specific values are declared in this class, and each of their setters marks the record
 * changed through m_dirty. The general volume values such as id, name, length and layout come from
 * Volume and are serialised alongside them. writeXml adds one element under the parser's current
 * element with one child per field. readXml copies the children of a given element back into the
 * fields. MwSchedule, Layout and Dump are held as ints but travel as text through
 * MIRROR_WRITE_OPTION, VOLUME_LAYOUT and DUMP_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/** HP-UX logical volume record of table BmrDba.BMR_HpuxLogicalVolume */
public class HpuxLogicalVolume extends Volume 
    implements IDbId {

    // The Table name
    public static final String m_TableName = 
        "BmrDba.BMR_HpuxLogicalVolume";

    // Constants for fields
    public static final String c_Permission = 
        "BmrDba.BMR_HpuxLogicalVolume.Permission";
    /**
     * Every c_ constant is m_TableName followed by a dot and the column name, and that column name
     * is the same tag used in writeXml and readXml. For example, c_Status is the table name plus
     * ".Status". The list covers the inherited volume columns as well as this class's own columns.
     */
    public static final String c_Status =
        "BmrDba.BMR_HpuxLogicalVolume.Status";
    public static final String c_ConsistencyRecover =
        "BmrDba.BMR_HpuxLogicalVolume.ConsistencyRecover";
    public static final String c_MwSchedule =
        "BmrDba.BMR_HpuxLogicalVolume.MwSchedule";
    public static final String c_CurrentLogicalExtents =
        "BmrDba.BMR_HpuxLogicalVolume.CurrentLogicalExtents";
    public static final String c_AllocatedPhysicalExtents =
        "BmrDba.BMR_HpuxLogicalVolume.AllocatedPhysicalExtents";
    public static final String c_BadBlock =
        "BmrDba.BMR_HpuxLogicalVolume.BadBlock";
    public static final String c_Allocation =
        "BmrDba.BMR_HpuxLogicalVolume.Allocation";
    public static final String c_IoTimeout =
        "BmrDba.BMR_HpuxLogicalVolume.IoTimeout";
    public static final String c_Root =
        "BmrDba.BMR_HpuxLogicalVolume.Root";
    public static final String c_Boot =
        "BmrDba.BMR_HpuxLogicalVolume.Boot";
    public static final String c_Id =
        "BmrDba.BMR_HpuxLogicalVolume.Id";
    public static final String c_MappedFromId =
        "BmrDba.BMR_HpuxLogicalVolume.MappedFromId";
    public static final String c_Name =
        "BmrDba.BMR_HpuxLogicalVolume.Name";
    public static final String c_Length =
        "BmrDba.BMR_HpuxLogicalVolume.Length";
    public static final String c_Layout =
        "BmrDba.BMR_HpuxLogicalVolume.Layout";
    public static final String c_Columns =
        "BmrDba.BMR_HpuxLogicalVolume.Columns";
    public static final String c_StripeWidth =
        "BmrDba.BMR_HpuxLogicalVolume.StripeWidth";
    public static final String c_Copies =
        "BmrDba.BMR_HpuxLogicalVolume.Copies";
    public static final String c_System =
        "BmrDba.BMR_HpuxLogicalVolume.System";
    public static final String c_Swap =
        "BmrDba.BMR_HpuxLogicalVolume.Swap";
    public static final String c_Dump =
        "BmrDba.BMR_HpuxLogicalVolume.Dump";
    public static final String c_EsmId =
        "BmrDba.BMR_HpuxLogicalVolume.EsmId";
    public static final String c_VolumeSetId =
        "BmrDba.BMR_HpuxLogicalVolume.VolumeSetId";
    /**
     * This column names the HP-UX volume group row that owns this logical volume. It is paired
     * with m_HpuxVolumeGroupId below.
     */
    public static final String c_HpuxVolumeGroupId = 
        "BmrDba.BMR_HpuxLogicalVolume.HpuxVolumeGroupId"; 

    // data members
    protected String m_Permission;
    /**
     * Several values are stored as plain strings (Status, BadBlock, Allocation, IoTimeout and
     * others), so this class applies no parsing or range checks to them; they round-trip through
     * XML exactly as set.
     */
    protected String m_Status;
    protected String m_ConsistencyRecover;
    /**
     * The schedule is stored as an int, but in XML it is written and read as text through
     * MIRROR_WRITE_OPTION.
     */
    protected int m_MwSchedule;
    protected int m_CurrentLogicalExtents;
    protected int m_AllocatedPhysicalExtents;
    protected String m_BadBlock;
    protected String m_Allocation;
    protected String m_IoTimeout;
    protected boolean m_Root;
    protected boolean m_Boot;

    /**
     * Each setter from here on assigns its value and sets m_dirty; the getters have no side
     * effects.
     */
    public String getPermission() { return m_Permission; }
    public void setPermission(String aPermission) {
        m_Permission = aPermission;
        m_dirty = true;
    }

    public String getStatus() { return m_Status; }
    public void setStatus(String aStatus) {
        m_Status = aStatus;
        m_dirty = true;
    }

    public String getConsistencyRecover() { 
        return m_ConsistencyRecover; 
    }
    public void setConsistencyRecover(String aConsistencyRecover) {
        m_ConsistencyRecover = aConsistencyRecover;
        m_dirty = true;
    }

    public int getMwSchedule() { return m_MwSchedule; }
    public void setMwSchedule(int aMwSchedule) {
        m_MwSchedule = aMwSchedule;
        m_dirty = true;
    }

    public int getCurrentLogicalExtents() { 
        return m_CurrentLogicalExtents; 
    }
    public void setCurrentLogicalExtents(int aCurrentLogicalExtents) {
        m_CurrentLogicalExtents = aCurrentLogicalExtents;
        m_dirty = true;
    }

    public int getAllocatedPhysicalExtents() { 
        return m_AllocatedPhysicalExtents; 
    }
    public void setAllocatedPhysicalExtents(int aAllocatedPhysicalExtents) {
        m_AllocatedPhysicalExtents = aAllocatedPhysicalExtents;
        m_dirty = true;
    }

    public String getBadBlock() { return m_BadBlock; }
    public void setBadBlock(String aBadBlock) {
        m_BadBlock = aBadBlock;
        m_dirty = true;
    }

    public String getAllocation() { return m_Allocation; }
    public void setAllocation(String aAllocation) {
        m_Allocation = aAllocation;
        m_dirty = true;
    }

    public String getIoTimeout() { return m_IoTimeout; }
    public void setIoTimeout(String aIoTimeout) {
        m_IoTimeout = aIoTimeout;
        m_dirty = true;
    }

    public boolean getRoot() { return m_Root; }
    public void setRoot(boolean aRoot) {
        m_Root = aRoot;
        m_dirty = true;
    }

    public boolean getBoot() { return m_Boot; }
    public void setBoot(boolean aBoot) {
        m_Boot = aBoot;
        m_dirty = true;
    }
    
    /**
     * This id ties the logical volume to its volume group. The value is only stored and serialised
     * here; nothing in this class resolves it to an object.
     */
    protected long m_HpuxVolumeGroupId;
    /** get the volume group the logical volume belongs to */
    public long getHpuxVolumeGroupId() {
        return m_HpuxVolumeGroupId;
    }
    /** set the volume group the logical volume belongs to */
    public void setHpuxVolumeGroupId(long aHpuxVolumeGroupId) {
        m_HpuxVolumeGroupId = aHpuxVolumeGroupId;
        m_dirty = true;
    }

    /**
    * Default constructor
    */
    public HpuxLogicalVolume() {
        // The fields declared in this class start at Java defaults after construction: null
        // strings, zero numbers and false flags.
        super();
    }

    /**
     * This starts false, and no code in this class changes it.
     */
    protected boolean m_idFromDB = false;
    /**
     * This starts false and is raised by every setter declared here. readXml does not set it, so a
     * record filled from XML looks unchanged.
     */
    protected boolean m_dirty = false;


    /**
    * Appends this record as an element to the parser's XML document.
    */
    protected int writeXml(XmlParser xmlParser) {
        // The new element is added under whatever element the parser currently returns from
        // getElement(), so callers must position the parser on the intended parent first. Children
        // are written in a fixed order: this class's own fields, then the Volume fields, then the
        // group id.
        Element se = xmlParser.appendElement(xmlParser.getElement(), 
            new String("HpuxLogicalVolume"));
        xmlParser.appendValue(se, new String("Permission"), 
            m_Permission);
        xmlParser.appendValue(se, new String("Status"), 
            m_Status);
        xmlParser.appendValue(se, new String("ConsistencyRecover"), 
            m_ConsistencyRecover);
        // The integer schedule is turned into its text form so the XML is not tied to the numeric
        // codes. readXml uses MIRROR_WRITE_OPTION.getIntVal to reverse it.
        xmlParser.appendValue(se, new String("MwSchedule"), 
            MIRROR_WRITE_OPTION.getStringVal(m_MwSchedule));
        xmlParser.appendValue(se, new String("CurrentLogicalExtents"), 
            (int)m_CurrentLogicalExtents);
        xmlParser.appendValue(se, new String("AllocatedPhysicalExtents"), 
            (int)m_AllocatedPhysicalExtents);
        xmlParser.appendValue(se, new String("BadBlock"), 
            m_BadBlock);
        xmlParser.appendValue(se, new String("Allocation"), 
            m_Allocation);
        xmlParser.appendValue(se, new String("IoTimeout"), 
            m_IoTimeout);
        xmlParser.appendValue(se, new String("Root"), 
            (boolean)m_Root);
        xmlParser.appendValue(se, new String("Boot"), 
            (boolean)m_Boot);
        // From here on the fields are inherited rather than declared in this class, so their
        // values depend on what the Volume side has set.
        xmlParser.appendValue(se, new String("Id"), 
            (long)m_Id);
        xmlParser.appendValue(se, new String("MappedFromId"), 
            (long)m_MappedFromId);
        xmlParser.appendValue(se, new String("Name"), 
            (String)m_Name);
        xmlParser.appendValue(se, new String("Length"), 
            (long)m_Length);
        // Layout goes through VOLUME_LAYOUT in the same way MwSchedule goes through
        // MIRROR_WRITE_OPTION: int in memory, text in the XML.
        xmlParser.appendValue(se, new String("Layout"), 
            VOLUME_LAYOUT.getStringVal(m_Layout));
        xmlParser.appendValue(se, new String("Columns"), 
            (int)m_Columns);
        xmlParser.appendValue(se, new String("StripeWidth"), 
            (int)m_StripeWidth);
        xmlParser.appendValue(se, new String("Copies"), 
            (int)m_Copies);
        xmlParser.appendValue(se, new String("System"), 
            (boolean)m_System);
        xmlParser.appendValue(se, new String("Swap"), 
            (boolean)m_Swap);
        // The dump setting goes through DUMP_TYPE to its text form, and readXml maps it back with
        // DUMP_TYPE.getIntVal.
        xmlParser.appendValue(se, new String("Dump"), 
            DUMP_TYPE.getStringVal(m_Dump));
        xmlParser.appendValue(se, new String("EsmId"), 
            (long)m_EsmId);
        xmlParser.appendValue(se, new String("VolumeSetId"), 
            (long)m_VolumeSetId);
        xmlParser.appendValue(se, new String("HpuxVolumeGroupId"),
            (long)m_HpuxVolumeGroupId);

        // This is 0 unconditionally; no error from the append calls is reported through the return
        // value.
        return 0;
    }

    /**
     * Children may come in any order, because each is handled on its own by its tag. A field whose
     * tag is absent keeps its previous value, and a repeated tag leaves the last value read.
     */
    protected int readXml(Element ne, XmlParser xp) {
        Element ce = null;
        List l = null;
        // A null element leaves the object unchanged, and the method still returns 0.
        if (null != ne) {
            l = ne.getChildren();
            Iterator i = l.listIterator();
            while (i.hasNext()) {
                ce = (Element)i.next();
                if (ce.getName() == "Permission") {
                    m_Permission = 
                        xp.copyNodeValueToString(ce);
                } else if (ce.getName() == "Status") {
                    m_Status = 
                        xp.copyNodeValueToString(ce);
                } else if (ce.getName() == "ConsistencyRecover") {
                    m_ConsistencyRecover = 
                        xp.copyNodeValueToString(ce);
                } else if (ce.getName() == "MwSchedule") {
                    // This is the inverse of the writeXml conversion, so a value written by
                    // writeXml comes back as the same integer, provided MIRROR_WRITE_OPTION maps
                    // both ways consistently.
                    m_MwSchedule = 
                        MIRROR_WRITE_OPTION.getIntVal(xp.copyNodeValueToString(ce));
                } else if (ce.getName() == "CurrentLogicalExtents") {
                    m_CurrentLogicalExtents = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "AllocatedPhysicalExtents") {
                    m_AllocatedPhysicalExtents = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "BadBlock") {
                    m_BadBlock = 
                        xp.copyNodeValueToString(ce);
                } else if (ce.getName() == "Allocation") {
                    m_Allocation = 
                        xp.copyNodeValueToString(ce);
                } else if (ce.getName() == "IoTimeout") {
                    m_IoTimeout = 
                        xp.copyNodeValueToString(ce);
                } else if (ce.getName() == "Root") {
                    m_Root = 
                        xp.copyNodeValueToboolean(ce);
                } else if (ce.getName() == "Boot") {
                    m_Boot = 
                        xp.copyNodeValueToboolean(ce);
                } else if (ce.getName() == "Id") {
                    m_Id = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "MappedFromId") {
                    m_MappedFromId = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "Name") {
                    m_Name = 
                        xp.copyNodeValueToString(ce);
                } else if (ce.getName() == "Length") {
                    m_Length = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "Layout") {
                    // The text layout is mapped back to its integer code through VOLUME_LAYOUT.
                    m_Layout = 
                        VOLUME_LAYOUT.getIntVal(xp.copyNodeValueToString(ce));
                } else if (ce.getName() == "Columns") {
                    m_Columns = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "StripeWidth") {
                    m_StripeWidth = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "Copies") {
                    m_Copies = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "System") {
                    m_System = 
                        xp.copyNodeValueToboolean(ce);
                } else if (ce.getName() == "Swap") {
                    m_Swap = 
                        xp.copyNodeValueToboolean(ce);
                } else if (ce.getName() == "Dump") {
                    // The text dump value is mapped back to its integer through DUMP_TYPE.
                    m_Dump = 
                        DUMP_TYPE.getIntVal(xp.copyNodeValueToString(ce));
                } else if (ce.getName() == "EsmId") {
                    m_EsmId = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "VolumeSetId") {
                    m_VolumeSetId = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "HpuxVolumeGroupId") {
                    m_HpuxVolumeGroupId =
                        xp.copyNodeValueTolong(ce);
                } else {
                    // Unknown children are reported on standard error and skipped, so extra or
                    // misspelled tags never stop the read and never change the returned status.
                    java.lang.System.err.println (
                        "Unknown node type " + ce.getName());
                }
            } // for each child
        }
        // The method returns 0 whatever was read, including the case where no child was
        // recognised.
        return 0;
    }

}
