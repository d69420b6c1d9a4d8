/*
 * Maps one row of the BMR_LinuxMultiDevice table onto a Java object and moves that object to and
 * from XML. Plain fields hold the column values, the c_ constants give each column's qualified
 * name, and setters record any change in a dirty flag. writeXml appends one element with a child
 * per field, and readXml walks such an element's children and assigns each recognised one back to
 * its field. Level and Parity travel through XML as strings, converted in both directions by
 * MULTI_DEVICE_LEVEL and MULTI_DEVICE_PARITY, while the other fields are passed as their own Java
 * types.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Implements IDbId; an instance starts empty and is filled either through the setters, which mark
 * it dirty, or by readXml, which does not.
 */
public class LinuxMultiDevice implements IDbId {
    /**
     * Each c_ constant below is this table name followed by a dot and a column name, so a column
     * is named in full with its schema prefix, for example BmrDba.BMR_LinuxMultiDevice.Level.
     */
    public static final String m_TableName = "BmrDba.BMR_LinuxMultiDevice";
    public static final String c_Id = "BmrDba.BMR_LinuxMultiDevice.Id";
    public static final String c_Name = "BmrDba.BMR_LinuxMultiDevice.Name";
    public static final String c_Level = "BmrDba.BMR_LinuxMultiDevice.Level";
    public static final String c_NumberOfDevices = "BmrDba.BMR_LinuxMultiDevice.NumberOfDevices";
    public static final String c_ChunkLength = "BmrDba.BMR_LinuxMultiDevice.ChunkLength";
    public static final String c_Rounding = "BmrDba.BMR_LinuxMultiDevice.Rounding";
    public static final String c_Parity = "BmrDba.BMR_LinuxMultiDevice.Parity";
    public static final String c_SpareDevices = "BmrDba.BMR_LinuxMultiDevice.SpareDevices";
    public static final String c_Length = "BmrDba.BMR_LinuxMultiDevice.Length";
    public static final String c_Uuid = "BmrDba.BMR_LinuxMultiDevice.Uuid";
    public static final String c_Major = "BmrDba.BMR_LinuxMultiDevice.Major";
    public static final String c_Minor = "BmrDba.BMR_LinuxMultiDevice.Minor";
    public static final String c_Writeable = "BmrDba.BMR_LinuxMultiDevice.Writeable";
    public static final String c_HasDeviceSuperBlock = "BmrDba.BMR_LinuxMultiDevice.HasDeviceSuperBlock";
    public static final String c_MappedFromId = "BmrDba.BMR_LinuxMultiDevice.MappedFromId";
    public static final String c_EsmId = "BmrDba.BMR_LinuxMultiDevice.EsmId";
    public static final String c_VolumeInfoId = "BmrDba.BMR_LinuxMultiDevice.VolumeInfoId";

    /**
     * Leaves every field at its Java default: ids, counts and sizes at 0, m_Name and m_Uuid null,
     * both booleans false.
     */
    public LinuxMultiDevice() {super();}

    protected long m_Id;
    protected String m_Name;
    /**
     * Kept as an int code; only its XML form is a string, produced and parsed by
     * MULTI_DEVICE_LEVEL.
     */
    protected int m_Level;
    protected int m_NumberOfDevices;
    protected long m_ChunkLength;
    protected int m_Rounding;
    /**
     * Kept as an int code like m_Level, with MULTI_DEVICE_PARITY doing the XML conversion.
     */
    protected int m_Parity;
    protected int m_SpareDevices;
    protected long m_Length;
    protected String m_Uuid;
    protected int m_Major;
    protected int m_Minor;
    protected boolean m_Writeable;
    protected boolean m_HasDeviceSuperBlock;
    /*
     * Instance the link variables for the class,
     * That is, the elements that link a logical entry to other entities.
     */
    protected long m_MappedFromId;
    protected long m_EsmId;
    protected long m_VolumeInfoId;

    /*
     * accessor methods, get & put calls
     */
    public long getId(){return m_Id;}
    /**
     * Every setter in the class stores the value and then sets m_dirty, even when the new value
     * equals the old one, so setting 5 over an existing 5 still marks the object changed.
     */
    public void setId(long aId){m_Id = aId; m_dirty = true;}

    public String getName(){return m_Name;}
    /**
     * Returns the name, so an object whose name was never set or read prints as null.
     */
    public String toString(){return m_Name;}
    public void setName(String aName){m_Name = aName; m_dirty = true;}

    public int getLevel(){return m_Level;}
    public void setLevel(int aLevel){m_Level = aLevel; m_dirty = true;}

    public int getNumberOfDevices(){return m_NumberOfDevices;}
    public void setNumberOfDevices(int aNumberOfDevices){m_NumberOfDevices = aNumberOfDevices; m_dirty = true;}

    public long getChunkLength(){return m_ChunkLength;}
    public void setChunkLength(long aChunkLength){m_ChunkLength = aChunkLength; m_dirty = true;}

    public int getRounding(){return m_Rounding;}
    public void setRounding(int aRounding){m_Rounding = aRounding; m_dirty = true;}

    public int getParity(){return m_Parity;}
    public void setParity(int aParity){m_Parity = aParity; m_dirty = true;}

    public int getSpareDevices(){return m_SpareDevices;}
    public void setSpareDevices(int aSpareDevices){m_SpareDevices = aSpareDevices; m_dirty = true;}

    public long getLength(){return m_Length;}
    public void setLength(long aLength){m_Length = aLength; m_dirty = true;}

    public String getUuid(){return m_Uuid;}
    public void setUuid(String aUuid){m_Uuid = aUuid; m_dirty = true;}

    public int getMajor(){return m_Major;}
    public void setMajor(int aMajor){m_Major = aMajor; m_dirty = true;}

    public int getMinor(){return m_Minor;}
    public void setMinor(int aMinor){m_Minor = aMinor; m_dirty = true;}

    public boolean getWriteable(){return m_Writeable;}
    public void setWriteable(boolean aWriteable){m_Writeable = aWriteable; m_dirty = true;}

    public boolean getHasDeviceSuperBlock(){return m_HasDeviceSuperBlock;}
    public void setHasDeviceSuperBlock(boolean aHasDeviceSuperBlock){m_HasDeviceSuperBlock = aHasDeviceSuperBlock; m_dirty = true;}

    public long getMappedFromId(){return m_MappedFromId;}
    public void setMappedFromId(long aMappedFromId){m_MappedFromId = aMappedFromId; m_dirty = true;}

    public long getEsmId(){return m_EsmId;}
    public void setEsmId(long aEsmId){m_EsmId = aEsmId; m_dirty = true;}

    public long getVolumeInfoId(){return m_VolumeInfoId;}
    public void setVolumeInfoId(long aVolumeInfoId){m_VolumeInfoId = aVolumeInfoId; m_dirty = true;}

    /* Instance specific fields */
    protected boolean m_idFromDB = false;
    /**
     * Starts false and only the setters raise it; readXml writes the fields directly, so an object
     * just filled from XML still reports clean until a setter runs.
     */
    protected boolean m_dirty = false;

    /**
     * Adds a LinuxMultiDevice element under the parser's current element, then one child per field
     * in the order below, and returns 0 in every case. Each child name must match the one readXml
     * tests for, or that value is not read back.
     */
    protected int writeXml(XmlParser xmlParser){
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxMultiDevice"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        // The int code is written as the string MULTI_DEVICE_LEVEL gives for it; readXml reverses
        // this with getIntVal, so both mappings must agree for a level to survive a write and a
        // read.
        xmlParser.appendValue(newElement, new String("Level"), MULTI_DEVICE_LEVEL.getStringVal(m_Level));
        xmlParser.appendValue(newElement, new String("NumberOfDevices"), m_NumberOfDevices);
        xmlParser.appendValue(newElement, new String("ChunkLength"), m_ChunkLength);
        xmlParser.appendValue(newElement, new String("Rounding"), m_Rounding);
        // Parity goes through the same string round trip, using MULTI_DEVICE_PARITY.
        xmlParser.appendValue(newElement, new String("Parity"), MULTI_DEVICE_PARITY.getStringVal(m_Parity));
        xmlParser.appendValue(newElement, new String("SpareDevices"), m_SpareDevices);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("Uuid"), m_Uuid);
        xmlParser.appendValue(newElement, new String("Major"), m_Major);
        xmlParser.appendValue(newElement, new String("Minor"), m_Minor);
        xmlParser.appendValue(newElement, new String("Writeable"), m_Writeable);
        xmlParser.appendValue(newElement, new String("HasDeviceSuperBlock"), m_HasDeviceSuperBlock);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("EsmId"), m_EsmId);
        xmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);
        return 0;
    }

    /**
     * Reads the children of node in document order and assigns each one whose name it recognises;
     * a null node reads nothing. Fields with no matching child keep their current values, so a
     * fresh object read from a node holding only Name and Major keeps m_Level at 0 and m_Uuid
     * null. A repeated child overwrites the earlier one: children Id=5 then Id=7 leave m_Id at 7.
     */
    protected  int readXml(Element node, XmlParser xmlParser){
        Element curNode = null;
		List children = null;
        if(null != node){
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                // getChildren yields only child elements, so the cast holds for every entry of the
                // list.
                curNode = (Element) i.next();
                if(curNode.getName() == "Id"){
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                     // Each matched branch ends with continue, which skips the remaining tests and
                     // the unknown-name report after them.
                     continue;
                 }
                if(curNode.getName() == "Name"){
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                     continue;
                 }
                if(curNode.getName() == "Level"){
                    // The child's text is taken as a string first and then turned into the int
                    // code, the reverse of the conversion in writeXml.
                    m_Level = MULTI_DEVICE_LEVEL.getIntVal(xmlParser.copyNodeValueToString(curNode));
                     continue;
                 }
                if(curNode.getName() == "NumberOfDevices"){
                    m_NumberOfDevices = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "ChunkLength"){
                    m_ChunkLength = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "Rounding"){
                    m_Rounding = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "Parity"){
                    m_Parity = MULTI_DEVICE_PARITY.getIntVal(xmlParser.copyNodeValueToString(curNode));
                     continue;
                 }
                if(curNode.getName() == "SpareDevices"){
                    m_SpareDevices = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "Length"){
                    m_Length = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "Uuid"){
                    m_Uuid = xmlParser.copyNodeValueToString(curNode);
                     continue;
                 }
                if(curNode.getName() == "Major"){
                    m_Major = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "Minor"){
                    m_Minor = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "Writeable"){
                    m_Writeable = xmlParser.copyNodeValueToboolean(curNode);
                     continue;
                 }
                if(curNode.getName() == "HasDeviceSuperBlock"){
                    m_HasDeviceSuperBlock = xmlParser.copyNodeValueToboolean(curNode);
                     continue;
                 }
                if(curNode.getName() == "MappedFromId"){
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "EsmId"){
                    m_EsmId = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "VolumeInfoId"){
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
             // Reached only when no name above matched; the child is reported on standard error
             // and skipped, and reading goes on with the next one.
             java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        // Returns 0 whether or not any child was recognised, so callers cannot tell a full read
        // from an empty one by the result.
        return 0;
    }
}
