/*
 * Builds a modal dialog that asks for a new policy (class) name and optionally offers a wizard
 * checkbox. The caller must hand over the existing ClassCollection before showing it, because
 * setVisible reads the server's wizard permission from it and the OK handler validates the typed
 * name against it. The dialog only hides itself after the name passes validation or the user
 * cancels. After that, the caller reads the result through getClassName and useClassWizard.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;

public class NewClassDialog extends BackupPolicyEditDialog
{

	/**
	 * One validator and one pair of minimum sizes (325 by 150) are shared by every instance; the
	 * sizes are only reported through getMinimumWidth and getMinimumHeight.
	 */
	private static ClassNameValidator nameValidator = new ClassNameValidator();
	private static int minimumWidth = 325;
	private static int minimumHeight = 150;

	private DefaultTextField classNameField = new DefaultTextField();
	private JCheckBox useWizardCheckbox = new JCheckBox(USE_CLASS_WIZARD_LABEL);
	private Frame parentFrame;
	/**
	 * An empty title means name errors are shown with the default error title;
	 * setPolicyNameErrorDialogTitle replaces it.
	 */
	private String plcNameValidatorErrTitle = "";
	/**
	 * Stays null until setClassCollection is called, which makes the wizard checkbox disabled when
	 * the dialog opens.
	 */
	private ClassCollection classCollection;
	
	public NewClassDialog(Frame parent)
	{
		super(parent, true, 1, 1, null); 
		parentFrame=parent;
		setDialogTitle(ADD_CLASS_TITLE);
		showPolicyWizardCheckBox(true);

		mainPanel.setLayout(new GridBagLayout());
		int y = 0;
		Insets insets = new Insets(15,15,0,15);				
		
		GUIHelper.addTo(mainPanel, new JLabel(CLASS_NAME_LABEL), 0, y++, insets);	
		// The label row gets a top gap of 15, while the field and checkbox rows below it are given
		// a top gap of 3.
		insets.top = 3;
		GUIHelper.addTo(mainPanel, classNameField, 0, y++, 2, insets);			
		
		useWizardCheckbox.setSelected(false);
		// Weights of 1.0 with NORTHWEST anchor and no fill push the checkbox to the top-left and
		// let it absorb any extra dialog space.
		GUIHelper.addTo(mainPanel, useWizardCheckbox, 0, y++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, insets ,0 );

		// remove the help button
		innerButtonPanel.remove(helpButton);

		// Packing after the help button is removed sizes the dialog to its final set of
		// components.
		pack();
		// will have the cursor in the class name field of the dialog
		setWantsFocusOnOpen(classNameField);
	}

	public void setClassCollection(ClassCollection classCollection) {
		this.classCollection = classCollection;
	}

	public void clearClassName()
	{
		setClassName("");
	}

	public void setClassName(String className) {
		classNameField.setText(className);
	}
	
	public String getClassName() {
		return classNameField.getText();
	}

	public boolean useClassWizard() {
		return useWizardCheckbox.isSelected();
	}
		
	public int getMinimumWidth() {
		return minimumWidth;
	}

	public int getMinimumHeight() {
		return minimumHeight;
	}

	/**
	 * The wizard permission is checked again on every show, so a change in the server attributes
	 * takes effect the next time the dialog opens.
	 */
	public void setVisible(boolean visible) {
		if(visible) {
			// the wizard checkbox is only usable when the server allows the policy wizard
			boolean enableWizard = false;
			// A null classCollection, a failed cast or a missing attribute all raise an exception,
			// and each of them leaves the wizard disabled.
			try {
				DefaultPolicyResources policyResources  = (DefaultPolicyResources) classCollection.getPolicyResources();
				enableWizard = policyResources.getGlobalAttributes().allowBackupPolicyWizard;
			} catch(Exception ne) {
				enableWizard = false;
			}
			useWizardCheckbox.setEnabled(enableWizard);
			// Clearing the selection stops useClassWizard from returning true for a checkbox the
			// user can no longer change.
			if(!enableWizard)
				useWizardCheckbox.setSelected(false);
		}
		super.setVisible(visible);
	}
	
	/**
	 * Method which is called when the OK button is pressed.
	 * It does the validation for the Class name and displays an error
	 * if the name is invalid.
	 */
	protected void okButton_Action(ActionEvent event) {
		// The superclass handling runs before validation, whatever the outcome.
		super.okButton_Action(event);
		try {
			nameValidator.validate(classNameField.getText(),classCollection);
			// The dialog closes only when the validator accepts the name; otherwise it stays open
			// for correction.
			setVisible(false);
		} 
		catch(vrts.nbu.admin.policymgmt.common.NodeNameException nne){
			
			if(plcNameValidatorErrTitle.isEmpty()) {
				showErrorMessage(nne.getMessage());
			}
			else {
				showErrorMessage(nne.getMessage(), plcNameValidatorErrTitle);
			}
			
			// Highlights the character range the exception reports as invalid, so the user sees
			// which part of the name was rejected.
			classNameField.select(nne.getInvalidCharStart(), nne.getInvalidCharEnd());
			classNameField.requestFocus();
		}
		
	}
	
	protected void cancelCloseButton_Action(ActionEvent event) {
		// Cancel or close hides the dialog without validating, so getClassName may still return
		// unchecked text.
		super.cancelCloseButton_Action(event);
		setVisible(false);
	}
	
	/**
	 * Method to display / hide the use wizard checkbox
	 */
	public void showPolicyWizardCheckBox(boolean status){
		useWizardCheckbox.setVisible(status);
	}
	
	public void setDialogTitle(String title){
		setTitle(title);
	}
	
	public void setPolicyNameErrorDialogTitle(String title){
		plcNameValidatorErrTitle = title;
	}
}
