/*
 * Collects the settings for a new Swift cloud storage server: storage region and its URL, display
 * name, media server and an optional MSDP-to-cloud local cache path. initialize starts two
 * parallel fetches of open storage servers. OpenStorageFetchListenerImpl only gathers names for
 * the duplicate check in validatePage. populateMediaServers feeds OpenStorageServersListener,
 * which sets the dedup and encryption flags and then refreshes server groups. That refresh fills
 * the media server combo either from appliance groups (ServerGroupListener) or through a
 * cloud-enabled media server fetch (ServerGroupListenerNonSureScale, then
 * MediaServerObjectAdapter). Each media server selection starts a support check that enables the
 * MSDP controls, and populateInformation writes the page back into m_storageServerInfo, including
 * credentials and the alias.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Method;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.CloudEnabledMediaServerListFetchedEvent;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.misc.adapter.SupportServerTypeEvent;
import vrts.nbu.admin.icache.misc.adapter.SupportServerTypeListener;
import vrts.nbu.admin.support.common.FilePathValidator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class SwiftProvidersConfigPanel extends CloudStorageServerWizardPanel 
	implements IExecuteWizardPanel
{
    private static final long serialVersionUID = -8934584508430221516L;
    private JPanel mainPanel;	

    //For Storage Region

    private JVLabel lblStorageRegion;
    private DefaultArrayComboBoxModel storageRegionsModel;
    /**
     * Receives the cloud-enabled media server list requested at the end of both
     * ServerGroupListenerNonSureScale callbacks; the one instance is reused for every such fetch.
     */
    private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();
    private LightComboBox lstStorageRegions;
    // For STS Panel
    private JVLabel lblStorageServerName;
    private CommonTextField txtStorageServerName;

    private JVLabel lblMediaServerName;
    private DefaultArrayComboBoxModel mediaServerModel;
    private LightComboBox lstMediaServer;

    private MultilineLabel lblAppliance2;
    private JLabel lblAppliance1;
    private JVLabel lblAppliance;
    /**
     * Servers of the appliance group that the selected media server belongs to, or null when the
     * selection is not a key of appplianceMap. When non-empty, populateInformation copies the
     * credentials to each of these servers.
     */
    private String[] mediaServerList = null;
    private ServerPortal m_serverPortal;
    private IServerGroupDelegate serverGroupDelegate;
    private OpenStorageServersListener openStorageServersListener;
    private CloudStorageServerWizard m_wizard;
    /**
     * Maps each server name found in a group of type "5" or "HAAppliance" to that group. It is
     * rebuilt on each server group refresh and set to null when a refresh fails, which the media
     * server listener treats as no appliance.
     */
    private HashMap<String, ServerGroupInfo> appplianceMap = null;
    private MultilineLabel cloudStorageProvider;
    /**
     * Current entries of the media server combo. Replaced by the appliance server names or by the
     * cloud-enabled media server list, whichever callback path ran.
     */
    private String[] mediaServers = null;
    /**
     * Non-null only while a busy overlay is shown; showBusy creates at most one and showNotBusy
     * hides it and clears the field.
     */
    private BusyAnimation busyAnimation_;
    private static final String NO = "No";
    /**
     * Set only when no dedup-type server exists for the provider: the first _crypt server, or the
     * first _raw server when there is no _crypt one. Its media servers are compared with the
     * appliance servers to find unsupported ones.
     */
    private StorageServerInfo nonSureScaleStorageServer = null;

    private JVLabel lblStorageRegionURL;
    private MultilineLabel lblStorageRegionURLValue;

    /**
     * Region name to URL, reloaded from m_storageServerInfo on each initialize. Its keys fill the
     * region combo and StorageRegionListener reads the URL label from it.
     */
    private Map<String, String> regionURLMap;
    private List<Cloudstore.CloudInstanceAliasList> cloudInstanceAliasList;
    
    private JSeparator storageRegionSeperator;

    /**
     * Names of all existing open storage servers, filled asynchronously; validatePage rejects a
     * display name found here. Until the fetch answers the list is empty, so no name counts as a
     * duplicate.
     */
    private List<String> existingStorageServerList = new ArrayList<>();
    
    private JVLabel lblMSDPToCloud;
    private JVLabel lblLocalCachePath;
    private JVCheckBox msdpToCloudCheckbox;
    private CommonTextField filePathField;
    private CommonImageButton browseButton;
    
    /**
     * Set by ServerTypeSupportedListener: true only when the selected media server reports support
     * and the service provider has dedup enabled. updateDeDupControls narrows it further by the
     * alias.
     */
    private boolean d2cSupported = false;

    /**
     * Creates the Swift provider configuration panel.
     * 
     * @param stsWizard
     * @param storageServerInfo
     */
    public SwiftProvidersConfigPanel(final CloudStorageServerWizard stsWizard,
            final CloudStorageServerWizardInfo storageServerInfo)
    {
        super(14, 
        		stsWizard,storageServerInfo, 
        		LocalizedConstants.LB_CTS_Wizard_Add_STS1,
        		LocalizedConstants.LS_Swift_Cloud_Provider_Credentials);              
    	// The portal comes from the wizard, so the wizard must already hold its server portal when
    	// this panel is constructed.
    	m_serverPortal = this.getSSWizard().getServerPortal();
    	serverGroupDelegate = m_serverPortal.getServerGroupDelegate();
    	m_wizard = stsWizard;
    	// Created once and passed to every populateMediaServers call.
    	openStorageServersListener = new OpenStorageServersListener();
    }
    
    /**
     * Decides which later panels are shown. Any _crypt server of the provider hides the encryption
     * panel, clears the KMS and key fields and switches encryption off; otherwise the encryption
     * panel is shown. A dedup-type server is reused as the existing storage server and leads to
     * ServerGroupListener; without one, a _crypt or _raw server is remembered and
     * ServerGroupListenerNonSureScale runs.
     */
    private class OpenStorageServersListener implements OpenStorageFetchListener {
        @Override
		public void openStorageServerListFetched(StorageServerInfo[] arrOpenStorageServers) {
        	// Cleared first so a name left from an earlier run does not survive when no matching
        	// server exists now.
        	m_storageServerInfo.setExistingStorageServerName(null);
        	
            // Type names are built by appending a suffix to the provider short name, so only this
            // provider's servers match each filter.
            StorageServerInfo[] serverList = DGPortalClientHelper.filterStorageServersBySTSType(arrOpenStorageServers,
            		m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
            StorageServerInfo[] nonSureScaleStorageServerList = DGPortalClientHelper.filterStorageServersBySTSType(arrOpenStorageServers, 
            		m_storageServerInfo.getCloudProviderShortName() + "_crypt");

            // Example: one _crypt server exists, so the encryption panel is skipped, encryption is
            // set to "No" and KMS counts as configured. With none, the panel is shown and KMS
            // counts as not configured.
            if ((nonSureScaleStorageServerList != null) && (nonSureScaleStorageServerList.length > 0)) {
            	m_storageServerInfo.setShowEncryptionPanel(false);
            	
            	m_storageServerInfo.setKmsServerName(null);
            	m_storageServerInfo.setHmkPassphrase(null);
            	m_storageServerInfo.setHostMasterKeyID(null);
            	m_storageServerInfo.setKpkPassphrase(null);
            	m_storageServerInfo.setKeyProtectionKeyID(null);
            	
            	m_storageServerInfo.setEncryptionEnabled(NO);
            	//Encrypted version created so KMS is already configured
            	m_storageServerInfo.setKMSAlreadyConfigured(true);
            } else {
            	m_storageServerInfo.setShowEncryptionPanel(true);
            	//KMS is not fully configured so make sure panel is shown
            	m_storageServerInfo.setKMSAlreadyConfigured(false);
            }

            if(serverList != null && serverList.length > 0) {
            	
                // An existing dedup server is reused: its name is prefilled, the dedup panel is
                // skipped and the combo will list only appliance group servers.
                nonSureScaleStorageServer = null;
            	m_storageServerInfo.setExistingStorageServerName(serverList[0].getName());
            	m_storageServerInfo.setStorageServerName(serverList[0].getName());
            	m_storageServerInfo.setShowDeduplicationPanel(false);
            	
            	ServerGroupListener serverGroupListener = new ServerGroupListener();
            	// Registered before the refresh; both callbacks of the listener remove it again,
            	// so each refresh leaves no listener behind.
            	serverGroupDelegate.addServerGroupModelListener(serverGroupListener);
            	serverGroupDelegate.refreshServerGroups(serverGroupListener);

            } else {
            	nonSureScaleStorageServer = null;
                // _raw is only looked at when no _crypt server exists, so _crypt wins when both
                // types are present.
                if(nonSureScaleStorageServerList == null || nonSureScaleStorageServerList.length == 0) {
                	nonSureScaleStorageServerList = DGPortalClientHelper.filterStorageServersBySTSType(arrOpenStorageServers, 
                			m_storageServerInfo.getCloudProviderShortName() + "_raw");
                }

                if(nonSureScaleStorageServerList != null && nonSureScaleStorageServerList.length > 0) {
                	nonSureScaleStorageServer = nonSureScaleStorageServerList[0];
                	m_storageServerInfo.setExistingStorageServerName(nonSureScaleStorageServer.getName());
                	m_storageServerInfo.setStorageServerName(nonSureScaleStorageServer.getName());
                }
                
                // Set true here; ServerGroupListenerNonSureScale resets it and turns it on again
                // only if some media server lies outside the appliance groups.
                m_storageServerInfo.setShowDeduplicationPanel(true);
                ServerGroupListenerNonSureScale serverGroupListenerNonSureScale = new ServerGroupListenerNonSureScale();
                serverGroupDelegate.addServerGroupModelListener(serverGroupListenerNonSureScale);
                serverGroupDelegate.refreshServerGroups(serverGroupListenerNonSureScale);
            }
            // Shown here even though the server group refresh may still be running. The busy state
            // ends now, and the combo is filled later by the group or media server callbacks.
            mainPanel.setVisible(true);
            showNotBusy();
        }

        @Override
		public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolumeInfos) {

        }

        @Override
		public void portalException(PortalExceptionEvent event) {
            // On failure the error is shown and busy ends, but mainPanel stays hidden because the
            // setVisible(true) above is never reached.
            showErrorMessage(event.getPortalException().getMessage());
            showNotBusy();
        }
    }

    /**
     * Used when no dedup-type server exists. It builds appplianceMap from the appliance groups,
     * lists the media servers of nonSureScaleStorageServer that are outside those groups and shows
     * the dedup panel only if that list is non-empty. It then requests cloud-enabled media
     * servers, which fill the combo through listener.
     */
    class ServerGroupListenerNonSureScale extends ServerGroupModelAdapter {
        public void serverGroupRefreshed(ServerGroupModelEvent serverGroupModelEvent) {
        	serverGroupDelegate.removeServerGroupModelListener(this);
            ServerGroupInfo[] serverGroupInfos = serverGroupModelEvent.getCompleteServerGroupInfo();
            debugPrintln(64, "DeduplicationPanel.ServerGroupListener.serverGroupRefreshed ");
            ArrayList<String> m_ServersInGroup = new ArrayList<>();
            appplianceMap = new HashMap<>();

            for (int i = 0; i < serverGroupInfos.length; i++) {
                // Only groups of type "5" or "HAAppliance" count; the servers of any other group
                // are ignored.
                if ("5".equals(serverGroupInfos[i].getServerGroupType()) || 
                		"HAAppliance".equals(serverGroupInfos[i].getServerGroupType()) ) {
                	List<ServerGroupServerInfo> serverList = serverGroupInfos[i].getServers();
                    
                    for (int j = 0; j < serverList.size(); j++) {
                    	ServerGroupServerInfo serverInfo = serverList.get(j);
                        m_ServersInGroup.add(serverInfo.getServerName());
                        appplianceMap.put(serverInfo.getServerName(), serverGroupInfos[i]);
                    }
                }
            }        
            
            // Reset before the check so that, with no nonSureScaleStorageServer, the dedup panel
            // stays hidden although OpenStorageServersListener had set it to true.
            m_storageServerInfo.setShowDeduplicationPanel(false);
            m_storageServerInfo.setNonSupportedMediaServerList(null);
        	if(nonSureScaleStorageServer != null) {
        		String[] nonSureScaleStorageServerMediaServerList = nonSureScaleStorageServer.getMediaServerList();
            	
            	ArrayList<String> nonSupportedMediaServerList = new ArrayList<>();
            	// Example: storage server media servers {a, b} with appliance servers {a} give the
            	// unsupported list {b} and show the dedup panel. With {a} alone the list is empty
            	// and the panel stays hidden.
            	for(int i = 0; i < nonSureScaleStorageServerMediaServerList.length; i++) {
            		if(!m_ServersInGroup.contains(nonSureScaleStorageServerMediaServerList[i])) {
            			nonSupportedMediaServerList.add(nonSureScaleStorageServerMediaServerList[i]);
            			m_storageServerInfo.setShowDeduplicationPanel(true);
            		}
            	}
            	
            	// Stored even when empty, so after this branch later code sees an empty list
            	// rather than null.
            	m_storageServerInfo.setNonSupportedMediaServerList(nonSupportedMediaServerList);
        	}
        	
        	// Runs after appplianceMap is built, so the map is ready when a media server is
        	// selected in the refilled combo.
        	m_serverPortal.getServerObjectDelegate().fetchCloudConfiguredMediaServersWithVersionSupport(listener, ComparisionOperatorType.EQUAL_TO, 0);
        }

        /**
         * On failure no appliance data exists: the map is nulled, the dedup panel hidden and the
         * unsupported list cleared. The media server fetch still runs so the combo can be filled.
         */
        public void portalException(PortalExceptionEvent e) {
        	debugPrintln(64, "--notified DeduplicationPanel.ServerGroupListener: failure");
        	serverGroupDelegate.removeServerGroupModelListener(this);
        	appplianceMap = null;
        	
        	m_storageServerInfo.setShowDeduplicationPanel(false);
        	m_storageServerInfo.setNonSupportedMediaServerList(null);
        	
        	m_serverPortal.getServerObjectDelegate().fetchCloudConfiguredMediaServersWithVersionSupport(listener, ComparisionOperatorType.EQUAL_TO, 0);
        }
    }
    
    /**
     * Used when a dedup-type server already exists. The combo lists only servers found in groups
     * of type "5" or "HAAppliance", and an empty result shows an error and disables the combo.
     */
    class ServerGroupListener extends ServerGroupModelAdapter {
        public void serverGroupRefreshed(ServerGroupModelEvent serverGroupModelEvent) {
        	serverGroupDelegate.removeServerGroupModelListener(this);

            ServerGroupInfo[] serverGroupInfos = serverGroupModelEvent.getCompleteServerGroupInfo();
            debugPrintln(64, "DeduplicationPanel.ServerGroupListener.serverGroupRefreshed ");

            ArrayList<String> m_ServersInGroup = new ArrayList<>();
            appplianceMap = new HashMap<>();

            for (int i = 0; i < serverGroupInfos.length; i++) {
                
                if ("5".equals(serverGroupInfos[i].getServerGroupType()) || 
                		"HAAppliance".equals(serverGroupInfos[i].getServerGroupType())) {
                	List<ServerGroupServerInfo> serverList = serverGroupInfos[i].getServers();

                    for (int j = 0; j < serverList.size(); j++) {
                    	ServerGroupServerInfo serverInfo = serverList.get(j);
                        m_ServersInGroup.add(serverInfo.getServerName());
                        appplianceMap.put(serverInfo.getServerName(), serverGroupInfos[i]);
                    }
                }
            }

            // A server in several such groups appears once per group here, and appplianceMap keeps
            // only the last group put for it.
            mediaServers = m_ServersInGroup.toArray(new String[0]);

            if (mediaServers.length == 0) {
                showErrorMessage(LocalizedConstants.ERR_NoMediaServer);
                lstMediaServer.setEnabled(false);
            } else {
                lstMediaServer.setEnabled(true);
            }  
            
            populateMediaServerCombo();
            showNotBusy();           
        }

        /**
         * On failure the combo keeps its old contents and no error is shown; only the busy state
         * ends.
         */
        public void portalException(PortalExceptionEvent e) {
        	appplianceMap = null;
            debugPrintln(64, "--notified DeduplicationPanel.ServerGroupListener: failure");
            
            serverGroupDelegate.removeServerGroupModelListener(this);
            showNotBusy();
        }
    }
    
    /**
     * Always allows moving on from this panel.
     * @return true
     */
    public boolean nextClicked() {
	return true;
    }
    
    /**
     * Passes this object (info) to be used.
     */
    public void initialize(Object info) {
	super.initialize(info);
        // The busy overlay stays until the media server path calls showNotBusy.
        showBusy(LocalizedConstants.LB_Fetching_Cloud_Instances);
	
	// Hidden until OpenStorageServersListener receives the server list, so a partly filled page is
	// not shown.
	mainPanel.setVisible(false);
        // The appliance warning starts hidden; the media server listener shows it only when the
        // selected server's group has more than one member.
        lblAppliance.setVisible(false);
        lblAppliance1.setVisible(false);
        lblAppliance2.setVisible(false);

        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
	nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
       
        cancelButton.setEnabled(true);
        backButton.setEnabled(true);
        
	// Cleared on every entry, so a name typed on an earlier visit is not kept; populateInformation
	// reads the field fresh.
	txtStorageServerName.setText("");
	
       
        regionURLMap = m_storageServerInfo.getRegions(); 
        // The region combo items are the map's keys, in the map's own iteration order.
        storageRegionsModel.changeModel(regionURLMap.keySet().toArray());
        
        //In case of identity none auth type, we are not showing the Swift Storage region/ URL and other details
        if (m_storageServerInfo.getSwiftInstanceVO() != null && m_storageServerInfo.getSwiftInstanceVO().getAuthVersion() != null
        		&& m_storageServerInfo.getSwiftInstanceVO().getAuthVersion().equalsIgnoreCase("IDENTITY_NONE")) {
        	lstStorageRegions.setVisible(false);
        	lblStorageRegionURL.setVisible(false);
        	lblStorageRegion.setVisible(false);
        	lblStorageRegionURLValue.setVisible(false);
        	storageRegionSeperator.setVisible(false);
        } else {
        	lstStorageRegions.setVisible(true);
        	lblStorageRegionURL.setVisible(true);
        	lblStorageRegion.setVisible(true);
        	lblStorageRegionURLValue.setVisible(true);
        	storageRegionSeperator.setVisible(true);
        	// Preselects the first region so that isNextEnabled finds a region when the combo is
        	// visible; an empty map leaves nothing selected and Next stays off.
        	if(regionURLMap.size() > 0) { 
        		lstStorageRegions.setSelectedIndex(0);
        	}	
        }       
        setCloudInstanceAliasList( m_storageServerInfo.getCloudStoreInstance().getCloudInstanceAliasList());
        
    	// This fetch only collects names for the duplicate check; populateMediaServers below
    	// starts the separate chain that fills the media server combo.
    	OpenStorageFetchListener openStorageServerListener = new OpenStorageFetchListenerImpl();
    	m_storageServerInfo.getStorageServerAdapter().fetchOpenStorageServerList(openStorageServerListener);
    	populateMediaServers();

        //Set persisted values.
        final boolean flag = "Yes".equals(m_storageServerInfo.getD2CEnabled());
        msdpToCloudCheckbox.setSelected(flag);
        filePathField.setEnabled(flag);
        filePathField.setText(m_storageServerInfo.getLocalCachePath());
        browseButton.setEnabled(flag);
    }
    
    /**
     * Creates the main panel.
     * @return the main panel.
     */
    protected Component createMainPanel() {
    	mainPanel = new JPanel(new GridBagLayout());

        cloudStorageProvider = new MultilineLabel(" ");

        lblStorageRegion = new JVLabel(LocalizedConstants.LS_Swift_Storage_Region);
        storageRegionsModel = new DefaultArrayComboBoxModel();
        lstStorageRegions = new LightComboBox(storageRegionsModel);
        lstStorageRegions.setBackground(Color.WHITE);
        lblStorageRegion.setLabelFor(lstStorageRegions);    
        
        // The URL label changes with each region selection through StorageRegionListener.
        lstStorageRegions.addActionListener(new StorageRegionListener());

        lblStorageRegionURL = new JVLabel(LocalizedConstants.LS_Swift_Storage_URL);
        lblStorageRegionURLValue = new MultilineLabel("");

        lblStorageServerName = new JVLabel(LocalizedConstants.LB_CS_Wizard_Display_Name);
        txtStorageServerName = new CommonTextField();
        lblStorageServerName.setLabelFor(txtStorageServerName);
        txtStorageServerName.setFocusable(true);
        // Enter and every keystroke recompute Next's state; key release also rechecks MSDP support
        // for the new alias name.
        txtStorageServerName.addActionListener(new NextEnabledListener());
        txtStorageServerName.addKeyListener(new NextEnabledKeyListener());
		// Name rules are shared with the S3 provider panel through its nested validator.
		txtStorageServerName.addValidator(new CloudServerS3ProvidersConfigPanel.NameValidator());
		

        lblMediaServerName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Media_Server_Name);
        mediaServerModel = new DefaultArrayComboBoxModel();
        lstMediaServer = new LightComboBox(mediaServerModel);
        lstMediaServer.setBackground(Color.WHITE);
        // On each selection the media server is stored and looked up in appplianceMap. A hit
        // records that group's servers and name as the default appliance group, and the appliance
        // warning shows only for a group of two or more servers. The MSDP support check for the
        // server then starts.
        lstMediaServer.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                LightComboBox cb = (LightComboBox)evt.getSource();
                String strMediaServerName = (String)cb.getSelectedItem();
                m_storageServerInfo.setMediaServerName(strMediaServerName);              
                // Next's enabled state is captured before the busy calls and restored after them.
                boolean state = nextButton.isEnabled();
                if (strMediaServerName != null){
                    showBusy(LocalizedConstants.LB_CTS_Wizard_Validating_MS_Appliance);                    
                    // Reset so the group of an earlier selection does not carry over to a server
                    // outside any appliance group.
                    mediaServerList = null;
                    if ((appplianceMap != null) && appplianceMap.size() > 0 && 
                    		appplianceMap.containsKey(strMediaServerName)) {
                        //collect all media servers of the selected appliance group
                		ServerGroupInfo selectedServerGroupInfo = appplianceMap.get(strMediaServerName);
                        ArrayList<String> m_ServersInGroup = new ArrayList<>();
                        List<ServerGroupServerInfo> serverList = selectedServerGroupInfo.getServers();

                        for (int j = 0; j < serverList.size(); j++) {
                        	ServerGroupServerInfo serverInfo = serverList.get(j);
                            m_ServersInGroup.add(serverInfo.getServerName());
                        }
                        mediaServerList = m_ServersInGroup.toArray(new String[0]);
                        m_storageServerInfo.setDefaultApplianceServerGroup(selectedServerGroupInfo.getServerGroupName());
                    }
                    // Example: a group of 3 servers shows the warning. A group holding only the
                    // selected server gives length 1 and no warning, yet mediaServerList still
                    // holds that one name for populateInformation.
                    boolean enable = mediaServerList != null && mediaServerList.length>1;
                    
                    lblAppliance.setVisible(enable);
                    lblAppliance1.setVisible(enable);
                    lblAppliance2.setVisible(enable);
                    showNotBusy();
                    nextButton.setEnabled(state);
                    m_wizard.setDefaultButton();
                    // Starts another busy phase, which ServerTypeSupportedListener ends.
                    setMSDPToCloudCheckboxStatus(strMediaServerName);
                }
            }
        }
        );
        lblMediaServerName.setLabelFor(lstMediaServer);

        Font font = lblMediaServerName.getFont();
        
        lblAppliance = new JVLabel("",
                new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning)),
                SwingConstants.LEFT);
        lblAppliance1 = new JLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg1);
        lblAppliance1.setFont(font.deriveFont(Font.PLAIN));
        lblAppliance2 = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg2);
        Dimension prefSize = new Dimension(lblAppliance2.getPreferredSize());
        // Only the width is fixed to 430; the preferred height computed just before is kept.
        prefSize.width = 430;
        lblAppliance2.setPreferredSize(prefSize);
        lblAppliance2.setFont(font.deriveFont(Font.PLAIN));
        lblMSDPToCloud = new JVLabel(LocalizedConstants.LB_CTS_Wizard_MSDPToCloud);
        msdpToCloudCheckbox = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_MSDPToCloudSettings);
        // Checking or unchecking only toggles the path field and browse button; any typed path is
        // kept.
        msdpToCloudCheckbox.addActionListener(new ActionListener() {
        	@Override
			public void actionPerformed(ActionEvent e) {
        		final JVCheckBox button = (JVCheckBox) e.getSource();
        		final boolean flag = button.isSelected();
        		filePathField.setEnabled(flag);
        		browseButton.setEnabled(flag);
			}
        });
        lblLocalCachePath = new JVLabel(LocalizedConstants.LB_CTS_Wizard_LocalCacheDirectory);
        filePathField =  new CommonTextField();
        lblLocalCachePath.setLabelFor(filePathField);
        browseButton = new CommonImageButton(LocalizedConstants.BTe_Browse_Button);
        browseButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// PathBrowse lists directories on the selected media server and writes the chosen
				// path into filePathField.
				BrowseDialog browseDialog = new BrowseDialog(new PathBrowse(filePathField), Util.getFrame(SwiftProvidersConfigPanel.this));
				browseDialog.loadBrowsePanel();
				browseDialog.setVisible(true);
				// A modal dialog's setVisible returns only after it closes, so it can be disposed
				// here; a modeless one is left open.
				if (browseDialog.isModal())
					browseDialog.dispose();
			}     	
        });
        
        JPanel appliancePanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(appliancePanel, lblAppliance, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
        GUIHelper.addTo(appliancePanel, lblAppliance1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0.0, 0.0, 3, 1);
        GUIHelper.addTo(appliancePanel, lblAppliance2, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0.0, 0.0, 3, 1);
        appliancePanel.revalidate();
        // Row counter: a label and its field share row y, and the field's y++ moves on to the next
        // row.
        int y = 0;
        GUIHelper.addTo(mainPanel, cloudStorageProvider, 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(25, 0, 0, 25), 1.0, 0.0, 3, 1);
       
        GUIHelper.addTo(mainPanel, lblStorageRegion, 0, y, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lstStorageRegions, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25), 2.0, 0.0, 2, 1);

        GUIHelper.addTo(mainPanel, lblStorageRegionURL, 0, y, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lblStorageRegionURLValue, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25), 2.0, 0.0, 2, 1);

        storageRegionSeperator = new JSeparator(SwingConstants.HORIZONTAL);
        GUIHelper.addTo(mainPanel, storageRegionSeperator, 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 25), 1.0, 0.0, 3, 1);

          GUIHelper.addTo(mainPanel, lblStorageServerName, 0, y, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, txtStorageServerName, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25), 0.0, 0.0, 2, 1);


        GUIHelper.addTo(mainPanel, lblMediaServerName, 0, y, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lstMediaServer, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25), 0.0, 0.0, 2, 1);

        // The appliance warning panel keeps its row even while its labels are hidden.
        GUIHelper.addTo(mainPanel, appliancePanel, 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 25), 1.0, 0.0, 3, 1);
        
        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 25), 1.0, 0.0, 3, 1);
     
        GUIHelper.addTo(mainPanel, lblMSDPToCloud, 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 25), 1.0, 0.0, 3, 1);
        GUIHelper.addTo(mainPanel, msdpToCloudCheckbox, 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 25), 1.0, 0.0, 3, 1);
        
        GUIHelper.addTo(mainPanel, lblLocalCachePath, 0, y, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, filePathField, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25), 0.0, 0.0, 2, 1);
        GUIHelper.addTo(mainPanel, browseButton, 0, y++, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 25), 1.0, 0.0, 3, 1);

        // Add a filler panel that takes up the remaining vertical space.
        GUIHelper.addTo(mainPanel, new JPanel(new GridBagLayout()), 0, y++, GridBagConstraints.LAST_LINE_START, GridBagConstraints.VERTICAL,
                new Insets(10, 0, 0, 0), 0.0, 1.0, 0, 1);
        return mainPanel;
    }

    class StorageRegionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            LightComboBox storageRegion = (LightComboBox) e.getSource();
            if (storageRegion != null) {
                // A region missing from regionURLMap leaves the URL label with null text.
                lblStorageRegionURLValue.setText(regionURLMap.get(storageRegion.getSelectedItem()));
            }
        }
    }

    private void populateMediaServers()
    {
        // Starts the chain OpenStorageServersListener, then the server group refresh, then the
        // combo fill; the busy state started here ends in those callbacks.
        showBusy(LocalizedConstants.LB_Fetching_Media_Servers);
        m_serverPortal.getDiskGroupDelegate().fetchOpenStorageServerList(openStorageServersListener);
    }

    protected void populateInformation()
    {
	super.populateInformation();

	String selectedStorageServerName = txtStorageServerName.getText();
	// Stored both as the storage server name and as the default name.
	m_storageServerInfo.setStorageServerName(selectedStorageServerName.toString());
	m_storageServerInfo.setDefaultStorageServerName(selectedStorageServerName.toString());
	
	String mediaServerName = (String)lstMediaServer.getSelectedItem();
     // Region and URL are saved only while the region combo is visible; with IDENTITY_NONE any
     // earlier values in m_storageServerInfo are kept.
     if(lstStorageRegions.isVisible()) { 
	    m_storageServerInfo.setStorageRegion(lstStorageRegions.getSelectedItem().toString());
	    m_storageServerInfo.setStorageURL(lblStorageRegionURLValue.getText());
     }
	m_storageServerInfo.setDeduplicationServerName(null);
        
        ArrayList<StorageServerCredentialInfo> arrCreds = new ArrayList<>();
        // If the media server belongs to an appliance group, use the credentials for every server in the group.
        if ((mediaServerList != null) && (mediaServerList != null && mediaServerList.length != 0)) {
            
            // The first stored credential serves as the template: its user, password and password
            // key are copied to one new entry per group member. Example: group {a, b, c} with one
            // stored credential gives three entries, one for each server.
            StorageServerCredentialInfo credInfo = null;
            if (m_storageServerInfo.getCredentialInformation().size() > 0) {
            	credInfo = (StorageServerCredentialInfo)m_storageServerInfo.getCredentialInformation().get(0);
            	credInfo.setMediaServerName(mediaServerName);
            	
            	m_storageServerInfo.getCredentialInformation().clear();
            	for (int i = 0; i < mediaServerList.length; i++) {
            	StorageServerCredentialInfo storageServerCredentialInfo = new StorageServerCredentialInfo();
                    storageServerCredentialInfo.setUserName(credInfo.getUserName());
                    storageServerCredentialInfo.setPassword(credInfo.getPassword());
                    storageServerCredentialInfo.setPasswordKey(credInfo.getPasswordKey());
                    
                    storageServerCredentialInfo.setMediaServerName(mediaServerList[i]);
                    arrCreds.add(storageServerCredentialInfo);
            	}
            }
            	
        	// Set even when no template existed, which leaves an empty credential list.
        	m_storageServerInfo.setCredentialInformation(arrCreds);
            m_storageServerInfo.setMediaServerList(mediaServerList);
            m_storageServerInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
        } else {
            // Single server case: the media server list holds only the selection, and the first
            // stored credential is pointed at that server.
            if (mediaServerName != null) {
                m_storageServerInfo.setMediaServerName(mediaServerName);
                String[] tmpMediaServerList = new String[1];
                tmpMediaServerList[0] = mediaServerName;
                m_storageServerInfo.setMediaServerList(tmpMediaServerList);
                m_storageServerInfo.getStorageServerInfo().setMediaServerList(tmpMediaServerList);

            }
            if(m_storageServerInfo.getCredentialInformation().size() > 0) {
            
            	StorageServerCredentialInfo credInfo = (StorageServerCredentialInfo)m_storageServerInfo.getCredentialInformation().get(0);
            	credInfo.setMediaServerName(mediaServerName);
            	arrCreds.add(credInfo);
            }
        }

        // Overrides the encryption flag set by OpenStorageServersListener; any text other than
        // "true", ignoring case, hides the encryption panel.
        if(m_storageServerInfo.getServiceProvider().getEncryption() != null)
        {
            m_storageServerInfo.setShowEncryptionPanel(Boolean.valueOf(m_storageServerInfo.getServiceProvider().getEncryption()
                    .toLowerCase()));
        }
        
        // The display name doubles as the alias name.
        createAlias(txtStorageServerName.getText());
        m_storageServerInfo.setD2CEnabled(msdpToCloudCheckbox.isSelected() ? "Yes" : "No");
        m_storageServerInfo.setLocalCachePath(filePathField.getText());
    }

	/**
	 * isNewAlias is true only when the cloud store instance has no alias of that name. The
	 * selected alias is then renamed, given the chosen region, or "Default" when the region combo
	 * is hidden, and its auth types. getSelectedAlias must return an alias, as it is used without
	 * a check.
	 */
	private void createAlias(String aliasName) {
		Cloudstore.CloudInstanceAliasList.Alias tempAlias = m_storageServerInfo.getCloudStoreInstance().getAlias(aliasName);
		
		if(tempAlias == null) {
			m_storageServerInfo.setIsNewAlias(true);
		} else {
			m_storageServerInfo.setIsNewAlias(false);
		}
		
		Cloudstore.CloudInstanceAliasList.Alias alias = m_storageServerInfo.getSelectedAlias();
		alias.setName(aliasName);
		
		Cloudstore.CloudInstanceAliasList.Alias.SwiftRegion swiftRegion = new Cloudstore.CloudInstanceAliasList.Alias.SwiftRegion();
		String region = "Default";
		if(lstStorageRegions.isVisible()) {
			region = lstStorageRegions.getSelectedItem().toString();			
		}
		swiftRegion.setName(region);
		alias.setSwiftRegion(swiftRegion);
		  
		addAuthType(alias);
	}

	/**
	 * Builds a new AuthTypes holding only the type for the Swift instance's auth version, with the
	 * provider's default kept. Methods and method groups are copied by name, and each parameter
	 * gets its value from the Swift instance's parameter map. Nothing is set on the alias when
	 * there is no Swift instance.
	 */
	private void addAuthType(Cloudstore.CloudInstanceAliasList.Alias alias) {
		
		SwiftInstanceVO swiftInstanceVO = m_storageServerInfo.getSwiftInstanceVO();
		if(swiftInstanceVO != null) {
			String authVersion = swiftInstanceVO.getAuthVersion();
			
			Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider = m_storageServerInfo.getServiceProvider();
			// The provider must define a type for authVersion, since its fields are read below.
			Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type authType = serviceProvider.getAuthTypes().getType(authVersion);		
			Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes tempAuthTypes = 
					new Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes();
					tempAuthTypes.setDefault(serviceProvider.getAuthTypes().getDefault());
			Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type tempType = 
					new Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type();
			tempType.setDefaultMethod(authType.getDefaultMethod());
			tempType.setValue(authType.getValue());			
			List<Method> tempMethods  = tempType.getMethod(); 
			for(Method method : authType.getMethod()) {
				Method  tempMethod = new Method();
				tempMethod.setName(method.getName());
				for(Method.MethodGroup methodGroup : method.getMethodGroup()) {
					Method.MethodGroup tempMethodGroup = new Method.MethodGroup();
					tempMethodGroup.setName(methodGroup.getName()); 
					for(Method.MethodParam param  : methodGroup.getMethodParam()) {
						Method.MethodParam  tempParam = new Method.MethodParam();
						tempParam.setName(param.getName());				
						// The value is looked up by the parameter's display name but stored under
						// its plain name.
						tempParam.setValue((String) swiftInstanceVO.getParamMap().get(param.getDisplayName()));
						tempMethodGroup.getMethodParam().add(tempParam);
					}
					tempMethod.getMethodGroup().add(tempMethodGroup);
				}
				tempMethods.add(tempMethod);
			}
			tempAuthTypes.getType().add(tempType);
			alias.setAuthTypes(tempAuthTypes);
		}         			
	}
	
	private void populateMediaServerCombo()
    {
        // Called after mediaServers is replaced, so the combo always mirrors the last fetched
        // list.
        mediaServerModel.changeModel(mediaServers);
        if (mediaServers.length > 0) {
            lstMediaServer.setEnabled(true);
            // The first server is preselected and its MSDP support check started at once.
            lstMediaServer.setSelectedIndex(0);
            setMSDPToCloudCheckboxStatus((String) lstMediaServer.getSelectedItem());
        } else {
            // With no servers the selection is cleared and the combo disabled, which also keeps
            // Next disabled through isNextEnabled.
            lstMediaServer.setSelectedIndex(-1);
            lstMediaServer.setEnabled(false);
        }
    }

    /**
     * Receives the cloud-enabled media server list requested after the non-dedup group refresh;
     * the list replaces the combo contents outright.
     */
    class MediaServerObjectAdapter extends ServerObjectModelAdapter {
    	public void portalException(PortalExceptionEvent event) {
            debugPrintln(64, "--notified m_LockObjServerObjects: failure");
            showErrorMessage(event.getPortalException().getMessage());
            showNotBusy();
	}
    	
    	public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent event) {
    	    Debug.println("Inside  cloudEnabledMediaServerListFetched event " + event);
    	    mediaServers = event.getCloudEnabledMediaServerList();
            if (mediaServers.length == 0) {
                showErrorMessage(LocalizedConstants.ERR_NoMediaServer);
                lstMediaServer.setEnabled(false);
            } else {
            	lstMediaServer.setEnabled(true);
            }
            populateMediaServerCombo();
            showNotBusy();           
    	}
    }
    
    /**
     * Shows an error message.
     * 
     * @param strMessage the message to show
     */
    private void showErrorMessage(String strMessage)
    {
        AttentionDialog.showMessageDialog(this,
                strMessage,
                LocalizedConstants.DG_CloudStorageServer_wizard,
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * starts the Busy animation
     * and the progress status of the wizard.
     * 
     */
    public void showBusy(String strToDisplay)
    {

    	// Progress status starts on every call, but the overlay is created only when none is
    	// shown, so the overlay keeps the text of the first call in a busy phase.
    	m_wizard.startProgressStatus(strToDisplay);    

    	// Control 8102 follows isNextEnabled, while 8101 and 8103 stay disabled until showNotBusy.
    	setEnabled(8102, isNextEnabled());
        setEnabled(8101, false);
        setEnabled(8103, false);
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (busyAnimation_ == null)
        {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(strToDisplay);
            busyAnimation_.showPane(this);
        }
    }
    
    /**
     * Next is allowed only when a non-blank media server is selected, the display name is
     * non-blank and, while the region combo is visible, a non-blank region is selected. Example:
     * IDENTITY_NONE hides the region combo, so only the server and name count.
     */
    private synchronized boolean isNextEnabled() {
        
        boolean isEnabled = true;
        
        if (lstMediaServer.getSelectedItem() == null || lstMediaServer.getSelectedItem().toString().trim().length() == 0) {
        	isEnabled =  false;
        } 
        else if (txtStorageServerName == null || txtStorageServerName.getText() == null || txtStorageServerName.getText().trim().length() == 0) {
            isEnabled =  false;
        }
        else {	     

        	if(lstStorageRegions.isVisible() && (lstStorageRegions.getSelectedItem() == null || lstStorageRegions.getSelectedItem().toString().trim().length() == 0)) {
        	       isEnabled = false; 
        	}
        }
        return isEnabled;
    }
    
    /**
     * stops the Busy animation
     *
     */
    public void showNotBusy()
    {
        // Re-enables 8101 and 8103 and re-evaluates 8102. Called with no overlay shown, it only
        // repeats these enable steps.
        m_wizard.stopProgressStatus(); 
        setEnabled(8103, true);
        setEnabled(8101, true);
        setEnabled(8102, isNextEnabled());
        m_wizard.setDefaultButton();
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null)
        {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }  
    
    /**
     * Next panel depends on deduplication support, the selected auth method and the encryption setting.
     */
    public int getNextPanel()
    {
        // Order matters: dedup support wins, then any selected auth method without "CREDS_PROMPT",
        // then the encryption flag. Example: no dedup, a method containing "CREDS_PROMPT" and the
        // encryption panel shown give 5.
        if (m_storageServerInfo.isSupportsDeduplication())
        {
            return 4;
        }
        else if(m_storageServerInfo.getSelectedAuthMethod() != null &&
        		!m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT")) {
        	return 12;
        }
        else if(m_storageServerInfo.showEncryptionPanel()) {
        	return 5;
        }
        else {
        	return 6;
        }
    }
    
    protected boolean validatePage() {
        boolean isAllInformationEntered = true;
        // The duplicate check compares the name as typed, without trimming.
        if (txtStorageServerName != null && existingStorageServerList.contains(txtStorageServerName.getText())) {
        	isAllInformationEntered = false;
        	showErrorMessage(LocalizedConstants.ERR_Duplicate_Storage_Server);
        }
        
        // The cache path is checked only when the name passed and MSDP-to-cloud is checked.
        if(isAllInformationEntered && msdpToCloudCheckbox.isSelected() ) {
        	// The media server's platform is looked up synchronously through the host gender
        	// portal to pick Windows or Unix path rules.
        	final String mediaServer = ((String) lstMediaServer.getSelectedItem()).trim();
        	final boolean isPC = isWindows(mediaServer);
        	return verifyStoragePath(isPC);
        }
        return isAllInformationEntered;
    }
    
    class NextEnabledListener implements ActionListener {
  	  public void actionPerformed(ActionEvent e) {
   		  // Pressing Enter in the name field re-evaluates control 8102.
   		  setEnabled(8102, isNextEnabled());
  	  }
  }
    
    class NextEnabledKeyListener implements KeyListener {
        public void keyTyped(KeyEvent e) {
        	setEnabled(8102, isNextEnabled());
        }

        public void keyPressed(KeyEvent e) {
        	setEnabled(8102, isNextEnabled());
        }
 
        public void keyReleased(KeyEvent e) {
        	setEnabled(8102, isNextEnabled());
        	// A new name can change whether the alias supports dedup, so the MSDP controls are
        	// rechecked on each key release.
        	updateDeDupControls();
        }
    }
    
    public List<Cloudstore.CloudInstanceAliasList> getCloudInstanceAliasList() {
		return cloudInstanceAliasList;
	}
	public void setCloudInstanceAliasList(List<Cloudstore.CloudInstanceAliasList> cloudInstanceAliasList) {
		this.cloudInstanceAliasList = cloudInstanceAliasList;
	}

	 public HelpTopicInfo getHelpTopicInfo() {
	       String helpSet = "Cloud";
	       String helpTopicID = "HZLIDD_CLOUDPROVIDER_OSS_STRGREG";
	       m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
	        return m_helpTopicInfo;
	    }
	 
	/**
	 * Rebuilds existingStorageServerList from every open storage server name, whatever its type.
	 */
	private class OpenStorageFetchListenerImpl implements OpenStorageFetchListener {
        @Override
        public void portalException(PortalExceptionEvent e) {
            showErrorMessage(e.getPortalException().getMessage());
            showNotBusy();
        }

        @Override
        public void openStorageServerListFetched(StorageServerInfo[] arrOpenStorageServers) {
    		existingStorageServerList = new ArrayList<String>();
    		
        	// Each fetch replaces the whole list, so names from an earlier fetch do not linger.
        	for(StorageServerInfo info: arrOpenStorageServers) {
        		existingStorageServerList.add(info.getName());
        	}
        }

        @Override
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolumeInfos) {
        }

    }
	
	/**
	 * Browse adapter: single selection of directories only, on the selected media server, starting
	 * from the field's current trimmed text, with the chosen path written back to the field.
	 */
	private class PathBrowse implements BrowseInterface {
        private final CommonTextField browsedPath;
        public PathBrowse(CommonTextField textField) {
	    	this.browsedPath = textField;
	    }
		public void setAbsolutePath(final String path) {
			browsedPath.setText(path);
        }
        public void addPathsToList(final Vector<String> paths) {}
        public String[] getClientList() {
            return new String[] { (String) lstMediaServer.getSelectedItem() };
        }
        public UIArgumentSupplier getUIArgumentSupplier() {
        	return m_storageServerInfo.getUIArgumentSupplier();
        }
        public boolean isMultipleSelectionAllowed() { return false; }
        public String getCurrentDirectory() { return browsedPath.getText().trim(); }
        public boolean loadDirectoriesOnly() { return true; }
    }
	/**
	 * Answers the support check started by setMSDPToCloudCheckboxStatus for the selected media
	 * server.
	 */
	private class ServerTypeSupportedListener implements SupportServerTypeListener  {

		@Override
		public void portalException(PortalExceptionEvent e) {
			// On failure the MSDP controls are cleared and disabled whatever value was persisted.
			msdpToCloudCheckbox.setSelected(false);
			msdpToCloudCheckbox.setEnabled(false);
        	filePathField.setText("");
        	filePathField.setEnabled(false);
        	browseButton.setEnabled(false);
			showNotBusy();
		}

		@Override
		public void supportServerTypeInfoUpdate(SupportServerTypeEvent e) {
			// Both the server's answer and the provider's dedup setting must hold; either one
			// false disables MSDP-to-cloud.
			d2cSupported = (e.getSupported() && 
					m_storageServerInfo.getServiceProvider().isDedupEnabled());
				updateDeDupControls();
				showNotBusy();
		}
	}
	
	/**
	 * The MSDP checkbox is enabled only when d2cSupported holds and, if a display name is typed,
	 * isAliasStroageSupportDeDupe accepts it. When unsupported the box is unchecked and the path
	 * cleared and disabled; when supported, only the checkbox is enabled and the path controls
	 * keep their state.
	 */
	private void updateDeDupControls() {
		boolean supported = d2cSupported;
		if(supported) {
			final String aliasName = txtStorageServerName.getText();
			if(aliasName != null && !aliasName.isEmpty()) {
				supported = isAliasStroageSupportDeDupe(aliasName);
			}
		}
		
		msdpToCloudCheckbox.setEnabled(supported);
    	if(!supported) {
    		msdpToCloudCheckbox.setSelected(supported);
    		filePathField.setText("");
    		filePathField.setEnabled(supported);
            browseButton.setEnabled(supported);
    	}
	}
	
	private void setMSDPToCloudCheckboxStatus(final String mediaServer) {
		// The busy phase started here ends in either callback of ServerTypeSupportedListener.
		showBusy(LocalizedConstants.LB_Checking_Supported_Server_Type);
		m_serverPortal.getDevicePortal().fetchSupportedStorageServerTypeInfo(
				new ServerTypeSupportedListener(), mediaServer);
	}
	 
	/**
	 * A PortalException is logged and counts as non-Windows, so the Unix path rules then apply.
	 */
	private boolean isWindows(String serverName) {
		try {
			HostGenderInfo hostGenderInfo = m_serverPortal.getHostGenderPortal().getHostGenderInfo(serverName, false);
		    return hostGenderInfo.isWindows();
		} catch (PortalException e) {
			debugPrintln(64, "Not able to get HostGenderInfo for serverName:"+ serverName);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Windows paths get only the FilePathValidator check. On other platforms a path the validator
	 * accepts but without a leading "/" still fails with the absolute-path error.
	 */
	private boolean verifyStoragePath(final boolean isPC) {
		final String path = filePathField.getText();
		boolean isValid  = FilePathValidator.isValidPath(path, isPC);
		if(!isValid) {
			showErrorMessage(LocalizedConstants.ERROR_Storage_Path_Not_Entered + 
					LocalizedConstants.ERROR_Invalid_Path_Entered);
		}
		else if( (!isPC) && !(path.startsWith("/"))) {
			showErrorMessage(LocalizedConstants.ERROR_Invalid_Absolute_Path);
			isValid = false;
		}
		return isValid;
	}
}
