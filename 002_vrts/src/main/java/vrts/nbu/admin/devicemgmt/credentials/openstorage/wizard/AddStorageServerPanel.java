/*
 * Drives one page of the add-storage-server wizard. It collects a media server, a storage server
 * type and name, and login credentials for one of four storage type options (0 to 3), which it
 * reads from the shared wizard info. initialize prepares the form: it restores the saved name for
 * the option and loads media servers, either from the passed String[][] or through a portal
 * request whose result arrives in updateServerObject. It then reshapes the widgets with
 * handleStorageServerType. validatePage checks the input and credentials, populateInformation
 * copies the values, a mangled password and the remaining media servers into the wizard info, and
 * getNextPanel uses that info to pick the next page.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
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
import javax.swing.JOptionPane;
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
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * 
 * Users using this page to add new storage server.
 */
public class AddStorageServerPanel extends StorageServerWizardPanel
{
    /**
     * Foreground of the type combo's editor, captured when the panel is built and restored when
     * the editor leaves hint mode or a real item is chosen.
     */
    private Color orgTCSColor;
    /**
     * True while the type combo's editor holds HINT_STRING; setHintStorageServerType(false) clears
     * the editor only while this is set, so real typed text survives a focus change.
     */
    private boolean isHintStorageServerType = false;
    /**
     * Maps each display name shown in the type combo to the type key shown under it; filled by
     * populateStorageServerTypes.
     */
    private Properties storageServerTypeProperties;
    /**
     * The type combo's editor as a text component; it stays null when the editor is not a
     * JTextComponent, and then no hint or key-label listeners are attached.
     */
    private JTextComponent tcStorageServerType;
    private LightComboBox lstMediaServer;
    private LightComboBox lstStorageServerType;
    private DefaultArrayComboBoxModel mediaServerModel;
    private DefaultArrayComboBoxModel storageServerTypeModel;
    private CommonTextField txtServerName;
    private CommonTextField txtServerType;
    private JVLabel lblMediaServer;
    private JVLabel lblStorageServerName;
    private JVLabel lblStorageServerType;
    private JVLabel lblStorageServerTypeKey;
    private MultilineLabel lblStorageServerNote;
    private JPanel credentialPanel;
    /**
     * A null value here makes populateMediaServers request the lists from the server portal;
     * cleanup sets it back to null.
     */
    private String[] mediaServers = null;
    private String[] mediaServersWithCluster = null;
    private String[] masterServers = null;
    private MediaServerObjectAdapter listener;
    private JVLabel lblUserName;
    private JVLabel lblPassword;
    private JVLabel lblConfirmPassword;
    private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JPasswordField txtConfirmPassword;
    /**
     * Indexed directly by the storage type option, so it holds one note for each of the four
     * options, 0 to 3.
     */
    private static String[] arrPageNote = {LocalizedConstants.LB_STS_AdvancedDisk_MediaServer_Page_Note, LocalizedConstants.LB_Embedded_PureDisk_Description_1, LocalizedConstants.LB_STS_PureDisk_Storage_Description, LocalizedConstants.LB_STS_OpenStorage_Description};
    private static String HINT_STRING = LocalizedConstants.HINT_STRING;
    private static final String NEW_LINE = "\n";
    private int storageTypeOption;
    /**
     * Storage server name remembered per storage type option (keys 0 to 3) across visits to this
     * page; written by backupData and read in initialize.
     */
    private HashMap<Integer, String> backupStorageServerName = new HashMap<Integer, String>();

    public AddStorageServerPanel(CommonFormattedWizard wizard, StorageServerWizardInfo info)
    {
        // Uses 1 as the panel id when none is given.
        this(1, wizard, info);
    }

    public AddStorageServerPanel(int panelId, CommonFormattedWizard wizard, StorageServerWizardInfo info)
    {
        super(panelId, wizard, info, LocalizedConstants.LB_STS_Wizard_Add_STS1, LocalizedConstants.LB_STS_Wizard_Add_STS2);
    }

    /**
     * Picks the next page from the storage type option: 0 goes to 2 and 1 goes to 5. Options 2 and
     * 3 go to 4 when populateInformation left other media servers besides the selected one, and to
     * 2 otherwise.
     */
    public int getNextPanel()
    {
        if (getWizardInfo().getStorageTypeOption() == 0)
            return 2;
        else
        if (getWizardInfo().getStorageTypeOption() == 1)
            return 5;
        else
        {
            if (getWizardInfo().getAllMediaServers() != null && getWizardInfo().getAllMediaServers().length > 0)
                return 4;
            else
                return 2;
        }
    }

    @Override
    public int getPreviousPanel()
    {
        // Back always returns to the first page.
        return 0;
    }

    /**
     * While the media server fetch runs, the three wizard controls with these ids are disabled;
     * showNotBusy enables them again and restores the default button.
     */
    public void showBusy(String strToDisplay)
    {
        getWizard().startProgressStatus(strToDisplay);
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    @Override
    protected void showNotBusy()
    {
        getWizard().stopProgressStatus();
        setEnabled(8103, true);
        setEnabled(8101, true);
        setEnabled(8102, true);
        getWizard().setDefaultButton();
    }

    private void populateMediaServers()
    {
        if (mediaServers == null)
        {
            // The adapter receives the asynchronous result; the lists reach this page through
            // updateServerObject, which refills the combo.
            listener = new MediaServerObjectAdapter(this);
            showBusy(LocalizedConstants.LB_Fetching_Media_Servers);
            IServerObjectDelegate serverObjectPortal = getWizard().getServerPortal().getServerObjectDelegate();
            serverObjectPortal.getServerObjects(listener);
        }
        else
        {
            populateMediaServerCombo();
            showNotBusy();
        }
    }

    private void populateMediaServerCombo()
    {
        // Option 0 lists the media servers including cluster names; every other option uses the
        // plain list.
        if (getWizardInfo().getStorageTypeOption() == 0)
            mediaServerModel.changeModel(mediaServersWithCluster);
        else
            mediaServerModel.changeModel(mediaServers);

        // Clears the selection so no server is preselected; validatePage rejects a null selection.
        lstMediaServer.setSelectedIndex(-1);
    }

    /**
     * Fill up the Combobox with Storage server types.
     */
    private void populateStorageServerTypes()
    {
        // Display names map to the storage server type keys.
        storageServerTypeProperties.setProperty("NetApp OnCommand server (7-mode)", "Network_NTAP");
        storageServerTypeProperties.setProperty("NetApp OnCommand server (cluster-mode)", "Network_NTAP_CDOT");
        // stringPropertyNames returns a set, so the combo order does not follow insertion order;
        // running again overwrites the same keys and adds no duplicates.
        storageServerTypeModel.changeModel(storageServerTypeProperties.stringPropertyNames().toArray());
    }

    private boolean isOpenStorageServerOption()
    {
        return (getWizardInfo().getStorageTypeOption() == 3);
    }

    /**
     * Set localized server type to spot by product name.
     *
     * @param proName product name
     */
    private void setServerTypeByProduct(String proName)
    {
        // The editor's document listener is registered before lblStorageServerTypeKey is created,
        // so a null label is possible and is ignored.
        if (proName == null || lblStorageServerTypeKey == null)
            return;
        if (!"".equals(proName) && !HINT_STRING.equals(proName))
        {
            // A known display name shows its mapped key, while any other typed text is echoed as
            // it is, e.g. "MyType" shows "MyType". Empty text and the hint show a single space
            // instead.
            lblStorageServerTypeKey.setText(storageServerTypeProperties.getProperty(proName, proName));
        }
        else
        {
            lblStorageServerTypeKey.setText(" ");
        }
    }

    /**
     * Get storage server type which is input by UI
     */
    private String getInputStorageServerType()
    {
        // For option 3 the type comes from the key label, not from the editor. While the hint is
        // shown the label holds " ", which trims to "", so validatePage reports the type as
        // missing.
        return isOpenStorageServerOption() ? lblStorageServerTypeKey.getText().trim() : txtServerType.getText().trim();
    }

    private void handleStorageServerType(int storageServerType)
    {
        // Option 3 lets the user pick or type a type in the editable combo; options 0 to 2 use the
        // text field that initialize fills with a fixed type. Both widgets share one grid cell, so
        // only one is visible.
        if (storageServerType == 3)
        {
            txtServerType.setVisible(false);
            lblStorageServerType.setLabelFor(lstStorageServerType);
            lstStorageServerType.setVisible(true);
            lstStorageServerType.setEditable(true);
            lstStorageServerType.setAutocompleteEnabled(false); // don't set the value match item set by autocomplete
            lblStorageServerTypeKey.setVisible(true);
            // Puts the hint text into the empty editor each time option 3 is shown.
            setHintStorageServerType(true);
        }
        else
        {
            lblStorageServerType.setLabelFor(txtServerType);
            txtServerType.setVisible(true);
            lstStorageServerType.setVisible(false);
            lblStorageServerTypeKey.setVisible(false);
        }
        // The name is typed only for options 2 and 3; for options 0 and 1 the media server
        // listener copies the selected server into it.
        if (storageServerType == 2 ||
                storageServerType == 3)
        {
            txtServerName.setEditable(true);
        }
        else
        {
            txtServerName.setEditable(false);
        }
        // Option 0 asks for no credentials, and validatePage also skips the credential check for
        // it.
        if (storageServerType == 0)
        {
            credentialPanel.setVisible(false);
        }
        else
        {
            // The section title depends on the option through getSectionLabel, so the border is
            // rebuilt on every call.
            Border etchedBorder = BorderFactory.createEtchedBorder();
            credentialPanel.setBorder(
                    BorderFactory.createTitledBorder(etchedBorder, getSectionLabel()));
            credentialPanel.setVisible(true);
        }
        // storageServerType must be 0 to 3 or this index throws ArrayIndexOutOfBoundsException.
        lblStorageServerNote.setText(arrPageNote[storageServerType]);
    }

    @Override
    protected Component createMainPanel()
    {
        // Builds the detail grid row by row (note, media server, type, type key, name), then
        // stacks the credential panel and a filler below it.
        JPanel mainPanel = new JPanel(new GridBagLayout());
        BorderFactory.createEtchedBorder();

        JPanel storageServerDetailPanel = new JPanel(new GridBagLayout());

        lblStorageServerName = new JVLabel(LocalizedConstants.LB_STS_Wizard_Server_Name);
        txtServerName = new CommonTextField();
        txtServerName.addValidator(new DefaultLabelValidator());
        lblStorageServerName.setLabelFor(txtServerName);
        txtServerName.setEditable(false);

        lblStorageServerType = new JVLabel(LocalizedConstants.LB_STS_Wizard_Storage_Server_Type);
        txtServerType = new CommonTextField();
        MyDocumentListener myDocumentListener = new MyDocumentListener();
        txtServerType.getDocument().addDocumentListener(myDocumentListener);
        lblStorageServerType.setLabelFor(txtServerType);

        storageServerTypeProperties = new Properties();
        storageServerTypeModel = new DefaultArrayComboBoxModel();
        lstStorageServerType = new LightComboBox(storageServerTypeModel);
        // The editor component is needed for the hint text and for color restoring, so it is
        // fetched once here.
        Component editorComponent = lstStorageServerType.getEditor().getEditorComponent();
        orgTCSColor = editorComponent.getForeground();
        if (editorComponent instanceof JTextComponent)
        {
            tcStorageServerType = (JTextComponent) editorComponent;
            // Focusing the editor removes the hint so the user types into an empty field.
            tcStorageServerType.addFocusListener(new FocusListener()
            {
                public void focusGained(FocusEvent fe)
                {
                    setHintStorageServerType(false);
                }

                public void focusLost(FocusEvent fe)
                {
                }
            });
            // Each insert or removal in the editor re-reads the whole text and updates the key
            // label, so the label tracks typing as well as selection.
            tcStorageServerType.getDocument().addDocumentListener(new DocumentListener()
            {
                private Document doc;

                public void insertUpdate(DocumentEvent de)
                {
                    doUpdate(de);
                }

                public void removeUpdate(DocumentEvent de)
                {
                    doUpdate(de);
                }

                public void changedUpdate(DocumentEvent de)
                {
                }

                private void doUpdate(DocumentEvent de)
                {
                    doc = de.getDocument();
                    try
                    {
                        setServerTypeByProduct(doc.getText(0, doc.getLength()));
                    }
                    catch (BadLocationException e)
                    {
                        // When the text cannot be read, "???" is passed on and is echoed as the
                        // key label.
                        setServerTypeByProduct("???");
                    }
                }
            });
        }
        // An empty selection puts the hint back; any other selection restores the normal color and
        // shows the key for the chosen display name.
        lstStorageServerType.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                LightComboBox jcb = (LightComboBox) ae.getSource();
                String sel = (String) jcb.getSelectedItem();
                if ("".equals(sel) && tcStorageServerType != null) setHintStorageServerType(true);
                else
                {
                    tcStorageServerType.setForeground(orgTCSColor);
                    setServerTypeByProduct(sel);
                }
            }
        });
        lblStorageServerTypeKey = new JVLabel(" ");

        lblMediaServer = new JVLabel(LocalizedConstants.LB_STS_Wizard_Select_Media);
        mediaServerModel = new DefaultArrayComboBoxModel();
        lstMediaServer = new LightComboBox(mediaServerModel);
        lstMediaServer.setBackground(Color.WHITE);
        lblMediaServer.setLabelFor(lstMediaServer);
        // Registered here, once the combo exists, so selection changes can feed the name field.
        addMediaServerActionListener();

        lblStorageServerNote = new MultilineLabel("");
        int gridy = 0;
        GUIHelper.addTo(storageServerDetailPanel, lblStorageServerNote, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), 1.0, 0.0, 2, 1);
        gridy++;
        GUIHelper.addTo(storageServerDetailPanel, lblMediaServer, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(storageServerDetailPanel, lstMediaServer, 1, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 30, 10, 10), 1.0, 0.0, 1, 1);
        gridy++;
        GUIHelper.addTo(storageServerDetailPanel, lblStorageServerType, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(storageServerDetailPanel, txtServerType, 1, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 30, 10, 10), 1.0, 0.0, 1, 1);
        // Same cell as txtServerType; handleStorageServerType makes only one of them visible.
        GUIHelper.addTo(storageServerDetailPanel, lstStorageServerType, 1, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 30, 10, 10), 1.0, 0.0, 1, 1);
        gridy++;
        // Sits on its own row under the type widgets and shows the key for the current type text.
        GUIHelper.addTo(storageServerDetailPanel, lblStorageServerTypeKey, 1, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 30, 10, 10), 1.0, 0.0, 1, 1);
        gridy++;
        GUIHelper.addTo(storageServerDetailPanel, lblStorageServerName, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(storageServerDetailPanel, txtServerName, 1, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 30, 10, 10), 1.0, 0.0, 1, 1);
        gridy++;

        // Built here so the credential fields exist before handleStorageServerType shows or hides
        // this panel.
        credentialPanel = getCredentialPanel();

        GUIHelper.addTo(mainPanel, storageServerDetailPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(mainPanel, credentialPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(25, 0, 0, 0), 1.0, 0.0, 2, 1);
        MultilineLabel lblEmpty = new MultilineLabel("");
        // Only this filler has vertical weight 1.0, so it takes the spare height and keeps the
        // fields at the top.
        GUIHelper.addTo(mainPanel, lblEmpty, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 2, 1);
        return mainPanel;
    }

    /**
     * setText fires the editor's document listener first, which updates the key label with the new
     * text; the explicit setServerTypeByProduct(" ") afterwards leaves the label blank in both
     * branches.
     */
    private void setHintStorageServerType(boolean isHint)
    {
        if (isHint)
        {
            tcStorageServerType.setText(HINT_STRING);
            setServerTypeByProduct(" ");
            isHintStorageServerType = isHint;
        }
        else
        {
            if (isHintStorageServerType)
            {
                tcStorageServerType.setForeground(orgTCSColor);
                tcStorageServerType.setText("");
                setServerTypeByProduct(" ");
                isHintStorageServerType = isHint;
            }
        }
    }

    private void addMediaServerActionListener()
    {
        // For options 0 and 1 the storage server name is the selected media server, so it mirrors
        // each selection.
        lstMediaServer.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (getWizardInfo().getStorageTypeOption() == 0 ||
                        getWizardInfo().getStorageTypeOption() == 1)
                {
                    String selectedServer = (String) lstMediaServer.getSelectedItem();
                    txtServerName.setText(selectedServer);
                }
            }
        });
    }

    /**
     * Option 0 and any other value give an empty title; the credential panel is hidden for option
     * 0.
     */
    private String getSectionLabel()
    {
        String retString = "";
        switch (getWizardInfo().getStorageTypeOption())
        {
            case 1:
                retString = LocalizedConstants.LB_Define_Login_Credentials;
                break;

            case 2:
                retString = LocalizedConstants.LB_Define_SPA_Login_Credentials;
                break;

            case 3:
                retString = LocalizedConstants.LB_Define_OpenStorage_Login_Credentials;
                break;
        }
        return retString;
    }

    private JPanel getCredentialPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        lblUserName = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_User_Name_U);
        lblPassword = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Password_P);
        lblConfirmPassword = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Confirm_Password_W);
        txtUserName = new CommonTextField();
        txtPassword = new JPasswordField();
        txtConfirmPassword = new JPasswordField();
        // Copies the text field's preferred size to keep its height and fixes the width at 170 for
        // all three credential fields.
        Dimension prefSize = new Dimension(txtUserName.getPreferredSize());
        prefSize.width = 170;
        txtUserName.setPreferredSize(prefSize);
        txtPassword.setPreferredSize(prefSize);
        txtConfirmPassword.setPreferredSize(prefSize);
        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);
        lblConfirmPassword.setLabelFor(txtConfirmPassword);
        int gridy = 0;
        GUIHelper.addTo(panel, lblUserName, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(8, 0, 0, 10), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(panel, txtUserName, 1, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 5, 0, 10), 0.5, 0.0, 1, 1);
        gridy++;
        GUIHelper.addTo(panel, lblPassword, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(panel, txtPassword, 1, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), 0.5, 0.0, 1, 1);
        gridy++;
        GUIHelper.addTo(panel, lblConfirmPassword, 0, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 5, 10), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(panel, txtConfirmPassword, 1, gridy, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 10), 0.5, 0.0, 1, 1);
        return panel;
    }

    private void showErrorMessage(String message)
    {
        AttentionDialog.showMessageDialog(
                this,
                message,
                LocalizedConstants.DG_StorageServer_wizard,
                JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public void initialize(Object obj)
    {
        // make back button visible
        backButton.setVisible(true);
        // Cached so the name restore below and handleStorageServerType use the same option.
        storageTypeOption = getWizardInfo().getStorageTypeOption();
        
        // Restores the name saved by backupData for this option. On the first showing the map is
        // still empty, get returns null, and the name is cleared further down anyway.
        txtServerName.setText(backupStorageServerName.get(storageTypeOption));
      
        txtServerType.setText("");
        // Options 0 to 2 take a fixed, read-only type from getStorageTypes at the index equal to
        // the option; option 3 types it through the combo. setText here fires MyDocumentListener.
        if(storageTypeOption == 0 || storageTypeOption == 1 || storageTypeOption == 2)
        {	
        	String strType = "";
        	
        	if(storageTypeOption == 0)
    			strType = StorageServerWizardInfo.getStorageTypes()[0];
    		else if (storageTypeOption == 1)
    			strType = StorageServerWizardInfo.getStorageTypes()[1];
    		else
    			strType = StorageServerWizardInfo.getStorageTypes()[2];
        	
        	txtServerType.setText (strType);
        	txtServerType.setEditable(false);
        }
        else
        	txtServerType.setEditable(true);
        
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);

        // A null argument fetches or reuses the lists. Otherwise obj must be a String[][] whose
        // rows are media servers, media servers with cluster, and master servers, and the combo is
        // refilled only when the media list changed, which keeps the user's choice otherwise.
        if (obj == null)
            populateMediaServers();
        else
        {
            String[][] serverInfo = (String[][]) obj;
            if (mediaServers == null || !Arrays.equals(mediaServers, serverInfo[0]))
            {
                mediaServers = serverInfo[0];
                mediaServersWithCluster = serverInfo[1];
                masterServers = serverInfo[2];
                populateMediaServerCombo();
            }
        }

        // Refilled on each initialize; the same keys are written again.
        populateStorageServerTypes();
        // Only on the first showing are the credentials and name cleared and all four saved names
        // reset to null.
        if (firstTimeShown)
        {
            txtUserName.setText("");
            txtPassword.setText("");
            txtConfirmPassword.setText("");
            txtServerName.setText("");    
            backupStorageServerName.put(0, null);
            backupStorageServerName.put(1, null);
            backupStorageServerName.put(2, null);
            backupStorageServerName.put(3, null);
        }
        setFirstTimeShown(false);
        // Runs last because it reads the option and the widgets prepared above.
        handleStorageServerType(storageTypeOption);
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        final String helpSet = "Wizard";
        String helpTopicID;
        int storageTypeOption = getWizardInfo().getStorageTypeOption();
        // This topic is the default and covers option 0 and any unlisted value.
        helpTopicID = "HSIDD_STS_ADD_SS_AD_HELP";
        if(storageTypeOption == 1)
        {
            helpTopicID = "HSIDD_STS_ADD_SS_PDDE_HELP";
        }
        else if(storageTypeOption == 2)
        {
            helpTopicID = "HSIDD_STS_ADD_SS_PDDO_HELP";
        }
        else if(storageTypeOption == 3)
        {
            helpTopicID = "HSIDD_STS_ADD_SS_OS_HELP";
        }
        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    public boolean validatePage()
    {
        boolean isAllInformationEntered = true;

        // A missing or blank media server stops the other field checks; the credential and master
        // checks below are then skipped because the flag is already false.
        if ((lstMediaServer.getSelectedItem() == null) || (((String) lstMediaServer.getSelectedItem()).trim().length() == 0))
        {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERROR_MediaServer);
        }
        else if (getWizardInfo().getStorageTypeOption() == 2
                || getWizardInfo().getStorageTypeOption() == 3)
        {
            // Collects every missing field for options 2 and 3 so one dialog can list them all,
            // one per line.
            StringBuilder errMsgs = new StringBuilder(256);
            if (txtServerName.getText().trim().length() == 0)
            {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_NAME).append(NEW_LINE);
            }
            if (getInputStorageServerType().length() == 0)
            {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_TYPE).append(NEW_LINE);
            }
            
            //OST does not supported SureScale
            if((getWizardInfo().getStorageTypeOption() == 3)
            		&& (getInputStorageServerType().startsWith("SureScale")))
            {
            	// Clears the combo and focuses it. This error has its own dialog, so the user can
            	// see it in addition to the incomplete-information dialog.
            	lstStorageServerType.setSelectedIndex(-1);
            	lstStorageServerType.requestFocus();
            	isAllInformationEntered = false;
            	showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
            }
            
            // The user name is not trimmed here, unlike the server name above.
            if (0 == txtUserName.getText().length())
            {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_USER_NAME).append(NEW_LINE);
            }
            if (0 == txtPassword.getPassword().length)
            {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_PASSWORD).append(NEW_LINE);
            }
            if (0 == txtConfirmPassword.getPassword().length)
            {
                isAllInformationEntered = false;
                errMsgs.append(LocalizedConstants.ERR_STS_CONFIRM_PASSWORD).append(NEW_LINE);
            }
            if (!isAllInformationEntered)
            {
                showErrorMessage(SharedUtil.format(LocalizedConstants.ERR_Add_Storage_Server_Incomplete_Info, errMsgs.toString()));
            }
        }
       
       // Every option except 0 verifies the credentials. For option 1 this is the only credential
       // check, because the field checks above run only for options 2 and 3.
       if(isAllInformationEntered && (getWizardInfo().getStorageTypeOption() != 0))
       {
    	   if(!validateUserCredentials())
    	   {
    		   isAllInformationEntered = false;
    	   }
       }

        // Option 1 warns when the chosen media server is also a master server (matched ignoring
        // case). masterServers must already be set by initialize or updateServerObject.
        if (isAllInformationEntered && getWizardInfo().getStorageTypeOption() == 1)
        {
            String selectedServer = (String) lstMediaServer.getSelectedItem();

            int cntMasters = masterServers.length;
            boolean isMaster = false;
            for (int cnt = 0; cnt < cntMasters; cnt++)
            {
                if (selectedServer.equalsIgnoreCase(masterServers[cnt]))
                {
                    isMaster = true;
                    break;
                }
            }
            if (isMaster)
            {
                // No is the default answer; declining keeps the user on this page.
                if (!AttentionDialog.showYesNoDialog(this,
                                                     LocalizedConstants.ERR_MASTER_SERVER_SELECTED,
                                                     LocalizedConstants.DG_StorageServer_wizard,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.NO_OPTION))
                {
                    isAllInformationEntered = false;
                }
            }
        }

        return isAllInformationEntered;
    }

    @Override
    protected void updateServerObject(String[] masterServers,
                                      String[] mediaServers, String[] mediaServersWithCluster)
    {
        // Receives the fetched lists and refills the combo with the list that suits the current
        // option.
        this.masterServers = masterServers;
        this.mediaServers = mediaServers;
        this.mediaServersWithCluster = mediaServersWithCluster;
        populateMediaServerCombo();
    }

    public boolean nextClicked()
    {
        // Always lets the wizard advance; the checks live in validatePage.
        return true;
    }

    public void populateInformation()
    {
        String mediaServerParameter = (String) lstMediaServer.getSelectedItem();
        String storageServerNameParameter = null;
        int storageTypeOption = getWizardInfo().getStorageTypeOption();
        // The sub-type is set to 1 for every option.
        getWizardInfo().setStsSubType(1);

        // Options 2 and 3 use the typed name; options 0 and 1 use the selected media server as the
        // name.
        if ((storageTypeOption == 2)
                || (storageTypeOption == 3))
        {
            storageServerNameParameter = txtServerName.getText().trim();
        }
        else
        {
            storageServerNameParameter = mediaServerParameter;
        }

        getWizardInfo().setStorageServerType(getInputStorageServerType());
        getWizardInfo().setStorageServerName(storageServerNameParameter);

        // set the other media servers to wizard info
        String[] arrRemainingMediaServers = new String[mediaServers.length];
        // Copies every media server except the selected one, matched ignoring case, e.g.
        // {"a","B","c"} with "b" selected gives {"a","c"} with j = 2; all duplicates of the
        // selection are dropped. mediaServers must not be null here.
        int cnt = mediaServers.length;
        int j = 0;
        for (int i = 0; i < cnt; i++)
        {
            if (!(mediaServers[i].equalsIgnoreCase(mediaServerParameter)))
            {
                arrRemainingMediaServers[j] = mediaServers[i];
                j++;
            }
        }
        // Trims the array to the j entries that were kept; getNextPanel checks this list for
        // options 2 and 3.
        getWizardInfo().setAllMediaServers(Arrays.copyOf(arrRemainingMediaServers, j));

        getWizardInfo().setMediaServer(mediaServerParameter);

        if (storageTypeOption != 0)
        {
            StorageServerCredentialInfo credInfo = new StorageServerCredentialInfo();
            String mangledPasswd = null;
            // A fresh random hex key is made on each call, and credInfo carries that key next to
            // the password mangled with it.
            String guiKey = SharedUtil.generateRandomNumInHex();
            mangledPasswd =
                    VMangle.mangle("<PASSWORD_ENCRYPTION_KEY>",
                            guiKey,
                            String.valueOf(txtPassword.getPassword()));

            credInfo.setMediaServerName(mediaServerParameter);
            credInfo.setUserName(txtUserName.getText());
            credInfo.setPassword(mangledPasswd);
            credInfo.setPasswordKey(guiKey);

            getWizardInfo().setCredentialInformation(credInfo);

            //Store decrypted password in wizard info
            if (storageTypeOption == 1)
            {
                // Option 1 also keeps the plain user name and the password as a SecureString in
                // the wizard info.
                getWizardInfo().setSpaUserName(txtUserName.getText());
                getWizardInfo().setSpaPassword(new SecureString(txtPassword.getPassword()));
                try
                {
                    // Asks the host portal for the storage server host's release; for option 1
                    // that host is the selected media server.
                    HostGenderInfo hostInfo = getWizardInfo().getServerPortal().getHostGenderPortal().getHostGenderInfo(storageServerNameParameter, false);

                    String version = hostInfo.getReleaseString();

                    getWizardInfo().setExternalKMSSupportedbyMedia(HostGenderInfoProvider.isReleaseVersionCompatible(version, "8.2.1"));
                    // KMS support is set for release 8.1.1 and later. If the portal fails, KMS support
                    // is turned off, and the external KMS flag keeps whatever value it had before.
                    getWizardInfo().setKMSSupported(HostGenderInfoProvider.isReleaseVersionCompatible(version, "8.1.1"));
                }

                catch (PortalException ex)
                {
                    // A portal failure turns KMS support off.
                    getWizardInfo().setKMSSupported(false);
                }
            }
        }

        // Both lists hold only the selected media server.
        getWizardInfo().setMediaServerList(new String[]
                {
                        mediaServerParameter
                });
        getWizardInfo().setSelectedMediaServers(new String[]
                {
                        mediaServerParameter
                });
    }

    /** Releases temp resources. */
    public void cleanup()
    {
        // Clearing mediaServers makes the next populateMediaServers call fetch the lists again.
        mediaServers = null;
        masterServers = null;
    }

    /**
     * Validate user name, password and confirm password.
     * 
     * @return true if all credential values are valid, otherwise false.
     */
    private boolean validateUserCredentials()
    {
        // The user name is not trimmed; the passwords are wrapped in SecureString so they can be
        // cleared in finally.
        String userName = txtUserName.getText();
        SecureString pwd = new SecureString(txtPassword.getPassword());
        SecureString confirmPwd = new SecureString(txtConfirmPassword.getPassword());
        
         try
         {
        	 String strValFiltered = userName.replace('*', 'a');
             String strValFinal = strValFiltered.replace('\\', 'a').replace('/', 'a');
        		 
             // A name that fails the hostname rules or is empty gives the invalid-name dialog;
             // then empty passwords, then mismatched passwords, are reported, and only matching
             // non-empty passwords return true.
             HostnameValidator hostnameValidator = new HostnameValidator();

                 // Perform validation
            if (!hostnameValidator.isValid(strValFinal) || userName.length() == 0 )
             {
                 AttentionDialog.showMessageDialog(this,
                         vrts.nbu.admin.config.LocalizedConstants.ERROR_Invalid_user_name_Please_enter_again,
                         vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
                 JOptionPane.ERROR_MESSAGE);
            return false;
             }
             else if(pwd.isEmpty() || confirmPwd.isEmpty()){
            	 AttentionDialog.showMessageDialog(this,
                         vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.Error_Password_Required, vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
                         JOptionPane.ERROR_MESSAGE);
            	 return false;
            }
             else if(pwd.equals(confirmPwd)){
               return true;
              }else{
               AttentionDialog.showMessageDialog(this,
                                     vrts.dbext.LocalizedConstants.LAB_PASSWORD_MISMATCH,
                                     vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
                                       JOptionPane.ERROR_MESSAGE);
               return false;
             }
        }
        finally
        {
            // Runs on every return path, so both password copies are cleared whatever the result.
            pwd.clear();
            confirmPwd.clear();
        }
     }

    
    /**
     * Back up the storageserver name
     */
    protected void backupData()
    {
    	
    	// Options 0 and 1 take the name from the media server selection, so it is saved under both
    	// keys and survives switching between them; options 2 and 3 keep their own typed names.
    	int storageTypeOption = getWizardInfo().getStorageTypeOption();
    	if (storageTypeOption == 0 || storageTypeOption == 1)
    	{
    		backupStorageServerName.put(0,txtServerName.getText());
    		backupStorageServerName.put(1,txtServerName.getText());	
    	}
    	else
    	{
    		backupStorageServerName.put(getWizardInfo().getStorageTypeOption(), txtServerName.getText());
    	}
    }
    
    /**
     * Watches the fixed-type text field. Each insert or removal whose full text starts with the
     * prefix rejected in validatePage shows the type error, so every further keystroke shows the
     * dialog again.
     */
    class MyDocumentListener implements DocumentListener
    {

        @Override
        public void insertUpdate(DocumentEvent e)
        {
            updateLog(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
            updateLog(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e)
        {
        }

        public void updateLog(DocumentEvent e)
        {
            Document doc = e.getDocument();
            // An empty document, for example after the setText("") in initialize, is skipped.
            int length = doc.getLength();
            try
            {
                if (length > 0)
                {
                    String docLabel = doc.getText(0, length);
                    if (docLabel.startsWith("SureScale"))
                    {
                        showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
                    }
                }
            }
            catch (BadLocationException e1)
            {
                // Text that cannot be read is reported with the same type error.
                showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
            }
        }

    }
}
