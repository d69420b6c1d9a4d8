/*
 * Abstract Swing panel that gives its subclasses shared dialogs, status-coded error text and input
 * blocking through the frame's glass pane. The "operation initiated" dialog is static, so all
 * instances share one. The no-files, warning and error dialogs are per instance, built on first
 * use and reused. The blocker is built in addNotify, so blocking only takes effect once the panel
 * sits inside a JFrame. isBlocking_ keeps the last requested state, so checkInputBlocking can
 * re-apply it after it was skipped while the panel was hidden.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.InputBlocker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

public abstract class BaseJBPPanel extends JPanel implements LocalizedConstants
{
    /**
     * Supplies the server and client names that getErrorMessage checks and formats into its
     * messages.
     */
    JBPConfig jbpConfig_;
    /**
     * Holds this panel and is passed to Util.getFrame to find the parent frame of the shared
     * dialog.
     */
    BaseJBPPanel myself;

    /**
     * Static, so its parent frame is taken from whichever panel showed it first, and later panels
     * only change its text and title.
     */
    private static AttentionDialog opInitDlg     = null;
    /**
     * Package-visible; while it stays null, choosing Yes in the operation dialog fires nothing.
     */
    PropertyChangeSupport          propChgSupt   = null;
    private AttentionDialog        noFilesDlg    = null;
    private AttentionDialog        bdRestoreDlg  = null;
    private AttentionDialog        errorDlg      = null;
    protected Component            inputBlocker_ = null;
    /**
     * Last blocking state requested through setBlockInputEnabled, read back by checkInputBlocking.
     */
    protected Boolean              isBlocking_   = Boolean.FALSE;

    public BaseJBPPanel(JBPConfig jbpConfig)
    {
        jbpConfig_ = jbpConfig;
        myself     = this;
    }

    public abstract int     getDividerLocation();

    public abstract void    setDividerLocation(int i);

    public abstract void    refresh();

    public abstract void    clearAllSelections();

    public abstract void    markDisplayed(boolean tf);

    public abstract boolean setDefaultButton();

    /**
     * Shows the "operation initiated" dialog for the given operation type.
     */
    public void showOpInitDlg(String opType)
    {
        // Formats OPERATION_INITIATED with the operation type; the two-argument overload
        // lowercases it for the message.
        showOpInitDlg(OPERATION_INITIATED, opType.toLowerCase());
    }

    /**
     * Shows the operation dialog; if the user picks the first button,
     * a "showTask" property change is fired.
     */
    public void showOpInitDlg(String fmtStr, String opType)
    {
        String opMsg = SharedUtil.format(fmtStr, opType.toLowerCase());

        // Built on first call with Yes and No buttons at 425 by 125; later calls reuse it and only
        // replace the message.
        if (opInitDlg == null)
        {
            String[] btnStrings = new String[2];
            btnStrings[0] = BT_Yes;
            btnStrings[1] = BT_No;
            opInitDlg     = new AttentionDialog(Util.getFrame(myself), opMsg, INFO_IMAGE, btnStrings,
                425, 125, false);
        }
        else
            opInitDlg.setText(opMsg);

        opInitDlg.setTitle(opType);

        opInitDlg.setVisible(true);

        // Index 0 is the Yes button from btnStrings. Old and new values are both null, which
        // PropertyChangeSupport still delivers, since it only suppresses equal non-null values.
        if (opInitDlg.getSelectedButtonIndex() == 0)
            if (propChgSupt != null) propChgSupt.firePropertyChange("showTask", null, null);
    }

    public void setWaitCursor(boolean tf)
    {
        if (tf) this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        else this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void enableActions(boolean state)
    {
    }

    /**
     * Returns ERR_NBSERVER or ERR_SRC_CLNT, with no status code, when a name is null or blank.
     * Otherwise a non-blank errorMessage wins over the generic text. For example, with
     * errorMessage null and status 227, BPLIST_ERR is filled with client then server, and that
     * text goes with 227 into ERR_EXIT_STATUS.
     */
    public String getErrorMessage(int statusCode, String errorMessage)
    {
        String serverName = jbpConfig_.getServerName();
        String clientName = jbpConfig_.getClient();

        if (serverName == null || serverName.trim().equals("")) return ERR_NBSERVER;

        if (clientName == null || clientName.trim().equals("")) return ERR_SRC_CLNT;

        String retMsg = "";

        //if no error message was returned then use the generic one
        //otherwise display the returned error message.
        //if both contain a value then the error message is used (takes precedence).
        //the status code is always tagged to the message.
        if (errorMessage != null && !errorMessage.trim().equals("")) retMsg = errorMessage;
        else
        {
            String[] args =
            {
                clientName, serverName
            };
            retMsg = SharedUtil.format(BPLIST_ERR, args);
        }

        Object[] args =
        {
            retMsg, new Integer(statusCode)
        };
        retMsg = SharedUtil.format(ERR_EXIT_STATUS, args);

        return retMsg;
    }

    /**
     * To show an error message via log, or modal dialog...
     */
    public void showError(String errMsg)
    {
        // When the panel is nested in a JBPMainPanel, the error goes to that panel's log and no
        // dialog is shown.
        Component c = SwingUtilities.getAncestorOfClass(JBPMainPanel.class, this);

        if (c != null)
        {
            // MainPanel will know how to handle this...
            JBPMainPanel jbpm = (JBPMainPanel) c;
            jbpm.logMessage(0, errMsg);
            return;
        }

        if (errorDlg == null)
        {
            // createDialog gives null when no frame is found; errorDlg then stays null, so the
            // next call tries again.
            errorDlg = createDialog(errMsg, PROBLEM_MESSAGE_TITLE, false);
            if (errorDlg == null) return;
        }
        else
        {
            // While the dialog is already showing, a new message is dropped, not queued.
            if (errorDlg.isVisible()) return;
            else errorDlg.setText(errMsg);
        }

        errorDlg.setVisible(true);
    }

    public void showNoFilesDialog()
    {
        if (noFilesDlg == null)
        {
            // Passes true for createDialog's showDontShowAgain, unlike the error dialog.
            noFilesDlg = createDialog(BPLIST_UPDATE_NO_FILES, LAB_NO_FILES_FOUND, true);
            if (noFilesDlg == null) return;
        }
        else if (noFilesDlg.isVisible()) return;

        noFilesDlg.setVisible(true);
    }

    public void showBigDataRestoreWRN()
    {
        if (bdRestoreDlg == null)
        {
            bdRestoreDlg = createDialog(WRN_BigData_RESTORE, LAB_WRN_BIGDATA_RESTORE, true);
            if (bdRestoreDlg == null) return;
        }
        else if (bdRestoreDlg.isVisible()) return;

        bdRestoreDlg.setVisible(true);
    }

    public void addNotify()
    {
        super.addNotify();
        // The blocker is built here because SwingUtilities.windowForComponent only finds a window
        // once the panel is in a component tree with a window ancestor.
        inputBlocker_ = buildInputBlocker();
    }

    /**
     * Re-applies the recorded state, for example once a panel that was hidden during
     * setBlockInputEnabled is shown again.
     */
    public void checkInputBlocking()
    {
        synchronized (isBlocking_)
        {
            if (isBlocking_.booleanValue()) setBlockerEnabled(true);
            else setBlockerEnabled(false);
        }
    }

    /**
     * Non-JFrame windows get no blocker, so blocking is then a no-op. An InputBlocker glass pane
     * already on the frame is reused, so panels in one frame share it.
     */
    protected Component buildInputBlocker()
    {
        Window    window  = SwingUtilities.windowForComponent(this);
        Component blocker = null;

        if (window instanceof JFrame)
        {
            JFrame frame = (JFrame) window;
            blocker = frame.getGlassPane();

            if (!(blocker instanceof InputBlocker)) blocker = new InputBlocker();

            ((JFrame) window).setGlassPane(blocker);
        }

        return blocker;
    }

    protected void setBlockInputEnabled(boolean block)
    {
        // A hidden panel leaves the glass pane alone, but the state below is still recorded.
        if (isVisible()) setBlockerEnabled(block);

        synchronized (isBlocking_)
        {
            isBlocking_ = (block) ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    protected void setBlockerEnabled(boolean block)
    {
        if (inputBlocker_ != null) inputBlocker_.setVisible(block);
    }

    /**
     * Creates & sizes the AttentionDialog.
     */
    private AttentionDialog createDialog(String text, String title, boolean showDontShowAgain)
    {
        // Returns null when the panel has no frame ancestor; every caller checks for that before
        // showing.
        AttentionDialog d = null;

        Frame           f = Util.getFrame(this);

        if (f != null)
        {
            d = new AttentionDialog(f, text, title, showDontShowAgain);
            AttentionDialog.resizeDialog(d);
        }

        return d;
    }

    /**
     *  Show message to the user to inform him that the JBPTree selection will be cleared
     *  @return the result of the Yes/No dialog
     */
    public boolean showClearConfirmationDialog()
    {
        boolean retVal;
        String  commonName;
        Frame   parent = Util.getFrame(this);
        String  message;
        String  title;

        //get the directory string and format the message
        commonName = LAB_DIRSTR;
        Object[] args =
        {
            commonName
        };
        // Fills {0} of WRN_CONFIRM_CLEAR_TREE with LAB_DIRSTR.
        message = MessageFormat.format(WRN_CONFIRM_CLEAR_TREE, args);
        title   = CONFIRM_CLEAR_TITLE;

        // The boolean from showYesNoDialog is passed straight back to the caller.
        retVal  = AttentionDialog.showYesNoDialog(parent, message, title, 0, 1);

        return retVal;
    }
}
