/*
 * Holds one row of the BmrDba.BMR_VxvmPlex table as a mutable object built on Plex, and converts
 * it to and from XML. Each setter stores its value and raises m_dirty. writeXml appends one
 * VxvmPlex element with a child per field, first this class's own fields and then the inherited
 * ones. readXml walks the children of a given element and copies each recognised one into its
 * field. It assigns fields directly, so loading from XML leaves m_dirty as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Plex supplies the Id, Name, Layout, Type, StripeWidth and Columns members that this class also
 * serializes; the fields declared below are this table's own columns.
 */
public class VxvmPlex extends Plex implements IDbId
{
    /**
     * Table name, then one fully qualified column name per serialized field, including the six
     * inherited from Plex. Each is the table name, a dot and the field name, so c_Rid is
     * m_TableName followed by ".Rid".
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmPlex";
    public static final String c_Rid = "BmrDba.BMR_VxvmPlex.Rid";
    public static final String c_Util0 = "BmrDba.BMR_VxvmPlex.Util0";
    public static final String c_Util1 = "BmrDba.BMR_VxvmPlex.Util1";
    public static final String c_Util2 = "BmrDba.BMR_VxvmPlex.Util2";
    public static final String c_Pcomment = "BmrDba.BMR_VxvmPlex.Pcomment";
    public static final String c_VName = "BmrDba.BMR_VxvmPlex.VName";
    public static final String c_State = "BmrDba.BMR_VxvmPlex.State";
    public static final String c_VolRid = "BmrDba.BMR_VxvmPlex.VolRid";
    public static final String c_LogSdRid = "BmrDba.BMR_VxvmPlex.LogSdRid";
    public static final String c_UpdateTid = "BmrDba.BMR_VxvmPlex.UpdateTid";
    public static final String c_DetachTid = "BmrDba.BMR_VxvmPlex.DetachTid";
    public static final String c_PFlag = "BmrDba.BMR_VxvmPlex.PFlag";
    public static final String c_LogSd = "BmrDba.BMR_VxvmPlex.LogSd";
    public static final String c_SnapRid = "BmrDba.BMR_VxvmPlex.SnapRid";
    public static final String c_DcoPlexRid = "BmrDba.BMR_VxvmPlex.DcoPlexRid";
    public static final String c_Guid = "BmrDba.BMR_VxvmPlex.Guid";
    public static final String c_MapGuid = "BmrDba.BMR_VxvmPlex.MapGuid";
    public static final String c_Id = "BmrDba.BMR_VxvmPlex.Id";
    public static final String c_Name = "BmrDba.BMR_VxvmPlex.Name";
    public static final String c_Layout = "BmrDba.BMR_VxvmPlex.Layout";
    public static final String c_Type = "BmrDba.BMR_VxvmPlex.Type";
    public static final String c_StripeWidth = "BmrDba.BMR_VxvmPlex.StripeWidth";
    public static final String c_Columns = "BmrDba.BMR_VxvmPlex.Columns";
    public static final String c_VxvmVolumeId = "BmrDba.BMR_VxvmPlex.VxvmVolumeId";

    protected String m_Rid;
    public String getRid()
    {
        return m_Rid;
    }
    /**
     * Every setter in this class follows this pattern: it assigns the field and sets m_dirty to
     * true, even when the new value equals the old one. Code that loads values without marking the
     * row changed must assign the field directly, as readXml does.
     */
    public void setRid(String aRid)
    {
        m_Rid = aRid;
        m_dirty = true;
    }

    protected String m_Util0;
    public String getUtil0()
    {
        return m_Util0;
    }
    public void setUtil0(String aUtil0)
    {
        m_Util0 = aUtil0;
        m_dirty = true;
    }

    protected String m_Util1;
    public String getUtil1()
    {
        return m_Util1;
    }
    public void setUtil1(String aUtil1)
    {
        m_Util1 = aUtil1;
        m_dirty = true;
    }

    protected String m_Util2;
    public String getUtil2()
    {
        return m_Util2;
    }
    public void setUtil2(String aUtil2)
    {
        m_Util2 = aUtil2;
        m_dirty = true;
    }

    protected String m_Pcomment;
    public String getPcomment()
    {
        return m_Pcomment;
    }
    public void setPcomment(String aPcomment)
    {
        m_Pcomment = aPcomment;
        m_dirty = true;
    }

    protected String m_VName;
    public String getVName()
    {
        return m_VName;
    }
    public void setVName(String aVName)
    {
        m_VName = aVName;
        m_dirty = true;
    }

    protected String m_State;
    public String getState()
    {
        return m_State;
    }
    public void setState(String aState)
    {
        m_State = aState;
        m_dirty = true;
    }

    protected String m_VolRid;
    public String getVolRid()
    {
        return m_VolRid;
    }
    public void setVolRid(String aVolRid)
    {
        m_VolRid = aVolRid;
        m_dirty = true;
    }

    protected String m_LogSdRid;
    public String getLogSdRid()
    {
        return m_LogSdRid;
    }
    public void setLogSdRid(String aLogSdRid)
    {
        m_LogSdRid = aLogSdRid;
        m_dirty = true;
    }

    protected String m_UpdateTid;
    public String getUpdateTid()
    {
        return m_UpdateTid;
    }
    public void setUpdateTid(String aUpdateTid)
    {
        m_UpdateTid = aUpdateTid;
        m_dirty = true;
    }

    protected String m_DetachTid;
    public String getDetachTid()
    {
        return m_DetachTid;
    }
    public void setDetachTid(String aDetachTid)
    {
        m_DetachTid = aDetachTid;
        m_dirty = true;
    }

    /**
     * Unlike the string columns around it, this one is kept as a long. writeXml passes it to the
     * long form of appendValue, and readXml reads it back with copyNodeValueTolong.
     */
    protected long m_PFlag;
    public long getPFlag()
    {
        return m_PFlag;
    }
    public void setPFlag(long aPFlag)
    {
        m_PFlag = aPFlag;
        m_dirty = true;
    }

    protected String m_LogSd;
    public String getLogSd()
    {
        return m_LogSd;
    }
    public void setLogSd(String aLogSd)
    {
        m_LogSd = aLogSd;
        m_dirty = true;
    }

    protected String m_SnapRid;
    public String getSnapRid()
    {
        return m_SnapRid;
    }
    public void setSnapRid(String aSnapRid)
    {
        m_SnapRid = aSnapRid;
        m_dirty = true;
    }

    protected String m_DcoPlexRid;
    public String getDcoPlexRid()
    {
        return m_DcoPlexRid;
    }
    public void setDcoPlexRid(String aDcoPlexRid)
    {
        m_DcoPlexRid = aDcoPlexRid;
        m_dirty = true;
    }

    protected String m_Guid;
    public String getGuid()
    {
        return m_Guid;
    }
    public void setGuid(String aGuid)
    {
        m_Guid = aGuid;
        m_dirty = true;
    }

    protected String m_MapGuid;
    public String getMapGuid()
    {
        return m_MapGuid;
    }
    public void setMapGuid(String aMapGuid)
    {
        m_MapGuid = aMapGuid;
        m_dirty = true;
    }

    /**
     * Written as the last child by writeXml, after the inherited members. If no VxvmVolumeId child
     * is read into a new object, it stays at the long default of 0.
     */
    protected long m_VxvmVolumeId;
    public long getVxvmVolumeId()
    {
        return m_VxvmVolumeId;
    }
    public void setVxvmVolumeId(long aVxvmVolumeId)
    {
        m_VxvmVolumeId = aVxvmVolumeId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Starts false and becomes true on the first setter call. Nothing in this class resets it, and
     * readXml never sets it, so it reflects only setter calls.
     */
    protected boolean m_dirty = false;

    /**
     * Serializes the object as a new VxvmPlex child of the parser's current element, with one
     * child per field in a fixed order. String fields are passed to appendValue as they are,
     * including nulls. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        // The new element is attached under whatever element the parser currently returns from
        // getElement, so the caller decides where in the document this plex lands.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmPlex"));
        xmlParser.appendValue(newElement, new String("Rid"), m_Rid);
        xmlParser.appendValue(newElement, new String("Util0"), m_Util0);
        xmlParser.appendValue(newElement, new String("Util1"), m_Util1);
        xmlParser.appendValue(newElement, new String("Util2"), m_Util2);
        xmlParser.appendValue(newElement, new String("Pcomment"), m_Pcomment);
        xmlParser.appendValue(newElement, new String("VName"), m_VName);
        xmlParser.appendValue(newElement, new String("State"), m_State);
        xmlParser.appendValue(newElement, new String("VolRid"), m_VolRid);
        xmlParser.appendValue(newElement, new String("LogSdRid"), m_LogSdRid);
        xmlParser.appendValue(newElement, new String("UpdateTid"), m_UpdateTid);
        xmlParser.appendValue(newElement, new String("DetachTid"), m_DetachTid);
        // PFlag, Id and VxvmVolumeId go through the long overload of appendValue, and StripeWidth
        // and Columns use whatever overload their inherited types select.
        xmlParser.appendValue(newElement, new String("PFlag"), m_PFlag);
        xmlParser.appendValue(newElement, new String("LogSd"), m_LogSd);
        xmlParser.appendValue(newElement, new String("SnapRid"), m_SnapRid);
        xmlParser.appendValue(newElement, new String("DcoPlexRid"), m_DcoPlexRid);
        xmlParser.appendValue(newElement, new String("Guid"), m_Guid);
        xmlParser.appendValue(newElement, new String("MapGuid"), m_MapGuid);
        // Inherited class members
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        // Layout is not written raw: it goes out as the string VOLUME_LAYOUT.getStringVal returns
        // for m_Layout. readXml reverses this with VOLUME_LAYOUT.getIntVal.
        xmlParser.appendValue(newElement, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
        // Type is converted the same way through PLEX_TYPE, and readXml turns it back with
        // PLEX_TYPE.getIntVal.
        xmlParser.appendValue(newElement, new String("Type"), PLEX_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement, new String("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue(newElement, new String("Columns"), m_Columns);
        xmlParser.appendValue(newElement, new String("VxvmVolumeId"), m_VxvmVolumeId);
        return 0;
    }

    /**
     * Fills fields from the children of node, which is expected to be an element shaped like the
     * one writeXml produces. Children may come in any order. A field whose child is absent keeps
     * its current value. A repeated child overwrites the earlier one, so children Rid "a" then Rid
     * "b" leave m_Rid as "b". Always returns 0.
     */
    protected int readXml(Element node,
                          XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        // A null node does nothing: every field keeps its value and the method still returns 0.
        if (null != node)
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
                curNode = (Element) i.next();
                // The method dispatches on the child's tag name. These names mirror the ones
                // writeXml emits, so renaming a tag has to be done in both methods or that field
                // stops loading.
                if (curNode.getName() == "Rid")
                {
                    m_Rid = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Util0")
                {
                    m_Util0 = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Util1")
                {
                    m_Util1 = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Util2")
                {
                    m_Util2 = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Pcomment")
                {
                    m_Pcomment = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "VName")
                {
                    m_VName = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "State")
                {
                    m_State = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "VolRid")
                {
                    m_VolRid = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "LogSdRid")
                {
                    m_LogSdRid = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "UpdateTid")
                {
                    m_UpdateTid = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "DetachTid")
                {
                    m_DetachTid = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "PFlag")
                {
                    // Numeric children are parsed with the reader matching the type used on write:
                    // long for PFlag, Id and VxvmVolumeId, int for StripeWidth and Columns.
                    m_PFlag = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "LogSd")
                {
                    m_LogSd = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "SnapRid")
                {
                    m_SnapRid = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "DcoPlexRid")
                {
                    m_DcoPlexRid = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Guid")
                {
                    m_Guid = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "MapGuid")
                {
                    m_MapGuid = xmlParser.copyNodeValueToString(curNode);
                }
                // Inherited class members
                else if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Layout")
                {
                    // Layout and Type arrive as strings and are mapped back through getIntVal, the
                    // counterpart of the getStringVal calls in writeXml.
                    m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
                }
                else if (curNode.getName() == "Type")
                {
                    m_Type = PLEX_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                }
                else if (curNode.getName() == "StripeWidth")
                {
                    m_StripeWidth = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "Columns")
                {
                    m_Columns = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "VxvmVolumeId")
                {
                    m_VxvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // An unrecognised tag is printed to standard error and skipped. The loop goes
                    // on with the next child instead of failing, so extra elements never stop a
                    // load.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            } // while
        } // if
        return 0;
    } // readXml
} // class VxvmPlex
