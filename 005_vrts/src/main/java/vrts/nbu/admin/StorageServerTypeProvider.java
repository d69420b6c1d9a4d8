package vrts.nbu.admin;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;

/**
 * Lists the disk storage server types offered for a master server through one shared instance.
 */
public class StorageServerTypeProvider implements LocalizedConstants
{
    private static StorageServerTypeProvider 	m_provider;
    private static Subject subject_;
    private static String serverName_;
    private String 	    	m_MasterServer;	

    protected ServerPortal serverPortal_;
    private GlobalAttrDelegate globalAttrDelegate_;

    protected boolean hasAdvanceDiskLicense = false;
    protected boolean hasOpenStorageLicense = false;

	private IDiskGroupDelegate m_DiskGrpDelegate;

	private Vector diskTypes;
	private Vector m_importableDiskTypes = null;
	
	private String pe_message = null;

private static String[] m_OpenStsTypes = null;


    /** Get an instance of the StorageServerTypeProvider singleton
     */
    public static StorageServerTypeProvider getStorageServerTypeProvider( Subject sub, String sn)
    {
    	if (sub == null || sn == null) {
    		throw new IllegalArgumentException("null argSupplier not allowed");
    	}
		// A new provider is built when the subject object differs by identity or the server
		// name differs from the one the existing provider was built for.
		if (m_provider == null || subject_ != sub || !sn.equals(serverName_)) { 
    		subject_ = sub;
    		serverName_ = sn;
    		m_provider = new StorageServerTypeProvider( sub, sn);
    	}
        return m_provider;
    }

    private StorageServerTypeProvider( Subject subject, String serverName)
    {  //private constructor for singleton
    	 subject_ = subject;
    	 m_OpenStsTypes = null;
    	 // Binds the provider to the portal for serverName, and all later lookups go through it.
    	 serverPortal_ = PortalControl.getServerPortal(subject, serverName);
	m_DiskGrpDelegate = 
	serverPortal_.getDiskGroupDelegate();
    }
    
    /**
     * Reads the master server's license flags; getApplicableStorageServerTypes calls it when it
     * first fills its list.
     */
    private void initializedLicenses() throws  PortalException {
    	globalAttrDelegate_ = serverPortal_.getGlobalAttrDelegate();
    	m_MasterServer = serverPortal_.getServerName();
    	
    	GlobalAttrInfo globalAttrInfo = globalAttrDelegate_.getGlobalAttributes(m_MasterServer);
   		hasAdvanceDiskLicense = globalAttrInfo.isAdvancedDiskAllowed();
       hasOpenStorageLicense = globalAttrInfo.isOpenStorageSTUAllowed();
    }
    
    
    /**
     * Clears the caches so the next calls fetch again. m_OpenStsTypes is static, so it is cleared
     * for every instance.
     */
    public void reset()
    {
    	diskTypes = null;
    	m_OpenStsTypes = null;
    	m_importableDiskTypes = null;
    }
	    
	public Vector getApplicableStorageServerTypes() throws PortalException {
		// Filled once: BasicDisk first, then one device type 6 entry per open storage type.
		if (diskTypes == null) {
			diskTypes = new Vector();
			diskTypes.addElement(new StorageServerType(LB_Basic_disk_type, 1, "BasicDisk"));

			initializedLicenses();
			//Only disk servers containing open storage sts's are listed.
			m_OpenStsTypes = 
			DGPortalClientHelper.listStorageSTSTypesOfType(
				m_DiskGrpDelegate.fetchOpenStorageServerList(), 
				6);
			
			for (int i = 0; i < m_OpenStsTypes.length; i++) {
				diskTypes.addElement(new StorageServerType(LB_OpenStorage, 6, m_OpenStsTypes[i]));
			}
		}
	    // A shallow clone, so callers can change the vector without touching the cache but share
	    // the StorageServerType objects.
	    return (Vector)diskTypes.clone();

	  }
	
	/**
	 * This method returns the storage server types that can be imported
	 * without checking licences (basic disk and open storage types).
	 * @return Vector, vector of storage server types that can be imported.
	 */
	public Vector getStorageServerTypesWithoutLicense()
	{
		// Built once. Unlike getApplicableStorageServerTypes, this does not read licenses.
		if(m_importableDiskTypes==null)
		{
			m_importableDiskTypes = new Vector();
			m_importableDiskTypes.addElement(
			new StorageServerType(
			LB_Basic_disk_type, 
			1, 
			"BasicDisk"));
			// Reuses the types already fetched by getApplicableStorageServerTypes; otherwise it
			// fetches them without storing them in m_OpenStsTypes.
			if(m_OpenStsTypes == null)
			{
				try
				{
					String[] openStsTypes =
					DGPortalClientHelper.listStorageSTSTypesOfType(
					m_DiskGrpDelegate.fetchOpenStorageServerList(),
					6);
					for(int i=0;i<openStsTypes.length;i++)
					{
						m_importableDiskTypes.addElement(
						new StorageServerType(
						LB_OpenStorage, 
						6,
						openStsTypes[i]));
					}
				}
				catch(PortalException pe)
				{
					// On failure the list holds only BasicDisk, and the message is kept for
					// getPortalException until resetPortalException.
					pe_message = pe.getLocalizedMessage();
				}
			}
			else
			{
				for(int i=0;i<m_OpenStsTypes.length;i++)
				{
					m_importableDiskTypes.addElement(
					new StorageServerType(
					LB_OpenStorage, 
					6, 
					m_OpenStsTypes[i]));
				}
			}
		}
		// Returned without cloning, so callers share the cached vector.
		return m_importableDiskTypes;
	}

   /**
    * Returns the list of open storage server types 
    * configured for this master server
    * @return String[], array containing storage server types
    */
   public String[] getOpenStorageTypes()
   {
    	// null until getApplicableStorageServerTypes has run, and again after reset.
    	return m_OpenStsTypes;
   }

	public Vector getDiskTypes() {
		// Requires getApplicableStorageServerTypes to have run since the last reset.
		return (Vector)diskTypes.clone();
	}


	public Vector getBasicDiskTypes() {
		// A new vector on each call; no portal call is made.
		Vector diskTypes = new Vector();
		diskTypes.addElement(new StorageServerType(LB_Basic_disk_type, 1, "BasicDisk"));
		return diskTypes;
	}

	public String getStorageServerType(int iIndex) {
		StorageServerType diskType = (StorageServerType)diskTypes.elementAt(iIndex);
		// Returns the raw name, including any "Cloud Storage (" wrapper.
		return diskType.storageServerType;
	}
	
	public boolean isValid(int deviceType) {
		int index = getSUIndex(deviceType);
		return (index != -1);
	}
	public int getSTSTypeIndex(String STSType) {
		int index = -1;
		StorageServerType sst;
		for (int i=0; i< this.diskTypes.size(); i++) {
			sst = (StorageServerType)diskTypes.elementAt(i);
			// Compares against the stripped cloud name, so pass the name without the "Cloud
			// Storage (" wrapper.
			if (STSType.equals(sst.getStorageServerType())) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	/**
	 * gets the storage server type associated with the
	 * device type passed in
	 */
	public String getSTSTypeForDevice(int deviceType) {
		// BasicDisk is returned when no type has the given device type. For device type 6 the
		// first open storage type listed is returned.
		String STSType = "BasicDisk";
		int index = getSUIndex(deviceType);
		if (index >= 0) {
			STSType = getStorageServerType(index);
		}
		return STSType;
		
	}
	
	
	/**
	* Returns the index in diskTypes of the first storage server type
	* with the given device type, or -1 if there is none.
	*/
	private int getSUIndex(int deviceType) {
		
		// Requires diskTypes to be loaded; the first match wins.
		int index = -1;
		StorageServerType sst;
		for (int i=0; i< this.diskTypes.size(); i++) {
			sst = (StorageServerType)diskTypes.elementAt(i);
			if (deviceType == sst.getDeviceType()) {
				index = i;
				break;
			}
		}
		
		return index;
	}

	public String getPortalException() {
		return pe_message;
	}
	
	public void resetPortalException() {
		pe_message = null;
	}
		
}
