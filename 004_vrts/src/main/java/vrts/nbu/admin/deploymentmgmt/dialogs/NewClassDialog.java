package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.common.ClassNameValidator;
import vrts.nbu.admin.deploymentmgmt.common.NodeNameException;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;

/**
 * Instances of this class obtain users inputs to create a new class node.
 */
public class NewClassDialog extends DeploymentPolicyEditDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so one validator is shared by all instances.
	 */
	private static ClassNameValidator nameValidator = new ClassNameValidator();

	/*
	 * Class Variables
	 */
	private static int minimumWidth = 325;

	private static int minimumHeight = 150;

	/*
	 * Instance Variables
	 */
	private DefaultTextField classNameField = new DefaultTextField();

	private ClassCollection classCollection;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            The frame preceding this dialog.
	 */
	public NewClassDialog(Frame parent) {

		super(parent, true, 1, 1, null);

		setTitle(LocalizedConstants.ADD_CLASS_TITLE);
		mainPanel.setLayout(new GridBagLayout());
		int y = 0;

		Insets insets = new Insets(15, 15, 0, 15);

		GUIHelper.addTo(mainPanel, new JLabel(CLASS_NAME_LABEL), 0, y++, insets);
		insets.top = 3;
		GUIHelper.addTo(mainPanel, classNameField, 0, y, 2, insets);
		// The help button is removed before pack(), so the packed size leaves it out.
		innerButtonPanel.remove(helpButton);
		pack();

		setWantsFocusOnOpen(classNameField);
	}

	/**
	 * Sets the class collection to use to validate the new class name.
	 * 
	 * @param classCollection
	 */
	public void setClassCollection(ClassCollection classCollection) {
		// May be null if never set. It is passed to the validator as it stands.
		this.classCollection = classCollection;
	}

	public void clearClassName() {

		setClassName("");
	}

	public void setClassName(String name) {

		classNameField.setText(name);
	}

	public String getClassName() {

		return classNameField.getText();
	}

	/**
	 * Get minimum width of panel.
	 * 
	 * @return minimum width
	 */
	public int getMinimumWidth() {

		return minimumWidth;
	}

	/**
	 * Get minimum height of panel.
	 * 
	 * @return minimum height
	 */
	public int getMinimumHeight() {
		return minimumHeight;
	}

	@Override
	public void setVisible(boolean b) {

		super.setVisible(b);
	}

	@Override
	protected void okButton_Action(ActionEvent e) {
		// The superclass action runs before validation, even when the name is later rejected.
		super.okButton_Action(e);
		try {
			nameValidator.validate(classNameField.getText(), classCollection);
			// The dialog hides only when the name passes validation.
			setVisible(false);
		} catch (NodeNameException noe) {
			showErrorMessage(noe.getMessage());
			// On failure the dialog stays open, and the invalid character range is selected for
			// the user to correct.
			classNameField.select(noe.getInvalidCharStart(), noe
					.getInvalidCharEnd());
			classNameField.requestFocus();
		}
	}

	@Override
	protected void cancelCloseButton_Action(ActionEvent e) {
		super.cancelCloseButton_Action(e);
		// Cancel always hides the dialog, with no validation.
		setVisible(false);
	}
}
