/*
 * Supplies shared behaviour for panels that hold a JBPConfig: message dialogs, error text built
 * from the configured server and client names, and a glass-pane input blocker. Dialogs are created
 * on first use and reused afterwards. The operation-started dialog is held in one static field
 * that every instance shares. The blocker is built in addNotify, once the panel sits in a window.
 * setBlockInputEnabled records the requested state so that checkInputBlocking can apply it again
 * later. Subclasses supply the divider, refresh, selection and default-button behaviour through
 * the abstract methods.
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

public abstract class BaseJBPPanel extends JPanel implements LocalizedConstants {
    JBPConfig jbpConfig_;
    BaseJBPPanel myself; // convenience var

    /**
     * Static, so all panels share one dialog. Its parent frame comes from whichever panel shows it
     * first, and later calls only replace its text and title.
     */
    private static AttentionDialog opInitDlg = null;

    PropertyChangeSupport propChgSupt = null;
    private AttentionDialog noFilesDlg = null;
    private AttentionDialog errorDlg = null;
    
    protected Component inputBlocker_ = null;
    /**
     * The last requested blocking state. It is stored so that checkInputBlocking can apply it when
     * the panel could not do so at the time of the request.
     */
    protected Boolean isBlocking_ = Boolean.FALSE;

    public BaseJBPPanel(JBPConfig jbpConfig) {
        jbpConfig_ = jbpConfig;
        myself = this;
    }

    public abstract int getDividerLocation();

    public abstract void setDividerLocation(int dl);

    public abstract void refresh();

    public abstract void clearAllSelections();

    public abstract void markDisplayed(boolean tf);

    public abstract boolean setDefaultButton();

    public void showOpInitDlg(String opType) {
        // Uses OPERATION_INITIATED as the message pattern. The type is lowercased here and again
        // in the called method, which gives the same result.
        showOpInitDlg(OPERATION_INITIATED, opType.toLowerCase());
    }

    public void showOpInitDlg(String fmtStr, String opType) {
        // Only the message uses the lowercased type; the title set below keeps the type as it was
        // passed.
        String opMsg = SharedUtil.format( fmtStr, opType.toLowerCase());
        if (opInitDlg == null) {
            String[] btnStrings = new String[2];
            btnStrings[0] = BT_Yes;
            btnStrings[1] = BT_No;
            opInitDlg = new AttentionDialog(Util.getFrame(myself), opMsg, INFO_IMAGE, btnStrings, 425, 125, false);
        } else {
            opInitDlg.setText(opMsg);
        }

        opInitDlg.setTitle(opType);
        opInitDlg.setVisible(true);

        // Reads the chosen button once setVisible returns; index 0 is the Yes button built above.
        // PropertyChangeSupport fires even when the old and new values are both null, so after Yes
        // the listeners receive "showTask" whenever propChgSupt is set.
        if (opInitDlg.getSelectedButtonIndex() == 0 && propChgSupt != null) {
            propChgSupt.firePropertyChange("showTask", null, null);
        }
    }

    public void setWaitCursor(boolean tf) {
        if (tf) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Empty hook that subclasses override to enable or disable their own actions.
     */
    public void enableActions(boolean tf) {
    }

    public String getErrorMessage(int statusCode, String errorMessage) {
        String serverName = jbpConfig_.getServerName();
        String clientName = jbpConfig_.getClient();
        // The server check comes first, so when both names are blank the result is ERR_NBSERVER.
        // In either blank case no status code is added.
        if (serverName == null || serverName.trim().equals("")) {
            return ERR_NBSERVER;
        } else if (clientName == null || clientName.trim().equals("")) {
            return ERR_SRC_CLNT;
        }
        String errText;

        if (errorMessage == null || errorMessage.trim().equals("")) {
            String args[] = { clientName, serverName };
            // Without a server message, the text is BPLIST_ERR filled with the client name as the
            // first argument and the server name as the second.
            errText = SharedUtil.format(BPLIST_ERR, args);
        } else {
            errText = errorMessage;
        }

        Object args[] = { errText, new Integer(statusCode) };
        // Every case with both names present ends here: the chosen text and the status code become
        // the two arguments of ERR_EXIT_STATUS.
        errText = SharedUtil.format(ERR_EXIT_STATUS, args);

        return errText;
    }

    public void showError(String errMsg) {
        // Prefer logging to the enclosing main panel's message log.
        Component c = SwingUtilities.getAncestorOfClass(JBPMainPanel.class,
                                                        this);
        if (c != null) {
            ((JBPMainPanel) c).logMessage(0, errMsg);
            return;
        }

        if (errorDlg == null) {
            errorDlg = createDialog(errMsg, PROBLEM_MESSAGE_TITLE, false);
            if (errorDlg == null) {
                // the dialog could not be created.
                // We return to prevent NullPointerExceptions.
                return;
            }
        } else {
            // While the error dialog is still showing, a new message is dropped and the displayed
            // text is kept.
            if (errorDlg.isVisible()) {
                return;
            }
            errorDlg.setText(errMsg);
        }
        errorDlg.setVisible(true);
    }

    public void showNoFilesDialog() {
        if (noFilesDlg == null) {
            noFilesDlg = createDialog(BPLIST_UPDATE_NO_FILES,
                                      LAB_NO_FILES_FOUND, true);
            if (noFilesDlg == null) {
                // the dialog could not be created.
                // We return to prevent NullPointerExceptions.
                return;
            }
        } else if (noFilesDlg.isVisible()) {
            // An attention dialog is already being used, so we'll
            // pass for now
            return;
        }

        noFilesDlg.setVisible(true);
    }

    public void addNotify() {
        super.addNotify();

        // Built after super.addNotify, so the panel already has a window ancestor. A panel outside
        // a JFrame gets null, and blocking then has no effect.
        inputBlocker_ = buildInputBlocker();
    }

    public void checkInputBlocking() {
        synchronized(isBlocking_){
            if ( isBlocking_.booleanValue() ){
                setBlockerEnabled( true );
            }
            else {
                setBlockerEnabled( false );
            }
        }
    }

    protected Component buildInputBlocker(){
        Window window = SwingUtilities.windowForComponent(this);
        Component blocker = null;
        // An InputBlocker already installed as the frame's glass pane is reused, so panels in the
        // same frame share one blocker. Any other glass pane is replaced.
        if ( window instanceof JFrame) {

            JFrame frame = (JFrame) window;
            blocker = frame.getGlassPane();

            if (blocker instanceof InputBlocker) {
                // Do nothing
            } else {
                blocker = new InputBlocker();
            }
            ( (JFrame) window).setGlassPane(blocker);
        }
        return blocker;
    }

    protected void setBlockInputEnabled(boolean block){
        // Shows or hides the blocker at once only while the panel is visible. The state is stored
        // in either case for checkInputBlocking.
        if ( isVisible() ){
            setBlockerEnabled( block );
        }
        synchronized(isBlocking_){
            isBlocking_ = ( block ? Boolean.TRUE : Boolean.FALSE );
        }
    }

    protected void setBlockerEnabled( boolean block ){
        if ( inputBlocker_ != null ){
            inputBlocker_.setVisible( block);
        }
    }

    private AttentionDialog createDialog(String text, String title,
            boolean showDontShowAgain) {
        AttentionDialog d = null;
        // Returns null when no Frame is found, which is why the callers check the result before
        // using it.
        Frame f = Util.getFrame(this);
        if (f != null) {
            d = new AttentionDialog(f, text, title, showDontShowAgain);
            AttentionDialog.resizeDialog(d);
        }
        
        return d;
    }

    public boolean showClearConfirmationDialog()
    {
        Frame parent = Util.getFrame( this );
        Object[] args = new Object[1];
        args[0] = LAB_DIRSTR;
        // Fills the single placeholder of WRN_CONFIRM_CLEAR_TREE with LAB_DIRSTR and returns the
        // yes/no answer from AttentionDialog.
        String message = MessageFormat.format(WRN_CONFIRM_CLEAR_TREE, args );
        String title = CONFIRM_CLEAR_TITLE;
        return AttentionDialog.showYesNoDialog( parent, message , title,
                                         0,
                                         1 );
    }
}
