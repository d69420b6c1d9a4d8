package vrts.nbu.admin.icache.nbwss;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.INBWSSHostPortal;

/**
 * This class is facade class to get NBWSS servers configuration.
 * 
 */
public class NBWSSHostPortal implements INBWSSHostPortal {

    /**
     * Stays null until the first call through getAgent creates it; every later call reuses the
     * same agent.
     */
    private NBWSSRestAgent m_restAgent;

    private Subject m_subject;

    private String m_serverName;

    /**
     * Only stores the arguments. No agent is built and nothing is contacted until the first portal
     * method runs.
     */
    public NBWSSHostPortal(Subject subject, String masterServer) {

        m_serverName = masterServer;
        m_subject = subject;

    }

    /**
     * Method to get the list of NB web socket servers
     * 
     * @return
     * @throws PortalException
     */
    public ArrayList<NBWebSocketServerInfo> getNBWebSocketServersList() throws PortalException {
        // Every method here forwards to the one shared agent and lets its PortalException pass
        // through unchanged.
        return getAgent().getNBWebSocketServersList();
    }

    /**
     * Method to validate NB web socket server url
     * 
     * @param url
     * @return
     * @throws PortalException
     */
    public NBWebSocketServerInfo validateNBWebSocketServerUrl(String url) throws PortalException {
        return getAgent().validateNBWebSocketServerURL(url);
    }

    /**
     * Method to validate NB Web Socket Server
     * 
     * @param m_nbWebSocketServerInfo
     * @return
     * @throws PortalException
     */
    public NBWebSocketServerInfo validateNBWebSocketServerHost(NBWebSocketServerInfo m_nbWebSocketServerInfo)
            throws PortalException {
        return getAgent().validateNBWebSocketServerHost(m_nbWebSocketServerInfo);
    }

    /**
     * Method to add new NB web socket server
     * 
     * @param m_nbWebSocketServerInfo
     * @throws PortalException
     */
    public void addNBWebSocketServer(NBWebSocketServerInfo m_nbWebSocketServerInfo) throws PortalException {
        getAgent().addNBWebSocketServer(m_nbWebSocketServerInfo);
    }

    /**
     * Method to delete NB web socket server from the configuration list
     * 
     * @param m_nbWebSocketServerInfos
     * @throws PortalException
     */
    public void deleteNBWebSocketServers(ArrayList<NBWebSocketServerInfo> m_nbWebSocketServerInfos)
            throws PortalException {
        getAgent().deleteNBWebSocketServers(m_nbWebSocketServerInfos);
    }

    /**
     * Method to update the NB web socket server
     * 
     * @param m_nbWebSocketServerInfo
     * @throws PortalException
     */
    public void updateNBWebSocketServer(NBWebSocketServerInfo m_nbWebSocketServerInfo) throws PortalException {
        getAgent().updateNBWebSocketServer(m_nbWebSocketServerInfo);
    }

    /**
     * Getter method for Rest Agent
     * 
     * @return
     * @throws PortalException
     */
    private NBWSSRestAgent getAgent() throws PortalException {

        // If the agent constructor throws, the field stays null, so the next call tries to build
        // the agent again instead of reusing a half-made one.
        if (m_restAgent == null) {
            m_restAgent = new NBWSSRestAgent(m_subject, m_serverName);
        }
        return m_restAgent;
    }

}
