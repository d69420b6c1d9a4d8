/*
 * Client request interceptor that puts the current session token from HostConnectionsMgr into a
 * service context on outgoing CORBA requests. The token is read afresh on each send_request, so a
 * new login takes effect on the next call. Replies, exceptions and polls pass through untouched.
 */
package vrts.nbu.admin.icache;

import java.io.UnsupportedEncodingException;

import org.omg.CORBA.LocalObject;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;

import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.Debug;

public class CredentialsInfoInterceptor extends LocalObject implements
        ClientRequestInterceptor {

    private String serverName_;
    private static final String MY_NAME = "PBXIOPCredsHandler";
    // service context id under which the session token is sent
    private static final int SINGLE_SIDE_SECURE_CONTEXT_ID = -1833300668;
    private static final int DEBUG_LEVEL = 262144;
    private String debugHeader_ = "ICACHE.PBXIOPCredsHandler-> ";

    public CredentialsInfoInterceptor(String serverName) {
        serverName_ = serverName;
    }

    public void destroy() {
    }

    public String name() {
        return MY_NAME;
    }

    public void send_request(ClientRequestInfo info) {
        // With no token, or an empty one, the context is still added, carrying zero bytes of data.
        String value = "";
        int key = SINGLE_SIDE_SECURE_CONTEXT_ID;

        String sessionToken_ = HostConnectionsMgr.getInstance().getLoggedInHostSessionToken();
        if (null != sessionToken_ && !sessionToken_.isEmpty()) {
            value = sessionToken_;
        }
        byte[] credentialsData = null;
        try {
            // US-ASCII is a charset every Java platform must support, so the early return below,
            // which leaves the request without the context, is reached only on an unusual runtime.
            credentialsData = value.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            debugPrint("Could not encode credentials.");
            return;
        }
        ServiceContext credentialsContext = new ServiceContext(key,
                credentialsData);

        // With replace set to false, an existing context under the same id is not overwritten.
        info.add_request_service_context(credentialsContext, false);
        debugPrint("ServiceContext registered.");
    }

    public void send_poll(ClientRequestInfo info) {
    }

    public void receive_reply(ClientRequestInfo info) {
    }

    public void receive_exception(ClientRequestInfo info) {
    }

    public void receive_other(ClientRequestInfo info) {
    }

    private void debugPrint(String msg) {
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg, false);
    }
}
