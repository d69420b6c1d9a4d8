package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * One row of BmrDba.BMR_WindowsServicePack, holding a boot server Id and a package Id as plain
 * numbers. Setters mark the object dirty. readXml assigns fields directly and does not.
 */
public class WindowsServicePack  implements IDbId {

	// table name
	public static final String m_TableName = "BmrDba.BMR_WindowsServicePack";
	// column names
	public static final String c_Id = "BmrDba.BMR_WindowsServicePack.Id" ;
	public static final String c_BootServerId = "BmrDba.BMR_WindowsServicePack.BootServerId" ;
	public static final String c_PackageId = "BmrDba.BMR_WindowsServicePack.PackageId" ;

	// Keep a separate member variable for each column in the table
	protected long m_Id ;

	protected long m_BootServerId ;

	protected long m_PackageId ;


	@Override
	public long getId() {
		return m_Id;
	}
	@Override
	public void setId(long aId) {
		m_Id = aId;
		m_dirty = true;
	}

	public long getBootServerId() {
		return m_BootServerId;
	}
	public void setBootServerId(long aBootServerId) {
		m_BootServerId = aBootServerId;
		m_dirty = true;
	}

	public long getPackageId() {
		return m_PackageId;
	}
	public void setPackageId(long aPackageId) {
		m_PackageId = aPackageId;
		m_dirty = true;
	}


	// If set, the object was read from the database. If not, the object was newly created
	protected boolean m_idFromDB = false;

	// If set, there are changes in the object that have not been writen to the database.
	protected boolean m_dirty = false;



	/**
	 * Writes the three columns under a WindowsServicePack element. The child names must match
	 * those readXml checks. Always returns 0.
	 */
	protected int writeXml(XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsServicePack"));
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("BootServerId"), m_BootServerId);
		xmlParser.appendValue(newElement, new String("PackageId"), m_PackageId);
		return 0;
	}

	/**
	 * A null node or a missing child leaves fields unchanged, and a repeated child overwrites the
	 * earlier value. Unknown children are reported on standard error and skipped.
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
		Element curNode= null;
		List children=null;
		if( null != node ) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while (i.hasNext()) {
				curNode= (Element) i.next();

				if ( curNode.getName() == "Id" ) {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				} else if ( curNode.getName() == "BootServerId" ) {
					m_BootServerId = xmlParser.copyNodeValueTolong(curNode);
				} else if ( curNode.getName() == "PackageId" ) {
					m_PackageId = xmlParser.copyNodeValueTolong(curNode);
				} else {
					java.lang.System.err.println("Unknown node type " + curNode.getName());
				}
			}
		}
		return 0 ;
	}
}
