/*
 * Shows, for each scanned device host that has TLM scanning turned on, the TLM control hosts (with
 * an optional client) attached to it, and lets the user add or delete them. Each host's TLM list
 * lives in its WizardHostInfo as entries of the form "host" or "host#client". initialize seeds
 * these lists once from the host's robots. addRowsToTable then rebuilds the table from the lists
 * after every change: on activation, after the add dialog and after a delete. getPreviousPanel
 * picks the page to go back to from the ACS and NDMP scan flags, and getNextPanel always returns
 * 5.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;

/**
 * A panel/page in the Device Configuration Wizard
 */
class TLMHostPage extends DeviceWizardPanel implements ExecuteWizardPanel, ListSelectionListener, ActionListener {

    private JLabel label2_;
    private JVTable table_;
    private JVTablePane            tablePane_;

    private MyTableModel myTableModel_;

    private CommonImageButton addButton_;
    private CommonImageButton deleteButton_;

    private ControlHostDialog tlmHostDialog_;

    // cache.
    private WizardHostInfo[] scanHosts_ = null;

 

    public TLMHostPage( DeviceWizardInfo deviceWizardInfo) {
        super( 4, deviceWizardInfo, LB_TLM_Hosts, LB_TLMHostPage_0, false);
    }

    protected Component createMainPanel() {
        JPanel panel = new JPanel();

        label2_ = new JLabel( LB_TLMHostPage_1);
       
        addButton_ = new CommonImageButton( BTe_New_e);
        addButton_.setEnabled( true);
        addButton_.addActionListener( this);

        deleteButton_ = new CommonImageButton( BT_Delete);
        // Delete starts disabled; valueChanged turns it on only while at least one row is
        // selected.
        deleteButton_.setEnabled( false);
        deleteButton_.addActionListener( this);

        myTableModel_ = new MyTableModel();
        tablePane_ = new JVTablePane( myTableModel_);
        table_ = tablePane_.getTable();
        table_.addListSelectionListener( this);

        // One relative width per table column, in the order host, TLM host, TLM client.
        double colSizes[] = { 0.2, 0.8, 0.8 }; // columns;
        table_.autoAdjustColumnsToViewportSize( colSizes, 225);
        panel.setLayout( new GridBagLayout());

        constrain( label2_, panel, 18, 2,
                    new java.awt.Insets( 0, 0, 8, 20), 0.0, 0.0, 0, 1);
        
        constrain( tablePane_, panel, 18, 1,
                    new java.awt.Insets( 0, 0, 0, 24), 1.0, 1.0, 1, 1);

        JPanel p = new JPanel();

        p.setLayout(new GridBagLayout());
        constrain( addButton_, p, 12, 1,
                    new java.awt.Insets( 0, 0, 8, 36), 0.0, 0.0, 0, 1);
       
        constrain( deleteButton_, p, 12, 1,
                    new java.awt.Insets( 0, 0, 8, 36), 0.0, 0.0, 0, 1);

        constrain( p, panel, 12, 2,
                    new java.awt.Insets( 0, 0, 0, 36), 0.0, 1.0, 0, 1);

        return panel;
    }



    /**
     * This gets called when the panel becomes active.
     * @param arg ignored.
     */
    public void initialize(Object arg)
    {
        // The array is re-read from the shared wizard info each time the page becomes active, so
        // changes made on other pages are seen here.
        scanHosts_ = getDeviceWizardInfo().getScanHosts();
        myTableModel_.clearData();

        int nHosts = (scanHosts_ == null) ? 0 : scanHosts_.length;
        for (int i = 0; i< nHosts; i++) {
            // The TLMInitialized flag makes the robot-based seeding run at most once per host; on
            // later visits the list keeps whatever the user added or deleted.
            if (scanHosts_[i] != null && scanHosts_[i].getTLMScan() == true && scanHosts_[i].getTLMInitialized() == false) {
                scanHosts_[i].setTLMInitialized(true);
                // The list is emptied before seeding so robots are not added on top of old
                // entries.
                scanHosts_[i].clearTLMHostList();
                int j;
                RobotInfo[] robotInfo = (scanHosts_[i].getHostInfo()).getRobotInfo();
                for (j = 0; j < robotInfo.length; j++) {
                    // Only robots whose type identifier is exactly "tlm" contribute a control
                    // host.
                    if ((robotInfo[j].getRobotTypeIdentifier()).equals("tlm")) {
                        String host = robotInfo[j].getSerialNumber();
                        // replaceAll removes every "TLM-" in the serial number, e.g. "TLM-abc"
                        // becomes "abc".
                        host = host.replaceAll("TLM-", "");
                        scanHosts_[i].addTLMHost(host);
                    }
                }
            }
        }
      addRowsToTable();
    }


    private void addRowsToTable()
    {
        WizardHostInfo hostInfo;
        // A null array yields zero rows rather than an exception.
        int nHosts = (scanHosts_ == null) ? 0 : scanHosts_.length;

        // clear table first, and then reload.
        myTableModel_.clearData();

        for (int i = 0; i< nHosts; i++) {

            hostInfo = scanHosts_[i];
            if (hostInfo != null && hostInfo.getTLMScan() == true) {
                String[] tlmHosts = hostInfo.getTLMHostList();
                for (int j=0; j<tlmHosts.length; j++) {
                    String tlmHost = tlmHosts[j];
                    String tlmClient = "";
                    // entries are stored as "host" or "host#client"
                    int index = tlmHost.indexOf('#');
                    if (index >= 0) {
                        tlmClient = tlmHost.substring(index+1);
                        tlmHost = tlmHost.substring(0,index);
                    }
                    // The first column holds the device host name; deleteButton_clicked relies on
                    // it to find the owning WizardHostInfo again.
                    myTableModel_.addRow(scanHosts_[i].getHostname(), tlmHost, tlmClient);
                                      
                }
            }
        }

        // Widths are refit after the reload so new, longer names are not cut off.
        table_.adjustColumnWidthsToPreferredSize();
    }


    /**
     * This gets called when the panel is destroyed.
     */
    public void cleanup()
    {
        // Dropping the cached array means the next initialize must fetch it again from the wizard
        // info.
        myTableModel_.clearData();
        scanHosts_ = null;
    }

   

    /**
     * Handle action events.
     */
    public void actionPerformed( ActionEvent e)
    {
        // setBusy returns the previous state, so a second event that arrives while one is still
        // being handled only beeps and changes nothing.
        if (setBusy( true) == false)
        {
            Object source = e.getSource();
            if (source == addButton_) {
                addButton_clicked();
            }
            if (source == deleteButton_) {
                deleteButton_clicked();
            }
           
            // Busy is cleared only in the branch that set it, leaving another handler's busy flag
            // alone.
            setBusy( false);
        }
        else
        {
            beep();
        }
    }

    /**
     * Guarded by busyLock; true while actionPerformed is handling an event.
     */
    private boolean busyState = false;
    private Object busyLock = new Object();
    private boolean
    setBusy( boolean busy)
    {
        boolean isAlreadyBusy;
        // Reading the old value and writing the new one under one lock makes test and set a single
        // step.
        synchronized (busyLock) {
            isAlreadyBusy = busyState;
            busyState = busy;
        }
        return isAlreadyBusy;
    }

    
    public void addButton_clicked() {        
        // A fresh dialog is built for every add, with the wizard's dialog as its parent.
        tlmHostDialog_ = new ControlHostDialog(getDeviceWizardInfo().getDialog(this), this);
        // The array is refreshed so the dialog and the following addRowsToTable work on the same
        // host objects.
        scanHosts_ = getDeviceWizardInfo().getScanHosts();
        tlmHostDialog_.initialize(scanHosts_);
        tlmHostDialog_.setVisible(true);
        
        // doOperation false leaves all host lists untouched and the table as it was.
        if (tlmHostDialog_.doOperation() == false) {
            return;
        }
        WizardHostInfo hostInfo = tlmHostDialog_.getHostInfo();
        String tlmHost = tlmHostDialog_.getControlHost();
        String tlmClient = tlmHostDialog_.getTlmClient();
        // An empty client is stored as the bare host; otherwise host and client are joined with
        // '#', the format addRowsToTable splits.
        if (tlmClient.equals("")) {
            hostInfo.addTLMHost(tlmHost);
        } else {
            hostInfo.addTLMHost(tlmHost+"#"+tlmClient);
        }
        addRowsToTable();
        tlmHostDialog_ = null;
    }
    
    public void deleteButton_clicked() {
        // Each index is a data-model row, which is what getRowObject expects.
        int[] selectedRows = table_.getSelectedDataModelRows();
        for (int i = 0; i < selectedRows.length; i++)
        {
            String[] tableInfo = (String[])myTableModel_.getRowObject(selectedRows[i]);
            // The first host whose name equals the row's device host gets the delete, and the
            // search stops there.
            for (int j=0; j<scanHosts_.length; j++) {
                if (tableInfo[0].equals(scanHosts_[j].getHostname())) {
                    // Only the TLM host column is passed, without the client part.
                    scanHosts_[j].deleteTLMHost(tableInfo[1]);
                    break;
                }
            }
        }
        // The table is rebuilt from the host lists, so deleted entries vanish from the view.
        addRowsToTable();   
    }
    
 

    //-----------------------------------------
    // ExecuteWizardPanel
    //-----------------------------------------

    /*
     * This gets called to start the execution of the panel.
     */
    public void startExecution()
    {
         // not used.
    }




    /**
     * Called when the next button is clicked.
     *
     * @return true to advance to the next panel.
     */
    public boolean nextClicked() {
        // No checks are made; the page always lets the wizard advance.
        return true;
    }


    /**
     * Returns the panel to display upon next.
     */
    public int getNextPanel() {
        return 5;
    }



    /**
     * Returns the panel to display upon previous.
     */
    public int getPreviousPanel()
    {
        // ACS takes precedence: with ACS on the result is 3 even if NDMP is also on; NDMP alone
        // gives 2; neither gives 1.
        int prevPage = 1;

        if (getDeviceWizardInfo().getACSScan()) {
            prevPage = 3;
        } else {
            if (getDeviceWizardInfo().getNDMPScan()) {
                prevPage = 2;
            }
        }
        return prevPage;
    }



    /**
     * Returns the argument to use as initialize's argument for
     * next panel.
     */
    public Object getNextArgument()
    {
        // no-op
        return null;
    }



    /**
     * Whether this page has a help topic.
     */
    public boolean helpPageAvailableHere()
    {
        // help pane included
        return true;
    }



    /**
     * Return the help topic info. to display when help button pressed.
     */
    protected HelpTopicInfo helpTopicInfo_ = null;

    public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Wizard";
        // Built on first request and then reused for the life of the page.
        if (helpTopicInfo_ == null)
        {
            helpTopicInfo_ = new HelpTopicInfo( helpSet, "MMDevWizTLMHosts");
        }
        return helpTopicInfo_;
    }



// --------------------------------------------------
//   MyTableModel
// --------------------------------------------------

    
    private final int COL_HOST_NAME =0;
    /**
     * Column indexes shared by getValueAt and getColumnClass.
     */
    private final int COL_TLM_HOST =1;
    private final int COL_TLM_CLIENT =2;
    
    class MyTableModel extends AbstractTableModel
    {
        /**
         * Three parallel lists: row i is element i of each, and addRow and clearData always change
         * all three together so their sizes stay equal.
         */
        private ArrayList deviceHost_ = new ArrayList(); // device host.
        private ArrayList deviceTlmHost_ = new ArrayList(); // TLM host
        private ArrayList deviceTlmClient_ = new ArrayList(); // TLM client
        private String[] columnHeaders = new String[] { LocalizedConstants.CH_Device_Hosts,
                                                        LocalizedConstants.CH_TLM_Host,
                                                        LocalizedConstants.CH_TLM_Client };

        public MyTableModel()
        {
            
        }


        public int getColumnCount()
        {
            return columnHeaders.length;
        }

        public int getRowCount()
        {
            // The row count comes from the host list alone, which is correct only because the
            // three lists have equal sizes.
            return deviceHost_.size(); // should return rows in the table model.
        }

        public String getColumnName( int column)
        {
            return columnHeaders[ column];
        }

        public Object getValueAt( int row, int column)
        {
            switch(column) {
                case COL_HOST_NAME:
                    return deviceHost_.get(row);
                case COL_TLM_HOST:
                    return deviceTlmHost_.get(row);
                case COL_TLM_CLIENT:
                    return deviceTlmClient_.get(row);
                default:
                    // Any column other than 0, 1 or 2 shows a single space.
                    return (Object)" ";
            }
        }

        public void setValueAt( Object value, int row, int col)
        {
            // The value is not stored; listeners are only told the cell changed, and
            // isCellEditable blocks edits anyway.
            fireTableCellUpdated( row, col);
        }


        /**
         * Clears all the information in the table.
         *
         */
        public void clearData() {
            deviceHost_.clear();
            deviceTlmHost_.clear();
            deviceTlmClient_.clear();
            // One full-table event after all three lists are cleared.
            fireTableDataChanged();
        }


        /**
         * Add a row to the table model.
         *
         * @param host The device host name.
         * @param tlmHost The TLM host.
         * @param tlmClient The TLM client, or an empty string.
         */
        public void addRow(String host, String tlmHost, String tlmClient) {
            deviceHost_.add(host);
            deviceTlmHost_.add(tlmHost);
            deviceTlmClient_.add(tlmClient);
            // A full-table event is fired for each added row, so a reload of n rows fires n such
            // events.
            fireTableDataChanged();
        }

        // column classes used by the table.
        public Class getColumnClass(int column) {
            try {
                switch (column) {
                    case COL_HOST_NAME:
                        return WizardHostInfo.class;
                    case COL_TLM_HOST:
                        return String.class;
                    case COL_TLM_CLIENT:
                        return String.class;
                    default:
                        return Object.class;
                }
            }
            catch (Exception e) { }
            // Reached only if the switch throws; the default then matches the switch's own
            // default.
            return Object.class;
        }

        public boolean isCellEditable(int row, int column)
        {
            return false;
        }

        public Icon getIcon(int row)
        {
            return null;
        }

        /**
         * Returns the device host, TLM host and TLM client of a row
         * as a String array of size 3.
         *
         * @param row The row to get.
         * @return The three fields of the row.
         */
        public String[] getRowObject(int row)
        {
            // Elements are cast to String because addRow only ever stores Strings in these lists.
            String[] rowObject = new String[3];
            rowObject[0] = (String)deviceHost_.get(row); // device host
            rowObject[1] = (String)deviceTlmHost_.get(row); // TLM host
            rowObject[2] = (String)deviceTlmClient_.get(row); // client
            return rowObject;
        }

    }


    /**
     * Handle selection of rows in devices table.
     */
    public void valueChanged(ListSelectionEvent e) {
        int[] selectedRows = table_.getSelectedDataModelRows();
        // Enabled only while one or more rows are selected; clearing the selection disables it
        // again.
        deleteButton_.setEnabled(selectedRows.length > 0);
    }
}
