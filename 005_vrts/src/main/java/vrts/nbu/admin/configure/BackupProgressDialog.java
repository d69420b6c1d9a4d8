/*
 * Shows a dialog that runs one server command for a catalog backup and reports how it ended. The
 * constructor builds a text label and a disabled Close button. When the window first opens,
 * SymWindow passes the command to a ServerRequestThread with this dialog as its listener.
 * AppendData judges success from the text the command returns, and Done shows a completed or
 * failed message, restores the normal cursor and enables Close. While inProgress is true,
 * window-close requests are ignored, so the user cannot dismiss the dialog until Done has run.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.admin.SRTListener;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestThread;
import vrts.shared.utilities.SharedUtil;

public class BackupProgressDialog extends CommonDialog implements SRTListener,
		LocalizedStrings 

{
    /**
     * Set by setVisible(true) and cleared by Done; while it is true the wait cursor shows and
     * window closing is ignored.
     */
    private boolean inProgress = false;

    /**
     * Static, so it holds the insets read by the most recently constructed dialog; both the
     * constructor and addNotify size the window from it.
     */
    static private Insets myInsets;
	/**
	 * Formatted in windowOpened from the server name before the command starts, so Done only has
	 * to display it.
	 */
	private String BACKUP_COMPLETED;

	/**
	 * Built in Done, and only when the command failed.
	 */
	private String BACKUP_FAILED;

	/**
	 * Command to run; windowOpened takes it and sets it to null, so the command runs at most once
	 * per dialog.
	 */
	String m_cmdString;
	String m_serverChoice;
	ServerRequestThread m_SRT = null;
	/**
	 * Starts true; only AppendData clears it, when the command returns anything other than a lone
	 * space and newline.
	 */
	boolean m_bSuccessful = true;
	/**
	 * Last non-blank output received; stays empty if all the failing output was whitespace.
	 */
	String m_errMessage = "";


	/**
	 * Fills the MessageFormat placeholders in order, e.g. pattern "{0} done" with argument "hostA"
	 * gives "hostA done".
	 */
	static protected String format(String format, String[] arguments)
	{
		MessageFormat fmt    = new MessageFormat(format);
		StringBuffer  buffer = new StringBuffer();

		fmt.format(arguments, buffer, null);

		return buffer.toString();
	}

	/**
	 * Wraps one argument in an array so it fills {0}.
	 */
	static protected String format(String format, String argument)
	{
		String[] args = new String[1];

		args[0] = argument;

		return format(format, args);
	}

	public BackupProgressDialog(Frame parent, boolean modal, String cmdString,
			String serverChoice,ServerRequest server) 
	{

	super(parent, modal);
	m_cmdString = cmdString;
	m_serverChoice = serverChoice;
	myInsets = getInsets();
	setLayout(new BorderLayout(0,0));
	// With false the override skips the closeButton code, so calling it here, before the button
	// exists, is fine.
	setVisible(false);
	// 129 is the status panel's 96 plus the close panel's 33, and the width matches both panels at
	// 368; the frame insets are added around them.
	setSize(myInsets.left + myInsets.right + 368, myInsets.top + myInsets.bottom + 129);
	statusPanel = new JPanel();
	GridBagLayout gridBagLayout = new GridBagLayout();
	statusPanel.setLayout(gridBagLayout);
	statusPanel.setBounds(myInsets.left + 0, myInsets.top + 0, 368, 96);
	statusPanel.setBackground(java.awt.Color.lightGray);
	add("Center", statusPanel);


	progressText = new MultilineLabel();

	progressText.setBounds(10,10,348,76);
	
	GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
	constraints.anchor = GridBagConstraints.NORTH;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(10,10,10,10);
	
	(( GridBagLayout ) statusPanel.getLayout()).setConstraints(progressText,
                                                                   constraints);
	statusPanel.add ( progressText );


	closePanel = new JPanel();
	gridBagLayout = new GridBagLayout();
	closePanel.setLayout(gridBagLayout);
	closePanel.setBounds(myInsets.left + 0, myInsets.top + 96, 368, 33);
	closePanel.setBackground(java.awt.Color.lightGray);
	add("South", closePanel);

	closeButton = new CommonImageButton();
	// Stays disabled until Done, so the button cannot dismiss the dialog while the command runs.
	closeButton.setEnabled(false);
	closeButton.setText(BT_Close);
	closeButton.setBounds(160, 0, 47, 23);
	
	constraints = new GridBagConstraints();
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = new Insets(0, 0,10,0);
	(( GridBagLayout ) closePanel.getLayout()).setConstraints(closeButton,
                                                                   constraints);
	closePanel.add ( closeButton );
	setTitle(BACKUP_CAT_TITLE);
	// The first message names the chosen server; setProgressText packs the dialog to fit it.
	setProgressText(format(BACKUP_IN_PROGRESS_FMT,serverChoice));

	SymWindow aSymWindow = new SymWindow();
	this.addWindowListener(aSymWindow);
	SymAction lSymAction = new SymAction();
	closeButton.addActionListener(lSymAction);
    }


	/**
	* Adjust the location of sub-component since the Dialog's borders make it larger
	*/
	boolean fComponentsAdjusted = false; // True after the components have been adjusted for the insets

	/**
	 * Grows the window by the insets and shifts every child right and down by them; the flag stops
	 * a second addNotify from shifting them again.
	 */
	public void addNotify() {
	// Record the size of the window prior to calling parents addNotify.
	Dimension d = getSize();

	super.addNotify();

	if (fComponentsAdjusted)
	    return;

	// Adjust components according to the insets
	setSize(myInsets.left + myInsets.right + getSize().width,
		myInsets.top + myInsets.bottom + getSize().height);
	Component components[] = getComponents();
	for (int i = 0; i < components.length; i++) {
	    Point p = components[i].getLocation();
	    p.translate(myInsets.left, myInsets.top);
	    components[i].setLocation(p);
	}
	fComponentsAdjusted = true;
	}


    public void setVisible(boolean tf) 
    {
	if (tf) 
	{
	    // Each showing recentres on the parent, disables Close and switches to the wait cursor
	    // before the superclass makes the window visible.
	    setLocationRelativeTo(getParent());
	
	    closeButton.setEnabled(false);
	    setInProgress(true);
	}
	super.setVisible(tf);
    }

	public void setProgressText(String progressMsg)
	{
	    progressText.setText(progressMsg);

	    // Resizes the dialog so the new, possibly multi-line, text fits.
	    pack();
	}

    private void setInProgress(boolean inProgress) 
    {
        this.inProgress = inProgress;
        setCursor(Cursor.getPredefinedCursor(inProgress 
                                             ? Cursor.WAIT_CURSOR
                                             : Cursor.DEFAULT_CURSOR));
    }

    JPanel statusPanel;
    MultilineLabel progressText;
    JPanel closePanel;

    CommonImageButton closeButton;

    class SymWindow extends WindowAdapter
    {
	public void windowClosing(WindowEvent event)
	{
	    Object object = event.getSource();
	    if (object == BackupProgressDialog.this)
	    BackupProgressDialog_WindowClosing(event);
	}

	public void windowOpened(WindowEvent event)
	{
	    Object object = event.getSource();
	    if (object == BackupProgressDialog.this)
	    {
		// prevent multiple invocations
		String cmdStr = "";
		// A later windowOpened finds null here and returns, so the backup is not started twice.
		if (m_cmdString == null)
		    return;
		cmdStr = m_cmdString;
		m_cmdString = null;
		BACKUP_COMPLETED = format(BACKUP_COMPLETED_FMT,m_serverChoice);
		// This dialog is the listener, so the thread reports back through Starting, AppendData and
		// Done.
		m_SRT = new ServerRequestThread(BackupProgressDialog.this);
			m_SRT.execCommand(cmdStr, false);
	    }
	}
    }

    void BackupProgressDialog_WindowClosing(WindowEvent event)
    {
		// Ignored while the command runs; afterwards any thread that was started is stopped before
		// the dialog is disposed.
		if (!inProgress)
		{
	if (m_SRT != null) {
	m_SRT.stop();
	}
	dispose();
		}
    }

    class SymAction implements ActionListener
    {
	public void actionPerformed(ActionEvent event)
	{
	    Object object = event.getSource();
	    if (object == closeButton)
	    closeButton_Clicked(event);
	}
    }

    void closeButton_Clicked(ActionEvent event)
    {
		// The button is enabled only in Done, so this runs only after the command has reported
		// completion.
		dispose() ;
    }

	// ----- ServerRequestThread specific methods -----

	public void Starting(vrts.shared.server.ServerRequestThread Command)
	{
	    return;
	}

	public void AppendData(vrts.shared.server.ServerRequestThread Command,
			String data)
	{
	    /*
	     * On success, the only ServerRequestThread data appended is a
	     * space and newline; anything else marks the backup as failed.
	     */

	    if (!data.equals(" \n")) 
	    {
		m_bSuccessful = false;

		if (data.trim().length() > 0) 
		{
		    m_errMessage = data;
		}
	    }
	}


	public void Done(vrts.shared.server.ServerRequestThread Command)
	{
	    if (m_bSuccessful == true)
	    {
		setProgressText(BACKUP_COMPLETED);
	    }
	    else
	    {
			String[] args = new String[2];
			args[0] = m_serverChoice;
			// The error text and the thread's exit status are joined through FMT_ErrStat, and the
			// result becomes the second argument after the server name.
			Object[] errArgs = { m_errMessage, new Integer(m_SRT.m_statusCode) };
			args[1] = SharedUtil.format(FMT_ErrStat, errArgs);
			BACKUP_FAILED = format(BACKUP_FAILED_FMT,args);
			setProgressText(BACKUP_FAILED);
	    }
	    // Restores the default cursor and lets both the Close button and window closing dismiss
	    // the dialog.
	    setInProgress(false);
			closeButton.setEnabled(true);

	}
	// ----- end ServerRequestThread methods -----
}
