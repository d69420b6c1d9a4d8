package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;

import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ListDelegateComboBoxModel;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.NodeNameException;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPolicyEditDialog;
import vrts.shared.utilities.Debug;

/**
 * CopyScheduleDialog
 *
 * @summary
 * This is the dialog for capturing the name of a user request to copy and 'add' a new schedule.
 */
public
class CopyScheduleDialog
    extends DeploymentPolicyEditDialog {

    /** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Debug logging level
     */
    public static final int DEBUG_LEVEL = 16;

    /**
     * Reported through getMinimumWidth and getMinimumHeight. These are static and non-final, so a
     * change affects every instance.
     */
    private static int minimumWidth = 350;
    private static int minimumHeight = 200;

    private ListDelegateComboBoxModel classComboBoxModel;

    /** Name validation - utilized for the new schedule name field */
    private ScheduleNameValidator scheduleNameValidator = new ScheduleNameValidator();

    JLabel newScheduleLabel;
    DefaultTextField newScheduleField;

    JLabel classLabel;
    LightComboBox classComboBox;

    /**
     * Constructor
     *
     * @param parent
     *        the Frame that is the parent of this dialog.
     */
    public CopyScheduleDialog ( Frame parent ) {

	// invoke parent constructor
	super(parent, true, 1, 0, "");

        // create a working grid bag to do all the work
        GridBagLayout gridBagLayout = new GridBagLayout();
        // The layout is set before any rows are added. Each setConstraints call below casts
        // mainPanel's layout back to GridBagLayout, so it must stay a GridBagLayout.
        mainPanel.setLayout(gridBagLayout);

        // setup the new schedule name label
        newScheduleLabel = new JLabel(NEW_SCHEDULE_LABEL);
        GridBagConstraints gbc = new GridBagConstraints();
        //
        // ROW 0 -- Enter new schedule name label
        gbc.gridx = 0;
        // The four rows (label, field, label, combo) share column 0. Each has weighty 1.0, so
        // extra height is split equally among them. The row 0 top inset of 30 and the row 3 bottom
        // inset of 30 frame the group. The row 2 top inset of 10 separates the name pair from the
        // class pair.
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // insets are... top, left, bottom, right padding...
        gbc.insets = new Insets(30, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(newScheduleLabel, gbc);
        mainPanel.add(newScheduleLabel);

        // setup the new schedule name label entry panel
        newScheduleField = new DefaultTextField();
        // focusGained removes this listener after its first run. requestNewScheduleFieldFocus adds
        // it back when the select-all behaviour is wanted again.
        newScheduleField.addFocusListener(this); // get notify'd on focus lost/gained
        // remove the following line for when we want to not fire up the input
        // with the cursor[caret] in the field....
        newScheduleField.requestFocus();
        //
        // ROW 1 -- enter new schedule name field
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // insets are... top, left, bottom, right padding...
        gbc.insets = new Insets(0, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(newScheduleField, gbc);
        mainPanel.add(newScheduleField);

        // setup the class name label entry panel
        classLabel = new JLabel(ADD_TO_CLASS_LABEL);
        gbc = new GridBagConstraints();
        //
        // ROW 2 -- Choose a class label
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // insets are... top, left, bottom, right padding...
        gbc.insets = new Insets(10, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(classLabel, gbc);
        mainPanel.add(classLabel);

        // create the combo box model
        classComboBoxModel = new ListDelegateComboBoxModel ( );
        // create and set the combo box using the class model
        classComboBox = new LightComboBox ( classComboBoxModel );
        // Not editable, so the chosen class can only be one of the model's entries.
        classComboBox.setEditable(false);
        //
        // ROW 3 -- new class selection
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // insets are... top, left, bottom, right padding...
        gbc.insets = new Insets(0, 30, 30, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(classComboBox, gbc);
        mainPanel.add(classComboBox);

        // remove the help button
        this.innerButtonPanel.remove(helpButton);

        // setup our final dialog requirements
        // don't want to name the dialog yet... currently setting to ' '...
        setTitle(" ");
        // pack runs after all rows are added so the computed size includes them. The help button
        // was removed before this point, so its space is left out too.
        pack();
        // set our focus traversal
        setWantsFocusOnOpen(newScheduleField);
    }

    /**
     * Constructor
     *
     * @param parent
     *        the Frame that is the parent of this dialog.
     *
     * @param title
     *        the title of this dialog.
     */
    public CopyScheduleDialog ( Frame parent, String title ) {

	// invoke this (outer) constructor to do most of the work
	this ( parent );
	// Overrides the placeholder title of a single space set by the one-argument constructor.
	setTitle(title);

    }

    /**
     * <code>focusGained</code>...
     * @summary
     * Per the descriptions in the FocusListener...
     * Invoked when a component gains the keyboard focus.
     */
    public void focusGained(FocusEvent e) {
        this.debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);
        //
        // is the source the new schedule name field?
        if ( newScheduleField.equals(e.getSource()) ) {
            this.debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
            // set cursor to the start of the newScheduleField
            newScheduleField.setCaretPosition(0);
            // select whatever is in here
            newScheduleField.selectAll();
            // turn this focus listener off after doing this ONCE
            newScheduleField.removeFocusListener(this);
        }
        return;
    }

    /**
     * @return the new schedule name.
     * @note
     * Note this exchange occurs AFTER - A) the dialog finished and B) the validateInput() was called successfully
     */
    public String getNewScheduleName(){
       return newScheduleField.getText();
    }

    /**
     * requestNewScheduleFieldFocus()
     */
    public void requestNewScheduleFieldFocus() {
        // Re-registers the one-shot listener so that the coming focus gain selects the whole text
        // again.
        newScheduleField.addFocusListener(this);
        newScheduleField.requestFocus();
        return;
    }

    /** validateInput()
      * Validate the users choice as to name of copy for the schedule.
      * @return true if the input is legal...
      * @return false if the input is invalid
      * Enforces rules using the scheduleNameValidator.
      */
    public boolean validateInput() {
        // default to success...
        boolean returnValue = true;
        try {
            scheduleNameValidator.validate(newScheduleField.getText());
        } catch (NodeNameException nne) {
            showErrorMessage(nne.getMessage());
            // Highlights the character range reported by the validator, so the user sees exactly
            // which part of the name was rejected.
            newScheduleField.select(nne.getInvalidCharStart(), nne.getInvalidCharEnd());
            newScheduleField.requestFocus();
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * @summary initialize()
     *
     * This method should be invoked after the dialog is created.  It initializes the ui with the proper
     * ui elements including a location for the (new) schedule copy.
     *
     */
    public void initialize( ScheduleNode nodeToCopy ) {
        // set the server name in the dialog...
        DefaultPolicyResources policyResources = (DefaultPolicyResources)
            nodeToCopy.getPolicyResources();
        // The cast assumes the schedule's policy resources are DefaultPolicyResources. Any other
        // type throws ClassCastException here.
        setServerName(policyResources.getServerName());
        // get the existing class of the schedule we are copying
        ClassNode classNode = nodeToCopy.getClassNode();
        // The combo lists the classes of the same collection that holds the copied schedule's
        // class. That class is preselected, so an untouched dialog copies into the original class.
        ClassCollection classCollection = classNode.getClassCollection();
        // pass the ClassNode collection's list model
        // into the class combo box model
        classComboBoxModel.changeListModel(classCollection.getClassNodeListModel());
        // set the combo box to display the classnode the schedule subject currently
        // belongs to...
        classComboBox.setSelectedItem(classNode);
        return;
    }

    /**
     * @summary
     * Return the Class Choice the user made when they selected the new class for the copy.
     */
     public String getClassChoice(){
         String selectedClassName = "";
         try {
             // With nothing selected, getSelectedItem returns null and the resulting exception is
             // caught. Any failure is logged and yields an empty string rather than propagating.
             selectedClassName = classComboBox.getSelectedItem().toString();
         } catch (Exception ex){
             Debug.println("Exception in CopyScheduleDialog" + ex.getLocalizedMessage());
         }
         return selectedClassName;
      }

    /**
     * <code>getMinimumWidth</code> -- report the min width of the dialog.
     */
    public int getMinimumWidth() {
        return minimumWidth;
    }

    /**
     * <code>getMinimumHeight</code> -- report the min height of the dialog.
     */
    public int getMinimumHeight() {
        return minimumHeight;
    }

    /**
     * @summary
     * doCleanup()
     * performs dialog background dispose work.
     */
    protected void doCleanup() {
        try {
        	// Drops the combo model's link to the class collection's list model. A failure is only
        	// logged, so cleanup never throws.
        	classComboBoxModel.changeListModel( null );
    	} catch ( Exception e ) {
    	    Debug.println("Exception in CopyScheduleDialog" + e.getLocalizedMessage());
    	}
        return;
    }

}
