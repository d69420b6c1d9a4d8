/*
 * Holds one row of the BmrDba.BMR_WindowsPhysicalDisk table in memory and converts it to and from
 * XML through an XmlParser. The c_ constants give table-qualified column names, and there is one
 * protected field per column. Each setter stores its argument and raises m_dirty, which records
 * that the object was changed. writeXml appends one WindowsPhysicalDisk element with a child per
 * field, and readXml walks the children of a given element and assigns the matching fields without
 * touching m_dirty. Both methods use the same element names, which are the column names without
 * the table prefix.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * Implements IDbId through getId and setId, which work on m_Id. No constructor is declared, so a
 * new instance starts with every number 0, every boolean false and every String null until a
 * setter or readXml fills it.
 */
public class WindowsPhysicalDisk implements IDbId
{
    /* Field names. */
	public final static String m_TableName = "BmrDba.BMR_WindowsPhysicalDisk";
	/**
	 * Each c_ constant is the table name, a dot and the column name, so c_Id evaluates to
	 * "BmrDba.BMR_WindowsPhysicalDisk.Id". Because they are built only from literals and
	 * m_TableName, they are compile-time constants.
	 */
	public final static String c_Id = m_TableName + '.' + "Id";
	public final static String c_DeviceId = m_TableName + '.' + "DeviceId";
	public final static String c_FriendlyName = m_TableName + '.' + "FriendlyName";
	public final static String c_Usage = m_TableName + '.' + "Usage";
	public final static String c_SupportedUsages = m_TableName + '.' + "SupportedUsages";
	public final static String c_Description = m_TableName + '.' + "Description";
	public final static String c_Manufacturer = m_TableName + '.' + "Manufacturer";
	public final static String c_Model = m_TableName + '.' + "Model";
	public final static String c_SerialNumber = m_TableName + '.' + "SerialNumber";
	public final static String c_PartNumber = m_TableName + '.' + "PartNumber";
	public final static String c_FirmwareVersion = m_TableName + '.' + "FirmwareVersion";
	public final static String c_SoftwareVersion = m_TableName + '.' + "SoftwareVersion";
	public final static String c_OperationalStatus = m_TableName + '.' + "OperationalStatus";
	public final static String c_HealthStatus = m_TableName + '.' + "HealthStatus";
	public final static String c_Size = m_TableName + '.' + "Size";
	public final static String c_AllocatedSize = m_TableName + '.' + "AllocatedSize";
	public final static String c_BusType = m_TableName + '.' + "BusType";
	public final static String c_PhysicalSectorSize = m_TableName + '.' + "PhysicalSectorSize";
	public final static String c_LogicalSectorSize = m_TableName + '.' + "LogicalSectorSize";
	public final static String c_SpindleSpeed = m_TableName + '.' + "SpindleSpeed";
	public final static String c_IsIndicationEnabled = m_TableName + '.' + "IsIndicationEnabled";
	public final static String c_PhysicalLocation = m_TableName + '.' + "PhysicalLocation";
	public final static String c_EnclosureNumber = m_TableName + '.' + "EnclosureNumber";
	public final static String c_SlotNumber = m_TableName + '.' + "SlotNumber";
	public final static String c_CanPool = m_TableName + '.' + "CanPool";
	public final static String c_CannotPoolReason = m_TableName + '.' + "CannotPoolReason";
	public final static String c_OtherCannotPoolReasonDescription = m_TableName + '.' + "OtherCannotPoolReasonDescription";
	public final static String c_IsPartial = m_TableName + '.' + "IsPartial";
	public final static String c_MediaType = m_TableName + '.' + "MediaType";
	/**
	 * Stored as a plain long; nothing in this class checks that a row with this id exists.
	 */
	public final static String c_WindowsStorageSubsystemId = m_TableName + '.' + "WindowsStorageSubsystemId";

	/* Data members. */
	protected long	m_Id;
	/**
	 * Fields follow the same order as the c_ constants. Each Java type decides which appendValue
	 * overload writeXml uses and which copyNodeValueTo method readXml calls for that element.
	 */
	protected String	m_DeviceId;
	protected String	m_FriendlyName;
	protected int	m_Usage;
	protected int	m_SupportedUsages;
	protected String	m_Description;
	protected String	m_Manufacturer;
	protected String	m_Model;
	protected String	m_SerialNumber;
	protected String	m_PartNumber;
	protected String	m_FirmwareVersion;
	protected String	m_SoftwareVersion;
	protected String	m_OperationalStatus;
	protected int	m_HealthStatus;
	/**
	 * Size and AllocatedSize are kept as long, so values above Integer.MAX_VALUE (2147483647) fit
	 * without overflow.
	 */
	protected long	m_Size;
	protected long	m_AllocatedSize;
	protected int	m_BusType;
	protected long	m_PhysicalSectorSize;
	protected long	m_LogicalSectorSize;
	protected long	m_SpindleSpeed;
	/**
	 * The boolean fields stay false unless a setter or a matching XML child sets them.
	 */
	protected boolean	m_IsIndicationEnabled;
	protected String	m_PhysicalLocation;
	protected int	m_EnclosureNumber;
	protected int	m_SlotNumber;
	protected boolean	m_CanPool;
	protected String	m_CannotPoolReason;
	protected String	m_OtherCannotPoolReasonDescription;
	protected boolean	m_IsPartial;
	protected int	m_MediaType;
	protected long	m_WindowsStorageSubsystemId;

	/* Accessor functions. */
	@Override
	public long getId()
	{
		return m_Id;
	}

	/**
	 * Changing the id also sets m_dirty, like every other setter here; no method in this class
	 * sets the flag back to false.
	 */
	@Override
	public void setId( long aId)
	{
		m_Id = aId;
		m_dirty = true;
	}

	public String getDeviceId()
	{
		return m_DeviceId;
	}

	/**
	 * Stores the reference as given, null included; no validation or trimming is done.
	 */
	public void setDeviceId( String aDeviceId)
	{
		m_DeviceId = aDeviceId;
		m_dirty = true;
	}

	public String getFriendlyName()
	{
		return m_FriendlyName;
	}

	public void setFriendlyName( String aFriendlyName)
	{
		m_FriendlyName = aFriendlyName;
		m_dirty = true;
	}

	public int getUsage()
	{
		return m_Usage;
	}

	/**
	 * Any int is accepted; no check against SupportedUsages is made.
	 */
	public void setUsage( int aUsage)
	{
		m_Usage = aUsage;
		m_dirty = true;
	}

	public int getSupportedUsages()
	{
		return m_SupportedUsages;
	}

	public void setSupportedUsages( int aSupportedUsages)
	{
		m_SupportedUsages = aSupportedUsages;
		m_dirty = true;
	}

	public String getDescription()
	{
		return m_Description;
	}

	public void setDescription( String aDescription)
	{
		m_Description = aDescription;
		m_dirty = true;
	}

	public String getManufacturer()
	{
		return m_Manufacturer;
	}

	public void setManufacturer( String aManufacturer)
	{
		m_Manufacturer = aManufacturer;
		m_dirty = true;
	}

	public String getModel()
	{
		return m_Model;
	}

	public void setModel( String aModel)
	{
		m_Model = aModel;
		m_dirty = true;
	}

	public String getSerialNumber()
	{
		return m_SerialNumber;
	}

	public void setSerialNumber( String aSerialNumber)
	{
		m_SerialNumber = aSerialNumber;
		m_dirty = true;
	}

	public String getPartNumber()
	{
		return m_PartNumber;
	}

	public void setPartNumber( String aPartNumber)
	{
		m_PartNumber = aPartNumber;
		m_dirty = true;
	}

	public String getFirmwareVersion()
	{
		return m_FirmwareVersion;
	}

	public void setFirmwareVersion( String aFirmwareVersion)
	{
		m_FirmwareVersion = aFirmwareVersion;
		m_dirty = true;
	}

	public String getSoftwareVersion()
	{
		return m_SoftwareVersion;
	}

	public void setSoftwareVersion( String aSoftwareVersion)
	{
		m_SoftwareVersion = aSoftwareVersion;
		m_dirty = true;
	}

	public String getOperationalStatus()
	{
		return m_OperationalStatus;
	}

	public void setOperationalStatus( String aOperationalStatus)
	{
		m_OperationalStatus = aOperationalStatus;
		m_dirty = true;
	}

	public int getHealthStatus()
	{
		return m_HealthStatus;
	}

	public void setHealthStatus( int aHealthStatus)
	{
		m_HealthStatus = aHealthStatus;
		m_dirty = true;
	}

	public long getSize()
	{
		return m_Size;
	}

	/**
	 * Size and AllocatedSize are set independently, and both setters accept any long, negatives
	 * included; nothing keeps AllocatedSize within Size.
	 */
	public void setSize( long aSize)
	{
		m_Size = aSize;
		m_dirty = true;
	}

	public long getAllocatedSize()
	{
		return m_AllocatedSize;
	}

	public void setAllocatedSize( long aAllocatedSize)
	{
		m_AllocatedSize = aAllocatedSize;
		m_dirty = true;
	}

	public int getBusType()
	{
		return m_BusType;
	}

	public void setBusType( int aBusType)
	{
		m_BusType = aBusType;
		m_dirty = true;
	}

	public long getPhysicalSectorSize()
	{
		return m_PhysicalSectorSize;
	}

	public void setPhysicalSectorSize( long aPhysicalSectorSize)
	{
		m_PhysicalSectorSize = aPhysicalSectorSize;
		m_dirty = true;
	}

	public long getLogicalSectorSize()
	{
		return m_LogicalSectorSize;
	}

	public void setLogicalSectorSize( long aLogicalSectorSize)
	{
		m_LogicalSectorSize = aLogicalSectorSize;
		m_dirty = true;
	}

	public long getSpindleSpeed()
	{
		return m_SpindleSpeed;
	}

	public void setSpindleSpeed( long aSpindleSpeed)
	{
		m_SpindleSpeed = aSpindleSpeed;
		m_dirty = true;
	}

	public boolean getIsIndicationEnabled()
	{
		return m_IsIndicationEnabled;
	}

	public void setIsIndicationEnabled( boolean aIsIndicationEnabled)
	{
		m_IsIndicationEnabled = aIsIndicationEnabled;
		m_dirty = true;
	}

	public String getPhysicalLocation()
	{
		return m_PhysicalLocation;
	}

	public void setPhysicalLocation( String aPhysicalLocation)
	{
		m_PhysicalLocation = aPhysicalLocation;
		m_dirty = true;
	}

	public int getEnclosureNumber()
	{
		return m_EnclosureNumber;
	}

	public void setEnclosureNumber( int aEnclosureNumber)
	{
		m_EnclosureNumber = aEnclosureNumber;
		m_dirty = true;
	}

	public int getSlotNumber()
	{
		return m_SlotNumber;
	}

	public void setSlotNumber( int aSlotNumber)
	{
		m_SlotNumber = aSlotNumber;
		m_dirty = true;
	}

	public boolean getCanPool()
	{
		return m_CanPool;
	}

	/**
	 * CanPool and CannotPoolReason are set separately; nothing here keeps the reason consistent
	 * with the flag.
	 */
	public void setCanPool( boolean aCanPool)
	{
		m_CanPool = aCanPool;
		m_dirty = true;
	}

	public String getCannotPoolReason()
	{
		return m_CannotPoolReason;
	}

	public void setCannotPoolReason( String aCannotPoolReason)
	{
		m_CannotPoolReason = aCannotPoolReason;
		m_dirty = true;
	}

	public String getOtherCannotPoolReasonDescription()
	{
		return m_OtherCannotPoolReasonDescription;
	}

	public void setOtherCannotPoolReasonDescription( String aOtherCannotPoolReasonDescription)
	{
		m_OtherCannotPoolReasonDescription = aOtherCannotPoolReasonDescription;
		m_dirty = true;
	}

	public boolean getIsPartial()
	{
		return m_IsPartial;
	}

	public void setIsPartial( boolean aIsPartial)
	{
		m_IsPartial = aIsPartial;
		m_dirty = true;
	}

	public int getMediaType()
	{
		return m_MediaType;
	}

	public void setMediaType( int aMediaType)
	{
		m_MediaType = aMediaType;
		m_dirty = true;
	}

	public long getWindowsStorageSubsystemId()
	{
		return m_WindowsStorageSubsystemId;
	}

	/**
	 * This is the last column setter and follows the same rule: store the value, then mark the
	 * object dirty.
	 */
	public void setWindowsStorageSubsystemId( long aWindowsStorageSubsystemId)
	{
		m_WindowsStorageSubsystemId = aWindowsStorageSubsystemId;
		m_dirty = true;
	}
	
	/**
	 * Starts false. Neither writeXml nor readXml reads or writes it, so it is not carried in the
	 * XML.
	 */
	protected boolean m_idFromDB = false;
	/**
	 * Starts false and becomes true on the first setter call. readXml assigns fields directly, so
	 * loading a fresh object from XML leaves it false. It is not written to XML.
	 */
	protected boolean m_dirty = false;

	/********************************************************************
	*
	* Application specific methods.
	*
	********************************************************************/
	protected int writeXml( XmlParser xmlParser)
	{
		// Creates the WindowsPhysicalDisk element as a new child of whatever element the parser
		// currently returns from getElement(). Every value below goes under this new element, not
		// under that parent.
		Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "WindowsPhysicalDisk"));
		// Children are written in column order, one per field, and appendValue is resolved by the
		// field's Java type (long, String, int or boolean).
		xmlParser.appendValue( newElement, new String( "Id"), m_Id);
		// String fields may still be null here; how a null is written depends on
		// XmlParser.appendValue.
		xmlParser.appendValue( newElement, new String( "DeviceId"), m_DeviceId);
		xmlParser.appendValue( newElement, new String( "FriendlyName"), m_FriendlyName);
		xmlParser.appendValue( newElement, new String( "Usage"), m_Usage);
		xmlParser.appendValue( newElement, new String( "SupportedUsages"), m_SupportedUsages);
		xmlParser.appendValue( newElement, new String( "Description"), m_Description);
		xmlParser.appendValue( newElement, new String( "Manufacturer"), m_Manufacturer);
		xmlParser.appendValue( newElement, new String( "Model"), m_Model);
		xmlParser.appendValue( newElement, new String( "SerialNumber"), m_SerialNumber);
		xmlParser.appendValue( newElement, new String( "PartNumber"), m_PartNumber);
		xmlParser.appendValue( newElement, new String( "FirmwareVersion"), m_FirmwareVersion);
		xmlParser.appendValue( newElement, new String( "SoftwareVersion"), m_SoftwareVersion);
		xmlParser.appendValue( newElement, new String( "OperationalStatus"), m_OperationalStatus);
		xmlParser.appendValue( newElement, new String( "HealthStatus"), m_HealthStatus);
		xmlParser.appendValue( newElement, new String( "Size"), m_Size);
		xmlParser.appendValue( newElement, new String( "AllocatedSize"), m_AllocatedSize);
		xmlParser.appendValue( newElement, new String( "BusType"), m_BusType);
		xmlParser.appendValue( newElement, new String( "PhysicalSectorSize"), m_PhysicalSectorSize);
		xmlParser.appendValue( newElement, new String( "LogicalSectorSize"), m_LogicalSectorSize);
		xmlParser.appendValue( newElement, new String( "SpindleSpeed"), m_SpindleSpeed);
		xmlParser.appendValue( newElement, new String( "IsIndicationEnabled"), m_IsIndicationEnabled);
		xmlParser.appendValue( newElement, new String( "PhysicalLocation"), m_PhysicalLocation);
		xmlParser.appendValue( newElement, new String( "EnclosureNumber"), m_EnclosureNumber);
		xmlParser.appendValue( newElement, new String( "SlotNumber"), m_SlotNumber);
		xmlParser.appendValue( newElement, new String( "CanPool"), m_CanPool);
		xmlParser.appendValue( newElement, new String( "CannotPoolReason"), m_CannotPoolReason);
		xmlParser.appendValue( newElement, new String( "OtherCannotPoolReasonDescription"), m_OtherCannotPoolReasonDescription);
		xmlParser.appendValue( newElement, new String( "IsPartial"), m_IsPartial);
		xmlParser.appendValue( newElement, new String( "MediaType"), m_MediaType);
		// WindowsStorageSubsystemId is the last child. A new column needs a line here and a
		// readXml branch with the same element name.
		xmlParser.appendValue( newElement, new String( "WindowsStorageSubsystemId"), m_WindowsStorageSubsystemId);
		// Always returns 0; no failure is reported through the return value.
		return (0);
	}

	/**
	 * Fills fields from the child elements of node, in whatever order they appear. A field with no
	 * matching child keeps its current value, and when a name appears twice the later child wins.
	 * Nothing is cleared first, so calling this on an object that already holds data merges into
	 * it.
	 */
	protected int readXml( Element node, XmlParser xmlParser)
	{
		Element curNode = null;
		java.util.List children = null;
		// A null node is accepted and does nothing; the method still returns 0.
		if( null != node)
		{
			// JDOM's getChildren returns only element children, so text or comment nodes between
			// elements are not visited and the Element cast below holds.
			children = node.getChildren(); 
			java.util.Iterator i = children.listIterator();
			while( i.hasNext()) 
			{
				curNode = (Element) i.next();
			 	// Each child goes through a single if/else chain, and the conversion method
			 	// matches the field type. A child whose name matches no branch is printed to
			 	// standard error and skipped, and the loop goes on with the next child.
			 	if( curNode.getName() == "Id")
			 		m_Id = xmlParser.copyNodeValueTolong( curNode);
			 	else if( curNode.getName() == "DeviceId")
			 		m_DeviceId = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "FriendlyName")
			 		m_FriendlyName = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "Usage")
			 		m_Usage = xmlParser.copyNodeValueToint( curNode);
			 	else if( curNode.getName() == "SupportedUsages")
			 		m_SupportedUsages = xmlParser.copyNodeValueToint( curNode);
			 	else if( curNode.getName() == "Description")
			 		m_Description = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "Manufacturer")
			 		m_Manufacturer = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "Model")
			 		m_Model = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "SerialNumber")
			 		m_SerialNumber = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "PartNumber")
			 		m_PartNumber = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "FirmwareVersion")
			 		m_FirmwareVersion = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "SoftwareVersion")
			 		m_SoftwareVersion = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "OperationalStatus")
			 		m_OperationalStatus = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "HealthStatus")
			 		m_HealthStatus = xmlParser.copyNodeValueToint( curNode);
			 	else if( curNode.getName() == "Size")
			 		m_Size = xmlParser.copyNodeValueTolong( curNode);
			 	else if( curNode.getName() == "AllocatedSize")
			 		m_AllocatedSize = xmlParser.copyNodeValueTolong( curNode);
			 	else if( curNode.getName() == "BusType")
			 		m_BusType = xmlParser.copyNodeValueToint( curNode);
			 	else if( curNode.getName() == "PhysicalSectorSize")
			 		m_PhysicalSectorSize = xmlParser.copyNodeValueTolong( curNode);
			 	else if( curNode.getName() == "LogicalSectorSize")
			 		m_LogicalSectorSize = xmlParser.copyNodeValueTolong( curNode);
			 	else if( curNode.getName() == "SpindleSpeed")
			 		m_SpindleSpeed = xmlParser.copyNodeValueTolong( curNode);
			 	else if( curNode.getName() == "IsIndicationEnabled")
			 		m_IsIndicationEnabled = xmlParser.copyNodeValueToboolean( curNode);
			 	else if( curNode.getName() == "PhysicalLocation")
			 		m_PhysicalLocation = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "EnclosureNumber")
			 		m_EnclosureNumber = xmlParser.copyNodeValueToint( curNode);
			 	else if( curNode.getName() == "SlotNumber")
			 		m_SlotNumber = xmlParser.copyNodeValueToint( curNode);
			 	else if( curNode.getName() == "CanPool")
			 		m_CanPool = xmlParser.copyNodeValueToboolean( curNode);
			 	else if( curNode.getName() == "CannotPoolReason")
			 		m_CannotPoolReason = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "OtherCannotPoolReasonDescription")
			 		m_OtherCannotPoolReasonDescription = xmlParser.copyNodeValueToString( curNode);
			 	else if( curNode.getName() == "IsPartial")
			 		m_IsPartial = xmlParser.copyNodeValueToboolean( curNode);
			 	else if( curNode.getName() == "MediaType")
			 		m_MediaType = xmlParser.copyNodeValueToint( curNode);
			 	else if( curNode.getName() == "WindowsStorageSubsystemId")
			 		m_WindowsStorageSubsystemId = xmlParser.copyNodeValueTolong( curNode);
			 	else
			 		java.lang.System.err.println( "Unknown node type " + curNode.getName());
			}
		}
		// Returns 0 whether or not any child was recognized.
		return (0);
	}
}
