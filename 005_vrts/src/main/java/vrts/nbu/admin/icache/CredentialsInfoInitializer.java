/*
 * Registers, during ORB initialisation, a client request interceptor that attaches the logged-in
 * session token to outgoing requests. post_init reads the server name from
 * PortalObjectServiceCorbaImpl.corbaServer and hands it to the new CredentialsInfoInterceptor. If
 * the ORB raises DuplicateName because an interceptor of that name is already registered, the
 * failure is only logged.
 */
package vrts.nbu.admin.icache;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

import vrts.shared.utilities.Debug;

public class CredentialsInfoInitializer extends LocalObject implements
        ORBInitializer {
    private String debugHeader_ = "ICACHE.PBXIOPCredsInit-> ";
    private static final int DEBUG_LEVEL = 262144;

    public void pre_init(ORBInitInfo info) {
        // we do nothing here
    }

    public void post_init(ORBInitInfo info) {
        String serverName = PortalObjectServiceCorbaImpl.corbaServer.get();
        try {
            info.add_client_request_interceptor(new CredentialsInfoInterceptor(
                    serverName));
            debugPrint("Initialization and registration of Credentials Interceptor completed.");
        } catch (DuplicateName e) {
            debugPrint("NBORBLogger already added to ORB.");
        }
    }

    private void debugPrint(String msg) {
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg, true);
    }
}
