/*
 * Keeps one HP-UX file system row in memory and moves it to and from XML through an XmlParser.
 * Each setter in this class stores its value and marks the record changed through m_dirty.
 * writeXml adds one element, named after the class, under the parser's current element, and gives
 * it one child per field. readXml walks the children of a given element and copies each recognised
 * value back into the fields. Both directions turn the integer m_Type into a text value through
 * FILE_SYSTEM_TYPE, so the XML holds text where the object holds an int.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/** HP-UX file system record of table BmrDba.BMR_HpuxFileSystem */
public class HpuxFileSystem extends FileSystem 
    implements IDbId {

    // The Table name
    public static final String m_TableName = 
        "BmrDba.BMR_HpuxFileSystem";

    // Constants for fields
    public static final String c_FsOptions = 
        "BmrDba.BMR_HpuxFileSystem.FsOptions";
    /**
     * Each c_ constant is m_TableName plus a dot and the column name, and that column name is also
     * the tag writeXml uses. For example, c_PassNumber is the table name followed by
     * ".PassNumber".
     */
    public static final String c_BackupFrequency =
        "BmrDba.BMR_HpuxFileSystem.BackupFrequency";
    public static final String c_PassNumber =
        "BmrDba.BMR_HpuxFileSystem.PassNumber";
    public static final String c_Id =
        "BmrDba.BMR_HpuxFileSystem.Id";
    public static final String c_Type =
        "BmrDba.BMR_HpuxFileSystem.Type";
    public static final String c_UnitSize =
        "BmrDba.BMR_HpuxFileSystem.UnitSize";
    public static final String c_BlockSize =
        "BmrDba.BMR_HpuxFileSystem.BlockSize";
    public static final String c_TotalUnits =
        "BmrDba.BMR_HpuxFileSystem.TotalUnits";
    public static final String c_FreeUnits =
        "BmrDba.BMR_HpuxFileSystem.FreeUnits";
    public static final String c_UsedUnits =
        "BmrDba.BMR_HpuxFileSystem.UsedUnits";
    public static final String c_Inodes =
        "BmrDba.BMR_HpuxFileSystem.Inodes";
    public static final String c_LargeFiles =
        "BmrDba.BMR_HpuxFileSystem.LargeFiles";
    public static final String c_Nau =
        "BmrDba.BMR_HpuxFileSystem.Nau";
    public static final String c_VxfsVersion =
        "BmrDba.BMR_HpuxFileSystem.VxfsVersion";
    public static final String c_RestoreFileSystem =
        "BmrDba.BMR_HpuxFileSystem.RestoreFileSystem";
    /**
     * This column holds the id of the parent logical volume row that owns this file system.
     */
    public static final String c_HpuxLogicalVolumeId =
        "BmrDba.BMR_HpuxFileSystem.HpuxLogicalVolumeId";

    // data members
    protected String m_FsOptions;
    /**
     * The setters below store the value and then set m_dirty, so only direct edits mark the record
     * changed; the getters leave the flag alone, and so does readXml.
     */
    public String getFsOptions() { return m_FsOptions; }
    public void setFsOptions(String aFsOptions) {
        m_FsOptions = aFsOptions;
        m_dirty = true;
    }

    protected int m_BackupFrequency;
    public int getBackupFrequency() { return m_BackupFrequency; }
    public void setBackupFrequency(int aBackupFrequency) {
        m_BackupFrequency = aBackupFrequency;
        m_dirty = true;
    }

    protected int m_PassNumber;
    public int getPassNumber() { return m_PassNumber; }
    public void setPassNumber(int aPassNumber) {
        m_PassNumber = aPassNumber;
        m_dirty = true;
    }

    // member identifying the parent  
    protected long m_HpuxLogicalVolumeId;
    /**
     * This id links the file system to its HP-UX logical volume. It is serialised like any other
     * field, and this class keeps no other reference to the parent object.
     */
    public long getHpuxLogicalVolumeId() {
        return m_HpuxLogicalVolumeId;
    }
    public void setHpuxLogicalVolumeId(long aHpuxLogicalVolumeId) {
        m_HpuxLogicalVolumeId = aHpuxLogicalVolumeId;
        m_dirty = true;
    }


    /**
    * Default constructor
    */
    public HpuxFileSystem() {
        // The fields declared in this class keep Java defaults after construction (0, false or
        // null) until a setter or readXml fills them.
        super();
    }

    /**
     * This starts false, and no code in this class changes it.
     */
    protected boolean m_idFromDB = false;
    /**
     * This is false on construction and is set by every setter in this class; writeXml and readXml
     * neither read nor clear it.
     */
    protected boolean m_dirty = false;


    /**
    * Appends this record as an element to the parser's XML document.
    */
    protected int writeXml(XmlParser xmlParser) {
        // Tag names are built from fresh String objects, and child elements are written in a fixed
        // order: this class's own fields first, then the inherited ones, and the parent id last.
        Element se = xmlParser.appendElement(xmlParser.getElement(), 
            new String("HpuxFileSystem"));
        xmlParser.appendValue(se, new String("FsOptions"), 
            m_FsOptions);
        xmlParser.appendValue(se, new String("BackupFrequency"), 
            (int)m_BackupFrequency);
        xmlParser.appendValue(se, new String("PassNumber"), 
            (int)m_PassNumber);
        xmlParser.appendValue(se, new String("Id"), 
            (long)m_Id);
        // The integer type is written through FILE_SYSTEM_TYPE.getStringVal, so the XML carries
        // its text form; readXml reverses this with getIntVal.
        xmlParser.appendValue(se, new String("Type"), 
            FILE_SYSTEM_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(se, new String("UnitSize"), 
            (int)m_UnitSize);
        xmlParser.appendValue(se, new String("BlockSize"), 
            (int)m_BlockSize);
        xmlParser.appendValue(se, new String("TotalUnits"), 
            (long)m_TotalUnits);
        xmlParser.appendValue(se, new String("FreeUnits"), 
            (long)m_FreeUnits);
        xmlParser.appendValue(se, new String("UsedUnits"), 
            (long)m_UsedUnits);
        xmlParser.appendValue(se, new String("Inodes"), 
            (long)m_Inodes);
        xmlParser.appendValue(se, new String("LargeFiles"), 
            (boolean)m_LargeFiles);
        xmlParser.appendValue(se, new String("Nau"), 
            (long)m_Nau);
        xmlParser.appendValue(se, new String("VxfsVersion"), 
            (int)m_VxfsVersion);
        xmlParser.appendValue(se, new String("RestoreFileSystem"), 
            (boolean)m_RestoreFileSystem);
        xmlParser.appendValue(se, new String("HpuxLogicalVolumeId"), 
            (long)m_HpuxLogicalVolumeId);

        // The result is 0 whatever the parser calls do, so callers get no failure status from this
        // method.
        return 0;
    }

    /**
     * Fields whose tag does not appear among the children keep their current values, so reading
     * into a used object merges the XML values into it. m_dirty is not touched.
     */
    protected int readXml(Element ne, XmlParser xp) {
        Element ce = null;
        List l = null;
        // With a null element no field changes and 0 is still returned.
        if (null != ne) {
            l = ne.getChildren();
            Iterator i = l.listIterator();
            while (i.hasNext()) {
                ce = (Element)i.next();
                if (ce.getName() == "FsOptions") {
                    m_FsOptions = 
                        xp.copyNodeValueToString(ce);
                } else if (ce.getName() == "BackupFrequency") {
                    m_BackupFrequency = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "PassNumber") {
                    m_PassNumber = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "Id") {
                    m_Id = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "Type") {
                    // This is the reverse of the FILE_SYSTEM_TYPE.getStringVal call in writeXml,
                    // turning the text value back into the stored integer.
                    m_Type = FILE_SYSTEM_TYPE.getIntVal(
                        xp.copyNodeValueToString(ce));
                } else if (ce.getName() == "UnitSize") {
                    m_UnitSize = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "BlockSize") {
                    m_BlockSize = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "TotalUnits") {
                    m_TotalUnits = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "FreeUnits") {
                    m_FreeUnits = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "UsedUnits") {
                    m_UsedUnits = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "Inodes") {
                    m_Inodes = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "LargeFiles") {
                    m_LargeFiles = 
                        xp.copyNodeValueToboolean(ce);
                } else if (ce.getName() == "Nau") {
                    m_Nau = 
                        xp.copyNodeValueTolong(ce);
                } else if (ce.getName() == "VxfsVersion") {
                    m_VxfsVersion = 
                        xp.copyNodeValueToint(ce);
                } else if (ce.getName() == "RestoreFileSystem") {
                    m_RestoreFileSystem = 
                        xp.copyNodeValueToboolean(ce);
                } else if (ce.getName() == "HpuxLogicalVolumeId") {
                    m_HpuxLogicalVolumeId = 
                        xp.copyNodeValueTolong(ce);
                } else {
                    // An unrecognised child is only reported on standard error; the loop goes on
                    // with the next sibling and the method still returns 0.
                    java.lang.System.err.println (
                        "Unknown node type " + ce.getName());
                }
            } // for each child
        }
        return 0;
    }

}
