/*
 * Holds one row of the BmrDba.BMR_PackageFileList table, pairing an Id, a FullName and a Type
 * string with a PackageId, and moves it to and from XML. Setters mark the object dirty; readXml
 * fills fields without doing so. writeXml and readXml share the tag names Id, FullName, Type and
 * PackageId.
 */
package vrts.nbu.admin.bmr.db;

//------------------------------------------------------------------------
// This class provides access to the BmrDba.BMR_PackageFileList table.
//------------------------------------------------------------------------

public class PackageFileList implements IDbId {
	/**
	 * The column constants repeat this name as literal text, so a table rename touches each one.
	 */
	public final static String m_TableName = "BmrDba.BMR_PackageFileList";

	// Column Id: Id
	public final static String c_Id = "BmrDba.BMR_PackageFileList.Id";

	// Column Id: FullName
	public final static String c_FullName = "BmrDba.BMR_PackageFileList.FullName";

	// Column Id: Type
	public final static String c_Type = "BmrDba.BMR_PackageFileList.Type";

	// Column Id: PackageId
	public final static String c_PackageId = "BmrDba.BMR_PackageFileList.PackageId";

	protected long m_Id;
	protected String m_FullName;
	/**
	 * Kept as free text: unlike the Type in Package, it is not mapped through PACKAGE_TYPE, so any
	 * string is stored and written unchanged.
	 */
	protected String m_Type;
	/**
	 * Written and read as a long; nothing here checks it against another table.
	 */
	protected long m_PackageId;

	public long getId() {
		return m_Id;
	}

	public void setId(long aId) {
		m_Id = aId;
		m_dirty = true;
	}

	public String getFullName() {
		return m_FullName;
	}

	public void setFullName(String aFullName) {
		m_FullName = aFullName;
		m_dirty = true;
	}

	public String getType() {
		return m_Type;
	}

	public void setType(String aType) {
		m_Type = aType;
		m_dirty = true;
	}

	public long getPackageId() {
		return m_PackageId;
	}

	public void setPackageId(long aPackageId) {
		m_PackageId = aPackageId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Appends a "PackageFileList" element under the parser's current element and always returns 0
	 * without clearing m_dirty.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		org.jdom.Element newElement;
		newElement = xmlParser.appendElement(xmlParser.getElement(), new String("PackageFileList"));
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("FullName"), m_FullName);
		xmlParser.appendValue(newElement, new String("Type"), m_Type);
		xmlParser.appendValue(newElement, new String("PackageId"), m_PackageId);
		return 0;
	}

	/**
	 * A null node leaves every field unchanged. Missing tags keep their old values, a repeated
	 * tag's last value wins, and unknown names go to standard error.
	 */
	protected int readXml(org.jdom.Element node, XmlParser xmlParser)
	{
		org.jdom.Element curNode = null;
		java.util.List children = null;
		java.util.Iterator i = null;
		if(null == node)
		{
			return 0;
		}
		children = node.getChildren();
		i = children.listIterator();
		while(i.hasNext())
		{
			curNode = (org.jdom.Element)i.next();

			if(curNode.getName() == "Id")
			{
				m_Id = xmlParser.copyNodeValueTolong(curNode);
			}
			else if(curNode.getName() == "FullName")
			{
				m_FullName = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "Type")
			{
				m_Type = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "PackageId")
			{
				m_PackageId = xmlParser.copyNodeValueTolong(curNode);
			}
			else
			{
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		return 0;
	}
}
