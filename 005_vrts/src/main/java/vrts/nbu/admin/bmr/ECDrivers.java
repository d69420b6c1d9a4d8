/*
 * Builds and runs the devices-and-drivers page of a configuration editing dialog, with a devices
 * table, a table of available driver packages and a table of packages used during restore. The
 * constructor asks the server resource portal for the package list asynchronously. When
 * MyBmrPackageModelAdapter receives it, updateTables sorts the packages into the two package
 * tables, keeping only those matching the system OS and the client architecture. A package goes to
 * the restore table when the configuration already holds a ConfigPackage for it. Add and Remove
 * send one asynchronous request per selected package, each with its own PackageChangeListener, and
 * m_intCliCount counts the replies so the configuration details are refetched once the last one
 * arrives. A PackagePropertyChangeListener stays registered from construction until cleanup and
 * copies property and device changes into the tables.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.Package;
import vrts.nbu.admin.bmr.db.WindowsDevice;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRPackageModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRPackageModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.shared.admin.SharedBMRUtil;

//
// ECDrivers shows the devices of the client together with the list of
// Available Drivers and the list of Drivers to be used during restore,
// both of which come from the driver packages known to the server.
//
// This class shows/allows user to perform following
//       - add/remove selected driver packages and change their properties
//       - show device properties
//       - initialize devices from another configuration
//       - map devices to drivers
//
class ECDrivers extends BaseConfigObject implements LocalizedConstants,
                                    ActionListener, ListSelectionListener {
    /**
    * Heading of this configuration path element; used for display
    * purposes
    */
    private String m_title = TR_DevicesAndDrivers;
    // Editor panel containing the list of Devices
    private JVTablePane m_jtpDevices = null;
    /**
     * Refilled by updateTables from a Bmr object; it can show devices before the package list has
     * arrived.
     */
    private ClientViewDevicesTableModel m_devicesModel = null;
    // Editor panel containing the list of Available Drivers
    private JVTablePane m_jtpAvlDriverPackages = null;
    /**
     * Holds a row object for each package that passes the OS and architecture checks and has no
     * ConfigPackage in the configuration yet.
     */
    private ECDriverTableModel m_avlDriverPackagesModel = null;
    // Editor panel containing the list of Selected Drivers
    private JVTablePane m_jtpToBeUsedDriverPackages = null;
    /**
     * Holds a row object for each package that passes the same checks and already has a
     * ConfigPackage in the configuration; PackagePropertyChangeListener edits these rows in place.
     */
    private DriverPackagesTableModel m_toBeUsedDriverPackagesModel = null;
    // Following Buttons
    private CommonImageButton m_cmdDeviceProperties = null;
    /**
     * Starts disabled; valueChanged enables it while at least one available-package row is
     * selected.
     */
    private CommonImageButton m_cmdAddDriverPackage = null;
    /**
     * Starts disabled; valueChanged enables it while at least one restore-package row is selected.
     */
    private CommonImageButton m_cmdRemoveDriverPackage = null;
    /**
     * Enabled only when exactly one restore-package row is selected, although its handler opens a
     * dialog for every selected package.
     */
    private CommonImageButton m_cmdDriverPkgProperties = null;
    private CommonImageButton m_cmdInitialize = null;
    private CommonImageButton m_cmdMapDrivers = null;
    private Insets m_insets = new Insets(0, 10, 0, 10);
    /**
     * Complete package list from the server, null until packagesRefreshed arrives; selected table
     * rows are turned back into Package objects by looking up their id in this array.
     */
    private Package[] m_packages;
    /**
     * Registered before the package refresh is requested, and it removes itself on the first reply
     * of either kind.
     */
    private MyBmrPackageModelAdapter m_bmrPackageModelAdapter = null;
    private IBMRResourceDelegate m_bmrResourcePortal = null;
    /**
     * Filled lazily by getClientConfigPortal; the map-drivers and add/remove paths read the field
     * directly, so getClientConfigPortal must have run first (the constructor does this).
     */
    private IBMRClientConfigurationDelegate m_bmrConfigPortal;
    private PackagePropertyChangeListener m_changePropertyListener;
    /**
     * To Keep track of asynchronous call
     */
    private int m_intCliCount = 0;
/**
    * Constructor.
    *
    * @param editConf is the EditConfiguration dialog class object.
    **/
    ECDrivers( EditConfigurationDialog editConf ) {
        super( editConf );
        // initialize the ARGS block
        UIArgumentSupplier uiArgSup = m_editConf.getArgSup();
        // initialize the instance variables
        m_avlDriverPackagesModel = new ECDriverTableModel();
        m_toBeUsedDriverPackagesModel = new DriverPackagesTableModel();
        m_devicesModel = new ClientViewDevicesTableModel();
         // query the packages
        ServerPortal serverPortal;
        // Reuses the existing server portal for these arguments; if the lookup throws a
        // RuntimeException, a new portal is created from the same supplier's subject and server
        // name.
        try {
            serverPortal = PortalControl.getServerPortal( uiArgSup );
        } catch( RuntimeException re ) {
            serverPortal = PortalControl.createServerPortal( uiArgSup,
                    uiArgSup.getSubject(), uiArgSup.getServerName() );
        }
        m_bmrResourcePortal  = serverPortal.getBMRResourcePortal( );
        m_bmrPackageModelAdapter = new MyBmrPackageModelAdapter();
        // The wait cursor and the progress status started here are cleared only by
        // MyBmrPackageModelAdapter, on either a refresh or an exception.
        m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The listener is added before the refresh request so the asynchronous reply cannot arrive
        // before anyone is listening.
        m_bmrResourcePortal.addPackageModelListener( m_bmrPackageModelAdapter );
        m_editConf.startProgressStatus (LB_Fetching_Data, false);
        m_bmrResourcePortal.refreshPackageInfo( m_bmrPackageModelAdapter );
        // The property listener is registered right after it is built and stays active for the
        // page's lifetime; getClientConfigPortal also caches m_bmrConfigPortal here for later use.
        m_changePropertyListener =  new PackagePropertyChangeListener();
        // will be removing from cleanup()
        getClientConfigPortal().addClientConfigurationModelListener( m_changePropertyListener );
    }
    //
    // Returns a constant that identifies the configuration path element's
    // corresponding entry in the configuration path panel
    //
    protected int getNodeID() {
        return 2;
    } // getNodeID
    /**
    * Provides the String to display as the heading for this configuration
    * path element
    *
    * @return the String to display
    **/
    String getDisplayName() {
        return m_title;
    } // getDisplayName
    /**
    * Provides the panel containing the toolbar, the devices panel and the
    * driver packages panel
    *
    * @return the main panel
    **/
    protected JPanel getMainDisplayComponent() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new GridBagLayout() );
        int gridy = 0;
        // Each gridy++ puts the next part one row lower in a single column: toolbar in row 0,
        // devices in row 1, driver packages in row 2.
        Utilities.constrain(getToolBar(), mainPanel, 0, gridy++,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0.0, 0.0, 1, 1);
        Utilities.constrain(getDevicesPanel(), mainPanel, 0, gridy++,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH,
                    new Insets(0, 0, 20, 0), 1.0, 0.7, 1, 1);
        Utilities.constrain(getDriverPkgsPanel(), mainPanel, 0, gridy++,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        return mainPanel;
    }
    /**
    * Returns the panel containing 2 buttons
    */
    private JPanel getToolBar() {
        // The button grid sits in the WEST region of a border layout, which gives it its preferred
        // width so the buttons do not stretch across the page.
        JPanel jp = new JPanel(new GridLayout(1, 3, 3, 3));
        JPanel bottomButtonPanel = new JPanel ( new BorderLayout( 3, 3 ) );
        bottomButtonPanel.setBorder ( new EmptyBorder ( 3, 2, 3, 5 ) );
        Border rolloverBorder = Utilities.getRolloverBorder();
        //
        // Initialize button
        //
        m_cmdInitialize = new CommonImageButton( BT_InitializeDevices,
                new ImageIcon(URL_GF_Initialize) );
        m_cmdInitialize.setRolloverEnabled ( true );
        m_cmdInitialize.setBorder ( rolloverBorder );
        m_cmdInitialize.setToolTipText( TT_InitializeDevices );
        //
        // Map Drivers button
        //
        m_cmdMapDrivers = new CommonImageButton( BT_MapDrivers,
                new ImageIcon(URL_GF_AutoMap) );
        m_cmdMapDrivers.setToolTipText( TT_MapDrivers );
        m_cmdMapDrivers.setRolloverEnabled ( true );
        m_cmdMapDrivers.setBorder ( rolloverBorder );
        // Both toolbar buttons report to actionPerformed, which tells them apart by comparing the
        // event source.
        m_cmdInitialize.addActionListener ( this );
        m_cmdMapDrivers.addActionListener ( this );
        jp.add(m_cmdInitialize);
        jp.add(m_cmdMapDrivers);
        bottomButtonPanel.add ( jp, BorderLayout.WEST );
        return bottomButtonPanel;
    }
    /**
    * returns the GUI of the m_jtpDevices.
    */
    private JPanel getDevicesPanel() {
        JPanel devicesPanel = new JPanel( new GridBagLayout() );
        int gridy = 0;
        CommonLabel lblAvailableDevices = new CommonLabel( LBc_Devices );
        Utilities.constrain( lblAvailableDevices, devicesPanel, 0, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_insets, 1.0, 0.0, 1, 1 );
        // valueChanged and actionPerformed compare event sources against this pane's table, so the
        // field must be set before any selection event is handled.
        m_jtpDevices = new JVTablePane( m_devicesModel );
        lblAvailableDevices.setLabelFor( m_jtpDevices.getTable() );
        JVTable devicesTable = m_jtpDevices.getTable();
        devicesTable.setMultipleSelectionAllowed( true );
        devicesTable.addListSelectionListener( this );
        // An action on the devices table opens properties for the first selected row only, even
        // when several rows are selected.
        devicesTable.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent event) {
                            WindowsDevice device = (WindowsDevice) m_jtpDevices.
                                        getTable().getSelectedRowObjects()[0];
                            showPropertiesDialog(device);
                        }
         });
        devicesTable.setRowSelectionAllowed(true);
        devicesTable.setColumnSelectionAllowed(false);
        devicesTable.setShowGrid(false);
        devicesTable.autoAdjustColumnsToViewportSize();
        Utilities.constrain( m_jtpDevices, devicesPanel, 0, ++gridy,
            GridBagConstraints.WEST, GridBagConstraints.BOTH,
            m_insets, 1.0, 1.0, 1, 1 );
        m_cmdDeviceProperties = new CommonImageButton( BTe_Properties );
        // valueChanged enables this button only when exactly one device row is selected, which
        // lets actionPerformed take element 0 of the selection.
        m_cmdDeviceProperties.setEnabled(false);
        m_cmdDeviceProperties.addActionListener(this);
        Utilities.constrain( m_cmdDeviceProperties, devicesPanel, 0, ++gridy,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets( 2, 10, 0, 10), 1.0, 0.0, 1, 1 );
        return devicesPanel;
    }
    /**
    * Returns the GUI of the top panel containing 2 buttons in the middle, and
    * m_jtpAvlDriverPackages including m_jtpToBeUsedDriverPackages list below to.
    */
    private JPanel getDriverPkgsPanel() {
        JPanel topPanel = new JPanel();
        topPanel.setLayout ( new GridBagLayout() );
        int gridy = 0;
        // The add and remove buttons are created first but placed in row 2, between the available
        // table and the restore table.
        JPanel addAndRemoveButtons = getAddAndRemoveButtonsForTopPanel();

        CommonLabel lblAvailableDrivers = new CommonLabel( LBc_AvailableDrivers );
        Utilities.constrain( lblAvailableDrivers, topPanel, 0, gridy,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_insets, 1.0, 0.0, 1, 1 );
        m_jtpAvlDriverPackages = new JVTablePane( m_avlDriverPackagesModel );
        lblAvailableDrivers.setLabelFor( m_jtpAvlDriverPackages.getTable() );
        JVTable avlDriverPackagesTable = m_jtpAvlDriverPackages.getTable();
        // Multiple selection lets a single Add send one request per selected package.
        avlDriverPackagesTable.setMultipleSelectionAllowed( true );
        avlDriverPackagesTable.addListSelectionListener( this );
        avlDriverPackagesTable.setRowSelectionAllowed( true );
        avlDriverPackagesTable.setColumnSelectionAllowed( false );
        avlDriverPackagesTable.setShowGrid( false );
        avlDriverPackagesTable.autoAdjustColumnsToViewportSize();
        Utilities.constrain( m_jtpAvlDriverPackages, topPanel, 0, ++gridy,
            GridBagConstraints.WEST, GridBagConstraints.BOTH,
            m_insets, 1.0, 1.0, 1, 1 );
        // The middle panel containing 2 buttons
        Utilities.constrain( addAndRemoveButtons, topPanel, 0, ++gridy,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                m_insets, 1.0, 0.0, 1, 1 );
        CommonLabel lblSelDrivers = new CommonLabel( LBc_DriversToBeUsedDuringRestore );
        Utilities.constrain( lblSelDrivers, topPanel, 0, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_insets, 1.0, 0.0, 1, 1 );
        m_jtpToBeUsedDriverPackages = new JVTablePane( m_toBeUsedDriverPackagesModel);
        lblSelDrivers.setLabelFor( m_jtpToBeUsedDriverPackages.getTable() );
        JVTable toBeUsedDriverPackagesTable = m_jtpToBeUsedDriverPackages.getTable();
        toBeUsedDriverPackagesTable.setMultipleSelectionAllowed(true);
        toBeUsedDriverPackagesTable.addListSelectionListener( this );
        // An action on the restore table opens a properties dialog for each selected package in
        // turn.
        toBeUsedDriverPackagesTable.addActionListener( new ActionListener() {
                            public void actionPerformed(ActionEvent event) {
                               showPropertiesDialog( m_toBeUsedDriverPackagesModel,
                                                m_jtpToBeUsedDriverPackages);
                            }});
        toBeUsedDriverPackagesTable.setRowSelectionAllowed(true);
        toBeUsedDriverPackagesTable.setColumnSelectionAllowed(false);
        toBeUsedDriverPackagesTable.setShowGrid( false );
        toBeUsedDriverPackagesTable.autoAdjustColumnsToViewportSize();
        Utilities.constrain( m_jtpToBeUsedDriverPackages, topPanel, 0, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                m_insets, 1.0, 1.0, 1, 1);
        m_cmdDriverPkgProperties = new CommonImageButton( BTe_Change_g );
        m_cmdDriverPkgProperties.setEnabled( false );
        m_cmdDriverPkgProperties.addActionListener( this );
        Utilities.constrain( m_cmdDriverPkgProperties, topPanel, 0, ++gridy,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets( 2, 10, 0, 10), 1.0, 0.0, 1, 1 );
        topPanel.setBorder( BorderFactory.createTitledBorder(
                 BorderFactory.createEtchedBorder(), LB_DriverPackages));
        return topPanel;
    }
    /**
    * Returns the panel of 2 buttons, Add and Remove.
    */
    private JPanel getAddAndRemoveButtonsForTopPanel() {
        // A one-row grid gives both buttons the same size, and the CENTER region of the wrapper
        // panel holds the grid.
        JPanel jp = new JPanel(new GridLayout(1, 2, 3, 3));
        m_cmdAddDriverPackage = new CommonImageButton( BT_Add );
        m_cmdAddDriverPackage.setEnabled( false );
        m_cmdAddDriverPackage.addActionListener(this);
        jp.add( m_cmdAddDriverPackage );
        m_cmdRemoveDriverPackage = new CommonImageButton( BT_Remove );
        m_cmdRemoveDriverPackage.setEnabled( false );
        m_cmdRemoveDriverPackage.addActionListener( this );
        jp.add( m_cmdRemoveDriverPackage );
        JPanel topButtonPanel = new JPanel ( new BorderLayout( 3, 3 ) );
        topButtonPanel.setBorder ( new EmptyBorder ( 3, 2, 0, 5 ) );
        topButtonPanel.add ( jp, BorderLayout.CENTER );
        return topButtonPanel;
    }
        /**
         * Returns the packages of the selected rows, or null if no row is selected
         */
    private Package[] getSelectedPackageObjects( ECDriverTableModel model,
                                                  JVTablePane tablePane) {
        // Each selected row object is turned back into its Package by id through m_packages. The
        // array is allocated only inside the loop, so an empty selection returns null instead of
        // an empty array, and callers test for null. For example, rows with ids 7 and 9 yield a
        // two-element array in selection order.
        Object[] objs = Utilities.getSelectedRowsObject(model, tablePane.getTable());
        Package[] packs = null;
        for( int i = 0; i < objs.length; i++ ) {
            if( packs == null ) {
                packs = new Package[objs.length];
            }
            long packageId = ((EditConfPackageRowObj)objs[i]).getId();
            Package pkg = (Package)SharedBMRUtil.getObjectById(m_packages, packageId);
            packs[i] = pkg;
        }
        return packs;
    }
    private Package[] getSelectedPackageObjects( DriverPackagesTableModel model,
                                                  JVTablePane tablePane) {
        // Same id lookup as the overload above, applied to the restore table's model.
        Object[] objs = Utilities.getSelectedRowsObject(model, tablePane.getTable());
        Package[] packs = null;
        for( int i = 0; i < objs.length; i++ ) {
            if( packs == null ) {
                packs = new Package[objs.length];
            }
            long packageId = ((EditConfPackageRowObj)objs[i]).getId();
            Package pkg = (Package)SharedBMRUtil.getObjectById(m_packages, packageId);
            packs[i] = pkg;
        }
        return packs;
    }
    /**
     * Returns true if no asynchronous package change is pending, otherwise false
     */
    public boolean checkAllDone() {
            // Zero means each add or remove reply, success or failure, has already been counted
            // down.
            if ( m_intCliCount == 0 ) {
                return true;
            }
            return false;
    }
    /**
     * Responsible to pop up the property dialog for the given device.
     */
    private void showPropertiesDialog( WindowsDevice device) {
        // The wait cursor covers building the dialog and is reset once setVisible returns.
        m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        WindowsDevicePropertiesDialog dlg = null;
        dlg = new WindowsDevicePropertiesDialog(
                    m_editConf,
                    device,
                    m_editConf.getBmrObject());
        dlg.setLocationRelativeTo( m_editConf );
        dlg.setVisible( true );
        m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    /**
     * Responsible to pop up the property dialog for each selected driver
     * package.
     */
    private void showPropertiesDialog(DriverPackagesTableModel model,
                                        JVTablePane tablePane ) {
        m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Package packs  [] = getSelectedPackageObjects(model, tablePane);
        if( packs != null ) {
            for( int i = 0; i < packs.length; i++ ) {
                // The package's ConfigPackage is looked up in the dialog's current Bmr object and
                // handed to the dialog together with the Package.
                ConfigPackage configPackage = VolFind.getConfigPackageObject(
                        packs[i].getId(),
                        m_editConf.getBmrObject().m_vConfigPackage );
                AdvancedDriverPropertiesDialog dlg =
                        new AdvancedDriverPropertiesDialog(
                                        m_editConf,
                                        packs[i],
                                        configPackage);
                dlg.setLocationRelativeTo( m_editConf );
                dlg.setVisible( true );
            }
        }
        m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    /**
     * For any action triggered from the GUI control objects will be responsible
     * to take an action
     */
    public void actionPerformed( ActionEvent e ) {
        if( (e.getSource() == m_cmdDriverPkgProperties) ) {
             showPropertiesDialog( m_toBeUsedDriverPackagesModel,
                         m_jtpToBeUsedDriverPackages);
        } else if ( (e.getSource() == m_cmdDeviceProperties) ) {
            // The properties button is enabled only with exactly one device row selected, so
            // element 0 is that row.
            WindowsDevice device = (WindowsDevice) m_jtpDevices.getTable().
                                    getSelectedRowObjects()[0];
            showPropertiesDialog(device);
       } else if ( e.getSource() == m_cmdInitialize ) {
            ImportFromConfigDialog objtImportFromConfigDialog;
            objtImportFromConfigDialog = new ImportFromConfigDialog(m_editConf,
                3 );
            objtImportFromConfigDialog.setLocationRelativeTo (m_editConf);
            objtImportFromConfigDialog.setVisible( true );
            objtImportFromConfigDialog.toFront();
        } else if ( e.getSource() == m_cmdMapDrivers ) {
            // When the user declines, nothing is started and the progress status is left as it
            // was.
            if (!AttentionDialog.showYesNoDialog(m_editConf,
                            FMTq_InitializeDriversOfDevices, DG_BMRMgt,
                            0, 1)) {
                return;
            }
            /**
             * Local Listener for BMRClientConfiguration
             **/
            final BMRClientConfigurationModelListener listener =
                    new BMRClientConfigurationModelAdapter() {
                        /** Dispatched when an exception occurs while communicating with the server. */
                        public void portalException(PortalExceptionEvent event) {
                            // This local listener overrides only portalException, where it reports
                            // the error and clears progress and cursor; any other callback falls
                            // through to the adapter. It is passed to initializeConfig and is not
                            // added with addClientConfigurationModelListener.
                            Utilities.handlePortalException(
                                            event, getDialog());
                            stopProgressStatus();
                            m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }
                    };
            startProgressStatus();
            // m_bmrConfigPortal is read directly here; it is non-null only because the constructor
            // already called getClientConfigPortal.
            m_bmrConfigPortal.initializeConfig(
                            m_editConf.getConfig(),
                            m_editConf.getClient(),
                            null, null, 4, listener);
        } else if( e.getSource() == m_cmdAddDriverPackage ) {
            // multiple values to be added
            Package packs[] = getSelectedPackageObjects(m_avlDriverPackagesModel,
                                                m_jtpAvlDriverPackages);
            // Null means no rows were selected, so no request is sent and the counter is left
            // unchanged.
            if( packs == null ) {
                        return;
            }
            // The counter is set to the full request count before the first request goes out, so
            // it can reach zero only after the last reply. For example, three packages set it to
            // 3, the replies bring it to 2, 1 and 0, and only the third reply triggers the details
            // refresh.
            m_intCliCount = packs.length;
            for( int i = 0; i < packs.length; i++ ) {
                            addPackage( packs[i] );
            }
        } else if( e.getSource() == m_cmdRemoveDriverPackage ) {
            // multiple values to be deleted
            Package packs[] = getSelectedPackageObjects(m_toBeUsedDriverPackagesModel,
                                                m_jtpToBeUsedDriverPackages );
            if( packs == null ) {
                        return;
            }
            // Counted the same way as Add, so the removals share one final refresh.
            m_intCliCount = packs.length;
            for( int i = 0; i < packs.length; i++ ) {
                        removePackage( packs[i] );
            }
       }
    }
    /**
     * Lazily fetches the dialog's configuration portal and caches it in m_bmrConfigPortal; later
     * calls return the cached value.
     */
    protected IBMRClientConfigurationDelegate getClientConfigPortal() {
        if( m_bmrConfigPortal == null ) {
            m_bmrConfigPortal = m_editConf.getConfigPortal();
        }
        return m_bmrConfigPortal;
    }
    private void addPackage ( Package pack ) {
            // Called here only to make sure the field used on the following lines is set.
            getClientConfigPortal();
            // Each request gets its own listener bound to this package, so that listener reacts
            // only to the change event that names its own package.
            PackageChangeListener addPackageListener = new PackageChangeListener(pack);
            // The listener is registered before the request is sent so the change event cannot be
            // missed, and it is also passed to the call itself.
            m_bmrConfigPortal.addClientConfigurationModelListener(addPackageListener);
            startProgressStatus();
            // Progress started on the line above is stopped when the refreshed details arrive, or
            // on an exception once all replies are counted.
            m_bmrConfigPortal.addPackage( getConfig(), pack, addPackageListener );
    }
    private void removePackage ( Package pack ) {
            getClientConfigPortal();
            PackageChangeListener removePackageListener = new PackageChangeListener(pack);
            m_bmrConfigPortal.addClientConfigurationModelListener(removePackageListener);
            startProgressStatus();
            // Same sequence as addPackage: register the listener, start progress, then send the
            // asynchronous removal.
            m_bmrConfigPortal.removePackage( getConfig(), pack, removePackageListener );
    }
    /**
     * Activates the help browser.
     */
    protected void helpClicked() {
        // Opens the help topic for this page relative to the dialog's window.
        Util.showHelpTopic("Bmr", "BMRChangeConfig_DriversNodeSelected",
        Util.getWindow(m_editConf));
    }
    //
    // For any table selection change made by the end user, will be
    // handled in this method.
    //
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events fired while a selection is still being dragged are ignored; the
        // buttons are updated once the selection settles.
        if(!e.getValueIsAdjusting()) {
            if( e.getSource() == m_jtpAvlDriverPackages.getTable() ) {
                m_cmdAddDriverPackage.setEnabled(
                            m_jtpAvlDriverPackages.getTable().
                                getSelectedRowCount() > 0);
            } else if( e.getSource() == m_jtpToBeUsedDriverPackages.getTable() ) {
                m_cmdRemoveDriverPackage.setEnabled(
                            m_jtpToBeUsedDriverPackages.getTable().
                                getSelectedRowCount() > 0);
                // Change needs exactly one row, while Remove accepts any nonzero number of rows.
                m_cmdDriverPkgProperties.setEnabled
                    (m_jtpToBeUsedDriverPackages.getTable().
                                getSelectedRowCount() == 1);
            } else if (e.getSource() == m_jtpDevices.getTable()) {
                m_cmdDeviceProperties.setEnabled
                    (m_jtpDevices.getTable().
                                getSelectedRowCount() == 1);
            }
        }
    }
    /* Starts progress */
    private void startProgressStatus (){
        // Uses the saving label, unlike the fetching label shown during the constructor's package
        // refresh.
        m_editConf.startProgressStatus( LB_Saving_Changes, true);
    }

    /* Stops progress */
    private void stopProgressStatus () {
            // Both the progress status and the cursor are reset, so callers need not restore the
            // cursor separately.
            m_editConf.stopProgressStatus();
            m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    /* Removes client configuration listener */
    private void removePackageChangeListener (final BMRClientConfigurationModelListener listener) {
        // If the portal was never fetched, no listener can have been registered through it, so
        // there is nothing to remove.
        if( m_bmrConfigPortal != null ) {
                m_bmrConfigPortal.removeClientConfigurationModelListener(listener);
        }
    }

    private void updateTables(Bmr bmr) {
      // The devices table is updated from the given Bmr even while m_packages is still null.
      m_devicesModel.updateModel(bmr);
      // Before the package list arrives, both package tables keep their current contents.
      if( m_packages == null ) {
          return;
      }
      ArrayList avlPackages = new ArrayList();
      ArrayList selectedPackages = new ArrayList();
      //
      // verify correct driver packages or not. looks fine for windows
      // only
      //
      for( int i = 0; i < m_packages.length; i++ ) {
            // Packages whose type is 3 never appear in either table.
            if( m_packages[i].getType() == 3 ) {
                continue;
            }
            boolean goFurther = false;
            // The OS check uses the first System of the dialog's own Bmr object rather than the
            // bmr argument, and firstElement requires that vector to be non-empty.
            vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System)
                    m_editConf.getBmrObject().m_vSystem.firstElement();
            if(VolFind.isPackageOSSameAsSystemOS(m_packages[i], system)) {
                goFurther = true;
            }
            if( goFurther ) {
                // check if its already selected or not
                ConfigPackage configPackage =  VolFind.getConfigPackageObject(
                    m_packages[i].getId(), bmr.m_vConfigPackage );
                // The architecture must equal the client's exactly; a package with a matching OS
                // but another architecture appears in neither table.
                if( m_editConf.getClient().getArchitecture().
                    equals(m_packages[i].getArchitecture())) {
                    EditConfPackageRowObj pkgGuiObj =
                            DriverPackagesTableModel.createEditConfPackageRowObj(
                                m_packages[i],
                                m_editConf.getBmrObject());
                    // The configuration's ConfigPackage list in the bmr argument decides the
                    // table. With a ConfigPackage for this id the row goes to the restore table;
                    // without one it goes to the available table.
                    if (configPackage == null) {
                        avlPackages.add(pkgGuiObj);
                    } else {
                        selectedPackages.add(pkgGuiObj);
                    }
                }
            }
      }
      // Each model is refilled with a new list, which replaces all of its previous rows.
      m_toBeUsedDriverPackagesModel.updateModel(selectedPackages);
      m_avlDriverPackagesModel.updateModel(avlPackages);
      // Both package selections are cleared, because old row indexes would otherwise refer to
      // different packages after the refill.
      m_jtpAvlDriverPackages.getTable().setSelectedDataModelRows(null);
      m_jtpToBeUsedDriverPackages.getTable().setSelectedDataModelRows(null);
    }
    /*
     * Refreshes the configuration details from the server
     */
    private void refreshConfigDetails(){
      // A listener built without a package is used only for the details reply. Its
      // clientConfigDetailsRefreshed rebuilds the tables, stops progress and unregisters it.
      PackageChangeListener l = new PackageChangeListener( );
      getClientConfigPortal().addClientConfigurationModelListener(l);
      getClientConfigPortal().refreshConfigDetails(
                            getConfig().getId(), l, true );
    }
    /**
     * Called when the readout is about to stop being used. Deregisters any
     * listeners that are registered.
     */
    protected void cleanup() {
        // Unregisters the long-lived property listener added in the constructor before the base
        // class cleans up.
        removePackageChangeListener(m_changePropertyListener);
        super.cleanup();
    }
    /**
     * Updates the table contents from the current configuration object.
     */
    protected void updateCurrentView() {
      // Rebuilds the tables from the dialog's current Bmr object; the package tables stay as they
      // are until the package list has been received.
      updateTables(m_editConf.getBmrObject());

    }
    //
    // Listens for the result of adding/removing a package; once all pending
    //   changes are done the configuration details are refreshed. Removes
    //   itself after the call back.
    class PackageChangeListener extends BMRClientConfigurationModelAdapter {
      /**
       * Null for a listener created only to refresh details.
       */
      Package pack;

      public  PackageChangeListener( Package pack) {
        this.pack = pack;
      }
      public PackageChangeListener() {
        // just for refreshing
      }

      /** Dispatched when the configuration details are refreshed. */
      public void clientConfigDetailsRefreshed (BMRConfigDetailsModelEvent event) {
            // The refreshed details carry the Bmr object the tables are rebuilt from.
            updateTables(event.getChangedConfigDetailsInfo());
            stopProgressStatus();
            removePackageChangeListener (this);
      }

      /** Dispatched when a change occurs to a client. */
      public void clientConfigChanged (BMRConfigChangeModelEvent event) {

        // Several listeners can be registered at once and all receive each change event, so only
        // the event whose trigger equals this listener's package is counted.
        if( event.getTrigger() != null && event.getTrigger().equals(pack) ) {
          m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // One outstanding reply is counted down; the wait cursor set above stays until
            // stopProgressStatus runs after the details refresh.
            m_intCliCount = m_intCliCount - 1;

            // Only the last reply starts the details refresh, so a batch of changes causes a
            // single refetch.
            if (checkAllDone()) {
                refreshConfigDetails();
            }
            // Unregistered after its one matching event, so each request decrements the counter
            // only once.
            removePackageChangeListener (this);
          }
      }

      /** Dispatched when an exception occurs while communicating with the server. */
      public void portalException(PortalExceptionEvent event) {
            // A failed request is counted down as well, so the counter still reaches zero; if the
            // last reply is a failure, progress stops without a details refresh.
            Utilities.handlePortalException(event, getDialog());
            m_intCliCount = m_intCliCount - 1;
            if( checkAllDone() ) {
              stopProgressStatus();
            }
            removePackageChangeListener (this);
            m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
      }
    //
    // Reflects package property changes in the table of drivers to be used
    //   and device changes in the devices table
    class PackagePropertyChangeListener extends BMRClientConfigurationModelAdapter {
      public PackagePropertyChangeListener( ) {
      }

      /**
       * Stays registered for the page's lifetime and receives every configuration change,
       * including those from add and remove requests.
       */
      public void clientConfigChanged (BMRConfigChangeModelEvent event) {
            m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Object obj = event.getTrigger();
            // An event without a trigger or without a configuration tree leaves the tables
            // unchanged.
            if( obj == null || event.getConfigQueryTree() == null ) {
                // nothing to reflect
            } else if( obj instanceof Package ) {
                Package pack = (Package) obj;
                // The package's new ConfigPackage is taken from the configuration tree carried by
                // the event, not from the dialog's Bmr object.
                ConfigPackage cp =  VolFind.getConfigPackageObject(pack.getId(),
                                        event.getConfigQueryTree().m_vConfigPackage);
                reflectChangedProperties( m_toBeUsedDriverPackagesModel,
                                m_jtpToBeUsedDriverPackages, pack, cp );
                stopProgressStatus();
                m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else if ( obj instanceof WindowsDevice) {
                    // A device change only makes the devices table redraw from its current rows.
                    m_devicesModel.fireTableDataChanged();
            }
      }
      private void reflectChangedProperties(  BMRBaseTableModel model,
            JVTablePane pane, Package pack, ConfigPackage newConfigPackage) {
        // With no rows in the model there is nothing to update.
        if( model.getAllRows() == null ) {
            return;
        }
        int numRows = model.getAllRows().size();
        Vector staleDrivers = model.getAllRows();
        // Every row is copied in order into a new array, and only the row whose id matches the
        // package is changed.
        EditConfPackageRowObj updatedDrivers[] = new EditConfPackageRowObj[numRows];
        if( staleDrivers != null ) {
            for( int i =0; i < staleDrivers.size(); i++ ) {
                EditConfPackageRowObj obj = (EditConfPackageRowObj)staleDrivers.get(i);
                if( obj.getId() == pack.getId() ) {
                    if( newConfigPackage != null ) {
                        // Bootable is the inverse of skip-text-mode: getSkipTextMode() true marks
                        // the row not bootable. With no ConfigPackage, the matching row keeps its
                        // values.
                        obj.setBootable( !newConfigPackage.getSkipTextMode());
                        obj.setUseBMRDiscovered( newConfigPackage.getUseBmrDiscovered() );
                    }
                }
                updatedDrivers[i] = obj;
            }
            // The model is replaced with the updated array and its selection cleared, so the
            // Change button is disabled again.
            model.updateModel( updatedDrivers );
            pane.getTable().setSelectedDataModelRows(null);
        }
      }
      public void portalException(PortalExceptionEvent event) {
            Utilities.handlePortalException(event, getDialog());
            stopProgressStatus();
             m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
    //
    // Receives the package list from the server
    //
    class MyBmrPackageModelAdapter implements BMRPackageModelListener {
            /** Dispatched when packages are deleted through the delegate. */
      public void packagesDeleted(BMRPackageModelEvent event) {
        // not applicable
      }
        /** Dispatched when packages are refreshed from the server. */
      public void packagesRefreshed(BMRPackageModelEvent event) {
            // The package list is needed only once, so the listener unregisters itself before
            // handling the data.
            m_bmrResourcePortal.removePackageModelListener( m_bmrPackageModelAdapter );
            // m_packages must be set before updateTables, which skips the package tables while it
            // is null.
            m_packages =  event.getCompletePackageInfo();
            updateTables( m_editConf.getBmrObject() );
            m_editConf.stopProgressStatus();
            m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }

        /** Dispatched when an exception occurs while communicating with the server. */
      public void portalException(PortalExceptionEvent event) {
            // On failure m_packages stays null, so only the devices table gets filled.
            m_bmrResourcePortal.removePackageModelListener( m_bmrPackageModelAdapter );
            m_editConf.stopProgressStatus();
            m_editConf.setCursor (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Utilities.handlePortalException(event, m_editConf);
      }
    } // end of adapter
}
