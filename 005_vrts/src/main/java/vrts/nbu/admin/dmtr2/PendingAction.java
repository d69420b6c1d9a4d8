package vrts.nbu.admin.dmtr2;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.misc.dto.RequestInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.DeviceMonitorMgmtConstants;

//--------------------------------------------------------
/**
 * Handles Pending Action menu item and its toolbar button.
 */
final class PendingAction
    extends DeviceMonitorAction
    implements DeviceMonitorMgmtConstants, 
    	VMConstants, LocalizedConstants {

    /** Pending action request dialog; e.g. display pending action button */
    private PendingActionDialog pendingDlg_ = null;
    
    protected DeviceMonitorModelListener deviceMonitorModelListener_ = null;
    
    /** Server Portal wrapper */
    protected ServerPortal serverPortal_ = null;

    /** Device Monitor portal */
    protected DeviceMonitorDelegate deviceMonitorPortal_ = null;

    //================================================ ctor ========
    /**
     *  Creates a pending action object.
     */
    public PendingAction(DeviceMonitorMgmtI argumentSupplier,  
    		DeviceMonitorModelListener deviceMonitorModelListener, ServerPortal serverPortal) {
		super(argumentSupplier); 
		deviceMonitorModelListener_ = deviceMonitorModelListener;				
		serverPortal_ = serverPortal;
		// The delegate is fetched once here, so serverPortal must not be null. Later calls use
		// this stored delegate rather than asking the portal again.
		deviceMonitorPortal_ = serverPortal.getDeviceMonitorPortal();
		debugHeader_ = "DMTR2.PendingAction-> ";
    }
    
    //================================== actionPerformed() ========
    /**
     * Called when PendingAction action fires.
     * Asks the server for the pending action message of the selected
     * request and shows it in the pending action dialog.
     *
     * @param event This is the event from the clicked upon pending action
     */
    @Override
    public void actionPerformed(ActionEvent event) {
		String serverMsg = null;
		String actionCommand = event.getActionCommand();
		
		// -- get selected request first
		Object selected = devMonMgmt_.getSelectedObject(1);
		// Returns before the wait cursor is set, so there is nothing to restore.
		if (selected == null) {
		    debugPrint("actionPerformed(): WARNING - no selected object");
		    return;
		}

		// Every path below must call setWaitCursor(false). The error return, the dialog path and
		// the unknown-command branch each do.
		setWaitCursor(true);	// this may take a while ...
			
		// -- ask the server for the pending action message of the request
		int requestID = ((RequestInfo)selected).getRequestID();
		// Only this command is handled, and the same string is sent to the server as the first
		// argument.
		if (actionCommand.equals("display-pending-action")) {
		    String devHost = devMonMgmt_.getCurrentDeviceHost();
		    try {
			    // The returned string becomes the dialog message.
			    serverMsg = deviceMonitorPortal_.assignRequestToDrive(
					actionCommand, requestID, devHost);
		    } catch (PortalException e) {
				setWaitCursor(false);
				displayMMErrorMessage(
					DG_Device_Monitor_CyviRa, e.getMessage());
				return;
		    }
	
			//-- pop up the pending action dialog with the message
			Frame frame = commonBaseMgmtInf_.getFrame();
			// A hidden dialog is reused with the new message. If the current one is still showing,
			// a new dialog is created, and the old one stays open but is no longer referenced.
			if ((pendingDlg_ != null) && (!pendingDlg_.isVisible())) {
				pendingDlg_.setMessage(serverMsg);		
			} else {
				pendingDlg_ = new PendingActionDialog(frame, serverMsg, false);		
				pendingDlg_.setTitle(DG_Display_Pending_Action);
			}
			pendingDlg_.setLocationRelativeTo(frame);
			// The cursor is restored before setVisible, so it is not left busy while the dialog is
			// up.
			setWaitCursor(false);
			pendingDlg_.setVisible(true);
		} else {
		    // -- this shouldn't happen
		    errorPrint("actionPerformed(): invalid action command: " + 
		    		actionCommand);
		    setWaitCursor(false);
		}
    }
} // end class PendingAction
