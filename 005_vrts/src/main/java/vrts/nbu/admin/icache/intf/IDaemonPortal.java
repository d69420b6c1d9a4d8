package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.ServiceProcessInfov1;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;

/**
 * Methods returning int report status as a code; stopDaemon's doc lists the codes it uses. The
 * ping overloads without a server name target the local computer. startDaemons and stopDaemons
 * declare no checked exception and return a DaemonResultInfo array. The service and process calls
 * use ServiceProcessInfov1 and have no counterpart in IDaemonAgent. restartDaemon's boolean is
 * isStart here but isDbaEnabled in the agent.
 */
public interface IDaemonPortal {
    /**
     * Ping for a daemon for the local computer.
     */
    int pingDaemon() throws PortalException;

    /**
     * Ping for a daemon on given computer.
     */
    int pingDaemon(String serverName) throws PortalException;

    /**
     * Ping for a LTID daemon for the local computer.
     */
    int pingLTIDDaemon() throws PortalException;

    /**
     * Ping for a LTID daemon on given computer.
     */
    int pingLTIDDaemon(String serverName) throws PortalException;

    /**
     * Restarts the given daemon on a remote host.
     * 
     * @param serverName The name of the host on which the daemon is running.
     * @param isStart - if 'true', will call <code>pingDaemon</code> after stopping the daemon
     *            and then call <code>startDaemon</code>; else will simply stop the daemon.
     * @return DaemonResultInfo
     */
    DaemonResultInfo restartDaemon(String serverName, boolean isStart) throws PortalException;

    /**
     * Restart the given daemon on a remote host.
     * 
     * @param serverName The name of the host on which the daemon is running.
     * @return DaemonResultInfo
     */
    DaemonResultInfo restartDaemon(String serverName) throws PortalException;

    /**
     * starts a daemon for given host.
     */
    int startDaemon(String serverName) throws PortalException;

    /**
     * starts daemon(s) on one or all servers in the configuration.
     * 
     * @return DaemonResultInfo[]
     */
    DaemonResultInfo[] startDaemons(String serverName, String[] daemonNames);

    /**
     * starts a LTI daemon for local server.
     */
    int startLTIDDaemon(String serverName, boolean isLocal) throws PortalException;

    /**
     * starts a LTI daemon for given host.
     */
    int startLTIDDaemon(String serverName) throws PortalException;

    /**
     * stops a daemon for local server. if(result!=1) a warning msg would be issued. if(result==-1)
     * pbx exception if(result==-104) operation cancelled by user if(result==-45) timed out
     */
    int stopDaemon(String serverName) throws PortalException;

    /**
     * stops daemon(s) on one or all servers in the configuration.
     * 
     * @return DaemonResultInfo[]
     */
    DaemonResultInfo[] stopDaemons(String serverName, String[] daemonNames);

    /**
     * stops a LTI daemon for given host.
     */
    int stopLTIDDaemon(String serverName) throws PortalException;
    
    /**Start services.*/
    void startServicesNBSL(String[] serviceNames) throws PortalException;
    
    /**Stop services.*/
    void stopServicesNBSL(String[] serviceNames) throws PortalException;
    
    /**Fetch services list*/
    ServiceProcessInfov1[] fetchServices() throws PortalException;
    
    /**Fetch process list.*/
    ServiceProcessInfov1[] fetchProcesses() throws PortalException;
}
