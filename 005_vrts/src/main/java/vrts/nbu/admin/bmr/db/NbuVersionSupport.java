/*
 * Carries one row that pairs a master version string with a client version string, plus its Id,
 * and serialises it to and from XML. Setters flag the object dirty, while readXml fills the fields
 * without touching that flag. writeXml writes Id, MasterNbuVersion and ClientNbuVersion children,
 * in that order, under a NbuVersionSupport element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * DB class for the BMR_NbuVersionSupport table
 */
public class NbuVersionSupport
	implements
		IDbId
{
	public static final String c_Id = "BmrDba.BMR_NbuVersionSupport.Id";
	public static final String c_MasterNbuVersion = "BmrDba.BMR_NbuVersionSupport.MasterNbuVersion";
	public static final String c_ClientNbuVersion = "BmrDba.BMR_NbuVersionSupport.ClientNbuVersion";


	public static final String m_TableName			 = "BmrDba.BMR_NbuVersionSupport";
	
	/**
	 * Only the Id has a default; both version strings stay null until they are set or read.
	 */
	protected long m_Id = (long)0;
	protected String m_MasterNbuVersion;
	protected String m_ClientNbuVersion;

	public long getId()
	{
		return this.m_Id;
	}

	public void setId(long aId)
	{
		this.m_Id = aId;
		this.m_dirty = true;
	}

	public String getMasterNbuVersion()
	{
		return this.m_MasterNbuVersion;
	}

	public void setMasterNbuVersion(String aMasterNbuVersion)
	{
		this.m_MasterNbuVersion = aMasterNbuVersion;
		this.m_dirty = true;
	}

	public String getClientNbuVersion()
	{
		return this.m_ClientNbuVersion;
	}

	public void setClientNbuVersion(String aClientNbuVersion)
	{
		this.m_ClientNbuVersion = aClientNbuVersion;
		this.m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	
	/**
	 * Always returns 0; the new element is attached to whatever xmlParser.getElement() returns at
	 * the moment of the call.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		Element elementNbuVersionSupport = xmlParser.appendElement( xmlParser.getElement(),  new String("NbuVersionSupport") );
		
		xmlParser.appendValue(elementNbuVersionSupport,new String("Id"),this.m_Id);
		xmlParser.appendValue(elementNbuVersionSupport,new String("MasterNbuVersion"),this.m_MasterNbuVersion);
		xmlParser.appendValue(elementNbuVersionSupport,new String("ClientNbuVersion"),this.m_ClientNbuVersion);
		
		return 0;
	}
	/**
	 * Children are assigned in document order, so with two ClientNbuVersion children the later
	 * value is kept. A null node returns 0 with nothing changed, and unknown names are only
	 * reported on standard error.
	 */
	protected int readXml(Element node, XmlParser xmlParser)
	{
		Element curNode = null;		
		List nbuVersionSupportElements = null;
		
		if ( null != node)
		{			
			nbuVersionSupportElements = node.getChildren();
			Iterator i = nbuVersionSupportElements.listIterator();
			while (i.hasNext())
			{
				curNode = (Element) i.next();
				if ( curNode.getName() == "Id")
				{
					this.m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if ( curNode.getName() == "MasterNbuVersion")
				{
					this.m_MasterNbuVersion = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "ClientNbuVersion")
				{
					this.m_ClientNbuVersion = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		
		return 0;
	}

}
