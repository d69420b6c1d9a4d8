package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Storage Description object, Solaris Zone
 */
public class SolarisZone implements  IDbId {

	/**
	 * Each column constant below is this table name plus "." and the column, e.g.
	 * "BmrDba.BMR_SolarisZone" gives "BmrDba.BMR_SolarisZone.Id". Keep them in step if the table
	 * name changes.
	 */
	static public final String m_TableName = "BmrDba.BMR_SolarisZone";
	
	/** Name of the column representing the value returned from getId()*/
	static public final String c_Id = "BmrDba.BMR_SolarisZone.Id";
	/** Name of the column representing the value returned from getName()*/
	static public final String c_Name = "BmrDba.BMR_SolarisZone.Name";
	/** Name of the column representing the value returned from getZonePath()*/
	static public final String c_ZonePath = "BmrDba.BMR_SolarisZone.ZonePath";
	/** Name of the column representing the value returned from getAutoBoot()*/
	static public final String c_AutoBoot = "BmrDba.BMR_SolarisZone.AutoBoot";
	/** Name of the column representing the value returned from getStatus()*/
	static public final String c_Status = "BmrDba.BMR_SolarisZone.Status";
	/** Name of the column representing the value returned from getConfigId()*/
	static public final String c_ConfigId = "BmrDba.BMR_SolarisZone.ConfigId";

	protected long m_Id;
	protected String m_Name;
	protected String m_ZonePath;
	protected boolean m_AutoBoot;
	protected String m_Status;
	protected long m_ConfigId;

	/** Table key, Unique Id for Solaris Zones */
	public long getId() { return this.m_Id; }
	/**
	 * Every setter marks the object dirty, even when the new value equals the old one.
	 */
	public void setId(long aId) {
		this.m_Id = aId;
		this.m_dirty = true;
	}

	/** Name of the Solaris Zone */
	public String getName() { return this.m_Name; }
	/**
	 * Returns null until a name has been set or read, because the constructor leaves m_Name null.
	 */
	public String toString()
	{
		return this.m_Name;
	}
	/** Name of the Solaris Zone */
	public void setName(String aName) {
		this.m_Name = aName;
		this.m_dirty = true;
	}

	public String getZonePath() { return this.m_ZonePath; }
	public void setZonePath(String aZonePath) {
		this.m_ZonePath = aZonePath;
		this.m_dirty = true;
	}

	public boolean getAutoBoot() { return this.m_AutoBoot; }
	public void setAutoBoot(boolean aAutoBoot) {
		this.m_AutoBoot = aAutoBoot;
		this.m_dirty = true;
	}

	public String getStatus() { return this.m_Status; }
	public void setStatus(String aStatus) {
		this.m_Status = aStatus;
		this.m_dirty = true;
	}

	/** Id of the Storage Configuration this Solaris Zone belongs to. */
	public long getConfigId() { return this.m_ConfigId; }
	public void setConfigId(long aConfigId) {
		this.m_ConfigId = aConfigId;
		this.m_dirty = true;
	}

	/**
	 * m_idFromDB is only initialised in the constructor. m_dirty is set by the setters but not by
	 * readXml.
	 */
	protected boolean m_idFromDB;
	protected boolean m_dirty;

	/**
	 * SolarisZone default ctor
	 */
	public SolarisZone() {
		this.m_Id = 0L;
		this.m_Name = null;
		this.m_ZonePath = null;
		this.m_AutoBoot = false;
		this.m_Status = null;
		this.m_ConfigId = 0L;

		// A new object starts clean, so the constructor defaults do not count as changes.
		this.m_idFromDB = false;
		this.m_dirty = false;

	}

	/**
	 * Build an xml element to represent this object.
	 */
	protected int writeXml(XmlParser xmlParser) 
	{
		// Adds a "SolarisZone" child under the parser's current element, then one child per field
		// in this fixed order. Always returns 0.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("SolarisZone"));

		xmlParser.appendValue(  newElement, new String("Id"), this.m_Id );

		xmlParser.appendValue(  newElement, new String("Name"), this.m_Name );

		xmlParser.appendValue(  newElement, new String("ZonePath"), this.m_ZonePath );

		xmlParser.appendValue(  newElement, new String("AutoBoot"), this.m_AutoBoot );

		xmlParser.appendValue(  newElement, new String("Status"), this.m_Status );

		xmlParser.appendValue(  newElement, new String("ConfigId"), this.m_ConfigId );

		return 0;
	} // writeXml;

	/**
	 * Read in values for this object using the xml element passed in
	 */
	protected int readXml(Element node, XmlParser xmlParser) 
	{
		Element curNode = null;
		List children = null;

		// A null node leaves every field unchanged and still returns 0.
		if( null != node )
		{
			children = node.getChildren();
			Iterator i = children.listIterator();
			while( i.hasNext() )
			{
				curNode = (Element)i.next();

				// Children may come in any order. A field whose child is absent keeps its prior
				// value, and if a name repeats, the last value wins. Values go straight into the
				// fields, so reading never sets m_dirty.
				if(curNode.getName() == "Id")
					this.m_Id = xmlParser.copyNodeValueTolong( curNode );
				else if(curNode.getName() == "Name")
					this.m_Name = xmlParser.copyNodeValueToString( curNode );
				else if(curNode.getName() == "ZonePath")
					this.m_ZonePath = xmlParser.copyNodeValueToString( curNode );
				else if(curNode.getName() == "AutoBoot")
					this.m_AutoBoot = xmlParser.copyNodeValueToboolean( curNode );
				else if(curNode.getName() == "Status")
					this.m_Status = xmlParser.copyNodeValueToString( curNode );
				else if(curNode.getName() == "ConfigId")
					this.m_ConfigId = xmlParser.copyNodeValueTolong( curNode );
				else
					java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}

		return 0;
	} // readXml();

}
