package vrts.shared.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import vrts.nbe.CRLVerificationStatusDialog;
import vrts.nbu.admin.icache.intf.IErrorStateListener;

/**
 * Console-wide hooks of the server layer: listeners for failed revocation checks, the dialog that
 * reports a failed revocation check, and the password expiry the server sent at login.
 */
public class ServerInterface {

    private static final List<CRLVerificationExceptionListener> crlListeners = new CopyOnWriteArrayList<CRLVerificationExceptionListener>();

    private ServerInterface() {
    }

    public static void registerCRLVerificationExceptionListener(CRLVerificationExceptionListener l) {
        crlListeners.add(l);
    }

    /** Tells every registered listener about a failed revocation check. */
    public static void notifyCRLVerificationExeptionListener(CRLVerificationExceptionEvent e) {
        for (CRLVerificationExceptionListener l : crlListeners) {
            l.handleCRLVerificationException(e);
        }
    }

    /** The server layer reports no error states of its own, so the listener is not kept. */
    public static void addErrorStatusListener(IErrorStateListener l) {
    }

    /**
     * Shows the failed revocation check in the console's revocation status dialog (modal; its
     * only way on is to exit). While one is shown, further calls do nothing.
     */
    public static void showCRLStatusDialog(JFrame parent, CRLVerificationException e) {
        synchronized (ServerInterface.class) {
            if (CRLVerificationStatusDialog.isCrlVerificationRequired()) {
                return;
            }
            CRLVerificationStatusDialog.setCrlVerificationRequired(true);
        }
        new CRLVerificationStatusDialog(parent, e.getErrorMsg(), e.getErrorCode()).show();
    }

    /**
     * Seconds until the password of the logged-in user expires, as the server sent it at login;
     * -1 when it did not.
     */
    public static long getPasswordExpireSeconds() {
        HostConnection hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
        String value = hc == null ? null : hc.getServerRequest().getLoginInfo("PASSWORD_EXPIRE");
        try {
            return value == null ? -1 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
