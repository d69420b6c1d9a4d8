/*
 * Declares web socket server list operations: listing, adding, updating, validating by URL or by
 * host, and deleting. It matches INBWSSRestAgent, except that the URL check is spelled
 * validateNBWebSocketServerUrl here.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerInfo;
import vrts.nbu.admin.icache.PortalException;

public interface INBWSSHostPortal {

    public ArrayList<NBWebSocketServerInfo> getNBWebSocketServersList() throws PortalException;

    public void addNBWebSocketServer(NBWebSocketServerInfo serverDetails) throws PortalException;

    public void updateNBWebSocketServer(NBWebSocketServerInfo serverInfo) throws PortalException;

    public NBWebSocketServerInfo validateNBWebSocketServerUrl(String url) throws PortalException;

    public NBWebSocketServerInfo validateNBWebSocketServerHost(NBWebSocketServerInfo nbwssInfo) throws PortalException;

    public void deleteNBWebSocketServers(ArrayList<NBWebSocketServerInfo> lstNBWSS) throws PortalException;
}
