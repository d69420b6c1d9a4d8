/*
 * VaultDelegate passes the caller Subject and server name to its PortalImpl superclass and
 * implements IVaultPortal by forwarding every method to a VaultPortal built from the same two
 * values. Arguments, results and PortalException go through unchanged. The delegate adds no logic
 * of its own. The split between data and command agents, and the empty-array results of the
 * session lookups, are decided inside VaultPortal.
 */
package vrts.nbu.admin.icache.vault.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.IVaultPortal;
import vrts.nbu.admin.icache.vault.VaultPortal;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

public class VaultDelegate extends PortalImpl implements IVaultPortal {

	/**
	 * The field is typed by the interface, so only the constructor ties this delegate to
	 * VaultPortal. Changing the implementation means changing that one assignment.
	 */
	private IVaultPortal vaultPortal;
	
	public VaultDelegate(Subject caller, String serverName) {
		// Java requires the superclass constructor to run first, so PortalImpl is set up before
		// the VaultPortal is created.
		super(caller, serverName);
		vaultPortal = new VaultPortal(caller, serverName);
	}

	/**
	 * Declares no PortalException, matching VaultPortal.copyProfile.
	 */
	public ProfileInfo copyProfile(String profileName, VaultInfo vinfo,
			ProfileInfo oldProfile) {
		return vaultPortal.copyProfile(profileName, vinfo, oldProfile);
	}

	public void createProfile(ProfileInfo profileInfo) throws PortalException {
		vaultPortal.createProfile(profileInfo);
	}

	public VaultInfo createVault(int robotNumber, String vaultName,
			String vaultVendor, String vltRoboticGroup, String vltOffsiteGroup,
			int vaultSeed, String customerID, boolean containers, String[] maps, int[] retentionMap)
			throws PortalException {
		return vaultPortal.createVault(robotNumber, vaultName, vaultVendor,
				vltRoboticGroup, vltOffsiteGroup, vaultSeed, customerID,
				containers, maps, retentionMap);
	}

	public VaultRobotInfo createVaultRobot(int robotNumber, String robotName,
			String robotType, String robotControlHost, String ejectNotifyEmail,
			boolean useVPENE) throws PortalException {
		return vaultPortal.createVaultRobot(robotNumber, robotName, robotType,
				robotControlHost, ejectNotifyEmail, useVPENE);
	}

	public ProfileInfo[] fetchProfilesByVaultName(String vaultName) throws PortalException {
		return vaultPortal.fetchProfilesByVaultName(vaultName);
	}

	public VaultPropertiesInfo fetchVaultPreferences() throws PortalException {
		return vaultPortal.fetchVaultPreferences();
	}

	public VaultRobotInfo[] fetchVaultRobotList() throws PortalException {
		return vaultPortal.fetchVaultRobotList();
	}

	public VaultInfo[] fetchVaultsByRobot(int robotNumber) throws PortalException {
		return vaultPortal.fetchVaultsByRobot(robotNumber);
	}
	
	/**
	 * Each triplet call here leads to a fresh fetchVaultSessions inside VaultPortal. A caller that
	 * lists triplets and then asks for their sessions therefore makes two separate fetches.
	 */
	public String[] fetchAllProfileTriplets() throws PortalException {
		return vaultPortal.fetchAllProfileTriplets();
	}
	
	public String[] fetchAllProfileTripletsForDefEject() throws PortalException{
		return vaultPortal.fetchAllProfileTripletsForDefEject();
	}

	public ProfileInfo fetchVaultProfiles(String VaultName, String ProfileName) throws PortalException {
		return vaultPortal.fetchVaultProfiles(VaultName, ProfileName);
	}

	/**
	 * Declares no PortalException, so lookup failures cannot reach callers as that checked
	 * exception.
	 */
	public VaultRobotInfo getRobotInfoObjectByID(int robotID) {
		return vaultPortal.getRobotInfoObjectByID(robotID);
	}

	/**
	 * Returns an empty array, never null, when the triplet has no sessions or no entry.
	 */
	public String[] fetchTripletSessionList(String triplet) throws PortalException {
		return vaultPortal.fetchTripletSessionList(triplet);
	}
	
	/**
	 * Uses the deferred-eject hash, with the same empty-array behaviour as
	 * fetchTripletSessionList.
	 */
	public String[] fetchTripletSessionListForDefEject(String triplet) throws PortalException{
		return vaultPortal.fetchTripletSessionListForDefEject(triplet);		
	}
	
	/**
	 * Returns the vaultNames_ field taken from a fresh session fetch in VaultPortal.
	 */
	public String[] fetchVaultNamesForDejEject()throws PortalException{
		return vaultPortal.fetchVaultNamesForDejEject();
	}

	public boolean isProfileUnique(String vaultName, String profileName) throws PortalException {
		return vaultPortal.isProfileUnique(vaultName, profileName);
	}

	public boolean isVaultReadyToRun() throws PortalException {
		return vaultPortal.isVaultReadyToRun();		
	}

	public ProfileInfo fetchProfile(ProfileInfo pinfo) throws PortalException {
		return vaultPortal.fetchProfile(pinfo);
	}

	public VaultInfo fetchVault(VaultInfo vinfo) throws PortalException {
		return vaultPortal.fetchVault(vinfo);
	}

	/**
	 * Passes the given VaultRobotInfo in and returns whatever robot record the agent gives back.
	 */
	public VaultRobotInfo fetchVaultRobot(VaultRobotInfo rinfo)
			throws PortalException {
		return vaultPortal.fetchVaultRobot(rinfo);
	}

	public void deleteProfile(String vaultName, String profileName) throws PortalException {
		vaultPortal.deleteProfile(vaultName, profileName);
	}

	public void deleteVault(String vaultName) throws PortalException {
		vaultPortal.deleteVault(vaultName);
	}

	public void deleteVaultRobot(int robotNumber) throws PortalException {
		vaultPortal.deleteVaultRobot(robotNumber);
	}

	public void deleteVaultRobot(String robotName) throws PortalException {
		vaultPortal.deleteVaultRobot(robotName);
	}

	public void updateProfile(ProfileInfo profileInfo) throws PortalException {
		vaultPortal.updateProfile(profileInfo);
	}

	public VaultInfo updateVault(String vaultNameOld, String vaultNameNew,
			String vaultVendor, String vltRoboticGroup, String vltOffsiteGroup,
			int vaultSeed, String customerID, boolean containers, String[] maps, int[] retentionMap,
			VaultInfo vi) throws PortalException {
		return vaultPortal.updateVault(vaultNameOld, vaultNameNew, vaultVendor,
				vltRoboticGroup, vltOffsiteGroup, vaultSeed, customerID,
				containers, maps, retentionMap,vi);
	}

	public VaultPropertiesInfo updateVaultPreferences(
			VaultPreferencesParameter parameter) throws PortalException {
		return vaultPortal.updateVaultPreferences(parameter);
	}

	public VaultRobotInfo updateVaultRobot(int robotNumberOld,
			int robotNumberNew, String robotName, String robotType,
			String robotControlHost, String ejectNotifyEmail, boolean useVPENE)
			throws PortalException {
		return vaultPortal.updateVaultRobot(robotNumberOld, robotNumberNew,
				robotName, robotType, robotControlHost, ejectNotifyEmail,
				useVPENE);
	}

	/**
	 * This and the methods after it reach VaultPortal's CLI agent, not its data agent.
	 */
	public void performVaultEject(EjectCommandParameter ejectCommandParameter, String hostName) throws PortalException {
		vaultPortal.performVaultEject(ejectCommandParameter, hostName);
		
	}

	public PreviewOutputParameter performVaultPreview(String hostName, EjectCommandParameter parameter) throws PortalException {
		return vaultPortal.performVaultPreview(hostName, parameter);
	}

	public void performStartVaultSession(StartVaultSessionParameter parameterObject) throws PortalException {
		vaultPortal.performStartVaultSession(parameterObject);		
	}

	public String[] fetchCatalogPaths() throws PortalException {
		return vaultPortal.fetchCatalogPaths();
	}

	public String[] fetchACSRobotNames(int rn, String rt, String rh, String serverName) throws PortalException {
		return vaultPortal.fetchACSRobotNames(rn, rt, rh, serverName);
	}

	public Integer fetchTLDTL8RobotInfo(int rn, String rt, String robotHost) throws PortalException {
		return vaultPortal.fetchTLDTL8RobotInfo(rn, rt, robotHost);
	}
	
	/**
	 * Stops work through the CLI agent only; the data agent stays connected.
	 */
	public void terminateVaultOperation() {
		vaultPortal.terminateVaultOperation();		
	}
	
	/**
	 * Disconnects only the data agent inside VaultPortal; use terminateVaultOperation to stop
	 * command work.
	 */
	public void disconnectVault() {
		vaultPortal.disconnectVault();
	}

}
