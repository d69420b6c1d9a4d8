/*
 * Builds and filters the tree of host-property pages shown under one host-properties root.
 * createAllChildren fills allChildren once, keyed by integer node ID, with one ConfigObject per
 * page: a common set for every host, plus a set chosen by hpd.getHostType() (1 master servers, 2
 * media servers, 3 clients, per the case comments). availableChildren then picks from that table,
 * in display order, the pages that apply given licenses, machine type and the release numbers of
 * all selected hosts read from pm. getChildren ties the two together, so allChildren must exist
 * before availableChildren or refreshPanel runs.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.framework.FrameworkConstants;

public class MasterRootComponent extends ConfigObject
		implements FrameworkConstants, HPConstants {

	/**
	 * Node ID to ConfigObject; null until createAllChildren runs, after which this instance never
	 * rebuilds it.
	 */
	Hashtable allChildren;
	/**
	 * ID of the General page, which also supplies this root's own panel and its refresh.
	 */
	private static final int NODE_GENERAL = 0;
	protected static String debugHeader_ = "Config.MasterRootComponent-> ";

	/**
	 * hpd and pm are set here so the later getHostType and getPropertyManager calls have them;
	 * every child page built later receives this same hpd.
	 */
	MasterRootComponent(HPD hpdInstance) {
		super(hpdInstance);

		hpd = hpdInstance;
		pm = hpd.getPropertyManager();
	}

	@Override
    protected int getNodeID() {
		return NODE_GENERAL;
	}

	@Override
    public String getDisplayName() {
		return SS_Properties;
	}

        @Override
    public boolean shouldAlwaysRefresh()
        {
            // Only client hosts (type 3) force a refresh each time; masters, media servers and any
            // other type return false.
            if (hpd.getHostType() == 3)
                return true;
            else
                return false;
        }

	@Override
    protected JPanel getMyDisplayComponent() {

		// getChildren builds allChildren on first use; without it the lookup below would run
		// against a null table. The root's panel is the General page's panel.
		getChildren(); // Just for safe measure...
		return ((ConfigObject) allChildren.get(new Integer(NODE_GENERAL)))
				.getMyDisplayComponent();
	}

	@Override
    ImageIcon getImageIcon() {
		int hostTp = hpd.getHostType();

		// Types 1 and 2 get their own icons; 3 and any other value fall through to the client
		// icon.
		if (hostTp == 1)
			return new ImageIcon(URL_GF_Masters);
		else if (hostTp == 2)
			return new ImageIcon(URL_GF_Medias);
		else
			return new ImageIcon(URL_Gs_Clients);
	}

	@Override
    public void setBtnsState() {
		btn_defaults.setEnabled(false);
	}

	@Override
    public boolean hasChildren() {
		return true;
	}

	public void createAllChildren() {
		// Returning early when the table exists keeps the same page objects, and whatever state
		// they hold, across repeated calls.
		if (allChildren != null)
			return;

		allChildren = new Hashtable();

		int hostTp = hpd.getHostType();

		// General
		allChildren.put(new Integer(NODE_GENERAL), new General(hpd));

		// Universal Settings
		allChildren.put(new Integer(2), new UniversalSettings(hpd));

		// Servers
		allChildren.put(new Integer(4), new Servers(hpd));

		// Firewall
		allChildren.put(new Integer(22), new Firewall(hpd));
		// Both firewall pages are built for every host type; availableChildren shows only one of
		// them, 22 or 41, depending on minReleaseNum.
		allChildren.put(new Integer(41), new ExtendedFirewall(hpd));
		// Logging
		int minReleaseNum = pm.getMinReleaseNumberOfAllHosts();
		// The lowest release among all selected hosts picks the Logging class for key 23, so one
		// older host decides the page for the whole selection. Example: min 765000 fails >= 770000
		// and passes >= 760000, giving Logging_v761; 750000 gives Logging_v75.
		if (minReleaseNum >= 770000)
			allChildren.put(new Integer(23), new Logging(hpd));
		else if (minReleaseNum >= 760000)
			allChildren.put(new Integer(23), new Logging_v761(hpd));
		else
			allChildren.put(new Integer(23), new Logging_v75(hpd));

		// Key 38 likewise holds NBACv71 only when every host is at or above 710000; a single lower
		// host switches the whole selection to NBAC.
		if (minReleaseNum >= 710000) // when the ALL hosts are above 7.1 version
			allChildren.put(new Integer(38), new NBACv71(hpd));
		else
			allChildren.put(new Integer(38), new NBAC(hpd));

		// Port ranges
		allChildren.put(new Integer(8), new PortRanges(hpd));

		// Network settings
		allChildren.put(new Integer(51), new NetworkSettings(hpd));
		// These common pages are built for all host types; availableChildren decides which appear,
		// for example 59 only for media servers and 62 only for masters.
		allChildren.put(new Integer(54), new LoginBannerConfigNode(hpd));
		allChildren.put(new Integer(57), new PreferredNetwork(hpd));
		allChildren.put(new Integer(58), new ResilientNetwork(hpd));
		allChildren.put(new Integer(59), new CloudConnectConfigNode(hpd));

		allChildren.put(new Integer(62), new UserAccountSettings(hpd));

		// Type-specific pages; a host type other than 1, 2 or 3 gets only the common pages above.
		switch (hostTp) {
		case 1: // master servers
			// Master properties.
			allChildren.put(new Integer(1), new GlobalAttributes(hpd));
			// Bandwidth
			allChildren.put(new Integer(5), new Bandwidth(hpd));
			// Fat Devices
			allChildren.put(new Integer(44), new FTDevice(hpd));
			// Data classification
			allChildren.put(new Integer(43), new DataClassification(hpd));
			// Retention periods
			allChildren.put(new Integer(3), new RetentionPeriods(hpd));
			// Restore failover
			allChildren.put(new Integer(6), new Restore(hpd));
			// General Server
			allChildren.put(new Integer(7), new GeneralServer(hpd));
			// Media
			allChildren.put(new Integer(9), new Media(hpd));
			// Timeouts
			allChildren.put(new Integer(10), new Timeouts(hpd));
			// Client attributes
			allChildren.put(new Integer(11), new ClientAttributes(hpd));
			// SharePoint host properties
			allChildren.put(new Integer(12), new SharePointConfigObject(hpd));
			// Remote UNIX Servers
			allChildren.put(new Integer(13), new UnixServer(hpd));
			// Cleanup
			allChildren.put(new Integer(39), new Cleanups(hpd));
			// NDMP
			allChildren.put(new Integer(42), new NDMP(hpd));

			// VM Proxy Servers
			allChildren.put(new Integer(48), new VMProxyServers(hpd));

			// Credential Access
			allChildren.put(new Integer(49), new CredentialAccess(hpd));
			allChildren.put(new Integer(50), new JobPriorities(hpd));

			// Enterprise Vault
			allChildren.put(new Integer(53), new EnterpriseVaultConfigObject(hpd));

			allChildren.put(new Integer(55), new ResourceLimit(hpd));

			// Bandwidth limit
			allChildren.put(new Integer(56), new ThrottleBandwidth(hpd));

			// SLPParameters

			allChildren.put(new Integer(61), new SLPParameters(hpd));

                        allChildren.put(new Integer(63), new CloudStorage(hpd));

			break;

		case 2: // media servers
			// Properties that apply only to media servers
			allChildren.put(new Integer(45), new FTDevice(hpd));
			allChildren.put(new Integer(7), new GeneralServer(hpd));
			allChildren.put(new Integer(9), new Media(hpd));
			allChildren.put(new Integer(10), new Timeouts(hpd));

			break;

		case 3: // clients
			allChildren.put(new Integer(46), new FTDevice(hpd));

			allChildren.put(new Integer(15), new ClientName(hpd));

			allChildren.put(new Integer(21), new NetwareClient(hpd));

			allChildren.put(new Integer(18), new ClientTimeouts(hpd));

			allChildren.put(new Integer(19), new WindowsClient(hpd));

			allChildren.put(new Integer(20), new UnixClient(hpd));

			allChildren.put(new Integer(17), new Encrypt(hpd));

			break;
		}
	}

	/**
	 * Maps node IDs to help topic names and builds a new table on each call. Keys mirror
	 * createAllChildren's IDs, with 22 and 41 sharing one topic, but it also carries IDs such as
	 * 24 and 25 that this class never creates; a lookup for an ID absent here returns null.
	 */
	Hashtable getHelpTable() {
		Hashtable helpHash = new Hashtable(64);

		helpHash.put(new Integer(NODE_GENERAL), "ServerPropGeneralProperties");
		helpHash.put(new Integer(1), "ServerPropGlobalAttr");
		helpHash.put(new Integer(39), "ServerPropCleanups");
		helpHash.put(new Integer(42), "ServerPropNDMP");
		helpHash.put(new Integer(2), "ClientPropUniversal");
		helpHash.put(new Integer(3), "ServerPropRetention");
		helpHash.put(new Integer(4), "ServerPropServers");
		helpHash.put(new Integer(5), "ServerPropBandwidth");
		helpHash.put(new Integer(6), "ServerPropRestoreFailover");
		helpHash.put(new Integer(7), "ServerPropGeneralServer");
		helpHash.put(new Integer(8), "ClientPropPortRanges");
		helpHash.put(new Integer(9), "ServerPropMedia");
		helpHash.put(new Integer(10), "ClientPropTimeouts");
		helpHash.put(new Integer(11), "ServerPropClientAttr");
		helpHash.put(new Integer(13), "ServerPropUnixServer");
		helpHash.put(new Integer(38), "ServerPropAccessCtrl");
		helpHash.put(new Integer(15), "ClientPropClientName");
		helpHash.put(new Integer(17), "ClientPropEncryption");
		helpHash.put(new Integer(18), "ClientPropTimeouts");
		helpHash.put(new Integer(19), "ClientPropWinClient");
		helpHash.put(new Integer(20), "ClientPropUnixClient");
		helpHash.put(new Integer(21), "ClientPropNetwareClient");
		helpHash.put(new Integer(22), "ServerPropFirewall");
		helpHash.put(new Integer(41), "ServerPropFirewall");
		helpHash.put(new Integer(23), "ServerPropLogging");
		helpHash.put(new Integer(24), "ClientPropWinOTM");
		helpHash.put(new Integer(34), "ClientPropWinVSP");
		helpHash.put(new Integer(35), "ClientPropWinAVSP");
		helpHash.put(new Integer(25), "ClientPropClientSettingWin");
		helpHash.put(new Integer(26), "ClientPropIncludeExclude");
		helpHash.put(new Integer(28), "ClientPropWinNetwork");
		helpHash.put(new Integer(29), "ClientPropLotusNotes");
		helpHash.put(new Integer(30), "ClientPropExchange");
		helpHash.put(new Integer(40), "ClientPropSharePoint");
		helpHash.put(new Integer(31), "ClientPropClientSettingUnix");
		helpHash.put(new Integer(32), "ClientPropUnixBusyFile");
		helpHash.put(new Integer(33), "ClientPropClientSettingNovell");
		helpHash.put(new Integer(43), "HEIDD_DATA_CLASSIFICATION_PAGE");
		helpHash.put(new Integer(44), "HEIDD_MASTER_SERVER_FAT_DEVICES_PAGE");
		helpHash.put(new Integer(45), "HEIDD_MEDIA_SERVER_FAT_DEVICES_PAGE");
		helpHash.put(new Integer(46), "HEIDD_CLIENT_FAT_DEVICES_PAGE");
		helpHash.put(new Integer(12), "HEIDD_SHAREPOINT_HOSTS_PAGE");
		helpHash.put(new Integer(53), "HEIDD_ENTERPRISEVAULT");
		helpHash.put(new Integer(48), "HSIDD_VM_PROXY_SERVERS_PAGE");
		helpHash.put(new Integer(51), "HEIDD_NETWORK_SETTINGS_PAGE");
		helpHash.put(new Integer(49), "HEIDD_CREDENTIAL_ACCESS");
		helpHash.put(new Integer(50), "HEIDD_JOB_PRIORITIES");
		helpHash.put(new Integer(52), "ClientPropActiveDirectory");
		helpHash.put(new Integer(54), "HEIDD_LEGAL_AGREEMENT");
		helpHash.put(new Integer(55), "HEIDD_RESOURCELIMIT");
		helpHash.put(new Integer(56), "HEIDD_THROTTLE_BANDWIDTH");
		helpHash.put(new Integer(57), "HEIDD_PREFERRED_NETWORK");
		helpHash.put(new Integer(58), "HEIDD_RESILIENT_NETWORK");
		helpHash.put(new Integer(59), "HEIDD_CLOUDCONNECT_PAGE");
		helpHash.put(new Integer(61), "HEIDD_STORAGE_LIFECYCLE_PARAMS");
		helpHash.put(new Integer(62), "HM_USER_ACC_SETTINGS");
		helpHash.put(new Integer(63), "HPCldStrg");

		return helpHash;
	}

	// Keys match the node IDs used in createAllChildren()
    public Vector availableChildren() {
		// The order of addElement calls is the order pages appear. Every key read below is one
		// createAllChildren puts for the same host type, so the list holds no null entries as long
		// as the host type has not changed since allChildren was built; any other host type
		// returns an empty Vector.
		Vector avlList = new Vector();

		int hostTp = hpd.getHostType();

		// Summaries across all selected hosts, read once and reused by the switch below.
		int machineType = pm.getMachineTypeForAllHosts();
		boolean bNetware = pm.checkIfNetwareClients();
		boolean bFTEnabled = pm.checkIfFTEnabled();
		boolean bFTLicense = pm.isSANClientLicensed();
                pm.isSSOForDiskLicensed();
		boolean bVMHostLicense = pm.isLicensedForVMHosts();
		int minReleaseNum = pm.getMinReleaseNumberOfAllHosts();
        int maxReleaseNum = pm.getMaxReleaseNumberOfAllHosts();
		// One version string per host for the isReleaseVersionCompatible checks; this relies on
		// getHosts() holding at least getHostCount() entries.
		String[] versionList = new String[pm.getHostCount()];
		for (int i=0;i<versionList.length;i++) {
			versionList[i] = pm.getHosts()[i].getNBVersion().toString();
		}
		
		switch (hostTp) {
		case 1: // master servers
			avlList.addElement(allChildren.get(new Integer(1)));
			avlList.addElement(allChildren.get(new Integer(2)));
			avlList.addElement(allChildren.get(new Integer(3)));
			if (pm.isABOLicensed())
				avlList.addElement(allChildren.get(new Integer(43)));

			if (bFTLicense)
				avlList.addElement(allChildren.get(new Integer(44)));

			avlList.addElement(allChildren.get(new Integer(4)));
			avlList.addElement(allChildren.get(new Integer(5)));
			avlList.addElement(allChildren.get(new Integer(6)));
			avlList.addElement(allChildren.get(new Integer(7)));
			avlList.addElement(allChildren.get(new Integer(8)));
			avlList.addElement(allChildren.get(new Integer(9)));
			avlList.addElement(allChildren.get(new Integer(10)));
			avlList.addElement(allChildren.get(new Integer(11)));
			avlList.addElement(allChildren.get(new Integer(12)));

			// Version Related
			if (minReleaseNum < 600000)
				avlList.addElement(allChildren.get(new Integer(22)));
			else
				avlList.addElement(allChildren.get(new Integer(41)));

			avlList.addElement(allChildren.get(new Integer(23)));
			avlList.addElement(allChildren.get(new Integer(39)));

			// NDMP (42) needs every host at 600000 or above, and access control (38) below needs
			// 500000. Example: min 550000 shows 38 but not 42, and the firewall choice above picks
			// 22.
			if (minReleaseNum >= 600000)
				avlList.addElement(allChildren.get(new Integer(42)));

			if (minReleaseNum >= 500000)
				avlList.addElement(allChildren.get(new Integer(38)));

			// The remote server page 13 is shown only when getMachineTypeForAllHosts returns 5.
			if (machineType == 5) // UNIX
				avlList.addElement(allChildren.get(new Integer(13)));

			if (bVMHostLicense)
				avlList.addElement(allChildren.get(new Integer(48)));

			// 652 configuration

			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.2") ) {
				avlList.addElement(allChildren.get(new Integer(51)));
				avlList.addElement(allChildren.get(new Integer(49)));
				avlList.addElement(allChildren.get(new Integer(50)));
			}

			// Pages 53, 55, 58, 63 and 62 are added for every master; the others here depend on
			// the version checks against "6.5.2", "6.5.4" and "7.1Alpha1", or on licenses.
			avlList.addElement(allChildren.get(new Integer(53)));

			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.4") ) {
				avlList.addElement(allChildren.get(new Integer(54)));
			}
			avlList.addElement(allChildren.get(new Integer(55)));
			
			

			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "7.1Alpha1") ) {
				avlList.addElement(allChildren.get(new Integer(56)));
				avlList.addElement(allChildren.get(new Integer(57)));
			}
			avlList.addElement(allChildren.get(new Integer(58)));

			// No cloudconnect node here as cloudconnect node
			// is added ONLY when at least one cloudconnect
			//media server is found.

			if (pm.isABOLicensed())
				avlList.addElement(allChildren.get(new Integer(61)));
                        
                        // 61 above needs the same ABO license as 43, while 63 is added without any
                        // license check.
                        avlList.addElement(allChildren.get(new Integer(63)));
			
			avlList.addElement(allChildren.get(new Integer(62)));
			break;

		case 2: // media servers
			avlList.addElement(allChildren.get(new Integer(2)));
			// Media-server fat devices need both the feature enabled and the license, whereas
			// masters need only the license.
			if (bFTEnabled && bFTLicense)
				avlList.addElement(allChildren.get(new Integer(45)));

			avlList.addElement(allChildren.get(new Integer(4)));
			avlList.addElement(allChildren.get(new Integer(7)));
			avlList.addElement(allChildren.get(new Integer(8)));
			avlList.addElement(allChildren.get(new Integer(9)));
			avlList.addElement(allChildren.get(new Integer(10)));

			// Version Related
			if (minReleaseNum < 600000)
				avlList.addElement(allChildren.get(new Integer(22)));
			else
				avlList.addElement(allChildren.get(new Integer(41)));

			avlList.addElement(allChildren.get(new Integer(23)));

			if (minReleaseNum >= 500000)
				avlList.addElement(allChildren.get(new Integer(38)));

			// 6.5.4 node
			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.4") )
				avlList.addElement(allChildren.get(new Integer(54)));

			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.2")) {
				avlList.addElement(allChildren.get(new Integer(51)));
			}
			
			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "7.1Alpha1") ) {
				avlList.addElement(allChildren.get(new Integer(57)));
			}
			avlList.addElement(allChildren.get(new Integer(58)));
			
			// CloudConnect node is added ONLY when the server
			// selected is Cloudconnect mediaserver.

			String arrHostNames[] = new String[pm.getHostCount()];
                        // Fills an array sized by getHostCount, so it relies on the enumeration
                        // yielding no more names than that count.
                        Enumeration enumHostNames =  pm.getHostNamesEnum();
                        int cnt = 0;
                        while(enumHostNames.hasMoreElements())
                            arrHostNames[cnt++] = (String)enumHostNames.nextElement();
			
			// Because && short-circuits, the server-portal cloud lookup runs only after the
			// "7.5Alpha2" version check passes; page 59 needs both to hold.
			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "7.5Alpha2")
                                && PortalControl.getServerPortal(HPDManager.getUIArgumentSupplier())
                                .getServerObjectDelegate().isCloudEnabledMediaServer(arrHostNames))
				avlList.addElement(allChildren.get(new Integer(59)));
			
			break;

		case 3: // clients

			avlList.addElement(allChildren.get(new Integer(2)));

			if (bFTEnabled && bFTLicense)
				avlList.addElement(allChildren.get(new Integer(46)));

			avlList.addElement(allChildren.get(new Integer(4)));
			// The client name page appears only when exactly one host is selected.
			if (hpd.getPropertyManager().getHostCount() == 1)
				avlList.addElement(allChildren.get(new Integer(15)));

			// Encryption shows unless the selection straddles 500000: equal min and max, all hosts
			// above it, or all at or below it. Example: min 450000, max 600000 fails all three and
			// hides 17; min 500000, max 600000 also fails all three.
			if (minReleaseNum == maxReleaseNum || minReleaseNum > 500000 || maxReleaseNum <= 500000)
				avlList.addElement(allChildren.get(new Integer(17)));

			avlList.addElement(allChildren.get(new Integer(8)));
			avlList.addElement(allChildren.get(new Integer(18)));

			// When checkIfNetwareClients is true, both firewall and logging are hidden. Otherwise
			// min 600000 and up gets 41, 451000 to 599999 gets 22, and anything lower gets
			// neither.
			if (!bNetware) {
				if (minReleaseNum >= 600000) {
					avlList.addElement(allChildren.get(new Integer(41)));
				} else {
					if (minReleaseNum >= 451000)
						avlList.addElement(allChildren.get(new Integer(22)));
				}
			}

			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.4")) {
				avlList.addElement(allChildren.get(new Integer(54)));
			}
			if (!bNetware)
				avlList.addElement(allChildren.get(new Integer(23)));

			if (minReleaseNum >= 500000)
				avlList.addElement(allChildren.get(new Integer(38)));

			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "6.5.2")) {
				avlList.addElement(allChildren.get(new Integer(51)));
			}

			// Client node for the machine type: UNIX, Windows or NetWare
			if (machineType == 5)
				avlList.addElement(allChildren.get(new Integer(20)));
			else if (machineType == 4)
				avlList.addElement(allChildren.get(new Integer(19)));
			else if (machineType == 6)
				avlList.addElement(allChildren.get(new Integer(21)));

			// A machineType other than 5, 4 or 6 adds no client page above. Preferred network (57)
			// needs the "7.1Alpha1" check, while resilient network (58) is shown for every client
			// selection.
			if (HostGenderInfoProvider.isReleaseVersionCompatible(versionList, "7.1Alpha1") ) {
				avlList.addElement(allChildren.get(new Integer(57)));
			}
			avlList.addElement(allChildren.get(new Integer(58)));
			

			break;
		}

		return avlList;
	}

	@Override
    public Vector getChildren() {
		// Each call rebuilds the visible list from the current license and version state, but
		// reuses the page objects that createAllChildren built once.
		debugPrint(16,
				"\n-----\nLoadChildren called!!!\n-----\n");

		if (allChildren == null)
			createAllChildren();

		debugPrint(16, "RETURNED AVL CHILDREN..");

		return availableChildren();
	}

	/**
	 * Delegates to the General page, so allChildren must already exist, as getChildren ensures.
	 */
	@Override
    protected void refreshPanel(boolean refreshAll) {
		((ConfigObject) allChildren.get(new Integer(NODE_GENERAL)))
				.refreshPanel(refreshAll);
	}

	@Override
    String updateChangedProperties() {
		return null;
	}

        /**
         * True when the logged-in host connection is an admin, auth alias or auth-admin-all user;
         * any one of the three suffices.
         */
        private boolean hasAccessAuthority() {
            return  HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser() ||
                          HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() ||
                          HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser();
        }

}
