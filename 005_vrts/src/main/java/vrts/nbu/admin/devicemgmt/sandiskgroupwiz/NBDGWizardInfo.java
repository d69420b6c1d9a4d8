/*
 * Holds the state that every page of the disk pool wizard shares: the chosen storage servers,
 * media servers, volumes, licences, master server data and the storage unit choice. The
 * constructor takes the storage unit, disk group and server object delegates from the server
 * portal. Some getters fetch their delegate again on each call. Panels write their selections
 * through the setters, and later panels read them back. reInitializeWizardInfo clears the
 * selections but keeps the delegates, the storage unit option, the master server release data, the
 * multiple-servers flag and the cached dialog.
 */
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
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.shared.utilities.Debug;

public class NBDGWizardInfo extends WizardInfo {

    /**
     * Values for m_stuOption. Creating the storage unit is the default, and reInitializeWizardInfo
     * does not reset this choice.
     */
    protected static final int CREATE_STU = 2;
    protected static final int SKIP_STU = 3;
    // The user's choice for creating the storage unit
    private int m_stuOption = CREATE_STU;

    private String[] m_selectedMediaServers = null;
    private StorageServerInfo m_selectedOpenStorageServer = null;
    private DiskVolumeInfo[] m_selectedDiskVolumeList = null;
    private DefaultWizardPanelArgSupplier m_wizard;
    private String m_stsType;
    private String m_MasterServer;
    private boolean isSnapshotEnabled = false;
    /**
     * Storage servers chosen when several can be selected; m_selectedOpenStorageServer holds the
     * single chosen one.
     */
    private StorageServerInfo[] m_selectedStorageServers = null;
    private StorageUnitDelegate storageUnitDelegate;
    private IDiskGroupDelegate m_diskGroupDelegate;
    private IServerObjectDelegate m_serverObjectPortal;
    private boolean m_openStorageSTULicensed = false;
    private boolean m_advancedDiskSTULicensed = false;
    private String m_MasterServerReleaseString;
    private int m_MasterServerReleaseNum;
    /**
     * Only the constructor of the storage-server wizard sets this explicitly (to false); otherwise
     * it stays false unless a panel changes it.
     */
    private boolean m_multipleStorageServersAllowed = false;
    /**
     * Filled on the first getDialog call and kept after that.
     */
    private Dialog dialog_ = null;
    private String passphrase;
    private String volume;

    public NBDGWizardInfo(UIArgumentSupplier _uiargs, ServerPortal _serverPortal) {
        super(_uiargs, _serverPortal);
        // Delegates are captured once here. getStorageUnitAdapter and getServerObjectPortal later
        // fetch theirs again, while getDiskGroupPortal keeps returning this first one.
        storageUnitDelegate = getServerPortal().getStorageUnitAdapter();
        m_diskGroupDelegate = getServerPortal().getDiskGroupDelegate();
        m_serverObjectPortal = getServerPortal().getServerObjectDelegate();
    }

    public StorageUnitDelegate getStorageUnitAdapter() {
        // Fetched from the server portal on every call, and the cached field is overwritten with
        // the result.
        storageUnitDelegate = (StorageUnitDelegate) (getServerPortal().getStorageUnitAdapter());
        return storageUnitDelegate;
    }

    /**
     * Clears the user's selections and the licence flags so the wizard can start over. The
     * delegates, m_stuOption, the release data, m_multipleStorageServersAllowed, dialog_ and
     * m_MasterServer are left as they are.
     */
    public void reInitializeWizardInfo() {
        m_selectedMediaServers = null;
        m_selectedOpenStorageServer = null;
        m_selectedDiskVolumeList = null;
        m_stsType = null;
        isSnapshotEnabled = false;
        m_selectedStorageServers = null;
        m_openStorageSTULicensed = false;
        m_advancedDiskSTULicensed = false;
        this.passphrase = null;
        this.volume = null;
    }

    /**
     * @return int : The selected STU Option to be used on the next panel
     */
    public int getSTUOption() {
        return m_stuOption;
    }

    /**
     * @param _m_stuOption int : The selected STU Option to be used on the next panel
     */
    public void setSTUOption(int _m_stuOption) {
        m_stuOption = _m_stuOption;
    }

    /**
     * @return IDiskGroupDelegate
     */
    public IDiskGroupDelegate getDiskGroupPortal() {
        return m_diskGroupDelegate;
    }

    /**
     * @return IServerObjectDelegate
     */
    public IServerObjectDelegate getServerObjectPortal() {
        // Fetched again from the server portal on each call, and the field is updated to match.
        m_serverObjectPortal = (IServerObjectDelegate) (getServerPortal().getServerObjectDelegate());
        return m_serverObjectPortal;
    }

    public String[] getSelectedMediaServers() {
        return m_selectedMediaServers;
    }

    public void setSelectedMediaServers(String[] selectedMediaServers) {
        m_selectedMediaServers = selectedMediaServers;
    }

    public StorageServerInfo[] getStorageServers() {
        return m_selectedStorageServers;
    }

    public void setStorageServers(StorageServerInfo[] selectedServers) {
        m_selectedStorageServers = selectedServers;
    }

    /**
     * @return StorageServerInfo
     */
    public StorageServerInfo getSelectedOpenStorageServer() {
        return m_selectedOpenStorageServer;
    }

    /**
     * @param selectedOpenStorageServer
     */
    public void setSelectedOpenStorageServer(StorageServerInfo selectedOpenStorageServer) {
        m_selectedOpenStorageServer = selectedOpenStorageServer;
    }

    /**
     * @return DiskVolumeInfo[]
     */
    public DiskVolumeInfo[] getSelectedDiskVolumeList() {
        return m_selectedDiskVolumeList;
    }

    /**
     * @param selectedDiskVolumeList
     */
    public void setSelectedDiskVolumeList(DiskVolumeInfo[] selectedDiskVolumeList) {
        m_selectedDiskVolumeList = selectedDiskVolumeList;
    }

    /**
     * @param stsType
     */
    public void setStorageServerType(String stsType) {
        m_stsType = stsType;
    }

    public boolean isArrayDiskLicensed() {
        return m_advancedDiskSTULicensed;
    }

    public boolean isOpenStorageLicensed() {
        return m_openStorageSTULicensed;
    }

    public void setArrayDiskLicensed(boolean isLicensed) {
        m_advancedDiskSTULicensed = isLicensed;
    }

    public void setOpenStorageLicensed(boolean isLicensed) {
        m_openStorageSTULicensed = isLicensed;
    }

    public String getSelectedSTSType() {
        return m_stsType;
    }

    /**
     * Asks the server object delegate every time instead of reusing m_MasterServer. On
     * PortalException it falls back to the server name from the UI arguments, so the method does
     * not throw that exception to its caller.
     */
    public String getMasterServer() {
        try {
            m_MasterServer = m_serverObjectPortal.getMasterServerName();
        } catch (PortalException e) {
            Debug.println("Disk PoolWizard Info Error! Could not retrive master server name");
            // The fallback value is stored as well, so m_MasterServer always holds the last answer
            // given.
            m_MasterServer = (getUIargs().getServerName());
        }
        return m_MasterServer;
    }

    public String getMasterServerReleaseString() {
        return m_MasterServerReleaseString;
    }

    public void setMasterServerReleaseString(String masterServerReleaseLevel) {
        m_MasterServerReleaseString = masterServerReleaseLevel;
    }

    public int getMasterServerReleaseNum() {
        return m_MasterServerReleaseNum;
    }

    public void setMasterServerReleaseNum(int masterServerReleaseNum) {
        m_MasterServerReleaseNum = masterServerReleaseNum;
    }

    public boolean isMultipleStorageServersAllowed() {
        return m_multipleStorageServersAllowed;
    }

    public void setMultipleStorageServersAllowed(boolean multipleStorageServersAllowed) {
        m_multipleStorageServersAllowed = multipleStorageServersAllowed;
    }

    /**
     * @return the isSnapshotEnabled
     */
    public boolean isSnapshotEnabled() {
        return isSnapshotEnabled;
    }

    /**
     * @param isSnapshotEnabled the isSnapshotEnabled to set
     */
    public void setSnapshotEnabled(boolean isSnapshotEnabled) {
        this.isSnapshotEnabled = isSnapshotEnabled;
    }

    /**
     * @return the passphrase
     */
    public String getPassphrase() {
        return passphrase;
    }

    /**
     * @param passphrase the passphrase to set
     */
    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    /**
     * @return the volume
     */
    public String getVolume() {
        return volume;
    }

    /**
     * @param volume the volume to set
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Returns the dialog containing the given component, looked up once and cached.
     */
    public Dialog getDialog(Component component) {
        // Only the first component passed in is used for the lookup. Later calls return the cached
        // dialog, even when they pass a different component.
        if (dialog_ == null) {
            dialog_ = Util.getDialog(component);
        }
        return dialog_;
    }
}
