/*
 * Holds one mount point record with its links to a logical volume and a file system, and moves it
 * to and from XML. The setters for the two link ids raise the dirty flag, while readXml fills
 * fields straight from an element and leaves that flag alone. writeXml emits every field, its own
 * and the inherited ones, as children of one new element, and readXml looks for the same child
 * names, so the two must change together when a field is added.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class HpuxMountPoint extends MountPoint implements IDbId {

	/**
	 * Table name and column names, each column given as the table name, a dot and the column; the
	 * columns match the fields that writeXml emits.
	 */
	static public final String m_TableName = "BmrDba.BMR_HpuxMountPoint";
	static public final String c_HpuxLogicalVolumeId = "BmrDba.BMR_HpuxMountPoint.HpuxLogicalVolumeId";
	static public final String c_HpuxFileSystemId = "BmrDba.BMR_HpuxMountPoint.HpuxFileSystemId";
	static public final String c_Id = "BmrDba.BMR_HpuxMountPoint.Id";
	static public final String c_Location = "BmrDba.BMR_HpuxMountPoint.Location";
	static public final String c_DeviceName = "BmrDba.BMR_HpuxMountPoint.DeviceName";
	static public final String c_MpMode = "BmrDba.BMR_HpuxMountPoint.MpMode";
	static public final String c_Owner = "BmrDba.BMR_HpuxMountPoint.Owner";
	static public final String c_TheGroup = "BmrDba.BMR_HpuxMountPoint.TheGroup";
	static public final String c_MountFileSystem = "BmrDba.BMR_HpuxMountPoint.MountFileSystem";

	protected long m_HpuxLogicalVolumeId;

	public long getHpuxLogicalVolumeId() {
		return m_HpuxLogicalVolumeId;
	}

	/**
	 * Any set marks the object dirty even when the value does not change, e.g. setting 5 over 5
	 * still sets m_dirty to true.
	 */
	public void setHpuxLogicalVolumeId(long aHpuxLogicalVolumeId) {
		m_HpuxLogicalVolumeId = aHpuxLogicalVolumeId;
		m_dirty = true;
	}

	protected long m_HpuxFileSystemId;

	public long getHpuxFileSystemId() {
		return m_HpuxFileSystemId;
	}

	public void setHpuxFileSystemId(long aHpuxFileSystemId) {
		m_HpuxFileSystemId = aHpuxFileSystemId;
		m_dirty = true;
	}

	/**
	 * Both flags start false; only the setters here change m_dirty, and neither XML method touches
	 * either flag.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	//compose xml for this class object
	@Override
	protected int writeXml(XmlParser xmlParser) {
		// The new element is added under the parser's current element, so each call appends
		// another HpuxMountPoint element.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("HpuxMountPoint"));
		xmlParser.appendValue(newElement,new String("HpuxLogicalVolumeId"),m_HpuxLogicalVolumeId);
		xmlParser.appendValue(newElement,new String("HpuxFileSystemId"),m_HpuxFileSystemId);
		xmlParser.appendValue(newElement,new String("Id"),m_Id);
		xmlParser.appendValue(newElement,new String("Location"),m_Location);
		xmlParser.appendValue(newElement,new String("DeviceName"),m_DeviceName);
		xmlParser.appendValue(newElement,new String("MpMode"),m_MpMode);
		xmlParser.appendValue(newElement,new String("Owner"),m_Owner);
		xmlParser.appendValue(newElement,new String("TheGroup"),m_TheGroup);
		xmlParser.appendValue(newElement,new String("MountFileSystem"),m_MountFileSystem);

		return 0;
	}

	//reads this class object from xml
	@Override
	protected int readXml(Element node, XmlParser xmlParser) {
		Element curNode = null;
		List children = null;

		// A null node reads nothing and still returns 0, just like a full read.
		if (null != node) {
			children = node.getChildren();
			// Children may come in any order; a repeated child overwrites the earlier value, and a
			// field with no child keeps its previous value.
			for (Iterator i = children.listIterator();i.hasNext();){
				curNode = (Element)i.next();
				if(curNode.getName() == "HpuxLogicalVolumeId")
				{
					m_HpuxLogicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "HpuxFileSystemId")
				{
					m_HpuxFileSystemId = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "Id")
				{
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "Location")
				{
					m_Location = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "DeviceName")
				{
					m_DeviceName = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "MpMode")
				{
					m_MpMode = xmlParser.copyNodeValueToint(curNode);
				}
				else if(curNode.getName() == "Owner")
				{
					m_Owner = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "TheGroup")
				{
					m_TheGroup = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "MountFileSystem")
				{
					m_MountFileSystem = xmlParser.copyNodeValueToboolean(curNode);
				}
				else {
					// A child none of the tests accept is reported on standard error and skipped,
					// and the loop goes on.
					java.lang.System.err.println("Unknown node type " + curNode.getName());
				}
			}
		}
		return 0;
	}
};
