/*
 * Presents a Swing form that collects catalog search criteria for verifying, duplicating or
 * importing backup images. It shows the matching images in a table and tells its owner which
 * actions the current selection allows. The action combo sets screenType (1 import, 2 verify, 3
 * duplicate), which reshapes the copies list, the disk types and the media server choices. The
 * getters turn each control into a command-line value such as allStr, a quoted path or a code like
 * FULL. Server-backed dropdowns keep only their All entry until first opened, when DropdownLoader
 * sets an interest flag and starts a busy worker that calls fetchData; asynchronous server calls
 * for media servers and policies block on lockObj or lockObjPolicies until a listener callback
 * notifies.
 */
package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PageFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.JVTitleBarButton;
import vrts.common.swing.JVTitleBarPane;
import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.IJobPriorityChangeListener;
import vrts.nbu.JobPriorityChangeNotifier;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.admin.StorageServerType;
import vrts.nbu.admin.StorageServerTypeProvider;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalAdapter;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Serves as both the criteria form and the result view: as an ActionListener it handles the
 * title-bar toggle, Search and Help buttons, and as a WindowListener it reacts to window closing
 * and to reload activation.
 */
public class SearchImages extends JPanel implements ImagesConstants, CommandArgumentSupplier, WindowListener, LocalizedStrings, ActionListener
{
	Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	protected LightComboBox mediaHostChoice, mediaIDChoice;
	protected CommonRadioButton mediaIDRadio;
	protected CommonRadioButton diskTypeRadio;
	protected LightComboBox pathnameChoice=null;
	protected ButtonGroup mediaCheckboxGroup;
	protected LightComboBox actionChoice, copiesChoice, classnameChoice, classTypeChoice,
        clientHostnameChoice;
	protected CommonLabel backupTypeLB ;
	protected JVLabel classTypeLB;
	protected LightComboBox backupTypeChoice;
	protected CommonImageButton searchButton, helpButton;

    protected JVMultiViewPane mvpane;
    protected SearchImagesTableModel tableModel ;
	private JVTable table;
    private JVTitleBarPane jTitleBarPane;
    private JVTitleBarButton jbTitleBarButton;

	protected DefaultVectorComboBoxModel mediaHostModel, mediaIDModel, diskTypeModel, pathnameModel,
        diskGroupModel, basicDiskMediaServerModel;
	protected DefaultVectorComboBoxModel actionModel, classnameModel, clientHostnameModel,
        classTypeModel, backupTypeModel, copiesModel;

	Vector mediaHostData, mediaIDData, clientHostnameData, classnameData,
		pathnameData, copiesData, classTypeData, diskGroupData, diskSrvData, backupTypeData ;
	String currentSelection = "";
    FieldValidator fieldValidator = new FieldValidator();
	Vector allBackupTypes;

	ItemListener classTypeListener;
	ItemListener diskTypeListener;

    //date selection controls
	protected DateTimeSpinner fromDTS, toDTS;

    // Disk type definitions
	private CommonLabel m_DiskGroupLabel;
	private LightComboBox m_DiskTypeChoice;
	private StorageServerTypeProvider m_DiskTypeProvider;
	private Vector m_DiskTypes;
	private Vector m_legacyDiskTypes;
	private ServerDataListener m_ServerChangeListener;
	// Basic Disk controls
	private CommonLabel pathnamelabel;
	private JPanel m_BasicDiskPanel;
	private CommonLabel diskMediaServerlabel, mediaServerLabel;;
	private LightComboBox m_BasicDiskMediaServerChoice;
	private LightComboBox mediaServerChoice;
	private BasicDiskPathActionListener m_basicDiskPathListener;
	private JPanel  m_DiskGroupPanel;
	private CommonLabel diskVolumeIDslabel;
	private LightComboBox m_VolumeIDsChoice;

	//Disk Group controls
	private LightComboBox m_DiskGroupsChoice;
	private DefaultVectorComboBoxModel m_DiskGroupModel;
	private DiskGroupActionListener m_diskGroupActionListener;
	private ServerPortal serverPortal_;
	private IServerObjectDelegate srvObjPortal;
	
	private IPolicyDelegate policyDelegate;
	private String clients[] = null, policies[] = null;
	private String pathNames[], hostNames[], m_VolumeIds[];

	private NBDiskGroupInfo diskGroups[];
	private MediaInfo mediaIds[];

	private int preferredWidth = 600;
	private int preferredHeight = 450;
	private String currentServer;

	//State information
	private int screenType = 2;  //1:Import; 2:Verify; 3:Duplicate (currently not using 0)
	/**
	 * When true, the next initializeView resets the date range to its default; close sets it
	 * again, so each reopening starts with a fresh range.
	 */
	private boolean reloadDateTime = true;
	/**
	 * Only the first initializeView forces a full reload of server data; later calls reload only
	 * lists whose cached array is null.
	 */
	private boolean refreshNeeded = true;
	private ImagesMain imagesMain;
	/**
	 * Shared size for most combo boxes, 50 wide and 23 high, set in the constructor before any
	 * panel is built.
	 */
	private Dimension prefComboSize;

	private String FILE_SEPARATOR, NB_BIN_PATH, NB_ADMINCMD_PATH;

    //User Interest Flag for the server data
    private boolean[] userInterestFlags;
    /**
     * Length of userInterestFlags, which the READ_ constants below index from 0 to 7. A flag turns
     * true when its dropdown is first opened; until then onSelect and getDataFromPortal fill that
     * list with only its All entry.
     */
    private int TYPES_OF_DATA_SUPPORTED = 8;
    private final int READ_CLIENT = 0;
    private final int READ_MEDIA = 1;
    private final int READ_SNAPVLTMEDIASERVER = 2; // Not in use
    private final int READ_MEDSERVER = 3;
    private final int READ_POLICY = 4;
    private final int READ_SCHED = 5;
	private final int READ_DISKMEDIASERVER = 6;
    private final int READ_DISKGROUPS = 7;

    private JPanel upperPanel;
    private UIComponent uiComp;
    private MessageDisplayer messageDisplayer;

    private PolicyChangeListener policyChangeListener_ = null;

	private DiskGroupAdapter m_diskFetchlistener = null;
	private DiskGroupChangeListener diskGroupChangeListener = null;

	boolean remoteMediaServerAllowed = true;
	private JButton defaultButton;

	private UIArgumentSupplier arg;
    private ServerDataProgressWorker worker;
    /**
     * Monitor for fetchMediaServers: the fetching thread waits on it, and ServerDataListener
     * notifies it on data or on a portal exception.
     */
    private Object lockObj = new Object();
    /**
     * Monitor for fetchPolicyData: the fetching thread waits on it until PolicyGetDataAdapter
     * notifies it with the policy list or after a portal exception.
     */
    private Object lockObjPolicies = new Object();

    // Page Fields
    protected NBData nbData;
    protected ErrorHandler errHandler;
    protected SearchEventHandler searchEventHandler = null;

    // Other Fields
    protected boolean allowMultiple = false;

    protected HelpTopicInfo helpTopicInfo;
    protected String helpSet; //Help file identifier

    protected ChangeListener changeListener = null;

    protected String allStr;

    /**
     * Both caches are cleared whenever refreshModels runs with refresh set.
     */
    HashMap diskPathVolumeInfoCache_ = new HashMap(10);
    HashMap filerInfoCache_ = new HashMap(10);
    /**
     * Maps each policy name to its PolicyInfo. updatePolicyVector rebuilds it on every policy
     * fetch, and classNameChanged reads it to find a chosen policy's type.
     */
    Hashtable policyTable;

    private MediaInfoFetcher m_mediaInfoFetcher= null;

    private JVNumberSpinner jobPrioritySpinner;
    private CommonCheckBox overrideDefaultPriority;
    private JPanel jobPriorityPanel;
    private CommonLabel jobLabel, jobInfoLabel;

    /**
     * Defaults filled by populateDefaultPriorities; actionChanged and JobPriorityListener copy the
     * one for the current action into the spinner.
     */
    private int defaultVerifyPriority;
    private int defaultDuplicatePriority;
    private int defaultImportPriority;

    private JobPriorityListener jobPriorityListener = new JobPriorityListener();
    double borderSize , fillSize, prefSize, smallVGap, vGap, smallHGap, hGap;

    /**
     * Number of numbered copy entries added after the primary entry, so the copies list starts
     * with 11 items.
     */
    private static final int MAX_NO_COPIES = 10;

	/**
	 * Public constructor to create a SearchImages object
	 * @param argSrc
	 */
	public SearchImages (UIArgumentSupplier argSrc)
	{
		// The layout sizes are fields because each create method below overwrites some of them, so
		// panels built later inherit the values left by those built earlier.
		borderSize = 2;
		fillSize = -1;   // TableLayout fill
		prefSize = -2;   // TableLayout preferred
		smallVGap = 2;
		vGap = 3;
		smallHGap = 1;
		hGap = 3;
        arg = argSrc;

        // The server portal supplies the delegates later used to fetch server objects, policies,
        // disk groups and volumes.
        serverPortal_ = PortalControl.getServerPortal(arg.getSubject(), arg.getServerName());
        srvObjPortal = serverPortal_.getServerObjectDelegate();
        policyDelegate = serverPortal_.getPolicyDelegate();

        FILE_SEPARATOR = ServerRequestPool.getFileSeparator();
        NB_BIN_PATH = ServerRequestPool.getNbBinPath();
        NB_ADMINCMD_PATH = ServerRequestPool.getNbAdminCmdPath();
        userInterestFlags = new boolean[TYPES_OF_DATA_SUPPORTED];

		this.setLayout(new BorderLayout());
		    //determine width of combo boxes
	    LightComboBox lcb = new LightComboBox();
	    // A throwaway combo box supplies a starting size, whose width is then forced to 50.
	    prefComboSize = new Dimension(lcb.getPreferredSize());
		prefComboSize.width = 50;
		//hard coding the height to 23
		prefComboSize.height = 23;

	    tableModel = new SearchImagesTableModel();
        mvpane = new JVMultiViewPane(tableModel);

        // The table must exist before setSearchResultsLabel is ever called, since that method
        // writes to the title bar created in createTable. The zero sizes let the table area shrink
        // freely in the BorderLayout center.
        JPanel tablePanel = (JPanel) createTable();
        tablePanel.setMinimumSize(new Dimension(0,0));
        tablePanel.setPreferredSize(new Dimension(0,0));
        // Create the UI Component and add the table to it
        uiComp = new UIComponent();
        uiComp.setContent(tablePanel);
        errHandler = new ErrorHandler(this);
        messageDisplayer = uiComp.getMessageDisplayer();
        // nbData has to exist before createCriteriaPanel, because createRightCriteria reads its
        // policy-type rules.
        nbData = new NBData(arg.getSubject(), arg.getServerName(), this);

		upperPanel = (JPanel) createCriteriaPanel();
		Dimension prefDim = upperPanel.getPreferredSize();
		int prefWidth = prefDim.width;
		// Lets the criteria panel be squeezed up to 100 pixels narrower than preferred while
		// keeping its preferred height.
		upperPanel.setMinimumSize(new Dimension(prefWidth - 100, prefDim.height));

		add(upperPanel, BorderLayout.NORTH);

		// initInputFields fills models and date spinners that createCriteriaPanel has just
		// created, so the order of these calls matters.
		initInputFields();
		add(uiComp, BorderLayout.CENTER);

		currentServer = argSrc.getServerName();
		searchEventHandler = new SearchEventHandler(this);
		helpSet = "Main";
		helpTopicInfo = new HelpTopicInfo(helpSet, "ImageVerifyHelp");
		worker = new ServerDataProgressWorker();

        // Runs last because it needs jobPriorityPanel and the spinner built inside
        // createCriteriaPanel.
        setJobPriorityVisibility();
	}

    /**
     * Expects to sit two containers below an ImagesMain; any other grandparent makes the cast
     * throw ClassCastException. The search handler receives both objects here, before any search
     * can run.
     */
    public void addNotify() {

        super.addNotify();
		imagesMain = (ImagesMain) getParent().getParent();
		searchEventHandler.setSearchImagesAndImagesMain(this,imagesMain);
	}

    /**
	 * Add a changeListener to this component
     * @param c
     */
    public void addChangeListener(ChangeListener c) {
		// Only one listener is kept, and a second call replaces the first. It is told, with a null
		// event, of selection changes, new results and action changes.
		changeListener = c;
	}

    public UIComponent getUIComponent() {
		return uiComp;
	}

	    public boolean isRemoteMediaServerAllowed() {
		return remoteMediaServerAllowed;
	}

	    public JVMultiViewPane getView() {
		return mvpane;
	}

	/**
	 * Indexes match the READ_ constants. Clearing a flag makes the next load of that list fall
	 * back to its All entry, and lets DropdownLoader fetch again the next time the popup opens.
	 */
	public void setUserInterestFlag(int typeOfData,boolean flag) {
		if( typeOfData < 0 || typeOfData > TYPES_OF_DATA_SUPPORTED )
			throw new IllegalArgumentException("Illegal Argument"+ typeOfData );
		userInterestFlags[typeOfData] = flag;
	}

    public boolean getUserInterestFlag(int typeOfData) {
		if( typeOfData < 0 || typeOfData > TYPES_OF_DATA_SUPPORTED )
			throw new IllegalArgumentException("Illegal Argument"+ typeOfData );
		return userInterestFlags[typeOfData];
	}

	/**
	 * Only a JFrame owner gets its root pane default button set; other frame types are left as
	 * they are.
	 */
	public void componentGettingDisplayed()
	{
		if ((arg.getFrame() instanceof JFrame))
		{
			JFrame frame = (JFrame)arg.getFrame();
			frame.getRootPane().setDefaultButton(defaultButton);
		}
	}

	/**
	 * Seeds each server-backed list with a single All entry, so the combos have a valid selection
	 * before any data is fetched. It also starts with the media ID radio chosen and the job
	 * priority controls disabled.
	 */
	private void initInputFields()
	{
		setDateTime();
		allStr = LocalizedConstants.LB_All;
		mediaHostData = new Vector (50);
		mediaIDData = new Vector (50);
		classnameData = new Vector (50);
		clientHostnameData = new Vector (50);
		pathnameData = new Vector (50);
		policyTable = new Hashtable ();
		diskGroupData = new Vector ();
		diskSrvData = new Vector ();
		//populate dropdown boxes that don't get their values from
		//the server
		mediaIDData.addElement(allStr);
		mediaIDModel.changeModel(mediaIDData);
		setSelectedIndex(mediaIDChoice,0);
		mediaIDRadio.setSelected(true);

		pathnameData.addElement(allStr);
		pathnameModel.changeModel(pathnameData);
		setSelectedIndex(pathnameChoice,0);

		mediaHostData.addElement(LB_All_Media_Hosts);
		mediaHostModel.changeModel(mediaHostData);
		setSelectedIndex(mediaHostChoice,0);

		diskGroupData.addElement(allStr);
		m_DiskGroupModel.changeModel(diskGroupData);
		setSelectedIndex(m_DiskGroupsChoice,0);

		diskSrvData.addElement(LB_All_Media_Hosts);
		basicDiskMediaServerModel.changeModel(diskSrvData);
		setSelectedIndex(m_BasicDiskMediaServerChoice,0);

		setJobPriorityState(false);
    }

	/**
	 * Sets the default range to about one day. For example, called on the 10th, it gives the To
	 * spinner the 10th at 23:59:59 and the From spinner the date of the 9th.
	 */
	private void setDateTime()
	{
        Calendar cal = GregorianCalendar.getInstance();
        Date theDate = new java.util.Date();
        cal.setTime(theDate);
        // sets the time to the latest possible time for the same day..
        toDTS.setDate(cal.getTime());
        toDTS.setTime(23, 59, 59);
        // now set the timer to 24 hours previous from the current time....
        // so the default time range is 24 hours
        cal.add(Calendar.DATE, -1);
        fromDTS.setDate(cal.getTime());
	}

	/**
	 * Returns an empty panel when the multi-view pane cannot supply its table, leaving table null;
	 * display and redisplay then log an error and return.
	 */
	protected Component createTable()
	{
		JPanel panel = new JPanel();

		try {
            table = mvpane.getTable();
        } catch( Exception e ) {
            e.printStackTrace();
            debugPrint( "Unable to create table" );
            return panel;
        }

        table.setColumnSelectionAllowed(false);
        ListSelectionModel rowSM = table.getSelectionModel();
        // Each selection change updates the title with the total and selected row counts, but only
        // while a change listener is registered.
        rowSM.addListSelectionListener(
            new ListSelectionListener(){
                public void valueChanged(ListSelectionEvent e) {
                    if ( null != changeListener ) {
                        int totalRows = table.getRowCount();
                        setSearchResultsLabel(totalRows);
                        changeListener.stateChanged(null);
                    }
                }
            }
        );

		
        // The focus border is added outside the pane's existing border, so both borders remain.
        FocusedLineBorder focusBorder = new FocusedLineBorder( table.getBackground(), table, mvpane );

        mvpane.setBorder( new CompoundBorder( focusBorder, mvpane.getBorder() ) );

        tableModel.setTable( table );

        jTitleBarPane = new JVTitleBarPane();
        jTitleBarPane.setTitleText( LB_Search_Results );
        mvpane.setTitleBarPane(jTitleBarPane);
        jbTitleBarButton = new JVTitleBarButton();
        // This panel handles the title-bar button in actionPerformed, where it collapses or
        // expands the criteria area.
        jbTitleBarButton.addActionListener(this);
        jTitleBarPane.setEastComponent(jbTitleBarButton);

		panel.setLayout(new BorderLayout());
        panel.add(mvpane, BorderLayout.CENTER);
		
		return panel;
	}

	/**
	 * Returns the localized header text for a table column.
	 * @param column
	 * @return String
	 */
	public String localizeColumnHeader(int column)
	{
		switch (column)
		{
		  case -1:
			return CH_Master_Server;
		  case 0:
			  return CH_Backup_ID;
		  case 1:
			  return CH_Date;
		  case 2:
			  return CH_Class;
		  case 3:
			  return CH_Schedule;
		  case 4:
			  return CH_Media_Server;
		  case 5:
			  return CH_Media_ID;
		  case 6:
			  return CH_Copy_No;
		  case 7:
			  return CH_Primary;
		  default:
			errorPrint("localizeColumnHeader(" + column + ") unknown column");
			return "";
		}
	}

	/**
	 * Builds the action selector above the search panel. Changes to actionChoice go through
	 * actionChanged, which reconfigures the rest of the form.
	 */
	protected Component createCriteriaPanel()
	{
		JPanel criteriaPanel = new JPanel();
		double[][] size = {{borderSize, .4, fillSize, borderSize},
  //row:           0         1            2          3             4
						   {borderSize,prefSize,smallVGap,prefSize,vGap,
  //row:           5         6            7          8         9     10
						   prefSize,borderSize,prefSize,prefSize,prefSize,prefSize}};
		TableLayout layout = new TableLayout(size);

        criteriaPanel.setLayout(layout);
		JPanel actionPanel = new JPanel ();
		// The action panel reuses the same size array as the criteria panel, so both layouts have
		// the same column and row sizes.
		actionPanel.setLayout(new TableLayout(size));
		CommonLabel label = new CommonLabel(LBc_Action);
		actionPanel.add(label,"1,1");
		actionChoice = new LightComboBox();
		actionChoice.addItem(LB_Verify);
		actionChoice.addItem(LB_Duplicate);
		actionChoice.addItem(LB_Import);
		actionChoice.setMinimumSize(new Dimension(100, prefComboSize.height));
		actionChoice.setPreferredSize(new Dimension(prefComboSize.width+100, prefComboSize.height));
		actionChoice.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				actionChanged(e);
			}
		});

		actionPanel.add(actionChoice,"1,3");
		criteriaPanel.add(actionPanel, "1,1,1");
		criteriaPanel.add(createSearchPanel(),
						  "1,5,3,3");

		return criteriaPanel;

    }
	/**
	 * Sets borderSize to 1 for its own layout. The create methods it calls then lower it to 0 and
	 * change the gaps, so their sizes, and those of createRightCriteria, depend on this call
	 * order.
	 */
	public JPanel createSearchPanel() {
		JPanel searchPanel = new JPanel();
		borderSize = 1;
		double[][] size = {{borderSize, fillSize ,hGap,fillSize ,borderSize},
						   {borderSize,0.7,vGap,0.3,smallVGap,prefSize,borderSize}};
		TableLayout layout = new TableLayout(size);
		searchPanel.setLayout(layout);
		searchPanel.add(createMediaPanel(),  "1,1");
		searchPanel.add(createDateTimePanel(),
				"1,3");
		//jobpriority
		searchPanel.add(createJobPriorityPanel(), "3,3,1");


		helpButton = new CommonImageButton(BT_Help);
		searchButton = new CommonImageButton(BT_Search_Now);
		helpButton.addActionListener(this);
		searchButton.addActionListener(this);
		searchButton.setName("search");
		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.add(helpButton);
		buttonPanel.add(searchButton);

        searchPanel.add(buttonPanel,
				"3,5,r,b");


        // createRightCriteria is built last because it calls mediaChanged, which needs the radio
        // buttons, the disk type combo and the path combo made by createMediaPanel.
        JPanel right = createRightCriteria();
		searchPanel.add( right, "3,1,3,3,f,t");


		return searchPanel;
	}

	/**
	 * Reads the global attributes first. If the server reports isBS, remote media servers are not
	 * allowed, and the media host, disk group label, basic-disk media server and volume controls
	 * start disabled. If the read fails, remoteMediaServerAllowed keeps its true default.
	 */
	protected Component createMediaPanel()
	{
		// This local serverPortal_ hides the field of the same name.
		ServerPortal serverPortal_ = PortalControl.getServerPortal( arg );
		GlobalAttrDelegate globalAttrDelegate_ = serverPortal_.getGlobalAttrDelegate();
		try
		{
			GlobalAttrInfo globalAttrInfo = globalAttrDelegate_.getGlobalAttributes(serverPortal_.getServerName());
			remoteMediaServerAllowed = !globalAttrInfo.isBS;
		}
		catch (PortalException e)
		{
			Debug.println("Could not get Global Attributes - " + e.getMessage());
		}

		JPanel mediaPanel = new JPanel();
        mediaPanel.setBorder(new TitledBorder(new EtchedBorder(), LB_Media));
		borderSize = 0; smallVGap=2;  vGap =5;
        double[][] size = {{borderSize, .4,hGap,fillSize,borderSize},
                           {borderSize,prefSize,smallVGap,prefSize,vGap,prefSize,smallVGap,prefSize,borderSize}};
		TableLayout layout = new TableLayout(size);
		mediaPanel.setLayout(layout);

		mediaCheckboxGroup = new ButtonGroup();
		// Both radio buttons share mediaCheckboxGroup, and a change on either one calls
		// mediaChanged, which switches between the media ID controls and the disk type controls.
		mediaIDRadio = new CommonRadioButton(LBc_Media_ID_to_search, true);
		mediaCheckboxGroup.add(mediaIDRadio);
		mediaIDRadio.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				mediaChanged();
			}
		});

		mediaPanel.add(mediaIDRadio, "1,1");
		CommonLabel label = new CommonLabel(LBc_Media_host);
		mediaPanel.add(label, "3,1");

		mediaIDModel = new DefaultVectorComboBoxModel();
		mediaIDChoice = new LightComboBox(mediaIDModel);
		mediaIDChoice.setEditable(true);
		mediaIDChoice.setEnabled(true);
		mediaPanel.add(mediaIDChoice, "1,3");
		mediaIDChoice.setPreferredSize(new Dimension(60, 26));
		// Opening this dropdown triggers the first fetch of media IDs through DropdownLoader.
		mediaIDChoice.addPopupMenuListener(new DropdownLoader(READ_MEDIA));

		mediaHostModel = new DefaultVectorComboBoxModel();
		mediaHostChoice = new LightComboBox(mediaHostModel);
		mediaHostChoice.setEditable(true);
		mediaHostChoice.setEnabled(remoteMediaServerAllowed);
		label.setEnabled(remoteMediaServerAllowed);
		mediaPanel.add(mediaHostChoice, "3,3");
		mediaHostChoice.addPopupMenuListener(new DropdownLoader(READ_MEDSERVER));

		diskTypeRadio = new CommonRadioButton(LBc_Disk_Type, false);
		mediaCheckboxGroup.add(diskTypeRadio);
		diskTypeRadio.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				mediaChanged();
			}
		});

        m_DiskGroupLabel = new CommonLabel(LB_DiskGroupColon);
		m_DiskGroupLabel.setEnabled(remoteMediaServerAllowed);
		mediaPanel.add(diskTypeRadio, "1,5");
		mediaPanel.add(m_DiskGroupLabel, "3,5");

    	// The disk type panel spans both columns of the last row.
    	mediaPanel.add(createDiskTypePanel(), "1,7,3,1");

		return mediaPanel;
	}

	/**
	 * The disk type combo drives diskTypeChanged, and the disk group combo's action listener
	 * refills the volume list from the chosen group. Both sub-panels go into the same cell, and
	 * diskTypeChanged decides which one is visible.
	 */
	private JPanel createDiskTypePanel()
	{
        JPanel diskPanel = new JPanel();
        m_DiskTypeProvider = StorageServerTypeProvider.getStorageServerTypeProvider(arg.getSubject(),arg.getServerName());
		diskTypeModel = new DefaultVectorComboBoxModel();
		m_DiskTypeChoice = new LightComboBox(diskTypeModel);
		m_DiskTypeChoice.setEditable(false);
		m_DiskTypeChoice.setEnabled(true);
		m_DiskTypeChoice.setPreferredSize(prefComboSize);
		diskTypeListener =
	        new ItemListener() {
			   public void itemStateChanged(ItemEvent e) {
				diskTypeChanged();
			}   // This is listener for disk choice combo
        };
		m_DiskTypeChoice.addItemListener(diskTypeListener);

		m_DiskGroupModel = new DefaultVectorComboBoxModel();
		m_DiskGroupsChoice = new LightComboBox(m_DiskGroupModel);
		m_DiskGroupsChoice.addPopupMenuListener( new DropdownLoader(READ_DISKGROUPS) );
		m_diskGroupActionListener = new DiskGroupActionListener();
		m_DiskGroupsChoice.addActionListener(m_diskGroupActionListener);

    	borderSize = 0; smallVGap=2;  vGap =5;
        double[][] size = {{borderSize, .4,hGap,fillSize,borderSize},
                           {borderSize,prefSize,smallVGap,prefSize,vGap,prefSize,smallVGap,prefSize,borderSize}};
  		TableLayout layout = new TableLayout(size);
        diskPanel.setLayout(layout);
        diskPanel.add(m_DiskTypeChoice, "1,1,1");
        diskPanel.add(m_DiskGroupsChoice, "3,1,1");
		// basic disk and disk group panels share the same cell; only one is visible
		diskPanel.add(createBasicDiskPanel(new TableLayout(size) ), "1,3,3");

		diskPanel.add(createSANDGPanel(new TableLayout(size)), "1,3,3");
        return diskPanel;
    }



	/**
	 * Built only once; later calls return the existing panel and ignore the given layout. Choosing
	 * a media server here makes BasicDiskPathActionListener reload the path list. The path combo
	 * starts disabled until the disk type radio is chosen.
	 */
	private JPanel createBasicDiskPanel( TableLayout layout ) {

        if (m_BasicDiskPanel != null) {
            return m_BasicDiskPanel;
        }

        m_BasicDiskPanel = new JPanel(layout);
		diskMediaServerlabel = new CommonLabel(LBc_Media_server);
		basicDiskMediaServerModel = new DefaultVectorComboBoxModel();
		m_BasicDiskMediaServerChoice = new LightComboBox(basicDiskMediaServerModel);
		m_BasicDiskMediaServerChoice.setEnabled(remoteMediaServerAllowed);
		diskMediaServerlabel.setEnabled(remoteMediaServerAllowed);
		m_basicDiskPathListener = new BasicDiskPathActionListener();
        m_BasicDiskMediaServerChoice.addActionListener(m_basicDiskPathListener);
        m_BasicDiskMediaServerChoice.addPopupMenuListener( new DropdownLoader( READ_DISKMEDIASERVER ) );

        pathnamelabel = new CommonLabel(LBc_Path);
        pathnameModel = new DefaultVectorComboBoxModel();
        pathnameChoice = new LightComboBox(pathnameModel);
        pathnameChoice.setEditable(true);
        pathnameChoice.setEnabled(false);
		pathnameChoice.setPreferredSize(prefComboSize);
        pathnameChoice.setUsingSteppedPopup(true);

        m_BasicDiskPanel.add(diskMediaServerlabel,"1,3");
        m_BasicDiskPanel.add(m_BasicDiskMediaServerChoice,"1,5");
		m_BasicDiskPanel.add(pathnamelabel,"3,3");
        m_BasicDiskPanel.add(pathnameChoice,"3,5");
        return m_BasicDiskPanel;
    }
	/**
	 * Also built only once. Its media server combo shares basicDiskMediaServerModel with the basic
	 * disk panel, so both show the same server list, but this one stays disabled.
	 */
	private JPanel createSANDGPanel( TableLayout layout ) {
		if (m_DiskGroupPanel != null) {
			return m_DiskGroupPanel;
		}
		m_DiskGroupPanel = new JPanel(layout);

		mediaServerLabel = new CommonLabel(LBc_Media_server);
		mediaServerChoice = new LightComboBox(basicDiskMediaServerModel);
		mediaServerLabel.setEnabled(false);
		mediaServerChoice.setEnabled(false);
		diskVolumeIDslabel = new CommonLabel(LBc_Volume);
		m_VolumeIDsChoice = new LightComboBox();
		m_VolumeIDsChoice.setPreferredSize(prefComboSize);
        m_VolumeIDsChoice.setUsingSteppedPopup(true);
		m_VolumeIDsChoice.setEnabled(remoteMediaServerAllowed);

        m_DiskGroupPanel.add(mediaServerLabel,"1,3");
        m_DiskGroupPanel.add(mediaServerChoice,"1,5");
        m_DiskGroupPanel.add(diskVolumeIDslabel,"3,3");
        m_DiskGroupPanel.add(m_VolumeIDsChoice,"3,5");
        return m_DiskGroupPanel;
    }

	/**
	 * Changes the gap fields to 2 and 1, which createRightCriteria, built after it, then uses. The
	 * spinner is enabled only while the override box is checked, and getJobPriority returns its
	 * value only in that case.
	 */
	private JPanel createJobPriorityPanel() {
        jobPriorityPanel = new JPanel();
		jobPriorityPanel.setBorder(new TitledBorder(new EtchedBorder(), LAB_JOB_PRIORITY));
		borderSize = 0;  smallVGap = 2; vGap =2; smallHGap = 1; hGap =1;
		double[][] size = {{borderSize,  prefSize, hGap,prefSize, hGap,fillSize,borderSize},
						   {borderSize, prefSize,smallVGap, prefSize,vGap, prefSize,borderSize}};
		TableLayout layout = new TableLayout(size);
		jobPriorityPanel.setLayout(layout);

		overrideDefaultPriority = new CommonCheckBox(LAB_JOB_PRIORITY_OVERRIDE);
		jobPriorityPanel.add(overrideDefaultPriority,"1,1");
		overrideDefaultPriority.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent ie){
				if(ie.getSource() == overrideDefaultPriority){
					if(overrideDefaultPriority.isSelected()){
						setJobPriorityState(true);
					}else{
						setJobPriorityState(false);
					}
				}
        }
		});
		jobLabel = new CommonLabel(LAB_SET_JOB_PRIORITY);
		jobPriorityPanel.add(jobLabel, "1,3");
		jobPrioritySpinner = new JVNumberSpinner(99999,0,99999,1);
		jobPrioritySpinner.setFieldWidth(5);
		jobPrioritySpinner.setEmulateCommonNumberSpinner(true);
		jobPriorityPanel.add(jobPrioritySpinner,"3,3");
		jobInfoLabel = new CommonLabel(LAB_JOB_PRIORITY_INFO);
		jobPriorityPanel.add(jobInfoLabel, "1,5");
		return jobPriorityPanel;

	}
	/**
	 * With the disk type radio chosen, the media ID and media host combos are disabled, and
	 * diskTypeChanged shows the panel for the current disk type. Otherwise the media host combo is
	 * enabled only for import when remote media servers are allowed. Its interest flag is also
	 * cleared, so the next popup fetches media servers again.
	 */
	public void mediaChanged()
	{

		if (diskTypeRadio.isSelected())
		{
			m_DiskTypeChoice.setEnabled(true);
			pathnameChoice.setEnabled(true);
			mediaIDChoice.setEnabled(false);
			mediaHostChoice.setEnabled(false);
			setDiskTypeComponents(true);
			diskTypeChanged();
		}
		else
		{
			mediaIDChoice.setEnabled(true);
			setDiskTypeComponents(false);
			mediaHostChoice.setEnabled(screenType == 1 && remoteMediaServerAllowed);
			setUserInterestFlag(READ_MEDSERVER, false);
		}

		mediaIDChoice.repaint();
		mediaHostChoice.repaint();
		pathnameChoice.repaint();
	}

	/**
	 * Device type 0, the All disk types entry, hides both sub-panels; type 1 shows the basic disk
	 * panel and type 6 the disk group panel. Firing popupMenuWillBecomeVisible makes the matching
	 * DropdownLoader start a fetch, as if the user had opened the list. For type 6 the interest
	 * flag is cleared first, so disk groups are fetched again for the new type, while type 1
	 * fetches only the first time.
	 */
	public void diskTypeChanged() {

		int deviceType = getDiskType();
		switch (deviceType)
		{
			case 0:
				m_BasicDiskPanel.setVisible(false);
				m_DiskGroupPanel.setVisible(false);
				break;
            case 1:
				m_BasicDiskPanel.setVisible(true);
				m_DiskGroupPanel.setVisible(false);
				m_BasicDiskMediaServerChoice.firePopupMenuWillBecomeVisible();
				break;
			case 6:
				m_BasicDiskPanel.setVisible(false);
				m_DiskGroupPanel.setVisible(true);
				setUserInterestFlag(READ_DISKGROUPS, false);
				m_DiskGroupsChoice.firePopupMenuWillBecomeVisible();
				break;
			default:
				break;
		}

        enableApplicableComponents( deviceType );
		// Runs after the visibility change, so the media server list gains or loses its All entry
		// according to the current action.
		resetComponentsByAction();
	}

	/**
	 * Choosing the action that is already active returns at once. Otherwise it records the new
	 * screenType, help topic and default job priority, then rebuilds the disk type and copies
	 * lists for that action.
	 */
	public void actionChanged(ItemEvent e)
	{
		int src = actionChoice.getSelectedIndex();
		if (src == 0) //Verify
		{
			if (screenType == 2)
			{
				return;
			}
			screenType = 2;
			helpTopicInfo = new HelpTopicInfo(helpSet, "ImageVerifyHelp");
            if( jobPriorityPanel != null ){
                jobPrioritySpinner.setCurrentValue(defaultVerifyPriority);
            }

		}
		else if (src == 1) //Duplicate
		{
			if (screenType == 3)
			{
				return;
			}
			screenType = 3;
			helpTopicInfo = new HelpTopicInfo(helpSet, "ImageDupHelp");
            if( jobPriorityPanel != null ){
                jobPrioritySpinner.setCurrentValue(defaultDuplicatePriority);
            }

		}
		else
		{
			if (screenType == 1)
			{
				return;
			}
			screenType = 1;
			helpTopicInfo = new HelpTopicInfo(helpSet, "ImageImportHelp");
            if(jobPriorityPanel != null ){
                jobPrioritySpinner.setCurrentValue(defaultImportPriority);
            }

		}

		// The disk type listener is detached while the model is replaced, so setSelectedIndex(0)
		// does not run diskTypeChanged; mediaChanged below applies the final state once.
		m_DiskTypeChoice.removeItemListener(diskTypeListener);

		if (screenType == 1) //Import
		{
			// Import puts All copies first and drops the primary entry. The list then reads All
			// copies followed by the ten numbered copies, and getSourceCopy maps index 0 to -1.
			diskTypeModel.changeModel(m_DiskTypes);
			m_DiskTypeChoice.setSelectedIndex(0);

			if (!copiesData.contains(LB_All_Copies))
			{
				copiesData.insertElementAt(LB_All_Copies,0);
			}
			copiesData.removeElement(LB_Copy_Primary);
			copiesModel.changeModel(copiesData);
			copiesChoice.setSelectedIndex(0);
		}
		else if (screenType == 2) //Verify
		{
			diskTypeRadio.setEnabled(true);
			diskTypeModel.changeModel(m_DiskTypes);
			m_DiskTypeChoice.setSelectedIndex(0);
			// Verify and duplicate put the primary entry back in front and drop All copies, so
			// index 0 means the primary copy again.
			if (!copiesData.contains(LB_Copy_Primary))
			{
				copiesData.insertElementAt(LB_Copy_Primary,0);
			}
			copiesData.removeElement(LB_All_Copies);
			copiesModel.changeModel(copiesData);
			copiesChoice.setSelectedIndex(0);
		}
		else if (screenType == 3) //Duplicate
		{
			diskTypeRadio.setEnabled(true);
			try
			{
				// Duplicate uses the cached list without disk group types; if that throws a
				// PortalException, the provider's full list is used instead.
				diskTypeModel.changeModel(getDiskTypesForDuplicate());
			}
			catch (PortalException e1)
			{
				m_DiskTypes = m_DiskTypeProvider.getDiskTypes();
				diskTypeModel.changeModel(m_DiskTypes);
			}
			m_DiskTypeChoice.setSelectedIndex(0);
			if (!copiesData.contains(LB_Copy_Primary))
			{
				copiesData.insertElementAt(LB_Copy_Primary,0);
			}
			copiesData.removeElement(LB_All_Copies);
			copiesModel.changeModel(copiesData);
			copiesChoice.setSelectedIndex(0);
		}
		m_DiskTypeChoice.addItemListener(diskTypeListener);
        mediaChanged();

        // The change listener is told, with a null event, only after the whole form has been
        // reconfigured.
        if ( null != changeListener ) {
            changeListener.stateChanged(null);
        }
	}

	/**
	 * Enables or disables every disk-related control at once; used when switching between media ID
	 * and disk type searches.
	 */
	private void setDiskTypeComponents(boolean flag)
	{
		m_DiskTypeChoice.setEnabled(flag);
		diskMediaServerlabel.setEnabled(flag);
		m_BasicDiskMediaServerChoice.setEnabled(flag);
		pathnamelabel.setEnabled(flag);
        pathnameChoice.setEnabled(flag);

		m_DiskGroupLabel.setEnabled(flag);
        diskVolumeIDslabel.setEnabled(flag);
        m_DiskGroupsChoice.setEnabled(flag);
		m_VolumeIDsChoice.setEnabled(flag);
	}

    /**
     * Only device type 6 enables the disk group combo and its label; for other types they stay
     * visible but disabled.
     */
    private void enableApplicableComponents( int disktype )
    {
        // All of the lables and controls are always visible
        m_DiskGroupsChoice.setVisible( true );
        m_DiskGroupLabel.setVisible( true );
		if ( disktype == 6)
        {
			m_DiskGroupsChoice.setEnabled(true);
			m_DiskGroupLabel.setEnabled(true);
        }
        else
        {
			m_DiskGroupsChoice.setEnabled(false);
			m_DiskGroupLabel.setEnabled(false);
        }

    }

	/**
	 * For screenType 3 the All media hosts entry is removed from the shared server list, so a
	 * specific server must be picked; other actions keep that entry at the front. For example, in
	 * duplicate the list All media hosts, srvA, srvB becomes srvA, srvB, with srvA selected.
	 */
	private void resetComponentsByAction() {

		if (getApplicationType() != 3) {
				if (!diskSrvData.contains(LB_All_Media_Hosts)) {
					diskSrvData.insertElementAt(LB_All_Media_Hosts, 0);
				}
				basicDiskMediaServerModel.changeModel(diskSrvData);
			}
		else {
			if (diskSrvData.contains(LB_All_Media_Hosts)) {
				diskSrvData.removeElement(LB_All_Media_Hosts);
			}
			basicDiskMediaServerModel.changeModel(diskSrvData);
		}

		if (diskSrvData.size() > 0 ) {
			m_BasicDiskMediaServerChoice.setSelectedIndex(0);

		}
	}
   /**
    * Does nothing before the job priority panel exists.
    */
   private void setJobPriorityState(boolean flag){
        if(jobPriorityPanel != null){
			jobPrioritySpinner.setEnabled(flag);
			jobLabel.setEnabled(flag);
			jobInfoLabel.setEnabled(flag);
        }

	}
	/**
	 * Both spinners start at the current date and time; setDateTime, run from initInputFields and
	 * initializeView, later replaces them with the default one-day range. The gap between the
	 * label rows is vGap plus 6, which is 11 with the vGap of 5 left by createMediaPanel.
	 */
	private Component createDateTimePanel()
	{
		JPanel dateTimePanel = new JPanel();
		dateTimePanel.setBorder(new TitledBorder(new EtchedBorder(), LB_Date_Time_Range));

    	JPanel labelPanel = new JPanel();
		double[][] size1 = {{borderSize, prefSize, borderSize}, {borderSize, prefSize, vGap + 6, prefSize, borderSize}};
		TableLayout layout = new TableLayout(size1);

		labelPanel.setLayout(layout);
		labelPanel.add(new CommonLabel(LBc_From),"1,1");
		labelPanel.add(new CommonLabel(LBc_To),"1,3");

		JPanel datePanel = new JPanel();

		double[][] size2= {{borderSize, prefSize, borderSize}, {borderSize,prefSize,vGap, prefSize, borderSize}};
		layout = new TableLayout(size2);
		datePanel.setLayout(layout);

        //Date

        Date rightNow = new Date();

        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(rightNow);
        cal.add(Calendar.HOUR, 23 - cal.get(Calendar.HOUR_OF_DAY));
        cal.add(Calendar.MINUTE, 59 - cal.get(Calendar.MINUTE));
        cal.add(Calendar.SECOND, 59 - cal.get(Calendar.SECOND));

		fromDTS = new DateTimeSpinner( rightNow, true, null, null);
        fromDTS.setUseDefaultDateLimits(false);
		fromDTS.setFrame(getFrame());
		datePanel.add(fromDTS,"1,1,l");
		toDTS = new DateTimeSpinner( rightNow, true, null, null);
        toDTS.setUseDefaultDateLimits(false);
		toDTS.setFrame(getFrame());
		datePanel.add(toDTS,"1,3,l");

		double[][] size= {{borderSize,prefSize,hGap,fillSize, borderSize}, {borderSize,prefSize,borderSize}};
    	layout = new TableLayout(size);
		dateTimePanel.setLayout(layout);

		dateTimePanel.add(labelPanel,"1,1");
		dateTimePanel.add(datePanel,"3,1");

		return dateTimePanel;
    }


     /**
      * Builds the copies, policy name, policy type, backup type and client controls in a single
      * column.
      */
     private JPanel createRightCriteria(){
        JPanel panel = new JPanel();
		double [][] size = {{borderSize,fillSize,borderSize},
		 {borderSize,prefSize,smallVGap,prefSize,vGap,prefSize,smallVGap,prefSize,
		  vGap,prefSize,smallVGap,prefSize,vGap,prefSize,smallVGap,prefSize,
		  smallVGap,prefSize,vGap,prefSize,smallVGap,prefSize,borderSize}};
		TableLayout layout = new TableLayout(size);
		panel.setLayout(layout);
		CommonLabel label = new CommonLabel(LBc_Copies);
		panel.add(label, "1,1");
		// The initial copies list fits verify: the primary entry followed by MAX_NO_COPIES
		// numbered copies, 11 items in all, all visible at once with a maximum row count of 12.
		copiesData = new Vector (12);
		copiesData.addElement(LB_Copy_Primary);
		for(int i=0;i<MAX_NO_COPIES;i++)
		{
			copiesData.addElement(LB_Copy[i]);
		}
		copiesModel = new DefaultVectorComboBoxModel();
		copiesModel.changeModel(copiesData);
		copiesChoice = new LightComboBox(copiesModel);
		copiesChoice.setSelectedIndex(0);
		copiesChoice.setMaximumRowCount(12);
		copiesChoice.setPreferredSize(new Dimension(80, prefComboSize.height));
		panel.add(copiesChoice, "1,3");
		label = new CommonLabel(LBc_Class_name);
		panel.add(label, "1,5");

		classnameModel = new DefaultVectorComboBoxModel();
		classnameChoice = new LightComboBox(classnameModel);
		classnameChoice.setEditable(true);
		classnameChoice.setEnabled(true);
		classnameChoice.setPreferredSize(prefComboSize);
        classnameChoice.setUsingSteppedPopup(true);
		classnameChoice.addPopupMenuListener( new DropdownLoader( READ_POLICY ) );
		panel.add(classnameChoice,"1,7");

		classTypeLB = new JVLabel( LBc_Class_type );
		classTypeModel = new DefaultVectorComboBoxModel();
		classTypeChoice = new LightComboBox(classTypeModel);
		// Without rules from nbData, the policy type list holds only the All policy types entry.
		ClassAttributeRules rules = nbData.getRules();
		if ( rules != null )
        {
            classTypeData = new Vector( rules.getClassTypeList( false ) );
        }
		else
        {
            classTypeData = new Vector();
        }

		if (!classTypeData.contains(LB_All_PolicyTypes)) {
			classTypeData.insertElementAt(LB_All_PolicyTypes,0);
		}
		classTypeModel.changeModel(classTypeData);

		classTypeChoice.setEditable(false);
		classTypeLB.setLabelFor( classTypeChoice );

		classTypeChoice.setPreferredSize(prefComboSize);
		panel.add(classTypeLB, "1,11");

		classTypeChoice.setUsingSteppedPopup(true);
		panel.add(classTypeChoice,"1,13");

		setSelectedIndex(classTypeChoice,0);

		backupTypeLB = new CommonLabel(LBc_Type_of_backup);
		panel.add(backupTypeLB,"1,15");

		backupTypeModel = new DefaultVectorComboBoxModel();
		backupTypeChoice = new LightComboBox(backupTypeModel);
		backupTypeChoice.setUsingSteppedPopup(true);

		backupTypeData = new Vector (7);

		// allBackupTypes is the fixed list shown whenever All policy types is selected;
		// getScheduleTypes replaces it with a per-type list otherwise.
		allBackupTypes = new Vector (7);
		allBackupTypes.addElement(LB_All_Backup_Types);
		allBackupTypes.addElement(ScheduleTypeStrings.FULL_BACKUP);
		allBackupTypes.addElement(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP);
		allBackupTypes.addElement(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP);
		allBackupTypes.addElement(ScheduleTypeStrings.USER_BACKUP);
		allBackupTypes.addElement(ScheduleTypeStrings.USER_ARCHIVE);
		allBackupTypes.addElement(ScheduleTypeStrings.DB_APPLICATION_BACKUP);
		backupTypeModel.changeModel(allBackupTypes);
		setSelectedIndex(backupTypeChoice,0);
		backupTypeChoice.setPreferredSize(prefComboSize);
		panel.add(backupTypeChoice,"1,17");

		label = new CommonLabel(LBc_Client_host_name);
		panel.add(label,"1,19");

		clientHostnameModel = new DefaultVectorComboBoxModel();
		clientHostnameChoice = new LightComboBox(clientHostnameModel);
		clientHostnameChoice.setEditable(true);
		clientHostnameChoice.setEnabled(true);
		clientHostnameChoice.setPreferredSize(prefComboSize);
		panel.add(clientHostnameChoice,"1,21");
		clientHostnameChoice.addPopupMenuListener( new DropdownLoader( READ_CLIENT ) );

		// screenType already starts at 2, so if this selection reaches actionChanged it returns at
		// once. mediaChanged then sets the starting enabled state of the media controls.
		actionChoice.setSelectedIndex(0);
		mediaChanged();
		// The item listeners are attached last, so filling the lists above does not call
		// classNameChanged or classTypeChanged.
		classnameChoice.addItemListener( new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				classNameChanged(e);
			}
		});

		classTypeListener = new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                classTypeChanged( e );
            }
        };
		classTypeChoice.addItemListener( classTypeListener );

		return panel;
    }

    /**
     * Detaches the type listener while it sets the policy type, so classTypeChanged does not run
     * in between. All policies enables the type combo and disables backup type. A named policy
     * found in policyTable fixes the type to that policy's type, reloads the schedule types and
     * locks the type combo. A name not yet in policyTable leaves the type unchanged but still
     * disables the combo.
     */
    private void classNameChanged(ItemEvent e) {

		String item = (String)classnameChoice.getSelectedItem();

        classTypeChoice.removeItemListener( classTypeListener );
		if (item != null && item.equals(LB_All_Policies))
		{
            classTypeChoice.setEnabled( true );
            classTypeChoice.setSelectedItem(LB_All_PolicyTypes);
            getScheduleTypes();
			backupTypeChoice.setEnabled(false);
		}
		else
        {
			backupTypeChoice.setEnabled(true);
			PolicyInfo info = ( item != null ) ? (PolicyInfo)policyTable.get( item ) : null;
			if ( info != null )
            {
				// A name other than All Policies is looked up in policyTable, which only
				// fetchPolicyData fills.
				classTypeChoice.setSelectedItem(
					ClassTypeStrings.getClassTypeString(info.getAttributes().getPolicyType()));
                getScheduleTypes();
            }
			classTypeChoice.setEnabled( false );
        }
        classTypeChoice.addItemListener( classTypeListener );
    }

    /**
     * A specific policy type disables the policy name combo and enables backup type. All policy
     * types enables the name combo again, with backup type enabled only when a single policy is
     * chosen. Schedule types are reloaded in both cases.
     */
    private void classTypeChanged(ItemEvent e) {

        String item = (String)classTypeChoice.getSelectedItem();
        if ( item.equals(LB_All_PolicyTypes) )
        {
            classnameChoice.setEnabled( true );
			String className = (String)classnameChoice.getSelectedItem();
            if(className.equals(LB_All_Policies))
            {
				backupTypeChoice.setEnabled(false);
			}
			else
			{
				backupTypeChoice.setEnabled(true);
			}
        }
        else
        {
            backupTypeChoice.setEnabled( true );
			classnameChoice.setEnabled(false);
        }
        getScheduleTypes();
    }

	/**
	 * Null entries are logged and skipped, so the count shown is the number of rows actually
	 * added; for example, three images with one null give a count of 2. A null array leaves the
	 * table untouched.
	 */
	public void display(ImageMetadataInfo [] images )
	{
		if(images == null) return;

		if (table == null) {
            errorPrint("display(ImageInfo): table widget is null");
			return;
		}

        
		tableModel.reset();
		int row = 0;
		if (images.length == 0)
		{
			table.repaint();
		}
		else
		{
			for (int i = 0; i < images.length; i++)
			{
				if (images[i] == null)
				{
					errorPrint("display(ImageInfo[]): ImageInfo[" + i + "] is null");
				}
				else
				{
					tableModel.addRow(images[i]);
					row++;
				}
			}
		}
        
		tableModel.fireTableDataChanged();
		setSearchResultsLabel(row);

        if ( null != changeListener ) {
            changeListener.stateChanged(null);
        }
	}

	/**
	 * -1 shows the search prompt. Any other value fills the results format with the total row
	 * count as argument 0 and the selected row count as argument 1, for example 25 and 3.
	 */
	private void setSearchResultsLabel(int nbrRows)
	{
		String labelString;
		if ( nbrRows == -1 )
		{
			labelString = LB_Search_Prompt;
		}
		else
		{
			String fmtStr = LB_Search_Results_Fmt;
			String args [] = new String[2];
			args[0] = Integer.toString(nbrRows);
			args[1] = Integer.toString(table.getSelectedDataModelRows().length);
			StringBuffer msgBuff = new StringBuffer();
			MessageFormat fmt = new MessageFormat( fmtStr );
			fmt.format(args,msgBuff,null);
			labelString = msgBuff.toString();
		}
		jTitleBarPane.setTitleText(labelString);
	}


	/**
	 * A null vector sets the count to -1, so the title returns to the search prompt, while an
	 * empty vector shows 0 results. Each element is added as it is, and the change listener is not
	 * notified.
	 */
	protected void redisplay(Vector imageVector)
	{
		if(table == null) {
			errorPrint("display(ImageInfo): table widget is null");
			return;
		}

		int row = 0;

		tableModel.reset();
		if(imageVector == null) row = -1;
		if(imageVector == null || imageVector.size() == 0)
		{
			table.repaint();
		}
		else
		{
			for (int i = 0; i < imageVector.size(); i++)
			{
                ImageMetadataInfo image = (ImageMetadataInfo) imageVector.elementAt(i);
				tableModel.addRow(image);
				row++;
			}
			tableModel.fireTableDataChanged();
		}
		setSearchResultsLabel(row);
	}

	public Dimension getMyPreferredSize()
	{
        return new Dimension(preferredWidth, preferredHeight);
    }

    /**
     * The selected item is either text, typed or the All entry, or a MediaInfo added by
     * updateMediaIds. All in any letter case returns allStr, and blank text returns null through
     * notBlank.
     */
    public String getMediaID()
	{
		Object stg = mediaIDChoice.getSelectedItem();
		if( null == stg )
		{
			return null;
		}
		else if ( stg instanceof String )
		{
            if (((String) stg).equalsIgnoreCase(LocalizedConstants.LB_All)) {
				return allStr;
			} else {
				return notBlank((String)stg);
			}

        }
        else
        {
            return notBlank(((MediaInfo)stg).getId());
		}
	}

	/**
	 * All returns allStr for verify and import but null for duplicate, which validateFields then
	 * reports as an invalid path. Other text is trimmed and wrapped in double quotes unless it
	 * already starts and ends with one, so /disk1 becomes "/disk1".
	 */
	public String getMediaPathname()
	{
		String stg = (String)pathnameChoice.getSelectedItem();

		if ( stg == null)
		{
			return null;
		}
		else if (stg.equalsIgnoreCase( LocalizedConstants.LB_All ))
		{
			if (getApplicationType() == 3) {
				return null;
			}
			return allStr;  //need the all param so the command line works
		}

		String temp = notBlank(stg);
		if (temp == null)
		{
			return temp;
		}
		if (temp.startsWith("\"") && stg.endsWith("\""))
		{
			return temp;
		}
		else
		{
			return ("\"" + temp + "\"");
		}
	}

    /**
     * 2 when searching by media ID, 0 when searching by disk type.
     */
    public int getMediaType() {
		if ( mediaIDRadio.isSelected() )
		{
			return 2;
		}
		return 0;
	}

	/**
	 * For disk searches only device type 1 yields a value, the path; every other disk type returns
	 * null.
	 */
	public String getMedia()
	{
		if ( mediaIDRadio.isSelected() )
        {
            return getMediaID();
		}
		if ( diskTypeRadio.isSelected() )
		{
            int diskType = getDiskType();
			switch( diskType )
            {
				case 1:
					return getMediaPathname();
				default:
					return null;
			}
		}
		return null;
	}

    public Date getFromDate()
	{
        Date myDate = fromDTS.getDate();

		return myDate;
	}

    public Date getToDate()
	{
		Date myDate = toDTS.getDate();

		return myDate;
	}

    /**
     * Returns null while the name combo is disabled, which happens once a specific policy type is
     * chosen.
     */
    public String getClassname()
	{
		if (classnameChoice.isEnabled())
		{
			String stg = (String)classnameChoice.getSelectedItem();
			if (stg == null)
			{
				return null;
			}
			else if (stg.equalsIgnoreCase(LB_All_Policies))
			{
				return allStr;
			}
			return notBlank(stg);
		}
		return null;
	}

	/**
	 * Returns null while the type combo is disabled, which happens after a single policy is picked
	 * and its type is filled in.
	 */
	public String getClassType() {
		if ( classTypeChoice.isEnabled() ) {
			String stg = (String)classTypeChoice.getSelectedItem();
			if ( stg == null ) {
				return null;
			}
			else if ( stg.equalsIgnoreCase( LB_All_PolicyTypes ) ) {
				return allStr;
			}
			else {
				String classtype = notBlank( stg );
				if ( classtype != null ) {
					return classtype;
				}
			}
		}
		return null;
	}

	public String getClientHostname() {
        String stg = (String)clientHostnameChoice.getSelectedItem();
		if (stg == null)
		{
			return null;
		}
		else if (stg.equalsIgnoreCase(LB_All_Clients))
		{
			return allStr;
		}
		return notBlank(stg);
	}

	/**
	 * Reads the combo even while it is disabled.
	 */
	public String getMediaHostname() {
        String stg = (String)mediaHostChoice.getSelectedItem();
		if (stg == null)
		{
			return null;
		}
		else if (stg.equalsIgnoreCase(LB_All_Media_Hosts))
        {
            return allStr;
		}
		return notBlank(stg);
	}

	public Frame getFrame()
	{
		return arg.getFrame();
	}

	public String getCurrentServer()
	{
		return currentServer;
	}

	public boolean getAllowMultiple() {
		return allowMultiple;
	}

	/**
	 * Maps the displayed schedule type to a short code. User backup and database application
	 * backup both map to UBAK, All backup types returns allStr, and any other text returns null.
	 */
	public String getBackupType() {
		String stg = (String)backupTypeChoice.getSelectedItem();
		if (stg.equalsIgnoreCase(LB_All_Backup_Types))
		{
			return allStr;
		}
		String backupChoice = notBlank(stg);
		String temp = null;
		if (backupChoice != null)
		{
			if (backupChoice.equals(ScheduleTypeStrings.FULL_BACKUP))
			{
				temp = "FULL";
			}
			else if (backupChoice.equals(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP))
			{
				temp = "INCR";
			}
			else if (backupChoice.equals(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP))
			{
				temp = "CINC";
			}
			else if (backupChoice.equals(ScheduleTypeStrings.USER_BACKUP) ||
					 backupChoice.equals(ScheduleTypeStrings.DB_APPLICATION_BACKUP)){

				temp = "UBAK";
			}
			else if (backupChoice.equals(ScheduleTypeStrings.USER_ARCHIVE))
			{
				temp = "UARC";
			}
		}
		return temp;
	}

	/**
	 * Returns the copies combo index. In import, index 0 is All copies and maps to -1; in verify
	 * and duplicate, index 0 is the primary copy and stays 0, which canSetPrimary checks for.
	 */
	public int getSourceCopy() {
		int src = copiesChoice.getSelectedIndex();
		if (screenType != 1) //Import
		{
			return src;
		}

		if (src > 0)
		{
			return src;
		}
		return -1;
	}

    /**
     * Converts the view selection to model rows through getSelectedDataModelRows, so sorting the
     * table does not change which images are returned. Returns null, not an empty array, when
     * nothing is selected.
     */
    public String [] getSelectedImageIDs() {
        String[] imageIDs = null;
        int imageCount = table.getSelectedRowCount();
        ImageMetadataInfo obj;

        if (imageCount > 0) {
            int[] selectedRows = table.getSelectedDataModelRows();
            
            imageIDs = new String[imageCount];
            for (int i = 0; i < imageCount; i++) {
                obj = (ImageMetadataInfo) tableModel.getRowObject(selectedRows[i]);
                imageIDs[i] = obj.getImageID().toString();
            }
        }
        
        return imageIDs;    
    }

    /**
     * Same selection rules as getSelectedImageIDs, but returns the row objects themselves.
     */
    public ImageMetadataInfo[] getSelectedImageInfos() {
        ImageMetadataInfo[] imageInfos = null;
        int imageCount = table.getSelectedRowCount();

        if (imageCount > 0) {
            int[] selectedRows = table.getSelectedDataModelRows();
            
            imageInfos = new ImageMetadataInfo[imageCount];
            for (int i = 0; i < imageCount; i++) {
                imageInfos[i] = (ImageMetadataInfo) tableModel.getRowObject(selectedRows[i]);
            }
        }
        return imageInfos;
    }

    /**
     * implementation of CommandArgumentSupplier...
     */
    public String getNBBinPath() {
        return NB_BIN_PATH;
    }

    public String getNBAdmincmdPath() {
        return NB_ADMINCMD_PATH;
    }

    public String getFileSeparator() {
        return FILE_SEPARATOR;
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return arg;
    }

    /**
     * Returns a value only while the disk group combo is shown and enabled, that is for device
     * type 6. A group object gives its trimmed name, the All entry gives allStr and any other text
     * gives null.
     */
    public String getDiskGroup() {
        if (m_DiskGroupsChoice.isVisible() && m_DiskGroupsChoice.isEnabled())
        {
            Object stg = m_DiskGroupsChoice.getSelectedItem();
			if (stg == null)
			{
				return null;
			}
			else if (!(stg instanceof String)) {
                return notBlank(((NBDiskGroupInfo)stg).getName());
            } else if (((String)stg).equalsIgnoreCase(LocalizedConstants.LB_All)) {
                return allStr;
            }
        }
        return null;
    }

    /**
     * Device type 6 reads the volume combo and type 1 the path combo; other types read nothing and
     * return null. In duplicate, All yields null, so validateFields requires a specific volume or
     * path.
     */
    public String getVolumeID() {
        String stg = null;
        int disktype = getDiskType();

        if ( disktype != -1) {
			if (disktype == 6)  //disk group
			{
				stg = (String)m_VolumeIDsChoice.getSelectedItem();
			} else if ( disktype == 1 ) {
				stg = (String)pathnameChoice.getSelectedItem();
			}
            if (stg == null) {
                return null;
            } else if (stg.equalsIgnoreCase(LocalizedConstants.LB_All)) {
                if (getApplicationType() == 3) {
                    return null;
                }
                return allStr;
                }
            return notBlank(stg);
        }
         return null;
    }

	/**
	 * Only meaningful for disk searches; the disk group listeners use it to filter the groups to
	 * the chosen type.
	 */
	public String getStorageServerType()
	{
		if (diskTypeRadio.isSelected())
		{
			StorageServerType diskType = (StorageServerType)m_DiskTypeChoice.getSelectedItem();
			if ( diskType != null )
			{
				return diskType.getStorageServerType();
			}
			return null;
		}
		return null;
	}

    /**
     * -1 means no override, so the action's default priority is used.
     */
    public int getJobPriority() {
        if(overrideDefaultPriority != null && overrideDefaultPriority.isSelected()){
            return jobPrioritySpinner.getCurrentValue();
        }
        return -1;

    }

    /**
     * Hides the frame at once and leaves resetting the controls to CloseThread. The policy and
     * disk group listeners and the job priority registration are removed, so this panel stops
     * receiving updates. reloadDateTime makes the next initializeView restore the default date
     * range.
     */
    void close() {
		Frame frame = getFrame();

		CloseThread closeThread = new CloseThread();
		closeThread.start();

		if(frame != null) {
			frame.setVisible(false);
		}
		reloadDateTime = true;
        removePolicyChangeListener();
		removeDGListeners();
        JobPriorityChangeNotifier.deRegisterLoadListener(jobPriorityListener);
	}

  /**
   * Returns the device type of the selected storage server type, or -1 when nothing is selected.
   */
  public int getDiskType()
  {
	  StorageServerType diskType = (StorageServerType)m_DiskTypeChoice.getSelectedItem();
	  if (diskType != null) {
		  return diskType.getDeviceType();
	  }
	  return -1;
  }

	/**
	 * Waits half a second, then clears the table and returns the criteria to their starting
	 * choices. It runs on its own thread rather than the event dispatch thread.
	 */
	private class CloseThread extends Thread {
		public CloseThread() {}

		public void run() {
			try {
				sleep(500);
			} catch(InterruptedException e) {}
			tableModel.reset();
			setSelectedIndex(classnameChoice,0);
			setSelectedIndex(mediaIDChoice,0);
			setSelectedIndex(clientHostnameChoice,0);
			setSelectedIndex(backupTypeChoice,0);
			setSelectedIndex(mediaHostChoice,0);
			setSelectedIndex(pathnameChoice,0);
			mediaIDRadio.setSelected(true);
			mediaIDChoice.setEnabled(true);
			pathnameChoice.setEnabled(false);

			copiesChoice.setSelectedIndex(0);
		}
	}

	/**
	 * Loads a list the first time its popup opens. The interest flag records that the user wants
	 * real data and stops later popups from fetching again until something clears it. The fetch
	 * runs through the busy worker with forceLoad false.
	 */
	class DropdownLoader implements PopupMenuListener{
		int dataType;
		public DropdownLoader(int type){
			dataType = type;
		}
		public void popupMenuCanceled(PopupMenuEvent pme) {
		}
		public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
		}
		public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
			if( ! getUserInterestFlag( dataType ) )
			{
				setUserInterestFlag( dataType, true );
				uiComp.startBusyWorker( worker, new Integer( dataType ) );
			}
		}
	}

	void showHelp() {
		Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, Util.getWindow(this));
	}

	/**
	 * Trims the text and returns null for null, empty or all-whitespace input, so both "  " and ""
	 * become null.
	 */
	private String notBlank(String str) {
		String temp = null;
		if(str != null) {
			temp = str.trim();
			if(temp.length() == 0) {
				temp = null;
			}
		}
		return temp;
	}

	/**
	 * Validate the fields in this class.
     * @return boolean
     */
    public boolean validateFields() {
    	boolean bResult = true;
    	String errMsg="";
    	
		int appType = getApplicationType();
		
		String tempMedia;
		if ( appType == 1 )
		{
	    	bResult = fieldValidator.validHostname(getMediaHostname());    	
	    	if ( ! bResult) {
	    		errMsg = LB_Media_host_invalid;
	    	}
		}
		
		if ( bResult )
		{
			if ( mediaIDRadio.isSelected() )
			{
				// Only text other than All is checked, and an empty media ID passes.
				tempMedia = getMediaID();
				if (tempMedia != null && ! tempMedia.equalsIgnoreCase(allStr)) 
				{
					bResult = fieldValidator.validMediaID(tempMedia);
					if ( ! bResult ) {
						errMsg = LB_Media_ID_invalid;
					}
				}
			}
			else
			{
				int diskType = getDiskType();
				switch( diskType )
	            {
					case 1:
						tempMedia = getMediaPathname();
						if ( null == tempMedia )
						{
							bResult = false;
							errMsg = LB_Pathname_invalid;
						}
						break;
						
					case 6:
						String volID = getVolumeID();
						if ( null == volID )
						{
							bResult = false;
							errMsg = LB_VolumeID_invalid;
						}
						break;
					default:
						break;
				}
			}
		}
		
		if ( bResult )
		{
			String className;

			// Missing dates fail first. Equal From and To times pass; only a To earlier than From
			// fails.
			Date fromDate = fromDTS.getDate();
            Date toDate = toDTS.getDate();
            if (fromDate == null) {
            	errMsg = LB_Invalid_From_date_time;
                bResult = false;
            } else if (toDate == null) {
            	errMsg = LB_Invalid_To_date_time;
            	bResult = false;
            }
            else if (toDate.before(fromDate)) {
            	errMsg = LB_To_before_From;
            	bResult = false;
            }
           
            if ( bResult )
            {
    			className = getClassname();
    			if (className != null && ! className.equalsIgnoreCase(allStr) ) 
    			{
    				bResult = fieldValidator.validPolicyName(className);
    				if ( ! bResult ) {
    					errMsg = LB_Class_name_invalid;
    				}
    			}
            }
        }

        if (! bResult )
        {
        	messageDisplayer.showMessage(errMsg, LB_Catalog_Search_Information);
        }

		return bResult;
	}

    public int getApplicationType() {
		return screenType;
	}

    public NBData getNBData() {
		return nbData;
	}

	/* WindowListener methods */
	public void windowClosing(WindowEvent event) {
		close();
	}
	public void windowOpened(WindowEvent event) {
	}
	public void windowClosed(WindowEvent event) {
	}
	public void windowIconified(WindowEvent event) {
	}
	public void windowDeiconified(WindowEvent event) {
	}
	/**
	 * Only a ReloadWindowEvent reloads the view; ordinary activation does nothing.
	 */
	public void windowActivated(WindowEvent event) {
		if ( event instanceof ReloadWindowEvent )
        {
            initializeView();
        }
	}

    /**
     * The date range is reset only after construction or close. doRefresh works on a new thread,
     * so loadPage can run before the data has been refreshed.
     */
    public void initializeView()
    {
		if (reloadDateTime) {
			reloadDateTime = false;
			setDateTime();
		}
		doRefresh(refreshNeeded);
		if (refreshNeeded) {
			refreshNeeded = false;
		}

		loadPage();
    }

	public void windowDeactivated(WindowEvent event) {
	}

    /**
     * Runs refreshModels on a newly started thread, so the blocking fetches it makes do not hold
     * up the caller's thread.
     */
    public void doRefresh(final boolean refresh)
    {
        try {

            Runnable r = new Runnable()
            {
                public void run()
                {
                    debugPrint("---calling refreshModels from popup:" +
                    Thread.currentThread() + (SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
                    refreshModels(refresh);
                    debugPrint("---returned from refreshModels:" +
                    Thread.currentThread() + (SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
                }
            };
            Thread t = new Thread(r);
            t.start();
        } catch (Exception e1) { }
    }

	/**
	 * A forced refresh replaces nbData, clears the caches and reloads the disk types. Clients and
	 * policies are reloaded when forced or after PolicyChangeListener has cleared them, and every
	 * other list is reloaded through fetchData. The busy animation covers the whole run.
	 */
	private void refreshModels(boolean refresh)
	{
		if (refresh)
		{
			nbData = new NBData(arg.getSubject(), arg.getServerName(), this);
            diskPathVolumeInfoCache_.clear();
            filerInfoCache_.clear();
		}
        uiComp.showBusyAnimation();

		// The three listeners are detached while the models change, so replacing items does not
		// trigger diskTypeChanged or reload the path and volume lists; they are attached again at
		// the end.
		m_DiskTypeChoice.removeItemListener(diskTypeListener);
		m_DiskGroupsChoice.removeActionListener(m_diskGroupActionListener);
		m_BasicDiskMediaServerChoice.removeActionListener(m_basicDiskPathListener);

		if (refresh)
		{
			int selection = m_DiskTypeChoice.getSelectedIndex();

			try
			{
				m_DiskTypeProvider.reset();
				m_DiskTypes = m_DiskTypeProvider.getApplicableStorageServerTypes();
			}
			catch (PortalException e)
			{
				messageDisplayer.showMessage(e.getMessages(), LB_Warning_Title);
				m_DiskTypes = m_DiskTypeProvider.getDiskTypes();
			}

			diskTypeModel.changeModel(m_DiskTypes);
			// Keeps the previous disk type index when it is still valid; for example, index 3 with
			// only 2 types falls back to 0.
			if (selection == -1 || selection >= m_DiskTypeChoice.getModel().getSize())
			{
				m_DiskTypeChoice.setSelectedIndex(0);
			}
			else {
				// Set the selection to what it was before
				// the model was changed
				m_DiskTypeChoice.setSelectedIndex(selection);
			}
		}

        if (clients == null || refresh) {
            // The current selection is saved here and restored after the list is rebuilt.
            Object obj = clientHostnameChoice.getSelectedItem();

            clients = getDataFromPortal(READ_CLIENT);

            clientHostnameData.removeAllElements();
            clientHostnameData.addElement(LB_All_Clients);
            for (int i = 0; i < clients.length; i++) {
                clientHostnameData.addElement(clients[i]);
            }

            clientHostnameModel.changeModel(clientHostnameData);
            if (obj == null) {
                setSelectedIndex(clientHostnameChoice,0);
            } else {
                clientHostnameChoice.setSelectedItem(obj);
            }
        }

        if (policies == null || refresh) {
            Object obj = classnameChoice.getSelectedItem();

            policies = getDataFromPortal(READ_POLICY);

            classnameData.removeAllElements();
            classnameData.addElement(LB_All_Policies);
            for (int i = 0; i < policies.length; i++) {
                classnameData.addElement(policies[i]);
            }

            classnameModel.changeModel(classnameData);
            if (obj == null) {
                setSelectedIndex(classnameChoice,0);
            } else {
                classnameChoice.setSelectedItem(obj);
            }
        }

	fetchData(READ_MEDIA, refresh);

	fetchData(READ_MEDSERVER, refresh);
	fetchData(READ_DISKMEDIASERVER, refresh);
	fetchData(READ_DISKGROUPS, refresh);
	fetchData(READ_SCHED, refresh);

	m_DiskGroupsChoice.addActionListener(m_diskGroupActionListener);
	m_BasicDiskMediaServerChoice.addActionListener(m_basicDiskPathListener);
	m_DiskTypeChoice.addItemListener(diskTypeListener);

    uiComp.hideBusyAnimation();
    }

    /**
     * Job run by uiComp.startBusyWorker for DropdownLoader. It clears nbData's error flags before
     * each fetch and never forces a reload.
     */
    class ServerDataProgressWorker implements BusyWorker {

        public void workFinished(Object obj) {
            Debug.println("ServerDataProgressWorker:finished processing the data fetch request");
		}
        public void workInterrupted() {}
        public Object startWork(Object data) {
			nbData.bServerException = false;
			nbData.bExecCommandError = false;
            fetchData(((Integer)data).intValue(), false);

            return null;
        }
    }

    /**
     * Sends each READ_ type to its loader; READ_SNAPVLTMEDIASERVER has no case and does nothing.
     */
    private void fetchData(int dataType, boolean forceLoad) {
            switch (dataType) {
            case READ_CLIENT:
                fetchClients();
                break;
            case READ_MEDIA:
                onSelect(mediaIDChoice, forceLoad);
                break;
            case READ_MEDSERVER:
                onSelect(mediaHostChoice, forceLoad);
                break;
            case READ_POLICY:
                fetchPolicies();
                break;
            case READ_SCHED:
                getScheduleTypes();
                break;
            case READ_DISKMEDIASERVER:
                onSelect(m_BasicDiskMediaServerChoice, forceLoad );
                break;
            case READ_DISKGROUPS:
                onSelect(m_DiskGroupsChoice, forceLoad);
                break;
        }
    }

	/**
	 * For a specific policy type, the list comes from nbData's rules for that type, with All
	 * backup types put first; otherwise the fixed allBackupTypes list is used. The first entry is
	 * always selected afterwards.
	 */
	private void getScheduleTypes()
	{
        String classType = (String)classTypeChoice.getSelectedItem();
		if (!classType.equals(LB_All_PolicyTypes))
		{
			int classTypeInt = nbData.getRules().getClassType(classType);
			ScheduleTypeStrings scheduleTypes = nbData.getRules().getRule(classTypeInt).getScheduleTypes();
			backupTypeData = scheduleTypes.getScheduleTypeList();
			if (!backupTypeData.contains(LB_All_Backup_Types))
			{
				backupTypeData.insertElementAt(LB_All_Backup_Types,0);
			}
			backupTypeModel.changeModel(backupTypeData);
		}
		else
		{
			backupTypeModel.changeModel(allBackupTypes);
		}
		backupTypeChoice.setSelectedIndex(0);
	}

    /**
     * Does nothing on an empty combo, so callers need not check whether a list has been loaded
     * yet.
     */
    public void setSelectedIndex(LightComboBox lcb, int index)
	{
		int no_of_elements = lcb.getItemCount();
		if ((no_of_elements > 0) && (index <= no_of_elements)) {
            lcb.setSelectedIndex(index);
        }

	}

    /**
     * Rebuilds the list behind the given combo, then restores the previous selection or picks the
     * first entry. Without user interest only the All entry is kept. Media IDs and disk groups
     * load asynchronously, so their lists change again when the listener receives the data.
     */
    public void onSelect(LightComboBox ob, boolean forceLoad) {

	    Object obj = ob.getSelectedItem();
        if (ob == mediaIDChoice)
		{
			if (userInterestFlags[READ_MEDIA])
			{
				// Media IDs are fetched only once unless forceLoad is set.
				if (forceLoad || mediaIds == null)
				{
					fetchMediaIds();
				}
			}
			else
			{
				mediaIDData.removeAllElements();
				mediaIDData.addElement(allStr);
				mediaIDModel.changeModel(mediaIDData);
			}
		}
		else if (ob == mediaHostChoice)
		{
			if (userInterestFlags[READ_MEDSERVER])
			{
				String[] hosts = fetchMediaServers(forceLoad);

				mediaHostData.removeAllElements();
				mediaHostData.addElement(LB_All_Media_Hosts);
				for (int i= 0; i<hosts.length; i++)
				{
					mediaHostData.addElement(hosts[i]);
				}
			}
			else
			{
				mediaHostData.removeAllElements();
				mediaHostData.addElement(LB_All_Media_Hosts);
			}
			mediaHostModel.changeModel(mediaHostData);
        } else if (ob == m_BasicDiskMediaServerChoice) {
            if (userInterestFlags[READ_DISKMEDIASERVER]) {

				diskSrvData.removeAllElements();
				diskSrvData.addElement(LB_All_Media_Hosts);

				String[] hosts = fetchMediaServers(forceLoad);
				for (int i= 0; i<hosts.length; i++) {
					diskSrvData.addElement(hosts[i]);
				}
			} else {
				diskSrvData.removeAllElements();
				diskSrvData.addElement(LB_All_Media_Hosts);
			}
			basicDiskMediaServerModel.changeModel(diskSrvData);
        }  else if (ob == m_DiskGroupsChoice) {
	        if (userInterestFlags[READ_DISKGROUPS]) {
				fetchDiskGroups();
            } else {
                diskGroupData.removeAllElements();
                diskGroupData.addElement(allStr);
                m_DiskGroupModel.changeModel(diskGroupData);

            }

        }
		if (obj == null)
		{
			setSelectedIndex(ob,0);
		}
		else
		{
			ob.setSelectedItem(obj);
		}
    }

	/**
	 * Adds 15 pixels in each direction to the layout's preferred size.
	 */
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		return new Dimension(dim.width+15, dim.height+15);
    }

	/**
	 * True only in import with at least one row selected.
	 */
	public boolean canImport()
    {
		return (screenType == 1 && table.getSelectedRow() != -1);
    }

	/**
	 * Compares the displayed action text rather than screenType. It also needs a selection and no
	 * selected row with data format 2.
	 */
	public boolean canDuplicate() {
		boolean retValue = false;

		if(LB_Duplicate.equals(actionChoice.getSelectedItem()) && table.getSelectedRow() != -1)
        {
            retValue = canVerifyOrDupSnapshot();
        }
        return retValue;
    }

    /**
     * True as soon as one selected row carries the snapshot flag; false when nothing is selected.
     */
    public boolean isCloudOrVSOSnapshot() {
		boolean retValue = false;

		if(table.getSelectedRow() != -1) {
            ImageMetadataInfo imageRow;
			int [] selRows = table.getSelectedDataModelRows();
            for (int row = 0; row < selRows.length; row++)
            {
                imageRow = (ImageMetadataInfo) tableModel.getRowObject(selRows[row]);
                if(imageRow.iscloudOrVsoSnapshotFlag()){
                    retValue = true;
                    break;
                }
			}
		}

        return retValue;
    }

    /**
     * Outside import, or in import with nothing selected, the answer comes from
     * canVerifyOrDupSnapshot, which returns true when no rows are selected.
     */
    public boolean canVerify() {
    	if (screenType == 1 && table.getSelectedRow() != -1)
        {
            return false;
        }
        return canVerifyOrDupSnapshot();
    }

    /**
     * False if any selected row has data format 2; an empty selection gives true.
     */
    private boolean canVerifyOrDupSnapshot()
    {
		boolean retValue = true;
        ImageMetadataInfo imageRow;
		int [] selRows = table.getSelectedDataModelRows();
		for (int row = 0; row < selRows.length; row++)
        {
            imageRow = (ImageMetadataInfo) tableModel.getRowObject(selRows[row]);
            if(imageRow.getDataFormat() == 2){
                retValue = false;
				break;
			}
		}
 		return retValue;
    }

    /**
     * Reads column 8 of each selected model row and returns true at the first Yes.
     */
    private boolean verifyDoesAnySelectedRowContainsMirrorCopy() {
		boolean retValue = false;
        int [] selRows = table.getSelectedDataModelRows();
        for (int i = 0; i < selRows.length; i++)
        {
			if(tableModel.getValueAt(selRows[i], 8).toString().equals(LocalizedConstants.LB_Yes))
		    {
			    retValue = true;
				break;
			}
        }
		return retValue;
    }

    /**
     * Not allowed in import or when nothing is selected.
     */
    public boolean canExpire() {
		if (screenType == 1)
        {
            return false;
        }
        if (table.getSelectedRow() == -1) {
            return false;
        }
		// Dont allow expire if any of SelectedRows is mirror copy data
		boolean anyMirror = verifyDoesAnySelectedRowContainsMirrorCopy();
		if(anyMirror){
            return false;
        }
        return true;
    }

    /**
     * Refused in import, when the copies choice is the primary entry, when nothing is selected, or
     * when every selected row already shows Yes in column 7. A single No among the selected rows
     * is enough to allow it.
     */
    public boolean canSetPrimary() {
		if (screenType == 1)
        {
            return false;
        }
		if (getSourceCopy() == 0) // Primary copy selected
		{
			return false;
		}

        if (table.getSelectedRow() == -1) {
            return false;
        }

		boolean allPrimary = true;
		int [] selRows = table.getSelectedDataModelRows();

		for (int i = 0; i < selRows.length; i++)
        {
			if(tableModel.getValueAt(selRows[i], 7).toString().equals(LocalizedConstants.LB_No)) {
				allPrimary = false;
				break;
			}
        }

		if (allPrimary)
		{
			return false;
		}
		return true;
	}

	/**
	 * Hands the menu's items to the multi-view pane as its custom popup entries.
	 */
	public void addTablePopup(CommonPopupMenu menu)
	{
		mvpane.setCustomPopupMenuObjects(menu.getSubElements());
    }

    protected void savePage() { }

    protected void loadPage() { }

    /**
     * Search disables itself and the primary and expire handlers before passing the event to
     * searchEventHandler. The button stays disabled until setSearchButtonEnabled(true) is called.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == jbTitleBarButton) {
        
            // Button type 0 is set while the criteria are shown and 1 while they are hidden.
            upperPanel.setVisible( !upperPanel.isVisible() );
            
            if (upperPanel.isVisible()) {
                jbTitleBarButton.setButtonType( 0 );
            } else {
                jbTitleBarButton.setButtonType( 1 );
            }
            
        } else if (ae.getSource() == searchButton) {
			imagesMain.setPrimaryAndExpireEventHandlersEnabled(false);
			setSearchButtonEnabled(false);

            searchEventHandler.actionPerformed(ae);
        } else if(ae.getSource() == helpButton) {
		Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, Util.getWindow(this));
            }
    }

	void setSearchButtonEnabled(boolean enabled){
		searchButton.setEnabled(enabled);

	}

    /**
	 * Registers for job priority changes and shows the job priority panel
	 * with the default verify priority.
     */
    public void setJobPriorityVisibility() {
        if (jobPriorityPanel != null) {
			JobPriorityChangeNotifier.registerLoadListener(jobPriorityListener);
            jobPriorityPanel.setVisible(true);
            // The defaults are read before the spinner is set, because it starts on the verify
            // value to match the initial screenType of 2.
            populateDefaultPriorities();
            jobPrioritySpinner.setCurrentValue(defaultVerifyPriority);
        }
	}
	
	private void debugPrint(String msg) {
		Debug.println("SearchImages: " + msg);
	}
	
	private void errorPrint(String msg) {
		System.err.println("SearchImages: " + msg);
	}

	/**
	 * Always a one-element array holding the server this panel was built for.
	 */
	public String[] getServerList()
	{
		String[] server = new String[1];
		server[0] = currentServer;
		return server;
    }


	/**
     * Passes the action to the search event handler so the table gets
     * updated.
     * 
	 * @param ae
	 */
	public void updateSearchTable(ActionEvent ae)
	{
		if ( null != searchEventHandler) {
			searchEventHandler.actionPerformed(ae);
		}
	}


    public Transferable getTransferable() {
        return mvpane.getTransferable();
    }

    public DocFlavor getDocFlavor()
    {
        return mvpane.getDocFlavor();
    }

    public Object getPrintData( PageFormat userPageFormat )
    {
        return mvpane.getPrintData( userPageFormat );
    }

    /**
     * Registers one PolicyChangeListener for both model and client events; later calls do nothing
     * until removePolicyChangeListener clears it.
     */
    private synchronized void ensurePolicyChangeListener() {
        if(policyChangeListener_ == null) {
            policyChangeListener_ = new PolicyChangeListener();
			policyDelegate.addPolicyModelListener(policyChangeListener_);
			policyDelegate.addPolicyModelClientListener(policyChangeListener_);
        }
    }

    private synchronized void removePolicyChangeListener() {
        if(policyChangeListener_ != null) {
			policyDelegate.removePolicyModelListener(policyChangeListener_);
			policyDelegate.removePolicyModelClientListener(policyChangeListener_);
			policyChangeListener_ = null;
        }
    }

	/**
	 * Registers the disk group change listener once; later calls do nothing until
	 * removeDGListeners clears it.
	 */
	private synchronized void ensureDGChangeListener() {
		if (diskGroupChangeListener == null)
		{
			diskGroupChangeListener = new DiskGroupChangeListener();
			IDiskGroupDelegate dgDelegate = serverPortal_.getDiskGroupDelegate();
			dgDelegate.addNBDGModelListener(diskGroupChangeListener);
		}
	}
	/**
	 * Unregisters both disk group listeners and clears them, so the next fetchDiskGroups registers
	 * fresh ones.
	 */
	private synchronized void removeDGListeners() {
		IDiskGroupDelegate dgDelegate = serverPortal_.getDiskGroupDelegate();
		if (diskGroupChangeListener != null)
			dgDelegate.removeNBDGModelListener(diskGroupChangeListener);
		if (m_diskFetchlistener != null)
			dgDelegate.removeNBDGModelListener(m_diskFetchlistener);
		diskGroupChangeListener = null;
		m_diskFetchlistener = null;
	}
	/**
	 * Fetches clients or policies only when the user has shown interest; otherwise it returns a
	 * one-element array holding just the All entry. Any type other than READ_CLIENT is treated as
	 * policies.
	 */
	private String[] getDataFromPortal( int type ) {
		String []list;
	    Debug.println(":getDataFromPortal() + userinterest = "+getUserInterestFlag(READ_CLIENT));
		if ( getUserInterestFlag( type ) ) {
            if ( type == READ_CLIENT ) {
                fetchClients();
                list = clients;
            } else {
                fetchPolicies();
                list = policies;
            }
        } else {
            if ( type == READ_CLIENT ) {
                list = new String[] {
                    LB_All_Clients
                };
            } else {
                list = new String[] {
                    LB_All_Policies
                };
            }
        }
		return list;
	}
	private void fetchPolicies() {
		fetchPolicyData( READ_POLICY );
	}
    private void fetchClients() {
        fetchPolicyData(READ_CLIENT);
	}
	/**
	 * Reuses the cached hostNames unless forced or never loaded. A fetch asks the server object
	 * delegate and blocks on lockObj until ServerDataListener notifies, either with data or on a
	 * portal exception; after an exception, getData returns whatever the listener last stored.
	 */
	private String[] fetchMediaServers(boolean forceLoad) {
		if (hostNames == null || forceLoad)
		{
			Debug.println(":fetching media server list");
			if ( m_ServerChangeListener == null )
			{
				m_ServerChangeListener = new ServerDataListener();
			}

			synchronized(lockObj) {
				srvObjPortal.getServerObjects(m_ServerChangeListener);
				try
				{
					Debug.println("ServerObject: entering wait");
					lockObj.wait();
					Debug.println("ServerObject: came out wait");
				}
				catch (InterruptedException ie)
				{
					Debug.println("ServerObject: interrupted");
				}
			}
		}

		hostNames = ServerObjectUtilities.getMediaServerNames( m_ServerChangeListener.getData() );
		return hostNames;
	}
	/**
	 * Paths come from nbData for the given media server and the currently selected device type.
	 */
	private String[] fetchPathNames(String mediaServer_) {
        pathNames = nbData.getMediaPathnameList(mediaServer_, getDiskType());
		return pathNames;
    }
    
    /**
     * The fetch listener is registered once and then kept. The result arrives through
     * DiskGroupAdapter.diskGroupModelUpdated rather than being returned here.
     */
    private synchronized void fetchDiskGroups() {
 		IDiskGroupDelegate dgDelegate = serverPortal_.getDiskGroupDelegate();
		
        if (m_diskFetchlistener == null) {
        	m_diskFetchlistener = new DiskGroupAdapter();
            dgDelegate.addNBDGModelListener(m_diskFetchlistener);
        }
        ensureDGChangeListener();
		dgDelegate.fetchNBDGList(m_diskFetchlistener);
    }

    /**
     * Clients and policies both come from a single policy fetch. A new PolicyGetDataAdapter is
     * registered, the call blocks on lockObjPolicies until that adapter notifies, and the adapter
     * is then removed. The listener added by ensurePolicyChangeListener stays, so later policy
     * edits clear the cached arrays.
     */
    private void fetchPolicyData( int type ) {
		Debug.println(":fetching policy data");
	    PolicyGetDataAdapter listener = new PolicyGetDataAdapter();
		policyDelegate.addPolicyModelListener(listener);
		ensurePolicyChangeListener();		
		synchronized(lockObjPolicies)
		{
			policyDelegate.getPolicies(listener);
			try
			{
				Debug.println("BackupPolicies: entering wait");
				lockObjPolicies.wait();
				Debug.println("BackupPolicies: came out wait");
			}
			catch (InterruptedException ie)
			{
				Debug.println("BackupPolicies: interrupted");
			}
		}
		Debug.println("BackupPolicies: came out of the synch loop");
		policyDelegate.removePolicyModelListener(listener);

		switch( type )
        {
            case READ_CLIENT:
                    // Client names are deduplicated across policies before being listed after All
                    // clients.
                    clients = PolicyUtilities.getUniqueClientNames( listener.getData() );
                    clientHostnameData.removeAllElements();
                    clientHostnameData.addElement(LB_All_Clients);
                    for (int i = 0 ; i < clients.length ; i++) {
                        clientHostnameData.addElement (clients[i]);
                    }
                    Debug.println("Array of clients: "+clientHostnameData.toString());
                    clientHostnameModel.changeModel(clientHostnameData);
                    setSelectedIndex(clientHostnameChoice,0);
                break;
            case READ_POLICY:
                    // Besides the name list, policyTable is rebuilt so classNameChanged can find
                    // each policy's type.
                    policies = PolicyUtilities.getPolicyNames(listener.getData());
		            updatePolicyVector( listener.getData() );

                    classnameData.removeAllElements();
                    classnameData.addElement(LB_All_Policies);
                    for (int i = 0 ; i < policies.length ; i++) {
                        classnameData.addElement (policies[i]);
                    }
                    Debug.println("Array of policies: "+classnameData.toString());
                    classnameModel.changeModel(classnameData);
                    setSelectedIndex(classnameChoice,0);
                break;
        }
	}

	/**
	 * Null data leaves policyTable empty; if two policies share a name, the later PolicyInfo wins.
	 */
	private void updatePolicyVector( PolicyInfo[] data )
	{
		policyTable.clear();
		if(data != null)
        {
            for (int i = 0; i < data.length ; i++) {
                policyTable.put (data[i].getPolicyName(), data[i]);
            }
        }
	}
	/**
	 * The list holds the allStr entry followed by NBDiskGroupInfo objects, which getDiskGroup and
	 * DiskGroupActionListener tell apart by type.
	 */
	private void updateDiskGroups(NBDiskGroupInfo[] diskGroups)
	{
		diskGroupData.removeAllElements();
		diskGroupData.addElement(allStr);
		if (diskGroups != null)
		{
            for (int i = 0; i < diskGroups.length; i++) {
                diskGroupData.add(diskGroups[i]);
            }
        }

        m_DiskGroupModel.changeModel(diskGroupData);
		setSelectedIndex(m_DiskGroupsChoice, 0);
	}

	/**
	 * The previous selection is read before the model is replaced and set back afterwards, so a
	 * media ID chosen or typed earlier survives a reload.
	 */
	private void updateMediaIds(MediaInfo[] mediaIds)
	{
        mediaIDData.removeAllElements();
        mediaIDData.addElement(allStr);
        for (int i = 0; i < mediaIds.length; i++) {
            mediaIDData.addElement(mediaIds[i]);
        }

        Object selectedItem = mediaIDModel.getSelectedItem();
       
        mediaIDModel.changeModel(mediaIDData);
       
        mediaIDModel.setSelectedItem(selectedItem);
	}

	/**
	 * Built on first use and then cached. It holds an All disk types entry with device type 0,
	 * which makes diskTypeChanged hide both sub-panels, followed by every loaded type except
	 * device type 6.
	 */
	private Vector getDiskTypesForDuplicate() throws PortalException {
		if (m_legacyDiskTypes == null) {
			m_legacyDiskTypes = new Vector();
			m_legacyDiskTypes.addElement(new StorageServerType(LB_All_Disk_Types, 0, LB_All_Disk_Types));
			for (int i = 0; i < m_DiskTypes.size(); i++) {
				StorageServerType stsType = (StorageServerType) m_DiskTypes.elementAt(i);
				// disk group types are left out for duplication
				if (stsType.getDeviceType() != 6) {
					m_legacyDiskTypes.addElement(stsType);
				}
			}
		}
		return m_legacyDiskTypes;
	}

	int slider_value(int desired) {
		return desired;
	}

	/**
	 * A specific media server loads its paths from nbData and selects the first one, and a server
	 * with no paths leaves the list empty. All media hosts gives a single allStr entry, except in
	 * duplicate, where the list is left empty.
	 */
	class BasicDiskPathActionListener implements ActionListener {

		public BasicDiskPathActionListener() { }

		public void actionPerformed(ActionEvent event) {
			String server = (String) m_BasicDiskMediaServerChoice.getSelectedItem();
			pathnameData.removeAllElements();
			if ( (server != null) && (!server.equals(LB_All_Media_Hosts)) )
			{
				pathNames = fetchPathNames(server);
				if(pathNames == null  || pathNames.length == 0)
                {
					pathnameModel.changeModel(pathnameData);
                }
				else
                {
					for (int i =0; i < pathNames.length; i++) {
						pathnameData.addElement(pathNames[i]);
                    }
					pathnameModel.changeModel(pathnameData);
					pathnameChoice.setSelectedIndex(0);
				}
			}
			else
			{
				if (screenType != 3) {
					pathnameData.addElement(allStr);
					pathnameModel.changeModel(pathnameData);
					pathnameChoice.setSelectedIndex(0);
				}
                else
				{
					pathnameModel.changeModel(pathnameData);
				}
			}
		}
	}
	/**
	 * Rebuilds the volume list as allStr followed by the chosen group's volumes; choosing the All
	 * entry leaves only allStr.
	 */
	class DiskGroupActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			m_VolumeIDsChoice.removeAllItems();
            m_VolumeIDsChoice.addItem(allStr);

            Object selectedItem = m_DiskGroupsChoice.getSelectedItem();
            if (selectedItem instanceof NBDiskGroupInfo) {
            
                m_VolumeIds = ((NBDiskGroupInfo)selectedItem).getVolumeList();

                if ((m_VolumeIds != null) && (m_VolumeIds.length != 0)) {

                    for (int i = 0; i < m_VolumeIds.length; i++) {
				    m_VolumeIDsChoice.addItem(m_VolumeIds[i]);
                    }
                }
            }
        }
    }

	/**
	 * Holds the latest server objects and wakes the thread blocked in fetchMediaServers.
	 */
	class ServerDataListener extends ServerObjectModelAdapter
	{
		private ServerObjectInfo[] servers;

		public ServerObjectInfo[] getData() {
			return servers;
        }

		public void serverObjectRefreshed(ServerObjectModelEvent event) {
			servers = event.getCompleteServerObjectInfo();
			synchronized(lockObj)
			{
				lockObj.notifyAll();
				debugPrint("--notified lockObj: success");
			}
		}

        public void portalException(PortalExceptionEvent e) {
			synchronized(lockObj)
			{
				lockObj.notifyAll();
				debugPrint("--notified lockObj: success");
			}
            // The warning is shown only after the waiting thread has been released.
            messageDisplayer.showMessage(e.getPortalException().getMessages(), LB_Warning_Title);
		}
	}

	/**
	 * Keeps the disk group list current as groups are added or deleted, filtered to the selected
	 * storage server type.
	 */
	class DiskGroupChangeListener extends NBDGModelAdapter {

		public void diskGroupAdded(NBDGModelEvent event)
		{
			diskGroups = DGPortalClientHelper.filterNBDGsBySTSType(event.getNBDGModel(), getStorageServerType());
			updateDiskGroups(diskGroups);
		}

		public void diskGroupsDeleted(NBDGModelEvent event)
		{
			diskGroups = DGPortalClientHelper.filterNBDGsBySTSType(event.getNBDGModel(), getStorageServerType());
			updateDiskGroups(diskGroups);
		}

		public void portalException(PortalExceptionEvent e)
        {
            messageDisplayer.showMessage(e.getPortalException().getMessages(), LB_Warning_Title);
        }
	}
	/**
	 * Receives the result of fetchNBDGList and fills the disk group list, filtered to the selected
	 * storage server type.
	 */
	class DiskGroupAdapter extends NBDGModelAdapter {
		NBDiskGroupInfo[] diskGroups = null;
        public void diskGroupModelUpdated(NBDGModelEvent event)        {
			diskGroups = DGPortalClientHelper.filterNBDGsBySTSType(event.getNBDGModel(), getStorageServerType());
			updateDiskGroups(diskGroups);
         }

        public void portalException(PortalExceptionEvent e)
        {
        	messageDisplayer.showMessage(e.getPortalException().getMessages(), LB_Warning_Title);
        }
	}

	/**
	 * Every client event, and any model event with none of the bits in 0x18 set, clears the cached
	 * client and policy arrays, so the next refreshModels fetches them again.
	 */
	class PolicyChangeListener extends PolicyPortalAdapter
	{
		public void modelChanged(PolicyModelEvent event)
		{
			if ((event.getEventType() & 0x18) == 0)
			{
				reset();
			}
		}
		public void modelChanged(PolicyModelClientEvent event)
		{
			reset();
		}
		public void reset()
		{
			policies	= null;
            clients     = null;
		}
	}

	/**
	 * Only a model event with a bit of 0x18 set carries the policy list and releases the waiting
	 * thread. A portal exception releases it with no data, so getData returns null.
	 */
	class PolicyGetDataAdapter extends PolicyModelAdapter {
	    private PolicyInfo[] policies_;

        public void portalException(PortalExceptionEvent event)
		{
			synchronized(lockObjPolicies)
			{
				lockObjPolicies.notifyAll();
				debugPrint("--notified lockObjPolicies: failure");
			}
        }
		public void modelChanged(PolicyModelEvent event)
		{
			if ((event.getEventType() & 0x18) != 0)
			{
        		policies_ = event.getAllPolicies();
				synchronized(lockObjPolicies)
				{
					lockObjPolicies.notifyAll();
					debugPrint("--notified lockObjPolicies: success");
				}
            }
		}

        public PolicyInfo[] getData() { return policies_; }
    }

	//Media Info stuff----------------------------------------------------------
	private void fetchMediaIds() {
		IVolumeDelegate vPortal = serverPortal_.getVolumePortal();
		m_mediaInfoFetcher = new MediaInfoFetcher();
		vPortal.addVolumeInfoListener(m_mediaInfoFetcher);
        uiComp.showBusyAnimation();
		vPortal.fetchAssignedMediaInfo(m_mediaInfoFetcher);
	}

    /**
     * The first returned value is stored as the verify default, the second as import and the third
     * as duplicate. A non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public void populateDefaultPriorities() {

        String[] jobTypes = {"12", "7", "16"};
        String[] defPriorities = JobPriorityDefaultsProvider.getPriorityForJobTypes(serverPortal_.getSubject(), serverPortal_.
											getServerName(), jobTypes);
		defaultVerifyPriority = Integer.parseInt(defPriorities[0]);
		defaultImportPriority = Integer.parseInt(defPriorities[1]);
		defaultDuplicatePriority = Integer.parseInt(defPriorities[2]);
    }

	/**
	 * Both callbacks hide the busy animation started by fetchMediaIds.
	 */
	class MediaInfoFetcher extends VolumeModelAdapter
	{
		public void portalException(PortalExceptionEvent event)
		{
			messageDisplayer.showMessage(event.getPortalException().getMessages(), LB_Warning_Title);
			uiComp.hideBusyAnimation();
		}

		public void mediaInfoFetch(VolumeModelEvent e)
		{
			mediaIds = e.getAssignedMediaInfoForHost();
			updateMediaIds(mediaIds);
            uiComp.hideBusyAnimation();
		}
	}

	/**
	 * When the defaults change, it reloads them and shows the one for the current action, even if
	 * the user has overridden the priority.
	 */
	private class JobPriorityListener implements IJobPriorityChangeListener{
		public void updateJobPriority(){
			populateDefaultPriorities();
			switch (screenType ) {
               case 1: // Import
                        jobPrioritySpinner.setCurrentValue(defaultImportPriority);
                    break;
				case 2: // Verify
                    jobPrioritySpinner.setCurrentValue(defaultVerifyPriority);
                    break;
				

               case 3: // Duplicate
                        jobPrioritySpinner.setCurrentValue(defaultDuplicatePriority);
					break;

            }
			jobPrioritySpinner.repaint();
		}
	}

	// Dependent images table dialog
	class DependentImagesDialog extends BaseDialog 
	{
		
		/**
		 * Rows are added by populateTable, and no cell can be edited.
		 */
		private DefaultTableModel dialogTableModel_ = null;
        
		/**
		 * Set by the Yes and No buttons, which are the OK and Cancel buttons relabelled in init.
		 */
		public boolean isYes;

		public DependentImagesDialog(String title, String text) 
		{
			super(Util.getFrame(uiComp),title);
			init(title,text);
		}

		private void init(String title, String text)
		{
			
			 setTitle(title);
			 setLayout(new BorderLayout());
			 JPanel mainPanel_ = new JPanel(new BorderLayout(0,10));
			 mainPanel_.setBorder(new EmptyBorder(new Insets(5,5,5,5)));
			 
			 //--- Dialog Main Panel
	         //--- Text Label along with image
	         MultilineImagePanel textLabel_ = new MultilineImagePanel( SharedUtil.getImage( URL_GF_warning ), text, 10);
	         textLabel_.setBorderStyle( 0 );
             mainPanel_.add(textLabel_, BorderLayout.NORTH);

             //--- Panel with Button panel at the right.
             JPanel panel = new JPanel(new GridBagLayout());
             
             JPanel buttonPanel  = createButtonPanel( "OK","CANCEL","none","none","none");
             setDefaultButton(getButton("CANCEL"));
             GUIHelper.addTo(panel,  buttonPanel, GridBagConstraints.SOUTHEAST,GridBagConstraints.NONE, 
             								new Insets(0,0,0,0),
							                1.0, 0.0, 0, 0);
             mainPanel_.add(panel, BorderLayout.SOUTH);
        
             // Table
             JPanel tablePanel = new JPanel(new BorderLayout());
             
             String[] columnHeaders      = { CH_BackUp_ID, CH_Dependent_BackUp_ID };
             dialogTableModel_ = new DefaultTableModel(columnHeaders,0) {

				public boolean isCellEditable(int row, int column) {
					return false;
				}
            };
             JVTablePane mvpane = new JVTablePane( dialogTableModel_, false );
             JVTable dialogTable_ = mvpane.getTable();
	        dialogTable_.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
	         mvpane.setPreferredSize( new Dimension(500, 250) );
             dialogTable_.setShowHorizontalLines( true );
             tablePanel.add(mvpane,BorderLayout.CENTER);
             mainPanel_.add(tablePanel,BorderLayout.CENTER);
             
             // Add the panel
             okButton_.setText(LB_Yes);
             cancelButton_.setText(LB_No);
             this.add(mainPanel_, BorderLayout.CENTER);
             this.getRootPane().setDefaultButton(okButton_);
             this.setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
             this.pack();
		}
		
		/**
		 * Centers the dialog on the owning frame before showing it.
		 */
		public void show() 
		{
            setLocationRelativeTo(Util.getFrame( uiComp ) );
            super.show();
		}
		
		/**
		 * Each image ID gets one row per dependent image, and an image with no dependents adds no
		 * rows. For example, image A with dependents x and y gives the rows (A, x) and ("", y).
		 */
		public void populateTable(Map<String,List<String>> dependentImageList)
		{
			Set<String> imageKeys = dependentImageList.keySet();
			Iterator<String> iterator = imageKeys.iterator();

			while (iterator.hasNext())
			{
		          String[] test=new String[2];
		          String imageID = iterator.next();
		          List<String> dependentImages=dependentImageList.get(imageID);
		          Iterator<String> iterator2 = dependentImages.iterator(); 
		          while(iterator2.hasNext())
		          {
		        	  // only the first dependent row of an image shows its ID
		        	  if (test == null)
		        	  {
		        		  test=new String[2];
		        		  test[0]="";
		        	  }
		        	  else
		        		  test[0]=imageID;
		        	  
		        	  test[1]=iterator2.next();
		        	  dialogTableModel_.addRow(test);
		        	  test=null;	        	  
		          }
	        }
		}


        /**
         * Yes sets isYes and disposes the dialog; No clears it and leaves closing to the base
         * dialog.
         */
        protected void okButton_clicked() {
        	isYes = true;
        	dispose();
        }
        protected void cancelButton_clicked() {
        	isYes = false;
        	super.cancelButton_clicked();
        }
	}

	/**
	 * Builds a new expire confirmation dialog on each call.
	 */
	public DependentImagesDialog getDependentImagesDialog()
	{
		return new DependentImagesDialog(DG_EXPIRE_IMAGE,LB_EXPIRE_DEPENDEE_IMAGE);
	}
}
