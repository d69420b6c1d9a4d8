/*
 * Maps one row of the BmrDba.BMR_SvmSharedMount table to an object and converts it to and from
 * XML. The column constants qualify each column with the table name. The one field declared here,
 * the shared volume key, sits alongside the fields inherited from the parent class. writeXml
 * appends one "SvmSharedMount" element with a child per column, and readXml walks the children of
 * a given element to fill the same fields back in.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SvmSharedMount extends SharedMount implements IDbId
{
	/**
	 * Fully qualified table name, used together with the c_ column constants.
	 */
	static public final String m_TableName="BmrDba.BMR_SvmSharedMount";

	// Column names in BmrDba.BMR_SvmSharedMount
	static public final String c_Id="BmrDba.BMR_SvmSharedMount.Id";
	static public final String c_MountPoint="BmrDba.BMR_SvmSharedMount.MountPoint";
	static public final String c_BlockDevice="BmrDba.BMR_SvmSharedMount.BlockDevice";
	static public final String c_FST="BmrDba.BMR_SvmSharedMount.FST";
	static public final String c_FsckOpt="BmrDba.BMR_SvmSharedMount.FsckOpt";
	static public final String c_MountOpt="BmrDba.BMR_SvmSharedMount.MountOpt";
	static public final String c_SnapUnmount="BmrDba.BMR_SvmSharedMount.SnapUnmount";
	static public final String c_ClusterResourceId="BmrDba.BMR_SvmSharedMount.ClusterResourceId";
	static public final String c_SharedSvmVolumeId="BmrDba.BMR_SvmSharedMount.SharedSvmVolumeId";

	/**
	 * Foreign key to SvmVolume
	 */
	protected long m_SharedSvmVolumeId;
	/**
	 * GetFunction for the Foreign key to SvmVolume
	 */
	 public /*virtual*/ long getSharedSvmVolumeId() { return m_SharedSvmVolumeId; }
	/**
	 * SetFunction for the Foreign key to SvmVolume
	 */
	 public /*virtual*/ void setSharedSvmVolumeId(long aSharedSvmVolumeId) { m_SharedSvmVolumeId = aSharedSvmVolumeId; m_dirty = true; }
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
		// The new element is attached under whatever element the parser currently holds, so the
		// caller must position the parser first; children follow the order of the column
		// constants.
		Element newElement=xmlParser.appendElement(xmlParser.getElement(),new String("SvmSharedMount"));
		xmlParser.appendValue(newElement,new String("Id"),m_Id);
		xmlParser.appendValue(newElement,new String("MountPoint"),m_MountPoint);
		xmlParser.appendValue(newElement,new String("BlockDevice"),m_BlockDevice);
		xmlParser.appendValue(newElement,new String("FST"),m_FST);
		xmlParser.appendValue(newElement,new String("FsckOpt"),m_FsckOpt);
		xmlParser.appendValue(newElement,new String("MountOpt"),m_MountOpt);
		xmlParser.appendValue(newElement,new String("SnapUnmount"),m_SnapUnmount);
		xmlParser.appendValue(newElement,new String("ClusterResourceId"),m_ClusterResourceId);
		xmlParser.appendValue(newElement,new String("SharedSvmVolumeId"),m_SharedSvmVolumeId);
		// The method always returns 0, so a caller cannot detect failure from this value.
		return 0;
	 }

	/**
	 * Parse this class out of the Xml element
	 */
	 protected int readXml(Element node, XmlParser xmlParser)
	 {
		Element curNode=null;
		List children=null;
		// A null node leaves every field untouched and still returns 0.
		if (null != node)
		{
			children = node.getChildren();
			for (Iterator i = children.listIterator(); i.hasNext(); )
			{
				// Each recognised child sets exactly one field and moves on; fields whose tags are
				// absent keep their earlier values, and a later duplicate tag overwrites an
				// earlier one.
				curNode = (Element) i.next();
				if (curNode.getName() == "Id") {m_Id=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "MountPoint") {m_MountPoint=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "BlockDevice") {m_BlockDevice=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "FST") {m_FST=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "FsckOpt") {m_FsckOpt=xmlParser.copyNodeValueToString(curNode);continue;}
				if (curNode.getName() == "MountOpt") {m_MountOpt=xmlParser.copyNodeValueToString(curNode);continue;}
				// SnapUnmount is read as an int, while the id columns are read as longs.
				if (curNode.getName() == "SnapUnmount") {m_SnapUnmount=xmlParser.copyNodeValueToint(curNode);continue;}
				if (curNode.getName() == "ClusterResourceId") {m_ClusterResourceId=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "SharedSvmVolumeId") {m_SharedSvmVolumeId=xmlParser.copyNodeValueTolong(curNode);continue;}
  				// A child matching none of the tags is reported on standard error and otherwise
  				// skipped, so parsing continues.
  				java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
		return 0;
	 }
}
