/*
 * Lets the user pick which NDMP hosts the wizard's NDMP-scanning hosts should probe, from a
 * check-box table built from the server's global info. initialize gathers the scan hosts that have
 * NDMP scanning on and warns when any of them reports a release number below 600000. It then wires
 * New, Change and Delete actions to the buttons and fills the table. nextClicked copies the
 * checked rows into every NDMP-scanning host. globalInfoUpdate and portalException, reached
 * through DeviceModelListener, refresh the rows or report errors, and setBusy tracks a busy flag
 * around those updates.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.ChangeNDMPHostAction;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.DeleteNDMPHostAction;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.NewNDMPHostAction;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;

/**
 * Wizard panel that allows the user to configure LAN attached NAS devices.
 *
 */

class NDMPServerPage extends DeviceWizardPanel implements ExecuteWizardPanel,
        ListSelectionListener, ActionListener, DeviceModelListener {

    // RUNTIME DATA

    private JVTable table_;
    private JVTablePane tablePane_;
    private NdmpServerTableModel ndmpTableModel_;
    /**
     * Holds the check-box state for each row of ndmpTableModel_. nextClicked and addData read and
     * set the selection through this map by row index, not through the model.
     */
    private CheckBoxTableMap checkBoxMap_;
    private CommonImageButton addButton_;
    private CommonImageButton changeButton_;
    private CommonImageButton deleteButton_;
    /**
     * The three actions are created on the first initialize and reused afterwards, so each button
     * gets its action listener only once. Their host name lists are refreshed on every initialize.
     */
    private NewNDMPHostAction newAction_ = null;
    private ChangeNDMPHostAction changeAction_ = null;
    private DeleteNDMPHostAction deleteAction_ = null;
    /**
     * Copied from the wizard info in initialize and cleared by cleanup. nextClicked iterates over
     * it, so it must be set before Next is pressed.
     */
    private WizardHostInfo[] scanHosts_ = null;
    /**
     * Set to true when any NDMP-scanning host reports a release number below 600000. Nothing in
     * this class, including cleanup, sets it back to false. While true, newly seen rows start
     * unchecked and multi-select in the check-box map is turned off.
     */
    private boolean pre60serverIncluded_ = false;
    public NDMPServerPage(DeviceWizardInfo deviceWizardInfo) {
        super(2,
                deviceWizardInfo,
                LB_NDMP_Hosts,
                LB_NDMPServerPage_0,
                false);
    }

    protected Component createMainPanel() {
        final int h = GridBagConstraints.HORIZONTAL;
        final int c = GridBagConstraints.NORTHEAST;
        JPanel p;
        JPanel panel = new JPanel();

        // Set up the Add button
        addButton_ = new CommonImageButton(BTe_New_e);
        addButton_.setEnabled(true);
        addButton_.addActionListener(this);

        // Set up the Change button
        changeButton_ = new CommonImageButton(BTe_Change_a);
        changeButton_.setEnabled(false);
        changeButton_.addActionListener(this);

        // Set up the Delete button
        deleteButton_ = new CommonImageButton(BT_Delete);
        deleteButton_.setEnabled(false);
        deleteButton_.addActionListener(this);

        // Set up the table and table model
        ndmpTableModel_ = new NdmpServerTableModel();
        // processTableModelChange is empty, so this listener currently has no effect.
        ndmpTableModel_.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });
        checkBoxMap_ = new CheckBoxTableMap(ndmpTableModel_);
        tablePane_ = new JVTablePane(checkBoxMap_);
        table_ = tablePane_.getTable();
        // Only single-row selection is allowed, so valueChanged sees at most one selected row.
        table_.setMultipleSelectionAllowed(false);
        table_.addListSelectionListener(this);

        // Set up a cell editor and renderer for our CheckBox columns
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        // Installs the check-box editor and renderer on column 0, the only column the model
        // declares.
        cbToolkit.install(table_, COL_NDMP_FILER);

        // Set up table column widths
        double[] sizes = {.20, .80};
        // Sets the column widths as fractions 0.20 and 0.80 of the viewport, with 225 passed as
        // the second argument.
        table_.autoAdjustColumnsToViewportSize(sizes, 225);

        // Now layout the components
        panel.setLayout(new GridBagLayout());
        // tables and buttons
        constrain(tablePane_, panel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0,0, 0, 24), 1, 1, 1, 1);
        p = new JPanel();
        p.setLayout(new GridBagLayout());
        constrain(addButton_, p, c, GridBagConstraints.BOTH,
                new Insets(0,0,8,36), 0.0, 0.0, 0, 1);
        constrain(changeButton_, p, c, GridBagConstraints.BOTH,
                new Insets(0,0,8,36), 0.0, 0.0, 0, 1);
        constrain(deleteButton_, p, c, GridBagConstraints.BOTH,
                new Insets(0,0,8,36), 0.0, 0.0, 0, 1);
        constrain(p, panel, c, h,
                new Insets(0,0, 0, 36), 0.0, 1.0, 0, 1);

        return panel;
    }

    public void initialize(Object nextArgument) {
        scanHosts_ = getDeviceWizardInfo().getScanHosts();
        // Empties the table before rebuilding the host lists, so rows from an earlier visit do not
        // remain.
        ndmpTableModel_.clearData();
        java.util.ArrayList ndmpHostList =new java.util.ArrayList();
        // Only hosts flagged for NDMP scanning are listed. For example, if the scan hosts are A
        // (NDMP), B (not NDMP) and C (NDMP, release below 600000), the list is [A, C] and the
        // warning below is shown.
        for (int i = 0; i < scanHosts_.length; i++) {
            WizardHostInfo host = scanHosts_[i];
            if (host.getNDMPScan()) {
            	ndmpHostList.add(host.getHostname());
               if (host.getHostInfo().getMMReleaseVersionNumber() < 600000) {
               		pre60serverIncluded_ = true;
               } // if
            }
        } // for
        if (pre60serverIncluded_) {
        	// The warning dialog takes its title from the visible window: a Dialog's title if the
        	// window is a Dialog, otherwise the window is cast to Frame.
        	Window window = getVisibleWindow();
        	String title;
			if (window instanceof Dialog) {
				title = ((Dialog)window).getTitle();
			} else {
				title = ((Frame)window).getTitle();
			} // else
        	JOptionPane.showMessageDialog(window,
        								  LB_NDMP_BACK_LEVEL_SUPPORT,
        								  title,
        								  JOptionPane.WARNING_MESSAGE);
        	// Turns off multi-select in the check-box map after the warning about older hosts.
        	checkBoxMap_.setMultiSelectAllowed(false);
        }
        String[] ndmpHostNameList = new String[ndmpHostList.size()];
		ndmpHostNameList = (String[])ndmpHostList.toArray(ndmpHostNameList);
        
        
        
        
        // Adapts the table's current selection to ItemSelectable so the Change and Delete actions
        // can read the selected NDMPServerInfo rows. Listener registration is not needed, so those
        // methods do nothing.
        ItemSelectable itemSelectable = new ItemSelectable()
        {
            public Object[] getSelectedObjects()
            {
                return table_.getSelectedRowObjects();
            }

            // These aren't used, so make them empty methods.
            public void addItemListener(ItemListener l) {}

            public void removeItemListener(ItemListener l) {}
        };

        Dialog dialog = getDeviceWizardInfo().getDialog(this);
        ServerPortal serverPortal = getDeviceWizardInfo().getServerPortal();
        ServerDelegate serverDelegate =
                DelegateControl.getServerDelegate(
                serverPortal.getSubject(), serverPortal.getServerName());
        // The full host list from the server's global info goes to the New and Change actions
        // alongside the NDMP-scanning host names gathered above.
        String[] serverList =
                serverDelegate.getHostPortal()
                .getGlobalInfo(serverDelegate.getServerName()).getHostnames();

        if (newAction_ == null) {
            newAction_ = new NewNDMPHostAction(dialog,
                    serverDelegate, this);
            addButton_.addActionListener(newAction_);
            addButton_.setActionCommand("new-ndmp-host");
        }
        newAction_.setHostNames(serverList);
        newAction_.setDeviceDiscHostNames(ndmpHostNameList);

        if (changeAction_ == null) {
            changeAction_ = new ChangeNDMPHostAction(dialog,
                    serverDelegate, this);
            changeAction_.setItemSelectable(itemSelectable);
            changeButton_.addActionListener(changeAction_);
            changeButton_.setActionCommand("change-ndmp-host");
        }
        changeAction_.setHostNames(serverList);
        changeAction_.setDeviceDiscHostNames(ndmpHostNameList);

        if (deleteAction_ == null) {
            deleteAction_ = new DeleteNDMPHostAction(dialog,
                    this, serverPortal);
            deleteAction_.setItemSelectable(itemSelectable);
            deleteButton_.addActionListener(deleteAction_);
            deleteButton_.setActionCommand("delete-ndmp-host");
        }

        // Clears the table again right before addRowsToTable, so the rows reflect only the global
        // info fetched now.
        ndmpTableModel_.clearData();

        addRowsToTable();
    }

    /**
     * Fetches global info (false is passed to getGlobalInfo) and loads its NDMP host list into the
     * table. A PortalException or a missing GlobalInfo returns early and leaves the table
     * unchanged. After initialize, that means the table is empty.
     */
    private void addRowsToTable() {
        HostDelegate hostDelegate = getDeviceWizardInfo().getServerPortal().getHostDelegate();
        GlobalInfo globalInfo = null;

        try {
            ServerPacket pack = hostDelegate.getGlobalInfo(false);
            globalInfo = (GlobalInfo)pack.getObjects()[0];
        }
        catch (PortalException e) {
            // fall through
        }

        if (globalInfo == null) {
            return;
        }

        NDMPServerInfo[] ndmpHosts = globalInfo.getNDMPHostInfo();
        ndmpTableModel_.addData(ndmpHosts);

        table_.adjustColumnWidthsToPreferredSize();
    }

    /**
     * Override cleanup()
     */
    public void cleanup() {
        // Empties the table and drops the scan host array. The action objects and
        // pre60serverIncluded_ are kept for the next visit.
        ndmpTableModel_.clearData();
        scanHosts_ = null;
    }

    public void actionPerformed(ActionEvent e) {
        // Runs for every button press, because this page listens to all three buttons. It marks
        // the page busy until globalInfoUpdate or portalException clears the flag.
        setBusy(true);
    }

    private boolean busyState = false;
    private Object busyLock = new Object();

    /**
     * Swaps in the new busy value under busyLock and returns the previous value. For example,
     * calling setBusy(true) while already busy returns true.
     */
    private boolean setBusy(boolean busy) {
        boolean isAlreadyBusy;

        synchronized (busyLock) {
            isAlreadyBusy = busyState;
            busyState = busy;
        }

        return isAlreadyBusy;
    }

    /**
     * Override startExecution()
     */
    public void startExecution() {
    }

    /**
     * Store the checked NDMP hosts in every host that scans for NDMP devices.
     */
    public boolean nextClicked() {
        // Every scan host has its NDMP list cleared, so a host with NDMP scanning off ends up with
        // an empty list. Each scanning host receives all checked rows. For example, with rows X
        // (checked) and Y (unchecked), every NDMP-scanning host gets only X.
        for (int i = 0; i < scanHosts_.length; i++) {
            WizardHostInfo hostInfo = scanHosts_[i];
            hostInfo.clearNDMPHostList();
            if (hostInfo.getNDMPScan()) {
                for (int j = 0; j < ndmpTableModel_.getRowCount(); j++) {
                    if (checkBoxMap_.isSelected(j)) {
                        hostInfo.addNDMPServer((NDMPServerInfo)ndmpTableModel_.getRowObject(j));
                    }
                } // for
            }
        }
        // Always returns true, so Next is never blocked here, even when no row is checked.
        return true;
    } // nextClicked()

    public int getNextPanel() {
        // The next page depends on the scan types: ACS scanning goes to 3 even if TLM is also on,
        // TLM only goes to 4, and neither goes to 5.
        if (getDeviceWizardInfo().getACSScan()) {
            return (3);
        } else if (getDeviceWizardInfo().getTLMScan()) {
            return (4);
        }
        return (5);
    } // getNextPanel()


    public int getPreviousPanel() { return (1); }

    public java.lang.Object getNextArgument() {
        return null;
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    protected HelpTopicInfo helpTopicInfo_ = null;
    /**
     * Get the HelpTopicInfo passed to the help engine.
     * @return HelpTopicInfo, specified help set and help topic.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizNDMPHosts");
        }
        return helpTopicInfo_;
    }


    /**
     * Called by the listener added in createMainPanel on every table model change, and has an
     * empty body.
     */
    void processTableModelChange() {
    }

    // Column enumeration
    private final int COL_NDMP_FILER = 0;


    /**
     * A one-column model over a list of NDMPServerInfo. The row object and the row key are both
     * the NDMPServerInfo itself. The check state lives in checkBoxMap_, not here.
     */
    class NdmpServerTableModel extends AbstractTableModel
            implements VTableEnhancedModel {
        private ArrayList ndmpServerInfo_ = new ArrayList();

        private String[] columnHeaders =
                {
                    LocalizedConstants.CH_NDMP_Host
                };

        public NdmpServerTableModel() {
        }

        public int getColumnCount() {
            return columnHeaders.length;
        }

        public int getRowCount() {
            return ndmpServerInfo_.size();
        }

        public String getColumnName(int column) {
            return columnHeaders[column];
        }

        public Object getValueAt(int row, int column) {
            switch (column) {
                case COL_NDMP_FILER:
                    return (((NDMPServerInfo)ndmpServerInfo_.get(row)).getNDMPServerName());
                default:
                    return "";
            }
        }

        public void setValueAt(Object value, int row, int col) {
            // The value is not stored. The method only fires an update for the cell, because the
            // check state for column 0 is read from checkBoxMap_.
            fireTableCellUpdated(row, col);
        }

        public void clearData() {
            // Replaces the list with a new empty one rather than clearing it in place, then tells
            // the table all its data changed.
            ndmpServerInfo_ = new ArrayList();
            fireTableDataChanged();
        }

        // This updates the model and re-checks any check boxes.
        public void addData(NDMPServerInfo[] info) {
            // Records the old check states by position and matches each incoming host to its old
            // position using indexOf, which relies on NDMPServerInfo equality. For example, with
            // old rows [A checked, B unchecked] and new data [B, C], B keeps unchecked and C
            // starts checked, or unchecked when pre60serverIncluded_ is true.
            ArrayList oldInfo = ndmpServerInfo_;
            boolean[] oldSelection = new boolean[ndmpServerInfo_.size()];
            for (int i = 0; i < ndmpServerInfo_.size(); i++) {
                oldSelection[i] = checkBoxMap_.isSelected(i);
            } // for
            // A null info array would throw here. addRowsToTable passes the array straight from
            // GlobalInfo.
            ndmpServerInfo_ = new ArrayList(info.length);
            for (int i = 0; i < info.length; i++) {
                ndmpServerInfo_.add(i, info[i]);
                int oldPos = oldInfo.indexOf(info[i]);
                if (oldPos < 0) {
                    // if the item was not found
                    // then default or use the NOT operator
                    // if a pre 6.0 server
                    checkBoxMap_.setSelected(!pre60serverIncluded_, i);
                } // if
                else {
                    // else mark from the old selection
                    checkBoxMap_.setSelected(oldSelection[oldPos], i);
                } // else
            } // for
            fireTableDataChanged();
        } // addData

        public Class getColumnClass(int column) {
            switch (column) {
                case COL_NDMP_FILER:
                    return String.class;
                default:
                    return Object.class;
            }
        }

        public boolean isCellEditable(int row, int column) {
            // Only the check-box column is editable, and it is the only column.
            return (column == COL_NDMP_FILER);
        }

        public Icon getIcon(int row) {
            return null;
        }

        public Object getRowObject(int row) {
            return ndmpServerInfo_.get(row);
        }

        public Object getRowKey(int row) {
            return ndmpServerInfo_.get(row);
        }

        public String getModelIdentifier() {
            return "NDMPHostDeviceWizard";
        }

        public String getColumnIdentifier(int columnIndex) {
            switch (columnIndex) {
                case COL_NDMP_FILER:
                    // Returns "1" as the identifier for column 0 and an empty string for any other
                    // index.
                    return "1";
                default:
                    return "";
            }
        }
    }

    /**
     * Implement the ListSelectionListener method
     * that is called whenever the selected rows change.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Change is enabled only for exactly one selected row, and Delete for one or more. With
        // single selection this means both are enabled together or both disabled.
        int selectedRows[] = table_.getSelectedDataModelRows();
        changeButton_.setEnabled(selectedRows.length == 1);
        deleteButton_.setEnabled(selectedRows.length > 0);
    }

    public void globalInfoUpdate(DeviceModelEvent e) {
        // A null event marks the start of a global info refresh: show the wait cursor and mark
        // busy. A real event reloads the rows, keeping check states through addData, and clears
        // both.
        if (e == null) {
            setWaitCursor(true);
            setBusy(true);
        }
        else {
            addRowsToTable();
            setWaitCursor(false);
            setBusy(false);
        }
    }

    public void askDaemonRestart(DeviceModelEvent e) { /* ignore it */ }

    // PortalExceptionListener method
    public void portalException(PortalExceptionEvent event) {
        // Shows the portal error, then clears the wait cursor and the busy flag that
        // actionPerformed or globalInfoUpdate may have set.
        AttentionDialog.showMessageDialog(this, event.getPortalException().getMessage(), "");
        setWaitCursor(false);
        setBusy(false);
    }

} // end NDMPServerPage
