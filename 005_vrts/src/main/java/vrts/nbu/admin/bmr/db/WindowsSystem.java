/*
 * Maps one row of the BmrDba.BMR_WindowsSystem table onto a Java object and moves that object to
 * and from XML. Each column has a name constant qualified with the table name, and each
 * Windows-specific field has a getter and a setter that also marks the object dirty. writeXml
 * appends one WindowsSystem element holding a child per field, both this class's own fields and
 * inherited ones. readXml walks the children of a given element and assigns each recognized child
 * to its field by name. Three int codes (DsrStatus, Os, Firmware) pass through the XML as text,
 * using their type helpers to map in both directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

// Database support for the BMR_WindowsSystem table.
//
// Package : vrts.nbu.admin.bmr.db
//
public class WindowsSystem extends System implements IDbId {
   /**
    * Qualified table name; every column constant below repeats it as a prefix followed by a dot
    * and the column name.
    */
   public static final String m_TableName = "BmrDba.BMR_WindowsSystem";
   /**
    * One constant per field declared in this class, 33 in all, in the same order as the fields and
    * as writeXml emits them; each string must match the column name exactly wherever it is used to
    * address this table.
    */
   public static final String c_SystemDrive = "BmrDba.BMR_WindowsSystem.SystemDrive";
   public static final String c_SystemRoot = "BmrDba.BMR_WindowsSystem.SystemRoot";
   public static final String c_WindowsRoot = "BmrDba.BMR_WindowsSystem.WindowsRoot";
   public static final String c_ProgramFilesRoot = "BmrDba.BMR_WindowsSystem.ProgramFilesRoot";
   public static final String c_ProgramFilesCommon = "BmrDba.BMR_WindowsSystem.ProgramFilesCommon";
   public static final String c_TempPath = "BmrDba.BMR_WindowsSystem.TempPath";
   public static final String c_ServicePack = "BmrDba.BMR_WindowsSystem.ServicePack";
   public static final String c_IsActiveDirectory = "BmrDba.BMR_WindowsSystem.IsActiveDirectory";
   public static final String c_AD_SysvolDir = "BmrDba.BMR_WindowsSystem.AD_SysvolDir";
   public static final String c_AD_DatabaseFile = "BmrDba.BMR_WindowsSystem.AD_DatabaseFile";
   public static final String c_AD_LogDir = "BmrDba.BMR_WindowsSystem.AD_LogDir";
   public static final String c_Bias = "BmrDba.BMR_WindowsSystem.Bias";
   public static final String c_StandardName = "BmrDba.BMR_WindowsSystem.StandardName";
   public static final String c_StandardYear = "BmrDba.BMR_WindowsSystem.StandardYear";
   public static final String c_StandardMonth = "BmrDba.BMR_WindowsSystem.StandardMonth";
   public static final String c_StandardDayOfWeek = "BmrDba.BMR_WindowsSystem.StandardDayOfWeek";
   public static final String c_StandardDay = "BmrDba.BMR_WindowsSystem.StandardDay";
   public static final String c_StandardHour = "BmrDba.BMR_WindowsSystem.StandardHour";
   public static final String c_StandardMinute = "BmrDba.BMR_WindowsSystem.StandardMinute";
   public static final String c_StandardSecond = "BmrDba.BMR_WindowsSystem.StandardSecond";
   public static final String c_StandardMillisecond = "BmrDba.BMR_WindowsSystem.StandardMillisecond";
   public static final String c_StandardBias = "BmrDba.BMR_WindowsSystem.StandardBias";
   public static final String c_DaylightName = "BmrDba.BMR_WindowsSystem.DaylightName";
   public static final String c_DaylightYear = "BmrDba.BMR_WindowsSystem.DaylightYear";
   public static final String c_DaylightMonth = "BmrDba.BMR_WindowsSystem.DaylightMonth";
   public static final String c_DaylightDayOfWeek = "BmrDba.BMR_WindowsSystem.DaylightDayOfWeek";
   public static final String c_DaylightDay = "BmrDba.BMR_WindowsSystem.DaylightDay";
   public static final String c_DaylightHour = "BmrDba.BMR_WindowsSystem.DaylightHour";
   public static final String c_DaylightMinute = "BmrDba.BMR_WindowsSystem.DaylightMinute";
   public static final String c_DaylightSecond = "BmrDba.BMR_WindowsSystem.DaylightSecond";
   public static final String c_DaylightMillisecond = "BmrDba.BMR_WindowsSystem.DaylightMillisecond";
   public static final String c_DaylightBias = "BmrDba.BMR_WindowsSystem.DaylightBias";
   public static final String c_DsrStatus = "BmrDba.BMR_WindowsSystem.DsrStatus";

   /**
    * Second block of 15 column constants, this time for inherited fields (Id through
    * TotalPhysicalMemorySize), still qualified with this table's name, so these columns are
    * addressed through the Windows table rather than another table.
    */
   public static final String c_Id              = "BmrDba.BMR_WindowsSystem.Id";
   public static final String c_Hostname        = "BmrDba.BMR_WindowsSystem.Hostname";
   public static final String c_BmrDirectory    = "BmrDba.BMR_WindowsSystem.BmrDirectory";
   public static final String c_Sid             = "BmrDba.BMR_WindowsSystem.Sid";
   public static final String c_Os              = "BmrDba.BMR_WindowsSystem.Os";
   public static final String c_OsLevel         = "BmrDba.BMR_WindowsSystem.OsLevel";
   public static final String c_OsQualifier     = "BmrDba.BMR_WindowsSystem.OsQualifier";
   public static final String c_KernelVersion   = "BmrDba.BMR_WindowsSystem.KernelVersion";
   public static final String c_Architecture    = "BmrDba.BMR_WindowsSystem.Architecture";
   public static final String c_Console         = "BmrDba.BMR_WindowsSystem.Console";
   public static final String c_Language        = "BmrDba.BMR_WindowsSystem.Language";
   public static final String c_Firmware        = "BmrDba.BMR_WindowsSystem.Firmware";
   public static final String c_ConfigId        = "BmrDba.BMR_WindowsSystem.ConfigId";
   public static final String c_NumberOfCPUs         = "BmrDba.BMR_WindowsSystem.NumberOfCPUs";
   public static final String c_TotalPhysicalMemorySize = "BmrDba.BMR_WindowsSystem.TotalPhysicalMemorySize";


   /**
    * Leaves every String field null, every int field 0 and m_dirty false, so an object that
    * readXml later fills keeps these defaults for any child the XML omits.
    */
   public WindowsSystem() {
   }

   /**
    * Every field below follows the same pattern: a protected field, a getter with no side effects,
    * and a setter that stores the value and sets m_dirty to true even when the new value equals
    * the old one, for example calling setSystemDrive twice with the same string still leaves the
    * object dirty.
    */
   protected String m_SystemDrive;
   public String getSystemDrive() { return m_SystemDrive; }
   public void setSystemDrive(String aSystemDrive) { m_SystemDrive = aSystemDrive; m_dirty = true; }
   protected String m_SystemRoot;
   public String getSystemRoot() { return m_SystemRoot; }
   public void setSystemRoot(String aSystemRoot) { m_SystemRoot = aSystemRoot; m_dirty = true; }
   protected String m_WindowsRoot;
   public String getWindowsRoot() { return m_WindowsRoot; }
   public void setWindowsRoot(String aWindowsRoot) { m_WindowsRoot = aWindowsRoot; m_dirty = true; }
   protected String m_ProgramFilesRoot;
   public String getProgramFilesRoot() { return m_ProgramFilesRoot; }
   public void setProgramFilesRoot(String aProgramFilesRoot) { m_ProgramFilesRoot = aProgramFilesRoot; m_dirty = true; }
   protected String m_ProgramFilesCommon;
   public String getProgramFilesCommon() { return m_ProgramFilesCommon; }
   public void setProgramFilesCommon(String aProgramFilesCommon) { m_ProgramFilesCommon = aProgramFilesCommon; m_dirty = true; }
   protected String m_TempPath;
   public String getTempPath() { return m_TempPath; }
   public void setTempPath(String aTempPath) { m_TempPath = aTempPath; m_dirty = true; }
   protected String m_ServicePack;
   public String getServicePack() { return m_ServicePack; }
   public void setServicePack(String aServicePack) { m_ServicePack = aServicePack; m_dirty = true; }
   /**
    * Held as an int, not a boolean; setter and XML pass any int through unchanged, so code that
    * reads it must decide which values count as set.
    */
   protected int m_IsActiveDirectory;
   public int getIsActiveDirectory() { return m_IsActiveDirectory; }
   public void setIsActiveDirectory(int aIsActiveDirectory) { m_IsActiveDirectory = aIsActiveDirectory; m_dirty = true; }
   protected String m_AD_SysvolDir;
   public String getAD_SysvolDir() { return m_AD_SysvolDir; }
   public void setAD_SysvolDir(String aAD_SysvolDir) { m_AD_SysvolDir = aAD_SysvolDir; m_dirty = true; }
   protected String m_AD_DatabaseFile;
   public String getAD_DatabaseFile() { return m_AD_DatabaseFile; }
   public void setAD_DatabaseFile(String aAD_DatabaseFile) { m_AD_DatabaseFile = aAD_DatabaseFile; m_dirty = true; }
   protected String m_AD_LogDir;
   public String getAD_LogDir() { return m_AD_LogDir; }
   public void setAD_LogDir(String aAD_LogDir) { m_AD_LogDir = aAD_LogDir; m_dirty = true; }
   /**
    * None of the int setters from here on check a range; any int, including negative ones, is
    * stored and written to XML as is.
    */
   protected int m_Bias;
   public int getBias() { return m_Bias; }
   public void setBias(int aBias) { m_Bias = aBias; m_dirty = true; }
   /**
    * Standard group: one name string followed by seven int date and time parts (year through
    * millisecond) and one bias; the Daylight group starting with DaylightName mirrors it field for
    * field, and both groups are written and read in that same order.
    */
   protected String m_StandardName;
   public String getStandardName() { return m_StandardName; }
   public void setStandardName(String aStandardName) { m_StandardName = aStandardName; m_dirty = true; }
   protected int m_StandardYear;
   public int getStandardYear() { return m_StandardYear; }
   public void setStandardYear(int aStandardYear) { m_StandardYear = aStandardYear; m_dirty = true; }
   protected int m_StandardMonth;
   public int getStandardMonth() { return m_StandardMonth; }
   public void setStandardMonth(int aStandardMonth) { m_StandardMonth = aStandardMonth; m_dirty = true; }
   protected int m_StandardDayOfWeek;
   public int getStandardDayOfWeek() { return m_StandardDayOfWeek; }
   public void setStandardDayOfWeek(int aStandardDayOfWeek) { m_StandardDayOfWeek = aStandardDayOfWeek; m_dirty = true; }
   protected int m_StandardDay;
   public int getStandardDay() { return m_StandardDay; }
   public void setStandardDay(int aStandardDay) { m_StandardDay = aStandardDay; m_dirty = true; }
   protected int m_StandardHour;
   public int getStandardHour() { return m_StandardHour; }
   public void setStandardHour(int aStandardHour) { m_StandardHour = aStandardHour; m_dirty = true; }
   protected int m_StandardMinute;
   public int getStandardMinute() { return m_StandardMinute; }
   public void setStandardMinute(int aStandardMinute) { m_StandardMinute = aStandardMinute; m_dirty = true; }
   protected int m_StandardSecond;
   public int getStandardSecond() { return m_StandardSecond; }
   public void setStandardSecond(int aStandardSecond) { m_StandardSecond = aStandardSecond; m_dirty = true; }
   protected int m_StandardMillisecond;
   public int getStandardMillisecond() { return m_StandardMillisecond; }
   public void setStandardMillisecond(int aStandardMillisecond) { m_StandardMillisecond = aStandardMillisecond; m_dirty = true; }
   protected int m_StandardBias;
   public int getStandardBias() { return m_StandardBias; }
   public void setStandardBias(int aStandardBias) { m_StandardBias = aStandardBias; m_dirty = true; }
   /**
    * Mirror of the Standard group; keep the two groups in step when adding or removing a part, in
    * the fields, the constants, writeXml and readXml.
    */
   protected String m_DaylightName;
   public String getDaylightName() { return m_DaylightName; }
   public void setDaylightName(String aDaylightName) { m_DaylightName = aDaylightName; m_dirty = true; }
   protected int m_DaylightYear;
   public int getDaylightYear() { return m_DaylightYear; }
   public void setDaylightYear(int aDaylightYear) { m_DaylightYear = aDaylightYear; m_dirty = true; }
   protected int m_DaylightMonth;
   public int getDaylightMonth() { return m_DaylightMonth; }
   public void setDaylightMonth(int aDaylightMonth) { m_DaylightMonth = aDaylightMonth; m_dirty = true; }
   protected int m_DaylightDayOfWeek;
   public int getDaylightDayOfWeek() { return m_DaylightDayOfWeek; }
   public void setDaylightDayOfWeek(int aDaylightDayOfWeek) { m_DaylightDayOfWeek = aDaylightDayOfWeek; m_dirty = true; }
   protected int m_DaylightDay;
   public int getDaylightDay() { return m_DaylightDay; }
   public void setDaylightDay(int aDaylightDay) { m_DaylightDay = aDaylightDay; m_dirty = true; }
   protected int m_DaylightHour;
   public int getDaylightHour() { return m_DaylightHour; }
   public void setDaylightHour(int aDaylightHour) { m_DaylightHour = aDaylightHour; m_dirty = true; }
   protected int m_DaylightMinute;
   public int getDaylightMinute() { return m_DaylightMinute; }
   public void setDaylightMinute(int aDaylightMinute) { m_DaylightMinute = aDaylightMinute; m_dirty = true; }
   protected int m_DaylightSecond;
   public int getDaylightSecond() { return m_DaylightSecond; }
   public void setDaylightSecond(int aDaylightSecond) { m_DaylightSecond = aDaylightSecond; m_dirty = true; }
   protected int m_DaylightMillisecond;
   public int getDaylightMillisecond() { return m_DaylightMillisecond; }
   public void setDaylightMillisecond(int aDaylightMillisecond) { m_DaylightMillisecond = aDaylightMillisecond; m_dirty = true; }
   protected int m_DaylightBias;
   public int getDaylightBias() { return m_DaylightBias; }
   public void setDaylightBias(int aDaylightBias) { m_DaylightBias = aDaylightBias; m_dirty = true; }
   /**
    * Stored as an int code but exchanged in XML as text through DSR_STATUS_TYPE, so the getter
    * returns the int, not the text seen in XML.
    */
   protected int m_DsrStatus;
   public int getDsrStatus() { return m_DsrStatus; }
   public void setDsrStatus(int aDsrStatus) { m_DsrStatus = aDsrStatus; m_dirty = true; }

   protected boolean m_idFromDB = false;
   /**
    * False after construction and set by every setter; readXml assigns fields directly instead of
    * calling setters, so reading XML does not change this flag, and no method here ever resets it
    * to false.
    */
   protected boolean m_dirty = false;


   /**
    * Appends one WindowsSystem element with 48 children, 33 for this class's fields followed by 15
    * for inherited fields; each child name must match the string readXml tests for, or that value
    * will be reported as unknown when read back.
    */
   protected int writeXml (XmlParser xmlParser) {
      // The new element is attached under whatever element the parser currently returns, and every
      // following call passes newElement explicitly so the children land inside it.
      Element newElement = xmlParser.appendElement (xmlParser.getElement(), new String("WindowsSystem"));
      xmlParser.appendValue (newElement, new String("SystemDrive"), m_SystemDrive);
      xmlParser.appendValue (newElement, new String("SystemRoot"), m_SystemRoot);
      xmlParser.appendValue (newElement, new String("WindowsRoot"), m_WindowsRoot);
      xmlParser.appendValue (newElement, new String("ProgramFilesRoot"), m_ProgramFilesRoot);
      xmlParser.appendValue (newElement, new String("ProgramFilesCommon"), m_ProgramFilesCommon);
      xmlParser.appendValue (newElement, new String("TempPath"), m_TempPath);
      xmlParser.appendValue (newElement, new String("ServicePack"), m_ServicePack);
      // Int fields use the int overload of appendValue and are written as plain numbers; readXml
      // turns them back with copyNodeValueToint.
      xmlParser.appendValue (newElement, new String("IsActiveDirectory"), m_IsActiveDirectory);
      xmlParser.appendValue (newElement, new String("AD_SysvolDir"), m_AD_SysvolDir);
      xmlParser.appendValue (newElement, new String("AD_DatabaseFile"), m_AD_DatabaseFile);
      xmlParser.appendValue (newElement, new String("AD_LogDir"), m_AD_LogDir);
      xmlParser.appendValue (newElement, new String("Bias"), m_Bias);
      xmlParser.appendValue (newElement, new String("StandardName"), m_StandardName);
      xmlParser.appendValue (newElement, new String("StandardYear"), m_StandardYear);
      xmlParser.appendValue (newElement, new String("StandardMonth"), m_StandardMonth);
      xmlParser.appendValue (newElement, new String("StandardDayOfWeek"), m_StandardDayOfWeek);
      xmlParser.appendValue (newElement, new String("StandardDay"), m_StandardDay);
      xmlParser.appendValue (newElement, new String("StandardHour"), m_StandardHour);
      xmlParser.appendValue (newElement, new String("StandardMinute"), m_StandardMinute);
      xmlParser.appendValue (newElement, new String("StandardSecond"), m_StandardSecond);
      xmlParser.appendValue (newElement, new String("StandardMillisecond"), m_StandardMillisecond);
      xmlParser.appendValue (newElement, new String("StandardBias"), m_StandardBias);
      xmlParser.appendValue (newElement, new String("DaylightName"), m_DaylightName);
      xmlParser.appendValue (newElement, new String("DaylightYear"), m_DaylightYear);
      xmlParser.appendValue (newElement, new String("DaylightMonth"), m_DaylightMonth);
      xmlParser.appendValue (newElement, new String("DaylightDayOfWeek"), m_DaylightDayOfWeek);
      xmlParser.appendValue (newElement, new String("DaylightDay"), m_DaylightDay);
      xmlParser.appendValue (newElement, new String("DaylightHour"), m_DaylightHour);
      xmlParser.appendValue (newElement, new String("DaylightMinute"), m_DaylightMinute);
      xmlParser.appendValue (newElement, new String("DaylightSecond"), m_DaylightSecond);
      xmlParser.appendValue (newElement, new String("DaylightMillisecond"), m_DaylightMillisecond);
      xmlParser.appendValue (newElement, new String("DaylightBias"), m_DaylightBias);
      // The int code is turned into its text form before writing; readXml reverses this with
      // DSR_STATUS_TYPE.getIntVal, so a value survives a write and read only if both directions of
      // that mapping agree for it.
      xmlParser.appendValue (newElement, new String("DsrStatus"), DSR_STATUS_TYPE.getStringVal(m_DsrStatus));

      // Write superclass' members
      xmlParser.appendValue (newElement, new String("Id"), m_Id);
      // Child order has no effect on reading, since readXml matches each child by name, so these
      // inherited fields may appear anywhere within the element.
      xmlParser.appendValue (newElement, new String("Hostname"), m_Hostname);
      xmlParser.appendValue (newElement, new String("BmrDirectory"), m_BmrDirectory);
      xmlParser.appendValue (newElement, new String("Sid"), m_Sid);
      // Os is mapped to text the same way as DsrStatus, and read back through OS_TYPE.getIntVal.
      xmlParser.appendValue (newElement, new String("Os"), OS_TYPE.getStringVal(m_Os));
      xmlParser.appendValue (newElement, new String("OsLevel"), m_OsLevel);
      xmlParser.appendValue (newElement, new String("OsQualifier"), m_OsQualifier);
      xmlParser.appendValue (newElement, new String("KernelVersion"), m_KernelVersion);
      xmlParser.appendValue (newElement, new String("Architecture"), m_Architecture);
      xmlParser.appendValue (newElement, new String("Console"), m_Console);
      xmlParser.appendValue (newElement, new String("Language"), m_Language);
      // Firmware likewise goes out as text through BOOT_FIRMWARE_TYPE and comes back through its
      // getIntVal.
      xmlParser.appendValue (newElement, new String("Firmware"), BOOT_FIRMWARE_TYPE.getStringVal(m_Firmware));
      xmlParser.appendValue (newElement, new String("ConfigId"), m_ConfigId);
      xmlParser.appendValue (newElement, new String("NumberOfCPUs"), m_NumberOfCPUs);
      // Id, ConfigId and TotalPhysicalMemorySize are longs and use the long overload here; readXml
      // reads them with copyNodeValueTolong.
      xmlParser.appendValue (newElement, new String("TotalPhysicalMemorySize"), m_TotalPhysicalMemorySize);

      // Always returns 0; nothing in this method checks what the parser calls did.
      return 0;
   }


   /**
    * Fills fields from the children of node; a null node changes nothing and still returns 0, a
    * field whose child is missing keeps its current value, and when a name appears twice the later
    * child overwrites the earlier one, for example two SystemDrive children leave the second
    * value.
    */
   protected int readXml (Element node, XmlParser xmlParser) {
      Element curNode = null;
      List children = null;

      if (null != node) {
         // JDOM's getChildren returns only child elements, which is why each item can be cast to
         // Element; the children list is stored in a local, but only the iterator is used to walk
         // it.
         for (Iterator i = ((children = node.getChildren()).listIterator()); i.hasNext();) {
            curNode = (Element) i.next();
            // Each branch tests the child's name against one field name; the names are distinct,
            // so at most one branch assigns per child and the order of the branches does not
            // change the result.
            if (curNode.getName() == "SystemDrive") {
               m_SystemDrive = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "SystemRoot") {
               m_SystemRoot = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "WindowsRoot") {
               m_WindowsRoot = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "ProgramFilesRoot") {
               m_ProgramFilesRoot = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "ProgramFilesCommon") {
               m_ProgramFilesCommon = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "TempPath") {
               m_TempPath = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "ServicePack") {
               m_ServicePack = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "IsActiveDirectory") {
               // IsActiveDirectory and the other int fields below are read as numbers, matching
               // the int overload used when writing.
               m_IsActiveDirectory = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "AD_SysvolDir") {
               m_AD_SysvolDir = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "AD_DatabaseFile") {
               m_AD_DatabaseFile = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "AD_LogDir") {
               m_AD_LogDir = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Bias") {
               m_Bias = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardName") {
               m_StandardName = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "StandardYear") {
               m_StandardYear = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardMonth") {
               m_StandardMonth = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardDayOfWeek") {
               m_StandardDayOfWeek = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardDay") {
               m_StandardDay = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardHour") {
               m_StandardHour = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardMinute") {
               m_StandardMinute = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardSecond") {
               m_StandardSecond = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardMillisecond") {
               m_StandardMillisecond = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "StandardBias") {
               m_StandardBias = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightName") {
               m_DaylightName = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "DaylightYear") {
               m_DaylightYear = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightMonth") {
               m_DaylightMonth = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightDayOfWeek") {
               m_DaylightDayOfWeek = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightDay") {
               m_DaylightDay = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightHour") {
               m_DaylightHour = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightMinute") {
               m_DaylightMinute = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightSecond") {
               m_DaylightSecond = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightMillisecond") {
               m_DaylightMillisecond = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "DaylightBias") {
               m_DaylightBias = xmlParser.copyNodeValueToint(curNode);
            }
            else if (curNode.getName() == "DsrStatus") {
               // The text written by DSR_STATUS_TYPE.getStringVal is mapped back to an int code
               // here; if writeXml produced it from code n, the field gets n again as long as both
               // mappings agree.
               m_DsrStatus = DSR_STATUS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            }

            // Read superclass' members
            else if (curNode.getName() == "Id") {
               // Read as long to match the long overload used for Id in writeXml; ConfigId and
               // TotalPhysicalMemorySize below are handled the same way.
               m_Id = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Hostname") {
               m_Hostname = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "BmrDirectory") {
               m_BmrDirectory = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Sid") {
               m_Sid = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Os") {
               // enum Id values, map on write & read
               m_Os = OS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            } else if (curNode.getName() == "OsLevel") {
               // String fields are copied with copyNodeValueToString, the same call the enum
               // branches use before mapping the text to an int.
               m_OsLevel = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "OsQualifier") {
               m_OsQualifier = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "KernelVersion") {
               m_KernelVersion = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Architecture") {
               m_Architecture = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Console") {
               m_Console = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Language") {
               m_Language = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Firmware") {
               // Firmware text goes back to its int code through BOOT_FIRMWARE_TYPE, mirroring the
               // write in writeXml.
               m_Firmware = BOOT_FIRMWARE_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            } else if (curNode.getName() == "ConfigId") {
               m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "NumberOfCPUs") {
               // NumberOfCPUs is the only inherited int field read here; it is written with the
               // int overload and read back the same way.
               m_NumberOfCPUs = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "TotalPhysicalMemorySize") {
               m_TotalPhysicalMemorySize = xmlParser.copyNodeValueTolong(curNode);
            } else {
               // Fully qualified because this class extends a class named System, which hides
               // java.lang.System under the simple name; an unrecognized child only prints a line
               // to standard error and the loop continues with the next child, no exception
               // thrown.
               java.lang.System.err.println ("Unknown node type " + curNode.getName());
            }

         }
      }
      // Always returns 0, whether node was null, some children were unknown, or every child
      // matched a field.
      return 0;
   }

}
