/*
 * Holds one row of the BMR_VxvmDiskGroup table as a Java object. It has twenty-one disk-group
 * columns declared here plus Id, Name, MappedFromId and VolumeInfoId inherited from DiskGroup, and
 * each column has a fully qualified name constant. Setters store a value and raise m_dirty.
 * writeXml emits all twenty-five fields as children of a new VxvmDiskGroup element, and readXml
 * assigns them back from the children of a given node by tag name, without going through the
 * setters. The tag names writeXml produces are exactly the ones readXml recognises, and both
 * methods always return 0.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Extends DiskGroup, whose id, name and mapping fields are read and assigned directly by writeXml
 * and readXml alongside the fields declared here.
 */
public class VxvmDiskGroup extends DiskGroup implements IDbId
{

    /**
     * Static and final, so it is one value shared by every instance, even though its prefix
     * matches that of the per-object fields below.
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmDiskGroup";

    /**
     * Each c_ constant is m_TableName followed by a dot and the column name, for example c_Rid is
     * the table name plus ".Rid". The part after the dot is also the XML tag that writeXml writes
     * and readXml matches for that field.
     */
    public static final String c_Rid = "BmrDba.BMR_VxvmDiskGroup.Rid";
    public static final String c_Dcomment = "BmrDba.BMR_VxvmDiskGroup.Dcomment";
    public static final String c_PUtil0 = "BmrDba.BMR_VxvmDiskGroup.PUtil0";
    public static final String c_PUtil1 = "BmrDba.BMR_VxvmDiskGroup.PUtil1";
    public static final String c_PUtil2 = "BmrDba.BMR_VxvmDiskGroup.PUtil2";
    public static final String c_DgId = "BmrDba.BMR_VxvmDiskGroup.DgId";
    public static final String c_DefaultDg = "BmrDba.BMR_VxvmDiskGroup.DefaultDg";
    public static final String c_Cds = "BmrDba.BMR_VxvmDiskGroup.Cds";
    public static final String c_Ssb = "BmrDba.BMR_VxvmDiskGroup.Ssb";
    public static final String c_BootDg = "BmrDba.BMR_VxvmDiskGroup.BootDg";
    public static final String c_UpdateTid = "BmrDba.BMR_VxvmDiskGroup.UpdateTid";
    public static final String c_PFlag = "BmrDba.BMR_VxvmDiskGroup.PFlag";
    public static final String c_NConfig = "BmrDba.BMR_VxvmDiskGroup.NConfig";
    public static final String c_Alignment = "BmrDba.BMR_VxvmDiskGroup.Alignment";
    public static final String c_NLog = "BmrDba.BMR_VxvmDiskGroup.NLog";
    public static final String c_BaseMinor = "BmrDba.BMR_VxvmDiskGroup.BaseMinor";
    public static final String c_Version = "BmrDba.BMR_VxvmDiskGroup.Version";
    public static final String c_DdPolicy = "BmrDba.BMR_VxvmDiskGroup.DdPolicy";
    public static final String c_MoveDgName = "BmrDba.BMR_VxvmDiskGroup.MoveDgName";
    public static final String c_MoveDgId = "BmrDba.BMR_VxvmDiskGroup.MoveDgId";
    public static final String c_MoveTid = "BmrDba.BMR_VxvmDiskGroup.MoveTid";

    /**
     * These four columns have no field declared in this class; m_Id, m_Name, m_MappedFromId and
     * m_VolumeInfoId are inherited, and the XML methods handle them after the class's own columns.
     */
    public static final String c_Id = "BmrDba.BMR_VxvmDiskGroup.Id";
    public static final String c_Name = "BmrDba.BMR_VxvmDiskGroup.Name";
    public static final String c_MappedFromId = "BmrDba.BMR_VxvmDiskGroup.MappedFromId";
    public static final String c_VolumeInfoId = "BmrDba.BMR_VxvmDiskGroup.VolumeInfoId";

    /**
     * String columns start as null until a setter or readXml assigns them; writeXml hands whatever
     * is current, null included, to the parser.
     */
    protected String m_Rid;
    protected String m_Dcomment;
    protected String m_PUtil0;
    protected String m_PUtil1;
    protected String m_PUtil2;
    protected String m_DgId;
    /**
     * The four flags default to false and are written through the boolean overload of appendValue
     * and read back with copyNodeValueToboolean.
     */
    protected boolean m_DefaultDg;
    protected boolean m_Cds;
    protected boolean m_Ssb;
    protected boolean m_BootDg;
    protected String m_UpdateTid;
    /**
     * PFlag is the only long among this class's own columns; the five counters that follow are
     * ints, and all numeric fields start at 0.
     */
    protected long m_PFlag;
    protected int m_NConfig;
    protected int m_Alignment;
    protected int m_NLog;
    protected int m_BaseMinor;
    protected int m_Version;
    /**
     * Like the other strings, DdPolicy and the three Move fields are stored exactly as given, with
     * no format or length check.
     */
    protected String m_DdPolicy;
    protected String m_MoveDgName;
    protected String m_MoveDgId;
    protected String m_MoveTid;

    /**
     * Getter function for Rid
     */

    public String getRid()
    {
        // Returns the stored reference as is, which is null if neither setRid nor readXml has
        // assigned it.
        return m_Rid;
    }

    /**
     * Setter function for Rid
     */

    public void setRid(String aRid)
    {
        // Any value, null included, is accepted without validation.
        m_Rid = aRid;
        // Every setter raises the flag on each call, even when the new value equals the old one;
        // nothing in this class clears it again.
        m_dirty = true;
    }

    /**
     * Getter function for Dcomment
     */

    public String getDcomment()
    {
        return m_Dcomment;
    }

    /**
     * Setter function for Dcomment
     */

    public void setDcomment(String aDcomment)
    {
        // Stored unchanged; there is no limit on length or content.
        m_Dcomment = aDcomment;
        m_dirty = true;
    }

    /**
     * Getter function for PUtil0
     */

    public String getPUtil0()
    {
        return m_PUtil0;
    }

    /**
     * Setter function for PUtil0
     */

    public void setPUtil0(String aPUtil0)
    {
        // The three PUtil setters behave alike: plain assignment followed by marking the object
        // dirty.
        m_PUtil0 = aPUtil0;
        m_dirty = true;
    }

    /**
     * Getter function for PUtil1
     */

    public String getPUtil1()
    {
        return m_PUtil1;
    }

    /**
     * Setter function for PUtil1
     */

    public void setPUtil1(String aPUtil1)
    {
        m_PUtil1 = aPUtil1;
        m_dirty = true;
    }

    /**
     * Getter function for PUtil2
     */

    public String getPUtil2()
    {
        return m_PUtil2;
    }

    /**
     * Setter function for PUtil2
     */

    public void setPUtil2(String aPUtil2)
    {
        m_PUtil2 = aPUtil2;
        m_dirty = true;
    }

    /**
     * Getter function for DgId
     */

    public String getDgId()
    {
        // Returns whatever was last set or read from XML, so it can differ from what was last
        // written out.
        return m_DgId;
    }

    /**
     * Setter function for DgId
     */

    public void setDgId(String aDgId)
    {
        // No check ties this value to any other field such as MoveDgId.
        m_DgId = aDgId;
        m_dirty = true;
    }

    /**
     * Getter function for DefaultDg
     */

    public boolean getDefaultDg()
    {
        // A plain boolean, so it reads false until it is set or loaded.
        return m_DefaultDg;
    }

    /**
     * Setter function for DefaultDg
     */

    public void setDefaultDg(boolean aDefaultDg)
    {
        // Only the assignment and the dirty flag happen here; no other flag is adjusted when this
        // one changes.
        m_DefaultDg = aDefaultDg;
        m_dirty = true;
    }

    /**
     * Getter function for Cds
     */

    public boolean getCds()
    {
        return m_Cds;
    }

    /**
     * Setter function for Cds
     */

    public void setCds(boolean aCds)
    {
        // Independent of the other three flags; setting one never affects the others.
        m_Cds = aCds;
        m_dirty = true;
    }

    /**
     * Getter function for Ssb
     */

    public boolean getSsb()
    {
        return m_Ssb;
    }

    /**
     * Setter function for Ssb
     */

    public void setSsb(boolean aSsb)
    {
        m_Ssb = aSsb;
        m_dirty = true;
    }

    /**
     * Getter function for BootDg
     */

    public boolean getBootDg()
    {
        return m_BootDg;
    }

    /**
     * Setter function for BootDg
     */

    public void setBootDg(boolean aBootDg)
    {
        // No rule here keeps BootDg and DefaultDg consistent with each other.
        m_BootDg = aBootDg;
        m_dirty = true;
    }

    /**
     * Getter function for UpdateTid
     */

    public String getUpdateTid()
    {
        return m_UpdateTid;
    }

    /**
     * Setter function for UpdateTid
     */

    public void setUpdateTid(String aUpdateTid)
    {
        // Stored as a string, so no numeric parsing or range check takes place.
        m_UpdateTid = aUpdateTid;
        m_dirty = true;
    }

    /**
     * Getter function for PFlag
     */

    public long getPFlag()
    {
        return m_PFlag;
    }

    /**
     * Setter function for PFlag
     */

    public void setPFlag(long aPFlag)
    {
        // Accepts the full long range, negative values included.
        m_PFlag = aPFlag;
        m_dirty = true;
    }

    /**
     * Getter function for NConfig
     */

    public int getNConfig()
    {
        return m_NConfig;
    }

    /**
     * Setter function for NConfig
     */

    public void setNConfig(int aNConfig)
    {
        // No range check: zero or negative counts are stored exactly as given.
        m_NConfig = aNConfig;
        m_dirty = true;
    }

    /**
     * Getter function for Alignment
     */

    public int getAlignment()
    {
        return m_Alignment;
    }

    /**
     * Setter function for Alignment
     */

    public void setAlignment(int aAlignment)
    {
        // Stored as given; the value is not rounded or checked in any way.
        m_Alignment = aAlignment;
        m_dirty = true;
    }

    /**
     * Getter function for NLog
     */

    public int getNLog()
    {
        return m_NLog;
    }

    /**
     * Setter function for NLog
     */

    public void setNLog(int aNLog)
    {
        // Same pattern as the other int setters: assignment without bounds, then the dirty flag.
        m_NLog = aNLog;
        m_dirty = true;
    }

    /**
     * Getter function for BaseMinor
     */

    public int getBaseMinor()
    {
        return m_BaseMinor;
    }

    /**
     * Setter function for BaseMinor
     */

    public void setBaseMinor(int aBaseMinor)
    {
        // Any int is accepted; the value is not tied to any other column.
        m_BaseMinor = aBaseMinor;
        m_dirty = true;
    }

    /**
     * Getter function for Version
     */

    public int getVersion()
    {
        return m_Version;
    }

    /**
     * Setter function for Version
     */

    public void setVersion(int aVersion)
    {
        // Any int is accepted, and the stored value is later written out as the Version tag.
        m_Version = aVersion;
        m_dirty = true;
    }

    /**
     * Getter function for DdPolicy
     */

    public String getDdPolicy()
    {
        return m_DdPolicy;
    }

    /**
     * Setter function for DdPolicy
     */

    public void setDdPolicy(String aDdPolicy)
    {
        // Plain assignment; the policy text is not checked against any set of allowed values.
        m_DdPolicy = aDdPolicy;
        m_dirty = true;
    }

    /**
     * Getter function for MoveDgName
     */

    public String getMoveDgName()
    {
        return m_MoveDgName;
    }

    /**
     * Setter function for MoveDgName
     */

    public void setMoveDgName(String aMoveDgName)
    {
        // The three Move setters are independent, so a caller may set one without the others.
        m_MoveDgName = aMoveDgName;
        m_dirty = true;
    }

    /**
     * Getter function for MoveDgId
     */

    public String getMoveDgId()
    {
        return m_MoveDgId;
    }

    /**
     * Setter function for MoveDgId
     */

    public void setMoveDgId(String aMoveDgId)
    {
        // Stored without comparing it with DgId or any other identifier.
        m_MoveDgId = aMoveDgId;
        m_dirty = true;
    }

    /**
     * Getter function for MoveTid
     */

    public String getMoveTid()
    {
        return m_MoveTid;
    }

    /**
     * Setter function for MoveTid
     */

    public void setMoveTid(String aMoveTid)
    {
        // Last of the own-column setters; like the others, it marks the object dirty.
        m_MoveTid = aMoveTid;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Starts false and is set true only by the setters in this class; readXml and writeXml neither
     * read nor clear it.
     */
    protected boolean m_dirty = false;

    /**
     * Serialises the object into the parser's current document position and always returns 0.
     */
    @Override protected int writeXml(XmlParser xmlParser)
    {
        // The new element is attached under the parser's current element, so the caller must have
        // positioned the parser on the intended parent first; every value below becomes a child of
        // this new element.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
            new String("VxvmDiskGroup"));
        // Own columns are written first in declaration order. Child order has no effect on
        // readXml, which matches each child by its name.
        xmlParser.appendValue(newElement, new String("Rid"), m_Rid);
        xmlParser.appendValue(newElement, new String("Dcomment"), m_Dcomment);
        xmlParser.appendValue(newElement, new String("PUtil0"), m_PUtil0);
        xmlParser.appendValue(newElement, new String("PUtil1"), m_PUtil1);
        xmlParser.appendValue(newElement, new String("PUtil2"), m_PUtil2);
        xmlParser.appendValue(newElement, new String("DgId"), m_DgId);
        // The static types of the boolean, long and int fields select the matching appendValue
        // overload at compile time.
        xmlParser.appendValue(newElement, new String("DefaultDg"), m_DefaultDg);
        xmlParser.appendValue(newElement, new String("Cds"), m_Cds);
        xmlParser.appendValue(newElement, new String("Ssb"), m_Ssb);
        xmlParser.appendValue(newElement, new String("BootDg"), m_BootDg);
        xmlParser.appendValue(newElement, new String("UpdateTid"), m_UpdateTid);
        // PFlag goes through the long overload, and the next five through the int overload.
        xmlParser.appendValue(newElement, new String("PFlag"), m_PFlag);
        xmlParser.appendValue(newElement, new String("NConfig"), m_NConfig);
        xmlParser.appendValue(newElement, new String("Alignment"), m_Alignment);
        xmlParser.appendValue(newElement, new String("NLog"), m_NLog);
        xmlParser.appendValue(newElement, new String("BaseMinor"), m_BaseMinor);
        xmlParser.appendValue(newElement, new String("Version"), m_Version);
        xmlParser.appendValue(newElement, new String("DdPolicy"), m_DdPolicy);
        xmlParser.appendValue(newElement, new String("MoveDgName"), m_MoveDgName);
        xmlParser.appendValue(newElement, new String("MoveDgId"), m_MoveDgId);
        xmlParser.appendValue(newElement, new String("MoveTid"), m_MoveTid);

        // The inherited columns come last; readXml reads Id, MappedFromId and VolumeInfoId back as
        // longs and Name as a string.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);
        // There is no error path, so the result carries no information.
        return (0);
    }

    /**
     * Fills this object's fields from the child elements of node. Tags that appear set their
     * fields, tags that are absent leave their fields unchanged, and unknown tags are reported and
     * skipped.
     */
    @Override protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;

        // A null node is not treated as an error: the method returns 0 at once and leaves every
        // field as it was.
        if (null != node)
        {
            // Only direct children are visited, each expected to carry one field's value; nested
            // elements below them are not searched.
            children = node.getChildren();
        }
        else
        {
            return (0);
        }
        // A child-less node makes the loop run zero times, so nothing is assigned and 0 is
        // returned.
        Iterator i = children.listIterator();
        while (i.hasNext())
        {
            // The cast relies on getChildren supplying only Element objects.
            curNode = (Element)i.next();
            // The name is tested against 25 tags in a fixed chain. For example, a child named
            // Version fails the 16 tests from Rid through BaseMinor and then sets m_Version.
            if (curNode.getName() == "Rid")
            {
                // Fields are assigned directly rather than through setters, so loading leaves
                // m_dirty unchanged. If a tag appears twice, the later child overwrites the
                // earlier value.
                m_Rid = xmlParser.copyNodeValueToString(curNode);
            }
            else
            {
                if (curNode.getName() == "Dcomment")
                {
                    m_Dcomment = xmlParser.copyNodeValueToString(curNode);
                }
                else
                {
                    if (curNode.getName() == "PUtil0")
                    {
                        m_PUtil0 = xmlParser.copyNodeValueToString(curNode);
                    }
                    else
                    {
                        if (curNode.getName() == "PUtil1")
                        {
                            m_PUtil1 = xmlParser.copyNodeValueToString(curNode);
                        }
                        else
                        {
                            if (curNode.getName() == "PUtil2")
                            {
                                m_PUtil2 = xmlParser.copyNodeValueToString(curNode);
                            }
                            else
                            {
                                if (curNode.getName() == "DgId")
                                {
                                    m_DgId = xmlParser.copyNodeValueToString(curNode);
                                }
                                else
                                {
                                    if (curNode.getName() == "DefaultDg")
                                    {
                                        // DefaultDg, Cds, Ssb and BootDg use the parser's boolean
                                        // reader to match their field types; how it treats
                                        // unexpected text is decided there.
                                        m_DefaultDg = xmlParser.copyNodeValueToboolean(curNode);
                                    }
                                    else
                                    {
                                        if (curNode.getName() == "Cds")
                                        {
                                            m_Cds = xmlParser.copyNodeValueToboolean(curNode);
                                        }
                                        else
                                        {
                                            if (curNode.getName() == "Ssb")
                                            {
                                                m_Ssb = xmlParser.copyNodeValueToboolean(curNode);
                                            }
                                            else
                                            {
                                                if (curNode.getName() == "BootDg")
                                                {
                                                    m_BootDg = xmlParser.copyNodeValueToboolean(
                                                        curNode);
                                                }
                                                else
                                                {
                                                    if (curNode.getName() == "UpdateTid")
                                                    {
                                                        // UpdateTid is kept as a string, so its text is
                                                        // stored without any numeric conversion.
                                                        m_UpdateTid =
                                                            xmlParser.copyNodeValueToString(curNode);
                                                    }
                                                    else
                                                    {
                                                        if (curNode.getName() == "PFlag")
                                                        {
                                                            // PFlag is the only own column read as a long, which
                                                            // matches the long overload used when writing it.
                                                            m_PFlag = xmlParser.copyNodeValueTolong(
                                                                curNode);
                                                        }
                                                        else
                                                        {
                                                            if (curNode.getName() == "NConfig")
                                                            {
                                                                // NConfig, Alignment, NLog, BaseMinor and Version
                                                                // all use the int reader.
                                                                m_NConfig =
                                                                    xmlParser.copyNodeValueToint(
                                                                        curNode);
                                                            }
                                                            else
                                                            {
                                                                if (curNode.getName() ==
                                                                    "Alignment")
                                                                {
                                                                    m_Alignment =
                                                                        xmlParser.copyNodeValueToint(
                                                                            curNode);
                                                                }
                                                                else
                                                                {
                                                                    if (curNode.getName() ==
                                                                        "NLog")
                                                                    {
                                                                        m_NLog =
                                                                            xmlParser.
                                                                            copyNodeValueToint(
                                                                                curNode);
                                                                    }
                                                                    else
                                                                    {
                                                                        if (curNode.getName() ==
                                                                            "BaseMinor")
                                                                        {
                                                                            m_BaseMinor =
                                                                                xmlParser.
                                                                                copyNodeValueToint(
                                                                                    curNode);
                                                                        }
                                                                        else
                                                                        {
                                                                            if (curNode.getName() ==
                                                                                "Version")
                                                                            {
                                                                                m_Version =
                                                                                    xmlParser.
                                                                                    copyNodeValueToint(
                                                                                        curNode);
                                                                            }
                                                                            else
                                                                            {
                                                                                if (curNode.getName() ==
                                                                                    "DdPolicy")
                                                                                {
                                                                                    // DdPolicy and the three Move fields are read as
                                                                                    // strings, just as they are written.
                                                                                    m_DdPolicy =
                                                                                        xmlParser.
                                                                                        copyNodeValueToString(
                                                                                            curNode);
                                                                                }
                                                                                else
                                                                                {
                                                                                    if (curNode.
                                                                                            getName() ==
                                                                                        "MoveDgName")
                                                                                    {
                                                                                        m_MoveDgName =
                                                                                            xmlParser.
                                                                                            copyNodeValueToString(
                                                                                                curNode);
                                                                                    }
                                                                                    else
                                                                                    {
                                                                                        if (
                                                                                            curNode.
                                                                                            getName() ==
                                                                                            "MoveDgId")
                                                                                        {
                                                                                            m_MoveDgId =
                                                                                                xmlParser.
                                                                                                copyNodeValueToString(
                                                                                                    curNode);
                                                                                        }
                                                                                        else
                                                                                        {
                                                                                            if (
                                                                                                curNode.
                                                                                                getName() ==
                                                                                                "MoveTid")
                                                                                            {
                                                                                                m_MoveTid =
                                                                                                    xmlParser.
                                                                                                    copyNodeValueToString(
                                                                                                        curNode);
                                                                                            }
                                                                                            else
                                                                                            {
                                                                                                if (
                                                                                                    curNode.
                                                                                                    getName() ==
                                                                                                    "Id")
                                                                                                {
                                                                                                    // Id, MappedFromId and VolumeInfoId are inherited
                                                                                                    // long fields, set here in the same way as the
                                                                                                    // class's own fields.
                                                                                                    m_Id =
                                                                                                        xmlParser.
                                                                                                        copyNodeValueTolong(
                                                                                                            curNode);
                                                                                                }
                                                                                                else
                                                                                                {
                                                                                                    if (
                                                                                                        curNode.
                                                                                                        getName() ==
                                                                                                        "Name")
                                                                                                    {
                                                                                                        // Name is the only inherited field read as a string.
                                                                                                        m_Name =
                                                                                                            xmlParser.
                                                                                                            copyNodeValueToString(
                                                                                                                curNode);
                                                                                                    }
                                                                                                    else
                                                                                                    {
                                                                                                        if (
                                                                                                            curNode.
                                                                                                            getName() ==
                                                                                                            "MappedFromId")
                                                                                                        {
                                                                                                            m_MappedFromId =
                                                                                                                xmlParser.
                                                                                                                copyNodeValueTolong(
                                                                                                                    curNode);
                                                                                                        }
                                                                                                        else
                                                                                                        {
                                                                                                            if (
                                                                                                                curNode.
                                                                                                                getName() ==
                                                                                                                "VolumeInfoId")
                                                                                                            {
                                                                                                                m_VolumeInfoId =
                                                                                                                    xmlParser.
                                                                                                                    copyNodeValueTolong(
                                                                                                                        curNode);
                                                                                                            }
                                                                                                            else
                                                                                                            {
                                                                                                                // A name matching none of the 25 tags is printed to
                                                                                                                // standard error and skipped, and the loop carries
                                                                                                                // on. For example, a child named Foo prints "Unknown
                                                                                                                // node type Foo".
                                                                                                                java.lang.System.
                                                                                                                    err.
                                                                                                                    println(
                                                                                                                        "Unknown node type " +
                                                                                                                        curNode.
                                                                                                                        getName());
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns 0 even when unknown tags were seen, so a caller cannot detect them from the
        // result.
        return (0);
    }

}
