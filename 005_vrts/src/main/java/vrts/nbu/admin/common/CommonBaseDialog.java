package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.shared.utilities.SharedUtil;

/** 
 * This class is the parent class of dialog classes and provides
 * common ways of displaying error and info messages.
 *
 * @see BaseDialog 
 */
public abstract class CommonBaseDialog extends BaseDialog implements LocalizedConstants {

	// Variables -------------------------------------------------------------
	
	/** The NBU error message format. */
    private static final String FMT_ErrStat =      vrts.nbu.LocalizedConstants.FMT_ErrStat;
	/** The MM error message format. */
	private static final String FMT_MMErrStat =    vrts.nbu.LocalizedConstants.FMT_MMErrStat;
    
	// Constructors ----------------------------------------------------------
	
    /**
     * Constructs a dialog with the given parent, title and modality.
     *
     * @param parent Parent dialog.
     * @param title The dialog title.
     * @param modal Modal (true) versus non-modal (false).
     * @param actionListener Listener for done or cancel buttons.
     *
     * @see vrts.common.utilities.framework.BaseDialog
     */
    public CommonBaseDialog( Dialog parent, String title, boolean modal, ActionListener actionListener ) {
        super( parent, title, modal, actionListener );
    }

    /**
     * Constructs a dialog without a title.
     * 
     * @param parent Parent dialog.
     * @param modal Modal (true) versus non-modal (false).
     * @param actionListener Listener for done or cancel buttons.
     * 
     * @see vrts.common.utilities.framework.BaseDialog     
     */
    public CommonBaseDialog( Dialog parent, boolean modal, ActionListener actionListener ) {
        super( parent, modal, actionListener );
    }

    /**
     * Constructs a dialog with the given parent and listener.
     *
     * @param parent Parent dialog.
     * @param actionListener Listener for done or cancel buttons.
     *
     * @see vrts.common.utilities.framework.BaseDialog
     */
    public CommonBaseDialog( Dialog parent, ActionListener actionListener ) {
        super( parent, actionListener );
    }

    /**
     * Constructs a dialog with the given parent.
     *
     * @param parent Parent frame.
     * 
     * @see vrts.common.utilities.framework.BaseDialog
     */
    public CommonBaseDialog( Frame parent ) {
        super( parent );
    }
	
    /**
     * Constructs a dialog with the given parent and modality.
     *
     * @param parent Parent frame.
     * @param modal Modal (true) versus non-modal (false).
     * 
     * @see vrts.common.utilities.framework.BaseDialog
     */
    public CommonBaseDialog( Frame parent, boolean modal ) {
        super( parent, modal );
    }

    /**
     * Constructs a dialog with the given task description.
     *
     * @param parent Parent frame.
     * @param taskDescription Task description.
     * 
     * @see vrts.common.utilities.framework.BaseDialog
     */
    public CommonBaseDialog( Frame parent, String taskDescription ) {
        super( parent, taskDescription );
    }


    /**
     * Constructs a dialog with the given parent and action listener.
     *
     * @param parent Parent frame.
     * @param actionListener Listener for done or cancel buttons.
     *
     * @see vrts.common.utilities.framework.BaseDialog
     */
    public CommonBaseDialog( Frame parent, ActionListener actionListener ) {
        super( parent, actionListener );
    }

    /**
     * Constructs a dialog with the given parent, title and modality.
     *
     * @param parent Parent frame.
     * @param title The dialog title.
     * @param modal Modal (true) versus non-modal (false).
     * @param actionListener Listener for done or cancel buttons.
     *
     * @see vrts.common.utilities.framework.BaseDialog
     */
    public CommonBaseDialog( Frame parent, String title, boolean modal, ActionListener actionListener ) {
        super( parent, title, modal, actionListener );
    }
	
	// Methods ---------------------------------------------------------------

    /**
     * Displays the specified (NBU only) error message with this
     * dialog's title.
     *
     * @param status The NBU status code, cannot be a Java status code.
     * @param localizedErrorMessage The localized error message from the NBU call;
     * can be null.
     */
    public void displayNBUErrorMessage( int status, String localizedErrorMessage )
    {
		// A null message becomes a one-element array, so the default text for a null or empty
		// array is not used.
		displayNBUErrorMessage( status, new String[] { localizedErrorMessage } );
    }

    /**
     * Displays the specified (MM only) error message with this
     * dialog's title. If the given MM status code is
     * really a Java status code, then it is displayed as a Java status code.
     *
     * @param status The MM status code, could be a Java status code.
     * @param localizedErrorMessage The localized error message from the MM call;
     * can be null.
     */
    public void displayMMErrorMessage( int status, String localizedErrorMessage )
    {
		// Java status codes (500 to 599) take the NBU path and all others take the MM path.
		boolean isJavaStatusCode = isJavaStatusCode( status );
		if ( isJavaStatusCode ) {
			displayNBUErrorMessage( status, new String[] { localizedErrorMessage } );
		} else {
			displayMMErrorMessage( status, new String[] { localizedErrorMessage } );
		}
    }    

    /**
     * Displays the specified (NBU only) error message with this
     * dialog's title.
     *
     * @param status The NBU status code, cannot be a Java status code.
     * @param localizedErrorMessages A one-dimensional array of localized error messages from
     * the NBU call; can be null.
     */
    public void displayNBUErrorMessage( int status, String[] localizedErrorMessages )
	{
		// This dialog is the parent, and its current title becomes the message dialog's title.
		displayNBUErrorMessage( this, this.getTitle(), status, localizedErrorMessages );
	}
	   
    /**
     * Displays the specified (MM only) error message with this
     * dialog's title. If the given MM status code is
     * really a Java status code, then it is displayed as a Java status code.
     *
     * @param status The MM status code, could be a Java status code.
     * @param localizedErrorMessages A one-dimensional array of localized error messages from
     * the MM call; can be null.
     */
    public void displayMMErrorMessage( int status, String[] localizedErrorMessages )
    {
		boolean isJavaStatusCode = isJavaStatusCode( status );
		if ( isJavaStatusCode ) {
			displayNBUErrorMessage( this, this.getTitle(), status, localizedErrorMessages );
		} else {
			displayMMErrorMessage( this, this.getTitle(), status, localizedErrorMessages );
		}
    }
	   

	/** 
	 * Displays the NBU status code and the localized error messages.
	 *
     * @param parent Parent dialog.
	 * @param localizedErrorMessages A one-dimensional array of localized error messages; can be null.
	 * @param statusCode NBU status code; cannot be a Java status code.
	 */
	public static void displayNBUErrorMessage( Component parent,
											   String title,
											   int statusCode, 
											   String[] localizedErrorMessages )
	{
		// The NBU flag is always true here, so a non-zero status always uses the NBU format.
		displayMessage( parent, title, new Integer( statusCode ), localizedErrorMessages, 
						JOptionPane.ERROR_MESSAGE, true );
	}
	
	/** 
	 * Displays a simple error message (no status code).
	 *
     * @param parent Parent dialog.
	 * @param localizedErrorMessage Error message.
	 * @param localizedTitle Title of the dialog (or null).
	 */
	public static void displaySimpleErrorMessage( Component parent,
												  String localizedErrorMessage,
												  String localizedTitle )
	{
		// A null status skips the status format and leaves only the message text.
		Integer statusCode = null;
		displayMessage( parent, localizedTitle, statusCode, new String[] { localizedErrorMessage }, 
						JOptionPane.ERROR_MESSAGE, true );
	}
	
	/** 
	 * Displays MM error message with status code, title and detail. If the given MM status code is
     * really a Java status code, then it is displayed as a Java status code.
	 *
	 * @param localizedErrorMessages A one-dimensional array of localized error messages; can be null.
	 * @param title Localized title.
	 * @param statusCode MM status code, could be a Java status code; the status code is not
	 * displayed if the status is 0.
	 */
	public static void displayMMErrorMessage( Component parent,
											  String title, 
											  int statusCode, 
											  String[] localizedErrorMessages )
	{
		// Java status codes use the NBU format. Every other code, including 0, uses the MM format.
		boolean isJavaStatusCode = isJavaStatusCode( statusCode );
		if ( isJavaStatusCode ) {
			displayMessage( parent, title, new Integer( statusCode ), localizedErrorMessages, 
							JOptionPane.ERROR_MESSAGE, true );
		} else {
			displayMessage( parent, title, new Integer( statusCode ), localizedErrorMessages, 
							JOptionPane.ERROR_MESSAGE, false );
		}		
	}
	
	/** 
	 * Displays the NBU error message of the given packet.
	 */
	public void displayNBUErrorMessage( String localizedTitle, ServerPacket errorPacket )
	{
		displayNBUErrorMessage( this, localizedTitle, errorPacket );
	}

	/** 
	 * Displays the NBU error message of the given packet; nothing is
	 * shown if the message is blank.
	 *
     * @param parent Parent dialog.
	 */
	public static void displayNBUErrorMessage( Component parent,
											   String title, 
											   ServerPacket errorPacket )
	{
        // A null packet is logged and nothing is shown. A blank message further down returns
        // without logging.
        if ( errorPacket == null ) {
			sErrorPrint( "displayNBUErrorMessage(): ERROR - packet is null" );
			return;
 		}

		String localizedErrorMessage = errorPacket.getLocalizedNBUErrorMessage();
		if ( SharedUtil.isBlank( localizedErrorMessage ) ) {
			return;
		}

		AttentionDialog.showMessageDialog( parent,
										   localizedErrorMessage,
										   title,
										   JOptionPane.ERROR_MESSAGE );
	}

	/** 
	 * Displays the MM error message of the given packet.
	 */
	public void displayMMErrorMessage( String localizedTitle, ServerPacket errorPacket )
	{
		// A null packet is logged here, and null is still passed on as the message to the overload
		// below.
		String localizedErrorMessage = null;
        if ( errorPacket != null ) {
			localizedErrorMessage = errorPacket.getLocalizedMMErrorMessage();
        }
        else {
			sErrorPrint( "displayMMErrorMessage(): ERROR - packet is null" );
        }

		displayMMErrorMessage( this, localizedTitle, localizedErrorMessage );
	}
	
	/**
	 * Displays the given MM error message.
     *
     * @param   parent  Parent dialog.
     * @param   title   The title of the message dialog.
	 * @param   localizedErrorMessage   The localized error message (cannot be blank).
	 */
	public static void displayMMErrorMessage( Component parent,
											  String title,
											  String localizedErrorMessage )
	{
		// A blank message is logged and no dialog is shown. The NBU packet variant above instead
		// returns without logging.
		if ( SharedUtil.isBlank( localizedErrorMessage ) ) {
			sErrorPrint( "displayMMErrorMessage(): ERROR - localizedMMErrorMessage is blank" );
			return;
		}
		
		AttentionDialog.showMessageDialog( parent,
										   localizedErrorMessage,
										   title,
										   JOptionPane.ERROR_MESSAGE );
	}
	

    /**
     * Displays a table of the MM errors of the packets that have a non-zero status.
     *
     * @param   keys    The names shown in the first column, one per packet.
     * @throws  IllegalArgumentException If keys or packets are null or differ in length.
     */
	public static void displayMMErrorMessages( Component parent,
											   String localizedTitle,
											   String localizedNameTitle,
											   int keyColumnAlignment,
											   String[] keys,
											   ServerPacket[] packets )
    {
        // Both arrays must be non-null and of equal length, because keys[i] labels packets[i].
        // Otherwise the problem is logged and IllegalArgumentException is thrown.
        if ( keys != null && packets != null && keys.length == packets.length ) {}
        else {
            String errMsg = "displayMMErrorMessages(): ERROR - invalid args; keys = " + Arrays.toString( keys ) + (keys != null ? "" + keys.length : "") + ", packets = " + Arrays.toString( packets ) + (packets != null ? "" + packets.length : "");
            sErrorPrint( errMsg );
            throw new IllegalArgumentException( errMsg );
        }

        // The table dialog is built on the enclosing window. A window that is not a Dialog is cast
        // to Frame, so any other Window type throws ClassCastException. A null window passes the
        // cast as null.
        Window window = Util.getWindow( parent );
        String[] headers = new String[] { localizedNameTitle, CH_Error };
        TableDialog dlg = null;
        if ( window instanceof Dialog ) {
            dlg = new TableDialog( (Dialog) window, localizedTitle, ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED, headers );
        }
        else {
            dlg = new TableDialog( (Frame) window, localizedTitle, ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED, headers );
        }

        // add errors to dialog and show if there are any.
        boolean foundErr = false;
        Object[] row = new Object[2];
        dlg.removeRows();
        for ( int i = 0; i < keys.length; i++ ) {
            // Null packets and packets with status 0 are skipped, so the table lists only
            // failures.
            if ( packets[i] != null && packets[i].getStatusCode() != 0 ) {
                foundErr = true;
                row[0] = keys[i];
                row[1] = packets[i].getLocalizedMMErrorMessage();
                dlg.addRow( row );
            }
        }

        // The table is shown only if at least one row was added.
        if ( foundErr ) {
            dlg.setVisible( true );
            dlg.removeRows();
       }
	
        // Dispose runs whether or not the table was shown, so the dialog built above is released
        // before this call returns.
        dlg.dispose();
    }
	   
    /**
     * Displays the info message using the specified parameters.
     *
     * @param parent Parent dialog.
     * @param localizedTitle The dialog title.
     * @param localizedInfoMessages The localized array of informational messages; can be null.
     */
    public static void displayNBUInfoMessage( Component parent,
											  String localizedTitle,
											  int statusCode,
											  String[] localizedInfoMessages )
	{
		// Info messages here always use the NBU format, unlike displayMMInfoMessage.
		displayMessage( parent, localizedTitle, new Integer( statusCode ), localizedInfoMessages, 
						JOptionPane.INFORMATION_MESSAGE, true );
	}

	/** 
	 * Displays MM info message with status code, title and detail.
	 */
	public static void displayMMInfoMessage( Component parent,
											 String localizedTitle, 
											 int statusCode, 
											 String[] localizedInfoMessages )
	{
		// This is the same split as in the MM error method, but with the information message type.
		boolean isJavaStatusCode = isJavaStatusCode( statusCode );
		if ( isJavaStatusCode ) {
			displayMessage( parent, localizedTitle, new Integer( statusCode ), 
							localizedInfoMessages, JOptionPane.INFORMATION_MESSAGE, true );
		} else {
			displayMessage( parent, localizedTitle, new Integer( statusCode ), 
							localizedInfoMessages, JOptionPane.INFORMATION_MESSAGE, false );
		}		
	}

	/** Sets the help topic within the "Main" help set. */
	public void setHelpTopicInfo( String helpTopic )
	{
		// Every topic passed here resolves in the help set named "Main".
		setHelpTopicInfo( new HelpTopicInfo( "Main", helpTopic ) );
	}
	
	
    // Protected Methods --------------------------------------------------------

    /** Does all the work of displaying messages. */
    protected static void displayMessage( Component parent,
										  String localizedTitle, 
										  Integer statusCode, 
										  String[] localizedErrorMessages,
										  int messageType,
										  boolean isNBUstatusCode )
	{
		StringBuffer messageBuffer = new StringBuffer( "" );
		// A blank title is replaced, so the dialog always has a title.
		if ( SharedUtil.isBlank( localizedTitle ) ) {
			localizedTitle = DG_Error_Message;
		}
		
		// Only a null or empty array gets the default text. An array whose entries are all blank
		// leaves the buffer empty, and with a zero status nothing is displayed at all.
		if ( localizedErrorMessages == null || localizedErrorMessages.length < 1 ) {
			messageBuffer.append( ERRORMSG_DEFAULT );
		} else {
			int i;
			for ( i = 0; i < localizedErrorMessages.length; i++ ) {
				if ( ! SharedUtil.isBlank( localizedErrorMessages[i] ) ) {
					// Every kept message ends with a newline, so the joined text always carries a
					// trailing line break.
					messageBuffer.append( localizedErrorMessages[i] ).append( "\n" );
				}
			}
		}
		
		String localizedMessage = null;
		// A null or zero status means the messages are shown without the status format. For
		// example, status 0 with the single message "a" shows "a" followed by a newline.
		if ( statusCode == null || statusCode.intValue() == 0 ) {
			localizedMessage = messageBuffer.toString();
		} else {
			String message = null;
			if ( isNBUstatusCode ) {
				message = FMT_ErrStat;
			} else {
				message = FMT_MMErrStat;
			}
			
			// The joined messages are the first format argument and the status code is the second.
			Object[] statusCodeFormatParams = 
			new Object[] { messageBuffer.toString(), statusCode };
			localizedMessage = SharedUtil.format( message, statusCodeFormatParams );
		}

		// Blank text is dropped without any dialog or log entry.
		if ( ! SharedUtil.isBlank( localizedMessage ) ) {
			AttentionDialog.showMessageDialog(  getVisibleParent( parent ), // try to get a visible parent.
												localizedMessage,
												localizedTitle,
												messageType );
		}
	}
    

	/** Test if MM status code is actually a Java status code. */
	private static boolean isJavaStatusCode( int statusCode )
	{
		// Codes 500 through 599 count as Java status codes: 500 and 599 match, 499 and 600 do not.
		// Such codes use the NBU format even when passed in as MM codes.
		return ( statusCode >= 500 && statusCode < 600 );
	}
	
}
