package vrts.nbe;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.AuthenticationTypeEnum;
import vrts.shared.server.HostConnection;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.http.AuthorizationContextAttributes;
import vrts.shared.server.http.GatewayTokenService;
import vrts.shared.server.http.TokenInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class JwtValidityVerificationExecutor {

	private static final long DELAY_IN_HOURS = 1;
    private static final long TIME_TO_SHOW_ATTENTION_DLG_MINS = 15;
    private static final long TIME_TO_REPEAT_ATTENTION_DLG_MINS = 2;

	private ScheduledExecutorService jwtExpiryHourlyExecutor = null;
	private ScheduledExecutorService jwtExpiryMinsExecutor = null;
    private JwtSessionExpiringDlg sessionExpWarnDlg = null;
    private Frame frame;
    private Subject subject;

    public JwtValidityVerificationExecutor(Frame frame, Subject subject) {
    		this.frame = frame;
    		this.subject = subject;
	}
    
	/**
	 * Decide whether to invoke hourly executor or not based on how user is authenticated?
	 * 
	 */
	public void invokeSessionVerifier() {
		// Only JWT sessions, which have a server-side expiry, are monitored.
		if (HostConnectionsMgr.getInstance().getLoggedInHostConnection().getAuthType() == AuthenticationTypeEnum.JWT) {
			log("invokeSessionVerifier() Authenticated through Web UI");
			startHourlyExecutor();
		} else {
			log("invokeSessionVerifier() Normal authentication flow, NOT authenticated through Web UI");
		}
	}

	/**
	 * Initialize executor object and start it with entering a runnable which will call at every
	 * hour find the remaining time and decides to invoke minute based executor
	 * 
	 */
	private void startHourlyExecutor() {
		String who = "startHourlyExecutor() ";
		Runnable jwtExpiryRun = () -> {
			log(who + "Controller is in 'jwtExpiryHourlyExecutor'");
			// Executor threads are reused, so the name is set only on the first run.
			if (!Thread.currentThread().getName().equalsIgnoreCase("jwtExpiryHourlyExecutor")) {
				log(who + "Setting thread name");
	            Thread.currentThread().setName("jwtExpiryHourlyExecutor");
			}
			long remainingTimeMins = remainingTimeToExpiryJwtMins();
            log(who + "Remaining time to expiry jwt: [" + remainingTimeMins + "] minutes");
            // 0 is the failure signal from remainingTimeToExpiryJwtMins. A token that has really
            // expired also lands here and is skipped silently.
            if (remainingTimeMins <= 0) {
                log(who + "Remaining time is <= 0, which means failed to fetch refreshed jwt validity, just ignore it!");
                return;
            }
            // Within one hour of expiry, hourly checks are too coarse. This one is shut down and
            // replaced by the minute-based executor.
            if (remainingTimeMins <= TimeUnit.HOURS.toMinutes(DELAY_IN_HOURS)) {
				stopHourlyExecutor();
				startMinsExecutor(remainingTimeMins);
			}
		};
		jwtExpiryHourlyExecutor = Executors.newSingleThreadScheduledExecutor();
		// The first check runs one hour after start, not immediately, then every hour.
		jwtExpiryHourlyExecutor.scheduleAtFixedRate(jwtExpiryRun, DELAY_IN_HOURS, DELAY_IN_HOURS, TimeUnit.HOURS);
		log(who + " 'jwtExpiryHourlyExecutor' has been initialized!");
	}

	/**
	 * @return remaining time to verify jwt is valid or not with reference to server time
	 * 
	 */
	private long remainingTimeToExpiryJwtMins() {
		String who = "remainingTimeToExpiryJwtMins() ";
		HostConnection hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
		// No logged-in connection yields 0, so callers skip this round.
		if (Objects.isNull(hc)) {
			log(who + "no host connection data");
			return 0;
		}
		AuthorizationContextAttributes refreshedAuthContext = fetchAuthorizationContext(
				hc.getAuthorizationContextAttributes().getJwtToken(), hc.getHost());
		if (Objects.isNull(refreshedAuthContext)) {
			log(who + "If jwt is invalid and its not access denied then only it return null, just ignore it!");
			return 0;
		}
		Date serverTime = getServerTime(hc.getHost());
		if (Objects.isNull(serverTime)) {
			log(who + "server time is null, can't verify expiry of jwt");
			return 0;
		}
		// Whole minutes, truncated. An expiry 59,999 ms away gives 0, which callers treat the same
		// as a failed fetch.
		return TimeUnit.MILLISECONDS.toMinutes(refreshedAuthContext.getExpireDate().getTime() - serverTime.getTime());
	}

	/**
	 * @param hostname
	 * @return server time, or null if it could not be fetched
	 */
	private Date getServerTime(String hostname) {
		try {
			GatewayTokenService service = GatewayTokenService.getInstance();
			return new Date(service.getServerTime(hostname));
		} catch (PortalException e) {
			log("getServerTime() Failed to get server time: " + e);
		}
		return null;
	}

	/**
	 * @param jwtToken
	 * @param hostname
	 * @return refreshed authorization context, or null if it could not be fetched
	 */
	private AuthorizationContextAttributes fetchAuthorizationContext(TokenInfo jwtToken, String hostname) {
		String who = "fetchAuthorizationContext() ";
        log(who + "Get refreshed jwt validity by invoking authorization-context API");
        try {
            GatewayTokenService gatewayTokenService = GatewayTokenService.getInstance();
    		return gatewayTokenService.fetchAuthorizationContextAttributes(hostname, jwtToken);
        } catch (PortalException e) {
			log(who + "Failed to get authorization-context response: " + e);
			// 117: access denied
			if (e.getStatusCode() == 117) {
				log(who +"Access denied, invalid jwt forcing user to re-authenticate!");
				showSessionExpiredDialog();
			}
        }
        return null;
	}

	/**
	 * Initialize minutes executor and start this executor to decide 
	 * whether to show attention dialog or not after remaining time to expiry of jwt. 
	 * @param remainingTime: remaining minutes to expiry hence can display attention dialog 
	 * with expiry time
	 * 
	 */
	private void startMinsExecutor(long remainingTime) {
		String who = "startEveryMinExecutor() ";
		// This is negative when fewer than 15 minutes remain. The scheduler then treats the delay
		// as zero and runs the first check at once.
		long initialDelayMins = remainingTime - TIME_TO_SHOW_ATTENTION_DLG_MINS;
		// The repeat period works out to 15 - 2 = 13 minutes whatever the remaining time is. With
		// 50 minutes left, the first run comes after 35 minutes (15 before expiry) and the next 13
		// minutes later (about 2 before expiry).
		long repeatDelayMins = remainingTime - initialDelayMins - TIME_TO_REPEAT_ATTENTION_DLG_MINS;
		log(who + "Its time to show the attention dialog to user after: " + initialDelayMins 
					+ " mins dealy and "+ (repeatDelayMins + initialDelayMins) +" mins delay");
		Runnable jwtExpiryRun = () -> {
			log(who + "Controller is in 'jwtExpiryMinsExecutor' executor");
			if (!Thread.currentThread().getName().equalsIgnoreCase("jwtExpiryMinsExecutor")) {
				log(who + "Setting thread name");
				Thread.currentThread().setName("jwtExpiryMinsExecutor");
			}
			// Close any warning left from the previous run before deciding whether to show a new
			// one.
			disposeDialog();
			long remainingTimeMins = remainingTimeToExpiryJwtMins();
			log(who + "Remaining time to expiry jwt: [" + remainingTimeMins + "] minutes");
			if (remainingTimeMins <= 0) {
				log(who + "Remaining time is <= 0, which means failed to fetch refreshed jwt validity, just ignore it!");
				return;
			}
			// Stop minsExecutor and invoke hourlyexecutor as user logged_in again 
			if (remainingTimeMins >= TimeUnit.HOURS.toMinutes(DELAY_IN_HOURS)) {
                log(who + "User has logged in again, start hourly executor");
                stopMinsExecutor();
                startHourlyExecutor();
				return;
			}
			// More than 2 minutes left is the early warning and passes true for disableLogoutBtn.
			// Otherwise this is the last warning, followed by the wait for expiry.
			if (remainingTimeMins > TIME_TO_REPEAT_ATTENTION_DLG_MINS) {
				log(who + "Showing attention dialog "+ remainingTimeMins + " mins before expiry");
				showAttentionDlg(remainingTimeMins, true);
			} else {
				log(who + "Showing attention dialog "+ remainingTimeMins + " mins before expiry");
				showAttentionDlg(remainingTimeMins, false);
				// This sleeps on the single executor thread. Further fixed-rate runs are held back
				// until it returns, so the final warning is never stacked.
				waitUntilExpiry(remainingTimeMins);
			}
		};
		jwtExpiryMinsExecutor = Executors.newSingleThreadScheduledExecutor();
		jwtExpiryMinsExecutor.scheduleAtFixedRate(jwtExpiryRun, initialDelayMins, repeatDelayMins, TimeUnit.MINUTES);
		log(who + " 'jwtExpiryMinsExecutor' has been initialized!");
	}

	/**
	 * Wait until remaining time has elapsed, then show session expired dialog
	 * if the attention dialog is still shown
	 * 
	 * @param remainingTimeMins
	 */
	private void waitUntilExpiry(long remainingTimeMins) {
		try {
			String who = "waitFor() ";
			Thread.sleep(TimeUnit.MINUTES.toMillis(remainingTimeMins));
			log(who + "Session expired!");
			// The expired dialog appears only if the warning is still open. Any button press
			// disposes it first.
			if (Objects.nonNull(sessionExpWarnDlg) && sessionExpWarnDlg.isVisible()) {
				log(who + "user not attended dialog.");
				disposeDialog();
				showSessionExpiredDialog();
			}
		} catch (InterruptedException e) {
			log("Thread Interrupted : " + e);
		}
	}

	/**
	 * Show session expired dialog
	 * 
	 */
	private void showSessionExpiredDialog() {
		String who = "showSessionExpiredDialog() ";
		if( LockScreenDialog.isScreenLocked() ) {
			log(who + "Screen is locked no need to shown session expired dialog.");
		} else {
			// Before showing session expiration dialog, stop executor but as soon as user re-authenticate again 
			// this executor will start again
			stopHourlyExecutor();
			stopMinsExecutor();
			Runnable sessionExpiredDlg = () -> {
				// Built on the Swing event thread through invokeLater. The field is read
				// afterwards from the executor threads.
				sessionExpWarnDlg = new JwtSessionExpiringDlg(frame,
						vrts.nbu.admin.LocalizedConstants.ERR_SESS_EXP,
						vrts.nbu.admin.LocalizedConstants.ERR_INVALID_JWT,
						false, new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_Error),
						new UserActionListener());
				// Marking the screen locked makes later calls to showAttentionDlg and
				// showSessionExpiredDialog skip showing another dialog.
				LockScreenDialog.setScreenLocked(true);
				sessionExpWarnDlg.setVisible(true);
			};
			SwingUtilities.invokeLater(sessionExpiredDlg);
		}
	}

	/**
	 * Show attention dialog requesting user to login
	 *  
	 * @param remainingTime
	 * @param disableLogoutBtn
	 */
	private void showAttentionDlg(long remainingTime, boolean disableLogoutBtn) {
		String who = "showAttentionDlg() ";
		if( LockScreenDialog.isScreenLocked() ) {
			log(who + "Screen is locked no need to show attention dialog");
		} else {
			Runnable attentionDlgRun = () -> {
				sessionExpWarnDlg = new JwtSessionExpiringDlg(frame, 
						vrts.nbu.admin.LocalizedConstants.ERR_SESSION_EXPIRING,
						SharedUtil.format(vrts.nbu.admin.LocalizedConstants.ERR_EXPIRED_JWT, 
								remainingTime),
						disableLogoutBtn, 
						new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_warning),
						new UserActionListener());
				LockScreenDialog.setScreenLocked(true);
				sessionExpWarnDlg.setVisible(true);
			};
			SwingUtilities.invokeLater(attentionDlgRun);
		}
	}

	/**
	 * Dispose shown dialog
	 * 
	 */
	private void disposeDialog() {
		if (Objects.nonNull(sessionExpWarnDlg) && sessionExpWarnDlg.isVisible()) {
			sessionExpWarnDlg.disposeDialog();
		}
	}

	/**
	 * Stop executor by verifying if executor object is not null and close it normally
	 * 
	 */
	private void stopHourlyExecutor() {
		if (Objects.isNull(jwtExpiryHourlyExecutor)) {
			log("stopHourlyExecutor() Executor 'jwtExpiryHourlyExecutor' already Stopped!");
		} else {
			jwtExpiryHourlyExecutor.shutdown();
			log("stopHourlyExecutor() Executor 'jwtExpiryHourlyExecutor' Stopped!");
		}
	}

	private void stopMinsExecutor() {
		if (Objects.isNull(jwtExpiryMinsExecutor)) {
			log("stopMinsExecutor():: Executor 'jwtExpiryMinsExecutor' already Stopped!");
		} else {
			log("stopMinsExecutor():: Executor 'jwtExpiryMinsExecutor' Stopped!");
			jwtExpiryMinsExecutor.shutdown();
		}
	}

	/**
	 *
	 * This class is used to perform an action on button Login To Current Session
	 *
	 */
	private class UserActionListener implements ActionListener {
		String who = "actionPerformed() ";

		@Override
		public void actionPerformed(ActionEvent e) {
			disposeDialog();
			// The flag was set only while the dialog was shown; clear it so the lock screen can open.
			LockScreenDialog.setScreenLocked(false);
			log("User clicked on 'Login to current session' button");
			// No more warnings once the user has chosen to log in again.
			stopMinsExecutor();
			reauthenticate(who);
		}

		/**
		 * Show Lock screen to user for re-authentication, then start
		 * the hourly executor to revalidate jwt again.
		 * 
		 * @param who
		 */
		private void reauthenticate(String who) {
			if (LockScreenDialog.isScreenLocked()) {
				log( who +"User session is already locked!");
			} else {
				log(who + "Screen is not locked, locking user session...");
				LockScreenDialog lockScreen = new LockScreenDialog(frame,  
						subject, 
						vrts.nbu.admin.LocalizedConstants.LB_Lock_Screen_Login_text, 
						vrts.shared.LocalizedConstants.GF_banner, 
						vrts.nbu.LocalizedConstants.GF_GSwizard, 
						false);
				lockScreen.doClickLoginButton();
				lockScreen.setVisible(true);
				// A new hourly executor starts the cycle again for the token obtained at re-login.
				startHourlyExecutor();
			}
		}
	}
	
	private void log(String logMsg) {
		Debug.println(JwtValidityVerificationExecutor.class.getName() + "::" + logMsg);
	}
}
