package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.ConfigureNameSeedAction;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

/**
 * Wizard panel that lets the user choose the device hosts to scan.
 */
class DeviceHostsPage extends DeviceWizardPanel implements
    ExecuteWizardPanel, ListSelectionListener, ActionListener {	
    private JVTable                 table_;
    private HostTableModel          hostTableModel_;
    private CommonImageButton       addButton_;
    private CommonImageButton       changeButton_;
    private CommonImageButton       configureButton_;
    private DeviceHostDialog        deviceHostDialog_;
    private int                     nextPanel_ = 5;
    private Vector                  gdbhostsVector_    = null; // global db hosts
    private CheckBoxTableMap        checkBoxMap_;
    private ConfigureNameSeedAction      configureNameSeedAction_ = null;

    protected HelpTopicInfo helpTopicInfo_ = null;
	
    /**
     * Constructor.
     * @param deviceWizardInfo wizard information
     */
    public DeviceHostsPage(DeviceWizardInfo deviceWizardInfo) {
	super(1, deviceWizardInfo, LB_Device_Hosts,
	      LB_DevHostsPage_0, false);
    }

    /**
     * Implementation method called from super class to create the main panel.
     * @return Component main panel component
     */
    protected Component createMainPanel() {
		JPanel           panel = new JPanel();
		MultilineLabel   label1 = new MultilineLabel(LB_DevHostsPage_1);
		CommonLabel      label2 = new CommonLabel(LB_DevHostsPage_2,SwingConstants.LEFT);
		addButton_ = new CommonImageButton(BTe_New_e);
		addButton_.setEnabled(true);
		addButton_.addActionListener(this);
		changeButton_ = new CommonImageButton(BTe_Change_a);
		changeButton_.setEnabled(false);
		changeButton_.addActionListener(this);

        configureButton_ = new CommonImageButton(BTe_Drive_Name_Seed);
	
		hostTableModel_ = new HostTableModel();
            // The table shows the check-box map wrapped around the model. Which hosts are checked
            // is kept in checkBoxMap_, not in WizardHostInfo.
            checkBoxMap_ = new vrts.common.swing.table.CheckBoxTableMap(hostTableModel_);

		JVTablePane   tablePane = new JVTablePane(checkBoxMap_);
		table_ = tablePane.getTable();

		table_.setMultipleSelectionAllowed(false);
		table_.addListSelectionListener(this);
		// Declared final so the anonymous mouse listener can read it.
		final TableColumn column = table_.getColumnModel().getColumn(0);
		MyItemListener myItemListener = new MyItemListener();
		column.setHeaderRenderer(new CheckBoxHeader(myItemListener));
		table_.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The header renderer is only painted and never receives mouse events, so the
				// click is passed on by hand. doClick fires the item listener, which checks or
				// unchecks every row.
				CheckBoxHeader ch = (CheckBoxHeader)column.getHeaderRenderer();
				if(ch.getCheckbox().contains(e.getPoint()))
				{		
					ch.getCheckbox().doClick();
				}
			}
		});

		CheckBoxCellEditToolkit   cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(table_, 0);

		panel.setLayout(new GridBagLayout());
		GUIHelper.addTo(panel, label1,18,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,0),0.0,0.0,0,1);
		GUIHelper.addTo(panel, tablePane,18,GridBagConstraints.BOTH,new Insets(5,5,0,0),1.0,1.0,2,2);
		GUIHelper.addTo(panel, addButton_,12,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0.0,0.0,0,1);
		GUIHelper.addTo(panel, changeButton_,12,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0.0,0.0,0,1);       
		GUIHelper.addTo(panel, configureButton_,18,GridBagConstraints.NONE,new Insets(5,5,0,0),0.0,0.0,1,1); 
		GUIHelper.addTo(panel, label2,14,GridBagConstraints.NONE,new Insets(5,5,0,0),0.0,0.0,1,1);
		GUIHelper.addTo(panel, new JPanel(),10,GridBagConstraints.NONE,new Insets(0,0,0,0),0.0,0.0,0,0);
		
	return panel;
    }

    /**
     * Implementation method called from super class to initialize panel.
     * @param obj an object argument
     */
    public void initialize(Object obj) {
	if (getDeviceWizardInfo().isBusinesServer()) {
	    addButton_.setEnabled(false);
	} else {
	    addButton_.setEnabled(true);
	}		
	nextPanel_ = 5;
	// Built only once. The action is given the model's own hosts_ list rather than a copy.
	if (configureNameSeedAction_ == null) {
            configureNameSeedAction_ = new vrts.nbu.admin.devicemgmt.ConfigureNameSeedAction(getDeviceWizardInfo().getServerPortal(),
            (JDialog)getDeviceWizardInfo().getDialog(this), hostTableModel_.getArrayList());
            configureButton_.addActionListener(configureNameSeedAction_);
        }

	//initialize the table with the given host infos, or the local host if none.
	WizardHostInfo[] allDeviceHosts = (WizardHostInfo[]) obj;
	if (allDeviceHosts == null || allDeviceHosts.length == 0) {
	    allDeviceHosts = new WizardHostInfo[] {new WizardHostInfo(getHostname())} ;
	}

	int     nHosts = (allDeviceHosts == null) ? 0 : allDeviceHosts.length;
	gdbhostsVector_ = null;

	// The table is cleared before the host-name check, so a blank local host name leaves the table
	// empty.
	hostTableModel_.clearData();

	String mmhost = getHostname();
	if (SharedUtil.isBlank(mmhost)) {
	    return;
	}

	for (int i = 0; i < nHosts; i++) {
	    if (allDeviceHosts[i] != null) {
		hostTableModel_.addRow(allDeviceHosts[i]);
        checkBoxMap_.setSelected(true, i);
	    }
	}
	// Setting the header box fires its item listener, which checks every row again. This matches
	// the rows checked above.
	if(hostTableModel_.getRowCount()>0)
	{
		final TableColumn column = table_.getColumnModel().getColumn(0);
		CheckBoxHeader ch = (CheckBoxHeader)column.getHeaderRenderer();
		ch.getCheckbox().setSelected(true);

	}

	table_.adjustColumnWidthsToPreferredSize();
    }

    /**
     * Cleanup. Clears the hosts table and the global db hosts.
     */
    public void cleanup() {
	hostTableModel_.clearData();
	gdbhostsVector_ = null;
    }


    /**
     * Callback for button clicks.
     * @param e an ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
	// setBusy sets the flag and returns its old value in one step, so a click that arrives while a
	// handler is still running only beeps. Only the call that found the flag clear resets it;
	// resetting in the busy branch would clear the flag of the running handler.
	if (setBusy(true)) { // if was already busy
	    beep(); // do nothing
	} else { // not busy, so do stuff
	    Object src = e.getSource();
	    if (src == addButton_) {
		addButton_clicked();
	    } else if (src == changeButton_) {
		changeButton_clicked();
	    }
	    setBusy(false);
	}
    }

    // flag to avoid re-entrancy
    private boolean busyState = false;
    private Object  busyLock = new Object();

    /**
     * Set busy flag (for asynchronous callback processing).
     * @param busy boolean flag to set busy flag to
     * @return boolean true if it was already busy
     */
    private boolean setBusy(boolean busy){
	// The lock makes the read of the old state and the write of the new one a single step.
	synchronized (busyLock) {
	    boolean isAlreadyBusy = busyState;
	    busyState =  busy;
	    return isAlreadyBusy;
	}
    }

    /**
     * Callback for add button
     */
    private void addButton_clicked() {
	if (deviceHostDialog_ == null) {
	    deviceHostDialog_ = new DeviceHostDialog( getDeviceWizardInfo().getDialog(this) );
	    HostnameValidator   validator = new HostnameValidator();
	    CommonTextField     textfield = deviceHostDialog_.getTextField();
	    if (textfield != null) {
		textfield.addValidator(validator);
	    }
	}
	deviceHostDialog_.initialize();
	deviceHostDialog_.setVisible(true);
	// False means the dialog was closed without confirming, so nothing is added.
	if (!deviceHostDialog_.doOperation()) {
	    return;
	}

	WizardHostInfo hostInfo = deviceHostDialog_.getHostInfo();
	String    hostname = hostInfo.getHostname();   

	if (SharedUtil.isBlank(hostname)) {
	    return;
	}

	String host = null;
	// A host that isSameHost matches an existing row is silently ignored.
	for (int i = 0; i < hostTableModel_.getRowCount(); i++) {
	    host = hostTableModel_.getRowObject(i).getHostname();
	    if (host != null &&
		!SharedUtil.isBlank(host) &&
		HostnameValidator.isSameHost(hostname, host)) {
		return;
	    }
	}
	//check the release version of the Media server here.
	verifyReleaseVersion(hostInfo);
	verifyNDMPLicense(hostInfo, true);
	hostTableModel_.addRow(hostInfo);
  // The new host is the last row and starts checked.
  checkBoxMap_.setSelected(true, hostTableModel_.getRowCount()-1);
	table_.adjustColumnWidthsToPreferredSize();
    }

    /**
     * This method will make a portal call to setHostType to determine 
     * what version the host was installed with, and will clear the optional
     * device scan options if the host version is < 5.0 or the check fails.
     */
    private void verifyReleaseVersion(WizardHostInfo wizardHostInfo) {
	ServerPacket serverPacket = null;
	int status = -1;
	String[] messages = null;
	try {
	    serverPacket = getHostPortal().setHostType(wizardHostInfo.getHostInfo());
	    status = serverPacket.getStatusCode();
	    messages = serverPacket.getMessages();
	} catch (PortalException e) {
	    e.printStackTrace();
	    displayErrorMessage(e.getMessage());
	}

	// Status 7 is handled the same as 0. Any other non-zero status shows the first server message,
	// if there is one, and clears all three scan options.
	if (status != 0) {
	    if (status == 7) {
		status = 0;
	    } else if (messages != null && messages[0] != null) {
		displayErrorMessage(messages[0]);
	    } 
	}
	if (status == 0) {
	    // Options are cleared only when at least one is requested. For example, a host at 450000
	    // with ACS set shows the message and loses NDMP, ACS and TLM together.
	    if ((wizardHostInfo.getNDMPScan() || wizardHostInfo.getACSScan() || wizardHostInfo.getTLMScan()) &&
		wizardHostInfo.getHostInfo().getMMReleaseVersionNumber() < 500000) {
		displayErrorMessage(ST_Host_version_does_not_support_these_options);
	      	wizardHostInfo.setNDMPScan(false);
		wizardHostInfo.setACSScan(false);
		wizardHostInfo.setTLMScan(false);
	    }
	} else {
	    wizardHostInfo.setNDMPScan(false);
	    wizardHostInfo.setACSScan(false);
	    wizardHostInfo.setTLMScan(false);
	}
    }
    
    /**
     * This method will verify that the host we are attempting to add NDMP device
     * on has a valid NDMP license.
     * @return boolean true if this host has a valid NDMP License false otherwise
     */
    private boolean verifyNDMPLicense(WizardHostInfo wizardHostInfo, boolean addDevHostDialog) {
	// On the add path with NDMP unset, this returns false without asking the portal. On the change
	// path the license is always queried so the dialog knows it. A portal failure shows its
	// message, clears NDMP and returns false.
	if (addDevHostDialog && !wizardHostInfo.getNDMPScan()) {
	    return false;
	}
	IHostAttrPortal util = getDeviceWizardInfo().getServerPortal().getHostAttrDelegate();
        boolean ndmpLicense = false;
	String hostname = wizardHostInfo.getHostInfo().getHostname();
	try {
	    ndmpLicense = util.hasNDMPLicense(hostname);
	    if (!ndmpLicense) {
		// Only the add path shows the missing-license message. The change path clears NDMP
		// silently.
		if (addDevHostDialog) {
		    displayErrorMessage(SharedUtil.format(FMT_Device_host_not_licensed_for_NDMP, hostname));
		}
		wizardHostInfo.setNDMPScan(false);
	    }
	} catch (PortalException e) {
	    displayErrorMessage(e.getMessage());
	    wizardHostInfo.setNDMPScan(false);
	}
	return ndmpLicense;
    }

    /**
     * Callback for change button
     */
    private void changeButton_clicked() {
	if (deviceHostDialog_ == null) {
	    deviceHostDialog_ = new DeviceHostDialog( getDeviceWizardInfo().getDialog(this) );
	    HostnameValidator   validator = new HostnameValidator();
	    CommonTextField     textfield = deviceHostDialog_.getTextField();
	    if (textfield != null) {
		textfield.addValidator(validator);
	    }
	}
	int[] selectedRows = table_.getSelectedDataModelRows();
	// The table allows a single selection, and the Change button is enabled only while a row is
	// selected.
	WizardHostInfo hostInfo = hostTableModel_.getRowObject(selectedRows[0]);
	boolean hasLicense = verifyNDMPLicense(hostInfo, false);
	deviceHostDialog_.initialize(hostInfo, hasLicense);
	deviceHostDialog_.setVisible(true);
	// The dialog updates hostInfo in place. setValueAt only fires a cell update so the row
	// repaints; the value passed to it is not stored.
	deviceHostDialog_.updateHostInfo();
	hostTableModel_.setValueAt(hostInfo, selectedRows[0], 1);
    }

    /**
     * This method would be called to start the execution
     * if this wizard panel is interface ExecuteWizardPanel. does nothing here.
     */
    public void startExecution(){}

    /**
     * This method would be called by the wizard when the "Next" button is clicked.
     * It looks up the global db hosts of the selected hosts, decides the next
     * panel and records the optional device scan settings.
     * @return boolean true if success, false otherwise
     */
    public boolean nextClicked() {
	WizardHostInfo[] hosts = getSelectedHosts();

	// if we're in the middle of a complete simulation
	// bail out by setting the next wizard screen to the scan hosts page
	// and setting the scan hosts in DeviceWizardInfo
	if (completeSimulation_) {
	    nextPanel_ = 5;
            getDeviceWizardInfo().setScanHosts(hosts);
	    return true;
	}

	if (hosts == null || hosts.length == 0) {
	    return false;
	}
	// Besides returning the distinct hosts, this also records the scan hosts and the original host
	// pairs in the wizard info.
	gdbhostsVector_ = getGlobalDBHosts(hosts);
	
	if (getDeviceWizardInfo().isLoadInterrupted() || getDeviceWizardInfo().isLoadError()) {
	    return false;
	}
	
	if (gdbhostsVector_ == null || gdbhostsVector_.size() == 0) {
	    return false;
	}

	boolean routehosts = (gdbhostsVector_.size() > 1);

	// So if there are two and they're the same,
	// treat this like we have just one Global DBhost.

	if (gdbhostsVector_.size() == 2) {
	    String s1 = (String) gdbhostsVector_.firstElement();
	    String s2 = (String) gdbhostsVector_.lastElement();
	    if (s1.startsWith(s2) || s2.startsWith(s1)) {
		if (HostnameValidator.isSameHost(s1, s2)) {
		    routehosts = false;
		}
	    }
	}

	if (routehosts)// needs routing
	{
	    nextPanel_ = 12;				
	} else {
	    String gdbhost = (String) gdbhostsVector_.firstElement();
	    nextPanel_ = 5;
	    String[] hostnames = getDeviceHostnames( (hosts[0].getHostname()), gdbhost);
	    if (getDeviceWizardInfo().isLoadInterrupted() || getDeviceWizardInfo().isLoadError()) {
		return false;
	    }
	    getDeviceWizardInfo().setHostsToBackUp(hostnames);
	    getDeviceWizardInfo().setGlobalDBHostName(gdbhost);
	}
	// Each wizard flag is reset first and then set if any selected host requests it, so a repeated
	// Next does not keep an earlier result.
	getDeviceWizardInfo().setNDMPScan(false);
	for(int i = 0; i < hosts.length; i++) {
	    if (hosts[i].getNDMPScan()) {
		getDeviceWizardInfo().setNDMPScan(true);
		break;
	    }
	}

	getDeviceWizardInfo().setACSScan(false);
	for(int i = 0; i < hosts.length; i++) {
	    if (hosts[i].getACSScan()) {
		getDeviceWizardInfo().setACSScan(true);
		break;
	    }
	}

	getDeviceWizardInfo().setTLMScan(false);
	for(int i = 0; i < hosts.length; i++) {
	    if(hosts[i].getTLMScan()) {
		getDeviceWizardInfo().setTLMScan(true);
		break;
	    }
	}

	return true;
    }

    /**
     * This method returns the id of the panel following this one.
     * The optional device pages (NDMP, ACS, TLM) come first when requested.
     * @return int panel id
     */
    public int getNextPanel() {	
	// Any requested optional scan overrides the choice made in nextClicked, in the order NDMP,
	// ACS, TLM. The routing or default value is returned only when none is set.
	if (getDeviceWizardInfo().getNDMPScan()) {
	    nextPanel_ =  2;	
	} else if (getDeviceWizardInfo().getACSScan()) {
	    nextPanel_ =  3;
	} else if (getDeviceWizardInfo().getTLMScan()) {
	    nextPanel_ =  4;
	}
	return nextPanel_;
    }

    /** 
     * Overrides Wizard Panel method for a hook to the previous 
     * panel.
     */
    public int getPreviousPanel() {
	return 0;
    }

    /**
     * This method should return the argument or result Object from this wizard panel.
     * typically the hand-off object between two wizard panels
     * @return Object the global db hosts vector
     */
    public Object getNextArgument() {
	return gdbhostsVector_;
    }

    /** 
     * Get array of selected hosts in the hosts table.
     * If anything is wrong, return null.
     */
    private WizardHostInfo[] getSelectedHosts() {
	int   nRows = table_.getRowCount();
	if (nRows < 1) {
	    return null;
	}

	ArrayList lst = new ArrayList(nRows);

	for (int i = 0; i < nRows; i++) {
        if (checkBoxMap_.isSelected(i)) 
		lst.add(hostTableModel_.getRowObject(i));
	}
	if (lst.size() < 1) {
	    return null;
	}
	WizardHostInfo [] hosts = new WizardHostInfo[lst.size()];
	lst.toArray(hosts);
	return hosts;
    }

    public boolean helpPageAvailableHere() {
	return true;
    }
	
	/**
	 * Set the help topic for this panel.
	 * @return HelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		String helpSet = "Wizard";
		if ( helpTopicInfo_ == null) {
			helpTopicInfo_ = new HelpTopicInfo(
					helpSet, "MMDevWizHosts");
		}
		return helpTopicInfo_;
	}

	
    /**
     * Get global DB Hosts
     * This method looks up the global db host of each given host, records
     * the original host to global db host pairs and the scan hosts, and
     * returns the sorted distinct global db hosts.
     */
    private Vector getGlobalDBHosts(WizardHostInfo[] hostInfo) {
		int nhosts = (hostInfo == null) ? 0 : hostInfo.length;
		SortedHostsVector vec = null;
		// Cleared before the lookup so that a failed or cancelled lookup leaves no stale pairs.
		getDeviceWizardInfo().setOriginalGlobalDBHosts((String[][]) null);
		
		if (nhosts < 1) {
			return null;
		}
		
		Cursor prev_cursor = getCursor();
		// disable the wizard buttons while looking up
		setEnabled(8102,false);
		setEnabled(8103,false);
		setEnabled(8101,false);
		setEnabled(8104,false);
		setWaitCursor(true);
	
		String hostnames[] = new String[hostInfo.length];
		
		for (int i = 0; i < hostInfo.length; i++) {
			hostnames[i] = hostInfo[i].getHostname();
		}
	
		String[] gdbHosts = getGlobalDBHostnames(hostnames, true);
		boolean       cancelled = getDeviceWizardInfo().isLoadInterrupted();
		boolean       error = getDeviceWizardInfo().isLoadError();
		
		// Results are used only if there is one per input host, so origGlobalDBHosts pairs line up
		// by index. Otherwise vec stays null and nextClicked returns false.
		if (!cancelled && !error && gdbHosts != null && gdbHosts.length > 0 && gdbHosts.length == hostInfo.length) {	
			vec = new SortedHostsVector(hostInfo.length);
		    	String[][] origGlobalDBHosts = new String[gdbHosts.length][2];		
			for (int i = 0; i < gdbHosts.length; i++) {
				// A null lookup result is kept as "" in the pair, but add() drops blanks, so it
				// never reaches the vector.
				String gdbhost = SharedUtil.nullToEmptyString(gdbHosts[i]);
				origGlobalDBHosts[i][0] = hostnames[i]; 
				origGlobalDBHosts[i][1] = gdbhost;
				vec.add(gdbhost);
			}
	    		getDeviceWizardInfo().setOriginalGlobalDBHosts(origGlobalDBHosts);
			getDeviceWizardInfo().setScanHosts(hostInfo);
		}
		
		setEnabled(8102,true);
		setEnabled(8103,true);
		setEnabled(8101,true);
		setEnabled(8104,true);
		setWizardCursor(prev_cursor);
		return vec;
    }
    
    // sorted vector of non-blank host names without case-insensitive duplicates
    final class SortedHostsVector extends Vector {
    	public SortedHostsVector(int initialSize) {
    		super(initialSize);
    	}
    	/**
    	 * This overloads Vector.add(Object) rather than overriding it. Only a String-typed
    	 * argument reaches this sorting, duplicate-dropping version.
    	 */
    	public void add(String host) {
    		if (SharedUtil.isBlank(host)) {
	    		return;			
	    	}
			// Comparison ignores case, so for "HostA" and "hosta" only the first one added is
			// kept.
			if (!contains(host)) {
				VectorSorter.addSortedElement(this, host, true, true);
			}
    	}
        public boolean contains(String string){
            int size = this.size();
            if (string == null) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (string.equalsIgnoreCase((String) this.get(i))) {
                    return true;
                }
            }
            return false;
        }    	
    }

    // Column info:
    private final int   COL_HOST_NAME         = 0;
    private final int   COL_OPTIONAL_DEVICES  = 1;

    private class HostTableModel extends AbstractTableModel {
	private ArrayList    hosts_ = new ArrayList();
		
	private String columnHeaders[] = {
	    LocalizedConstants.CH_Device_Hosts,
	    LocalizedConstants.CH_Optional_Devices
	};		

        public HostTableModel() {
        }

	public ArrayList getArrayList() {
	    return hosts_;
	}
		
	public int getColumnCount(){
	    return 2;
	}

	public int getRowCount(){
            return hosts_.size();
	}

	public String getColumnName(int column) {
	    return columnHeaders[column];
	}
	
	public Object getValueAt(int row, int column) {
	    WizardHostInfo hostInfo = (WizardHostInfo)hosts_.get(row);
            switch(column) {
	    case COL_HOST_NAME:
		return hostInfo.getHostname();
	    case COL_OPTIONAL_DEVICES:
		// Example: NDMP and TLM requested gives "NDMP, TLM"; nothing requested gives ST_none.
		StringBuffer optionalDevices = new StringBuffer(20);
		if (hostInfo.getNDMPScan()) {
		    optionalDevices.append("NDMP");
		}
		if (hostInfo.getACSScan()) {
		    if (optionalDevices.length() > 0) {
			optionalDevices.append(", ");
		    }
		    optionalDevices.append("ACS");
		}
		if (hostInfo.getTLMScan()) {
		    if (optionalDevices.length() > 0) {
			optionalDevices.append(", ");
		    }
		    optionalDevices.append("TLM");
		}
		if (optionalDevices.length() == 0) {
		    optionalDevices.append(LocalizedConstants.ST_none);
		}
		return optionalDevices;
	    }
	    // An unknown column shows a single space.
	    return " ";
	}

	public void setValueAt(Object value, int row, int col) {
	    fireTableCellUpdated(row, col);
	}

	public void clearData() {
	    this.hosts_.clear();
	    fireTableDataChanged();
	}

	public void addRow(WizardHostInfo host) {
	    // Virtual nodes are never listed.
	    if (host.getIsVirtualNode()) {
		return;
	    }
	    hosts_.add(host);
	    fireTableDataChanged();
	}
		
        public Class getColumnClass(int column) {
            try {
                switch (column) {
                    case COL_HOST_NAME:
                        return WizardHostInfo.class;
                    case COL_OPTIONAL_DEVICES:
                        return String.class;
                    default:
                        return Object.class;
                }
	    }
            catch (Exception e) {
                return Object.class;
            }
        }

        /**
         * Return true if cell is editable, else return false.
         * @param row integer row number of cell
         * @param col integer column number of cell
         * @return boolean true if cell is editable, else return false.
         */
        public boolean isCellEditable(int row, int col) {
            // Only the host column is editable, so its check box can be toggled.
            if (col == COL_HOST_NAME) {
	        return true;
            }
            return false;
        }
		
	public Icon getIcon(int row) {
	    // Hosts have no associated icon.
	    return null;
	}

	public WizardHostInfo getRowObject(int row) {
	    return (WizardHostInfo) hosts_.get(row);
	}

	
	}
	
		public void valueChanged(ListSelectionEvent aListSelectionEvent) {
		
			int[] selectedRows = table_.getSelectedDataModelRows();
			if (selectedRows.length > 0) {
			    changeButton_.setEnabled(true);
			}
			else {
			    changeButton_.setEnabled(false);
			}
			// Next is enabled only while at least one row is checked.
			if(getSelectedHosts() == null)
			{
			    nextButton.setEnabled(false);
			}
			else
			{
			    nextButton.setEnabled(true);
			}
		}
	
	class MyItemListener implements ItemListener {
  
		/**
		 * The header box state is copied to every row. For example, unchecking it unchecks all
		 * hosts.
		 */
		public void itemStateChanged(ItemEvent e) {
			int state = e.getStateChange();
			String selectState = (state == ItemEvent.SELECTED) ? "checked" : "unchecked";

            for (int row = 0; row < checkBoxMap_.getRowCount(); row++) {
                if (selectState.equals("checked")) {
                    checkBoxMap_.setSelected(true, row);
                } else {
                    checkBoxMap_.setSelected(false, row);
                }
            }
		}
	}	
	
	
	
	class CheckBoxHeader extends JPanel implements TableCellRenderer {

		JVCheckBox checkbox = new JVCheckBox();
		JVLabel label = new JVLabel(LocalizedConstants.CH_Device_Hosts);

		public CheckBoxHeader(ItemListener itemListener) {
			checkbox.addItemListener(itemListener);
			createHeaderPanel();
		}

		protected void createHeaderPanel() {
			this.setLayout(new GridBagLayout());
			
			GUIHelper.addTo(this, checkbox,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,3,0,0),0.0,1.0,1,1);
			checkbox.setBackground(getBackground());
			
			GUIHelper.addTo(this, label,1,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,0,0),1.0,1.0,1,1);

			this.setBackground(getBackground());
			this.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row,
				int column) {

			// The same panel is returned for every paint and the value is ignored, so the header
			// state lives only in the check box.
			return this;
		}

		public JVCheckBox getCheckbox() {
			return checkbox;
		}

	}

	
}
