/*
 * Holds the descriptive data for one storage server and decides from its type string whether it is
 * cloud, encryption or dedup storage. Those decisions prefix-match the type against static lookup
 * arrays that every instance shares. The arrays are rebuilt from a cloudstore, either passed
 * straight to populateCloudStorageServerProperties or fetched asynchronously once
 * populateCloudstore has stored a UIArgumentSupplier. Until a rebuild, the arrays are empty and
 * all three checks return false. Equality, hashing and ordering use only a fixed subset of the
 * instance fields.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.listener.ICloudStorageModelListener;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Data related to one StorageServer
 *
 */
public class StorageServerInfo extends BaseInfo implements Comparable<StorageServerInfo>{

	/**
	 * Combines element hashes with multiplier 31 so that equal-content arrays hash alike, matching
	 * the Arrays.equals test in equals; a null array hashes to 0.
	 */
	private static int hashCode(Object[] array) {
		int prime = 31;
		if (array == null)
			return 0;
		int result = 1;

		for (int i = 0; i < array.length; i++)
			result = prime * result + (array[i] == null ? 0 : array[i].hashCode());

		return result;
	}

	private String  storageServerName;
    private String  storageServerId = "";
    private String  storageServerType;
    private int     storageServerSubType;
    private String [] m_mediaServerList;
    private boolean isSnapshotEnabled;
    private boolean isCloudEnabled=false;
    private boolean isUnKnownCapacity = false;
    private String  cloudProviderName="";
    private String  cloudProviderShortName="";
    private boolean isCryptType=false;
    private boolean isDedupType=false;
    private int     type;

    /**
     * These arrays are shared by all instances and start empty, so type checks made before a
     * cloudstore is processed match nothing.
     */
    private static String[] cryptServerTypes ={};
    private static String[] dedupServerTypes ={};
    private static String[] storageServerTypes ={};
    private static String[] cloudProviderNames ={};
    private static String[] cloudProviderShortNames ={};
    /**
     * Only isScalableDedupType uses this prefix, and it tests the raw type; the dedup lookup
     * entries carry the prefix after an identifier instead.
     */
    private static final String scalableDedupTypePrefix = "SureScale";
    private static String[] regionSupportedStypes ={};
    private static Cloudstore cloudstore; 
    
    /**
     * APIType
     * @return
     */
    public String getAPIType(){
    	String apiType="";
    	// Returns an empty string when no provider name is set; otherwise the lookup depends on
    	// the static cloudstore having been assigned.
    	if(this.getCloudProviderName()!=null && !this.getCloudProviderName().isEmpty()){
    		apiType = getCloudstore().getAPITypeOfServiceProvider(this.getCloudProviderShortName());
    	}
    	return apiType;
    }
    
    
	/**
	 * Serves as the listener for the asynchronous provider-list fetch; only the fetched and
	 * exception callbacks do any work.
	 */
	private static class LazyCloustoreHolder implements ICloudStorageModelListener
	{
		/**
		 * Populate the cloudstore
		 * @return
		 */
		public static Cloudstore populateCloudstore(){			
			Cloudstore newCloudstoreInstance = null;

			// Without a supplier from the public populateCloudstore no fetch is started.
			if(uiArgumentSupplier == null)
				return newCloudstoreInstance;

			ServerPortal m_serverPortal = PortalControl
					.getServerPortal(uiArgumentSupplier);
			// The fetch result arrives later through cloudProvidersListFetched, which replaces the
			// static cloudstore and the lookup arrays.
			m_serverPortal.getDiskGroupDelegate()
					.fetchCloudProvidersList(new LazyCloustoreHolder());

			// Always returns null, because the parsed store is never available at this point.
			return newCloudstoreInstance;
		}



		@Override
		public void cloudProvidersListFetched(String returnValue) {
			String methodName = " StorageServerInfo::LazyCloustoreHolder::cloudProvidersListFetched--> ";
			Debug.println(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.S").format(new Date())+methodName+"Async CloudStore fetch operation: Fetched");

			try {
				Cloudstore newCloudstoreInstance = null;
				// A parse failure jumps to the catch, leaving the previous cloudstore and arrays
				// untouched.
				newCloudstoreInstance =  new CloudstoreParserHelper().parseCloudstore(returnValue);				
				cloudstore = newCloudstoreInstance;				
				populateCloudStorageServerProperties(cloudstore);
			} catch (Exception e) {
				// Exceptions are logged at level 8 and swallowed, so callers are never told the
				// refresh failed.
				Debug.println(8, methodName+e.getMessage(), false);
			}

		}

		@Override
		public void cloudInstancesListFetched(String returnValue) {

		}

		@Override
		public void cloudInstanceDeleted(String returnValue) {

		}

		@Override
		public void openStorageServerListFetched(StorageServerInfo[] stsInfoArr) {

		}

		@Override
		public void portalException(final PortalExceptionEvent ex) {
			String methodName = " StorageServerInfo::LazyCloustoreHolder::portalException--> ";
			Debug.println(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.S").format(new Date())+methodName+ "Async CloudStore fetch operation: Error");
			Debug.println(methodName+ex.getPortalException().getMessage());			
		}			

	}
	
	/**
	 * Read by the holder's populateCloudstore, so it must be set before that call.
	 */
	public static UIArgumentSupplier  uiArgumentSupplier;
	/**
	 * Populate the cloud store
	 * @param UIArgumentSupplier
	 */
	public static void populateCloudstore(UIArgumentSupplier UIArgumentSupplier){
		String methodName = " StorageServerInfo::populateCloudstore--> ";
		// Assigned first because the holder reads this static field rather than taking a
		// parameter.
		uiArgumentSupplier = UIArgumentSupplier;
		Debug.println(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.S").format(new Date())+methodName+"Async CloudStore fetch operation: Invoking");
		LazyCloustoreHolder.populateCloudstore();
		Debug.println(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.S").format(new Date())+methodName+"Async CloudStore fetch operation: Invoked");
	}
	
    /**
     * Populate the cloud storage server properties from cloudstore
     */	
    public synchronized static void populateCloudStorageServerProperties(Cloudstore cloudstore){
       
    	// Set before the arrays are rebuilt, so getCloudstore returns the new store even while the
    	// rebuild is still running.
    	StorageServerInfo.cloudstore= cloudstore;
    	
    	List<String> cryptServerTypesList = new ArrayList<>();
    	List<String> dedupServerTypesList = new ArrayList<>();
    	List<String> storageServerTypesList = new ArrayList<>();
    	List<String> cloudProviderNamesList = new ArrayList<>();
    	List<String> cloudProviderShortNamesList = new ArrayList<>();
    	
    	// Provider order decides array order, and isCloudEnabled takes the first prefix that
    	// matches.
    	List<Cloudstore.CloudPlatformProvider> platformProviderList = cloudstore.getCloudPlatformProvider();
    	
    	// Each service provider adds one entry at the same index to all four lists, and its
    	// dedup prefix to the dedup list. Example: identifier "abc" gives short name "abc", type
    	// prefix "abc_", crypt prefix "abc_crypt" and dedup prefix "abc_SureScale". The cloudstore
    	// argument must not be null.
    	for(Cloudstore.CloudPlatformProvider platformProvider : platformProviderList){    		
    		for(Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider : platformProvider.getServiceProvider()){
    			String itemToAdd = serviceProvider.getIdentifier();
    			cloudProviderShortNamesList.add(itemToAdd);
    			storageServerTypesList.add(itemToAdd+"_");
    			cryptServerTypesList.add(itemToAdd+"_"+"crypt");
    			dedupServerTypesList.add(itemToAdd+"_"+"SureScale");
    			cloudProviderNamesList.add(serviceProvider.getName());  
    		}    		
    	}
    	
    	//Atmos is always added as a cloud provider
    	String identifier = "atmos";
    	String name = "Atmos";
    	cloudProviderShortNamesList.add(identifier);
    	storageServerTypesList.add(identifier+"_");
    	cryptServerTypesList.add(identifier+"_"+"crypt");
    	cloudProviderNamesList.add(name);
    	
		// Because Atmos is added unconditionally, every list except the dedup list holds at least
		// one entry, so these size guards always pass.
		if(cryptServerTypesList.size()>0)
			cryptServerTypes = cryptServerTypesList.toArray(new String[cryptServerTypesList.size()]);

		// Atmos gets no dedup entry, so with zero service providers this array becomes empty.
		dedupServerTypes = dedupServerTypesList.toArray(new String[dedupServerTypesList.size()]);

		if(storageServerTypesList.size()>0)
			storageServerTypes = storageServerTypesList.toArray(new String[storageServerTypesList.size()]);	    	
		
		if(cloudProviderNamesList.size()>0)
			cloudProviderNames = cloudProviderNamesList.toArray(new String[cloudProviderNamesList.size()]);
		
		if(cloudProviderShortNamesList.size()>0){
			cloudProviderShortNames = cloudProviderShortNamesList.toArray(new String[cloudProviderShortNamesList.size()]);
		    // Holds display names, not short names, because isRegionSupported compares against
		    // cloudProviderName. Example: provider "abc" named "Abc Cloud" gives ["Abc Cloud",
		    // "Atmos"].
		    regionSupportedStypes = cloudProviderNamesList.toArray(new String[cloudProviderNamesList.size()]);
		}
    }

    
    /**
     * Is region supported
     * @return
     */
    public boolean isRegionSupported(){
    	
    	// An empty provider name is filled in as a side effect of isCloudEnabled; a name set
    	// explicitly through setCloudProviderName skips that lookup.
    	if("".equals(cloudProviderName))
    		isCloudEnabled ();
        
        // Case-insensitive match on display name. Example: type "abc_x" yields name "Abc Cloud",
        // which is in the array, so the result is true; a null name matches nothing.
        for(String itr :regionSupportedStypes){
            if(itr.equalsIgnoreCase(cloudProviderName))
                return true;
        }
        return false;
    }

    /**
     * Is dedup server
     * @return
     */
    public boolean isDedupType(){
        // Recomputed on every call, overwriting any value given to setDedupType; a null
        // storageServerType throws NullPointerException.
        this.isDedupType = false;
        String type = this.storageServerType;
        // The PureDisk_ prefix is stripped only when the type also ends in "d". Example:
        // "PureDisk_abc_SureScaled" becomes "abc_SureScaled", which starts with "abc_SureScale"
        // and so counts as dedup.
        if (type.startsWith("PureDisk_") && type.endsWith("d")){
            type = type.substring("PureDisk_".length());
        }

        for (int i = 0 ; i < dedupServerTypes.length ;i++){
            // indexOf equal to 0 is a prefix test.
            if (type.indexOf(dedupServerTypes[i]) == 0){
                this.isDedupType = true;
                break;
            }
        }
        return this.isDedupType;
    }

    public void setDedupType(boolean dType){
        this.isDedupType = dType;
    }

    /**
     * Is crypt server
     * @return
     */
    public boolean isCryptType(){
        // Same stripping and prefix rule as isDedupType, against "<id>_crypt" entries; the value
        // given to setCryptType is overwritten here.
        this.isCryptType = false;
        String type = this.storageServerType;
        if (type.startsWith("PureDisk_") && type.endsWith("d")){
            type = type.substring("PureDisk_".length());
        }

        for (int i = 0 ; i < cryptServerTypes.length ;i++){
            if (type.indexOf(cryptServerTypes[i]) == 0){
                this.isCryptType = true;
                break;
            }
        }
        return this.isCryptType;
    }

    /**
     * Set Crypt  type
     * @param cType
     */
    public void setCryptType(boolean cType){
        this.isCryptType = cType;
    }

    /**
     * Is cloud enabled
     * @return
     */
    public boolean isCloudEnabled(){
        // Provider name fields are changed only on a match; when nothing matches they keep their
        // earlier values.
        this.isCloudEnabled = false;
        String type = this.storageServerType;
        if (type.startsWith("PureDisk_") && type.endsWith("d")){
            type = type.substring("PureDisk_".length());
        }

        for (int i = 0 ; i < storageServerTypes.length ;i++){
            if (type.indexOf(storageServerTypes[i]) == 0){
                this.isCloudEnabled = true;
                // Relies on the parallel arrays sharing indices. Example: "atmos_x" matches
                // "atmos_" at the last index, which sets the name to "Atmos" and the short name to
                // "atmos".
                this.cloudProviderName = cloudProviderNames[i];
                this.cloudProviderShortName = cloudProviderShortNames[i];
                break;
            }
        }
        return this.isCloudEnabled;
    }
    
    public boolean isScalableDedupType(){
        
    	// The test is on the unstripped type, so a "PureDisk_" form never qualifies here.
    	if(this.storageServerType.startsWith(scalableDedupTypePrefix))
    		return true;
    	else
    		return false;
    }
    
    public void setCloudEnabled(boolean cloudType){
        this.isCloudEnabled = cloudType;
    }

    /**
     * Set unknown capacity
     * @param unknownCapacity
     */
    public void setUnKnownCapacity(boolean unknownCapacity){
        this.isUnKnownCapacity = unknownCapacity;
    }

    /**
     * Is unknown capacity
     * @return
     */
    public boolean isUnKnownCapacity(){
        return this.isUnKnownCapacity;
    }

    public String getCloudProviderName() {
        return cloudProviderName;
    }

    public void setCloudProviderName(String cloudProviderName) {
        this.cloudProviderName = cloudProviderName;
    }
    public String getCloudProviderShortName() {
        return cloudProviderShortName;
    }

    public void setCloudProviderShortName(String cloudProviderShortName) {
        this.cloudProviderShortName = cloudProviderShortName;
    }

    /**
     * Constructor
     */
    public StorageServerInfo(){
    }

    /**
     * Constructor
     * @param name
     * @param id
     */
    public StorageServerInfo(String name, String id){
    	
        this.storageServerName = name;
        this.storageServerId = id;               
    }

    /**
     * Get the storage server name
     * @return The name.
     */
    public String getName(){
        return storageServerName;
    }

    /**
     * Get the id
     
     * @return The ID.
     */
    public String getID(){
        return storageServerId;
    }

    /**
     * Get the media servers list
     * @return  media servers list
     */
    public String[] getMediaServerList(){
        return m_mediaServerList;
    }

  
    /**
     * Set the media servers list
     * @param mediaServers - media servers list
     */
    public void setMediaServerList(String[] mediaServers){
        m_mediaServerList = mediaServers;
    }

  
    /**
     * Get storage server type
     * @return
     */
    public String getStsType(){
        return storageServerType;
    }

    
    /**
     * Set storage server type
     * @param stsType
     */
    public void setStsType(String stsType){
        storageServerType = stsType;
    }

    
    /**
     * Get storage server sub type
     * @return The sub type.
     */
    public int getStuSubType(){
        return storageServerSubType;
    }

    
    /**
     * Set storage server sub type
     * @param subType
     */
    public void setStuSubType(int subType){
        storageServerSubType = subType;
    }

    
    /** 
     * Does this storage server have credentials?
     * 
     * @return false for AdvancedDisk, true otherwise
     */
    public boolean hasCredentials(){
    	// Advanced disk has no credentials
        if ( storageServerType.equals( "AdvancedDisk" ) )
            return false;

        	// Any type other than exactly "AdvancedDisk" reports credentials; a null type throws
        	// on the equals call before reaching here.
        	return true;        
    }

    /**
     * Getthe Key
     * @return key
     */
    public String getKey(){
    	// Plain concatenation with no separator; null parts become the text "null".
    	String key = storageServerName+storageServerId+storageServerType;    	    	
    	return key;
    }

    public String toString() {
		return storageServerName;
	}
    
    /**
     * Set name
     * @param m_name
     */
    public void setName ( String m_name ) {
        this.storageServerName = m_name;
    }

    /**
     * set id
     * @param m_id
     */
    public void setId ( String m_id ) {
        this.storageServerId = m_id;
    }	
	
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses. Hashing covers the same six fields
		// that equals compares, so equal objects hash alike.
		result = prime * result + (isSnapshotEnabled ? 1231 : 1237);
		result = prime * result + hashCode( m_mediaServerList);
		result = prime * result
				+ ((storageServerId == null) ? 0 : storageServerId.hashCode());
		result = prime * result
				+ ((storageServerName == null) ? 0 : storageServerName.hashCode());
		result = prime * result + storageServerSubType;
		result = prime * result
				+ ((storageServerType == null) ? 0 : storageServerType.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

        if ( this == obj ) {
            return true;
        }

        if ( obj == null ) {
            return false;
        }
		// Exact class comparison means a subclass instance never equals a StorageServerInfo.
		if ( getClass() != obj.getClass() ) {
			return false;
		}

		StorageServerInfo stsInfo = (StorageServerInfo) obj;
		if ( isSnapshotEnabled != stsInfo.isSnapshotEnabled ) {
			return false;
		}
		// Compares media server arrays element by element, with two null arrays counting as equal.
		if ( !Arrays.equals( m_mediaServerList, stsInfo.m_mediaServerList )) {
			return false;
		}
		if ( storageServerId == null ) {
			if ( stsInfo.storageServerId != null ) {
				return false;
			}
		} else if ( !storageServerId.equals( stsInfo.storageServerId )) {
			return false;
		}
		if ( storageServerName == null ) {
			if ( stsInfo.storageServerName != null ) {
				return false;
			}
		} else if ( !storageServerName.equals( stsInfo.storageServerName )) {
			return false;
		}
		if ( storageServerSubType != stsInfo.storageServerSubType ) {
			return false;
		}
		if ( storageServerType == null ) {
			if ( stsInfo.storageServerType != null ) {
				return false;
			}
		} else if ( !storageServerType.equals( stsInfo.storageServerType )) {
			return false;
		}
		return true;
	}


	public boolean isSnapshotEnabled() {
		return isSnapshotEnabled;
	}

	public void setSnapshotEnabled( boolean detailedType ) {
		this.isSnapshotEnabled = detailedType;
	}

	/**
	 * The WORM flag, cloud and provider fields and the int type all stay outside equals and
	 * hashCode.
	 */
	private boolean isWormCapable = false;

	public boolean isWormCapable() {
		return isWormCapable;
	}

	public void setWormCapable( boolean wormCapable ) {
		this.isWormCapable = wormCapable;
	}

	/**
	 * @return
	 */
	public int getType() {
		// An int kept separately from the string storage server type that the classification
		// methods use.
		return type;
	}
	
	/**
	 * @param type
	 */
	public void setType( int type ) {
		this.type = type;
	}


	@Override
	public int compareTo(StorageServerInfo stsInfo) {
		// Ordering looks only at the name through the alphanumeric comparator, so servers with
		// equal names compare as 0 even when equals returns false.
		return AlphaNumericComparator.INSTANCE.compare(this.storageServerName, stsInfo.storageServerName);
	}


	public static Cloudstore getCloudstore() {
		// Null until a fetch succeeds or setCloudstore or populateCloudStorageServerProperties
		// supplies a store.
		return cloudstore;
	}


	public static void setCloudstore(Cloudstore cloudstore) {
		// Replaces only the shared store; the lookup arrays keep their previous contents until
		// populateCloudStorageServerProperties runs.
		StorageServerInfo.cloudstore = cloudstore;
	}
}
