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
 * Provider for StorageServerTypes.
 */
public class StorageServerTypeProvider implements LocalizedConstants {
	private static StorageServerTypeProvider m_provider;
	private  static Subject subject_;
	private String m_MasterServer;
	private String m_requestedServer;


	protected ServerPortal serverPortal_;
	private GlobalAttrDelegate globalAttrDelegate_;

	protected boolean hasAdvanceDiskLicense = false;
	protected boolean hasOpenStorageLicense = false;
	private IDiskGroupDelegate m_DiskGrpDelegate;

	private Vector diskTypes;
	private Vector m_importableDiskTypes;
	private String pe_message = null;
	private static String[] m_OpenStsTypes;

	/**
	 * Provides StorageServerTypeProvider for a master server.
	 */
	public static StorageServerTypeProvider getStorageServerTypeProvider(Subject subject, String serverName) {
		if (subject == null || serverName == null) {
			throw new IllegalArgumentException("null argSupplier not allowed");
		}


		// One provider is cached for the whole process and rebuilt when the Subject or the
		// serverName differs.
		if (m_provider == null || subject_ != subject || !serverName.equals(m_provider.m_requestedServer)) {
			subject_ = subject;
			m_provider = new StorageServerTypeProvider(subject, serverName);
		}
		return m_provider;
	}

	/**
	 * Private constructor
	 */
	private StorageServerTypeProvider(Subject subject, String serverName) {
		subject_ = subject;
		m_requestedServer = serverName;
		// The static OpenStorage types belong to the provider built before this one.
		m_OpenStsTypes = null;
		serverPortal_ = PortalControl.getServerPortal(subject, serverName);
		m_DiskGrpDelegate = serverPortal_.getDiskGroupDelegate();
	}

	/**
	 * Get license information for AdvancedDisk and OpenStorage
	 */
	private void initializedLicenses() throws PortalException{

		globalAttrDelegate_ = serverPortal_.getGlobalAttrDelegate();

		m_MasterServer = serverPortal_.getServerName();

		GlobalAttrInfo attributes = globalAttrDelegate_.getGlobalAttributes(m_MasterServer);

		// Get advance disk license
		hasAdvanceDiskLicense = attributes.isAdvancedDiskAllowed();

		// Get open storage license
		hasOpenStorageLicense = attributes.isOpenStorageSTUAllowed();
	}

	/**
	 * Resets the instance of the StorageServerTypeProvider so StorageServerTypes
	 * are visible if new OST plugins or licenses have been added.
	 */
	public void reset(){
			// The lists are rebuilt lazily on the next get call. m_OpenStsTypes is static, so
			// clearing it is seen by every instance.
			diskTypes = null;
			m_OpenStsTypes = null;
	   	    m_importableDiskTypes = null;
	}

	/**
	 * Gets a Vector of StorageServerTypes as applicable on this server.
	 *
	 * @return the list of StorageTypes.
	 */
	public Vector getApplicableStorageServerTypes() throws PortalException {
		if (diskTypes == null) {

			// diskTypes is assigned only after the portal calls succeed, so a failure is retried
			// on the next call.
			Vector types = new Vector();
			types.addElement(new StorageServerType(LB_Basic_disk_type,1,"BasicDisk",false));

			initializedLicenses();

                        // Issue command to determine what Stypes are valid on this machine
			m_OpenStsTypes = DGPortalClientHelper.listStorageSTSTypesOfType(m_DiskGrpDelegate.fetchOpenStorageServerList(), 6);

			// The server list is fetched a second time. m_OpenStsTypes keeps only the device type
			// 6 names, while this adds the full type entries.
			types.addAll(DGPortalClientHelper.listOpenStorageSTSTypes(m_DiskGrpDelegate.fetchOpenStorageServerList()));
			diskTypes = types;
		}

		// The returned clone is shallow: callers can reorder it without touching the cache, but
		// the elements are shared.
		return (Vector) diskTypes.clone();
	}

	/**
	 * Gets a Vector of StorageServerTypes without any advanceDisk type.
	 */
	public Vector getStorageServerTypesWithoutLicense() {
                                            // Reuses m_OpenStsTypes if
                                            // getApplicableStorageServerTypes already filled it,
                                            // otherwise fetches. A PortalException is stored for
                                            // getPortalException instead of thrown, and the
                                            // BasicDisk-only list is then returned but not kept,
                                            // so the next call fetches again.
                                            if (m_importableDiskTypes == null) {
                            	m_importableDiskTypes = new Vector();
				m_importableDiskTypes.addElement(new StorageServerType(LB_Basic_disk_type,1,"BasicDisk"));

				//Add OpenStorage types
				if (m_OpenStsTypes == null ) {
					try {

						String[] openStsTypes = DGPortalClientHelper.listStorageSTSTypesOfType(m_DiskGrpDelegate.fetchOpenStorageServerList(), 6);
						for ( int i =0; i < openStsTypes.length; i++) {
							m_importableDiskTypes.addElement(new StorageServerType(LB_OpenStorage, 6, openStsTypes[i]));
						}
					} catch (PortalException pe) {
						pe_message = pe.getLocalizedMessage();
						Vector types = m_importableDiskTypes;
						m_importableDiskTypes = null;
						return types;
					}

				} else
				for (int i=0; i < m_OpenStsTypes.length; i++) {
					m_importableDiskTypes.addElement(new StorageServerType(LB_OpenStorage,6,m_OpenStsTypes[i]));
				}
            }
            // Returns the cached Vector itself, so changes a caller makes persist.
            return m_importableDiskTypes;
	}

	/**
	 * Gets the OpenStorage server types.
	 *
	 * @return the OpenStorage server types, or null if not yet fetched
	 */
	public String[] getOpenStorageTypes() {
		return m_OpenStsTypes;
	}
	
	/**
	 * Gets a Vector of StorageServerTypes
	 */
	public Vector getDiskTypes() {
		// diskTypes is null before getApplicableStorageServerTypes runs or after reset. This
		// method and the index lookups then throw NullPointerException.
		return (Vector)diskTypes.clone();
	}

	/**
	 * Gets a Vector of Basic Disk as StorageServerType.
	 */
	public Vector getBasicDiskTypes() {

		Vector diskTypes = new Vector();
		diskTypes.addElement(new StorageServerType(LB_Basic_disk_type,1,"BasicDisk"));

		return diskTypes;
	}

	/**
	 * Gets a specific StorageServerType
	 *
	 * @param index the order in which the StorageType appeared
	 * @return the StorageServerType
	 */
	public String getStorageServerType(int index) {
		return ((StorageServerType)diskTypes.elementAt(index)).storageServerType;
	}

	/**
	 * Is a given deviceType valid.
	 *
	 * @param deviceType
	 * @return whether the deviceType is valid
	 */
	public boolean isValid(int deviceType) {
		return getSUIndex(deviceType) != -1;
	}


	/**
	 * Gets the index of a given server type.
	 *
	 * @param stsType A given server type.
	 * @return -1 or the index of the server type.
	 */
	public int getSTSTypeIndex(String stsType) {
		int index = -1;

		// Compares with getStorageServerType(), so cloud entries match on the text inside the
		// parentheses.
		for (int i=0; i < diskTypes.size(); i++)
			if (stsType.equals(((StorageServerType)diskTypes.elementAt(i)).
					getStorageServerType())
			) {
				index = i;
				break;
			}
		return index;
	}

	/**
	 * Gets a STS Type for a deviceType .
	 *
	 * @param deviceType The  device type of the storage unit.
	 * @return Basic Disk or the Storage Unit type.
	 */
	public String getSTSTypeForDevice(int deviceType) {
		// Several entries can share device type 6, so the first one in the list wins.
		int index = getSUIndex(deviceType);

		//Incase Of BasicDisk type or An Invalid Storage Type
		//It always returns Basic Disk Type.
		if (index >= 0)
			return getStorageServerType(index);
		else
			return "BasicDisk";
	}

	/**
	 * Gets the index in the StorageServerTypeProvider of a given deviceType
	 * type.
	 *
	 * @param deviceType
	 * @return -1 or the STS index of the deviceType
	 */
	private int getSUIndex(int deviceType) {
		int index = -1;

		for (int i=0; i < diskTypes.size(); i++)
			if (deviceType == ((StorageServerType)diskTypes.elementAt(i)).deviceType) {
				index = i;
				break;
			}
		return index;
	}

	/**
	 * Message of the last PortalException caught in getStorageServerTypesWithoutLicense, or null.
	 */
	public String getPortalException() {
		return pe_message;
	}
	public  void resetPortalException() {
		pe_message = null;
	}


}
