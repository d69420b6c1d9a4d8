/*
 * Holds one row of the BMR_WindowsSharedMount table. It adds only the SharedWindowsVolumeId column
 * to the mount columns it inherits from SharedMount. Setting that column marks the object dirty.
 * writeXml and readXml override the SharedMount versions so the XML element is named
 * WindowsSharedMount and carries the inherited fields plus the new one.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsSharedMount extends SharedMount  implements IDbId {

	// table name
	public static final String m_TableName = "BmrDba.BMR_WindowsSharedMount";
	// column names
	public static final String c_Id = "BmrDba.BMR_WindowsSharedMount.Id" ;
	public static final String c_MountPoint = "BmrDba.BMR_WindowsSharedMount.MountPoint" ;
	public static final String c_BlockDevice = "BmrDba.BMR_WindowsSharedMount.BlockDevice" ;
	public static final String c_FST = "BmrDba.BMR_WindowsSharedMount.FST" ;
	public static final String c_FsckOpt = "BmrDba.BMR_WindowsSharedMount.FsckOpt" ;
	public static final String c_MountOpt = "BmrDba.BMR_WindowsSharedMount.MountOpt" ;
	public static final String c_SnapUnmount = "BmrDba.BMR_WindowsSharedMount.SnapUnmount" ;
	public static final String c_ClusterResourceId = "BmrDba.BMR_WindowsSharedMount.ClusterResourceId" ;
	public static final String c_SharedWindowsVolumeId = "BmrDba.BMR_WindowsSharedMount.SharedWindowsVolumeId" ;

	// Keep a separate member variable for each column in the table
	protected long m_SharedWindowsVolumeId ;


	/**
	 * The only column this class adds to those from SharedMount.
	 */
	public long getSharedWindowsVolumeId() {
		return m_SharedWindowsVolumeId;
	}
	/**
	 * Like the other setters, it stores the value unchecked and sets m_dirty.
	 */
	public void setSharedWindowsVolumeId(long aSharedWindowsVolumeId) {
		m_SharedWindowsVolumeId = aSharedWindowsVolumeId;
		m_dirty = true;
	}


	// If set, the object was read from the database. If not, the object was newly created
	protected boolean m_idFromDB = false;

	// If set, there are changes in the object that have not been writen to the database.
	protected boolean m_dirty = false;



	@Override
	protected int writeXml(XmlParser xmlParser) {
		// The inherited fields such as m_Id and m_MountPoint are not declared here and come from
		// SharedMount. This method writes all of them and then SharedWindowsVolumeId as the last
		// child.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsSharedMount"));
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("MountPoint"), m_MountPoint);
		xmlParser.appendValue(newElement, new String("BlockDevice"), m_BlockDevice);
		xmlParser.appendValue(newElement, new String("FST"), m_FST);
		xmlParser.appendValue(newElement, new String("FsckOpt"), m_FsckOpt);
		xmlParser.appendValue(newElement, new String("MountOpt"), m_MountOpt);
		xmlParser.appendValue(newElement, new String("SnapUnmount"), m_SnapUnmount);
		xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
		xmlParser.appendValue(newElement, new String("SharedWindowsVolumeId"), m_SharedWindowsVolumeId);
		return 0;
	}

	@Override
	protected int readXml(Element node, XmlParser xmlParser) {
		Element curNode= null;
		List children=null;
		// A null node reads nothing and returns 0.
		if( null != node ) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while (i.hasNext()) {
				curNode= (Element) i.next();

				// Each child name is tested against the names writeXml emits. SnapUnmount is read
				// as int, the two ids as long and the rest as String.
				if ( curNode.getName() == "Id" ) {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				} else if ( curNode.getName() == "MountPoint" ) {
					m_MountPoint = xmlParser.copyNodeValueToString(curNode);
				} else if ( curNode.getName() == "BlockDevice" ) {
					m_BlockDevice = xmlParser.copyNodeValueToString(curNode);
				} else if ( curNode.getName() == "FST" ) {
					m_FST = xmlParser.copyNodeValueToString(curNode);
				} else if ( curNode.getName() == "FsckOpt" ) {
					m_FsckOpt = xmlParser.copyNodeValueToString(curNode);
				} else if ( curNode.getName() == "MountOpt" ) {
					m_MountOpt = xmlParser.copyNodeValueToString(curNode);
				} else if ( curNode.getName() == "SnapUnmount" ) {
					m_SnapUnmount = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "ClusterResourceId" ) {
					m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
				} else if ( curNode.getName() == "SharedWindowsVolumeId" ) {
					m_SharedWindowsVolumeId = xmlParser.copyNodeValueTolong(curNode);
				} else {
					// Children with unrecognised names are reported on standard error and
					// otherwise ignored.
					java.lang.System.err.println("Unknown node type " + curNode.getName());
				}
			}
		}
		// Always returns 0, and neither m_dirty nor m_idFromDB is changed by reading.
		return 0 ;
	}
}
