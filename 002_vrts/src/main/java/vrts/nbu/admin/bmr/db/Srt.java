/*
 * Holds one row of the BmrDba.BMR_Srt table as an object and moves it to and from XML. Static
 * constants give the table name and the qualified name of each column. Protected fields hold the
 * column values, and every setter also sets m_dirty. writeXml adds a new "Srt" element under the
 * parser's current element, with one child per field; the Os, State and Type ints go out as
 * strings through OS_TYPE, SRT_STATE and SRT_TYPE. readXml does the reverse from a given element's
 * children, but it assigns fields directly, so it leaves m_dirty as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Implements IDbId through the overridden getId and setId, so the row's numeric Id is what
 * identifies it.
 */
public class Srt implements IDbId
{
// Class members:
public static final String m_TableName = "BmrDba.BMR_Srt";
// Column names for getting from / setting to the BMR_Srt table
public static final String c_Id = "BmrDba.BMR_Srt" + ".Id";
/**
 * Each column constant is the literal table prefix plus "." plus the column, for example
 * "BmrDba.BMR_Srt.Name". The prefix is written out again rather than taken from m_TableName, so a
 * table rename must change every line by hand.
 */
public static final String c_Name = "BmrDba.BMR_Srt" + ".Name";
public static final String c_Os = "BmrDba.BMR_Srt" + ".Os";
public static final String c_SizeMb = "BmrDba.BMR_Srt" + ".SizeMb";
public static final String c_ClientName = "BmrDba.BMR_Srt" + ".ClientName";
public static final String c_Description = "BmrDba.BMR_Srt" + ".Description";
public static final String c_Architecture = "BmrDba.BMR_Srt" + ".Architecture";
public static final String c_OsArchType = "BmrDba.BMR_Srt" + ".OsArchType";
public static final String c_OsLevel = "BmrDba.BMR_Srt" + ".OsLevel";
public static final String c_OsQualifier = "BmrDba.BMR_Srt" + ".OsQualifier";
public static final String c_Path = "BmrDba.BMR_Srt" + ".Path";
public static final String c_State = "BmrDba.BMR_Srt" + ".State";
public static final String c_BmrVersion = "BmrDba.BMR_Srt" + ".BmrVersion";
public static final String c_KernelVersion = "BmrDba.BMR_Srt" + ".KernelVersion";
public static final String c_CheckSum = "BmrDba.BMR_Srt" + ".CheckSum";
public static final String c_Type = "BmrDba.BMR_Srt" + ".Type";
public static final String c_BootServerId = "BmrDba.BMR_Srt" + ".BootServerId";
public static final String c_AdkVersion = "BmrDba.BMR_Srt" + ".AdkVersion";
public static final String c_WinPEVersion = "BmrDba.BMR_Srt" + ".WinPEVersion";
public static final String c_ThirdPartyProductsCDVersion = "BmrDba.BMR_Srt" + ".ThirdPartyProductsCDVersion";
public static final String c_DistroName = "BmrDba.BMR_Srt" + ".DistroName";

// Class data:
protected long m_Id;
/**
 * Fields start at Java defaults (null strings, zero numbers) until a setter or readXml assigns
 * them.
 */
protected String m_Name;
/**
 * Stored as an int code; in XML it appears as the string that OS_TYPE maps it to.
 */
protected int m_Os;
protected long m_SizeMb;
protected String m_ClientName;
protected String m_Description;
protected String m_Architecture;
protected String m_OsArchType;
protected String m_OsLevel;
protected String m_OsQualifier;
protected String m_Path;
/**
 * Int code that SRT_STATE turns into its XML string and back.
 */
protected int m_State;
protected String m_BmrVersion;
protected String m_KernelVersion;
protected String m_CheckSum;
/**
 * Int code that SRT_TYPE turns into its XML string and back.
 */
protected int m_Type;
/**
 * Numeric id of another row, written to XML as a long, not as a code.
 */
protected long m_BootServerId;
protected String m_AdkVersion;
protected String m_WinPEVersion;
protected String m_ThirdPartyProductsCDVersion;
protected String m_DistroName;
// Access methods for java class members:
@Override public long getId( ) { return m_Id; }
/**
 * Like every setter here, it marks the object dirty even when the new value equals the old one.
 */
@Override public void setId(long aId) { m_Id = aId; m_dirty = true; }
public String getName( ) { return m_Name; }
/**
 * Lists and combo boxes show the SRT by its name; toString returns null if no name has been set.
 */
@Override public String toString( ) { return m_Name; }
public void setName(String aName) { m_Name = aName; m_dirty = true; }
public int getOs( ) { return m_Os; }
public void setOs(int aOs) { m_Os = aOs; m_dirty = true; }
public long getSizeMb( ) { return m_SizeMb; }
public void setSizeMb(long aSizeMb) { m_SizeMb = aSizeMb; m_dirty = true; }
public String getClientName( ) { return m_ClientName; }
public void setClientName(String aClientName) { m_ClientName = aClientName; m_dirty = true; }
public String getDescription( ) { return m_Description; }
public void setDescription(String aDescription) { m_Description = aDescription; m_dirty = true; }
public String getArchitecture( ) { return m_Architecture; }
public void setArchitecture(String aArchitecture) { m_Architecture = aArchitecture; m_dirty = true; }
public String getOsArchType( ) { return m_OsArchType; }
public void setOsArchType(String aOsArchType) { m_OsArchType = aOsArchType; m_dirty = true; }
public String getOsLevel( ) { return m_OsLevel; }
public void setOsLevel(String aOsLevel) { m_OsLevel = aOsLevel; m_dirty = true; }
public String getOsQualifier( ) { return m_OsQualifier; }
public void setOsQualifier(String aOsQualifier) { m_OsQualifier = aOsQualifier; m_dirty = true; }
public String getPath( ) { return m_Path; }
public void setPath(String aPath) { m_Path = aPath; m_dirty = true; }
public int getState( ) { return m_State; }
public void setState(int aState) { m_State = aState; m_dirty = true; }
public String getBmrVersion( ) { return m_BmrVersion; }
public void setBmrVersion(String aBmrVersion) { m_BmrVersion = aBmrVersion; m_dirty = true; }
public String getKernelVersion( ) { return m_KernelVersion; }
public void setKernelVersion(String aKernelVersion) { m_KernelVersion = aKernelVersion; m_dirty = true; }
public String getCheckSum( ) { return m_CheckSum; }
public void setCheckSum(String aCheckSum) { m_CheckSum = aCheckSum; m_dirty = true; }
public int getType( ) { return m_Type; }
public void setType(int aType) { m_Type = aType; m_dirty = true; }
public long getBootServerId( ) { return m_BootServerId; }
public void setBootServerId(long aBootServerId) { m_BootServerId = aBootServerId; m_dirty = true; }
public String getAdkVersion( ) { return m_AdkVersion; }
public void setAdkVersion(String aAdkVersion) { m_AdkVersion = aAdkVersion; m_dirty = true; }
public String getWinPEVersion( ) { return m_WinPEVersion; }
public void setWinPEVersion(String aWinPEVersion) { m_WinPEVersion = aWinPEVersion; m_dirty = true; }
public String getThirdPartyProductsCDVersion( ) { return m_ThirdPartyProductsCDVersion; }
public void setThirdPartyProductsCDVersion(String aThirdPartyProductsCDVersion) { m_ThirdPartyProductsCDVersion = aThirdPartyProductsCDVersion; m_dirty = true; }
public String getDistroName( ) { return m_DistroName; }
public void setDistroName(String aDistroName) { m_DistroName = aDistroName; m_dirty = true; }

protected boolean m_idFromDB = false;
/**
 * Set to true by each setter in this class. No method shown here clears it, and readXml does not
 * set it.
 */
protected boolean m_dirty = false;

// Write data members to the XML object
protected int writeXml(XmlParser aParser) 
{
	Element newNode = null;
	// The new "Srt" element hangs under whatever element the parser currently points to, so the
	// caller must position the parser first. Each call appends one more Srt element and does not
	// replace an earlier one.
	newNode = aParser.appendElement(aParser.getElement(), new String("Srt"));
	// The long and String overloads of appendValue are chosen by the field's type. The tag names
	// here must stay in step with the ones readXml tests.
	aParser.appendValue(newNode, new String("Id"), m_Id);
	aParser.appendValue(newNode, new String("Name"), m_Name);
	// Turns the int code into its string form, which readXml turns back with OS_TYPE.getIntVal.
	aParser.appendValue(newNode, new String("Os"), OS_TYPE.getStringVal(m_Os));
	aParser.appendValue(newNode, new String("SizeMb"), m_SizeMb);
	aParser.appendValue(newNode, new String("ClientName"), m_ClientName);
	aParser.appendValue(newNode, new String("Description"), m_Description);
	aParser.appendValue(newNode, new String("Architecture"), m_Architecture);
	aParser.appendValue(newNode, new String("OsArchType"), m_OsArchType);
	aParser.appendValue(newNode, new String("OsLevel"), m_OsLevel);
	aParser.appendValue(newNode, new String("OsQualifier"), m_OsQualifier);
	aParser.appendValue(newNode, new String("Path"), m_Path);
	// Stored as a state string so that readXml can map it back through SRT_STATE.getIntVal.
	aParser.appendValue(newNode, new String("State"), SRT_STATE.getStringVal(m_State));
	aParser.appendValue(newNode, new String("BmrVersion"), m_BmrVersion);
	aParser.appendValue(newNode, new String("KernelVersion"), m_KernelVersion);
	aParser.appendValue(newNode, new String("CheckSum"), m_CheckSum);
	// Written through SRT_TYPE, the same mapping that readXml reverses for the Type tag.
	aParser.appendValue(newNode, new String("Type"), SRT_TYPE.getStringVal(m_Type));
	aParser.appendValue(newNode, new String("BootServerId"), m_BootServerId);
	aParser.appendValue(newNode, new String("AdkVersion"), m_AdkVersion);
	aParser.appendValue(newNode, new String("WinPEVersion"), m_WinPEVersion);
	aParser.appendValue(newNode, new String("ThirdPartyProductsCDVersion"), m_ThirdPartyProductsCDVersion);
	aParser.appendValue(newNode, new String("DistroName"), m_DistroName);

	// Returns 0 in every case; failures inside the parser calls are not reflected here.
	return 0;
}

// Read data members from the XML object
protected int readXml(Element aRoot, XmlParser aParser) 
{

	Element curNode = null;
	List nodes = null;
	Iterator iter = null;

	// A null element is not an error: fields keep their values and the method returns 0.
	if(null == aRoot) 
	{
		return 0;
	}
	// Reads only the direct children of aRoot. Their order does not matter, and a tag that repeats
	// overwrites the value taken from its earlier copy.
	nodes = aRoot.getChildren();
	iter = nodes.listIterator();
	while (iter.hasNext()) 
	{
		// In JDOM, getChildren lists only child elements, so the cast fits every item the iterator
		// returns.
		curNode = (Element)iter.next();
		// Tests the child's name against each tag that writeXml emits, in turn. Long fields go
		// through copyNodeValueTolong. Code fields pass their text through the matching getIntVal.
		if (curNode.getName() == "Id") m_Id = aParser.copyNodeValueTolong(curNode);
		else if (curNode.getName() == "Name") m_Name = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "Os") m_Os = OS_TYPE.getIntVal(aParser.copyNodeValueToString(curNode));
		else if (curNode.getName() == "SizeMb") m_SizeMb = aParser.copyNodeValueTolong(curNode);
		else if (curNode.getName() == "ClientName") m_ClientName = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "Description") m_Description = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "Architecture") m_Architecture = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "OsArchType") m_OsArchType = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "OsLevel") m_OsLevel = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "OsQualifier") m_OsQualifier = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "Path") m_Path = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "State") m_State = SRT_STATE.getIntVal(aParser.copyNodeValueToString(curNode));
		else if (curNode.getName() == "BmrVersion") m_BmrVersion = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "KernelVersion") m_KernelVersion = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "CheckSum") m_CheckSum = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "Type") m_Type = SRT_TYPE.getIntVal(aParser.copyNodeValueToString(curNode));
		else if (curNode.getName() == "BootServerId") m_BootServerId = aParser.copyNodeValueTolong(curNode);
		else if (curNode.getName() == "AdkVersion") m_AdkVersion = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "WinPEVersion") m_WinPEVersion = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "ThirdPartyProductsCDVersion") m_ThirdPartyProductsCDVersion = aParser.copyNodeValueToString(curNode);
		else if (curNode.getName() == "DistroName") m_DistroName = aParser.copyNodeValueToString(curNode);
		else System.err.println("Unknown node type " + curNode.getName());
	}

	// Returns 0 whether or not any child was recognised; a name that matches no branch is only
	// printed to stderr, and the loop goes on with the next child.
	return 0;
}

}
