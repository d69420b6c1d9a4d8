package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerInfo;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;

/**
 * The REST agent counterpart of INBWSSHostPortal, extending AgentIntf. Both validate methods
 * return an NBWebSocketServerInfo rather than a boolean, so the caller reads the result from the
 * returned object. Additions take an info object, and deletions take an ArrayList of them.
 */
public interface INBWSSRestAgent extends AgentIntf {

    /**
     * This API will get the list of NetBackup web socket server.
     *
     * @return list of web socket server.
     * @throws PortalException
     */
    public ArrayList<NBWebSocketServerInfo> getNBWebSocketServersList() throws PortalException;

    /**
     * This API will add NetBackup web socket server.
     *
     * @throws PortalException
     */
    public void addNBWebSocketServer(NBWebSocketServerInfo nbwssInfo) throws PortalException;

    /**
     * This API checks the NetBackup Web Socket Server status
     *
     * @throws PortalException
     */
    public NBWebSocketServerInfo validateNBWebSocketServerURL(String url) throws PortalException;

    /**
     * This API checks the NetBackup Web Socket Server host details.
     *
     * @throws PortalException
     */
    public NBWebSocketServerInfo validateNBWebSocketServerHost(NBWebSocketServerInfo nbwssInfo) throws PortalException;

    /**
     * This API will delete NetBackup web socket server.
     *
     * @throws PortalException
     */
    public void deleteNBWebSocketServers(ArrayList<NBWebSocketServerInfo> lstNBWSS) throws PortalException;

    /**
     * This Method will update the web socket servers information
     *
     * @param nbwssInfo - {@code NBWebSocketServerInfo}
     * @throws PortalException
     */
    public void updateNBWebSocketServer(NBWebSocketServerInfo nbwssInfo) throws PortalException;
}
