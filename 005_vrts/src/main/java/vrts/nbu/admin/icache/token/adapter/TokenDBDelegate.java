/*
 * Runs each token operation (fetch all, create, delete, clean up, get one value) through a
 * SwingWorker whose construct() calls the TokenDBPortal and whose finished() reports to the
 * caller's ITokenModelListener. A PortalException is caught and returned as the worker's value
 * instead of being thrown, so finished() tells failure from success with an instanceof test and
 * then calls either portalException or a notify method. Each failure carries an event code equal
 * to the matching TokenEvent operation constant, e.g. 3 for fetch and 1 for create. Only
 * getAllTokens keeps state between calls: a flag that skips a new fetch while one is outstanding.
 */
package vrts.nbu.admin.icache.token.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.ITokenDBDelegate;
import vrts.nbu.admin.icache.intf.ITokenDBPortal;
import vrts.nbu.admin.icache.token.TokenDBPortal;
import vrts.nbu.admin.icache.token.dto.TokenInfo;
import vrts.shared.utilities.Debug;

/**
 * Delegate for token operations.
 * This class will use swingworker to fetch data from server 
 */
public class TokenDBDelegate extends PortalImpl implements ITokenDBDelegate {

    /**
     * Built once in the constructor and shared by every worker this delegate starts.
     */
    private ITokenDBPortal tokenDBPortal;
    /**
     * Set when a fetch worker begins its server call and cleared in finished(), whether the fetch
     * succeeded or failed.
     */
    private boolean isTokenRefreshing  = false;
    
    public TokenDBDelegate(Subject subject, String serverName) {
	super(subject, serverName);
	tokenDBPortal = new TokenDBPortal(subject, serverName);
    }

    @Override
    public void getAllTokens(final ITokenModelListener listener) {

	// A call that arrives while a fetch is outstanding returns at once, and its listener is never
	// notified; only the listener of the running fetch gets the result.
	if (isTokenRefreshing) {
	    return;
	}
	SwingWorker fetchTokenWorker = new SwingWorker() {
	    @Override
	    public Object construct() {
		try {
		    isTokenRefreshing = true;
		    return tokenDBPortal.getAllTokens();
		} catch (PortalException portalException) {
		    Debug.println("TokenDBDelegate::getAllTokens Error in fetching tokens : " + portalException);
		    return portalException;
		}
	    }

	    @Override
	    public void finished() {
		Object returnValue = getValue();
		// Cleared before the listener runs, so a listener that starts another fetch from its
		// callback is not skipped.
		isTokenRefreshing = false;
		if (returnValue instanceof PortalException) {
		    listener.portalException (new PortalExceptionEvent(this, (PortalException)returnValue, 3));
		} else {
		    // The portal result is passed as a raw ArrayList to the list constructor, which sets
		    // no operation, so this event's getOperation() stays 0 rather than FETCH.
		    TokenEvent tokenEvent = new TokenEvent(this, (ArrayList) returnValue);
		    listener.notifyTokensFetched(tokenEvent);
		}
	    }
	};
	fetchTokenWorker.start();

    }

    @Override
    public void createToken(final TokenInfo token, final ITokenModelListener listener) {

	SwingWorker createTokenWorker = new SwingWorker() {
	    @Override
	    public Object construct() {
		try {
		    return tokenDBPortal.createToken(token);
		} catch (PortalException portalException) {
		    Debug.println("TokenDBDelegate::createToken Error in creating token: " + portalException);
		    return portalException;
		}
	    }

	    @Override
	    public void finished() {
		Object returnValue =  getValue();
		if (returnValue instanceof PortalException) {
		    listener.portalException (new PortalExceptionEvent(this, (PortalException)returnValue, 1));
		} else {
		    // The TokenInfo returned by the server goes out through notifyTokenValueFetched;
		    // listeners use getOperation() == CREATE to tell it apart from the other single-token
		    // results.
		    TokenEvent tokenEvent = new TokenEvent(this, (TokenInfo) returnValue, TokenEvent.CREATE);
		    listener.notifyTokenValueFetched(tokenEvent);
		}
	    }
	};
	createTokenWorker.start();
    }

    @Override
    public void deleteToken(final TokenInfo token, final ITokenModelListener listener) {

	SwingWorker deleteTokenWorker = new SwingWorker() {
	    @Override
	    public Object construct() {
		try {
		    return tokenDBPortal.deleteToken(token);
		} catch (PortalException portalException) {
		    Debug.println("TokenDBDelegate::deleteTokens Error in deleting token: " + portalException);
		    return portalException;
		}
	    }

	    @Override
	    public void finished() {
		Object returnValue =  getValue();
		if (returnValue instanceof PortalException) {
		    listener.portalException (new PortalExceptionEvent(this, (PortalException)returnValue, 5));
		} else {
		    // Delete hands the listener no token; only the DELETE operation code marks which
		    // request finished, and the portal's return value is dropped.
		    TokenEvent tokenEvent = new TokenEvent(this, (TokenInfo) null, TokenEvent.DELETE);
		    listener.notifyTokenValueFetched(tokenEvent);
		}
	    }
	};
	deleteTokenWorker.start();
    }

    @Override
    public void cleanupTokens(final ITokenModelListener listener) {
	SwingWorker cleanUpTokenWorker = new SwingWorker() {
	    @Override
	    public Object construct() {
		try {
		    return tokenDBPortal.cleanupTokens();
		} catch (PortalException portalException) {
		    Debug.println("TokenDBDelegate::cleanupTokens Error in clean up tokens: " + portalException);
		    return portalException;
		}
	    }

	    @Override
	    public void finished() {
		Object returnValue =  getValue();
		if (returnValue instanceof PortalException) {
		    listener.portalException (new PortalExceptionEvent(this, (PortalException)returnValue, 4));
		} else {
		    // As with delete, the listener gets a null token and the CLEANUP code; whatever the
		    // portal returned is discarded.
		    TokenEvent tokenEvent = new TokenEvent(this, (TokenInfo) null, TokenEvent.CLEANUP);
		    listener.notifyTokenValueFetched(tokenEvent);
		}
	    }
	};
	cleanUpTokenWorker.start();
    }

    @Override
    public void getTokenValue(final String tokenName, final ITokenModelListener listener) {
	SwingWorker copyTokenWorker = new SwingWorker() {
	    @Override
	    public Object construct() {
		try {
		    return tokenDBPortal.getToken(tokenName);
		} catch (PortalException portalException) {
		    Debug.println("TokenDBDelegate::getTokenValue Error in getting tokens value: " + portalException);
		    return portalException;
		}
	    }

	    @Override
	    public void finished() {
		Object returnValue =  getValue();
		if (returnValue instanceof PortalException) {
		    listener.portalException (new PortalExceptionEvent(this, (PortalException)returnValue, 2));
		} else {
		    // Fetching one token's value is reported under the COPY operation code, with the event
		    // holding the TokenInfo returned for tokenName.
		    TokenEvent tokenEvent = new TokenEvent(this, (TokenInfo) returnValue, TokenEvent.COPY);
		    listener.notifyTokenValueFetched(tokenEvent);
		}
	    }
	};
	copyTokenWorker.start();

    }

}
