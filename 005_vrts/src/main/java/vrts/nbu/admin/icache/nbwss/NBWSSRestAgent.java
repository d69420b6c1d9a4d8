package vrts.nbu.admin.icache.nbwss;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.INBWSSRestAgent;
import vrts.shared.server.http.RestClientWrapperAgent;

/**
 * This class is used to make service calls for NB web socket servers. It extends RestClientWrapperAgent to use its
 * default methods.
 * 
 */

public class NBWSSRestAgent extends RestClientWrapperAgent implements INBWSSRestAgent, RestServiceConstants {

    private String serverName;

    /**
     * C'tor
     * 
     * @param subject
     * @param serverName
     * @throws PortalException
     */
    protected NBWSSRestAgent(Subject subject, String serverName) throws PortalException {
        // The master server name goes both to the base client and into the local field that
        // getServerName returns.
        super(serverName);
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Method to get the list of NB web socket servers from the server
     * 
     * @return
     * @throws PortalException
     */
    public ArrayList<NBWebSocketServerInfo> getNBWebSocketServersList() throws PortalException {

        ArrayList<NBWebSocketServerInfo> nbWebSocketServerInfos = null;
        try {
            // The body is read as a raw String and then turned into a list of
            // NBWebSocketServerInfo entries.
            String response = (String) getObject("/config/servers/wssendpoints", String.class);
            nbWebSocketServerInfos = deserializeToArrayList(response, NBWebSocketServerInfo.class);

        } catch (PortalException e) {
            // The rethrown exception is built from only the status code and localized message of
            // the caught one. Every method in this class follows the same pattern.
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
        return (nbWebSocketServerInfos);
    }

    /**
     * Method to validate through url
     * 
     * @param hostname
     * @return
     * @throws PortalException
     */
    public NBWebSocketServerInfo validateNBWebSocketServerURL(String hostname) throws PortalException {

        NBWebSocketServerInfo nbwssHostInfo = null;
        try {
            // The hostname argument is sent as the "url" member of a small JSON body, not as a
            // serialized NBWebSocketServerInfo.
            nbwssHostInfo = (NBWebSocketServerInfo) postObject("/config/servers/wssendpoints/validateurl",
                    NBWebSocketServerInfo.class, getJsonMessage(hostname), null);
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
        return (nbwssHostInfo);
    }

    /**
     * Method to validate NBWebSocketServer host from service
     * 
     * @param m_nbWebSocketServerInfo
     * @return
     * @throws PortalException
     */
    public NBWebSocketServerInfo validateNBWebSocketServerHost(NBWebSocketServerInfo m_nbWebSocketServerInfo)
            throws PortalException {

        NBWebSocketServerInfo nbwssHostInfo = null;
        try {
            // Unlike the url check, the whole info object is posted here, and the service's reply
            // is returned as a new object.
            nbwssHostInfo = (NBWebSocketServerInfo) postObject("/config/servers/wssendpoints/validatehost",
                    NBWebSocketServerInfo.class, m_nbWebSocketServerInfo, null);
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
        return (nbwssHostInfo);
    }

    /**
     * Method to add new server to the master server
     * 
     * @param m_nbWebSocketServerInfo
     * @throws PortalException
     */
    public void addNBWebSocketServer(NBWebSocketServerInfo m_nbWebSocketServerInfo) throws PortalException {

        try {
            postObject("/config/servers/wssendpoints/save", NBWebSocketServerInfo.class, m_nbWebSocketServerInfo,
                    null);
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }

    /**
     * Method to remove NB web socket server from the master server list
     */
    private void deleteNBWebSocketServer(NBWebSocketServerInfo m_nbWebSocketServerInfo) throws PortalException {
        try {
            // The host name is added directly to the path, with an empty String body. One request
            // removes one host.
            deleteObject("/config/servers/wssendpoints/" + m_nbWebSocketServerInfo.getHostName(), String.class, "");
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }

    /**
     * Method to update a server on the master server
     * 
     * @param m_nbWebSocketServerInfo
     * @throws PortalException
     */
    public void updateNBWebSocketServer(NBWebSocketServerInfo m_nbWebSocketServerInfo) throws PortalException {
        try {
            postObject("/config/servers/wssendpoints/update", NBWebSocketServerInfo.class, m_nbWebSocketServerInfo,
                    null);
        } catch (PortalException e) {
            throw new PortalException(e.getStatusCode(), e.getLocalizedMessage());
        }
    }

    /**
     * Method to delete NB web socket server from the configuration list
     * 
     * @param m_nbWebSocketServerInfos
     * @throws PortalException
     */
    public void deleteNBWebSocketServers(ArrayList<NBWebSocketServerInfo> m_nbWebSocketServerInfos)
            throws PortalException {

        // Sends one delete per entry, in list order. The first failure ends the loop, so earlier
        // hosts stay deleted and later ones are not tried. An empty list sends no request, and a
        // null list throws NullPointerException.
        for (NBWebSocketServerInfo m_nbWebSocketServerInfo : m_nbWebSocketServerInfos) {
            deleteNBWebSocketServer(m_nbWebSocketServerInfo);
        }
    }

    /**
     * Build the json request body holding the given url
     * 
     * @param uri
     * @return
     */
    private String getJsonMessage(String uri) {
        // escape backslashes and quotes so the value stays a single JSON string
        String escapedUri = uri == null ? null : uri.replace("\\", "\\\\").replace("\"", "\\\"");
        // Backslashes are escaped before quotes, so the backslash placed in front of a quote is
        // not doubled again. For example, a"b\c becomes {"url":"a\"b\\c"}. A null uri concatenates
        // as the text null, giving {"url":"null"}.
        String jsonMessage = "{\"url\":\"" + escapedUri + "\"" + "}";
        return jsonMessage;
    }

}
