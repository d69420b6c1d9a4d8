/*
 * Extends FileSystem with Windows-only volume details and maps the combined record to the
 * BmrDba.BMR_WindowsFileSystem table and to XML. The six fields declared here have setters that
 * raise this class's m_dirty. Id, Type, the size counts and the remaining flags are read from and
 * assigned into the inherited fields. writeXml emits all of them under one WindowsFileSystem
 * element, and readXml reverses it, converting Type between text and int through FILE_SYSTEM_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsFileSystem extends FileSystem implements IDbId {

	// constants
	public static final String m_TableName = "BmrDba.BMR_WindowsFileSystem";

	public static final String c_LastKnownState = "BmrDba.BMR_WindowsFileSystem.LastKnownState";

	public static final String c_ComponentLength = "BmrDba.BMR_WindowsFileSystem.ComponentLength";

	public static final String c_Label = "BmrDba.BMR_WindowsFileSystem.Label";

	public static final String c_BmrCompressed = "BmrDba.BMR_WindowsFileSystem.BmrCompressed";

	public static final String c_Flags = "BmrDba.BMR_WindowsFileSystem.Flags";

	/**
	 * From here the constants name columns whose values live in fields inherited from FileSystem
	 * rather than in fields declared in this class.
	 */
	public static final String c_Id = "BmrDba.BMR_WindowsFileSystem.Id";

	public static final String c_Type = "BmrDba.BMR_WindowsFileSystem.Type";

	public static final String c_UnitSize = "BmrDba.BMR_WindowsFileSystem.UnitSize";

	public static final String c_BlockSize = "BmrDba.BMR_WindowsFileSystem.BlockSize";

	public static final String c_TotalUnits = "BmrDba.BMR_WindowsFileSystem.TotalUnits";

	public static final String c_FreeUnits = "BmrDba.BMR_WindowsFileSystem.FreeUnits";

	public static final String c_UsedUnits = "BmrDba.BMR_WindowsFileSystem.UsedUnits";

	public static final String c_Inodes = "BmrDba.BMR_WindowsFileSystem.Inodes";

	public static final String c_LargeFiles = "BmrDba.BMR_WindowsFileSystem.LargeFiles";

	public static final String c_Nau = "BmrDba.BMR_WindowsFileSystem.Nau";

	public static final String c_VxfsVersion = "BmrDba.BMR_WindowsFileSystem.VxfsVersion";

	public static final String c_RestoreFileSystem = "BmrDba.BMR_WindowsFileSystem.RestoreFileSystem";

	public static final String c_WindowsVolumeId = "BmrDba.BMR_WindowsFileSystem.WindowsVolumeId";

	// members
	protected long m_LastKnownState;

	protected int m_ComponentLength;

	protected String m_Label;

	protected boolean m_BmrCompressed;

	/**
	 * Kept as a long and carried whole through XML; no bit within it is read or set here.
	 */
	protected long m_Flags;

	/**
	 * Identifier of the related Windows volume record, written and read as a long.
	 */
	protected long m_WindowsVolumeId;

	// accessors
	public long getLastKnownState() {
		return m_LastKnownState;
	}

	public void setLastKnownState(final long aLastKnownState) {
		m_LastKnownState = aLastKnownState;
		m_dirty = true;
	}

	public int getComponentLength() {
		return m_ComponentLength;
	}

	public void setComponentLength(final int aComponentLength) {
		m_ComponentLength = aComponentLength;
		m_dirty = true;
	}

	public String getLabel() {
		return m_Label;
	}

	public void setLabel(final String aLabel) {
		m_Label = aLabel;
		m_dirty = true;
	}

	public boolean getBmrCompressed() {
		return m_BmrCompressed;
	}

	public void setBmrCompressed(final boolean aBmrCompressed) {
		m_BmrCompressed = aBmrCompressed;
		m_dirty = true;
	}

	public long getFlags() {
		return m_Flags;
	}

	public void setFlags(final long aFlags) {
		m_Flags = aFlags;
		m_dirty = true;
	}

	public long getWindowsVolumeId() {
		return m_WindowsVolumeId;
	}

	public void setWindowsVolumeId(final long aWindowsVolumeId) {
		m_WindowsVolumeId = aWindowsVolumeId;
		m_dirty = true;
	}

	/**
	 * Starts false, and none of the methods shown here changes it.
	 */
	protected boolean m_idFromDB = false;

	/**
	 * The flag the setters in this class raise; it starts false, and readXml assigns fields
	 * directly, so it does not raise it.
	 */
	protected boolean m_dirty = false;

	/**
	 * Adds one WindowsFileSystem element under the parser's current element. It writes the six
	 * fields declared here first, then the inherited ones, each under the tag readXml expects.
	 */
	@Override
	protected int writeXml(final XmlParser xmlParser) {
		final Element newElement = xmlParser.appendElement(
			xmlParser.getElement(),
			new String("WindowsFileSystem")
		);
		xmlParser.appendValue(
			newElement,
			new String("LastKnownState"),
			m_LastKnownState
		);
		xmlParser.appendValue(
			newElement,
			new String("ComponentLength"),
			m_ComponentLength
		);
		xmlParser.appendValue(
			newElement,
			new String("Label"),
			m_Label
		);
		xmlParser.appendValue(
			newElement,
			new String("BmrCompressed"),
			m_BmrCompressed
		);
		xmlParser.appendValue(
			newElement,
			new String("Flags"),
			m_Flags
		);
		// From here on the values come from fields inherited from FileSystem.
		xmlParser.appendValue(
			newElement,
			new String("Id"),
			m_Id
		);
		// Writes the type as the text FILE_SYSTEM_TYPE maps the int code to; readXml maps it back.
		xmlParser.appendValue(
			newElement,
			new String("Type"),
			FILE_SYSTEM_TYPE.getStringVal(m_Type)
		);
		xmlParser.appendValue(
			newElement,
			new String("UnitSize"),
			m_UnitSize
		);
		xmlParser.appendValue(
			newElement,
			new String("BlockSize"),
			m_BlockSize
		);
		xmlParser.appendValue(
			newElement,
			new String("TotalUnits"),
			m_TotalUnits
		);
		xmlParser.appendValue(
			newElement,
			new String("FreeUnits"),
			m_FreeUnits
		);
		xmlParser.appendValue(
			newElement,
			new String("UsedUnits"),
			m_UsedUnits
		);
		xmlParser.appendValue(
			newElement,
			new String("Inodes"),
			m_Inodes
		);
		xmlParser.appendValue(
			newElement,
			new String("LargeFiles"),
			m_LargeFiles
		);
		xmlParser.appendValue(
			newElement,
			new String("Nau"),
			m_Nau
		);
		xmlParser.appendValue(
			newElement,
			new String("VxfsVersion"),
			m_VxfsVersion
		);
		xmlParser.appendValue(
			newElement,
			new String("RestoreFileSystem"),
			m_RestoreFileSystem
		);
		xmlParser.appendValue(
			newElement,
			new String("WindowsVolumeId"),
			m_WindowsVolumeId
		);
		// Always returns 0.
		return (0);
	}

	/**
	 * Sets both declared and inherited fields from the children of the given element; absent tags
	 * leave fields unchanged, and a null element changes nothing.
	 */
	@Override
	protected int readXml(final Element node, final XmlParser xmlParser) {
		Element curNode = null;
		List children = null;
		if (null != node) {
			children = node.getChildren();
			final Iterator i = children.listIterator();
			while (i.hasNext()) {
				curNode = (Element) i.next();
				if (curNode.getName() == "LastKnownState") {
					m_LastKnownState = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "ComponentLength") {
					m_ComponentLength = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if (curNode.getName() == "Label") {
					m_Label = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "BmrCompressed") {
					m_BmrCompressed = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if (curNode.getName() == "Flags") {
					m_Flags = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				// Assigns into the inherited fields directly, so readXml alone fills the whole
				// record, with no call into the superclass.
				if (curNode.getName() == "Id") {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "Type") {
					// The text is turned back into the int code by FILE_SYSTEM_TYPE, mirroring the
					// write side.
					m_Type = FILE_SYSTEM_TYPE.getIntVal(
						xmlParser.copyNodeValueToString(curNode));
					continue;
				}
				if (curNode.getName() == "UnitSize") {
					m_UnitSize = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if (curNode.getName() == "BlockSize") {
					m_BlockSize = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if (curNode.getName() == "TotalUnits") {
					m_TotalUnits = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "FreeUnits") {
					m_FreeUnits = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "UsedUnits") {
					m_UsedUnits = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "Inodes") {
					m_Inodes = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "LargeFiles") {
					m_LargeFiles = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if (curNode.getName() == "Nau") {
					m_Nau = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "VxfsVersion") {
					m_VxfsVersion = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if (curNode.getName() == "RestoreFileSystem") {
					m_RestoreFileSystem = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if (curNode.getName() == "WindowsVolumeId") {
					m_WindowsVolumeId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				// Tags matching none of the checks above are reported on standard error and
				// skipped.
				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}
		}
		// Returns 0 in every case, including a null element.
		return (0);
	}
}
