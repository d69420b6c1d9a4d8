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
 * Display errors in the appropriate display window.
 */
public class ErrorDisplayUtil
{
    /**
     * Uses the default dialog title.
     */
    static public void handleException(Throwable exInput, BackupPoliciesView activeView)
    {
        handleException(exInput, activeView, LocalizedString.DIALOG_TITLE);
    }

    static public void handleException(Throwable exInput, BackupPoliciesView activeView, String title)
    {
        // Catches every Throwable so that reporting an error never throws out to the caller. A
        // failure while showing the error falls back to logging on standard output.
        try
        {
            System.out.println("Exception or Error: " + exInput);
            exInput.printStackTrace();
            showExceptionMessage(exInput, activeView, title);
        }
        catch (Throwable e)
        {
            // If memory has run out, even this logging can fail. That error is swallowed so
            // nothing escapes.
            try
            {
                System.out.println("error occurred while displaying exception or error: " + exInput);
                exInput.printStackTrace(System.out);
            }
            catch (OutOfMemoryError memError)
            {
                // nothing more can be done here
            }
        }
    }

    static public void showExceptionMessage(Throwable e, BackupPoliciesView activeView, String title)
    {
        // activeView must not be null, because its parent window is read right away.
        showExceptionMessage(e, activeView.getParentWindow(), title);
    }

    /**
     * Shows the exception together with its stack trace. Always runs on the
     * event dispatch thread.
     */
    static public void showExceptionMessage(final Throwable e, final Window parentWindow, final String title)
    {
        // Called off the event dispatch thread, this posts itself to that thread and returns at
        // once. The caller does not wait for the dialog.
        if (!EventQueue.isDispatchThread())
        {
            EventQueue.invokeLater(new Runnable()
            {
                public void run()
                {
                    showExceptionMessage(e, parentWindow, title);
                }
            });
            return;
        }

        // A ServerException shows only its error message, without the stack trace.
        if (e instanceof ServerException)
        {
            showErrorMessage(parentWindow, ((ServerException) e).getErrorMsg());
        }
        else
        {
            String message = "";
            String[] aArgs =
            { e.toString() };

            ScrolledMessageDialog d = null;
            message = SharedUtil.format(LocalizedString.EXCEPTION_OCCURRED_MSG, aArgs);
            // A dialog is built only for a Frame or Dialog parent. A null parent or any other
            // Window type shows nothing.
            if (parentWindow instanceof Frame)
            {
                d = new ScrolledMessageDialog((Frame) parentWindow, message);
            }
            else if (parentWindow instanceof Dialog)
            {
                d = new ScrolledMessageDialog((Dialog) parentWindow, message);
            }

            if (d != null)
            {
                // The stack trace is written into memory so it can be shown in the dialog.
                // PrintWriter buffers its output, so the flush must come before os.toString().
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(os);
                e.printStackTrace(pw);
                pw.flush();
                d.setTextColumns(50);
                d.appendText(os.toString());
                d.setTitle(title);
                d.setVisible(true);
                d.dispose();
            }
        }
    }

    /**
     * Display an error message.
     * 
     * @param activeView The view that the message is to be applied to
     * @param errorMessage The message to display
     */
    static public void showErrorMessage(BackupPoliciesView activeView, String errorMessage)
    {
        showErrorMessage(activeView, errorMessage, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Display an error message built from a format and its arguments.
     * 
     * @param activeView The view that the message is to be applied to
     * @param format The message format
     * @param args The format arguments
     * @param dialogTitle The title of the dialog
     */
    static public void showErrorMessage(BackupPoliciesView activeView, String format, String[] args, String dialogTitle)
    {
        showErrorMessage(activeView, SharedUtil.format(format, args), dialogTitle);
    }

    /**
     * Display an error message over the view's parent dialog, or over its frame
     * if the parent is not a dialog.
     * 
     * @param activeView
     * @param errorMessage
     * @param dialogTitle
     */
    static public void showErrorMessage(BackupPoliciesView activeView, String errorMessage, String dialogTitle)
    {
        // A Dialog parent is used when there is one. Otherwise the view's frame is used, even when
        // the parent window is itself a Frame or is null.
        Window parentWindow = activeView.getParentWindow();
        Frame f = activeView.getFrame();
        if (parentWindow != null && parentWindow instanceof Dialog)
        {
            showErrorMessage((Dialog) parentWindow, errorMessage, dialogTitle);
        }
        else
        {
            showErrorMessage(f, errorMessage, dialogTitle);
        }
    }

    /**
     * Use this method for parent Window: the parent can be either a Frame
     * or a Dialog.
     * @param parentWindow The parentWindow
     * @param errorMessage Error message to put on the box
    **/
    static public void showErrorMessage(Window parentWindow, String errorMessage)
    {
        showErrorMessage(parentWindow, errorMessage, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Use this method for parent Window: the parent can be either a Frame
     * or a Dialog.
     * @param parentWindow The parentWindow
     * @param errorMessage Error message to put on the box
     * @param dialogTitle The title of the Dialog
    **/
    static public void showErrorMessage(Window parentWindow, String errorMessage, String dialogTitle)
    {
        // Every non-Dialog window is cast to Frame. A null parent reaches the Frame overload,
        // which then shows nothing. Any other Window subtype throws ClassCastException.
        if (parentWindow instanceof Dialog)
        {
            showErrorMessage((Dialog) parentWindow, errorMessage, dialogTitle);
        }
        else // Frame
        {
            showErrorMessage((Frame) parentWindow, errorMessage, dialogTitle);
        }

    }

    /**
     * Use this method only for modal dialogs
     * @param parent The parent.
     * @param errorMessage Error message to put on the dialog.
    **/
    static public void showErrorMessage(Dialog parent, String errorMessage)
    {
        showErrorMessage(parent, errorMessage, LocalizedString.DIALOG_TITLE);

    }

    /**
     * Use this method only for modal dialogs
     * @param parentDialog The dialog.
     * @param errorMessage Error message to put on the dialog.
     */
    static public void showErrorMessage(Dialog parentDialog, String errorMessage, String dialogTitle)
    {
        // Only OutOfMemoryError and NullPointerException are caught and logged. Other runtime
        // exceptions reach the caller.
        try
        {
            AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 0);
        }
        catch (OutOfMemoryError e)
        {
            try
            {
                System.out.println(e);
                e.printStackTrace(System.out);
            }
            catch (OutOfMemoryError er)
            {
                // Don't show the user anything at all!
            }
        }
        catch (java.lang.NullPointerException npe)
        {
            System.out.println("Null pointer when trying to display error message");
            npe.printStackTrace(System.out);
        }
    }

    /**
     * Use this method only for modal dialogs
     * @param parentDialog The dialog.
     * @param errorMessage Error message to put on the dialog.
     * @param messageStyle
    **/
    static public void showErrorMessage(Dialog parentDialog, String errorMessage, String dialogTitle, int messageStyle)
    {
        try
        {
            // Style 2 is shown by the call after the switch. Styles 0 and 1 each show only their
            // own style. Values outside 0..2 show
            // nothing.
            switch (messageStyle)
            {
                case 0:
                    AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 0);
                    return;
                case 1:
                    AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 1);
                    return;
                case 2:
                    break;
                default:
                    return;
            }
            AttentionDialog.showMessageDialog(parentDialog, errorMessage, dialogTitle, 2);
        }
        catch (OutOfMemoryError e)
        {
            // Only the stack trace is printed here, and a second OutOfMemoryError while printing
            // is not caught.
            e.printStackTrace();
        }
        catch (java.lang.NullPointerException npe)
        {
            System.out.println("Null pointer when trying to display error message");
            npe.printStackTrace(System.out);
        }
    }

    /**
     * For a frame parent
     * @param frame The frame that had the error occur. May be null.
     * @param errorMessage Error message to put on the dialog.
    **/
    static public void showErrorMessage(Frame frame, String errorMessage, String dialogTitle)
    {
        // Don't display if the frame is not visible and no Wizard is up
        try
        {
            // A null frame shows nothing. A hidden frame shows the message only if it owns a
            // LightWizard.
            if (frame != null && (frame.isVisible() || isWizardFrame(frame)))
            {
                AttentionDialog.showMessageDialog(frame, errorMessage, dialogTitle, 0);
            }
        }
        catch (OutOfMemoryError e)
        {
            try
            {

                // can't do anything else here that would take up memory

                System.out.println(e);
                e.printStackTrace(System.out);
            }
            catch (OutOfMemoryError er)
            {
                // nothing more can be done here
            }
        }
    }

    /**
     * If the parent frame has an owned window that is an instance of LightWizard
     *      then we should display the error, even if the parent frame is not visible.
     * @param frame the owner frame
     **/
    private static boolean isWizardFrame(Frame frame)
    {
        boolean b = false;
        // Only windows owned directly by the frame are checked. The loop stops at the first
        // LightWizard it finds.
        Window[] children = frame.getOwnedWindows();
        if (children != null)
        {
            int i = 0;
            while (!b && i < children.length)
            {
                b = (children[i] instanceof LightWizard);
                i++;
            }
        }

        return b;
    }
}
