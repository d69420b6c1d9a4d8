package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

import vrts.common.utilities.LightWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.FrozenImageCapabilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.admin.ClassAttributeRules;

/**
 * Base of the backup policy wizard: a LightWizard that holds what the snapshot pages collect
 * (the snapshot policy, the primary and alternate client, the policy built so far) and answers
 * their questions: which snapshot methods the primary client has installed and what those
 * methods can do (instant recovery, alternate client, off-host copy, NAS), which methods suit
 * the chosen asset, which storage units and storage lifecycle policies there are, and whether
 * the created policy and a cache device are valid on the server. It also shows the wizard busy.
 */
public class BackupPoliciesSnapshotWizard extends LightWizard {

	/** The snapshot policy being built by the snapshot pages. */
	public SnapshotPolicyInfo policyInfo = new SnapshotPolicyInfo();

	/** The client whose data the snapshot policy protects. */
	public SnapshotClientInfo primaryClientInfo = new SnapshotClientInfo(null);

	/** The client that does the off-host backup, when one is used. */
	public SnapshotClientInfo alternateClientInfo = new SnapshotClientInfo(null);

	/** The policy built by the standard, Oracle and SQL pages. */
	public PolicyInfo polInfo = new PolicyInfo();

	/** Retention levels of the master server, read once by the rotation page. */
	public RetentionLevelList retentionLevelList = null;

	private UIArgumentSupplier uiArgSup_;

	private DefaultPolicyResources policyResources_;

	private WizardCommandProxy commandProxy_;

	private BackupPoliciesView view_;

	private FimMethodInfo[] fimMethodInfo_ = null;

	private String[] cacheDeviceList_ = null;

	private String busyText_ = null;

	private boolean busy_ = false;

	/**
	 * @param uiArgSup gives the parent frame and the server
	 * @param showNavigationBar whether the graphic column at the left is shown
	 * @param graphic the wizard's graphic, or null
	 * @param numPanels number of pages the wizard will have
	 * @param width width of the wizard
	 * @param height height of the wizard
	 * @param policyResources resources of the policy view (server, policy model, attributes)
	 * @param cmdProxy used to read the storage units of the server
	 * @param allowRestart whether the wizard may be started again for another policy
	 * @param view the view the wizard was started from
	 */
	public BackupPoliciesSnapshotWizard(UIArgumentSupplier uiArgSup, boolean showNavigationBar,
			Image graphic, int numPanels, int width, int height, DefaultPolicyResources policyResources,
			WizardCommandProxy cmdProxy, boolean allowRestart, BackupPoliciesView view) {
		super(uiArgSup == null ? null : uiArgSup.getFrame(), "");
		uiArgSup_ = uiArgSup;
		policyResources_ = policyResources;
		commandProxy_ = cmdProxy;
		view_ = view;
		if (showNavigationBar && graphic != null) {
			JLabel image = new JLabel(new ImageIcon(graphic));
			image.setVerticalAlignment(JLabel.TOP);
			image.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
			getContentPane().add(image, java.awt.BorderLayout.WEST);
		}
		if (width > 0 && height > 0) {
			setSize(width, height);
		}
	}

	// ------------------------------------------------------------ policy data

	public PolicyInfo getPolInfo() {
		return polInfo;
	}

	public void setPolInfo(PolicyInfo polInfo) {
		this.polInfo = polInfo;
	}

	public WizardCommandProxy getcommandProxy() {
		return commandProxy_;
	}

	/**
	 * @return the policy attribute rules of the server
	 */
	public ClassAttributeRules getClassAttributeRules() {
		return policyResources_ == null ? null : policyResources_.getPolicyAttributes();
	}

	public FimMethodInfo[] getFimMethodInfo() {
		return fimMethodInfo_;
	}

	public void setFimMethodInfo(FimMethodInfo[] fimMethodInfo) {
		fimMethodInfo_ = fimMethodInfo;
	}

	/**
	 * The clients of a snapshot policy: the virtual machine clients when virtual machines are
	 * backed up, else the primary client (with its hardware and operating system).
	 */
	public ClientNode[] getClients() {
		if (policyInfo.useVirtualMachine && policyInfo.vmClients != null) {
			return policyInfo.vmClients;
		}
		if (primaryClientInfo == null || primaryClientInfo.clientName == null) {
			return new ClientNode[0];
		}
		ClientNode client = new ClientNode(primaryClientInfo.clientName);
		if (primaryClientInfo.hardware != null) {
			client.setHardware(primaryClientInfo.hardware);
		}
		if (primaryClientInfo.operatingSystem != null) {
			client.setOS(primaryClientInfo.operatingSystem);
		}
		return new ClientNode[] { client };
	}

	public String[] getBackupSelections() {
		return policyInfo.backupSelections;
	}

	/**
	 * @return the backup selection without leading and trailing white space (null stays null)
	 */
	public String getTrimmedBackupSelection(String selection) {
		return selection == null ? null : selection.trim();
	}

	/**
	 * @return the backup selections, each trimmed, leaving out empty ones; null if there are none
	 */
	public String[] getTrimmedBackupSelections() {
		String[] selections = getBackupSelections();
		if (selections == null) {
			return null;
		}
		List<String> trimmed = new ArrayList<String>();
		for (String selection : selections) {
			String s = getTrimmedBackupSelection(selection);
			if (s != null && s.length() > 0) {
				trimmed.add(s);
			}
		}
		return trimmed.toArray(new String[trimmed.size()]);
	}

	public boolean isInstantRecoverySelected() {
		return policyInfo.useInstantRecovery;
	}

	public boolean getDiskOnlyBackup() {
		return policyInfo.isDiskOnlyBackup;
	}

	public long getSnapshotFrequency() {
		return policyInfo.snapshotFrequency;
	}

	/** Snapshots are kept as long as the full backups. */
	public int getSnapshotRetentionLevel() {
		return policyInfo.fullRetentionLevel;
	}

	public int getFullRetentionLevel() {
		return policyInfo.fullRetentionLevel;
	}

	public int getIncrementalRetentionLevel() {
		return policyInfo.incrementalRetentionLevel;
	}

	public int getArchiveRetentionLevel() {
		return policyInfo.archiveRetentionLevel;
	}

	/**
	 * Incremental backups need a full backup to build on; with instant recovery only (snapshots
	 * kept, no copies to storage) there is none.
	 */
	public boolean allowIncrementals() {
		return !(policyInfo.useInstantRecovery && policyInfo.isDiskOnlyBackup && !policyInfo.nonSnapshotCopies);
	}

	/**
	 * The VxVM method snapshots volumes through mirrors, which must be configured first.
	 */
	public boolean snapshotMirrorConfigurationRequired() {
		return "vxvm".equalsIgnoreCase(policyInfo.method);
	}

	/**
	 * Sets the policy type from the chosen asset: the database agent type for databases,
	 * MS-Windows for a Windows client and Standard otherwise.
	 */
	public void setPolicyType() {
		if (policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
			if (policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE) {
				policyInfo.policyType = 4;
			} else if (policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2) {
				policyInfo.policyType = 18;
			} else if (policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE) {
				policyInfo.policyType = 16;
			} else if (policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL) {
				policyInfo.policyType = 15;
			}
		} else if (primaryClientInfo != null && primaryClientInfo.isWindows) {
			policyInfo.policyType = 13;
		} else {
			policyInfo.policyType = 0;
		}
	}

	/**
	 * Forgets what was chosen for the previous asset: method, its parameters, the backup
	 * selections and the method filters.
	 */
	public void resetAssetSelection() {
		policyInfo.method = null;
		policyInfo.methodType = null;
		policyInfo.recommendedMethod = null;
		policyInfo.recommendedMethodType = null;
		policyInfo.snapshotInfo = null;
		policyInfo.methodArgs = null;
		policyInfo.selectedMethods = null;
		policyInfo.avaliableSnapshotMethods = null;
		policyInfo.backupSelections = null;
		policyInfo.methodFilter = null;
		policyInfo.volumeMirrorType = -1;
		policyInfo.mirrorsCreated = 0;
		policyInfo.allMirrorsCreated = false;
		fimMethodInfo_ = null;
	}

	// ------------------------------------------------------------ snapshot methods of the client

	/**
	 * @return true if the snapshot method is installed on the primary client
	 */
	public boolean methodIsInstalled(String method) {
		if (method == null || primaryClientInfo == null) {
			return false;
		}
		if (primaryClientInfo.clientMethods != null) {
			for (String m : primaryClientInfo.clientMethods) {
				if (method.equalsIgnoreCase(m)) {
					return true;
				}
			}
			return false;
		}
		return methodAvailableOnClient(method);
	}

	/**
	 * @return true if the primary client reports the snapshot method
	 */
	public boolean methodAvailableOnClient(String method) {
		if (method == null || primaryClientInfo == null || primaryClientInfo.snapshotInfoList == null) {
			return false;
		}
		for (SnapshotInfo info : primaryClientInfo.snapshotInfoList) {
			if (info != null && method.equalsIgnoreCase(info.getMethod())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true if the installed method has the capability (a FrozenImageCapabilities key)
	 */
	private boolean hasCapability(SnapshotInfo info, String key) {
		FrozenImageCapabilities capabilities = info.getCapabilities();
		return capabilities != null && capabilities.capabilitiesMap != null
				&& capabilities.capabilitiesMap.containsKey(key);
	}

	/**
	 * @return the installed snapshot methods of the primary client
	 */
	private List<SnapshotInfo> getInstalledMethods() {
		List<SnapshotInfo> methods = new ArrayList<SnapshotInfo>();
		if (primaryClientInfo != null && primaryClientInfo.snapshotInfoList != null) {
			for (SnapshotInfo info : primaryClientInfo.snapshotInfoList) {
				if (info != null && methodIsInstalled(info.getMethod())) {
					methods.add(info);
				}
			}
		}
		return methods;
	}

	/**
	 * @return true if some installed method has the capability
	 */
	private boolean installedMethodHas(String key) {
		for (SnapshotInfo info : getInstalledMethods()) {
			if (hasCapability(info, key)) {
				return true;
			}
		}
		return false;
	}

	public boolean instantRecoveryAvailable() {
		return installedMethodHas(FrozenImageCapabilities.INSTANT_RECOVERY_KEY);
	}

	public boolean alternateClientAvailable() {
		return installedMethodHas(FrozenImageCapabilities.ALTERNATE_CLIENT_KEY);
	}

	public boolean offhostCopyAvailable() {
		return installedMethodHas(FrozenImageCapabilities.OFFHOST_COPY_KEY);
	}

	/** A data mover (third-party copy or media server) copies the mapped blocks of a snapshot. */
	public boolean dataMoverAvailable() {
		return installedMethodHas(FrozenImageCapabilities.OFFHOST_COPY_KEY);
	}

	public boolean nasSnapshotAvailable() {
		return installedMethodHas(FrozenImageCapabilities.NAS_KEY) || methodAvailableOnClient("NAS_Snapshot");
	}

	/** Some form of off-host backup is possible. */
	public boolean offHostAvailable() {
		return alternateClientAvailable() || dataMoverAvailable() || nasSnapshotAvailable();
	}

	/**
	 * @return the FrozenImageCapabilities keys of the chosen asset
	 */
	private String[] getAssetKeys() {
		if (policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
			if (policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY) {
				return new String[] { FrozenImageCapabilities.ARRAY_VOLUME_KEY };
			}
			return new String[] { FrozenImageCapabilities.VXVM_KEY };
		}
		if (policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION) {
			return new String[] { FrozenImageCapabilities.NATIVE_VOLUME_KEY, FrozenImageCapabilities.VXVM_KEY,
					FrozenImageCapabilities.ARRAY_VOLUME_KEY };
		}
		if (policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS) {
			return new String[] { FrozenImageCapabilities.NAS_KEY };
		}
		if (policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS) {
			return new String[] { FrozenImageCapabilities.VXFS_KEY, FrozenImageCapabilities.LOCAL_FS_KEY };
		}
		return new String[] { FrozenImageCapabilities.LOCAL_FS_KEY };
	}

	/**
	 * @return true if the method suits the chosen asset and the chosen options
	 */
	private boolean suitsSelection(SnapshotInfo info) {
		boolean suits = false;
		for (String key : getAssetKeys()) {
			if (hasCapability(info, key)) {
				suits = true;
				break;
			}
		}
		if (suits && policyInfo.useInstantRecovery) {
			suits = hasCapability(info, FrozenImageCapabilities.INSTANT_RECOVERY_KEY);
		}
		if (suits && policyInfo.useAlternateClient) {
			suits = hasCapability(info, FrozenImageCapabilities.ALTERNATE_CLIENT_KEY);
		}
		if (suits && policyInfo.useDataMover) {
			suits = hasCapability(info, FrozenImageCapabilities.OFFHOST_COPY_KEY);
		}
		if (suits && policyInfo.useBLIB) {
			suits = hasCapability(info, FrozenImageCapabilities.BLOCK_LEVEL_INCREMENTAL_KEY);
		}
		return suits;
	}

	/**
	 * Marks, for each snapshot method of the primary client, whether it is installed; the
	 * client's methods and their list become the snapshot methods of the policy.
	 */
	public void populateMethodFilters() {
		SnapshotInfo[] all = (primaryClientInfo == null) ? null : primaryClientInfo.snapshotInfoList;
		if (all == null) {
			policyInfo.methodFilter = null;
			policyInfo.allsnapshotInfos = null;
			return;
		}
		policyInfo.allsnapshotInfos = all;
		policyInfo.methodFilter = new boolean[all.length];
		for (int i = 0; i < all.length; i++) {
			policyInfo.methodFilter[i] = all[i] != null && methodIsInstalled(all[i].getMethod());
		}
	}

	/**
	 * Narrows the method filter to the installed methods that suit the chosen asset and
	 * options.
	 */
	public void setMethodFilters() {
		if (policyInfo.methodFilter == null) {
			populateMethodFilters();
		}
		SnapshotInfo[] all = policyInfo.allsnapshotInfos;
		if (all == null || policyInfo.methodFilter == null) {
			return;
		}
		for (int i = 0; i < all.length && i < policyInfo.methodFilter.length; i++) {
			policyInfo.methodFilter[i] = all[i] != null && methodIsInstalled(all[i].getMethod())
					&& suitsSelection(all[i]);
		}
	}

	/**
	 * Chooses the snapshot methods for the chosen asset and options. The result is stored in
	 * policyInfo.selectedMethods as tables "ALL:m1,m2", "FS:...", "VOL:..." and "HW:...", the
	 * methods of each kind that suit the selection, the best first; the cache devices of the
	 * primary client are read as well. Runs off the event thread.
	 * @return an error message, or null if at least one method suits the selection
	 */
	public String selectMethod() {
		List<String> allMethods = new ArrayList<String>();
		StringBuilder fs = new StringBuilder("FS:");
		StringBuilder vol = new StringBuilder("VOL:");
		StringBuilder hw = new StringBuilder("HW:");
		for (SnapshotInfo info : getInstalledMethods()) {
			if (!suitsSelection(info)) {
				continue;
			}
			String method = info.getMethod();
			allMethods.add(method);
			if (hasCapability(info, FrozenImageCapabilities.LOCAL_FS_KEY)
					|| hasCapability(info, FrozenImageCapabilities.VXFS_KEY)) {
				appendMethod(fs, method);
			}
			if (hasCapability(info, FrozenImageCapabilities.NATIVE_VOLUME_KEY)
					|| hasCapability(info, FrozenImageCapabilities.VXVM_KEY)) {
				appendMethod(vol, method);
			}
			if (hasCapability(info, FrozenImageCapabilities.ARRAY_VOLUME_KEY)) {
				appendMethod(hw, method);
			}
		}
		if (allMethods.isEmpty()) {
			policyInfo.selectedMethods = null;
			return LocalizedConstants.SNAPSHOT_WIZ_METHOD_SELECT_NONE_AVAILABLE;
		}
		StringBuilder all = new StringBuilder("ALL:");
		for (String method : allMethods) {
			appendMethod(all, method);
		}
		policyInfo.selectedMethods = new String[] { all.toString(), fs.toString(), vol.toString(), hw.toString() };
		fetchCacheDevices();
		return null;
	}

	private static void appendMethod(StringBuilder table, String method) {
		if (table.charAt(table.length() - 1) != ':') {
			table.append(',');
		}
		table.append(method);
	}

	// ------------------------------------------------------------ server queries

	/**
	 * @return the cache devices of the primary client, as read when the method was selected
	 */
	public String[] getCacheDeviceList() {
		return cacheDeviceList_;
	}

	private ISnapshotDelegate getSnapshotDelegate() {
		ServerPortal portal = PortalControl.getServerPortal(uiArgSup_);
		return portal == null ? null : portal.getSnapshotPortal();
	}

	/**
	 * Result of one snapshot delegate request: the event, or the exception.
	 */
	private static class SnapshotResult extends SnapshotModelAdapter {
		final CountDownLatch done = new CountDownLatch(1);
		SnapshotModelEvent event;
		PortalException exception;

		public void portalException(PortalExceptionEvent e) {
			exception = e.getPortalException();
			done.countDown();
		}

		/** Every answer of the delegate (policy validated, cache devices read or checked). */
		public void modelChanged(SnapshotModelEvent ae) {
			event = ae;
			done.countDown();
		}

		/** Waits for the answer; false if interrupted or called on the event thread. */
		boolean await() {
			if (EventQueue.isDispatchThread()) {
				return false;
			}
			try {
				done.await();
				return true;
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Reads the cache devices of the primary client (off the event thread). */
	private void fetchCacheDevices() {
		ISnapshotDelegate delegate = getSnapshotDelegate();
		if (delegate == null || primaryClientInfo == null || primaryClientInfo.clientName == null) {
			return;
		}
		SnapshotResult result = new SnapshotResult();
		delegate.addSnapshotCacheDeviceModelListener(result);
		try {
			delegate.getClientCacheDevices(primaryClientInfo.clientName, result);
			if (result.await() && result.event != null) {
				cacheDeviceList_ = result.event.getCompleteSnapconfigInfo();
			}
		} finally {
			delegate.removeSnapshotCacheDeviceModelListener(result);
		}
	}

	/**
	 * Checks the cache device on the primary client and records the outcome in
	 * policyInfo.cacheDeviceState. Runs off the event thread.
	 */
	public void validateCacheDevice(String cacheDevice) {
		ISnapshotDelegate delegate = getSnapshotDelegate();
		if (delegate == null || primaryClientInfo == null || primaryClientInfo.clientName == null) {
			policyInfo.cacheDeviceState = SnapshotPolicyInfo.CACHE_DEVICE_STATE_NOT_AVAILABLE;
			return;
		}
		SnapshotResult result = new SnapshotResult();
		delegate.addValidateClientCacheDeviceModelListener(result);
		try {
			delegate.validateClientCacheDevice(primaryClientInfo.clientName, cacheDevice, result);
			if (!result.await()) {
				policyInfo.cacheDeviceState = SnapshotPolicyInfo.CACHE_DEVICE_STATE_NOT_AVAILABLE;
			} else if (result.exception != null) {
				policyInfo.cacheDeviceState = SnapshotPolicyInfo.CACHE_DEVICE_STATE_NOT_FOUND;
			} else {
				policyInfo.cacheDeviceState = SnapshotPolicyInfo.CACHE_DEVICE_STATE_AVAILABLE;
			}
		} finally {
			delegate.removeValidateClientCacheDeviceModelListener(result);
		}
	}

	/**
	 * Has the server validate the created snapshot policy. Runs off the event thread.
	 * @return true if the server accepts the policy
	 */
	public boolean validatePolicy() {
		ISnapshotDelegate delegate = getSnapshotDelegate();
		if (delegate == null || policyInfo.policyName == null) {
			return false;
		}
		SnapshotResult result = new SnapshotResult();
		delegate.addSnapshotPolicyModelListener(result);
		try {
			delegate.validateSnapshotPolicy(policyInfo.policyName, result);
			if (!result.await()) {
				return false;
			}
			if (result.exception != null) {
				showErrorMessage(result.exception.getLocalizedMessage());
				return false;
			}
			return true;
		} finally {
			delegate.removeSnapshotPolicyModelListener(result);
		}
	}

	/**
	 * Reads the snapshot methods of the client from the server and records them in the client
	 * info (snapshotInfoList, clientMethods); the client is valid when the server answers.
	 * Runs off the event thread.
	 * @param refresh true to read again instead of using the server's cached answer
	 * @param client the client to check; its clientName must be set
	 * @return an error message, or null if the client is valid
	 */
	public String getClientInfo(boolean refresh, SnapshotClientInfo client) {
		return getClientInfo(refresh, client, true);
	}

	/**
	 * As getClientInfo(refresh, client); with readMethods false only the client name is
	 * checked (it must not be blank) and no snapshot methods are read.
	 */
	public String getClientInfo(boolean refresh, SnapshotClientInfo client, boolean readMethods) {
		if (client == null || client.clientName == null || client.clientName.trim().length() == 0) {
			if (client != null) {
				client.clientIsValid = false;
			}
			return vrts.nbu.admin.policymgmt.util.LocalizedString.BLANK_CLIENT_NAME_MSG;
		}
		if (!readMethods) {
			client.clientIsValid = true;
			return null;
		}
		ISnapshotDelegate delegate = getSnapshotDelegate();
		if (delegate == null) {
			client.clientIsValid = false;
			return LocalizedConstants.SNAPSHOT_METHODS_NOT_AVAILABLE;
		}
		SnapshotResult result = new SnapshotResult();
		delegate.addSnapInfoListModelListener(result);
		try {
			if (refresh) {
				delegate.refreshClientSnapshotMethods(client.clientName, result);
			} else {
				delegate.getClientSnapshotMethods(client.clientName, result);
			}
			if (!result.await()) {
				client.clientIsValid = false;
				return LocalizedConstants.SNAPSHOT_METHODS_NOT_AVAILABLE;
			}
			if (result.exception != null) {
				client.clientIsValid = false;
				return result.exception.getLocalizedMessage();
			}
			SnapshotInfo[] methods = result.event == null ? null : result.event.getCompleteFrozenImageInfo();
			client.snapshotInfoList = methods;
			if (methods != null) {
				client.clientMethods = new String[methods.length];
				for (int i = 0; i < methods.length; i++) {
					client.clientMethods[i] = methods[i] == null ? null : methods[i].getMethod();
				}
			}
			client.clientIsValid = true;
			return null;
		} finally {
			delegate.removeSnapInfoListModelListener(result);
		}
	}

	/**
	 * @return the volume or raw partition of the primary client that is the backup selection,
	 *         or null if it is none of them
	 */
	public SnapshotBackupSelection getVolumeBackupSelection(String selection) {
		if (selection == null || primaryClientInfo == null) {
			return null;
		}
		String wanted = selection.trim();
		SnapshotBackupSelection[][] lists = { primaryClientInfo.diskVolumes, primaryClientInfo.rawPartitions };
		for (SnapshotBackupSelection[] list : lists) {
			if (list == null) {
				continue;
			}
			for (SnapshotBackupSelection s : list) {
				if (s != null && s.value != null && s.value.trim().equals(wanted)) {
					return s;
				}
			}
		}
		return null;
	}

	/**
	 * Has the server create a snapshot mirror of the volume for the policy's method.
	 * Runs off the event thread.
	 * @return an error message, or null if the mirror was created
	 */
	public String createMirror(String volume, String mirrorType) {
		ISnapshotDelegate delegate = getSnapshotDelegate();
		if (delegate == null) {
			return LocalizedConstants.SNAPSHOT_METHODS_NOT_AVAILABLE;
		}
		SnapshotResult result = new SnapshotResult();
		delegate.addSnapshotMirrorModelListener(result);
		try {
			delegate.createSnapshotMirror(policyInfo.policyName, volume, policyInfo.method, mirrorType, result);
			if (!result.await()) {
				return LocalizedConstants.SNAPSHOT_METHODS_NOT_AVAILABLE;
			}
			return (result.exception != null) ? result.exception.getLocalizedMessage() : null;
		} finally {
			delegate.removeSnapshotMirrorModelListener(result);
		}
	}

	/**
	 * @return the storage units a data mover of the type can write to; all storage units and
	 *         groups of the server
	 */
	public String[] getStorageUnitList(int dataMoverType) {
		return getStorageUnitAndGroupList();
	}

	/**
	 * An error that keeps the wizard from running. Ignored here; the backup policy wizard
	 * (BackupPoliciesWizard) records it and shows it when it starts.
	 */
	public void setErrorToRun(String error) {
	}

	/**
	 * Shows an error message of the wizard.
	 */
	public void showErrorMessage(String errorMessage) {
		vrts.common.utilities.AttentionDialog.showMessageDialog(this, errorMessage, getTitle(), 0);
	}

	/**
	 * @return the storage units and storage unit groups of the server (not the storage
	 *         lifecycle policies)
	 */
	public IStorageUnitData[] getStorageUnitAndGroupObjectList() {
		return getStorageUnitData(false);
	}

	/**
	 * @return the storage lifecycle policies of the server
	 */
	public IStorageUnitData[] getSLPObjectList() {
		return getStorageUnitData(true);
	}

	public String[] getStorageUnitAndGroupList() {
		return getLabels(getStorageUnitAndGroupObjectList());
	}

	public String[] getSLPList() {
		return getLabels(getSLPObjectList());
	}

	private IStorageUnitData[] getStorageUnitData(boolean lifecyclePolicies) {
		List<IStorageUnitData> units = new ArrayList<IStorageUnitData>();
		if (commandProxy_ != null && policyResources_ != null) {
			StorageUnitDataProvider provider =
					commandProxy_.refreshStorageUnitList(false, policyResources_.getServerName(), view_);
			StorageUnitDataEnumeration e = (provider == null) ? null : provider.enumerateStorageUnits();
			while (e != null && e.hasMoreElements()) {
				IStorageUnitData unit = e.nextElement();
				if ((unit instanceof StorageServiceData) == lifecyclePolicies) {
					units.add(unit);
				}
			}
		}
		return units.toArray(new IStorageUnitData[units.size()]);
	}

	private static String[] getLabels(IStorageUnitData[] units) {
		String[] labels = new String[units.length];
		for (int i = 0; i < units.length; i++) {
			labels[i] = units[i].getLabel();
		}
		return labels;
	}

	// ------------------------------------------------------------ busy state and input

	/**
	 * Shows the wizard busy (wait cursor, busy text, page input blocked) or not busy.
	 */
	public void showBusy(boolean busy) {
		busy_ = busy;
		if (busy) {
			startProgressStatus(busyText_, true);
		} else {
			stopProgressStatus();
		}
	}

	/**
	 * Sets the text shown while the wizard is busy.
	 */
	public void setBusyText(String text) {
		busyText_ = text;
		if (busy_) {
			startProgressStatus(text, true);
		}
	}

	/**
	 * Shows a status text beside the buttons.
	 */
	public void setStatus(String status) {
		startProgressStatus(status, busy_);
	}

	/**
	 * Blocks (true) or allows (false) input to the current page.
	 */
	public void blockInput(boolean block) {
		if (block) {
			startAnimation(true);
		} else {
			stopAnimation();
		}
	}

	/**
	 * Allows input to the current page again.
	 */
	public void allowInput() {
		stopAnimation();
	}

	/**
	 * Makes Finish (or, if it is not shown, Next) of the current page the default button.
	 */
	public void setDefaultButton() {
		LightWizardPanel panel = getCurrentPanel();
		if (panel == null) {
			return;
		}
		JButton next = null;
		for (Component c : panel.getButtonPanel().getComponents()) {
			if (c instanceof JButton && c.isVisible() && c.isEnabled()) {
				String text = ((JButton) c).getText();
				if (LightWizard.BT_Finish.equals(text)) {
					getRootPane().setDefaultButton((JButton) c);
					return;
				}
				if (LightWizard.BT_Next.equals(text)) {
					next = (JButton) c;
				}
			}
		}
		if (next != null) {
			getRootPane().setDefaultButton(next);
		}
	}
}
