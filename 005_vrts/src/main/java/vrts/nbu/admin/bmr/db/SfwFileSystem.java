/*
 * Holds one row of the BMR_SfwFileSystem table as a FileSystem subclass and moves it to and from
 * XML. Each column constant joins the table name with a column name. Each setter stores its value
 * and raises this class's m_dirty flag. writeXml emits every field, both its own and inherited
 * ones, as a child of one new element. readXml walks the children of an element and copies each
 * recognised name back into its field. The element names used by writeXml and readXml must stay
 * identical for a written record to read back with the same values.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SfwFileSystem extends FileSystem
	implements IDbId {


	/**
	 * Prefix for every column constant below, so c_Label evaluates to
	 * "BmrDba.BMR_SfwFileSystem.Label".
	 */
	public static final String m_TableName = "BmrDba.BMR_SfwFileSystem";

	public static final String	c_LastKnownState = m_TableName+".LastKnownState";
	public static final String	c_ComponentLength = m_TableName+".ComponentLength";
	public static final String	c_Label = m_TableName+".Label";
	public static final String	c_BmrCompressed = m_TableName+".BmrCompressed";
	public static final String	c_Flags = m_TableName+".Flags";

	/**
	 * From c_Id through c_RestoreFileSystem the constants name fields this class inherits rather
	 * than declares, yet they still carry this table's prefix; c_SfwVolumeId maps to the field
	 * declared below.
	 */
	public static final String	c_Id = m_TableName+".Id";
	public static final String	c_Type = m_TableName+".Type";
	public static final String	c_UnitSize = m_TableName+".UnitSize";
	public static final String	c_BlockSize = m_TableName+".BlockSize";
	public static final String	c_TotalUnits = m_TableName+".TotalUnits";
	public static final String	c_FreeUnits = m_TableName+".FreeUnits";
	public static final String	c_UsedUnits = m_TableName+".UsedUnits";
	public static final String	c_Inodes = m_TableName+".Inodes";
	public static final String	c_LargeFiles = m_TableName+".LargeFiles";
	public static final String	c_Nau = m_TableName+".Nau";
	public static final String	c_VxfsVersion = m_TableName+".VxfsVersion";
	public static final String	c_RestoreFileSystem = m_TableName+".RestoreFileSystem";
	public static final String	c_SfwVolumeId = m_TableName+".SfwVolumeId";

	protected long	m_LastKnownState;
	protected int	m_ComponentLength;
	protected String	m_Label;
	protected boolean	m_BmrCompressed;
	protected long	m_Flags;
	protected long	m_SfwVolumeId;

	public	long		getLastKnownState() {
		return m_LastKnownState;
	}
	/**
	 * Every setter follows this pattern: assign the value, then set m_dirty to record that the
	 * object changed. readXml assigns fields directly and leaves m_dirty as it was.
	 */
	public	void		setLastKnownState(long aLastKnownState) {
		m_LastKnownState = aLastKnownState;
		m_dirty=true;
	}

	public	int		getComponentLength() {
		return m_ComponentLength;
	}
	public	void		setComponentLength(int aComponentLength) {
		m_ComponentLength = aComponentLength;
		m_dirty=true;
	}

	public	String		getLabel() {
		return m_Label;
	}
	public	void		setLabel(String aLabel) {
		m_Label = aLabel;
		m_dirty=true;
	}

	public	boolean		getBmrCompressed() {
		return m_BmrCompressed;
	}
	public	void		setBmrCompressed(boolean aBmrCompressed) {
		m_BmrCompressed = aBmrCompressed;
		m_dirty=true;
	}

	public	long		getFlags() {
		return m_Flags;
	}
	public	void		setFlags(long aFlags) {
		m_Flags = aFlags;
		m_dirty=true;
	}

	public	long		getSfwVolumeId() {
		return m_SfwVolumeId;
	}
	public	void		setSfwVolumeId(long aSfwVolumeId) {
		m_SfwVolumeId = aSfwVolumeId;
		m_dirty=true;
	}

	/**
	 * Both flags start false. Nothing in this class changes m_idFromDB, and only the setters
	 * change m_dirty.
	 */
	protected	boolean	m_idFromDB = false;
	protected	boolean	m_dirty = false;

	/**
	 * Appends a new SfwFileSystem element under the parser's current element, so each call adds
	 * another sibling rather than replacing an earlier one. It then writes one child per field in
	 * a fixed order and always returns 0.
	 */
	protected	int	writeXml(XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SfwFileSystem"));

		xmlParser.appendValue(newElement, new String("LastKnownState"),	m_LastKnownState);
		xmlParser.appendValue(newElement, new String("ComponentLength"),	m_ComponentLength);
		xmlParser.appendValue(newElement, new String("Label"),	m_Label);
		xmlParser.appendValue(newElement, new String("BmrCompressed"),	m_BmrCompressed);
		xmlParser.appendValue(newElement, new String("Flags"),	m_Flags);

		xmlParser.appendValue(newElement, new String("Id"),	m_Id);
		// Type is held as an int but written as text through FILE_SYSTEM_TYPE.getStringVal.
		// readXml reverses this with getIntVal, so the two must agree on the mapping or the code
		// read back differs from the one written.
		xmlParser.appendValue(newElement, new String("Type"),	FILE_SYSTEM_TYPE.getStringVal(m_Type));
		xmlParser.appendValue(newElement, new String("UnitSize"),	m_UnitSize);
		xmlParser.appendValue(newElement, new String("BlockSize"),	m_BlockSize);
		xmlParser.appendValue(newElement, new String("TotalUnits"),	m_TotalUnits);
		xmlParser.appendValue(newElement, new String("FreeUnits"),	m_FreeUnits);
		xmlParser.appendValue(newElement, new String("UsedUnits"),	m_UsedUnits);
		xmlParser.appendValue(newElement, new String("Inodes"),	m_Inodes);
		xmlParser.appendValue(newElement, new String("LargeFiles"),	m_LargeFiles);
		xmlParser.appendValue(newElement, new String("Nau"),	m_Nau);
		xmlParser.appendValue(newElement, new String("VxfsVersion"),	m_VxfsVersion);
		xmlParser.appendValue(newElement, new String("RestoreFileSystem"),	m_RestoreFileSystem);
		xmlParser.appendValue(newElement, new String("SfwVolumeId"),	m_SfwVolumeId);

		return(0);
	}

	/**
	 * Copies values from the children of node into fields. A null node does nothing. A field with
	 * no matching child keeps its current value, and if a name appears twice the later child wins.
	 * Children may come in any order because each one is matched by name. Always returns 0.
	 */
	protected	int	readXml(Element node, XmlParser xmlParser) {
		Element curNode				= null;
		List	children			= null;

		if (null!=node) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			// Each child is tested against the names below in turn. A name not listed is printed
			// to standard error and skipped, so the loop still reads the remaining children.
			while ( i.hasNext() ){
				curNode = (Element)i.next();
				if (curNode.getName() == "LastKnownState") {
					m_LastKnownState = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "ComponentLength") {
					m_ComponentLength = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "Label") {
					m_Label = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "BmrCompressed") {
					m_BmrCompressed = xmlParser.copyNodeValueToboolean(curNode);
				} else if (curNode.getName() == "Flags") {
					m_Flags = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "Id") {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "Type") {
					// The text written by writeXml for Type is turned back into its int code here
					// by FILE_SYSTEM_TYPE.getIntVal.
					m_Type = FILE_SYSTEM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				} else if (curNode.getName() == "UnitSize") {
					m_UnitSize = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "BlockSize") {
					m_BlockSize = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "TotalUnits") {
					m_TotalUnits = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "FreeUnits") {
					m_FreeUnits = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "UsedUnits") {
					m_UsedUnits = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "Inodes") {
					m_Inodes = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "LargeFiles") {
					m_LargeFiles = xmlParser.copyNodeValueToboolean(curNode);
				} else if (curNode.getName() == "Nau") {
					m_Nau = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "VxfsVersion") {
					m_VxfsVersion = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "RestoreFileSystem") {
					m_RestoreFileSystem = xmlParser.copyNodeValueToboolean(curNode);
				} else if (curNode.getName() == "SfwVolumeId") {
					m_SfwVolumeId = xmlParser.copyNodeValueTolong(curNode);
				} else java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}

		return(0);
	}
}
