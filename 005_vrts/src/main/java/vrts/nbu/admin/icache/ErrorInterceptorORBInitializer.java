/*
 * Registers an ErrorInterceptor with the ORB in post_init, so error records in replies are decoded
 * for client requests the ORB sends. When the ORB raises DuplicateName because an interceptor
 * named "ErrorInterceptor" is already present, registration is skipped and only a log line is
 * written. pre_init does nothing.
 */
package vrts.nbu.admin.icache;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

import vrts.shared.utilities.Debug;

public class ErrorInterceptorORBInitializer extends LocalObject implements
        ORBInitializer {
    private String debugHeader_ = "ICACHE.FTPipe.ErrorInterceptorORBInitializer-> ";
    private static final int DEBUG_LEVEL = 262144;

    public void pre_init(ORBInitInfo info) {
        // we do nothing here
    }

    public void post_init(ORBInitInfo info) {
        try {
            info.add_client_request_interceptor(new ErrorInterceptor());
            debugPrint("Initialization and registration of Error Interpretor  Interceptor completed.");
        } catch (DuplicateName e) {
            debugPrint("ErrorInterceptor already added to ORB.");
        }
    }

    private void debugPrint(String msg) {
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg, true);
    }
}
