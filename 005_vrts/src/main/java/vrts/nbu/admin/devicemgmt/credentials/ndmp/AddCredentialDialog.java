/*
 * Builds the form for one NDMP credential: an editable media server combo box, a user name field
 * and two password fields, plus OK and help buttons. setHostNames fills the form and clears
 * earlier input, and the listener passed to the constructor reads it back through the getters. A
 * caret listener on the three text fields keeps OK disabled until each has input. The OK handler
 * passes the click on to that listener only when both password entries match character by
 * character.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;

public class AddCredentialDialog extends CommonBaseDialog 
      implements LocalizedConstants, CaretListener, NBUHelpConstants {

    final static int Indent         = 10;
    final static int S_Indent       = 2;
    
    Dialog parent = null;
    
    LightComboBox mediaServerComBox = null;
    CommonTextField usrnameField = null;
    JPasswordField pswdField = null;
    JPasswordField confirmPswdField = null;
    
    String mediaServer = null;
    String usrname = null;
    
    /**
     * Last caret position seen in each text field; caretUpdate treats a position above zero as
     * meaning the field has input.
     */
    int usrnameCaret = 0;
    int pswdCaret = 0;
    int confirmPswdCaret = 0;
    
    CommonImageButton okButton = null;
    /**
     * Both constructors pass the listener to the base dialog, which is told of the OK click once
     * the passwords match, and then lay out the form.
     */
    public AddCredentialDialog(Dialog dialog, ActionListener action) {
        super(dialog, DG_ADD_CREDENTIALS, true, action);
        init();
    }

    public AddCredentialDialog(Frame frame, ActionListener action) {
        super(frame, DG_ADD_CREDENTIALS, true, action);
        init();
    }

    /**
     * Main panel on row 0 and button panel on row 1, each spanning 10 grid columns.
     */
    private void init() {
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, createMainPanel(), 0, 0, 10, 1, new Insets(10,10,10,10), 1, 0.0);
        GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1, 10, 1, new Insets(0,0,10,10), 1, 0.0);
        // OK starts disabled and stays so until caretUpdate sees input in all three text fields.
        okButton = getButton("OK");
        okButton.setEnabled(false);
        setDefaultButton(okButton);
        pack();
    }
    
    /**
     * Stacks each label above its control in one column, rows 0 to 8, with S_Indent pixels between
     * a label and its control and 10 below each control; the controls fill their cells.
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        
        MultilineLabel headerLabel = new MultilineLabel(LB_Enter_Credentials_for_NDMP, 
                                                        S_Indent, 24);

        CommonLabel mediaServerLabel = new CommonLabel(LBc_Media_Server);
        mediaServerComBox = new LightComboBox();

        CommonLabel usrnameLabel = new CommonLabel(LBc_User_Name);
        usrnameField = new CommonTextField();

        CommonLabel pswdLabel = new CommonLabel(LBc_Password);
        pswdField = new JPasswordField();
        
        CommonLabel confirmPswdLabel = new CommonLabel(LBc_Confirm_Password);
        confirmPswdField = new JPasswordField();
        
        mediaServerComBox.setEditable(true);
        
        // The three text fields report caret moves to caretUpdate, which gates the OK button; the
        // combo box is not watched, so choosing a media server is not needed to enable OK.
        usrnameField.addCaretListener(this);
        usrnameField.setPreferredSize(new Dimension(260,21));

        pswdField.addCaretListener(this);
        pswdField.setPreferredSize(new Dimension(260,21));
        
        confirmPswdField.addCaretListener(this);
        confirmPswdField.setPreferredSize(new Dimension(260,21));
        
        GUIHelper.addTo(mainPanel, headerLabel, 0, 0, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE, new Insets(0,0,10,0), 1,0.0);
        GUIHelper.addTo(mainPanel, mediaServerLabel, 0, 1, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE, new Insets(10,0,S_Indent,0), 1,0.0);
        GUIHelper.addTo(mainPanel, mediaServerComBox, 0, 2, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.BOTH, new Insets(0,0,10,0), 1,0.0);
        GUIHelper.addTo(mainPanel, usrnameLabel,  0, 3, GridBagConstraints.NORTHWEST, 
                                        GridBagConstraints.NONE, new Insets(0,0,S_Indent,0), 1,0.0);
        GUIHelper.addTo(mainPanel, usrnameField,  0, 4, GridBagConstraints.NORTHWEST, 
                                        GridBagConstraints.BOTH, new Insets(0,0,10,0), 1,0.0);
        GUIHelper.addTo(mainPanel, pswdLabel,     0, 5, GridBagConstraints.NORTHWEST, 
                                        GridBagConstraints.NONE, new Insets(0,0,S_Indent,0), 1,0.0);
        GUIHelper.addTo(mainPanel, pswdField,     0, 6, GridBagConstraints.NORTHWEST, 
                                        GridBagConstraints.BOTH, new Insets(0,0,10,0), 1,0.0);
        GUIHelper.addTo(mainPanel, confirmPswdLabel,     0, 7, GridBagConstraints.NORTHWEST, 
                                        GridBagConstraints.NONE, new Insets(0,0,S_Indent,0), 1,0.0);
        GUIHelper.addTo(mainPanel, confirmPswdField,     0, 8, GridBagConstraints.NORTHWEST, 
                                        GridBagConstraints.BOTH, new Insets(0,0,10,0), 1,0.0);
        return mainPanel;
    }

    public void setHostNames(String[] hostnames) {
        // Clears every field before listing the hosts, so each open starts with empty input; a
        // null array leaves the combo box empty.
        reset();
        if (hostnames == null) return;
        for (int i=0; i<hostnames.length; i++) {
            mediaServerComBox.addItem(hostnames[i]);
        }
    }

    @Override
    public void setVisible(boolean tf) {
        if (tf) {
            usrnameField.requestFocus();
        }
        super.setVisible(tf);
    }
    
    private void reset() {
        mediaServerComBox.removeAllItems();
        usrnameField.setText(null);
        pswdField.setText(null);
        confirmPswdField.setText(null);
    }

    public String getUserName(){
        return usrnameField.getText();
    }

    /**
     * Returns the password field's char array; the action's OK path turns it into a String for
     * encryption and also stores the array itself.
     */
    public char[] getPassword(){
        return pswdField.getPassword();
    }

    public String getMediaServerName(){
        // The cast assumes text entries, which is all setHostNames adds.
        return (String)mediaServerComBox.getSelectedItem();
    }
    
    /**
     * Called by CommonBaseDialog when help button is clicked.
     */
    @Override
    protected void helpButton_clicked() {
        Util.showHelpTopic("Main", 
               "HAIDD_ADD_NDMP_CREDENTIALS", Util.getWindow(this));
    }

    /**
     * OK button is pressed event handler.
     */
    @Override
    protected void okButton_clicked() {
        // Both entries are read as char arrays and compared first by length, then position by
        // position; any difference shows the mismatch error and keeps the dialog open.
        char[] pswd = pswdField.getPassword();
        char[] cPswd = confirmPswdField.getPassword();
        if (pswd.length != cPswd.length) {
            displayNBUErrorMessage(this, DG_Media_and_Device_Management_CyviRa,
                                    0,
                                    new String[] {ERRORMSG_PASSWORDS_DIDNT_MATCH});
            return;
        }
        for (int i=0; i<pswd.length; i++) {
            if (pswd[i] != cPswd[i]) {
                displayNBUErrorMessage(this, DG_Media_and_Device_Management_CyviRa,
                                    0,
                                    new String[] {ERRORMSG_PASSWORDS_DIDNT_MATCH});
                return;
            }
        }
        // Reached only when the two entries match, so the listener's OK handling starts from a
        // confirmed password.
        fireOkButtonClicked();
    }
    
    @Override
    public void caretUpdate(CaretEvent ce) {

        // OK is enabled only once all three fields have input
        Object selection = ce.getSource();
        // Only the field that moved updates its stored caret; the others keep their last value.
        if (selection == usrnameField)
            usrnameCaret = ce.getDot();
        if (selection == pswdField) 
            pswdCaret = ce.getDot();
        if (selection == confirmPswdField) 
            confirmPswdCaret = ce.getDot();
        // Caret positions stand in for text length: typing "a" in each field sets each to 1 and
        // enables OK, while moving any caret back to position 0 disables OK even though that field
        // still has text.
        if ((usrnameCaret > 0) && ((pswdCaret > 0) && (confirmPswdCaret > 0))) 
            okButton.setEnabled(true);
        else 
            okButton.setEnabled(false);
    } 

}
