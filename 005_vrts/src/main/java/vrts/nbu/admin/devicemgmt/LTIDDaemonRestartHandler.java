/*
 * Asks which hosts should have LTID restarted, then restarts it on the hosts the user picks. The
 * constructor shows a SelectHostsDialog and passes this handler to it; actionPerformed then
 * handles the Yes and No commands. Yes reads the selected hosts, marks the dialog busy and starts
 * a SwingWorker. Its construct() restarts the daemon on each host through the portal's
 * DaemonDelegate. Its finished() reports any failed hosts and closes the dialog. While the
 * restarts run, a console-state listener is registered that vetoes console state changes.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import vrts.common.utilities.SwingWorker;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.DaemonDelegate;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * This class handles the user's response to the question whether LTID should be restarted
 * on the affected hosts after adding a drive.
 * 
 */
public class LTIDDaemonRestartHandler  implements ActionListener, LocalizedConstants {
	/*
	 * The dialog showing the hosts on which LTID needs to be restarted.
	 */
	private SelectHostsDialog m_confirmHostListDlg = null;
	
	/*
	 * The portal used to reach the daemon service.
	 */
    private ServerPortal m_serverPortal = null;
    
    // The listener to handle console state.
	private HandleConsoleState m_cosoleStateHandler;
    
    /**
     * The dialog is shown straight from the constructor, so creating this object is all a caller
     * needs to do.
     */
    public LTIDDaemonRestartHandler(Frame parent, ServerPortal serverPortal, String[] hostList) {
        m_serverPortal = serverPortal;
        m_confirmHostListDlg = new SelectHostsDialog(parent, this, hostList);
        m_confirmHostListDlg.show();
    }
    
    /**
     * Handles "Yes" and "No" events.
     */
    public void actionPerformed(ActionEvent ae) {
        // Any command other than Yes or No is ignored.
        if (ae.getActionCommand().equals(BT_Yes)) {
            yesClickedOnConfirmHostDlg();
        } else if (ae.getActionCommand().equals(BT_No)) {
            closeConfirmHostListDlg();
        }
    }
    
    private void yesClickedOnConfirmHostDlg() {
        String[] devHostNames = m_confirmHostListDlg.getSelectedHostList();
        
        // The dialog stays busy until closeConfirmHostListDlg clears the flag after the worker
        // finishes.
        m_confirmHostListDlg.setBusy(true);
        restartLtid(devHostNames);
    }
    
    private void restartLtid(final String[] devHostNames) {
        // A new listener is stored in the field so that finished() removes the same instance that
        // construct() added.
        m_cosoleStateHandler = new HandleConsoleState();
		SwingWorker daemonRestarter = new SwingWorker() {
	    	public Object construct() {
	    		
	    		DaemonDelegate daemonDelegate = m_serverPortal.getDaemonPortal();
			    // The listener is registered only for the duration of the restarts; finished()
			    // removes it again.
			    ConsoleStateHandler.addConsoleStateListener(m_cosoleStateHandler);
			    
			    // Failed hosts are collected as newline-prefixed names. For hosts a, b, c where
			    // only b fails, the result is "\nb".
			    StringBuffer unSuccessfulHostList = new StringBuffer();
	            for (int index = 0; index < devHostNames.length; index++) {
                    try {
                    	DaemonResultInfo info = daemonDelegate.restartDaemon(devHostNames[index]);
                    	// A nonzero status code or a PortalException both count as failure, and
                    	// the loop goes on to the next host either way.
                    	if(info.getStatusCode() != 0) {
                    		unSuccessfulHostList.append("\n").append(devHostNames[index]);
                    	}
                    } catch(PortalException e) {
                    	unSuccessfulHostList.append("\n").append(devHostNames[index]);
                    }
	            }
	                
			    // An empty string means every host restarted; finished() reads this value through
			    // getValue().
			    return unSuccessfulHostList.toString();
	    	}
	    	
	    	public void finished() {
                ConsoleStateHandler.removeConsoleStateListener(m_cosoleStateHandler);
	    		Object errObj = getValue();
                
	    		String unSuccessfulHostList = (String)errObj;
	    		// The error message appears only if at least one host failed, and the host dialog
	    		// is its parent.
	    		if (unSuccessfulHostList.length() != 0) {
	    	        CommonBaseDialog.displayMMErrorMessage(m_confirmHostListDlg,DG_MEDIA_MGMT,0,
	    	        		new String[] { SharedUtil.format(FMT_LTID_Not_Restarted_On_Hosts,
			    					unSuccessfulHostList) });
	    		}
		        
		        // Closing is queued on the event dispatch thread with invokeLater.
		        SwingUtilities.invokeLater(new Runnable() {
		        	public void run() {
                        closeConfirmHostListDlg();
		        	}
		        });
	    	}
		};
		daemonRestarter.start();
    }
    
    /**
     * The null check makes repeated calls do nothing; clearing the field lets the handler drop its
     * reference to the closed dialog.
     */
    private void closeConfirmHostListDlg() {
        if (m_confirmHostListDlg != null) {
            m_confirmHostListDlg.setBusy(false);
            m_confirmHostListDlg.setVisible(false);
            m_confirmHostListDlg.dispose();
            m_confirmHostListDlg = null;
        }
    }
    
    /**
     * Every requested console state change is refused with an optional veto that carries the
     * in-progress message; the cancelled and will-occur callbacks do nothing.
     */
    class HandleConsoleState implements ConsoleStateListener {
        public void consoleStateChangeCancelled(ConsoleStateEvent e) {}
        
        public void consoleStateChangeRequested(ConsoleStateEvent e) 
                throws ConsoleStateVetoException, 
                       ConsoleStateOptionalVetoException {
            throw new ConsoleStateOptionalVetoException(ERRORMSG_RESTART_LTID_IN_PROGRESS);
        }

        public void consoleStateChangeWillOccur(ConsoleStateEvent e) {}
    }
}
