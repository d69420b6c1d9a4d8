/*
 * Runs one page of a cloud storage server wizard for a Swift-style provider. The page lists the
 * provider's cloud instances, shows the authentication URL and version of the chosen instance, and
 * hosts a credential sub-panel. initialize shows a busy overlay and fetches the open storage
 * server list; its callback starts CSCloudInstanceHelper with
 * CloudInstanceProgressStateListenerImpl. That listener's perform parses the returned Cloudstore
 * XML, stores it in m_storageServerInfo and calls initializeComponents to fill the page. When the
 * wizard asks for the page's data, populateInformation copies the selection and credentials into
 * m_storageServerInfo. The first time, it also starts an asynchronous region fetch whose callback
 * sets isRegionsPopulated, calls the wizard's nextButton_clicked and clears the flag again.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.xml.bind.JAXBException;

import vrts.common.server.VMangle;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.AUTHURL;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.ISwiftRegionModelListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Shares m_storageServerInfo, the navigation buttons and setEnabled with
 * CloudStorageServerWizardPanel. Keeps selectedCloudInstance, credentialPanel and
 * isRegionsPopulated as its own state between callbacks.
 */
public class SwiftAuthenticationPanel extends CloudStorageServerWizardPanel
implements IExecuteWizardPanel {

    private static final long serialVersionUID = -3153940400294049382L;
    private JVLabel lblCloudStorageName;
    private DefaultArrayComboBoxModel cloudStorageNameModel;
    private LightComboBox lstCloudStorageName;
    private JPanel mainPanel;
    private JVLabel lblAuthURL;
    private MultilineLabel lblAuthURLValue;
    private JVLabel lblAuthVersion;
    private JVLabel lblAuthVersionValue;
    private CommonImageButton btnNewInstance;
    private MultilineLabel lblCreateAccount;
    private ICredentialPanel credentialPanel;
    private JPanel panel;
    /**
     * Heading line showing the provider name; initializeComponents sets its text after the
     * instance data arrives.
     */
    private MultilineLabel cloudStorageProvider;
    private CloudStorageServerWizard m_wizard;
    /**
     * Argument of the last initialize call, kept so refreshInstances can run initialize again with
     * the same value.
     */
    private Object _obj;
    /**
     * Non-null only while the busy overlay is shown. showBusy creates it only when it is null, so
     * a second showBusy keeps the first text, and showNotBusy hides it and clears it.
     */
    private BusyAnimation busyAnimation_;
    private CommonImageButton btnProxySettings;

    public static int DEFAULT_HEIGHT = 25;
    public static int DEFAULT_WIDTH = 120;

    /**
     * A new listener is made on each initialize call and handed to CSCloudInstanceHelper once the
     * open storage server list has arrived.
     */
    private CloudInstanceProgressStateListenerImpl cloudWizardProgressStateListener_;
    private CloudstoreParserHelper cloudStoreParser = new CloudstoreParserHelper();
    /**
     * Alias lists from the last Cloudstore that parsed without an error value; null until the
     * first such fetch succeeds.
     */
    private List<Cloudstore.CloudInstanceAliasList> cloudInstanceAliasList;

    /**
     * Both listeners are created lazily in initializeComponents and attached only once, since that
     * method runs again after each refetch or added instance.
     */
    private ActionListener proxySettingsAction;
    private ActionListener addNewInstanceAction_;
    /**
     * Value stored as the deduplication-enabled setting in populateInformation.
     */
    private static final String NO = "No";
    /**
     * Set by the combo box listener and again in populateInformation by a lookup of the selected
     * name; read by getSwiftRegions and getAuthVersion. It is null when no instance of that name
     * exists.
     */
    public Cloudstore.CloudInstance selectedCloudInstance;
    /**
     * True only while the region callback re-enters the wizard through nextButton_clicked;
     * nextClicked reports it and populateInformation skips a new fetch while it is set.
     */
    private boolean isRegionsPopulated = false;
    /**
     * Field initializers run after the superclass constructor, so getSSWizard() must already
     * return the wizard passed to super when this value is resolved.
     */
    private final ServerPortal m_serverPortal = getSSWizard().getServerPortal();

    public SwiftAuthenticationPanel(final CloudStorageServerWizard stsWizard,
            final CloudStorageServerWizardInfo info) {
        super(13,
                stsWizard,
                info,
                vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Add_STS1, vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LS_Authentication_Panel_Details
                );
        // Kept for progress status, default-button handling and the nextButton_clicked re-entry
        // after regions are fetched.
        m_wizard = stsWizard;
    }

    @Override
    protected Component createMainPanel() {

        mainPanel = new JPanel(new GridBagLayout());
        cloudStorageProvider = new MultilineLabel(" ");

        lblCloudStorageName = new JVLabel(
                vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LS_Swift_Cloud_Storage_Name);
        cloudStorageNameModel = new DefaultArrayComboBoxModel();
        lstCloudStorageName = new LightComboBox(cloudStorageNameModel);
        lstCloudStorageName.setBackground(Color.WHITE);
        lblCloudStorageName.setLabelFor(lstCloudStorageName);

        // Registered before any items exist, so every later model change or selection updates the
        // URL and version labels and rebuilds the credential panel.
        lstCloudStorageName
                .addActionListener(new CloudStorageNameActionListener());

        lblAuthURL = new JVLabel(
                vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LS_Swift_Authentication_URL_Review);
        // The URL and version values start empty; CloudStorageNameActionListener writes them for
        // each selected instance.
        lblAuthURLValue = new MultilineLabel(
                "");
        lblAuthVersion = new JVLabel(
                vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LS_Swift_Authentication_Version_Review);
        lblAuthVersionValue = new JVLabel(
                "");

        btnNewInstance = new CommonImageButton(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_CreateNewInstance);
        btnNewInstance.setEnabled(true);

        Font font1 = lblCloudStorageName.getFont();

        // Placeholder text; initializeComponents replaces it with the same text formatted with the
        // provider name.
        lblCreateAccount = new MultilineLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_CreateAccount_4);
        font1 = new Font(mainPanel.getFont().getName(), Font.BOLD,
                mainPanel.getFont().getSize());
        lblCreateAccount.setFont(font1);

        JPanel buttonsPanel = new JPanel(new GridBagLayout());
        btnProxySettings = new CommonImageButton(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LS_Swift_Proxy_Settings);

        // Each label shares a row with its value, and only the right-hand cell advances row. The
        // result is: provider heading 0, name 1, URL 2, version 3, new-instance button 4, account
        // text 5, credential holder 6, proxy button 7.
        int row = 0;
        GUIHelper.addTo(mainPanel, cloudStorageProvider, 0, row++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(25, 0, 0, 25), 1, 0, 3, 1);

        GUIHelper.addTo(mainPanel, lblCloudStorageName, 0, row,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(mainPanel, lstCloudStorageName, 1, row++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 25), 2, 0, 2, 1);

        GUIHelper.addTo(mainPanel, lblAuthURL, 0, row,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 0, 0, 1, 1);

        GUIHelper.addTo(mainPanel, lblAuthURLValue, 1, row++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 25), 2, 0, 2, 1);

        GUIHelper.addTo(mainPanel, lblAuthVersion, 0, row,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 0, 0, 1, 1);

        GUIHelper.addTo(mainPanel, lblAuthVersionValue, 1, row++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 25), 2, 0, 2, 1);

        GUIHelper.addTo(mainPanel, btnNewInstance, 0, row++,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(10, 0, 10, 25), 1, 0, 3, 1);

        GUIHelper.addTo(mainPanel, lblCreateAccount, 0, row++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1, 0, 3, 1);

        // Empty holder for the credential sub-panel; createPromptPanel clears it and adds a new
        // one each time it runs.
        panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainPanel, panel, 0, row++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 25), 1, 0,
                3, 1);

        GUIHelper.addTo(buttonsPanel, btnProxySettings, 0, 1,
                GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(
                        10, 0, 0, 0), 1, 0, 1, 1);

        GUIHelper.addTo(mainPanel, buttonsPanel, 0, row++,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 25), 1, 1,
                3, 1);

        return mainPanel;
    }

    /**
     * Reacts to each selection in the instance combo box. It is synchronized on the listener
     * instance, so overlapping events run one at a time.
     */
    class CloudStorageNameActionListener implements ActionListener {
        public synchronized void actionPerformed(ActionEvent e) {
            LightComboBox selectedItem = (LightComboBox) e.getSource();
            String selectedCloudStorageName = (String) selectedItem
                    .getSelectedItem();

            // A null selection, as after the model is emptied, skips the lookup but still
            // refreshes the next-button state at the end.
            if (selectedCloudStorageName != null) {
                selectedCloudInstance = m_storageServerInfo
                        .getCloudStoreInstance().getSelectedInstanceByName(
                                selectedCloudStorageName);

                if (selectedCloudInstance != null) {
                    // Only the first AUTHURL entry is used. The URL defaults to an empty string,
                    // so an instance without a usable entry clears the URL label.
                    String url = "";
                    if (selectedCloudInstance.getAUTHURL() != null
                            && selectedCloudInstance.getAUTHURL().size() > 0
                            && selectedCloudInstance.getAUTHURL().get(0) != null
                            && selectedCloudInstance.getAUTHURL().get(0).getURL() != null) {
                        url = selectedCloudInstance.getAUTHURL().get(0).getURL();

                    }
                    lblAuthURLValue.setText(url);
                    // The version label and the credential panel are refreshed only when the first
                    // entry carries a version; otherwise both keep what the previous selection
                    // left.
                    if (selectedCloudInstance.getAUTHURL() != null
                            && selectedCloudInstance.getAUTHURL().size() > 0
                            && selectedCloudInstance.getAUTHURL().get(0) != null
                            && selectedCloudInstance.getAUTHURL().get(0).getAuthVersion() != null) {
                        String authVersion = selectedCloudInstance.getAUTHURL().get(0).getAuthVersion();
                        lblAuthVersionValue.setText(CloudConstants.IDENTITY_MATRIX.getForward(authVersion));

                        // Replaces credentialPanel with a fresh SwiftCredentialPanel, so values
                        // typed for the previous instance are discarded.
                        createPromptPanel();
                    }

                    // Shows these labels again after populateInstanceName has hidden them for an
                    // empty list.
                    lblAuthURL.setVisible(true);
                    lblAuthURLValue.setVisible(true);
                    lblAuthVersion.setVisible(true);
                    lblAuthVersionValue.setVisible(true);
                }
            }

            // Runs after the credential panel may have been swapped, so the enabled state reflects
            // the new panel's fields.
            setEnabled(8102, isNextEnabled());
        }
    }

    public List<Cloudstore.CloudInstanceAliasList> getCloudInstanceAliasList() {
        return cloudInstanceAliasList;
    }

    /**
     * Receives the result of the cloud instance fetch started from OpenStroageFetchListenerImpl
     * and turns it into page content.
     */
    class CloudInstanceProgressStateListenerImpl implements
    ICloudWizardProgressStateListener {

        @Override
        public void perform(CSOperationStatusEvent event) {

            // Success needs both a success flag and no error message; a success event that carries
            // a message still takes the error branch.
            if ((event.isSuccess() && event.getErrorMessage() == null)) {
                try {
                    // The information must be a non-blank string; for example, a result of only
                    // spaces is reported as an invalid response, like a parse failure.
                    if (event.getInformation() != null
                            && event.getInformation().toString().trim().length() > 0) {
                        String instanceInformation = (String) event
                                .getInformation();

                        // Parsing can throw JAXBException, which the catch below maps to the same
                        // invalid-response message.
                        Cloudstore instanceCloudstore = cloudStoreParser
                                .parseCloudstore(instanceInformation);
                        // A Cloudstore carrying an error value is not stored; its error is shown
                        // and the components are not rebuilt.
                        if (instanceCloudstore.getError() != null
                                && instanceCloudstore.getError().getValue() != null) {
                            setCloudInstanceList(null);
                            showErrorMessage(
                                    vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Error_ServiceLayer + " "
                                            + instanceCloudstore.getError().getValue());
                            showNotBusy();
                            return;
                        } else {
                            // The parsed Cloudstore becomes the data source for
                            // populateInstanceName and populateInformation. Its alias lists go to
                            // the outer panel's field through setCloudInstanceAliasList.
                            m_storageServerInfo
                                    .setCloudStoreInstance(instanceCloudstore);
                            setCloudInstanceList(m_storageServerInfo
                                    .getCloudStoreInstance()
                                    .getCloudInstance());

                            setCloudInstanceAliasList(m_storageServerInfo
                                    .getCloudStoreInstance()
                                    .getCloudInstanceAliasList());
                        }
                        // show Cloud Instance List
                        initializeComponents();
                        // The main panel was hidden by initialize and becomes visible only after
                        // initializeComponents has filled it.
                        mainPanel.setVisible(true);
                        showNotBusy();

                    } else {
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
                        showNotBusy();
                    }

                } catch (JAXBException e) {
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
                    showNotBusy();
                }
            } else {
                // For example, an error message of "timeout" shows ERR_Error_ServiceLayer, a
                // space, then "timeout"; the page stays hidden.
                showErrorMessage(
                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Error_ServiceLayer + " "
                                + event.getErrorMessage());
                showNotBusy();
            }

        }

        public void setCloudInstanceList(
                List<Cloudstore.CloudInstance> cloudInstanceList) {
        }

        public void setOperationDescription(String msg) {

        }

        public void notifyNotBusy(boolean isSuccess) {
        }
    }

    /**
     * Rebuilds the page from m_storageServerInfo after a fetch or an added instance. It copies the
     * provider's name, identifier, prefix and portal URL into the wizard info, attaches the dialog
     * listeners once, resets the alias, fills the instance list and builds a credential panel.
     */
    void initializeComponents() {
        // Cleared so the next populateInformation fetches regions for the rebuilt data instead of
        // skipping the fetch.
        isRegionsPopulated = false;
        // Set cloud specific strings
        m_storageServerInfo.setCloudProvider(m_storageServerInfo
                .getServiceProvider().getName());
        m_storageServerInfo.setCloudProviderShortName(m_storageServerInfo
                .getServiceProvider().getIdentifier());
        m_storageServerInfo.setCloudProviderPrefix(m_storageServerInfo
                .getServiceProvider().getPropertyPrefix());
        m_storageServerInfo.setCloudProviderUrl(m_storageServerInfo
                .getServiceProvider().getProviderPortalURL());
        // The account type is set to the provider name, the same value given to setCloudProvider
        // above.
        m_storageServerInfo.setCloudProviderAccountType(m_storageServerInfo
                .getServiceProvider().getName());

        // Show the selected cloud storage provider
        cloudStorageProvider
        .setText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Swift_Wizard_Cloud_Storage_Provider
                + m_storageServerInfo.getServiceProvider()
                .getName());
        cloudStorageProvider.setSize(((SwiftAuthenticationPanel) this)
                .getPreferredSize());

        // Formats the account hint with the provider name stored just above, so it must follow the
        // setCloudProvider call.
        lblCreateAccount.setText(SharedUtil
                .format(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_CreateAccount_4,
                        m_storageServerInfo.getCloudProvider()));

        // The listener objects are made and attached once and kept, so an open proxy or new
        // instance dialog is reused on later clicks.
        if (proxySettingsAction == null) {
            proxySettingsAction = new SwiftProxySettingsListener(
                    getSSWizardInfo(),
                    (JDialog) getSSWizardInfo().getDialog(this));
            btnProxySettings.addActionListener(proxySettingsAction);
        }

        if (addNewInstanceAction_ == null) {
            addNewInstanceAction_ = new SwiftAddNewInstanceAction(
                    getSSWizardInfo(),
                    (JDialog) getSSWizardInfo().getDialog(this));
            btnNewInstance.addActionListener(addNewInstanceAction_);
        }
        btnNewInstance.setEnabled(true);

        // Each rebuild resets the selected alias to a new one with an empty name for the current
        // provider; getSwiftRegions later reads proxy details from this alias.
        m_storageServerInfo.setSelectedAlias(new CloudstoreObjectFactory()
        .createAlias("", m_storageServerInfo.getServiceProvider()));
        // The instance list is filled first, and selecting its first entry may already build a
        // credential panel. createPromptPanel then runs unconditionally, so a credential panel
        // exists even when the list is empty or the first instance has no version.
        populateInstanceName();
        createPromptPanel();// create prompt panel

        // Ends the busy state begun by initialize, whether the list turned out empty or not.
        this.showNotBusy();
    }

    @Override
    protected void populateInformation() {
        // Populate cloud specific information
        String selectedStorageServiceHost = (String) lstCloudStorageName.getSelectedItem();
        selectedCloudInstance = m_storageServerInfo
                .getCloudStoreInstance().getSelectedInstanceByName(
                        selectedStorageServiceHost);
        m_storageServerInfo.setSelectedInstance(selectedCloudInstance);

        // get values from credential panel
        Properties credentialValues = credentialPanel
                .getCredentialPanelValues();

        if ((m_storageServerInfo.getSelectedAuthMethod() != null) && (!m_storageServerInfo.getSelectedAuthMethod().equalsIgnoreCase(
                ("CREDS_PROMPT")))) {
            credentialValues = new Properties();
            credentialValues.put("USER_NAME", "admin");
            credentialValues.put("PASSWORD", "password");
        }
        // The storage pool name is copied only when the credential panel supplied that key;
        // otherwise the earlier value stays.
        if (credentialValues.containsKey("STORAGE_POOL_NAME")) {
            m_storageServerInfo
                    .setStoragePoolName(credentialValues
                            .getProperty("STORAGE_POOL_NAME"));
        }
        // The server type is the provider identifier plus a suffix; an identifier of "abc" yields
        // "abc_raw".
        m_storageServerInfo
                .setStorageServerType(m_storageServerInfo
                        .getCloudProviderShortName()
                        + "_raw");
        m_storageServerInfo.getStorageServerInfo().setCloudEnabled(true);
        m_storageServerInfo.getStorageServerInfo().setCloudProviderName(
                m_storageServerInfo.getCloudProvider());
        // set information in storageServerInfo
        m_storageServerInfo
                .setMasterAccountName(credentialValues
                        .getProperty("USER_NAME"));
        m_storageServerInfo
        .setPassword(new vrts.shared.utilities.SecureString(credentialValues
                .getProperty("PASSWORD")));
        m_storageServerInfo.setCredentialSummaryList(credentialPanel
                .getCredentialSummaryList());
        ArrayList<StorageServerCredentialInfo> arrCreds = new ArrayList<StorageServerCredentialInfo>();
        String mangledPasswd = null;
        // A fresh random hex key is made for each call and stored with the mangled password as its
        // key. Passwords at least VMangle.MD5_MAX_PLAIN_TEXT long go through manglevar and shorter
        // ones through mangle.
        String guiKey = SharedUtil.generateRandomNumInHex();
        if (credentialValues.getProperty("PASSWORD")
                .length() >= VMangle.MD5_MAX_PLAIN_TEXT) {
            mangledPasswd = VMangle.manglevar(
                    "<ENCRYPTION_KEY>", guiKey,
                    credentialValues
                    .getProperty("PASSWORD"),
                    112);
        } else {
            mangledPasswd = VMangle.mangle(
                    "<ENCRYPTION_KEY>", guiKey,
                    credentialValues
                    .getProperty("PASSWORD"));
        }
        m_storageServerInfo.setDeduplicationServerName(null);
        StorageServerCredentialInfo credInfo = new StorageServerCredentialInfo();
        credInfo.setUserName(credentialValues.getProperty("USER_NAME"));
        credInfo.setPassword(mangledPasswd);
        credInfo.setPasswordKey(guiKey);

        arrCreds.add(credInfo);
        // The credential list always holds exactly one entry, built from the user name and the
        // mangled password.
        m_storageServerInfo.setCredentialInformation(arrCreds);

        m_storageServerInfo.setDeduplicationEnabled(SwiftAuthenticationPanel.NO);
        // Skipped while the region callback re-enters the wizard, which keeps a second fetch from
        // starting during that pass.
        if (!isRegionsPopulated) {
            showBusy(LocalizedConstants.LS_Swift_Loading_Regions);
            getSwiftRegions();
        }
    }

    /**
     * Needs selectedCloudInstance with at least one AUTHURL whose version is non-null, since the
     * version is compared below without a null check. It builds a SwiftInstanceVO from that entry,
     * the credential panel values and the selected alias's proxy settings, then picks the region
     * call by version.
     */
    public void getSwiftRegions() {
        SwiftInstanceVO swiftInstanceVO = new SwiftInstanceVO();
        AUTHURL authURL = selectedCloudInstance.getAUTHURL().get(0);
        swiftInstanceVO.setAuthURL(authURL.getURL());
        swiftInstanceVO.setAuthVersion(authURL.getAuthVersion());

        // Populate Credentials
        Properties credentialValues = credentialPanel.getCredentialPanelValues();
        swiftInstanceVO.setUsername(credentialValues.getProperty("USER_NAME"));
        swiftInstanceVO.setPassword(credentialValues.getProperty("PASSWORD"));

        // Populate other Details
        String tenantType = credentialValues.getProperty("Tenant Type");
        swiftInstanceVO.setTenantType(tenantType);
        String tenantValue = credentialValues.getProperty("Tenant Value");
        swiftInstanceVO.setTenantValue(tenantValue);
        String userType = credentialValues.getProperty("User Type");
        swiftInstanceVO.setUserType(userType);
        String userValue = credentialValues.getProperty("User Value");
        swiftInstanceVO.setUserValue(userValue);
        String domainType = credentialValues.getProperty("User Domain Type");
        swiftInstanceVO.setDomainType(domainType);
        String domainValue = credentialValues.getProperty("User Domain Value");
        swiftInstanceVO.setDomainValue(domainValue);
        String projectType = credentialValues.getProperty("Project Type");
        swiftInstanceVO.setProjectType(projectType);
        String projectValue = credentialValues.getProperty("Project Value");
        swiftInstanceVO.setProjectValue(projectValue);
        String projectDomainType = credentialValues.getProperty("Project Domain Type");
        swiftInstanceVO.setProjectDomainType(projectDomainType);
        String projectDomainValue = credentialValues.getProperty("Project Domain Value");
        swiftInstanceVO.setProjectDomainValue(projectDomainValue);

        // Populate Proxy Details

        Cloudstore.CloudInstanceAliasList.Alias alias = m_storageServerInfo.getSelectedAlias();
        // When an alias is set, its proxy server and that server's auth detail must be non-null,
        // since they are read without checks.
        if (alias != null) {
            swiftInstanceVO.setProxyIP(alias.getProxyServer().getProxyIP());
            swiftInstanceVO.setProxyPort(alias.getProxyServer().getProxyPort());
            swiftInstanceVO.setProxyType(alias.getProxyServer().getProxyType());
            swiftInstanceVO.setProxyTunnel(alias.getProxyServer().getProxyTunnel());
            swiftInstanceVO.setProxyAuthType(alias.getProxyServer().getProxyAuthDetail().getProxyAuthType());
            swiftInstanceVO.setProxyUsername(alias.getProxyServer().getProxyAuthDetail().getProxyUsername());
            swiftInstanceVO.setProxyPassword(alias.getProxyServer().getProxyAuthDetail().getProxyPassword());
        }

        // The tenant, user, domain and project values are put into the VO's parameter map under
        // the same keys they have in the credential properties.
        Map<String, String> paramMap = swiftInstanceVO.getParamMap();
        paramMap.put("Tenant Type", tenantType);
        paramMap.put("Tenant Value", tenantValue);
        paramMap.put("User Type", userType);
        paramMap.put("User Value", userValue);
        paramMap.put("User Domain Type", domainType);
        paramMap.put("User Domain Value", domainValue);
        paramMap.put("Project Type", projectType);
        paramMap.put("Project Value", projectValue);
        paramMap.put("Project Domain Type", projectDomainType);
        paramMap.put("Project Domain Value", projectDomainValue);

        m_storageServerInfo.setSwiftInstanceVO(swiftInstanceVO);

        Debug.println(swiftInstanceVO.toString());
        // IDENTITY_V2 uses fetchSwiftRegions and IDENTITY_V3 uses getSwiftRegionsEx; both report
        // to a new SwiftRegionModelListener. The version comparison ignores case.
        if (authURL.getAuthVersion().equalsIgnoreCase("IDENTITY_V2")) {
            m_serverPortal.getDiskGroupDelegate().fetchSwiftRegions(
                    swiftInstanceVO, new SwiftRegionModelListener());
        } else if (authURL.getAuthVersion().equalsIgnoreCase("IDENTITY_V3")) {
            m_serverPortal.getDiskGroupDelegate().getSwiftRegionsEx(
                    swiftInstanceVO, new SwiftRegionModelListener());
        } else {
            // Any other version gets an empty region map and advances at once, on the calling
            // thread, instead of waiting for a callback.
            m_storageServerInfo.setRegions(new HashMap<String, String>());

            showNotBusy();
            // The flag is true only for the duration of nextButton_clicked, so nextClicked reports
            // true and the region fetch is skipped during that call.
            isRegionsPopulated = true;
            m_wizard.nextButton_clicked();
            isRegionsPopulated = false;
        }
    }

    /**
     * Callback for the asynchronous region fetch. After a failure the flag stays false, so the
     * next attempt fetches again.
     */
    class SwiftRegionModelListener implements ISwiftRegionModelListener {

        @Override
        public void portalException(PortalExceptionEvent e) {

            showNotBusy();
            showErrorMessage(LocalizedConstants.ERROR_Failed_To_Fetch_Swift_Regions);

        }

        @Override
        public void cloudRegionsFetched(Map<String, String> regions) {
            // Stores the regions, then re-enters the wizard with the flag raised, as in the
            // version-less branch of getSwiftRegions.
            m_storageServerInfo.setRegions(regions);

            showNotBusy();
            isRegionsPopulated = true;
            m_wizard.nextButton_clicked();
            isRegionsPopulated = false;
        }
    }

    /**
     * Copies instance names into the combo box in list order. For two instances named "a" and "b",
     * the model becomes ["a", "b"] and index 0 is selected, which lets the combo box listener fill
     * the URL and version labels. An empty list hides those labels instead.
     */
    private void populateInstanceName() {

        List<Cloudstore.CloudInstance> instances = m_storageServerInfo
                .getCloudStoreInstance().getCloudInstance();
        String[] storageServerNames = new String[instances.size()];
        int i = 0;
        for (Cloudstore.CloudInstance instance : instances) {
            storageServerNames[i++] = instance.getName();
        }
        cloudStorageNameModel.changeModel(storageServerNames);
        if (instances.size() > 0) {
            lstCloudStorageName.setSelectedIndex(0);
        } else {
            lblAuthURL.setVisible(false);
            lblAuthURLValue.setVisible(false);
            lblAuthVersion.setVisible(false);
            lblAuthVersionValue.setVisible(false);
        }
    }

    /**
     * Opens the proxy dialog. The dialog is created on the first click and reused; it is
     * re-initialized before each showing, and a click while it is visible does nothing.
     */
    private class SwiftProxySettingsListener implements ActionListener {
        private JDialog parent_ = null;
        private SwiftProxyDialog advancedPropertiesDialog_ = null;
        private CloudStorageServerWizardInfo storageServerInfo_ = null;

        public SwiftProxySettingsListener(
                CloudStorageServerWizardInfo storageServerInfo, JDialog parent) {
            storageServerInfo_ = storageServerInfo;
            parent_ = parent;
        }

        public void actionPerformed(ActionEvent e) {
            if (advancedPropertiesDialog_ == null) {
                advancedPropertiesDialog_ = new SwiftProxyDialog(
                        storageServerInfo_, parent_);
            }

            if (!advancedPropertiesDialog_.isVisible()) {
                advancedPropertiesDialog_.initialize();
                advancedPropertiesDialog_.setVisible(true);
            }
        }
    }

    /**
     * Opens the add-instance dialog with the same lazy, reuse-once behaviour; this panel is passed
     * to the dialog as its third argument.
     */
    private class SwiftAddNewInstanceAction implements ActionListener {
        private JDialog parent_ = null;
        private SwiftAddCloudStorageDialog addNewInstanceDialog_ = null;
        private CloudStorageServerWizardInfo storageServerInfo_ = null;

        public SwiftAddNewInstanceAction(
                CloudStorageServerWizardInfo storageServerInfo, JDialog parent) {
            storageServerInfo_ = storageServerInfo;
            parent_ = parent;
        }

        public void actionPerformed(ActionEvent e) {
            if (addNewInstanceDialog_ == null) {
                addNewInstanceDialog_ = new SwiftAddCloudStorageDialog(
                        storageServerInfo_, parent_ , SwiftAuthenticationPanel.this);
            }

            if (!addNewInstanceDialog_.isVisible()) {
                addNewInstanceDialog_.initialize();
                addNewInstanceDialog_.setVisible(true);
            }
        }
    }

    public void setCloudInstanceAliasList(
            List<Cloudstore.CloudInstanceAliasList> cloudInstanceAliasList) {
        this.cloudInstanceAliasList = cloudInstanceAliasList;
    }

    /**
     * Starts a full refetch: it shows the busy overlay, hides the page, makes a new progress
     * listener, resets the buttons and asks the adapter for the open storage server list. The rest
     * follows through callbacks.
     */
    public void initialize(Object _obj) {
        showBusy(LocalizedConstants.LB_Fetching_Cloud_Instances);
        this._obj = _obj;
        // Stays hidden until perform has filled the components, so stale or empty content is not
        // shown during the fetch.
        mainPanel.setVisible(false);

        cloudWizardProgressStateListener_ = new CloudInstanceProgressStateListenerImpl();

        // Enable the Buttons
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);
        backButton.setEnabled(true);
        // On the first call credentialPanel is still null, so isNextEnabled returns false.
        setEnabled(8102, isNextEnabled());

        btnProxySettings.setEnabled(true);

        OpenStorageFetchListener openStorageServerListener = new OpenStroageFetchListenerImpl();
        (m_storageServerInfo.getStorageServerAdapter())
        .fetchOpenStorageServerList(openStorageServerListener);

    }

    /**
     * First step of the callback chain; when the storage server list arrives, it starts the cloud
     * instance fetch.
     */
    private class OpenStroageFetchListenerImpl implements
    OpenStorageFetchListener {

        private ArrayList<String> existingStorageServerList;

        @Override
        public void portalException(PortalExceptionEvent e) {
            // On a failure only the message is shown and the busy state ends; the cloud instance
            // fetch is never started and the page stays hidden.
            showErrorMessage(e.getPortalException().getMessage());
            showNotBusy();
        }

        @Override
        public void openStorageServerListFetched(StorageServerInfo[] servers) {
            existingStorageServerList = new ArrayList<String>();

            // The servers array must be non-null; each server's name is collected into a new list
            // on every callback.
            for (StorageServerInfo info : servers) {
                existingStorageServerList.add(info.getName());
            }

            // The helper reports through cloudWizardProgressStateListener_, whose perform method
            // fills the page.
            CSCloudInstanceHelper helper = new CSCloudInstanceHelper(
                    m_storageServerWizard,
                    cloudWizardProgressStateListener_);
            helper.initiateOperations();
        }

        @Override
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
            // do Nothing here
        }
    }

    /**
     * Shows every error message of this page under the cloud storage server wizard title.
     */
    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message,
                LocalizedConstants.DG_CloudStorageServer_wizard,
                0);
    }

    /**
     * Builds a new SwiftCredentialPanel into the holder panel. The label column width is the
     * widest of three labels, and the field width is 490 minus that. For label widths 100, 120 and
     * 140, it gets 140 and 350; before layout all widths are 0, giving 0 and 490.
     */
    private void createPromptPanel() {
        try {
            credentialPanel = new SwiftCredentialPanel();
            panel.removeAll();
            String accessKeyLabel = m_storageServerInfo
                    .getServiceProvider().getUserLabel().getValue();
            String accessTokenLabel = m_storageServerInfo
                    .getServiceProvider().getPasswordLabel().getValue();

            List<Integer> widthArray = new ArrayList<Integer>();
            widthArray.add(lblAuthURL.getWidth());
            widthArray.add(lblAuthVersion.getWidth());
            widthArray.add(lblCloudStorageName.getWidth());
            GUIHelper
            .addTo(panel, credentialPanel.createCredentialPanel(Collections
                    .max(widthArray), 490 - Collections
                    .max(widthArray), this,
                    accessKeyLabel, accessTokenLabel), 0, 0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5,
                            0), 1, 1, 1, 1);

            // Revalidation lets the layout pick up the component swapped into the holder panel.
            panel.revalidate();

        } catch (RuntimeException e) {
            // Runtime exceptions propagate unchanged. Checked exceptions are only logged, which
            // can leave the holder empty after removeAll while credentialPanel already points to
            // the new, unattached panel.
            throw e;
        } catch (Exception e) {
            Debug.println(e);
        }
    }

    /**
     * Returns a new one-item combo box on each call, holding the storage server name stored in
     * m_storageServerInfo.
     */
    public JComboBox<String> getStorageServerName() {
        JComboBox<String> jComboBox = new JComboBox<String>();
        jComboBox.addItem(m_storageServerInfo.getStorageServerName());

        return jComboBox;
    }

    /**
     * Starts wizard progress, sets control 8102 from isNextEnabled, disables 8101 and 8103, and
     * shows the wait cursor and overlay.
     */
    public void showBusy(String strToDisplay) {
        m_wizard.startProgressStatus(strToDisplay);

        setEnabled(8102, isNextEnabled());
        setEnabled(8101, false);
        setEnabled(8103, false);

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(strToDisplay);
            busyAnimation_.showPane(this);
        }
    }

    /**
     * Reverses showBusy: it stops progress, re-enables 8101 and 8103, recomputes 8102, restores
     * the default button and cursor, and removes the overlay.
     */
    public void showNotBusy() {
        m_wizard.stopProgressStatus();

        setEnabled(8103, true);
        setEnabled(8101, true);

        setEnabled(8102, isNextEnabled());

        m_wizard.setDefaultButton();
        setCursor(Cursor.getDefaultCursor());

        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * False until a SwiftCredentialPanel exists; after that, the credential panel's own
     * isNextEnabled decides.
     */
    public boolean isNextEnabled() {
        boolean status = false;
        if (credentialPanel != null
                && credentialPanel instanceof SwiftCredentialPanel) {
            SwiftCredentialPanel credsPanel = (SwiftCredentialPanel) credentialPanel;
            status = credsPanel.isNextEnabled();
        }
        return status;
    }

    /**
     * The serviceHost argument is ignored; the whole instance list is fetched again with the saved
     * _obj.
     */
    public void refreshInstances(String serviceHost) {
        initialize(_obj);
    }

    @Override
    public int getNextPanel() {
        return 14;
    }

    /**
     * Appends the instance to the live list held in the stored Cloudstore, so that list must
     * accept additions. The rebuild selects index 0 first, and the final call then selects the new
     * instance by name.
     */
    public void addInstance(
            Cloudstore.CloudInstance instance) {
        List<Cloudstore.CloudInstance> instances = m_storageServerInfo
                .getCloudStoreInstance().getCloudInstance();
        instances.add(instance);
        initializeComponents();
        lstCloudStorageName.setSelectedItem(instance.getName());
    }

    @Override
    protected boolean validatePage() {
        boolean isAllInformationEntered = true;
        String msg = credentialPanel.validateCredentialPanel();

        if ((lstCloudStorageName.getSelectedItem() == null)
                || (lstCloudStorageName.getSelectedItem().toString().trim()
                        .length() == 0)) {
            isAllInformationEntered = false;
            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LS_Swift_CloudStorageName_Validation_Msg2);
            return isAllInformationEntered;
        }
        // The credential panel signals success with an empty string; any other text is shown as
        // the error.
        if (!"".equalsIgnoreCase(msg)) {
            isAllInformationEntered = false;
            showErrorMessage(msg);
            return isAllInformationEntered;
        }

        return isAllInformationEntered;
    }

    /**
     * Returns the current selection, which is null when the list is empty.
     */
    public String getCloudStorageName() {
        return (String) lstCloudStorageName.getSelectedItem();
    }

    /**
     * True only during the re-entry into nextButton_clicked after regions are stored.
     */
    public boolean nextClicked() {
        return isRegionsPopulated;
    }

    /**
     * Returns an empty string when no instance is selected or its first AUTHURL carries no
     * version.
     */
    public String getAuthVersion() {
        String authVersion = "";
        if (selectedCloudInstance != null && selectedCloudInstance.getAUTHURL() != null
                && selectedCloudInstance.getAUTHURL().size() > 0
                && selectedCloudInstance.getAUTHURL().get(0) != null && selectedCloudInstance.getAUTHURL().get(0).getAuthVersion() != null) {
            authVersion = selectedCloudInstance.getAUTHURL().get(0).getAuthVersion();
        }
        return authVersion;
    }
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
      String helpSet = "Cloud";
      String helpTopicID = "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_OSS";
      m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);

      return m_helpTopicInfo;
  }

}
