/*
 * Holds one row of the BmrDba.BMR_Package table in memory and moves it to and from XML. Static
 * constants give the table name and fully qualified column names, and protected fields hold the
 * row's values, with Type and Os kept as int codes. Every setter marks the object dirty, while
 * readXml fills fields directly and leaves the dirty flag alone. writeXml and readXml use the same
 * child tag names, so one can read what the other wrote; Type and Os are converted through
 * PACKAGE_TYPE and OS_TYPE on the way.
 */
package vrts.nbu.admin.bmr.db;

//------------------------------------------------------------------------
// This class provides access to the BmrDba.BMR_Package table.
//------------------------------------------------------------------------

public class Package implements IDbId {
	/**
	 * The column constants below repeat this table name as literal text rather than building on
	 * it, so renaming the table means editing every one.
	 */
	public final static String m_TableName = "BmrDba.BMR_Package";

	// Column Id: Id
	public final static String c_Id = "BmrDba.BMR_Package.Id";

	// Column Id: Name
	public final static String c_Name = "BmrDba.BMR_Package.Name";

	// Column Id: Version
	public final static String c_Version = "BmrDba.BMR_Package.Version";

	// Column Id: ClientName
	public final static String c_ClientName = "BmrDba.BMR_Package.ClientName";

	// Column Id: Description
	public final static String c_Description = "BmrDba.BMR_Package.Description";

	// Column Id: DriverDate
	public final static String c_DriverDate = "BmrDba.BMR_Package.DriverDate";

	// Column Id: BmrUniqueId
	public final static String c_BmrUniqueId = "BmrDba.BMR_Package.BmrUniqueId";

	// Column Id: Type
	public final static String c_Type = "BmrDba.BMR_Package.Type";

	// Column Id: Os
	public final static String c_Os = "BmrDba.BMR_Package.Os";

	// Column Id: OsLevel
	public final static String c_OsLevel = "BmrDba.BMR_Package.OsLevel";

	// Column Id: Architecture
	public final static String c_Architecture = "BmrDba.BMR_Package.Architecture";

	// Column Id: InfOption
	public final static String c_InfOption = "BmrDba.BMR_Package.InfOption";

	// Column Id: InfFile
	public final static String c_InfFile = "BmrDba.BMR_Package.InfFile";

	// Column Id: WinPeCompatible
	public final static String c_WinPeCompatible = "BmrDba.BMR_Package.WinPeCompatible";

	// Column Id: DeviceClass
	public final static String c_DeviceClass = "BmrDba.BMR_Package.DeviceClass";

	// Column Id: PnPId
	public final static String c_PnPId = "BmrDba.BMR_Package.PnPId";

	// Column Id: CabContent
	public final static String c_CabContent = "BmrDba.BMR_Package.CabContent";

	/**
	 * Set either by setId or by readXml from an "Id" child; nothing in this class assigns it any
	 * other way.
	 */
	protected long m_Id;
	protected String m_Name;
	protected String m_Version;
	protected String m_ClientName;
	protected String m_Description;
	/**
	 * Written and read as a plain long; the code applies no date format or unit to it.
	 */
	protected long m_DriverDate;
	protected String m_BmrUniqueId;
	/**
	 * Holds a PACKAGE_TYPE code. A value outside 1 to 4 is written to XML as "EMPTY" and read back
	 * as 0.
	 */
	protected int m_Type;
	/**
	 * Holds an int code that writeXml and readXml convert through OS_TYPE.
	 */
	protected int m_Os;
	protected String m_OsLevel;
	protected String m_Architecture;
	protected String m_InfOption;
	protected String m_InfFile;
	/**
	 * Passed to appendValue as a boolean and read back with copyNodeValueToboolean.
	 */
	protected boolean m_WinPeCompatible;
	protected String m_DeviceClass;
	protected String m_PnPId;
	protected String m_CabContent;

	public long getId() {
		return m_Id;
	}

	public void setId(long aId) {
		m_Id = aId;
		// Every setter sets this flag, even when the new value equals the old one; no method in
		// this class clears it.
		m_dirty = true;
	}

	public String getName() {
		return m_Name;
	}

	/**
	 * Returns the name alone, so it is null until a name is set or read, and two packages with the
	 * same name print alike.
	 */
	public String toString() {
		return m_Name;
	}

	public void setName(String aName) {
		m_Name = aName;
		m_dirty = true;
	}

	public String getVersion() {
		return m_Version;
	}

	public void setVersion(String aVersion) {
		m_Version = aVersion;
		m_dirty = true;
	}

	public String getClientName() {
		return m_ClientName;
	}

	public void setClientName(String aClientName) {
		m_ClientName = aClientName;
		m_dirty = true;
	}

	public String getDescription() {
		return m_Description;
	}

	public void setDescription(String aDescription) {
		m_Description = aDescription;
		m_dirty = true;
	}

	public long getDriverDate() {
		return m_DriverDate;
	}

	public void setDriverDate(long aDriverDate) {
		m_DriverDate = aDriverDate;
		m_dirty = true;
	}

	public String getBmrUniqueId() {
		return m_BmrUniqueId;
	}

	public void setBmrUniqueId(String aBmrUniqueId) {
		m_BmrUniqueId = aBmrUniqueId;
		m_dirty = true;
	}

	public int getType() {
		return m_Type;
	}

	public void setType(int aType) {
		m_Type = aType;
		m_dirty = true;
	}

	public int getOs() {
		return m_Os;
	}

	public void setOs(int aOs) {
		m_Os = aOs;
		m_dirty = true;
	}

	public String getOsLevel() {
		return m_OsLevel;
	}

	public void setOsLevel(String aOsLevel) {
		m_OsLevel = aOsLevel;
		m_dirty = true;
	}

	public String getArchitecture() {
		return m_Architecture;
	}

	public void setArchitecture(String aArchitecture) {
		m_Architecture = aArchitecture;
		m_dirty = true;
	}

	public String getInfOption() {
		return m_InfOption;
	}

	public void setInfOption(String aInfOption) {
		m_InfOption = aInfOption;
		m_dirty = true;
	}

	public String getInfFile() {
		return m_InfFile;
	}

	public void setInfFile(String aInfFile) {
		m_InfFile = aInfFile;
		m_dirty = true;
	}

	public boolean getWinPeCompatible() {
		return m_WinPeCompatible;
	}

	public void setWinPeCompatible(boolean aWinPeCompatible) {
		m_WinPeCompatible = aWinPeCompatible;
		m_dirty = true;
	}

	public String getDeviceClass() {
		return m_DeviceClass;
	}

	public void setDeviceClass(String aDeviceClass) {
		m_DeviceClass = aDeviceClass;
		m_dirty = true;
	}

	public String getPnPId() {
		return m_PnPId;
	}

	public void setPnPId(String aPnPId) {
		m_PnPId = aPnPId;
		m_dirty = true;
	}

	public String getCabContent() {
		return m_CabContent;
	}

	public void setCabContent(String aCabContent) {
		m_CabContent = aCabContent;
		m_dirty = true;
	}

	/**
	 * These flags are declared after the methods, but Java initializes instance fields before any
	 * method can run on the object, so both start false.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Appends one "Package" element under the parser's current element, then one child per field
	 * in column order. It always returns 0 and does not clear the dirty flag.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		org.jdom.Element newElement;
		newElement = xmlParser.appendElement(xmlParser.getElement(), new String("Package"));
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		xmlParser.appendValue(newElement, new String("Version"), m_Version);
		xmlParser.appendValue(newElement, new String("ClientName"), m_ClientName);
		xmlParser.appendValue(newElement, new String("Description"), m_Description);
		xmlParser.appendValue(newElement, new String("DriverDate"), m_DriverDate);
		xmlParser.appendValue(newElement, new String("BmrUniqueId"), m_BmrUniqueId);
		// Type is written as its name, e.g. code 3 becomes "HOTFIX", so the XML carries text that
		// readXml maps back through PACKAGE_TYPE.getIntVal.
		xmlParser.appendValue(newElement, new String("Type"), PACKAGE_TYPE.getStringVal(m_Type));
		xmlParser.appendValue(newElement, new String("Os"), OS_TYPE.getStringVal(m_Os));
		xmlParser.appendValue(newElement, new String("OsLevel"), m_OsLevel);
		xmlParser.appendValue(newElement, new String("Architecture"), m_Architecture);
		xmlParser.appendValue(newElement, new String("InfOption"), m_InfOption);
		xmlParser.appendValue(newElement, new String("InfFile"), m_InfFile);
		xmlParser.appendValue(newElement, new String("WinPeCompatible"), m_WinPeCompatible);
		xmlParser.appendValue(newElement, new String("DeviceClass"), m_DeviceClass);
		xmlParser.appendValue(newElement, new String("PnPId"), m_PnPId);
		xmlParser.appendValue(newElement, new String("CabContent"), m_CabContent);
		return 0;
	}

	/**
	 * Copies values from the children of node into the fields. A null node returns 0 with no field
	 * touched, and fields whose tags are absent keep their current values.
	 */
	protected int readXml(org.jdom.Element node, XmlParser xmlParser)
	{
		org.jdom.Element curNode = null;
		java.util.List children = null;
		java.util.Iterator i = null;
		if(null == node)
		{
			return 0;
		}
		children = node.getChildren();
		i = children.listIterator();
		// Children are handled in document order, so if a tag appears twice the later value
		// overwrites the earlier one.
		while(i.hasNext())
		{
			curNode = (org.jdom.Element)i.next();

			if(curNode.getName() == "Id")
			{
				m_Id = xmlParser.copyNodeValueTolong(curNode);
			}
			else if(curNode.getName() == "Name")
			{
				m_Name = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "Version")
			{
				m_Version = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "ClientName")
			{
				m_ClientName = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "Description")
			{
				m_Description = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "DriverDate")
			{
				m_DriverDate = xmlParser.copyNodeValueTolong(curNode);
			}
			else if(curNode.getName() == "BmrUniqueId")
			{
				m_BmrUniqueId = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "Type")
			{
				// Reverses the write step: "HOTFIX" becomes 3, while an unknown or differently
				// cased name becomes 0.
				m_Type = PACKAGE_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
			}
			else if(curNode.getName() == "Os")
			{
				m_Os = OS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
			}
			else if(curNode.getName() == "OsLevel")
			{
				m_OsLevel = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "Architecture")
			{
				m_Architecture = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "InfOption")
			{
				m_InfOption = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "InfFile")
			{
				m_InfFile = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "WinPeCompatible")
			{
				m_WinPeCompatible = xmlParser.copyNodeValueToboolean(curNode);
			}
			else if(curNode.getName() == "DeviceClass")
			{
				m_DeviceClass = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "PnPId")
			{
				m_PnPId = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "CabContent")
			{
				m_CabContent = xmlParser.copyNodeValueToString(curNode);
			}
			else
			{
				// A child with an unrecognized name is reported on standard error and skipped;
				// reading continues with the next child.
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		// Always returns 0, whatever was read or skipped, and m_dirty is left as it was.
		return 0;
	}
}
