/*
 * Builds a modal dialog, owned by the live update policies window, that collects a name for a new
 * live update policy. OK first checks the name's characters, then asks the owning LiveUpdateDialog
 * whether a policy with that name already exists. On either failure the dialog stays open with the
 * error shown and the bad text selected. The caller reads getResult (0 after OK, 1 after cancel)
 * and getClassName, which returns the trimmed text.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.liveupdate.LiveUpdateDialog;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

/**
 * The dialog to create a new live update policy.
 */
public class NewLiveUpdateDialog extends BaseDialog
    implements LocalizedString {
    
    /** Components */
    private CommonLabel nameLabel = null;
    /**
     * addComponents caps this field at 128 characters.
     */
    private CommonTextField classNameTextField = null;
    
    /** The class name validator */
    private static ClassNameValidator nameValidator =
        new ClassNameValidator();
    
    /**
     * Starts at 1, the same value that cancel sets; OK sets it to 0.
     */
    private int result = 1;
    private LiveUpdateDialog luDialog;
    
    public NewLiveUpdateDialog(ILiveUpdatePoliciesView policyView) {
        // The view is cast to Dialog here and to LiveUpdateDialog below, so it must be both or the
        // constructor throws ClassCastException.
        super((Dialog)policyView, ADD_LIVEUPDATE_POLICY_TITLE, true, null);
        addComponents();
        luDialog = (LiveUpdateDialog)policyView;
    }
    
    private void addComponents() {
        setLayout(new GridBagLayout());
        
        // Class name label
        nameLabel = new CommonLabel(CLASS_NAME_LABEL);
        
        // Class Name text field
        classNameTextField = new CommonTextField();
        classNameTextField.setMaximumLength(128);
        // A preferred size of 325 by 30 sets the dialog's width once pack runs.
        classNameTextField.setPreferredSize(new Dimension(325,30));
        nameLabel.setLabelFor(classNameTextField);
        
        // Add components
        JPanel namePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(namePanel, nameLabel, 0, 0, 1, 1, 0.5, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0);
        GUIHelper.addTo(namePanel, classNameTextField, 0, 1, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0);
        GUIHelper.addTo(this, namePanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0);
        // The button panel sits in row 1 under the name panel and has weighty 0, so resizing the
        // dialog grows only the name panel.
        GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1, 1, 1, 1.0, 0.0, 
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(20,5,5,5), 0, 0);        
        
        // Set the default action
        getRootPane().setDefaultButton(getButton("OK"));
        
        classNameTextField.setFocusable(true);
        pack();
    }
    
    public void setClassName(String className) {
        classNameTextField.setText(className);        
    }
    
    public String getClassName() {
        return (classNameTextField.getText()).trim();
    }
    
    protected void okButton_clicked() {
        // Set before validation runs; only cancelButton_clicked sets it back to 1.
        result = 0;
        try {
            nameValidator.validate(classNameTextField.getText());
            // The duplicate check receives the untrimmed text, while the error message shows the
            // trimmed name.
            if (luDialog.isDuplicatePolicy(classNameTextField.getText())) {
                throw new NodeNameException(SharedUtil.format(CLASS_ALREADY_EXISTS_MSG,
                    classNameTextField.getText().trim()));
            }
            setVisible(false);
        } catch (NodeNameException ex) {
            ErrorDisplayUtil.showErrorMessage(this, ex.getMessage(), LIVE_UPDATE_DIALOG_TITLE);
            // Selecting the reported range and refocusing the field lets the user correct the name
            // without leaving the dialog.
            classNameTextField.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
            classNameTextField.requestFocus();
        }
        
    }
    
    protected void helpButton_clicked() {
        // Opens this fixed topic in the Main help set, with this dialog's window as the owner.
        String helpTopicId = "HLU_LIVEUPDATE_POLICY_NEW";
		String helpSet = "Main";
		Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }

    protected void cancelButton_clicked() {
        result =  1;
        // Cancel disposes of the dialog, whereas a successful OK only hides it.
        dispose();
    }
    
    /**
     * Returns the result from the dialog - OK or CANCEL
     * @return int OK or CANCEL
     */
    public int getResult() {
        return result;
    }
}
