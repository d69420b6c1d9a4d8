package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dialog;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.Util;
import vrts.common.utilities.WizardInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;

/**
 * NBDGWizardInfo class acts as a data object that is shared by the different panels of the disk pool wizard.
 * The panels store their settings in this object, from which the wizard later
 * retrieves the data.
 */
public class NBDGWizardInfo extends WizardInfo
{
    //***********************************************************************
    // Private Data
    //***********************************************************************

    protected static final int CREATE_STU = 2;
    protected static final int SKIP_STU = 3;


    /**
     * A new wizard starts with CREATE_STU. setSTUOption accepts any int without checking it
     * against CREATE_STU or SKIP_STU.
     */
    private int m_stuOption = CREATE_STU;

    /**
     * Null means no media servers have been chosen yet. Callers must handle null as well as an
     * empty array.
     */
    private String[] m_selectedMediaServers = null;

    private StorageServerInfo m_selectedOpenStorageServer = null;

    /**
     * Null until a panel stores a selection, and reset to null by reInitializeWizardInfo.
     */
    private DiskVolumeInfo[] m_selectedDiskVolumeList = null;

    private DefaultWizardPanelArgSupplier m_wizard;

    private String m_stsType;

    private String m_MasterServer;

    private boolean isSnapshotEnabled = false;

    private StorageServerInfo[] m_selectedStorageServers = null;

    private StorageUnitDelegate storageUnitDelegate;

    private IDiskGroupDelegate m_diskGroupDelegate;

    private IServerObjectDelegate m_serverObjectPortal;

    private boolean m_openStorageSTULicensed = false;

    private boolean m_advancedDiskSTULicensed = false;

    private String m_MasterServerReleaseString;

    private int m_MasterServerReleaseNum;

    private boolean m_multipleStorageServersAllowed = false;

    private Dialog dialog_ = null;
    /**
     * Holds the passphrase as given. reInitializeWizardInfo resets it to null.
     */
    private SecureString passphrase;
    private boolean isEkmsConfigured = false;
    private String volume;

    /**
     * Creates a new <code>NBDGWizardInfo</code> instance.
     *
     * @param _uiargs a <code>UIArgumentSupplier</code> value
     * @param _serverPortal a <code>ServerPortal</code> value
     */
    public NBDGWizardInfo(UIArgumentSupplier _uiargs, ServerPortal _serverPortal)
    {
        super(_uiargs, _serverPortal);
        storageUnitDelegate = getServerPortal().getStorageUnitAdapter();
        m_diskGroupDelegate = getServerPortal().getDiskGroupDelegate();
        m_serverObjectPortal = getServerPortal().getServerObjectDelegate();

    }

    public StorageUnitDelegate getStorageUnitAdapter()
    {
        // Fetches the adapter from the portal again on every call and replaces the one stored in
        // the constructor.
        this.storageUnitDelegate = getServerPortal().getStorageUnitAdapter();
        return this.storageUnitDelegate;
    }

    public void reInitializeWizardInfo()
    {

        // Clears only the user's selections, licensing flags and encryption inputs. The STU
        // option, master server release data, the multiple-storage-server flag, the delegates and
        // the cached dialog are left as they are.
        m_selectedMediaServers = null;
        m_selectedOpenStorageServer = null;
        m_selectedDiskVolumeList = null;
        m_stsType = null;
        isSnapshotEnabled = false;
        m_selectedStorageServers = null;
        m_openStorageSTULicensed =  false;
        m_advancedDiskSTULicensed = false;
        this.isEkmsConfigured = false;
        // Only the reference is dropped here; the SecureString object itself is not cleared.
        this.passphrase = null;
        this.volume = null;
    }

    /**
     * Returns the method chosen by the user to create an STU.
     *
     * @return an <code>int</code>
     */
    public int getSTUOption() 
    {
    	return m_stuOption;
    }

    /**
     * Set the method chosen by the user to create an STU
     *
     * @param _m_stuOption a <code>int</code> value
     */
    public void setSTUOption(int _m_stuOption)
    {
        m_stuOption = _m_stuOption;
    }

    /**
     * Disk group delegate
     *
     * @return IDiskGroupDelegate
     */
    public IDiskGroupDelegate getDiskGroupPortal()
    {
        // Unlike the other delegate getters, this returns the instance captured in the constructor
        // without fetching it again.
        return m_diskGroupDelegate;
    }

    /**
     * Server object delegate
     *
     * @return IServerObjectDelegate
     */
    public IServerObjectDelegate getServerObjectPortal() {
    	// Refreshes the stored delegate, which getMasterServer then uses.
    	m_serverObjectPortal = getServerPortal().getServerObjectDelegate();
        return m_serverObjectPortal;
    }

    /**
     * gets the list of selected media servers.
     *
     * @return   an array of media server names.
     */
    public String[] getSelectedMediaServers()
    {
        return m_selectedMediaServers;
    }

    /**
     * sets the selected media servers.
     *
     * @param   selectedMediaServers    an array of media server names
     */
    public void setSelectedMediaServers(String[] selectedMediaServers)
    {
        // The caller's array is stored by reference, so later changes to it show up here.
        m_selectedMediaServers = selectedMediaServers;
    }

    public StorageServerInfo[] getStorageServers()
    {
        return m_selectedStorageServers;
    }

    public void setStorageServers(StorageServerInfo[] selectedServers)
    {
        m_selectedStorageServers = selectedServers;
    }

    /**
     * Returns the selected open storage server.
     *
     * @return   selected open storage server object
     */
    public StorageServerInfo getSelectedOpenStorageServer()
    {
        return m_selectedOpenStorageServer;
    }

    /**
     * Sets the selected open storage server.
     *
     * @param   selectedOpenStorageServer The selected open storage server.
     */
    public void setSelectedOpenStorageServer(StorageServerInfo selectedOpenStorageServer)
    {
        m_selectedOpenStorageServer = selectedOpenStorageServer;
    }

    /**
     * Returns the list of selected disk volumes.
     *
     * @return  an array of disk volume info objects.
     */
    public DiskVolumeInfo[] getSelectedDiskVolumeList()
    {
        return m_selectedDiskVolumeList;
    }

    /**
     * Sets the selected disk volumes.
     *
     * @param   selectedDiskVolumeList An array of disk volume info objects,
     *      which are selected by the user.
     */
    public void setSelectedDiskVolumeList(DiskVolumeInfo[] selectedDiskVolumeList)
    {
        m_selectedDiskVolumeList = selectedDiskVolumeList;
    }

    /**
     * sets the storage server type.
     *
     * @param   stsType a String, which denotes the storage server type.
     */
    public void setStorageServerType(String stsType)
    {
        m_stsType = stsType;
    }

    /**
     *
     * Return Array Disk STU Licensed
     *
     */
    public boolean isArrayDiskLicensed()
    {
        return m_advancedDiskSTULicensed;
    }

    /**
     *
     * Return Open Storage STU Licensed
     *
     */
    public boolean isOpenStorageLicensed()
    {
        return m_openStorageSTULicensed;
    }

    /**
     *
     * Set Array Disk STU Licensed
     *
     */
    public void setArrayDiskLicensed(boolean isLicensed)
    {
        m_advancedDiskSTULicensed = isLicensed;
    }

    /**
     *
     * Set Open Storage STU Licensed
     *
     */
    public void setOpenStorageLicensed(boolean isLicensed)
    {
        m_openStorageSTULicensed = isLicensed;
    }

    /**
     * gets the storage server type.
     *
     * @return   a String, which denotes the storage server type.
     */
    public String getSelectedSTSType()
    {
        return m_stsType;
    }

    public String getMasterServer()
    {
        try {
			// Asks the server object delegate on every call and overwrites the stored name. If
			// that delegate was last fetched in the constructor, the constructor-time instance is
			// used, unless getServerObjectPortal has refreshed it since.
			m_MasterServer = m_serverObjectPortal.getMasterServerName();
		} catch (PortalException e) {
			Debug.println("Disk PoolWizard Info Error! Could not retrive master server name");
			// If the lookup fails, the server name from the UI arguments is used instead, so the
			// method does not throw.
			m_MasterServer =this.getUIargs().getServerName();
		}
        return m_MasterServer;
    }

    public String getMasterServerReleaseString() {
        return m_MasterServerReleaseString;
    }

    public void setMasterServerReleaseString(String masterServerReleaseLevel) {
        this.m_MasterServerReleaseString = masterServerReleaseLevel;
    }

    public int getMasterServerReleaseNum() {
        return m_MasterServerReleaseNum;
    }

    public void setMasterServerReleaseNum(int masterServerReleaseNum) {
        this.m_MasterServerReleaseNum = masterServerReleaseNum;
    }

    public boolean isMultipleStorageServersAllowed() {
        return m_multipleStorageServersAllowed;
    }

    public void setMultipleStorageServersAllowed(boolean multipleStorageServersAllowed) {
        this.m_multipleStorageServersAllowed = multipleStorageServersAllowed;
    }

    public boolean isSnapshotEnabled() {
        return isSnapshotEnabled;
    }

    public void setSnapshotEnabled(boolean isSnapshotEnabled) {
        this.isSnapshotEnabled = isSnapshotEnabled;
    }

    public SecureString getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(SecureString passphrase) {
        this.passphrase = passphrase;
    }

    public boolean getIsEkmsConfigured() {
        return isEkmsConfigured;
    }

    // Only a KMIP key management type counts as a configured EKMS.
    public void setIsEkmsConfigured(String kmsType) {
        // This is a string comparison against the KMIP name. A null or any other type gives false.
        this.isEkmsConfigured = KMSTypeEnum.KMIP.toString().equals(kmsType);
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    // The owning dialog is looked up once and cached.
    public Dialog getDialog(Component component){
		// The first component passed in decides the dialog. Later calls return the cached dialog
		// and ignore their argument. If the lookup gives null, it runs again on the next call.
		if (dialog_==null)
			dialog_ =Util.getDialog(component);
		return dialog_;
	}
}
