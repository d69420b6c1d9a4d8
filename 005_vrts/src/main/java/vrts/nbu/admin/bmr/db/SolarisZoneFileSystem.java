package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Storage Description object, Solaris Zone File System
 */
public class SolarisZoneFileSystem implements  IDbId {

	/**
	 * Each column constant is this table name plus "." and the column, e.g.
	 * "BmrDba.BMR_SolarisZoneFileSystem.FsOptions".
	 */
	static public final String m_TableName = "BmrDba.BMR_SolarisZoneFileSystem";
	
	/** Name of the column representing the value returned from getId()*/
	static public final String c_Id = "BmrDba.BMR_SolarisZoneFileSystem.Id";
	/** Name of the column representing the value returned from getDir()*/
	static public final String c_Dir = "BmrDba.BMR_SolarisZoneFileSystem.Dir";
	/** Name of the column representing the value returned from getSpecial()*/
	static public final String c_Special = "BmrDba.BMR_SolarisZoneFileSystem.Special";
	/** Name of the column representing the value returned from getRaw()*/
	static public final String c_Raw = "BmrDba.BMR_SolarisZoneFileSystem.Raw";
	/** Name of the column representing the value returned from getType()*/
	static public final String c_Type = "BmrDba.BMR_SolarisZoneFileSystem.Type";
	/** Name of the column representing the value returned from getFsOptions()*/
	static public final String c_FsOptions = "BmrDba.BMR_SolarisZoneFileSystem.FsOptions";
	/** Name of the column representing the value returned from getSolarisZoneId()*/
	static public final String c_SolarisZoneId = "BmrDba.BMR_SolarisZoneFileSystem.SolarisZoneId";

	protected long m_Id;
	protected String m_Dir;
	protected String m_Special;
	protected String m_Raw;
	/**
	 * Stored as an int here, but carried in XML as the FILE_SYSTEM_TYPE string; see writeXml and
	 * readXml.
	 */
	protected int m_Type;
	protected String m_FsOptions;
	protected long m_SolarisZoneId;

	/** Table key, Unique Id for Solaris Zone File System */
	public long getId() { return this.m_Id; }
	public void setId(long aId) {
		// Every setter marks the object dirty, even if the value is unchanged.
		this.m_Id = aId;
		this.m_dirty = true;
	}

	/** The mount point of this File System */
	public String getDir() { return this.m_Dir; }
	public void setDir(String aDir) {
		this.m_Dir = aDir;
		this.m_dirty = true;
	}

	/** The name of the block device for this File System */
	public String getSpecial() { return this.m_Special; }
	public void setSpecial(String aSpecial) {
		this.m_Special = aSpecial;
		this.m_dirty = true;
	}

	/** The name of the raw device for this File System */
	public String getRaw() { return this.m_Raw; }
	public void setRaw(String aRaw) {
		this.m_Raw = aRaw;
		this.m_dirty = true;
	}

	/** File system type, a FILE_SYSTEM_TYPE value */
	public int getType() { return this.m_Type; }
	public void setType(int aType) {
		this.m_Type = aType;
		this.m_dirty = true;
	}

	/** Mount options for this File System */
	public String getFsOptions() { return this.m_FsOptions; }
	public void setFsOptions(String aFsOptions) {
		this.m_FsOptions = aFsOptions;
		this.m_dirty = true;
	}

	/** Id of the Solaris Zone this Solaris Zone File System belongs to. */
	public long getSolarisZoneId() { return this.m_SolarisZoneId; }
	public void setSolarisZoneId(long aSolarisZoneId) {
		this.m_SolarisZoneId = aSolarisZoneId;
		this.m_dirty = true;
	}

	protected boolean m_idFromDB;
	protected boolean m_dirty;

	/**
	 * SolarisZoneFileSystem default ctor
	 */
	public SolarisZoneFileSystem() {
		// Strings start null and Type starts at 0. A new object starts clean, so these defaults do
		// not count as changes.
		this.m_Id = 0L;
		this.m_Dir = null;
		this.m_Special = null;
		this.m_Raw = null;
		this.m_Type = 0;
		this.m_FsOptions = null;
		this.m_SolarisZoneId = 0L;

		this.m_idFromDB = false;
		this.m_dirty = false;

	}

	/**
	 * Build an xml element to represent this object.
	 */
	protected int writeXml(XmlParser xmlParser) 
	{
		// Writes a "SolarisZoneFileSystem" child under the parser's current element, with one
		// child per field in this fixed order. Always returns 0.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("SolarisZoneFileSystem"));

		xmlParser.appendValue(  newElement, new String("Id"), this.m_Id );

		xmlParser.appendValue(  newElement, new String("Dir"), this.m_Dir );

		xmlParser.appendValue(  newElement, new String("Special"), this.m_Special );

		xmlParser.appendValue(  newElement, new String("Raw"), this.m_Raw );

		// Type is written as its FILE_SYSTEM_TYPE string, not as the int, so readXml must convert
		// it back with getIntVal.
		xmlParser.appendValue(  newElement, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(this.m_Type) );

		xmlParser.appendValue(  newElement, new String("FsOptions"), this.m_FsOptions );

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

				// Children are matched by name in any order. An absent child leaves its field
				// unchanged, a repeated name keeps the last value, and any other name is reported
				// on stderr. Reading never sets m_dirty.
				if(curNode.getName() == "Id")
					this.m_Id = xmlParser.copyNodeValueTolong( curNode );
				else if(curNode.getName() == "Dir")
					this.m_Dir = xmlParser.copyNodeValueToString( curNode );
				else if(curNode.getName() == "Special")
					this.m_Special = xmlParser.copyNodeValueToString( curNode );
				else if(curNode.getName() == "Raw")
					this.m_Raw = xmlParser.copyNodeValueToString( curNode );
				else if(curNode.getName() == "Type")
					this.m_Type = FILE_SYSTEM_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
				else if(curNode.getName() == "FsOptions")
					this.m_FsOptions = xmlParser.copyNodeValueToString( curNode );
				else if(curNode.getName() == "SolarisZoneId")
					this.m_SolarisZoneId = xmlParser.copyNodeValueTolong( curNode );
				else
					java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}

		return 0;
	} // readXml();

}
