/*
 * Builds the wizard page where the user names a cloud storage server, chooses a media server and
 * enters login credentials for it. On the first call to initialize, media server names are
 * requested asynchronously through the server portal's delegate. The inner adapter receives the
 * reply, caches the names in the panel's fields, fills the combo box and ends the busy state.
 * Later visits reuse the cached names. validatePage checks the entries in a fixed order, and
 * populateInformation copies them into the shared wizard info object.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is responsible for displaying the Target Device Config panel of
 * Cloud Storage Server wizard.
 */
public class TargetDeviceConfigPanel extends CloudStorageServerWizardPanel
        implements IExecuteWizardPanel {

    private LightComboBox lstMediaServer;

    private DefaultArrayComboBoxModel mediaServerModel;

    private JVLabel lblMediaServerNote;

    private JVLabel lblStorageServerName;

    private JVLabel lblMediaServerName;

    private JVLabel lblStorageServerType;

    private JVLabel lblStorageServerTypeMsg;

    private JVLabel lblUserName;

    private JVLabel lblPassword;
    
    private JVLabel lblDefineCredentials ;

    private CommonTextField txtUserName;

    private CommonTextField txtStorageServerType;

    private CommonTextField txtStorageServerName;

    private JPasswordField txtPassword;

    private final ServerPortal m_serverPortal;

    private final CloudStorageServerWizard m_wizard;

    /**
     * Null until a server refresh succeeds. populateMediaServers treats null as the signal to
     * fetch, so after a failed fetch the next initialize tries again.
     */
    private String[] mediaServers = null;

    /**
     * One adapter instance is created with the panel and handed to every fetch request, so each
     * reply lands in the same callbacks.
     */
    private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();

    private String[] masterServers = null;

    /**
     * Construct the Target Device Config panel
     * 
     * @param stsWizard
     * @param storageServerInfo
     */
    public TargetDeviceConfigPanel(CloudStorageServerWizard stsWizard,
            CloudStorageServerWizardInfo storageServerInfo) {
        super(
                9,
                stsWizard,
                storageServerInfo,
                LocalizedConstants.LB_CTS_Wizard_Add_STS1,
                LocalizedConstants.LB_CTS_Wizard_TargetDevice_Heading);

        // The portal is taken from the base class's wizard and kept for the fetch in
        // populateMediaServers. m_wizard is kept for the progress-status calls in showBusy and
        // showNotBusy.
        m_serverPortal = getSSWizard().getServerPortal();
        m_wizard = stsWizard;
    }

    /**
     * Overrides the base class implementation and builds the UI
     */
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());

        
        // STS type
        lblStorageServerType = new JVLabel(
                LocalizedConstants.LB_SS_Storage_Server_Type);
        txtStorageServerType = new CommonTextField();

        Icon icon = new ImageIcon(SharedUtil
                .getImage(LocalizedConstants.URL_GF_info));
        lblStorageServerTypeMsg = new JVLabel(
                LocalizedConstants.LB_CTS_Wizard_TargetDevice_StorageServerType, icon,
                SwingConstants.LEFT);
        // make the label's font PLAIN
        Font font = lblStorageServerTypeMsg.getFont();
        // deriveFont keeps the label's font family and size and only drops the style to plain.
        lblStorageServerTypeMsg.setFont(font.deriveFont(Font.PLAIN));

        // STS Name
        lblStorageServerName = new JVLabel(
                LocalizedConstants.LB_SS_Storage_Server_Name);
        txtStorageServerName = new CommonTextField();
        
        // Copies the text field's preferred size and fixes its width at 200. The same Dimension is
        // then given to the media server combo, so both controls share that width.
        Dimension prefSize = new Dimension(txtStorageServerName.getPreferredSize());
        prefSize.width = 200;
        txtStorageServerName.setPreferredSize(prefSize);
        // Media server selection CB
        lblMediaServerNote = new JVLabel(
                LocalizedConstants.LB_CTS_Wizard_MediaServerNote);
        lblMediaServerName = new JVLabel(
                LocalizedConstants.LB_CTS_Wizard_TargetDevice_SelectMediaServer);
        mediaServerModel = new DefaultArrayComboBoxModel();
        lstMediaServer = new LightComboBox(mediaServerModel);
        lstMediaServer.setBackground(Color.WHITE);
        lstMediaServer.setPreferredSize(prefSize);
        
        // Media server credential
        lblDefineCredentials = new JVLabel(
                LocalizedConstants.LB_Define_Login_Credentials);
        lblUserName = new JVLabel(LocalizedConstants.LB_User_Name);
        lblPassword = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Password);
        txtUserName = new CommonTextField();
        // Only the user name field gets a validator; the password field is checked solely by the
        // empty test in validatePage.
        txtUserName.addValidator(new DefaultLabelValidator());
        txtPassword = new JPasswordField();

        // Labels go in column 0 and inputs in column 1. Rows run from storage server type (row 0)
        // down to password (row 9). Notes, separators and the credentials heading span three
        // columns.
        GUIHelper.addTo(mainPanel, lblStorageServerType, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        0, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, txtStorageServerType, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lblStorageServerTypeMsg, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                        0, 10, 0), 1.0, 0.0, 3, 1);
        GUIHelper.addTo(mainPanel, lblStorageServerName, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, txtStorageServerName, 1, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL),
                0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 10, 0), 1.0, 0.0, 3, 1);
        GUIHelper.addTo(mainPanel, lblMediaServerNote, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0), 0.0, 0.0, 3, 1);
        GUIHelper.addTo(mainPanel, lblMediaServerName, 0, 5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lstMediaServer, 1, 5, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0,
                0.0, 1, 1);
        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL),
                0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 20, 0), 1.0, 0.0, 3, 1);
        GUIHelper.addTo(mainPanel, lblDefineCredentials, 0, 7,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.0, 0.0, 3, 1);
        GUIHelper.addTo(mainPanel, lblUserName, 0, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                20, 5, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, txtUserName, 1, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lblPassword, 0, 9, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,
                5, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, txtPassword, 1, 9,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 1.0, 0.0, 1, 1);
        return mainPanel;
    }


    /**
     * Called when Next is clicked; always lets the user go on to the next
     * step.
     * 
     * @return boolean whether user can go to next step
     */
    public boolean nextClicked() {
        return true;
    }

    /**
     * Overrides the base class implementation
     */
    public void initialize(Object obj) {
        // Starts the media server fetch first. On the first visit this returns before any names
        // arrive, and the combo is filled later by the adapter callback.
        populateMediaServers();

        txtStorageServerType
                .setText(LocalizedConstants.LB_CTS_Wizard_TargetDevice_Desc);
        // The type field always holds this fixed description and cannot be edited, so
        // populateInformation always stores that text as the storage server type.
        txtStorageServerType.setEditable(false);

        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);

        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);
        return;
    }

    /**
     * Overrides the base class implementation
     */
    public int getNextPanel() {
        // Fixed target that does not depend on anything entered on this page.
        return 6;
    }

    /**
     * Overrides the base class implementation
     */
    public int getPreviousPanel() {
        return 1;
    }

    /**
     * Overrides the base class implementation
     */

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Cloud";
        String helpTopicID = "HZLIDD_CLOUDGATEWAY_CONFIG_PAGE";
        // A new HelpTopicInfo is built on each call and also stored in the inherited
        // m_helpTopicInfo field before it is returned.
        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }
    
    /**
     * Overrides the base class implementation
     */
    public void populateInformation() {
        // Copies the current widget values into the shared wizard info object.
        m_storageServerInfo.setStorageServerType(txtStorageServerType
                .getText());
        m_storageServerInfo.setStorageServerName(txtStorageServerName
                .getText());
        String mediaServerName = (String) lstMediaServer.getSelectedItem();
        // With no selection (index -1), the previously stored media server name is left unchanged
        // rather than being cleared.
        if (mediaServerName != null) {
            m_storageServerInfo.setMediaServerName(mediaServerName);
        }
        m_storageServerInfo.setUserName(txtUserName.getText());
        // getPassword returns the field's characters as a char array, which is wrapped in a
        // SecureString instead of being read through getText.
        m_storageServerInfo.setPassword(new vrts.shared.utilities.SecureString(txtPassword
                .getPassword()));
    }

    /**
     * Overrides the base class implementation
     */
    protected boolean validatePage() {
        // Checks run in order: name, media server, user name, password. Only the first failing
        // check shows a dialog before false is returned. Entries are trimmed first, so "  " counts
        // as empty, and a blank user name hides any password problem until the user name is filled
        // in.
        boolean isAllInformationEntered = true;
        if (txtStorageServerName.getText().trim().length() == 0) {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERR_Select_Storage_Server_Name);
        } else if (((String) lstMediaServer.getSelectedItem() == null)
                || (((String) lstMediaServer.getSelectedItem()).trim().length() == 0)) {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERR_Select_Media_Server);
        } else {
            if (txtUserName.getText().trim().length() == 0) {
                isAllInformationEntered = false;
                showErrorMessage(LocalizedConstants.ERR_Select_UserName);
            } else if (new String(txtPassword.getPassword()).trim().length() == 0) {
                isAllInformationEntered = false;
                showErrorMessage(LocalizedConstants.ERR_Select_Password);
            }
        }
        return isAllInformationEntered;
    }

    /**
     * Displays an error message in a dialog box
     * 
     * @param message
     */
    private void showErrorMessage(String message) {
        // Uses the wizard's dialog title and passes this panel as the parent so the dialog is
        // positioned over it.
        AttentionDialog.showMessageDialog(this, message,
                LocalizedConstants.DG_CloudStorageServer_wizard,
                0);
    }

    /**
     * Indicates that this dialog is busy.
     * 
     * @param strToDisplay
     *            that indicates what is busy.
     */
    private void showBusy(String strToDisplay) {
        // Starts the wizard's progress indicator and disables three controls by their numeric ids.
        // showNotBusy re-enables the same three and restores the default button.
        m_wizard.startProgressStatus(strToDisplay);
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /**
     * Stops the indication that this dialog is busy.
     */
    private void showNotBusy() {
        // Called from both adapter callbacks, so the busy state ends whether the fetch succeeds or
        // fails. It is also called on the cached path, where no busy state was started.
        m_wizard.stopProgressStatus();
        setEnabled(8103, true);
        setEnabled(8101, true);
        setEnabled(8102, true);
        m_wizard.setDefaultButton();
    }

    /**
     * This method populates all the master servers and Media servers
     */
    private void populateMediaServers() {
        // Display and fetch host names if it is 1st time
        if (mediaServers == null) {
            // First-visit path. The request is sent with the shared adapter, and this method
            // returns without touching the combo.
            showBusy(LocalizedConstants.LB_Fetching_Media_Servers);
            IServerObjectDelegate serverObjectDelegate = m_serverPortal
                    .getServerObjectDelegate();
            serverObjectDelegate.getServerObjects(listener);
        } else {
            // Cached path. The combo is reloaded from the stored names straight away, so no server
            // round trip happens on later visits.
            populateMediaServerCombo();
            showNotBusy();
        }
    }

    /**
     * Populate media servers
     */
    private void populateMediaServerCombo() {
        // Replaces the model contents and then sets the selection to -1, so no media server is
        // preselected. Because initialize runs this on each visit, returning to the page clears
        // the choice, and validatePage rejects the page until one is picked again.
        mediaServerModel.changeModel(mediaServers);
        lstMediaServer.setSelectedIndex(-1);
    }

    /**
     * This class is responsible to get the media servers details
     */
    class MediaServerObjectAdapter extends ServerObjectModelAdapter {

        /**
         * The complete server list from the latest refresh event. getMediaServers reads it, so it
         * must be set before that call.
         */
        private ServerObjectInfo[] m_ServerObjectInfos = null;

        /**
         * this method is called when portal exception occurs event
         * 
         * @param event
         */
        public void portalException(PortalExceptionEvent event) {
            // On failure the cached names stay null and the combo keeps whatever it held. Only the
            // busy state is cleared, which lets the user go back or retry.
            debugPrintln(64,
                    "--notified m_LockObjServerObjects: failure");
            showNotBusy();
        }

        /**
         * this method is called when server object information is refreshed
         * 
         * @param event
         */
        public void serverObjectRefreshed(ServerObjectModelEvent event) {
            Debug.println("Inside  serverObjectRefreshed event " + event);
            // The order matters here. The server list is stored first, then media and master
            // server names are derived from it, then the combo is filled, and only then is the
            // busy state cleared.
            m_ServerObjectInfos = event
                    .getCompleteServerObjectInfo();
            getMediaServers();

            // master servers
            TargetDeviceConfigPanel.this.masterServers = ServerObjectUtilities
                    .getServerNames(ServerObjectUtilities.getServersOfType(
                            m_ServerObjectInfos, 3));

            populateMediaServerCombo();
            showNotBusy();
        }

        /**
         * Get media servers from the list of server objects
         */
        public void getMediaServers() {
            // Writes the outer panel's cache. Once this field is non-null, later initialize calls
            // skip the fetch.
            TargetDeviceConfigPanel.this.mediaServers = ServerObjectUtilities
                    .getMediaServerNames(m_ServerObjectInfos);
        }
    }
}
