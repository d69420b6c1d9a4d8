/*
 * Keeps one VxVM disk row as a Java object and moves it to and from XML through an XmlParser.
 * Field names here plus the fields inherited from Disk together make up the columns named by the
 * c_ constants. Each setter stores its value and raises the m_dirty flag. writeXml emits every
 * field as a child of one new VxvmDisk element, and readXml walks a given element's children to
 * fill fields back in without touching m_dirty. The two methods share only the element names and
 * the label-type string mapping, so a field added to one must be added to the other to survive a
 * round trip.
 */
package vrts.nbu.admin.bmr.db;

public class VxvmDisk extends Disk implements IDbId {

    /**
     * Qualified table name, in the same schema.table form that prefixes every c_ column constant
     * below; none of the methods shown read these constants.
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmDisk";
    /**
     * Each column constant is the table name plus a dot plus the column name, which also matches
     * the XML element name used by writeXml and readXml for the same field.
     */
    public static final String c_Rid = "BmrDba.BMR_VxvmDisk.Rid";
    public static final String c_Dcomment = "BmrDba.BMR_VxvmDisk.Dcomment";
    public static final String c_PUtil0 = "BmrDba.BMR_VxvmDisk.PUtil0";
    public static final String c_PUtil1 = "BmrDba.BMR_VxvmDisk.PUtil1";
    public static final String c_PUtil2 = "BmrDba.BMR_VxvmDisk.PUtil2";
    public static final String c_DiskId = "BmrDba.BMR_VxvmDisk.DiskId";
    public static final String c_LastDaName = "BmrDba.BMR_VxvmDisk.LastDaName";
    public static final String c_UpdateTid = "BmrDba.BMR_VxvmDisk.UpdateTid";
    public static final String c_PFlag = "BmrDba.BMR_VxvmDisk.PFlag";
    public static final String c_AtomicIoSize = "BmrDba.BMR_VxvmDisk.AtomicIoSize";
    public static final String c_Timeout = "BmrDba.BMR_VxvmDisk.Timeout";
    public static final String c_Spare = "BmrDba.BMR_VxvmDisk.Spare";
    public static final String c_NoHotUse = "BmrDba.BMR_VxvmDisk.NoHotUse";
    public static final String c_LastDaDev = "BmrDba.BMR_VxvmDisk.LastDaDev";
    public static final String c_MoveDgId = "BmrDba.BMR_VxvmDisk.MoveDgId";
    public static final String c_LastDiskId = "BmrDba.BMR_VxvmDisk.LastDiskId";
    public static final String c_StpRid = "BmrDba.BMR_VxvmDisk.StpRid";
    public static final String c_Guid = "BmrDba.BMR_VxvmDisk.Guid";
    public static final String c_SsbExpected = "BmrDba.BMR_VxvmDisk.SsbExpected";
    public static final String c_LastDiskOffset = "BmrDba.BMR_VxvmDisk.LastDiskOffset";
    public static final String c_PubOffset = "BmrDba.BMR_VxvmDisk.PubOffset";
    public static final String c_Device = "BmrDba.BMR_VxvmDisk.Device";
    public static final String c_Cds = "BmrDba.BMR_VxvmDisk.Cds";
    public static final String c_PrivLength = "BmrDba.BMR_VxvmDisk.PrivLength";
    public static final String c_PrivOffset = "BmrDba.BMR_VxvmDisk.PrivOffset";
    /**
     * From here to c_LabelType the constants name columns whose values live in fields inherited
     * from Disk (m_Id, m_Name and so on), not in fields declared in this class.
     */
    public static final String c_Id = "BmrDba.BMR_VxvmDisk.Id";
    public static final String c_Name = "BmrDba.BMR_VxvmDisk.Name";
    public static final String c_Location = "BmrDba.BMR_VxvmDisk.Location";
    public static final String c_Length = "BmrDba.BMR_VxvmDisk.Length";
    public static final String c_ReadOnly = "BmrDba.BMR_VxvmDisk.ReadOnly";
    public static final String c_Restricted = "BmrDba.BMR_VxvmDisk.Restricted";
    public static final String c_DMPName = "BmrDba.BMR_VxvmDisk.DMPName";
    public static final String c_DMPAlive = "BmrDba.BMR_VxvmDisk.DMPAlive";
    public static final String c_LabelType = "BmrDba.BMR_VxvmDisk.LabelType";
    public static final String c_VxvmDiskGroupId = "BmrDba.BMR_VxvmDisk.VxvmDiskGroupId";

    /**
     * Reference fields start as null, numeric fields as 0 and boolean fields as false until a
     * setter or readXml assigns them; writeXml passes them to the parser as they are, nulls
     * included.
     */
    protected String m_Rid;
    protected String m_Dcomment;
    protected String m_PUtil0;
    protected String m_PUtil1;
    protected String m_PUtil2;
    protected String m_DiskId;
    protected String m_LastDaName;
    protected String m_UpdateTid;
    /**
     * Held as a long, so readXml parses it with copyNodeValueTolong; changing the type here means
     * changing the matching parse call too.
     */
    protected long m_PFlag;
    protected long m_AtomicIoSize;
    /**
     * The only int field in this class, parsed with copyNodeValueToint rather than the long
     * variant.
     */
    protected int m_Timeout;
    protected boolean m_Spare;
    protected boolean m_NoHotUse;
    protected String m_LastDaDev;
    protected String m_MoveDgId;
    protected String m_LastDiskId;
    protected String m_StpRid;
    protected String m_Guid;
    protected String m_SsbExpected;
    protected long m_LastDiskOffset;
    protected long m_PubOffset;
    protected String m_Device;
    protected boolean m_Cds;
    protected long m_PrivLength;
    protected long m_PrivOffset;
    /**
     * Written and read under the element name VxvmDiskGroupId after all the inherited Disk fields,
     * and has no matching Disk field.
     */
    protected long m_VxvmDiskGroupId;

    public String getRid() {
        return m_Rid;
    }

    /**
     * Every setter follows the same pattern: assign the field, then set m_dirty, with no check
     * that the value changed, so setRid("a") on a disk whose Rid is already "a" still marks it
     * dirty.
     */
    public void setRid(final String aRid) {

        m_Rid = aRid;

        // Raising the flag after the assignment is the only change tracking in the shown code;
        // readXml writes fields directly and so leaves this flag as it was.
        m_dirty = true;
    }

    public String getDcomment() {
        return m_Dcomment;
    }

    public void setDcomment(final String aDcomment) {

        m_Dcomment = aDcomment;

        m_dirty = true;
    }

    public String getPUtil0() {
        return m_PUtil0;
    }

    public void setPUtil0(final String aPUtil0) {

        m_PUtil0 = aPUtil0;

        m_dirty = true;
    }

    public String getPUtil1() {
        return m_PUtil1;
    }

    public void setPUtil1(final String aPUtil1) {

        m_PUtil1 = aPUtil1;

        m_dirty = true;
    }

    public String getPUtil2() {
        return m_PUtil2;
    }

    public void setPUtil2(final String aPUtil2) {

        m_PUtil2 = aPUtil2;

        m_dirty = true;
    }

    public String getDiskId() {
        return m_DiskId;
    }

    public void setDiskId(final String aDiskId) {

        m_DiskId = aDiskId;

        m_dirty = true;
    }

    public String getLastDaName() {
        return m_LastDaName;
    }

    public void setLastDaName(final String aLastDaName) {

        m_LastDaName = aLastDaName;

        m_dirty = true;
    }

    public String getUpdateTid() {
        return m_UpdateTid;
    }

    public void setUpdateTid(final String aUpdateTid) {

        m_UpdateTid = aUpdateTid;

        m_dirty = true;
    }

    public long getPFlag() {
        return m_PFlag;
    }

    /**
     * The value is stored whole; no bits are masked or checked here.
     */
    public void setPFlag(final long aPFlag) {

        m_PFlag = aPFlag;

        m_dirty = true;
    }

    public long getAtomicIoSize() {
        return m_AtomicIoSize;
    }

    public void setAtomicIoSize(final long aAtomicIoSize) {

        m_AtomicIoSize = aAtomicIoSize;

        m_dirty = true;
    }

    public int getTimeout() {
        return m_Timeout;
    }

    /**
     * No range check is made, so zero or negative timeouts are stored as given.
     */
    public void setTimeout(final int aTimeout) {

        m_Timeout = aTimeout;

        m_dirty = true;
    }

    public boolean getSpare() {
        return m_Spare;
    }

    public void setSpare(final boolean aSpare) {

        m_Spare = aSpare;

        m_dirty = true;
    }

    public boolean getNoHotUse() {
        return m_NoHotUse;
    }

    public void setNoHotUse(final boolean aNoHotUse) {

        m_NoHotUse = aNoHotUse;

        m_dirty = true;
    }

    public String getLastDaDev() {
        return m_LastDaDev;
    }

    public void setLastDaDev(final String aLastDaDev) {

        m_LastDaDev = aLastDaDev;

        m_dirty = true;
    }

    public String getMoveDgId() {
        return m_MoveDgId;
    }

    public void setMoveDgId(final String aMoveDgId) {

        m_MoveDgId = aMoveDgId;

        m_dirty = true;
    }

    public String getLastDiskId() {
        return m_LastDiskId;
    }

    public void setLastDiskId(final String aLastDiskId) {

        m_LastDiskId = aLastDiskId;

        m_dirty = true;
    }

    public String getStpRid() {
        return m_StpRid;
    }

    public void setStpRid(final String aStpRid) {

        m_StpRid = aStpRid;

        m_dirty = true;
    }

    public String getGuid() {
        return m_Guid;
    }

    public void setGuid(final String aGuid) {

        m_Guid = aGuid;

        m_dirty = true;
    }

    public String getSsbExpected() {
        return m_SsbExpected;
    }

    public void setSsbExpected(final String aSsbExpected) {

        m_SsbExpected = aSsbExpected;

        m_dirty = true;
    }

    public long getLastDiskOffset() {
        return m_LastDiskOffset;
    }

    public void setLastDiskOffset(final long aLastDiskOffset) {

        m_LastDiskOffset = aLastDiskOffset;

        m_dirty = true;
    }

    public long getPubOffset() {
        return m_PubOffset;
    }

    public void setPubOffset(final long aPubOffset) {

        m_PubOffset = aPubOffset;

        m_dirty = true;
    }

    public String getDevice() {
        return m_Device;
    }

    public void setDevice(final String aDevice) {

        m_Device = aDevice;

        m_dirty = true;
    }

    public boolean getCds() {
        return m_Cds;
    }

    public void setCds(final boolean aCds) {

        m_Cds = aCds;

        m_dirty = true;
    }

    public long getPrivLength() {
        return m_PrivLength;
    }

    public void setPrivLength(final long aPrivLength) {

        m_PrivLength = aPrivLength;

        m_dirty = true;
    }

    public long getPrivOffset() {
        return m_PrivOffset;
    }

    public void setPrivOffset(final long aPrivOffset) {

        m_PrivOffset = aPrivOffset;

        m_dirty = true;
    }

    public long getVxvmDiskGroupId() {
        return m_VxvmDiskGroupId;
    }

    /**
     * Like the other setters, accepts any long, including 0, and marks the object dirty.
     */
    public void setVxvmDiskGroupId(final long aVxvmDiskGroupId) {

        m_VxvmDiskGroupId = aVxvmDiskGroupId;

        m_dirty = true;
    }

    /**
     * Declared false here, and no method shown reads or changes it.
     */
    protected boolean m_idFromDB = false;

    /**
     * Goes true on the first setter call and stays true; nothing in this class resets it, and
     * neither writeXml nor readXml changes it.
     */
    protected boolean m_dirty = false;

    /**
     * Adds one VxvmDisk element under the parser's current element and appends one child per field
     * in a fixed order; always returns 0, so callers get no error code from this method.
     */
    protected int writeXml(XmlParser p) {
        // The new element is attached to whatever p.getElement() returns, so the caller must
        // position the parser on the intended parent before calling.
        org.jdom.Element e1 = p.appendElement(p.getElement(),new String("VxvmDisk"));

        p.appendValue(e1, new String("Rid"), m_Rid);
        p.appendValue(e1, new String("Dcomment"), m_Dcomment);
        p.appendValue(e1, new String("PUtil0"), m_PUtil0);
        p.appendValue(e1, new String("PUtil1"), m_PUtil1);
        p.appendValue(e1, new String("PUtil2"), m_PUtil2);
        p.appendValue(e1, new String("DiskId"), m_DiskId);
        p.appendValue(e1, new String("LastDaName"), m_LastDaName);
        p.appendValue(e1, new String("UpdateTid"), m_UpdateTid);
        // Numeric and boolean fields go through the overloads of appendValue for long, int and
        // boolean, so PFlag, AtomicIoSize, Timeout and so on keep their Java types until the
        // parser turns them into text.
        p.appendValue(e1, new String("PFlag"), m_PFlag);
        p.appendValue(e1, new String("AtomicIoSize"), m_AtomicIoSize);
        p.appendValue(e1, new String("Timeout"), m_Timeout);
        p.appendValue(e1, new String("Spare"), m_Spare);
        p.appendValue(e1, new String("NoHotUse"), m_NoHotUse);
        p.appendValue(e1, new String("LastDaDev"), m_LastDaDev);
        p.appendValue(e1, new String("MoveDgId"), m_MoveDgId);
        p.appendValue(e1, new String("LastDiskId"), m_LastDiskId);
        p.appendValue(e1, new String("StpRid"), m_StpRid);
        p.appendValue(e1, new String("Guid"), m_Guid);
        p.appendValue(e1, new String("SsbExpected"), m_SsbExpected);
        p.appendValue(e1, new String("LastDiskOffset"), m_LastDiskOffset);
        p.appendValue(e1, new String("PubOffset"), m_PubOffset);
        p.appendValue(e1, new String("Device"), m_Device);
        p.appendValue(e1, new String("Cds"), m_Cds);
        p.appendValue(e1, new String("PrivLength"), m_PrivLength);
        p.appendValue(e1, new String("PrivOffset"), m_PrivOffset);
        // Id through DMPAlive are the fields inherited from Disk, written inside the same VxvmDisk
        // element so one element carries the whole row.
        p.appendValue(e1, new String("Id"), m_Id);
        p.appendValue(e1, new String("Name"), m_Name);
        p.appendValue(e1, new String("Location"), m_Location);
        p.appendValue(e1, new String("Length"), m_Length);
        p.appendValue(e1, new String("ReadOnly"), m_ReadOnly);
        p.appendValue(e1, new String("Restricted"), m_Restricted);
        p.appendValue(e1, new String("DMPName"), m_DMPName);
        p.appendValue(e1, new String("DMPAlive"), m_DMPAlive);
        // The label type is held as an int but written as its name from
        // DISK_LABEL_TYPE.getStringVal; readXml reverses this with getIntVal, so both ends depend
        // on that mapping staying stable.
        p.appendValue(e1, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));
        // Written last, after the inherited fields; the order matters only for the look of the
        // output, since readXml does not depend on child order.
        p.appendValue(e1, new String("VxvmDiskGroupId"), m_VxvmDiskGroupId);
        // Returns 0 on every path; failures inside the parser calls are not turned into a return
        // code here.
        return 0;
    }

    /**
     * Fills this object from the children of e1 and returns rc, which is set to 0 and never
     * changed, so callers always see 0.
     */
    protected int readXml(org.jdom.Element e1, XmlParser p) {
      // rc stays 0 on every path, including a null e1 and unknown child elements.
      int rc = 0;

      org.jdom.Element cE =  null;
      java.util.List set = null;
      // A null element skips the loop entirely, leaving all fields as they were and returning 0.
      if (null != e1) {
        // Children are handled one at a time in document order, so if a name appears twice the
        // later value replaces the earlier one.
        set = e1.getChildren();
        for (java.util.Iterator i = set.listIterator(); i.hasNext(); ) {
          cE = (org.jdom.Element) i.next();

          // Each branch tests the child's name against one field's element name and parses its
          // text with the converter that fits that field's type; a field whose element is absent
          // keeps its current value.
          if (cE.getName() == "Rid")
          {
            m_Rid = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "Dcomment")
          {
            m_Dcomment = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "PUtil0")
          {
            m_PUtil0 = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "PUtil1")
          {
            m_PUtil1 = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "PUtil2")
          {
            m_PUtil2 = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "DiskId")
          {
            m_DiskId = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "LastDaName")
          {
            m_LastDaName = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "UpdateTid")
          {
            m_UpdateTid = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "PFlag")
          {
            // Long fields such as PFlag are parsed with copyNodeValueTolong, the counterpart of
            // the long overload used in writeXml.
            m_PFlag = p.copyNodeValueTolong(cE);
          }
          else if (cE.getName() == "AtomicIoSize")
          {
            m_AtomicIoSize = p.copyNodeValueTolong(cE);
          }
          else if (cE.getName() == "Timeout")
          {
            // Timeout is the only field parsed with copyNodeValueToint, matching its int type.
            m_Timeout = p.copyNodeValueToint(cE);
          }
          else if (cE.getName() == "Spare")
          {
            m_Spare = p.copyNodeValueToboolean(cE);
          }
          else if (cE.getName() == "NoHotUse")
          {
            m_NoHotUse = p.copyNodeValueToboolean(cE);
          }
          else if (cE.getName() == "LastDaDev")
          {
            m_LastDaDev = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "MoveDgId")
          {
            m_MoveDgId = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "LastDiskId")
          {
            m_LastDiskId = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "StpRid")
          {
            m_StpRid = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "Guid")
          {
            m_Guid = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "SsbExpected")
          {
            m_SsbExpected = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "LastDiskOffset")
          {
            m_LastDiskOffset = p.copyNodeValueTolong(cE);
          }
          else if (cE.getName() == "PubOffset")
          {
            m_PubOffset = p.copyNodeValueTolong(cE);
          }
          else if (cE.getName() == "Device")
          {
            m_Device = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "Cds")
          {
            m_Cds = p.copyNodeValueToboolean(cE);
          }
          else if (cE.getName() == "PrivLength")
          {
            m_PrivLength = p.copyNodeValueTolong(cE);
          }
          else if (cE.getName() == "PrivOffset")
          {
            m_PrivOffset = p.copyNodeValueTolong(cE);
          }
          else if (cE.getName() == "Id")
          {
            // From Id on, the branches fill inherited Disk fields, mirroring the order used in
            // writeXml.
            m_Id = p.copyNodeValueTolong(cE);
          }
          else if (cE.getName() == "Name")
          {
            m_Name = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "Location")
          {
            m_Location = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "Length")
          {
            m_Length = p.copyNodeValueTolong(cE);
          }
          else if (cE.getName() == "ReadOnly")
          {
            m_ReadOnly = p.copyNodeValueToboolean(cE);
          }
          else if (cE.getName() == "Restricted")
          {
            m_Restricted = p.copyNodeValueToboolean(cE);
          }
          else if (cE.getName() == "DMPName")
          {
            m_DMPName = p.copyNodeValueToString(cE);
          }
          else if (cE.getName() == "DMPAlive")
          {
            m_DMPAlive = p.copyNodeValueToboolean(cE);
          }
          else if (cE.getName() == "LabelType")
          {
            // The text is turned back into the int label type through DISK_LABEL_TYPE.getIntVal,
            // the inverse of getStringVal used when writing.
            m_LabelType = DISK_LABEL_TYPE.getIntVal(p.copyNodeValueToString(cE));
          }
          else if (cE.getName() == "VxvmDiskGroupId")
          {
            m_VxvmDiskGroupId = p.copyNodeValueTolong(cE);
          }
          else
          {
            // Elements that no branch takes are reported on standard error and skipped; the loop
            // goes on and rc stays 0.
            java.lang.System.err.println("Unknown node type " +cE.getName() );
          }
        }
    }
    // Always 0, so a caller cannot tell from this value whether any child was read or skipped.
    return rc;
  }
}
