package vrts.nbu.client.JBP;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.AbstractServerLoginModule;
import vrts.shared.server.LoginErrorCallback;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;

/*
 * JBP login module – asks the server for authorization
 * of the JBP application
 */
public class JBPAuthLoginModule extends AbstractServerLoginModule
    {
	/**
	 * Set true only after authenticate() returns normally; abort() reports this value.
	 */
	private boolean succeeded = false;
	

	
    /** Phase 2 of login when delegate has already aborted
     * @return true if login succeeded
     */
    public boolean abort()
        {
        // The module keeps no state beyond the flag, so abort returns whether this module's own
        // login had succeeded.
        cleanup();
        return succeeded;
        }

    /** Log out the delegate. We don't need to change anything
     *  @return true
     */
    public boolean logout()
        {
        return true;
        }

    /** Phase 2 of login when delegate has committed by returning
     *  true.
     *  @return true to indicate success of commit phase
	 * @throws LoginException 
     */
    public boolean commit() throws LoginException
        {
        cleanup();
        return true;
        }

    /** Do any cleanup that needs to be done after commit or abort
     */
    private void cleanup()
        {
        }

	/* (non-Javadoc)
	 * @see vrts.shared.server.AbstractServerLoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
	 */
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState,
			Map options)
		{
        if (debug)
            debug("JBP login module initialize");
        
        super.initialize(subject, callbackHandler, sharedState, options);
	    
	    // Reset so a reused module never reports an earlier login as successful.
	    succeeded = false;
		}

	/* (non-Javadoc)
	 * @see vrts.shared.server.AbstractServerLoginModule#login()
	 */
	public boolean login() throws LoginException
		{
        if (debug)
            debug("login called");
        
        try
            {
            // LoginException and FailedLoginException from authenticate propagate unchanged; only
            // the two checked types below are wrapped.
            authenticate();
            
            succeeded = true;
            return true;
            }
        catch (IOException iox)
            {
            throw new LoginException(iox.toString());
            }
        catch (UnsupportedCallbackException ucx)
            {
            throw new LoginException(
                SharedUtil.format(ERR_Unsupported_Callback, 
                    ucx.getCallback().toString()));
            }
		}

	private void authenticate() 
		    throws java.io.IOException,
		          UnsupportedCallbackException,
		          LoginException,
		          FailedLoginException
	    {
        // Cleared first so any exception from the server request leaves the flag false.
        succeeded = false;
        
        try
            {
            succeeded = getAuthorization();
            }
        catch (PortalException e)
            {
            // A PortalException, raised for a nonzero status, goes to the login error callback as
            // a user name error instead of being thrown here.
            loginError(LoginErrorCallback.USER_NAME_ERROR, e.getLocalizedMessage());
            }
        catch (ServerException sx)
            {
            // The server error code and message become the two arguments of the failure text.
            throw new FailedLoginException(
                SharedUtil.format(ERR_Unable_to_login,
                    new String[]{String.valueOf(sx.getErrorCode()), 
                        sx.getErrorMsg()}));
            }
		}
	private boolean getAuthorization()
	    throws LoginException, ServerException, PortalException
		{
		ServerRequestPacket srp;
		ServerRequest sr;
		
		// The request object must already be in the shared state under this key.
		sr = (ServerRequest) sharedState.get("vrts.common.server.ServerRequest");
	
	    if (sr != null)
	    	{
	    	srp = sr.getAuthorization("Admin", "JBP");
		
	    	// Any nonzero status code counts as refusal; zero is the only success.
	    	if (srp.statusCode != 0)	    	{
		    	throw new PortalException(srp.statusCode, srp.errorMessage);
	    	}
		
	    	return true;
	    	}
	    else
	    	{
		    // With no request available, the error is reported through nullServerRequestError and
		    // authorization is false.
		    nullServerRequestError();
	    	return false;
	    	}
		}
    }
