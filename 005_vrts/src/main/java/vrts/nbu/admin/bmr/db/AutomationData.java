/*
 * Holds one row of the BmrDba.BMR_AutomationData table as plain fields and copies it to and from
 * XML through an XmlParser. Each setter stores its argument and sets m_dirty, which records that a
 * field was changed through the API. writeXml appends one AutomationData element with a child per
 * field under the parser's current element. readXml walks the children of a given element to fill
 * the fields back in. The launcher run mode travels in XML as a name produced and parsed by
 * BMRLAUNCHER_RUNMODE, not as its number.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AutomationData implements IDbId
{

	/**
	 * The table name and each c_ column name carry the BmrDba schema prefix; a column constant is
	 * the table name plus a dot and the column, e.g. c_Id ends in .Id.
	 */
	public static final String m_TableName = "BmrDba.BMR_AutomationData";

	public static final String c_Id = "BmrDba.BMR_AutomationData.Id";
	public static final String c_MacAddress = "BmrDba.BMR_AutomationData.MacAddress";
	public static final String c_IpAddress = "BmrDba.BMR_AutomationData.IpAddress";
	public static final String c_Netmask = "BmrDba.BMR_AutomationData.Netmask";
	public static final String c_Gateway = "BmrDba.BMR_AutomationData.Gateway";
	public static final String c_UseDhcp = "BmrDba.BMR_AutomationData.UseDhcp";
	public static final String c_LauncherRunMode = "BmrDba.BMR_AutomationData.LauncherRunMode";
	public static final String c_DiscoverName = "BmrDba.BMR_AutomationData.DiscoverName";
	public static final String c_ClientName = "BmrDba.BMR_AutomationData.ClientName";
	public static final String c_ConfigName = "BmrDba.BMR_AutomationData.ConfigName";
	public static final String c_AutomationControlId = "BmrDba.BMR_AutomationData.AutomationControlId";

	protected long m_Id;
	protected String m_MacAddress;
	/**
	 * Address, mask and gateway are held as long values and go through the parser's long overloads
	 * in both directions.
	 */
	protected long m_IpAddress;
	protected long m_Netmask;
	protected long m_Gateway;
	protected boolean m_UseDhcp;
	/**
	 * Holds a BMRLAUNCHER_RUNMODE code from 0 to 4; any other int is stored as given but is
	 * written out as EMPTY.
	 */
	protected int m_LauncherRunMode;
	protected String m_DiscoverName;
	protected String m_ClientName;
	protected String m_ConfigName;
	protected long m_AutomationControlId;

	public long getId()
	{
		return m_Id;
	}
	public void setId(long aId)
	{
		m_Id = aId;
		m_dirty = true;
	}

	public String getMacAddress()
	{
		return m_MacAddress;
	}
	public void setMacAddress(String aMacAddress)
	{
		m_MacAddress = aMacAddress;
		m_dirty = true;
	}

	public long getIpAddress()
	{
		return m_IpAddress;
	}
	public void setIpAddress(long aIpAddress)
	{
		m_IpAddress = aIpAddress;
		m_dirty = true;
	}

	public long getNetmask()
	{
		return m_Netmask;
	}
	public void setNetmask(long aNetmask)
	{
		m_Netmask = aNetmask;
		m_dirty = true;
	}

	public long getGateway()
	{
		return m_Gateway;
	}
	public void setGateway(long aGateway)
	{
		m_Gateway = aGateway;
		m_dirty = true;
	}

	public boolean getUseDhcp()
	{
		return m_UseDhcp;
	}
	public void setUseDhcp(boolean aUseDhcp)
	{
		m_UseDhcp = aUseDhcp;
		m_dirty = true;
	}

	public int getLauncherRunMode()
	{
		return m_LauncherRunMode;
	}
	public void setLauncherRunMode(int aLauncherRunMode)
	{
		m_LauncherRunMode = aLauncherRunMode;
		m_dirty = true;
	}

	public String getDiscoverName()
	{
		return m_DiscoverName;
	}
	public void setDiscoverName(String aDiscoverName)
	{
		m_DiscoverName = aDiscoverName;
		m_dirty = true;
	}

	public String getClientName()
	{
		return m_ClientName;
	}
	public void setClientName(String aClientName)
	{
		m_ClientName = aClientName;
		m_dirty = true;
	}

	public String getConfigName()
	{
		return m_ConfigName;
	}
	public void setConfigName(String aConfigName)
	{
		m_ConfigName = aConfigName;
		m_dirty = true;
	}

	public long getAutomationControlId()
	{
		return m_AutomationControlId;
	}
	public void setAutomationControlId(long aAutomationControlId)
	{
		m_AutomationControlId = aAutomationControlId;
		m_dirty = true;
	}
	/**
	 * m_dirty turns true in every setter and is never cleared in this class, and readXml assigns
	 * fields directly, so loading from XML does not mark the row dirty.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

/**
 * Appends an AutomationData element under xmlParser.getElement() with one child per field in
 * column order; the run mode is written by name, so 2 becomes RESTORE and an out-of-range 7
 * becomes EMPTY. Always returns 0.
 */
protected int writeXml(XmlParser xmlParser)
	{
	Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AutomationData"));
	xmlParser.appendValue(newElement, new String("Id"), m_Id);
	xmlParser.appendValue(newElement, new String("MacAddress"), m_MacAddress);
	xmlParser.appendValue(newElement, new String("IpAddress"), m_IpAddress);
	xmlParser.appendValue(newElement, new String("Netmask"), m_Netmask);
	xmlParser.appendValue(newElement, new String("Gateway"), m_Gateway);
	xmlParser.appendValue(newElement, new String("UseDhcp"), m_UseDhcp);
	xmlParser.appendValue(newElement, new String("LauncherRunMode"), BMRLAUNCHER_RUNMODE.getStringVal(m_LauncherRunMode));
	xmlParser.appendValue(newElement, new String("DiscoverName"), m_DiscoverName);
	xmlParser.appendValue(newElement, new String("ClientName"), m_ClientName);
	xmlParser.appendValue(newElement, new String("ConfigName"), m_ConfigName);
	xmlParser.appendValue(newElement, new String("AutomationControlId"), m_AutomationControlId);
	return 0;
	}

/**
 * Fills fields from the children of node in whatever order they appear; a null node leaves the
 * object untouched, a field with no child keeps its prior value, and a repeated child overwrites
 * the earlier one. Always returns 0.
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
				// Run mode text goes through BMRLAUNCHER_RUNMODE.getIntVal, so a lower-case
				// "restore" loads as 0. When none of the name checks holds, the child's name is
				// printed to standard error and the loop moves to the next child.
				if(curNode.getName()=="Id")
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				else if(curNode.getName()=="MacAddress")
					m_MacAddress = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="IpAddress")
					m_IpAddress = xmlParser.copyNodeValueTolong(curNode);
				else if(curNode.getName()=="Netmask")
					m_Netmask = xmlParser.copyNodeValueTolong(curNode);
				else if(curNode.getName()=="Gateway")
					m_Gateway = xmlParser.copyNodeValueTolong(curNode);
				else if(curNode.getName()=="UseDhcp")
					m_UseDhcp = xmlParser.copyNodeValueToboolean(curNode);
				else if(curNode.getName()=="LauncherRunMode")
					m_LauncherRunMode = BMRLAUNCHER_RUNMODE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				else if(curNode.getName()=="DiscoverName")
					m_DiscoverName = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="ClientName")
					m_ClientName = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="ConfigName")
					m_ConfigName = xmlParser.copyNodeValueToString(curNode);
				else if(curNode.getName()=="AutomationControlId")
					m_AutomationControlId = xmlParser.copyNodeValueTolong(curNode);
				else
					java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
	return 0;
	}
}
