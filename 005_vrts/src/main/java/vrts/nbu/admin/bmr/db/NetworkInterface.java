/*
 * Models one network-interface row with eleven columns including Id: Name, Description,
 * PnPInstanceId, the DhcpEnabled and Boot flags, the Teaming and ConnectionStatus ints,
 * MacAddress, Location and NetworkId. Setters store their value and mark the object dirty,
 * toString shows the name, and writeXml and readXml move the fields through XML. ConnectionStatus
 * is the one field converted on the way: writeXml maps the int through
 * CONNECTION_STATUS_TYPE.getStringVal, and readXml maps the text back with getIntVal. The int
 * stored after a read is therefore whatever getIntVal gives for that text.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * DB class for the BMR_NetworkInterface table
 */
public class NetworkInterface
	implements
		IDbId
{
	/**
	 * Column names are written out in full with the schema and table prefix, one per field, in the
	 * same order as the fields below.
	 */
	public static final String c_Id = "BmrDba.BMR_NetworkInterface.Id";
	public static final String c_Name = "BmrDba.BMR_NetworkInterface.Name";
	public static final String c_Description = "BmrDba.BMR_NetworkInterface.Description";
	public static final String c_PnPInstanceId = "BmrDba.BMR_NetworkInterface.PnPInstanceId";
	public static final String c_DhcpEnabled = "BmrDba.BMR_NetworkInterface.DhcpEnabled";
	public static final String c_Teaming = "BmrDba.BMR_NetworkInterface.Teaming";
	public static final String c_Boot = "BmrDba.BMR_NetworkInterface.Boot";
	public static final String c_MacAddress = "BmrDba.BMR_NetworkInterface.MacAddress";
	public static final String c_Location = "BmrDba.BMR_NetworkInterface.Location";
	public static final String c_ConnectionStatus = "BmrDba.BMR_NetworkInterface.ConnectionStatus";
	public static final String c_NetworkId = "BmrDba.BMR_NetworkInterface.NetworkId";


	public static final String m_TableName			 = "BmrDba.BMR_NetworkInterface";
	
	protected long m_Id = (long)0;
	protected String m_Name;
	protected String m_Description;
	protected String m_PnPInstanceId;
	/**
	 * DhcpEnabled and Boot are booleans that default to false and are read back with
	 * copyNodeValueToboolean.
	 */
	protected boolean m_DhcpEnabled = false;
	protected int m_Teaming = 0;
	protected boolean m_Boot = false;
	protected String m_MacAddress;
	protected String m_Location;
	/**
	 * Held as an int here but carried in XML as the String produced by
	 * CONNECTION_STATUS_TYPE.getStringVal.
	 */
	protected int m_ConnectionStatus = 0;
	protected long m_NetworkId = (long)0;

	public long getId()
	{
		return this.m_Id;
	}

	public void setId(long aId)
	{
		this.m_Id = aId;
		this.m_dirty = true;
	}

	public String getName()
	{
		return this.m_Name;
	}

	/**
	 * Returns m_Name as is, so an interface whose name was never set or read yields null.
	 */
	public String toString()
	{
		return this.m_Name;
	}
	
	public void setName(String aName)
	{
		this.m_Name = aName;
		this.m_dirty = true;
	}

	public String getDescription()
	{
		return this.m_Description;
	}

	public void setDescription(String aDescription)
	{
		this.m_Description = aDescription;
		this.m_dirty = true;
	}

	public String getPnPInstanceId()
	{
		return this.m_PnPInstanceId;
	}

	public void setPnPInstanceId(String aPnPInstanceId)
	{
		this.m_PnPInstanceId = aPnPInstanceId;
		this.m_dirty = true;
	}

	public boolean getDhcpEnabled()
	{
		return this.m_DhcpEnabled;
	}

	public void setDhcpEnabled(boolean aDhcpEnabled)
	{
		this.m_DhcpEnabled = aDhcpEnabled;
		this.m_dirty = true;
	}

	public int getTeaming()
	{
		return this.m_Teaming;
	}

	public void setTeaming(int aTeaming)
	{
		this.m_Teaming = aTeaming;
		this.m_dirty = true;
	}

	public boolean getBoot()
	{
		return this.m_Boot;
	}

	public void setBoot(boolean aBoot)
	{
		this.m_Boot = aBoot;
		this.m_dirty = true;
	}

	public String getMacAddress()
	{
		return this.m_MacAddress;
	}

	public void setMacAddress(String aMacAddress)
	{
		this.m_MacAddress = aMacAddress;
		this.m_dirty = true;
	}

	public String getLocation()
	{
		return this.m_Location;
	}

	public void setLocation(String aLocation)
	{
		this.m_Location = aLocation;
		this.m_dirty = true;
	}

	public int getConnectionStatus()
	{
		return this.m_ConnectionStatus;
	}

	public void setConnectionStatus(int aConnectionStatus)
	{
		this.m_ConnectionStatus = aConnectionStatus;
		this.m_dirty = true;
	}

	public long getNetworkId()
	{
		return this.m_NetworkId;
	}

	public void setNetworkId(long aNetworkId)
	{
		this.m_NetworkId = aNetworkId;
		this.m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	/**
	 * Starts false and is set by every setter; neither readXml nor writeXml changes it.
	 */
	protected boolean m_dirty = false;
	
	/**
	 * Writes eleven children, in field order, under a NetworkInterface element attached to the
	 * parser's current element, and returns 0.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		Element elementNetworkInterface = xmlParser.appendElement( xmlParser.getElement(),  new String("NetworkInterface") );
		
		xmlParser.appendValue(elementNetworkInterface,new String("Id"),this.m_Id);
		xmlParser.appendValue(elementNetworkInterface,new String("Name"),this.m_Name);
		xmlParser.appendValue(elementNetworkInterface,new String("Description"),this.m_Description);
		xmlParser.appendValue(elementNetworkInterface,new String("PnPInstanceId"),this.m_PnPInstanceId);
		xmlParser.appendValue(elementNetworkInterface,new String("DhcpEnabled"),this.m_DhcpEnabled);
		xmlParser.appendValue(elementNetworkInterface,new String("Teaming"),this.m_Teaming);
		xmlParser.appendValue(elementNetworkInterface,new String("Boot"),this.m_Boot);
		xmlParser.appendValue(elementNetworkInterface,new String("MacAddress"),this.m_MacAddress);
		xmlParser.appendValue(elementNetworkInterface,new String("Location"),this.m_Location);
		// connection status is written as its symbolic name
		xmlParser.appendValue(elementNetworkInterface,new String("ConnectionStatus"),CONNECTION_STATUS_TYPE.getStringVal(this.m_ConnectionStatus));
		xmlParser.appendValue(elementNetworkInterface,new String("NetworkId"),this.m_NetworkId);
		
		return 0;
	}
	/**
	 * Walks the children once, setting the field whose name matches and continuing with the next
	 * child. A null node, missing children or unknown names (printed to standard error) leave the
	 * other fields as they were, and m_dirty is not touched. Returns 0.
	 */
	protected int readXml(Element node, XmlParser xmlParser)
	{
		Element curNode = null;		
		List networkInterfaceElements = null;
		
		if ( null != node)
		{			
			networkInterfaceElements = node.getChildren();
			Iterator i = networkInterfaceElements.listIterator();
			while (i.hasNext())
			{
				curNode = (Element) i.next();
				if ( curNode.getName() == "Id")
				{
					this.m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if ( curNode.getName() == "Name")
				{
					this.m_Name = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "Description")
				{
					this.m_Description = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "PnPInstanceId")
				{
					this.m_PnPInstanceId = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "DhcpEnabled")
				{
					this.m_DhcpEnabled = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if ( curNode.getName() == "Teaming")
				{
					this.m_Teaming = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if ( curNode.getName() == "Boot")
				{
					this.m_Boot = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if ( curNode.getName() == "MacAddress")
				{
					this.m_MacAddress = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "Location")
				{
					this.m_Location = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "ConnectionStatus")
				{
					// Reads the child as a String first because writeXml stored the symbolic name
					// rather than the int, then getIntVal turns that text back into the stored
					// int.
					this.m_ConnectionStatus = CONNECTION_STATUS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
					continue;
				}
				if ( curNode.getName() == "NetworkId")
				{
					this.m_NetworkId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		
		return 0;
	}

}
