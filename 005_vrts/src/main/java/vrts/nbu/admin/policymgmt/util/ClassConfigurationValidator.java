/*
 * Runs a provider's server-side check of a named class on a SwingWorker thread and reports the
 * outcome to a listener. The worker's construct calls the provider; finished then sends either a
 * server exception message to ExceptionDisplayer or the return code to validationFinished. A zero
 * code goes straight to validationSucceeded, while any other code queues ErrorDisplayer, which
 * fills a modal ErrorReport from the provider and turns its Yes or No into validationSucceeded or
 * validationFailed. The report dialog is built on first use and reused until dispose is called.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.security.auth.Subject;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.util.widget.ReadOnlyTextArea;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.SharedUtil;

public class ClassConfigurationValidator {
	/**
	 * Must be a Dialog or a Frame, because getErrorReport casts it to one of the two when it first
	 * builds the report.
	 */
	private Window parentWindow;	//used to find and block parent frame or dialog
	ClassConfigurationValidatorListener validationListener = null;

	public ClassConfigurationValidator(Window parentWindow, ClassConfigurationValidatorListener validationListener) {
		this.parentWindow = parentWindow;
		this.validationListener = validationListener;
	}

	/**
	 * Returns at once; each call starts its own worker, and the outcome arrives later through
	 * validationListener.
	 */
	public void validate(ClassConfigurationValidationProvider validationProvider, Subject subject, String serverName, String className) {
		ClassConfigurationValidatorWorker validationWorker = new ClassConfigurationValidatorWorker(validationProvider, subject, serverName, className);
		validationWorker.start();
	}


	/**
	 * Drops the cached report so the next failing validation builds a fresh dialog.
	 */
	public void dispose() {
		if (privateErrorReport != null) {
			privateErrorReport.dispose();
			privateErrorReport = null;
		}
	}

	/**
	 * Reached from the worker's finished step; only a result of exactly 0 counts as valid, and the
	 * listener is then told directly.
	 */
	void validationFinished(int result, ClassConfigurationValidationProvider provider) {
		if (result != 0) {
			CommonUtil.invokeLater(new ErrorDisplayer(this, provider));
		}else {
			validationListener.validationSucceeded();
		}
	}

	/**
	 * The message dialog is deferred with invokeLater, and ExceptionDisplayer reports success once
	 * the message is dismissed.
	 */
	void showExceptionMessage(String exceptionMessage) {
		CommonUtil.invokeLater(new ExceptionDisplayer(parentWindow, exceptionMessage, validationListener));
	}


	void showErrorReport(ClassConfigurationValidationProvider provider) {
		ErrorReport errorReport = getErrorReport(parentWindow);
		String title = provider.getErrorReportTitle();
		// A null title from the provider falls back to the default dialog title; the headline,
		// message and question are passed on as given.
		if (title == null) {
			title = LocalizedString.DIALOG_TITLE;
		}
		errorReport.setTitle(title);
		errorReport.setHeadline(provider.getErrorHeadline());
		errorReport.setMessageAndStatus(provider.getErrorMessage(), provider.getStatusCode());
		errorReport.setConfirmationQuestion(provider.getConfirmationQuestion());
		// Packed only after all texts are set, so the dialog is sized to the current content
		// rather than that of an earlier report.
		errorReport.pack();
		errorReport.setLocationRelativeTo(parentWindow);
		// Reads the button choice only after setVisible(true) returns, which relies on the modal
		// flag passed to CommonDialog in the constructors.
		errorReport.showReport(this);
	}

	/**
	 * Created lazily by getErrorReport and kept for reuse, so earlier text remains until the
	 * setters overwrite it.
	 */
	private ErrorReport privateErrorReport = null;

	private ErrorReport getErrorReport(Window parentWindow) {
		if (privateErrorReport == null) {
			if ((parentWindow instanceof Dialog)) {
				privateErrorReport = new ErrorReport((Dialog)parentWindow);
			}else {
				privateErrorReport = new ErrorReport((Frame)parentWindow);
			}
		}
		return privateErrorReport;
	}

	/**
	 * A class to manage the elements of the error report dialog
	 */
	static class ErrorReport extends CommonDialog {
		/**
		 * Loaded once when the class is initialised and shared by every report.
		 */
		private static Image WARNING_IMAGE = SharedUtil.getImage(LocalizedString.URL_GF_warning);
		/**
		 * Also sets the confirmation label's width: with an image 32 pixels wide, for example,
		 * that label gets 350 + 10 + 32 = 392 pixels.
		 */
		private static int HEADLINE_PREFERRED_WIDTH = 350;
		private static int IMAGE_GAP = 10;

		MultilineLabel headline;
		JTextArea textArea;
		/**
		 * Set only by the Dialog constructor; with a Frame owner it stays null and showReport
		 * skips the focus request.
		 */
		Dialog parent;
		MultilineLabel confirmationQuestion;

		CommonImageButton yesButton = new CommonImageButton(LocalizedString.YES_BUTTON);
		CommonImageButton noButton = new CommonImageButton(LocalizedString.NO_BUTTON);
		/**
		 * Only compared with yesButton, so this initial button, which getButtonPanel later
		 * replaces, and any other value count as No.
		 */
		CommonImageButton selectedButton = noButton;

		ErrorReport(Dialog parentDialog) {
			super(parentDialog, true);
			parent = parentDialog;
			init();
		}
		ErrorReport(Frame parentFrame) {
			super(parentFrame, true);
			init();
		}

		private void init() {
			setLayout(new BorderLayout());

			//*************** NORTH PANEL *****************
			JPanel northPanel = new JPanel(new BorderLayout(IMAGE_GAP,0));
			LightImageCanvas image = new LightImageCanvas(WARNING_IMAGE, this);

			northPanel.add("West", image);
			// Read here so the confirmation label below can span the image, the gap and the
			// headline.
			int imageWidth = image.getSize().width;

			headline = new MultilineLabel("");
			headline.setSize(HEADLINE_PREFERRED_WIDTH, 1);


			northPanel.add("Center", headline);
			northPanel.setBorder(new EmptyBorder(20, 15, 10, 15));
			add("North", northPanel);

			//*************** MAIN AREA *****************
			JPanel mainPanel = new JPanel(new BorderLayout(0, 20));
			mainPanel.setBorder(new EmptyBorder(0, 15, 0, 15));

			// Seven rows by forty columns, wrapped at word boundaries so long server lines need no
			// horizontal scrolling.
			textArea = new ReadOnlyTextArea(7,40);
			textArea.setFont( UIManager.getFont("Label.font") );
			textArea.setMargin(new Insets(2, 2, 2, 2));
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);

			JScrollPane scroller = new JScrollPane(textArea);

			// Keeps the scroll pane's own border inside the focus line; the titled etched border
			// is then wrapped around both.
			Border scrollerBorder = new CompoundBorder(new FocusedLineBorder(getBackground(), textArea, scroller), scroller.getBorder());

			scroller.setBorder(new CompoundBorder(
					new TitledBorder(new EtchedBorder(),
							LocalizedString.VALIDATOR_DETAILS_BORDER_TITLE,
							TitledBorder.LEADING, TitledBorder.TOP), 
							scrollerBorder));

			mainPanel.add("Center", scroller);

			confirmationQuestion = new MultilineLabel("");

			// match the width of the headline row (image, gap and headline)
			confirmationQuestion.setSize(HEADLINE_PREFERRED_WIDTH + IMAGE_GAP + imageWidth, 1);
			// Adds 7 pixels of padding on each side around the label's existing border.
			confirmationQuestion.setBorder(new CompoundBorder(new EmptyBorder(0, 7, 0, 7), confirmationQuestion.getBorder()));
			mainPanel.add("South", confirmationQuestion);

			add("Center", mainPanel);

			//*************** BUTTON PANEL *****************
			add("South", getButtonPanel());
			// Must follow getButtonPanel, which replaces noButton; called earlier it would target
			// the button built by the field initializer, which is never added.
			setDefaultButton(noButton);

			//*************** MISC *****************
			addWindowListener(new WindowAdapter() {
				// Closing the window is recorded as No, so the listener then gets
				// validationFailed.
				public void windowClosing(WindowEvent e) {
					exit(noButton);
				}
			});
		}

		private JPanel getButtonPanel() {

			// One listener serves both buttons; the event source tells which was pressed.
			ButtonAdapter listener = new ButtonAdapter() {
				public void buttonClicked(ActionEvent e) {
					exit((CommonImageButton)e.getSource());
				}
			};

			// The outer GridBag centres the inner one-row grid, which gives both buttons equal
			// width with a 10-pixel gap, plus 60 pixels of extra width from the pad.
			JPanel buttonPanel = new JPanel(new GridBagLayout());
			JPanel innerButtonPanel = new JPanel(new GridLayout(1, 2, 10, 5));

			yesButton = new CommonImageButton(LocalizedString.YES_BUTTON);
			yesButton.addActionListener(listener);

			noButton = new CommonImageButton(LocalizedString.NO_BUTTON);
			noButton.addActionListener(listener);

			innerButtonPanel.add(yesButton);
			innerButtonPanel.add(noButton);
			GUIHelper.addTo(buttonPanel, innerButtonPanel, 
					0, 0, 1, 1, //grid x,y,w,h
					0.0, 0.0, //weight x,y 
					GridBagConstraints.CENTER, //anchor
					GridBagConstraints.NONE, //fill
					new Insets(10, 20, 10, 20),
					60, 0); //pad x,y

			return buttonPanel;
		}

		/**
		 * Hiding the modal dialog lets setVisible(true) in showReport return with the stored
		 * choice.
		 */
		private void exit(CommonImageButton selectedButton) {
			this.selectedButton = selectedButton;
			setVisible(false);
		}

		void showReport(ClassConfigurationValidator validator) {
			setVisible(true);
			// Yes means proceed despite the reported problems, so it is reported as a success.
			if (selectedButton == yesButton) {
				validator.validationListener.validationSucceeded();
			}else {
				validator.validationListener.validationFailed();
			}
			// Returns focus to an owning dialog after the report closes.
			if (parent != null) {
				parent.requestFocus();
			}
		}

		void setHeadline(String headlineString) {
			headline.setText(headlineString);
			// Invalidating and revalidating lets the layout adapt to the new text length.
			headline.invalidate();
			validate();
		}

		void setMessageAndStatus(String[] message, int statusCode) {
			// A null message only prints a note and leaves the previous text in place; every
			// element of a non-null array must be non-null, since its length is read.
			if (message != null) {
				// presize the buffer: each line plus its newline
				int length = 0;
				for (int i = 0; i < message.length; i++) {
					// For example {"a", "bc"} gives 2 + 3 = 5 characters, and the buffer becomes
					// "a\nbc\n".
					length += message[i].length() + 1;
				}
				StringBuffer buffer = new StringBuffer(length);
				for (int i = 0; i < message.length; i++) {
					buffer.append(message[i]);
					buffer.append("\n");
				}
				Object[] args = { buffer.toString(), new Integer(statusCode) };
				// The joined lines and the status code are placed into the localized
				// error-and-status format.
				textArea.setText(SharedUtil.format(LocalizedString.FMT_ErrStat, args));
				// Moves the caret to the start so the scroll pane shows the first line.
				textArea.select(0, 0);
				textArea.invalidate();
				validate();
			}else {
				System.out.println("Logic error: null message passed to ClassConfigurationValidator.setMessage()");
			}

		}

		void setConfirmationQuestion(String question) {
			// A null question falls back to the default confirmation message.
			if (question == null) {
				question = LocalizedString.VALIDATOR_DEFAULT_CONFIRMATION_MSG;
			}
			confirmationQuestion.setText(question);
			confirmationQuestion.invalidate();
			validate();
		}
	}

	//*******************************************************
	//	private class ClassConfigurationValidatorWorker
	//
	//	This worker actually performs the work in a separate thread.
	//	  Right now, the work consists solely of calling the server/provider's validate method.
	//
	//	SwingWorker implementation:
	//	1.  construct() is called to do work asynchronously
	//	2.  finished() is called to update ui (all on the awt
	//	    event thread
	//*******************************************************

	private class ClassConfigurationValidatorWorker extends SwingWorker {
		ClassConfigurationValidationProvider validationProvider = null;
		Subject subject = null;
		String serverName = null;
		String className = null;
		/**
		 * Stays -1 when validate throws; if the exception's message is null, finished then reports
		 * -1 as a failed validation.
		 */
		int returnCode = -1;
		String exceptionMessage = null;

		public ClassConfigurationValidatorWorker(ClassConfigurationValidationProvider validationProvider, Subject subject, String serverName, String className) {
			this.validationProvider = validationProvider;
			this.subject = subject;
			this.serverName = serverName;
			this.className = className;
		}

		//implement SwingWorker
		public Object construct() {
			// Runs off the event thread; only ServerException is caught here.
			try {
				returnCode = validationProvider.validate(subject, serverName, className);
			}catch (ServerException sex) {
				exceptionMessage = sex.getErrorMsg();
			}
			return null;
		}

		//implement SwingWorker
		public void interrupt() {
			//the worker thread ignores this    
		}

		//implement SwingWorker
		public void finished() {
			// A captured exception message takes priority and the return code is ignored.
			if (exceptionMessage != null) {
				ClassConfigurationValidator.this.showExceptionMessage(exceptionMessage);
			}else {
				ClassConfigurationValidator.this.validationFinished(returnCode, validationProvider);
			}
		}
	}

	/**
	 * Shows the server's exception text and then reports success, so a server error does not stop
	 * the caller from going on.
	 */
	class ExceptionDisplayer implements Runnable {
		Window parentWindow = null;
		String exceptionMessage = null;
		ClassConfigurationValidatorListener validationListener = null;

		public ExceptionDisplayer(Window parentWindow, String exceptionMessage, ClassConfigurationValidatorListener validationListener) {
			this.parentWindow = parentWindow;
			this.exceptionMessage = exceptionMessage;
			this.validationListener = validationListener;
		}

		public void run() {
			AttentionDialog.showMessageDialog(parentWindow, SharedUtil.format(LocalizedString.SERVER_EXCEPTION_DURING_VALIDATION_MSG, exceptionMessage), LocalizedString.DIALOG_TITLE, JOptionPane.OK_OPTION);
			validationListener.validationSucceeded();
		}
	}

	/**
	 * Runs on the event thread, where showErrorReport blocks until the user answers the report.
	 */
	class ErrorDisplayer implements Runnable {
		ClassConfigurationValidator validator = null;
		ClassConfigurationValidationProvider provider = null;
		public ErrorDisplayer(ClassConfigurationValidator validator, ClassConfigurationValidationProvider provider) {
			this.validator = validator;
			this.provider = provider;
		}

		public void run() {
			validator.showErrorReport(provider);
			//make sure this is not held onto:
			validator = null;
			// Cleared after the report returns, once the listener has been told the outcome.
			provider = null;
		}
	}
}
