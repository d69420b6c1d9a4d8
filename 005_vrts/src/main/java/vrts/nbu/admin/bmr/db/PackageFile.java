/*
 * Holds one row of the BmrDba.BMR_PackageFile table and moves it to and from XML. Only PackageId
 * is declared here; Id, Path and FileContentId are assigned without local declarations, so they
 * are inherited through FileBase. writeXml emits a "PackageFile" element whose children readXml
 * accepts under the same tag names.
 */
package vrts.nbu.admin.bmr.db;

//------------------------------------------------------------------------
// This class provides access to the BmrDba.BMR_PackageFile table.
//------------------------------------------------------------------------

public class PackageFile extends FileBase implements IDbId {
	/**
	 * The column constants repeat the table name as literal text, so renaming the table means
	 * editing each one.
	 */
	public final static String m_TableName = "BmrDba.BMR_PackageFile";

	// Column Id: PackageId
	public final static String c_PackageId = "BmrDba.BMR_PackageFile.PackageId";

	// Column Id: Id
	public final static String c_Id = "BmrDba.BMR_PackageFile.Id";

	// Column Id: Path
	public final static String c_Path = "BmrDba.BMR_PackageFile.Path";

	// Column Id: FileContentId
	public final static String c_FileContentId = "BmrDba.BMR_PackageFile.FileContentId";

	protected long m_PackageId;

	public long getPackageId() {
		return m_PackageId;
	}

	public void setPackageId(long aPackageId) {
		m_PackageId = aPackageId;
		// Sets the m_dirty declared in this class; readXml assigns fields without touching it.
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Appends the element under the parser's current element and always returns 0. The child order
	 * is PackageId, Id, Path, FileContentId.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		org.jdom.Element newElement;
		newElement = xmlParser.appendElement(xmlParser.getElement(), new String("PackageFile"));
		xmlParser.appendValue(newElement, new String("PackageId"), m_PackageId);
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("Path"), m_Path);
		xmlParser.appendValue(newElement, new String("FileContentId"), m_FileContentId);
		return 0;
	}

	/**
	 * A null node returns 0 and changes nothing. Absent tags keep their prior values, a repeated
	 * tag's last value wins, and unknown names are printed to standard error.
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

			if(curNode.getName() == "PackageId")
			{
				m_PackageId = xmlParser.copyNodeValueTolong(curNode);
			}
			else if(curNode.getName() == "Id")
			{
				m_Id = xmlParser.copyNodeValueTolong(curNode);
			}
			else if(curNode.getName() == "Path")
			{
				m_Path = xmlParser.copyNodeValueToString(curNode);
			}
			else if(curNode.getName() == "FileContentId")
			{
				m_FileContentId = xmlParser.copyNodeValueTolong(curNode);
			}
			else
			{
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		return 0;
	}
}
