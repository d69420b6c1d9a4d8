/*
 * Runs the media management panel. Four tables (volumes, volume groups, volume pools and robots)
 * sit in a card layout, and a menu bar, a tool bar and popup menus hold actions that work on the
 * current selection. Data arrives from the volume portal through the VolumeModelListener
 * callbacks, which rebuild the tables through refreshDataModel and updateTableInfo; after a tree
 * node is selected, filterView narrows the volume table to that group, pool, robot or to
 * standalone media. The shared fields currentTableView_, isTree_ and infoType_ decide which table
 * the selection methods read and which branch resetMenuAndToolbarWidgets takes. The constructor
 * calls initializeActions, which must run before the popups, menus and tool bar are used; close
 * removes the portal listeners.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbe.NBEMediaStandaloneObject;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.DaemonAction;
import vrts.nbu.admin.common.RobotInventoryAction;
import vrts.nbu.admin.devicemgmt.RobotInfoTableModel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Listens to its own tables (selection and action events), to tree selection through
 * baseInfoSelected, and to the volume portal's model and exception events. Every one of these
 * paths ends in resetMenuAndToolbarWidgets or in a table update, so the enabled state of the
 * actions follows whatever was last selected or fetched.
 */
public class MediaManagerMgmt extends CommonDeviceMgmt
                     implements MediaManagerConstants,
                                BaseInfoSelectionListener,
                                VolumeModelListener,
                                PortalConstants,
                                PortalExceptionListener,
                                ListSelectionListener,
                                LocalizedConstants,
                                ActionListener {



    /*
     ******************************************************************
     * PROPERTIES
     ******************************************************************
     */
    private ServerPortal              serverPortal_           = null;
    /**
     * Volume data source taken from serverPortal_. This object registers with it for volume, pool
     * and group updates in the constructor and unregisters in close. The portal also reports
     * whether each fetch thread is still live, which decides whether the busy animation shows.
     */
    private IVolumeDelegate           volumePortal_           = null;

    /**
     * Each command has its own VolumeAction instance even though they share a class, so each can
     * be enabled, disabled and given a display name on its own; getActionObject maps command
     * strings to these instances.
     */
    private VolumeAction              newAction_              ;
    private VolumeAction              newVolumeAction_        ;
    private VolumeAction              newVolumePoolAction_    ;
    private VolumeAction              changeAction_           ;
    private VolumeAction              deleteAction_           ;
    private VolumeAction              moveAction_             ;
    private VolumeAction              moveVolumeAction_       ;
    private VolumeAction              moveVolumeGroupAction_  ;
    private VolumeAction              changeVolumeGroupAction_;
    /**
     * getActionObject does not return the media owner, freeze/unfreeze or suspend/unsuspend
     * actions. Their menu items get the action object directly through the three-argument
     * createMenuItem call.
     */
    private MediaOwnerAction          m_MediaOwnerAction;
    private VolumeAction              ejectMultipleAction_    ;
    private DaemonAction              daemonAction_           ;
    private RobotInventoryAction      robotInventoryAction_   ;
    private RescanBarcodesAction      rescanAction_           ;
    private RelabelAction             relabelAction_          ;
    /**
     * The boolean given at construction is what separates the freeze instance from the unfreeze
     * one; the suspend pair below is built the same way.
     */
    private FreezeAction  m_FreezeAction;
    private FreezeAction  m_unFreezeAction;
    private SuspendAction  m_suspendAction;
    private SuspendAction  m_unsuspendAction;

    private CommonMenuItem   ejectMenuItem_                  ;
    /**
     * Every eject item built for any popup is appended here, and change, delete and move items go
     * into the vectors below. The enable helpers walk the whole vector, so an item tracks the
     * enabled state whichever popup holds it. Items are only ever added, so each new popup makes
     * these vectors grow.
     */
    private Vector ejectPopupVector_ = new Vector(5);
    private CommonMenuItem   changeMenuItem_;
    private Vector changePopupVector_ = new Vector(5);
    private CommonMenuItem   deleteMenuItem_                 ;
    private Vector deletePopupVector_ = new Vector(5);
    private Vector movePopupVector_ = new Vector(5);

    /**
     * Tree popups for pool, group and robot nodes; getPopupMenu(int) builds each on first request
     * and reuses it afterwards.
     */
    private CommonPopupMenu    treeMediaPoolPopup_   = null;
    private CommonPopupMenu    treeMediaGroupPopup_  = null;
    private CommonPopupMenu    treeRobotPopup_       = null;
    /**
     * Set to true by baseInfoSelected and to false by valueChanged on any table selection change.
     * While it is true, getSelectedObject returns the tree object and resetMenuAndToolbarWidgets
     * goes by infoType_ instead of the table selection.
     */
    private boolean            isTree_               = false;
    /**
     * Set when the tree selection is the standalone media node or when initializeView gets a null
     * filter; refreshDataModel then filters the volume table again, down to volumes without a
     * robot number.
     */
    private boolean            filterStandaloneMedia_= false;

    private CommonAnimateImageButton   animationImage_        ;



    // Current contents of the table pane
    private final int TABLE_VOL                        = 0;
    /**
     * The view constants also index treePopup_, so TABLE_COUNT must stay one more than the largest
     * of them.
     */
    private final int TABLE_VOL_GRP                    = 1;
    private final int TABLE_VOL_POOL                   = 2;
    private final int TABLE_ROBOT                      = 3;
    private final int TABLE_COUNT                      = 4;
    /**
     * Picks the table that every selection, title, transfer and print method reads;
     * setCurrentView, both initializeView forms, filterView and baseInfoSelected change it.
     */
    private int        currentTableView_               = TABLE_VOL;
    /**
     * One cached displayer popup per table view, built on demand by getPopupMenu().
     */
    private CommonPopupMenu treePopup_                 [] = new CommonPopupMenu[TABLE_COUNT];

    private JPanel          tablePanel_                = null;
    /**
     * The card names are the *_DISPLAY strings, so showing a view means calling show on this
     * layout with the same name that setCurrentView receives.
     */
    private CardLayout      tableCardLayout_           = null;

    /**
     * Kind of tree node that filters the volume table. TYPE_NONE stands for the standalone filter
     * and makes resetMenuAndToolbarWidgets fall back to the table selection.
     */
    private final int TYPE_NONE = 0;
    private final int TYPE_GROUP = 1;
    private final int TYPE_POOL = 2;
    private final int TYPE_ROBOT = 3;
    private int infoType_ = TYPE_GROUP;
    /**
     * Stops initializeActions from running twice, and stops updateDataDisplayerActions from
     * touching the actions before they exist.
     */
    private boolean    initialized_ = false;

    private VolumeInfoTableModel volumeTableModel_ = null;
    private JVTable              volumeInfoJVTable_ = null;
    private JVMultiViewPane volumeInfoJVTablePane_ = null;

    private VolumePoolInfoTableModel volumePoolTableModel_ = null;
    private JVTable              volumePoolInfoJVTable_ = null;
    private JVMultiViewPane volumePoolInfoJVTablePane_ = null;

    private VolumeGroupInfoTableModel volumeGroupTableModel_ = null;
    private JVTable              volumeGroupInfoJVTable_ = null;
    private JVMultiViewPane volumeGroupInfoJVTablePane_ = null;

    private RobotInfoTableModel robotTableModel_ = null;
    private JVTable              robotInfoJVTable_ = null;
    private JVMultiViewPane robotInfoJVTablePane_ = null;
    /**
     * Name last passed to setCurrentView. It is null until then, and the group and pool callbacks
     * then hide the busy animation without any further check.
     */
    private           String    currentDisplay;


    /**
     * These names serve both as CardLayout card keys and as the display name given to the volume
     * actions.
     */
    public static final String VOLUME_DISPLAY             = "volume-display";
    public static final String VOLUME_GROUP_DISPLAY       = "volume-group-display";
    public static final String VOLUME_POOL_DISPLAY        = "volume-pool-display";
    public static final String ROBOT_DISPLAY              = "robot-display";

    // Data displayer actions need to be accessed a couple of times when
    // the contents of the table pane change.  The action is created once
    // and stored here so it is shared by all of the table panes.
    private FindDelegatingAction findDelegatingAction_ = null;
    /**
     * All six delegating actions are created in createMenuBar and stay null until it runs;
     * createToolBar and the pane delegate calls in initializeActions read them after that.
     */
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_ = null;
    private SizetoDataDelegatingAction sizedataDelegatingAction_ = null;
    private SortDelegatingAction sortDelegatingAction_ = null;
    private FilterDelegatingAction filterDelegatingAction_ = null;
    private ClearFilterDelegatingAction clearFilterDelegatingAction_ = null;

    /**
     * Completion flags for the three fetches. startAnimation clears them, the matching update
     * callback or portalException sets them again, and stopAnimation halts the animation only when
     * all three are true.
     */
    boolean haveVolumeInfo_ = true;
    boolean haveVolumeGroupInfo_ = true;
    boolean haveVolumePoolInfo_ = true;

    /**
     * Row counts and filter names used in the table titles. A filter count comes from filterView
     * after filtering, or from baseInfoSelected before the filtered data arrives.
     */
    long currentVolumeTableCount_ = 0;
    long currentVolumeFilterPoolTableCount_ = 0;
    String currentVolumeFilterPool_ = "";
    long currentVolumeFilterGroupTableCount_ = 0;
    String currentVolumeFilterGroup_ = "";
    long currentVolumeFilterRobotTableCount_ = 0;
    String currentVolumeFilterRobot_ = "";
    long currentStandaloneTableCount_ = 0;
    long currentVolumePoolTableCount_ = 0;
    long currentVolumeGroupTableCount_ = 0;
    long currentRobotTableCount_ = 0;


    /**
     * Picks the title form that enableMenuItems writes for the volume table: the full volume title
     * or one of the four filtered forms.
     */
    private final static int TITLE_VOLUME = 0;
    private final static int TITLE_FILTER_VOLUME_GROUPS = 1;
    private final static int TITLE_FILTER_VOLUME_POOLS = 2;
    private final static int TITLE_FILTER_ROBOTS = 3;
    private final static int TITLE_FILTER_STANDALONE = 4;
    private int tableTitle_ = TITLE_VOLUME;

    /**
     *******************************************
     * MediaManagerMgmt
     *******************************************
     */
    public MediaManagerMgmt( UIArgumentSupplier args, UIParentNode parentNode ) {
        super( args, parentNode );
        serverPortal_ = PortalControl.getServerPortal( args );
        volumePortal_ = serverPortal_.getVolumePortal();

        tableCardLayout_ = new CardLayout();

        tablePanel_ = new JPanel();
        tablePanel_.setLayout(tableCardLayout_);

        volumeTableModel_           = new VolumeInfoTableModel();
        volumePoolTableModel_       = new VolumePoolInfoTableModel();
        volumeGroupTableModel_      = new VolumeGroupInfoTableModel();
        // The robot model is the only one given this manager at construction.
        robotTableModel_            = new RobotInfoTableModel(this);

        // The listeners are registered before any fetch starts, so the first volume, pool and
        // group updates reach volumeInfoUpdate and the other two callbacks; close removes the same
        // three listeners.
        volumePortal_.addVolumeInfoListener(this);
        volumePortal_.addVolumePoolInfoListener(this);
        volumePortal_.addVolumeGroupInfoListener(this);



        volumeInfoJVTablePane_ = new JVMultiViewPane(volumeTableModel_);
        volumeInfoJVTable_ = volumeInfoJVTablePane_.getTable();
        volumeInfoJVTable_.addListSelectionListener(this);
        volumeInfoJVTable_.addActionListener( this );

        // Each column gets the renderer that the volume model supplies for that column index and
        // this table.
        for(int i = 0; i < volumeTableModel_.getColumnCount(); i++)
            volumeInfoJVTable_.setColumnCellRenderer(i, volumeTableModel_.getColumnCellRenderer(i, volumeInfoJVTable_));

        volumePoolInfoJVTablePane_ = new JVMultiViewPane(volumePoolTableModel_);
        volumePoolInfoJVTable_ = volumePoolInfoJVTablePane_.getTable();
        volumePoolInfoJVTable_.addListSelectionListener(this);
        volumePoolInfoJVTable_.addActionListener( this );

        volumeGroupInfoJVTablePane_ = new JVMultiViewPane(volumeGroupTableModel_);
        volumeGroupInfoJVTable_ = volumeGroupInfoJVTablePane_.getTable();
        volumeGroupInfoJVTable_.addListSelectionListener(this);

        robotInfoJVTablePane_ = new JVMultiViewPane(robotTableModel_);
        robotInfoJVTable_ = robotInfoJVTablePane_.getTable();
        robotInfoJVTable_.addListSelectionListener(this);

        // Add the table panels to the content pane
        tablePanel_.add(volumeInfoJVTablePane_, VOLUME_DISPLAY);
        tablePanel_.add(volumePoolInfoJVTablePane_, VOLUME_POOL_DISPLAY);
        tablePanel_.add(volumeGroupInfoJVTablePane_, VOLUME_GROUP_DISPLAY);
        tablePanel_.add(robotInfoJVTablePane_, ROBOT_DISPLAY);



        // The card panel becomes the manager's content area through the inherited addToMainPanel.
        addToMainPanel(tablePanel_);

        // The node shows the menu and tool bar of this manager when it is selected, before its
        // activation, so they are made here.
        initializeActions();
    }

    /**
     * Switches the shown table and the view the actions work on. The busy animation is hidden
     * first and shown again only if the fetch thread for that view's data is still live, so
     * leaving a loading view does not leave the indicator on; the robot view never shows it. A
     * name that matches none of the four leaves currentTableView_ unchanged but is still passed to
     * the card layout.
     */
    public void setCurrentView(String displayName){
        currentDisplay = displayName;
        hideBusyAnimation();

        if(displayName.equals(VOLUME_DISPLAY)) {
            currentTableView_ = TABLE_VOL;
            updateDataDisplayerActions();

            if(volumePortal_.isVolumeInfoThreadLive())
                showBusyAnimation();
        }
        else if(displayName.equals(VOLUME_GROUP_DISPLAY)) {
            currentTableView_ = TABLE_VOL_GRP;
            updateDataDisplayerActions();

            if(volumePortal_.isVolumeGroupInfoThreadLive())
                showBusyAnimation();
        }
        else if(displayName.equals(VOLUME_POOL_DISPLAY)) {
            currentTableView_ = TABLE_VOL_POOL;
            updateDataDisplayerActions();

            if(volumePortal_.isVolumePoolInfoThreadLive())
                showBusyAnimation();
        }
        else if(displayName.equals(ROBOT_DISPLAY)) {
            currentTableView_ = TABLE_ROBOT;
            updateDataDisplayerActions();
        }

        // The card is flipped only after currentTableView_ and the action display names have been
        // updated.
        tableCardLayout_.show(tablePanel_, displayName );

    }

    // Create the actions only once so there will not be multiple instances
    public void initializeActions() {
        if (initialized_) {
            return;
        }
        
        // The flag is set before any work is done, so a call back into this method while it is
        // still building returns at once instead of creating a second set of actions.
        initialized_ = true;
        
        newAction_    = new VolumeAction(this, this, serverPortal_ );
        newAction_.addActionListener(this);
        newVolumeAction_    = new VolumeAction(this, this, serverPortal_ );
        newVolumeAction_.addActionListener(this);
        newVolumePoolAction_    = new VolumeAction(this, this, serverPortal_ );
        newVolumePoolAction_.addActionListener(this);
        changeAction_ = new VolumeAction(this, this, serverPortal_ );
        changeAction_.addActionListener(this);
        changeVolumeGroupAction_ = new VolumeAction(this, this, serverPortal_);
        changeVolumeGroupAction_.addActionListener(this);
        m_MediaOwnerAction = createMediaOwnerAction();
        m_MediaOwnerAction.addActionListener(this);
        m_FreezeAction = createFreezeAction();
        m_FreezeAction.addActionListener(this);
        m_unFreezeAction  = createUnfreezeAction();
        m_unFreezeAction.addActionListener(this);
        m_suspendAction = createSuspendAction();
        m_suspendAction.addActionListener(this);
        m_unsuspendAction = createUnsuspendAction();
        m_unsuspendAction.addActionListener(this);
        deleteAction_    = new VolumeAction(this, this, serverPortal_ );
        deleteAction_.addActionListener(this);
        moveAction_   = new VolumeAction(this, this, serverPortal_ );
        moveAction_.addActionListener(this);
        moveVolumeAction_    = new VolumeAction(this, this, serverPortal_ );
        moveVolumeAction_.addActionListener(this);
        moveVolumeGroupAction_   = new VolumeAction(this, this, serverPortal_ );
        moveVolumeGroupAction_.addActionListener(this);
        rescanAction_ = new RescanBarcodesAction(this, this, this, serverPortal_);
        rescanAction_.addActionListener(this);
        // One relabel action serves the label, long erase and quick erase commands in
        // getActionObject.
        relabelAction_ = new RelabelAction(this, serverPortal_);
        relabelAction_.addActionListener(this);
        ejectMultipleAction_   = new VolumeAction(this, this, serverPortal_ );    
        ejectMultipleAction_.addActionListener(this);

        // Built once the actions exist (the freeze, suspend and media owner items carry them), and
        // stored in each pane. Their change, delete, move and eject items join the shared vectors
        // like those of the tree popups.
        volumeInfoJVTablePane_.setCustomPopupMenuComponents(createJPopupMenu(TABLE_VOL));
        volumePoolInfoJVTablePane_.setCustomPopupMenuComponents(createJPopupMenu(TABLE_VOL_POOL));
        volumeGroupInfoJVTablePane_.setCustomPopupMenuComponents(createJPopupMenu(TABLE_VOL_GRP));
        robotInfoJVTablePane_.setCustomPopupMenuComponents(createJPopupMenu(TABLE_ROBOT));

        // Get a server delegate from the portal to pass on to the
        // robot inventory action.
        ServerDelegate serverDelegate =
                    DelegateControl.getServerDelegate(serverPortal_.getSubject(), serverPortal_.getServerName());

        // Unlike the volume actions, robot inventory works with a server delegate looked up from
        // the portal's subject and server name, not with serverPortal_ itself.
        robotInventoryAction_ = new RobotInventoryAction(this, this, serverDelegate );
        robotInventoryAction_.addActionListener(this);
        // The daemon action is built from the inherited argument supplier; close disposes of it.
        daemonAction_ = new DaemonAction(argumentSupplier_, this);
        daemonAction_.addActionListener(this);


        // set the name of the displayer.
        updateDataDisplayerActions();

        // The menu and tool bar are created after the actions so that they
        // use the same action instances as the popups.
        createMenuBar();
        createToolBar();

        // All four panes get the same six delegating action instances, one block of calls per
        // pane.
        volumeInfoJVTablePane_.delegateFindAction(findDelegatingAction_ );
        volumeInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_ );
        volumeInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_ );
        volumeInfoJVTablePane_.delegateSortAction(sortDelegatingAction_ );
        volumeInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_ );
        volumeInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_ );

        volumePoolInfoJVTablePane_.delegateFindAction(findDelegatingAction_ );
        volumePoolInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_ );
        volumePoolInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_ );
        volumePoolInfoJVTablePane_.delegateSortAction(sortDelegatingAction_ );
        volumePoolInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_ );
        volumePoolInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_ );

        volumeGroupInfoJVTablePane_.delegateFindAction(findDelegatingAction_ );
        volumeGroupInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_ );
        volumeGroupInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_ );
        volumeGroupInfoJVTablePane_.delegateSortAction(sortDelegatingAction_ );
        volumeGroupInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_ );
        volumeGroupInfoJVTablePane_.delegateClearFilterAction( clearFilterDelegatingAction_ );

        robotInfoJVTablePane_.delegateFindAction(findDelegatingAction_ );
        robotInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_ );
        robotInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_ );
        robotInfoJVTablePane_.delegateSortAction(sortDelegatingAction_ );
        robotInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_ );
        robotInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_ );
    }


    /**
     ****************************************************
     * updateDataDisplayerActions:
     * Passes the name of the current view to the actions.
     ****************************************************
     */
    private void updateDataDisplayerActions() {

        if(!initialized_)
            return;

        String viewName = "";
        if(currentTableView_ == TABLE_VOL) {
            viewName = VOLUME_DISPLAY;
        }
        else if ( currentTableView_ == TABLE_VOL_GRP ) {
            viewName =  VOLUME_GROUP_DISPLAY;
        }
        else if(currentTableView_ == TABLE_VOL_POOL) {
            viewName = VOLUME_POOL_DISPLAY;
        }
        else if(currentTableView_ == TABLE_ROBOT) {
            viewName = ROBOT_DISPLAY;
        }

        newAction_.setDisplayName( viewName );
        changeAction_.setDisplayName( viewName );
        changeVolumeGroupAction_.setDisplayName( viewName );
        moveAction_.setDisplayName( viewName );
        moveVolumeAction_.setDisplayName( viewName );
        moveVolumeGroupAction_.setDisplayName(viewName );
        deleteAction_.setDisplayName( viewName );
        ejectMultipleAction_.setDisplayName( viewName );
    }


    public Dimension getPreferredSize() {
        return new Dimension( 850, 600 );
    }

    /**
     *
     ****************************************************
     * getToolBar:
     *
     ****************************************************
     */
    public JToolBar getToolBar() {
        // Returns the inherited tool bar field that createToolBar fills during initializeActions.
        return toolbar_;
    }
    /**
     *
     ****************************************************
     * getPopupMenu:
     *
     ****************************************************
     */

    public CommonPopupMenu getPopupMenu() {
        // Builds the displayer popup once per table view and caches it in treePopup_. It is built
        // with isDisplayer false and TYPE_GROUP. So the volume view offers only new volume and new
        // pool items, the pool view offers new pool, and the group and robot views offer only the
        // inventory and daemon items.
        if(treePopup_[currentTableView_] == null)
          treePopup_[currentTableView_] = createPopupMenu( false, TYPE_GROUP, currentTableView_);
    	return treePopup_[currentTableView_];
    }

    // Tree popup types: 2 = pool, 3 = group, 4 = robot
    public CommonPopupMenu getPopupMenu( int popupType ) {
    	if(popupType == TYPE_POOL) {
            if(treeMediaPoolPopup_ == null) {
    	        treeMediaPoolPopup_ = createPopupMenu( false, popupType, 0 );
    	    }
    	    return treeMediaPoolPopup_;

    	} else if(popupType == 3) {
            if(treeMediaGroupPopup_ == null) {
    	        treeMediaGroupPopup_ = createPopupMenu( false, popupType, 0 );
            }
    	    return treeMediaGroupPopup_;

    	} else if(popupType == 4) {
            if(treeRobotPopup_ == null) {
    	        treeRobotPopup_ = createPopupMenu( false, popupType, 0 );
            }
    	    return treeRobotPopup_;
    	}

    	return null;

    }

    /**
     * Builds the main tool bar. The filter and clear-filter buttons come first, then a
     * GridBagLayout panel with the command buttons in column 0 and the activity animation in
     * column 1 at the east edge. Clear filter starts disabled. Every command string here except
     * "refresh", which doAction handles, has a matching entry in getActionObject.
     */
    private void createToolBar() {

        toolbar_ = new JToolBar();

        JToolBar  firstToolbar = new JToolBar();

        firstToolbar.setBorder(null);
        firstToolbar.setRollover(true);

        JVButton m_toolBarButton_FILTER        = JVButton.createToolBarButton( filterDelegatingAction_);
        JVButton m_toolBarButton_CLEAR_FILTER  = JVButton.createToolBarButton( clearFilterDelegatingAction_ );
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);

        toolbar_.add( m_toolBarButton_FILTER);
        toolbar_.add( m_toolBarButton_CLEAR_FILTER);

        firstToolbar.add( createImageButton( "new", TT_New, URL_GFs_New ) );
        firstToolbar.add( createImageButton( "change", TT_Change_the_selected_items, URL_Gs_Change ) );
        firstToolbar.add( createImageButton( "move", TT_Move_the_selected_items, URL_GF_move_volume ) );
        firstToolbar.add( createImageButton( "delete", TT_Delete_the_selected_items, URL_Gs_Delete ) );
        firstToolbar.add( createImageButton( "label-volume", TT_Label, URL_GF_label_volume ) );
        firstToolbar.add( createImageButton( "long-erase-volume", TT_Long_Erase, URL_GF_long_erase ) );
        firstToolbar.add( createImageButton( "quick-erase-volume", TT_Quick_Erase, URL_GF_quick_erase ) );
        firstToolbar.add( createImageButton( "refresh", TT_Refresh_Display, URL_Gs_Refresh ) );

        // startAnimation and stopAnimation start and stop this image. It exists before any fetch
        // is requested because initializeActions runs in the constructor.
        animationImage_ = new CommonAnimateImageButton(
                                vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5);

        JPanel animationImagePanel = new JPanel(new BorderLayout( 8, 5 ) );

        animationImagePanel.setBorder( new EtchedBorder() );
        animationImagePanel.add(animationImage_, BorderLayout.CENTER);

        JPanel toolBarPanel = new JPanel();
        toolBarPanel.setLayout( new GridBagLayout() );
        // Both cells get a weight of 1.0 in each direction. The tool buttons fill horizontally
        // with a 5-pixel right inset, while the animation panel keeps its preferred size.
        GUIHelper.addTo( toolBarPanel,
                                        firstToolbar,
                                        0, 0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets( 0, 0, 0, 5 ),
                                        1.0, 1.0 );

        GUIHelper.addTo( toolBarPanel,
                                        animationImagePanel,
                                        1, 0,
                                        GridBagConstraints.EAST,
                                        GridBagConstraints.NONE,
                                        new Insets( 0, 0, 0, 0 ),
                                        1.0, 1.0 );


        toolbar_.add( toolBarPanel );
    }

    public JMenuBar getMenuBar()   {
        return menubar_;
    }

    /**
     * Builds the Edit, View and Actions menus, and along the way creates the six delegating
     * actions that createToolBar and the pane wiring depend on. The change, delete and eject items
     * are kept in fields so that resetMenuAndToolbarWidgets can set their enabled state directly,
     * alongside their actions. Items built with an action argument use that action instead of a
     * command string.
     */
    private void createMenuBar() {
        menubar_ = new JMenuBar();

        // edit menu
        CommonMenu menu = new CommonMenu( MN_Edit);

        changeMenuItem_ = createMenuItem("change", MNe_Change, URL_Gs_Change);
        menu.add(changeMenuItem_);
        deleteMenuItem_ = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
        menu.add( deleteMenuItem_ );
        menu.addSeparator();
        findDelegatingAction_ = new FindDelegatingAction();
        menu.add( findDelegatingAction_ );
        menubar_.add( menu );

        // view menu
        menu = new CommonMenu( MN_View );

        columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
        sizedataDelegatingAction_ = new SizetoDataDelegatingAction();
        sortDelegatingAction_ = new SortDelegatingAction();
        filterDelegatingAction_ = new FilterDelegatingAction();
        clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();

        menu.add( createMenuItem( "refresh", MN_Refresh, URL_Gs_Refresh) );
        menu.addSeparator();
        // Column layout and size-to-data share one submenu, which the parent node manager's static
        // helper builds.
        menu.add( AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction_, sizedataDelegatingAction_) );
        menu.add( sortDelegatingAction_ );
        menu.addSeparator();
        menu.add( filterDelegatingAction_ );
        menu.add( clearFilterDelegatingAction_ );
        menubar_.add( menu );

        // actions menu
        menu = new CommonMenu( MN_Actions );

        // create the new sub-menu
        CommonMenu submenu = new CommonMenu( MN_New);
        submenu.add( createMenuItem("new-volume", MNe_Volumes, URL_GF_new_volume));
        submenu.add( createMenuItem("new-volume-pool", MNe_Volume_Pool, URL_GF_new_volume_pool));
        menu.add( submenu );

        menu.addSeparator();
        // Change Volume Group
        menu.add(createMenuItem("change-volume-group", MNe_Change_Volume_Group, URL_GF_change_volume_group));
        // Change Media Owner
        menu.add(createMenuItem(MNe_Change_Media_Owner, URL_GF_change_media_owner, m_MediaOwnerAction));
        // Move
        menu.add(createMenuItem("move", MNe_Move, URL_GF_move_volume));
        // Rescan/Update Barcodes
        menu.add(createMenuItem("rescan-update-barcodes", MNe_Rescan_Update_Barcodes, URL_GF_rescan_update_barcodes));
        // Eject Volume from Robot
        ejectMenuItem_ = createMenuItem("eject", MN_Eject_Volume_From_Robot, URL_GF_eject_volume);
        menu.add(ejectMenuItem_);
        // Label volume
        menu.add(createMenuItem("label-volume", MNe_Label, URL_GF_label_volume));
        // Long Erase
        menu.add(createMenuItem("long-erase-volume", MNe_Long_Erase, URL_GF_long_erase));
        // Quick erase
        menu.add(createMenuItem("quick-erase-volume", MNe_Quick_Erase, URL_GF_quick_erase));
        // Freeze
        menu.add(createMenuItem(MNe_Freeze_Media, URL_GF_freeze_media, m_FreezeAction));
        // UnFreeze
        menu.add(createMenuItem(MNe_UNFreeze_Media, URL_GF_unfreeze_media, m_unFreezeAction));
        // Suspend
        menu.add(createMenuItem(MNe_Suspend_Media, URL_GF_suspend_media, m_suspendAction));
        // UnSuspend
        menu.add(createMenuItem(MNe_UNSuspend_Media, URL_GF_unsuspend_media, m_unsuspendAction));
        menu.addSeparator();
        // Inventory Robot..
        menu.add(createMenuItem("inventory-robot", MNe_Inventory_Robot, URL_GF_robot_inventory));
        // Start/Stop Daemon
        menu.add(createMenuItem("start-stop-daemon", MNe_Start_Stop_Media_Manager_Device_Daemon, URL_GFs_STOP_RESTART_DEVICE_SERVICE));
        menubar_.add( menu );

    }


    /**
     * Builds a CommonPopupMenu for a table view and, in the volume view, for a tree node type.
     * isDisplayer adds the items that act on a selection; without it only creation items appear.
     * Every change, delete, move and eject item created here is also appended to the shared
     * vectors so the enable helpers reach it. Every popup ends with the inventory and daemon
     * items, and only the displayer volume popup also gets the find item.
     */
    private CommonPopupMenu createPopupMenu( boolean isDisplayer, int popupType, int tableView ) {

        CommonPopupMenu popup = new CommonPopupMenu();

        if(tableView == TABLE_VOL_POOL) {
            if(isDisplayer) {
            	popup.add(createMenuItem("new-volume-pool", MNe_New_Volume_Pool, URL_Gs_New));
                CommonMenuItem changePopup = createMenuItem("change", MNe_Change, URL_Gs_Change);
                popup.add(changePopup);
                changePopupVector_.add(changePopup);
                CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                popup.add(deletePopup);
                deletePopupVector_.add(deletePopup);
            } else {
            	popup.add(createMenuItem("new-volume-pool", MNe_New_Volume_Pool, URL_GF_new_volume_pool));
            }

            popup.addSeparator();

        } else if(tableView == TABLE_VOL_GRP) {
            if(isDisplayer) {
                // Move
                CommonMenuItem movePopup = createMenuItem("move", MNe_Move, URL_GF_move_volume);
                popup.add(movePopup);
                movePopupVector_.add(movePopup);
                CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                popup.add(deletePopup);
                deletePopupVector_.add(deletePopup);
                popup.addSeparator();

            }
        } else if(tableView == TABLE_VOL) {
            // In the volume view the node type picks the first block: pool nodes get pool creation
            // with change and delete, robot nodes get move and delete, and group nodes get volume
            // creation (plus change, move and delete when isDisplayer is set).
            if( popupType == TYPE_POOL )
            {
                popup.add(createMenuItem("new-volume-pool", MNe_New_Volume_Pool, URL_GF_new_volume_pool));
                CommonMenuItem changePopup = createMenuItem("change", MNe_Change, URL_Gs_Change);
                popup.add(changePopup);
                changePopupVector_.add(changePopup);
                CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                popup.add(deletePopup);
                deletePopupVector_.add(deletePopup);
            }
            else if( popupType == TYPE_ROBOT )
            {
                // Move
                CommonMenuItem movePopup = createMenuItem("move", MNe_Move, URL_GF_move_volume);
                popup.add(movePopup);
                movePopupVector_.add(movePopup);
                CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                popup.add(deletePopup);
                deletePopupVector_.add(deletePopup);

            }
            else if( popupType == TYPE_GROUP )
            {
                 if(isDisplayer) {
                     popup.add(createMenuItem("new", MNe_New_Volumes, URL_Gs_New));
                     CommonMenuItem changePopup = createMenuItem("change", MNe_Change, URL_Gs_Change);
                     popup.add(changePopup);
                     changePopupVector_.add(changePopup);
                     CommonMenuItem movePopup = createMenuItem("move", MNe_Move, URL_GF_move_volume);
                     popup.add(movePopup);
                     movePopupVector_.add(movePopup);
                     CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                     popup.add(deletePopup);
                     deletePopupVector_.add(deletePopup);
                 } else {
                     popup.add(createMenuItem("new", MNe_New_Volumes, URL_GF_new_volume));
                     popup.add(createMenuItem("new-volume-pool", MNe_New_Volume_Pool_P, URL_GF_new_volume_pool));
                 }
            }

            if(isDisplayer) {
                popup.addSeparator();

                // Change Volume group
                popup.add(createMenuItem("change-volume-group", MNe_Change_Volume_Group, URL_GF_change_volume_group));
                popup.add(createMenuItem(MNe_Change_Media_Owner, URL_GF_change_media_owner, m_MediaOwnerAction));

                // Rescan Update Barcodes
                popup.add(createMenuItem("rescan-update-barcodes", MNe_Rescan_Update_Barcodes, URL_GF_rescan_update_barcodes));
                // Eject Volume from robot
                CommonMenuItem ejectPopupItem = createMenuItem("eject", MN_Eject_Volume_From_Robot, URL_GF_eject_volume);
                ejectPopupVector_.add(ejectPopupItem);
                popup.add(ejectPopupItem);
            }

            // A type of 4 matches none of the branches above, so no separator is added and the
            // inventory item follows the earlier items directly.
            if( popupType != 4 )
            {
                popup.addSeparator();
            }

        }


        // Inventory Robot..
        popup.add( createMenuItem("inventory-robot", MNe_Inventory_Robot, URL_GF_robot_inventory ) );
        popup.add( createMenuItem("start-stop-daemon", MNe_Start_Stop_Media_Manager_Device_Daemon, URL_GFs_STOP_RESTART_DEVICE_SERVICE) );

        if(isDisplayer && tableView == TABLE_VOL) {
            popup.add( createMenuItem( "find-action", MNe_Find, URL_GFs_Find ) );
        }

        return popup;
    }

    /**
     * Table pane popups are always built as table menus (isTable true) with popupType 1, which is
     * TYPE_GROUP. The volume table therefore gets new, change, move and delete, followed by the
     * volume-only items.
     */
    private JComponent[] createJPopupMenu(int tableView) {

        JComponent[] popup = createJPopupMenu(true, 1, tableView);

        return popup;
    }

    /**
     * Mirrors createPopupMenu but returns the items as a JComponent array for JVMultiViewPane,
     * with JPopupMenu.Separator instances as separators. The volume table version also has label,
     * long erase, quick erase, freeze, unfreeze, suspend and unsuspend items, which the tree
     * popups lack. As in createPopupMenu, change, delete, move and eject items are added to the
     * shared vectors.
     */
    private JComponent[] createJPopupMenu(boolean isTable, int popupType, int tableView) {

        JComponent[] popup = null;
        Vector popupVector = new Vector();

        if(tableView == TABLE_VOL_POOL) {
            if(isTable) {
                popupVector.add(createMenuItem("new-volume-pool", MNe_New_Volume_Pool, URL_Gs_New));
                CommonMenuItem changePopup = createMenuItem("change", MNe_Change, URL_Gs_Change);
                popupVector.add( changePopup );
                changePopupVector_.add(changePopup);
                CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                popupVector.add( deletePopup );
                deletePopupVector_.add(deletePopup);
            } else {
                popupVector.add(createMenuItem("new-volume-pool", MNe_New_Volume_Pool, URL_GF_new_volume_pool));
            }
            popupVector.add(new JPopupMenu.Separator());
        } else if(tableView == TABLE_VOL_GRP) {
            if(isTable) {
                // Move
                CommonMenuItem movePopup = createMenuItem("move", MNe_Move, URL_GF_move_volume);
                popupVector.add(movePopup);
                movePopupVector_.add(movePopup);
                CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                popupVector.add(deletePopup);
                deletePopupVector_.add(deletePopup);
                popupVector.add(new JPopupMenu.Separator());

            }
        } else if(tableView == TABLE_VOL) {
            if( popupType == TYPE_POOL )
            {
                // For a pool node in the volume view, this creation item uses the command "new",
                // which getActionObject resolves to newAction_; the tree popup's pool branch uses
                // "new-volume-pool" instead.
                popupVector.add(createMenuItem("new", MNe_New_Volume_Pool, URL_Gs_New));
                CommonMenuItem changePopup = createMenuItem("change", MNe_Change, URL_Gs_Change);
                popupVector.add(changePopup);
                changePopupVector_.add(changePopup);
                CommonMenuItem deletePopup = createMenuItem("delete",MN_Delete , URL_Gs_Delete);
                popupVector.add(deletePopup);
                deletePopupVector_.add(deletePopup);
            }
            else if( popupType == TYPE_ROBOT )
            {
                // Move
                CommonMenuItem movePopup = createMenuItem("move", MNe_Move, URL_GF_move_volume);
                popupVector.add(movePopup);
                movePopupVector_.add(movePopup);
                CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                popupVector.add(deletePopup);
                deletePopupVector_.add(deletePopup);

            }
            else if( popupType == TYPE_GROUP )
            {
                 if(isTable) {
                     popupVector.add(createMenuItem("new", MNe_New_Volumes, URL_Gs_New));
                     CommonMenuItem changePopup = createMenuItem("change", MNe_Change, URL_Gs_Change);
                     popupVector.add(changePopup);
                     changePopupVector_.add(changePopup);
                     CommonMenuItem movePopup = createMenuItem("move", MNe_Move, URL_GF_move_volume);
                     popupVector.add(movePopup);
                     movePopupVector_.add(movePopup);
                     CommonMenuItem deletePopup = createMenuItem("delete", MN_Delete, URL_Gs_Delete);
                     popupVector.add(deletePopup);
                     deletePopupVector_.add(deletePopup);
                 } else {
                     popupVector.add(createMenuItem("new", MNe_New_Volumes, URL_GF_new_volume));
                     popupVector.add(createMenuItem("new-volume-pool", MNe_New_Volume_Pool_P, URL_GF_new_volume_pool));
                 }
            }

            if(isTable) {

                popupVector.add(new JPopupMenu.Separator());

                // Change Volume Group
                popupVector.add(createMenuItem("change-volume-group", MNe_Change_Volume_Group, URL_GF_change_volume_group));
                // Change Media Owner
                popupVector.add(createMenuItem(MNe_Change_Media_Owner, URL_GF_change_media_owner, m_MediaOwnerAction));
                // Rescan Update Barcodes
                popupVector.add(createMenuItem("rescan-update-barcodes", MNe_Rescan_Update_Barcodes, URL_GF_rescan_update_barcodes));
                // Eject Volume from robot
                CommonMenuItem ejectPopupItem = createMenuItem("eject", MN_Eject_Volume_From_Robot, URL_GF_eject_volume);
                ejectPopupVector_.add(ejectPopupItem);
                popupVector.add(ejectPopupItem);

                popupVector.add(createMenuItem("label-volume", MNe_Label, URL_GF_label_volume));
                popupVector.add(createMenuItem("long-erase-volume", MNe_Long_Erase, URL_GF_long_erase));
                popupVector.add(createMenuItem("quick-erase-volume", MNe_Quick_Erase, URL_GF_quick_erase));
                popupVector.add(createMenuItem(MNe_Freeze_Media, URL_GF_freeze_media, m_FreezeAction));
                popupVector.add(createMenuItem(MNe_UNFreeze_Media, URL_GF_unfreeze_media, m_unFreezeAction));
                popupVector.add(createMenuItem(MNe_Suspend_Media, URL_GF_suspend_media, m_suspendAction));
                popupVector.add(createMenuItem(MNe_UNSuspend_Media, URL_GF_unsuspend_media, m_unsuspendAction));
             }

            if( popupType != 4 )
            {
                popupVector.add(new JPopupMenu.Separator());
            }

        }

        // Inventory Robot..
        popupVector.add(createMenuItem("inventory-robot", MNe_Inventory_Robot, URL_GF_robot_inventory ));
        popupVector.add(createMenuItem("start-stop-daemon", MNe_Start_Stop_Media_Manager_Device_Daemon, URL_GFs_STOP_RESTART_DEVICE_SERVICE));

        // Get the menu items for the table pane JPopupMenu.
        popup = new JComponent[popupVector.size()];
        popupVector.copyInto(popup);

        return popup;
    }

    /**
     * Maps a command string to its action, creating all actions first if needed. Several commands
     * share one instance: label, long erase and quick erase all return relabelAction_. Any command
     * not listed, including "refresh", returns null.
     */
    public CommonAbstractAction getActionObject( String cmd ) {

        initializeActions();        
        if ( cmd.equals("new")) {
            return newAction_;
        } else if (cmd.equals("new-volume")) {
            return newVolumeAction_;
        } else if (cmd.equals("new-volume-pool")) {
            return newVolumePoolAction_;
        } else if (cmd.equals("change")) {
            return changeAction_;
        }
        else if (cmd.equals("change-volume-group")) {
            return changeVolumeGroupAction_;
        } else if ( cmd.equals("delete")) {
            return deleteAction_;
        }  else if ( cmd.equals("move")) {
            return moveAction_;
        } else if ( cmd.equals("move-volume")) {
            return moveVolumeAction_;
        } else if ( cmd.equals("move-volume-group")) {
            return moveVolumeGroupAction_;
        } else if(cmd.equals("rescan-update-barcodes" )) {
            return rescanAction_;
        } else if ( cmd.equals("inventory-robot")) {
            return robotInventoryAction_;
        } else if (cmd.equals("start-stop-daemon") ) {
            return daemonAction_;
        } else if( cmd.equals("eject"))
        {
            return ejectMultipleAction_;
        } else if (cmd.equals("label-volume")) {
            return relabelAction_;
        } else if (cmd.equals("long-erase-volume")) {
            return relabelAction_;
        } else if (cmd.equals("quick-erase-volume")) {
            return relabelAction_;
        }

        return null;
    }

    /**
     * Shorthand that passes no tree object.
     */
    public void resetMenuAndToolbarWidgets( boolean tf ) {
    	resetMenuAndToolbarWidgets(tf, null);
    }

    /**
     *
     ****************************************************
     * resetMenuAndToolbarWidgets:
     *
     ****************************************************
     */
    public void resetMenuAndToolbarWidgets(boolean tf, BaseInfo baseInfo)
    {
        if (currentTableView_ == TABLE_VOL) {
            if(isTree_ && (infoType_ != TYPE_NONE)) {

                // resetVolumeGroupAction and resetRobotAction both turn newAction_ off again, so
                // only a pool node leaves it on.
                newAction_.setEnabled(true);

                if ( infoType_ == TYPE_GROUP ) {
                    resetVolumeGroupAction(tf);
                } else if ( infoType_ == TYPE_POOL )    {
                    resetVolumePoolAction(tf);
                } else if ( infoType_ == TYPE_ROBOT )   {
                    resetRobotAction(tf);
                }
            } else {
                // New stays available with nothing selected; the actions that depend on a
                // selection follow tf.
                newAction_.setEnabled(true);
                changeAction_.setEnabled(tf);
                changeMenuItem_.setEnabled(tf);
                enableChangePopupItem(tf);


                moveAction_.setEnabled(tf);
                enableMovePopupItem(tf);

                deleteAction_.setEnabled(tf);
                deleteMenuItem_.setEnabled(tf);
                enableDeletePopupItem(tf);

                moveVolumeAction_.setEnabled(tf);
                changeVolumeGroupAction_.setEnabled(tf);
                // Starts out true, so with tf false the media owner action still ends up enabled.
                boolean enableMediaOwnerChange = true;
                // Disable "Change Media Owner" for robotic media whose
                // server group is empty
				Object [] objs = (Object [])getSelectedObjects();
                // Only the first selected volume is checked. Example: a first volume with robot
                // type "TLD" (the match ignores case) and a server group of "  ", which trims to
                // length 0, disables the owner change. A null server group or a volume with a
                // blank robot type leaves it enabled.
                if(tf && objs != null && objs.length > 0) {
                    VolumeInfo volume = (VolumeInfo)objs[0];

                    if (!SharedUtil.isBlank(volume.getRobotType()) && (volume.getRobotType().equalsIgnoreCase("tld")||volume.getRobotType().equalsIgnoreCase("acs")||volume.getRobotType().equalsIgnoreCase("tlh")
                    		||volume.getRobotType().equalsIgnoreCase("tlm")||volume.getRobotType().equalsIgnoreCase("tl8"))
                    		&& volume.getServerGroup() != null && (volume.getServerGroup().trim().length() ==0)) {
                    	enableMediaOwnerChange = false;
                    }
                }
                m_MediaOwnerAction.setEnabled(enableMediaOwnerChange);
                // Moving a volume group is never offered from the volume table.
                moveVolumeGroupAction_.setEnabled(false);
                rescanAction_.setEnabled(tf);
                relabelAction_.setEnabled(tf);
                m_FreezeAction.setEnabled(tf);
                m_unFreezeAction.setEnabled(tf);
                m_suspendAction.setEnabled(tf);
                m_unsuspendAction.setEnabled(tf);


                // Eject first follows tf. When something is selected it is then narrowed again: it
                // stays on only if the first volume's robot type is one of the five listed; with
                // nothing selected it stays off.
                ejectMenuItem_.setEnabled(tf);
                enableEjectPopupItem(tf);
                if(tf && objs != null && objs.length > 0) {
                    VolumeInfo volume = (VolumeInfo)objs[0];
                    if (!SharedUtil.isBlank(volume.getRobotType()) && (volume.getRobotType().equalsIgnoreCase("tld")||volume.getRobotType().equalsIgnoreCase("acs")||volume.getRobotType().equalsIgnoreCase("tlh")
                    		||volume.getRobotType().equalsIgnoreCase("tlm") ||volume.getRobotType().equalsIgnoreCase("tl8"))) {
                    	ejectMenuItem_.setEnabled(true);
                        enableEjectPopupItem(true);
                    } else {
                    	ejectMenuItem_.setEnabled(false);
                    	enableEjectPopupItem(false);
                    }
                }
            }

        } else if ( currentTableView_ == TABLE_VOL_GRP ) {
            resetVolumeGroupAction(tf);
        } else if ( currentTableView_ == TABLE_VOL_POOL ) {
            resetVolumePoolAction(tf);
        } else if ( currentTableView_ == TABLE_ROBOT ) {
            resetRobotAction(tf);
        }
    }

    /**
     * Sets the state of every eject item built for any popup; the change, delete and move helpers
     * below do the same for their vectors.
     */
    private void enableEjectPopupItem(boolean tf) {
    	for(int i = 0; i < ejectPopupVector_.size(); i++) {
        CommonMenuItem ejectPopupItem = (CommonMenuItem) ejectPopupVector_.elementAt(i);
            ejectPopupItem.setEnabled(tf);
        }
    }
    private void enableChangePopupItem(boolean tf) {
        for(int i = 0; i < changePopupVector_.size(); i++) {
            CommonMenuItem changePopupItem = (CommonMenuItem) changePopupVector_.elementAt(i);
                changePopupItem.setEnabled(tf);
        }
    }

    /**
     * These factories keep the construction of the owner, freeze and suspend actions in one place;
     * the boolean passed to the freeze and suspend constructors picks the action or its undo.
     */
    private MediaOwnerAction createMediaOwnerAction()
    {
        return new MediaOwnerAction(this, this, serverPortal_ );
    }

    //helper methods to create the corresponding action references
    private FreezeAction createFreezeAction()
    {
        return new FreezeAction(this, this, serverPortal_, true );
    }

    private FreezeAction createUnfreezeAction()
    {
        return new FreezeAction(this, this, serverPortal_, false );
    }

    private SuspendAction createSuspendAction()
    {
        return new SuspendAction(this, this, serverPortal_, true );
    }

    private SuspendAction createUnsuspendAction()
    {
        return new SuspendAction(this, this, serverPortal_, false );
    }


    private void enableDeletePopupItem(boolean tf) {
        for(int i = 0; i < deletePopupVector_.size(); i++) {
            CommonMenuItem deletePopupItem = (CommonMenuItem) deletePopupVector_.elementAt(i);
                deletePopupItem.setEnabled(tf);
        }
    }

    private void enableMovePopupItem(boolean tf) {
        for(int i = 0; i < movePopupVector_.size(); i++) {
            CommonMenuItem movePopupItem = (CommonMenuItem) movePopupVector_.elementAt(i);
                movePopupItem.setEnabled(tf);
        }
    }

    // Set all actions for selected volume groups
    private void resetVolumeGroupAction(boolean tf) {
        // With a group selected, only move, move-volume-group and delete follow tf; creation,
        // change and all volume-level actions are switched off.
        newAction_.setEnabled(false);
        changeAction_.setEnabled(false);
        changeMenuItem_.setEnabled(false);
        enableChangePopupItem(false);
        moveAction_.setEnabled(tf);
        
        enableMovePopupItem(tf);
        deleteAction_.setEnabled(tf);
        deleteMenuItem_.setEnabled(tf);
        enableDeletePopupItem(tf);

        moveVolumeAction_.setEnabled(false);
        changeVolumeGroupAction_.setEnabled(false);
        m_MediaOwnerAction.setEnabled(false);
        moveVolumeGroupAction_.setEnabled(tf);
        rescanAction_.setEnabled(false);
        relabelAction_.setEnabled(false);
        m_FreezeAction.setEnabled(false);
        m_unFreezeAction.setEnabled(false);
        m_suspendAction.setEnabled(false);
        m_unsuspendAction.setEnabled(false);

        ejectMenuItem_.setEnabled(false);
        enableEjectPopupItem(false);
    }

    // Set all action only for selected volume pools
    private void resetVolumePoolAction(boolean tf) {
        // A pool selection keeps new enabled whatever tf is and lets change and delete follow it;
        // moves and all volume-level actions are off.
        newAction_.setEnabled(true);
        changeAction_.setEnabled(tf);
        changeMenuItem_.setEnabled(tf);
        enableChangePopupItem(tf);

        moveAction_.setEnabled(false);
        enableMovePopupItem(false);
        deleteAction_.setEnabled(tf);
        deleteMenuItem_.setEnabled(tf);
        enableDeletePopupItem(tf);

        moveVolumeAction_.setEnabled(false);
        changeVolumeGroupAction_.setEnabled(false);
        m_MediaOwnerAction.setEnabled(false);
        moveVolumeGroupAction_.setEnabled(false);
        rescanAction_.setEnabled(false);
        relabelAction_.setEnabled(false);
        m_FreezeAction.setEnabled(false);
        m_unFreezeAction.setEnabled(false);
        m_suspendAction.setEnabled(false);
        m_unsuspendAction.setEnabled(false);

        ejectMenuItem_.setEnabled(false);
        enableEjectPopupItem(false);

    }

    // Set all action only for selected robots
    private void resetRobotAction(boolean tf) {
        // Robots support none of these actions, so every one is disabled whatever tf says.
        newAction_.setEnabled(false);
        changeAction_.setEnabled(false);
        changeMenuItem_.setEnabled(false);
        enableChangePopupItem(false);

        moveAction_.setEnabled(false);
        enableMovePopupItem(false);
        deleteAction_.setEnabled(false);
        deleteMenuItem_.setEnabled(false);
        enableDeletePopupItem(false);

        moveVolumeAction_.setEnabled(false);
        changeVolumeGroupAction_.setEnabled(false);
        m_MediaOwnerAction.setEnabled(false);
        moveVolumeGroupAction_.setEnabled(false);
        rescanAction_.setEnabled(false);
        relabelAction_.setEnabled(false);
        m_FreezeAction.setEnabled(false);
        m_unFreezeAction.setEnabled(false);
        m_suspendAction.setEnabled(false);
        m_unsuspendAction.setEnabled(false);

        ejectMenuItem_.setEnabled(false);
        enableEjectPopupItem(false);
    }

    /**
     * Gets an array of the selected objects
     */
    public Object[] getSelectedObjects() {

        // Returns the current table's selected row objects as a typed array (VolumeInfo[],
        // VolumePoolInfo[] or VolumeGroupInfo[]), or an empty BaseInfo[] when nothing is selected.
        // The robot view, and any other view value, returns null.
        if ( currentTableView_ == TABLE_VOL ) {
            return  getObjectsFromTable(volumeInfoJVTable_);
        } else if ( currentTableView_ == TABLE_VOL_POOL ) {
            return  getObjectsFromTable(volumePoolInfoJVTable_);
        } else if ( currentTableView_ == TABLE_VOL_GRP  ) {
            return  getObjectsFromTable(volumeGroupInfoJVTable_);
        }

        return null;
    }

    /**
     ************************************************************
     * getSelectedObject:
     * The tree selection takes precedence over the table selection.
     ************************************************************
     */
    public Object getSelectedObject() {

        // With isTree_ set, the inherited tree selection wins. Otherwise the volume, pool and
        // group views return the whole selected array rather than one element, and only the robot
        // view unwraps its first entry.
        if(isTree_) {
            return getSelectedTreeObject();
        }

        if ( currentTableView_ == TABLE_VOL ) {
            return  getObjectsFromTable(volumeInfoJVTable_);
        } else if ( currentTableView_ == TABLE_VOL_POOL ) {
            return  getObjectsFromTable(volumePoolInfoJVTable_);
        } else if ( currentTableView_ == TABLE_VOL_GRP  ) {
            return  getObjectsFromTable(volumeGroupInfoJVTable_);
        } else if ( currentTableView_ == TABLE_ROBOT ) {
            // Only support single selection.
            BaseInfo [] returnInfo = getObjectsFromTable( robotInfoJVTable_ );
            if( returnInfo != null && returnInfo.length > 0 )
                return returnInfo[0];
        }
        return null;
    }

    /**
     ********************************************************
     * deadNodeSelected:
     * When a dead node is selected, clear the selection in all tables.
     ********************************************************
     */
    synchronized public void deadNodeSelected() {
        // All four tables are cleared, not just the one shown, so none of them keeps a selection
        // for the actions to read.
        volumeInfoJVTable_.clearSelection();
        volumePoolInfoJVTable_.clearSelection();
        volumeGroupInfoJVTable_.clearSelection();
        robotInfoJVTable_.clearSelection();
    }

    /** 
     *************************************************************
     * doAction:
     *
     *************************************************************
     */
    public void doAction( String cmd ) {
        // Refresh table info
        if( cmd.equals("refresh")) {
            // Only the "refresh" command does anything. startAnimation(true) clears all three
            // completion flags, so the animation runs until volume, group and pool updates, or
            // portal exceptions for their operations, have set all of them again.
            showBusyAnimation();
            startAnimation( true );
            volumePortal_.refreshVolumeInfo(this);
            volumePortal_.refreshMediaManagerInfo(this);
        }
    }

    /**
     * Shared path for every model update. It decides whether a tree filter applies to the volume
     * table, refreshes the tables marked in the bit set, then applies the filter again. The order
     * matters: updateTableInfo loads the full volume list and writes the unfiltered title, and
     * filterView then replaces both with the filtered rows and title. Without that second step, a
     * filtered view would show all volumes after each update.
     */
    private void refreshDataModel(
            BitSet bitset,
            boolean refresh,
            VolumeModelEvent event)
    {

        boolean filterDataDisplayer = false;

        // getSelectedTreeObject2 and getSelectedTreeObject are inherited, and the first is used to
        // spot the standalone media node. Once set, the flag stays on until filterView,
        // initializeView or refreshDisplay clears it.
        if(getSelectedTreeObject2() instanceof NBEMediaStandaloneObject) {
            filterStandaloneMedia_ = true;
        }

        BaseInfo bi = (BaseInfo) getSelectedTreeObject();
        if (bi instanceof VolumePoolInfo
                || bi instanceof VolumeGroupInfo
                || bi instanceof RobotInfo
                || filterStandaloneMedia_ )
        {
            filterDataDisplayer = true;

            // Replace the tree's volume pool with the updated one
            if ( (bi instanceof VolumePoolInfo) && (event.getVolumePoolInfo() != null) )
            {
                BaseInfo treeInfoObject = VolumeAction.getTreeInfoObject_();
                if(treeInfoObject instanceof VolumePoolInfo)
                {
                    int cntVolumePools = event.getVolumePoolInfo().length;
                    for (int cnt=0; cnt<cntVolumePools; cnt++)
                    {
                        if (treeInfoObject.equals(event.getVolumePoolInfo()[cnt]))
                        {
                            VolumeAction.setTreeInfoObject(event.getVolumePoolInfo()[cnt]);
                            break;
                        }
                    }
                }
            }
        }

        updateTableInfo( bitset, refresh, event);

        // The tree object is read again after the table update; when it is null, filterView treats
        // it as the standalone filter.
        if( filterDataDisplayer ||
                filterStandaloneMedia_ ) {
            bi = (BaseInfo) getSelectedTreeObject();
            filterView( bi, event );
        }
    }

    /**
     ***************************************************************
     * initializeView:
     *
     * @param filter
     * @return 0
     ***************************************************************
     */
    public int initializeView( BaseInfo filter ) {
        // Switches to the volume view, records whether the standalone filter applies (a null
        // filter), updates actions and title from the current selection, and requests volume data
        // only. startAnimation(false) clears just the volume flag, so if group and pool data have
        // already arrived the animation stops once volumeInfoUpdate comes in. Always returns 0;
        // the filtering itself happens later in refreshDataModel.
        currentTableView_ = TABLE_VOL;
        updateDataDisplayerActions();
        if( filter == null ) {
            filterStandaloneMedia_ = true;
        } else {
            filterStandaloneMedia_ = false;
        }

        // enableMenuItems runs first, writing the volume table title for the current selection,
        // and its result becomes tf.
        resetMenuAndToolbarWidgets(enableMenuItems());
        hideBusyAnimation();
        startAnimation( false );
        volumePortal_.getVolumeInfo( this );
        return 0;
    }

    /**
     ******************************************************************
     * filterView:
     *
     * @param filter
     * @return the number of volumes shown
     ******************************************************************
     */
    public int filterView( BaseInfo filter, VolumeModelEvent event ) {
        // Fills the volume table with the event's volumes that match the tree filter and returns
        // how many were kept. A null filter keeps volumes with a blank robot number (standalone
        // media). A group or pool filter keeps exact name matches. A robot filter needs robot
        // info, an equal robot number and a robot type that is equal ignoring case. Each branch
        // records its count and name and writes its title. When the event has no volumes, it
        // returns 0 and leaves the table as it was.
        VolumeInfo [] volumes  = null;

        Vector volumeVector = new Vector(200);

        currentTableView_ = TABLE_VOL;
        updateDataDisplayerActions();
        // Cleared first; only the null-filter branch sets it again.
        filterStandaloneMedia_ = false;

        VolumeInfo[] volumeInfo = event.getVolumeInfo();
        if ( volumeInfo ==  null ) {
            return 0;
        }

        if(filter == null)  {
            filterStandaloneMedia_ = true;
            // TYPE_NONE makes resetMenuAndToolbarWidgets use the table selection instead of a tree
            // node type.
            infoType_ = TYPE_NONE;
            for(int i = 0; i < volumeInfo.length; i++) {

                // selection was made from media standalone object
                // keep only volumes that are not in a robot.
                if ( SharedUtil.isBlank(volumeInfo[i].getRobotNumber())) {
                    volumeVector.add( volumeInfo[i] );

                }
            }

            volumes  = new VolumeInfo[volumeVector.size()];
            volumeVector.copyInto(volumes);

            currentStandaloneTableCount_ = volumes.length;
            tableTitle_ = TITLE_FILTER_STANDALONE;
            setVolumeFilterStandaloneTableTitle();

        } else if ( filter instanceof VolumeGroupInfo ) {
            VolumeGroupInfo info = (VolumeGroupInfo) filter;

            String key = info.getVolumeGroupName();

            for(int i = 0; i < volumeInfo.length; i++) {
                // Example: selecting a group named G while the event holds 50 volumes, 12 of which
                // report group G, leaves 12 rows and sets currentVolumeFilterGroupTableCount_ to
                // 12.
                if( volumeInfo[i].getVolumeGroup().equals(key)) {
                    volumeVector.add( volumeInfo[i] );
                }
            }

            volumes  = new VolumeInfo[volumeVector.size()];
            volumeVector.copyInto(volumes);

            currentVolumeFilterGroupTableCount_ = volumes.length;
            currentVolumeFilterGroup_ = new String(
                                                ((VolumeGroupInfo)filter).getVolumeGroupName());
            tableTitle_ = TITLE_FILTER_VOLUME_GROUPS;
            setVolumeFilterGroupTableTitle();

        } else if( filter instanceof VolumePoolInfo ) {
            VolumePoolInfo info = (VolumePoolInfo) filter;
            String key = info.getVolumePoolName();
            for(int i = 0; i < volumeInfo.length; i++) {
                if( volumeInfo[i].getVolumePool().equals(key)) {
                    volumeVector.add( volumeInfo[i] );
                }
            }

            volumes  = new VolumeInfo[volumeVector.size()];
            volumeVector.copyInto(volumes);

            currentVolumeFilterPoolTableCount_ = volumes.length;
            currentVolumeFilterPool_ = new String(((VolumePoolInfo)filter).getVolumePoolName());
            tableTitle_ = TITLE_FILTER_VOLUME_POOLS;
            setVolumeFilterPoolTableTitle();

        } else if( filter instanceof RobotInfo ) {
            for(int i = 0; i < volumeInfo.length; i++) {
                    // All three conditions must hold: the volume has robot info, its robot number
                    // equals the robot's number string, and its robot type equals the robot's type
                    // identifier ignoring case.
                    if ( (volumeInfo[i].getRobotInfo() != null) &&
                             volumeInfo[i].getRobotNumber().equals(
                                ((RobotInfo)filter).getRobotNumberString()) &&
                            volumeInfo[i].getRobotType().equalsIgnoreCase(((RobotInfo)filter).getRobotTypeIdentifier())
                        ) {
                        volumeVector.add( volumeInfo[i] );
                    }
            }

            volumes  = new VolumeInfo[volumeVector.size()];
            volumeVector.copyInto(volumes);

            currentVolumeFilterRobotTableCount_ = volumes.length;
            currentVolumeFilterRobot_ = new String(((RobotInfo)filter).getPrimaryViewDisplayName());
            tableTitle_ = TITLE_FILTER_ROBOTS;
            setVolumeFilterRobotTableTitle();
        }

        // For a non-empty result updateTable keeps the previous selection; an empty result leaves
        // the table with no rows.
        updateTable( volumeInfoJVTable_, volumeTableModel_, volumes );

        // Only the standalone filter updates action states and the title here.
        if ( filter == null ) {
            resetMenuAndToolbarWidgets(enableMenuItems());
        }

        return volumes.length;
    }

    /**
     **************************************************************************
     * Volume Info has been updated.
     **************************************************************************
     */
    
    /**
     *  volumeInfoUpdate:
     *
     *  @param event
     */
    public void volumeInfoUpdate( VolumeModelEvent event ) {
        // Bit 4 asks updateTableInfo for the volume table only. Once the table is rebuilt, the
        // volume flag is set, the busy indicator is hidden unless the volume fetch thread is still
        // live, and the animation stops if the group and pool flags are set too.
        BitSet bitset = new BitSet();
        // volume info refresh
        bitset.set( 4 );
        refreshDataModel( bitset, false, event );

        haveVolumeInfo_ = true;
        if( !volumePortal_.isVolumeInfoThreadLive() ) {
            hideBusyAnimation();
        }

        stopAnimation();
    }

    /**
     **************************************************************************
     * Volume Group Info has been updated.
     **************************************************************************
     */
    
    /**
     *  volumeGroupInfoUpdate:
     *
     *  @param event
     */
    public void volumeGroupInfoUpdate( VolumeModelEvent event ) {
        // Bit 7 also makes updateTableInfo rebuild whichever of the group, pool or robot tables is
        // shown, taking that table's data from the event (the robot table fetches its own). The
        // busy indicator is hidden only when the group or volume view is shown and the group
        // thread has finished, or when no view has been chosen yet.
        BitSet bitset = new BitSet();
        // volume group refresh
        bitset.set( 7 );
        refreshDataModel( bitset, false, event );

        haveVolumeGroupInfo_ = true;

        if( currentDisplay != null &&
           ( (currentDisplay.equals(VOLUME_GROUP_DISPLAY)
              || currentDisplay.equals(VOLUME_DISPLAY)) )
           && !volumePortal_.isVolumeGroupInfoThreadLive() ) {
            hideBusyAnimation();
        }

        if( currentDisplay == null ) {
            hideBusyAnimation();
        }
        stopAnimation();
    }

    /**
     **************************************************************************
     * Volume Pool Info has been updated.
     **************************************************************************
     */
    
    /**
     *  volumePoolInfoUpdate:
     *
     *  @param event
     */
    public void volumePoolInfoUpdate( VolumeModelEvent event ) {
        // Bit 8 takes the same path as the group update. Here the busy indicator is hidden only
        // for the pool view once its thread has finished, or when no view has been chosen yet.
        BitSet bitset = new BitSet();
        // volume pool refresh
        bitset.set( 8 );
        refreshDataModel( bitset, false, event );

        haveVolumePoolInfo_ = true;
        if( currentDisplay != null &&
                currentDisplay.equals(VOLUME_POOL_DISPLAY) &&  !volumePortal_.isVolumePoolInfoThreadLive() ) {
            hideBusyAnimation();
        }

        if( currentDisplay == null )
        {
            hideBusyAnimation();
        }

        stopAnimation();
    }

    /**
     * Clears the completion flags that the coming fetches will set: only the volume flag when just
     * volumes are requested, all three for a full refresh. Then starts the image.
     */
    private void startAnimation(boolean allInfoObjects) {
        // Reset the display data
        haveVolumeInfo_ = false;
        if( allInfoObjects ) {
            haveVolumeGroupInfo_ = false;
            haveVolumePoolInfo_ = false;
        }
        animationImage_.start();
    }

    /**
     * The image stops only after all three fetches have reported, so one early update does not end
     * the animation.
     */
    private void stopAnimation() {
        if( haveVolumeInfo_ &&
                haveVolumeGroupInfo_ &&
                haveVolumePoolInfo_ ) {
            animationImage_.stop();
        }
    }

    /**
     ****************************************************
     * portalException
     *
     * @param event
     ****************************************************
     */
    public void portalException( PortalExceptionEvent event ) {
        // After the inherited handling, a failed operation counts as finished so the animation can
        // stop. Code 200 marks the volume fetch as done and 101 marks both group and pool as done;
        // getMessageFrameTitle gives both codes the refresh title. Other codes leave the flags as
        // they are, and the busy indicator is hidden in every case.
        super.portalException( event );
        if ( event.getOperation() == 200 ) {
            haveVolumeInfo_ = true;
        }

        if ( event.getOperation() == 101 ) {
            haveVolumeGroupInfo_ = true;
            haveVolumePoolInfo_ = true;
        }

        hideBusyAnimation();
        stopAnimation();
    }

    /**
     * Starts a new fetch of volume, group and pool data after updating titles and actions from the
     * current selection. When bit 10 is set, the standalone flag is cleared, the title goes back
     * to the full volume form and VolumeAction's tree object is emptied.
     */
    public void refreshDisplay(
            BitSet bitset,
            boolean flag,
            boolean refresh) {

        // A full media management refresh clears the tree filter
        if (bitset.get(10)) {
            filterStandaloneMedia_ = false;
            tableTitle_ = TITLE_VOLUME;
            flag = true;
            VolumeAction.setTreeInfoObject(null);
        }

        resetMenuAndToolbarWidgets(enableMenuItems());
        showBusyAnimation();
        startAnimation(true);
        volumePortal_.getVolumeInfo(this);
        volumePortal_.getVolumeGroupInfo(this);
        volumePortal_.getVolumePoolInfo(this);
    }


    /** A node's activation fetches the volume, group and pool data for the shown table. */
    public void initializeView() {
        initializeActions();
        // With an empty bit set the filter reset is skipped, so a tree filter chosen before
        // activation stays in force.
        refreshDisplay(new BitSet(), false, false);
    }

    public void close() {
    	// Undoes the constructor's three listener registrations and disposes of the daemon action;
    	// setting it to null makes a second close skip the dispose.
    	volumePortal_.removeVolumeInfoListener(this);
        volumePortal_.removeVolumeGroupInfoListener(this);

        volumePortal_.removeVolumePoolInfoListener(this);        

        if(daemonAction_ != null)
        {
            daemonAction_.dispose();
            daemonAction_ = null;
        }
    }

    /**
     * The title shows the total volume count and the selected row count, plus a conflicts suffix
     * when the model reports any. Example: with 120 volumes, 3 selected and 2 conflicts, the args
     * are {"120", "3"} and FMT_arg_conflicts formatted with "2" is appended; with 0 conflicts
     * nothing is appended.
     */
    private void setVolumeTableTitle() {

        int [] selectedRows = volumeInfoJVTable_.getSelectedDataModelRows();
        String [] args = {"" + currentVolumeTableCount_, "" + selectedRows.length };
        String conflicts="";
        if ( volumeTableModel_.getMediaConflictCount() > 0 )
        {
            conflicts = SharedUtil.format(
                                 FMT_arg_conflicts, ""+volumeTableModel_.getMediaConflictCount());
        }
        volumeInfoJVTablePane_.setTableTitleText( SharedUtil.format( FMT_numberArg_Volumes_numberArg_Selected, args )
                + conflicts);
    }

    /**
     * Filtered titles put the filter's name between the count and the selected count. The count is
     * the one stored by filterView or baseInfoSelected and is not computed again here.
     */
    private void setVolumeFilterPoolTableTitle() {
        int [] selectedRows = volumeInfoJVTable_.getSelectedDataModelRows();
        String [] args = {"" + currentVolumeFilterPoolTableCount_,
                          currentVolumeFilterPool_,
                          "" + selectedRows.length };

        volumeInfoJVTablePane_.setTableTitleText( SharedUtil.format( FMT_numberArg_Volumes_in_Volume_Pool_nameArg,
            args ) );
    }

    private void setVolumeFilterGroupTableTitle() {
        int [] selectedRows = volumeInfoJVTable_.getSelectedDataModelRows();
        String [] args = {"" + currentVolumeFilterGroupTableCount_,
                          currentVolumeFilterGroup_,
                          "" + selectedRows.length };
        volumeInfoJVTablePane_.setTableTitleText( SharedUtil.format( FMT_numberArg_Volumes_in_Volume_Group_nameArg,
                                            args ) );
    }

    private void setVolumeFilterRobotTableTitle() {
        int [] selectedRows = volumeInfoJVTable_.getSelectedDataModelRows();
        String [] args = {"" + currentVolumeFilterRobotTableCount_,
                          currentVolumeFilterRobot_,
                          "" + selectedRows.length };
        volumeInfoJVTablePane_.setTableTitleText( SharedUtil.format( FMT_numberArg_Volumes_in_Robot_nameArg, args ) );
    }

    /**
     * The standalone title has no name argument, only the stored count and the selection size.
     */
    private void setVolumeFilterStandaloneTableTitle() {
        int [] selectedRows = volumeInfoJVTable_.getSelectedDataModelRows();
        String [] args = {"" + currentStandaloneTableCount_,
                          "" + selectedRows.length };
        volumeInfoJVTablePane_.setTableTitleText( SharedUtil.format( FMT_numberArg_Standalone_Volumes, args ) );
    }

    /**
     * The pool, group and robot titles each read their own table's selection and their own stored
     * count.
     */
    private void setVolumePoolTableTitle() {
        int [] selectedRows = volumePoolInfoJVTable_.getSelectedDataModelRows();
        String [] args = {"" + currentVolumePoolTableCount_,
                          "" + selectedRows.length };

        volumePoolInfoJVTablePane_.setTableTitleText( SharedUtil.format( FMT_numberArg_Media_Pools_numberArg_Selected,
                                                                args ) );
    }

    private void setVolumeGroupTableTitle() {
        int [] selectedRows = volumeGroupInfoJVTable_.getSelectedDataModelRows();
        String[]args = {"" + currentVolumeGroupTableCount_,
                          "" + selectedRows.length };

        volumeGroupInfoJVTablePane_.setTableTitleText( SharedUtil.format(
                                    FMT_numberArg_Media_Groups_numberArg_Selected,
                                    args ) );
    }

    private void setRobotTableTitle() {
        int [] selectedRows = robotInfoJVTable_.getSelectedDataModelRows();
        String [] args = {"" + currentRobotTableCount_,
                          "" + selectedRows.length };

        robotInfoJVTablePane_.setTableTitleText(
                SharedUtil.format( FMT_numberArg_Robots_numberArg_Selected, args ) );
    }

    /**
     ****************************************************
     * Tables selection has changed
     *
     * @param e
     ****************************************************
     */
    public void valueChanged(ListSelectionEvent e) {
        // Any table selection switches back to table mode: the tree object held by VolumeAction is
        // cleared and the actions follow the new selection. enableMenuItems also rewrites the
        // current table's title with the new selected count.
        isTree_ = false;
        VolumeAction.setTreeInfoObject(null);
        resetMenuAndToolbarWidgets(enableMenuItems());
    }

    /**
     * Updates the title of the current table and returns whether
     * any rows are selected in it.
     */
    private boolean enableMenuItems() {

        // The final else covers the robot view and any other view value. Example: two rows
        // selected in the pool view rewrite the pool title with 2 and return true; an empty
        // selection returns false.
        int [] selectedRows;

        if ( currentTableView_ == TABLE_VOL ) {
            selectedRows = volumeInfoJVTable_.getSelectedDataModelRows();
            if ( tableTitle_ == TITLE_VOLUME ) {
                setVolumeTableTitle();
            } else if ( tableTitle_ == TITLE_FILTER_STANDALONE ) {
                setVolumeFilterStandaloneTableTitle();
            }
            else if ( tableTitle_ == TITLE_FILTER_VOLUME_GROUPS ) {
                setVolumeFilterGroupTableTitle();
            } else if ( tableTitle_ == TITLE_FILTER_VOLUME_POOLS ) {
                setVolumeFilterPoolTableTitle();
            } else if ( tableTitle_ == TITLE_FILTER_ROBOTS ) {
                setVolumeFilterRobotTableTitle();
            }
        } else if ( currentTableView_ == TABLE_VOL_POOL ) {
            selectedRows = volumePoolInfoJVTable_.getSelectedDataModelRows();
            setVolumePoolTableTitle();
        } else if ( currentTableView_ == TABLE_VOL_GRP ) {
            selectedRows = volumeGroupInfoJVTable_.getSelectedDataModelRows();
            setVolumeGroupTableTitle();
        } else {
            selectedRows = robotInfoJVTable_.getSelectedDataModelRows();
            setRobotTableTitle();
        }


        if(selectedRows.length > 0) {
            return true;
        }
        return false;
    }

    protected void changeSelectedVolumeObject() {
        // Dispatch depends on the runtime array type that getObjectsFromTable builds: a
        // VolumeInfo[] or VolumePoolInfo[] goes to the matching changeVolumeObject. An empty
        // selection gives a plain BaseInfo[], which matches neither, and so does the group view's
        // VolumeGroupInfo[]; both reach the error print.
        BaseInfo[] selected = ( BaseInfo[])getSelectedObjects();

        if ( selected instanceof VolumeInfo[] ) {
            changeVolumeObject((VolumeInfo[])selected);
        } else if ( selected instanceof VolumePoolInfo[] ) {
            changeVolumeObject( (VolumePoolInfo[])selected);
        } else {
            errorPrint("changeSelectedVolumeObject(): ERROR - the selected object is not a Volume object");
        }
    }

    /**
     * 
     **************************************************************************
     * Change an existing volume object
     *
     **************************************************************************
     */
    
    /**
     *  changeVolumeObject:
     *
     *  @param volumeObject - existing volume object selected
     */
    public void changeVolumeObject( VolumeInfo[] volumeObject ) {
        // The first selected volume becomes the event source, and changeAction_ is called directly
        // with the command "change" instead of through a menu.
        if( volumeObject != null ) {
            ActionEvent event = new ActionEvent( volumeObject[0],
                            ActionEvent.ACTION_PERFORMED, "change" );
            changeAction_.actionPerformed( event );
        }
    }

    /**
     * 
     ****************************************************************************
     * Change an existing volume pool object
     *
     ****************************************************************************
     */
    
    public void changeVolumeObject(VolumePoolInfo [] volumeObject) {

        // Same as the volume form, with the first selected pool as the event source.
        if(volumeObject != null) {
            ActionEvent event = new ActionEvent(
                            volumeObject[0],
                            ActionEvent.ACTION_PERFORMED,
                            "change");
            changeAction_.actionPerformed(event);
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Action events from a table (only the volume and pool tables are registered for them)
        // start a change of the selection; every other event goes to the parent class.
        if(e.getSource() instanceof JVTable) {
            changeSelectedVolumeObject();
        }
        else {
            super.actionPerformed(e);
        }

    }

    /**
     ******************************************************************
     * Invoked when the selected BaseInfo object has changed in a
     * ShellTree, TopologyTree etc object.
     ******************************************************************
     */
    public void baseInfoSelected(BaseInfoSelectionEvent e) {

        // Enters tree mode: stores the node in VolumeAction, forces the volume view, clears its
        // selection and shows its card directly, leaving currentDisplay unchanged. For a group
        // node the title count comes from the group's own volume count; for pool and robot nodes
        // it is the volume table's current row count, which filterView later replaces with the
        // filtered count. Other node types change the view and selection but leave infoType_, the
        // title and the actions as they were.
        isTree_ = true;
        BaseInfo treeBaseInfo = e.getBaseInfo();
        VolumeAction.setTreeInfoObject(e.getBaseInfo());
        currentTableView_ = TABLE_VOL;
        volumeInfoJVTable_.clearSelection();
        tableCardLayout_.show(tablePanel_, VOLUME_DISPLAY );

        if ( treeBaseInfo instanceof VolumeGroupInfo ) {
            VolumeGroupInfo vgInfo = (VolumeGroupInfo)treeBaseInfo;
            currentVolumeFilterGroupTableCount_ =
                    new Integer(vgInfo.getVolumeCount()).intValue();
            currentVolumeFilterGroup_ = vgInfo.getVolumeGroupName();
            infoType_ = TYPE_GROUP;
            tableTitle_ = TITLE_FILTER_VOLUME_GROUPS;
            setVolumeFilterGroupTableTitle();
            resetMenuAndToolbarWidgets(true, treeBaseInfo);
        } else if ( treeBaseInfo instanceof VolumePoolInfo ) {
            VolumePoolInfo vpInfo = (VolumePoolInfo)treeBaseInfo;
            currentVolumeFilterPoolTableCount_ = volumeTableModel_.getRowCount();
            currentVolumeFilterPool_ = vpInfo.getVolumePoolName();
            infoType_ = TYPE_POOL;
            tableTitle_ = TITLE_FILTER_VOLUME_POOLS;
            setVolumeFilterPoolTableTitle();
            resetMenuAndToolbarWidgets(true, treeBaseInfo);
        } else if ( treeBaseInfo instanceof RobotInfo ) {
            RobotInfo rInfo = (RobotInfo)treeBaseInfo;
            currentVolumeFilterRobotTableCount_ = volumeTableModel_.getRowCount();
            currentVolumeFilterRobot_ = rInfo.getPrimaryViewDisplayName();
            infoType_ = TYPE_ROBOT;
            tableTitle_ = TITLE_FILTER_ROBOTS;
            setVolumeFilterRobotTableTitle();
            resetMenuAndToolbarWidgets(true, treeBaseInfo);
        }

    }

    /**
     **************************************************************************
     * UPDATE TABLE
     **************************************************************************
     */
    
    private void updateTable( JVTable table,  BaseInfoTableModel tableModel, BaseInfo [] data ) {

        // Loads data into whichever of the four models is given, choosing by the model's class.
        // For a null or empty array, each model gets an empty array of its own element type and no
        // selection is restored. Otherwise the selection is captured in a map before setData and
        // applied again from that map afterwards.
        if( data == null || data.length == 0  ) {

            if ( tableModel instanceof VolumeInfoTableModel ) {
                ((VolumeInfoTableModel)tableModel).setData(new VolumeInfo[] { } );
            } else if ( tableModel instanceof VolumePoolInfoTableModel ) {
                ((VolumePoolInfoTableModel)tableModel).setData(new VolumePoolInfo[] { } );
            } else if ( tableModel instanceof VolumeGroupInfoTableModel ) {
                ((VolumeGroupInfoTableModel)tableModel).setData(new VolumeGroupInfo[] { } );
            } else if ( tableModel instanceof RobotInfoTableModel ) {
                ((RobotInfoTableModel)tableModel).setData(new RobotInfo[] { } );
            }
        } else {
            HashMap map = table.getSelectedRowObjectHash();

            if ( tableModel instanceof VolumeInfoTableModel ) {
                ((VolumeInfoTableModel)tableModel).setData((VolumeInfo[])data );
            } else if ( tableModel instanceof VolumePoolInfoTableModel ) {
                ((VolumePoolInfoTableModel)tableModel).setData((VolumePoolInfo[])data );
            } else if ( tableModel instanceof VolumeGroupInfoTableModel ) {
                ((VolumeGroupInfoTableModel)tableModel).setData((VolumeGroupInfo[])data );
            } else if ( tableModel instanceof RobotInfoTableModel ) {
                ((RobotInfoTableModel)tableModel).setData((RobotInfo[])data );
            }

            table.setSelectedRowsFromHash(map);
        }
    }

    /**
     * Updates the tables selected by the refresh flags in the bit set.
     */
    private void updateTableInfo( BitSet bitset, boolean refresh, VolumeModelEvent event) {
        // Bit 1 refreshes all tables and bit 4 the volume table. Bits 1, 7 and 8 refresh only
        // whichever of the group, pool and robot tables is shown, and bits 1 and 3 fetch global
        // info through the inherited getGlobalInfo. Updating the volume table resets the title to
        // the unfiltered form, which refreshDataModel then undoes through filterView when a filter
        // applies. A table whose data is missing from the event is left untouched.
        if (bitset.get(1) || // refresh all tables
            bitset.get(4)) { // refresh volume table only

            VolumeInfo [] volumeInfo = event.getVolumeInfo();
            if ( volumeInfo != null ) {
                updateTable( volumeInfoJVTable_, volumeTableModel_, volumeInfo );
            }
            if ( volumeInfo != null ) {
            	currentVolumeTableCount_ = volumeInfo.length;
                tableTitle_ = TITLE_VOLUME;
                setVolumeTableTitle();
            }

        }
        if (bitset.get(1) ||
            bitset.get(7) ||
            bitset.get(8) ){

            // Tables that are not on screen are skipped, so a view switched to later shows its
            // last loaded data until the next update.
            if( currentTableView_ == TABLE_VOL_GRP ) {
                VolumeGroupInfo [] volumeGroupInfo = event.getVolumeGroupInfo();
                if ( volumeGroupInfo != null ) {
                    updateTable( volumeGroupInfoJVTable_, volumeGroupTableModel_, volumeGroupInfo );
					currentVolumeGroupTableCount_ = volumeGroupInfo.length;
                    setVolumeGroupTableTitle();
                }
            } else if( currentTableView_ == TABLE_VOL_POOL ) {
                VolumePoolInfo [] volumePoolInfo = event.getVolumePoolInfo();
                if ( volumePoolInfo != null ) {
                    updateTable( volumePoolInfoJVTable_, volumePoolTableModel_, volumePoolInfo );
					currentVolumePoolTableCount_ = volumePoolInfo.length;
                    setVolumePoolTableTitle();
                }
            } else if(currentTableView_ == TABLE_ROBOT) {
                ServerPacket serverPacket = null;
                try {

                    // Robot rows do not come from the event. They are read through the inherited
                    // hostDelegate, from the robots of the first GlobalInfo in the packet. On
                    // PortalException the packet's messages are shown if a packet was returned,
                    // and the title is set either way.
                    serverPacket = hostDelegate.getGlobalInfo(refresh);
                    GlobalInfo []  globalInfo = (GlobalInfo []) serverPacket.getObjects();
                    RobotInfo [] robotInfo = globalInfo[0].getRobotInfo();
                    currentRobotTableCount_ = robotInfo.length;

                    updateTable( robotInfoJVTable_, robotTableModel_, robotInfo );

                } catch (PortalException e) {
                    if ( serverPacket != null ) {
                        displayMessageToUser( ST_ERROR,
                                          serverPacket.getCompressedMessages() );
                    }
                }
                setRobotTableTitle();
            }
        }

        if (bitset.get(1) || // refresh all tables
            bitset.get(3)) {
            getGlobalInfo( refresh);
        }
    }

    //  Method to return an array of the table selected rows BaseInfo
    //  objects
     private BaseInfo[] getObjectsFromTable( JVTable table ) {
        // The element type of the returned array follows currentTableView_, not the table passed
        // in; the callers in this class always pass the table of the current view. With no
        // selection it returns an empty BaseInfo[].
        BaseInfo[] returnInfo = null;
        int[] selectedRows = table.getSelectedDataModelRows();
        if ( selectedRows.length > 0 ) {
            if ( currentTableView_ == TABLE_VOL ) {
                returnInfo = new VolumeInfo[selectedRows.length];
                for ( int i = 0; i < selectedRows.length; i++ ) {
                    returnInfo[i] = (VolumeInfo) volumeTableModel_.getRowObject( selectedRows[i] );
                }
            } else if ( currentTableView_ == TABLE_VOL_POOL ) {
                returnInfo = new VolumePoolInfo[selectedRows.length];
                for ( int i = 0; i < selectedRows.length; i++ ) {
                    returnInfo[i] = (VolumePoolInfo) volumePoolTableModel_.getRowObject( 
                    selectedRows[i] );
                }
            } else if ( currentTableView_ == TABLE_VOL_GRP ) {
                returnInfo = new VolumeGroupInfo[selectedRows.length];
                for ( int i = 0; i < selectedRows.length; i++ ) {
                    returnInfo[i] =  (VolumeGroupInfo) volumeGroupTableModel_.getRowObject( selectedRows[i] );
                }
            } else if ( currentTableView_ == TABLE_ROBOT ) {
                // Only support single selection, therefore return
                // the first zero index elemet
                returnInfo = new RobotInfo[selectedRows.length];
                // The array has one slot per selected row, but only slot 0 is filled; the rest
                // stay null.
                returnInfo[0] = (RobotInfo) robotTableModel_.getRowObject( selectedRows[0] );
            }
        } else
            returnInfo = new BaseInfo [] {};

        return returnInfo;
    }

    /**
     *************************************
     * getTransferable
     *
     * @return the transferable of the current table
     *************************************
     */
    public Transferable getTransferable() {

        // Delegates to the current view's table and returns null for any other view value;
        // getDocFlavor and getPrintData below choose the table the same way.
        if ( currentTableView_ == TABLE_VOL ) {
            return  volumeInfoJVTable_.getTransferable();
        } else if ( currentTableView_ == TABLE_VOL_POOL ) {
            return  volumePoolInfoJVTable_.getTransferable();
        } else if ( currentTableView_ == TABLE_VOL_GRP  ) {
            return  volumeGroupInfoJVTable_.getTransferable();
        } else if ( currentTableView_ == TABLE_ROBOT ) {
            return  robotInfoJVTable_.getTransferable();
        }
        return null;
    }

    /**
     *************************************
     * getDocFlavor
     *
     * @return the doc flavor of the current table
     *************************************
     */
    public DocFlavor getDocFlavor() {

        if ( currentTableView_ == TABLE_VOL ) {
            return  volumeInfoJVTable_.getDocFlavor();
        } else if ( currentTableView_ == TABLE_VOL_POOL ) {
            return  volumePoolInfoJVTable_.getDocFlavor();
        } else if ( currentTableView_ == TABLE_VOL_GRP  ) {
            return  volumeGroupInfoJVTable_.getDocFlavor();
        } else if ( currentTableView_ == TABLE_ROBOT ) {
            return  robotInfoJVTable_.getDocFlavor();
        }
        return null;
    }

    /**
     ********************************************************************
     * getPrintData
     *
     * @param userPageFormat
     * @return the print data of the current table
     ********************************************************************
     */
    public Object getPrintData(PageFormat userPageFormat) {

        if ( currentTableView_ == TABLE_VOL ) {
            return  volumeInfoJVTable_.getPrintData(userPageFormat);
        } else if ( currentTableView_ == TABLE_VOL_POOL ) {
            return  volumePoolInfoJVTable_.getPrintData(userPageFormat);
        } else if ( currentTableView_ == TABLE_VOL_GRP  ) {
            return  volumeGroupInfoJVTable_.getPrintData(userPageFormat);
        } else if ( currentTableView_ == TABLE_ROBOT ) {
            return  robotInfoJVTable_.getPrintData(userPageFormat);
        }
        return null;
    }

    
    
    /**
     ***************************************************************************************
     * Reset the MessageFrame Title based upon the action being performed in media mgmt
     ***************************************************************************************
     */
     protected String getMessageFrameTitle(int operation) {
        // Maps an operation code to its message frame title. 101 and 200 both map to the refresh
        // title, and any code without a case, such as 205, gets the literal "Unknown".
        switch(operation) {

        case 101:
        case 200:
            return TT_Refresh;
        case 201:
            return DG_NEW_VOLUME;
        case 202:
            return DG_NEW_VOLUME_POOL;
        case 203:
            return DG_MOVE_VOLUMES;
        case 204:
            return DG_MOVE_VOLUME_GROUP;
        case 206:
            return DG_CHANGE_VOLUME;
        case 207:
            return DG_CHANGE_VOLUME_GROUP;
        case 208:
            return DG_CHANGE_VOLUME_POOL;
        case 209:
            return DG_DELETE_VOLUMES;
        case 210:
            return DG_DELETE_VOLUME_POOLS;
        case 211:
            return DG_DELETE_VOLUME_GROUPS;
        case 212:
            return DG_CHANGE_VOLUME_OWNER;
        case 213:
            return DG_FREEZE_VOLUME;
        case 214:
            return DG_UNFREEZE_VOLUME;
        case 215:
            return DG_SUSPEND_VOLUME;
        case 216:
                return DG_UNSUSPEND_VOLUME;                
        default:
            return "Unknown";
        }
    }

    public void mediaInfoFetch(VolumeModelEvent event) {
    }

	public void setAllTransferDrives(ArrayList m_allTransferDrives) {

	}    
}
