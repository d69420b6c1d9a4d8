/*
 * Holds one row of the BmrDba.BMR_Bi table and serializes it to and from XML through an XmlParser.
 * Setters store a value and set m_dirty, while getters return fields as stored. writeXml appends a
 * Bi element with one child per column, turning the state and OS codes into names through BI_STATE
 * and OS_TYPE. readXml reverses that by walking the children of a given element. The name also
 * serves as the object's string form.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Bi implements IDbId
{

	public static final String m_TableName = "BmrDba.BMR_Bi";

	public static final String c_Id = "BmrDba.BMR_Bi.Id";
	public static final String c_Name = "BmrDba.BMR_Bi.Name";
	public static final String c_Path = "BmrDba.BMR_Bi.Path";
	public static final String c_State = "BmrDba.BMR_Bi.State";
	public static final String c_Os = "BmrDba.BMR_Bi.Os";
	public static final String c_OsLevel = "BmrDba.BMR_Bi.OsLevel";
	public static final String c_OsQualifier = "BmrDba.BMR_Bi.OsQualifier";
	public static final String c_KernelVersion = "BmrDba.BMR_Bi.KernelVersion";
	public static final String c_SrtId = "BmrDba.BMR_Bi.SrtId";
	public static final String c_BootServerId = "BmrDba.BMR_Bi.BootServerId";

	protected long m_Id;
	protected String m_Name;
	protected String m_Path;
	/**
	 * Holds a BI_STATE code: 0 EMPTY, 1 DEFINED or 2 READY; any other value is written out as
	 * EMPTY and reloads as 0.
	 */
	protected int m_State;
	protected int m_Os;
	protected String m_OsLevel;
	protected String m_OsQualifier;
	protected String m_KernelVersion;
	protected long m_SrtId;
	protected long m_BootServerId;

	public long getId()
	{
		return m_Id;
	}
	public void setId(long aId)
	{
		m_Id = aId;
		m_dirty = true;
	}

	public String getName()
	{
		return m_Name;
	}

	/**
	 * Returns the name alone, so string conversion shows it; with no name set it returns null, and
	 * string concatenation then prints "null".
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

	public String getPath()
	{
		return m_Path;
	}
	public void setPath(String aPath)
	{
		m_Path = aPath;
		m_dirty = true;
	}

	public int getState()
	{
		return m_State;
	}
	public void setState(int aState)
	{
		m_State = aState;
		m_dirty = true;
	}

	public int getOs()
	{
		return m_Os;
	}
	public void setOs(int aOs)
	{
		m_Os = aOs;
		m_dirty = true;
	}

	public String getOsLevel()
	{
		return m_OsLevel;
	}
	public void setOsLevel(String aOsLevel)
	{
		m_OsLevel = aOsLevel;
		m_dirty = true;
	}

	public String getOsQualifier()
	{
		return m_OsQualifier;
	}
	public void setOsQualifier(String aOsQualifier)
	{
		m_OsQualifier = aOsQualifier;
		m_dirty = true;
	}

	public String getKernelVersion()
	{
		return m_KernelVersion;
	}
	public void setKernelVersion(String aKernelVersion)
	{
		m_KernelVersion = aKernelVersion;
		m_dirty = true;
	}

	public long getSrtId()
	{
		return m_SrtId;
	}
	public void setSrtId(long aSrtId)
	{
		m_SrtId = aSrtId;
		m_dirty = true;
	}

	public long getBootServerId()
	{
		return m_BootServerId;
	}
	public void setBootServerId(long aBootServerId)
	{
		m_BootServerId = aBootServerId;
		m_dirty = true;
	}
	/**
	 * m_dirty is raised by every setter and not cleared here; readXml writes fields directly and
	 * leaves it as it was.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

/**
 * Appends the Bi element under xmlParser.getElement() and returns 0 in every case; e.g. m_State 2
 * is written as READY, while the Os text comes from OS_TYPE.getStringVal.
 */
protected int writeXml(XmlParser xmlParser)
	{
	Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("Bi"));
	xmlParser.appendValue(newElement, new String("Id"), m_Id);
	xmlParser.appendValue(newElement, new String("Name"), m_Name);
	xmlParser.appendValue(newElement, new String("Path"), m_Path);
	xmlParser.appendValue(newElement, new String("State"), BI_STATE.getStringVal(m_State));
	xmlParser.appendValue(newElement, new String("Os"), OS_TYPE.getStringVal(m_Os));
	xmlParser.appendValue(newElement, new String("OsLevel"), m_OsLevel);
	xmlParser.appendValue(newElement, new String("OsQualifier"), m_OsQualifier);
	xmlParser.appendValue(newElement, new String("KernelVersion"), m_KernelVersion);
	xmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);
	xmlParser.appendValue(newElement, new String("BootServerId"), m_BootServerId);
	return 0;
	}

/**
 * A null node does nothing; children may come in any order, a missing child leaves its field
 * unchanged, and a later duplicate wins.
 */
protected int readXml(Element node, XmlParser xmlParser)
	{
	Element curNode = null;
	List children = null;
	if (null != node)
		{
		children = node.getChildren();
		Iterator i = children.listIterator();
		while (i.hasNext())
			{
			curNode = (Element)i.next();
				// State text goes through BI_STATE.getIntVal, so "READY" loads as 2 and an unknown
				// or lower-case name loads as 0; a child matching none of the checks has its name
				// printed to standard error and is skipped.
				if(curNode.getName()=="Id")
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				else if(curNode.getName()=="Name")
					m_Name = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="Path")
					m_Path = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="State")
					m_State = BI_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				else if(curNode.getName()=="Os")
					m_Os = OS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				else if(curNode.getName()=="OsLevel")
					m_OsLevel = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="OsQualifier")
					m_OsQualifier = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="KernelVersion")
					m_KernelVersion = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="SrtId")
					m_SrtId = xmlParser.copyNodeValueTolong(curNode);
				else if(curNode.getName()=="BootServerId")
					m_BootServerId = xmlParser.copyNodeValueTolong(curNode);
				else
					java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
	return 0;
	}
}
