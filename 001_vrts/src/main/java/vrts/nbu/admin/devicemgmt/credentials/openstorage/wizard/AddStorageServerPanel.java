package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import vrts.common.server.VMangle;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Class that displays the Add Storage Server panel of Add Storage Server Wizard.
 *
 */
public class AddStorageServerPanel extends StorageServerWizardPanel {
    private Color orgTCSColor;
    private boolean isHintStorageServerType = false;

    private Properties storageServerTypeProperties;
    private JTextComponent tcStorageServerType;
    private LightComboBox lstMediaServer, lstStorageServerType;
    private DefaultArrayComboBoxModel mediaServerModel, storageServerTypeModel;
    private CommonTextField txtServerName, txtServerType;
    private JVLabel lblMediaServer, lblStorageServerName, lblStorageServerType,
            lblStorageServerTypeKey;
    private MultilineLabel lblStorageServerNote;
    private JPanel credentialPanel;

    private String[] mediaServers = null;
    private String[] mediaServersWithCluster = null;
    private String[] masterServers = null;

    private MediaServerObjectAdapter listener;

    // components related to user credentials.
    private JVLabel lblUserName, lblPassword, lblConfirmPassword;
    private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JPasswordField txtConfirmPassword;

    /*
     * Constants for presenting information
     */
    private static String[] arrPageNote = {
            LocalizedConstants.LB_STS_AdvancedDisk_MediaServer_Page_Note,
            LocalizedConstants.LB_Embedded_PureDisk_Description_1,
            LocalizedConstants.LB_STS_PureDisk_Storage_Description,
            LocalizedConstants.LB_STS_OpenStorage_Description
    };

    private static String HINT_STRING = "Enter or select";

    /**
     * Properties const: new line
     */
    private static final String NEW_LINE = "\n";

    /** Storage type option selected by the user. */
    private int storageTypeOption;

    /**
     * Storage server names entered by the user, keyed by storage type option, restored when the panel is
     * shown again.
     */
    private HashMap<Integer, String> backupStorageServerName = new HashMap<Integer, String>();

    /**
     * Constructor.
     *
     * <br>
     * <b>Role: </b>This is the constructor of the class
     *
     * @param wizard
     *            The wizard instance.
     */
    public AddStorageServerPanel(CommonFormattedWizard wizard, StorageServerWizardInfo info) {
        this(1, wizard, info);
    }

    /**
     * Constructor.
     *
     * <br>
     * <b>Role: </b>This is the constructor of the class
     *
     * @param panelId
     *            order of the panel
     * @param wizard
     *            The wizard instance.
     */
    public AddStorageServerPanel(int panelId, CommonFormattedWizard wizard,
            StorageServerWizardInfo info) {
        super(panelId, wizard, info, LocalizedConstants.LB_STS_Wizard_Add_STS1,
                LocalizedConstants.LB_STS_Wizard_Add_STS2);
    }

    /**
     * Get name of next legal panel in wizard. Next panel is so named, if next button is pressed and none of the
     * panel specific checks failed. Panel entered can be retrieved and processed using getWizardInfo() method.
     *
     * @return Return name of next panel.
     */
    public int getNextPanel() {
        // Option 0 goes to panel 2 and option 1 to panel 5. Options 2 and 3 go to panel 4 only
        // when populateInformation left at least one media server besides the selected one;
        // otherwise they go to panel 2.
        if (0 == getWizardInfo().getStorageTypeOption()) {
            return 2;
        } else if (1 == getWizardInfo().getStorageTypeOption()) {
            return 5;
        } else {
            if (getWizardInfo().getAllMediaServers() != null
                    && getWizardInfo().getAllMediaServers().length > 0)
                return 4;
            else
                return 2;
        }
    }

    /**
     * Get name of previous legal panel in wizard. Previous panel is so named, if back button is pressed. Panel
     * entered can be retrieved and processed using getWizardInfo() method.
     *
     * @return Return name of previous panel.
     */
    @Override
    public int getPreviousPanel() {
        return 0;
    }

    /**
     * Method to indicate that server is busy doing something. This method should be used to disable all
     * controls, which should not be used when server is busy.
     */
    @Override
    public void showBusy(String strToDisplay) {
        // The same three controls are enabled again by showNotBusy.
        getWizard().startProgressStatus(strToDisplay);

        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /**
     * Method to indicate that server is not busy anymore. This method should be used to enable all controls,
     * which were disabled to indicate server busy status.
     */
    @Override
    protected void showNotBusy() {
        getWizard().stopProgressStatus();

        setEnabled(8103, true);
        setEnabled(8101, true);
        setEnabled(8102, true);
        // The Initial focus should always go to the NEXT button.
        getWizard().setDefaultButton();
    }

    /**
     * Populate media servers. Use existing list, if there.
     */
    private void populateMediaServers() {
        // The first call fetches asynchronously and leaves the panel busy. Only the cached-list
        // path calls showNotBusy here.
        if (mediaServers == null) {
            listener = new MediaServerObjectAdapter(this);
            showBusy(LocalizedConstants.LB_Fetching_Media_Servers);

            // Get the Object delegate interface.
            IServerObjectDelegate serverObjectPortal =
                    getWizard().getServerPortal().getServerObjectDelegate();
            serverObjectPortal.getServerObjects(listener);
        } else {
            populateMediaServerCombo();
            showNotBusy();
        }
    }

    /**
     * Populate the media server combo box with the list matching the selected storage type.
     */
    private void populateMediaServerCombo() {
        // Option 0 lists media servers together with cluster names. Every other option lists the
        // plain media servers.
        if (getWizardInfo().getStorageTypeOption() == 0) {
            mediaServerModel.changeModel(mediaServersWithCluster);
        } else {
            mediaServerModel.changeModel(mediaServers);
        }

        // The selection is cleared after each model change, so no stale server stays picked and
        // validatePage asks for a new choice.
        lstMediaServer.setSelectedIndex(-1);
    }

    private void populateStorageServerTypes() {
        storageServerTypeProperties.setProperty("NetApp OnCommand server (7-mode)",
                "Network_NTAP");
        storageServerTypeProperties.setProperty("NetApp OnCommand server (cluster-mode)",
                "Network_NTAP_CDOT");
        // Display names are the keys, so repeated calls overwrite rather than duplicate entries.
        // The order of stringPropertyNames is unspecified, so the combo order is not fixed.
        storageServerTypeModel.changeModel(storageServerTypeProperties.stringPropertyNames()
                .toArray());
    }

    private boolean isOpenStorageServerOption() {
        return 3 == getWizardInfo().getStorageTypeOption();
    }

    private void setServerTypeByProduct(String proName) {
        if (null == proName || null == lblStorageServerTypeKey) {
            return;
        }

        // The hint text and an empty entry both blank the key label. A single space keeps the
        // label's height. Names without a mapping are shown as typed, so "Foo" shows "Foo".
        if ("".equals(proName) || HINT_STRING.equals(proName)) {
            lblStorageServerTypeKey.setText(" ");
        } else {
            lblStorageServerTypeKey.setText(storageServerTypeProperties.getProperty(proName,
                    proName));
        }
    }

    private String getInputStorageServerType() {
        // For OpenStorage the mapped key shown under the combo is used, not the combo text, so
        // "NetApp OnCommand server (7-mode)" yields "Network_NTAP". Trimming turns the " "
        // placeholder into an empty string, which validatePage reports as a missing type.
        return isOpenStorageServerOption() ? lblStorageServerTypeKey.getText().trim()
                : txtServerType.getText().trim();
    }

    private void handleStorageServerType(int storageServerType) {
        // Only OpenStorage uses the editable combo and its key label. The other options use the
        // plain text field, which is added with the same placement arguments, so exactly one of
        // the two is made visible.
        if (3 == storageServerType) {
            // storage server type
            txtServerType.setVisible(false);
            lblStorageServerType.setLabelFor(lstStorageServerType);
            lstStorageServerType.setVisible(true);
            lstStorageServerType.setEditable(true);
            lstStorageServerType.setAutocompleteEnabled(false);

            lblStorageServerTypeKey.setVisible(true);

            // The combo editor is reset to the hint each time an OpenStorage page is set up.
            setHintStorageServerType(true);
        } else {
            lblStorageServerType.setLabelFor(txtServerType);
            txtServerType.setVisible(true);
            lstStorageServerType.setVisible(false);

            lblStorageServerTypeKey.setVisible(false);
        }

        // storage server name
        if (3 != storageServerType
                && 2 != storageServerType) {
            txtServerName.setEditable(false);
        } else {
            txtServerName.setEditable(true);
        }

        // Option 0 needs no credentials, so its panel is hidden. The other options retitle the
        // border through getSectionLabel.
        if (0 == storageServerType) {
            credentialPanel.setVisible(false);
        } else {
            Border etchedBorder =
                    BorderFactory
                            .createEtchedBorder();
            credentialPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder,
                    getSectionLabel()));
            credentialPanel.setVisible(true);
        }

        // storageServerType indexes arrPageNote, so it must be 0 to 3.
        lblStorageServerNote.setText(arrPageNote[storageServerType]);
    }

    /**
     * Returns main wizard panel of wizard info.
     * 
     * @return Component instance for main panel
     */
    @Override
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        // Etched border.
        Border etchdBorder =
                BorderFactory
                        .createEtchedBorder();

        // "Storage Server Details" Panel components.
        JPanel storageServerDetailPanel = new JPanel(new GridBagLayout());

        // JVLabel to prompt the user to enter/select a storage server name
        lblStorageServerName =
                new JVLabel(LocalizedConstants.LB_STS_Wizard_Server_Name);
        txtServerName = new CommonTextField();
        txtServerName.addValidator(new DefaultLabelValidator());
        lblStorageServerName.setLabelFor(txtServerName);

        // storage server name will always read from media server
        txtServerName.setEditable(false);

        JPanel storageServerTypePanel = new JPanel(new GridBagLayout());
        lblStorageServerType =
                new JVLabel(
                        LocalizedConstants.LB_STS_Wizard_Storage_Server_Type);
        txtServerType = new CommonTextField();

        MyDocumentListener myDocumentListener = new MyDocumentListener();
        txtServerType.getDocument().addDocumentListener(myDocumentListener);

        lblStorageServerType.setLabelFor(txtServerType);

        storageServerTypeProperties = new Properties();
        storageServerTypeModel = new DefaultArrayComboBoxModel();
        lstStorageServerType = new LightComboBox(storageServerTypeModel);
        Component editorComponent = lstStorageServerType.getEditor().getEditorComponent();
        // The original foreground is captured before any hint is shown and is restored when real
        // input replaces the hint.
        orgTCSColor = editorComponent.getForeground();
        if (editorComponent instanceof JTextComponent) {
            tcStorageServerType = (JTextComponent) editorComponent;
            
            tcStorageServerType.addFocusListener(new FocusListener() {
                @Override
                public void focusGained(FocusEvent fe) {
                    // Gaining focus removes the hint so the user types into an empty editor.
                    setHintStorageServerType(false);
                }

                @Override
                public void focusLost(FocusEvent fe) {
                }
            });
            tcStorageServerType.getDocument().addDocumentListener(new DocumentListener() {
                private Document doc;
                
                @Override
                public void insertUpdate(DocumentEvent de) {
                    doUpdate(de);
                }

                @Override
                public void removeUpdate(DocumentEvent de) {
                    doUpdate(de);
                }

                @Override
                public void changedUpdate(DocumentEvent de) {
                }
                
                // Each edit re-maps the whole editor text to the key label. If the text cannot be
                // read, the label shows the fallback text itself, as it does for unmapped names.
                private void doUpdate(DocumentEvent de) {
                    doc = de.getDocument();
                    try {
                        setServerTypeByProduct(doc.getText(0, doc.getLength()));
                    } catch (BadLocationException e) {
                        setServerTypeByProduct("???");
                    }
                }
            });
        }
        lstStorageServerType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                LightComboBox jcb = (LightComboBox) ae.getSource();
                String sel = (String) jcb.getSelectedItem();
                
                // An empty selection brings the hint back. Any other selection restores the
                // original text color and updates the key label.
                if ("".equals(sel) && tcStorageServerType != null) {
                    setHintStorageServerType(true);
                } else {
                    tcStorageServerType.setForeground(orgTCSColor);
                    setServerTypeByProduct(sel);
                }
            }
        });
        lblStorageServerTypeKey = new JVLabel(" ");

        GUIHelper.addTo(storageServerTypePanel, lblStorageServerType, 0, 1, 18,
                0, new Insets(10, 0, 0, 30), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(storageServerTypePanel, txtServerType, 2, 1, 18, 2,
                new Insets(10, 9, 10, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(storageServerTypePanel, lstStorageServerType, 2, 1, 18, 2,
                new Insets(10, 9, 10, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(storageServerTypePanel,
                lblStorageServerTypeKey, 2, 2, 18, 2,
                new Insets(1, 12, 10, 10), 1.0, 0.0, 1, 1);
        
        // Label to prompt the user to select a media server.
        lblMediaServer =
                new JVLabel(
                        LocalizedConstants.LB_STS_Wizard_Select_Media);

        mediaServerModel = new DefaultArrayComboBoxModel();

        // List to show the available media servers.
        lstMediaServer = new LightComboBox(mediaServerModel);
        lstMediaServer.setBackground(Color.WHITE);
        lblMediaServer.setLabelFor(lstMediaServer);
        addMediaServerActionListener();

        // Label for showing information messages.
        lblStorageServerNote =
                new MultilineLabel("");

        int gridy = 0;
        GUIHelper.addTo(storageServerDetailPanel, lblStorageServerNote, 0, gridy++, 18,
                2, new Insets(10, 0, 0, 10), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(storageServerDetailPanel, lblMediaServer, 0, gridy, 18,
                2, new Insets(15, 0, 0, 0), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(storageServerDetailPanel, lstMediaServer, 1, gridy++, 18, 2,
                new Insets(10, 30, 10, 10), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(storageServerDetailPanel,
                storageServerTypePanel, 0, gridy++, 18,
                2, new Insets(0, 0, 0, 0), 1.0,
                0.0, 2, 1);

        GUIHelper.addTo(storageServerDetailPanel,
                lblStorageServerName, 0, gridy, 18,
                2, new Insets(10, 0, 0, 0), 0.0,
                0.0, 1, 1);
        GUIHelper.addTo(storageServerDetailPanel, txtServerName, 1, gridy++, 18, 2,
                new Insets(10, 31, 0, 10), 1.0, 0.0, 1, 1);
        credentialPanel = getCredentialPanel();

        //
        // Now add all the panels in the main panel.
        //
        // add the storage server detail panel first
        GUIHelper.addTo(mainPanel, storageServerDetailPanel, 0, 0, 18, 2,
                new Insets(5, 0, 0, 0), 1.0, 0.0, 2, 1);

        // Add the credential panel.
        GUIHelper.addTo(mainPanel, credentialPanel, 0, 2, 18, 2, new Insets(
                25, 0, 0, 0), 1.0, 0.0, 2, 1);

        // Label just to add a component to the bottom of this panel and
        // This will expand and absorb extra space.
        MultilineLabel lblEmpty = new MultilineLabel("");
        GUIHelper.addTo(mainPanel, lblEmpty, 0, 4, 18, 1, new Insets(0,
                0, 0, 0), 1.0, 1.0, 2, 1);

        return mainPanel;
    }

    private void setHintStorageServerType(boolean isHint) {
        if (isHint) {
            // Setting the hint text fires the editor's document listener, which blanks the key
            // label. The flag is set only afterwards.
            tcStorageServerType.setText(HINT_STRING);
            setServerTypeByProduct(" ");
            isHintStorageServerType = isHint;
        } else {
            // The editor is cleared only while the hint is showing, so focusing a real entry keeps
            // what the user typed.
            if (isHintStorageServerType) {
                tcStorageServerType.setForeground(orgTCSColor);
                tcStorageServerType.setText("");
                
                setServerTypeByProduct(" ");
                isHintStorageServerType = isHint;
            }
        }
    }
    
    /**
     * Method to add an Action Listener for the media server.
     */
    private void addMediaServerActionListener() {
        lstMediaServer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // for the first two storage type options
                // make the server name same as media server name.

                if (getWizardInfo().getStorageTypeOption() == 0
                        || getWizardInfo().getStorageTypeOption() == 1) {
                    // Options 0 and 1 mirror the selected media server into the read-only name
                    // field. A null selection clears it.
                    String selectedServer = (String) lstMediaServer.getSelectedItem();
                    txtServerName.setText(selectedServer);
                }
            }
        });
    }

    /**
     * get the title of the credential section for the selected storage type option.
     * 
     * @return label content for section
     */
    private String getSectionLabel() {
        // Option 0 gets an empty title. Its credential panel is hidden anyway.
        String retString = "";

        switch (getWizardInfo().getStorageTypeOption()) {
        case 1:
            retString = LocalizedConstants.LB_Define_Login_Credentials;
            break;
        case 2:
            retString = LocalizedConstants.LB_Define_SPA_Login_Credentials;
            break;
        case 3:
            retString = LocalizedConstants.LB_Define_OpenStorage_Login_Credentials;
            break;
        default:
            break;
        }
        return retString;
    }

    /**
     * Method to return the panel showing user credentials.
     * 
     * @return JPanel which shows user credentials.
     */
    private JPanel getCredentialPanel() {

        JPanel panel = new JPanel(new java.awt.GridBagLayout());

        // user name
        lblUserName =
                new JVLabel(
                        vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_User_Name_U);

        // password.
        lblPassword =
                new JVLabel(
                        vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Password_P);

        // confirm password.
        lblConfirmPassword =
                new JVLabel(
                        vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Confirm_Password_W);

        txtUserName = new CommonTextField();
        txtPassword = new JPasswordField();
        txtConfirmPassword = new JPasswordField();

        // Now set the preferred size of the text boxes to the same size.
        Dimension prefSize = new Dimension(txtUserName.getPreferredSize());
        prefSize.width = 170;
        txtUserName.setPreferredSize(prefSize);
        txtPassword.setPreferredSize(prefSize);
        txtConfirmPassword.setPreferredSize(prefSize);

        // set labels.
        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);
        lblConfirmPassword.setLabelFor(txtConfirmPassword);

        // now add the components in the panel.
        GUIHelper.addTo(panel, lblUserName, 0, 0, 18, 0, new Insets(8,
                0, 0, 10), .1, 0.0, 1, 1);

        GUIHelper.addTo(
                panel,
                txtUserName,
                1,
                0,
                18,
                2,
                new Insets(8, 5, 0, 10), .5, 0.0, 1, 1);

        GUIHelper.addTo(panel, lblPassword, 0, 1, 18, 0,
                new Insets(10, 0, 0, 10), .1, 0.0, 1, 1);

        GUIHelper.addTo(panel, txtPassword, 1, 1, 18, 2, new Insets(
                10, 5, 0, 10), .5, 0.0, 1, 1);

        GUIHelper.addTo(panel, lblConfirmPassword, 0, 2, 18, 0,
                new Insets(10, 0, 5, 10), .1, 0.0, 1, 1);

        GUIHelper.addTo(panel, txtConfirmPassword, 1, 2, 18, 2,
                new Insets(10, 5, 5, 10), .5, 0.0, 1, 1);

        return panel;
    }

    /**
     * Helper method to show error message box.
     * 
     * @param message
     *            The message to be displayed.
     */
    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this,
                message,
                LocalizedConstants.DG_StorageServer_wizard,
                0);
    }

    // -- Implement methods of WizardPanel interface.

    /**
     * Method which is called before the panel is displayed.
     * 
     * @param obj
     *            optional object with "other" information, note that it may be null!
     */
    @Override
    public void initialize(Object obj) {

        // just like any other wizard page
        backButton.setVisible(true);

        storageTypeOption = getWizardInfo().getStorageTypeOption();

        // for backward operation
        txtServerName.setText(backupStorageServerName.get(storageTypeOption));

        // update special storage type
        txtServerType.setText("");
        // Options 0 to 2 show a fixed type taken from getStorageTypes by the same index and lock
        // the field. Option 3 enters its type through the combo instead.
        if (storageTypeOption == 0 || storageTypeOption == 1
                || storageTypeOption == 2) {

            String strType = "";
            if (storageTypeOption == 0) {
                strType = StorageServerWizardInfo.getStorageTypes()[0];
            } else if (storageTypeOption == 1) {
                strType = StorageServerWizardInfo.getStorageTypes()[1];
            } else {
                strType = StorageServerWizardInfo.getStorageTypes()[2];
            }
            txtServerType.setText(strType);
            txtServerType.setEditable(false);
        } else {
            txtServerType.setEditable(true);
        }

        // enable cancel button during selection at this panel
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);

        // Get media servers here.
        // If the panel is shown for the first time
        // only populate the media servers.
        if (obj == null) {
            populateMediaServers();
        } else {
            // we are here means this is not the first time entering the panel.
            // update the media servers with the new list.
            String[][] serverInfo = (String[][]) obj;

            // Update the media servers list only if it is modified.
            if (!(mediaServers != null && Arrays.equals(mediaServers, serverInfo[0]))) {
                mediaServers = serverInfo[0];
                // media servers including cluster names.
                mediaServersWithCluster = serverInfo[1];
                // list of master servers.
                masterServers = serverInfo[2];

                // The media server combo box becomes empty
                // Populate it.
                populateMediaServerCombo();
            }
        }

        // Reloaded on every showing. The same keys are set again, so the combo content does not
        // grow.
        populateStorageServerTypes();
        if (firstTimeShown) {
            txtUserName.setText("");
            txtPassword.setText("");
            txtConfirmPassword.setText("");
            txtServerName.setText("");

            // Entries are reset to null rather than removed, so all four options restore an empty
            // name.
            backupStorageServerName.put(0, null);
            backupStorageServerName.put(1, null);
            backupStorageServerName.put(2, null);
            backupStorageServerName.put(3, null);
        }
        setFirstTimeShown(false);

        // disable and enable information field and its components
        handleStorageServerType(storageTypeOption);
    }

    /**
     * Returns HelpTopicInfo object showing which help topic should be displayed for the panel.
     * 
     * @return the help topic.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";

        int storageTypeOption = getWizardInfo().getStorageTypeOption();

        // Option 0, and any option not listed, falls back to this topic.
        String helpTopicID = "HSIDD_STS_ADD_SS_AD_HELP";
        if (storageTypeOption == 1) {
            helpTopicID = "HSIDD_STS_ADD_SS_PDDE_HELP";
        } else if (storageTypeOption == 2) {
            helpTopicID = "HSIDD_STS_ADD_SS_PDDO_HELP";
        } else if (storageTypeOption == 3) {
            helpTopicID = "HSIDD_STS_ADD_SS_OS_HELP";
        }

        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    /**
     * Validates the entries of the panel and shows an error message for missing or invalid ones.
     * 
     * @return Returns <b>true</b> if panel can be navigated out of. Returns <b>false</b> otherwise.
     */
    @Override
    public boolean validatePage() {
        boolean isAllInformationEntered = true;

        // if nothing is selected then show the error and return false.
        if (lstMediaServer.getSelectedItem() == null
                || ((String) lstMediaServer.getSelectedItem()).trim().length() == 0) {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERROR_MediaServer);
        } else if (getWizardInfo().getStorageTypeOption() == 2
                || getWizardInfo().getStorageTypeOption() == 3) {
            // Missing fields are collected into one message, one per line, and shown together in a
            // single dialog.
            StringBuilder errMsgs = new StringBuilder(256);
            // if storage server name is required and it isn't provide
            if (txtServerName.getText().trim().length() == 0) {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_NAME).append(NEW_LINE);
            }

            // if storage server type is required and it isn't provide
            if (getInputStorageServerType().length() == 0) {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_TYPE).append(NEW_LINE);
            }
            // SureScale types are rejected for OpenStorage
            if (getWizardInfo().getStorageTypeOption() == 3
                    && getInputStorageServerType().startsWith(
                            "SureScale")) {
                lstStorageServerType.setSelectedIndex(-1);
                lstStorageServerType.requestFocus();

                isAllInformationEntered = false;
                showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
            }

            // if user name is required and it isn't provided
            if (0 == txtUserName.getText().length()) {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_USER_NAME).append(NEW_LINE);
            }

            // if password is required and it isn't provided
            if (0 == txtPassword.getPassword().length) {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_PASSWORD).append(NEW_LINE);
            }

            // if confirm password is required and it isn't provided
            if (0 == txtConfirmPassword.getPassword().length) {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_CONFIRM_PASSWORD).append(NEW_LINE);
            }

            if (!isAllInformationEntered) {
                // show error message
                showErrorMessage(SharedUtil.format(
                        LocalizedConstants.ERR_Add_Storage_Server_Incomplete_Info,
                        errMsgs.toString()));
            }
        }

        // if the information is entered perfectly then
        // check for authenticity of user.
        if (isAllInformationEntered) {
            // Options 1 to 3 all have credentials checked, but only once the fields above are
            // complete. Option 1 skips the block above, so its empty fields are caught only in
            // validateUserCredentials.
            boolean isPasswordRequired =
                    getWizardInfo().getStorageTypeOption() != 0;

            if (isPasswordRequired) {
                isAllInformationEntered = validateUserCredentials();
            }
        }
        // if puredisk raw then check if the selected media server is a master server.
        if (isAllInformationEntered && getWizardInfo().getStorageTypeOption() == 1) {
            String selectedServer = (String) lstMediaServer.getSelectedItem();
            int cntMasters = masterServers.length;
            boolean isMaster = false;
            for (int cnt = 0; cnt < cntMasters; cnt++) {
                if (selectedServer.equalsIgnoreCase(masterServers[cnt])) {
                    isMaster = true;
                    break;
                }
            }
            if (isMaster) {
                // if the selected server is a master server,
                // show a verification dialog box...
                if (!AttentionDialog.showYesNoDialog(this,
                        LocalizedConstants.ERR_MASTER_SERVER_SELECTED,
                        LocalizedConstants.DG_StorageServer_wizard,
                        0,
                        1)) {
                    isAllInformationEntered = false;
                }
            }
        }
        return isAllInformationEntered;
    }


    /**
     * This method is called by MediaServerObjectAdapter, so that media servers list is kept up to date. It
     * stores the received server lists and repopulates the media server combo box.
     * 
     * @param masterServers
     *            The list of master servers.
     * @param mediaServers
     *            The list of all active media servers.
     * @param mediaServersWithCluster
     *            The list of media servers including cluster names.
     */
    @Override
    protected void updateServerObject(String[] masterServers, String[] mediaServers,
            String[] mediaServersWithCluster) {

        this.masterServers = masterServers;
        this.mediaServers = mediaServers;
        this.mediaServersWithCluster = mediaServersWithCluster;

        populateMediaServerCombo();

    }

    /**
     * Called when Next button is pressed. If it returns true, next panel gets visible after that.
     * 
     * @return Returns true for success and false for failure.
     */
    public boolean nextClicked() {
        // If all information required in the panel was there.
        // the panel will navigate further.
        return true;
    }

    /**
     * Stores the entries of this panel into the wizard information.
     */
    @Override
    public void populateInformation() {
        /*
         * the media server selected as part of storage server page
         */
        String mediaServerParameter = (String) lstMediaServer.getSelectedItem();
        String storageServerNameParameter;

        int storageTypeOption = getWizardInfo().getStorageTypeOption();
        // Set to 1 for every storage type option on this panel.
        getWizardInfo().setStsSubType(1);

        // The storage server name is entered by the user for these types.
        if (storageTypeOption == 2 || storageTypeOption == 3) {
            storageServerNameParameter = txtServerName.getText().trim();
        } else {
            storageServerNameParameter = mediaServerParameter;
        }
        
        getWizardInfo().setStorageServerType(getInputStorageServerType());

        // the storage server name
        getWizardInfo().setStorageServerName(storageServerNameParameter);

        // Now create the list of all media servers minus the selected one
        // to be used while caching that list to the next page.
        String[] arrRemainingMediaServers = new String[mediaServers.length];
        int cnt = mediaServers.length;
        int j = 0;
        for (int i = 0; i < cnt; i++) {
            if (!mediaServers[i].equalsIgnoreCase(mediaServerParameter)) {
                arrRemainingMediaServers[j] = mediaServers[i];
                j++;
            }
        }

        getWizardInfo().setAllMediaServers(Arrays.copyOf(arrRemainingMediaServers, j));

        // the selected media server
        getWizardInfo().setMediaServer(mediaServerParameter);

        // Populate the credential information.
        if (storageTypeOption != 0) {
            StorageServerCredentialInfo credInfo = new StorageServerCredentialInfo();

            // Do the password mangling before setting into
            // credential information object
            String mangledPasswd = null;
            // A fresh hex key is generated on every call. It is stored in credInfo alongside the
            // password mangled with it.
            String guiKey = SharedUtil.generateRandomNumInHex();
            mangledPasswd = VMangle.mangle("MANGLE_KEY_PLACEHOLDER", guiKey, txtPassword.getText());

            // Set the back ground information.
            credInfo.setMediaServerName(mediaServerParameter);
            credInfo.setUserName(txtUserName.getText());
            credInfo.setPassword(mangledPasswd);
            credInfo.setPasswordKey(guiKey);

            // Finally set that credential information into the WizardInfo
            // object.
            getWizardInfo().setCredentialInformation(credInfo);

            // for PureDisk Raw, also keep the SPA credential information.
            if (storageTypeOption == 1) {
                getWizardInfo().setSpaUserName(txtUserName.getText());
                getWizardInfo().setSpaPassword(txtPassword.getText());
            }
        }

        // Both lists hold only the media server chosen on this panel.
        getWizardInfo().setMediaServerList(new String[] {mediaServerParameter});

        // Set this as the Selected media server list.
        getWizardInfo().setSelectedMediaServers(new String[] {mediaServerParameter});
    }

    /**
     * Method which is called when the panel is not required any more. Clean up messages are taken care of here.
     */
    public void cleanup() {

        // Assigning null will avoid the caching of media servers.
        // i.e will force get server all objects command to be executed.
        mediaServers = null;
        masterServers = null;
    }

    /**
     * Method to validate the user credentials. If nothing is wrong then returns true. If any thing is wrong
     * then shows error message and returns false.
     * 
     * @return boolean - true if user credentials are validated false otherwise.
     */
    private boolean validateUserCredentials() {
        // User credentials.
        String userName = txtUserName.getText();

        // Password.
        String pwd = txtPassword.getText();

        // confirm password.
        String confirmPwd = txtConfirmPassword.getText();

        /*
         * '*', backslash and forward slash are accepted in the user name, so they are
         * replaced before validating the rest with the host name rules.
         * It also validates confirm password with password.
         */

        String strValFiltered = userName.replace('*', 'a');
        String strValFinal =
                strValFiltered.replace('\\', 'a').replace('/', 'a');
        HostnameValidator hostnameValidator = new HostnameValidator();

        // Validate the characters entered for user name.
        if (!hostnameValidator.isValid(strValFinal) || userName.length() == 0) {
            AttentionDialog.showMessageDialog(this,
                vrts.nbu.admin.config.LocalizedConstants.ERROR_Invalid_user_name_Please_enter_again,
                vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
                0);
            return false;
        }

        // Validate length of the password
        if (SharedUtil.isBlank(pwd) || SharedUtil.isBlank(confirmPwd)) {
            AttentionDialog.showMessageDialog(this,
            vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.Error_Password_Required,
            vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
            0);
            return false;

        }

        // Compared exactly, so passwords that differ only in case are rejected.
        if (!pwd.equals(confirmPwd)) {
            AttentionDialog.showMessageDialog(this,
                vrts.dbext.LocalizedConstants.LAB_PASSWORD_MISMATCH,
                vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
                0);
            return false;
        }
        return true;       
    }

    protected void backupData() {
        int storageTypeOption = getWizardInfo().getStorageTypeOption();
        // Options 0 and 1 both take the name from the media server, so it is saved under both keys
        // and stays the same when switching between them.
        if (storageTypeOption == 0
                || storageTypeOption == 1) {
            backupStorageServerName.put(0, txtServerName
                    .getText());
            backupStorageServerName.put(1, txtServerName
                    .getText());
        } else {
            backupStorageServerName.put(getWizardInfo().getStorageTypeOption(), txtServerName
                    .getText());
        }
    }

    class MyDocumentListener implements DocumentListener {
        @Override
        public void insertUpdate(DocumentEvent e) {
            updateLog(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            updateLog(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
        }

        /**
         * Runs on every insert and remove in the storage server type field, so each edit shows the
         * dialog again while the text starts with "SureScale". changedUpdate reports only
         * attribute changes and is ignored.
         */
        public void updateLog(DocumentEvent e) {
            Document doc = e.getDocument();
            int length = doc.getLength();
            try {
                if (length > 0 && doc.getText(0, length).startsWith(
                        "SureScale")) {
                    showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
                }
            } catch (BadLocationException ee) {
                showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
            }
        }
    }
}
