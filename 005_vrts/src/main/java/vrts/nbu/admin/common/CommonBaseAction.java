package vrts.nbu.admin.common;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;

import vrts.common.utilities.framework.BaseAction;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * This class is the parent class for Action classes.
 * It can be instantiated with a CommonBaseMgmtInf, a Frame only
 * or a Dialog only.
 *
 * @see BaseAction
 */
public abstract class CommonBaseAction extends BaseAction {
    
    /** The management interface. */
    protected CommonBaseMgmtInf commonBaseMgmtInf_ = null;
    /** The Frame. */
    protected Frame frame_ = null;
    /** The Dialog. */
    protected Dialog dialog_ = null;

    /** Constructs an Action object using a CommonBaseMgmtInf. */
    public CommonBaseAction( CommonBaseMgmtInf commonBaseMgmtInf ) 
    {
        // Each constructor sets only its own field and leaves the other two null. Which field is
        // non-null decides the branch taken in setWaitCursor and getParent.
        this.commonBaseMgmtInf_ = commonBaseMgmtInf;
    }

    /** Constructs an Action object using only a Frame. */
    public CommonBaseAction( Frame frame ) 
    {
        this.frame_ = frame;
    }

    /** Constructs an Action object using only a Dialog. */
    public CommonBaseAction( Dialog dialog ) 
    {
        this.dialog_ = dialog;
    }


    /**
     * Sets the container's cursor to the busy/hourglass (if the specified
     * boolean is true) or the default cursor (if the specified boolean
     * is false).
     * @param setWait True means set the cursor to the busy/hourglass
     * cursor; false means set it to the default cursor.
     */
    public void setWaitCursor( boolean setWait ) 
    {
        // The frame is checked first here. When all three fields are null, the call does nothing.
        if ( this.frame_ != null ) {
            this.frame_.setCursor(setWait ? Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) : Cursor.getDefaultCursor());
        } else if ( this.dialog_ != null ) {
            this.dialog_.setCursor(setWait ? Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) : Cursor.getDefaultCursor());
        } else if ( this.commonBaseMgmtInf_ != null ) {
            this.commonBaseMgmtInf_.setWaitCursor( setWait );
        }
    }

    /**
     * Displays the specified (NBU only) error message with the specified
     * title in a dialog.
     *
     * @param title The title of the dialog.
     * @param status The NBU status code.
     * @param backupErrorMessage The error message from the NBU call; can be null.
     */
    public void displayNBUErrorMessage( String title, int status, String backupErrorMessage )
    {
        // A single message becomes a one-element array, so a null message arrives as an array
        // holding null, not as a null array. The default text, used only for a null or empty
        // array, is then not shown.
        displayNBUErrorMessage( title, status, new String[] { backupErrorMessage } );
    }

    /**
     * Displays the specified (MM only) error message with the specified
     * title in a dialog. If the given MM status code is
     * really a Java status code, then it is displayed as a Java status code.
     *
     * @param title The title of the dialog.
     * @param status The MM status code, could be a Java status code.
     * @param backupErrorMessage The error message from the MM call; can be null.
     */
    public void displayMMErrorMessage( String title, int status, String backupErrorMessage )
    {
        // This wraps the message in the same way. Status codes 500 to 599 are later shown in the
        // NBU format.
        displayMMErrorMessage( title, status, new String[] { backupErrorMessage } );
    }

    /**
     * Displays the specified (NBU only) error message with the specified
     * title in a dialog.
     *
     * @param title The title of the dialog.
     * @param status The NBU status code.
     * @param backupErrorMessages A one-dimensional array of error messages from
     * the NBU call; can be null.
     */
    public void displayNBUErrorMessage( String title, int status, String[] backupErrorMessages )
    {
        // Every display method goes through getParent, so all of them share its requirement that
        // some parent source be set.
        CommonBaseDialog.displayNBUErrorMessage( getParent(), title, status, backupErrorMessages );
    }

    /**
     * Displays the specified (MM only) error message with the specified
     * title in a dialog. If the given MM status code is
     * really a Java status code, then it is displayed as a Java status code.
     *
     * @param title The title of the dialog.
     * @param status The MM status code, could be a Java status code.
     * @param backupErrorMessages A one-dimensional array of error messages from
     * the MM call; can be null.
     */
    public void displayMMErrorMessage( String title, int status, String[] backupErrorMessages )
    {
        CommonBaseDialog.displayMMErrorMessage( getParent(), title, status, backupErrorMessages );
    }

    /**
     * Displays (in a dialog) the specified NBU error message packet
     * with the specified title.
     *
     * @param title The dialog title.
     * @param nbuErrorMessagePacket The error message packet.
     */
    public void displayNBUErrorMessage( String title, ServerPacket nbuErrorMessagePacket )
    {
	CommonBaseDialog.displayNBUErrorMessage( getParent(), title, nbuErrorMessagePacket );
    }

    /**
     * Displays (in a dialog) the specified error message with
     * the specified title.
     *
     * @param title The dialog title.
     * @param localizedMMErrorMessage Error meessage.
     */
    public void displayMMErrorMessage( String title, String localizedMMErrorMessage )
    {
        CommonBaseDialog.displayMMErrorMessage( getParent(), title, localizedMMErrorMessage );
    }
    
    /**
     * Displays a simple error message (no status code) in a dialog.
     *
     * @param localizedErrorMessage Error meessage.
     * @param title The dialog title.
     */
    public void displaySimpleErrorMessage( String localizedErrorMessage, String title )
    {
        CommonBaseDialog.displaySimpleErrorMessage( getParent(), localizedErrorMessage, title );
    }

 
    /** Gets the parent component; Dialog, Frame or Mgmt Frame. */
    private Container getParent()
    {
	Container retVal = null;
	// The dialog is checked before the frame, the reverse of setWaitCursor. The order only matters
	// if a subclass sets both fields.
	if ( this.dialog_ != null ) {
	    retVal = this.dialog_;
	} else if ( this.frame_ != null ) {
	    retVal = this.frame_;
	} else {
	    // Only the management interface is left as a parent source here. It must be non-null, or
	    // getFrame() throws NullPointerException; a constructor given a null argument leads here.
	    retVal = this.commonBaseMgmtInf_.getFrame();
	}
	return retVal;
    }
}
