package vrts.nbu.admin.policymgmt.util.widget;

import javax.swing.JPasswordField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * This class encapsulates a special handling needed for initial password.
 * The initial password is set with a dummy string, which is removed as
 * soon as the user starts typing.
 */
public class InitialPasswordField extends JPasswordField {
    /**
     * This constructor takes a boolean parameter indicating whether
     * a password has been set for display purposes.
     *
     * @param passwordSet Is the password already set ?
     */
    public InitialPasswordField(boolean passwordSet) {
	super();
	// The flag must be set before init(), because init() reads it.
	passwordInitiallySet_ = passwordSet;
	init();
    }

    /**
     * No arg constructor. Initial password not set.
     */
    public InitialPasswordField() {
	this(false);
    }

    /**
     * Helper method to initialize the field.
     * This method sets the field to a dummy password value if
     * the initial password is already set. If the initial
     * password is not set, this method blanks out any contents that
     * the field may contain before the mode of this field has been switched
     * by specifying a different initial value for password.
     *
     */
    private void init() {
	if (passwordInitiallySet_) {
	    setText(DUMMY_PASSWORD);
	} else {
	    setText(null);
	}
    }

    /**
     * Reset all the flags so that the processing is restarted.
     */
    public void reset() {
	// Modification tracking starts over. isPasswordSet() again reports passwordInitiallySet_ until
	// the next input.
	passwordModified_ = false;
	init();
    }
    
    /**
     * Get the value `true' or `false' indicating whether a password
     * has been modified or not.
     */
    public boolean isPasswordModified() {
	return passwordModified_;
    }

    /**
     * Get the value `true' or `false' indicating whether a password
     * has been set or not.
     *
     * The password is considered to be set if it has been modified to a
     * non-empty value, or if the password field has been initialized to
     * 'password set' and not modified
     *
     * @return boolean 'set' status of the password
     */
    public boolean isPasswordSet() {
	boolean passwordSet;
	if (passwordModified_) {

	    // JPasswordField.getPassword() returns a new array. Only its length is needed, so the
	    // array is cleared afterwards.
	    char pass[] = getPassword();
	    // Clearing the field counts as not set, even when a password was set initially.
	    passwordSet = pass != null && pass.length > 0;
	    if (pass != null) {
		//zero it out
		for (int i = 0; i < pass.length; i++) {
		    pass[i] = 0;
		}
	    }
	} else  {
	    // While the field is unmodified, the dummy text never counts. Only the initial mode
	    // matters.
	    passwordSet = passwordInitiallySet_;
	}
	return passwordSet;
    }

    /**
     * Call this method if the initial mode for password needs to be
     * changed. passwordSet is true if password is set already, false otherwise.
     */
    public void setPasswordInitiallySet(boolean passwordSet) {
	passwordInitiallySet_ = passwordSet;
	reset();
    }

    /**
     * Overridden method to do some extra processing before calling
     * super.replaceSelection
     */
    @Override
    public void replaceSelection(String content) {
	// If the field hasn't been modified, then
	// remove dummy string
	if (!passwordModified_) {
	    // This branch runs only for the first input after construction, reset() or
	    // setPasswordInitiallySet().
	    passwordModified_ = true; 	
	    // Remove the dummy even though the string had been
	    // selected. If we don't do this and call super's method,
	    // there will be two strings in the password field. One
	    // the typed field and two, the remaining dummy string.
	    // The below handles the case where there was nothing selected,
	    // but the dummy value was present.
	    Document doc = this.getDocument();
	    if (doc != null) {
		int start = 0;
		// The whole document is removed, not just the selection. This way the typed text never
		// joins the dummy.
		int end =  doc.getLength();
		try {
		    doc.remove(start, end);		    
		} catch (BadLocationException ble) {
		    // If removal fails, the flag is still true and the content is inserted anyway.
		    System.err.println("Failed to remove dummy text.");
		}
	    }
	}

	// Call parent now
	super.replaceSelection(content);	
    }

    /**
     * If TRUE, then the initial password is already set,
     * otherwise the initial password is not set.
     *
     */
    private boolean passwordInitiallySet_;


    /**
     * flag to keep the status of user actions. If the password
     * has not been replaced or modified, this flag remains false.
     * Otherwise, it is set to true when the password is replaced
     * or modified
     */
    private boolean passwordModified_ = false;

    /**
     * Constant to represent dummy password
     */
    private static String DUMMY_PASSWORD = "!@#$%^&*";

}
