/*
 * Holds one installed Windows hot fix record for the BmrDba.BMR_WindowsHotFix table and moves its
 * seven fields to and from XML. Setters store a value and raise m_dirty. writeXml appends a
 * WindowsHotFix element under the parser's current element, and readXml reads the children of a
 * given element back into the fields, reporting unknown tags on standard error.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsHotFix implements IDbId {

	// constants
	public static final String m_TableName = "BmrDba.BMR_WindowsHotFix";

	public static final String c_Id = "BmrDba.BMR_WindowsHotFix.Id";

	public static final String c_Name = "BmrDba.BMR_WindowsHotFix.Name";

	public static final String c_Description = "BmrDba.BMR_WindowsHotFix.Description";

	public static final String c_InstallDate = "BmrDba.BMR_WindowsHotFix.InstallDate";

	public static final String c_Required = "BmrDba.BMR_WindowsHotFix.Required";

	public static final String c_FileList = "BmrDba.BMR_WindowsHotFix.FileList";

	public static final String c_ConfigId = "BmrDba.BMR_WindowsHotFix.ConfigId";

	// members
	protected long m_Id;

	protected String m_Name;

	protected String m_Description;

	/**
	 * Stored as a long and carried through XML with the long conversions.
	 */
	protected long m_InstallDate;

	protected boolean m_Required;

	/**
	 * The file list is held as one string; nothing here splits or checks it.
	 */
	protected String m_FileList;

	protected long m_ConfigId;

	// accessors
	@Override
	public long getId() {
		return m_Id;
	}

	@Override
	public void setId(final long aId) {
		m_Id = aId;
		m_dirty = true;
	}

	public String getName() {
		return m_Name;
	}

	@Override
	public String toString() {
		// Returns only the name, which is null until it is set or read.
		return m_Name;
	}

	public void setName(final String aName) {
		m_Name = aName;
		m_dirty = true;
	}

	public String getDescription() {
		return m_Description;
	}

	public void setDescription(final String aDescription) {
		m_Description = aDescription;
		m_dirty = true;
	}

	public long getInstallDate() {
		return m_InstallDate;
	}

	public void setInstallDate(final long aInstallDate) {
		m_InstallDate = aInstallDate;
		m_dirty = true;
	}

	public boolean getRequired() {
		return m_Required;
	}

	public void setRequired(final boolean aRequired) {
		m_Required = aRequired;
		m_dirty = true;
	}

	public String getFileList() {
		return m_FileList;
	}

	public void setFileList(final String aFileList) {
		m_FileList = aFileList;
		m_dirty = true;
	}

	public long getConfigId() {
		return m_ConfigId;
	}

	public void setConfigId(final long aConfigId) {
		m_ConfigId = aConfigId;
		m_dirty = true;
	}

	/**
	 * Starts false, and none of the methods shown here changes it.
	 */
	protected boolean m_idFromDB = false;

	/**
	 * Starts false and is raised by every setter; readXml does not raise it.
	 */
	protected boolean m_dirty = false;

	/**
	 * Writes the seven fields in a fixed order under a new WindowsHotFix element and always
	 * returns 0.
	 */
	protected int writeXml(final XmlParser xmlParser) {
		final Element newElement = xmlParser.appendElement(
			xmlParser.getElement(),
			new String("WindowsHotFix")
		);
		xmlParser.appendValue(
			newElement,
			new String("Id"),
			m_Id
		);
		xmlParser.appendValue(
			newElement,
			new String("Name"),
			m_Name
		);
		xmlParser.appendValue(
			newElement,
			new String("Description"),
			m_Description
		);
		xmlParser.appendValue(
			newElement,
			new String("InstallDate"),
			m_InstallDate
		);
		xmlParser.appendValue(
			newElement,
			new String("Required"),
			m_Required
		);
		xmlParser.appendValue(
			newElement,
			new String("FileList"),
			m_FileList
		);
		xmlParser.appendValue(
			newElement,
			new String("ConfigId"),
			m_ConfigId
		);
		return (0);
	}

	/**
	 * Assigns each recognized child into its field; missing tags keep earlier values, and a
	 * repeated tag leaves the last one.
	 */
	protected int readXml(final Element node, final XmlParser xmlParser) {
		Element curNode = null;
		List children = null;
		if (null != node) {
			children = node.getChildren();
			final Iterator i = children.listIterator();
			while (i.hasNext()) {
				curNode = (Element) i.next();
				if (curNode.getName() == "Id") {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "Name") {
					m_Name = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "Description") {
					m_Description = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "InstallDate") {
					m_InstallDate = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "Required") {
					m_Required = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if (curNode.getName() == "FileList") {
					m_FileList = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "ConfigId") {
					m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				// Unknown tags are reported on standard error and the loop continues.
				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}
		}
		// Returns 0 in every case, including a null element.
		return (0);
	}
}
