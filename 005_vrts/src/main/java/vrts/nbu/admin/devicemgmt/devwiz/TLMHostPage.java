/*
 * Wizard page that lists, for each scanned device host with TLM scanning on, the TLM control hosts
 * and optional TLM clients it will use, and lets the user add or delete them. The lists live on
 * the WizardHostInfo objects held by the wizard info. The table here is only a view, which
 * addRowsToTable rebuilds from those objects after every initialize, add and delete. Each entry is
 * stored as one string: either the control host alone, or the control host and client joined by
 * '#'. initialize seeds each host's list once from the serial numbers of its TLM robots.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

class TLMHostPage extends DeviceWizardPanel implements ExecuteWizardPanel, ListSelectionListener, ActionListener
{

    private JLabel label2_;
    private JVTable table_;
    private JVTablePane tablePane_;
    private MyTableModel myTableModel_;
    private CommonImageButton addButton_,deleteButton_;
    private ControlHostDialog tlmHostDialog_;
    private WizardHostInfo[] scanHosts_ = null;

    // HELP: represents a Help TopicID "MMDevWizTLMHosts"
    protected HelpTopicInfo helpTopicInfo_ = null;


    public TLMHostPage(DeviceWizardInfo deviceWizardInfo)
    {
        super(4, deviceWizardInfo, LB_TLM_Hosts, LB_TLMHostPage_0, false);
    }


    protected Component createMainPanel()
    {

        JPanel panel = new JPanel();
        label2_ = new JLabel(LB_TLMHostPage_1);

        addButton_ = new CommonImageButton(BTe_New_e);
        addButton_.setEnabled(true);
        addButton_.addActionListener(this);

        deleteButton_ = new CommonImageButton(BT_Delete);
        deleteButton_.setEnabled(false);
        deleteButton_.addActionListener(this);

        myTableModel_ = new MyTableModel();
        tablePane_ = new JVTablePane(myTableModel_);
        table_ = tablePane_.getTable();
        // Row selection drives valueChanged, which keeps the Delete button enabled only while rows
        // are selected; the button starts disabled.
        table_.addListSelectionListener(this);

        double [] sizes = {0.2, 0.8, 0.8};
        table_.autoAdjustColumnsToViewportSize(sizes, 225);

        panel.setLayout(new GridBagLayout());

        constrain(label2_, panel, 18, 2,
              new Insets(0, 0, 8, 20), 0.0, 0.0, 0, 1);

        constrain(tablePane_, panel, 18, 1,
              new Insets(0, 0, 0, 24), 1.0, 1.0, 1, 1);

        JPanel p = new JPanel();
        p.setLayout(new GridBagLayout());

        constrain(addButton_, p, 12, 1,
              new Insets(0, 0, 8, 36), 0.0, 0.0, 0, 1);

        constrain(deleteButton_, p, 12, 1,
              new Insets(0, 0, 8, 36), 0.0, 0.0, 0, 1);

        constrain(p, panel, 12, 2,
              new Insets(0, 0, 0, 36), 0.0, 1.0, 0, 1);

        return panel;

    }


    public void initialize (Object obj)
    {
        // The hosts are read fresh each time the page is entered, since cleanup drops the
        // reference.
        scanHosts_ = getDeviceWizardInfo().getScanHosts();
        myTableModel_.clearData();
        int nHosts = (scanHosts_ == null)? 0: scanHosts_.length;

        // Form list of all possible TLM hosts
        for (int i = 0; i < nHosts; i++)
        {
            // Hosts that are null or not set for TLM scanning are skipped here and in
            // addRowsToTable, so they never get rows.
            if (scanHosts_[i] != null && scanHosts_[i].getTLMScan())
            {
                // Get list of TLM hosts
                if (!scanHosts_[i].getTLMInitialized())
                {
                    scanHosts_[i].setTLMInitialized(true);
                    scanHosts_[i].clearTLMHostList();
                    RobotInfo [] robotInfo = scanHosts_[i].getHostInfo().getRobotInfo();
                    for ( int j=0; j < robotInfo.length; j++ )
                    {
                        if ( robotInfo[j].getRobotTypeIdentifier().equals("tlm") )
                        {
                            // The robot serial number becomes the control host name with every
                            // "TLM-" removed; for example, "TLM-ctl1" becomes "ctl1".
                            String host = robotInfo[j].getSerialNumber();
                            host = host.replaceAll("TLM-", "");
                            scanHosts_[i].addTLMHost(host);
                        }
                    }
                }
            }
        }

        addRowsToTable();
    }


    private void addRowsToTable()
    {
        int nHosts = (scanHosts_ == null)? 0: scanHosts_.length;

        // Add storage device TLM hosts
        myTableModel_.clearData();
        for (int i = 0; i < nHosts; i++)
        {
            if ((scanHosts_[i] != null) && (scanHosts_[i].getTLMScan()))
            {
                String[] tlmHosts = scanHosts_[i].getTLMHostList();
                for (int j = 0; j < tlmHosts.length; j++)
                {
                    String tlmHost = tlmHosts[j];
                    String tlmClient = "";
                    // Splits at the first '#': "ctl1#clientA" gives control host "ctl1" and client
                    // "clientA", while "ctl1" alone gives an empty client.
                    int index = tlmHost.indexOf('#');
                    if (index >= 0)
                    {
                        tlmClient = tlmHost.substring(index + 1);
                        tlmHost = tlmHost.substring(0, index);
                    }
                    myTableModel_.addRow(scanHosts_[i].getHostname(), tlmHost, tlmClient);
                }
            }
        }

        table_.adjustColumnWidthsToPreferredSize();
    }


    public void cleanup()
    {
        myTableModel_.clearData();
        scanHosts_ = null;
    }


    public void actionPerformed(ActionEvent e)
    {
        // setBusy returns the previous state, so a second action that arrives while one is still
        // being handled is refused with a beep instead of opening another dialog or deleting
        // twice.
        if (setBusy(true) == false)
        {
            Object source = e.getSource();
            if (source == addButton_)
                addButton_clicked();
            if (source == deleteButton_)
                deleteButton_clicked();
            setBusy(false);
        }
        else
            beep();
    }

    private boolean busyState = false;
    private Object busyLock = new Object();

    private boolean setBusy(boolean busy)
    {
        boolean isAlreadyBusy;
        // The test and the set happen under one lock, so two callers cannot both see the page as
        // idle.
        synchronized(busyLock)
        {
            isAlreadyBusy = busyState;
            busyState = busy;
        }
        return isAlreadyBusy;
    }


    public void addButton_clicked()
    {

        // Create a device configuration TLM Host control host dialog box
        tlmHostDialog_ = new ControlHostDialog( getDeviceWizardInfo().getDialog(this),this );
        // The host list is re-read before the dialog is built, so the dialog offers the current
        // hosts.
        scanHosts_ = getDeviceWizardInfo().getScanHosts();
        tlmHostDialog_.initialize(scanHosts_);
        tlmHostDialog_.setVisible(true);

        // Handle response
        if(!tlmHostDialog_.doOperation())
            return;
        WizardHostInfo hostInfo = tlmHostDialog_.getHostInfo();
        String tlmHost = tlmHostDialog_.getControlHost();
        String tlmClient = tlmHostDialog_.getTlmClient();
        // An empty client stores the control host alone; otherwise the pair is joined with '#',
        // the same form that addRowsToTable splits apart.
        if(tlmClient.equals(""))
            hostInfo.addTLMHost(tlmHost);
        else
            hostInfo.addTLMHost(tlmHost + "#" + tlmClient);

        addRowsToTable();    // Update display
        // The dialog is discarded after each use, and a new one is built on the next click.
        tlmHostDialog_ = null;
    }


    public void deleteButton_clicked()
    {

        // Remove selected TLM host from device mapping table
        int[] selectedRows = table_.getSelectedDataModelRows();
        for (int i = 0; i < selectedRows.length; i++)
        {
            String[] tableInfo = (String[])myTableModel_.getRowObject(selectedRows[i]);
            for (int j=0; j < scanHosts_.length; j++)
            {
                // The row is matched to its device host by name, the first match wins, and only
                // the control host column is passed to deleteTLMHost.
                if (tableInfo[0].equals(scanHosts_[j].getHostname()))
                {
                    scanHosts_[j].deleteTLMHost(tableInfo[1]);
                    break;
                }
            }
        }

        addRowsToTable();    // Update display
    }


    public void startExecution()
    {}



    public boolean nextClicked()
    {
        return true;
    }

    public int getNextPanel()
    {

        return 5;

    }

    public int getPreviousPanel()
    {

        // ACS scanning is checked before NDMP scanning, so with both on the page goes back to 3;
        // with neither on it goes back to 1.
        if( getDeviceWizardInfo().getACSScan())
            return 3;
        if( getDeviceWizardInfo().getNDMPScan())
            return 2;
        else
            return 1;

    }




    public Object getNextArgument()
    {
        return null;
    }


    public boolean helpPageAvailableHere() {
        return true;
    }


    // HELP: return info for this topicID.
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        if (helpTopicInfo_ == null)
            helpTopicInfo_ =
                new HelpTopicInfo(helpSet, "MMDevWizTLMHosts");
        return helpTopicInfo_;
    }


    /**
     * Column indices in the same order as MyTableModel's headers; getValueAt and getColumnClass
     * switch on them.
     */
    private final int COL_HOST_NAME = 0;
    private final int COL_TLM_HOST = 1;
    private final int COL_TLM_CLIENT = 2;

    class MyTableModel extends AbstractTableModel
    {
        /**
         * Three parallel lists, one per column; addRow and clearData always change all three
         * together, so row i is the same entry in each.
         */
        private ArrayList deviceHost_ = new ArrayList();
        private ArrayList deviceTlmHost_ = new ArrayList();
        private ArrayList deviceTlmClient_ = new ArrayList();

        private String [] columnHeaders = { LocalizedConstants.CH_Device_Hosts,
                                            LocalizedConstants.CH_TLM_Host,
                                            LocalizedConstants.CH_TLM_Client };

        public MyTableModel()
        {}

        public int getColumnCount()
        {
            return columnHeaders.length;
        }

        public int getRowCount()
        {
            return deviceHost_.size();
        }

        public  String getColumnName(int column)
        {
            return columnHeaders[column];
        }

        public Object getValueAt(int row, int column)
        {
            switch(column)
            {
            case COL_HOST_NAME:
                return deviceHost_.get(row);
            case COL_TLM_HOST:
                return deviceTlmHost_.get(row);
            case COL_TLM_CLIENT:
                return deviceTlmClient_.get(row);
            default:
                // Column indices past the third give a single space.
                return " ";
            }
        }

        public void setValueAt(Object value, int row, int col)
        {
            // Stores nothing: the value is dropped and only a cell update is fired, and
            // isCellEditable returns false for every cell anyway.
            fireTableCellUpdated(row, col);
        }

        public void clearData()
        {
            deviceHost_.clear();
            deviceTlmHost_.clear();
            deviceTlmClient_.clear();
            fireTableDataChanged();
        }

        public void addRow(String host, String tlmHost, String tlmClient)
        {
            deviceHost_.add(host);
            deviceTlmHost_.add(tlmHost);
            deviceTlmClient_.add(tlmClient);
            // addRowsToTable calls this once per entry, so a rebuild fires one full data change
            // per row.
            fireTableDataChanged();
        }

        public Class getColumnClass(int column)
        {
            try
            {
                switch(column)
                {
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
            catch ( Exception e)
            {
                return Object.class;
            }
        }

        public boolean  isCellEditable(int row, int column)
        {
            return false;
        }

        public Icon getIcon(int row)
        {
            return  null;
        }

        public String[] getRowObject(int row)
        {
          // Returns a new array in column order (host, control host, client); deleteButton_clicked
          // reads indices 0 and 1.
          String[] rowObject = new String[3];
          rowObject[0] = (String)deviceHost_.get(row);
          rowObject[1] = (String)deviceTlmHost_.get(row);
          rowObject[2] = (String)deviceTlmClient_.get(row);
            return rowObject;
        }

    }


    public void valueChanged(ListSelectionEvent e)
    {
        int [] selectedRows = table_.getSelectedDataModelRows();
        deleteButton_.setEnabled(selectedRows.length > 0);
    }


}
