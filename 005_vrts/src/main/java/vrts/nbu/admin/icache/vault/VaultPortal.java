/*
 * VaultPortal serves the vault screens by routing each IVaultPortal call to one of two agents that
 * its constructor builds for the same caller Subject and server name. Robot, vault, profile,
 * preference and session-triplet data go to an IVaultAgent. Eject, preview, session start, catalog
 * paths and robot lookups go to an IVaultCLIAgent. Most methods pass arguments, results and
 * PortalException through unchanged. The triplet methods are the exception: each one calls
 * fetchVaultSessions again and reads one field of the returned VaultProfileTripletInfo, and the
 * session-list methods dig a Vector out of a hash entry.
 */
package vrts.nbu.admin.icache.vault;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IVaultAgent;
import vrts.nbu.admin.icache.intf.IVaultCLIAgent;
import vrts.nbu.admin.icache.intf.IVaultPortal;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultProfileTripletInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * This is the portal class that is used for the interface between GUI and the
 * back-end.
 */

public class VaultPortal implements IVaultPortal {

	/**
	 * Serves the data methods, the triplet and session lookups, and disconnectVault.
	 */
	private IVaultAgent vaultAgent;
	/**
	 * Serves the command methods below the "Command functions" marker and terminateVaultOperation.
	 */
	private IVaultCLIAgent vaultCLIAgent;
	
	/**
	 * Both agents get the same Subject and server name, so every call goes to one server on behalf
	 * of one caller, whichever agent handles it.
	 */
	public VaultPortal(Subject caller, String serverName) {
		vaultAgent = new VaultAgentCorbaImpl(caller, serverName);
		vaultCLIAgent = new VaultCLIAgent(caller, serverName);
	}
	
	/**
	 * Unlike most methods here, this one declares no PortalException, so no checked failure can
	 * come out of it.
	 */
	public ProfileInfo copyProfile(String profileName, VaultInfo vinfo,
			ProfileInfo oldProfile) {
		return vaultAgent.copyProfile(profileName, vinfo, oldProfile);
	}

	public void createProfile(ProfileInfo profileInfo) throws PortalException {
		vaultAgent.createProfile(profileInfo);
	}

	public VaultInfo createVault(int robotNumber, String vaultName,
			String vaultVendor, String vltRoboticGroup, String vltOffsiteGroup,
			int vaultSeed, String customerID, boolean containers, String[] maps, int[] retentionMap)
			throws PortalException {
		return vaultAgent.createVault(robotNumber, vaultName, vaultVendor,
				vltRoboticGroup, vltOffsiteGroup, vaultSeed, customerID,
				containers, maps, retentionMap);
	}

	public VaultRobotInfo createVaultRobot(int robotNumber, String robotName,
			String robotType, String robotControlHost, String ejectNotifyEmail,
			boolean useVPENE) throws PortalException {
		return vaultAgent.createVaultRobot(robotNumber, robotName, robotType,
				robotControlHost, ejectNotifyEmail, useVPENE);
	}

	public ProfileInfo[] fetchProfilesByVaultName(String vaultName) throws PortalException {
		return vaultAgent.fetchProfilesByVaultName(vaultName);
	}

	public VaultPropertiesInfo fetchVaultPreferences() throws PortalException {
		return vaultAgent.fetchVaultPreferences();
	}

	public VaultRobotInfo[] fetchVaultRobotList() throws PortalException {
		return vaultAgent.fetchVaultRobotList();
	}

	public VaultInfo[] fetchVaultsByRobot(int robotNumber) throws PortalException {
		return vaultAgent.fetchVaultsByRobot(robotNumber);
	}
	
	/**
	 * This class keeps no copy of the session data, so every triplet method asks the agent again
	 * and returns the chosen field as it was received.
	 */
	public String[] fetchAllProfileTriplets() throws PortalException {
		return this.vaultAgent.fetchVaultSessions().triplets_;
	}
	
	/**
	 * Works like fetchAllProfileTriplets but reads the tripletsForDefEject_ field of the same
	 * fetched object.
	 */
	public String[] fetchAllProfileTripletsForDefEject() throws PortalException{
		return this.vaultAgent.fetchVaultSessions().tripletsForDefEject_;
	}

	/**
	 * Returns a single ProfileInfo for the given vault and profile name pair, using the agent's
	 * fetchVaultProfile.
	 */
	public ProfileInfo fetchVaultProfiles(String VaultName, String ProfileName) throws PortalException {
		return vaultAgent.fetchVaultProfile(VaultName, ProfileName);
	}

	/**
	 * Like copyProfile, this declares no PortalException.
	 */
	public VaultRobotInfo getRobotInfoObjectByID(int robotID) {
		return vaultAgent.getRobotInfoObjectByID(robotID);
	}

	/**
	 * Looks up the triplet in tripletsHash_ and copies the session strings into a String array.
	 * For example, a Vector holding three sessions gives a three-element array. The result is
	 * never null: an absent hash, a missing key or an empty Vector each give an empty array.
	 */
	public String[] fetchTripletSessionList(String triplet) throws PortalException {

		VaultProfileTripletInfo data = this.vaultAgent.fetchVaultSessions();
		Object[] arr = null;
		// The null check guards against data that has no hash. A triplet that is not a key leaves
		// arr null, which takes the empty-array path.
		if (data.tripletsHash_ != null) arr = (Object[])data.tripletsHash_.get(triplet);	
		if ((arr != null)) {
			// Only slot 0 of the entry array is read, and it must hold a Vector, or the cast
			// throws ClassCastException.
			Vector v = (Vector)arr[0];
			if (v.size()>0) {
				// The array is sized exactly, so Vector.toArray fills and returns it. The cast is
				// needed because the raw Vector's toArray is typed Object[].
				String[] rv = new String[v.size()];
				return (String[])(v.toArray(rv));
			}
		}
		// One shared fallback covers three cases: no hash, no entry for the triplet, or an empty
		// session Vector.
		return new String[0];
	}
	
	/**
	 * Works the same way as fetchTripletSessionList, with the same empty-array fallbacks, but
	 * reads defEjectTripletsHash_.
	 */
	public String[] fetchTripletSessionListForDefEject(String triplet) throws PortalException{
		VaultProfileTripletInfo data = this.vaultAgent.fetchVaultSessions();
		Object[] arr = null;
		if (data.defEjectTripletsHash_ != null) arr = (Object[])data.defEjectTripletsHash_.get(triplet);	
		if ((arr != null)) {
			Vector v = (Vector)arr[0];
			if (v.size()>0) {
				String[] rv = new String[v.size()];
				return (String[])(v.toArray(rv));
			}
		}
		return new String[0];		
	}
	
	/**
	 * Returns the vaultNames_ field of a freshly fetched session object, with no filtering.
	 */
	public String[] fetchVaultNamesForDejEject()throws PortalException{
		return this.vaultAgent.fetchVaultSessions().vaultNames_;
	}

	public boolean isProfileUnique(String vaultName, String profileName) throws PortalException {
		return vaultAgent.isProfileUnique(vaultName, profileName);
	}

	public boolean isVaultReadyToRun() throws PortalException {
		return vaultAgent.isVaultReadyToRun();		
	}

	public ProfileInfo fetchProfile(ProfileInfo pinfo) throws PortalException {
		return vaultAgent.fetchProfile(pinfo);
	}

	public VaultInfo fetchVault(VaultInfo vinfo) throws PortalException {
		return vaultAgent.fetchVault(vinfo);
	}

	public VaultRobotInfo fetchVaultRobot(VaultRobotInfo rinfo) throws PortalException {
		return vaultAgent.fetchVaultRobot(rinfo);
	}

	public void deleteProfile(String vaultName, String profileName) throws PortalException {
		vaultAgent.deleteProfile(vaultName, profileName);
	}

	public void deleteVault(String vaultName) throws PortalException {
		vaultAgent.deleteVault(vaultName);
	}

	public void deleteVaultRobot(int robotNumber) throws PortalException {
		vaultAgent.deleteVaultRobot(robotNumber);
	}

	public void deleteVaultRobot(String robotName) throws PortalException {
		vaultAgent.deleteVaultRobot(robotName);
	}

	public void updateProfile(ProfileInfo profileInfo) throws PortalException {
		vaultAgent.updateProfile(profileInfo);
	}

	public VaultInfo updateVault(String vaultNameOld, String vaultNameNew,
			String vaultVendor, String vltRoboticGroup, String vltOffsiteGroup,
			int vaultSeed, String customerID, boolean containers, String[] maps, int[] retentionMap,
			VaultInfo vi) throws PortalException {
		return vaultAgent.updateVault(vaultNameOld, vaultNameNew, vaultVendor,
				vltRoboticGroup, vltOffsiteGroup, vaultSeed, customerID,
				containers, maps, retentionMap, vi);
	}

	public VaultPropertiesInfo updateVaultPreferences(
			VaultPreferencesParameter parameter) throws PortalException {
		return vaultAgent.updateVaultPreferences(parameter);
	}

	public VaultRobotInfo updateVaultRobot(int robotNumberOld,
			int robotNumberNew, String robotName, String robotType,
			String robotControlHost, String ejectNotifyEmail, boolean useVPENE)
			throws PortalException {
		return vaultAgent.updateVaultRobot(robotNumberOld, robotNumberNew,
				robotName, robotType, robotControlHost, ejectNotifyEmail,
				useVPENE);
	}

	//Command functions
	public void performVaultEject(EjectCommandParameter ejectCommandParameter, String hostName)
	throws PortalException {
		// From here on, each command call goes to the CLI agent rather than to vaultAgent.
		vaultCLIAgent.performVaultEject(ejectCommandParameter, hostName);
	}

	public PreviewOutputParameter performVaultPreview(String hostName, EjectCommandParameter parameter) throws PortalException {
		return vaultCLIAgent.performVaultPreview(hostName, parameter);
	}

	public void performStartVaultSession(StartVaultSessionParameter parameterObject)
			throws PortalException {
		vaultCLIAgent.performStartVaultSession(parameterObject);
	}
	
	public String[] fetchCatalogPaths() throws PortalException {
		return vaultCLIAgent.fetchCatalogPaths();
	}

	public String[] fetchACSRobotNames(int rn, String rt, String rh, String serverName) throws PortalException {
		return vaultCLIAgent.fetchACSRobotNames(rn, rt, rh, serverName);
	}

	public Integer fetchTLDTL8RobotInfo(int rn, String rt, String robotHost) throws PortalException {
		return vaultCLIAgent.fetchTLDTL8RobotInfo(rn, rt, robotHost);
	}
		
	/**
	 * Only the CLI agent is told to stop; vaultAgent is not touched.
	 */
	public void terminateVaultOperation() {
		vaultCLIAgent.terminateVaultOperation();		
	}
	
	/**
	 * Only vaultAgent is disconnected; the CLI agent gets no call here.
	 */
	public void disconnectVault() {
		vaultAgent.disconnectVault();
	}
}
