/*
 * Holds one row describing an Srt entry, with many string, int and long columns whose table and
 * qualified column names are kept as constants, and converts it to and from XML. Every setter
 * raises m_dirty. writeXml appends an Srt element with one child per field under the parser's
 * current element. Three int fields, Os, State and Type, do not go out as raw numbers: on write
 * they pass through OS_TYPE, SRT_STATE and SRT_TYPE getStringVal, and on read the node text is
 * mapped back through the matching getIntVal, so each pair must agree for a value to survive a
 * round trip. readXml assigns fields directly and leaves m_dirty unchanged.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Srt implements IDbId {
      
    /**
     * Objects of this type map to DB objects in the DB table: BMR_Srt
     */ 
    public static final String m_TableName = "BmrDba.BMR_Srt";
      
    /**
     * Column mapping for field Id
     */ 
    public static final String c_Id = "BmrDba.BMR_Srt.Id";
      
    /**
     * Column mapping for field Name
     */ 
    public static final String c_Name = "BmrDba.BMR_Srt.Name";
      
    /**
     * Column mapping for field Os
     */ 
    public static final String c_Os = "BmrDba.BMR_Srt.Os";
      
    /**
     * Column mapping for field SizeMb
     */ 
    public static final String c_SizeMb = "BmrDba.BMR_Srt.SizeMb";
      
    /**
     * Column mapping for field ClientName
     */ 
    public static final String c_ClientName = "BmrDba.BMR_Srt.ClientName";
      
    /**
     * Column mapping for field Description
     */ 
    public static final String c_Description = "BmrDba.BMR_Srt.Description";
      
    /**
     * Column mapping for field Architecture
     */ 
    public static final String c_Architecture = "BmrDba.BMR_Srt.Architecture";
      
    /**
     * Column mapping for field OsArchType
     */ 
    public static final String c_OsArchType = "BmrDba.BMR_Srt.OsArchType";
      
    /**
     * Column mapping for field OsLevel
     */ 
    public static final String c_OsLevel = "BmrDba.BMR_Srt.OsLevel";
      
    /**
     * Column mapping for field OsQualifier
     */ 
    public static final String c_OsQualifier = "BmrDba.BMR_Srt.OsQualifier";
      
    /**
     * Column mapping for field Path
     */ 
    public static final String c_Path = "BmrDba.BMR_Srt.Path";
      
    /**
     * Column mapping for field State
     */ 
    public static final String c_State = "BmrDba.BMR_Srt.State";
      
    /**
     * Column mapping for field BmrVersion
     */ 
    public static final String c_BmrVersion = "BmrDba.BMR_Srt.BmrVersion";
      
    /**
     * Column mapping for field KernelVersion
     */ 
    public static final String c_KernelVersion = "BmrDba.BMR_Srt.KernelVersion";
      
    /**
     * Column mapping for field CheckSum
     */ 
    public static final String c_CheckSum = "BmrDba.BMR_Srt.CheckSum";
      
    /**
     * Column mapping for field Type
     */ 
    public static final String c_Type = "BmrDba.BMR_Srt.Type";
      
    /**
     * Column mapping for field BootServerId
     */ 
    public static final String c_BootServerId = "BmrDba.BMR_Srt.BootServerId";
      
    /**
     * Column mapping for field AdkVersion
     */ 
    public static final String c_AdkVersion = "BmrDba.BMR_Srt.AdkVersion";
      
    /**
     * Column mapping for field WinPEVersion
     */ 
    public static final String c_WinPEVersion = "BmrDba.BMR_Srt.WinPEVersion";
      
    /**
     * Object Definition -- Members
     */ 
    protected long m_Id;
    /**
     * m_Name is also what toString returns, so while it is null toString returns null.
     */
    protected String m_Name;
    /**
     * Os is held as an int here but goes to XML only after OS_TYPE.getStringVal converts it.
     */
    protected int m_Os;
    /**
     * SizeMb is a plain long, written and read unchanged.
     */
    protected long m_SizeMb;
    protected String m_ClientName;
    protected String m_Description;
    protected String m_Architecture;
    protected String m_OsArchType;
    protected String m_OsLevel;
    protected String m_OsQualifier;
    protected String m_Path;
    /**
     * State is stored as an int and converted through SRT_STATE on both write and read.
     */
    protected int m_State;
    protected String m_BmrVersion;
    protected String m_KernelVersion;
    protected String m_CheckSum;
    /**
     * Type is stored as an int and converted through SRT_TYPE on both write and read.
     */
    protected int m_Type;
    /**
     * BootServerId is a plain long, 0 until set or read.
     */
    protected long m_BootServerId;
    protected String m_AdkVersion;
    protected String m_WinPEVersion;
      
    /**
     * Accessor functions for all primary keys.
     */ 
    public long getId() { return m_Id; }
    /**
     * Each setter, including this one, sets m_dirty to true without comparing with the old value.
     */
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
      
    /**
     * Accessor functions for all class fields.
     */ 
    public String getName() { return m_Name; }

    /**
     * Overridden toString
     * @return what this object represents
     */

    public String toString() { return m_Name; }

    /**
     * Changing the name also changes what toString returns.
     */
    public void setName(String aName) { m_Name = aName; m_dirty = true; }
      
    public int getOs() { return m_Os; }
    /**
     * The int stored here has to be one that OS_TYPE.getStringVal maps, because writeXml sends it
     * through that call.
     */
    public void setOs(int aOs) { m_Os = aOs; m_dirty = true; }
      
    public long getSizeMb() { return m_SizeMb; }
    public void setSizeMb(long aSizeMb) { m_SizeMb = aSizeMb; m_dirty = true; }
      
    public String getClientName() { return m_ClientName; }
    public void setClientName(String aClientName) { m_ClientName = aClientName; m_dirty = true; }
      
    public String getDescription() { return m_Description; }
    public void setDescription(String aDescription) { m_Description = aDescription; m_dirty = true; }
      
    public String getArchitecture() { return m_Architecture; }
    public void setArchitecture(String aArchitecture) { m_Architecture = aArchitecture; m_dirty = true; }
      
    public String getOsArchType() { return m_OsArchType; }
    public void setOsArchType(String aOsArchType) { m_OsArchType = aOsArchType; m_dirty = true; }
      
    public String getOsLevel() { return m_OsLevel; }
    public void setOsLevel(String aOsLevel) { m_OsLevel = aOsLevel; m_dirty = true; }
      
    public String getOsQualifier() { return m_OsQualifier; }
    public void setOsQualifier(String aOsQualifier) { m_OsQualifier = aOsQualifier; m_dirty = true; }
      
    public String getPath() { return m_Path; }
    public void setPath(String aPath) { m_Path = aPath; m_dirty = true; }
      
    public int getState() { return m_State; }
    /**
     * Whatever int is stored here is sent to SRT_STATE.getStringVal when the object is written.
     */
    public void setState(int aState) { m_State = aState; m_dirty = true; }
      
    public String getBmrVersion() { return m_BmrVersion; }
    public void setBmrVersion(String aBmrVersion) { m_BmrVersion = aBmrVersion; m_dirty = true; }
      
    public String getKernelVersion() { return m_KernelVersion; }
    public void setKernelVersion(String aKernelVersion) { m_KernelVersion = aKernelVersion; m_dirty = true; }
      
    public String getCheckSum() { return m_CheckSum; }
    public void setCheckSum(String aCheckSum) { m_CheckSum = aCheckSum; m_dirty = true; }
      
    public int getType() { return m_Type; }
    /**
     * Whatever int is stored here is sent to SRT_TYPE.getStringVal when the object is written.
     */
    public void setType(int aType) { m_Type = aType; m_dirty = true; }
      
    public long getBootServerId() { return m_BootServerId; }
    public void setBootServerId(long aBootServerId) { m_BootServerId = aBootServerId; m_dirty = true; }
      
    public String getAdkVersion() { return m_AdkVersion; }
    public void setAdkVersion(String aAdkVersion) { m_AdkVersion = aAdkVersion; m_dirty = true; }
      
    public String getWinPEVersion() { return m_WinPEVersion; }
    public void setWinPEVersion(String aWinPEVersion) { m_WinPEVersion = aWinPEVersion; m_dirty = true; }
      
    /**
     * State flags
     */ 
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
      
    /**
     * Read and write to xml built in
     */ 
    protected int writeXml(XmlParser xmlParser) {
        // The Srt element goes under whatever element the parser currently points at, so the
        // caller decides where it ends up.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("Srt"));

        // Children are appended in field order; string fields are passed as they are, including
        // when they are null, and the parser's appendValue decides how that looks in the output.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        // Os is converted to its string form through OS_TYPE.getStringVal before it is written.
        xmlParser.appendValue(newElement, new String("Os"), OS_TYPE.getStringVal(m_Os));
        xmlParser.appendValue(newElement, new String("SizeMb"), m_SizeMb);
        xmlParser.appendValue(newElement, new String("ClientName"), m_ClientName);
        xmlParser.appendValue(newElement, new String("Description"), m_Description);
        xmlParser.appendValue(newElement, new String("Architecture"), m_Architecture);
        xmlParser.appendValue(newElement, new String("OsArchType"), m_OsArchType);
        xmlParser.appendValue(newElement, new String("OsLevel"), m_OsLevel);
        xmlParser.appendValue(newElement, new String("OsQualifier"), m_OsQualifier);
        xmlParser.appendValue(newElement, new String("Path"), m_Path);
        // State is written as SRT_STATE.getStringVal of the stored int.
        xmlParser.appendValue(newElement, new String("State"), SRT_STATE.getStringVal(m_State));
        xmlParser.appendValue(newElement, new String("BmrVersion"), m_BmrVersion);
        xmlParser.appendValue(newElement, new String("KernelVersion"), m_KernelVersion);
        xmlParser.appendValue(newElement, new String("CheckSum"), m_CheckSum);
        // Type is written as SRT_TYPE.getStringVal of the stored int.
        xmlParser.appendValue(newElement, new String("Type"), SRT_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement, new String("BootServerId"), m_BootServerId);
        xmlParser.appendValue(newElement, new String("AdkVersion"), m_AdkVersion);
        xmlParser.appendValue(newElement, new String("WinPEVersion"), m_WinPEVersion);
        // Always 0; the caller gets no status from the appends.
        return 0;
    }
        
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children =  null;

        // A null node reads nothing, and every field keeps its current value.
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element)i.next();
                // The child's name picks the branch; longs, strings and enum-like ints each use
                // their own parser conversion, a repeated child overwrites the earlier one, and
                // fields with no child keep their prior values.
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Os") {
                    // The node is read as a string first and then mapped to an int by
                    // OS_TYPE.getIntVal, the reverse of the conversion in writeXml.
                    m_Os = OS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "SizeMb") {
                    m_SizeMb = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "ClientName") {
                    m_ClientName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Description") {
                    m_Description = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Architecture") {
                    m_Architecture = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "OsArchType") {
                    m_OsArchType = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "OsLevel") {
                    m_OsLevel = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "OsQualifier") {
                    m_OsQualifier = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Path") {
                    m_Path = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "State") {
                    // SRT_STATE.getIntVal turns the node's string back into the stored int.
                    m_State = SRT_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "BmrVersion") {
                    m_BmrVersion = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "KernelVersion") {
                    m_KernelVersion = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "CheckSum") {
                    m_CheckSum = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Type") {
                    // SRT_TYPE.getIntVal turns the node's string back into the stored int.
                    m_Type = SRT_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "BootServerId") {
                    m_BootServerId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "AdkVersion") {
                    m_AdkVersion = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "WinPEVersion") {
                    m_WinPEVersion = xmlParser.copyNodeValueToString(curNode);
                } else {
                    // Unrecognised children are printed to standard error and skipped, so one
                    // unknown tag does not stop the other fields from loading.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        // The result is 0 whether or not any child matched.
        return 0;
    }
    
    
}
