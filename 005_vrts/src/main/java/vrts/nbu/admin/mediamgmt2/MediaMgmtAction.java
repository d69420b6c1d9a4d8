package vrts.nbu.admin.mediamgmt2;

import java.awt.AWTError;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.CommonBaseMgmtInf;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

/**
 * This is the base for media management actions. It runs doAction() at most once at a time per
 * instance, and provides error dialogs, yes/no prompts and parsing of server output split by
 * "###EnD" tags.
 */
public abstract class MediaMgmtAction extends CommonBaseAction 
    implements LocalizedConstants, MediaManagerMgmtConstants
{

    protected String actionCode_;
    protected Frame frame;
    
    protected int DIALOG_WIDTH_WIDE = 400;
    protected int DIALOG_HEIGHT_WIDE = 150;

    /* Maximum number of lines/characters that should fit in a small error dialog.
       Longer messages are shown in a scrolled dialog instead. */
    protected static final int MAX_LINES_SHORT_ERROR_MSG = 7;
    /**
     * String messages longer than 1000 characters, and arrays of more than 7 entries, go to a
     * scrolled dialog instead of a plain one.
     */
    protected static final int MAX_CHARS_SHORT_ERROR_MSG = 1000;

    /**
     * The prefix is 9 zero-padded digits plus '#', for example "000000042#". Section order holds
     * only for line indices below 1,000,000,000.
     */
    private int SORT_PREFIX_LENGTH = 10;  // see sort logic in getErrorDiagnosis()

    /**
     * This is static, so it is shared by all instances. Changing it changes the default title for
     * every action.
     */
    protected static String DIALOG_TITLE = DG_MEDIA_MGMT;
    public static String DIALOG_TITLE_INVALID_INPUT = DG_INVALID_INPUT;

    /**
     * These are created once per class. They are parented to whichever frame the first caller had,
     * and their text is fixed at creation.
     */
    private static AttentionDialog serverDownDialog = null;
    private static AttentionDialog defaultErrorDialog = null;




    /**
     * Constructor - just invoke super.
     *
     * @param  argSupplier
     */
    public MediaMgmtAction(CommonBaseMgmtInf argSupplier) 
    {  super(argSupplier); }


    /**
     * The callBack event handler for user-initiated actions (button clicks
     * and such).  Invokes <code>doAction()</code> on the calling thread.
     * While an invocation is in progress, further invocations are rejected
     * with a beep.
     *
     * @param   ActionEvent e
     */
    public void actionPerformed(ActionEvent e) 
    {	/*
	 * Ensure that only one request is being handled at a time for 
	 * any instance of this class (or subclass)
	 */
	if (!setBusy(true)) 
	{   try    // First request - do it
	    {   doAction(e);
	    }
	    catch (Exception exc)
	    {	exc.printStackTrace(Debug.out);
		debugPrint("actionPerformed(): Exception occurred in doAction() method.");
	    }

	    // This is reached even when doAction() throws an Exception, so the instance is never left
	    // busy. An Error thrown from doAction() skips this line.
	    setBusy(false);
	} 
	else 
	{   beep();
	    // A second event that arrives before doAction() returns is dropped, not queued. It may
	    // come from another thread or from a nested event loop such as a modal dialog.
	    debugPrint("actionPerformed(): Blocking 2nd/3rd/... invocation");
	}
    } // End of actionPerformed() method


    /**
     * This is the method that should be over-ridden by all subclasses when
     * they need to perform some action based on ActionEvent callbacks.  The
     * default implementation does nothing.
     *
     * @param  ActionEvent e
     */
    public void doAction(ActionEvent e) {}
     

    /*
     * Ensure that only one request is being handled at a time for any 
     * instance of this class (or subclass)
     */
    private boolean busyState = false;
    private Object busyLock = new Object();

    /**
     * Test-and-set under the lock: sets the new state and returns the old one. Only one concurrent
     * caller of setBusy(true) can get false.
     */
    private boolean setBusy(boolean busy) 
    {   boolean isAlreadyBusy;

	synchronized (busyLock) 
	{   isAlreadyBusy = busyState;
	    busyState = busy;
	}

	return isAlreadyBusy;
    } // End of setBusy() method


    /**
     * Failures are swallowed, including AWTError when no toolkit can be loaded. This keeps a
     * rejected click from raising anything.
     */
    private void beep() 
    {	try 
	{   Toolkit toolkit = Toolkit.getDefaultToolkit();
	    toolkit.beep();
	} 
	catch (Exception e) 
	{}
	catch (AWTError ae) 
	{}
    } // End of beep() method



    /**
     * Close any MediaMgmtAction-specific dialogs that are visible.
     */
     public void closeDialogs() 
     {}


    /**
     * Displays the appropriate error message for the input response packet. The
     * intelligence is all in here so that any further changes can be made in a 
     * single place.  NOTE that plain old data is returned in some scenarios - it
     * happens to be in the messages[] data member for some reason!
     *
     * @param  ServerPacket packet - a ServerPacket object, as returned from any 
     *                               invocation of a ServerPortal method.
     * @param  boolean errmsg_in_dataFromServer - if true, then assume that the input 
     *                                            argument's data contains the error 
     *                                            message.
     */
    protected void displayPacketError(ServerPacket packet,
				      boolean errmsg_in_dataFromServer) 
    {
	// A null packet shows nothing.
	if (packet == null)  // Do nothing
	    return;

	int statusCode = packet.getStatusCode();

	debugPrint("PACKET STATUS CODE INDICATED FAILURE");
	debugPrint("  ERROR MESSAGE:  " + packet.getMessages());
	debugPrint("  STATUS CODE: " + statusCode);

	String msg = "";
	String[] data = packet.getMessages();
	// When true, all message lines are joined with newlines, skipping nulls, empty lines and
	// "###EnD". When false, only the first line is used, so the array needs at least one entry.
	if (errmsg_in_dataFromServer) 
	{   String line;
	    for (int i = 0; i < data.length; i++) 
	    {   line = data[i];
		// Skip empty lines and terminator tags
		if ((line != null) && (0 < line.length()) && (!line.equals("###EnD"))) 
		{   msg += (line + "\n");  }
	    }
	} 
	else  
	{   msg = data[0];  }

	String formatStr = FMT_MMErrStat;
	// Status codes in the 500 range use the alternate format.
	if ((statusCode >= 500) && (statusCode < 600)) 
	{   formatStr = FMT_ErrStat;  }

	// A blank message is replaced by the default, so the formatted text never has an empty message
	// part.
	if (SharedUtil.isBlank(msg)) 
	{   debugPrint("ServerRequest returned null");
	    msg = ERRORMSG_DEFAULT;
	}

	/*
	 * Add the text of the error code to the message
	 * by inserting the message string into the formtStr.
	 */
	Object args[] = new Object[2];
	args[0] = msg;
	args[1] = new Integer(statusCode);
	// {0} receives the message and {1} the status code as an Integer.
	msg = MessageFormat.format(formatStr, args);

	// This goes through the single-string path, so a result longer than 1000 characters opens the
	// scrolled dialog.
	displayErrorMessage(msg);    // Show the error dialog 
    } // End of displayPacketError() method


    public void setParentFrame(Frame frame)
    {
	this.frame = frame;
    }

    /**
     * The frame from commonBaseMgmtInf_ is cached on first use; only setParentFrame() replaces it
     * afterwards. This can still return null when neither source has a frame.
     */
    private Frame getParentFrame()
    {
	if ((frame == null) && (commonBaseMgmtInf_ != null) )
	    frame = commonBaseMgmtInf_.getFrame();

	return frame;
    }




    /**
     * Displays the appropriate error message for the input response packet.
     *
     * @param  ServerPacket packet - a ServerPacket object, as returned from any
     *                               invocation of a ServerPortal method.
     */
    protected void displayPacketError(ServerPacket packet) 
    {  displayPacketError(packet, false);  }

    protected void displayDefaultErrorDialog() 
    {
	// Created only once, so a later caller with a different frame still gets the dialog parented
	// to the first frame.
	if (defaultErrorDialog == null) 
	{   defaultErrorDialog = new AttentionDialog(getParentFrame(), 
			 ERRORMSG_DEFAULT, DIALOG_TITLE);
	    // The listener hides the dialog on focus loss without disposing it. That is what lets this
	    // shared instance be shown again.
	    defaultErrorDialog.addWindowListener(new AttentionDialogListener());
	    AttentionDialog.resizeDialog(defaultErrorDialog);
	}
 
	debugPrint("displayDefaultErrorDialog(): ");
	defaultErrorDialog.setVisible(true);
    } // End of displayDefaultErrorDialog() method



    /*
     * Display a dialog message indicating that the MediaManager is down.  If a previously
     * created dialog (of this type) exists, then display that one again.  We create this dialog
     * statically so that we only have one copy - otherwise repeated calls could spawn
     * many of them.
     */
    protected void displayServerDownDialog() 
    {
	if (serverDownDialog == null) 
	{   serverDownDialog = new AttentionDialog(getParentFrame(), 
			  ERRORMSG_SERVER_DOWN, DIALOG_TITLE);
	    serverDownDialog.addWindowListener(new AttentionDialogListener());
	    AttentionDialog.resizeDialog(serverDownDialog);
	}
 
	debugPrint("displayServerDownDialog(): ");
	serverDownDialog.setVisible(true);
    } // End of displayServerDownDialog() method



    /**
     * Hides a dialog when it loses focus.
     */
    class AttentionDialogListener extends WindowAdapter 
    {
	private Window window = null;

	public AttentionDialogListener()
	{}
 

	/**
	 * Deactivation, including switching to another application, hides the window. The window is
	 * only hidden, never disposed, here.
	 */
	public void windowDeactivated(WindowEvent event)
	{
	    window = event.getWindow();
	    if (window == null)
		return;

	    // If we lose focus, then just hide the dialog.
	    debugPrint("windowDeactivated(): window lost focus, so hide it.");
	    try 
	    {	window.setVisible(false);
	    } 
	    catch (Exception e) 
	    {
		e.printStackTrace(Debug.out);
	    }
	} // End of windowDeactivated() callback handler


	private void debugPrint(String str) 
	{   Debug.println(8, 
			  ("MM.AttentionDialogListener-> " + str), 
			  true);
	}
    } // End of class AttentionDialogListener -----------------------------------------




    /**
     * Displays an error message dialog.
     *
     * @param Frame f      - the parent frame
     * @param String title - a title for the dialog
     * @param String msg   - the actual error message
     * @param Image image  - the image to display on the dialog (may be null)
     */
    public void displayErrorMessage(Frame f, String title, String msg, Image image) 
    {
	// Check if the message will fit in the display window.  If it looks like there are too many
	// characters for a default-sized dialog window, then throw up the long message dialog instead.
	if (!SharedUtil.isBlank(msg) && (MAX_CHARS_SHORT_ERROR_MSG < msg.length())) 
	{   displayLongErrorMessage(title, "   ", msg);
	    // The length check runs before the null-frame check. Long messages therefore still appear,
	    // parented to getParentFrame() rather than f, with the raw title and a blank summary.
	    return;
	}

	// With a null frame and a short message, no dialog is shown; the message is only logged.
	if (f == null) 
	{   errorPrint("displayErrorMessage(): ERROR - null frame arg.");
	    return;
	}
 
	// Fall back to the default title and message when blank.
	String dialog_title = SharedUtil.isBlank(title) ? DIALOG_TITLE : title;

	String dialog_msg = SharedUtil.isBlank(msg) ? ERRORMSG_DEFAULT : msg;
	AttentionDialog dialog = new AttentionDialog(f, dialog_msg, dialog_title);
	if (image != null) 
	{   dialog.setImage(image);  }

	AttentionDialog.resizeDialog(dialog);

	errorPrint("displayErrorMessage():  " + msg);
	dialog.addWindowListener(new AttentionDialogListener());
	dialog.setVisible(true);
	// Disposing right after setVisible(true) relies on that call blocking until the dialog closes.
	dialog.dispose();
	dialog = null;
    } // End of displayErrorMessage(Frame,String,String,Image) method


    /**
     * Displays an error message dialog.
     *
     * @param Frame f      - the parent frame.
     * @param String title - a title for the dialog.
     * @param String msg   - the actual error message.
     */
    protected void displayErrorMessage(Frame f, String title, String msg) 
    {
	displayErrorMessage(f, title, msg, (Image) null);
    } // End of displayErrorMessage(Frame,String,String) method


    /**
     * Displays an error message dialog.
     *
     * @param String title - a title for the dialog.
     * @param String msg   - the actual error message.
     */
    protected void displayErrorMessage(String title, String msg) 
    {
	displayErrorMessage(getParentFrame(), title, msg, (Image) null);
    } // End of displayErrorMessage(String,String) method



    /**
     * Displays an error message dialog.
     *
     * @param String title - a title for the dialog.
     * @param String msg   - the actual error message.
     * @param img Image    - the image to display on the dialog (may be null).
     */
    protected void displayErrorMessage(String title, String msg, Image image) 
    {
	displayErrorMessage(getParentFrame(), title, msg, image);
    } // End of displayErrorMessage(String,String,Image) method



    /**
     * Displays an error message dialog with a default title.
     *
     * @param String msg - the error message
     * @param Image image - not used; the dialog shows no custom image
     */
    protected void displayErrorMessage(String msg, Image image) 
    {
	displayErrorMessage(getParentFrame(), DIALOG_TITLE, msg, (Image) null);
    } // End of displayErrorMessage(String,Image) method



    /**
     * Displays an error message dialog with a default title.
     *
     * @param String msg - the error message
     */
    public void displayErrorMessage(String msg) 
    {
	displayErrorMessage(getParentFrame(), DIALOG_TITLE, msg, (Image) null);
    } // End of displayErrorMessage() method



    /**
     * Displays an error message dialog with a default title.
     *
     * @param String array msgs - the array of strings to display
     */
    protected void displayErrorMessage(String[] msgs) 
    {
	// Pass it on...
	displayErrorMessage(DIALOG_TITLE, msgs, (Image) null);
    } // End of displayErrorMessage(String[]) method


    /**
     * Displays an error message dialog with a default title.
     *
     * @param String array msgs - the array of strings to display
     * @param Image img - an image object to describe the icon to display beside the message
     */
    protected void displayErrorMessage(String[] msgs, Image img) 
    {
	// Pass it on...
	displayErrorMessage(DIALOG_TITLE, msgs, img);
    } // End of displayErrorMessage(String[],Image) method


    /**
     * Displays an error message dialog.
     *
     * @param String title - the Title for the error dialog window.
     * @param String array msgs - the array of strings to display
     */
    protected void displayErrorMessage(String title, String[] msgs) 
    {
	// Pass it on...
	displayErrorMessage(title, msgs, (Image) null);
    } // End of displayErrorMessage(String,String[]) method



    /**
     * Displays an error message dialog.
     *
     * @param String title - the Title for the error dialog window.
     * @param String array msgs - the array of strings to display
     * @param Image img - an image object to describe the icon to display beside the message
     */
    protected void displayErrorMessage(String title, String[] msgs, Image img) 
    {
	// If we have too many messages to display without scrolling, then revert
	// to the ScrolledMessageDialog.
	if ((msgs != null) && (MAX_LINES_SHORT_ERROR_MSG < msgs.length)) 
	{   displayLongErrorMessage(title, "   ", msgs, (URL) null);
	    // Eight or more entries switch to the scrolled dialog, where blank entries are dropped.
	    // With seven or fewer, the lines are joined and the 1000-character check still applies to
	    // the joined text.
	    return;
	}
 
	// This is only a size hint of 100 characters per line; longer lines simply grow the buffer.
	StringBuffer bigMessage = new StringBuffer((msgs == null) ? 0 : 100 * msgs.length);
 
	// Collapse array of strings into one logical one....
	if (msgs != null) 
	{   for (int xx = 0; xx < msgs.length; xx++) 
	    {   bigMessage.append(msgs[xx]);
		// Every line gets a trailing newline, including the last.
		bigMessage.append("\n");
	    }
	}

	displayErrorMessage(getParentFrame(), title, bigMessage.toString(), img);
    } // End of displayErrorMessage(String,String[],Image) method



    /**
     * Displays a message dialog with a custom title and a "Yes" and a "No" button. The Yes is the 
     * default, and it's the first one in the list of buttons, starting at element zero. To change
     * that behavior, invoke the method with the integer offset arg.
     * 
     * @param  String title  The title for the dialog.
     * @param  String msg    The message body that we want displayed.
     * @return boolean       true if Yes was chosen; false if No was chosen.
     */
    protected boolean displayYesNoMessage(String title, String msg) 
    {   return displayYesNoMessage(title, msg, 0);  }


    /**
     * Displays a message dialog with a custom title and a "Yes" and a "No" button.
     * 
     * @param  String title              The title for the dialog.
     * @param  String msg                The message body that we want displayed.
     * @param  int    index_of_defbutton The button to set as the default. Value is zero-based.
     * @return boolean                   true if Yes was chosen; false if No was chosen.
     */
    protected boolean displayYesNoMessage(String title, String msg, int index_of_defbutton) 
    {
	AttentionDialog dialog = null;

	if (SharedUtil.isBlank(msg)) /* Check if the caller was silly */
	{   debugPrint("displayYesNoMessage(): ERROR - null/blank message; returning false.");
	    // A blank message shows no dialog and is treated as a "No".
	    return false;
	}

	String dialog_title = SharedUtil.isBlank(title) ? DIALOG_TITLE : title;

	/* If there is a dialog in the stack, then use it. */
	try 
	{   dialog = (AttentionDialog) yesNoDialogStack.pop();
	    dialog.setDefaultButtonIndex(index_of_defbutton);
	    dialog.setText(msg);
	    dialog.setTitle(dialog_title);
	    dialog.setSize(10, 10); // or else resizeDialog() won't work
	    AttentionDialog.resizeDialog(dialog);
	} 
	catch (EmptyStackException e) 
	{  /* No prob - just create a new dialog as usual. */  }

	if (dialog == null) 
	{   String[] buttonLabels = new String[2];
	    buttonLabels[0] = BT_Yes;
	    buttonLabels[1] = BT_No;
	    dialog = new AttentionDialog(getParentFrame(), msg, buttonLabels, dialog_title);
	    dialog.setDefaultButtonIndex(index_of_defbutton);
	    AttentionDialog.resizeDialog(dialog);
	}
 
	/* Show the dialog and get the response.  The instance is reused after
	   pushing it back on the stack. See the "pop" above. */
	debugPrint("displayYesNoMessage(): " + msg);
	// Reading the selection right after this call relies on setVisible(true) blocking until a
	// button is chosen.
	dialog.setVisible(true);
	int selectedButtonIndex = dialog.getSelectedButtonIndex();
 
	// Return the dialog back to the stack before we lose the local pointer & response.
	yesNoDialogStack.push(dialog);
 
	// Only button 0 (Yes) counts as true; any other index gives false.
	return (selectedButtonIndex == 0);
    } // End of displayYesNoMessage(String,String,int) method
    /**
     * Each dialog is popped before it is shown and pushed back afterwards. A prompt raised while
     * another is open therefore gets a separate dialog, and the stack keeps one dialog per nesting
     * depth.
     */
    private Stack yesNoDialogStack = new Stack();
 

    /**
     * Displays a message dialog with a default title and "Yes" and "No" buttons.
     * 
     * @param  String msg  The message body that we want displayed.
     * @return boolean     true if Yes was chosen; false if No was chosen.
     */
    protected boolean displayYesNoMessage(String msg) 
    {  return displayYesNoMessage(DIALOG_TITLE, msg);  }



    /**
     * Displays a scrollable error message dialog.
     *
     * @param String title - a title for the dialog.
     * @param String short_summary_msg - a brief summary of the message that will 
     *                 remain in the window.
     * @param String msg - the actual error message that can be scrolled within 
     *                     the display window.
     * @param URL imageURL - not used; the dialog's default image is shown.
     */
    protected void displayLongErrorMessage(String title, 
					   String short_summary_msg, 
					   String msg,
					   URL imageURL)
    {
	ScrolledMessageDialog dialog = null;

	dialog = new ScrolledMessageDialog(getParentFrame(), short_summary_msg);
	dialog.setTitle(title);
	dialog.appendText(msg);
	dialog.addWindowListener(new AttentionDialogListener());
	errorPrint("displayLongErrorMessage():  Summary = " + short_summary_msg);
	dialog.setVisible(true);
	// Disposing right after setVisible(true) relies on the dialog being modal.
	dialog.dispose();
	dialog = null;
    } // End of displayLongErrorMessage(String,String,String,URL) method



    /**
     * Displays a scrollable error message dialog.
     *
     * @param String title - a title for the dialog.
     * @param String short_summary_msg - a brief summary of the message that will 
     *                  remain in the window.
     * @param String msgs[] - the actual error message that can be scrolled within 
     *                  the display window.
     * @param URL imageURL - the URL for the image to display on the dialog.  If
     *                this argument is null, then the dialog's default image
     *                is used.
     */
    protected void displayLongErrorMessage(String title, 
					   String short_summary_msg, 
					   String[] msgs,
					   URL imageURL)
    {
	ScrolledMessageDialog dialog = null;

	if (imageURL != null)
	    dialog = new ScrolledMessageDialog(getParentFrame(), 
					       short_summary_msg, 
					       imageURL);
	else
	    dialog = new ScrolledMessageDialog(getParentFrame(), 
					       short_summary_msg);

	dialog.setTitle(title);
	// msgs must not be null. Blank entries are skipped so they add no empty lines.
	for (int ii=0; ii < msgs.length; ii++) 
	{   if (SharedUtil.isBlank(msgs[ii]))
		continue;

	    dialog.appendText(msgs[ii]);
	    dialog.appendText("\n");
	}
	dialog.addWindowListener(new AttentionDialogListener());
	errorPrint("displayLongErrorMessage():  Summary = " + short_summary_msg);
	dialog.setVisible(true);
	dialog.dispose();
	dialog = null;
    } // End of displayLongErrorMessage(String,String,String[],URL) method


    /**
     * Displays a scrollable error message dialog.
     *
     * @param String title - a title for the dialog.
     * @param String short_summary_msg - a brief summary of the message that will 
     *                  remain in the window.
     * @param String msg - the actual error message that can be scrolled within 
     *                  the display window.
     */
    protected void displayLongErrorMessage(String title, 
					   String short_summary_msg, 
					   String msg)
    {  displayLongErrorMessage(title, short_summary_msg, msg, (URL) null);  }



    /**
     * Displays a scrollable error message dialog.  Displays a default title and
     * image, and ties together the input set of strings. The first couple 
     * of lines of each string in the set will display in the window - the 
     * remainder of the content can be viewed via scrolling.
     *
     * @param String msgs[] - the array of strings to display
     */
    protected void displayLongErrorMessage(String msgs[]) 
    {  displayLongErrorMessage(DIALOG_TITLE, " ", msgs, (URL) null);  }


    /**
     * Displays a scrollable error message dialog with the default 
     * title and a default short summary message.  The first couple 
     * of lines of each string in the set will display in the window 
     * - the remainder of the content can be viewed via scrolling.
     *
     * @param String msgs[] - The array of strings to display
     * @param URL imageURL  - The URL for the image to display on the
     *                dialog.
     */
    protected void displayLongErrorMessage(String msgs[], URL imageURL) 
    {  displayLongErrorMessage(DIALOG_TITLE, " ", msgs, imageURL);  }


    /**
     * Displays a scrollable error message dialog with a custom short summary 
     * message and default title.  The first couple of lines of each string 
     * in the set will display in the window - the remainder of the content 
     * can be viewed via scrolling.
     *
     * @param String short_summary_msg - a brief summary of the message that 
     *                  will remain in the window.
     * @param String msgs[] - The actual error message that can be scrolled 
     *                  within  the display window.
     */
    protected void displayLongErrorMessage(String short_summary_msg,
	                                   String msgs[])
    {  displayLongErrorMessage(DIALOG_TITLE, 
			       short_summary_msg, 
			       msgs, 
			       (URL) null);   }



    /**
     * Displays a possibly scrollable dialog with the input invalid input
     * message and default title.  Guaranteed scrollable if the string is 
     * really long.
     *
     * @param msg - the invalid input message
     */
    protected void displayInvalidInputMessage(String msg)
    {  displayErrorMessage(DIALOG_TITLE_INVALID_INPUT, msg);  }
 


    /**
     * Dissects the messages in the ServerPacket passed as an input argument
     * into sections terminated by the String "###EnD".  Blank lines are
     * skipped and duplicate sections are dropped.  The sections are returned
     * in sorted order as a String array.
     *
     * @param  packet - the packet whose messages are dissected.
     * @return the sections found, or null if there are none.
	 */
    public String[] getErrorDiagnosis(ServerPacket packet) 
    {
	/* Maps each section to its copy prefixed with a sort key */
	Hashtable tmp = new Hashtable(10);

	/* Contains Strings that represent the individual chunks of output. */
	Vector sections = new Vector(20);
	String section = "";

	// packet itself must be non-null. Null messages mean no sections, and null is returned.
	if (packet.getMessages() == null) 
	{   return null;  }

	String[] data = packet.getMessages();
	String line;
	int i;
	for (i = 0; i < data.length; i++) 
	{   line = data[i];
	    debugPrint("getErrorDiagnosis(): IN line #" + i + "  " + line);
	    // Whitespace-only lines are dropped everywhere, including inside a section, so they never
	    // appear in the output.
	    if ((line == null) || (line.trim().length() < 1)) 
	    {   continue;  }

	    /*
	     * Save the section when we find the terminator, then
	     * start over with a clean section.  If whitespace has built up
	     * since the last saved section, then ignore it.
	     */
	    if (line.equals("###EnD")) 
	    {   if (0 < section.trim().length()) 
		{   sections.addElement(section);

		    /* 
		     * Keyed by the section text, so duplicate sections collapse.
		     */
		    tmp.put(section, (getSortPrefix(i) + section));
		}
		section = "";
	    } 
	    else  
	    {   // If the section String is already non-empty, then this will be a new line
		// that neess to be terminated by a newline character.
		section += ((section.trim().length() < 1) ? "" : "\n") + line;
	    }
	} // End for loop over all lines of incoming data


	/*
	 * Keep a trailing section that had no closing terminator.
	 */
	if ((section != null) && (0 < section.trim().length())) 
	{   tmp.put(section, (getSortPrefix(i) + section));		}

	if (tmp.size() < 1) 
	{   return null;  }

	// Sort the sections found by their sort prefix.
	Vector sortedVector = new Vector(tmp.size());
	Enumeration enum_ = tmp.elements();
	while (enum_.hasMoreElements()) 
	{
	    line = (String) enum_.nextElement();
	    // All prefixes have the same width and are zero-padded, so string order follows line
	    // order. For example, "000000009#" sorts before "000000010#".
	    VectorSorter.addSortedElement(sortedVector, line, true);
	}

	String[] output = new String[sortedVector.size()];
	sortedVector.copyInto(output);

	for (i = 0; i < output.length; i++) 
	{   output[i] = stripSortPrefix(output[i]);
	debugPrint("getErrorDiagnosis(): OUT line #" + i + " " + output[i]);
    }

    return output;
} // End of getErrorDiagnosis() method



    /*
     * Fabricates a "hacked-up" sort key for the input segment number.
     *
     * @param i - the section number for some scraped chunk of server output
     * @return a String representing the "prefix" to prepend to a chunk of code
     */
    private String getSortPrefix(int i) 
    {      
	// For i = 7, the string "0000000000000" + "7" + "#" is 15 characters long, and keeping the
	// last 10 gives "000000007#".
	String s = "0000000000000" + Integer.toString(i) + "#";
	int index = s.length() - SORT_PREFIX_LENGTH;
	return s.substring(index);
    }



    /*
     * Used to strip away the sort prefix applied in getErrorDiagnosis().
     */
    private String stripSortPrefix(String s) 
    {   if (s == null) 
	{   return null;  }

	// Strings shorter than the prefix are returned unchanged instead of throwing.
	try 
	{   return s.substring(SORT_PREFIX_LENGTH);  } 
	catch (Exception e) 
	{   return s;  }
    } // End of stripSortPrefix() method




    /**
     * Returns true if the input VolumeInfo array is null, or has no 
     * non-null entries.
     *
     * @param VolumeInfo[] - array of volume objects.
     */
    protected boolean noVolumes(VolumeInfo[] volumes) 
    {   if ((volumes == null) || (volumes.length < 1)) 
	{   debugPrint("noVolumes(VolumeInfo[]) - returning true because array is null.");
	    return true;
	}

	// The array counts as empty only if every element is null.
	for (int i = 0; i < volumes.length; i++) 
	{   if (volumes[i] != null)
		return false;
	}

	// If all of the elements in the argument array are null, then consider
	// it the same as not having any appointed Volumes.
	debugPrint("noVolumes(VolumeInfo[]) - returning true  because all entries in array were null.");
	return true;
    } // End of noVolumes() method



    /**
     * A utility method to split-up the input data argument.  Used by any 
     * subclasses that need to split the set of "raw" data returned from a 
     * server query into the various component sections.  Each section
     * contains one Vector instance populated by all of the data existing in
     * that section.  Sections are terminated by the String tag "###EnD".
     * Thus, this method returns an array of Vector instances, with each
     * instance containing all of the data for one section; the data after
     * the last tag forms the final section.  If no "###EnD" tag was found
     * in the input fromServer array, then null is returned.
     *
     * @param String[] fromServer
     *        - raw data structure from server.
     * @param int min_num_sections
     *        - minimum length of the returned array; unused trailing
     *        entries are null.
     */
    protected Vector[] splitOutput(String[] fromServer, int min_num_sections) 
    {
	Vector tmp = new Vector();
	Vector section = new Vector();	
	int nsections = 0;

	// Entries must be non-null. Tags are not stored, and consecutive tags yield empty sections.
	// For example, ["a","###EnD","b"] with min 3 gives [[a],[b],null].
	for (int i = 0; i < fromServer.length; i++) 
	{   if (fromServer[i].equals("###EnD")) 
	    {   tmp.addElement(section);
		section = new Vector();
		nsections++;
	    } 
	    else 
	    {  section.addElement(fromServer[i]);  }
	}

	/* If at least one section was found, then return it. */
	if (tmp.size() > 0) 
	{   // Append the final section, which has no closing tag.
	    // This is always appended, so input ending with a tag produces an empty last Vector. Input
	    // with data but no tag returns null.
	    tmp.addElement(section);

	    // Expand min_num_sections to the size of the tmp vector, if neces-
	    // sary.  Otherwise, elements in tmp beyond min_num_sections won't
	    // be copied!
	    Vector[] output = new Vector[Math.max(min_num_sections, 
						  tmp.size())];
	    tmp.copyInto(output);
	    return output;
	} 
	else  
	{   return null;  }
    } // End of splitOutput() method



    /**
     * Check with the user to see if they want to perform an ltid re-start on the specified host.
     * This will be called only in scenarios when a drive config changes.
     *
     * @param  String hostname The name of the host who's ltid daemon we want to restart.
     * @return boolean         Returns true if the user says to restart; false if they don't.
     */
    public boolean askRestartLTIDaemon(String hostname) 
    {
	// Check if we were passed a blank string for the host name.
	if (SharedUtil.isBlank(hostname)) 
	{   debugPrint("askRestartLTIDDaemon(): ERROR - blank/null host name.");
	    return false;
	}
 
	String msg = format(FMTq_device_config_changed_on_hostArg0_Restart_ltid, hostname);
	if (SharedUtil.isBlank(msg)) 
	{   // Something is really wrong if we get here.
	   return false;
	}
 
	boolean proceed = displayYesNoMessage(msg);
 
	if (!proceed) 
	{  debugPrint("askRestartLTIDaemon(" + hostname + "): User doesn't want to restart the ltid daemon.");  }
 
	return proceed;
    } // End of public method askRestartLTIDaemon() -------------------------


    public static boolean invalidPath( String path )
    {
	// A null path is invalid. Because the path is trimmed first, only interior whitespace makes it
	// invalid. For example, " /ab " and "" pass, but "/a b" fails.
	if (path == null)
	    return true;

	String str = path.trim();
	return containsWhitespace( str );
    } // End of invalidPath() method ---------------------------------


    /**
     * str must be non-null. Character.isWhitespace does not count the no-break space U+00A0.
     */
    public static boolean containsWhitespace( String str ) {
	 for ( int i = 0; i < str.length(); i++ ) {
	       char ch = str.charAt( i );
	       if ( Character.isWhitespace( ch ) )
		    return true;
	       }
	  return false;
    } // End of containsWhitespace() method -------------------------


    protected static String getInvalidInputMessage(String what) 
    {
	return  SharedUtil.format(FMT_arg_is_invalid, what);
    } // End of getInvalidInputMessage() method -------------------



    protected static String getMissingInputMessage(String what) 
    {
	return SharedUtil.format(FMT_arg_is_not_specified, what);
    } // End of getMissingInputMessage() method ------------------


    protected String format(String formatStr, String arg) 
    {
	return SharedUtil.format(formatStr, arg);
    } // End of format() method ---------------------------------



    /**
     * Formats specified message based upon the input response packet. The
     * intelligence is all in here so that any further changes can be made in a 
     * single place.  NOTE that plain old data is returned in some scenarios - it
     * happens to be in the messages[] data member for some reason!
     *
     * @param  ServerPacket packet - a ServerPacket object, as returned from any
     *         invocation of a ServerPortal method.
     * @return a string representing the complete error message, with the
     *         status code appended.
     */
    public static String formatMessage(ServerPacket packet) 
    {   if (packet == null) 
	{   return "";  }

	String[] data = packet.getMessages();

	try 
	{   Object args[] = new Object[2];
	    // A blank first message falls back to the default text. FMT_MMErrStat is used for every
	    // status code, including 500 to 599, which displayPacketError formats with FMT_ErrStat.
	    args[0] = SharedUtil.isBlank(data[0]) ? ERRORMSG_DEFAULT : data[0];
	    args[1] = new Integer(packet.getStatusCode());
	    return MessageFormat.format(FMT_MMErrStat, args);
	} 
	catch (Exception e) 
	{   // Just return the error string as provided by the server.
	    staticDebugPrint("ERROR - problems formatting error message w/ status code.");
	    // On a formatting failure, the raw first message, or the default text when there is none,
	    // is returned without the status code.
	    return (data == null || data.length == 0) ? ERRORMSG_DEFAULT : data[0];
	}
   } // End of formatMessage() method ------------------------------


    private static void staticDebugPrint(String str) 
    {	Debug.println(8, 
		      ("MM.MediaMgmtAction-> " + str), 
		      true);
    }

} // End of public abstract class MediaMgmtAction ------------------------------------


// End of MediaMgmtAction
