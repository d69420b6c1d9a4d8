/*
 * Holds one Windows driver record for the BmrDba.BMR_WindowsDriver table and moves it to and from
 * XML. The column-name constants give the qualified name of each field. The setters store a value
 * and raise m_dirty. writeXml and readXml carry the same fourteen fields under matching tag names.
 * writeXml appends a WindowsDriver element beneath the parser's current element, and readXml walks
 * the children of a given element, assigning each recognized one straight into its field. Type
 * travels as text and is turned back into its int code through DRIVER_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WindowsDriver implements IDbId {

	// constants
	public static final String m_TableName = "BmrDba.BMR_WindowsDriver";

	public static final String c_Id = "BmrDba.BMR_WindowsDriver.Id";

	public static final String c_Name = "BmrDba.BMR_WindowsDriver.Name";

	public static final String c_PnPInstanceId = "BmrDba.BMR_WindowsDriver.PnPInstanceId";

	public static final String c_Version = "BmrDba.BMR_WindowsDriver.Version";

	public static final String c_Description = "BmrDba.BMR_WindowsDriver.Description";

	public static final String c_DriverDate = "BmrDba.BMR_WindowsDriver.DriverDate";

	public static final String c_Type = "BmrDba.BMR_WindowsDriver.Type";

	public static final String c_Architecture = "BmrDba.BMR_WindowsDriver.Architecture";

	public static final String c_BuiltIn = "BmrDba.BMR_WindowsDriver.BuiltIn";

	public static final String c_SlotNumber = "BmrDba.BMR_WindowsDriver.SlotNumber";

	public static final String c_PciBusNumber = "BmrDba.BMR_WindowsDriver.PciBusNumber";

	public static final String c_PciFunctionNumber = "BmrDba.BMR_WindowsDriver.PciFunctionNumber";

	public static final String c_RegistryKeyId = "BmrDba.BMR_WindowsDriver.RegistryKeyId";

	public static final String c_ConfigId = "BmrDba.BMR_WindowsDriver.ConfigId";

	// members
	protected long m_Id;

	protected String m_Name;

	protected String m_PnPInstanceId;

	protected String m_Version;

	protected String m_Description;

	/**
	 * Stored as a long and carried through XML with the long conversions on both sides, so readXml
	 * gives back the same number that writeXml put out.
	 */
	protected long m_DriverDate;

	/**
	 * Int code; in XML it appears as the text DRIVER_TYPE maps it to, so any code written must be
	 * one DRIVER_TYPE can map back in readXml.
	 */
	protected int m_Type;

	protected String m_Architecture;

	protected boolean m_BuiltIn;

	protected int m_SlotNumber;

	protected int m_PciBusNumber;

	protected int m_PciFunctionNumber;

	protected long m_RegistryKeyId;

	/**
	 * Identifier of the owning configuration record, written and read as a long like the other id
	 * fields.
	 */
	protected long m_ConfigId;

	// accessors
	@Override
	public long getId() {
		return m_Id;
	}

	/**
	 * Like every setter here, stores the value and marks the record dirty; readXml does not go
	 * through these setters.
	 */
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
		// Returns the name alone, so a record whose name was never set or read prints as null.
		return m_Name;
	}

	public void setName(final String aName) {
		m_Name = aName;
		m_dirty = true;
	}

	public String getPnPInstanceId() {
		return m_PnPInstanceId;
	}

	public void setPnPInstanceId(final String aPnPInstanceId) {
		m_PnPInstanceId = aPnPInstanceId;
		m_dirty = true;
	}

	public String getVersion() {
		return m_Version;
	}

	public void setVersion(final String aVersion) {
		m_Version = aVersion;
		m_dirty = true;
	}

	public String getDescription() {
		return m_Description;
	}

	public void setDescription(final String aDescription) {
		m_Description = aDescription;
		m_dirty = true;
	}

	public long getDriverDate() {
		return m_DriverDate;
	}

	public void setDriverDate(final long aDriverDate) {
		m_DriverDate = aDriverDate;
		m_dirty = true;
	}

	public int getType() {
		return m_Type;
	}

	public void setType(final int aType) {
		m_Type = aType;
		m_dirty = true;
	}

	public String getArchitecture() {
		return m_Architecture;
	}

	public void setArchitecture(final String aArchitecture) {
		m_Architecture = aArchitecture;
		m_dirty = true;
	}

	public boolean getBuiltIn() {
		return m_BuiltIn;
	}

	public void setBuiltIn(final boolean aBuiltIn) {
		m_BuiltIn = aBuiltIn;
		m_dirty = true;
	}

	public int getSlotNumber() {
		return m_SlotNumber;
	}

	public void setSlotNumber(final int aSlotNumber) {
		m_SlotNumber = aSlotNumber;
		m_dirty = true;
	}

	public int getPciBusNumber() {
		return m_PciBusNumber;
	}

	public void setPciBusNumber(final int aPciBusNumber) {
		m_PciBusNumber = aPciBusNumber;
		m_dirty = true;
	}

	public int getPciFunctionNumber() {
		return m_PciFunctionNumber;
	}

	public void setPciFunctionNumber(final int aPciFunctionNumber) {
		m_PciFunctionNumber = aPciFunctionNumber;
		m_dirty = true;
	}

	public long getRegistryKeyId() {
		return m_RegistryKeyId;
	}

	public void setRegistryKeyId(final long aRegistryKeyId) {
		m_RegistryKeyId = aRegistryKeyId;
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
	 * Starts false and becomes true on any setter call, even when the new value equals the old
	 * one; readXml and writeXml leave it untouched.
	 */
	protected boolean m_dirty = false;

	/**
	 * Appends one WindowsDriver child under the parser's current element, then one value child per
	 * field in a fixed order; the tag names match those readXml looks for.
	 */
	protected int writeXml(final XmlParser xmlParser) {
		final Element newElement = xmlParser.appendElement(
			xmlParser.getElement(),
			new String("WindowsDriver")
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
			new String("PnPInstanceId"),
			m_PnPInstanceId
		);
		xmlParser.appendValue(
			newElement,
			new String("Version"),
			m_Version
		);
		xmlParser.appendValue(
			newElement,
			new String("Description"),
			m_Description
		);
		xmlParser.appendValue(
			newElement,
			new String("DriverDate"),
			m_DriverDate
		);
		// Converts the int code to its text form, so the XML carries a name rather than a bare
		// number.
		xmlParser.appendValue(
			newElement,
			new String("Type"),
			DRIVER_TYPE.getStringVal(m_Type)
		);
		xmlParser.appendValue(
			newElement,
			new String("Architecture"),
			m_Architecture
		);
		xmlParser.appendValue(
			newElement,
			new String("BuiltIn"),
			m_BuiltIn
		);
		xmlParser.appendValue(
			newElement,
			new String("SlotNumber"),
			m_SlotNumber
		);
		xmlParser.appendValue(
			newElement,
			new String("PciBusNumber"),
			m_PciBusNumber
		);
		xmlParser.appendValue(
			newElement,
			new String("PciFunctionNumber"),
			m_PciFunctionNumber
		);
		xmlParser.appendValue(
			newElement,
			new String("RegistryKeyId"),
			m_RegistryKeyId
		);
		xmlParser.appendValue(
			newElement,
			new String("ConfigId"),
			m_ConfigId
		);
		// Always reports 0; no outcome of the appends changes the return value.
		return (0);
	}

	/**
	 * Fills fields from the children of the given element. Fields with no matching child keep
	 * their earlier values, and a repeated tag leaves the last occurrence in place.
	 */
	protected int readXml(final Element node, final XmlParser xmlParser) {
		Element curNode = null;
		List children = null;
		// A null element leaves every field as it was and still returns 0.
		if (null != node) {
			children = node.getChildren();
			final Iterator i = children.listIterator();
			while (i.hasNext()) {
				curNode = (Element) i.next();
				// Tags are tested one after another; on a hit the value is stored and continue
				// skips the remaining tests for that child.
				if (curNode.getName() == "Id") {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "Name") {
					m_Name = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "PnPInstanceId") {
					m_PnPInstanceId = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "Version") {
					m_Version = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "Description")
				{
					m_Description = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "DriverDate") {
					m_DriverDate = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "Type") {
					// Reverses the write-side mapping: the text is read as a String and
					// DRIVER_TYPE turns it back into the int code.
					m_Type = DRIVER_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
					continue;
				}
				if (curNode.getName() == "Architecture") {
					m_Architecture = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if (curNode.getName() == "BuiltIn") {
					m_BuiltIn = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if (curNode.getName() == "SlotNumber") {
					m_SlotNumber = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if (curNode.getName() == "PciBusNumber") {
					m_PciBusNumber = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if (curNode.getName() == "PciFunctionNumber") {
					m_PciFunctionNumber = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if (curNode.getName() == "RegistryKeyId") {
					m_RegistryKeyId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if (curNode.getName() == "ConfigId") {
					m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				// A child matching none of the tags is reported on standard error and skipped, and
				// the loop goes on with the next child.
				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}
		}
		// Returns 0 whether the element was null, empty or full of unknown tags.
		return (0);
	}
}
