package vrts.nbu.admin.policymgmt.util;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.SharedUtil;

/**
 * Utility class that allows a <code>BackupPoliciesView</code> to display an
 * exception or error message to the user
 * 
 */
public class ErrorDisplayUtil {

    /**
     * Handles a <code>Throwable</code> exception or error.
     * 
     * @param t
     *            the exception or error
     * @param activeView
     *            the view creating the error
     */
    public static void handleException(final Throwable t,
            final BackupPoliciesView activeView) {
        // Delegates with the default localized dialog title.
        handleException(t, activeView, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Handles a <code>Throwable</code> exception or error. The stack trace is
     * printed and a message is displayed in a dialog.
     * 
     * @param t
     *            the exception or error to handle
     * @param activeView
     *            the view creating the error
     * @param title
     *            title for the dialog
     */
    public static void handleException(final Throwable t,
            final BackupPoliciesView activeView, final String title) {
        // Logging comes first so the stack trace reaches the console even when building or showing
        // the dialog fails.
        try {
            System.out.println("Exception or Error: " + t);
            t.printStackTrace();
            showExceptionMessage(t, activeView, title);
        } catch (Throwable e) // possible OOM
        {
            // If display failed, for instance from running out of memory, the error is only
            // printed to standard output. An OutOfMemoryError while printing is swallowed, so this
            // handler does not throw one.
            try {
                System.out.println("error occurred while displaying exception or error: " + t);
                t.printStackTrace(System.out);
            } catch (OutOfMemoryError e1) {
                // nothing to do, we are only trying to display an error msg
                // and an OOM is preventing this.
            }

        }
    }

    /**
     * Displays the stack trace for the passed in exception in a dialog. Used by
     * the <code>handleException()</code> method.
     * 
     * @param e
     *            exception for which the stack trace is to be displayed
     * @param activeView
     *            the view creating the error
     * @param title
     *            title for the dialog
     */
    public static void showExceptionMessage(final Throwable e,
            final BackupPoliciesView activeView, final String title) {
        // activeView must not be null. Its parent window becomes the dialog owner.
        final Window parentWindow = activeView.getParentWindow();
        showExceptionMessage(e, parentWindow, title);
    }

    /**
     * Displays the stack trace for the passed in exception in a dialog. Can be
     * called from the dispatch thread or from another thread. If the dialog
     * needs to be displayed from another thread, it is posted as a Runnable.
     * <p>
     * This method takes a frame or dialog and uses it as the dialog parent.
     * </p>
     * 
     * @param e
     *            exception for which the stack trace is to be displayed
     * @param parentWindow
     *            The parent window
     * @param title
     *            title for the dialog
     */
    public static void showExceptionMessage(final Throwable e, final Window parentWindow,
            final String title) {
        // Swing components must be built on the event dispatch thread, so a call from any other
        // thread re-enters this method later on that thread. The caller then returns before the
        // dialog appears.
        if (!EventQueue.isDispatchThread()) {
            // post this as a Runnable
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    showExceptionMessage(e, parentWindow, title);
                }
            });
        } else {
            // Server exceptions show only their error message text through the plain error dialog,
            // without a stack trace.
            if (e instanceof ServerException) {
                final ServerException sevEx = (ServerException) e;
                showErrorMessage(parentWindow, sevEx.getErrorMsg());
            } else {
                // toString gives the exception class and message, which are substituted into the
                // localized message.
                final String[] args = {e.toString()};
                final String message = SharedUtil.format(LocalizedString.EXCEPTION_OCCURRED_MSG,
                        args);
                ScrolledMessageDialog d = null;
                // Only Frame and Dialog owners are supported. For a null owner or any other window
                // type, no dialog is created and nothing is shown.
                if (parentWindow instanceof Frame) {
                    d = new ScrolledMessageDialog((Frame) parentWindow, message);
                } else if (parentWindow instanceof Dialog) {
                    d = new ScrolledMessageDialog((Dialog) parentWindow, message);
                }

                if (d != null) {
                    // The full stack trace is rendered into memory first. The flush is needed
                    // because PrintWriter buffers, and the bytes read below would otherwise be
                    // incomplete.
                    final ByteArrayOutputStream os = new ByteArrayOutputStream();
                    final PrintWriter pw = new PrintWriter(os);
                    e.printStackTrace(pw);
                    pw.flush();

                    d.setTextColumns(50);
                    d.appendText(os.toString());
                    d.setTitle(title);
                    d.setVisible(true);
                    // The dialog is disposed as soon as setVisible returns and is never reused.
                    d.dispose();
                }
            }
        }
    }

    /**
     * Utility which creates a dialog and displays the message for the user
     * 
     * @param activeView
     *            the currently active view
     * @param errorMessage
     *            the message to be displayed
     */
    public static void showErrorMessage(final BackupPoliciesView activeView,
            final String errorMessage) {
        showErrorMessage(activeView, errorMessage, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Displays error message to user with the specified dialog title and
     * message type. Types other than 0, 1 and 2 are shown as type 1.
     * 
     * @param activeView
     *            the view object displaying the error
     * @param errorMessage
     *            the error message
     * @param dialogTitle
     *            the dialog title
     * @param msgType
     *            the {@link vrts.common.utilities.AttentionDialog} message type
     * 
     */
    public static void showErrorMessage(final BackupPoliciesView activeView, final String errorMessage, final String dialogTitle, final int msgType) {
        // A null activeView, or a null frame on the Frame path, raises a NullPointerException that
        // is logged below and never reaches the caller.
        try {
            final Window parentWindow = activeView.getParentWindow();
            final Frame f = activeView.getFrame();
            // Unknown msgType values keep the default of 1. The Dialog overload with a type shows
            // nothing for them.
            int messageType = 1;
            switch (msgType) {
            case 0:
                messageType = 0;
                break;
            case 1:
                messageType = 1;
                break;
            case 2:
                messageType = 2;
                break;

            default:
                break;
            }

            // A Dialog parent takes precedence; otherwise the view's frame owns the message.
            if (parentWindow != null && parentWindow instanceof Dialog) {
                AttentionDialog.showMessageDialog((Dialog) parentWindow, errorMessage, dialogTitle,
                        messageType);
            } else {
                AttentionDialog.showMessageDialog(f, errorMessage, dialogTitle, messageType);
            }

        } catch (final OutOfMemoryError e) {
            // Running out of memory while showing the message is only logged, and the message is
            // lost.
            e.printStackTrace();
        } catch (final NullPointerException npe) {
            // Just print a message and ignore the exception.
            System.out.println("Null pointer when trying to display error message");
            npe.printStackTrace(System.out);
        }
    }

    /**
     * Displays error message to user <BR>
     * {@see #showErrorMessage(BackupPoliciesView, String, String)}
     * 
     * @param activeView
     *            the view object displaying the error
     * @param format
     *            the error message
     * @param args
     *            format arguments
     * @param dialogTitle
     *            the dialog title
     * 
     */
    public static void showErrorMessage(final BackupPoliciesView activeView, final String format,
            final String[] args, final String dialogTitle) {
        // The arguments are substituted into the format before display.
        showErrorMessage(activeView, SharedUtil.format(format, args), dialogTitle);
    }

    /**
     * Displays error message to user using the view's parent dialog or frame
     * 
     * @param activeView
     *            the view object displaying the error
     * @param errorMessage
     *            the error message
     * @param dialogTitle
     *            the dialog title
     */
    public static void showErrorMessage(final BackupPoliciesView activeView, final String errorMessage,
            final String dialogTitle) {
        // This uses the same owner choice as the typed overload but always shows message type 0.
        // On the Frame path the message may be skipped; see that overload.
        final Window parentWindow = activeView.getParentWindow();
        final Frame f = activeView.getFrame();
        if (parentWindow != null && parentWindow instanceof Dialog) {
            showErrorMessage((Dialog) parentWindow, errorMessage, dialogTitle);
        } else {
            showErrorMessage(f, errorMessage, dialogTitle);
        }
    }

    /**
     * Displays an error message in a dialog owned by the given window
     * 
     * @param parentWindow
     *            The parent window
     * @param errorMessage
     *            the error message to display
     */
    public static void showErrorMessage(final Window parentWindow, final String errorMessage) {
        showErrorMessage(parentWindow, errorMessage, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Displays an error message in a dialog owned by the given window
     * 
     * @param parentWindow
     *            The parent window
     * @param errorMessage
     *            the error message to display
     * @param dialogTitle
     *            the title to display in the dialog
     */
    public static void showErrorMessage(final Window parentWindow, final String errorMessage,
            final String dialogTitle) {
        // Any window that is not a Dialog is cast to Frame. A null window therefore reaches the
        // Frame overload, which then shows nothing.
        if (parentWindow instanceof Dialog) {
            showErrorMessage((Dialog) parentWindow, errorMessage, dialogTitle);
        } else {
            showErrorMessage((Frame) parentWindow, errorMessage, dialogTitle);
        }
    }

    /**
     * Displays an error message with default dialog title
     * 
     * @param parent
     *            The parent dialog
     * @param errorMessage
     *            the error message to display
     */
    public static void showErrorMessage(final Dialog parent, final String errorMessage) {

        showErrorMessage(parent, errorMessage, LocalizedString.DIALOG_TITLE);

    }

    /**
     * Displays an error message with specified title.
     * 
     * @param parentDialog
     *            the parent dialog
     * @param errorMessage
     *            the error message to display
     * @param dialogTitle
     *            title message for the dialog
     */
    public static void showErrorMessage(final Dialog parentDialog, final String errorMessage,
            final String dialogTitle) {
        try {
            // The message type is always 0. OutOfMemoryError and NullPointerException are logged
            // and never rethrown to the caller.
            AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 0);
        } catch (final OutOfMemoryError e) {
            // Printing may itself run out of memory, and that second error is swallowed.
            try {
                System.out.println(e);
                e.printStackTrace(System.out);
            } catch (final OutOfMemoryError e1) {
                // nothing to do, we are only trying to display an error msg
                // and an OOM is preventing this.
            }
        } catch (final NullPointerException npe) {
            // Just print a message and ignore the exception.
            System.out.println("Null pointer when trying to display error message");
            npe.printStackTrace(System.out);
        }

    }

    /**
     * Displays error message to user with the specified dialog title and
     * message type. Types other than 0, 1 and 2 show nothing.
     * 
     * @param parentDialog
     *            the parent dialog
     * @param errorMessage
     *            the error message
     * @param dialogTitle
     *            the dialog title
     * @param msgType
     *            the {@link vrts.common.utilities.AttentionDialog} message type
     */
    public static void showErrorMessage(final Dialog parentDialog, final String errorMessage,
            final String dialogTitle, final int msgType) {

        try {
            // Only types 0, 1 and 2 are shown. Any other value silently displays nothing.
            switch (msgType) {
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
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            // Just print a message and ignore the exception.
            System.out.println("Null pointer when trying to display error message");
            npe.printStackTrace(System.out);
        }

    }

    /**
     * Utility which creates a dialog and displays the message for the user
     * 
     * @param frame
     *            the frame calling up the dialog
     * @param errorMessage
     *            the message to be displayed
     * @param dialogTitle
     *            the dialog title
     */
    public static void showErrorMessage(final Frame frame, final String errorMessage, final String dialogTitle) {

        try {
            // A null frame shows nothing. So does a frame that is hidden and owns no LightWizard.
            // Unlike the Dialog overloads, a NullPointerException is not caught here.
            if (frame != null && (frame.isVisible() || isWizardFrame(frame))) {
                AttentionDialog.showMessageDialog(frame, errorMessage, dialogTitle, 0);
            }
        } catch (final OutOfMemoryError e) {
            try {
                System.out.println(e);
                e.printStackTrace(System.out);
            } catch (final OutOfMemoryError e1) {
                // nothing to do, we are only trying to display an error msg
                // and an OOM is preventing this.
            }
        }
    }

    /**
     * Used to determine if the frame passed in owns a <code>LightWizard</code>
     */
    private static boolean isWizardFrame(final Frame frame) {
        // Returns true on the first owned window that is a LightWizard and stops scanning there. A
        // null or empty owned-window array gives false.
        boolean b = false;
        final Window[] children = frame.getOwnedWindows();
        if (children != null) {
            for (int i = 0; !b && i < children.length; i++) {
                b = (children[i] instanceof LightWizard);
            }
        }
        return b;
    }
}
