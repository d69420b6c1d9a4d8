/*
 * Builds and drives the main Swing panel of a backup, archive and restore client: a tool bar
 * holding an info panel, a tabbed pane with backup, restore and progress tabs, and a menu bar
 * whose actions follow the selected tab. The constructor that takes an argument supplier builds
 * nothing. setData fetches logon values through the server portal's BAR delegate and then runs
 * init, which creates the shared JBPConfig, the tool bar, the permitted tab panels, the menus and
 * a deferred first tab selection. Tab changes, client changes from the info panel and property
 * changes fired by the panels all lead to selectPanel, which records panelSelected and enables or
 * disables the shared actions for that panel. The menu actions then work on
 * tabPanelArr[panelSelected], and resetAllPanels tears the structure down again.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.AboutDialog;
import vrts.common.swing.AbstractVAction;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVCheckBoxMenuItem;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonRadioButtonMenuItem;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.dbext.OracleTemplateAdminDialog;
import vrts.dbext.db2.TemplateAdminDialog;
import vrts.nbe.CurrentNBACUserDialog;
import vrts.nbe.JavaPresentationLayer;
import vrts.nbe.LockAction;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.AdministratorAppOptions;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserIdentityListener;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.HostLogonData;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;
import vrts.shared.GUIInitializationException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NBUConstants;
import vrts.shared.NbjConfig;

// The JBP class
// Contains the backup, restore and progress panels
public class JBP extends JPanel
        implements NBUConstants, LocalizedConstants, ItemListener,
        PropertyChangeListener, vrts.nbe.LocalizedConstants,
        UserIdentityListener {

    public static final String SHOW_TASK_PROPERTY = "showTask";

    /**
     * Created in init, together with autoLogOffDlg, only when the client release check passes and
     * the field is still null; otherwise it stays null and getAdminOptions returns null.
     */
    private AdministratorAppOptions administratorOptions;

    private AutoLogOffDlg autoLogOffDlg = null;

    private JMenuBar menubar = null;
    private AboutDialog aboutDlg = null;
    private JPanel toolbarContainer;
    Frame parentFrame = null;
    Frame frame = null;
    /**
     * 0 for an embedded console and 1 after setData(true, ...); init passes m_intOptions != 0 as
     * the standalone flag to the tool bar and the menu bar, and exit picks its path on it.
     */
    private int m_intOptions = 0;
    private OracleTemplateAdminDialog otaDialog = null;
    private TemplateAdminDialog db2TemplateAdminDialog = null;
    // contains shared fields for the tab panels
    private JBPConfig jbpConfig_;
    private ServerPortal serverPortal_;


    private OVInfoPanel infoPanel = null;

    private String m_strFontFace = FNT_DEFAULT;
    private int m_intFontOpt = Font.PLAIN;
    private int m_intFontSize = 10;
    private int m_intFontHeight = 14;
    private int m_intFontDescend = -4;
    /**
     * Defaults that stay in effect when fetchLogonData fails in setData; on success this field and
     * the next five are all overwritten from the HostLogonData.
     */
    private String m_strFileSeparator = "";
    private String m_strUserHome = "/";
    private String m_strBasePath = "/usr/openv";
    private String m_strUser = "";
    private boolean m_blPC = false;
    private boolean m_RemoteServer = false;
    int server_port = -1;
    int screensize = 0;
    String client_name = "";
    String m_strClientNameOverride = "";
    int m_intDebugLevel = 0;
    /**
     * One divider position shared by all tabs: getDividerLocation copies it from the panel being
     * left and selectPanel applies it to the panel being shown, so the split keeps its place when
     * the user switches tabs.
     */
    int dividerLocation = 250;
    /**
     * Holds a panel constant (BACKUP_PANEL, RESTORE_PANEL or PROGRESS_PANEL), not a tab index, and
     * is -1 until the first selection; the menu actions use it to index tabPanelArr.
     */
    int panelSelected = -1;
    /**
     * Handed to the backup and restore panels and to both template dialogs; init registers this
     * JBP on it, so any property change fired through it switches the view to the progress tab.
     */
    private PropertyChangeSupport propChgSupt = new PropertyChangeSupport(this);
    JPanel basePanel;
    JPanel tabPanel;
    JTabbedPane tabbedPane;
    ProgressPanel progressPanel;
    BackupPanel backupPanel;
    RestorePanel restorePanel;
    Button backupButton;
    Button restoreButton;
    Button progressButton;
    /**
     * Both flags are read from jbpConfig_ in init and decide which panels, tabs and menu entries
     * exist; a panel that is not allowed stays null, so code that touches it checks the flag
     * first.
     */
    boolean backupAllowed = false;
    boolean restoreAllowed = false;
    // shared Menu Items
    ActionMenuItem RefreshMI;
    ActionMenuItem SearchMI;

    CommonRadioButtonMenuItem showMostRecentMI;
    JRadioButtonMenuItem showAllMI;

    ActionMenuItem OracleTemplateAdminMI;
    JVCheckBoxMenuItem resolveLinksCBMI;
    ActionMenuItem MarkDispMI;
    ActionMenuItem UnmarkDispMI;
    ActionMenuItem UnmarkAllMI;
    // Backup Menu Items
    JVMenu actionsMenu;
    JVMenu RestoreTypeMenu;
    JVMenu dateRangeMenu;
    JVMenu templateAdminMenu;
    /**
     * Indexed by the panel constants, not by tab position, so tabPanelArr[panelSelected] is the
     * panel the refresh, mark and unmark actions work on; a slot stays null when its panel is not
     * allowed.
     */
    BaseJBPPanel[] tabPanelArr = new BaseJBPPanel[3];
    UIArgumentSupplier m_argSup = null;

    MachineListManageAction manageAction = null;
    RefreshAction refreshAction = null;
    HelpAction helpAction = null;
    SearchAction searchAction = null;
    OracleTemplateAdminAction oracleTemplateAdminAction = null;
    DB2TemplateAdminAction db2TemplateAdminAction = null;
    MarkAction markAction = null;
    UnmarkAction unmarkAction = null;
    UnmarkAllAction unmarkAllAction = null;
    AboutAction aboutAction = null;
    ExitAction exitAction = null;
    /**
     * The next six delegating actions are single instances shared by every table view: each
     * panel's view receives them through delegateActions, and the Edit and View menus add the same
     * objects.
     */
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
    private SortDelegatingAction sortDelegatingAction;
    private FindDelegatingAction findDelegatingAction;
    private FilterDelegatingAction filterDelegatingAction;
    private ClearFilterDelegatingAction clearFilterDelegatingAction;
    private WhoAmIAction whoAmIAction;
    private SizetoDataDelegatingAction sizedataDelegatingAction;

    /**
     * Taken from restorePanel only when restore is allowed, in init and createMenuBar;
     * enableRestoreButtons toggles them, which is why it is only ever called under restoreAllowed.
     */
    private AbstractVAction calendarAction = null;
    private AbstractVAction historyAction = null;
    private AbstractVAction backupSourceAction = null;
    private AbstractVAction keywordAction = null;
    private AbstractVAction findAction = null;
    private AbstractVAction showAllAction = null;
    private AbstractVAction showMostRecentAction = null;

    private BARDelegate barDelegate;

    /*
     * When true, the panel uses a fixed preferred size.
     * The UIArgumentSupplier constructor sets this to false.
     */
    private boolean oldStyle = true;

    /**
     * Identity reported by whoAmI; whoAmIInUse_ is set once it has arrived.
     */
    private WhoAmIInfo identity_  = null;
    private boolean    whoAmIInUse_ = false;

    /**
     * Panel constants that match the slots of tabPanelArr; the tab position of a panel can differ,
     * see translateTabIndexToPanel.
     */
    private static final int BACKUP_PANEL = 0;
    private static final int RESTORE_PANEL = 1;
    private static final int PROGRESS_PANEL = 2;

    // Only a message panel was created, nothing else is initialized.
    private boolean isBlankPanel_ = false;


    /**
     * Stores the supplier and nothing more; no component is built until setData runs init, and
     * oldStyle false makes getPreferredSize follow the layout instead of a fixed size.
     */
    public JBP(UIArgumentSupplier argSup) {
        super();
        m_argSup = argSup;
        oldStyle = false;
        isBlankPanel_ = false;
    }


    // Creates a panel that only shows the given message, without any
    // connection to a server.
    public JBP(final String message) {
        super();
        JLabel noPermissionLabel = new JLabel(message, JLabel.CENTER);
        setLayout(new BorderLayout());
        // empty 10 around
        add(Box.createHorizontalStrut(10), BorderLayout.WEST);
        add(Box.createHorizontalStrut(10), BorderLayout.EAST);
        add(Box.createVerticalStrut(10), BorderLayout.NORTH);
        add(Box.createVerticalStrut(10), BorderLayout.SOUTH);
        add(noPermissionLabel, BorderLayout.CENTER);
        // m_argSup stays null and no panel, action or config exists, so this instance can only be
        // displayed; the flag makes resetAllPanels return at once, and oldStyle keeps the fixed
        // 730 by 660 preferred size.
        isBlankPanel_ = true;
    }

    public AdministratorAppOptions getAdminOptions() {
        return administratorOptions;
    }

    /**
     * Entry point after construction with a supplier: sets standalone mode, makes sure a server
     * portal exists for the supplier, reads logon values through the BAR delegate, then calls
     * init. It has to run before any method that uses the panels, the actions or jbpConfig_.
     */
    public void setData(boolean standAlone, int debugLevel, LockAction lockAction)
            throws GUIInitializationException {
        if (standAlone) {
            m_intOptions = 1;
        }

        m_intDebugLevel = debugLevel;
        // The portal is created only when none is registered for this supplier, so a second call
        // reuses the existing one.
        if( PortalControl.getServerPortal(m_argSup) == null ){
            PortalControl.createServerPortal(m_argSup, m_argSup.getSubject(), m_argSup.getServerName() );
        }
        // The delegate is fetched once and kept, so later calls skip the portal lookup.
        if( barDelegate == null ){
            barDelegate = PortalControl.getServerPortal(m_argSup).
                    getBARDelegate();
        }
        // When fetchLogonData throws, every logon field keeps its initial value; for example
        // getBasePath then returns /usr/openv and getUserHome returns /.
        try {
            HostLogonData hostLogonData = barDelegate.fetchLogonData();
            m_strUser = hostLogonData.getUser();
            m_RemoteServer = hostLogonData.isRemoteServer();
            m_strBasePath = hostLogonData.getNbBasePath();
            m_strUserHome = hostLogonData.getUserHome();
            m_strFileSeparator = hostLogonData.getFileSeparator();
            m_blPC = hostLogonData.isPC();
        } catch( PortalException e ){
            // keep the default logon values
        }
        // init creates jbpConfig_ and infoPanel, which both the server check below and the
        // deferred task depend on.
        init( lockAction );
        if( jbpConfig_.getServerName() == null ) {
            // no server known yet, ask the user for one
            CommonUtil.invokeLater( new Runnable() {
                public void run() {
                    // Deferred through CommonUtil.invokeLater; the name read back from the dialog
                    // is added to the config's server list and shown in the info panel.
                    DefineServerDialog serverDialog = new DefineServerDialog(
                            Util.getFrame(JBP.this) );
                    serverDialog.setVisible(true);
                    String serverName = serverDialog.getServerName();
                    jbpConfig_.addServer(serverName);
                    infoPanel.setServerName( serverName );
                }
            });
        }
    }

    /**
     * Shows the reason in an attention dialog first, then asks the supplier's frame to close
     * through sendKillEvent.
     */
    public void killApp(String why) {
        new AttentionDialog(m_argSup.getFrame(), why, null, 425, 125);
        sendKillEvent();
    }

    public void sendKillEvent() {
        // Dispatches WINDOW_CLOSING straight to the frame, so its window listeners handle it as if
        // the user had closed the window.
        Frame mainFrame = m_argSup.getFrame();
        mainFrame.dispatchEvent(new WindowEvent(mainFrame,
                WindowEvent.WINDOW_CLOSING));
    }

    public void showStatus(String msg) {
        m_argSup.showStatus(msg);
    }

    ///////////////////////////////////////////////
    // getPanel
    ///////////////////////////////////////////////
    public JPanel getPanel() {
        return this;
    }

    // access /usr/openv directory on server
    public String getBasePath() {
        return m_strBasePath;
    }

    public JMenuBar getMenuBar() {
        // Null until init has called createMenuBar.
        return menubar;
    }

    /**
     * Builds everything in a fixed order: config, tool bar (which creates infoPanel), tab pane,
     * shared delegating actions, backup and restore panels, menu bar, restore-dependent menu
     * entries, progress panel, then listeners and the deferred first selection. The delegating
     * actions must exist before the panels receive them and before createMenuBar adds them to the
     * menus; createMenuBar must follow the restore panel because it reads its show actions;
     * actionsMenu exists only after createMenuBar.
     */
    public void init( LockAction lockAction ) throws GUIInitializationException {
        setLayout( new GridBagLayout() );

        jbpConfig_ = new JBPConfig( LAB_CONF, this, screensize, server_port );
        manageAction = new MachineListManageAction();
        // Options and the auto log-off dialog are built only on a compatible client release and
        // only once; TimeOutAction depends on both.
        if( HostGenderInfoProvider.isClientReleaseVersionCompatible(
                "6.5.4" ) &&
                administratorOptions == null && autoLogOffDlg == null ){

            administratorOptions =
                    new AdministratorAppOptions( JavaPresentationLayer.
                    USER_CONSOLE );
            autoLogOffDlg = new AutoLogOffDlg( getFrame(), true,
                    administratorOptions.getOptionsDisplayPanel() );
        }
        // createToolBar also creates infoPanel, which jbpConfig_ receives a few lines down and
        // which selectPanel and itemStateChanged use later.
        Component toolBar = createToolBar( m_intOptions != 0, lockAction );
        // First row of the grid: the tool bar stretches horizontally only, while the tab pane
        // added below gets weighty 1 and fills both ways, so it takes all extra height.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 0, 0, 0 );
        ( (GridBagLayout)getLayout() ).setConstraints( toolBar, gbc );
        add( toolBar );
        showStatus( CREAT_INIT );
        // panels fire property changes to switch to the progress tab
        propChgSupt.addPropertyChangeListener( this );
        jbpConfig_.setInfoPanel( infoPanel );
        // get all tab panels

        tabbedPane = new JTabbedPane();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets( 0, 0, 0, 0 );
        ( (GridBagLayout)getLayout() ).setConstraints( tabbedPane, gbc );
        add( tabbedPane );
        refreshAction = new RefreshAction();
        columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
        sortDelegatingAction = new SortDelegatingAction();
        findDelegatingAction = new FindDelegatingAction();
        filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();
        sizedataDelegatingAction = new SizetoDataDelegatingAction();
        backupAllowed = jbpConfig_.allowBackup();
        restoreAllowed = jbpConfig_.allowRestore();
        if( backupAllowed ) {
            showStatus( CREAT_BACK );
            // The backup panel becomes the first tab and fills slot BACKUP_PANEL; its view hands
            // find, column layout, size, sort and filter to the shared actions.
            backupPanel = new BackupPanel( jbpConfig_, propChgSupt );
            backupPanel.setDividerLocation( dividerLocation );
            backupPanel.getBackupTable().getView().delegateActions(
                    findDelegatingAction, columnLayoutDelegatingAction,
                    sizedataDelegatingAction, sortDelegatingAction,
                    filterDelegatingAction, clearFilterDelegatingAction );
            tabbedPane.addTab( LAB_BACKUP_F, backupPanel );
            tabPanelArr[0] = backupPanel;
        }

        if( restoreAllowed ) {
            showStatus( CREAT_REST );
            // The restore panel is built here but its tab is added only after the menu bar exists;
            // both of its tables share the same delegating actions.
            restorePanel = new RestorePanel( jbpConfig_, propChgSupt );
            restorePanel.getBackupTable().getView().delegateActions(
                    findDelegatingAction, columnLayoutDelegatingAction,
                    sizedataDelegatingAction, sortDelegatingAction,
                    filterDelegatingAction, clearFilterDelegatingAction );
            restorePanel.getRestoreTable().getView().delegateActions(
                    findDelegatingAction, columnLayoutDelegatingAction,
                    sizedataDelegatingAction, sortDelegatingAction,
                    filterDelegatingAction, clearFilterDelegatingAction );
        }
        menubar = createMenuBar( m_intOptions != 0 );
        // actionsMenu is created inside createMenuBar, so entries can be added only from here on;
        // the machine-list entry is first in every configuration.
        actionsMenu.add( new JVMenuItem( manageAction ) );
        if( restoreAllowed ) {
            // These restore actions are pulled from the panel once and kept in fields so
            // selectPanel and enableRestoreButtons can toggle them.
            historyAction = restorePanel.getHistoryAction();
            calendarAction = restorePanel.getCalendarAction();
            keywordAction = restorePanel.getKeywordAction();
            findAction = restorePanel.getFindAction();
            backupSourceAction = restorePanel.getBackupSourceAction();
            actionsMenu.addSeparator();
            resolveLinksCBMI = new JVCheckBoxMenuItem( new ResolveLinksAction() );
            resolveLinksCBMI.setText( LAB_RESOLVE );
            actionsMenu.add( resolveLinksCBMI );
            actionsMenu.addSeparator();
            dateRangeMenu = new JVMenu( MN_Set_Date_Range );
            JVMenuItem calendarMI = new JVMenuItem( calendarAction );
            calendarMI.setText( MNe_Calendar );
            dateRangeMenu.add( calendarMI );
            JVMenuItem historyMI = new JVMenuItem( historyAction );
            historyMI.setText( MNe_Backup_History );
            dateRangeMenu.add( historyMI );
            actionsMenu.add( dateRangeMenu );
            RestoreTypeMenu = restorePanel.createRestoreMenu();
            actionsMenu.add( RestoreTypeMenu );
            JVMenuItem keywordMI =  new JVMenuItem( keywordAction );
            keywordMI.setText( MNe_Set_Keyword );
            actionsMenu.add( keywordMI );
            actionsMenu.addSeparator();
            actionsMenu.add( new JVMenuItem( findAction ) );
            // Adding the tab here still places it after the backup tab and before the progress
            // tab.
            tabbedPane.addTab( LAB_RESTORE_F, restorePanel );
            tabPanelArr[1] = restorePanel;
            restorePanel.setDividerLocation( dividerLocation );
        }

        if (backupAllowed) {
            actionsMenu.addSeparator();
            actionsMenu.add( new JVMenuItem( backupPanel.getBackupAction() ) );
        }

        if (restoreAllowed) {
            actionsMenu.addSeparator();
            actionsMenu.add( new JVMenuItem( restorePanel.getRestoreAction() ) );
            actionsMenu.add( new JVMenuItem( restorePanel.getPreviewAction() ) );
        }

        // The template submenu appears only if at least one of the two extensions reports itself
        // installed; the actions it adds were created in createMenuBar.
        if (OraclePortal.isInstalled() || DB2Delegate.isInstalled()) {
            templateAdminMenu = new JVMenu( MNe_Administer_Templates );
            if (OraclePortal.isInstalled()) {
                templateAdminMenu.add( oracleTemplateAdminAction );
            }
            if (DB2Delegate.isInstalled()) {
                templateAdminMenu.add( db2TemplateAdminAction );
            }

            actionsMenu.addSeparator();
            actionsMenu.add( templateAdminMenu );
        }

        showStatus( CREAT_PROG );
        // The progress panel is always built, becomes the last tab and fills slot PROGRESS_PANEL.
        progressPanel = new ProgressPanel( jbpConfig_ );
        tabbedPane.addTab( LAB_TPROG, progressPanel );
        tabPanelArr[2] = progressPanel;
        progressPanel.getTablePane().delegateActions( findDelegatingAction,
                columnLayoutDelegatingAction, sizedataDelegatingAction,
                sortDelegatingAction, filterDelegatingAction,
                clearFilterDelegatingAction );

        // The restore tab (position 1) is shown first when both panels exist; otherwise position
        // 0, which holds backup, restore or progress depending on what is allowed.
        int index;
        if( backupAllowed && restoreAllowed ) {
            index = 1;
        }  else {
            index = 0;
        }

        // Listeners are attached only after all tabs exist, so the automatic selection of the
        // first added tab never reached TabAction.
        TabAction tabAction = new TabAction();
        tabbedPane.addChangeListener( tabAction );
        infoPanel.addItemListener( this );
        showStatus( "" );
        // Example: with only backup allowed, index 0 maps to BACKUP_PANEL; with neither allowed,
        // index 0 maps to PROGRESS_PANEL.
        panelSelected = translateTabIndexToPanel(index);
        // Queued instead of run now; selectPanel is called explicitly because setSelectedIndex(0)
        // on a first tab that is already selected fires no change event.
        PanelSelectTask task = new PanelSelectTask(index, panelSelected);
        CommonUtil.invokeLater(task);
    }    //init end

    /**
     * Carries a tab index and its panel constant to the event queue; when the index differs from
     * the current one, TabAction handles the change inside setSelectedIndex before the explicit
     * selectPanel runs as well.
     */
    class PanelSelectTask implements Runnable {
        private int tabIndex;
        private int translatedIndex;
        public PanelSelectTask(int i,int j) {
            tabIndex = i;
            translatedIndex = j;
        }
        public void run() {
            tabbedPane.setSelectedIndex(tabIndex);
            selectPanel(translatedIndex);
        }
    }

    public void setDefaultFocus() {
        // Deferred so the focus request runs after pending layout and selection work queued by
        // CommonUtil.
        CommonUtil.invokeLater( new Runnable() {
            public void run() {
                tabbedPane.requestFocus();
            }
        }
                );
    }

    /**
     * Builds the Edit, View, Actions and Help menus, leaving Actions empty for init to fill.
     * Relies on init having created refreshAction and the delegating actions and, when restore is
     * allowed, restorePanel. Also resolves serverPortal_, creating a portal for the supplier's
     * subject and server when none is found.
     */
    private JMenuBar createMenuBar(boolean standAlone) {
        menubar = new JMenuBar();
        helpAction = new HelpAction();
        // Created in every configuration; init adds them to the template submenu only for
        // installed extensions.
        oracleTemplateAdminAction = new OracleTemplateAdminAction();
        db2TemplateAdminAction = new DB2TemplateAdminAction();
        markAction = new MarkAction();
        unmarkAction = new UnmarkAction();
        unmarkAllAction = new UnmarkAllAction();
        aboutAction = new AboutAction();

        JVMenu menu = new JVMenu( MN_Edit );
        MarkDispMI = BaseMgmt.createMenuItem( MARK_DISPLAYED,
                URL_GF_MARK, markAction );
        menu.add( MarkDispMI );
        UnmarkDispMI = BaseMgmt.createMenuItem( UNMARK_DISPLAYED,
                URL_GF_UNMARK, unmarkAction );
        menu.add( UnmarkDispMI );
        UnmarkAllMI = BaseMgmt.createMenuItem( UNMARKALL,
                URL_GF_FILLER, unmarkAllAction );
        menu.add( UnmarkAllMI );
        menu.addSeparator();
        menu.add( findDelegatingAction );
        menubar.add( menu );

        // View menu
        menu = new JVMenu(MN_View);

        // The two show options form a radio group that starts on most recent; setMostRecent keeps
        // them in line with the restore panel later. searchAction exists only inside this branch.
        if( restoreAllowed ) {
            searchAction = new SearchAction();
            showAllAction = restorePanel.getShowAllAction();
            showMostRecentAction = restorePanel.getShowMostRecentAction();
            showMostRecentMI = new CommonRadioButtonMenuItem(MN_SHOW_MOST_RECENT);
            showMostRecentMI.setAction(showMostRecentAction);
            showMostRecentMI.setText( LAB_SHOW_MOST_RECENT );
            showAllMI = new CommonRadioButtonMenuItem(MN_SHOW_ALL);
            showAllMI.setAction( showAllAction );
            showAllMI.setText( LAB_SHOW_ALL );
            ButtonGroup showBG = new ButtonGroup();
            showBG.add(showMostRecentMI);
            showBG.add(showAllMI);
            showMostRecentMI.setSelected(true);
            menu.add( showMostRecentMI );
            menu.add(showAllMI);
            menu.addSeparator();
        }

        JVMenuItem menuItem = new JVMenuItem(refreshAction);
        menuItem.setText( UPDATE );
        menu.add( menuItem );

        menu.addSeparator();
        menu.add(AbstractParentNodeManager.createColumnMenu(
                columnLayoutDelegatingAction, sizedataDelegatingAction));
        menu.add(sortDelegatingAction);
        menu.addSeparator();
        menu.add(filterDelegatingAction);
        menu.add(clearFilterDelegatingAction);
        // serverPortal_ is looked up by subject and server name; the standalone branch below needs
        // it for the user delegate.
        serverPortal_ = PortalControl.getServerPortal( m_argSup.getSubject(), m_argSup.getServerName() );
        if( serverPortal_ == null ){
            serverPortal_ = PortalControl.createServerPortal(m_argSup,
                    m_argSup.getSubject(), m_argSup.getServerName() );
        }

        menubar.add(menu);

        // Actions menu
        actionsMenu = new JVMenu( MN_Actions );
        menubar.add( actionsMenu );

        // Help menu
        menu = new JVMenu( MN_Help, true );

        menu.add(BaseMgmt.createMenuItem(
                MN_Help_Topics, URL_Gs_Help, helpAction));
        menubar.add(menu);
        if( standAlone ) {
            whoAmIAction = new WhoAmIAction();
            menu.addSeparator();
            menu.add( new JVMenuItem(whoAmIAction) );
            // The listener is registered before whoAmI is requested; if the answer arrives during
            // that call, whoAmIInUse_ is already true and the next line enables the action,
            // otherwise the whoAmI callback enables it when it runs.
            serverPortal_.getUserDelegate().addUserIdentityListener(this);
            serverPortal_.getUserDelegate().whoAmI( this );
            whoAmIAction.setEnabled(whoAmIInUse_);
            menu.addSeparator();
            menu.add(BaseMgmt.createMenuItem(
                    MN_About_Client, URL_GF_FILLER, aboutAction));
        }
        return menubar;
    }

    /**
     * Create tool bar for the program. The tool bar contains the
     * information panel.
     * @param standalone_ true if the dialog is running as stand alone.
     * @return a component (usually a JPanel) containing the tool bar.
     */
    private Component createToolBar(boolean standalone_, LockAction lockAction ) {
        toolbarContainer = new JPanel();
        toolbarContainer.setLayout( new BorderLayout() );
        // infoPanel receives the same manageAction that init later puts in the Actions menu.
        infoPanel = new OVInfoPanel( jbpConfig_, manageAction, standalone_, lockAction );
        toolbarContainer.add( infoPanel, "Center" );
        return toolbarContainer;
    }

    public void exit() {
        // Both branches close the frame from m_argSup.getFrame(); the embedded path skips the
        // event when that frame is null, while the standalone path goes through sendKillEvent
        // without that check.
        Frame frame = getFrame();
        if( m_intOptions == 0 ) {
            if( frame != null ) {
                WindowEvent we = new WindowEvent( frame,
                        WindowEvent.WINDOW_CLOSING );
                frame.dispatchEvent( we );
            }
        } else
            sendKillEvent();
    }    // exit() END

    // util
    public Frame getFrame() { return m_argSup.getFrame(); }

    JRootPane rootPane = null;

    public void setDefaultButton( JButton button ) {
        // The root pane is cached on the first non-null lookup; while the panel is not yet inside
        // a window getRootPane returns null and the lookup is tried again on the next call.
        if( rootPane == null )
            rootPane = getRootPane();
        if( rootPane != null ) {
            rootPane.setDefaultButton( button );
        }
    }

    public void setMarkDisplayedEnabled( boolean tf ) {
        // markAction exists only after init has run createMenuBar.
        markAction.setEnabled( tf );
    }

    public Font getAppFont() {
        // A new Font is built on each call from the face, style and size fields; the stored height
        // and descent are only returned to callers, never used here.
        return new Font( m_strFontFace, m_intFontOpt, m_intFontSize );
    }    // getAppFont


    /**
     * This method sets the application's font data.
     * @param fs - font size
     * @param fh - font height
     * @param fd - font descent
     * @param str - font name
     */
    public void setFontData( int fs, int fh, int fd, String str ) {
        // The style in m_intFontOpt is left unchanged.
        m_intFontSize = fs;
        m_intFontHeight = fh;
        m_intFontDescend = fd;
        m_strFontFace = str;
    }

    /**
     * @return This number is the size of the application's font.
     */
    public int getAppFontSize() {
        return m_intFontSize;
    }


    /**
     * @return This number represents the size of the application's
     * font as it applies to its height.
     */
    public int getAppFontHeight() {
        return m_intFontHeight;
    }



    /**
     * This number represents the size of the application's
     * font as it applies to its descent.
     */
    public int getAppFontDescend() {
        return m_intFontDescend;
    }


    /**
     * This returns the bold application's font.
     */
    public Font getAppFontBold() {
        // Always bold, whatever m_intFontOpt holds.
        return new Font( m_strFontFace, Font.BOLD, m_intFontSize );
    }

    //______________________________________________________________
    //Listeners
    //______________________________________________________________
    /*** Button listener.****/
    class ButtonListener extends MouseAdapter {
        String cmd;

        public ButtonListener(String str_) {
            cmd = str_;
        }

        //////////////////////////////////////
        // mouseClicked
        //////////////////////////////////////
        public void mouseClicked(MouseEvent e) {
            if( cmd.equals( vrts.shared.LocalizedConstants.MN_Help_Topics ) )
                showHelp();
            else if( cmd.equals( vrts.shared.LocalizedConstants.MN_Help ) )
                showHelp();
        }
        //mouseClicked END
    }    // ButtonListener END

    public void showHelp() {
        // Opens the BARMainHelp topic of the Client help set, parented to the window that contains
        // this panel.
        Util.showHelpTopic("Client", "BARMainHelp", Util.getWindow(this) );
    }

    //______________________________________________________________
    //to these variables will be calling from other objects
    //______________________________________________________________
    public boolean isRemoteServer() {
        return m_RemoteServer;
    }

    public int getUserLevel() {
        // Delegates to jbpConfig_, so it works only between init and resetAllPanels.
        return jbpConfig_.getUserLevel();
    }

    public String getUserHome() { return m_strUserHome; }

    public boolean getPC() { return m_blPC; }

    public String getFileSeparator() { return m_strFileSeparator; }


    public String getUser() {
        return m_strUser;
    }

    /**
     * Return the stored argument supplier.
     */
    public UIArgumentSupplier getUIArgumentSupplier() {
        return m_argSup;
    }

    //______________________________________________________________
    //listeners defined for JBP
    //itemStateChanged because there is an event for clients changes
    //propertyChange because there is an event to open progress tab
    //tab changed because there is an event from tabbedPane
    //______________________________________________________________
    private void getDividerLocation() {
        switch (panelSelected) {
            case BACKUP_PANEL:
                dividerLocation = backupPanel.getDividerLocation();
                break;
            case RESTORE_PANEL:
                dividerLocation = restorePanel.getDividerLocation();
                break;
            case PROGRESS_PANEL:
                dividerLocation = progressPanel.getDividerLocation();
                break;
            default:
                break;
        }
        dividerLocation--;
    }

    /**
     * Makes paneNbr the current panel: applies the shared divider, sets the panel's default
     * button, enables the matching info-panel fields and sets every shared action for it.
     * setDefaultButton on the backup or restore panel reports whether anything is selected, which
     * drives the backup, restore and preview actions; on the progress panel both flags stay false,
     * so those actions are disabled.
     */
    private void selectPanel(int paneNbr) {
        panelSelected = paneNbr;
        boolean anySelectedForBackup = false;
        boolean anySelectedForRestore = false;
        BaseJBPPanel chosenPanel = null;
        switch (panelSelected) {
            case BACKUP_PANEL:
                backupPanel.setDividerLocation(dividerLocation);
                anySelectedForBackup = backupPanel.setDefaultButton();
                // The backup tree is loaded on the first visit only, through the refresh that
                // reloadBackupPanel queues.
                if (!backupPanel.treeLoaded) reloadBackupPanel();
                infoPanel.setFieldsEnabled(OVInfoPanel.BACKUP_PANEL);
                chosenPanel = backupPanel;
                break;
            case RESTORE_PANEL:
                restorePanel.setDividerLocation(dividerLocation);
                anySelectedForRestore = restorePanel.setDefaultButton();
                infoPanel.setFieldsEnabled(OVInfoPanel.RESTORE_PANEL);
                chosenPanel = restorePanel;
                break;
            case PROGRESS_PANEL:
                progressPanel.setDividerLocation(dividerLocation);
                progressPanel.setDefaultButton();
                infoPanel.setFieldsEnabled(OVInfoPanel.PROGRESS_PANEL);
                chosenPanel = progressPanel;
                break;
            default:
                break;
        }
        manageAction.setEnabled(
                panelSelected != PROGRESS_PANEL );
        refreshAction.setEnabled(
                panelSelected != PROGRESS_PANEL );
        // Mark is allowed on the backup panel, and on the restore panel unless the config's backup
        // type is 3.
        markAction.setEnabled(
                panelSelected == BACKUP_PANEL ||
                (panelSelected == RESTORE_PANEL &&
                 jbpConfig_.getBackupType() != 3 ) );
        unmarkAction.setEnabled(
                panelSelected != PROGRESS_PANEL );
        unmarkAllAction.setEnabled(
                panelSelected != PROGRESS_PANEL );
        // Guarded because backupPanel is null when backup is not allowed; the same holds for the
        // restore block below.
        if (backupAllowed)
            backupPanel.getBackupAction().setEnabled( anySelectedForBackup );

        if (restoreAllowed) {
            resolveLinksCBMI.setEnabled(
                    panelSelected == RESTORE_PANEL );
            findAction.setEnabled( panelSelected == RESTORE_PANEL );
            enableRestoreButtons();
            restorePanel.getRestoreAction().setEnabled( anySelectedForRestore );
            restorePanel.getPreviewAction().setEnabled( anySelectedForRestore );
        }
        // paneNbr must be one of the three panel constants, since chosenPanel is set only in those
        // cases and is used here.
        chosenPanel.checkInputBlocking();
    }

    /**
     * Called only when restoreAllowed, since every action here comes from the restore panel.
     * Example: restore tab selected with client type 4 leaves only backupSourceAction enabled; any
     * other tab disables all seven.
     */
    private void enableRestoreButtons() {
        boolean restorePanelSelected = panelSelected == RESTORE_PANEL;
        // client types 4 and 18 keep these restore actions disabled
        boolean enable =  restorePanelSelected &&
                4 != jbpConfig_.getTypeOfClient() &&
                18 != jbpConfig_.getTypeOfClient() ;

        showAllAction.setEnabled( enable );
        showMostRecentAction.setEnabled( enable );
        keywordAction.setEnabled( enable );
        searchAction.setEnabled( enable );
        calendarAction.setEnabled( enable );
        historyAction.setEnabled( enable );
        backupSourceAction.setEnabled( restorePanelSelected );
    }

    /**
     * Runs on every selection change of the tab pane, including changes made by setSelectedIndex
     * in code: saves the old panel's divider, then selects the panel for the new tab position.
     */
    class TabAction implements ChangeListener {
        public void stateChanged(ChangeEvent ae) {
            getDividerLocation();
            selectPanel(translateTabIndexToPanel(
                    tabbedPane.getSelectedIndex()));
        }
    }


    ////////////////////////
    // propertyChange
    ////////////////////////
    public void propertyChange(PropertyChangeEvent pce) {
        // switch to the progress tab, which is always the last one
        getDividerLocation();
        // The divider is captured first, while panelSelected still names the old panel. If the
        // progress tab was not yet selected, setSelectedIndex also triggers TabAction; the
        // explicit selectPanel covers the case where it already was. This runs for any property
        // change fired through propChgSupt, whatever its name.
        tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
        selectPanel(PROGRESS_PANEL);
        progressPanel.updateAction( true );
    }

    ////////////////////////
    // itemStateChanged
    ////////////////////////
    public void itemStateChanged(ItemEvent ie) {
        // Reacts to a client change in the info panel, or to the event MachineListManageAction
        // builds: enables or disables the backup tab and the restore-panel controls by the
        // config's client type, then updates the restore actions.
        int clientType = jbpConfig_.getTypeOfClient();

        // the backup tab is disabled for client types 22, 21, 16 and 8
        if( clientType != 22 && clientType != 21 &&
            clientType != 16 && clientType != 8 ) {
            if( backupAllowed )
                tabbedPane.setEnabledAt( 0, true );
        } else if( backupAllowed ) {
            // The selection moves off tab 0 before it is disabled; tab 1 is the restore tab when
            // both panels exist, or the progress tab when only backup is allowed, and the change
            // also runs TabAction.
            if( tabbedPane.getSelectedIndex() == 0 )
                tabbedPane.setSelectedIndex( 1 );
            tabbedPane.setEnabledAt( 0, false );
        }
        // Everything below touches restorePanel, which is null without restore permission.
        if( !restoreAllowed ) {
            return;
        }
        // Example: type 25 falls into the inner else, so the directory is forced to / and locked,
        // source choice is disabled and the normal backup source is chosen; type 22 takes the
        // outer else and also loses tree selection and source choice; types 4 and 18 keep both but
        // get the normal source.
        if( clientType != 22 && clientType != 4 && clientType != 18 ) {
            if( clientType != 16 && clientType != 8 &&
                clientType != 14 && clientType != 10 &&
                clientType != 25 && clientType != 13 ) {
                restorePanel.enableDirectory( true );
                restorePanel.enableTreeSelection( true );
                restorePanel.enableSourceChoice( true );
            } else {
                restorePanel.setDirectory( "/" );
                restorePanel.enableDirectory( false );
                restorePanel.enableSourceChoice( clientType != 25 );
                if( clientType == 25 )
                    restorePanel.setNormalBackupSourceChoice();
            }
        } else {
            restorePanel.setDirectory( "/" );
            restorePanel.enableDirectory( false );
            restorePanel.enableTreeSelection( clientType != 22 );
            restorePanel.setNormalBackupSourceChoice();
            restorePanel.enableSourceChoice( clientType != 22 );
        }
        // Types 4 and 18 also reload the restore view at once.
        if( clientType == 4 || clientType == 18 ) {
            restorePanel.refresh();
        }
        // Rollback mode shows the backup history except for types 4 and 18, which were just
        // refreshed.
        if( restorePanel.isRollback() &&
                clientType != 4 &&
                clientType != 18 ) {
            restorePanel.showHistory( true );
        }
        enableRestoreButtons();
    }
    //itemStateChanged END

    public Dimension getPreferredSize() {
        // oldStyle is true only for the message constructor, which gets a fixed 730 by 660;
        // otherwise the layout decides.
        Dimension dim = null;
        if (oldStyle){
            int width = 730;
            int height = 660;
            dim = new Dimension( width, height );
        }
        else{
            dim = super.getPreferredSize();
        }

        return dim;
    }

    ///////////////////////////////////////////////
    // deactivate
    ///////////////////////////////////////////////
    public void deactivate() {
        // Stops the progress panel's refresh; progressPanel must still exist, so this cannot
        // follow resetAllPanels.
        progressPanel.deactivateRefresh();
    }

    /**
     * Lets each panel reset itself, then drops the references to panels, config, supplier and
     * change support. It must be the last call on the instance, since most methods dereference the
     * fields cleared here; a message-only panel has none of them and returns at once.
     */
    public void resetAllPanels() {
        if( isBlankPanel_ ) {
            return;
        }
        if (backupAllowed) {
            backupPanel.resetPanel();
        }
        if (restoreAllowed) {
            restorePanel.resetPanel();
        }
        progressPanel.resetPanel();
        m_argSup = null;
        propChgSupt = null;
        tabbedPane.removeAll();
        restorePanel = null;
        backupPanel = null;
        progressPanel = null;
        infoPanel = null;
        tabPanelArr = null;
        jbpConfig_.setInfoPanel( null );
        jbpConfig_ = null;
    }

    void reloadBackupPanel() {
        // Queued through CommonUtil.invokeLater, so the refresh runs after the current tab-switch
        // handling ends.
        CommonUtil.invokeLater( new Runnable() {
            public void run() {
                backupPanel.refreshPanel();
            }
        }
                );
    }

    public int getDebugLevel() {
        return m_intDebugLevel;
    }

    public void setMostRecent( boolean mostRecent ) {
        // Both menu items exist only when restore is allowed, so this applies only then.
        showAllMI.setSelected( !mostRecent );
        showMostRecentMI.setSelected( mostRecent );
    }

    /**
     * Maps a tab position back to a panel constant by replaying which tabs exist. Example: with
     * restore only, tab 0 gives RESTORE_PANEL and tab 1 falls to the default PROGRESS_PANEL; with
     * both, tab 2 also gives PROGRESS_PANEL.
     */
    private int translateTabIndexToPanel( int tabIndex ) {
        int panelIndex = PROGRESS_PANEL;
        switch (tabIndex) {
            case 0:
                if (backupAllowed) {
                    panelIndex =  BACKUP_PANEL;
                } else if (restoreAllowed) {
                    panelIndex = RESTORE_PANEL;
                }
                break;
            case 1:
                if (backupAllowed && restoreAllowed) {
                    panelIndex =  RESTORE_PANEL;
                }
                break;
            default:
                // do nothing.
                break;
        }
        return panelIndex;
    }

    // ------------------Methods for implementing UserIndentityListener------------------ //
    /**
     * whoAmI - Stores the identity of the current user and passes the
     * domain type on to the user delegate.
     * @param whoAmIInfo identity of the current user
     */
    public void whoAmI(WhoAmIInfo whoAmIInfo){

        identity_ = whoAmIInfo;
        whoAmIInUse_ = true;
        // whoAmIAction is created in createMenuBar's standalone branch, the same branch that
        // registers this listener.
        whoAmIAction.setEnabled(whoAmIInUse_);
        // dtype stays 0 when the domain type cannot be made into an Integer; a null whoAmIInfo
        // fails inside the try, is reported the same way, and 0 is still passed to the user
        // delegate.
        int dtype = 0;
        try{
            Integer domainT = new Integer(whoAmIInfo.getDomainType());
            dtype=domainT.intValue();
        } catch (Exception e){
            if( whoAmIInfo != null ){
                System.out.println("Non-integer authentication method returned:"+  whoAmIInfo.getDomainType() );
            } else {
                System.out.println("JBP.java whoAmI(): Returned null");
            }
        }
        serverPortal_.getUserDelegate().getLoginUsersDomainType(dtype);
    }

    /**
     * Portal errors reported to this listener are dropped without action.
     */
    public void portalException( PortalExceptionEvent e ){
        // ignored
    }

    // ------------------------------------------------------------------------------- //



    /**
     * This class brings up the Online Help dialog box.
     */
    private class HelpAction extends CommonAbstractAction {

        public void actionPerformed( ActionEvent ae ) {
            showHelp();
        }
    }

    // About dialog box
    private class AboutAction extends CommonAbstractAction {

        private String getThirdPartyCopyrightFileName(){
            String nbPath = null;
            String fName = null;
            NbjConfig.getInstance();
            nbPath = NbjConfig.getOptionValue( "INSTALL_PATH" );
            if( nbPath == null ){
                // no-op: no third party copyright messages.
                return null;
            }

            if( "/".equals(System.getProperty("file.separator") ) ){
                fName = nbPath + "/" + "tpc_Client.txt";
            } else {
                fName = nbPath + "\\" + "tpc_Client.txt";
            }
            return fName;
        }

        public void actionPerformed( ActionEvent ae ) {
            // The About dialog is built on the first use and reused afterwards.
            if( aboutDlg == null){
                String versionString = "Version 8.1";
                aboutDlg = new AboutDialog( getFrame(), vrts.nbu.LocalizedConstants.ST_About_Backup_Archive_Restore,"Veritas CyviRa", "", "CyviRa Client",  versionString, "1993", "2017", getThirdPartyCopyrightFileName(), null );
                versionString = null;
            }
            aboutDlg.setVisible( true );
        }
    }

    public AbstractVAction getRefreshAction() {
        return refreshAction;
    }

    /**
     * Reloads stored preferences into the options, shows the auto log-off dialog and saves only
     * when it returns 1; it needs administratorOptions and autoLogOffDlg, which init creates only
     * on a compatible release.
     */
    class TimeOutAction extends CommonAbstractAction	{
        public TimeOutAction(){
            putValue( SMALL_ICON, new ImageIcon( vrts.nbe.LocalizedConstants.URL_GF_Options ) );
        }

        public void actionPerformed( ActionEvent ae ){
            administratorOptions.restorePreferences();
            autoLogOffDlg.setLocationRelativeTo( getFrame() );

            autoLogOffDlg.setVisible( true );
            if( autoLogOffDlg.getReturn() == 1 )   {
                administratorOptions.saveOptions();
            }
        }
    }


    class RefreshAction extends AbstractVAction {

        public RefreshAction() { super(); putValue( SMALL_ICON, new ImageIcon( vrts.nbu.LocalizedConstants.URL_Gs_Refresh ) );

        }

        /**
         * Refreshes whichever panel panelSelected names; selectPanel keeps this action disabled on
         * the progress panel.
         */
        public void actionPerformed( ActionEvent ae ) {
                tabPanelArr[panelSelected].refresh();
    }
}

    /**
     * Resolve links.
     */
   class ResolveLinksAction extends AbstractVAction {
        public ResolveLinksAction() { super(LAB_RESOLVE ); }

        public void actionPerformed( ActionEvent ae ) {
            // Flips the config's flag on each activation; the check box next to it is enabled only
            // on the restore panel.
            jbpConfig_.setResolveLinks(
                    !jbpConfig_.getResolveLinks() );
        }
    }

    /**
     * Search for files.
     */
    private class SearchAction extends CommonAbstractAction {

        public void actionPerformed( ActionEvent ae ) {
            // Enabled by enableRestoreButtons only on the restore tab and for client types other
            // than 4 and 18.
            restorePanel.findFiles();
        }
    }


    private class OracleTemplateAdminAction extends AbstractVAction {
        public OracleTemplateAdminAction() { super( MNe_Oracle ); }
        /**
         * The dialog is created once and reused; each opening reloads its template table, resets
         * its buttons and hands it the shared change support, whose events make propertyChange
         * switch to the progress tab.
         */
        public void actionPerformed( ActionEvent ae ) {
            if( otaDialog == null ) {
                otaDialog = new OracleTemplateAdminDialog(
                        m_argSup, jbpConfig_ );
            }
            otaDialog.reloadTemplateTable();
            otaDialog.disableButtons();
            otaDialog.setPropertyChangeSupport( propChgSupt );
            otaDialog.setVisible( true );
        }
    }

    private class DB2TemplateAdminAction extends AbstractVAction {
        public DB2TemplateAdminAction() { super( MNe_DB2 ); }
        /**
         * Same lifecycle as the other template dialog: built once, then reloaded, reset and given
         * the shared change support before each showing.
         */
        public void actionPerformed( ActionEvent ae ) {
            if( db2TemplateAdminDialog == null ) {
                db2TemplateAdminDialog = new TemplateAdminDialog(
                        m_argSup, jbpConfig_ );
            }
            db2TemplateAdminDialog.reloadTemplateTable();
            db2TemplateAdminDialog.disableButtons();
            db2TemplateAdminDialog.setPropertyChangeSupport( propChgSupt );
            db2TemplateAdminDialog.setVisible( true );
        }
    }


    /**
     * Unmark all.
     */
    private class UnmarkAllAction extends CommonAbstractAction {

        public void actionPerformed( ActionEvent ae ) {
            // Clears every selection on the current panel; disabled while the progress panel is
            // selected.
            tabPanelArr[panelSelected].clearAllSelections();
        }
    }


    /**
     * Mark.
     */
    private class MarkAction extends CommonAbstractAction {

        /**
         * Marks on the current panel, then updates the restore panel's tree buttons when the
         * restore panel exists.
         */
        public void actionPerformed( ActionEvent ae ) {
            // Marks the displayed items on the current panel, then updates the restore tree's
            // buttons, since marks can affect what the restore panel offers.
            tabPanelArr[panelSelected].markDisplayed( true );
            if( restoreAllowed )
                restorePanel.directoryTree.updateButtons();
        }
    }

    /**
     * unMark.
     */
    private class UnmarkAction extends CommonAbstractAction {

        public void actionPerformed( ActionEvent ae ) {
            // Same as MarkAction with false, so the displayed items are unmarked before the
            // restore tree buttons are updated.
            tabPanelArr[panelSelected].markDisplayed( false );
            if( restoreAllowed )
                restorePanel.directoryTree.updateButtons();
        }
    }

    private class ExitAction extends CommonAbstractAction {

        public void actionPerformed( ActionEvent ae ) {
            // Goes through exit, so embedded and standalone modes close the frame in their own
            // way.
            exit();
        }
    }

    private class WhoAmIAction extends AbstractVAction {
        WhoAmIAction() {
            super( vrts.nbe.LocalizedConstants.DG_Current_NBAC_User, new ImageIcon( vrts.shared.LocalizedConstants.URL_User_Node ));
        }
        public void actionPerformed( ActionEvent ae ) {
            // Shows identity_, which stays null until the whoAmI callback has run; the action is
            // disabled until then.
            new CurrentNBACUserDialog(getFrame(), identity_, true);
        }
    }

    /**
     * Defines servers or list servers.
     */
    private class MachineListManageAction extends AbstractVAction {

        public MachineListManageAction() {
            super( MNe_Specify_CyviRa_Machines, new ImageIcon(
                    vrts.nbu.LocalizedConstants.URL_Gs_Change));
            putValue( SHORT_DESCRIPTION, TT_SPEC_SERVER_CLIENTS );
        }

        /**
         * Opens the dialog, with the restore-only fields filled when the restore panel is current.
         * Return 0 accepts: the server and client lists are copied to the config, then each
         * current value is compared with the dialog's choice, and a changed server, source client
         * or policy type marks a change. A change sends a synthetic ITEM_STATE_CHANGED to the info
         * panel's listener and refreshes the current panel; any exception is printed and otherwise
         * ignored.
         */
        public void actionPerformed( ActionEvent ae ) {
            try {
                ClientServerDlg csDlg;
                csDlg = new ClientServerDlg(Util.getFrame(JBP. this),
                                            jbpConfig_, infoPanel,
                                            panelSelected == RESTORE_PANEL);
                csDlg.setServerName(jbpConfig_.getServerName());
                if (panelSelected == RESTORE_PANEL) {
                    csDlg.setSourceClient(jbpConfig_.getSourceClient());
                    csDlg.setDestinationClient(jbpConfig_.getDestinationClient());
                    csDlg.setPolicyType( jbpConfig_.getPolicyType() );
                }

                csDlg.setVisible(true);

                if (csDlg.getReturn() == 0) {
                    jbpConfig_.setServers(csDlg.getServers());
                    jbpConfig_.setSourceClients(csDlg.getSourceClients());
                    jbpConfig_.setDestinationClients(csDlg.getDestinationClients());

                    // Check for what changed.
                    String newServer;
                    String newSrcClient;
                    String newDestClient;
                    String newPolicyType;
                    boolean changed = false;

                    newServer = csDlg.getServer();
                    if (!jbpConfig_.getServerName().equals(newServer)) {
                        changed = true;
                        jbpConfig_.setServerName(newServer);
                        infoPanel.setServerName(newServer);
                    }

                    if (panelSelected == RESTORE_PANEL) {
                        newSrcClient = csDlg.getSourceClient();
                        if (!jbpConfig_.getSourceClient().equals(newSrcClient)) {
                            changed = true;
                            jbpConfig_.setSourceClient(newSrcClient);
                            infoPanel.setSourceClient(newSrcClient);
                        }

                        newDestClient = csDlg.getDestinationClient();
                        if (!jbpConfig_.getDestinationClient().equals(newDestClient)) {

                            // a new destination only counts as a change for Exchange
                            if( HostGenderInfoProvider.isClientReleaseVersionCompatible( "6.5.2" ) &&
                                    vrts.nbu.LocalizedConstants.CTST_MS_Exchange.equals( csDlg.getPolicyType() ) )
                            {
                                changed = true;
                            }
                            // The new destination is always stored and shown, but outside the case
                            // above it triggers no refresh.
                            jbpConfig_.setDestinationClient(newDestClient);

                            infoPanel.setDestinationClient(newDestClient);
                        }

                        newPolicyType = csDlg.getPolicyType();
                        if (!jbpConfig_.getPolicyType().equals(newPolicyType)) {
                            changed = true;
                            jbpConfig_.setPolicyType(newPolicyType);
                            infoPanel.setPolicyType(newPolicyType);
                            // One policy type switches the restore view to show all backups; every
                            // other new policy type switches it back to most recent.
                            if (newPolicyType.equals(vrts.nbu.LocalizedConstants.CTST_MS_SharePoint)){
                                restorePanel.setMostRecent(false);
                            } else{
                                restorePanel.setMostRecent(true);
                            }
                        }
                    }
                    // init registers this JBP as the info panel's listener, so the synthetic event
                    // normally reaches itemStateChanged here.
                    if( infoPanel.getItemListener() != null && changed ) {
                        ItemEvent ie = new ItemEvent(infoPanel,
                                                     ItemEvent.ITEM_STATE_CHANGED, infoPanel,
                                                     ItemEvent.SELECTED);
                        infoPanel.getItemListener().itemStateChanged(ie);
                    }

                    if( changed ) {
                        // Refreshes only the current panel; the other tabs pick up the new values
                        // when they are next refreshed.
                        tabPanelArr[panelSelected].refresh();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
