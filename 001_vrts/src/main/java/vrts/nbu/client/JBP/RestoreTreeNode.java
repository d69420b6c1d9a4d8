/*
 * Loads one directory of a restore browse tree from the server and starts restore jobs for what is
 * selected. loadNode's worker fetches the listing through loadData, turns it into
 * RestoreInfoObject version chains with createNodeSTOArray and merges them into child nodes in
 * loadTreeFromRFO. stoArray[0] heads a DirectoryDateObject chain that groups contents by backup
 * date; the propagate and update methods keep version, date-object and node states in step up and
 * down the tree. doRestore picks a dialog or wizard by client and backup type and sends file and
 * rename lists through a lazily created BARDelegate.
 */
package vrts.nbu.client.JBP;

import java.awt.Cursor;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeNode;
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
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.SharepointRestoreFileInfo;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizardInfo;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizard;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;

/**
 * Each node keeps two views of the data: sto, its own entry in the parent's stoArray and the head
 * of that entry's version chain, and stoArray, the entries listed inside it, whose first element
 * is treated as a DirectoryDateObject chain with one object per backup date. Selection state lives
 * in three places, each version, each date object and the node itself, and the propagate, update
 * and setNodeImage methods below keep them consistent.
 */
public class RestoreTreeNode extends BRTreeNode implements RestoreActions
{
    /**
     * Shared collator that builds the collation key given to each placeholder DirectoryDateObject
     * created by associateDDO and addRIOItem, so those objects can be ordered with compareTo
     * against the other entries' keys.
     */
    private static final Collator m_collator = Collator.getInstance();
    public int selectionCount;
    /**
     * Type codes for findRIO and findRIOIndex: a name match only counts when the entry is also a
     * RestoreDirectoryObject (0), DirectoryDateObject (1) or RestoreFileObject (2); any other code
     * never matches.
     */
    private static final int DIRECTORY_OBJECT = 0;
    private static final int DIRECTORY_DATE_OBJECT = 1;
    private static final int FILE_OBJECT = 2;
    /**
     * Chooses the second restore path in doRestore (BprestoreV2SharepointParams instead of
     * BprestoreCommandParams) and changes how getSelectedObjects fills start and end dates; it is
     * set only through setV2Type.
     */
    private boolean isV2Type;

    /**
     * Turns the raw listing strings from the server into RestoreInfoObjects in createNodeSTOArray;
     * each node has its own factory.
     */
    private RFOFactory m_RFOFactory = new RFOFactory();
	/**
	 * Cache for the listing request: loadData contacts the server only while this is null,
	 * LoadWorker.finished clears it after every load so the next load fetches again, and setSRP
	 * lets a caller hand in a packet that loadData then returns without a request.
	 */
	protected ServerRequestPacket filesSRP = null;

	/**
	 * Source of the shared configuration, panel, tree, tree panel and table; every child node
	 * created here receives the same supplier, so the whole tree works against the same objects.
	 */
	protected RestoreTreeNodeArgSupplier argSupplier;
    protected int selState;
    protected Long backupDate;

    /**
     * Separator used for every path built here, whatever the client platform; directory entries in
     * restore lists get it appended so they are sent as directories.
     */
    protected static final String m_fileSeparator = "/";
    /**
     * Listing depth passed to getRestoreListCommandParams by loadData.
     */
    protected int m_depth = 1;

    /**
     * Range of selected backup dates filled by calculateStartAndEndDates; the start begins at
     * Long.MAX_VALUE and the end at 0 so the first selected date replaces both, and with nothing
     * selected they keep these values.
     */
    protected long startDate_ = Long.MAX_VALUE;
    protected long endDate_ = 0;

    /**
     * Rename-list entries take the form changeString + from + toString + to, so an alternate path
     * from /a to /b becomes "change /a to /b".
     */
    private static final String changeString = "change ";
    private static final String toString = " to ";
    /**
     * Used by fireVMWareRestore to complete a bare drive spec ending in a colon with a backslash,
     * so C: becomes C:\ before conversion; WINPATHSEP and the forward separator also mark the root
     * entries that findNodeFiles skips.
     */
    private static final String COLON = ":";
    private static final String WINPATHSEP = "\\";
    
    /**
     * Keys written into the rename list by fireEVAgentRestore as KEY=VALUE entries; the three
     * DATABASE_ values are the possible values of the recovery-state key.
     */
    public static final String ENTERPRISE_VAULT_SQL_RECOVERY_STATE = "ENTERPRISE_VAULT SQL_RECOVERY_STATE";
    public static final String DATABASE_RECOVERED = "DATABASE_RECOVERED";
    public static final String DATABASE_NOT_RECOVERED  = "DATABASE_NOT_RECOVERED";
    public static final String DATABASE_STANDBY = "DATABASE_STANDBY";
    public static final String ENTERPRISE_VAULT_SQL_CONSISTENCY_CHECK = "ENTERPRISE_VAULT SQL_CONSISTENCY_CHECK";
    public static final String ENTERPRISE_VAULT_PIT_RECOVERY_SELECTED = "ENTERPRISE_VAULT PIT_RECOVERY_SELECTED";
    public static final String ENTERPRISE_VAULT_PIT_RECOVERY_TIMESTAMP = "ENTERPRISE_VAULT PIT_RECOVERY_TIMESTAMP";
    public static final String ENTERPRISE_VAULT_ALT_RESTORE_SELECTED = "ENTERPRISE_VAULT ALT_RESTORE_SELECTED";
    public static final String ENTERPRISE_VAULT_ALT_RESTORE_DBNAME = "ENTERPRISE_VAULT ALT_RESTORE_DBNAME";
    public static final String ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE = "ENTERPRISE_VAULT SQL_TAKE_DB_OFFLINE";
    /**
     * Values for the consistency-check key, chosen by getEVSQLConistencyCheckOption from the
     * panel's selected index.
     */
    public static final String SQL_CONSISTENCY_CHECK_FULL = "FULL";
    public static final String SQL_CONSISTENCY_CHECK_FULL_EXCLUDE_INDEX = "FULL_EXCLUDE_INDEX";
    public static final String SQL_CONSISTENCY_CHECK_PHYSICAL_CHECK = "PHYSICAL_CHECK";
    public static final String SQL_CONSISTENCY_CHECK_NONE  = "NONE";

    /**
     * Set by handleFullHyperVRestore once it knows whether the selected image is of that kind;
     * doRestore only ends on that branch when this is true and otherwise falls through to the
     * later branches.
     */
    private boolean isHyperV = false;
    /**
     * Filled by checkSelectedNodes for client type 13; doRestore clears both before each check
     * because checkSelectedNodes can only set them to true.
     */
    private boolean granularAdOrLdsNodeSelected = false;
    private boolean nonGranularNodeSelected = false;
    /**
     * Result of the client release check made in the constructor; it gates the
     * handleFullHyperVRestore and granular-selection branches of doRestore, the dedicated
     * directory nodes in loadTreeFromRFO and the reset of m_inImageField in getSelectedObjects,
     * and is passed to the listing factory.
     */
    private boolean is654AndAbove = false;
    
    
    // shared delegate, created on first use
    private BARDelegate barDelegate = null;

    /**
     * Passes all args to the super ctor and keeps the arg supplier.
     */
    public RestoreTreeNode(String nodeName, int nodeType, RestoreTreeNodeArgSupplier argSupplier)
    {
        // The supplier is also stored below so every restore and load step can reach the
        // JBPConfig, the RestorePanel and the tree through it.
        super(nodeName, nodeType, argSupplier);

        this.argSupplier = argSupplier;

        // Checked once per node; every child built by createChildNode or createChildrenFromPath
        // runs its own check.
        is654AndAbove = HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4"); 
        
    }

    /**
     * Invoked by restoreTree to kick off the restore operation.
     */
    @Override
    public String doRestore(Vector rios)
    {
        // Returns LAB_RESTORE in lower case when a restore job was started and null otherwise,
        // including when the user cancels or the server call fails. The first loop only gathers
        // flags; the branches are then tried in a fixed order (client type 39, the backup type 8
        // with client type 41 check, backup type 10, client type 13 granular selection, backup
        // type 8) and the general RestoreDialog handles whatever none of them claims.
        String returnString = null;
        JBPConfig jbpConfig = argSupplier.getJBPConfig();

        int clientType =jbpConfig.getTypeOfClient();
		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
		int backupType = restorePanel.getBackupType();
		boolean isDataFormatImages = false;
		boolean isForceRollbackAllowed = false;
        int ndmpDataFormatSelection = 0;
        boolean isRDSnapshot = false;
        int ostFimSelection = 0;
		// Counts how many selections carry LB_NDMP_OST_FIM and LB_NDMP in m_ImageProperty; entries
		// without an image property are neither counted nor checked for snapshots.
		for (int i = 0; i < rios.size(); i++)
		{
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			if (RIO.m_ImageProperty != null)
			{
				if (RIO.m_ImageProperty.contains(LB_NDMP_OST_FIM)) 
				{
					++ostFimSelection;
				}
				if (RIO.m_ImageProperty.contains(LB_NDMP)) 
				{
					++ndmpDataFormatSelection;
				}
                // isRDSnapshot becomes true at the first backup type 8 selection whose data format
                // contains LB_Snapshot and is only passed on to handleFullVMRestore.
                if( (!isRDSnapshot) && (backupType == 8) && (RIO.m_DataFormat.contains(LB_Snapshot)) )
                {
                    isRDSnapshot = true;
                }
			}
		}
		// Any LB_NDMP selection forces the overwrite option on and locks it in the general dialog
		// further down.
		if (ndmpDataFormatSelection != 0)
		{
			isDataFormatImages = true;
		}
		if (ostFimSelection != 0)
		{
			// Forced rollback is allowed only when every selection carries LB_NDMP_OST_FIM and the
			// panel is in rollback mode: three of three such selections enable the checkbox, two
			// of three leave it disabled.
			if (ostFimSelection == rios.size() && ((RestorePanel) argSupplier.getPanel()).isRollback())
			{
				isForceRollbackAllowed = true;
			}
		}

		boolean executionStatus = false;
        
		// restore of an EV database
		if (clientType == 39) {
			
			executionStatus = handleEVAgentVRestore(rios);
			if (executionStatus == true) {
				returnString = LAB_RESTORE.toLowerCase();
			}
			return returnString;
		}

		executionStatus = false;
		// For backup type 8 and client type 41 on newer clients the handleFullHyperVRestore path
		// is tried first, fed with every file object below this node and its siblings rather than
		// with rios. It sets isHyperV, so doRestore returns here only when the image turned out to
		// be of that kind; otherwise control continues and the backup type 8 branch below handles
		// the selection.
		if (is654AndAbove && (backupType == 8) && 
			 (clientType == 41)) {

			executionStatus = handleFullHyperVRestore(getNodeFilePaths());

			if(isHyperV) {
				if (executionStatus == true)
					returnString = LAB_RESTORE.toLowerCase();

				return returnString;
			}
		}
        
        // Backup type 10 always ends here; the wait cursor set below is switched off inside
        // handleSelectVMRestore on its wizard paths.
        if (backupType == 10 )
        {
            // set wait cursor
            argSupplier.getPanel().setWaitCursor(true);
            boolean isSelectVM = handleSelectVMRestore(rios);
            if (isSelectVM)
                returnString = LAB_RESTORE.toLowerCase();

            return returnString;
        }
        
        if (is654AndAbove) {
            
        	// For client type 13, a selection mixing granular and other entries stops here with
        	// null after checkSelectedNodes has shown its error; an all-granular selection goes to
        	// the separate dialog, and an all-other selection falls through to the general path.
        	if (clientType == 13) {

        		granularAdOrLdsNodeSelected = false;
        		nonGranularNodeSelected = false;
        		checkSelectedNodes(rios, clientType);
        		
        		if (granularAdOrLdsNodeSelected && nonGranularNodeSelected)
        			return returnString;

        		if (granularAdOrLdsNodeSelected==true) {

        			executionStatus = handleActiveDirectoryRestore(rios);

        			if (executionStatus == true)
        				returnString = LAB_RESTORE.toLowerCase();

        			return returnString;
        		}
        	}
        }
        
        
        // All remaining backup type 8 selections end here; handleFullVMRestore switches the wait
        // cursor off before it returns.
        if (backupType == 8)
        {
            // set wait cursor
            argSupplier.getPanel().setWaitCursor(true);
            
            boolean isFullVM = handleFullVMRestore(rios, isRDSnapshot);
            if (isFullVM)
                returnString = LAB_RESTORE.toLowerCase();

            return returnString;
        }

        // The general dialog is built with the VM flag off; handleFullVMRestore builds the same
        // dialog with it on.
        boolean vmWareBackup = false;

        // getMediaServerList contacts the server here, before the dialog is shown, for the date
        // range covered by rios.
        RestoreDialog restoreDialog = new RestoreDialog(Util.getFrame((RestorePanel) argSupplier
                        .getPanel()),
                true,
                jbpConfig.getPC(),
                ((RestorePanel) argSupplier.getPanel()).isRollback(),
                argSupplier,
                isV2Type,
                vmWareBackup,
                jbpConfig.getUIArgumentSupplier().getSubject(),
                jbpConfig.getUIArgumentSupplier().getServerName(),
                rios,
                getMediaServerList( rios ));
		// The client and backup type and the config are set before the general panel is filled
		// from rios below.
		restoreDialog.setClientAndBackupType(jbpConfig, backupType);
        restoreDialog.setConfig(jbpConfig);
        restoreDialog.restoreGeneralPanel.setFileSeparator(m_fileSeparator);
        
        // name of the root node for the SharePoint view
        restoreDialog.setSharePointPortal(getNodeName());
		
        restoreDialog.setJobPriorityVisibility();

        // With TIR the start date is handed over in seconds: getTime returns milliseconds, so 5000
        // ms becomes 5.
        boolean doingTIR = restorePanel.isTIR();
        if (doingTIR)
        {
            restoreDialog.restoreGeneralPanel.setDoingTIR(doingTIR);
            restoreDialog.restoreGeneralPanel
                    .setTIRStartDate(restorePanel.getStartDate().getTime() / 1000);
        }
		restoreDialog.restoreGeneralPanel.m_clientName = jbpConfig.getClient();
        restoreDialog.enableExchangeOptions( rios, isRSGApplicable() );
        restoreDialog.restoreGeneralPanel.loadTable(rios);
        // Debug trace only: m_startDate and m_endDate hold seconds, so they are multiplied by
        // 1000L before building a Date.
        for (int i = 0; i < rios.size(); i++)
        {
            RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
            Debug.println(RIO.m_fileName + " start: " + RIO.m_startDate + "= "
                    + new Date(RIO.m_startDate * 1000L) + " end: " + RIO.m_endDate + "  "
                    + new Date(RIO.m_endDate * 1000L));
        }
        
		restoreDialog.restoreGeneralPanel.setAfsBasePath(jbpConfig.getAFSBasePath());
		
		// The snapshot rollback checkbox is enabled only for the all-LB_NDMP_OST_FIM rollback case
		// computed above and disabled for every other selection.
		if (isForceRollbackAllowed)
		{
			restoreDialog.restoreGeneralPanel.getSnapshotRoolbackCB().setEnabled(true);
		}
		else
		{
			restoreDialog.restoreGeneralPanel.getSnapshotRoolbackCB().setEnabled(false);
		}
		
		if (isDataFormatImages)
		{
			restoreDialog.restoreGeneralPanel.getOverwriteCB().setSelected(true);
			restoreDialog.restoreGeneralPanel.getOverwriteCB().setEnabled(false);
		}
		
        restoreDialog.setVisible(true);

        // A result of 0 starts the job; any other result leaves returnString null.
        if ((restoreDialog.getResult() == 0))
		{ // start restore job
			AltPaths[] altPaths = restoreDialog.restoreGeneralPanel.getAltPaths();
			String[] lotusNotesOptions = restoreDialog.getLotusNotesOptions();
			String[] exchange2007Options = restoreDialog.getExchange2007Options();
			boolean overWrite = restoreDialog.getOverwriteState();
			boolean hardLinks = restoreDialog.restoreGeneralPanel.getHardLinkState();
			boolean softLinks = restoreDialog.restoreGeneralPanel.getSoftLinkState();
			boolean dontCrossMnts = restoreDialog.restoreGeneralPanel.getDontCrossMntsState();
			boolean noAccessControl = restoreDialog.restoreGeneralPanel.getAccessControlState();
			boolean forceSnapshotRoolbackState = restoreDialog.restoreGeneralPanel.getSnapshotRoolbackState();
            // Starts at -1 and is replaced by the dialog's job priority.
            int priority = -1;
            priority = restoreDialog.getJobPriority();
            
            // set ev migrator data exists flag 
            boolean isEvMigratorData = false;
            isEvMigratorData = restoreDialog.restoreGeneralPanel.isEVMigratorData();
            
			// fileList gets one entry per selection; firstDate and lastDate become the smallest
			// start and largest end over rios, so starts of 100 and 200 with ends of 150 and 300
			// give 100 and 300. With an empty rios they stay at Long.MAX_VALUE and Long.MIN_VALUE.
			String[] fileList = new String[rios.size()];
	        String basePath = "";
	        long firstDate = Long.MAX_VALUE;
	        long lastDate = Long.MIN_VALUE;

	        if (clientType == 22)
	        {
	            // AFS paths are restored below the AFS base path
	            basePath = jbpConfig.getAFSBasePath();
	        }
			
			// Parallel array used only by the second restore path, one SharepointRestoreFileInfo
			// per selection with that selection's own date range.
			SharepointRestoreFileInfo[] fileInfo =	new SharepointRestoreFileInfo[rios.size()] ;
	        for (int i = 0; i < rios.size(); i++)
	        {
	            RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
				
				fileInfo[i] = new SharepointRestoreFileInfo( RIO.getFullPath(), RIO.m_startDate, RIO.m_endDate );
				
	            String restoreData = "";
	            String restorePath = RIO.getFullPath();
	            // Directories are sent with a trailing separator, so /data becomes /data/;
	            // DirectoryDateObject entries use their m_path as is; everything else uses its
	            // full path. basePath is only non-empty for client type 22. The second argument to
	            // getRestoreInfo is the negation of the config's PC flag.
	            if (RIO instanceof RestoreDirectoryObject)
	            {
	                if (!restorePath.endsWith(m_fileSeparator))
	                {
	                    restorePath += m_fileSeparator;
	                }
	                restoreData = RIO.getRestoreInfo(basePath + restorePath, !argSupplier.getJBPConfig().getPC());
	            }
	            else if (RIO instanceof DirectoryDateObject)
	            {
                    // used for partial restores
	                restoreData = RIO.getRestoreInfo(RIO.m_path, !argSupplier.getJBPConfig().getPC());
	            }
	            else
	            {
	                restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(), !argSupplier.getJBPConfig().getPC());
	            }
				
				
				// Uses restorePath, which for a directory carries the separator appended above and
				// for a DirectoryDateObject is the full path, not m_path.
				fileInfo[i] = new SharepointRestoreFileInfo(restorePath, RIO.m_startDate, RIO.m_endDate );
	            if (firstDate > RIO.m_startDate)
	            {
	                firstDate = RIO.m_startDate;
	            }
	            if (lastDate < RIO.m_endDate)
	            {
	               	lastDate = RIO.m_endDate;
	            }
	            fileList[i] = restoreData;
	        }
			
			// renameList concatenates the option lists in a fixed order: notes options, then
			// exchange2007 options, then alternate paths. With 2, 1 and 3 entries the array has 6
			// slots and the alternate paths occupy indices 3 to 5. It stays null when all lists
			// are empty or null.
			String[] renameList = null;
			int lotusLength = 0;
			int exchange2007Length = 0;
			int altPathLength = 0;
			int sharePointLength = 0;
            if (lotusNotesOptions != null)
            {
                lotusLength = lotusNotesOptions.length;
            }
            if (exchange2007Options != null)
            {
            	exchange2007Length = exchange2007Options.length;
            }
            if (altPaths != null)
            {
                altPathLength = altPaths.length;
            }
			
			int numElements = lotusLength + exchange2007Length + altPathLength + sharePointLength ;

			if (numElements > 0)
			{
				renameList = new String[numElements];
			}

            if (lotusLength > 0)
            {
                for (int i = 0; i < lotusLength; i++)
                {
                    renameList[i] = lotusNotesOptions[i];
                }
            }
            if (exchange2007Length > 0)
            {
                for (int i = 0; i < exchange2007Length; i++)
                {
                    renameList[i +lotusLength] = exchange2007Options[i];
                }
            }
			
            if (altPathLength > 0)
            {
            	for (int i = 0; i < altPathLength; i++)
            	{
					// For backup type 4 one trailing separator is removed from both sides unless
					// the path is the separator alone: /data/ becomes /data, while / stays /.
					if (backupType == 4)
					{
						if ((altPaths[i].m_restoreFrom.endsWith(m_fileSeparator)) && (altPaths[i].m_restoreFrom.length() > 1))
						{
							altPaths[i].m_restoreFrom = altPaths[i].m_restoreFrom.substring(0, (altPaths[i].m_restoreFrom.length()-1));
						}
						if ((altPaths[i].m_restoreTo.endsWith(m_fileSeparator)) && (altPaths[i].m_restoreTo.length() > 1))
						{
							altPaths[i].m_restoreTo = altPaths[i].m_restoreTo.substring(0, (altPaths[i].m_restoreTo.length()-1));
						}
					}
					// Alternate paths follow the notes and exchange2007 entries, each becoming one
					// change ... to ... entry.
					renameList[i+lotusLength + exchange2007Length] = changeString + altPaths[i].m_restoreFrom + toString + altPaths[i].m_restoreTo;
            	}
            }

            // archive is true only for backup type 2; the same rule sets the archive flag of the
            // listing request in loadData.
            String extraArgs = restoreDialog.getExtraOptions();
            boolean archive = ( backupType == 2 );
            Long startDate = null;
            Long endDate = null;
            // The request date range is the min/max computed from the selections, not the panel
            // range.
            startDate = new Long(firstDate);
            endDate = new Long(lastDate);
            // Default VHD settings, replaced by the values of the VHD properties dialog when
            // getVhdPropertiesDialog returns one; vhdPath comes from the dialog either way.
            long diskValue = 2190433320960L;
            String vhdType = "2";
            String diskSize = String.valueOf(diskValue);
            String delOnFailure = "0" ;
            String vhdPath = "" ;
            if ( restoreDialog != null && restoreDialog.getVhdPropertiesDialog() != null ) 
            {
                vhdType = String.valueOf(restoreDialog.getVhdPropertiesDialog().getvhdType());
                diskSize = String.valueOf(restoreDialog.getVhdPropertiesDialog().getDiskSize());
                delOnFailure = String.valueOf(restoreDialog.getVhdPropertiesDialog().getDeleteonFailure());
            }
            if(restoreDialog != null)
            {
                vhdPath = restoreDialog.getVHDPath();
            }

            // Created by the first call that needs the server and kept for all later calls on this
            // node.
            if(barDelegate == null)
                barDelegate = PortalControl.getServerPortal(jbpConfig.getUIArgumentSupplier()).getBARDelegate();
            
			// First path: one BprestoreCommandParams carrying the dialog options, the panel
			// keyword, the config's client, server and destination, fileList and renameList; the
			// media server chosen in the general panel is set after construction.
			if(!isV2Type) {
				BprestoreCommandParams restoreParams = new BprestoreCommandParams(
						startDate, endDate, "", archive, overWrite, backupType, hardLinks, softLinks,
						dontCrossMnts, noAccessControl,forceSnapshotRoolbackState,
						((RestorePanel) argSupplier.getPanel()).getKeyword(),
						extraArgs, priority, jbpConfig.getClient(), jbpConfig.getServerName(),
						jbpConfig.getTypeOfClient(), jbpConfig.isRootUser(),
						jbpConfig.getRestoreTo(), fileList, renameList,
						restoreDialog.restoreGeneralPanel.vhdOptions.isSelected(), vhdPath,
						diskSize, vhdType, delOnFailure, isEvMigratorData);

				restoreParams.setMediaServer( restoreDialog.restoreGeneralPanel.getSelectedMediaServer() );

				// A PortalException is reported in an AttentionDialog and leaves returnString
				// null; a false result from doRestore also leaves it null, without a message.
				try {
					boolean restoreStat = barDelegate.doRestore(restoreParams);
					if (restoreStat) {
						returnString = LAB_RESTORE.toLowerCase();
					}
				} catch (PortalException e) {
					AttentionDialog restoreErrDlg = new AttentionDialog(Util
							.getFrame((RestorePanel) argSupplier.getPanel()), e
							.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
					restoreErrDlg.setVisible(true);
				}
			}
			else {
				try {
					
					// Second path: all options are read from the panel returned by
					// getSharePointPanel_.
					RestoreSharepointDlgPanel spsPanel = restoreDialog.getSharePointPanel_();

					boolean isVersionCompatible =  HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4");
					
					BprestoreV2SharepointParams commandParams = null;
					
					String restorePortalOrDocLibName = null ;
					String webServerOrRestoreServer = null ;
					int redirParams = 0 ;
					
					// Redirect target and parameters are read only when redirection is checked;
					// otherwise they go out as null, null and 0.
					if( spsPanel.isRedirectChecked() ) {
						restorePortalOrDocLibName = spsPanel.getRestorePortal();
						webServerOrRestoreServer = spsPanel.getWebServer();
						redirParams = spsPanel.getRedirectionParams();
					}
					
					// Newer clients get the longer constructor that also carries the values of
					// isReleaseLockCheckboxSelected, isPreserveIISCheckboxSelected,
					// isRestoreMostRecentVersionChecked, isIncludeSecInfoChecked and
					// getVersionEnabledOverWriteState; older clients get the short form.
					if( isVersionCompatible ) {
						boolean releaseSPLock = spsPanel.isReleaseLockCheckboxSelected();
						boolean preserveIIS = spsPanel.isPreserveIISCheckboxSelected();
						boolean restoreRecentVersion = spsPanel.isRestoreMostRecentVersionChecked();
						boolean includeSecurityInfo =  spsPanel.isIncludeSecInfoChecked() ;
						
						int versionEnabledOverwriteState = spsPanel.getVersionEnabledOverWriteState();
						
						commandParams = new BprestoreV2SharepointParams(fileInfo,
								jbpConfig.getClient(), jbpConfig.getRestoreTo(),
								jbpConfig.getServerName(), 
								spsPanel.isRestoredDBOnlineCheckbox(),
								spsPanel.isRedirectChecked(), restorePortalOrDocLibName, 
								webServerOrRestoreServer,
								spsPanel.getOverWriteState(),fileList, renameList, 
								releaseSPLock, preserveIIS,
								restoreRecentVersion, includeSecurityInfo, versionEnabledOverwriteState, 
								redirParams);
						
					}
					else {
						commandParams = new BprestoreV2SharepointParams(fileInfo,
								jbpConfig.getClient(), jbpConfig.getRestoreTo(),
								jbpConfig.getServerName(), 
								spsPanel.isRestoredDBOnlineCheckbox(),
								spsPanel.isRedirectChecked(), restorePortalOrDocLibName, 
								webServerOrRestoreServer,
								spsPanel.getOverWriteState(),fileList, renameList, 
								redirParams);
					}
					
					// The compatibility result travels with the params alongside the constructor
					// form chosen above.
					commandParams.setReleaseVersionCompatible(isVersionCompatible);
					
					boolean restoreStat = barDelegate.doV2SharepointRestore(commandParams);
					
					if (restoreStat) {
						returnString = LAB_RESTORE.toLowerCase();
					}
				} catch (PortalException e) {
					AttentionDialog restoreErrDlg = new AttentionDialog(Util
							.getFrame((RestorePanel) argSupplier.getPanel()), e
							.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
					restoreErrDlg.setVisible(true);
				}
			}
        } // start restore job
        // Reached after the general dialog was cancelled or after either restore path; null unless
        // a job was started.
        return returnString;
    }
	
	/**
	 * Shows the dialog built for client type 39 and starts the job only when it closes with result
	 * 0; a cancelled dialog returns false.
	 */
	private boolean handleEVAgentVRestore( Vector rios )
	{
		boolean executionStatus = false;
		
		JBPConfig	jbpConfig 			= 	argSupplier.getJBPConfig() ; 
		RestorePanel restorePanel		=	(RestorePanel) argSupplier.getPanel() ;
		
		RestoreDialog restoreDialog		=	new RestoreDialog( Util.getFrame((RestorePanel)
								argSupplier.getPanel() ),true,jbpConfig.getPC(),
						((RestorePanel) argSupplier.getPanel()).isRollback(),
						argSupplier, isV2Type, rios, false, true );

		restoreDialog.setConfig(jbpConfig);
		
		restoreDialog.setRios(rios);
		 
		restoreDialog.setVisible(true);
	
		if ((restoreDialog.getResult() == 0) )
		{
			executionStatus =  fireEVAgentRestore( restoreDialog, rios );
		}
		return executionStatus;
	}
	
	/**
	 * Reads the general and database panels of the closed dialog, builds the file list and a
	 * rename list whose size is worked out in advance, and sends both with
	 * BpRestoreEVCommandParams. Returns the delegate's result, or false after any portal
	 * exception.
	 */
	private boolean fireEVAgentRestore( RestoreDialog restoreDialog, Vector rios )
	{
		Debug.println( "Inside fireEVAgentRestore..." );
		
		RestoreEVAgentGeneralPanel evAgentGeneralPanel = null;
		RestoreEVAgentDatabasePanel evAgentDatabasePanel = null;
 
		// obtain Database Restore Panel's option
		String evSqlRecoveryState              = "";

        evAgentGeneralPanel	=	restoreDialog.getEVAgentGeneralPanelReference();
		AltPaths[] altPaths 					= evAgentGeneralPanel.getAltPaths();
		boolean isOverWriteExistingFiles 		= evAgentGeneralPanel.isOverWriteExistingFilesRadioSelected();
		int jobPriority							=	evAgentGeneralPanel.getJobPriority();
		
		evAgentDatabasePanel				=	restoreDialog.getEVAgentDatabasePanelReference();		
		boolean isAlternateSQLPathCheckboxSelected = evAgentDatabasePanel.isAlternateSQLPathCheckboxSelected();
		String alternateSQLPath 				= evAgentDatabasePanel.getAlternateSQLPath();
		boolean isOfflineDatabaseSelected		=	evAgentDatabasePanel.isOfflineDatabaseSelected();
		boolean isRestoreDatabaseOperational	=	evAgentDatabasePanel.isRestoreDatabaseOperationalRadioSelected();
		boolean isRestoreDatabaseNonOperational	=	evAgentDatabasePanel.isRestoreDatabaseNonOperationalRadioSelected();
		
        //Now, obtain recovery-state option of database panel of advanced options
        if( isRestoreDatabaseOperational )
        {
            evSqlRecoveryState = DATABASE_RECOVERED ;
        }
        else if( isRestoreDatabaseNonOperational )
        {
            evSqlRecoveryState = DATABASE_NOT_RECOVERED ;
        }
        else
        {
            //Standby 
            evSqlRecoveryState = DATABASE_STANDBY ;
        }        
		
		// Maps the selected consistency-check index to one of the SQL_CONSISTENCY_CHECK_ values.
		String consistencyCheckAfterRestoreVal = getEVSQLConistencyCheckOption( evAgentDatabasePanel.getSelectedConsistencyCheckAfterRestoreOptionIndex() );
		
		boolean isRecoveryUptoPIT				=	evAgentDatabasePanel.isRecoveryUptoPITCheckBoxSelected();
		Date recoveryUptoPitDateTime			=	evAgentDatabasePanel.getRecoveryUptoPitDateTime();
		
		// create fileList of object to be restored
		int totalFiles = rios.size() ;
		String[] fileList = null;
		
		fileList = new String[totalFiles];
		
		// Same per-type file list rules as doRestore, except that no base path is prefixed.
		for( int i=0; i < totalFiles; i++)
		{
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt( i );
			
			String restoreData = "";
		
			if ( RIO instanceof RestoreDirectoryObject )
			{
				String restorePath = RIO.getFullPath();
			
				if ( !restorePath.endsWith( m_fileSeparator ) )
				{
					restorePath += m_fileSeparator;
				}
				restoreData = RIO.getRestoreInfo( restorePath, !argSupplier.getJBPConfig().getPC() ) ;
			}else if( RIO instanceof  DirectoryDateObject ){
				// used for partial restores
				restoreData = RIO.getRestoreInfo( RIO.m_path, !argSupplier.getJBPConfig().getPC() );
			}else{
				restoreData = RIO.getRestoreInfo( RIO.getFullPath(), !argSupplier.getJBPConfig().getPC() ) ;
			}
			
			fileList[i] = restoreData ;
		}

		String[] renameList				    =	null;
		int renameListSize			        =   0;
		int altPathLength                   =   0;
		
		// Slots: 2 for recovery state and consistency check, 2 more with point-in-time recovery, 3
		// for the alternate database pair plus the offline flag or else 1 for the offline flag,
		// plus one per alternate path when no alternate database path is chosen. Point-in-time on,
		// no alternate database and two alternate paths give 4 + 1 + 2 = 7: two renames, recovery
		// state, consistency check, two point-in-time entries and the offline flag.
		if( isRecoveryUptoPIT )
            renameListSize	=	4;
		else
            renameListSize	=	2;
		
		if( isAlternateSQLPathCheckboxSelected )
		    renameListSize  +=  3;
		else
		    renameListSize  ++;
		
		if( altPaths != null && !isAlternateSQLPathCheckboxSelected )
		{ 
            altPathLength += altPaths.length ;
            renameListSize += altPathLength;
		}
		 
		renameList = new String[renameListSize];

		// i is declared outside the loop so that afterwards it equals the number of alternate
		// paths written and marks the first free slot; without alternate paths it stays 0.
		int i =0;
		if ( altPathLength > 0 && !isAlternateSQLPathCheckboxSelected )
		{
			
			for ( i = 0; i < altPathLength ; i++)
			{
                renameList[i] = changeString + altPaths[i].m_restoreFrom + toString + altPaths[i].m_restoreTo;
			}
		}
		
		
		int renameListIndex = i;
		renameList[renameListIndex] =   ENTERPRISE_VAULT_SQL_RECOVERY_STATE + "=" + evSqlRecoveryState;
        renameListIndex ++;
        
        // Both branches use one slot, so the slot count computed above holds either way.
        if( !isRestoreDatabaseNonOperational )
        {
			renameList[renameListIndex] =   ENTERPRISE_VAULT_SQL_CONSISTENCY_CHECK + "=" + consistencyCheckAfterRestoreVal;
			renameListIndex ++;
        }
		else
		{
			// no consistency check for a non-operational database: keep the slot empty
			renameList[renameListIndex] = "";
            renameListIndex ++;         
        }
		// The two point-in-time entries fill the 2 extra slots counted when isRecoveryUptoPIT is
		// set; the timestamp comes from getFormattedPITStr.
		if( isRecoveryUptoPIT )
		{
			renameList[renameListIndex] =   ENTERPRISE_VAULT_PIT_RECOVERY_SELECTED + "=YES";
			renameListIndex ++;
			renameList[renameListIndex] =   ENTERPRISE_VAULT_PIT_RECOVERY_TIMESTAMP + "=" + getFormattedPITStr( recoveryUptoPitDateTime );
			renameListIndex ++;
		}
		// With an alternate database path the selected flag and name take two of its three slots
		// and the offline flag the third; without one the offline flag takes the single slot.
		// Either way the offline flag is written as YES or NO.
		if( isAlternateSQLPathCheckboxSelected )
		{
			renameList[renameListIndex] =   ENTERPRISE_VAULT_ALT_RESTORE_SELECTED + "=YES";
			renameListIndex ++;
			renameList[renameListIndex] =   ENTERPRISE_VAULT_ALT_RESTORE_DBNAME + "=" + alternateSQLPath;
			renameListIndex ++;
			if( isOfflineDatabaseSelected )
			{
				renameList[renameListIndex] =   ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE + "=YES";
				renameListIndex ++;
			}else{
				renameList[renameListIndex] =   ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE + "=NO";
				renameListIndex ++;
			}
		}	
		else{
			if( isOfflineDatabaseSelected )
			{
				renameList[renameListIndex] =   ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE + "=YES";
				renameListIndex ++;
			}else{
				renameList[renameListIndex] =   ENTERPRISE_VAULT_SQL_TAKE_DB_OFFLINE + "=NO";
				renameListIndex ++;
			}
		}
		
		// Same VHD defaults and override as in doRestore, except that the path is read from the
		// general panel's vhdDiskPath field.
		long diskValue = 2190433320960L;
		String vhdType = "2";
		String diskSize = String.valueOf(diskValue);
		String delOnFailure = "0" ;
		String vhdPath = "" ;
		
		if ( restoreDialog != null && restoreDialog.getVhdPropertiesDialog() != null) 
		{
			vhdType = String.valueOf(restoreDialog.getVhdPropertiesDialog().getvhdType());
			diskSize = String.valueOf(restoreDialog.getVhdPropertiesDialog().getDiskSize());
			delOnFailure = String.valueOf(restoreDialog.getVhdPropertiesDialog().getDeleteonFailure());
		}
		
		if ( restoreDialog != null ) vhdPath = evAgentGeneralPanel.vhdDiskPath.getText();		
		
		BpRestoreEVCommandParams commandParams = new BpRestoreEVCommandParams( 
					isOverWriteExistingFiles,
					((RestorePanel) argSupplier.getPanel()).getKeyword(), 
					jobPriority, 
					argSupplier.getJBPConfig().getClient(), 
					argSupplier.getJBPConfig().getTypeOfClient(), 
					argSupplier.getJBPConfig().getServerName(),
					argSupplier.getJBPConfig().isRootUser(),
					argSupplier.getJBPConfig().getRestoreTo(),
					"",
					vhdPath, diskSize, vhdType, delOnFailure,
					evAgentGeneralPanel.vhdOptions.isSelected());
        
		// Created on first use, as in doRestore.
		if(barDelegate == null)
		{
			barDelegate = PortalControl.getServerPortal(argSupplier.getJBPConfig().getUIArgumentSupplier()).getBARDelegate();
		}
		
		// A BARPortalException is shown to the user; any other PortalException is only printed.
		// Both end with false.
		try {
			return barDelegate.doEVRestore(fileList, renameList, commandParams);

		} catch (BARPortalException e) {
			AttentionDialog restoreErrDlg = new AttentionDialog(Util.getFrame((RestorePanel) argSupplier.getPanel()), e
					.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
		} catch (PortalException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Indexes 0 to 3 map in order to FULL, FULL_EXCLUDE_INDEX, PHYSICAL_CHECK and NONE, so index 2
	 * gives PHYSICAL_CHECK; any other index, such as -1, falls back to FULL.
	 */
	private String getEVSQLConistencyCheckOption( int selectedIndex )
	{
		switch ( selectedIndex )
		{
			case 0:return SQL_CONSISTENCY_CHECK_FULL;
			
			case 1:return SQL_CONSISTENCY_CHECK_FULL_EXCLUDE_INDEX;
			
			case 2:return SQL_CONSISTENCY_CHECK_PHYSICAL_CHECK;
			
			case 3:return SQL_CONSISTENCY_CHECK_NONE;
			
			default:
				return SQL_CONSISTENCY_CHECK_FULL;
		}
	}
	
	/**
	 * Builds a year, month, day, hour, minute, second string with no separators in the default
	 * Calendar's time zone. Calendar months start at 0, so one is added and month index 2 becomes
	 * 03. Every field but the year is padded to two digits by prependZero.
	 */
	private String getFormattedPITStr( Date pitDateTime )
	{
		StringBuffer sb = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		cal.setTime( pitDateTime );
		sb.append( cal.get( Calendar.YEAR) );
		sb.append( prependZero( cal.get( Calendar.MONTH) + 1) );
		sb.append( prependZero( cal.get( Calendar.DAY_OF_MONTH) )); 
		sb.append( prependZero( cal.get( Calendar.HOUR_OF_DAY) )); 
		sb.append( prependZero( cal.get( Calendar.MINUTE) )); 
		sb.append( prependZero( cal.get( Calendar.SECOND) )); 
		return sb.toString();
		
	}
	
	/**
	 * Pads single digits to two: 7 becomes 07, while 12 stays 12.
	 */
	private String prependZero( int value)
	{
		if( value < 10 )
			return "0" + value;
		else
			return String.valueOf( value );
	}
    
	/**
	 * Flags whether granular AD/LDS nodes and other nodes are selected, and
	 * reports an error if both kinds are.
	 */
	private void checkSelectedNodes(Vector rios, int clientType) 
	{
		// An m_inImageField of 22 or 23 marks a granular entry and anything else a non-granular
		// one; the flags are only ever set here, never cleared.
		for (int i = 0; i < rios.size(); i++)
		{
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			if( RIO.m_inImageField.equalsIgnoreCase("22") || RIO.m_inImageField.equalsIgnoreCase("23"))
			{
				granularAdOrLdsNodeSelected = true;
			}
			else
			{
				nonGranularNodeSelected = true;
			}
		}
		
		// The error is shown here; doRestore then returns null without opening any restore dialog.
		if (granularAdOrLdsNodeSelected && nonGranularNodeSelected)
		{
			Debug.println("Both Nodes are selected");
			RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
			CommonBaseDialog.displaySimpleErrorMessage(restorePanel, 
					LAB_AD_INVALID_NODESELECTION, 
					LAB_AD_INVALID_NODE_SELECTION_TITLE);
		}        
	}

	/**
	 * Returns true only when the dialog closes with result 0 and the delegate reports that the job
	 * started.
	 */
	private boolean handleActiveDirectoryRestore(Vector rios) 
	{
		boolean executionStatus = false;
		RestorePanel restorePanel		=	(RestorePanel) argSupplier.getPanel() ;

	    BaseDialog restoreDialog = new ActiveDirectoryRestoreDialog(
	    		Util.getFrame(restorePanel),
				argSupplier,
				rios);
	    
	    restoreDialog.setVisible(true);
	    
	    if ((((ActiveDirectoryRestoreDialog)restoreDialog).getResult() == 0) ) { // start restore job
			executionStatus =  fireActiveDirectoryRestore( restoreDialog, rios );
		}

	    return executionStatus;
	}
	
	/**
	 * Builds the file list and the optional tombstone rename, then sends BprestoreADCommandParams;
	 * returns the delegate's result, or false after an exception.
	 */
	private boolean fireActiveDirectoryRestore( BaseDialog restoreDialog, Vector rios ) {
		String[] fileList 							= null;
		String 	basePath 						= "";
		int length = rios.size();
		fileList = new String[length];
		String[] renameList 						= null;
		// The tombstone option adds the single rename entry
		// RECOVER_FROM_DELETED_OBJECTS_CONTAINER; without it renameList stays null.
		boolean isTomstoneSelected 					= ((ActiveDirectoryRestoreDialog)restoreDialog).getRestoreActiveDirectoryPanel().getTombStone();
        int priority                                = -1;
        priority                                    = ((ActiveDirectoryRestoreDialog)restoreDialog).getRestoreADGeneralPanel().getJobPriority();
		boolean overWriteExistingFiles 				= 
							((ActiveDirectoryRestoreDialog)restoreDialog).getRestoreADGeneralPanel().
																isOverwriteExistingFilesSelected();
	
		
		if(isTomstoneSelected)
		{
			renameList = new String[1] ;
			renameList[0] = "RECOVER_FROM_DELETED_OBJECTS_CONTAINER"; 
		}
		
		// Same per-type path rules as doRestore, with basePath always empty and true as the third
		// argument to getRestoreInfo.
		for (int i = 0; i < rios.size(); i++){
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			String restoreData = "";

			if ( RIO instanceof RestoreDirectoryObject ) {
				String restorePath = RIO.getFullPath();

				if ( !restorePath.endsWith( m_fileSeparator ) ) {
					restorePath += m_fileSeparator;
				}
				restoreData = RIO.getRestoreInfo( basePath + restorePath, !argSupplier.getJBPConfig().getPC(),true );
			} else if( RIO instanceof	DirectoryDateObject ){
				// used for partial restores
				restoreData = RIO.getRestoreInfo( RIO.m_path, !argSupplier.getJBPConfig()
						.getPC(),true );
			} else {
				restoreData = RIO.getRestoreInfo( basePath + RIO.getFullPath(), !argSupplier
						.getJBPConfig().getPC(),true );
			}
			fileList[i] = restoreData;
		}

		 JBPConfig jbpConfig = argSupplier.getJBPConfig();
        
		 // Besides the usual config values the params carry the login host name taken from the UI
		 // subject.
		 BprestoreADCommandParams commandParams = new BprestoreADCommandParams( 
				((RestorePanel) argSupplier.getPanel()).getKeyword(),
				priority,overWriteExistingFiles, 
				jbpConfig.getClient(), 
				jbpConfig.getTypeOfClient(), 
				jbpConfig.getServerName(), 
				jbpConfig.isRootUser(), 
				jbpConfig.getRestoreTo(),
				AuthenticationUtil.getLoginHostName(jbpConfig.getUIArgumentSupplier().getSubject()) );
        if(barDelegate == null)
            barDelegate = PortalControl.getServerPortal(jbpConfig.getUIArgumentSupplier()).getBARDelegate();
        
        try
        {
			// Error handling mirrors fireEVAgentRestore, except that other PortalExceptions only
			// go to the debug log.
			return barDelegate.doADRestore(fileList, renameList, commandParams);
		} catch (BARPortalException e) {
			AttentionDialog restoreErrDlg = new AttentionDialog(Util.getFrame((RestorePanel) argSupplier.getPanel()), e
					.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			restoreErrDlg.setVisible(true);
		} catch (PortalException e) {
			Debug.println(e.getMessage());
		}
		return false;
	}

    
	/**
	 * Collects the file objects below this node and its following siblings.
	 */
	public Vector getNodeFilePaths() 
	{
		// Walks this node and then each following sibling, collecting depth first every
		// non-directory entry in their loaded contents. Nodes that hold no stoArray contribute
		// nothing.
		Vector nodeFilePaths = new Vector();
	    CommonTreeNode node = this;
	    while (node != null)
	    {
	        findNodeFiles(node, 0, nodeFilePaths);

	        node = node.getNextSibling();
	    }

	    return nodeFilePaths;
	}
	
    /**
     * Given a node in the tree, discover all its File Objects.
     * 
     * @param ctn
     *            starting coords to look for children
     * @param depth
     *            the current depth beneath the starting node
     */
    private void findNodeFiles(CommonTreeNode ctn, int depth, Vector nodeFilePaths)
    {
        BRTreeNode node = (BRTreeNode) ctn;
        RestoreInfoObject[] array = (RestoreInfoObject[]) node.getNodeSTOArray();
        if (array != null)
        {
            for (int i = 0; i < array.length; i++)
            {
                RestoreInfoObject rio = array[i];
                while (rio != null)
                {
                    rio = rio.m_olderVersion;
                }
                rio = array[i];
                // Directories are not collected, and neither are entries whose m_path is just a
                // backslash or a forward slash; the comparison ignores case.
                if (!(rio instanceof RestoreDirectoryObject) && !rio.m_path.equalsIgnoreCase(WINPATHSEP) && !rio.m_path.equalsIgnoreCase(m_fileSeparator))
                    nodeFilePaths.add(rio);
                

                // then descend further if it's a branch
                if (rio instanceof RestoreDirectoryObject)
                {
                    // Descends through the tree node linked to the directory entry; when that node
                    // holds no array the recursion stops there.
                    findNodeFiles(((RestoreDirectoryObject) rio).m_treeNode, depth + 1, nodeFilePaths);
                }
            }
        }
    }

	/**
	 * Builds the dialog with its flag for this restore kind, asks it to read the image data and
	 * records in isHyperV whether the image is of that kind. For any other image the dialog is
	 * told so and false is returned, leaving doRestore to carry on; otherwise the dialog is
	 * displayed and the job fires on result 0.
	 */
	private boolean handleFullHyperVRestore(Vector rios) 
	{
		boolean executionStatus = false;

		JBPConfig jbpConfig = argSupplier.getJBPConfig();

		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();

		RestoreDialog restoreDialog = new RestoreDialog(Util.getFrame((RestorePanel)
				argSupplier.getPanel()), true, jbpConfig.getPC(),
				((RestorePanel) argSupplier.getPanel()).isRollback(), argSupplier, isV2Type,
				rios, true,getMediaServerList(rios));

		restoreDialog.setConfig(jbpConfig);

		restoreDialog.setRios(rios);

		restoreDialog.getHyperVData();

		if(!restoreDialog.getIsHyperV()) {
			// Selected Image is not HyperV data
			isHyperV = false;
			restoreDialog.displayHyperVDialog(false);
			return false;
		}
		

		  isHyperV = true;
		 restoreDialog.displayHyperVDialog(true);
		 
		// Result 0 fires the job; any other result returns false.
		if ((restoreDialog.getResult() == 0))
		{
			executionStatus = fireHyperVRestore(restoreDialog, rios);
		}

		return executionStatus;
	}
	/**
	 * Collects the dialog's choices, builds the rename and file lists and sends
	 * HyperVRestoreCommandParams; returns the delegate's result, or false after a reported
	 * PortalException.
	 */
	private boolean fireHyperVRestore(RestoreDialog restoreDialog, Vector rios) 
	{
		String serverName 			= restoreDialog.getServerName();
		int jobPriority 			= restoreDialog.getJobPrioritySpinnerValue();
		boolean keepFlag 			= restoreDialog.isHyperVKeepFlagSelected();
		boolean keepGUIDFlag	 	= restoreDialog.isHyperVKeepGUIDFlagSelected();
		String newHyperVDisplayName	= restoreDialog.getNewVMDisplayName();
		AltPaths[] altPaths 		= restoreDialog.getHyperVAltPaths();
		String[] renameList = null;
		int selectedRestoreOption = restoreDialog.getHyperVSelectedRestoreOption();
			
		// Rename entries exist only when alternate paths were given: one change entry per path,
		// plus a last change vmname to <name> entry when a new display name is set. Two paths and
		// the name vm2 give three entries, the last being change vmname to vm2. With no alternate
		// paths renameList is null even if a name was entered.
		if(altPaths != null && altPaths.length > 0) {
			if(newHyperVDisplayName != null && newHyperVDisplayName.length() > 0) {
				
			    renameList = new String[altPaths.length+1];
				
			    renameList[altPaths.length] = changeString + "vmname" + toString + newHyperVDisplayName;
			}
			else {
				renameList = new String[altPaths.length];
			}
			for (int i = 0; i < altPaths.length; i++)
			{
				renameList[i] = changeString + altPaths[i].m_restoreFrom + toString + altPaths[i].m_restoreTo;
			}
		}

		String[] fileList = null;
		boolean useDates = true;
		String basePath = "";
		int length = 0;
		// When the dialog returns selected indices only those elements of rios are sent, in index
		// order: indices {0, 2} send the first and third selections. Without indices every
		// selection is sent.
		int[] selectedIndices = restoreDialog.getHyperVSelectedIndices();
		if(selectedIndices != null){
			length = selectedIndices.length;
		}
		else {
			length = rios.size();
		}
		fileList = new String[length];

		for (int i = 0; i < length; i++)
		{
			RestoreInfoObject RIO = null;
			if(selectedIndices != null){
				RIO = (RestoreInfoObject) rios.elementAt(selectedIndices[i]);
			}
			else {
				RIO = (RestoreInfoObject) rios.elementAt(i);
			}
			String restoreData = "";
			if (RIO instanceof RestoreDirectoryObject)
			{
				useDates = false;
				String restorePath = RIO.getFullPath();
				if (!restorePath.endsWith(m_fileSeparator))
				{
					restorePath += m_fileSeparator;
				}
				restoreData = RIO.getRestoreInfo(basePath + restorePath, !argSupplier
						.getJBPConfig().getPC());
			}
			else if (RIO instanceof DirectoryDateObject)
			{
				useDates = false;
				// used for partial restores
				restoreData = RIO.getRestoreInfo(RIO.m_path, !argSupplier.getJBPConfig().getPC());
			}
			else
			{
				restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(), !argSupplier
						.getJBPConfig().getPC());
			}

			fileList[i] = restoreData;
		}
		
		if ( barDelegate == null )
			barDelegate = PortalControl.getServerPortal( argSupplier.getJBPConfig()
					.getUIArgumentSupplier()).getBARDelegate();
		
		boolean resGenChkbox 			= true ; 
		// The empty strings and the fixed true for resGenChkbox are passed as they stand; the
		// media server comes from the dialog.
		HyperVRestoreCommandParams commandParams = 
				new HyperVRestoreCommandParams(
					"", 
					serverName, 
					resGenChkbox, 
					selectedRestoreOption, 
					((RestorePanel) argSupplier.getPanel()).getKeyword(), 
					jobPriority, 
					keepFlag, 
					keepGUIDFlag, 
					newHyperVDisplayName, 
					argSupplier.getJBPConfig().getClient(), 
					argSupplier.getJBPConfig().getServerName(), 
					argSupplier.getJBPConfig().getTypeOfClient(), 
					fileList, 
					renameList,
					"",
					restoreDialog.getHyperVMSelectedediaServer() );
		try
		{
			return barDelegate.doHyperVRestore(commandParams);
		}
		catch ( PortalException e )
		{
			AttentionDialog restoreErrDlg = new AttentionDialog( Util.getFrame((RestorePanel) argSupplier.getPanel()), e
					.getLocalizedMessage() , RESTORE_PROBLEM_TITLE );
			restoreErrDlg.setVisible( true );
		}
		return false;
	}
    
	/**
	 * Builds the general dialog with the VM flag on and lets handleVMWareRestore inspect the
	 * image; when isVsphereTypeBackup reports true the wizard takes over, otherwise the dialog and
	 * fireVMWareRestore. The wait cursor set by doRestore is cleared before returning on both
	 * paths.
	 */
	private boolean handleFullVMRestore( Vector rios, boolean isRDSnapshot )
	{
        boolean executionStatus = false;
        
        boolean vmWareBackup = true;
        
        JBPConfig jbpConfig = argSupplier.getJBPConfig();

		int client = jbpConfig.getTypeOfClient();

		RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();

		int backupType = restorePanel.getBackupType();
        // Fetched once and given both to the dialog and, on the wizard path, to the wizard info.
        List<String> mediaServers = getMediaServerList( rios );
        
		RestoreDialog restoreDialog  = new RestoreDialog( 
									Util.getFrame((RestorePanel) argSupplier.getPanel()),
									true,
				                    jbpConfig.getPC(), 
				                    ((RestorePanel) argSupplier.getPanel()).isRollback(),
				                    argSupplier,
				                    isV2Type,
				                    vmWareBackup,
				                    jbpConfig.getUIArgumentSupplier().getSubject(),
				                    jbpConfig.getUIArgumentSupplier().getServerName(),
                                    rios,
                                    mediaServers);

        
       
		restoreDialog.setClientAndBackupType( jbpConfig, backupType );

		restoreDialog.setConfig( jbpConfig );
		
		restoreDialog.restoreGeneralPanel.setFileSeparator( m_fileSeparator );

		restoreDialog.restoreGeneralPanel.m_clientName = jbpConfig.getClient();
		
		restoreDialog.setRios( rios );
		
		restoreDialog.handleVMWareRestore();
		
		VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
		
		if( restoreDialog.isVsphereTypeBackup() )
		{ 
			Debug.println( "Image is of Vsphere Type" );
			
			vSphereRestoreWizardInfo = restoreDialog.getVsphereRestoreWizardInfo() ;
			
			vSphereRestoreWizardInfo.setUIArgs(jbpConfig.getUIArgumentSupplier());

			vSphereRestoreWizardInfo.setPolicyType(jbpConfig.getPolicyType());

			vSphereRestoreWizardInfo.setJbpConfig(jbpConfig);

			vSphereRestoreWizardInfo.setRios(rios);

			// The wizard gets both the selections and every file object below this node and its
			// siblings.
			vSphereRestoreWizardInfo.setFileRios(getNodeFilePaths());

			vSphereRestoreWizardInfo.setMadiaServerList(mediaServers);
            
            // Reset before the wizard runs so the value read after startChildOperation reflects
            // only this run.
            vSphereRestoreWizardInfo.setRestoreFiredSuccessfully( false );
            
            if( isRDSnapshot )
            {
                vSphereRestoreWizardInfo.setRDSnapshot( true );
            }
           
            // The virtual disk list comes from the node's stored wizard info, which is then
            // cleared; getRestoreWizardInfo has to return a non-null info at this point.
            vSphereRestoreWizardInfo.setVmdkDiskList( getRestoreWizardInfo().getVirtualDisksFromSpecs() );
            
            setRestoreWizardInfo( null );
			// start Wizard
			VsphereRestoreWizard wizard = new VsphereRestoreWizard( vSphereRestoreWizardInfo );
			
			vSphereRestoreWizardInfo.setWizard(wizard);
			wizard.setLocationRelativeTo( jbpConfig.getUIArgumentSupplier().getFrame() );
			wizard.startChildOperation();
			
			// Read right after startChildOperation returns; true only if the wizard recorded that
			// the restore fired.
			executionStatus = vSphereRestoreWizardInfo.isRestoreFiredSuccessfully();
		}
		else  
		{
			Debug.println( "Image is not of Vsphere Type" );
			
			restoreDialog.setVisible(true);
	
			if ((restoreDialog.getResult() == 0))
			{
				executionStatus = fireVMWareRestore( restoreDialog, rios );
			}
		}
		argSupplier.getPanel().setWaitCursor(false);
		return executionStatus;
	}
    
    
	/**
	 * Only client type 40 is accepted; any other shows an invalid-type error and returns false.
	 * For client type 40 the file system layout is fetched, at least one proxy server must exist
	 * and the image must pass the compatibility check before the five-step wizard starts; each
	 * failure shows its own error and returns false.
	 */
	private boolean handleSelectVMRestore( Vector rios )
	{
        boolean executionStatus = false;
        
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
        
        int clientType = jbpConfig.getTypeOfClient();
        List<String> mediaServers = getMediaServerList( rios );
		if( 40 == clientType )
		{ 
			Debug.println( "Image is of Vsphere Type" );
            
            // Titles of the wizard's five steps, in display order.
            String stritems[] = new String[5];
            // Select Drives in Vsphere Image
            stritems[0] = LocalizedConstants.VmdkRestore_SelectDrive;
            // Fill Restore Destination 
            stritems[1] = LocalizedConstants.VmdkRestore_RecoverDestination;
            // Fill Virtual Destination Details
            stritems[2] = LocalizedConstants.VmdkRestore_VirtDestination;
            // Select Data Storage Options
            stritems[3] = LocalizedConstants.VmdkRestore_StorageDestination;
            // Recovery Options 
            stritems[4] = LocalizedConstants.VmdkRestore_RecoverySummary ;

            RestoreVmdkWizardInfo restoreVmdkWizardInfo          = getRestoreWizardInfo();
            
            // Initialize Restore Specifications
            try
            {
                restoreVmdkWizardInfo.fetchFsLayout();
            }
            catch ( PortalException e )
            {
                Debug.println( "Unable to initialize restoreVmdkWizardInfo: " + e.getMessage() );
                
                displayErrorDialog( LocalizedConstants.VmdkRestore_FetchRestoreSpecError );
                
                e.printStackTrace();
                
                argSupplier.getPanel().setWaitCursor(false);
                
                return executionStatus;
            }
            
            // A null or empty proxy list stops the restore before the wizard is built.
            String[] recHosts = restoreVmdkWizardInfo.getProxyServers();
            
            if ( recHosts == null || recHosts.length == 0 )
            {
                argSupplier.getPanel().setWaitCursor(false);
                
                displayErrorDialog( LocalizedConstants.VmdkRestore_InvalidRecoveryHostForRestore );
                
                return executionStatus;
            }

			// check compatibility of the image selected for restore:
			// start the restore wizard, or raise an attention dialog
            
			if( restoreVmdkWizardInfo.isImageVmdkRestoreCompatible() )
			{ 
				restoreVmdkWizardInfo.setRestoreFiredSuccessfully( false );
            
                restoreVmdkWizardInfo.setMediaServers( mediaServers );
                
                // Disk info is taken from the entries this node currently holds.
                restoreVmdkWizardInfo.updateDiskInfo( 
                    (RestoreInfoObject[])((BRTreeNode)this).getNodeSTOArray());

                // Now start Wizard
			    RestoreVmdkWizard wizard = new RestoreVmdkWizard( restoreVmdkWizardInfo, stritems );
			    wizard.startChildOperation();
			
			    executionStatus = restoreVmdkWizardInfo.isRestoreFiredSuccessfully();
                
                argSupplier.getPanel().setWaitCursor(false);
            }
            else
            {
                argSupplier.getPanel().setWaitCursor(false);
                
                displayErrorDialog( LocalizedConstants.VmdkRestore_InvalidImageForRestore );
            }

        }
		else
		{
			Debug.println( "Image is not of Vsphere Type" );

            displayErrorDialog( LocalizedConstants.VmdkRestore_InvalidImageType );
		}
        
        return executionStatus;
	}
    
    /**
     * Sizes the dialog with pack and then resizeDialog before showing the message under
     * RESTORE_PROBLEM_TITLE.
     */
    private void displayErrorDialog( String message )
    {
        AttentionDialog restoreErrDlg = new AttentionDialog( 
            Util.getFrame((RestorePanel) argSupplier.getPanel()), 
            message,
            RESTORE_PROBLEM_TITLE);
        restoreErrDlg.pack();
        AttentionDialog.resizeDialog( restoreErrDlg);
        restoreErrDlg.setVisible(true);
    }
    
    
	/**
	 * Collects the dialog's VM choices, builds the file list and a single mount-point rename
	 * entry, and sends BprestoreVMCommandParams; returns the delegate's result, or false after a
	 * reported PortalException.
	 */
	private boolean fireVMWareRestore( RestoreDialog restoreDialog, Vector rios )
	{
		String selectedVMServer 					= null;
		String selectedProxyServer				= restoreDialog.getSelectedProxyServer();
		String mountPoint							= restoreDialog.getMountPoint();
		boolean restoreEntireVM 					= restoreDialog.isRestoreFullVMSelected();
        int jobPriority                             = -1;
        jobPriority                                 = restoreDialog.getJobPriority();
		boolean replaceExistingVM 				= false;
		boolean useDates = true;
		String basePath = "";
		
		String[] fileList = new String[rios.size()];
		
		// The target VM server and the replace flag are read only when the entire VM is restored;
		// otherwise they go out as null and false.
		if (restoreEntireVM) {
			replaceExistingVM = restoreDialog.isreplaceVMSelected();
			selectedVMServer 						= restoreDialog.getSelectedVMServer();
		}
		
		for (int i = 0; i < rios.size(); i++)
		{
			RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
			String restoreData = "";
			if (RIO instanceof RestoreDirectoryObject)
			{
				useDates = false;
				String restorePath = RIO.getFullPath();
				if (!restorePath.endsWith(m_fileSeparator))
				{
					restorePath += m_fileSeparator;
				}
				restoreData = RIO.getRestoreInfo(basePath + restorePath, !argSupplier
						.getJBPConfig().getPC());
			}
			else if (RIO instanceof DirectoryDateObject)
			{
				useDates = false;
				// used for partial restores
				restoreData = RIO.getRestoreInfo(RIO.m_path, !argSupplier.getJBPConfig().getPC());
			}
			else
			{
				restoreData = RIO.getRestoreInfo(basePath + RIO.getFullPath(), !argSupplier
						.getJBPConfig().getPC());
			}

			fileList[i] = restoreData;
		}

		String vmMountServerString = restoreDialog.getVmMountServerString();
		
		// A bare drive spec such as C: gets a backslash, so both strings name the drive root
		// before FileUtil.getUnixPath converts them.
		if(vmMountServerString.endsWith(COLON)) {
			vmMountServerString += WINPATHSEP;
		}
		if(mountPoint.endsWith(COLON)) {
			mountPoint += WINPATHSEP;
		}
		
		String originalMountPoint = FileUtil.getUnixPath(vmMountServerString);
		mountPoint = FileUtil.getUnixPath(mountPoint);
		
		
		String[] renameList = null;
		// The rename list always has exactly one entry: from the original mount point to the
		// chosen one when they differ and the original is not empty, otherwise from the chosen
		// mount point to itself.
		if (!originalMountPoint.equals(mountPoint) && !originalMountPoint.equals("")){
			renameList = new String[]{changeString + originalMountPoint + toString + mountPoint};
		}
		else {
			renameList = new String[]{changeString + mountPoint + toString + mountPoint};
		}
		
		if ( barDelegate == null )
			barDelegate = PortalControl.getServerPortal( argSupplier.getJBPConfig()
					.getUIArgumentSupplier()).getBARDelegate();

		// The last two flags are passed as fixed false; the media server chosen in the dialog is
		// set afterwards.
		BprestoreVMCommandParams restoreParams = new BprestoreVMCommandParams(
				fileList, renameList, selectedVMServer, selectedProxyServer,
				restoreEntireVM, replaceExistingVM,
				((RestorePanel) argSupplier.getPanel()).getKeyword(),
				jobPriority, restoreDialog
						.isUniversalUniqueIdentifierSelected(), restoreDialog
						.isInstanceUuidSelected(), restoreDialog
						.isNetworkInterfaceSelected(), restoreDialog
						.isBackingDeviceSelected(), restoreDialog
						.isTagMetadataSelected(), argSupplier.getJBPConfig()
						.getClient(), argSupplier.getJBPConfig()
						.getServerName(), argSupplier.getJBPConfig()
						.getTypeOfClient(),false, false);
		
		restoreParams.setMediaServer( restoreDialog.getVMSelectedMediaServer() );

		try
		{
			return barDelegate.doVMRestore(restoreParams);
		}
		catch ( PortalException e )
		{
			AttentionDialog restoreErrDlg = new AttentionDialog( Util.getFrame((RestorePanel) argSupplier.getPanel()), e
					.getLocalizedMessage() , RESTORE_PROBLEM_TITLE );
			restoreErrDlg.setVisible( true );
		}
		return false;
	}

	/**
	 * The RestoreTreeNode is neither an Exchange Mailbox, nor one of its
	 * parents. Since this dedicated node is the only one that should acknowledge
	 * being an Exchange Mailbox, the default implementation of this method
	 * returns false.
	 * 
	 * @return false
	 */
	public boolean isExchangeMailboxCategoryNode()
	{
		return false;
	}

	/*
	 * Doubles each \ character in the given path.
	 */
	private String createExchangeRestorePath(String text)
	{
		// Example: a\b becomes a\\b; every other character is copied unchanged.
		StringBuffer sBuf = new StringBuffer(256);
		char chr;
		for (int i = 0; i < text.length(); i++)
        {
			chr = text.charAt(i);
            sBuf.append(chr);
			if (chr == '\\')
			{
				sBuf.append("\\");
            }
		}
		return sBuf.toString();
    }

    /**
     * Load any children for this node. This is overridden by RestoreTreeNode to
     * handle the use of ServerRequestPackets, but still push the data into a
     * STOArray.
     * 
     * @param serverName
     *            unused
     * @param object
     *            unused
     * @return the server request packet holding the file list
     */
    @Override
    protected ServerRequestPacket loadData(String serverName, Object object)
    {
        // to hold whatever it is you want to load
        int depth = m_depth;
        // Options are fixed at 0 and directories are not filtered out of the listing.
        int options = 0;
        boolean onlyDirectories = false;

        try
        {
            // Only one request is made while filesSRP is set; LoadWorker.finished clears it after
            // the load. On an exception filesSRP keeps its previous value, which on a first load
            // is null, so finished treats the load as producing nothing.
            if (filesSRP == null)
            {
                JBPConfig jbpConfig = argSupplier.getJBPConfig();
                RestorePanel restorePanel = (RestorePanel) this.argSupplier.getPanel();
                Date startDate = restorePanel.getStartDate();
                Date endDate = restorePanel.getEndDate();
                int backupType = restorePanel.getBackupType();
                String keyword = restorePanel.getKeyword();

                // The listing is requested for this node's path with the panel's date range,
                // keyword and backup type; archive mode is on for backup type 2.
                BplistCommandParams commandParams = jbpConfig.getRestoreListCommandParams(
                        getPath(), depth, startDate, endDate, options,
                        (backupType == 2), onlyDirectories, 
                        keyword, backupType
                    );
                
                if(barDelegate == null)
                    barDelegate = PortalControl.getServerPortal(argSupplier.getJBPConfig().getUIArgumentSupplier()).getBARDelegate();
                
                filesSRP = barDelegate.fetchRestoreListSRP(commandParams);
            }

        }
        catch ( BARPortalException e )
        {
            AttentionDialog restoreErrDlg = new AttentionDialog( Util.getFrame((RestorePanel) argSupplier.getPanel()), e
                    .getLocalizedMessage() , RESTORE_PROBLEM_TITLE );
            restoreErrDlg.setVisible( true );
        }
        catch ( PortalException e )
        {
            Debug.println(e.getMessage());
        }

        return filesSRP;
    }

    /**
     * Use the supplied ServerRequestPacket to create an STO Array. This is
     * overriden by RestoreTreeNode to account for the fact that the data
     * available here is not in the format that will be used to populate the
     * STOArray.
     * 
     * @return the number of STO objects in the array
     */
    @Override
    protected int createNodeSTOArray(Object[] data)
    {
        // The packet data is an array of strings. The node type acts as the filter, and the
        // rollback flag and both version checks go to the factory. Returns the number of entries,
        // or 0 when the factory returns null, in which case LoadWorker skips loadTreeFromRFO.
        String[] dataToUse = (String[]) data;
        int retVal = 0;
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        boolean bOnPC = jbpConfig.getPC();
        int clientType = jbpConfig.getTypeOfClient();
        int filter = getNodeType();
        boolean is653AndAbove = HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.3");
        int backupType = jbpConfig.getBackupType();
        
        stoArray = m_RFOFactory.processFileList(dataToUse, getPath(), clientType,
                jbpConfig.getTypeOfWorkload(), backupType, bOnPC, filter, ((RestorePanel) argSupplier.getPanel()).isRollback(),
                is653AndAbove, is654AndAbove);
        
        if (stoArray != null)
        {
            retVal = stoArray.length;
        }
        return retVal;
    }

	/**
	 * Collects the backup dates of the fully selected versions of this node
	 * and of its not yet loaded ancestors.
	 */
	private void findFullySelectedAncestors(Hashtable ht)
	{
		// Adds the backup date of every version of this node's own entry with state 2 to ht, with
		// the date as both key and value, then continues with the parent while the parent is not
		// loaded. It stops at the first loaded ancestor or at a node without an entry.
		// loadTreeFromRFO uses these dates to preselect new children.
		if (sto != null)
		{
			RestoreInfoObject rio = (RestoreInfoObject) sto;
			while (rio != null)
			{
				if (2 == rio.getSelectionState())
				{
					Long longObj = rio.m_rawBackedUp;
					ht.put(longObj, longObj);
				}
				rio = rio.m_olderVersion;
			}
			RestoreTreeNode parentNode = (RestoreTreeNode) getParent();
			if (parentNode != null && !parentNode.isLoaded())
			{
				parentNode.findFullySelectedAncestors(ht);
			}
		}
	}

	/**
	 * The base implementation is designed to work for Unix, Mac and window
	 * clients, the latter using '/' instead of '\', since in the dir table, the
	 * paths are seperated using '/'.
	 */
	@Override
	public String getPath()
	{
		// The result ends with a separator except at the root: a root named / gives /, its child
		// usr gives /usr/ and a grandchild bin gives /usr/bin/. Client type 22 ignores the parent
		// and joins the getAFSBasePath value and the node name, client type 16 converts each name
		// with FileUtil.UnixToExchangeName, and a RestorePCRegistryRootNode uses only its own
		// name.
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		String fileSeparator = m_fileSeparator;
		boolean doingAFS = (jbpConfig.getTypeOfClient() == 22);
		BRTreeNode parentNode = (BRTreeNode) getParent();
		String path = "";
		int clientType = jbpConfig.getTypeOfClient();

		if (doingAFS)
		{ // detect AFS

			path = jbpConfig.getAFSBasePath() + fileSeparator + getNodeName() + fileSeparator;
		}
		else if (this instanceof RestorePCRegistryRootNode)
		{
			path = getNodeName() + fileSeparator;
		}
		else if (getParent() != null)
		{ //then we have a parent
			if (clientType == 16) {
				path = parentNode.getPath() + FileUtil.UnixToExchangeName(getNodeName())
				+ fileSeparator;
			} else {
				path = parentNode.getPath() + getNodeName() + fileSeparator;
			} 
		}
		else
		{
			if (clientType == 16) {
				path = FileUtil.UnixToExchangeName(getNodeName());
			} else {
				path = getNodeName();
			}
		}

		return path;
	}

    /**
     * Returns the path of the directory that holds this node's RIO objects.
     */
	public String getRIOPath()
	{
		// Path of the directory that lists this node: the parent's getPath, the separator alone at
		// the root, or the getAFSBasePath value plus a separator for client type 22.
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		String fileSeparator = m_fileSeparator;
		boolean doingAFS = (jbpConfig.getTypeOfClient() == 22);
		BRTreeNode parentNode = (BRTreeNode) getParent();
		String path = "";

		if (doingAFS)
		{ // detect AFS

			path = jbpConfig.getAFSBasePath() + fileSeparator;
		}
		else if (parentNode != null)
		{
			path = parentNode.getPath();
		}
		else
		{
			path = fileSeparator;
		}

		return path;
	}

    /**
     * Load a node into the tree
     * 
     * @param inTable
     *            whether to show the loaded node in the table
     */
    @Override
    public void loadNode(final boolean inTable)
    {
        // Marks the node as being loaded, disables the panel actions and shows the wait cursor,
        // then lets LoadWorker fetch the listing in construct and apply it in finished, which
        // undoes all three on every outcome.
        setBeingLoaded(true);
        final JBPConfig jbpConfig = argSupplier.getJBPConfig();
        class LoadWorker extends SwingWorker
        {
            boolean loadInterrupted = false;

            boolean inTable;

            BRTreeNode nodeToLoad;

            ServerRequestPacket srp = null;

            Object[] data;

            JBPConfig jbpConfig_;

            public LoadWorker(JBPConfig jbpConfig, BRTreeNode node, boolean inTable)
            {
                this.jbpConfig_ = jbpConfig;
                this.inTable = inTable;
                nodeToLoad = node;
            }

            public void init()
            {
                loadInterrupted = false;
            }

            public Object construct()
            {
                // Calls loadData, which reuses filesSRP when it is already set.
                srp = nodeToLoad.loadData(null, null);
                return srp;
            }

            public void finished()
            {
                if (!loadInterrupted)
                { //load whatever we have
                    if (srp != null)
                    {
                        // Status 0: the current child entries and selections are captured before
                        // createNodeSTOArray replaces stoArray, so loadTreeFromRFO can reuse
                        // existing child nodes and restore earlier selections. The node counts as
                        // loaded even when the listing is empty.
                        if (srp.statusCode == 0)
                        {
                            Hashtable selectedFiles = new Hashtable();
                            Hashtable existingNodes = new Hashtable();
                            getExistingNodesAndSelectedFiles(existingNodes, selectedFiles);
                            if (nodeToLoad.createNodeSTOArray(srp.dataFromServer) > 0)
                            {
                                loadTreeFromRFO(existingNodes, selectedFiles);
                            }
                            loaded = true;
                            // The table shows the node only for a load that was not triggered by
                            // expansion and was asked for the table.
                            if (!m_expansionLoad && inTable)
                            {
                                loadInTable();
                            }
                        }
                        else if (srp.statusCode == 227)
                        { // No records
                            ((RestoreTree) argSupplier.getTreePanel()).showNoFilesDialog();

                            if (((RestorePanel) argSupplier.getPanel()).showClearConfirmationDialog())
                            {
                                ((RestorePanel) argSupplier.getPanel()).clearTreeAndTable();
                            }
                        }
                        else
                        {

							((RestoreTree) argSupplier.getTreePanel()).showErrorDlg(
							           ( (RestoreTree)argSupplier.getTreePanel()).getErrorMessage( srp ) );
                        }
                    }
                }
                else
                {
                    // An interrupted load re-registers the child loader, the same registration
                    // loadTreeFromRFO gives each new child.
                    registerChildNodeLoader(argSupplier.getTreePanel(), argSupplier.getTree(),
                            false);
                }
                // A load started from a tree click (inTable false) ends by toggling the node: any
                // state but 2 becomes 2 and 2 becomes 0. m_selectedFromTree is held true only
                // around that call so the propagation refreshes the table images.
                if (!inTable)
                {

                    int newState;
                    if (getSelectionState() != 2)
                    {
                        newState = 2;
                    }
                    else
                    {
                        newState = 0;
                    }

                    m_selectedFromTree = true;
                    setNodeSelectionFromTree(newState);
                    m_selectedFromTree = false;
                }
                // Cleared so the next load contacts the server again.
                filesSRP = null;
                argSupplier.getPanel().setWaitCursor(false);
                argSupplier.getPanel().enableActions(true);
                setBeingLoaded(false);
            }
        }

        LoadWorker loadWorker = new LoadWorker(jbpConfig, this, inTable);

        String dirName = getPath();
        JBPConfig.getFileSeparator();
        int clientType = jbpConfig.getTypeOfClient();
        if (clientType == 22)
        {
            String afsBase = jbpConfig.getAFSBasePath();
            String displayDirName = dirName;
            if (displayDirName.startsWith(afsBase))
            {
                int vicepIndex = displayDirName.indexOf("vicep");
                displayDirName = displayDirName.substring(vicepIndex - 1);
            }

        }
        // Disabled here and re-enabled by finished.
        argSupplier.getPanel().setWaitCursor(true);
        argSupplier.getPanel().enableActions(false);
        loadWorker.start();
    }

    @Override
    public void loadNode()
    {
        loadNode(true);
    }

    /**
     * Given a STO object, get the correct kind of tree node to pair up with it.
     * This is overriden to create a RestoreTreeNode.
     * 
     * @param sto
     *            the STO from which to create a node
     * 
     * @return the resultant node
     */
    @Override
    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        // Child nodes start with node type -1 and share this node's argSupplier.
        return new RestoreTreeNode(sto.getDisplayName(), -1, argSupplier);
    }

    /**
     * Given a node name, create a RestoreTreeNode for it.
     * 
     * @param nodeName
     *            the node name, in text
     * @return the resultant node
     */
    protected SelectableTreeNode createChildNode(String nodeName)
    {
        return new RestoreTreeNode(nodeName, -1, argSupplier);
    }

    /**
     * Given a path and its constituent substrings, create a node for each one,
     * linked as a hierarchy.
     * 
     * @param path
     *            a string that consists of a path drillable over one or more
     *            directories
     */
    protected void createChildrenFromPath(String path)
    {
        // Builds one chain of nodes, one per separator-delimited piece: a/b/c adds child a to this
        // node, b under a and c under b; a path without a separator adds a single child.
        int nextSep = path.indexOf(m_fileSeparator);
        boolean recurse = true;
        if (nextSep == -1)
        {
            recurse = false;
        }
        String nodeName;
        if (recurse)
        {
            nodeName = path.substring(0, nextSep);
        }
        else
        {
            nodeName = path;
        }

        RestoreTreeNode childNode;
        childNode = new RestoreTreeNode(nodeName, -1, argSupplier);
        SwingTree tree = argSupplier.getTree();
        tree.add(this, childNode);
        if (recurse)
        {
            String remainingPath = path.substring(nextSep + 1);
            childNode.createChildrenFromPath(remainingPath);
        }
    }

    @Override
    public boolean doUpdate()
    {
        // Always reports success; the reload itself runs through loadNode(true).
        loadNode();
        return true;
    }

    /**
     * Helper method to doUpdate for discovering the <old> selection state
     * prior to the update.
     */
    private void getExistingNodesAndSelectedFiles(Hashtable existingNodes, Hashtable selectedFiles)
    {
        // existingNodes maps each container's display name to its entry. selectedFiles maps
        // display name plus backup date, joined as a string, to the state of every version with a
        // non-zero state: a version named docs backed up at 1000 with state 2 is stored as
        // docs1000 mapped to 2. Nothing is added when stoArray is null.
        if (stoArray != null)
        {
            for (int i = 0; i < stoArray.length; i++)
            {
                if (stoArray[i].isContainer())
                {
                    existingNodes.put(stoArray[i].getDisplayName(), stoArray[i]);
                }
                RestoreInfoObject rio = (RestoreInfoObject) stoArray[i];
                while (rio != null)
                {
                    if (rio.getSelectionState() != 0)
                    {
                        selectedFiles.put(rio.getDisplayName() + rio.m_rawBackedUp,
                                new Integer(rio.getSelectionState()));
                    }
                    rio = rio.m_olderVersion;
                }
            }
        }
    }

    /**
     * Returns -1 unless a case matches: a PC node is checked first, then for client type 16 the
     * directory flags in order of precedence, for client type 25 two specific folder names
     * depending on the root flags, and for any other client type the Registry folder under a PC
     * root.
     */
    private int getNodeType(int clientType, RestoreDirectoryObject rdo, boolean mailRoot,
            boolean lotusRoot, boolean pcRoot)
    {
        int nodeType = -1;

        if (rdo.m_PCNode)
        {
            nodeType = 3;
        }
        else if (clientType == 16)
        {
            ExchangeDirectoryObject edo = (ExchangeDirectoryObject) rdo;
            if (edo.m_ExchangeServer)
            {
                if (edo.m_Exchange2000)
                {
                    nodeType = 15;
                }
                else
                {
                    nodeType = 10;
                }
            }
            else if (edo.m_ExchangeDirectory)
            {
                nodeType = 11;
            }
            else if (edo.m_ExchangeInfo)
            {
                nodeType = 12;
            }
            else if (edo.m_ExchangeMailboxes)
            {
                nodeType = 13;
            }
            else if (mailRoot)
            {
                nodeType = 14;
            }

        }
        else if (clientType == 25)
        {
            if (pcRoot && rdo.m_fileName.equals("Lotus Notes"))
            {
                nodeType = 20;
            }
            else if (lotusRoot && rdo.m_fileName.equals("Transaction Logs"))
            {
                nodeType = 21;
            }
        }
        else if (pcRoot && rdo.m_fileName.equals("Registry"))
        {
            nodeType = 4;
        }

        return nodeType;

    }

    /**
     * This method will run this node's RIO objects through the tree and
     * incorporate any non-redundant versions thereof.
     */
    private void loadTreeFromRFO(Hashtable existingNodes, Hashtable selectedFiles)
    {
        // Merges the freshly built stoArray into the tree. New directories get child nodes
        // inserted in key order, known ones keep their node, and older versions share their head's
        // node. States come either from the node's own full selection or, failing that, from fully
        // selected ancestor dates followed by the states saved in selectedFiles. Vanished
        // directories are removed, the DDOs are refreshed and the node's state and image are
        // recomputed.
        RestorePanel restorePanel = ((RestorePanel) argSupplier.getPanel());
        boolean doingTIR = restorePanel.isTIR();
        boolean doingRollback = restorePanel.isRollback();
        SwingTree tree = argSupplier.getTree();
        RestoreTreeNode treeNode;
        RestoreInfoObject rio;
        Hashtable selectedDirDates = new Hashtable();

        // New nodes are placed relative to lastNode: the first comparison may insert before the
        // first existing child, and every node inserted after becomes the new lastNode, keeping
        // children in stoArray order.
        CommonTreeNode lastNode = getFirstChild();
        boolean firstTime = true;
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        boolean bRealPC = jbpConfig.getPC();
        int clientType = jbpConfig.getTypeOfClient();
        // Ancestor dates are gathered only for a node that is not yet loaded and not for client
        // type 22.
        if (!loaded && (clientType != 22))
        {
            findFullySelectedAncestors(selectedDirDates);
        }

        for (int i = 0; i < stoArray.length; i++)
        {
            RestoreInfoObject thisRIO = (RestoreInfoObject) stoArray[i];
            if (stoArray[i].isContainer())
            {
                treeNode = null;
                RestoreDirectoryObject rdo = (RestoreDirectoryObject) existingNodes.get(stoArray[i]
                        .getDisplayName());
                // No node of that name existed before, so one is created; the factories for client
                // types 39 and 16 may return null, in which case a plain RestoreTreeNode is made.
                if (rdo == null)
                {
                    try
                    {
                        if (clientType == 39)
                        {
                            treeNode = EVRestoreTreeNodeFactory.getEVRestoreTreeNode(stoArray[i],
                                    argSupplier);
                            if (treeNode == null)
                            {
                                treeNode = (RestoreTreeNode) createChildNode(stoArray[i]);
                            }

                        }
                        else if ((is654AndAbove) && clientType == 13
                                && ((RestoreInfoObject)stoArray[i]).getFullPath().startsWith(
                                        "/System State"))
                        {
                        	treeNode = new RestoreSystemStateDirectoryNode(stoArray[i].getDisplayName(),argSupplier);
                        	((RestoreSystemStateDirectoryNode) treeNode).setPaths(
                        			((RestoreInfoObject)stoArray[i]).m_path,((RestoreInfoObject)stoArray[i]).getFullPath());
                        	((RestoreSystemStateDirectoryNode) treeNode).setRIO((RestoreInfoObject)stoArray[i]);
                        }
                        else if ((is654AndAbove) && clientType == 13
								&& ((RestoreInfoObject) stoArray[i]).getFullPath().startsWith(
										"/ADAM - LDS"))
						{
							treeNode = new RestoreAdamDirectoryNode(stoArray[i].getDisplayName(), argSupplier);
							((RestoreAdamDirectoryNode) treeNode).setPaths(((RestoreInfoObject) stoArray[i]).m_path,
									((RestoreInfoObject) stoArray[i]).getFullPath());
							((RestoreAdamDirectoryNode) treeNode).setRIO((RestoreInfoObject) stoArray[i]);
						}
                        else if (clientType == 16)
                        {
                            String displayName = stoArray[i].getDisplayName();
                            String path = ((RestoreInfoObject) stoArray[i]).m_path;
                            treeNode = ExchangeTreeNodeFactory.getRestoreTreeNode(displayName, path,
                                    argSupplier);

                            if (treeNode == null)
                            {
                                treeNode = (RestoreTreeNode) createChildNode(stoArray[i]);
                            }
                        }
                        else
                        {
                            treeNode = (RestoreTreeNode) createChildNode(stoArray[i]);
                        }

                        // A node is made unselectable for a PC node, during TIR, for client type
                        // 19 when m_inImageField is 0, for backup type 7 when it is 20, and for
                        // client type 40's ALL_LOCAL_DRIVES entry unless it is 1.
                        if ((thisRIO instanceof RestoreDirectoryObject)
                                && (((RestoreDirectoryObject) thisRIO).m_PCNode))
                        {
                            treeNode.setSelectable(false);
                        }
                        if (doingTIR)
                        {
                            treeNode.setSelectable(false);
                        }
                        String notInImageValue = "0";

                        /*
                         * Disable the check box for the directories that has not
                         * backed up in the given image.
                         */
                        if ((clientType == 19)
                                && (thisRIO.m_inImageField.equals(notInImageValue)))
                        {
                            treeNode.setSelectable(false);
                        }
                        else if (argSupplier.getJBPConfig().getBackupType() == 7
                                && (thisRIO.m_inImageField.equals("20")))
                        {
                            treeNode.setSelectable(false);
                        }
                        else if (clientType == 40 && 
                        		thisRIO.getDisplayName().equals("ALL_LOCAL_DRIVES") && 
                        		 !thisRIO.m_inImageField.equals("1"))
                        	treeNode.setSelectable(false);
                        

                        ((RestoreDirectoryObject) stoArray[i]).m_treeNode = treeNode;

                        // The entry follows the node's unselectable flag except during TIR, where
                        // only the node is locked.
                        if (!treeNode.isSelectable() && !doingTIR)
                        {
                            stoArray[i].setSelectable(false);
                        }
                        treeNode.setNodeImage(0, doingTIR);
                        // Each new child is registered with the tree panel's child loader, the
                        // same call LoadWorker.finished makes after an interrupted load.
                        treeNode.registerChildNodeLoader(argSupplier.getTreePanel(), tree,
                                false);
                        // 1 inserts after the last node, 3 before it
                        int insertWhere = 1;
                        if (lastNode != null)
                        {
                            // Only the first comparison can choose to insert before lastNode; when
                            // it does, lastNode stays the same so later nodes still go after it.
                            if (firstTime)
                            {
                                if (stoArray[i].getKey().compareTo(((RestoreTreeNode) lastNode).getKey()) < 0)
                                {
                                    insertWhere = 3;
                                }
                            }
                            tree.insert(treeNode, lastNode, insertWhere);
                        }
                        else
                        {
                            tree.add(this, treeNode);
                        }
                        if (insertWhere == 1)
                        {
                            lastNode = treeNode;
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                else
                {
                    // Reused node: its full selection and unselectable flag carry over to the new
                    // entry, and removing the name from existingNodes leaves only vanished
                    // directories in that table.
                    treeNode = rdo.m_treeNode;
                    stoArray[i].setTreeNode(treeNode);
                    if (treeNode.getSelectionState() == 2)
                    {
                        stoArray[i].setSelectionState(2);
                    }
                    if (!treeNode.isSelectable() && !doingTIR)
                    {
                        stoArray[i].setSelectable(false);
                    }
                    lastNode = treeNode;
                    existingNodes.remove(stoArray[i].getDisplayName());
                }

                // Older versions of a directory point to the same tree node and inherit its lock
                // and its full selection, or else regain the state saved for their name and date.
                RestoreDirectoryObject rdo0 = (RestoreDirectoryObject) thisRIO.m_olderVersion;
                while (rdo0 != null)
                {
                    rdo0.m_treeNode = treeNode;
                    if (!treeNode.isSelectable() && !doingTIR)
                    {
                        rdo0.setSelectable(false);
                        rdo0.m_allowChange = false;
                    }
                    if (treeNode.getSelectionState() == 2)
                    {
                        rdo0.setSelectionState(2);
                    }
                    else
                    {
                        Integer iState = (Integer) selectedFiles.get(rdo0.getFileName()
                                + rdo0.m_rawBackedUp);
                        if (iState != null)
                        {
                            rdo0.m_selectionState = iState.intValue();
                        }
                    }
                    rdo0 = (RestoreDirectoryObject) rdo0.m_olderVersion;
                }
                // The node's sto becomes the new head of the version chain.
                treeNode.sto = stoArray[i];
            }
            rio = (RestoreInfoObject) stoArray[i];
            // When this node is fully selected, each new entry is selected too, and for
            // directories also every older version and the child node.
            if (2 == selectionState)
            { // initially selected
                rio.setSelectionState(2);
                if (rio instanceof RestoreDirectoryObject)
                {
                    RestoreInfoObject olderRIO = rio.m_olderVersion;
                    while (olderRIO != null)
                    {
                        olderRIO.m_selectionState = 2;
                        olderRIO = olderRIO.m_olderVersion;
                    }
                    treeNode = ((RestoreDirectoryObject) rio).m_treeNode;
                    treeNode.setSelectionState(2);
                }
            }
            else
            { // need to search for previously selected
                // check the directory's dates against these
                if (selectedDirDates.size() > 0)
                {
                    while (rio != null)
                    { // possibile selection
                        Long myLong = rio.m_rawBackedUp;
                        if (selectedDirDates.containsKey(myLong))
                        {
                            rio.setSelectionState(2);
                            break;
                        }
                        rio = rio.m_olderVersion;
                    }
                }
                // walk the whole discovered set of instances, looking
                // for previous selections
                rio = (RestoreInfoObject) stoArray[i];
                while (rio != null)
                {
                    Integer iState = (Integer) selectedFiles.get(rio.getFileName()
                            + rio.m_rawBackedUp);
                    if (iState != null)
                    {
                        rio.m_selectionState = iState.intValue();
                    }
                    rio = rio.m_olderVersion;
                }
            }
        }
        // While the root itself is not loaded, its selectable flag follows its first entry, after
        // TIR, client type 19 and backup type 7 have had their chance to lock that entry; one
        // specific policy type string always makes the root unselectable.
        RestoreTreeNode node = (RestoreTreeNode) tree.getRoot();
        if (!node.isLoaded())
        {
            if (!(node instanceof RestorePCNetworkRootNode) && node.stoArray != null
                    && node.stoArray[0] != null)
            {
                if (doingTIR)
                {
                    node.stoArray[0].setSelectable(false);
                }
                if ((clientType == 19)
                        && ("0".equals(((RestoreInfoObject) node.stoArray[0]).m_inImageField)))
                {
                    node.stoArray[0].setSelectable(false);
                }
                else if (argSupplier.getJBPConfig().getBackupType() == 7
                        && ("20".equals(((RestoreInfoObject) node.stoArray[0]).m_inImageField)))
                {

                    node.stoArray[0].setSelectable(false);
                }

                if ("Enterprise-Vault".equals(argSupplier.getJBPConfig().getPolicyType()))
                {

                    node.setSelectable(false);
                }
                else
                {
                    node.setSelectable(node.stoArray[0].isSelectable());
                }
            }
        }
        // Any directory still left in existingNodes was not in the new listing, so its tree node
        // is removed.
        Enumeration nodesLeft = existingNodes.elements();
        while (nodesLeft.hasMoreElements())
        {
            RestoreDirectoryObject rdo = (RestoreDirectoryObject) nodesLeft.nextElement();
            tree.remove(rdo.m_treeNode);
        }
        // The node is marked loaded before the selection passes below, which then take their
        // loaded branches.
        setLoaded(true);

        RestoreInfoObject ddoRIO;
        ddoRIO = (RestoreInfoObject) stoArray[0];

        // For each date of this node's DDOs that matches a fully selected ancestor date, the date
        // is marked on the node and pushed down into the entries of that date.
        if ((2 != selectionState) && (selectedDirDates.size() > 0))
        {
            while (ddoRIO != null)
            { //possibile selection
                Long myLong = ddoRIO.m_rawBackedUp;
                if (selectedDirDates.containsKey(myLong))
                {
                    setNodeImage(2, ddoRIO.m_rawBackedUp);
                    propagateSelectionsDownward(2, ddoRIO.m_rawBackedUp);
                }
                ddoRIO = ddoRIO.m_olderVersion;
            }
        }
        // Every DDO recomputes its state from its entries; this relies on stoArray[0] heading a
        // DirectoryDateObject chain.
        ddoRIO = (RestoreInfoObject) stoArray[0];
        while (ddoRIO != null)
        {
            DirectoryDateObject ddo = (DirectoryDateObject) ddoRIO;
            ddo.updateState();
            ddoRIO = ddoRIO.m_olderVersion;
        }

        // getCumulativeState yields only 0 or 1, so a node that was unselected but now has any
        // selected date takes state 1 and tells its ancestors, using notInit as the date. A node
        // already in a non-zero state keeps it.
        int selState = getCumulativeState();
        if (selectionState != selState)
        {
            if (selectionState == 0)
            { // update the node if there
                // was previous previous, but at least one version selected
                selectionState = selState;
                propagateSelectionsUpward(selState, RestoreInfoObject.notInit);
            }
        }
        setNodeImage(selectionState, doingTIR);
    }

    /**
     * Returns the first entry whose display name equals name and whose class fits fileType, or
     * null when none does or the node holds no array; findRIO("docs", DIRECTORY_OBJECT) ignores a
     * file named docs.
     */
    public RestoreInfoObject findRIO(String name, int fileType)
    {
        RestoreInfoObject rio = null;
        if (stoArray != null)
        {
            for (int i = 0; i < stoArray.length; i++)
            {
                if (name.equals(stoArray[i].getDisplayName()))
                {
                    if (((DIRECTORY_OBJECT == fileType) && (stoArray[i] instanceof RestoreDirectoryObject))
                            || ((DIRECTORY_DATE_OBJECT == fileType) && (stoArray[i] instanceof DirectoryDateObject))
                            || ((FILE_OBJECT == fileType) && (stoArray[i] instanceof RestoreFileObject)))
                    {
                        rio = (RestoreInfoObject) stoArray[i];
                        return rio;
                    }
                }
            }
            return rio;
        }
        return rio;
    }

	/**
	 * Outside TIR only the DDO for backupDate is refreshed; then the node takes selState and the
	 * tree repaints it.
	 */
	@Override
	protected void setNodeImage(int selState, Long backupDate) {

		boolean doingTIR = ((RestorePanel) argSupplier.getPanel())
					.isTIR();
		if(!doingTIR) {
			updateDDOs(backupDate);
		}
		setSelectionState(selState);
		argSupplier.getTree().notifyNodeChanged(this);
	}

	
    /**
     * The node's state comes from the caller's DDO chain and is therefore 0 or 1. For a
     * non-container caller in a non-root node, the version of this node's own entry with the same
     * date takes that state too; a date with no matching version changes nothing.
     */
    protected void setNodeImage(SelectableTableObject caller, Long backupDate)
    {
        RestoreInfoObject callerRIO = (RestoreInfoObject) caller;
        int state = getCumulativeState(callerRIO.getDDO());
        setNodeImage(state, backupDate);
        if (!caller.isContainer())
        {
            if (getParent() != null)
            {
                RestoreInfoObject rio = (RestoreInfoObject) sto;
                try
                {
                    while (rio != null)
                    {
                        if (rio.m_rawBackedUp.equals(backupDate))
                        {
                            rio.setSelectionState(state);
                            break;
                        }
                        rio = rio.m_olderVersion;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets state on every version in this node's entries whose backup date equals backupDate and
     * recurses into child directories; returns true when such a version was found here or below. A
     * directory lacking that date in an unloaded node is searched below; on a match its head takes
     * the date if it has none, otherwise a placeholder version with that date is added, and a
     * version without a DDO gets one. Finally the node's state is recomputed and its image set.
     */
    public boolean propagateSelectionsDownward(int state, Long backupDate)
    {
        boolean foundDDO = false;
        boolean bRetVal = false;
        int nodeState = selectionState;
        if (stoArray != null)
        {
            for (int i = 0; i < stoArray.length; i++)
            {
                RestoreInfoObject rio = (RestoreInfoObject) stoArray[i];
                if (!(rio instanceof DirectoryDateObject))
                {

                    while (rio != null)
                    {
                        if (rio.m_rawBackedUp.equals(backupDate))
                        {
                            rio.setSelectionState(state); // Update the appropriate state of rio object
                            bRetVal = true;
                            break;
                        }
                        rio = rio.m_olderVersion;
                    }
                    if (stoArray[i] instanceof RestoreDirectoryObject)
                    {
                        // No version of this directory carries the date.
                        if (rio == null)
                        {
                            if (!loaded)
                            {
                                RestoreDirectoryObject rdo = (RestoreDirectoryObject) stoArray[i];
                                boolean matchFound = rdo.m_treeNode.propagateSelectionsDownward(
                                        state, backupDate);
                                if (matchFound)
                                {
                                    bRetVal = true;
                                    RestoreInfoObject r = (RestoreInfoObject) stoArray[i];
                                    if (r.m_rawBackedUp.equals(RestoreInfoObject.notInit))
                                    {
                                        r.m_rawBackedUp = backupDate;
                                        r.setSelectionState(state);
                                        rio = (RestoreInfoObject) stoArray[i];
                                    }
                                    else
                                    { // Create a place holder object
                                        RestoreDirectoryObject dummyRDO;
                                        dummyRDO = ((RestoreDirectoryObject) stoArray[i])
                                                .makePlaceHolder();
                                        dummyRDO.m_rawBackedUp = backupDate;
                                        dummyRDO.setSelectionState(state);
                                        RestoreInfoObject r2 = (RestoreInfoObject) stoArray[i];
                                        RestoreInfoObject newFirstRIO = dummyRDO.addVersion(r2);

                                        if (newFirstRIO != r2)
                                        {
                                            r2 = newFirstRIO;
                                            sto = newFirstRIO;
                                        }
                                        rio = dummyRDO;
                                    }
                                    rdo = (RestoreDirectoryObject) rio;
                                    if (rdo.m_DDO == null) // Then this a new one
                                    {
                                        associateDDO(rdo, backupDate);
                                        boolean doingTIR = ((RestorePanel) argSupplier.getPanel())
                                                .isTIR();
                                        if (!doingTIR)
                                        {
                                            rdo.m_DDO.updateState();
                                        }
                                        if (!foundDDO)
                                        {
                                            i++; // Skip this since the new one was sorted
                                            foundDDO = true;
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            // A version with the date exists here, so the child node is updated
                            // for it as well.
                            RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
                            rdo.m_treeNode.propagateSelectionsDownward(state, backupDate);
                        }
                    }
                }
                else
                {
                    // DDO entries are updated here only when the node is loaded and the DDO is its
                    // only entry; otherwise updateDDOs below recomputes them.
                    if (loaded)
                    { //must update the entire DDO here
                        if (stoArray.length == 1)
                        { //only a DDO
                            while (rio != null)
                            {
                                if (rio.m_rawBackedUp.equals(backupDate))
                                {
                                    rio.setSelectionState(state);
                                    break;
                                }
                                rio = rio.m_olderVersion;
                            }
                        }
                    }
                    foundDDO = true;
                }
            }
            if (inTable && m_selectedFromTree)
            {
                argSupplier.getTable().updateImages();
            }
        }

        if (stoArray != null && stoArray.length > 0)
        {
            // Loaded nodes refresh the DDO for the date and take the cumulative DDO state;
            // unloaded nodes use the state of their own entry's versions.
            if (loaded)
            {
                updateDDOs(backupDate); // Need to update the state of the nodes
                nodeState = getCumulativeState();
            }
            else
            {
                nodeState = getCumulativeState((RestoreInfoObject) sto);
            }
            
        }
        else
        {
            nodeState = getCumulativeState((RestoreInfoObject) sto);
        }
        setNodeImage(nodeState, backupDate);

        return (bRetVal);
    }
    
    /**
     * Tree-click variant that ignores dates. The head version of every entry takes state; among
     * older versions directories take it too and files are cleared, so a file with three versions
     * selected with 2 ends as 2, 0, 0. Child directory nodes are processed recursively with the
     * same state, and the node itself ends with exactly the given state. Returns true when some
     * entry here has an older directory version.
     */
    public boolean propagateSelectionsDownwardFromTree(int state)
    {
        boolean foundDDO = false;
        boolean bRetVal = false;
        int nodeState = selectionState;
		boolean doingTIR = ((RestorePanel) argSupplier.getPanel())
			.isTIR();
        if (stoArray != null)
        {
            for (int i = 0; i < stoArray.length; i++)
            {
                RestoreInfoObject rio = (RestoreInfoObject) stoArray[i];
                if (rio instanceof DirectoryDateObject)
                {
                    
                    // All DDO versions take state when the node is loaded and the DDO is its only
                    // entry, or at any time during TIR.
                    if ((loaded && stoArray.length == 1) || doingTIR)
                    { //update the entire DDO here
                        while (rio != null)
                        {
                            rio.setSelectionState(state);
                            rio = rio.m_olderVersion;
                        }
                    }
                    foundDDO = true;
                }
                else
                {
                    rio.setSelectionState(state);
                    
                    rio = rio.m_olderVersion;

                    //for the older versions
                    
                    while (rio != null)
                    {
						if (rio instanceof RestoreDirectoryObject) {
							rio.setSelectionState(state);
                            bRetVal = true;
                        } else {
                            rio.setSelectionState(0);
						}
                        rio = rio.m_olderVersion;
                    }
                    rio = (RestoreInfoObject) stoArray[i];
                    if (stoArray[i] instanceof RestoreDirectoryObject)
					{
                        if (rio == null)
                        {
                            if (!loaded)
                            {
                                RestoreDirectoryObject rdo = (RestoreDirectoryObject) stoArray[i];
                                boolean matchFound = rdo.m_treeNode.propagateSelectionsDownwardFromTree(state);
                                if (matchFound)
                                {
                                    bRetVal = true;
                                    RestoreInfoObject r = (RestoreInfoObject) stoArray[i];
                                    if (r.m_rawBackedUp.equals(RestoreInfoObject.notInit))
                                    {
                                        r.setSelectionState(state);
                                        rio = (RestoreInfoObject) stoArray[i];
                                    }
                                    else
                                    { // Create a place holder object
                                        RestoreDirectoryObject dummyRDO;
                                        dummyRDO = ((RestoreDirectoryObject) stoArray[i])
                                                .makePlaceHolder();
                                        dummyRDO.setSelectionState(state);
                                        RestoreInfoObject r2 = (RestoreInfoObject) stoArray[i];
                                        RestoreInfoObject newFirstRIO = dummyRDO.addVersion(r2);

                                        if (newFirstRIO != r2)
                                        {
                                            r2 = newFirstRIO;
                                            sto = newFirstRIO;
										}
                                        rio = dummyRDO;
                                    }
                                    rdo = (RestoreDirectoryObject) rio;
                                    if (rdo.m_DDO == null) // Then this a new one
                                    {
                                        associateDDO(rdo,backupDate);
                                        
                                        if (!doingTIR)
                                        {
                                            rdo.m_DDO.updateState();
                                        }
                                        if (!foundDDO)
                                        {
                                            i++; // Skip this since the new one was sorted
                                            foundDDO = true;
                                        }
									}
									
									rdo.m_treeNode.propagateSelectionsDownwardFromTree(selectionState);
                                }
                            }
                        }
                        else
                        {
                            RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
                            rdo.m_treeNode.propagateSelectionsDownwardFromTree(state);
                        }
                    }
                }
            }
            // The table images are refreshed only for a tree-driven change of a node shown in the
            // table.
            if (inTable && m_selectedFromTree)
            {
                argSupplier.getTable().updateImages();
            }
        }

        if (stoArray != null && stoArray.length > 0)
        {
            if (loaded)
            {
                updateDDOsFromTree(); // Need to update the state of the nodes
            }
        }
        nodeState=state;
        setSelectionState(nodeState);
        argSupplier.getTree().notifyNodeChanged(this);
        return (bRetVal);
    }

    /**
     * Asks the parent to refresh; updateNode continues to its own parent, so the change climbs to
     * the root.
     */
    public void propagateSelectionsUpward(int state, Long backupDate)
    {
        RestoreTreeNode parent = (RestoreTreeNode) getParent();
        if (parent != null)
        {
            parent.updateNode(state, backupDate);
        }
    }
    /**
     * The node's own entry in the parent is brought in line first, then the parent refreshes from
     * its DDOs and continues upward.
     */
    public void propagateSelectionsUpwardFromTree(int state)
    {
    	processSTOFromTree(state);
        RestoreTreeNode parent = (RestoreTreeNode) getParent();
        if (parent != null)
        {
            parent.updateNodeFromTree(state);
        }
    }
    
    /**
     * Does nothing when the node already has selState. Otherwise: take the state, push it down for
     * backupDate, recompute the state from the DDOs (or, with no array, 0 for 0 and 1 for anything
     * else, so 2 becomes 1), update the image and DDOs, then pass the result upward. Exceptions
     * are printed and skip the remaining steps.
     */
    public void setNodeSelection(int selState, Long backupDate)
    {
        try
        {
        	boolean doingTIR = ((RestorePanel) argSupplier.getPanel())
					.isTIR();
        	
        	/**
        	 * if node state is unchanged, then nothing to be done.
        	 */
        	if(getSelectionState() == selState){
        		return;
        	}
        	setSelectionState(selState);
            
            propagateSelectionsDownward(selectionState, backupDate);

            int state;
            if (stoArray != null)
            {
                state = getCumulativeState();
            }
            else
            {
                if( selState == 0 )
                    state = 0;
                else
                     state = 1;
                 
            }
            setNodeImage(state, backupDate);
            //also update all the DDOs and STOs for the node
			updateDDOs(backupDate);
            propagateSelectionsUpward(state, backupDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Same early return; a non-zero state first lets the tree panel check the node through
     * doCheckOnNodeSelection, then the state goes down, the DDOs are refreshed and the change goes
     * up.
     */
    public void setNodeSelectionFromTree(int selState)
    {
        try
        {
        	/**
        	 * if node state is unchanged, then nothing to be done.
        	 */
        	if(getSelectionState() == selState){
        		return;
        	}
        	setSelectionState(selState);
        	
        	if( selState != 0 )
				( (RestoreTree)argSupplier.getTreePanel() ).doCheckOnNodeSelection( this );
            propagateSelectionsDownwardFromTree(selState);
			updateDDOsFromTree();
			propagateSelectionsUpwardFromTree(selState);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the first DDO of the chain; a missing array or a non-DDO first entry leaves ddo
     * null and nothing happens. A DDO with no date yet takes backupDate. When backupDate is
     * notInit nothing is recomputed; otherwise only the DDO with that date recomputes its state
     * and the walk stops.
     */
    public void updateDDOs(Long backupDate)
    {
        DirectoryDateObject ddo = null;
        try
        {
            ddo = (DirectoryDateObject) stoArray[0];
            ddo = (DirectoryDateObject) ddo.getFirst();
        }
        catch (Exception e)
        {
        }
        while (ddo != null)
        {
            if (ddo.m_rawBackedUp.equals(RestoreInfoObject.notInit))
            {
                ddo.m_rawBackedUp = backupDate;
            }
            if (backupDate.equals(RestoreInfoObject.notInit))
            { // No specific date param
            }
            else
            {
                if (ddo.m_rawBackedUp.equals(backupDate))
                { // Update the specific DDO
                    ddo.updateState();
                    break;
                }
            }
            ddo = (DirectoryDateObject) ddo.m_olderVersion;
        }
    }

    
	/**
	 * Recomputes every DDO regardless of date; a missing array leaves nothing to do.
	 */
	public void updateDDOsFromTree()
	{
		DirectoryDateObject ddo = null;
		try
		{
			ddo = (DirectoryDateObject) stoArray[0];
			ddo = (DirectoryDateObject) ddo.getFirst();
		}
		catch (Exception e)
		{
		}
		while (ddo != null)
		{
			// update every DDO
			ddo.updateState();
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		}
	}


    /**
     * Example: selected DDOs dated 300 and 100 give a start of 100 and an end of 300; with none
     * selected the start stays Long.MAX_VALUE and the end 0.
     */
    public void calculateStartAndEndDates()
    {
        startDate_ = Long.MAX_VALUE;
        endDate_ = 0;
        DirectoryDateObject ddo = null;
        try
        {
            ddo = (DirectoryDateObject) stoArray[0];
            ddo = (DirectoryDateObject) ddo.getFirst();
        }
        catch (Exception e)
        {
        }
        while (ddo != null)
        {
            if (ddo.m_selectionState != 0)
            { // check this one
                long lValue = ddo.m_rawBackedUp.longValue();
                if (lValue < startDate_)
                {
                    startDate_ = lValue;
                }
                if (lValue > endDate_)
                {
                    endDate_ = lValue;
                }
            }
            ddo = (DirectoryDateObject) ddo.m_olderVersion;
        }
    }

    public long getStartDate()
    {
        return startDate_;
    }

    public long getEndDate()
    {
        return endDate_;
    }

    /**
     * Links rio's version for backupDate to this node's DDO for that date, creating or dating the
     * DDO first when needed. If no DDO has the date and the first one has none yet, it takes the
     * date and each ancestor's entry on this path takes it too through propagateDateChanged.
     * Otherwise a new placeholder DDO named . joins the DDO version chain, replacing the old head
     * in stoArray when it becomes the new head.
     */
    public void associateDDO(RestoreInfoObject rio, Long backupDate)
    {
        DirectoryDateObject ddo = null;
        DirectoryDateObject firstDDO;
        ddo = (DirectoryDateObject) stoArray[0];
        firstDDO = ddo;
        while ((ddo != null) && (!ddo.m_rawBackedUp.equals(backupDate)))
        {
            ddo = (DirectoryDateObject) ddo.m_olderVersion;
        }
        if (ddo == null)
        {
            if ((firstDDO != null) && (firstDDO.m_rawBackedUp.equals(RestoreInfoObject.notInit)))
            { // There is only one to
                // copy a date from.
                firstDDO.m_rawBackedUp = backupDate;
                RestoreTreeNode parentNode = (RestoreTreeNode) getParent();
                RestoreInfoObject thisrio = (RestoreInfoObject) sto;

                while (parentNode != null)
                {
                    parentNode.propagateDateChanged(thisrio, backupDate);
                    thisrio = (RestoreInfoObject) parentNode.sto;
                    parentNode = (RestoreTreeNode) parentNode.getParent();
                }
                ddo = firstDDO;
            }
            else
            {
                String name = "";
                ddo = new DirectoryDateObject(".");
                ddo.m_rawBackedUp = backupDate;
                ddo.setDDOKey(m_collator.getCollationKey(name));
                if (firstDDO == null)
                {
                    addRIOItem(ddo);
                }
                else
                {
                    DirectoryDateObject newFirstDDO = (DirectoryDateObject) ddo
                            .addVersion(firstDDO);

                    if (newFirstDDO != firstDDO)
                    { // look for the DDO
                        int index = findRIOIndex((RestoreInfoObject[]) stoArray, ".",
                                DIRECTORY_DATE_OBJECT);
                        stoArray[index] = newFirstDDO;
                    }
                }
            }
        }
        // might have pre-existing ones
        while ((rio != null) && (!rio.m_rawBackedUp.equals(backupDate)))
        {
            rio = rio.m_olderVersion;
        }
        if (rio instanceof RestoreDirectoryObject)
        {
            ((RestoreDirectoryObject) rio).m_DDO = ddo;
        }
        else if (rio instanceof RestoreFileObject)
        {
            ((RestoreFileObject) rio).m_DDO = ddo;
        }

        ddo.addElement(rio);
    }

    /**
     * Only fills in a missing date, on the entry and on its DDO; an entry that already has a date
     * is left unchanged.
     */
    public void propagateDateChanged(RestoreInfoObject rio, Long backupDate)
    {
        if (rio.m_rawBackedUp.equals(RestoreInfoObject.notInit))
        {
            rio.m_rawBackedUp = backupDate;
            rio.m_DDO.m_rawBackedUp = backupDate;
        }
    }

    /**
     * A fully selected node contributes a single directory object built from its first DDO, with
     * file and block numbers and image field set to 0 and an empty file name; otherwise each DDO
     * in the chain adds what it holds selected.
     */
    @Override
    public void getSelectedObjects(Vector vector)
    {
        DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
        if (ddo != null)
        {
            if (selectionState == 2)
            {
                // build the restore object from our merged dates
                RestoreInfoObject myRIO = ddo;
                RestoreDirectoryObject nodeRIO = RestoreDirectoryObject.makeRestoreObject(myRIO);
                nodeRIO.m_fileNumField = "0";
                nodeRIO.m_blkNumField = "0";
                nodeRIO.m_inImageField = "0";
                nodeRIO.m_fileName = "";

				RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();
				int backupType = restorePanel.getBackupType();
				boolean vmTypeBackup = backupType == 8;

                // for VM images the path length is passed along instead of the date range
                if (vmTypeBackup) 
                {
                	nodeRIO.m_pathLength = String.valueOf(nodeRIO.m_path.length());
                }

				// Outside the second path and VM backups the object carries the panel's date range
				// in seconds.
				if (!isV2Type && !vmTypeBackup) {
					nodeRIO.m_startDate = restorePanel.getStartDate().getTime() / 1000;
					nodeRIO.m_endDate = restorePanel.getEndDate().getTime() / 1000;
				}

                vector.addElement(nodeRIO);
            }
            else
            {
                ddo = (DirectoryDateObject) ddo.getFirst();
                while (ddo != null)
                {
                    getSelectedObjects(vector, ddo);
                    ddo = (DirectoryDateObject) ddo.m_olderVersion;
                }
            }
        }
    }
    
    /**
     * Returns an empty list without contacting the server when the server type is 2, and also when
     * the fetch fails. Otherwise the date range spans the smallest start and largest end over
     * rios, and the panel shows a wait cursor for the request that is restored before any error
     * dialog and again afterwards.
     */
    public List<String> getMediaServerList( final Vector rios )
    {
        List<String> mediaServerList = new ArrayList<String>();
        
        if( argSupplier.getJBPConfig().getUIArgumentSupplier().getServerType() 
                != 2 )
        {
            RestorePanel restorePanel = ( RestorePanel )argSupplier.getPanel();
            Cursor defaultCursor = restorePanel.getCursor();
            restorePanel.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
            long firstDate = Long.MAX_VALUE;
            long lastDate = Long.MIN_VALUE;

            for (int i = 0; i < rios.size(); i++)
            {
                RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
                if (firstDate > RIO.m_startDate)
                {
                    firstDate = RIO.m_startDate;
                }
                if (lastDate < RIO.m_endDate)
                {
                    lastDate = RIO.m_endDate;
                }
            }

            if(barDelegate == null)
                barDelegate = 
                    PortalControl.getServerPortal( argSupplier.getJBPConfig().getUIArgumentSupplier()).getBARDelegate();
            try
            {
                mediaServerList = barDelegate.fetchMediaServerList( 
                    argSupplier.getJBPConfig().getServerName(),
                    argSupplier.getJBPConfig().getSourceClient(),
                    firstDate, 
                    lastDate );
                
            }
            catch( PortalException e )
            {
                AttentionDialog restoreErrDlg = 
                new AttentionDialog( Util.getFrame((RestorePanel) argSupplier.getPanel()), 
                    e.getLocalizedMessage(), 
                    RESTORE_PROBLEM_TITLE);
                restorePanel.setCursor( defaultCursor );
                restoreErrDlg.setVisible(true);
            }
            restorePanel.setCursor( defaultCursor );
        }
        
        return mediaServerList;
    }

    /**
     * Adds the restore objects for one date of this node. A fully selected DDO becomes one
     * directory object; a partly selected one is broken down by its entries; a null or unselected
     * DDO adds nothing.
     */
    public void getSelectedObjects(Vector vector, DirectoryDateObject ddo)
    {

        if (ddo == null)
        {
            return;
        }
        int ddoState = ddo.getSelectionState();
        if (ddoState == 2)
        {
            // build the restore object from our merged dates
            RestoreInfoObject myRIO = ddo;
            RestoreDirectoryObject nodeRIO = RestoreDirectoryObject.makeRestoreObject(myRIO);
            nodeRIO.m_fileNumField = "0";
            nodeRIO.m_blkNumField = "0";
            nodeRIO.m_inImageField = "0";
            nodeRIO.m_fileName = "";
            vector.addElement(nodeRIO);
        }
        else if (ddoState == 1)
        {
            Iterator iter = ddo.getFDBU().iterator();
            while (iter.hasNext())
            {
                RestoreInfoObject rio = (RestoreInfoObject) iter.next();
                if (rio instanceof RestoreDirectoryObject)
                {
                    RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;

                    // A directory whose node is fully selected is added once, only from the DDO
                    // whose date equals its newest version's date, so it is not listed again for
                    // older dates. A placeholder version takes its data from the first entry in
                    // the child node's own array.
                    RestoreInfoObject newestVersion = (RestoreInfoObject) rdo.getFirst();
                    RestoreTreeNode rtn = (RestoreTreeNode) rio.getTreeNode();
                    if (rtn.getSelectionState() == 2)
                    {
                        RestoreInfoObject newest = (RestoreInfoObject) (rio.getFirst());
                        boolean addRIO = ddo.m_rawBackedUp.equals(newest.m_rawBackedUp);
                        if (addRIO)
                        {
                            RestoreDirectoryObject nodeRIO = null;
                            if (rdo.m_placeHolder)
                            {
                                SelectableTableObject[] array = rtn.getNodeSTOArray();
                                RestoreInfoObject myRIO = (RestoreInfoObject) array[0];
                                nodeRIO = RestoreDirectoryObject.makeRestoreObject(myRIO);
                                nodeRIO.m_fileName = ""; //this makes it a real directory
                            }
                            else
                            {
                                nodeRIO = RestoreDirectoryObject.makeRestoreObject(newestVersion);
                            }
                            nodeRIO.m_fileNumField = "0";
                            nodeRIO.m_blkNumField = "0";
                            
                            JBPConfig jbpConfig = argSupplier.getJBPConfig();
                            int clientType = jbpConfig.getTypeOfClient();
                            // On newer clients m_inImageField is reset to 0 unless the client type
                            // is 13 and the path lies under /System State/Active Directory/ or
                            // /ADAM - LDS/; on older clients it is left as copied.
                            // checkSelectedNodes reads this field.
                            if (is654AndAbove && (clientType != 13 
                            						|| nodeRIO.m_path == null
                            						|| (!nodeRIO.m_path.startsWith("/System State/Active Directory/")
                            								&& !nodeRIO.m_path.startsWith("/ADAM - LDS/"))))
							nodeRIO.m_inImageField = "0";

                            RestorePanel restorePanel = (RestorePanel) argSupplier.getPanel();

                            // Date range: the panel range in seconds on the first path; on the
                            // second path the entry's oldest start and youngest end, unless
                            // most-recent mode leaves them as copied.
                            if (!isV2Type)
                            {
                                nodeRIO.m_startDate = restorePanel.getStartDate().getTime() / 1000;
                                nodeRIO.m_endDate = restorePanel.getEndDate().getTime() / 1000;
                            }
                            else
                            {
                                if (!restorePanel.isMostRecent())
                                {
                                    nodeRIO.m_startDate = rio.getOldestStartDate();
                                    nodeRIO.m_endDate = rio.getYoungestEndDate();
                                }
                            }
                            ((RestoreTreeNode) rio.getTreeNode()).extraSelectionProcessing();
                            vector.addElement(nodeRIO);

                        }
                    }
                    else if (rio.m_selectionState == 2)
                    {
                        // A selected directory version without path length gets its image fields
                        // from the matching DDO first; when this node holds no array the entry is
                        // skipped.
                        if (rio.m_pathLength == null)
                        {
                            if (stoArray == null) //not yet
                            {
                                continue;
                            }
                            fillInFromDDO(rio);
                        }
                        ((RestoreTreeNode) rio.getTreeNode()).extraSelectionProcessing();
                        vector.addElement(rio);
                    }
                    else if (rio.m_selectionState == 1)
                    {
                        // A partly selected directory is expanded through its own node's DDO for
                        // the same date; that DDO may be null, which adds nothing.
                        DirectoryDateObject nodeDDO;
                        RestoreTreeNode node = (RestoreTreeNode) rio.getTreeNode();
                        // might not be in date range
                        nodeDDO = node.getDDOFromDate(ddo.m_rawBackedUp);
                        node.getSelectedObjects(vector, nodeDDO);
                    }

                }
                else
                {
                    if (rio.m_selectionState == 2)
                    {
                        vector.addElement(rio);
                    }
                }
            }
        }
    }

    /**
     * Collects the distinct backup dates that have something selected, walking the whole DDO chain
     * from its first element.
     */
    public void getSelectedDates(Vector vector)
    {
        DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
        if (ddo != null)
        {
            ddo = (DirectoryDateObject) ddo.getFirst();
            while (ddo != null)
            {
                getSelectedDates(vector, ddo);
                ddo = (DirectoryDateObject) ddo.m_olderVersion;
            }
        }
    }

    /**
     * A fully selected DDO adds its own date; a partly selected one adds the dates of its entries
     * with a non-zero state. Duplicates are skipped with contains, and bit 2 of the debug level
     * prints a trace.
     */
    public void getSelectedDates(Vector vector, DirectoryDateObject ddo)
    {
        int ddoState = ddo.getSelectionState();
        int debugLevel = argSupplier.getJBPConfig().getDebugLevel();
        if ((debugLevel & 2) == 2)
        {
            System.out.println(nodeName + ".getSelectedDates() for ddo of date: "
                    + new Date(ddo.m_rawBackedUp.longValue() * 1000) + "and a selection state of "
                    + ddoState + " starting with " + vector.size() + " in the vector");
        }
        if (ddoState == 2)
        {
            boolean contains = vector.contains(ddo.m_rawBackedUp);
            if (!contains)
            {
                vector.addElement(ddo.m_rawBackedUp);
            }
        }
        else if (ddoState == 1)
        {
            Iterator iter = ddo.getFDBU().iterator();
            while (iter.hasNext())
            {
                RestoreInfoObject rio = (RestoreInfoObject) iter.next();
                if (rio.m_selectionState != 0)
                {
                    if (!vector.contains(rio.m_rawBackedUp))
                    {
                        vector.addElement(rio.m_rawBackedUp);
                    }
                }
            }
        }
    }

    /**
     * Copies the image fields of the DDO with the same backup date into the
     * given RIO.
     */
    private void fillInFromDDO(RestoreInfoObject rio)
    {
        // Only the first DDO with the same date is used; with no match rio is left unchanged.
        DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
        while (ddo != null)
        {
            if (ddo.m_rawBackedUp.equals(rio.m_rawBackedUp))
            {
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
                break;
            }
            ddo = (DirectoryDateObject) ddo.m_olderVersion;
        }
    }

    /**
     * Returns null when no DDO has the date; callers that chain getSelectionState on the result
     * catch the exception this causes.
     */
    public DirectoryDateObject getDDOFromDate(Long backupDate)
    {
        DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
        while (ddo != null)
        {
            if (ddo.m_rawBackedUp.equals(backupDate))
            {
                break;
            }
            // not quite this one
            ddo = (DirectoryDateObject) ddo.m_olderVersion;
        }
        return ddo;
    }

    // allows subclasses to do their own thing, within the presented DDO
    public void extraSelectionProcessing()
    {
    }

    /**
     * Returns 0 when no DDO is selected and 1 otherwise; it never returns 2. The walk stops at the
     * first DDO that shows the chain is mixed: states 2 then 0 give 1, 0 and 0 give 0, and 2 and 2
     * also give 1. A null first entry gives 0.
     */
    @Override
    public int getCumulativeState()
    {

        int state = 0;
        DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
        if (ddo != null)
        {
            DirectoryDateObject firstDDO = ddo;
            firstDDO = (DirectoryDateObject) firstDDO.getFirst();
            boolean noneSelected = true;
            boolean allSelected = true;
            while (firstDDO != null)
            {
                if (2 == firstDDO.m_selectionState)
                {
                    noneSelected = false;
                }
                else if (0 == firstDDO.m_selectionState)
                {
                    allSelected = false;
                }
                else
                {
                    allSelected = false;
                    noneSelected = false;
                }
                if (allSelected || noneSelected)
                {
                    firstDDO = (DirectoryDateObject) firstDDO.m_olderVersion;
                }
                else
                {
                    break;
                }
            }
            if (noneSelected)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }
        }
        return (state);
    }
    
    /**
     * Same rule as the no-argument form, starting from the head of the given DDO's chain; a null
     * DDO gives 0.
     */
    public int getCumulativeState( DirectoryDateObject ddo )
    {
        
        int state = 0;
       
        if (ddo != null)
        {
            DirectoryDateObject firstDDO = ddo;
            firstDDO = (DirectoryDateObject) firstDDO.getFirst();
            boolean noneSelected = true;
            boolean allSelected = true;
            while (firstDDO != null)
            {
                if (2 == firstDDO.m_selectionState)
                {
                    noneSelected = false;
                }
                else if (0 == firstDDO.m_selectionState)
                {
                    allSelected = false;
                }
                else
                {
                    allSelected = false;
                    noneSelected = false;
                }
                if (allSelected || noneSelected)
                {
                    firstDDO = (DirectoryDateObject) firstDDO.m_olderVersion;
                }
                else
                {
                    break;
                }
            }
            if (noneSelected)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }
        }
        return (state);
    }
    
    /**
     * The user selected this node from the tree. Determine if loaded, and
     * hilight or load.
     */
    @Override
    public void selectNodeFromTree()
    {
        // Toggles: anything but full selection becomes 2, and full selection becomes 0.
        int newState;
        if (getSelectionState() != 2)
        { //deselected
            newState = 2;
        }
        else
        {
            newState = 0;
        }
        selectNodeFromTree(newState);

    }

    /**
     * The user selected this node from the tree. Determine if loaded, and
     * hilight or load.
     * 
     * param newState the new state to be selected for the node
     */
    @Override
    public void selectNodeFromTree(int newState)
    {
        // newState is not passed to the load; LoadWorker.finished computes its own toggle once the
        // data has arrived.
        if (!loaded)
        { // tree is not yet loaded, so load it.
            loadNode(false); // load outside the table; the selection is toggled once loaded
        }
        else
        {
            m_selectedFromTree = true;
            setNodeSelectionFromTree(newState);
            m_selectedFromTree = false;
        }
    }

    /**
     * Same 0-or-1 rule over a version chain; a null rio gives 0.
     */
    public int getCumulativeState(RestoreInfoObject rio)
    {
        int state = 0;
        boolean allSelected = true;
        boolean noneSelected = true;

        while (rio != null)
        {
            if (0 == rio.m_selectionState)
            {
                allSelected = false;
            }
            else if (2 == rio.m_selectionState)
            {
                noneSelected = false;
            }
            else
            {
                allSelected = false;
                noneSelected = false;
            }
            if (allSelected || noneSelected)
            {
                rio = rio.m_olderVersion;
            }
            else
            {
                break;
            }
        }
        if (noneSelected)
        {
            state = 0;
        }
        else
        {
            state = 1;
        }
        return (state);
    }

    /**
     * Refreshes this node after a change below. The DDOs are recomputed for every date, or during
     * TIR only for backupDate. Unless this is the root, the node's own entry then gets a version
     * for backupDate (a placeholder if needed, registered with the parent's DDO), every version
     * takes the state of this node's DDO for its date, and the parent is updated the same way.
     */
    public void updateNode(int state, Long backupDate)

    {
        boolean doingTIR = ((RestorePanel) argSupplier.getPanel()).isTIR();
        if (!doingTIR)
        {
            updateDDOsForAllDates();
        }
        else
        {
            updateDDOs(backupDate);
        }
        try
        {
            int cumulativeState = getCumulativeState();
            if (!loaded && cumulativeState == 2)
            {
                cumulativeState = 1;
            }
            setNodeImage(cumulativeState, backupDate);
            RestoreTreeNode parent = (RestoreTreeNode) getParent();
            if (parent != null)
            {
                RestoreInfoObject rio = (RestoreInfoObject) sto;
                RestoreInfoObject firstRIO = rio;
                // An entry with no date yet adopts backupDate before the search, so the search
                // then finds it.
                if (rio.m_rawBackedUp.equals(RestoreInfoObject.notInit))
                {
                    rio.m_rawBackedUp = backupDate;
                }
                while (rio != null)
                {
                    if (rio.m_rawBackedUp.equals(backupDate))
                    {
                        break;
                    }
                    rio = rio.m_olderVersion;
                }
                int index = 0;
                // No version for that date: a placeholder directory version is created, and if it
                // becomes the head of the chain it replaces the old head in the parent's array and
                // becomes sto.
                if (rio == null)
                {
                    if (!backupDate.equals(RestoreInfoObject.notInit))
                    { // a specific date
                        // create a directory
                        rio = ((RestoreDirectoryObject) firstRIO).makePlaceHolder();
                        rio.m_rawBackedUp = backupDate;
                        RestoreInfoObject newFirstRIO = rio.addVersion(firstRIO);

                        if (newFirstRIO != firstRIO)
                        {
                            RestoreInfoObject[] parentArray = (RestoreInfoObject[]) parent
                                    .getNodeSTOArray();
                            index = findRIOIndex(parentArray, nodeName, DIRECTORY_OBJECT);
                            parentArray[index] = newFirstRIO;
                            sto = newFirstRIO;
                        }
                        RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
                        if (rdo.m_DDO == null)
                        {
                            parent.associateDDO(rdo, backupDate);
                        }
                    }
                }
                rio = (RestoreInfoObject) sto;
                while (rio != null)
                {
                    if (rio.m_rawBackedUp.equals(backupDate))
                    {
                        try
                        {
                            // The version for backupDate falls back to the passed state when this
                            // node has no DDO for that date; other versions without a DDO keep
                            // their state.
                            rio.setSelectionState(getDDOFromDate(backupDate)
                                    .getSelectionState());
                        }
                        catch (Exception e)
                        {
                            rio.setSelectionState(state);
                        }
                    }
                    else
                    { //It is not this obj. Get the date from the DDO
                        try
                        {
                            rio.setSelectionState(getDDOFromDate(rio.m_rawBackedUp)
                                    .getSelectionState());
                        }
                        catch (Exception e)
                        {

                        }
                    }
                    rio = rio.m_olderVersion;
                }
                parent.updateNode(state, backupDate);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (inTable && m_selectedFromTree)
        {
            argSupplier.getTable().updateImages();
        }
    }

    /**
     * Sets every version of the node's own entry to state; nothing happens when the node has no
     * entry.
     */
    public void updateSTOFromTree(int state)
    {
        if (sto != null)
        {
            RestoreInfoObject rio = (RestoreInfoObject) sto;
            while (rio != null)
            {
                rio.setSelectionState(state);
                rio = rio.m_olderVersion;
            }
        }
    }
    /**
     * Tree-click counterpart of updateNode: recompute all DDOs, set the node's state without
     * touching versions, align the node's own entry, and pass the recomputed state rather than the
     * incoming one to the parent.
     */
    public void updateNodeFromTree(int state)
    {
		updateDDOsForAllDates();
        try
        {
            int cumulativeState = getCumulativeState();
            if (!loaded && cumulativeState == 2)
            {
                cumulativeState = 1;
            }
            setNodeImageFromTree(cumulativeState);
            processSTOFromTree(cumulativeState);
            RestoreTreeNode parent = (RestoreTreeNode) getParent();
			if (parent != null) {
				parent.updateNodeFromTree(cumulativeState);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (inTable && m_selectedFromTree)
        {
            argSupplier.getTable().updateImages();
        }
    }
    
    /**
     * For every DDO date of this node, makes sure the node's own entry in the parent has a version
     * of that date, creating a placeholder when needed, registers the entry with the parent's DDO
     * of that date, and sets that version to state. Does nothing at the root or when the node
     * holds no array.
     */
    protected void processSTOFromTree(int state)
    {
        RestoreTreeNode parent = (RestoreTreeNode) getParent();
        if (parent != null)
        {
            if (stoArray != null)
            {
                DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
                while (ddo != null)
                {
                    Long backupDate = ddo.m_rawBackedUp;
                    RestoreInfoObject rio = (RestoreInfoObject) sto;
                    RestoreInfoObject firstRIO = rio;
                    if (rio.m_rawBackedUp.equals(RestoreInfoObject.notInit))
                    {
                        rio.m_rawBackedUp = backupDate;
                    }
                    while (rio != null)
                    {
                        if (rio.m_rawBackedUp.equals(backupDate))
                        {
                            break;
                        }
                        rio = rio.m_olderVersion;
                    }
                    int index = 0;
                    if (rio == null)
                    {
                        if (!backupDate.equals(RestoreInfoObject.notInit))
                        { // a specific date
                            // create a directory
                            rio = ((RestoreDirectoryObject) firstRIO).makePlaceHolder();
                            rio.m_rawBackedUp = backupDate;
                            RestoreInfoObject newFirstRIO = rio.addVersion(firstRIO);

                            if (newFirstRIO != firstRIO)
                            {
                                RestoreInfoObject[] parentArray = (RestoreInfoObject[]) parent
                                        .getNodeSTOArray();
                                index = findRIOIndex(parentArray, nodeName, DIRECTORY_OBJECT);
                                parentArray[index] = newFirstRIO;
                                sto = newFirstRIO;
                            }
                            RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
                            if (rdo.m_DDO == null)
                            {
                                parent.associateDDO(rdo, backupDate);
                            }
                        }
                    }
                    RestoreDirectoryObject rdo2 = (RestoreDirectoryObject) sto;
                    parent.associateDDO(rdo2, backupDate);
                    while (rio != null)
                    {
						if (rio.m_rawBackedUp.equals(backupDate)) {
							rio.setSelectionState(state);
							break;
						}
                        
                            try
                            {
                                rio.setSelectionState(getDDOFromDate(rio.m_rawBackedUp)
                                        .getSelectionState());
                            }
                            catch (Exception e)
                            {
                            	e.printStackTrace();
                            }                        
                        rio = rio.m_olderVersion;
                    }
            
                    ddo = (DirectoryDateObject) ddo.m_olderVersion;
                }
            }
        }
    }

    /**
     * Same alignment as processSTOFromTree but always for the single backupDate, repeated once per
     * DDO of this node, with a state of 2 written as 1.
     */
    protected void processSTO(int state, Long backupDate)
    {
        int thisState = state;

        if (thisState == 2)
        {
            thisState = 1; //no implicit selections
        }

        RestoreTreeNode parent = (RestoreTreeNode) getParent();
        if (parent != null)
        {
            DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
            while (ddo != null)
            {
                RestoreInfoObject rio = (RestoreInfoObject) sto;
                RestoreInfoObject firstRIO = rio;
                if (rio.m_rawBackedUp.equals(RestoreInfoObject.notInit))
                {
                    rio.m_rawBackedUp = backupDate;
                }
                while (rio != null)
                {
                    if (rio.m_rawBackedUp.equals(backupDate))
                    {
                        break;
                    }
                    rio = rio.m_olderVersion;
                }
                int index = 0;
                if (rio == null)
                {
                    if (!backupDate.equals(RestoreInfoObject.notInit))
                    { // a specific date
                        // create a directory
                        rio = ((RestoreDirectoryObject) firstRIO).makePlaceHolder();
                        rio.m_rawBackedUp = backupDate;
                        RestoreInfoObject newFirstRIO = rio.addVersion(firstRIO);

                        if (newFirstRIO != firstRIO)
                        {
                            RestoreInfoObject[] parentArray = (RestoreInfoObject[]) parent
                                    .getNodeSTOArray();
                            index = findRIOIndex(parentArray, nodeName, DIRECTORY_OBJECT);
                            parentArray[index] = newFirstRIO;
                            sto = newFirstRIO;
                        }
                        RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
                        if (rdo.m_DDO == null)
                        {
                            parent.associateDDO(rdo, backupDate);
                        }
                    }
                }
                RestoreDirectoryObject rdo2 = (RestoreDirectoryObject) sto;
                parent.associateDDO(rdo2, backupDate);
                rio = (RestoreInfoObject) sto;
                while (rio != null)
                {
                    if (rio.m_rawBackedUp.equals(backupDate))
                    {
                        rio.setSelectionState(thisState);
                    }
                    rio = rio.m_olderVersion;
                }

                ddo = (DirectoryDateObject) ddo.m_olderVersion;
            }
        }
    }

    /**
     * The following method is called upon both up-level and down-level updates
     * to set the DDO states.
     */
    public int updateDDOsForAllDates()
    {
        // Returns 0 after recomputing every DDO, or -1 when the array is missing or its first
        // entry is not a DDO chain.
        try
        {
            DirectoryDateObject ddo = (DirectoryDateObject) stoArray[0];
            while (ddo != null)
            {
                ddo.updateState();
                ddo = (DirectoryDateObject) ddo.m_olderVersion;
            }
            return 0;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * The following method places the given RIO object back into the list of
     * RIO objects and sorts them.
     */
    public void addRIOItem(RestoreInfoObject rio)
    {
        // Creates the array with a single placeholder DDO when there is none, links rio to the DDO
        // of its date, then inserts rio in key order: keys b and d with new key c give b, c, d.
        // Entries with an equal key end up after the new one.
        if (stoArray == null)
        {
            DirectoryDateObject ddo = new DirectoryDateObject("."); //Create a placeholder
            ddo.setDDOKey(m_collator.getCollationKey(""));
            RestoreInfoObject[] rioArray = new RestoreInfoObject[1];
            rioArray[0] = ddo;
            setNodeSTOArray(rioArray);
        }
        associateDDO(rio, rio.m_rawBackedUp);
        RestoreInfoObject[] newRIO = new RestoreInfoObject[stoArray.length + 1];
        int currentIndex = 0;
        for (int i = 0; i < stoArray.length; i++)
        {
            if (rio.getKey().compareTo(((RestoreInfoObject) stoArray[i]).getKey()) > 0)
            {
                newRIO[i] = (RestoreInfoObject) stoArray[i];
                currentIndex++;
            }
            else
            {
                break;
            }
        }
        newRIO[currentIndex] = rio;

        for (int i = currentIndex; i < stoArray.length; i++)
        {
            newRIO[i + 1] = (RestoreInfoObject) stoArray[i];

        }
        stoArray = newRIO;
    }

    /**
     * Matches on getFileName, unlike findRIO which uses the display name; returns -1 when nothing
     * matches or the array is null.
     */
    public int findRIOIndex(RestoreInfoObject[] rioArray, String name, int fileType)
    {
        int rioIndex = -1;
        if (rioArray != null)
        {
            for (int i = 0; i < rioArray.length; i++)
            {
                if (name.equals(rioArray[i].getFileName()))
                {
                    if (((DIRECTORY_OBJECT == fileType) && (rioArray[i] instanceof RestoreDirectoryObject))
                            || ((DIRECTORY_DATE_OBJECT == fileType) && (rioArray[i] instanceof DirectoryDateObject))
                            || ((FILE_OBJECT == fileType) && (rioArray[i] instanceof RestoreFileObject)))
                    {
                        rioIndex = i;
                        return rioIndex;
                    }
                }
            }
            return rioIndex;
        }
        return rioIndex;
    }


    /**
     * Walk the tree from this node down, printing the name of each node, and the
     * selection state of each record.
     */
    public void walkTheNode()
    {
        // Debug dump to standard output of each version's name, date and state, descending through
        // directory nodes.
        RestoreInfoObject rio;
        System.out.println("walkTheNode for " + getText() + " " + selectionState);
        if (!loaded && stoArray == null)
        {
            System.out.println("Can't recurse for " + getText() + ", not loaded");
        }
        else
        {
            for (int i = 0; i < stoArray.length; i++)
            {
                rio = (RestoreInfoObject) stoArray[i];
                while (rio != null)
                {
                    System.out.println(rio.m_fileName + "\t" + rio.m_rawBackedUp + "\t"
                            + rio.m_selectionState);
                    rio = rio.m_olderVersion;
                }
                rio = (RestoreInfoObject) stoArray[i];
                if (rio instanceof RestoreDirectoryObject)
                {
                    ((RestoreTreeNode) rio.getTreeNode()).walkTheNode();
                }
            }
        }
    }

    /**
     * This method will take us down the tree to collect the backup dates
     * of all versions into the preview vector.
     */
    public void walkTheNodeToFindPreviewRange(Vector previewVector)
    {
        // Adds each distinct backup date of every version, here and in all directory nodes below,
        // to previewVector, printing each new one.
        RestoreInfoObject rio;

        if (stoArray != null)
        {
            for (int i = 0; i < stoArray.length; i++)
            {

                rio = (RestoreInfoObject) stoArray[i];
                while (rio != null)
                {

                    if (!previewVector.contains(rio.m_rawBackedUp))
                    {

                        previewVector.add(rio.m_rawBackedUp);
                        System.out.println("Added to Preview Vector " + rio.m_rawBackedUp);
                    }

                    rio = rio.m_olderVersion;

                }

                // Now descend into directories.
                rio = (RestoreInfoObject) stoArray[i];
                if (rio instanceof RestoreDirectoryObject)
                {

                    ((RestoreTreeNode) rio.getTreeNode()).walkTheNodeToFindPreviewRange(previewVector);
                }
            }
        }
    }

	/**
	 * Lets a caller supply the packet loadData returns instead of fetching; it is cleared after
	 * the next load.
	 */
	public void setSRP(ServerRequestPacket srp)
	{
		filesSRP =	srp;
	}

    /**
     * Sets this node's selection state and refreshes its image.
     * 
     * @param selState
     *            the new selection state
     */
    @Override
    protected void setNodeImage(int selState)
    {
		// Always refreshes the DDOs first, since TIR is passed as false.
		setNodeImage(selState, false);
    }
    
    /**
     * Sets this node's selection state, syncs the state of its versions with
     * their DDOs and refreshes its image.
     * 
     * @param selState
     *            the new selection state
     */
	protected void setNodeImage(int selState, boolean doingTIR)
    {
        // Acts only when the node holds an array. Each version of the node's own entry then takes
        // its DDO's state, except that a fully selected version keeps 2 when its DDO is only
        // partly selected.
        if (stoArray != null)
        {
            RestoreInfoObject rio;
			if(!doingTIR) {
				updateDDOsForAllDates();
			}
            setSelectionState(selState);
            rio = (RestoreInfoObject) sto;
            while (rio != null)
            {
                int ddoState = rio.getDDOState();
				if (ddoState == 1 &&
					rio.getSelectionState() == 2){
					/*
					 * A fully selected version keeps its state even when its
					 * DDO is only partially selected.
					 */
				}
				else {
					rio.setSelectionState(ddoState);
				}
                rio = rio.m_olderVersion;
            }
            argSupplier.getTree().notifyNodeChanged(this);
        }
    }
    /**
     * Sets this node's selection state and refreshes its image.
     * 
     * @param selState
     *            the new selection state
     */
    protected void setNodeImageFromTree(int selState)

    {
        // Unlike setNodeImage, leaves the DDOs and versions as they are; nothing happens without
        // an array.
        if (stoArray != null)
        {
            setSelectionState(selState);
            argSupplier.getTree().notifyNodeChanged(this);
            
        }
    }

    public boolean isV2Type() {
        return isV2Type;
    }

    public void setV2Type(boolean isV2Type) {
        this.isV2Type = isV2Type;
    }

}
