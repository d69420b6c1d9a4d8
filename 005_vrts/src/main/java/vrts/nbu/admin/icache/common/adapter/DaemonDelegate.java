/*
 * Routes daemon and service control for one server through a single DaemonPortal built from the
 * caller's subject and server name. Ping, start, stop and restart calls run synchronously, return
 * the portal's result, and let PortalException propagate. Starting and stopping NBSL services run
 * on a SwingWorker instead. Its construct method makes the portal call away from the caller, and
 * finished then reports a PortalExceptionEvent or servicesStarted or servicesStopped to the
 * StopStartServicesListener. Service and process fetches pass the portal's raw
 * ServiceProcessInfov1 arrays through ServicesProcessesConverter.
 */
package vrts.nbu.admin.icache.common.adapter;

import Symantec.NetBackup.SL.ServiceProcessInfov1;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.amtr2.DaemonData;
import vrts.nbu.admin.amtr2.ProcessData;
import vrts.nbu.admin.amtr2.ServicesProcessesConverter;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.DaemonPortal;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SwingWorker;

public class DaemonDelegate implements IDaemonDelegate,AgentIntf
{

    private static final int DEFAULT_DEBUG_LEVEL = 8;
    /**
     * Static prefix that debugPrint puts before every message, so all instances share it.
     */
    private static String debugHeader_ = "DaemonPortal" + "->";

    public static final int STARTING_DAEMON = 1;
    public static final int STOPPING_DAEMON = 2;

    public static final int FETCH_DAEMONS_PROCESES = 3;
    public static final int FETCH_DAEMONS = 4;
    public static final int FETCH_PROCESES = 5;

    /**
     * Created once in the constructor and shared by every call, including those running inside
     * worker threads.
     */
    private DaemonPortal portal;

    public DaemonDelegate(Subject subject, String serverName)
    {
        portal = new DaemonPortal(subject, serverName);
    }

    public int pingDaemon() throws PortalException
    {
        return portal.pingDaemon();
    }

    public int pingDaemon(String hostname) throws PortalException
    {
        return portal.pingDaemon(hostname);
    }

    public int pingLTIDDaemon() throws PortalException
    {
        return portal.pingLTIDDaemon();
    }

    public int pingLTIDDaemon(String hostname) throws PortalException
    {
        return portal.pingLTIDDaemon(hostname);
    }

    public DaemonResultInfo restartDaemon(String hostname, boolean verbose) throws PortalException
    {
        return portal.restartDaemon(hostname, verbose);
    }

    public DaemonResultInfo restartDaemon(String hostname) throws PortalException
    {
        return portal.restartDaemon(hostname);
    }

    public int startDaemon(String hostname) throws PortalException
    {
        return portal.startDaemon(hostname);
    }

    /**
     * Unlike the single-daemon calls, the batch start and stop declare no PortalException and
     * return the portal's DaemonResultInfo array as is.
     */
    public DaemonResultInfo[] startDaemons(String hostname, String daemons[])
    {
        return portal.startDaemons(hostname, daemons);
    }

    public int startLTIDDaemon(String hostname, boolean verbose) throws PortalException
    {
        return portal.startLTIDDaemon(hostname, verbose);
    }

    public int startLTIDDaemon(String hostname) throws PortalException
    {
        return portal.startLTIDDaemon(hostname);
    }

    public int stopDaemon(String hostname) throws PortalException
    {
        return portal.stopDaemon(hostname);
    }

    public DaemonResultInfo[] stopDaemons(String hostname, String daemons[])
    {
        return portal.stopDaemons(hostname, daemons);
    }

    public int stopLTIDDaemon(String hostname) throws PortalException
    {
        return portal.stopLTIDDaemon(hostname);
    }

	@Override
	public void reconnect() {
		portal.reconnect();
	}

	@Override
	public void startServicesNBSL(final String[] services, final StopStartServicesListener listener) {
		// The portal call runs in construct, so this method returns at once and the listener hears
		// nothing until finished runs.
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				debugPrint("startServices() : thread created");
				try {
					portal.startServicesNBSL(services);
				} catch (PortalException portalException) {
                    debugPrint("PortalException thrown in startServices() call. Error message is : " + portalException.getLocalizedMessage());
					// The exception is returned rather than thrown, so finished can tell failure
					// from success by its type.
					return portalException;
				}
				// Any non-exception object marks success, because finished only checks for
				// PortalException.
				return new Object();
			}

			public void finished() {
				debugPrint("startServices() : thread finished");
				Object returnValue = getValue();
				if (returnValue instanceof PortalException) {
					// The event's source is the worker object, not this delegate, and the event is
					// built with the code 1.
					listener.portalException(new PortalExceptionEvent(
							this, (PortalException)returnValue, 1));
				} else {
					listener.servicesStarted();
				}
			}
		};
		// Without start the worker never runs and the listener is never called.
		worker.start();
		
	}

	@Override
	public void stopServicesNBSL(final String[] services, final StopStartServicesListener listener) {
		// Same flow as startServicesNBSL: a failure reaches the listener as a
		// PortalExceptionEvent, and success is reported through servicesStopped.
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				debugPrint("stopServices() : thread created");
				try {
					portal.stopServicesNBSL(services);
				} catch (PortalException portalException) {
                    debugPrint("PortalException thrown in stopServices() call. Error message is : " + portalException.getLocalizedMessage());
					return portalException;
				}
				return new Object();
			}

			public void finished() {
				debugPrint("stopServices() : thread finished");
				Object returnValue = getValue();
				if (returnValue instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(
							this, (PortalException)returnValue, 1));
				} else {
					listener.servicesStopped();
				}
			}
		};
		worker.start();
	}



    /**
     * Writes at DEFAULT_DEBUG_LEVEL with the shared header, and the last argument is passed as
     * true.
     */
    private void debugPrint(String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }
    
    /**
     * Fetches raw service records from the portal, then hands them with the caller's vector to the
     * converter and returns whatever vector the converter gives back. A PortalException from the
     * fetch propagates before any conversion.
     */
    public Vector<DaemonData> fetchServices(Vector<DaemonData> daemonData) throws PortalException
    {
    	ServiceProcessInfov1[] serviceInfo = portal.fetchServices();
    	return ServicesProcessesConverter.convertServiceProcessInfov1ToServiceRecord(serviceInfo, daemonData);
    }
    
    /**
     * Same path as fetchServices but for process records; a PortalException from the portal fetch
     * ends the call before the converter is reached.
     */
    public Vector<ProcessData> fetchProcesses(Vector<ProcessData> processData) throws PortalException
    {
    	ServiceProcessInfov1[] processInfo = portal.fetchProcesses();
    	return ServicesProcessesConverter.convertServiceProcessInfov1ToProcessRecord(processInfo, processData);
    }

}
