/*
 * Holds the five values of one automation-control record, keeps the fully qualified table and
 * column names as constants, and converts the record to and from XML through XmlParser. Every
 * setter marks the object dirty, while readXml assigns the fields directly and leaves the dirty
 * flag as it was. writeXml appends one AutomationControl element with a child value per field
 * under the element returned by xmlParser.getElement(). readXml reads those children back by name,
 * so the element names in the two methods must stay in step.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AutomationControl implements IDbId
{

	public final static String m_TableName = "BmrDba.BMR_AutomationControl";
	public final static String c_Id = "BmrDba.BMR_AutomationControl.Id";
	public final static String c_EnableAutomation = "BmrDba.BMR_AutomationControl.EnableAutomation";
	public final static String c_MasterServerIpAddress = "BmrDba.BMR_AutomationControl.MasterServerIpAddress";
	public final static String c_MasterServerName = "BmrDba.BMR_AutomationControl.MasterServerName";
	public final static String c_SrtId = "BmrDba.BMR_AutomationControl.SrtId";
	
	protected long m_Id;
	protected boolean m_EnableAutomation;
	protected long m_MasterServerIpAddress;
	protected String m_MasterServerName;
	protected long m_SrtId;
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.bmr.db.IDbId#getId()
	 */
	public long getId()
	{
		return m_Id;
	}
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.bmr.db.IDbId#setId(long)
	 */
	public void setId(long aId)
	{
		m_Id = aId;
		// A setter call flags the object as modified; values loaded by readXml do not.
		m_dirty = true;
	}
	public boolean getEnableAutomation()
	{
		return m_EnableAutomation;
	}
	public void setEnableAutomation(boolean aEnableAutomation)
	{
		m_EnableAutomation = aEnableAutomation;
		m_dirty = true;
	}
	public long getMasterServerIpAddress()
	{
		return m_MasterServerIpAddress;
	}
	public void setMasterServerIpAddress(long aMasterServerIpAddress)
	{
		m_MasterServerIpAddress = aMasterServerIpAddress;
		m_dirty = true;
	}
	public String getMasterServerName()
	{
		return m_MasterServerName;
	}
	public void setMasterServerName(String aMasterServerName)
	{
		m_MasterServerName = aMasterServerName;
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
	
	protected boolean m_idFromDB = false ;
		
	/**
	 * Set by every setter and never cleared in this class.
	 */
	protected boolean m_dirty = false;
	
	/**
	 * Writes the current object into it's XML representation
	 * @param xmlParser the parser holding the root XML element
	 * @return zero
	 */
	 protected int writeXml(XmlParser xmlParser)
	{
		// These child names must match the names tested in readXml, or that field is lost on a
		// round trip.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AutomationControl"));
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("EnableAutomation"), m_EnableAutomation);
		xmlParser.appendValue(newElement, new String("MasterServerIpAddress"), m_MasterServerIpAddress);
		xmlParser.appendValue(newElement, new String("MasterServerName"), m_MasterServerName);
		xmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);
	 	return 0;
	 }
	/**
	 * Reads the fields of this object from the child elements of the given node
	 * @param node the XML element to read from
	 * @param xmlParser the parser used to convert node values
	 * @return zero
	 */
	protected int readXml(Element node, XmlParser xmlParser)
	{
		Element curNode = null;
		List children = null;
		// A null node leaves every field unchanged and still returns zero.
		if (null != node) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while (i.hasNext()) {
				curNode = (Element)i.next();		
				// Children are matched by exact, case-sensitive name, so their order does not
				// matter and a repeated name overwrites the earlier value.
				if ("Id".equals(curNode.getName()))
				{
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				}
				else if ("EnableAutomation".equals(curNode.getName()))
				{
					m_EnableAutomation = xmlParser.copyNodeValueToboolean(curNode);
				}
				else if ("MasterServerIpAddress".equals(curNode.getName()))
				{
					m_MasterServerIpAddress = xmlParser.copyNodeValueTolong(curNode);
				}
				else if ("MasterServerName".equals(curNode.getName()))
				{
					m_MasterServerName = xmlParser.copyNodeValueToString(curNode);
				}
				else if ("SrtId".equals(curNode.getName()))
				{
					m_SrtId = xmlParser.copyNodeValueTolong(curNode);
				}
				else
				{
					// An unrecognised child is reported on standard error and skipped, and the
					// read goes on.
					java.lang.System.err.println("Unknown node type " + curNode.getName());
				}
		   }
		}
		return 0;
	}
}
