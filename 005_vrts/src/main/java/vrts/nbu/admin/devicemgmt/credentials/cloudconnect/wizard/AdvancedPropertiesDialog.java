/*
 * Dialog where the user picks a storage server name and sets the maximum network connections, with
 * results written back into the shared CloudStorageServerWizardInfo when OK is pressed. The
 * constructor builds the controls inside a UIComponent wrapper, and initialize() must then be
 * called to fill them from the wizard info. initialize() shows a busy animation and either ends it
 * at once, when a maximum-connections value is already known, or asks the storage server adapter
 * to fetch config properties from the media server. StorageServerPropertyListener fills the field
 * from the fetched properties, or a fallback on error, and then calls finishInitialize(). Key and
 * focus listeners keep the OK button's enabled state in step with the two text fields.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.shared.utilities.SharedUtil;

public class AdvancedPropertiesDialog extends NonModalDialog implements LocalizedConstants {

    /**
     * Wraps the main panel so a busy animation can cover the dialog while properties are being
     * fetched.
     */
    private UIComponent animationPanel_ = null;
    private CommonTextField txtStorageServerName;
    private CommonTextField txtMaximumConnections;
    private JVLabel lblStorageServerName;
    private JVLabel lblMaximumConnections;
    private JVLabel lblHelpText;
    private JVLabel lblHelpText1;
    private JVLabel lblHelpText2;
    /**
     * Shared wizard state: read by initialize() and written only by OkAction.
     */
    private CloudStorageServerWizardInfo m_storageServerInfo;

    /**
     * Brought to the front whenever OK or Cancel hides this dialog.
     */
    private JDialog parent_ = null;

    /**
     * Passed to fetchConfigProperties; its callbacks end the busy state started in initialize().
     */
    private StorageServerPropertyListener propertiesListener;

    private CommonRadioButton rb_PublicCloudStorageServer;
    private CommonRadioButton rb_OverrideStorageServer;

    /**
     * Action commands that RadioButtonActionListener uses to tell the two radio buttons apart.
     */
    private final String PUBLIC_CLOUD = "public";
    private final String PRIVATE_CLOUD = "private";

    public AdvancedPropertiesDialog(CloudStorageServerWizardInfo storageServerInfo, JDialog parent) {
        super(null, parent, Advanced_Server_Configuration, true);
        m_storageServerInfo = storageServerInfo;
        parent_ = parent;
        // Must run before initialize(), which dereferences the fields created here.
        JPanel mainPanel = createMainPanel();
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(mainPanel);
        setContentPane(animationPanel_);

        //create a property change listener
        propertiesListener = new StorageServerPropertyListener();
    }

    public void initialize() {
        animationPanel_.showBusyAnimation();
        // Disabled until finishInitialize() so OK cannot be pressed before the maximum connections
        // value is known.
        setEnabled(false);

        // The label sits beside the public-cloud radio button, so it shows the default name that
        // choice would store.
        lblStorageServerName.setText(m_storageServerInfo.getDefaultStorageServerName());
        txtStorageServerName.setText(m_storageServerInfo.getStorageServerName());
        txtMaximumConnections.setText(m_storageServerInfo.getMaximumConnections());

        //For Edit case, disable Storage Server Name
        boolean enable = (m_storageServerInfo.getExistingStorageServerName() != null);

        // The flag is true in the edit case, when an existing server name is set, so the name
        // controls are disabled; OkAction then sees the override button disabled and leaves the
        // stored name alone.
        rb_PublicCloudStorageServer.setEnabled(!enable);
        rb_OverrideStorageServer.setEnabled(!enable);

        txtStorageServerName.setEnabled(!enable);
        lblStorageServerName.setEnabled(!enable);

        // Packed after the texts are set so the dialog is sized to them.
        pack();
        setResizable(false);

        // A non-blank stored value, already put in the field above, means no fetch is needed;
        // otherwise the fetch is asynchronous and the listener ends the busy state.
        if (m_storageServerInfo.getMaximumConnections() != null &&
                m_storageServerInfo.getMaximumConnections().trim().length() != 0) {
            finishInitialize();
        } else {
            m_storageServerInfo.getStorageServerAdapter().fetchConfigProperties(new String[]{m_storageServerInfo.getMediaServerName()}, propertiesListener);
        }
    }

    /**
     * Ends the busy state; reached directly from initialize() or from either listener callback.
     */
    public void finishInitialize() {
        animationPanel_.hideBusyAnimation();
        setEnabled(true);
    }

    /**
     * Column 0 holds the radio buttons and column 1 the default-name label and name field; row 3
     * is a separator, row 4 the network panel and row 5 the buttons.
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());

        lblHelpText = new JVLabel(LB_HelpText);
        Font font = lblHelpText.getFont();
        // This plain font is reused later for both network help labels.
        lblHelpText.setFont(font.deriveFont(Font.PLAIN));

        GUIHelper.addTo(mainPanel, lblHelpText, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0.0, 0.0, 2, 1);

        // add selection for storage server.
        RadioButtonActionListener radioButtonActionListener = new RadioButtonActionListener();
        rb_PublicCloudStorageServer = new CommonRadioButton(LB_PublicCloudStorageServer);
        rb_PublicCloudStorageServer.setMnemonic(KeyEvent.VK_P);
        rb_PublicCloudStorageServer.setActionCommand(PUBLIC_CLOUD);
        rb_PublicCloudStorageServer.addActionListener(radioButtonActionListener);

        rb_OverrideStorageServer = new CommonRadioButton(LB_OverrideStorageServer);
        rb_OverrideStorageServer.setMnemonic(KeyEvent.VK_S);
        rb_OverrideStorageServer.setActionCommand(PRIVATE_CLOUD);
        rb_OverrideStorageServer.addActionListener(radioButtonActionListener);
        // Override starts selected, so the name field is editable at first; setSelected fires no
        // ActionEvent, so the radio listener runs only on user clicks.
        rb_OverrideStorageServer.setSelected(true);

        // add button group
        ButtonGroup btngrp_CS = new ButtonGroup();
        // Grouping makes the two choices mutually exclusive.
        btngrp_CS.add(rb_PublicCloudStorageServer);
        btngrp_CS.add(rb_OverrideStorageServer);

        GUIHelper.addTo(mainPanel, rb_PublicCloudStorageServer, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 15, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, rb_OverrideStorageServer, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 0.0, 0.0, 1, 1);

        lblStorageServerName = new JVLabel(LB_SS_Storage_Server_Name);
        lblStorageServerName.setVerticalTextPosition(SwingConstants.CENTER);
        // Cell (1,1) puts this label beside the public-cloud button; the name field at (1,2) sits
        // beside the override button.
        GUIHelper.addTo(mainPanel, lblStorageServerName, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);

        txtStorageServerName = new CommonTextField();
        Dimension prefSize = new Dimension(txtStorageServerName.getPreferredSize());
        // Only the width is fixed; the default height is kept.
        prefSize.width = 200;
        txtStorageServerName.setPreferredSize(prefSize);
        GUIHelper.addTo(mainPanel, txtStorageServerName, 1, 2, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 10), 0.0, 0.0, 1, 1);


        // separator - between Storage Server selection and other configuration option.
        GUIHelper.addTo(mainPanel, new JSeparator(JSeparator.HORIZONTAL), 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 15, 10), 1.0, 0.0, 2, 1);

        //add network Connection Panel having maximum connections details
        JPanel jpNetworkConnection = new JPanel(new GridBagLayout());
        jpNetworkConnection.setBorder(new TitledBorder(LocalizedConstants.LB_NetworkConnections));
        jpNetworkConnection.setToolTipText(LB_NetworkConnectionsHelpText);

        GUIHelper.addTo(mainPanel, jpNetworkConnection, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 15, 5), 0.0, 0.0, 2, 1);

        //add Network Connection Text [Get maximum connections]
        lblHelpText1 = new JVLabel(LB_DefaultNetworkConnections);
        Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning));
        lblHelpText2 = new JVLabel(LB_GlobalNetworkConnections, icon, SwingConstants.LEFT);
        lblHelpText1.setFont(font.deriveFont(Font.PLAIN));
        lblHelpText2.setFont(font.deriveFont(Font.PLAIN));
        GUIHelper.addTo(jpNetworkConnection, lblHelpText1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0, 0.0,
                2, 1);

        //add Maximum Connections label and text field
        lblMaximumConnections = new JVLabel(LB_CTS_Wizard_MaximumConnections);
        GUIHelper.addTo(jpNetworkConnection, lblMaximumConnections, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0.0, 0.0, 1, 1);

        txtMaximumConnections = new CommonTextField();
        // Typing is limited to positive digits, but OkAction still rejects a blank field or a
        // value of zero or less.
        txtMaximumConnections.allowPositiveNumericOnly(true);
        prefSize = new Dimension(txtMaximumConnections.getPreferredSize());
        prefSize.width = 100;
        txtMaximumConnections.setPreferredSize(prefSize);
        lblMaximumConnections.setLabelFor(txtMaximumConnections);

        //Add key listener to disable OK button
        KeyListener tmp = new MyKeyAdapter();
        // One listener instance is shared by both fields, since it checks both fields on every
        // call.
        txtStorageServerName.addKeyListener(tmp);
        txtMaximumConnections.addKeyListener(tmp);

        FocusListener focuslistener = new TextFieldFocusListener();
        txtStorageServerName.addFocusListener(focuslistener);
        txtMaximumConnections.addFocusListener(focuslistener);

        GUIHelper.addTo(jpNetworkConnection, txtMaximumConnections, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 1.0, 0.0, 1, 1);

        //add Network Connection text [how many connections can be placed]
        GUIHelper.addTo(jpNetworkConnection, lblHelpText2, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0.0, 0.0, 2, 1);

        // create and add the button panel
        JPanel buttonPanel = createButtonPanel(new OkAction(), null,
                new CancelAction(),
                new HelpAction());
        // A grid width of 0 equals GridBagConstraints.REMAINDER, so the button row spans the
        // remaining columns and is right-aligned.
        GUIHelper.addTo(mainPanel, buttonPanel, 0, 5, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.0, 0.0, 0, 1);
        return mainPanel;
    }

    /**
     * Creates a button only for each non-null listener, in the order OK, Apply, Cancel, Help, and
     * stores it in the inherited field; here Apply is passed as null, so only three buttons are
     * built. GridLayout(1, 0, 10, 0) makes one row of equal-width buttons with 10-pixel gaps, and
     * the EAST slot of the BorderLayout right-aligns them.
     */
    @Override
    protected JPanel createButtonPanel(ActionListener ok, ActionListener apply,
                                       ActionListener cancel, ActionListener help) {


        Vector vec = new Vector();

        if (ok != null) {
            okButton_ = new CommonImageButton(Btn_Ok);
            okButton_.addActionListener(ok);
            vec.addElement(okButton_);
        }

        if (apply != null) {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(apply);
            vec.addElement(applyButton_);
        }

        if (cancel != null) {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancel);
            vec.addElement(cancelButton_);
        }

        if (help != null) {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(help);
            vec.addElement(helpButton_);
        }

        int nButtons = vec.size();
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
        for (int i = 0; i < nButtons; i++) {
            innerPanel.add((CommonImageButton) vec.elementAt(i));
        }

        JPanel outerPanel = new JPanel(new BorderLayout());
        outerPanel.add(innerPanel, BorderLayout.EAST);
        return outerPanel;
    }

    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, Advanced_Server_Configuration, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Checks run in order and only the first failure is reported, keeping the dialog open: a blank
     * name matters only when override is selected, then a blank count, then a parsed count of zero
     * or less, so "0" shows the limit error.
     */
    private class OkAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            boolean isAllInformationEntered = true;
            if (rb_OverrideStorageServer.isSelected() && txtStorageServerName.getText().trim().length() == 0) {
                isAllInformationEntered = false;
                showErrorMessage(ERR_Select_StorageServerName);
            } else if (txtMaximumConnections.getText().trim().length() == 0) {
                isAllInformationEntered = false;
                showErrorMessage(ERR_Select_MaximumConnections);
            } else if (Long.parseLong(txtMaximumConnections.getText().trim()) <= 0) {
                isAllInformationEntered = false;
                showErrorMessage(ERR_Select_MaximumConnectionsLimit);
            }

            if (isAllInformationEntered != false) {
                // When the name controls are disabled in the edit case, the stored name is left
                // unchanged; choosing public stores the default name instead of the field text.
                if (rb_OverrideStorageServer.isEnabled()) {
                    if (rb_OverrideStorageServer.isSelected()) {
                        m_storageServerInfo.setStorageServerName(txtStorageServerName.getText());
                    } else {
                        m_storageServerInfo.setStorageServerName(m_storageServerInfo.getDefaultStorageServerName());
                    }
                }

                // Stores the field text as entered, without trimming.
                m_storageServerInfo.setMaximumConnections(txtMaximumConnections.getText());
                // Hides the dialog without disposing of it.
                setVisible(false);
                parent_.toFront();
            }
        }
    }

    /**
     * Nothing is copied into the wizard info, so edits are dropped and the next initialize()
     * reloads the stored values.
     */
    private class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            setVisible(false);
            parent_.toFront();
        }
    }

    /**
     * Invoke the javahelp for a given helptag.
     */
    private class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The help set and tag select the topic, which opens relative to this dialog's owner
            // window.
            String helpSet = "Cloud";
            String helpTag = "HZLIDD_ADV_SVR_CONFIG";
            Window window = AdvancedPropertiesDialog.this.getOwner();
            Util.showHelpTopic(helpSet, helpTag, window);
        }
    }

    class StorageServerPropertyListener implements ISTSPropertiesActionListener {
        public void portalException(PortalExceptionEvent e) {
            // On a fetch failure the field gets the LB_Ten fallback, and the busy state still
            // ends.
            txtMaximumConnections.setText(LocalizedConstants.LB_Ten);
            finishInitialize();
        }


        public void stsPropertiesFetched(STSCredentialActionEvent event) {
            // The event data is a HashMap whose values are ConfigProperty arrays.
            HashMap mapconfigPropertyListOnHosts = (HashMap) event.getData();

            // An empty map leaves the field as initialize() set it.
            if (mapconfigPropertyListOnHosts.size() > 0) {
                Set mapConfigInfo = mapconfigPropertyListOnHosts.entrySet();
                Iterator itr = mapConfigInfo.iterator();
                // Only the first entry's array is examined.
                ConfigProperty[] configPropertyList = (ConfigProperty[]) ((Map.Entry) itr.next()).getValue();

                int cntProps = configPropertyList.length;

                for (int cnt = 0; cnt < cntProps; cnt++) {
                    ConfigProperty prop = configPropertyList[cnt];
                    // Matched case-insensitively; the first match wins, and with no match the
                    // field keeps its current text.
                    if (prop.name.equalsIgnoreCase("THR:DEFAULT_MAX_CONNECTIONS")) {
                        txtMaximumConnections.setText(prop.value.toString());
                        break;
                    }
                }
            }

            finishInitialize();
        }

        /**
         * Left empty because this dialog never saves properties.
         */
        public void stsPropertiesSaved(STSCredentialActionEvent event) {
        }
    }

    //Adding key listener
    class MyKeyAdapter extends KeyAdapter {
        /**
         * OK is enabled only while both fields hold non-blank text; TextFieldFocusListener repeats
         * the same check when either field loses focus.
         */
        public void keyTyped(KeyEvent ke) {
            if (txtStorageServerName.getText().trim().length() > 0 && txtMaximumConnections.getText().trim().length() > 0) {
                okButton_.setEnabled(true);
            } else {
                okButton_.setEnabled(false);
            }
        }
    }

    //Helper class for text field focus listener
    class TextFieldFocusListener extends FocusAdapter {
        public void focusLost(FocusEvent e) {
            if (txtStorageServerName.getText().trim().length() > 0 && txtMaximumConnections.getText().trim().length() > 0) {
                okButton_.setEnabled(true);
                //Leaving the maximum connections field moves the focus to okButton_
                if (e.getSource().equals(txtMaximumConnections) == true) {
                    okButton_.requestFocus();
                }
            } else {
                okButton_.setEnabled(false);
            }
        }
    }

    /**
     * Public makes the name field read-only but leaves it enabled and its text intact; override
     * makes it editable again.
     */
    class RadioButtonActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (PUBLIC_CLOUD.equalsIgnoreCase(e.getActionCommand())) {
                txtStorageServerName.setEditable(false); //don't allow to edit the storage server name.
            } else {
                txtStorageServerName.setEditable(true); //allow to edit the storage server name.
            }
        }
    }
}
