/*
 * Holds one Windows storage pool record as a mutable object: public constants give a dotted
 * qualified name for the record and for each field, and each field has a protected member with a
 * getter and setter. Every setter stores its argument as given and raises the dirty flag, so
 * callers can tell that a value was changed through the API. writeXml appends one
 * WindowsStoragePool element under the parser's current element and adds one child per field,
 * named by the bare field name. readXml walks a node's children and copies recognised values back
 * into the fields with a type-specific parser conversion. readXml assigns the fields directly and
 * leaves the dirty flag as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * No constructor is declared, so instances come from the implicit no-argument one, and every field
 * starts at its Java default (0, false or null) until a setter or readXml assigns it.
 */
public class WindowsStoragePool implements IDbId {
	
    /**
     * Each c_ constant below is this string followed by a dot and the field name; for example,
     * c_Size is this value with ".Size" appended.
     */
    public static final String	m_TableName									= "BmrDba.BMR_WindowsStoragePool";

    /**
     * The constants follow the same order as the fields and as the elements written by writeXml,
     * so adding a field means adding a constant, a member with accessors, a writeXml line and a
     * readXml branch together.
     */
    public static final String	c_Id										= "BmrDba.BMR_WindowsStoragePool.Id";
    public static final String	c_FriendlyName								= "BmrDba.BMR_WindowsStoragePool.FriendlyName";
    public static final String	c_Name										= "BmrDba.BMR_WindowsStoragePool.Name";
    public static final String	c_Usage										= "BmrDba.BMR_WindowsStoragePool.Usage";
    public static final String	c_OtherUsageDescription						= "BmrDba.BMR_WindowsStoragePool.OtherUsageDescription";
    public static final String	c_IsPrimordial								= "BmrDba.BMR_WindowsStoragePool.IsPrimordial";
    public static final String	c_HealthStatus								= "BmrDba.BMR_WindowsStoragePool.HealthStatus";
    public static final String	c_OperationalStatus							= "BmrDba.BMR_WindowsStoragePool.OperationalStatus";
    public static final String	c_OtherOperationalStatusDescription			= "BmrDba.BMR_WindowsStoragePool.OtherOperationalStatusDescription";
    public static final String	c_Size										= "BmrDba.BMR_WindowsStoragePool.Size";
    public static final String	c_AllocatedSize								= "BmrDba.BMR_WindowsStoragePool.AllocatedSize";
    public static final String	c_LogicalSectorSize							= "BmrDba.BMR_WindowsStoragePool.LogicalSectorSize";
    public static final String	c_PhysicalSectorSize						= "BmrDba.BMR_WindowsStoragePool.PhysicalSectorSize";
    public static final String	c_ProvisioningTypeDefault					= "BmrDba.BMR_WindowsStoragePool.ProvisioningTypeDefault";
    public static final String	c_SupportedProvisioningTypes				= "BmrDba.BMR_WindowsStoragePool.SupportedProvisioningTypes";
    public static final String	c_ResiliencySettingNameDefault				= "BmrDba.BMR_WindowsStoragePool.ResiliencySettingNameDefault";
    public static final String	c_IsReadOnly								= "BmrDba.BMR_WindowsStoragePool.IsReadOnly";
    public static final String	c_ReadOnlyReason							= "BmrDba.BMR_WindowsStoragePool.ReadOnlyReason";
    public static final String	c_IsClustered								= "BmrDba.BMR_WindowsStoragePool.IsClustered";
    public static final String	c_SupportsDeduplication						= "BmrDba.BMR_WindowsStoragePool.SupportsDeduplication";
    public static final String	c_ThinProvisioningAlertThresholds			= "BmrDba.BMR_WindowsStoragePool.ThinProvisioningAlertThresholds";
    public static final String	c_ClearOnDeallocate							= "BmrDba.BMR_WindowsStoragePool.ClearOnDeallocate";
    public static final String	c_IsPowerProtected							= "BmrDba.BMR_WindowsStoragePool.IsPowerProtected";
    public static final String	c_RepairPolicy								= "BmrDba.BMR_WindowsStoragePool.RepairPolicy";
    public static final String	c_EnclosureAwareDefault						= "BmrDba.BMR_WindowsStoragePool.EnclosureAwareDefault";
    public static final String	c_RetireMissingPhysicalDisks				= "BmrDba.BMR_WindowsStoragePool.RetireMissingPhysicalDisks";
    public static final String	c_Version									= "BmrDba.BMR_WindowsStoragePool.Version";
    public static final String	c_WriteCacheSizeDefault						= "BmrDba.BMR_WindowsStoragePool.WriteCacheSizeDefault";
    public static final String	c_WriteCacheSizeMin							= "BmrDba.BMR_WindowsStoragePool.WriteCacheSizeMin";
    public static final String	c_WriteCacheSizeMax							= "BmrDba.BMR_WindowsStoragePool.WriteCacheSizeMax";
    public static final String	c_WindowsStorageSubsystemId					= "BmrDba.BMR_WindowsStoragePool.WindowsStorageSubsystemId";


	/**
	 * setId raises m_dirty like every other setter, but it leaves the separate m_idFromDB flag
	 * untouched, so callers that track where the id came from must set that flag themselves.
	 */
	protected long                            m_Id;
	public long getId() { return m_Id; }
	public void setId(long aId){ m_Id=aId;m_dirty=true; }


	/**
	 * FriendlyName and Name are independent strings; setting one does not fill in the other.
	 */
	protected String                            m_FriendlyName;
	public String getFriendlyName() { return m_FriendlyName; }
	public void setFriendlyName(String aFriendlyName){ m_FriendlyName=aFriendlyName;m_dirty=true; }


	protected String                            m_Name;
	public String getName() { return m_Name; }
	/**
	 * Returns the name as stored, so it yields null for an object whose name was never set.
	 */
	public String toString( ) { return m_Name; }
	public void setName(String aName){ m_Name=aName;m_dirty=true; }


	/**
	 * Integer codes such as this one are kept exactly as passed; no setter checks a range, so any
	 * int from a caller or from readXml is accepted.
	 */
	protected int                            m_Usage;
	public int getUsage() { return m_Usage; }
	public void setUsage(int aUsage){ m_Usage=aUsage;m_dirty=true; }


	protected String                            m_OtherUsageDescription;
	public String getOtherUsageDescription() { return m_OtherUsageDescription; }
	public void setOtherUsageDescription(String aOtherUsageDescription){ m_OtherUsageDescription=aOtherUsageDescription;m_dirty=true; }


	protected boolean                            m_IsPrimordial;
	public boolean getIsPrimordial() { return m_IsPrimordial; }
	public void setIsPrimordial(boolean aIsPrimordial){ m_IsPrimordial=aIsPrimordial;m_dirty=true; }


	protected int                            m_HealthStatus;
	public int getHealthStatus() { return m_HealthStatus; }
	public void setHealthStatus(int aHealthStatus){ m_HealthStatus=aHealthStatus;m_dirty=true; }


	/**
	 * Unlike HealthStatus, this status is a String and is read with copyNodeValueToString.
	 * Changing its type means changing the member, both accessors and the readXml branch in step.
	 */
	protected String                            m_OperationalStatus;
	public String getOperationalStatus() { return m_OperationalStatus; }
	public void setOperationalStatus(String aOperationalStatus){ m_OperationalStatus=aOperationalStatus;m_dirty=true; }


	protected String                            m_OtherOperationalStatusDescription;
	public String getOtherOperationalStatusDescription() { return m_OtherOperationalStatusDescription; }
	public void setOtherOperationalStatusDescription(String aOtherOperationalStatusDescription){ m_OtherOperationalStatusDescription=aOtherOperationalStatusDescription;m_dirty=true; }


	/**
	 * Sizes are held as long, so values past Integer.MAX_VALUE fit; for example, 4294967296 is
	 * stored without overflow, and readXml reads these fields with copyNodeValueTolong to match.
	 */
	protected long                            m_Size;
	public long getSize() { return m_Size; }
	public void setSize(long aSize){ m_Size=aSize;m_dirty=true; }


	protected long                            m_AllocatedSize;
	public long getAllocatedSize() { return m_AllocatedSize; }
	public void setAllocatedSize(long aAllocatedSize){ m_AllocatedSize=aAllocatedSize;m_dirty=true; }


	protected long                            m_LogicalSectorSize;
	public long getLogicalSectorSize() { return m_LogicalSectorSize; }
	public void setLogicalSectorSize(long aLogicalSectorSize){ m_LogicalSectorSize=aLogicalSectorSize;m_dirty=true; }


	protected long                            m_PhysicalSectorSize;
	public long getPhysicalSectorSize() { return m_PhysicalSectorSize; }
	public void setPhysicalSectorSize(long aPhysicalSectorSize){ m_PhysicalSectorSize=aPhysicalSectorSize;m_dirty=true; }


	protected int                            m_ProvisioningTypeDefault;
	public int getProvisioningTypeDefault() { return m_ProvisioningTypeDefault; }
	public void setProvisioningTypeDefault(int aProvisioningTypeDefault){ m_ProvisioningTypeDefault=aProvisioningTypeDefault;m_dirty=true; }


	protected int                            m_SupportedProvisioningTypes;
	public int getSupportedProvisioningTypes() { return m_SupportedProvisioningTypes; }
	public void setSupportedProvisioningTypes(int aSupportedProvisioningTypes){ m_SupportedProvisioningTypes=aSupportedProvisioningTypes;m_dirty=true; }


	protected String                            m_ResiliencySettingNameDefault;
	public String getResiliencySettingNameDefault() { return m_ResiliencySettingNameDefault; }
	public void setResiliencySettingNameDefault(String aResiliencySettingNameDefault){ m_ResiliencySettingNameDefault=aResiliencySettingNameDefault;m_dirty=true; }


	/**
	 * Nothing links IsReadOnly to ReadOnlyReason, so either can be set without the other.
	 */
	protected boolean                            m_IsReadOnly;
	public boolean getIsReadOnly() { return m_IsReadOnly; }
	public void setIsReadOnly(boolean aIsReadOnly){ m_IsReadOnly=aIsReadOnly;m_dirty=true; }


	protected int                            m_ReadOnlyReason;
	public int getReadOnlyReason() { return m_ReadOnlyReason; }
	public void setReadOnlyReason(int aReadOnlyReason){ m_ReadOnlyReason=aReadOnlyReason;m_dirty=true; }


	protected boolean                            m_IsClustered;
	public boolean getIsClustered() { return m_IsClustered; }
	public void setIsClustered(boolean aIsClustered){ m_IsClustered=aIsClustered;m_dirty=true; }


	protected boolean                            m_SupportsDeduplication;
	public boolean getSupportsDeduplication() { return m_SupportsDeduplication; }
	public void setSupportsDeduplication(boolean aSupportsDeduplication){ m_SupportsDeduplication=aSupportsDeduplication;m_dirty=true; }


	protected String                            m_ThinProvisioningAlertThresholds;
	public String getThinProvisioningAlertThresholds() { return m_ThinProvisioningAlertThresholds; }
	public void setThinProvisioningAlertThresholds(String aThinProvisioningAlertThresholds){ m_ThinProvisioningAlertThresholds=aThinProvisioningAlertThresholds;m_dirty=true; }


	protected boolean                            m_ClearOnDeallocate;
	public boolean getClearOnDeallocate() { return m_ClearOnDeallocate; }
	public void setClearOnDeallocate(boolean aClearOnDeallocate){ m_ClearOnDeallocate=aClearOnDeallocate;m_dirty=true; }


	protected boolean                            m_IsPowerProtected;
	public boolean getIsPowerProtected() { return m_IsPowerProtected; }
	public void setIsPowerProtected(boolean aIsPowerProtected){ m_IsPowerProtected=aIsPowerProtected;m_dirty=true; }


	protected int                            m_RepairPolicy;
	public int getRepairPolicy() { return m_RepairPolicy; }
	public void setRepairPolicy(int aRepairPolicy){ m_RepairPolicy=aRepairPolicy;m_dirty=true; }


	protected boolean                            m_EnclosureAwareDefault;
	public boolean getEnclosureAwareDefault() { return m_EnclosureAwareDefault; }
	public void setEnclosureAwareDefault(boolean aEnclosureAwareDefault){ m_EnclosureAwareDefault=aEnclosureAwareDefault;m_dirty=true; }


	protected int                            m_RetireMissingPhysicalDisks;
	public int getRetireMissingPhysicalDisks() { return m_RetireMissingPhysicalDisks; }
	public void setRetireMissingPhysicalDisks(int aRetireMissingPhysicalDisks){ m_RetireMissingPhysicalDisks=aRetireMissingPhysicalDisks;m_dirty=true; }


	protected int                            m_Version;
	public int getVersion() { return m_Version; }
	public void setVersion(int aVersion){ m_Version=aVersion;m_dirty=true; }


	protected long                            m_WriteCacheSizeDefault;
	public long getWriteCacheSizeDefault() { return m_WriteCacheSizeDefault; }
	public void setWriteCacheSizeDefault(long aWriteCacheSizeDefault){ m_WriteCacheSizeDefault=aWriteCacheSizeDefault;m_dirty=true; }


	/**
	 * No code ties WriteCacheSizeMin, WriteCacheSizeDefault and WriteCacheSizeMax together; the
	 * setters accept them in any relation, including a minimum above the maximum.
	 */
	protected long                            m_WriteCacheSizeMin;
	public long getWriteCacheSizeMin() { return m_WriteCacheSizeMin; }
	public void setWriteCacheSizeMin(long aWriteCacheSizeMin){ m_WriteCacheSizeMin=aWriteCacheSizeMin;m_dirty=true; }


	protected long                            m_WriteCacheSizeMax;
	public long getWriteCacheSizeMax() { return m_WriteCacheSizeMax; }
	public void setWriteCacheSizeMax(long aWriteCacheSizeMax){ m_WriteCacheSizeMax=aWriteCacheSizeMax;m_dirty=true; }


	/**
	 * Holds the related subsystem id as a plain long; nothing here loads or checks the record it
	 * refers to.
	 */
	protected long                            m_WindowsStorageSubsystemId;
	public long getWindowsStorageSubsystemId() { return m_WindowsStorageSubsystemId; }
	public void setWindowsStorageSubsystemId(long aWindowsStorageSubsystemId){ m_WindowsStorageSubsystemId=aWindowsStorageSubsystemId;m_dirty=true; }





	/**
	 * Has the id of this object already come from the DB or was it locally
	 * generated.
	 */
	protected boolean m_idFromDB = false;


	/**
	 * Set to true by every setter, including setId, and by nothing else in this class. Neither
	 * writeXml nor readXml sets or clears it, so an object filled only by readXml still reports
	 * false, while one built through setters reports true.
	 */
	protected boolean m_dirty=false;


	/**
	 * Reads every field and changes none, and m_dirty stays as it was, so writing an object does
	 * not mark it clean.
	 */
	protected int writeXml(XmlParser xmlParser){
		Element newElement = null;
		// The new element is added under whatever getElement returns at call time, so the caller
		// positions the parser on the intended parent before calling.
		newElement = xmlParser.appendElement( xmlParser.getElement(),new String("WindowsStoragePool"));//$NON-NLS-1$
      
		// appendValue receives long, String, int and boolean values, and Java picks the overload
		// from each member's declared type. Changing a member's type therefore changes which
		// overload writes it.
		xmlParser.appendValue( newElement,new String("Id"),m_Id);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("FriendlyName"),m_FriendlyName);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("Name"),m_Name);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("Usage"),m_Usage);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("OtherUsageDescription"),m_OtherUsageDescription);//$NON-NLS-1$

		// Boolean members go through the boolean overload; readXml reads them back with
		// copyNodeValueToboolean.
		xmlParser.appendValue( newElement,new String("IsPrimordial"),m_IsPrimordial);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("HealthStatus"),m_HealthStatus);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("OperationalStatus"),m_OperationalStatus);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("OtherOperationalStatusDescription"),m_OtherOperationalStatusDescription);//$NON-NLS-1$
      
		// The four size members are written one after another as longs; readXml accepts them in
		// any order.
		xmlParser.appendValue( newElement,new String("Size"),m_Size);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("AllocatedSize"),m_AllocatedSize);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("LogicalSectorSize"),m_LogicalSectorSize);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("PhysicalSectorSize"),m_PhysicalSectorSize);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("ProvisioningTypeDefault"),m_ProvisioningTypeDefault);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("SupportedProvisioningTypes"),m_SupportedProvisioningTypes);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("ResiliencySettingNameDefault"),m_ResiliencySettingNameDefault);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("IsReadOnly"),m_IsReadOnly);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("ReadOnlyReason"),m_ReadOnlyReason);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("IsClustered"),m_IsClustered);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("SupportsDeduplication"),m_SupportsDeduplication);//$NON-NLS-1$

		// Although the name is plural, this value is a single String and is written whole; its
		// inner format is not parsed here.
		xmlParser.appendValue( newElement,new String("ThinProvisioningAlertThresholds"),m_ThinProvisioningAlertThresholds);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("ClearOnDeallocate"),m_ClearOnDeallocate);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("IsPowerProtected"),m_IsPowerProtected);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("RepairPolicy"),m_RepairPolicy);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("EnclosureAwareDefault"),m_EnclosureAwareDefault);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("RetireMissingPhysicalDisks"),m_RetireMissingPhysicalDisks);//$NON-NLS-1$

		xmlParser.appendValue( newElement,new String("Version"),m_Version);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("WriteCacheSizeDefault"),m_WriteCacheSizeDefault);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("WriteCacheSizeMin"),m_WriteCacheSizeMin);//$NON-NLS-1$
		xmlParser.appendValue( newElement,new String("WriteCacheSizeMax"),m_WriteCacheSizeMax);//$NON-NLS-1$

		// This is the last child written. A new field added here also needs a readXml branch, or
		// reading the element back will print it as unknown and drop its value.
		xmlParser.appendValue( newElement,new String("WindowsStorageSubsystemId"),m_WindowsStorageSubsystemId);//$NON-NLS-1$
		// Returns 0 on every path; no failure code is produced here.
		return 0;
	}


	// Fills the fields from the child elements of node; unknown children are reported on stderr.
	protected int readXml(Element node, XmlParser xmlParser){
		// Holds the child currently being examined by the loop.
		Element curNode =null;
		List children=null;

		// A null node is accepted: the loop is skipped, no field changes and 0 is returned.
		if(null!=node){
			// JDOM's getChildren returns element children only, so text and comments between
			// elements never reach the name checks.
			children=node.getChildren();

			 // Children are visited in document order, so when the same name occurs twice, the
			 // later value is the one that remains.
			 Iterator i = children.listIterator();
			 while(i.hasNext()){
			    // The loop assigns members directly rather than through the setters, so m_dirty
			    // does not change. Members whose element is absent keep their current value rather
			    // than being reset. For example, for a node holding only Name and Size children,
			    // only m_Name and m_Size can change.
			    curNode=(Element)i.next();
				// Each branch picks the parser conversion that matches its member's Java type
				// (long, String, int or boolean). A child that meets no branch falls to the final
				// else, which prints its name, for example "Unknown node type Foo" for a child
				// named Foo, and then the loop moves on to the next child.
				if(curNode.getName() == "Id" )
					{ m_Id  = xmlParser.copyNodeValueTolong(curNode); }
				else
				if(curNode.getName() == "FriendlyName" )
					{ m_FriendlyName  = xmlParser.copyNodeValueToString(curNode); }
				else
				if(curNode.getName() == "Name" )
					{ m_Name  = xmlParser.copyNodeValueToString(curNode); }
				else
				if(curNode.getName() == "Usage" )
					{ m_Usage  = xmlParser.copyNodeValueToint(curNode); }
				else
				if(curNode.getName() == "OtherUsageDescription" )
					{ m_OtherUsageDescription  = xmlParser.copyNodeValueToString(curNode); }
				else
				if(curNode.getName() == "IsPrimordial" )
					{ m_IsPrimordial  = xmlParser.copyNodeValueToboolean(curNode); }
				else
				if(curNode.getName() == "HealthStatus" )
					{ m_HealthStatus  = xmlParser.copyNodeValueToint(curNode); }
				else
				if(curNode.getName() == "OperationalStatus" )
					{ m_OperationalStatus  = xmlParser.copyNodeValueToString(curNode); }
				else
				if(curNode.getName() == "OtherOperationalStatusDescription" )
					{ m_OtherOperationalStatusDescription  = xmlParser.copyNodeValueToString(curNode); }
				else
				if(curNode.getName() == "Size" )
					{ m_Size  = xmlParser.copyNodeValueTolong(curNode); }
				else
				if(curNode.getName() == "AllocatedSize" )
					{ m_AllocatedSize  = xmlParser.copyNodeValueTolong(curNode); }
				else
				if(curNode.getName() == "LogicalSectorSize" )
					{ m_LogicalSectorSize  = xmlParser.copyNodeValueTolong(curNode); }
				else
				if(curNode.getName() == "PhysicalSectorSize" )
					{ m_PhysicalSectorSize  = xmlParser.copyNodeValueTolong(curNode); }
				else
				if(curNode.getName() == "ProvisioningTypeDefault" )
					{ m_ProvisioningTypeDefault  = xmlParser.copyNodeValueToint(curNode); }
				else
				if(curNode.getName() == "SupportedProvisioningTypes" )
					{ m_SupportedProvisioningTypes  = xmlParser.copyNodeValueToint(curNode); }
				else
				if(curNode.getName() == "ResiliencySettingNameDefault" )
					{ m_ResiliencySettingNameDefault  = xmlParser.copyNodeValueToString(curNode); }
				else
				if(curNode.getName() == "IsReadOnly" )
					{ m_IsReadOnly  = xmlParser.copyNodeValueToboolean(curNode); }
				else
				if(curNode.getName() == "ReadOnlyReason" )
					{ m_ReadOnlyReason  = xmlParser.copyNodeValueToint(curNode); }
				else
				if(curNode.getName() == "IsClustered" )
					{ m_IsClustered  = xmlParser.copyNodeValueToboolean(curNode); }
				else
				if(curNode.getName() == "SupportsDeduplication" )
					{ m_SupportsDeduplication  = xmlParser.copyNodeValueToboolean(curNode); }
				else
				if(curNode.getName() == "ThinProvisioningAlertThresholds" )
					{ m_ThinProvisioningAlertThresholds  = xmlParser.copyNodeValueToString(curNode); }
				else
				if(curNode.getName() == "ClearOnDeallocate" )
					{ m_ClearOnDeallocate  = xmlParser.copyNodeValueToboolean(curNode); }
				else
				if(curNode.getName() == "IsPowerProtected" )
					{ m_IsPowerProtected  = xmlParser.copyNodeValueToboolean(curNode); }
				else
				if(curNode.getName() == "RepairPolicy" )
					{ m_RepairPolicy  = xmlParser.copyNodeValueToint(curNode); }
				else
				if(curNode.getName() == "EnclosureAwareDefault" )
					{ m_EnclosureAwareDefault  = xmlParser.copyNodeValueToboolean(curNode); }
				else
				if(curNode.getName() == "RetireMissingPhysicalDisks" )
					{ m_RetireMissingPhysicalDisks  = xmlParser.copyNodeValueToint(curNode); }
				else
				if(curNode.getName() == "Version" )
					{ m_Version  = xmlParser.copyNodeValueToint(curNode); }
				else
				if(curNode.getName() == "WriteCacheSizeDefault" )
					{ m_WriteCacheSizeDefault  = xmlParser.copyNodeValueTolong(curNode); }
				else
				if(curNode.getName() == "WriteCacheSizeMin" )
					{ m_WriteCacheSizeMin  = xmlParser.copyNodeValueTolong(curNode); }
				else
				if(curNode.getName() == "WriteCacheSizeMax" )
					{ m_WriteCacheSizeMax  = xmlParser.copyNodeValueTolong(curNode); }
				else
				if(curNode.getName() == "WindowsStorageSubsystemId" )
					{ m_WindowsStorageSubsystemId  = xmlParser.copyNodeValueTolong(curNode); }
				else
				java.lang.System.err.println("Unknown node type "+curNode.getName());
	        }
		}
		// Always returns 0, whether node was null, had no children or held unknown children.
		return 0;
	}



}
