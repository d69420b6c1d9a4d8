package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TransferRowSelectionPanel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationDriveInfo;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationHostInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * The Device Allocation summary dialog and the entry point for Device
 * Allocation Summary Monitor.
 * <p>
 * 
 */

public class DeviceAllocationSumDialog extends CommonBaseDialog implements
        DeviceMonitorMgmtConstants, LocalizedConstants, ChangeListener {

    /**
     * Preferred height of the criteria tab pane; only the height is overridden and the width stays
     * as the pane computes it.
     */
    private static final int PREF_CRITERIA_PANEL_HEIGHT = 250;

    /**
     * Preferred height of each of the two table panes, paired with a preferred width of 600.
     */
    private static final int PREF_TABLE_HEIGHT = 200;

    /** The data models for table */
    private DAHostInfoTableModel hostTableModel = null;

    private DADriveInfoTableModel driveTableModel = null;

    /** The table panes */
    private JVTablePane dahostTablePane = null;

    private JVTablePane driveTablePane = null;

    private JVTable dahostTable_ = null;

    private JVTable driveTable_ = null;

    /** The status bar */
    private JPanel statusBar_;

    private JLabel statusBarLabel_;

    /** The MMCrawler animation image button */
    private CommonAnimateImageButton animImage_;

    /**
     * Taken once from the server portal in the constructor and used for both the host and the
     * drive queries.
     */
    private HostDelegate hostDelegate = null;

    /** Whether the selection panel gets the focus when the dialog is activated */
    private boolean requestFocusUponActivation_ = true;
    
    /** The panel for host selection */
    private TransferRowSelectionPanel selectionPanel_;

    private boolean testingLayout_ = false;

    /**
     * Public entry point; always builds the dialog with the layout-test flag off.
     */
    public DeviceAllocationSumDialog(Frame frame, ServerPortal serverPortal) {
        this(frame, serverPortal, false);
    }

    private DeviceAllocationSumDialog(Frame frame, ServerPortal serverPortal,
            boolean testingLayout) {

        super(frame, DG_View_DA_Summary);
        setHelpTopicInfo("MMMHDsumHelp");
        testingLayout_ = testingLayout;
        // serverPortal is dereferenced here, so it must not be null.
        hostDelegate = serverPortal.getHostDelegate();
        
        // createMainPanel builds selectionPanel_ and statusBarLabel_, which the activation
        // listener and the initialize call below both use, so it must run first.
        setLayout(new BorderLayout());
        add(createMainPanel(), "Center");

        // Focus is moved in a deferred runnable so it happens after the activation event has been
        // handled. The flag limits this to the first activation after each setVisible(true).
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                CommonUtil.invokeLater(new Runnable() {
                    public void run() {
                        // The dialog may have been hidden before the deferred runnable runs.
                        if (isVisible()
                                && requestFocusUponActivation_) {
                            requestFocusUponActivation_ = false;
                            selectionPanel_.requestFocus();
                        }
                    }
                });
            }
        });

        // Starts with no hosts supplied; callers fill the list through initialize.
        initialize((String[]) null, (String[]) null);
        setSize(650, 600);
    }

    /**
     * Initializes the dialog.
     * 
     * @internal
     * @param dahosts
     *            The hosts provided by application class that is shown in
     *            the selection panel
     * @return Nothing
     */

    public void initialize(String dahosts[]) {
        initialize(dahosts, (String[]) null);
    }

    /**
     * Initializes the dialog.
     * 
     * @internal
     * @param dahosts
     *            The hosts provided by application class that is shown in
     *            the selection panel
     * @param selectedHosts
     *            The selected hosts
     * @return Nothing
     */

    public void initialize(String dahosts[], String selectedHosts[]) {
        // Clears status text left from an earlier scan. Spaces rather than an empty string keep
        // the label's height.
        statusBarLabel_.setText("         "); /* clear status bar */

        /* Fill the host selection panel */
        selectionPanel_.setListItems(dahosts, selectedHosts);
        // stateChanged does not read its event, so null is accepted; this recomputes the OK state
        // and the default button for the new list.
        stateChanged(null); /* update the dialog */

    }

    /**
     * Sets the visibility of dialog.
     * 
     * @param tf
     *            True if the dialog is to be made visible; otherwise false
     * @return Nothing
     */

    public void setVisible(boolean tf) {
        // Re-arms the one-time focus move done by the activation listener.
        if (tf == true) {
            requestFocusUponActivation_ = true;
        }

        super.setVisible(tf);
    }

    /**
     * Invoked when the state of the selection panel is changed.
     * <P>
     * 
     * @internal
     * @param e
     *            Instance of ChangeEvent
     * @return Nothing
     */

    public void stateChanged(ChangeEvent e) {
        // OK is enabled only while at least one host is chosen. When none is chosen, Cancel
        // becomes the default button and takes the focus.
        okButton_.setEnabled(selectionPanel_.isItemChosen());
        okButton_.requestFocus();

        if (selectionPanel_.isItemChosen()) {
            setDefaultButton(okButton_);
        } else {
            setDefaultButton(cancelButton_);
            cancelButton_.requestFocus();
        }
    }

    /**
     * Controls what happens when the user presses the Ok button.
     * 
     * @return Nothing
     */

    protected void okButton_clicked() {
        // OK stays disabled until the scan below finishes, so a scan cannot be restarted while one
        // is running.
        setWaitCursor(true);
        okButton_.setEnabled(false);

        animImage_.setRepaint(true);
        animImage_.start();

        statusBarLabel_.setText(LBe_Retrieving_data);

        String dahosts[] = getHostList();
        if (dahosts == null) {
            statusBarLabel_.setText("        ");
            setWaitCursor(false);
            return;
        }

        int nhosts = dahosts.length;
        String status = null;
        for (int i = 0; i < nhosts; i++) {
            // Blank entries in the chosen list are skipped.
            if (SharedUtil.isBlank(dahosts[i]) == false) {
                status = SharedUtil.format(FMTe_Scanning_hostArg,
                        dahosts[i]);

                statusBarLabel_.setText(status);
                // Each loadData call replaces the data of both tables, so after the loop the
                // tables show the last host whose drive query succeeded.
                loadData(dahosts[i]);

                // Cancel hides the dialog; visibility is checked after each host and the loop
                // stops there.
                if (isVisible() == false) { // user click cancel button
                    break;
                }
            }
        }

        // Runs both after a full pass and after a cancel break.
        statusBarLabel_.setText("        ");
        animImage_.stop();
        okButton_.setEnabled(true);
        setWaitCursor(false);
    }

    /**
     * Loads Drive data from selected host and refreshes the table.
     *
     * @param dahost      the device allocation host name
     */
    private void loadData(String dahost) {
        /* get the host information associated with the device allocation host */
        Hashtable hashDAHostInfo = getDeviceAllocationHostInfo(dahost);
        if (hashDAHostInfo == null) { /* error already shown */
            return;
        }

        /* get the multi-host drive information from the host */
        Vector driveVector = null;
        try {
        	// On failure the error is shown and driveVector stays null.
        	driveVector = hostDelegate.getDADriveInfo(dahost, hashDAHostInfo);
        } catch (PortalException e) {
            displayErrorMessage(e.getLocalizedMessage());
        }
        
        // Both tables keep their previous data when the drive query fails.
        if (driveVector == null) { /* error */
            return;
        }

        /* convert vector into DeviceAllocationDriveInfo[] */
        DeviceAllocationDriveInfo[] drives = new DeviceAllocationDriveInfo[driveVector
                .size()];

        /* extract and convert the data into the appropriate object */
        for (int i = 0; i < driveVector.size(); i++) {
            // Every element must be a DeviceAllocationDriveInfo, or this cast throws
            // ClassCastException.
            drives[i] = (DeviceAllocationDriveInfo) driveVector.elementAt(i);
        }

        /* pass the driveinfo into JV table model */
        driveTableModel.setData(drives);

        /* convert hashtable of the host info for easy table model conversion */
        DeviceAllocationHostInfo[] hosts = new DeviceAllocationHostInfo[hashDAHostInfo
                .size()];
        int i = 0;
        // Hashtable enumeration order is unspecified, so host rows do not follow insertion order.
        // The array is sized to size(), so every element fits.
        for (Enumeration hostInfos = hashDAHostInfo.elements(); hostInfos
                .hasMoreElements();) {
            hosts[i] = (DeviceAllocationHostInfo) hostInfos.nextElement();
            i++;
        }

        /* refresh table with data */
        hostTableModel.setData(hosts);

    }

    /**
     * Return the Hashtable that contains the Device Allocation information.
     * <p>
     * 
     * @param dahost
     *            The device allocation host
     * @return The device allocation host information or null
     */
    private Hashtable getDeviceAllocationHostInfo(String dahost) {
        Hashtable hashtable = null;

        try {
            // A null result, or a failure reported through the catch below, makes this method
            // return null.
            hashtable = hostDelegate.getDAHostInfo(dahost, true);

        } catch (PortalException e1) {
            String cmdErrMsg = e1.getLocalizedMessage();
            // A blank exception message falls back to the default error text.
            if (SharedUtil.isBlank(cmdErrMsg)) { // unknown reason
                cmdErrMsg = ERRORMSG_DEFAULT;
            }

            // Arguments are passed in this order: the host first, then the error text.
            String[] args = { dahost, cmdErrMsg, };
            String errMsg = SharedUtil.format(
                    ERRORMSG_UNABLE_RETRIEVE_DA_HOST_DATA, args);
            displayErrorMessage(errMsg);
        }

        return hashtable;
    }

    /**
     * Controls what happens when the user presses the Cancel button.
     * <p>
     * 
     * @return Nothing
     */
    protected void cancelButton_clicked() {
        debugPrint("cancelButton_clicked(): ");

        setWaitCursor(false);
        animImage_.stop();
        // Hiding the dialog is also the signal that ends the scan loop in okButton_clicked.
        setVisible(false);
    }

    /**
     * Gets a list of hosts selected for Device Allocation summary scan.
     * <p>
     * 
     * @return The list of hosts for Device Allocation summary scan
     */
    private String[] getHostList() {
        // The array is sized to the reported count; if the enumeration yields fewer items, the
        // trailing entries stay null.
        int count = selectionPanel_.getChosenItemsCount();

        Enumeration chosenItems = selectionPanel_.getChosenItems();
        String chosenHosts[] = new String[count];

        for (int i = 0; i < count && chosenItems.hasMoreElements(); i++) {
            chosenHosts[i] = (String) chosenItems.nextElement();
        }

        return chosenHosts; // return as array of strings
    }

    /**
     * Creates the panel holding the action buttons and the animation image.
     * 
     * @return The instance of the panel
     */
    private JPanel createImageButtonPanel() {
        // The action buttons are stacked vertically.
        JPanel buttonPanel = createButtonPanel(true, false, SwingConstants.VERTICAL);

        JPanel imageButtonPanel =
            new JPanel(new GridBagLayout());
        imageButtonPanel
                .setBackground(UIManager.getColor("OptionPane.background"));

        // The button panel takes no vertical weight, so it stays at the top. The animation below
        // it takes weight 1.0 and absorbs the spare height.
        GUIHelper.addTo(imageButtonPanel, buttonPanel,
                GridBagConstraints.NORTH, 0, new Insets(0, 0, 0, 0), 1.0, 0.0,
                GridBagConstraints.NONE, GridBagConstraints.BOTH);
        GUIHelper.addTo(imageButtonPanel, animImage_,
                GridBagConstraints.NORTH, 0, new Insets(8, 8, 5, 0), 1.0, 1.0,
                GridBagConstraints.NONE, GridBagConstraints.BOTH);

        return imageButtonPanel;
    }

    /**
     * Creates the main content panel in the Device Allocation Host
     * Summary. Composed of the criteria panel, the action buttons, the drive
     * and host tables and the status bar.
     * <p>
     * 
     * @return The main content panel
     */
    private JPanel createMainPanel() {
        // The animation button and the table panes (createTables) must exist before the panels
        // that place them are built below.
        animImage_ = new CommonAnimateImageButton(GF_mmcrawler, "", 48, 48, 56,
                6);

        /* create data table for device allocation info */
        createTables();

        JPanel mainPanel = new JPanel(new GridBagLayout());

        // The criteria panel and the button panel share row 0, because only the second call
        // advances gridy. The tables take rows 1 and 2 and the status bar takes row 3.
        int gridy = 0; // initial position for row

        /* Add sub panel for device allocation criteria */
        GUIHelper.addTo(mainPanel, createTabbedCriteriaPanel(), 0, gridy, 1,
                new Insets(8, 8, 8, 0), 1.0, 1.0);

        /* Add the container panel for the action buttons */
        GUIHelper.addTo(mainPanel, createImageButtonPanel(), 1, gridy++, 0,
                new Insets(40, 8, 5, 8), 0.0, 0.0);

        /* Add new panel for drive table */
        GUIHelper.addTo(mainPanel, driveTablePane, 0, gridy++, 18, 1,
                new Insets(0, 8, 0, 8),
                1.0, 1.0, GridBagConstraints.HORIZONTAL, GridBagConstraints.BOTH);

        /* Add new panel for host table */
        GUIHelper.addTo(mainPanel, dahostTablePane, 0, gridy++, 18, 1,
                new Insets(8, 8, 0, 8), 1.0, 1.0,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.BOTH);

        /* Add the status bar */
        GUIHelper.addTo(mainPanel, (statusBar_ = createStatusBar()), 0,
                gridy++, 18, 2, new Insets(5, 0, 0, 0), 1.0, 0.0,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.BOTH);

        return mainPanel;
    }

    /**
     * Creates the status bar at the bottom of the main dialog.
     * <p>
     * 
     * @return The Swing panel with status bar instances
     */
    private JPanel createStatusBar() {
        JPanel statusBar = new JPanel(new BorderLayout(5, 5));

        statusBar.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // Non-empty text gives the label a height before any status is shown.
        statusBarLabel_ = new JLabel("                    ");
        statusBar.add(statusBarLabel_, "Center");

        return statusBar;
    }

    /**
     * Creates a tabbed panel composed of Criteria tab panel.
     * <p>
     * 
     * @return The tabbed criteria panel
     */
    private JTabbedPane createTabbedCriteriaPanel() {

        /* Device Allocation host selection panel */
        String[] columnHeaders = {
            CH_Device_Allocation_Host
        };
        // Passing this as the listener makes stateChanged run on every selection change.
        selectionPanel_ = new TransferRowSelectionPanel(
                LBc_Do_not_scan_these_hosts, LBc_Scan_these_hosts,
                columnHeaders, this);

        JPanel criteriaPanel = new JPanel(new BorderLayout());
        criteriaPanel.add(new CommonLabel(LBc_Select_desired_da_hosts),
                "North");
        criteriaPanel.add(selectionPanel_, "Center");
        criteriaPanel.setBorder(new EmptyBorder(new Insets(5, 5, 15, 5)));

        JTabbedPane tabbedPane = (JTabbedPane) new JTabbedPane();
        tabbedPane.addTab(LB_Criteria, criteriaPanel);

        /* set the preferred size and return the tabbed pane */
        Dimension prefSize = tabbedPane.getPreferredSize();
        // Only the height is fixed; the width remains the tab pane's own preferred width.
        prefSize.height = PREF_CRITERIA_PANEL_HEIGHT;
        tabbedPane.setPreferredSize(prefSize);

        return tabbedPane;
    }

    /**
     * Creates the JV tables and places them into table panes to hold and
     * display the device allocation host and drive information.
     * <p>
     */
    private void createTables() {
        /* Device Allocation Host Table */
        // create data table for device allocation info
        hostTableModel = new DAHostInfoTableModel();
        dahostTablePane = new JVTablePane(hostTableModel);
        dahostTablePane.setTableTitleText(LB_Device_Allocation_Host_Summary);
        dahostTable_ = dahostTablePane.getTable();
        // Both table panes share the same preferred size, 600 by PREF_TABLE_HEIGHT.
        dahostTablePane.setPreferredSize(new Dimension(600, PREF_TABLE_HEIGHT)); // preferred size

        /* Multi-hosted Drive Table */
        // create data table for drive info
        driveTableModel = new DADriveInfoTableModel();
        driveTablePane = new JVTablePane(driveTableModel);
        driveTablePane.setTableTitleText(LB_Multihosted_Drive_Summary);
        driveTable_ = driveTablePane.getTable();
        driveTablePane.setPreferredSize(new Dimension(600, PREF_TABLE_HEIGHT)); // preferred size

    }
}
