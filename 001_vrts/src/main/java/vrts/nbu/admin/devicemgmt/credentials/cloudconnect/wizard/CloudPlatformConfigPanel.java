/*
 * Builds the wizard page where the user names a cloud storage server, picks a media server and
 * enters provider credentials, then copies those entries into the shared
 * CloudStorageServerWizardInfo. initialize rebuilds the whole form and loads the provider-specific
 * credential panel by reflection from a class name held in the wizard info. It also starts an
 * asynchronous fetch of cloud-enabled media servers. Replies arrive through the two inner
 * listeners, which fill the combo box or toggle the appliance warning and then call showNotBusy;
 * choosing a media server starts a second fetch for its appliance group nodes. validatePage gates
 * the page, and populateInformation then builds the credential records.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.server.VMangle;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.CloudEnabledMediaServerListFetchedEvent;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class CloudPlatformConfigPanel extends CloudStorageServerWizardPanel
        implements IExecuteWizardPanel {

    private LightComboBox lstMediaServer;
    private DefaultArrayComboBoxModel mediaServerModel;
    private JVLabel lblMediaServerName;
    private JVLabel lblStorageServerName;
    private CommonTextField txtStorageServerName;
    private CommonImageButton btnAdvancedProperties;
    private AdvancedPlatformAction advancedPropertiesAction_ = null;
    private JLabel lblAppliance1;
    private MultilineLabel lblCreateAccount1;
    private MultilineLabel lblAppliance2;
    private String strURL = "";    
    private final ServerPortal m_serverPortal;
    private final CloudStorageServerWizard m_wizard;
    /**
     * Cached result of the cloud-enabled media server fetch; while it is null or empty,
     * populateMediaServers asks the server again, otherwise the combo is refilled from this array
     * without a call.
     */
    private String[] mediaServers = null;
    private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();
    private JPanel panel;
    private ICredentialPanel credentialPanel;
    private JPanel mainPanel;
    private JVLabel lblAppliance;
    private MediaListener mediaListener;
    /**
     * Node names returned for the selected media server's appliance group; when non-empty,
     * populateInformation writes one credential record per entry instead of one for the selected
     * server.
     */
    private String[] mediaServerList = null;
    private final String NO = "No";

    public CloudPlatformConfigPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
        // Registers this page as panel 10 of the wizard, with its title and subtitle strings.
        super(10, stsWizard, storageServerInfo,LocalizedConstants.LB_CTS_Wizard_Add_STS1,LocalizedConstants.LB_CTS_Wizard_Cloud_Provider_Credentials);
        m_serverPortal = getSSWizard().getServerPortal();
        m_wizard = stsWizard;
        // A single listener instance serves every media server selection.
        mediaListener = new MediaListener();
    }

    protected Component createMainPanel() {
        mainPanel = new JPanel(new GridBagLayout());
        return mainPanel;
    }

    @Override
    public boolean nextClicked() {
        return true;
    }

    public void initialize(Object _obj) {

        // Clears earlier content so a repeated call rebuilds the form instead of adding a second
        // copy of every row.
        mainPanel.removeAll();
        lblStorageServerName = new JVLabel(LocalizedConstants.LB_SS_Storage_Server_Name);
        txtStorageServerName = new CommonTextField();
        java.awt.Dimension prefSize = new java.awt.Dimension(txtStorageServerName.getPreferredSize());
        prefSize.width = 200;
        txtStorageServerName.setPreferredSize(prefSize);

        lblStorageServerName.setLabelFor(txtStorageServerName);
        lblMediaServerName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Media_Server_Name);
        prefSize = new java.awt.Dimension(lblMediaServerName.getPreferredSize());
        // The column width comes from the wizard info as a string; a non-numeric value makes
        // parseInt throw out of initialize.
        prefSize.width = Integer.parseInt(m_storageServerInfo.getPreferredColumnWidth());
        lblMediaServerName.setPreferredSize(prefSize);


        mediaServerModel = new DefaultArrayComboBoxModel();
        lstMediaServer = new LightComboBox(mediaServerModel);
        lstMediaServer.setBackground(java.awt.Color.WHITE);

        // Each selection change stores the name, which can be null, in the wizard info; for a real
        // name it asks for the nodes of that server's appliance group, and the reply reaches
        // mediaListener, whose showNotBusy call ends the busy state started here.
        lstMediaServer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                LightComboBox cb = (LightComboBox) e.getSource();
                String strMediaServerName = (String) cb.getSelectedItem();
                m_storageServerInfo.setMediaServerName(strMediaServerName);
                if (strMediaServerName != null) {
                    m_serverPortal.getServerGroupDelegate().fetchAllMediaServerNodesbyApplianceServerGroup(m_storageServerInfo.getMediaServerName(), mediaListener);
                    showBusy(LocalizedConstants.LB_CTS_Wizard_Validating_MS_Appliance);
                }
            }
        });

        lblMediaServerName.setLabelFor(lstMediaServer);

        lblCreateAccount1 = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_CreateAccount_1);

        lblCreateAccount1.setColumns(45);

        Font font = lblCreateAccount1.getFont();
        lblCreateAccount1.setFont(font.deriveFont(Font.PLAIN));

        GUIHelper.addTo(mainPanel, lblStorageServerName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, txtStorageServerName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0.0, 0.0, 2, 1);

        // The warning icon and both text lines stay hidden until MediaListener reports at least
        // one appliance node.
        lblAppliance = new JVLabel("", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning)), SwingConstants.LEFT);
        lblAppliance1 = new JLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg1);
        lblAppliance1.setFont(font.deriveFont(Font.PLAIN));

        lblAppliance2 = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg2);
        prefSize = new java.awt.Dimension(lblAppliance2.getPreferredSize());
        prefSize.width = 455;
        lblAppliance2.setPreferredSize(prefSize);
        lblAppliance2.setFont(font.deriveFont(Font.PLAIN));

        JPanel appliancePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(appliancePanel, lblAppliance, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
        GUIHelper.addTo(appliancePanel, lblAppliance1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0.0, 0.0, 3, 1);
        GUIHelper.addTo(appliancePanel, lblAppliance2, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0.0, 0.0, 3, 1);
        appliancePanel.revalidate();

        lblAppliance.setVisible(false);
        lblAppliance1.setVisible(false);
        lblAppliance2.setVisible(false);

        // Grid rows: 0 holds the name, 1 the media server, 2 to 3 the appliance warning, 4 a
        // separator, 5 the account text, 8 the credential fields and 9 the Advanced button.
        GUIHelper.addTo(mainPanel, lblMediaServerName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lstMediaServer, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0.0, 0.0, 2, 1);
        GUIHelper.addTo(mainPanel, appliancePanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 1.0, 0.0, 3, 2);
        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 0), 1.0, 0.0, 3, 1);
        GUIHelper.addTo(mainPanel, lblCreateAccount1, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 3, 1);
        panel = new JPanel(new BorderLayout(0, 0));
        GUIHelper.addTo(mainPanel, panel, 0, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 0.0, 3, 1);

        btnAdvancedProperties = new CommonImageButton(LocalizedConstants.LB_CTS_Wizard_AdvancedProperties);
        GUIHelper.addTo(mainPanel, btnAdvancedProperties, 0, 9, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 1.0, 0.0, 3, 1);

        // The provider's credential fields come from a class named in the wizard info, built with
        // its no-argument constructor and cast to ICredentialPanel; any exception is swallowed and
        // the holder panel is left empty.
        try {
            Class<?> credentialPanelClass = Class.forName(m_storageServerInfo.getCloudProviderCredentialPanelClass());
            credentialPanel = (ICredentialPanel) credentialPanelClass.newInstance();
            panel.removeAll();
            // Passes the parsed column width, a field width of 200, this page and two empty
            // strings to the provider panel.
            panel.add(credentialPanel.createCredentialPanel(Integer.parseInt(m_storageServerInfo.getPreferredColumnWidth()), 200, this, "", ""), BorderLayout.NORTH);
        } catch (Exception e) {
        }
        this.strURL = m_storageServerInfo.getCloudProviderUrl();
        // Inserts the provider account type into the localized account-creation message.
        lblCreateAccount1.setText(SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_1, m_storageServerInfo.getCloudProviderAccountType()));

        // Either starts the media server fetch in the busy state or, with a cached list, fills the
        // combo at once.
        populateMediaServers();

        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);

        cancelButton.setEnabled(true);
        nextButton.setEnabled(false);
        backButton.setEnabled(true);
        // The advanced-properties action is created once and then reused, but each call builds a
        // new button, so the action is attached to that new button.
        if (advancedPropertiesAction_ == null) {
            advancedPropertiesAction_
                    = new AdvancedPlatformAction(getSSWizardInfo(),
                            (JDialog) getSSWizardInfo().getDialog(this));
        }

        btnAdvancedProperties.addActionListener(advancedPropertiesAction_);
        mainPanel.revalidate();
        setBody(mainPanel);
    }

    public int getNextPanel() {
        // Selects panel index 4 when deduplication is supported and 5 otherwise;
        // populateInformation currently stores false, so a later call gives 5.
        if (m_storageServerInfo.isSupportsDeduplication()) {
            return 4;
        } else {
            return 5;
        }
    }

    public int getPreviousPanel() {
        return 2;
    }

    public vrts.common.utilities.HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Cloud";
        // The topic id ends with the provider prefix minus its last character, so a prefix of
        // "ABC_" gives HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_ABC; an empty prefix makes substring
        // throw.
        String helpTopicID = "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_" + m_storageServerInfo.getCloudProviderPrefix().substring(0, m_storageServerInfo.getCloudProviderPrefix().length() - 1);

        m_helpTopicInfo = new vrts.common.utilities.HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    public void populateInformation() {

        // A blank name leaves any previously stored storage server name unchanged.
        if (txtStorageServerName.getText().trim().length() > 0) {
            m_storageServerInfo.setStorageServerName(txtStorageServerName.getText());
        }
        String mediaServerName = (String) lstMediaServer.getSelectedItem();

        // The credential panel's values are read by key: USER_NAME and PASSWORD always,
        // STORAGE_POOL_NAME only when present.
        Properties credentailValues = (Properties) credentialPanel.getCredentialPanelValues();

        if (credentailValues.containsKey("STORAGE_POOL_NAME")) {
            m_storageServerInfo.setStoragePoolName(credentailValues.getProperty("STORAGE_POOL_NAME"));
        }

        m_storageServerInfo.getStorageServerInfo().setCloudEnabled(true);
        m_storageServerInfo.getStorageServerInfo().setCloudProviderName(m_storageServerInfo.getCloudProvider());
        m_storageServerInfo.setMasterAccountName(credentailValues.getProperty("USER_NAME"));
        m_storageServerInfo.setPassword(new vrts.shared.utilities.SecureString(credentailValues.getProperty("PASSWORD")));

        m_storageServerInfo.setCredentialSummaryList(credentialPanel.getCredentialSummaryList());

        ArrayList arrCreds = new ArrayList();

        String mangledPasswd = null;
        // A new random hex key is made on every call, and that same key is stored beside the
        // mangled password in each credential record built below.
        String guiKey = SharedUtil.generateRandomNumInHex();

        // Passwords whose length reaches VMangle.MD5_MAX_PLAIN_TEXT go through manglevar with the
        // extra argument 112; shorter ones use mangle.
        if (credentailValues.getProperty("PASSWORD").length() >= VMangle.MD5_MAX_PLAIN_TEXT) {
            mangledPasswd = VMangle.manglevar( "MANGLE_KEY_PLACEHOLDER", guiKey,credentailValues.getProperty("PASSWORD"),112);
        } else {
            mangledPasswd = VMangle.mangle( "MANGLE_KEY_PLACEHOLDER", guiKey,credentailValues.getProperty("PASSWORD"));
        }

        // With no appliance nodes, one record is built for the selected server and a one-entry
        // list is saved in both info objects; with nodes, one record per node is built and the
        // node list replaces the media server list in both places.
        if (mediaServerList == null || mediaServerList.length == 0) {
            if (mediaServerName != null) {
                m_storageServerInfo.setMediaServerName(mediaServerName);
                String[] tmpMediaServerList = new String[1];
                tmpMediaServerList[0] = mediaServerName;
                m_storageServerInfo.setMediaServerList(tmpMediaServerList);
                m_storageServerInfo.getStorageServerInfo().setMediaServerList(tmpMediaServerList);
            }

            StorageServerCredentialInfo credInfo = new StorageServerCredentialInfo();
            credInfo.setMediaServerName(mediaServerName);
            credInfo.setUserName(credentailValues.getProperty("USER_NAME"));
            credInfo.setPassword(mangledPasswd);
            credInfo.setPasswordKey(guiKey);
            arrCreds.add(credInfo);
        } else {
            for (int i = 0; i < mediaServerList.length; i++) {
                StorageServerCredentialInfo storageServerCredentialInfo = new StorageServerCredentialInfo();
                storageServerCredentialInfo.setUserName(credentailValues.getProperty("USER_NAME"));
                storageServerCredentialInfo.setPassword(mangledPasswd);
                storageServerCredentialInfo.setPasswordKey(guiKey);
                storageServerCredentialInfo.setMediaServerName(mediaServerList[i]);
                arrCreds.add(storageServerCredentialInfo);

            }

            m_storageServerInfo.setMediaServerList(mediaServerList);
            m_storageServerInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
        }

        m_storageServerInfo.setCredentialInformation(arrCreds);
        // With this flag false, the info always records deduplication as unsupported and its
        // enabled value as "No".
        boolean supportsDeduplication = false; // deduplication is currently disabled
        if (supportsDeduplication) {
            m_storageServerInfo.setSupportsDeduplication(true);
        } else {
            m_storageServerInfo.setSupportsDeduplication(false);
            m_storageServerInfo.setDeduplicationEnabled(NO);
        }

    }

    protected boolean validatePage() {
        boolean isAllInformationEntered = true;

        // The checks run in order (name, then media server, then credential fields), and only the
        // first failure is reported.
        if (txtStorageServerName.getText().trim().length() == 0) {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERR_Select_StorageServerName);
        } else if ((String) lstMediaServer.getSelectedItem() == null
                || ((String) lstMediaServer.getSelectedItem()).trim().length() == 0) {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERR_Select_Media_Server);

        } else {
            String msg = credentialPanel.validateCredentialPanel();
            // The credential panel returns an empty string when its fields are valid and a message
            // to show otherwise.
            if (!"".equalsIgnoreCase(msg)) {
                showErrorMessage(msg);
                isAllInformationEntered = false;
            }
        }

        return isAllInformationEntered;
    }

    public CommonTextField getTxtStorageServerName() {
        return txtStorageServerName;
    }

    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * On Windows the URL goes to the rundll32 URL handler; elsewhere each browser name is probed
     * in list order with which, and the first one exiting with status 0 is launched. Any exception
     * is shown in a message dialog.
     */
    public static void openURL(String url) {
        String osName = System.getProperty("os.name");
        try {
            if (osName.startsWith("Windows")) {
                Runtime.getRuntime().exec("rundll32 " + "url.dll,FileProtocolHandler " + url);
            } else { //assume Unix or Linux
                String[] browsers = {
                    "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape"};
                String browser = null;
                for (int count = 0; count < browsers.length && browser == null; count++) {
                    if (Runtime.getRuntime().exec(
                            new String[]{"which", browsers[count]}).waitFor() == 0) {
                        browser = browsers[count];
                    }
                }
                Runtime.getRuntime().exec(new String[]{browser, url});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, LocalizedConstants.ERR_Opening_Browser + ":\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Starts the wizard's progress text and disables the controls with ids 8102, 8101 and 8103.
     */
    public void showBusy(String strToDisplay) {
        m_wizard.startProgressStatus(strToDisplay);
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /**
     * Leaves the busy state only once the credential panel reports its storage pool name as
     * fetched; otherwise it re-enters busy with the pool-name message, so the page stays locked
     * until a later call finds the flag set. Control 8102 stays disabled even when leaving busy.
     */
    public void showNotBusy() {
        if (credentialPanel.IsStoragePoolNameFetched()) {
            m_wizard.stopProgressStatus();
            setEnabled(8103, true);
            setEnabled(8101, true);
            setEnabled(8102, false);
            m_wizard.setDefaultButton();
        } else {
            showBusy(LocalizedConstants.LB_Fetching_Storage_Pool_Name);
        }

    }
    private void populateMediaServers() {
        if (mediaServers == null || mediaServers.length == 0) {
            showBusy(LocalizedConstants.LB_Fetching_Media_Servers);
            final IServerObjectDelegate serverObjectDelegate = m_serverPortal.getServerObjectDelegate();
            serverObjectDelegate.fetchCloudConfiguredMediaServers(listener);
        } else {
            showNotBusy();
            populateMediaServerCombo();
        }
    }

    /**
     * An empty array clears the selection to -1 and disables the combo; otherwise the first server
     * is selected.
     */
    private void populateMediaServerCombo() {
        mediaServerModel.changeModel(mediaServers);
        if (mediaServers.length > 0) {
            lstMediaServer.setSelectedIndex(0);
            lstMediaServer.setEnabled(true);
        } else {
            lstMediaServer.setSelectedIndex(-1);
            lstMediaServer.setEnabled(false);
        }
    }

    /**
     * Receives the result of the cloud-enabled media server fetch started by populateMediaServers.
     */
    class MediaServerObjectAdapter extends ServerObjectModelAdapter {

        public void portalException(PortalExceptionEvent event) {
            debugPrintln(64, "--notified m_LockObjServerObjects: failure");
            showErrorMessage(event.getPortalException().getMessage());
            showNotBusy();
        }

        public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent event) {
            Debug.println("Inside  cloudEnabledMediaServerListFetched event " + event);
            // The array is kept for reuse by later populateMediaServers calls; an empty result
            // shows an error and disables the combo.
            mediaServers = event.getCloudEnabledMediaServerList();
            if (mediaServers.length == 0) {
                showErrorMessage(LocalizedConstants.ERR_NoMediaServer);
                lstMediaServer.setEnabled(false);
            } else {
                lstMediaServer.setEnabled(true);
            }

            showNotBusy();
            populateMediaServerCombo();
        }
    }
    private class MediaListener implements ServerGroupNameListener {

        @Override
        public void serverGroupNamesFetched(ServerGroupNameEvent event) {
            // Kept for populateInformation, which turns a non-empty list into one credential
            // record per node.
            mediaServerList = event.getServerGroupNames();
            if (mediaServerList.length > 0) {
                lblAppliance.setVisible(true);
                lblAppliance1.setVisible(true);
                lblAppliance2.setVisible(true);
            } else {
                lblAppliance.setVisible(false);
                lblAppliance1.setVisible(false);
                lblAppliance2.setVisible(false);

            }
            showNotBusy();
        }

        /**
         * An update is handled exactly like a fresh fetch.
         */
        public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
            serverGroupNamesFetched(event);
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            // On failure the error is shown and the busy state is released, while mediaServerList
            // keeps whatever an earlier reply stored.
            debugPrintln(64, "--not able to fetch HA Appliance nodes: failure");
            showErrorMessage(e.getPortalException().getMessage());
            showNotBusy();
        }

    }
}
