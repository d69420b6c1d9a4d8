/*
 * Holds one AIX subdisk record: it adds a physical volume id and a plex id to the fields it
 * inherits from SubDisk. Each setter sets m_dirty. writeXml turns the record into one AixSubDisk
 * element, and readXml copies values back from such an element's children, matched by child name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AixSubDisk extends SubDisk implements IDbId {
	/**
	 * Each c_ constant below is this table name plus a dot and one column name; for example,
	 * c_Length ends in ".Length".
	 */
	public static final String m_TableName = "BmrDba.BMR_AixSubDisk";
	
	// public variables
	public static final String  c_Id = "BmrDba.BMR_AixSubDisk.Id";
	public static final String  c_MappedFromId = "BmrDba.BMR_AixSubDisk.MappedFromId";
	public static final String  c_Name = "BmrDba.BMR_AixSubDisk.Name";
	public static final String  c_Length = "BmrDba.BMR_AixSubDisk.Length";
	public static final String  c_Offset = "BmrDba.BMR_AixSubDisk.Offset";
	public static final String  c_Encapsulated = "BmrDba.BMR_AixSubDisk.Encapsulated";
	public static final String  c_ColumnIndex = "BmrDba.BMR_AixSubDisk.ColumnIndex";
	public static final String  c_AixPhysicalVolumeId = "BmrDba.BMR_AixSubDisk.AixPhysicalVolumeId";
	public static final String  c_AixPlexId = "BmrDba.BMR_AixSubDisk.AixPlexId";
	

	protected long m_AixPhysicalVolumeId;
	protected long m_AixPlexId;

	/**
	 * Returns value of m_AixPhysicalVolumeId
	 */
	public long getAixPhysicalVolumeId() { return m_AixPhysicalVolumeId; }

	/**
	 * Sets value of m_AixPhysicalVolumeId
	 */
	public void setAixPhysicalVolumeId(long aAixPhysicalVolumeId) {
		// Every setter sets m_dirty, even when the new value equals the old one.
		m_AixPhysicalVolumeId = aAixPhysicalVolumeId;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_AixPlexId
	 */
	public long getAixPlexId() { return m_AixPlexId; }

	/**
	 * Sets value of m_AixPlexId
	 */
	public void setAixPlexId(long aAixPlexId) {
		m_AixPlexId = aAixPlexId;
		 m_dirty=true;
	}

	// protected variables
	

	// True if the id was loaded from DB 
	protected boolean m_idFromDB = false;

	// True if there has been any changes
	protected boolean m_dirty = false;


	/**
	 * Create the output xml
	 */
	protected int writeXml(XmlParser xmlParser) {
		// The element name and child names here must match the names readXml tests for, or a
		// written record will not read back.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AixSubDisk"));

		// The inherited fields are written first, then the two AIX-specific ones. This order only
		// affects output, because readXml matches children by name.
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		xmlParser.appendValue(newElement, new String("Length"), m_Length);
		xmlParser.appendValue(newElement, new String("Offset"), m_Offset);
		xmlParser.appendValue(newElement, new String("Encapsulated"), m_Encapsulated);
		xmlParser.appendValue(newElement, new String("ColumnIndex"), m_ColumnIndex);
		xmlParser.appendValue(newElement, new String("AixPhysicalVolumeId"), m_AixPhysicalVolumeId);
		xmlParser.appendValue(newElement, new String("AixPlexId"), m_AixPlexId);
		
		return 0;
	}

	/**
	 * Read the values from the input xml
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
		Element curNode = null;
		List    children = null;
		// A null node changes nothing and still returns 0, the only value this method returns.
		if(null != node) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			// Each child is tested against the known names in turn, and continue skips the
			// remaining tests once one matches. If a name repeats, the last child wins, and a
			// field with no child keeps its prior value.
			while(i.hasNext() ) {
				curNode = (Element) i.next();
				if( curNode.getName() == "Id" ) {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "MappedFromId" ) {
					m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "Name" ) {
					m_Name = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if( curNode.getName() == "Length" ) {
					m_Length = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "Offset" ) {
					m_Offset = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "Encapsulated" ) {
					m_Encapsulated = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if( curNode.getName() == "ColumnIndex" ) {
					m_ColumnIndex = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if( curNode.getName() == "AixPhysicalVolumeId" ) {
					m_AixPhysicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "AixPlexId" ) {
					m_AixPlexId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				
				// An unmatched child is printed to standard error and skipped rather than ending
				// the read. readXml never sets m_dirty, so loaded values do not count as changes.
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		return 0;
	}

}
