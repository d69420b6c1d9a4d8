/*
 * Checks which selected hosts can receive a chosen deployment package, and maps host OS
 * descriptions to package OS names. ValidateDeploymentPackage gives each flagged client a warning
 * type. It records the matching package index for hosts that pass and builds a result list of
 * message headers, each followed by host names. When anything is flagged it calls
 * getSecuritySettings. For a package compatible with release 8.1 and a policy with a live type-8
 * schedule, that method requests the server's security settings asynchronously. The answer arrives
 * in SecuritySettingsAdapter, which reads the client list, message flag and busy pane that the
 * earlier calls left in static fields, so each validation call overwrites the state of the
 * previous one.
 */
package vrts.nbu.admin.deploymentmgmt.util;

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
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsEvent;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;

/**
 * Has no instance state; every member is static, and the fields below carry one validation run's
 * data into the later security-settings callback.
 */
public class DeploymentValidationUtil {

	/**
	 * Created on first need and then reused for every later settings request.
	 */
	private static ISecuritySettingsModelListener securitySettingsListener = null;
	private static ISecuritySettingsDelegate securitySettingsDelegate;
	/**
	 * Last certificate auto-deploy level received from the server; null until the first fetch
	 * completes.
	 */
	private static SecurityLevelEnum certificateAutoDeployLevel = null;
	private static UIArgumentSupplier uiargumentSupplier;
	private static BusyAnimation busyAnimation;

	private static HashMap<String, DeploymentPolicyManagerHelper.ScheduleWithOperation> scheduleList;
	/**
	 * Shared result list returned by ValidateDeploymentPackage; the same instance is cleared at
	 * the start of each call, so a caller holding an earlier result sees it change.
	 */
	private static List<String> retValue = new ArrayList<String>();
	/**
	 * Copy of the clients from the latest getSecuritySettings call, read later by the callback to
	 * find hosts below release 8.1.
	 */
	private static List<ClientInfo> clientlist = new ArrayList<ClientInfo>();
	public static final String NB_VERSION_81 = "8.1";
	private static CommonDialog attributesDialog;
	/**
	 * Host name mapped to the index, in the packages list, of the first package that matched that
	 * host in the latest validation.
	 */
	private static Map<String, Integer> validHosts = new HashMap<String, Integer>();
	/**
	 * When false the callback only records the settings and shows no dialogs.
	 */
	private static boolean displayMessages = false;
	public static final String UNSUPPORTED = "Unsupported";

	/**
	 * Same as the six-argument form with messages suppressed.
	 */
	public static List<String> ValidateDeploymentPackage(DeploymentPackageInfo nbupackage, List<ClientInfo> clients,
			List<DeploymentPackageInfo> packages, UIArgumentSupplier uiargs, HashMap schedulelist) {
		return ValidateDeploymentPackage(nbupackage, clients, packages, uiargs, schedulelist, false);
	}

	/**
	 * Returns groups, each a localized header followed by host names, in the order version
	 * mismatch, incompatible OS, EEB; an empty list means no host was flagged. A null or empty
	 * clients list yields an empty list and skips the security check. For example, two hosts
	 * failing the OS search give [incompatible-OS header, hostA, hostB].
	 */
	public static List<String> ValidateDeploymentPackage(DeploymentPackageInfo nbupackage,
			final List<ClientInfo> clients, final List<DeploymentPackageInfo> packages, final UIArgumentSupplier uiargs,
			final HashMap schedulelist, boolean displayMsg) {
		String packageversion = null;
		String hostversion = null;
		String selectedPkgType = null;
		// This dialog becomes the parent of any error list shown later by the callback.
		attributesDialog = new CommonDialog();
		attributesDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		attributesDialog.setTitle(LocalizedConstants.DEPLOYMENT_HOST_VALIDATION);
		List<String> versionClients = new ArrayList<String>();
		List<String> invalidosClients = new ArrayList<String>();
		List<String> eebClients = new ArrayList<String>();
		busyAnimation = new BusyAnimation();
		// Clearing here drops the previous run's results from the shared list and map.
		retValue.clear();
		validHosts.clear();
		displayMessages = displayMsg;

		// With no package, version and type stay null, so neither of the first two checks below
		// can match.
		if (nbupackage != null) {
			packageversion = nbupackage.getAttributes().getVersion();
			selectedPkgType = nbupackage.getAttributes().getPackageType();
		}

		if (clients != null && !clients.isEmpty()) {
			for (ClientInfo clinfo : clients) {
				hostversion = clinfo.getNBUVersion();

				// EEB packages can only be deployed to hosts of the same release as the package.
				if (selectedPkgType != null && selectedPkgType.equalsIgnoreCase("nbeeb")
						&& packageversion != null && hostversion != null
						&& !hostversion.equalsIgnoreCase(
								LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION)
						&& !HostGenderInfoProvider.isReleaseVersionSame(hostversion, packageversion)) {
					eebClients.add(clinfo.getClientName());
					clinfo.getWarningTypes()
							.set(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS.ordinal());
					clinfo.setShowWarningIcon(true);

				} else {
					// Non-EEB hosts whose known release HostGenderInfoProvider reports as
					// compatible with the package version get the version-mismatch warning and
					// skip the OS search.
					if (hostversion != null && packageversion != null
							&& (!hostversion.equalsIgnoreCase(
									LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION))
							&& selectedPkgType != null && (!selectedPkgType.equalsIgnoreCase("nbeeb"))
							&& (HostGenderInfoProvider.isReleaseVersionCompatible(hostversion, packageversion))) {
						versionClients.add(clinfo.getClientName());
						clinfo.setShowWarningIcon(true);
						clinfo.getWarningTypes().set(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_MISMATCH.ordinal());
					} else {
						// Reached by hosts that met neither earlier check, including those whose
						// version is unknown or missing.
						String clientOs = clinfo.getOS().toLowerCase();
						if (clientOs != null) {
							// Append the hardware when the OS name carries no architecture suffix
							String[] split = clientOs.split("_");
							// For example OS "Linux" with hardware "x64" becomes "linux_x64",
							// while "redhat_x64" already has a suffix and is kept as is.
							if (split.length == 1) {
								clientOs = clientOs + "_" + clinfo.getHardware();
							}
						}
						if (clientOs != null && (!clientOs
								.equalsIgnoreCase(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION))) {
							boolean foundPackage = false;

							// Position in packages of the candidate being tested; stored for the
							// host when it matches.
							Integer index = 0;
							String substr = "";
							// For EEB packages the service request number parsed from the selected
							// file name must also appear in the candidate's file name.
							if (nbupackage.getAttributes().getPackageType().equalsIgnoreCase("nbeeb")) {
								final DeploymentPoliciesUtil.DeploymentPackageFileNameParser depparser = new DeploymentPoliciesUtil.DeploymentPackageFileNameParser();
								depparser.parse(nbupackage.getAttributes().getPackageFileName());
								substr = depparser.getServiceRequestNumber();
							}
							Iterator iterator = packages.iterator();
							while (iterator.hasNext()) {
								DeploymentPackageInfo depinfo = (DeploymentPackageInfo) iterator.next();
								final String deploymentos = depinfo.getAttributes().getOS();
								final String deploymentversion = depinfo.getAttributes().getVersion();
								final String pkgType = depinfo.getAttributes().getPackageType();
								// A candidate matches when its OS name begins with the host's OS
								// string, its version is compatible with the host's release, and
								// its package type equals the selected one.
								if (hostversion != null && nbupackage != null && deploymentos.startsWith(clientOs)
										&& HostGenderInfoProvider.isReleaseVersionCompatible(deploymentversion,
												hostversion)
										&& pkgType.equalsIgnoreCase(nbupackage.getAttributes().getPackageType())) {
									if (!pkgType.equalsIgnoreCase("nbeeb"))
										foundPackage = true;
									else {
										if (depinfo.getAttributes().getPackageFileName().contains(substr)
												&& deploymentos.startsWith(clientOs)) {
											foundPackage = true;
										}
									}
								}
								// Only the first matching package is kept; later ones are not
								// examined.
								if (foundPackage) {
									validHosts.put(clinfo.getClientName(), index);
									break;
								}
								index++;
							}
							// Hosts with no matching package in the list get the incompatible-OS
							// warning and are listed under that header.
							if (!foundPackage) {
								clinfo.getWarningTypes()
										.set(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS
												.ordinal());
								clinfo.setShowWarningIcon(true);
								invalidosClients.add(clinfo.getClientName());

							}
						}
					}
				}

			} // end of for
		}

		if (!versionClients.isEmpty()) {
			retValue.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_MISMATCH);
			retValue.addAll(versionClients);
		}

		if (!invalidosClients.isEmpty()) {
			retValue.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS);
			retValue.addAll(invalidosClients);
		}
		if (!eebClients.isEmpty()) {
			retValue.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS);
			retValue.addAll(eebClients);
		}

		// The security check runs only when at least one host was flagged.
		if (!retValue.isEmpty()) {
			getSecuritySettings(nbupackage, schedulelist, uiargs, clients);
		}
		return retValue;

	}

	/**
	 * Returns the live map, not a copy; its contents hold only until the next validation call
	 * clears it.
	 */
	public static Map<String, Integer> getValidHosts() {
		return validHosts;

	}

	/**
	 * Joins the two values with an underscore and accepts the result only if it exactly equals one
	 * of the twelve listed package OS names; for example ("redhat", "x64") gives "redhat_x64", but
	 * ("redhat", "x86_64") gives Unsupported.
	 */
	public static String matchPackageOSName(String osName, String hardware) {
		String osHw = osName + "_" + hardware;
		if (osHw.equals("windows_x64") || osHw.equals("aix_rs6000") || osHw.equals("hpux_ia64")
				|| osHw.equals("debian_x64") || osHw.equals("solaris_x64") || osHw.equals("solaris_sparc")
				|| osHw.equals("redhat_x64") || osHw.equals("redhat_ppc64le") || osHw.equals("redhat_zseries")
				|| osHw.equals("suse_x64") || osHw.equals("suse_ppc64le") || osHw.equals("suse_zseries")) {
			return osHw;
		} else {
			return UNSUPPORTED;
		}
	}

	/**
	 * Maps an OS name to a package OS by case-sensitive prefix, first match wins; "solaris10" maps
	 * to solaris_sparc, while "solaris11" or "Windows" matches nothing and yields Unsupported.
	 */
	public static String matchOSName(String osName) {
		String retOs = "";
		if (osName.startsWith("windows")) {
			retOs = "windows_x64";
		} else if (osName.startsWith("aix")) {
			retOs = "aix_rs6000";
		} else if (osName.startsWith("hp-ux")) {
			retOs = "hpux_ia64";
		} else if (osName.startsWith("debian")) {
			retOs = "debian_x64";
		} else if (osName.startsWith("solaris_x86")) {
			retOs = "solaris_x64";
		} else if (osName.startsWith("solaris10")) {
			retOs = "solaris_sparc";
		} else if (osName.startsWith("redhat")) {
			retOs = "redhat_x64";
		} else if (osName.startsWith("ibmpseriesredhat")) {
			retOs = "redhat_ppc64le";
		} else if (osName.startsWith("ibmzseriesredhat")) {
			retOs = "redhat_zseries";
		} else if (osName.startsWith("suse")) {
			retOs = "suse_x64";
		} else if (osName.startsWith("ibmpseriessuse")) {
			retOs = "suse_ppc64le";
		} else if (osName.startsWith("ibmzseriessuse")) {
			retOs = "suse_zseries";
		}
		return retOs.isEmpty() ? UNSUPPORTED : retOs;
	}

	/**
	 * Windows hosts map to windows_x64 whatever the CPU; Unix hosts map by OS name prefix and, for
	 * SunOS, Red Hat and SUSE, also by CPU architecture. OS type is compared ignoring case, but OS
	 * name prefixes are not.
	 */
	public static String mapClientToPackageOs(String osType, String osName, String cpuArch) {
		String retOs = "";
		if (osType.equalsIgnoreCase("windows")) {
			retOs = "windows_x64";
		} else if (osType.equalsIgnoreCase("unix")) {
			if (osName.startsWith("aix")) {
				retOs = "aix_rs6000";
			} else if (osName.startsWith("hp-ux")) {
				retOs = "hpux_ia64";
			} else if (osName.startsWith("debian")) {
				retOs = "debian_x64";
			} else if (osName.startsWith("sunos")) {
				// SunOS falls back to SPARC when the architecture is neither i386, x86_64 nor
				// sparc.
				retOs = "solaris_sparc";
				if (cpuArch.equalsIgnoreCase("i386") || cpuArch.equalsIgnoreCase("x86_64")) {
					retOs = "solaris_x64";
				} else if (cpuArch.equalsIgnoreCase("sparc")) {
					retOs = "solaris_sparc";
				}
			} else if (osName.startsWith("redhat")) {
				// Red Hat and SUSE with any other architecture leave retOs empty, so ("unix",
				// "redhat", "aarch64") returns Unsupported.
				if (cpuArch.equalsIgnoreCase("x86_64")) {
					retOs = "redhat_x64";
				} else if (cpuArch.equalsIgnoreCase("ppc64le")) {
					retOs = "redhat_ppc64le";
				} else if (cpuArch.equalsIgnoreCase("s390x")) {
					retOs = "redhat_zseries";
				}
			} else if (osName.startsWith("suse")) {
				if (cpuArch.equalsIgnoreCase("x86_64")) {
					retOs = "suse_x64";
				} else if (cpuArch.equalsIgnoreCase("ppc64le")) {
					retOs = "suse_ppc64le";
				} else if (cpuArch.equalsIgnoreCase("s390x")) {
					retOs = "suse_zseries";
				}
			}
		}
		return retOs.isEmpty() ? UNSUPPORTED : retOs;
	}

	/**
	 * Stores the supplier, the schedules and a copy of the clients in static fields for the
	 * callback. It requests the security settings only when the package version is known and
	 * compatible with 8.1, a supplier is given, and the schedule map holds a non-deleted type-8
	 * schedule. The request returns at once, and the outcome arrives later in
	 * SecuritySettingsAdapter.
	 */
	public static void getSecuritySettings(final DeploymentPackageInfo nbupackage, final HashMap schedulelist,
			final UIArgumentSupplier uiargs, final List<ClientInfo> clients) {
		String packageversion = null;
		uiargumentSupplier = uiargs;
		scheduleList = schedulelist;
		// With a null or empty clients argument the list stays empty, so the callback finds no
		// hosts needing a certificate.
		clientlist.clear();
		busyAnimation = new BusyAnimation();
		if (nbupackage != null) {
			packageversion = nbupackage.getAttributes().getVersion();
		}
		if (clients != null && !clients.isEmpty()) {
			clientlist = new ArrayList<ClientInfo>(clients);
		}
		boolean installSchedulePresent = false;
		if (scheduleList != null) {
			Set validSet = scheduleList.keySet();
			Iterator schedIterator = validSet.iterator();
			while (schedIterator.hasNext()) {
				String schedKey = (String) schedIterator.next();
				DeploymentPolicyManagerHelper.ScheduleWithOperation schoper = scheduleList.get(schedKey);
				// Schedule type 8 is an install schedule
				if (!schoper.isDeleted() && schoper.getScheduleInfo().getScheduleType() == 8) {
					installSchedulePresent = true;
					break;
				}
			}
		}

		if (packageversion != null && uiargumentSupplier != null
				&& HostGenderInfoProvider.isReleaseVersionCompatible(packageversion, NB_VERSION_81)
				&& installSchedulePresent) {
			if (securitySettingsListener == null) {
				securitySettingsListener = new SecuritySettingsAdapter();
			}
			// The delegate reports back to the shared listener, the only place the fetched level
			// is handled.
			securitySettingsDelegate = PortalControl.getServerPortal(uiargumentSupplier)
					.getSecuritySettingsDelegate();
			securitySettingsDelegate.getSecuritySettings(securitySettingsListener);
		}
	}

	/**
	 * Wraps each message as a table row and shows them in a two-column list dialog parented to the
	 * dialog created by the latest validation.
	 */
	private static void showMessages(List<String> errormsglist) {
		String[] columnNameList = { "", LocalizedConstants.ERR_MESSAGE_ERROR };
		Class[] columnClassList = { String.class, String.class };
		Vector<Object> errorlist = new Vector<Object>();
		for (String errormsg : errormsglist) {
			errorlist.add(new EditAttributesPanel.DataFetchError(errormsg));
		}

		ErrorMessageListDialog errorMessageListDialog = new ErrorMessageListDialog(
				LocalizedConstants.DEPLOYMENT_HOST_VALIDATION, columnNameList, columnClassList, errorlist,
				attributesDialog);
		errorMessageListDialog.enableMultiLineText(1);
		errorMessageListDialog.display();
	}

	/**
	 * Receives the asynchronous outcome of the settings request; only the fetch and error
	 * notifications act, and the other two do nothing.
	 */
	private static class SecuritySettingsAdapter implements ISecuritySettingsModelListener {
		@Override
		public void notifySecuritySettingsFetched(SecuritySettingsEvent securitySettings) {
			// Stores the fetched level; hosts are checked only when it is HIGH or VERY_HIGH.
			certificateAutoDeployLevel = securitySettings.getSecuritySettings().getCertificateAutoDeployLevel();
			busyAnimation.hidePane();
			if (certificateAutoDeployLevel == SecurityLevelEnum.HIGH
					|| certificateAutoDeployLevel == SecurityLevelEnum.VERY_HIGH) {
				List<String> certificateClients = new ArrayList<String>();
				List<String> retValueCert = new ArrayList<String>();
				if (!clientlist.isEmpty()) {
					for (ClientInfo clinfo : clientlist) {
						String hostversion = clinfo.getNBUVersion();
						// A host needs a certificate when its release is known and not compatible
						// with 8.1.
						if (hostversion != null && (!hostversion
								.equalsIgnoreCase(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION))
								&& !HostGenderInfoProvider.isReleaseVersionCompatible(hostversion, NB_VERSION_81)) {
							certificateClients.add(clinfo.getClientName());
						}
					}
				}
				// With such hosts, the header plus their names goes to the list dialog; with none,
				// the header text alone appears in a plain dialog. Either dialog is shown only
				// when messages are enabled.
				if (!certificateClients.isEmpty()) {
					retValueCert.add(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_NEED_CERTIFICATE);
					retValueCert.addAll(certificateClients);
					if (displayMessages) {
						showMessages(retValueCert);
					}
				} else if (displayMessages) {
					AttentionDialog.showMessageDialog(null,
							LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_NEED_CERTIFICATE,
							vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
							0);
				}

			}
		}

		@Override
		public void portalException(PortalExceptionEvent e) {
			// Logs every failure and hides the busy pane before choosing which dialog to show.
			Debug.println(
					"SecurityConfigurationSetting::portalException Error in accessing security settings : " + e);
			busyAnimation.hidePane();
			// Status 57: the web management service is down
			if (e.getPortalException().getStatusCode() == 57) {
				if (displayMessages) {
					AttentionDialog.showOkHelpDialog(null, e.getPortalException().getMessage(),
							vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
							2, 0, "HEIDD_NBWMC_IS_DOWN");
				}

			} else {
				// Any other status shows the portal's message in a plain dialog, again only when
				// messages are enabled.
				if (displayMessages) {
					AttentionDialog.showMessageDialog(null, e.getPortalException().getMessage(),
							vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
							0);
				}
			}
		}

		/**
		 * Ignored; only fetched settings are used.
		 */
		@Override
		public void notifySecuritySettingsUpdated(SecuritySettingsEvent securityEvent) {

		}



		/**
		 * Ignored as well.
		 */
		@Override
		public void notifyDefaultSecuritySettingsFetched(SecuritySettingsEvent securityEvent) {

		}
	}

}
