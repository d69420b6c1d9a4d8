/*
 * Drives an administration panel for Oracle instances, instance groups, RACs and RAC instances,
 * each shown in its own table pane stacked in a CardLayout, with the RAC panes built only when RAC
 * support is switched on in NbjConfig. Nothing is loaded until the first setCurrentView call runs
 * init, which installs popups, registers this object with the portal's Oracle delegate and
 * requests every list. The delegate answers through the listener callbacks, which replace the data
 * lists, fill the table models and let checkForDone end the busy animation once all lists have
 * reported. Two shared fields, currentTableView_ (which card is showing) and isTree_ (whether the
 * navigation tree or a table is the selection source), steer selection lookup, printing, transfer
 * and the enablement of every toolbar, menu and popup action computed in
 * resetMenuAndToolbarWidgets.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.JVOperationDialog;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.IOracleAppAgent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleAppCB;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Registers itself with each table as both list-selection listener (valueChanged) and action
 * listener (actionPerformed, which opens properties), and with the Oracle delegate as the listener
 * whose callbacks deliver fetch, modify and delete results.
 */
public class OracleApplicationMgmt extends CommonBaseMgmt
                          implements LocalizedConstants,
                                     ListSelectionListener,
                                     IOracleInstanceListener,
                                     BaseInfoSelectionListener,
				     IOracleAppConstants,
				     ActionListener{
    
    /**
     * Tree popup menus stay null until init builds them; getTreePopupMenu hands them out, and the
     * two RAC menus are only built when RAC support is on.
     */
    private CommonPopupMenu             instancesTreePopupMenu;
    private CommonPopupMenu             instanceGroupsTreePopupMenu;
    private CommonPopupMenu             racTreePopupMenu;
    private CommonPopupMenu             racInstancesTreePopupMenu;
    
    /**
     * Each action is built once in initActionObjects and shared by the toolbar, menubar and table
     * popups; resetMenuAndToolbarWidgets is where their enabled flags are decided.
     */
    private CommonAbstractAction        m_registerInstance;
    private CommonAbstractAction        m_viewInstanceProperties;
    private CommonAbstractAction	m_activateInstance;
    private CommonAbstractAction	m_deactivateInstance;
    private CommonAbstractAction 	m_deleteAction;
    private CommonAbstractAction 	m_removeAction;
    private CommonAbstractAction 	m_discoverAction;
    private CommonAbstractAction 	m_refreshAction;
    
    private CommonAbstractAction 	m_newInstanceAction;
    private AutoRegisterInstanceHandler m_autoRegister;
    private AutoInstanceCleanupHandler  m_autoCleanup;
    private AddToGroupHandler	    	m_addToGroupHandler;
    private CommonAbstractAction 	m_newGroupAction;
    private CommonAbstractAction 	m_groupPropertiesAction;
    /**
     * Only created when RAC support is on, so both stay null otherwise and changeOracleObject for
     * RAC arrays relies on that flag.
     */
    private CommonAbstractAction 	m_racPropertiesAction;
    private CommonAbstractAction 	m_racInstancePropertiesAction;
    
    /**
     * Cached dialogs, created on first use; the properties and register handlers set their field
     * back to null after the dialog closes so the next use builds a fresh dialog, while the
     * auto-register, cleanup and add-to-group handlers keep reusing theirs.
     */
    private OracleInstancePropertiesDlg m_instancePropsDlg = null;
    private OracleInstancePropertiesDlg2 m_instancePropsDlg2 = null;
    private OracleRegisterInstanceDlg2  m_registerInstanceDlg2 = null;
    private OracleRegisterInstanceDlg  m_registerInstanceDlg = null;
    private OracleNewGroupDlg     m_newInstanceGroupDlg = null;
    private OracleNewGroupDlg2     m_newInstanceGroupDlg2 = null;
    private OracleAutoRegisterDlg m_oracleAutoRegisterDlg = null;
    private OracleInstanceCleanupDlg m_oracleAutoCleanupDlg = null;
    
    /**
     * Values held in currentTableView_; createJPopupMenu uses the same numbers 1 to 4 for the
     * instances, groups, RAC and RAC-instances panes.
     */
    private  static final int TABLE_INSTANCES        = 1;
    private  static final int TABLE_INSTANCE_GROUPS  = 2;
    private  static final int TABLE_RACS             = 3;
    private  static final int TABLE_RAC_INSTANCES    = 4;
    
    /**
     * Which card is showing; every table-dependent method (print data, doc flavor, transferable,
     * selected objects, table title) switches on this value and picks the matching table.
     */
    private int currentTableView_ = TABLE_INSTANCES;
    
    /**
     * Each name is both the CardLayout key the pane is added under and the argument accepted by
     * setCurrentView and getTreePopupMenu.
     */
    public static final String INSTANCES_DISPLAY        = "oracle-instances-display";
    public static final String INSTANCE_GROUPS_DISPLAY  = "oracle-instance-groups-display";
    public static final String RACS_DISPLAY             = "oracle-RAC-display";
    public static final String RAC_INSTANCES_DISPLAY    = "oracle-RAC-instances-display";
    
    //Instances
    private JVMultiViewPane       m_oracleInstancesJVTablePane;
    private JVTable               m_oracleInstancesJVTable;
    private OracleInstanceTableModel    m_instancesTableModel;
    //RACS
    private JVMultiViewPane       m_oracleRacJVTablePane;
    private JVTable               m_oracleRacJVTable;
    private OracleRacTableModel   m_racTableModel;
    //RAC Instances
    private JVTable               m_oracleRacInstancesJVTable;
    private JVMultiViewPane       m_oracleRacInstancesJVTablePane;
    private OracleRacInstanceTableModel m_racInstancesTableModel;
    //Instance Groups
    private JVTable               m_instanceGroupsJVTable;
    private JVMultiViewPane       m_instanceGroupsJVMultiPane;
    private OracleInstanceGroupsTableModel  m_instanceGroupsTableModel;
    
    //Data holders
    private ArrayList<OracleInstanceInfo> oracleInstanceInfo = new ArrayList<OracleInstanceInfo>();
    private ArrayList<OracleInstanceGroupsInfo> oracleInstanceGroupsInfo = new ArrayList<OracleInstanceGroupsInfo>();
    private ArrayList<OracleRacInfo> oracleRacInfo = new ArrayList<OracleRacInfo>();
    private ArrayList<OracleRacInstanceInfo> oracleRacInstanceInfo = new ArrayList<OracleRacInstanceInfo>();
    
    /**
     * Built lazily on the first setCurrentView; firstTimeShown limits the dialog to at most one
     * showing per panel instance.
     */
    private OracleGettingStartedDlg dlgGettingStarted;
    private boolean     firstTimeShown = true;
    private JPanel      tablePanel_ = null;
    private CardLayout  tableCardLayout_ = null;
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    /**
     * Null until init runs, and setCurrentView treats null as not initialised yet; while null,
     * resetMenuAndToolbarWidgets keeps every data-dependent action disabled.
     */
    private ServerPortal        serverPortal_;
    
    /**
     * True after a tree-node callback, false after a table gains focus or changes selection; when
     * true getSelectedObjects reports the tree node instead of table rows.
     */
    private boolean isTree_;
    
    private UIObject         m_uiObject;
    /**
     * Assigned in initAndLoadData; every fetch, modify, delete and discover request goes through
     * it, so those actions need init to have run.
     */
    private OracleAppDelegate oracleAppAdapter;
    /**
     * Completion flags for the four fetches; refresh callbacks set them, RefreshAction clears
     * them, and checkForDone hides the busy animation only once the required ones are all true.
     */
    private boolean gotInstancesInfo;
    private boolean gotInstanceGroupsInfo;
    private boolean gotRacsInfo;
    private boolean gotRacInstancesInfo;

    private String                  allSUsTableTitle_;
    /**
     * One instance of each delegating action is handed to every table pane, so the single toolbar
     * filter buttons and View menu entries serve all four tables.
     */
    private FindDelegatingAction          findDelegatingAction_;
    private SortDelegatingAction          sortDelegatingAction_;
    private FilterDelegatingAction        filterDelegatingAction_;
    private ClearFilterDelegatingAction   clearFilterDelegatingAction_;
    private ColumnLayoutDelegatingAction  columnLayoutDelegatingAction_;
    
    private static final int NONE          = 0;
    /**
     * Passed to ActivateInstanceHandler to choose the direction of the state change.
     */
    private static final int OP_ACTIVATE   = 1;
    private static final int OP_DEACTIVATE = 2;
    
    /**
     * Order matters: the panes must exist before the actions, and resetMenuAndToolbarWidgets reads
     * every action field, so it has to run last; with serverPortal_ still null it leaves only the
     * new-instance and new-group actions enabled, and only when the busy animation is off.
     */
    public OracleApplicationMgmt( UIArgumentSupplier argumentSupplier_,
        UIObject m_uiObject)
    {
	super(argumentSupplier_, m_uiObject);
	this.m_uiObject	= m_uiObject;
	initGuiComponents();
	initActionObjects();
        
	resetMenuAndToolbarWidgets( true );
    }
    
    /**
     * Builds the card panel holding one JVMultiViewPane per table type; each pane owns its table
     * and model, and all panes share the delegating find, sort, filter and column actions.
     */
    private void initGuiComponents()
    {
        this.tableCardLayout_   = new CardLayout();
	this.tablePanel_ = new JPanel();
        this.tablePanel_.setLayout(tableCardLayout_);
       
        // Created before any pane because each pane is wired to these exact objects below.
        findDelegatingAction_  = new FindDelegatingAction();
	sortDelegatingAction_  = new SortDelegatingAction();
	filterDelegatingAction_= new FilterDelegatingAction();
	clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
	columnLayoutDelegatingAction_= new ColumnLayoutDelegatingAction();
        
        //Instances Pane
	m_instancesTableModel = new OracleInstanceTableModel();
	// The table comes from the pane rather than being built here, so the model passed to the pane
	// is the one getObjectsFromTable reads rows from.
	m_oracleInstancesJVTablePane =  new JVMultiViewPane(m_instancesTableModel);
        m_oracleInstancesJVTablePane.delegateFindAction(findDelegatingAction_);
	m_oracleInstancesJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
	m_oracleInstancesJVTablePane.delegateSortAction(sortDelegatingAction_);
	m_oracleInstancesJVTablePane.delegateFilterAction(filterDelegatingAction_);
	m_oracleInstancesJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);

	m_oracleInstancesJVTable = m_oracleInstancesJVTablePane.getTable();
	 
	// Focus on a table makes it the selection source again, so actions computed while a tree node
	// was selected are recomputed against table rows.
	m_oracleInstancesJVTable.addFocusListener(new FocusAdapter() {
		public void focusGained(FocusEvent e) {
                   isTree_ = false;
		   resetMenuAndToolbarWidgets( true );
		}
	   });

	m_oracleInstancesJVTable.autoAdjustColumnsToViewportSize();
        // Selection changes drive valueChanged, which refreshes the title counts and action
        // states; table action events open the properties dialog through actionPerformed.
        m_oracleInstancesJVTable.addListSelectionListener(this);
	m_oracleInstancesJVTable.addActionListener( this );
        
        //Instance Groups
	m_instanceGroupsTableModel = new OracleInstanceGroupsTableModel();
	m_instanceGroupsJVMultiPane =  new JVMultiViewPane(m_instanceGroupsTableModel);
        m_instanceGroupsJVMultiPane.delegateFindAction(findDelegatingAction_);
	m_instanceGroupsJVMultiPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
	m_instanceGroupsJVMultiPane.delegateSortAction(sortDelegatingAction_);
	m_instanceGroupsJVMultiPane.delegateFilterAction(filterDelegatingAction_);
	m_instanceGroupsJVMultiPane.delegateClearFilterAction(clearFilterDelegatingAction_);

	m_instanceGroupsJVTable = m_instanceGroupsJVMultiPane.getTable();
	m_instanceGroupsJVTable.addFocusListener(new FocusAdapter() {
		public void focusGained(FocusEvent e) {
                   isTree_ = false;
		   resetMenuAndToolbarWidgets( true );
		}
	   });
        m_instanceGroupsJVTable.addListSelectionListener(this);
	m_instanceGroupsJVTable.addActionListener( this );
        
        // RAC panes, models and tables are only built when the config flag is on, leaving those
        // fields null otherwise; code reaching them without checking the flag assumes it was on.
        if (NbjConfig.getInstance().enableORCLRAC()) {
            //RACS
            m_racTableModel = new OracleRacTableModel();
            m_oracleRacJVTablePane =  new JVMultiViewPane(m_racTableModel);
            m_oracleRacJVTablePane.delegateFindAction(findDelegatingAction_);
            m_oracleRacJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
            m_oracleRacJVTablePane.delegateSortAction(sortDelegatingAction_);
            m_oracleRacJVTablePane.delegateFilterAction(filterDelegatingAction_);
            m_oracleRacJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);

            m_oracleRacJVTable = m_oracleRacJVTablePane.getTable();

            m_oracleRacJVTable.addFocusListener(new FocusAdapter() {
                    public void focusGained(FocusEvent e) {
                       isTree_ = false;
                       resetMenuAndToolbarWidgets( true );
                    }
               });

            m_oracleRacJVTable.addListSelectionListener(this);
            m_oracleRacJVTable.addActionListener( this );

            //RAC Instances
            m_racInstancesTableModel = new OracleRacInstanceTableModel();
            m_oracleRacInstancesJVTablePane =  new JVMultiViewPane(m_racInstancesTableModel);
            m_oracleRacInstancesJVTablePane.delegateFindAction(findDelegatingAction_);
            m_oracleRacInstancesJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
            m_oracleRacInstancesJVTablePane.delegateSortAction(sortDelegatingAction_);
            m_oracleRacInstancesJVTablePane.delegateFilterAction(filterDelegatingAction_);
            m_oracleRacInstancesJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);

            m_oracleRacInstancesJVTable = m_oracleRacInstancesJVTablePane.getTable();

            m_oracleRacInstancesJVTable.addFocusListener(new FocusAdapter() {
                    public void focusGained(FocusEvent e) {
                       isTree_ = false;
                       resetMenuAndToolbarWidgets( true );
                    }
               });

            m_oracleRacInstancesJVTable.addListSelectionListener(this);
            m_oracleRacInstancesJVTable.addActionListener( this );
        }

        // Adding each pane under its display name is what lets tableCardLayout_.show switch cards
        // by those names later.
        tablePanel_.add(m_oracleInstancesJVTablePane, INSTANCES_DISPLAY);
	tablePanel_.add(m_instanceGroupsJVMultiPane, INSTANCE_GROUPS_DISPLAY);
	
        if (NbjConfig.getInstance().enableORCLRAC()) {
            tablePanel_.add(m_oracleRacJVTablePane, RACS_DISPLAY);
            tablePanel_.add(m_oracleRacInstancesJVTablePane, RAC_INSTANCES_DISPLAY);
        }
	addToMainPanel( tablePanel_ );
    }
    
    /**
     * One ViewPropertiesHandler per table type; any type other than TABLE_INSTANCES takes the
     * group-dialog branch in that handler, which also covers the RAC types.
     */
    private void initActionObjects(){
	m_registerInstance    	  = new RegisterInstanceHandler();
	m_viewInstanceProperties  = new ViewPropertiesHandler(TABLE_INSTANCES);
	m_newInstanceAction       = new NewInstanceAction();
        // Same handler class for both buttons; the operation constant decides whether the chosen
        // instances are set to the active or the inactive state.
        m_activateInstance        = new ActivateInstanceHandler(OP_ACTIVATE);
        m_deactivateInstance      = new ActivateInstanceHandler(OP_DEACTIVATE);
	m_deleteAction            = new DeleteAction();
	m_removeAction            = new RemoveAction();
	m_discoverAction          = new DiscoverAction();
	m_newGroupAction          = new NewGroupAction();
	m_autoRegister            = new AutoRegisterInstanceHandler();
	m_autoCleanup             = new AutoInstanceCleanupHandler();
	m_addToGroupHandler       = new AddToGroupHandler();
	m_refreshAction           = new RefreshAction();
	m_groupPropertiesAction   = new ViewPropertiesHandler(TABLE_INSTANCE_GROUPS);
        
        if (NbjConfig.getInstance().enableORCLRAC()) {
            m_racPropertiesAction     = new ViewPropertiesHandler(TABLE_RACS);
            m_racInstancePropertiesAction    = new ViewPropertiesHandler(TABLE_RAC_INSTANCES);
        }
    }
  
    /**
     * Get the tree popup menu for the instances display.
     *@return  CommonPopupMenu 
     */
    public CommonPopupMenu getTreePopupMenu() {
        // Defaults to the instances display, so a group node under instances gets the group popup
        // built below.
        return getTreePopupMenu(INSTANCES_DISPLAY);
    }
    
    /**
     * Get the tree popup menu based on the popup type.
     *@return  CommonPopupMenu 
     */
    public CommonPopupMenu getTreePopupMenu(String popuptype) {
        // For the instances display a selected group node gets a popup rebuilt on each call from
        // the group-table entries (createJPopupMenu(2)), giving it properties and delete; any
        // other node gets the cached instances menu.
        if (popuptype.equals(INSTANCES_DISPLAY)) {
            if(isInstanceGroupTreeNodeSelected()) {
                JComponent[] customPopupMenuComponents = createJPopupMenu(2);
                CommonPopupMenu popupMenu = new CommonPopupMenu();
                if (customPopupMenuComponents != null) {
                    for (int i = 0; i < customPopupMenuComponents.length; i++) {
                        JComponent c = (JComponent)customPopupMenuComponents[i];
                        popupMenu.add(c);
                    }
                }
                return popupMenu;
            }
            return instancesTreePopupMenu;
        }
        else if (popuptype.equals(RAC_INSTANCES_DISPLAY)) {
            if(isRacTreeNodeSelected())  {
                JComponent[] customPopupMenuComponents = createJPopupMenu(3);
                CommonPopupMenu popupMenu = new CommonPopupMenu();
                if (customPopupMenuComponents != null) {
                    for (int i = 0; i < customPopupMenuComponents.length; i++) {
                        JComponent c = (JComponent)customPopupMenuComponents[i];
                        popupMenu.add(c);
                    }
                }
                return popupMenu;
            }
            return racInstancesTreePopupMenu; 
        }
        else if (popuptype.equals(RACS_DISPLAY)) 
            return racTreePopupMenu; 
        else if (popuptype.equals(INSTANCE_GROUPS_DISPLAY))
            return instanceGroupsTreePopupMenu;
        // Display names not matched above get no popup.
        return null;
    }
   
    /**
     * Prints whichever table is on the showing card; the RAC branches read RAC tables, which exist
     * only with RAC support on.
     */
    public Object getPrintData(PageFormat pageFormat) {
	if (currentTableView_ == TABLE_INSTANCES)
	   return m_oracleInstancesJVTable.getPrintData(pageFormat);
	else if (currentTableView_ == TABLE_INSTANCE_GROUPS)
	   return m_instanceGroupsJVTable.getPrintData(pageFormat);
	else if (currentTableView_ == TABLE_RACS)
	   return m_oracleRacJVTable.getPrintData(pageFormat);
	else if (currentTableView_ == TABLE_RAC_INSTANCES)
	   return m_oracleRacInstancesJVTable.getPrintData(pageFormat);
	else
	   return null;
    }

    /**
     * Clears every table selection so stale rows cannot feed the actions, then reloads the full
     * instance list into the model, replacing any group filter set earlier by baseInfoSelected;
     * the visible card is left as it is.
     */
    public void instanceInfoTreeNodeSelected()
    {
       	isTree_ = true;
	m_oracleInstancesJVTable.setName(allSUsTableTitle_);
	m_oracleInstancesJVTable.clearSelection();
	m_instanceGroupsJVTable.clearSelection();
        
        if (NbjConfig.getInstance().enableORCLRAC()) {
           m_oracleRacJVTable.clearSelection();
           m_oracleRacInstancesJVTable.clearSelection();
        }
        
	m_instancesTableModel.setData(oracleInstanceInfo);
	currentTableView_ = TABLE_INSTANCES;
	resetMenuAndToolbarWidgets( updateTableTitle());
    }
    
    /**
     * Like the instances case but switches the card to the groups table; the groups model is not
     * reloaded because oracleInstanceGroupsRefreshed keeps it current.
     */
    public void instanceGroupInfoTreeNodeSelected(){
	m_oracleInstancesJVTable.clearSelection();
	m_instanceGroupsJVTable.clearSelection();
        
        if (NbjConfig.getInstance().enableORCLRAC()) {
            m_oracleRacJVTable.clearSelection();
            m_oracleRacInstancesJVTable.clearSelection();
        }
		
	isTree_ = true;
	this.tableCardLayout_.show(tablePanel_, INSTANCE_GROUPS_DISPLAY);
	currentTableView_ = TABLE_INSTANCE_GROUPS;
	resetMenuAndToolbarWidgets( updateTableTitle());               
    }
    
    /**
     * Touches the RAC tables and model without checking the config flag, so it expects to be
     * reached only when RAC support is on.
     */
    public void racInfoTreeNodeSelected()
    {
       	isTree_ = true;
	m_oracleInstancesJVTable.clearSelection();
	m_instanceGroupsJVTable.clearSelection();
	m_oracleRacJVTable.clearSelection();
        m_oracleRacInstancesJVTable.clearSelection();
        
	this.tableCardLayout_.show(tablePanel_, RACS_DISPLAY);
	m_racTableModel.setData(oracleRacInfo);
	currentTableView_ = TABLE_RACS;
	resetMenuAndToolbarWidgets( updateTableTitle());
    }
 
    
    /**
     * Reloads the full RAC-instance list, replacing any RAC filter applied by baseInfoSelected;
     * like racInfoTreeNodeSelected it assumes RAC support is on.
     */
    public void racInstanceInfoTreeNodeSelected()
    {
       	isTree_ = true;
	m_oracleInstancesJVTable.clearSelection();
	m_instanceGroupsJVTable.clearSelection();
	m_oracleRacJVTable.clearSelection();
        m_oracleRacInstancesJVTable.clearSelection();
      	m_racInstancesTableModel.setData(oracleRacInstanceInfo);
	currentTableView_ = TABLE_RAC_INSTANCES;
	resetMenuAndToolbarWidgets( updateTableTitle());
    }
    
    /**
     * Tests the raw tree object from the base class because the override of getSelectedTreeObject
     * below unwraps wrappers and would never return the wrapper type.
     */
    private boolean isRacTreeNodeSelected() {
        return super.getSelectedTreeObject() instanceof OracleRacTreeNodeWrapper;
    }
    
    private boolean isInstanceGroupTreeNodeSelected() {
        return super.getSelectedTreeObject() instanceof InstanceGroupTreeNodeWrapper;
    }
    
    /**
     * A specific group or RAC node was picked in the tree: its members are shown on the instances
     * or RAC-instances card; for any other node only isTree_ and the widget states change.
     */
    public void baseInfoSelected(BaseInfoSelectionEvent e){
       	isTree_ = true;
	if(isInstanceGroupTreeNodeSelected()) {
	   filterInstances((OracleInstanceGroupsInfo)e.getBaseInfo());
	   this.tableCardLayout_.show(tablePanel_, INSTANCES_DISPLAY);
	   currentTableView_ = TABLE_INSTANCES;
	}
        else if(isRacTreeNodeSelected()) {
            filterRacInstances((OracleRacInfo)e.getBaseInfo());
            this.tableCardLayout_.show(tablePanel_, RAC_INSTANCES_DISPLAY);
            currentTableView_ = TABLE_RAC_INSTANCES;
        }
	resetMenuAndToolbarWidgets( updateTableTitle());
   }
    
    /**
     * Reads the delegate's instance list through the non-callback overload, asks the group for its
     * members and shows only the first vector getMembers returns; for a group holding 3 of 10
     * instances the table ends up with those 3 rows.
     */
    private void filterInstances(OracleInstanceGroupsInfo selectedGroup) {
	ArrayList<OracleInstanceInfo> instanceInfos = oracleAppAdapter.fetchAllOracleInstances( false );
	Vector<OracleInstanceInfo>[] suVector = selectedGroup.getMembers(instanceInfos);	
	Vector<OracleInstanceInfo> theseSU = suVector[0];        
	OracleInstanceInfo[] groupMembers = new OracleInstanceInfo[theseSU.size()];
	theseSU.copyInto(groupMembers);
	updateTable( m_oracleInstancesJVTable, m_instancesTableModel, groupMembers);        
    }

    private void filterRacInstances(OracleRacInfo selectedRac) {
	ArrayList<OracleRacInstanceInfo> racInstanceInfos = oracleAppAdapter.fetchAllOracleRacInstances(false);
	Vector<OracleRacInstanceInfo>[] suVector = selectedRac.getMembers(racInstanceInfos);	
	Vector<OracleRacInstanceInfo> theseSU = suVector[0];        
	OracleRacInstanceInfo[] racInstances = new OracleRacInstanceInfo[theseSU.size()];
	theseSU.copyInto(racInstances);
	updateTable( m_oracleRacInstancesJVTable, m_racInstancesTableModel, racInstances);        
    }

    /**
     * Saves the selected row objects before replacing the model data and reselects them
     * afterwards, so rows still present stay selected; null or empty data just empties the table.
     * The model passed in must be an OracleInstanceTableModel because of the cast.
     */
    private void updateTable( JVTable table, BaseInfoTableModel tableModel,
			      OracleInstanceInfo [] data )        {
	ArrayList<OracleInstanceInfo> arrInstance = new ArrayList<OracleInstanceInfo>();
	if ( data == null || data.length == 0 )
	    ((OracleInstanceTableModel) tableModel).setData(arrInstance);
	else {
	    HashMap map = table.getSelectedRowObjectHash();
	    Collections.addAll(arrInstance, data);
	    ((OracleInstanceTableModel) tableModel).setData(arrInstance);
	    table.setSelectedRowsFromHash( map );    
	}        
    }
    
    /**
     * RAC-instance twin of the method above; the model passed in must be an
     * OracleRacInstanceTableModel.
     */
    private void updateTable( JVTable table, BaseInfoTableModel tableModel,
			      OracleRacInstanceInfo [] data )        {
	ArrayList<OracleRacInstanceInfo> racInstance = new ArrayList<OracleRacInstanceInfo>();
	if ( data == null || data.length == 0 )
	    ((OracleRacInstanceTableModel) tableModel).setData(racInstance);
	else {
	    HashMap map = table.getSelectedRowObjectHash();
	    Collections.addAll(racInstance, data);
	    ((OracleRacInstanceTableModel) tableModel).setData(racInstance);
	    table.setSelectedRowsFromHash( map );    
	}        
    }

    
    
    /**
     * Same view dispatch as getPrintData, returning the showing table's document flavor or null
     * for an unknown view.
     */
    public DocFlavor getDocFlavor() {            
	if (currentTableView_ == TABLE_INSTANCES)
	   return m_oracleInstancesJVTable.getDocFlavor();
	else if (currentTableView_ == TABLE_INSTANCE_GROUPS)
	   return m_instanceGroupsJVTable.getDocFlavor();
	else if (currentTableView_ == TABLE_RACS)
	   return m_oracleRacJVTable.getDocFlavor();
	else if (currentTableView_ == TABLE_RAC_INSTANCES)
	   return m_oracleRacInstancesJVTable.getDocFlavor();
	else
	   return null;
    }
    
    
    /**
     * Table action events open properties only when the first selected object is one of the four
     * Oracle info types; events from any other source go to the base class.
     */
    public void actionPerformed(ActionEvent e) {
	if( e.getSource() instanceof JVTable ) {
	    Object o = getSelectedObject();
	    if (o != null &&
		(o instanceof OracleInstanceInfo ||
		 o instanceof OracleInstanceGroupsInfo ||
		 o instanceof OracleRacInfo ||
		 o instanceof OracleRacInstanceInfo ))
		 changeSelectedOracleDataObject();
	}
	else
	   super.actionPerformed(e);
    }
    
    /**
     * Dispatches on the runtime array type, which works because getObjectsFromTable allocates
     * arrays of the exact info type for each view; a plain BaseInfo array matches no branch and
     * only logs the error text.
     */
    protected void changeSelectedOracleDataObject(){
	BaseInfo[] selected = ( BaseInfo[] ) getSelectedObjects();    
	    if( selected instanceof OracleInstanceInfo[] ) {
	       changeOracleObject( ( OracleInstanceInfo[] ) selected );
	    }
            else if ( selected instanceof OracleInstanceGroupsInfo[] ) {
		changeOracleObject( ( OracleInstanceGroupsInfo[] ) selected );    
             }
            else if ( selected instanceof OracleRacInfo[] ) {
		changeOracleObject( ( OracleRacInfo[] ) selected );    
            }
            else if ( selected instanceof OracleRacInstanceInfo[] ) {
		changeOracleObject( ( OracleRacInstanceInfo[] ) selected );    
            }
	    else {
	       errorPrint( "changeSelectedSUDataObject(): "
		 + "ERROR - the selected object is not a StorageUnitDataI object" );
	    }
    }
    
    /**
     * The properties handler ignores the event and rereads the current selection, so the first
     * element only serves as the event source; callers must pass at least one element.
     */
    public void changeOracleObject( OracleInstanceInfo[] oracleDataObject ){
        if( oracleDataObject != null )        {
	  ActionEvent event = new ActionEvent(oracleDataObject[0], ActionEvent.ACTION_PERFORMED, "change");
	  m_viewInstanceProperties.actionPerformed(event);
	}
    }
    
    /**
     * Opens the group properties dialog through the same handler path as the groups table popup
     * entry.
     */
    public void changeOracleObject( OracleInstanceGroupsInfo[] oracleDataObject ){
        if( oracleDataObject != null ) {
	   ActionEvent event = new ActionEvent(oracleDataObject[0], ActionEvent.ACTION_PERFORMED, "change");
	 m_groupPropertiesAction.actionPerformed(event);
      }
    }
    
    /**
     * Uses m_racPropertiesAction, which exists only when RAC support is on.
     */
    public void changeOracleObject( OracleRacInfo[] oracleDataObject ){
        if( oracleDataObject != null ) {
	   ActionEvent event = new ActionEvent(oracleDataObject[0], ActionEvent.ACTION_PERFORMED, "change");
	 m_racPropertiesAction.actionPerformed(event);
      }
    }
    
    public void changeOracleObject( OracleRacInstanceInfo[] oracleDataObject ){
        if( oracleDataObject != null ) {
	   ActionEvent event = new ActionEvent(oracleDataObject[0], ActionEvent.ACTION_PERFORMED, "change");
	 m_racInstancePropertiesAction.actionPerformed(event);
      }
    }
    
    /**
     * Copies the action's enabled state onto the new button at creation time.
     */
    private CommonImageButton createBoundToolbarButton(String text, URL imageUrl, CommonAbstractAction action)
    {
       CommonImageButton imageButton = createImageButton(text, imageUrl, action);
       imageButton.setEnabled(action.isEnabled());
       return imageButton;
    }    
    
    /**
     * Menu-item counterpart of createBoundToolbarButton, also copying the action's enabled state
     * at creation.
     */
    private ActionMenuItem createBoundMenuItem(String text, URL imageUrl, CommonAbstractAction action)
    {
	ActionMenuItem actionMenuItem = createMenuItem(text, imageUrl, action);
	actionMenuItem.setEnabled(action.isEnabled());
	return actionMenuItem;
    }

    /**
     * No command strings are handled here; every action runs through its own CommonAbstractAction.
     */
    protected void doAction(String cmd) {
    }
    
    /**
     * Only writes a trace line; tables are actually updated by the delegate's refresh callbacks.
     */
    public void refreshDisplay( BitSet which, boolean status, boolean b )
    {
	System.out.println("refreshDisplay");
    }
    
    /**
     * Called on every setCurrentView, but the dialog appears only when it reports that it should
     * be displayed and only on the first such call for this panel.
     */
    private void invokeGettingStartedDialog() {
	if (dlgGettingStarted == null) {
	    dlgGettingStarted = new OracleGettingStartedDlg (argumentSupplier_);
	}

        if (dlgGettingStarted.shouldBeDisplayed() && firstTimeShown) {
	    dlgGettingStarted.setVisible( true );
	    firstTimeShown = false;
	}
    }
    
    /**
     * Built on the first call and reused afterwards; clear-filter starts disabled, and every other
     * button takes its initial enabled state from its action.
     */
    public JToolBar getToolBar() {
	if(toolbar_ == null) {
	   toolbar_ = new JToolBar();
	   JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_ );
	   JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_ );
	   m_toolBarButton_CLEAR_FILTER.setEnabled(false);

	   toolbar_.add(m_toolBarButton_FILTER);
	   toolbar_.add(m_toolBarButton_CLEAR_FILTER);
	   toolbar_.add( createBoundToolbarButton( TT_New_Instance,  URL_GF_New_Instance, m_newInstanceAction ));
           toolbar_.add(createBoundToolbarButton( TT_New_Instance_Group,  URL_GF_New_Instance_Group, m_newGroupAction ));
	   toolbar_.add(createBoundToolbarButton( TT_Ora_DiscoverInstances, URL_Oracle_DiscoverInstances, m_discoverAction ));
	   addToolBarSpacer(toolbar_);
	   toolbar_.add(createBoundToolbarButton( TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete, m_deleteAction ));
	   toolbar_.add(createBoundToolbarButton( TT_Ora_RemoveFromGroup, URL_Oracle_RemoveInstancesFromGroup, m_removeAction ));
	   toolbar_.add(createBoundToolbarButton( TT_Properties, vrts.nbu.LocalizedConstants.URL_Gs_Change, m_viewInstanceProperties));
           toolbar_.add(createBoundToolbarButton( TT_Register, URL_Register_Instance,  m_registerInstance ));
	   toolbar_.add(createBoundToolbarButton( TT_Activate, URL_GFs_ACTIVATE,  m_activateInstance ));
	   toolbar_.add(createBoundToolbarButton( TT_DeActivate, URL_GFs_DEACTIVATE,  m_deactivateInstance ));
	   addToolBarSpacer(toolbar_);
	   toolbar_.add(createBoundToolbarButton( TT_Refresh, LocalizedConstants.URL_Gs_Refresh, m_refreshAction ));
	   return toolbar_;
	}
	else
	    return(toolbar_);
    }
       
    /**
     * No command lookup is offered; every name gets null.
     */
    public CommonAbstractAction getActionObject( String cmd )
    {
	return null;
    }
    
    /**
     * Built once on first call; the Actions menu carries every instance and group action, and the
     * View menu adds the shared delegating actions directly.
     */
    public JMenuBar getMenuBar()
    {
	if ( menubar_ == null ) {
	    menubar_ = new JMenuBar();
	    CommonMenu editMenu = new CommonMenu(MN_Edit);
	    editMenu.addSeparator();
	    editMenu.add(createBoundMenuItem(MN_Delete, URL_Gs_Delete, m_deleteAction));
	    menubar_.add(editMenu);    
	    CommonMenu actionMenu = new CommonMenu(MN_Actions);
	    CommonMenu newSubmenu =  new CommonMenu(MN_New);
	    newSubmenu.add(createBoundMenuItem(MNe_New_Instance, URL_GF_New_Instance, m_newInstanceAction));
            newSubmenu.add(createBoundMenuItem(MNe_New_Instance_Group, URL_GF_New_Instance_Group, m_newGroupAction));
	    actionMenu.add(newSubmenu);
	    actionMenu.addSeparator();
	    actionMenu.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewInstanceProperties));
	    actionMenu.add(createBoundMenuItem(MNe_Register, URL_Register_Instance, m_registerInstance));
	    actionMenu.add(createBoundMenuItem(MNe_Activate, URL_GFs_ACTIVATE, m_activateInstance));
	    actionMenu.add(createBoundMenuItem(MNe_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));
	    actionMenu.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
	    actionMenu.add(createBoundMenuItem(MNe_Ora_RemoveFromGroup, URL_Oracle_RemoveInstancesFromGroup, m_removeAction));
	    actionMenu.add(createBoundMenuItem(MNe_Create_Group, URL_GF_New_Instance_Group, m_addToGroupHandler));
	    actionMenu.addSeparator();
	    actionMenu.add(createBoundMenuItem(MNe_Auto_Registration, URL_AutoRegister_Instance, m_autoRegister));
	    actionMenu.add(createBoundMenuItem(MNe_Auto_Cleanup, URL_AutoCleanup_Instances, m_autoCleanup));
	    actionMenu.add(createBoundMenuItem(MNe_Ora_DiscoverInstances, URL_Oracle_DiscoverInstances, m_discoverAction));
	    menubar_.add( actionMenu );
	    
	    CommonMenu viewMenu = new CommonMenu(MN_View);
	    viewMenu.add( createBoundMenuItem(MN_Refresh,  URL_Gs_Refresh, m_refreshAction));
	    viewMenu.addSeparator();
	    viewMenu.add(columnLayoutDelegatingAction_);
	    viewMenu.add(sortDelegatingAction_);
	    viewMenu.addSeparator();
	    viewMenu.add(filterDelegatingAction_);
	    viewMenu.add(clearFilterDelegatingAction_);
	    menubar_.add(viewMenu);
	    
	    CommonMenu helpMenu = new CommonMenu(MN_Help);
	    // Uses the three-argument createMenuItem overload with a command string, label and icon
	    // instead of an action.
	    helpMenu.add(createMenuItem("help-topics", MN_Help_Topics, URL_Gs_Help));
	    menubar_.add(helpMenu);
	}
	return menubar_;	
    }
    
    /**
     * With a tree selection the result holds zero or one element and its runtime type is
     * BaseInfo[]; table selections come back as typed arrays from getObjectsFromTable, which is
     * what the instanceof checks and array casts elsewhere depend on.
     */
    public Object[] getSelectedObjects()
    {
	BaseInfo returnInfo = null;
	BaseInfo[] returnInfoList = null;
	if (isTree_) {
	    returnInfo = (BaseInfo) getSelectedTreeObject();
	    if( returnInfo == null ) {
		returnInfoList = new BaseInfo[0] ;
	    }else {
		returnInfoList = new BaseInfo[1] ;
		returnInfoList[0] = returnInfo;
	    }
	} else if (currentTableView_ == TABLE_INSTANCES)
	    returnInfoList = getObjectsFromTable(m_oracleInstancesJVTable);
	else if (currentTableView_ == TABLE_INSTANCE_GROUPS)
	    returnInfoList = getObjectsFromTable(m_instanceGroupsJVTable);
	else if (currentTableView_ == TABLE_RACS)
	    returnInfoList = getObjectsFromTable(m_oracleRacJVTable);
	else if (currentTableView_ == TABLE_RAC_INSTANCES)
	    returnInfoList = getObjectsFromTable(m_oracleRacInstancesJVTable);       

	return returnInfoList;
    }
    
    /**
     * Only group and RAC wrapper nodes are unwrapped; any other node, or no selection, gives null,
     * which makes getSelectedObjects return an empty array on the tree path.
     */
    public final Object getSelectedTreeObject() {
	Object o = super.getSelectedTreeObject();

	if(o instanceof InstanceGroupTreeNodeWrapper ) {
	    return ((InstanceGroupTreeNodeWrapper)o).getInstanceGroup();
	}
        if(o instanceof OracleRacTreeNodeWrapper ) {
	    return ((OracleRacTreeNodeWrapper)o).getOracleRac();
        }
	return null;
    }
    
    /**
     * Uses data-model row indices so sorting or filtering in the view cannot pick the wrong
     * objects, then reads them from the model chosen by currentTableView_, so the table passed in
     * must match the current view; view rows mapping to model rows [4, 1] give a two-element array
     * holding rows 4 and 1.
     */
    private BaseInfo[] getObjectsFromTable( JVTable table )
    {
	 BaseInfo[] returnInfo_ = null;

	 int selectedRows[] = table.getSelectedDataModelRows();
	 int cnt = selectedRows.length;

	 if(cnt > 0) {
	    if (currentTableView_ == TABLE_INSTANCES) {
		returnInfo_ = new OracleInstanceInfo[cnt];
		for( int i=0; i < cnt ; i++ ) {
		    returnInfo_[i] = (OracleInstanceInfo)
			m_instancesTableModel.getRowObject( selectedRows[i] );
		}
	    }
	    else if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
		returnInfo_ = new OracleInstanceGroupsInfo[cnt];
		for( int i=0; i < cnt ; i++ ) {
		    returnInfo_[i] = (OracleInstanceGroupsInfo)
			m_instanceGroupsTableModel.getRowObject( selectedRows[i] );
		}
	    }
            
	    else if (currentTableView_ == TABLE_RACS) {
		returnInfo_ = new OracleRacInfo[cnt];
		for( int i=0; i < cnt ; i++ ) {
		    returnInfo_[i] = (OracleRacInfo)
			m_racTableModel.getRowObject( selectedRows[i] );
		}
	    }
	    else if (currentTableView_ == TABLE_RAC_INSTANCES) {
		returnInfo_ = new OracleRacInstanceInfo[cnt];
		for( int i=0; i < cnt ; i++ ) {
		    returnInfo_[i] = (OracleRacInstanceInfo)
			m_racInstancesTableModel.getRowObject( selectedRows[i] );
		}
	    }
	 }
	 else {
	    // No selection yields an empty BaseInfo array, not null.
	    returnInfo_ = new BaseInfo[0] ;
	 }

	 return returnInfo_;
    }
    
    
    /**
     * Clipboard and drag source for the showing table; null for an unknown view.
     */
    public Transferable getTransferable() {
	if (currentTableView_ == TABLE_INSTANCES)
	   return m_oracleInstancesJVTable.getTransferable();
	else if (currentTableView_ == TABLE_INSTANCE_GROUPS)
	   return m_instanceGroupsJVTable.getTransferable();
	else if (currentTableView_ == TABLE_RACS)
	   return m_oracleRacJVTable.getTransferable();
	else if (currentTableView_ == TABLE_RAC_INSTANCES)
	   return m_oracleRacInstancesJVTable.getTransferable();
	else
	   return null;
    }
    
    /**
     * First selected object or null; follows the same tree-or-table rule as getSelectedObjects.
     */
    public Object getSelectedObject(){
 	Object [] objects = getSelectedObjects();
	if(objects == null || objects.length == 0)
	    return null;
        
	return getSelectedObjects()[0];
    }

    /**
     * Starts with every flag off: while the busy animation runs nothing is enabled, before init
     * only the two new actions are, and the rest depend on loaded data and the selection source.
     * The computed flags are then pushed onto the actions at the end.
     */
    protected void resetMenuAndToolbarWidgets(boolean diskCountUpdated_)
    {
	boolean	s_newInstanceAction 	= false;
	boolean	s_newGroupAction 	= false;
	boolean	s_autoRegister 		= false;
	boolean	s_autoCleanup  		= false;
	boolean	s_refreshAction  	= false;
	boolean	s_deleteAction		= false;
	boolean	s_removeAction 		= false;
	boolean	s_discoverAction	= false;
	boolean	s_registerInstance 	= false;
	boolean s_viewInstanceProperties = false;
	boolean s_activateInstance 	= false;
	boolean s_deactivateInstance 	= false;
	boolean	s_groupPropertiesAction = false;
	boolean	s_addToGroupHandler 	= false;

	if(!busyShowing_ ){
	    s_newInstanceAction = true;
	    s_newGroupAction    = true;

	    if( serverPortal_ != null ) {
		Object [] selectedObjects = getSelectedObjects();
		
		// Auto-registration needs at least one instance group to choose from, so it stays off
		// until the group fetch returns a non-empty list.
		s_autoRegister 	   = (oracleInstanceGroupsInfo.size() > 0) ? true :false;
		s_autoCleanup	   = true;
		s_refreshAction	   = true;
		s_discoverAction   = true;

		// With nothing selected only the selection-independent actions (new, auto-register,
		// cleanup, refresh, discover) can be on.
		if( selectedObjects.length > 0 ) {
		    // A tree selection enables group properties and delete only for a group node on the
		    // instances card or a RAC node on any other card.
		    if (isTree_) {
			if (currentTableView_ == TABLE_INSTANCES) {
			    if (isInstanceGroupTreeNodeSelected()) {
				s_groupPropertiesAction = true;
				s_deleteAction = true;
			    }
			} else {
                            if (isRacTreeNodeSelected()) {
                                s_groupPropertiesAction = true;
                                s_deleteAction = true;
                            }
                        }
		    } else if (currentTableView_ == TABLE_INSTANCES) {
			// Only typed instance arrays from the table path reach this branch.
			if(selectedObjects instanceof OracleInstanceInfo[]) {
			    // One pass over the selection: remove-from-group stays on only if every instance
			    // has a non-empty group name, activate turns on if any instance is in state 1 and
			    // deactivate if any is in state 0. For states {0, 1} where the second has no
			    // group, all three flags are settled after the second instance and the loop
			    // breaks.
			    boolean removefromGroup = true; 
			    OracleInstanceInfo[] sel = (OracleInstanceInfo[])selectedObjects;
			    for (int i = 0; i < sel.length; i++) {
				OracleInstanceInfo inst = sel[i];
				if(removefromGroup &&
				   ((OracleInstanceInfo)inst).getInstanceGroup().length() == 0)
				    removefromGroup = false;
				// state 1: not active
				if(!s_activateInstance && 
				   (inst.getState() == 1))
				    s_activateInstance = true;
				// state 0: active
				if(!s_deactivateInstance && 
				   (inst.getState() == 0))
				    s_deactivateInstance = true;
				if (s_activateInstance && s_deactivateInstance && !removefromGroup) //no more to do, we have everything
				    break;
			    }
                            
                            s_removeAction = removefromGroup;
                            s_registerInstance = true;
                            s_addToGroupHandler = true;
                            
			    // Properties needs exactly one selected instance because the dialog edits a single
			    // object.
			    if(selectedObjects.length == 1)
				s_viewInstanceProperties   = true;
			    // While the tree still has a group node selected the table shows that group's
			    // members, and delete is withheld there.
			    if( !isInstanceGroupTreeNodeSelected() )
				s_deleteAction = true;
			}
		    } else if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
                        s_deleteAction = true;
                        if( selectedObjects.length == 1)
                            s_groupPropertiesAction = true;
                    } else {
                        s_deleteAction = true;
                        if( selectedObjects.length == 1)    
                            s_groupPropertiesAction = true;
                    }     
		}
	    }
	}

	// Each action is updated only when its computed flag differs from its current state.
	if(m_newInstanceAction.isEnabled()       != s_newInstanceAction)
	    m_newInstanceAction.setEnabled(s_newInstanceAction);
	if(m_newGroupAction.isEnabled()       != s_newGroupAction)
	    m_newGroupAction.setEnabled(s_newGroupAction);
	if(m_autoRegister.isEnabled()    != s_autoRegister)
	    m_autoRegister.setEnabled(s_autoRegister);
	if(m_autoCleanup.isEnabled()     != s_autoCleanup)
	    m_autoCleanup.setEnabled(s_autoCleanup);
	if(m_refreshAction.isEnabled()   != s_refreshAction)
	    m_refreshAction.setEnabled(s_refreshAction);
	if(m_deleteAction.isEnabled()    != s_deleteAction)
	    m_deleteAction.setEnabled(s_deleteAction);
	if(m_removeAction.isEnabled()    != s_removeAction)
	    m_removeAction.setEnabled(s_removeAction);
	if(m_discoverAction.isEnabled()  != s_discoverAction)
	    m_discoverAction.setEnabled(s_discoverAction);
	if(m_registerInstance.isEnabled()!= s_registerInstance)
	    m_registerInstance.setEnabled(s_registerInstance);
	if(m_viewInstanceProperties.isEnabled()!=s_viewInstanceProperties)
	    m_viewInstanceProperties.setEnabled(s_viewInstanceProperties);
	if(m_activateInstance.isEnabled()!=s_activateInstance)
	    m_activateInstance.setEnabled(s_activateInstance);
	if(m_deactivateInstance.isEnabled()!=s_deactivateInstance)
	    m_deactivateInstance.setEnabled(s_deactivateInstance);
	if(m_groupPropertiesAction.isEnabled()!=s_groupPropertiesAction)
	    m_groupPropertiesAction.setEnabled(s_groupPropertiesAction);
	if(m_addToGroupHandler.isEnabled()!=s_addToGroupHandler)
	    m_addToGroupHandler.setEnabled(s_addToGroupHandler);
    }
    
    /**
     * The first call runs init because serverPortal_ is still null; a known display name switches
     * the card, sets currentTableView_ and refreshes the title and actions, while an unknown name
     * changes nothing but still reaches the getting-started check.
     */
    public void setCurrentView(String displayName ) {
	if(serverPortal_ == null) {
	   init(argumentSupplier_);
	}

	if( displayName.equals(INSTANCES_DISPLAY ) ) {
            this.tableCardLayout_.show(tablePanel_, INSTANCES_DISPLAY);
	    currentTableView_ = TABLE_INSTANCES;
	    resetMenuAndToolbarWidgets(updateTableTitle());
	} else if( displayName.equals(INSTANCE_GROUPS_DISPLAY ) ) {
         this.tableCardLayout_.show(tablePanel_, INSTANCE_GROUPS_DISPLAY);
	    currentTableView_ = TABLE_INSTANCE_GROUPS;
	    resetMenuAndToolbarWidgets(updateTableTitle());
	}	else if( displayName.equals(RACS_DISPLAY ) ) {
            this.tableCardLayout_.show(tablePanel_, RACS_DISPLAY);
	    currentTableView_ = TABLE_RACS;
	    resetMenuAndToolbarWidgets(updateTableTitle());
	}	else if( displayName.equals(RAC_INSTANCES_DISPLAY ) ) {
            this.tableCardLayout_.show(tablePanel_, RAC_INSTANCES_DISPLAY);
	    currentTableView_ = TABLE_RAC_INSTANCES;
	    resetMenuAndToolbarWidgets(updateTableTitle());
	}

	invokeGettingStartedDialog();
    }
   
    
    /**
     * Formats the showing table's total row count and selected-row count into its pane title; 12
     * rows with 3 selected give the arguments {"12", "3"}. Returns true whenever the current view
     * is one of the four tables.
     */
    public boolean updateTableTitle()
    {
	boolean titleUpdate = false;

	if (currentTableView_ == TABLE_INSTANCES) {
	    int selectedRows[] = m_oracleInstancesJVTable.getSelectedDataModelRows();
	    int totalRows = m_oracleInstancesJVTable.getRowCount();
	    String[] select_Args={""+totalRows, ""+selectedRows.length};
	    m_oracleInstancesJVTablePane.setTableTitleText(SharedUtil.format(
		FMT_Selected_Oracle_Instances, select_Args));
	    titleUpdate = true;
	}
	else if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
	    int selectedRows[] = m_instanceGroupsJVTable.getSelectedDataModelRows();
	    int totalRows = m_instanceGroupsJVTable.getRowCount();
	    String[] select_Args={""+totalRows, ""+selectedRows.length};
	    m_instanceGroupsJVMultiPane.setTableTitleText(SharedUtil.format(
		FMT_Selected_Oracle_Instance_Groups, select_Args));
	    titleUpdate = true;
	} else if (currentTableView_ == TABLE_RACS) {
	    int selectedRows[] = m_oracleRacJVTable.getSelectedDataModelRows();
	    int totalRows = m_oracleRacJVTable.getRowCount();
	    String[] select_Args={""+totalRows, ""+selectedRows.length};
	    m_oracleRacJVTablePane.setTableTitleText(SharedUtil.format(
		FMT_Selected_Oracle_Racs, select_Args));
	    titleUpdate = true;
	} else if (currentTableView_ == TABLE_RAC_INSTANCES) {
	    int selectedRows[] = m_oracleRacInstancesJVTable.getSelectedDataModelRows();
	    int totalRows = m_oracleRacInstancesJVTable.getRowCount();
	    String[] select_Args={""+totalRows, ""+selectedRows.length};
	    m_oracleRacInstancesJVTablePane.setTableTitleText(SharedUtil.format(
		FMT_Selected_Oracle_Rac_Instances, select_Args));
	    titleUpdate = true;
	}
	
	if (titleUpdate)
	    return true;
	else
	    return false;
    }
    
    /**
     * Runs once from setCurrentView under a wait cursor; popups must be installed before data
     * loads, and the busy animation started here is hidden later by checkForDone, not when this
     * method restores the cursor.
     */
    private void init(UIArgumentSupplier argumentSupplier_ )
    {
	showBusyAnimation();
	Window parentWindow = Util.getWindow(getFrame());
	Cursor saveCursor = parentWindow.getCursor();
	parentWindow.setCursor(WAIT_CURSOR);
	// Pane popup numbers follow the TABLE_ numbering so each pane gets the entries built for its
	// own type.
	m_oracleInstancesJVTablePane.setCustomPopupMenuComponents( createJPopupMenu(1));
	m_instanceGroupsJVMultiPane.setCustomPopupMenuComponents( createJPopupMenu(2));      
        instancesTreePopupMenu = new CommonPopupMenu();
	instanceGroupsTreePopupMenu = new CommonPopupMenu();
	instancesTreePopupMenu.add(createBoundMenuItem(MNe_Popup_New_Instance,
							URL_GF_New_Instance, m_newInstanceAction));
	instanceGroupsTreePopupMenu.add(createBoundMenuItem(MNe_Popup_New_Instance_Group,
							URL_GF_New_Instance_Group, m_newGroupAction));
        if (NbjConfig.getInstance().enableORCLRAC()) {
            m_oracleRacJVTablePane.setCustomPopupMenuComponents( createJPopupMenu(3));      
            racTreePopupMenu = new CommonPopupMenu();
            m_oracleRacInstancesJVTablePane.setCustomPopupMenuComponents( createJPopupMenu(4));      
            racInstancesTreePopupMenu = new CommonPopupMenu();
        }
        initAndLoadData(argumentSupplier_);
	resetMenuAndToolbarWidgets(updateTableTitle());
	parentWindow.setCursor(saveCursor);
    }

    /**
     * Registers this panel as listener before issuing any fetch so the refresh callbacks reach it;
     * the RAC fetches are requested only with RAC support on, matching what checkForDone waits
     * for.
     */
    private void initAndLoadData(UIArgumentSupplier args) {
		serverPortal_ = PortalControl.getServerPortal(args);
                oracleAppAdapter = serverPortal_.getOracleAppAdapter();
                oracleAppAdapter.addOracleAppModelListener(this);
                showBusyAnimation();
                oracleAppAdapter.fetchAllOracleInstances(this, true);
                oracleAppAdapter.fetchAllInstanceGroups(this, true);
                if (NbjConfig.getInstance().enableORCLRAC()) {
                    oracleAppAdapter.fetchAllOracleRacs(this, true);
                    oracleAppAdapter.fetchAllOracleRacInstances(this, true);
                }
                
    }
            
    
    /**
     * Builds the entries for one table type; the first "new" entry uses createMenuItem rather than
     * the bound variant, so its enabled state is not copied at creation. Any other number yields
     * an empty array, never null.
     */
    private JComponent[] createJPopupMenu( int tableView ){
	JComponent []popupComponents = null;
	// create menu entries
	ArrayList< JComponent> popup = new ArrayList< JComponent>();
	
	if (tableView ==  1) {
	    popup.add(createMenuItem(MNe_Popup_New_Instance, URL_GF_New_Instance, m_newInstanceAction));
	    popup.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewInstanceProperties));
	    popup.add(createBoundMenuItem(MNe_Register, URL_Register_Instance, m_registerInstance));
	    popup.add(createBoundMenuItem(MNe_Activate, URL_GFs_ACTIVATE, m_activateInstance));
	    popup.add(createBoundMenuItem(MNe_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));
	    popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
	    popup.add(createBoundMenuItem(MNe_Ora_RemoveFromGroup, URL_Oracle_RemoveInstancesFromGroup, m_removeAction));
	    popup.add(createBoundMenuItem(MNe_Create_Group, URL_GF_New_Instance_Group, m_addToGroupHandler));
	} else if(tableView == 2) {
	    popup.add(createMenuItem(MNe_Popup_New_Instance_Group, URL_GF_New_Instance_Group, m_newGroupAction));
	    popup.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_groupPropertiesAction));
	    popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
	} else if (tableView ==  3) {
	    popup.add(createMenuItem(MNe_Popup_New_Instance_Group, URL_GF_New_Instance_Group, m_newGroupAction));
	    popup.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_groupPropertiesAction));
	    popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
	} else if (tableView ==  4) {
	    popup.add(createMenuItem(MNe_Popup_New_Instance_Group, URL_GF_New_Instance_Group, m_newGroupAction));
	    popup.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_groupPropertiesAction));
	    popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
	}

	popupComponents = new JComponent[popup.size()];
	popup.toArray(popupComponents);
	return popupComponents;
    }
    
    
    /**
     * Confirms with the user, then starts the busy animation and sends a delete request; the
     * result callbacks hide the animation and reload the affected list.
     */
    class DeleteAction extends CommonAbstractAction {
	public void actionPerformed(ActionEvent e)    {
	    debugPrint("DeleteAction:actionPerformed called");
	    // A tree selection is treated as a single instance group and deleted through the group
	    // delete request.
	    if ( isTree_ ) {
                OracleInstanceGroupsInfo  selInstances = (OracleInstanceGroupsInfo)getSelectedTreeObject();
		if (showDeleteDialog(new String[]{ selInstances.toString() })) {
		    showBusyAnimation();
		    oracleAppAdapter.deleteInstanceGroups(new OracleInstanceGroupsInfo[] { selInstances }, OracleApplicationMgmt.this);
		}
	    } else
	    if (currentTableView_ == TABLE_INSTANCES) {
		// The cast relies on getObjectsFromTable having built an OracleInstanceInfo array for this
		// view.
		OracleInstanceInfo[] selInstances = ( OracleInstanceInfo[])getSelectedObjects();
		String[] instances = new String[selInstances.length];
		for (int i = 0; i< selInstances.length; i++) {
		    instances[i] = selInstances[i].getInstanceName();
		}
		if (showDeleteDialog(instances)) {
		    showBusyAnimation();
		    // The fromNBU mode distinguishes this delete from RemoveAction, which sends the same
		    // request with fromGroup.
		    oracleAppAdapter.deleteInstances(IOracleAppAgent.OracleInstanceDeleteMode.fromNBU, selInstances,
						     OracleApplicationMgmt.this);
		}
	    } else
	    if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
		OracleInstanceGroupsInfo[]  selInstances = ( OracleInstanceGroupsInfo[])getSelectedObjects();
		String[] instances = new String[selInstances.length];
		for (int i = 0; i< selInstances.length; i++) {
		    instances[i] = selInstances[i].getGroupName();
		}
		if (showDeleteDialog(instances)) {
		    showBusyAnimation();
		    oracleAppAdapter.deleteInstanceGroups(selInstances, OracleApplicationMgmt.this);
		}
	    } else
	    if (NbjConfig.getInstance().enableORCLRAC() &&
		currentTableView_ == TABLE_RACS) {
		OracleRacInfo[] selInstances = ( OracleRacInfo[])getSelectedObjects();
		String[] instances = new String[selInstances.length];
		for (int i = 0; i< selInstances.length; i++) {
		    instances[i] = selInstances[i].getRacName();
		}
		if (showDeleteDialog(instances)) {
		    showBusyAnimation();
		}
	    } else if (NbjConfig.getInstance().enableORCLRAC() &&
		currentTableView_ == TABLE_RAC_INSTANCES) {
		OracleRacInstanceInfo[] selInstances = ( OracleRacInstanceInfo[])getSelectedObjects();
		String[] instances = new String[selInstances.length];
		for (int i = 0; i< selInstances.length; i++) {
		    instances[i] = selInstances[i].getInstanceName();
		}
		if (showDeleteDialog(instances)) {
		    showBusyAnimation();
		}
	    }
	}

	/**
	 * Returns the user's choice read from the dialog after setVisible returns.
	 */
	public boolean showDeleteDialog(String[] toDeleteObjects) {
	    JVDeleteDialog dialog = new JVDeleteDialog(new Frame(), toDeleteObjects );
	    dialog.setLocationRelativeTo( dialog.getParent() );
	    dialog.setVisible( true );

	    return(dialog.getDeleteChoice());
	}
    }
    
    /**
     * Sends the same instance delete request as DeleteAction but with the fromGroup mode, and only
     * from the instances view.
     */
    class RemoveAction extends CommonAbstractAction {
	public void actionPerformed(ActionEvent e)    {
	    debugPrint("RemoveAction:actionPerformed called");
	    if (currentTableView_ == TABLE_INSTANCES) {
		OracleInstanceInfo[] selInstances = ( OracleInstanceInfo[])getSelectedObjects();
		String[] instances = new String[selInstances.length];
		for (int i = 0; i< selInstances.length; i++) {
		    instances[i] = selInstances[i].getInstanceName();
		}
		if (showRemoveDialog(instances)) {
		    showBusyAnimation();
		    oracleAppAdapter.deleteInstances(IOracleAppAgent.OracleInstanceDeleteMode.fromGroup,
						     selInstances, OracleApplicationMgmt.this);
		}
	    }
	}

	/**
	 * Supplies the remove confirmation title and warning text to the generic operation dialog.
	 */
	private class removeDialog extends JVOperationDialog    {

	    removeDialog(Frame owner, Object[] names)	    {
		super(DLG_Remove_Confirmation,
		      owner, names);
	    }

	    public String getWarningMsg()	    {
		return(LB_Remove_Message);
	    }
	}
	/**
	 * Returns the user's choice read from the dialog after setVisible returns.
	 */
	public boolean showRemoveDialog(String[] toRemoveObjects)   {
	    JVOperationDialog dialog;
	    dialog = new removeDialog( new Frame(), toRemoveObjects );
	    dialog.setLocationRelativeTo( dialog.getParent() );
	    dialog.setVisible( true );
	    return(dialog.getOperationChoice());
	}
    }
    
    
    /**
     * One OK button with the info icon; the dialog is sized, shown and disposed here.
     */
    private void showAttentionDialogOK(String message, String title, int maxchars) {
        String[] validStrings = { BT_OK };
        int messageType = 0;
        Image icon = SharedUtil.getImage(vrts.nbu.LocalizedConstants.URL_GF_infobubble);

        AttentionDialog dlg =
            new AttentionDialog(
            getFrame(), message, icon, validStrings, maxchars, messageType);

        dlg.setTitle(title);
        AttentionDialog.resizeDialog(dlg);
        dlg.setVisible(true);
        dlg.dispose();
    }
    
    
    /**
     * Returns true only when the first button, Yes, was chosen; Cancel or any other index gives
     * false.
     */
    private boolean showAttentionDialogYES(String message, String title, int maxchars) {
        String[] validStrings = { BT_Yes, BT_Cancel };
        int messageType = 0;
        Image icon = SharedUtil.getImage(vrts.nbu.LocalizedConstants.URL_GF_warning);

        AttentionDialog dlg =
            new AttentionDialog(
            getFrame(), message, icon, validStrings, maxchars, messageType);

        dlg.setTitle(title);
        AttentionDialog.resizeDialog(dlg);
        dlg.setVisible(true);
        dlg.dispose();
        
        return dlg.getSelectedButtonIndex() == 0 ? true : false;
    }
    
    /**
     * Joins the strings with the separator between them, none at either end; ("\n\n", "a", "b",
     * "c") gives "a\n\nb\n\nc", and no strings give an empty string.
     */
    public static String buildMessage(String sep, String... strs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strs.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(strs[i]);
        }
        return sb.toString();
    }
    
    
    /**
     * Asks for confirmation first; a declined dialog returns before the busy animation starts.
     */
    class DiscoverAction extends CommonAbstractAction {
	public void actionPerformed(ActionEvent e)    {
	    debugPrint("DiscoverAction:actionPerformed called");
	    String msg = buildMessage("\n\n", LB_Ora_DiscoverInstances1, LB_Ora_DiscoverInstances2, 
                    LB_Ora_DiscoverInstances3, LB_Ora_DiscoverInstances4, LB_Ora_DiscoverInstances5);
            if(!showAttentionDialogYES(msg, DLG_Ora_DiscoverInstances, 500))
                return;
            
            showBusyAnimation();
            // The callback ends the busy animation itself, and reports an error only for a single
            // result whose code is neither 0 nor 1935, formatting that code and the localized
            // message into the dialog text.
            oracleAppAdapter.discoverInstances(OracleApplicationMgmt.this, new IOracleAppCB(){
                public void operationComplete(OracleAppEvent event) {
                    hideBusyAnimation();
                    OracleResultRecord rr = event.getOracleResultRecord();
                    if (rr == null) {
                        return;
                    } else {
                        OracleResultRecord.OracleResultSequence[] results = rr.getOracleResult();
                        if (results != null && results.length == 1) {
                             if (results[0].getErrorCode() != 0 && results[0].getErrorCode() != 1935) {
                                 String[] args = {new Long(results[0].getErrorCode()).toString(), results[0].getLocalizedErrMsg()};
                                 String msg = ERR_Ora_DiscoverInstances + SharedUtil.format(ERR_PortalException_Msg, args);
                                 AttentionDialog.showMessageDialog( getPanel(), msg, DLG_Ora_DiscoverInstances, 0 );
                             }
                        } 
                    }
                }
            });
            
        }
    }
    
    /**
     * Clears all four completion flags before requesting, so checkForDone waits for fresh answers
     * instead of ending on flags left over from an earlier load.
     */
    class RefreshAction extends CommonAbstractAction {
	public void actionPerformed(ActionEvent e)    {
	    showBusyAnimation();
	    gotInstancesInfo	= false;
	    gotInstanceGroupsInfo = false;
            gotRacsInfo = false;
            gotRacInstancesInfo = false;
	    oracleAppAdapter.fetchAllOracleInstances(OracleApplicationMgmt.this, true);
	    oracleAppAdapter.fetchAllInstanceGroups(OracleApplicationMgmt.this, true);
            if (NbjConfig.getInstance().enableORCLRAC()) {
                oracleAppAdapter.fetchAllOracleRacs(OracleApplicationMgmt.this, true);
                oracleAppAdapter.fetchAllOracleRacInstances(OracleApplicationMgmt.this, true);
            }
	}
    }
    
    /**
     * Any table selection change makes the table the selection source and refreshes the title
     * counts and action states.
     */
    public void valueChanged(ListSelectionEvent e)    {
	isTree_ = false;
	resetMenuAndToolbarWidgets(updateTableTitle());
    }
  
    
    //RegisterInstanceHandler
    public class RegisterInstanceHandler extends CommonAbstractAction {
	/**
	 * Requires at least one selected instance, since the first one's OS type is the reference; all
	 * others must match it, so OS types {A, A, B} stop at the third and show the message instead
	 * of the dialog.
	 */
	public void actionPerformed(ActionEvent e)  {
	    debugPrint("OracleInstancesMgmt::RegisterInstanceHandler.actionPerformed");
            
            // check for the OS type of selected instances
            boolean shouldRegisterBeAllowed = true;
            OracleInstanceInfo[] instances = ( OracleInstanceInfo[])getSelectedObjects();
            int len = instances.length;
            int osType = instances[0].getOSType();
            for (int cnt = 1; cnt < len; cnt++) {
                if (osType != instances[cnt].getOSType()) {
                    shouldRegisterBeAllowed = false;
                    break;
                }
            }
            if (!shouldRegisterBeAllowed) {
                showAttentionDialog("Please select instances with the same OS to register successfully.", DLG_Register_Instance);
            } else if (FeatureToggle.isFeatureEnabled( 0, argumentSupplier_.getServerName() ) ) {
                if(m_registerInstanceDlg2 == null)
                    m_registerInstanceDlg2 = new OracleRegisterInstanceDlg2(argumentSupplier_);
             
                m_registerInstanceDlg2.refreshInstanceGroups();
                m_registerInstanceDlg2.fetchInstanceCredentials(( OracleInstanceInfo[])getSelectedObjects());
                m_registerInstanceDlg2.setMode(0);
                m_registerInstanceDlg2.setSubMode(1);
                m_registerInstanceDlg2.setVisible(true);
                m_registerInstanceDlg2 = null;
	    } else {
                if(m_registerInstanceDlg == null)
                    m_registerInstanceDlg = new OracleRegisterInstanceDlg(argumentSupplier_);

                m_registerInstanceDlg.refreshInstanceGroups();
                m_registerInstanceDlg.fetchInstanceCredentials(( OracleInstanceInfo[])getSelectedObjects());
                m_registerInstanceDlg.setMode(0);
                m_registerInstanceDlg.setSubMode(1);
                m_registerInstanceDlg.setVisible(true);
                m_registerInstanceDlg = null;
            }
	}
    }
    
    
    public class AddToGroupHandler  extends CommonAbstractAction {
	/**
	 * With instances selected the group dialog is preloaded with them; with none it starts a blank
	 * group. The dialog is reused between calls rather than reset.
	 */
	public void actionPerformed(ActionEvent e)  {
	    if (FeatureToggle.isFeatureEnabled( 0, argumentSupplier_.getServerName() ) ) {
	        if (m_newInstanceGroupDlg2 == null)
		m_newInstanceGroupDlg2 = new OracleNewGroupDlg2(argumentSupplier_);
                if (getSelectedObjects().length > 0) {
                    m_newInstanceGroupDlg2.setMode(0);
                    m_newInstanceGroupDlg2.setSelectedInstances(( OracleInstanceInfo[])getSelectedObjects());
                }
                else {
                    m_newInstanceGroupDlg2.setInstanceGroupInfo( new OracleInstanceGroupsInfo());
                    m_newInstanceGroupDlg2.setMode(2);
                }
                m_newInstanceGroupDlg2.setVisible(true);
                    
	    } else {
                if (m_newInstanceGroupDlg == null)
                    m_newInstanceGroupDlg = new OracleNewGroupDlg(argumentSupplier_);
                if (getSelectedObjects().length > 0) {
                    m_newInstanceGroupDlg.setMode(0);
                    m_newInstanceGroupDlg.setSelectedInstances(( OracleInstanceInfo[])getSelectedObjects());
                }
                else {
                    m_newInstanceGroupDlg.setInstanceGroupInfo( new OracleInstanceGroupsInfo());
                    m_newInstanceGroupDlg.setMode(2);
                }
                m_newInstanceGroupDlg.setVisible( true );
            }
	}
    }
    
    
    //AutoRegisterInstanceHandler
    public class AutoRegisterInstanceHandler extends CommonAbstractAction {
	/**
	 * Built on first use and reused; the groups are reloaded into it before each showing.
	 */
	public void actionPerformed(ActionEvent e)  {
	    if(m_oracleAutoRegisterDlg == null)
		m_oracleAutoRegisterDlg = 
		    new OracleAutoRegisterDlg(argumentSupplier_);
	    m_oracleAutoRegisterDlg.initAutoRegisterGroups();
	    m_oracleAutoRegisterDlg.setVisible( true );
	}
    }

    public class AutoInstanceCleanupHandler extends CommonAbstractAction {
	/**
	 * Built on first use and reused; the cleanup days are reloaded before each showing.
	 */
	public void actionPerformed(ActionEvent e)  {
	    if(m_oracleAutoCleanupDlg == null)
		m_oracleAutoCleanupDlg = 
		    new OracleInstanceCleanupDlg(argumentSupplier_);
	    m_oracleAutoCleanupDlg.initAutoCleanupDays();
	    m_oracleAutoCleanupDlg.setVisible( true );
	}
    }
    
    
    //ActivateInstanceHandler-activate or deactivate selected instances...
    public class ActivateInstanceHandler extends CommonAbstractAction {
        /**
         * Holds OP_ACTIVATE or OP_DEACTIVATE from the constructor.
         */
        private int operation = 0;
        
        public ActivateInstanceHandler(int operation) {
            this.operation = operation;
        }
	public void actionPerformed(ActionEvent e)  {
	    debugPrint("OracleInstancesMgmt::ActivateInstanceHandler.actionPerformed");
            
            // Only works on the instances table; the state change is written onto the selected
            // objects and the whole array is then sent as one modify request.
            if (currentTableView_ == TABLE_INSTANCES) {
                OracleInstanceInfo[] instances = ( OracleInstanceInfo[])getSelectedObjects();
                int cnt = instances.length;
                for (int i = 0; i < cnt; i++) {
                    // state 2: not registered
                    if (instances[i].getState() == 2) {
                        showAttentionDialog(ERR_Activation_Validation, "");
                        return;
                    }
                    // set the state of each selected instance according to the operation (0: active, 1: not active)
                    if (operation == OP_ACTIVATE) {
                        if (instances[i].getState() != 0)
                            instances[i].setState(0);
                    }
                    else if (operation == OP_DEACTIVATE) {
                        if (instances[i].getState() != 1)
                            instances[i].setState(1);
                    }
                }
                showBusyAnimation();
                oracleAppAdapter.modifyInstanceProperties(instances, OracleApplicationMgmt.this);
            }
	}
    }
    
    // create instance group
    public class CreateGroupHandler extends CommonAbstractAction {
	/**
	 * Opens the group dialog of the toggled class without presetting a group or a mode.
	 */
	public void actionPerformed(ActionEvent e)  {
	    debugPrint("OracleInstancesMgmt::CreateGroupHandler.actionPerformed");
	    if (FeatureToggle.isFeatureEnabled( 0, argumentSupplier_.getServerName() ) ) {
                if(m_newInstanceGroupDlg2 == null)
		m_newInstanceGroupDlg2 = new OracleNewGroupDlg2(argumentSupplier_);
                m_newInstanceGroupDlg2.setVisible( true );
            } else {
	        if(m_newInstanceGroupDlg == null)
		m_newInstanceGroupDlg = new OracleNewGroupDlg(argumentSupplier_);
                m_newInstanceGroupDlg.setVisible( true );
            }
	}
    }
    
    //ViewPropertiesHandler
    public class ViewPropertiesHandler extends CommonAbstractAction {
	/**
	 * The TABLE_ constant this handler was built for; it alone picks the dialog, since the event
	 * is not read.
	 */
	private int type;
	
	public ViewPropertiesHandler(int type) {
	    this.type = type;
	}
	public void actionPerformed(ActionEvent e)  {
	debugPrint("OracleInstancesMgmt::ViewPropertiesHandler.actionPerformed");
	    if (FeatureToggle.isFeatureEnabled( 0, argumentSupplier_.getServerName() ) ) {
		if(type == TABLE_INSTANCES) {
		    if(m_instancePropsDlg2 == null)
			m_instancePropsDlg2 = new OracleInstancePropertiesDlg2(argumentSupplier_);
                    // The selected instance goes straight to the dialog, so at least one must be
                    // selected, which resetMenuAndToolbarWidgets enforces by enabling properties
                    // only for exactly one row.
                    m_instancePropsDlg2.setMode(1);
		    m_instancePropsDlg2.setInstanceInfo(( OracleInstanceInfo)getSelectedObjects()[0]);
		    m_instancePropsDlg2.setVisible( true );
                    
                    // set to null the objects used in this DLG. This way new instances of the 
                    // property dlg are created
                    m_instancePropsDlg2 = null;
		}
		else {
		    if(m_newInstanceGroupDlg2 == null)
			m_newInstanceGroupDlg2 = new OracleNewGroupDlg2(argumentSupplier_);
		    // Edits a copy of the group so the table's object stays unchanged until a refresh;
		    // when no table row is selected it copies the tree's group node instead.
		    OracleInstanceGroupsInfo instanceGroup =
			getSelectedObjects().length <= 0 ?
			new OracleInstanceGroupsInfo((OracleInstanceGroupsInfo)getSelectedTreeObject()) :
			new OracleInstanceGroupsInfo((OracleInstanceGroupsInfo)getSelectedObjects()[0]);
		    m_newInstanceGroupDlg2.setInstanceGroupInfo(instanceGroup);
                    m_newInstanceGroupDlg2.setMode(1);
                    // Current members are found by group name through filterInstancesOnGroup and
                    // preset in the dialog.
                    m_newInstanceGroupDlg2.setSelectedInstances(filterInstancesOnGroup(instanceGroup));
		    m_newInstanceGroupDlg2.setVisible( true );
                    
                    // set to null the objects used in this DLG. This way new instances of the 
                    // property dlg are created
                    m_newInstanceGroupDlg2 = null;
		}
            } else {
                if(type == TABLE_INSTANCES) {
                    if(m_instancePropsDlg == null)
                        m_instancePropsDlg = new OracleInstancePropertiesDlg(argumentSupplier_);
                    m_instancePropsDlg.setMode(1);
                    m_instancePropsDlg.setInstanceInfo(( OracleInstanceInfo)getSelectedObjects()[0]);
                    m_instancePropsDlg.setVisible( true );

                    // set to null the objects used in this DLG. This way new instances of the 
                    // property dlg are created
                    m_instancePropsDlg = null;
                }
                else {
                    // Same copy-and-preload steps as the toggled branch, using the older group
                    // dialog class.
                    if(m_newInstanceGroupDlg == null)
                        m_newInstanceGroupDlg = new OracleNewGroupDlg(argumentSupplier_);
                    OracleInstanceGroupsInfo instanceGroup =
                        getSelectedObjects().length <= 0 ?
                        new OracleInstanceGroupsInfo((OracleInstanceGroupsInfo)getSelectedTreeObject()) :
                        new OracleInstanceGroupsInfo((OracleInstanceGroupsInfo)getSelectedObjects()[0]);
                    m_newInstanceGroupDlg.setInstanceGroupInfo(instanceGroup);
                    m_newInstanceGroupDlg.setMode(1);
                    m_newInstanceGroupDlg.setSelectedInstances(filterInstancesOnGroup(instanceGroup));
                    m_newInstanceGroupDlg.setVisible( true );

                    // set to null the objects used in this DLG. This way new instances of the 
                    // property dlg are created
                    m_newInstanceGroupDlg = null;
                }
            }
	}
    }
    
    //NewInstanceAction
    public class NewInstanceAction extends CommonAbstractAction {
	public void actionPerformed(ActionEvent e)	{
	    debugPrint("OracleInstancesMgmt::NewInstanceAction.actionPerformed");
    	    // The wait cursor covers dialog creation and is cleared once setVisible returns.
    	    setWaitCursor(true);
	    
	    if (FeatureToggle.isFeatureEnabled( 0, argumentSupplier_.getServerName() ) ) {
                // An already open dialog is brought to front and reused, but its contents are
                // still reset to a blank instance below.
                if (m_instancePropsDlg2 != null && m_instancePropsDlg2.isVisible()) {
                    m_instancePropsDlg2.requestFocus();
                    m_instancePropsDlg2.toFront();
                } else
                    m_instancePropsDlg2 = new OracleInstancePropertiesDlg2(argumentSupplier_);
                m_instancePropsDlg2.setInstanceInfo( new OracleInstanceInfo());
                m_instancePropsDlg2.setMode(0);
                m_instancePropsDlg2.setVisible( true );
                setWaitCursor(false);
	    } else {
                if (m_instancePropsDlg != null && m_instancePropsDlg.isVisible()) {
                    m_instancePropsDlg.requestFocus();
                    m_instancePropsDlg.toFront();
                } else
                    m_instancePropsDlg = new OracleInstancePropertiesDlg(argumentSupplier_);
                m_instancePropsDlg.setInstanceInfo( new OracleInstanceInfo());
                m_instancePropsDlg.setMode(0);
                m_instancePropsDlg.setVisible( true );
                setWaitCursor(false);
	    }
	}	    
    }
    
    //NewGroupAction
    public class NewGroupAction extends CommonAbstractAction
    {
	public void actionPerformed(ActionEvent e)	{
	    debugPrint("OracleInstancesMgmt::NewGroupAction.actionPerformed");
    	    setWaitCursor(true);
	    // Mirrors NewInstanceAction: an open group dialog is reused and brought forward, otherwise
	    // a new one is built, and either way it is reset to a blank group.
	    if (FeatureToggle.isFeatureEnabled( 0, argumentSupplier_.getServerName() ) ) {
                if (m_newInstanceGroupDlg2 != null && m_newInstanceGroupDlg2.isVisible()) {
                    m_newInstanceGroupDlg2.requestFocus();
                    m_newInstanceGroupDlg2.toFront();
                } else {
                    m_newInstanceGroupDlg2 = 
                        new OracleNewGroupDlg2(argumentSupplier_);
                }
                m_newInstanceGroupDlg2.setInstanceGroupInfo( new OracleInstanceGroupsInfo());
                m_newInstanceGroupDlg2.setMode(2);
                m_newInstanceGroupDlg2.setVisible( true );
            } else {
                if (m_newInstanceGroupDlg != null && m_newInstanceGroupDlg.isVisible()) {
                    m_newInstanceGroupDlg.requestFocus();
                    m_newInstanceGroupDlg.toFront();
                } else {
                    m_newInstanceGroupDlg = 
                        new OracleNewGroupDlg(argumentSupplier_);
                }
                m_newInstanceGroupDlg.setInstanceGroupInfo( new OracleInstanceGroupsInfo());
                m_newInstanceGroupDlg.setMode(2);
                m_newInstanceGroupDlg.setVisible( true );
            }
    	    setWaitCursor(false);
	}
    }
    
    /**
     * Shows the main help topic from the main help set.
     */
    public void showHelp() {
	String helpSet = "Main";
	Util.showHelpTopic(helpSet, "MMMainHelp", getFrame());
    }
    
    /**
     * Matches by exact group name; for group "g1", instances whose group is "g1" are kept and
     * those with "" or "g2" are dropped. An instance with a null group name would fail the equals
     * call.
     */
    public OracleInstanceInfo[] filterInstancesOnGroup(OracleInstanceGroupsInfo instanceGroup) {
	ArrayList<OracleInstanceInfo> arrMatchedInstances = new ArrayList<OracleInstanceInfo>();
        ArrayList<OracleInstanceInfo> arrInstances = oracleAppAdapter.fetchAllOracleInstances( false );
        for (OracleInstanceInfo instance : arrInstances) {
            if (instance.getInstanceGroup().equals(instanceGroup.getGroupName())) 
                arrMatchedInstances.add(instance);
        }
	return (arrMatchedInstances.toArray(new OracleInstanceInfo[]{}));
    }

    /**
     * Creation events are ignored here.
     */
    public void oracleInstanceCreated(OracleAppEvent event)     {}
    public void oracleRacCreated(OracleAppEvent event)     {}
    public void oracleRacInstanceCreated(OracleAppEvent event)     {}

    /**
     * Plain message dialog over the panel's frame.
     */
    private void showAttentionDialog(String message, String title) {
        AttentionDialog.showMessageDialog( getFrame(), message, title, 0 );
    }

    /**
     * Ends the busy animation, reports failed entities if any, then restarts it and refetches
     * instances; the completion flags are still true from the earlier load, so the refresh
     * callback's checkForDone hides the animation again.
     */
    public void oracleInstanceDeleted(OracleAppEvent event) {
        hideBusyAnimation();
        long failed = event.getOracleResultRecord().getNoFailedEntities();
        if (failed > 0) {
            OracleAppErrDialog errDialog = new OracleAppErrDialog(
                2, getFrame(), event.getOracleResultRecord());
            errDialog.show();
        }
        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleInstances(OracleApplicationMgmt.this, false);
    }
    
    /**
     * Same pattern as instance deletion: report failures, then reload the instance list.
     */
    public void oracleInstanceModified(OracleAppEvent event) {
        hideBusyAnimation();
        long noFailedEntities = event.getOracleResultRecord().getNoFailedEntities();
        if (noFailedEntities > 0) {
            OracleAppErrDialog errDialog = new OracleAppErrDialog(
                2, getFrame(), event.getOracleResultRecord());
            errDialog.show();
        }
        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleInstances(OracleApplicationMgmt.this, false);
    }
    
    /**
     * Stores the new list and marks instances done; when a group node is selected the table is
     * refiltered to that group, otherwise it gets the full list. The second reset and checkForDone
     * reflect the new model contents.
     */
    public void oracleInstancesRefreshed(OracleAppEvent event) {
	oracleInstanceInfo = event.getInstancesInfo();
	gotInstancesInfo = true;
	resetMenuAndToolbarWidgets( updateTableTitle());
	checkForDone();
	
	if (isInstanceGroupTreeNodeSelected())
	    filterInstances( (OracleInstanceGroupsInfo) getSelectedTreeObject());
	else
	    m_instancesTableModel.setData(oracleInstanceInfo);
		
	resetMenuAndToolbarWidgets( updateTableTitle());
	checkForDone();
    }
    
    /**
     * The groups table is always unfiltered, and the reset here matters because auto-registration
     * depends on the group count.
     */
    public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
	oracleInstanceGroupsInfo = event.getInstanceGroupsInfo();
	m_instanceGroupsTableModel.setData(oracleInstanceGroupsInfo);
	gotInstanceGroupsInfo = true;
	resetMenuAndToolbarWidgets( updateTableTitle());
	checkForDone();
	m_uiObject.getParent();
    }

    /**
     * Mirrors oracleInstancesRefreshed for RAC instances, refiltering to the selected RAC node
     * when there is one.
     */
    public void oracleRacInstancesRefreshed(OracleAppEvent event) {
	oracleRacInstanceInfo = event.getRacInstanceInfo();
	gotRacInstancesInfo = true;
	resetMenuAndToolbarWidgets( updateTableTitle());
	checkForDone();
	
	if (isRacTreeNodeSelected())
	    filterRacInstances( (OracleRacInfo) getSelectedTreeObject());
	else
	    m_racInstancesTableModel.setData(oracleRacInstanceInfo);
		
	resetMenuAndToolbarWidgets( updateTableTitle());
	checkForDone();
    }
    
    /**
     * RAC list goes straight into its model; the RAC table is never filtered.
     */
    public void oracleRacsRefreshed(OracleAppEvent event) {
	oracleRacInfo = event.getRacInfo();
	m_racTableModel.setData(oracleRacInfo);
	gotRacsInfo = true;
	resetMenuAndToolbarWidgets( updateTableTitle());
	checkForDone();
	m_uiObject.getParent();
     }

    /**
     * Needs the busy animation running and every required flag set; without RAC, instances
     * arriving first does nothing and the later groups callback ends it, while with RAC all four
     * must have reported.
     */
    private void checkForDone() {
        if (NbjConfig.getInstance().enableORCLRAC()) {
            if (busyShowing_ && gotInstancesInfo && gotInstanceGroupsInfo && gotRacsInfo && gotRacInstancesInfo) {
                hideBusyAnimation();
                resetMenuAndToolbarWidgets(false);
            }
        } else {
            if (busyShowing_ && gotInstancesInfo && gotInstanceGroupsInfo) {
                hideBusyAnimation();
                resetMenuAndToolbarWidgets(false);
            }
        }
    }

    public void oracleCredentialsValidated(OracleAppEvent event) {}
    /**
     * Produce window for portal exception events.
     *
     * This displays the window for portal exception events.
     * @param event => portal exception event
     */
    public void portalException(PortalExceptionEvent event)
        {
            // Adds a final line with LB_Lookup and the status code to the exception's messages;
            // status 42 adds "<LB_Lookup text> 42". Without messages only a console line is
            // written.
            String title = getMessageFrameTitle(event.getOperation());
            String[] msgs = event.getPortalException().getMessages();

            if (msgs == null)  {
                System.out.println("OracleApplicationMgmt message array for " +
                    "event: " + event.toString());
            }
            else  {
                String[] newMsgs = new String[msgs.length + 1];
                for (int ii = 0; ii < msgs.length; ii++)  {
                    newMsgs[ii] = msgs[ii];
                }
                Integer nothing = new Integer(event.getPortalException().getStatusCode());
                StringBuffer statusCode = new StringBuffer(LB_Lookup);
                statusCode = statusCode.append(" ");
                statusCode = statusCode.append(nothing.toString());
                newMsgs[msgs.length] = statusCode.toString();
                displayMessageToUser(title, newMsgs);
            }
	    // Marks every fetch as done so checkForDone can still hide the busy animation after a
	    // failure.
	    gotInstancesInfo = true;
	    gotInstanceGroupsInfo = true;
            gotRacsInfo = true;
            gotRacInstancesInfo = true;
	    checkForDone();
        }
    
    /**
     * Reports failures through the error dialog, then reloads only the group list.
     */
    public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
        hideBusyAnimation();
        long failed = event.getOracleResultRecord().getNoFailedEntities();
        if (failed > 0) {
            OracleAppErrDialog errDialog = new OracleAppErrDialog(
                3, getFrame(), event.getOracleResultRecord());
            errDialog.show();
        }
        showBusyAnimation();
        oracleAppAdapter.fetchAllInstanceGroups(OracleApplicationMgmt.this, false);
    }
    
    /**
     * RAC changes reload both the RAC list and the RAC-instance list, since they are shown in
     * separate tables.
     */
    public void oracleRacDeleted(OracleAppEvent event) {
        hideBusyAnimation();
        long failed = event.getOracleResultRecord().getNoFailedEntities();
        if (failed > 0) {
            OracleAppErrDialog errDialog = new OracleAppErrDialog(
                2, getFrame(), event.getOracleResultRecord());
            errDialog.show();
        }
        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleRacs(OracleApplicationMgmt.this, false);
        oracleAppAdapter.fetchAllOracleRacInstances(OracleApplicationMgmt.this, false);
    }
    
    /**
     * Same double reload as RAC deletion after reporting failures.
     */
    public void oracleRacModified(OracleAppEvent event) {
        hideBusyAnimation();
        long noFailedEntities = event.getOracleResultRecord().getNoFailedEntities();
        if (noFailedEntities > 0) {
            OracleAppErrDialog errDialog = new OracleAppErrDialog(
                2, getFrame(), event.getOracleResultRecord());
            errDialog.show();
        }
        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleRacs(OracleApplicationMgmt.this, false);
        oracleAppAdapter.fetchAllOracleRacInstances(OracleApplicationMgmt.this, false);
    }
    
    /**
     * Same double reload after reporting failures.
     */
    public void oracleRacInstanceDeleted(OracleAppEvent event) {
        hideBusyAnimation();
        long failed = event.getOracleResultRecord().getNoFailedEntities();
        if (failed > 0) {
            OracleAppErrDialog errDialog = new OracleAppErrDialog(
                2, getFrame(), event.getOracleResultRecord());
            errDialog.show();
        }
        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleRacs(OracleApplicationMgmt.this, false);
        oracleAppAdapter.fetchAllOracleRacInstances(OracleApplicationMgmt.this, false);
    }
    
    /**
     * Same double reload after reporting failures.
     */
    public void oracleRacInstanceModified(OracleAppEvent event) {
        hideBusyAnimation();
        long noFailedEntities = event.getOracleResultRecord().getNoFailedEntities();
        if (noFailedEntities > 0) {
            OracleAppErrDialog errDialog = new OracleAppErrDialog(
                2, getFrame(), event.getOracleResultRecord());
            errDialog.show();
        }
        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleRacs(OracleApplicationMgmt.this, false);
        oracleAppAdapter.fetchAllOracleRacInstances(OracleApplicationMgmt.this, false);
    }

    /**
     * Credential, group-creation and instance detail events are ignored here.
     */
    public void oracleCredentialsFetched(OracleAppEvent event) {}
    public void oracleInstanceGroupCreated(OracleAppEvent event) {}
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {}
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {}
    public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {}
    public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {}
    public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {}
}
