package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Storage Description object, Solaris Zone Device to Solaris Slice Mapping
 */
public class SolarisZoneDeviceToSolarisSlice implements  IDbId {

	/**
	 * Each column constant is this table name plus "." and the column, e.g.
	 * "BmrDba.BMR_SolarisZoneDeviceToSolarisSlice.SolarisSliceId".
	 */
	static public final String m_TableName = "BmrDba.BMR_SolarisZoneDeviceToSolarisSlice";
	
	static public final String c_Id = "BmrDba.BMR_SolarisZoneDeviceToSolarisSlice.Id";
	static public final String c_SolarisZoneDeviceId = "BmrDba.BMR_SolarisZoneDeviceToSolarisSlice.SolarisZoneDeviceId";
	static public final String c_SolarisSliceId = "BmrDba.BMR_SolarisZoneDeviceToSolarisSlice.SolarisSliceId";

	protected long m_Id;
	protected long m_SolarisZoneDeviceId;
	protected long m_SolarisSliceId;

	/** Table Key, Unique Id for Solaris Zone Device to Solaris Slice mapping */
	public long getId() { return this.m_Id; }
	/** Unique Id for Solaris Zone Device to Solaris Slice mapping */
	public void setId(long aId) {
		// Every setter marks the object dirty, even if the value is unchanged.
		this.m_Id = aId;
		this.m_dirty = true;
	}

	/** Solaris Zone Device Identifier, Foreign Key (Source of key comes from table
	 * SolarisZoneDevice) Identifies the Solaris Zone Device this object describes. */
	public long getSolarisZoneDeviceId() { return this.m_SolarisZoneDeviceId; }
	/** Identifies the Solaris Zone Device this object describes. */
	public void setSolarisZoneDeviceId(long aSolarisZoneDeviceId) {
		this.m_SolarisZoneDeviceId = aSolarisZoneDeviceId;
		this.m_dirty = true;
	}

	/** Solaris Slice Id, Foreign key (Source of key comes from table SolarisSlice)
	 * Identifies the Solaris Slice that is represented by this object. */
	public long getSolarisSliceId() { return this.m_SolarisSliceId; }
	/** Solaris Slice Id, Identifies the Solaris Slice that is represented by this
	 * object. */
	public void setSolarisSliceId(long aSolarisSliceId) {
		this.m_SolarisSliceId = aSolarisSliceId;
		this.m_dirty = true;
	}

	protected boolean m_idFromDB;
	protected boolean m_dirty;

	/**
	 * SolarisZoneDeviceToSolarisSlice default ctor
	 */
	public SolarisZoneDeviceToSolarisSlice() {
		// All three ids start at 0, and the object starts clean and not flagged as having its id
		// from the database.
		this.m_Id = 0L;
		this.m_SolarisZoneDeviceId = 0L;
		this.m_SolarisSliceId = 0L;

		this.m_idFromDB = false;
		this.m_dirty = false;

	}

	/**
	 * Build an xml element to represent this object.
	 */
	protected int writeXml(XmlParser xmlParser) 
	{
		// Emits the element with the three ids as children in this order. Always returns 0.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("SolarisZoneDeviceToSolarisSlice"));

		xmlParser.appendValue(  newElement, new String("Id"), this.m_Id );

		xmlParser.appendValue(  newElement, new String("SolarisZoneDeviceId"), this.m_SolarisZoneDeviceId );

		xmlParser.appendValue(  newElement, new String("SolarisSliceId"), this.m_SolarisSliceId );

		return 0;
	} // writeXml;

	/**
	 * Read in values for this object using the xml element passed in
	 */
	protected int readXml(Element node, XmlParser xmlParser) 
	{
		Element curNode = null;
		List children = null;

		// With a null node nothing is read, and 0 is still returned.
		if( null != node )
		{
			children = node.getChildren();
			Iterator i = children.listIterator();
			while( i.hasNext() )
			{
				curNode = (Element)i.next();

				// Children are matched by name in any order. An absent child leaves its field
				// unchanged, a repeated name keeps the last value, and any other name is reported
				// on stderr. Reading never marks the object dirty.
				if(curNode.getName() == "Id")
					this.m_Id = xmlParser.copyNodeValueTolong( curNode );
				else if(curNode.getName() == "SolarisZoneDeviceId")
					this.m_SolarisZoneDeviceId = xmlParser.copyNodeValueTolong( curNode );
				else if(curNode.getName() == "SolarisSliceId")
					this.m_SolarisSliceId = xmlParser.copyNodeValueTolong( curNode );
				else
					java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}

		return 0;
	} // readXml();

}
