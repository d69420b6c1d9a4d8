package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Row of table BmrDba.BMR_SvmSoftPartition. Unlike the other Svm classes here it extends nothing,
 * so it declares its own Id and Name. Every setter marks the object dirty, even when the value is
 * unchanged.
 */
public class SvmSoftPartition implements IDbId
{
	static public final String m_TableName="BmrDba.BMR_SvmSoftPartition";

	// Column names in BmrDba.BMR_SvmSoftPartition
	static public final String c_Id="BmrDba.BMR_SvmSoftPartition.Id";
	static public final String c_MappedFromId="BmrDba.BMR_SvmSoftPartition.MappedFromId";
	static public final String c_Name="BmrDba.BMR_SvmSoftPartition.Name";
	static public final String c_SvmPlexId="BmrDba.BMR_SvmSoftPartition.SvmPlexId";

	/**
	 * The OID of the soft partition
	 */
	 protected long m_Id;
	/**
	 * GetFunction for the OID of the soft partition
	 */
	public /*virtual*/ long getId() { return m_Id; }
	/**
	 * SetFunction for the OID of the soft partition
	 */
	public /*virtual*/ void setId(long aId) { m_Id = aId; m_dirty = true; }

	/**
	 * Original Id of the soft partition mapped onto the restored one
	 */
	protected long m_MappedFromId;
	/**
	 * GetFunction Original Id of the soft partition mapped onto the restored one
	 */
	 public /*virtual*/ long getMappedFromId() { return m_MappedFromId; }
	/**
	 * SetFunction for Original Id of the soft partition mapped onto the restored one
	 */
	 public /*virtual*/ void setMappedFromId(long aMappedFromId) { m_MappedFromId = aMappedFromId; m_dirty = true; }

	/**
	 * Name of the soft partition
	 */
	protected String m_Name;
	/**
	 * GetFunction for Name of the soft partition
	 */
	 public /*virtual*/ String getName() { return m_Name; }
	/**
	 * Returns the name as is, which is null until a name is set or read from XML.
	 */
	public String toString() { return m_Name; }
	/**
	 * SetFunction for Name of the soft partition
	 */
	 public /*virtual*/ void setName(String aName) { m_Name = aName; m_dirty = true; }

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
		// Tag names here must match those tested in readXml, or the value is dropped on a round
		// trip.
		Element newElement=xmlParser.appendElement(xmlParser.getElement(),new String("SvmSoftPartition"));
		xmlParser.appendValue(newElement,new String("Id"),m_Id);
		xmlParser.appendValue(newElement,new String("MappedFromId"),m_MappedFromId);
		xmlParser.appendValue(newElement,new String("Name"),m_Name);
		xmlParser.appendValue(newElement,new String("SvmPlexId"),m_SvmPlexId);
		return 0;
	 }

	/**
	 * Parse this class out of the Xml element
	 */
	 protected int readXml(Element node, XmlParser xmlParser)
	 {
		// Fields are assigned directly, so reading leaves m_dirty unchanged. A null node or a
		// missing tag leaves fields as they were, and a repeated tag keeps the later value.
		Element curNode=null;
		List children=null;
		if (null != node)
		{
			children = node.getChildren();
			for (Iterator i = children.listIterator(); i.hasNext(); )
			{
				curNode = (Element) i.next();
				if (curNode.getName() == "Id") {m_Id=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "MappedFromId") {m_MappedFromId=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "Name") {m_Name=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "SvmPlexId") {m_SvmPlexId=xmlParser.copyNodeValueTolong(curNode);continue;}
  				// An unknown child is reported on standard error and skipped. The result is still
  				// 0.
  				java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
		return 0;
	 }
}
