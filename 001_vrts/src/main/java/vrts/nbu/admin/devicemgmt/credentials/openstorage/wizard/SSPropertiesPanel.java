package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.support.common.FilePathValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Properties page of the Storage server wizard.
 */
public class SSPropertiesPanel extends StorageServerWizardPanel implements LocalizedConstants {
    /**
     * Preferred size of the short browse buttons: 16 wide, 20 high.
     */
    public static final int BUTTON_HEIGHT = 20;
    public static final int BUTTON_WIDTH = 16;
    private CommonTextField txtStoragePath; // holds the storage path to be entered
    private CommonTextField txtAltStoragePath; // holds the alternate storage path
    private CommonTextField txtNetworkInterface; // holds the name of the network interface
    private MultilineCheckBox chkEnableStoragePath; // enable user to enter alternate storage path
    private JVCheckBox chkNetworkInterface; // enable user to enter network interface details
    private JVLabel lblStoragePath;// label for the storage path
    private JVLabel lblAltStoragePath; // label for the alternate storage path
    private JVLabel lblNetworkInterface; // label for the network interface
    private JVButton altStoragePathBrowse; // button to launch the Alt Storage Path Browse

    /**
     * Creates new panel with the specified Id
     */
    public SSPropertiesPanel(StorageServerWizard stsWizard, StorageServerWizardInfo storageServerInfo) {
        super(5, stsWizard, storageServerInfo, LB_SS_Properties_Page_Header,
                LB_SS_Properties_Page_SubHeader);
    }

    /**
     * Called by the NBPanel superclass to populate the main content area of this
     * panel
     */
    @Override
    protected Component createMainPanel() {
        // create main panel to hold all the UI components in the form and set the
        // layout
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // add the label to show "Storage Path:"
        lblStoragePath = new JVLabel(LBc_Storage_Path);
        GUIHelper.addTo(mainPanel, lblStoragePath, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0, 1, 1);

        // create the text box to get the storage path from user
        txtStoragePath = new CommonTextField();
        GUIHelper.addTo(mainPanel, txtStoragePath, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 1, 0, 1, 1);
        lblStoragePath.setLabelFor(txtStoragePath);

        JVButton storagePathBrowse = new JVButton(BTe_Short_Browse_Button);

        // Fixed preferred size keeps the short browse button compact next to the field.
        storagePathBrowse.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

        GUIHelper.addTo(mainPanel, storagePathBrowse, 2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0, 1, 1);

        storagePathBrowse.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each click builds a new dialog bound to the storage path field; the chosen
                // directory is written into that field through PathBrowse.setAbsolutePath.
                BrowseDialog browseDialog = new BrowseDialog(
                        new PathBrowse(txtStoragePath), Util.getFrame(SSPropertiesPanel.this));
                browseDialog.loadBrowsePanel();
                browseDialog.setVisible(true);
                // A modal dialog's setVisible(true) blocks until the user closes it, so disposing
                // it afterwards frees it. A non-modal one returns at once, and disposing it here
                // would close it immediately.
                if (browseDialog.isModal()) {
                    browseDialog.dispose();
                }
            }
        });

        // add the information for storage path
        MultilineLabel lblStoragePathInfo = new MultilineLabel(LBc_Storage_Path_Info);
        GUIHelper.addTo(mainPanel, lblStoragePathInfo, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 0, 0), 1, 0, 3, 1);

        // add the check box the use Alternate storage location
        chkEnableStoragePath = new MultilineCheckBox(LBc_Enable_Alt_Storage_Path);
        GUIHelper.addTo(mainPanel, chkEnableStoragePath, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(20, 3, 0, 0), 1, 0, 3, 1);

        // add the label for alternate storage location
        lblAltStoragePath = new JVLabel(LBc_Alt_Storage_Path);
        // Left inset of 25 indents the label under its check box.
        GUIHelper.addTo(mainPanel, lblAltStoragePath, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 25, 0, 0), 0, 0, 1, 1);

        // text box for alternate storage location
        txtAltStoragePath = new CommonTextField();
        GUIHelper.addTo(mainPanel, txtAltStoragePath, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), 1, 0, 1, 1);
        lblAltStoragePath.setLabelFor(txtAltStoragePath);

        //browse button for alt storage path
        altStoragePathBrowse = new JVButton(BTe_Short_Browse_Button);
        altStoragePathBrowse.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
        GUIHelper.addTo(mainPanel, altStoragePathBrowse, 2, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(5, 5, 0, 0), 0, 0, 1, 1);

        altStoragePathBrowse.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Same as the storage path browse, but the result goes into the alternate path
                // field.
                BrowseDialog browseDialog = new BrowseDialog
                        (new PathBrowse(txtAltStoragePath), Util.getFrame(SSPropertiesPanel.this));
                browseDialog.loadBrowsePanel();
                browseDialog.setVisible(true);
                if (browseDialog.isModal()) {
                    browseDialog.dispose();
                }
            }
        }); // end of adding action listener

        // add the information for alternate storage path
        MultilineLabel lblAltStoragePathInfo = new MultilineLabel(LBc_Storage_Path_Info_0);
        GUIHelper.addTo(mainPanel, lblAltStoragePathInfo, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), 1, 0, 3, 1);

        // add the check box the use Network interface
        chkNetworkInterface = new JVCheckBox(LBc_USE_NETWORK_INTERFACE);
        GUIHelper.addTo(mainPanel, chkNetworkInterface, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(20, 3, 0, 0), 1, 0, 3, 1);

        // add the label for network interface
        lblNetworkInterface = new JVLabel(LB_INTERFACE);
        // Left inset of 25 indents the label under its check box.
        GUIHelper.addTo(mainPanel, lblNetworkInterface, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 25, 0, 0), 0, 0, 1, 1);

        // text box for network interface
        txtNetworkInterface = new CommonTextField();
        lblNetworkInterface.setLabelFor(txtNetworkInterface);
        // Spans two columns because this row has no browse button in column 2.
        GUIHelper.addTo(mainPanel, txtNetworkInterface, 1, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), 1, 0, 2, 1);

        // add the information for Network interface
        MultilineLabel lblNetworkInterfaceInfo = new MultilineLabel(LBc_Storage_Path_Info_1);
        GUIHelper.addTo(mainPanel, lblNetworkInterfaceInfo, 0, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), 1, 0, 3, 1);

        // add warning to user
        GUIHelper.addTo(mainPanel, getWarningPanel(), 0, 9, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(20, 5, 0, 0), 1, 1, 3, 1);

        // change listeners to button click/check box click/text component

        chkEnableStoragePath.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                boolean enable = chkEnableStoragePath.isSelected();
                lblAltStoragePath.setEnabled(enable);
                txtAltStoragePath.setEnabled(enable);
                altStoragePathBrowse.setEnabled(enable);
            }
        });

        chkNetworkInterface.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                boolean enable = chkNetworkInterface.isSelected();
                lblNetworkInterface.setEnabled(enable);
                txtNetworkInterface.setEnabled(enable);
            }
        });

        // deselect the check boxes and set all dependent components to disabled
        chkNetworkInterface.setSelected(false);
        chkEnableStoragePath.setSelected(false);
        lblAltStoragePath.setEnabled(false);
        txtAltStoragePath.setEnabled(false);
        altStoragePathBrowse.setEnabled(false);
        lblNetworkInterface.setEnabled(false);
        txtNetworkInterface.setEnabled(false);

        return mainPanel;
    }

    /**
     * forms the warning messages panel to be shown at the bottom of the page
     */
    private JPanel getWarningPanel() {
        JPanel warningPanel = new JPanel(new GridBagLayout());
        // create info icon
        JVLabel infoIconLbl = new JVLabel(new ImageIcon(SharedUtil.getImage(URL_GF_warning)));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 5);
        warningPanel.add(infoIconLbl, gbc);

        // actual info
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        // The message column takes all extra width (weightx 1), while the icon keeps its natural
        // size.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 10);
        warningPanel.add(new MultilineLabel(LBc_Storage_Path_Info_2), gbc);
        return warningPanel;
    }

    public int getNextPanel() {
        // Clears the focus target set in initialize before leaving this page.
        getWizard().setDefaultFocusComponent(null);
        // panel 4 when there are media servers, otherwise panel 2
        if (getWizardInfo().getAllMediaServers().length > 0) {
            return 4;
        }
        return 2;
    }

    @Override
    public int getPreviousPanel() {
        // Clears the focus target set in initialize before leaving this page.
        getWizard().setDefaultFocusComponent(null);
        return 1;
    }

    /**
     * Always accepts; the checks on this page's fields live in validatePage.
     */
    public boolean nextClicked() {
        return true;
    }

    /**
     * Called just before the nextClicked so that the panel can add it to the
     * wizard background information
     */
    @Override
    public void populateInformation() {
        // set the storage path if UI
        getWizardInfo().setStoragePath(txtStoragePath.getText());
        // An unchecked box stores an empty string, so text typed before unchecking is not carried
        // into the wizard info.
        if (chkEnableStoragePath.isSelected()) {
            getWizardInfo().setDbPath(txtAltStoragePath.getText());
        } else {
            getWizardInfo().setDbPath("");
        }
        if (chkNetworkInterface.isSelected()) {
            getWizardInfo().setNetworkInterface(txtNetworkInterface.getText());
        } else {
            getWizardInfo().setNetworkInterface("");
        }
    }

    /**
     * Property page help topic info.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        // Created once and then reused from m_helpTopicInfo.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Wizard", "HSIDD_STS_PROPERTIES_HELP");
        }
        return m_helpTopicInfo;
    }

    /**
     * verifies the validity of the storage path provided to the storage server
     *
     * @return true if the path is valid else false
     */
    private boolean varifyStoragePath(boolean isPC) {
        // verify the validity of the storage path
        boolean isValid = FilePathValidator.isValidPath(txtStoragePath.getText(), isPC);
        if (!isValid) {
            // One combined message is shown whatever made the path invalid.
            showErrorMessage(LocalizedConstants.ERROR_Storage_Path_Not_Entered
                    + LocalizedConstants.ERROR_Invalid_Path_Entered);
        }
        return isValid;
    }

    /**
     * verifies the validity of the alternate storage path provided to the storage
     * server
     *
     * @return true if the alternate storage path is valid else false
     */
    private boolean verifyAlternateStoragePath(boolean isPC) {
        boolean isValid = true;
        // With the box unchecked the alternate path is not checked and counts as valid.
        if (chkEnableStoragePath.isSelected()) {
            // verify the validity of the storage path
            isValid = FilePathValidator.isValidPath(txtAltStoragePath.getText(), isPC);
            if (!isValid) {
                showErrorMessage(LocalizedConstants.ERROR_AltStorage_Path_Not_Entered
                        + LocalizedConstants.ERROR_Invalid_Path_Entered);
            }
        }
        return isValid;
    }

    /**
     * verifies the validity of the network interface provided to the storage server
     *
     * @return true if the network interface is valid else false
     */
    private boolean verifyNetworkInterface() {
        boolean isValid = true;
        // Only a blank or whitespace-only entry is rejected; the interface name is not checked
        // further.
        if (chkNetworkInterface.isSelected() && txtNetworkInterface.getText().trim().length() == 0) {
            isValid = false;
            // show error message
            showErrorMessage(LocalizedConstants.ERROR_Network_Interface_Not_Entered);
        }
        return isValid;
    }

    @Override
    public boolean validatePage() {
        StorageServerWizardInfo storageServerWizardInfo = getWizardInfo();
        // Assumes at least one selected media server: an empty array throws here. The first server
        // alone decides whether paths are checked with Windows or UNIX rules.
        boolean isPC = storageServerWizardInfo.isWindows(storageServerWizardInfo.getSelectedMediaServers()[0]);
        // All three checks run before their results are combined, so every invalid field gets its
        // own error dialog. Chaining them with && would stop at the first failure and hide the
        // rest.
        boolean isStoragePathValid = varifyStoragePath(isPC);
        boolean isAlterNateStoragePathValid = verifyAlternateStoragePath(isPC);
        boolean isNetworkInterfaceValid = verifyNetworkInterface();
        return (isStoragePathValid && isAlterNateStoragePathValid && isNetworkInterfaceValid);
    }

    /**
     * This method shows the error message which is passed to this method as string.
     *
     * @param message String to display as an error message in dialog
     */
    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_StorageServer_wizard,
                JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public void initialize(Object _obj) {
        // Fields are cleared only on the first showing. Later calls, such as coming back from
        // another page, keep what the user entered.
        if (firstTimeShown) {
            // initially check boxes are unselected, so textboxes disabled. Also
            // make the values in the textfields to blank.
            txtStoragePath.setText("");
            txtAltStoragePath.setText("");
            txtNetworkInterface.setText("");
            chkEnableStoragePath.setSelected(false);
            chkNetworkInterface.setSelected(false);
            // Enabled state is taken from the boxes just unchecked, so every dependent component
            // starts disabled, as in createMainPanel.
            txtAltStoragePath.setEnabled(chkEnableStoragePath.isSelected());
            txtNetworkInterface.setEnabled(chkNetworkInterface.isSelected());
            lblAltStoragePath.setEnabled(chkEnableStoragePath.isSelected());
            lblNetworkInterface.setEnabled(chkNetworkInterface.isSelected());
            altStoragePathBrowse.setEnabled(chkEnableStoragePath.isSelected());
        }
        // set the button texts and enable all the buttons
        cancelButton.setText(LocalizedConstants.BT_Cancel);
        nextButton.setText(LocalizedConstants.BTw_Next);

        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);
        // cursor should be in the textbox
        txtStoragePath.getCaret().setVisible(true);
        // Puts the caret after any text already in the field, so a returning user continues at its
        // end.
        txtStoragePath.setCaretPosition(txtStoragePath.getText().length());
        getWizard().setDefaultFocusComponent(txtStoragePath);
        // Later initialize calls skip the reset above.
        setFirstTimeShown(false);
    }

    /**
     * Adapts a text field to the browse dialog. It allows single selection of directories on the
     * wizard's media server, starting from the directory in the field.
     */
    private class PathBrowse implements BrowseInterface {

        private final CommonTextField browsedPath;

        public PathBrowse(CommonTextField textField) {
            browsedPath = textField;
        }

        @Override
        public void setAbsolutePath(String path) {
            browsedPath.setText(path);
        }

        @Override
        public void addPathsToList(Vector<String> paths) {

        }

        @Override
        public String[] getClientList() {
            // Browsing is limited to the one host returned by getMediaServer.
            return new String[] { getWizardInfo().getMediaServer() };
        }

        @Override
        public UIArgumentSupplier getUIArgumentSupplier() {
            return getWizardInfo().getUIargs();
        }

        @Override
        public boolean isMultipleSelectionAllowed() {
            return false;
        }

        @Override
        public String getCurrentDirectory() {
            // Trimmed, so surrounding spaces in the field do not change the start directory; an
            // empty field gives an empty string.
            return browsedPath.getText().trim();
        }

        @Override
        public boolean loadDirectoriesOnly() {
            return true;
        }
    }
}
