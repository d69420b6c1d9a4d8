/*
 * Holds one row of the BMR_SfwSharedMount table as a SharedMount subclass with one added long,
 * SharedSfwVolumeId, and writes or reads it as one SfwSharedMount XML element. Every other column
 * maps to an inherited field. Child names must match between writeXml and readXml for a written
 * record to read back.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SfwSharedMount extends SharedMount
	implements IDbId {


	public static final String m_TableName = "BmrDba.BMR_SfwSharedMount";

	/**
	 * Every constant is the table name plus a column, e.g. c_FST is
	 * "BmrDba.BMR_SfwSharedMount.FST". Only c_SharedSfwVolumeId has a field declared in this
	 * class.
	 */
	public static final String	c_Id = m_TableName+".Id";
	public static final String	c_MountPoint = m_TableName+".MountPoint";
	public static final String	c_BlockDevice = m_TableName+".BlockDevice";
	public static final String	c_FST = m_TableName+".FST";
	public static final String	c_FsckOpt = m_TableName+".FsckOpt";
	public static final String	c_MountOpt = m_TableName+".MountOpt";
	public static final String	c_SnapUnmount = m_TableName+".SnapUnmount";
	public static final String	c_ClusterResourceId = m_TableName+".ClusterResourceId";
	public static final String	c_SharedSfwVolumeId = m_TableName+".SharedSfwVolumeId";

	protected long	m_SharedSfwVolumeId;

	public	long		getSharedSfwVolumeId() {
		return m_SharedSfwVolumeId;
	}
	/**
	 * The only setter in this class. It raises this class's m_dirty flag, which starts false and
	 * is not touched by readXml.
	 */
	public	void		setSharedSfwVolumeId(long aSharedSfwVolumeId) {
		m_SharedSfwVolumeId = aSharedSfwVolumeId;
		m_dirty=true;
	}

	protected	boolean	m_idFromDB = false;
	protected	boolean	m_dirty = false;

	/**
	 * Adds a new SfwSharedMount element under the parser's current element on each call, writes
	 * the inherited fields and then SharedSfwVolumeId, and always returns 0.
	 */
	protected	int	writeXml(XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SfwSharedMount"));

		xmlParser.appendValue(newElement, new String("Id"),	m_Id);
		xmlParser.appendValue(newElement, new String("MountPoint"),	m_MountPoint);
		xmlParser.appendValue(newElement, new String("BlockDevice"),	m_BlockDevice);
		xmlParser.appendValue(newElement, new String("FST"),	m_FST);
		xmlParser.appendValue(newElement, new String("FsckOpt"),	m_FsckOpt);
		xmlParser.appendValue(newElement, new String("MountOpt"),	m_MountOpt);
		xmlParser.appendValue(newElement, new String("SnapUnmount"),	m_SnapUnmount);
		xmlParser.appendValue(newElement, new String("ClusterResourceId"),	m_ClusterResourceId);
		xmlParser.appendValue(newElement, new String("SharedSfwVolumeId"),	m_SharedSfwVolumeId);

		return(0);
	}

	/**
	 * Copies values from the children of node, matched by name in any order. A null node does
	 * nothing, and missing names leave fields unchanged. Unknown names are printed to standard
	 * error and skipped, and a duplicate name keeps the last value read. Always returns 0.
	 */
	protected	int	readXml(Element node, XmlParser xmlParser) {
		Element curNode				= null;
		List	children			= null;

		if (null!=node) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while ( i.hasNext() ){
				curNode = (Element)i.next();
				if (curNode.getName() == "Id") {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "MountPoint") {
					m_MountPoint = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "BlockDevice") {
					m_BlockDevice = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "FST") {
					m_FST = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "FsckOpt") {
					m_FsckOpt = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "MountOpt") {
					m_MountOpt = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "SnapUnmount") {
					m_SnapUnmount = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "ClusterResourceId") {
					m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "SharedSfwVolumeId") {
					m_SharedSfwVolumeId = xmlParser.copyNodeValueTolong(curNode);
				} else java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}

		return(0);
	}
}
