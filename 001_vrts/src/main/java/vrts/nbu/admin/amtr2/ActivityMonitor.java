/*
 * Builds and runs the activity monitor view. A tabbed pane at the bottom holds a jobs tab, which
 * switches between a flat table and a job hierarchy through a card layout, plus daemons, processes
 * and drives tabs, and an activity logs tab when the options allow it. initialize connects to the
 * monitored server and builds actions, menus and tables. activate then loads jobs in the
 * background and starts the process data channel, and departing tears both down and clears
 * jobLoadingInitiated so the next activate rebuilds them. Inner action classes read the selected
 * tab and selection and forward work to the job channel, the process channel or the device
 * monitor. The set...ItemsEnabled methods recompute which actions are enabled whenever the tab,
 * the selection or the table data changes.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownListener;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBoxMenuItem;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowPositioner;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEDeviceMonitorObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.amtr2.jobhierarchy.JobHierarchyDialog;
import vrts.nbu.admin.amtr2.jobhierarchy.JobHierarchyViewPanel;
import vrts.nbu.admin.amtr2.nbdblogs.NbdbAllLogsPanel;
import vrts.nbu.admin.amtr2.nbdblogs.NbdbJobDetailsDialog;
import vrts.nbu.admin.amtr2.nbdblogs.NbdbLogsData;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.dmtr2.DevMonDriveAction;
import vrts.nbu.admin.dmtr2.DeviceMonitorMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements DrillDownListener and ActionListener so tables can hand double-clicks and actions
 * back here. Exportable and PrintCapable send export and print requests to the selected tab's
 * view, and ShutdownListener makes application shutdown run departing.
 */
public class ActivityMonitor extends UIComponent implements DrillDownListener, ActionListener, ActivityMonitorConstants, AppsPermissionConstants, LocalizedConstants, vrts.nbu.LocalizedConstants, Exportable, ContextConstants, PrintCapable, ShutdownListener {
    /**
     * Set only when initialize finishes without error. It gates addNotify, and once it is set,
     * later initialize calls just reactivate the process channel.
     */
    private boolean isInitialized = false;
    /**
     * True from the end of the first activate until departing. While it is true, activate skips
     * creating the window tracker, starting job loading and building the process channel.
     */
    private boolean jobLoadingInitiated = false;
    /**
     * Becomes true when the jobs model reports that its initial load has ended. Until then the job
     * selection flags stay false, and most job actions return without doing anything. activate
     * clears it before each new load.
     */
    private boolean allJobsLoaded = false;
    private JToolBar toolBar = null;
    private JMenuBar menuBar = null;
    private CommonTabbedPane monitorTabs = null;
    private JPanel mainPanel = null;
    /**
     * Refresh interval default, equal to the starting value of currentRefreshRate; applyOptions
     * replaces that value with the user's preference.
     */
    private static final int DEFAULT_REFRESH_RATE = 5;
    /**
     * Number of jobs above which deleteSelectedJobs shows a status-bar message while it removes
     * them from the model; that method compares against the same value 200 directly.
     */
    private static final int DELETION_STATUS_THRESHOLD = 200;
    /**
     * Card names for jobCardPanel. initialize and ToggleJobViewAction write the same strings
     * literally, so a rename must be made in all those places.
     */
    private static final String FLAT_JOB_VIEW = "flatJobView";
    private static final String HIERARCHY_JOB_VIEW = "hierarchyJobView";
    /**
     * Static icons shared by the view toggle button and ToggleJobViewAction, loaded once for the
     * class.
     */
    private static final ImageIcon FLAT_JOB_VIEW_ICON = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_flatJobViewIcon);
    private static final ImageIcon HIERARCHY_JOB_VIEW_ICON = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_hierarchyMenuIcon);
    /**
     * Five rows of fifteen menu items built by createMenus: row 0 feeds the menu bar and rows 1 to
     * 4 feed table popups. The rows share action objects, so the enable methods change the actions
     * rather than the items.
     */
    private ActionMenuItem[][] actionMenuItems = (ActionMenuItem[][]) null;
    private ActionMenuItem refreshMenuItem = null;
    /**
     * Check box bound to toggleJobViewAction. It is selected while the hierarchy view is shown and
     * disabled until the hierarchy panel has loaded.
     */
    private JVCheckBoxMenuItem showHierarchialViewMenuItem = null;
    private ActionMenuItem jobHierarchyDetailsMenuItem = null;
    /**
     * Popup contents handed to each table view in initialize and createLogsPanel, so createMenus
     * must run before those tables are built.
     */
    private JComponent[] jobsTablePopupMenuComponents = null;
    private JComponent[] daemonsTablePopupMenuComponents = null;
    private JComponent[] processesTablePopupMenuComponents = null;
    private JComponent[] logsTablePopupMenuComponents = null;
    /**
     * Cascade origin for detail windows. It is reset to the parent frame position when no tracked
     * window is open, then replaced by each new window's position so the next window is offset
     * from it.
     */
    private Point parentLocation = null;
    private Point frameLocation = null;
    private WindowPositioner windowPositioner = null;
    /**
     * Tab positions in monitorTabs, matching the order in which initialize and createLogsPanel add
     * the tabs. The switch statements in this class use the numbers 0 to 4 directly.
     */
    private static final int JOBS_TAB = 0;
    private static final int DAEMONS_TAB = 1;
    private static final int PROCESSES_TAB = 2;
    private static final int DRIVES_TAB = 3;
    private static final int NBDBLOGS_TAB = 4;
    /**
     * Created on the first activate. It counts open detail and troubleshooter windows, finds an
     * existing window for a job, daemon or process, and decides whether another window may open.
     */
    private WindowTracker windowTracker = null;
    /**
     * The actions build this from options just before a confirmation prompt and set it back to
     * null afterwards.
     */
    private ConfirmationManager confirmationManager = null;
    private ActivityMonitorOptions options = null;
    /**
     * Last refresh interval and auto-refresh setting pushed to the data channels. autoRefresh
     * starts true, so applyOptions calls setAutoRefresh only when the preference differs from the
     * stored value.
     */
    private int currentRefreshRate = 5;
    private boolean autoRefresh = true;
    private JobsTable jobsTable;
    private Frame parentFrame = null;
    private MonitoredServer monitoredServer = null;
    /**
     * Created in the background by JobLoadingWorker, which activate starts only for a master
     * server. departing and applyOptions check it for null.
     */
    private JobDataChannel jobDataChannel = null;
    private ProcessDataChannel processDataChannel = null;
    private ProcessTable processTable = null;
    private DaemonTable daemonTable = null;
    private JVTable driveTable = null;
    private NbdbAllLogsPanel nbdbLogsPanel = null;
    private DeviceMonitorMgmt deviceMtrMgt = null;
    private ActivityMonitor.DeleteAction deleteAction = null;
    private ActivityMonitor.SelectAllAction selectAllAction = null;
    private ActivityMonitor.RefreshAction refreshAction = null;
    private ActivityMonitor.CancelJobAction cancelJobAction = null;
    private ActivityMonitor.CancelAllJobsAction cancelAllJobsAction = null;
    private ActivityMonitor.SuspendJobAction suspendJobAction = null;
    private ActivityMonitor.ResumeJobAction resumeJobAction = null;
    private ActivityMonitor.RestartJobAction restartJobAction = null;
    private ActivityMonitor.ChangeJobPriorityAction changeJobPriorityAction = null;
    private ActivityMonitor.StartDaemonAction startDaemonAction = null;
    private ActivityMonitor.StopDaemonAction stopDaemonAction = null;
    private ActivityMonitor.DisplayDetailsAction displayDetailsAction = null;
    private ActivityMonitor.ShowTroubleShooterAction showTroubleShooterAction = null;
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction = null;
    private SizetoDataDelegatingAction sizeToDataDelegatinglAction = null;
    private SortDelegatingAction sortDelegatingAction = null;
    private FindDelegatingAction findDelegatingAction = null;
    private FilterDelegatingAction filterDelegatingAction = null;
    private ClearFilterDelegatingAction clearFilterDelegatingAction = null;
    private ActivityMonitor.JobHierarchyAction jobHierarchyAction = null;
    private ActivityMonitor.ToggleJobViewAction toggleJobViewAction = null;
    private ActionImageButton deleteToolBarAction = null;
    private ActionImageButton cancelJobToolBarAction = null;
    private ActionImageButton suspendJobToolBarAction = null;
    private ActionImageButton resumeJobToolBarAction = null;
    private ActionImageButton restartJobToolBarAction = null;
    private ActionImageButton changeJobPriorityToolBarAction = null;
    private ActionImageButton startDaemonToolBarAction = null;
    private ActionImageButton stopDaemonToolBarAction = null;
    private ActionImageButton displayDetailsToolBarAction = null;
    private ActionImageButton refreshToolBarAction = null;
    private JVButton jobViewToggleToolBarAction = null;
    private CommonAnimateImageButton animationImage = null;
    private CommonImageButton driveUpToolBarAction;
    private CommonImageButton driveDownToolBarAction;
    private CommonImageButton driveResetToolBarAction;
    /**
     * Toolbar filter buttons. setDriveActionItemEnabled swaps their actions between the shared
     * delegating actions and the device monitor's filter actions.
     */
    private JVButton m_toolBarButton_FILTER = null;
    private JVButton m_toolBarButton_CLEAR_FILTER = null;
    private UIArgumentSupplier argumentSupplier = null;
    private UIObject uiObject = null;
    private ServerPortal serverPortal_ = null;
    /**
     * Created on first use and reused for every forced refresh of the process data channel.
     */
    private ActivityMonitor.DataChannelRefreshWorker dataChannelRefreshWorker = null;
    private static final boolean m_b652AndAbove = true;
    private ChangeJobPriorityDialog changeJobPriorityDlg = null;
    /**
     * Non-null while a dialog opened by displaySelectedJobsHierarchy is recorded.
     * setJobMonitorItemsEnabled keeps the hierarchy action off until resetJobHierarchyDialog
     * clears it.
     */
    private JobHierarchyDialog jobHierarchyDialog;
    private JobHierarchyViewPanel jobHierarchyPanel;
    /**
     * CardLayout container for the flat table and the hierarchy panel. On a media server it stays
     * empty and its tab is disabled.
     */
    private JPanel jobCardPanel;
    /**
     * True while the flat jobs table is the visible card. Selection-based job actions read from
     * jobsTable when true and from jobHierarchyPanel when false.
     */
    private boolean showFlatView = true;
    private NBEDeviceMonitorObject deviceMtrObj;
    private CommonImageButton driveCleanNowToolBarAction;
    private CommonImageButton driveResetMountTimeToolBarAction;
    private CommonImageButton driveSetCleanFreqToolBarAction;
    /**
     * View-menu items whose actions setDriveActionItemEnabled swaps when the drives tab is entered
     * or left.
     */
    private JVMenuItem columnsLayout;
    private JVMenuItem columnsSizeToData;
    private JVMenuItem sort;
    private JVMenuItem filter;
    private JVMenuItem clearFilter;

    /**
     * Only records collaborators and creates the MonitoredServer; connecting is left to
     * initialize. Registering with ShutdownHandler lets it call shutdown, which runs departing.
     */
    public ActivityMonitor(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
        this.argumentSupplier = argumentSupplier;
        this.uiObject = uiObject;
        this.parentFrame = argumentSupplier.getFrame();
        this.monitoredServer = new MonitoredServer(this, argumentSupplier);
        this.serverPortal_ = PortalControl.getServerPortal(argumentSupplier);
        ShutdownHandler.addShutdownListener(this);
    }

    public Frame getParentFrame() {
        return this.parentFrame;
    }

    /**
     * Creation of the peer is postponed until initialize has run; initialize calls super.addNotify
     * itself before building the content.
     */
    public void addNotify() {
        if (this.isInitialized) {
            super.addNotify();
        }

    }

    /**
     * Requires the jobs table, which exists only after a successful initialize on a server that is
     * not a media server.
     */
    public JobTableModel getDataModel() {
        return this.jobsTable.getModel();
    }

    public JobHierarchyViewPanel getJobHierarchyPanel() {
        return this.jobHierarchyPanel;
    }

    public boolean isFlatView() {
        return this.showFlatView;
    }

    /**
     * Builds everything once. It returns false when the server connection fails. On an exception
     * it shows a failure message and leaves isInitialized false, so a later call starts over.
     * After success, further calls only reactivate the process data channel if one exists.
     */
    public boolean initialize() {
        if (!this.isInitialized) {
            super.addNotify();

            try {
                // The device monitor is activated before createMenus and createToolBar run,
                // because both fetch its drive actions by name.
                this.deviceMtrObj = new NBEDeviceMonitorObject(this.argumentSupplier);
                this.deviceMtrMgt = this.deviceMtrObj.getDeviceMtrMgmt();
                this.deviceMtrMgt.activate();
                if (!this.monitoredServer.connect()) {
                    return false;
                }

                // Order matters: actions first, then menus, which build the popup arrays, then the
                // tables that receive those popups and delegating actions.
                this.createActionHandlers();
                this.mainPanel = new JPanel();
                this.mainPanel.setLayout(new BorderLayout(0, 0));
                this.setContent(this.mainPanel);
                this.createMenus();
                this.monitorTabs = new CommonTabbedPane();
                // 3 is the Swing BOTTOM placement, which puts the tabs under the tables.
                this.monitorTabs.setTabPlacement(3);
                // On each tab switch this recomputes enabled actions for the new tab, refreshes
                // that tab's title and restarts the toolbar animation. The drives tab only updates
                // enablement.
                this.monitorTabs.addChangeListener(new ChangeListener() {
                    public void stateChanged(ChangeEvent e) {
                        switch(ActivityMonitor.this.monitorTabs.getSelectedIndex()) {
                            case 0:
                                if (!ActivityMonitor.this.monitoredServer.isMediaServer()) {
                                    ActivityMonitor.this.setJobMonitorItemsEnabled();
                                    ActivityMonitor.this.jobsTable.setTitle();
                                    ActivityMonitor.this.jobHierarchyPanel.setTitle();
                                }
                                break;
                            case 1:
                                ActivityMonitor.this.setDaemonItemsEnabled();
                                ActivityMonitor.this.daemonTable.setTitle();
                                ActivityMonitor.this.animationImage.start();
                                break;
                            case 2:
                                ActivityMonitor.this.setProcessItemsEnabled();
                                ActivityMonitor.this.processTable.setTitle();
                                ActivityMonitor.this.animationImage.start();
                                break;
                            case 3:
                                ActivityMonitor.this.setDriveItemsEnabled();
                                break;
                            case 4:
                                ActivityMonitor.this.setActivityLogItemsEnabled();
                                ActivityMonitor.this.animationImage.start();
                        }

                    }
                });
                this.jobCardPanel = new JPanel();
                this.jobCardPanel.setLayout(new CardLayout());
                // A media server gets a disabled, empty jobs tab so the remaining tabs keep
                // indexes 1 to 4. jobsTable and jobHierarchyPanel stay null in that case.
                if (this.monitoredServer.isMediaServer()) {
                    this.monitorTabs.add(this.jobCardPanel, StringLocalizer.localizeTabLabel("jobs-unfiltered"));
                    this.monitorTabs.setEnabledAt(0, false);
                } else {
                    this.jobsTable = new JobsTable(this.argumentSupplier);
                    this.jobsTable.getModel().addTableModelListener(new TableModelListener() {
                        public void tableChanged(TableModelEvent event) {
                            // The first model change seen after the initial load ends marks all
                            // jobs as loaded, removes the busy animation that activate showed and
                            // restarts the toolbar animation.
                            if (!ActivityMonitor.this.allJobsLoaded && !ActivityMonitor.this.jobsTable.getModel().initialLoadInProgress()) {
                                ActivityMonitor.this.allJobsLoaded = true;
                                ActivityMonitor.this.hideBusyAnimation();
                                ActivityMonitor.this.animationImage.start();
                            }

                            if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 0) {
                                ActivityMonitor.this.setJobMonitorItemsEnabled();
                            }

                            // In shutdown-on-deactivate mode, refresh reconnects through departing
                            // and activate, so arriving data re-enables the refresh controls.
                            if (Utilities.shutdownOnDeactivate()) {
                                ActivityMonitor.this.refreshMenuItem.setEnabled(true);
                                ActivityMonitor.this.refreshToolBarAction.setEnabled(true);
                            }

                        }
                    });
                    this.jobsTable.addSelectionListener(new TableSelectionListener() {
                        public void selectionChanged() {
                            if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 0) {
                                ActivityMonitor.this.setJobMonitorItemsEnabled();
                            }

                        }
                    });
                    // Registering this class as the action listener routes table actions to
                    // actionPerformed, which opens details for the selection.
                    this.jobsTable.addActionListener(this);
                    this.jobsTable.getView().setCustomPopupMenuComponents(this.jobsTablePopupMenuComponents);
                    this.jobsTable.getView().delegateColumnLayoutAction(this.columnLayoutDelegatingAction);
                    this.jobsTable.getView().delegateSizetoDataAction(this.sizeToDataDelegatinglAction);
                    this.jobsTable.getView().delegateSortAction(this.sortDelegatingAction);
                    this.jobsTable.getView().delegateFindAction(this.findDelegatingAction);
                    this.jobsTable.getView().delegateFilterAction(this.filterDelegatingAction);
                    this.jobsTable.getView().delegateClearFilterAction(this.clearFilterDelegatingAction);
                    this.showTroubleShooterAction.setEnabled(true);
                    // The hierarchy panel shares the jobs table model, so both views show the same
                    // jobs. The first boolean argument is whether a SAN client license is present.
                    this.jobHierarchyPanel = new JobHierarchyViewPanel(this, this.jobsTable.getModel(), SANClientLicenseVerifier.isSANClientLicensed(this.argumentSupplier), true, false);
                    this.jobHierarchyPanel.delegateColumnLayoutAction(this.columnLayoutDelegatingAction);
                    this.jobHierarchyPanel.delegateSizeToDataAction(this.sizeToDataDelegatinglAction);
                    this.jobHierarchyPanel.delegateSortAction(this.sortDelegatingAction);
                    this.jobHierarchyPanel.delegateFindAction(this.findDelegatingAction);
                    this.jobHierarchyPanel.delegateFilterAction(this.filterDelegatingAction);
                    this.jobHierarchyPanel.delegateClearFilterAction(this.clearFilterDelegatingAction);
                    // A CardLayout shows the first card added, which matches the initial
                    // showFlatView of true.
                    this.jobCardPanel.add(this.jobsTable, "flatJobView");
                    this.jobCardPanel.add(this.jobHierarchyPanel, "hierarchyJobView");
                    this.monitorTabs.add(this.jobCardPanel, StringLocalizer.localizeTabLabel("jobs-unfiltered"));
                }

                // The daemons and processes tabs are wired like the jobs tab. Their listeners
                // update titles and enablement only while their own tab is selected.
                this.daemonTable = new DaemonTable();
                this.daemonTable.getModel().addTableModelListener(new TableModelListener() {
                    public void tableChanged(TableModelEvent event) {
                        if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 1) {
                            ActivityMonitor.this.daemonTable.setTitle();
                            ActivityMonitor.this.setDaemonItemsEnabled();
                        }

                        if (Utilities.shutdownOnDeactivate()) {
                            ActivityMonitor.this.refreshMenuItem.setEnabled(true);
                            ActivityMonitor.this.refreshToolBarAction.setEnabled(true);
                        }

                    }
                });
                this.daemonTable.addSelectionListener(new TableSelectionListener() {
                    public void selectionChanged() {
                        if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 1) {
                            ActivityMonitor.this.setDaemonItemsEnabled();
                        }

                    }
                });
                this.daemonTable.addActionListener(this);
                this.daemonTable.getView().setCustomPopupMenuComponents(this.daemonsTablePopupMenuComponents);
                this.daemonTable.getView().delegateColumnLayoutAction(this.columnLayoutDelegatingAction);
                this.daemonTable.getView().delegateSizetoDataAction(this.sizeToDataDelegatinglAction);
                this.daemonTable.getView().delegateSortAction(this.sortDelegatingAction);
                this.daemonTable.getView().delegateFindAction(this.findDelegatingAction);
                this.daemonTable.getView().delegateFilterAction(this.filterDelegatingAction);
                this.daemonTable.getView().delegateClearFilterAction(this.clearFilterDelegatingAction);
                this.monitorTabs.add(this.daemonTable, StringLocalizer.localizeTabLabel("daemons"));
                // The process table is told whether the connected server runs Windows.
                this.processTable = new ProcessTable(this.monitoredServer.isWindows());
                this.processTable.getModel().addTableModelListener(new TableModelListener() {
                    public void tableChanged(TableModelEvent event) {
                        if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 2) {
                            ActivityMonitor.this.processTable.setTitle();
                            ActivityMonitor.this.setProcessItemsEnabled();
                        }

                        if (Utilities.shutdownOnDeactivate()) {
                            ActivityMonitor.this.refreshMenuItem.setEnabled(true);
                            ActivityMonitor.this.refreshToolBarAction.setEnabled(true);
                        }

                    }
                });
                this.processTable.addSelectionListener(new TableSelectionListener() {
                    public void selectionChanged() {
                        if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 2) {
                            ActivityMonitor.this.setProcessItemsEnabled();
                        }

                    }
                });
                this.processTable.addActionListener(this);
                this.processTable.getView().setCustomPopupMenuComponents(this.processesTablePopupMenuComponents);
                this.processTable.getView().delegateColumnLayoutAction(this.columnLayoutDelegatingAction);
                this.processTable.getView().delegateSizetoDataAction(this.sizeToDataDelegatinglAction);
                this.processTable.getView().delegateSortAction(this.sortDelegatingAction);
                this.processTable.getView().delegateFindAction(this.findDelegatingAction);
                this.processTable.getView().delegateFilterAction(this.filterDelegatingAction);
                this.processTable.getView().delegateClearFilterAction(this.clearFilterDelegatingAction);
                this.monitorTabs.add(this.processTable, StringLocalizer.localizeTabLabel("processes"));
                // The drives tab shows the device monitor's own panel; only that panel's table
                // sends its actions to this class.
                this.driveTable = this.deviceMtrMgt.getDriveTable();
                this.driveTable.addActionListener(this);
                this.monitorTabs.add(this.deviceMtrMgt.getDriveTablePanel(), StringLocalizer.localizeTabLabel("drives"));
                // When the options enable it, the logs tab is added last so it takes index 4.
                this.createLogsPanel();
                this.mainPanel.add(this.monitorTabs, "Center");
                this.isInitialized = true;
            } catch (MonitoredServerException e) {
                Utilities.showFailureMessage(this, e.getMessage(), e);
            } catch (Exception e) {
                System.out.println("Tabbed Pane creation failed. Exception " + e.toString());
                Utilities.showFailureMessage(this, StringLocalizer.localizeMessageText("unable-to-create-msg", new String[]{StringLocalizer.localizeMiscellaneousText("text-display")}), e);
            }
        } else if (this.processDataChannel != null) {
            this.processDataChannel.activate();
        }

        return this.isInitialized;
    }

    /**
     * Adds or removes the activity logs tab to match options.showSystemLogsTab(), so options must
     * have been set through setAMOptions. applyOptions calls it again, so a changed preference
     * takes effect without a rebuild. It adds the tab only while nbdbLogsPanel is null and the tab
     * pane exists. Removing destroys the panel before dropping it from the tabs.
     */
    public void createLogsPanel() {
        if (this.options.showSystemLogsTab()) {
            if (this.nbdbLogsPanel == null && this.monitorTabs != null) {
                this.nbdbLogsPanel = new NbdbAllLogsPanel(this, this.getParentFrame(), this.argumentSupplier.getServerName(), this.options.getSystemLogsType(), this.options.getSystemLogsDuration(), this.options.getLogRefreshRatePreference());
                this.nbdbLogsPanel.addActionListener(this);
                this.nbdbLogsPanel.addSelectionListener(new TableSelectionListener() {
                    public void selectionChanged() {
                        if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 4) {
                            ActivityMonitor.this.setActivityLogItemsEnabled();
                        }

                    }
                });
                this.nbdbLogsPanel.getView().setCustomPopupMenuComponents(this.logsTablePopupMenuComponents);
                this.nbdbLogsPanel.getView().delegateColumnLayoutAction(this.columnLayoutDelegatingAction);
                this.nbdbLogsPanel.getView().delegateSizetoDataAction(this.sizeToDataDelegatinglAction);
                this.nbdbLogsPanel.getView().delegateSortAction(this.sortDelegatingAction);
                this.nbdbLogsPanel.getView().delegateFindAction(this.findDelegatingAction);
                this.nbdbLogsPanel.getView().delegateFilterAction(this.filterDelegatingAction);
                this.nbdbLogsPanel.getView().delegateClearFilterAction(this.clearFilterDelegatingAction);
                this.monitorTabs.add(this.nbdbLogsPanel, StringLocalizer.localizeTabLabel("activitylogs"));
            }
        } else if (this.nbdbLogsPanel != null) {
            this.nbdbLogsPanel.destroy();
            this.monitorTabs.remove(this.nbdbLogsPanel);
            this.nbdbLogsPanel = null;
        }

    }

    public boolean isInitialized() {
        return this.isInitialized;
    }

    /**
     * Built on first request. It also creates animationImage, which the tab and model listeners
     * start, and it needs the actions and device monitor from initialize.
     */
    public JToolBar getToolBar() {
        if (this.toolBar == null) {
            this.toolBar = this.createToolBar();
        }

        return this.toolBar;
    }

    /**
     * createMenus normally runs during initialize; this builds the menus only if that has not
     * happened yet.
     */
    public JMenuBar getMenuBar() {
        if (this.menuBar == null) {
            this.createMenus();
        }

        return this.menuBar;
    }

    /**
     * The first call after construction or after departing creates the window tracker. On a master
     * server it starts job loading in the background and selects the jobs tab; otherwise it
     * selects the daemons tab. It also starts the process data channel. Later calls only
     * reactivate the process channel and pass the current options to the window tracker.
     */
    public void activate(boolean compchanged) {
        if (!this.jobLoadingInitiated) {
            this.windowTracker = new WindowTracker();
            if (this.monitoredServer.isMasterServer()) {
                // The busy animation stays until the jobs model listener sees the initial load
                // finish. allJobsLoaded is cleared so job actions stay off in the meantime.
                this.showBusyAnimation();
                this.allJobsLoaded = false;
                ActivityMonitor.JobLoadingWorker worker = new ActivityMonitor.JobLoadingWorker();
                this.startBusyWorker(worker, this.monitoredServer);
                this.monitorTabs.setSelectedIndex(0);
            } else {
                this.monitorTabs.setSelectedIndex(1);
            }

            // One process channel feeds both the processes model and the daemons model.
            this.processDataChannel = new ProcessDataChannel(this, this.processTable.getModel(), this.daemonTable.getModel(), this.animationImage, this.windowTracker);
            // Options are applied only after the channel has started, so the refresh rate and
            // auto-refresh settings reach a running channel.
            if (this.processDataChannel.initialize(this.monitoredServer)) {
                this.processDataChannel.start();
                this.applyOptions();
            }

            // Each call acts only when its own tab is selected, so together they set enablement
            // for whichever tab was just selected.
            this.setJobMonitorItemsEnabled();
            this.setDaemonItemsEnabled();
            this.setProcessItemsEnabled();
            this.setActivityLogItemsEnabled();
            this.jobLoadingInitiated = true;
        }

        if (this.processDataChannel != null) {
            this.processDataChannel.activate();
        }

        if (this.windowTracker != null) {
            this.windowTracker.setOptions(this.options);
        }

    }

    /**
     * Depending on Utilities.shutdownOnDeactivate, leaving the view either tears everything down
     * through departing or just pauses the process channel, leaving job data and windows in place.
     */
    public void deactivate(boolean compchanged) {
        if (Utilities.shutdownOnDeactivate()) {
            this.departing();
        } else if (this.processDataChannel != null) {
            this.processDataChannel.deactivate();
        }

    }

    /**
     * Teardown shared by deactivate, RefreshAction and shutdown. If job deletions are still
     * pending, it asks whether to wait and, on yes, blocks while polling once a second. It then
     * stops both channels, empties the process and daemon models, closes tracked windows, purges
     * CellVendor and clears jobLoadingInitiated.
     */
    public void departing() {
        this.hideBusyAnimation();
        if (this.jobDataChannel != null && this.jobDataChannel.getIncompleteDeletionsCount() > 0) {
            String[] yesNoParams = new String[]{StringLocalizer.localizeMiscellaneousText("text-yes"), StringLocalizer.localizeMiscellaneousText("text-no")};
            String yesNoMessage = StringLocalizer.localizeMessageText("job-deletions-in-progress-message", yesNoParams);
            String[] statusParams = null;
            String statusMessage = null;
            int incompleteDeletionsCount = 0;
            if (Utilities.showYesNoDialog(this.parentFrame, yesNoMessage, 0)) {
                // Poll until all pending job deletions have completed, reporting progress in the status bar.
                while(true) {
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                    }

                    // Example: with 3 deletions pending, the status bar shows 3; when the count
                    // reaches 0 the status is cleared and the loop ends. An interrupted sleep is
                    // ignored and polling continues.
                    incompleteDeletionsCount = this.jobDataChannel.getIncompleteDeletionsCount();
                    if (incompleteDeletionsCount <= 0) {
                        this.argumentSupplier.showStatus("");
                        break;
                    }

                    statusParams = new String[]{Integer.toString(incompleteDeletionsCount)};
                    statusMessage = StringLocalizer.localizeMessageText("incomplete-deletions-status-message", statusParams);
                    this.argumentSupplier.showStatus(statusMessage);
                }
            }
        }

        if (this.processDataChannel != null) {
            this.processDataChannel.deactivate();
        }

        if (this.jobDataChannel != null) {
            this.jobDataChannel.shutdown();
        }

        if (this.processDataChannel != null) {
            this.processDataChannel.shutdown();
        }

        if (this.processTable != null) {
            this.processTable.getModel().reset();
        }

        if (this.daemonTable != null) {
            this.daemonTable.getModel().reset();
        }

        if (this.windowTracker != null) {
            this.windowTracker.closeAllWindows();
        }

        CellVendor.purge();
        // Clearing the flag and resetting the shutdown-on-deactivate setting lets the next
        // activate run the full setup again.
        this.jobLoadingInitiated = false;
        Utilities.resetShutdownOnDeactivate();
    }

    /**
     * Must be called before initialize, because createLogsPanel reads options there. The global
     * options come from uiObject cast to GlobalOptionsI. A null options value is stored without
     * that step.
     */
    public void setAMOptions(ActivityMonitorOptions options) {
        this.options = options;
        if (options != null) {
            options.setGlobalOptions(((GlobalOptionsI)this.uiObject).getGlobalOptions());
        }

    }

    public boolean isExportable() {
        return true;
    }

    /**
     * Exports the table the selected tab shows; on the jobs tab, the visible card decides between
     * the flat table and the hierarchy panel. The drives tab returns null.
     */
    public Transferable getTransferable() {
        Transferable transferable = null;
        switch(this.monitorTabs.getSelectedIndex()) {
            case 0:
                if (this.showFlatView) {
                    transferable = this.jobsTable.getTransferable();
                } else {
                    transferable = this.jobHierarchyPanel.getTransferable();
                }
                break;
            case 1:
                transferable = this.daemonTable.getTransferable();
                break;
            case 2:
                transferable = this.processTable.getTransferable();
                break;
            case 4:
                transferable = this.nbdbLogsPanel.getTransferable();
        }

        return transferable;
    }

    public boolean isPrintCapable() {
        return true;
    }

    /**
     * Uses the same tab dispatch as getTransferable, so printing and export target the same view;
     * the drives tab yields null.
     */
    public DocFlavor getDocFlavor() {
        DocFlavor docFlavor = null;
        switch(this.monitorTabs.getSelectedIndex()) {
            case 0:
                if (this.showFlatView) {
                    docFlavor = this.jobsTable.getView().getDocFlavor();
                } else {
                    docFlavor = this.jobHierarchyPanel.getDocFlavor();
                }
                break;
            case 1:
                docFlavor = this.daemonTable.getView().getDocFlavor();
                break;
            case 2:
                docFlavor = this.processTable.getView().getDocFlavor();
                break;
            case 4:
                docFlavor = this.nbdbLogsPanel.getView().getDocFlavor();
        }

        return docFlavor;
    }

    /**
     * Asks the visible view for printable data at the given page format, using the same tab
     * dispatch; the drives tab yields null.
     */
    public Object getPrintData(PageFormat pageFormat) {
        Object pageable = null;
        switch(this.monitorTabs.getSelectedIndex()) {
            case 0:
                if (this.showFlatView) {
                    pageable = this.jobsTable.getView().getPrintData(pageFormat);
                } else {
                    pageable = this.jobHierarchyPanel.getPrintData(pageFormat);
                }
                break;
            case 1:
                pageable = this.daemonTable.getView().getPrintData(pageFormat);
                break;
            case 2:
                pageable = this.processTable.getView().getPrintData(pageFormat);
                break;
            case 4:
                pageable = this.nbdbLogsPanel.getView().getPrintData(pageFormat);
        }

        return pageable;
    }

    /**
     * Context id 4 selects the daemons tab at index 1; any other id selects the jobs tab.
     */
    public void setContext(Context context) {
        int contextID = context.getContextID();
        int tabIndex = 0;
        if (contextID == 4) {
            tabIndex = 1;
        }

        this.monitorTabs.setSelectedIndex(tabIndex);
    }

    /**
     * Pushes the current options to whichever data channels exist and syncs the logs tab. Example:
     * a rate preference of 10 sets currentRefreshRate and both channel intervals to 10. A false
     * auto-refresh preference is passed on only while autoRefresh is still true.
     */
    public void applyOptions() {
        int rate = this.options.getRefreshRatePreference();
        this.currentRefreshRate = rate;
        if (this.jobDataChannel != null) {
            this.jobDataChannel.setRefreshInterval(this.currentRefreshRate);
        }

        if (this.processDataChannel != null) {
            this.processDataChannel.setRefreshInterval(this.currentRefreshRate);
        }

        boolean auto = this.options.getAutoRefreshPreference();
        if (this.autoRefresh != auto) {
            this.autoRefresh = auto;
            if (this.jobDataChannel != null) {
                this.jobDataChannel.setAutoRefresh(this.autoRefresh);
            }

            if (this.processDataChannel != null) {
                this.processDataChannel.setAutoRefresh(this.autoRefresh);
            }
        }

        // This call may add or remove the logs tab. A panel that remains or is newly added then
        // receives the log type, duration and rate preferences.
        this.createLogsPanel();
        if (this.nbdbLogsPanel != null) {
            this.nbdbLogsPanel.setPreferences(this.options.getSystemLogsType(), this.options.getSystemLogsDuration(), this.options.getLogRefreshRatePreference());
        }

    }

    public boolean serverIsWindows() {
        return this.monitoredServer.isWindows();
    }

    /**
     * A drill-down from the jobs, processes or daemons table opens details for that table's
     * selection. Unlike actionPerformed, it does not handle the logs panel.
     */
    public void processDrillDownEvent(DrillDownEvent e) {
        Object source = e.getSource();
        if (source == this.jobsTable) {
            this.displaySelectedJobs();
        } else if (source == this.processTable) {
            this.displaySelectedProcesses();
        } else if (source == this.daemonTable) {
            this.displaySelectedDaemons();
        }
    }

    /**
     * A table action opens details for the source's selection, including the logs panel; an
     * unrecognised source is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == this.jobsTable) {
            this.displaySelectedJobs();
        } else if (source == this.processTable) {
            this.displaySelectedProcesses();
        } else if (source == this.daemonTable) {
            this.displaySelectedDaemons();
        } else if (source == this.nbdbLogsPanel) {
            this.displaySelectedLogs();
        }

    }

    /**
     * Recomputes the job actions from the selection, but only while the jobs tab is selected. Each
     * flag is an OR over the selected jobs, so one qualifying job is enough. Example: one done job
     * and one queued job enable delete, cancel and change priority together. With no jobs table or
     * hierarchy panel, as on a media server, the job actions are switched off.
     */
    public void setJobMonitorItemsEnabled() {
        if (this.monitorTabs.getSelectedIndex() == 0) {
            if (this.jobsTable != null && this.jobHierarchyPanel != null) {
                boolean canShowJobDetails = false;
                boolean canTroubleShoot = false;
                boolean canCancelJob = false;
                boolean canSuspendJob = false;
                boolean canResumeJob = false;
                boolean canRestartJob = false;
                boolean canDeleteJob = false;
                boolean canChangePriority = false;
                boolean canShowJobHierarchy = false;
                JobData[] selectedJobs = null;
                JobData job;
                // Before the initial load ends, the selection is not read and the selection flags
                // stay false.
                if (this.allJobsLoaded) {
                    if (this.showFlatView) {
                        selectedJobs = this.jobsTable.getSelectedJobs();
                    } else {
                        selectedJobs = this.jobHierarchyPanel.getSelectedJobs();
                    }

                    if (selectedJobs != null) {
                        // Showing a job's hierarchy needs exactly one selected job, a loaded
                        // hierarchy and no hierarchy dialog already recorded.
                        canShowJobHierarchy = this.jobHierarchyPanel.isLoadedJobHierarchy() && this.jobHierarchyDialog == null && selectedJobs.length == 1;

                        for(int i = 0; i < selectedJobs.length; ++i) {
                            job = selectedJobs[i];
                            if (job != null) {
                                canShowJobDetails = true;
                                canDeleteJob = canDeleteJob || job.isDone();
                                canCancelJob = canCancelJob || job.isActive() || job.isQueued() || job.isRequeued() || job.isSuspended() || job.isIncomplete();
                                canSuspendJob = canSuspendJob || job.isSuspendable();
                                canResumeJob = canResumeJob || job.isResumable();
                                canRestartJob = canRestartJob || job.isRestartable();
                                canTroubleShoot = canTroubleShoot || job.getStatus() != null;
                                canChangePriority = canChangePriority || job.isActive() || job.isQueued();
                            }
                        }
                    }
                }

                // Select-all and cancel-all depend on the visible view. The flat table needs jobs
                // and a finished load; the hierarchy needs rows and a loaded hierarchy.
                if (this.showFlatView) {
                    this.setActionItemEnabled(this.selectAllAction, new Boolean(this.jobsTable.jobCount() > 0 && this.allJobsLoaded));
                    this.setActionItemEnabled(this.cancelAllJobsAction, new Boolean(this.jobsTable.areJobsActive() && this.allJobsLoaded));
                } else {
                    this.setActionItemEnabled(this.selectAllAction, new Boolean(this.jobHierarchyPanel.getTable().getRowCount() > 0 && this.jobHierarchyPanel.isLoadedJobHierarchy()));
                    this.setActionItemEnabled(this.cancelAllJobsAction, new Boolean(this.jobHierarchyPanel.areJobsActive() && this.jobHierarchyPanel.isLoadedJobHierarchy()));
                }

                this.setActionItemEnabled(this.cancelJobAction, new Boolean(canCancelJob));
                this.setActionItemEnabled(this.suspendJobAction, new Boolean(canSuspendJob));
                this.setActionItemEnabled(this.resumeJobAction, new Boolean(canResumeJob));
                this.setActionItemEnabled(this.restartJobAction, new Boolean(canRestartJob));
                // Delete and details also wait for the hierarchy to load, even in the flat view.
                this.setActionItemEnabled(this.deleteAction, new Boolean(canDeleteJob && this.jobHierarchyPanel.isLoadedJobHierarchy()));
                this.setActionItemEnabled(this.displayDetailsAction, new Boolean(canShowJobDetails && this.jobHierarchyPanel.isLoadedJobHierarchy()));
                this.setActionItemEnabled(this.jobHierarchyAction, new Boolean(canShowJobHierarchy));
                this.setActionItemEnabled(this.changeJobPriorityAction, new Boolean(canChangePriority));
                this.showHierarchialViewMenuItem.setEnabled(this.jobHierarchyPanel.isLoadedJobHierarchy());
                // Toolbar buttons are updated separately, and only after getToolBar has built
                // them. Daemon and drive buttons are turned off on this tab.
                if (this.toolBar != null) {
                    this.deleteToolBarAction.setEnabled(canDeleteJob && this.jobHierarchyPanel.isLoadedJobHierarchy());
                    this.cancelJobToolBarAction.setEnabled(canCancelJob);
                    this.suspendJobToolBarAction.setEnabled(canSuspendJob);
                    this.resumeJobToolBarAction.setEnabled(canResumeJob);
                    this.restartJobToolBarAction.setEnabled(canRestartJob);
                    this.startDaemonToolBarAction.setEnabled(false);
                    this.stopDaemonToolBarAction.setEnabled(false);
                    this.displayDetailsToolBarAction.setEnabled(canShowJobDetails && this.jobHierarchyPanel.isLoadedJobHierarchy());
                    // On the jobs tab, refresh is offered only in shutdown-on-deactivate mode,
                    // where it reconnects through departing and activate.
                    this.refreshToolBarAction.setEnabled(Utilities.shutdownOnDeactivate());
                    this.changeJobPriorityToolBarAction.setEnabled(canChangePriority);
                    this.jobViewToggleToolBarAction.setEnabled(this.jobHierarchyPanel.isLoadedJobHierarchy());
                    this.setDriveActionItemEnabled(false);
                }
            } else {
                this.setActionItemEnabled(this.deleteAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.selectAllAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.cancelJobAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.cancelAllJobsAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.suspendJobAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.resumeJobAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.restartJobAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.displayDetailsAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.changeJobPriorityAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.jobHierarchyAction, BOOLEAN_FALSE);
                this.showHierarchialViewMenuItem.setEnabled(false);
                if (this.toolBar != null) {
                    this.deleteToolBarAction.setEnabled(false);
                    this.cancelJobToolBarAction.setEnabled(false);
                    this.suspendJobToolBarAction.setEnabled(false);
                    this.resumeJobToolBarAction.setEnabled(false);
                    this.restartJobToolBarAction.setEnabled(false);
                    this.startDaemonToolBarAction.setEnabled(false);
                    this.stopDaemonToolBarAction.setEnabled(false);
                    this.displayDetailsToolBarAction.setEnabled(false);
                    this.refreshToolBarAction.setEnabled(Utilities.shutdownOnDeactivate());
                    this.changeJobPriorityToolBarAction.setEnabled(false);
                    this.jobViewToggleToolBarAction.setEnabled(false);
                    this.setDriveActionItemEnabled(false);
                }
            }

            // The refresh menu item follows the same mode, and the daemon actions are turned off
            // while jobs are shown.
            this.refreshMenuItem.setEnabled(Utilities.shutdownOnDeactivate());
            this.setActionItemEnabled(this.stopDaemonAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.startDaemonAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.startDaemonAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.startDaemonAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.startDaemonAction, BOOLEAN_FALSE);
        }
    }

    /**
     * Drives tab: job and daemon actions go off, while details and refresh go on regardless of
     * selection. The drive toolbar buttons, and the device monitor's filter, sort and column
     * actions, take over when the toolbar exists.
     */
    private void setDriveItemsEnabled() {
        if (this.monitorTabs.getSelectedIndex() == 3) {
            this.setActionItemEnabled(this.deleteAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.cancelJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.cancelAllJobsAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.suspendJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.resumeJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.restartJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.stopDaemonAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.startDaemonAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.jobHierarchyAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.displayDetailsAction, BOOLEAN_TRUE);
            this.showHierarchialViewMenuItem.setEnabled(false);
            this.refreshMenuItem.setEnabled(true);
            if (this.toolBar != null) {
                this.deleteToolBarAction.setEnabled(false);
                this.cancelJobToolBarAction.setEnabled(false);
                this.suspendJobToolBarAction.setEnabled(false);
                this.resumeJobToolBarAction.setEnabled(false);
                this.restartJobToolBarAction.setEnabled(false);
                this.startDaemonToolBarAction.setEnabled(false);
                this.refreshToolBarAction.setEnabled(true);
                this.filterDelegatingAction.setEnabled(true);
                this.jobViewToggleToolBarAction.setEnabled(false);
                this.displayDetailsToolBarAction.setEnabled(true);
                this.setDriveActionItemEnabled(true);
            }
        }
    }

    /**
     * Processes tab: details needs a selected process, and select-all needs a non-empty table. Job
     * and daemon actions go off, refresh stays on, and drive controls are switched back to the
     * shared actions.
     */
    private void setProcessItemsEnabled() {
        if (this.monitorTabs.getSelectedIndex() == 2) {
            if (this.processTable != null) {
                boolean processSelected = this.processTable.processSelected();
                this.setActionItemEnabled(this.displayDetailsAction, new Boolean(processSelected));
                if (this.toolBar != null) {
                    this.displayDetailsToolBarAction.setEnabled(processSelected);
                }

                this.setActionItemEnabled(this.selectAllAction, new Boolean(this.processTable.processCount() > 0));
            } else {
                this.setActionItemEnabled(this.displayDetailsAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.selectAllAction, BOOLEAN_FALSE);
            }

            this.setActionItemEnabled(this.deleteAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.cancelJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.cancelAllJobsAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.suspendJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.resumeJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.restartJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.stopDaemonAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.startDaemonAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.jobHierarchyAction, BOOLEAN_FALSE);
            this.showHierarchialViewMenuItem.setEnabled(false);
            this.refreshMenuItem.setEnabled(true);
            if (this.toolBar != null) {
                this.deleteToolBarAction.setEnabled(false);
                this.cancelJobToolBarAction.setEnabled(false);
                this.suspendJobToolBarAction.setEnabled(false);
                this.resumeJobToolBarAction.setEnabled(false);
                this.restartJobToolBarAction.setEnabled(false);
                this.startDaemonToolBarAction.setEnabled(false);
                this.stopDaemonToolBarAction.setEnabled(false);
                this.refreshToolBarAction.setEnabled(true);
                this.jobViewToggleToolBarAction.setEnabled(false);
                this.setDriveActionItemEnabled(false);
            }
        }
    }

    /**
     * Daemons tab: details follows the selection, and the daemon table decides start and stop. The
     * result of enableStartStop(false) enables stop, and the result for true enables start. Job
     * actions and drive controls go off.
     */
    private void setDaemonItemsEnabled() {
        if (this.monitorTabs.getSelectedIndex() == 1) {
            if (this.daemonTable != null) {
                boolean daemonSelected = this.daemonTable.daemonSelected();
                this.setActionItemEnabled(this.displayDetailsAction, new Boolean(daemonSelected));
                if (this.toolBar != null) {
                    this.displayDetailsToolBarAction.setEnabled(daemonSelected);
                }

                boolean selectedRunning = this.daemonTable.enableStartStop(false);
                this.setActionItemEnabled(this.stopDaemonAction, new Boolean(selectedRunning));
                if (this.toolBar != null) {
                    this.stopDaemonToolBarAction.setEnabled(selectedRunning);
                }

                boolean selectedStopped = this.daemonTable.enableStartStop(true);
                this.setActionItemEnabled(this.startDaemonAction, new Boolean(selectedStopped));
                if (this.toolBar != null) {
                    this.startDaemonToolBarAction.setEnabled(selectedStopped);
                }

                this.setActionItemEnabled(this.selectAllAction, new Boolean(this.daemonTable.daemonCount() > 0));
            } else {
                this.setActionItemEnabled(this.selectAllAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.displayDetailsAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.stopDaemonAction, BOOLEAN_FALSE);
                this.setActionItemEnabled(this.startDaemonAction, BOOLEAN_FALSE);
            }

            this.setActionItemEnabled(this.deleteAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.cancelJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.cancelAllJobsAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.suspendJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.resumeJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.restartJobAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.changeJobPriorityAction, BOOLEAN_FALSE);
            this.setActionItemEnabled(this.jobHierarchyAction, BOOLEAN_FALSE);
            this.showHierarchialViewMenuItem.setEnabled(false);
            this.refreshMenuItem.setEnabled(true);
            if (this.toolBar != null) {
                this.deleteToolBarAction.setEnabled(false);
                this.cancelJobToolBarAction.setEnabled(false);
                this.suspendJobToolBarAction.setEnabled(false);
                this.resumeJobToolBarAction.setEnabled(false);
                this.restartJobToolBarAction.setEnabled(false);
                this.refreshToolBarAction.setEnabled(true);
                this.changeJobPriorityToolBarAction.setEnabled(false);
                this.jobViewToggleToolBarAction.setEnabled(false);
                this.setDriveActionItemEnabled(false);
            }
        }
    }

    /**
     * Switches the six drive buttons and their device monitor actions together, then rebinds the
     * filter, clear-filter, column, size-to-data and sort controls. Every caller here runs it
     * inside a toolBar null check, because it touches toolbar buttons.
     */
    private void setDriveActionItemEnabled(boolean bf) {
        this.driveUpToolBarAction.setEnabled(bf);
        this.driveDownToolBarAction.setEnabled(bf);
        this.driveResetToolBarAction.setEnabled(bf);
        this.driveCleanNowToolBarAction.setEnabled(bf);
        this.driveResetMountTimeToolBarAction.setEnabled(bf);
        this.driveSetCleanFreqToolBarAction.setEnabled(bf);
        this.setActionItemEnabled(this.deviceMtrMgt.getActionObject("reset-drive"), bf);
        this.setActionItemEnabled(this.deviceMtrMgt.getActionObject("avr-up-drive"), bf);
        this.setActionItemEnabled(this.deviceMtrMgt.getActionObject("down-drive"), bf);
        this.setActionItemEnabled(this.deviceMtrMgt.getActionObject("drive-clean-new"), bf);
        this.setActionItemEnabled(this.deviceMtrMgt.getActionObject("drive-clean-freq"), bf);
        this.setActionItemEnabled(this.deviceMtrMgt.getActionObject("drive-reset-mount"), bf);
        // The drives tab uses the device monitor's own column, sort and filter actions.
        if (bf) {
            this.m_toolBarButton_FILTER.setAction(this.deviceMtrMgt.getFilterAction());
            this.m_toolBarButton_CLEAR_FILTER.setAction(this.deviceMtrMgt.getClearFilterAction());
            this.columnsLayout.setAction(this.deviceMtrMgt.getColumnLayoutDelegatingAction());
            this.columnsSizeToData.setAction(this.deviceMtrMgt.getSizedataDelegatingAction());
            this.sort.setAction(this.deviceMtrMgt.getSortDelegatingAction());
            this.filter.setAction(this.deviceMtrMgt.getFilterAction());
            this.clearFilter.setAction(this.deviceMtrMgt.getClearFilterAction());
        } else {
            this.m_toolBarButton_FILTER.setAction(this.filterDelegatingAction);
            this.m_toolBarButton_CLEAR_FILTER.setAction(this.clearFilterDelegatingAction);
            this.columnsLayout.setAction(this.columnLayoutDelegatingAction);
            this.columnsSizeToData.setAction(this.sizeToDataDelegatinglAction);
            this.sort.setAction(this.sortDelegatingAction);
            this.filter.setAction(this.filterDelegatingAction);
            this.clearFilter.setAction(this.clearFilterDelegatingAction);
        }

    }

    /**
     * Logs tab: details requires exactly one selected log row, so two selected rows disable it.
     * The job, daemon, refresh and view toggle buttons go off whether or not the logs panel
     * exists.
     */
    private void setActivityLogItemsEnabled() {
        if (this.monitorTabs.getSelectedIndex() != 4) {
            return;
        } else {
            if (this.nbdbLogsPanel != null) {
                NbdbLogsData[] logsData = this.nbdbLogsPanel.getSelectedLogsData();
                boolean selected = logsData == null ? false : logsData.length == 1;
                this.setActionItemEnabled(this.displayDetailsAction, new Boolean(selected));
                if (this.toolBar != null) {
                    this.displayDetailsToolBarAction.setEnabled(selected);
                }

                if (this.toolBar != null) {
                    this.deleteToolBarAction.setEnabled(false);
                    this.cancelJobToolBarAction.setEnabled(false);
                    this.suspendJobToolBarAction.setEnabled(false);
                    this.resumeJobToolBarAction.setEnabled(false);
                    this.restartJobToolBarAction.setEnabled(false);
                    this.startDaemonToolBarAction.setEnabled(false);
                    this.stopDaemonToolBarAction.setEnabled(false);
                    this.refreshToolBarAction.setEnabled(false);
                    this.jobViewToggleToolBarAction.setEnabled(false);
                }
            } else {
                this.setActionItemEnabled(this.displayDetailsAction, BOOLEAN_FALSE);
                if (this.toolBar != null) {
                    this.deleteToolBarAction.setEnabled(false);
                    this.cancelJobToolBarAction.setEnabled(false);
                    this.suspendJobToolBarAction.setEnabled(false);
                    this.resumeJobToolBarAction.setEnabled(false);
                    this.restartJobToolBarAction.setEnabled(false);
                    this.startDaemonToolBarAction.setEnabled(false);
                    this.stopDaemonToolBarAction.setEnabled(false);
                    this.refreshToolBarAction.setEnabled(false);
                    this.jobViewToggleToolBarAction.setEnabled(false);
                }
            }

        }
    }

    /**
     * Calls setEnabled only when the state would change, so an action already in the requested
     * state is left alone. A null Boolean leaves the action untouched. Plain boolean arguments, as
     * in setDriveActionItemEnabled, are autoboxed to reach this method.
     */
    private void setActionItemEnabled(CommonAbstractAction action, Boolean enabled) {
        if (enabled != null) {
            if (enabled) {
                if (!action.isEnabled()) {
                    action.setEnabled(true);
                }
            } else if (action.isEnabled()) {
                action.setEnabled(false);
            }
        }

    }

    /**
     * Opens one troubleshooter per selected job, using the job's status code from field cell 4. A
     * job that already has a window is brought to the front. Reaching the window limit shows a
     * warning and stops, so later jobs stay unopened. A job with no status, or a null or empty
     * selection, opens the general troubleshooter.
     */
    public void showTroubleshooter(JobData[] selectedJobs) {
        if (selectedJobs != null && selectedJobs.length != 0) {
            // With no tracked windows open, the cascade restarts at the parent frame instead of
            // continuing from closed windows.
            if (this.windowTracker.getWindowCount() == 0) {
                this.parentLocation = this.parentFrame.getLocationOnScreen();
                this.windowPositioner = new WindowPositioner();
            }

            for(int i = 0; i < selectedJobs.length; ++i) {
                int statusInt = -1;
                Integer statusInteger = (Integer)selectedJobs[i].getFieldCell(4);
                if (statusInteger != null) {
                    statusInt = statusInteger;
                    String[] titleParameters = new String[]{Integer.toString(selectedJobs[i].getJobId())};
                    String title = StringLocalizer.localizeFrameTitleId("job-troubleshooter-title", titleParameters);
                    int windowId = this.windowTracker.contains(Integer.toString(selectedJobs[i].getJobId()));
                    if (windowId < 0) {
                        if (!this.windowTracker.allowNewWindow()) {
                            this.displayDetailsLimitWarning();
                            return;
                        }

                        // Each new window is placed relative to the previous position and then
                        // becomes the origin for the next, producing a cascade.
                        this.frameLocation = this.windowPositioner.getWindowPosition(this.parentLocation, Util.getWindow(this));
                        Integer instance = Troubleshooter.showLookup(null, statusInt, title, this.frameLocation);
                        this.parentLocation = this.frameLocation;
                        this.windowTracker.addTroubleshooter(selectedJobs[i].getJobId(), instance);
                    } else {
                        this.windowTracker.promoteToFront(windowId);
                    }
                } else {
                    this.showDefaultTroubleshooter();
                }
            }
        } else {
            this.showDefaultTroubleshooter();
        }

    }

    /**
     * Outside the jobs tab the general troubleshooter opens. On the jobs tab, the visible view's
     * selection is used.
     */
    public void showTroubleshooter() {
        if (this.monitorTabs.getSelectedIndex() == 0) {
            JobData[] jobs = null;
            if (this.showFlatView) {
                jobs = this.jobsTable.getSelectedJobs();
            } else {
                jobs = this.jobHierarchyPanel.getSelectedJobs();
            }

            this.showTroubleshooter(jobs);
        } else {
            this.showDefaultTroubleshooter();
        }

    }

    /**
     * The general troubleshooter is tracked under key 0, so a repeated request brings the existing
     * window forward instead of opening another.
     */
    private void showDefaultTroubleshooter() {
        int id = this.windowTracker.contains(new Integer(0));
        if (id < 0) {
            if (this.windowTracker.getWindowCount() == 0) {
                this.parentLocation = this.parentFrame.getLocationOnScreen();
                this.windowPositioner = new WindowPositioner();
            }

            if (this.windowTracker.allowNewWindow()) {
                this.frameLocation = this.windowPositioner.getWindowPosition(this.parentLocation, Util.getWindow(this));
                Integer instance = Troubleshooter.showLookup(null, this.frameLocation);
                this.parentLocation = this.frameLocation;
                this.windowTracker.addTroubleshooter(new Integer(0), instance);
            } else {
                this.displayDetailsLimitWarning();
            }
        } else {
            this.windowTracker.promoteToFront(id);
        }

    }

    /**
     * Passes one reused worker to startBusyWorker with no argument; the worker's startWork calls
     * forceRefresh on the process channel.
     */
    private void forceRefreshProcessDataChannel() {
        if (this.dataChannelRefreshWorker == null) {
            this.dataChannelRefreshWorker = new ActivityMonitor.DataChannelRefreshWorker();
        }

        this.startBusyWorker(this.dataChannelRefreshWorker, (Object)null);
    }

    /**
     * Builds a new manager from the current options on each call and keeps it in the field until
     * resetConfirmationManager clears it.
     */
    public ConfirmationManager getConfirmationManager() {
        this.confirmationManager = new ConfirmationManager(this.options);
        return this.confirmationManager;
    }

    public void resetConfirmationManager() {
        this.confirmationManager = null;
    }

    /**
     * Deletes the selected finished jobs on the jobs tab once the load has finished. Whether a
     * parent job is among them is passed to the confirmation prompt. The busy animation covers
     * both the prompt and the start of deletion.
     */
    class DeleteAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 0 && ActivityMonitor.this.allJobsLoaded) {
                JobData[] jobs = null;
                if (ActivityMonitor.this.showFlatView) {
                    jobs = ActivityMonitor.this.jobsTable.getSelectedJobs();
                } else {
                    jobs = ActivityMonitor.this.jobHierarchyPanel.getSelectedJobs();
                }

                ArrayList<JobData> doneJobs = new ArrayList<>();
                boolean containsParentJob = false;

                // Only finished jobs can be deleted.
                for(int i = 0; i < jobs.length; ++i) {
                    if (jobs[i].isDone()) {
                        doneJobs.add(jobs[i]);
                        // The first parent job found is enough; later jobs skip the map lookup.
                        if (!containsParentJob && ActivityMonitor.this.jobDataChannel.getParentChildMap().isParentJob(jobs[i].getJobIdInt())) {
                            containsParentJob = true;
                        }
                    }
                }

                JobData[] jobsToDelete = new JobData[doneJobs.size()];
                doneJobs.toArray(jobsToDelete);
                ActivityMonitor.this.confirmationManager = new ConfirmationManager(ActivityMonitor.this.options);
                ActivityMonitor.this.showBusyAnimation();
                if (ActivityMonitor.this.confirmationManager.confirmsJobDeletion(ActivityMonitor.this.parentFrame, containsParentJob)) {
                    ActivityMonitor.this.deleteSelectedJobs(jobsToDelete);
                }

                ActivityMonitor.this.hideBusyAnimation();
                ActivityMonitor.this.confirmationManager = null;
            }

        }
    }

    /**
     * Busy worker whose only work is a forced refresh of the process channel; completion and
     * interruption need no follow-up.
     */
    class DataChannelRefreshWorker implements BusyWorker {
        public void workFinished(Object object) {
        }

        public void workInterrupted() {
        }

        public Object startWork(Object object) {
            ActivityMonitor.this.processDataChannel.forceRefresh();
            return null;
        }
    }

    /**
     * Sets up job data outside the startup path. startWork creates the job channel, gives its
     * parent-child map to the model and the hierarchy panel, then initializes the channel against
     * the server. workFinished starts the channel only if that initialize succeeded, reading the
     * flag that startWork set.
     */
    class JobLoadingWorker implements BusyWorker {
        boolean initialized = false;

        public void workFinished(Object object) {
            if (this.initialized) {
                ActivityMonitor.this.jobDataChannel.start();
            }

        }

        public void workInterrupted() {
        }

        public Object startWork(Object object) {
            this.initialized = false;
            ActivityMonitor.this.jobDataChannel = new JobdInterface(ActivityMonitor.this, ActivityMonitor.this.jobsTable.getModel(), ActivityMonitor.this.animationImage, ActivityMonitor.this.jobHierarchyPanel);
            // The model and the hierarchy panel receive the channel's parent-child map before the
            // channel is initialized.
            ActivityMonitor.this.jobsTable.getModel().setJobParentChildMap(ActivityMonitor.this.jobDataChannel.getParentChildMap());
            ActivityMonitor.this.jobHierarchyPanel.processJobHierarchy(ActivityMonitor.this.jobDataChannel.getParentChildMap());
            this.initialized = ActivityMonitor.this.jobDataChannel.initialize(ActivityMonitor.this.monitoredServer);
            // When initialize fails, the enablement methods run again for whichever tab is
            // selected.
            if (!this.initialized) {
                ActivityMonitor.this.setJobMonitorItemsEnabled();
                ActivityMonitor.this.setDaemonItemsEnabled();
                ActivityMonitor.this.setProcessItemsEnabled();
            }

            return null;
        }
    }

    /**
     * Selects every row of the current tab's table. On the jobs tab it waits for the visible view
     * to finish loading; the drives and logs tabs are ignored.
     */
    class SelectAllAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            switch(ActivityMonitor.this.monitorTabs.getSelectedIndex()) {
                case 0:
                    if (ActivityMonitor.this.showFlatView) {
                        if (ActivityMonitor.this.allJobsLoaded) {
                            ActivityMonitor.this.jobsTable.selectAllJobs();
                        }
                    } else if (ActivityMonitor.this.jobHierarchyPanel.isLoadedJobHierarchy()) {
                        ActivityMonitor.this.jobHierarchyPanel.selectAllJobs();
                    }
                    break;
                case 1:
                    ActivityMonitor.this.daemonTable.selectAllDaemons();
                    break;
                case 2:
                    ActivityMonitor.this.processTable.selectAllProcesses();
            }

        }
    }

    /**
     * Cancels the visible view's selection after confirmation. The manager is cleared afterwards
     * whether or not the user confirmed.
     */
    class CancelJobAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 0 && ActivityMonitor.this.allJobsLoaded) {
                JobData[] jobs = null;
                if (ActivityMonitor.this.showFlatView) {
                    jobs = ActivityMonitor.this.jobsTable.getSelectedJobs();
                } else {
                    jobs = ActivityMonitor.this.jobHierarchyPanel.getSelectedJobs();
                }

                ActivityMonitor.this.confirmationManager = new ConfirmationManager(ActivityMonitor.this.options);
                if (ActivityMonitor.this.confirmationManager.confirmsJobCancellation(ActivityMonitor.this.parentFrame)) {
                    ActivityMonitor.this.cancelSelectedJobs(jobs);
                }

                ActivityMonitor.this.confirmationManager = null;
            }

        }
    }

    /**
     * After confirmation, cancels all jobs once the load has finished; unlike the other job
     * actions, it does not check the selected tab.
     */
    class CancelAllJobsAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (ActivityMonitor.this.allJobsLoaded) {
                ActivityMonitor.this.confirmationManager = new ConfirmationManager(ActivityMonitor.this.options);
                if (ActivityMonitor.this.confirmationManager.confirmsCancelAllJobs(ActivityMonitor.this.parentFrame)) {
                    ActivityMonitor.this.cancelAllJobs();
                }

                ActivityMonitor.this.confirmationManager = null;
            }

        }
    }

    /**
     * Suspends the visible view's selection with no confirmation prompt, once jobs are loaded and
     * the jobs tab is selected.
     */
    class SuspendJobAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 0 && ActivityMonitor.this.allJobsLoaded) {
                JobData[] jobs = null;
                if (ActivityMonitor.this.showFlatView) {
                    jobs = ActivityMonitor.this.jobsTable.getSelectedJobs();
                } else {
                    jobs = ActivityMonitor.this.jobHierarchyPanel.getSelectedJobs();
                }

                ActivityMonitor.this.suspendSelectedJobs(jobs);
            }

        }
    }

    /**
     * Resumes the visible view's selection with no confirmation, under the same tab and load
     * checks as suspend.
     */
    class ResumeJobAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 0 && ActivityMonitor.this.allJobsLoaded) {
                JobData[] jobs = null;
                if (ActivityMonitor.this.showFlatView) {
                    jobs = ActivityMonitor.this.jobsTable.getSelectedJobs();
                } else {
                    jobs = ActivityMonitor.this.jobHierarchyPanel.getSelectedJobs();
                }

                ActivityMonitor.this.resumeSelectedJobs(jobs);
            }

        }
    }

    /**
     * Restarts the visible view's selection with no confirmation; setJobMonitorItemsEnabled
     * enables it only when a selected job is restartable.
     */
    class RestartJobAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (ActivityMonitor.this.monitorTabs.getSelectedIndex() == 0 && ActivityMonitor.this.allJobsLoaded) {
                JobData[] jobs = null;
                if (ActivityMonitor.this.showFlatView) {
                    jobs = ActivityMonitor.this.jobsTable.getSelectedJobs();
                } else {
                    jobs = ActivityMonitor.this.jobHierarchyPanel.getSelectedJobs();
                }

                ActivityMonitor.this.restartSelectedJobs(jobs);
            }

        }
    }

    /**
     * Opens details for the selected tab. On the drives tab, path status is preferred when any
     * drive path is selected, otherwise drive status is used. The device monitor's
     * view-drive-details action then runs once per non-null entry.
     */
    class DisplayDetailsAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            switch(ActivityMonitor.this.monitorTabs.getSelectedIndex()) {
                case 0:
                    ActivityMonitor.this.displaySelectedJobs();
                    break;
                case 1:
                    ActivityMonitor.this.displaySelectedDaemons();
                    break;
                case 2:
                    ActivityMonitor.this.displaySelectedProcesses();
                    break;
                case 3:
                    DriveStatusInfo[] driveStatusObjects = null;
                    if (ActivityMonitor.this.deviceMtrMgt.getSelectedDrivePathStatusInfo() != null && ActivityMonitor.this.deviceMtrMgt.getSelectedDrivePathStatusInfo().length > 0) {
                        driveStatusObjects = ActivityMonitor.this.deviceMtrMgt.getSelectedDrivePathStatusInfo();
                    } else {
                        driveStatusObjects = ActivityMonitor.this.deviceMtrMgt.getSelectedDriveStatusInfo();
                    }

                    DevMonDriveAction action = (DevMonDriveAction)ActivityMonitor.this.deviceMtrMgt.getActionObject("view-drive-details");
                    if (driveStatusObjects != null) {
                        for(int i = 0; i < driveStatusObjects.length; ++i) {
                            DriveStatusInfo driveStatus = driveStatusObjects[i];
                            if (driveStatus != null) {
                                action.doDriveAction("view-drive-details", driveStatus, true);
                            }
                        }
                    }
                    break;
                case 4:
                    ActivityMonitor.this.displaySelectedLogs();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * In shutdown-on-deactivate mode it reconnects fully through departing and activate. Otherwise
     * the daemons and processes tabs force a refresh of their shared process channel, the drives
     * tab refreshes the device monitor, and the jobs and logs tabs do nothing.
     */
    class RefreshAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (Utilities.shutdownOnDeactivate()) {
                ActivityMonitor.this.departing();
                ActivityMonitor.this.activate(true);
            } else {
                switch(ActivityMonitor.this.monitorTabs.getSelectedIndex()) {
                    case 1:
                        ActivityMonitor.this.forceRefreshProcessDataChannel();
                        break;
                    case 2:
                        ActivityMonitor.this.forceRefreshProcessDataChannel();
                        break;
                    case 3:
                        ActivityMonitor.this.deviceMtrMgt.refresh();
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Delegates to showTroubleshooter, which chooses between job-specific and general
     * troubleshooters from the tab and selection.
     */
    class ShowTroubleShooterAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            ActivityMonitor.this.showTroubleshooter();
        }
    }

    /**
     * Starts the selected daemons through the process channel without confirmation, unlike
     * StopDaemonAction.
     */
    class StartDaemonAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            DaemonData[] daemons = ActivityMonitor.this.daemonTable.getSelectedDaemons();
            if (daemons != null) {
                ActivityMonitor.this.processDataChannel.startStopDaemonsNBSL(daemons, true);
            }

        }
    }

    /**
     * Stopping asks for confirmation first, and the prompt is told whether the server runs
     * Windows.
     */
    class StopDaemonAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            DaemonData[] daemons = ActivityMonitor.this.daemonTable.getSelectedDaemons();
            if (daemons != null) {
                ActivityMonitor.this.confirmationManager = new ConfirmationManager(ActivityMonitor.this.options);
                if (ActivityMonitor.this.confirmationManager.confirmsDaemonStop(ActivityMonitor.this.parentFrame, ActivityMonitor.this.serverIsWindows())) {
                    ActivityMonitor.this.processDataChannel.startStopDaemonsNBSL(daemons, false);
                }

                ActivityMonitor.this.confirmationManager = null;
            }

        }
    }

    /**
     * Opens the priority dialog with a return listener that applies the choice to the selection
     * current at that moment.
     */
    private class ChangeJobPriorityAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent ae) {
            ActivityMonitor.this.changeJobPriorityDlg = new ChangeJobPriorityDialog(ActivityMonitor.this.parentFrame, new ActivityMonitor.ChangePriorityActionReturnListener(), true);
            ActivityMonitor.this.changeJobPriorityDlg.setVisible(true);
        }
    }

    /**
     * Reads the option and value the dialog selected. If the map has several entries, the last one
     * iterated wins; an empty map leaves option 1 with value 0. Example: an entry of 2 mapped to
     * 10 lowers the selected jobs' priority by 10.
     */
    private class ChangePriorityActionReturnListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            HashMap map = ActivityMonitor.this.changeJobPriorityDlg.getOptionSelected();
            Set keyset = map.entrySet();
            Iterator iterator = keyset.iterator();
            int option = 1;
            int value = 0;

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                option = (Integer)entry.getKey();
                value = (Integer)entry.getValue();
            }

            // Jobs are read from the visible view when the dialog returns, not when it opened.
            JobData[] jobs = null;
            if (ActivityMonitor.this.showFlatView) {
                jobs = ActivityMonitor.this.jobsTable.getSelectedJobs();
            } else {
                jobs = ActivityMonitor.this.jobHierarchyPanel.getSelectedJobs();
            }

            // 0 sets an absolute priority, 1 raises it and 2 lowers it by the given value.
            switch(option) {
                case 0:
                    ActivityMonitor.this.jobDataChannel.setJobPriority(jobs, value);
                    break;
                case 1:
                    ActivityMonitor.this.jobDataChannel.changeJobPriority(jobs, value);
                    break;
                case 2:
                    ActivityMonitor.this.jobDataChannel.changeJobPriority(jobs, -value);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Uses the same option mapping as the dialog listener, for callers that supply the jobs
     * themselves. Example: option 1 with value 5 raises priority by 5, and option 2 with value 5
     * passes -5. An unknown option does nothing.
     */
    public void changeJobPriority(JobData[] jobs, int option, int value) {
        switch(option) {
            case 0:
                this.jobDataChannel.setJobPriority(jobs, value);
                break;
            case 1:
                this.jobDataChannel.changeJobPriority(jobs, value);
                break;
            case 2:
                this.jobDataChannel.changeJobPriority(jobs, -value);
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing until both the initial load and the hierarchy load are done.
     */
    private void displaySelectedJobs() {
        if (!this.allJobsLoaded || !this.jobHierarchyPanel.isLoadedJobHierarchy()) {
            return;
        }

        JobData[] selectedJobs = null;
        if (this.showFlatView) {
            selectedJobs = this.jobsTable.getSelectedJobs();
        } else {
            selectedJobs = this.jobHierarchyPanel.getSelectedJobs();
        }

        this.displaySelectedJobs(selectedJobs);
    }

    /**
     * Opens one JobDetailsFrame per selected job that has no window yet and brings existing ones
     * forward. At the window limit it warns and stops: frames already opened stay, and later jobs
     * are skipped.
     */
    public void displaySelectedJobs(JobData[] selectedJobs) {
        if (selectedJobs != null && selectedJobs.length != 0) {
            if (this.windowTracker.getWindowCount() == 0) {
                this.parentLocation = this.parentFrame.getLocationOnScreen();
                this.windowPositioner = new WindowPositioner();
            }

            boolean showTransportCol = SANClientLicenseVerifier.isSANClientLicensed(this.argumentSupplier);

            for(int i = 0; i < selectedJobs.length; ++i) {
                int windowId = this.windowTracker.contains(selectedJobs[i]);
                if (windowId < 0) {
                    if (!this.windowTracker.allowNewWindow()) {
                        this.displayDetailsLimitWarning();
                        return;
                    }

                    // Cursor 3 is the wait cursor while details are requested and the frame is
                    // built; 0 restores the default cursor after the frame is shown.
                    this.parentFrame.setCursor(Cursor.getPredefinedCursor(3));
                    // Details are requested from the channel before the frame exists, and the
                    // frame starts by showing its waiting text.
                    this.jobDataChannel.getDetails(selectedJobs[i]);
                    JobDetailsFrame jobDetailsFrame = new JobDetailsFrame(this, this.jobDataChannel, selectedJobs[i], this.jobsTable.getModel(), showTransportCol, true, this.jobHierarchyPanel.getJobDataMap(), this.jobDataChannel.getParentChildMap(), this.options.showSystemLogsDetails());
                    this.frameLocation = this.windowPositioner.getWindowPosition(this.parentLocation, Util.getWindow(this));
                    jobDetailsFrame.setWaitingString();
                    jobDetailsFrame.setLocation(this.frameLocation);
                    this.parentLocation = this.frameLocation;
                    jobDetailsFrame.pack();
                    jobDetailsFrame.setVisible(true);
                    this.parentFrame.setCursor(Cursor.getPredefinedCursor(0));
                    jobDetailsFrame.toFront();
                    this.windowTracker.addWindow(jobDetailsFrame);
                } else {
                    this.windowTracker.promoteToFront(windowId);
                }
            }

        }
    }

    /**
     * Removes the jobs from the local model straight away unless isNbacConfigured reports true. It
     * then sends the deletion to the job channel on a SwingWorker, so the caller does not wait for
     * it. Example: 250 jobs show a status message during the model removal, 150 do not.
     */
    public void deleteSelectedJobs(final JobData[] jobsToDelete) {
        if (jobsToDelete != null && jobsToDelete.length > 0) {
            String[] statusParams = new String[]{Integer.toString(jobsToDelete.length)};
            String statusMessage = StringLocalizer.localizeMessageText("job-deletion-status-message", statusParams);
            if (jobsToDelete.length > 200) {
                this.argumentSupplier.showStatus(statusMessage);
            }

            if (!this.monitoredServer.isNbacConfigured()) {
                this.jobsTable.getModel().deleteJobs(jobsToDelete);
            }

            if (jobsToDelete.length > 200) {
                this.argumentSupplier.showStatus("");
            }

            SwingWorker worker = new SwingWorker() {
                public Object construct() {
                    ActivityMonitor.this.jobDataChannel.deleteJobs(jobsToDelete);
                    return null;
                }
            };
            worker.start();
        }

    }

    /**
     * Passes the deleted jobs to each open job details window and disposes any window whose
     * hierarchy table becomes empty.
     */
    public void deleteJobsFromJobDetailsFrame(JobData[] jobsToDelete) {
        int windowCount = this.windowTracker.getWindowCount();
        if (windowCount != 0) {
            for(int idx = 0; idx < windowCount; ++idx) {
                Window window = this.windowTracker.getWindow(idx);
                if (window instanceof JobDetailsFrame) {
                    JobDetailsFrame jobDetailsFrame = (JobDetailsFrame)window;
                    jobDetailsFrame.deleteJobs(jobsToDelete);
                    if (jobDetailsFrame.isJobHierarchyTableEmplty()) {
                        jobDetailsFrame.dispose();
                    }
                }
            }
        }

    }

    /**
     * Asks each open job details window to refresh its contents.
     */
    public void refreshJobsFromJobDetailsFrame() {
        int windowCount = this.windowTracker.getWindowCount();
        if (windowCount != 0) {
            for(int idx = 0; idx < windowCount; ++idx) {
                Window window = this.windowTracker.getWindow(idx);
                if (window instanceof JobDetailsFrame) {
                    JobDetailsFrame jobDetailsFrame = (JobDetailsFrame)window;
                    jobDetailsFrame.refresh();
                }
            }
        }

    }

    /**
     * Passes deleted jobs to a recorded hierarchy dialog and closes it when its table becomes
     * empty.
     */
    public void deleteJobsFromHierarchyDialog(JobData[] jobsToDelete) {
        if (this.jobHierarchyDialog != null) {
            this.jobHierarchyDialog.deleteJobs(jobsToDelete);
            if (this.jobHierarchyDialog.isJobHierarchyTableEmplty()) {
                this.jobHierarchyDialog.closeDialog();
            }
        }

    }

    /**
     * Restart, cancel, suspend and resume ignore a null or empty array and pass anything else
     * straight to the job channel.
     */
    public void restartSelectedJobs(JobData[] jobstoRestart) {
        if (jobstoRestart != null && jobstoRestart.length > 0) {
            this.jobDataChannel.restartJobs(jobstoRestart);
        }

    }

    public void cancelSelectedJobs(JobData[] jobsToCancel) {
        if (jobsToCancel != null && jobsToCancel.length > 0) {
            this.jobDataChannel.killJobs(jobsToCancel);
        }

    }

    public void suspendSelectedJobs(JobData[] jobsToSuspend) {
        if (jobsToSuspend != null && jobsToSuspend.length > 0) {
            this.jobDataChannel.suspendJobs(jobsToSuspend);
        }

    }

    public void resumeSelectedJobs(JobData[] jobsToResume) {
        if (jobsToResume != null && jobsToResume.length > 0) {
            this.jobDataChannel.resumeJobs(jobsToResume);
        }

    }

    /**
     * Kills all jobs through the job channel, which exists only after JobLoadingWorker has created
     * it.
     */
    public void cancelAllJobs() {
        this.jobDataChannel.killAllJobs();
    }

    /**
     * Opens the hierarchy dialog for exactly one selected job and disables the action, so a second
     * dialog cannot be opened until resetJobHierarchyDialog runs.
     */
    private void displaySelectedJobsHierarchy() {
        if (!this.allJobsLoaded) {
            return;
        }

        JobData[] selectedJobs = null;
        if (this.showFlatView) {
            selectedJobs = this.jobsTable.getSelectedJobs();
        } else {
            selectedJobs = this.jobHierarchyPanel.getSelectedJobs();
        }

        if (selectedJobs != null && selectedJobs.length == 1) {
            boolean showTransportCol = SANClientLicenseVerifier.isSANClientLicensed(this.argumentSupplier);
            this.jobHierarchyDialog = new JobHierarchyDialog(this, selectedJobs[0], this.jobsTable.getModel(), showTransportCol, true);
            this.jobHierarchyDialog.setLocationRelativeTo(this.parentFrame);
            this.jobHierarchyDialog.showHierarchyDialog(this.jobHierarchyPanel.getJobDataMap(), this.jobDataChannel.getParentChildMap());
            this.jobHierarchyAction.setEnabled(false);
        }
    }

    /**
     * Clears the dialog reference and re-enables the hierarchy action if exactly one job is
     * selected in the visible view. It does nothing when no dialog is recorded.
     */
    public void resetJobHierarchyDialog() {
        if (this.jobHierarchyDialog != null) {
            this.jobHierarchyDialog = null;
            JobData[] jobdata = null;
            if (this.showFlatView) {
                jobdata = this.jobsTable.getSelectedJobs();
            } else {
                jobdata = this.jobHierarchyPanel.getSelectedJobs();
            }

            this.jobHierarchyAction.setEnabled(jobdata != null && jobdata.length == 1);
        }

    }

    /**
     * The daemon table supplies a map from key to daemon. A daemon without a tracked window gets a
     * DaemonDetailsFrame at the next cascade position, and an existing window is brought to the
     * front. The window limit stops the loop with a warning.
     */
    private void displaySelectedDaemons() {
        HashMap<Integer, DaemonData> selectedDaemonsMap = new HashMap<>();
        selectedDaemonsMap = this.daemonTable.getSelectedDaemonsMap();
        if (selectedDaemonsMap != null) {
            if (this.windowTracker.getWindowCount() == 0) {
                this.parentLocation = this.parentFrame.getLocationOnScreen();
                this.windowPositioner = new WindowPositioner();
            }

            Set set = selectedDaemonsMap.entrySet();
            Iterator iterator = set.iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                int id = this.windowTracker.contains(entry.getValue());
                if (id < 0) {
                    if (!this.windowTracker.allowNewWindow()) {
                        this.displayDetailsLimitWarning();
                        return;
                    }

                    this.parentFrame.setCursor(Cursor.getPredefinedCursor(3));
                    DaemonDetailsFrame daemonDetailsFrame = new DaemonDetailsFrame(this.serverPortal_, this.daemonTable, (Integer)entry.getKey(), (DaemonData)entry.getValue(), this.processDataChannel, this.windowTracker);
                    this.frameLocation = this.windowPositioner.getWindowPosition(this.parentLocation, Util.getWindow(this));
                    daemonDetailsFrame.setLocation(this.frameLocation);
                    this.parentLocation = this.frameLocation;
                    daemonDetailsFrame.pack();
                    daemonDetailsFrame.setVisible(true);
                    daemonDetailsFrame.toFront();
                    this.parentFrame.setCursor(Cursor.getPredefinedCursor(0));
                    this.windowTracker.addWindow(daemonDetailsFrame);
                } else {
                    this.windowTracker.promoteToFront(id);
                }
            }
        }
    }

    /**
     * Follows the same flow as displaySelectedDaemons, but opens a ProcessDetailsFrame per
     * selected process.
     */
    private void displaySelectedProcesses() {
        HashMap<Integer, ProcessData> selectedProcessesMap = new HashMap<>();
        selectedProcessesMap = this.processTable.getSelectedProcessMap();
        if (selectedProcessesMap != null) {
            if (this.windowTracker.getWindowCount() == 0) {
                this.parentLocation = this.parentFrame.getLocationOnScreen();
                this.windowPositioner = new WindowPositioner();
            }

            Set set = selectedProcessesMap.entrySet();
            Iterator iterator = set.iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                int id = this.windowTracker.contains(entry.getValue());
                if (id < 0) {
                    if (!this.windowTracker.allowNewWindow()) {
                        this.displayDetailsLimitWarning();
                        return;
                    }

                    this.parentFrame.setCursor(Cursor.getPredefinedCursor(3));
                    ProcessDetailsFrame procDetailsFrame = new ProcessDetailsFrame(this.serverPortal_, this.processTable, (Integer)entry.getKey(), (ProcessData)entry.getValue(), this.processDataChannel);
                    this.frameLocation = this.windowPositioner.getWindowPosition(this.parentLocation, Util.getWindow(this));
                    procDetailsFrame.setLocation(this.frameLocation);
                    this.parentLocation = this.frameLocation;
                    procDetailsFrame.pack();
                    procDetailsFrame.setVisible(true);
                    procDetailsFrame.toFront();
                    this.parentFrame.setCursor(Cursor.getPredefinedCursor(0));
                    this.windowTracker.addWindow(procDetailsFrame);
                } else {
                    this.windowTracker.promoteToFront(id);
                }
            }
        }
    }

    /**
     * Shows details only when exactly one log row is selected, and needs the logs panel to exist.
     */
    public void displaySelectedLogs() {
        NbdbLogsData[] selectedlogsData = this.nbdbLogsPanel.getSelectedLogsData();
        if (selectedlogsData != null && selectedlogsData.length == 1) {
            NbdbJobDetailsDialog detailsDialog = new NbdbJobDetailsDialog(this.argumentSupplier.getFrame(), selectedlogsData[0]);
            detailsDialog.setVisible(true);
        }

    }

    /**
     * Example: a maximum-details preference of 10 puts 10 into the warning text.
     */
    private void displayDetailsLimitWarning() {
        String[] parameters = new String[]{(new Integer(this.options.getMaxDetailsPreference())).toString()};
        String errorMessage = SharedUtil.format(StringLocalizer.localizeMessageText("details-max-exceeded-message"), parameters);
        AttentionDialog.showMessageDialog(this.parentFrame, errorMessage, StringLocalizer.localizeFrameTitleId("warning-title"), 0);
    }

    /**
     * Must run before createMenus, createToolBar and the table wiring in initialize, because they
     * all take these action objects.
     */
    private void createActionHandlers() {
        this.deleteAction = new ActivityMonitor.DeleteAction();
        this.selectAllAction = new ActivityMonitor.SelectAllAction();
        this.refreshAction = new ActivityMonitor.RefreshAction();
        this.cancelJobAction = new ActivityMonitor.CancelJobAction();
        this.cancelAllJobsAction = new ActivityMonitor.CancelAllJobsAction();
        this.suspendJobAction = new ActivityMonitor.SuspendJobAction();
        this.resumeJobAction = new ActivityMonitor.ResumeJobAction();
        this.restartJobAction = new ActivityMonitor.RestartJobAction();
        this.startDaemonAction = new ActivityMonitor.StartDaemonAction();
        this.stopDaemonAction = new ActivityMonitor.StopDaemonAction();
        this.displayDetailsAction = new ActivityMonitor.DisplayDetailsAction();
        this.showTroubleShooterAction = new ActivityMonitor.ShowTroubleShooterAction();
        this.columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
        this.sizeToDataDelegatinglAction = new SizetoDataDelegatingAction();
        this.sortDelegatingAction = new SortDelegatingAction();
        this.findDelegatingAction = new FindDelegatingAction();
        this.filterDelegatingAction = new FilterDelegatingAction();
        this.clearFilterDelegatingAction = new ClearFilterDelegatingAction();
        this.changeJobPriorityAction = new ActivityMonitor.ChangeJobPriorityAction();
        this.jobHierarchyAction = new ActivityMonitor.JobHierarchyAction();
        this.toggleJobViewAction = new ActivityMonitor.ToggleJobViewAction();
    }

    /**
     * Lays out two parts in a grid bag panel. On the left is a tool bar with filter, view toggle,
     * job, daemon, refresh and drive buttons. On the right is the bordered animation, which opens
     * the options tab when clicked.
     */
    private JToolBar createToolBar() {
        this.toolBar = new JToolBar();
        JToolBar leftToolBar = new JToolBar();
        leftToolBar.setBorder(null);
        leftToolBar.setRollover(true);
        this.m_toolBarButton_FILTER = JVButton.createToolBarButton(this.filterDelegatingAction);
        this.m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(this.clearFilterDelegatingAction);
        // Clear filter starts disabled, and the view toggle stays disabled until
        // setJobMonitorItemsEnabled sees a loaded hierarchy.
        this.m_toolBarButton_CLEAR_FILTER.setEnabled(false);
        leftToolBar.add(this.m_toolBarButton_FILTER);
        leftToolBar.add(this.m_toolBarButton_CLEAR_FILTER);
        this.jobViewToggleToolBarAction = JVButton.createToolBarButton(this.toggleJobViewAction);
        this.jobViewToggleToolBarAction.setToolTipText(StringLocalizer.localizeToolTip("job-hierarchy-tooltip"));
        this.jobViewToggleToolBarAction.setIcon(HIERARCHY_JOB_VIEW_ICON);
        this.jobViewToggleToolBarAction.setEnabled(false);
        leftToolBar.add(this.jobViewToggleToolBarAction);
        this.deleteToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Delete, this.deleteAction, StringLocalizer.localizeToolTip("delete"));
        leftToolBar.add(this.deleteToolBarAction);
        this.displayDetailsToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_GF_info, this.displayDetailsAction, StringLocalizer.localizeToolTip("details"));
        leftToolBar.add(this.displayDetailsToolBarAction);
        this.cancelJobToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_CancelMenuIcon, this.cancelJobAction, StringLocalizer.localizeToolTip("cancel-job"));
        leftToolBar.add(this.cancelJobToolBarAction);
        this.suspendJobToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_SuspendMenuIcon, this.suspendJobAction, StringLocalizer.localizeToolTip("suspend-job"));
        leftToolBar.add(this.suspendJobToolBarAction);
        this.resumeJobToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_ResumeMenuIcon, this.resumeJobAction, StringLocalizer.localizeToolTip("resume-job"));
        leftToolBar.add(this.resumeJobToolBarAction);
        this.restartJobToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_RestartMenuIcon, this.restartJobAction, StringLocalizer.localizeToolTip("restart-job"));
        leftToolBar.add(this.restartJobToolBarAction);
        this.changeJobPriorityToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_ChangeJobPriorityMenuIcon, this.changeJobPriorityAction, StringLocalizer.localizeToolTip("Change-Job-Priority"));
        leftToolBar.add(this.changeJobPriorityToolBarAction);
        this.stopDaemonToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_StopDaemonMenuIcon, this.stopDaemonAction, StringLocalizer.localizeToolTip("stop-daemon"));
        leftToolBar.add(this.stopDaemonToolBarAction);
        this.startDaemonToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_StartDaemonMenuIcon, this.startDaemonAction, StringLocalizer.localizeToolTip("start-daemon"));
        leftToolBar.add(this.startDaemonToolBarAction);
        this.refreshToolBarAction = BaseMgmt.createImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Refresh, this.refreshAction, StringLocalizer.localizeToolTip("refresh"));
        leftToolBar.add(this.refreshToolBarAction);
        // Drive buttons are bound to device monitor actions looked up by command name;
        // setDriveActionItemEnabled looks up the same names.
        this.driveUpToolBarAction = BaseMgmt.createImageButton("avr-up-drive", vrts.nbu.admin.dmtr2.LocalizedConstants.TT_UP_DRIVE, vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GF_UP_DRIVE, this.deviceMtrMgt.getActionObject("avr-up-drive"));
        leftToolBar.add(this.driveUpToolBarAction);
        this.driveDownToolBarAction = BaseMgmt.createImageButton("down-drive", vrts.nbu.admin.dmtr2.LocalizedConstants.TT_DOWN_DRIVE, vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GF_DOWN_DRIVE, this.deviceMtrMgt.getActionObject("down-drive"));
        leftToolBar.add(this.driveDownToolBarAction);
        this.driveResetToolBarAction = BaseMgmt.createImageButton("reset-drive", vrts.nbu.admin.dmtr2.LocalizedConstants.TT_RESET_DRIVE, vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GF_RESET_DRIVE, this.deviceMtrMgt.getActionObject("reset-drive"));
        leftToolBar.add(this.driveResetToolBarAction);
        this.driveCleanNowToolBarAction = BaseMgmt.createImageButton("drive-clean-new", vrts.nbu.admin.dmtr2.LocalizedConstants.TT_Clean_Now, vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GFs_drive_clean_now, this.deviceMtrMgt.getActionObject("drive-clean-new"));
        leftToolBar.add(this.driveCleanNowToolBarAction);
        this.driveResetMountTimeToolBarAction = BaseMgmt.createImageButton("drive-reset-mount", vrts.nbu.admin.dmtr2.LocalizedConstants.TT_Reset_Mount_Time, vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GFs_drive_reset_mount_time, this.deviceMtrMgt.getActionObject("drive-reset-mount"));
        leftToolBar.add(this.driveResetMountTimeToolBarAction);
        this.driveSetCleanFreqToolBarAction = BaseMgmt.createImageButton("drive-clean-freq", vrts.nbu.admin.dmtr2.LocalizedConstants.TT_Set_Cleaning_Frequency, vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GFs_Drive_Clean_Frequency, this.deviceMtrMgt.getActionObject("drive-clean-freq"));
        leftToolBar.add(this.driveSetCleanFreqToolBarAction);
        this.animationImage = new CommonAnimateImageButton(vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5);
        this.animationImage.setToolTipText(StringLocalizer.localizeToolTip("options"));
        // A click on the animation opens the options tab, but only if options have been set.
        this.animationImage.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (ActivityMonitor.this.options != null) {
                    ActivityMonitor.this.options.showOptionsTab();
                }

            }
        });
        JPanel animationImagePanel = new JPanel(new BorderLayout(8, 5));
        animationImagePanel.setBorder(new EtchedBorder());
        animationImagePanel.add(this.animationImage, "Center");
        JPanel toolBarPanel = new JPanel();
        toolBarPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(toolBarPanel, leftToolBar, 0, 0, 17, 2, new Insets(0, 0, 0, 5), 1.0D, 1.0D);
        GUIHelper.addTo(toolBarPanel, animationImagePanel, 1, 0, 13, 0, new Insets(0, 0, 0, 0), 1.0D, 1.0D);
        this.toolBar.add(toolBarPanel);
        return this.toolBar;
    }

    /**
     * Builds the Edit, View and Actions menus and the popup arrays given to the tables. Items are
     * created per row because a Swing component can have only one parent, while the actions behind
     * them are shared.
     */
    private void createMenus() {
        this.menuBar = new JMenuBar();
        // One set of menu items per use: the main menus and the popup menus of the jobs, daemons, processes and logs tables.
        this.actionMenuItems = new ActionMenuItem[5][15];

        for(int i = 0; i < 5; ++i) {
            this.actionMenuItems[i][0] = new ActionMenuItem(StringLocalizer.localizeMenu("delete"), URL_Gs_Delete, this.deleteAction);
            this.actionMenuItems[i][1] = new ActionMenuItem(StringLocalizer.localizeMenu("select-all"), this.selectAllAction);
            this.actionMenuItems[i][2] = new ActionMenuItem(StringLocalizer.localizeMenu("details"), URL_GF_info, this.displayDetailsAction);
            this.actionMenuItems[i][3] = new ActionMenuItem(StringLocalizer.localizeMenu("cancel-job"), URL_Gs_CancelMenuIcon, this.cancelJobAction);
            this.actionMenuItems[i][4] = new ActionMenuItem(StringLocalizer.localizeMenu("suspend-job"), URL_Gs_SuspendMenuIcon, this.suspendJobAction);
            this.actionMenuItems[i][5] = new ActionMenuItem(StringLocalizer.localizeMenu("resume-job"), URL_Gs_ResumeMenuIcon, this.resumeJobAction);
            this.actionMenuItems[i][6] = new ActionMenuItem(StringLocalizer.localizeMenu("restart-job"), URL_Gs_RestartMenuIcon, this.restartJobAction);
            this.actionMenuItems[i][7] = new ActionMenuItem(StringLocalizer.localizeMenu("Change-Job-Priority"), URL_Gs_ChangeJobPriorityMenuIcon, this.changeJobPriorityAction);
            this.actionMenuItems[i][8] = new ActionMenuItem(StringLocalizer.localizeMenu("stop-daemon"), URL_Gs_StopDaemonMenuIcon, this.stopDaemonAction);
            this.actionMenuItems[i][9] = new ActionMenuItem(StringLocalizer.localizeMenu("start-daemon"), URL_Gs_StartDaemonMenuIcon, this.startDaemonAction);
            this.actionMenuItems[i][10] = new ActionMenuItem(StringLocalizer.localizeMenu("troubleshooter"), URL_Gs_TroubleshooterMenuIcon, this.showTroubleShooterAction);
            this.actionMenuItems[i][11] = new ActionMenuItem(StringLocalizer.localizeMenu("view-job-hierarchy"), URL_Gs_hierarchyMenuIcon, this.jobHierarchyAction);
            this.actionMenuItems[i][12] = new ActionMenuItem(StringLocalizer.localizeMenu(vrts.nbu.admin.dmtr2.LocalizedConstants.MN_Up_Drive), vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GF_UP_DRIVE, this.deviceMtrMgt.getActionObject("avr-up-drive"));
            this.actionMenuItems[i][13] = new ActionMenuItem(StringLocalizer.localizeMenu(vrts.nbu.admin.dmtr2.LocalizedConstants.MN_Down_Drive), vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GF_DOWN_DRIVE, this.deviceMtrMgt.getActionObject("down-drive"));
            this.actionMenuItems[i][14] = new ActionMenuItem(StringLocalizer.localizeMenu(vrts.nbu.admin.dmtr2.LocalizedConstants.MN_Reset_Drive), vrts.nbu.admin.dmtr2.LocalizedConstants.URL_GF_RESET_DRIVE, this.deviceMtrMgt.getActionObject("reset-drive"));
            // Drive items carry the same command names used to look up their device monitor
            // actions.
            this.actionMenuItems[i][12].setActionCommand("avr-up-drive");
            this.actionMenuItems[i][13].setActionCommand("down-drive");
            this.actionMenuItems[i][14].setActionCommand("reset-drive");
        }

        JVMenu editMenu = new JVMenu(MN_Edit);
        this.menuBar.add(editMenu);
        editMenu.add(this.actionMenuItems[0][0]);
        editMenu.add(this.actionMenuItems[0][1]);
        editMenu.addSeparator();
        editMenu.add(this.findDelegatingAction);
        JVMenu viewMenu = new JVMenu(MN_View);
        this.refreshMenuItem = new ActionMenuItem(StringLocalizer.localizeMenu("refresh"), URL_Gs_Refresh, this.refreshAction);
        // The check box starts unselected because the flat view is shown first.
        this.showHierarchialViewMenuItem = new JVCheckBoxMenuItem(this.toggleJobViewAction, false);
        viewMenu.add(this.showHierarchialViewMenuItem);
        viewMenu.add(this.refreshMenuItem);
        viewMenu.addSeparator();
        // These items are kept in fields so setDriveActionItemEnabled can rebind them when the
        // drives tab is entered or left.
        this.columnsLayout = new JVMenuItem(this.columnLayoutDelegatingAction);
        this.columnsSizeToData = new JVMenuItem(this.sizeToDataDelegatinglAction);
        this.sort = new JVMenuItem(this.sortDelegatingAction);
        this.filter = new JVMenuItem(this.filterDelegatingAction);
        this.clearFilter = new JVMenuItem(this.clearFilterDelegatingAction);
        viewMenu.add(AbstractParentNodeManager.createColumnMenu(this.columnsLayout, this.columnsSizeToData));
        viewMenu.add(this.sort);
        viewMenu.addSeparator();
        viewMenu.add(this.filter);
        viewMenu.add(this.clearFilter);
        this.menuBar.add(viewMenu);
        JVMenu actionsMenu = new JVMenu(MN_Actions);
        this.menuBar.add(actionsMenu);
        // The Actions menu gets its own hierarchy item instead of reusing row 0's.
        this.jobHierarchyDetailsMenuItem = new ActionMenuItem(StringLocalizer.localizeMenu("view-job-hierarchy"), URL_Gs_hierarchyMenuIcon, this.jobHierarchyAction);
        actionsMenu.add(this.actionMenuItems[0][2]);
        actionsMenu.add(this.jobHierarchyDetailsMenuItem);
        actionsMenu.add(this.actionMenuItems[0][3]);
        actionsMenu.add(this.actionMenuItems[0][4]);
        actionsMenu.add(this.actionMenuItems[0][5]);
        actionsMenu.add(this.actionMenuItems[0][6]);
        actionsMenu.add(this.actionMenuItems[0][7]);
        actionsMenu.addSeparator();
        actionsMenu.add(this.actionMenuItems[0][8]);
        actionsMenu.add(this.actionMenuItems[0][9]);
        actionsMenu.add(this.actionMenuItems[0][12]);
        actionsMenu.add(this.actionMenuItems[0][13]);
        actionsMenu.add(this.actionMenuItems[0][14]);
        // The jobs, daemons and processes popups hold the same fifteen entries, built from their
        // own rows and including separators; the logs popup holds only the details item.
        this.jobsTablePopupMenuComponents = new JComponent[15];
        int i = 0;
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][0];
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][1];
        this.jobsTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][2];
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][11];
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][3];
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][4];
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][5];
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][6];
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][7];
        this.jobsTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][8];
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][9];
        this.jobsTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.jobsTablePopupMenuComponents[i++] = this.actionMenuItems[1][10];
        this.daemonsTablePopupMenuComponents = new JComponent[15];
        i = 0;
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][0];
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][1];
        this.daemonsTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][2];
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][11];
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][3];
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][4];
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][5];
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][6];
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][7];
        this.daemonsTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][8];
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][9];
        this.daemonsTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.daemonsTablePopupMenuComponents[i++] = this.actionMenuItems[2][10];
        this.processesTablePopupMenuComponents = new JComponent[15];
        i = 0;
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][0];
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][1];
        this.processesTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][2];
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][11];
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][3];
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][4];
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][5];
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][6];
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][7];
        this.processesTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][8];
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][9];
        this.processesTablePopupMenuComponents[i++] = new JPopupMenu.Separator();
        this.processesTablePopupMenuComponents[i++] = this.actionMenuItems[3][10];
        this.logsTablePopupMenuComponents = new JComponent[1];
        i = 0;
        this.logsTablePopupMenuComponents[i++] = this.actionMenuItems[4][2];
    }

    protected ServerPortal getServerPortal() {
        return this.serverPortal_;
    }

    public boolean allJobsLoaded() {
        return this.allJobsLoaded;
    }

    /**
     * Enables or disables both view toggle controls together; the toolbar must already exist.
     */
    public void jobViewToggleToolBarAction(boolean enable) {
        this.jobViewToggleToolBarAction.setEnabled(enable);
        this.showHierarchialViewMenuItem.setEnabled(enable);
    }

    /**
     * Help topic for the selected tab; the drives tab and any unexpected index fall back to the
     * main topic.
     */
    public String getHelpTopicId() {
        switch(this.monitorTabs.getSelectedIndex()) {
            case 0:
                return "AmtrJobsHelp";
            case 1:
                return "AmtrDaemonsHelp";
            case 2:
                return "AmtrProcessesHelp";
            case 3:
            default:
                return "AmtrMainHelp";
            case 4:
                return "AmtrSystemLogsHelp";
        }
    }

    /**
     * The body is empty, so no veto is raised.
     */
    public void shutdownRequested() throws ShutdownVetoException {
    }

    /**
     * Runs the full teardown through departing and returns false.
     */
    public boolean shutdown() {
        Debug.println("Activity Monitor departing invoked. Shutting down connections.");
        this.departing();
        return false;
    }

    /**
     * Opens the hierarchy dialog only from the jobs tab, and only after the load has finished.
     */
    class JobHierarchyAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            switch(ActivityMonitor.this.monitorTabs.getSelectedIndex()) {
                case 0:
                    if (ActivityMonitor.this.allJobsLoaded) {
                        ActivityMonitor.this.displaySelectedJobsHierarchy();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Starts labelled for switching to the hierarchical view, with the hierarchy icon and tooltip.
     */
    class ToggleJobViewAction extends CommonAbstractAction {
        ToggleJobViewAction() {
            super(StringLocalizer.localizeMenu("jobs-in-hierarchical-manner"), ActivityMonitor.HIERARCHY_JOB_VIEW_ICON);
            this.putValue("ShortDescription", StringLocalizer.localizeToolTip("job-hierarchy-tooltip"));
        }

        /**
         * Once jobs are loaded, it flips between the flat and hierarchy cards. It then updates the
         * toolbar button's icon and tooltip, the action's tooltip and the menu check box, and
         * recomputes job actions from the new view's selection.
         */
        public void actionPerformed(ActionEvent e) {
            switch(ActivityMonitor.this.monitorTabs.getSelectedIndex()) {
                case 0:
                    if (ActivityMonitor.this.allJobsLoaded) {
                        ActivityMonitor.this.showFlatView = !ActivityMonitor.this.showFlatView;
                        String viewName = ActivityMonitor.this.showFlatView ? "flatJobView" : "hierarchyJobView";
                        ((CardLayout)ActivityMonitor.this.jobCardPanel.getLayout()).show(ActivityMonitor.this.jobCardPanel, viewName);
                        // The toggle button offers the view that is not currently shown.
                        String toggleToolTipKey = ActivityMonitor.this.showFlatView ? "job-hierarchy-tooltip" : "job-flat-tooltip";
                        ImageIcon icon = ActivityMonitor.this.showFlatView ? ActivityMonitor.HIERARCHY_JOB_VIEW_ICON : ActivityMonitor.FLAT_JOB_VIEW_ICON;
                        ActivityMonitor.this.jobViewToggleToolBarAction.setToolTipText(StringLocalizer.localizeToolTip(toggleToolTipKey));
                        this.putValue("ShortDescription", StringLocalizer.localizeToolTip(toggleToolTipKey));
                        ActivityMonitor.this.showHierarchialViewMenuItem.setSelected(!ActivityMonitor.this.showFlatView);
                        ActivityMonitor.this.jobViewToggleToolBarAction.setIcon(icon);
                        ActivityMonitor.this.setJobMonitorItemsEnabled();
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
