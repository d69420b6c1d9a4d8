/*
 * Coordinates the reports area of the admin console. It builds the shared actions, two toolbars
 * and two menu bars, keeps per-report time-range settings in the application preferences, and
 * tracks which tree object and report pane are selected. Report panes and report-list nodes
 * register through addCrossRef and setReportNodeObject, which store two-way mappings so either
 * side can be found from the other. The first addCrossRef also loads the saved time settings, so
 * getTimeSettings relies on at least one registration having happened. Troubleshooter dialogs are
 * opened per selected status code and remembered until closeDown or closeTroubleshooters, and
 * static helpers turn the numeric strings of report data into display values, dates and unquoted
 * paths.
 */
package vrts.nbu.admin.reports2;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AbstractAppPreferences;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.shared.admin.DensityTypeProvider;
import vrts.shared.utilities.BooleanFormatException;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;

/**
 * this class manages the Reports node and includes the toolbar, menubar, and
 * multiple instances of ReportPaneTemplate
 */
public class ReportsManager implements LocalizedConstants, ReportsConstants {
    // COMPONENTS:

    private JToolBar toolbar;
    /**
     * Holds the same kinds of buttons as toolbar but as separate instances, since a Swing
     * component can sit in only one container; getToolBar hands this one to report ids 1, 2, 3, 4
     * and 6.
     */
    private JToolBar toolbarWithTime;
    private JMenuBar menubar;
    /**
     * Twin of menubar, filled by the same createMenus call; getMenuBar returns it for report ids
     * 1, 2, 3, 4 and 6.
     */
    private JMenuBar menubarWithTime;
    /**
     * Source of the frame, status line, UI context, server name and subject used throughout; set
     * once in the constructor.
     */
    private UIArgumentSupplier uiArgSup;
    /**
     * Root of the reports tree; selectReport counts children from it and briefly repoints this
     * field while selecting nested reports.
     */
    private UIParentNode reportsNode;
    /**
     * Created last in initialize and given this manager; refresh and closeDown forward to it.
     */
    private ReportsDataManager rdm;

    // actions
    private EditTimeSettingsAction settingsAction;
    private RefreshAction refreshAction;
    private TroubleshooterAction troubleshooterAction;
    /**
     * These delegating actions are shared by both toolbars and both menu bars, so any state held
     * on an action shows in every place it was added.
     */
    private SortDelegatingAction sortDelegatingAction;
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
    private SizetoDataDelegatingAction sizedataDelegatingAction;
    private FindDelegatingAction findDelegatingAction;
    private FilterDelegatingAction filterDelegatingAction;
    private ClearFilterDelegatingAction clearFilterDelegatingAction;

    // components
    private TimeSettingsDialog timeSettingsDialog;

    // persistence settings
    private TimeSettings[] reportTimeSettings;

    // member variable flags
    private boolean bFirstTime = true; // first time flag

    // hashtables
    private Hashtable crossRefHash;         // hashtable of report objects
    /**
     * As with crossRefHash above, each registration stores two entries, the tree object to its
     * ReportListTemplate and the list back to its object, so one table answers lookups in both
     * directions.
     */
    private Hashtable reportObjHash;        // hashtable of report tree nodes
    /**
     * Maps a status code Integer to the Integer instance id returned by Troubleshooter.showLookup;
     * created on first use and set back to null by closeTroubleshooters.
     */
    private Hashtable tsInstanceHash;       // hashtable of TSInstances

    /**
     * The trailing numbers are the codes that getType maps to each of these three labels.
     */
    private final static CollatableString strTypeGeneral = new CollatableString(LB_GENERAL); // 2
    private final static CollatableString strTypeBackup = new CollatableString(vrts.nbu.admin.LocalizedConstants.ST_Backup); // 4
    private final static CollatableString strTypeBackStat = new CollatableString(LB_BACKSTAT); // 68

    /**
     * The trailing numbers are the severity codes that both getSeverity overloads map to these
     * labels.
     */
    private final static CollatableString strSevInfo = new CollatableString(LB_INFO); // 4
    private final static CollatableString strSevWarning = new CollatableString(vrts.nbu.admin.LocalizedConstants.DG_Warning); // 8
    private final static CollatableString strSevError = new CollatableString(LB_ERROR); // 16
    private final static CollatableString strSevCritical = new CollatableString(LB_CRITICAL); // 32

    /**
     * Returned by getType and getSeverity for any code they do not recognise.
     */
    private final static CollatableString strCollatableEmpty = new CollatableString("");
    /**
     * Current selection, set only through setSelectedObject and its two lookup variants; it is the
     * key used by getSelectedReport and getSelectedReportNode.
     */
    private UIObject selectedUIObject;
    /**
     * -1 means not yet fetched; getNBUReleaseNumber fills it from the server and leaves it at -1
     * if the lookup fails.
     */
    private int releaseNumber = -1;

    /**
     * Prefix added to every debugPrint message.
     */
    private static final String who = "rpt2.ReportsManager-> ";
    /**
     * Preferences object whose getAppID answers Reports; the time settings are read and written
     * through it under keys such as 3.value.
     */
    private AbstractAppPreferences appPref;

    // Constructor
    public ReportsManager(UIParentNode reportsRoot, UIArgumentSupplier argsup) {
        // Stored first, since the showStatus call below and everything in initialize go through
        // it.
        uiArgSup = argsup;

        // Initializing reports node
        reportsNode = reportsRoot;

        // Initializing reports
        uiArgSup.showStatus(LB_InitializingReports);

        appPref = new AbstractAppPreferences() {
            public String getAppID() {
                return "Reports";
            }
        };

        // appPref is assigned before this call, though it is not read until the first addCrossRef
        // loads the time settings.
        initialize();
    }

    // private initialization method
    private void initialize() {
        // initialize member variables
        crossRefHash = new Hashtable();
        reportObjHash = new Hashtable();

        // actions
        settingsAction = new EditTimeSettingsAction();
        // Every action is built before createToolBar and createMenuBar, which put these objects
        // into buttons and menus; running those first would hand them null actions.
        refreshAction = new RefreshAction();
        troubleshooterAction = new TroubleshooterAction();
        sortDelegatingAction = new SortDelegatingAction();
        columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
        sizedataDelegatingAction = new SizetoDataDelegatingAction();
        findDelegatingAction = new FindDelegatingAction();
        filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();

        // clear the status line
        uiArgSup.showStatus(LB_Empty);

        // tool bar
        createToolBar();

        // menu bar
        createMenuBar();

        // reports data management initializing
        rdm = new ReportsDataManager(uiArgSup, this);
    }

    /* Convenience functions.
     */
    public void addCrossRef(UIObject uiObj, ReportPaneTemplate rep) {
        // bFirstTime makes the preference load happen once, on the first registration; until then
        // reportTimeSettings is null and getTimeSettings cannot be used.
        if (bFirstTime) {
            loadPersistenceSettings();
            bFirstTime = false;
        }
        // Both directions go into the one table, so it turns a tree object into its pane and a
        // pane back into its tree object; registering the same object again replaces its earlier
        // pairing.
        crossRefHash.put(uiObj, rep);
        crossRefHash.put(rep, uiObj);
    }

    /**
     * Registers a tree object with its report list in both directions, as addCrossRef does for
     * panes, but without triggering the settings load.
     */
    public void setReportNodeObject(UIObject uiObj, ReportListTemplate repList) {
        reportObjHash.put(uiObj, repList);
        reportObjHash.put(repList, uiObj);
    }

    /**
     * loadPersistenceSettings - method called on the first cross reference; loads
     * persistence settings from the preferences
     */
    private void loadPersistenceSettings() {
        // create arrays
        reportTimeSettings = new TimeSettings[19];

        // load persistence settings here
        reportTimeSettings[1] = loadPersistenceSettingsFor(1);
        // Only ids 1, 2, 3, 4, 6, 9, 12 and 16 get an object; every other slot of the 19-entry
        // array stays null.
        reportTimeSettings[2] = loadPersistenceSettingsFor(2);
        reportTimeSettings[3] = loadPersistenceSettingsFor(3);
        reportTimeSettings[4] = loadPersistenceSettingsFor(4);
        reportTimeSettings[6] = loadPersistenceSettingsFor(6);
        reportTimeSettings[9] = loadPersistenceSettingsFor(9);
        reportTimeSettings[16] = loadPersistenceSettingsFor(16);
        reportTimeSettings[12] = loadPersistenceSettingsFor(12);
        return;
    }

    /**
     * method to load persistent settings for specific report id
     *
     * @param reportID which report is to be loaded
     */
    private TimeSettings loadPersistenceSettingsFor(int reportID) {
        // Each key is the report id followed by a field name, e.g. id 9 reads 9.value and 9.unit;
        // a missing key falls back to the default already held by the fresh TimeSettings.
        String prefix = Integer.toString(reportID);
        TimeSettings ts = new TimeSettings();

        /* get properties here
         */
        ts.bEarliestAvailable = appPref.getBoolean(prefix + ".bEarliestAvailable", ts.bEarliestAvailable);
        ts.value = appPref.getInt(prefix + ".value", ts.value);
        ts.unit = appPref.getInt(prefix + ".unit", ts.unit);
        ts.bCurrentTime = appPref.getBoolean(prefix + ".bCurrentTime", ts.bCurrentTime);

        // -1 marks a missing entry, since a stored hour, minute or second is never negative.
        int hh = appPref.getInt(prefix + ".timeOfDayHH", -1);
        int mm = appPref.getInt(prefix + ".timeOfDayMM", -1);
        int ss = appPref.getInt(prefix + ".timeOfDaySS", -1);

        // The time of day is restored only when all three parts are present; otherwise ts keeps
        // its default. The date comes from Calendar.getInstance(), so a saved 08:30:00 becomes
        // today at 08:30:00, with the milliseconds of the current moment left in place.
        if (hh != -1 && mm != -1 && ss != -1) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hh);
            cal.set(Calendar.MINUTE, mm);
            cal.set(Calendar.SECOND, ss);
            ts.timeOfDay = cal.getTime();
        }

        return ts;
    }

    /**
     * savePersistenceSettings - method called to save persistence settings to the
     * preferences
     *
     * @param reportID which report is to be saved; use -1 to save all
     */
    private void savePersistenceSettings(int reportID) {
        // -1 writes the same eight ids that loadPersistenceSettings reads; any other value writes
        // just that slot, which must be one of those eight to hold an object.
        if (reportID == -1) {
            savePersistenceSettingsFor(1, reportTimeSettings[1]);
            savePersistenceSettingsFor(2, reportTimeSettings[2]);
            savePersistenceSettingsFor(3, reportTimeSettings[3]);
            savePersistenceSettingsFor(4, reportTimeSettings[4]);
            savePersistenceSettingsFor(6, reportTimeSettings[6]);
            savePersistenceSettingsFor(9, reportTimeSettings[9]);
            savePersistenceSettingsFor(16, reportTimeSettings[16]);
            savePersistenceSettingsFor(12, reportTimeSettings[12]);
        } else {
            savePersistenceSettingsFor(reportID, reportTimeSettings[reportID]);
        }
        return;
    }

    /**
     * method to save persistence settings for specific report id
     *
     * @param reportID which report is to be saved
     * @param ts TimeSettings to save for specified reportID
     */
    private void savePersistenceSettingsFor(int reportID, TimeSettings ts) {
        // Writes under the same keys that loadPersistenceSettingsFor reads, so a value saved for
        // id 4 comes back on the next load.
        String prefix = Integer.toString(reportID);

        /* put properties here
         */
        appPref.putBoolean(prefix + ".bEarliestAvailable", ts.bEarliestAvailable);
        appPref.putInt(prefix + ".value", ts.value);
        appPref.putInt(prefix + ".unit", ts.unit);
        appPref.putBoolean(prefix + ".bCurrentTime", ts.bCurrentTime);

        // Only the hour, minute and second of timeOfDay are stored, so its date is dropped;
        // ts.timeOfDay must be non-null, since Calendar.setTime reads it.
        Calendar cal = Calendar.getInstance();
        cal.setTime(ts.timeOfDay);
        appPref.putInt(prefix + ".timeOfDayHH", cal.get(Calendar.HOUR_OF_DAY));
        appPref.putInt(prefix + ".timeOfDayMM", cal.get(Calendar.MINUTE));
        appPref.putInt(prefix + ".timeOfDaySS", cal.get(Calendar.SECOND));

        return;
    }

    /** getTimeSettings - get TimeSettings for specified reportID */
    public TimeSettings getTimeSettings(int reportID) {
        // Returns the stored object itself, not a copy; reportTimeSettings is null until the first
        // addCrossRef, and slots outside the eight loaded ids hold null.
        return reportTimeSettings[reportID];
    }

    /** setTimeSettings - sets TimeSettings for specified reportID */
    public void setTimeSettings(int reportID, TimeSettings ts) {
        // Copies into the existing object rather than replacing it, so references already handed
        // out by getTimeSettings still point at the kept settings.
        reportTimeSettings[reportID].copyUsing(ts);
    }

    public boolean isActive(ReportPaneTemplate rep) {
        // Identity test against the pane mapped to the current selection; false is returned for a
        // non-null rep when nothing is selected.
        return getSelectedReport() == rep;
    }

    // Menu Initialization
    private void createMenus(JMenuBar mainMenu) {
        CommonMenu mnu = null;

        mainMenu.setRequestFocusEnabled(false);

        // Actions Menu
        mnu = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);
        // The Actions menu is added with no items.
        mainMenu.add(mnu);

        // Edit Menu
        mnu = new CommonMenu(vrts.shared.LocalizedConstants.MN_Edit);
        mnu.add(findDelegatingAction);
        mainMenu.add(mnu);

        // View Menu
        mnu = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);
        mnu.add(refreshAction);
        mnu.addSeparator();
        // The column layout and size-to-data actions go into one submenu built by
        // AbstractParentNodeManager.
        mnu.add(AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction, sizedataDelegatingAction));
        mnu.add(sortDelegatingAction);
        mnu.addSeparator();
        mnu.add(filterDelegatingAction);
        mnu.add(clearFilterDelegatingAction);
        mainMenu.add(mnu);
    }

    private void createMenuBar() {
        menubar = new JMenuBar();
        // createMenus runs once per bar because a Swing menu can belong to only one menu bar; both
        // bars share the same action objects.
        createMenus(menubar);
        menubarWithTime = new JMenuBar();
        createMenus(menubarWithTime);
    }

    // Tool Bar Initialization
    private void createToolBar() {
        // Zero insets so the refresh image button has no margin around its icon.
        Insets buttonInsets = new Insets(0, 0, 0, 0);
        CommonImageButton btnRefresh;

        toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.add(JVButton.createToolBarButton(filterDelegatingAction));
        JVButton m_toolBarButton_CLEAR_FILTER;
        m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction);
        // The clear-filter button starts disabled on both toolbars, set on the button itself
        // rather than on the shared action.
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);
        toolbar.add(m_toolBarButton_CLEAR_FILTER);

        btnRefresh = createToolButton(URL_GF_Refresh, refreshAction, vrts.shared.LocalizedConstants.TT_Refresh);
        btnRefresh.setMargin(buttonInsets);
        toolbar.add(btnRefresh);
        toolbar.addSeparator();

        // Built with fresh buttons for the same actions, since one button cannot appear in two
        // toolbars.
        toolbarWithTime = new JToolBar();
        toolbarWithTime.setFloatable(false);
        toolbarWithTime.add(JVButton.createToolBarButton(filterDelegatingAction));
        JVButton m_toolbarWithTimeButton_CLEAR_FILTER;
        m_toolbarWithTimeButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction);
        m_toolbarWithTimeButton_CLEAR_FILTER.setEnabled(false);
        toolbarWithTime.add(m_toolbarWithTimeButton_CLEAR_FILTER);

        btnRefresh = createToolButton(URL_GF_Refresh, refreshAction, vrts.shared.LocalizedConstants.TT_Refresh);
        btnRefresh.setMargin(buttonInsets);
        toolbarWithTime.add(btnRefresh);
        toolbarWithTime.addSeparator();
    }

    /**
     * Creates an image button, binds it to the given action, then sets the tooltip and the common
     * toolbar look; used for the refresh button on each toolbar.
     */
    private CommonImageButton createToolButton(URL url, Action action, String tooltip) {
        CommonImageButton btn;
        btn = new CommonImageButton(url);
        btn.setAction(action);
        btn.setToolTipText(tooltip);
        btn.setDefaultToolBarButtonLAF();
        return btn;
    }

    // getter methods for tool bar and menu bar
    /** get the ToolBar for a particular report */
    public JToolBar getToolBar(int reportID) {
        // Report ids 1, 2, 3, 4 and 6 get toolbarWithTime; every other id, unknown ones included,
        // gets the plain toolbar.
        switch (reportID) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                return toolbarWithTime;
            default:
                return toolbar;
        }
    }

    /** get the MenuBar for a particular report */
    public JMenuBar getMenuBar(int reportID) {
        // Same id split as getToolBar, so a report always pairs a toolbar and a menu bar from the
        // same set.
        switch (reportID) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                return menubarWithTime;
            default:
                return menubar;
        }
    }

    /** get the TimeSettingsDialog for all reports */
    public TimeSettingsDialog getTimeDialog() {
        // Built on first request with the frame as owner, then reused for every report.
        if (timeSettingsDialog == null) {
            timeSettingsDialog = new TimeSettingsDialog(uiArgSup.getFrame());
        }
        return timeSettingsDialog;
    }

    // ******************** Actions

    // Master abstract action with common attributes
    abstract class ReportsAbstractAction extends CommonAbstractAction {

        public ReportsAbstractAction(String name, Icon icon) {
            super(name, icon);
        }

        public ReportsAbstractAction(String name) {
            super(name);
        }

        public ReportsAbstractAction() {
            super();
        }
    }

    /**
     * Edits the time range of the selected report; the selection must map to a
     * TimeBasedReportTemplate, since the cast below fails for any other pane or for no selection.
     */
    class EditTimeSettingsAction extends ReportsAbstractAction {
        public EditTimeSettingsAction() {
            super();
            setToolTipText(LocalizedConstants.TT_EditTimeSettings);
        }

        public void actionPerformed(ActionEvent ae) {
            TimeBasedReportTemplate rep = (TimeBasedReportTemplate) getSelectedReport();
            TimeSettings ts = getTimeSettings(rep.getReportID());
            TimeSettingsDialog tsd = getTimeDialog();
            // The dialog is shown with the stored settings object for this report.
            tsd.showUsing(ts);

            // Cancel leaves every slot, the preferences and the report untouched.
            if (tsd.wasCancelled()) {
                return; // user cancelled changes
            }

            // Apply-to-all gives each of the eight loaded ids its own copy built from ts, so a
            // later edit to one report does not alter the others, and then saves all eight.
            if (ts.bApplyToAll) {
                reportTimeSettings[1] = new TimeSettings(ts);
                reportTimeSettings[2] = new TimeSettings(ts);
                reportTimeSettings[3] = new TimeSettings(ts);
                reportTimeSettings[4] = new TimeSettings(ts);
                reportTimeSettings[6] = new TimeSettings(ts);
                reportTimeSettings[9] = new TimeSettings(ts);
                reportTimeSettings[16] = new TimeSettings(ts);
                reportTimeSettings[12] = new TimeSettings(ts);
                savePersistenceSettings(-1);
            } else {
                // Only the current report's slot is replaced with a copy, and only its keys are
                // written.
                reportTimeSettings[rep.getReportID()] = new TimeSettings(ts);
                savePersistenceSettings(rep.getReportID()); // save persistence
                // settings here
            }
            // Runs on both branches so the report picks up the new range.
            rep.refreshTimeSettings();
            return;
        }
    }

    private class RefreshAction extends ReportsAbstractAction {
        public RefreshAction() {
            super(vrts.shared.LocalizedConstants.MN_Refresh, new ImageIcon(LocalizedConstants.URL_GF_Refresh));
            setToolTipText(vrts.shared.LocalizedConstants.TT_Refresh);
        }

        public void actionPerformed(ActionEvent e) {
            // The full data refresh runs on a new thread so this handler returns at once; the
            // selected tree object then receives action code 501 on the calling thread without
            // waiting for the refresh.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    getRDM().refreshAll();
                }
            });
            t.start();
            UIObject uiObj = (UIObject) getSelectedObject();
            // Skipped when nothing is selected.
            if (uiObj != null) {

                uiObj.doAction(501);
            }
        }
    }

    class TroubleshooterAction extends ReportsAbstractAction {

        public TroubleshooterAction() {
            super(vrts.shared.LocalizedConstants.MNe_Troubleshooter,
                    new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_TroubleshooterMenuIcon));
        }

        public void actionPerformed(ActionEvent e) {
            showTroubleshooter();
        }
    }

    // Getter functions for user defined actions to access via the menu's and
    // toolbar's buttons
    public EditTimeSettingsAction getEditTimeSettingsAction() {
        return settingsAction;
    }

    public TroubleshooterAction getTroubleshooterAction() {
        return troubleshooterAction;
    }

    public SortDelegatingAction getSortAction() {
        return sortDelegatingAction;
    }

    public ColumnLayoutDelegatingAction getColumnLayoutAction() {
        return columnLayoutDelegatingAction;
    }

    public SizetoDataDelegatingAction getSizetoDataAction() {
        return sizedataDelegatingAction;
    }

    public FindDelegatingAction getFindAction() {
        return findDelegatingAction;
    }

    public FilterDelegatingAction getFilterAction() {
        return filterDelegatingAction;
    }

    public ClearFilterDelegatingAction getClearFilterAction() {
        return clearFilterDelegatingAction;
    }

    // convenience function
    public void showTroubleshooter() {

        // get the list of status codes and ask for help on them
        UIObject uiObj = (UIObject) getSelectedObject();
        // Context help is attempted only when the selection supports it, maps to a pane, and that
        // pane returns status codes; each other case opens a plain lookup with no code.
        if (uiObj instanceof Troubleshooter.ContextSensitiveSupported) {
            ReportPaneTemplate rep = (ReportPaneTemplate) crossRefHash.get(uiObj);
            if (rep != null) {
                Integer[] statusCodes = rep.getSelectedStatusCodes();
                ReportsDataManager.debugPrintArray(statusCodes);
                if (statusCodes != null) {

                    //
                    // Search for previous instance of TSInstance and build if
                    // necessary
                    //
                    if (tsInstanceHash == null) {
                        tsInstanceHash = new Hashtable();
                    }

                    // now iterate through each list member and bring its dialog
                    // to front or show a new one
                    int dialogIndex = 0;
                    for (int i = 0; i < statusCodes.length; i++) {
                        Integer tsInstance = (Integer) tsInstanceHash.get(statusCodes[i]);
                        if (tsInstance != null) {
                            // A remembered dialog is reused if toFront succeeds; if it returns
                            // false, the id is dropped and a new dialog takes its place in the
                            // table.
                            if (Troubleshooter.toFront(tsInstance)) {
                                continue;
                            }
                            // if we could not bring dialog instance to front
                            // then we build a new one
                            // delete previous instance id
                            tsInstance = null;
                        }
                        if (tsInstance == null) {
                            tsInstance = Troubleshooter.showLookup(null, statusCodes[i].intValue(), null,
                                    calculateDialogLocation(dialogIndex++, statusCodes.length));
                            // Stored under the status code so a later request for the same code
                            // brings this dialog forward instead of opening another.
                            tsInstanceHash.put(statusCodes[i], tsInstance);
                        }
                    }
                } else {
                    Troubleshooter.showLookup(null);
                }
            } else {
                Troubleshooter.showLookup(null);
            }
        } else {
            Troubleshooter.showLookup(null);
        }
    }

    // Closure
    /* Closes all troubleshooters and the reports data manager.
     */
    public void closeDown() {
        // Troubleshooters are closed before the data manager is shut down.
        closeTroubleshooters(); // close all troubleshooter(s) instances
        rdm.closeDown(); // forward to report data manager
        // the UI should know not to call any member functions from here on
    }

    public void closeTroubleshooters() {
        // close all troubleshooter(s) instances
        if (tsInstanceHash != null && tsInstanceHash.size() > 0) {
            Enumeration e = tsInstanceHash.elements();
            while (e.hasMoreElements()) {
                Troubleshooter.deleteInstance((Integer) e.nextElement());
            }
        }
        // Reset to null so the next showTroubleshooter starts a fresh table.
        tsInstanceHash = null;
    }

    /**
     * Picks a screen point for a troubleshooter dialog. With several dialogs, the first 16 cascade
     * from (20, 20) in steps of 10 across and 30 down, so index 2 gives (40, 80), a point not
     * offset by the frame. Index 16 and above, and a lone dialog, go 50 pixels right of and below
     * the frame's top-left corner.
     */
    private Point calculateDialogLocation(
            int index,
            int maxFrames) {

        Frame f = uiArgSup.getFrame();
        Point parentLocation = f.getLocationOnScreen(); // Frame is a
        // component
        Point location = null;
        if (maxFrames > 1) {
            if (index < 16) {
                location = new Point(10 * index + 20, 30 * index + 20);
            } else {
                location = new Point(parentLocation.x + 50, parentLocation.y + 50);
            }
        } else {
            location = new Point(parentLocation.x + 50, parentLocation.y + 50);
        }

        // Clamped so a frame placed partly off screen cannot give the dialog a negative
        // coordinate.
        if (location.x < 0)
            location.x = 0;

        if (location.y < 0)
            location.y = 0;

        return location;
    }

    /** Requests focus on its UI component. */
    public void setDefaultUIFocus() {
        // The focus request is queued through CommonUtil.invokeLater rather than run inside this
        // call.
        CommonUtil.invokeLater(new Runnable() {
            public void run() {
                UIContext context = uiArgSup.getUIContext();
                context.requestFocus();
            }
        });
    }

    /** Selects a particular report specified by reportID */
    public void selectReport(int reportID) {
        debugPrint("Selecting reportID #" + reportID);
        // Ids 1 to 6 are direct children at index id - 1; 8 to 13 sit under child 6 at id - 8; 15
        // to 18 sit under child 7 at id - 15; 20 to 26 sit under the last child at id - 20. Ids 7,
        // 14 and 19 and values outside 1 to 26 select nothing.
        if (reportID >= 1 && reportID <= 6) {
            UIContext uiContext = uiArgSup.getUIContext();
            uiContext.expand(reportsNode);

            uiContext.select((UIParentNode) reportsNode.getChild(reportID - 1));

        } else if (reportID >= 8 && reportID <= 13) {
            int POS_TAPE_REPORT_NODE = 6;
            UIContext uiContext = uiArgSup.getUIContext();
            UIParentNode reportsParent = reportsNode;

            // reportsNode points at the tape subtree only for the expand and select calls and is
            // restored right after; e.g. id 10 selects child 2 of child 6.
            reportsNode = (UIParentNode) reportsNode.getChild(POS_TAPE_REPORT_NODE);
            uiContext.expand(reportsNode);

            uiContext.select((UIParentNode) reportsNode.getChild(reportID - 8));
            reportsNode = reportsParent;

        } else if (reportID >= 15 && reportID <= 18) {
            int POS_DISK_REPORT_NODE = 7;
            UIContext uiContext = uiArgSup.getUIContext();
            UIParentNode reportsParent = reportsNode;
            reportsNode = (UIParentNode) reportsNode.getChild(POS_DISK_REPORT_NODE);
            uiContext.expand(reportsNode);
            uiContext.select((UIParentNode) reportsNode.getChild(reportID - 15));
            reportsNode = reportsParent;

        } else if (reportID >= 20 && reportID <= 26) {
            UIContext uiContext = uiArgSup.getUIContext();
            // Found from the end of the child list rather than at a fixed index.
            UIParentNode vltReportsNode = (UIParentNode) reportsNode.getChild(reportsNode.getChildCount() - 1);
            uiContext.expand(vltReportsNode);
            uiContext.select((UIParentNode) vltReportsNode.getChild(reportID - 20));
        }
    }

    // Getters for reports data manager
    public ReportsDataManager getRDM() {
        return rdm;
    }

    /** This routine remembers a report object and can be retrieved from getSelectedReport() */
    public void setSelectedObjectFromReport(ReportPaneTemplate rep) {
        // Reverse lookup through the two-way table; a pane that was never registered makes the
        // selection null.
        setSelectedObject((UIObject) crossRefHash.get(rep));
    }

    public void setSelectedObjectforReportNode(ReportListTemplate rep) {
        // Same reverse lookup through reportObjHash; an unregistered list makes the selection
        // null.
        setSelectedObject((UIObject) reportObjHash.get(rep));
    }

    public void setSelectedObject(UIObject uiObj) {
        selectedUIObject = uiObj;
    }

    public Object getSelectedObject() {
        return selectedUIObject;
    }

    public ReportPaneTemplate getSelectedReport() {
        Object obj = getSelectedObject();
        if (obj != null) {
            // Null when nothing is selected or when the selection was never registered through
            // addCrossRef.
            return (ReportPaneTemplate) crossRefHash.get(obj);
        }
        return null;
    }

    public ReportListTemplate getSelectedReportNode() {
        Object obj = getSelectedObject();
        if (obj != null) {
            // Null unless the selection was registered through setReportNodeObject.
            return (ReportListTemplate) reportObjHash.get(obj);
        }
        return null;
    }

    // Parent frame
    public Frame getFrame() {
        return uiArgSup.getFrame();
    }

    // Returns server name
    public String getServerName() {
        return uiArgSup.getServerName();
    }

    // Returns admincmd path
    public String getAdminCmdPath() {
        return uiArgSup.getServerRequest().getNBAdmincmdPath();
    }

    // Returns if PC server (true) or not (false)
    public boolean isPC() {
        return uiArgSup.getServerRequest().getPC();
    }

    // Returns NBU Release Number
    public int getNBUReleaseNumber() {
        // Fetched from the server on first use and cached; a PortalException leaves -1, so the
        // next call asks again.
        if (releaseNumber == -1) {
            ServerPortal serverPortal = PortalControl.getServerPortal(uiArgSup.getSubject(), uiArgSup.getServerName());
            HostGenderDelegate hostGenderDelegate = serverPortal.getHostGenderPortal();

            // Get host gender info from the portal
            try {
                ServerPacket sp = null;
                HostGenderInfo genderInfo = hostGenderDelegate.getHostGenderInfo(false);
                releaseNumber = genderInfo.getReleaseNumber();
            } catch (PortalException e) {
                // keep the unset release number
                debugPrint(e.getLocalizedMessage());
                return releaseNumber;
            }
        }
        return releaseNumber;
    }

    // Subject
    public Subject getSubject() {
        return uiArgSup.getSubject();
    }

    // Status
    public void showStatus(String msg) {
        // A null message is shown as an empty status line.
        if (msg == null) {
            uiArgSup.showStatus("");
        } else {
            uiArgSup.showStatus(msg);
        }
    }

    // Message Dialog
    public void showMessage(int msgType, String msg) {
        Frame f = uiArgSup.getFrame();
        // Only ERROR_MESSAGE is kept; every other type, warnings included, is shown as an
        // information dialog, titled with the frame's title.
        AttentionDialog.showMessageDialog(f, msg, f.getTitle(), msgType == JOptionPane.ERROR_MESSAGE ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
    }

    // public static methods

    /**
     * given a string, return the type; 2 - general 4 - backup 68 - backup status
     */
    public static CollatableString getType(String value) {
        // convert String to integer
        int sCode = Integer.parseInt(value);
        // The string must hold a plain integer, or Integer.parseInt throws NumberFormatException;
        // only 2, 4 and 68 have labels, so 68 gives the backup status label and 3 gives the empty
        // value.
        if (sCode == 2)
            return strTypeGeneral;
        else if (sCode == 4)
            return strTypeBackup;
        else if (sCode == 68)
            return strTypeBackStat;
        else
            return strCollatableEmpty;
    }

    public static String getTableDisplayValue(int index) {

        // Only 1 and 6 have labels; every other index yields an empty String.
        switch (index) {
            case 1:
                return LB_Basic_disk_type;
            case 6:
                return LB_OpenStorage;

            default:
                return "";
        }
    }

    /**
     * given a string (containing an integer), return the image type; the integer
     * gets directly converted into an index into an array of values
     */
    public static CollatableString getImageType(String value) {
        // Out-of-range values, negatives included, map to the last entry of collImageTypes instead
        // of failing; e.g. -1 gives that last entry.
        int index = Integer.parseInt(value);
        if (index < 0 || index >= collImageTypes.length) {
            return collImageTypes[collImageTypes.length - 1]; // out of range:
            // last entry
        } else {
            return collImageTypes[index];
        }
    }

    /**
     * given a string (containing an integer), return the media density; the
     * integer gets directly converted into an index into an array of values
     */
    public static CollatableString getDensity(String value) {
        // Out-of-range indexes give the empty value; an in-range label is built from
        // DensityTypeProvider on first request and cached in collDensityTypes, so later calls
        // return the same object.
        int index = Integer.parseInt(value);
        if (index < 0 || index >= collDensityTypes.length) {
            return EMPTY_COLLATABLE_STRING;
        } else {
            if (collDensityTypes[index] == null) {
                collDensityTypes[index] = new CollatableString(DensityTypeProvider.getFullDisplayName(index));
            }
            return collDensityTypes[index];
        }
    }

    /** given a string, return the severity */
    public static CollatableString getSeverity(String value) {
        // convert String to integer
        int sCode = Integer.parseInt(value);
        // Same mapping as getSeverity(int); non-numeric text throws NumberFormatException from
        // parseInt.
        if (sCode == 4)
            return strSevInfo;
        else if (sCode == 8)
            return strSevWarning;
        else if (sCode == 16)
            return strSevError;
        else if (sCode == 32)
            return strSevCritical;
        else
            return strCollatableEmpty;
    }

    /**
     * Codes 4, 8, 16 and 32 map to the info, warning, error and critical labels; any other value,
     * e.g. 12, gives the empty value.
     */
    public static CollatableString getSeverity(int sCode) {

        if (sCode == 4)
            return strSevInfo;
        else if (sCode == 8)
            return strSevWarning;
        else if (sCode == 16)
            return strSevError;
        else if (sCode == 32)
            return strSevCritical;
        else
            return strCollatableEmpty;
    }

    /** returns if TIR info or not */
    public static CollatableString getTIRInfo(String value) {
        int sCode = Integer.parseInt(value);
        // 0, 2 and 4 each have their own value; every other code, negatives included, falls to
        // COLL_STR_YES_UNKNOWN.
        switch (sCode) {
            case 0:
                return COLL_STR_NO;
            case 2:
                return COLL_STR_YES_ON_DISK;
            case 4:
                return COLL_STR_YES_NOT_ON_DISK;
            default:
                return COLL_STR_YES_UNKNOWN;
        }
    }

    public static CollatableString getMediaType(int mType) {
        // 2 and 3 share one value, 0 has its own, and anything else is empty.
        switch (mType) {
            case 0:
                return COLL_STR_MTYPE_DISK;
            case 2:
            case 3:
                return COLL_STR_MTYPE_RMED;
            default:
                return EMPTY_COLLATABLE_STRING;
        }
    }

    /**
     * Rebuilds a quoted path that arrived as several tokens. When path opens with a quote and does
     * not end with one, tokens are pulled from st and joined with single spaces until one ends
     * with a quote, so the caller's tokenizer is advanced past them. E.g. path "My with next token
     * Dir" yields My Dir. The closing quote must come before st runs out, or nextToken throws
     * NoSuchElementException.
     */
    public static String removeQuotes(String path, StringTokenizer st) {
        StringBuffer dsu = new StringBuffer();
        String pathWords = null;

        /* a quoted path may contain spaces and span several tokens
         */
        if (!path.startsWith("\"")) {
            return path; // no quotes just return word
        } else {
            dsu.append(path);
        }

        // now see if word need be completed
        if (!path.endsWith("\"")) {
            // keep adding words until matching quote is found
            do {
                dsu.append(" ");
                pathWords = st.nextToken();
                dsu.append(pathWords);
            } while (!pathWords.endsWith("\""));
        }

        // Drops the first and last characters, the opening and closing quotes.
        return dsu.toString().substring(1, dsu.length() - 1);
    }

    public static String formatDate(String strDate) {
        // Format Date
        try {

            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            // The value is seconds since the epoch, scaled to milliseconds for Date and printed in
            // the default time zone; e.g. 60 is one minute past the epoch.
            return fmt.format(new Date(Long.parseLong(strDate) * 1000));
        } catch (NumberFormatException nfe) {
            // Text that is not a whole number yields the literal Bad date instead of an exception.
            return "Bad date"; // just in case
        }
    }

    // Simple function to print out debug Strings
    private static final void debugPrint(String msg) {
        Debug.println(8, who + msg, true);
    }

    // Accepts only "0" or "1"; anything else throws BooleanFormatException.
    public static boolean parseBoolean(String text) {
        boolean val;
        if ("0".equals(text))
            val = false;
        else if ("1".equals(text))
            val = true;
        else throw new vrts.shared.utilities.BooleanFormatException(text);
        return val;
    }

}
