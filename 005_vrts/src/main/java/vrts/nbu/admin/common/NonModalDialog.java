package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * This is the base class for a typical nonmodal dialog.
 */
public class NonModalDialog extends CommonDialog implements LocalizedConstants {

    /** ServerPortal object for communicating with the server */
    protected ServerPortal serverPortal_ = null;	

    protected CommonImageButton okButton_ = null;
    protected CommonImageButton cancelButton_ = null;
    protected CommonImageButton applyButton_ = null;
    protected CommonImageButton helpButton_ = null;
	
    private static final int BUTTON_SPACING = 10;

    /** 
     * Default constructor.
     */
    public NonModalDialog() {
    }
	

    /**
     * Create the dialog without a callback.
     * @param serverPortal ServerPortal object to use.
     * @param frame The frame to act as the parent.
     * @param title The title to display in the title bar of the frame.
     * @param modal Whether or not the parent is modal.
     */

    public NonModalDialog(ServerPortal serverPortal, Frame frame, String title, boolean modal) {
	// The dialog itself is always non-modal; the modal argument is only passed to setParentModal.
	super (frame, title, false);
	setParentModal(modal);
	serverPortal_ = serverPortal;
	// Closing the window disposes the dialog rather than hiding it.
	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Create the dialog without a callback.
     * @param serverPortal ServerPortal object to use.
     * @param dialog The dialog to act as the parent.
     * @param title The title to display in the title bar of the frame.
     * @param modal Whether or not the parent is modal.
     */

    public NonModalDialog(ServerPortal serverPortal, JDialog dialog, String title, boolean modal) {
	super (dialog, title, false);
	setParentModal(modal);
	serverPortal_ = serverPortal;
	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }


    public void setVisible(boolean tf) {
	// Center the dialog over its parent when shown
	if (tf) {
	    // Re-centres over the parent on every show, not only the first.
	    setLocationRelativeTo(getParent());
	}
	super.setVisible(tf);
    }

    /**
     * A null listener leaves out that button and leaves its field null. Buttons appear in the
     * order OK, Apply, Cancel, Help.
     */
    protected JPanel createButtonPanel(ActionListener ok, ActionListener apply, ActionListener cancel, ActionListener help){
	Vector vec = new Vector();
	if (ok != null) {
	    okButton_ = new CommonImageButton(BT_OK);
	    okButton_.addActionListener(ok);
	    vec.addElement(okButton_);
	}
	if (apply != null) {
	    applyButton_ = new CommonImageButton(BT_Apply);
	    applyButton_.addActionListener(apply);
	    vec.addElement(applyButton_);
	}
	if (cancel != null) {
	    cancelButton_ = new CommonImageButton(BT_Cancel);
	    cancelButton_.addActionListener(cancel);
	    vec.addElement(cancelButton_);
	}
	if (help != null) {
	    helpButton_ = new CommonImageButton(BT_Help);
	    helpButton_.addActionListener(help);
	    vec.addElement(helpButton_);
	}
	
	int nButtons = vec.size();

	JPanel innerPanel = new JPanel();
	// One row with equal-width cells, BUTTON_SPACING (10) pixels apart. The EAST placement
	// right-aligns the group.
	innerPanel.setLayout(new GridLayout(1, 0, BUTTON_SPACING, 0));
	for (int i=0; i<nButtons; i++) {
	    innerPanel.add((CommonImageButton)vec.elementAt(i));
	}
	JPanel outerPanel = new JPanel(new BorderLayout());
	outerPanel.add(innerPanel, BorderLayout.EAST);
	return outerPanel;
    }
    
    protected void setDefaultButton(JVButton button) {
	JRootPane rootPane = getRootPane();
	// Does nothing when there is no root pane.
	if (rootPane != null) {
	    rootPane.setDefaultButton(button);
	}
    }
}
