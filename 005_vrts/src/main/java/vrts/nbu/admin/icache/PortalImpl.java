package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.shared.admin.ApplicationConstants;
import vrts.shared.utilities.Debug;

/**
 * The PortalImpl class serves as the base class for all ICache portal
 * implementations.  It holds the user's credentials and the server name
 * and provides the debug header.
 *
 */
public abstract class PortalImpl
    implements Portal, PortalConstants, ApplicationConstants {

    /**
     * Every debugPrint call logs at this one level; there is no per-message level.
     */
    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    private Subject 	subject_		= null;
    /*
     * The name of the machine on which this class is to process requests.
     */
    private String	serverName_	= null;
    /**
     * Protected so subclasses can replace the prefix after this constructor has set it, as
     * ServerDelegate does.
     */
    protected String 	debugHeader_;

    /**
     * Constructs a Portal implementation with the specified parameters.
     *
     * @param	subject		The user's authentication credentials
     * @param	serverName	The name of the machine to connect to
     */
    protected	PortalImpl( Subject subject, String serverName ){

	subject_ = subject;
	serverName_ = serverName;
	debugHeader_ = "ICACHE.PortalImpl-> ";

    } // PortalImpl()

    /**
     * Retrieves the Subject that can be used to authenticate users.
     *
     * @return	Subject	The user's authentication credentials
     */
    @Override
    public Subject	getSubject() {

	return( subject_ );

    } // getSubject()

    /**
     * Retrieves the name of the host that this interface operates on.
     *
     * @return		String	The name of the machine for which the portal is returned.
     */
    @Override
    public String getServerName(){

	return( serverName_ );

    } // getServerName()

    protected void debugPrint( String msg ){

	// Each message is prefixed with debugHeader_, so log lines show which portal class produced
	// them.
	Debug.println( DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true );

    } // debugPrint()
}
