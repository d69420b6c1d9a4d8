/*
 * Holds one row of the BMR_WindowsResiliencySettings table as plain fields, with qualified table
 * and column names as string constants for code that builds queries. The getters return fields as
 * stored, and every setter stores its value unchecked and sets m_dirty so later code can tell the
 * object has unsaved changes. writeXml and readXml carry the same fields to and from an XML
 * element through an XmlParser. readXml assigns fields directly, so loading from XML leaves
 * m_dirty and m_idFromDB as they were.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The IDbId part of the contract is the getId/setId pair on the long m_Id.
 */
public class WindowsResiliencySettings  implements IDbId {

	// table name
	public static final String m_TableName = "BmrDba.BMR_WindowsResiliencySettings";
	// column names
	public static final String c_Id = "BmrDba.BMR_WindowsResiliencySettings.Id" ;
	/**
	 * Every column constant has the form schema.table.column, while writeXml and readXml use only
	 * the bare column part as the XML element name.
	 */
	public static final String c_Name = "BmrDba.BMR_WindowsResiliencySettings.Name" ;
	public static final String c_Description = "BmrDba.BMR_WindowsResiliencySettings.Description" ;
	public static final String c_NumberOfDataCopiesMin = "BmrDba.BMR_WindowsResiliencySettings.NumberOfDataCopiesMin" ;
	public static final String c_NumberOfDataCopiesMax = "BmrDba.BMR_WindowsResiliencySettings.NumberOfDataCopiesMax" ;
	public static final String c_NumberOfDataCopiesDefault = "BmrDba.BMR_WindowsResiliencySettings.NumberOfDataCopiesDefault" ;
	public static final String c_PhysicalDiskRedundancyMin = "BmrDba.BMR_WindowsResiliencySettings.PhysicalDiskRedundancyMin" ;
	public static final String c_PhysicalDiskRedundancyMax = "BmrDba.BMR_WindowsResiliencySettings.PhysicalDiskRedundancyMax" ;
	public static final String c_PhysicalDiskRedundancyDefault = "BmrDba.BMR_WindowsResiliencySettings.PhysicalDiskRedundancyDefault" ;
	public static final String c_NumberOfColumnsMin = "BmrDba.BMR_WindowsResiliencySettings.NumberOfColumnsMin" ;
	public static final String c_NumberOfColumnsMax = "BmrDba.BMR_WindowsResiliencySettings.NumberOfColumnsMax" ;
	public static final String c_NumberOfColumnsDefault = "BmrDba.BMR_WindowsResiliencySettings.NumberOfColumnsDefault" ;
	public static final String c_InterleaveMin = "BmrDba.BMR_WindowsResiliencySettings.InterleaveMin" ;
	public static final String c_InterleaveMax = "BmrDba.BMR_WindowsResiliencySettings.InterleaveMax" ;
	public static final String c_InterleaveDefault = "BmrDba.BMR_WindowsResiliencySettings.InterleaveDefault" ;
	public static final String c_ParityLayout = "BmrDba.BMR_WindowsResiliencySettings.ParityLayout" ;
	public static final String c_RequestNoSinglePointOfFailure = "BmrDba.BMR_WindowsResiliencySettings.RequestNoSinglePointOfFailure" ;
	public static final String c_WindowsStoragePoolId = "BmrDba.BMR_WindowsResiliencySettings.WindowsStoragePoolId" ;

	// Keep a separate member variable for each column in the table
	protected long m_Id ;

	/**
	 * Also what toString returns, so it is null until a name is set or read.
	 */
	protected String m_Name ;

	protected String m_Description ;

	/**
	 * The data-copies, disk-redundancy and columns values come as Min, Max and Default triples;
	 * nothing here checks that Default lies between Min and Max.
	 */
	protected int m_NumberOfDataCopiesMin ;

	protected int m_NumberOfDataCopiesMax ;

	protected int m_NumberOfDataCopiesDefault ;

	protected int m_PhysicalDiskRedundancyMin ;

	protected int m_PhysicalDiskRedundancyMax ;

	protected int m_PhysicalDiskRedundancyDefault ;

	protected int m_NumberOfColumnsMin ;

	protected int m_NumberOfColumnsMax ;

	protected int m_NumberOfColumnsDefault ;

	/**
	 * The interleave triple is long rather than int, and readXml reads it with the long converter
	 * to match.
	 */
	protected long m_InterleaveMin ;

	protected long m_InterleaveMax ;

	protected long m_InterleaveDefault ;

	/**
	 * Kept as a raw int code; no meaning for its values is fixed in this class.
	 */
	protected int m_ParityLayout ;

	/**
	 * Written through the boolean overload of appendValue and read back with
	 * copyNodeValueToboolean.
	 */
	protected boolean m_RequestNoSinglePointOfFailure ;

	/**
	 * A long id taken from the WindowsStoragePoolId column, read and written with the long
	 * converter like m_Id.
	 */
	protected long m_WindowsStoragePoolId ;


	@Override
	public long getId() {
		return m_Id;
	}
	/**
	 * Changing the id marks the object dirty but leaves m_idFromDB alone.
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
	 * Returns the name directly, so an object with no name prints as null.
	 */
	@Override
	public String toString() {
		return m_Name;
	}
	public void setName(String aName) {
		m_Name = aName;
		m_dirty = true;
	}

	public String getDescription() {
		return m_Description;
	}
	public void setDescription(String aDescription) {
		m_Description = aDescription;
		m_dirty = true;
	}

	public int getNumberOfDataCopiesMin() {
		return m_NumberOfDataCopiesMin;
	}
	public void setNumberOfDataCopiesMin(int aNumberOfDataCopiesMin) {
		m_NumberOfDataCopiesMin = aNumberOfDataCopiesMin;
		m_dirty = true;
	}

	public int getNumberOfDataCopiesMax() {
		return m_NumberOfDataCopiesMax;
	}
	public void setNumberOfDataCopiesMax(int aNumberOfDataCopiesMax) {
		m_NumberOfDataCopiesMax = aNumberOfDataCopiesMax;
		m_dirty = true;
	}

	public int getNumberOfDataCopiesDefault() {
		return m_NumberOfDataCopiesDefault;
	}
	public void setNumberOfDataCopiesDefault(int aNumberOfDataCopiesDefault) {
		m_NumberOfDataCopiesDefault = aNumberOfDataCopiesDefault;
		m_dirty = true;
	}

	public int getPhysicalDiskRedundancyMin() {
		return m_PhysicalDiskRedundancyMin;
	}
	public void setPhysicalDiskRedundancyMin(int aPhysicalDiskRedundancyMin) {
		m_PhysicalDiskRedundancyMin = aPhysicalDiskRedundancyMin;
		m_dirty = true;
	}

	public int getPhysicalDiskRedundancyMax() {
		return m_PhysicalDiskRedundancyMax;
	}
	public void setPhysicalDiskRedundancyMax(int aPhysicalDiskRedundancyMax) {
		m_PhysicalDiskRedundancyMax = aPhysicalDiskRedundancyMax;
		m_dirty = true;
	}

	public int getPhysicalDiskRedundancyDefault() {
		return m_PhysicalDiskRedundancyDefault;
	}
	public void setPhysicalDiskRedundancyDefault(int aPhysicalDiskRedundancyDefault) {
		m_PhysicalDiskRedundancyDefault = aPhysicalDiskRedundancyDefault;
		m_dirty = true;
	}

	public int getNumberOfColumnsMin() {
		return m_NumberOfColumnsMin;
	}
	public void setNumberOfColumnsMin(int aNumberOfColumnsMin) {
		m_NumberOfColumnsMin = aNumberOfColumnsMin;
		m_dirty = true;
	}

	public int getNumberOfColumnsMax() {
		return m_NumberOfColumnsMax;
	}
	public void setNumberOfColumnsMax(int aNumberOfColumnsMax) {
		m_NumberOfColumnsMax = aNumberOfColumnsMax;
		m_dirty = true;
	}

	public int getNumberOfColumnsDefault() {
		return m_NumberOfColumnsDefault;
	}
	public void setNumberOfColumnsDefault(int aNumberOfColumnsDefault) {
		m_NumberOfColumnsDefault = aNumberOfColumnsDefault;
		m_dirty = true;
	}

	public long getInterleaveMin() {
		return m_InterleaveMin;
	}
	public void setInterleaveMin(long aInterleaveMin) {
		m_InterleaveMin = aInterleaveMin;
		m_dirty = true;
	}

	public long getInterleaveMax() {
		return m_InterleaveMax;
	}
	public void setInterleaveMax(long aInterleaveMax) {
		m_InterleaveMax = aInterleaveMax;
		m_dirty = true;
	}

	public long getInterleaveDefault() {
		return m_InterleaveDefault;
	}
	public void setInterleaveDefault(long aInterleaveDefault) {
		m_InterleaveDefault = aInterleaveDefault;
		m_dirty = true;
	}

	public int getParityLayout() {
		return m_ParityLayout;
	}
	public void setParityLayout(int aParityLayout) {
		m_ParityLayout = aParityLayout;
		m_dirty = true;
	}

	public boolean getRequestNoSinglePointOfFailure() {
		return m_RequestNoSinglePointOfFailure;
	}
	public void setRequestNoSinglePointOfFailure(boolean aRequestNoSinglePointOfFailure) {
		m_RequestNoSinglePointOfFailure = aRequestNoSinglePointOfFailure;
		m_dirty = true;
	}

	public long getWindowsStoragePoolId() {
		return m_WindowsStoragePoolId;
	}
	public void setWindowsStoragePoolId(long aWindowsStoragePoolId) {
		m_WindowsStoragePoolId = aWindowsStoragePoolId;
		m_dirty = true;
	}


	// If set, the object was read from the database. If not, the object was newly created
	protected boolean m_idFromDB = false;

	// If set, there are changes in the object that have not been writen to the database.
	protected boolean m_dirty = false;



	/**
	 * Appends one WindowsResiliencySettings element under the parser's current element and fills
	 * it with one child per column. For example, a name of Mirror becomes a Name child with that
	 * text.
	 */
	protected int writeXml(XmlParser xmlParser) {
		// The new element hangs under xmlParser.getElement(), so the caller must have positioned
		// the parser on the intended parent first.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsResiliencySettings"));
		// Children are appended in column order, each named by the bare column name that readXml
		// tests for.
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		xmlParser.appendValue(newElement, new String("Description"), m_Description);
		xmlParser.appendValue(newElement, new String("NumberOfDataCopiesMin"), m_NumberOfDataCopiesMin);
		xmlParser.appendValue(newElement, new String("NumberOfDataCopiesMax"), m_NumberOfDataCopiesMax);
		xmlParser.appendValue(newElement, new String("NumberOfDataCopiesDefault"), m_NumberOfDataCopiesDefault);
		xmlParser.appendValue(newElement, new String("PhysicalDiskRedundancyMin"), m_PhysicalDiskRedundancyMin);
		xmlParser.appendValue(newElement, new String("PhysicalDiskRedundancyMax"), m_PhysicalDiskRedundancyMax);
		xmlParser.appendValue(newElement, new String("PhysicalDiskRedundancyDefault"), m_PhysicalDiskRedundancyDefault);
		xmlParser.appendValue(newElement, new String("NumberOfColumnsMin"), m_NumberOfColumnsMin);
		xmlParser.appendValue(newElement, new String("NumberOfColumnsMax"), m_NumberOfColumnsMax);
		xmlParser.appendValue(newElement, new String("NumberOfColumnsDefault"), m_NumberOfColumnsDefault);
		xmlParser.appendValue(newElement, new String("InterleaveMin"), m_InterleaveMin);
		xmlParser.appendValue(newElement, new String("InterleaveMax"), m_InterleaveMax);
		xmlParser.appendValue(newElement, new String("InterleaveDefault"), m_InterleaveDefault);
		xmlParser.appendValue(newElement, new String("ParityLayout"), m_ParityLayout);
		// The boolean flag goes through its own appendValue overload, like the int and long
		// fields.
		xmlParser.appendValue(newElement, new String("RequestNoSinglePointOfFailure"), m_RequestNoSinglePointOfFailure);
		xmlParser.appendValue(newElement, new String("WindowsStoragePoolId"), m_WindowsStoragePoolId);
		// Always returns 0 in the shown code.
		return 0;
	}

	/**
	 * Fills the fields from the children of node, the counterpart of writeXml.
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
		Element curNode= null;
		List children=null;
		// With a null node nothing is read, every field keeps its prior value, and 0 is still
		// returned.
		if( null != node ) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while (i.hasNext()) {
				curNode= (Element) i.next();

				// Each child is tested against the names writeXml uses, and the matching field is
				// set through the converter for its type: long, String, int or boolean.
				if ( curNode.getName() == "Id" ) {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				} else if ( curNode.getName() == "Name" ) {
					m_Name = xmlParser.copyNodeValueToString(curNode);
				} else if ( curNode.getName() == "Description" ) {
					m_Description = xmlParser.copyNodeValueToString(curNode);
				} else if ( curNode.getName() == "NumberOfDataCopiesMin" ) {
					m_NumberOfDataCopiesMin = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "NumberOfDataCopiesMax" ) {
					m_NumberOfDataCopiesMax = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "NumberOfDataCopiesDefault" ) {
					m_NumberOfDataCopiesDefault = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "PhysicalDiskRedundancyMin" ) {
					m_PhysicalDiskRedundancyMin = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "PhysicalDiskRedundancyMax" ) {
					m_PhysicalDiskRedundancyMax = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "PhysicalDiskRedundancyDefault" ) {
					m_PhysicalDiskRedundancyDefault = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "NumberOfColumnsMin" ) {
					m_NumberOfColumnsMin = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "NumberOfColumnsMax" ) {
					m_NumberOfColumnsMax = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "NumberOfColumnsDefault" ) {
					m_NumberOfColumnsDefault = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "InterleaveMin" ) {
					m_InterleaveMin = xmlParser.copyNodeValueTolong(curNode);
				} else if ( curNode.getName() == "InterleaveMax" ) {
					m_InterleaveMax = xmlParser.copyNodeValueTolong(curNode);
				} else if ( curNode.getName() == "InterleaveDefault" ) {
					m_InterleaveDefault = xmlParser.copyNodeValueTolong(curNode);
				} else if ( curNode.getName() == "ParityLayout" ) {
					m_ParityLayout = xmlParser.copyNodeValueToint(curNode);
				} else if ( curNode.getName() == "RequestNoSinglePointOfFailure" ) {
					m_RequestNoSinglePointOfFailure = xmlParser.copyNodeValueToboolean(curNode);
				} else if ( curNode.getName() == "WindowsStoragePoolId" ) {
					m_WindowsStoragePoolId = xmlParser.copyNodeValueTolong(curNode);
				} else {
					// A child matching none of the tested names is printed to standard error and
					// skipped, and the loop goes on with the next child.
					java.lang.System.err.println("Unknown node type " + curNode.getName());
				}
			}
		}
		// Always returns 0, whatever was read or skipped.
		return 0 ;
	}
}
