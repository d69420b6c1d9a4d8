/*
 * Builds a modal dialog that asks for a new policy name and whether to start the policy wizard,
 * and closes on OK only once the name passes validation against the class collection. Callers set
 * the collection with setClassCollection before they show the dialog, because both the wizard
 * checkbox and the name check depend on it. After the dialog hides, callers read getClassName and
 * useClassWizard.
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
     * Shared by every instance; validate throws NodeNameException, which carries the range of the
     * bad characters.
     */
    private static ClassNameValidator nameValidator = new ClassNameValidator();

    private static int minimumWidth = 325;
    private static int minimumHeight = 150;

    // Components
    private DefaultTextField classNameField = new DefaultTextField();
    private JCheckBox useWizardCheckbox = new JCheckBox(USE_CLASS_WIZARD_LABEL);

    // Non-GUI components
    private Frame parentFrame;
    private ClassCollection classCollection;

    /**
     * Create the dialog.
     */
    public NewClassDialog(Frame parent)
    {
	// Modal dialog, 1 step...
	super(parent, true, 1, 1, null);

	parentFrame = parent;

	// Dialog title
	setTitle(ADD_CLASS_TITLE);

	// Create the main panel
	mainPanel.setLayout(new GridBagLayout());

	// Class name label
	int y = 0;
	// The same Insets object is reused; its top is then reduced to 3 for the rows after the label.
	Insets insets = new Insets(15, 15, 0, 15);
	GUIHelper.addTo(mainPanel, new JLabel(CLASS_NAME_LABEL), 0, y++, insets);

	// Class name text field
	insets.top = 3;
	GUIHelper.addTo(mainPanel, classNameField, 0, y++, GridBagConstraints.HORIZONTAL, insets);
	
	// Wizard checkbox
	useWizardCheckbox.setSelected(false);
	GUIHelper.addTo(mainPanel, useWizardCheckbox, 0, y++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 0, insets, 0);
	
	// Removes the help button, so this dialog offers no help.
	innerButtonPanel.remove(helpButton);

	// Finish layout
	pack();

	// The name field gets keyboard focus when the dialog opens.
	setWantsFocusOnOpen(classNameField);
    }

    public void setClassCollection(ClassCollection classCollection)
    {
	this.classCollection = classCollection;
    }

    public void clearClassName()
    {
	setClassName("");
    }

    public void setClassName(String className)
    {
	classNameField.setText(className);
    }

    public String getClassName()
    {
	return classNameField.getText();
    }
    
    public boolean useClassWizard()
    {
        return useWizardCheckbox.isSelected();
    }

    public int getMinimumWidth()
    {
	return minimumWidth;
    }

    public int getMinimumHeight()
    {
	return minimumHeight;
    }
    
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            // Enable the checkbox only if the global attribute "allow backup wizard" is true.
            boolean enabled = false;
            // Any failure here, such as a collection that has not been set or resources of another
            // type, leaves the checkbox disabled.
            try
            {
                DefaultPolicyResources policyResources = (DefaultPolicyResources)classCollection.getPolicyResources();
                enabled = policyResources.getGlobalAttributes().allowBackupPolicyWizard;
            }
            catch (Exception e) {}
            
            useWizardCheckbox.setEnabled(enabled);
            if (!enabled)
            {
                // the checkbox should NOT be selected if it's disabled.
                useWizardCheckbox.setSelected(false);
            }
        }
        super.setVisible(visible);
    }

    protected void okButton_Action(ActionEvent e)
    {
	super.okButton_Action(e);
	try
	{
	    // A valid name hides the dialog. A rejected name keeps it open, shows the message, selects
	    // the offending characters and returns focus so the user can retype them.
	    nameValidator.validate(classNameField.getText(), classCollection);
	    setVisible(false);
	}
	catch (NodeNameException ex)
	{
	    this.showErrorMessage(ex.getMessage());
	    classNameField.select(ex.getInvalidCharStart(), 
				  ex.getInvalidCharEnd());
	    classNameField.requestFocus();
	}
    }

    protected void cancelCloseButton_Action(ActionEvent e)
    {
	super.cancelCloseButton_Action(e);
	// Hides the dialog without validating or clearing the typed name.
	setVisible(false);
    }
}
