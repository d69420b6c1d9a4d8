/*
 * Runs browser-based sign-in against a host and reports the outcome through listener callbacks. A
 * confirmation dialog can be offered first; its don't-show-again choice is saved in user
 * preferences. The sign-in itself is a load worker, driven by a cancellable progress message, that
 * starts a loopback HTTP server to obtain a token and exchanges it with the gateway service for
 * authorization context attributes. Security properties are fetched separately in a SwingWorker
 * and passed to a listener as either the properties or a PortalException.
 */
package vrts.nbe;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.prefs.Preferences;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.shared.server.http.AuthorizationContextAttributes;
import vrts.shared.server.http.GatewayTokenService;
import vrts.shared.server.http.LoopbackHttpServer;
import vrts.shared.server.http.SecurityProperties;
import vrts.shared.server.http.TokenInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class BrowserAuthenticationSchemeHandler {
	public static SecurityProperties DEFAULT_SEC_PROPS = new SecurityProperties();

	private static final String LAUNCH_BROWSER_MSG_NODE_NAME = "vrts/nbe/LaunchBrowserDialogMessage";
	private static final String LAUNCH_BROWSER_MSG_SHOW_KEY = "show";
	private static final boolean LAUNCH_BROWSER_MSG_SHOW_DEFAULT = true;
	private static final String PREF_ID = "LoginFrameLaunchBrowser";
	private Frame parentFrame = null;

	public BrowserAuthenticationSchemeHandler(Frame parent) {
		this.parentFrame = parent;
	}

	/**
	 * Uses the gateway token service singleton to exchange the token for the host's authorization
	 * context; a PortalException propagates to the catch in loadData.
	 */
	private AuthorizationContextAttributes fetchAuthorizationContext(TokenInfo jwtToken,
		String hostname) throws PortalException {
		GatewayTokenService gatewayTokenService = GatewayTokenService.getInstance();
		return gatewayTokenService.fetchAuthorizationContextAttributes(hostname, jwtToken);
	}

	/**
	 * loadData records either a result or an exception, and finished reports whichever was
	 * recorded unless interrupted() was called first.
	 */
	public class BrowserAuthenitcationLoadWorker implements LoadInProgressWorker, InterruptibleLoadWorker {

		protected boolean loadInterrupted = false;
		private BrowserAuthenticationSchemeListener listener = null;
		private AuthorizationContextAttributes authorizationContextSubject = null;
		private Exception exception = null;

		public BrowserAuthenitcationLoadWorker(
			BrowserAuthenticationSchemeListener listener) {
			this.listener = listener;
		}

		@Override
		public void loadData(String serverName, Object object) {
			try {
				// The loopback server is also handed this worker; the token it yields is then
				// exchanged against the same serverName.
				LoopbackHttpServer loopbackHttpServer = new LoopbackHttpServer(serverName, this);
				TokenInfo jwtToken = loopbackHttpServer.getAuthorizationToken();
				authorizationContextSubject = fetchAuthorizationContext(jwtToken, serverName);
			} catch (Exception e) {
				exception = e;
			}
		}

		@Override
		public void interrupted() {
			// The flag is set before the listener is told, so a later finished() fires neither the
			// data nor the exception callback.
			loadInterrupted = true;
			Debug.println("Interrupt: Authentication interrupted.");
			listener.handleLoadInterrupted();
		}

		@Override
		public boolean isLoadInterrupted() {
			return loadInterrupted;
		}

		@Override
		public void finished() {
			// If neither a result nor an exception was recorded, no callback fires.
			if (!loadInterrupted) {
				if (authorizationContextSubject != null) {
					listener.handleDataFetchedCallback(authorizationContextSubject);

				} else if (exception != null) {
					listener.handleExceptionCallback(exception);
				}
			}
		}
	}

	public void fetchSecurityProperties(final String hostname,
		final SecurityPropertiesListener secutiryPropertiesListener) {
		// construct returns either the properties or the caught PortalException, so finished can
		// tell the two outcomes apart by type.
		SwingWorker worker = new SwingWorker() {
			@Override
			public Object construct() {
				try {
					SecurityProperties secProps = GatewayTokenService.getInstance()
						.getSecurityProperties(hostname);
					Debug.println("Retrieved Security properties from Master host "
						+ hostname + " props : " + secProps.toString());
					return secProps;
				} catch (PortalException e) {
					e.printStackTrace();
					Debug.println(
						"Failed to fetch the security properties, various reasons:host may not be master server, nbwebservice may be unreachable/down, connection could not be establised."
							+ " Absorb the error and assume security settings are false.");
					// Returning the exception rather than rethrowing lets finished route it to
					// portalException on the listener.
					return e;
				}
			}

			@Override
			public void finished() {
				Object returnValue = this.getValue();
				if (returnValue instanceof PortalException) {
					secutiryPropertiesListener.portalException(
						new PortalExceptionEvent(this, (PortalException) returnValue));
				} else {
					SecurityPropertiesModelEvent event = new SecurityPropertiesModelEvent(
						this, (SecurityProperties) returnValue);
					secutiryPropertiesListener.securityPropertiesFetched(event);
				}
			}
		};
		worker.start();
	}

	/**
	 * The master server host reported by the gateway service replaces the passed hostname when it
	 * is non-empty.
	 */
	public void invokeLoopBackServer(String hostname, BrowserAuthenticationSchemeListener listener) {
		BrowserAuthenitcationLoadWorker worker = new BrowserAuthenitcationLoadWorker(
			listener);
		LoadInProgressMessage loadMessage = new LoadInProgressMessage(Util.getFrame(parentFrame),
			true, true, LocalizedConstants.LB_launch_browser_Cancel_operationButton);
		loadMessage.setUserLoadMsg(LocalizedConstants.LB_launch_default_browser_Title);
		loadMessage.setUserLoadText(LocalizedConstants.LB_auth_through_browser);
		String masterserverHost = GatewayTokenService.getInstance().getMasterServerHost();
		// Example: passed "hostA" with master host "m1" loads against "m1"; with a null or empty
		// master host, "hostA" is kept.
		hostname = (masterserverHost != null && !masterserverHost.isEmpty()) ? masterserverHost
			: hostname;
		loadMessage.startLoad(hostname, null, worker);
	}

	/**
	 * Returns the stored show flag, true by default, so the dialog appears until the user opts
	 * out.
	 */
	private boolean getLaunchBrowserDontShowDialogPreference() {
		final Preferences preferences = Preferences.userRoot()
			.node(LAUNCH_BROWSER_MSG_NODE_NAME).node(PREF_ID);
		return preferences.getBoolean(LAUNCH_BROWSER_MSG_SHOW_KEY,
			LAUNCH_BROWSER_MSG_SHOW_DEFAULT);

	}

	/**
	 * Writes to the same node path and key that the reader uses.
	 */
	private void setLaunchBrowserDontShowDialogPreference(boolean cCheck) {
		final Preferences preferences = Preferences.userRoot()
			.node(LAUNCH_BROWSER_MSG_NODE_NAME).node(PREF_ID);
		preferences.putBoolean(LAUNCH_BROWSER_MSG_SHOW_KEY, cCheck);

	}

	/**
	 * Shows the launch-browser dialog only while the show flag is true and returns the chosen
	 * button index, where OK is 0. When the dialog is suppressed, 0 is returned as though OK were
	 * chosen.
	 */
	public int additionaLSignInOptions() {
		int selectedButtonIndex = 0;
		final int OK_BUTTON_INDEX = 0;
		if (getLaunchBrowserDontShowDialogPreference()) {
			String[] buttonLabels = { vrts.shared.LocalizedConstants.BT_OK,
				vrts.shared.LocalizedConstants.BT_Cancel };
			AttentionDialog launchBrowserMessageDialog = new AttentionDialog(parentFrame,
				LocalizedConstants.LB_launch_default_browser, buttonLabels,
				LocalizedConstants.LB_launch_default_browser_Title, true);
			launchBrowserMessageDialog.setPreferredSize(new Dimension(400, 100));
			launchBrowserMessageDialog
				.setImage(SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble));
			launchBrowserMessageDialog.setDontShowMeAgain(false);
			launchBrowserMessageDialog.setVisible(true);
			selectedButtonIndex = launchBrowserMessageDialog.getSelectedButtonIndex();
			launchBrowserMessageDialog.dispose();
			Boolean dontShowMeAgain = launchBrowserMessageDialog.getDontShowMeAgain();
			launchBrowserMessageDialog = null;
			// Ticking don't-show-again stores false, so later calls skip the dialog and return 0;
			// a null choice leaves the preference unchanged.
			if (dontShowMeAgain != null && dontShowMeAgain) {
				setLaunchBrowserDontShowDialogPreference(false);
			}
		}
		return selectedButtonIndex;
	}

}
