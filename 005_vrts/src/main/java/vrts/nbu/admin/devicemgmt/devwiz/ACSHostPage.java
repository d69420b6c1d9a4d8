/*
 * Shows, for each scanned device host, the ACS control hosts it uses, and lets the user add or
 * delete those pairs. initialize takes the scan hosts from the shared wizard info and fills each
 * ACS-scanning host's list from its "acs" robots the first time only. addRowsToTable then rebuilds
 * the table from those lists. The add and delete handlers change the WizardHostInfo lists first
 * and then rebuild the table, so the table only mirrors the host objects and never stores data
 * itself. Next goes to page 4 when a TLM scan is wanted, else 5. Back goes to 2 after an NDMP
 * scan, else 1.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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

class ACSHostPage extends DeviceWizardPanel
    implements ExecuteWizardPanel, ListSelectionListener,
    ActionListener
{
    private JLabel label2_;
    private JVTable table_;
    private JVTablePane tablePane_;
    private MyTableModel myTableModel_;
    private CommonImageButton addButton_;
    private CommonImageButton deleteButton_;
    private ControlHostDialog acsHostDialog_;
    /**
     * Wizard's scan host array, read again on each initialize and add; entries may be null and are
     * skipped.
     */
    private WizardHostInfo scanHosts_[] = null;

    protected HelpTopicInfo helpTopicInfo_ = null;

    public ACSHostPage(DeviceWizardInfo deviceWizardInfo)
    {
	super( 3, deviceWizardInfo, LB_ACS_Hosts, LB_ACSHostPage_0, false );
    }

    // Inherited abstract method
    protected java.awt.Component createMainPanel()
    {
        JPanel panel = new JPanel();
	label2_ = new JLabel(LB_ACSHostPage_1);
	addButton_ = new CommonImageButton(BTe_New_e);
	addButton_.setEnabled(true);
	addButton_.addActionListener(this);
	deleteButton_ = new CommonImageButton(BT_Delete);
	deleteButton_.setEnabled(false);
	deleteButton_.addActionListener(this);

	myTableModel_ = new MyTableModel();
	tablePane_ = new JVTablePane(myTableModel_);
	table_ = tablePane_.getTable();
	table_.addListSelectionListener(this);
        double[] sizes = {0.2, 0.8};
        // The two fractions give the device host column 20% and the ACS host column 80% of the
        // width.
        table_.autoAdjustColumnsToViewportSize(sizes, 225);
	
	panel.setLayout( new GridBagLayout() );
	constrain( label2_, panel, GridBagConstraints.NORTHWEST, 2, new Insets(0, 0, 8, 20),
			0.0, 0.0, 0, 1 );
	constrain( tablePane_, panel, GridBagConstraints.NORTHWEST, 1, new Insets(0, 0, 0, 24),
			1.0, 1.0, 1, 1 );

	JPanel p = new JPanel();
	p.setLayout( new GridBagLayout() );
	constrain( addButton_, p, GridBagConstraints.NORTHEAST, 1, new Insets(0, 0, 8, 36),
			0.0, 0.0, 0, 1 );
	constrain( deleteButton_, p, GridBagConstraints.NORTHEAST, 1, new Insets(0, 0, 8, 36),
			0.0, 0.0, 0, 1 );

	constrain(  p, panel, GridBagConstraints.NORTHEAST, 2, new Insets(0, 0, 0, 36),
			0.0, 1.0, 0, 1 );

        return panel;
    }

    // Inherited abstract method
    public void initialize( Object data )
    {
	scanHosts_ = getDeviceWizardInfo().getScanHosts();
	myTableModel_.setData( new String[0][0] );

	int nHosts = (scanHosts_==null ) ? 0 : scanHosts_.length;

	for (int i=0; i<nHosts; i++)
	{
	    if ( scanHosts_[i] != null )
	    {
		// The ACS-initialized flag makes the robot seeding happen only once per host, so hosts
		// added or deleted on an earlier visit survive going back and forth through the wizard.
		if ( scanHosts_[i].getACSScan() && scanHosts_[i].getACSInitialized() == false )
		{
		    scanHosts_[i].setACSInitialized(true);
		    // The list is cleared before seeding. For robots of types "acs", "tld" and "acs", only
		    // the two "acs" control hostnames are added.
		    scanHosts_[i].clearACSHostList();

		    RobotInfo robotInfo[] = scanHosts_[i].getHostInfo().getRobotInfo();
		    for (int j=0; j<robotInfo.length; j++)
		    {
			if ( robotInfo[j].getRobotTypeIdentifier().equals("acs") ) {
			    scanHosts_[i].addACSHost( robotInfo[j].getRobotControlHostname() );
			}
		    }
		}
	    }
	}
	addRowsToTable();
    }

    /**
     * Rebuilds from empty, giving one row per (device host, ACS host) pair, in scan host order and
     * then list order. Hosts with the ACS scan turned off get no rows even if their list has
     * entries.
     */
    private void addRowsToTable()
    {
	int nHosts = (scanHosts_==null ) ? 0 : scanHosts_.length;
	myTableModel_.setData( new String[0][0] );

	for (int i=0; i<nHosts; i++)
	{
	    if ( scanHosts_[i] != null )
	    {
		if ( scanHosts_[i].getACSScan() )
		{
	    	    String acsHosts[] = scanHosts_[i].getACSHostList();
		    for (int j=0; j<acsHosts.length; j++)
		    {
			myTableModel_.addRow(scanHosts_[i].getHostname(), acsHosts[j]);
		    
		    }
		}
	    }
	}
	table_.adjustColumnWidthsToPreferredSize();
    }


    // Inherited abstract method
    public void cleanup()
    {
	myTableModel_.setData( new String[0][0] );
	scanHosts_ = null;
    }

    public void actionPerformed( ActionEvent e )
    {
	// setBusy returns the previous state, so a second click that arrives while a handler (for
	// example, the open add dialog) is still running gets a beep and is ignored.
	if ( setBusy( true ) == false )
	{
	    Object source = e.getSource();
	    if (source == addButton_)
	    {
		addButton_clicked();
	    }
	    if (source == deleteButton_)
	    {
		deleteButton_clicked();
	    }
	    // Clears the busy flag only after the handler returns.
	    setBusy( false );
	}
	else
	{
	    beep();
	}
    }

    private boolean busyState = false;
    /**
     * Lock object guarding busyState; it is separate so the check-and-set in setBusy is atomic.
     */
    private Object  busyLock = new Object();

    // Lock the object and change the busy state.
    // Return the old busy state.
    private boolean setBusy(boolean busy)
    {
        boolean isAlreadyBusy;

        synchronized (busyLock)
        {
            isAlreadyBusy = busyState;
            busyState = busy;
        }
        return isAlreadyBusy;
    }

    public void addButton_clicked()
    {
	// The user is adding a new ACS host -- create the dialog
	acsHostDialog_ = new ControlHostDialog( getDeviceWizardInfo().getDialog( this ), this );
        
	// Re-reads the scan hosts so the dialog's host choice matches the current wizard data.
	scanHosts_ = getDeviceWizardInfo().getScanHosts();
	// Get the active host information
	acsHostDialog_.initialize( scanHosts_ );
	
	// run the dialog
	acsHostDialog_.setVisible(true);
	// False when the dialog closed any way other than a validated OK.
	if ( acsHostDialog_.doOperation() == false )
	{
	    // The cancel button was hit, so cancel the operation.
	    return;
	}

	// Get the selected item information
	WizardHostInfo wizHostInfo = acsHostDialog_.getHostInfo();
	String acsHost = acsHostDialog_.getControlHost();

	// The new ACS host goes into the host object chosen in the dialog; the table only shows it
	// after the rebuild below.
	wizHostInfo.addACSHost( acsHost );

        addRowsToTable();

	// Free the dialog object.
	acsHostDialog_ = null;
    }

    public void deleteButton_clicked()
    {
	// Get the selection information from the table
	int selectedRows[] = table_.getSelectedDataModelRows();

	for (int i=0; i<selectedRows.length; i++)
	{
	    // Determine the hostname information for this entry and the device.
	    String tableInfo[] = myTableModel_.getRowObject( selectedRows[i] );

	    // determine which scanHost to remove the information from
	    for(int j=0; j<scanHosts_.length; j++)
	    {
		// Column 0 holds the device hostname and column 1 the ACS host. Only the first scan host
		// with a matching name is changed, then the search stops.
		if ( scanHosts_[j] != null && tableInfo[0].equals( scanHosts_[j].getHostname() ) ) {
		    // We have a match, now remove the acsHost.
		    scanHosts_[j].deleteACSHost( tableInfo[1] );
		    break;
		}
	    }
	}
        addRowsToTable();
    }

    // Inherited abstract method
    public void startExecution()
    {
    }

    // Inherited abstract method
    public boolean nextClicked()
    {
       return true;
    }

    // Inherited abstract method
    public int getNextPanel()
    {
        // The page that follows depends on the wizard's scan choices: the TLM page (4) or page 5.
        if ( getDeviceWizardInfo().getTLMScan() )
        {
            return 4;
        }
        else
        {
            return 5;
        }
    }

    // Inherited abstract method
    public int getPreviousPanel()
    {
	if ( getDeviceWizardInfo().getNDMPScan() )
	{
	    return 2;
	}
	return 1;
    }

    // Inherited abstract method
    public Object getNextArgument()
    {
        return null;
    }

    // Inherited abstract method
    public boolean helpPageAvailableHere()
    {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Wizard";

        // Created on first request and cached for later calls.
        if (helpTopicInfo_ == null)
        {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizACSHosts");
        }

        return(helpTopicInfo_);
    }

    class MyTableModel extends javax.swing.table.AbstractTableModel 
    {
        /**
         * Rows as String[n][2], with the device host at [0] and the ACS host at [1]; it starts
         * empty so getRowCount is 0 before any data is set.
         */
        private String[][] devHostAcsHost = new String[0][0];
        private String[] columnHeaders = {LocalizedConstants.CH_Device_Hosts, LocalizedConstants.CH_ACS_Host};

        public MyTableModel()
	{}

        public int getColumnCount()
	    { return 2; }

        public int getRowCount()
	    { return devHostAcsHost.length; }

        public String getColumnName(int column)
	    { return columnHeaders[column]; }

        public Object getValueAt(int row, int column) 
        {
            switch( column )
            {
              case 0:
		  return devHostAcsHost[row][0];
              case 1:
		  return devHostAcsHost[row][1];
              default:
		  return " ";
            }
        }

        public void setValueAt(Object value, int row, int col) 
	    { fireTableCellUpdated(row, col); }

	public void setData( String data[][] )
	{ 
	    // Keeps the given array itself rather than a copy, then tells the table to redraw
	    // everything.
	    devHostAcsHost = data;
	    fireTableDataChanged(); 
	}

	public void addRow( String host, String acsHost )
	{
	    // Grows by copying into an array one row longer: with 2 rows, a 3x2 array is built, rows 0
	    // and 1 are copied and the new pair goes in row 2.
	    String[][] temp = new String[ devHostAcsHost.length+1 ][2];
	    for (int i=0; i< devHostAcsHost.length; i++)
	    {
		temp[i][0] = devHostAcsHost[i][0];
		temp[i][1] = devHostAcsHost[i][1];
	    }
	    temp[devHostAcsHost.length][0] = host;
	    temp[devHostAcsHost.length][1] = acsHost;

	    devHostAcsHost = temp;
	    fireTableDataChanged();
	}

        public Class getColumnClass(int column) {

	    try {
		switch( column ) {
		case COL_HOST_NAME:
		    return WizardHostInfo.class;
		case COL_ACS_HOST:
		    return String.class;
		default:
		    return Object.class;
		}
	    } catch (Exception e) {
		return Object.class;
	    }

	}

        public boolean isCellEditable(int row, int column) {
	    return false;
        }

	public Icon getIcon( int row )
        {
	   return null;
        }

	public String[] getRowObject( int row )
	{
	    // Returns the model's own row array, so a caller writing into it changes the table data.
	    return devHostAcsHost[row];
	}
    };

    /**
     * Column indices used by getColumnClass.
     */
    private final int COL_HOST_NAME = 0;
    private final int COL_ACS_HOST = 1;

    public void valueChanged( ListSelectionEvent e )
    {
	int selectedRows[] = table_.getSelectedDataModelRows();
	// Delete is enabled only while at least one row is selected; it starts disabled in
	// createMainPanel.
	deleteButton_.setEnabled( selectedRows.length > 0 );
    }
}
