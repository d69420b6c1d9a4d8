/*
 * Checks a chosen deployment package against a set of hosts, marks each host that cannot take it
 * with a warning type and icon, and returns the failing host names grouped under localized
 * headings. ValidateDeploymentPackage runs every client through ordered checks: EEB release match,
 * the version or maintenance rules, media server with unknown OS, and a search of the package list
 * for a matching OS. If any client fails and a package was given, it calls getSecuritySettings,
 * which hands a listener to the security settings delegate; that listener reports hosts below 8.1
 * when certificate auto-deploy is High or Very High. All working state lives in static fields
 * shared by every call, so each validation overwrites the results of the previous one.
 */
package vrts.nbu.admin.deploymentmgmt.util;

import static vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.WindowConstants;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.deploymentmgmt.DeploymentPolicyManagerHelper;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo.WarningType;
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsEvent;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;

public class DeploymentValidationUtil {

	
	/**
	 * Created on the first fetch that passes the checks in getSecuritySettings, then reused for
	 * every later fetch.
	 */
	private static ISecuritySettingsModelListener securitySettingsListener;

	/**
	 * Looked up again from the server portal on every fetch that passes the checks.
	 */
	private static ISecuritySettingsDelegate securitySettingsDelegate;

	/**
	 * Only written and read inside notifySecuritySettingsFetched.
	 */
	private static SecurityLevelEnum certificateAutoDeployLevel;

	private static UIArgumentSupplier uiargumentSupplier;

	/**
	 * Replaced by a new instance in ValidateDeploymentPackage and in getSecuritySettings; the
	 * listener callbacks call hidePane on whichever instance is current.
	 */
	private static BusyAnimation busyAnimation;
	
	/**
	 * Set by getSecuritySettings and scanned there for an active install schedule.
	 */
	private static HashMap<String, DeploymentPolicyManagerHelper.ScheduleWithOperation> scheduleList;

	/**
	 * The validation result. The same list object is returned on every call and cleared at the
	 * start of the next, so a caller holding an earlier result sees it emptied.
	 */
	private static List<String> retValue = new ArrayList<String>();
	
	/**
	 * Snapshot of the clients taken by getSecuritySettings; the listener scans it when the
	 * settings arrive.
	 */
	private static List<ClientInfo> clientlist = new ArrayList<ClientInfo>();

	public static final String NB_VERSION_81 = "8.1";

	/**
	 * Special case in areReleasesCompatible: against this release, a lower release is never
	 * treated as compatible.
	 */
	public static final String NB_ECA_VERSION_8121 = "8.1.2.1";

	/**
	 * Rebuilt on every validation; showMessages uses it as the owner of the error list dialog.
	 */
	private static CommonDialog m_attributesDialog;

	/**
	 * Maps each client that matched a package to that package's position in the packages list;
	 * cleared on every validation.
	 */
	private static Map<String, Integer> validHosts = new HashMap<String, Integer>();

	/**
	 * Gates every dialog the security settings listener may show; copied from displayMsg on each
	 * validation.
	 */
	private static boolean displayMessages = false;
	
	/**
	 * Same text as the literal "Unsupported" returned by the three OS-mapping methods.
	 */
	public static final String UNSUPPORTED = "Unsupported";
	
	/**
	 * Validates the package against the clients without displaying messages.
	 * 
	 * @param nbupackage
	 * @param clients
	 * @param packages
	 * @return the list of incompatible clients
	 */
	public static List<String> ValidateDeploymentPackage(DeploymentPackageInfo nbupackage, List<ClientInfo> clients, List<DeploymentPackageInfo> packages, UIArgumentSupplier uiargs, HashMap schedulelist, String deploymentOptions) {

		// Passes false, so the security settings listener shows no dialogs for this validation.
		return ValidateDeploymentPackage (nbupackage, clients, packages, uiargs, schedulelist, deploymentOptions, false);
	}

	/**
	 * Validates the package against the clients and sets the warning state of each incompatible client.
	 * 
	 * @param nbupackage
	 * @param clients
	 * @param packages
	 * @return the list of incompatible clients, each group preceded by its message
	 */
	public static List<String> ValidateDeploymentPackage(DeploymentPackageInfo nbupackage, List<ClientInfo> clients, List<DeploymentPackageInfo> packages, UIArgumentSupplier uiargs, HashMap schedulelist, String deploymentOptions, boolean displayMsg) {

		// hostversion is reassigned for each client; the package version and type are read once,
		// before the loop.
		String packageversion = null;
		String hostversion = null;
		String selectedPkgType = null;
		m_attributesDialog = new CommonDialog();
		m_attributesDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		m_attributesDialog.setTitle(LocalizedConstants.DEPLOYMENT_HOST_VALIDATION);

		List<String> versionClients = new ArrayList<String>();

		// List for maintenance version release
		List<String> maintVersionClients = new ArrayList<String>();
		List<String> invalidosClients = new ArrayList<String>();
		List<String> eebClients = new ArrayList<String>();
		List<String> unknownOsMedias = new ArrayList<String>();

		// Resets the shared state so nothing from an earlier validation leaks into this result.
		busyAnimation = new BusyAnimation();
		retValue.clear();
		validHosts.clear();
		displayMessages =displayMsg;
		// With a null package, version and type stay null, so the EEB and version checks are
		// skipped. Any client that reaches the package search is then flagged as incompatible OS,
		// because the match condition requires a package.
		if (nbupackage != null) {
			packageversion = nbupackage.getAttributes().getVersion();
			selectedPkgType = nbupackage.getAttributes().getPackageType();
		}
		if ((clients != null) && !clients.isEmpty()) {
			for (ClientInfo clinfo: clients) {
				hostversion = clinfo.getNBUVersion();
				// Clears the warning left by an earlier validation before any check runs. Each
				// failed check ends with continue, so a client lands in at most one group.
				clinfo.setShowWarningIcon(false);
				clinfo.getWarningTypes().clear();

				// For EEB packages, a host with a known version must be on the same release as the
				// package. A host whose version is unknown skips this check.
				if (DeploymentPoliciesUtil.isAnyEEBPackageType(selectedPkgType) && packageversion!=null && hostversion!=null) {
					if (!hostversion.equalsIgnoreCase(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION) && !HostGenderInfoProvider.isReleaseVersionSame(hostversion, packageversion)) {
						eebClients.add(clinfo.getClientName());
						clinfo.getWarningTypes().set(WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS.ordinal());
						clinfo.setShowWarningIcon(true);
						continue;
					}
				}
				
				
				// The version rules apply only to non-EEB packages and hosts with a known version.
				if (hostversion != null && packageversion != null && selectedPkgType != null && !hostversion.equalsIgnoreCase(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION) && !DeploymentPoliciesUtil.isAnyEEBPackageType(selectedPkgType)) {
					if (!DeploymentPoliciesUtil.isAnyMaintenancePackageType(packageversion)) {
						// Host version is the same as or newer than the package version
						if (areReleasesCompatible(hostversion, packageversion)) {
							// Allow this in case of equal versions and greater or equal to 8.2.1
							boolean allowIndividualComponents = (areReleasesEquals(hostversion, packageversion) && HostGenderInfoProvider.isReleaseVersionCompatible(packageversion, "8.2.1"));
							// The host is flagged unless the exception holds: equal releases, a
							// package at or above 8.2.1, and options that do not ask for "match".
							// For example, with options "x=match", needIndividualComponents is
							// false, so every host that is the same release or newer is flagged.
							if (!allowIndividualComponents || !needIndividualComponents(deploymentOptions)) {
								versionClients.add(clinfo.getClientName());
								clinfo.setShowWarningIcon(true);
								clinfo.getWarningTypes().set(WarningType.DEPLOYMENT_UPGRADE_VERSION_MISMATCH.ordinal());
								continue;
							}	
						}
					}
					// For maintenance releases, install only if package version >= host version
					else {
						// Maintenance packages pass when the package converts to a number at least
						// as large as the host's. If the releases are equal, the package must also
						// be at least 8.2.1 and the options must not be "match".
						boolean validMaintenancePackage = isCompatibleMaintenancePackage(hostversion, packageversion);
						// Allow this in case of equal versions and greater or equal to 8.2.1
						if (validMaintenancePackage && areReleasesEquals(hostversion, packageversion)) {
							validMaintenancePackage = (HostGenderInfoProvider.isReleaseVersionCompatible(packageversion, "8.2.1") && needIndividualComponents(deploymentOptions));
						}
						if (!validMaintenancePackage) {
							maintVersionClients.add(clinfo.getClientName());
							clinfo.setShowWarningIcon(true);
							clinfo.getWarningTypes().set(WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_MAINT_REL.ordinal());
							continue;
						}
					}
				}
				// Compares the OS against the same unknown-marker constant used for versions; for
				// media servers this ends checking for the client.
				if (isMediaServerHostType(clinfo.getHostType()) && LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION.equalsIgnoreCase(clinfo.getOS())) {
					// If selected item is media server and client's OS cannot be determined
					unknownOsMedias.add(clinfo.getClientName());
					clinfo.setShowWarningIcon(true);
					// The platform of the selected Media Server cannot be determined.
					clinfo.getWarningTypes().set(WarningType.DEPLOYMENT_UPGRADE_VERSION_SELECTED_MEDIASERVER_UNKNOWN.ordinal());
					continue;
				}
				// Check the OS type
				String clientOs = clinfo.getOS() != null ? clinfo.getOS().toLowerCase() : null;
				if (clientOs != null) {
					String[] split = clientOs.split("_");
					// If there is no delimiter
					if (split.length == 1)
						clientOs = clientOs +"_"+ clinfo.getHardware();
				}
				
				// A client with a null or unknown OS gets no OS warning and no validHosts entry.
				if(clientOs != null && !clientOs.equalsIgnoreCase(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION)) {
					boolean foundPackage = false;
					// The index goes up only after a candidate fails and the loop breaks before
					// that increment, so on a match it equals the matched package's position in
					// packages.
					Integer index = 0;
					String substr = "";
					// In case of hotfix SR, service request number has to be matched along with OS and version.
					if (nbupackage != null && DeploymentPoliciesUtil.isAnyEEBPackageType(nbupackage.getAttributes().getPackageType())) {
						DeploymentPoliciesUtil.DeploymentPackageFileNameParser depparser = new DeploymentPoliciesUtil.DeploymentPackageFileNameParser();
						depparser.parse(nbupackage.getAttributes().getPackageFileName());
						substr = depparser.getServiceRequestNumber();
					}
					// Find a matching package
					for(DeploymentPackageInfo depinfo: packages){
						String deploymentos = depinfo.getAttributes().getOS();
						String deploymentversion = depinfo.getAttributes().getVersion();
						String pkgType = depinfo.getAttributes().getPackageType();
						// A candidate matches when its OS starts with the client OS string, its
						// version passes areReleasesCompatible against the host version, and its
						// type equals the selected type, ignoring case. If the host version is
						// null, no candidate matches.
						if(hostversion != null && nbupackage != null && deploymentos.startsWith(clientOs) && areReleasesCompatible(deploymentversion, hostversion) && 
								pkgType.equalsIgnoreCase(nbupackage.getAttributes().getPackageType())) {
							// Non-EEB packages match on OS, version and type
							if (!DeploymentPoliciesUtil.isAnyEEBPackageType(pkgType)) {
								foundPackage = true;
								break;
							}
							else if (depinfo.getAttributes().getPackageFileName().contains(substr) && deploymentos.startsWith(clientOs)) {
								// EEB or Hotfix
								foundPackage = true;
								break;
							}
						}
						// Get the index of the package
						index++;
					}

					if(!foundPackage) {
						clinfo.getWarningTypes().set(WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS.ordinal());
						clinfo.setShowWarningIcon(true);
						invalidosClients.add(clinfo.getClientName());
					}
					else {
						// Callers read this through getValidHosts to learn which package each host
						// matched.
						validHosts.put(clinfo.getClientName(), index);
					}
				}
			}
		}

		// Result layout: a heading, then the names in that group. The groups come in a fixed
		// order: version mismatch, OS, EEB, unknown media OS, maintenance. For example, mismatched
		// hosts a and b plus OS failure c give [MISMATCH, a, b, INCOMPATIBLE_OS, c].
		if (versionClients.isEmpty() == false) {
			retValue.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_MISMATCH);
			retValue.addAll(versionClients);
		}

		if (invalidosClients.isEmpty() == false) {
			retValue.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS);
			retValue.addAll(invalidosClients);
		}
		
		if(eebClients.isEmpty() == false){
			retValue.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS);
			retValue.addAll(eebClients);
		}
		
		if (unknownOsMedias.isEmpty() == false) {
			retValue.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_SELECTED_MEDIASERVER_UNKNOWN);
			retValue.addAll(unknownOsMedias);					
		}
		
		if (maintVersionClients.isEmpty() == false) {
			retValue.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_MAINT_REL);
			retValue.addAll(maintVersionClients);
		}
		
		// The security check adds nothing to retValue; its findings reach the user only through
		// the listener's dialogs.
		if(retValue.isEmpty() == false &&  nbupackage != null ){
			getSecuritySettings(nbupackage, schedulelist, uiargs, clients);
		}

		return retValue;
	}
	
	/**
	 * Returns the shared map itself, not a copy, so the next validation clears it.
	 */
	public static Map<String, Integer> getValidHosts() {
		return validHosts;
	}
	
	/**
	 * 
	 * @param osName
	 * @param hardware
	 * @return the package OS built from the host OS and hardware, or "Unsupported"
	 */
	public static String matchPackageOSName(String osName, String hardware) {
		// Joins the two values as os_hardware and returns the result only if it exactly equals one
		// of the listed pairs; the check is case-sensitive. For example, ("redhat", "ppc64le")
		// gives "redhat_ppc64le", while ("Redhat", "ppc64le") gives "Unsupported".
		String osHw = osName + "_" + hardware;

		// Define all the possible OS_Hardware combinations
		if(osHw.equals("windows_x64"))
			return osHw;
		else if(osHw.equals("aix_rs6000"))
			return osHw;
		else if(osHw.equals("hpux_ia64"))
			return osHw;
		else if(osHw.equals("debian_x64"))
			return osHw;
		else if(osHw.equals("solaris_x64"))
			return osHw;
		else if(osHw.equals("solaris_sparc"))
			return osHw;
		else if(osHw.equals("redhat_x64"))
			return osHw;
		else if(osHw.equals("redhat_ppc64le"))
			return osHw;
		else if(osHw.equals("redhat_zseries"))
			return osHw;
		else if(osHw.equals("suse_x64"))
			return osHw;
		else if(osHw.equals("suse_ppc64le"))
			return osHw;
		else if(osHw.equals("suse_zseries"))
			return osHw;
		else
			return "Unsupported";		
	}
	
	/**
	 * 
	 * @param osName
	 * @return the package OS matching the host OS name, or "Unsupported"
	 */
	public static String matchOSName(String osName) {
		// The first matching prefix wins and the match is case-sensitive; osName must be non-null.
		// For example, "solaris10_u9" gives "solaris_sparc", and "centos" gives "Unsupported".
		String retOs = "";
		// Define all the possible OS_Hardware combinations
		if(osName.startsWith("windows")) {
			retOs = "windows_x64";
		}
		else if(osName.startsWith("aix")) {
			retOs = "aix_rs6000";
		}
		else if(osName.startsWith("hp-ux")) {
			retOs = "hpux_ia64";
		}
		else if(osName.startsWith("debian")) {
			retOs = "debian_x64";
		}
		else if(osName.startsWith("solaris_x86")) {
			retOs = "solaris_x64";
		}
		else if(osName.startsWith("solaris10")) {
			retOs = "solaris_sparc";
		}
		else if(osName.startsWith("redhat")) {
			retOs = "redhat_x64";
		}
		else if(osName.startsWith("ibmpseriesredhat")) {
			retOs = "redhat_ppc64le";
		}
		else if(osName.startsWith("ibmzseriesredhat")) {
			retOs = "redhat_zseries";
		}
		else if(osName.startsWith("suse")) {
			retOs = "suse_x64";
		}
		else if(osName.startsWith("ibmpseriessuse")) {
			retOs = "suse_ppc64le";
		}
		else if(osName.startsWith("ibmzseriessuse")) {
			retOs = "suse_zseries";
		}
		return retOs.isEmpty() ? "Unsupported":retOs;
	}
	
	
	/**
	 * @param osType
	 * @param osName
	 * @param cpuArch
	 * @return Match OS Type, OS Name and CPU architecture with package OS 
	 * 			which will be used to match with Maintenance Package OS
	 */
	public static String mapClientToPackageOs(String osType, String osName, String cpuArch) {
		// osType and cpuArch are compared ignoring case, but osName prefixes are case-sensitive.
		// SunOS defaults to sparc unless the architecture is i386 or x86_64. Red Hat or SUSE on
		// any other architecture gives "Unsupported". For example, ("Unix", "redhat", "s390x")
		// gives "redhat_zseries".
		String retOs = "";
		// Define all the possible OS_Hardware combinations
		if(osType.equalsIgnoreCase("windows")) {
			retOs = "windows_x64";
		}
		else if(osType.equalsIgnoreCase("unix")) {
			if(osName.startsWith("aix")) {
				retOs = "aix_rs6000";
			}
			else if(osName.startsWith("hp-ux")) {
				retOs = "hpux_ia64";
			}
			else if(osName.startsWith("debian")) {
				retOs = "debian_x64";
			}
			else if(osName.startsWith("sunos")) {
				retOs = "solaris_sparc";				
				if(cpuArch.equalsIgnoreCase("i386")||cpuArch.equalsIgnoreCase("x86_64")) {
					retOs = "solaris_x64";
				} else if(cpuArch.equalsIgnoreCase("sparc")) {
					retOs = "solaris_sparc";
				}                     
			}
			else if(osName.startsWith("redhat")) {
				if(cpuArch.equalsIgnoreCase("x86_64")) {
					retOs = "redhat_x64";
				} else if(cpuArch.equalsIgnoreCase("ppc64le")) {
					retOs = "redhat_ppc64le";
				} else if(cpuArch.equalsIgnoreCase("s390x")) {
					retOs = "redhat_zseries";
				}
			}
			else if(osName.startsWith("suse")) {
				if(cpuArch.equalsIgnoreCase("x86_64")) {
					retOs = "suse_x64";
				} else if(cpuArch.equalsIgnoreCase("ppc64le")) {
					retOs = "suse_ppc64le";
				} else if(cpuArch.equalsIgnoreCase("s390x")) {
					retOs = "suse_zseries";
				}
			}
		}
		return retOs.isEmpty() ? "Unsupported":retOs;
	}
	

	/**
	 * Stores its arguments in the static fields because the listener callbacks have no other
	 * access to them. It starts a fetch only when all of these hold: a package version that passes
	 * isReleaseVersionCompatible against 8.1, a non-null argument supplier, and an install
	 * schedule.
	 */
	public static void getSecuritySettings(DeploymentPackageInfo nbupackage, HashMap schedulelist, UIArgumentSupplier uiargs, List<ClientInfo> clients ){

		String packageversion = null;
		uiargumentSupplier = uiargs;
		scheduleList = schedulelist;
		// If clients is null or empty the snapshot stays cleared, so the listener finds no hosts
		// to report.
		clientlist.clear();
		// Make a new busy animation instance
		busyAnimation = new BusyAnimation();

		if (nbupackage != null) 
			packageversion = nbupackage.getAttributes().getVersion();
		if ((clients != null) && !clients.isEmpty()) 
			clientlist = new ArrayList<ClientInfo>(clients);
		
		boolean installSchedulePresent = false;
		// check if there is at least one schedule that is not deleted and has schedule type 8 (install)
		if(scheduleList != null){			
			// A schedule counts only if it is not marked deleted and has type 8; the first such
			// schedule ends the scan.
			Set validSet = scheduleList.keySet();
			for (Iterator schedIterator = validSet.iterator(); schedIterator.hasNext();){
				String schedKey = (String) schedIterator.next();
				DeploymentPolicyManagerHelper.ScheduleWithOperation schoper = scheduleList.get(schedKey);
				if(schoper.isDeleted() == false && schoper.getScheduleInfo().getScheduleType() == 8) {
					installSchedulePresent = true;
					break;
				}

			}
		}

		if (packageversion != null && uiargumentSupplier != null && HostGenderInfoProvider.isReleaseVersionCompatible(packageversion, NB_VERSION_81) && installSchedulePresent) {

			// Fetch the security settings; the certificate deployment level is checked in the listener
			if (securitySettingsListener == null) {
				// Created lazily; every later fetch passes the same instance to the delegate.
				securitySettingsListener = new SecuritySettingsAdapter();
			}
			securitySettingsDelegate = PortalControl.getServerPortal(uiargumentSupplier).getSecuritySettingsDelegate();
			securitySettingsDelegate.getSecuritySettings(securitySettingsListener);
		}
	}

	


	/**
	 * Read the errors from the List.
	 * 
	 * @param errormsglist
	 */

	private static void showMessages(List<String> errormsglist) {
		// Create the data to be displayed in the error data table
		// The column names and column class to be passed to the constructor
		String[] columnNameList = { "", LocalizedConstants.ERR_MESSAGE_ERROR };
		// Two string columns with a blank first heading; each message, heading or host name,
		// becomes one DataFetchError row.
		Class<?>[] columnClassList = { String.class, String.class };

		// Create a Vector of error rows
		Vector<Object> errorlist = new Vector<Object>();

		for (String errormsg : errormsglist) {
			errorlist.add(new EditAttributesPanel.DataFetchError(errormsg));
		}

		// Uses the dialog built by the most recent validation as its owner.
		ErrorMessageListDialog errorMessageListDialog = new ErrorMessageListDialog(LocalizedConstants.DEPLOYMENT_HOST_VALIDATION, columnNameList, columnClassList, errorlist, m_attributesDialog);
		errorMessageListDialog.enableMultiLineText(1);
		errorMessageListDialog.display();
	}

	
	public static boolean areReleasesCompatible(String releaseString, String compatibleReleaseString){
		if(releaseString != null && compatibleReleaseString != null){
			int  releaseStringNo = HostGenderInfoProvider.cleanUpAndConvert(releaseString);
			int  compatibleReleaseStringNo = HostGenderInfoProvider.cleanUpAndConvert(compatibleReleaseString);

			if((releaseStringNo - compatibleReleaseStringNo) >= 0){
				return true;
			}
			else if (compatibleReleaseStringNo == HostGenderInfoProvider.cleanUpAndConvert(NB_ECA_VERSION_8121)){
				return false;
			}
			else {
				return HostGenderInfoProvider.areFirst3ReleaseDigitsEqual(releaseStringNo, compatibleReleaseStringNo);
			}
		}
		return false;
	}
	

	/**
	 * check if release are equal based on the version numbers
	 * @param releaseString
	 * @param compatibleReleaseString
	 * @return true if both versions convert to the same number
	 */
	public static boolean areReleasesEquals(String releaseString, String compatibleReleaseString){
		// True only when both strings convert to the same number; a null argument gives false.
		if(releaseString != null && compatibleReleaseString != null){
			int  releaseStringNo = HostGenderInfoProvider.cleanUpAndConvert(releaseString);
			int  compatibleReleaseStringNo = releaseStringNo;
			if(compatibleReleaseString != null){
				compatibleReleaseStringNo = HostGenderInfoProvider.cleanUpAndConvert(compatibleReleaseString);
			}

			if((releaseStringNo - compatibleReleaseStringNo) == 0){
				return true;
			}
			
			return false;
		}
		return false;
	}
	
	// Compatible only for maintenance packages
	public static boolean isCompatibleMaintenancePackage(String releaseString, String compatibleReleaseString) {
		// The argument order is the reverse of areReleasesCompatible: true when the second
		// (package) number is at least the first (host) number. A null argument gives false.
		if(releaseString != null && compatibleReleaseString != null){
			int  releaseStringNo = HostGenderInfoProvider.cleanUpAndConvert(releaseString);
			int  compatibleReleaseStringNo = HostGenderInfoProvider.cleanUpAndConvert(compatibleReleaseString);
			// install if compatibleReleaseStringNo (packageversion) >= releaseStringNo (hostVersion)
			if((compatibleReleaseStringNo - releaseStringNo) >= 0){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Case-insensitive match against the media server label; a null or empty host type gives
	 * false.
	 */
	public static boolean isMediaServerHostType(String hostType) {
		if (hostType != null && !hostType.isEmpty()) {
			return hostType.equalsIgnoreCase(vrts.nbe.LocalizedConstants.LB_Media_Server);
		}
		return false;
	}
	
	/**
	 * Takes the text after the first "=", trims it, and returns true unless it is exactly "match"
	 * (case-sensitive). With no "=", indexOf returns -1, so the whole string is tested. For
	 * example, "opt = match" gives false and "opt=all" gives true. A null or empty value gives
	 * false.
	 */
	private static boolean needIndividualComponents(String deploymentOptions) {
		if (deploymentOptions != null && !deploymentOptions.isEmpty()) {
			String javaOption= deploymentOptions.substring(deploymentOptions.indexOf("=")+1).trim();
			return !(javaOption.equals("match"));
		}
		return false;
	}

	/**
	 * Receives the delegate's callbacks for the fetch started in getSecuritySettings and reads the
	 * shared static fields.
	 */
	private static class SecuritySettingsAdapter implements ISecuritySettingsModelListener {

		@Override
		public void portalException(PortalExceptionEvent e) {
			// Hides the busy pane first. Status code 57 gets the OK/Help dialog variant and other
			// codes get a plain message; neither shows unless displayMessages is set.
			Debug.println ("SecurityConfigurationSetting::portalException Error in accessing security settings : " +e);
			busyAnimation.hidePane();
			if (e.getPortalException().getStatusCode() == 57)
			{
				if (displayMessages)
					AttentionDialog.showOkHelpDialog(null, e.getPortalException().getMessage(), DG_Security_Level_Settings, 2, 0,"HEIDD_NBWMC_IS_DOWN");
			}
			else {
				if (displayMessages)
					AttentionDialog.showMessageDialog(null, e.getPortalException().getMessage(), DG_Security_Level_Settings, 0);
			}
		}

		@Override
		public void notifySecuritySettingsUpdated(SecuritySettingsEvent securityEvent) {
			//Empty implementation for this method
		}

		@Override
		public void notifySecuritySettingsFetched(SecuritySettingsEvent securitySettings) {
			// Only the High and Very High levels lead to any report; every other level ends here
			// after hiding the busy pane.
			certificateAutoDeployLevel = securitySettings.getSecuritySettings().getCertificateAutoDeployLevel();
			busyAnimation.hidePane();
			// With a High or Very High deployment level, report the hosts whose version is below 8.1.
			if (certificateAutoDeployLevel == SecurityLevelEnum.HIGH || certificateAutoDeployLevel == SecurityLevelEnum.VERY_HIGH) {

				List<String> certificateClients = new ArrayList<String>();
				List<String> retValueCert = new ArrayList<String>();


				if (!clientlist.isEmpty()) {
					for (ClientInfo clinfo: clientlist) {
						String hostversion = clinfo.getNBUVersion();

						// Hosts with a null or unknown version are skipped; the rest are reported
						// when they fail isReleaseVersionCompatible against 8.1.
						if (hostversion != null && !hostversion.equalsIgnoreCase(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION) && !HostGenderInfoProvider.isReleaseVersionCompatible(hostversion, NB_VERSION_81)) {
							certificateClients.add(clinfo.getClientName());						
						}
					}
				}
				// The failing hosts are shown as a list under the certificate heading. If there
				// are none, a single dialog shows that same heading text instead.
				if (certificateClients.isEmpty() == false) {
					retValueCert.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_NEED_CERTIFICATE);
					retValueCert.addAll(certificateClients);
					if (displayMessages)
						showMessages(retValueCert);
				}
				else {
					if (displayMessages)
						AttentionDialog.showMessageDialog(null, LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_NEED_CERTIFICATE, DG_Security_Level_Settings, 0);
				}				
			}
		}

		@Override
		public void notifyDefaultSecuritySettingsFetched(
				SecuritySettingsEvent securityEvent) {
			//Empty implementation for this method
		}		
	}
}
