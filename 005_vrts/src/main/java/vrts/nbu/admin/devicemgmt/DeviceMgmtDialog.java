package vrts.nbu.admin.devicemgmt;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.VMConstants;

/**
 * This class represents the main Device Management dialog.
 */


public class DeviceMgmtDialog extends GenericDialog implements VMConstants {
    /**
     * current active media manager
     */
    protected MediaManagerInfo mediaManagerInfo_ = null; 


    protected Dialog parentDialog_;

    public DeviceMgmtDialog(DeviceMgmtInf devMgmt, boolean addHelpButton, ActionListener helpLaunch)
    {
	super(devMgmt, addHelpButton, helpLaunch);
    }

    /**
     * This initializes this dialog so that it is ready to be displayed.
     * Typically this means that we are reading stuff from the database
     * and building data models and so forth.  However, this cannot be
     * done in the constructor because most sub-classes will need the
     * constructor provided by the super-class before they can do their
     * set-up.
     */
    protected void initialize (MediaManagerInfo mediaMgr) {
	mediaManagerInfo_ = mediaMgr;
    } // initialize
    
    /**
     * After this, both getSelectedMediaManager versions return null until initialize is called
     * again.
     */
    public void clearReferences () {
	mediaManagerInfo_ = null;
    } // clearReferences
    
    
    public Frame getFrame () {
	return frame_;
    } // method getFrame()

    public void setParentDialog (Dialog parentDialog) {
	parentDialog_ = parentDialog;
	
	// With a null parent no listener is added, and setVisible skips centering.
	if (parentDialog_ != null) {
	    // We want to listen to the window listener for the parent dialog;
	    // when the parent dialog is closing, we will also close.
	    parentDialog_.addWindowListener(new WindowAdapter() {
		public void windowClosing (WindowEvent e) {
		    parentDialogClosing();
		}
	    });
	}
    } // method setParentDialog()

    protected void okButton_clicked() {
	fireOkButtonClicked();
    } // method okButton_clicked()

    public void parentDialogClosing () {
	debugPrint("parentDialogClosing(): Closing this dialog in response.");
	// Hides rather than disposes, so the dialog can be shown again later.
	setVisible(false);
    } // parentDialogClosing()


    public void setVisible (boolean visible) {
	// Only showing with a parent set moves the dialog. Hiding, or showing without a parent, leaves
	// its location alone.
	if (parentDialog_ != null && visible) {
	    Rectangle bounds = null;

	    bounds = parentDialog_.getBounds();
	    Rectangle abounds = getBounds();
	    Dimension prefDim = getPreferredSize();

	    // Before the dialog has been laid out its bounds may still be zero, so the preferred size
	    // stands in for the real one.
	    int dwidth = (abounds.width == 0 ? prefDim.width : abounds.width);
	    int dheight = (abounds.height == 0 ? prefDim.height : abounds.height);

	    // Center over parent.
	    int x = bounds.x + (bounds.width - dwidth) / 2;
	    // Example: a parent at x = 100, 800 wide, and a 400-wide dialog give x = 100 + (800 - 400)
	    // / 2 = 300. A dialog larger than its parent gets a negative offset and overhangs it on
	    // both sides.
	    int y = bounds.y + (bounds.height - dheight) / 2;
	    setLocation(x, y);

	    debugPrint ("setVisible(true): Centering dialog over parent "
			+ "dialog:  setLocation(" + x + ", " + y + ")");
	} // if (visible)

	// Runs after setLocation, so the dialog appears already centered.
	super.setVisible(visible);
    } // setVisible()

    /**
     * Get the current media manager.
     */  
    public MediaManagerInfo getSelectedMediaManager () {
	return mediaManagerInfo_;
	
    } // getSelectedMediaManager()

    /**
     * Get the current media manager; sub-dialogs should call the
     * no-argument version instead.
     */
    public MediaManagerInfo getSelectedMediaManager (BitSet bitSet) {

	debugPrint("getSelectedMediaManager(BitSet): ERROR - the sub-dialogs "
		   + "should not be calling this version!!!!");

	// The BitSet is ignored, so the result is the same as the no-argument version.
	return mediaManagerInfo_;
    } // getSelectedMediaManager(BitSet)

    /**
     * Convenience method for pausing the current thread for a given
     * number of milliseconds.  The thread will be delayed by at least as
     * long as the given (positive) delay time, and may be delayed by up to an
     * indeterminate (but relatively minor) amount more.
     */
    protected void pause (long ms) {

	try {
	    Thread currentThread = Thread.currentThread();

	    if (currentThread != null) {
		// Thread.sleep throws IllegalArgumentException for a negative delay, and that is not
		// caught here.
		Thread.sleep(ms);
		debugPrint("Pausing " + ms + " milliseconds in thread "
			   + "`" + currentThread.getName() + "'");
	    } // if (currentThread != null)
	} // await the expiration of the delay.
	catch (InterruptedException ie) {
	    // An interrupt ends the pause early. Catching the exception leaves the thread's
	    // interrupted status cleared.
	    debugPrint ("pause(): GOT INTERRUPTED EXCEPTION.");
	}

    } // method pause()

} // end of class DeviceMgmtDialog
