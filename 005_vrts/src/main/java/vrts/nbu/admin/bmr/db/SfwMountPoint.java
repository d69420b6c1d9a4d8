/*
 * Holds one row of the BMR_SfwMountPoint table as a MountPoint subclass, adding two long ids,
 * SfwVolumeId and SfwFileSystemId, and writes or reads it as one SfwMountPoint XML element.
 * Setters store the value and raise this class's m_dirty flag. writeXml and readXml must use the
 * same child names for a written record to read back.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SfwMountPoint extends MountPoint
	implements IDbId {


	public static final String m_TableName = "BmrDba.BMR_SfwMountPoint";

	public static final String	c_SfwVolumeId = m_TableName+".SfwVolumeId";
	public static final String	c_SfwFileSystemId = m_TableName+".SfwFileSystemId";

	/**
	 * c_Id through c_MountFileSystem name columns for fields inherited from MountPoint. Each is
	 * the table name plus the column, e.g. "BmrDba.BMR_SfwMountPoint.Location".
	 */
	public static final String	c_Id = m_TableName+".Id";
	public static final String	c_Location = m_TableName+".Location";
	public static final String	c_DeviceName = m_TableName+".DeviceName";
	public static final String	c_MpMode = m_TableName+".MpMode";
	public static final String	c_Owner = m_TableName+".Owner";
	public static final String	c_TheGroup = m_TableName+".TheGroup";
	public static final String	c_MountFileSystem = m_TableName+".MountFileSystem";

	protected long	m_SfwVolumeId;
	protected long	m_SfwFileSystemId;

	public	long		getSfwVolumeId() {
		return m_SfwVolumeId;
	}
	public	void		setSfwVolumeId(long aSfwVolumeId) {
		m_SfwVolumeId = aSfwVolumeId;
		m_dirty=true;
	}

	public	long		getSfwFileSystemId() {
		return m_SfwFileSystemId;
	}
	public	void		setSfwFileSystemId(long aSfwFileSystemId) {
		m_SfwFileSystemId = aSfwFileSystemId;
		m_dirty=true;
	}

	/**
	 * Both flags start false, and only the two setters here change m_dirty.
	 */
	protected	boolean	m_idFromDB = false;
	protected	boolean	m_dirty = false;

	/**
	 * Adds a new SfwMountPoint child under the parser's current element on every call. It writes
	 * the two ids declared here first, then the inherited fields, and always returns 0.
	 */
	protected	int	writeXml(XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SfwMountPoint"));

		xmlParser.appendValue(newElement, new String("SfwVolumeId"),	m_SfwVolumeId);
		xmlParser.appendValue(newElement, new String("SfwFileSystemId"),	m_SfwFileSystemId);

		xmlParser.appendValue(newElement, new String("Id"),	m_Id);
		xmlParser.appendValue(newElement, new String("Location"),	m_Location);
		xmlParser.appendValue(newElement, new String("DeviceName"),	m_DeviceName);
		xmlParser.appendValue(newElement, new String("MpMode"),	m_MpMode);
		xmlParser.appendValue(newElement, new String("Owner"),	m_Owner);
		xmlParser.appendValue(newElement, new String("TheGroup"),	m_TheGroup);
		xmlParser.appendValue(newElement, new String("MountFileSystem"),	m_MountFileSystem);

		return(0);
	}

	/**
	 * A null node leaves every field as it was. Otherwise each child is matched by name, and
	 * fields with no child keep their old values. Unknown names are printed to standard error and
	 * skipped, and a repeated name overwrites the earlier value. Always returns 0.
	 */
	protected	int	readXml(Element node, XmlParser xmlParser) {
		Element curNode				= null;
		List	children			= null;

		if (null!=node) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while ( i.hasNext() ){
				curNode = (Element)i.next();
				if (curNode.getName() == "SfwVolumeId") {
					m_SfwVolumeId = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "SfwFileSystemId") {
					m_SfwFileSystemId = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "Id") {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "Location") {
					m_Location = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "DeviceName") {
					m_DeviceName = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "MpMode") {
					m_MpMode = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "Owner") {
					m_Owner = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "TheGroup") {
					m_TheGroup = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "MountFileSystem") {
					m_MountFileSystem = xmlParser.copyNodeValueToboolean(curNode);
				} else java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}

		return(0);
	}
}
