/*
 * Callbacks for the browser sign-in load: interruption, failure with its exception, or fetched
 * authorization context.
 */
package vrts.nbe;

import vrts.shared.server.http.AuthorizationContextAttributes;

public interface BrowserAuthenticationSchemeListener {
	void handleLoadInterrupted();

	void handleExceptionCallback(Exception exception);

	void handleDataFetchedCallback(AuthorizationContextAttributes authorizationContextSubject);

}
