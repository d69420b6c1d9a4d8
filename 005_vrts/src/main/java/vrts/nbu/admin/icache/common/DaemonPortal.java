/*
 * Implements IDaemonPortal by forwarding to three helpers built for the same subject and server.
 * Daemon ping, start, stop and restart calls go to DaemonAgent. NBSL service and process calls go
 * to DaemonNBSLAgent. HostGenderPortal is used only to decide whether a host runs Windows before
 * the batch start and stop calls.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ServiceProcessInfov1;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IDaemonPortal;
import vrts.shared.utilities.Debug;

/**
 * <B>DaemonPortal</B> forwards daemon and NBSL service requests to the agents.
 *
 *
 */
public class DaemonPortal implements IDaemonPortal {
   /**
    * Receives every daemon call, and is the only helper that reconnect resets.
    */
   private DaemonAgent daemonAgent_ = null;
   /**
    * Resets its own session when a system exception occurs, so reconnect here leaves it alone.
    */
   private DaemonNBSLAgent m_agent = null;
   private HostGenderPortal hostGenderPortal = null;


   /**
     *
     * @param subject[in] subject used to get the delegates
     */
    public DaemonPortal(final Subject subject, final String serverName) {

        daemonAgent_ = new DaemonAgent(subject, serverName);
        m_agent = new DaemonNBSLAgent(subject, serverName);
        hostGenderPortal = new HostGenderPortal(subject, serverName);
    }

    public int pingDaemon() throws PortalException {
        return daemonAgent_.pingDaemon();
    }

    public int pingDaemon(String hostname) throws PortalException {
        return daemonAgent_.pingDaemon(hostname);
    }

    public int pingLTIDDaemon() throws PortalException {
        return daemonAgent_.pingLTIDDaemon();
    }

    public int pingLTIDDaemon(String hostname) throws PortalException {
        return daemonAgent_.pingLTIDDaemon(hostname);
    }

    public DaemonResultInfo restartDaemon(String hostname, boolean Verbose) throws PortalException {
        return daemonAgent_.restartDaemon(hostname, Verbose);
    }

    public DaemonResultInfo restartDaemon(String hostname) throws PortalException {
        return daemonAgent_.restartDaemon(hostname);
    }


    public int startDaemon(String hostname) throws PortalException {
        return daemonAgent_.startDaemon(hostname);
    }

    /**
     * Each call first runs a remote host-gender lookup to pass the Windows flag that the agent
     * needs for the per-daemon commands.
     */
    public DaemonResultInfo[] startDaemons(String hostname, String[] daemons) {
        return daemonAgent_.startDaemons(hostname, daemons,isWindows(hostname));
    }



    public int startLTIDDaemon(String hostname,boolean stop_all_devices) throws PortalException{
        return daemonAgent_.startLTIDDaemon(hostname, stop_all_devices);
    }

    public int startLTIDDaemon(String hostname) throws PortalException{
        return daemonAgent_.startLTIDDaemon(hostname);
    }

    public int stopDaemon(String hostname) throws PortalException{
        return daemonAgent_.stopDaemon(hostname);
    }

    public DaemonResultInfo[] stopDaemons(String hostname, String[] daemons) {
        return daemonAgent_.stopDaemons(hostname, daemons,isWindows(hostname));
    }

    public int stopLTIDDaemon(String hostname) throws PortalException{
        return daemonAgent_.stopLTIDDaemon(hostname);
    }
    /**
     * Returns false whenever the gender lookup throws PortalException, after logging the message
     * at level 16. A failed lookup therefore makes the batch calls treat the host as non-Windows.
     */
    private boolean isWindows(String host){
        boolean isWindows = false;
        try{
            HostGenderInfo serverInfo = hostGenderPortal.getHostGenderInfo(host,false);
            return serverInfo.isWindows();
        }catch(PortalException e){
            Debug.println(16, e.getMessage());
            return isWindows;
        }
    }

    /**
     * Only DaemonAgent's session is reset; the NBSL agent's session is reset only by that agent
     * itself.
     */
    public void reconnect(){
        daemonAgent_.reconnect();
    }
    public void startServicesNBSL(final String[] services) throws PortalException {
        m_agent.startServices(services);
    }

    public void stopServicesNBSL(final String[] services) throws PortalException{
        m_agent.stopServices(services);
    }

    public ServiceProcessInfov1[] fetchServices() throws PortalException {
        return m_agent.fetchServices();
    }

    public ServiceProcessInfov1[] fetchProcesses() throws PortalException {
        return m_agent.fetchProcesses();
    }

}
