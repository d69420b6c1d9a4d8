package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Row of table BmrDba.BMR_SvmSubDisk. It links a sub disk by id to a SolarisSlice, an SvmPlex and
 * an SvmSoftPartition. Length, Offset, Name and the other remaining columns come from SubDisk.
 * Every setter marks the object dirty, even when the value is unchanged.
 */
public class SvmSubDisk extends SubDisk implements IDbId
{
	static public final String m_TableName="BmrDba.BMR_SvmSubDisk";

	// Column names in BmrDba.BMR_SvmSubDisk
	static public final String c_HasDatabase="BmrDba.BMR_SvmSubDisk.HasDatabase";
	static public final String c_SolarisSliceId="BmrDba.BMR_SvmSubDisk.SolarisSliceId";
	static public final String c_SvmPlexId="BmrDba.BMR_SvmSubDisk.SvmPlexId";
	static public final String c_Id="BmrDba.BMR_SvmSubDisk.Id";
	static public final String c_MappedFromId="BmrDba.BMR_SvmSubDisk.MappedFromId";
	static public final String c_Name="BmrDba.BMR_SvmSubDisk.Name";
	static public final String c_Length="BmrDba.BMR_SvmSubDisk.Length";
	static public final String c_Offset="BmrDba.BMR_SvmSubDisk.Offset";
	static public final String c_Encapsulated="BmrDba.BMR_SvmSubDisk.Encapsulated";
	static public final String c_ColumnIndex="BmrDba.BMR_SvmSubDisk.ColumnIndex";
	static public final String c_SvmSoftPartitionId="BmrDba.BMR_SvmSubDisk.SvmSoftPartitionId";

	/**
	 * Has Database attached?
	 */
	protected boolean m_HasDatabase;
	/**
	 * GetFunction for Has Database attached?
	 */
	 public /*virtual*/ boolean getHasDatabase() { return m_HasDatabase; }
	/**
	 * SetFunction for Has Database attached?
	 */
	 public /*virtual*/ void setHasDatabase(boolean aHasDatabase) { m_HasDatabase = aHasDatabase; m_dirty = true; }

	/**
	 * Foreign key to SolarisSlice
	 */
	protected long m_SolarisSliceId;
	/**
	 * GetFunction for the Foreign key to SolarisSlice
	 */
	 public /*virtual*/ long getSolarisSliceId() { return m_SolarisSliceId; }
	/**
	 * SetFunction for the Foreign key to SolarisSlice
	 */
	 public /*virtual*/ void setSolarisSliceId(long aSolarisSliceId) { m_SolarisSliceId = aSolarisSliceId; m_dirty = true; }

	/**
	 * Foreign key to SvmPlex
	 */
	protected long m_SvmPlexId;
	/**
	 * GetFunction for the Foreign key to SvmPlex
	 */
	 public /*virtual*/ long getSvmPlexId() { return m_SvmPlexId; }
	/**
	 * SetFunction for the Foreign key to SvmPlex
	 */
	 public /*virtual*/ void setSvmPlexId(long aSvmPlexId) { m_SvmPlexId = aSvmPlexId; m_dirty = true; }

	/**
	 * Foreign key to SvmSoftPartition
	 */
	protected long m_SvmSoftPartitionId;
	/**
	 * GetFunction for the Foreign key to SvmSoftPartition
	 */
	 public /*virtual*/ long getSvmSoftPartitionId() { return m_SvmSoftPartitionId; }
	/**
	 * SetFunction for the Foreign key to SvmSoftPartition
	 */
	 public /*virtual*/ void setSvmSoftPartitionId(long aSvmSoftPartitionId) { m_SvmSoftPartitionId = aSvmSoftPartitionId; m_dirty = true; }
	/**
	 * True, if the OID was loaded from the OID table
	 */
	protected boolean m_idFromDB=false;

	/**
	 * True, if this object was changed (only relevant for Db)
	 */
	protected boolean m_dirty=false;

	/**
	 * Write this class into the Xml element
	 */
	 protected int writeXml(XmlParser xmlParser)
	 {
		// Each tag name must match a test in readXml, or that value is lost on a round trip.
		Element newElement=xmlParser.appendElement(xmlParser.getElement(),new String("SvmSubDisk"));
		// HasDatabase and Encapsulated are written as booleans and read back with
		// copyNodeValueToboolean. Length and Offset travel as longs, and ColumnIndex as an int.
		xmlParser.appendValue(newElement,new String("HasDatabase"),m_HasDatabase);
		xmlParser.appendValue(newElement,new String("SolarisSliceId"),m_SolarisSliceId);
		xmlParser.appendValue(newElement,new String("SvmPlexId"),m_SvmPlexId);
		xmlParser.appendValue(newElement,new String("Id"),m_Id);
		xmlParser.appendValue(newElement,new String("MappedFromId"),m_MappedFromId);
		xmlParser.appendValue(newElement,new String("Name"),m_Name);
		xmlParser.appendValue(newElement,new String("Length"),m_Length);
		xmlParser.appendValue(newElement,new String("Offset"),m_Offset);
		xmlParser.appendValue(newElement,new String("Encapsulated"),m_Encapsulated);
		xmlParser.appendValue(newElement,new String("ColumnIndex"),m_ColumnIndex);
		xmlParser.appendValue(newElement,new String("SvmSoftPartitionId"),m_SvmSoftPartitionId);
		return 0;
	 }

	/**
	 * Parse this class out of the Xml element
	 */
	 protected int readXml(Element node, XmlParser xmlParser)
	 {
		// Fields are assigned directly, not through the setters, so reading never sets m_dirty. A
		// null node reads nothing and still returns 0. A tag missing from the XML leaves its field
		// unchanged.
		Element curNode=null;
		List children=null;
		if (null != node)
		{
			children = node.getChildren();
			for (Iterator i = children.listIterator(); i.hasNext(); )
			{
				curNode = (Element) i.next();
				// Each tag is tested once per child. If a tag is repeated, the later value
				// overwrites the earlier one.
				if (curNode.getName() == "HasDatabase") {m_HasDatabase=xmlParser.copyNodeValueToboolean(curNode);continue;}
				if (curNode.getName() == "SolarisSliceId") {m_SolarisSliceId=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "SvmPlexId") {m_SvmPlexId=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "Id") {m_Id=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "MappedFromId") {m_MappedFromId=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "Name") {m_Name=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "Length") {m_Length=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "Offset") {m_Offset=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "Encapsulated") {m_Encapsulated=xmlParser.copyNodeValueToboolean(curNode);continue;}
				if (curNode.getName() == "ColumnIndex") {m_ColumnIndex=xmlParser.copyNodeValueToint(curNode);continue;}
				if (curNode.getName() == "SvmSoftPartitionId") {m_SvmSoftPartitionId=xmlParser.copyNodeValueTolong(curNode);continue;}
  				// An unknown child is only reported on standard error. Parsing continues and the
  				// result stays 0.
  				java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
		return 0;
	 }
}
