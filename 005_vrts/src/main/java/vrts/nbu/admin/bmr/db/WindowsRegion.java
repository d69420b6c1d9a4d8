/*
 * Holds one row of the BmrDba.BMR_WindowsRegion table, a subdisk on a Windows disk, and carries it
 * to and from XML through XmlParser. It adds its own fields to those it uses from SubDisk, which
 * are m_Id, m_MappedFromId, m_Name, m_Length, m_Offset, m_Encapsulated and m_ColumnIndex. It names
 * its region by LDM ids and points to a plex and a disk by numeric id. Every setter flags the
 * change in m_dirty. writeXml appends a WindowsRegion element with one child per field, and
 * readXml fills fields back by child name. Type and Status are kept as int codes but travel
 * through XML as strings mapped by WINDOWS_REGION_TYPE and WINDOWS_REGION_STATUS.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsRegion extends SubDisk implements IDbId {
    /**
     * Each c_ constant is this prefix plus a dot and a column name; for example, c_LdmId becomes
     * "BmrDba.BMR_WindowsRegion.LdmId".
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsRegion";

    public static final String c_LdmId = m_TableName + ".LdmId";
    /**
     * Stays null until setLdmId or readXml assigns it.
     */
    protected String m_LdmId;

    public String getLdmId() { return m_LdmId; }
    /**
     * Each setter in this block stores the value first and then sets m_dirty, with no check on the
     * value, so setting the same value again still marks the object changed.
     */
    public void setLdmId(String aLdmId) { m_LdmId = aLdmId; m_dirty = true; }
    public static final String c_DiskLdmId = m_TableName + ".DiskLdmId";
    protected String m_DiskLdmId;
    public String getDiskLdmId() { return m_DiskLdmId; }
    public void setDiskLdmId(String aDiskLdmId) { m_DiskLdmId = aDiskLdmId; m_dirty = true; }
    public static final String c_Type = m_TableName + ".Type";
    /**
     * An int code, written to XML as its WINDOWS_REGION_TYPE string name.
     */
    protected int m_Type;
    public int getType() { return m_Type; }
    public void setType(int aType) { m_Type = aType; m_dirty = true; }
    public static final String c_PartitionType = m_TableName + ".PartitionType";
    protected long m_PartitionType;
    public long getPartitionType() { return m_PartitionType; }
    public void setPartitionType(long aPartitionType) { m_PartitionType = aPartitionType; m_dirty = true; }
    public static final String c_IsActive = m_TableName + ".IsActive";
    protected boolean m_IsActive;
    public boolean getIsActive() { return m_IsActive; }
    public void setIsActive(boolean aIsActive) { m_IsActive = aIsActive; m_dirty = true; }
    public static final String c_Status = m_TableName + ".Status";
    /**
     * An int code, written to XML as its WINDOWS_REGION_STATUS string name.
     */
    protected int m_Status;
    public int getStatus() { return m_Status; }
    public void setStatus(int aStatus) { m_Status = aStatus; m_dirty = true; }
    public static final String c_LastKnownState = m_TableName + ".LastKnownState";
    protected long m_LastKnownState;
    public long getLastKnownState() { return m_LastKnownState; }
    public void setLastKnownState(long aLastKnownState) { m_LastKnownState = aLastKnownState; m_dirty = true; }
    public static final String c_Flags = m_TableName + ".Flags";
    protected long m_Flags;
    public long getFlags() { return m_Flags; }
    public void setFlags(long aFlags) { m_Flags = aFlags; m_dirty = true; }
    public static final String c_CurrentPartitionNumber = m_TableName + ".CurrentPartitionNumber";
    protected long m_CurrentPartitionNumber;
    public long getCurrentPartitionNumber() { return m_CurrentPartitionNumber; }
    public void setCurrentPartitionNumber(long aCurrentPartitionNumber) { 
        m_CurrentPartitionNumber = aCurrentPartitionNumber; m_dirty = true; }
    // Inherit rest of the fields.
    public static final String c_Id = m_TableName + ".Id";
    /**
     * These constants name columns for fields not declared in this class, which writeXml and
     * readXml still read and write.
     */
    public static final String c_MappedFromId = m_TableName + ".MappedFromId";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_Length = m_TableName + ".Length";
    public static final String c_Offset = m_TableName + ".Offset";
    public static final String c_Encapsulated = m_TableName + ".Encapsulated";
    public static final String c_ColumnIndex = m_TableName + ".ColumnIndex";
    public static final String c_WindowsPlexId = m_TableName + ".WindowsPlexId";  // hint: map to plex object
    public static final String c_WindowsDiskId = m_TableName + ".WindowsDiskId";
    // Now the unique fields present only in this subclass.
    protected long m_WindowsPlexId;

    /**
     * A plain numeric reference, and nothing in this class checks it against an existing plex row.
     */
    public long getWindowsPlexId() { return m_WindowsPlexId; }

    public void setWindowsPlexId(long aWindowsPlexId) { 
	m_dirty = true;
	m_WindowsPlexId = aWindowsPlexId; 
    }
    protected long m_WindowsDiskId;

    /**
     * A plain numeric reference, and nothing in this class checks it against an existing disk row.
     */
    public long getWindowsDiskId() { return m_WindowsDiskId; }

    public void setWindowsDiskId(long aWindowsDiskId) { 
	m_dirty = true;
	m_WindowsDiskId = aWindowsDiskId; 
    }

    /**
     * Both flags start false, and no code in this class sets m_idFromDB.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    @Override
    protected int writeXml(XmlParser xmlParser) {
	// The element hangs under the parser's current element, so the caller must position the parser
	// first. Children go out as the class's own fields first, then the SubDisk fields from Id to
	// ColumnIndex, then WindowsPlexId and WindowsDiskId. readXml does not rely on this order.
	Element wElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsRegion"));
        xmlParser.appendValue(wElement, new String("LdmId"), m_LdmId);
        xmlParser.appendValue(wElement, new String("DiskLdmId"), m_DiskLdmId);
        // Type is written as a string name rather than the int, so a reader gets the readable
        // form, and readXml turns it back with getIntVal.
        xmlParser.appendValue(wElement, new String("Type"), 
			      vrts.nbu.admin.bmr.db.WINDOWS_REGION_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(wElement, new String("PartitionType"), m_PartitionType);	
        // The boolean goes through the boolean form of appendValue, and readXml reads it back with
        // copyNodeValueToboolean.
        xmlParser.appendValue(wElement, new String("IsActive"), m_IsActive);	
        xmlParser.appendValue(wElement, new String("Status"), 
			      vrts.nbu.admin.bmr.db.WINDOWS_REGION_STATUS.getStringVal(m_Status));
        xmlParser.appendValue(wElement, new String("LastKnownState"), m_LastKnownState);	
        xmlParser.appendValue(wElement, new String("Flags"), m_Flags);	
        xmlParser.appendValue(wElement, new String("CurrentPartitionNumber"), m_CurrentPartitionNumber);	
        xmlParser.appendValue(wElement, new String("Id"), m_Id);
        xmlParser.appendValue(wElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(wElement, new String("Name"), m_Name);
        xmlParser.appendValue(wElement, new String("Length"), m_Length);
        xmlParser.appendValue(wElement, new String("Offset"), m_Offset);
        xmlParser.appendValue(wElement, new String("Encapsulated"), m_Encapsulated);
        xmlParser.appendValue(wElement, new String("ColumnIndex"), m_ColumnIndex);
        xmlParser.appendValue(wElement, new String("WindowsPlexId"), m_WindowsPlexId);
        xmlParser.appendValue(wElement, new String("WindowsDiskId"), m_WindowsDiskId);
        return 0;
    }

    @Override
    protected int readXml(Element root, XmlParser xmlParser) {
        Element wElement = null;
        List pList = null;
        // With a null root nothing is read, every field keeps its value, and the method still
        // returns 0.
        if (null != root) {
            pList = root.getChildren();
            Iterator beanIterator = pList.listIterator();
            while(beanIterator.hasNext()) {
                wElement = (Element)beanIterator.next();
                // Children are matched by name in any order. A repeated child overwrites the
                // earlier value, and a field with no child keeps its current value, so a partial
                // element updates only what it names.
                if (wElement.getName() == "LdmId") {
                    m_LdmId = xmlParser.copyNodeValueToString(wElement);
                } 
                else if (wElement.getName() == "DiskLdmId") {
                    m_DiskLdmId = xmlParser.copyNodeValueToString(wElement);
                } 
                else if (wElement.getName() == "Type") {
                    // The string written by writeXml's getStringVal comes back here to an int code
                    // through the same mapping class, so a round trip keeps the original code.
                    m_Type = vrts.nbu.admin.bmr.db.WINDOWS_REGION_TYPE.getIntVal(
			xmlParser.copyNodeValueToString(wElement));
                } 
                else if (wElement.getName() == "PartitionType") {
                    m_PartitionType = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "IsActive") {
                    m_IsActive = xmlParser.copyNodeValueToboolean(wElement);
                } 
                else if (wElement.getName() == "Status") {
                    // Status makes the same string-to-code round trip, through
                    // WINDOWS_REGION_STATUS.
                    m_Status = vrts.nbu.admin.bmr.db.WINDOWS_REGION_STATUS.getIntVal(
 			xmlParser.copyNodeValueToString(wElement));
                } 
                else if (wElement.getName() == "LastKnownState") {
                    m_LastKnownState = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "Flags") {
                    m_Flags = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "CurrentPartitionNumber") {
                    m_CurrentPartitionNumber = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "MappedFromId") {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(wElement);
                } 
                else if (wElement.getName() == "Length") {
                    m_Length = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "Offset") {
                    m_Offset = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "Encapsulated") {
                    m_Encapsulated = xmlParser.copyNodeValueToboolean(wElement);
                } 
                else if (wElement.getName() == "ColumnIndex") {
                    // ColumnIndex is the one field here read as an int, and the other numeric
                    // fields are read as long.
                    m_ColumnIndex = xmlParser.copyNodeValueToint(wElement);
                } 
                else if (wElement.getName() == "WindowsPlexId") {
                    m_WindowsPlexId = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "WindowsDiskId") {
                    m_WindowsDiskId = xmlParser.copyNodeValueTolong(wElement);
                } 
                else {
                    // An unrecognised child is printed on standard error and skipped without
                    // stopping the loop or changing the return value.
                    java.lang.System.err.println("Unknown node type " + wElement.getName());
                }
            }
        } // if (null != root)
        // Returns 0 whatever the children held.
        return 0;
    }
}
