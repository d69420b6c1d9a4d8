/*
 * Extends SharedMount with a SharedSolarisVolumeId value and converts all fields to and from a
 * SolarisSharedMount XML element through XmlParser. Every field is copied as a plain typed value:
 * strings for the mount point, block device, FST and option fields, an int for SnapUnmount, and
 * longs for the two ids. Column constants name each column under BmrDba.BMR_SolarisSharedMount.
 * The setter raises this class's m_dirty, while readXml does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class SolarisSharedMount extends SharedMount implements IDbId
{
	public static final String m_TableName = "BmrDba.BMR_SolarisSharedMount";
	public static final java.lang.String c_Id = "BmrDba.BMR_SolarisSharedMount.Id";
	public static final java.lang.String c_MountPoint = "BmrDba.BMR_SolarisSharedMount.MountPoint";
	public static final java.lang.String c_BlockDevice = "BmrDba.BMR_SolarisSharedMount.BlockDevice";
	public static final java.lang.String c_FST = "BmrDba.BMR_SolarisSharedMount.FST";
	public static final java.lang.String c_FsckOpt = "BmrDba.BMR_SolarisSharedMount.FsckOpt";
	public static final java.lang.String c_MountOpt = "BmrDba.BMR_SolarisSharedMount.MountOpt";
	public static final java.lang.String c_SnapUnmount = "BmrDba.BMR_SolarisSharedMount.SnapUnmount";
	public static final java.lang.String c_ClusterResourceId = "BmrDba.BMR_SolarisSharedMount.ClusterResourceId";
	/**
	 * Evaluates to "BmrDba.BMR_SolarisSharedMount.SharedSolarisVolumeId", the same form as the
	 * literal constants above.
	 */
	public static final String c_SharedSolarisVolumeId = m_TableName + ".SharedSolarisVolumeId";
	protected long m_SharedSolarisVolumeId;
	public long getSharedSolarisVolumeId() { return m_SharedSolarisVolumeId; }
	/**
	 * Assigns and sets this class's m_dirty; values loaded by readXml do not raise the flag.
	 */
	public void setSharedSolarisVolumeId(long aSharedSolarisVolumeId) { m_SharedSolarisVolumeId = aSharedSolarisVolumeId; m_dirty = true; }
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	/*
	 * Appends this object's fields as a new child element of the parser's current element.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisSharedMount"));
		// Fields up to ClusterResourceId come from SharedMount; each tag name is the field name
		// without m_, which readXml relies on to match them back.
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("MountPoint"), m_MountPoint);
		xmlParser.appendValue(newElement, new String("BlockDevice"), m_BlockDevice);
		xmlParser.appendValue(newElement, new String("FST"), m_FST);
		xmlParser.appendValue(newElement, new String("FsckOpt"), m_FsckOpt);
		xmlParser.appendValue(newElement, new String("MountOpt"), m_MountOpt);
		// SnapUnmount is written as an int and read back with copyNodeValueToint, so both sides
		// must keep the same type.
		xmlParser.appendValue(newElement, new String("SnapUnmount"), m_SnapUnmount);
		xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
		xmlParser.appendValue(newElement, new String("SharedSolarisVolumeId"), m_SharedSolarisVolumeId);
		return 0;
	}
	/*
	 * Reads this object's fields from the child elements of the given node.
	 */
	protected int readXml(org.jdom.Element node, XmlParser xmlParser)
	{
		org.jdom.Element curNode = null;
		List children = null;
		// A null node returns 0 at once and leaves every field unchanged.
		if (null != node)
			children = node.getChildren();
		else
			return 0;
		Iterator i = children.listIterator();
		// Children are handled in document order; a repeated tag overwrites the earlier value, and
		// a missing one keeps the current value.
		while (i.hasNext())
		{
			curNode = (org.jdom.Element )i.next();
			if(curNode.getName() == "Id")
				m_Id = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "MountPoint")
				m_MountPoint = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "BlockDevice")
				m_BlockDevice = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "FST")
				m_FST = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "FsckOpt")
				m_FsckOpt = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "MountOpt")
				m_MountOpt = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "SnapUnmount")
				m_SnapUnmount = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "ClusterResourceId")
				m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "SharedSolarisVolumeId")
				m_SharedSolarisVolumeId = xmlParser.copyNodeValueTolong(curNode);
			else
			{
				// Unknown names go to standard error and are skipped, and the method still returns
				// 0.
				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}
		}
		return 0;
	}
}
