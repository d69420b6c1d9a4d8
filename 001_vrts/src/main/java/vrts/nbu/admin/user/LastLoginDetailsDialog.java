/*
 * Requests the current user's last login details asynchronously from the server's user-management
 * delegate and, when the listener receives either the details or an error, builds an undecorated
 * popup anchored under the supplied button. The button is disabled in the constructor and
 * re-enabled only in initializeDialog, so it stays inert until a callback arrives. Clicking the
 * button toggles the popup, and hovering over it shows the popup after one second. Once shown, the
 * popup hides itself after ten seconds, and it is repositioned whenever the parent frame moves or
 * resizes. After the first build, unless the SHOW_LAST_LOGIN_DETAILS system property is set to
 * something other than "true", a polling timer shows the popup as soon as the parent frame is
 * visible.
 */
package vrts.nbu.admin.user;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.security.auth.Subject;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.user.adapter.IUserMgmtDelegate;
import vrts.nbu.admin.icache.user.adapter.IUserModelListener;
import vrts.nbu.admin.icache.user.adapter.UserModelEvent;
import vrts.nbu.admin.icache.user.dto.LastLoginDetails;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/*
* Undecorated popup below the login details button that shows the user's last
* successful and failed login and when the password expires.
*/
public class LastLoginDetailsDialog extends CommonDialog implements LocalizedConstants{

	private JVButton closeButton = new JVButton();
	private IUserMgmtDelegate userDelegate;
	private UserModelListener listener;
	private ImageIcon downArrow, upArrow;
	private JVButton lastLoginDetailsBtn;
	private Frame parentFrame;
    private boolean isWindows;

    /**
     * Sentinels in the password-expiry seconds value: -1 means no value available and -2 means the
     * password never expires.
     */
    private static final int PASSWORD_NOT_AVAILABLE = -1;
    private static final int PASSWORD_NEVER_EXPIRE = -2;
    private static final String SHOW_LAST_LOGIN_DETAILS = "SHOW_LAST_LOGIN_DETAILS";
    private static final String TRUE = "true";
	
	/**
	 * The delegate is resolved from the subject and server name before any listeners are attached,
	 * and populateLastLoginDetails runs once here.
	 */
	public LastLoginDetailsDialog(Frame parentFrame, Subject subject, String serverName, JVButton lastLoginDetailsBtn, boolean isWindows) {
		super(parentFrame,false);
		userDelegate = PortalControl.getServerPortal(subject, serverName).getUserMgmtDelegate();
		this.lastLoginDetailsBtn = lastLoginDetailsBtn;
		this.parentFrame = parentFrame;
        this.isWindows = isWindows;
		downArrow = new ImageIcon(URL_GF_downArrow);
		upArrow = new ImageIcon(URL_GF_upArrow);
		setUndecorated(true);
		// Kept disabled until initializeDialog has built the content; if the fetch throws
		// synchronously and no callback follows, the button stays disabled.
		lastLoginDetailsBtn.setEnabled(false);
		populateLastLoginDetails();

		lastLoginDetailsBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(!isVisible());
			}
		});

		// Hovering over the button shows the dialog after a short delay
		lastLoginDetailsBtn.addMouseListener(new MouseAdapter() {

			// One timer per listener instance; the null checks below ensure at most one is
			// running.
			private Timer timer;
			@Override
			public void mousePressed(MouseEvent e) {
				// A press cancels the hover timer so its repeating task cannot re-show a popup the
				// click just toggled off.
				if(timer!=null) {
					timer.cancel();
					timer = null;
				}
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				TimerTask task = new TimerTask() {
					
					@Override
					public void run() {
						setVisible(true);
					}
				};
				if(timer==null) {
					timer = new Timer();
					// First run after 1000 ms, then every 500 ms; it keeps calling
					// setVisible(true) until the mouse exits or is pressed.
					timer.schedule(task, 1000, 500);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if(timer!=null) {
					timer.cancel();
					timer = null;
				}
			}
			
		});

		// Once shown, the dialog closes itself after ten seconds
		addComponentListener(new ComponentAdapter() {

			// Recreated on each show, so each display gets its own ten-second countdown.
			private Timer dlgDisableTimer = null;
			@Override
			public void componentShown(final ComponentEvent e) {
				lastLoginDetailsBtn.setIcon(upArrow);
				dlgDisableTimer = new Timer();
				TimerTask dlgDisableTask = new TimerTask() {
					
					@Override
					public void run() {
						// Hides and disposes, then calls componentHidden directly so the arrow
						// icon reset and timer cancel happen from this task too.
						setVisible(false);
						dispose();
						componentHidden(e);
					}
				};
				dlgDisableTimer.schedule(dlgDisableTask, 10000);
			}

			@Override
			public void componentHidden(ComponentEvent e) {
				lastLoginDetailsBtn.setIcon(downArrow);
				// Null check because a hide can be reported before any show has created the timer.
				if(dlgDisableTimer!=null) {
					dlgDisableTimer.cancel();
				}
			}
			
		});

		// Keeps the popup attached under the button as the parent window moves or changes size.
		parentFrame.addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent e) {
				setLocationOfLoginDetailsDlg(lastLoginDetailsBtn);
			}
			
			@Override
			public void componentMoved(ComponentEvent e) {
				setLocationOfLoginDetailsDlg(lastLoginDetailsBtn);
			}
		});
	}

	/**
	 * The listener is created once and reused; exceptions thrown by the fetch call itself are only
	 * logged and no dialog content is built.
	 */
	private void populateLastLoginDetails() {
		try {
			if(listener==null)
				listener = new UserModelListener();
			userDelegate.fetchLastLoginDetails(listener);
		} catch (Exception e) {
			Debug.println("UserLoginDetailsDialog::populateLastLoginDetails Error in fetching locked users data: " + e);
		}
	}

	private void setLocationOfLoginDetailsDlg(JVButton loginDetailsBtn) {
		// getLocationOnScreen throws IllegalComponentStateException for a component that is not
		// showing, so the fallback centres on the parent frame.
		if(loginDetailsBtn.isShowing()) {
			Point btnPosition = loginDetailsBtn.getLocationOnScreen();
			// Right-aligns the popup with the button: a button at x=800 with width 40 and a popup
			// of preferred width 300 gives x=540, and y is placed 5 pixels below the button's
			// bottom edge.
			int x = btnPosition.x + loginDetailsBtn.getWidth() - this.getPreferredSize().width;
			int y = btnPosition.y + loginDetailsBtn.getHeight();
			setLocation(x, y+5);
		} else {
			setLocationRelativeTo(parentFrame);
		}
	}

	/**
	 * Called from the listener callbacks; with null details it shows only errMsg, otherwise a
	 * title and the info panel, and in both cases a Close button on the last grid row.
	 */
	private void initializeDialog(LastLoginDetails lastLoginDetails, String errMsg) {

		JPanel rootPanel = new JPanel(new GridBagLayout());
		rootPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

		int y=0;
		if(lastLoginDetails==null) {
			GUIHelper.addTo(rootPanel, new JVLabel(errMsg), 0, y++, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 20, 10), 0.0, 0.0, 1, 1);
		} else {
			Font labelFont = UIManager.getFont("Label.font");
			// The title font is the look-and-feel label font enlarged by four points.
			labelFont =labelFont.deriveFont(labelFont.getSize2D() + 4);

			JVLabel titleLbl = new JVLabel(LB_Flash_user_Title);
			titleLbl.setFont(labelFont);
			titleLbl.setForeground(new Color(70,130,180));
			GUIHelper.addTo(rootPanel, titleLbl, 0, y++, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 10, 0, 10), 0.0, 0.0, 1, 1);
			GUIHelper.addTo(rootPanel, createInfoPanel(lastLoginDetails), 0, y++, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0.0, 0.0, 1, 1);
		}

		closeButton.setText(BT_Close);
		GUIHelper.addTo(rootPanel, closeButton, 0, y, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,10,10,10), 0.0, 0.0, 1, 1);
		closeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});

		// Enabling the button, adding, packing and then positioning must happen in this order,
		// because the location uses the popup's preferred width.
		lastLoginDetailsBtn.setEnabled(true);
		add(rootPanel);
		pack();
		setLocationOfLoginDetailsDlg(lastLoginDetailsBtn);
		// An absent property or any case of "true" flashes the popup; any other value suppresses
		// it.
		if(System.getProperty(SHOW_LAST_LOGIN_DETAILS) == null || System.getProperty(SHOW_LAST_LOGIN_DETAILS).equalsIgnoreCase(TRUE)) {
			flashLastLoginDetails();
		}
	}

	private JPanel createInfoPanel(LastLoginDetails lastLoginDetails) {
		JPanel infoPanel = new JPanel(new GridBagLayout());

		Insets insetsLabel = new Insets(15, 10, 0, 10);
		Insets insetsValue = new Insets(2, 15, 0, 10);
		int gridY=0;
		GUIHelper.addTo(infoPanel, new CustomizedLabel(LBc_Last_Success_Login_Info), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabel, 0.0, 0.0, 1, 1);
		// Time and host must both be present; otherwise a single Not Applicable line replaces the
		// two value rows.
		if(lastLoginDetails.getLastSuccessfulLoginAttemptTime() != null && lastLoginDetails.getSuccessLoginFromHost() !=null) {
			// The stored time is divided by 1000 before going to Date, which takes milliseconds,
			// so a stored 1,700,000,000,000,000 becomes 1,700,000,000,000 ms.
			String lastSuccessfulLoginAttempt = SharedUtil.format(LBc_Login_Info_Date, ResourceTranslator.formatDateTime(new Date(lastLoginDetails.getLastSuccessfulLoginAttemptTime()/1000)));
			GUIHelper.addTo(infoPanel, new JVLabel(lastSuccessfulLoginAttempt), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsValue, 0.0, 0.0, 1, 1);
			GUIHelper.addTo(infoPanel, new JVLabel(SharedUtil.format(LBc_Login_Info_From, lastLoginDetails.getSuccessLoginFromHost())), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsValue, 0.0, 0.0, 1, 1);
		} else {
			GUIHelper.addTo(infoPanel, new JVLabel(LB_Not_Applicable), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsValue, 0.0, 0.0, 1, 1);
		}

		GUIHelper.addTo(infoPanel, new CustomizedLabel(LBc_Last_Failed_Login_Info), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabel, 0.0, 0.0, 1, 1);
		// Same two-part check and Not Applicable fallback for the failed attempt.
		if(lastLoginDetails.getLastFailedLoginAttemptTime() != null && lastLoginDetails.getFailedLoginFromHost() != null) {
			String lastFailedLoginAttempt = SharedUtil.format(LBc_Login_Info_Date, ResourceTranslator.formatDateTime(new Date(lastLoginDetails.getLastFailedLoginAttemptTime()/1000)));
			GUIHelper.addTo(infoPanel, new JVLabel(lastFailedLoginAttempt), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsValue, 0.0, 0.0, 1, 1);
			GUIHelper.addTo(infoPanel, new JVLabel(SharedUtil.format(LBc_Login_Info_From, lastLoginDetails.getFailedLoginFromHost())), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsValue, 0.0, 0.0, 1, 1);
		} else {
			GUIHelper.addTo(infoPanel, new JVLabel(LB_Not_Applicable), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsValue, 0.0, 0.0, 1, 1);
		}

		String pwdStringValue = getPasswordExpireDays(lastLoginDetails.getPasswordExpireSeconds());
		GUIHelper.addTo(infoPanel, new CustomizedLabel(LBc_pwd_expires), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabel, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(infoPanel, new JVLabel(pwdStringValue), 0, gridY++, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsValue, 0.0, 0.0, 1, 1);
		return infoPanel;
	}

    /**
     * The platform check comes first, so on non-Windows hosts the unsupported text is returned
     * even for the -1 or -2 sentinels.
     */
    private String getPasswordExpireDays(long seconds) {
        if (!isWindows) {
            return LB_Password_Not_Supported_Platform;
        }
        if(seconds == PASSWORD_NOT_AVAILABLE) {
            return LB_Not_Applicable;
        }

        if(seconds == PASSWORD_NEVER_EXPIRE) {
            return LB_Password_Never_Expires ;
        }
		
		// The remaining seconds are split by NBUTimeUtil, and its days, hours and minutes fields
		// fill the first three placeholders of Info_Password_Expires.
		NBUTimeUtil timeUnits = NBUTimeUtil.secondsToDays(seconds);
		return SharedUtil.format(Info_Password_Expires, new String[]{String.valueOf(timeUnits.days), String.valueOf(timeUnits.hours),String.valueOf(timeUnits.minutes)});
	}

	/**
	 * Section heading label, one point larger than the default label font and drawn in dark red.
	 */
	private class CustomizedLabel extends JVLabel{
		public CustomizedLabel(String text) {
			super(text);
			Font labelFont = UIManager.getFont("Label.font");
			labelFont = labelFont.deriveFont(labelFont.getSize2D() + 1);
			setFont(labelFont);
			setForeground(new Color(139,0,0));
		}

	}

	// Shows the dialog as soon as the parent frame becomes visible
	private void flashLastLoginDetails() {
		// Polls from time zero every second; the task cancels its own timer only once the parent
		// is visible, so polling continues for as long as the frame stays hidden.
		final Timer dlgVisibleTimer = new Timer();
		TimerTask dlgVisibleTask = new TimerTask() {
			
			@Override
			public void run() {
				if(parentFrame.isVisible()) {
					dlgVisibleTimer.cancel();
					setVisible(true);
				}
			}
		};
		dlgVisibleTimer.schedule(dlgVisibleTask, 0, 1000);
	}

	/**
	 * Receives the results of fetchLastLoginDetails; only the exception and details callbacks
	 * build the popup.
	 */
	class UserModelListener implements IUserModelListener {

		@Override
		public void portalException(PortalExceptionEvent e) {
			Debug.println( "UserModelListener::portalException Error in fetching last login details: " + e);
			String errorMessage = e.getPortalException().getMessage();
			// Status code 9000 replaces the server message with the localized fetch-failure text;
			// any other code shows the exception's own message.
			if(e.getPortalException().getStatusCode() == 9000) {
				errorMessage = Err_Failed_To_Fetch_Last_login_Details;
			}
			initializeDialog(null, errorMessage);
		}

		@Override
		public void lastLoginDetailsFetched(UserModelEvent event) {
			Debug.println("UserModelListener::lastLoginDetailsFetched successfully!!!");
			// The empty message is ignored because non-null details take the other branch of
			// initializeDialog.
			initializeDialog(event.getLastLoginDetails(), "");
		}

		@Override
		public void userInfoRefreshed(UserModelEvent event) {
			// The refresh and unlock callbacks only log.
			Debug.println( "Control never comes here...");
		}

		@Override
		public void userUnlocked(UserModelEvent event) {
			Debug.println( "Control never comes here...");
		}
	}

}
