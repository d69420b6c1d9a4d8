package vrts.nbu.admin.icache;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

import vrts.shared.utilities.Debug;

/**
 * This class implements the ORBInitializer interface and enables access NBSL handling of client
 * logging contexts
 */
public class NBSLLoggingContextInitializer extends LocalObject implements ORBInitializer {

    private static final long serialVersionUID = 1L;

    /**
     * A separate debug level, so this ORB setup tracing can be turned on apart from the agent
     * logs.
     */
    private static final int DEBUG_LEVEL = 262144;

    private String debugHeader_ = "ICACHE.NBSLLoggingContextInitializer-> ";
    
    
	/**
	 * Constructor
	 */
    public NBSLLoggingContextInitializer() {

	}

    /**
     * {@inheritDoc}
     */
    public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info) {
        // Do nothing here
	}

    /**
     * {@inheritDoc}
     * 
     * <p>
     * This method registers an {@code NBSLLoggingContextInterceptor} instance with the ORBInitInfo
     * passed to the method.
     * </p>
     */
    public void post_init(org.omg.PortableInterceptor.ORBInitInfo info) {
        try {
            // A new interceptor is registered on every post_init. DuplicateName means an
            // interceptor with the same name() is already registered on this ORB, and that is only
            // logged.
            info.add_client_request_interceptor(new NBSLLoggingContextInterceptor());
            debugPrint("Initialization and registration of NBSLLoggingContextInitializer completed.");
        } catch (DuplicateName e) {
            debugPrint("NBSLLoggingContextInitializer already added to ORB.");
        }
    }

    private void debugPrint(String msg) {
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg, true);
    }
}
