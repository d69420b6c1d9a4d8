/*
 * Wraps a DeviceMonitorPortal built from the subject and server name that PortalImpl holds. It
 * offers drive monitoring, request assignment, drive and drive-path commands and comment changes
 * as SwingWorker jobs. Each action worker calls the portal in construct(). On success, finished()
 * starts a second worker that fetches the device monitor data for the same host again. That data
 * goes to every listener registered through addDeviceMonitorModelListener, while failures go only
 * to the listener passed with the call. A caller that wants the new data must therefore register
 * itself as well; a few synchronous methods call the portal directly.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.IDeviceMonitorPortal;
import vrts.nbu.admin.icache.mediadevices.DeviceMonitorPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.shared.VMConstants;

/**
 * 
 * This class delegates DeviceMonitor related work to DeviceMonitorPortal
 * Performs the required Thread creation, checking
 * Manages the Listeners that receives new data
 * 
 */

public final class DeviceMonitorDelegate extends PortalImpl implements VMConstants, AgentIntf {

	/**
	 * Typed as the interface but public; reconnect() casts it back to DeviceMonitorPortal, so it
	 * must keep holding an object of that class.
	 */
	public IDeviceMonitorPortal deviceMonitorPortal = null;
	/**
	 * Held only while notifyRegisteredListener reads the listener array; add and remove hold
	 * eventListenersLock_ instead.
	 */
	private Object rListenersLock_ = new Object();
	private Object eventListenersLock_ = new Object();
	/**
	 * Holds listeners as class/instance pairs; only DeviceMonitorModelListener entries are added
	 * here, and only those are fired.
	 */
	private EventListenerList dmInfoListeners_ = new EventListenerList();

	public DeviceMonitorDelegate(Subject subject, String serverName) {
		super(subject, serverName);
		// Reads the subject and server name stored by the PortalImpl constructor, so the super
		// call has to come first.
		deviceMonitorPortal = new DeviceMonitorPortal(getSubject(), getServerName());
		debugHeader_ = "ICACHE.DeviceMonitorPortal->";

	}

	/**  methods for the DeviceMonitorModel - listener interface **/
	/** add the DeviceMonitor Listener to the list of the listeners **/
	public void addDeviceMonitorModelListener(final DeviceMonitorModelListener l) {
		synchronized(eventListenersLock_) {
			dmInfoListeners_.add(DeviceMonitorModelListener.class, l);

		}
	}

	/** remove the DeviceMonitor Listener from the list of the listeners **/
	public void removeDeviceMonitorModelListener(final DeviceMonitorModelListener l) {
		synchronized(eventListenersLock_) {
			dmInfoListeners_.remove(DeviceMonitorModelListener.class, l);
		}
	}

	/**
	 * refreshes the DeviceMonitor Model and then replicates this new data to the
	 * registered listeners
	 * 
	 */
	public void refreshDataModel(final DeviceMonitorModelListener listener,
			final String hostname, final DeviceMonitorInfo dmInfo) {

		// Passes the caller's dmInfo to the portal fetch; the two-argument refreshDataModel passes
		// null in that slot.
		SwingWorker refreshDataWorker = new SwingWorker() {
			// Cleared only in the catch, so finished() can tell whether getValue() holds a
			// DeviceMonitorInfo or the PortalException.
			boolean success = true;

			@Override
			public Object construct() {
				try {
					return getDeviceMonitorInfo(hostname, dmInfo);
				} catch(PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished() {
				if(success) {
					// The new data goes to all registered listeners, not to the listener argument,
					// which hears only about failures; the GlobalInfo slot is left null.
					notifyRegisteredListener((DeviceMonitorInfo)getValue(), null);
				}
				else {
					// Refresh failures carry code 101, while the action workers below build the
					// two-argument event.
					listener.portalException(new PortalExceptionEvent
							(this, (PortalException)getValue(), 101));
				}
			}
		};
		refreshDataWorker.start();
	}

	private DeviceMonitorInfo getDeviceMonitorInfo(final String host, final DeviceMonitorInfo dmInfo) throws PortalException {
		// The refresh flag is fixed at false here; fetchDeviceMonitorInformation is the only
		// method that lets a caller choose it.
		return deviceMonitorPortal.fetchDeviceMonitorInfo(host, dmInfo, false);
	}

	/**
	 * assigns a pending request to a Drive; this will go asynchronously to a
	 * Delegate; the result will also be asynchronous transferred to the listeners
	 * 
	 */
	public void performRequestAction(final DeviceMonitorModelListener listener,
			final String cmline, final String requestHost, final int requestID){

		// Passes -1 as the drive index, the same value assignRequestToDrive sends.
		performRequestAction(listener, cmline, requestHost, requestID, -1);
	}

	/**
	 * assigns a pending request to a Drive; this will go asynchronously to a
	 * Delegate; the result will also be asynchronous transferred to the listeners
	 * 
	 */
	public void performRequestAction(final DeviceMonitorModelListener listener,
			final String cmline, final String requestHost, final int requestID, final int driveIndex){

		SwingWorker performRequestActionWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct() {
				try {
					performRequestAction(cmline, requestHost, requestID, driveIndex);
					// An empty string marks success; finished() reads getValue() only on failure,
					// so this value is never used.
					return "";
				} catch(PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished() {
				// On success the follow-up refresh uses the request host, so the data is fetched
				// again from the host the request came from.
				if(!success){
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException)getValue()));
				}else
					refreshDataModel(listener, requestHost);
			}
		};
		performRequestActionWorker.start();
	}

	public void performRequestAction(final String cmline, final String requestHost,final int requestID, final int driveIndex)
	throws PortalException{
		deviceMonitorPortal.assignRequestToDrive(cmline, requestHost, requestID, driveIndex);
		// Logged only after the portal call returns; a PortalException skips this trace.
		debugPrint("DeviceMonitorProtal.performRequestAction():\n" +
				"\tcmline= "+cmline+"\n" +
				"\trequest host= "+requestHost+"\n" +
				"\trequest ID= "+requestID+"\n" +
				"\tdrive index= "+driveIndex);
	}

	/**
	 * performs a DriveAction asynchronously and refreshes the model afterwards
	 * 
	 */
	public void performDriveAction(final DeviceMonitorModelListener listener,
			final String cmdline, final String hostname, final int driveIndex){

		SwingWorker driveActionWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct() {
				try {
					performDriveAction(cmdline, hostname, driveIndex);
					return "";
				} catch(PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished() {
				// Success refreshes the same host through the two-argument refreshDataModel, which
				// reports its own failures with code 101.
				if(success)
					refreshDataModel(listener, hostname);
				else
					listener.portalException(new PortalExceptionEvent(this,(PortalException)getValue()));
			}
		};
		driveActionWorker.start();
	}

	/**
	 * lets the deviceMonitorPortal execute a special DriveCommand
	 * 
	 */
	private void performDriveAction(final String cmdline,final String hostname,final int driveIndex)
	throws PortalException{
		// Sends a null comment; changeCommentAction uses the same portal call with the caller's
		// comment in that slot.
		deviceMonitorPortal.executeDriveCommand(cmdline, hostname, driveIndex, (String) null);
		debugPrint("DeviceMonitorDelegate.performDriveAction():\n" +
				"\tcmdline= "+cmdline+"\n" +
				"\thostname= "+hostname+"\n" +
				"\tdrive index= "+driveIndex);
	}

	/**
	 * 
	 * lets the deviceMonitorPortal execute a special DrivePathCommand
	 * 
	 * @param listener
	 * @param cmdline
	 * @param hostName
	 * @param driveIndex
	 */
	public void performDrivePathAction(final DeviceMonitorModelListener listener,
			final String cmdline, final String hostName, final String driveName,
			final String drivePath, final String port, final String bus,
			final String target,  final String lun, final String ndmpHost,
			final int driveIndex, final boolean preArapaho) {

		SwingWorker driveActionWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct() {
				try {
					// The private overload bundles the address fields and the index into a
					// DriveStatusInfo; preArapaho is passed on unchanged.
					return  performDrivePathAction(cmdline, hostName, driveName,
							drivePath, port, bus, target, lun, ndmpHost, driveIndex, preArapaho);
				} catch(PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished() {
				if(success)
					refreshDataModel(listener, hostName);
				else {
					listener.portalException(new PortalExceptionEvent(this, 
							(PortalException)getValue()));
				}
			}
		};
		driveActionWorker.start();
	}

	/**
	 * 
	 * Performs the DrivePath CMD using the DeviceMonitor portal
	 * 
	 */
	private String performDrivePathAction(final String cmdline, final String hostName,
			final String driveName, final String drivePath, final String port, final String bus,
			final String target, final String lun, final String ndmpHost, final int driveIndex, final boolean preArapaho)
	throws PortalException {

		// The host name is the first DriveStatusInfo field; the command line and the preArapaho
		// flag go to the portal as separate arguments.
		deviceMonitorPortal.executeDrivePathCommand(new DriveStatusInfo(
				hostName, driveName, drivePath, port, bus, target, lun, 
				ndmpHost, driveIndex), cmdline, preArapaho);
		// Returns an empty string so construct() has a value that is not an exception; finished()
		// never reads it.
		return "";
	}

	/**
	 * performs a change Comment Action
	 * 
	 */
	public void changeCommentAction(final DeviceMonitorModelListener listener,
			final String cmdline, final String hostname, final int driveIndex, final String comment){

		SwingWorker driveActionWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct() {
				try {
					changeCommentAction(cmdline, hostname, driveIndex, comment);
					return "";
				} catch(PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished() {
				if(success)
					refreshDataModel(listener, hostname);
				else
					listener.portalException(new PortalExceptionEvent(this,(PortalException)getValue()));
			}
		};
		driveActionWorker.start();
	}

	/**
	 * lets the deviceMonitorPortal change the Comment for the special drive
	 * 
	 */
	private void changeCommentAction(final String cmdline,final String hostname,final int driveIndex, final String comment)
	throws PortalException{
		// Same portal call as performDriveAction, but with the comment in place of null; the trace
		// runs only if the call does not throw.
		deviceMonitorPortal.executeDriveCommand(cmdline, hostname, driveIndex, comment);
		debugPrint("DeviceMonitorDelegate.performDriveAction():\n" +
				"\tcmdline= "+cmdline+"\n" +
				"\thostname= "+hostname+"\n" +
				"\tdrive index= "+driveIndex+"\n" +
				"\tcomment= "+comment);
	}

	/**
	 * refreshes the DeviceMonitor Model and then replicates this new data to the
	 * registered listeners
	 * 
	 */
	public void refreshDataModel(final DeviceMonitorModelListener listener, final String hostname) {

		SwingWorker refreshDataWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct() {
				try {
					return getDeviceMonitorInfo(hostname);
				} catch(PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished() {
				if(success) {
					notifyRegisteredListener((DeviceMonitorInfo)getValue(), null);
				}
				else {
					listener.portalException(new PortalExceptionEvent
							(this, (PortalException)getValue(), 101));
				}
			}
		};
		refreshDataWorker.start();
	}

	private DeviceMonitorInfo getDeviceMonitorInfo(String hostname) throws PortalException {
		// Passes null where the three-argument refreshDataModel passes its dmInfo.
		return deviceMonitorPortal.fetchDeviceMonitorInfo(hostname, null, false);
	}

	/** Returns the status of the hosts sharing the drive described
	 * by the given DriveStatusInfo
	 **/    
	public String[][] fetchSharingHostsStatus(DriveStatusInfo driveStatusInfo){
		// Runs on the caller's thread, unlike the listener-based actions, and returns the portal's
		// rows cast to String[][].
		return (String[][])deviceMonitorPortal.fetchSharingHostsStatus(driveStatusInfo);
	}

	/** fires the DeviceMonitorModelEvent to all registered listeners after new
	 *	DeviceMonitor values have arrived    
	 **/
	private void notifyRegisteredListener(final DeviceMonitorInfo dmInfo, final GlobalInfo globInfo) {

		Object[] listeners;

		synchronized(rListenersLock_) {
			// EventListenerList builds a new array on each add or remove, so the array taken here
			// stays unchanged while the loop below runs.
			listeners = dmInfoListeners_.getListenerList();
		}

		// A single event object is built and shared by every listener.
		DeviceMonitorModelEvent dmEvent = new DeviceMonitorModelEvent(this, dmInfo, globInfo);

		// Walks the pairs from the end in steps of two, so the listener added last hears first;
		// with two listeners the array has four slots and i takes 2, then 0.
		for (int i = listeners.length - 2; i >= 0; i -=2 ) {
			if (listeners[i] == DeviceMonitorModelListener.class) {
				((DeviceMonitorModelListener)listeners[i+1]).deviceMonitorInfoUpdate
				(dmEvent);
			}
		}
	}

	/**
	 * The cast works only while deviceMonitorPortal still holds the DeviceMonitorPortal created in
	 * the constructor.
	 */
	@Override
	public void reconnect() {
		((DeviceMonitorPortal)deviceMonitorPortal).reconnect();
	}

	/**
	 * Synchronous fetch that lets the caller set the refresh flag, which the background refreshes
	 * always leave false.
	 */
	public DeviceMonitorInfo fetchDeviceMonitorInformation(String devHost, DeviceMonitorInfo dmInfo, boolean refresh) throws PortalException{
		return deviceMonitorPortal.fetchDeviceMonitorInfo(devHost, dmInfo, refresh);
	}

	/**
	 * Arrives as command, ID, host, but the portal takes command, host, ID, index; -1 fills the
	 * index as in performRequestAction. Unlike that method, this one returns the portal's result
	 * and logs nothing.
	 */
	public String assignRequestToDrive(String actionCommand, int requestID, String devHost) throws PortalException {
		return deviceMonitorPortal.assignRequestToDrive(actionCommand, devHost, requestID, -1);
	}

}
