package vrts.nbu.admin.amtr2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.Troubleshooter;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Static helpers for the activity monitor; the class cannot be instantiated. It holds one
 * process-wide flag, shutdownOnDeactivate, which the failure dialogs set and only
 * resetShutdownOnDeactivate clears.
 */
public class Utilities implements ActivityMonitorConstants {

	private static int hours, minutes, seconds;

	private static boolean shutdownOnDeactivate = false;

	private Utilities() {
	}

	/**
	 * Returns a string representation of the HH:MM:SS format for the given time
	 * value in second format.
	 * 
	 * @return String
	 * @param elapsedTime An <code>int</code> representing the time value in
	 *            seconds.
	 */
	public static String formatElapsedTime(int elapsedTime) {
		// Worked example: 3725 seconds gives hours 1, minutes (3725 - 3600) / 60 = 2 and seconds
		// 3725 % 60 = 5, shown as 01, 02, 05. Hours are not wrapped at 24, so 90000 gives 25.
		hours = elapsedTime / 3600;
		minutes = (elapsedTime - (hours * 3600)) / 60;
		seconds = elapsedTime % 60;

		// A part gets a leading zero only when it is below ten, so every part has at least two
		// digits; hours of 100 or more keep all their digits.
		return ResourceTranslator.getHourMinSecFormat(hours < 10 ? "0" + hours
				: Integer.toString(hours), minutes < 10 ? "0" + minutes
				: Integer.toString(minutes), seconds < 10 ? "0" + seconds
				: Integer.toString(seconds));
	}

	/**
	 * <CODE>constrain</CODE> is used for <CODE>GridBagLayout</CODE>
	 * management. A <CODE>GridBagConstraints</CODE> object is created within
	 * the method, the various parameters that are passed into the method are
	 * used as settings for the <CODE>GridBagConstraints</CODE> object. Then,
	 * the <CODE>Component</CODE> that is passed into the parameter list is
	 * added to the <CODE>Container</CODE> that is also passed as a parameter.
	 * 
	 * @param widget the <CODE>Component</CODE> to be added to the
	 *            <CODE>Container</CODE> (container)
	 * @param container the <CODE>Container</CODE> (use <CODE>getContentPane()</CODE>
	 *            , if adding to a Frame or Dialog)
	 * @param gridx the starting column
	 * @param gridy the starting row
	 * @param anchor alignment of the widget, based on the
	 *            <CODE>GridBagsConstraints</CODE> constants, use CENTER if not
	 *            needed
	 * @param fill indicates whether a component fills its cell based on the
	 *            <CODE>GridBagConstraints</CODE> constants, use BOTH if not
	 *            needed
	 * @param insets <CODE>Insets</CODE> for the widget being added,
	 *            <CODE>new Insets(0, 0, 0, 0)</CODE> if not needed
	 * @param weightx if the grid cell is larger than the component, this
	 *            indicates if its width should be adjusted, <CODE>weightx</CODE>
	 *            will be used to adjust the width
	 * @param weighty if the grid cell is larger than the component, this
	 *            indicates if its height should be adjusted, <CODE>weighty</CODE>
	 *            will be used to adjust the height
	 * @param gridwidth the number of columns in a row (<CODE>REMAINDER</CODE>
	 *            if last element in the row)
	 * @param gridheight the number of rows the widget spans
	 */
	public static void constrain(
		Component widget,
		Container container,
		int gridx,
		int gridy,
		int anchor,
		int fill,
		Insets insets,
		double weightx,
		double weighty,
		int gridwidth,
		int gridheight) {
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
		// The container must already have a GridBagLayout; any other layout makes this cast throw
		// ClassCastException.
		GridBagLayout gridbag = (GridBagLayout) container.getLayout();
		// GridBagLayout stores a copy of the constraints, so gbc is not shared with later calls.
		gridbag.setConstraints(widget, gbc);

		container.add(widget);
	}

	/**
	 * Formats an error message for displaying in alerts and/or warnings.
	 * 
	 * @param server A <code>String</code> that specifies the name of the
	 *            server to which it cannot connect.
	 * @param e An <code>Exception</code> that was thrown when a connection to
	 *            the specified server can't be made.
	 * @return A <code>String</code> that specifies a user friendly reason why
	 *         the connection cannot be made.
	 */
	public static String formatConnectionException(String server, Exception e) {
		// The stack trace is printed before the message is built. A null exception selects the
		// shorter message that takes only the server name.
		if (e != null) {
			e.printStackTrace();
		}
		String[] parameters = null;
		String errorMessage = null;
		if (e != null) {
			parameters = new String[] { server, e.getMessage() };
			errorMessage =
				SharedUtil.format(StringLocalizer.localizeMessageText("server-connection-error-message"), parameters);
		} else {
			parameters = new String[] { server };
			errorMessage =
				SharedUtil.format(StringLocalizer.localizeMessageText("server-connection-failed-message"), parameters);
		}
		return errorMessage;
	}

	/**
	 * Show failure message in Show msg Dialog. If message is null, just show
	 * localized message and dump stack to console.
	 * 
	 * If message is non-null, then dump that to console. If message == null,
	 * then show message from exception. If exception == null, then show
	 * unknown.
	 * 
	 * @param creator A class reference to present as creator of the dialog.
	 * @param message A message to display to the user.
	 */
	public static void showFailureMessage(UIComponent creator, String message) {
		// The three-argument overload shows the dialog, sets shutdownOnDeactivate and hides the
		// busy animation. There is no exception here, so the stack of this call site is printed
		// afterwards instead.
		showFailureMessage(creator, message, null);
		printStackTrace();
	}

	public static void showFailureMessage(UIComponent creator, String message, Exception e) {
		String reason = null;

		// Precedence: the explicit message, then the exception's message, then the localized
		// unknown-failure text.
		if (message != null)
			reason = message;
		else if (e != null)
			reason = e.getMessage();
		else
			reason = StringLocalizer.localizeMiscellaneousText("server-failed-unknown");

		String s =
			SharedUtil.format(StringLocalizer.localizeMiscellaneousText("server-failed-preamble"), new String[] { reason });

		System.out.println("\nUtilities.showFailureMessage:\n" + s);

		// The raw message is also printed on its own, after the formatted line.
		if (message != null)
			System.out.println(message);

		creator.getMessageDisplayer().showMessage(
			s,
			StringLocalizer.localizeFrameTitleId("failure-title"),
			0);

		if (e != null)
			e.printStackTrace();

		// Stays true until resetShutdownOnDeactivate is called; callers read it through
		// shutdownOnDeactivate().
		shutdownOnDeactivate = true;

		creator.hideBusyAnimation();
	}

	public static void showProcessRefreshError(UIComponent creator, String msg, Exception e) {
		String temp = null;
		if (msg != null) {
			// The message is appended directly after the localized prefix, with no separator. A
			// null msg shows only the prefix.
			temp = StringLocalizer.localizeMiscellaneousText("process-refresh-error") + msg;
		} else {
			temp = StringLocalizer.localizeMiscellaneousText("process-refresh-error");
		}

		System.out.println("\nUtilities.showProcessRefreshError:\n" + temp + "\n");

		creator.getMessageDisplayer().showMessage(
			temp, StringLocalizer.localizeFrameTitleId("failure-title"),
			0);

		if (e != null)
			e.printStackTrace();

		shutdownOnDeactivate = true;
		creator.hideBusyAnimation();
	}

	/**
	 * jobID must be non-null because it is unboxed here. A positive id gives a three-parameter
	 * message that names the job. Zero or a negative id uses the cancel-all message with two
	 * parameters and no job id.
	 */
	public static void showAuthError(UIComponent creator, Integer jobID, int jobOpCode, int errCode) {
		String[] params = null;
		String display = null;

		if (jobID.intValue() > 0) {
			params = new String[3];
			params[0] = StringLocalizer.localizeJobRequestText(jobOpCode);
			params[1] = jobID.toString();
			params[2] = Troubleshooter.getShortDescription(errCode);
			display =
				SharedUtil.format(StringLocalizer.localizeMessageText("authorization-error-message"), params);
		} else {
			params = new String[2];
			params[0] = StringLocalizer.localizeJobRequestText(jobOpCode);
			params[1] = Troubleshooter.getShortDescription(errCode);
			display =
				SharedUtil.format(
					StringLocalizer.localizeMessageText("authorization-cancel-all-error-message"),
					params);
		}

		System.out.println("\nUtilities.showAuthError:\n" + display + "\n");

		creator.getMessageDisplayer().showMessage(
			display,
			StringLocalizer.localizeFrameTitleId("auth-error-title"),
			0);
	}

	/**
	 * def is passed through unchanged as the dialog's default choice; the result comes straight
	 * from AttentionDialog.
	 */
	public static boolean showYesNoDialog(Frame owner, String msg, int def) {
		return AttentionDialog.showYesNoDialog(
			owner,
			msg,
			StringLocalizer.localizeFrameTitleId("warning-title"),
			0,
			def);
	}

	public static boolean shutdownOnDeactivate() {
		return shutdownOnDeactivate;
	}

	public static void resetShutdownOnDeactivate() {
		shutdownOnDeactivate = false;
	}

	/**
	 * Throws and catches an exception so that the current call stack is printed to standard error;
	 * nothing propagates to the caller.
	 */
	public static void printStackTrace() {
		try {
			throw new Exception("PrintStackTrace");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
