/*
 * Watches for user inactivity and escalates in two steps. On each tick of runMethod (the
 * one-second delay is handed to TimerThread), the time since lastEventOccured is compared with the
 * configured timeout. Once the timeout is passed, a countdown dialog is shown; one minute after
 * that, the session is locked with LockScreenDialog. The dialog calls back through actionPerformed
 * to reset the clock, while startUpdate and stopUpdate switch the checks on and off.
 */
package vrts.nbe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.security.auth.Subject;
import javax.swing.JFrame;

import vrts.common.utilities.SwingWorker;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.TimerThread;

public class EventTimerThread extends TimerThread implements ActionListener {

    private JFrame frame;
    private Subject subject;
    private Object m_objLock = new Object();

    /**
     * Static, so each new instance replaces the dialog that every instance uses.
     */
    private static TimeoutDialog timeOutDialog;

    private long lastEventOccured = 0;
    private long configuredTimeOutValue = 0;

    private boolean doUpdate = false;
    private long timerInSec = 0;

    private static final long THREAD_DELAY_TIME = 1000;
    private static final long BUFFER_TIME_TO_TERMINATE = 60 * 1000;

    public EventTimerThread(JFrame frame, Subject subject) {
        super(THREAD_DELAY_TIME);
        this.frame = frame;
        this.subject = subject;
        timeOutDialog = new TimeoutDialog(this.frame, this);
        timerInSec = 60;
        Debug.println(4, "EventTimerThread: Created a event timer thread.");
    }

    /**
     * Example with a 300000 ms timeout: at 300000 ms idle, timeToShowDialog is 0 and the countdown
     * starts; at 360000 ms the lock branch wins because it is tested first.
     */
    public void runMethod() throws InterruptedException {
        // While the screen is locked the last event keeps moving to now, so time spent behind the
        // lock never counts as idleness.
        if (LockScreenDialog.isScreenLocked()) {
            setLastEventOccured(System.currentTimeMillis());
            return;
        }
        if (doUpdate) {
            Debug.println(4, "EventTimerThread::runMethod- Event timer thread running.");
            long currentTime = System.currentTimeMillis();
            long inactiveTimeSinceLastEvent = currentTime - lastEventOccured;
            long timeToShowDialog = configuredTimeOutValue - inactiveTimeSinceLastEvent;
            // A zero timeout means auto log-off is off, so updating stops.
            if (configuredTimeOutValue == 0) {
                stopUpdate();
            } else if (inactiveTimeSinceLastEvent >= (configuredTimeOutValue + BUFFER_TIME_TO_TERMINATE)) {
                lockTheSession();
            } else if (timeToShowDialog <= 0) {
                // The count starts at 60, matching the 60-second BUFFER_TIME_TO_TERMINATE before
                // the lock.
                timerInSec--;
                showTimerDialog();
            }
        }
    }

    private void lockTheSession() {
        stopUpdate();
        new LockScreenDialog(frame, subject, vrts.nbu.admin.LocalizedConstants.LB_Lock_Screen_Login_text,
                vrts.shared.LocalizedConstants.GF_banner, vrts.nbu.LocalizedConstants.GF_GSwizard);
        startUpdate();
    }

    public TimeoutDialog getTimeOutDialogInstance() {
        return timeOutDialog;
    }

    public void setInActiveTimeOut(long inactiveTime) {
        configuredTimeOutValue = inactiveTime;
    }

    public void showTimerDialog() {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                timeOutDialog.show(timerInSec);
                return null;
            }
        };
        worker.start();
    }

    public void actionPerformed(ActionEvent event) {
        doExtendAction();
    }

    public void setLastEventOccured(long lastEvent) {
        synchronized (m_objLock) {
            lastEventOccured = lastEvent;
        }
    }

    /**
     * Hides the countdown, refills it to 60 and restarts the idle clock; taking m_objLock again
     * inside setLastEventOccured works because the lock is reentrant.
     */
    public void doExtendAction() {
        Debug.println(4, "EventTimerThread::doExtendAction()");
        synchronized (m_objLock) {
            timeOutDialog.setVisible(false);
            timerInSec = 60;
            setLastEventOccured(System.currentTimeMillis());
        }
    }

    public void stopUpdate() {
        timeOutDialog.setVisible(false);
        timerInSec = 60;
        doUpdate = false;
    }

    /**
     * The clock is reset first so a stale timestamp cannot trigger the dialog or the lock on the
     * next tick.
     */
    public void startUpdate() {
        setLastEventOccured(System.currentTimeMillis());
        doUpdate = true;
    }

    public boolean isUpdateOn() {
        return doUpdate;
    }
}
