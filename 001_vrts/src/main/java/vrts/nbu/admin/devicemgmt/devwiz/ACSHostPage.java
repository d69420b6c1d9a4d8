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

/*
 ****************************************************************************
 *
 * This is the ACS Host panel for the robotic scan part of the device
 * configuration wizard.
 *
 ****************************************************************************
 */
class ACSHostPage extends DeviceWizardPanel implements ExecuteWizardPanel, 
						       ListSelectionListener,
						       ActionListener
{
    private JLabel		label2_;
    private JVTable   		table_;
    private JVTablePane         tablePane_;
    private MyTableModel	myTableModel_;
    private CommonImageButton	addButton_;
    private CommonImageButton	deleteButton_;
    private ControlHostDialog 	acsHostDialog_;
    private WizardHostInfo 	scanHosts_[] = null;

    /**
     * Help topic
     */
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * Constructor
     */
    public ACSHostPage(DeviceWizardInfo deviceWizardInfo) 
    {
	super(3, deviceWizardInfo, LB_ACS_Hosts,
	      LB_ACSHostPage_0, false);
    }

    /**
     * Create the main panel containing all the GUI components
     *
     * @return Component containing all the GUI components.
     */
    protected Component createMainPanel()
    {
	
	JPanel panel = new JPanel();

    	label2_ = new JLabel(LB_ACSHostPage_1);

    	addButton_  = new CommonImageButton(BTe_New_e);
        addButton_.setEnabled(true);
	addButton_.addActionListener(this);

    	deleteButton_ = new CommonImageButton(BT_Delete);
        deleteButton_.setEnabled(false);
	deleteButton_.addActionListener(this);


    	//create the host information table
    	myTableModel_  = new MyTableModel();

        tablePane_ = new JVTablePane(myTableModel_);
	table_ = tablePane_.getTable();
	table_.addListSelectionListener(this);

	//set custom column widths for the table
	double[] columnWidths = new double[] {0.2, 0.8};
	// The fractions add up to 1.0, so the device host column gets 20% of the width and the ACS
	// host column gets 80%.
	table_.autoAdjustColumnsToViewportSize(columnWidths,225);

	panel.setLayout(new GridBagLayout());
	constrain(label2_,      panel,        GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL,
		  new Insets(0, 0, 8, 20), 0.0, 0.0,
		  GridBagConstraints.REMAINDER, 1);
	constrain(tablePane_,  panel,  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.BOTH,
		  new Insets(0, 0, 0, 24), 1.0, 1.0,
		  1, 1);

	JPanel p = new JPanel();
	final double kMaxWeight = 1.0;
	final double kMinWeight = 0.0;
	p.setLayout(new GridBagLayout());
	constrain(addButton_,  p,  GridBagConstraints.NORTHEAST,
		  GridBagConstraints.BOTH,
		  new Insets(0, 0, 8, 36), kMinWeight, kMinWeight,
		  GridBagConstraints.REMAINDER, 1);
	constrain(deleteButton_,  p,  GridBagConstraints.NORTHEAST,
		  GridBagConstraints.BOTH,
		  new Insets(0, 0, 8, 36), kMinWeight, kMinWeight,
		  GridBagConstraints.REMAINDER, 1);
        constrain(p,  panel,  GridBagConstraints.NORTHEAST,
                  GridBagConstraints.HORIZONTAL,
                  new Insets(0, 0, 0, 36), kMinWeight, kMaxWeight,
                  GridBagConstraints.REMAINDER, 1);
    
	return panel;
    }

    /**
     * Initialize this wizard page by storing the WizardInfo and
     * setting up the graphical components.
     * 
     * @param info: DeviceWizardInfo is the object containing all the
     * information entered in this wizard so far.
     */
    public void initialize(java.lang.Object info) 
    {

    	// Get the scan hosts from the single source.
	scanHosts_ = getDeviceWizardInfo().getScanHosts();
	myTableModel_.setData( new String[0][0] );

	// only show hosts with robot type of acs
	
	int nHosts = scanHosts_ == null ? 0 : scanHosts_.length;
	for( int i = 0; i < nHosts; i++ )
	{
		//skip this host
		if(scanHosts_[i] == null)
			continue;

		//dont scan if flag is not set
		if(scanHosts_[i].getACSScan() == false)
			continue;

		//check if we have done it before. If so skip this host
		if(scanHosts_[i].getACSInitialized() == true)
			continue;

		//set that we have done it, as we are about to do it
		scanHosts_[i].setACSInitialized(true);

		//reset what we have stored
		scanHosts_[i].clearACSHostList();

		//get all the robots
		RobotInfo[] rob = scanHosts_[i].getHostInfo().getRobotInfo();

		//get the "acs" robots from the list
		for(int j=0; j<rob.length; j++)
		{
			//get the robot type
			String rt = rob[j].getRobotTypeIdentifier();
			// Only robots whose type identifier is exactly "acs" count, and the match is
			// case-sensitive. Each matching robot adds its control host once, so two ACS robots
			// sharing a control host give two entries.
			if(rt.equals("acs") == true)
			{
				scanHosts_[i].addACSHost(rob[j].getRobotControlHostname());
			}
		}	
	}

	addRowsToTable();
    }

    /**
     * This rebuilds the whole table from scanHosts_. The table is only a view, and adds and
     * deletes change the WizardHostInfo lists and then call this. A null scanHosts_, as left by
     * cleanup, gives an empty table.
     */
    private void addRowsToTable()
    {
	int nHosts = scanHosts_ == null ? 0 : scanHosts_.length;
	myTableModel_.setData( new String[0][0] );

	for( int i = 0; i < nHosts; i++ )
	{
		if(scanHosts_[i] == null)
			continue;
		// Hosts with the ACS scan flag off are hidden, but their stored lists are kept.
		if(scanHosts_[i].getACSScan() == false)
			continue;
			
		String[] acshosts = scanHosts_[i].getACSHostList();
		for(int j=0; j<acshosts.length; j++)
		{
			// There is one row per pair of scan host and ACS host, so a host with an empty list
			// shows no row.
			myTableModel_.addRow(scanHosts_[i].getHostname(), acshosts[j]);
		}
	}
	table_.adjustColumnWidthsToPreferredSize();
    }


    /**
     * CleanUp this wizard page. This is invoked when the panel is no longer needed
     * and should be released if possible. Minimally, the references for any
     * Singleton objects in this panel should be set to null.
     */
    public void cleanup()
    {
    	//reset so the next time it is run stuff has to be refreshed
	myTableModel_.setData( new String[0][0] );
	scanHosts_ = null;
    }

    /**
     * Handle all the controls on this panel
     */
    public void actionPerformed(ActionEvent e) 
    {
	// setBusy returns the previous state, so a true result means another button action is still
	// running; that click is refused with a beep. Every path below falls through to
	// setBusy(false), including the early return when the dialog reports no operation.
	if (setBusy(true)) 
	{
	    beep();
	    return;
	}

	// Which button was clicked?
	Object obj = e.getSource();

	if(obj == addButton_)
		addButton_clicked();

	if(obj == deleteButton_)
		deleteButton_clicked();

	setBusy(false);
    }

    private boolean busyState = false;
    private Object busyLock = new Object();
    /**
     * 
     * @param state True for busy, false for ready.
     * @return Previous state.
     */
    private boolean setBusy(boolean state) 
    {
	boolean tempState;
	// Reading and setting under one lock means only one caller can see the not-busy state.
	synchronized (busyLock) 
	{
	    tempState = busyState;
	    busyState = state;
	}
	return tempState;
    }


    public void addButton_clicked()
    {
	//get the acs host dlg object
	acsHostDialog_ = new ControlHostDialog(
		getDeviceWizardInfo().getDialog(this), this);

	//get info from the parent
	scanHosts_ = getDeviceWizardInfo().getScanHosts();

	//feed it to our child
	acsHostDialog_.initialize(scanHosts_);

	//activate it
	acsHostDialog_.setVisible(true);

	// Nothing is added unless the dialog's doOperation returns true.
	if(acsHostDialog_.doOperation() == false)
		return;

	//when we get control back we will add it to our table.
	//so first locate the host and then add the control host
	WizardHostInfo whinfo = acsHostDialog_.getHostInfo();

	String host = acsHostDialog_.getControlHost();

	whinfo.addACSHost(host);

	//readd all the rows to the table
	addRowsToTable();
	
	//done so null out the handle
	acsHostDialog_ = null;
	
    }

    public void deleteButton_clicked()
    {

	//get all the rows that are selected in the table
	int[] rc = table_.getSelectedDataModelRows();

	//loop thru each row and delete it
	for(int i=0; i<rc.length; i++)
	{
		// Deletion changes the host lists, not the model, so the selected row indices stay valid
		// for the whole loop. The model is rebuilt only afterwards.
		String[] host_control = myTableModel_.getRowObject(rc[i]);

		//now loop thru each host and find the desired one
		for(int j=0; j<scanHosts_.length; j++)
		{
			//check
			if(scanHosts_[j] != null && host_control[0].equals(scanHosts_[j].getHostname()) == true)
			{
				//delete it.
				scanHosts_[j].deleteACSHost(host_control[1]);
				// Only the first host whose name matches is changed.
				break;
			}
		}	
	}

	//readd all the rows to the table
	addRowsToTable();
    }

    /**
     * Start executing the workers for this panel.
     */
    public void startExecution()
    {
    }

    /*
     * Must map out which panel should follow this panel in the
     * configuration sequence given the DeviceWizardInfo.
     *
     * @return boolean : false means that pre-processing failed
     * and the "Next" button should not be executed.
     */
    public boolean nextClicked()
    {
	    return true;
    }

    /**
     * Gets the next panel, based on which scans are set.
     * @return 4 if tlm_scan is set or
     * @return 5 if tlm_scan is not set
     *
     */
    public int getNextPanel()
    {
	    // Find out whether tlm scan is set.
	    if (getDeviceWizardInfo().getTLMScan()) 
	    {
		return 4;
	    } else {
		return 5;
	    }
    }

    /**
     * Returns the previous panel, based on which scans are set.
     * @return 2 if ndmp_scan is set
     * @return 1 if ndmp_scan is not set
     *
     */
    public int getPreviousPanel()
    {
	    // Find out whether ndmp scan is set.
	    if (getDeviceWizardInfo().getNDMPScan()) 
	    {
	    	return 2;
	    } else {
		    return 1;
	    }
    }

    /**
     * Always returns null (no need to pass argument forwards)
     * 
     * @return null
     */
    public Object getNextArgument()
    {
	    return null;
    }

    /**
     * Returns true, help page available
     * @return true
     */
    public boolean helpPageAvailableHere()
    {
	    return true;
    }
    
    
    /**
     * Returns help topic info
     * 
     * @return HelpTopicInfo instance
     */
    public HelpTopicInfo getHelpTopicInfo()
    {
	
	String helpId = "MMDevWizACSHosts";
	String helpSet = "Wizard";
	// The help topic is created on first request and then reused.
	if(helpTopicInfo_ == null)
        helpTopicInfo_ =  new HelpTopicInfo(helpSet, helpId);
	
	return helpTopicInfo_;
    }
    
    /**
     * These must match the positions in each row array: [0] is the device host and [1] is the ACS
     * host.
     */
    private final int COL_HOST_NAME = 0;
    private final int COL_ACS_HOST  = 1;

    class MyTableModel extends AbstractTableModel 
    {
	/**
	 * This starts empty so the row count is 0 before the first setData.
	 */
	private String [][] devHostAcsHost = new String[0][0];
	private String[] columnHeaders = {
			LocalizedConstants.CH_Device_Hosts,
			LocalizedConstants.CH_ACS_Host
	};

	public MyTableModel() 
	{
	}

	public int getColumnCount() 
	{
	    // This must equal the number of entries in columnHeaders; getColumnName indexes that array
	    // directly.
	    return 2;
	}

	public int getRowCount() 
	{
	    return devHostAcsHost.length;
	}

	public String getColumnName  (int column) 
	{
	    return columnHeaders[column];
	}

	public Object getValueAt(int row, int column) 
	{
	    switch (column) 
		{
		case COL_HOST_NAME:
			return devHostAcsHost[row][0];
		case COL_ACS_HOST:
            return devHostAcsHost[row][1];
	    default:
			return " ";
	    }
	}

	public void setValueAt(Object aValue, int row, int col) 
	{
	    fireTableCellUpdated(row, col);
	}

	public void setData( String[][] devHostAcs ) 
	{
	    devHostAcsHost = devHostAcs;
	    fireTableDataChanged();
	}

	public void addRow( String host, String acshost ) 
	{
		// This copies into an array one row larger, so each call costs O(rows) and building n rows
		// costs O(n squared).
		String[][] temp = new String[devHostAcsHost.length+1][2];
	   	for(int i=0; i<devHostAcsHost.length; i++)
		{
			temp[i][0] = devHostAcsHost[i][0];
			temp[i][1] = devHostAcsHost[i][1];
		}
		temp[devHostAcsHost.length][0] = host;
		temp[devHostAcsHost.length][1] = acshost;
		devHostAcsHost = temp;

	    fireTableDataChanged();
	}

	public Class getColumnClass(int column) 
	{
	    try 
	    {
	    	switch(column) 
	    	{
		    	case COL_HOST_NAME: return WizardHostInfo.class;
				case COL_ACS_HOST: return String.class;
				default: return Object.class;
	    	}
	    } catch (Exception e) 
	    {
	    }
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
	 * This returns the stored array itself, not a copy.
	 */
	public String[] getRowObject(int row)
	{
		return devHostAcsHost[row];
	}
   }

   public void valueChanged(javax.swing.event.ListSelectionEvent e) 
   {
    	int[] rc = table_.getSelectedDataModelRows();
        // Delete is enabled only while at least one row is selected.
        deleteButton_.setEnabled(rc.length > 0);
   }
}
