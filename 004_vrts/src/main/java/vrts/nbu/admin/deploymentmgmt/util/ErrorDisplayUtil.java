package vrts.nbu.admin.deploymentmgmt.util;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**********************************************************************
 * Utility methods related to displaying error information.
 *                
 *********************************************************************/

public class ErrorDisplayUtil { 	
	
	/********************************************************************
	 * Display exception e.
	 *
	 * @precondition both e and activeView are non-null
	 * @precondition this method is NOT thread-safe and must only be called 
	 *         from the AWT Event thread, as this method potentially displays
	 *		   AWT components
	 *
	 * @postcondition exception info is written to standard out, and
	 *         exception is displayed in a user-friendly way
	 *******************************************************************/
	public static void handleException(Throwable e, 
									   BackupPoliciesView activeView) {
		handleException(e,
						activeView,
						LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
	}
			
	/**
	 * Always logs e and its stack trace before attempting any dialog.
	 */
	public static void handleException(Throwable e, BackupPoliciesView activeView, 
		String title) {
		try {
			Debug.println("Exception or Error: " + e);
			e.printStackTrace();
		
			showExceptionMessage(e, activeView, title);
			
		} catch (Throwable error) {
			// A failure while showing the dialog is only logged, never rethrown. The nested catch
			// covers running out of memory while logging.
			try {
				Debug.println("error occurred while displaying exception or error: " 
					+ error.getLocalizedMessage());
				e.printStackTrace();
			} catch (OutOfMemoryError ee) {
				Debug.println(ee.getLocalizedMessage());
			}
		}
	}
	
	public static void showExceptionMessage(Throwable e, BackupPoliciesView activeView,
		String title) {
							   		
		showExceptionMessage(e, activeView.getParentWindow(), title);											
	}
	
	public static void showExceptionMessage(final Throwable e, 
											final Window parentWindow,
											final String title) {
		// Off the event thread this method re-posts itself with invokeLater and returns at once.
		// Callers on any thread never block, and the dialog is always built on the event thread.
		if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable(){public void run(){ showExceptionMessage(e, parentWindow,title); } });
            return;
        }
		// Server errors carry a user-facing message and are shown plainly. Any other throwable
		// gets a scrolled dialog with its full stack trace.
		if (e instanceof ServerException) { // non-internal app exception
			showErrorMessage(parentWindow, ((ServerException)e).getErrorMsg());
		} else { // unexpected exception
			String[] args = new String[]{e.toString()};
			
			String message = SharedUtil.format(LocalizedConstants.EXCEPTION_OCCURRED_MSG, 
											   args);
            
			ScrolledMessageDialog d =  null;
				
			// Only a Frame or Dialog can own the scrolled dialog. Any other Window, or null, means
			// nothing is shown.
			if (parentWindow instanceof Frame) {
				d = new ScrolledMessageDialog((Frame)parentWindow, 
											  message);
			} else if (parentWindow instanceof Dialog) {
				d = new ScrolledMessageDialog((Dialog)parentWindow, 
											  message);
			}
			// if null we don't have a parent to use for displaying the Dialog, so just fail
													   
			if (d != null) {			
				// The trace is encoded and decoded with the same default charset so the text
				// round-trips. The flush is needed because the writer buffers, and the stream
				// could otherwise be empty or cut short.
				ByteArrayOutputStream os = new ByteArrayOutputStream(); 
				PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, Charset.defaultCharset()));
				e.printStackTrace(pw);
				pw.flush();
			
				d.setTextColumns(50);
												
				try {
					d.appendText(os.toString(Charset.defaultCharset().name()));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				d.setTitle(title);
				d.setVisible(true);
				// Releases the dialog's native resources once setVisible returns. The dialog is
				// not reused.
				d.dispose();	
			}
		}
	}
		
	public static void showErrorMessage(BackupPoliciesView activeView, String errorMessage) {
		showErrorMessage(activeView, 
						 errorMessage,
						 LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
	}
	public static void showErrorMessage(BackupPoliciesView activeView, String format,
										String[] args, String dialogTitle) {
		showErrorMessage(activeView, 
						 SharedUtil.format(format, args),
						 dialogTitle);
	}
							   
	public static void showErrorMessage(BackupPoliciesView activeView, 
										String errorMessage,
										String dialogTitle) {
		//  first we try to use the 'active' window if it is a dialog
		Window parentWindow = activeView.getParentWindow();
		
		Frame f = activeView.getFrame();
			
		// The active view's dialog is preferred so the message appears above it. Otherwise the
		// view's frame is used.
		if (parentWindow != null && (parentWindow instanceof Dialog)) {
			showErrorMessage((Dialog)parentWindow, 
							 errorMessage,
							 dialogTitle);
		} else {
			showErrorMessage(f, errorMessage, dialogTitle);			
		}
	}
	
	public static void showErrorMessage(Window parentWindow, String errorMessage) {
		showErrorMessage(parentWindow, 
						 errorMessage,
						 LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);		
	}
	
	
	/**********************************************************************
	* Displays an error message depending on whether the parent
	* is a dialog or a frame.
	*
	* @precondition parent is non-null
	* @precondition errorMessage is non-null and localized
	* @precondition this method is NOT thread-safe and must only be called 
	*         from the AWT Event thread, as this method potentially displays
	*		  AWT components
	*
	* @postcondition messages are displayed using an AttentionDialog. If parent
	*		   is null does nothing
	***********************************************************************/
	
	public static void showErrorMessage(Window parentWindow, String errorMessage,
										String dialogTitle) {
		// Any other Window type, or null, falls through and nothing is displayed.
		if (parentWindow instanceof Dialog) {
			showErrorMessage((Dialog)parentWindow, 
							 errorMessage,
							 dialogTitle);
		} else if (parentWindow instanceof Frame) {
			showErrorMessage((Frame)parentWindow, 
							 errorMessage,
							 dialogTitle);
		}
	}
	
	public static void showErrorMessage(Dialog parent, String errorMessage) {
		showErrorMessage(parent, 
						 errorMessage,
						 LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);		
	}
	
	public static void showErrorMessage(Dialog parentDialog, 
									    String errorMessage,
									    String dialogTitle) {
		//  display message in AttentionDialog
		try {
												
			// Out-of-memory and null-pointer failures while showing the dialog are logged and
			// swallowed, so callers never see them.
			AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle,
											  JOptionPane.ERROR_MESSAGE);

			
		} catch (OutOfMemoryError e) {
			try {
				Debug.println(e);
				e.printStackTrace();
			} catch (OutOfMemoryError ee) {
				Debug.println(ee.getLocalizedMessage());
			}
		} catch (NullPointerException npe) {
			Debug.println("Null pointer when trying to display error message");
			npe.printStackTrace();
		}
	}

	/**
	* Displays an error message
	*
	* @precondition parent is non-null
	* @precondition errorMessage is non-null and localized
	* @precondition this method is NOT thread-safe and must only be called 
	*         from the AWT Event thread, as this method potentially displays
	*		  AWT components
	*
	* @postcondition messages are displayed using an AttentionDialog
	*/
	public static void showErrorMessage(Dialog parentDialog, 
									    String errorMessage, 
									    String dialogTitle, 
									    int messageType) {
		// display message
		try {

			// Only the information, warning and error types are shown. Any other messageType, such
			// as JOptionPane.PLAIN_MESSAGE, silently displays nothing.
			switch (messageType) {
			case JOptionPane.INFORMATION_MESSAGE:
				AttentionDialog.showMessageDialog(parentDialog, errorMessage, 
											  dialogTitle,
											  JOptionPane.INFORMATION_MESSAGE);
				break;
			case JOptionPane.WARNING_MESSAGE:
				AttentionDialog.showMessageDialog(parentDialog, errorMessage, 
											  dialogTitle,
											  JOptionPane.WARNING_MESSAGE);
				break;
			case JOptionPane.ERROR_MESSAGE:
				AttentionDialog.showMessageDialog(parentDialog, errorMessage, 
											  dialogTitle,
											  JOptionPane.ERROR_MESSAGE);
				break;
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (NullPointerException npe) {
			Debug.println("Null pointer when trying to display error message");
			npe.printStackTrace();
		}
	}

	
	/**********************************************************************
	* Displays an error message
	*
	* @precondition parent is non-null
	* @precondition errorMessage is non-null and localized
	* @precondition this method is NOT thread-safe and must only be called 
	*         from the AWT Event thread, as this method potentially displays
	*		  AWT components
	*
	* @postcondition messages are displayed using an AttentionDialog. If parent
	*		   is null does nothing
	***********************************************************************/
	
	public static void showErrorMessage(Frame frame, 
									    String errorMessage,
									    String dialogTitle) {
		//  display message in AttentionDialog
		try {
			// A hidden frame is used only when it owns a LightWizard window. Otherwise, or when
			// frame is null, the message is dropped.
			if (frame != null && (frame.isVisible() || isWizardFrame(frame))) {
				AttentionDialog.showMessageDialog(frame, errorMessage, dialogTitle,
											  JOptionPane.ERROR_MESSAGE);
			} 
		} catch (OutOfMemoryError e) {
			try {
				Debug.println(e);
				e.printStackTrace();
			} catch (OutOfMemoryError ee) {
				Debug.println(ee.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Returns true once any window owned by frame is a LightWizard. The loop stops at the first
	 * match.
	 */
	private static boolean isWizardFrame(Frame frame) {
		boolean b = false;
		Window[] children = frame.getOwnedWindows();
		if (children != null) {
			for (int i = 0; !b && i < children.length; ++i) {
				b = children[i] instanceof LightWizard;
			}
		}
		return b;		
	}
}
