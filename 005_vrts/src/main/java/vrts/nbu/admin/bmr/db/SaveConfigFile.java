package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

	/**
	 * One saved file of a save configuration, a row of BmrDba.BMR_SaveConfigFile. Id, Path and
	 * FileContentId come from FileBase. This class adds ConfigId and the XML mapping.
	 */
	public class SaveConfigFile extends FileBase implements IDbId {

	/** <b><i>TableName</b></i><br>Full (qualified) table name.*/
	public static final String m_TableName = "BmrDba.BMR_SaveConfigFile";

	/** <b><i>ConfigId</b></i><br>Save Configuration foreign ID.*/
	public static final String c_ConfigId = m_TableName + ".ConfigId";

	/** <b><i>Id</b></i><br>Unique identifier.*/
	public static final String c_Id = m_TableName + ".Id";

	/** <b><i>Path</b></i><br>Resource path.*/
	public static final String c_Path = m_TableName + ".Path";

	/** <b><i>FileContentId</b></i><br>File content ID.*/
	public static final String c_FileContentId = m_TableName + ".FileContentId";


	protected long			m_ConfigId;
	public long getConfigId() {
		return m_ConfigId;
	}

	/**
	 * Marks the object dirty, like every setter here.
	 */
	public void setConfigId(long aConfigId) {
		m_ConfigId = aConfigId;
		m_dirty = true;
	}

	
	/**
	 * <b>m_idFromDB</b> marker. TRUE indicates that this object
	 * was created from an existing DB row, therefore <i>m_Id</i> is
	 * a valid identifier for this DB row.
	 * Initialized with <u>false</u>.
	 */
	protected boolean m_idFromDB = false;


	/** <b><i>dirty</i></b> flag. TRUE indicates that at least one attribute
	 *  of this object was changed since this object was fetched from the DB.
	 */
	protected boolean m_dirty = false;

	/**
	 * Appends one "SaveConfigFile" child holding ConfigId, Id, Path and FileContentId. readXml
	 * accepts these same four names. Always returns 0.
	 */
	@Override
	protected int writeXml(XmlParser xmlParser)
	{
		int result = 0;

		Element node = xmlParser.getElement();
		Element newElement = xmlParser.appendElement(node, new String("SaveConfigFile"));
		xmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("Path"), m_Path);
		xmlParser.appendValue(newElement, new String("FileContentId"), m_FileContentId);

		return result;
	}

	/**
	 * A null node reads nothing. Children may come in any order, and missing ones leave their
	 * fields unchanged. Unknown ones are printed to standard error and skipped. Always returns 0.
	 */
	@Override
	protected int readXml(Element node, XmlParser xmlParser) {
		int ret = 0;
		Element curNode = null;
		List children = null;
		if ( null != node )
		{
			children = node.getChildren();

			Iterator i = children.listIterator();
			while (i.hasNext())
			{

				curNode = (Element) i.next();
				if(curNode.getName() == "ConfigId" ){
				   m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
				   continue;
				}else if(curNode.getName() == "Id" ){
				   m_Id = xmlParser.copyNodeValueTolong(curNode);
				   continue;
				}else if(curNode.getName() == "Path" ){
				   m_Path = xmlParser.copyNodeValueToString(curNode);
				   continue;
				}else if(curNode.getName() == "FileContentId" ){
				   m_FileContentId = xmlParser.copyNodeValueTolong(curNode);
				   continue;
				}

				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}

		}
		return ret;
	}
}
