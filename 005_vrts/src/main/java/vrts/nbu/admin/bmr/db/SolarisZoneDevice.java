package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Storage Description object, Solaris Zone Device
 */
public class SolarisZoneDevice implements  IDbId {

	/**
	 * Each column constant is this table name plus "." and the column, e.g.
	 * "BmrDba.BMR_SolarisZoneDevice.DMatch".
	 */
	static public final String m_TableName = "BmrDba.BMR_SolarisZoneDevice";
	
	/** Name of the column representing the value returned from getId()*/
	static public final String c_Id = "BmrDba.BMR_SolarisZoneDevice.Id";
	/** Name of the column representing the value returned from getDMatch()*/
	static public final String c_DMatch = "BmrDba.BMR_SolarisZoneDevice.DMatch";
	/** Name of the column representing the value returned from getSolarisZoneId()*/
	static public final String c_SolarisZoneId = "BmrDba.BMR_SolarisZoneDevice.SolarisZoneId";

	protected long m_Id;
	protected String m_DMatch;
	protected long m_SolarisZoneId;

	/** Table key, Unique Id for this Solaris Zone Device */
	public long getId() { return this.m_Id; }
	/**
	 * Setters mark the object dirty unconditionally, even when the value is unchanged.
	 */
	public void setId(long aId) {
		this.m_Id = aId;
		this.m_dirty = true;
	}

	/** Device match string for this Solaris Zone Device */
	public String getDMatch() { return this.m_DMatch; }
	public void setDMatch(String aDMatch) {
		this.m_DMatch = aDMatch;
		this.m_dirty = true;
	}

	/** Id of the Solaris Zone this Solaris Zone Device belongs to. */
	public long getSolarisZoneId() { return this.m_SolarisZoneId; }
	public void setSolarisZoneId(long aSolarisZoneId) {
		this.m_SolarisZoneId = aSolarisZoneId;
		this.m_dirty = true;
	}

	protected boolean m_idFromDB;
	protected boolean m_dirty;

	/**
	 * SolarisZoneDevice default ctor
	 */
	public SolarisZoneDevice() {
		this.m_Id = 0L;
		this.m_DMatch = null;
		this.m_SolarisZoneId = 0L;

		// A new object starts clean, so the constructor defaults do not count as changes.
		this.m_idFromDB = false;
		this.m_dirty = false;

	}

	/**
	 * Build an xml element to represent this object.
	 */
	protected int writeXml(XmlParser xmlParser) 
	{
		// Writes a "SolarisZoneDevice" child under the parser's current element, with Id, DMatch
		// and SolarisZoneId in that order. Always returns 0.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("SolarisZoneDevice"));

		xmlParser.appendValue(  newElement, new String("Id"), this.m_Id );

		xmlParser.appendValue(  newElement, new String("DMatch"), this.m_DMatch );

		xmlParser.appendValue(  newElement, new String("SolarisZoneId"), this.m_SolarisZoneId );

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

				// Unknown children are reported on stderr and skipped. Missing children leave
				// their fields as they were, and a repeated name keeps the last value. Reading
				// does not set m_dirty.
				if(curNode.getName() == "Id")
					this.m_Id = xmlParser.copyNodeValueTolong( curNode );
				else if(curNode.getName() == "DMatch")
					this.m_DMatch = xmlParser.copyNodeValueToString( curNode );
				else if(curNode.getName() == "SolarisZoneId")
					this.m_SolarisZoneId = xmlParser.copyNodeValueTolong( curNode );
				else
					java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}

		return 0;
	} // readXml();

}
