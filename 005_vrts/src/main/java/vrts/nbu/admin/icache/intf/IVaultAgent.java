/*
 * Declares vault calls on robots, vaults, profiles and preferences. Most may throw
 * PortalException; disconnectVault, getRobotInfoObjectByID, copyProfile, getServerName and
 * getSubject declare none. The last two hand out the server name and a
 * javax.security.auth.Subject, the JAAS type that holds principals and credentials.
 */
package vrts.nbu.admin.icache.intf;

import javax.security.auth.Subject;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultProfileTripletInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * The vault operations that the vault portal sends to the vault service.
 */
public interface IVaultAgent {

    public void disconnectVault();
    public boolean isVaultReadyToRun() throws PortalException;
    public VaultPropertiesInfo fetchVaultPreferences() throws PortalException;
    public VaultPropertiesInfo updateVaultPreferences(VaultPreferencesParameter parameterObject) throws PortalException;
    public VaultRobotInfo[] fetchVaultRobotList() throws PortalException;
    public VaultRobotInfo fetchVaultRobot(VaultRobotInfo rinfo) throws PortalException;
    /**
     * Robot, vault and preference creates and updates return a VaultRobotInfo, VaultInfo or
     * VaultPropertiesInfo, while createProfile and updateProfile return nothing.
     */
    public VaultRobotInfo createVaultRobot(int robotNumber, String robotName, String robotType, String robotControlHost, String ejectNotifyEmail, boolean useVPENE) throws PortalException;
    public void deleteVaultRobot(int robotNumber) throws PortalException;
    /**
     * Overloads the int version, taking a robot name instead of a number.
     */
    public void deleteVaultRobot(String robotName) throws PortalException;
    /**
     * Takes both the old and the new robot number, so the number itself can change in one call.
     */
    public VaultRobotInfo updateVaultRobot(int robotNumberOld, int robotNumberNew, String robotName, String robotType, String robotControlHost, String ejectNotifyEmail, boolean useVPENE) throws PortalException;
    public VaultInfo[] fetchVaultsByRobot(int robotNumber) throws PortalException;
    public VaultInfo fetchVault(VaultInfo vinfo) throws PortalException;
    /**
     * maps and retentionMap are written in the C-style form String maps[] and int retentionMap[],
     * which is the same type as String[] and int[].
     */
    public VaultInfo createVault(int robotNumber, String vaultName, String vaultVendor, String vltRoboticGroup, String vltOffsiteGroup, int vaultSeed, String customerID, boolean containers, String maps[], int retentionMap[]) throws PortalException;
    public void deleteVault(String vaultName) throws PortalException;
    /**
     * Takes the old and new vault name plus a VaultInfo vi besides the field values.
     */
    public VaultInfo updateVault(String vaultNameOld, String vaultNameNew, String vaultVendor, String vltRoboticGroup, String vltOffsiteGroup, int vaultSeed, String customerID, boolean containers, String maps[], int retentionMap[], VaultInfo vi) throws PortalException;
    public ProfileInfo[] fetchProfilesByVaultName(String vaultName) throws PortalException;
    public ProfileInfo fetchProfile(ProfileInfo pinfo) throws PortalException;
    public void updateProfile(ProfileInfo profileInfo) throws PortalException;
    public boolean isProfileUnique(String vaultName, String profileName) throws PortalException;
    public void createProfile(ProfileInfo profileInfo) throws PortalException;
    public void deleteProfile(String vaultName, String profileName) throws PortalException;
    public VaultRobotInfo getRobotInfoObjectByID(int robotID);
    /**
     * Takes a new profile name, a VaultInfo and the profile to copy from, and declares no
     * exception.
     */
    public ProfileInfo copyProfile(String profileName, VaultInfo vinfo, ProfileInfo oldProfile);
    /**
     * Named fetchVaultProfile here but fetchVaultProfiles in IVaultPortal.
     */
    public ProfileInfo fetchVaultProfile(String VaultName, String ProfileName) throws PortalException;
    public VaultProfileTripletInfo fetchVaultSessions() throws PortalException;
    public String getServerName();
    public Subject getSubject();

} // IVaultAgent
