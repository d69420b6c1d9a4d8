/*
 * Activates or deactivates the device hosts selected in the tree through the device portal. The
 * selection must be made of HostInfo objects, and every one of them must be an active cluster
 * node, otherwise nothing is done. Selected hosts are split into inactive ones, which activation
 * acts on, and active ones, which deactivation acts on. Deactivation asks for confirmation first
 * and lists the affected hosts in the prompt.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.shared.admin.DeviceManagerConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Activate and deactivate host action listener
 */
public final class ChangeHostAction extends DeviceMgmtAction implements DeviceManagerConstants, PortalConstants, LocalizedConstants {
    /** Device Model Listener */
    private DeviceModelListener deviceModelListener_;

    private DeviceDelegate devicePortal_ = null;

    private static final String VMOPRCMD = "vmoprcmd";

    /**
     * Constructor
     *
     * @param deviceMgmtInf device management interface
     */
    public ChangeHostAction(
            DeviceMgmtInf deviceMgmtInf,
            DeviceModelListener deviceModelListener,
            ServerPortal serverPortal
    ) {
        super(deviceMgmtInf, serverPortal);
        deviceModelListener_ = deviceModelListener;
        devicePortal_ = serverPortal.getDevicePortal();
    }


    /**
     * Listens for action actionPerformed from deactivate
     * and activate mnemonics.
     *
     * @param event
     *            represents the action
     */
    @Override
    public void actionPerformed(ActionEvent event) {

        String actionCommand = event.getActionCommand();

        Object[] objects = deviceMgmtInf_.getSelectedObjects();

        // Only the first element's type is checked. Later elements are cast to HostInfo without a
        // check in the loops below.
        if (objects == null || objects.length < 1 || objects[0] == null || !(objects[0] instanceof HostInfo)) {
            StringBuffer buf = new StringBuffer(300);
            buf.append("doAction(): BUG! There is no selected object/host;");
            buf.append(" The menu item/button should not have been enabled.");
            buf.append(" aborting operation. ");
            debugPrint(buf.toString());

            // bug, so we use a generic error message
            displayInvalidInputMessage(ERRORMSG_BLANK_HOSTNAME);
            return;
        }

        StringBuffer deactHosts = new StringBuffer();
        Vector deactHostVector = new Vector();
        Vector actHostVector = new Vector();

        // every selected host must be an active cluster node
        for (int i = 0; i < objects.length; i++) {
            // A single host that is not an active node cancels the whole action before any portal
            // call is made.
            if (!((HostInfo) objects[i]).isActiveNode()) {
                AttentionDialog.showMessageDialog(
                        deviceMgmtInf_.getFrame(),
                        ERROR_Select_Inactive_Cluster_Node);
                return;
            }
        }

        for (int i = 0; i < objects.length; i++) {

            HostInfo hostInfo = (HostInfo) objects[i];

            // Hosts that are already active are skipped on activation, and hosts that are already
            // inactive are skipped on deactivation. deactHosts collects the names separated by
            // spaces for the prompt text.
            if (!hostInfo.isActive()) {
                actHostVector.add(hostInfo.getHostname());
            } else {
                deactHostVector.add(hostInfo.getHostname());
                deactHosts.append(hostInfo.getHostname());
                deactHosts.append(" ");
            }
        }

        if (actionCommand.equals("activate-device-host")) {
            Iterator iter = actHostVector.iterator();
            while (iter.hasNext()) {
                String hostname = (String) iter.next();
                // Each inactive host is sent its own call with true and the code 413.
                devicePortal_.activateDeviceHost(deviceModelListener_, hostname, true, 413);
            }
        } else if (actionCommand.equals("deavtivate-device-host")) {
            AttentionDialog dialog = new AttentionDialog(
                    deviceMgmtInf_.getFrame(),
                    SharedUtil.format(FMTq_Deactivating_Host_Result_Following, deactHosts.toString()),
                    new String[]{
                            BT_Yes,
                            BT_No},
                    DG_Global_Device_Database);
            dialog.setSize(600, 260);
            dialog.setVisible(true);
            // Only the first button, Yes, continues. Each active host is then sent false with the
            // code 414.
            if (dialog.getSelectedButtonIndex() == 0) {
                Iterator iter = deactHostVector.iterator();
                while (iter.hasNext()) {
                    String hostname = (String) iter.next();
                    devicePortal_.activateDeviceHost(deviceModelListener_, hostname, false, 414);
                }
            }
        }
    }
}
