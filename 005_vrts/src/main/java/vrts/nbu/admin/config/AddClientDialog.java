package vrts.nbu.admin.config;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;

import vrts.common.swing.ClientBrowseDialog;
import vrts.common.swing.IClientBrowse;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.InputTextValidator;

/**
 *
 * This class displays a dialog to add clients.
 */

public class AddClientDialog extends  CommonBaseDialog implements IClientBrowse {
    /**
     * Debug level for this class
     */
    public static int DEBUG_LEVEL = 16;

    private static int    minimumWidth = 500;
    private static int    minimumHeight = 172;

    // Client Browse Relation
    private ClientBrowseDialog browsemanager = null;

    // label for client name field
    private JLabel clientNameLabel;
    // text field for client name
    private DefaultTextField clientNameField;
    // button to browse the network for clients and add them to list
    private CommonImageButton newbrowseClientButton;

    /**
     * Static, so all instances share one validator, and each constructor call replaces it.
     */
    private static InputTextValidator nameValidator = null;

    /**
     * Constructs a new AddClientDialog class with the specified parent,
     * modal flag and the name validator that checks for the validity
     * of clients name entered by user
     * 
     * @param   parent          Parent frame
     * @param   modal           Modal dialog flag
     * @param   nameValidator   InputTextValidator object
     */
    public AddClientDialog(Frame parent, boolean modal, InputTextValidator nameValidator) {
        super(parent, LocalizedConstants.SS_AddClient, modal, null);

        this.nameValidator = nameValidator;
        initialize();

    }

    /**
     * initializes all the components like label, text field, etc
     */
    void initialize() {
        setLayout(new GridBagLayout());

        clientNameLabel = new JLabel(LocalizedConstants.LBc_Enter_Client_Name);
        GUIHelper.addTo(this, clientNameLabel, 0, 0, 1, 1, 1.0, 0.0, 18,
                        1, new Insets(10, 10, 5, 0), 0, 0);

        clientNameField = new DefaultTextField();
        clientNameField.setPreferredSize(new Dimension(100, 20));
        GUIHelper.addTo(this, clientNameField, 1, 0, 1, 1, 1.0, 0.0, 18,
                        1, new Insets(10, 5, 5, 0), 0, 0);
        // The network browse button exists only on Windows; elsewhere the client name must be
        // typed.
        if(Util.isGUIRunningOnWindows())
        {
            newbrowseClientButton = new CommonImageButton(vrts.common.swing.LocalizedConstants.CH_BrowseClientButtonText);
            newbrowseClientButton.setToolTipText(vrts.common.swing.LocalizedConstants.TT_BrowseClientText);
            newbrowseClientButton.setMargin(new Insets(1,1,1,1));
            GUIHelper.addTo(this,newbrowseClientButton,2,0,new Insets(10,5,5,10),0,1.0,1.0);
            newbrowseClientButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                        // The wait cursor covers building the browse dialog, which browses the
                        // network for clients.
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        browsemanager = new ClientBrowseDialog(AddClientDialog.this, (vrts.common.swing.IClientBrowse)AddClientDialog.this, true);
                        // A browse dialog that reports an error is never shown, but it is still
                        // disposed below.
                        if(!browsemanager.isError())
                        {
                                // Modal (true is passed), so this blocks until the user closes it;
                                // only then are the cursor restored and the dialog disposed.
                                browsemanager.show();
                        }
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        browsemanager.dispose();
                        browsemanager = null;
                }
            });
        }

        // The button row spans all three columns so it sits under both the field and the browse
        // button.
        GUIHelper.addTo(this, createButtonPanel(BT_Add, "CLOSE",	"none", "none", "none"),
                        0, 2, 3, 1, 1.0, 0.0, 12, 2,
                        new Insets(5, 5, 10, 10), 0, 0);

        pack();
    }

    /**
     * returns the minimum width for dialog
     *
     * @return      minimum width
     */
    public int getMinimumWidth() {
        return minimumWidth;
    }

    /**
     * return the minimum height for dialog
     *
     * @return      minimum height
     */
    public int getMinimumHeight() {
        return minimumHeight;
    }

    /**
     * sets the client name in text field
     *
     * @param       clientName  Client name
     */
    public void setClientName(String clientName) {
        clientNameField.setText(clientName);
        clientNameField.requestFocus();
    }

    /**
     * returns the client name from text field
     *
     * @return      client name
     */
    public String getClientName() {
        // Leading and trailing blanks are dropped here, but okButton_clicked validates the
        // untrimmed text.
        return clientNameField.getText().trim();
    }

    /**
     * Handles focus gained event
     *
     * @param e Focus event
     */
    public void focusGained(FocusEvent e) {

        Debug.println(DEBUG_LEVEL, "focusGained(): " + e);

        if (clientNameField.equals(e.getSource())) {
            Debug.println(DEBUG_LEVEL, "focusGained(): setting caret position");
            // Caret to the start, then select all, so typing replaces the whole name instead of
            // appending.
            clientNameField.setCaretPosition(0);
            clientNameField.selectAll();
        }
    }

    /**
     * ok button is clicked, if not valid name then display error
     *
     */
    protected void okButton_clicked() {
        // On a rejected name the dialog stays open and focus returns to the field for correction.
        if (nameValidator.isValid(clientNameField.getText())) {
            fireActionPerformed("OK");
        } else {
            AttentionDialog.showMessageDialog(this, 
                    LocalizedConstants.ERROR_Invalid_Host_name_specified, LocalizedConstants.SS_AddClient);
            clientNameField.requestFocus();
        }
    }
}
