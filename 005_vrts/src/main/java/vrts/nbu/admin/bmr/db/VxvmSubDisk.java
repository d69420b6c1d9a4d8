/*
 * Holds one subdisk record of the BmrDba.BMR_VxvmSubDisk table and moves it to and from XML
 * through an XmlParser. Each c_ constant is the table name plus a dot and one column name. There
 * is one constant for each of the 32 values that writeXml emits, listed in the same order. Setters
 * store their argument and raise m_dirty. Inherited fields such as m_Id, m_Name and m_Length are
 * written and read alongside the ones declared here. writeXml builds a VxvmSubDisk element with
 * one child per value, and readXml walks such an element's children back into the fields without
 * going through the setters.
 */
package vrts.nbu.admin.bmr.db;

public class VxvmSubDisk extends SubDisk implements IDbId
{
    /**
     * Table name that prefixes every column constant below, e.g. c_Rid is this string followed by
     * ".Rid".
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmSubDisk";
    public static final String c_Rid = "BmrDba.BMR_VxvmSubDisk.Rid";
    public static final String c_Path = "BmrDba.BMR_VxvmSubDisk.Path";
    public static final String c_PlexName = "BmrDba.BMR_VxvmSubDisk.PlexName";
    public static final String c_Dcomment = "BmrDba.BMR_VxvmSubDisk.Dcomment";
    public static final String c_PUtil0 = "BmrDba.BMR_VxvmSubDisk.PUtil0";
    public static final String c_PUtil1 = "BmrDba.BMR_VxvmSubDisk.PUtil1";
    public static final String c_PUtil2 = "BmrDba.BMR_VxvmSubDisk.PUtil2";
    public static final String c_PlexRid = "BmrDba.BMR_VxvmSubDisk.PlexRid";
    public static final String c_DmRid = "BmrDba.BMR_VxvmSubDisk.DmRid";
    public static final String c_UpdateTid = "BmrDba.BMR_VxvmSubDisk.UpdateTid";
    public static final String c_PFlag = "BmrDba.BMR_VxvmSubDisk.PFlag";
    public static final String c_DevOffset = "BmrDba.BMR_VxvmSubDisk.DevOffset";
    public static final String c_PlexOffset = "BmrDba.BMR_VxvmSubDisk.PlexOffset";
    public static final String c_DiskOffset = "BmrDba.BMR_VxvmSubDisk.DiskOffset";
    public static final String c_Minor = "BmrDba.BMR_VxvmSubDisk.Minor";
    public static final String c_DetachTid = "BmrDba.BMR_VxvmSubDisk.DetachTid";
    public static final String c_Guid = "BmrDba.BMR_VxvmSubDisk.Guid";
    public static final String c_Column = "BmrDba.BMR_VxvmSubDisk.Column";
    public static final String c_OrigDiskName = "BmrDba.BMR_VxvmSubDisk.OrigDiskName";
    public static final String c_OrigDiskOffset = "BmrDba.BMR_VxvmSubDisk.OrigDiskOffset";
    public static final String c_SubVolume = "BmrDba.BMR_VxvmSubDisk.SubVolume";
    public static final String c_IsLog = "BmrDba.BMR_VxvmSubDisk.IsLog";
    /**
     * c_Id through c_ColumnIndex name the columns for m_Id, m_MappedFromId, m_Name, m_Length,
     * m_Offset, m_Encapsulated and m_ColumnIndex. This class assigns and serializes those fields
     * but inherits them rather than declaring them.
     */
    public static final String c_Id = "BmrDba.BMR_VxvmSubDisk.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_VxvmSubDisk.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_VxvmSubDisk.Name";
    public static final String c_Length = "BmrDba.BMR_VxvmSubDisk.Length";
    public static final String c_Offset = "BmrDba.BMR_VxvmSubDisk.Offset";
    public static final String c_Encapsulated = "BmrDba.BMR_VxvmSubDisk.Encapsulated";
    public static final String c_ColumnIndex = "BmrDba.BMR_VxvmSubDisk.ColumnIndex";
    /**
     * These last three columns match the long fields m_VxvmPlexId, m_VxvmDiskId and
     * m_VxvmVolumeId, which are also the last three values writeXml emits.
     */
    public static final String c_VxvmPlexId = "BmrDba.BMR_VxvmSubDisk.VxvmPlexId";
    public static final String c_VxvmDiskId = "BmrDba.BMR_VxvmSubDisk.VxvmDiskId";
    public static final String c_VxvmVolumeId = "BmrDba.BMR_VxvmSubDisk.VxvmVolumeId";

// Attributes

    protected String m_Rid; // Rid
    public String getRid() { return m_Rid; }
    /**
     * Every setter in this class follows this pattern: it stores the argument unchecked, so null
     * or empty strings are kept as given, and it sets m_dirty to true even when the new value
     * equals the old one.
     */
    public void setRid(String aRid) { m_Rid = aRid; m_dirty = true; }

    protected String m_Path; // Path
    public String getPath() { return m_Path; }
    public void setPath(String aPath) { m_Path = aPath; m_dirty = true; }

    protected String m_PlexName; // Plex name
    public String getPlexName() { return m_PlexName; }
    public void setPlexName(String aPlexName) { m_PlexName = aPlexName; m_dirty = true; }

    protected String m_Dcomment; // Dcomment
    public String getDcomment() { return m_Dcomment; }
    public void setDcomment(String aDcomment) { m_Dcomment = aDcomment; m_dirty = true; }

    protected String m_PUtil0; // PUtil0
    public String getPUtil0() { return m_PUtil0; }
    public void setPUtil0(String aPUtil0) { m_PUtil0 = aPUtil0; m_dirty = true; }

    protected String m_PUtil1; // PUtil1
    public String getPUtil1() { return m_PUtil1; }
    public void setPUtil1(String aPUtil1) { m_PUtil1 = aPUtil1; m_dirty = true; }

    protected String m_PUtil2; // PUtil2
    public String getPUtil2() { return m_PUtil2; }
    public void setPUtil2(String aPUtil2) { m_PUtil2 = aPUtil2; m_dirty = true; }

    protected String m_PlexRid; // Plex rid
    public String getPlexRid() { return m_PlexRid; }
    public void setPlexRid(String aPlexRid) { m_PlexRid = aPlexRid; m_dirty = true; }

    protected String m_DmRid; // Dm rid
    public String getDmRid() { return m_DmRid; }
    public void setDmRid(String aDmRid) { m_DmRid = aDmRid; m_dirty = true; }

    protected String m_UpdateTid; // Update tid
    public String getUpdateTid() { return m_UpdateTid; }
    public void setUpdateTid(String aUpdateTid) { m_UpdateTid = aUpdateTid; m_dirty = true; }

    protected long m_PFlag; // PFlag
    /**
     * Primitive fields such as this one start at 0, and the booleans at false, until a setter or
     * readXml assigns them, so here 0 looks the same as a value never supplied.
     */
    public long getPFlag() { return m_PFlag; }
    public void setPFlag(long aPFlag) { m_PFlag = aPFlag; m_dirty = true; }

    protected long m_DevOffset; // Dev offset
    public long getDevOffset() { return m_DevOffset; }
    /**
     * DevOffset, PlexOffset, DiskOffset and OrigDiskOffset are longs kept as given; this class
     * never relates them to each other or to the inherited m_Offset and m_Length.
     */
    public void setDevOffset(long aDevOffset) { m_DevOffset = aDevOffset; m_dirty = true; }

    protected long m_PlexOffset; // Plex offset
    public long getPlexOffset() { return m_PlexOffset; }
    public void setPlexOffset(long aPlexOffset) { m_PlexOffset = aPlexOffset; m_dirty = true; }

    protected long m_DiskOffset; // Disk offset
    public long getDiskOffset() { return m_DiskOffset; }
    public void setDiskOffset(long aDiskOffset) { m_DiskOffset = aDiskOffset; m_dirty = true; }

    protected int m_Minor; // Minor
    public int getMinor() { return m_Minor; }
    public void setMinor(int aMinor) { m_Minor = aMinor; m_dirty = true; }

    protected String m_DetachTid; // Detach tid
    public String getDetachTid() { return m_DetachTid; }
    public void setDetachTid(String aDetachTid) { m_DetachTid = aDetachTid; m_dirty = true; }

    protected String m_Guid; // GUID
    public String getGuid() { return m_Guid; }
    public void setGuid(String aGuid) { m_Guid = aGuid; m_dirty = true; }

    protected int m_Column; // Column
    /**
     * m_Column is stored and serialized apart from the inherited m_ColumnIndex, and neither setter
     * changes the other.
     */
    public int getColumn() { return m_Column; }
    public void setColumn(int aColumn) { m_Column = aColumn; m_dirty = true; }

    protected String m_OrigDiskName; // Orig disk name
    public String getOrigDiskName() { return m_OrigDiskName; }
    public void setOrigDiskName(String aOrigDiskName) { m_OrigDiskName = aOrigDiskName; m_dirty = true; }

    protected long m_OrigDiskOffset; // Orig disk offset
    public long getOrigDiskOffset() { return m_OrigDiskOffset; }
    public void setOrigDiskOffset(long aOrigDiskOffset) { m_OrigDiskOffset = aOrigDiskOffset; m_dirty = true; }

    protected boolean m_SubVolume; // Subvolume flag
    /**
     * The boolean getters use a get prefix rather than is, so the property names stay SubVolume
     * and IsLog, the same as the XML element names.
     */
    public boolean getSubVolume() { return m_SubVolume; }
    public void setSubVolume(boolean aSubVolume) { m_SubVolume = aSubVolume; m_dirty = true; }

    protected boolean m_IsLog; // Log subdisk flag
    public boolean getIsLog() { return m_IsLog; }
    public void setIsLog(boolean aIsLog) { m_IsLog = aIsLog; m_dirty = true; }

    protected long m_VxvmPlexId; // Vxvm plex id
    public long getVxvmPlexId() { return m_VxvmPlexId; }
    public void setVxvmPlexId(long aVxvmPlexId) { m_VxvmPlexId = aVxvmPlexId; m_dirty = true; }

    protected long m_VxvmDiskId; // Vxvm disk id
    public long getVxvmDiskId() { return m_VxvmDiskId; }
    public void setVxvmDiskId(long aVxvmDiskId) { m_VxvmDiskId = aVxvmDiskId; m_dirty = true; }

    protected long m_VxvmVolumeId; // Vxvm volume id
    public long getVxvmVolumeId() { return m_VxvmVolumeId; }
    public void setVxvmVolumeId(long aVxvmVolumeId) { m_VxvmVolumeId = aVxvmVolumeId; m_dirty = true; }

// Internal data
    protected boolean m_idFromDB = false;
    /**
     * Starts false and turns true on the first setter call; nothing in this class resets it, and
     * readXml does not touch it, so loading from XML leaves the flag as it was.
     */
    protected boolean m_dirty = false;

// XML serialization
    protected int writeXml(XmlParser xmlParser)
    {
        // Appends a single VxvmSubDisk element under the element returned by
        // xmlParser.getElement(), then adds one child per value named after the column suffix,
        // e.g. m_Rid becomes a Rid child. The appendValue overload is picked by the field's type:
        // String, long, int or boolean.
        org.jdom.Element newElement= xmlParser.appendElement(xmlParser.getElement(),  new String("VxvmSubDisk"));
        // Strings are passed exactly as held, null included; how a null is written depends on
        // XmlParser.appendValue.
        xmlParser.appendValue(newElement, new String("Rid"), m_Rid);
        xmlParser.appendValue(newElement, new String("Path"), m_Path);
        xmlParser.appendValue(newElement, new String("PlexName"), m_PlexName);
        xmlParser.appendValue(newElement, new String("Dcomment"), m_Dcomment);
        xmlParser.appendValue(newElement, new String("PUtil0"), m_PUtil0);
        xmlParser.appendValue(newElement, new String("PUtil1"), m_PUtil1);
        xmlParser.appendValue(newElement, new String("PUtil2"), m_PUtil2);
        xmlParser.appendValue(newElement, new String("PlexRid"), m_PlexRid);
        xmlParser.appendValue(newElement, new String("DmRid"), m_DmRid);
        xmlParser.appendValue(newElement, new String("UpdateTid"), m_UpdateTid);
        xmlParser.appendValue(newElement, new String("PFlag"), m_PFlag);
        xmlParser.appendValue(newElement, new String("DevOffset"), m_DevOffset);
        xmlParser.appendValue(newElement, new String("PlexOffset"), m_PlexOffset);
        xmlParser.appendValue(newElement, new String("DiskOffset"), m_DiskOffset);
        xmlParser.appendValue(newElement, new String("Minor"), m_Minor);
        xmlParser.appendValue(newElement, new String("DetachTid"), m_DetachTid);
        xmlParser.appendValue(newElement, new String("Guid"), m_Guid);
        xmlParser.appendValue(newElement, new String("Column"), m_Column);
        xmlParser.appendValue(newElement, new String("OrigDiskName"), m_OrigDiskName);
        xmlParser.appendValue(newElement, new String("OrigDiskOffset"), m_OrigDiskOffset);
        xmlParser.appendValue(newElement, new String("SubVolume"), m_SubVolume);
        xmlParser.appendValue(newElement, new String("IsLog"), m_IsLog);
        // The inherited values follow IsLog and come before the three Vxvm ids, keeping the child
        // order identical to the order of the column constants.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("Offset"), m_Offset);
        xmlParser.appendValue(newElement, new String("Encapsulated"), m_Encapsulated);
        xmlParser.appendValue(newElement, new String("ColumnIndex"), m_ColumnIndex);
        xmlParser.appendValue(newElement, new String("VxvmPlexId"), m_VxvmPlexId);
        xmlParser.appendValue(newElement, new String("VxvmDiskId"), m_VxvmDiskId);
        xmlParser.appendValue(newElement, new String("VxvmVolumeId"), m_VxvmVolumeId);
        // Always returns 0; no path here reports a failure code.
        return 0;
    } // writeXml

    /**
     * Fills the fields from a VxvmSubDisk element like the one writeXml produces; node is that
     * element itself, not its parent, since only its direct children are read.
     */
    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode= null;
        java.util.List children= null;
    
// copy each known child element's value into the matching field
        if (null != node)
        {
            // A null node skips the loop, leaving every field as it was, and the method still
            // returns 0.
            children= node.getChildren();
            java.util.Iterator i= children.listIterator();
            while (i.hasNext())
            {
                // jdom's getChildren returns only child elements, so the cast to Element holds for
                // every item in the list.
                curNode= (org.jdom.Element) i.next();
                // Each child's name is tested in writeXml's order, and the branch taken assigns
                // one field through the converter for that field's type. A name matched by no
                // branch is printed to standard error and skipped rather than stopping the read.
                // Fields with no child keep their previous value, and a repeated child overwrites
                // the earlier one. Assignments go straight to the fields, bypassing the setters.
                if (curNode.getName() == "Rid") { m_Rid = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "Path") { m_Path = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "PlexName") { m_PlexName = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "Dcomment") { m_Dcomment = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "PUtil0") { m_PUtil0 = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "PUtil1") { m_PUtil1 = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "PUtil2") { m_PUtil2 = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "PlexRid") { m_PlexRid = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "DmRid") { m_DmRid = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "UpdateTid") { m_UpdateTid = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "PFlag") { m_PFlag = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "DevOffset") { m_DevOffset = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "PlexOffset") { m_PlexOffset = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "DiskOffset") { m_DiskOffset = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "Minor") { m_Minor = xmlParser.copyNodeValueToint(curNode); }
		else
                if (curNode.getName() == "DetachTid") { m_DetachTid = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "Guid") { m_Guid = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "Column") { m_Column = xmlParser.copyNodeValueToint(curNode); }
		else
                if (curNode.getName() == "OrigDiskName") { m_OrigDiskName = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "OrigDiskOffset") { m_OrigDiskOffset = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "SubVolume") { m_SubVolume = xmlParser.copyNodeValueToboolean(curNode); }
		else
                if (curNode.getName() == "IsLog") { m_IsLog = xmlParser.copyNodeValueToboolean(curNode); }
		else
                if (curNode.getName() == "Id") { m_Id = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "MappedFromId") { m_MappedFromId = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "Name") { m_Name = xmlParser.copyNodeValueToString(curNode); }
		else
                if (curNode.getName() == "Length") { m_Length = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "Offset") { m_Offset = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "Encapsulated") { m_Encapsulated = xmlParser.copyNodeValueToboolean(curNode); }
		else
                if (curNode.getName() == "ColumnIndex") { m_ColumnIndex = xmlParser.copyNodeValueToint(curNode); }
		else
                if (curNode.getName() == "VxvmPlexId") { m_VxvmPlexId = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "VxvmDiskId") { m_VxvmDiskId = xmlParser.copyNodeValueTolong(curNode); }
		else
                if (curNode.getName() == "VxvmVolumeId") { m_VxvmVolumeId = xmlParser.copyNodeValueTolong(curNode); }
                else java.lang.System.err.println("Unknown node type " + curNode.getName());
            } // while next
        } // if non-null node
        // Returns 0 whether or not any child was recognised.
        return 0;
    } // readXml

}
