/*
 * Holds one Windows virtual disk record as plain fields that mirror the table columns named by the
 * c_ constants, and copies it to and from XML through XmlParser. Each setter stores its value and
 * raises m_dirty, while each getter returns its field unchanged. writeXml appends one
 * WindowsVirtualDisk element with one child per field, and readXml walks a node's children and
 * assigns each field whose tag it recognises, so the tag strings in the two methods must stay
 * identical. readXml assigns fields directly rather than through the setters, so loading an object
 * leaves m_dirty as it was. Both methods return 0 on every path.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/*****************************************************************************
 * This is genrated Data Object class
 *****************************************************************************
 */
public class WindowsVirtualDisk implements IDbId
{
	// static things
	public static final String m_TableName = "BmrDba.BMR_WindowsVirtualDisk";
    /**
     * Each column constant is m_TableName followed by a dot and one field suffix, written out in
     * full rather than built from m_TableName. For example, c_Size is
     * "BmrDba.BMR_WindowsVirtualDisk" plus ".Size". Renaming the table therefore means editing
     * every literal. The constants follow the same order as the fields and the XML tags.
     */
    public static final String c_Id = "BmrDba.BMR_WindowsVirtualDisk.Id";
    public static final String c_FriendlyName = "BmrDba.BMR_WindowsVirtualDisk.FriendlyName";
    public static final String c_Name = "BmrDba.BMR_WindowsVirtualDisk.Name";
    public static final String c_NameFormat = "BmrDba.BMR_WindowsVirtualDisk.NameFormat";
    public static final String c_UniqueIdFormat = "BmrDba.BMR_WindowsVirtualDisk.UniqueIdFormat";
    public static final String c_UniqueIdFormatDescription = "BmrDba.BMR_WindowsVirtualDisk.UniqueIdFormatDescription";
    public static final String c_Usage = "BmrDba.BMR_WindowsVirtualDisk.Usage";
    public static final String c_OtherUsageDescription = "BmrDba.BMR_WindowsVirtualDisk.OtherUsageDescription";
    public static final String c_HealthStatus = "BmrDba.BMR_WindowsVirtualDisk.HealthStatus";
    public static final String c_OperationalStatus = "BmrDba.BMR_WindowsVirtualDisk.OperationalStatus";
    public static final String c_OtherOperationalStatusDescription = "BmrDba.BMR_WindowsVirtualDisk.OtherOperationalStatusDescription";
    public static final String c_ResiliencySettingName = "BmrDba.BMR_WindowsVirtualDisk.ResiliencySettingName";
    /**
     * Size columns come in the same sequence as the long fields they pair with, from Size through
     * FootprintOnPool.
     */
    public static final String c_Size = "BmrDba.BMR_WindowsVirtualDisk.Size";
    public static final String c_AllocatedSize = "BmrDba.BMR_WindowsVirtualDisk.AllocatedSize";
    public static final String c_LogicalSectorSize = "BmrDba.BMR_WindowsVirtualDisk.LogicalSectorSize";
    public static final String c_PhysicalSectorSize = "BmrDba.BMR_WindowsVirtualDisk.PhysicalSectorSize";
    public static final String c_FootprintOnPool = "BmrDba.BMR_WindowsVirtualDisk.FootprintOnPool";
    public static final String c_ProvisioningType = "BmrDba.BMR_WindowsVirtualDisk.ProvisioningType";
    public static final String c_NumberOfDataCopies = "BmrDba.BMR_WindowsVirtualDisk.NumberOfDataCopies";
    public static final String c_PhysicalDiskRedundancy = "BmrDba.BMR_WindowsVirtualDisk.PhysicalDiskRedundancy";
    public static final String c_ParityLayout = "BmrDba.BMR_WindowsVirtualDisk.ParityLayout";
    public static final String c_NumberOfColumns = "BmrDba.BMR_WindowsVirtualDisk.NumberOfColumns";
    public static final String c_Interleave = "BmrDba.BMR_WindowsVirtualDisk.Interleave";
    public static final String c_RequestNoSinglePointOfFailure = "BmrDba.BMR_WindowsVirtualDisk.RequestNoSinglePointOfFailure";
    public static final String c_Access = "BmrDba.BMR_WindowsVirtualDisk.Access";
    public static final String c_IsSnapshot = "BmrDba.BMR_WindowsVirtualDisk.IsSnapshot";
    public static final String c_IsManualAttach = "BmrDba.BMR_WindowsVirtualDisk.IsManualAttach";
    public static final String c_IsDeduplicationEnabled = "BmrDba.BMR_WindowsVirtualDisk.IsDeduplicationEnabled";
    public static final String c_IsEnclosureAware = "BmrDba.BMR_WindowsVirtualDisk.IsEnclosureAware";
    public static final String c_NumberOfAvailableCopies = "BmrDba.BMR_WindowsVirtualDisk.NumberOfAvailableCopies";
    public static final String c_DetachedReason = "BmrDba.BMR_WindowsVirtualDisk.DetachedReason";
    public static final String c_WriteCacheSize = "BmrDba.BMR_WindowsVirtualDisk.WriteCacheSize";
    /**
     * The last column constant pairs with m_WindowsStoragePoolId and the WindowsStoragePoolId XML
     * tag.
     */
    public static final String c_WindowsStoragePoolId = "BmrDba.BMR_WindowsVirtualDisk.WindowsStoragePoolId";

    // common primary keys
    protected long m_Id;

    // table fields
    protected String m_FriendlyName;
    /**
     * Every table field pairs with one c_ constant and one XML tag of the same suffix. On a new
     * object, strings start as null, numbers as 0 and booleans as false. readXml overwrites only
     * the fields whose tags it finds, so any field missing from the XML keeps its earlier value.
     */
    protected String m_Name;
    /**
     * int fields such as NameFormat, Usage and HealthStatus hold raw numeric codes. Neither the
     * setters nor readXml check their range.
     */
    protected int m_NameFormat;
    protected int m_UniqueIdFormat;
    protected String m_UniqueIdFormatDescription;
    protected int m_Usage;
    protected String m_OtherUsageDescription;
    protected int m_HealthStatus;
    /**
     * OperationalStatus is kept as a String, not an int code, so it is read with
     * copyNodeValueToString.
     */
    protected String m_OperationalStatus;
    protected String m_OtherOperationalStatusDescription;
    protected String m_ResiliencySettingName;
    /**
     * Sizes are long, so a value such as 5,000,000,000 fits where an int would overflow. No setter
     * rejects negative values or compares one size with another.
     */
    protected long m_Size;
    protected long m_AllocatedSize;
    protected long m_LogicalSectorSize;
    protected long m_PhysicalSectorSize;
    protected long m_FootprintOnPool;
    protected int m_ProvisioningType;
    protected int m_NumberOfDataCopies;
    protected int m_PhysicalDiskRedundancy;
    protected int m_ParityLayout;
    protected int m_NumberOfColumns;
    protected long m_Interleave;
    /**
     * Boolean fields travel through the boolean overload of appendValue and come back through
     * copyNodeValueToboolean.
     */
    protected boolean m_RequestNoSinglePointOfFailure;
    protected int m_Access;
    protected boolean m_IsSnapshot;
    protected boolean m_IsManualAttach;
    protected boolean m_IsDeduplicationEnabled;
    protected boolean m_IsEnclosureAware;
    protected int m_NumberOfAvailableCopies;
    protected int m_DetachedReason;
    protected long m_WriteCacheSize;
    /**
     * The pool id is kept as a plain long. This class holds no object reference to the pool it
     * names.
     */
    protected long m_WindowsStoragePoolId;

	/**************************
	 * Operators (get/set):
	 */
    // id:
	public long getId(){ return m_Id; }
	/**
	 * Like every setter below, setId raises m_dirty even when the new value equals the old one.
	 * Setting Id to 7 twice still leaves the object dirty.
	 */
	public void setId(long aId){ m_Id = aId; m_dirty = true; }

    public String getFriendlyName(){ return m_FriendlyName; }
    /**
     * String setters store whatever reference they receive, null included, and still mark the
     * object dirty.
     */
    public void setFriendlyName(String aFriendlyName){ m_FriendlyName = aFriendlyName; m_dirty = true; }

    public String getName(){ return m_Name; }
    /**
     * toString returns m_Name as is. It yields null until a name is set or read, and anything that
     * prints this object shows only the name.
     */
    @Override
	public String toString(){ return m_Name; }
    public void setName(String aName){ m_Name = aName; m_dirty = true; }

    public int getNameFormat(){ return m_NameFormat; }
    public void setNameFormat(int aNameFormat){ m_NameFormat = aNameFormat; m_dirty = true; }

    public int getUniqueIdFormat(){ return m_UniqueIdFormat; }
    public void setUniqueIdFormat(int aUniqueIdFormat){ m_UniqueIdFormat = aUniqueIdFormat; m_dirty = true; }

    public String getUniqueIdFormatDescription(){ return m_UniqueIdFormatDescription; }
    public void setUniqueIdFormatDescription(String aUniqueIdFormatDescription){ m_UniqueIdFormatDescription = aUniqueIdFormatDescription; m_dirty = true; }

    public int getUsage(){ return m_Usage; }
    public void setUsage(int aUsage){ m_Usage = aUsage; m_dirty = true; }

    public String getOtherUsageDescription(){ return m_OtherUsageDescription; }
    public void setOtherUsageDescription(String aOtherUsageDescription){ m_OtherUsageDescription = aOtherUsageDescription; m_dirty = true; }

    public int getHealthStatus(){ return m_HealthStatus; }
    public void setHealthStatus(int aHealthStatus){ m_HealthStatus = aHealthStatus; m_dirty = true; }

    public String getOperationalStatus(){ return m_OperationalStatus; }
    public void setOperationalStatus(String aOperationalStatus){ m_OperationalStatus = aOperationalStatus; m_dirty = true; }

    public String getOtherOperationalStatusDescription(){ return m_OtherOperationalStatusDescription; }
    public void setOtherOperationalStatusDescription(String aOtherOperationalStatusDescription){ m_OtherOperationalStatusDescription = aOtherOperationalStatusDescription; m_dirty = true; }

    public String getResiliencySettingName(){ return m_ResiliencySettingName; }
    public void setResiliencySettingName(String aResiliencySettingName){ m_ResiliencySettingName = aResiliencySettingName; m_dirty = true; }

    public long getSize(){ return m_Size; }
    public void setSize(long aSize){ m_Size = aSize; m_dirty = true; }

    public long getAllocatedSize(){ return m_AllocatedSize; }
    /**
     * No link to Size is enforced. Size 100 with AllocatedSize 200 is stored exactly as given.
     */
    public void setAllocatedSize(long aAllocatedSize){ m_AllocatedSize = aAllocatedSize; m_dirty = true; }

    public long getLogicalSectorSize(){ return m_LogicalSectorSize; }
    public void setLogicalSectorSize(long aLogicalSectorSize){ m_LogicalSectorSize = aLogicalSectorSize; m_dirty = true; }

    public long getPhysicalSectorSize(){ return m_PhysicalSectorSize; }
    public void setPhysicalSectorSize(long aPhysicalSectorSize){ m_PhysicalSectorSize = aPhysicalSectorSize; m_dirty = true; }

    public long getFootprintOnPool(){ return m_FootprintOnPool; }
    public void setFootprintOnPool(long aFootprintOnPool){ m_FootprintOnPool = aFootprintOnPool; m_dirty = true; }

    public int getProvisioningType(){ return m_ProvisioningType; }
    public void setProvisioningType(int aProvisioningType){ m_ProvisioningType = aProvisioningType; m_dirty = true; }

    public int getNumberOfDataCopies(){ return m_NumberOfDataCopies; }
    public void setNumberOfDataCopies(int aNumberOfDataCopies){ m_NumberOfDataCopies = aNumberOfDataCopies; m_dirty = true; }

    public int getPhysicalDiskRedundancy(){ return m_PhysicalDiskRedundancy; }
    public void setPhysicalDiskRedundancy(int aPhysicalDiskRedundancy){ m_PhysicalDiskRedundancy = aPhysicalDiskRedundancy; m_dirty = true; }

    public int getParityLayout(){ return m_ParityLayout; }
    public void setParityLayout(int aParityLayout){ m_ParityLayout = aParityLayout; m_dirty = true; }

    public int getNumberOfColumns(){ return m_NumberOfColumns; }
    public void setNumberOfColumns(int aNumberOfColumns){ m_NumberOfColumns = aNumberOfColumns; m_dirty = true; }

    public long getInterleave(){ return m_Interleave; }
    /**
     * Interleave is a long, unlike NumberOfColumns just above, which is an int.
     */
    public void setInterleave(long aInterleave){ m_Interleave = aInterleave; m_dirty = true; }

    /**
     * Boolean getters use the get prefix, so the accessor is getRequestNoSinglePointOfFailure, not
     * isRequestNoSinglePointOfFailure.
     */
    public boolean getRequestNoSinglePointOfFailure(){ return m_RequestNoSinglePointOfFailure; }
    public void setRequestNoSinglePointOfFailure(boolean aRequestNoSinglePointOfFailure){ m_RequestNoSinglePointOfFailure = aRequestNoSinglePointOfFailure; m_dirty = true; }

    public int getAccess(){ return m_Access; }
    public void setAccess(int aAccess){ m_Access = aAccess; m_dirty = true; }

    public boolean getIsSnapshot(){ return m_IsSnapshot; }
    public void setIsSnapshot(boolean aIsSnapshot){ m_IsSnapshot = aIsSnapshot; m_dirty = true; }

    public boolean getIsManualAttach(){ return m_IsManualAttach; }
    public void setIsManualAttach(boolean aIsManualAttach){ m_IsManualAttach = aIsManualAttach; m_dirty = true; }

    public boolean getIsDeduplicationEnabled(){ return m_IsDeduplicationEnabled; }
    public void setIsDeduplicationEnabled(boolean aIsDeduplicationEnabled){ m_IsDeduplicationEnabled = aIsDeduplicationEnabled; m_dirty = true; }

    public boolean getIsEnclosureAware(){ return m_IsEnclosureAware; }
    public void setIsEnclosureAware(boolean aIsEnclosureAware){ m_IsEnclosureAware = aIsEnclosureAware; m_dirty = true; }

    public int getNumberOfAvailableCopies(){ return m_NumberOfAvailableCopies; }
    public void setNumberOfAvailableCopies(int aNumberOfAvailableCopies){ m_NumberOfAvailableCopies = aNumberOfAvailableCopies; m_dirty = true; }

    public int getDetachedReason(){ return m_DetachedReason; }
    public void setDetachedReason(int aDetachedReason){ m_DetachedReason = aDetachedReason; m_dirty = true; }

    public long getWriteCacheSize(){ return m_WriteCacheSize; }
    public void setWriteCacheSize(long aWriteCacheSize){ m_WriteCacheSize = aWriteCacheSize; m_dirty = true; }

    public long getWindowsStoragePoolId(){ return m_WindowsStoragePoolId; }
    /**
     * The setter for the last table field raises m_dirty the same way as all the others.
     */
    public void setWindowsStoragePoolId(long aWindowsStoragePoolId){ m_WindowsStoragePoolId = aWindowsStoragePoolId; m_dirty = true; }


	// protected:
	protected boolean m_idFromDB = false;
	/**
	 * Every setter raises m_dirty, but no code in this class clears it. readXml and writeXml leave
	 * it unchanged.
	 */
	protected boolean m_dirty = false;

	/**************************************************************
	 * writeXml(...)
	 * Write this object into given XML DOM.
	 * @param xmlParser - XmlParser ref. to be updated.
	 * @return int - 0 on success or error code otherwise.
	 **************************************************************
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		// The new element is appended under whatever xmlParser.getElement() returns, and all field
		// children go on the new element rather than on that parent.
		Element newElement =
		xmlParser.appendElement(xmlParser.getElement(), new String("WindowsVirtualDisk"));

		// Add fields
		xmlParser.appendValue(newElement, new String( "Id" ), m_Id);
		// The appendValue overload is chosen by the static type of the field: String here, long
		// for Id, int and boolean for the others.
		xmlParser.appendValue(newElement, new String( "FriendlyName" ), m_FriendlyName);
		// m_Name is written like any other string, whatever value toString would return.
		xmlParser.appendValue(newElement, new String( "Name" ), m_Name);
		xmlParser.appendValue(newElement, new String( "NameFormat" ), m_NameFormat);
		xmlParser.appendValue(newElement, new String( "UniqueIdFormat" ), m_UniqueIdFormat);
		xmlParser.appendValue(newElement, new String( "UniqueIdFormatDescription" ), m_UniqueIdFormatDescription);
		xmlParser.appendValue(newElement, new String( "Usage" ), m_Usage);
		xmlParser.appendValue(newElement, new String( "OtherUsageDescription" ), m_OtherUsageDescription);
		xmlParser.appendValue(newElement, new String( "HealthStatus" ), m_HealthStatus);
		xmlParser.appendValue(newElement, new String( "OperationalStatus" ), m_OperationalStatus);
		xmlParser.appendValue(newElement, new String( "OtherOperationalStatusDescription" ), m_OtherOperationalStatusDescription);
		xmlParser.appendValue(newElement, new String( "ResiliencySettingName" ), m_ResiliencySettingName);
		// Size and the other long fields use the long overload, so large values are passed without
		// narrowing.
		xmlParser.appendValue(newElement, new String( "Size" ), m_Size);
		xmlParser.appendValue(newElement, new String( "AllocatedSize" ), m_AllocatedSize);
		xmlParser.appendValue(newElement, new String( "LogicalSectorSize" ), m_LogicalSectorSize);
		xmlParser.appendValue(newElement, new String( "PhysicalSectorSize" ), m_PhysicalSectorSize);
		xmlParser.appendValue(newElement, new String( "FootprintOnPool" ), m_FootprintOnPool);
		xmlParser.appendValue(newElement, new String( "ProvisioningType" ), m_ProvisioningType);
		xmlParser.appendValue(newElement, new String( "NumberOfDataCopies" ), m_NumberOfDataCopies);
		xmlParser.appendValue(newElement, new String( "PhysicalDiskRedundancy" ), m_PhysicalDiskRedundancy);
		xmlParser.appendValue(newElement, new String( "ParityLayout" ), m_ParityLayout);
		xmlParser.appendValue(newElement, new String( "NumberOfColumns" ), m_NumberOfColumns);
		xmlParser.appendValue(newElement, new String( "Interleave" ), m_Interleave);
		// This is the first boolean child. The other boolean fields follow the same pattern below.
		xmlParser.appendValue(newElement, new String( "RequestNoSinglePointOfFailure" ), m_RequestNoSinglePointOfFailure);
		xmlParser.appendValue(newElement, new String( "Access" ), m_Access);
		xmlParser.appendValue(newElement, new String( "IsSnapshot" ), m_IsSnapshot);
		xmlParser.appendValue(newElement, new String( "IsManualAttach" ), m_IsManualAttach);
		xmlParser.appendValue(newElement, new String( "IsDeduplicationEnabled" ), m_IsDeduplicationEnabled);
		xmlParser.appendValue(newElement, new String( "IsEnclosureAware" ), m_IsEnclosureAware);
		xmlParser.appendValue(newElement, new String( "NumberOfAvailableCopies" ), m_NumberOfAvailableCopies);
		xmlParser.appendValue(newElement, new String( "DetachedReason" ), m_DetachedReason);
		xmlParser.appendValue(newElement, new String( "WriteCacheSize" ), m_WriteCacheSize);
		// The last child written is the pool id. readXml tests its tag last as well.
		xmlParser.appendValue(newElement, new String( "WindowsStoragePoolId" ), m_WindowsStoragePoolId);
	    // Returns 0 on every path. This method produces none of the error codes its header
	    // mentions.
	    return 0;
	}

	/**************************************************************
	 * readXml(...)
	 * Read this object data from the given node
	 * @param node - Element ref. containig data to initialize object with
	 * @param xmlParser - XmlParser ref. to be used for ST-to-type conversion.
	 * @return int - 0 on success or error code otherwise.
	 **************************************************************
	 */
	protected int readXml(Element node, XmlParser xmlParser)
	{
	    // Both locals start as null and are assigned only when a node is given.
	    Element curNode = null;
	    List children = null;

	    // With a null node the loop is skipped, every field keeps its current value, and the
	    // method still returns 0.
	    if (null != node)
	    {
	        // JDOM's getChildren returns only the direct child elements. Deeper nested elements
	        // are never visited.
	        children = node.getChildren();
	        // A child that appears twice is assigned twice, so the later one wins. For example,
	        // two Size children holding 10 and 20 leave m_Size at 20.
	        Iterator i = children.listIterator();
	        while (i.hasNext())
	        {
	            // The cast relies on getChildren returning Element objects.
	            curNode =  (Element) i.next();

		            // Each test compares the child's name with one tag that writeXml emits. When
		            // the names agree, the field is assigned and continue skips the remaining
		            // tests and the unknown-node report.
		            if(curNode.getName() == "Id")
		            {
		                // The XmlParser copier is picked to match the field's type: long here,
		                // then String, int or boolean in the branches below.
		                m_Id = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }
		            if(curNode.getName() == "FriendlyName")
		            {
		                m_FriendlyName = xmlParser.copyNodeValueToString( curNode );
		                continue;
		            }
		            if(curNode.getName() == "Name")
		            {
		                m_Name = xmlParser.copyNodeValueToString( curNode );
		                continue;
		            }
		            if(curNode.getName() == "NameFormat")
		            {
		                // NameFormat uses the int copier, matching the int overload used by
		                // writeXml.
		                m_NameFormat = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "UniqueIdFormat")
		            {
		                m_UniqueIdFormat = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "UniqueIdFormatDescription")
		            {
		                m_UniqueIdFormatDescription = xmlParser.copyNodeValueToString( curNode );
		                continue;
		            }
		            if(curNode.getName() == "Usage")
		            {
		                m_Usage = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "OtherUsageDescription")
		            {
		                m_OtherUsageDescription = xmlParser.copyNodeValueToString( curNode );
		                continue;
		            }
		            if(curNode.getName() == "HealthStatus")
		            {
		                m_HealthStatus = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            // OperationalStatus is read as a String, in step with its String field and
		            // writer.
		            if(curNode.getName() == "OperationalStatus")
		            {
		                m_OperationalStatus = xmlParser.copyNodeValueToString( curNode );
		                continue;
		            }
		            if(curNode.getName() == "OtherOperationalStatusDescription")
		            {
		                m_OtherOperationalStatusDescription = xmlParser.copyNodeValueToString( curNode );
		                continue;
		            }
		            if(curNode.getName() == "ResiliencySettingName")
		            {
		                m_ResiliencySettingName = xmlParser.copyNodeValueToString( curNode );
		                continue;
		            }
		            if(curNode.getName() == "Size")
		            {
		                // Size uses the long copier, so the value is not narrowed to int on the
		                // way in.
		                m_Size = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }
		            if(curNode.getName() == "AllocatedSize")
		            {
		                m_AllocatedSize = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }
		            if(curNode.getName() == "LogicalSectorSize")
		            {
		                m_LogicalSectorSize = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }
		            if(curNode.getName() == "PhysicalSectorSize")
		            {
		                m_PhysicalSectorSize = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }
		            if(curNode.getName() == "FootprintOnPool")
		            {
		                m_FootprintOnPool = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }
		            if(curNode.getName() == "ProvisioningType")
		            {
		                m_ProvisioningType = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "NumberOfDataCopies")
		            {
		                m_NumberOfDataCopies = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "PhysicalDiskRedundancy")
		            {
		                m_PhysicalDiskRedundancy = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "ParityLayout")
		            {
		                m_ParityLayout = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "NumberOfColumns")
		            {
		                m_NumberOfColumns = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "Interleave")
		            {
		                m_Interleave = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }
		            if(curNode.getName() == "RequestNoSinglePointOfFailure")
		            {
		                // This is the first boolean field to be read. The other boolean flags use
		                // the same copier further down.
		                m_RequestNoSinglePointOfFailure = xmlParser.copyNodeValueToboolean( curNode );
		                continue;
		            }
		            if(curNode.getName() == "Access")
		            {
		                m_Access = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "IsSnapshot")
		            {
		                m_IsSnapshot = xmlParser.copyNodeValueToboolean( curNode );
		                continue;
		            }
		            if(curNode.getName() == "IsManualAttach")
		            {
		                m_IsManualAttach = xmlParser.copyNodeValueToboolean( curNode );
		                continue;
		            }
		            if(curNode.getName() == "IsDeduplicationEnabled")
		            {
		                m_IsDeduplicationEnabled = xmlParser.copyNodeValueToboolean( curNode );
		                continue;
		            }
		            if(curNode.getName() == "IsEnclosureAware")
		            {
		                m_IsEnclosureAware = xmlParser.copyNodeValueToboolean( curNode );
		                continue;
		            }
		            if(curNode.getName() == "NumberOfAvailableCopies")
		            {
		                m_NumberOfAvailableCopies = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "DetachedReason")
		            {
		                m_DetachedReason = xmlParser.copyNodeValueToint( curNode );
		                continue;
		            }
		            if(curNode.getName() == "WriteCacheSize")
		            {
		                m_WriteCacheSize = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }
		            // The pool id is the last recognised tag. A child that gets past this test
		            // reaches the report below.
		            if(curNode.getName() == "WindowsStoragePoolId")
		            {
		                m_WindowsStoragePoolId = xmlParser.copyNodeValueTolong( curNode );
		                continue;
		            }

	            // This line is reached only when no test above matched. It prints the tag name to
	            // standard error and moves on to the next child, so an unknown tag neither stops
	            // the read nor changes the result.
	            java.lang.System.err.println("Unknown node type " + curNode.getName());
	        }
	    }
	    // Returns 0 whatever the children contained, including when none of them matched.
	    return 0;
	}
}
