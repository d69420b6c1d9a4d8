/*
 * Holds one Linux mount point row: its id, name, mount options, freq and pass numbers, a mount
 * flag and the id of the file system it belongs to. Setters store values and raise m_dirty, while
 * writeXml and readXml carry the same fields to and from a LinuxMountPoint XML element using
 * matching tag names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxMountPoint implements IDbId {
	/**
	 * Table name; each c_ constant is this name plus a dot and one column, and the seven constants
	 * match the seven fields below one to one.
	 */
	public static final String m_TableName = "BmrDba.BMR_LinuxMountPoint";
	
	public static final String c_Id="BmrDba.BMR_LinuxMountPoint.Id";
	public static final String c_Name="BmrDba.BMR_LinuxMountPoint.Name";
	public static final String c_MountOptions="BmrDba.BMR_LinuxMountPoint.MountOptions";
	public static final String c_FsFreq="BmrDba.BMR_LinuxMountPoint.FsFreq";
	public static final String c_FsPassNumber="BmrDba.BMR_LinuxMountPoint.FsPassNumber";
	public static final String c_MountFileSystem="BmrDba.BMR_LinuxMountPoint.MountFileSystem";
	public static final String c_LinuxFileSystemId="BmrDba.BMR_LinuxMountPoint.LinuxFileSystemId";
	
	
	
	protected long m_Id;
	protected String m_Name;	
	protected String m_MountOptions;
	protected int m_FsFreq;
	protected int m_FsPassNumber;
	protected boolean m_MountFileSystem;
	/**
	 * Id of the parent Linux file system row, written under the LinuxFileSystemId tag.
	 */
	protected long m_LinuxFileSystemId;

	@Override
	public long getId() {
		return m_Id;
	}

	/**
	 * Part of IDbId; changing the id also marks the object dirty.
	 */
	@Override
	public void setId(long aId) {
		m_Id = aId;
		m_dirty = true;
	}

	public String getName() {
		return m_Name;
	}
	
	/**
	 * Returns the name alone, so the result is null until a name is set or read.
	 */
	@Override
	public String toString() {
		return m_Name;
	}

	public void setName(String aName) {
		m_Name = aName;
		m_dirty = true;
	}
	
	public String getMountOptions() {
		return m_MountOptions;
	}

	public void setMountOptions(String aMountOptions) {
		m_MountOptions = aMountOptions;
		m_dirty = true;
	}

	public int getFsFreq() {
		return m_FsFreq;
	}

	public void setFsFreq(int aFsFreq) {
		m_FsFreq = aFsFreq;
		m_dirty = true;
	}

	public int getFsPassNumber() {
		return m_FsPassNumber;
	}

	public void setFsPassNumber(int aFsPassNumber) {
		m_FsPassNumber = aFsPassNumber;
		m_dirty = true;
	}

	public boolean getMountFileSystem() {
		return m_MountFileSystem;
	}

	public void setMountFileSystem(boolean aMountFileSystem) {
		m_MountFileSystem = aMountFileSystem;
		m_dirty = true;
	}

	public long getLinuxFileSystemId() {
		return m_LinuxFileSystemId;
	}

	public void setLinuxFileSystemId(long aLinuxFileSystemId) {
		m_LinuxFileSystemId = aLinuxFileSystemId;
		m_dirty=true;
	}

	/**
	 * m_dirty is raised by each setter and is not cleared here; readXml bypasses the setters, so
	 * loading does not mark the object dirty.
	 */
	protected boolean m_idFromDB=false;
	protected boolean m_dirty=false;
	
	/**
	 * Appends a LinuxMountPoint element under the parser's current element, with one child per
	 * field, and returns 0.
	 */
	protected int writeXml(XmlParser xmlParser) {
		Element newElement=xmlParser.appendElement(xmlParser.getElement(),new String("LinuxMountPoint"));
		
		xmlParser.appendValue(newElement, new String("Id"),m_Id);
		xmlParser.appendValue(newElement, new String("Name"),m_Name);
		xmlParser.appendValue(newElement, new String("MountOptions"),m_MountOptions);
		xmlParser.appendValue(newElement, new String("FsFreq"),m_FsFreq);
		xmlParser.appendValue(newElement, new String("FsPassNumber"),m_FsPassNumber);
		xmlParser.appendValue(newElement, new String("MountFileSystem"),m_MountFileSystem);
		xmlParser.appendValue(newElement, new String("LinuxFileSystemId"),m_LinuxFileSystemId);

		return 0;
	}
	
	/**
	 * Assigns each field from the child tag of the same name. A null node returns 0 without
	 * changes, missing tags keep their current values, and unknown tags are printed to standard
	 * error and skipped.
	 */
	protected int readXml(Element node,XmlParser xmlParser) {
		Element curNode=null;
		List children=null;

		if(null==node) {
			return 0;
		}

		children=node.getChildren();
		Iterator i=children.listIterator();
		
		while(i.hasNext()) {
			curNode=(Element)i.next();
			if(curNode.getName()=="Id") {
				m_Id=xmlParser.copyNodeValueTolong(curNode);
			} else if(curNode.getName()=="Name") {
				m_Name=xmlParser.copyNodeValueToString(curNode);
			} else if(curNode.getName()=="MountOptions") {
				m_MountOptions=xmlParser.copyNodeValueToString(curNode);
			} else if(curNode.getName()=="FsFreq") {
				m_FsFreq=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="FsPassNumber") {
				m_FsPassNumber=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="MountFileSystem") {
				m_MountFileSystem=xmlParser.copyNodeValueToboolean(curNode);
			}  else if(curNode.getName()=="LinuxFileSystemId") {
				m_LinuxFileSystemId=xmlParser.copyNodeValueTolong(curNode);
			} else {
				java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
		
		return 0;
	}

}
