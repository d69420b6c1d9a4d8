/*
 * Provides the shared base for device management actions. It turns server reply packets into
 * readable messages, shows error, yes/no and scrolled dialogs, and builds the option string for
 * adding or changing a drive. Server replies arrive as ServerPacket message arrays whose sections
 * end with "###EnD" lines, and displayPacketError, formatMessage and getErrorDiagnosis each read
 * them their own way. Most dialog methods get their parent through getParentFrame, which caches
 * the DeviceMgmtInf frame when none was set. buildAddCommand appends the drive options and then
 * calls buildRobotInfoCommand, which throws IllegalArgumentException when robot details are
 * missing.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.ACSOptions;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.VMConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

/**
 * Abstract base for concrete device management actions; the implemented interfaces supply the
 * message, label and format constants used throughout.
 */
public abstract class DeviceMgmtAction extends CommonBaseAction implements DeviceMgmtConstants, LocalizedConstants, VMConstants
{
    /**
     * Parent for dialogs. It is set by setParentFrame or filled lazily by getParentFrame from
     * deviceMgmtInf_, and stays null when neither source has one.
     */
    protected Frame frame;

    /**
     * A string array with more than this many entries goes to the scrolled long-error dialog
     * instead of one AttentionDialog; exactly 7 entries still use the short form.
     */
    protected final static int MAX_LINES_SHORT_ERROR_MSG = 7;
    /**
     * A message longer than this many characters goes to the scrolled dialog; exactly 1000
     * characters still use the short form.
     */
    protected final static int MAX_CHARS_SHORT_ERROR_MSG = 1000;

    /**
     * Mode values passed through buildAddCommand to buildRobotInfoCommand; only CHANGE_DRIVE_MODE
     * changes the output, and only when no robot is chosen.
     */
    protected final static int ADD_DRIVE_MODE = 0 ;
    protected final static int CHANGE_DRIVE_MODE = 1 ;
    
    /**
     * Width of the zero-padded prefix that getSortPrefix builds and stripSortPrefix removes; the
     * two must agree or section text would be cut or keep stray digits.
     */
    private final int SORT_PREFIX_LENGTH = 10;

    protected DeviceMgmtInf deviceMgmtInf_ = null;

    /**
     * Source of host release numbers for buildRobotInfoCommand; only the DeviceMgmtInf constructor
     * sets it.
     */
    private IHostAttrPortal hostAttrDelegate_ = null;

    protected static String DIALOG_TITLE = DG_MEDIA_MGMT;
    public static String DIALOG_TITLE_INVALID_INPUT = ST_Invalid_Input;

    /**
     * Static, so one instance of each dialog is shared by every action and built on first use with
     * that caller's parent frame.
     */
    private static AttentionDialog serverDownDialog = null;
    private static AttentionDialog defaultErrorDialog = null;

    public static String     USERNAME  ; 
    public static String     PASSWORD  ;
    public static String      HOST      ;
    public static int        MS_PORT  ;
    public static int        OPTIONS   ;
    public static boolean    IS_PC  ;


    //Constants to store the SCSI protection values
    protected final static String DEFAULT = "DEFAULT";
    /**
     * Together with DEFAULT above, these are the tokens buildAddCommand writes after
     * -scsi_protection, chosen by getSCSIProtectionValue.
     */
    protected final static String SPR = "SPR";
    protected final static String SR = "SR";


    /**
     * Only this constructor keeps the DeviceMgmtInf and the portal's host attribute delegate,
     * which the robot branch of buildRobotInfoCommand and getReleaseNumber depend on.
     */
    public DeviceMgmtAction (DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal)
    {
        super(deviceMgmtInf);
        deviceMgmtInf_ = deviceMgmtInf;
        hostAttrDelegate_ = serverPortal.getHostAttrDelegate();
    }
    /**
     * Leaves deviceMgmtInf_ and hostAttrDelegate_ null, so dialogs get a parent only after
     * setParentFrame and the release lookups cannot be used.
     */
    public DeviceMgmtAction (Frame frame)
    {
        super(frame);
    }
    /**
     * Like the Frame constructor, it keeps no DeviceMgmtInf or delegate, and the given dialog is
     * not stored as frame.
     */
    public DeviceMgmtAction (java.awt.Dialog dialog)
    {
        super(dialog);
    }


    /**
     * Empty here; an action that must respond to events overrides it.
     */
    public void doAction(ActionEvent e)
    {
    }

    /**
     * Helper method. Dispose time-consuming dialogs that would slow
     * down closing of the Device Management GUI.
     */
    public void closeDialogs ()
    {
    }

    /**
     * Get the status code and the messages returned in the packet and
     * display the appropriate message.
     */
    protected void displayPacketError(ServerPacket packet)
    {

        // A null packet shows nothing.
        if (packet == null) return;

        debugPrint("PACKET STATUS CODE INDICATED FAILURE");
        int statusCode = packet.getStatusCode();
        String msg = "";

        // Expects getMessages() to return an array. Null entries, empty lines and "###EnD" markers
        // are skipped, and each kept line ends with a newline, so ["Drive busy", "###EnD"] becomes
        // "Drive busy\n".
        String[] data = packet.getMessages();
        String line = null;
        for (int i=0; i < data.length; i++)
        {
            line = data[i];
            if (line != null &&

                    0 < line.length() &&
                    !line.equals("###EnD"))
                msg += line + "\n";

        }

        String formatStr = FMT_MMErrStat;
        // Status codes 500 to 599 use FMT_ErrStat and all others use FMT_MMErrStat; for example
        // 512 picks FMT_ErrStat, while 600 falls back to FMT_MMErrStat.
        if (statusCode >= 500 && statusCode < 600)
        {
            formatStr = FMT_ErrStat;
        }

        // When every line was skipped the default error text is used, so the dialog never shows an
        // empty message.
        if (SharedUtil.isBlank(msg))
        {
            debugPrint("ServerRequest returned null");
            msg = ERRORMSG_DEFAULT;
        }

        // Placeholder {0} receives the message text and {1} the status code.
        Object[] args = new Object[2];
        args[0] = ((Object)msg);
        args[1] = ((Object)new Integer(statusCode));

        msg = MessageFormat.format(formatStr, args);
        
        // Put up Dialog to display the message
        displayInvalidInputMessage(msg);
    }

    public void setParentFrame(Frame frame)
    {
        this.frame = frame;
    }

    private Frame getParentFrame()
    {
        // The first call without an explicit frame copies the DeviceMgmtInf frame into the field,
        // and later calls reuse it without asking the interface again.
        if (frame == null && deviceMgmtInf_ != null)
        {
            frame = deviceMgmtInf_.getFrame();
        }
        return frame;
    }

    protected void displayDefaultErrorDialog()
    {
        // Built once; the title and parent frame fixed here apply to every later display from any
        // instance.
        if (defaultErrorDialog == null)
        {
            defaultErrorDialog = new AttentionDialog(getParentFrame(), ERRORMSG_DEFAULT, DIALOG_TITLE);
            // The listener hides the dialog as soon as it loses activation, so the shared instance
            // can be shown again later.
            defaultErrorDialog.addWindowListener(new AttentionDialogListener());
            AttentionDialog.resizeDialog(defaultErrorDialog);

        }
        debugPrint("displayDefaultErrorDialog(): ");
        defaultErrorDialog.setVisible(true);

    }
    protected void displayErrorMessage(String title, String message)
    {
        // Takes its parent from the inherited commonBaseMgmtInf_ rather than getParentFrame, so
        // setParentFrame has no effect here.
        AttentionDialog.showMessageDialog(commonBaseMgmtInf_.getFrame(), message, title, JOptionPane.ERROR_MESSAGE);

    }
    protected void displayServerDownDialog()
    {
        // Same build-once pattern as displayDefaultErrorDialog, using the server-down text.
        if (serverDownDialog == null)
        {
            serverDownDialog = new AttentionDialog(getParentFrame(), ERRORMSG_SERVER_DOWN, DIALOG_TITLE);
            serverDownDialog.addWindowListener(new AttentionDialogListener());
            AttentionDialog.resizeDialog(serverDownDialog);
	    }
	    debugPrint("displayServerDownDialog(): ");
	    serverDownDialog.setVisible(true);
    }

    /**
     * Attached to every AttentionDialog and ScrolledMessageDialog this class builds except the
     * yes/no ones; it hides the window rather than disposing it.
     */
    class AttentionDialogListener extends WindowAdapter
    {
        private Window window;

        public AttentionDialogListener()
        {
        }
        public void windowDeactivated(WindowEvent event)
        {
            // The window comes from the event, so one listener type serves any dialog it is added
            // to.
            window = event.getWindow();
            if (window == null) return;
            debugPrint("windowDeactivated(): window lost focus, so hide it.");
            // A failure while hiding is printed to the debug stream instead of propagating into
            // the AWT event dispatch.
            try
            {
                window.setVisible(false);
            }
            catch (Exception e)
            {
                e.printStackTrace(Debug.out);
            }
        } // .. end windowDeactivated().
    }

    protected boolean displayYesNoMessage(String title, String msg)
    {
        // Makes button 0, Yes, the default.
        return displayYesNoMessage(title, msg, 0);
    }
    protected boolean displayYesNoMessage(String title, String msg, int buttonIndex)
    {
        AttentionDialog dialog = null;
        // A blank message returns false, the same as No, without showing anything.
        if (SharedUtil.isBlank(msg))
        {
            debugPrint("displayYesNoMessage(): ERROR - null/blank message; returning false.");
            return false;
        }
        // A blank title falls back to DIALOG_TITLE.
        String dialog_title = (SharedUtil.isBlank(title)) ? DIALOG_TITLE : title;

        // Use a cache to avoid creating and destroying AttentionDialogs all the time
        try
        {
            // Reuses a dialog from the per-instance stack when one exists; an empty stack throws
            // EmptyStackException, which leaves dialog null so a new one is built below.
            dialog = (AttentionDialog)yesNoDialogStack.pop();
            dialog.setText(msg);
            dialog.setTitle(dialog_title);
        }
        catch (EmptyStackException e)
        {
        }
        if (dialog == null)
        {
            String buttonLabels[] = new String[]
            {
                BT_Yes,
                BT_No
            };
            // Button order matters: index 0 is Yes, and the return value is compared against it.
            dialog = new AttentionDialog(getParentFrame(), msg, buttonLabels, dialog_title);
            dialog.setDefaultButtonIndex(buttonIndex);
            AttentionDialog.resizeDialog(dialog);

        }
        debugPrint("displayYesNoMessage(): " + msg);
        // Requires the parent frame to be a JFrame; its content pane is repainted immediately once
        // setVisible returns.
        JComponent repaintComponent = (JComponent)  ((JFrame)getParentFrame()).getContentPane();
        dialog.pack();
        dialog.setVisible(true);
        repaintComponent.paintImmediately(repaintComponent.getBounds());

        // Button 0 is the "yes" button
        int selectedButtonIndex = dialog.getSelectedButtonIndex();
        // Pushed back after its answer is read, so the next call can reuse it instead of building
        // a new AttentionDialog.
        yesNoDialogStack.push(dialog);
        return (selectedButtonIndex == 0);
    }

    /**
     * An instance field, so each action has its own cache of yes/no dialogs.
     */
    private Stack yesNoDialogStack = new Stack();

    protected boolean displayYesNoMessage(String msg)
    {
        return displayYesNoMessage(DIALOG_TITLE, msg);
    }

    /**
     * Display an error message in a scrolled dialog.
     *
     * This version takes a separate title for the dialog.
     */
    protected void displayLongErrorMessage(String title, String short_summary_msg, String msg, URL imageURL)
    {
        // Builds a new scrolled dialog on each call and disposes it once setVisible returns; the
        // summary goes to the constructor and msg is appended as the body.
        ScrolledMessageDialog dialog = new ScrolledMessageDialog(getParentFrame(), short_summary_msg);
        dialog.setTitle(title);
        dialog.appendText(msg);
        dialog.addWindowListener(new AttentionDialogListener());
        errorPrint("displayLongErrorMessage():  Summary = " + short_summary_msg);
        dialog.setVisible(true);

        dialog.dispose();
        dialog = null;
    }
    protected void displayLongErrorMessage(String title, String short_summary_msg, String[] msgs, URL imageURL)
    {
        ScrolledMessageDialog dialog;
        // With an image URL the image-taking constructor is used; otherwise the plain one.
        if (imageURL != null)
            dialog = new ScrolledMessageDialog(getParentFrame(), short_summary_msg, imageURL);
        else
            dialog = new ScrolledMessageDialog(getParentFrame(), short_summary_msg);
        dialog.setTitle(title);
        for (int i = 0; i < msgs.length; i++)
        {
            // Blank entries are dropped and each kept entry is followed by a newline, so ["a", "",
            // "b"] shows as two lines.
            if (!SharedUtil.isBlank(msgs[i]))
            {
                dialog.appendText(msgs[i]);
                dialog.appendText("\n");
            }
        }
        dialog.addWindowListener(new AttentionDialogListener());
        errorPrint("displayLongErrorMessage():  Summary = " + short_summary_msg);
        dialog.setVisible(true);

        dialog.dispose();
        dialog = null;
    }
    /**
     * Display an error message in a scrolled dialog.
     */
    protected void displayLongErrorMessage(String title, String short_summary_msg, String msg)
    {
        displayLongErrorMessage(title, short_summary_msg, msg, (URL) null);
    }

    /**
     * Display an error message in a scrolled dialog with the default title.
     */
    protected void displayLongErrorMessage(String[] msgs)
    {
        // A single space serves as the summary.
        displayLongErrorMessage(DIALOG_TITLE, " ", msgs, (URL) null);
    }
    /**
     * Display an error message in a scrolled dialog with the default title.
     */
    protected void displayLongErrorMessage(String[] msgs, URL imageURL)
    {
        displayLongErrorMessage(DIALOG_TITLE, " ", msgs, imageURL);
    }
    /**
     * Display an error message in a scrolled dialog with the default title.
     */
    protected void displayLongErrorMessage(String short_summary_msg, String[] msgs)
    {
        displayLongErrorMessage(DIALOG_TITLE, short_summary_msg, msgs, (URL) null);
    }
    /**
     * Display an error message with the "invalid input" title.
     */
    protected void displayInvalidInputMessage(String msg)
    {
        displayErrorMessage(DIALOG_TITLE_INVALID_INPUT, msg);
    }
    
    /**
     * Turn a ServerPacket response into a human-readable message.
     * (Method name may be confusing:  it doesn't deal with error messages, as a
     * user would think of them.)
     *
     */
    public String[] getErrorDiagnosis(ServerPacket packet)
    {
        // Result is a Hashtable keyed by section, holding the section with a sort prefix,
        // which is then sorted by the prefix and returned as "String[]"
        Hashtable tmp = new Hashtable(10);
        Vector sections = new Vector(20);

        String section = "";
        // With no message array, or no non-blank section below, the method returns null rather
        // than an empty array.
        if (packet.getMessages() == null) return null;

        String[] data = packet.getMessages();
        int i;
        for (i=0; i < data.length; i++)
        {
            String line = data[i];
            debugPrint("getErrorDiagnosis(): IN line #" + i + "  " + line);

            // Null and blank lines are ignored entirely: they neither end a section nor add an
            // empty line to it.
            if (null == line)
                continue;

            if (1 > line.trim().length())
                continue;

            else if (line.equals("###EnD"))
            {
                // An "###EnD" line closes the current section with the prefix for the marker's
                // index; back-to-back markers add nothing because the section is blank.
                if (0 < section.trim().length())
                {
                    sections.addElement(section);
                    // Keyed by section text, so a repeated section keeps one entry, placed by its
                    // later occurrence.
                    tmp.put(section, getSortPrefix(i) + section);
                }
                section = "";  // Prepare for new section.
            }
            else
            {
                // Lines within a section are joined with newlines, with no newline before the
                // first line.
                section += (section.trim().length() < 1) ? "" : "\n";
                section += line;
            }
        } // .. end for 'i'
        // Text after the last marker forms a final section. Here i equals data.length, so it sorts
        // after every closed section; ["a","b","###EnD","","c"] gives "a\nb" with prefix
        // 000000002# and "c" with 000000005#, returning {"a\nb", "c"}.
        if (section != null && 0 < section.trim().length())
            tmp.put(section, getSortPrefix(i) + section);
        if (tmp.size() < 1)
            return null;

        Vector sortedVector = new Vector(tmp.size());
        Enumeration elements = tmp.elements();
        while (elements.hasMoreElements())
        {
            String line = (String)elements.nextElement();
            // The zero padding makes string order follow the index at which each section ended.
            VectorSorter.addSortedElement(sortedVector, line, true);
        }

        String[] output = new String[sortedVector.size()];
        sortedVector.copyInto(output);
        for (i = 0; i < output.length; i++)
        {
            // Removes the prefix before returning, leaving only section text.
            output[i] = stripSortPrefix(output[i]);
            debugPrint("getErrorDiagnosis(): OUT line #" + i + " " + output[i]);
        }

        return output;
    }
    private String getSortPrefix(int i)
    {
        // Pads with 13 zeros, appends the index and "#", then keeps the last 10 characters. For i
        // = 12, the 16-character string gives "000000012#"; indices of up to nine digits stay
        // intact.
        String s = "0000000000000" + Integer.toString(i) + "#";
        int index = s.length() - SORT_PREFIX_LENGTH;
        return s.substring(index);
    }
    private String stripSortPrefix(String s)
    {
        // Null passes through. A string shorter than the prefix width makes substring throw, and
        // the string is then returned unchanged.
        if (null == s) return null;
        try
        {
        	return s.substring(SORT_PREFIX_LENGTH);
        }
        catch (Exception e)
        {
            return s;
        }
    }
    protected boolean noVolumes(VolumeInfo volumes[])
    {
        // A null, empty or all-null array counts as having no volumes; a single non-null entry is
        // enough to return false.
        if (volumes == null || volumes.length < 1)
        {
            debugPrint("noVolumes(VolumeInfo[]) - returning true because array is null.");
            return true;
        }
        for (int i = 0; i < volumes.length; i++)
        {
            if (volumes[i] != null) return false;
        }

        debugPrint("noVolumes(VolumeInfo[]) - returning true  because all entries in array were null.");
        return true;
    }
    
    // Returns true if the path is null, or *contains* whitespace (leading, trailing, your choice)
    public static boolean invalidPath(String path)
    {
        // A null path counts as invalid.
        if(path == null)
        {
            return true;
        }
        else
        {
            // Trimming first means leading and trailing blanks never count; only what
            // containsWhitespace reports for the trimmed text decides.
            String str = path.trim();
            return SharedUtil.containsWhitespace(str);
        }
    }
    protected static String getInvalidInputMessage(String what)
    {
        return SharedUtil.format(FMT_arg_is_invalid, what);
    }
    protected static String getMissingInputMessage(String what)
    {
        return SharedUtil.format(FMT_arg_is_not_specified, what);
    }
    protected String getSCSIProtectionValue(String _scsiProtection)
    {
    	String SCSIProtectionValue;
    	// Compares the input with the localized labels: the server default label gives DEFAULT,
    	// the persistent reserve label gives SPR, and any other string gives SR. The input must
    	// not be null.
    	if(_scsiProtection.equals(LB_Server_Default))
    		SCSIProtectionValue = DEFAULT;
    	else if(_scsiProtection.equals(LB_Persistent_SCSI_Reserve))
    		SCSIProtectionValue = SPR;
    	else
    		SCSIProtectionValue = SR;
    	return SCSIProtectionValue;
    }
    
	/**
	 * This method converts the serverpacket into a human readable string
	 * @param packet
	 * @return String
	 */
    public static String formatMessage(ServerPacket packet)
    {
        // A null packet yields an empty string, not the default error text.
        if(packet == null)
        {
            return "";
        }
        else
        {
            try
            {
                int statusCode = packet.getStatusCode();
                Object[] args = new Object[2];
                // Only the first message line is used; if it is blank, ERRORMSG_DEFAULT replaces
                // it.
                args[0] = SharedUtil.isBlank(packet.getMessages()[0]) ? ERRORMSG_DEFAULT : packet.getMessages()[0];
                args[1] = ((Object)new Integer(statusCode));

                // default
                String formatStr = FMT_MMErrStat;

                // format depends on range of status code
                if (statusCode >= 500 && statusCode < 600)
                {
                    formatStr = FMT_ErrStat;
                }

                return MessageFormat.format(formatStr, args);
            }
            catch (Exception e)
            {
                // Any exception, such as a null or empty message array, lands here. The raw first
                // message is returned unformatted, or the default text when there is none.
                String[] msgs = packet.getMessages();
                return (msgs == null || msgs.length == 0) ? ERRORMSG_DEFAULT : msgs[0];
            }
        }
    }
    
    /**
     * Display an error message.
     * If the argument array of message has length greater than MAX_LINES_SHORT_ERROR_MSG,
     * a long error message dialog is displayed.
     *
     * This method uses the default title, and no image.
     */
    public void displayErrorMessage(String[] msgs)
    {
        displayErrorMessage(DIALOG_TITLE, msgs, (Image) null);
    }
    /**
     * Display an error message.
     * If the argument array of message has length greater than MAX_LINES_SHORT_ERROR_MSG,
     * a long error message dialog is displayed.
     */
    public void displayErrorMessage(String title, String[] msgs, Image image)
    {
        // More than seven entries go to the scrolled dialog with a blank summary; null or up to
        // seven entries are joined into one message.
        if (null != msgs && MAX_LINES_SHORT_ERROR_MSG < msgs.length)
        {
            displayLongErrorMessage(title, "   ", msgs, (URL) null);
            return;
        }
        // The capacity is only an estimate of 100 characters per line. A null msgs leaves an empty
        // message, which the frame variant replaces with ERRORMSG_DEFAULT.
        StringBuffer bigMessage = new StringBuffer(null == msgs ? 100 : 100*msgs.length);
        if (null != msgs)
        {
            for (int i = 0; i < msgs.length; i++)
            {
                bigMessage.append(msgs[i]);
                bigMessage.append("\n");
            }
        }
        // The joined text may still exceed MAX_CHARS_SHORT_ERROR_MSG and be routed to the scrolled
        // dialog there.
        displayErrorMessage(this.getParentFrame(), title, bigMessage.toString(), image);
    }
    /**
     * Display an error message.  Blank title and message are replaced by default values.
     * If the length of the message is greater than MAX_CHARS_SHORT_ERROR_MSG,
     * a long error message dialog is displayed.
     * This method allows to specify a different "dialog parent frame".
     */
    public void displayErrorMessage(Frame frame, String title, String msg, Image image)
    {
        // Over 1000 characters the scrolled dialog opens on getParentFrame's frame; the frame and
        // image arguments are not used on that path.
        if (!SharedUtil.isBlank(msg) && MAX_CHARS_SHORT_ERROR_MSG < msg.length())
        {
            displayLongErrorMessage(title, "   ", msg);
            return;
        }
        // Without a frame the message is only logged.
        if(frame == null)
        {
            errorPrint("displayErrorMessage(): ERROR - null frame arg.");
            return;
        }

        String dialog_title = (SharedUtil.isBlank(title)) ? DIALOG_TITLE : title;
        String dialog_msg = (SharedUtil.isBlank(msg)) ? ERRORMSG_DEFAULT : msg;
        // Builds a new dialog each time and disposes it once setVisible returns.
        AttentionDialog dialog = new AttentionDialog(frame, dialog_msg, dialog_title);
        if(null != image)
            dialog.setImage(image);
        AttentionDialog.resizeDialog(dialog);
        errorPrint("displayErrorMessage():  " + msg);
        dialog.addWindowListener(new AttentionDialogListener());
        dialog.setVisible(true);

        dialog.dispose();
        dialog = null;
    }
    /**
     * Display an error message with the default title.
     * If the length of the message is greater than MAX_CHARS_SHORT_ERROR_MSG,
     * a long error message dialog is displayed.
     */
    public void displayErrorMessage(String msg)
    {
        // If getParentFrame returns null, a short message is only logged.
        displayErrorMessage(this.getParentFrame(), DIALOG_TITLE, msg, (Image) null);
    }
    /**
     * This builds the device add command using the inputs from the user 
     * @param enabled
     * @param ndmpHost
     * @param drivename
     * @param path
     * @param port
     * @param bus
     * @param target
     * @param lun
     * @param isFirstPath
     * @param driveType
     * @param protection
     * @param dialog
     * @param mode
     * @return String
     */
    protected String buildAddCommand(boolean enabled, 
                                  String ndmpHost, 
                                  String drivename,
                                  String path,
                                  String port, String bus, String target, String lun, 
                                  boolean isFirstPath, 
                                  String driveType,
                                  String protection,
                                  DriveDialog dialog,
                                  int mode)
    {
        StringBuffer devconfigString = new StringBuffer(400);
        // Read up front; null means no -cleanfreq option is written.
        Integer cleaningFrequency = dialog.getCleaningFrequency();
        devconfigString.append(" -add ");

        // The first path defines the drive and its type; any further path is added as an extra
        // drive path.
        if(isFirstPath)
        {
            devconfigString.append(" -drive -type ");
            devconfigString.append(driveType);
        }
        else
        {
            devconfigString.append("-drpath ");
        }

        // -shared always appears, followed by whatever dialog.isShared() returns.
        devconfigString.append(" -shared ");
        devconfigString.append(dialog.isShared());

        // Without a path, the drive is addressed by port, bus, target and lun
        if(!path.equals(""))
        {
            devconfigString.append(" -path ");
            devconfigString.append(path);
        }
        else
        {
            devconfigString.append(" -port ");
            devconfigString.append(port);
            devconfigString.append(" -bus ");
            devconfigString.append(bus);
            devconfigString.append(" -target ");
            devconfigString.append(target);
            devconfigString.append(" -lun ");
            devconfigString.append(lun);
        }

        // An empty host omits -nh. Like path and protection, it must not be null, because equals
        // is called on it.
        if(!ndmpHost.equals(""))
        {
            devconfigString.append(" -nh ");
            devconfigString.append(ndmpHost);
        }

        if(cleaningFrequency!= null)
        {
            devconfigString.append(" -cleanfreq ");
            devconfigString.append(cleaningFrequency);
        }

        // Robot options go between the cleaning frequency and the drive name; an
        // IllegalArgumentException from this call leaves the method without a result.
        buildRobotInfoCommand(devconfigString, dialog, mode);

        devconfigString.append(" -asciiname ");
        devconfigString.append(drivename);

        // Enabled drives are added as UP, others as DISABLED.
        devconfigString.append(" -drstatus ");
        if(enabled)
        {
            devconfigString.append("UP");
        }
        else
        {
            devconfigString.append("DISABLED");
        }

        // An empty protection omits the option; otherwise the label is mapped to its token.
        if (!protection.equals(""))
        {
            devconfigString.append(" -scsi_protection ");
            devconfigString.append(getSCSIProtectionValue(protection));
        }

        // Example: a first path of type "hcart", path "/dev/rmt0", empty host and protection, no
        // cleaning frequency, no robot, add mode, name "d1", enabled gives " -add  -drive -type
        // hcart -shared <isShared value> -path /dev/rmt0 -asciiname d1 -drstatus UP".
        return (devconfigString.toString());
    }

    /**
     * this method constructs command by appending robot info [ACS/TLH/TLM/TL8]
     * @param _cmd
     * @param dialog
     * @param  _mode
     */
    protected void buildRobotInfoCommand(StringBuffer _cmd, DriveDialog dialog, int _mode)
    {
        // All values come from the dialog; getHostInfo() must not be null, because its hostname is
        // read even when there is no robot.
        RobotInfo robotInfo = dialog.getRobotInfo();
        ACSOptions acsOptions  = dialog.getACSOptions();
        String robotDriveNumber = dialog.getRobotDriveNumber();
        
        String hostname = dialog.getHostInfo().getHostname();

        // The debug string is built only when Debug.doDebug(8) is true.
        if (Debug.doDebug (8))
        {
            StringBuffer buf = new StringBuffer(300);
            buf.append("        robotInfo=");
            buf.append(robotInfo);
            buf.append(" robotDriveNumber=");
            buf.append(robotDriveNumber);
            buf.append("       acsOptions=");
            buf.append(acsOptions);
            debugPrint(buf.toString());
        }
        if (robotInfo != null)
        {
            String robotType = robotInfo.getRobotTypeIdentifier();
            _cmd.append(" -robot ");
            _cmd.append (robotInfo.getRobotNumber());
            _cmd.append(" -robtype ");
            _cmd.append(robotType);
            
			int releaseNumber=0; 
			try {
			    // Looks up the release for the dialog's host. On PortalException it stays 0, which
			    // sends TLH and TLM robots to the robot drive number branch below.
			    releaseNumber = hostAttrDelegate_.getReleaseNumber(hostname);
			} catch (PortalException e) {
			    debugPrint("Could not retrieve release number: ERROR - " +e.getMessage());
			}

            // ACS is checked first and needs no release check; its four coordinates come from
            // acsOptions, which must then be non-null.
            if (robotType.equalsIgnoreCase("acs"))
            {
				_cmd.append(" -ACS ");
				_cmd.append (acsOptions.acs);
				_cmd.append(" -LSM ");
				_cmd.append (acsOptions.lsm);
				_cmd.append(" -PANEL ");
				_cmd.append (acsOptions.panel);
				_cmd.append(" -DRIVE ");
				_cmd.append (acsOptions.drive);
			}
			// Vendor drive names are only passed to hosts of release 450000 or later
			else if (releaseNumber >= 450000 && robotType.equalsIgnoreCase("tlh"))
			{
				String ibmDeviceName = dialog.getIBMDeviceName();
				
	            if(SharedUtil.isBlank(ibmDeviceName))
	            {
	                // A blank vendor name stops command building with an exception carrying the
	                // localized error text, for the caller to report.
	                throw new IllegalArgumentException(ERRORMSG_INVALID_IBM_DEVICE_NAME);
	            }
	            _cmd.append(" -VendorDrvName ");
	            _cmd.append(ibmDeviceName);
			}
			else if (releaseNumber >= 450000 && robotType.equalsIgnoreCase("tlm"))
			{
				String dasDriveName = dialog.getDASDriveName();
				
                if(SharedUtil.isBlank(dasDriveName))
                {
                    throw new IllegalArgumentException(ERRORMSG_INVALID_DAS_DRIVE_NAME);
                }
                _cmd.append(" -VendorDrvName ");
                _cmd.append(dasDriveName);
			}
			else
			{
				// Any other robot type, or TLH or TLM on a release below 450000 or an unknown one,
				// must supply a robot drive number.
				if (SharedUtil.isBlank(robotDriveNumber))
				{
					throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
				}
				_cmd.append (" -robdrnum ");
				_cmd.append (robotDriveNumber);
			}
        }
        else if (_mode == CHANGE_DRIVE_MODE)
        {
                    // With no robot, change mode writes " -robtype none "; add mode writes nothing
                    // for the robot.
                    _cmd.append(" -robtype ");
                    _cmd.append("none");
                    _cmd.append(" ");
        }
    }

    /**
     * Returns the Release Number for Media Server
     * @param mediaServer
     */
    protected int getReleaseNumber(String mediaServer)
    {
        // Get GlobalInfo.
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        // Reads the cached GlobalInfo rather than hostAttrDelegate_, which buildRobotInfoCommand
        // uses. It needs deviceMgmtInf_, so only the DeviceMgmtInf constructor makes it usable.
        if (null != globalInfo)
        {
            HostInfo hostInfo = globalInfo.getHostInfo(mediaServer);
            if (null != hostInfo)
            {
                return hostInfo.getMMReleaseVersionNumber();
            }
        }
        // An unknown host or missing global info yields 0.
        return 0;
    }
}
