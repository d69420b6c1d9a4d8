/*
 * Runs one page of a wizard that adds a cloud storage server: the user picks a media server, fills
 * in a credential sub-panel chosen at run time, and can turn on MSDPToCloud with a local cache
 * directory. initialize loads the credential panel and starts an asynchronous chain: the
 * OpenStorage server list decides the SureScale or legacy path, a server group refresh follows,
 * and the result fills the media server combo. Choosing a media server looks up its appliance
 * group and asks whether the server type supports MSDPToCloud, which sets the checkbox.
 * validatePage checks the entries, and populateInformation writes them, with a mangled password
 * per target server, into the shared wizard info. The showBusy/showNotBusy pair brackets every
 * asynchronous step.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.server.VMangle;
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
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerLicenseVerifier;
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

public class CloudServerConfigPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {

    /**
     * Filled only through mediaServerModel.changeModel in populateMediaServerCombo; its action
     * listener reacts to every selection change.
     */
    private LightComboBox lstMediaServer;
    private DefaultArrayComboBoxModel mediaServerModel;
    private JVLabel lblMediaServerName;
    private CommonImageButton btnAdvancedProperties;
    /**
     * Created on the first initialize only, so later visits to this page do not add a second
     * listener to the Advanced Properties button.
     */
    private AdvancedPropertiesAction advancedPropertiesAction_ = null;
    private JLabel lblCreateAccount;
    private JLabel lblAppliance1;
    private MultilineLabel lblCreateAccount1;
    private MultilineLabel lblCreateAccount2;
    private MultilineLabel lblAppliance2;
    /**
     * Empty until initialize reads the provider URL from the wizard info, so the link label built
     * in createMainPanel starts with an empty href.
     */
    private String strURL = "";

    private final ServerPortal m_serverPortal;
    private final CloudStorageServerWizard m_wizard;
    /**
     * The latest list from either fetch path (appliance group members or cloud-configured media
     * servers); populateMediaServerCombo reads it and expects it to be non-null.
     */
    private String[] mediaServers = null;

    /**
     * A single adapter instance is passed to every fetchCloudConfiguredMediaServers call made by
     * the non-SureScale group listener.
     */
    private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();
    /**
     * Holds the credential sub-panel; initialize empties it and adds a fresh one each time the
     * page is shown.
     */
    private JPanel panel;

    private ICredentialPanel credentialPanel;

    private JPanel mainPanel;

    private JPanel infoPanel;
    private JVLabel lblInfo;
    private JVLabel lblAppliance;

    /**
     * Names of all servers in the appliance group of the selected media server, or null when that
     * server is in no known group. The combo listener sets it, and populateInformation builds one
     * credential entry per name.
     */
    private String[] mediaServerList = null;
    /**
     * The "Yes"/"No" strings are what the wizard info stores for its D2C, dedup and encryption
     * flags, and initialize compares against YES.
     */
    private final String NO = "No";
    private final String YES = "Yes";
    /**
     * Receives the OpenStorage server list; created once in the constructor and reused on each
     * populateMediaServers call.
     */
    private OpenStorageServersListener openStorageServersListener;
    private IServerGroupDelegate serverGroupDelegate = null;
    // legacy Storage Server
    private StorageServerInfo nonSureScaleStorageServer = null;
    /**
     * Maps each member server of an appliance-type group to that group. Both group listeners
     * rebuild it on refresh and set it to null on failure, and the combo listener reads it.
     */
    private HashMap<String, ServerGroupInfo> appplianceMap = null;
    private MultilineLabel lblSureScaleNote;
    private JVLabel lblSureScaleInfo;
    /**
     * Set true when a storage server of the provider's dedup type exists and false otherwise, in
     * openStorageServerListFetched.
     */
    private boolean sureScaleExists = false;
    private JVLabel lblMSDPToCloud;
    private JVLabel lblLocalCachePath;
    private JVCheckBox msdpToCloudCheckbox;
    private CommonTextField filePathField;
    private CommonImageButton browseButton;

    /**
     * Registers as page 3 of the wizard, the same number the page order in getPreviousPanel and
     * getNextPanel uses. The wizard must already hold a server portal, since the delegate is taken
     * from it here.
     */
    public CloudServerConfigPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
        super(3, stsWizard, storageServerInfo,
                LocalizedConstants.LB_CTS_Wizard_Add_STS1, LocalizedConstants.LB_CTS_Wizard_Cloud_Provider_Credentials);
        m_serverPortal = getSSWizard().getServerPortal();
        serverGroupDelegate = m_serverPortal.getServerGroupDelegate();
        m_wizard = stsWizard;
        openStorageServersListener = new OpenStorageServersListener();
    }

    @Override
    protected Component createMainPanel() {
        // Builds the widgets once, stacking rows top to bottom with the y counter. initialize
        // later fills in text, visibility and the credential sub-panel.
        mainPanel = new JPanel(new GridBagLayout());

        // SureScale Info panel
        lblSureScaleNote = new MultilineLabel(LocalizedConstants.LB_Info_SureScale_Media_Servers_Only);
        Font font = lblSureScaleNote.getFont();
        lblSureScaleNote.setFont(font.deriveFont(Font.PLAIN));
        lblSureScaleNote.setColumns(40);
        lblSureScaleInfo = new JVLabel(" ", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_info)),
                SwingConstants.LEFT);

        lblMediaServerName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Media_Server_Name);
        mediaServerModel = new DefaultArrayComboBoxModel();
        lstMediaServer = new LightComboBox(mediaServerModel);
        lstMediaServer.setBackground(Color.WHITE);
        // Each selection stores the server name, loads the appliance group members for it, shows
        // the appliance warning when needed, and starts the MSDPToCloud support check.
        lstMediaServer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                LightComboBox cb = (LightComboBox) e.getSource();
                String strMediaServerName = (String) cb.getSelectedItem();
                m_storageServerInfo.setMediaServerName(strMediaServerName);
                // Next's state is saved before showBusy and restored after showNotBusy, because
                // both of those change button states.
                boolean state = nextButton.isEnabled();
                if (strMediaServerName != null) {
                    showBusy(LocalizedConstants.LB_CTS_Wizard_Validating_MS_Appliance);
                    // Reset first, so a server with no appliance group does not keep the member
                    // list of the previous selection.
                    mediaServerList = null;
                    // check the corresponding ims list
                    if (appplianceMap != null && appplianceMap.size() > 0
                            && appplianceMap.containsKey(strMediaServerName)) {
                        ServerGroupInfo selectedServerGroupInfo = appplianceMap.get(strMediaServerName);
                        ArrayList m_ServersInGroup = new ArrayList();
                        List serverList = selectedServerGroupInfo.getServers();
                        for (int j = 0; j < serverList.size(); j++) {
                            ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList.get(j);
                            m_ServersInGroup.add(serverInfo.getServerName());
                        }
                        // The group's members become the target servers, and the group name is
                        // stored as the default appliance server group.
                        mediaServerList = (String[]) m_ServersInGroup.toArray(new String[0]);
                        m_storageServerInfo.setDefaultApplianceServerGroup(selectedServerGroupInfo.getServerGroupName());

                    }
                    // The appliance warning shows only for groups with two or more members; a
                    // group holding just the selected server leaves it hidden.
                    boolean enable = mediaServerList != null && mediaServerList.length > 1;
                    lblAppliance.setVisible(enable);
                    lblAppliance1.setVisible(enable);
                    lblAppliance2.setVisible(enable);
                    showNotBusy();
                    nextButton.setEnabled(state);
                    m_wizard.setDefaultButton();

                    // Each newly selected server triggers its own asynchronous server type check,
                    // which enables or clears the MSDPToCloud controls.
                    setMSDPToCloudCheckboxStatus(strMediaServerName);
                }
            }
        });
        lblMediaServerName.setLabelFor(lstMediaServer);

        lblMSDPToCloud = new JVLabel(LocalizedConstants.LB_CTS_Wizard_MSDPToCloud);

        msdpToCloudCheckbox = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_MSDPToCloudSettings);
        msdpToCloudCheckbox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The cache path field and Browse button stay enabled only while the checkbox is
                // selected.
                boolean flag = ((JVCheckBox) e.getSource()).isSelected();
                filePathField.setEnabled(flag);
                browseButton.setEnabled(flag);
            }
        });

        lblLocalCachePath = new JVLabel(LocalizedConstants.LB_CTS_Wizard_LocalCacheDirectory);

        filePathField = new CommonTextField();
        lblLocalCachePath.setLabelFor(filePathField);

        browseButton = new CommonImageButton(LocalizedConstants.BTe_Browse_Button);
        browseButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // PathBrowse limits browsing to the selected media server and writes the chosen
                // directory back into filePathField.
                BrowseDialog browseDialog = new BrowseDialog(new PathBrowse(filePathField),
                        Util.getFrame(CloudServerConfigPanel.this));
                browseDialog.loadBrowsePanel();
                browseDialog.setVisible(true);
                // For a modal dialog, setVisible returns only after the dialog closes, so
                // disposing here happens after the user has finished.
                if (browseDialog.isModal()) {
                    browseDialog.dispose();
                }
            }
        });

        lblInfo = new JVLabel("", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning)),
                SwingConstants.LEFT);
        lblCreateAccount1 = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_CreateAccount_1);
        lblCreateAccount1.setColumns(40);
        font = lblCreateAccount1.getFont();
        lblCreateAccount1.setFont(font.deriveFont(Font.PLAIN));
        // Built with the still-empty strURL; initialize replaces the text once the provider URL is
        // known.
        lblCreateAccount = new JLabel("<html><a href=\"" + strURL + "\">"
                + LocalizedConstants.LB_CTS_Wizard_CreateAccount_2 + "</a></html>");
        lblCreateAccount.setFont(font.deriveFont(Font.PLAIN));

        lblCreateAccount2 = new MultilineLabel(SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_3,
                m_storageServerInfo.getCloudProviderAccountType()));

        // The width is fixed at 430 while the preferred height is kept, so the multiline text
        // wraps at a fixed width; lblAppliance2 below uses the same rule.
        Dimension prefSize = new Dimension(lblCreateAccount2.getPreferredSize());
        prefSize.width = 430;
        lblCreateAccount2.setPreferredSize(prefSize);
        lblCreateAccount2.setFont(font.deriveFont(Font.PLAIN));
        // Shows a hand cursor on hover and opens strURL on click. Any exception from opening the
        // browser is only written to the debug log.
        lblCreateAccount.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent me) {
                lblCreateAccount.setCursor(new Cursor(Cursor.HAND_CURSOR));

            }

            @Override
            public void mouseExited(MouseEvent me) {
                lblCreateAccount.setCursor(Cursor.getDefaultCursor());
            }

            @Override
            public void mouseClicked(MouseEvent me) {
                try {
                    openURL(strURL);
                } catch (Exception e) {
                    Debug.println(e);
                }
            }
        });

        // This bordered box is the parent of lblCreateAccount; initialize hides or shows the whole
        // box through getParent, depending on whether a provider URL exists.
        JPanel innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        GUIHelper.addTo(innerPanel, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
        GUIHelper.addTo(innerPanel, lblCreateAccount2, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 5), 0.0, 0.0, 3, 1);
        GUIHelper.addTo(innerPanel, lblCreateAccount, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 5), 0.0, 0.0, 3, 1);
        innerPanel.revalidate();

        // The appliance warning box; initialize hides its labels and the combo listener shows them
        // for multi-member groups.
        lblAppliance = new JVLabel("", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning)),
                SwingConstants.LEFT);
        lblAppliance1 = new JLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg1);
        lblAppliance1.setFont(font.deriveFont(Font.PLAIN));
        lblAppliance2 = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg2);
        prefSize = new Dimension(lblAppliance2.getPreferredSize());
        prefSize.width = 430;
        lblAppliance2.setPreferredSize(prefSize);
        lblAppliance2.setFont(font.deriveFont(Font.PLAIN));
        JPanel appliancePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(appliancePanel, lblAppliance, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
        GUIHelper.addTo(appliancePanel, lblAppliance1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 5), 0.0, 0.0, 3, 1);
        GUIHelper.addTo(appliancePanel, lblAppliance2, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 5), 0.0, 0.0, 3, 1);
        appliancePanel.revalidate();

        // The SureScale note box; initialize hides it, and openStorageServerListFetched shows it
        // only when a dedup-type storage server already exists.
        infoPanel = new JPanel(new BorderLayout(10, 10));
        infoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        infoPanel.add(lblSureScaleInfo, BorderLayout.WEST);
        infoPanel.add(lblSureScaleNote, BorderLayout.CENTER);

        // Rows with a label and a field share y and advance it only after the second widget;
        // single-widget rows advance it at once.
        int y = 0;

        // Top Panels
        JPanel emptyPanelTop = new JPanel(new BorderLayout(0, 0));
        // A 75-pixel-high spacer; the same spacer closes the layout at the bottom.
        Dimension panelPrefSize = emptyPanelTop.getPreferredSize();
        panelPrefSize.height = 75;
        emptyPanelTop.setPreferredSize(panelPrefSize);
        GUIHelper.addTo(mainPanel, emptyPanelTop, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 3, 1);

        GUIHelper.addTo(mainPanel, infoPanel, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 25), 0.0, 0.0, 3, 1);

        // Media Server Name and dropdown
        GUIHelper.addTo(mainPanel, lblMediaServerName, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lstMediaServer, 1, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 0, 25), 0.0, 0.0, 2, 1);

        // Selected appliance IMS servers.
        GUIHelper.addTo(mainPanel, appliancePanel, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 25), 1.0, 0.0, 3, 1);

        // Horizontal rule separator for MSDPToCloud checkbox and File Path properties
        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 25), 1.0, 0.0, 3, 1);

        // MSDPToCloud checkbox
        GUIHelper.addTo(mainPanel, lblMSDPToCloud, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 25), 1.0, 0.0, 3, 1);

        GUIHelper.addTo(mainPanel, msdpToCloudCheckbox, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 25), 1.0, 0.0, 3, 1);

        // File Path of Local Cache Directory
        GUIHelper.addTo(mainPanel, lblLocalCachePath, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, filePathField, 1, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 0, 25), 0.0, 0.0, 2, 1);

        // Browse Button
        GUIHelper.addTo(mainPanel, browseButton, 0, y++, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(
                10, 0, 0, 25), 1.0, 0.0, 3, 1);

        // Horizontal rule separator for File Path properties
        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 25), 1.0, 0.0, 3, 1);

        // Create Account Information.
        GUIHelper.addTo(mainPanel, lblCreateAccount1, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 25), 1.0, 0.0, 3, 1);

        GUIHelper.addTo(mainPanel, innerPanel, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 25), 0.0, 0.0, 3, 1);

        // credential panel for cloud server.
        panel = new JPanel(new BorderLayout(0, 0));
        GUIHelper.addTo(mainPanel, panel, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 10, 0), 1.0, 0.0, 3, 1);

        // advance properties button
        btnAdvancedProperties = new CommonImageButton(LocalizedConstants.LB_CTS_Wizard_AdvancedProperties);
        GUIHelper.addTo(mainPanel, btnAdvancedProperties, 0, y++, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 25), 1.0, 0.0, 3, 1);

        JPanel emptyPanel = new JPanel(new BorderLayout(0, 0));
        panelPrefSize = emptyPanel.getPreferredSize();
        panelPrefSize.height = 75;
        emptyPanel.setPreferredSize(panelPrefSize);
        GUIHelper.addTo(mainPanel, emptyPanel, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 3, 1);

        return mainPanel;
    }

    @Override
    public boolean nextClicked() {
        return true;
    }

    @Override
    public void initialize(Object _obj) {
        // Hides the appliance and SureScale notices each time the page is shown; the asynchronous
        // callbacks show them again when they apply.
        lblAppliance.setVisible(false);
        lblAppliance1.setVisible(false);
        lblAppliance2.setVisible(false);
        infoPanel.setVisible(false);

        try {
            // Loads the credential panel by the class name stored in the wizard info, which needs
            // a public no-argument constructor. Any exception is ignored, so credentialPanel keeps
            // its earlier value.
            Class credentialPanelClass = Class.forName(m_storageServerInfo.getCloudProviderCredentialPanelClass());
            credentialPanel = (ICredentialPanel) credentialPanelClass.newInstance();
            // create panel
            panel.removeAll();
            // The sub-panel gets the media server label's current width, 200, this page, and two
            // empty strings.
            panel.add(credentialPanel.createCredentialPanel(lblMediaServerName.getWidth(), 200, this, "", ""),
                    BorderLayout.NORTH);
            // refresh panel
            panel.revalidate();
        } catch (Exception e) {
        }

        // strURL must be non-null here, since isEmpty is called on it next.
        strURL = m_storageServerInfo.getCloudProviderUrl();

        // With no URL, the whole bordered account box (lblCreateAccount's parent) is hidden;
        // otherwise both of its texts are rebuilt with the current provider.
        if (strURL.isEmpty()) {
            lblCreateAccount.getParent().setVisible(false);
        } else {
            lblCreateAccount.getParent().setVisible(true);
            lblCreateAccount2.setText(SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_3,
                    m_storageServerInfo.getCloudProviderAccountType()));
            lblCreateAccount.setText("<html><a href=\"" + strURL + "\">"
                    + LocalizedConstants.LB_CTS_Wizard_CreateAccount_2 + "</a></html>");
        }

        // The provider name fills two placeholders in the SureScale note.
        lblSureScaleNote.setText(SharedUtil.format(LocalizedConstants.LB_Info_SureScale_Media_Servers_Only,
                new String[] { m_storageServerInfo.getCloudProvider(), m_storageServerInfo.getCloudProvider() }));
        lblCreateAccount1.setText(SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_1,
                m_storageServerInfo.getCloudProviderAccountType()));

        // Starts the asynchronous fetch chain and shows the busy state, which the last callback in
        // the chain ends.
        populateMediaServers();
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);
        // Next starts disabled; showNotBusy re-enables controls by id once the fetches finish.
        nextButton.setEnabled(false);
        backButton.setEnabled(true);

        if (advancedPropertiesAction_ == null) {
            advancedPropertiesAction_ = new AdvancedPropertiesAction(getSSWizardInfo(), (JDialog) getSSWizardInfo()
                    .getDialog(this));
            btnAdvancedProperties.addActionListener(advancedPropertiesAction_);
        }

        // Restores the MSDPToCloud choice and cache path from the wizard info, so leaving this
        // page and coming back keeps the earlier entries.
        boolean flag = YES.equals(m_storageServerInfo.getD2CEnabled());
        msdpToCloudCheckbox.setSelected(flag);
        filePathField.setEnabled(flag);
        filePathField.setText(m_storageServerInfo.getLocalCachePath());
        browseButton.setEnabled(flag);
    }

    @Override
    public int getNextPanel() {

        // Page order after this one: 4 when deduplication is supported, else 5 when the encryption
        // panel is to be shown, else 6. For example, with an existing _crypt server the fetch
        // listener turns the encryption panel off, so without dedup support the next page is 6.
        if (m_storageServerInfo.isSupportsDeduplication()) {
            return 4;
        } else if (m_storageServerInfo.showEncryptionPanel()) {
            return 5;
        } else {
            return 6;
        }
    }

    @Override
    public int getPreviousPanel() {
        return 2;
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // The topic id is the prefix minus its last character; a prefix of length n contributes
        // its first n-1 characters, so the prefix must not be empty or substring(0, -1) throws.
        String helpSet = "Cloud";
        String helpTopicID = "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_"
                + m_storageServerInfo.getCloudProviderPrefix().substring(0,
                        (m_storageServerInfo.getCloudProviderPrefix().length() - 1));

        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    @Override
    public void populateInformation() {
        // Copies the page's entries into the wizard info. credentialPanel must be set, because its
        // values and summary are read first.
        String mediaServerName = (String) lstMediaServer.getSelectedItem();
        Properties credentialValues = credentialPanel.getCredentialPanelValues();
        // The storage pool name is copied only when the credential panel supplies one.
        if (credentialValues.containsKey("STORAGE_POOL_NAME")) {
            m_storageServerInfo.setStoragePoolName(credentialValues.getProperty("STORAGE_POOL_NAME"));
        }
        // The storage server type is the provider short name plus "_raw"; a short name "p" gives
        // "p_raw".
        m_storageServerInfo.setStorageServerType(m_storageServerInfo.getCloudProviderShortName() + "_raw");
        m_storageServerInfo.getStorageServerInfo().setCloudEnabled(true);
        m_storageServerInfo.getStorageServerInfo().setCloudProviderName(m_storageServerInfo.getCloudProvider());

        m_storageServerInfo.setMasterAccountName(credentialValues.getProperty("USER_NAME"));
        m_storageServerInfo.setPassword(new vrts.shared.utilities.SecureString(credentialValues.getProperty("PASSWORD")));
        m_storageServerInfo.setCredentialSummaryList(credentialPanel.getCredentialSummaryList());
        // Collects one StorageServerCredentialInfo per target media server; all entries share the
        // user name, mangled password and key.
        ArrayList arrCreds = new ArrayList();

        String mangledPasswd = null;
        // A fresh random hex key is made on every call, and each credential entry carries this key
        // beside the mangled password.
        String guiKey = SharedUtil.generateRandomNumInHex();
        // VMangle has a restriction on MD5_MAX_PLAIN_TEXT, for longer strings use manglevar
        if (credentialValues.getProperty("PASSWORD").length() >= VMangle.MD5_MAX_PLAIN_TEXT) {
            mangledPasswd = VMangle.manglevar("PaSsWoRdEnCrYpTiOnKeY", guiKey,
                    credentialValues.getProperty("PASSWORD"), 112);
        } else {
            mangledPasswd = VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", guiKey,
                    credentialValues.getProperty("PASSWORD"));
        }
        boolean supportsDeduplication = false;

        // Cleared on each call so no dedup server name stays from an earlier pass.
        m_storageServerInfo.setDeduplicationServerName(null);

        // Appliance case: every member of the selected server's group gets a credential entry, and
        // the member list becomes the media server list on both info objects.
        if (mediaServerList != null && mediaServerList != null && mediaServerList.length != 0) {
            for (int i = 0; i < mediaServerList.length; i++) {
                StorageServerCredentialInfo storageServerCredentialInfo = new StorageServerCredentialInfo();
                storageServerCredentialInfo.setUserName(credentialValues.getProperty("USER_NAME"));
                storageServerCredentialInfo.setPassword(mangledPasswd);
                storageServerCredentialInfo.setPasswordKey(guiKey);
                storageServerCredentialInfo.setMediaServerName(mediaServerList[i]);

                arrCreds.add(storageServerCredentialInfo);
            }
            m_storageServerInfo.setMediaServerList(mediaServerList);
            m_storageServerInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
        } else {
            // Single-server case: the selected server becomes a one-element media server list. A
            // credential entry is added even when the selection is null, with a null server name.
            if (mediaServerName != null) {
                m_storageServerInfo.setMediaServerName(mediaServerName);
                String[] tmpMediaServerList = new String[1];
                tmpMediaServerList[0] = mediaServerName;
                m_storageServerInfo.setMediaServerList(tmpMediaServerList);
                m_storageServerInfo.getStorageServerInfo().setMediaServerList(tmpMediaServerList);
            }
            StorageServerCredentialInfo credInfo = new StorageServerCredentialInfo();
            credInfo.setMediaServerName(mediaServerName);
            credInfo.setUserName(credentialValues.getProperty("USER_NAME"));
            credInfo.setPassword(mangledPasswd);
            credInfo.setPasswordKey(guiKey);

            arrCreds.add(credInfo);
        }
        m_storageServerInfo.setCredentialInformation(arrCreds);

        // Deduplication is marked supported only when the local flag is set and the license check
        // on the master server passes; otherwise it is marked unsupported and disabled ("No").
        if (supportsDeduplication
                && StorageServerLicenseVerifier.isLicensedForSureScaleSS(getSSWizard().getServerPortal().getSubject(),
                        getSSWizard().getServerPortal().getServerName())) {
            m_storageServerInfo.setSupportsDeduplication(true);
        } else {
            m_storageServerInfo.setSupportsDeduplication(false);
            m_storageServerInfo.setDeduplicationEnabled(NO);
        }
        // The MSDPToCloud flag is saved as "Yes"/"No" and the path as typed, even when the
        // checkbox is off.
        m_storageServerInfo.setD2CEnabled(msdpToCloudCheckbox.isSelected() ? YES : NO);
        m_storageServerInfo.setLocalCachePath(filePathField.getText());
    }

    @Override
    protected boolean validatePage() {

        boolean isAllInformationEntered = true;
        if ((String) lstMediaServer.getSelectedItem() == null
                || ((String) lstMediaServer.getSelectedItem()).trim().length() == 0) {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERR_Select_Media_Server);
        } else {
            String msg = credentialPanel.validateCredentialPanel();
            if (!"".equalsIgnoreCase(msg)) {
                showErrorMessage(msg);
                isAllInformationEntered = false;
            }
        }

        if (isAllInformationEntered && msdpToCloudCheckbox.isSelected()) {
            // The platform decides which path rules apply; a failed host lookup counts as
            // non-Windows.
            boolean isPC = isWindows(((String) lstMediaServer.getSelectedItem()).trim());
            return verifyStoragePath(isPC);
        }

        return isAllInformationEntered;
    }

    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard,
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * On Windows the URL goes to rundll32. Elsewhere, the first browser in the listed order that
     * "which" finds is started with the URL as a separate argument.
     */
    public static void openURL(String url) {
        String osName = System.getProperty("os.name");

        try {
            if (osName.startsWith("Windows")) {
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
            } else {
                String[] browsers = { "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
                String browser = null;
                // The loop stops at the first browser found, so the list order sets the
                // preference.
                for (int count = 0; count < browsers.length && browser == null; count++) {
                    // The following statement creates an array containing the string "which" and one of the
                    // web browsers stored in the browsers variable. It then tests if that command is available
                    // on the system. This is tested by executing the command which <browser name> on the system.
                    // If the exit value is 0 then the browser is available on that system and we use that
                    // browser to open the page.
                    if (Runtime.getRuntime().exec(new String[] { "which", browsers[count] }).waitFor() == 0) {
                        browser = browsers[count];
                    }
                }
                Runtime.getRuntime().exec(new String[] { browser, url });
            }
        } catch (Exception e) {
            // Any failure starting the process is reported to the user in a message dialog.
            JOptionPane.showMessageDialog(null, LocalizedConstants.ERR_Opening_Browser + ":\n"
                    + e.getLocalizedMessage());
        }
    }

    /**
     * Shows the progress text and disables the three wizard controls with ids 8102, 8101 and 8103.
     */
    public void showBusy(String strToDisplay) {
        m_wizard.startProgressStatus(strToDisplay);
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /**
     * The busy state ends only after the credential panel reports its storage pool name as
     * fetched. Until then the progress message switches to pool-name fetching and the controls
     * stay disabled, so a later showNotBusy call has to end it.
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

    /**
     * First step of the chain: OpenStorageServersListener gets the storage server list and picks
     * the SureScale or non-SureScale path.
     */
    private void populateMediaServers() {
        showBusy(LocalizedConstants.LB_Fetching_Media_Servers);
        m_serverPortal.getDiskGroupDelegate().fetchOpenStorageServerList(openStorageServersListener);

    }

    /**
     * mediaServers must be non-null. A non-empty list selects its first entry and runs the
     * MSDPToCloud check for it; an empty list clears the selection and disables the combo.
     */
    private void populateMediaServerCombo() {
        mediaServerModel.changeModel(mediaServers);
        if (mediaServers.length > 0) {
            lstMediaServer.setEnabled(true);
            lstMediaServer.setSelectedIndex(0);

            setMSDPToCloudCheckboxStatus((String) lstMediaServer.getSelectedItem());
        } else {
            lstMediaServer.setSelectedIndex(-1);
            lstMediaServer.setEnabled(false);
        }
    }

    /**
     * Final step of the non-SureScale path: fills the combo with the cloud-enabled media servers,
     * or shows an error and disables the combo when there are none.
     */
    class MediaServerObjectAdapter extends ServerObjectModelAdapter {
        @Override
        public void portalException(PortalExceptionEvent event) {
            debugPrintln(64, "--notified m_LockObjServerObjects: failure");
            showErrorMessage(event.getPortalException().getMessage());
            showNotBusy();
        }

        @Override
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
     * Decides the path from existing storage servers: dedup type means SureScale, and _crypt or
     * _raw means legacy. It also sets the encryption and KMS flags in the wizard info.
     */
    private class OpenStorageServersListener implements OpenStorageFetchListener {

        @Override
        public void openStorageServerListFetched(StorageServerInfo[] servers) {
            m_storageServerInfo.setExistingStorageServerName(null);
            // Servers of the provider's dedup type drive the SureScale path; _crypt servers are
            // checked next for existing encryption.
            StorageServerInfo[] serverList = DGPortalClientHelper.filterStorageServersBySTSType(servers,
                    m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
            StorageServerInfo[] nonSureScaleStorageServerList = DGPortalClientHelper.filterStorageServersBySTSType(
                    servers, m_storageServerInfo.getCloudProviderShortName() + "_crypt");

            // An existing _crypt server means KMS is already set up, so the encryption page is
            // skipped and all KMS fields are cleared.
            if (nonSureScaleStorageServerList != null && nonSureScaleStorageServerList.length > 0) {
                m_storageServerInfo.setShowEncryptionPanel(false);
                // null KMS values since KMS is already configured for this Storage Server
                m_storageServerInfo.setKmsServerName(null);
                m_storageServerInfo.setHmkPassphrase(null);
                m_storageServerInfo.setHostMasterKeyID(null);
                m_storageServerInfo.setKpkPassphrase(null);
                m_storageServerInfo.setKeyProtectionKeyID(null);
                m_storageServerInfo.setEncryptionEnabled(NO);
                m_storageServerInfo.setKMSAlreadyConfigured(true);
            } else {
                m_storageServerInfo.setShowEncryptionPanel(true);
                m_storageServerInfo.setKMSAlreadyConfigured(false);
            }

            // SureScale path: the first dedup server is reused, the dedup page is skipped, and the
            // combo will list only appliance group members.
            if (serverList != null && serverList.length > 0) {
                nonSureScaleStorageServer = null;

                infoPanel.setVisible(true);
                sureScaleExists = true;
                m_storageServerInfo.setExistingStorageServerName(serverList[0].getName());
                m_storageServerInfo.setStorageServerName(serverList[0].getName());
                m_storageServerInfo.setShowDeduplicationPanel(false);
                ServerGroupListener serverGroupListener = new ServerGroupListener();
                // The listener is added before the refresh and removes itself in both of its
                // callbacks, so each refresh is handled once.
                serverGroupDelegate.addServerGroupModelListener(serverGroupListener);
                serverGroupDelegate.refreshServerGroups(serverGroupListener);

            } else {
                nonSureScaleStorageServer = null;
                // No Secure Scale. So, handle list of storage servers.
                infoPanel.setVisible(false);
                sureScaleExists = false;
                // A legacy _crypt server is preferred; only when there is none are _raw servers
                // searched.
                if (nonSureScaleStorageServerList != null && nonSureScaleStorageServerList.length > 0) {
                    // ignore other storage servers and get legacy storage server.
                } else {
                    // check with _raw servers type
                    nonSureScaleStorageServerList = DGPortalClientHelper.filterStorageServersBySTSType(servers,
                            m_storageServerInfo.getCloudProviderShortName() + "_raw");
                }

                // The first legacy server found is reused as the storage server name.
                if (nonSureScaleStorageServerList != null && nonSureScaleStorageServerList.length > 0) {
                    nonSureScaleStorageServer = nonSureScaleStorageServerList[0];
                    m_storageServerInfo.setExistingStorageServerName(nonSureScaleStorageServer.getName());
                    m_storageServerInfo.setStorageServerName(nonSureScaleStorageServer.getName());
                }
                // Starts true; ServerGroupListenerNonSureScale resets it and sets it again only if
                // some legacy media server is outside every appliance group.
                m_storageServerInfo.setShowDeduplicationPanel(true);
                ServerGroupListenerNonSureScale serverGroupListenerNonSureScale = new ServerGroupListenerNonSureScale();
                serverGroupDelegate.addServerGroupModelListener(serverGroupListenerNonSureScale);
                serverGroupDelegate.refreshServerGroups(serverGroupListenerNonSureScale);
            }

        }

        /**
         * Volume lists are not needed by this page.
         */
        @Override
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
        }

        @Override
        public void portalException(PortalExceptionEvent event) {
            // A failed fetch shows the error and tries to leave the busy state.
            showErrorMessage(event.getPortalException().getMessage());
            showNotBusy();
        }

    }

    /**
     * SureScale path: the combo lists only servers in appliance-type groups, and each of them is
     * mapped to its group.
     */
    class ServerGroupListener extends ServerGroupModelAdapter {

        @Override
        public void serverGroupRefreshed(ServerGroupModelEvent event) {
            serverGroupDelegate.removeServerGroupModelListener(this);

            ServerGroupInfo[] serverGroupInfos = event.getCompleteServerGroupInfo();
            debugPrintln(64, "DeduplicationPanel.ServerGroupListener.serverGroupRefreshed ");
            ArrayList m_ServersInGroup = new ArrayList();
            appplianceMap = new HashMap<String, ServerGroupInfo>();

            for (int i = 0; i < serverGroupInfos.length; i++) {
                // Only group types "5" and "HAAppliance" count. For example, a type-5 group with A
                // and B plus another group with C gives combo entries A, B and map entries A and B
                // pointing to that group. A server in two such groups appears twice in the list,
                // and the map keeps the later group.
                if ("5".equals(serverGroupInfos[i].getServerGroupType())
                        || "HAAppliance".equals(serverGroupInfos[i].getServerGroupType())) {
                    List serverList = serverGroupInfos[i].getServers();
                    for (int j = 0; j < serverList.size(); j++) {
                        ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList.get(j);
                        m_ServersInGroup.add(serverInfo.getServerName());
                        appplianceMap.put(serverInfo.getServerName(), serverGroupInfos[i]);
                    }
                }
            }

            mediaServers = (String[]) m_ServersInGroup.toArray(new String[0]);

            if (mediaServers.length == 0) {
                showErrorMessage(LocalizedConstants.ERR_NoMediaServer);
                lstMediaServer.setEnabled(false);
            } else {
                lstMediaServer.setEnabled(true);
            }
            populateMediaServerCombo();
            showNotBusy();
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            // On failure the map is dropped, so no selection gets appliance members; the combo is
            // not filled on this path.
            appplianceMap = null;
            debugPrintln(64, "--notified DeduplicationPanel.ServerGroupListener: failure");
            serverGroupDelegate.removeServerGroupModelListener(this);
            showNotBusy();
        }
    }

    /**
     * Non-SureScale path: builds the appliance map, records which of the legacy server's media
     * servers are in no appliance group, then fetches cloud-configured media servers for the
     * combo.
     */
    class ServerGroupListenerNonSureScale extends ServerGroupModelAdapter {

        @Override
        public void serverGroupRefreshed(ServerGroupModelEvent event) {
            serverGroupDelegate.removeServerGroupModelListener(this);

            ServerGroupInfo[] serverGroupInfos = event.getCompleteServerGroupInfo();
            debugPrintln(64, "DeduplicationPanel.ServerGroupListener.serverGroupRefreshed ");
            ArrayList m_ServersInGroup = new ArrayList();
            appplianceMap = new HashMap<String, ServerGroupInfo>();
            for (int i = 0; i < serverGroupInfos.length; i++) {
                if ("5".equals(serverGroupInfos[i].getServerGroupType())
                        || "HAAppliance".equals(serverGroupInfos[i].getServerGroupType())) {
                    List serverList = serverGroupInfos[i].getServers();
                    for (int j = 0; j < serverList.size(); j++) {
                        ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList.get(j);
                        m_ServersInGroup.add(serverInfo.getServerName());
                        appplianceMap.put(serverInfo.getServerName(), serverGroupInfos[i]);
                    }
                }
            }
            // Both values are reset before the comparison, so they reflect only this refresh.
            m_storageServerInfo.setShowDeduplicationPanel(false);
            m_storageServerInfo.setNonSupportedMediaServerList(null);
            // Legacy media servers [A, C] against group members [A, B] give an unsupported list
            // [C] and turn the dedup page on. When all legacy media servers are group members, the
            // list is empty and the page stays off.
            if (nonSureScaleStorageServer != null) {
                String[] nonSureScaleStorageServerMediaServerList = nonSureScaleStorageServer.getMediaServerList();
                ArrayList<String> nonSupportedMediaServerList = new ArrayList<String>();
                for (int i = 0; i < nonSureScaleStorageServerMediaServerList.length; i++) {
                    if (!m_ServersInGroup.contains(nonSureScaleStorageServerMediaServerList[i])) {
                        nonSupportedMediaServerList.add(nonSureScaleStorageServerMediaServerList[i]);
                        m_storageServerInfo.setShowDeduplicationPanel(true);
                    }
                }
                m_storageServerInfo.setNonSupportedMediaServerList(nonSupportedMediaServerList);
            }

            // The combo is filled by MediaServerObjectAdapter, not from the group members.
            m_serverPortal.getServerObjectDelegate().fetchCloudConfiguredMediaServers(listener);

        }

        /**
         * A failed refresh still goes on to fetch cloud-configured media servers, with no
         * appliance map and no unsupported-server list.
         */
        @Override
        public void portalException(PortalExceptionEvent e) {
            debugPrintln(64, "--notified DeduplicationPanel.ServerGroupListener: failure");
            serverGroupDelegate.removeServerGroupModelListener(this);
            appplianceMap = null;
            m_storageServerInfo.setShowDeduplicationPanel(false);
            m_storageServerInfo.setNonSupportedMediaServerList(null);
            m_serverPortal.getServerObjectDelegate().fetchCloudConfiguredMediaServers(listener);
        }
    }

    /**
     * Browse callbacks for the cache path: one directory at a time, on the selected media server,
     * starting from the field's current text.
     */
    private class PathBrowse implements BrowseInterface {

        private final CommonTextField browsedPath;

        public PathBrowse(CommonTextField textField) {
            browsedPath = textField;
        }

        @Override
        public void setAbsolutePath(String absolutePath) {
            browsedPath.setText(absolutePath);
        }

        @Override
        public void addPathsToList(Vector<String> entries) {

        }

        @Override
        public String[] getClientList() {
            // Browsing runs on the currently selected media server only.
            return new String[] { (String) lstMediaServer.getSelectedItem() };
        }

        @Override
        public UIArgumentSupplier getUIArgumentSupplier() {
            return m_storageServerInfo.getUIArgumentSupplier();
        }

        @Override
        public boolean isMultipleSelectionAllowed() {
            return false;
        }

        @Override
        public String getCurrentDirectory() {
            // The field text, trimmed, is where the browse dialog starts.
            return browsedPath.getText().trim();
        }

        @Override
        public boolean loadDirectoriesOnly() {
            return true;
        }
    }

    /**
     * Result of the MSDPToCloud support check for one media server. A failure, or a negative
     * answer, clears and disables the checkbox, path field and Browse button.
     */
    private class ServerTypeSupportedListener implements SupportServerTypeListener {

        @Override
        public void portalException(PortalExceptionEvent event) {
            msdpToCloudCheckbox.setSelected(false);
            msdpToCloudCheckbox.setEnabled(false);
            filePathField.setText("");
            filePathField.setEnabled(false);
            browseButton.setEnabled(false);
            showNotBusy();
        }

        @Override
        public void supportServerTypeInfoUpdate(SupportServerTypeEvent event) {
            // Support needs both the server type reply and dedup enabled on the service provider.
            // A positive answer only enables the checkbox and leaves its selection and the path as
            // they were.
            boolean supported = event.getSupported()
                    && m_storageServerInfo.getServiceProvider().isDedupEnabled();
            msdpToCloudCheckbox.setEnabled(supported);
            if (!supported) {
                msdpToCloudCheckbox.setSelected(supported);
                filePathField.setText("");
                filePathField.setEnabled(supported);
                browseButton.setEnabled(supported);
            }
            showNotBusy();
        }
    }

    /**
     * Each call shows the busy state; the listener's callbacks call showNotBusy.
     */
    private void setMSDPToCloudCheckboxStatus(String mediaServer) {
        showBusy(LocalizedConstants.LB_Checking_Supported_Server_Type);
        m_serverPortal.getDevicePortal().fetchSupportedStorageServerTypeInfo(new ServerTypeSupportedListener(),
                mediaServer);
    }

    private boolean isWindows(String serverName) {
        try {
            HostGenderInfo hostGenderInfo = m_serverPortal.getHostGenderPortal().getHostGenderInfo(serverName, false);
            return hostGenderInfo.isWindows();
        } catch (PortalException e) {
            debugPrintln(64, "Not able to get HostGenderInfo for serverName:" + serverName);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The path must pass FilePathValidator for the host's platform, and on non-Windows hosts it
     * must also start with "/". For example, "cache/dir" on a non-Windows host fails the validator
     * or else the absolute-path check.
     */
    private boolean verifyStoragePath(boolean isPC) {
        String path = filePathField.getText();
        boolean isValid = FilePathValidator.isValidPath(path, isPC);
        if (!isValid) {
            showErrorMessage(LocalizedConstants.ERROR_Storage_Path_Not_Entered + LocalizedConstants.ERROR_Invalid_Path_Entered);
        } else if (!isPC && !path.startsWith("/")) {
            showErrorMessage(LocalizedConstants.ERROR_Invalid_Absolute_Path);
            isValid = false;
        }
        return isValid;
    }
}
