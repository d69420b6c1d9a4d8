/*
 * Declares daemon control calls: start, stop and ping general and LTID daemons, restart one
 * daemon, and start or stop several at once. Single-daemon start, stop and ping calls return an
 * int status and throw PortalException. Restart returns a DaemonResultInfo. The batch calls return
 * an array of DaemonResultInfo and declare no checked exception.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;

public interface IDaemonAgent {
    int startDaemon(String daemonName) throws PortalException;

    int stopDaemon(String daemonName) throws PortalException;

    int startLTIDDaemon(String serverName) throws PortalException;

    /**
     * Overloads startLTIDDaemon with a useLocalServer flag next to the daemon name.
     */
    int startLTIDDaemon(String ltiddaemonName, boolean useLocalServer) throws PortalException;

    int stopLTIDDaemon(String serverName) throws PortalException;

    int pingDaemon() throws PortalException;

    /**
     * Overloads pingDaemon with a master server name; the LTID pings below follow the same
     * pattern.
     */
    int pingDaemon(String masterServer) throws PortalException;

    int pingLTIDDaemon() throws PortalException;

    int pingLTIDDaemon(String ltiddaemonName) throws PortalException;

    DaemonResultInfo restartDaemon(String daemonName) throws PortalException;

    /**
     * Restart with a master server and isDbaEnabled flag; IDaemonPortal's matching overload names
     * its boolean isStart.
     */
    DaemonResultInfo restartDaemon(String masterServer, boolean isDbaEnabled) throws PortalException;

    /**
     * Batch start and stop take an operation string, daemon names and isDbaEnabled, and report
     * failures through the returned results rather than through PortalException.
     */
    DaemonResultInfo[] startDaemons(String operation, String[] daemons, boolean isDbaEnabled);

    DaemonResultInfo[] stopDaemons(String operation, String[] daemons, boolean isDbaEnabled); 
}
