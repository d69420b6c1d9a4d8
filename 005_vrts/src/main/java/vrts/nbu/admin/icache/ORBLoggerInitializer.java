package vrts.nbu.admin.icache;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

import vrts.shared.utilities.Debug;

/**
 * Interceptor class which initializes the ORBLogger.
 *
 */
public class ORBLoggerInitializer
    extends LocalObject
    implements ORBInitializer {

    /**
     * This is the same level as ORBLogger, so both outputs are switched on together.
     */
    private static final int DEBUG_LEVEL = 0x00040000;
    private String debugHeader_ = "ICACHE.ORBLoggerInit-> ";

    /**
     * Called at the start of ORB initialization. Does nothing.
     */
    public void pre_init(ORBInitInfo info) {
    }

    /**
     * Called at the end of ORB initialization to register the
     * ORBLogger client request interceptor.
     *
     * @param info The ORBInitInfo instance.
     */
    public void post_init(ORBInitInfo info) {
        // The server name is read once here, so every request logged through this ORB carries the
        // same name.
        String serverName = PortalObjectServiceCorbaImpl.corbaServer.get();
        try {
            // post_init is where client request interceptors may be added. DuplicateName is raised
            // when an interceptor named "NBORBLogger" is already registered, so a repeat
            // registration is only reported.
            info.add_client_request_interceptor(new ORBLogger(serverName));
            debugPrint("Initialization and registration of "
                + "NBORBLogger completed.");
        } catch (DuplicateName e) {
            debugPrint("NBORBLogger already added to ORB.");
        }
    }


    /**
      * Helper method for debug output. Prints the message prefixed
      * with the debug header.
      *
      * @param msg String containing output text.
      */
    private void debugPrint(String msg) {
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg, true);
    }

}
