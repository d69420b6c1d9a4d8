package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Class that represents table BmrDba.BMR_System.
 */
public class System  implements IDbId {

    /**
     * Every column constant below is this name, a dot and the column, so c_Hostname is
     * "BmrDba.BMR_System.Hostname". Renaming the table renames them all.
     */
    public static final String m_TableName = "BmrDba.BMR_System";

    // Column Names
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Hostname = m_TableName + ".Hostname";
    public static final String c_BmrDirectory = m_TableName + ".BmrDirectory";
    public static final String c_Sid = m_TableName + ".Sid";
    public static final String c_Os = m_TableName + ".Os";
    public static final String c_OsLevel = m_TableName + ".OsLevel";
    public static final String c_OsQualifier = m_TableName + ".OsQualifier";
    public static final String c_KernelVersion = m_TableName + ".KernelVersion";
    public static final String c_Architecture = m_TableName + ".Architecture";
    public static final String c_Console = m_TableName + ".Console";
    public static final String c_Language = m_TableName + ".Language";
    public static final String c_Firmware = m_TableName + ".Firmware";
    public static final String c_ConfigId = m_TableName + ".ConfigId";
    public static final String c_NumberOfCPUs = m_TableName + ".NumberOfCPUs";
    public static final String c_TotalPhysicalMemorySize = m_TableName + ".TotalPhysicalMemorySize";
    
    // Column setters and getters.
    /**
     * Database Id getter.
     *
     * @return the current value of the column Id.
     */
    @Override
    public long getId() {
        return m_Id;
    }
 
    /**
     * Database Id setter.
     *
     * @param aId the new value for column Id.
     */
    @Override
    public void setId(long aId) {
        m_Id = aId;
        // Like every setter here, this marks the row dirty even if the id is unchanged. It does
        // not touch m_idFromDB.
        m_dirty = true;
    }
 
    /**
     * Database Hostname getter.
     *
     * @return the current value of the column Hostname.
     */
    public java.lang.String getHostname() {
        return m_Hostname;
    }
 
    /**
     * Database Hostname setter.
     *
     * @param aHostname the new value for column Hostname.
     */
    public void setHostname(java.lang.String aHostname) {
        m_Hostname = aHostname;
        // Null is accepted and kept as the column value. No setter here checks or trims strings.
        m_dirty = true;
    }
 
    /**
     * Database BmrDirectory getter.
     *
     * @return the current value of the column BmrDirectory.
     */
    public java.lang.String getBmrDirectory() {
        return m_BmrDirectory;
    }
 
    /**
     * Database BmrDirectory setter.
     *
     * @param aBmrDirectory the new value for column BmrDirectory.
     */
    public void setBmrDirectory(java.lang.String aBmrDirectory) {
        m_BmrDirectory = aBmrDirectory;
        m_dirty = true;
    }
 
    /**
     * Database Sid getter.
     *
     * @return the current value of the column Sid.
     */
    public java.lang.String getSid() {
        return m_Sid;
    }
 
    /**
     * Database Sid setter.
     *
     * @param aSid the new value for column Sid.
     */
    public void setSid(java.lang.String aSid) {
        m_Sid = aSid;
        m_dirty = true;
    }
 
    /**
     * Database Os getter.
     *
     * @return the current value of the column Os.
     */
    public int getOs() {
        return m_Os;
    }
 
    /**
     * Database Os setter.
     *
     * @param aOs the new value for column Os.
     */
    public void setOs(int aOs) {
        // m_Os holds an OS_TYPE code. It is written to XML as OS_TYPE's name and read back through
        // OS_TYPE.getIntVal, so both directions must use the same class.
        m_Os = aOs;
        m_dirty = true;
    }
 
    /**
     * Database OsLevel getter.
     *
     * @return the current value of the column OsLevel.
     */
    public java.lang.String getOsLevel() {
        return m_OsLevel;
    }
 
    /**
     * Database OsLevel setter.
     *
     * @param aOsLevel the new value for column OsLevel.
     */
    public void setOsLevel(java.lang.String aOsLevel) {
        m_OsLevel = aOsLevel;
        m_dirty = true;
    }
 
    /**
     * Database OsQualifier getter.
     *
     * @return the current value of the column OsQualifier.
     */
    public java.lang.String getOsQualifier() {
        return m_OsQualifier;
    }
 
    /**
     * Database OsQualifier setter.
     *
     * @param aOsQualifier the new value for column OsQualifier.
     */
    public void setOsQualifier(java.lang.String aOsQualifier) {
        m_OsQualifier = aOsQualifier;
        m_dirty = true;
    }
 
    /**
     * Database KernelVersion getter.
     *
     * @return the current value of the column KernelVersion.
     */
    public java.lang.String getKernelVersion() {
        return m_KernelVersion;
    }
 
    /**
     * Database KernelVersion setter.
     *
     * @param aKernelVersion the new value for column KernelVersion.
     */
    public void setKernelVersion(java.lang.String aKernelVersion) {
        m_KernelVersion = aKernelVersion;
        m_dirty = true;
    }
 
    /**
     * Database Architecture getter.
     *
     * @return the current value of the column Architecture.
     */
    public java.lang.String getArchitecture() {
        return m_Architecture;
    }
 
    /**
     * Database Architecture setter.
     *
     * @param aArchitecture the new value for column Architecture.
     */
    public void setArchitecture(java.lang.String aArchitecture) {
        m_Architecture = aArchitecture;
        m_dirty = true;
    }
 
    /**
     * Database Console getter.
     *
     * @return the current value of the column Console.
     */
    public java.lang.String getConsole() {
        return m_Console;
    }
 
    /**
     * Database Console setter.
     *
     * @param aConsole the new value for column Console.
     */
    public void setConsole(java.lang.String aConsole) {
        m_Console = aConsole;
        m_dirty = true;
    }
 
    /**
     * Database Language getter.
     *
     * @return the current value of the column Language.
     */
    public java.lang.String getLanguage() {
        return m_Language;
    }
 
    /**
     * Database Language setter.
     *
     * @param aLanguage the new value for column Language.
     */
    public void setLanguage(java.lang.String aLanguage) {
        m_Language = aLanguage;
        m_dirty = true;
    }
 
    /**
     * Database Firmware getter.
     *
     * @return the current value of the column Firmware.
     */
    public int getFirmware() {
        return m_Firmware;
    }
 
    /**
     * Database Firmware setter.
     *
     * @param aFirmware the new value for column Firmware.
     */
    public void setFirmware(int aFirmware) {
        // m_Firmware follows the same rule as m_Os, but with BOOT_FIRMWARE_TYPE for both writing
        // and reading.
        m_Firmware = aFirmware;
        m_dirty = true;
    }
 
    /**
     * Database ConfigId getter.
     *
     * @return the current value of the column ConfigId.
     */
    public long getConfigId() {
        return m_ConfigId;
    }
 
    /**
     * Database ConfigId setter.
     *
     * @param aConfigId the new value for column ConfigId.
     */
    public void setConfigId(long aConfigId) {
        m_ConfigId = aConfigId;
        m_dirty = true;
    }
 
    /**
     * Database NumberOfCPUs getter.
     *
     * @return the current value of the column NumberOfCPUs.
     */
    public int getNumberOfCPUs() {
        return m_NumberOfCPUs;
    }
 
    /**
     * Database NumberOfCPUs setter.
     *
     * @param aNumberOfCPUs the new value for column NumberOfCPUs.
     */
    public void setNumberOfCPUs(int aNumberOfCPUs) {
        m_NumberOfCPUs = aNumberOfCPUs;
        m_dirty = true;
    }
 
    /**
     * Database TotalPhysicalMemorySize getter.
     *
     * @return the current value of the column TotalPhysicalMemorySize.
     */
    public long getTotalPhysicalMemorySize() {
        return m_TotalPhysicalMemorySize;
    }
 
    /**
     * Database TotalPhysicalMemorySize setter.
     *
     * @param aTotalPhysicalMemorySize the new value for column TotalPhysicalMemorySize.
     */
    public void setTotalPhysicalMemorySize(long aTotalPhysicalMemorySize) {
        m_TotalPhysicalMemorySize = aTotalPhysicalMemorySize;
        m_dirty = true;
    }
 

    /**
     * Until a setter or readXml assigns them, fields hold Java defaults: 0 for numbers and null
     * for strings.
     */
    protected long m_Id;
    protected java.lang.String m_Hostname;
    protected java.lang.String m_BmrDirectory;
    protected java.lang.String m_Sid;
    protected int m_Os;
    protected java.lang.String m_OsLevel;
    protected java.lang.String m_OsQualifier;
    protected java.lang.String m_KernelVersion;
    protected java.lang.String m_Architecture;
    protected java.lang.String m_Console;
    protected java.lang.String m_Language;
    protected int m_Firmware;
    protected long m_ConfigId;
    protected int m_NumberOfCPUs;
    protected long m_TotalPhysicalMemorySize;

    protected boolean m_idFromDB = false;
     
    /**
     * Only the setters set this to true. Nothing in this class resets it, and readXml leaves it
     * unchanged.
     */
    protected boolean m_dirty = false;

    /**
     * Writes to XML an object
     * 
     * The location for the write operation is provided by the XmlParser instance.
     * 
     * @param xmlParser xml parser
     * @return 0
     */
    protected int writeXml(XmlParser xmlParser) {
        // The element is named after this class and appended under the parser's current element.
        // The child order below affects only the document's layout, because readXml looks children
        // up by name.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("System") );
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Hostname"), m_Hostname);
        xmlParser.appendValue(newElement, new String("BmrDirectory"), m_BmrDirectory);
        xmlParser.appendValue(newElement, new String("Sid"), m_Sid);
        // Os and Firmware are written as names, not raw ints. Any code their mapping class does
        // not know goes out as that class's fallback name.
        xmlParser.appendValue(newElement, new String("Os"), OS_TYPE.getStringVal(m_Os));
        xmlParser.appendValue(newElement, new String("OsLevel"), m_OsLevel);
        xmlParser.appendValue(newElement, new String("OsQualifier"), m_OsQualifier);
        xmlParser.appendValue(newElement, new String("KernelVersion"), m_KernelVersion);
        xmlParser.appendValue(newElement, new String("Architecture"), m_Architecture);
        xmlParser.appendValue(newElement, new String("Console"), m_Console);
        xmlParser.appendValue(newElement, new String("Language"), m_Language);
        xmlParser.appendValue(newElement, new String("Firmware"), BOOT_FIRMWARE_TYPE.getStringVal(m_Firmware));
        xmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);
        xmlParser.appendValue(newElement, new String("NumberOfCPUs"), m_NumberOfCPUs);
        xmlParser.appendValue(newElement, new String("TotalPhysicalMemorySize"), m_TotalPhysicalMemorySize);
        return 0; 
    }


    /**
     * Reads from XML an object
     * 
     * @param node XML node
     * @param xmlParser xml parser
     * @return 0
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        
        // A null node leaves every field untouched and still returns 0.
        if ( null != node ) {
            children = node.getChildren();
            Iterator iterator = children.listIterator();
            while(iterator.hasNext()) {
                // Each child sets at most one field. A later child with the same name overwrites
                // an earlier one, and a field with no child keeps its current value.
                curNode = (Element)iterator.next();
                if ( curNode.getName() == "Id" ) {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if ( curNode.getName() == "Hostname" ) {
                    m_Hostname = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "BmrDirectory" ) {
                    m_BmrDirectory = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "Sid" ) {
                    m_Sid = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "Os" ) {
                    m_Os = (OS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)));
                    continue;
                }
                if ( curNode.getName() == "OsLevel" ) {
                    m_OsLevel = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "OsQualifier" ) {
                    m_OsQualifier = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "KernelVersion" ) {
                    m_KernelVersion = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "Architecture" ) {
                    m_Architecture = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "Console" ) {
                    m_Console = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "Language" ) {
                    m_Language = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "Firmware" ) {
                    m_Firmware = (BOOT_FIRMWARE_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)));
                    continue;
                }
                if ( curNode.getName() == "ConfigId" ) {
                    m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if ( curNode.getName() == "NumberOfCPUs" ) {
                    // The parse call must match the field type: int for NumberOfCPUs and long for
                    // TotalPhysicalMemorySize. Changing a field's type means changing its
                    // copyNodeValueTo call too.
                    m_NumberOfCPUs = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                if ( curNode.getName() == "TotalPhysicalMemorySize" ) {
                    m_TotalPhysicalMemorySize = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                // Inside this class a bare System would mean this class itself, so standard error
                // has to be reached as java.lang.System. Unknown children are reported and
                // skipped.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
                    
        }
        
        // The result is always 0, whether node was null or held unknown children.
        return 0;
    }


}
