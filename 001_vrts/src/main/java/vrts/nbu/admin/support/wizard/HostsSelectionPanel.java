package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostProcessSelection;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.AvailableMediaServerTableModel;
import vrts.nbu.admin.support.common.HostDetailUtil;
import vrts.nbu.admin.support.common.MultipleHostNameValidator;
import vrts.nbu.admin.support.common.SelectedMediaServerTableModel;
import vrts.nbu.admin.support.common.SourceDestinationTable;
import vrts.nbu.admin.support.common.Utilities;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class HostsSelectionPanel extends EnableLogWizardPanel  implements EnableLogWizardConstants, TableModelListener {
	// ui components
    
    private JVCheckBox cbEnableMasterLogs;
    private JVCheckBox cbEnableMediaLogs;
    private JVCheckBox cbEnableClientLogs;
    
    private CommonTextField tfMasterServer;
    private CommonTextField tfClient;
    JLabel lbMasterServer;
    JLabel lbClient;
    JLabel lbComma;
    
    private HostDetailWorker m_LoadWorker;
    private ServerObjectWorker m_LoadServerWorker;   
    
    private JTextArea m_textPane;
    private JVScrollPane  scrollPane;
    private MultipleHostNameValidator            hostNameValidator;
    
    private JPanel mediaServerListPanel;
    private  AvailableMediaServerTableModel avlTableModel;
    private SelectedMediaServerTableModel selTableModel;
    private SourceDestinationTable srcDestTable;

    private ServerPortal serverPortal_ = null;
    private  IServerObjectDelegate srvObjPortal = null;
   
    private String[] hostNames;
    private ServerDataListener m_ServerChangeListener;
    private final UIArgumentSupplier uiArgs;
    private JobDetail oldJob = null; 
    
    
    
    public HostsSelectionPanel( EnableLogWizard wizard, EnableLogWizardInfo enableLogWizardInfo  ) 
    {
        // Index 2 is this panel's position; getPreviousPanel and getNextPanel navigate relative to
        // it.
        super(2, wizard, enableLogWizardInfo,
            LB_EnableLog_wizard_SelectHosts_Header,
            LB_EnableLog_wizard_SelectHosts_SubHeader);

        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);        
        uiArgs = getEnableLogWizardInfo().getUIArgumentSupplier();        
        serverPortal_= PortalControl.getServerPortal( uiArgs.getSubject(), uiArgs.getServerName());
        srvObjPortal = serverPortal_.getServerObjectDelegate();        
    }

    public void initialize(Object obj)
    {
        JobDetail jobDetailInfo= getEnableLogWizardInfo().getJobDetail();   
        // Selections are rebuilt only on the first show or when a different job is passed in;
        // otherwise the user's edits from an earlier visit are kept.
        if (firstTimeShown || isJobRefreshed(jobDetailInfo)){    		
    		//If a new job state has been triggered, then reset the previously selected states
    		//of UI components so that they reflect the new job state.
        	resetSelections();
            if (hostNames==null){
                if (this.m_LoadServerWorker == null) {
                    m_LoadServerWorker= new ServerObjectWorker();
                }
                // The wait cursor only covers the synchronous startWork call;
                // serverObjectRefreshed also restores the default cursor when data arrives.
                setCursor(waitCursor);
                m_LoadServerWorker.startWork(this);
                setCursor(defaultCursor);
            }

    		//To set the previously selected states of components if loggers are already enabled.
            oldJob = jobDetailInfo; 		
            if ( jobDetailInfo != null){
            	//Populate the options selected previously for given job
            	populateHostSelectionFromJob(jobDetailInfo);
            }else if(getEnableLogWizardInfo().getLogEnabledAtLeastOnce()){ 
            	//Maintain the state of previously selected option.
            	SupportCaseDetail caseDetail = getEnableLogWizardInfo().getCaseDetail();
            	if(caseDetail !=null)
            		populateHostSelectionFromCaseDetail(caseDetail);
            }
        }
        // Cleared after the first pass so that later visits only reset when the job changes.
        setFirstTimeShown(false);
        
        // Falls back to the wizard's master server when neither reset nor populate left a value in
        // the field.
        if(tfMasterServer.getText().equals("")){
            tfMasterServer.setText(getEnableLogWizardInfo().getMasterServer());
        } 
        // Recomputed on every show because populate may have changed the check boxes without
        // firing the per-field listeners.
        setNextButtonState();
    }
    
	/**
	 * Check if job is being refreshed.
	 * @param jobDetailInfo
	 * @return true if the job differs from the previously shown one
	 */
	  private boolean isJobRefreshed(JobDetail jobDetailInfo) {
			// Compares by reference, not equals(): a different JobDetail instance counts as a
			// refresh even if it holds the same values, and two nulls count as unchanged.
			if(oldJob == jobDetailInfo)
				return false;				
			return true;		
		}
	  
	  private void resetSelections(){
		  cbEnableMasterLogs.setSelected(false);
		  tfMasterServer.setText("");
		  cbEnableMediaLogs.setSelected(false);
		  selTableModel.removeAllRows();
		  avlTableModel.removeAllRows();

		  // Reload the previously fetched media server list from the wizard info
		  avlTableModel.addRows(getEnableLogWizardInfo().getAllMediaServer());	         
		  
		  cbEnableClientLogs.setSelected(false);
		  tfClient.setText("");
	  }


/**
	 * Populate host selection from the original job triggered
	 * @param jobDetailInfo job being edited 
	 */
	private void populateHostSelectionFromJob(JobDetail jobDetailInfo) {
		//Populate original options selected for master server
		HostProcessSelection master = jobDetailInfo.getMaster();
		populateMaster(master);
		
		//Populate the original options selected for the media server.
		HostProcessSelection media = jobDetailInfo.getMedia();
		populateMedia(media);
		
		//Populate the client id was provided for original job.
		HostProcessSelection client = jobDetailInfo.getClient();
		populateClient(client);
	}
	
    /**
     * Populate options selected earlier from the Case detail. This is used when enable logging 
     * assistant is reopened with same case detail as input.
     * @param caseDetail for a job.
     */
	private void populateHostSelectionFromCaseDetail(SupportCaseDetail caseDetail) {
	    //Populate the loggers selected for master server.
		HostProcessSelection master = caseDetail.getMasterSelection();
		populateMaster(master);
		
		//Populate the list of selected media loggers.
		HostProcessSelection media = caseDetail.getMediaSelection();
		populateMedia(media);
		
		//Populate the client to enable loggers.
		HostProcessSelection client = caseDetail.getClientSelection();
		populateClient(client);
	}
	
	private void populateMaster(HostProcessSelection master){
		if(master!=null){
			cbEnableMasterLogs.setSelected(master.isEnableLogs());
			tfMasterServer.setText(Utilities.getCommaSeperatedStringFromArray(master.getHostList()));
		}
	}
	
	private void populateMedia(HostProcessSelection media){
		if(media != null){
			cbEnableMediaLogs.setSelected(media.isEnableLogs());
			String[] mesArr = media.getHostList();
			/*
		     * This below code is used to populate destination table with the logger list that user 
		     * entered last time.
		    */
            selTableModel.removeAllRows();
            for(int i=0; i<mesArr.length; i++){
                avlTableModel.removeRow(mesArr[i]);
                selTableModel.addRow(mesArr[i]);
            }
		}
	}
	
	private void populateClient(HostProcessSelection client){
		if(client != null){
			cbEnableClientLogs.setSelected(client.isEnableLogs());
			tfClient.setText(Utilities.getCommaSeperatedStringFromArray(client.getHostList()));
		}
	}
    
	/**
	 * Validates the entered hosts.
	 */
	    @Override
	    protected boolean validatePage()
	    {
	        if(!validHost()){
	            return false;
	        }	        

	        return true;
	    }	
	    
	    private boolean validHost(){
		    if(this.m_LoadWorker == null) {
	          m_LoadWorker= new HostDetailWorker();
	        }
		    setCursor(waitCursor);
		    m_LoadWorker.startWork(this);
		    setCursor(defaultCursor);
		    
		    	// startWork above stores its result in the wizard info, so the detail is read back
		    	// from there rather than from a return value.
		    	HostDetail hostDetail = getEnableLogWizardInfo().getHostDetail();
		        // Null means the portal call failed and fireValidateHosts has already shown the
		        // error, so no second dialog is shown here.
		        if (hostDetail == null){
		           return false;
		        }else if(hostDetail !=null && hostDetail.getStatus() == 0){
		        	return true;
		        }
		        else{
		        	// The text area and scroll pane are rebuilt on every failed validation before
		        	// the dialog embeds them.
		        	initHostValidationComponents();
		        	String failedHostStr = (new HostDetailUtil(hostDetail)).getFailedHostFormattedString();
		        	m_textPane.setText(failedHostStr);
		        	m_textPane.setCaretPosition(0);
		        	//show messages for invalid hosts.
		        	AttentionDialog dlg = new AttentionDialog(getEnableLogWizard(), ERROR_Invalid_Host_Msg,
		        			ERROR_Invalid_Host,
		        			SharedUtil.getImage(URL_GF_warning), null, 500,
		        			115, scrollPane, false);
		        	
		        	dlg.setVisible(true);
		        	tfClient.requestFocus();
		        	
		          return false;
		        }	    	
	    }

/**
	 * Validates the selected master, media and client hosts through the support valet delegate
	 * and stores the result in the info object.
	 * @return the host detail, or null if validation failed
	 */
	    private HostDetail fireValidateHosts()
	    {
	        try
	        {	          
	           // A host type whose box is unchecked is sent as an empty array, never null.
	           HostDetail hostDetail = this.getEnableLogWizard().getSupportValetDelegate().fireHostDetails(getMasterServerArray(), getMediaServerArray(), getClientArray());	           
	           //Save the hostDetail object in Info object
	           getEnableLogWizardInfo().setHostDetail(hostDetail);
	           return hostDetail;
	        }
	        catch( PortalException e)
	        {
	           // Clearing the detail on failure keeps an earlier successful result from letting
	           // validHost pass.
	           getEnableLogWizardInfo().setHostDetail(null);
		   AttentionDialog.showMessageDialog( getEnableLogWizard(),e.getMessage(),ERROR_Invalid_Host,JOptionPane.ERROR_MESSAGE);
	           return null;
	        }
	    }

    /**
     * This method initializes components
     */
    private void initComponents() 
    {                
        hostNameValidator= new MultipleHostNameValidator();
        
        cbEnableMasterLogs = new JVCheckBox(CB_Enable_Master_Logs, false);
        lbMasterServer= new JLabel(LBc_MasterServer);
        tfMasterServer= new CommonTextField();
        tfMasterServer.setEditable(true);
        tfMasterServer.addTextListener(new TextChangeListener());
        tfMasterServer.addValidator(hostNameValidator);        
        
        cbEnableMediaLogs = new JVCheckBox(CB_Enable_Media_Logs, false);           
        
        /*
         * Below data structures are used to store the available and selected media servers.
         */
        avlTableModel = new AvailableMediaServerTableModel();
        selTableModel = new SelectedMediaServerTableModel();
        // This panel is passed in so that table changes reach tableChanged and refresh the Next
        // button.
        srcDestTable = new SourceDestinationTable(avlTableModel, selTableModel, this);
        
        
        cbEnableClientLogs = new JVCheckBox(CB_Enable_Client_Logs, false);        
        lbClient= new JLabel(LBc_Clients);
        tfClient = new CommonTextField();
        tfClient.addTextListener(new TextChangeListener());
        tfClient.addValidator(hostNameValidator);
        
        addCheckBoxListener();        
    }
  
    
    private void initHostValidationComponents() {
        
        m_textPane= new JTextArea()
        {
            // override Scrollable method
            public boolean getScrollableTracksViewportWidth()
            {
                // Tracks the viewport width only while the text is narrower than the viewport;
                // wider text keeps its width and the horizontal scroll bar appears.
                return getSize().width < getParent().getSize().width;
            }
            // override JComponent method
            public void setSize(Dimension d)
            {
                // The width is never set below the parent's width, so short text still fills the
                // visible area.
                if (d.width < getParent().getSize().width)
                {
                    d.width= getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        m_textPane.setEditable(false);
        scrollPane= new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED ); 
        scrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        scrollPane.setPreferredSize(new Dimension(500,200));
    }
    
    private void addCheckBoxListener(){
        cbEnableMasterLogs.addItemListener(new CheckBoxListener());
        cbEnableMediaLogs.addItemListener(new CheckBoxListener());
        cbEnableClientLogs.addItemListener(new CheckBoxListener());
    }
    /**
	 * Populate the select hosts information into the info object from the UI
	 */
    protected void populateInformation(){
        getSummaryInfo().setMaster_enableLog(cbEnableMasterLogs.isSelected());
        getSummaryInfo().setMedia_enableLog(cbEnableMediaLogs.isSelected());
        getSummaryInfo().setClient_enableLog(cbEnableClientLogs.isSelected());
        // The whole comma-separated field text goes into a single array element: "a,b" is stored
        // as {"a,b"}, not {"a","b"}.
        if (cbEnableMasterLogs.isSelected()){
            /*
             * The whole content of the master server textbox is stored as a single
             * element of a one-element array.
             */
                String[] masterServerList=new String[1]; 
                //The above variable masterServerList[0] will be passed to getSummaryInfo.setMs_selHost()
                String masterString = getMasterServer(); 
                //"masterString" variable has list of entry in Master loggers textbox as comma separated.
                masterServerList[0] = masterString;
                getSummaryInfo().setMs_selHost(masterServerList);
        }
        
        // The media entry is the destination table joined with commas, stored as one element like
        // the master entry.
        if (cbEnableMediaLogs.isSelected()){
            String[] mediaServerList= new String[1]; 
            String mesString = getMediaServer(); 
            mediaServerList[0]= mesString;
            getSummaryInfo().setMes_selHost(mediaServerList);
        }
        
        
        if (cbEnableClientLogs.isSelected()){         
            String[] clientList=new String[1]; 
            String clientString = getClient();
            clientList[0] = clientString;
            getSummaryInfo().setClient_selHost(clientList);
        }
    }
    
 /*
  * The following functions are used to get the comma separated host lists
  * entered or selected for each host type.
  */
    
    private String getMasterServer(){
    	return Utilities.removeWhiteSpaces(tfMasterServer.getText());
    }
    
    private String getMediaServer(){
        String[] mesArr = getMediaServerArray(); // This is to create String[] from destination table entry
        String mes=Utilities.getCommaSeperatedStringFromArray(mesArr); //To convert String[] to comma separated string
        return mes;
    }
    
    private String getClient(){
    	return Utilities.removeWhiteSpaces(tfClient.getText());
    }
    
    
    private String[] getMasterServerArray(){
        if (cbEnableMasterLogs.isSelected()){
            return getHostArray(getMasterServer());
        }else{
            return new String[0];
        }
    }
    
    private String[] getMediaServerArray(){
        /*
         * The destination table holds the selected media servers.
         */
        if (cbEnableMediaLogs.isSelected()){
            // Only the destination table counts; hosts left in the available table are never sent.
            return srcDestTable.getDestTableObjects();
        }else{
            return new String[0];
        }
    }
    
    private String[] getClientArray(){
        if (cbEnableClientLogs.isSelected()){
            return getHostArray(getClient());
        }else{
            return new String[0];
        }
    }
    
    private String[] getHostArray( String hostString){
        String[]strArr=getStringArrayFromString( hostString, ",");
        return strArr;
    }
        
    
    /**
     * String.split treats the separator as a regex and drops trailing empty entries: "a,b," gives
     * {"a","b"}, "a,,b" gives {"a","","b"} and "" gives {""}.
     */
    private String[] getStringArrayFromString(String text, String separator){        
       return  text.split(separator);
    }
    
    /**
     * Retrieves the zero-based index of the panel that is to be displayed
     * after this page.
     *
     * @return One of the index constants defined by the subclass of this
     *         panel#
     */
    public int getNextPanel() 
    {
        // Goes to the panel of the first enabled type in the order master 3, media 4, client 5,
        // and returns -1 when none is enabled. It reads the summary flags, so populateInformation
        // must run first.
        if (getSummaryInfo().isMaster_enableLog()){
            return 3;
        }else if (getSummaryInfo().isMedia_enableLog()){
            return 4;
        }else if (getSummaryInfo().isClient_enableLog()){
            return 5;
        }else{
            return -1;
        }
    }
    
        
    /**
     * Retrieves the zero-based index of the panel that is to be displayed
     * before this page.
     *
     * @return One of the index constants defined by the subclass of this
     *         panel.
     */
    public int getPreviousPanel()
    {
        // This panel is index 2 (see the constructor), so Back always leads to panel 1.
        return 1;
    }
    
    /**
     * Retrieves the argument that this panel will be passing to the next
     * panel that will be displayed by the wizard.
     *
     * @return An object to be passed to the next page when the user clicks
     * the
     *         <code>Next</code> button.
     */
    public Object getNextArgument()
    {
        return null;
    }
    
    /**
     * Gets the HelpTopic information associated with this wizard panel.
     *
     * @return HelpTopicInfo object that contains information about the help
     *         topic.
     */
    
    public HelpTopicInfo getHelpTopicInfo()
    {
        if( m_helpTopicInfo == null )
        {
            m_helpTopicInfo = new HelpTopicInfo( "LoggingAssistant",
                "HZOIDD_SETUPLOGGING_HOSTSELECTION" );
        }
        return m_helpTopicInfo;
    }
    
    /**
     * This makes sure next button is disabled until a data source is chosen.
     */
    private void setNextButtonState()
    {
        // Next is enabled only when at least one host type is checked and every checked type has a
        // host: text in its field, or at least one row in the selected media table.
        if (!cbEnableMasterLogs.isSelected() && !cbEnableMediaLogs.isSelected() && !cbEnableClientLogs.isSelected()){
            nextButton.setEnabled(false);
            return;
        }
        
        if (cbEnableMasterLogs.isSelected() ){
        	String masterServer = getMasterServer();
            if(Utilities.isEmptyString(masterServer))
            {
                nextButton.setEnabled(false);
                return;
            }
        }
        
        if (cbEnableMediaLogs.isSelected() ){
            String[] mesArr = getMediaServerArray();
            // Media uses the selected table rather than text, so an empty table blocks Next even
            // though no text field is involved.
            if(mesArr.length <= 0)
            {
                nextButton.setEnabled(false);
                return;
            }
        }
        
        if (cbEnableClientLogs.isSelected() ){
            String client = getClient();
            if(Utilities.isEmptyString(client))
            {
                nextButton.setEnabled(false);
                return;
            }
        }
        
        nextButton.setEnabled(true);
        // The default button is refreshed only when Next is enabled.
        getEnableLogWizard().setDefaultButton();
    }
    protected Component createMainPanel(){
        String[] strArr=new String[2];
        // Format arguments in order: master server name, then case id.
        strArr[0] = getEnableLogWizardInfo().getMasterServer();
        strArr[1] = getEnableLogWizardInfo().getCaseId();
        
        //Init components within the panel
        initComponents();
        
        //Create a panel and add components to it
        MultilineLabel lblSelectHost=new MultilineLabel(SharedUtil.format(LB_Select_Host_Type_Names_For_Case,strArr),1, 40);
        
        JPanel hostsPanel= new JPanel(new GridBagLayout());
        JPanel masterServerPanel = getMasterServerPanel();
        JPanel mediaServerPanel = getMediaServerPanel();
        JPanel clientsPanel = getClientPanel();
        
        GUIHelper.addTo(hostsPanel, lblSelectHost, 0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(15,5,0,5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(hostsPanel, masterServerPanel, 0, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(hostsPanel, mediaServerPanel , 0, 2, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(5,5,0,5), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(hostsPanel, clientsPanel, 0, 3, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,10,5), 1.0, 0.0, 1, 1);
        
        // The panels start disabled to match the unchecked boxes; CheckBoxListener enables each
        // one when its box is checked.
        disableMasterServerPanel();
        disableMediaServerPanel();
        disableClientPanel();
        
        return hostsPanel;		
    }
    
    private JPanel getMasterServerPanel(){
    	JPanel panel= new JPanel(new GridBagLayout());
    	GUIHelper.addTo(panel, cbEnableMasterLogs , 0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbMasterServer , 0, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,25,0,5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, tfMasterServer , 1, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,0,0,5), 1.0, 0.0, 1, 1);
    	return panel;
    }
    
    private JPanel getMediaServerPanel(){
    	JPanel panel= new JPanel(new GridBagLayout());
        mediaServerListPanel = srcDestTable.createUI();
    	GUIHelper.addTo(panel, cbEnableMediaLogs , 0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,5,0,5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, mediaServerListPanel, 0, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(5,25,0,5), 1.0, 1.0, 1, 1);
    	return panel;
    }
    
    private JPanel getClientPanel(){
    	JPanel panel= new JPanel(new GridBagLayout());
    	GUIHelper.addTo(panel, cbEnableClientLogs , 0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,5,0,5), 0.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lbClient , 0, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,25,0,5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, tfClient , 0, 2, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,25,0,5), 1.0, 0.0, 1, 1);
    	return panel;
    }
    
    public void disableMasterServerPanel()
    {
        lbMasterServer.setEnabled(false);
        tfMasterServer.setEnabled(false);
    }
    
    public void enableMasterServerPanel()
    {
        lbMasterServer.setEnabled(true);
        tfMasterServer.setEnabled(true);
    }
    
    public void disableMediaServerPanel()
    {
        srcDestTable.disableComponents();
    }
    
    public void enableMediaServerPanel()
    {
        srcDestTable.enableComponents();
    }
    
    public void disableClientPanel()
    {
        lbClient.setEnabled(false);
        tfClient.setEnabled(false);
    }
    
    public void enableClientPanel()
    {
        lbClient.setEnabled(true);
        tfClient.setEnabled(true);
    }
    
        
        class CheckBoxListener implements ItemListener{
        
            public void itemStateChanged(ItemEvent e) {
                
                Object source = e.getSource();
                
                // Each check box has its own listener instance, so the source is compared with
                // each box to find which panel to toggle.
                if (e.getStateChange() == ItemEvent.DESELECTED) {
                    if (source == cbEnableMasterLogs)
                    {
                        disableMasterServerPanel();
                    }
                    if (source == cbEnableMediaLogs)
                    {
                        disableMediaServerPanel();
                    }
                    if (source == cbEnableClientLogs)
                    {
                        disableClientPanel();
                    }
                }
                
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (source == cbEnableMasterLogs)
                    {
                        enableMasterServerPanel();
                    }
                    if (source == cbEnableMediaLogs)
                    {
                        enableMediaServerPanel();
                    }
                    if (source == cbEnableClientLogs)
                    {
                        enableClientPanel();
                    }
                }
                // Runs for both select and deselect, because either can change whether Next is
                // allowed.
                setNextButtonState();
            } 
        }
        
        
        class TextChangeListener implements TextListener {
        
            /**
             * @see java.awt.event.TextListener#textValueChanged(java.awt.event.TextEvent)
             */
            public void textValueChanged(TextEvent e) {
                // Runs on every edit, so Next follows the field contents as the user types.
                setNextButtonState();
            }
        }
        
        /**
         * Worker that validates the selected hosts.
         */
        class HostDetailWorker implements BusyWorker
        {    
            /** Creates a new instance of HostDetailWorker */
            public HostDetailWorker() { }
            
            // Override the loading process.
            public Object startWork( Object obj)
            {   
                // The result is also stored in the wizard info, which is where validHost reads it;
                // workFinished does nothing with it.
                return fireValidateHosts();
            }
            
            // Called when we get data back.
            public void workFinished( Object returnValue)
            {
            }
            
            // Called when we have trouble.
            public void workInterrupted()
            {            
            }
        }
        
        class ServerObjectWorker implements BusyWorker
        {    
            /** Creates a new instance of ServerObjectWorker */
            public ServerObjectWorker() { }
            
            // Override the loading process.
            public Object startWork( Object obj)
            {   
                // forceLoad is true, so the portal is queried on every call; initialize only calls
                // this while hostNames is still null.
                return fetchMediaServers(true);
            }
            
            // Called when we get data back.
            public void workFinished( Object returnValue)
            {
            }
            
            // Called when we have trouble.
            public void workInterrupted()
            {            
            }
        }
        
        /**
         * Listener that receives the server objects and fills the
         * available media server list.
         */
		class ServerDataListener extends ServerObjectModelAdapter
        {
			private ServerObjectInfo[] servers;
            public ServerObjectInfo[] getData() {
                return servers;
            }        
            
            public void serverObjectRefreshed(ServerObjectModelEvent event)
            {              
                servers = event.getCompleteServerObjectInfo();                
                // m_ServerChangeListener is the only instance fetchMediaServers creates, so
                // getData() returns the servers assigned just above.
                hostNames = ServerObjectUtilities.getMediaServerNames(m_ServerChangeListener.getData());                                
                // The full name list is kept in the wizard info so that resetSelections can
                // rebuild the available list without fetching again.
                getEnableLogWizardInfo().setAllMediaServer(hostNames);   
                avlTableModel.updateModel(hostNames);
                // Hosts already in the selected table are taken out of the available list, so a
                // host never appears in both tables.
                avlTableModel.removeRows(selTableModel.getData());
                setCursor(defaultCursor);
            }
            
            /**
             * Overrides portalException() to report errors while fetching
             * the server list
             * @param e PortalExceptionEvent
             */
            public void portalException(PortalExceptionEvent e)
            {   
                /* Display a dialog that shows the error that occurred */
                AttentionDialog.showMessageDialog(getEnableLogWizard(),
                    e.getPortalException().getMessage(),
                    vrts.nbu.admin.support.LocalizedConstants.ERROR_Fetching_Servers,
                    JOptionPane.ERROR_MESSAGE);
            }          
        };
        
        public String[] fetchMediaServers(boolean forceLoad){        	
        	if(hostNames == null || forceLoad){
        		Debug.println(":fetching media server list");
        		if (m_ServerChangeListener == null) {
                    m_ServerChangeListener =  new ServerDataListener();
                }
        		// The list arrives through serverObjectRefreshed on the listener, and the returned
        		// hostNames stays null until that callback has run.
        		srvObjPortal.getServerObjects(m_ServerChangeListener);                
        	}
        	return hostNames;
        }
        
        private void debugPrint(String msg) {
            
        Debug.println("ServerPortalData: " + msg);

        }

		public void tableChanged(TableModelEvent e) {			
			// Moving media servers between the tables changes whether the media selection is
			// empty.
			setNextButtonState();
		}
}
