package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Row of table BmrDba.BMR_SvmMountPoint. It adds the foreign keys to SvmVolume and SvmFileSystem
 * to the fields it inherits from MountPoint. Every setter marks the object dirty, even when the
 * new value equals the old one.
 */
public class SvmMountPoint extends MountPoint implements IDbId
{
	static public final String m_TableName="BmrDba.BMR_SvmMountPoint";

	// Column names in BmrDba.BMR_SvmMountPoint
	static public final String c_SvmVolumeId="BmrDba.BMR_SvmMountPoint.SvmVolumeId";
	static public final String c_SvmFileSystemId="BmrDba.BMR_SvmMountPoint.SvmFileSystemId";
	static public final String c_Id="BmrDba.BMR_SvmMountPoint.Id";
	static public final String c_Location="BmrDba.BMR_SvmMountPoint.Location";
	static public final String c_DeviceName="BmrDba.BMR_SvmMountPoint.DeviceName";
	static public final String c_MpMode="BmrDba.BMR_SvmMountPoint.MpMode";
	static public final String c_Owner="BmrDba.BMR_SvmMountPoint.Owner";
	static public final String c_TheGroup="BmrDba.BMR_SvmMountPoint.TheGroup";
	static public final String c_MountFileSystem="BmrDba.BMR_SvmMountPoint.MountFileSystem";

	/**
	 * Foreign key to SvmVolume
	 */
	protected long m_SvmVolumeId;
	/**
	 * GetFunction for the Foreign key to SvmVolume
	 */
	 public /*virtual*/ long getSvmVolumeId() { return m_SvmVolumeId; }
	/**
	 * SetFunction for the Foreign key to SvmVolume
	 */
	 public /*virtual*/ void setSvmVolumeId(long aSvmVolumeId) { m_SvmVolumeId = aSvmVolumeId; m_dirty = true; }

	/**
	 * Foreign key to SvmFileSystem
	 */
	protected long m_SvmFileSystemId;
	/**
	 * GetFunction for the Foreign key to SvmFileSystem
	 */
	 public /*virtual*/ long getSvmFileSystemId() { return m_SvmFileSystemId; }
	/**
	 * SetFunction for the Foreign key to SvmFileSystem
	 */
	 public /*virtual*/ void setSvmFileSystemId(long aSvmFileSystemId) { m_SvmFileSystemId = aSvmFileSystemId; m_dirty = true; }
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
		// The element is appended under whatever element the parser currently holds. Tag names
		// written here must match those tested in readXml, or that value is lost on a round trip.
		Element newElement=xmlParser.appendElement(xmlParser.getElement(),new String("SvmMountPoint"));
		xmlParser.appendValue(newElement,new String("SvmVolumeId"),m_SvmVolumeId);
		xmlParser.appendValue(newElement,new String("SvmFileSystemId"),m_SvmFileSystemId);
		xmlParser.appendValue(newElement,new String("Id"),m_Id);
		xmlParser.appendValue(newElement,new String("Location"),m_Location);
		xmlParser.appendValue(newElement,new String("DeviceName"),m_DeviceName);
		xmlParser.appendValue(newElement,new String("MpMode"),m_MpMode);
		xmlParser.appendValue(newElement,new String("Owner"),m_Owner);
		xmlParser.appendValue(newElement,new String("TheGroup"),m_TheGroup);
		xmlParser.appendValue(newElement,new String("MountFileSystem"),m_MountFileSystem);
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
				// Child order does not matter. If a tag appears twice, the later value overwrites
				// the earlier one.
				if (curNode.getName() == "SvmVolumeId") {m_SvmVolumeId=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "SvmFileSystemId") {m_SvmFileSystemId=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "Id") {m_Id=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "Location") {m_Location=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "DeviceName") {m_DeviceName=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "MpMode") {m_MpMode=xmlParser.copyNodeValueToint(curNode);continue;}
				if (curNode.getName() == "Owner") {m_Owner=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "TheGroup") {m_TheGroup=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "MountFileSystem") {m_MountFileSystem=xmlParser.copyNodeValueToboolean(curNode);continue;}
  				// An unknown child is only reported on standard error. Parsing goes on and the
  				// result is still 0.
  				java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
		return 0;
	 }
}
