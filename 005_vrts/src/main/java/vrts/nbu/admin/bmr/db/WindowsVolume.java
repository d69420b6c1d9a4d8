/*
 * Extends Volume with Windows-specific identifiers, state values and boot and system markers. It
 * maps the whole volume to and from one XML element, including fields used from the Volume
 * hierarchy such as Id, Name, Length and Layout. Setters change one field and set m_dirty, while
 * readXml writes fields directly and does not. Four int fields (Type, Status, Layout and Dump)
 * travel through XML as names: getStringVal turns them into strings on write, and getIntVal turns
 * them back into ints on read. Both directions must therefore use the same table for the value to
 * survive a round trip.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsVolume extends Volume implements IDbId
{
    /**
     * Schema-qualified table name. The c_ constants name its columns, covering both the fields
     * declared here and those used from Volume, from Id through VolumeSetId.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsVolume";

    public static final String c_LdmId = "BmrDba.BMR_WindowsVolume.LdmId";
    public static final String c_VolGUID = "BmrDba.BMR_WindowsVolume.VolGUID";
    public static final String c_DriveLetter = "BmrDba.BMR_WindowsVolume.DriveLetter";
    public static final String c_Type = "BmrDba.BMR_WindowsVolume.Type";
    public static final String c_MemberCount = "BmrDba.BMR_WindowsVolume.MemberCount";
    public static final String c_Status = "BmrDba.BMR_WindowsVolume.Status";
    public static final String c_LastKnownState = "BmrDba.BMR_WindowsVolume.LastKnownState";
    public static final String c_Flags = "BmrDba.BMR_WindowsVolume.Flags";
    public static final String c_IsBoot = "BmrDba.BMR_WindowsVolume.IsBoot";
    public static final String c_IsSystem = "BmrDba.BMR_WindowsVolume.IsSystem";
    public static final String c_WindowsDiskGroupId = "BmrDba.BMR_WindowsVolume.WindowsDiskGroupId";
    public static final String c_Id = "BmrDba.BMR_WindowsVolume.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_WindowsVolume.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_WindowsVolume.Name";
    public static final String c_Length = "BmrDba.BMR_WindowsVolume.Length";
    public static final String c_Layout = "BmrDba.BMR_WindowsVolume.Layout";
    public static final String c_Columns = "BmrDba.BMR_WindowsVolume.Columns";
    public static final String c_StripeWidth = "BmrDba.BMR_WindowsVolume.StripeWidth";
    public static final String c_Copies = "BmrDba.BMR_WindowsVolume.Copies";
    public static final String c_System = "BmrDba.BMR_WindowsVolume.System";
    public static final String c_Swap = "BmrDba.BMR_WindowsVolume.Swap";
    public static final String c_Dump = "BmrDba.BMR_WindowsVolume.Dump";
    public static final String c_EsmId = "BmrDba.BMR_WindowsVolume.EsmId";
    public static final String c_VolumeSetId = "BmrDba.BMR_WindowsVolume.VolumeSetId";

    /**
     * Plain string that is copied to and from XML without conversion, as are VolGUID and
     * DriveLetter below.
     */
    protected String m_LdmId;

    public String getLdmId()
    {
        return m_LdmId;
    }

    public void setLdmId(String aLdmId)
    {
        m_LdmId= aLdmId;
        m_dirty = true;
    }

    protected String m_VolGUID;

    public String getVolGUID()
    {
        return m_VolGUID;
    }

    public void setVolGUID(String aVolGUID)
    {
        m_VolGUID= aVolGUID;
        m_dirty = true;
    }

    protected String m_DriveLetter;

    public String getDriveLetter()
    {
        return m_DriveLetter;
    }

    public void setDriveLetter(String aDriveLetter)
    {
        m_DriveLetter= aDriveLetter;
        m_dirty = true;
    }

    /**
     * Volume type; written to XML through WINDOWS_VOLUME_TYPE.
     */
    protected int m_Type;

    public int getType()
    {
        return m_Type;
    }

    public void setType(int aType)
    {
        m_Type= aType;
        m_dirty = true;
    }

    protected long m_MemberCount;

    public long getMemberCount()
    {
        return m_MemberCount;
    }

    public void setMemberCount(long aMemberCount)
    {
        m_MemberCount= aMemberCount;
        m_dirty = true;
    }

    /**
     * Volume status; written to XML through WINDOWS_VOLUME_STATUS.
     */
    protected int m_Status;

    public int getStatus()
    {
        return m_Status;
    }

    public void setStatus(int aStatus)
    {
        m_Status= aStatus;
        m_dirty = true;
    }

    protected long m_LastKnownState;

    public long getLastKnownState()
    {
        return m_LastKnownState;
    }

    public void setLastKnownState(long aLastKnownState)
    {
        m_LastKnownState= aLastKnownState;
        m_dirty = true;
    }

    /**
     * Flags set for this volume.
     */
    protected long m_Flags;

    public long getFlags()
    {
        return m_Flags;
    }

    public void setFlags(long aFlags)
    {
        m_Flags= aFlags;
        m_dirty = true;
    }

    /**
     * Booleans are passed to appendValue as they are and read back with copyNodeValueToboolean.
     */
    protected boolean m_IsBoot;

    public boolean getIsBoot()
    {
        return m_IsBoot;
    }

    public void setIsBoot(boolean aIsBoot)
    {
        m_IsBoot= aIsBoot;
        m_dirty = true;
    }

    protected boolean m_IsSystem;

    public boolean getIsSystem()
    {
        return m_IsSystem;
    }

    public void setIsSystem(boolean aIsSystem)
    {
        m_IsSystem= aIsSystem;
        m_dirty = true;
    }

    protected long m_WindowsDiskGroupId;

    public long getWindowsDiskGroupId()
    {
        return m_WindowsDiskGroupId;
    }

    public void setWindowsDiskGroupId(long aWindowsDiskGroupId)
    {
        m_WindowsDiskGroupId= aWindowsDiskGroupId;
        m_dirty = true;
    }

    protected boolean m_idFromDB= false;
    /**
     * Every setter in this class sets this to true, and no method of this class clears it.
     */
    protected boolean m_dirty = false;

    /**
     * Overrides Volume's writer. It appends a "WindowsVolume" child under the parser's current
     * element and writes the Windows fields first, then the Volume fields: 24 values in all.
     * Always returns 0.
     */
    @Override
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement= null;

        newElement= xmlParser.appendElement(xmlParser.getElement(),
           new String("WindowsVolume"));
        xmlParser.appendValue(newElement,new String("LdmId"), m_LdmId);
        xmlParser.appendValue(newElement,new String("VolGUID"), m_VolGUID);
        xmlParser.appendValue(newElement,new String("DriveLetter"), m_DriveLetter);
        // Type and Status are written as the names that WINDOWS_VOLUME_TYPE and
        // WINDOWS_VOLUME_STATUS give for the stored ints, not as numbers; readXml reverses this
        // with getIntVal.
        xmlParser.appendValue(newElement,new String("Type"), WINDOWS_VOLUME_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement,new String("MemberCount"), m_MemberCount);
        xmlParser.appendValue(newElement,new String("Status"), WINDOWS_VOLUME_STATUS.getStringVal(m_Status));
        xmlParser.appendValue(newElement,new String("LastKnownState"), m_LastKnownState);
        xmlParser.appendValue(newElement,new String("Flags"), m_Flags);
        xmlParser.appendValue(newElement,new String("IsBoot"), m_IsBoot);
        xmlParser.appendValue(newElement,new String("IsSystem"), m_IsSystem);
        xmlParser.appendValue(newElement,new String("WindowsDiskGroupId"), m_WindowsDiskGroupId);
        // From here on the values come from fields declared in the Volume hierarchy, under the
        // same tag names that readXml checks.
        xmlParser.appendValue(newElement,new String("Id"), m_Id);
        xmlParser.appendValue(newElement,new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement,new String("Name"), m_Name);
        xmlParser.appendValue(newElement,new String("Length"), m_Length);
        // Layout, and Dump further down, are also written as names, through VOLUME_LAYOUT and
        // DUMP_TYPE. Columns, StripeWidth and Copies stay numeric.
        xmlParser.appendValue(newElement,new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
        xmlParser.appendValue(newElement,new String("Columns"), m_Columns);
        xmlParser.appendValue(newElement,new String("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue(newElement,new String("Copies"), m_Copies);
        xmlParser.appendValue(newElement,new String("System"), m_System);
        xmlParser.appendValue(newElement,new String("Swap"), m_Swap);
        xmlParser.appendValue(newElement,new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
        xmlParser.appendValue(newElement,new String("EsmId"), m_EsmId);
        xmlParser.appendValue(newElement,new String("VolumeSetId"), m_VolumeSetId);
        return(0);
    }

    /**
     * Overrides Volume's reader so that one pass over node's children fills both the Windows
     * fields and the Volume fields. The order of children does not matter, a repeated tag keeps
     * its last value, and a missing tag leaves its field as it was. A null node changes nothing.
     * Always returns 0.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode= null;
        List children= null;
        if(null != node)
        {
            children= node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext())
            {
               curNode = (Element)i.next();
               if  (curNode.getName() == "LdmId")
               {
                  m_LdmId           = xmlParser.copyNodeValueToString(curNode);
               }
               else if(curNode.getName() == "VolGUID")
               {
                  m_VolGUID           = xmlParser.copyNodeValueToString(curNode);
               }
               else if(curNode.getName() == "DriveLetter")
               {
                  m_DriveLetter           = xmlParser.copyNodeValueToString(curNode);
               }
               else if(curNode.getName() == "Type")
               {
                  // The child's text is read as a string and mapped back to the int code by
                  // WINDOWS_VOLUME_TYPE, mirroring the conversion in writeXml.
                  m_Type           = WINDOWS_VOLUME_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
               }
               else if(curNode.getName() == "MemberCount")
               {
                  m_MemberCount           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "Status")
               {
                  // Status is mapped back from its name through WINDOWS_VOLUME_STATUS in the same
                  // way as Type.
                  m_Status           = WINDOWS_VOLUME_STATUS.getIntVal(xmlParser.copyNodeValueToString(curNode));
               }
               else if(curNode.getName() == "LastKnownState")
               {
                  m_LastKnownState           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "Flags")
               {
                  m_Flags           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "IsBoot")
               {
                  m_IsBoot           = xmlParser.copyNodeValueToboolean(curNode);
               }
               else if(curNode.getName() == "IsSystem")
               {
                  m_IsSystem           = xmlParser.copyNodeValueToboolean(curNode);
               }
               else if(curNode.getName() == "WindowsDiskGroupId")
               {
                  m_WindowsDiskGroupId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "Id")
               {
                  // The Volume fields are assigned through their members directly, without any
                  // setter, so reading them raises no dirty flag either.
                  m_Id           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "MappedFromId")
               {
                  m_MappedFromId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "Name")
               {
                  m_Name           = xmlParser.copyNodeValueToString(curNode);
               }
               else if(curNode.getName() == "Length")
               {
                  m_Length           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "Layout")
               {
                  // Layout is turned back from a name through VOLUME_LAYOUT, and Dump below
                  // through DUMP_TYPE.
                  m_Layout           = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
               }
               else if(curNode.getName() == "Columns")
               {
                  m_Columns           = xmlParser.copyNodeValueToint(curNode);
               }
               else if(curNode.getName() == "StripeWidth")
               {
                  m_StripeWidth           = xmlParser.copyNodeValueToint(curNode);
               }
               else if(curNode.getName() == "Copies")
               {
                  m_Copies           = xmlParser.copyNodeValueToint(curNode);
               }
               else if(curNode.getName() == "System")
               {
                  // The "System" tag fills its own boolean, separate from IsSystem above; each is
                  // read and written under its own name.
                  m_System           = xmlParser.copyNodeValueToboolean(curNode);
               }
               else if(curNode.getName() == "Swap")
               {
                  m_Swap           = xmlParser.copyNodeValueToboolean(curNode);
               }
               else if(curNode.getName() == "Dump")
               {
                  m_Dump           = DUMP_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
               }
               else if(curNode.getName() == "EsmId")
               {
                  m_EsmId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else if(curNode.getName() == "VolumeSetId")
               {
                  m_VolumeSetId           = xmlParser.copyNodeValueTolong(curNode);
               }
               else
               {
                 // Any other tag is printed to standard error and skipped, and the loop goes on to
                 // the next child.
                 java.lang.System.err.println("Unknown node type " + curNode.getName());
               }
            }
        }

        return(0);
    }

}
