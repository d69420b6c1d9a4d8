/*
 * Modal dialog that asks twice for an encryption passphrase for the first volume in the given
 * list. When OK is pressed and both entries match, it writes that volume's name and the passphrase
 * into the shared NBDGWizardInfo. The constructor builds the form, wraps it in a UIComponent that
 * can show a busy animation, and then runs initialize, which puts the volume name into the label.
 * A document listener on both password fields keeps OK enabled only while both fields are
 * non-empty, and OkAction then checks that they match. Callers read getResult to learn whether OK
 * or CANCEL ended the dialog.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

/**
 * This class implements a dialog that asks for an encryption passphrase
 * for a volume and stores it in the wizard info when the "OK" button is
 * clicked and both entries match.
 */

public class KeyCreationDialog extends BaseDialog
        implements vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants {

    /**
     * Values returned by getResult; result starts as CANCEL and becomes OK only in OkAction, after
     * the two entries match.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;

    private int result = CANCEL;

    // helper panel to control the availability of this entire dialog
    private UIComponent animationPanel_ = null;

    private JPasswordField txtPassphrase;
    private JPasswordField txtRePassphrase;
    private JVLabel lblPassphrase;
    private JVLabel lblRePassphrase;
    private JVLabel lblEncryption;

    /**
     * Owner dialog, which is brought to the front whenever OK or Cancel hides this dialog.
     */
    private JDialog parent_ = null;
    private JPanel mainPanel;
    
    private JPanel encryptionPanel;
    /**
     * Only element 0 is used, so the array must hold at least one volume before the dialog is
     * constructed.
     */
    private DiskVolumeInfo[] volumeList;
    
    /**
     * Shared wizard state; OkAction writes the volume name and passphrase into it.
     */
    protected NBDGWizardInfo m_NBDGWizardInfo;
    
    // The document property key identifying the encryption panel components.
    private final String NAME = "name";
    /**
     * Tags stored as the NAME property of each password field's Document, so that the one shared
     * listener can tell which field changed.
     */
    public static final int PASSPHRASE = 0;
    public static final int REPASSPHRASE = 1;
    private MyDocumentListener myDocumentListener;
    
    /**
     * Volume names longer than this are cut to this many characters followed by "..." in the
     * label.
     */
    public static final int VOLUME_NAME_DISPLAY_LIMIT = 20;

    /*********************************************************************
     * Constructor.
     *********************************************************************/
    public KeyCreationDialog(JDialog dialog, NBDGWizardInfo nbdgWizardInfo, DiskVolumeInfo[] volumeList) {
        super(dialog, LB_CTS_Wizard_Settings, true, null);

        // don't use the progress panel from the BaseDialog; use the animationPanel instead
        m_NBDGWizardInfo = nbdgWizardInfo;
        this.volumeList = volumeList;
        parent_ = dialog;
        // The listener must exist before createMainPanel attaches it to both fields.
        myDocumentListener = new MyDocumentListener();
        // Builds the components, including okButton_ and lblEncryption, which initialize needs, so
        // this must run before initialize.
        JPanel mainPanel = createMainPanel();
        // The form goes inside a UIComponent used as the content pane, so that a busy animation
        // can cover it.
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(mainPanel);
        setContentPane(animationPanel_);


        // Runs last in construction, once every component exists.
        initialize();
    }

    /*********************************************************************
     * Performs initialization.
     *********************************************************************/
    public void initialize()
    {
        // Start the animation panel here while we get ready to display the data
        animationPanel_.showBusyAnimation();
        // Input stays disabled while the label is filled and the dialog is laid out;
        // finishInitialize re-enables it at the end of this same call.
        setEnabled( false );
        
        StringBuffer helpText = new StringBuffer(LB_CTS_Wizard_PassphraseForLSU);
        // Example: a 25-character name shows its first 20 characters followed by "...", while a
        // 20-character name is shown whole.
        if(volumeList[0].getName().length() > VOLUME_NAME_DISPLAY_LIMIT){
            helpText.append(volumeList[0].getName().substring(0, VOLUME_NAME_DISPLAY_LIMIT));
            helpText.append("...");
        }
        else
            helpText.append(volumeList[0].getName());
        lblEncryption.setText(helpText.toString());
        // The tooltip always carries the full name, including any part cut from the label.
        lblEncryption.setToolTipText(LB_CTS_Wizard_PassphraseForLSU + volumeList[0].getName());
        // OK starts disabled because both fields are empty; the document listener enables it once
        // both fields hold text.
        okButton_.setEnabled(false);
        // Update the layout
        pack();
        setResizable( false );

        // Called directly here, so the busy animation is shown only for the span of initialize.
        finishInitialize();
    }
    
    public void finishInitialize()
    {
        animationPanel_.hideBusyAnimation();
        setEnabled( true );
    }

    // creates individual components
    private JPanel createMainPanel(){
        // Also stored in the mainPanel field; the constructor uses the returned panel.
        mainPanel = new JPanel(new GridBagLayout());
        encryptionPanel = new JPanel(new GridBagLayout());
        encryptionPanel.setBorder(new TitledBorder(LB_CTS_Wizard_Encryption));
        
        lblEncryption = new JVLabel(LB_CTS_Wizard_PassphraseForLSU);
        GUIHelper.addTo(mainPanel,                            // C:
                    encryptionPanel,                              // Component:
                    0,                                         // X
                    0,                                         // Y
                    GridBagConstraints.NORTHWEST,              // Alignment:
                    GridBagConstraints.HORIZONTAL,             // Fill:
                    new Insets(10, 10, 0, 10),                      // Insets:
                    0.0,                                       // Weight X:
                    0.0, 0, 3);                                 // Weight Y:
        
        // Set passphrase textbox
        lblPassphrase = new JVLabel(LB_PassPhrase);
        lblRePassphrase = new JVLabel(LB_RePassPhrase);
        txtPassphrase = new JPasswordField();
        // Tags this field's Document as PASSPHRASE; MyDocumentListener reads the tag back to
        // decide which other field to check.
        txtPassphrase.getDocument().putProperty(NAME, PASSPHRASE);
        lblPassphrase.setLabelFor(txtPassphrase);
        // Attached after the tag is set, so every event the listener receives can read the tag.
        txtPassphrase.getDocument().addDocumentListener(myDocumentListener);
        // Set Re-Enter Passphrase textbox
        txtRePassphrase = new JPasswordField();
        txtRePassphrase.getDocument().putProperty(NAME, REPASSPHRASE);
        lblRePassphrase.setLabelFor(txtRePassphrase);
        txtRePassphrase.getDocument().addDocumentListener(myDocumentListener);
        GUIHelper.addTo(encryptionPanel,
                        lblEncryption,
                        0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 10, 0, 10),
                        0.0,
                        0.0,
                        0,
                        1);   
        
        
        GUIHelper.addTo(encryptionPanel,
                        lblPassphrase,
                        0, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(10, 10, 0, 0),
                        0.0,
                        0.0,
                        1,
                        1);   
        
        GUIHelper.addTo(encryptionPanel,
                        txtPassphrase,
                        1, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(10, 10, 0, 10),
                        0.0,
                        0.0,
                        1,
                        1);   
        
        GUIHelper.addTo(encryptionPanel,
                        lblRePassphrase,
                        0, 2,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(10, 10, 10, 0),
                        0.0,
                        0.0,
                        1,
                        1);   

        
        GUIHelper.addTo(encryptionPanel,
                    txtRePassphrase,
                    1, 2,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 10, 10),
                    0.0,
                    0.0,
                    1,
                    1);   
        // Passing null for apply leaves out the Apply button, so the row holds OK, Cancel and
        // Help; this call also creates okButton_, which initialize and the listener use.
        JPanel buttonPanel =
            createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());
        GUIHelper.addTo(mainPanel,
                    buttonPanel,
                    0, 6,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(15, 15, 10, 10),
                    0.0,
                    0.0,
                    1,
                    1);   
        
        return mainPanel;
    }
    
    /***********************************************************
     * Utility method to create a panel with a row of buttons.
     ***********************************************************/
    protected JPanel createButtonPanel(ActionListener ok,
            ActionListener apply,
            ActionListener cancel,
            ActionListener help)
    {
        // Collects only the buttons whose listener is non-null, in the order OK, Apply, Cancel,
        // Help.
        Vector vec = new Vector();

        if(ok != null)
        {
            // Assigns the inherited okButton_ field, which other code in this dialog enables and
            // disables.
            okButton_ = new CommonImageButton(Btn_Ok);
            okButton_.addActionListener(ok);
            vec.addElement(okButton_);
        }

        if(apply != null)
        {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(apply);
            vec.addElement(applyButton_);
        }

        if(cancel != null)
        {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancel);
            vec.addElement(cancelButton_);
        }

        if(help != null)
        {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(help);
            vec.addElement(helpButton_);
        }

        // Add a row of buttons, right-justified.

        int nButtons = vec.size();
        JPanel innerPanel = new JPanel();
        // One row with as many columns as there are buttons and 10 pixels between them; placing it
        // East in a BorderLayout pushes the row to the right edge.
        innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
        for(int i = 0; i < nButtons; i++)
            innerPanel.add((CommonImageButton)vec.elementAt(i));

        JPanel outerPanel = new JPanel(new BorderLayout());
        outerPanel.add(innerPanel, "East");

        return outerPanel;
    }
    
    private void showErrorMessage(String message) {
        // Shown as an error message with this dialog as its parent.
        AttentionDialog.showMessageDialog(this,
                message, Advanced_Server_Configuration, JOptionPane.ERROR_MESSAGE);
    }

    private class OkAction implements ActionListener {
        public void actionPerformed( ActionEvent e ) {
            // Check that both passphrases match.
            boolean isAllInformationEntered = true;
            // Compares the full text of both fields; on a mismatch an error is shown and the
            // dialog stays open with both fields unchanged.
            if (!new String(txtPassphrase.getPassword()).equals(new String(txtRePassphrase.getPassword()))) {
                isAllInformationEntered = false;
                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Passphrase);
            }

            if (isAllInformationEntered == true) {
                // Only the first volume's name is recorded with the passphrase.
                m_NBDGWizardInfo.setVolume(volumeList[0].getName());
                // The passphrase is wrapped in a SecureString built from the field's char array.
                m_NBDGWizardInfo.setPassphrase(new vrts.shared.utilities.SecureString(txtPassphrase.getPassword()));
                result = OK;
                // Hides the dialog without disposing it, unlike Cancel; getResult now returns OK.
                setVisible( false );
                parent_.toFront();
            }
        }
    }

    /**
     * Returns CANCEL unless OkAction completed with matching entries.
     */
    public int getResult() {
        return result;
    }

    private class CancelAction implements ActionListener {
        public void actionPerformed( ActionEvent e ) {
            // Resets the result even if an earlier OK had set it.
            result = CANCEL;
            setVisible(false);
            // Disposes the dialog, which OK does not do.
            dispose();
            parent_.toFront();
        }
    }

    private class HelpAction implements ActionListener {
        public void actionPerformed( ActionEvent e ) {
            // Opens the key record input topic in the Cloud help set, parented to this dialog's
            // owner.
            String helpSet = "Cloud";
            String helpTag = "HZHIDD_KEYRECORDINPUT_DLG";
            Window window = getOwner();
            Util.showHelpTopic( helpSet, helpTag, window);
        }
    }
    
    //Listener class for text fields
    class MyDocumentListener implements DocumentListener {
        public void insertUpdate(DocumentEvent e) {
            updateLog(e);
        }
        public void removeUpdate(DocumentEvent e) {
            updateLog(e);
        }
        /**
         * Fires only for attribute changes, which do not alter the text, so the OK state needs no
         * re-check.
         */
        public void changedUpdate(DocumentEvent e) {}
        public void updateLog(DocumentEvent e) {
            Document doc = e.getDocument();
            int length = doc.getLength();
            // Reads back the Integer tag set in createMainPanel by way of toString, which lets
            // both fields share one listener.
            int componentName = Integer.parseInt(doc.getProperty(NAME).toString());
            switch (componentName) {
            case PASSPHRASE: {
                // Checks the edited field through the event's document length and its partner
                // through its current text, and enables OK only when both are non-empty. Example:
                // typing into Passphrase while Re-enter is empty keeps OK off, and then typing one
                // character into Re-enter turns it on.
                if (length > 0 && new String(txtRePassphrase.getPassword()).length() > 0) {
                    okButton_.setEnabled(true);
                } else {
                    okButton_.setEnabled(false);
                }
                break;
            }
            // Same as the PASSPHRASE case with the two fields swapped.
            case REPASSPHRASE: {
                if (length > 0 && new String(txtPassphrase.getPassword()).length() > 0) {
                    okButton_.setEnabled(true);
                } else {
                    okButton_.setEnabled(false);
                }
                break;
            }
            }
        }
    }
}
