package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import vrts.nbu.admin.deploymentmgmt.common.AttributesEditor;
import vrts.nbu.admin.deploymentmgmt.common.EditorInputException;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.dialogs.schedule.EditPanelDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;

/**
 * AbstractAttributesEditorDialog
 *
 * @summary
 * This class contains functionality common to all classes derived from
 * EditPanelDialog (abstract class) and are Attributes 'Editors'.
 */
public abstract
    class AbstractAttributesEditorDialog
        extends EditPanelDialog
        implements AttributesEditor {

    /** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setEditor is called. Every delegating method below dereferences it, so a
     * subclass must call setEditor in its constructor before any of them can run.
     */
    AttributesEditor editor = null;

    // Constructor.
    public AbstractAttributesEditorDialog(Frame parent, BackupPoliciesView bpView, boolean modal, int dialogMode) {
        super(parent, modal, dialogMode);

    }

    /**
     * Set the AttributesEditor for this dialog.
     */
    void setEditor(AttributesEditor editor) {
        this.editor = editor;
    }

    /** reset() - if this method is invoked by the dialog panel it is a request to:
      *  Return the editor to its state before any attributes were set.
      */
    public void reset() {
        editor.reset();
        return;
    }

    /** setClassVariables() - if this method is invoked by the dialog panel it is a request to:
      * Update the UI with information from the new class selected in the
      * attributes container panel.
      */
    public void setClassVariables(AttributesNode attributesNode) {
        editor.setClassVariables(attributesNode);
        return;
    }

    /** getAttributesNode() - if this method is invoked by the dialog panel it is a request
      * to return the AttributesNode object associated with the editor.
      */
    public AttributesNode getAttributesNode() {
        return editor.getAttributesNode();
    }

    /** haveAttributesChanged() - if this method is invoked by the dialog panel it is a request
      * to return 'yes' if the attributes for the class in the editor have changed from
      * what's stored on the server, return 'no' otherwise.
      */
    public boolean haveAttributesChanged() {
        return editor.haveAttributesChanged();
    }

    /** haveAttributesChanged(AttributesNode attributesNode) -
      * if this method is invoked by the dialog panel it is a request
      * to return 'yes' if the attributes for the class in the editor have changed from
      * what's passed in as a parameter, return 'no' otherwise.
      */
    public boolean haveAttributesChanged(AttributesNode attributesNode) {
        return editor.haveAttributesChanged(attributesNode);
    }

    /** requestLastErrorFocus() -- if this method is invoked by the dialog panel
      * it is a request to remove focus from all editor components and
      * then request focus for the last component with invalid input.
      */
    public void requestLastErrorFocus() {
        editor.requestLastErrorFocus();
        return;
    }

    /** getClassType() - Return the type of class this dialog will edit.
      */
    public int getClassType() {
        return editor.getClassType();
    }

    /** validateInput() - the user data entry portion of the Dialog
      * has been requested to validate.  The editor.validateInput()
      * either passes or throws an EditorInputException.
      * If this method throws an exception it is expected that the
      * user fixes the problem before calling this method again.
      * Returns the result of editor.validateInput()
      */
    public boolean validateInput() {
        // A normal return passes the editor's result through unchanged. Only an
        // EditorInputException turns into false, after the message is shown and the focus move is
        // queued.
        try {
            return editor.validateInput();
        } catch ( EditorInputException e ) {
            showErrorMessage(e.getMessage() );
            // Queued with invokeLater so the focus request runs after the current event has
            // finished, including the error message display.
            scheduleRequestLastErrorFocus();
            return false;
        }
    }

    /** validateInput(ClassConfigurationValidatorListener l) --
      * validates and notifies the listener of the result.
      */
    public boolean validateInput(ClassConfigurationValidatorListener l) {
        // A null listener is allowed. Otherwise exactly one callback fires, after any error
        // message has already been shown.
        boolean returnValue = validateInput();
        if( l != null ) {
            if( returnValue ) {
                l.validationSucceeded();
            } else {
                l.validationFailed();
            }
        }
        return returnValue;
    }

    /** hasPolicyDataChanged() -- test if policy data modified in this dialog
      * has changed.  Derived classes must override this functionality as needed.
      */
    public boolean hasPolicyDataChanged() {
        // Default reports no change, so callers skip saving unless a subclass overrides this.
        return false;
    }

    /** savePolicyData() -- save any modified policy classes.
      * Derived classes must override this functionality as needed.
      */
    public boolean savePolicyData(SavePolicyDataListener l) {
        // Default reports success without invoking the listener, so callers must not wait for a
        // callback from it.
        return true;
    }

    /** doCleanup() -- override of the parent class (dialog) function to
      * cleanup the associated child panels.
      */
    protected void doCleanup() {

        // cleanup the parent dialog...
        super.doCleanup();

    }


    private Runnable lastErrorFocusTask = null;

    /**
     * One Runnable is created lazily and reused. Repeated failures may queue it several times, and
     * each run asks for focus again. It reads editor at run time, not at scheduling time.
     */
    void scheduleRequestLastErrorFocus() {
        if ( lastErrorFocusTask == null ) {
            lastErrorFocusTask = new Runnable() {
                public void run() {
                    editor.requestLastErrorFocus();
                    return;
                }
            };
        }
        SwingUtilities.invokeLater(lastErrorFocusTask);
    }

    /**
     * performExtendedValidation()
     * Extended validation hook; the default implementation always passes.
     */
    public boolean performExtendedValidation() {
        return true;
    }

    public void processWarnings() {
        return;
    }

    public abstract String getHelpID();

	/**
	 * @return Returns the classID.
	 */
	public String getClassID() {
		// get the classID from the editor
		return editor.getClassID();
	}

	/**
	 * @param classID The classID to set.
	 */
	public void setClassId(String classID) {
		// set the classID in the editor
		editor.setClassId(classID);
	}

	/**
	 * @return Returns the clientList.
	 */
	public ArrayList getClientList() {
		// get the clientList from the editor
		return editor.getClientList();
	}

	/**
	 * @param clientList The clientList to set.
	 */
	public void setClientList(ArrayList clientList) {
		// set the clientList in the editor
		editor.setClientList(clientList);
	}

	/**
	 * set the ok button enabled state
	 * @param makeEnabled boolean
	 */
	public void setOkButtonEnabled(boolean makeEnabled) {
		// okButton comes from the parent dialog. This only changes its enabled state and does not
		// validate input.
		this.okButton.setEnabled(makeEnabled);
	}
        
}
