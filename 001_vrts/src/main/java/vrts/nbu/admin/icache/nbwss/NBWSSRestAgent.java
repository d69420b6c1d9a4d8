/*
 * Client for the server's web-socket-server endpoint configuration, reached through REST calls
 * under /config/servers/wssendpoints. Each public method sends one request through the inherited
 * getObject, postObject or deleteObject helpers, except the bulk delete, which sends one delete
 * per entry. Every method catches the helper's PortalException and throws a new one built from the
 * same status code and localized message. The only state is the server name given at construction.
 */
package vrts.nbu.admin.icache.nbwss;

import java.util.ArrayList;

import javax.security.auth.Subject;

import org.springframework.http.ResponseEntity;

import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.INBWSSRestAgent;
import vrts.shared.server.http.RestClientWrapperAgent;

public class NBWSSRestAgent extends RestClientWrapperAgent implements INBWSSRestAgent, RestServiceConstants {

    /**
     * Server name passed to the constructor, kept so callers can read it back through
     * getServerName.
     */
    private String serverName;

    protected NBWSSRestAgent(Subject subject, String serverName) throws PortalException {
        super(serverName);
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * This method fetches all added NBWebSocketServer
     *
     * @return ArrayList
     * @throws PortalException
     */
    @Override
    public ArrayList<NBWebSocketServerInfo> getNBWebSocketServersList() throws PortalException {
        ArrayList<NBWebSocketServerInfo> nbWebSocketServerInfos = null;
        try {
            // The endpoint list is read as raw JSON text and turned into typed objects by
            // deserializeToArrayList, not bound directly by the REST helper.
            String response = (String) getObject("/config/servers/wssendpoints", String.class);
            nbWebSocketServerInfos = deserializeToArrayList(response,NBWebSocketServerInfo.class);
            return nbWebSocketServerInfos;
        } catch (PortalException e) {
            // Only the status code and localized message are carried into the new exception, so
            // callers see the same code and text the helper reported.
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }


    /**
     * This method is to validate NBWebSocketServer URL
     *
     * @throws PortalException
     */
    @Override
    public NBWebSocketServerInfo validateNBWebSocketServerURL(String url) throws PortalException {
        try {
            // The request body is the small JSON object built by getJsonMessage, and the response
            // body is bound to NBWebSocketServerInfo, so the cast on the next line matches the
            // requested type.
            ResponseEntity<?> responseObject = (ResponseEntity<?>) postObject("/config/servers/wssendpoints/validateurl", NBWebSocketServerInfo.class, getJsonMessage(url), null);
            NBWebSocketServerInfo nbwssHostInfo = (NBWebSocketServerInfo) responseObject.getBody();
            return nbwssHostInfo;
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }

    /**
     * This method is to validate NBWebSocketServer host
     *
     * @throws PortalException
     */
    @Override
    public NBWebSocketServerInfo validateNBWebSocketServerHost(NBWebSocketServerInfo nbWebSocketServerInfo) throws PortalException {
        try {
            ResponseEntity<?> responseObject = (ResponseEntity<?>) postObject("/config/servers/wssendpoints/validatehost", NBWebSocketServerInfo.class, nbWebSocketServerInfo, null);
            NBWebSocketServerInfo nbwssHostInfo = (NBWebSocketServerInfo) responseObject.getBody();
            return nbwssHostInfo;
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }

    /**
     * This method is to add NBWebSocketServer
     *
     * @throws PortalException
     */
    @Override
    public void addNBWebSocketServer(NBWebSocketServerInfo nbWebSocketServerInfo) throws PortalException {
        try {
            postObject("/config/servers/wssendpoints/save", NBWebSocketServerInfo.class, nbWebSocketServerInfo, null);
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }

    /**
     * This method is to delete NBWebSocketServer
     *
     * @throws PortalException
     */
    private void deleteNBWebSocketServer(NBWebSocketServerInfo nbWebSocketServerInfo) throws PortalException {
        try {
            // The host name becomes the last path segment of the delete request, and an empty
            // string is sent as the request argument.
            deleteObject("/config/servers/wssendpoints/"+nbWebSocketServerInfo.getHostName(), String.class, "");
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }

    /**
     * This method is to update NBWebSocketServer
     *
     * @throws PortalException
     */
    @Override
    public void updateNBWebSocketServer(NBWebSocketServerInfo nbWebSocketServerInfo) throws PortalException {
        try {
            postObject("/config/servers/wssendpoints/update", NBWebSocketServerInfo.class, nbWebSocketServerInfo, null);
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }

    /**
     * This method is to delete selected NBWebSocketServers
     *
     * @throws PortalException
     */
    @Override
    public void deleteNBWebSocketServers(ArrayList<NBWebSocketServerInfo> nbWebSocketServerInfos) throws PortalException {
        // Deletes run one request per entry, in list order; if one fails, its exception ends the
        // loop, so earlier entries stay deleted and later ones are never sent. An empty list sends
        // no requests.
        for (NBWebSocketServerInfo nbWebSocketServerInfo : nbWebSocketServerInfos) {
            deleteNBWebSocketServer(nbWebSocketServerInfo);
        }
    }

    private String getJsonMessage(String message) {
        // escape backslashes and quotes so the value stays inside the JSON string
        String escapedMessage = message == null ? null : message.replace("\\", "\\\\").replace("\"", "\\\"");
        String jsonMessage = "{" + "\"url\":\"" + escapedMessage + "\"" + "}";
        return jsonMessage;
    }
}
