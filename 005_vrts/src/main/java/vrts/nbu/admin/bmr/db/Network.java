/*
 * Represents one network row: an Id, a default gateway held as a long, a domain name and a
 * ConfigId, with XML writing and reading. Setters mark the object dirty, while readXml restores
 * values straight into the fields and leaves that flag alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * DB class for the BMR_Network table
 */
public class Network
	implements
		IDbId
{
	public static final String c_Id = "BmrDba.BMR_Network.Id";
	public static final String c_DefaultGateway = "BmrDba.BMR_Network.DefaultGateway";
	public static final String c_DomainName = "BmrDba.BMR_Network.DomainName";
	public static final String c_ConfigId = "BmrDba.BMR_Network.ConfigId";


	public static final String m_TableName			 = "BmrDba.BMR_Network";
	
	protected long m_Id = (long)0;
	/**
	 * The gateway is written and read back as a long, the same way as the two ids, through
	 * copyNodeValueTolong.
	 */
	protected long m_DefaultGateway = (long)0;
	protected String m_DomainName;
	protected long m_ConfigId = (long)0;

	public long getId()
	{
		return this.m_Id;
	}

	public void setId(long aId)
	{
		this.m_Id = aId;
		this.m_dirty = true;
	}

	public long getDefaultGateway()
	{
		return this.m_DefaultGateway;
	}

	public void setDefaultGateway(long aDefaultGateway)
	{
		this.m_DefaultGateway = aDefaultGateway;
		this.m_dirty = true;
	}

	public String getDomainName()
	{
		return this.m_DomainName;
	}

	public void setDomainName(String aDomainName)
	{
		this.m_DomainName = aDomainName;
		this.m_dirty = true;
	}

	public long getConfigId()
	{
		return this.m_ConfigId;
	}

	public void setConfigId(long aConfigId)
	{
		this.m_ConfigId = aConfigId;
		this.m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	
	/**
	 * Writes a Network element with four children, Id, DefaultGateway, DomainName and ConfigId in
	 * that order, beneath the parser's current element; the return value is always 0.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		Element elementNetwork = xmlParser.appendElement( xmlParser.getElement(),  new String("Network") );
		
		xmlParser.appendValue(elementNetwork,new String("Id"),this.m_Id);
		xmlParser.appendValue(elementNetwork,new String("DefaultGateway"),this.m_DefaultGateway);
		xmlParser.appendValue(elementNetwork,new String("DomainName"),this.m_DomainName);
		xmlParser.appendValue(elementNetwork,new String("ConfigId"),this.m_ConfigId);
		
		return 0;
	}
	/**
	 * Each child name is checked against the four field names in turn, and the first hit assigns
	 * its field and moves on to the next child. Any other name prints "Unknown node type" with
	 * that name, so a stray Gateway child gives "Unknown node type Gateway". A null node changes
	 * nothing.
	 */
	protected int readXml(Element node, XmlParser xmlParser)
	{
		Element curNode = null;		
		List networkElements = null;
		
		if ( null != node)
		{			
			networkElements = node.getChildren();
			Iterator i = networkElements.listIterator();
			while (i.hasNext())
			{
				curNode = (Element) i.next();
				if ( curNode.getName() == "Id")
				{
					this.m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if ( curNode.getName() == "DefaultGateway")
				{
					this.m_DefaultGateway = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if ( curNode.getName() == "DomainName")
				{
					this.m_DomainName = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "ConfigId")
				{
					this.m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		
		return 0;
	}

}
