/*
 * Lets the user tick which host roles (master server, media servers, clients) to collect logs from
 * and name the hosts for each. createMainPanel creates the controls with every section disabled.
 * initialize then asks the server portal for server objects, and ServerDataListener fills the
 * available media-server table from the reply and restores the cursor. Checkbox, text and
 * table-change events all lead to setNextButtonState. On Next, validatePage sends the chosen hosts
 * for validation and, if any fail, blocks the move with a dialog; populateInformation copies the
 * choices into the summary info.
 */
package vrts.nbu.admin.support.nbsuWizard;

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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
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
import vrts.nbu.admin.support.common.AvailableMediaServerTableModel;
import vrts.nbu.admin.support.common.HostDetailUtil;
import vrts.nbu.admin.support.common.MultipleHostNameValidator;
import vrts.nbu.admin.support.common.SelectedMediaServerTableModel;
import vrts.nbu.admin.support.common.SourceDestinationTable;
import vrts.nbu.admin.support.common.Utilities;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class NbsuHostsSelectionPanel extends NbsuWizardPanel implements NbsuWizardConstants,TableModelListener
{
    private JVCheckBox cbEnableMasterLogs;

    private JVCheckBox cbEnableMediaLogs;

    private JVCheckBox cbEnableClientLogs;

    private CommonTextField tfMasterServer;

    private CommonTextField tfClient;
    
    JLabel lbMasterServer, lbClient, lbComma;
    
    /**
     * Created lazily in validHost and reused on later validations.
     */
    private HostDetailWorker m_LoadWorker;
    
    /**
     * Created lazily in initialize and reused on later calls.
     */
    private ServerObjectWorker m_LoadServerWorker;
    
    private JTextArea m_textPane;
    
    private JVScrollPane scrollPane;
    
    /**
     * One validator instance is attached to both the master and the client text fields.
     */
    private MultipleHostNameValidator hostNameValidator;
    
    private JPanel mediaServerListPanel;
    
    private AvailableMediaServerTableModel avlTableModel;
    
    private SelectedMediaServerTableModel selTableModel;
    
    private SourceDestinationTable srcDestTable;
    
    private ServerPortal serverPortal_ = null;
    
    private IServerObjectDelegate	srvObjPortal = null;
    
    /**
     * Cached media server names, null until the first ServerDataListener refresh; they feed both
     * the available table and the wizard info's media server list.
     */
    private String[] hostNames;
    
    /**
     * Created once in fetchMediaServers and then reused for every server object request.
     */
    private ServerDataListener m_ServerChangeListener;
    
    private final UIArgumentSupplier uiArgs;
    
    /**
     * Page index 1, with getPreviousPanel and getNextPanel pointing at 0 and 2.
     */
    public NbsuHostsSelectionPanel(NbsuWizard wizard, NbsuWizardInfo wizardInfo )
    {
        // Parent Constructor
        super(1, wizard, wizardInfo, LB_Nbsu_wizard_SelectHosts_Header,
                LB_Nbsu_wizard_SelectHosts_SubHeader);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
		
        uiArgs = getNbsuWizardInfo().getUIArgumentSupplier();    
        // The portal is looked up from the wizard's subject and server name; its server object
        // delegate is what fetchMediaServers queries for media servers.
        serverPortal_ = PortalControl.getServerPortal(uiArgs.getSubject(), uiArgs.getServerName());
        srvObjPortal = serverPortal_ .getServerObjectDelegate();
        
    }

	/**
     * This method overrides the NbsuWizardPanel's initialize()
     * 
     * @param obj not used.
     */
    public void initialize(Object obj)
    {
        // Fetch the media servers.
        if (m_LoadServerWorker == null)
            m_LoadServerWorker = new ServerObjectWorker();            
            
        // startWork is called directly on this thread, so the server request goes out before
        // initialize continues; the wait cursor is reset to the default in
        // ServerDataListener.serverObjectRefreshed.
        setCursor(waitCursor);
        m_LoadServerWorker.startWork(this);
       	    
        setFirstTimeShown(false);
    
        // Fills the master field with the wizard's master server, replacing whatever the field
        // held.
        tfMasterServer.setText(getNbsuWizardInfo().getMasterServer());
    
        // The checkboxes start unticked, so this normally leaves Next disabled until a role is
        // ticked and given a host.
        setNextButtonState();
    }
    
    
    protected boolean validatePage()
    {
        if (!validHost())
            return false;

        return true;
    }
    
    
    private boolean validHost()
    {
        if (m_LoadWorker == null)
            m_LoadWorker = new HostDetailWorker();
    
        setCursor(waitCursor);
        // startWork runs fireValidateHosts on this thread, which stores its result, or null after
        // a portal error, in the wizard info; the result is then read back from there rather than
        // taken from the return value.
        m_LoadWorker.startWork(this);
    
        setCursor(defaultCursor);
    
        HostDetail hostDetail = getNbsuWizardInfo().getHostDetail();
    
        // Null means fireValidateHosts has already reported the portal error in its own dialog.
        if (hostDetail == null)
            return false;
    
        // all is well. no errors with hosts
        if (hostDetail != null && hostDetail.getStatus() == 0)
            return true;
    
        // init the components
        initHostValidationComponents();
    
        // Failed hosts are listed in a fresh read-only scroll pane shown inside the attention
        // dialog, and focus then goes to the client field for correction.
        String failedHostStr = new HostDetailUtil(hostDetail).getFailedHostFormattedString();
        m_textPane.setText(failedHostStr);
        m_textPane.setCaretPosition(0);
    
        AttentionDialog dlg = new AttentionDialog(getNbsuWizard(), ERROR_Invalid_Host_Msg,
                ERROR_Invalid_Host, SharedUtil.getImage(URL_GF_warning), null, 500, 115,
                scrollPane, false);
        dlg.setVisible(true);
    
        tfClient.requestFocus();
    
        return false;
    }
    
    
    /*
     * Method to validate the list of hosts.
     */
    private HostDetail fireValidateHosts()
    {
        try
        {
            // Each array is empty for an unticked role, so only the ticked roles' hosts are sent.
            HostDetail hostDetail = getNbsuWizard().getSupportValetDelegate().fireHostDetails(getMasterServerArray(),
            		getMediaServerArray(), getClientArray());
            getNbsuWizardInfo().setHostDetail(hostDetail);
            return hostDetail;
        }
        catch (PortalException e)
        {
            // Reset the current hostdetail from wizardInfo
            // might have set after it failed once
            getNbsuWizardInfo().setHostDetail(null);
            // The host detail was reset to null first, so validHost sees null and returns false
            // without showing a second dialog.
            AttentionDialog.showMessageDialog(getNbsuWizard(), e.getMessage(), ERROR_Invalid_Host,
                    JOptionPane.ERROR_MESSAGE);
        }
        return null;
    }
    
    
    private void initHostValidationComponents()
    {
        // The overrides make the text area fill the viewport while it is narrower than it, and let
        // it grow wider once its content is. For a 500-pixel viewport, a 300-pixel text area
        // tracks the viewport width and setSize widens it to 500, while wider content stops
        // tracking so the horizontal scroll bar appears.
        m_textPane = new JTextArea()
        {
            // fix for ScrollableTracksViewportWidth
            public boolean getScrollableTracksViewportWidth()
            {
                return getSize().width < getParent().getSize().width;
            }
    
            public void setSize(Dimension d)
            {
                if (d.width < getParent().getSize().width)
                {
                    d.width = getParent().getSize().width;
                }
    
                super.setSize(d);
            }
        };
    
        m_textPane.setEditable(false);
        scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(500, 200));
    
    }
    
    /**
     * Sets up all the components objects. Does not build the UI
     */
    private void initComponents()
    {
        hostNameValidator = new MultipleHostNameValidator();
        // master server
        cbEnableMasterLogs  = new JVCheckBox(CB_collect_Master_Nbsu, false);
        lbMasterServer      = new JLabel(LBc_MasterServer);
        tfMasterServer   = new CommonTextField();
        tfMasterServer.setEditable(true);
        tfMasterServer.addTextListener(new TextChangeListener());
        tfMasterServer.addValidator(hostNameValidator);
        
        // media server
        cbEnableMediaLogs  = new JVCheckBox(CB_collect_Media_Nbsu, false);
        avlTableModel = new AvailableMediaServerTableModel();
        selTableModel = new SelectedMediaServerTableModel();
        // The panel itself is passed to the table; its tableChanged method recomputes the Next
        // state when the media selection changes.
        srcDestTable = new SourceDestinationTable(avlTableModel, selTableModel, this);
        
        // Client
        cbEnableClientLogs = new JVCheckBox(CB_collect_Client_Nbsu, false);
        lbClient = new JLabel(LBc_Clients);
        tfClient = new CommonTextField();
        tfClient.addTextListener(new TextChangeListener());
        tfClient.addValidator(hostNameValidator);
        
        // Add listener
        addCheckBoxListener();
    }
    
    private void addCheckBoxListener()
    {
        // Each checkbox gets its own listener instance, which tells the boxes apart by the event
        // source.
        cbEnableMasterLogs.addItemListener(new CheckBoxListener());
        cbEnableMediaLogs.addItemListener(new CheckBoxListener());
        cbEnableClientLogs.addItemListener(new CheckBoxListener());
    }
    
    /**
     * This method overrides the NbsuWizardPanel's populateInformation()
     * and stores the selected hosts in the summary info.
     */
    protected void populateInformation()
    {
        // The flags are stored for all three roles, but a host list is stored only for ticked
        // roles.
        getNbsuSummaryInfo().setMaster_nbsu(cbEnableMasterLogs.isSelected());
        getNbsuSummaryInfo().setMedia_nbsu(cbEnableMediaLogs.isSelected());
        getNbsuSummaryInfo().setClient_nbsu(cbEnableClientLogs.isSelected());
        
        if(cbEnableMasterLogs.isSelected())
        {
        	// Each list is a one-element array holding one string: the master field's text as
        	// typed, the selected media servers joined with commas, or the client field with white
        	// space removed.
        	String [] masterServerList = new String[1];
        	masterServerList[0] = tfMasterServer.getText();
        	getNbsuSummaryInfo().setMasterList(masterServerList);
        }
        
        if(cbEnableMediaLogs.isSelected())
        {
        	String [] mediaServerList = new String[1];
        	String mesString = getMediaServer();
        	mediaServerList[0] = mesString;
        	getNbsuSummaryInfo().setMediaList(mediaServerList);
        }
        
        if(cbEnableClientLogs.isSelected())
        {
        	String [] clientList = new String[1];
        	String clientString = getClient();
        	clientList[0] = clientString;
        	getNbsuSummaryInfo().setClientList(clientList);
        }
    }
    
    public int getNextPanel()
    {
        return 2;
    }
    
    public int getPreviousPanel()
    {
        return 0;
    }
    
    public Object getNextArgument()
    {
        return null;
    }
    
    public HelpTopicInfo getHelpTopicInfo()
    {
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo( "LoggingAssistant","HZOIDD_NBSU_HOST_SELECTION");
        return m_helpTopicInfo;
    }
    
    
    /**
     * Next stays disabled when no role is ticked, or when a ticked role has no host: master or
     * client text empty after white space removal, or no media server in the selected table. For
     * example, ticking Clients with its field blank disables Next until a name is typed.
     */
    private void setNextButtonState()
    {       
        if(!cbEnableMasterLogs.isSelected() && !cbEnableMediaLogs.isSelected() && !cbEnableClientLogs.isSelected())
        {
            nextButton.setEnabled(false);
            return;
        }
        else
        {
	        if(cbEnableMasterLogs.isSelected() &&
	           Utilities.isEmptyString(getMasterServer()))
	        {
	            nextButton.setEnabled(false);
	            return;
	        }
	        
	        if(cbEnableMediaLogs.isSelected() &&
		           getMediaServerArray().length <= 0)
		        {
		            nextButton.setEnabled(false);
		            return;
		        }
	        
	        if(cbEnableClientLogs.isSelected() &&
		           Utilities.isEmptyString(getClient()))
		        {
		            nextButton.setEnabled(false);
		            return;
		        }
        }
        
        nextButton.setEnabled(true);
        // Only once Next is enabled is the wizard's default button set.
        getNbsuWizard().setDefaultButton();
    }

    /*
     * This function will return the master server list field content.
     * The string returned will contain master server in the text
     * field entered by user.
     */
    private String getMasterServer()
    {
        // The same stripped text is what setNextButtonState tests for emptiness and what
        // getMasterServerArray splits into names.
        return Utilities.removeWhiteSpaces(tfMasterServer.getText());
    }
    
    /*
     * This function will return the media server list field content.
     * The string will contain a list of media servers that user has
     * added to the media server list
     */
    private String getMediaServer()
    {
    	// Joins the selected table's names with commas, and it is empty whenever the media
    	// checkbox is unticked.
    	return Utilities.getCommaSeperatedStringFromArray(getMediaServerArray());
    }
    
    
    /*
     * This function will return the client list field content.
     * The string will contain the client in the text field 
     * entered by the user. 
     */
    private String getClient()
    {
        return Utilities.removeWhiteSpaces(tfClient.getText());
    }
    
    private String[] getMasterServerArray()
    {
    	if (cbEnableMasterLogs.isSelected())
            return getHostArray(getMasterServer());
        
        return new String[0];
    }
    
    private String[] getMediaServerArray()
    {
    	// Media server names come from the selected (destination) table, not from a text field.
    	if (cbEnableMediaLogs.isSelected())
            return srcDestTable.getDestTableObjects();
        
        return new String[0];
    }
    
    private String[] getClientArray()
    {
    	if (cbEnableClientLogs.isSelected())
            return getHostArray(getClient());
        
        return new String[0];
    }
    
    private String[] getHostArray(final String hostString)
    {
    	return getStringArrayFromString(hostString, ",");
    }
    
    private String[] getStringArrayFromString(final String str, final String separator)
    {
    	// String.split treats the separator as a regular expression and drops trailing empty
    	// strings, so "a,b," gives two names while an empty string gives a one-element array
    	// holding an empty string.
    	return str.split(separator);
    }
    
    protected Component createMainPanel()
    {
        String[] strArr = new String[2];

        
        // The header text is formatted with the master server first and the case id second.
        strArr[0] = getNbsuWizardInfo().getMasterServer();
        strArr[1] = getNbsuWizardInfo().getCaseId();
        
        //Init all the component objects
        initComponents();
                
        MultilineLabel lblSelectHost = new MultilineLabel(SharedUtil.format(LB_Select_Host_Type_Names_For_Case,strArr),
                1, 40);

        JPanel hostsPanel = new JPanel(new GridBagLayout());
        
        // These builders place the controls made by initComponents above, so that call must come
        // first.
        JPanel masterServerPanel = getMasterServerPanel();
        JPanel mediaServerPanel = getMediaServerPanel();
        JPanel clientsPanel = getClientPanel();
        
        GUIHelper.addTo(hostsPanel, lblSelectHost, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 1, 0, 1, 1);
        
        GUIHelper.addTo(hostsPanel, masterServerPanel, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1, 0, 1, 1);
        // Only the media section has vertical weight and fills both ways, so extra height goes to
        // the server tables.
        GUIHelper.addTo(hostsPanel, mediaServerPanel, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 1, 1, 1, 1);
        GUIHelper.addTo(hostsPanel, clientsPanel, 0, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5), 1, 0, 1, 1);
        
        // All sections start disabled to match the unticked checkboxes; CheckBoxListener enables
        // each one when its box is ticked.
        disableMasterServerPanel();
        disableMediaServerPanel();
        disableClientPanel();
        
        return hostsPanel;
    }
    
    private JPanel getMasterServerPanel()
    {
    	JPanel panel = new JPanel(new GridBagLayout());
    	
    	// The checkbox spans both columns; below it the label is indented 25 pixels, with the text
    	// field beside it taking the spare width.
    	GUIHelper.addTo(panel, cbEnableMasterLogs, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1, 0, 2, 1);
        GUIHelper.addTo(panel, lbMasterServer, 0,1,GridBagConstraints.NORTHWEST, 
        		GridBagConstraints.NONE, new Insets(5,25,0,5), 0,0, 1, 1);
        GUIHelper.addTo(panel, tfMasterServer, 1,1,GridBagConstraints.NORTHWEST, 
        		GridBagConstraints.HORIZONTAL, new Insets(5,0,0,5), 1,1, 1, 1);
    	
    	return panel;
    }
    
    private JPanel getMediaServerPanel()
    {
    	JPanel panel = new JPanel(new GridBagLayout());
    	
    	mediaServerListPanel = srcDestTable.createUI();
    	
    	GUIHelper.addTo(panel, cbEnableMediaLogs, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0, 1, 1);
    	
    	GUIHelper.addTo(panel, mediaServerListPanel, 0,1,GridBagConstraints.NORTHWEST,
    			GridBagConstraints.BOTH, new Insets(5, 25, 0, 5), 1, 1, 
                1, 1);
    	
    	return panel;
    }
    
    private JPanel getClientPanel()
    {
    	JPanel panel = new JPanel(new GridBagLayout());
    	
    	GUIHelper.addTo(panel, cbEnableClientLogs, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0, 2, 1);
    	GUIHelper.addTo(panel, lbClient, 0,1,GridBagConstraints.NORTHWEST,
    			GridBagConstraints.NONE,new Insets(5,25,0,5),0,0, 1, 1);
    	// Unlike in the master section, the client field sits on its own row beneath the label.
    	GUIHelper.addTo(panel, tfClient, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 25, 0, 5), 1, 0, 1, 1);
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
    
    /**
     * Sends a request when no names are cached or when forced. The returned value is whatever
     * hostNames holds at that moment; it is assigned in ServerDataListener.serverObjectRefreshed,
     * so it is the previous value, possibly null, unless that callback has already run.
     */
    public String[] fetchMediaServers(boolean forceLoad)
    {
        if (hostNames == null || forceLoad)
        {
        	Debug.println(":fetching media server list");
            
            if (m_ServerChangeListener == null)
                m_ServerChangeListener = new ServerDataListener();
            
            srvObjPortal.getServerObjects(m_ServerChangeListener);
        }
        
        return hostNames;
    }
    
    /**
     * Enables or disables the section that belongs to the changed checkbox, then recomputes Next
     * on every change.
     */
    class CheckBoxListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            
            if (e.getStateChange() == ItemEvent.DESELECTED)
            {
                if (source == cbEnableMasterLogs)
                    disableMasterServerPanel();
                
                if (source == cbEnableMediaLogs)
                    disableMediaServerPanel();
                
                if (source == cbEnableClientLogs)
                    disableClientPanel();
            }
            
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                if (source == cbEnableMasterLogs)
                    enableMasterServerPanel();
                
                if (source == cbEnableMediaLogs)
                    enableMediaServerPanel();
                
                if (source == cbEnableClientLogs)
                    enableClientPanel();
            }
            
            setNextButtonState();
        }
    }
    
    /**
     * Recomputes Next on every keystroke in the master or client field.
     */
    class TextChangeListener implements TextListener
    {
        public void textValueChanged(TextEvent e)
        {
            setNextButtonState();
        }
    }

    /**
     * Both workers only forward startWork to a method of this panel; their finish and interrupt
     * callbacks do nothing, since this panel calls startWork directly.
     */
    class HostDetailWorker implements BusyWorker
    {
        public void workFinished(Object returnValue)
        {
        }
    
        public void workInterrupted()
        {
        }
    
        public Object startWork(Object obj)
        {
            return fireValidateHosts();
        }
    }
    
    class ServerObjectWorker implements BusyWorker
    {
        public void workFinished(Object returnValue)
        {
        }
    
        public void workInterrupted()
        {
        }
    
        public Object startWork(Object obj)
        {
            return fetchMediaServers(true);
        }
    }
    
    class ServerDataListener extends ServerObjectModelAdapter
    {
        private ServerObjectInfo[] servers;
        
        public ServerObjectInfo[] getData()
        {
            return servers;
        }
        
        public void serverObjectRefreshed(ServerObjectModelEvent event)
        {
            servers = event.getCompleteServerObjectInfo();
            // m_ServerChangeListener is the listener that fetchMediaServers registered, so getData
            // returns the servers stored just above.
            hostNames = ServerObjectUtilities.getMediaServerNames(m_ServerChangeListener.getData());
            
            getNbsuWizardInfo().setAllMediaServer(hostNames);
            
            // Refresh the table
            avlTableModel.updateModel(hostNames);
            // Names already selected are removed from the available table so no server appears on
            // both sides, which also keeps selections across a refresh.
            avlTableModel.removeRows(selTableModel.getData());
            
            // Reset the owner's cursor to normal cursor
            setCursor(defaultCursor);
        }
        
        public void portalException(PortalExceptionEvent e)
        {
            // On failure only an error dialog is shown; hostNames and both tables keep their
            // previous contents.
            AttentionDialog.showMessageDialog(getNbsuWizard(), e.getPortalException().getMessage(),
            vrts.nbu.admin.support.LocalizedConstants.ERROR_Fetching_Servers, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    private void debugPrint(String msg)
    {
        Debug.println("ServerPortalData: "+msg);
    }
        

	/* (non-Javadoc)
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		//set the button state
		setNextButtonState();
	}
}
