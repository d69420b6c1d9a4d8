/*
 * Tree node for a restore browser: it loads backed-up directory listings from a server, keeps each
 * entry's versions for different backup dates in linked chains, tracks full, partial or no
 * selection across those dates, and turns the final selection into restore requests. loadNode
 * fetches a listing through loadData on a worker, createNodeSTOArray parses it into stoArray, and
 * loadTreeFromRFO builds child nodes while keeping earlier selections. Slot 0 of stoArray is a
 * date object for the node itself. Selection changes flow down through propagateSelectionsDownward
 * and up through updateNode, and the per-date directory objects are recomputed at each step.
 * doRestore gathers the selected entries, picks a dialog or wizard from the client and backup
 * types, and sends the command parameters through a lazily fetched BARDelegate that the methods
 * share.
 */
package vrts.nbu.client.JBP;

import java.awt.Cursor;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BigDataServerData;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreHypervisorCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.SharepointRestoreFileInfo;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.common.NutanixRestore.NutanixRenameFileEntry;
import vrts.nbu.common.NutanixRestore.NutanixRestoreWizardInfo;
import vrts.nbu.common.NutanixRestore.NutanixRestoreWizardUtils;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizardInfo;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizard;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;

public class RestoreTreeNode extends BRTreeNode implements RestoreActions {

	/**
	 * Shared collator that makes the empty collation key given to each new "." date object created
	 * in associateDDO and addRIOItem.
	 */
	private static final Collator m_collator = Collator.getInstance();

	public int selectionCount;

	/**
	 * Type codes accepted by findRIO and findRIOIndex: 0 matches a RestoreDirectoryObject, 1 a
	 * DirectoryDateObject and 2 a RestoreFileObject.
	 */
	private static final int DIRECTORY_OBJECT = 0;
	private static final int DIRECTORY_DATE_OBJECT = 1;
	private static final int FILE_OBJECT = 2;
	/**
	 * Chooses the V2 command path in doRestore and the per-entry date handling in
	 * getSelectedObjects; it changes only through setV2Type.
	 */
	private boolean isV2Type;
	/**
	 * Turns the raw listing lines returned by the server into RestoreInfoObject entries for
	 * createNodeSTOArray.
	 */
	private RFOFactory m_RFOFactory = new RFOFactory();
	/**
	 * Cached listing packet. loadData asks the server only while this is null, setSRP can preload
	 * it, and the load worker's finished step clears it so the next load queries again.
	 */
	protected ServerRequestPacket filesSRP = null;
	protected RestoreTreeNodeArgSupplier argSupplier;
	protected int selState;
	protected Long backupDate;
	protected static final String m_fileSeparator = "/";
	/**
	 * Listing depth sent with every query that loadData builds.
	 */
	protected int m_depth = 1;
	/**
	 * Filled by calculateStartAndEndDates; these starting values remain when no selected date is
	 * found.
	 */
	protected long startDate_ = Long.MAX_VALUE;
	protected long endDate_ = 0;
	/**
	 * changeString and toString build rename lines of the form "change <from> to <to>", used by
	 * several restore paths.
	 */
	private static final String changeString = "change ";
	private static final String toString = " to ";
	/**
	 * COLON and WINPATHSEP let fireVMWareRestore turn a bare drive such as "C:" into "C:\" before
	 * the path is converted.
	 */
	private static final String COLON = ":";
	private static final String WINPATHSEP = "\\";
	/**
	 * Keys that fireEVAgentRestore writes into the rename list as KEY=VALUE lines; the DATABASE_
	 * values are the recovery states and the SQL_CONSISTENCY_CHECK_ values come from
	 * getEVSQLConistencyCheckOption.
	 */
	public static final String ENTERPRISE_VAULT_SQL_RECOVERY_STATE = "ENTERPRISE_VAULT SQL_RECOVERY_STATE";
	public static final String DATABASE_RECOVERED = "DATABASE_RECOVERED";
	public static final String DATABASE_NOT_RECOVERED = "DATABASE_NOT_RECOVERED";
	public static final String DATABASE_STANDBY = "DATABASE_STANDBY";
	public static final String ENTERPRISE_VAULT_SQL_CONSISTENCY_CHECK = "ENTERPRISE_VAULT SQL_CONSISTENCY_CHECK";
	public static final String ENTERPRISE_VAULT_PIT_RECOVERY_SELECTED = "ENTERPRISE_VAULT PIT_RECOVERY_SELECTED";
	public static final String ENTERPRISE_VAULT_PIT_RECOVERY_TIMESTAMP = "ENTERPRISE_VAULT PIT_RECOVERY_TIMESTAMP";
	public static final String ENTERPRISE_VAULT_ALT_RESTORE_SELECTED = "ENTERPRISE_VAULT ALT_RESTORE_SELECTED";
	public static final String ENTERPRISE_VAULT_ALT_RESTORE_DBNAME = "ENTERPRISE_VAULT ALT_RESTORE_DBNAME";
	public static final String ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE = "ENTERPRISE_VAULT SQL_TAKE_DB_OFFLINE";
	public static final String SQL_CONSISTENCY_CHECK_FULL = "FULL";
	public static final String SQL_CONSISTENCY_CHECK_FULL_EXCLUDE_INDEX = "FULL_EXCLUDE_INDEX";
	public static final String SQL_CONSISTENCY_CHECK_PHYSICAL_CHECK = "PHYSICAL_CHECK";
	public static final String SQL_CONSISTENCY_CHECK_NONE = "NONE";
	/**
	 * Set by handleFullHyperVRestore so that doRestore can tell whether that path took the
	 * selection or whether it must go on to the other paths.
	 */
	private boolean isHyperV = false;
	/**
	 * Set only to true by checkSelectedNodes after doRestore resets both; when both are true the
	 * selection mixes granular and non-granular entries and is refused.
	 */
	private boolean granularAdOrLdsNodeSelected = false;
	private boolean nonGranularNodeSelected = false;
	/**
	 * Computed once in the constructor and read by doRestore, createNodeSTOArray, loadTreeFromRFO
	 * and getSelectedObjects.
	 */
	private boolean is654AndAbove = false;
	/**
	 * Created the first time a server call needs it and reused after that; getBigDataServerData
	 * replaces it on each call.
	 */
	private BARDelegate barDelegate = null;
	/**
	 * Result of the last big-data lookup; as a field it keeps its value between doRestore calls.
	 */
	private BigDataServerData bigDataServerObj = null;
	/**
	 * Count of stoArray entries other than the date object in slot 0, recorded by
	 * getSelectedObjects and handed to the big-data restore dialog.
	 */
	private int totalRestoreNodes = 0;

	public RestoreTreeNode(String nodeName, int nodeType,
			RestoreTreeNodeArgSupplier argSupplier) {
		super(nodeName, nodeType, argSupplier);
		this.argSupplier = argSupplier;
		
		// The release check runs for every node, including each child made by createChildNode.
		is654AndAbove = HostGenderInfoProvider
				.isClientReleaseVersionCompatible("6.5.4");
	}

	/**
	 * Returns the lower-cased restore label when a restore request was accepted, and null when the
	 * user cancelled, the selection was refused or the server reported an error. The first loop
	 * gathers per-image facts; the rest is a chain of early returns, each sending the whole
	 * selection to one specialised path, with the generic dialog as the fallback.
	 */
	@Override
	public String doRestore(Vector rios) {
		String returnString = null;
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		int clientType = jbpConfig.getTypeOfClient();
		int workloadType = jbpConfig.getTypeOfWorkload();
		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
		int backupType = restorePanel.getBackupType();
		boolean isDataFormatImages = false;
		boolean isForceRollbackAllowed = false;
		boolean isRDSnapshot = false;

		int ndmpDataFormatSelection = 0;
		int ostFimSelection = 0;//FOR OST
		int vsoFimSelection = 0;
		// Counts image flags over the selection. Entries without an image property are skipped, so
		// they still count against the every-entry tests below. Example: one entry with a null
		// property and two carrying the OST label give ostFimSelection 2, which is not 3, so force
		// rollback stays off.
		for (int i = 0; i < rios.size(); i++) {
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			if (RIO.m_ImageProperty == null) {
				continue;
			}
			if(RIO.m_ImageProperty != null && RIO.m_ImageProperty.contains(LB_NDMP_OST_FIM)) {
				ostFimSelection ++;//FOR OST
			}
			
			if (RIO.m_ImageProperty != null &&  RIO.m_ImageProperty.contains(LB_NDMP)) {
				ndmpDataFormatSelection++;
			}
			
			if (RIO.m_ImageProperty != null &&  RIO.m_ImageProperty.contains(LB_VSO_FIM)) {
				vsoFimSelection ++;
			}
		
			// For backup type 8 the test stops once a snapshot entry has been seen; for type 10 it
			// runs for every entry, but either way the result is one boolean for the whole
			// selection.
			if ((!isRDSnapshot && backupType == 8) || backupType == 10) {
				if (RIO.m_DataFormat.contains(LB_Snapshot)) {
					isRDSnapshot = true;
				}
			}
		}
			
		if (ndmpDataFormatSelection != 0) {
			isDataFormatImages = true;
		}

		// Checking if we are allowed to perform Force Rollback or not
		if (ostFimSelection != 0 && ostFimSelection == rios.size() && ((RestorePanel) argSupplier.getPanel()).isRollback()) {
			isForceRollbackAllowed = true;
		}
		if (vsoFimSelection != 0 && vsoFimSelection == rios.size() && ((RestorePanel) argSupplier.getPanel()).isRollback()) {
			isForceRollbackAllowed = true;
		}

		boolean executionStatus = false;

		// This branch returns in both cases, so nothing below ever runs for client type 39.
		if (clientType == 39) {// Enterprise Vault agent

			executionStatus = handleEVAgentVRestore(rios);

			if (executionStatus) {
				return LAB_RESTORE.toLowerCase();
			} else {
				return null;
			}

		} else {
			executionStatus = false;
			// The dialog inside handleFullHyperVRestore decides whether the image is of its kind;
			// when it is not, isHyperV stays false and the selection falls through to the checks
			// that follow.
			if (is654AndAbove && backupType == 8
					&& clientType == 41) {

				executionStatus = handleFullHyperVRestore(getNodeFilePaths());

				if (isHyperV) {
					if (executionStatus) {
						return LAB_RESTORE.toLowerCase();
					} else {
						return null;
					}
				}
			}

			// The wait cursor set here is cleared by handleSelectVMRestore on each of its exits.
			if (backupType == 10) {
				argSupplier.getPanel().setWaitCursor(true);
				if (handleSelectVMRestore(rios, isRDSnapshot)) {
					return LAB_RESTORE.toLowerCase();
				}
				return null;
			}
			
			// Checking for Full Nutanix restore
			if((clientType == 44 || (clientType == 47  && workloadType == 6))
					&& FeatureToggle.isFeatureEnabled(1, jbpConfig.getServerName()) && backupType == 8){
				
				bigDataServerObj = getBigDataServerData();
				
				if (bigDataServerObj != null && "Nutanix-AHV".equals(bigDataServerObj.getApplicationType())) {
					
					executionStatus = handleFullNutanixRestore(rios, bigDataServerObj);

					if (executionStatus) {
						return LAB_RESTORE.toLowerCase();
					} else {
						return null;
					}
				}			
			}

			// The flags are reset first because they are fields and would otherwise keep values
			// from an earlier call. A selection without granular entries skips this branch and
			// goes on.
			if (is654AndAbove && clientType == 13) {

				granularAdOrLdsNodeSelected = false;
				nonGranularNodeSelected = false;

				checkSelectedNodes(rios, clientType);

				// checkSelectedNodes has already shown the error for a mixed selection, so only
				// null is returned.
				if (granularAdOrLdsNodeSelected && nonGranularNodeSelected) {
					return null;
				} else if (granularAdOrLdsNodeSelected) {
					executionStatus = handleActiveDirectoryRestore(rios);
					if (executionStatus) {
						return LAB_RESTORE.toLowerCase();
					} else {
						return null;
					}
				}
			}

			// Client type 44 is excluded so that its backup type 8 selections reach the generic
			// dialog below, where the big-data form can be chosen.
			if (backupType == 8 && clientType != 44) {
				argSupplier.getPanel().setWaitCursor(true);
				if (handleFullVMRestore(rios, isRDSnapshot)) {
					return LAB_RESTORE.toLowerCase();
				}

				return null;
			}
		}

		RestoreDialog restoreDialog = null;
		// Only client type 44 refreshes the lookup here; for other client types bigDataServerObj
		// still holds what an earlier call stored, or null.
		if(clientType == 44){  			
			bigDataServerObj = getBigDataServerData();
		}
		
		// When the lookup reports the application type tested here, the big-data dialog is built;
		// any other case gets the standard dialog with vmWareBackup false.
		if (bigDataServerObj != null && "mongodb".equals(bigDataServerObj.getApplicationType())) {
			restoreDialog = new RestoreDialog(Util.getFrame(restorePanel), true,
					jbpConfig.getPC(), ((RestorePanel)argSupplier.getPanel()).isRollback(),
					argSupplier, rios,getMediaServerList(rios), bigDataServerObj);
			restoreDialog.setClientAndBackupTypeForBigData(rios, totalRestoreNodes, jbpConfig,
					backupType, bigDataServerObj);
		} else {
		boolean vmWareBackup = false;
		restoreDialog = new RestoreDialog(Util.getFrame(restorePanel), true,
				jbpConfig.getPC(), ((RestorePanel)argSupplier.getPanel()).isRollback(),
				argSupplier, isV2Type, vmWareBackup, jbpConfig
						.getUIArgumentSupplier().getSubject(), jbpConfig
						.getUIArgumentSupplier().getServerName(), rios,getMediaServerList(rios));
		restoreDialog.setClientAndBackupType(jbpConfig, backupType);
		}
		restoreDialog.setConfig(jbpConfig);

		restoreDialog.restoreGeneralPanel.setFileSeparator(m_fileSeparator);
		restoreDialog.setSharePointPortal(getNodeName());
		restoreDialog.setJobPriorityVisibility();
		boolean doingTIR = restorePanel.isTIR();

		// Now handle the forced selection of TIR
		if (doingTIR) {
			restoreDialog.restoreGeneralPanel.setDoingTIR(doingTIR);
			// getTime() is in milliseconds and the server works in seconds, so 1,500,000 ms
			// becomes 1,500.
			restoreDialog.restoreGeneralPanel.setTIRStartDate(restorePanel
					.getStartDate().getTime() / 1000);
		}
		restoreDialog.restoreGeneralPanel.m_clientName = jbpConfig.getClient();

		restoreDialog.enableExchangeOptions(rios, isRSGApplicable());
		restoreDialog.restoreGeneralPanel.loadTable(rios);

		// Trace of each entry's range; the stored seconds are multiplied back to milliseconds for
		// Date.
		for (int i = 0; i < rios.size(); i++) {
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			Debug.println(RIO.m_fileName + " start: " + RIO.m_startDate
					+ "= " + new java.util.Date(RIO.m_startDate * 1000)
					+ " end: " + RIO.m_endDate + "  "
					+ new java.util.Date(RIO.m_endDate * 1000));
		}
		restoreDialog.restoreGeneralPanel.setAfsBasePath(jbpConfig
				.getAFSBasePath());

		// Snapshot rollback is only offered when every selected image supports it
		if (isForceRollbackAllowed) {
			restoreDialog.restoreGeneralPanel.getSnapshotRoolbackCB()
					.setEnabled(true);
		} else {
			restoreDialog.restoreGeneralPanel.getSnapshotRoolbackCB()
					.setEnabled(false);
		}

		// Data format images are always restored with overwrite
		if (isDataFormatImages) {
			// checked
			restoreDialog.restoreGeneralPanel.getOverwriteCB().setSelected(true);
			// disable
			restoreDialog.restoreGeneralPanel.getOverwriteCB().setEnabled(false);
		}
		// Result 0 counts as acceptance; any other result skips the request and the method returns
		// null.
		restoreDialog.setVisible(true);
		if (restoreDialog.getResult() == 0) {

			AltPaths[] altPaths = restoreDialog.restoreGeneralPanel
					.getAltPaths();
			String[] lotusNotesOptions = restoreDialog.getLotusNotesOptions();
			String[] exchange2007Options = restoreDialog
					.getExchange2007Options();
			String[] mongoDbOptions = restoreDialog.getMongoDBOptions(bigDataServerObj);
			boolean overWrite = restoreDialog.getOverwriteState();
			boolean hardLinks = restoreDialog.restoreGeneralPanel.getHardLinkState();
			boolean softLinks = restoreDialog.restoreGeneralPanel.getSoftLinkState();
			boolean dontCrossMnts = restoreDialog.restoreGeneralPanel.getDontCrossMntsState();
			boolean noAccessControl = restoreDialog.restoreGeneralPanel.getAccessControlState();
			boolean forceSnapshotRoolbackState = restoreDialog.restoreGeneralPanel.getSnapshotRoolbackState();

			int priority = -1;
			priority = restoreDialog.getJobPriority();
			//get the EVmigrator flag from retoreDialog to call bpRestore command
			boolean isEvMigratorData = false;
			isEvMigratorData = restoreDialog.restoreGeneralPanel.isEVMigratorData();

			// One restore line per selected entry, in selection order, built by getRestoreInfo,
			// whose second argument is the inverse of the PC flag.
			String[] fileList = new String[rios.size()];
			String basePath = "";
			long firstDate = Long.MAX_VALUE;
			long lastDate = Long.MIN_VALUE;

			// basePath stays empty except for client type 22, where it prefixes directory and file
			// entries but not date objects.
			if (clientType == 22) {
				// AFS client
				basePath = jbpConfig.getAFSBasePath();
			}
			SharepointRestoreFileInfo[] fileInfo = new SharepointRestoreFileInfo[rios
					.size()];
			for (int i = 0; i < rios.size(); i++) {
				RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
				fileInfo[i] = new SharepointRestoreFileInfo(RIO.getFullPath(),
						RIO.m_startDate, RIO.m_endDate);
				String restoreData = "";
				String restorePath = RIO.getFullPath();
				// Directories get a trailing separator, so "/data/logs" is sent as "/data/logs/";
				// date objects use their stored m_path instead of the full path.
				if (RIO instanceof RestoreDirectoryObject) {
					if (!restorePath.endsWith(m_fileSeparator))
						restorePath += m_fileSeparator;

					restoreData = RIO.getRestoreInfo(basePath + restorePath,
							!argSupplier.getJBPConfig().getPC());
				} else if (RIO instanceof DirectoryDateObject) {
					restoreData = RIO.getRestoreInfo(RIO.m_path, !argSupplier
							.getJBPConfig().getPC());
				} else {
					restoreData = RIO.getRestoreInfo(basePath
							+ RIO.getFullPath(), !argSupplier.getJBPConfig()
							.getPC());
				}
				// Rebuilt after the path fix-up so directory entries carry the trailing separator.
				fileInfo[i] = new SharepointRestoreFileInfo(restorePath,
						RIO.m_startDate, RIO.m_endDate);

				// Determine the start and end dates so that if we need to
				// do images only, we can pass these along
				if (firstDate > RIO.m_startDate)
					firstDate = RIO.m_startDate;
				if (lastDate < RIO.m_endDate)
					lastDate = RIO.m_endDate;
				// For client type 49 the panel's own range replaces the per-entry range, converted
				// from milliseconds to seconds.
				if (isMultiStreamImage()) {
					firstDate = restorePanel.getStartDate().getTime() / 1000;
					lastDate = restorePanel.getEndDate().getTime() / 1000;
				}

				fileList[i] = restoreData;
			}
			String[] renameList = null;
			int lotusLength = 0;
			int exchange2007Length = 0;
			int mongodbOptionLength = 0;
			int altPathLength = 0;
			int sharePointLength = 0;

			if (lotusNotesOptions != null)
				lotusLength = lotusNotesOptions.length;
			if (exchange2007Options != null)
				exchange2007Length = exchange2007Options.length;
			if (mongoDbOptions != null)
				mongodbOptionLength = mongoDbOptions.length;
			if (altPaths != null)
				altPathLength = altPaths.length;

			// sharePointLength is always 0 here, so the size is the sum of the other four arrays;
			// renameList stays null when all four are empty.
			int numElements = lotusLength + exchange2007Length + altPathLength
					+ sharePointLength + mongodbOptionLength;

			if (numElements > 0)
				renameList = new String[numElements];

			// Fill the rename list
			if (lotusLength > 0) {
				for (int i = 0; i < lotusLength; ++i)
					renameList[i] = lotusNotesOptions[i];
			}
			if (exchange2007Length > 0) {
				for (int i = 0; i < exchange2007Length; ++i)
					renameList[i + lotusLength] = exchange2007Options[i];
			}
			
			if (mongodbOptionLength > 0) {
				for (int i = 0; i < mongodbOptionLength; ++i)
					renameList[i + exchange2007Length] = mongoDbOptions[i];
			}
			
			// Alternate path lines come last, after the lotus, exchange and mongo counts. Example:
			// 2 lotus, 1 exchange, 0 mongo and 2 alternate paths give 5 slots, with the paths at
			// slots 3 and 4.
			if (altPathLength > 0) {
				for (int i = 0; i < altPathLength; ++i) {
					// Strip a trailing slash from the paths for this backup type
					if (backupType == 4) {
						// "/data/" becomes "/data", while a lone "/" is kept because its length is
						// 1.
						if (altPaths[i].m_restoreFrom.endsWith(m_fileSeparator) && altPaths[i].m_restoreFrom.length() > 1)
							altPaths[i].m_restoreFrom = altPaths[i].m_restoreFrom.substring(0, altPaths[i].m_restoreFrom.length() - 1);
						if (altPaths[i].m_restoreTo.endsWith(m_fileSeparator) && altPaths[i].m_restoreTo.length() > 1)
							altPaths[i].m_restoreTo = altPaths[i].m_restoreTo.substring(0, altPaths[i].m_restoreTo.length() - 1);
					}
					// Produces lines such as "change /data to /restore/data".
					renameList[i + lotusLength + exchange2007Length + mongodbOptionLength] = changeString + altPaths[i].m_restoreFrom
							+ toString + altPaths[i].m_restoreTo;
				}
			}

			String extraArgs = restoreDialog.getExtraOptions();
			// Only backup type 2 is sent as an archive request.
			boolean archive = (backupType == 2);
			Long startDate = null;
			Long endDate = null;
			startDate = new Long(firstDate);
			endDate = new Long(lastDate);

			// Defaults for the vhd options, used when no vhd properties dialog exists; the
			// dialog's values replace them when it does.
			long diskValue = 2190433320960L;
			String vhdType = "2";
			String diskSize = String.valueOf(diskValue);
			String delOnFailure = "0";
			String vhdPath = "";
			if (null != restoreDialog
					&& null != restoreDialog.getVhdPropertiesDialog()) {
				vhdType = String.valueOf(restoreDialog.getVhdPropertiesDialog()
						.getvhdType());
				diskSize = String.valueOf(restoreDialog
						.getVhdPropertiesDialog().getDiskSize());
				delOnFailure = String.valueOf(restoreDialog
						.getVhdPropertiesDialog().getDeleteonFailure());
			}
			if (null != restoreDialog) {
				vhdPath = restoreDialog.getVHDPath();
			}

			// Created once per node and reused by later server calls.
			if (null == barDelegate) {
				barDelegate = PortalControl.getServerPortal(
						jbpConfig.getUIArgumentSupplier()).getBARDelegate();
			}
			// Non-V2 restores send the generic command with the media server chosen in the dialog;
			// V2 restores build their command from the panel returned by getSharePointPanel_.
			if (!isV2Type) {
				BprestoreCommandParams restoreParams = new BprestoreCommandParams(
						startDate, endDate, "", archive, overWrite,
						backupType, hardLinks, softLinks, dontCrossMnts, 
						noAccessControl, forceSnapshotRoolbackState,
						((RestorePanel) argSupplier.getPanel()).getKeyword(),
						extraArgs, priority, jbpConfig.getClient(), jbpConfig
								.getServerName(),
						jbpConfig.getTypeOfClient(), jbpConfig.isRootUser(),
						jbpConfig.getRestoreTo(), fileList, renameList,
						restoreDialog.restoreGeneralPanel.vhdOptions
								.isSelected(), vhdPath, diskSize, vhdType,
						delOnFailure,isEvMigratorData);

				restoreParams.setMediaServer(restoreDialog.restoreGeneralPanel
						.getSelectedMediaServer());

				try {
					// Only a true result sets the label; false leaves returnString null and shows
					// no dialog.
					boolean restoreStat = barDelegate.doRestore(restoreParams);
					if (restoreStat) {
						returnString = LAB_RESTORE.toLowerCase();
					}
				} catch (PortalException e) {
					// SERVER REPORTED AN ERROR.
					AttentionDialog restoreErrDlg = new AttentionDialog(Util
							.getFrame(((RestorePanel) argSupplier.getPanel())),
							e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
					restoreErrDlg.setVisible(true);
				}

			} else {

				try {
					RestoreSharepointDlgPanel spsPanel = restoreDialog
							.getSharePointPanel_();

					boolean isVersionCompatible = HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4");
					BprestoreV2SharepointParams commandParams = null;
					String restorePortalOrDocLibName = null;
					String webServerOrRestoreServer = null;
					int redirParams = 0;
					// Without redirection the portal and server names stay null and redirParams
					// stays 0.
					if (spsPanel.isRedirectChecked()) {
						restorePortalOrDocLibName = spsPanel.getRestorePortal();
						webServerOrRestoreServer = spsPanel.getWebServer();
						redirParams = spsPanel.getRedirectionParams();
					}

					// Release 6.5.4 or later takes the longer constructor with the extra lock,
					// preserve, version and security options; the same flag is also stored on the
					// parameters.
					if (isVersionCompatible) {
						// Version-compatible

						boolean  releaseSPLock    = spsPanel.isReleaseLockCheckboxSelected();
						boolean  preserveIIS      = spsPanel.isPreserveIISCheckboxSelected();
						boolean  restoreRecentVersion = spsPanel.isRestoreMostRecentVersionChecked();
						boolean includeSecurityInfo = spsPanel.isIncludeSecInfoChecked();
						int versionEnabledOverwriteState = spsPanel.getVersionEnabledOverWriteState();

						commandParams = new BprestoreV2SharepointParams(
								fileInfo,
								jbpConfig.getClient(),
								jbpConfig.getRestoreTo(),
								jbpConfig.getServerName(),
								spsPanel.isRestoredDBOnlineCheckbox(),
								spsPanel.isRedirectChecked(),
								restorePortalOrDocLibName,
								webServerOrRestoreServer,
								spsPanel.getOverWriteState(),
								fileList,
								renameList,
								releaseSPLock,
								preserveIIS,
								restoreRecentVersion,
								includeSecurityInfo,
								versionEnabledOverwriteState,
								redirParams);


					}
					else {
						// Not version-compatible
						commandParams = new BprestoreV2SharepointParams(
								fileInfo,
								jbpConfig.getClient(),
								jbpConfig.getRestoreTo(),
								jbpConfig.getServerName(),
								spsPanel.isRestoredDBOnlineCheckbox(),
								spsPanel.isRedirectChecked(),
								restorePortalOrDocLibName,
								webServerOrRestoreServer,
								spsPanel.getOverWriteState(),
								fileList,
								renameList,
								redirParams);
					}

					commandParams.setReleaseVersionCompatible(isVersionCompatible);

					boolean restoreStat = barDelegate
							.doV2SharepointRestore(commandParams);
					if (restoreStat) {
						returnString = LAB_RESTORE.toLowerCase();
					}
				} catch (PortalException e) {
					// SERVER REPORTED AN ERROR.

					AttentionDialog restoreErrDlg = new AttentionDialog(Util
							.getFrame(((RestorePanel) argSupplier.getPanel())),
							e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
					restoreErrDlg.setVisible(true);

				}
			}

		}
		return returnString;
	}

	/**
	 * Shows the agent dialog for the selection and fires the restore through fireEVAgentRestore
	 * only when the dialog ends with result 0; otherwise returns false.
	 */
	private boolean handleEVAgentVRestore(Vector rios) {
		boolean executionStatus = false;
		JBPConfig jbpConfig = argSupplier.getJBPConfig();

		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();

		RestoreDialog restoreDialog = new RestoreDialog(Util
				.getFrame(restorePanel), true, jbpConfig.getPC(),
				((RestorePanel)argSupplier.getPanel()).isRollback(), argSupplier, isV2Type, rios, false, true);
		restoreDialog.setConfig(jbpConfig);
		restoreDialog.setRios(rios);
		
		restoreDialog.setVisible(true);

		if (restoreDialog.getResult() == 0) {
			executionStatus = fireEVAgentRestore(restoreDialog, rios);
		}
		return executionStatus;
	}

	/**
	 * Reads options from the dialog's general and database panels, builds the file list as
	 * doRestore does but without a base path, and writes a rename list whose size is computed
	 * before any slot is filled. Returns the delegate's result, or false on any portal error.
	 */
	private boolean fireEVAgentRestore(RestoreDialog restoreDialog, Vector rios) {
		Debug.println("Inside fireEVAgentRestore...");
		RestoreEVAgentGeneralPanel evAgentGeneralPanel = null;
		RestoreEVAgentDatabasePanel evAgentDatabasePanel = null;

		String evSqlRecoveryState = "";

		evAgentGeneralPanel = restoreDialog
				.getEVAgentGeneralPanelReference();

		AltPaths[] altPaths = evAgentGeneralPanel.getAltPaths();
		boolean isOverWriteExistingFiles = evAgentGeneralPanel
				.isOverWriteExistingFilesRadioSelected();
		int jobPriority = evAgentGeneralPanel.getJobPriority();

		evAgentDatabasePanel = restoreDialog
				.getEVAgentDatabasePanelReference();

		boolean isAlternateSQLPathCheckboxSelected = evAgentDatabasePanel
				.isAlternateSQLPathCheckboxSelected();

		String alternateSQLPath = evAgentDatabasePanel.getAlternateSQLPath();

		boolean isOfflineDatabaseSelected = evAgentDatabasePanel
				.isOfflineDatabaseSelected();
		boolean isRestoreDatabaseOperational = evAgentDatabasePanel
				.isRestoreDatabaseOperationalRadioSelected();
		boolean isRestoreDatabaseNonOperational = evAgentDatabasePanel
				.isRestoreDatabaseNonOperationalRadioSelected();

		// An operational restore wins, then non-operational, and anything else is sent as standby.
		if (isRestoreDatabaseOperational) {
			evSqlRecoveryState = RestoreTreeNode.DATABASE_RECOVERED;
		} else if (isRestoreDatabaseNonOperational) {
			evSqlRecoveryState = RestoreTreeNode.DATABASE_NOT_RECOVERED;
		} else {
			evSqlRecoveryState = RestoreTreeNode.DATABASE_STANDBY;
		}

		String consistencyCheckAfterRestoreVal = getEVSQLConistencyCheckOption(evAgentDatabasePanel
				.getSelectedConsistencyCheckAfterRestoreOptionIndex());
		boolean isRecoveryUptoPIT = evAgentDatabasePanel
				.isRecoveryUptoPITCheckBoxSelected();
		Date recoveryUptoPitDateTime = evAgentDatabasePanel
				.getRecoveryUptoPitDateTime();

		// Now fill all required fields that are needed to be filled at the time of restore
		int totalFiles = rios.size();
		String[] fileList = null;
		fileList = new String[totalFiles];
		for (int i = 0; i < totalFiles; i++) {
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			String restoreData = "";
			if (RIO instanceof RestoreDirectoryObject) {
				String restorePath = RIO.getFullPath();
				if (!restorePath.endsWith(m_fileSeparator))
					restorePath += m_fileSeparator;
				restoreData = RIO.getRestoreInfo(restorePath, !argSupplier
						.getJBPConfig().getPC());
			} else if (RIO instanceof DirectoryDateObject) {
				restoreData = RIO.getRestoreInfo(RIO.m_path, !argSupplier
						.getJBPConfig().getPC());
			} else {
				restoreData = RIO.getRestoreInfo(RIO.getFullPath(), !argSupplier
						.getJBPConfig().getPC());
			}
			fileList[i] = restoreData;
		}

		// Now fill rename list

		String[] renameList = null;

		int renameListSize = 0;
		int altPathLength = 0;

		// Slots: recovery state and consistency check (2), plus the PIT flag and timestamp (4 in
		// all), plus either alternate-name selected, name and offline (3) or offline alone (1),
		// plus alternate paths when no alternate name is used. Example: no PIT, no alternate name
		// and 2 paths give 2 + 1 + 2 = 5.
		if (isRecoveryUptoPIT) {
			renameListSize = 4;
		} else {
			renameListSize = 2;
		}
		if (isAlternateSQLPathCheckboxSelected) {
			renameListSize = renameListSize + 3;
		} else {
			renameListSize = renameListSize + 1;
		}
		// calculate for Alternate paths length.
		if (null != altPaths && !isAlternateSQLPathCheckboxSelected) {
			altPathLength = altPaths.length;
			renameListSize = renameListSize + altPathLength;

		}

		renameList = new String[renameListSize];

		int i = 0;
		if (0 < altPathLength && !isAlternateSQLPathCheckboxSelected) {
			for (i = 0; i < altPathLength; i++) {
				renameList[i] = RestoreTreeNode.changeString
						+ altPaths[i].m_restoreFrom + RestoreTreeNode.toString
						+ altPaths[i].m_restoreTo;
			}
		}
		// When no path lines were written i is still 0, so the fixed lines start at slot 0.
		int renameListIndex = i;
		renameList[renameListIndex] = ENTERPRISE_VAULT_SQL_RECOVERY_STATE
				+ "=" + evSqlRecoveryState;
		renameListIndex++;

		if (!isRestoreDatabaseNonOperational) {
			renameList[renameListIndex] = ENTERPRISE_VAULT_SQL_CONSISTENCY_CHECK
					+ "=" + consistencyCheckAfterRestoreVal;
			renameListIndex++;

		} else {
			// Keep an empty entry so the following properties stay in sequence.
			renameList[renameListIndex] = "";
			renameListIndex++;
		}
		// The timestamp is written in the compact form built by getFormattedPITStr.
		if (isRecoveryUptoPIT) {
			renameList[renameListIndex] = ENTERPRISE_VAULT_PIT_RECOVERY_SELECTED
					+ "=YES";
			renameListIndex++;
			renameList[renameListIndex] = ENTERPRISE_VAULT_PIT_RECOVERY_TIMESTAMP
					+ "=" + getFormattedPITStr(recoveryUptoPitDateTime);
			renameListIndex++;

		}
		// The offline line is written last in every case, as YES or NO, whether or not an
		// alternate name was chosen.
		if (isAlternateSQLPathCheckboxSelected) {

			renameList[renameListIndex] = ENTERPRISE_VAULT_ALT_RESTORE_SELECTED
					+ "=YES";
			renameListIndex++;
			renameList[renameListIndex] = ENTERPRISE_VAULT_ALT_RESTORE_DBNAME
					+ "=" + alternateSQLPath;
			renameListIndex++;
			if (isOfflineDatabaseSelected) {
				renameList[renameListIndex] = ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE
						+ "=YES";
				renameListIndex++;
			} else {
				renameList[renameListIndex] = ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE
						+ "=NO";
				renameListIndex++;
			}
		} else if (isOfflineDatabaseSelected) {
			renameList[renameListIndex] = ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE
					+ "=YES";
			renameListIndex++;
		} else {
			renameList[renameListIndex] = ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE
					+ "=NO";
			renameListIndex++;
		}

		long diskValue = 2190433320960L;
		String vhdType = "2";
		String diskSize = String.valueOf(diskValue);
		String delOnFailure = "0";
		String vhdPath = "";
		if (null != restoreDialog
				&& null != restoreDialog.getVhdPropertiesDialog()) {
			vhdType = String.valueOf(restoreDialog.getVhdPropertiesDialog()
					.getvhdType());
			diskSize = String.valueOf(restoreDialog.getVhdPropertiesDialog()
					.getDiskSize());
			delOnFailure = String.valueOf(restoreDialog
					.getVhdPropertiesDialog().getDeleteonFailure());
		}
		if (null != restoreDialog) {
			// The vhd path comes from the general panel's text field, not from the dialog.
			vhdPath = evAgentGeneralPanel.vhdDiskPath.getText();
		}

		BpRestoreEVCommandParams commandParams = new BpRestoreEVCommandParams(
				isOverWriteExistingFiles, ((RestorePanel) argSupplier.getPanel())
						.getKeyword(), jobPriority, argSupplier.getJBPConfig()
						.getClient(), argSupplier.getJBPConfig()
						.getTypeOfClient(), argSupplier.getJBPConfig()
						.getServerName(), argSupplier.getJBPConfig().isRootUser(),
				argSupplier.getJBPConfig().getRestoreTo(), "", vhdPath,
				diskSize, vhdType, delOnFailure, evAgentGeneralPanel.vhdOptions
						.isSelected());

		if (null == barDelegate) {
			barDelegate = PortalControl.getServerPortal(
					argSupplier.getJBPConfig().getUIArgumentSupplier())
					.getBARDelegate();
		}
		// BARPortalException shows its message and returns false; any other PortalException is
		// only printed and also ends in false.
		try {
			return barDelegate
					.doEVRestore(fileList, renameList, commandParams);
		} catch (BARPortalException e) {

			AttentionDialog restoreErrDlg = new AttentionDialog(Util
					.getFrame(((RestorePanel) argSupplier.getPanel())),
					e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
			return false;
		} catch (PortalException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Maps dropdown indices 0 to 3 onto FULL, FULL_EXCLUDE_INDEX, PHYSICAL_CHECK and NONE; any
	 * other index falls back to FULL.
	 */
	private String getEVSQLConistencyCheckOption(int selectedIndex) {
		switch (selectedIndex) {
		case 0:
			return SQL_CONSISTENCY_CHECK_FULL;
		case 1:
			return SQL_CONSISTENCY_CHECK_FULL_EXCLUDE_INDEX;
		case 2:
			return SQL_CONSISTENCY_CHECK_PHYSICAL_CHECK;
		case 3:
			return SQL_CONSISTENCY_CHECK_NONE;
		}
		return SQL_CONSISTENCY_CHECK_FULL;
	}

	/**
	 * Builds a yyyyMMddHHmmss string in the default time zone. Calendar months start at 0, so
	 * month index 2 is written as "03"; the year is not padded.
	 */
	private String getFormattedPITStr(Date pitDateTime) {
		StringBuffer sb = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		cal.setTime(pitDateTime);
		sb.append(cal.get(Calendar.YEAR));
		sb.append(prependZero(cal.get(Calendar.MONTH) + 1));
		sb.append(prependZero(cal.get(Calendar.DAY_OF_MONTH)));
		sb.append(prependZero(cal.get(Calendar.HOUR_OF_DAY)));
		sb.append(prependZero(cal.get(Calendar.MINUTE)));
		sb.append(prependZero(cal.get(Calendar.SECOND)));
		return sb.toString();
	}

	/**
	 * Pads to two digits: 7 gives "07" and 12 gives "12".
	 */
	private String prependZero(int value) {
		if (value < 10) {
			return "0" + value;
		}
		return String.valueOf(value);
	}

	/**
	 * An in-image field of "22" or "23", compared without case, marks a granular entry and
	 * anything else a non-granular one. Flags are only set to true here, so the caller must reset
	 * them first. Shows the invalid-selection error when both kinds are present.
	 */
	private void checkSelectedNodes(Vector rios, int clientType) {
		for (int i = 0; i < rios.size(); i++) {
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			if (RIO.m_inImageField.equalsIgnoreCase("22") || RIO.m_inImageField
					.equalsIgnoreCase("23")) {
				granularAdOrLdsNodeSelected = true;
			} else {
				nonGranularNodeSelected = true;
			}
		}
		if (granularAdOrLdsNodeSelected && nonGranularNodeSelected) {
			Debug.println("Both Nodes are selected");
			RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
			CommonBaseDialog.displaySimpleErrorMessage(restorePanel,
					LAB_AD_INVALID_NODESELECTION,
					LAB_AD_INVALID_NODE_SELECTION_TITLE);
		}

	}

	/**
	 * Shows the dialog and fires the restore only when the result is 0; otherwise returns false.
	 */
	private boolean handleActiveDirectoryRestore(Vector rios) {
		boolean executionStatus = false;
		BaseDialog restoreDialog;
		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
		restoreDialog = new ActiveDirectoryRestoreDialog(Util
				.getFrame(restorePanel), argSupplier, rios);
		restoreDialog.setVisible(true);
		if (((ActiveDirectoryRestoreDialog) restoreDialog).getResult() == 0) {
			executionStatus = fireActiveDirectoryRestore(restoreDialog, rios);
		}

		return executionStatus;
	}

	/**
	 * Uses the three-argument getRestoreInfo for every entry; basePath is always empty here.
	 */
	private boolean fireActiveDirectoryRestore(BaseDialog restoreDialog,
			Vector rios) {
		String[] fileList;
		int length = rios.size();
		String basePath = "";
		fileList = new String[length];
		String[] renameList = null;

		boolean isTomstoneSelected = ((ActiveDirectoryRestoreDialog) restoreDialog)
				.getRestoreActiveDirectoryPanel().getTombStone();

		int priority = -1;
		priority = ((ActiveDirectoryRestoreDialog) restoreDialog)
				.getRestoreADGeneralPanel().getJobPriority();
		boolean overWriteExistingFiles = ((ActiveDirectoryRestoreDialog) restoreDialog)
				.getRestoreADGeneralPanel().isOverwriteExistingFilesSelected();

		// The tombstone option is the only rename entry; without it renameList is null.
		if (isTomstoneSelected) {
			renameList = new String[1];
			renameList[0] = "RECOVER_FROM_DELETED_OBJECTS_CONTAINER";

		}
		for (int i = 0; i < rios.size(); i++) {
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			String restoreData = "";
			if (RIO instanceof RestoreDirectoryObject) {
				String restorePath = RIO.getFullPath();
				if (!restorePath.endsWith(m_fileSeparator))
					restorePath += m_fileSeparator;

				restoreData = RIO.getRestoreInfo(basePath + restorePath,
						!argSupplier.getJBPConfig().getPC(), true);
			} else if (RIO instanceof DirectoryDateObject) {
				restoreData = RIO.getRestoreInfo(RIO.m_path, !argSupplier
						.getJBPConfig().getPC(), true);
			} else {
				restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(),
						!argSupplier.getJBPConfig().getPC(), true);
			}
			fileList[i] = restoreData;
		}
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		// The login host name is taken from the current subject.
		BprestoreADCommandParams commandParams = new BprestoreADCommandParams(
				((RestorePanel) argSupplier.getPanel()).getKeyword(), priority,
				overWriteExistingFiles, jbpConfig.getClient(), jbpConfig
						.getTypeOfClient(), jbpConfig.getServerName(),
				jbpConfig.isRootUser(), jbpConfig.getRestoreTo(),
				AuthenticationUtil.getLoginHostName(jbpConfig
						.getUIArgumentSupplier().getSubject()));

		if (null == barDelegate) {
			barDelegate = PortalControl.getServerPortal(
					jbpConfig.getUIArgumentSupplier()).getBARDelegate();
		}

		// BARPortalException shows a dialog, while any other PortalException is only logged; both
		// return false.
		try {
			return barDelegate.doADRestore(fileList, renameList, commandParams);
		} catch (BARPortalException e) {

			AttentionDialog restoreErrDlg = new AttentionDialog(Util
					.getFrame(((RestorePanel) argSupplier.getPanel())),
					e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
			return false;
		} catch (PortalException e) {
			// SERVER REPORTED AN ERROR.
			Debug.println(e.getMessage());
			return false;
		}

	}

	/**
	 * Collects the file entries of this node and of each following sibling, descending into every
	 * directory entry's tree node; directories themselves are never added.
	 */
	public Vector getNodeFilePaths() {
		Vector nodeFilePaths = new Vector();
		for (CommonTreeNode node = this; node != null; node = node
				.getNextSibling()) {
			findNodeFiles(node, 0, nodeFilePaths);
		}

		return nodeFilePaths;
	}

	private void findNodeFiles(CommonTreeNode ctn, int depth, Vector nodeFilePaths) {
		BRTreeNode node = (BRTreeNode) ctn;

		RestoreInfoObject[] stoArray = (RestoreInfoObject[]) node.getNodeSTOArray();
		if (stoArray != null) {
			for (int i = 0; i < stoArray.length; i++) {
				RestoreInfoObject oldestRIO;
				for (oldestRIO = stoArray[i]; oldestRIO != null; oldestRIO = oldestRIO.m_olderVersion) {
					// walk the line to find the oldest versions
				}
				oldestRIO = stoArray[i];
				// Collect files, skipping the root path entries
				if ((!(oldestRIO instanceof RestoreDirectoryObject))
						&& (!oldestRIO.m_path.equalsIgnoreCase("\\"))
						&& (!oldestRIO.m_path.equalsIgnoreCase("/"))) {
					nodeFilePaths.add(oldestRIO);
				}

				// The descent follows each directory entry's m_treeNode, so it covers only levels
				// whose entries are already held in stoArray.
				if (oldestRIO instanceof RestoreDirectoryObject) {
					findNodeFiles(((RestoreDirectoryObject) oldestRIO).m_treeNode, depth + 1, nodeFilePaths);
				}
			}
		}

	}

	/**
	 * getHyperVData must run before getIsHyperV. When the image is not of that kind the dialog is
	 * told so, isHyperV is cleared and false is returned, so doRestore moves on to the other
	 * paths.
	 */
	private boolean handleFullHyperVRestore(Vector rios) {
		boolean executionStatus = false;
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
		RestoreDialog restoreDialog = new RestoreDialog(Util
				.getFrame(restorePanel), true, jbpConfig.getPC(),
				((RestorePanel)argSupplier.getPanel()).isRollback(), argSupplier, isV2Type, rios, true,
				getMediaServerList(rios));

		restoreDialog.setConfig(jbpConfig);
		restoreDialog.setRios(rios);

		restoreDialog.getHyperVData();

		if (!restoreDialog.getIsHyperV()) {
			isHyperV = false;
			restoreDialog.displayHyperVDialog(false);
			return false;
		}
		isHyperV = true;
		restoreDialog.displayHyperVDialog(true);

		if (restoreDialog.getResult() == 0) {
			executionStatus = fireHyperVRestore(restoreDialog, rios);
		}

		return executionStatus;
	}

	/**
	 * The rename list has a change line per alternate path plus a "change vmname to <name>" line
	 * in the last slot when a new name was given. Example: 2 paths and a name give 3 slots with
	 * the name at slot 2. With no alternate paths the list stays null even when a name was given.
	 */
	private boolean fireHyperVRestore(RestoreDialog restoreDialog, Vector rios) {
		String alternateClient = restoreDialog.getServerName();
		int jobPriority = restoreDialog.getJobPrioritySpinnerValue();
		boolean keepFlag = restoreDialog.isHyperVKeepFlagSelected();
		boolean keepGUIDFlag = restoreDialog.isHyperVKeepGUIDFlagSelected();
		String newHyperVDisplayName = restoreDialog.getNewVMDisplayName();
		AltPaths[] altPaths = restoreDialog.getHyperVAltPaths();
		String[] renameList = null;

		int selectedRestoreOption = restoreDialog
				.getHyperVSelectedRestoreOption();
		if (altPaths != null && altPaths.length > 0) {
			if (newHyperVDisplayName != null
					&& newHyperVDisplayName.length() > 0) {
				renameList = new String[altPaths.length + 1];
				renameList[altPaths.length] = "change vmname to "
						+ newHyperVDisplayName;
			} else {
				renameList = new String[altPaths.length];
			}
			for (int i = 0; i < altPaths.length; i++) {
				renameList[i] = changeString
						+ altPaths[i].m_restoreFrom
						+ toString
						+ altPaths[i].m_restoreTo;
			}
		}

		boolean useDates = true;
		String basePath = "";
		int length = 0;
		// When the dialog reports selected indices, only those entries are sent, in index order;
		// otherwise every entry is sent.
		int[] selectedIndices = restoreDialog.getHyperVSelectedIndices();

		if (selectedIndices != null)
			length = selectedIndices.length;
		else
			length = rios.size();

		String[] fileList = new String[length];
		for (int i = 0; i < length; i++) {
			RestoreInfoObject RIO = null;
			if (selectedIndices != null) {
				RIO = (RestoreInfoObject) rios.elementAt(selectedIndices[i]);
			} else {
				RIO = (RestoreInfoObject) rios.elementAt(i);
			}

			String restoreData = "";
			if (RIO instanceof RestoreDirectoryObject) {
				useDates = false;

				String restorePath = RIO.getFullPath();
				if (!restorePath.endsWith(m_fileSeparator))
					restorePath += m_fileSeparator;

				restoreData = RIO.getRestoreInfo(basePath + restorePath,
						!argSupplier.getJBPConfig().getPC());
			} else if (RIO instanceof DirectoryDateObject) {
				useDates = false;
				restoreData = RIO.getRestoreInfo(RIO.m_path, !argSupplier
						.getJBPConfig().getPC());
			} else {
				restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(),
						!argSupplier.getJBPConfig().getPC());
			}
			fileList[i] = restoreData;
		}

		if (null == barDelegate) {
			barDelegate = PortalControl.getServerPortal(
					argSupplier.getJBPConfig().getUIArgumentSupplier())
					.getBARDelegate();
		}

		HyperVRestoreCommandParams commandParams = new HyperVRestoreCommandParams(
				"", alternateClient, true, selectedRestoreOption,
				((RestorePanel) argSupplier.getPanel()).getKeyword(),
				jobPriority, keepFlag, keepGUIDFlag, newHyperVDisplayName,
				argSupplier.getJBPConfig().getClient(), argSupplier
						.getJBPConfig().getServerName(), argSupplier
						.getJBPConfig().getTypeOfClient(), fileList,
				renameList, "", restoreDialog.getHyperVMSelectedediaServer());

		try {
			return barDelegate.doHyperVRestore(commandParams);
		} catch (PortalException e) {
			AttentionDialog restoreErrDlg = new AttentionDialog(Util
					.getFrame(((RestorePanel) argSupplier.getPanel())),
					e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
			return false;
		}
	}

	/**
	 * Builds the standard dialog in VM mode and lets handleVMWareRestore classify the image; the
	 * media server list is fetched once and shared by the dialog and the wizard. Clears the wait
	 * cursor doRestore set before returning.
	 */
	private boolean handleFullVMRestore(Vector rios, boolean isRDSnapshot) {
		boolean executionStatus = false;
		boolean vmWareBackup = true;
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		jbpConfig.getTypeOfClient();
		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
		int backupType = restorePanel.getBackupType();
		List<String> mediaServers = getMediaServerList(rios);

		RestoreDialog restoreDialog = new RestoreDialog(Util
				.getFrame(restorePanel), true, jbpConfig.getPC(),
				((RestorePanel)argSupplier.getPanel()).isRollback(), argSupplier, isV2Type, vmWareBackup, jbpConfig
						.getUIArgumentSupplier().getSubject(), jbpConfig
						.getUIArgumentSupplier().getServerName(), rios, mediaServers);


		restoreDialog.setClientAndBackupType(jbpConfig, backupType);
		restoreDialog.setConfig(jbpConfig);

		restoreDialog.restoreGeneralPanel.setFileSeparator(m_fileSeparator);
		restoreDialog.restoreGeneralPanel.m_clientName = jbpConfig.getClient();

		restoreDialog.setRios(rios);

		restoreDialog.handleVMWareRestore();
		// The wizard receives the configuration, the selection, the file entries from
		// getNodeFilePaths and the media servers; its outcome is read from the info object once
		// startChildOperation returns.
		if (restoreDialog.isVsphereTypeBackup()) {
			Debug.println("Image is of Vsphere Type");
			VsphereRestoreWizardInfo vSphereRestoreWizardInfo = restoreDialog
					.getVsphereRestoreWizardInfo();
			vSphereRestoreWizardInfo.setUIArgs(jbpConfig
					.getUIArgumentSupplier());
			vSphereRestoreWizardInfo.setPolicyType(jbpConfig.getPolicyType());
			vSphereRestoreWizardInfo.setJbpConfig(jbpConfig);
			vSphereRestoreWizardInfo.setRios(rios);
			vSphereRestoreWizardInfo.setFileRios(getNodeFilePaths());
			vSphereRestoreWizardInfo.setMadiaServerList(mediaServers);

			vSphereRestoreWizardInfo.setRestoreFiredSuccessfully(false);
			
			if(isRDSnapshot){
				vSphereRestoreWizardInfo.setRDSnapshot(true);
			}
			
			// The disk list is read from getRestoreWizardInfo before that info is set to null.
			vSphereRestoreWizardInfo
					.setVmdkDiskList(getRestoreWizardInfo()
							.getVirtualDisksFromSpecs());
			setRestoreWizardInfo(null);
			VsphereRestoreWizard wizard = new VsphereRestoreWizard(
					vSphereRestoreWizardInfo);
			vSphereRestoreWizardInfo.setWizard(wizard);
			wizard.setLocationRelativeTo(jbpConfig.getUIArgumentSupplier()
					.getFrame());
			wizard.startChildOperation();

			executionStatus = vSphereRestoreWizardInfo
					.isRestoreFiredSuccessfully();
		} else {

			Debug.println("Image is not of Vsphere Type");
			restoreDialog.setVisible(true);

			if (restoreDialog.getResult() == 0)
			// Click on OK
			{
				executionStatus = fireVMWareRestore(restoreDialog, rios);
			}

		}
		argSupplier.getPanel().setWaitCursor(false);
		return executionStatus;
	}

	/**
	 * Only client type 40 without a snapshot image reaches the wizard; the other cases show an
	 * error and return false. Each exit clears the wait cursor.
	 */
	private boolean handleSelectVMRestore(Vector rios, boolean isRDSnapshot) {
		boolean executionStatus = false;
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		int clientType = jbpConfig.getTypeOfClient();
		List<String> mediaServers = getMediaServerList(rios);

		if ((40 == clientType) && !isRDSnapshot) {
			Debug.println("Image is of Vsphere Type");
			// Step titles passed to the wizard, in step order.
			String[] stritems = new String[5];
			stritems[0] = LocalizedConstants.VmdkRestore_SelectDrive;
			stritems[1] = LocalizedConstants.VmdkRestore_RecoverDestination;
			stritems[2] = LocalizedConstants.VmdkRestore_VirtDestination;
			stritems[3] = LocalizedConstants.VmdkRestore_StorageDestination;
			stritems[4] = LocalizedConstants.VmdkRestore_RecoverySummary;
			RestoreVmdkWizardInfo restoreVmdkWizardInfo = getRestoreWizardInfo();
			// fetchFsLayout must succeed before the proxy servers and the compatibility check can
			// be read.
			try {
				restoreVmdkWizardInfo.fetchFsLayout();
			} catch (PortalException e) {
				Debug.println("Unable to initialize restoreVmdkWizardInfo: "
						+ e.getMessage());
				displayErrorDialog(LocalizedConstants.VmdkRestore_FetchRestoreSpecError);
				e.printStackTrace();
				argSupplier.getPanel().setWaitCursor(false);
				return executionStatus;
			}
			// check recovery host is null or not
			String[] recHosts = restoreVmdkWizardInfo.getProxyServers();
			// At least one recovery host is required; an empty or null list ends with an error.
			if (null == recHosts || 0 == recHosts.length) {
				argSupplier.getPanel().setWaitCursor(false);
				displayErrorDialog(LocalizedConstants.VmdkRestore_InvalidRecoveryHostForRestore);
				return executionStatus;
			}
			if (restoreVmdkWizardInfo.isImageVmdkRestoreCompatible()) {
				restoreVmdkWizardInfo.setRestoreFiredSuccessfully(false);
				restoreVmdkWizardInfo.setMediaServers(mediaServers);
				// Disk details come from this node's own entries.
				restoreVmdkWizardInfo.updateDiskInfo((RestoreInfoObject[]) ((BRTreeNode) this)
								.getNodeSTOArray());
				RestoreVmdkWizard wizard = new RestoreVmdkWizard(
						restoreVmdkWizardInfo, stritems);
				wizard.startChildOperation();
				executionStatus = restoreVmdkWizardInfo
						.isRestoreFiredSuccessfully();
				argSupplier.getPanel().setWaitCursor(false);
			} else {
				argSupplier.getPanel().setWaitCursor(false);
				displayErrorDialog(LocalizedConstants.VmdkRestore_InvalidImageForRestore);
			}

		} else if (isRDSnapshot) {
			//display error message
			Debug.println("Image is replication director which is not supported for individual vmdk recovery.");
			displayErrorDialog(LocalizedConstants.VmdkRestore_InvalidRDImage);			
		} else {

			Debug.println("Image is not of Vsphere Type");
			displayErrorDialog(LocalizedConstants.VmdkRestore_InvalidImageType);
		}

		argSupplier.getPanel().setWaitCursor(false);
		return executionStatus;
	}
	/**
	 * Runs the lookup for the panel's date range, in seconds, on a SwingWorker and returns what
	 * get() yields; construct returns null when the lookup throws PortalException. Each call asks
	 * the server again and replaces barDelegate.
	 */
	public BigDataServerData getBigDataServerData() {
		SwingWorker serverListWorker = new SwingWorker("BigDataWorker", false) {
			BigDataServerData bigdataServerData = null;
			JBPConfig jbpConfig_ = null;

			public Object construct() {
				try {
					jbpConfig_ = argSupplier.getJBPConfig();
					RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel(); 
					long startdate = restorePanel.getStartDate().getTime() / 1000;
					long enddate = restorePanel.getEndDate().getTime() / 1000;
					barDelegate = PortalControl.getServerPortal(
							jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
					this.bigdataServerData = barDelegate.fetchBigDataServerList( 
							jbpConfig_.getServerName(), jbpConfig_
							.getClient(), jbpConfig_.getTypeOfClient(), jbpConfig_.getTypeOfWorkload(), startdate, enddate);
				} catch (PortalException e) {
					// a failed lookup yields null
				}
				return this.bigdataServerData;
			}
		};

		serverListWorker.start();
		BigDataServerData bigdataServerData = (BigDataServerData) serverListWorker
				.get();
		return bigdataServerData;

	}
	/**
	 * Collects entries from this node's own stoArray whose file name is not empty, not
	 * "/metadata.json" in any case and not "."; handleFullNutanixRestore stores the list on the
	 * lookup object.
	 */
	private ArrayList<RestoreInfoObject> getNutanixOriginalContainerRIO(){
		ArrayList<RestoreInfoObject> containerListRIO = new ArrayList<RestoreInfoObject>();
        
        BRTreeNode node = this;
		RestoreInfoObject [] array = (RestoreInfoObject[]) node
				.getNodeSTOArray();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {			
					RestoreInfoObject rio = array[i];
					String path = rio.m_fileName;
					if(!path.isEmpty() && !path.equalsIgnoreCase("/metadata.json") && !path.equals(".") )
						containerListRIO.add(rio);    		
			}
		}
		return containerListRIO;
	}

	/**
	 * The container list is stored on the lookup object before the dialog is built, and the
	 * restore fires only when the dialog's result is 0.
	 */
	private boolean handleFullNutanixRestore(Vector rios, BigDataServerData bigDataServerObj) {
		
		boolean executionStatus = false;
		bigDataServerObj.setVmConatinerNameListRIO(getNutanixOriginalContainerRIO());
		JBPConfig jbpConfig = argSupplier.getJBPConfig();  
		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();		   
		RestoreDialog restoreDialog = new RestoreDialog(Util
				.getFrame(restorePanel), true, argSupplier, bigDataServerObj);
		restoreDialog.setConfig(jbpConfig);
		
		if (restoreDialog.getResult() == 0)
			// Click on OK
		{
			executionStatus = fireNutanixRestore(restoreDialog, rios);
		}
		
		return executionStatus;
	}

	/**
	 * @return the restore status
	 */
	private boolean fireNutanixRestore(RestoreDialog restoreDialog, Vector rios) {
		
		// Priority stays -1 unless the wizard overrides it; the -1 is passed on unchanged.
		JBPConfig jbpConfig = argSupplier.getJBPConfig();  
		int clientType = jbpConfig.getTypeOfClient();
		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
		int backupType = restorePanel.getBackupType();
		int priority = -1;
		List<String> renameList = null;
		String[] renameListArray = null;
		
		boolean overwriteVM = true;
		boolean powerOnPostRestore = false;
		boolean retainVmUuid = false;
		boolean removeNetworkInterface = false;
		boolean retainMacAddress = false;
		String vmserver = null;
		Integer UVM = null;
		
		NutanixRestoreWizardInfo restoreWizardInfo = restoreDialog.getNutanixRestoreWizardInfo();
		if(restoreWizardInfo.isOverrideJobPriority())
			priority = (int) restoreWizardInfo.getJobPriority();
		
		// For client type 47 with workload 6 the options come from the wizard's map;
		// Boolean.parseBoolean returns false for missing keys, so an absent entry also turns off
		// overwriteVM, whose default is true. Other clients keep overwrite true and use the plain
		// rename file.
		if (jbpConfig.getTypeOfClient() == 47  
				&& jbpConfig.getTypeOfWorkload() == 6) {
			
			Map<NutanixRenameFileEntry, String> renameEntriesMap = restoreWizardInfo.getRenameFileEntries();
			
			overwriteVM = Boolean.parseBoolean(renameEntriesMap.get(NutanixRenameFileEntry.OVERWRITE_EXISTING_VM));
			powerOnPostRestore = Boolean.parseBoolean(renameEntriesMap.get(NutanixRenameFileEntry.POWER_ON_AFTER_RECOVERY));
			retainVmUuid = Boolean.parseBoolean(renameEntriesMap.get(NutanixRenameFileEntry.RETAIN_VM_UUID));
			removeNetworkInterface = Boolean.parseBoolean(renameEntriesMap.get(NutanixRenameFileEntry.REMOVE_NETWORK_INTERFACES));
			retainMacAddress = Boolean.parseBoolean(renameEntriesMap.get(NutanixRenameFileEntry.RETAIN_MAC_ADDR));
			renameList = NutanixRestoreWizardUtils.generateNutanixHMIRenameFile(restoreWizardInfo);
			
			vmserver = restoreWizardInfo.getDestinationApplicationServer();
			UVM = restoreWizardInfo.getUVM();
		}else
			renameList = NutanixRestoreWizardUtils.generateNutanixRenameFile(restoreWizardInfo);
		
		// renameListArray stays null when the generated list is empty.
		if(renameList.size()>0)
			renameListArray = renameList.toArray(new String[renameList.size()]);		
		String[] fileList = new String[rios.size()];
		String basePath = "";
		long firstDate = Long.MAX_VALUE;
		long lastDate = Long.MIN_VALUE;

		// Fill the file list
		for (int i = 0; i < rios.size(); i++) {
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			String restoreData = "";
			String restorePath = RIO.getFullPath();

			if (RIO instanceof RestoreDirectoryObject) {

				if (!restorePath.endsWith(m_fileSeparator))
					restorePath += m_fileSeparator;

				restoreData = RIO.getRestoreInfo(basePath + restorePath,
						 !jbpConfig.getPC());
			} else if (RIO instanceof DirectoryDateObject) {

				restoreData = RIO.getRestoreInfo(RIO.m_path,
						 !jbpConfig.getPC());
			} else {
				restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(),
						 !jbpConfig.getPC());
			}
			// Determine the start and end dates so that if we need to
			// do images only, we can pass these along
			if (firstDate > RIO.m_startDate)
				firstDate = RIO.m_startDate;
			if (lastDate < RIO.m_endDate)
				lastDate = RIO.m_endDate;

			fileList[i] = restoreData;
		} // End of for loop

		boolean archive = (backupType == 2);
		Long startDate = new Long(firstDate);
		Long endDate = new Long(lastDate);
		// Link, mount, access, rollback and vhd options are fixed off and the keyword and extra
		// arguments are empty for this path.
		boolean hardLinks = false;
		boolean softLinks = false;
		boolean dontCrossMnts = false; 
		boolean noAccessControl = false; 
		boolean forceSnapshotRoolbackState = false;
		boolean isEvMigratorData = false;
		boolean isVhd = false;
		String vhdPath = "";

		long diskValue = 2190433320960L;
		String vhdType = "2";
		String diskSize = String.valueOf(diskValue);
		String delOnFailure = "0";
		String keyword = "";
		String extraArgs = "";
		// The proxy is the configured restore-to host.
		String vmProxy = jbpConfig.getRestoreTo();
		if (null == barDelegate) {
			barDelegate = PortalControl.getServerPortal(
					jbpConfig.getUIArgumentSupplier()).getBARDelegate();
		}
		
		// Client type 47 with workload 6 sends the hypervisor command; all others send the generic
		// command. A PortalException shows its message and the method returns false.
		if (jbpConfig.getTypeOfClient() == 47  && jbpConfig.getTypeOfWorkload() == 6 ) {
			BprestoreHypervisorCommandParams nutanixRestoreParams = new BprestoreHypervisorCommandParams(
					startDate, endDate, "", archive, overwriteVM,
					backupType, keyword, extraArgs, priority, jbpConfig.getClient(), jbpConfig
							.getServerName(),
					clientType, jbpConfig.isRootUser(),
					jbpConfig.getRestoreTo(), fileList, renameListArray,
					powerOnPostRestore, retainVmUuid, removeNetworkInterface, retainMacAddress, vmserver, UVM, vmProxy);
		
		try {
			return barDelegate.doHypervisorRestore(nutanixRestoreParams);
		} catch (PortalException e) {
			// SERVER REPORTED AN ERROR.
			AttentionDialog restoreErrDlg = new AttentionDialog(Util
					.getFrame(restorePanel),
					e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
		}
		return false;
		}
		else {
		BprestoreCommandParams restoreParams = new BprestoreCommandParams(
				startDate, endDate, "", archive, overwriteVM,
				backupType, hardLinks, softLinks, dontCrossMnts, noAccessControl,
				forceSnapshotRoolbackState, keyword,
				extraArgs, priority, jbpConfig.getClient(), jbpConfig
						.getServerName(), clientType, jbpConfig.isRootUser(),
				jbpConfig.getRestoreTo(), fileList, renameListArray,
				isVhd, vhdPath, diskSize, vhdType,
				delOnFailure,isEvMigratorData);
		try {
			return barDelegate.doRestore(restoreParams);
		} catch (PortalException e) {
			// SERVER REPORTED AN ERROR.
			AttentionDialog restoreErrDlg = new AttentionDialog(Util
					.getFrame(restorePanel),
					e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
		}
		return false;
		}
	}
	
	/**
	 * Packs the dialog, passes it to resizeDialog and then shows it with the shared problem title.
	 */
	private void displayErrorDialog(String message){
		AttentionDialog restoreErrDlg = new AttentionDialog(Util
				.getFrame(((RestorePanel) argSupplier.getPanel())),
				message, RESTORE_PROBLEM_TITLE);
		restoreErrDlg.pack();
		AttentionDialog.resizeDialog(restoreErrDlg);
		restoreErrDlg.setVisible(true);


	}

	/**
	 * The VM server and the replace flag are read only when the whole VM is restored; otherwise
	 * they stay null and false.
	 */
	private boolean fireVMWareRestore(RestoreDialog restoreDialog, Vector rios) {
		String selectedVMServer = null;
		String selectedProxyServer = restoreDialog.getSelectedProxyServer();
		String mountPoint = restoreDialog.getMountPoint();
		boolean restoreEntireVM = restoreDialog.isRestoreFullVMSelected();
		int jobPriority = -1;
		jobPriority = restoreDialog.getJobPriority();
		boolean replaceExistingVM = false;
		boolean useDates = true;
		String basePath = "";
		String[] fileList = new String[rios.size()];
		if (restoreEntireVM) {

			replaceExistingVM = restoreDialog.isreplaceVMSelected();
			selectedVMServer = restoreDialog.getSelectedVMServer();
		}

		for (int i = 0; i < rios.size(); i++) {
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			String restoreData = "";
			if (RIO instanceof RestoreDirectoryObject) {
				useDates = false;
				String restorePath = RIO.getFullPath();
				if (!restorePath.endsWith(m_fileSeparator))
					restorePath += m_fileSeparator;
				restoreData = RIO.getRestoreInfo(basePath + restorePath,
						!argSupplier.getJBPConfig().getPC());
			} else if (RIO instanceof DirectoryDateObject) {
				useDates = false;
				restoreData = RIO.getRestoreInfo(RIO.m_path, !argSupplier
						.getJBPConfig().getPC());
			} else {
				restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(),
						!argSupplier.getJBPConfig().getPC());
			}
			fileList[i] = restoreData;
		}

		// Fill the rename list
		String vmMountServerString = restoreDialog.getVmMountServerString();
		// A drive given as "C:" becomes "C:\" before getUnixPath converts both mount points.
		if (vmMountServerString.endsWith(COLON)) {
			vmMountServerString = vmMountServerString + WINPATHSEP;
		}
		if (mountPoint.endsWith(COLON)) {
			mountPoint = mountPoint + WINPATHSEP;
		}

		String originalMountPoint = FileUtil.getUnixPath(vmMountServerString);
		mountPoint = FileUtil.getUnixPath(mountPoint);

		String[] renameList = null;

		// A real rename is sent only when the original mount point is not empty and differs from
		// the chosen one.
		if (!originalMountPoint.equals(mountPoint)
				&& !originalMountPoint.equals("")) {
			renameList = new String[] { changeString + originalMountPoint
					+ toString + mountPoint };
		} else {
			// Otherwise the mount point is renamed to itself
			renameList = new String[] { changeString + mountPoint + toString
					+ mountPoint };
		}

		if (null == barDelegate) {
			barDelegate = PortalControl.getServerPortal(
					argSupplier.getJBPConfig().getUIArgumentSupplier())
					.getBARDelegate();
		}

		// The last two flags are always sent as false on this path.
		BprestoreVMCommandParams restoreParams = new BprestoreVMCommandParams(
				fileList, renameList, selectedVMServer, selectedProxyServer,
				restoreEntireVM, replaceExistingVM, ((RestorePanel) argSupplier
						.getPanel()).getKeyword(), jobPriority, restoreDialog
						.isUniversalUniqueIdentifierSelected(), restoreDialog
						.isInstanceUuidSelected(), restoreDialog
						.isNetworkInterfaceSelected(), restoreDialog
						.isBackingDeviceSelected(), restoreDialog
						.isTagMetadataSelected(), argSupplier.getJBPConfig()
						.getClient(), argSupplier.getJBPConfig()
						.getServerName(), argSupplier.getJBPConfig()
						.getTypeOfClient(), false, false);
		restoreParams.setMediaServer(restoreDialog.getVMSelectedMediaServer());

		try {
			return barDelegate.doVMRestore(restoreParams);
		} catch (PortalException e) {
			// SERVER REPORTED AN ERROR.
			AttentionDialog restoreErrDlg = new AttentionDialog(Util
					.getFrame(((RestorePanel) argSupplier.getPanel())),
					e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
			return false;
		}
	}

	public boolean isExchangeMailboxCategoryNode() {
		return false;
	}

	private String createExchangeRestorePath(String input) {
		StringBuffer sBuf = new StringBuffer(256);
		int length = input.length();

		for (int i = 0; i < length; i++) {
			char chr = input.charAt(i);
			sBuf.append(chr);
			if (chr == '\\') // Escape the character with another
				// backslash
				sBuf.append("\\");
		}

		return sBuf.toString();
	}

	/**
	 * Returns the cached packet when one is set; otherwise queries the listing for getPath() at
	 * m_depth with the panel's dates, keyword and backup type, type 2 being sent as archive. On
	 * failure the packet stays null, and only BARPortalException shows a dialog. Called from the
	 * load worker's construct step.
	 */
	@Override
	protected ServerRequestPacket loadData(String serverName, Object object) {
		int depth = m_depth;
		int options = 0;
		boolean onlyDirectories = false;

		try {
			if (filesSRP == null) {
				JBPConfig jbpConfig = argSupplier.getJBPConfig();
				RestorePanel restorePanel = (RestorePanel) argSupplier
						.getPanel();
				Date startDate = restorePanel.getStartDate();
				Date endDate = restorePanel.getEndDate();
				int backupType = restorePanel.getBackupType();
				String keyword = restorePanel.getKeyword();
				BplistCommandParams commandParams = jbpConfig
						.getRestoreListCommandParams(getPath(), depth,
								startDate, endDate, options,
								backupType == 2,
								onlyDirectories, keyword, backupType);
				if (null == barDelegate) {
					barDelegate = PortalControl.getServerPortal(
							argSupplier.getJBPConfig()
									.getUIArgumentSupplier()).getBARDelegate();
				}
				filesSRP = barDelegate.fetchRestoreListSRP(commandParams);
	
			}
		} catch (BARPortalException e) {
			// SERVER REPORTED AN ERROR.
			AttentionDialog restoreErrDlg = new AttentionDialog(Util
					.getFrame(((RestorePanel) argSupplier.getPanel())),
					e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
		} catch (PortalException e) {
			// SERVER REPORTED AN ERROR.
			Debug.println(e.getMessage());
		}

		return filesSRP;
	}

	/**
	 * Replaces stoArray with entries RFOFactory parses from the listing, using this node's path,
	 * node type as filter, the client, workload and backup types, the PC and rollback flags and
	 * both release checks. Returns the number of entries, or 0 when parsing gives null.
	 */
	@Override
	protected int createNodeSTOArray(Object[] data) {
		String[] dataToUse = (String[]) data;

		int retVal = 0;
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		boolean bOnPC = jbpConfig.getPC();
		int clientType = jbpConfig.getTypeOfClient();
		int workloadType = jbpConfig.getTypeOfWorkload();
		int filter = getNodeType();
		boolean is653AndAbove = HostGenderInfoProvider
				.isClientReleaseVersionCompatible("6.5.3");
		int backupType = jbpConfig.getBackupType();
		stoArray = m_RFOFactory.processFileList(dataToUse, getPath(),
				clientType, workloadType, backupType, bOnPC, filter, ((RestorePanel)argSupplier.getPanel()).isRollback(),
				is653AndAbove, is654AndAbove);
		if (stoArray != null)
			retVal = stoArray.length;
		return retVal;
	}

	/**
	 * Collects the backup dates for which this node, or any of its unloaded
	 * ancestors, is fully selected.
	 * 
	 * @param ht --
	 *            receives the fully selected backup dates
	 */
	private void findFullySelectedAncestors(Hashtable ht) {
		if (sto != null) {
			RestoreInfoObject rio = (RestoreInfoObject) sto;
			while (rio != null) {
				if (2 == rio.getSelectionState()) {
					// Key and value are the same Long, so the table works as a set of fully
					// selected dates.
					Long longObj = rio.m_rawBackedUp;
					ht.put(longObj, longObj);
				}
				rio = rio.m_olderVersion;
			}

			RestoreTreeNode parentNode = (RestoreTreeNode) getParent();
			// The climb goes on only through unloaded parents; the first loaded parent stops it.
			if (parentNode != null && parentNode.isLoaded() == false)
				parentNode.findFullySelectedAncestors(ht);
		}
	}

	/**
	 * Example: a root named "/" gives "/", its child "usr" gives "/usr/" and a grandchild "bin"
	 * gives "/usr/bin/". Client type 22 ignores the parent and uses the base path; client type 16
	 * converts each name with UnixToExchangeName.
	 */
	@Override
	public String getPath() {
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		String fileSeparator = "/";
		boolean doingAFS = (jbpConfig.getTypeOfClient() == 22);
		BRTreeNode parentNode = (BRTreeNode) getParent();
		String path = "";
		int clientType = jbpConfig.getTypeOfClient();

		if (doingAFS) {
			path = jbpConfig.getAFSBasePath() + fileSeparator + getNodeName()
					+ fileSeparator;
		} else if (this instanceof RestorePCRegistryRootNode) {
			path = getNodeName() + fileSeparator;
		} else if (getParent() != null) {
			if (clientType == 16) {
				path = parentNode.getPath()
						+ FileUtil.UnixToExchangeName(getNodeName())
						+ fileSeparator;
			} else {
				path = parentNode.getPath() + getNodeName() + fileSeparator;
			}
		} else {
			if (clientType == 16)
				path = FileUtil.UnixToExchangeName(getNodeName());
			else
				path = getNodeName();
		}

		return path;
	}

	/**
	 * Returns the path of the directory holding this node: the parent's getPath, the client type
	 * 22 base path followed by "/", or "/" at the root.
	 */
	public String getRIOPath() {
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		String fileSeparator = "/";
		boolean doingAFS = (jbpConfig.getTypeOfClient() == 22);
		BRTreeNode parentNode = (BRTreeNode) getParent();
		String path = "";

		if (doingAFS) {
			path = jbpConfig.getAFSBasePath() + fileSeparator;
		} else if (parentNode != null) {
			path = parentNode.getPath();
		} else {
			path = "/";
		}

		return path;
	}

	/**
	 * Marks the node as loading, shows the wait cursor and disables panel actions before starting
	 * the worker; finished undoes all three whatever the outcome.
	 */
	@Override
	public void loadNode(boolean inTable) {
		setBeingLoaded(true);
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		class LoadWorker extends SwingWorker {
			boolean loadInterrupted = false;
			boolean inTable;
			BRTreeNode nodeToLoad;
			ServerRequestPacket srp = null;
			Object[] data;
			JBPConfig jbpConfig_;

			public LoadWorker(JBPConfig jbpConfig, BRTreeNode node,
					boolean inTable) {
				jbpConfig_ = jbpConfig;
				this.inTable = inTable;
				nodeToLoad = node;
			}

			public void init() {
				loadInterrupted = false;
			}

			public Object construct() {
				srp = nodeToLoad.loadData(null, null);
				return srp;
			}

			public void finished() {
				if (!loadInterrupted) {
					if (srp != null) {
						if (srp.statusCode == 0) {
							Hashtable selectedFiles = new Hashtable();
							Hashtable existingNodes = new Hashtable();
							// Old entries must be collected before createNodeSTOArray replaces
							// stoArray, so existing child nodes and saved selections survive a
							// reload.
							getExistingNodesAndSelectedFiles(existingNodes,
									selectedFiles);
							if (nodeToLoad.createNodeSTOArray(srp.dataFromServer) > 0) {
								loadTreeFromRFO(existingNodes, selectedFiles);
							}
							loaded = true;
							// The table is refreshed only for a table load that is not an
							// expansion load.
							if (m_expansionLoad == false && inTable == true)
								loadInTable();
						} else {
							// Status 227 brings up the no-files dialog and, if confirmed, clears
							// the tree and table; any other non-zero status shows the server's
							// error text.
							if (srp.statusCode == 227) {
								((RestoreTree) argSupplier.getTreePanel())
										.showNoFilesDialog();
								if (((RestorePanel) argSupplier.getPanel())
										.showClearConfirmationDialog()) {
									((RestorePanel) argSupplier.getPanel())
											.clearTreeAndTable();
								}
							} else {
								((RestoreTree) argSupplier.getTreePanel())
										.showErrorDlg(((RestoreTree) argSupplier
												.getTreePanel())
												.getErrorMessage(srp));
							}
						}
					}
				} else {
					registerChildNodeLoader(argSupplier.getTreePanel(),
							argSupplier.getTree(), false);
				}

				// A load started from the tree toggles selection once loading ends: a fully
				// selected node becomes 0 and anything else becomes 2. This is how
				// selectNodeFromTree completes for a node that was not yet loaded.
				if (!inTable) {
					int newState = 2;
					if (getSelectionState() == 2) {
						newState = 0;
					}
					m_selectedFromTree = true;
					setNodeSelectionFromTree(newState);
					m_selectedFromTree = false;
				}
				// Cleared so the next load queries the server again instead of reusing this
				// packet.
				filesSRP = null;
				argSupplier.getPanel().setWaitCursor(false);
				argSupplier.getPanel().enableActions(true);
				setBeingLoaded(false);
			}
		}

		LoadWorker loadWorker = new LoadWorker(jbpConfig, this, inTable);
		String dirName = getPath();
		JBPConfig.getFileSeparator();
		if (jbpConfig.getTypeOfClient() == 22) {
			String afsBase = jbpConfig.getAFSBasePath();
			String displayDirName = dirName;
			if (displayDirName.startsWith(afsBase)) {
				int vicepIndex = displayDirName.indexOf("vicep");
				displayDirName = displayDirName.substring(vicepIndex - 1);
			}
		}
		argSupplier.getPanel().setWaitCursor(true);
		argSupplier.getPanel().enableActions(false);
		loadWorker.start();
	}

	@Override
	public void loadNode() {
		loadNode(true);
	}

	/**
	 * Children start with node type -1 and share this node's argument supplier.
	 */
	@Override
	protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
		return new RestoreTreeNode(sto.getDisplayName(), -1, argSupplier);
	}

	protected SelectableTreeNode createChildNode(String nodeName) {
		return new RestoreTreeNode(nodeName, -1, argSupplier);
	}

	/**
	 * Builds one child per path segment, each nested under the previous one: "a/b/c" gives a, then
	 * b under a, then c under b. A leading "/" makes the first child's name empty.
	 */
	protected void createChildrenFromPath(String path) {
		int nextSep = path.indexOf(m_fileSeparator);
		String nodeName;
		String remainingPath;
		boolean recurse = true;
		if (nextSep == -1) {
			recurse = false;
		}
		if (recurse) {
			nodeName = path.substring(0, nextSep);
		} else {
			nodeName = path;
		}
		RestoreTreeNode childNode = new RestoreTreeNode(nodeName, -1,
				argSupplier);
		SwingTree tree = argSupplier.getTree();
		tree.add(this, childNode);
		if (recurse) {
			remainingPath = path.substring(nextSep + 1);
			childNode.createChildrenFromPath(remainingPath);
		}
	}

	/**
	 * Always returns true; the reload itself runs through loadNode's worker.
	 */
	@Override
	public boolean doUpdate() {
		loadNode();
		return true;
	}

	/**
	 * Container entries are keyed by display name. Each non-zero version is keyed by display name
	 * followed by its backup date, so "docs" at 12345 becomes "docs12345", and maps to its
	 * selection state.
	 */
	private void getExistingNodesAndSelectedFiles(Hashtable existingNodes,
			Hashtable selectedFiles) {
		if (stoArray != null) {
			for (int i = 0; i < stoArray.length; i++) {
				if (stoArray[i].isContainer()) {
					existingNodes.put(stoArray[i].getDisplayName(), stoArray[i]);
				}
				RestoreInfoObject tempRIO = (RestoreInfoObject) stoArray[i];
				while (tempRIO != null) {
					if (tempRIO.getSelectionState() != 0)
						selectedFiles.put(tempRIO.getDisplayName()
								+ tempRIO.m_rawBackedUp, new Integer(tempRIO
								.getSelectionState()));
					tempRIO = tempRIO.m_olderVersion;
				}
			}
		}
	}

	private int getNodeType(int clientType, RestoreDirectoryObject rdo,
			boolean mailRoot, boolean lotusRoot, boolean pcRoot) {
		int nodeType = -1;
		if (rdo.m_PCNode)
			nodeType = 3;
		else if (clientType == 16) {
			ExchangeDirectoryObject edo = (ExchangeDirectoryObject) rdo;
			if (edo.m_ExchangeServer) {
				if (edo.m_Exchange2000) {
					nodeType = 15;
				} else {
					nodeType = 10;
				}
			} else if (edo.m_ExchangeDirectory) {
				nodeType = 11;
			} else if (edo.m_ExchangeInfo) {
				nodeType = 12;
			} else if (edo.m_ExchangeMailboxes) {
				nodeType = 13;
			} else if (mailRoot) {
				nodeType = 14;
			}
		} else if (clientType == 25) {
			if (pcRoot && rdo.m_fileName.equals("Lotus Notes"))
				nodeType = 20;
			else if (lotusRoot && rdo.m_fileName.equals("Transaction Logs"))
				nodeType = 21;
		} else {
			if (pcRoot && rdo.m_fileName.equals("Registry"))
				nodeType = 4;
		}
		return nodeType;
	}

	/**
	 * Rebuilds child tree nodes from the newly parsed stoArray. It reuses nodes that existed
	 * before, restores saved selections by name and date, applies dates that unloaded ancestors
	 * had fully selected, and removes nodes no longer listed. Ends by recomputing the date objects
	 * and pushing a new state upward.
	 */
	private void loadTreeFromRFO(Hashtable existingNodes, Hashtable selectedFiles) {
		// Create tree nodes
		// The main tree panel
		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
		boolean doingTIR = restorePanel.isTIR();
		restorePanel.isRollback();

		// The main tree
		SwingTree tree = argSupplier.getTree();

		RestoreInfoObject rio;
		RestoreDirectoryObject rdo;

		RestoreDirectoryObject olderRDO;

		DirectoryDateObject ddo;
		DirectoryDateObject firstDDO;

		RestoreInfoObject thisRIO;
		RestoreInfoObject tempRIO;

		Hashtable selectedDirDates = new Hashtable();

		RestoreTreeNode node;
		RestoreTreeNode treeNode = null;
		int index;

		CommonTreeNode lastNode = getFirstChild();

		boolean firstTime = true; // Used to determine if we have to insert
		// before the first item.
		argSupplier.getJBPConfig().getPC();

		int clientType = argSupplier.getJBPConfig().getTypeOfClient();

		// Ancestor dates are gathered only before the node's first load, and never for client type
		// 22.
		if (!loaded && clientType != 22) {
			findFullySelectedAncestors(selectedDirDates);
		}
		for (int i = 0; i < stoArray.length; i++) {
			thisRIO = (RestoreInfoObject) stoArray[i];
			if (stoArray[i].isContainer()) {
				rdo = (RestoreDirectoryObject) existingNodes.get(stoArray[i]
						.getDisplayName());
				if (rdo == null) {
					// The node doesn't exist yet, so create it and insert it
					// into the tree.
					try {
						// The node class depends on the client type: factories for 39 and 16, with
						// a plain child node when they return null, and special directory nodes
						// for client type 13 paths under "/System State" and "/ADAM - LDS" on
						// release 6.5.4 or later.
						if (clientType == 39) {

							treeNode = null;

							treeNode = EVRestoreTreeNodeFactory
									.getEVRestoreTreeNode(
											stoArray[i],
											argSupplier);

							if (null == treeNode) {
								treeNode = (RestoreTreeNode) createChildNode(stoArray[i]);

							}
						} else if (is654AndAbove
								&& clientType == 13
								&& ((RestoreInfoObject) stoArray[i])
										.getFullPath().startsWith(
												"/System State")) {

							treeNode = new RestoreSystemStateDirectoryNode(
									stoArray[i].getDisplayName(), argSupplier);
							((RestoreSystemStateDirectoryNode) treeNode)
									.setPaths(
											((RestoreInfoObject) stoArray[i]).m_path,
											((RestoreInfoObject) stoArray[i])
													.getFullPath());
							((RestoreSystemStateDirectoryNode) treeNode)
									.setRIO(((RestoreInfoObject) stoArray[i]));

						}

						else if (is654AndAbove
								&& clientType == 13
								&& ((RestoreInfoObject) stoArray[i])
										.getFullPath().startsWith(
												"/ADAM - LDS")) {

							treeNode = new RestoreAdamDirectoryNode(stoArray[i]
									.getDisplayName(), argSupplier);
							((RestoreAdamDirectoryNode) treeNode)
									.setPaths(
											((RestoreInfoObject) stoArray[i]).m_path,
											((RestoreInfoObject) stoArray[i])
													.getFullPath());
							((RestoreAdamDirectoryNode) treeNode)
									.setRIO(((RestoreInfoObject) stoArray[i]));
						}

						else if (clientType == 16) {
							treeNode = null;
							String displayName = (stoArray[i]).getDisplayName();
							String path = ((RestoreInfoObject) stoArray[i]).m_path;
							treeNode = ExchangeTreeNodeFactory.getRestoreTreeNode(
							displayName,
							path, argSupplier);
							if (null == treeNode) {
								treeNode = (RestoreTreeNode) createChildNode(stoArray[i]);
							}

						} else {
							treeNode = (RestoreTreeNode) createChildNode(stoArray[i]);
						}

						if (thisRIO instanceof RestoreDirectoryObject
								&& ((RestoreDirectoryObject) thisRIO).m_PCNode)
							treeNode.setSelectable(false);

						if (doingTIR == true)
							treeNode.setSelectable(false);
							
						String notInImageValue = "0";
						// Folders that are not part of the image are not selectable
						if (clientType == 19 && thisRIO.m_inImageField.equals(notInImageValue)) {
							treeNode.setSelectable(false);
						}
						// Staging images are not selectable for this backup type
						else if (((JBPConfig)(argSupplier.getJBPConfig())).getBackupType() == 7 && thisRIO.m_inImageField.equals("20")) {
							treeNode.setSelectable(false);
						}
						else if (clientType == 40 && thisRIO.getDisplayName().equals("ALL_LOCAL_DRIVES") && !thisRIO.m_inImageField.equals("1")) {
							treeNode.setSelectable(false);
						} else if (isMongoDBRestore() && (thisRIO !=null && !thisRIO.getPath().equals("/"))) {
							treeNode.setSelectable(false);
						}

						((RestoreDirectoryObject) stoArray[i]).m_treeNode = treeNode;

						// The entry mirrors the node's selectability, except in TIR mode where
						// only the node changes.
						if (treeNode.isSelectable() == false
								&& doingTIR == false)
							stoArray[i].setSelectable(false);
						treeNode.setNodeImage(0,
								doingTIR);
						treeNode.registerChildNodeLoader(argSupplier
								.getTreePanel(), tree, false);

						// Index 3 is used only for the first new node whose key sorts before
						// lastNode's key; lastNode advances only when index is 1. Without any
						// child yet the node is appended.
						index = 1;
						if (lastNode != null) {
							// We need to make sure that we aren't inserting
							// before
							// the first node (if we are the oldest one)
							if (firstTime == true
									&& stoArray[i].getKey().compareTo(
											((RestoreTreeNode) lastNode)
													.getKey()) < 0)
								index = 3;
							tree.insert(treeNode, lastNode, index);
						} else {
							tree.add(this, treeNode);
						}

						// For client type 49 with backup type 7, nodes that have a grandparent
						// once inserted are made unselectable, so this can only be checked after
						// insertion.
						if (((JBPConfig) (argSupplier.getJBPConfig()))
								.getBackupType() == 7
								&& clientType == 49
								&& treeNode.getParent() != null
								&& treeNode.getParent().getParent() != null) {
							treeNode.setSelectable(false);
						}
						if (index == 1)
							lastNode = treeNode;
					} catch (Exception e) {
					}
				} else { // The node already exists, so we need to update the
					// selection state
					treeNode = (RestoreTreeNode) rdo.m_treeNode;
					stoArray[i].setTreeNode(treeNode);
					if (treeNode.getSelectionState() == 2)
						stoArray[i]
								.setSelectionState(2);
					if (treeNode.isSelectable() == false && doingTIR == false)
						stoArray[i].setSelectable(false);
					lastNode = treeNode;
					existingNodes.remove(stoArray[i].getDisplayName());
				}

				// Update the selection state of the rest of the dates for this
				// nodes
				olderRDO = (RestoreDirectoryObject) thisRIO.m_olderVersion;
				while (olderRDO != null) {
					// Older versions share the newest version's node and inherit its selectability
					// and full selection.
					olderRDO.m_treeNode = treeNode;
					if (treeNode.isSelectable() == false && doingTIR == false) {
						olderRDO.setSelectable(false);
						olderRDO.m_allowChange = false;
					}
					if (treeNode.getSelectionState() == 2)
						olderRDO
								.setSelectionState(2);
					else {
						// Saved states are looked up by file name followed by backup date.
						Integer iState = (Integer) selectedFiles.get(olderRDO
								.getFileName()
								+ olderRDO.m_rawBackedUp);
						if (iState != null)
							olderRDO.m_selectionState = iState.intValue();
					}
					olderRDO = (RestoreDirectoryObject) olderRDO.m_olderVersion;
				}

				// The sto for the parent is the first (newest) one in the
				// tree node
				treeNode.sto = stoArray[i];
			}

			// Find any selected files for this node and update the selection
			// state.
			rio = (RestoreInfoObject) stoArray[i];
			// When this node is fully selected, every entry and all older directory versions
			// become fully selected, and so does each child directory node.
			if (2 == selectionState) {
				rio.setSelectionState(2);

				if (rio instanceof RestoreDirectoryObject) {
					RestoreInfoObject nextRIO;
					nextRIO = (RestoreInfoObject) rio.m_olderVersion;
					while (nextRIO != null) {
						nextRIO.m_selectionState = 2;
						nextRIO = (RestoreInfoObject) nextRIO.m_olderVersion;
					}
					// Update all of the older nodes
					treeNode = (RestoreTreeNode) ((RestoreDirectoryObject) rio).m_treeNode;
					treeNode
							.setSelectionState(2);
				}
			} else {
				// The first version whose date an unloaded ancestor had fully selected becomes
				// fully selected; saved states below can still override it.
				if (selectedDirDates.size() > 0) {
					tempRIO = rio;
					while (tempRIO != null) {
						Long myLong = tempRIO.m_rawBackedUp;
						if (selectedDirDates.containsKey(myLong)) {
							tempRIO
									.setSelectionState(2);
							break;
						}
						tempRIO = (RestoreInfoObject) tempRIO.m_olderVersion;
					}
				}

				while (rio != null) {
					Integer iState = (Integer) selectedFiles.get(rio
							.getFileName()
							+ rio.m_rawBackedUp);
					if (iState != null)
						rio.m_selectionState = iState.intValue();
					rio = (RestoreInfoObject) rio.m_olderVersion;
				}
			}
		}

		// Update the selectability of the root node, unless it is the PC
		// level root node.
		node = (RestoreTreeNode) tree.getRoot();
		if (!node.isLoaded()) {
			if (!(node instanceof RestorePCNetworkRootNode)
					&& node.stoArray != null && node.stoArray[0] != null) {
				if (doingTIR == true) {
					node.stoArray[0].setSelectable(false);
				}
				if (clientType == 19 
						&& "0".equals(((RestoreInfoObject) node.stoArray[0]).m_inImageField)) {
					// the root is not selectable when it is not part of the image
					node.stoArray[0].setSelectable(false);
				}else if(((JBPConfig)(argSupplier.getJBPConfig())).getBackupType()==7 && "20".equals(((RestoreInfoObject) node.stoArray[0]).m_inImageField)){
					node.stoArray[0].setSelectable(false);
				}
				if("Enterprise-Vault".equals(argSupplier.getJBPConfig().getPolicyType()))
				{
					node.setSelectable(false);	
				}
				else{
					node.setSelectable(node.stoArray[0].isSelectable());
				}
			}
		}

		// Remove the tree entries that were not part of this list
		Enumeration nodesLeft = existingNodes.elements();
		while (nodesLeft.hasMoreElements()) {
			rdo = (RestoreDirectoryObject) nodesLeft.nextElement();
			tree.remove(rdo.m_treeNode);
		}

		setLoaded(true);

		int nodeState = selectionState;
		// Apply the fully selected dates of the ancestors to this node
		ddo = (DirectoryDateObject) stoArray[0];
		firstDDO = ddo;
		if (2 != selectionState
				&& selectedDirDates.size() > 0) {
			// Loop through the directory date objects
			while (ddo != null) {
				Long myLong = ddo.m_rawBackedUp;
				if (selectedDirDates.containsKey(myLong)) {
					setNodeImage(2,
							ddo.m_rawBackedUp);
					propagateSelectionsDownward(
							2, ddo.m_rawBackedUp);
				}

				ddo = (DirectoryDateObject) ddo.m_olderVersion;
			}
		}

		// Now update the selection state of the rios
		ddo = firstDDO;
		while (ddo != null) {
			ddo.updateState();
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		}

		// getCumulativeState yields 0 or 1; only a node still at 0 takes the new value and tells
		// its parents with the uninitialised date.
		nodeState = getCumulativeState();

		if ((selectionState != nodeState)
				&& (selectionState == 0)) {
			selectionState = nodeState;
			propagateSelectionsUpward(nodeState, RestoreInfoObject.notInit);
		}
		setNodeImage(selectionState, doingTIR);
	}

	/**
	 * True only for client type 44, or 47 with workload 6, when a fresh lookup reports the
	 * application type tested here; each call makes a server round trip.
	 */
	private boolean isMongoDBRestore() {
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		int clientType = jbpConfig.getTypeOfClient();
		int workloadType = jbpConfig.getTypeOfWorkload();

		if (clientType == 44 || (clientType == 47  && workloadType == 6) ) {  
			BigDataServerData bigDataObj = getBigDataServerData();
			if (bigDataObj != null && "mongodb".equals(bigDataObj.getApplicationType())) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Returns the first entry whose display name matches and whose class fits fileType, or null
	 * when none does or stoArray is null.
	 */
	public RestoreInfoObject findRIO(String name, int fileType) {
		RestoreInfoObject rio = null;
		SelectableTableObject stos[] = stoArray;
		if (stos != null) {
			for (int j = 0; j < stos.length; j++) {
				if (name.equals(stos[j].getDisplayName())) {
					if (((DIRECTORY_OBJECT == fileType) && (stos[j] instanceof RestoreDirectoryObject))
							|| ((DIRECTORY_DATE_OBJECT == fileType) && (stos[j] instanceof DirectoryDateObject))
							|| ((FILE_OBJECT == fileType) && (stos[j] instanceof RestoreFileObject))) {
						rio = (RestoreInfoObject) stos[j];
						break;
					}
				}
			}
		}
		return rio;
	}

	/**
	 * Outside TIR mode only the date object for backupDate is recomputed before the state is set
	 * and the tree is told to repaint.
	 */
	@Override
	protected void setNodeImage(int selState, Long backupDate) {
		boolean doingTIR = ((RestorePanel) argSupplier.getPanel()).isTIR();
		if (!doingTIR)
			updateDDOs(backupDate);
		setSelectionState(selState);
		argSupplier.getTree().notifyNodeChanged(this);
	}

	/**
	 * The node state comes from the caller's date-object chain. For a file caller below the root,
	 * the node's own version for that date takes the same state.
	 */
	protected void setNodeImage(SelectableTableObject caller, Long backupDate) {
		RestoreInfoObject callerRIO = (RestoreInfoObject) caller;
		int state = getCumulativeState(callerRIO.getDDO());
		setNodeImage(state, backupDate);

		// This is for setting all of the versions as necessary (for this date)
		if (caller.isContainer() == false && getParent() != null) {
			RestoreInfoObject rio = (RestoreInfoObject) sto;
			try {
				while (rio != null) {
					if (rio.m_rawBackedUp.equals(backupDate)) {
						rio.setSelectionState(state);
						break;
					}
					rio = rio.m_olderVersion;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Applies state to every entry's version for backupDate and returns true when some entry below
	 * matched. Date objects change only when the node is loaded and holds nothing but its date
	 * object. For client type 49 the first version is used whatever its date.
	 */
	public boolean propagateSelectionsDownward(int state, Long backupDate) {
		boolean foundDDO = false;
		boolean bRetVal = false;
		int nodeState = selectionState;
		if (stoArray != null) {
			for (int i = 0; i < stoArray.length; i++) {
				RestoreInfoObject rio = (RestoreInfoObject) stoArray[i];
				if (rio instanceof DirectoryDateObject) {
					if (loaded && stoArray.length == 1) {
						while (rio != null) {
							if (rio.m_rawBackedUp.equals(backupDate)||isMultiStreamImage()) {
								rio.setSelectionState(state);
								break;
							}
							rio = rio.m_olderVersion;
						}
					}
					foundDDO = true;
				} else {
					while (rio != null) {
						if (rio.m_rawBackedUp.equals(backupDate)||isMultiStreamImage()) {
							rio.setSelectionState(state);
							bRetVal = true;
							break;
						}
						rio = rio.m_olderVersion;
					}

					// For an unloaded child without a matching version the call recurses; if
					// something matched below, the entry adopts the date when it had none, or gets
					// a placeholder version that may become the new head, and is tied to a date
					// object here.
					if (stoArray[i] instanceof RestoreDirectoryObject) {
						if (rio == null) {
							if (loaded == false) {
								boolean matchFound;
								RestoreInfoObject r;
								RestoreDirectoryObject rdo;
								rdo = (RestoreDirectoryObject) stoArray[i];

								matchFound = rdo.m_treeNode
										.propagateSelectionsDownward(state,
												backupDate);
								if (matchFound) {
									bRetVal = true;
									// If the entry has no date yet it takes this one,
									// otherwise a placeholder version is added for it
									r = (RestoreInfoObject) stoArray[i];
									if (r.m_rawBackedUp
											.equals(RestoreInfoObject.notInit)) {
										r.m_rawBackedUp = backupDate;
										r.setSelectionState(state);
										rio = (RestoreInfoObject) stoArray[i];
									} else {
										RestoreDirectoryObject dummyRDO = ((RestoreDirectoryObject) stoArray[i])
												.makePlaceHolder();
										dummyRDO.m_rawBackedUp = backupDate;
										dummyRDO.setSelectionState(state);
										r = (RestoreInfoObject) stoArray[i];
										RestoreInfoObject newFirstRIO = dummyRDO
												.addVersion(r);
										if (newFirstRIO != r) {
											r = newFirstRIO;
											sto = newFirstRIO;
										}
										rio = dummyRDO;
									}
									rdo = (RestoreDirectoryObject) rio;
									if (rdo.m_DDO == null) {
										associateDDO(rdo, backupDate);
										boolean doingTIR = ((RestorePanel) argSupplier
												.getPanel()).isTIR();
										if (doingTIR == false)
											rdo.m_DDO.updateState();
										if (false == foundDDO) {
											i++;
											foundDDO = true;
										}
									}
								}
							}
						} else {
							// A loaded version for the date already exists, so the state is passed
							// straight to the child node.
							RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
							boolean matchFound;
							matchFound = rdo.m_treeNode
									.propagateSelectionsDownward(state,
											backupDate);
						}
					}
				}
			}
			if (inTable && m_selectedFromTree == true)
				argSupplier.getTable().updateImages();
		}

		// A loaded node recomputes its date objects and uses their combined state; otherwise the
		// state comes from its own version chain.
		if (stoArray != null && stoArray.length > 0 && loaded) {
			updateDDOs(backupDate);
			nodeState = getCumulativeState();
		} else {
			nodeState = getCumulativeState((RestoreInfoObject) sto);
		}
		setNodeImage(nodeState, backupDate);
		return bRetVal;
	}

	/**
	 * Selection from the tree ignores dates: the newest version of each entry takes the state,
	 * older directory versions take it too, and date objects change only for a loaded node holding
	 * just its date object, or in TIR mode. Ends by setting this node to exactly the requested
	 * state.
	 */
	public boolean propagateSelectionsDownwardFromTree(int state) {
		boolean foundDDO = false;
		boolean bRetVal = false;
		int nodeState = selectionState;
		boolean doingTIR = ((RestorePanel) argSupplier.getPanel()).isTIR();
		if (stoArray != null) {
			for (int i = 0; i < stoArray.length; i++) {
				RestoreInfoObject rio = (RestoreInfoObject) stoArray[i];
				if (rio instanceof DirectoryDateObject) {
					if (loaded && stoArray.length == 1 || doingTIR) {
						while (rio != null) {
							rio.setSelectionState(state);
							rio = rio.m_olderVersion;
						}
					}
					foundDDO = true;
				} else {
					// We know that the top RIO (the newest one) is the one that
					// we want. That's the one that will have been selected.
					rio.setSelectionState(state);
					rio = rio.m_olderVersion;
					while (rio != null) {
						if (rio instanceof RestoreDirectoryObject) {
							rio.setSelectionState(state);
							bRetVal = true;
						} else
							// It's either "old data" or it's a file.
							rio.setSelectionState(0);

						rio = rio.m_olderVersion;
					}
					// rio is reset to the newest version so that the child node reached through it
					// gets the same state.
					rio = (RestoreInfoObject) stoArray[i];
					if (stoArray[i] instanceof RestoreDirectoryObject) {
						if (rio == null) {
							if (loaded == false) {
								boolean matchFound;
								RestoreInfoObject r;
								RestoreDirectoryObject rdo;
								rdo = (RestoreDirectoryObject) stoArray[i];

								matchFound = rdo.m_treeNode
										.propagateSelectionsDownwardFromTree(state);
								if (matchFound) {
									bRetVal = true;
									// If the entry has no date yet it takes the state,
									// otherwise a placeholder version is added for it
									r = (RestoreInfoObject) stoArray[i];
									if (r.m_rawBackedUp
											.equals(RestoreInfoObject.notInit)) {
										r.setSelectionState(state);
										rio = (RestoreInfoObject) stoArray[i];
									} else {
										RestoreDirectoryObject dummyRDO = ((RestoreDirectoryObject) stoArray[i])
												.makePlaceHolder();
										dummyRDO.setSelectionState(state);
										r = (RestoreInfoObject) stoArray[i];
										RestoreInfoObject newFirstRIO = dummyRDO
												.addVersion(r);
										if (newFirstRIO != r) {
											r = newFirstRIO;
											sto = newFirstRIO;
										}
										rio = dummyRDO;
									}
									rdo = (RestoreDirectoryObject) rio;
									if (rdo.m_DDO == null) {
										associateDDO(rdo, backupDate);
										if (doingTIR == false)
											rdo.m_DDO.updateState();
										if (false == foundDDO) {
											i++;
											foundDDO = true;
										}
									}
									rdo.m_treeNode
											.propagateSelectionsDownwardFromTree(selectionState);
								}
							}
						} else {
							RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
							boolean matchFound;
							matchFound = rdo.m_treeNode
									.propagateSelectionsDownwardFromTree(state);
						}
					}
				}
			}
			if (inTable && m_selectedFromTree == true)
				argSupplier.getTable().updateImages();
		}

		if (stoArray != null && stoArray.length > 0 && loaded) {
			updateDDOsFromTree();
		}
		nodeState = state;
		setSelectionState(nodeState);
		argSupplier.getTree().notifyNodeChanged(this);
		return bRetVal;
	}

	/**
	 * Passes the change to the parent, which recomputes itself and carries on to the root.
	 */
	public void propagateSelectionsUpward(int state, Long backupDate) {
		RestoreTreeNode parent = (RestoreTreeNode) getParent();
		if (parent != null) {
			parent.updateNode(state, backupDate);
		}
	}

	/**
	 * This node's own entry in the parent is updated first so the parent's recomputation sees it.
	 */
	public void propagateSelectionsUpwardFromTree(int state) {
		processSTOFromTree(state);
		RestoreTreeNode parent = (RestoreTreeNode) getParent();
		if (parent != null) {
			parent.updateNodeFromTree(state);
		}
	}

	/**
	 * Does nothing when the state is unchanged. An unloaded node cannot know its children, so any
	 * non-zero request shows as partial (1). Order: down, then own image and date objects, then
	 * up.
	 */
	public void setNodeSelection(int selState, Long backupDate) {
		int state;
		try {
			((RestorePanel) argSupplier.getPanel()).isTIR();
			if (getSelectionState() == selState)
				return;
			setSelectionState(selState);
			// Propagate the selection downward
			propagateSelectionsDownward(selectionState, backupDate);
			if (stoArray != null) {
				state = getCumulativeState();
			} else {
				if (selState == 0)
					state = 0;
				else
					state = 1;

			}
			setNodeImage(state, backupDate);
			updateDDOs(backupDate);
			propagateSelectionsUpward(state, backupDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when the state is unchanged. A non-zero state first runs the tree panel's
	 * check, then the change goes down, the date objects are recomputed and the parent is updated.
	 */
	public void setNodeSelectionFromTree(int selState) {
		try {

			if (getSelectionState() == selState)
				return;
			setSelectionState(selState);
			if (selState != 0) {
				((RestoreTree) argSupplier.getTreePanel())
						.doCheckOnNodeSelection(this);
			}
			propagateSelectionsDownwardFromTree(selState);
			updateDDOsFromTree();
			// This updates the parent
			propagateSelectionsUpwardFromTree(selState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the date objects from the head, gives an undated one backupDate, and recomputes only
	 * the first whose date matches, or the first one at all for client type 49. An uninitialised
	 * backupDate recomputes nothing. A missing or non-date slot 0 leaves the walk empty.
	 */
	public void updateDDOs(Long backupDate) {
		DirectoryDateObject ddo = null;

		try {
			ddo = (DirectoryDateObject) stoArray[0];
			ddo = (DirectoryDateObject) ddo.getFirst();
		} catch (Exception e) {
		}
		while (ddo != null) {

			if (ddo.m_rawBackedUp.equals(RestoreInfoObject.notInit))
				ddo.m_rawBackedUp = backupDate;
			if (!backupDate.equals(RestoreInfoObject.notInit)
					&& (ddo.m_rawBackedUp.equals(backupDate)||isMultiStreamImage())) {
				ddo.updateState();
				break;
			}
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		}
	}

	/**
	 * Recomputes every date object; a missing or non-date slot 0 leaves nothing to do.
	 */
	public void updateDDOsFromTree() {
		DirectoryDateObject ddo = null;

		try {
			ddo = (DirectoryDateObject) stoArray[0];
			ddo = (DirectoryDateObject) ddo.getFirst();
		} catch (Exception e) {
		}
		while (ddo != null) {
			ddo.updateState();
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		}
	}

	/**
	 * Example: selected dates 100 and 300 give a start of 100 and an end of 300; with nothing
	 * selected the start stays Long.MAX_VALUE and the end 0.
	 */
	public void calculateStartAndEndDates() {
		startDate_ = Long.MAX_VALUE;
		endDate_ = 0;
		DirectoryDateObject ddo = null;

		try {
			ddo = (DirectoryDateObject) stoArray[0];
			ddo = (DirectoryDateObject) ddo.getFirst();
		} catch (Exception e) {
		}
		while (ddo != null) {
			if (ddo.m_selectionState != 0) {
				long lValue = ddo.m_rawBackedUp.longValue();

				if (lValue < startDate_) {
					startDate_ = lValue;
				}
				if (lValue > endDate_) {
					endDate_ = lValue;
				}
			}
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		}
	}

	public long getStartDate() {
		return startDate_;
	}

	public long getEndDate() {
		return endDate_;
	}

	/**
	 * This method will associate the given RestoreInfoObject (or
	 * RestoreDirectoryObject) with the passed in backup data. If the object is
	 * selected for that date, then the RIO will be added to the selected files
	 * list and the selection state for the date will be updated accordingly.
	 * This may be called as a result of having selection done from the table
	 * (for a file), or simply by expanding a node. Files may be unselected in
	 * the node expansion mode, but selected files can't be unselected from the
	 * table. In these cases, or cases where an older date was selected for the
	 * node (via the table) we need to find the correct place to associate the
	 * file with the current date.
	 * 
	 * @param rio --
	 *            the RestoreInfoObject to be associated (with DDO or RDO)
	 * @param backupDate --
	 *            the backup date to be associated.
	 */
	public void associateDDO(RestoreInfoObject rio, Long backupDate) {
		DirectoryDateObject ddo;
		DirectoryDateObject firstDDO;

		ddo = (DirectoryDateObject) stoArray[0];
		firstDDO = ddo;
		// Looks for a date object for backupDate in the chain starting at slot 0.
		while (ddo != null && !ddo.m_rawBackedUp.equals(backupDate))
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		if (ddo == null) {
			// need to associate this with the current date. This may actually
			// be
			// the
			// oldest
			// date, so check firstDDO anyhow.
			if (firstDDO != null
					&& firstDDO.m_rawBackedUp.equals(RestoreInfoObject.notInit)) {
				// An undated head takes the date, and each ancestor's entry is given the date too
				// if it had none.
				firstDDO.m_rawBackedUp = backupDate;
				RestoreTreeNode parentNode = (RestoreTreeNode) getParent();
				RestoreInfoObject thisrio = (RestoreInfoObject) sto;
				while (parentNode != null) {
					parentNode.propagateDateChanged(thisrio, backupDate);
					thisrio = (RestoreInfoObject) parentNode.sto;
					parentNode = (RestoreTreeNode) parentNode.getParent();
				}
				ddo = firstDDO;
			} else {
				// Create a DDO for this entry, since it doesn't exist yet and
				// put
				// it on the stack.
				ddo = new DirectoryDateObject(".");
				ddo.m_rawBackedUp = backupDate;
				ddo.setDDOKey(m_collator.getCollationKey(""));
				if (firstDDO == null) {
					addRIOItem((RestoreInfoObject) ddo); // This will create the
					// DDO if it doesn't
					// already exist.
				} else {
					DirectoryDateObject newFirstDDO;
					newFirstDDO = (DirectoryDateObject) ddo.addVersion(firstDDO);
					if (newFirstDDO != firstDDO) {
						// re-index the sto array
						int index = findRIOIndex(
								(RestoreInfoObject[]) stoArray, ".",
								DIRECTORY_DATE_OBJECT);
						stoArray[index] = newFirstDDO;
					}
				}
			}
		}

		// Now the DDO should exist. Find the RIO that matches the date and
		// associate it with the DDO. There may not be a RIO that matches this
		// date, so just stop at the first one!!!
		while (rio != null && rio.m_rawBackedUp.equals(backupDate) == false)
			rio = rio.m_olderVersion;
		if (rio instanceof RestoreDirectoryObject)
			((RestoreDirectoryObject) rio).m_DDO = ddo;
		else if (rio instanceof RestoreFileObject)
			((RestoreFileObject) rio).m_DDO = ddo;
		ddo.addElement(rio);
	}

	/**
	 * This method will aid in handling off-date selections. The DDO that exists
	 * will be for the date shown, but the files will be for an older date. We
	 * need to update how any selections translate from one date to another.
	 * 
	 * @param rio --
	 *            The selected RestoreInfoObject
	 * @param backupDate --
	 *            The backup date to be associated with the selection.
	 */
	public void propagateDateChanged(RestoreInfoObject rio, Long backupDate) {
		// Only an undated entry takes the date, and its date object is set to the same value;
		// m_DDO must already be set.
		if (rio.m_rawBackedUp.equals(RestoreInfoObject.notInit)) {
			rio.m_rawBackedUp = backupDate;
			rio.m_DDO.m_rawBackedUp = backupDate;
		}
	}

	/**
	 * This method collects all of the currently selected files and places them
	 * into the RestoreTreeNode's vector.
	 * 
	 * @param vector --
	 *            the vector to collect the data into.
	 */
	@Override
	public void getSelectedObjects(Vector vector) {
		DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
		// Slot 0 holds the node's own date object, so the count excludes it.
		totalRestoreNodes = stoArray.length - 1;
		if (ddo != null) {
			// If the node is fully selected, send back the node itself
			// instead of every selected item below it.
			if (2 == selectionState && !isMongoDBRestore()) {
				RestoreInfoObject myRIO = ddo;
				RestoreDirectoryObject nodeRIO = RestoreDirectoryObject
						.makeRestoreObject(myRIO);
				nodeRIO.m_fileNumField = "0";
				nodeRIO.m_blkNumField = "0";
				nodeRIO.m_inImageField = "0";
				// Then, clean up a little bit.
				nodeRIO.m_fileName = "";
				RestorePanel restorePanel = (RestorePanel) argSupplier
						.getPanel();
				int backupType = restorePanel.getBackupType();
				boolean vmTypeBackup = (backupType == 8);
				// For backup type 8 the path length is sent as text, so "/vm1" gives "4".
				if(vmTypeBackup){
					nodeRIO.m_pathLength = String.valueOf(nodeRIO.m_path.length());
				}
				if (!isV2Type && !vmTypeBackup && isMultiStreamImage()) {
					nodeRIO.m_startDate = restorePanel.getStartDate().getTime() / 1000;
					nodeRIO.m_endDate = restorePanel.getEndDate().getTime() / 1000;
				}
				vector.addElement(nodeRIO);
			} else {
				DirectoryDateObject firstDDO = (DirectoryDateObject) ddo
						.getFirst();
				// A node that is not fully selected reports per backup date, newest first.
				while (firstDDO != null) {
					getSelectedObjects(vector, firstDDO);
					firstDDO = (DirectoryDateObject) firstDDO.m_olderVersion;
				}
			}
		}
	}
	
	
	/**
	 * Fetches the list of media servers for the date range of the selected
	 * files.
	 */

	public List<String> getMediaServerList(Vector rios){

		// Server type 2 skips the call and returns an empty list. The wait cursor is restored
		// before an error dialog appears and again at the end, and the range spans all selected
		// entries.
		List<String> mediaServerList = new ArrayList<String>();
		if (argSupplier.getJBPConfig().getUIArgumentSupplier()
				.getServerType() != 2) {
			RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
			Cursor defaultCursor = restorePanel.getCursor();
			restorePanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			long firstDate = Long.MAX_VALUE;
			long lastDate = Long.MIN_VALUE;

			// Search across the full date range of the selected images.
			for (int i = 0; i < rios.size(); i++) {
				RestoreInfoObject RIO = (RestoreInfoObject) rios
						.elementAt(i);
				if (firstDate > RIO.m_startDate)
					firstDate = RIO.m_startDate;
				if (lastDate < RIO.m_endDate)
					lastDate = RIO.m_endDate;
			}

			if (null == barDelegate) {
				barDelegate = PortalControl.getServerPortal(
						argSupplier.getJBPConfig().getUIArgumentSupplier())
						.getBARDelegate();
			}
			try {
				mediaServerList = barDelegate.fetchMediaServerList(
						argSupplier.getJBPConfig().getServerName(),
						argSupplier.getJBPConfig().getSourceClient(),
						firstDate, lastDate);
			} catch (PortalException e) {
				// SERVER REPORTED AN ERROR.
				AttentionDialog restoreErrDlg = new AttentionDialog(
						Util.getFrame(((RestorePanel) argSupplier.getPanel())),
						e.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
				restorePanel.setCursor(defaultCursor);
				restoreErrDlg.setVisible(true);
			}
			restorePanel.setCursor(defaultCursor);
		}
	
	return mediaServerList;
	}
	
	public void getSelectedObjects(Vector vector, DirectoryDateObject ddo) {

		if (ddo == null)
			return;
		int ddoState = ddo.getSelectionState();

		if (ddoState == 2) {
			RestoreInfoObject myRIO = ddo;
			RestoreDirectoryObject nodeRIO = RestoreDirectoryObject
					.makeRestoreObject(myRIO);
			nodeRIO.m_fileNumField = "0";
			nodeRIO.m_blkNumField = "0";
			nodeRIO.m_inImageField = "0";
			// Then, clean up a little bit.
			nodeRIO.m_fileName = "";
			vector.addElement(nodeRIO);
		} else if (ddoState == 1) {
			for (RestoreInfoObject rio : ddo.getFDBU()) {

				if (rio instanceof RestoreDirectoryObject) {
					RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
					RestoreInfoObject newestVersion = (RestoreInfoObject) rdo
							.getFirst();

					RestoreTreeNode rtn = (RestoreTreeNode) rio
							.getTreeNode();
					if (rtn.getSelectionState() == 2) {
						// Only the version closest to the date of interest
						// is added.
						boolean addRIO = false;
						RestoreInfoObject newest = (RestoreInfoObject) rio
								.getFirst();
						// A fully selected child directory is added only under the date object
						// whose date equals its newest version, so it appears once across dates.
						addRIO = ddo.m_rawBackedUp.equals(newest.m_rawBackedUp);
						if (addRIO) {
							RestoreDirectoryObject nodeRIO = null;

							// Determine which data is to be used!!
							if (rdo.m_placeHolder) {
								SelectableTableObject array[] = rtn
										.getNodeSTOArray();
								RestoreInfoObject myRIO = (RestoreInfoObject) array[0];
								nodeRIO = RestoreDirectoryObject
										.makeRestoreObject(myRIO);
								nodeRIO.m_fileName = "";
							} else {
								nodeRIO = RestoreDirectoryObject
										.makeRestoreObject(newestVersion);
							}
							nodeRIO.m_fileNumField = "0";
							nodeRIO.m_blkNumField = "0";
							
							JBPConfig jbpConfig = argSupplier
							.getJBPConfig();
							
							int clientType = jbpConfig.getTypeOfClient();
							// Client type 13 entries under the two directory paths tested here
							// keep their in-image field, which checkSelectedNodes reads as "22" or
							// "23"; all others are cleared on release 6.5.4 or later.
							if (is654AndAbove
									&& (clientType != 13
											|| nodeRIO.m_path == null 
												|| (!nodeRIO.m_path.startsWith("/System State/Active Directory/")
													&& !nodeRIO.m_path.startsWith("/ADAM - LDS/")))) {

								nodeRIO.m_inImageField = "0";
							}
							RestorePanel restorePanel = (RestorePanel) argSupplier
									.getPanel();
							// Non-V2 restores use the panel's range; V2 restores use the entry's
							// own range unless the panel asks for the most recent backup.
							if (!isV2Type) {
								// v1-type restore panel
								nodeRIO.m_startDate = restorePanel.getStartDate()
										.getTime() / 1000;
								nodeRIO.m_endDate = restorePanel.getEndDate()
										.getTime() / 1000;
							} else {
								if (!restorePanel.isMostRecent()){
									// v2-type restore panel
								
									nodeRIO.m_startDate = rio.getOldestStartDate(); 
									nodeRIO.m_endDate = rio.getYoungestEndDate();
								}
							}
							((RestoreTreeNode) rio.getTreeNode()).extraSelectionProcessing();
							vector.addElement(nodeRIO);
						}
					} else if (rio.m_selectionState == 2) {
						// We will need to go read the date object to figure out
						// all of the info
						if (rio.m_pathLength == null) {
							if (stoArray == null) {
								continue;
							}
							fillInFromDDO(rio);
						}

						((RestoreTreeNode) rio.getTreeNode()).extraSelectionProcessing();
						vector.addElement(rio);
					} else if (rio.m_selectionState == 1) {
						// Go down and get the selected objects
						RestoreTreeNode node = (RestoreTreeNode) rio
								.getTreeNode();
						DirectoryDateObject nodeDDO = node
								.getDDOFromDate(ddo.m_rawBackedUp);
						node.getSelectedObjects(vector, nodeDDO);
					}
				} else // The object is a file, only report it if selected.
				if (rio.m_selectionState == 2)
					vector.addElement(rio);
			}
		}
	}

	/**
	 * This method collects all of the currently selected dates and places them
	 * into the RestoreTreeNode's vector.
	 * 
	 * @param vector --
	 *            the vector to collect the data into.
	 */
	public void getSelectedDates(Vector vector) {
		// Gathers distinct selected backup dates over every date object of this node.
		DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
		if (ddo != null)
		{
			DirectoryDateObject firstDDO = (DirectoryDateObject) ddo
					.getFirst();
			while (firstDDO != null) {
				getSelectedDates(vector, firstDDO);
				firstDDO = (DirectoryDateObject) firstDDO.m_olderVersion;
			}
		}
	}

	/**
	 * This method collects all of the currently selected dates and places them
	 * into the RestoreTreeNode's vector.
	 * 
	 * @param vector --
	 *            the vector to collect the data into.
	 * @param ddo --
	 *            The directory date object to query for the selected files.
	 */
	public void getSelectedDates(Vector vector, DirectoryDateObject ddo) {
		int ddoState = ddo.getSelectionState();
		int debugLevel = argSupplier.getJBPConfig().getDebugLevel();
		// Bit 2 of the debug level turns on the trace: level 3 prints it and level 1 does not.
		if ((debugLevel & 2) == 2) {
			System.out.println(nodeName + ".getSelectedDates() for ddo of date: "
					+ new java.util.Date(ddo.m_rawBackedUp.longValue() * 1000)
					+ "and a selection state of " + ddoState
					+ " starting with " + vector.size() + " in the vector");
		}
		// A fully selected date object adds its own date; a partial one adds the date of every
		// selected entry, each date at most once.
		if (ddoState == 2) {
			if (vector.contains(ddo.m_rawBackedUp) == false)
				vector.addElement(ddo.m_rawBackedUp);
		} else if (ddoState == 1) {
			for (RestoreInfoObject rio : ddo.getFDBU()) {
				if (rio.m_selectionState != 0) {
					if (vector.contains(rio.m_rawBackedUp) == false)
						vector.addElement(rio.m_rawBackedUp);
				}
			}
		}
	}

	/**
	 * Copies the listing fields from this node's date object with the entry's date; without a
	 * match the entry is left unchanged.
	 */
	private void fillInFromDDO(RestoreInfoObject rio) {
		DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
		while (ddo != null) {
			if (ddo.m_rawBackedUp.equals(rio.m_rawBackedUp)) {
				rio.m_lengthField = ddo.m_lengthField;
				rio.m_gbMaskField = ddo.m_gbMaskField;
				rio.m_rawPartField = ddo.m_rawPartField;
				rio.m_gbShiftField = ddo.m_gbShiftField;
				rio.m_fileSize = ddo.m_fileSize;
				rio.m_fileNumField = ddo.m_fileNumField;
				rio.m_blkNumField = ddo.m_blkNumField;
				rio.m_devNumField = ddo.m_devNumField;
				rio.m_inImageField = ddo.m_inImageField;
				rio.m_pathLength = ddo.m_pathLength;
				rio.m_rawModified = ddo.m_rawModified;
				rio.m_startDate = ddo.m_startDate;
				rio.m_endDate = ddo.m_endDate;
				return;
			}
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		}
	}

	/**
	 * Returns null when no date object has that date; callers catch the failure that follows.
	 */
	public DirectoryDateObject getDDOFromDate(Long backupDate) {
		DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];

		while (ddo != null && !ddo.m_rawBackedUp.equals(backupDate))
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		return ddo;
	}

	/**
	 * Does nothing here; getSelectedObjects calls it on the child node of each directory entry it
	 * reports.
	 */
	public void extraSelectionProcessing() {

	}

	/**
	 * Yields 0 when no date object is selected and 1 otherwise, including when all are fully
	 * selected. Example: states 2 and 2 give 1, 0 and 0 give 0, and 0 then 1 stops early at 1.
	 */
	@Override
	public int getCumulativeState() {
		int state = 0;
		DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
		if (ddo != null) {
			DirectoryDateObject firstDDO = (DirectoryDateObject) ddo
					.getFirst();
			boolean noneSelected = true;
			boolean allSelected = true;
			while (firstDDO != null) {
				if (2 == firstDDO.m_selectionState)
					noneSelected = false;
				else if (0 == firstDDO.m_selectionState)
					allSelected = false;
				else {
					allSelected = false;
					noneSelected = false;
				}
				if (allSelected == false && noneSelected == false)
					break;
				firstDDO = (DirectoryDateObject) firstDDO.m_olderVersion;
			}
			if (noneSelected == true)
				return 0;
			else
				return 1;
		}
		return state;
	}

	/**
	 * Same rule as the method above, starting from the head of the given chain instead of slot 0.
	 */
	public int getCumulativeState(DirectoryDateObject ddo) {
		int state = 0;
		if (ddo != null) {
			DirectoryDateObject firstDDO = (DirectoryDateObject) ddo
					.getFirst();
			boolean noneSelected = true;
			boolean allSelected = true;
			while (firstDDO != null) {
				if (2 == firstDDO.m_selectionState)
					noneSelected = false;
				else if (0 == firstDDO.m_selectionState)
					allSelected = false;
				else {
					allSelected = false;
					noneSelected = false;
				}
				if (allSelected == false && noneSelected == false)
					break;
				firstDDO = (DirectoryDateObject) firstDDO.m_olderVersion;
			}
			if (noneSelected == true)
				return 0;
			else
				return 1;
		}
		return state;
	}

	/**
	 * Same 0 or 1 rule, walking the version chain from the given entry instead of date objects.
	 */
	public int getCumulativeState(RestoreInfoObject rio) {
		int state = 0;
		boolean allSelected = true;
		boolean noneSelected = true;

		while (rio != null) {
			if (0 == rio.m_selectionState)
				allSelected = false;
			else if (2 == rio.m_selectionState)
				noneSelected = false;
			else {
				allSelected = false;
				noneSelected = false;
			}
			if (allSelected == false && noneSelected == false)
				break;
			rio = rio.m_olderVersion;
		}

		if (noneSelected == true)
			state = 0;
		else
			state = 1;
		return state;
	}

	/**
	 * Toggles: a fully selected node is cleared and any other state becomes fully selected.
	 */
	@Override
	public void selectNodeFromTree() {
		int newState = 2;
		if (getSelectionState() == 2)
			newState = 0;
		selectNodeFromTree(newState);
	}

	/**
	 * An unloaded node is loaded first; the requested state is not passed on, and the loader
	 * applies its own toggle when it finishes.
	 */
	@Override
	public void selectNodeFromTree(int newState) {
		if (!loaded) {
			loadNode(false);
		} else {
			m_selectedFromTree = true;
			setNodeSelectionFromTree(newState);
			m_selectedFromTree = false;
		}
	}

	/**
	 * Outside TIR mode every date object is recomputed, in TIR mode only the one for backupDate. A
	 * missing version for the date gets a placeholder in the parent's array, then each version
	 * takes the state of this node's date object for its date, and the call repeats on the parent
	 * up to the root.
	 */
	public void updateNode(int state, Long backupDate) {
		// For each SelectableTableObject, update the selection state
		boolean doingTIR = ((RestorePanel) argSupplier.getPanel()).isTIR();
		if (!doingTIR)
			updateDDOsForAllDates();
		else
			updateDDOs(backupDate);
		try {
			int cumulativeState = getCumulativeState();
			if ((loaded == false)
					&& (cumulativeState == 2))
				cumulativeState = 1;
			setNodeImage(cumulativeState, backupDate);
			RestoreTreeNode parent = (RestoreTreeNode) getParent();
			if (parent != null) {
				RestoreInfoObject rio = (RestoreInfoObject) sto;
				RestoreInfoObject firstRIO = rio;
				if (rio.m_rawBackedUp.equals(RestoreInfoObject.notInit))
					rio.m_rawBackedUp = backupDate;
				while (rio != null && !rio.m_rawBackedUp.equals(backupDate))
					rio = rio.m_olderVersion;

				int index = 0;
				if (rio == null
						&& !backupDate.equals(RestoreInfoObject.notInit)) {
					RestoreDirectoryObject rdo;
					rio = ((RestoreDirectoryObject) firstRIO).makePlaceHolder();
					rio.m_rawBackedUp = backupDate;
					RestoreInfoObject newFirstRIO = rio.addVersion(firstRIO);
					if (newFirstRIO != firstRIO) {
						RestoreInfoObject[] parentArray = (RestoreInfoObject[]) parent
								.getNodeSTOArray();
						index = findRIOIndex(parentArray, nodeName,
								DIRECTORY_OBJECT);
						parentArray[index] = newFirstRIO;
						sto = newFirstRIO;
					}
					rdo = (RestoreDirectoryObject) rio;
					if (rdo.m_DDO == null)
						parent.associateDDO(rdo, backupDate);
				}

				rio = (RestoreInfoObject) sto;
				while (rio != null) {
					if (rio.m_rawBackedUp.equals(backupDate)) {
						try {
							rio.setSelectionState(getDDOFromDate(backupDate)
									.getSelectionState());

						} catch (Exception e) {
							// When no date object exists for backupDate the passed state is used
							// instead.
							rio.setSelectionState(state);
						}

					} else {
						// If we have a DDO for this date, then update our
						// selection
						// state appropriately...
						try {
							rio.setSelectionState(getDDOFromDate(
									rio.m_rawBackedUp).getSelectionState());
						} catch (Exception e) {
						}
					}
					rio = rio.m_olderVersion;
				}
				parent.updateNode(state, backupDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (inTable && m_selectedFromTree == true)
			argSupplier.getTable().updateImages();
	}

	/**
	 * Sets every version of this node's entry to the same state.
	 */
	public void updateSTOFromTree(int state) {
		if (sto != null) {
			RestoreInfoObject rio = (RestoreInfoObject) sto;
			while (rio != null) {
				rio.setSelectionState(state);
				rio = rio.m_olderVersion;
			}
		}
	}

	/**
	 * Recomputes all date objects, shows the combined state, updates this node's entry in the
	 * parent and passes the combined state, not the original one, up to the parent.
	 */
	public void updateNodeFromTree(int state) {
		updateDDOsForAllDates();
		try {
			int cumulativeState = getCumulativeState();
			if ((loaded == false)
					&& (cumulativeState == 2))
				cumulativeState = 1;
			setNodeImageFromTree(cumulativeState);
			processSTOFromTree(cumulativeState);
			RestoreTreeNode parent = (RestoreTreeNode) getParent();
			if (parent != null) {
				parent.updateNodeFromTree(cumulativeState);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (inTable && m_selectedFromTree == true)
			argSupplier.getTable().updateImages();
	}

	/**
	 * This method is called when an ancestor node has a selection action
	 * applied to it. For each backup date of this node, the matching version
	 * of this node's entry in the parent is associated with the parent's DDO
	 * and given the new selection state.
	 * 
	 * @param state --
	 *            The new selection state.
	 */
	protected void processSTOFromTree(int state) {
		DirectoryDateObject ddo;
		Long backupDate;
		RestoreDirectoryObject rdo;
		int index;
		RestoreTreeNode parent = (RestoreTreeNode) getParent();
		if ((parent != null) && (stoArray != null)) {
			ddo = (DirectoryDateObject) stoArray[0];
			while (ddo != null) {
				backupDate = ddo.m_rawBackedUp;
				RestoreInfoObject rio = (RestoreInfoObject) sto;
				RestoreInfoObject firstRIO = rio;
				// An undated head adopts the date before the search for a matching version.
				if (rio.m_rawBackedUp.equals(RestoreInfoObject.notInit))
					rio.m_rawBackedUp = backupDate;
				while (rio != null && !rio.m_rawBackedUp.equals(backupDate))
					rio = rio.m_olderVersion;

				index = 0;
				if (rio == null
						&& !backupDate.equals(RestoreInfoObject.notInit)) {
					RestoreInfoObject newFirstRIO;
					rio = ((RestoreDirectoryObject) firstRIO).makePlaceHolder();
					rio.m_rawBackedUp = backupDate;
					newFirstRIO = rio.addVersion(firstRIO);
					if (newFirstRIO != firstRIO) {
						RestoreInfoObject[] parentArray = (RestoreInfoObject[]) parent
								.getNodeSTOArray();
						index = findRIOIndex(parentArray, nodeName,
								DIRECTORY_OBJECT);
						parentArray[index] = newFirstRIO;
						sto = newFirstRIO;
					}
					rdo = (RestoreDirectoryObject) rio;
					if (rdo.m_DDO == null)
						parent.associateDDO(rdo, backupDate);
				}

				// The head entry is linked with the parent's date object for this date;
				// associateDDO walks to the matching version itself.
				rdo = (RestoreDirectoryObject) sto;
				parent.associateDDO(rdo, backupDate);

				// Versions newer than the date take the state of this node's date object for their
				// own date; the matching one takes the new state and ends the walk.
				while (rio != null) {
					if (rio.m_rawBackedUp.equals(backupDate)) {
						rio.setSelectionState(state);
						break;
					}

					// If we have a DDO for this date, then update our
					// selection
					// state appropriately...
					try {
						rio.setSelectionState(getDDOFromDate(rio.m_rawBackedUp)
								.getSelectionState());
					} catch (Exception e) {
						e.printStackTrace();
					}

					rio = rio.m_olderVersion;
				}
				ddo = (DirectoryDateObject) ddo.m_olderVersion;
			}
		}
	}

	/**
	 * Like processSTOFromTree, but only versions dated backupDate change, and a full selection is
	 * recorded as partial (1) in the parent.
	 */
	protected void processSTO(int state, Long backupDate) {
		DirectoryDateObject ddo;
		RestoreDirectoryObject rdo;
		int index;
		int thisState = state;

		if (thisState == 2)
			thisState = 1;
		RestoreTreeNode parent = (RestoreTreeNode) getParent();
		if ((parent != null)) {
			ddo = (DirectoryDateObject) stoArray[0];
			while (ddo != null) {
				RestoreInfoObject rio = (RestoreInfoObject) sto;
				RestoreInfoObject firstRIO = rio;
				if (rio.m_rawBackedUp.equals(RestoreInfoObject.notInit))
					rio.m_rawBackedUp = backupDate;
				while (rio != null && !rio.m_rawBackedUp.equals(backupDate))
					rio = rio.m_olderVersion;

				index = 0;
				if (rio == null
						&& !backupDate.equals(RestoreInfoObject.notInit)) {
					RestoreInfoObject newFirstRIO;
					rio = ((RestoreDirectoryObject) firstRIO).makePlaceHolder();
					rio.m_rawBackedUp = backupDate;

					newFirstRIO = rio.addVersion(firstRIO);
					if (newFirstRIO != firstRIO) {
						RestoreInfoObject[] parentArray = (RestoreInfoObject[]) parent
								.getNodeSTOArray();
						index = findRIOIndex(parentArray, nodeName,
								DIRECTORY_OBJECT);
						parentArray[index] = newFirstRIO;
						sto = newFirstRIO;
					}
					rdo = (RestoreDirectoryObject) rio;
					if (rdo.m_DDO == null)
						parent.associateDDO(rdo, backupDate);
				}

				rdo = (RestoreDirectoryObject) sto;
				parent.associateDDO(rdo, backupDate);

				while (rio != null) {
					if (rio.m_rawBackedUp.equals(backupDate)) {
						rio.setSelectionState(thisState);
					}
					rio = rio.m_olderVersion;
				}
				ddo = (DirectoryDateObject) ddo.m_olderVersion;
			}
		}
	}

	/**
	 * Returns 0 after recomputing every date object, or -1 when slot 0 is missing or not a date
	 * object.
	 */
	public int updateDDOsForAllDates() {

		try {
			DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
			while (ddo != null) {
				ddo.updateState();
				ddo = (DirectoryDateObject) ddo.m_olderVersion;
			}
			return 0;
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * The first call creates the array holding only the "." date object. The entry is then linked
	 * with its date object and inserted in key order: with keys a, c and e, a new d lands at index
	 * 2.
	 */
	public void addRIOItem(RestoreInfoObject rio) {
		RestoreInfoObject[] newRIO;
		int currentIndex = 0;

		if (stoArray == null) {
			// Create the first element, a DDO for the node itself.
			DirectoryDateObject ddo = new DirectoryDateObject(".");
			ddo.setDDOKey(m_collator.getCollationKey(""));
			RestoreInfoObject rioArray[] = new RestoreInfoObject[1];
			rioArray[0] = ddo;
			setNodeSTOArray(rioArray);
		}
		// If necessary, create the DDO for this rio, then insert the rio
		// into the array in key order.
		associateDDO(rio, rio.m_rawBackedUp);
		newRIO = new RestoreInfoObject[stoArray.length + 1];

		for (int i = 0; i < stoArray.length; i++) {
			if (rio.getKey().compareTo(((RestoreInfoObject) stoArray[i]).getKey()) > 0) {
				newRIO[i] = (RestoreInfoObject) stoArray[i];
				currentIndex++;
			} else {
				break;
			}
		}
		newRIO[currentIndex] = rio;
		for (int i = currentIndex; i < stoArray.length; i++) {
			newRIO[i + 1] = (RestoreInfoObject) stoArray[i];
		}
		stoArray = newRIO;
		return;
	}

	/**
	 * Returns the index of the first entry whose file name matches and whose class fits fileType,
	 * or -1 when none does or the array is null.
	 */
	public int findRIOIndex(RestoreInfoObject rio[], String name,
			int fileType) // 0=dir, 1=dir date, 2=file
	{
		int rioIndex = -1;

		if (rio == null) {
			return rioIndex;
		}

		for (int j = 0; j < rio.length; j++) {
			if (name.equals(rio[j].getFileName())) {
				if (((DIRECTORY_OBJECT == fileType) && (rio[j] instanceof RestoreDirectoryObject))
						|| ((DIRECTORY_DATE_OBJECT == fileType) && (rio[j] instanceof DirectoryDateObject))
						|| ((FILE_OBJECT == fileType) && (rio[j] instanceof RestoreFileObject))) {
					rioIndex = j;
					break;
				}
			}
		}

		return rioIndex;
	}

	/**
	 * Prints each entry's versions with their dates and states, then recurses into each
	 * directory's node.
	 */
	public void walkTheNode() {
		int i;
		RestoreInfoObject rio;

		System.out.println("walkTheNode for " + getText() + " "
				+ selectionState);
		if ((loaded == false) && (stoArray == null)) {
			System.out.println("Can't recurse for " + getText()
					+ ", not loaded");
		} else {
			for (i = 0; i < stoArray.length; i++) {
				rio = (RestoreInfoObject) stoArray[i];
				while (rio != null) {
					System.out.println(rio.m_fileName + "\t"
							+ rio.m_rawBackedUp + "\t" + rio.m_selectionState);
					rio = rio.m_olderVersion;
				}

				rio = (RestoreInfoObject) stoArray[i];
				if (rio instanceof RestoreDirectoryObject) {
					((RestoreTreeNode) rio.getTreeNode()).walkTheNode();
				}
			}
		}
	}

	/**
	 * Adds each distinct fully selected date from every version in this node and all directory
	 * nodes below it.
	 */
	public void walkTheNodeToFindPreviewRange(Vector previewVector) {
		int i;
		RestoreInfoObject rio;

		if (loaded || (stoArray != null)) {
			for (i = 0; i < stoArray.length; i++) {
				rio = (RestoreInfoObject) stoArray[i];
				while (rio != null) {
					if ((rio.m_selectionState == 2)
							&& (previewVector.contains(rio.m_rawBackedUp) == false)) {
						previewVector.add(rio.m_rawBackedUp);
						System.out.println("Added to Preview Vector "
								+ rio.m_rawBackedUp);
					}
					rio = rio.m_olderVersion;
				}

				rio = (RestoreInfoObject) stoArray[i];
				if (rio instanceof RestoreDirectoryObject) {
					((RestoreTreeNode) rio.getTreeNode())
							.walkTheNodeToFindPreviewRange(previewVector);
				}
			}
		}
	}

	/**
	 * Preloads the listing so the next loadData returns it without a server call.
	 */
	public void setSRP(ServerRequestPacket srp) {
		filesSRP = srp;
	}

	/**
	 * Same as the two-argument form with TIR off, so every date object is recomputed.
	 */
	@Override
	protected void setNodeImage(int selState) {
		setNodeImage(selState, false);
		return;
	}

	/**
	 * Each version takes the state of its date object, except that a fully selected version keeps
	 * 2 when its date object is only partial. Without stoArray nothing happens, not even the state
	 * change.
	 */
	protected void setNodeImage(int selState, boolean doingTIR) {
		if (stoArray != null) {
			// For each SelectableTableObject, update the selection state
			if (!doingTIR)
				updateDDOsForAllDates();
			int ddoState;
			RestoreInfoObject rio;
			setSelectionState(selState);
			rio = (RestoreInfoObject) sto;

			// Propagate up through the entire stack
			while (rio != null) {
				ddoState = rio.getDDOState();
				if (ddoState == 1
						&& rio.getSelectionState() == 2) {
					// do nothing...
				} else {
					rio.setSelectionState(ddoState);
				}
				rio = rio.m_olderVersion;
			}
			// Finally, notify the tree that the node's selection state has
			// been updated.
			argSupplier.getTree().notifyNodeChanged(this);
		}

	}

	/**
	 * Sets the state and repaints only when stoArray exists; versions and date objects are left
	 * alone.
	 */
	protected void setNodeImageFromTree(int selState) {
		if (stoArray != null) {
			setSelectionState(selState);
			// Notify the tree that the node's selection state has been
			// updated.
			argSupplier.getTree().notifyNodeChanged(this);
		}
	}

	/**
	 * @return Returns the isV2Type.
	 */
	public boolean isV2Type() {
		return isV2Type;
	}

	/**
	 * @param isV2Type
	 *            The isV2Type to set.
	 */
	public void setV2Type(boolean isV2Type) {
		this.isV2Type = isV2Type;
	}

	/**
	 * True only for client type 49; such images ignore backup dates when matching versions and use
	 * the panel's whole range.
	 */
	public boolean isMultiStreamImage() {
		return isNASClient();
	}
	
	private boolean isNASClient() {
		return (argSupplier.getJBPConfig()
				.getTypeOfClient() == 49);
	}

}
