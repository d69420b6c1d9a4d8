/*
 * Provides the shared base panel for configuring catalog backups: it loads the current sync
 * settings, media destinations, storage units and media servers from a master server, shows them
 * in schedule, destination and file-list controls, and writes edits back. The constructor wires
 * the server and policy delegates and ServerInfo, then calls the subclass init. loadServerData
 * runs NBSyncDataProgressWorker under a progress dialog; the worker commits fetched data into
 * serverInfo and calls updateUIData to refresh every control. okButton_Action reads the controls
 * back into serverInfo.nbSyncData, validates both destinations, commits with setSyncData and, on
 * success, notifies ServerDataChangeListeners held in a list shared by all instances. Separately,
 * fetchPolicyData blocks on lockObjPolicies until a policy model event delivers the catalog-backup
 * policies.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.builder.BpsyncinfoCommandBuilder;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.common.parser.BpsyncinfoCommandParser;
import vrts.nbu.admin.icache.intf.MasterServerInterface;
import vrts.nbu.admin.icache.misc.MasterServerAgent;
import vrts.nbu.admin.icache.misc.adapter.MasterServerDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalAdapter;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.admin.NBCatalogConfigConstants;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.admin.NBSyncData;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Subclasses supply init, getTitle, getMyParent, updateAttributesPanel and updatePoliciesData, and
 * must fill mediaData with the two destination panels before any load or save, since those paths
 * index entries 0 and 1 directly.
 */
public abstract class NBCatalogBackupAbstractUI
	extends JPanel
	implements NBCatalogConfigConstants, NBConfMenuConstants, LocalizedStrings
{
	// layout constants
	static final int SCHEDULE_LEFT_MARGIN = 25;
	/**
	 * Gap between a wizard radio button and its info label, used as the label's top and left inset
	 * and inside the job priority box.
	 */
	static final int RADIOBUTTON_INFOLABEL_GAP = 5;
	static final int RADIOBUTTON_BOTTOM_MARGIN = 10;

	/**
	 * Shared zero insets for the constrain overload that takes no Insets; Insets is mutable, so
	 * this one instance must not be changed.
	 */
	private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    /**
     * Level used by debugPrintln(String) and by the worker's doDebug checks.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;

	// for setting the job priority spinner

	private int defPriority;
	
	/**
	 * Both cursors are created in addNotify and used by setWaitCursor to switch the frame cursor.
	 */
	private Cursor defaultCursor = null;

	/**
	 * Static, so a listener added through any instance receives the events fired by every
	 * instance's successful save.
	 */
	private static EventListenerList listenerList = new EventListenerList();

	/**
	 * Set by the worker's interrupted callback and polled by loadData between steps;
	 * loadServerData clears it at start and skips processLoadStatus when it ends true.
	 */
	private boolean loadInterrupted = false;
	private MasterServerAgent msAgent_ = null;
	
	/**
	 * Set by okButton_Action on a validation or commit failure and read through errorSavingData.
	 */
	protected boolean saveError = false;
	/**
	 * Media server names from the last completed load; null until then, which loadServerChoices
	 * treats as an empty list.
	 */
	private String[] serverChoices = null;

	private Cursor waitCursor = null;
	
	protected UIArgumentSupplier uiArgumentSupplier = null;

	private ServerDelegate serverDelegate_;
	private ServerPortal serverPortal_;
	
	protected IPolicyDelegate policyDelegate;
	protected PolicyGetDataAdapter listener;

	protected PolicyInfo[] policies;
	/**
	 * Monitor for fetchPolicyData: the fetching thread waits on it and PolicyGetDataAdapter
	 * notifies it.
	 */
	private Object lockObjPolicies = new Object();

	private PolicyChangeListener policyChangeListener_ = null;
	private PolicyUpdatesListener policyUpdatesListener_ = null;

	// Controls for schedule panel
	MultilineRadioButton afterAny;
	CommonLabel afterAnyInfoLabel;
	MultilineRadioButton afterEach;
	/**
	 * Initialized true; guards each storage-unit step, and the constructor creates
	 * serverInfo.storageUnitData only while it is true.
	 */
	boolean checkingStorageUnits = true;

	/**
	 * Class name plus an arrow, prefixed to every debugPrintln message so output names the
	 * concrete subclass.
	 */
	String debugHeader_;

	NBCatalogAbstractFileTable fileList = null;
    FileTablePanel fileListPanel;
	
	NBUApplicationLauncher launch;

	/**
	 * Two destination panels; index 0 maps to the s1 fields of NBSyncData and index 1 to the s2
	 * fields.
	 */
	AbstractDestinationMediaData[] mediaData;
	Frame myFrame = null;
	NBGetMedia nbMediaIDInfo;
	MultilineRadioButton never;
	MultilineLabel neverInfoLabel;

	JPanel outerFilesPanel;
	ButtonGroup scheduleGroup;
		
	JPanel schedulePanel;
	ServerInfo serverInfo;
	int wwWidth;

	/**
	 * Set by processLoadStatus when the sync data reports a nonzero status; storage-unit errors
	 * show a dialog but leave it false.
	 */
	protected boolean errorOccurred = false;
    /**
     * Whether media servers other than the current one may be chosen; replaced from the global
     * attributes on each completed load and passed to setCurrentServer and setSyncData.
     */
    public boolean remoteMediaServersOK = true;

  	protected CommonLabel jobLabel;
  	protected JVNumberSpinner jobPrioritySpinner;
  	protected CommonLabel jobInfoLabel;
  	protected JPanel jobPriorityPanel;
	/**
	 * True when the server is version 6.5.2 or later; gates both the job priority box and whether
	 * the spinner value is saved.
	 */
	protected boolean bNbuVersion652AndAbove = false;


	private MasterServerDelegate masterServerDelegate = null;


	public NBCatalogBackupAbstractUI(UIArgumentSupplier uiArgumentSupplier, Frame frame, int wwWidth)
	{
		debugHeader_ = getClass().getName() + "-> ";
		
		myFrame = frame;
		this.wwWidth = wwWidth;
		this.uiArgumentSupplier = uiArgumentSupplier;

		// The policy delegate, master server agent and master server delegate below are taken from
		// this delegate and portal and used by the load and policy paths.
		serverDelegate_ = DelegateControl.getServerDelegate(uiArgumentSupplier.getSubject(), uiArgumentSupplier.getServerName());
		serverPortal_ = PortalControl.getServerPortal(uiArgumentSupplier);

		policyDelegate = serverPortal_.getPolicyDelegate();

		msAgent_ = serverDelegate_.getMasterServerAgent();
		masterServerDelegate = serverPortal_.getMasterServerPortal();
		
		serverInfo = new ServerInfo(uiArgumentSupplier);
		// ServerInfo connects before nbSyncData and the current server are set on it below.
		serverInfo.connectToServer();

		// 652 is the starting version
		// to support CyviRa Job Priority
		if (HostGenderInfoProvider.isHostVersionCompatible(
				uiArgumentSupplier.getSubject(), 
				uiArgumentSupplier.getServerName(), "6.5.2"))	{
			bNbuVersion652AndAbove = true;
		}

		// Starts with an empty sync record for the server; the worker replaces it with parsed data
		// after a successful load.
		serverInfo.nbSyncData = new NBSyncData(uiArgumentSupplier.getServerName());
		serverInfo.originalServer = uiArgumentSupplier.getServerRequest().getHost();
		serverInfo.setCurrentServer(uiArgumentSupplier.getServerName(), remoteMediaServersOK);

		// Initialize the job priority controls
  		jobLabel = new CommonLabel(LocalizedConstants.LAB_SET_JOB_PRIORITY);

  		// Range 0 to 99999 in steps of 1; the initial value is defPriority, which is still 0 here
  		// because it is assigned only in updateUIData.
  		jobPrioritySpinner = new JVNumberSpinner(
  				defPriority, 
    			Integer.parseInt(Long.toString(0L)), 
    			Integer.parseInt(Long.toString(99999L)),
    			1);
  		
  		// Five columns fit the largest value, 99999.
  		jobPrioritySpinner.setFieldWidth(5);
  		jobPrioritySpinner.setEmulateCommonNumberSpinner(true);

  		jobInfoLabel = new CommonLabel(LocalizedConstants.LAB_JOB_PRIORITY_INFO);

  		jobPriorityPanel = new JPanel(new GridBagLayout());

		nbMediaIDInfo = new NBGetMedia(ServerInfo.ADMINCMD_PATH);
		
		if (checkingStorageUnits)
			serverInfo.storageUnitData = new StorageUnitData(serverInfo, uiArgumentSupplier);
	
		// A change of the selected media server re-resolves the storage unit node for it;
		// getCurrentSUData ignores a null selection, so events while the list is empty do nothing.
		serverInfo.mediaServer.addItemListener(new ItemListener(){
			public void 	itemStateChanged(ItemEvent e){
				if (Debug.doDebug(16))
					debugPrintln(16, "ItemListener/itemStateChanged(): calling getCurrentSUData");
				
				if (checkingStorageUnits)
					getCurrentSUData();
				}});

		// Called last so the fields above are ready; as with any constructor calling an
		// overridable method, the subclass's own field initializers have not yet run when init
		// executes.
		init();
	} // constructor

	public NBCatalogBackupAbstractUI(ServerRequest theServer, NBUApplicationLauncher launch, int wwWidth)
	{} // constructor

	
	public NBCatalogBackupAbstractUI(ServerRequest theServer, NBUApplicationLauncher launch)
	{} // constructor

	
	public NBCatalogBackupAbstractUI(ServerRequest theServer, Frame frame, NBUApplicationLauncher launch, int wwWidth)
	{
	}

		
	public NBCatalogBackupAbstractUI(ServerRequest theServer, int wwWidth)
	{} // constructor

	
	public NBCatalogBackupAbstractUI(ServerRequest theServer)
	{} // constructor

	
	public NBCatalogBackupAbstractUI(ServerRequest theServer, Frame frame, int wwWidth)
	{} // constructor


	/**
	 * Reflects the last loaded sync record, not unsaved edits in the controls.
	 */
	public int isCatalogBackupConfigured()
	{
		return serverInfo.nbSyncData.isCatalogBackupConfigured();
	}


	protected int isMediaDestinationConfigured(int mediaNumber)
	{
		return serverInfo.nbSyncData.isMediaDestinationConfigured(mediaNumber);
	}


	/**
   * Initializes the UI.
   */
  protected abstract void init();	


	/**
   * Get title information (usually the title of the frame/dialog).
   * @return The title.
   */
  public abstract String getTitle();
  
	
	/**
	 * Builds the when-to-backup radio group and, when wizardPanel is true, the info labels beside
	 * two buttons plus, for 6.5.2 or later servers, the job priority box. In wizard mode
	 * afterAnyInfoLabel and neverInfoLabel must already exist, since they are added here.
	 */
	protected JPanel createSchedulePanel(boolean wizardPanel)
	{
		int gridy = 0;
		double weightx = 1.0;   
  
		// never starts selected so the group always has a selection; getCatalogBackupSchedule
		// treats anything that is not never or afterEach as afterAny.
		never = new MultilineRadioButton(BACKUP_NEVER_STRING, true);
  		
		afterEach = new MultilineRadioButton(BACKUP_AFTER_EACH_STRING, false);
  		
		afterAny = new MultilineRadioButton(BACKUP_AFTER_ANY_STRING, false);
  		
		scheduleGroup = new ButtonGroup();
  		scheduleGroup.add(never);
  		scheduleGroup.add(afterEach);
  		scheduleGroup.add(afterAny);
  		
		schedulePanel = new JPanel(new GridBagLayout());
		  	
		// ... WHEN TO BACKUP
  		constrain(schedulePanel, new CommonLabel(WHEN_TO_BACKUP), gridy++, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), weightx, 0.5);

  		// ... Radio button panel
  	    JPanel afterAnyPanel = new JPanel(new GridBagLayout());
  	    // In wizard mode the button and its label share the row width, 0.5 each; otherwise the
  	    // button takes the full weight of 1.0.
  	    constrain(afterAnyPanel, afterAny, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, wizardPanel ? 0.5 : weightx, 0.5);
  	    if (wizardPanel)
 	    constrain(afterAnyPanel, afterAnyInfoLabel, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(RADIOBUTTON_INFOLABEL_GAP, RADIOBUTTON_INFOLABEL_GAP, 0, 0), 0.5, 0.5);
  		// gridy++ stacks each row under the previous one: heading 0, afterAny 1, afterEach 2,
  		// never 3, and job priority 4 when shown.
  		constrain(schedulePanel, afterAnyPanel, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, SCHEDULE_LEFT_MARGIN, RADIOBUTTON_BOTTOM_MARGIN, 0), wizardPanel ? 1.0 : weightx, 0);
  		
  		constrain(schedulePanel, afterEach, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, SCHEDULE_LEFT_MARGIN, RADIOBUTTON_BOTTOM_MARGIN, 0), weightx, 0);

  		// ... "NEVER" panel
  	    JPanel neverPanel = new JPanel(new GridBagLayout());
   	    // The never row gives 0.75 to the button and 0.25 to its label in wizard mode.
   	    constrain(neverPanel, never, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, wizardPanel ? 0.75 : weightx, 0.5);
   	    if (wizardPanel)
  	    constrain(neverPanel, neverInfoLabel, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(RADIOBUTTON_INFOLABEL_GAP, RADIOBUTTON_INFOLABEL_GAP, 0, 0), 0.25, 0.5);  		
  		constrain(schedulePanel, neverPanel, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, SCHEDULE_LEFT_MARGIN, 0, 0), wizardPanel ? 1.0 : weightx, 0.5);

  		// ... Display job priority area

  		if (wizardPanel && bNbuVersion652AndAbove) {

  			jobPriorityPanel.setBorder(BorderFactory.createEtchedBorder());
  			
  			// Label and spinner share row 0; the info label spans both columns in row 1.
  			GUIHelper.addTo(jobPriorityPanel, jobLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(RADIOBUTTON_INFOLABEL_GAP, RADIOBUTTON_INFOLABEL_GAP, 0, 0), 0.0, 0.0, 1, 1);
  			GUIHelper.addTo(jobPriorityPanel, jobPrioritySpinner, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(RADIOBUTTON_INFOLABEL_GAP, RADIOBUTTON_INFOLABEL_GAP, 0, 0), 0.0, 0.0, 1, 1);
  			GUIHelper.addTo(jobPriorityPanel, jobInfoLabel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(RADIOBUTTON_INFOLABEL_GAP, RADIOBUTTON_INFOLABEL_GAP, 0, 0), 0.0, 0.0, 2, 1);
    		
  			constrain(schedulePanel, jobPriorityPanel, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);

  		}
	  		  		
  		return schedulePanel;
	}


	/**
	 * Keeps the table in fileList, which okButton_Action and updateFilesPanel read, so this must
	 * run before either.
	 */
	JPanel createFilesPanel()
	{
		outerFilesPanel = new JPanel();
		outerFilesPanel.setLayout(new BorderLayout());		

        fileListPanel = new FileTablePanel();

		fileList = fileListPanel.getFileTable();
        
        outerFilesPanel.add(fileListPanel, "Center");

		return outerFilesPanel;
	}


	/**
	 * Shows a dialog and returns false when the ID is empty or longer than 6 characters: "A00001"
	 * passes, "A000012" fails. The ID must be non-null.
	 */
	public boolean validateMedia(String mediaID) {
		boolean bRetValue = false;
		
		if (mediaID.length() == 0)
			showAttentionDialog(MMLocalizedConstants.ERRORMSG_MISSING_MEDIA_ID);
		else if ( mediaID.length() > 6 )
			showAttentionDialog(vrts.nbu.admin.LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_LENGTH);
        else
			bRetValue = true;
		
		return bRetValue;

	} // validateMedia


	/**
	 * Empty names and names rejected by Util.isLegalSUBUPath each show their own dialog and return
	 * false.
	 */
	public boolean validatePathname(String pathName) {
		
		boolean bRetValue = false;
		
		if (pathName.length() == 0)
			showAttentionDialog(PATHNAME_REQUIRED);
		else if (!Util.isLegalSUBUPath(pathName))
			showAttentionDialog(ERR_Pathname_having_illegal_characters);
        else
			bRetValue = true;
		
		return bRetValue;

	} // validatePathname


	/**
	 * Copies the controls into serverInfo.nbSyncData, validates each configured destination and
	 * commits with setSyncData. On a validation failure it restores the cursor, focuses the
	 * offending field, sets saveError and returns before committing; values already copied stay in
	 * nbSyncData.
	 */
	void okButton_Action()
	{
		// Ends any cell edit in progress so a typed path is in the table before getAbsolutePaths
		// reads it.
		fileList.stopEditing();

		saveError = false;

		Cursor oldCursor = Util.setFrameWaitCursor(getFrame());

		serverInfo.nbSyncData.mediaServer = (String) serverInfo.mediaServer.getSelectedItem();

		// Servers older than 6.5.2 get -1 instead of the spinner value.
		if (bNbuVersion652AndAbove) {
			serverInfo.nbSyncData.setPriority(jobPrioritySpinner.getCurrentValue());
		} else {
			serverInfo.nbSyncData.setPriority(-1);
		}

		// first destination
		serverInfo.nbSyncData.s1MediaType = mediaData[0].getMediaType();
		// Type 0 marks the destination unused, so its ID and density are not read; type 2 is
		// checked as a media ID, type 1 as a pathname, and other types are stored unchecked.
		if (serverInfo.nbSyncData.s1MediaType != 0) {
			
			// Trimmed, so " A00001 " passes the six-character limit.
			serverInfo.nbSyncData.s1ID = mediaData[0].getMediaID().trim();

			serverInfo.nbSyncData.s1DensityStr = mediaData[0].getMediaDensity();

			// validate the media ID or pathname
			if (2 == serverInfo.nbSyncData.s1MediaType) {
				if(!this.validateMedia(serverInfo.nbSyncData.s1ID)) {
					Util.setFrameCursor(oldCursor, getFrame());
					// set the focus to the MediaID within the data panel
					mediaData[0].setFocusMediaID();
					saveError = true;
					return;
				} // if
			} else if (1 == serverInfo.nbSyncData.s1MediaType) {
				if(!this.validatePathname(serverInfo.nbSyncData.s1ID)) {
					Util.setFrameCursor(oldCursor, getFrame());
					mediaData[0].setFocusMediaPathname();
					saveError = true;
					return;
				} // if
			} // if
			
		} // if
		
		// second destination
		serverInfo.nbSyncData.s2MediaType = mediaData[1].getMediaType();
		if (serverInfo.nbSyncData.s2MediaType != 0) {

			serverInfo.nbSyncData.s2ID = mediaData[1].getMediaID().trim();

			serverInfo.nbSyncData.s2DensityStr = mediaData[1].getMediaDensity();

			// validate the media ID or pathname
			if (2 == serverInfo.nbSyncData.s2MediaType) {
				if(!this.validateMedia(serverInfo.nbSyncData.s2ID)) {
					Util.setFrameCursor(oldCursor, getFrame());
					// set the focus to the MediaID within the data panel
					mediaData[1].setFocusMediaID();
					saveError = true;
					return;
				} // if
			} else if (1 == serverInfo.nbSyncData.s2MediaType) {
				if(!this.validatePathname(serverInfo.nbSyncData.s2ID)) {
					Util.setFrameCursor(oldCursor, getFrame());
					mediaData[1].setFocusMediaPathname();
					saveError = true;
					return;
				} // if
			} // if
			
		} // if

		// Schedule encoding: never 0, afterEach 1, anything else 2; updateSchedulesPanel maps it
		// back.
		if (never.isSelected())
			serverInfo.nbSyncData.backupWhen = 0;
		else if (afterEach.isSelected())
			serverInfo.nbSyncData.backupWhen = 1;
		else
			serverInfo.nbSyncData.backupWhen = 2;

		serverInfo.nbSyncData.includePaths = new String[fileList.getRowCount()];
		// Holds the absolute paths of all table rows, in table order.
		serverInfo.nbSyncData.includePaths = fileList.getAbsolutePaths();
		
		// commit the data
		serverInfo.nbSyncData.setSyncData(serverInfo.serverRequest, serverInfo.getCurrentServer(), remoteMediaServersOK);

		// Restored before the status check, so the error dialog below appears with the normal
		// cursor.
		Util.setFrameCursor(oldCursor, getFrame());

		// A nonzero status from setSyncData is shown with its code appended unless it is -1; only
		// a zero status notifies listeners.
		if (0 != serverInfo.nbSyncData.statusCode) {
			saveError = true;
			this.showAttentionDialog(
            getFormattedServerMsg(serverInfo.nbSyncData.statusString, serverInfo.nbSyncData.statusCode));
		} else {
            // Queued through CommonUtil.invokeLater, so listeners run after this method returns.
            fireServerDataChangedLater();
        }
		
	} // okButton_Action


	public boolean errorSavingData()
	{
		return saveError;
	}


	/**
	 * A backupWhen outside 0 to 2 leaves the current selection as it is.
	 */
	void updateSchedulesPanel()
	{
		if (0 == serverInfo.nbSyncData.backupWhen)
			never.setSelected(true);
		else if (1 == serverInfo.nbSyncData.backupWhen)
			afterEach.setSelected(true);
		else if (2 == serverInfo.nbSyncData.backupWhen)
			afterAny.setSelected(true);
	}


	public int getCatalogBackupSchedule()
	{
		if (never.isSelected())
			return 0;
		else if (afterEach.isSelected())
			return 1;
		else
			return 2;
	}

	
	/**
	 * Clears the table and inserts includePaths in order, one row each; includePaths must be
	 * non-null since its length is read.
	 */
	public void updateFilesPanel()
	{
		fileListPanel.resetPanel();
		
		debugPrintln(36, "updateFilesPanel(): includePaths.length = " + serverInfo.nbSyncData.includePaths.length);
		
		for (int i = 0; i < serverInfo.nbSyncData.includePaths.length; ++i) {
			fileList.insertRow(i, serverInfo.nbSyncData.includePaths[i]); 
		}
	}

	
	/**
	 * Looks up the enclosing frame lazily and caches it; while none is found the lookup repeats on
	 * each call.
	 */
	Frame getFrame()
	{
		if(myFrame == null)
			myFrame = Util.getFrame(this);
		return(myFrame);
	}


	void showErrorMessage(String msg)
	{
		this.showAttentionDialog(msg);
	}


	/**
	 * After startLoad returns the dialog is disposed. Status is checked only when the user did not
	 * interrupt; a DataDownloadException is rethrown only for NBCatalogWizardHelper, otherwise its
	 * stack trace goes to Debug.out.
	 */
	void loadServerData(String server)
		throws DataDownloadException
	{
		serverInfo.updatedPickList = false;
		loadInterrupted = false;

		LoadInProgressMessage loadPending = new LoadInProgressMessage(getFrame(), true, true);

		NBSyncDataProgressWorker worker = new NBSyncDataProgressWorker(msAgent_);
		loadPending.startLoad(server, null, worker);
		loadPending.dispose();
		
		if (!loadInterrupted) {
			try {
				this.processLoadStatus();
			} catch (DataDownloadException e) {
				if (this instanceof NBCatalogWizardHelper) {
					throw e;
				} else {
					e.printStackTrace(Debug.out);
				} // if
			} // try
		} // if
		
	} // loadServerData


	/**
	 * A sync-data error takes precedence over a storage-unit error, so at most one dialog is
	 * shown; storageUnitData must be set when the sync status is 0.
	 */
	void processLoadStatus()
		throws DataDownloadException
	{
		// if we failed to retrieve data, display error message
		int NBSyncDataStatus = serverInfo.nbSyncData.statusCode;
		String errorMessage = null;
		if (0 != NBSyncDataStatus) {
			errorMessage = serverInfo.nbSyncData.statusString;
			errorOccurred = true;
		} else if (serverInfo.storageUnitData.getErrorOccurred()) {
			errorMessage = serverInfo.storageUnitData.getFormattedStatusString();
		} // if
		
		if (errorMessage != null)
			this.showAttentionDialog(errorMessage);
		
	} // processLoadStatus

	
	/**
	 * A null message becomes empty; a code of -1 leaves the text as is, any other code formats
	 * FMT_ErrStat with the text as argument 0 and the code as argument 1, so ("failed", 5) passes
	 * "failed" and 5.
	 */
	public static String getFormattedServerMsg(String statusMessage, int statusCode) {
		String message = SharedUtil.nullToEmptyString(statusMessage);

		if (-1 != statusCode) {
			Object[] args = new Object[2];
			args[0] = message;
			args[1] = new Integer(statusCode);            
			message = MessageFormat.format(FMT_ErrStat, args);
		} // if

		return message;
	} // getFormattedServerMsg
	

	public boolean getLoadInterrupted()
	{
		return loadInterrupted;
	}


	// Call the derived classes version
	protected void updateUIData()
	{
		// In the wizard both destination pick lists are cleared before reloading.
		if (this instanceof NBCatalogWizardHelper) {
			mediaData[0].clearMediaIDPickList();
			mediaData[1].clearMediaIDPickList();
		}

		// Order matters: the picklist is rebuilt before updateAttributesPanel selects
		// nbSyncData.mediaServer in it, and defPriority is set before updateAttributesPanel pushes
		// it into the spinner.
		this.loadServerChoices();
		defPriority = serverInfo.nbSyncData.getPriority();
		updateAttributesPanel();
		updateSchedulesPanel();
		updateFilesPanel();
	}

	/**
	* Derived class must override this method.
	* This is called when the policy model changes to update policies data
	*/
	protected abstract void updatePoliciesData();
	

	/**
	 * Abstract hook called from updateUIData; the overload below, with its updateTimes flag, fills
	 * the shared controls.
	 */
	abstract void updateAttributesPanel();


	/**
	 * Pushes the loaded media server, both destinations and the priority into the controls; when
	 * updateTimes is true each destination also gets its timestamp and allocation time.
	 */
	void updateAttributesPanel(boolean updateTimes)
	{
		serverInfo.mediaServer.setSelectedItem(serverInfo.nbSyncData.mediaServer);
		
		mediaData[0].setMediaData(serverInfo.nbSyncData.s1ID,
                                serverInfo.nbSyncData.s1MediaType, 
                                serverInfo.nbSyncData.s1Density, 
                                true);

		// The density string is read back from the panel after setMediaData, keeping s1DensityStr
		// in step with the numeric density shown.
		serverInfo.nbSyncData.s1DensityStr = mediaData[0].getMediaDensity();
		
		if (updateTimes)
			mediaData[0].setMediaTimes(serverInfo.nbSyncData.s1TimeStamp, serverInfo.nbSyncData.s1TimeAllocated);
		
		mediaData[1].setMediaData(serverInfo.nbSyncData.s2ID,
                                serverInfo.nbSyncData.s2MediaType, 
                                serverInfo.nbSyncData.s2Density, 
                                true);

		serverInfo.nbSyncData.s2DensityStr = mediaData[1].getMediaDensity();
		
		if (updateTimes)
			mediaData[1].setMediaTimes(serverInfo.nbSyncData.s2TimeStamp, serverInfo.nbSyncData.s2TimeAllocated);
		
		// set the Job Priority Spinner
		jobPrioritySpinner.setCurrentValue(defPriority);

		// Lays the panel out again after its child controls change.
		this.validate(); 
	}


	/**
	 * Switches the current server, passes the current timestamps to both destinations with a false
	 * third argument, then reloads everything from the new server.
	 */
	public void reloadData(String currentServer)
		throws DataDownloadException
	{
		serverInfo.setCurrentServer(currentServer, remoteMediaServersOK);

		mediaData[0].setMediaTimes(serverInfo.nbSyncData.s1TimeStamp, serverInfo.nbSyncData.s1TimeAllocated, false);
		mediaData[1].setMediaTimes(serverInfo.nbSyncData.s2TimeStamp, serverInfo.nbSyncData.s2TimeAllocated, false);

		this.loadServerData(serverInfo.getCurrentServer());
	}


	/**
	 * Rebuilds the media server list. When remote servers are not allowed it holds only the
	 * current server's short name and is disabled. Otherwise it lists the short names of
	 * serverChoices and appends the configured media server if absent, compared ignoring case:
	 * choices a.x and b.x with configured c.x give a, b, c.
	 */
	void loadServerChoices()
	{
		LightComboBox picklist = serverInfo.mediaServer;

		picklist.removeAllItems();
        
        picklist.setEnabled(remoteMediaServersOK);

		// if remote media servers are not allowed, add the current
		// server to the list
		if (!remoteMediaServersOK) {
			picklist.addItem(getShortHostname(serverInfo.getCurrentServer()));
		} else
		{

			String currentMediaServer =
				getShortHostname(serverInfo.nbSyncData.mediaServer);
			
			boolean currentServerInList = false;

			if (serverChoices == null) {
				// create an empty array so we don't crash when trying to
				// iterate through the picklist
				serverChoices = new String[0];
			} // if
			
			for (int index = 0; index < serverChoices.length; ++index) {
				String name = getShortHostname(serverChoices[index]);
				if (name.equalsIgnoreCase(currentMediaServer))
					currentServerInList = true;
				picklist.addItem(name);
			} // for

			// add the current media server if it is not in the list
			if (!currentServerInList)
				picklist.addItem(currentMediaServer);

		}
		
	} // loadServerChoices


	/**
	 * Cuts at the first period only when it is past index 0: "alpha.dept.local" gives "alpha",
	 * while ".alpha" and "alpha" come back unchanged. hostname must be non-null.
	 */
	private String getShortHostname(String hostname) {
		// strip everything from the first period on
		String shortName = hostname;
		int periodAt = hostname.indexOf(".");

		if (periodAt > 0)
			shortName = hostname.substring(0, periodAt);

		return shortName;
	} // getShortHostname
	

	/**
	 * Cursors are created once the component gets its native peer; setWaitCursor uses them.
	 */
	public void addNotify()
	{
		super.addNotify();
		
		defaultCursor = Cursor.getDefaultCursor();
		waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	}

	protected void debugPrintln(String msg)
	{
		debugPrintln(DEFAULT_DEBUG_LEVEL, msg);		
	}


	protected void debugPrintln(int debugLevel, String msg)
	{
		Debug.println(debugLevel, debugHeader_ + msg, true);
	}


	protected void errorPrintln(String msg)
	{
		// Level -1 is passed for errors.
		debugPrintln(-1, msg);
	}


	/**
	 * Matches by identity against the two panels; any other panel, even an equal but distinct one,
	 * throws IllegalArgumentException.
	 */
	protected int getMediaNumber(AbstractDestinationMediaData panel)
		throws IllegalArgumentException
	{
		if (panel == this.mediaData[0])
			return 0;
		else if (panel == this.mediaData[1])
			return 1;
		else
			throw new IllegalArgumentException("Unknown panel: " + panel);
			
	} // getMediaNumber


	public AbstractDestinationMediaData getDestinationMediaData(int mediaNumber)
	{
		return mediaData[mediaNumber];
	}


	/**
	 * On a failed refresh only the dialog is shown and the previous data stays; on success the new
	 * data is committed and the cached node cleared so getCurrentSUData looks it up again.
	 */
	public void refreshStorageUnitData()
	{
		if (checkingStorageUnits) {
			serverInfo.storageUnitData.refreshData();
			if (serverInfo.storageUnitData.getErrorOccurred())
				this.showAttentionDialog(serverInfo.storageUnitData.getFormattedStatusString());
			else {
				serverInfo.storageUnitData.commitLastRefresh();
				serverInfo.currentSUData = null;
				this.getCurrentSUData();
			} // if
		} // if
	} // refreshStorageUnitData


	/**
	 * Keeps the cached node when it already contains the selected server; otherwise fetches the
	 * node for that server, adding an empty one when none exists, so currentSUData is non-null
	 * after any call made with a selection.
	 */
	protected void getCurrentSUData()
	{
		String currentMediaServer = (String) serverInfo.mediaServer.getSelectedItem();
		boolean doDebug = Debug.doDebug(16);
		
		if (null != currentMediaServer) 
			if ((serverInfo.currentSUData == null) || (!serverInfo.currentSUData.containsMediaServer(currentMediaServer))) {
				if (doDebug)
					debugPrintln(16, "getCurrentSUData(): serverInfo.currentSUData " + (serverInfo.currentSUData == null ? "=" : "!") + "= null");
				
				serverInfo.currentSUData = serverInfo.storageUnitData.getStorageUnitNode(currentMediaServer);

				if (null == serverInfo.currentSUData) {
					if (doDebug)
						debugPrintln(16, "getCurrentSUData(): adding empty storage unit node");

					serverInfo.currentSUData = serverInfo.storageUnitData.addEmptyStorageUnitNode(currentMediaServer);
				}
		}
	} // getCurrentSUData


	protected void showAttentionDialog(String message)
	{
		this.showAttentionDialog(message, null);
	} // showAttentionDialog
	

	/**
	 * The dialog is parented to the dialog of getMyParent and titled with getTitle; it is sized to
	 * its message, shown, and disposed after setVisible returns.
	 */
	protected void showAttentionDialog(String message, Image image)
	{
		AttentionDialog dialog;

		if (null != image)
			dialog = new AttentionDialog(
				Util.getDialog(this.getMyParent()), 
				message, 
				image, 
				this.getTitle());
		else
			dialog = new AttentionDialog(
				Util.getDialog(this.getMyParent()), 
				message, 
				this.getTitle());

		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
		dialog.dispose();
	}


	protected abstract Window getMyParent();

	
	/**
	*
	* provides a way to add a component to a container
	* with layout GridBagLayout.  The component is added
	* to the supplied container, and the constraints
	* are set
	*/
	GridBagConstraints gbc = new GridBagConstraints();

	/**
	 * Same as the full overload with ipady 0.
	 */
	void constrain(Container container, Component component, int gridX,
						int gridY, int gridWidth, int gridHeight,
						double weightX, double weightY,
						int anchor, int fill,
						Insets insets, int ipadx)
	{
	constrain(container, component, gridX, gridY, gridWidth, gridHeight, weightX, weightY,
		anchor, fill, insets, ipadx, 0);
	} // constrain


	/**
	 * Reuses the one gbc field for every call; this works because GridBagLayout.setConstraints
	 * stores a copy. The container must use GridBagLayout, or the cast throws ClassCastException.
	 */
	void constrain(Container container, Component component, int gridX,
					int gridY, int gridWidth, int gridHeight,
					double weightX, double weightY,
					int anchor, int fill,
					Insets insets, int ipadx, int ipady) 
	{
		gbc.anchor = anchor;
		gbc.fill = fill;
		gbc.insets = insets;
		gbc.weightx = weightX;
		gbc.weighty = weightY;
		gbc.gridx = gridX;
		gbc.gridy = gridY;
		gbc.gridwidth = gridWidth;		
		gbc.gridheight = gridHeight;
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;
		GridBagLayout gridbag = (GridBagLayout) container.getLayout();
		gridbag.setConstraints(component, gbc);
		container.add(component);
	} // constrain

	/**
	 * Places the component in the first cell of the container
	 * with the given constraints.
	 */
	void constrain(Component component, Container container, int anchor,
					int fill, Insets insets, double weightx, double weighty,
					int gridwidth, int gridheight)
	{
		constrain(container, component, 0, 0, gridwidth, gridheight,
		weightx, weighty, anchor, fill, insets, 0);
	} // constrain


	/**
	 * One cell in column 0 of row gridy, with no insets.
	 */
	void constrain(Container container, Component component, int gridy, int anchor,
						int fill, double weightx, double weighty)
	{
		constrain(container, component, gridy, anchor, fill, NO_INSETS,
					weightx, weighty);
	} // constrain


	void constrain(Container container, Component component, int gridy, int anchor,
						int fill, Insets insets, double weightx, double weighty)
	{
		constrain(container, component, 0, gridy, 1, 1, weightx, weighty,
					anchor, fill, insets, 0);
	} // constrain


	void constrain(Container container, Component component, int gridx, int gridy,
						int anchor, int fill, Insets insets, double weightx, double weighty)
	{
		constrain(container, component, gridx, gridy, 1, 1, weightx, weighty,
					anchor, fill, insets, 0);
	} // constrain

    
    /**
     * Load job run by LoadInProgressMessage. Fetched values go into its own fields first and reach
     * the panel only at the end of loadData, so an interrupted or failed load keeps the data
     * already shown, apart from status and packet data written into the existing sync record.
     */
    class NBSyncDataProgressWorker implements LoadInProgressWorker
	{
		MasterServerAgent agent;
		ServerRequestPacket dataSRP;
		HostGenderInfo hostGenderInfo = null;
		MasterServerInterface msInfo = null;
		String name;
		boolean tempRemoteMediaServersOK;
		String[] tempServerChoices = null;

		public NBSyncDataProgressWorker(MasterServerAgent msAgent)
		{
			agent = msAgent;
		}
	
		/**
		 * Steps are master server data, host info and global attributes, the sync command, storage
		 * units, then media servers; loadInterrupted is checked between steps and any early return
		 * skips the commit.
		 */
		public void loadData(String serverName, Object object)
		{
			boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
			
			name = serverName;
			NBSyncData newNBSyncData = null;
			
			msInfo = getMSData();
			
			if ((msInfo == null) || (loadInterrupted))
				return;
			
			hostGenderInfo = msInfo.getHostGenderInfo();
			if (loadInterrupted)
				return;

			// Remote media servers default to allowed when the global attributes are unavailable.
			tempRemoteMediaServersOK = true;
			
			GlobalAttrInfo globals = msInfo.getGlobalAttributes();
			if (globals != null)
				tempRemoteMediaServersOK = globals.allowRemoteMediaServers;
			else
				errorPrintln("loadData(): unable to get global attributes");
			
			if (loadInterrupted)
				return;

			try {
				String uiServerName = uiArgumentSupplier.getServerName();
				// With server name m1 the command line is the BPSYNCINFO command followed by " -l
				// -M m1".
				String cmdLine = 
					BpsyncinfoCommandBuilder.BPSYNCINFO + 
					" -l" +
					" -M " + uiServerName;

				if (doDebug)
					debugPrintln("loadData(): getting NB cat. BU config info");

				dataSRP = serverInfo.serverRequest.execCommand(cmdLine, true);
	
				if (doDebug)
					debugPrintln("loadData(): RECEIVED FROM SERVER: " + dataSRP);

				// Parsed into a new record that is installed only at the commit point below.
				newNBSyncData = BpsyncinfoCommandParser.processSyncData(uiServerName, dataSRP);

				serverInfo.nbSyncData.copyPacket(dataSRP);
				
			} catch (ServerException se) {
				// A command failure becomes status -1 with the server's message in the current
				// record, which processLoadStatus then shows.
				serverInfo.nbSyncData.statusCode = -1;
				serverInfo.nbSyncData.statusString = se.getErrorMsg();
				return;
			} // try
			
			if (loadInterrupted)
				return;

			if (checkingStorageUnits) {
				if (doDebug)
					debugPrintln("loadData(): getting storage unit info");

				serverInfo.storageUnitData.getNewData(serverName, tempRemoteMediaServersOK);

				if (doDebug)
					debugPrintln("loadData(): DONE getting storage unit info; " +
							", loadInterrupted = " + loadInterrupted + ", error occurred = " +
							serverInfo.storageUnitData.getErrorOccurred());

				// A storage-unit error ends the load without committing; processLoadStatus shows
				// it.
				if (loadInterrupted || serverInfo.storageUnitData.getErrorOccurred())
					return;
			} // if

			if (loadInterrupted)
				return;

			if (tempRemoteMediaServersOK) {
				if (doDebug)
					debugPrintln("loadData(): getting media servers");

				tempServerChoices = this.getServerChoices();

				if (doDebug)
					debugPrintln("loadData(): #media servers = " + (tempServerChoices == null ? "0" : "" + tempServerChoices.length));

			} // if
			
			// Last check before committing: an interrupt that arrived during the media server
			// fetch still prevents the commit.
			if ((msInfo == null) || (loadInterrupted)) {
				if (Debug.doDebug(16)) {
					debugPrintln(16, "finished(): printing previoius nodes");
					serverInfo.storageUnitData.printAllNodes(16);
				}
				return;
			}
			
			// Commit point: from here the panel's fields take the fetched values.
			remoteMediaServersOK = tempRemoteMediaServersOK;
			serverChoices = tempServerChoices;
			serverInfo.nbSyncData = newNBSyncData;
			
			if (checkingStorageUnits) {
				serverInfo.storageUnitData.commitLastRefresh();
				if (Debug.doDebug(16)) {
					debugPrintln(16, "finished(): printing new SU nodes");
					serverInfo.storageUnitData.printAllNodes(16);
				}

			} // if

			serverInfo.setCurrentServer(name, remoteMediaServersOK);
			serverInfo.hostGenderInfo = hostGenderInfo;

			// Refreshes every control from the new record; the density strings are then read back
			// from the destination panels.
			updateUIData();
		
			// Get the density strings.
		
			serverInfo.nbSyncData.s1DensityStr =
				mediaData[0].getMediaDensity();
		
			serverInfo.nbSyncData.s2DensityStr =
				mediaData[1].getMediaDensity();
		
			// if we get here normally, the user didn't interrupt the download

		} // loadData

		
		/**
		 * Requests the master server data selected by bits 0 and 1. On PortalException the first
		 * non-blank message becomes the sync status with code -1 and null is returned; null is
		 * also returned when every message is blank, without setting a status.
		 */
		private MasterServerInterface getMSData()
		{
			boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
			BitSet dataTypes = new BitSet(4);
			dataTypes.set(0);
			dataTypes.set(1);
			
			if (doDebug)
				debugPrintln("getMSData(): getting host gender info and globals for " + uiArgumentSupplier.getServerName());
			
			if (loadInterrupted)
				return null;

			MasterServerInfo masterServerInterface = null;
            
			try {
                masterServerInterface = 
                    masterServerDelegate.getMasterServerInfoObject(false, dataTypes);
                
            } catch (PortalException portalException) {
				String[] errMsgs = portalException.getMessages();
                
                for (int dataType=0; dataType < errMsgs.length; dataType++) { 
                    if (!SharedUtil.isBlank(errMsgs[dataType])) {
                        serverInfo.nbSyncData.statusString = errMsgs[dataType];
                        serverInfo.nbSyncData.statusCode = -1;
                        return null;
                    }
                }
			}

			return masterServerInterface;
			
		} // getMSData


		/**
		 * A failure stores the exception's message and status code in the current sync record and
		 * returns null, which loadServerChoices treats as an empty list.
		 */
		private String[] getServerChoices()
		{
			if (loadInterrupted)
				return null;
            
			try {
				return masterServerDelegate.getMediaServerList(false);

			} catch (PortalException portalException)	{
				serverInfo.nbSyncData.statusString = portalException.getMessage();
				serverInfo.nbSyncData.statusCode = portalException.getStatusCode();
			}

			return null;

		} // getServerChoices


		/**
		 * Sets the flag that loadData polls between steps and reconnects both the server request
		 * and the master server agent.
		 */
		public void interrupted()
		{
			debugPrintln(16, "interrupted(): user clicked interrupt button");
			loadInterrupted = true;
			serverInfo.connectToServer();
			agent.reconnect();
		}


		public void finished()
		{} // finished
		
	} // NBSyncDataProgressWorker
	
	/**
	 * Does nothing while the panel is hidden or has no frame.
	 */
	public void setWaitCursor(boolean tf)
	{
		if (!isVisible())
			return;

		Frame frame = getFrame();
		if (null != frame) {
			if (tf)
				frame.setCursor(waitCursor);
			else
				frame.setCursor(defaultCursor);
		} // if
	} // setWaitCursor


	void addServerDataChangeListener(ServerDataChangeListener listener)
	{
	    // Goes into the static list shared by all instances.
	    listenerList.add(ServerDataChangeListener.class, listener);
	}


	void removeServerDataChangeListener(ServerDataChangeListener listener)
	{
	    listenerList.remove(ServerDataChangeListener.class, listener);
	}

	/**
	* Fetches the catalog backup policies from the policy delegate,
	* waiting until the policy model reports them.
	*/
	public PolicyInfo[] fetchPolicyData()
	{
	    Debug.println("CatBackupPolicyPanel:fetching policy data");
		listener = new PolicyGetDataAdapter();
		//listener will get model event notification from the PolicyDelegate
		// after adding the listener, make sure that we remove the listener 
		// before this method returns.
		policyDelegate.addPolicyModelListener(listener);

		//adding PolicyChangeListener to monitor the changes made to the
		//model (e.g. if somebody adds or removes a policy).
		// this listener will reset the policies to null , so that we can re-fetch
		// from the model.
		ensurePolicyChangeListener();
		// getPolicies is called while holding the lock, and the adapter notifies only after taking
		// the same lock, so a notification from another thread cannot arrive before this thread
		// waits. An interrupt or a portal exception also ends the wait; the result is then
		// whatever the adapter last received.
		synchronized (lockObjPolicies)
		{
			policyDelegate.getPolicies(listener);
			//wait until the policy event notification arrives
			
			try
			{
				Debug.println("CatBackupPolicyPanel: entering wait");
				lockObjPolicies.wait();
				Debug.println("CatBackupPolicyPanel: came out wait");
			} catch (InterruptedException ie)
			{
				Debug.println("CatBackupPolicyPanel: interrupted");
    		}
		} // sync
    	// The fetch adapter is removed only after the wait, so it stays registered until its data
    	// has been read.
    	policies = listener.getData();
    	//remove the policy change listener
		policyDelegate.removePolicyModelListener(listener);		
    	removePolicyChangeListener();
    	return policies;
	} // fetchPolicyData


	/**
	 * Registers one PolicyUpdatesListener per panel; repeat calls do nothing while the field is
	 * set.
	 */
	protected void monitorPolicyUpdates()
	{
    	if (policyUpdatesListener_ == null)
    	{
    		policyUpdatesListener_ = new PolicyUpdatesListener();
    		IPolicyDelegate policyDelegate = 
					serverPortal_.getPolicyDelegate();
    		policyDelegate.addPolicyModelListener(policyUpdatesListener_);
    	} // if
    } //monitor Policy Updates
	  
    
	/**
	 * Synchronized so only one change listener is created; it is registered for both model and
	 * client events.
	 */
	private synchronized void ensurePolicyChangeListener()
	{
		if (policyChangeListener_ == null)
    	{
        	policyChangeListener_ = new PolicyChangeListener();
        	IPolicyDelegate policyDelegate = serverPortal_.getPolicyDelegate();
    		policyDelegate.addPolicyModelListener(policyChangeListener_);
    		policyDelegate.addPolicyModelClientListener(policyChangeListener_);
    	} // if
    } // ensurePolicyChangeListener
    

	private synchronized void removePolicyChangeListener()
	{
		if (policyChangeListener_ != null)
    	{
        	IPolicyDelegate policyDelegate = serverPortal_.getPolicyDelegate();
    		policyDelegate.removePolicyModelListener(policyChangeListener_);
    		policyDelegate.removePolicyModelClientListener(policyChangeListener_);
    	} // if
    } // removePolicyChangeListener
    

	class PolicyGetDataAdapter extends PolicyModelAdapter
    {
        private PolicyInfo[] policies_;

    	/**
        * wakes up the thread waiting on lockObjPolicies when
        * the policies could not be retrieved
        */
        public void portalException(PortalExceptionEvent event)
        {
            synchronized (lockObjPolicies)
            {
            	lockObjPolicies.notifyAll();
                Debug.println("PolicyGetDataAdapter --fetch policies");
            }
        }

		/**
        * saves policy data , and notifies the thread waiting on lockObjPolicies
        */
    	public void modelChanged(PolicyModelEvent event)
    	{
    		// Only events with a bit of 0x18 set carry the fetched list; other events are ignored
    		// and leave the waiter blocked.
    		if ((event.getEventType() & 0x18) != 0)
    		{
    			policies_ = event.getAllPolicies();
    		
    			synchronized (lockObjPolicies)
    			{
    				lockObjPolicies.notifyAll();
    				Debug.println("--notified lockObjPolicies: success");
    			}
    		} // if
    	} // model change


		/**
        * use this method to get nb catalog backup policy
        * only after this policy delegate (this listener)
        * will receive the model changed
        */
        public PolicyInfo[] getData()
    	{
    		// Filters the saved list down to policies of type 35.
    		return PolicyUtilities.getPoliciesOfType(policies_, 35);
    	}
    	
    } // PolicyGetData

	/**
	 * 0 before the first fetch and after PolicyChangeListener clears the list.
	 */
	public int getCatPolicyCount()
	{
		if (policies != null)
			return policies.length;

		return 0;
	}

	//this will be added as policy change listener on policy delegate object

	class PolicyChangeListener extends PolicyPortalAdapter
	{
		/**
		* Resets saved policy data.
		*/
    	public void modelChanged(PolicyModelEvent event)
    	{
    		// The opposite of PolicyGetDataAdapter's test: events with no 0x18 bit clear policies
    		// so the next fetch reloads them.
    		if ((event.getEventType() & 0x18) == 0)
    		{
    			reset();
    		} // if
    	} // model changed

    	/**
		* Catches client changes like name of the client
		*/
    	public void modelChanged(PolicyModelClientEvent event)
    	{
    		// Any client change also clears the list.
    		reset();
    	} // modelChanged


		public void reset()
		{
	    	policies = null;
    	} //reset
    	
    } // PolicyChangeListener

	class PolicyUpdatesListener extends PolicyModelAdapter
	{
		/**
		 * Every model event replaces policies with the type-35 subset and lets the subclass
		 * redraw; portal exceptions are ignored.
		 */
		public void modelChanged(PolicyModelEvent event)
		{
			PolicyInfo[] allPolicies; //list of all the policies

			allPolicies = event.getAllPolicies();
			policies = PolicyUtilities.getPoliciesOfType(allPolicies, 35);
			updatePoliciesData();
		}
		public void portalException(PortalExceptionEvent event)
    	{
   		}		
	} // PolicyUpdatesListener
		
	/**
	 * Carries the panel as source and the server name current at firing time.
	 */
	class ServerDataChangeEvent extends EventObject
	{
		private final Object source;
		private final String server;

		public ServerDataChangeEvent (Object source, String server)
		{
			super(source);
			this.source = source;
			this.server = server;
		}
		
		public String getServer()
		{
			return server;
		}
	} // ServerDataChangeEvent


	interface ServerDataChangeListener extends EventListener
	{
		void serverDataChanged(ServerDataChangeEvent event);
	}
		

	private void fireServerDataChangedLater()
	{
		CommonUtil.invokeLater(fireEvent);	
	}
	
	/**
	 * One Runnable reused for every save; each run builds a new event from the current server.
	 */
	FireEvent fireEvent = new FireEvent();
	
	class FireEvent implements Runnable
	{
		public void run()
		{
			ServerDataChangeEvent serverDataChangeEvent;
			
			Object[] listeners = listenerList.getListenerList();
			
			debugPrintln(16, "FireEvent/run(): firing event, listeners.length = " + listeners.length);
			serverDataChangeEvent = new ServerDataChangeEvent(NBCatalogBackupAbstractUI.this, serverInfo.getCurrentServer());

			// EventListenerList stores class and listener in pairs, so stepping by 2 from the end
			// visits each listener, newest first.
			for (int i = listeners.length - 2; i >= 0; i -= 2)	
			{
				if (listeners[i] == ServerDataChangeListener.class)
				{
					debugPrintln(16, "FireEvent/run(): listener = " + listeners[i + 1]);
					((ServerDataChangeListener) listeners[i + 1]).serverDataChanged(serverDataChangeEvent);
				}
			}	
		}
	} // FireEvent

	
	public boolean isErrorOccurred()
	{
		return errorOccurred;
	}	
	
    /**
     * Returns the policy delegate taken from the server portal in the constructor.
     */
    public IPolicyDelegate getPolicyPortal()
    {
    	return policyDelegate;
    }


} // NBCatalogBackupAbstractUI
