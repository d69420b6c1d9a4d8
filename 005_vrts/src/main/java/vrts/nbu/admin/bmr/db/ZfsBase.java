/*
 * Holds one row of the BmrDba.BMR_ZfsBase table as a mutable bean, with qualified column-name
 * constants, and copies it to and from XML through XmlParser. Each setter stores its value and
 * sets m_dirty, so m_dirty records that at least one setter has run since construction. readXml
 * assigns fields directly and leaves m_dirty unchanged. writeXml emits one child per field under a
 * ZfsBase element, and readXml walks such an element's children back into the fields. Six int
 * fields are not written as raw numbers but go through getStringVal and getIntVal on their
 * ZFS_*_TYPE helpers in both directions.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class ZfsBase implements IDbId
{
	/**
	 * Table name used as the prefix of every c_ column constant below; a renamed table means
	 * changing all of them together.
	 */
	public static final String m_TableName = "BmrDba.BMR_ZfsBase";
	/**
	 * Each c_ constant is the table name plus a dot plus the column name, and each matches one m_
	 * field of the same suffix, so adding a column means adding a constant, a field, a getter and
	 * setter, and a branch in both writeXml and readXml.
	 */
	public static final String c_Id = "BmrDba.BMR_ZfsBase.Id";
	public static final String c_Name = "BmrDba.BMR_ZfsBase.Name";
	public static final String c_Length = "BmrDba.BMR_ZfsBase.Length";
	public static final String c_Used = "BmrDba.BMR_ZfsBase.Used";
	public static final String c_Available = "BmrDba.BMR_ZfsBase.Available";
	public static final String c_Referenced = "BmrDba.BMR_ZfsBase.Referenced";
	public static final String c_Mounted = "BmrDba.BMR_ZfsBase.Mounted";
	public static final String c_Quota = "BmrDba.BMR_ZfsBase.Quota";
	public static final String c_Reservation = "BmrDba.BMR_ZfsBase.Reservation";
	public static final String c_RecordSize = "BmrDba.BMR_ZfsBase.RecordSize";
	public static final String c_MountPoint = "BmrDba.BMR_ZfsBase.MountPoint";
	public static final String c_MountPointType = "BmrDba.BMR_ZfsBase.MountPointType";
	public static final String c_ShareNfs = "BmrDba.BMR_ZfsBase.ShareNfs";
	public static final String c_CheckSum = "BmrDba.BMR_ZfsBase.CheckSum";
	public static final String c_Compression = "BmrDba.BMR_ZfsBase.Compression";
	public static final String c_ATime = "BmrDba.BMR_ZfsBase.ATime";
	public static final String c_Devices = "BmrDba.BMR_ZfsBase.Devices";
	public static final String c_ZfsExec = "BmrDba.BMR_ZfsBase.ZfsExec";
	public static final String c_SetUid = "BmrDba.BMR_ZfsBase.SetUid";
	public static final String c_ReadOnly = "BmrDba.BMR_ZfsBase.ReadOnly";
	public static final String c_Zoned = "BmrDba.BMR_ZfsBase.Zoned";
	public static final String c_SnapDir = "BmrDba.BMR_ZfsBase.SnapDir";
	public static final String c_AclMode = "BmrDba.BMR_ZfsBase.AclMode";
	public static final String c_AclInherit = "BmrDba.BMR_ZfsBase.AclInherit";
	public static final String c_CanMount = "BmrDba.BMR_ZfsBase.CanMount";
	public static final String c_ShareISCSI = "BmrDba.BMR_ZfsBase.ShareISCSI";
	public static final String c_Xattr = "BmrDba.BMR_ZfsBase.Xattr";
	public static final String c_Vscan = "BmrDba.BMR_ZfsBase.Vscan";
	public static final String c_Utf8only = "BmrDba.BMR_ZfsBase.Utf8only";
	public static final String c_Nbmand = "BmrDba.BMR_ZfsBase.Nbmand";
	public static final String c_Dedup = "BmrDba.BMR_ZfsBase.Dedup";
	public static final String c_Mlslabel = "BmrDba.BMR_ZfsBase.Mlslabel";
	public static final String c_Sharesmb = "BmrDba.BMR_ZfsBase.Sharesmb";
	public static final String c_RestoreFileSystem = "BmrDba.BMR_ZfsBase.RestoreFileSystem";
	public static final String c_MappedFromId = "BmrDba.BMR_ZfsBase.MappedFromId";


	
	/**
	 * Field order here is the order writeXml emits the child elements; readXml does not depend on
	 * that order.
	 */
	protected long m_Id;
	protected String m_Name;
	protected long m_Length;
	protected long m_Used;
	protected long m_Available;
	protected long m_Referenced;
	protected boolean m_Mounted;
	protected long m_Quota;
	protected long m_Reservation;
	/**
	 * RecordSize is an int but, unlike the coded int fields, is written and read as a plain number
	 * with no helper conversion.
	 */
	protected int m_RecordSize;
	protected String m_MountPoint;
	/**
	 * Stored as an int code; in XML it appears only as the string from
	 * ZFS_MOUNTPOINT_TYPE.getStringVal, and readXml turns that string back through getIntVal, so
	 * both helpers must stay inverse to each other. CheckSum, Compression, AclMode, AclInherit and
	 * Dedup follow the same pattern with their own helpers.
	 */
	protected int m_MountPointType;
	protected String m_ShareNfs;
	protected int m_CheckSum;
	protected int m_Compression;
	protected boolean m_ATime;
	protected boolean m_Devices;
	protected boolean m_ZfsExec;
	protected boolean m_SetUid;
	protected boolean m_ReadOnly;
	protected boolean m_Zoned;
	protected boolean m_SnapDir;
	protected int m_AclMode;
	protected int m_AclInherit;
	/**
	 * CanMount is kept as free text rather than a coded int, so it is copied to and from XML
	 * unchanged.
	 */
	protected String m_CanMount;
	protected boolean m_ShareISCSI;
	protected boolean m_Xattr;
	protected boolean m_Vscan;
	protected boolean m_Utf8only;
	protected boolean m_Nbmand;
	protected int m_Dedup;
	protected String m_Mlslabel;
	protected boolean m_Sharesmb;
	protected boolean m_RestoreFileSystem;
	/**
	 * Written and read like Id, as a plain long.
	 */
	protected long m_MappedFromId;

	/**
	 * Every setter in this class follows the same two steps: assign, then set m_dirty to true,
	 * even when the new value equals the old one.
	 */
	public long getId() { return m_Id; }
	public void setId(long aId) 
	{
		m_Id = aId;
		m_dirty = true;
	}

	public String getName() { return m_Name; }

	/**
	 * Returns the raw name, so it yields null while no name has been set or read.
	 */
	public String toString()
	{
		return m_Name;
	}
	
	public void setName(String aName) 
	{
		m_Name = aName;
		m_dirty = true;
	}

	public long getLength() { return m_Length; }
	public void setLength(long aLength) 
	{
		m_Length = aLength;
		m_dirty = true;
	}

	public long getUsed() { return m_Used; }
	public void setUsed(long aUsed) 
	{
		m_Used = aUsed;
		m_dirty = true;
	}

	public long getAvailable() { return m_Available; }
	public void setAvailable(long aAvailable) 
	{
		m_Available = aAvailable;
		m_dirty = true;
	}

	public long getReferenced() { return m_Referenced; }
	public void setReferenced(long aReferenced) 
	{
		m_Referenced = aReferenced;
		m_dirty = true;
	}

	public boolean getMounted() { return m_Mounted; }
	public void setMounted(boolean aMounted) 
	{
		m_Mounted = aMounted;
		m_dirty = true;
	}

	public long getQuota() { return m_Quota; }
	public void setQuota(long aQuota) 
	{
		m_Quota = aQuota;
		m_dirty = true;
	}

	public long getReservation() { return m_Reservation; }
	public void setReservation(long aReservation) 
	{
		m_Reservation = aReservation;
		m_dirty = true;
	}

	public int getRecordSize() { return m_RecordSize; }
	public void setRecordSize(int aRecordSize) 
	{
		m_RecordSize = aRecordSize;
		m_dirty = true;
	}

	public String getMountPoint() { return m_MountPoint; }
	public void setMountPoint(String aMountPoint) 
	{
		m_MountPoint = aMountPoint;
		m_dirty = true;
	}

	public int getMountPointType() { return m_MountPointType; }
	public void setMountPointType(int aMountPointType) 
	{
		m_MountPointType = aMountPointType;
		m_dirty = true;
	}

	public String getShareNfs() { return m_ShareNfs; }
	public void setShareNfs(String aShareNfs) 
	{
		m_ShareNfs = aShareNfs;
		m_dirty = true;
	}

	public int getCheckSum() { return m_CheckSum; }
	public void setCheckSum(int aCheckSum) 
	{
		m_CheckSum = aCheckSum;
		m_dirty = true;
	}

	public int getCompression() { return m_Compression; }
	public void setCompression(int aCompression) 
	{
		m_Compression = aCompression;
		m_dirty = true;
	}

	public boolean getATime() { return m_ATime; }
	public void setATime(boolean aATime) 
	{
		m_ATime = aATime;
		m_dirty = true;
	}

	public boolean getDevices() { return m_Devices; }
	public void setDevices(boolean aDevices) 
	{
		m_Devices = aDevices;
		m_dirty = true;
	}

	public boolean getZfsExec() { return m_ZfsExec; }
	public void setZfsExec(boolean aZfsExec) 
	{
		m_ZfsExec = aZfsExec;
		m_dirty = true;
	}

	public boolean getSetUid() { return m_SetUid; }
	public void setSetUid(boolean aSetUid) 
	{
		m_SetUid = aSetUid;
		m_dirty = true;
	}

	public boolean getReadOnly() { return m_ReadOnly; }
	public void setReadOnly(boolean aReadOnly) 
	{
		m_ReadOnly = aReadOnly;
		m_dirty = true;
	}

	public boolean getZoned() { return m_Zoned; }
	public void setZoned(boolean aZoned) 
	{
		m_Zoned = aZoned;
		m_dirty = true;
	}

	public boolean getSnapDir() { return m_SnapDir; }
	public void setSnapDir(boolean aSnapDir) 
	{
		m_SnapDir = aSnapDir;
		m_dirty = true;
	}

	public int getAclMode() { return m_AclMode; }
	public void setAclMode(int aAclMode) 
	{
		m_AclMode = aAclMode;
		m_dirty = true;
	}

	public int getAclInherit() { return m_AclInherit; }
	public void setAclInherit(int aAclInherit) 
	{
		m_AclInherit = aAclInherit;
		m_dirty = true;
	}

	public String getCanMount() { return m_CanMount; }
	public void setCanMount(String aCanMount) 
	{
		m_CanMount = aCanMount;
		m_dirty = true;
	}

	public boolean getShareISCSI() { return m_ShareISCSI; }
	public void setShareISCSI(boolean aShareISCSI) 
	{
		m_ShareISCSI = aShareISCSI;
		m_dirty = true;
	}

	public boolean getXattr() { return m_Xattr; }
	public void setXattr(boolean aXattr) 
	{
		m_Xattr = aXattr;
		m_dirty = true;
	}

	public boolean getVscan() { return m_Vscan; }
	public void setVscan(boolean aVscan) 
	{
		m_Vscan = aVscan;
		m_dirty = true;
	}

	public boolean getUtf8only() { return m_Utf8only; }
	public void setUtf8only(boolean aUtf8only) 
	{
		m_Utf8only = aUtf8only;
		m_dirty = true;
	}

	public boolean getNbmand() { return m_Nbmand; }
	public void setNbmand(boolean aNbmand) 
	{
		m_Nbmand = aNbmand;
		m_dirty = true;
	}

	public int getDedup() { return m_Dedup; }
	public void setDedup(int aDedup) 
	{
		m_Dedup = aDedup;
		m_dirty = true;
	}

	public String getMlslabel() { return m_Mlslabel; }
	public void setMlslabel(String aMlslabel) 
	{
		m_Mlslabel = aMlslabel;
		m_dirty = true;
	}

	public boolean getSharesmb() { return m_Sharesmb; }
	public void setSharesmb(boolean aSharesmb) 
	{
		m_Sharesmb = aSharesmb;
		m_dirty = true;
	}

	public boolean getRestoreFileSystem() { return m_RestoreFileSystem; }
	public void setRestoreFileSystem(boolean aRestoreFileSystem) 
	{
		m_RestoreFileSystem = aRestoreFileSystem;
		m_dirty = true;
	}

	public long getMappedFromId() { return m_MappedFromId; }
	public void setMappedFromId(long aMappedFromId) 
	{
		m_MappedFromId = aMappedFromId;
		m_dirty = true;
	}

	/**
	 * Starts false; nothing in this class sets or reads it.
	 */
	protected boolean m_idFromDB =  false;
	/**
	 * Starts false and is only ever set to true here, by the setters; writeXml and readXml neither
	 * read nor clear it.
	 */
	protected boolean m_dirty =  false;
	
	/**
	 * Appends a new ZfsBase element under the parser's current element and fills it from the
	 * fields; it always returns 0 and does not touch m_dirty.
	 */
	protected int writeXml(XmlParser xmlParser) {
		// Calling this twice appends two separate ZfsBase elements, since nothing checks for an
		// existing one.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ZfsBase"));

		// Child names written here must match the names readXml tests for, or a round trip reports
		// them as unknown and drops them.
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		xmlParser.appendValue(newElement, new String("Length"), m_Length);
		xmlParser.appendValue(newElement, new String("Used"), m_Used);
		xmlParser.appendValue(newElement, new String("Available"), m_Available);
		xmlParser.appendValue(newElement, new String("Referenced"), m_Referenced);
		xmlParser.appendValue(newElement, new String("Mounted"), m_Mounted);
		xmlParser.appendValue(newElement, new String("Quota"), m_Quota);
		xmlParser.appendValue(newElement, new String("Reservation"), m_Reservation);
		xmlParser.appendValue(newElement, new String("RecordSize"), m_RecordSize);
		xmlParser.appendValue(newElement, new String("MountPoint"), m_MountPoint);
		// The int code is converted to its string form before writing, so the XML holds whatever
		// getStringVal returns for this value rather than the number.
		xmlParser.appendValue(newElement, new String("MountPointType"), ZFS_MOUNTPOINT_TYPE.getStringVal(m_MountPointType));
		xmlParser.appendValue(newElement, new String("ShareNfs"), m_ShareNfs);
		xmlParser.appendValue(newElement, new String("CheckSum"), ZFS_CHECKSUM_TYPE.getStringVal(m_CheckSum));
		xmlParser.appendValue(newElement, new String("Compression"), ZFS_COMPRESSION_TYPE.getStringVal(m_Compression));
		xmlParser.appendValue(newElement, new String("ATime"), m_ATime);
		xmlParser.appendValue(newElement, new String("Devices"), m_Devices);
		xmlParser.appendValue(newElement, new String("ZfsExec"), m_ZfsExec);
		xmlParser.appendValue(newElement, new String("SetUid"), m_SetUid);
		xmlParser.appendValue(newElement, new String("ReadOnly"), m_ReadOnly);
		xmlParser.appendValue(newElement, new String("Zoned"), m_Zoned);
		xmlParser.appendValue(newElement, new String("SnapDir"), m_SnapDir);
		xmlParser.appendValue(newElement, new String("AclMode"), ZFS_ACLMODE_TYPE.getStringVal(m_AclMode));
		xmlParser.appendValue(newElement, new String("AclInherit"), ZFS_ACLINHERIT_TYPE.getStringVal(m_AclInherit));
		xmlParser.appendValue(newElement, new String("CanMount"), m_CanMount);
		xmlParser.appendValue(newElement, new String("ShareISCSI"), m_ShareISCSI);
		xmlParser.appendValue(newElement, new String("Xattr"), m_Xattr);
		xmlParser.appendValue(newElement, new String("Vscan"), m_Vscan);
		xmlParser.appendValue(newElement, new String("Utf8only"), m_Utf8only);
		xmlParser.appendValue(newElement, new String("Nbmand"), m_Nbmand);
		xmlParser.appendValue(newElement, new String("Dedup"), ZFS_DEDUP_TYPE.getStringVal(m_Dedup));
		xmlParser.appendValue(newElement, new String("Mlslabel"), m_Mlslabel);
		xmlParser.appendValue(newElement, new String("Sharesmb"), m_Sharesmb);
		xmlParser.appendValue(newElement, new String("RestoreFileSystem"), m_RestoreFileSystem);
		xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
		// The return value is a constant 0, so callers cannot use it to detect a failed write.
		return 0;
	}
	
	/**
	 * Copies values from the children of node into the fields; a child that is absent leaves its
	 * field with whatever value it held before, so reading into a fresh object yields Java
	 * defaults (0, false, null) for missing children.
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        java.util.List children = null;
 		// A null node skips all parsing and still returns 0, leaving every field unchanged.
 		if (null != node )
 		{
 			// Only direct children are visited; nested elements below them are not searched.
 			children = node.getChildren();
 	        java.util.Iterator i = children.listIterator();
 	        while (i.hasNext()) 
 	        {
 	            curNode = (Element)i.next();
 	        	// Branches are tested in sequence and the first matching name wins; if the same
 	        	// child name appears twice, the later one overwrites the earlier, so two Name
 	        	// children "a" then "b" leave m_Name as "b".
 	        	if (curNode.getName() == "Id") {
 	        		m_Id = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else if (curNode.getName() == "Name") {
 	        		m_Name = (String) xmlParser.copyNodeValueToString(curNode);
 	            } else if (curNode.getName() == "Length") {
 	        		m_Length = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else if (curNode.getName() == "Used") {
 	        		m_Used = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else if (curNode.getName() == "Available") {
 	        		m_Available = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else if (curNode.getName() == "Referenced") {
 	        		m_Referenced = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else if (curNode.getName() == "Mounted") {
 	        		m_Mounted = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "Quota") {
 	        		m_Quota = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else if (curNode.getName() == "Reservation") {
 	        		m_Reservation = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else if (curNode.getName() == "RecordSize") {
 	        		m_RecordSize = (int) xmlParser.copyNodeValueToint(curNode);
 	            } else if (curNode.getName() == "MountPoint") {
 	        		m_MountPoint = (String) xmlParser.copyNodeValueToString(curNode);
 	            } else if (curNode.getName() == "MountPointType") {
 	        		// The child's text is read as a string and passed to getIntVal, the reverse of
 	        		// the getStringVal call in writeXml.
 	        		m_MountPointType = (int) ZFS_MOUNTPOINT_TYPE.getIntVal(
					xmlParser.copyNodeValueToString(curNode));
 	            } else if (curNode.getName() == "ShareNfs") {
 	        		m_ShareNfs = (String) xmlParser.copyNodeValueToString(curNode);
 	            } else if (curNode.getName() == "CheckSum") {
 	        		m_CheckSum = (int) ZFS_CHECKSUM_TYPE.getIntVal(
					xmlParser.copyNodeValueToString(curNode));
 	            } else if (curNode.getName() == "Compression") {
 	        		m_Compression = (int) ZFS_COMPRESSION_TYPE.getIntVal(
					xmlParser.copyNodeValueToString(curNode));
 	            } else if (curNode.getName() == "ATime") {
 	        		m_ATime = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "Devices") {
 	        		m_Devices = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "ZfsExec") {
 	        		m_ZfsExec = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "SetUid") {
 	        		m_SetUid = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "ReadOnly") {
 	        		m_ReadOnly = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "Zoned") {
 	        		m_Zoned = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "SnapDir") {
 	        		m_SnapDir = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "AclMode") {
 	        		m_AclMode = (int) ZFS_ACLMODE_TYPE.getIntVal(
					xmlParser.copyNodeValueToString(curNode));
 	            } else if (curNode.getName() == "AclInherit") {
 	        		m_AclInherit = (int) ZFS_ACLINHERIT_TYPE.getIntVal(
					xmlParser.copyNodeValueToString(curNode));
 	            } else if (curNode.getName() == "CanMount") {
 	        		m_CanMount = (String) xmlParser.copyNodeValueToString(curNode);
 	            } else if (curNode.getName() == "ShareISCSI") {
 	        		m_ShareISCSI = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "Xattr") {
 	        		m_Xattr = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "Vscan") {
 	        		m_Vscan = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "Utf8only") {
 	        		m_Utf8only = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "Nbmand") {
 	        		m_Nbmand = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "Dedup") {
 	        		m_Dedup = (int) ZFS_DEDUP_TYPE.getIntVal(
					xmlParser.copyNodeValueToString(curNode));
 	            } else if (curNode.getName() == "Mlslabel") {
 	        		m_Mlslabel = (String) xmlParser.copyNodeValueToString(curNode);
 	            } else if (curNode.getName() == "Sharesmb") {
 	        		m_Sharesmb = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "RestoreFileSystem") {
 	        		m_RestoreFileSystem = (boolean) xmlParser.copyNodeValueToboolean(curNode);
 	            } else if (curNode.getName() == "MappedFromId") {
 	        		// Last known child; anything after this falls through to the error report.
 	        		m_MappedFromId = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else {
					// An unrecognised child is reported on standard error and skipped, so parsing
					// continues with the remaining children instead of failing.
					java.lang.System.err.println("Unknown node type " + curNode.getName());
 	            }
 	        }
 		}

	    // Returns 0 whether or not any child matched or unknown names were reported.
	    return 0;
	}
}
