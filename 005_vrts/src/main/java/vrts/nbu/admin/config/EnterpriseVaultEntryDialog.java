/*
 * Modal dialog for entering or changing one pair of front-end and component host names for an
 * EnterpriseVaultHostPanel. The two-argument constructor opens an empty Add form. The
 * three-argument constructor fills the boxes from an EnterpriseVaultHostData and labels its action
 * button OK. Pressing that button checks both names with HostnameValidator, then calls
 * newValueAdded or entryModified on the panel, which can read the names through the getters. The
 * dialog stays open until Close or the window's close button disposes it.
 */
package vrts.nbu.admin.config;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.Util;
import vrts.shared.utilities.HostnameValidator;

public class EnterpriseVaultEntryDialog extends CommonDialog implements
        LocalizedConstants {

    /**
     * Field initializers run after super returns and before this body, so addChangeButton already
     * exists here. dialogTitle must be set before initComponents uses it as the title.
     */
    public EnterpriseVaultEntryDialog(Dialog parent,
            EnterpriseVaultHostPanel listenerPanel) {

        super(parent, true);
        dialogTitle = LB_ENTERPRISE_VAULT_ADD_TITLE;
        addChangeButton.setText(vrts.shared.LocalizedConstants.BT_Add);
        frontEndTxtBox = new JTextField();
        componentsTxtBox = new JTextField();
        initComponents();
        this.listenerPanel = listenerPanel;

        // Applied after initComponents calls pack, so this fixed size replaces the packed size.
        setSize(420, 190);
        setLocationRelativeTo(parent);
        edit_mode = false;
    }

    /**
     * hostData must be non-null. Its two names only seed the text boxes, and edits are not written
     * back to it.
     */
    public EnterpriseVaultEntryDialog(Dialog parent, EnterpriseVaultHostData
            hostData, EnterpriseVaultHostPanel listenerPanel) {

        super(parent, true);
        dialogTitle = LB_ENTERPRISE_VAULT_CHANGE_TITLE;
        addChangeButton.setText(vrts.shared.LocalizedConstants.BT_OK);
        frontEndTxtBox = new JTextField(hostData.getFarmFrontEndHost());
        componentsTxtBox = new JTextField(hostData.getFarmComponentHost());
        initComponents();
        this.listenerPanel = listenerPanel;

        setSize(420, 190);
        setLocationRelativeTo(parent);
        edit_mode = true;
    }

    /**
     * compPanel fills row 0 of the content pane and takes all extra space, and the button row sits
     * under it at the right.
     */
    private void initComponents() {

        setTitle(dialogTitle);
        buttonPanel = new JPanel();
        closeButton = new JVButton();
         helpButton = new JVButton();
        compPanel = new JPanel();
        frontEndLabel = new JVLabel();
        componentsLabel = new JVLabel();

        getContentPane().setLayout(new GridBagLayout());

        // The window's close button disposes the dialog just as Close does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        buttonPanel.setLayout(new GridBagLayout());
        addChangeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    addChangeButtonActionPerformed(evt);
                }
            });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        buttonPanel.add(addChangeButton, gridBagConstraints);
        closeButton.setText(vrts.shared.LocalizedConstants.BT_Close);

        closeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    closeButtonActionPerformed(evt);
                }
            });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        buttonPanel.add(closeButton, gridBagConstraints);

        helpButton.setText(vrts.shared.LocalizedConstants.BT_Help);
        helpButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    helpButtonActionPerformed(evt);
                }
            });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 9);
        buttonPanel.add(helpButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        getContentPane().add(buttonPanel, gridBagConstraints);

        compPanel.setLayout(new GridBagLayout());
        compPanel.setBorder(BorderFactory
                .createBevelBorder(BevelBorder.RAISED));

        frontEndLabel.setText(LB_SOURCE_HOST1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 5, 0);
        compPanel.add(frontEndLabel, gridBagConstraints);

        componentsLabel.setText(LB_DESTINATION_HOST1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 20, 0);
        compPanel.add(componentsLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(10, 5, 5, 10);
        compPanel.add(frontEndTxtBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(5, 5, 20, 10);
        compPanel.add(componentsTxtBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(compPanel, gridBagConstraints);

        // Enter triggers the Add or OK button, running the same validation as a click.
        setDefaultButton(addChangeButton);
        pack();
    }

    private void helpButtonActionPerformed(ActionEvent evt) {

        Util.showHelpTopic("Main", "HEIDD_ENTERPRISEVAULT",
                Util.getWindow(this));

    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * On valid input the panel is only told which mode fired. The dialog is not closed here, so in
     * Add mode several pairs can be entered in a row.
     */
    private void addChangeButtonActionPerformed(ActionEvent evt) {

        if (!validateHosts())
            return;

        if (edit_mode)
            listenerPanel.entryModified();
        else
            listenerPanel.newValueAdded();
    }

    /**
     * The front-end name is checked first, so with two bad names only its error appears. Text is
     * checked as typed, without trimming, and the failing box gets focus.
     */
    private boolean validateHosts() {
        String errMsg = "";
        if (!hostnameValidator.isValid(frontEndTxtBox.getText())) {
            AttentionDialog.showMessageDialog(this, ERROR_Invalid_FARMFRONTEND,
                    ERROR_Invalid_Input, JOptionPane.ERROR_MESSAGE);
            frontEndTxtBox.requestFocus();
            return false;
        }

        if (!hostnameValidator.isValid(componentsTxtBox.getText())) {
            AttentionDialog.showMessageDialog(this, ERROR_Invalid_ComponentHost,
                    ERROR_Invalid_Input, JOptionPane.ERROR_MESSAGE);
            componentsTxtBox.requestFocus();
            return false;
        }


        return true;
    }

    public void setFrontEndHost(String frontEndHost) {
        frontEndTxtBox.setText(frontEndHost);
    }

    public void setComponentsHost(String componentsHost) {
        componentsTxtBox.setText(componentsHost);
    }

    public String getFrontEndHost() {
        return frontEndTxtBox.getText();
    }

    public String getComponentsHost() {
        return componentsTxtBox.getText();
    }

    /**
     * Empties both boxes and focuses the front-end box, ready for another entry.
     */
    public void clearFields() {
        frontEndTxtBox.setText("");
        componentsTxtBox.setText("");
        frontEndTxtBox.requestFocus();
    }

  
    /**
     * Created at declaration, so the constructors can set its text before initComponents runs.
     */
    private JVButton addChangeButton = new JVButton();
    private JPanel buttonPanel;
    private JVButton closeButton;
    private JPanel compPanel;
    private JVLabel componentsLabel;
    private JTextField componentsTxtBox;
    private JVLabel frontEndLabel;
    private JTextField frontEndTxtBox;
    private JVButton helpButton;
    private String dialogTitle = "";
    private EnterpriseVaultHostPanel listenerPanel;
    /**
     * True for the Change form; it selects entryModified over newValueAdded.
     */
    private boolean edit_mode;
    private HostnameValidator hostnameValidator = new HostnameValidator();

}
