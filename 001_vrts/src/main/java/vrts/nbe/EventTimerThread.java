package vrts.nbe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.security.auth.Subject;
import javax.swing.JFrame;

import vrts.common.utilities.SwingWorker;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.TimerThread;

/**
 * This is the Event Timer Thread class.
 */
 public class EventTimerThread extends TimerThread implements ActionListener {
	
	private JFrame frame = null;

	private Subject subject = null;
	
	private Object m_objLock = new Object();
	
	/**
	 * Static, so getTimeOutDialogInstance() returns the dialog of the most recently constructed
	 * instance; each constructor call replaces it.
	 */
	private static TimeoutDialog timeOutDialog = null;
	
	// last event occurred time
	private long lastEventOccured = 0;
	
	// configured auto logoff value.
	private long configuredTimeOutValue = 0;

	/**
	 * Nothing is counted until startUpdate() sets this.
	 */
	private boolean doUpdate = false;

	// timer count in secs.
	private long timerInSec = 0;
	
	// timer delay time milli secs.
	private static final long THREAD_DELAY_TIME = 1000;
	
	// wait for default delay time to proceed with the user requests.
	// this is a Buffer time.
	private static final long BUFFER_TIME_TO_TERMINATE = 60000;
	
/**
 * EventTimerThread constructor.
 *
 * @param frame A reference to the parent window.
 * @param subject A reference to the Java Subject.
 */
	public EventTimerThread(JFrame frame, Subject subject) {
	    // Timer delay in milliseconds.
	    super(THREAD_DELAY_TIME);
		this.frame = frame;
		this.subject = subject;
		timeOutDialog = new TimeoutDialog(frame, this);
		// Countdown shown in the dialog, one step per one-second tick. With a 600000 ms timeout,
		// the dialog appears after 10 minutes of inactivity and the session locks at 11 minutes,
		// when the count has run down from 60.
		timerInSec = 60;
		
        Debug.println(4,
        "EventTimerThread: Created a event timer thread.");
	}
	
	/**
	 * Overriding Run Method; 
	 * effective timer update will happen only when the doUpdate flag is set to true.
	 */
    public void runMethod() throws java.lang.InterruptedException {
        
        // if the screen is locked do not increment
        // the inactiveTime.
        if (LockScreenDialog.isScreenLocked()) {
            // Keeping the last-event time current while locked means the full timeout starts fresh
            // after unlocking.
            setLastEventOccured(System.currentTimeMillis());
            return;
        }
        
        // update when the updated flag is set to true
        if (doUpdate) {
            Debug.println(4,
            "EventTimerThread::runMethod- Event timer thread running.");
            
            // get the current time.
            long currentTime = System.currentTimeMillis();
            long inactiveTimeSinceLastEvent = currentTime - lastEventOccured;
            // Reaches zero or below once inactivity reaches the configured timeout. The lock test
            // is made first because it also holds in that case.
            long timeToShowDialog = configuredTimeOutValue - inactiveTimeSinceLastEvent;
        
            // If the configured Activity Timeout value is zero 
            // stop the timer thread.
            if (configuredTimeOutValue == 0) {
                stopUpdate();
                
            } else if (inactiveTimeSinceLastEvent >= (configuredTimeOutValue + BUFFER_TIME_TO_TERMINATE)) {
                // close the time out dialog , if it is visible and relock the session.
                lockTheSession();
                
            } else if (timeToShowDialog <= 0) {
                // show the timer dialog.
                timerInSec--;
                showTimerDialog();
				
            }
        }
    }
    
      // stop the update and create a lock screen dialog for the session.
      private void lockTheSession() {
          // Updates are off while the lock dialog is created, and startUpdate() afterwards
          // restarts the inactivity clock from now.
          stopUpdate();
          new LockScreenDialog(frame,
          subject, vrts.nbu.admin.LocalizedConstants.LB_Lock_Screen_Login_text, 
          vrts.shared.LocalizedConstants.GF_banner, 
          vrts.nbu.LocalizedConstants.GF_GSwizard);
          startUpdate();
      }
	
      public static TimeoutDialog getTimeOutDialogInstance() {
          return timeOutDialog;
      }
    
	/**
	 * Method to set the inactive time out value. The user configured time out value in milliseconds
	 */
	public void setInActiveTimeOut(long inactiveTime) {
	    configuredTimeOutValue = inactiveTime;
	}
	
      
    /**
     * Method to construct Time Out dialog.
     */
     public void showTimerDialog() {
                    
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                // timerInSec is read when the worker runs, not when it is created.
                timeOutDialog.show(timerInSec);
                return null;
            }
        };
        worker.start();
     }
	
	
	/**
	 * Overriding ActionPerformed method to take care of extend button's action listener.
	 */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        doExtendAction();
    }
	
    // Set the last event occurred time.
	public void setLastEventOccured(long lastEvent) {
	    synchronized (m_objLock) {
	        lastEventOccured = lastEvent;
	    }
	}
	
      // resets the values of time and last event occurred.
      public void doExtendAction() {
          Debug.println(4,
          "EventTimerThread::doExtendAction()");
          
          // hide the timeout dialog, reset timerInSec to its initial value and
          // set the last event occurred time to the current time.
          synchronized (m_objLock) {
              timeOutDialog.setVisible(false);
              timerInSec = 60;
              // setLastEventOccured takes m_objLock again, which works because Java monitors are
              // reentrant.
              setLastEventOccured(System.currentTimeMillis());
          }
      }
    
    // stop the timerupdate and initialize the timInSecs
	public void stopUpdate() {
	    timeOutDialog.setVisible(false);
	    // Resetting here lets the next countdown start from 60.
	    timerInSec = 60;
	    doUpdate = false;
	}
	
    // start the timerupdate
	public void startUpdate() {
	    // The clock is reset before updates are enabled, so the first tick does not measure from
	    // an old time.
	    setLastEventOccured(System.currentTimeMillis());
		doUpdate = true;
	}
	
	// checks for if timer update is on
	public boolean isUpdateOn() {
		return doUpdate;
	}
}
