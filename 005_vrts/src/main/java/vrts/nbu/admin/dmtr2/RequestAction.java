/*
 * Handles request commands from the device monitor view and forwards them to the device monitor
 * portal. For "assign-request" it takes the selected drive from selection slot 0 and one request
 * from slot 1, and checks that the request's host is a control host of that drive before sending a
 * single assignment. For "deny-request" and "resubmit-request" it sends one call per selected
 * request, with no drive involved. The portal and host-attribute delegate are fetched from the
 * ServerPortal once, in the constructor.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.RequestInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.HostnameValidator;

final class RequestAction extends DeviceMonitorAction implements
	DeviceMonitorMgmtConstants, VMConstants, LocalizedConstants {
    protected DeviceMonitorModelListener deviceMonitorModelListener_ = null;
    protected ServerPortal serverPortal_ = null;
    protected DeviceMonitorDelegate deviceMonitorPortal_ = null;
    protected IHostAttrPortal hostAttrDelegate_ = null;

    public RequestAction(DeviceMonitorMgmtI baseMgmt, DeviceMonitorModelListener deviceMonitorModelListener, ServerPortal serverPortal) {
	super(baseMgmt);
	deviceMonitorModelListener_ = deviceMonitorModelListener;
	serverPortal_ = serverPortal;
	deviceMonitorPortal_ = serverPortal.getDeviceMonitorPortal();
	hostAttrDelegate_ = serverPortal.getHostAttrDelegate();
	debugHeader_ = "DMTR2.RequestAction-> ";
    }

    public void actionPerformed(ActionEvent event) {
	String actionCommand = event.getActionCommand();

	if (actionCommand.equals("assign-request")) {
	    int driveIndex = -1;
	    DriveStatusInfo driveInfo = null;
	    RequestInfo requestInfo = null;

	    // Without a selected drive an error dialog is shown and the wait cursor cleared before
	    // returning.
	    if (devMonMgmt_.getSelectedObject(0) == null) {
		AttentionDialog.showMessageDialog(commonBaseMgmtInf_.getFrame(), ERRORMSG_NO_DRIVE_SELECTED, DG_Device_Monitor_CyviRa, 0);
		setWaitCursor(false);
		return;
	    }

	    driveInfo = (DriveStatusInfo) devMonMgmt_.getSelectedObject(0);
	    driveIndex = driveInfo.getDriveIndex();

	    int requestID = -1;

	    // With no request selected the action ends here with no message.
	    if (devMonMgmt_.getSelectedObject(1) == null)
		return;

	    requestInfo = (RequestInfo) devMonMgmt_.getSelectedObject(1);
	    requestID = requestInfo.getRequestID();

	    // A "preferred drive" request, will not have a host name
	    // specified.

	    String requestHost = requestInfo.getDeviceHostname();

	    // An empty request host means the request is not tied to a host, so the drive's own
	    // control host addresses the action.
	    if (requestHost.equals("")) {
		deviceMonitorPortal_.performRequestAction(deviceMonitorModelListener_, actionCommand, driveInfo.getControlHostname(), requestID, driveIndex);

		return;
	    } else {
		// A multihosted drive passes if any entry in its collection has a control host that
		// HostnameValidator treats as the same host; e.g. a request on hostB against a drive
		// shared by hostA and hostB matches on the second entry.
		if (driveInfo.isMultihosted()) {
		    Iterator iter = driveInfo.getCollection().iterator();
		    boolean isSameHost = false;

		    while (iter.hasNext())
			if (HostnameValidator.isSameHost(requestHost, ((DriveStatusInfo) iter.next()).getControlHostname())) {
			    isSameHost = true;
			    break;
			}

		    if (!isSameHost) {
			displaySimpleErrorMessage(ERRORMSG_ASSIGN_TO_DIFFERENT_HOST, DG_Device_Monitor_CyviRa);
			setWaitCursor(false);
			return;
		    }
		} else if (!HostnameValidator.isSameHost(requestHost, driveInfo.getControlHostname())) {
		    displaySimpleErrorMessage(ERRORMSG_ASSIGN_TO_DIFFERENT_HOST, DG_Device_Monitor_CyviRa);
		    setWaitCursor(false);
		    return;
		}
	    }

	    // Reached only after the host check passed, so the request host addresses the assignment.
	    deviceMonitorPortal_.performRequestAction(deviceMonitorModelListener_, actionCommand, requestHost, requestID, driveIndex);
	} else if (actionCommand.equals("deny-request") || actionCommand.equals("resubmit-request")) {
	    Object[] selectedObjects = devMonMgmt_.getSelectedObjects(1);

	    // An absent or empty selection only clears the wait cursor.
	    if (selectedObjects == null || selectedObjects.length == 0) {
		setWaitCursor(false);
		return;
	    }

	    RequestInfo requestInfo = null;
	    String requestHost = null;

	    for (int i = 0; i < selectedObjects.length; i++) {
		requestInfo = (RequestInfo) selectedObjects[i];
		int requestID = requestInfo.getRequestID();
		requestHost = requestInfo.getDeviceHostname();
		// This overload takes no drive index, and each selected request is sent separately to its
		// own host.
		deviceMonitorPortal_.performRequestAction(deviceMonitorModelListener_, actionCommand, requestHost, requestID);
	    }
	}
    }
}
