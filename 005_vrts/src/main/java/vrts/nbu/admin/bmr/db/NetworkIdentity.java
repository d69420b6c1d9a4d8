/*
 * Keeps one network-identity row, with its Id, an fqdn string, an IPAddress and Netmask held as
 * longs, an int Instance and a NetworkInterfaceId. Each setter stores its value and sets m_dirty.
 * writeXml and readXml convert the six fields to and from child elements of a NetworkIdentity
 * element, and readXml bypasses the setters, so the dirty flag is untouched by a read.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * DB class for the BMR_NetworkIdentity table
 */
public class NetworkIdentity
	implements
		IDbId
{
	public static final String c_Id = "BmrDba.BMR_NetworkIdentity.Id";
	public static final String c_fqdn = "BmrDba.BMR_NetworkIdentity.fqdn";
	public static final String c_IPAddress = "BmrDba.BMR_NetworkIdentity.IPAddress";
	public static final String c_Netmask = "BmrDba.BMR_NetworkIdentity.Netmask";
	public static final String c_Instance = "BmrDba.BMR_NetworkIdentity.Instance";
	public static final String c_NetworkInterfaceId = "BmrDba.BMR_NetworkIdentity.NetworkInterfaceId";


	public static final String m_TableName			 = "BmrDba.BMR_NetworkIdentity";
	
	protected long m_Id = (long)0;
	protected String m_fqdn;
	/**
	 * IPAddress and Netmask are plain longs starting at 0. The class does no parsing or range
	 * checking, so whatever number is set or read is written back unchanged.
	 */
	protected long m_IPAddress = (long)0;
	protected long m_Netmask = (long)0;
	/**
	 * Instance is an int and is read with copyNodeValueToint, unlike the long-valued fields around
	 * it.
	 */
	protected int m_Instance = 0;
	protected long m_NetworkInterfaceId = (long)0;

	public long getId()
	{
		return this.m_Id;
	}

	public void setId(long aId)
	{
		this.m_Id = aId;
		this.m_dirty = true;
	}

	public String getfqdn()
	{
		return this.m_fqdn;
	}

	public void setfqdn(String afqdn)
	{
		this.m_fqdn = afqdn;
		this.m_dirty = true;
	}

	public long getIPAddress()
	{
		return this.m_IPAddress;
	}

	public void setIPAddress(long aIPAddress)
	{
		this.m_IPAddress = aIPAddress;
		this.m_dirty = true;
	}

	public long getNetmask()
	{
		return this.m_Netmask;
	}

	public void setNetmask(long aNetmask)
	{
		this.m_Netmask = aNetmask;
		this.m_dirty = true;
	}

	public int getInstance()
	{
		return this.m_Instance;
	}

	public void setInstance(int aInstance)
	{
		this.m_Instance = aInstance;
		this.m_dirty = true;
	}

	public long getNetworkInterfaceId()
	{
		return this.m_NetworkInterfaceId;
	}

	public void setNetworkInterfaceId(long aNetworkInterfaceId)
	{
		this.m_NetworkInterfaceId = aNetworkInterfaceId;
		this.m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Emits Id, fqdn, IPAddress, Netmask, Instance and NetworkInterfaceId, in that order, under
	 * the parser's current element and returns 0; an unset fqdn is handed to appendValue as null.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		Element elementNetworkIdentity = xmlParser.appendElement( xmlParser.getElement(),  new String("NetworkIdentity") );
		
		xmlParser.appendValue(elementNetworkIdentity,new String("Id"),this.m_Id);
		xmlParser.appendValue(elementNetworkIdentity,new String("fqdn"),this.m_fqdn);
		xmlParser.appendValue(elementNetworkIdentity,new String("IPAddress"),this.m_IPAddress);
		xmlParser.appendValue(elementNetworkIdentity,new String("Netmask"),this.m_Netmask);
		xmlParser.appendValue(elementNetworkIdentity,new String("Instance"),this.m_Instance);
		xmlParser.appendValue(elementNetworkIdentity,new String("NetworkInterfaceId"),this.m_NetworkInterfaceId);
		
		return 0;
	}
	/**
	 * Children may come in any order and any subset, and a missing child leaves its field
	 * unchanged. Reading XML that holds only Netmask into a fresh object therefore gives Id 0,
	 * IPAddress 0 and fqdn null. Unknown names are printed to standard error, and a null node
	 * returns 0 at once.
	 */
	protected int readXml(Element node, XmlParser xmlParser)
	{
		Element curNode = null;		
		List networkIdentityElements = null;
		
		if ( null != node)
		{			
			networkIdentityElements = node.getChildren();
			Iterator i = networkIdentityElements.listIterator();
			while (i.hasNext())
			{
				curNode = (Element) i.next();
				if ( curNode.getName() == "Id")
				{
					this.m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if ( curNode.getName() == "fqdn")
				{
					this.m_fqdn = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "IPAddress")
				{
					this.m_IPAddress = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if ( curNode.getName() == "Netmask")
				{
					this.m_Netmask = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if ( curNode.getName() == "Instance")
				{
					this.m_Instance = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if ( curNode.getName() == "NetworkInterfaceId")
				{
					this.m_NetworkInterfaceId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		
		return 0;
	}

}
