/*
 * Shows errors and exceptions to the user in AWT dialogs and writes them to the debug log.
 * handleException logs a throwable and its stack trace, then calls showExceptionMessage. That
 * method moves itself onto the event dispatch thread first. It shows a ServerException's own error
 * text through showErrorMessage, and shows any other throwable with its full stack trace in a
 * scrolled dialog. The showErrorMessage overloads reduce a view or window to a Dialog or Frame
 * owner, fill in a default title, format the message and pass it to AttentionDialog with a message
 * type of 0, 1 or 2. Several of them catch OutOfMemoryError, and some also NullPointerException,
 * and log these instead of passing them on.
 */
package vrts.nbu.admin.deploymentmgmt.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * this class displays error messages in different ways
 */
public class ErrorDisplayUtil {
    
    /**
     * display throwable in two ways,
     * 1. in a dialog box with error message
     * 2. in the debug log with exception and stacktrace
     * 
     * @param throwable
     * @param activeView
     */
    public static void handleException(
            final Throwable throwable,
            final BackupPoliciesView activeView) {
        // Uses the deployment policy management title as the default.
        handleException(throwable, activeView, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
    }
    
    /**
     * display throwable in two ways,
     * 1. in a dialog box with error message
     * 2. in the debug log with exception and stacktrace
     * 
     * @param throwable
     * @param activeView
     * @param title
     */
    public static void handleException(
            final Throwable throwable,
            final BackupPoliciesView activeView,
            final String title) {
        // A failure while logging or displaying is caught here. The fallback logs that failure's
        // message and prints the original trace again. Only an OutOfMemoryError raised by the
        // fallback itself is caught.
        try {
            Debug.println("Exception or Error: " + throwable);
            throwable.printStackTrace();
            ErrorDisplayUtil.showExceptionMessage(throwable, activeView, title);
        } catch (Throwable error) {
            try {
                Debug.println("error occurred while displaying exception or error: " + error.getLocalizedMessage());
                throwable.printStackTrace();
            } catch (OutOfMemoryError ee) {
                Debug.println(ee.getLocalizedMessage());
            }
        }
    }
    
    /**
     * activeView must not be null, because getParentWindow is called without a check.
     */
    public static void showExceptionMessage(final Throwable throwable, final BackupPoliciesView activeView, final String title) {
        ErrorDisplayUtil.showExceptionMessage(throwable, activeView.getParentWindow(), title);
    }
    
    public static void showExceptionMessage(final Throwable throwable, final Window parentWindow, final String title) {
        // display on the AWT event thread.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ErrorDisplayUtil.showExceptionMessage(throwable, parentWindow, title);
                } // end of run
            }); // invokeLater
            return;
        }
        
        // A ServerException goes through the Window overload with the default title, so the title
        // argument is not used here. If the window is neither a Dialog nor a Frame, that overload
        // shows nothing.
        if (throwable instanceof ServerException) {
            ErrorDisplayUtil.showErrorMessage(parentWindow, ((ServerException)throwable).getErrorMsg());
        } else {
            // Any other throwable is wrapped into the localized message through its toString,
            // which is its class name plus its message when one is set.
            String[] args = { throwable.toString() };
            String message = SharedUtil.format(LocalizedConstants.EXCEPTION_OCCURRED_MSG, args);
            ScrolledMessageDialog messageDialog = null;
            
            // Only a Frame or Dialog owner gets a dialog. With a null window or any other Window
            // type, messageDialog stays null and nothing is shown.
            if (parentWindow instanceof Frame) {
                messageDialog = new ScrolledMessageDialog((Frame)parentWindow, message);
            } else if (parentWindow instanceof Dialog) {
                messageDialog = new ScrolledMessageDialog((Dialog)parentWindow, message);
            }
            
            if (messageDialog != null) {
                // The stack trace is printed into an in-memory buffer. The flush pushes the text
                // the writer has buffered into os; without it the buffer could still be empty.
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, Charset.defaultCharset()));
                throwable.printStackTrace(pw);
                pw.flush();
                
                messageDialog.setTextColumns(50);
                try {
                    // The bytes are decoded with the same default charset that encoded them, so
                    // the trace text comes back unchanged.
                    messageDialog.appendText(os.toString(Charset.defaultCharset().name()));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                messageDialog.setTitle(title);
                messageDialog.setVisible(true);
                // Disposing right after setVisible returns releases the dialog's native resources.
                messageDialog.dispose();
            } // end if
        }// end else
    }// end showExceptionMessage

    public static void showErrorMessage(BackupPoliciesView activeView, String errorMessage) {
        ErrorDisplayUtil.showErrorMessage(activeView, errorMessage,
                LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
    }

    public static void showErrorMessage(BackupPoliciesView activeView, String format,
            String[] args, String dialogTitle) {
        
        ErrorDisplayUtil.showErrorMessage(activeView, SharedUtil.format(format, args), dialogTitle);
    }

    /**
     * The owner is the view's parent window when it is a Dialog, otherwise the view's frame.
     * Message types 0, 1 and 2 are passed to AttentionDialog unchanged. Any other value shows
     * nothing.
     */
    public static void showErrorMessage(BackupPoliciesView activeView,
            String format, String[] args, String dialogTitle, int messageType) {
        
        final Window parentWindow = activeView.getParentWindow();
        final Frame frame = activeView.getFrame();
        final String errorMessage = SharedUtil.format(format, args);
        final Component currentComponent;
        if (parentWindow instanceof Dialog) {
            currentComponent = parentWindow;
        } else {
            currentComponent = frame;
        }
        
        // An OutOfMemoryError or NullPointerException from showing the dialog is printed and not
        // rethrown.
        try {
            switch (messageType) {
            case 0:
                AttentionDialog.showMessageDialog(currentComponent, errorMessage, dialogTitle, 0);
                break;

            case 1:
                AttentionDialog.showMessageDialog(currentComponent, errorMessage, dialogTitle, 1);
                break;
                
            case 2:
                AttentionDialog.showMessageDialog(currentComponent, errorMessage, dialogTitle, 2);
                break;

            default:
                break;
            }// end switch
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            Debug.println("Null pointer when trying to display error message");
            npe.printStackTrace();
        }
    }

    /**
     * The owner is chosen here as in the overload above, but through the Dialog and Frame
     * overloads. A frame owner therefore shows the message only when that frame is visible or owns
     * a wizard.
     */
    public static void showErrorMessage(BackupPoliciesView activeView, String errorMessage, String dialogTitle) {
        
        final Window parentWindow = activeView.getParentWindow();
        final Frame frame = activeView.getFrame();
        
        if (parentWindow != null && parentWindow instanceof Dialog) {
            ErrorDisplayUtil.showErrorMessage((Dialog)parentWindow, errorMessage, dialogTitle);
        } else {
            ErrorDisplayUtil.showErrorMessage(frame, errorMessage, dialogTitle);
        }
    }

    public static void showErrorMessage(Window parentWindow, String errorMessage) {
        showErrorMessage(parentWindow, errorMessage, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
    }

    /**
     * A null window, or one that is neither a Dialog nor a Frame, is silently ignored.
     */
    public static void showErrorMessage(Window parentWindow, String errorMessage, String dialogTitle) {
        if (parentWindow instanceof Dialog) {
            ErrorDisplayUtil.showErrorMessage((Dialog)parentWindow, errorMessage, dialogTitle);
        } else if (parentWindow instanceof Frame) {
            ErrorDisplayUtil.showErrorMessage((Frame)parentWindow, errorMessage, dialogTitle);
        }
    }

    public static void showErrorMessage(Dialog parent, String errorMessage) {
        ErrorDisplayUtil.showErrorMessage(parent, errorMessage, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
    }

    public static void showErrorMessage(Dialog parentDialog, String errorMessage, String dialogTitle) {
        try {
            // This path always uses message type 0. Here a NullPointerException is logged as well
            // as an OutOfMemoryError.
            AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 0);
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
     * Same type dispatch as the view overload, with the caller's dialog as owner. Message types
     * outside 0 to 2 show nothing.
     */
    public static void showErrorMessage(Dialog parentDialog,
            String errorMessage, String dialogTitle, int messageType) {
        try {
            switch (messageType) {
            case 0:
                AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 0);
                break;

            case 1:
                AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 1);
                break;
                
            case 2:
                AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 2);
                break;

            default:
                break;
            }// end switch
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            Debug.println("Null pointer when trying to display error message");
            npe.printStackTrace();
        }
    }
    
    /**
     * A null frame, or a hidden frame that owns no LightWizard, shows nothing. Only an
     * OutOfMemoryError is caught here, so other exceptions from AttentionDialog reach the caller.
     */
    public static void showErrorMessage(Frame frame, String errorMessage, String dialogTitle) {
        try {
            // only shown when the frame is visible or owns a wizard
            if (frame != null && (frame.isVisible() || isWizardFrame(frame))) {
                AttentionDialog.showMessageDialog(frame, errorMessage, dialogTitle, 0);
            }
        } catch (OutOfMemoryError e) {
            // Logging the error can itself run out of memory. In that case only the message of the
            // second error is logged.
            try {
                Debug.println(e);
                e.printStackTrace();
            } catch (OutOfMemoryError ee) {
                Debug.println(ee.getLocalizedMessage());
            }
        }
    }
    
    /**
     * The text is formatted from format and args only after the visibility check passes. A null or
     * hidden dialog shows nothing.
     */
    public static void showErrorMessage(Dialog dialog, String format,
            String[] args, String dialogTitle, int messageType) {
        try {
            // only shown when the dialog is visible
            if (dialog != null && dialog.isVisible()) {
                ErrorDisplayUtil.showErrorMessage(dialog, SharedUtil.format(format, args), dialogTitle, messageType);
            }
        } catch (OutOfMemoryError e) {
            try {
                Debug.println(e);
                e.printStackTrace();
            } catch (OutOfMemoryError ee) {
                Debug.println(ee.getLocalizedMessage());
            }
        }
    }// end showErrorMessage

    /**
     * Walks the windows owned by the frame and stops at the first LightWizard. For example, with
     * owned windows of a plain dialog and then a LightWizard, found becomes true at index 1 and
     * the loop ends. A frame with no owned windows returns false.
     */
    private static boolean isWizardFrame(Frame frame) {
        boolean found = false;
        Window[] children = frame.getOwnedWindows();
        if (children != null) {
            for (int index = 0; !found && index < children.length; index++) {
                found = children[index] instanceof LightWizard;
            }
        }
        return found;
    }
}
