package vrts.nbu.admin.amtr2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.Troubleshooter;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class contains static methods that are useful in various places.
 *
 */

public class Utilities
    implements ActivityMonitorConstants {

    /** Hours */
    private static int hours;

    /** Minutes */
    private static int minutes;

    /** Seconds */
    private static int seconds;

    /** should activity monitor be shutdown on deactivate? */
    private static boolean shutdownOnDeactivate = false;

    /**
     * Constructor.
     *
     * Private since this class is only being used as a static utility class.
     */
    private Utilities() {}

    /**
     * Build a string suitable for display that represents the time elapsed
     * given an input time in seconds.
     *
     * @param elapsedTime The time in seconds
     * @return The formatted string
     */
    public static String formatElapsedTime(int elapsedTime) {
        // Example: 3725 seconds gives hours 1, minutes 2 and seconds 5, which are formatted as
        // "01", "02" and "05". Hours are not capped, so 360000 seconds gives "100".
        hours = elapsedTime / 3600;
        minutes = (elapsedTime - (hours * 3600)) / 60;
        seconds = elapsedTime % 60;

        // Only values below 10 get a leading zero.
        return ResourceTranslator.getHourMinSecFormat(
            (hours < 10) ? ("0" + hours) : Integer.toString(hours),
            (minutes < 10) ? ("0" + minutes) :
                Integer.toString(minutes),
            (seconds < 10) ? ("0" + seconds) :
                Integer.toString(seconds));
    }

    /**
     * Adds the widget to the container, which must use a GridBagLayout,
     * with constraints built from the given values.
     */
    public static void constrain(Component widget,
                                 Container container,
                                 int gridx, int gridy,
                                 int anchor, int fill, Insets insets,
                                 double weightx, double weighty,
                                 int gridwidth, int gridheight) {

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;

        // The container must already use a GridBagLayout, otherwise this cast throws
        // ClassCastException.
        GridBagLayout gridbag =
            (GridBagLayout) container.getLayout();
        gridbag.setConstraints(widget, gbc);
        container.add(widget);
    }

    /**
     * Formats a message that will be displayed to the user when a connection
     * to the host cannot be made. If e is non-null then the message raised
     * by the Exception is also incorporated into the message.
     *
     * @param serverName The name of the server
     * @param e The Exception that occurred while attempting the connection,
     * or null if no Exception was raised.
     * @return A formatted String.
     */
    public static String formatConnectionException(String serverName, Exception e) {
        // The trace is printed to standard error for any non-null e, whichever message is then
        // built.
        if (e != null) {
            e.printStackTrace();
        }

        String[] parameters = null;
        String errorMessage = null;

        if (e != null) {
            parameters = new String[]{serverName, e.getMessage()};
            errorMessage =
                SharedUtil.format(StringLocalizer.localizeMessageText(
                    "server-connection-error-message"),
                    parameters);
        } else {
            parameters = new String[]{serverName};
            errorMessage =
                SharedUtil.format(StringLocalizer.localizeMessageText(
                    "server-connection-failed-message"),
                    parameters);
        }

        return errorMessage;
    }

    /**
     * Shows a message to the user informing them of a serious failure.
     *
     * @param uiComponent Ye olde UI component
     * @param message Message to display.
     */
    public static void showFailureMessage(UIComponent uiComponent,
                                          String message) {
        showFailureMessage(uiComponent, message, null);
    }

    /**
     * Shows a message to the user informing them of a serious failure.
     *
     * @param uiComponent Ye olde UI component
     * @param message Message to display.
     * @param e Exception that occurred.
     */
    public static void showFailureMessage(UIComponent uiComponent,
                                          String message,
                                          Exception e) {
        // This overload always shows the preamble and then prints the current call stack. The
        // four-argument form does neither of these unless asked.
        Utilities.showFailureMessage(uiComponent, message, e, true);
        Utilities.printStackTrace();
    }

    /**
     * Shows a message to the user informing them of a serious failure.
     *
     * @param uiComponent Ye olde UI component
     * @param message Message to display.
     * @param e Exception that occurred.
     * @param displayPreambleMessage whether or not to display the preamble message
     * <code>SERVER_FAILED_PREAMBLE</code> when showing the message.
     */
    public static void showFailureMessage(UIComponent uiComponent,
                                          String message,
                                          Exception e,
                                          boolean displayPreambleMessage) {
        // The shown reason prefers message, then the exception's message, then the localized
        // unknown-failure text.
        String reason = null;
        if (message != null) {
            reason = message;
        } else if (e != null) {
            reason = e.getMessage();
        } else {
            reason = StringLocalizer.localizeMiscellaneousText(
                "server-failed-unknown");
        }

        String displayMessage = null;
        if (displayPreambleMessage) {
            displayMessage = SharedUtil.format(
                StringLocalizer.localizeMiscellaneousText(
                    SERVER_FAILED_PREAMBLE),
                new String[]{reason});
        } else {
            displayMessage = SharedUtil.format(
                StringLocalizer.localizeMiscellaneousText(
                    SERVER_FAILED_WITHOUT_PREAMBLE),
                new String[]{reason});
        }

        System.out.println(
            "\n" +
            "Utilities.showFailureMessage:\n" +
            displayMessage);
        if (message != null) {
            System.out.println(message);
        }

        // uiComponent must be non-null. The dialog is shown before the busy animation is hidden.
        uiComponent.getMessageDisplayer().showMessage(
            displayMessage,
            StringLocalizer.localizeFrameTitleId("failure-title"),
            JOptionPane.ERROR_MESSAGE);
        if (e != null) {
            e.printStackTrace();
        }
        // Any displayed failure marks the Activity Monitor to shut down on deactivate, until
        // resetShutdownOnDeactivate clears the flag.
        shutdownOnDeactivate = true;

        uiComponent.hideBusyAnimation();
    }

    /**
     * Show an error that occurred while refreshing the process info.
     *
     * @param uiComponent Ye olde UI component
     * @param message Message to display.
     * @param e The Exception
     */
    public static void showProcessRefreshError(UIComponent uiComponent,
                                               String message,
                                               Exception e) {
        String s = null;
        if (message != null) {
            // message is appended directly after the localized prefix, with no separator added.
            s = StringLocalizer.localizeMiscellaneousText(
                "process-refresh-error") +
                message;
        } else {
            s = StringLocalizer.localizeMiscellaneousText(
                "process-refresh-error");
        }

        System.out.println("\nUtilities.showProcessRefreshError:\n" + s + "\n");
        uiComponent.getMessageDisplayer().showMessage(
            s,
            StringLocalizer.localizeFrameTitleId("failure-title"),
            JOptionPane.ERROR_MESSAGE);
        if (e != null) {
            e.printStackTrace();
        }
        shutdownOnDeactivate = true;

        uiComponent.hideBusyAnimation();
    }

    /**
     * Shows an authorization failure error to the user.
     *
     * @param uiComponent Ye olde UI component
     * @param jobId The job id, or a value not greater than 0 for all jobs
     * @param operation The requested operation
     * @param errorCode The error code
     */
    public static void showAuthError(UIComponent uiComponent,
                                     Integer jobId,
                                     int operation,
                                     int errorCode) {
        String[] parameters = null;
        String s = null;

        // jobId must be non-null. A value of 0 or less selects the message without a job id, which
        // is used for all jobs.
        if (jobId.intValue() > 0) {

            parameters = new String[]{
                StringLocalizer.localizeJobRequestText(operation),
                jobId.toString(),
                Troubleshooter.getShortDescription(errorCode)
            };
            s = SharedUtil.format(
                StringLocalizer.localizeMessageText(
                    "authorization-error-message"),
                parameters);
        } else {
            parameters = new String[]{
                StringLocalizer.localizeJobRequestText(operation),
                Troubleshooter.getShortDescription(errorCode)
            };
            s = SharedUtil.format(
                StringLocalizer.localizeMessageText(
                    "authorization-cancel-all-error-message"),
                parameters);
        }

        System.out.println(
            "\n" +
            "Utilities.showAuthError:\n" + s + "\n");

        uiComponent.getMessageDisplayer().showMessage(
            s,
            StringLocalizer.localizeFrameTitleId("auth-error-title"),
            JOptionPane.ERROR_MESSAGE);
    }


    /**
     * Method to bring up a modal Yes/No dialog.
     * @return true if user input was Yes, false if it was No
     */
    public static boolean showYesNoDialog(Frame frame, String message,
                                          int defaultButtonIndex) {

        boolean result = AttentionDialog.showYesNoDialog(frame,
            message,
            StringLocalizer.localizeFrameTitleId("warning-title"),
            0,
            defaultButtonIndex);

        return result;
    }

    /**
     * Should Activity Monitor be shut down when any of the child windows are deactivated?
     *
     * @return true if activity monitor should be shutdown
     */
    public static boolean shutdownOnDeactivate() {
        return shutdownOnDeactivate;
    }

    /**
     * Reset the shutdownOnDeactivate flag.
     */
    public static void resetShutdownOnDeactivate() {
        shutdownOnDeactivate = false;
    }

    /**
     * This method will print the current stack trace to standard error but will not abort the
     * process.
     */
    public static void printStackTrace() {
        try {
            // Throwing and catching a new exception records the current call stack. The trace goes
            // to standard error and execution continues.
            throw new Exception("PrintStackTrace");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
