package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.MediaManagerConstants;

/**
 * This class performs a delete action.
 *
 */
public class DeleteNDMPHostAction extends CommonBaseAction implements LocalizedConstants, PortalConstants, NBUConstants,
        MediaManagerConstants {
    /* The 'parent frame' of the host credentials manager panel. */
    private Component parent_ = null;

    /* Local object that sends action announcements. */
    DeviceModelListener deviceModelListener_ = null;

    /* Local object that handles the portal. */
    DeviceDelegate devicePortal_ = null;

    /* Items that are selected for a delete. */
    ItemSelectable itemSelectable_ = null;

    /**
     * Set only by the Frame constructor. It supplies the selection when no ItemSelectable has been
     * set.
     */
    private NDMPHostCredentialsManager m_manager;

    /**
     * Constructs an object that performs deletes of selected host names for the given <b>frame</b>.
     *
     * @param frame
     *            the Frame in/on which to place dialogs.
     * @param ServerPortal
     *            the portal for the server.
     * @param manager
     *            the Manager panel.
     */
    public DeleteNDMPHostAction(Frame frame, ServerPortal ServerPortal, NDMPHostCredentialsManager manager) {
        super(frame);
        parent_ = frame;
        // The manager is both the listener passed with each delete request and, through m_manager,
        // the source of the selection.
        deviceModelListener_ = manager;
        devicePortal_ = ServerPortal.getDevicePortal();
        m_manager = manager;
    }

    /**
     * Constructs an object that performs deletes with host names for the given <b>daemonStateListener</b> and object
     * that handles actions on NDMP hosts.
     *
     * @param parent
     *            the parent dialog.
     * @param daemonStateListener
     *            the daemon state listener.
     * @param ServerPortal
     *            the portal to the server.
     */
    public DeleteNDMPHostAction(Dialog parent, DeviceModelListener daemonStateListener, ServerPortal ServerPortal) {
        // This constructor leaves m_manager unset, so setItemSelectable must be called before any
        // delete.
        super(parent);
        parent_ = parent;
        deviceModelListener_ = daemonStateListener;
        devicePortal_ = ServerPortal.getDevicePortal();
    }

    /**
     * Sets the item selecting object.
     *
     * @param itemSelectable
     *            the item selectable object.
     */
    public void setItemSelectable(ItemSelectable itemSelectable) {
        itemSelectable_ = itemSelectable;
    }

    // Method documentation is inherited.
    public void actionPerformed(ActionEvent event) {
        String cmd = event.getActionCommand();
        // Only the delete-ndmp-host command triggers a delete. Other commands are ignored.
        if (cmd.equals("delete-ndmp-host")) {
            deleteSelectedNDMPHosts();
        }
    }

    /**
     * Do delete action with no user confirmation. User confirmation must be performed before this method is called.
     *
     */
    public void doDelete() {
        deleteSelectedNDMPHosts();
    }

    /**
     * Deletes the selected NDMP host name.
     */
    private void deleteSelectedNDMPHosts() {
        Object[] deleteObjects = null;

        /*
         * Get the list of objects to delete.
         */
        if (itemSelectable_ != null) {
            deleteObjects = itemSelectable_.getSelectedObjects();
        } else {
            deleteObjects = m_manager.getSelectedObjects();
        }

        /*
         * Delete the objects.
         */
        for (int i = 0; i < deleteObjects.length; i++) {
            // Selected entries that are not NDMPServerInfo are skipped.
            if (deleteObjects[i] instanceof NDMPServerInfo) {
                // A null event is sent before each request. NDMPHostCredentialsManager ignores a
                // null event and does not forward it.
                deviceModelListener_.globalInfoUpdate(null);
                String hostname = ((NDMPServerInfo) deleteObjects[i]).getNDMPServerName();
                // One delete request is sent per selected host, carrying the listener and the host
                // name.
                devicePortal_.deleteNDMPHostAction(deviceModelListener_, hostname, 412);
            }
        }
    }
}
