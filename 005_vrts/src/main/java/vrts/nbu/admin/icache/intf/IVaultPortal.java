/*
 * Declares the vault calls of the screens as one interface: the seven signatures of IVaultCLIAgent
 * and most of IVaultAgent. Absent from the IVaultAgent set are fetchVaultSessions, getServerName
 * and getSubject, and IVaultAgent's fetchVaultProfile appears here as fetchVaultProfiles. Five
 * methods have no counterpart in either agent: the two triplet fetches, the two triplet session
 * list fetches and fetchVaultNamesForDejEject. Arrays are written as String[] and int[] here,
 * which Java treats as the same types as the agents' C-style declarations.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * The vault operations (robots, vaults, profiles, sessions and reports)
 * that the vault screens call; the vault portal and the vault delegate
 * implement it.
 */
public interface IVaultPortal {

    public ProfileInfo copyProfile(String profileName, VaultInfo vinfo, ProfileInfo oldProfile);
    public void createProfile(ProfileInfo profileInfo) throws PortalException;
    public VaultInfo createVault(int robotNumber, String vaultName, String vaultVendor, String vltRoboticGroup, String vltOffsiteGroup, int vaultSeed, String customerID, boolean containers, String[] maps, int[] retentionMap) throws PortalException;
    public VaultRobotInfo createVaultRobot(int robotNumber, String robotName, String robotType, String robotControlHost, String ejectNotifyEmail, boolean useVPENE) throws PortalException;
    public ProfileInfo[] fetchProfilesByVaultName(String vaultName) throws PortalException;
    public VaultPropertiesInfo fetchVaultPreferences() throws PortalException;
    public VaultRobotInfo[] fetchVaultRobotList() throws PortalException;
    public VaultInfo[] fetchVaultsByRobot(int robotNumber) throws PortalException;
    /**
     * The plain and ForDefEject versions of the triplet and session list fetches share their
     * signatures and differ only in name.
     */
    public String[] fetchAllProfileTriplets() throws PortalException;
    public String[] fetchAllProfileTripletsForDefEject() throws PortalException;
    public ProfileInfo fetchVaultProfiles(String VaultName, String ProfileName) throws PortalException;
    public VaultRobotInfo getRobotInfoObjectByID(int robotID);
    /**
     * Takes one String named triplet, the same element type that the triplet fetches return in
     * their arrays.
     */
    public String[] fetchTripletSessionList(String triplet) throws PortalException;
    public String[] fetchTripletSessionListForDefEject(String triplet) throws PortalException;
    public String[] fetchVaultNamesForDejEject() throws PortalException;
    public boolean isProfileUnique(String vaultName, String profileName) throws PortalException;
    public boolean isVaultReadyToRun() throws PortalException;
    public ProfileInfo fetchProfile(ProfileInfo pinfo) throws PortalException;
    public VaultInfo fetchVault(VaultInfo vinfo) throws PortalException;
    public VaultRobotInfo fetchVaultRobot(VaultRobotInfo rinfo) throws PortalException;
    public void deleteProfile(String vaultName, String profileName) throws PortalException;
    public void deleteVault(String vaultName) throws PortalException;
    /**
     * deleteVaultRobot is overloaded by int robot number and String robot name, as in IVaultAgent.
     */
    public void deleteVaultRobot(int robotNumber) throws PortalException;
    public void deleteVaultRobot(String robotName) throws PortalException;
    public void updateProfile(ProfileInfo profileInfo) throws PortalException;
    /**
     * Takes the old and new vault name, so the name can change in one call, with the existing
     * VaultInfo vi as the last argument.
     */
    public VaultInfo updateVault(String vaultNameOld, String vaultNameNew, String vaultVendor, String vltRoboticGroup, String vltOffsiteGroup, int vaultSeed, String customerID, boolean containers, String[] maps, int[] retentionMap, VaultInfo vi) throws PortalException;
    public VaultPropertiesInfo updateVaultPreferences(VaultPreferencesParameter parameter) throws PortalException;
    public VaultRobotInfo updateVaultRobot(int robotNumberOld, int robotNumberNew, String robotName, String robotType, String robotControlHost, String ejectNotifyEmail, boolean useVPENE) throws PortalException;
    /**
     * This and the next six signatures repeat IVaultCLIAgent; disconnectVault, the last method,
     * comes from IVaultAgent.
     */
    public void performVaultEject(EjectCommandParameter ejectCommandParameter, String hostName) throws PortalException;
    public PreviewOutputParameter performVaultPreview(String hostName, EjectCommandParameter parameter) throws PortalException;
    public void performStartVaultSession(StartVaultSessionParameter parameterObject) throws PortalException;
    public String[] fetchCatalogPaths() throws PortalException;
    public String[] fetchACSRobotNames(int rn, String rt, String rh, String serverName) throws PortalException;
    /**
     * Returns Integer, so an implementation may return null where an int could not.
     */
    public Integer fetchTLDTL8RobotInfo(int rn, String rt, String robotHost) throws PortalException;
    public void terminateVaultOperation();
    public void disconnectVault();

} // IVaultPortal
