/*
 * Runs a backup policy validation through a provider inside a SwingWorker and reports the outcome
 * to a listener. validate starts the worker. Its construct makes the provider call and records
 * either a return code or a server error message, and its finished routes to showExceptionMessage
 * or validationFinished. Outcomes that need the user are wrapped in ExceptionDisplayer or
 * ErrorDisplayer and handed to CommonUtil.invokeLater. The ErrorReport dialog is built once per
 * validator, reused across validations and released by dispose, and its Yes or No choice decides
 * whether the listener gets validationSucceeded or validationFailed.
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
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.util.widget.ReadOnlyTextArea;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.SharedUtil;

/******************************************************************************
 * ClassConfigurationValidator is a convenience class to validate
 *  the configuration of a backup policy, and display the
 *  ErrorReport dialog if necessary.
 ******************************************************************************/
public class ClassConfigurationValidator {

    /**
     * Owner of every dialog this validator opens; for the error report it must be a Dialog or a
     * Frame, because getErrorReport casts to one of them.
     */
    private Window parentWindow;
    /**
     * This listener will receive validationSucceeded method call, if
     * the configuration was valid, or
     * the user decided to ignore the validation message.
     * It can be safely assumed that it will receive the
     * validationFailed method call, when the user decides
     * to go back and change the configuration.
     **/
    ClassConfigurationValidatorListener validationListener = null;

    /**
     * The listener must not be null: every outcome path (success, error report, status 2525,
     * server exception) ends in a call on it.
     */
    public ClassConfigurationValidator(Window parentWindow , ClassConfigurationValidatorListener
                                                                 validationListener) {
        this.parentWindow = parentWindow;
        this.validationListener = validationListener;
    }

    /**
     * Creates a worker which, when executed, validates a backup policy
     * via call to the provided <code>validationProvider</code>.
     *
     * By the time the <code>validationProvider</code>'s <code>validate</code>
     * method is called, the actual backup policy configuration is not related
     * to the <code>validate()</code> method call in any way; it's up to the
     * <code>validationProvider</code>'s <code>validate
     * method to determine it according to the
     * <code>serverName</code> and <code>className</code>
     * method arguments.
     *
     * @param validationProvider The validation provider
     * @param subject The subject
     * @param serverName The host name of the remote (master) server to contact
     * @param className Name of the backup policy
     **/
    public void validate(ClassConfigurationValidationProvider validationProvider ,
                         Subject subject , String serverName , String className) {

        // A fresh worker carries the arguments for each call; the provider call itself happens
        // inside the worker's construct, not here.
        ClassConfigurationValidatorWorker validationWorker =
            new ClassConfigurationValidatorWorker(validationProvider, subject, serverName, className);
        validationWorker.start();
    }

    /**
     * Releases the cached error report; the next showErrorReport builds a new one, and a second
     * dispose call finds null and does nothing.
     */
    public void dispose() {
        if (privateErrorReport != null) {
            privateErrorReport.dispose();
            privateErrorReport = null;
        }
    }

    /**
     * Gets called by the worker as soon as the validation
     * is finished.
     * @param result the status of the validation
     * @param provider the validationProvider
     **/
    void validationFinished(int result , ClassConfigurationValidationProvider provider) {

        // Zero is the only success code; any other value, including the worker's initial -1, leads
        // to the error report path.
        if (result != 0) {
            CommonUtil.invokeLater(new ErrorDisplayer(this , provider));

        } else {
            // On success the listener is called directly from the worker's finished, without going
            // through invokeLater.
            validationListener.validationSucceeded();
        }
    }

    void showExceptionMessage(String exceptionMessage) {
        // The parent window and listener are captured into the runnable now, so the dialog uses
        // the values current at this point.
        CommonUtil.invokeLater(new ExceptionDisplayer(parentWindow , exceptionMessage, validationListener));
    }

    void showErrorReport(ClassConfigurationValidationProvider provider) {

        // Status 2525 gets a plain message dialog instead of the error report

        if (provider.getStatusCode() == 2525) {
            // For this status no ErrorReport is built or reused; the user only acknowledges, so
            // the listener always hears failure and focus goes back to the parent.
            AttentionDialog.showMessageDialog(parentWindow,
                    LocalizedStrings.CAT_POLICY_ERROR_MESSAGE,
                    LocalizedString.DIALOG_TITLE,
                    JOptionPane.WARNING_MESSAGE);
            validationListener.validationFailed();
            parentWindow.requestFocus();
        } else {
            // The cached dialog may still hold text from an earlier validation, so title,
            // headline, message and question are all set again below before it is shown.
            ErrorReport errorReport = getErrorReport(parentWindow);

            String title = provider.getErrorReportTitle();

            if (title == null) {
                title = LocalizedString.DIALOG_TITLE;
            }

            errorReport.setTitle(title);
            errorReport.setHeadline(provider.getErrorHeadline());
            errorReport.setMessageAndStatus(provider.getErrorMessage() ,
                        provider.getStatusCode());
            errorReport.setConfirmationQuestion(provider.getConfirmationQuestion());
            // Packing after the texts are set sizes the dialog to the new content, and it is
            // positioned against the parent before it becomes visible.
            errorReport.pack();
            errorReport.setLocationRelativeTo(parentWindow);
            // Blocks until the user picks Yes or No, then informs the listener from inside
            // showReport.
            errorReport.showReport(this);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private members
    ///////////////////////////////////////////////////////////////////////////
    private ErrorReport privateErrorReport = null;

    /**
     * Creates the dialog lazily once and returns the same instance afterwards; any window that is
     * not a Dialog is cast to Frame.
     */
    private ErrorReport getErrorReport(Window parentWindow) {

        if (privateErrorReport == null) {

            if (parentWindow instanceof Dialog) {
                // Only the Dialog constructor records its owner in parent, so only dialog-owned
                // reports hand focus back when they close.
                privateErrorReport = new ErrorReport((Dialog) parentWindow);

            } else {
                privateErrorReport = new ErrorReport((Frame) parentWindow);
            }
        }

        return privateErrorReport;
    }
    ///////////////////////////////////////////////////////////////////////////
    // Inner class, ErrorReport
    ///////////////////////////////////////////////////////////////////////////

    static class ErrorReport extends CommonDialog {

        /**
         * Static, so the warning image is loaded once when the class is first used and shared by
         * every report.
         */
        private static Image WARNING_IMAGE =
            SharedUtil.getImage(LocalizedString.URL_GF_warning);
        private static int HEADLINE_PREFERRED_WIDTH = 350;
        private static int IMAGE_GAP = 10;

        MultilineLabel headline;
        JTextArea textArea;
        Dialog parent;
        MultilineLabel confirmationQuestion;

        /**
         * These first instances are replaced in getButtonPanel during init; selectedButton starts
         * as the replaced No button, which can never equal the displayed yesButton, so a report
         * read before any click counts as No.
         */
        CommonImageButton yesButton = new CommonImageButton(LocalizedString.YES_BUTTON);
        CommonImageButton noButton = new CommonImageButton(LocalizedString.NO_BUTTON);
        CommonImageButton selectedButton = noButton;


        ErrorReport(Dialog parentDialog) {
            super(parentDialog , true);
            this.parent = parentDialog;
            init();
        }

        ErrorReport(Frame parentFrame) {
            super(parentFrame , true);
            init();
        }

        private void init() {
            setLayout(new BorderLayout());

            JPanel northPanel = new JPanel(new BorderLayout(IMAGE_GAP, 0));
            LightImageCanvas image = new LightImageCanvas(WARNING_IMAGE, this);
            northPanel.add("West" , image);

            // Read straight after the canvas is created; it feeds the width of the confirmation
            // question below.
            int imageWidth = image.getSize().width;

            headline = new MultilineLabel("");
            // Gives the headline a fixed width of 350 with a placeholder height of 1.
            headline.setSize(HEADLINE_PREFERRED_WIDTH , 1);
            northPanel.add("Center" , headline);
            northPanel.setBorder(new EmptyBorder(20 , 15 , 10 , 15));
            add("North" , northPanel);

            JPanel mainPanel = new JPanel(new BorderLayout(0 , 20));
            mainPanel.setBorder(new EmptyBorder(0 , 15 , 0 , 15));

            textArea = new ReadOnlyTextArea(7 , 40);

            textArea.setFont(UIManager.getFont("Label.font"));
            textArea.setMargin(new Insets(2 , 2 , 2 , 2));
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);

            JScrollPane scroller = new JScrollPane(textArea);
            Border scrollerBorder = new CompoundBorder(
                    new FocusedLineBorder(getBackground() , textArea , scroller) ,
                    scroller.getBorder());
            scroller.setBorder(new CompoundBorder(new TitledBorder(new EtchedBorder() ,
		    LocalizedString.VALIDATOR_DETAILS_BORDER_TITLE, TitledBorder.LEADING , TitledBorder.TOP) ,
			    scrollerBorder));

            mainPanel.add("Center" , scroller);

            confirmationQuestion = new MultilineLabel("");
            // Spans the width of the image, gap and headline together: with an image 32 wide this
            // is 350 + 10 + 32 = 392.
            confirmationQuestion.setSize(HEADLINE_PREFERRED_WIDTH + IMAGE_GAP + imageWidth , 1);
            confirmationQuestion.setBorder(new CompoundBorder(
                              new EmptyBorder(0 , 7 , 0 , 7) , confirmationQuestion.getBorder()));
            mainPanel.add("South" , confirmationQuestion);

            add("Center" , mainPanel);

            add("South" , getButtonPanel());

            // No is the default button, and closing the window is also treated as No, so both
            // Enter and the close box decline.
            setDefaultButton(noButton);

            addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    // Routes the window close through exit so selectedButton is set before
                    // setVisible(false), just like a button click.
                    exit(noButton);
                }
            });
        }

        private JPanel getButtonPanel() {

            ButtonAdapter listener = new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent e) {
                    // The cast holds because this listener is attached only to the two
                    // CommonImageButtons created below.
                    exit((CommonImageButton) e.getSource());
                }
            };

            JPanel buttonPanel = new JPanel(new GridBagLayout());

            // A 1 by 2 grid gives Yes and No equal width with a gap of 10 between them.
            JPanel innerButtonPanel = new JPanel(new GridLayout(1 , 2 , 10 , 5));

            yesButton = new CommonImageButton(LocalizedString.YES_BUTTON);
            yesButton.addActionListener(listener);

            noButton = new CommonImageButton(LocalizedString.NO_BUTTON);
            noButton.addActionListener(listener);

            innerButtonPanel.add(yesButton);
            innerButtonPanel.add(noButton);

            GUIHelper.addTo(buttonPanel, innerButtonPanel, 0, 0, 1, 1, 0.0, 0.0,
                             GridBagConstraints.CENTER, 0,
                             new Insets(10, 20, 10, 20),
                             60, 0);

            return buttonPanel;
        }

        /**
         * Recording the choice before hiding matters: hiding lets showReport continue, and it
         * reads selectedButton immediately.
         */
        private void exit(CommonImageButton selectedButton) {
            this.selectedButton = selectedButton;
            setVisible(false);
        }

        void showReport(ClassConfigurationValidator validator) {

            // Relies on setVisible(true) not returning until exit hides the dialog; otherwise
            // selectedButton would still hold the previous choice or the initial No.
            setVisible(true);

            if (selectedButton == yesButton) {
                validator.validationListener.validationSucceeded();

            } else {
                validator.validationListener.validationFailed();
            }

            // parent is null for Frame-owned reports, so they skip giving focus back.
            if (parent != null) {
                parent.requestFocus();
            }
        }

        void setHeadline(String text) {
            headline.setText(text);
            // Invalidate then validate makes the dialog lay out again for the new text length.
            headline.invalidate();
            validate();
        }

        void setMessageAndStatus(String[] message , int statusCode) {

            // With a null message the text area keeps whatever it showed before and only a console
            // line is printed.
            if (message != null) {
                int length = 0;

                // Sums each line plus one newline so the buffer is sized exactly: {"abc", "de"}
                // gives 4 + 3 = 7, which is "abc\nde\n". A null element would throw here.
                for (int i = 0; i < message.length; i++) {
                    length += message[i].length() + 1;
                }

                StringBuffer buffer = new StringBuffer(length);

                for (int i = 0; i < message.length; i++) {
                    buffer.append(message[i]);
                    buffer.append("\n");
                }

                // Argument 0 is the joined message, with a trailing newline after every line
                // including the last; argument 1 is the status code.
                Object[] args = {buffer.toString() , new Integer(statusCode)};
                textArea.setText(SharedUtil.format(LocalizedString.FMT_ErrStat , args));
                // Putting the caret at offset 0 keeps the scroll pane at the top of a long
                // message.
                textArea.select(0 , 0);
                textArea.invalidate();
                validate();

            } else {
                System.out.println("Logic error: null message passed to "
                                    + "ClassConfigurationValidator.setMessage()");
            }
        }

        void setConfirmationQuestion(String text) {

            // A provider with no question of its own gets the default confirmation prompt.
            if (text == null) {
                text = LocalizedString.VALIDATOR_DEFAULT_CONFIRMATION_MSG;
            }

            confirmationQuestion.setText(text);
            confirmationQuestion.invalidate();
            validate();
        }
    }

    /****************************************************************************
    *    The private worker which takes care of the validation. It is
    *    supposed to be instantiated by the ClassConfigurationValidator.validate()
    *    method.
    ****************************************************************************/
    private class ClassConfigurationValidatorWorker extends SwingWorker {

        ClassConfigurationValidationProvider validationProvider = null;
        Subject subject = null;
        String serverName = null;
        String className = null;
        /**
         * Stays -1 if the provider throws; finished reads it only when exceptionMessage is null,
         * so a ServerException whose getErrorMsg returns null reaches validationFinished as -1 and
         * opens the error report.
         */
        int returnCode = -1;
        String exceptionMessage = null;

        public ClassConfigurationValidatorWorker(ClassConfigurationValidationProvider
                                                      validationProvider ,
                                                 Subject subject , String serverName , String className) {
            this.validationProvider = validationProvider;
            this.subject = subject;
            this.serverName = serverName;
            this.className = className;
        }

        public Object construct() {

            try {
                /*
                 * Validate the class via the specified validation provider
                 **/
                returnCode = validationProvider.validate(subject , serverName , className);

            } catch (ServerException ex) {
                // Only ServerException is caught here; the message is kept for finished rather
                // than shown from this method.
                exceptionMessage = ex.getErrorMsg();
            }

            return null;
        }

        /**
         * Does nothing.
         **/
        @Override
        public void interrupt() {}

        /**
         * A recorded server error message takes precedence over the return code.
         */
        public void finished() {

            if (exceptionMessage != null) {
                showExceptionMessage(exceptionMessage);

            } else {
                validationFinished(returnCode , validationProvider);
            }
        }
    }

    /**
     * Shows a server failure during validation, then lets the caller go on as if validation had
     * passed.
     */
    class ExceptionDisplayer implements Runnable {

        Window parentWindow = null;
        String exceptionMessage = null;
        ClassConfigurationValidatorListener validationListener = null;


        public ExceptionDisplayer(Window parentWindow , String exceptionMessage ,
                                  ClassConfigurationValidatorListener validationListener) {

            this.parentWindow = parentWindow;
            this.exceptionMessage = exceptionMessage;
            this.validationListener = validationListener;
        }

        @Override
        public void run() {
            // The server's message text is inserted into the localized template for the error
            // dialog.
            AttentionDialog.showMessageDialog(parentWindow ,
                    SharedUtil.format(LocalizedString.SERVER_EXCEPTION_DURING_VALIDATION_MSG ,
                        exceptionMessage) , LocalizedString.DIALOG_TITLE , JOptionPane.ERROR_MESSAGE);

            // After the error is acknowledged the listener is told validationSucceeded, not
            // validationFailed.
            validationListener.validationSucceeded();
        }
    }

    class ErrorDisplayer implements Runnable {

        ClassConfigurationValidator validator = null;
        ClassConfigurationValidationProvider provider = null;

        public ErrorDisplayer(ClassConfigurationValidator validator ,
                              ClassConfigurationValidationProvider provider) {
            this.validator  = validator;
            this.provider = provider;
        }

        @Override
        public void run() {
            // Runs showErrorReport, which for most statuses blocks until the user answers the
            // modal report.
            validator.showErrorReport(provider);

            // Clears the references once the report is done so this runnable keeps neither the
            // validator nor the provider alive.
            validator = null;

            provider = null;
        }
    }
}
